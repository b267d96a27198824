/*
 * Drives one processing job through its lifecycle, keeping its state as a status string that is
 * changed in memory by changeStatus and persisted through ProcJobStorage. Processes and tasks live
 * in a ProcManager and resources in a ResourcePool; adding or enabling a resource yields the set
 * of affected processes, which createExecutableTask turns into new tasks and execution requests
 * sent to the ProcJobEventHandler. Start, restart, hold, cancel and abort set a status and may
 * spawn a background thread that creates tasks or stops every task. Task notifications persist
 * task state and can remove resources and invalidate downstream tasks. After such changes,
 * updateProcJobStatus recomputes the job status from the process states and publishes it.
 */
package jp.co.pelvalix.egleg.cfw.chef;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import jp.co.pelvalix.egleg.capi.procjob.ProcessJobStatus;
import jp.co.pelvalix.egleg.cfw.scope.RecipeTikcet;
import jp.co.pelvalix.egleg.evt.EventMessage;
import jp.co.pelvalix.egleg.evt.EventOptionReciver;
import jp.co.pelvalix.egleg.evt.EventOriginInfo;
import jp.co.pelvalix.egleg.evt.EventRecorderHolder;
import jp.co.pelvalix.egleg.evt.WrongNotifyEventException;
import jp.co.pelvalix.egleg.jmfrw.JMFRoot;
import jp.co.pelvalix.egleg.jmfrw.part.QueueEntryDef;
import jp.co.pelvalix.egleg.jmfrw.signal.Signal;
import jp.co.pelvalix.egleg.jmfrw.signal.SignalScrNotifyRecycleQueueEntry;
import jp.co.pelvalix.swc.net.http.util.Node;
import jp.co.pelvalix.swc.net.rac.ConnectException;
import jp.co.pelvalix.swc.net.rac.ProtocolException;
import jp.co.pelvalix.swc.net.rac.dav.PlayClient;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * EGLEG製品において、Taskの実行を管理する機能の集まりを定義
 */
public class ProcJob implements ProcJobAdapter, ProcessJobStatus {

	/**
	 * ログ出力に使用するクラス名です。
	 */
	public static final String CLASS_NAME = "ProcJob";

	/**
	  * 管理しているProcessJobのID
	  */
	 private final String mProcJobID;

	 /**
	  * ProcJobの情報を永続化するストレージ
	  */
	 private ProcJobStorage mProcJobStorage;

	 /**
	  * ProcJobに関する独自のイベント処理を定義する
	  */
	 private ProcJobEventHandler mProcJobEventHandler;

	 /**
	  * ProcJob内で共有するリソースを保持
	  */
	 private ResourcePool mResourcePool = new ResourcePool();

	 /**
	  * ProcessとTaskを管理する
	  */
	 private ProcManager mProcManager = new ProcManager();

	 /**
	  * Resource type matched in startPostProcess; only post-process inputs of this type are
	  * switched to Available when post-processing begins.
	  */
	 private static final String PROCESSCHAIN = "scr:ProcessChain";

	 /**
	  * ProcJobの処理状態
	  */
	 private String mProcJobStatus = "Setup";

	 /**
	  * ジョブの発行者情報
	  */
	 private IssuerInformation mIssuerInfo;

	 /**
	  * User ID holding the edit lock; a non-null, non-empty value makes isLock true, and
	  * getExecutableTaskList and getExecutableTaskMap then return nothing.
	  */
	 private String mLockKey;

	 /**
	  * Built lazily by getProcessingOrderMode from the issuer information, so that information
	  * must be set before the first call.
	  */
	 private ProcessingOrderMode mProcessingOrderMode;

	 /**
	  * Sender identity passed to the event handler whenever the job is reported as removable.
	  */
	 private String mIndicateSender;

	 /**
	  * Holds parse results of finished tasks that do not affect progress, until a task of the same
	  * process that does affect progress completes (see notifyTaskCompleted).
	  */
	 TicketPool mTicketPool = new TicketPool();

	 /**
	  * Layout reader taken from recovery results; recoveryProcJob gives it this job's resource
	  * pool.
	  */
	 private LayoutReader mLayoutReader;

	 private int mPriority;

	 /**
	  * Static, so one assign manager is shared by every ProcJob; createExecutableTask calls it
	  * whenever it has targets and the job is Active or in post-processing, so setLBAssignManager
	  * must run first.
	  */
	 private static LBAssignManagerBase mLBAssignManager;

	 /**
	  * Fixed start of every sender ID built by createSenderID.
	  */
	 public static final String SENDER_ID_PREFIX = "Flc";

	 /**
	  * Status and lock are read back from storage, so a job rebuilt from persisted data resumes
	  * with its stored status and editor instead of the field defaults.
	  */
	 protected ProcJob(String inProcJobID, ProcJobStorage inProcJobStorage,
			 ProcJobEventHandler inProcJobEventHandler) {
		mProcJobID = inProcJobID;
		mProcJobStorage = inProcJobStorage;
		mProcJobEventHandler = inProcJobEventHandler;

		// Replaces the "Setup" field default; if storage yields null, every status check below
		// returns false.
		mProcJobStatus = mProcJobStorage.getProcJobStatus();
		// The stored editor becomes the lock key, so a job persisted while being edited starts out
		// locked.
		setLock(mProcJobStorage.getProcJobEditor());
	 }

	 /**
	  * ProcJobの状態がSetUpかどうか。
	  *
	  * @return ProcJobの状態がSetUpならtrue、そうでないならfalse
	  */
	 protected boolean isSetup() {
		 // Each status check compares by identity first and falls back to equals, so literals and
		 // strings read from storage both match; a null status always gives false.
		 return (mProcJobStatus != null)
			? (mProcJobStatus == "Setup" || mProcJobStatus.equals("Setup"))
			: false;
	 }
	 /**
	  * True only for "Ready"; hold and cancel treat Ready like Setup and move straight to Held or
	  * Stopped without stopping tasks.
	  */
	 protected boolean isReady() {
		 return (mProcJobStatus != null)
			? (mProcJobStatus == "Ready" || mProcJobStatus.equals("Ready"))
			: false;
	 }

	 /**
	  * ProcJobの状態がActiveかどうか。
	  *
	  * @return ProcJobの状態がActiveならtrue、そうでないならfalse
	  */
	 public final boolean isActive() {
		 return (mProcJobStatus != null)
			? (mProcJobStatus == "Active" ||  mProcJobStatus.equals("Active"))
			: false;
	 }

	 /**
	  * ProcJobの状態がInProgressかどうか。
	  *
	  * @return ProcJobの状態がInProgressならtrue、そうでないならfalse
	  */
	 public final boolean isInProgress() {
		 // Counts seven states as in progress: Active, Cleanup, Exporting, Ready, InHolding,
		 // InDeleting and InStopping. Setup, Held, Stopped, Completed, Aborted, Deleted and
		 // Cleaning are not, which lets removeProcJob remove the job in those states.
		 return isActive() || isPostProcessing()
		 		|| isExporting() || isReady() || isInHolding()
		 		|| isInDeleting() || isInStopping();
	 }
	 /**
	  * ProcJobの状態がHeldかどうか。
	  *
	  * @return ProcJobの状態がHeldならtrue、そうでないならfalse
	  */
	 protected final boolean isHeld() {
		 return (mProcJobStatus != null)
			? (mProcJobStatus == "Held" || mProcJobStatus.equals("Held"))
			: false;
	 }

	 /**
	  * ProcJobの状態がCompletedかどうか。
	  *
	  * @return ProcJobの状態がCompletedならtrue、そうでないならfalse
	  */
	 protected  final boolean isCompleted() {
		 return (mProcJobStatus != null)
			? (mProcJobStatus == "Completed" || mProcJobStatus.equals("Completed"))
			: false;
	 }

	 /**
	  * ProcJobの状態がAbortedかどうか。
	  *
	  * @return ProcJobの状態がAbortedならtrue、そうでないならfalse
	  */
	 protected final boolean isAborted() {
		 return (mProcJobStatus != null)
			? (mProcJobStatus == "Aborted" || mProcJobStatus.equals("Aborted"))
			: false;
	 }

	 /**
	  * ProcJobの状態がIndeletingかどうか。
	  *
	  * @return ProcJobの状態がIndeletingならtrue、そうでないならfalse
	  */
	 public final boolean isInDeleting() {
		 return (mProcJobStatus != null)
			? (mProcJobStatus == "InDeleting" || mProcJobStatus.equals("InDeleting"))
			: false;
	 }

	 /**
	  * Transitional state set by holdProcJob while stopTaskAll runs; updateProcJobStatus later
	  * replaces it with the state derived from the processes.
	  */
	 protected final boolean isInHolding() {
		 return (mProcJobStatus != null)
			? (mProcJobStatus == "InHolding" || mProcJobStatus.equals("InHolding"))
			: false;
	 }

	 /**
	  * ProcJobの状態がDeletedかどうか。
	  *
	  * @return ProcJobの状態がDeletedならtrue、そうでないならfalse
	  */
	 protected final boolean isDeleted() {
		 return (mProcJobStatus != null)
			? (mProcJobStatus == "Deleted" || mProcJobStatus.equals("Deleted"))
			: false;
	 }


	/**
	 * ProcJobの状態がPostProcessingかどうか。
	 *
	 * @return ProcJobの状態がPostProcessingならtrue、そうでないならfalse
	 */
	protected final boolean isPostProcessing() {
		// Post-processing is stored as the status "Cleanup", which getProcJobStatus produces when
		// the main processes are complete and post processes remain; it differs from "Cleaning".
		return (mProcJobStatus != null)
			? (mProcJobStatus == "Cleanup" || mProcJobStatus.equals("Cleanup"))
			: false;
	}

	/**
	 * ProcJobの状態がExportingかどうか。
	 *
	 * @return ProcJobの状態がExportingならtrue、そうでないならfalse
	 */
	protected final boolean isExporting() {
		return (mProcJobStatus != null)
			? (mProcJobStatus == "Exporting" || mProcJobStatus.equals("Exporting"))
			: false;
	}

	/**
	 * ProcJobの状態がInStoppingかどうか。
	 *
	 * @return ProcJobの状態がInStoppingならtrue、そうでないならfalse
	 */
	public final boolean isInStopping() {
		return (mProcJobStatus != null)
			? (mProcJobStatus == "InStopping" || mProcJobStatus.equals("InStopping"))
			: false;
	}

	/**
	 * ProcJobの状態がStoppedかどうか。
	 *
	 * @return ProcJobの状態がStoppedならtrue、そうでないならfalse
	 */
	 public final boolean isStopped() {
		 return (mProcJobStatus != null)
			? (mProcJobStatus == "Stopped" || mProcJobStatus.equals("Stopped"))
			: false;
	 }

	 /**
	  * ProcJobの状態がCleaningかどうか。
	  *
	  * @return ProcJobの状態がCleaningならtrue、そうでないならfalse
	  */
	 public final boolean isCleaning() {
		 // "Cleaning" is set only by notifyCleanupStart and is one of the states that block
		 // restartProcJob through isLockStatus.
		 return (mProcJobStatus != null)
			? (mProcJobStatus == "Cleaning" || mProcJobStatus.equals("Cleaning"))
			: false;
	 }

	 /**
	  * 発行者情報を設定する。
	  *
	  * @param inIssuerInfo 発行者情報
	  */
	 protected final void setIssuerInformation(IssuerInformation inIssuerInfo) {
		 // Read later by sendEvent for the event origin and by getProcessingOrderMode for the
		 // sorting rule.
		 mIssuerInfo = inIssuerInfo;
	 }

	 /**
	  * 所属しているProcJobのIDを返す
	  */
	 public String getProcJobID() {
		 return mProcJobID;
	 }

