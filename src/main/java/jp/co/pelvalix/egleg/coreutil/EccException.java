package jp.co.pelvalix.egleg.coreutil;

/**
 * EG.Leg検索処理例外
 */
public class EccException extends Exception {
	// サーバーからのエラー発生分類コード
	/** サーバータイムアウトエラー */
	public static final String SERVER_TIMEOUT = "001";
	/** サーバーファイル取得エラー */
	public static final String SERVER_DATA_FAILD = "002";
	/** サーバー参加出来ない参加申し込み */
	public static final String SERVER_REJECTED = "003";

	/**
	 * コンストラクタ
	 *
	 * @param msg エラー文字列
	 */
	public EccException(String msg) {
		// The message is the only state held. The code constants above are not attached to an
		// instance by this class.
		super(msg);
	}
}
