/*
 * Holds six string attributes of a NotificationEquiosJobFilter element: JobID, JobName, JobRoot,
 * Operator, Target and NotifyURL. It converts them to and from a JDF KElement. parse reads all six
 * without checking whether each is present, overwriting any earlier values. build appends the
 * element to a JMF message with all six attributes. Both return the result of isValid, which
 * requires every field to be non-null.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.jmf.JDFMessage;

/**
 * Notificationで通知するJDFメッセージの対象を指定するパーツ
 *
 */
public class NotificationEquiosJobFilter extends PartElement {
	/**
	 *  NotificationEquiosJobFilterのエレメント名を表す定数
	 */
	private static final String ELEMENT_NAME = "NotificationEquiosJobFilter";
	
	/**
	 *  JobID属性
	 */
	private static final String ATTRIBUTE_JOBID = "JobID";
	
	/**
	 *  JobName属性
	 */
	private static final String ATTRIBUTE_JOBNAME = "JobName";
	
	/**
	 *  JobRoot属性
	 */
	private static final String ATTRIBUTE_JOBROOT = "JobRoot";
	
	/**
	 *  Operator属性
	 */
	private static final String ATTRIBUTE_OPERATOR = "Operator";
	
	/**
	 *  Target属性
	 */
	private static final String ATTRIBUTE_TARGET = "Target";
	
	/**
	 *  NotifyURL属性
	 */
	private static final String ATTRIBUTE_NOTIFYURL = "NotifyURL";

	/**
	 *  ジョブID
	 */
	private String mJobID;
	
	/**
	 *  ジョブ名
	 */
	private String mJobName;
	
	/**
	 *  ジョブルート
	 */
	private String mJobRoot;
	
	/**
	 * 依頼元ユーザID
	 */
	private String mOperator;
	
	/**
	 * 依頼元のID
	 */
	private String mTarget;
	
	/**
	 * 通知先URL
	 */
	private String mNotifyURL;
	
	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#getElementName()
	 */
	public static String getElementName() {
		// Static, so callers can get the element name without an instance.
		return ELEMENT_NAME;
	}
		
	/**
	 * @return mJobID ジョブID
	 */
	public String getJobID() {
		return mJobID;
	}
	
	/**
	 * @param jobID ジョブID
	 */
	public void setJobID(String jobID) {
		this.mJobID = jobID;
	}
	
	
	/**
	 * @return mJobName ジョブ名
	 */
	public String getJobName() {
		return mJobName;
	}

	
	/**
	 * @param mJobName ジョブ名
	 */
	public void setJobName(String mJobName) {
		this.mJobName = mJobName;
	}
	
	/**
	 * @return mJobRoot ジョブルート
	 */
	public String getJobRoot() {
		return mJobRoot;
	}

	
	/**
	 * @param mJobRoot ジョブルート
	 */
	public void setJobRoot(String mJobRoot) {
		this.mJobRoot = mJobRoot;
	}
	
	/**
	 * @return 依頼元ユーザID
	 */
	public String getOperator() {
		return mOperator;
	}
	
	/**
	 * @param mOperator 依頼元ユーザID
	 */
	public void setOperator(String mOperator) {
		this.mOperator = mOperator;
	}
		
	/**
	 * @return 依頼元のID
	 */
	public String getTarget() {
		return mTarget;
	}
	
	/**
	 * @param Target 依頼元のID
	 */
	public void setTarget(String Target) {
		this.mTarget = Target;
	}
	
	/**
	 * @return 通知先URL
	 */
	public String getNotifyURL() {
		return mNotifyURL;
	}
	
	/**
	 * @param NotifyURL 通知先URL
	 */
	public void setNotifyURL(String NotifyURL) {
		this.mNotifyURL = NotifyURL;
	}

	
	
	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#parse(com.heidelberg.JDFLib.core.KElement)
	 */
	public boolean parse(KElement element) {
		// Every field is overwritten on each parse whether or not its attribute is present, unlike
		// parts that check for each attribute first.
		this.mJobID = element.GetAttribute(ATTRIBUTE_JOBID);
		this.mJobName = element.GetAttribute(ATTRIBUTE_JOBNAME);
		this.mJobRoot = element.GetAttribute(ATTRIBUTE_JOBROOT);
		this.mOperator = element.GetAttribute(ATTRIBUTE_OPERATOR);
		this.mTarget = element.GetAttribute(ATTRIBUTE_TARGET);
		this.mNotifyURL = element.GetAttribute(ATTRIBUTE_NOTIFYURL);
		
		// The result depends only on whether all six values read are non-null.
		return this.isValid();
	}

	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#build(com.heidelberg.JDFLib.core.KElement)
	 */
	public boolean build(KElement messageElement) {
		// Building is refused unless all six fields are set, so no attribute is ever written with
		// a null value.
		if (!this.isValid()) {
			return false;
		}
		// The message element is wrapped as a JDFMessage, and the filter is appended to it as a
		// new child.
		final JDFMessage jdfMessage = new JDFMessage(messageElement);
		final KElement filterElement = jdfMessage.AppendElement(ELEMENT_NAME);
		
		// JobIDアトリビュート
		filterElement.AppendAttribute(ATTRIBUTE_JOBID, this.mJobID);
		// JobNameアトリビュート
		filterElement.AppendAttribute(ATTRIBUTE_JOBNAME, this.mJobName);
		// JobRootアトリビュート
		filterElement.AppendAttribute(ATTRIBUTE_JOBROOT, this.mJobRoot);
		// Operatorアトリビュート
		filterElement.AppendAttribute(ATTRIBUTE_OPERATOR, this.mOperator);
		// Targetアトリビュート
		filterElement.AppendAttribute(ATTRIBUTE_TARGET, this.mTarget);
		// NotifyURLアトリビュート
		filterElement.AppendAttribute(ATTRIBUTE_NOTIFYURL, this.mNotifyURL);
				
		return true;
	}

	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#isValid()
	 */
	public boolean isValid() {
		// All six fields are required. A single null, such as an unset NotifyURL, makes both parse
		// and build return false.
		if ((null != this.mJobID) && (null != this.mJobName) && (null != this.mJobRoot) && (null != this.mOperator) && (null != this.mTarget) && (null != this.mNotifyURL)) {
			return true;
		} else {
			return false;
		}
	}

}
