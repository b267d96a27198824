/*
 * Maps a namespaced CleanupQueueEntryParams element to and from a Java object. The element carries
 * a QueueEntryID string and three boolean flags: DeleteInput, DeleteTemporary and DeleteDotTIFF.
 * The flags are held as Boolean objects so null can mark a flag that was never read or set. parse
 * turns the attribute text into those objects, and build turns them back into text with toString.
 * isValid requires all four values, so parse reports false and build appends nothing unless each
 * one is set.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 *  ScrCleanupQueueEntryParams 要素を担う
 *
 */
public class ScrCleanupQueueEntryParams extends PartElement {
	
	private static final String ELEMENT_NAME = "CleanupQueueEntryParams";
	
	private static final String ATTRIBUTE_QUEUEENTRYID = "QueueEntryID";
	private static final String ATTRIBUTE_DELETEINPUT = "DeleteInput";
	private static final String ATTRIBUTE_DELETETEMPORARY = "DeleteTemporary";
	private static final String ATTRIBUTE_DELETEDOTTIFF = "DeleteDotTIFF";
	
	private String mQueueEntryID;
	/**
	 * Null means unset. The boolean getters hide this by returning false, so isValid is the way to
	 * tell an unset flag from a false one.
	 */
	private Boolean mDeleteInput;
	private Boolean mDeleteTemporary;
	private Boolean mDeleteDotTIFF;

	/**
	 * @return CleanupQueueEntryParams
	 */
	public static String getElementName(){
		return ELEMENT_NAME;
	}
	
	/**
	 * 単一ObjectのゆえNameSpaceURIを提供する
	 * @return システムのNamespaceURI
	 */
	public static String getNamespaceURI(){
		return JMFUtility.getScrNamespaceURI();
	}
	
	/**
	 * 引数で指定されたElementから、ScrCleanupQueueEntryParamsを読み込む
	 * 読み込み後、isValidで有効な要素かチェックを行う
	 * @param ScrCleanupQueueEntryParamsElement 名前空間で定義されたscr:CleanupQueueEntryParamsを示すKElement
	 * @return isValid()の値 true:有効な属性を持つ false:属性不足含む
	 */
	public boolean parse(KElement ScrCleanupQueueEntryParamsElement){
		
		String deleteInput = ScrCleanupQueueEntryParamsElement.GetAttribute(ATTRIBUTE_DELETEINPUT);
		String deleteTemporary = ScrCleanupQueueEntryParamsElement.GetAttribute(ATTRIBUTE_DELETETEMPORARY);
		String deleteDotTIFF = ScrCleanupQueueEntryParamsElement.GetAttribute(ATTRIBUTE_DELETEDOTTIFF);
		mQueueEntryID = ScrCleanupQueueEntryParamsElement.GetAttribute(ATTRIBUTE_QUEUEENTRYID);
		
		// new Boolean(String) gives true only for the text true in any letter case, and false for
		// anything else. So a value such as yes or 1 parses as false rather than failing. Only a
		// null string leaves the flag null.
		mDeleteInput = (null == deleteInput) ? null : new Boolean(deleteInput);
		mDeleteTemporary = (null == deleteTemporary) ? null : new Boolean(deleteTemporary);
		mDeleteDotTIFF = (null == deleteDotTIFF) ? null : new Boolean(deleteDotTIFF);
		
    	return isValid();
	}
	
	/**
	 * 受け取った親ElementへScrCleanupQueueEntryParamsを詰め込む
	 * 詰め込む前に、このクラスが有効かチェックを行う
	 * @param root 親となるElement
	 * @return isValid()値 true:有効な属性を持つ false:属性不足含む
	 */
	public boolean build(KElement root){
		if(!isValid()){
			return false;
		}
		
		KElement cleanupQueueEntryParamsElement = root.AppendElement(JMFUtility.getScrNamespacePrefix()+":"+ELEMENT_NAME,
				JMFUtility.getScrNamespaceURI());
		
		// The toString calls cannot meet null, because isValid checked all three flags. They write
		// true or false in lower case, so a parsed TRUE is rebuilt as true.
		cleanupQueueEntryParamsElement.AppendAttribute(ATTRIBUTE_QUEUEENTRYID, mQueueEntryID);
		cleanupQueueEntryParamsElement.AppendAttribute(ATTRIBUTE_DELETEINPUT, mDeleteInput.toString());
		cleanupQueueEntryParamsElement.AppendAttribute(ATTRIBUTE_DELETETEMPORARY, mDeleteTemporary.toString());
		cleanupQueueEntryParamsElement.AppendAttribute(ATTRIBUTE_DELETEDOTTIFF, mDeleteDotTIFF.toString());
		
		return true;
	}
	
	/**
	 * queueEntryID属性値とdeleteInput属性値とdeleteTemporary属性値とdeleteDotTIFF属性値とがnullでないときにtrueを返す。
	 * @return 
	 */
	public boolean isValid(){
		
		return (null != mQueueEntryID)&&(null != mDeleteInput)&&
			(null != mDeleteTemporary)&&(null != mDeleteDotTIFF);
	}

	/**
	 * @return Returns the QueueEntryID.
	 */
	public String getQueueEntryID() {
		return mQueueEntryID;
	}

	/**
	 * @param queueEntryID The QueueEntryID to set.
	 */
	public void setQueueEntryID(String queueEntryID) {
		mQueueEntryID = queueEntryID;
	}
	
	/**
	 * @return Returns the DeleteInput.
	 */
	public boolean getDeleteInput() {
		// Returns false both for an unset flag and for a false one. After setDeleteInput the field
		// is never null again, since the setter always stores a Boolean.
		return (null == mDeleteInput) ? false : mDeleteInput.booleanValue();
	}

	/**
	 * @param deleteInput The DeleteInput to set.
	 */
	public void setDeleteInput(boolean deleteInput) {
		mDeleteInput = new Boolean(deleteInput);
	}

	/**
	 * @return Returns the DeleteTemporary.
	 */
	public boolean getDeleteTemporary() {
		// Same rule as getDeleteInput: an unset flag reads as false.
		return (null == mDeleteTemporary) ? false : mDeleteTemporary.booleanValue();
	}

	/**
	 * @param deleteTemporary The DeleteTemporary to set.
	 */
	public void setDeleteTemporary(boolean deleteTemporary) {
		mDeleteTemporary = new Boolean(deleteTemporary);
	}
	
	/**
	 * @return Returns the DeleteDotTIFF.
	 */
	public boolean getDeleteDotTIFF() {
		return (null == mDeleteDotTIFF) ? false : mDeleteDotTIFF.booleanValue();
	}

	/**
	 * @param deleteDOTTIFF The DeleteDotTIFF to set.
	 */
	public void setDeleteDotTIFF(boolean deleteDOTTIFF) {
		mDeleteDotTIFF = new Boolean(deleteDOTTIFF);
	}
	
}
