/*
 * Reads and writes the Response to a ChooseEventOption command, which has no child content. parse
 * takes the ID, refID and return code from a JDFMessage and sets a type made of the SCR prefix and
 * ChooseEventOption. build appends a Response with those fields to a JDFJMF. Both depend on
 * isValid, which requires a refID.
 */
package jp.co.pelvalix.egleg.jmfrw.response;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFResponse;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

public class ResponseScrChooseEventOption extends Response {
	/**
	 * Joined after the SCR namespace prefix and a colon to form the Type attribute in both parse
	 * and build.
	 */
	private static final String TYPE_CHOOSEEVENTOPTION = "ChooseEventOption";

	public ResponseScrChooseEventOption() {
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
		setType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_CHOOSEEVENTOPTION);
		// Succeeds exactly when the message carried a refID.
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
		jdfResponse.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_CHOOSEEVENTOPTION);
		
		return true;
	}

	/**
	 * <br>必須要素が設定されているかどうかチェック。<br>
	 */
	public boolean isValid() {
		// The refID is the only required value, so an object with no refID is rejected by both
		// parse and build.
		return (null == getRefID()) ? false : true;
	}
}
