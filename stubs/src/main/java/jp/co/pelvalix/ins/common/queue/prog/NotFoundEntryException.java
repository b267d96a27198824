/* Small replacement for the inspection product's classes (jp.co.pelvalix.ins.*), written from this project's calls. */
package jp.co.pelvalix.ins.common.queue.prog;

/**
 * The queue has no entry for the given task.
 */
public class NotFoundEntryException extends Exception {

	private static final long serialVersionUID = 1L;

	public NotFoundEntryException(String message) {
		super(message);
	}
}
