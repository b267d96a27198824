/*
 * Exception subtype of LcpParseException whose constructors pass either no message or one message
 * straight to the parent.
 */
package jp.co.pelvalix.egleg.imposition.jdfio;

/**
 * LCPが正しくないときに使用する例外クラスです。
 *
 */
public class InvalidLCPLayoutException extends LcpParseException {

	/**
	 * コンストラクタ
	 */
	public InvalidLCPLayoutException() {
		super();
	}

	/**
	 * コンストラクタ
	 * @param message エラーメッセージ
	 */
	public InvalidLCPLayoutException(String message) {
		super(message);
	}

}
