/*
 * Coordinates PDL process jobs: it allocates job and task IDs, imports, exports and cleans job
 * storage, and carries out hold, cancel, restart, remove, abort, priority and edit requests. Most
 * request methods follow the same path: reject a null ID, log a start banner, look the job up in
 * the in-memory in-progress list (mProcJobList), and otherwise fall back to the persistent storage
 * from mProcJobRepository, either by rebuilding a ProcJob through recovery or by acting on the
 * storage directly. On success they log the elapsed seconds; failures become a JobControlException
 * with a reason. The task launcher must be set before any call that ends in notifyUpdateTaskList,
 * launch or stop, and recovery(ProcJobRepository) rebuilds the ID generator, job order and ProcJob
 * objects at startup. The nested ProcJobStatus class and its rule subclasses define which status a
 * job may move to next, and the request methods check that table before changing a job.
 */
package jp.co.pelvalix.egleg.cfw.chef;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import jp.co.pelvalix.egleg.evt.EventMessage;
import jp.co.pelvalix.egleg.evt.EventOptionReciver;
import jp.co.pelvalix.egleg.evt.EventRecorder;
import jp.co.pelvalix.egleg.evt.EventRecorderHolder;
import jp.co.pelvalix.egleg.evt.WrongNotifyEventException;
import jp.co.pelvalix.swc.net.http.util.Node;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * PDLジョブの制御用オブジェクトです。
 * PDLジョブの各生成、および実行/停止制御に関する機能を提供します。
 */
public class ProcJobManager implements ProcJobEventHandler, TaskSender {

	/**
	 * Passed as the class label in every LogMessage this class writes, including those written by
	 * the logging helpers at the bottom.
	 */
	public static final String CLASS_NAME = "ProcJobManager";
	/** 対象ストレージ */
	private ProcJobRepository mProcJobRepository;
	/** 処理中ProcJobのリスト */
	private ProcJobList mProcJobList;
	/** タスク監視ランチャ */
	private TaskLauncherObserver mTaskLauncher;
	/** ユーティリティ実行ランチャ */
	private UtilProcLauncher mUtilLauncher;
	/** プロセスジョブIDジェネレータ */
	private ProcJobIDGenerator mProcJobIDGenerator;
	/** 現在の実行順序モード */
	private ProcessingOrderMode mProcessingOrderMode = ProcessingOrderMode.PageAndSurface;

	/**
	 * Optional device manager hook. When it is null, updateProcJobPriority skips forwarding the
	 * new priority and still updates the list and the storage.
	 */
	private DeviceMgrController mDevMgrController = null;
	/**
	 * IDs of jobs whose ticket expansion was not complete when the repository was recovered. All
	 * access goes through addSetupQueue, removeSetupQueue and getSetupQueue, which synchronize on
	 * this list itself, so it can be shared across threads.
	 */
	private ArrayList mSetupQueueList = null;

	/**
	 * Builds a manager whose ID generator numbers from the given directory and starts with no
	 * recovered ID list. A list can be supplied later through recoveryProcJobIDList, which
	 * recovery(ProcJobRepository) does.
	 */
	public ProcJobManager(ProcJobRepository repository, String startNumberdir) {
		mProcJobRepository = repository;
		// The job list receives a back-reference to this manager.
		mProcJobList = new ProcJobList(this);
		mProcJobIDGenerator = new ProcJobIDGenerator(null, new File(startNumberdir));
		mSetupQueueList = new ArrayList();
	}

	/**
	 * @param repository
	 * @param recoveryListProcJobID リストア対象のProcJobIDのリスト
	 */
	public ProcJobManager(ProcJobRepository repository, List recoveryListProcJobID) {
		// Variant used when the IDs to restore are already known: the generator is seeded from the
		// list, and no numbering directory is given.
		mProcJobRepository = repository;
		mProcJobList = new ProcJobList(this);
		mProcJobIDGenerator = new ProcJobIDGenerator(recoveryListProcJobID);
		mSetupQueueList = new ArrayList();
	}

	/**
	 * リストアしたアクティブなProcJobIDを設定します。
	 * 
	 * @param recoveryList リストアしたアクティブなProcJobIDのリスト
	 */
	protected void recoveryProcJobIDList(final List recoveryList) {
		// recovery(ProcJobRepository) calls this twice, first with the in-progress IDs and then
		// with the keeping IDs, so the generator learns every ID still in use.
		mProcJobIDGenerator.setRecoveryProcJobIDList(recoveryList);
	}

	/**
	 * 現在実行可能なタスク情報のリストを取得します。
	 * 
	 * @return 処理中のPDLジョブ毎のTaskAssignorのリスト
	 */
	public List getExecutableTaskList() {
		// Builds one TaskAssignor per in-progress job. Each carries the job's place in the process
		// order as its priority number, the job's own processing order mode and its map of tasks
		// that can run now.
		List rtnList = new ArrayList();
		Iterator ite = mProcJobList.getProgressProcJobList().iterator();
		ProcJob procJob;
		while (ite.hasNext()) {
			// A NullPointerException while building one entry drops only that job; the loop goes
			// on with the rest. If no job is in progress, the result is an empty list.
			try {
				procJob = (ProcJob) ite.next();
				TaskAssignor tmpTaskAssignor = new TaskAssignor();
				tmpTaskAssignor.setPriorityNo(mProcJobList.getProcessOrder(procJob.getProcJobID()));
				tmpTaskAssignor.setProcessingOrderMode(procJob.getProcessingOrderMode());
				tmpTaskAssignor.setTaskMap(procJob.getExecutableTaskMap());
				rtnList.add(tmpTaskAssignor);
			} catch (NullPointerException e) {
				continue;
			}
		}
		return rtnList;
	}

	/**
	 * タスク監視ランチャをセットします。
	 * 
	 * @param taskLauncherObserver タスク監視ランチャオブジェクト
	 */
	public void setTaskLauncherObserver(TaskLauncherObserver taskLauncherObserver) {
		mTaskLauncher = taskLauncherObserver;
	}

	/**
	 * タスク監視ランチャを取得します。
	 * 
	 * @return taskLauncher
	 */
	public TaskLauncherObserver getTaskLauncherObserver() {
		return mTaskLauncher;
	}

	/**
	 * ユーティリティ実行ランチャをセットします。
	 * 
	 * @param utilLauncher ユーティリティ実行ランチャ
	 */
	public void setUtilProcLauncher(UtilProcLauncher utilLauncher) {
		mUtilLauncher = utilLauncher;
	}

	/**
	 * ランチャに実行可能なタスク情報の更新を通知します。
	 */
	public void notifyUpdateTaskList() {
		// Throws rather than skipping quietly, so setTaskLauncherObserver must have been called
		// before updateProcessOrder, updateProcJobPriority, reexecuableTask, replaceDocument,
		// restartTask or the in-progress path of unlockProcJob. Each of these ends by calling this
		// method.
		if (mTaskLauncher == null) {
			throw new IllegalArgumentException("TaskLauncher is null.");
		}
		mTaskLauncher.notifyUpdateTaskList();
	}

	/**
	 * ProcJobID生成器に、次のタスクIDの生成を指示します。
	 * 
	 * @param procJobID PJID
	 * @return 生成されたタスクID
	 */
	public String createTaskID(final String procJobID) {
		if (mProcJobIDGenerator == null) {
			throw new IllegalArgumentException("mProcJobIDGenerator is null.");
		}
		// Task IDs are numbered per job ID by the generator. importProcJob calls this method
		// repeatedly to move a job's counter up to the task IDs already present in imported data.
		return mProcJobIDGenerator.getNextTaskID(procJobID);
	}

	/**
	 * ProcJobID生成器に、次のProcJobIDの生成を指示します。
	 * 
	 * @return PJID生成器から生成されたジョブID。
	 */
	protected String createProcJobID() {
		// Unlike createTaskID, this method has no null guard on the generator.
		return mProcJobIDGenerator.createProccessJobID();
	}

	/**
	 * 指定のPDLジョブの処理順序の変更を指示します。
	 * 
	 * @param procJobID PDLジョブID
	 * @param rtnProcessOrder 変更後の順序値
	 * @return 変更後の順序値
	 * @throws JobControlException PRIORITY_ERR
	 */
	protected int updateProcessOrder(final String procJobID, int rtnProcessOrder) throws JobControlException {
		// A null ID is rejected with BAD_PARAMETER before anything is logged.
		if (procJobID == null) {
			JobControlException ex = JobControlException.PRIORITY_ERR;
			ex.setReason(procJobID, ex.BAD_PARAMETER);
			throw ex;
		}
		// Only jobs in the in-progress list have a process order, so any other ID is reported as
		// FINISHED.
		if (!mProcJobList.containsProgressProcJob(procJobID)) {
			JobControlException ex = JobControlException.PRIORITY_ERR;
			ex.setReason(procJobID, ex.FINISHED);
			throw ex;
		}

		// 処理開始ログ
		StringBuffer log = new StringBuffer();
		// Start time for the success banner. The elapsed time is printed in seconds as a double;
		// for example, 1500 ms becomes 1.5.
		long start = System.currentTimeMillis();
		log.append("\n-----------------------------------------------------------------\n");
		log.append(" \t Starting .....");
		log.append("\n-----------------------------------------------------------------\n");
		notice(log, new StringBuffer("changePriorityProcJob(").append(procJobID).append(", ").append(rtnProcessOrder)
				.append(")"));

		try {
			// The order is changed in memory first. The whole ordered in-progress ID list is then
			// written to the repository, and the launcher is told, so the next
			// getExecutableTaskList call uses the new priorities. If the repository write throws
			// PjrException, the in-memory order has already changed.
			mProcJobList.updateProcessOrder(procJobID, rtnProcessOrder);
			// 処理順序の変更をリポジトリへ反映
			this.mProcJobRepository.updateProcJobOrder(this.mProcJobList.getProgressProcJobIDList());
			notifyUpdateTaskList();

			log = new StringBuffer();
			long stop = System.currentTimeMillis();
			log.append("\n-----------------------------------------------------------------\n");
			log.append(" \t Success !! ").append((double) (stop - start) / 1000).append(" sec.");
			log.append("\n-----------------------------------------------------------------\n");
			notice(log, new StringBuffer("changePriorityProcJob(").append(procJobID).append(", ").append(
					rtnProcessOrder).append(")"));
			// Returns the order read back from the list, not the requested value.
			return mProcJobList.getProcessOrder(procJobID);
		} catch (PjrException e) {
			// A repository failure while saving the order is reported with reason FINISHED.
			JobControlException ex = JobControlException.PRIORITY_ERR;
			ex.setReason(procJobID, ex.FINISHED);
			throw ex;
		}

	}

	/**
	 * 指定のPDLジョブの優先順位の変更を指示します。
	 * 
	 * @param procJobID ProcJobID
	 * @param priority 変更後の優先順位
	 * @return 変更後の優先順位
	 * @throws JobControlException PROCJOB_PRIORITY_ERR
	 */
	protected int updateProcJobPriority(final String procJobID, int priority) throws JobControlException {

		// A null ID is rejected with BAD_PARAMETER before any logging.
		if (procJobID == null) {
			JobControlException ex = JobControlException.PROCJOB_PRIORITY_ERR;
			ex.setReason(procJobID, ex.BAD_PARAMETER);
			throw ex;
		}
		// 処理開始ログ
		StringBuffer log = new StringBuffer();
		long start = System.currentTimeMillis();
		log.append("\n-----------------------------------------------------------------\n");
		log.append(" \t Starting .....");
		log.append("\n-----------------------------------------------------------------\n");
		notice(log, new StringBuffer("updateProcJobPriority(").append(procJobID).append(", ").append(priority)
				.append(")"));

		try {
			// The storage must exist whether or not the job is running, because the new priority
			// is always written to it.
			ProcJobStorage procJobStorage = getProcJobStorage(procJobID);
			if (procJobStorage == null) {
				JobControlException ex = JobControlException.PROCJOB_PRIORITY_ERR;
				ex.setReason(procJobID, "not found");
				throw ex;
			}
			// In-progress jobs change priority in the list, the device manager, the storage and
			// the repository order. Any other job changes priority in its storage only.
			if (mProcJobList.containsProgressProcJob(procJobID)) {
				ProcJob progressJob = mProcJobList.getProgressProcJob(procJobID);
				// A running job that is exporting, deleting or already deleted is refused with
				// OTHER_PROCESSING, and nothing is changed.
				if (progressJob != null
						&& (progressJob.isExporting() || progressJob.isInDeleting() || progressJob.isDeleted())) {
					JobControlException ex = JobControlException.PROCJOB_PRIORITY_ERR;
					ex.setReason(procJobID, ex.OTHER_PROCESSING);
					throw ex;
				}
				// 優先順位の更新
				mProcJobList.updateProcJobPriority(procJobID, priority);
				// Forwarding to the device manager happens only when a controller has been set
				// through setDevMgrController.
				if (mDevMgrController != null) {
					mDevMgrController.changePriority(procJobID, priority);
				}
				// Writing the priority to storage keeps it for later recovery, in addition to the
				// in-memory list.
				procJobStorage.setPriority(priority);
				// 処理順序の変更をリポジトリへ反映
				this.mProcJobRepository.updateProcJobOrder(this.mProcJobList.getProgressProcJobIDList());
				// Tells the launcher, so that task assignment uses the new order.
				notifyUpdateTaskList();
			} else {
				// A job that is not running gets no reordering and no launcher notification, only
				// the stored value.
				procJobStorage.setPriority(priority);
			}

			log = new StringBuffer();
			long stop = System.currentTimeMillis();
			log.append("\n-----------------------------------------------------------------\n");
			log.append(" \t Success !! ").append((double) (stop - start) / 1000).append(" sec.");
			log.append("\n-----------------------------------------------------------------\n");
			notice(log, new StringBuffer("updateProcJobPriority(").append(procJobID).append(", ").append(priority)
					.append(")"));
			// Returns the value read back from storage after it was set.
			return procJobStorage.getPriority();
		} catch (PjrException e) {
			JobControlException ex = JobControlException.PROCJOB_PRIORITY_ERR;
			ex.setReason(procJobID, ex.FINISHED);
			throw ex;
		}
	}

