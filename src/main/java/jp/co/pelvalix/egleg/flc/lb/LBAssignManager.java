/*
 * Decides whether a job's inkjet-rendering (RIP) process may start now, by estimating the disk
 * space it will need and comparing that with the free space each rendering host reports.
 * checkFreeDiskSpaseForRip picks the process and builds an estimate from the job's JDF. It then
 * polls every host on its own thread and either admits the job into the created list or queues it
 * in the waiting list, kept in descending priority order. A watcher thread, started by the
 * singleton's constructor, wakes every five seconds or when notified. It prunes and re-sorts the
 * queue, passes the head job to restartProcJob, and releases the registered waiting event once the
 * queue is empty. Both lists, the host map and the receiver are shared with that thread under the
 * manager's monitor.
 */
package jp.co.pelvalix.egleg.flc.lb;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.cfw.chef.LBAssignManagerBase;
import jp.co.pelvalix.egleg.cfw.chef.ProcJob;
import jp.co.pelvalix.egleg.cfw.chef.Process;
import jp.co.pelvalix.egleg.cfw.scope.RecipeProcess;
import jp.co.pelvalix.egleg.cfw.scope.RecipeResource;
import jp.co.pelvalix.egleg.evt.EventOptionReciver;
import jp.co.pelvalix.egleg.evt.EventOriginInfo;
import jp.co.pelvalix.egleg.evt.EventReactionMessage;
import jp.co.pelvalix.egleg.evt.EventRecorder;
import jp.co.pelvalix.egleg.evt.EventRecorderHolder;
import jp.co.pelvalix.egleg.evt.WrongNotifyEventException;
import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.flc.event.FlcEventMessage;
import jp.co.pelvalix.egleg.flc.jdf.JdfMapOpener;
import jp.co.pelvalix.egleg.flc.service.AllDiskInformation;
import jp.co.pelvalix.egleg.jmfrw.JMFRoot;
import jp.co.pelvalix.egleg.jmfrw.common.Message;
import jp.co.pelvalix.egleg.jmfrw.part.ScrDeviceResource;
import jp.co.pelvalix.egleg.jmfrw.part.ScrDeviceResourceFilter;
import jp.co.pelvalix.egleg.jmfrw.part.ScrDiskInfo;
import jp.co.pelvalix.egleg.jmfrw.part.ScrDiskResource;
import jp.co.pelvalix.egleg.jmfrw.query.QueryScrDeviceResourceStatus;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrDeviceResourceStatus;
import jp.co.pelvalix.egleg.util.fstr.WebDAVFolderStructure;
import jp.co.pelvalix.egleg.util.fstr.WorkFolderStructure;
import jp.co.pelvalix.swc.net.rac.dav.PlayClient;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * ディスク空き容量に基づいてRIPプロセスの実行可否を管理する
 */
public class LBAssignManager extends LBAssignManagerBase {

	/** クラス名 */
	public static final String CLASS_NAME = "LBAssignManager";
	
	/** 
	 * RecipeProcessのタイプ名<br>
	 */
	private static String SCR_INKJET_RENDERING = "scr:InkjetRendering";
	
	/** ローカルホスト */
	private static String LOCAL_HOST = "localhost";
	
	/** 自身のインスタンス */
	private static LBAssignManager mLBAssignManager;
	
	/** 1ページあたりの使用容量の推定値 */
	private long mOnePageEstimateUseSize;
	
	/** スレッショルド */
	private long mThreshold;
	
	/** 作成したプロセス情報一覧 */
	private List<ProcessInformation> mCreatedProcessList
		= new ArrayList<ProcessInformation>();
	
	/** 待ちプロセス情報一覧 */
	private List<ProcessInformation> mWaitingProcessList
		= new ArrayList<ProcessInformation>();
	
	/** ホストとフリースペースの情報一覧 */
	private Map<String, Long> mDeviceResourceMap
		= new HashMap<String, Long>();
	
	/** 定期周期で一定時間隔で処理待ちプロセスがあれば復帰をかける為のスレッド */
	private PeriodicalWatcher mWatcher;
	
	/** プロセス待ちのイベントリシーバ */
	private ProcessWaitingEventReciver mReciver = null;
	
	/**
	 * コンストラクタ
	 */
	private LBAssignManager() {
		// The watcher runs for the life of the singleton; its first action is a timed wait, which
		// gives getInstans time to assign mLBAssignManager before the watcher locks on it.
		mWatcher = new PeriodicalWatcher();
		Thread thread = new Thread(mWatcher);
		thread.start();
	}
	
