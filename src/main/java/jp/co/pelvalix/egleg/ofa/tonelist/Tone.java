/*
 * Holds one tone list entry's name and file path in mutable fields, set and read through paired
 * accessors without checks.
 */
package jp.co.pelvalix.egleg.ofa.tonelist;

/**
 * トーンの名前とファイルパス (one entry of the tone list).
 */
public class Tone implements ToneInfo {
	/**
	 * Both fields stay null until their setters are called.
	 */
	private String mName;
	private String mFilePath;

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		mName = name;
	}

	public String getFilePath() {
		return mFilePath;
	}

	public void setFilePath(String filepath) {
		mFilePath = filepath;
	}
}
