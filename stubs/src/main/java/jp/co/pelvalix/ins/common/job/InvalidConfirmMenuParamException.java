/* Small replacement for the inspection product's classes (jp.co.pelvalix.ins.*), written from this project's calls. */
package jp.co.pelvalix.ins.common.job;

/**
 * A confirm menu cannot be made from the given values.
 */
public class InvalidConfirmMenuParamException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidConfirmMenuParamException(String message) {
		super(message);
	}
}
