/*
 * Tracks one queue entry's lifecycle through the states Waiting, Running, Held and Removed, plus a
 * forced-exit flag that marks a running process which has been told to stop but has not yet
 * exited. DfwQueueEntry creates one per entry and returns the same object both as its status and
 * as its changer. Every state method is synchronized on this object. changeAtStartProcess blocks
 * while the flag is set, and changeAtExitProcess clears the flag and wakes those waiters. A
 * process stopped by a hold or abort must therefore report its exit before the entry can start
 * again.
 */
package jp.co.pelvalix.egleg.dfw.parts;

import jp.co.pelvalix.egleg.dfw.dif.QueueEntryStatus;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * DfwQueueEntry の状態
 * 
 *
 */
public class DfwQueueEntryStatus implements QueueEntryStatus, QueueEntryStatusChanger{

	/** クラス名 */
	private final static String CLASS = "DfwQueueEntryStatus";

	/** STATUS_WAITING */
	private final static int STATUS_WAITING = 1;
	/** STATUS_RUNNING */
	private final static int STATUS_RUNNING = 2;
	/** STATUS_HELD */
	private final static int STATUS_HELD = 4;
	/** STATUS_REMOVED */
	private final static int STATUS_REMOVED = 8;

	/** STATUS_WAITING_NAME */
	private final static String STATUS_WAITING_NAME = "Waiting";
	/** STATUS_RUNNING_NANE */
	private final static String STATUS_RUNNING_NANE = "Running";
	/** STATUS_HELD_NANE */
	private final static String STATUS_HELD_NANE = "Held";
	/** STATUS_REMOVED_NANE */
	private final static String STATUS_REMOVED_NANE = "Removed";
	/** STATUS_UNKNOWN_NAME */
	private final static String STATUS_UNKNOWN_NAME = "Unknown";
	
	/** 状態 */
	private int mStatus = STATUS_WAITING;

	/** 実行可能フラグ */
	private boolean mIsExecutable = false;

	/** 強制終了待ちフラグ */
	private boolean mIsWaitingForcedExit = false;

	/**
	 * コンストラクタ
	 */
	public DfwQueueEntryStatus(){
		super();
	}

	/**
	 * Waiting判定
	 * 
	 * @return true:Waiting<br>false:Waiting以外
	 */
	public synchronized boolean isWaiting() {
		return (mStatus == STATUS_WAITING);
	}

	/**
	 * Removed状態に遷移可能判定
	 * 
	 * @return true:Removed状態に遷移可能<br>false:Removed状態に遷移不可
	 */
	public synchronized boolean canRemove(){
		// While a stopped process has not yet exited, removal is refused whatever the state;
		// otherwise only Held refuses it.
		if(mIsWaitingForcedExit){
			return false;
		}
		else{
			return (isRemoved() || isRunning() || isWaiting());
		}
	}

	/**
	 * Running判定
	 * 
	 * @return true:Running<br>false:Running以外
	 */
	public synchronized boolean isRunning() {
		return (mStatus == STATUS_RUNNING);
	}

	/**
	 * Held判定
	 * 
	 * @return true:Held<br>false:Held以外
	 */
	public synchronized boolean isHeld() {
		return (mStatus == STATUS_HELD);
	}

	/**
	 * Removed判定
	 * 
	 * @return true:Removed<br>false:Removed以外
	 */
	public synchronized boolean isRemoved() {
		return (mStatus == STATUS_REMOVED);
	}

	/**
	 * プロセス開始
	 * 
	 */
	public synchronized void changeAtStartProcess() throws Exception{
		
		LoggerHolder.getLogger().debug(
				new LogMessage(				
						"",
						"changeAtStartProcess()",
						CLASS));
		
		// The state is checked again after each wake-up. If the flag was cleared and the entry is
		// still Waiting, it becomes Running. If another call moved it away from Waiting in the
		// meantime, the loop ends and the exception below is thrown.
		while(isWaiting()){
			if(mIsWaitingForcedExit){
				// Releases this object's lock until changeAtExitProcess calls notifyAll after the
				// old process has exited.
				wait();
			}
			else{
				mStatus = STATUS_RUNNING;
				return;
			}
		}
		throw (new Exception("QueueEntryStatus is not Waiting. Can't StartProcess."));
	}

	/**
	 * プロセス終了
	 * 
	 */
	public synchronized void changeAtExitProcess() throws Exception{
		
		LoggerHolder.getLogger().debug(new LogMessage(				
						"",
						"changeAtExitProcess()",
						CLASS));
		
		// An exit that answers a forced stop only clears the flag and wakes blocked starters; the
		// state set by the hold, abort or queue hold is kept. Example: Running, then
		// changeAtHoldQueue, then exit leaves the entry Waiting and startable again.
		if(mIsWaitingForcedExit){
			mIsWaitingForcedExit = false;
			notifyAll();
		}
		else{
			if (isRunning()){
				mStatus = STATUS_REMOVED;
			}else if (isRemoved()){
				LoggerHolder.getLogger().warning(new LogMessage(				
						"already removed.",
						"changeAtExitProcess()",
						CLASS));
				
			}else if (isWaiting()){
				LoggerHolder.getLogger().warning(new LogMessage(				
						"still waiting.",
						"changeAtExitProcess()",
						CLASS));
			}else{
				// The four states are all handled above except Held, so this is reached for a Held
				// entry with no pending forced exit.
				throw (new Exception("Error exitProcess(QueueEntryStatus)"));
			}
		}
	}

