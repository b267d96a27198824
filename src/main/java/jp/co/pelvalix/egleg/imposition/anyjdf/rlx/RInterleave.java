package jp.co.pelvalix.egleg.imposition.anyjdf.rlx;

/**
 * The shared {@link jp.co.pelvalix.egleg.rlx.RInterleave}, under the name that the generated classes
 * of this package use.
 */
public class RInterleave extends jp.co.pelvalix.egleg.rlx.RInterleave {

	/**
	 * Both the stack and all matching behaviour belong to the shared class; this subclass only
	 * passes the stack on.
	 */
	public RInterleave(RStack stack) {
		super(stack);
	}
}