	 /**
	  * TaskIDを発行する。
	  * @param inProcJobID プロセスジョブID
	  * @return Taskのタイプを含むTaskID
	  */
	 public synchronized String getNextTaskID(String inProcJobID) {
		 // ID creation is delegated to the event handler; synchronized so concurrent callers on
		 // the same job are served one at a time.
		 return mProcJobEventHandler.createTaskID(inProcJobID);
	 }

	 /**
	  * リソースをリソースプールに追加する
	  *
	  * @param inResourceList 管理したいリソースのList
	  * @return 追加したリソースの影響を受けるProcessの集合
	  */
	 public synchronized Set addResourceList(List inResourceList) {
		 // If any resource in the list affects all processes, every process is returned; otherwise
		 // the result is the union of processes that require each resource ID. The LinkedHashSet
		 // drops duplicates and keeps first-seen order. A null list returns an empty set and
		 // leaves the pool unchanged.
		 Set targets = new LinkedHashSet();

		 //リソースリストがnullでなければ
		 if (inResourceList != null) {
			 //全リソースを検索
			 boolean isAllProcAffect = false;
			 for (Iterator res = inResourceList.iterator(); res.hasNext();) {
				 if (((Resource)res.next()).isAllProcAffected()) {
					 isAllProcAffect = true;
					 break;
				 }
			 }
			 if (isAllProcAffect) {
				 targets.addAll(mProcManager.getProcessList());
			 } else {
				 for (Iterator res = inResourceList.iterator(); res.hasNext();) {
					 Resource item = (Resource)res.next();
					 targets.addAll(Arrays.asList(mProcManager.requireProcArray(item.getID())));
				 }
			 }
			// The pool is merged after the affected set is computed; callers pass that set to
			// createExecutableTask.
			mResourcePool.mergeResourceList(inResourceList);
		 }
		 return targets;
	 }

	 protected void addProcess(Process inProcess) {
		 // The adapter is set before registration so the process can already call back into this
		 // job once the manager holds it.
		 inProcess.setProcJobAdapter(this);
		 mProcManager.addProcess(inProcess);
	 }

	 /**
	  * 初期指示前のProcess群を登録する。
	  * @param inProcessList Process群
	  */
	 protected void addProcessList(List inProcessList){
		 if (inProcessList != null) {
			Iterator iter = inProcessList.iterator();
			while(iter.hasNext()) {
				try {
					// An element that is not a Process only prints a stack trace; the remaining
					// elements are still registered.
					addProcess((Process)iter.next());
				} catch(ClassCastException e) {
					e.printStackTrace();
				}
			}
		 }
	 }

	 /**
	  * ProcJob　を処理実行する。
	  *
	  * @return ProcJobの処理が実行されたらtrue、実行されなければfalse
	  */
	 protected synchronized boolean startProcJob() {
		// Any state other than Setup is handled as a restart, which may refuse and return false.
		if (!isSetup()) return restartProcJob();

		//ProcJob状態がSetupであれば、ActiveにしてTaskを生成。
		changeStatus("Active");
		mProcJobEventHandler.notifyActivatedProcJob(this);
		notifyProcJobStatus("Active");

		// このスレッドが他の処理をブロックしないようにする
		new Thread(mProcJobID + "-startProcJob()") {
			public void run() {
				createExecutableTask(mProcManager.getProcessList());
			}
		}.start();

		return true;
	 }

	 protected synchronized boolean restartProcJob() {
		// Restart is refused from Setup, from Stopped and from the transitional states in
		// isLockStatus; Held, Ready, Active, Completed and Aborted jobs can be restarted.
		if (isSetup() || isLockStatus() || isStopped()) return false;

		// Clears stale resource reports on ready tasks before the job becomes Active again.
		initializeResourceReport();
		changeStatus("Active");
		mProcJobEventHandler.notifyActivatedProcJob(this);
		notifyProcJobStatus("Active");
		// 再開させるTaskの抽出
		List taskList = getExecutableTaskList();
		LoggerHolder.getLogger().verbose(
				 new LogMessage("Restart ProcJob ["
						  + mProcJobID + "]. Restart Task Size is "
						  + taskList.size(),
						  "restartProcJob()", CLASS_NAME));
		// タスクの再開
		mProcJobStorage.restartTask(taskList);
		// このスレッドが他の処理をブロックしないようにする
		new Thread(mProcJobID + "-restartProcJob()") {
			public void run() {
				createExecutableTask(mProcManager.getProcessList());
			}
		}.start();

		return true;
	 }


	 /**
	  * ProcJob　を中断する。
	  * @return ProcJobを中断したらtrue、中断しなかったらfalse
	  */

	 protected synchronized boolean holdProcJob() {

		 // Idempotent: a job already holding or held reports success without another notification.
		 if (isInHolding() || isHeld()) return true;

		// With no running tasks in Ready or Setup, the job moves straight to Held.
		if (isReady() || isSetup()) {
			//ProcJob状態を停止状態にセット
			changeStatus("Held");

			notifyProcJobStatus("Held");

		 } else if (isActive()) {
			 // Active状態のTaskは中断処理中にしてから停止する
			 changeStatus("InHolding");
			 notifyProcJobStatus("InHolding");

			// このスレッドが他の処理をブロックしないようにする
			new Thread(mProcJobID + "-holdProcJob()") {
				public void run() {
					stopTaskAll();
				}
			 }.start();

		 } else {
			 // Completed, Aborted, Stopped, post-processing and other states cannot be held.
			 return false;
		 }

		 return true;
	 }

	 /**
	  * ProcJob　を停止する。
	  *
	  * @return ProcJobが停止されたらtrue、そうでないならfalse
	  */
	 protected synchronized boolean cancelProcJob() {
		 // Idempotent like holdProcJob: a job already stopping or stopped reports success.
		 if (isInStopping() || isStopped())  return true;

		if (isReady() || isHeld() || isSetup()) {
			//ProcJob状態を停止状態にセット
			changeStatus("Stopped");
			// Unfinished tasks are also marked Stopped, and each one is persisted through
			// notifyTaskStatus.
			setUnfinishedTaskStatus("Stopped");

			notifyProcJobStatus("Stopped");
		} else if (isActive()) {
			// INSTOPPINGの状態を作成
			changeStatus("InStopping");
			notifyProcJobStatus("InStopping");

			// The task list update is announced before the background stop starts.
			mProcJobEventHandler.notifyUpdateTaskList();
			// このスレッドが他の処理をブロックしないようにする
			new Thread(mProcJobID + "-cancelProcJob()") {
				public void run() {
					stopTaskAll();
				}
			 }.start();
		} else {
		 	return false;
		}
		return true;
	 }

	 /**
	  * 待ち行列から削除する
	  * @return 削除可能であればtrue、処理中であればfalse
	  */
	 protected synchronized boolean removeProcJob() {
		 // Only a job outside the in-progress states is reported removable right away; a running
		 // job must first be cancelled or aborted.
		 if (isInDeleting()) {
			 return true;	//すでに削除中
		 } else if (!isInProgress()) {
			notifyRemovableProcJob();
			return true;
		 } else {
		 	return false;
		 }
	 }

	 protected synchronized boolean abortProcJob() {
		// Always returns true. An Active or post-processing job goes to InDeleting and stops its
		// tasks in the background; any other state, except one already InDeleting, is reported
		// removable at once.
		if (!isInDeleting()) {
			if (isActive() || isPostProcessing()) {
				changeStatus("InDeleting");
				// Persists the status just set, here "InDeleting".
				notifyProcJobStatus();

				new Thread(getProcJobID() + "-abortProcJob()") {
					public void run() {
						stopTaskAll();
					}
				 }.start();
			} else {
				notifyRemovableProcJob();
			}
		}
		return true;
	 }

	 /**
	  * 実行可能なTaskのリストを返す。
	  *
	  * @return 実行可能なTaskのリスト
	  */
	 protected List getExecutableTaskList() {
		 // Returns an empty list unless the job is Active or post-processing and no edit lock is
		 // held; restartProcJob hands this list to storage.
		 List executableTaskList = new ArrayList();
		 if ((isActive() || isPostProcessing()) && !isLock()) {
			 //実行可能状態のTaskを検索
			 executableTaskList.addAll(mProcManager.getReadyTaskList(0));
		 }
		 return executableTaskList;
	 }

	 /**
	  * Same conditions as getExecutableTaskList; otherwise an empty HashMap is returned.
	  */
	 protected Map<String, List<Task>> getExecutableTaskMap() {
		 Map<String, List<Task>> taskMap = new HashMap<String, List<Task>>();
		 if ((isActive() || isPostProcessing()) && !isLock()) {
			 //実行可能状態のTaskを検索
			 taskMap = mProcManager.getReadyTaskMap(0);
		 }
		 return taskMap;
	 }

	 /**
	  * Hands out the job's own pool through its connector type, so callers act on live data.
	  */
	 public ResourcePoolConnecter getResourcePoolConnecter() {
		 return mResourcePool;
	 }

	 /**
	  * TOPレベルにあるリソースのStatusを更新する。
	  * @param inResourceIDList リソースIDのリスト
	  * @param isCreate trueならAvailable、falseならUnAvailableに更新する
	  */
	 public void updateTopResStatus(List inResourceIDList, boolean isCreate) {
		 // For each ID the top resource status is set; processes whose status actually changed are
		 // collected in targets. When enabling, if nothing changed, the processes requiring the ID
		 // are used only for the task-amount check, not for task creation.
		 Set targets= new LinkedHashSet();
		 for(int i = 0; i < inResourceIDList.size(); i++) {
			 String resourceID = (String)inResourceIDList.get(i);
			 Resource topResource = mResourcePool.getTopResource(resourceID);
			 Process[] processes = updateResourceStatusSub(topResource, isCreate, false);

			 for(int j = 0; j < processes.length; j++) {
					targets.add(processes[j]);
			 }
			 if (isCreate) {
				// Fallback for a resource that was already Available: the amount check still
				// covers its consumers.
				if (processes.length == 0) {
					processes = mProcManager.requireProcArray(resourceID);
				}
				for(int j = 0; j < processes.length; j++) {
					if (processes[j].isEnableTaskTopResource(topResource)) {
						int taskSize, resizeTaskAmount = -1;
						// -1 means the process cannot yet tell how many tasks it will generate;
						// any other value is persisted and logged.
						if ((taskSize = processes[j].getGenerableTaskSize()) != -1) {
							mProcJobStorage.notifyProcessTaskAmount(processes[j].getProcessID(), taskSize);
							LoggerHolder.getLogger().verbose(
									 new LogMessage("TaskAmountFix."
											 + " ProcessJobID: " + mProcJobID
											 + ", ProcessID:" + processes[j].getProcessID()
											 + ", amount: " + taskSize,
											  "updateTopResStatus", CLASS_NAME));
						}
					}
				}
			 }
		 }
		 // Only processes whose resource status really changed get new tasks.
		 createExecutableTask(targets);
	 }

	 /**
	  * Looks the resource up by ID and part; if none is found the target set stays empty and
	  * createExecutableTask does nothing.
	  */
	 private void updateResStatus(String resourceID, Properties part, boolean isCreate, boolean updateOneResource) {
		 Set targets= new LinkedHashSet();

		 Resource resource = mResourcePool.getResource(resourceID, part);
		 if(resource != null) {
			 Process[] processes = updateResourceStatusSub(resource, isCreate, updateOneResource);
				 for(int j = 0; j < processes.length; j++) {
						targets.add(processes[j]);
				 }
		 }
		 createExecutableTask(targets);
	 }

