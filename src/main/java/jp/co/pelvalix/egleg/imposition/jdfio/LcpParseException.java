/*
 * Exception for failures while parsing LCP information, created with or without a message.
 */
package jp.co.pelvalix.egleg.imposition.jdfio;

/**
 * LCP情報の解析において発生する例外を表す規定の例外です。<br>
 *
 */
public class LcpParseException extends JdfIOException {
	public LcpParseException(String msg) {
		super(msg);
	}
	public LcpParseException() {
		super();
	}
}
