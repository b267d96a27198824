package jp.co.pelvalix.egleg.rlx.fanout;

/**
 * The shared {@link jp.co.pelvalix.egleg.rlx.RNSContext}, under the name that the generated classes
 * of this package use. The owner is the binding object (an IRNSContainer and IRNode of this
 * package).
 */
public class RNSContext extends jp.co.pelvalix.egleg.rlx.RNSContext {

	/**
	 * Plate passes itself as owner and the empty string as namespace URI.
	 */
	public RNSContext(Object owner, String namespaceURI) {
		super(owner, namespaceURI);
	}
}
