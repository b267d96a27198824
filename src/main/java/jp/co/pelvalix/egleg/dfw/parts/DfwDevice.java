/*
 * Adds non-blocking submission to the base queue. submitQueueEntry checks the queue state, assigns
 * an entry ID, appends a SubmittedParams to a pending list, starts a Submitter thread and returns
 * the ID at once. Each Submitter, serialised by mLockOfSubmitter, takes the head of the pending
 * list and runs submit. submit registers the ticket with the processor, inserts a DfwQueueEntry
 * into the queue, drops the head from the pending list, then positions and starts the entry. Since
 * entries wait in the pending list before reaching the queue, the count and ID-list methods add
 * pending entries to the base results.
 */
package jp.co.pelvalix.egleg.dfw.parts;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.pelvalix.egleg.cfw.scope.RecipeOpener;
import jp.co.pelvalix.egleg.cfw.scope.RecipeTikcet;
import jp.co.pelvalix.egleg.dfw.dif.Queue;
import jp.co.pelvalix.egleg.dfw.dif.QueueCommandException;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * スプールのワークフローでデバイス稼動中のキューに提出されたジョブを進行させる<br>
 * ECL DigitalFront DFの標準実装クラス<br>
 */
public class DfwDevice extends DfwQueue {
	private static final String CLASS = "DfwDevice";
	private static final String RIPFORREC_TYPE = "scr:DotTiffRecording";
	/**
	 * Pending submissions in arrival order. submitQueueEntry appends to the end, and submit
	 * removes index 0, which is the element the running Submitter has just read.
	 */
	protected List mSubmittedParamsList; // Submitされたが、キューに登録されていない数を取得するためのリスト
	/**
	 * Held while an entry moves from the pending list into mQueueEntryList, and while counting.
	 * This way getActiveEntryCount sees a moving entry in exactly one of the two places.
	 */
	private Object mLockOfTaskList = null;   
	/**
	 * Lets only one Submitter run submit at a time, so the head read by get(0) is the same element
	 * that submit later removes.
	 */
	private Object mLockOfSubmitter = null;   
	
	/**
	 * コンストラクタ
	 * @param queueName キュー名
	 * @param processor Processorクラス
	 * @param maxProcessCount 最大処理数
	 * @param recipeOpener RecipeOpenerクラス
	 */
	public DfwDevice(String queueName, DfwProcessor processor, int maxProcessCount, RecipeOpener recipeOpener) {
		super(queueName, processor, maxProcessCount, recipeOpener);
		mSubmittedParamsList = new ArrayList();
		mLockOfTaskList = new Object();
		mLockOfSubmitter = new Object();
	}

	/**
	 * 指定したエントリーIDがSubmittedなParamsListに存在するかを確認する<br>
	 * @param queueEntryID エントリーID
	 * @return エントリーIDが存在する場合:true、存在しない場合:false
	 */
	public boolean containsSubmittedParams(String queueEntryID) {
		// A null ID is reported as absent without scanning.
		if(queueEntryID == null){
			return false;
		}
		
		boolean result = false;

		// Linear scan under the list monitor that stops at the first entry whose ID matches.
		synchronized (mSubmittedParamsList) {
			Iterator iterator = mSubmittedParamsList.iterator();
			while (iterator.hasNext()) {
				SubmittedParams params = (SubmittedParams) iterator.next();
				String id = params.getEntryID();
				if(id != null){
					if(id.equals(queueEntryID)){
						result = true;
						break;
					}
				}
			}
			return result;
		}
	}
	
