/*
 * Checked exception that TfaSystemInformation raises for missing required values, for use before
 * initialization, or for changes after it.
 */
package jp.co.pelvalix.egleg.tfa.util;

/**
 * TFSystem初期化異常<br>
 *
 */
public class TfaInitializedException extends Exception {
	public TfaInitializedException() {
		super();
	}
	
	/**
	 * @param message
	 */
	public TfaInitializedException(String message) {
		super(message);
	}
}
