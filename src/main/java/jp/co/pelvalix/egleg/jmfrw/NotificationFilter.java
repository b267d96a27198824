/*
 * Holds the device, job and job-part IDs of a NotificationFilter and moves them to and from a
 * JDFSignal. Writing appends a filter only when all three IDs are set.
 */
package jp.co.pelvalix.egleg.jmfrw;

import com.heidelberg.JDFLib.jmf.JDFSignal;
import com.heidelberg.JDFLib.resource.process.JDFNotificationFilter;

public class NotificationFilter {
	private String mDeviceID;
	private String mJobID;
	private String mJobPartID;

	public NotificationFilter() {
		super();
	}

	public String getDeviceID() {
		return mDeviceID;
	}

	public void setDeviceID(String deviceID) {
		this.mDeviceID = deviceID;
	}

	public String getJobID() {
		return mJobID;
	}

	public void setJobID(String jobID) {
		this.mJobID = jobID;
	}

	public String getJobPartID() {
		return mJobPartID;
	}

	public void setJobPartID(String jobPartID) {
		this.mJobPartID = jobPartID;
	}
	
	public boolean isSetRequiredProperties() {
		if (null == mDeviceID) {
			return false;
		}
		if (null == mJobID) {
			return false;
		}
		if (null == mJobPartID) {
			return false;
		}
		return true;
	}

	/**
	 * Returns false and appends nothing unless all three IDs are non-null.
	 */
	public boolean setToJDFSignal(JDFSignal inSignal) {
		if (! isSetRequiredProperties()) {
			return false;
		}
		JDFNotificationFilter tJDFNotificationFilter = inSignal.AppendNotificationFilter();
		tJDFNotificationFilter.SetDeviceID(mDeviceID);
		tJDFNotificationFilter.SetJobID(mJobID);
		tJDFNotificationFilter.SetJobPartID(mJobPartID);
		return true;
	}

	public void setByJDFSignal(JDFSignal inSignal) {
		// Reads only the first filter; if there is none, the fields keep their current values.
		JDFNotificationFilter tJDFNotificationFilter = inSignal.GetNotificationFilter(0);
		if (null == tJDFNotificationFilter) {
			return;
		}
		mDeviceID = tJDFNotificationFilter.GetDeviceID();
		mJobID = tJDFNotificationFilter.GetJobID();
		mJobPartID = tJDFNotificationFilter.GetJobPartID();
	}
}
