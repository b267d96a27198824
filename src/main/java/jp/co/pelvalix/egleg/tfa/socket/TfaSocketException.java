/*
 * Checked exception for this socket package, with an optional message.
 */
package jp.co.pelvalix.egleg.tfa.socket;

public class TfaSocketException extends Exception {

	public TfaSocketException() {
		super();
	}

	public TfaSocketException(String message) {
		super(message);
	}

}
