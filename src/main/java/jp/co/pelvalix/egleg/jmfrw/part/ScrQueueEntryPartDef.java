/*
 * Maps a QueueEntryPartDef element in the Scr namespace to two required strings, QueueEntryID and
 * QueueEntryPartID. parse copies both attributes and returns isValid. build checks isValid before
 * appending the prefixed child and then writes both attributes, so a false return means the parent
 * was not changed.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * ScreenIM拡張MessageのQueueEntryPartDef要素を表すクラスです。<br>
 */
public class ScrQueueEntryPartDef extends PartElement {

	private static final String ELEMENT_NAME = "QueueEntryPartDef";

	// 属性キー
	private static final String ATTRIBUTE_QUEUEENTRYID = "QueueEntryID";
	private static final String ATTRIBUTE_QUEUEENTRYPARTID = "QueueEntryPartID";

	// パラメータ
	private String mQueueEntryID;
	private String mQueueEntryPartID;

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

	/**
	 * element要素からパラメータを設定します。
	 * 
	 * @param element 解析対象の要素
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#parse(com.heidelberg.JDFLib.core.KElement)
	 */
	public boolean parse(KElement element) {

		// Both fields are overwritten on every parse, which discards values set earlier through
		// the setters.
		this.mQueueEntryID = element.GetAttribute(ATTRIBUTE_QUEUEENTRYID);
		this.mQueueEntryPartID = element.GetAttribute(ATTRIBUTE_QUEUEENTRYPARTID);

		return this.isValid();
	}

	/**
	 * 設定されているパラメータでpartElementからDOM要素を生成します。
	 * 
	 * @param partElement DOM要素親オブジェクト
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#build(com.heidelberg.JDFLib.core.KElement)
	 */
	public boolean build(KElement partElement) {

		// Checked before any element is appended, so a failure leaves partElement exactly as it
		// was.
		if (!this.isValid())
			return false;

		KElement queueEntryPartDefElement = partElement.AppendElement(
				JMFUtility.getScrNamespacePrefix() + ":"
						+ ScrQueueEntryPartDef.getElementName(), JMFUtility
						.getScrNamespaceURI());

		// @QueueEntryIDを設定
		queueEntryPartDefElement.AppendAttribute(ATTRIBUTE_QUEUEENTRYID, this.mQueueEntryID);

		// @QueueEntryPartIDを設定
		queueEntryPartDefElement.AppendAttribute(ATTRIBUTE_QUEUEENTRYPARTID, this.mQueueEntryPartID);

		return true;
	}

	/**
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#isValid()
	 */
	public boolean isValid() {

		// Both IDs must be present because build writes them without further checks; if either is
		// missing, parse and build both fail.
		if (null == this.mQueueEntryID || null == this.mQueueEntryPartID)
			return false;

		return true;
	}
}