	/**
	 * 指定のPDLジョブの中断を指示します。
	 * 
	 * @param procJobID PDLジョブID
	 * @throws JobControlException HOLD_ERR
	 */
	protected void holdProcJob(final String procJobID) throws JobControlException {
		// A null ID is logged as a refusal and reported as HOLD_ERR with reason "not found".
		if (procJobID == null) {
			warning(new StringBuffer("refused : not found procjob."), new StringBuffer("holdProcJob(").append(
					procJobID).append(")"));
			JobControlException ex = JobControlException.HOLD_ERR;
			ex.setReason(procJobID, "not found");
			throw ex;
		}
		// 処理開始ログ
		StringBuffer log = new StringBuffer();
		long start = System.currentTimeMillis();
		log.append("\n-----------------------------------------------------------------\n");
		log.append("\t hold starting .....");
		log.append("\n-----------------------------------------------------------------\n");
		notice(log, new StringBuffer("holdProcJob(").append(procJobID).append(")"));
		try {
			// An ID no longer in the in-progress list counts as finished and cannot be held.
			if (!mProcJobList.containsProgressProcJob(procJobID)) {
				warning(new StringBuffer("refused : already finished."), new StringBuffer("holdProcJob(").append(
						procJobID).append(")"));

				JobControlException ex = JobControlException.HOLD_ERR;
				ex.setReason(procJobID, ex.FINISHED);
				throw ex;
			}

			// The list can hold an ID without a loaded ProcJob. In that case the else branch below
			// logs success and holds nothing.
			ProcJob procJob = mProcJobList.getProgressProcJob(procJobID, false);
			if (procJob != null) {
				String status = procJob.getProcJobStatus();
				// Checks the transition table, which allows a move to InHolding only from Active.
				// For example, a job in Held or Setup status is refused with OTHER_PROCESSING.
				if (!ProcJobStatus.isValidate(status, ProcJobStatus.INHOLDING)) {
					warning(
							new StringBuffer("refused : another processing. status <").append(status).append(">"),
							new StringBuffer("holdProcJob(").append(procJobID).append(")"));
					JobControlException ex = JobControlException.HOLD_ERR;
					ex.setReason(procJobID, ex.OTHER_PROCESSING);
					throw ex;
				}

				// The ProcJob can still refuse the hold after the table check. A false result is
				// reported as OTHER_PROCESSING.
				if (!procJob.holdProcJob()) {
					warning(
							new StringBuffer("refused : another processing. status <").append(status).append(">"),
							new StringBuffer("holdProcJob(").append(procJobID).append(")"));

					JobControlException ex = JobControlException.HOLD_ERR;
					ex.setReason(procJobID, ex.OTHER_PROCESSING);
					throw ex;
				}

				log = new StringBuffer();
				long stop = System.currentTimeMillis();
				log.append("\n-----------------------------------------------------------------\n");
				log.append(" \t hold success ..... ").append((double) (stop - start) / 1000).append(" sec.");
				log.append("\n-----------------------------------------------------------------\n");
				notice(log, new StringBuffer("holdProcJob(").append(procJobID).append(")"));
			} else {
				log = new StringBuffer();
				long stop = System.currentTimeMillis();
				log.append("\n-----------------------------------------------------------------\n");
				log.append(" \t hold success ..... ").append((double) (stop - start) / 1000).append(" sec.");
				log.append("\n-----------------------------------------------------------------\n");
				notice(log, new StringBuffer("holdProcJob(").append(procJobID).append(")"));
			}
		} catch (PjrException e) {
			// A PjrException from the list lookup is reported as HOLD_ERR with reason "not found".
			warning(new StringBuffer("refused : procjob."), new StringBuffer("cancelProcJob(").append(procJobID)
					.append(")"));

			JobControlException ex = JobControlException.HOLD_ERR;
			ex.setReason(procJobID, "not found");
			throw ex;
		}
	}

	/**
	 * 指定のPDLジョブの中止を指示します。
	 * 
	 * @param procJobID PDLジョブID
	 * @throws JobControlException CANCEL_ERR
	 */
	protected void cancelProcJob(final String procJobID) throws JobControlException {
		// A null ID is logged and reported as CANCEL_ERR with reason "not found".
		if (procJobID == null) {
			warning(new StringBuffer("refused : not found procjob."), new StringBuffer("cancelProcJob(").append(
					procJobID).append(")"));
			JobControlException ex = JobControlException.CANCEL_ERR;
			ex.setReason(procJobID, "not found");
			throw ex;
		}
		// 処理開始ログ
		StringBuffer log = new StringBuffer();
		long start = System.currentTimeMillis();
		log.append("\n-----------------------------------------------------------------\n");
		log.append(" \t cancel starting .....");
		log.append("\n-----------------------------------------------------------------\n");
		notice(log, new StringBuffer("cancelProcJob(").append(procJobID).append(")"));
		try {
			// An ID that is not in the in-progress list is refused with reason FINISHED.
			if (!mProcJobList.containsProgressProcJob(procJobID)) {
				warning(new StringBuffer("refused : already finished."), new StringBuffer("cancelProcJob(").append(
						procJobID).append(")"));

				JobControlException ex = JobControlException.CANCEL_ERR;
				ex.setReason(procJobID, ex.FINISHED);
				throw ex;
			}

			// A loaded job is cancelled online. An ID in the list with no loaded object is rebuilt
			// from storage and cancelled offline.
			ProcJob procJob = mProcJobList.getProgressProcJob(procJobID, false);
			if (procJob != null) {
				// オンラインProcJobの場合
				String status = procJob.getProcJobStatus();
				// A move to InStopping is allowed from Ready, Active or InStopping itself, so a
				// cancel can be repeated while a stop is running. A job in Setup or Held status is
				// refused here.
				if (!ProcJobStatus.isValidate(status, ProcJobStatus.INSTOPPING)) {
					warning(
							new StringBuffer("refused : another processing. status <").append(status).append(">"),
							new StringBuffer("cancelProcJob(").append(procJobID).append(")"));

					JobControlException ex = JobControlException.CANCEL_ERR;
					ex.setReason(procJobID, ex.OTHER_PROCESSING);
					throw ex;
				}

				if (!procJob.cancelProcJob()) {
					warning(
							new StringBuffer("refused : another processing. status <").append(status).append(">"),
							new StringBuffer("cancelProcJob(").append(procJobID).append(")"));

					JobControlException ex = JobControlException.CANCEL_ERR;
					ex.setReason(procJobID, ex.OTHER_PROCESSING);
					throw ex;
				}
			} else {
				// 保留中PJのオフラインcancel処理
				procJob = recovery(procJobID);
				if (!procJob.cancelProcJob()) {
					warning(
							new StringBuffer("refused : another processing. status <").append(
									procJob.getProcJobStatus()).append(">"),
							new StringBuffer("cancelProcJob(").append(procJobID).append(")"));

					JobControlException ex = JobControlException.CANCEL_ERR;
					ex.setReason(procJobID, ex.OTHER_PROCESSING);
					throw ex;
				}
			}

			// After either path succeeds, the job leaves the in-progress list, so the launcher
			// stops offering its tasks.
			mProcJobList.removeProgressProcJob(procJobID);

			log = new StringBuffer();
			long stop = System.currentTimeMillis();
			log.append("\n-----------------------------------------------------------------\n");
			log.append(" \t cancel success ..... ").append((double) (stop - start) / 1000).append(" sec.");
			log.append("\n-----------------------------------------------------------------\n");
			notice(log, new StringBuffer("cancelProcJob(").append(procJobID).append(")"));
		} catch (PjrException e) {
			warning(new StringBuffer("refused : procjob."), new StringBuffer("cancelProcJob(").append(procJobID)
					.append(")"));

			JobControlException ex = JobControlException.CANCEL_ERR;
			ex.setReason(procJobID, "not found");
			throw ex;
		}
	}

	/**
	 * 指定のPDLジョブの再開を指示します。
	 * 
	 * @param procJobID PDLジョブID
	 * @throws JobControlException RESTART_ERR
	 */
	protected void restartProcJob(final String procJobID) throws JobControlException {
		// A null ID is logged and reported as RESTART_ERR with reason "not found".
		if (procJobID == null) {
			warning(new StringBuffer("refused : not found procjob."), new StringBuffer("restartProcJob(").append(
					procJobID).append(")"));

			JobControlException ex = JobControlException.RESTART_ERR;
			ex.setReason(procJobID, "not found");
			throw ex;
		}
		// 処理開始ログ
		StringBuffer log = new StringBuffer();
		long start = System.currentTimeMillis();
		log.append("\n-----------------------------------------------------------------\n");
		log.append(" \t restart starting .....");
		log.append("\n-----------------------------------------------------------------\n");
		notice(log, new StringBuffer("restartProcJob(").append(procJobID).append(")"));
		try {
			// Only IDs still in the in-progress list can be restarted. Any other ID is refused
			// with reason FINISHED.
			if (!mProcJobList.containsProgressProcJob(procJobID)) {
				warning(new StringBuffer("refused : already finished."), new StringBuffer("restartProcJob(").append(
						procJobID).append(")"));

				JobControlException ex = JobControlException.RESTART_ERR;
				ex.setReason(procJobID, ex.FINISHED);
				throw ex;
			}
			ProcJob procJob = mProcJobList.getProgressProcJob(procJobID, false);

			// A loaded ProcJob counts as already running, so restart accepts only IDs that are in
			// the list but not loaded, such as jobs skipped as Held during recovery.
			if (procJob != null) {
				warning(new StringBuffer("refused : another processing. status <").append(
						procJob.getProcJobStatus()).append(">"), new StringBuffer("restartProcJob(").append(
						procJobID).append(")"));

				JobControlException ex = JobControlException.RESTART_ERR;
				ex.setReason(procJobID, ex.OTHER_PROCESSING);
				throw ex;
			}

			// リストアを行う
			procJob = recovery(procJobID);

			// The rebuilt job's status must allow a move to Active, which the table permits from
			// Setup, Ready and Held. For example, a job stored as Held passes, while one in
			// InHolding is refused.
			String status = procJob.getProcJobStatus();
			if (!ProcJobStatus.isValidate(status, ProcJobStatus.ACTIVE)) {
				warning(
						new StringBuffer("refused : another processing. status <").append(status).append(">"),
						new StringBuffer("restartProcJob(").append(procJobID).append(")"));

				JobControlException ex = JobControlException.RESTART_ERR;
				ex.setReason(procJobID, ex.OTHER_PROCESSING);
				throw ex;
			}
			// The ProcJob can still refuse after the table check. A false result is reported as
			// OTHER_PROCESSING.
			if (!procJob.restartProcJob()) {
				warning(
						new StringBuffer("refused : another processing. status <").append(status).append(">"),
						new StringBuffer("restartProcJob(").append(procJobID).append(")"));

				JobControlException ex = JobControlException.RESTART_ERR;
				ex.setReason(procJobID, ex.OTHER_PROCESSING);
				throw ex;
			}

			log = new StringBuffer();
			long stop = System.currentTimeMillis();
			log.append("\n-----------------------------------------------------------------\n");
			log.append(" \t restart success ..... ").append((double) (stop - start) / 1000).append(" sec.");
			log.append("\n-----------------------------------------------------------------\n");
			notice(log, new StringBuffer("restartProcJob(").append(procJobID).append(")"));
		} catch (PjrException e) {
			warning(new StringBuffer("refused : procjob."), new StringBuffer("restartProcJob(").append(procJobID)
					.append(")"));

			JobControlException ex = JobControlException.RESTART_ERR;
			ex.setReason(procJobID, "not found");
			throw ex;
		}
	}

	/**
	 * 指定のPDLジョブの削除を指示します。
	 * 
	 * @param procJobID PDLジョブID
	 * @param reason 削除理由
	 * @throws JobControlException REMOVE_ERR
	 */
	protected void removeProcJob(final String procJobID, final String reason) throws JobControlException {

		// A null ID is reported as REMOVE_ERR with reason "not found", and nothing is logged.
		if (procJobID == null) {
			JobControlException ex = JobControlException.REMOVE_ERR;
			ex.setReason(procJobID, "not found");
			throw ex;
		}
		// 処理開始ログ
		StringBuffer log = new StringBuffer();
		long start = System.currentTimeMillis();
		log.append("\n-----------------------------------------------------------------\n");
		log.append(" \t remove starting .....");
		log.append("\n-----------------------------------------------------------------\n");
		notice(log, new StringBuffer("removeProcJob(").append(procJobID).append(")"));

		ProcJob procJob;
		try {
			// Only a PjrException from the lookup aborts removal. A null result is handled by the
			// catch after the next block.
			procJob = mProcJobList.getProgressProcJob(procJobID, false);
		} catch (PjrException ex1) {
			JobControlException ex = JobControlException.REMOVE_ERR;
			ex.setReason(procJobID, "not found");
			throw ex;
		}
		// When the job is not loaded, calling removeProcJob on null throws NullPointerException.
		// That exception, or any other NullPointerException raised in this block, routes to the
		// catch below, which deletes the job through storage.
		try {
			// A false result means the job refused removal in its current state. It is reported as
			// OTHER_PROCESSING.
			if (!procJob.removeProcJob()) {
				JobControlException ex = JobControlException.REMOVE_ERR;
				ex.setReason(procJobID, ex.OTHER_PROCESSING);
				throw ex;
			}
			log = new StringBuffer();
			long stop = System.currentTimeMillis();
			log.append("\n-----------------------------------------------------------------\n");
			log.append(" \t remove success ..... ").append((double) (stop - start) / 1000).append(" sec.");
			log.append("\n-----------------------------------------------------------------\n");
			notice(log, new StringBuffer("removeProcJob(").append(procJobID).append(")"));
		} catch (NullPointerException nullPointerException) {
			// 処理中リストにないジョブはストレージがあれば直接削除する
			try {
				// A job is deleted directly only if the repository still has its storage. When the
				// storage is absent, nothing is removed, but the success banner is still logged.
				if (mProcJobRepository.getProcJobStorage(procJobID) != null) {
					// This records the removal event, destroys the storage, releases the ID and
					// drops the job from the setup queue. It refuses with PjrException when the
					// storage is Exporting.
					notifyRemovableProcJob(procJobID, reason);
				}
			} catch (PjrException e1) {
				// Any failure of the direct delete, including a refusal because the job is
				// exporting, is reported as SYSTEM_ERR.
				JobControlException ex = JobControlException.REMOVE_ERR;
				ex.setReason(procJobID, ex.SYSTEM_ERR);
				throw ex;
			}

			log = new StringBuffer();
			long stop = System.currentTimeMillis();
			log.append("\n-----------------------------------------------------------------\n");
			log.append(" \t remove success ..... ").append((double) (stop - start) / 1000).append(" sec.");
			log.append("\n-----------------------------------------------------------------\n");
			notice(log, new StringBuffer("removeProcJob(").append(procJobID).append(")"));

		}
	}

	/**
	 * Aborts a job with the same lookup-then-fallback structure as removeProcJob. The reason is
	 * recorded on the loaded job before it aborts, and an unloaded job is destroyed through
	 * storage. Unlike removal, a failure of the direct path is ignored and success is logged.
	 */
	public void abortProcJob(final String procJobID, final String reason) throws JobControlException {

		if (procJobID == null) {
			JobControlException ex = JobControlException.ABORT_ERR;
			ex.setReason(procJobID, "not found");
			throw ex;
		}
		// 処理開始ログ
		StringBuffer log = new StringBuffer();
		long start = System.currentTimeMillis();
		log.append("\n-----------------------------------------------------------------\n");
		log.append(" \t abort starting .....");
		log.append("\n-----------------------------------------------------------------\n");
		notice(log, new StringBuffer("abortProcJob(").append(procJobID).append(")"));

		ProcJob procJob;
		try {
			procJob = mProcJobList.getProgressProcJob(procJobID, false);
		} catch (PjrException ex1) {
			JobControlException ex = JobControlException.ABORT_ERR;
			ex.setReason(procJobID, "not found");
			throw ex;
		}
		try {
			// The reason is stored on the job as its indicate sender before abortProcJob runs, so
			// the abort can carry it.
			procJob.setIndicateSender(reason);
			// A false result from the job is reported as OTHER_PROCESSING.
			if (!procJob.abortProcJob()) {
				JobControlException ex = JobControlException.ABORT_ERR;
				ex.setReason(procJobID, ex.OTHER_PROCESSING);
				throw ex;
			}
			log = new StringBuffer();
			long stop = System.currentTimeMillis();
			log.append("\n-----------------------------------------------------------------\n");
			log.append(" \t abort success ..... ").append((double) (stop - start) / 1000).append(" sec.");
			log.append("\n-----------------------------------------------------------------\n");
			notice(log, new StringBuffer("abortProcJob(").append(procJobID).append(")"));
		} catch (NullPointerException nullPointerException) {
			// 処理中リストにないジョブは直接削除を試みる
			try {
				// Unlike removeProcJob, this path does not check first that the storage exists. A
				// PjrException for missing or exporting storage is swallowed, and the abort is
				// still logged as a success.
				notifyRemovableProcJob(procJobID, reason);
			} catch (PjrException e1) {
				// nop.
			}

			log = new StringBuffer();
			long stop = System.currentTimeMillis();
			log.append("\n-----------------------------------------------------------------\n");
			log.append(" \t abort success ..... ").append((double) (stop - start) / 1000).append(" sec.");
			log.append("\n-----------------------------------------------------------------\n");
			notice(log, new StringBuffer("abortProcJob(").append(procJobID).append(")"));
		}
	}

