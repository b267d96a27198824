/*
 * Wraps one Device for the load balancer. The constructor checks its inputs and merges the process
 * types the device reports into the static device info. It then builds three helpers: a checker
 * that decides whether a task can run, a notifier that talks to the device and relays its events,
 * and a queue of submitted tasks keyed by queue entry ID. Callers first push a license allocation
 * with requestExecuteTask. executeTask then pops the newest allocation, checks the task, submits
 * it through the notifier and records a ProxyTask. Device callbacks find that ProxyTask by its
 * queue entry ID and forward to the notifier. resetDeviceProxy empties all of this state.
 */
package jp.co.pelvalix.egleg.flc.dev;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Stack;

import jp.co.pelvalix.egleg.cfw.chef.AbortTaskException;
import jp.co.pelvalix.egleg.cfw.chef.DeviceController;
import jp.co.pelvalix.egleg.cfw.chef.Task;
import jp.co.pelvalix.egleg.cfw.chef.TaskNotFoundException;
import jp.co.pelvalix.egleg.cfw.scope.RecipeTikcet;
import jp.co.pelvalix.egleg.dfw.dif.Device;
import jp.co.pelvalix.egleg.dfw.dif.DeviceObserver;
import jp.co.pelvalix.egleg.dfw.dif.GlobalQueueHandler;
import jp.co.pelvalix.egleg.dfw.dif.JobPhase;
import jp.co.pelvalix.egleg.dfw.dif.QueueCommandException;
import jp.co.pelvalix.egleg.dfw.dif.QueueEntryHandler;
import jp.co.pelvalix.egleg.dfw.util.DfwConfig;
import jp.co.pelvalix.egleg.evt.EventMessage;
import jp.co.pelvalix.egleg.evt.EventReactionMessage;
import jp.co.pelvalix.egleg.evt.WrongNotifyEventException;
import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.flc.dev.proxy.DeviceConstraintChecker;
import jp.co.pelvalix.egleg.flc.dev.proxy.DeviceProxyChecker;
import jp.co.pelvalix.egleg.flc.dev.proxy.DeviceProxyNotifier;
import jp.co.pelvalix.egleg.flc.dev.proxy.ProxyTaskQueue;
import jp.co.pelvalix.egleg.flc.lb.DeviceLicenseAllocation;
import jp.co.pelvalix.egleg.flc.lb.TaskEntry;
import jp.co.pelvalix.egleg.flc.lb.lblog.TaskAssignmentLoggerHolder;
import jp.co.pelvalix.egleg.stuff.mppo.MPPOPart;
import jp.co.pelvalix.swc.util.log.JobLogMessage;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * DeviceのProxyクラス。
 * DeviceControllerのインタフェース。
 * DeviceObserverのインタフェース。
 */