	/**
	 * Returns null for a null resource and an empty array when the resource already has the
	 * requested state, so nothing is persisted. Example: an Available resource with inStatus true
	 * returns an empty array.
	 */
	private Process[] updateResourceStatusSub(Resource resource, boolean inStatus, boolean updateOneResource) {
		Process[] processes = null;

		if(resource != null) {
			// True when the current availability already equals the requested one.
			if (resource.isAvailable() && inStatus || (!resource.isAvailable() && !inStatus)) {
				processes = new Process[0];
			} else {
				String resID = resource.getID();
				Properties part = resource.getPartMap();
				try {

					String status = "";

					if(!inStatus){
						status = "UnAvailable";
					}
					else{
						status = "Available";
					}
					// メモリ上のリソースを更新して永続化
					if (!updateOneResource) {
						resource.updateResourceStatus(status);

						mProcJobStorage.updateResourceStatus(
								resID, part, status, false);

					} else {
						resource.updateResourceStatusOnlyOne(status);

						mProcJobStorage.updateResourceStatus(
								resID, part, status, true);

					}

				} catch(PjrException ex) {
					LoggerHolder.getLogger().error(
							new LogMessage("failed: " + ex.toString(),
									"updateResourceStatusSub(Resource, boolean)",
									CLASS_NAME));
				}
				// 影響を受けるProcessを取得
				processes = mProcManager.requireProcArray(resource.getTopResource().getID());
			}
		}
		return processes;
	}

	//ProcJobのステータスを更新
	 private final void changeStatus(String inStatus) {
		 LoggerHolder.getLogger().verbose(
				 new LogMessage("\n\n------------------------------------------\n"
						 .concat(mProcJobID)
						 .concat("\n")
						 .concat("\t")
						 .concat(inStatus)
						 .concat("\n------------------------------------------\n\n"),
				 		"changeStatus()", CLASS_NAME));

		 this.mProcJobStatus = inStatus;
	 }

	 /**
	  * 実行可能なTaskを待ち行列に登録し、実行を要求する
	  *
	  * @param inTargets 実行可能Taskを持つProcess群
	  */
	 private synchronized void createExecutableTask(Collection inTargets) {
		 if (inTargets != null && inTargets.size() > 0 && (isActive() || isPostProcessing())) {
			boolean isUpdate = false;
			boolean isCreate = false;

			List skipProcess = new ArrayList();
			boolean enoughFreeSpace = mLBAssignManager.checkFreeDiskSpaseForRip(
					this, 
					(Process[])mProcManager.getProcessList().toArray(new Process[]{}));
			if (enoughFreeSpace) {
				for (Iterator it = inTargets.iterator();
						 it.hasNext();) {
					Process target = (Process)it.next();
					if (target.createTask() || target.hasReadyTask()) {
						// Flags accumulate with |=, so one producing process of pattern 0 or
						// pattern 1 is enough to trigger the matching notification below.
						isCreate |= target.getProcPattern() == 0;
						isUpdate |= target.getProcPattern() == 1;

						target.restartMergeProcess(null);
					} else {
						skipProcess.add(target);
					}
				}
		 	} else  {
					// Not enough space: every target is skipped and only refreshes its status.
					skipProcess.addAll(inTargets);
			}

			 if (isCreate) {
				 mProcJobEventHandler.notifyUpdateTaskList();
			 }
			 // Example: two targets of patterns 0 and 1 that both produce give a task-list update
			 // and an execution request.
			 if (isUpdate) {
				 mProcJobEventHandler.requestExecutionTask(
						 mProcJobStorage.getProcJobInfo(), mProcManager.getReadyTaskList(1));
			 }
			for (Iterator it = skipProcess.iterator(); it.hasNext();) {
				Process target = (Process)it.next();
				target.updateStatus();
			}
		 }
	 }

	 /**
	  * 単一のProcessのステータスを変更する
	  * @param inProcessID ステータスを変更するProcessID
	  * @param inStatus 変更後のステータス
	  * @throws Exception
	  */
	 public void notifyProcStatus(String inProcessID, String inStatus)
											throws Exception {
 		// Unlike the three-argument overload, this one skips the deleted check and the job status
 		// recalculation.
 		mProcJobStorage.setProcessStatus(inProcessID, inStatus, new String[0]);
	 }

	 /**
	  * 単一のProcessのステータスを変更する
	  * @param inProcessID ステータスを変更するProcessID
	  * @param inStatus 変更後のステータス
	  * @param inDescriptions ステータス変更の理由
	  * @throws Exception
	  */
	 public void notifyProcStatus(String inProcessID, String inStatus,
											String[] inDescriptions)
											throws Exception {

		// After deletion nothing is written, but the job status is still recalculated.
		if (!isDeleted()) {
			StringBuffer logMessage = new StringBuffer();
			logMessage.append("\n-----------------------------------------------\n");
			logMessage.append(inProcessID).append("\n");
			logMessage.append(inStatus).append("\n");
			for(int i = 0; i < inDescriptions.length; i++) {
				logMessage.append(inDescriptions[i]).append(' ');
			}
			logMessage.append("\n-----------------------------------------------\n");
			LoggerHolder.getLogger().verbose(
					 new LogMessage(logMessage.toString(),
					  		"notifyProcStatus(String, String, String)", CLASS_NAME));
			mProcJobStorage.setProcessStatus(inProcessID, inStatus, inDescriptions);
		}
		updateProcJobStatus();
	 }

	/**
	 * Acts only when the status derived from the processes differs from the in-memory status; each
	 * new status then gets its own handler calls and persisted value.
	 */
	protected synchronized void updateProcJobStatus() {
		String jobStatus = getProcJobStatus();
		//前と状態が変わった時のみ更新
		if (!jobStatus.equals(mProcJobStatus)) {
			changeStatus(jobStatus);

			if (jobStatus.equals("Setup")) {
				notifyProcJobStatus("Setup");
			} else if (jobStatus.equals("Active")) {
				mProcJobEventHandler.notifyActivatedProcJob(this);
				notifyProcJobStatus("Active");
			} else if (jobStatus.equals("InHolding")) {
				notifyProcJobStatus("InHolding");
			} else if (jobStatus.equals("Held")) {
				mProcJobEventHandler.notifyHeldProcJob(mProcJobID);
				notifyProcJobStatus("Held");
			} else if (jobStatus.equals("InDeleting")) {
				notifyProcJobStatus("InDeleting");
			} else if (jobStatus.equals("InStopping")) {
				notifyProcJobStatus("InStopping");
			} else if (jobStatus.equals("Stopped")) {
				setUnfinishedTaskStatus("Stopped");
				notifyProcJobStatus("Stopped");
			} else if (jobStatus.equals("Deleted")) {
				// "Deleted" is not persisted as a job status: unfinished tasks become Canceled and
				// the job is reported removable.
				setUnfinishedTaskStatus("Canceled");
				notifyRemovableProcJob();
			} else if (jobStatus.equals("Aborted")) {
				mProcJobEventHandler.notifyAbortedProcJob(mProcJobID);
				notifyProcJobStatus("Aborted");
			} else if (jobStatus.equals("Completed")) {
				mProcJobEventHandler.notifyCompletedProcJob(mProcJobID);
				notifyProcJobStatus("Completed");
			} else if (jobStatus.equals("Cleanup")) {
				// In-memory status becomes "Cleanup" but "Active" is persisted and announced; the
				// post-process inputs are then enabled.
				mProcJobEventHandler.notifyActivatedProcJob(this);
				notifyProcJobStatus("Active");
				startPostProcess();
			}
		}
	}

	/**
	 * A persistence failure for one task is logged and the loop continues with the rest.
	 */
	private void setUnfinishedTaskStatus(String inStatus) {
		for (Iterator it = mProcManager.getTaskList().iterator(); it.hasNext();) {
			Task task = (Task)it.next();
			if (!task.isFinished()) {
				task.setStatus(inStatus);
				try {
					notifyTaskStatus(task);
				} catch (Exception e) {
					LoggerHolder.getLogger().error(
							new LogMessage("failed:" + e.toString(),
									"notifyTaskStatus(task)",
									CLASS_NAME));
				}
			}
		}
	}

	 /**
	  * ProcJobの現在の状態をストレージに通知する
	  */
	 protected void notifyProcJobStatus() {
		 // Persists whatever status is in memory now.
		 notifyProcJobStatus(mProcJobStatus);
	 }

	 /**
	  * ProcJobの状態をストレージに通知する
	  */
	 protected void notifyProcJobStatus(String inProcJobStatus) {
		 // Failures are logged and not propagated, so the in-memory status stays changed even if
		 // storage keeps the old value.
		 try {
			 StringBuffer message = new StringBuffer();
			 message.append("\n-----------------------------------------------\n");
			 message.append(mProcJobID).append("\n");
			 message.append(inProcJobStatus);
			 message.append("\n-----------------------------------------------\n");
			 LoggerHolder.getLogger().verbose(
					 new LogMessage(message.toString(),
					  	"notifyProcJobStatus(String)", CLASS_NAME));
			 mProcJobStorage.setProcJobStatus(inProcJobStatus);

		 } catch (PjrException ex) {
			 LoggerHolder.getLogger().error(
					 new LogMessage("failed: " + ex.toString(),
					  	"notifyProcJobStatus(" + inProcJobStatus + ")", CLASS_NAME));
		 }
	 }

	 /**
	  * ProcJobのステータスを取得する。
	  *
	  * @return Processの状態から求めたProcJobのステータス
	  */
	 protected synchronized String getProcJobStatus() {
		// Derives the status from the main processes. Without refused entries in storage, a
		// completed main run with post processes still Active, Ready or Setup becomes "Cleanup".
		// With refused entries a completed result is not accepted: it becomes Stopped, Held or
		// Active according to the current state.
		String exResState = getProcessesStatus(mProcManager.getMainProcArray());

		if (!mProcJobStorage.isExistRefuesed()) {
		 	if (exResState.equals("Completed")) {
				Process[] procs = mProcManager.getPostProcArray();
				if (procs.length > 0) {
					String exOtStatus = getProcessesStatus(procs);
					if (exOtStatus.equals("Active")
								|| exOtStatus.equals("Ready")
								|| exOtStatus.equals("Setup")) {
						exResState = "Cleanup";
					}
				}
			}
		} else {
			if (exResState.equals("Completed")) {
				if (isInStopping() || isStopped()) {
					exResState = "Stopped";
				} else if (isInHolding() || isHeld()) {
					exResState = "Held";
				} else {
					exResState = "Active";
				}
			}
		}
		return exResState;
	 }

	/**
	 * The first process that is in progress, holding or deleting decides the result at once;
	 * otherwise ready, completed and aborted processes are counted and matched against the job's
	 * own state.
	 */
	private String getProcessesStatus(Process[] inProcesses) {
		int processSize = inProcesses.length;
		int completedProcess = 0;
		int abortedProcess = 0;
		int readyProcess = 0;
		for (int i = 0; i < processSize; i++) {
			Process proc = inProcesses[i];
			if(proc.isInProgress()) {
				// A running process keeps the job's transitional state; if there is none the job
				// is Active.
				return isInHolding()
						? "InHolding"
						: isInDeleting()
						? "InDeleting"
						: isInStopping()
						? "InStopping"
						: "Active";
			} else if(proc.isInHolding()) {
				// A holding process gives InStopping only when the job is stopping and not
				// holding; otherwise InHolding.
				return isInHolding()
						? "InHolding"
						: isInStopping()
						? "InStopping"
						: "InHolding";	//状態が変化していく可能性のあるステータスとする
			} else if(proc.isInDeleting()) {
				return "InDeleting";
			} else if (proc.isReady()) {
				readyProcess++;
			}
			if (proc.isAborted()) {
				abortedProcess++;
			} else if(proc.isCompleted()) {
				completedProcess++;
			}
		}

		if (isDeleted()) {
			return "Deleted";
		} else if (isInDeleting()) {
		 	// Example: three processes, two completed and one ready, while InDeleting: 3 == 2 + 0
		 	// + 1, so the job is Deleted.
		 	if (processSize == (completedProcess + abortedProcess + readyProcess)) {
		 		return "Deleted";
		 	} else {
		 		return "InDeleting";
		 	}
		} else if (processSize == completedProcess) {
		 	return "Completed";
		} else if (isInHolding() || isHeld()) {
			return "Held";
		} else if (isInStopping() || isStopped()) {
			return "Stopped";
		} else {
			// Any Ready task makes the job Active; with tasks but none ready, an aborted process
			// gives Aborted; with no tasks at all the job is Ready.
			List taskList = ProcManager.createIncludeTaskList(inProcesses);

			if (taskList.size() !=0) {
				for(int i = 0; i < taskList.size(); i++) {
					Task task = (Task)taskList.get(i);
					if(task.getTaskStatus().equals("Ready")) {
						return "Active";
					}
				}
				if (abortedProcess > 0) return "Aborted";
			} else {
				return "Ready";
			}
			return "Active";
		}
	}

