/*
 * Maps a SubmitRegisteredFilesEntry element in the Scr namespace to HotFolder, CandidateFilesList,
 * a numeric Priority and an optional FileTransferMode. parse reads the attributes, converts
 * Priority to an Integer only when that attribute is present, and returns isValid. build refuses
 * invalid state, then appends the element, writes the three required attributes, and adds the mode
 * only when one is set. TRANSFER_MODE_COPY and TRANSFER_MODE_MOVE are the mode strings offered to
 * callers; neither parse nor build checks the mode against them.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * ScrSubmitRegisteredFilesEntry要素
 *
 */
public class ScrSubmitRegisteredFilesEntry extends PartElement {

	/*
	 * 要素名
	 */
	private static final String ELEMENT_NAME = "SubmitRegisteredFilesEntry";
	
	/*
	 * 属性名
	 */
	private static final String ATTRIBUTE_HOTFOLDER = "HotFolder";
	private static final String ATTRIBUTE_CANDIDATEFILESLIST = "CandidateFilesList";
	private static final String ATTRIBUTE_PRIORITY = "Priority";
	private static final String ATTRIBUTE_FILETRANSFERMODE = "FileTransferMode";
	
	/**
	 * TRANSFER_MODE_COPY定数宣言：転送方法
	 */
	public static final String TRANSFER_MODE_COPY = "Copy";	
	/**
	 * TRANSFER_MODE_MOVE定数宣言：転送方法
	 */
	public static final String TRANSFER_MODE_MOVE = "Move";
	
	/*
	 * プロパティ
	 */
	private String mHotFolder;
	private String mCandidateFilesList;
	/**
	 * Kept as an Integer so that null can mark an unset priority, which isValid treats as invalid.
	 */
	private Integer mPriority;
	private String mFileTransferMode;
	
	/**
	 * 要素名取得
	 * 
	 * @return 要素名
	 */
	public static String getElementName() {
		return ELEMENT_NAME;
	}
	
	
	/**
	 * 名前空間URI取得
	 * 
	 * @return ScrNamespaceURI
	 */
	public static String getNamespaceURI() {
		return JMFUtility.getScrNamespaceURI();
	}
	
	/**
	 * HotFolder取得
	 * 
	 * @return HotFolder
	 */
	public String getHotFolder() {
		return mHotFolder;
	}
	
	/**
	 * HotFolder設定
	 * 
	 * @param hotFolder HotFolder
	 */
	public void setHotFolder(String hotFolder) {
		mHotFolder = hotFolder;
	}
	
	/**
	 * CandidateFilesList取得
	 * 
	 * @return CandidateFilesList
	 */
	public String getCandidateFilesList() {
		return mCandidateFilesList;
	}
	
	/**
	 * CandidateFilesList設定
	 * 
	 * @param candidateFilesList CandidateFilesList
	 */
	public void setCandidateFilesList(String candidateFilesList) {
		mCandidateFilesList = candidateFilesList;
	}
	
	/**
	 * Priority取得
	 * 
	 * @return Priority
	 */
	public int getPriority() {
		// The 0 is only a reported value: a fresh object returns 0 here, yet build still returns
		// false because mPriority is null.
		return (null == mPriority) ? 0 : mPriority.intValue();
	}
	
	/**
	 * Priority設定
	 * 
	 * @param priority Priority
	 */
	public void setPriority(int priority) {
		mPriority = new Integer(priority);
	}
	
	/**
	 * FileTransferMode取得
	 * 
	 * @return FileTransferMode
	 */
	public String getFileTransferMode() {
		return mFileTransferMode;
	}
	
	/**
	 * FileTransferMode設定
	 * 
	 * @param fileTransferMode FileTransferMode
	 */
	public void setFileTransferMode(String fileTransferMode) {
		mFileTransferMode = fileTransferMode;
	}
	
	/**
	 * parse
	 * (非 Javadoc)
	 * @param element Element
	 * @return パース成功ならtrue
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#parse(com.heidelberg.JDFLib.core.KElement)
	 */
	public boolean parse(KElement element) {
		mHotFolder = element.GetAttribute(ATTRIBUTE_HOTFOLDER);
		mCandidateFilesList = element.GetAttribute(ATTRIBUTE_CANDIDATEFILESLIST);
		if (element.HasAttribute(ATTRIBUTE_PRIORITY)) {
			// new Integer parses decimal text, so "5" gives 5 and "-1" gives -1. Text such as
			// "high" throws NumberFormatException out of parse instead of making it return false.
			mPriority = new Integer(element.GetAttribute(ATTRIBUTE_PRIORITY));
		}
		// Without the attribute the field keeps whatever it held before, so a mode set earlier
		// survives parse.
		if (element.HasAttribute(ATTRIBUTE_FILETRANSFERMODE)) {
			mFileTransferMode = element.GetAttribute(ATTRIBUTE_FILETRANSFERMODE);
		}
		return isValid();
	}
	
	/**
	 * build
	 * (非 Javadoc)
	 * @param element Element
	 * @return ビルド成功ならtrue
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#build(com.heidelberg.JDFLib.core.KElement)
	 */
	public boolean build(KElement element) {
		if (false == isValid()) {
			return false;
		}
		
		KElement resultElement = element.AppendElement(JMFUtility.getScrNamespacePrefix() + ":" + ELEMENT_NAME, JMFUtility.getScrNamespaceURI());
		resultElement.AppendAttribute(ATTRIBUTE_HOTFOLDER, mHotFolder);
		resultElement.AppendAttribute(ATTRIBUTE_CANDIDATEFILESLIST, mCandidateFilesList);
		// mPriority cannot be null here, because isValid above requires it.
		resultElement.AppendAttribute(ATTRIBUTE_PRIORITY, mPriority.toString());
		// FileTransferMode is optional, so the attribute is omitted rather than written empty.
		if (null != mFileTransferMode) {
			resultElement.AppendAttribute(ATTRIBUTE_FILETRANSFERMODE, mFileTransferMode);
		}
		
		return true;
	}

	/**
	 * isValid
	 * (非 Javadoc)
	 * @return 有効ならtrue
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#isValid()
	 */
	public boolean isValid() {
		if ((null == mHotFolder) || (null == mCandidateFilesList) || (null == mPriority)) {
			return false;
		}

		return true;
	}

}
