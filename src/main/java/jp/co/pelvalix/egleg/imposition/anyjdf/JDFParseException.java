/*
 * Checked exception for input JDF that fails to parse or convert; it carries only a message.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf;

/**
 * 入力JDFの解析・変換に失敗した.
 */
public class JDFParseException extends Exception {

	public JDFParseException(String message) {
		super(message);
	}

	/** @return 失敗の内容 */
	public String getErrorMessage() {
		// Returns the constructor's message unchanged.
		return getMessage();
	}
}