	/**
	 * Collects the distinct inputs of all post processes, drops those that post processes produce
	 * themselves, and enables the remaining ones of type PROCESSCHAIN, which lets post-process
	 * tasks be created.
	 */
	private void startPostProcess() {
		Process[] postProcess = mProcManager.getPostProcArray();
		List readyResList = new ArrayList();

		for(int i = 0; i < postProcess.length; i++) {
			List resIDs = postProcess[i].getInputResourceIDList();
			for(Iterator it = resIDs.iterator(); it.hasNext();) {
				String resID = (String)it.next();
				if (!readyResList.contains(resID)) {
					readyResList.add(resID);
				}
		 	}
		}
		List readyFinishedRes = new ArrayList();

		for(int i = 0; i < postProcess.length; i++) {
			List resIDs = postProcess[i].getOutputResourceIDList();
			for(Iterator it = resIDs.iterator(); it.hasNext();) {
				String resID = (String)it.next();
				if (!readyFinishedRes.contains(resID)) {
					readyFinishedRes.add(resID);
				}
		 	}
		}
		for(Iterator it = readyResList.iterator(); it.hasNext();) {
			String resID = (String)it.next();
			if (readyFinishedRes.contains(resID)) {
				it.remove();
			}
		}
		List chainList = new ArrayList();
		// Lookup uses an empty part map, so whole resources are matched.
		Properties part = new Properties();
		//input
		for(Iterator it = readyResList.iterator(); it.hasNext();) {
			String resID = (String)it.next();
			Resource resource = mResourcePool.getResource(resID, part);
			if (resource != null && resource.getResourceType().equals(PROCESSCHAIN)) {
				chainList.add(resID);
			}
		}
		updateTopResStatus(chainList, true);
	}

	 /**
	  * Taskが生成されたことを通知する。
	  * @param inTask 生成したTaskのインスタンス
	  */
	 public void notifyTaskCreated(Task inTask)
										throws Exception {
		// A task is stored as new only once per ID, while its composition is written on every
		// call.
		if (!mProcJobStorage.isExistTask(inTask.getTaskID())) {
			 mProcJobStorage.setNewTask(inTask);
		}

		 // Order matters: the composition is saved, the task's unit output resources are removed,
		 // and then tasks related to its unit outputs are invalidated in storage.
		 mProcJobStorage.setTaskComposition(inTask.toTaskComposition());
		 //まず、Taskの子リソースを全て削除して
		 removeTaskUnitOutResource(inTask);
		 //このTaskに関係するタスクとリソースをRemove
		 notifyRemovedTasks(createRelationalTaskList(
					mProcManager.getTaskList(), inTask.getUnitOutResourceList()));
	 }

	 /**
	  * Taskのステータスを更新する。
	  *
	  * @param inTask ステータス更新されたTask
	  */
	 public void notifyTaskStatus(Task inTask)
										throws Exception {
		// Skipped once the job is Deleted. The composition is saved only when the task is no
		// longer in progress or is holding, is not canceled, and its sub-status is not
		// "InDeleting".
		if (!isDeleted()) {
			StringBuffer message = new StringBuffer();
			 message.append("\n-----------------------------------------------\n");
			 message.append(inTask.getTaskID()).append("\n");
			 message.append(inTask.getTaskStatus()).append("\n");
			 message.append(inTask.getProgressRate()).append(" %");
			 message.append("\n-----------------------------------------------\n");
			 LoggerHolder.getLogger().verbose(
					 new LogMessage(message.toString(),
					  		"notifyTaskStatus(Task)", CLASS_NAME));

			 mProcJobStorage.setTaskStatus(inTask);
			 if ((!inTask.isInProgress() || inTask.isInHolding())
					 && !inTask.isCanceled()) {
				 String subStatus = inTask.getTaskSubStatus();
				if (subStatus == null || subStatus != "InDeleting") {
					 mProcJobStorage.setTaskComposition(inTask.toTaskComposition());
				}
			 }

			 //Held, Stoppedの状態であれば、そのunitOutResourceは保持するべきではない。
			 if (inTask.isHeld() || inTask.isStopped()) {
				removeTaskUnitOutResource(inTask);
			 }
		}
	}

	 /**
	  * Taskの完了を通知する。
	  *
	  * @param inTask 完了したTask
	  */
	 public synchronized void notifyTaskCompleted(Task inTask) throws Exception {
		// Storage parses the finished task's result. A progress-affecting task first adds the
		// pooled results of its process without creating tasks, clears the pool, then adds its own
		// results and creates tasks; other results wait in the pool.
		TicketParseResults results = mProcJobStorage.setTaskCompleted(inTask);

		if (results != null) {
			inTask.setUnitOutResourceList(results.getOutputUnitResourceList());
			String processID = inTask.getProcessID();
			boolean isAffect = inTask.isAffectProgress();
			if (isAffect) {
				// getPoolTicketList creates an empty set for an unknown process, so the loop may
				// simply do nothing.
				Set waitToAdd = mTicketPool.getPoolTicketList(processID);
				for (Iterator it = waitToAdd.iterator(); it.hasNext();) {
					TicketParseResults r = (TicketParseResults)it.next();
					//リソースを追加
					addResourceList(r, false);
				}
				mTicketPool.clear(processID);
				addResourceList(results, isAffect);
			} else {
				//進捗に影響しない場合は、いったんプールに保持する。
				mTicketPool.poolTicket(processID, results);
			}

			 mProcJobStorage.setTaskComposition(inTask.toTaskComposition());
		 } else {
			 LoggerHolder.getLogger().error(
					 new LogMessage("failed: TicketParseResults is null"
					  		, "notifyTaskCompleted(Task)", CLASS_NAME));
		 }
	 }

	 /**
	  * ProcessJobが削除可能になったことを通知する。
	  */
	 protected void notifyRemovableProcJob() {
		// A handler failure is dropped silently; callers cannot see it.
		try {
			mProcJobEventHandler.notifyRemovableProcJob(
					mProcJobID, getIndicateSender());
		} catch (PjrException ex) {
		}
	 }

	 /**
	  * 特定のタスクのTaskTicketを生成して返す
	  *
	  * @param inTaskParams Ticket生成に必要なパラメータ
	  * @return 生成されたTaskTicket
	  */
	 public RecipeTikcet getTaskTicket(TaskTicketInfo inTaskParams)
			throws IOException {
		// Any storage failure is rethrown as an IOException carrying only the message text.
		try {
			return mProcJobStorage.getTaskTicket(inTaskParams);
		} catch (Exception e) {
			throw new IOException(e.getMessage());
		}
	 }

	 /**
	  * 印刷済の原稿の差し替えを行う
	  * @param inParam　差し替え対象のTaskの情報
	  * @return 生成した差し替えタスクのTaskID
	  * @throws JobControlException
	  */
	 protected synchronized String replaceDocument(ReplaceDocumentInfo inParam)
												   throws JobControlException {
		 // 処理引受条件の確認
		if (isInDeleting() || isDeleted() || isPostProcessing()) {
			JobControlException ex = JobControlException.REPLACE_DOCUMENT;
			ex.setReason(mProcJobID, ex.REFUSE);
			throw ex;
		}

		// 差し替え対象となるTaskの存在チェック
		Task targetTask = null;
		Process interpretProc = mProcManager.getInterpreting();
		int[] outputOrder = new int[0];	//生成物のOrder
		if (inParam.isReplaceUnitPage()) {
			Map task = interpretProc.getHasOrderNoTask(inParam.getTargetOrder());
			if (task == null || task.size() == 0) {
				JobControlException ex = JobControlException.REPLACE_DOCUMENT;
				ex.setReason(mProcJobID, ex.BAD_PARAMETER);
				throw ex;
			}
			// Among the tasks that produced the requested order, picks the document task with the
			// greatest ID.
			targetTask = getDocumentProcessingLastTask(
					(Task[])task.keySet().toArray(new Task[]{}));

		} else {
			targetTask = interpretProc.getTask(
					inParam.getTaskID());
		}
		if (targetTask == null) {
			JobControlException ex = JobControlException.REPLACE_DOCUMENT;
			ex.setReason(mProcJobID, ex.BAD_PARAMETER);
			throw ex;
		}
		String targetStatus = targetTask.getTaskStatus();
		// Only finished tasks (Completed, Aborted, Canceled or Stopped) may be replaced; the empty
		// branch accepts them.
		if ("Completed".equals(targetStatus)  ||
			"Aborted".equals(targetStatus) || "Canceled".equals(targetStatus) || "Stopped".equals(targetStatus)) {
			// 終了状態のTaskのみ差し替え可能
		} else {
			JobControlException ex = JobControlException.REPLACE_DOCUMENT;
			ex.setReason(mProcJobID, ex.BAD_PARAMETER);
			throw ex;
		}

		//出力リソースから差し替え対象を抽出
		List runList = new ArrayList();
		List unitOutList = targetTask.getUnitOutResourceList();
		for (Iterator it = unitOutList.iterator(); it.hasNext();) {
			Resource outIitem = (Resource)it.next();
			if (outIitem instanceof RunList || outIitem instanceof ProcessedDocument) {
				runList.add(outIitem);
			}
		}

		// Page mode keeps only outputs containing the target page and limits the new task to that
		// one order; file mode covers every order the task produced.
		if (inParam.isReplaceUnitPage()) {
			//再実行指定ページを含むものだけ抽出
			for (Iterator it = runList.iterator(); it.hasNext();) {
				Resource outIitem = (Resource)it.next();
				if (!outIitem.hasOrder(inParam.getTargetOrder())) {
					it.remove();
				}
			}
			//フィルターに追加するオーダーを取得
			outputOrder = new int[]{inParam.getTargetOrder()};
		} else if (inParam.isReplaceUnitFile()) {
			//このTaskが出力するOrderリストを抽出
			outputOrder = targetTask.getFilteredCoveredOrders();
			Arrays.sort(outputOrder);
		} else {
			JobControlException ex = JobControlException.REPLACE_DOCUMENT;
			ex.setReason(mProcJobID, ex.BAD_PARAMETER);
			throw ex;
		}
		//影響を及ぼすOrderリストを設定
		inParam.setAllTargerOrders(outputOrder);

		if (inParam.isReplaceUnitPage()) {
			//開始ページが見つからない場合はエラーとする。
			if (inParam.getStartTargetOrder() == -1) {
				JobControlException ex = JobControlException.REPLACE_DOCUMENT;
				ex.setReason(mProcJobID, ex.BAD_PARAMETER);
				throw ex;
			}
		}

		// 同じ中間リソースを参照しているタスクの抽出
		List linkTaskList = createRelationalTaskList(
									  mProcManager.getTaskList(), runList, outputOrder);
		// すべて完了していること
		for (Iterator it = linkTaskList.iterator(); it.hasNext();) {
			Task rTask = (Task)it.next();
			if (!rTask.isFinished()) {
					throw JobControlException.REPLACE_DOCUMENT;
			}
		}

		//既存のTaskのOrderFilterを編集する
		if (inParam.isReplaceUnitPage()) {
			 int[] targetTaskOrder = targetTask.getFilteredCoveredOrders();
			 // The array is one shorter, so the target order must occur exactly once in the
			 // filter. Example: filter {3, 5, 7} with target 5 becomes {3, 7}.
			 int[] newOrdder = new int[targetTaskOrder.length - 1];
			 int count = 0;
			 for (int i = 0; i < targetTaskOrder.length; i++) {
				 if (targetTaskOrder[i] != outputOrder[0]) {
					 newOrdder[count++] = targetTaskOrder[i];
				 }
			 }
			 targetTask.setCoveredOrderFilter(newOrdder);
		}


		//リソースを全て削除してTaskを全て削除
		for (Iterator it = runList.iterator(); it.hasNext();) {
			Resource outIitem = (Resource)it.next();
			removeResource(outIitem);
			targetTask.removeUnitOutResource(
					mResourcePool.toSimpleResourceID(outIitem));
		}
		try {
			mProcJobStorage.setTaskComposition(targetTask.toTaskComposition());
		} catch(PjrException ex) {
			LoggerHolder.getLogger().error(
					 new LogMessage("failed:" + ex.toString(),
					  		"replaceDocument(ReplaceDocumentInfo)", CLASS_NAME));
		}
		// The target task is kept; only the other related tasks are rolled back and removed.
		linkTaskList.remove(targetTask);
		removeRelationalTask(linkTaskList, outputOrder);


		//繰り越し情報をリレーションタスクから継承した再実行Taskを生成
		Task recycleTask = null;
		if (inParam.isReplaceUnitPage()) {
			recycleTask = interpretProc.buildAppendTask(targetTask);
		} else if (inParam.isReplaceUnitFile()) {
			recycleTask = interpretProc.buildRecycledTask(targetTask);
		}

		// Earlier checks reject every case that is neither page nor file mode, so one of the
		// builders above has run.
		recycleTask.setCoveredOrderFilter(outputOrder);

		try {
			mProcJobStorage.setReplaceDocTask(recycleTask, inParam);
			mProcJobStorage.setTaskComposition(recycleTask.toTaskComposition());
			recycleTask.beAssignable();

			// Forces the job back to Active whatever it was; failures here are only logged and the
			// new task ID is still returned.
			changeStatus("Active");
			notifyProcJobStatus("Active");

			mProcManager.updateProcessStatus();

		} catch (Exception e) {
			LoggerHolder.getLogger().error(
					 new LogMessage("failed:" + e.toString(),
					  		"replaceDocument(ReplaceDocumentInfo)", CLASS_NAME));
		}
		return recycleTask.getTaskID();
	}

