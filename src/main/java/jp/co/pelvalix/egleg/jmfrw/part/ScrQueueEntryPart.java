/*
 * Maps a QueueEntry element in the Scr namespace to three required string fields: QueueEntryID,
 * QueueEntryPartID and Status. parse copies all three attributes and returns isValid. build
 * returns false without touching the parent unless all three are non-null; otherwise it appends
 * the prefixed child and writes every attribute.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * ScreenIm拡張MessageのQueueEntry要素を表すクラスです。<br>
 * なお、メンバ毎の意味、用途や制約に関しては(詳細)実装仕様書
 * のおんの要素を参照ください。
 */
public class ScrQueueEntryPart extends PartElement {

	/**
	 * Local name that build prefixes with the Scr namespace prefix and a colon.
	 */
	private static final String ELEMENT_NAME = "QueueEntry";

	private static final String ATTRIBUTE_QUEUEENTRYID = "QueueEntryID";
	private static final String ATTRIBUTE_QUEUEENTRYPARTID = "QueueEntryPartID";
	private static final String ATTRIBUTE_STATUS = "Status";
	
	private String mQueueEntryID;
	private String mQueueEntryPartID;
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

	public String getQueueEntryPartID() {

		return mQueueEntryPartID;
	}

	public void setQueueEntryPartID(String queueEntryPartID) {

		mQueueEntryPartID = queueEntryPartID;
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

		// All three fields are replaced on each call, so values set earlier through the setters
		// are lost.
		this.mQueueEntryID = element.GetAttribute(ATTRIBUTE_QUEUEENTRYID);
		this.mQueueEntryPartID = element.GetAttribute(ATTRIBUTE_QUEUEENTRYPARTID);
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

		// Validation comes before AppendElement, so a failing build adds nothing to partElement.
		if (!this.isValid())
			return false;

		KElement queueEntryElement = partElement.AppendElement(JMFUtility
				.getScrNamespacePrefix()
				+ ":" + ScrQueueEntryPart.getElementName(), JMFUtility
				.getScrNamespaceURI());

		// @QueuEntryIDを設定
		queueEntryElement.AppendAttribute(ATTRIBUTE_QUEUEENTRYID, this.mQueueEntryID);

		// @QueuEntryPartIDを設定
		queueEntryElement.AppendAttribute(ATTRIBUTE_QUEUEENTRYPARTID, this.mQueueEntryPartID);

		// @Statusを設定
		queueEntryElement.AppendAttribute(ATTRIBUTE_STATUS, this.mStatus);

		return true;
	}

	/**
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#isValid()
	 */
	public boolean isValid() {

		// Every attribute build writes is checked here, because build has no null checks of its
		// own. For example, ID "q1" and part "p1" with a null Status returns false and nothing is
		// written.
		if (null == this.mQueueEntryID || null == this.mQueueEntryPartID
				|| null == this.mStatus)
			return false;

		return true;
	}
}
