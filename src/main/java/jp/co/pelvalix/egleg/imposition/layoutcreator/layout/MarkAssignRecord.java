package jp.co.pelvalix.egleg.imposition.layoutcreator.layout;

/**
 * 1レコード分のマークIDテーブルクラス<br>
 *<br>
 */
class MarkAssignRecord {
	// メンバ変数定義
	private String mName = null;
	/**
	 * -1 marks unset fields; the constructor always overwrites them.
	 */
	private int mType = -1;
	private int mID = -1;

	/**
	 * 引数をもとにインスタンスを生成する
	 */
	public MarkAssignRecord(int iMarkID, int iType,String iName) {
		mType = iType;
		mName = iName;
		mID = iMarkID;
	}

	/**
	 * MarkNameを取得<br>
	 * @param なし
	 * @return マーク名
	 */
	protected String getName() {
		return mName;
	}

	/**
	 * MarkTypeを取得<br>
	 * @param なし
	 * @return マークタイプ
	 */
	protected int getType() {
		return mType;
	}

	/**
	 * getID
	 * @param none
	 * @return markID
	 */
	protected int getID() {
		return mID;
	}
}
