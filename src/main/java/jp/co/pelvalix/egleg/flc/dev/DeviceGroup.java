/*
 * Tracks how many tasks are running on a set of device IDs against a shared limit. Callers ask
 * isExecutableTask before starting work, then report starts and ends with notifyExecuteTask and
 * notifyExitTask or notifyExitMultiTask, which adjust one counter under the object's lock. A
 * negative limit means no limit.
 */
package jp.co.pelvalix.egleg.flc.dev;

import java.util.List;
import java.util.ListIterator;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

public class DeviceGroup {
	private static final String			CNAME = "DeviceGroup";
	private List						mDeviceIDList = null;
	private int							mMaxTaskCount = 0;
	private int							mExecutingTaskCount = 0;
	
	public DeviceGroup(List deviceIDList, int maxTaskCount) throws IllegalArgumentException {
		if(deviceIDList == null) throw new IllegalArgumentException("DeviceIDList is Null.");
		// The list is stored as given, not copied, so later changes to it by the caller change
		// group membership.
		mDeviceIDList = deviceIDList;
		mMaxTaskCount = maxTaskCount;
	}
	
	public List getDeviceIDList() {
		return mDeviceIDList;
	}
	
	public int getMaxTaskCount() {
		return mMaxTaskCount;
	}
	
	int getExecutingTaskCount() {
		return mExecutingTaskCount;
	}
	/**
	 * タスクが追加可能かどうかを返します。
	 */
	public synchronized boolean isExecutableTask() {
		if(isUnlimitedExecute()) {
			return true;
		}
		// With a limit of 2, counts 0 and 1 allow a new task and 2 does not; a limit of 0 never
		// allows one.
		return (mExecutingTaskCount < mMaxTaskCount);
	}
	
	/**
	 * タスク実行の通知
	 */
	public synchronized void notifyExecuteTask() {
		// The increment is not refused at the limit; going over it only logs a warning, and the
		// check and the increment are separate calls.
		mExecutingTaskCount++;
		LoggerHolder.getLogger().debug(new LogMessage("Execution Task number is " + mExecutingTaskCount + ".", "notifyExecuteTask", CNAME));
		
		if(!isUnlimitedExecute() && (mExecutingTaskCount > mMaxTaskCount)) {
			LoggerHolder.getLogger().warning(new LogMessage("ExecutinCount go over the safety limit(" + mExecutingTaskCount + ").",
						"notifyExecuteTask", CNAME));
		}
	}
	
	boolean isUnlimitedExecute() {
		return (mMaxTaskCount < 0);
	}
	
	/**
	 * タスク実行終了通知
	 */
	public synchronized void notifyExitTask() {
		this.notifyExitMultiTask(1);
	}
	
	/**
	 * タスク実行終了通知(複数)
	 */
	public synchronized void notifyExitMultiTask(int count) {
		// No lower bound: exiting 3 tasks with 1 running leaves -2 and only logs a warning, after
		// which isExecutableTask reports free slots.
		mExecutingTaskCount-=count;
		LoggerHolder.getLogger().debug(new LogMessage("Execution Task number is " + mExecutingTaskCount + ".", "notifyExitTask", CNAME));
		if(mExecutingTaskCount < 0) {
			LoggerHolder.getLogger().warning(new LogMessage("ExecutinCount under zero.","notifyExecuteTask", CNAME));
		}
	}
	
	/**
	 * デバイスIDがこのデバイスグループに含まれているかどうかを判別します。
	 */
	public boolean isDeviceIDInGroup(String deviceID) {
		if(deviceID == null) return false;
		
		boolean returnFlag = false;
		
		ListIterator li = mDeviceIDList.listIterator();
		while(li.hasNext()) {
			String value = (String)li.next();
			// Exact, case-sensitive match.
			if(value.equals(deviceID)) {
				returnFlag = true;
				break;
			}
		}
		return returnFlag;
	}
	
	/**
	 * タスク割り当て可能かどうかを返します。
	 * @param deviceID 現在処理待ち状態の端末ID
	 * @return 処理可能な場合にはtrue
	 */
	public synchronized boolean isAssignableTask(String deviceID) {
		return true;
	}
	
	/**
	 * タスク割り当て可能かどうかを返します。
	 * @param deviceID 現在処理待ち状態の端末ID
	 * @return 処理可能な場合にはtrue
	 */
	public synchronized boolean reserveToAssignTask(String deviceID) {
		return true;
	}
}
