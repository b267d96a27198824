package jp.co.pelvalix.egleg.imposition.common.pdfpath;

/**
 * Exception for PDF path parse errors.
 */
public class PdfPathParseException extends Exception{

	/** UID. */
	private static final long serialVersionUID = 1L;

	/**
	 * コンストラクタ.
	 */
	public PdfPathParseException() {
	}

	/**
	 * コンストラクタ.
	 * @param message メッセージ
	 */
	public PdfPathParseException(String message) {
		// Used by parse and ClipPathOperator for unsupported operators and bad operand counts.
		super(message);
	}

	/**
	 * コンストラクタ.
	 * @param message メッセージ
	 * @param cause 例外
	 */
	public PdfPathParseException(String message, Throwable cause) {
		super(message, cause);
	}
}
