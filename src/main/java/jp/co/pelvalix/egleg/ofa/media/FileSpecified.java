package jp.co.pelvalix.egleg.ofa.media;

/**
 * Media.xmlのPrintCondition/FileSpecifiedタグに相当するクラス
 *
 */
public class FileSpecified  {
	// Descriptive Name
	private String mDescriptiveName;
	/** ファイルパス */
	private String mFilePath;
	// （profile）Classify（"ParamICC"、"DeviceLink"など）
	private String mClassify;
	// 　(profile) Kind（"CMYK"、"GRAY"）
	private String mKind;

	/**
	 * DescriptiveNameの値を返す
	 * 
	 * @return DescriptiveNameの値
	 */
	public String getDescriptiveName() {
		// May be null until set. Every field of this class starts as null.
		return this.mDescriptiveName;
	}

	/**
	 * DescriptiveNameの値をフィールドにセットする
	 * 
	 * @param other DescriptiveNameの値
	 */
	public void setDescriptiveName(String other) {
		this.mDescriptiveName = other;
	}

	/**
	 * FilePath(プロファイルパス)の値を返す
	 * 
	 * @return FilePath(プロファイルパス)の値
	 */
	public String getFilePath() {
		return this.mFilePath;
	}

	/**
	 * FilePath(プロファイルパス)の値をフィールドにセットする
	 * 
	 * @param other FilePath(プロファイルパス)の値
	 */
	public void setFilePath(String other) {
		this.mFilePath = other;
	}


	/**
	 * Classifyの値を取得する
	 * 
	 * @return mClassify
	 */
	public String getClassify() {
		return mClassify;
	}


	/**
	 * Classifyの値をfieldにセットする
	 * 
	 * @param other the classify to set
	 */
	public void setClassify(String other) {
		// Media compares this with "DeviceLink" and "ParamICC" to pick a profile type.
		mClassify = other;
	}

	/**
	 * Kindの値をfieldにセットする
	 * 
	 * @param other Kindの値
	 */
	public void setKind(String other) {
		// When profiles are searched, null or empty is treated as "CMYK". Any other value must
		// equal "CMYK" or "GRAY" exactly to be chosen.
		mKind = other;
	}

	/**
	 * Kindの値を取得する
	 * 
	 * @return mKind
	 */
	public String getKind() {
		return mKind;
	}
	
}
