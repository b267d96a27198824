/* Small replacement for the maker's common library (jp.co.pelvalix.swc.net.http.err.ProcJobPublishingException), written from this project's calls. */
package jp.co.pelvalix.swc.net.http.err;

import jp.co.pelvalix.swc.net.http.RequestException;

/**
 * A process job could not be published from an upload yet. The WebDAV dispatcher tries again
 * ("Retry") and finally once more ("Last") when it gets this; the client is answered with
 * 503 Service Unavailable if the last try fails too.
 */
public class ProcJobPublishingException extends RequestException {

	private static final long serialVersionUID = 1L;

	/**
	 * @param inMessage message
	 * @param inRetryPhase retry phase in which the publishing failed (the dispatcher counts the
	 *        phases itself)
	 */
	public ProcJobPublishingException(String inMessage, String inRetryPhase) {
		super(503, inMessage);
	}
}
