/*
 * Handles the Response to a CheckRegisteredFiles command in the SCR namespace. parse copies the
 * ID, refID and return code from a JDFMessage, sets a prefixed type, and parses the namespaced
 * ScrRegisteredFilesResult child. build appends a Response to a JDFJMF and lets that result object
 * write its own element. isValid requires both a refID and a result object, so build writes
 * nothing when either is missing.
 */
package jp.co.pelvalix.egleg.jmfrw.response;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFResponse;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.ScrRegisteredFilesResult;

/**
 * CheckRegisteredFlesコマンドに関するResponse
 *
 */
public class ResponseScrCheckRegisteredFiles extends Response {
	/** Typeの固定値 */
	private static final String TYPE_CHECKREGISTEREDFILES = "CheckRegisteredFiles";
	
	/**
	 * Replaced by a new instance on every parse; it stays null on a freshly constructed object
	 * until parse or the setter fills it.
	 */
	private ScrRegisteredFilesResult mScrRegisteredFilesResult;
	
	/**
	 * コンストラクタ
	 */
	public ResponseScrCheckRegisteredFiles() {
	}
	
	/**
	 * ScrRegisteredFilesを取得する。
	 * @return ScrRegisteredFiles
	 */
	public ScrRegisteredFilesResult getScrRegisteredFilesResult() {
		return mScrRegisteredFilesResult;
	}
	
	/**
	 * ScrRegisteredFilesを設定する。
	 * @param scrRegisteredFilesResult ScrRegisteredFilesResult
	 */
	public void setScrRegisteredFilesResult(
			ScrRegisteredFilesResult scrRegisteredFilesResult) {
		mScrRegisteredFilesResult = scrRegisteredFilesResult;
	}

	/**
	 * JDFMessageからResponseを解析する。
	 * @param jdfMessage JDFMessage
	 * @return 成否
	 */
	public boolean parse(JDFMessage jdfMessage) {
		JDFResponse jdfResponse = new JDFResponse(jdfMessage);
		
		setFamily(JMFUtility.getFamilyResponse());
		setID(jdfResponse.GetID());
		setRefID(jdfResponse.GetrefID());
		setReturnCode(jdfResponse.GetReturnCode());
		setType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_CHECKREGISTEREDFILES);
		
		// The previous result is discarded before parsing, so after a failed parse this field
		// holds the new, unsuccessfully parsed instance.
		mScrRegisteredFilesResult = new ScrRegisteredFilesResult();
		// Matches on element name and namespace URI together; the lookup result, found or not,
		// goes straight to the result object's parse.
		KElement child = jdfResponse.GetChildByTagName(
				ScrRegisteredFilesResult.getElementName(), ScrRegisteredFilesResult.getNamespaceURI());
		if (!mScrRegisteredFilesResult.parse(child)) {
			return false;
		}
		return isValid();
	}
	/**
	 * Responseのメッセージを作成する。
	 * @param jdfJMF JDFJMF(ResponseのJDFJMF)
	 * @return 成否
	 */
	public boolean build(JDFJMF jdfJMF) {
		if (!isValid()) {
			return false;
		}
		JDFResponse jdfResponse = jdfJMF.AppendResponse();
		jdfResponse.init();
		
		String id = getID();
		if (null != id) {
			jdfResponse.SetID(id);
		}
		jdfResponse.SetrefID(getRefID());
		jdfResponse.SetReturnCode(getReturnCode());
		jdfResponse.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_CHECKREGISTEREDFILES);
		
		// The result object's build decides the final outcome; it runs only after the Response
		// with ID, refID, return code and type is already appended.
		return mScrRegisteredFilesResult.build(jdfResponse);
	}
	
	/**
	 * <br>必須要素が設定されているかどうかチェック。<br>
	 */
	public boolean isValid() {
		// Both the refID and the result object must be present; a missing either one fails parse
		// and stops build before anything is appended.
		return ((null == getRefID()) 
				|| (null == mScrRegisteredFilesResult)) ? false : true;
	}
}
