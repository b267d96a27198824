/* Small replacement for the maker's common library (jp.co.pelvalix.swc.net.http.servlet base of GetServlet and PostServlet), written from this project's calls. */
package jp.co.pelvalix.swc.net.http.servlet;

import jp.co.pelvalix.swc.net.http.HttpConnection;
import jp.co.pelvalix.swc.net.http.HttpRequest;
import jp.co.pelvalix.swc.net.http.HttpResponse;
import jp.co.pelvalix.swc.net.http.RequestException;

/**
 * A servlet registered with {@link jp.co.pelvalix.swc.net.http.HttpServletFacade#addUserServlet}.
 * For each request the server calls {@link #validate} and then {@link #doAction}. One instance
 * serves concurrent requests; {@link #getConnection()} gives the connection of the request the
 * calling thread is handling.
 */
public abstract class UserServlet {

	/** Connection of the request handled by the current thread. */
	private final ThreadLocal mConnection = new ThreadLocal();

	/**
	 * Handles a request.
	 *
	 * @param inRequest the request
	 * @param inResponse the answer to fill
	 * @throws RequestException the request is refused; answered with its status code
	 */
	public abstract void doAction(HttpRequest inRequest, HttpResponse inResponse) throws RequestException;

	/**
	 * Checks a request before {@link #doAction}. Accepts every request unless overridden.
	 *
	 * @param inRequest the request
	 * @param inResponse the answer to fill
	 * @throws RequestException the request is refused
	 */
	protected void validate(HttpRequest inRequest, HttpResponse inResponse) throws RequestException {
	}

	/**
	 * @return connection of the request the current thread is handling
	 */
	protected HttpConnection getConnection() {
		return (HttpConnection) mConnection.get();
	}

	/**
	 * Runs one request: validate, then doAction. Called by the server.
	 *
	 * @param inConnection connection of the request
	 * @param inRequest the request
	 * @param inResponse the answer to fill
	 * @throws RequestException the request is refused
	 */
	public final void service(HttpConnection inConnection, HttpRequest inRequest, HttpResponse inResponse)
			throws RequestException {
		mConnection.set(inConnection);
		try {
			validate(inRequest, inResponse);
			doAction(inRequest, inResponse);
		} finally {
			mConnection.remove();
		}
	}
}
