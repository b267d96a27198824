/* Small replacement for the maker's common library (jp.co.pelvalix.swc.net.http.err.NotFoundException), written from this project's calls. */
package jp.co.pelvalix.swc.net.http.err;

import jp.co.pelvalix.swc.net.http.RequestException;

/** The requested thing does not exist (HTTP 404). */
public class NotFoundException extends RequestException {

	private static final long serialVersionUID = 1L;

	/**
	 * Answered with 404 Not Found.
	 * @param inMessage message
	 */
	public NotFoundException(String inMessage) {
		super(404, inMessage);
	}
}
