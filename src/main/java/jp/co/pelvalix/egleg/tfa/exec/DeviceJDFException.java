/*
 * Checked exception for errors while running a JDF. It carries an optional message and no cause.
 */
package jp.co.pelvalix.egleg.tfa.exec;

/**
 * JDF実行に関するエラー処理用例外クラスです。
 */
public class DeviceJDFException extends Exception {

	/**
	 * デフォルトコンストラクタです。
	 */
	public DeviceJDFException() {
		super();
	}

	/**
	 * メッセージ付きコンストラクタです。
	 * @param message エラーメッセージを指定します。
	 */
	public DeviceJDFException(String message) {
		super(message);
	}
}
