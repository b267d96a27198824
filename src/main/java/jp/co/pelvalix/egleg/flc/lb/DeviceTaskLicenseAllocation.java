/*
 * Pairs a device name with its task list, and setters can replace either one. The list reference
 * is stored as given, so changes callers make through it show here too.
 */
package jp.co.pelvalix.egleg.flc.lb;

import java.util.List;

/**
 * Load分散デバイスのTASK状態クラスです。
 * 
 */
public class DeviceTaskLicenseAllocation {

	private String mDeviceName;
	private List<TaskEntry> mTaskList;

	public DeviceTaskLicenseAllocation(String deviceName,
			List<TaskEntry> taskList) {
		super();
		mDeviceName = deviceName;
		mTaskList = taskList;
	}

	public String getDeviceName() {
		return mDeviceName;
	}

	public void setDeviceName(String deviceName) {
		mDeviceName = deviceName;
	}

	public List<TaskEntry> getTaskList() {
		return mTaskList;
	}

	public void setTaskList(List<TaskEntry> taskList) {
		mTaskList = taskList;
	}
}