	/**
	 * 指定されたファイル(もしくはディレクトリ)からPDLジョブの取り込みを行います。
	 * 
	 * @param inImportFile 取り込み対象ファイル(もしくはディレクトリ)
	 * @return 振られたPDLジョブID
	 * @throws JobControlException IMPORT_ERR
	 */
	protected String importProcJob(final File inImportFile) throws JobControlException {
		// The ID is allocated on the caller's thread and returned at once, while the import runs
		// on a new thread. A returned ID therefore does not mean the job exists yet, and import
		// failures are only printed, never reported to the caller.
		final String procJobID = createProcJobID();

		new Thread() {
			public void run() {
				try {
					// 処理開始ログ
					StringBuffer log = new StringBuffer();
					long start = System.currentTimeMillis();
					log.append("\n-----------------------------------------------------------------\n");
					log.append(" \t import starting .....");
					log.append("\n-----------------------------------------------------------------\n");
					notice(log, new StringBuffer("importProcJob(").append(procJobID).append(")"));

					// 対象ストレージ情報に対して、RepositoryのImport処理を実行
					ProcJobStorage storage = mProcJobRepository.importStorage(procJobID, inImportFile);

					// 取り込んだ最新のタスクIDまで採番を進める
					String iLatestTaskID = storage.getLatestTaskID();
					// Moves this job's task counter forward until it equals the latest task ID in
					// the imported storage, so new tasks do not reuse imported IDs. For example,
					// if the latest ID is the third one the generator would produce, the loop runs
					// twice after this first call.
					String taskID = createTaskID(procJobID);
					int i = 0;
					while (!iLatestTaskID.equals(taskID)) {
						taskID = createTaskID(procJobID);
						// Gives up with IMPORT_ERR and reason REFUSE on the 100002nd pass of the
						// loop. That exception is caught below and only printed.
						if (i++ > 100000) {
							JobControlException ex = JobControlException.IMPORT_ERR;
							ex.setReason(ex.REFUSE);
							throw ex;
						}
					}

					// リストアを実行
					try {
						// The job is rebuilt, added to the in-progress list and then dispatched by
						// its stored status. A null rebuild shows up as a NullPointerException,
						// which is printed.
						ProcJob procJob = recovery(storage);
						addProgressProcJob(procJob);
						// execute starts, holds, aborts or restarts the job according to the
						// status saved in storage, or removes it from the list again if neither
						// status counts as running.
						execute(procJob, storage.getProcJobStatus());

						log = new StringBuffer();
						long stop = System.currentTimeMillis();
						log.append("\n-----------------------------------------------------------------\n");
						log.append(" \t import success ..... ").append((double) (stop - start) / 1000).append(
								" sec.");
						log.append("\n-----------------------------------------------------------------\n");
						notice(log, new StringBuffer("importProcJob(").append(procJobID).append(")"));
					} catch (NullPointerException e2) {
						e2.printStackTrace();
					}
				} catch (PjrException e) {
					e.printStackTrace();
				} catch (JobControlException e) {
					e.printStackTrace();
				}
			}
		}.start();
		return procJobID;
	}

	/**
	 * 取り込み済みのPDLジョブからデータをエキスポートします。
	 * 
	 * @param procJobID ProcJobID
	 * @param exportFile エキスポート先ファイル(ディレクトリ)
	 * @param withParent エキスポート時のオプション
	 * @param bNeedLock 処理中ジョブに対して排他を行う場合true
	 * @throws JobControlException EXPORT_ERR
	 */
	public void exportProcJob(final String procJobID, File exportFile, boolean withParent, boolean bNeedLock)
			throws JobControlException {

		// A null ID is logged and reported as EXPORT_ERR with reason "not found".
		if (procJobID == null) {
			warning(
					new StringBuffer("refused : not found procjob."),
					new StringBuffer("exportProcJob(").append(procJobID).append(", ").append(exportFile).append(", ")
							.append(withParent).append(", ").append(bNeedLock).append(")"));
			JobControlException ex = JobControlException.EXPORT_ERR;
			ex.setReason(procJobID, "not found");
			throw ex;
		}

		// 処理開始ログ
		StringBuffer log = new StringBuffer();
		long start = System.currentTimeMillis();
		log.append("\n-----------------------------------------------------------------\n");
		log.append(" \t export job starting .....");
		log.append("\n-----------------------------------------------------------------\n");
		notice(log,
				new StringBuffer("exportProcJob(").append(procJobID).append(", ").append(exportFile).append(", ")
						.append(withParent).append(", ").append(bNeedLock).append(")"));

		try {
			// Two ways to guard the export. If bNeedLock is set and the job is running, the guard
			// goes through the ProcJob. Otherwise it goes through the stored status, and that path
			// is taken for running jobs too when bNeedLock is false.
			if (bNeedLock && mProcJobList.containsProgressProcJob(procJobID)) {
				ProcJob procJob = mProcJobList.getProgressProcJob(procJobID);
				String status = procJob.getProcJobStatus();
				// Write-locked statuses are InHolding, InStopping, InDeleting, Exporting and
				// Cleaning. While the job is in any of them, a second export is refused.
				if (ProcJobStatus.isWriteLock(status)) {
					warning(
							new StringBuffer("refused : another processing. status <").append(status).append(
									">"),
							new StringBuffer("exportProcJob(").append(procJobID).append(", ").append(exportFile)
									.append(", ").append(withParent).append(", ").append(bNeedLock).append(")"));

					JobControlException ex = JobControlException.EXPORT_ERR;
					ex.setReason(procJobID, ex.OTHER_PROCESSING);
					throw ex;
				}

				// 排他開始を通知
				procJob.notifyProcJobExporting();
				// The finally block pairs notifyProcJobExported with the notifyProcJobExporting
				// call above, so the job is released even if the export throws.
				try {
					// Export処理を実行
					getProcJobStorage(procJobID).exportStorage(exportFile, withParent);
				} finally {
					// 排他解除を通知
					procJob.notifyProcJobExported();
				}
			} else {
				// The stored status must allow a move to Exporting, which the table permits only
				// from Completed. For example, Completed passes and Stopped is refused.
				ProcJobStorage storage = getProcJobStorage(procJobID);
				String status = storage.getProcJobStatus();
				// 遷移可能な状態かチェック
				if (!ProcJobStatus.isValidate(status, ProcJobStatus.EXPORTING)) {
					warning(
							new StringBuffer("refused : another processing. status <").append(status).append(
									">"),
							new StringBuffer("exportProcJob(").append(procJobID).append(", ").append(exportFile)
									.append(", ").append(withParent).append(", ").append(bNeedLock).append(")"));

					JobControlException ex = JobControlException.EXPORT_ERR;
					ex.setReason(procJobID, ex.OTHER_PROCESSING);
					throw ex;
				}
				// The status is marked "Exporting" while data is written. notifyRemovableProcJob
				// refuses to destroy a storage in that status.
				storage.setProcJobStatus("Exporting");
				// The finally block puts the original status back whether or not the export
				// succeeds.
				try {
					// Export処理を実行
					storage.exportStorage(exportFile, withParent);
				} finally {
					// 元の状態に戻す
					storage.setProcJobStatus(status);
				}
			}

			log = new StringBuffer();
			long stop = System.currentTimeMillis();
			log.append("\n-----------------------------------------------------------------\n");
			log.append(" \t export job success ..... ").append((double) (stop - start) / 1000).append(" sec.");
			log.append("\n-----------------------------------------------------------------\n");
			notice(log, new StringBuffer("exportProcJob(").append(procJobID).append(")"));
		} catch (PjrException e) {
			warning(
					new StringBuffer("refused : procjob."),
					new StringBuffer("exportProcJob(").append(procJobID).append(", ").append(exportFile).append(", ")
							.append(withParent).append(", ").append(bNeedLock).append(")"));

			JobControlException ex = JobControlException.EXPORT_ERR;
			ex.setReason(procJobID, "not found");
			throw ex;
		}

	}

	// *******************************************************************************
	// 内部からの要求や通知などのメソッド
	// *******************************************************************************
	/**
	 * 指定したジョブに対して削除が可能かを通知します。
	 * 
	 * @param procJobID PDLジョブID
	 * @param reason 削除理由
	 * @throws PjrException
	 */
	public void notifyRemovableProcJob(final String procJobID, final String reason) throws PjrException {

		// A null ID does nothing and throws nothing.
		if (procJobID != null) {
			ProcJobStorage storage = getProcJobStorage(procJobID);
			// Exporting 状態なら削除は受け付けない
			if (storage == null || storage.getProcJobStatus().equals("Exporting")) {
				throw new PjrException();
			}
			// 処理開始ログ
			StringBuffer log = new StringBuffer();
			long start = System.currentTimeMillis();
			log.append("\n-----------------------------------------------------------------\n");
			log.append(" \t destroy job starting .....");
			log.append("\n-----------------------------------------------------------------\n");
			notice(log, new StringBuffer("notifyRemovableProcJob(").append(procJobID).append(")"));
			// The event step marks this job in the recorder and sets its events to status "Past"
			// for the span between the storage's start and last event times. A
			// WrongNotifyEventException is logged as a warning, and the destroy goes on.
			EventRecorder eventRecorder = EventRecorderHolder.getEventRecoder();

			try {
				eventRecorder.indicateProcJobEvent(procJobID, "1");
				// ステータスを Past に更新
				eventRecorder.changeEventStatus(procJobID, "Past", storage.getStartEventTime(), storage
						.getLastEventTime());
			} catch (WrongNotifyEventException e) {
				e.printStackTrace();
				LoggerHolder.getLogger().warning(
						new LogMessage("failed:" + e.toString(), "notifyRemovableProcJob()", CLASS_NAME));
			}

			// Order of teardown: leave the in-progress list, destroy the storage with the reason,
			// release the ID from the generator, then drop any setup-queue entry. A
			// NullPointerException or PjrException skips the remaining steps without rethrowing,
			// and the success banner is still written.
			try {
				mProcJobList.removeProgressProcJob(procJobID);
				storage.destroyStorage(reason);
				removeProcJobID(procJobID);

				// removeSetupQueue returns true only if the ID was queued, so the notice is logged
				// only for jobs still waiting for setup.
				if (removeSetupQueue(procJobID)) {
					LoggerHolder.getLogger().notice(
							new LogMessage("Delete the QueueEntry job. ProcessJobID: " + procJobID,
									"notifyRemovableProcJob()", CLASS_NAME));
				}
			} catch (NullPointerException ex) {
			} catch (PjrException e) {
				e.printStackTrace();
			}

			log = new StringBuffer();
			long stop = System.currentTimeMillis();
			log.append("\n-----------------------------------------------------------------\n");
			log.append(" \t destroy job success ..... ").append((double) (stop - start) / 1000).append(" sec.");
			log.append("\n-----------------------------------------------------------------\n");
			notice(log, new StringBuffer("notifyRemovableProcJob(").append(procJobID).append(")"));
		}
	}

	/**
	 * 指定したPDLジョブ群のJMFステータスを取得します。
	 * 
	 * @param iDList 対象のジョブIDの配列。空の場合は登録されている全てのジョブ
	 * @return ジョブIDとJMFステータスのマップ
	 * @throws JobControlException
	 */
	public Map getProcJobStatusJMF(String[] iDList) throws JobControlException {

		// With a null or empty array, every ID from the in-progress and keeping lists is used, and
		// jobs whose status cannot be read are skipped. With an explicit array, the first failure
		// is rethrown.
		String[] iL = iDList;
		boolean mode = false;
		// 引数が空だったらレポジトリリストに登録されている全てのジョブID
		if (null == iL || iL.length == 0) {
			iL = getMargeIDList();
			mode = true;
		}
		// A TreeMap keeps the result sorted by job ID string.
		Map map = new TreeMap();

		int size = null == iL ? 0 : iL.length;
		for (int i = 0; i < size; i++) {
			String status = null;
			try {
				status = this.getProcJobStatusJMF(iL[i]);
			} catch (JobControlException e) {
				// 引数が空で呼ばれた場合は取得できないジョブを無視する
				if (!mode)
					throw e;
			}
			// Jobs without a status are left out of the map rather than mapped to null.
			if (status != null)
				map.put(iL[i], status);
		}
		return map;
	}

	/**
	 * 指定したPDLジョブのJMFステータスを取得します。
	 * 
	 * @param procID JobID
	 * @throws JobControlException
	 */
	private String getProcJobStatusJMF(String procID) throws JobControlException {

		// The status comes from storage, so this works for finished jobs as well as running ones.
		String jmf = null;

		if (procID == null) {
			warning(new StringBuffer("refused : not found procjob."), new StringBuffer("getProcJobStatusJMF(")
					.append(procID).append(")"));
			JobControlException ex = JobControlException.GETPROCJOBSTATUSJMF_ERR;
			ex.setReason(procID, "not found");
			throw ex;
		}

		// 処理開始ログ
		debug("getProcJobStatusJMF starting .....,", new StringBuffer("getProcJobStatusJMF(").append(procID).append(
				")"));

		try {

			// Missing storage makes this call throw NullPointerException, reported as "not found".
			// A PjrException is reported as REFUSE, and any other exception as "not found".
			jmf = getProcJobStorage(procID).getProcJobStatusJMF();

			notice(new StringBuffer("getProcJobStatusJMF success ..... Status JMF :").append(jmf), new StringBuffer(
					"getProcJobStatusJMF(").append(procID).append(")"));

		} catch (PjrException e) {
			warning(
					new StringBuffer("refused : procjob. e : ").append(e.toString()),
					new StringBuffer("getProcJobStatusJMF(").append(procID).append(")"));

			JobControlException ex = JobControlException.GETPROCJOBSTATUSJMF_ERR;
			ex.setReason(procID, ex.REFUSE);
			throw ex;
		} catch (NullPointerException e1) {
			warning(
					new StringBuffer("not found : procjob. e : ").append(e1.toString()),
					new StringBuffer("getProcJobStatusJMF(").append(procID).append(")"));

			JobControlException ex = JobControlException.GETPROCJOBSTATUSJMF_ERR;
			ex.setReason(procID, "not found");
			throw ex;
		} catch (Exception e3) {
			warning(
					new StringBuffer("exception occured : procjob. e : ").append(e3.toString()),
					new StringBuffer("getProcJobStatusJMF(").append(procID).append(")"));

			JobControlException ex = JobControlException.GETPROCJOBSTATUSJMF_ERR;
			ex.setReason(procID, "not found");
			throw ex;
		}
		return jmf;
	}

