/* Small replacement for the maker's common library (jp.co.pelvalix.swc.net.http.err.LastPageImpossibleException), written from this project's calls. */
package jp.co.pelvalix.swc.net.http.err;

import jp.co.pelvalix.swc.net.http.RequestException;

/** The last page may not be given on its own (it belongs to the cover spread). */
public class LastPageImpossibleException extends RequestException {

	private static final long serialVersionUID = 1L;

	/**
	 * Answered with 464.
	 * @param inMessage message
	 */
	public LastPageImpossibleException(String inMessage) {
		super(464, inMessage);
	}
}