	/**
	 * ノンブロッキングなSubmitをするために引数のファイル群をメンバ変数に格納する <br>
	 * Submitterクラス内でsubmitメソッドが呼ばれる <br>
	 * @param params SubmittedParamsオブジェクト
	 * @throws Exception 例外
	 */
	protected void submit(SubmittedParams params) throws Exception {
		// Empty hook here; it runs before any work for the entry.
		initializeSubmit();
		String entryID   = params.mEntryID;
		boolean isHold   = params.isHold;
		int priority     = params.mPriority;
		
		DfwQueueEntry entry = null;
		try {
			// 条件をみたしたらエントリーを作成しqueueEntryListに加える.
			RecipeTikcet ticket = params.mTicketFile;
			String jobID = ticket.getRecipeRoot().getJobID();
			String jobPartID = ticket.getRecipeRoot().getJobPartID();

			// Registers the ticket with the processor first. If that fails, submitParameter throws
			// and no queue entry is created.
			submitParameter(entryID, ticket);
			
			entry = new DfwQueueEntry(entryID, priority, isHold, jobID, jobPartID);
			DfwJobPhase phase = new DfwJobPhase(entryID, jobID, jobPartID);
			phase.setJDF(ticket);
			entry.setDfwJobPhase(phase);

			synchronized (mLockOfTaskList){
				synchronized(mQueueEntryList){
					// The insert index comes from the new entry and is computed while
					// mQueueEntryList is locked, so it is still valid for the add.
					int postition = getAdaptivePosition(entry);

					mQueueEntryList.add(postition, entry);
				}
				
				synchronized(mSubmittedParamsList){
					// Removed only after the entry is in the queue, and still under
					// mLockOfTaskList, so the move looks atomic to getActiveEntryCount.
					mSubmittedParamsList.remove(0);
				}
			}
		} catch (Exception e) {
			// A failure before insertion still drops the head, so a failed submission is not left
			// counted as pending; Submitter then reports the rethrown failure.
			synchronized(mSubmittedParamsList){
				mSubmittedParamsList.remove(0);
			}
			throw e;
		}

		// Explicit placement happens after queuing, and only when a neighbour ID was given;
		// otherwise the adaptive position stands. After that come beforeStartProcess, then
		// tryStartProcess only when not held, then afterStartProcess. An exception from any of
		// these propagates after the entry is already queued.
		String nextQueueEntryID = params.mNextEntryID;
		String prevQueueEntryID = params.mPrevEntryID;
		
		// Queueの位置決め
		if (prevQueueEntryID != null || nextQueueEntryID != null)
			setQueueEntryPosition(entryID, nextQueueEntryID, prevQueueEntryID, null);

		// キューの稼動前処理
		beforeStartProcess(entryID, entry, priority);

		// キューの稼働
		if (!isHold)
			tryStartProcess();

		// キューの稼働後処理
		afterStartProcess(entryID);

		return;
	}

	/**
	 * Submitされたパラメータを保持するためのクラス
	 */
	public class SubmittedParams {
		private String mEntryID;
		private boolean isHold;
		private RecipeTikcet mTicketFile;
		int mPriority;
		private String mPrevEntryID;
		private String mNextEntryID;
		private File mReturnJDF;
		private File mWatchJDF;

		/**
		 * コンストラクタ
		 * @param entryID エントリーID
		 * @param ticketFile TicketFileオブジェクト
		 */
		public SubmittedParams(String entryID, RecipeTikcet ticketFile) {
			// Only the entry ID and ticket are checked. The other fields keep their defaults
			// (false, 0, null) until submitQueueEntry assigns them directly.
			if(entryID == null){
				throw new NullPointerException();
			}
			if(ticketFile == null){
				throw new NullPointerException();
			}
			mEntryID = entryID;
			mTicketFile = ticketFile;
		}

		/**
		 * エントリーIDを取得する<br>
		 * @return エントリーID
		 */
		public String getEntryID() {
			return mEntryID;
		}

		/**
		 * ホールドフラグを取得する<br>
		 * @return ホールドフラグ
		 */
		public boolean isHold() {
			return isHold;
		}

		/**
		 * TicketFileオブジェクトを取得する<br>
		 * @return TicketFileオブジェクト
		 */
		public RecipeTikcet getTicketFile() {
			return mTicketFile;
		}

		/**
		 * プライオリティを取得する<br>
		 * @return プライオリティ
		 */
		public int getPriority() {
			return mPriority;
		}

		/**
		 * 前エントリーIDを取得する<br>
		 * @return 前エントリーID
		 */
		public String getPrevEntryID() {
			return mPrevEntryID;
		}

		/**
		 * 後エントリーIDを取得する<br>
		 * @return 後エントリーID
		 */
		public String getNextEntryID() {
			return mNextEntryID;
		}

		/**
		 * ReturnJDFFileオブジェクトを取得する<br>
		 * @return ReturnJDFFileオブジェクト
		 */
		public File getReturnJDF() {
			return mReturnJDF;
		}

		/**
		 * WatchJDFFIleオブジェクトを取得する<br>
		 * @return WatchJDFFileオブジェクト
		 */
		public File getWatchJDF() {
			return mWatchJDF;
		}
		
	}

	/**
	 * submitを非同期で行うためのTaskクラス
	 */
	public class Submitter extends Thread {
		/**
		 * メインの処理を実行する<br>
		 * TaskListの先頭を非同期で実行する<br>
		 * Submitされたが、キューに積まれていない時点でスレッドが開始されるので、スレッドの多重起動を防ぐために <br>
		 * ロックオブジェクトをもち同期をとる
		 */
		public void run() {
			SubmittedParams params = null;

			// One thread is started per submission, and each processes whatever entry is at the
			// head when it gets the lock. Concurrent threads therefore handle pending entries one
			// by one in arrival order.
			synchronized(mLockOfSubmitter){
				if (mSubmittedParamsList.size() > 0) {
					// get rather than remove, because submit removes the head itself once the
					// entry is queued or has failed.
					params = (SubmittedParams)(mSubmittedParamsList.get(0));
					try {
						submit(params);
					} catch (Exception e) {
						e.printStackTrace();
						if(params != null){
							String queueEntryID = params.getEntryID();
							// The caller already holds the returned ID, so a failure is reported
							// to listeners instead: an information message and then an exit with
							// code 1.
							notifyInformation(queueEntryID, "Failed:Create Environment");
							notifyExitProcess(queueEntryID, 1);
						}
					}
				}
			}
		}
	}