	/**
	 * インスタンスの取得
	 * @return LBAssignManagerのインスタンス
	 */
	public static LBAssignManager getInstans() {
		// Created lazily on the first call; every later call returns the same instance, so there
		// is one watcher thread and one set of lists.
		if (mLBAssignManager == null) {
			mLBAssignManager = new LBAssignManager();
		}
		return mLBAssignManager;
	}

	/**
	 * 1ページの使用容量の推定値を設定する
	 * @param l
	 */
	public void setOnePageEstimateUseSize(long l) {
		// Multiplied by a job's largest NPage to give the per-task estimate; until this is set the
		// field is 0 and every estimate is 0.
		mOnePageEstimateUseSize = l;
	}
	
	/**
	 * スレッショルドの設定
	 * @param l long
	 */
	public void setThreshold(long l) {
		// Added as a fixed margin to every required-free-size figure in checkAssignSpace.
		mThreshold = l;
	}
	
	/**
	 * RIPプロセス実行可否の判定
	 * @param procJob 
	 * 実行しようとしているジョブ情報
	 * @param pro
	 * 対象のプロセスリスト
	 * @return 実行が可能か否か true:可 false:不可
	 * @see jp.co.pelvalix.egleg.cfw.chef.LBAssignManagerBase#checkFreeDiskSpaseForRip(jp.co.pelvalix.egleg.cfw.chef.ProcJob,
	 *      jp.co.pelvalix.egleg.cfw.chef.Process[])
	 */
	public boolean checkFreeDiskSpaseForRip(ProcJob procJob, Process[] pro) {
		String className = CLASS_NAME;
		String methodName = "checkFreeDiskSpaseForRip(ProcJob, Process[])";
		LoggerHolder.getLogger().notice(new LogMessage(
				methodName + " Start.",
				methodName,
				className));
		
		// result stays false only when a rendering process is found and the disk check rejects it;
		// with no candidate process the job is allowed straight away.
		boolean result = false;
		boolean flag = false;
		Process ripProcess = null;
		for (Process process : pro) {
			// Only the first inkjet-rendering process for which checkTaskCreated returns false is
			// examined; later ones are ignored.
			if (process.getProcessType().equals(SCR_INKJET_RENDERING)) {
				if (!checkTaskCreated(process)) {
					flag = true;
					ripProcess = process;
					break;
				}
			}
		}
		if (flag) {
			// Locks the same monitor the watcher uses, so the lists and host map are not changed
			// while the watcher reorders or reads them.
			synchronized (this) {
				// A job already in the waiting list gets back its existing entry, so its estimate
				// and its queue place survive each retry.
				ProcessInformation processInformation
				= getProcessInformation(procJob, ripProcess);
			// When another job of equal or higher priority heads the queue, this job queues behind
			// it without querying any disk.
			if (existWaitingProcess(procJob)) {
				addWaitingProcessList(processInformation);
			} else {
				// Refreshes the host free-space map right before the check so the decision uses
				// current figures.
				freeDiskSpaceInquiry();
				if (checkAssignSpace(processInformation)) {
					addCreatedProcessList(processInformation);
					// Wakes the watcher early instead of leaving it in its five-second wait.
					mWatcher.notifyCreatedTask();
					result = true;
				} else {
					addWaitingProcessList(processInformation);
				}
			}
			}
		} else {
			result = true;
		}
		LoggerHolder.getLogger().notice(new LogMessage(
				methodName + " End.",
				methodName,
				className));
		return result;
	}
	
