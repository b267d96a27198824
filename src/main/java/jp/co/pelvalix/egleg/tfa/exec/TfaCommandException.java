/*
 * Checked exception for failures while issuing a command to a device. It carries an optional
 * message only.
 */
package jp.co.pelvalix.egleg.tfa.exec;

/**
 * デバイスへのコマンド発行時に発生する例外です。
 *
 */
public class TfaCommandException extends Exception {

	/**
	 * デフォルトコンストラクタ
	 */
	public TfaCommandException() {
		super();
	}

	/**
	 * メッセージ付きコンストラクタ
	 * @param message エラーメッセージ
	 */
	public TfaCommandException(String message) {
		super(message);
	}




}
