/*
 * Maps a ProgressParam element in the Scr namespace that carries a queue entry ID, a success flag,
 * and an optional approval key and approval unit. parse reads the attributes and returns isValid.
 * build writes nothing unless isValid holds; it then appends the prefixed child and writes the
 * attributes, skipping a null key or unit. isValid ties the key to the unit, so only the unit
 * ProcessJob may go without a key, and the static getters expose the three accepted unit values to
 * callers.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * ScreenIM拡張MessageのProgressParam要素を表すクラスです。<br>
 * 
 */
public class ScrProgressParam extends PartElement {

	private static final String ELEMENT_NAME = "ProgressParam";

	// 属性キー
	private static final String ATTRIBUTE_QUEUEENTRYID = "QueueEntryID";
	private static final String ATTRIBUTE_APPROVALKEY = "ApprovalKey";
	private static final String ATTRIBUTE_APPROVALUNIT = "ApprovalUnit";
	private static final String ATTRIBUTE_ISSUCCEED = "IsSucceed";

	// 定数
	private static final String APPROVALUNIT_PROCESSJOB = "ProcessJob";
	private static final String APPROVALUNIT_PROCESS = "Process";
	private static final String APPROVALUNIT_TASK = "Task";

	// 各パラメータ
	private String mQueueEntryID;
	private String mApprovalKey;
	private String mApprovalUnit;
	/**
	 * Kept as a Boolean rather than a boolean so that null can mean the flag was never set, which
	 * isValid rejects.
	 */
	private Boolean mIsSucceed;

	public static String getElementName() {

		return ELEMENT_NAME;
	}

	public static String getNamespaceURI() {

		return JMFUtility.getScrNamespaceURI();
	}

	public static String getApprovalUnitProcessJob() {

		return APPROVALUNIT_PROCESSJOB;
	}

	public static String getApprovalUnitProcess() {

		return APPROVALUNIT_PROCESS;
	}

	public static String getApprovalUnitTask() {

		return APPROVALUNIT_TASK;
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

	public String getApprovalUnit() {

		return mApprovalUnit;
	}
	
	public void setApprovalUnit(String approvalUnit) {

		mApprovalUnit = approvalUnit;
	}

	/**
	 * Returns false both when the flag is false and when it was never set, so callers cannot tell
	 * these apart here; only isValid sees the unset case.
	 */
	public boolean getIsSucceed() {

		if (null == mIsSucceed)
			return false;

		return mIsSucceed.booleanValue();
	}

	public void setIsSucceed(boolean isSucceed) {

		mIsSucceed = new Boolean(isSucceed);
	}

	/**
	 * element要素からパラメータを設定します。
	 * 
	 * @param element 解析対象のDOM要素
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#parse(com.heidelberg.JDFLib.core.KElement)
	 */
	public boolean parse(KElement element) {

		String isSucceeded = element.GetAttribute(ATTRIBUTE_ISSUCCEED);

		this.mQueueEntryID = element.GetAttribute(ATTRIBUTE_QUEUEENTRYID);
		// new Boolean(String) gives true only for "true" in any letter case. Any other value that
		// is present, such as "yes" or "1", becomes false rather than null, so it passes
		// validation as a failure flag.
		this.mIsSucceed = (null == isSucceeded) ? null : new Boolean(
				isSucceeded);

		// The key and unit are overwritten only when their attribute is present. On an object
		// reused for a second parse, a value from the first call stays when the new element lacks
		// that attribute.
		if (element.HasAttribute(ATTRIBUTE_APPROVALKEY))
		  this.mApprovalKey = element.GetAttribute(ATTRIBUTE_APPROVALKEY);

		if (element.HasAttribute(ATTRIBUTE_APPROVALUNIT))
		  this.mApprovalUnit = element.GetAttribute(ATTRIBUTE_APPROVALUNIT);

		return this.isValid();
	}

	/**
	 * 設定されているパラメータでpartElementからDOM要素を生成します。
	 * 
	 * @param partElement DOM要素親オブジェクト
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#build(com.heidelberg.JDFLib.core.KElement)
	 */
	public boolean build(KElement partElement) {

		if (!this.isValid())
			return false;

		KElement progressParamElement = partElement.AppendElement(
				JMFUtility.getScrNamespacePrefix() + ":"
						+ ScrProgressParam.getElementName(), JMFUtility
						.getScrNamespaceURI());

		// @QueuEntryIDを設定
		progressParamElement.AppendAttribute(ATTRIBUTE_QUEUEENTRYID, this.mQueueEntryID);

		// @ApprovalKeyを設定(nullでない場合のみ設定)
		if (null != this.mApprovalKey)
			progressParamElement.AppendAttribute(ATTRIBUTE_APPROVALKEY, this.mApprovalKey);

		// @ApprovalUnitを設定(nullでない場合のみ設定)
		if (null != this.mApprovalUnit)
			progressParamElement.AppendAttribute(ATTRIBUTE_APPROVALUNIT, this.mApprovalUnit);

		// @IsSucceedを設定
		progressParamElement.AppendAttribute(ATTRIBUTE_ISSUCCEED, this.mIsSucceed.toString());

		return true;
	}

	/**
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#isValid()
	 */
	public boolean isValid() {

		// Both required fields are checked first, so a missing ID or flag fails before the unit
		// rules are looked at.
		if (null == this.mQueueEntryID || null == this.mIsSucceed)
			return false;

		// Worked cases, all with ID "q1" and a flag set: unit "ProcessJob" passes with no key;
		// unit "Task" with a null key fails; a null unit with key "k" passes; any other unit, such
		// as "Job", fails whatever the key.
		if (ScrProgressParam.APPROVALUNIT_PROCESSJOB.equals(this.mApprovalUnit))
				return true;
		else {
			if (null != this.mApprovalUnit
				 && !ScrProgressParam.APPROVALUNIT_PROCESS.equals(this.mApprovalUnit)
				 && !ScrProgressParam.APPROVALUNIT_TASK.equals(this.mApprovalUnit))
				  return false;
			else if (null == this.mApprovalKey)
			  return false;
		}

		return true;
	}
}
