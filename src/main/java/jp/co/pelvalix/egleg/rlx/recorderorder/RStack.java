package jp.co.pelvalix.egleg.rlx.recorderorder;

import org.w3c.dom.Element;

/**
 * The shared {@link jp.co.pelvalix.egleg.rlx.RStack}, under the name that the generated classes
 * of this package use.
 */
public class RStack extends jp.co.pelvalix.egleg.rlx.RStack<RStack> {

	public RStack() {
		super();
	}

	/**
	 * Passes the element straight to the shared class; this subclass adds nothing.
	 */
	public RStack(Element element) {
		super(element);
	}
}