	/**
	 * リレーションタスクの中間リソースをロールバックし、タスクを削除する。
	 *
	 * @param inRelTaskList リレーションタスクリスト
	 * @param inFilterdOrder 対象のOrder
	 */
	private void removeRelationalTask(List inRelTaskList, int[] inFilterdOrder) {
		// For each task, its output IDs are cleared and every output is asked which resources to
		// roll back for the given orders. "DELETE" removes a resource, "UNAVAILABLE" disables it,
		// and any other command disables only that single resource. The tasks are removed from the
		// manager only after all rollbacks.
		for (Iterator it = inRelTaskList.iterator(); it.hasNext();) {
			Task task = (Task)it.next();

			List outItems = task.getUnitOutResourceList();
			task.setUnitOutResourceIDList(null);
			String lastTopResource = "";
			String procUsage = "";
			for (Iterator oi = outItems.iterator(); oi.hasNext();) {
				Resource out = (Resource)oi.next();
				String topResID = out.getTopResource().getID();
				// The process usage is looked up again only when the top resource changes between
				// consecutive outputs.
				if (!topResID.equals(lastTopResource)) {
					procUsage = task.getProcessAccessor()
										.getLinkResourceProcessUsage(topResID, false);
					lastTopResource = topResID;
				}
				Map rollBacked = out.getNeedRollBackResource(inFilterdOrder, procUsage);

				//ロールバック指示に従ってリソースを削除または更新
				for (Iterator ri = rollBacked.keySet().iterator(); ri.hasNext();) {
					Resource r = (Resource)ri.next();
					Object command = rollBacked.get(r);
					if (command.equals("DELETE")){
						removeResource(r);
					} else if (command.equals("UNAVAILABLE")) {
						updateResStatus(r.getID(), r.getPartMap(),
										false, false);
					} else {
						updateResStatus(r.getID(), r.getPartMap(),
										false, true);
					}
				}
			}
		}
		for (Iterator it = inRelTaskList.iterator(); it.hasNext();) {
			mProcManager.removeTask((Task)it.next());
		}
	}

	/**
	  * 印刷の指示となるTaskで最後に実行されたTaskを返す。
	  * @param  inTasks 特定のOrderを出力したTaskリスト
	  * @return 印刷の指示となるTaskで最後に実行されたTask
	  * */
	private Task getDocumentProcessingLastTask(Task[] inTasks) {
		// A task counts as a document task when its usage is null, empty or "Document". IDs
		// compare as strings, so "T9" beats "T10". Returns null if no document task is present.
		Task lastTask = null;

		//印刷指示Taskの絞り込み
		for(int i = 0; i < inTasks.length; i++) {
			String usage = inTasks[i].getProcessUsage();
			boolean isDocTask = usage == null
							|| usage.length() == 0
							|| usage.equals("Document");
			if (isDocTask) {
				if(lastTask != null) {
					//大きい方をlastへ
					lastTask = (lastTask.getTaskID()
							.compareTo(inTasks[i].getTaskID()) < 0)
							? inTasks[i]
							: lastTask;
				} else {
					lastTask = inTasks[i];
				}
			}
		}
		return lastTask;
	}

	 /**
	  * 原稿ファイルを追加する。
	  * @param inLogicalPage 追加ドキュメントを挿入する位置の論理ページ
	  * @param inNPage 追加ページ数
	  * @param document 追加するファイル
	  * @param inStartPage 開始ページ
	  * @param isTopOrder 先頭に追加する場合true
	  * @param isWrapPage ページを折り返す場合true
	  */
	 public synchronized void appendDocument(int inLogicalPage, int inNPage, File document,
												  int inStartPage, boolean isTopOrder, boolean isWrapPage)
												  throws JobControlException {
		 // Storage parses the appended file, and its resources are added with task creation; any
		 // failure becomes APPEND_DOCUMENT.
		 try {
			 TicketParseResults results = mProcJobStorage.appendDocument(
					 inLogicalPage, inNPage , document, inStartPage, isTopOrder, isWrapPage);
			 addResourceList(results, true);

		 } catch(Exception e) {
			 throw JobControlException.APPEND_DOCUMENT;
		 }
	 }
	 /**
	  * 原稿を追加する。
	  */
	 public synchronized void appendDocument(AppendDocument inDocumentData) throws JobControlException {
		 try {
			 TicketParseResults results = mProcJobStorage.appendDocument(inDocumentData);
			 addResourceList(results, true);

		 } catch(Exception e) {
			 throw JobControlException.APPEND_DOCUMENT;
		 }
	 }

	 /**
	  * Storage fixes the settled pages and returns a resource ID; a logged failure or a null ID
	  * throws, otherwise that resource becomes Available and tasks waiting on it are created.
	  */
	 public void finishInitialDocuments() throws JobControlException {
		 String settledResID = null;
		 try {
			 settledResID = mProcJobStorage.setSettledPages();
		 } catch (PjrException e) {
			 LoggerHolder.getLogger().error(
					 new LogMessage("failed:" + e.getMessage(),
					  		"finishInitialDocuments()", CLASS_NAME));
		 }

		 if (settledResID == null) throw JobControlException.FINISH_INITIAL_DOCUMENTS;

		 List list = new ArrayList();
		 list.add(settledResID);
		 updateTopResStatus(list, true);
	 }

	/**
	 * 特定のタスクを再実行する。
	 * @param inTaskID 再実行するTaskのID
	 * @throws JobControlException
	 */
	protected synchronized String reexecuteTask(String inTaskID, String[] inParams)
												throws JobControlException {
		// Re-execution is refused while deleting, deleted or post-processing. The task must be
		// Aborted, Completed or Stopped, and so must every related task.
		if (isInDeleting() || isDeleted() || isPostProcessing()) {
			 JobControlException ex = JobControlException.REEXECUTABLE_TASK_ERR;
			 ex.setReason(mProcJobID, ex.REFUSE);
			 throw ex;
		 }
		Task reTask = mProcManager.getTask(inTaskID);
		 if (reTask != null) {
			String reTaskStatus  = reTask.getTaskStatus();
			 if (reTaskStatus != "Aborted"
					 && reTaskStatus != "Completed"
					 && reTaskStatus != "Stopped"
					 && !reTaskStatus.equals("Aborted")
					 && !reTaskStatus.equals("Completed")
					 && !reTaskStatus.equals("Stopped")) {

				JobControlException ex = JobControlException.REEXECUTABLE_TASK_ERR;
				ex.setReason(mProcJobID, ex.OTHER_PROCESSING);
				throw ex;
			 }
			//全タスクリストを抽出
			List tasks = mProcManager.getTaskList();
			List rInterm;
			// If the process already holds a recycled task for this one, its outputs and order
			// filter decide which tasks are related, and it is itself rolled back.
			Task targetTask = mProcManager.getProcess(reTask).getRecycledTask(reTask);
			int[] orderFilter = new int[0];
			if (targetTask != null) {
				rInterm = targetTask.getUnitOutResourceList();
				orderFilter = targetTask.getFilteredCoveredOrders();
			} else {
				rInterm = reTask.getUnitOutResourceList();
				orderFilter = reTask.getFilteredCoveredOrders();
			}

			List linkTaskList =
				createRelationalTaskList(tasks, rInterm, orderFilter);
			if (targetTask != null) {
				linkTaskList.add(targetTask);
			}
			//すべて実行可能な状態か否かの確認
			for (Iterator it = linkTaskList.iterator(); it.hasNext();) {
				Task task = (Task)it.next();
				String status = task.getTaskStatus();
				if (!status.equals("Aborted")
						&& !status.equals("Completed")
						&& !status.equals("Stopped")) {

					// Thrown without a reason when a related task is still running.
					throw JobControlException.REEXECUTABLE_TASK_ERR;
				}
			}

				 removeTaskUnitOutResource(reTask);
				 try {
					mProcJobStorage.setTaskComposition(reTask.toTaskComposition());
				} catch(PjrException ex) {
					LoggerHolder.getLogger().error(
							 new LogMessage("failed:" + ex.toString(),
							  		"reexecuteTask(String, String[])", CLASS_NAME));
				}
				//リレーションするすべてのタスクのリソースを破棄
				removeRelationalTask(linkTaskList, orderFilter);

				//繰り越し情報をリレーションタスクから継承した再実行Taskを生成
				Task recycleTask = mProcManager.getProcess(reTask).buildRecycledTask(reTask);
				try {
					mProcJobStorage.setRecycledTask(recycleTask, orderFilter, inParams);
					mProcJobStorage.setTaskComposition(recycleTask.toTaskComposition());
				} catch (Exception e) {
					LoggerHolder.getLogger().error(
							 new LogMessage("failed:" + e.toString(),
							  		"reexecuteTask(String, String)", CLASS_NAME));
				}

				recycleTask.beAssignable();

				// The recycle signal is sent before the job returns to Active.
				notifyRecycleQueueEntry();
				changeStatus("Active");
				notifyProcJobStatus("Active");
				mProcManager.updateProcessStatus();

				// The new task is marked Ready and persisted directly through storage.
				setTaskStatus(recycleTask, "Ready");
				return recycleTask.getTaskID();
		} else {

			// No task has the given ID.
			JobControlException ex = JobControlException.REEXECUTABLE_TASK_ERR;
			ex.setReason(mProcJobID, "not found");
			throw ex;
		}
	}

	/**
	 * The resource list is read before the task's ID list is cleared, so the resources it held are
	 * still removed.
	 */
	private void removeTaskUnitOutResource(Task inRemoveTask) {
		 List targetRes = inRemoveTask.getUnitOutResourceList();
		 if (targetRes != null) {
			 inRemoveTask.setUnitOutResourceIDList(null);
			 for (int i = 0; i < targetRes.size(); i++) {
				 removeResource((Resource)targetRes.get(i));
			 }
		 }
	}

