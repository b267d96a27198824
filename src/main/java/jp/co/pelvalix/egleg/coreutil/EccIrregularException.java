/*
 * Subtype of EccException that only passes its message through.
 */
package jp.co.pelvalix.egleg.coreutil;

public class EccIrregularException extends EccException {

	public EccIrregularException(String msg) {
		super(msg);
	}
}
