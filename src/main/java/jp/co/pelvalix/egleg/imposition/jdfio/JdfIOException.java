package jp.co.pelvalix.egleg.imposition.jdfio;

/**
 * JDFのIOにおいてエラーが発生した場合に使用する例外クラスです。
 *
 */
public class JdfIOException extends Exception {

	/**
	 * コンストラクタ
	 */
	public JdfIOException() {
		// Base exception for JDF reading and writing; it is checked, so callers must handle or
		// declare it.
		super();
	}

	/**
	 * コンストラクタ
	 * @param message エラーメッセージ
	 * @param cause 例外の原因
	 */
	public JdfIOException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * コンストラクタ
	 * @param cause 例外の原因
	 */
	public JdfIOException(Throwable cause) {
		super(cause);
	}

	/**
	 * コンストラクタ
	 * @param message エラーメッセージ
	 */
	public JdfIOException(String message) {
		super(message);
	}

}
