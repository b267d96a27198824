/*
 * Derives a queue's reported status from two flags, closed and held, combined with the active
 * entry count against a fixed capacity and with whether the processor is full. Every flag read and
 * write is synchronized on the Queue object passed in, so these checks share a lock with that
 * queue. Open, close, hold and resume only flip the flags. The Waiting, Running and Full states
 * are computed on each call, not stored.
 */
package jp.co.pelvalix.egleg.dfw.parts;

import jp.co.pelvalix.egleg.dfw.dif.Queue;
import jp.co.pelvalix.egleg.dfw.dif.QueueStatus;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * DfwQueueStatus(QueueStatus)
 * 
 *
 */
public class DfwQueueStatus implements QueueStatus, QueueStatusChanger {

	/** クラス名 */
	private final static String CLASS = "DfwQueueStatus";
	
	/** STATUS_WAITING_NAME */
	private final static String STATUS_WAITING_NAME = "Waiting";
	/** STATUS_RUNNING_NANE */
	private final static String STATUS_RUNNING_NANE = "Running";
	/** STATUS_HELD_NANE */
	private final static String STATUS_HELD_NANE = "Held";
	/** STATUS_BLOCKED_NANE */
	private final static String STATUS_BLOCKED_NANE = "Blocked";
	/** STATUS_CLOSED_NANE */
	private final static String STATUS_CLOSED_NANE = "Closed";
	/** STATUS_FULL_NAME */
	private final static String STATUS_FULL_NAME = "Full";
	/** STATUS_UNKNOWN_NAME */
	private final static String STATUS_UNKNOWN_NAME = "Unknown";
	
	/** キューの状態 */
	private boolean mIsClosed = true;
	/**
	 * Both flags start true, so a new instance reports Blocked until changeAtOpenQueue and
	 * changeAtResumeQueue have both been called.
	 */
	private boolean mIsHeld = true;
	
	/** ProcessorStatus */
	private ProcessorStatus mProcessorStatus = null;

	///////////////////////////////
	/** QueueEntryリスト */
	private Queue mQueue = null;
	/** 容量 */
	private int mEntryCapacity = Integer.MAX_VALUE;
	
	/** 
	 * アクティブなエントリ数が容量に達しているか判定
	 * 
	 * @return true:容量に達している<br>false:空きあり
	 */
	private boolean isQueueFull(){
		boolean isRet = false;
		// Takes the same lock as the flag checks; the lock is reentrant, so isFull and isRunning
		// can call this while already holding it.
		synchronized (mQueue) {
			int entryCount = mQueue.getActiveEntryCount();
			// Example: capacity 3 with 3 active entries gives true; with 2 it gives false.
			isRet = (entryCount >= mEntryCapacity);
		}
		return isRet;	
	}
	
	/**
	 * アクティブなエントリが無いか判定
	 * 
	 * @return true:エントリ無し<br>false:エントリ有り
	 */
	private boolean isQueueEmpty(){
		boolean isRet = false;
		synchronized (mQueue) {
			int count = mQueue.getActiveEntryCount();
			isRet = (count == 0);
		}
		return isRet;	
	}
	///////////////////////////////

	
	
	/**
	 * コンストラクタ
	 * 
	 * @param inProcessorStatus ProcessorStatus
	 * @param inQueue Queue
	 * @param inCapacity 容量
	 */
	public DfwQueueStatus(ProcessorStatus inProcessorStatus, Queue inQueue, int inCapacity) {
		super();
		LoggerHolder.getLogger().debug(
				new LogMessage(				
						"inCapacity = " + inCapacity,
						"DfwQueueStatus(ProcessorStatus inProcessorStatus, List inQueueEntryList, int inCapacity)",
						CLASS));
		
		if(inProcessorStatus == null){
			throw new IllegalArgumentException("inProcessStatus is null." + "(" + CLASS + ")");
		}
		if(inQueue == null){
			throw new IllegalArgumentException("inQueueEntryList is null." + "(" + CLASS + ")");
		}
		// Zero or negative capacity is rejected, so a queue with no active entries is never
		// counted as at capacity.
		if(inCapacity <= 0){
			throw new IllegalArgumentException("inCapacity error." + "(" + CLASS + ")");
		}
		mProcessorStatus = inProcessorStatus;
		mQueue = inQueue;
		mEntryCapacity = inCapacity;
	}
	