public class DeviceProxy 
implements DeviceObserver, DeviceController {

	/**
	 * クラス名
	 */
	private static final String CNAME = "DeviceProxy";

	/**
	 * Static information for the device. The constructor may append new process types to its
	 * process info list, so this object changes when a proxy is built.
	 */
	private StaticDeviceInfo mStaticDeviceInfo;

	/**
	 * Per-key processing counts. The key is the job type, with the gps string appended when it is
	 * non-empty. The increase and reduce methods lock on this map; resetDeviceProxy clears it.
	 */
	private Map<String, Integer> mDeviceLicenseProcessingMap = new HashMap<String, Integer>();

	/**
	 * Device管理Proxy。
	 */
	private DeviceProxyChecker mDeviceProxyChecker;

	/**
	 * Holds the device handlers and the process info map. Most query and notification methods here
	 * only delegate to it.
	 */
	private DeviceProxyNotifier mDeviceProxyNotifier;

    /**
     * ライセンス割り当て実行があるキュー
     */
    private Stack<DeviceLicenseAllocation> mCandidatedDeviceLicenseQueue ;

	// LBがDevice利用を停止するかを示す変数
	public boolean mIsBlocked = false;

	/**
	 * Taskのキュー
	 */
	private ProxyTaskQueue mProxyTaskQueue;

	/**
	 * コンストラクタ
	 * @param inStaticDeviceInfo Deviceの情報
	 * @param inTaskEntryList タスクエントリの一覧
	 * @param inDevice Deviceの情報
	 * @param inDeviceActivityWatcher DeviceLibのWatcher
	 * @param inDeviceMngInspector DeviceManagerInspector
	 * @param setObserverFlag setObserverするか設定
	 */
	public DeviceProxy(StaticDeviceInfo inStaticDeviceInfo, 
						List<TaskEntry> inTaskEntryList,	
						Device inDevice,
						DeviceActivityWatcher inDeviceActivityWatcher,
						DeviceMngInspector inDeviceMngInspector,
						boolean setObserverFlag)
						throws IllegalArgumentException,
			Exception {
		// Null arguments are rejected with IllegalArgumentException. A device without queue
		// handlers is rejected with a plain Exception, before the device is touched.
		if (inStaticDeviceInfo == null) {
			throw new IllegalArgumentException("StaticDeviceInfo is null.");
		}
		if (inDevice == null) {
			throw new IllegalArgumentException("Device is null.");
		}
		if (inDeviceActivityWatcher == null) {
			throw new IllegalArgumentException("DeviceActivityWacher is null.");
		}
		if (inDeviceMngInspector == null) {
			throw new IllegalArgumentException("inDeviceMngInspector is null.");
		}
		// GlobalQueueHandler、QueueEntryHandlerが設定されているかをチェック。
		if (inDevice.getGlobalQueueHandler() == null) {
			throw new Exception("Can't get GlobalQueueHandler.");
		}
		if (inDevice.getQueueEntryHandler() == null) {
			throw new Exception("Can't get QueueEntryHandler.");
		}
    

		// Registration happens before any proxy field is assigned. When the flag is false, the
		// device is not told about this proxy here.
		if (setObserverFlag){
			inDevice.setDeviceObserver(this);
		}

		this.mStaticDeviceInfo = inStaticDeviceInfo;

		// inStaticDeviceInfoからdeviceの処理できるproccessType一覧を取得する
		ListIterator processInfoIte = mStaticDeviceInfo.getProcessInfoList().listIterator();
		// Keyed by process type. If two records share a type, the later one in the list replaces
		// the earlier one in the map.
		Map<String, ProcessExecRecord> processInfoMap = new HashMap<String, ProcessExecRecord>();
		while(processInfoIte.hasNext()){
			ProcessExecRecord procRec = (ProcessExecRecord)processInfoIte.next();
			processInfoMap.put(procRec.getProcessType(), procRec);
		}

		// inDevice.getProcessTypeList()がproccessInfoMapに含まれるかを確認する。
		// ProccessTypeが新規の場合、ProcessExecRecordに追加する。
		String[] processTypes = inDevice.getProcessTypeList();
		// Process types the device reports but the static info lacks get a new record in both the
		// map and the shared list. Example: the list holds A and the device reports A and B; a
		// record for B is created, added to both, and a notice is logged.
		if(processTypes != null){
			for(int i=0; i<processTypes.length;i++){
				if(!processInfoMap.containsKey(processTypes[i])){
					ProcessExecRecord procRec = new ProcessExecRecord(processTypes[i]);
					processInfoMap.put(procRec.getProcessType(), procRec);
					mStaticDeviceInfo.getProcessInfoList().add(procRec);
					LoggerHolder.getLogger().notice(new LogMessage("New ProcessType. processType=" + processTypes[i], CNAME, CNAME));
				}
			}
		}

		// 管理者ProxyにProxyを登録
		mDeviceProxyChecker = new DeviceProxyChecker(
				this,
				mStaticDeviceInfo.getDeviceID(),
				mStaticDeviceInfo.getMaxTaskCount(),
				inTaskEntryList,
				processInfoMap
				);

		// The notifier gets the same map the checker received, so both see the same
		// ProcessExecRecord objects; getProcessInfoMap returns this map.
		mDeviceProxyNotifier = new DeviceProxyNotifier(this, inDevice, processInfoMap);
		mDeviceProxyNotifier.getProxyObserver().setDeviceActivityWacher(inDeviceActivityWatcher);
		mDeviceProxyNotifier.getProxyObserver().setDeviceMngInspector(inDeviceMngInspector);
		// init runs only after the watcher and inspector are set on the proxy observer.
		mDeviceProxyNotifier.init();

		// The task queue and the candidate stack are created last. executeTask and
		// requestExecuteTask need both.
		mProxyTaskQueue = new ProxyTaskQueue();
        mCandidatedDeviceLicenseQueue = new Stack<DeviceLicenseAllocation>();
        
    }

    public DeviceProxy(StaticDeviceInfo inStaticDeviceInfo, 
			Device inDevice,
			DeviceActivityWatcher inDeviceActivityWatcher,
			DeviceMngInspector inDeviceMngInspector)
			throws IllegalArgumentException,
		Exception {
    	// Passes a null task entry list and registers this proxy as the device observer.
    	this(inStaticDeviceInfo, null, inDevice, inDeviceActivityWatcher, inDeviceMngInspector, true);
    }

	public DeviceProxy(StaticDeviceInfo inStaticDeviceInfo, 
			Device inDevice,
			DeviceActivityWatcher inDeviceActivityWatcher,
			DeviceMngInspector inDeviceMngInspector, 
			boolean setObserverFlag
			)
			throws IllegalArgumentException,
		Exception {
		// Passes a null task entry list and lets the caller decide on observer registration.
		this(inStaticDeviceInfo, null, inDevice, inDeviceActivityWatcher, inDeviceMngInspector, setObserverFlag);
    }

	public DeviceProxy(StaticDeviceInfo inStaticDeviceInfo, 
			List<TaskEntry> inTaskEntryList,
			Device inDevice,
			DeviceActivityWatcher inDeviceActivityWatcher,
			DeviceMngInspector inDeviceMngInspector)
			throws IllegalArgumentException,
		Exception {
    	// Keeps the given task entry list and always registers this proxy as the device observer.
    	this(inStaticDeviceInfo, inTaskEntryList, inDevice, inDeviceActivityWatcher, inDeviceMngInspector, true);
    }

	public DeviceProxyNotifier getDeviceProxyNotifier() {
		return mDeviceProxyNotifier;
	}

	/**
	 * Returns null for a key that was never counted. The key has to be built the same way
	 * increaseDeviceLicesenProcessingMap builds it, that is, job type plus gps.
	 */
	public Integer getDeviceLicenseProcessing(String procType) {
		return mDeviceLicenseProcessingMap.get(procType);
	}

	public ProxyTaskQueue getProxyTaskQueue() {
		return mProxyTaskQueue;
	}

	public StaticDeviceInfo getStaticDeviceInfo() {
		return mStaticDeviceInfo;
	}

    /**
     * 管理者Proxyを取得する。
     * @return DeviceProxyChecker
     */
    public DeviceProxyChecker getDeviceProxyChecker() {
        return mDeviceProxyChecker;
    }

    /**
     * GlobalQueueHandlerを取得する。
     * @return GlobalQueueHandler
     */
    protected GlobalQueueHandler getGlobalQueueHandler() {
        // Handlers come from the notifier, which got them from the device; the constructor checked
        // that they are non-null.
        return mDeviceProxyNotifier.getGlobalQueueHandler();
    }

    /**
     * QueueEntryHandlerを取得する。
     * @return QueueEntryHandler
     */
    protected QueueEntryHandler getQueueEntryHandler() {
        return mDeviceProxyNotifier.getQueueEntryHandler();
    }

    /**
     * 処理群の取得
     * Key：プロセスタイプ
     * Value：ProcessExecRecord
     * @return Map Key：プロセスタイプ Value：ProcessExecRecord
     */
    public Map<String, ProcessExecRecord> getProcessInfoMap() {
     	return mDeviceProxyNotifier.getProcessInfoMap();
    }

	/**
	 * タスクを実行する。
	 * 非同期で実行。
	 *
	 * @param inTask タスクオブジェクト
	 * @param ignoreLicenseLimit ライセンス制限を無視するか
	 * @return true:実行できた false：実行なし
	 * @throws QueueCommandException キューに投入にエラーが発生した場合
	 */
	public boolean executeTask(Task inTask, boolean ignoreLicenseLimit) throws QueueCommandException {

		// Assignment logging runs only in debug mode, at the start and again on success or
		// failure.
		if(DfwConfig.isDebugMode()){
			TaskAssignmentLoggerHolder.getLogger().verbose(
					new LogMessage("Device[" +
									mStaticDeviceInfo.getDeviceID() +
									"] Start execute task " + inTask.getTaskID() + 
									", server: " +
									mStaticDeviceInfo.getHostName(), "executeTask", CNAME));
		}
		
		boolean result = false;
		DeviceLicenseAllocation allocation = null;
		// Takes the allocation pushed most recently, under the same lock that requestExecuteTask
		// uses. A matching requestExecuteTask must come first: java.util.Stack.pop throws
		// EmptyStackException when the stack is empty.
		synchronized (mCandidatedDeviceLicenseQueue){
			allocation = mCandidatedDeviceLicenseQueue.pop();
		}
		// Taskが実行できるかを確認する
		if (allocation != null &&
		    mDeviceProxyChecker.checkExecutableTask(inTask, ignoreLicenseLimit) == true) {

			try {
				// チケットを取得する。
				RecipeTikcet ticket = inTask.getTicket();
				// A missing ticket aborts the task. result stays false, so the allocation is
				// released further down.
				if (ticket == null) {
					LoggerHolder.getLogger().error(new JobLogMessage("TicketPath is null.", inTask.getTaskID(), inTask.getProcessID(), "executeTask", CNAME));
					inTask.notifyAborted();
				} else {
					// 順番に依らない優先度を取得する。
					int procJobPriority = inTask.getProcJobPriority();
					// The start time is stamped before submission, so it covers the device queue
					// wait as well.
					inTask.setStartTime(System.currentTimeMillis());
					// Deviceにタスクを投入する。
					String queueID =
						mDeviceProxyNotifier.submitQueueEntry(
								ticket,
								procJobPriority);

					LoggerHolder.getLogger().verbose(new JobLogMessage("setDeviceController", inTask.getTaskID(), inTask.getProcessID(), "executeTask", CNAME));
					// DeviceControllerを設定
					inTask.setDeviceController(this);
					// 実行したタスクの保持
					ProxyTask proxyTask = new ProxyTask(inTask, queueID, allocation);
					// The ProxyTask keeps the allocation together with the task. Callbacks
					// arriving before this put cannot find the task and are dropped.
					mProxyTaskQueue.putProxyTask(queueID, proxyTask);

					// 処理中のServer名を設定
					String HostName = mStaticDeviceInfo.getHostName();
					// Deviceがローカルを指定していた場合はIPアドレスを設定
					LoggerHolder.getLogger().verbose(new JobLogMessage("setHostName", inTask.getTaskID(), inTask.getProcessID(), "executeTask", CNAME));
					// The host name "localhost", matched ignoring case, is replaced by the
					// configured IP address before it is set on the task.
					if ("localhost".equalsIgnoreCase(HostName)) {
						HostName = FlcConfigMap.getIPAdress();
					}
					inTask.setProcessingHost(HostName);
					
					// Reports one more executing task for this device ID; resetDeviceProxy reports
					// the exits in bulk through notifyExitMultiTask.
					DeviceConstraintChecker.getInstance().notifyExecuteTask(this.mStaticDeviceInfo.getDeviceID());

					LoggerHolder.getLogger().notice(
							new JobLogMessage(
							        "Device[" + 
									mStaticDeviceInfo.getDeviceID() +
									"] Submission Success.", inTask.getTaskID(), inTask.getProcessID(), "executeTask", CNAME));

					if(DfwConfig.isDebugMode()){
						TaskAssignmentLoggerHolder.getLogger().verbose(
								new JobLogMessage("Device[" +
										mStaticDeviceInfo.getDeviceID() +
										"] Submission Success.", inTask.getTaskID(), inTask.getProcessID(), "executeTask", CNAME));
					}

					result = true;
				}

			} catch (IOException e) {
				e.printStackTrace();
				LoggerHolder.getLogger().error(new JobLogMessage("Device[" +
				        mStaticDeviceInfo.getDeviceID() +
						"] Failed getTicketPath.", inTask.getTaskID(), inTask.getProcessID(), "executeTask", CNAME));
				inTask.notifyAborted();
			} catch (QueueCommandException e) {
				// For error code 6 the allocation is released and the exception is rethrown,
				// without aborting the task; the code after the try block is then skipped. Any
				// other code aborts the task, and result stays false.
				if (e.getErrorCode() == 6) {
					LoggerHolder.getLogger().warning(
							new JobLogMessage("Device[" +
					        mStaticDeviceInfo.getDeviceID() + "] Failed Submission. " + e.getMessage(),
											inTask.getTaskID(), inTask.getProcessID(), "executeTask", CNAME));
					allocation.setIsAllocated(false);
					throw e;
				} else {
					e.printStackTrace();
					LoggerHolder.getLogger().error(new JobLogMessage("Device[" +
					        mStaticDeviceInfo.getDeviceID() + "] Failed Submission. " + e.getMessage(),
											   inTask.getTaskID(), inTask.getProcessID(), "executeTask", CNAME));
					inTask.notifyAborted();
				}
			} catch (Exception e) {
				e.printStackTrace();
				LoggerHolder.getLogger().error(new JobLogMessage("Device[" +
				        mStaticDeviceInfo.getDeviceID() + "] Failed Submission. " + e.getMessage(),
										inTask.getTaskID(), inTask.getProcessID(), "executeTask", CNAME));
				inTask.notifyAborted();
			}
		}
		// The rest-time estimate is sent whenever the task has a resource report pool, whether or
		// not submission succeeded.
		if(inTask != null && inTask.getResourceReportPool() != null){
			mDeviceProxyNotifier.notifyEstimatedRestTime(inTask.getTaskID(), inTask.getResourceReportPool());
		}
		// On every non-exceptional failure, the popped allocation is marked not allocated, so the
		// license becomes available again.
		if(!result){
			if(DfwConfig.isDebugMode()){
				TaskAssignmentLoggerHolder.getLogger().verbose(
						new LogMessage("Device[" +
								mStaticDeviceInfo.getDeviceID() +
								"] Failed Submission " + inTask.getTaskID() + 
								", server: " +
								mStaticDeviceInfo.getHostName(), "executeTask", CNAME));
			}
			allocation.setIsAllocated(false);
			allocation = null;
		}
		return result;
	}

	/**
	 * task停止要求の実行
	 *
	 * @param inQueueEntryID 停止するQueueEntryID
     * @param forceStop 強制的に停止するタスクの場合#true、それ以外の場合#false
     * @exception TaskNotFoundException inQueueEntryIDがnullの場合に発生
     *                                  対象となるタスクが管理範囲内に存在しない場合に発生
     * @exception AbortTaskException inQueueEntryIDのタスクは、すでに処理終了状態の場合に発生
	 */
    public void stopTask(String inQueueEntryID, boolean forceStop)
        throws TaskNotFoundException, AbortTaskException {
    	// task停止要求実行の通知する。
    	mDeviceProxyNotifier.stopTask(inQueueEntryID, forceStop);
    }

	/**
	 * Deviceが実行可能かを確認するメソッド。
	 * 実行可能の場合はtrue、不可能な場合はfalseを返す。
	 *
	 * @return true:実行可 false:実行不可能
	 */
	public boolean isExecutable() {
		// The checker alone decides whether the device and the task are executable; these methods
		// only forward to it.
		return mDeviceProxyChecker.isExecutable();
	}

    /**
     * Device が実行可能なタスクの数を返す。
     * @return 実行処理の数
     */
    public int getExecutableTaskCount() {
        return mDeviceProxyChecker.getExecutableTaskCount();
    }

	/**
	 * Taskが実行可能かを確認するメソッド。
	 *
	 * 実行可能の場合はtrue、不可能な場合はfalseを返す。
	 *
	 * @param inTask 実行するTask
     * @param ignoreLicenseLimit true: ImpossibleTaskを無視してDeviceを評価
     *              false: ImpossibleTaskとしてDeviceを評価
	 * @return true:実行可 false:実行不可能
	 */
	public boolean isExecutableTask(Task inTask, boolean ignoreLicenseLimit) {
		return mDeviceProxyChecker.isExecutableTask(inTask, ignoreLicenseLimit);
	}

	public TaskEntry getTaskEntry(String processType, String processSubType){
		return mDeviceProxyChecker.getTaskEntry(processType, processSubType);
	}
	
	/**
	 * Device callbacks for a queue entry ID that is not in the task queue are ignored. This
	 * happens, for example, after resetDeviceProxy has cleared the queue.
	 */
	public void notifyJobPhase(String deviceID, JobPhase inJobPhase) {
		ProxyTask proxyTask = mProxyTaskQueue.getProxyTask(inJobPhase.getQueueEntryID());
		if (proxyTask != null && inJobPhase !=null) {
			LoggerHolder.getLogger().debug(
					new LogMessage("Notify from Device(DeviceID:" + deviceID + " QueueEntryID:" + inJobPhase.getQueueEntryID() + ").",
									"notifyJobPhase",
									CNAME));
			mDeviceProxyNotifier.notifyJobPhase(proxyTask, inJobPhase);
		}
	}

    /**
     * Same lookup as notifyJobPhase, but the sub-status is logged at verbose level.
     */
    public void notifySubStatus(String deviceID, JobPhase inJobPhase) {
        ProxyTask proxyTask = mProxyTaskQueue.getProxyTask(inJobPhase.getQueueEntryID());
        if (proxyTask != null && inJobPhase !=null) {
            LoggerHolder.getLogger().verbose(
                    new LogMessage("DeviceID=" + deviceID + " JobPhase=" + inJobPhase,
                            "notifySubStatus",
                            CNAME));
			mDeviceProxyNotifier.notifySubStatus(proxyTask, inJobPhase);
        }
    }

	/**
	 * Forwards an executable message only for a task this proxy submitted.
	 */
	public void notifyExecutableMessage(String deviceID, JobPhase inJobPhase) {
		ProxyTask proxyTask = mProxyTaskQueue.getProxyTask(inJobPhase.getQueueEntryID());
		if (proxyTask != null && inJobPhase !=null) {
			LoggerHolder.getLogger().debug(
					new LogMessage("Notify from Device(DeviceID:" + deviceID + " QueueEntryID:" + inJobPhase.getQueueEntryID() + ").",
									"notifyExecutableMessage",
									CNAME));
			mDeviceProxyNotifier.notifyExecutableMessage(proxyTask, inJobPhase);
		}
	}

	/**
	 * 状態の拡張情報通知
	 * @param deviceID
	 * @param inQueueEntryID
	 * @param inStatusExtention
	 */
	public void notifyStatusExtention(String deviceID, String inQueueEntryID, String inStatusExtention) {
		// Unknown queue entry IDs are ignored; the extension string is forwarded without change.
		ProxyTask proxyTask = mProxyTaskQueue.getProxyTask(inQueueEntryID);
		if (proxyTask != null) {
			LoggerHolder.getLogger().debug(
									new LogMessage("Notify from Device(DeviceID:" + deviceID + " QueueEntryID:" + inQueueEntryID + "). [status: " + inStatusExtention + "]",
									"notifyStatusExtention",
									CNAME));
			mDeviceProxyNotifier.notifyStatusExtention(proxyTask, inStatusExtention);
		}
	}

	/**
	 * 予約ディレクティブ受信通知
	 *
	 * @param deviceID
	 * @param inQueueEntryID 受信したQueueEntryID
	 */
	public void notfyReservedQueueEntry(String deviceID, String inQueueEntryID) {
		// The reserved-entry notice reaches the notifier only for a known task.
		ProxyTask proxyTask = mProxyTaskQueue.getProxyTask(inQueueEntryID);
		if (proxyTask != null) {
			LoggerHolder.getLogger().debug(
					new LogMessage("Notify from Device(DeviceID:" + deviceID + " QueueEntryID:" + inQueueEntryID + ").",
							"notfyReservedQueueEntry",
							CNAME));

			mDeviceProxyNotifier.notfyReservedQueueEntry(proxyTask);
		}
	}

	/**
	 * エラー情報の通知
	 *
	 * @param inQueueEntryID 通知対象のQueueEntryID
	 * @param inEventMessge 通知するエラー情報のイベントメッセージ
     * @return 提案
     * @exception WrongNotifyEventException 不正な通知イベントが行われた場合に発生
	 */
    public String notifyErrorInformation(String inQueueEntryID, EventMessage inEventMessge) throws WrongNotifyEventException {
        String result = null;

        // Unlike the other callbacks, this one throws WrongNotifyEventException for a null or
        // unknown queue entry ID instead of ignoring it. The notifier's answer is returned to the
        // caller.
        if (inQueueEntryID != null) {
            ProxyTask proxyTask = mProxyTaskQueue.getProxyTask(inQueueEntryID);
            if (proxyTask != null) {
				result = mDeviceProxyNotifier.notifyErrorInformation(proxyTask, inEventMessge);
            } else {
	            // 通知対象のタスクが削除されていた場合
				LoggerHolder.getLogger().warning(
					new LogMessage("Task is removed: inEntryID=" + inQueueEntryID, "notifyErrorInformation", CNAME));
                throw new WrongNotifyEventException("NotFound task. QueueEntryID = " + inQueueEntryID);
            }
        } else {
            // 不正な通知メッセージの場合
            throw new WrongNotifyEventException("NotFound task. QueueEntryID = " + inQueueEntryID);
        }
        return result;
    }
	public void notifyPartialResource(String inQueueEntryID, String deviceID, String inResourceName, List inPartialResources){
		
		// Null or unknown queue entry IDs are ignored. The log shows this proxy's device ID, while
		// the deviceID argument is passed on to the notifier.
		if (inQueueEntryID != null) {
			ProxyTask proxyTask = mProxyTaskQueue.getProxyTask(inQueueEntryID);
			if (proxyTask != null) {
				LoggerHolder.getLogger().debug(
						new LogMessage("Notify from Device(DeviceID:" + mStaticDeviceInfo.getDeviceID() + " QueueEntryID:" + inQueueEntryID + ").",
								"notifyPartialResource",
								CNAME));

				mDeviceProxyNotifier.notifyPartialResource(proxyTask, deviceID, inResourceName, inPartialResources);
			}
		}
	}

	/**
	 * キューの再開のためにExecutableDeviceが存在することを通知する。
	 *
	 */
	public void notifyResumeQueue() {
		// Forwards to notifyExecutableDevice only when the checker reports the device as
		// executable; otherwise it does nothing.
		if (mDeviceProxyChecker.isExecutable()) {
			LoggerHolder.getLogger().verbose(
					new LogMessage("[DeviceID: " + mStaticDeviceInfo.getDeviceID() + 
																	"] Executable Device exists.", "notifyResumeQueue", CNAME));
			// Executableを通知する
			mDeviceProxyNotifier.notifyExecutableDevice();
		}
	}

	public void notifyExecutableDevice() {
		// Same check and forwarding as notifyResumeQueue, under a different log method name.
		if (mDeviceProxyChecker.isExecutable()) {
			LoggerHolder.getLogger().verbose(
					new LogMessage("[DeviceID: " + mStaticDeviceInfo.getDeviceID() +
																	"] Executable Device exists.", "notifyExecutableDevice", CNAME));
			// Executableを通知する
			mDeviceProxyNotifier.notifyExecutableDevice();
		}
	}

    public void notifyEventReaction(EventReactionMessage inEventReactionMessage) throws WrongNotifyEventException {
    	// Passed straight to the notifier, which may throw WrongNotifyEventException.
    	mDeviceProxyNotifier.notifyEventReaction(inEventReactionMessage);
    }

	/**
	 * 残り利用予測時間の通知
	 *
	 * @param inQueueEntryID
	 * @param inResourceReportPool
	 */
	public void notifyEstimatedRestTime(String inQueueEntryID, List inResourceReportPool) {
    	mDeviceProxyNotifier.notifyEstimatedRestTime(inQueueEntryID, inResourceReportPool);
	}

	/**
	 * Throughput questions are answered by the notifier, which holds the process info map.
	 */
	public boolean hasThroughputMargin(String processType, String spsProcessType) {
		return mDeviceProxyNotifier.hasThroughputMargin(processType, spsProcessType);
	}

	public boolean hasThroughputMargin(String processType) {
		return mDeviceProxyNotifier.hasThroughputMargin(processType);
	}

	/**
	 * 優先度を変更する。
	 *
	 * @param inQueueEntryID QueueEntryID
	 * @param inPriority 優先度
	 */
	public void changePriority(String inQueueEntryID, int inPriority) {
    	// Forwarded by queue entry ID; this proxy does not check here whether that ID is in its
    	// task queue.
    	mDeviceProxyNotifier.changePriority(inQueueEntryID, inPriority);
	}

	/**
	 * Proxyが実行しているタスクの数を返す。
	 *
	 * @return task数
	 */
	int getExecutingTaskCount() {
    	// The executing count comes from the notifier, not from the size of the ProxyTask queue.
    	return mDeviceProxyNotifier.getExecutingTaskCount();
	}

	/**
     * 実行中のタスクを返す。
     */
    ProxyTask[] getAllProxyTask() {
        // A snapshot of the tasks currently held in the queue, obtained from ProxyTaskQueue.
        return mProxyTaskQueue.getAllProxyTask();
    }

    /**
     * 指定したキーの情報をレポートする。
     * @param inKey キー
     * @return キーの情報
     */
	public String getDeviceInfoListAsString(String inKey) {
		return mDeviceProxyNotifier.getDeviceInfoListAsString(inKey);
	}

	
	
	
	  /**
	   * The part is stored on the ProxyTask before dispatch. A status of "Update", matched
	   * ignoring case, sends a merge-part update; any other status sends the value as a status
	   * extension.
	   */
	  public void notifyUpdateMergePartFile(String deviceId, String queueEntryId,
			  MPPOPart part, String value, String status) {
		  
	      ProxyTask proxyTask = mProxyTaskQueue.getProxyTask(queueEntryId);
	      if (proxyTask != null){
	          LoggerHolder.getLogger().debug(
	                  new LogMessage("Notify from Device(DeviceID:" + deviceId + " QueueEntryID:" + queueEntryId + ").",
	                                  "notifyUpdateMergePartFile",
	                                  CNAME));
	          
	          proxyTask.setPart(part);
	          
	          if(status.equalsIgnoreCase("Update")) mDeviceProxyNotifier.notifyUpdateMergePartFile(proxyTask, part, value);
	          else mDeviceProxyNotifier.notifyStatusExtention(proxyTask,value);
	        
	      }
	  }
		
	
	

	/**
	 * 指定したdeviceplugin設定が正しく設定されているかチェックする
	 * @param devicePluginTypeName devicePluginのタイプ
	 * @param devicePluginName devicePlugin名
	 * @param exceptionFlag true:チェック後に例外を発行する, false:例外を発行しない
	 * @return true:正しく設定されている, false:正しく設定されていない
	 */
	public boolean isValidSettingForDevicePlugin(String devicePluginTypeName, String devicePluginName, boolean exceptionFlag){
		// With exceptionFlag true, the checker may throw instead of returning false.
		return mDeviceProxyChecker.isValidSettingForDevicePlugin(devicePluginTypeName, devicePluginName, exceptionFlag);
	}

	/**
	 * Only reports readiness through the checker; it does not reserve a license or an allocation.
	 */
	public boolean isReady(String processType, String jobType, boolean ignoreLicenseLimit) {
		return mDeviceProxyChecker.canExecuteTask(processType, jobType, ignoreLicenseLimit);
	}

	/**
	 * キューを管理しているDeviceProxy中に、指定Taskの実行候補Deviceであることを伝える
	 */
	public void requestExecuteTask(DeviceLicenseAllocation allocation) {
		
		// A null allocation is ignored. Each pushed allocation should later be taken by
		// executeTask or cancelCandidatedDevice, which both pop from the top.
		if(allocation != null){
	        synchronized (mCandidatedDeviceLicenseQueue) {
				mCandidatedDeviceLicenseQueue.push(allocation);
			}
		}
	}
	
	/**
	 * Builds the key by plain concatenation. Example: jobType "J" with gps "G" gives "JG", and a
	 * null or empty gps gives "J". The first call stores 1 and each later call adds one.
	 */
	public void increaseDeviceLicesenProcessingMap(String jobType, String gps){
		synchronized (mDeviceLicenseProcessingMap) {
			String key = jobType;
			if(gps != null && gps.length() > 0){
				key += gps;
			}
			Integer count = mDeviceLicenseProcessingMap.get(key);
			if(count == null){
				count = new Integer(1);
			} else {
				count++;
			}
			mDeviceLicenseProcessingMap.put(key, count);
		}
	}
	
	/**
	 * Uses the same key rule as the increase method. A key that was never counted stays absent; an
	 * existing count is lowered by one.
	 */
	public void reduceDeviceLicesenProcessingMap(String jobType, String gps){
		synchronized (mDeviceLicenseProcessingMap) {
			String key = jobType;
			if(gps != null && gps.length() > 0){
				key += gps;
			}
			Integer count = mDeviceLicenseProcessingMap.get(key);
			if(count != null){
				count--;
				mDeviceLicenseProcessingMap.put(key, count);
			}
		}
	}

	/**
	 * 最後に追加された実行候補のDeviceをキャンセルする
	 */
	public void cancelCandidatedDevice() {
        // Undoes the newest requestExecuteTask by popping that allocation and marking it not
        // allocated. Calling it on an empty stack throws EmptyStackException.
        synchronized (mCandidatedDeviceLicenseQueue) {
        	DeviceLicenseAllocation allocation = mCandidatedDeviceLicenseQueue.pop();
        	allocation.setIsAllocated(false);
			allocation = null;
		}
	}

    /**
     * Device Proxyをリセットする。
     */
	public List<ProxyTask> resetDeviceProxy() {
        // proxyTaskQueueをクリアする。
    	List<ProxyTask> list = mProxyTaskQueue.clearAllProxyTasks();

        // 各通知をリセットする。
        mDeviceProxyNotifier.resetDeviceProxyNotifier();
		// License counts are cleared together with the candidate allocations, which are dropped
		// without being marked not allocated.
		mDeviceLicenseProcessingMap.clear();
        // 実行候補のライセンスをすべて破棄する。
        mCandidatedDeviceLicenseQueue.clear();
        
		// 同時処理Jobの状態をリセットする
		DeviceConstraintChecker.getInstance().notifyExitMultiTask(this.getStaticDeviceInfo().getDeviceID(), list.size());
        // Returns the tasks removed from the queue. Their number was passed to
        // DeviceConstraintChecker to undo the per-task notifications made in executeTask.
        return list;
	}
}
