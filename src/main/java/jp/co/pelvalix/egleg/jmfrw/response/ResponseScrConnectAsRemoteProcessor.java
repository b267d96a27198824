/*
 * Maps the Response to a ConnectAsRemoteProcessor command between a JDFMessage and this object.
 * parse copies the ID, refID and return code and sets a type from the SCR prefix and the command
 * name. build appends a Response with the same fields to a JDFJMF. Both paths require a refID
 * through isValid.
 */
package jp.co.pelvalix.egleg.jmfrw.response;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFResponse;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * ConnectAsRemoteProcessorコマンドに関するResponseクラス
 *
 */
public class ResponseScrConnectAsRemoteProcessor extends Response {
	/** Typeの固定値 */
	private static final String TYPE_CONNECT_AS_REMOTE_PROCESSOR = "ConnectAsRemoteProcessor";
	
	/**
	 * コンストラクタ
	 */
	public ResponseScrConnectAsRemoteProcessor() {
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
		// The colon is a char, but since the left operand is a String it is appended as text,
		// giving the same prefix:ConnectAsRemoteProcessor form as the other SCR responses.
		setType(JMFUtility.getScrNamespacePrefix() + ':' + TYPE_CONNECT_AS_REMOTE_PROCESSOR);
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
		jdfResponse.SetType(JMFUtility.getScrNamespacePrefix() + ':' + TYPE_CONNECT_AS_REMOTE_PROCESSOR);
		
		// No child content is written, so after the refID check the build cannot fail.
		return true;
	}

	/**
	 * <br>必須要素が設定されているかどうかチェック。<br>
	 * RefIDの有無で判断
	 */
	public boolean isValid() {
		// Only the refID is required; ID, return code and type do not affect validity.
		return (null == getRefID()) ? false : true;
	}
}
