/*
 * Maps a QueueEntryProcessStatus element in the Scr namespace to six required string attributes
 * and one optional integer, TaskAmount; the class name and the element name differ. parse copies
 * the six strings, converts TaskAmount when it is present, and returns isValid. build returns
 * false unless all six strings are set; it then appends the prefixed child, writes the six
 * attributes, and adds TaskAmount only when it holds a value. An unset TaskAmount is kept as a
 * null Integer, which getTaskAmount reports as -1 and isSetTaskAmount as false.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

public class ScrQueueEntryProcess extends PartElement {

	/**
	 * This is the name build writes with the Scr prefix, and the one to match when looking up the
	 * element, not the class name.
	 */
	private static final String ELEMENT_NAME = "QueueEntryProcessStatus";

	// 属性キー
	private static final String ATTRIBUTE_QUEUEENTRYID = "QueueEntryID";
	private static final String ATTRIBUTE_PROCESSJOBID = "ProcessJobID";
	private static final String ATTRIBUTE_PROCESSID = "ProcessID";
	private static final String ATTRIBUTE_STATUS = "Status";
	private static final String ATTRIBUTE_TYPE = "Type";
	private static final String ATTRIBUTE_SUBTYPE = "SubType";
	private static final String ATTRIBUTE_TASKAMOUNT = "TaskAmount";

	// 各パラメータ
	private String mQueueEntryID;
	private String mProcessJobID;
	private String mProcessID;
	private String mStatus;
	private String mType;
	private String mSubType;
	/**
	 * Held as an Integer so that null can mean absent; build then leaves the attribute out.
	 */
	private Integer mTaskAmount;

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

	public String getProcessJobID() {

		return mProcessJobID;
	}

	public void setProcessJobID(String processJobID) {

		mProcessJobID = processJobID;
	}

	public String getProcessID() {

		return mProcessID;
	}

	public void setProcessID(String processID) {

		mProcessID = processID;
	}

	public String getStatus() {

		return mStatus;
	}

	public void setStatus(String status) {

		mStatus = status;
	}

	public String getType() {

		return mType;
	}

	public void setType(String type) {

		mType = type;
	}

	public String getSubType() {

		return mSubType;
	}

	public void setSubType(String subType) {

		mSubType = subType;
	}

	public int getTaskAmount() {

		// setTaskAmount(-1) also yields -1, so isSetTaskAmount, not this value, tells whether an
		// amount exists.
		return (null == mTaskAmount) ? -1 : mTaskAmount.intValue();
	}

	public void setTaskAmount(int taskAmount) {

		mTaskAmount = new Integer(taskAmount);
	}

	public boolean isSetTaskAmount() {
		return null != mTaskAmount;
	}

	/**
	 * element要素からパラメータを設定します。
	 * 
	 * @param element 解析対象の要素
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#parse(com.heidelberg.JDFLib.core.KElement)
	 */
	public boolean parse(KElement element) {

		this.mQueueEntryID = element.GetAttribute(ATTRIBUTE_QUEUEENTRYID);
		this.mProcessJobID = element.GetAttribute(ATTRIBUTE_PROCESSJOBID);
		this.mProcessID = element.GetAttribute(ATTRIBUTE_PROCESSID);
		this.mStatus = element.GetAttribute(ATTRIBUTE_STATUS);
		this.mType = element.GetAttribute(ATTRIBUTE_TYPE);
		this.mSubType = element.GetAttribute(ATTRIBUTE_SUBTYPE);
		// Only a present attribute is converted; an absent one leaves the field as it was, which
		// is null on a fresh object.
		if (element.HasAttribute(ATTRIBUTE_TASKAMOUNT)) {
			try {
				// Integer(String) accepts only a decimal int, so "12" gives 12 and "-3" gives -3.
				// "1.5", "12 " or a value beyond int range throws NumberFormatException, which is
				// ignored: the field keeps its previous value, and parse still succeeds if the six
				// strings are present.
				this.mTaskAmount = new Integer(element.GetAttribute(ATTRIBUTE_TASKAMOUNT));
			} catch (NumberFormatException e) {
				// 例外発生時は何もしない
			}
		}

		return this.isValid();
	}

	/**
	 * 設定されたオブジェクトからDOM要素を生成します。
	 * 
	 * @param partElement DOM要素親オブジェクト
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#build(com.heidelberg.JDFLib.core.KElement)
	 */
	public boolean build(KElement partElement) {

		if (!this.isValid())
			return false;

		KElement queueEntryProcessStatusElement = partElement.AppendElement(
				JMFUtility.getScrNamespacePrefix() + ":"
						+ ScrQueueEntryProcess.getElementName(), JMFUtility
						.getScrNamespaceURI());

		// @QuueEntryIDを設定
		queueEntryProcessStatusElement.AppendAttribute(ATTRIBUTE_QUEUEENTRYID, this.mQueueEntryID);

		// @ProcessJobIDを設定
		queueEntryProcessStatusElement.AppendAttribute(ATTRIBUTE_PROCESSJOBID, this.mProcessJobID);

		// @ProcessIDを設定
		queueEntryProcessStatusElement.AppendAttribute(ATTRIBUTE_PROCESSID, this.mProcessID);

		// @Statusを設定
		queueEntryProcessStatusElement.AppendAttribute(ATTRIBUTE_STATUS, this.mStatus);

		// @Typeを設定
		queueEntryProcessStatusElement.AppendAttribute(ATTRIBUTE_TYPE, this.mType);

		// @SubTypeを設定
		queueEntryProcessStatusElement.AppendAttribute(ATTRIBUTE_SUBTYPE, this.mSubType);

		// @TaskAmountを設定(nullでない場合のみ設定)
		if (null != this.mTaskAmount)
			queueEntryProcessStatusElement.AppendAttribute(ATTRIBUTE_TASKAMOUNT, this.mTaskAmount.toString());

		return true;
	}

	/**
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#isValid()
	 */
	public boolean isValid() {

		// TaskAmount is not required. For example, all six strings set with no TaskAmount is
		// valid, and build then writes exactly six attributes.
		if (null == this.mQueueEntryID || null == this.mProcessJobID
				|| null == this.mProcessID || null == this.mStatus
				|| null == this.mType || null == this.mSubType)
			return false;

		return true;
	}
}
