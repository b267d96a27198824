/* Small replacement for the maker's common library (jp.co.pelvalix.swc.net.http.urlsol.URLTransferException), written from this project's calls. */
package jp.co.pelvalix.swc.net.http.urlsol;

/**
 * A URL cannot be turned into a local file, or a file into a public URL.
 */
public class URLTransferException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * @param inMessage message
	 */
	public URLTransferException(String inMessage) {
		super(inMessage);
	}
}
