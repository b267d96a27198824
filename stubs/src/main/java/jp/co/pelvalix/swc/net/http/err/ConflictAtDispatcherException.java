/* Small replacement for the maker's common library (jp.co.pelvalix.swc.net.http.err.ConflictAtDispatcherException), written from this project's calls. */
package jp.co.pelvalix.swc.net.http.err;

/** The upload conflicts with what the dispatcher already holds, e.g. a page range taken twice. */
public class ConflictAtDispatcherException extends DispatcherException {

	private static final long serialVersionUID = 1L;

	/**
	 * Answered with 461.
	 * @param inMessage message
	 */
	public ConflictAtDispatcherException(String inMessage) {
		super(461, inMessage);
	}
}
