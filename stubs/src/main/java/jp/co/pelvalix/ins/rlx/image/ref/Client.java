/* Small replacement for the inspection product's classes (jp.co.pelvalix.ins.*), written from this project's calls. */
package jp.co.pelvalix.ins.rlx.image.ref;

import org.w3c.dom.Element;

/**
 * Reference image of a page that is the proof of the client (customer) that the page is checked against.
 * <br>XML form: {@code <Client><RefImage .../></Client>}
 */
public class Client extends Proof {

	/** Element name */
	static final String NAME = "Client";

	public Client(RefImage refImage) {
		super(refImage);
	}

	Client(Element elm) {
		super(elm);
	}

	String getName() {
		return NAME;
	}
}
