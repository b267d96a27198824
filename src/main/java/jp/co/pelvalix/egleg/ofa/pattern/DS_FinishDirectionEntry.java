package jp.co.pelvalix.egleg.ofa.pattern;

/**
 * PostPressConfigFileの仕上げ方向種類.<br>
 * One finish direction kind of the pattern list: its ID, name and type.
 */
public class DS_FinishDirectionEntry {
	/** ID */
	private String mID = "";
	/** 名前 */
	private String mName = "";
	/** 種類 */
	private String mType = "";

	/**
	 * 種類を取得します。
	 * @return 種類 (a value of PostPressEnum.enumFinishDirectionType)
	 */
	public String getType() {
		return mType;
	}

	public void setType(String type) {
		// Setters store the value as given, null included; a field never set keeps its
		// empty-string default.
		mType = type;
	}

	public String getID() {
		return mID;
	}

	public void setID(String id) {
		mID = id;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		mName = name;
	}
}
