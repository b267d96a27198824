package jp.co.pelvalix.egleg.imposition.common;

/**
 * Exception for arithmetic errors.
 */
public class TrfArithmeticException extends Exception {
	
	/**
	 * Constructor.
	 * @param message message
	 */
	public TrfArithmeticException(String message) {
		// The message is passed unchanged to Exception.
		super(message);
	}

	/**
	 * Constructor.
	 */
	public TrfArithmeticException() {
		super();
	}

}
