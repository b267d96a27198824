/* Small replacement for the maker's common library (jp.co.pelvalix.swc.net.http.err.PageShortageException), written from this project's calls. */
package jp.co.pelvalix.swc.net.http.err;

import jp.co.pelvalix.swc.net.http.RequestException;

/** The uploaded pages do not cover all pages that are required. */
public class PageShortageException extends RequestException {

	private static final long serialVersionUID = 1L;

	/**
	 * Answered with 463.
	 * @param inMessage message
	 */
	public PageShortageException(String inMessage) {
		super(463, inMessage);
	}
}