	/**
	 * 指定したPDLジョブのデータを保持するストレージを取得します。
	 * 
	 * @param procJobID PDLジョブID
	 * @return 対象となるストレージ・存在しない場合はNULL
	 */
	protected ProcJobStorage getProcJobStorage(final String procJobID) {
		// The repository returns null for an unknown ID. Several callers rely on the resulting
		// NullPointerException to choose their error reason.
		return mProcJobRepository.getProcJobStorage(procJobID);
	}

	/**
	 * 【通知】 PDLジョブの完了を通知します。
	 * 
	 * @param procJobID PDLジョブID
	 */
	public void notifyCompletedProcJob(String procJobID) {
		// Completion only takes the job off the in-progress list. Its storage and ID stay, so it
		// can still be queried, exported or cleaned.
		mProcJobList.removeProgressProcJob(procJobID);
	}

	/**
	 * 【通知】 PDLジョブの中止を通知します。
	 * 
	 * @param procJobID PDLジョブID
	 */
	public void notifyAbortedProcJob(String procJobID) {
		// Same as completion: the job leaves the list, and its storage is kept.
		mProcJobList.removeProgressProcJob(procJobID);
	}

	/**
	 * 【外部ユーティリティプロセス要求】
	 * 外部ユーティリティプロセスの起動をユーティリティランチャに依頼します。
	 * 
	 * @param procJobInfo PDLジョブ情報
	 * @param taskList タスク情報リスト
	 */
	public void requestExecutionTask(ProcJobInfo procJobInfo, List taskList) {
		// setUtilProcLauncher must be called first, or this throws IllegalArgumentException.
		if (mUtilLauncher == null) {
			throw new IllegalArgumentException("UtilProcLauncher is null");
		}
		mUtilLauncher.executeTask(procJobInfo, taskList);
	}

	/**
	 * 処理中ProcJob情報リストに、ProcJobオブジェクトを追加します。
	 * 
	 * @param procJob PDLジョブオブジェクト
	 */
	protected void addProgressProcJob(final ProcJob procJob) {
		// Jobs added here are seen by getExecutableTaskList and by the list-based lookups in this
		// class.
		mProcJobList.addInProgressProcJob(procJob);
	}

	/**
	 * プロセスジョブ内のタスクに対する再実行を指示します。
	 * 
	 * @param procJobID PDLジョブID
	 * @param taskID TaskID
	 * @param destinations 再実行時の指定
	 * @throws JobControlException REEXECUTABLE_TASK_ERR
	 */
	protected String reexecuableTask(final String procJobID, final String taskID, final String[] destinations)
			throws JobControlException {

		// A null ID is reported as REEXECUTABLE_TASK_ERR with reason "not found".
		if (procJobID == null) {
			JobControlException ex = JobControlException.REEXECUTABLE_TASK_ERR;
			ex.setReason(procJobID, "not found");
			throw ex;
		}

		// 処理開始ログ
		StringBuffer log = new StringBuffer();
		long start = System.currentTimeMillis();
		log.append("\n-----------------------------------------------------------------\n");
		log.append(" \t reexecuable task starting .....");
		log.append("\n-----------------------------------------------------------------\n");
		notice(log, new StringBuffer("replaceDocument(").append(procJobID).append(", ").append(taskID).append(", ")
				.append(destinations).append(")"));

		ProcJob procJob;

		try {
			// A PjrException from the lookup means the job is unknown. A null result means it is
			// not loaded and is handled in the catch below.
			procJob = mProcJobList.getProgressProcJob(procJobID, true);
		} catch (PjrException ex1) {
			JobControlException ex = JobControlException.REEXECUTABLE_TASK_ERR;
			ex.setReason(procJobID, "not found");
			throw ex;
		}

		// When the job is not loaded, isExporting throws NullPointerException. The catch then
		// rebuilds the job from storage, checks it again and adds it to the in-progress list so
		// the task can run.
		try {
			if (procJob.isExporting()) {
				JobControlException jce1 = JobControlException.REEXECUTABLE_TASK_ERR;
				jce1.setReason(procJobID, jce1.OTHER_PROCESSING);
				throw jce1;
			}
		} catch (NullPointerException ex) {
			// A null rebuild, such as missing storage or a failed ticket expansion, is reported as
			// "not found".
			procJob = recovery(procJobID);
			if (procJob == null) {
				JobControlException ex1 = JobControlException.REEXECUTABLE_TASK_ERR;
				ex1.setReason(procJobID, "not found");
				throw ex1;
			}
			if (procJob.isExporting()) {
				JobControlException jce1 = JobControlException.REEXECUTABLE_TASK_ERR;
				jce1.setReason(procJobID, jce1.OTHER_PROCESSING);
				throw jce1;
			}
			// The rebuilt job is added before the re-execution so that its tasks can be picked up
			// by the launcher.
			this.addProgressProcJob(procJob);

		}

		try {
			// Re-executes the task with the given destinations and then tells the launcher, so the
			// new work is offered at once.
			String rtnValue = procJob.reexecuteTask(taskID, destinations);
			notifyUpdateTaskList();

			log = new StringBuffer();
			long stop = System.currentTimeMillis();
			log.append("\n-----------------------------------------------------------------\n");
			log.append(" \t reexecuable task success ..... ").append((double) (stop - start) / 1000)
					.append(" sec.");
			log.append("\n-----------------------------------------------------------------\n");
			notice(log,
					new StringBuffer("replaceDocument(").append(procJobID).append(", ").append(taskID).append(
							", ").append(destinations).append(")"));
			return rtnValue;

		} catch (Exception e) {
			// オフラインでメモリにロードしただけのジョブを実行対象外にする
			if (procJob != null && !isProgress(procJob)) {
				mProcJobList.removeProgressProcJob(procJobID);
			}
			// A JobControlException is rethrown unchanged. Anything else is wrapped, with its
			// toString as the reason.
			if (e instanceof JobControlException) {
				throw (JobControlException) e;
			} else {
				JobControlException ex = JobControlException.REEXECUTABLE_TASK_ERR;
				ex.setReason(procJobID, e.toString());
				throw ex;
			}
		}
	}

	/**
	 * プロセスジョブ内取り込み済みタスクのドキュメント差替えを指示します。
	 * 
	 * @param procJobID PDLジョブID
	 * @param replaceDocumentInfo 差替え情報
	 * @throws JobControlException REPLACE_DOCUMENT
	 */
	protected String replaceDocument(final String procJobID, final ReplaceDocumentInfo replaceDocumentInfo)
			throws JobControlException {

		// A null ID is reported as REPLACE_DOCUMENT with reason "not found".
		if (procJobID == null) {
			JobControlException ex = JobControlException.REPLACE_DOCUMENT;
			ex.setReason(procJobID, "not found");
			throw ex;
		}

		// 処理開始ログ
		StringBuffer log = new StringBuffer();
		long start = System.currentTimeMillis();
		log.append("\n-----------------------------------------------------------------\n");
		log.append(" \t replace document starting .....");
		log.append("\n-----------------------------------------------------------------\n");
		notice(log, new StringBuffer("replaceDocument(").append(procJobID).append(", ").append(replaceDocumentInfo)
				.append(")"));
		boolean bNotFound = false;
		try {
			// If the job is not loaded, it is rebuilt and added to the list. bNotFound remembers
			// this so a refused request can take the job out again.
			ProcJob procJob = mProcJobList.getProgressProcJob(procJobID);

			if (procJob == null) {
				procJob = recovery(procJobID);
				addProgressProcJob(procJob);
				bNotFound = true;
			}

			// Write-locked jobs, such as those exporting, cleaning, holding, stopping or deleting,
			// are refused with OTHER_PROCESSING, and the document is left as it was.
			if (ProcJobStatus.isWriteLock(procJob.getProcJobStatus())) {
				// リストアして追加したジョブは処理中リストから外す
				if (bNotFound) {
					this.mProcJobList.removeProgressProcJob(procJobID);
				}
				JobControlException ex = JobControlException.REPLACE_DOCUMENT;
				ex.setReason(procJobID, ex.OTHER_PROCESSING);
				throw ex;
			}

			try {

				// The job performs the replacement. The launcher is then told, because replaced
				// documents may change which tasks can run.
				String rtnValue = procJob.replaceDocument(replaceDocumentInfo);

				notifyUpdateTaskList();

				log = new StringBuffer();
				long stop = System.currentTimeMillis();
				log.append("\n-----------------------------------------------------------------\n");
				log.append(" \t replace document success ..... ").append((double) (stop - start) / 1000).append(
						" sec.");
				log.append("\n-----------------------------------------------------------------\n");
				notice(log, new StringBuffer("replaceDocument(").append(procJobID).append(", ").append(
						replaceDocumentInfo).append(")"));

				return rtnValue;
			} catch (Exception e) {
				// A JobControlException passes through unchanged. Other exceptions become
				// REPLACE_DOCUMENT with the exception text as reason.
				if (e instanceof JobControlException) {
					throw (JobControlException) e;
				} else {
					JobControlException ex = JobControlException.REPLACE_DOCUMENT;
					ex.setReason(procJobID, e.toString());
					throw ex;
				}
			} finally {
				// Runs after success and after failure. A job in a keeping status (Completed,
				// Aborted, Stopped or Canceled) is taken off the list, and a held job is suspended
				// in the list, so loading it for this edit does not leave it scheduled.
				if (ProcJobStatus.isKeeping(procJob.getProcJobStatus())) {
					mProcJobList.removeProgressProcJob(procJobID);
				} else if (procJob.isHeld()) {
					mProcJobList.suspendProcJob(procJobID);
				}
			}
		} catch (PjrException e) {
			// A PjrException from the lookup or the rebuild is reported as "not found".
			JobControlException ex = JobControlException.REPLACE_DOCUMENT;
			ex.setReason(procJobID, "not found");
			throw ex;
		}
	}

	/**
	 * プロセスジョブ内にドキュメントの追加を指示します。
	 * 
	 * @param procJobID PDLジョブID
	 * @param logicalPage 追加ドキュメントを挿入する位置の論理ページ
	 * @param nPage 追加ページ数
	 * @param filePath 追加ドキュメント
	 * @param startPage 開始ページ
	 * @param isTopOrder 先頭に追加する場合true
	 * @param isWrapPage ページを折り返す場合true
	 * @throws JobControlException APPEND_DOCUMENT
	 */
	public void appendDocument(final String procJobID, int logicalPage, int nPage, File filePath, int startPage,
			boolean isTopOrder, boolean isWrapPage) throws JobControlException {
		// Packs the separate arguments into an AppendDocument and delegates, so both overloads
		// share one code path.
		AppendDocument appendDoc = new AppendDocument();
		appendDoc.setProcJobID(procJobID);
		appendDoc.setLogcalPage(logicalPage);
		appendDoc.setNPage(nPage);
		appendDoc.setFilePath(filePath);
		appendDoc.setStartPage(startPage);
		appendDoc.setIsTopOrder(isTopOrder);
		appendDoc.setIsWrapPage(isWrapPage);

		appendDocument(appendDoc);
	}

	/**
	 * プロセスジョブ内にドキュメントの追加を指示します。
	 * 
	 * @param appendDoc 追加ドキュメント情報
	 * @throws JobControlException APPEND_DOCUMENT
	 */
	public void appendDocument(AppendDocument appendDoc) throws JobControlException {
		// The fields are read out only for the null check and the log lines; the whole object is
		// handed to the job.
		String procJobID = appendDoc.getProcJobID();
		int logicalPage = appendDoc.getLogicalPage();
		int nPage = appendDoc.getNPage();
		File filePath = appendDoc.getFilePath();
		int startPage = appendDoc.getStartPage();
		boolean isTopOrder = appendDoc.isTopOrder();
		boolean isWrapPage = appendDoc.isWrapPage();

		// A null ID is reported as APPEND_DOCUMENT with reason "not found".
		if (procJobID == null) {
			JobControlException ex = JobControlException.APPEND_DOCUMENT;
			ex.setReason(procJobID, "not found");
			throw ex;
		}
		// 処理開始ログ
		StringBuffer log = new StringBuffer();
		long start = System.currentTimeMillis();
		log.append("\n-----------------------------------------------------------------\n");
		log.append(" \t append document starting .....");
		log.append("\n-----------------------------------------------------------------\n");
		notice(log, new StringBuffer("appendDocument(").append(procJobID).append(", ").append(logicalPage).append(
				", ").append(nPage).append(", ").append(filePath).append(", ").append(startPage).append(", ")
				.append(isTopOrder).append(", ").append(isWrapPage).append(")"));

		// 処理中リストにない場合はリストアして追加する
		boolean bNotFound = false;
		try {
			// Same load-or-rebuild pattern as replaceDocument. A job rebuilt here is removed again
			// if the request is refused.
			ProcJob procJob = mProcJobList.getProgressProcJob(procJobID);

			if (procJob == null) {
				procJob = recovery(procJobID);
				addProgressProcJob(procJob);
				bNotFound = true;
			}

			// Write-locked jobs are refused with OTHER_PROCESSING.
			if (ProcJobStatus.isWriteLock(procJob.getProcJobStatus())) {
				// リストアして追加したジョブは処理中リストから外す
				if (bNotFound) {
					this.mProcJobList.removeProgressProcJob(procJobID);
				}
				JobControlException ex = JobControlException.APPEND_DOCUMENT;
				ex.setReason(procJobID, ex.OTHER_PROCESSING);
				throw ex;
			}

			// 処理を開始
			try {

				// Unlike replaceDocument, appending does not notify the launcher.
				procJob.appendDocument(appendDoc);

				log = new StringBuffer();
				long stop = System.currentTimeMillis();
				log.append("\n-----------------------------------------------------------------\n");
				log.append(" \t append document success ..... ").append((double) (stop - start) / 1000).append(
						" sec.");
				log.append("\n-----------------------------------------------------------------\n");
				notice(log, new StringBuffer("appendDocument(").append(procJobID).append(", ").append(
						logicalPage).append(", ").append(nPage).append(", ").append(filePath).append(", ").append(
						startPage).append(", ").append(isTopOrder).append(", ").append(isWrapPage).append(")"));

				// After a successful append, a held job is suspended in the list, so its tasks
				// stay out of execution.
				if (procJob.isHeld()) {
					mProcJobList.suspendProcJob(procJobID);
				}

			} catch (Exception e1) {
				if (e1 instanceof JobControlException) {
					throw (JobControlException) e1;
				} else {
					JobControlException ex = JobControlException.APPEND_DOCUMENT;
					ex.setReason(procJobID, e1.toString());
					throw ex;
				}
			} finally {
				// Runs whether or not the append succeeded: keeping-status jobs leave the
				// in-progress list, and held jobs are suspended.
				if (ProcJobStatus.isKeeping(procJob.getProcJobStatus())) {
					mProcJobList.removeProgressProcJob(procJobID);
				} else if (procJob.isHeld()) {
					mProcJobList.suspendProcJob(procJobID);
				}
			}
		} catch (PjrException ex) {
			JobControlException ex1 = JobControlException.APPEND_DOCUMENT;
			ex1.setReason(procJobID, "not found");
			throw ex1;
		}
	}