	/**
	 * The four flag combinations map to Blocked (closed and held), Closed (closed only), Held
	 * (held only) and, with neither flag set, one of Waiting, Running or Full.
	 */
	public boolean isBlocked() {
		boolean isRet = false;
		synchronized (mQueue) {
			isRet = (mIsClosed && mIsHeld);
		}
		return isRet;
	}

	public boolean isClosed() {
		boolean isRet = false;
		synchronized (mQueue) {
			isRet = (mIsClosed && !mIsHeld);
		}
		return isRet;
	}

	public boolean isFull() {
		boolean isRet = false;
		synchronized (mQueue) {
			if(!mIsClosed && !mIsHeld){
				// Full needs both the queue at capacity and the processor full.
				isRet =  (isQueueFull() && mProcessorStatus.isFull());
			}
		}
		return isRet;
	}

	public boolean isRunning() {
		boolean isRet = false;
		synchronized (mQueue) {
			if(!mIsClosed && !mIsHeld){
				isRet = (!isQueueFull() && mProcessorStatus.isFull());
			}
		}
		return isRet;
	}

	public boolean isWaiting() {
		boolean isRet = false;
		synchronized (mQueue) {
			if(!mIsClosed && !mIsHeld){
				// When the queue is open and not held, the processor decides first: not full gives
				// Waiting. If it is full, the result is Running while the queue has room and Full
				// once it is at capacity.
				isRet = (!mProcessorStatus.isFull());	
			}
		}
		return isRet;
	}

	public boolean isHeld() {
		boolean isRet = false;
		synchronized (mQueue) {
			if(!mIsClosed){
				isRet = mIsHeld;
			}
		}
		return isRet;
	}

	public void changeAtOpenQueue() {
		synchronized (mQueue) {
			LoggerHolder.getLogger().debug(
					new LogMessage(				
							"",
							"changeAtOpenQueue()",
							CLASS));
			mIsClosed = false;
		}
	}

	public void changeAtCloseQueue() {
		synchronized (mQueue) {
			LoggerHolder.getLogger().debug(
					new LogMessage(				
							"",
							"changeAtCloseQueue()",
							CLASS));
			mIsClosed = true;
		}
	}

	public void changeAtHoldQueue() {
		synchronized (mQueue) {
			LoggerHolder.getLogger().debug(
					new LogMessage(				
							"",
							"changeAtHoldQueue()",
							CLASS));
			mIsHeld = true;
		}
	}

	public void changeAtResumeQueue() {
		synchronized (mQueue) {
			LoggerHolder.getLogger().debug(
					new LogMessage(				
							"",
							"changeAtResumeQueue()",
							CLASS));
			mIsHeld = false;
		}
	}

	/**
	 * キューの状態に合った文字列を取得
	 * 
	 * @return キューの状態文字列
	 */
	public String getStatusString() {
		String sBuffer = null;
		// The checks run in this order, each taking the lock on its own. For fixed flags and
		// counts exactly one matches, so Unknown is returned only if something changes between
		// checks.
		if(isWaiting()){
			sBuffer = STATUS_WAITING_NAME;
		}else if(isRunning()){
			sBuffer = STATUS_RUNNING_NANE;
		}else if(isHeld()){
			sBuffer = STATUS_HELD_NANE;
		}else if(isBlocked()){
			sBuffer = STATUS_BLOCKED_NANE;
		}else if(isClosed()){
			sBuffer = STATUS_CLOSED_NANE;
		}else if(isFull()){
			sBuffer = STATUS_FULL_NAME;
		}else{
			sBuffer = STATUS_UNKNOWN_NAME;
		}
		return sBuffer;
		
	}

}