	 /**
	  * A top-level resource has all its children removed in memory and then in storage with an
	  * empty part argument; a child resource is removed alone. Storage runs only when the pool
	  * reports a change, and storage failures are logged after the pool has already changed.
	  */
	 protected void removeResource(Resource inRemoveRes) {
		 if (inRemoveRes == null) return;
		 if (inRemoveRes.getParentResource() == null) {
			if (mResourcePool.removeAllChildResource(inRemoveRes.getResourceID())) {
				try {
					HashMap nullToReplace = new HashMap();
					String resID = inRemoveRes.getResourceID().getID();
					mProcJobStorage.removeAllChildResource(resID, "", nullToReplace);
				} catch(PjrException e) {
					LoggerHolder.getLogger().error(
							new LogMessage("failed:" + e.toString(),
									"removeResource(Resource)",
									CLASS_NAME));
				}
			}
		 } else if (mResourcePool.removeResource(
				inRemoveRes.getResourceID())) {

			 ResourceID inRemoveResID = inRemoveRes.getResourceID();
			 String topResID = inRemoveResID.getTopResourceID().getID();
			 String removeResID = inRemoveResID.getID();

			 try {
				mProcJobStorage.removeResource(
						 topResID, removeResID, inRemoveRes.getPartMap());

			} catch(PjrException e) {
				LoggerHolder.getLogger().error(
						new LogMessage("failed:" + e.toString(),
								"removeResource(Resource)",
								CLASS_NAME));

			}
		 }
	 }

	/**
	 * 指定したリソースを入力とするTaskを、出力を辿って再帰的に集めて返す。
	 * @param inTaskList 検査するTaskのリスト
	 * @param inResources 起点となるリソースのリスト
	 * @return 特定Taskと関係するTaskの集合
	 */
	 protected List createRelationalTaskList(
			 List inTaskList, List inResources) {
		 // Same search with RunList.emptyOrders() as the order filter.
		 return createRelationalTaskList(inTaskList, inResources,
				RunList.emptyOrders());
	 }

	 /**
	  * Collects every task whose unit inputs relate to the given resources and whose orders
	  * overlap, then recurses through that task's outputs. Matched tasks are removed from
	  * inTaskList, so each is visited once; the caller's list is modified. Example: A consumes R
	  * and outputs S, B consumes S, giving [A, B].
	  */
	 protected List createRelationalTaskList(List inTaskList, List inResources, int[] outputOrder) {
		  // 経由してきたTaskを保持
		 List relationalTasks = new ArrayList();
		 Task[] tasks = (Task[])inTaskList.toArray(new Task[]{});

		 for (int i = 0; i < tasks.length; i++) {
			 Task task = tasks[i];

			 if (isRelationalTask(task.getUnitInputResourceList(), inResources)
					 && isOrderRelationalTask(task, outputOrder)) {
				if (!relationalTasks.contains(task)) {
					relationalTasks.add(task);
					inTaskList.remove(task);

					List outIntermediate = task.getUnitOutResourceList();
					List childTasks = createRelationalTaskList(inTaskList, outIntermediate, outputOrder);
					for (int j = 0; j < childTasks.size(); j++) {
						Task childTask = (Task)childTasks.get(j);
						if (!relationalTasks.contains(childTask)) {
							relationalTasks.add(childTask);
						}
					}
				}
			 }
		 }
		 return relationalTasks;
	 }

	 /**
	  * Sorts the task's filter in place for binary search. Example: accepted {4} and task filter
	  * {7, 2, 4} sort to {2, 4, 7}, so 4 is found and the result is true.
	  */
	 private boolean isOrderRelationalTask(Task task, int acceptedOrders[]) {
		if (RunList.isValidOrders(acceptedOrders)) {
			int[] targetOrders = task.getFilteredCoveredOrders();
			if (RunList.isValidOrders(targetOrders)) {
				Arrays.sort(targetOrders);
				for (int i = 0; i < acceptedOrders.length; i++) {
					if(Arrays.binarySearch(targetOrders, acceptedOrders[i]) >= 0) {
						return true;
					}
				}
				return false;
			} else {
				//filterがない場合、どのタスクでも関係あり
				return true;
			}
		} else {
			return true;
		}
	}

	//Sibling階層中のすべての中間物を取得
	private List getRelationalResourceList(List inResources, int[] orders) {
		// An exception from one resource is ignored and that resource contributes nothing.
		List outSourcesList = new ArrayList();

		for (int i = 0; i < inResources.size(); i++) {
			try {
				outSourcesList.addAll(((Resource)inResources.get(i)).getOrderRelationalResourceList(orders));
			} catch(Exception e) {

			}
		}
		return outSourcesList;
	}

	 /**
	  * 中間リソースのいずれかがOutとInで一致するかどうか
	  * @param outSources 比較対象のリソースリスト
	  * @param inSources 検索するリソースリスト
	  */
	 protected boolean isRelationalTask(List outSources, List inSources) {
		 // The parameters are used crosswise: each entry of inSources is paired with entries of
		 // outSources that share its top resource ID, then tested with isRelationalResource. A
		 // null or empty inSources gives false.
		 if (inSources != null && inSources.size() != 0) {
			 for (int i = 0; i < inSources.size(); i++) {
				 Resource outRes = (Resource)inSources.get(i);
				 if (outRes != null) {
					 ResourceID outResID = outRes.getResourceID().getTopResourceID();
					 for (int j = 0; j < outSources.size(); j++) {
						 Resource inRes = (Resource)outSources.get(j);
						 if (outResID.equals(inRes.getResourceID().getTopResourceID())) {
							 if (isRelationalResource(inRes, outRes)) {
								 return true;
							 }
						 }
					 }
				 }
			 }
		 } else {
			 return false;
		 }
		 return false;
	 }

	 /**
	  * 中間リソース同士が親子として対応付けられるかどうか
	  * @return 同じResourceID、または親子関係に当たる中間物かどうか
	  */
	 protected boolean isRelationalResource(Resource inSOut, Resource inSInter) {
		 // SOut、SInterが一致するかどうか
		 if (inSOut.equals(inSInter)) {
			 return true;
		 } else {
			 //親として登録されているかどうか検索
			 int interResParentCount = 0;
			 Resource parent = inSInter.getParentResource();
			 while(parent != null) {
				 parent = parent.getParentResource();
				 interResParentCount ++;
			 }

			 int outResParentCount = 0;
			 parent = inSOut.getParentResource();
			 while(parent != null) {
				 parent = parent.getParentResource();
				 outResParentCount++;
			 }

			 if(interResParentCount == outResParentCount) {
				 return false;
			 } else if (interResParentCount > outResParentCount) {
				 parent = inSInter.getParentResource();
				 while(parent != null) {
					 if(parent.equals(inSOut)) {
						 return true;
					 }
					 parent = parent.getParentResource();
				 }
			 }  if (interResParentCount < outResParentCount) {
				 parent = inSOut.getParentResource();
				 while(parent != null) {
					 if(parent.equals(inSInter)) {
						 return true;
					 }
					 parent = parent.getParentResource();
				 }
			 }
		 }
		 return false;
	 }

	 public String toString() {
		 // Renders the XML tree with two-space indentation.
		 return this.toXML().setParagraph("  ").toString();
	 }

	 public Node toXML() {
		 Node result = new Node("ProcJob");
		 result.addAttribute("id", mProcJobID);
		 result.addAttribute("status", mProcJobStatus);

		// A failing part is recorded as a parameter holding the error message, so the dump still
		// completes.
		try {
			Node procManager = mProcManager.toXML();
			result.addNode(procManager);
		} catch(Exception e) {
			result.addParameter(e.getMessage());
		}

		try {
			Node resPool = mResourcePool.toXML();
			result.addNode(resPool);
		} catch(Exception e) {
			result.addParameter(e.getMessage());
		}
		return result;
	 }

	 protected Process getProcess(String inProcessID) {
		// Linear search by exact ID; null if no process matches.
		Process[] procArray = mProcManager.getProcArray();
		for (int i = 0; i < procArray.length; i++) {
			 if(procArray[i].getProcessID().equals(inProcessID)) return procArray[i];
		}
		return null;
	 }

	 /**
	  * The job ID comes from the message, or this job's ID when missing or empty; issuer details
	  * are added when known. The event is registered first and then persisted; a storage failure
	  * is logged and the ID is still returned.
	  */
	 public synchronized String sendEvent(EventMessage inEventMessage,
			Task inTask,
			EventOptionReciver inEventOptionReciver) throws WrongNotifyEventException {

		String eventID = "";

		EventOriginInfo eventOriginInfo = new EventOriginInfo();
		eventOriginInfo.setTaskID(inTask.getTaskID());
		eventOriginInfo.setTaskType(inTask.getProcessType());
		eventOriginInfo.setTaskSubType(inTask.getProcessSubType());
		if (inEventMessage != null) {
			eventOriginInfo.setProcessJobID(inEventMessage.getJobID());
		}
		if (eventOriginInfo.getProcessJobID() == null
				|| eventOriginInfo.getProcessJobID().length() == 0) {
			eventOriginInfo.setProcessJobID(getProcJobID());
		}

		if (mIssuerInfo != null) {
			eventOriginInfo.setProcessJobName(mIssuerInfo.getJobName());
			eventOriginInfo.setCategory(mIssuerInfo.getJobGroup());
			eventOriginInfo.setSubmission(mIssuerInfo.getSubmissionMethod());
		}

		eventID = EventRecorderHolder.getEventRecoder().registerEvent(
				inEventMessage, inEventOptionReciver, eventOriginInfo);

		try {
			mProcJobStorage.notifyEvent(eventID, eventOriginInfo,
					inEventMessage, inTask.getTaskID());
		} catch (PjrException ex) {
			LoggerHolder.getLogger().error(
					new LogMessage("failed: " + ex.toString(),
							"setEvent(EventMessage inEventMessage, "
							+ "EventOptionReciver inEventOptionReciver)", CLASS_NAME));
		}
		return eventID;
	}

	 public void releaseEvent(String eventID) throws WrongNotifyEventException {
		try {
			// A storage failure is logged under the sendEvent label and not rethrown.
			mProcJobStorage.releaseEvent(eventID);
		} catch (PjrException ex) {
			LoggerHolder.getLogger().error(
					new LogMessage("failed: " + ex.toString(),
							"setEvent(EventMessage inEventMessage, "
							+ "EventOptionReciver inEventOptionReciver)", CLASS_NAME));
		}
	 }

	 /**
	  * 削除されたタスクのリソースを消し、無効化する。
	  * @param inRemoveList 削除されるTaskのリスト
	  */
	 public void notifyRemovedTasks(List inRemoveList) {
		// A task whose resource removal fails is logged and left out of the ID list, so storage
		// does not invalidate it.
		List relationIDList = new ArrayList();

		for (Iterator ri = inRemoveList.iterator(); ri.hasNext();) {
			try {
				Task task = (Task)ri.next();

				removeResourceList(task.getUnitOutResourceList());
				relationIDList.add(task.getTaskID());
			} catch(Exception e) {
				LoggerHolder.getLogger().warning(
						new LogMessage(e.toString(), "notifyRemovedTasks(List)", CLASS_NAME));
			}
		}
		LoggerHolder.getLogger().verbose(
				 new LogMessage(relationIDList.toString(),
				  		"notifyRemovedTasks(List)", CLASS_NAME));
		try {
			mProcJobStorage.setInvalidTask(relationIDList);
			mProcJobStorage.removeTaskComposition(relationIDList);
		} catch(PjrException e) {
			LoggerHolder.getLogger().warning(
					new LogMessage("failed: " + e.toString(),
							"notifyRemovedTasks(List)",
							CLASS_NAME));
		}
	}

