/*
 * Exception for failures while parsing layout information, holding a message.
 */
package jp.co.pelvalix.egleg.imposition.jdfio;

/**
 * Layout情報の解析において発生する例外を表す規定の例外です。<br>
 *
 */
public class LayoutParseException extends JdfIOException {
	public LayoutParseException(String msg) {
		super(msg);
	}
}
