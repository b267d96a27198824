package jp.co.pelvalix.egleg.ofa.papersetting;

/**
 * PaperSettingクラスです。
 * 
 *用紙設定のインスタンスクラスです。
 *
 */
public class PaperSetting {
	//用紙名称
	private String mName = null;
	//商品ID
	private String mProductID = null;
	//用紙寸法
	private String mDimension = null;
	//メディア単位
	private String mMediaUnit = null;
	//連量
	private Double mWeight = (double) 0;
	//用紙色コード
	private String mPaperCode = null;

	/**
	 * 用紙名称をセットします。
	 *
	 * @see jp.co.pelvalix.egleg.ofa.papersetting.PaperSetting#getName
	 */
	public void setName(String name) {
		mName = name;
	}

	/**
	 * 用紙名称を取得します。
	 *
	 * @return
	 * @see jp.co.pelvalix.egleg.ofa.papersetting.PaperSetting#setName
	 */
	public String getName() {
		return mName;
	}
	
	/**
	 * 商品IDをセットします。
	 *
	 * @see jp.co.pelvalix.egleg.ofa.papersetting.PaperSetting#getProductID
	 */
	public void setProductID(String productID) {
		mProductID = productID;
	}
	
	/**
	 * 商品IDを取得します。
	 *
	 * @return
	 * @see jp.co.pelvalix.egleg.ofa.papersetting.PaperSetting#setProductID
	 */
	public String getProductID() {
		return mProductID;
	}

	/**
	 * 用紙寸法をセットします。
	 *
	 * @see jp.co.pelvalix.egleg.ofa.papersetting.PaperSetting#getDimension
	 */
	public void setDimension(String dimension) {
		mDimension = dimension;
	}

	/**
	 * 用紙寸法を取得します。
	 *
	 * @return
	 * @see jp.co.pelvalix.egleg.ofa.papersetting.PaperSetting#setDimension
	 */
	public String getDimension() {
		return mDimension;
	}
	
	/**
	 * メディア単位をセットします。
	 *
	 * @see jp.co.pelvalix.egleg.ofa.papersetting.PaperSetting#getMediaUnit
	 */
	public void setMediaUnit(String mediaUnit) {
		mMediaUnit = mediaUnit;
	}

	/**
	 * メディア単位を取得します。
	 *
	 * @return
	 * @see jp.co.pelvalix.egleg.ofa.papersetting.PaperSetting#setMediaUnit
	 */
	public String getMediaUnit() {
		return mMediaUnit;
	}
	
	/**
	 * 連量をセットします。
	 *
	 * @see jp.co.pelvalix.egleg.ofa.papersetting.PaperSetting#getWeight
	 */
	public void setWeight(Double weight) {
		// A null weight is accepted as is and replaces the default zero.
		mWeight = weight;
	}

	/**
	 * 連量を取得します。
	 *
	 * @return
	 * @see jp.co.pelvalix.egleg.ofa.papersetting.PaperSetting#setWeight
	 */
	public Double getWeight() {
		return mWeight;
	}
	
	/**
	 * 用紙色コードをセットします。
	 *
	 * @see jp.co.pelvalix.egleg.ofa.papersetting.PaperSetting#getPaperCode
	 */
	public void setPaperCode(String paperCode) {
		mPaperCode = paperCode;
	}
	
	/**
	 * 用紙色コードを取得します。
	 *
	 * @return
	 * @see jp.co.pelvalix.egleg.ofa.papersetting.PaperSetting#setPaperCode
	 */
	public String getPaperCode() {
		return mPaperCode;
	}
}
