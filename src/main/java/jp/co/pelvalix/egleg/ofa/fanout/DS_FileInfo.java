package jp.co.pelvalix.egleg.ofa.fanout;

/**
 * FileInfoの値を保管するためのModel
 * (name and comment of the fan-out setting file).
 */
public class DS_FileInfo {
	/**
	 * ファイル名
	 */
	private String mName = "";
	/**
	 * コメント
	 */
	private String mComment = "";

	public String getName() {
		return mName;
	}

	/**
	 * A null name is stored as given; only the initial value is an empty string.
	 */
	public void setName(String name) {
		mName = name;
	}

	public String getComment() {
		return mComment;
	}

	public void setComment(String comment) {
		mComment = comment;
	}
}
