/* Small replacement for the maker's common library (jp.co.pelvalix.swc.net.http.err.InternalServerErrorException), written from this project's calls. */
package jp.co.pelvalix.swc.net.http.err;

import jp.co.pelvalix.swc.net.http.RequestException;

/** The server failed while handling the request (HTTP 500). */
public class InternalServerErrorException extends RequestException {

	private static final long serialVersionUID = 1L;

	/**
	 * Answered with 500 Internal Server Error.
	 */
	public InternalServerErrorException() {
		super(500, "Internal Server Error");
	}
}
