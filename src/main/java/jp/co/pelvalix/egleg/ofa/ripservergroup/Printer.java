package jp.co.pelvalix.egleg.ofa.ripservergroup;

/**
 * Plain holder of group ID, printer ID and nickname. clone builds a new instance and copies the
 * three string references; it does not call super.clone.
 */
public class Printer implements Cloneable {
	/** プリンタグループID */
	private String mGroupID;
	
	/** プリンタID */
	private String mID;
	
	/** プリンタニックネーム */
	private String mNickName;
	
	/**
	 * コンストラクタ
	 */
	public Printer () {
		// Fields start as empty strings here, while the three-argument constructor stores its
		// arguments unchecked, so nulls can arrive that way.
		mGroupID = "";
		mID = "";
		mNickName = "";

	}

	/**
	 * コンストラクタ
	 * @param groupID プリンタグループID
	 * @param ID プリンタID
	 * @param nickName プリンタニックネーム
	 */
	public Printer(String groupID , String ID,
			String nickName) {
		mGroupID = groupID;
		mID = ID;
		mNickName = nickName;

	}
	
	/**
	 * プリンタグループIDを返す。
	 * @return プリンタグループID
	 */
	public String getGroupID () {
		return mGroupID;
	}

	/**
	 * プリンタグループIDをセットする。
	 * @param groupID プリンタグループID
	 */
	public void setGroupID (String groupID) {
		mGroupID = groupID;
	}

	/**
	 * プリンタIDを返す。
	 * @return プリンタID
	 */
	public String getID () {
		return mID;
	}

	/**
	 * プリンタIDをセットする。
	 * @param ID プリンタID
	 */
	public void setID (String ID) {
		mID = ID;
	}

	
	/**
	 * プリンタニックネームを返す。
	 * @return プリンタニックネーム
	 */
	public String getNickName() {
		return mNickName;
	}

	/**
	 * プリンタニックネームをセットする。
	 * @param mNickName プリンタニックネーム
	 */
	public void setNickName(String mNickName) {
		this.mNickName = mNickName;
	}

	/** {@Inherited} */
	public Object clone () throws CloneNotSupportedException {
		// Built only through the no-arg constructor and setters, so this never throws despite the
		// declared exception.
		Printer printer = new Printer();
		printer.setID(mID);
		printer.setGroupID(mGroupID);
		printer.setNickName(mNickName);
		

		return printer;
	}
}
