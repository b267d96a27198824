package jp.co.pelvalix.egleg.ticket;

/**
 * ColorInfoのデータ部を提供する。
 *
 * <p>色に関する情報を指定するためのデータクラス。</p>
 *
 *
 */
public class ColorInfo{
	/** 色名 */
	private String mColorName = null;
	/** CMYK値 */
	private String mCMYK = null;

	/**
	 * コンストラクタ
	 */
	public ColorInfo(){}

	/**
	 * コンストラクタ
	 * @param colorName 色名
	 * @param cmyk CMYK値
	 */
	public ColorInfo(String colorName, String cmyk){
		// Both values are stored as strings; the CMYK value is not parsed or checked.
		mColorName = colorName;
		mCMYK = cmyk;
	}

	/**
	 * 色名の取得
	 * @return 色名
	 */
	public String getColorName(){
		return mColorName;
	}
	/**
	 * CMYK値の取得
	 * @return CMYK値
	 */
	public String getCMYK(){
		return mCMYK;
	}


	/**
	 * 色名をセットする
	 * @param colorName 色名
	 */
	public void setColorName(String colorName){
		mColorName = colorName;
	}

	/**
	 * CMYK値をセットする
	 * @param cmyk CMYK値
	 */
	public void setCMYK(String cmyk){
		mCMYK = cmyk;
	}

}
