/*
 * Checked exception that adds nothing to Exception beyond its two constructors.
 */
package jp.co.pelvalix.egleg.dfw.parts;

/**
 * ProcessCommand取得時の例外を表す
 */
public class ProcessCommandException extends Exception {
	public ProcessCommandException() {
	}

	public ProcessCommandException(String message) {
		super(message);
	}
}
