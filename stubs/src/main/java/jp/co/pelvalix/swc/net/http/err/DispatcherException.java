/* Small replacement for the maker's common library (jp.co.pelvalix.swc.net.http.err.DispatcherException), written from this project's calls. */
package jp.co.pelvalix.swc.net.http.err;

import jp.co.pelvalix.swc.net.http.RequestException;

/**
 * A WebDAV upload dispatcher refuses an upload. The 46x codes of this package are
 * dispatcher-specific status codes, beside the 47x application codes of the callers.
 */
public class DispatcherException extends RequestException {

	private static final long serialVersionUID = 1L;

	/**
	 * Answered with 460, the general refusal of a WebDAV upload dispatcher.
	 * @param inMessage message
	 */
	public DispatcherException(String inMessage) {
		this(460, inMessage);
	}

	/**
	 * @param inStatusCode HTTP status code of a more specific refusal
	 * @param inMessage message
	 */
	protected DispatcherException(int inStatusCode, String inMessage) {
		super(inStatusCode, inMessage);
	}
}
