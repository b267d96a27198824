/*
 * Exception for mark-information parsing failures whose constructors are package-private, so only
 * this package creates it.
 */
package jp.co.pelvalix.egleg.imposition.jdfio;

/**
 * Mark情報の解析において発生する例外を表す規定の例外です。<br>
 *
 */
public class MarkParseException extends JdfIOException {
	MarkParseException() {
		super();
	}
	MarkParseException(String msg) {
		super(msg);
	}
	MarkParseException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
