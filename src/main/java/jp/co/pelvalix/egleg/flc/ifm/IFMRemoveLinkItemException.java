/*
 * Exception for a command that removes a linked item, carrying the ID of the item that failed and
 * mapping its internal error codes to a JMF return code.
 */
package jp.co.pelvalix.egleg.flc.ifm;

/**
 * RemoveLinkItemFromHotFolder コマンドで送出される例外の基底クラス
 */
public class IFMRemoveLinkItemException extends IFMCommandException {

	// 削除に失敗したitemのID
	private String mItemID = null;
	
	IFMRemoveLinkItemException(int inErrorCode) {
		super( inErrorCode );
	}

	IFMRemoveLinkItemException(int inErrorCode, String inMessage) {
		super( inErrorCode, inMessage );
	}


	/**
	 * @return  mItemID を戻します。
	 */
	public String getItemID() {
		return mItemID;
	}
	/**
	 * @param aItemID 設定する mItemID。
	 */
	void setItemID(String aItemID) {
		mItemID = aItemID;
	}
	
	/**
	 * JMFのエラーコード(JMFコマンドの ReturnCode="" の値)を返す。
	 */
	@Override
	public int getJMFReturnCode(){
		// Internal codes 101, 102 and 103 all report JMF return code 2; any other code uses the
		// superclass mapping.
		switch ( mErrorCode ) {
		case 101 :
			return 2;
		case 102 :
			return 2;
		case 103 :
			return 2;
		default :
			return super.getJMFReturnCode();
		}
	}

}