	/**
	 * プロセスジョブの初期ドキュメント投入完了を指示します。
	 * 
	 * @param procJobID PDLジョブID
	 * @throws JobControlException FINISH_INITIAL_DOCUMENTS
	 */
	public void finishInitialDocuments(final String procJobID) throws JobControlException {
		// A null ID is logged and reported as FINISH_INITIAL_DOCUMENTS with reason "not found".
		if (procJobID == null) {
			warning(new StringBuffer("refused : not found procjob."), new StringBuffer("finishInitialDocuments(")
					.append(procJobID).append(")"));
			JobControlException ex = JobControlException.FINISH_INITIAL_DOCUMENTS;
			ex.setReason(procJobID, "not found");
			throw ex;
		}
		// 処理開始ログ
		StringBuffer log = new StringBuffer();
		long start = System.currentTimeMillis();
		log.append("\n-----------------------------------------------------------------\n");
		log.append(" \t finish initial document starting .....");
		log.append("\n-----------------------------------------------------------------\n");
		notice(log, new StringBuffer("finishInitialDocuments(").append(procJobID).append(")"));
		try {
			// Only jobs in the in-progress list can be told that their initial documents are
			// complete. Any other job is refused with reason FINISHED.
			if (!mProcJobList.containsProgressProcJob(procJobID)) {
				warning(new StringBuffer("refused : not inprogress procjob."), new StringBuffer(
						"finishInitialDocuments(").append(procJobID).append(")"));

				JobControlException ex = JobControlException.FINISH_INITIAL_DOCUMENTS;
				ex.setReason(procJobID, ex.FINISHED);
				throw ex;
			}
			mProcJobList.getProgressProcJob(procJobID).finishInitialDocuments();
			log = new StringBuffer();
			long stop = System.currentTimeMillis();
			log.append("\n-----------------------------------------------------------------\n");
			log.append(" \t finish initial document success ..... ").append((double) (stop - start) / 1000)
					.append(" sec.");
			log.append("\n-----------------------------------------------------------------\n");
			notice(log, new StringBuffer("finishInitialDocuments(").append(procJobID).append(")"));
		} catch (PjrException e) {
			JobControlException ex = JobControlException.FINISH_INITIAL_DOCUMENTS;
			ex.setReason(procJobID, "not found");
			throw ex;
		}
	}

	/**
	 * PDLジョブの各種ファイルの削除(クリーンアップ)を実行します。
	 * 
	 * @param procJobID PDLジョブID
	 * @param procJobCleanupParams クリーンアップ実行情報
	 * @param bNeedLock 処理中ジョブに対して排他を行う場合true
	 * @throws JobControlException CLEANUP_ERR
	 */
	public void cleanupProcJob(final String procJobID, ProcJobCleanupParams procJobCleanupParams, boolean bNeedLock)
			throws JobControlException {
		// A null ID is logged and reported as CLEANUP_ERR with reason "not found".
		if (procJobID == null) {
			warning(new StringBuffer("refused : not found procjob."), new StringBuffer("cleanupProcJob(").append(
					procJobID).append(", ").append(procJobCleanupParams).append(", ").append(bNeedLock).append(")"));

			JobControlException ex = JobControlException.CLEANUP_ERR;
			ex.setReason(procJobID, "not found");
			throw ex;
		}

		// 処理開始ログ
		StringBuffer log = new StringBuffer();
		long start = System.currentTimeMillis();
		log.append("\n-----------------------------------------------------------------\n");
		log.append(" \t cleanup starting .....");
		log.append("\n-----------------------------------------------------------------\n");
		notice(log, new StringBuffer("cleanupProcJob(").append(procJobID).append(", ").append(
				procJobCleanupParams).append(", ").append(bNeedLock).append(")"));

		try {
			// Mirrors exportProcJob. A running job with bNeedLock set is guarded through its
			// ProcJob; every other case is guarded through the stored status.
			if (bNeedLock && mProcJobList.containsProgressProcJob(procJobID)) {
				ProcJob procJob = mProcJobList.getProgressProcJob(procJobID);
				String status = procJob.getProcJobStatus();
				// Any write-locked status, including a cleanup already running, refuses with
				// OTHER_PROCESSING.
				if (ProcJobStatus.isWriteLock(status)) {
					warning(
							new StringBuffer("refused : another processing. status <").append(status).append(
									">"),
							new StringBuffer("cleanupProcJob(").append(procJobID).append(", ").append(
									procJobCleanupParams).append(", ").append(bNeedLock).append(")"));

					JobControlException ex = JobControlException.CLEANUP_ERR;
					ex.setReason(procJobID, ex.OTHER_PROCESSING);
					throw ex;
				}

				// 排他開始を通知
				procJob.notifyCleanupStart();
				// The finally block pairs notifyCleanupEnd with notifyCleanupStart, so the job is
				// released even if the cleanup throws.
				try {
					// Cleanup処理を実行
					getProcJobStorage(procJobID).cleanUpStorage(procJobCleanupParams);
				} finally {
					// 排他解除を通知
					procJob.notifyCleanupEnd();
				}

			} else {
				// The table allows a move to Cleaning only from Completed or Stopped. For example,
				// a Completed job passes and an Active one is refused.
				ProcJobStorage storage = getProcJobStorage(procJobID);
				String status = storage.getProcJobStatus();
				// 遷移可能な状態かチェック
				if (!ProcJobStatus.isValidate(status, ProcJobStatus.CLEANING)) {
					warning(
							new StringBuffer("refused : another processing. status <").append(status).append(
									">"),
							new StringBuffer("cleanupProcJob(").append(procJobID).append(", ").append(
									procJobCleanupParams).append(", ").append(bNeedLock).append(")"));

					JobControlException ex = JobControlException.CLEANUP_ERR;
					ex.setReason(procJobID, ex.OTHER_PROCESSING);
					throw ex;
				}
				// The status is marked "Cleaning" for the duration, and the finally block below
				// restores the previous status whatever happens.
				storage.setProcJobStatus("Cleaning");
				try {
					// Cleanup処理を実行
					storage.cleanUpStorage(procJobCleanupParams);
				} finally {
					// 元の状態に戻す
					storage.setProcJobStatus(status);
				}
			}

			log = new StringBuffer();
			long stop = System.currentTimeMillis();
			log.append("\n-----------------------------------------------------------------\n");
			log.append(" \t cleanup success ..... ").append((double) (stop - start) / 1000).append(" sec.");
			log.append("\n-----------------------------------------------------------------\n");
			notice(log, new StringBuffer("cleanupProcJob(").append(procJobID).append(")"));

		} catch (PjrException e) {
			warning(
					new StringBuffer("refused : procjob."),
					new StringBuffer("cleanupProcJob(").append(procJobID).append(", ").append(
							procJobCleanupParams).append(", ").append(bNeedLock).append(")"));

			JobControlException ex = JobControlException.CLEANUP_ERR;
			ex.setReason(procJobID, "not found");
			throw ex;
		}

	}

	/**
	 * プロセスジョブ内ドキュメントの色を設定します。
	 * 
	 * @param setDocColorParams 設定情報
	 * @throws JobControlException SETDOCUMENTCOLORS_ERR
	 */
	public void setDocumentColors(final SetDocColorsParams setDocColorParams) throws JobControlException {

		// The job ID, run list and colors are all taken from the parameter object. The object
		// itself is then handed to storage whole.
		String procJobID = setDocColorParams.getProcJobID();
		String runListID = setDocColorParams.getRunListID();
		List colorList = setDocColorParams.getColorList();

		if (procJobID == null) {
			warning(
					new StringBuffer("refused : not found procjob."),
					new StringBuffer("setDocummentColors(").append(procJobID).append(", ").append(runListID)
							.append(", ").append(colorList).append(")"));

			JobControlException ex = JobControlException.SETDOCUMENTCOLORS_ERR;
			ex.setReason(procJobID, "not found");
			throw ex;
		}
		// 処理開始ログ
		StringBuffer log = new StringBuffer();
		long start = System.currentTimeMillis();
		log.append("\n-----------------------------------------------------------------\n");
		log.append(" \t setDocummentColors starting .....");
		log.append("\n-----------------------------------------------------------------\n");
		notice(log, new StringBuffer().append(colorList.toString()).append(procJobID).append(", ").append(
				runListID).append(", ").append(colorList).append(")"));

		try {

			// Colors are written straight to storage without touching any loaded ProcJob. Missing
			// storage causes a NullPointerException, reported as "not found", and a PjrException
			// is reported as REFUSE.
			getProcJobStorage(procJobID).setDocumentColors(setDocColorParams);
			log = new StringBuffer();
			long stop = System.currentTimeMillis();
			log.append("\n-----------------------------------------------------------------\n");
			log.append(" \t setDocummentColors success ..... ").append((double) (stop - start) / 1000).append(
					" sec.");
			log.append("\n-----------------------------------------------------------------\n");
			notice(log, new StringBuffer("setDocummentColors(").append(procJobID).append(")"));

		} catch (PjrException e) {
			warning(
					new StringBuffer("refused : procjob."),
					new StringBuffer("setDocummentColors(").append(procJobID).append(", ").append(colorList).append(
							")"));

			JobControlException ex = JobControlException.SETDOCUMENTCOLORS_ERR;
			ex.setReason(procJobID, ex.REFUSE);
			throw ex;
		} catch (NullPointerException e1) {
			warning(
					new StringBuffer("not found : procjob."),
					new StringBuffer("setDocummentColors(").append(procJobID).append(", ").append(colorList).append(
							")"));

			JobControlException ex = JobControlException.SETDOCUMENTCOLORS_ERR;
			ex.setReason(procJobID, "not found");
			throw ex;
		}

	}

	/**
	 * PDLジョブオブジェクトを取得します。対象PDLジョブが処理中の場合はProgressListから取得し、その他の場合は
	 * リストア処理にて構築します。<br>
	 * リストアできなかった場合はnullが返ります。
	 * 
	 * @param procJobID ProcJobID
	 * @return PDLジョブオブジェクト
	 */
	protected ProcJob getProcJob(String procJobID) {
		// Prefers the loaded job from the in-progress list and otherwise rebuilds it from storage.
		// It returns null when the lookup throws PjrException or the rebuild fails.
		try {
			ProcJob procJob;
			return ((procJob = mProcJobList.getProgressProcJob(procJobID, true)) != null) ? procJob : recovery(procJobID);
		} catch (PjrException e) {
			return null;
		}
	}

	/**
	 * IDs come from the in-progress list only. Finished jobs are listed by
	 * getFinishedProcJobIDList.
	 */
	public List getActiveProcJobIDList() {
		return mProcJobList.getProgressProcJobIDList();
	}

	/**
	 * Joins the repository's in-progress and keeping ID lists and sorts them as strings. An ID
	 * present in both lists appears twice, and any exception yields an empty array rather than
	 * null.
	 */
	private String[] getMargeIDList() {
		try {
			// 登録IDリストのマージ
			List mergeList = new ArrayList();
			List target = mProcJobRepository.getInProgressList();
			if (target != null)
				mergeList.addAll(target);
			target = mProcJobRepository.getKeepingList();
			if (target != null)
				mergeList.addAll(target);
			Collections.sort(mergeList);
			return (String[]) mergeList.toArray(new String[0]);
		} catch (Exception e) {
			return new String[0];
		}
	}

	/**
	 * Finished means the repository's keeping list. Any failure, including a null list, yields an
	 * empty array.
	 */
	public String[] getFinishedProcJobIDList() {
		try {
			return (String[]) mProcJobRepository.getKeepingList().toArray(new String[0]);
		} catch (Exception e) {
			return new String[0];
		}
	}

	/**
	 * ProcJobオブジェクトを処理中リストに登録します。
	 */
	public void notifyActivatedProcJob(ProcJob procJob) {
		// Registers a job activated elsewhere so that the launcher and the list-based lookups see
		// it.
		addProgressProcJob(procJob);
	}

	/**
	 * XML表現にて現在状態を返します。
	 */
	public Node toXML() {
		// Builds a snapshot with an "Active" node holding the XML of every in-progress job,
		// rebuilding jobs that are not loaded, and a "Finished" node for the keeping list.
		Node rtn = new Node("ProcJobManager");

		Node active = new Node("Active");
		// Any exception ends the Active section early, and its message is recorded as a parameter
		// of the node.
		try {
			List jobList = mProcJobList.getProgressProcJobIDList();
			Iterator ite = jobList.iterator();
			while (ite.hasNext()) {
				String procJobID = (String) ite.next();
				ProcJob procJob = mProcJobList.getProgressProcJob(procJobID);
				if (procJob == null) {
					// An unloaded job is rebuilt for display only and is not added to the list. A
					// null rebuild makes toXML throw, which ends the loop through the catch below.
					procJob = recovery(procJobID);
				}
				active.addNode(procJob.toXML());
			}
		} catch (Exception e) {
			active.addParameter(e.getMessage());
		}
		rtn.addNode(active);
		Node finished = new Node("Finished");

		try {
			String[] iDList = getFinishedProcJobIDList();
			if (iDList != null) {
				for (int i = 0; i < iDList.length; i++) {
					// リストアできないジョブは無視する
					try {
						finished.addNode(recovery(iDList[i]).toXML());
					} catch (NullPointerException e) {
					}
				}
			}
		} catch (Exception e) {
			finished.addParameter(e.getMessage());
		}
		
		rtn.addNode(finished);
		return rtn;
	}

	/**
	 * タスクランチャを起動します。
	 */
	public void launch() {
		// The launcher must have been set through setTaskLauncherObserver before launch or stop is
		// called.
		mTaskLauncher.launch();
		LoggerHolder.getLogger().notice(new LogMessage("Launch TackLauncher.", "launch()", CLASS_NAME));
	}

	/**
	 * タスクランチャを停止します。
	 */
	public void stop() {
		mTaskLauncher.stop();
		LoggerHolder.getLogger().notice(new LogMessage("Stop TackLauncher.", "stop()", CLASS_NAME));
	}

	/**
	 * Logging helpers: the method label is accepted as any Object, either a String or a
	 * StringBuffer, and logged through its toString together with CLASS_NAME.
	 */
	void debug(String msg, Object methodName) {
		LoggerHolder.getLogger().debug(new LogMessage(msg, methodName.toString(), CLASS_NAME));
	}

	void notice(String msg, Object methodName) {

		LoggerHolder.getLogger().notice(new LogMessage(msg, methodName.toString(), CLASS_NAME));
	}

	void notice(StringBuffer msg, Object methodName) {
		LoggerHolder.getLogger().notice(new LogMessage(msg.toString(), methodName.toString(), CLASS_NAME));
	}

	void verbose(StringBuffer msg, Object methodName) {
		LoggerHolder.getLogger().verbose(new LogMessage(msg.toString(), methodName.toString(), CLASS_NAME));
	}

	void warning(StringBuffer msg, Object methodName) {
		LoggerHolder.getLogger().warning(new LogMessage(msg.toString(), methodName.toString(), CLASS_NAME));
	}

