/* Small replacement for the maker's common library (jp.co.pelvalix.swc.net.http.err.BadRequestException), written from this project's calls. */
package jp.co.pelvalix.swc.net.http.err;

import jp.co.pelvalix.swc.net.http.RequestException;

/** The request cannot be understood (HTTP 400). */
public class BadRequestException extends RequestException {

	private static final long serialVersionUID = 1L;

	/**
	 * Answered with 400 Bad Request.
	 * @param inMessage message
	 */
	public BadRequestException(String inMessage) {
		super(400, inMessage);
	}
}