	 public void notifyResourceReport(List inReportInfoList) {
		 Map topTasks = getReportTargetTask(inReportInfoList);
		 Iterator tasks = topTasks.entrySet().iterator();
		 while(tasks.hasNext()) {
			 Map.Entry entry = (Map.Entry)tasks.next();
			 Task task = (Task)entry.getKey();
			 List resReports = (List)entry.getValue();

			 task.setResourceReport(resReports);
		 }
	 }

	 /**
	  * Only tasks in status InProgress, Assigned or Ready are checked. Each InprogressResourceInfo
	  * whose resource relates to a task's inputs goes into that task's list, and tasks without a
	  * match are left out of the map. The report list is locked while it is iterated.
	  */
	 public synchronized Map getReportTargetTask(List inReportInfoList) {
		Map reponsibleTasks = new HashMap();
		if (inReportInfoList != null) {
			 List tasks = mProcManager.getTaskList();
			 List reportList = null;
			 for (Iterator it = tasks.iterator(); it.hasNext();) {
				 Task task = (Task)it.next();
				 if(task.getTaskStatus() == "InProgress"
						 || task.getTaskStatus() == "Assigned"
						 || task.getTaskStatus() == "Ready") {
					 List taskOutResources = task.getUnitInputResourceList();
					 reportList = new ArrayList();

					 synchronized(inReportInfoList) {
						for (Iterator ri = inReportInfoList.iterator(); ri.hasNext();) {
							 Object obj = ri.next();
							 if (obj instanceof InprogressResourceInfo) {
								 InprogressResourceInfo port = (InprogressResourceInfo)obj;
								 Resource target = mResourcePool.toResource(
										 port.getSimpleResourceID());
								List taskInResource = new ArrayList();
								taskInResource.add(target);
								// The task inputs go first and the reported resource second,
								// matching the crosswise use in isRelationalTask.
								if (isRelationalTask(taskOutResources, taskInResource)) {
									 reportList.add(port);
								}
							 }
						 }
					 }
					 if (reportList.size() > 0) {
						 reponsibleTasks.put(task, reportList);
					 }
				 }
			 }
		 }
		 return reponsibleTasks;
	}

	 /**
	  * Taskが生成した部分リソースを登録する。
	  * @param inTask リソースを生成したTask
	  * @param inPartialResRoot 部分リソースのルート
	  * @param inSubTargetName 対象名
	  * @param inPartialUnitList 部分リソースのリスト
	  */
	 public void setPartialResource(Task inTask,
			 String inPartialResRoot, String inSubTargetName, List inPartialUnitList) {
		 // On success the task's outputs are replaced and the new resources are added with task
		 // creation; a null result changes nothing.
		 TicketParseResults results = mProcJobStorage.setPartialResource(
				 inTask, inPartialResRoot, inSubTargetName, inPartialUnitList);
		 if (results != null) {
			 inTask.setUnitOutResourceList(results.getOutputUnitResourceList());
			 addResourceList(results, true);
		 }
	 }

	 /**
	  * With isAffect false, resources are merged but no tasks are created; failures are logged.
	  */
	 protected void addResourceList(TicketParseResults results, boolean isAffect) {
		 if (results != null) {
			 try {
				 Set targets = addResourceList(results.getOutputUnitResourceList());
				if (isAffect) {
					createExecutableTask(targets);
				}
			 } catch(Exception e) {
				 LoggerHolder.getLogger().error(
						 new LogMessage("failed:" + e.toString(),
								  "addResourceList(TicketParseResults)", CLASS_NAME));
			 }
		 }
	}

	 /**
	  * Uses the first ProcessedDocument input if there is one; otherwise uses the RunList inputs
	  * whose linked process usage is a document link, with the usage cached per top resource.
	  * Returns the distinct IDs of tasks whose outputs relate to those inputs.
	  */
	 public String[] getForwardTask(Task inTask) {
		List inResList = inTask.getUnitInputResourceList();

		String beforeTopID = "";
		String procUsage = "";

		List targetResList = new ArrayList();

		boolean hasPlate = false;
		//ProcessedDocumentがあればそれを対象とする
		for (Iterator it = inResList.iterator(); it.hasNext();) {
			Resource intermediate = (Resource)it.next();
			if (intermediate instanceof ProcessedDocument) {
				targetResList.add(intermediate);
				hasPlate = true;
				break;
			}
		}
		if (!hasPlate) {
			//原稿リンクのRunListを抽出
			for (Iterator it = inResList.iterator(); it.hasNext();) {
				Resource intermediate = (Resource)it.next();
				if (intermediate instanceof RunList) {
					String intermediateTopID = intermediate
						.getTopResource().getID();
					if (!intermediateTopID.equals(beforeTopID)) {
						procUsage = inTask.getProcessAccessor()
							.getLinkResourceProcessUsage(intermediateTopID, true);
						beforeTopID = intermediateTopID;
					}
					if (RunList.isDocumentLink(procUsage)) {
						targetResList.add(intermediate);
					}
				}
			}
		}
		//対象リソースを出力したTaskを抽出
		List tasks = mProcManager.getTaskList();
		List targetTasks = new ArrayList();

		for (Iterator it = tasks.iterator(); it.hasNext();) {
			Task task = (Task)it.next();
			if (isRelationalTask(targetResList, task.getUnitOutResourceList())
					&& !targetTasks.contains(task.getTaskID())) {
				targetTasks.add(task.getTaskID());
			}
		}
		return (String[])targetTasks.toArray(new String[]{});
	}

	 public IncludedContentsInfo getProcJobContentsInfo() {
		IncludedContentsInfo info = null;
		try {
			// A storage failure is logged and null is returned.
			info = mProcJobStorage.getProcJobContentsInfo();
		} catch (PjrException ee) {
			LoggerHolder.getLogger().warning(
					new LogMessage("failed: "
							+ ee.toString(),
							"getProcJobContentsInfo()", CLASS_NAME));
		}
		return info;
	}

	/**
	 * Exporting is set and persisted; notifyProcJobExported later recalculates the status from the
	 * processes.
	 */
	protected synchronized void notifyProcJobExporting() {
			changeStatus("Exporting");
		notifyProcJobStatus("Exporting");
	 }

	protected void notifyProcJobExported() {
		updateProcJobStatus();
	}

	private void initializeResourceReport() {
		// Uses the same ready task selection as getExecutableTaskList.
		List tasks = mProcManager.getReadyTaskList(0);
		for (Iterator it = tasks.iterator(); it.hasNext();) {
			Task task = (Task)it.next();
			task.setResourceReport(null);
		}
	}

	 /**
	  * Tasks are looked up by ID and sorted with PriorityTask, so ready ones come first; only
	  * in-progress or ready tasks are held. The returned list holds every looked-up entry,
	  * including ones that were not held.
	  */
	 public List holdTask(List inTaskIDList) {
		 //中断対象タスクのリストを作成
		 List stopTaskList = new ArrayList();
		 if (inTaskIDList != null) {
			Task target = null;
			for (Iterator it = inTaskIDList.iterator(); it.hasNext();) {
				try {
					String id = (String)it.next();
					target = mProcManager.getTask(id);
					stopTaskList.add(target);
				} catch(Exception e) {
					//タスクがない可能性あり
				}
			}

			//中断対象タスクをソート
			Collections.sort(stopTaskList, new PriorityTask());

			for (int i = 0; i < stopTaskList.size(); i++) {
				Task stop = (Task)stopTaskList.get(i);
				if (stop != null && (stop.isInProgress() || stop.isReady())) {
					stop.hold();
				}
			}
		 }
		 return stopTaskList;
	 }

	 /**
	  * Rebuilds the job in order: processes, resources, issuer, layout reader, then each process's
	  * tasks from its stored composition. Tasks that are Ready, Held, Canceled or Stopped lose
	  * their outputs and dependants; the recovered task IDs are persisted, and each process takes
	  * the first element of its stored status.
	  */
	 public void recoveryProcJob(TicketParseResults inPreparedParseResults) {
			List processList = inPreparedParseResults.getProcessList();
			//processを追加
			addProcessList(processList);
			//ProcJob所属のリソースを追加
			addResourceList(inPreparedParseResults.getResourceList());
			setIssuerInformation(inPreparedParseResults.getIssuerInfo());
			mLayoutReader = inPreparedParseResults.getLayoutReader();
			if (mLayoutReader != null) {
				mLayoutReader.setResourcePool(mResourcePool);
			}
			for (Iterator it = processList.iterator(); it.hasNext();) {
				Process recoveryProcess = (Process)it.next();
				//保存されたTask構成から復元させる
				try {
					recoveryProcess.recoveryTask(mProcJobStorage.getTaskComposition(recoveryProcess.getProcessID()));
				} catch (PjrException e) {
					e.printStackTrace();
				}
			}
			Task recovery = null;
			for(Iterator it = mProcManager.getTaskList().iterator(); it.hasNext();) {
				try {
					recovery = (Task)it.next();
					// These tasks have not produced final output, so whatever came after them is
					// discarded.
					if (recovery.isReady() || recovery.isHeld() || recovery.isCanceled() || recovery.isStopped()) {
						clearBackwardInformation(recovery);
					}
				} catch(Exception e) {

				}
			}
			List taskLI = new ArrayList();
			for(Iterator it = mProcManager.getTaskList().iterator(); it.hasNext();) {
				Task task = (Task)it.next();
				taskLI.add(task.getTaskID());
			}
			mProcJobStorage.notifyRecoverdTaskList(taskLI);
			int executableHeldTaskCount = 0;
			String[] procStatus = null;
			for (Iterator it = processList.iterator(); it.hasNext();) {
				Process recoveryProcess = (Process)it.next();
				procStatus = recoveryProcess.getProcStatus();
				recoveryProcess.changeStatus(procStatus[0]);
			}
	}

	/**
	 * Unknown IDs are skipped quietly; among the found tasks, held ones are sent stop().
	 */
	public List restartTask(List inTaskIDList) {
		List startTaskList = new ArrayList();
		if (inTaskIDList != null) {
			Task resumeTask = null;
			for (Iterator it = inTaskIDList.iterator(); it.hasNext();) {
				try {
					String id = (String)it.next();
					resumeTask = mProcManager.getTask(id);
					startTaskList.add(resumeTask);
				} catch (NullPointerException e) {
					//何もしない
				}
			}
		}
		//Held状態のTaskを停止する
		Task holdTask = null;
		for (Iterator it = startTaskList.iterator(); it.hasNext();) {
			try {
				holdTask = (Task)it.next();
				if (holdTask.isHeld()) holdTask.stop();
			} catch (NullPointerException e) {
			}
		}
		return startTaskList;
	}

	 /**
	  * ProcJob内のTaskをすべて停止する。
	  *
	  * @return 管理しているTaskのリスト
	  */
	 protected List stopTaskAll() {

		// Sorts the manager's list in place with PriorityTask, so ready tasks come first.
		// In-progress, holding and held tasks have their paused record deleted and are stopped.
		// Every process then cancels merge processing and refreshes its status, and the final
		// updateProcJobStatus moves InHolding, InStopping or InDeleting jobs on.
		List taskList = mProcManager.getTaskList();
		Collections.sort(taskList, new PriorityTask());

		 Task task = null;
		 for (int i = 0; i < taskList.size(); i++) {
			 task = (Task)taskList.get(i);
			 if ((task.isInProgress() || task.isInHolding() || task.isHeld())) {
				 //中断中のProcJobの情報を削除する
				 ProcJobInspectionParams info = new ProcJobInspectionParams();
				 info.setTaskID(task.getTaskID());
				 info.setProcJobID(mProcJobID);
				 info.setRecordDirPath(mProcJobStorage.getRecordPath().getAbsolutePath());
				 mProcJobStorage.deletePausedProcJob(info);

				 task.stop();
			 }
		 }

		List procList = mProcManager.getProcessList();
		for (int i = 0; i < procList.size(); i++) {
			Process proc = (Process)procList.get(i);
			proc.cancelMergeProcess();
			proc.updateStatus();

		}
		updateProcJobStatus();
		return taskList;
	 }

