/*
 * Handles the Response to a ClearErrorEvents command, which has no child elements. parse reads the
 * ID, refID and return code from a JDFMessage and sets a type from the SCR prefix and
 * ClearErrorEvents. build appends a Response carrying the same values to a JDFJMF. isValid returns
 * true unconditionally, so neither path can fail on missing fields.
 */
package jp.co.pelvalix.egleg.jmfrw.response;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFResponse;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * ClearErrorEventsコマンドに関するResponseクラス
 *
 */
public class ResponseScrClearErrorEvents extends Response {
	/** Typeの固定値 */
	private static final String TYPE_CLEARERROREVENTS = "ClearErrorEvents";
	
	/**
	 * コンストラクタ
	 */
	public ResponseScrClearErrorEvents() {
	}
	
	/**
	 * JDFMessageからResponseを解析します。
	 * @param jdfMessage JDFMessage
	 * @return 成否
	 */
	public boolean parse(JDFMessage jdfMessage) {
		JDFResponse jdfResponse = new JDFResponse(jdfMessage);
		// Only the ID, refID, return code and type are taken from the message; no child elements
		// are read.
		setID(jdfResponse.GetID());
		setRefID(jdfResponse.GetrefID());
		setReturnCode(jdfResponse.GetReturnCode());
		setType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_CLEARERROREVENTS);
		
		return isValid();
	}
	
	/**
	 * Responseのメッセージを作成します。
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
		// The type is the SCR prefix, a colon and ClearErrorEvents, matching what parse sets.
		jdfResponse.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_CLEARERROREVENTS);
		jdfResponse.SetReturnCode(getReturnCode());
		
		return true;
	}
	
	/**
	 * 必須要素が設定されているかどうかチェック。<br>
	 * 「必須要素」は必須属性とRootだけなの何もなければtrueをかえします。
	 */
	public boolean isValid() {
		// Because this always returns true, build appends a response even when no refID was ever
		// set, and parse reports success for any message.
		return true;
	}
}
