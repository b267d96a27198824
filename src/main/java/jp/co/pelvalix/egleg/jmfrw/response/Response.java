package jp.co.pelvalix.egleg.jmfrw.response;

import jp.co.pelvalix.egleg.jmfrw.common.Message;

/**
 * JDF/JMFのResponseに対する抽象クラス
 * 
 */
public abstract class Response extends Message {

	/**
	 * リターンコード
	 */
	private int mReturnCode;

	/**
	 * 参照ID(クエリのID)
	 */
	private String mRefID;

	/**
	 * リターンコードを取得します
	 * 
	 * @return 成功の場合は0、失敗の場合は0以外
	 */
	public int getReturnCode() {
		return this.mReturnCode;
	}

	/**
	 * リターンコードを設定します
	 * 
	 * @param mReturnCode
	 *            成功の場合は0、失敗の場合は0以外
	 */
	public void setReturnCode(int mReturnCode) {
		this.mReturnCode = mReturnCode;
	}

	/**
	 * 参照IDを取得します
	 * 
	 * @return 参照ID
	 */
	public String getRefID() {
		return this.mRefID;
	}

	/**
	 * 参照IDを設定します
	 * 
	 * @param mRefID
	 *            参照ID
	 */
	public void setRefID(String mRefID) {
		this.mRefID = mRefID;
	}

	/**
	 * ResponseのReturnCodeのフラグを取得します
	 * 
	 * @return 正常の場合はtrue、異常の場合はfalse
	 */
	public boolean isSuccess() {
		// Only 0 means success; any other code, negative ones included, is a failure.
		if (mReturnCode == 0) {
			return true;
		}
		return false;
	}
}
