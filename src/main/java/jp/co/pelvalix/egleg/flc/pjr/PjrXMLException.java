/*
 * Adds nothing to PjrException; both constructors pass their arguments straight through.
 */
package jp.co.pelvalix.egleg.flc.pjr;

import jp.co.pelvalix.egleg.cfw.chef.PjrException;

public class PjrXMLException extends PjrException {

	public PjrXMLException(String inExpType) {
		super(inExpType);
	}

	public PjrXMLException(String inTGT, String inExpType) {
		super(inTGT, inExpType);
	}
}