	/**
	 * リポジトリからの復帰を行います。
	 * 
	 * @param repository 復帰対象のリポジトリ
	 * @return リポジトリのリストア結果
	 * @throws Exception
	 */
	public boolean recovery(final ProcJobRepository repository) throws Exception {
		// 処理開始ログ
		StringBuffer log = new StringBuffer();
		// Startup recovery. Restore the repository, seed the ID generator, prune unused IDs, set
		// the in-progress order, then rebuild a ProcJob for each in-progress entry. The boolean
		// from restoreRepository is returned unchanged at the end.
		long start = System.currentTimeMillis();
		log.append("\n-----------------------------------------------------------------\n");
		log.append(" \t restore repository starting .....");
		log.append("\n-----------------------------------------------------------------\n");
		verbose(log, "recovery(ProcJobRepository)");

		// cancelEdit on the next line marks the end of the repository restore.
		boolean res = repository.restoreRepository();

		// リポジトリリストアの終了を宣言する
		repository.cancelEdit();

		log = new StringBuffer();
		long stop = System.currentTimeMillis();
		log.append("\n-----------------------------------------------------------------\n");
		log.append(" \t restore repository success ..... ").append((double) (stop - start) / 1000).append(" sec.");
		log.append("\n-----------------------------------------------------------------\n");
		verbose(log, "recovery(ProcJobRepository)");

		// Both lists feed the generator and the merge below. A null list from the repository would
		// make addAll throw.
		List inProgressList = repository.getInProgressList();
		List keepingList = repository.getKeepingList();

		// 処理開始ログ
		log = new StringBuffer();
		start = System.currentTimeMillis();
		log.append("\n-----------------------------------------------------------------\n");
		log.append(" \t restore ProcessJobID starting .....");
		log.append("\n-----------------------------------------------------------------\n");
		verbose(log, "recovery(ProcJobRepository)");

		// 番号生成側の再開準備をする。
		recoveryProcJobIDList(inProgressList);
		recoveryProcJobIDList(keepingList);

		// 使われていないProcJobIDを削除する
		List mergeAll = new ArrayList();
		// The generator deletes every ID it knows that is in neither the in-progress nor the
		// keeping list.
		mergeAll.addAll(inProgressList);
		mergeAll.addAll(keepingList);
		mProcJobIDGenerator.deleteDisusedProcJobID(mergeAll);

		// ジョブリスト側の再開準備をする。
		mProcJobList.setProgressProcJobIDList(inProgressList);

		// リポジトリ内のジョブの順序を更新
		mProcJobRepository.updateProcJobOrder(mProcJobList.getProgressProcJobIDList());

		// By now the saved order has been written back through the manager's own repository field,
		// not through the repository argument.
		log = new StringBuffer();
		stop = System.currentTimeMillis();
		log.append("\n-----------------------------------------------------------------\n");
		log.append(" \t restore ProcessJobID success ..... ").append((double) (stop - start) / 1000)
				.append(" sec.");
		log.append("\n-----------------------------------------------------------------\n");
		verbose(log, "recovery(ProcJobRepository)");

		// 処理開始ログ
		log = new StringBuffer();
		start = System.currentTimeMillis();
		log.append("\n-----------------------------------------------------------------\n");
		log.append(" \t create ProcessJob starting .....");
		log.append("\n-----------------------------------------------------------------\n");
		verbose(log, "recovery(ProcJobRepository)");

		// リストアしたストレージを元にProcJobオブジェクトを構築する
		Iterator iterator = inProgressList.iterator();
		// Each in-progress ID is handled by its stored status. Held jobs stay unloaded until
		// restartProcJob or another request rebuilds them. Jobs whose expansion is incomplete go
		// to the setup queue. Setup jobs are rebuilt on their own thread, and any other status is
		// rebuilt and dispatched on this thread.
		while (iterator.hasNext()) {
			String procJobID = (String) iterator.next();
			final ProcJobStorage storage = repository.getProcJobStorage(procJobID);
			try {
				final String status = storage.getProcJobStatus();
				// Compares the raw stored status string exactly, so this check is case-sensitive.
				if (!status.equals("Held")) {
					// 展開が完了していないジョブはセットアップ待ちキューに入れる
					if (!storage.isExpandComplated()) {
						addSetupQueue(storage.getProcJobID());
						continue;
					} else if (status.equals("Setup")) {
						// Setup状態のジョブは別スレッドで復帰させる
						new Thread() {
							public void run() {
								ProcJob procJob = recovery(storage);
								addProgressProcJob(procJob);
								verbose(
										new StringBuffer("[Active] Restored ProcJob ").append(procJobID),
										"recovery(ProcJobRepository)");
								execute(procJob, status);
							}
						}.start();
						continue;
					} else {
						// Jobs in other statuses are rebuilt, added and dispatched in order on the
						// calling thread.
						ProcJob procJob = recovery(storage);
						addProgressProcJob(procJob);
						verbose(new StringBuffer("[Active] Restored ProcJob ").append(procJobID),
								"recovery(ProcJobRepository)");
						execute(procJob, status);
					}
				} else {
					verbose(new StringBuffer("[Held] Skip ProcJob ").append(procJobID),
							"recovery(ProcJobRepository)");
				}
			} catch (NullPointerException e) {
				warning(new StringBuffer("Broken ProcJob ").append(procJobID), "recovery(ProcJobRepository)");
				e.printStackTrace();
			}

		}

		log = new StringBuffer();
		stop = System.currentTimeMillis();
		log.append("\n-----------------------------------------------------------------\n");
		log.append(" \t create ProcessJob success ..... ").append((double) (stop - start) / 1000)
				.append(" sec.");
		log.append("\n-----------------------------------------------------------------\n");
		verbose(log, "recovery(ProcJobRepository)");

		return res;
	}

	/**
	 * ストレージのチケットを展開し、プロセスジョブオブジェクトを構築します。
	 * 
	 * @param storage 対象のストレージ
	 * @return ProcJobのインスタンス。構築できなかった場合はnull
	 */
	public ProcJob createProcJob(final ProcJobStorage storage) {
		// Builds a job from the full ticket expansion, whereas recovery(ProcJobStorage) uses the
		// divided expansion. Any exception is logged, and null is returned.
		ProcJob rtnProcJob = null;
		if (storage != null) {
			try {
				TicketParseResults results = storage.expandTicket();

				rtnProcJob = createProcJob(storage.getProcJobID(), storage, results);
			} catch (Exception e1) {
				e1.printStackTrace();
				LoggerHolder.getLogger().warning(
						new LogMessage("Catch " + e1.getClass() + " : " + e1.getMessage(),
								"createProcJob(ProcJobStorage,File,String,String)", CLASS_NAME));
			}
		}
		return rtnProcJob;
	}

	/**
	 * <p>
	 * ProcJobIDよりProcJobのインスタンスを取得する
	 * </p>
	 * 
	 * @param procJobID ProcJobのID
	 * @return ProcJobのインスタンス
	 */
	public ProcJob recovery(String procJobID) {
		// Returns null for an unknown ID, because recovery(ProcJobStorage) returns null when the
		// storage is null.
		return recovery(getProcJobStorage(procJobID));
	}

	/**
	 * <p>
	 * ProcJobStorageよりProcJobのインスタンスを取得する
	 * </p>
	 * 
	 * @param storage ProcJobのストレージ
	 * @return ProcJobのインスタンス
	 */
	public ProcJob recovery(final ProcJobStorage storage) {
		ProcJob rtnProcJob = null;
		if (storage != null) {
			try {
				// If the divided ticket cannot be expanded, the storage is marked "Aborted" and
				// null is returned, so later loads see the job as aborted.
				TicketParseResults results = storage.expandDivideTicket();
				rtnProcJob = createProcJob(storage.getProcJobID(), storage, results);
			} catch (PjrException e) {
				e.printStackTrace();
				try {
					storage.setProcJobStatus("Aborted");
				} catch (PjrException ex) {
					ex.printStackTrace();
				}

			}
		}
		return rtnProcJob;
	}

	/**
	 * Dispatches a rebuilt job by its stored status. If neither the job's status nor the stored
	 * status is in the isProgress set, the job is dropped from the list. Otherwise Setup starts
	 * the job, InHolding holds it, InDeleting aborts it, and anything else restarts it.
	 */
	protected void execute(ProcJob procJob, final String status) {

		if (procJob != null && status != null) {
			// Example: a stored "Completed" status and a job status of "Completed" both fail
			// isProgress, so the job is removed. A stored "InDeleting" is not in the set, so it
			// reaches abortProcJob only when the job's own status counts as running.
			if (!isProgress(procJob.getProcJobStatus()) && !isProgress(status)) {
				mProcJobList.removeProgressProcJob(procJob.getProcJobID());
			} else if (status.equals("Setup")) {

				procJob.startProcJob();
			} else if (status.equals("InHolding")) {

				procJob.holdProcJob();
			} else if (status.equals("InDeleting")) {
				procJob.abortProcJob();
			} else {
				procJob.restartProcJob();
			}
		}
	}

	/**
	 * ProcJobのインスタンスを取得する。
	 * 
	 * @param procJobID procJobのID
	 * @param storage procJobのストレージ
	 * @param results チケットの解析結果
	 * @return ProcJobのインスタンス
	 */
	public ProcJob createProcJob(final String procJobID, final ProcJobStorage storage,
			final TicketParseResults results) {
		// Returns null without building anything if either the ID or the storage is missing.
		if (procJobID == null || storage == null) {
			return null;
		}
		ProcJob procJob = new ProcJob(procJobID, storage, this);

		// The new job restores its internal state from the parsed ticket results before it is
		// returned.
		procJob.recoveryProcJob(results);

		return procJob;
	}

	/**
	 * PDLジョブの含有コンテンツ内容を取得します。
	 * 
	 * @param procJobID PDLジョブID
	 * @return 含有コンテンツ内容
	 * @throws JobControlException GET_CONTENTS_INFORMATION
	 */
	public IncludedContentsInfo getProcJobContentsInfo(String procJobID) throws JobControlException {
		LoggerHolder.getLogger().notice(
				new LogMessage("get ProcessJob contentes information. (".concat(procJobID).concat(")"),
						"getProcJobContentsInfo(String)", CLASS_NAME));

		// 初期化
		ProcJob procJob = null;
		IncludedContentsInfo conList = null;

		// Only IDs in the in-progress list are looked up. A finished job with storage still
		// present is reported as "not found".
		if (mProcJobList.containsProgressProcJob(procJobID)) {
			procJob = getProcJob(procJobID);

			if (procJob != null) {
				conList = procJob.getProcJobContentsInfo();
			}
		}

		if (procJob == null) {
			LoggerHolder.getLogger().warning(
					new LogMessage("failed: not found ProcJob. (".concat(procJobID).concat(")"),
							"getProcJobContentsInfo(String)", CLASS_NAME));

			JobControlException ex = JobControlException.GET_CONTENTS_INFORMATION;
			ex.setReason(procJobID, "not found");
			throw ex;
		}
		// The result can be null when the job exists but reports no contents.
		return conList;
	}

	public String toString() {
		return toXML().toString();
	}

