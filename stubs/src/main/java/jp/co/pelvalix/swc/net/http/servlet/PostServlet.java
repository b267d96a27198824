/* Small replacement for the maker's common library (jp.co.pelvalix.swc.net.http.servlet.PostServlet), written from this project's calls. */
package jp.co.pelvalix.swc.net.http.servlet;

/**
 * Base of the servlets that take posted messages (JMF). Subclasses implement
 * {@link #doAction} and read the message with {@code getRequestBody()}.
 */
public abstract class PostServlet extends UserServlet {

	/**
	 * Constructor for subclasses.
	 */
	protected PostServlet() {
	}
}
