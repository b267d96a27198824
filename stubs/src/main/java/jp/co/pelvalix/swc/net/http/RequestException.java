/* Small replacement for the maker's common library (jp.co.pelvalix.swc.net.http.RequestException), written from this project's calls. */
package jp.co.pelvalix.swc.net.http;

/**
 * A request that a servlet or a WebDAV dispatcher refuses. The HTTP server answers it with
 * {@link #getStatusCode()} and the message as a plain-text body.
 */
public class RequestException extends Exception {

	private static final long serialVersionUID = 1L;

	/** HTTP status code sent back to the client. */
	private final int mStatusCode;

	/**
	 * @param inStatusCode HTTP status code
	 * @param inMessage message
	 */
	public RequestException(int inStatusCode, String inMessage) {
		super(inMessage);
		mStatusCode = inStatusCode;
	}

	/**
	 * @return HTTP status code sent back to the client
	 */
	public int getStatusCode() {
		return mStatusCode;
	}
}