	 /**
	  * Another user's lock throws LOCK_ERR with ACTIVE; the same user may lock again. An unlocked
	  * job (null key) ends in the caught NullPointerException and goes on. If storage fails, the
	  * lock key stays unchanged.
	  */
	 public synchronized void lockProcJob(String inUserID) throws JobControlException {
		 try {
			if (!mLockKey.equals(inUserID)) {
				JobControlException err = JobControlException.LOCK_ERR;
				err.setReason(JobControlException.ACTIVE);
				throw err;
			}
		} catch(NullPointerException e) {
			//何もしない
		}
		try {
			mProcJobStorage.startProcJobEdit(inUserID);
			setLock(inUserID);
		} catch(PjrException ee) {
			JobControlException err = JobControlException.LOCK_ERR;
			err.setReason(mProcJobID, JobControlException.SYSTEM_ERR);
			throw err;
		}
	 }

	 public synchronized void unlockProcJob(String inUserID) throws JobControlException {
		 try {
			// Only the lock holder may unlock; a null key again skips the check.
			if (!mLockKey.equals(inUserID)) {
				JobControlException err = JobControlException.UNLOCK_ERR;
				err.setReason(JobControlException.ACTIVE);
				throw err;
			}
		} catch(NullPointerException e) {
			//何もしない
		}
		try {
			mProcJobStorage.endProcJobEdit();
			setLock(null);
		} catch(PjrException ee) {
			// A storage failure raises LOCK_ERR with SYSTEM_ERR and keeps the lock key.
			JobControlException err = JobControlException.LOCK_ERR;
			err.setReason(mProcJobID, JobControlException.SYSTEM_ERR);
			throw err;
		}
	 }

		protected void setLock(String inUserID) {
		mLockKey = inUserID;
	 }

	 public boolean isLock() {
		 // An empty key counts as unlocked.
		 return (mLockKey != null && mLockKey.length() > 0);
	 }

	 public ProcessingOrderMode getProcessingOrderMode() {
		if (mProcessingOrderMode == null) {
			mProcessingOrderMode = ProcessingOrderMode.createMode(
					 mIssuerInfo.getPartSortingRule());
			mProcessingOrderMode.setForceKeepOrder(mIssuerInfo.isForceKeepOrder());
		}
		// PageAndSurface is the fallback when no mode was created.
		return ((mProcessingOrderMode == null)
					? ProcessingOrderMode.PageAndSurface
					: mProcessingOrderMode);
	 }

	 public boolean isRefusedOrder(int inOrder) {
		 return mProcJobStorage.isRefused(inOrder);
	 }

	 protected String getIndicateSender() {
		 return mIndicateSender;
	 }

	 protected void setIndicateSender(String inIndicateSender) {
		 this.mIndicateSender = inIndicateSender;
	 }

	 /**
	  * Dependent tasks are collected from the outputs before those outputs are removed; the
	  * dependants are then sorted by PriorityTask, lose their key resource ID and are deleted.
	  */
	 public void clearBackwardInformation(Task inTargetTask) {
		 if(inTargetTask != null) {
			//関連するTaskを抽出
			List relationTaskList = createRelationalTaskList(
					getTaskList(), inTargetTask.getUnitOutResourceList());

			 //出力リソースを削除
			 removeResourceList(inTargetTask.getUnitOutResourceList());
			 inTargetTask.setUnitOutResourceList(null);

			 //関連するTaskを削除
			 if(relationTaskList != null) {
				Collections.sort(relationTaskList, new PriorityTask());
				for (Iterator it = relationTaskList.iterator(); it.hasNext();) {
					Task fTask = (Task)it.next();
					fTask.setKeyResourceID(null);
					fTask.delete();
				}
			 }
		 }
	 }

	 protected List getTaskList() {
		 return mProcManager.getTaskList();
	 }

	 protected void removeResourceList(List inTargetResList) {
		 if (inTargetResList != null) {
			Iterator removeResIte = inTargetResList.iterator();
			while(removeResIte.hasNext()){
				try {
					 // A failure on one resource prints a stack trace and removal continues with
					 // the next.
					 removeResource((Resource)removeResIte.next());
				 } catch(Exception e) {
					 e.printStackTrace();
				 }
			}
		 }
	 }

	 public LayoutReader getLayoutReader() {
		 return mLayoutReader;
	 }

	 public int getPriority() {
		 // Reads the priority from storage on every call.
		 return mProcJobStorage.getPriority();
	 }

	 public List getDeviceGroupList() {
		 // Lists only processes with ready or executing tasks, each with its process type and both
		 // counts.
		 ArrayList deviceGroups = new ArrayList();
		 List processes = mProcManager.getProcessList();
		 for (Iterator it = processes.iterator(); it.hasNext();) {
			Process process = (Process)it.next();
			int readyTaskCount = process.getReadyTaskCount();
			int executingTaskCount = process.getExecutingTaskCount();
			if (readyTaskCount != 0 || executingTaskCount != 0) {
				deviceGroups.add(
						new DeviceGroup(process.getProcessType(),
								readyTaskCount, executingTaskCount
						));
			}
		 }
		 return deviceGroups;
	 }

	/**
	 * Sets and persists "Cleaning"; notifyCleanupEnd later recalculates the status from the
	 * processes.
	 */
	void notifyCleanupStart() {
		changeStatus("Cleaning");
		notifyProcJobStatus();
	}

	public void notifyCleanupEnd() {
		updateProcJobStatus();
	}

	boolean isLockStatus() {
		 // States in which restartProcJob refuses to run.
		 return isInHolding() || isInStopping()
			 	|| isExporting() || isCleaning()
			 	|| isInDeleting() || isDeleted();
	}

	/**
	 * RecycleQueueEntryのシグナルを送信する。
	 */
	private void notifyRecycleQueueEntry() {

		// The signal names this job as the queue entry and uses the storage IP address as sender
		// name. Send failures are logged and printed, never propagated.
		String sendEventURL = mProcJobStorage.getSendEventURL();
		String ipAdress = mProcJobStorage.getIPAdress();
		SignalScrNotifyRecycleQueueEntry signal = new SignalScrNotifyRecycleQueueEntry();

		QueueEntryDef entryDef = new QueueEntryDef();
		entryDef.setQueueEntryID(mProcJobID);
		signal.setQueueEntryDef(entryDef);
		String message = makeSignal(ipAdress, signal);

		try {
			PlayClient.send(message, new URL(sendEventURL));
		} catch (ProtocolException e) {
			LoggerHolder.getLogger().error(
					new LogMessage("send SignalScrNotifyRecycleQueueEntry failed: " + e.toString(),
							"notifyRecycleQueueEntry()", CLASS_NAME));
			e.printStackTrace();
		} catch (ConnectException e) {
			LoggerHolder.getLogger().error(
					new LogMessage("send SignalScrNotifyRecycleQueueEntry failed: " + e.toString(),
							"notifyRecycleQueueEntry()", CLASS_NAME));
			e.printStackTrace();
		} catch (MalformedURLException e) {
			LoggerHolder.getLogger().error(
					new LogMessage("send SignalScrNotifyRecycleQueueEntry failed: " + e.toString(),
							"notifyRecycleQueueEntry()", CLASS_NAME));
			e.printStackTrace();
		}
	}

	 /**
	  * 発行するシグナルを作成する。
	  * @param inSenderName シグナルの送信者名
	  * @param inSignal 作成するシグナル
	  * @return 発行するシグナル
	  */
	 protected String makeSignal(String inSenderName, Signal inSignal) {
		 // Wraps the single signal in a JMF root whose sender ID is built by createSenderID.
		 JMFRoot jmf = new JMFRoot();
		 jmf.setSenderID(createSenderID(inSenderName));
		 jmf.setScrSenderName(inSenderName);
		 jmf.addMessageList(inSignal);

		 return jmf.exportJMFString();
	 }

	 /**
	  * シグナルのヘッダ部分に記述するSenderIDを作成する。
	  * @param inSenderName 送信者名
	  * @return 作成したID
	  */
	 protected String createSenderID(String inSenderName) {
		 // Example: sender name "nodeA" gives "Flc[nodeA]".
		 StringBuffer sb = new StringBuffer();
		 sb.append(SENDER_ID_PREFIX);
		 sb.append("[");
		 sb.append(inSenderName);
		 sb.append("]");
		 return sb.toString();
	 }

	private void setTaskStatus(Task inTask, String inStatus) {

		// Persists through storage directly, skipping this class's notifyTaskStatus logic for
		// deleted jobs and compositions.
		inTask.setStatus(inStatus);
		try {
			mProcJobStorage.notifyTaskStatus(inTask);
		} catch (Exception e) {
			LoggerHolder.getLogger().error(
					new LogMessage("notifyTaskStatus failed: "
							+ e.toString(),
							"setTaskStatus()", CLASS_NAME));
		}
	}

	public static void setLBAssignManager(LBAssignManagerBase inLBAssignManager) {
		// Sets the static manager for every ProcJob instance.
		mLBAssignManager = inLBAssignManager;
	}

	public ProcJobStorage getProcJobStorage() {
		return mProcJobStorage;
	}

	public void abortProcess(String inProcessID) {
		mProcJobEventHandler.notifyUpdateTaskList();
		List procList = mProcManager.getProcessList();
		for (int i = 0; i < procList.size(); i++) {
			Process proc = (Process)procList.get(i);
			// IDs match case-insensitively; only the first matching process is aborted.
			if (proc.getProcessID().equalsIgnoreCase(inProcessID)) {
				proc.notifyAbortProcess();
				proc.cancelMergeProcess();
				break;
			}
		}
	}

	/**
	 * Maps a process ID to an insertion-ordered set of pending parse results; equal results are
	 * stored only once, and clear empties a set but keeps its key.
	 */
	class TicketPool {
		Map mCategory = new HashMap();

		void poolTicket(String inProcessID, TicketParseResults inResults) {
			Set waitList = getPoolTicketList(inProcessID);
			waitList.add(inResults);
		}
		Set getPoolTicketList(String inProcessID) {
			Set waitList = (Set)mCategory.get(inProcessID);
			if (waitList == null) {
				mCategory.put(inProcessID, waitList = new LinkedHashSet());
			}
			return waitList;
		}
		void clear(String inProcessID) {
			if (mCategory.containsKey(inProcessID)) {
				Set waitList	= (Set)mCategory.get(inProcessID);
				waitList.clear();
			}
		}
	}

	/**
	 * Sorts by ascending status rank, then by descending priority key. Example: a Ready task (0)
	 * against a Waiting one (10) gives -10, so Ready comes first; equal ranks with keys 3 and 8
	 * give 8 - 3 = 5, so the key-8 task comes first. Any exception counts as equal.
	 */
	static class PriorityTask implements Comparator {
		public int compare(Object inFTask, Object inSTask) {
			try {
				Task first = (Task)inFTask;
				Task second = (Task)inSTask;
				int firstStatus = priority(first);
				int secondStatus = priority(second);

				int statusGap = firstStatus - secondStatus;

				return (statusGap == 0)
							? (second.getPriorityKey()
									- first.getPriorityKey())
							: statusGap;
			} catch(Exception e) {
				return 0;
			}
		}

		/**
		 * Ready ranks 0; in-progress tasks rank 5, 10, 15 or 20 by sub-status and 50 for any other
		 * or null sub-status; all remaining tasks rank 100.
		 */
		public int priority(Task inTask) {
			if (inTask.isReady()) {
				return 0;
			} else if (inTask.isInProgress()) {
				try {
					String taskSubStatus = inTask.getTaskSubStatus();
					if (taskSubStatus.equals("Held")) {
						return 5;
					} else if (taskSubStatus.equals("Waiting")) {
						return 10;
					} else if (taskSubStatus.equals("Reserved")) {
						return 15;
					} else if (taskSubStatus.equals("InProgress")) {
						return 20;
					} else {
						return 50;
					}
				} catch (NullPointerException ex) {
					return 50;
				}
			}
			return 100;
		}
	}

}
