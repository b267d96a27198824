/*
 * Accepts submissions quickly and defers building the task environment. submitParameter issues an
 * unused task ID, records the queue entry in the inherited task map, parks the ticket in
 * mSubmittedJdfMap under that task ID, and starts a Submitter thread. Whichever runs first under
 * the map lock, a Submitter or stratPreProcess, removes the ticket and builds its environment. On
 * failure the observer gets a failure notice and exit code 1 for the queue entry, and the task is
 * removed. Both maps are shared between caller threads and dispatcher threads.
 */
package jp.co.pelvalix.egleg.tfa.exec;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import jp.co.pelvalix.egleg.cfw.scope.RecipeTikcet;
import jp.co.pelvalix.egleg.dfw.parts.ProcessCommandException;
import jp.co.pelvalix.swc.util.IDGenerator;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.Logger;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * 高速ワークフローに対応したプロセッサです。
 * ディスパッチャ機能および高速ワークフロー機能のメインオブジェクトです。
 *
 */
public class QuickResponseProcessor extends TfaProcessor {
	private static final String CNAME = "QuickResponseProcessor";

	private Logger mLogger = LoggerHolder.getLogger();

	/**
	 * 提出された JDFを１つづつ溜めておく。
	 * ディスパッチャが処理する。
	 */
	protected Map mSubmittedJdfMap = new ConcurrentHashMap();

	/**
	 * タスクIDの発行元
	 */
	protected IDGenerator mPublisher;

	/**
	 * コンストラクタ
	 * @param environment 環境クラス
	 * @param maxProcessCount 最大処理能力
	 * @throws TfaIllegalStateException プロセッサの状態が不正の場合
	 */
	public QuickResponseProcessor(
			TfaEnvironment environment , int maxProcessCount)
			throws TfaIllegalStateException {
		super(environment, maxProcessCount);

		// Task IDs come from an IDGenerator backed by "TaskID.txt" in the device work directory.
		mPublisher = new IDGenerator("TaskID.txt", environment.mDeviceWorkDir);
	}


	/**
	 * 高速ワークフロー対応のためのディスパッチャ機能です。
	 *
     * @see jp.co.pelvalix.egleg.dfw.parts.Processor#submitParameter(java.lang.String, jp.co.pelvalix.egleg.cfw.scope.RecipeTikcet)
     */
    public void submitParameter(
            String inQueueEntryID, RecipeTikcet inSubmittedJDF)
            throws ProcessCommandException {

		final String METHOD = "submitParameter";

		{
			String msg = "[QueueEntryID = " + inQueueEntryID
				+ ", inSubmittedJDF = " + inSubmittedJDF + "]";
			LogMessage logMsg= new LogMessage(msg, METHOD, CNAME);
			mLogger.debug(logMsg);
		}

		/*
		 * 未使用のタスクIDを発行し、RecipeTikcetを保持して
		 * ディスパッチャスレッドを起動します。
		 */

		String taskID =  null;
		// IDs are drawn until one maps to no queue entry, so a new task never shares an ID with a
		// task still in the map.
		do {
			taskID = mPublisher.getNextID();
		} while(contains(taskID));
		/*
		 * シリアルナンバーとの関係性を保持する。
		 */
		TfaProcessTask task = new TfaProcessTask(inQueueEntryID, taskID);
		synchronized (mTaskMap) {

			// Keyed by queue entry ID. The task holds the task ID that links it back to the parked
			// ticket.
			mTaskMap.put(inQueueEntryID, task);
		}

		/*
		 * チケットをタスクIDをキーとしてMap保持する
		 */
		synchronized (mSubmittedJdfMap) {

			// The ticket stays here until a Submitter or stratPreProcess removes it.
			mSubmittedJdfMap.put(taskID, inSubmittedJDF);
		}

		// ディスパッチャの起動
		Submitter submitter = new Submitter();
		// Each submission starts a new thread, and that thread drains every pending ticket. One
		// thread may dispatch tickets from several submissions, and later threads may find the map
		// empty.
		submitter.start();
	}

	/**
	 * 高速ワークフロー対応機能です。
	 * 保持しているチケットごとにタスク実行環境を生成します。
	 *
	 * @see jp.co.pelvalix.egleg.dfw.parts.Processor#submitParameter(java.lang.String, jp.co.pelvalix.egleg.cfw.scope.RecipeTikcet)
	 */
	public class Submitter extends Thread  {

		/** スレッド処理 */
		public void run() {
			synchronized(mSubmittedJdfMap){

				Set set = mSubmittedJdfMap.keySet();
				for (Object key : set) {
					// Removing while iterating the key set is allowed because the map is a
					// ConcurrentHashMap.
					RecipeTikcet inputRunList = (RecipeTikcet) mSubmittedJdfMap.remove(key);
					try {
						String serialString = (String) key;
						mEnvironment.createEnvironment(serialString, inputRunList);

					} catch (Exception e) {
						e.printStackTrace();
						/*
						 * Dispatch時の例外処理
						 */
						{
							// The observer and the task map are keyed by queue entry ID, so the
							// task ID is mapped back first.
							String task = taskIdToQueueEntryId((String) key);
							mProcessObserver.notifyInformation(task, "Failed:Create Environment");
							mProcessObserver.notifyExitProcess(task, 1);
							synchronized (mTaskMap) {
								mTaskMap.remove(task);
							}
						}
					}
				}
				mSubmittedJdfMap.clear();
			}
		}
	}

	/**
	 * 一意のシリアル Keyを保持しているかを返します。
	 * see also super class.
	 */
	protected boolean contains(String serialString) {

		// A task ID counts as in use when taskIdToQueueEntryId finds a queue entry for it.
		return taskIdToQueueEntryId(serialString) !=null;

	}

	/**
	 * 前処理を開始します。
	 * 未処理のRecipeTikcetが残っていれば、タスク実行環境を生成します。
	 * 生成に失敗した場合はProcessObserverに通知します。
	 */
	public boolean stratPreProcess(String inQueueEntryID) {

		// Requires the queue entry to still be in the task map; the lookup result is dereferenced
		// directly.
		String serialString = ((TfaProcessTask) mTaskMap.get(inQueueEntryID)).
				getTaskID();

		synchronized (mSubmittedJdfMap) {

			// The ticket is present only if no Submitter has dispatched it yet. Removal under the
			// lock ensures the environment is built once either way.
			if (mSubmittedJdfMap.containsKey(serialString)) {

				RecipeTikcet recipeOpener
					= (RecipeTikcet) mSubmittedJdfMap.remove(serialString);

				try {
					/*
					 * ここで環境を生成する
					 */
					mEnvironment.createEnvironment(serialString, recipeOpener);

				} catch (Exception e) {
					e.printStackTrace();
					/*
					 * Dispatch時の例外処理
					 */
					mProcessObserver.notifyInformation(inQueueEntryID, "Failed:Create Environment");
					// After a failure the inherited preprocessing below still runs for this queue
					// entry.
					mProcessObserver.notifyExitProcess(inQueueEntryID, 1);
					synchronized (mTaskMap) {

						mTaskMap.remove(inQueueEntryID);
					}
				}
			}
		}

		// Preproess
		return super.stratPreProcess(inQueueEntryID);
	}
}
