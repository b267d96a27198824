/*
 * Records one device's allocation on a host. It keeps the device's task list, its allocated and
 * licensed flags, the priority of its assigned server, and a count of same-type tasks running on
 * that host. clone copies the task list entry by entry, and removeExpiredTask prunes tasks
 * matching expired keys in place.
 */
package jp.co.pelvalix.egleg.flc.lb;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.pelvalix.egleg.flc.dev.TaskEntryPK;

/**
 * Load分散デバイスのタスク状態クラスです。
 * 
 */
public class DeviceLicenseAllocation implements Cloneable {

	private String mHost;
	private String mDeviceID;
	private boolean mIsAllocated = false;
	private boolean mIsLicensed = false;
	private List<TaskEntry> mTaskList;
	private int mExecutingTaskOfHost = 0; // 同一hostで同一タイプのタスクの実行数
	private Integer mServerPriority; // このdeviceに割り当てされたserverに対するpriority

	public DeviceLicenseAllocation(String host, String deviceID,
			List<TaskEntry> taskList) {
		super();
		mHost = host;
		mDeviceID = deviceID;
		mTaskList = taskList;
	}

	public String getHost() {
		return mHost;
	}

	public String getDeviceID() {
		return mDeviceID;
	}

	public boolean isAllocated() {
		return mIsAllocated;
	}

	public void setIsAllocated(boolean isAllocated) {
		mIsAllocated = isAllocated;
	}

	public boolean isLicensed() {
		return mIsLicensed;
	}

	public void setIsLicensed(boolean isLicensed) {
		mIsLicensed = isLicensed;
	}

	public List<TaskEntry> getTaskList() {
		return mTaskList;
	}

	public void setTaskList(List<TaskEntry> taskList) {
		mTaskList = taskList;
	}

	public int getExecutingTaskOfHost() {
		return mExecutingTaskOfHost;
	}

	public void setExecutingTaskOfHost(int executingTaskOfHost) {
		mExecutingTaskOfHost = executingTaskOfHost;
	}

	public Integer getServerPriority() {
		return mServerPriority;
	}

	public void setServerPriority(Integer serverPriority) {
		mServerPriority = serverPriority;
	}

	public void setHost(String hostname) {
		mHost = hostname;
	}

	/**
	 * The copy gets its own cloned task list, so pruning the copy leaves this one intact; the
	 * executing-task count is not copied and starts at 0.
	 */
	public DeviceLicenseAllocation clone() {
		DeviceLicenseAllocation dup = new DeviceLicenseAllocation(mHost,
				mDeviceID, cloneTaskList());
		dup.setServerPriority(mServerPriority);
		dup.setIsLicensed(mIsLicensed);
		dup.setIsAllocated(mIsAllocated);
		return dup;
	}

	private List<TaskEntry> cloneTaskList() {
		if (mTaskList == null) {
			return null;
		}
		List<TaskEntry> cloned = new ArrayList<TaskEntry>();
		// If an entry refuses cloning, the stack trace is printed and the entries cloned so far
		// are returned.
		try {
			for (TaskEntry te : mTaskList) {
				cloned.add(te.clone());
			}
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return cloned;
	}

	/**
	 * For each expired key, removes every task of equal type whose subtype equals the key's, with
	 * two null subtypes counting as equal. For example, key (A, null) removes task (A, null) but
	 * keeps task (A, x). The task list and all task types must be non-null.
	 */
	public void removeExpiredTask(List<TaskEntryPK> expiredList) {
		for (TaskEntryPK expired : expiredList) {
			Iterator<TaskEntry> it = this.mTaskList.iterator();
			while (it.hasNext()) {
				TaskEntry taskEntry = it.next();
				if (taskEntry.getType().equals(expired.getType())) {
					if (taskEntry.getSubType() == null
							&& expired.getSubType() == null) {
						it.remove();
					} else if (taskEntry.getSubType() != null
							&& expired.getSubType() != null
							&& expired.getSubType().equals(
									taskEntry.getSubType())) {
						it.remove();
					}
				}
			}
		}
	}
}
