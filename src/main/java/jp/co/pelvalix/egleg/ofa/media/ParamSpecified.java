package jp.co.pelvalix.egleg.ofa.media;

/**
 * パラメータ指定のインスタンスクラスです。
 *
 */
public class ParamSpecified {

	/**
	 * Both fields start as null and stay null until their setters are called; there is no
	 * validation of either value.
	 */
	private String mClassify;
	private String mValue;

	/**
	 * 取得したいデータ内容の種類を返します。
	 * 
	 * @return クラス分類子を返します。
	 */
	public String getClassify() {
		return mClassify;
	}

	/**
	 * 取得したいデータ内容の種類をセットします。
	 *
	 * @param classify
	 */
	public void setClassify(String classify) {
		mClassify = classify;
	}

	/**
	 * パラメタを返します。
	 *
	 * @return
	 */
	public String getValue() {
		return mValue;
	}

	/**
	 * パラメタをセットします。
	 *
	 * @param value
	 */
	public void setValue(String value) {
		mValue = value;
	}
}
