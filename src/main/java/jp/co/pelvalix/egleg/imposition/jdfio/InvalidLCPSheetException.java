/*
 * Exception subtype of LcpParseException; its constructors forward either one message or nothing
 * to the parent constructor.
 */
package jp.co.pelvalix.egleg.imposition.jdfio;

/**
 * LCPが正しくないときに使用する例外クラスです。
 *
 */
public class InvalidLCPSheetException extends LcpParseException {

	/**
	 * コンストラクタ
	 * @param message エラーメッセージ
	 */
	public InvalidLCPSheetException(String message) {
		super(message);
	}

	/**
	 * コンストラクタ
	 */
	public InvalidLCPSheetException() {
		super();
	}

}
