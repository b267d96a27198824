/*
 * Holds the DeviceID, JobID and JobPartID of a NotificationFilter element and copies them to and
 * from a JDF KElement. parse overwrites all three fields from the element's attributes. build
 * appends a NotificationFilter child to a JMF message. Each succeeds only when isValid finds all
 * three fields non-null.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.jmf.JDFMessage;

/**
 * Notificationで通知するJDFメッセージの対象を指定するパーツ
 *
 */
public class NotificationFilter extends PartElement {
	/**
	 *  NotificationFilterのエレメント名を表す定数
	 */
	private static final String ELEMENT_NAME = "NotificationFilter";
	
	/**
	 *  DeviceID属性
	 */
	private static final String ATTRIBUTE_DEVICEID = "DeviceID";
	
	/**
	 *  JobID属性
	 */
	private static final String ATTRIBUTE_JOBID = "JobID";
	
	/**
	 *  JobPartID属性
	 */
	private static final String ATTRIBUTE_JOBPARTID = "JobPartID";

	/**
	 *  デバイスID
	 */
	private String mDeviceID;
	
	/**
	 *  ジョブID
	 */
	private String mJobID;
	
	/**
	 *  ジョブパートID
	 */
	private String mJobPartID;
	
	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#getElementName()
	 */
	public static String getElementName() {
		return ELEMENT_NAME;
	}
	
	
	/**
	 * @return mDeviceID DeviceID
	 */
	public String getDeviceID() {
		return mDeviceID;
	}

	
	/**
	 * @param mDeviceID DeviceID
	 */
	public void setDeviceID(String mDeviceID) {
		this.mDeviceID = mDeviceID;
	}

	
	/**
	 * @return mJobID ジョブID
	 */
	public String getJobID() {
		return mJobID;
	}

	
	/**
	 * @param mJobID ジョブID
	 */
	public void setJobID(String mJobID) {
		this.mJobID = mJobID;
	}

	
	/**
	 * @return mJobPartID ジョブパートID
	 */
	public String getJobPartID() {
		return mJobPartID;
	}

	
	/**
	 * @param mJobPartID ジョブパートID
	 */
	public void setJobPartID(String mJobPartID) {
		this.mJobPartID = mJobPartID;
	}

	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#parse(com.heidelberg.JDFLib.core.KElement)
	 */
	public boolean parse(KElement element) {
		// All three fields are replaced on every parse, with no check for whether each attribute
		// is present.
		this.mDeviceID = element.GetAttribute(ATTRIBUTE_DEVICEID);
		this.mJobID = element.GetAttribute(ATTRIBUTE_JOBID);
		this.mJobPartID = element.GetAttribute(ATTRIBUTE_JOBPARTID);
		
		return this.isValid();
	}

	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#build(com.heidelberg.JDFLib.core.KElement)
	 */
	public boolean build(KElement messageElement) {
		// Refuses to build when any field is null, so the three attributes are always written
		// together.
		if (!this.isValid()) {
			return false;
		}
		final JDFMessage jdfMessage = new JDFMessage(messageElement);
		final KElement filterElement = jdfMessage.AppendElement(ELEMENT_NAME);
		
		// DeviceIDアトリビュート
		filterElement.AppendAttribute(ATTRIBUTE_DEVICEID, this.mDeviceID);
		// JobIDアトリビュート
		filterElement.AppendAttribute(ATTRIBUTE_JOBID, this.mJobID);
		// JobPartIDアトリビュート
		filterElement.AppendAttribute(ATTRIBUTE_JOBPARTID, this.mJobPartID);
				
		return true;
	}

	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#isValid()
	 */
	public boolean isValid() {
		// Every field is required, so setting only DeviceID and JobID still leaves the filter
		// invalid.
		if ((null != this.mDeviceID) && (null != this.mJobID) && (null != this.mJobPartID)) {
			return true;
		} else {
			return false;
		}
	}

}
