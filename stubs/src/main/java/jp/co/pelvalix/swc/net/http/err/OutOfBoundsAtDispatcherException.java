/* Small replacement for the maker's common library (jp.co.pelvalix.swc.net.http.err.OutOfBoundsAtDispatcherException), written from this project's calls. */
package jp.co.pelvalix.swc.net.http.err;

/** The upload names something outside the allowed range, e.g. a page beyond the page count. */
public class OutOfBoundsAtDispatcherException extends DispatcherException {

	private static final long serialVersionUID = 1L;

	/**
	 * Answered with 462.
	 * @param inMessage message
	 */
	public OutOfBoundsAtDispatcherException(String inMessage) {
		super(462, inMessage);
	}
}
