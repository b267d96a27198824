/*
 * Reads and writes the Response to an ApproveProgress command in the SCR namespace. parse fills
 * the common fields from a JDFMessage, builds a type from the SCR prefix and ApproveProgress, and
 * parses the namespaced ScrProgress child into mScrProgress. build appends a Response to a JDFJMF
 * and delegates the child element to ScrProgress.build. isValid ties them together by requiring
 * both a refID and an ScrProgress.
 */
package jp.co.pelvalix.egleg.jmfrw.response;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFResponse;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.ScrProgress;

/**
 * ApproveProgress(Apprue/Reject)コマンドに対するResponse。<br>
 * SCR(Screen collaborative Review) .
 */
public class ResponseScrApproveProgress extends Response {
	/** Typeの固定値 */
	private static final String TYPE_APPROVEPROGRESS = "ApproveProgress";

	/** ScrProgress */
	private ScrProgress mScrProgress;
	
	/**
	 * コンストラクタ
	 */
	public ResponseScrApproveProgress() {
	}
	
	/**
	 * mScrProgressを取得します。
	 * @return mScrProgress
	 */
	public ScrProgress getScrProgress() {
		return mScrProgress;
	}
	
	/**
	 * mScrProgressを設定します。
	 * @param scrProgress mScrProgress
	 */
	public void setScrProgress(ScrProgress scrProgress) {
		this.mScrProgress = scrProgress;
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
		// The type is the SCR prefix from JMFUtility, a colon, then ApproveProgress; for a prefix
		// P this gives P:ApproveProgress.
		setType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_APPROVEPROGRESS);
		mScrProgress = new ScrProgress();
		// The child is looked up by both element name and namespace URI, so an element with the
		// right name in another namespace does not match.
		KElement child = jdfResponse.GetChildByTagName(
				ScrProgress.getElementName(), ScrProgress.getNamespaceURI());
		// Whatever the lookup returned, including no element, is handed to ScrProgress.parse,
		// which decides success.
		if (!mScrProgress.parse(child)) {
			return false;
		}
		return isValid();
	}

	/**
	 * Responseのjdfメッセージにデータを与えるメソッド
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
		jdfResponse.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_APPROVEPROGRESS);
		
		// isValid has guaranteed mScrProgress is non-null, so its build result becomes the result
		// of this method.
		return mScrProgress.build(jdfResponse);
	}

	/**
	 * RefID,ScrProgressが必須要素なのでそこが存在するかどうか
	 */
	public boolean isValid() {
		return ((null == getRefID()) 
				|| (null == mScrProgress)) ? false : true;
	}
}
