/*
 * Maps a Progress element in the Scr namespace to and from three string fields: QueueEntryID and
 * Status are required, and ApprovalKey is optional. parse fills all three fields from the
 * element's attributes and then reports isValid. build checks isValid first and only then appends
 * a prefixed child to the given parent and writes the attributes, so an invalid object leaves the
 * parent untouched.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * ScreenIm拡張MessageのProgress要素を表すクラスです。<br>
 * なお、メンバ毎の意味、用途や制約に関しては(詳細)実装仕様書
 * のおんの要素を参照ください。
 */
public class ScrProgress extends PartElement {

	/**
	 * Local name only; build puts the Scr namespace prefix and a colon in front of it.
	 */
	private static final String ELEMENT_NAME = "Progress";
	
	private static final String ATTRIBUTE_QUEUEENTRYID = "QueueEntryID";
	private static final String ATTRIBUTE_APPROVALKEY = "ApprovalKey";
	private static final String ATTRIBUTE_STATUS = "Status";

	private String mQueueEntryID;
	private String mApprovalKey;
	private String mStatus;

	public static String getElementName() {
		
		return ELEMENT_NAME;
	}

	public static String getNamespaceURI() {

		return JMFUtility.getScrNamespaceURI();
	}

	public String getQueueEntryID() {

		return mQueueEntryID;
	}

	public void setQueueEntryID(String queueEntryID) {

		mQueueEntryID = queueEntryID;
	}

	public String getApprovalKey() {
		
		return mApprovalKey;
	}

	public void setApprovalKey(String approvalKey) {
	
		mApprovalKey = approvalKey;
	}

	public String getStatus() {

		return mStatus;
	}

	public void setStatus(String status) {

		mStatus = status;
	}

	/**
	 * element要素からパラメータを設定します。
	 * 
	 * @param element 解析対象のDOM要素
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#parse(com.heidelberg.JDFLib.core.KElement)
	 */
	public boolean parse(KElement element) {

		// Each field is overwritten on every call, so values set earlier through the setters do
		// not survive a parse.
		this.mQueueEntryID = element.GetAttribute(ATTRIBUTE_QUEUEENTRYID);
		this.mApprovalKey = element.GetAttribute(ATTRIBUTE_APPROVALKEY);
		this.mStatus = element.GetAttribute(ATTRIBUTE_STATUS);

		return isValid();
	}

	/**
	 * 設定されているパラメータでpartElementからDOM要素を生成します。
	 * 
	 * @param partElement DOM要素親オブジェクト
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#build(com.heidelberg.JDFLib.core.KElement)
	 */
	public boolean build(KElement partElement) {

		// Validation runs before AppendElement, so a false result never leaves an empty Progress
		// child behind in partElement.
		if (!this.isValid())
			return false;

		KElement progressElement = partElement.AppendElement(JMFUtility
				.getScrNamespacePrefix()
				+ ":" + ScrProgress.getElementName(), JMFUtility
				.getScrNamespaceURI());

		// @QueuEntryIDを設定
		progressElement.AppendAttribute(ATTRIBUTE_QUEUEENTRYID, this.mQueueEntryID);

		// @ApprovalKeyを設定(nullでない場合のみ設定)
		if (null != this.mApprovalKey)
			progressElement.AppendAttribute(ATTRIBUTE_APPROVALKEY, this.mApprovalKey);

		// @Statusを設定
		progressElement.AppendAttribute(ATTRIBUTE_STATUS, this.mStatus);

		return true;
	}

	/**
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#isValid()
	 */
	public boolean isValid() {

		// ApprovalKey is not checked because build omits it when it is null. QueueEntryID and
		// Status are written with no null check of their own, so both must be present: ID "q1"
		// with a null Status returns false and nothing is written.
		if (null == this.mQueueEntryID || null == this.mStatus)
			return false;

		return true;
	}
}
