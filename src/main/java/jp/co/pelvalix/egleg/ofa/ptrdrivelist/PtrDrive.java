package jp.co.pelvalix.egleg.ofa.ptrdrivelist;

/**
 * PtrDrive.
 */
public class PtrDrive {
	
	/**
	 * All fields start as null; there is no validation of address format.
	 */
	private String mNickName = null;
	private String mRipIP = null;
	private String mRjsIP = null;
	private String mLBRec = null;

	/**
	 * ニックネーム値を返す.
	 * @return ニックネーム値を返す.
	 */
	public String getNickName() {
		return mNickName;
	}

	/**
	 * ニックネームを設定する.
	 * @param nickName ニックネーム
	 */
	public void setNickName(String nickName) {
		mNickName = nickName;
	}

	/**
	 * RIP　IPアドレス値を返す.
	 * @return RIP　IPアドレス値
	 */
	public String getRipIP() {
		return mRipIP;
	}

	/**
	 * RIP　IPアドレスを設定する.
	 * @param ripIP RIP　IPアドレス
	 */
	public void setRipIP(String ripIP) {
		mRipIP = ripIP;
	}

	/**
	 * RJS　IPアドレス値を返す.
	 * @return RJS　IPアドレス値
	 */
	public String getRjsIP() {
		return mRjsIP;
	}

	/**
	 * RJS　IPアドレスを設定する.
	 * @param rjsIP RJS　IPアドレス
	 */
	public void setRjsIP(String rjsIP) {
		mRjsIP = rjsIP;
	}

	/**
	 * LBRec値を返す.
	 * @return LBRec値
	 */
	public String getLBRec() {
		return mLBRec;
	}

	/**
	 * LBRecを設定する.
	 * @param rec LBRec
	 */
	public void setLBRec(String rec) {
		mLBRec = rec;
	}
}
