package jp.co.pelvalix.egleg.flc.pjm;

/**
 * The Class FlcIndicateSender.
 */
public class FlcIndicateSender {
	/** JMFClientからの実行指示表す定数*/
	public static final FlcIndicateSender JMFClient = new FlcIndicateSender("JMFClient");
	/** 自プロセス起因の実行指示を表す定数*/
	public static final FlcIndicateSender InnerProcess = new FlcIndicateSender("InnerProcess");

	/** 文字列*/
	private String mSender = null;

	/**
	 * コンストラクタ(明示的にインスタンス化させない).
	 */
	private FlcIndicateSender(String strSender) {
		// Private so only the two constants exist; callers compare with isTrue.
		super();
		mSender = strSender;
	}

	/**
	 * equalsのラッパー.
	 * @param pIndicate 比較対象オブジェクト
	 * @return 真偽値
	 */
	public boolean isTrue(FlcIndicateSender pIndicate) {
		// Compares by sender string; a null argument throws.
		return pIndicate.mSender.equals(mSender);
	}

	/**
	 * equalsのラッパー.
	 * @param strIndicate 比較対象文字列
	 * @return 真偽値
	 */
	public boolean isTrue(String strIndicate) {
		boolean blnRet = false;
		if (strIndicate != null) {
			// Case-insensitive, so "jmfclient" matches JMFClient; null is never a match.
			blnRet = strIndicate.equalsIgnoreCase(mSender);
		}
		return blnRet;
	}

	/**
	 * 送信元文字列返却.
	 * @return 文字列
	 */
	@Override
	public String toString() {
		return mSender;
	}

}
