/*
 * Converts the Response to a CancelSearchFolders command, which carries no child elements, between
 * a JDFMessage and this object. parse copies the ID, refID and return code and sets a type made of
 * the SCR prefix and CancelSearchFolders. build appends a Response with the same fields to a
 * JDFJMF.
 */
package jp.co.pelvalix.egleg.jmfrw.response;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFResponse;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * CancelSearchFoldersコマンドに関するResponseクラス
 *
 */
public class ResponseScrCancelSearchFolders extends Response {
	/** typeの固定値 */
	private static final String TYPE_CANCEL_SEARCHFOLDERS = "CancelSearchFolders";
	
	/**
	 * コンストラクタ
	 */
	public ResponseScrCancelSearchFolders() {
	}

	/**
	 * JDFMessageから Responseを解析する。
	 * @param jdfMessage JDFMessage
	 * @return 成否
	 */
	public boolean parse(JDFMessage jdfMessage) {
		JDFResponse jdfResponse = new JDFResponse(jdfMessage);
		
		setFamily(JMFUtility.getFamilyResponse());
		setID(jdfResponse.GetID());
		setRefID(jdfResponse.GetrefID());
		setReturnCode(jdfResponse.GetReturnCode());
		// The type joins JMFUtility's SCR prefix and CancelSearchFolders with a colon.
		setType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_CANCEL_SEARCHFOLDERS);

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
		jdfResponse.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_CANCEL_SEARCHFOLDERS);
		
		// No child elements are written, so once the response is appended the build always
		// succeeds.
		return true;
	}
	
	/**
	 * <br>必須要素が設定されているかどうかチェック。<br>
	 * 「必須要素」は必須属性とRootだけなの何もなければtrueか
	 */
	public boolean isValid() {
		// Returns true unconditionally, so parse never fails and build always appends a response,
		// writing whatever refID is set, null included.
		return true;
	}
}
