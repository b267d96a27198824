/*
 * Checked exception, not a runtime one, so callers must catch or declare it; it has no fields.
 */
package jp.co.pelvalix.egleg.dfw.parts;

/**
 * DfwProcessCountオブジェクトの参照時に指定した読み取り位置が[0〜ProcessCount-1]を超えていることを表します。
 */
public class ProcessCountOutOfBoundsException extends Exception{
	public ProcessCountOutOfBoundsException() {
	}

	public ProcessCountOutOfBoundsException(String s) {
		super(s);
	}
}