	/**
	 * 新たな QueueEntry を、引数に与えられた条件により Queue に追加し、１つの作業（ JDF ) の開始を要請する。<br>
	 * Queue は、Queue の状態を参照し、可能であれば、 Queue に追加する。
	 * 
	 * Queue登録するためのパラメータオブジェクトを生成し<br>
	 * async処理を行う
	 * 
	 * @param tikcet	レシピチケットファイル
	 * @param isHold       Hold 状態に設定するかどうかのフラグ
	 * @param priority     QueueEntry のプライオリティ
	 * @param prevQueueEntryID 前QueueEntryID  （ QueueEntryPosition=Before 条件指定のとき、 挿入位置を決めるのに使われる ）
	 * @param nextQueueEntryID 後QueueEntryID （ QueueEntryPosition=After 条件指定のとき、 挿入位置を決めるのに使われる ）
	 * @param returnJDF	戻りJDF
	 * @param watchJDF  Watched JDF File
	 * @return 				実行された QueueEntry のQueueEntryID
	 * @exception QueueCommandException queue 状態不正、パラメータ不正
	 */
	public synchronized String submitQueueEntry(RecipeTikcet tikcet, boolean isHold, int priority, String prevQueueEntryID, String nextQueueEntryID,
			File returnJDF, File watchJDF) throws QueueCommandException {
		LoggerHolder.getLogger().debug(new LogMessage("( File inJDF, boolean inIsHold, int inPriority, String inPrevQueueEntryID, String inNextQueueEntryID, File inReturnJDF, File inWatchJDF)", "submitQueueEntry",CLASS));
		//Queueの異常チェック
		if(tikcet == null)
			throw new QueueCommandException("Error:Parmaeter is null(Submit)", 2);
		// These checks run before any ID is published. A null ticket fails with code 2, and a
		// blocked, closed or full queue fails with code 3.
		if(mQueueStatus.isBlocked()){
			LoggerHolder.getLogger().error(new LogMessage("[QueueStatus is Blocked]", "submitQueueEntry",CLASS));
			throw new QueueCommandException("Error:Queue can't operate(Submit)", 3);
		}
		if(mQueueStatus.isClosed()){
			LoggerHolder.getLogger().error(new LogMessage("[QueueStatus is Closed]", "submitQueueEntry",CLASS));
			throw new QueueCommandException("Error:Queue can't operate(Submit)", 3);
		}
		if(mQueueStatus.isFull()){
			LoggerHolder.getLogger().error(new LogMessage("[QueueStatus is Full]", "submitQueueEntry",CLASS));
			throw new QueueCommandException("Error:Queue can't operate(Submit)", 3);
		}

		String queueEntryID = null;
		String type = tikcet.getRecipeRoot().getType();
		// For the recording type, getEntryID may supply an ID from the job part ID. A non-null
		// result is returned as is, and nothing new is submitted.
		if(RIPFORREC_TYPE.equals(type)){
			String jobPartID = tikcet.getRecipeRoot().getJobPartID();
			queueEntryID = getEntryID(jobPartID);
		}
		//QueueEntryIDをPublishする
		if(queueEntryID == null){
			// Publishes IDs until one is not already used by an entry in the queue.
			do{
				queueEntryID = mIDNumberPublisher.publish();
			}while(getQueueEntryWithID(queueEntryID) != null);

			SubmittedParams params = new SubmittedParams(queueEntryID, tikcet);
			params.isHold = isHold; 
			params.mPriority = priority; 
			params.mPrevEntryID = prevQueueEntryID; 
			params.mNextEntryID = nextQueueEntryID; 
			params.mReturnJDF = returnJDF; 
			params.mWatchJDF = watchJDF; 
				
			synchronized(mSubmittedParamsList){
				mSubmittedParamsList.add(params);
			}
			
			// The ID is returned before the Submitter has queued the entry, so at first the entry
			// may be visible only through the pending list.
			new Submitter().start();
		}
		return queueEntryID;
	}

	/**{@inheritDoc}*/
	public synchronized Queue flushQueue() {
		// This and the following overrides only add synchronization on this object, so they do not
		// interleave with submitQueueEntry or tryStartProcess.
		return super.flushQueue();
	}

