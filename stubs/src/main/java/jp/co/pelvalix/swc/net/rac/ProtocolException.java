/* Small replacement for the maker's common library (jp.co.pelvalix.swc.net.rac.ProtocolException), written from this project's calls. */
package jp.co.pelvalix.swc.net.rac;

/**
 * The remote side answered with an error, or the exchange broke off after the connection was made.
 */
public class ProtocolException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * @param inMessage message
	 */
	public ProtocolException(String inMessage) {
		super(inMessage);
	}

	/**
	 * @param inMessage message
	 * @param inCause cause
	 */
	public ProtocolException(String inMessage, Throwable inCause) {
		super(inMessage, inCause);
	}
}
