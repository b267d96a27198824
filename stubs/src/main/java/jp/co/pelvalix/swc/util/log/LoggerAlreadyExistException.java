/* Small replacement for the maker's common library (jp.co.pelvalix.swc.util.log.LoggerAlreadyExistException), written from this project's calls. */
package jp.co.pelvalix.swc.util.log;

/**
 * Thrown when a logger holder that takes one logger only is given a second one.
 */
public class LoggerAlreadyExistException extends Exception {

	private static final long serialVersionUID = 1L;

	public LoggerAlreadyExistException(String message) {
		super(message);
	}
}
