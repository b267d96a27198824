/* Small replacement for the maker's common library (jp.co.pelvalix.swc.net.http.err.GeneralPurposeRequestException), written from this project's calls. */
package jp.co.pelvalix.swc.net.http.err;

import jp.co.pelvalix.swc.net.http.RequestException;

/** A refusal with a status code chosen by the caller. */
public class GeneralPurposeRequestException extends RequestException {

	private static final long serialVersionUID = 1L;

	/**
	 * @param inStatusCode HTTP status code to answer with
	 * @param inMessage message
	 */
	public GeneralPurposeRequestException(int inStatusCode, String inMessage) {
		super(inStatusCode, inMessage);
	}
}
