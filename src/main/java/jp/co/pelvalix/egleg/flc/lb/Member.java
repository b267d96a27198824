package jp.co.pelvalix.egleg.flc.lb;

/**
 * Group member that refers to a server entry by its ID.
 */
public class Member {

	private String mSRef;

	/**
	 * 参照するサーバーIDを設定
	 * @param sRef sRef
	 */
	public void setSRef(String sRef){
		mSRef = sRef;
	}
	
	/**
	 * 参照するサーバーIDを取得
	 * @return sRef
	 */
	public String getSRef(){
		return mSRef;
	}
}
