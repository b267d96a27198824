/* Small replacement for the inspection product's classes (jp.co.pelvalix.ins.*), written from this project's calls. */
package jp.co.pelvalix.ins.rlx.image.ref;

import org.w3c.dom.Element;

/**
 * Reference image of a page that is the final proof that the page is checked against.
 * <br>XML form: {@code <Final><RefImage .../></Final>}
 */
public class Final extends Proof {

	/** Element name */
	static final String NAME = "Final";

	public Final(RefImage refImage) {
		super(refImage);
	}

	Final(Element elm) {
		super(elm);
	}

	String getName() {
		return NAME;
	}
}
