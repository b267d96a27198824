/*
 * Holds a processing-manager status string and a map of status results; both fields are set and
 * read through plain accessors with no checks.
 */
package jp.co.pelvalix.egleg.cfw.chef;

import java.util.Map;

public class GetStatusJMFResults {
	private String mProcMngStatus;
	
	private Map mStatusJMFMap;

	public String getProcMngStatus() {
		return mProcMngStatus;
	}

	public void setProcMngStatus(String mProcMngStatus) {
		this.mProcMngStatus = mProcMngStatus;
	}

	public Map getStatusJMFMap() {
		return mStatusJMFMap;
	}

	public void setStatusJMFMap(Map mStatusJMFMap) {
		this.mStatusJMFMap = mStatusJMFMap;
	}
	
	

}
