/* Small replacement for the maker's common library (jp.co.pelvalix.swc.net.http.servlet.GetServlet), written from this project's calls. */
package jp.co.pelvalix.swc.net.http.servlet;

import jp.co.pelvalix.swc.net.http.HttpRequest;
import jp.co.pelvalix.swc.net.http.HttpResponse;
import jp.co.pelvalix.swc.net.http.RequestException;
import jp.co.pelvalix.swc.net.http.err.NotFoundException;

/**
 * Base of the servlets that answer GET requests with pages (the consoles). Subclasses override
 * {@link #doAction} and read the parameters with {@code getQuery()}.
 */
public abstract class GetServlet extends UserServlet {

	/**
	 * Constructor for subclasses.
	 */
	protected GetServlet() {
	}

	/**
	 * Answers 404 unless a subclass serves pages.
	 *
	 * @param inRequest the request
	 * @param inResponse the answer to fill
	 * @throws RequestException always, as this servlet has no page
	 */
	public void doAction(HttpRequest inRequest, HttpResponse inResponse) throws RequestException {
		throw new NotFoundException("No page at " + inRequest.getURI());
	}
}
