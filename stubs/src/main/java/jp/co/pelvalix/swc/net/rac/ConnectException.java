/* Small replacement for the maker's common library (jp.co.pelvalix.swc.net.rac.ConnectException), written from this project's calls. */
package jp.co.pelvalix.swc.net.rac;

/**
 * The remote side cannot be reached (no connection could be made).
 */
public class ConnectException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * @param inMessage message
	 * @param inCause cause
	 */
	public ConnectException(String inMessage, Throwable inCause) {
		super(inMessage, inCause);
	}
}
