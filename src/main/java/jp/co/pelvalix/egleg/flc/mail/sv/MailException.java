package jp.co.pelvalix.egleg.flc.mail.sv;

/**
 * Failure of the mail service, with its error code (5: the SMTP settings file is missing or
 * cannot be found, 6: it cannot be parsed, 7: it exists but cannot be read).
 */
public class MailException extends Exception {

	/**
	 * Only the message text carries the code; it is not kept in a field.
	 */
	public MailException(int inErrorCode) {
		super("mail error code " + inErrorCode);
	}
}
