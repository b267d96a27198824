/*
 * Adds no state or behavior to PjrException; both constructors only forward their arguments.
 */
package jp.co.pelvalix.egleg.flc.pjr;

import jp.co.pelvalix.egleg.cfw.chef.PjrException;

public class PjrPageObjectException extends PjrException {

	public PjrPageObjectException(String inExpType) {
		super(inExpType);
	}

	public PjrPageObjectException(String inTGT, String inExpType) {
		super(inTGT, inExpType);
	}
}
