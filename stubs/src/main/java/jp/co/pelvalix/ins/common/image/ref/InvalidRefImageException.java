/* Small replacement for the inspection product's classes (jp.co.pelvalix.ins.*), written from this project's calls. */
package jp.co.pelvalix.ins.common.image.ref;

/**
 * A reference image lacks the values that the reference image table needs.
 */
public class InvalidRefImageException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidRefImageException(String message) {
		super(message);
	}
}
