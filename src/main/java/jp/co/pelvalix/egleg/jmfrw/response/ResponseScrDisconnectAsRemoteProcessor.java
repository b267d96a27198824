/*
 * Converts the Response to a DisconnectAsRemoteProcessor command between a JDFMessage and this
 * object. parse copies the ID, refID and return code and sets a type from the SCR prefix and the
 * command name. build appends a Response with the same values to a JDFJMF. isValid gates both
 * paths on the presence of a refID.
 */
package jp.co.pelvalix.egleg.jmfrw.response;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFResponse;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * DisconnectAsRemoteProcessorコマンドに関するResponseクラス
 *
 */
public class ResponseScrDisconnectAsRemoteProcessor extends Response {
	/** Typeの固定値 */
	private static final String TYPE_DISCONNECT_AS_REMOTE_PROCESSOR = "DisconnectAsRemoteProcessor";
	
	/**
	 * コンストラクタ
	 */
	public ResponseScrDisconnectAsRemoteProcessor() {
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
		// The char colon is concatenated after a String, so it yields the text
		// prefix:DisconnectAsRemoteProcessor, the same form used by build.
		setType(JMFUtility.getScrNamespacePrefix() + ':' + TYPE_DISCONNECT_AS_REMOTE_PROCESSOR);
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
		jdfResponse.SetType(JMFUtility.getScrNamespacePrefix() + ':' + TYPE_DISCONNECT_AS_REMOTE_PROCESSOR);
		
		// No child elements exist for this response, so success depends only on the isValid check
		// above.
		return true;
	}

	/**
	 * <br>必須要素が設定されているかどうかチェック。<br>
	 * RefIDの有無で判断
	 */
	public boolean isValid() {
		// A missing refID is the only condition that rejects this response.
		return (null == getRefID()) ? false : true;
	}
}
