/* Small replacement for the inspection product's classes (jp.co.pelvalix.ins.*), written from this project's calls. */
package jp.co.pelvalix.ins.common.queue.prog;

/**
 * An inspection job entry lacks the values that the queue needs.
 */
public class InvalidInsJobEntryException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidInsJobEntryException(String message) {
		super(message);
	}
}
