/*
 * Checked exception with no extra state; it can be built with or without a message.
 */
package jp.co.pelvalix.egleg.flc.dev;

/**
 * <p><b>RIPサーバのEmpty例外クラス</b></p>
 * 
 *
 */
@SuppressWarnings("serial")
public class RipIPEmptyException extends Exception{

	/** クラスコンストラクタ */
	public RipIPEmptyException() {
		super();
	}

	/**
	 * クラスコンストラクタ
	 * @param inStr メッセージ文字列
	 */
	public RipIPEmptyException(String inStr) {
		super(inStr);
	}
}