	/**
	 * Held状態に変更
	 * 
	 */
	public synchronized void changeAtHoldQueueEntry() throws Exception{
		
		LoggerHolder.getLogger().debug(
				new LogMessage(				
						"",
						"changeAtHoldQueueEntry()",
						CLASS));

		// Hold is allowed only from Waiting; a new status starts Waiting, so the hold requested in
		// the DfwQueueEntry constructor succeeds.
		if(isWaiting()){
			mStatus = STATUS_HELD;
		}else{
			throw (new Exception("Error:HoldQueueEntry(QueueEntryStatus)"));
		}
	}

	/**
	 * Waiting状態に変更
	 * 
	 */
	public synchronized void changeAtResumeQueueEntry() throws Exception{
		LoggerHolder.getLogger().debug(
				new LogMessage(				
						"",
						"changeAtResumeQueueEntry()",
						CLASS));

		if(isHeld()){
			mStatus = STATUS_WAITING;
		}else{
			throw (new Exception("Error:ResumeQueueEntry(QueueEntryStatus)"));
		}
	}

	/**
	 * Removed状態に変更
	 * 
	 */
	public synchronized void changeAtRemoveQueueEntry() throws Exception{
		LoggerHolder.getLogger().debug(
				new LogMessage(				
						"",
						"changeAtRemoveQueueEntry()",
						CLASS));

		// Plain removal applies only to entries with no running process; a Running entry throws
		// here, and changeAtAbortQueueEntry is the path that removes it.
		if(isWaiting() || isHeld()){
			mStatus = STATUS_REMOVED;
		}else{
			throw (new Exception("Error:RemoveQueueEntry(QueueEntryStatus)"));
		}
	}

	/**
	 * Removed状態に変更
	 * 
	 */
	public synchronized void changeAtAbortQueueEntry() throws Exception{
		LoggerHolder.getLogger().debug(
				new LogMessage(				
						"",
						"changeAtAbortQueueEntry()",
						CLASS));

		if(!isRemoved()){

			// A running process is marked as awaiting forced exit, so canRemove stays false and a
			// later start blocks until changeAtExitProcess is called.
			if(isRunning()){
				mIsWaitingForcedExit = true;
			}
			mStatus = STATUS_REMOVED;
		}else{
			throw (new Exception("Error:AbortQueueEntry(QueueEntryStatus)"));
		}
	}

	/**
	 * Held状態に変更（WaitingまたはRunningからHeldに）
	 * 
	 */
	public synchronized void changeAtForcedHoldQueueEntry() throws Exception{
		LoggerHolder.getLogger().debug(
				new LogMessage(				
						"",
						"changeAtForcedHoldQueueEntry()",
						CLASS));

		if(isWaiting() || isRunning()){
			// As with abort, a Running entry also gets the forced-exit flag, so it reads Held
			// while its old process is still finishing.
			if(isRunning()){
				mIsWaitingForcedExit = true;
			}
			mStatus = STATUS_HELD;
		}else{
			throw (new Exception("Error:ForceHoldQueueEntry(QueueEntryStatus)"));
		}
	}

	/**
	 * QueueEntry のプロセスを一時的に停止（Queueの一時停止に伴って）
	 * 
	 */
	public synchronized void changeAtHoldQueue() {
		LoggerHolder.getLogger().debug(
				new LogMessage(				
						"",
						"changeAtHoldQueue()",
						CLASS));

		// Only a running entry changes. It goes back to Waiting so it can be started again, but
		// the flag makes that restart block until the current process exits. Waiting, Held and
		// Removed entries are left as they are.
		if(isRunning()){
			// ステータスも戻しておく
			mStatus = STATUS_WAITING;
			mIsWaitingForcedExit = true;
		}
	}
	
	/**
	 * ジョブの状態に合った文字列を取得
	 * 
	 * @return ジョブの状態文字列
	 */
	public String getStatusString(){
		StringBuffer sBuffer = new StringBuffer();
		switch(mStatus){
		case STATUS_WAITING:
			sBuffer.append(STATUS_WAITING_NAME);
			break;
		case STATUS_RUNNING:
			sBuffer.append(STATUS_RUNNING_NANE);
			break;
		case STATUS_HELD:
			sBuffer.append(STATUS_HELD_NANE);
			break;
		case STATUS_REMOVED:
			sBuffer.append(STATUS_REMOVED_NANE);
			break;
		default:
			sBuffer.append(STATUS_UNKNOWN_NAME);
			break;
		}

		// Example: an entry aborted while Running reads "Removed WaitingForcedExit".
		if(mIsWaitingForcedExit){
			sBuffer.append(" WaitingForcedExit");
		}
		return sBuffer.toString();
	}


	/**
	 * 実行可能フラグを設定する
	 */
	public void setExecutable(boolean isExecutable) {
		// No state transition here reads this flag; it is stored and returned as given.
		mIsExecutable = isExecutable;
	}

	/**
	 * 実行可能フラグを取得する
	 */
	public boolean isExecutable() {
		return mIsExecutable;
	}
}
