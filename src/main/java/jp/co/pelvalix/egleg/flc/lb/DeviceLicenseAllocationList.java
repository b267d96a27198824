/*
 * Keeps allocations in insertion order and clears a host's entries either wholly or task by task.
 * Each clearing method returns the affected device IDs so callers know which devices changed.
 */
package jp.co.pelvalix.egleg.flc.lb;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.pelvalix.egleg.flc.dev.TaskEntryPK;

/**
 * Load分散デバイスのタスク状態リストクラスです。
 * 
 */
public class DeviceLicenseAllocationList {

	private String mDeviceName;
	private List<DeviceLicenseAllocation> mDeviceLicenseAllocationList;

	public DeviceLicenseAllocationList() {
		mDeviceLicenseAllocationList = new ArrayList<DeviceLicenseAllocation>();
	}

	/**
	 * Returns a new array on each call, but its elements are the stored allocations themselves.
	 */
	public DeviceLicenseAllocation[] getDeviceLicenseAllocationArray() {
		return mDeviceLicenseAllocationList
				.toArray(new DeviceLicenseAllocation[0]);
	}

	public void addDeviceLicenseAllocation(DeviceLicenseAllocation dla) {
		this.mDeviceLicenseAllocationList.add(dla);
	}

	// 指定Hostの割り当てを削除し、該当デバイスIDの一覧を返す
	public List<String> removeExpiredDeviceLicenseAllocation(String host) {
		List<String> deviceIdList = new ArrayList<String>();
		// Hosts compare case-insensitively and each ID is listed once. For example, with dev1 on
		// HostA and on hosta plus dev2 on HostB, removing hosta returns [dev1] and keeps the HostB
		// entry.
		Iterator<DeviceLicenseAllocation> dlaIt = this.mDeviceLicenseAllocationList.iterator();
		while (dlaIt.hasNext()) {
			DeviceLicenseAllocation dla = dlaIt.next();
			if (dla.getHost().equalsIgnoreCase(host)) {
				if (!deviceIdList.contains(dla.getDeviceID())) {
					deviceIdList.add(dla.getDeviceID());
				}
				dlaIt.remove();
			}
		}
		return deviceIdList;
	}

	// 指定Hostの割り当てから期限切れタスクを削除し、該当デバイスIDの一覧を返す
	public List<String> removeExpiredTaskLicenseAllocationOfDevice(String host,
			List<TaskEntryPK> expiredTaskList) {
		// Allocations stay in the list, and an ID is repeated if several matching allocations
		// share it.
		List<String> deviceIdList = new ArrayList<String>();
		for (DeviceLicenseAllocation dla : this.mDeviceLicenseAllocationList) {
			if (dla.getHost().equalsIgnoreCase(host)) {
				deviceIdList.add(dla.getDeviceID());
				dla.removeExpiredTask(expiredTaskList);
			}
		}
		return deviceIdList;
	}
}
