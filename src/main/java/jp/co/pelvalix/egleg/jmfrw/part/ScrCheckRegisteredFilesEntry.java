/*
 * Maps a namespaced CheckRegisteredFilesEntry element to and from a Java object. The element has
 * no children and carries two string attributes, HotFolder and RegisteredFilesList. parse
 * overwrites both fields from the element and then checks them. build appends the element, with
 * the scr prefix and namespace URI from JMFUtility, only when both values are non-null.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 *  ScrCheckRegisteredFilesEntry 要素を担う
 *
 */
public class ScrCheckRegisteredFilesEntry extends PartElement {
	
	private static final String ELEMENT_NAME = "CheckRegisteredFilesEntry";
	
	private static final String ATTRIBUTE_HOTFOLDER = "HotFolder";
	private static final String ATTRIBUTE_REGISTEREDFILESLIST = "RegisteredFilesList";
	
	private String mHotFolder;
	private String mRegisteredFilesList;

	/**
	 * @return CheckRegisteredFilesEntry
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
	 * 引数で指定されたElementから、ScrCheckRegisteredFilesEntryを読み込む
	 * 読み込み後、isValidで有効な要素かチェックを行う
	 * @param scrCheckRegisteredFilesEntryElement 名前空間で定義されたscr:CheckRegisteredFilesEntryを示すKElement
	 * @return isValid()の値 true:有効な属性を持つ false:属性不足含む
	 */
	public boolean parse(KElement scrCheckRegisteredFilesEntryElement){
		
		// Both fields are replaced every time, so values set earlier through the setters are
		// overwritten by whatever GetAttribute returns.
		mHotFolder = scrCheckRegisteredFilesEntryElement.GetAttribute(ATTRIBUTE_HOTFOLDER);
		mRegisteredFilesList = scrCheckRegisteredFilesEntryElement.GetAttribute(ATTRIBUTE_REGISTEREDFILESLIST);
		
    	return isValid();
	}
	
	/**
	 * 受け取った親ElementへScrCheckRegisteredFilesEntryを詰め込む
	 * 詰め込む前に、このクラスが有効かチェックを行う
	 * @param root 親となるElement
	 * @return isValid()値 true:有効な属性を持つ false:属性不足含む
	 */
	public boolean build(KElement root){
		if(!isValid()){
			return false;
		}
		
		// The qualified name is built as prefix, colon, then element name. Both the prefix and the
		// URI come from JMFUtility, not from this class.
		KElement scrCheckRegisteredFilesEntryElement = root.AppendElement(JMFUtility.getScrNamespacePrefix()+":"+ELEMENT_NAME,
				JMFUtility.getScrNamespaceURI());
		
		// Neither value can be null here because isValid passed. HotFolder is written first, then
		// RegisteredFilesList.
		scrCheckRegisteredFilesEntryElement.AppendAttribute(ATTRIBUTE_HOTFOLDER, mHotFolder);
		scrCheckRegisteredFilesEntryElement.AppendAttribute(ATTRIBUTE_REGISTEREDFILESLIST, mRegisteredFilesList);
		
		return true;
	}
	
	/**
	 * hotFolder属性値とregisteredFilesList属性値を示す
	 * @return hotFolder属性値とregisteredFilesList属性値とがnullでないときにtrueを返す。
	 */
	public boolean isValid(){
		
		// Only null fails this check; an empty string for either attribute is accepted.
		return (null != mHotFolder)&&(null != mRegisteredFilesList);
	}

	/**
	 * @return Returns the hotFolder.
	 */
	public String getHotFolder() {
		return mHotFolder;
	}

	/**
	 * @param hotFolder The hotFolder to set.
	 */
	public void setHotFolder(String hotFolder) {
		mHotFolder = hotFolder;
	}
	
	/**
	 * @return Returns the registeredFilesList.
	 */
	public String getRegisteredFilesList() {
		return mRegisteredFilesList;
	}

	/**
	 * @param registeredFilesList The registeredFilesList to set.
	 */
	public void setRegisteredFilesList(String registeredFilesList) {
		mRegisteredFilesList = registeredFilesList;
	}
	
	
}
