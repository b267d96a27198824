package jp.co.pelvalix.egleg.flc.dev;

import jp.co.pelvalix.egleg.cfw.chef.Task;
import jp.co.pelvalix.egleg.flc.lb.DeviceLicenseAllocation;
import jp.co.pelvalix.egleg.stuff.mppo.MPPOPart;

/**
 * <p>
 * <b>Taskをラップし、RipServerプロセスの実行状況を管理</b>
 * </p>
 * <p>
 * Taskが実際に実行されている機器や実行ステータスを格納するクラス。<br>
 * 実行ステータスはTaskの実行状況により変化する。<br>
 * </p>
 * 
 */
public class ProxyTask {
	
	/*********************************************************
	 * ステータス
	 ********************************************************/
	/**
	 * 初期ステータス
	 */
	private int mStatus = 0;
	/**
	 * WAITステータス
	 */
	public static final int STATUS_WAIT = 0;
	/**
	 * STARTステータス
	 */
	public static final int STATUS_START = 1;
	/**
	 * PROGRESSステータス
	 */
	public static final int STATUS_PROGRESS = 2;
	/**
	 * COMPLETEDステータス
	 */
	public static final int STATUS_COMPLETED = 3;
	/**
	 * STOPEDステータス
	 */
	public static final int STATUS_STOPED = 4;
	/**
	 * ABORTEDステータス
	 */
	public static final int STATUS_ABORTED = 5;
	/**
	 * DONEステータス
	 */
	public static final int STATUS_DONE = 6;
	/*********************************************************/
	
	/**
	 * Task
	 */
	private Task mTask = null;
	
	/**
	 * Queueに登録する際に、振り分けられたQueueEntryID
	 */
	private String mQueueEntryID = null; 
	
	/**
	 * notificationの受信時間
	 */
	private long mLastNotifyTime = 0;
	
	/**
	 * 実行される端末のライセンス割当
	 */
	private DeviceLicenseAllocation mExecutedDevice;
	
	/**
	 * MergeControlTaskの場合
	 */
	private boolean isMergeControlTask = false;
	
	/**
	 * 処理折パーツ
	 */
	private MPPOPart mMergePart = null;
	
	/**
	 * ステータスを設定する（終了状態の場合は設定しない）
	 * 
	 * @param status - 処理ステータス
	 * @return boolean 設定できたか
	 */
	public synchronized boolean setStatus(int status){
		// Once a terminal status is reached it is never changed, so late notifications cannot
		// revive a finished task.
		if(isExit()) return false;
		mStatus = status;
		return true;
	}
	
	/**
	 * 開始か判断する
	 * @return true 開始
	 */
	public synchronized boolean isStart(){
		return mStatus == STATUS_START;
	}
	
	/**
	 * 終了状態か判断する
	 * @return boolean  終了状態か
	 */
	public synchronized boolean isExit(){
		// Terminal states are completed, stopped, aborted and done; wait, start and progress are
		// not.
		return mStatus == STATUS_COMPLETED 
			|| mStatus == STATUS_STOPED 
			|| mStatus == STATUS_ABORTED 
			|| mStatus == STATUS_DONE;
	}
	
	/**
	 * 処理中か判断する
	 * @return true 処理中
	 */
	public synchronized boolean isProgress(){
		return mStatus == STATUS_PROGRESS;
	}
	
	/**
	 * 終了か判断する
	 * @return true 終了
	 */
	public synchronized boolean isDone(){
		return mStatus == STATUS_DONE;
	}
	
	/**
	 * インスタンス生成
	 * @param inTask
	 * @param inQueueEntryID
	 * @param executedDeviceLicenseAllocation
	 * @throws IllegalArgumentException
	 */
	public ProxyTask(Task inTask, String inQueueEntryID,DeviceLicenseAllocation executedDeviceLicenseAllocation)
	throws IllegalArgumentException{
		// The queue entry ID and license allocation may be null, but a task is required.
		if(inTask == null){
			IllegalArgumentException tE = new IllegalArgumentException("Task is Null");
			throw tE;
		}
		mTask = inTask;
		mQueueEntryID = inQueueEntryID;
		mExecutedDevice = executedDeviceLicenseAllocation;
	}
	
	/**
	 * get Task
	 * @return
	 */
	public Task getTask(){
		return mTask;
	}
	
	/**
	 * last reception notification time 
	 * @return long  受信Notification
	 */
	public synchronized long getLastNotifyTime(){
		return mLastNotifyTime;
	}
	
	/**
	 * 受信Notification
	 * @param lastNotifyTime - 受信Notification時間
	 */
	public synchronized void setLastNotifyTime(long lastNotifyTime){
		mLastNotifyTime = lastNotifyTime;
	}
	
	/**
	 * ProxyTask情報をXML形式で返す
	 * @return	ProxyTask情報をXML形式で
	 */
	String toXML(){
		// Values are appended without XML escaping.
		StringBuffer ret = new StringBuffer();
		ret.append("<Task ");
		ret.append("TaskID=\"").append(mTask.getTaskID()).append("\" ");
		ret.append("QueueEntryID=\"").append(mQueueEntryID).append("\" ");
		ret.append("Status=\"").append(getStatusString()).append("\" ");
		ret.append("/>");
		return ret.toString();
	}
	/**
	 * ステータス文字列 
	 * @return String ステータス文字列
	 */
	private String getStatusString(){
		String ret = null;
		switch(mStatus){
		case STATUS_START :
			ret = "Started";
		break;
		
		case STATUS_WAIT :
			ret = "Waiting";
		break;

		case STATUS_PROGRESS :
			ret = "InProgress";
		break;
		
		case STATUS_COMPLETED :
			ret = "Completed";
		break;
		
		case STATUS_STOPED :
			ret = "Stoped";
		break;
		
		case STATUS_ABORTED :
			ret = "Aborted";
		break;

		case STATUS_DONE :
			ret = "Done";
		break;
		
		default :
			// Any value outside the defined constants is reported as "Unknown".
			ret = "Unknown";		
		}
		return ret;
	}
	
	/**
	 * 送れたtaskをqueueに刺したEntryIDを返す
	 * @return String 
	 */
	public String getQueueEntryID(){
		return mQueueEntryID;
	}

	/**
	 * 終了をセットし、端末の割当を解除する
	 */
	public void finishTask() {
		// Locking on the allocation serializes finishing against other users of the same
		// allocation; a null allocation throws here.
		synchronized (mExecutedDevice) {
			// Finishing twice is a no-op, so the allocation is released only once.
			if(isDone()) return;
			// The task is marked done even if it already ended in another terminal state, and the
			// allocation is released.
			synchronized (this) { mStatus = STATUS_DONE; }
			mExecutedDevice.setIsAllocated(false);
			return;
		}	
	}

	/**
	 * @return the isMergeControlTask
	 */
	public boolean isMergeControlTask() {
		return isMergeControlTask;
	}

	/**
	 * 
	 * @param isNextTaskIsPart the isMergeControlTask to set
	 */
	public void setMergeControlTask(boolean isNextTaskIsPart) {
		this.isMergeControlTask = isNextTaskIsPart;
		// The flag is mirrored into the wrapped task so both stay in step.
		mTask.setMergeControlTask(isNextTaskIsPart);
	}
	
	/**
	 * get merge part 
	 * @return part of MPPO
	 */
	public MPPOPart getPart(){
		return mMergePart;
	}
	
	/**
	 * セット折パーツ
	 * @param part of MPPO 
	 */
	public void setPart(MPPOPart part){
		mMergePart = part;
	}
}
