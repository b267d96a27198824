/*
 * Checked exception for page assignment failures, optionally carrying a message passed on to
 * Exception.
 */
package jp.co.pelvalix.egleg.imposition.pageassigner;

/**
 * 振分け処理例外
 *
 */
public class PageAssignException extends Exception {

	/**
	 * Default constructor.
	 */
	public PageAssignException() {
		super();
	}

	/**
	 * @param message
	 */
	public PageAssignException(String message) {
		super(message);
	}

}