	/**
	 * ProcJobIDを削除します。
	 * 
	 * @param jobID
	 */
	public void removeProcJobID(String jobID) {
		// Failures while releasing the ID are printed and swallowed, so notifyRemovableProcJob
		// carries on to the setup-queue step.
		try {
			this.mProcJobIDGenerator.removeProcessJob(jobID);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 指定されたProcJobが動いているかをチェックします。
	 * 
	 * @param procJob ProcJob
	 * @return 動いている:true 動いていない:false
	 */
	public boolean isProgress(ProcJob procJob) {
		// A null job counts as not running.
		return (procJob != null) ? isProgress(procJob.getProcJobStatus()) : false;
	}

	/**
	 * 指定されたStatusのProcJobが動いているかをチェックします。
	 * 
	 * @param status ProcJobのStatus
	 * @return 動いている:true 動いていない:false
	 */
	public boolean isProgress(String status) {
		// The running set is Active, Held, Setup, Ready, InProgress, InHolding and Exporting,
		// matched case-sensitively. For example, "active" gives false here, although
		// ProcJobStatus.getStatus would accept it. Null or empty input gives false.
		return (status != null && status.length() > 0) ? (status.equals("Active")
				|| status.equals("Held")
				|| status.equals("Setup")
				|| status.equals("Ready")
				|| status.equals("InProgress")
				|| status.equals("InHolding")
				|| status.equals("Exporting") ? true : false) : false;
	}

	/**
	 * PDLジョブの指定のタスクに中断を指示します
	 * 
	 * @param procJobID PDLジョブID
	 * @param taskIDList タスクIDのリスト
	 * @throws JobControlException HOLD_TASK_ERR
	 */
	public List holdTask(String procJobID, List taskIDList) throws JobControlException {
		// A null ID is reported as HOLD_TASK_ERR with reason "not found".
		if (procJobID == null) {
			JobControlException ex = JobControlException.HOLD_TASK_ERR;
			ex.setReason(procJobID, "not found");
			throw ex;
		}
		// 処理開始ログ
		StringBuffer log = new StringBuffer();
		long start = System.currentTimeMillis();
		log.append("\n-----------------------------------------------------------------\n");
		log.append(" \t hold task starting .....");
		log.append("\n-----------------------------------------------------------------\n");
		notice(log, new StringBuffer("holdTask(").append(procJobID).append(", ").append(taskIDList).append(")"));

		try {
			// A job that is not loaded causes a NullPointerException, reported with reason
			// FINISHED. The finally block logs the closing banner on both success and failure.
			return mProcJobList.getProgressProcJob(procJobID, false).holdTask(taskIDList);
		} catch (PjrException e) {
			JobControlException ex = JobControlException.HOLD_TASK_ERR;
			ex.setReason(procJobID, "not found");
			throw ex;
		} catch (NullPointerException e1) {
			JobControlException ex = JobControlException.HOLD_TASK_ERR;
			ex.setReason(procJobID, ex.FINISHED);
			throw ex;
		} finally {
			log = new StringBuffer();
			long stop = System.currentTimeMillis();
			log.append("\n-----------------------------------------------------------------\n");
			log.append(" \t hold task finally ..... ").append((double) (stop - start) / 1000).append(" sec.");
			log.append("\n-----------------------------------------------------------------\n");
			notice(log, new StringBuffer("holdTask(").append(procJobID).append(", ").append(taskIDList).append(
					")"));
		}
	}

	/**
	 * PDLジョブの指定のタスクに再開を指示します
	 * 
	 * @param procJobID PDLジョブID
	 * @param taskIDList タスクIDのリスト
	 * @throws JobControlException RESTART_TASK_ERR
	 */
	public List restartTask(String procJobID, List taskIDList) throws JobControlException {
		// A null ID is reported as RESTART_TASK_ERR with reason "not found".
		if (procJobID == null) {
			JobControlException ex = JobControlException.RESTART_TASK_ERR;
			ex.setReason(procJobID, "not found");
			throw ex;
		}
		// 処理開始ログ
		StringBuffer log = new StringBuffer();
		long start = System.currentTimeMillis();
		log.append("\n-----------------------------------------------------------------\n");
		log.append(" \t restart task starting .....");
		log.append("\n-----------------------------------------------------------------\n");
		notice(log, new StringBuffer("lockProcJob(").append(procJobID).append(", ").append(taskIDList).append(")"));

		try {
			// The task IDs that the job reports as restarted are written to storage and then
			// announced to the launcher, so their tasks become schedulable again.
			List rtnList = mProcJobList.getProgressProcJob(procJobID, false).restartTask(taskIDList);
			getProcJobStorage(procJobID).restartTask(rtnList);

			notifyUpdateTaskList();

			return rtnList;
		} catch (PjrException e) {
			JobControlException ex = JobControlException.RESTART_TASK_ERR;
			ex.setReason(procJobID, "not found");
			throw ex;
		} catch (NullPointerException e1) {
			JobControlException ex = JobControlException.RESTART_TASK_ERR;
			ex.setReason(procJobID, ex.FINISHED);
			throw ex;
		} finally {
			log = new StringBuffer();
			long stop = System.currentTimeMillis();
			log.append("\n-----------------------------------------------------------------\n");
			log.append(" \t restart task finally ..... ").append((double) (stop - start) / 1000).append(" sec.");
			log.append("\n-----------------------------------------------------------------\n");
			notice(log, new StringBuffer("lockProcJob(").append(procJobID).append(", ").append(taskIDList).append(
					")"));
		}
	}

	/**
	 * PDLジョブのロックを指示します
	 * 
	 * @param procJobID PDLジョブID
	 * @param editor 編集者
	 * @throws JobControlException LOCK_ERR
	 */
	public void lockProcJob(String procJobID, String editor) throws JobControlException {
		// A null ID is reported as LOCK_ERR with reason "not found".
		if (procJobID == null) {
			JobControlException ex = JobControlException.LOCK_ERR;
			ex.setReason(procJobID, "not found");
			throw ex;
		}
		// 処理開始ログ
		StringBuffer log = new StringBuffer();
		long start = System.currentTimeMillis();
		log.append("\n-----------------------------------------------------------------\n");
		log.append(" \t lock starting .....");
		log.append("\n-----------------------------------------------------------------\n");
		notice(log, new StringBuffer("lockProcJob(").append(procJobID).append(", ").append(editor).append(")"));

		try {
			// A loaded job takes the lock itself. A job that is not loaded causes a
			// NullPointerException, and the catch below locks its storage directly.
			mProcJobList.getProgressProcJob(procJobID, false).lockProcJob(editor);
		} catch (PjrException e) {
			JobControlException ex = JobControlException.LOCK_ERR;
			ex.setReason(procJobID, "not found");
			throw ex;
		} catch (NullPointerException e1) {
			// 処理中でないジョブはストレージに対して直接ロックする
			ProcJobStorage storage = getProcJobStorage(procJobID);
			try {
				// Synchronizing on the storage object makes the read, check and write of the
				// editor a single step among callers in this class that lock the same storage
				// instance.
				synchronized (storage) {
					String editUser = storage.getProcJobEditor();
					// The lock is granted when there is no editor, the editor is empty, or the
					// same editor asks again. For example, if "A" holds the lock, "A" may lock
					// again, while "B" is refused with REFUSE.
					if (editUser == null || editUser.length() == 0 || editUser.equals(editor)) {
						// ロック不在かオーナーが自分の場合
						storage.startProcJobEdit(editor);
					} else {
						// 他の編集者がロック中
						JobControlException ex = JobControlException.LOCK_ERR;
						ex.setReason(procJobID, ex.REFUSE);
						throw ex;
					}
				}
			} catch (PjrException ex1) {
				JobControlException ex = JobControlException.LOCK_ERR;
				ex.setReason(procJobID, ex.SYSTEM_ERR);
				throw ex;
			}
		}
		log = new StringBuffer();
		long stop = System.currentTimeMillis();
		log.append("\n-----------------------------------------------------------------\n");
		log.append(" \t lock success ..... ").append((double) (stop - start) / 1000).append(" sec.");
		log.append("\n-----------------------------------------------------------------\n");
		notice(log, new StringBuffer("lockProcJob(").append(procJobID).append(", ").append(editor).append(")"));
	}

	/**
	 * PDLジョブのロックの解除を指示します
	 * 
	 * @param procJobID PDLジョブID
	 * @param editor 編集者
	 * @throws JobControlException UNLOCK_ERR
	 */
	public void unlockProcJob(String procJobID, String editor) throws JobControlException {
		// A null ID is reported as UNLOCK_ERR with reason "not found".
		if (procJobID == null) {
			JobControlException ex = JobControlException.UNLOCK_ERR;
			ex.setReason(procJobID, "not found");
			throw ex;
		}
		// 処理開始ログ
		StringBuffer log = new StringBuffer();
		long start = System.currentTimeMillis();
		log.append("\n-----------------------------------------------------------------\n");
		log.append(" \t unlock starting .....");
		log.append("\n-----------------------------------------------------------------\n");
		notice(log, new StringBuffer("unlockProcJob(").append(procJobID).append(", ").append(editor).append(")"));

		try {
			// A loaded job releases its own lock, and the launcher is then told.
			mProcJobList.getProgressProcJob(procJobID, false).unlockProcJob(editor);
			notifyUpdateTaskList();
		} catch (PjrException e) {
			JobControlException ex = JobControlException.UNLOCK_ERR;
			ex.setReason(procJobID, "not found");
			throw ex;
		} catch (NullPointerException e1) {
			// 処理中でないジョブはストレージに対して直接ロック解除する
			ProcJobStorage storage = getProcJobStorage(procJobID);
			try {
				synchronized (storage) {
					String editUser = storage.getProcJobEditor();
					// The storage edit is ended only when it is unowned or owned by the caller.
					// Another editor's lock is refused with REFUSE.
					if (editUser == null || editUser.length() == 0 || editUser.equals(editor)) {
						// ロック不在かオーナーが自分の場合
						storage.endProcJobEdit();
					} else {
						// 他の編集者がロック中
						JobControlException ex = JobControlException.UNLOCK_ERR;
						ex.setReason(procJobID, ex.REFUSE);
						throw ex;
					}
				}
			} catch (PjrException ex1) {
				JobControlException ex = JobControlException.UNLOCK_ERR;
				ex.setReason(procJobID, ex.SYSTEM_ERR);
				throw ex;
			}
		}
		log = new StringBuffer();
		long stop = System.currentTimeMillis();
		log.append("\n-----------------------------------------------------------------\n");
		log.append(" \t unlock success ..... ").append((double) (stop - start) / 1000).append(" sec.");
		log.append("\n-----------------------------------------------------------------\n");
		notice(log, new StringBuffer("unlockProcJob(").append(procJobID).append(", ").append(editor).append(")"));
	}

	/**
	 * <p>
	 * チケット属性の編集を行う
	 * </p>
	 * 
	 * @param procJobID PJID
	 * @param nameVal 編集対象属性名と編集後の値
	 * @return ストレージから返された属性値
	 * @throws JobControlException
	 */
	public String[] editProcJobTicket(String procJobID, String[] nameVal) throws JobControlException {
		// 処理開始ログ
		StringBuffer log = new StringBuffer();
		long start = System.currentTimeMillis();
		log.append("\n-----------------------------------------------------------------\n");
		log.append(" \t edit starting .....");
		log.append("\n-----------------------------------------------------------------\n");
		notice(log, new StringBuffer("editProcJobTicket(").append(procJobID).append(", ").append(nameVal).append(")"));
		String[] origVal = null;
		try {
			// Returns the values handed back by storage. On the NullPointerException path the edit
			// is retried on a fresh storage lookup, and origVal stays null.
			origVal = this.getProcJobStorage(procJobID).editProcJobTicket(nameVal);
		} catch (PjrException e) {
			String dbgStr = "Catch " + e.getClass() + " : " + e.getMessage();
			LoggerHolder.getLogger().warning(
					new LogMessage(dbgStr, "editProcJobTicket(String,String[])", CLASS_NAME));

			JobControlException ex = JobControlException.EDIT_PROCJOB_TICKET_ERR;
			ex.setReason(procJobID, "not found");
			throw ex;
		} catch (NullPointerException e1) {
			ProcJobStorage storage = getProcJobStorage(procJobID);
			try {
				storage.editProcJobTicket(nameVal);
			} catch (PjrException ex1) {
				JobControlException ex = JobControlException.UNLOCK_ERR;
				ex.setReason(procJobID, ex.SYSTEM_ERR);
				throw ex;
			}
		}
		log = new StringBuffer();
		long stop = System.currentTimeMillis();
		log.append("\n-----------------------------------------------------------------\n");
		log.append(" \t edit success ..... ").append((double) (stop - start) / 1000).append(" sec.");
		log.append("\n-----------------------------------------------------------------\n");
		notice(log, new StringBuffer("unlockProcJob(").append(procJobID).append(", ").append(nameVal).append(")"));

		return origVal;
	}

	/**
	 * ProcJobのProcessingOrderModeを取得します。
	 * 
	 * @param procJobID プロセスジョブID
	 * @return プロセスジョブのProcessingOrderMode
	 */
	public ProcessingOrderMode getProcessingOrderMode(String procJobID) {
		ProcJob procJob;
		// Uses the loaded job if there is one and otherwise a job rebuilt from storage.
		procJob = getProcJob(procJobID);
		return procJob.getProcessingOrderMode();
	}

	/**
	 * ProcessingOrderModeを設定する
	 * 
	 * @param Mode ProcessingOrderModeを表す文字列
	 */
	public void setProcessingOrderMode(final String Mode) {
		// The mode string is matched against each known mode in turn. A string matching neither
		// leaves the current mode unchanged.
		if (ProcessingOrderMode.PageAndSurface.isTrue(Mode))
			mProcessingOrderMode = ProcessingOrderMode.PageAndSurface;
		else if (ProcessingOrderMode.PageOrder.isTrue(Mode))
			mProcessingOrderMode = ProcessingOrderMode.PageOrder;
	}

	public void setDevMgrController(DeviceMgrController devMgrCtrl) {
		this.mDevMgrController = devMgrCtrl;

	}

	public void notifyHeldProcJob(String procJobID) {
		// Called when a job becomes held, so that the list suspends it and the launcher no longer
		// offers its tasks.
		mProcJobList.suspendProcJob(procJobID);
	}

	public void addSetupQueue(String procJobID) {
		// Appends to the end of the queue. Duplicate IDs are not checked, and each call adds one
		// entry.
		synchronized (this.mSetupQueueList) {
			this.mSetupQueueList.add(procJobID);
		}
	}

	public boolean removeSetupQueue(String procJobID) {
		boolean res;
		synchronized (this.mSetupQueueList) {
			// ArrayList.remove(Object) removes the first matching entry and reports whether one
			// was found.
			res = this.mSetupQueueList.remove(procJobID);
		}
		return res;
	}

	public String getSetupQueue() {
		String procJobID = null;
		synchronized (this.mSetupQueueList) {
			// Looks at the oldest queued ID without removing it. Returns null when the queue is
			// empty, and entries leave only through removeSetupQueue.
			if (!this.mSetupQueueList.isEmpty()) {
				procJobID = (String) this.mSetupQueueList.get(0);
			}
		}
		return procJobID;
	}

	public List getProcMngDeviceGroupList() {
		// Totals device groups by type across all in-progress jobs. The first group of each type
		// is copied into a new DeviceGroup, so the jobs' own objects are not changed, and later
		// groups of that type are fed to updateExecuteCount on the copy.
		Map groupMap = new HashMap();
		List resultList;
		Iterator progressJobIte = mProcJobList.getProgressProcJobList().iterator();
		while (progressJobIte.hasNext()) {
			ProcJob procJob = (ProcJob) progressJobIte.next();
			List groupList = procJob.getDeviceGroupList();
			Iterator groupIte = groupList.iterator();
			while (groupIte.hasNext()) {
				DeviceGroup group = (DeviceGroup) groupIte.next();
				if (groupMap.containsKey(group.getType())) {
					DeviceGroup tmpGroup = (DeviceGroup) groupMap.get(group.getType());
					tmpGroup.updateExecuteCount(group.getWaitCount(), group.getRunningCount());
				} else {
					groupMap.put(group.getType(), new DeviceGroup(group.getType(), group.getWaitCount(), group
							.getRunningCount()));
				}
			}
		}

		// Groups come out of a HashMap, so the order of the list is not fixed.
		resultList = new ArrayList(groupMap.values());
		return resultList;
	}

	/**
	 * プロセスジョブのIDに紐づけられたイベント情報を取得します。<br>
	 * イベントとは処理中に発生したメッセージ情報です。
	 * 
	 * @param procJobID PDLのジョブID
	 * @return eventIDList 文字列のイベントID一覧
	 * @throws JobControlException
	 */
	public List getEventList(final String procJobID) throws JobControlException {

		if (procJobID == null) {
			warning(
					new StringBuffer("refused : not found procjob."),
					new StringBuffer("getEventList(").append(procJobID).append(")"));
			JobControlException ex = JobControlException.CANCEL_ERR;
			ex.setReason(procJobID, "not found");
			throw ex;
		}

		// 処理開始ログ
		StringBuffer log = new StringBuffer();
		long start = System.currentTimeMillis();
		log.append("\n-----------------------------------------------------------------\n");
		log.append(" \t getEventList starting .....");
		log.append("\n-----------------------------------------------------------------\n");
		notice(log, new StringBuffer("getEventList(").append(procJobID).append(")"));
		String[] eventIDAll = null;
		List eventIDList = new ArrayList();
		try {
			ProcJobStorage psStorage = mProcJobRepository.getProcJobStorage(procJobID);
			// Event IDs are the storage's error IDs, copied into a new list. Missing storage
			// surfaces as a NullPointerException, which is caught below and reported as "not
			// found".
			eventIDAll = (String[]) psStorage.getErrorIDAll().toArray(new String[0]);
			for (int i = 0; i < eventIDAll.length; i++) {
				eventIDList.add(eventIDAll[i]);
			}
			log = new StringBuffer();
			long stop = System.currentTimeMillis();
			log.append("\n-----------------------------------------------------------------\n");
			log.append(" \t getEventList success ..... ").append((double) (stop - start) / 1000).append(" sec.");
			log.append("\n-----------------------------------------------------------------\n");
			notice(log, new StringBuffer("getEventList(").append(procJobID).append(")"));
			return eventIDList;
		} catch (PjrException e) {
			warning(
					new StringBuffer("PjrException occured. " + e),
					new StringBuffer("getEventList(").append(procJobID).append(")"));
			JobControlException ex = JobControlException.CANCEL_ERR;
			ex.setReason(procJobID, "not found");
			throw ex;
		} catch (Exception e) {
			warning(
					new StringBuffer("Exception occured. " + e),
					new StringBuffer("getEventList(").append(procJobID).append(")"));
			JobControlException ex = JobControlException.CANCEL_ERR;
			ex.setReason(procJobID, "not found");
			throw ex;
		}
	}

	public boolean isExecuting() {
		// Delegates to the launcher, which must already be set.
		return mTaskLauncher.isExecuting();
	}

	public int getProgressProcJobSize() {
		return mProcJobList.getProgressProcJobSize();
	}

	public void registerTaskEvent(String procJobID, String taskID, EventMessage eventMsg,
			EventOptionReciver reciver) throws WrongNotifyEventException {
		ProcJob procJob;
		// An unknown job is ignored quietly. Otherwise the event is sent once for every task whose
		// ID matches.
		procJob = getProcJob(procJobID);
		if (procJob != null) {
			List taskList = procJob.getTaskList();
			Iterator iterator = taskList.iterator();
			while (iterator.hasNext()) {
				Task task = (Task) iterator.next();
				if (taskID.equals(task.getTaskID())) {
					procJob.sendEvent(eventMsg, task, reciver);
				}
			}
		}
	}

	/**
	 * 状態遷移ルールの基底クラス
	 * 遷移元の状態と遷移可能な状態をセットにするのが目的です。
	 */
	public abstract static class DestinationStatusRule {
		/**
		 * A static registry shared by every rule subclass. Each rule instance adds itself under
		 * the key returned by getTargetStatus when it is constructed.
		 */
		public static Map mDesStatusRule = new HashMap();

		public DestinationStatusRule() {
			// 対象ステータスとルールを登録
			mDesStatusRule.put(getTargetStatus(), this);
		}

		/**
		 * ルールの対象となるステータスオブジェクトを返します。
		 */
		public abstract ProcJobStatus getTargetStatus();

		/**
		 * 対象ステータスから遷移可能なステータスオブジェクトの配列を返します。
		 */
		public abstract ProcJobStatus[] getNextValidateStatus();
	}

	/**
	 * ProcJobの状態値を定数として表すクラス
	 */
	public static class ProcJobStatus implements Comparable {
		/**
		 * Status names are stored in lowercase, so all lookups and comparisons ignore case. The
		 * rule passed in decides where a status may move next.
		 */
		public static final ProcJobStatus SETUP = new ProcJobStatus("Setup", new SetupDestinationStatusRule());
		public static final ProcJobStatus READY = new ProcJobStatus("Ready", new ReadyDestinationStatusRule());
		public static final ProcJobStatus ACTIVE = new ProcJobStatus("Active", new ActiveDestinationStatusRule());

		/**
		 * Statuses built without a rule, here and below, cannot move anywhere through isValidate.
		 */
		public static final ProcJobStatus INPROGRESS = new ProcJobStatus("InProgress");
		public static final ProcJobStatus EXPORTING = new ProcJobStatus("Exporting",
				new ExportDestinationStatusRule());
		public static final ProcJobStatus CLEANING = new ProcJobStatus("Cleaning",
				new CleanupDestinationStatusRule());

		public static final ProcJobStatus INSTOPPING = new ProcJobStatus("InStopping",
				new InStoppingDestinationStatusRule());
		public static final ProcJobStatus STOPPED = new ProcJobStatus("Stopped", new StoppedDestinationStatusRule());

		public static final ProcJobStatus INHOLDING = new ProcJobStatus("InHolding",
				new InHoldingDestinationStatusRule());
		public static final ProcJobStatus HELD = new ProcJobStatus("Held", new HeldDestinationStatusRule());

		public static final ProcJobStatus INDELETING = new ProcJobStatus("InDeleting");
		public static final ProcJobStatus DELETED = new ProcJobStatus("Deleted");
		public static final ProcJobStatus COMPLETED = new ProcJobStatus("Completed",
				new CompletedDestinationStatusRule());
		public static final ProcJobStatus ABORTED = new ProcJobStatus("Aborted");
		public static final ProcJobStatus CANCELED = new ProcJobStatus("Canceled");

		/**
		 * This status is named "Cleanup". It is distinct from CLEANING, whose name is "Cleaning".
		 */
		public static final ProcJobStatus POSTPROCESSING = new ProcJobStatus("Cleanup");

		/**
		 * Returned by getStatus for unknown or null names. It is not in STATUS_ALL and has no
		 * rule, so every transition from it is refused.
		 */
		public static final ProcJobStatus UNDEFINED = new ProcJobStatus("undefined");

		/**
		 * The only statuses getStatus can return besides UNDEFINED.
		 */
		public static final ProcJobStatus[] STATUS_ALL = new ProcJobStatus[] { SETUP, READY, ACTIVE, INPROGRESS,
				INHOLDING, HELD, EXPORTING, CLEANING, INSTOPPING, STOPPED, INDELETING, DELETED, CANCELED,
				COMPLETED, ABORTED, POSTPROCESSING };

		/** 書き込みをロックするステータス値 */
		public static final ProcJobStatus[] WRITE_LOCK = new ProcJobStatus[] { INHOLDING, INSTOPPING,
				INDELETING, EXPORTING, CLEANING };

		/**
		 * ステータスグループたちです。
		 * <br> * 後処理中グループ
		 * <br> * 進行中グループ
		 * <br> * 保持グループ
		 */
		public static final ProcJobStatus[] POSTPROCESS_GROUP = new ProcJobStatus[] { EXPORTING, INSTOPPING,
				INDELETING };

		/**
		 * Unlike the outer isProgress(String), this group leaves out Exporting.
		 */
		public static final ProcJobStatus[] INPROGRESS_GROUP = new ProcJobStatus[] { SETUP, READY, ACTIVE,
				INPROGRESS, INHOLDING, HELD };

		/**
		 * Jobs in these statuses are taken off the in-progress list by replaceDocument and
		 * appendDocument.
		 */
		public static final ProcJobStatus[] KEEPING_GROUP = new ProcJobStatus[] { COMPLETED, ABORTED, STOPPED,
				CANCELED };

		/**
		 * Lowercase name, or null if built with a null name. compareTo treats a null name as
		 * unequal to everything.
		 */
		private String mStatus;

		/**
		 * A null rule means no transition out of this status is valid.
		 */
		private DestinationStatusRule mRule;

		ProcJobStatus(String statusName) {
			this(statusName, null);
		}

		public ProcJobStatus(String statusName, DestinationStatusRule rule) {
			// Lowercasing here is what makes "Active", "ACTIVE" and "active" resolve to the same
			// constant.
			mStatus = ((statusName != null) ? statusName.toLowerCase() : null);
			mRule = rule;

		}

		/**
		 * 書き込みロック中の状態値かを返します。
		 * 
		 * @return true:ロック中
		 */
		public static boolean isWriteLock(ProcJobStatus status) {
			// Equality through compareTo means a match on the lowercase name, not on the instance.
			for (int i = 0; i < WRITE_LOCK.length; i++) {
				if (WRITE_LOCK[i].compareTo(status) == 0)
					return true;
			}
			return false;
		}

		/**
		 * 書き込みロック中の状態値かを返します。
		 * 
		 * @return true:ロック中
		 */
		public static boolean isWriteLock(String statusName) {
			// An unknown name maps to UNDEFINED, which is not write-locked, so the method returns
			// false.
			return isWriteLock(getStatus(statusName));
		}

		/**
		 * 進行中グループの状態値の場合trueを返します。
		 * 
		 * @return true:進行中
		 */
		public static boolean isInProgress(String statusName) {
			return isInProgress(getStatus(statusName));
		}

		/**
		 * 進行中グループのステータスオブジェクトの場合trueを返します。
		 * 
		 * @return true:進行中
		 */
		public static boolean isInProgress(ProcJobStatus status) {
			for (int i = 0; i < INPROGRESS_GROUP.length; i++) {
				if (INPROGRESS_GROUP[i].compareTo(status) == 0)
					return true;
			}
			return false;
		}

		/**
		 * 保持中のグループの状態値の場合trueを返します。
		 * 
		 * @return true:保持中
		 */
		public static boolean isKeeping(String statusName) {
			return isKeeping(getStatus(statusName));
		}

		/**
		 * 保持中のグループの状態値の場合trueを返します。
		 * 
		 * @return true:保持中
		 */
		public static boolean isKeeping(ProcJobStatus status) {
			for (int i = 0; i < KEEPING_GROUP.length; i++) {
				if (KEEPING_GROUP[i].compareTo(status) == 0)
					return true;
			}
			return false;
		}

		/**
		 * 渡された文字列に該当するProcJobステータス値を返します
		 * 
		 * @param statusStr 状態名
		 * @return 該当するSTATUS_ALLの値。存在しない場合はUNDEFINED値が返ります。
		 */
		public static ProcJobStatus getStatus(String statusStr) {
			// A temporary status lowercases the input, then STATUS_ALL is searched in order. For
			// example, "EXPORTING" returns EXPORTING, while "foo" or null returns UNDEFINED. The
			// temporary status has a null rule, so no rule is built or registered.
			if (statusStr != null) {
				ProcJobStatus status = new ProcJobStatus(statusStr);
				for (int i = 0; i < STATUS_ALL.length; i++) {
					if (STATUS_ALL[i].compareTo(status) == 0)
						return STATUS_ALL[i];
				}
			}
			return UNDEFINED;
		}

		/**
		 * 現状態からの遷移条件をチェックします。
		 * 
		 * @param currStr 現状態値
		 * @param nextStr 遷移状態値
		 * @return true:遷移可
		 */
		public static boolean isValidate(String currStr, String nextStr) {
			return isValidate(getStatus(currStr), getStatus(nextStr));
		}

		/**
		 * 現状態からの遷移条件をチェックします。
		 * 
		 * @param currStr 現状態値
		 * @param next 遷移状態
		 * @return true:遷移可
		 */
		public static boolean isValidate(String currStr, ProcJobStatus next) {
			return isValidate(getStatus(currStr), next);
		}

		/**
		 * 現状態からの遷移条件をチェックします。
		 * 
		 * @param curr 現状態
		 * @param next 遷移状態
		 * @return true:遷移可
		 */
		public static boolean isValidate(ProcJobStatus curr, ProcJobStatus next) {
			// Looks up the next statuses allowed from the current one. For example, from Completed
			// a move to Exporting is valid, but from Active it is not.
			DestinationStatusRule dsrule = curr.getDestinationStatusRule();

			if (dsrule != null) {

				try {
					// Each rule returns a new array on every call, so callers cannot change the
					// table.
					ProcJobStatus[] validDes = dsrule.getNextValidateStatus();
					if (validDes != null) {

						for (int i = 0; i < validDes.length; i++) {
							if (validDes[i].compareTo(next) == 0)
								return true;
						}
						return false;
					} else {
						// 遷移先ステータス設定無し = 何処へも遷移できない
						return false;
					}
				} catch (UnsupportedOperationException e) {
					// A rule that throws UnsupportedOperationException is logged and treated as
					// allowing no transition.
					e.printStackTrace();
					return false;
				}
			} else {
				// ステータス値に遷移ルール未定義 = 何処へも遷移できない
				return false;
			}

		}

		public DestinationStatusRule getDestinationStatusRule() {
			return mRule;
		}

		/**
		 * Returns 0 for the same instance or an equal lowercase name, and -1 for null or for
		 * objects of another type. Code in this class uses it only as an equality test through the
		 * == 0 comparisons.
		 */
		public int compareTo(Object obj) {
			try {
				if (!(obj instanceof ProcJobStatus))
					return -1;
				else if (obj == this)
					return 0;
				else {
					// Compares the other status's name to this one's, which is the reverse of the
					// usual order. This does not matter where only zero is tested.
					return ((ProcJobStatus) obj).mStatus.compareTo(mStatus);
				}
			} catch (Exception e) {
				// mStatusがnullの場合
				return -1;
			}
		}

	}

	/**
	 * From Setup a job may move to Active, Held, Stopped or Deleted.
	 */
	public static class SetupDestinationStatusRule extends DestinationStatusRule {
		public ProcJobStatus getTargetStatus() {
			return ProcJobStatus.SETUP;
		}

		public ProcJobStatus[] getNextValidateStatus() {
			return new ProcJobStatus[] { ProcJobStatus.ACTIVE, ProcJobStatus.HELD, ProcJobStatus.STOPPED,
					ProcJobStatus.DELETED };
		}
	}

	/**
	 * Ready allows the same moves as Setup plus InStopping, which is why a Ready job can be
	 * cancelled online.
	 */
	public static class ReadyDestinationStatusRule extends DestinationStatusRule {
		public ProcJobStatus getTargetStatus() {
			return ProcJobStatus.READY;
		}

		public ProcJobStatus[] getNextValidateStatus() {
			return new ProcJobStatus[] { ProcJobStatus.ACTIVE, ProcJobStatus.HELD, ProcJobStatus.STOPPED,
					ProcJobStatus.DELETED, ProcJobStatus.INSTOPPING };
		}
	}

	/**
	 * From Active a job may go to InHolding, InStopping, Aborted, Completed, InDeleting or
	 * "Cleanup", which covers hold and cancel.
	 */
	public static class ActiveDestinationStatusRule extends DestinationStatusRule {
		public ProcJobStatus getTargetStatus() {
			return ProcJobStatus.ACTIVE;
		}

		public ProcJobStatus[] getNextValidateStatus() {
			return new ProcJobStatus[] { ProcJobStatus.INHOLDING, ProcJobStatus.INSTOPPING, ProcJobStatus.ABORTED,
					ProcJobStatus.COMPLETED, ProcJobStatus.INDELETING, ProcJobStatus.POSTPROCESSING };
		}
	}

	/**
	 * A Held job may resume to Active, stop or be deleted. It cannot be cancelled online, because
	 * InStopping is not listed.
	 */
	public static class HeldDestinationStatusRule extends DestinationStatusRule {
		public ProcJobStatus getTargetStatus() {
			return ProcJobStatus.HELD;
		}

		public ProcJobStatus[] getNextValidateStatus() {
			return new ProcJobStatus[] { ProcJobStatus.ACTIVE, ProcJobStatus.STOPPED, ProcJobStatus.DELETED };
		}
	}

	/**
	 * A hold in progress ends in Held, or in Completed or Aborted if the job finishes first.
	 */
	public static class InHoldingDestinationStatusRule extends DestinationStatusRule {
		public ProcJobStatus getTargetStatus() {
			return ProcJobStatus.INHOLDING;
		}

		public ProcJobStatus[] getNextValidateStatus() {
			return new ProcJobStatus[] { ProcJobStatus.HELD, ProcJobStatus.COMPLETED, ProcJobStatus.ABORTED };
		}
	}

	/**
	 * Completed is the only status from which export is allowed. Cleaning and Deleted are also
	 * allowed from it.
	 */
	public static class CompletedDestinationStatusRule extends DestinationStatusRule {
		public ProcJobStatus getTargetStatus() {
			return ProcJobStatus.COMPLETED;
		}

		public ProcJobStatus[] getNextValidateStatus() {
			return new ProcJobStatus[] { ProcJobStatus.EXPORTING, ProcJobStatus.CLEANING, ProcJobStatus.DELETED };
		}
	}

	/**
	 * An export can only return to Completed.
	 */
	public static class ExportDestinationStatusRule extends DestinationStatusRule {
		public ProcJobStatus getTargetStatus() {
			return ProcJobStatus.EXPORTING;
		}

		public ProcJobStatus[] getNextValidateStatus() {
			return new ProcJobStatus[] { ProcJobStatus.COMPLETED };
		}
	}

	/**
	 * Cleaning may end in Stopped or Completed, the two statuses it can start from.
	 */
	public static class CleanupDestinationStatusRule extends DestinationStatusRule {
		public ProcJobStatus getTargetStatus() {
			return ProcJobStatus.CLEANING;
		}

		public ProcJobStatus[] getNextValidateStatus() {
			return new ProcJobStatus[] { ProcJobStatus.STOPPED, ProcJobStatus.COMPLETED };
		}
	}

	/**
	 * InStopping lists itself, so a repeated cancel passes the table check, and it may end in
	 * Completed or Aborted.
	 */
	public static class InStoppingDestinationStatusRule extends DestinationStatusRule {
		public ProcJobStatus getTargetStatus() {
			return ProcJobStatus.INSTOPPING;
		}

		public ProcJobStatus[] getNextValidateStatus() {
			return new ProcJobStatus[] { ProcJobStatus.INSTOPPING, ProcJobStatus.COMPLETED, ProcJobStatus.ABORTED };
		}
	}

	/**
	 * A Stopped job may only be cleaned or deleted.
	 */
	public static class StoppedDestinationStatusRule extends DestinationStatusRule {
		public ProcJobStatus getTargetStatus() {
			return ProcJobStatus.STOPPED;
		}

		public ProcJobStatus[] getNextValidateStatus() {
			return new ProcJobStatus[] { ProcJobStatus.CLEANING, ProcJobStatus.DELETED };
		}
	}

}