	/**
	 * EQ状態問い合わせ<br>
	 */
	private void freeDiskSpaceInquiry() {
		String className = CLASS_NAME;
		String methodName = "freeDiskSpaceInquiry()";
		LoggerHolder.getLogger().notice(new LogMessage(
				methodName + " Start.",
				methodName,
				className));
		// Cleared first so that a host whose inquiry fails this time drops out instead of keeping
		// a stale figure.
		mDeviceResourceMap.clear();
		
		DeviceLicenseAllocationList devList = LicenseVolumeManager.getInstance()
				.getDeviceLicenseAllocationListByProcessType(
						SCR_INKJET_RENDERING, null, false);
		// On this early return the map stays empty, and checkAssignSpace then rejects the job.
		if (devList == null) {
			String logMessage = "Failed get DeviceLicenseAllocationList. ("
					+ SCR_INKJET_RENDERING + ")";
			LoggerHolder.getLogger().warning(
					new LogMessage(logMessage,
							"getDeviceProxy(String)",
							"DeviceTable"));
			return;
		}
		
		DeviceLicenseAllocation[] devListArray = devList
				.getDeviceLicenseAllocationArray();
		List<Thread> threadList = new ArrayList<Thread>();
		List<FreeDiskSpaceInquirer> inquirerList = new ArrayList<FreeDiskSpaceInquirer>();

		if (devListArray.length == 0) {
			LoggerHolder.getLogger().warning(
					new LogMessage("RipServer is not connected", methodName,
							className));
		} else {
			List<String> checkedHost = new ArrayList<String>();
			FreeDiskSpaceInquirer inquirer;

			// Starts one inquiry thread per distinct host; further allocations on the same host
			// are skipped.
			for (DeviceLicenseAllocation devAlloc : devListArray) {
				if (!checkedHost.contains(devAlloc.getHost())) {
					inquirer = new FreeDiskSpaceInquirer(devAlloc.getHost());
					inquirerList.add(inquirer);
					Thread thread = new Thread(inquirer);
					threadList.add(thread);
					thread.start();
					checkedHost.add(devAlloc.getHost());
				}
			}
			
			// Polls every 50 ms and leaves the loop only once no inquiry thread is alive, so the
			// map is filled after all results are in.
			boolean end = false;
			while (!end) {
				try {
					Thread.sleep(50);
					boolean flag = false;
					for (Thread thread : threadList) {
						if (thread.isAlive()) {
							flag = true;
							break;
						}
					}
					if (!flag) {
						end = true;
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			for (FreeDiskSpaceInquirer inquire : inquirerList) {
				// -1 means the inquiry produced no value; such hosts are left out, so they neither
				// block admission nor count when tasks are divided.
				if (inquire.getFreeDickSpase() != -1) {
					mDeviceResourceMap.put(inquire.getHost(),
							inquire.getFreeDickSpase());
				}
			}
		}
		LoggerHolder.getLogger().notice(new LogMessage(
				methodName + " End.",
				methodName,
				className));
	}
	
	/**
	 * ProcJobからProcessInformationを取得する。<br>
	 * @param procJob
	 * 実行しようとしているジョブ情報
	 * @return ProcessInformationクラス
	 */
	private ProcessInformation getProcessInformation(ProcJob procJob,
	Process ripProcess) {
		ProcessInformation processInfo = null;
		// Only the waiting list is searched, and the last entry with the same ProcJobID wins; a
		// job that is not waiting gets a fresh estimate.
		for (ProcessInformation processInformation : mWaitingProcessList) {
			if (processInformation.getProcJob().getProcJobID().equals(
					procJob.getProcJobID())) {
				processInfo = processInformation;
			}
		}
		if (processInfo == null) {
			processInfo = createProcessInformation(procJob);
			// The rendering process is attached only to a new entry; a reused entry keeps the one
			// it was created with.
			processInfo.setRipProcess(ripProcess);
		}
		return processInfo;
	}
	
	/**
	 * ProcessInformationクラスを作成する
	 * @param procJob
	 * 実行しようとしているジョブ情報
	 * @return ProcessInformationクラス
	 */
	private ProcessInformation createProcessInformation(ProcJob procJob) {
		String className = CLASS_NAME;
		String methodName = "createProcessInformation(ProcJob)";
		int tasksNum = 0;
		int npageMax = 0;
		
		try {
			String jdfPath = FlcConfigMap.getWorkDir()
					+ File.separatorChar
					+ WorkFolderStructure
							.getOriginalJDF(procJob.getProcJobID());
			// Normalises separators so a path built with '/' resolves on the running platform.
			jdfPath = jdfPath.replace('/', File.separatorChar);
			File jdfFile = new File(jdfPath);
			
			// If the JDF file is missing, tasksNum and npageMax stay 0, so the job is estimated at
			// zero tasks and zero size.
			if (jdfFile.isFile()) {
				JdfMapOpener mapOpener = new JdfMapOpener();
				for (RecipeProcess next : mapOpener.openRecipe(jdfFile).getProcessChildren()) {
					String nodeName = next.getType();
					if (SCR_INKJET_RENDERING.equals(nodeName)) {
						// Each child of the first output run list counts as one task, and the task
						// estimate uses the largest NPage among them. For example, children with
						// NPage 3, 10 and 7 give tasksNum 3 and npageMax 10, so with 50 per page
						// one task is estimated at 500.
						RecipeResource[] no = next.getOutputRunList()[0].getChildren();
						tasksNum = no.length;
						for (RecipeResource noInfo : no) {
							String strPage = noInfo.getAttribute("NPage");
							int npage = Integer.parseInt(strPage);
							if (npageMax < npage) {
								npageMax = npage;
							}
						}
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		ProcessInformation processInformation
			= new ProcessInformation(procJob);
		processInformation.setTasksNumber(tasksNum);
		processInformation.setOneTaskEstimateUseSize(
				npageMax * mOnePageEstimateUseSize);
		LoggerHolder.getLogger().notice(
				new LogMessage(
						"ProcJobID:" + procJob.getProcJobID()
						+ " TaskNumber:" + tasksNum
						+ " OneTaskEstimate:"
						+ npageMax * mOnePageEstimateUseSize,
						methodName,
						className));
		return processInformation;
	}
	
	/**
	 * フリースペースの確認
	 * @param processInformation
	 * プロセス情報クラス
	 * @return スペースに空きがあるか否か true:空きあり false:空きなし
	 */
	private boolean checkAssignSpace(ProcessInformation processInformation) {
		String className = CLASS_NAME;
		String methodName = "checkAssignSpace(ProcessInformation)";
		
		String hostList[] = mDeviceResourceMap.keySet().toArray(
				new String[0]);
		// With no responding host, the job is rejected and no waiting event is registered.
		if (hostList.length == 0) {
			LoggerHolder.getLogger().warning(
					new LogMessage("RipServer is not connected",
							methodName, className));
			return false;
		}
		
		// Ceiling division of tasks over hosts: 7 tasks on 3 hosts gives 2 with remainder 1, so 3
		// tasks per host.
		int assignTaskNum = processInformation.getTasksNumber()
					/ hostList.length;
		if (processInformation.getTasksNumber() % hostList.length > 0) {
			assignTaskNum++;
		}
		
		// Finished or stopping jobs are removed first so their space is not counted against this
		// job.
		removeFinishedProcessInfo(mCreatedProcessList);
		
		// Required space per host = this job's share + shares of admitted jobs of equal or higher
		// priority or in progress + threshold. For example, 3 × 500 + 1000 + 200 = 2700.
		long needFreeSize = assignTaskNum
				* processInformation
						.getOneTaskEstimateUseSize()
						+ getTotalEstimateUseSize(processInformation
						.getProcJob().getPriority())
				+ mThreshold;
		
		LoggerHolder.getLogger().verbose(
				new LogMessage(
						"need Free Size:" + needFreeSize,
						methodName,
						className));
		
		List<String> lowFreeDiskSizeHostList = new ArrayList<String>();
		for (int i = 0; i < hostList.length; i++) {
			// Every host must have at least the required space; a single short host rejects the
			// job.
			if (mDeviceResourceMap.get(hostList[i]) < needFreeSize) {
				lowFreeDiskSizeHostList.add(hostList[i]);
			}
			LoggerHolder.getLogger().verbose(
					new LogMessage(
							"Host:" + hostList[i] + " Free Size:"
							+ mDeviceResourceMap.get(hostList[i]),
							methodName,
							className));
		}

		boolean result = lowFreeDiskSizeHostList.isEmpty();
		if (result) {
			// Records the per-host share so getTotalEstimateUseSize can count it for later jobs.
			processInformation.setAssignTasks(assignTaskNum);
		} else {
			registerProcessWaitingEvent(lowFreeDiskSizeHostList);
		}
		return result;
	}
	
	/**
	 * イベントの登録
	 * @param lowFreeDiskSizeHostList
	 * 空き容量が足りないホスト一覧
	 */
	private void registerProcessWaitingEvent(
			List<String> lowFreeDiskSizeHostList) {
		String className = CLASS_NAME;
		String methodName = "registerProcessWaitingEvent(List)";
		// Only registers when nothing is waiting yet, so one event covers the whole queue; a retry
		// of a queued job does not register again.
		if (mWaitingProcessList.isEmpty()) {
			if (!lowFreeDiskSizeHostList.isEmpty()) {
				
				// The previous receiver is released before being replaced, so its event is not
				// held forever.
				if (mReciver != null) {
					mReciver.setWaitingRelease(true);
					mReciver = null;
				}
				
				try {
					String hostList = "";
					// localhost is reported under the label "CenterServer" and placed first,
					// followed by the other hosts separated by newlines. For example, [hostA,
					// localhost, hostB] becomes "CenterServer\nhostA\nhostB". This edits the
					// caller's list in place.
					if (lowFreeDiskSizeHostList.contains(LOCAL_HOST)) {
						hostList = "CenterServer";
						lowFreeDiskSizeHostList.remove(LOCAL_HOST);
					} else {
						hostList = lowFreeDiskSizeHostList.remove(0);
					}
					for (int i = 0; i < lowFreeDiskSizeHostList.size(); i++) {
						hostList += "\n" + lowFreeDiskSizeHostList.get(i);
					}
					FlcEventMessage msg = FlcEventMessage.createEventMessage(
							null, 
							null, 
							"EQ_JobEvent.txt", 
							"10003", 
							"Control", 
							new String[]{hostList});
					EventOriginInfo eventOri = new EventOriginInfo();
					eventOri.setErrorType("System");
					EventRecorder eventRecoder = EventRecorderHolder.getEventRecoder();
					mReciver = new ProcessWaitingEventReciver();
					// The receiver keeps the event pending until setWaitingRelease(true) is called
					// on it.
					eventRecoder.registerEvent(msg, mReciver, eventOri);
				} catch (Exception ex) {
					LoggerHolder.getLogger().warning(
							new LogMessage(
									"Event registration failed",
									methodName,
									className));
					ex.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * 待ちプロセス一覧に追加<br>
	 * @param processInformation プロセス情報
	 */
	private void addWaitingProcessList(ProcessInformation processInformation) {
		if (!mWaitingProcessList.isEmpty()) {
			boolean flag = false;
			for (ProcessInformation processInfo : mWaitingProcessList) {
				// ProcessInformation does not override equals, so this is an identity check;
				// getProcessInformation returns the same object on retries, which keeps duplicates
				// out.
				if (processInfo.equals(processInformation)) {
					return;
				}
			}

			// Inserts before the first entry of lower priority, so the list stays in descending
			// order and equal priorities keep arrival order. For example, a new priority-5 entry
			// in [5, 5, 2] goes in at index 2.
			for (int i = 0; i < mWaitingProcessList.size(); i++) {
				if (mWaitingProcessList.get(i).getProcJob().getPriority() 
					< processInformation.getProcJob().getPriority()) {
					mWaitingProcessList.add(i, processInformation);
					flag = true;
					break;
				}
			}
			if (!flag) {
				mWaitingProcessList.add(processInformation);
			}
		} else {
			mWaitingProcessList.add(processInformation);
		}
	}
	
	/**
	 * 作成済みのプロセス一覧に追加
	 * @param	processInformation プロセス情報
	 */
	private void addCreatedProcessList(ProcessInformation processInformation) {
		// Removes the admitted entry from the waiting list so the watcher no longer restarts it.
		for (int i = 0; i < mWaitingProcessList.size(); i++) {
			if (mWaitingProcessList.get(i).equals(processInformation)) {
				mWaitingProcessList.remove(i);
			}
		}
		mCreatedProcessList.add(processInformation);
	}
	
	/**
	 * プロセス情報一覧から終了したプロセスを除去する
	 * @param processInformationList
	 * プロセス情報一覧
	 */
	private void removeFinishedProcessInfo(
			List<ProcessInformation> processInformationList) {
		String className = CLASS_NAME;
		String methodName = "removeFinishedProcessInfo()";
		List<Integer> removeList = new ArrayList<Integer>();
		for (int i = 0; i < processInformationList.size(); i++) {
			// An entry is finished when its job is stopping or stopped, or when isFinished reports
			// its rendering process done.
			if (processInformationList.get(i).getProcJob().isInStopping()
					|| processInformationList.get(i).getProcJob().isStopped()
					|| isFinished(processInformationList.get(i).getRipProcess())) {
				removeList.add(Integer.valueOf(i));
			}
		}
		for (int i = 0; i < removeList.size(); i++) {
			// Indices were collected in ascending order, and each earlier removal shifts later
			// items left by one. For example, removing [1, 4] removes index 1 and then index 3.
			int removeIndex = removeList.get(i).intValue() - i;
			LoggerHolder.getLogger().notice(new LogMessage(
					processInformationList.get(removeIndex)
							.getProcJob().getProcJobID()
							+ " RipProcess Is Finished",
					methodName,
					className));
			processInformationList.remove(removeIndex);
		}
	}
	
	/**
	 * 作成済みプロセス情報に登録されているタスク数から
	 * 使用ディスクサイズを割り出す。
	 * @param priority 優先度
	 * @return　全体の使用サイズ
	 */
	private long getTotalEstimateUseSize(int priority) {
		long totalSize = 0;
		// Always called after checkAssignSpace has ensured the map is non-empty, so the division
		// below has a non-zero divisor.
		int hostCount = mDeviceResourceMap.keySet().size();
		for (ProcessInformation processInformation : mCreatedProcessList) {
			// Counts admitted jobs of equal or higher priority, plus any job whose process
			// isInProgress whatever its priority.
			if (processInformation.getProcJob().getPriority() >= priority
					|| isInProgress(processInformation.getRipProcess())) {
				int assignTaskNum = processInformation.getTasksNumber()/ hostCount;
				if (processInformation.getTasksNumber() % hostCount > 0) {
					assignTaskNum++;
				}
				// Uses the larger of the current share and the recorded share. For example, 6
				// tasks recorded as 3 per host on 2 hosts still count as 3 when 3 hosts now give
				// 2.
				if (assignTaskNum < processInformation.getAssignTasks()) {
					assignTaskNum = processInformation.getAssignTasks();
				}
				totalSize += assignTaskNum 
						* processInformation.getOneTaskEstimateUseSize();
			}
		}
		return totalSize;
	}
	
	/**
	 * 待ちプロセスがあるか否か
	 * 待ちプロセス一覧の先頭に自分以外で優先度が同じ又は高いものが
	 * 登録されていないか調べる
	 * @param procJob
	 * 実行しようとしているジョブ情報
	 * @return 待ちプロセスが存在する　true:待ちあり false:待ちなし
	 */
	private boolean existWaitingProcess(ProcJob procJob) {
		if (mWaitingProcessList.isEmpty()) {
			return false;
		}
		// The job at the head of the queue is never held back by itself.
		if (mWaitingProcessList.get(0).getProcJob().equals(procJob)) {
			return false;
		}
		int waitingPri = mWaitingProcessList.get(0).getProcJob().getPriority();
		int procPri = procJob.getPriority();
		// Only a strictly higher priority lets a job skip ahead of the queue head; equal priority
		// waits.
		if (waitingPri < procPri) {
			return false;
		}
		return true;
	}
	
	/**
	 * RIPプロセスのディスク使用量見積り情報
	 */
	class ProcessInformation {
		
		/** 実行しようとしているジョブ情報 */
		private ProcJob mProcJob;
		
		/** RIPプロセス　インスタンス */
		private Process mRipProcess;
		
		/** 実行タスク予定数 */
		private int mTasksNumber = 0;
		
		/** タスク１つあたりで使用されるサイズ数 */
		private long mOneTaskEstimateUseSize = 0;
		
		/** 各端末毎に割り当てられたタスク数 */
		private int mAssignTasks = 0;

		/**
		 * コンストラクタ
		 * @param procJob
		 */
		public ProcessInformation(ProcJob procJob) {
			// Counts and estimates start at 0 and are filled by createProcessInformation;
			// mAssignTasks is set only on admission.
			mProcJob = procJob;
		}

		/**
		 * ProcJobを取得する
		 * @return ProcJob
		 */
		public ProcJob getProcJob() {
			return mProcJob;
		}

		/**
		 * プロセスをセットする
		 * @param process
		 */
		public void setRipProcess(Process process) {
			mRipProcess = process;
		}

		/**
		 * プロセスを取得する
		 * @return process
		 */
		public Process getRipProcess() {
			return mRipProcess;
		}
		
		/**
		 * 実行タスク予定数を設定する
		 * @param i
		 */
		public void setTasksNumber(int i) {
			mTasksNumber = i;
		}

		/**
		 * 実行タスク予定数を取得する
		 * @return mTaskesNumber
		 */
		public int getTasksNumber() {
			return mTasksNumber;
		}
		

		/**
		 * １タスク処理にあたって使用数を推定した情報を設定する
		 * @param l
		 */
		public void setOneTaskEstimateUseSize(long l) {
			mOneTaskEstimateUseSize = l;
		}

		/**
		 * １タスク処理にあたって使用数を推定した情報を取得する
		 * @return mOneTaskEstimateUseSize
		 */
		public long getOneTaskEstimateUseSize() {
			return mOneTaskEstimateUseSize;
		}
		
		/**
		 * 割り当てられたタスク数を設定する
		 * @param i
		 */
		public void setAssignTasks(int i) {
			mAssignTasks = i;
		}

		/**
		 * 割り当てられたタスク数を取得する
		 * @return mAssignTasks
		 */
		public int getAssignTasks() {
			return mAssignTasks;
		}
	}
	
	/**
	 * ホストの空きディスク容量を問い合わせる
	 */
	class FreeDiskSpaceInquirer implements Runnable {
		
		/** ホスト情報 */
		private String mHost;
		
		/** フリーディスクのスペース情報 */
		private long mFreeDickSpase = -1;
		
		/**
		 * @param host
		 */
		public FreeDiskSpaceInquirer(String host) {
			// mFreeDickSpase stays -1 until an inquiry succeeds, which the caller reads as "no
			// value".
			mHost = host;
		}

		/**
		 * ホスト情報を取得する。
		 * @return host
		 */
		public String getHost() {
			return mHost;
		}
		
		/**
		 * フリースペースの数値を取得する
		 * @return mFreeDickSpase
		 */
		public long getFreeDickSpase() {
			return mFreeDickSpase;
		}

		/**
		 * フリースペースの問い合わせを行う
		 * @see java.lang.Runnable#run()
		 */
		public void run() {
			// Compared with the literal rather than LOCAL_HOST; both hold the same text.
			if (mHost.equals("localhost")) {
				localhostInquiry();
			} else {
				ripServerInquiry();
			}
		}

		/**
		 * ローカルホストに対して空き容量の調査を行う
		 */
		private void localhostInquiry() {
			// The local figure comes from the work disk, so no network request is made.
			mFreeDickSpase = AllDiskInformation.getInstance()
					.getWorkDiskInfo().getFree();
		}

		/**
		 * RIPサーバーに対して空き容量の調査を行う
		 */
		private void ripServerInquiry() {
			String className = CLASS_NAME;
			String methodName = "ripServerInquiry()";
			Response response = null;
			QueryScrDeviceResourceStatus scrDeiviceResourceStatus
					= new QueryScrDeviceResourceStatus();
			ScrDeviceResourceFilter filter = new ScrDeviceResourceFilter();
			// Limits the query to disk resources.
			filter.setQueryResources("scr:DiskResource");
			scrDeiviceResourceStatus
					.setScrDeviceResourceFilter(filter);

			try {
				response = (ResponseScrDeviceResourceStatus) sendJMF(
					scrDeiviceResourceStatus,
					"http://" + mHost + ":" + FlcConfigMap.getEQPortNo() + "/"
							+ WebDAVFolderStructure.getLcPath());
				if (response == null) {
					LoggerHolder.getLogger().warning(
							new LogMessage("Response is Null", methodName,
							className));
					// Each failed check throws so that control reaches the single catch below,
					// which logs; the free space stays -1.
					throw new Exception("Error:Response is Null");
				} else if (!response.isSuccess()) {
					LoggerHolder.getLogger().warning(
							new LogMessage("responseReturnCode is NG："
							+ "ResponseCode = "
							+ ((ResponseScrDeviceResourceStatus) response)
							.getReturnCode(), methodName,
							className));
					throw new Exception("Error:responseReturnCode is NG");
				} else {
					ResponseScrDeviceResourceStatus statusResponse
						= (ResponseScrDeviceResourceStatus) response;
					ScrDeviceResource scrDevieResource
						= statusResponse.getScrDeviceResource();
					if (scrDevieResource == null) {
						LoggerHolder.getLogger().warning(
								new LogMessage(
										"Not found ScrDeviceResource.",
										methodName,
										className));
						throw new Exception("Error:Response JMF is wrong.");
					}
					ScrDiskResource diskResource
						= scrDevieResource.getScrDiskResource();
					if (diskResource == null) {
						LoggerHolder.getLogger().warning(
								new LogMessage(
										"Not found ScrDiskResource.",
										methodName,
										className));
						throw new Exception("Error:Response JMF is wrong.");
					}
					ScrDiskInfo[] diskInfo = diskResource.getScrDiskInfo();
					if (diskInfo == null) {
						LoggerHolder.getLogger().warning(
								new LogMessage(
										"Not found ScrDiskInfo.",
										methodName,
										className));
						throw new Exception("Error:Response JMF is wrong.");
					}
					for (int i = 0; i < diskInfo.length; i++) {
						ScrDiskInfo info = diskInfo[i];
						// Takes the first disk of type "Work"; if there is none, the value stays
						// -1.
						if (info.getType().equals("Work")) {
							mFreeDickSpase = info.getFree();
							break;
						}
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				LoggerHolder.getLogger().warning(
						new LogMessage(
								"Failed RipServerInquiry",
								methodName,
								className));
			}
			// Reports the host with the three-argument form only when a reply arrived but gave no
			// value; a failed send was already reported inside sendJMF.
			if ((mFreeDickSpase == -1) && (response != null)) {
				LicenseVolumeManager.getInstance().serverDisconnected(mHost,
						true, true);
			}
		}

		/**
		 * JMF送信
		 * @param sendMessage
		 * @param url
		 * @return response
		 * @throws Exception
		 */
		private Response sendJMF(Message sendMessage, String url)
				throws Exception {
			JMFRoot root = new JMFRoot();
			root.addMessageList(sendMessage);
			root.setSenderID("EQUIOS");
			String requestJMF = root.exportJMFString();
			String responseXml = null;
			try {
				responseXml = PlayClient.send(requestJMF, url, true);
			} catch (Exception e) {
				// A transport failure is reported with the one-argument form and then rethrown, so
				// ripServerInquiry logs it and leaves response null.
				LicenseVolumeManager.getInstance().serverDisconnected(mHost);
				throw e;
			}
			JMFRoot responseRoot = new JMFRoot();
			Response response = null;
			// A null or empty reply yields a null response, which ripServerInquiry treats as a
			// failure.
			if (null != responseXml) {
				if (!"".equals(responseXml)) {
					boolean isxml = responseRoot.importJMFString(responseXml);
					if (isxml) {
						// The first message in the reply is taken as the response to this single
						// query.
						response = (Response) responseRoot.getMessageList().get(0);
					} else {
						LicenseVolumeManager.getInstance().serverDisconnected(
								mHost, true, true);
					}
				}
			}
			return response;
		}

	}
	
	/**
	 * 定期周期でチェックを行う
	 * 一定時間隔で処理待ちプロセスがあれば復帰をかける
	 */
	class PeriodicalWatcher implements Runnable {
		
		/** スレッド停止時間 */
		private static  final long WAITING_TIME = 5000;
		
		/**
		 * RUN
		 * @see java.lang.Runnable#run()
		 */
		public void run() {
			// Runs for the life of the process.
			for (;;) {
				synchronized (this) {
					try {
						// Waits up to five seconds; notifyCreatedTask ends the wait early.
						wait(WAITING_TIME);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				arrangeWaitingProcessList();
				ProcJob waitingJob = null;
				// Reads the queue head under the manager lock and calls restartProcJob after the
				// lock is released, so the manager is not held locked while that call runs.
				synchronized (mLBAssignManager) {
					if (!mWaitingProcessList.isEmpty()) {
						waitingJob = mWaitingProcessList.get(0).getProcJob();
					}
				}
				if (waitingJob != null) {
					restartProcJob(waitingJob);
				}
				synchronized (mLBAssignManager) {
					// Once the queue is empty, the pending event is released and the receiver is
					// dropped, so the next wait registers a fresh one.
					if (mWaitingProcessList.isEmpty() && mReciver != null) {
						mReciver.setWaitingRelease(true);
						mReciver = null;
					}
				}
			}
		}

		/**
		 * 作成済みのProcessInformationを追加した事をスレッドに通知する
		 */
		public synchronized void notifyCreatedTask() {
			// Wakes the watcher's timed wait on this same monitor.
			notifyAll();
		}
		
		/**
		 * 待ちプロセスinformation一覧の整理<br>
		 * terminateされたもの、完了したものを削除し、
		 * 優先度順にソートする
		 */
		private void arrangeWaitingProcessList() {
			synchronized (mLBAssignManager) {
				removeFinishedProcessInfo(mWaitingProcessList);
				Collections.sort(mWaitingProcessList,
							new Comparator<ProcessInformation>() {
								public int compare(
										ProcessInformation obj1,
										ProcessInformation obj2) {
									// Sorts in descending priority; Collections.sort is stable, so
									// entries of equal priority keep their arrival order.
									return obj2.getProcJob().getPriority()
											- obj1.getProcJob().getPriority();
								}	
							});
			}
		}
	}
	
	/**
	 * 仕掛り中プロセスとして登録されているものの処理が終了したのを感知するためのリシーバ
	 */
	private class ProcessWaitingEventReciver implements EventOptionReciver {
		
		/** 待ちが解除されたかを示す。 true:解除 false:待ち状態 */
		private boolean mWaitingRelease = false;
		
		/**
		 * 通知されたイベントを保留にするために何度も通知する。
		 * ｵﾌﾟｼｮﾝ通知の処理では何度でも通知するので保留が可能。
		 * @param arg0
		 * @return 待ちが解除されたかを示す。 true:解除 false:待ち状態
		 * @see jp.co.pelvalix.egleg.evt.EventOptionReciver#indicateEventMessage(jp.co.pelvalix.egleg.evt.EventReactionMessage)
		 */
		public boolean indicateEventMessage(EventReactionMessage arg0)
				throws WrongNotifyEventException {
			// Returns false while the wait holds, which keeps the event pending across repeated
			// notifications until setWaitingRelease(true) is called.
			return mWaitingRelease;
		}

		/**
		 * 手動モードではない
		 * @see jp.co.pelvalix.egleg.evt.EventOptionReciver#isManualMode()
		 */
		public boolean isManualMode() throws WrongNotifyEventException {
			return false;
		}

		/**
		 * 0と1に対して同時に通知が行った場合、イベントを2回通知するという
		 * 特殊な処理のための設定。ここでは使用しないのでfalse
		 * @see jp.co.pelvalix.egleg.evt.EventOptionReciver#isWaitForDouble()
		 */
		public boolean isWaitForDouble() throws WrongNotifyEventException {
			return false;
		}
		
		/**
		 * イベントのWaitingを解除する
		 * @param waitingRelease 待ち状態の解除  true:解除 false:待ち
		 */
		public void setWaitingRelease(boolean waitingRelease) {
			// Called under the manager lock, both by registerProcessWaitingEvent and by the
			// watcher.
			mWaitingRelease = waitingRelease;
		}
	}
}
