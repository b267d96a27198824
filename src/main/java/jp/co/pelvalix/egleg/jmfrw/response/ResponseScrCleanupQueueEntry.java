/*
 * Converts the Response to a CleanupQueueEntry command between a JDFMessage and this object. parse
 * copies the ID, refID and return code and sets a type built from the SCR prefix and
 * CleanupQueueEntry. build appends a Response with the same fields to a JDFJMF. isValid gates both
 * on the presence of a refID.
 */
package jp.co.pelvalix.egleg.jmfrw.response;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFResponse;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

public class ResponseScrCleanupQueueEntry extends Response {
	/**
	 * Used with the SCR namespace prefix and a colon as the Type value, both when reading and when
	 * writing.
	 */
	private static final String TYPE_CLEANUPQUEUEENTRY = "CleanupQueueEntry";
	
	public ResponseScrCleanupQueueEntry() {
	}

	/**
	 * JDFMessageから Responseを解析する。
	 * @param jdfMessage JDFMessage(ResponseのJDFMessage)
	 * @return 成否
	 */
	public boolean parse(JDFMessage jdfMessage) {
		JDFResponse jdfResponse = new JDFResponse(jdfMessage);
		
		setFamily(JMFUtility.getFamilyResponse());
		setID(jdfResponse.GetID());
		setRefID(jdfResponse.GetrefID());
		setReturnCode(jdfResponse.GetReturnCode());
		setType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_CLEANUPQUEUEENTRY);
		// No child content is read, so the outcome rests only on whether a refID was present.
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
		jdfResponse.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_CLEANUPQUEUEENTRY);
		
		// After the refID check, nothing else can fail, so reaching this point always means
		// success.
		return true;
	}

	/**
	 * <br>必須要素が設定されているかどうかチェック。<br>
	 */
	public boolean isValid() {
		return (null == getRefID()) ? false : true;
	}
}
