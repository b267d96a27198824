/*
 * Maps the HfUploadParams element to four string fields. HotFolder and FileName are required;
 * PoolFolder and RetryPhase are optional. parse reads the required pair directly, reads the
 * optional pair only when the attribute exists, then reports isValid. build writes the required
 * pair and adds each optional attribute only when its field is non-null, so an unset optional
 * value leaves no attribute behind.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * Parses and builds the [HfUploadParams] element.
 */
public class ScrHfUploadParams extends PartElement {
	
	private static final String ELEMENT_NAME = "HfUploadParams";
	private static final String ATTRIBUTE_HOTFOLDER = "HotFolder";
	private static final String ATTRIBUTE_FILENAME = "FileName";
	private static final String ATTRIBUTE_POOLFOLDER = "PoolFolder";
	/**
	 * These are the known RetryPhase values. Neither parse nor setRetryPhase checks against them,
	 * so any string is carried through unchanged.
	 */
	public final static String RETRY_PHASE_NOTRETRY = "NotRetry";
	public final static String RETRY_PHASE_FIRST = "First";
	public final static String RETRY_PHASE_RETRY = "Retry";
	public final static String RETRY_PHASE_LAST = "Last";
	private static final String ATTRIBUTE_RETRYPHASE = "RetryPhase";
	
	// HotFolder
	private String mHotFolder;
	// FileName
	private String mFileName;
	// PoolFolder
	private String mPoolFolder;
	// RetryPhase
	private String mRetryPhase = null;
	
	public static String getElementName() {
		return ELEMENT_NAME;
	}
	
	public static String getNamespaceURI() {
		return JMFUtility.getScrNamespaceURI();
	}
	
	public String getHotFolder() {
		return mHotFolder;
	}

	public void setHotFolder(String hotFolder) {
		this.mHotFolder = hotFolder;
	}

	public String getFileName() {
		return mFileName;
	}

	public void setFileName(String fileName) {
		this.mFileName = fileName;
	}

	public String getPoolFolder() {
		return mPoolFolder;
	}
	
	public void setPoolFolder(String poolFolder) {
		this.mPoolFolder = poolFolder;
	}
	
	@Override
	public boolean parse(KElement element) {
		mHotFolder = element.GetAttribute(ATTRIBUTE_HOTFOLDER);
		mFileName = element.GetAttribute(ATTRIBUTE_FILENAME);
		// Guarded by HasAttribute so that an absent PoolFolder leaves the field as it was;
		// RetryPhase below follows the same pattern.
		if (element.HasAttribute(ATTRIBUTE_POOLFOLDER)) mPoolFolder = element.GetAttribute(ATTRIBUTE_POOLFOLDER);
		if(element.HasAttribute(ATTRIBUTE_RETRYPHASE)){
			mRetryPhase=element.GetAttribute(ATTRIBUTE_RETRYPHASE);
		}
		return isValid();
	}

	@Override
	public boolean build(KElement element) {
		if (!isValid()) return false;
		KElement elem = element.AppendElement(JMFUtility.getScrNamespacePrefix() + ":" + ELEMENT_NAME, JMFUtility.getScrNamespaceURI());
		elem.AppendAttribute(ATTRIBUTE_HOTFOLDER, mHotFolder);
		elem.AppendAttribute(ATTRIBUTE_FILENAME, mFileName);
		// Because optional attributes are written only when set, a parse-then-build round trip
		// keeps an absent PoolFolder or RetryPhase absent.
		if (null != mPoolFolder) elem.AppendAttribute(ATTRIBUTE_POOLFOLDER, mPoolFolder);
		if(null != mRetryPhase){
			elem.AppendAttribute(ATTRIBUTE_RETRYPHASE, mRetryPhase);
		}
		return true;
	}

	@Override
	public boolean isValid() {
		// Only the two required fields count; PoolFolder and RetryPhase may be null.
		return (null != mHotFolder) &&
				(null != mFileName);
	}

	public String getRetryPhase() {
		return mRetryPhase;
	}

	public void setRetryPhase(String retryPhase) {
		this.mRetryPhase = retryPhase;
	}
}