	/**{@inheritDoc}*/
	public synchronized Queue abortQueueEntry(String queueEntryID) throws QueueCommandException {
		return super.abortQueueEntry(queueEntryID);
	}

	/**{@inheritDoc}*/
	public synchronized Queue removeQueueEntry(String queueEntryID) throws QueueCommandException {
		return super.removeQueueEntry(queueEntryID);
	}

	/**{@inheritDoc}*/
	public synchronized Queue setQueueEntryPosition(String queueEntryID, String nextQueueEntryID, String prevQueueEntryID, Integer absolutePosition) throws QueueCommandException {
		return super.setQueueEntryPosition(queueEntryID, nextQueueEntryID, prevQueueEntryID, absolutePosition);
	}
	
	/**{@inheritDoc}*/
	public synchronized Queue setQueueEntryPriority(String queueEntryID, int pliority) throws QueueCommandException {
		return super.setQueueEntryPriority(queueEntryID, pliority);
	}
	
	/**{@inheritDoc}*/
	public synchronized void notifyExitProcess(String queueEntryID, int exitCode){
		super.notifyExitProcess(queueEntryID, exitCode);
	}

	/**{@inheritDoc}*/
	public void notifyExitProcess(String queueEntryID, int exitCode, DfwRestTime dfwRestTime){
		super.notifyExitProcess(queueEntryID, exitCode, dfwRestTime);
	}

	/**{@inheritDoc}*/
	protected synchronized void tryStartProcess() {
		super.tryStartProcess();
	}

	/**{@inheritDoc}*/
	public synchronized int getActiveEntryCount(){
		// Adds the queued count and the pending count under mLockOfTaskList. Because submit also
		// inserts and removes under this lock, a moving entry is counted once. Example: 2 queued
		// plus 1 pending gives 3.
		synchronized (mLockOfTaskList) {
			return super.getActiveEntryCount() + mSubmittedParamsList.size();
		}
	}

	/**{@inheritDoc}*/
	public synchronized List<String>  getActiveQueueEntryIDList() {
		// A null base list is replaced so that pending IDs can be appended. Base IDs come first,
		// then pending IDs in submission order.
		List result = super.getActiveQueueEntryIDList();
		if(result == null){
			result = new ArrayList<String>();
		}

		// Iterates while locking mSubmittedParamsList, the same monitor submit uses when changing it.
		synchronized(mSubmittedParamsList){
			for (Iterator itr = mSubmittedParamsList.iterator(); itr.hasNext();) {
				SubmittedParams src = (SubmittedParams)itr.next();
				
				if(src != null){
				String entryID = src.getEntryID();
					if(entryID != null){
						result.add(entryID);
					}
				}
			}
		}

		// An empty list is returned as null, so callers must test for null rather than size.
		if(result != null && result.size() == 0){
			result = null;
		}
		return result;
	}

	/**
	 * 初期化処理を実行する<br>
	 * 初期処理の後processがキューに登録される<br>
	 */
	protected void initializeSubmit() {
	}
	
	/**
	 * 生成項目を引数とするときこの位置に実装する <br>
	 * @param queueEntryID キューエントリーID
	 * @param recipeTicket チケットファイル
	 * @exception QueueCommandException Queue操作時の例外
	 */
	protected void submitParameter(String queueEntryID, RecipeTikcet recipeTicket) throws QueueCommandException {
		try {
			// On processor failure, the parameter is removed with code 98. The error is then
			// rethrown as a QueueCommandException carrying the original message and code 2.
			mProcessor.submitParameter(queueEntryID, recipeTicket);
		} catch (Exception e) {
			e.printStackTrace();
			mProcessor.removeParameter(queueEntryID, 98);
			throw new QueueCommandException(e.getMessage(), 2);
		}
	}

	/**
	 * キューエントリーがキューに登録された後、プロセスが稼働される直前に実行される <br>
	 * @param queueEntryID キューエントリーID
	 * @param queueEntry キューエントリーオブジェクト
	 * @param priority プライオリティ
	 * @exception QueueCommandException Queue操作時の例外
	 */
	protected void beforeStartProcess(String queueEntryID, DfwQueueEntry queueEntry, int priority) throws QueueCommandException {
	}

	/**
	 * プロセスが稼働された直後に実行してください <br>
	 * @param queueEntryID キューエントリーID
	 */
	protected void afterStartProcess(String queueEntryID) {
	}

	/**
	 * Returns null, so every submission gets a newly published ID. An override that returns an ID
	 * makes submitQueueEntry return it without queuing anything.
	 */
	protected String getEntryID(String jobPartID) {
		return null;
	}
}
