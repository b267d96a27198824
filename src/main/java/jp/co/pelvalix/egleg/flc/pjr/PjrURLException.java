/*
 * Adds nothing to PjrException; both constructors just forward their arguments to it.
 */
package jp.co.pelvalix.egleg.flc.pjr;

import jp.co.pelvalix.egleg.cfw.chef.PjrException;

public class PjrURLException extends PjrException {

	public PjrURLException(String inExpType) {
		super(inExpType);
	}

	public PjrURLException(String inTGT, String inExpType) {
		super(inTGT, inExpType);
	}
}
