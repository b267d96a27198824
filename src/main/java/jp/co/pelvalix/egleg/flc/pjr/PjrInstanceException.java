/*
 * Signals a failure while building a Pjr object, passing its message arguments straight to
 * PjrException.
 */
package jp.co.pelvalix.egleg.flc.pjr;

import jp.co.pelvalix.egleg.cfw.chef.PjrException;

/**
 * Pjrオブジェクト生成時のインスタンスエラーを通知
 */
public class PjrInstanceException extends PjrException {

	public PjrInstanceException(String inExpType) {
		super(inExpType);
	}

	public PjrInstanceException(String inTGT, String inExpType) {
		super(inTGT, inExpType);
	}
}
