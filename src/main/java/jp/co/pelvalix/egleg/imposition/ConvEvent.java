/*
 * Pairs a code with a message. Both are fixed in the constructor and only read through getters
 * afterwards, and either may be null.
 */
package jp.co.pelvalix.egleg.imposition;

public class ConvEvent {

	private String mCode = null;
	private String mMessage = null;

	public ConvEvent(String code, String message) {
		mCode = code;
		mMessage = message;
	}
	
	public String getCode() {
		return mCode;
	}
	
	public String getMessage() {
		return mMessage;
	}
}
