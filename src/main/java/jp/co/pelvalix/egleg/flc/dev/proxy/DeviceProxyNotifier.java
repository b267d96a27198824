/*
 * Relays traffic between a device proxy and its underlying Device in both directions. Work goes
 * down to the device's queue handlers: submitting, stopping, aborting and reprioritising queue
 * entries, and passing on rest times and event reactions. Job-phase reports come back up as
 * notices on each ProxyTask's Task. Most per-task notices run on their own short-lived Thread,
 * several of which first wait on the DeviceProxy monitor until its mIsBlocked flag is clear;
 * notifyEstimatedRestTime and stopTask set that flag for their duration. A running-task count, a
 * list of queue entry IDs already counted down, and one lock object keep each finished entry
 * counted down once, whichever notice arrives first. Merge part updates are funnelled through a
 * shared MPPOMngr per process job and process, with marker files in the part's marker folder
 * recording merge targets.
 */
package jp.co.pelvalix.egleg.flc.dev.proxy;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import jp.co.pelvalix.egleg.cfw.chef.AbortTaskException;
import jp.co.pelvalix.egleg.cfw.chef.InprogressResourceInfo;
import jp.co.pelvalix.egleg.cfw.chef.SimpleResourceID;
import jp.co.pelvalix.egleg.cfw.chef.Task;
import jp.co.pelvalix.egleg.cfw.chef.TaskNotFoundException;
import jp.co.pelvalix.egleg.cfw.scope.RecipeTikcet;
import jp.co.pelvalix.egleg.dfw.dif.Device;
import jp.co.pelvalix.egleg.dfw.dif.GlobalQueueHandler;
import jp.co.pelvalix.egleg.dfw.dif.JobPhase;
import jp.co.pelvalix.egleg.dfw.dif.JobPhaseStatus;
import jp.co.pelvalix.egleg.dfw.dif.Queue;
import jp.co.pelvalix.egleg.dfw.dif.QueueCommandException;
import jp.co.pelvalix.egleg.dfw.dif.QueueEntryHandler;
import jp.co.pelvalix.egleg.dfw.dif.RestTime;
import jp.co.pelvalix.egleg.dfw.parts.DfwEventMessage;
import jp.co.pelvalix.egleg.dfw.parts.DfwRestTime;
import jp.co.pelvalix.egleg.dfw.util.DfwConfig;
import jp.co.pelvalix.egleg.evt.EventInformation;
import jp.co.pelvalix.egleg.evt.EventMessage;
import jp.co.pelvalix.egleg.evt.EventReactionMessage;
import jp.co.pelvalix.egleg.evt.WrongNotifyEventException;
import jp.co.pelvalix.egleg.flc.dev.DeviceProxy;
import jp.co.pelvalix.egleg.flc.dev.ExecutionTime;
import jp.co.pelvalix.egleg.flc.dev.ProcessExecRecord;
import jp.co.pelvalix.egleg.flc.dev.ProxyTask;
import jp.co.pelvalix.egleg.flc.dev.StaticDeviceInfo;
import jp.co.pelvalix.egleg.flc.jdf.JdfMapOpener;
import jp.co.pelvalix.egleg.flc.lb.lblog.LbCSVFormat;
import jp.co.pelvalix.egleg.flc.lb.lblog.LoadBalanceLog;
import jp.co.pelvalix.egleg.flc.lb.lblog.TaskAssignmentLoggerHolder;
import jp.co.pelvalix.egleg.stuff.mppo.MPPOMngr;
import jp.co.pelvalix.egleg.stuff.mppo.MPPOPart;
import jp.co.pelvalix.egleg.stuff.mppo.MergeMarkerContent;
import jp.co.pelvalix.egleg.stuff.mppo.MergeMarkerFile;
import jp.co.pelvalix.egleg.stuff.mppo.TaskEventNotifier;
import jp.co.pelvalix.egleg.tfa.mppo.MPPOMngrHolder;
import jp.co.pelvalix.egleg.utility.evt.util.TfErrorInfoProcessor;
import jp.co.pelvalix.swc.plaf.wapi.UNC;
import jp.co.pelvalix.swc.util.FileUtil;
import jp.co.pelvalix.swc.util.PathConverterHolder;
import jp.co.pelvalix.swc.util.log.JobLogMessage;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * デバイスプロキシから、マネージャへの通知を行うクラス<br>
 * 
 */
public class DeviceProxyNotifier {
    
    /** 通知の際に PdfRip としてまとめる処理タイプ */
    private final static String TYPE_SCR_PDFRENDERING = "scr:PdfRendering";
    /**
     * Together with the constant above, the second processing type that the constructor folds into
     * a single notify ID when it builds mNotifyID.
     */
    private final static String TYPE_SCR_PDFSCREENING = "scr:PdfScreening";
    /**
     * Name reported instead of either PDF processing type; with map keys scr:PdfRendering,
     * scr:PdfScreening and X the notify list becomes PdfRip, X.
     */
    private final static String DEVICE_PDF_RIP = "PdfRip";
    
    /** デバイスプロキシオブジェクト保持用 */
    protected DeviceProxy mDeviceProxy = null;
    
    /** ラッパーオブジェクト */
    private Device mDevice = null;
    
    /** コールバッククラス */
    private DeviceProxyObserver mProxyObserver = null;
    
    /** クラス名保持用 */
    private String CNAME = "DeviceProxyNotifier";
    
    /** 開始済みのタスク数保持用 */
    protected int mExecutingTaskCount = 0;
    
    /** 処理タイプごとの情報保持用 */
    private Map<String, ProcessExecRecord> mProcessInfoMap = null;
    
    /** 通知の際に使用する処理タイプ */
    private List<String> mNotifyID = new ArrayList<String>();
    
    /** タスク終了時に実在タスク数をデクリメントしたqueueEntryIDの保持 */
    private List<String> mDecrementedQueueEntryIDList;
    
    /** タスクのアサイン時のロックオブジェクト */
    private Object mTaskAssignLockObject = new Object();
    
    /**
     * コンストラクタ<br>
     * 
     * @param deviceProxy デバイスプロキシ
     * @param deviceWrapper デバイスラッパー
     * @param processInfoMap 処理条件
     */
    public DeviceProxyNotifier(DeviceProxy deviceProxy,
                               Device deviceWrapper,
                               Map<String, ProcessExecRecord> processInfoMap) {
        
        mDevice = deviceWrapper;
        mDeviceProxy = deviceProxy;
        
        // One observer per notifier, created here; notifyExecutableDevice, the two-argument
        // hasThroughputMargin and removeExecutingTask all report to it.
        mProxyObserver = new DeviceProxyObserver();
        // The map is kept by reference, and exitTask and updateProgressInfo lock on this same map
        // object while reading its ExecutionTime records.
        mProcessInfoMap = processInfoMap;
        // Holds queue entry IDs that NotifySubTask has already counted down, so exitTask for the
        // same entry skips a second decrement.
        mDecrementedQueueEntryIDList= new ArrayList<String>();
        
        // 通知の際に使用するIDの設定
        for (String key : mProcessInfoMap.keySet()) {
            // The match ignores case and must cover the whole key, so scr:PdfRendering or
            // SCR:PDFSCREENING is renamed to PdfRip while other keys stay as they are.
            if (key.matches("(?i)" + TYPE_SCR_PDFRENDERING + "||" + TYPE_SCR_PDFSCREENING)) {
                key = DEVICE_PDF_RIP;
            }
            // Duplicates are dropped, so both PDF types together add PdfRip once, and the list
            // follows the map's iteration order.
            if (!mNotifyID.contains(key)) {
                mNotifyID.add(key);
            }
        }
    }
    
    /**
     * 初期化メソッド<br>
     */
    public void init() {
        
        // デバイス物理キューを有効化する。
        mDevice.getGlobalQueueHandler().openQueue();
        // Both calls go through the device's global queue handler, which is fetched afresh for
        // each; opening comes before resuming.
        mDevice.getGlobalQueueHandler().resumeQueue();
    }
    
    /**
     * コールバッククラスのインスタンスを取得する。<br>
     * 
     * @return コールバッククラス
     */
    public DeviceProxyObserver getProxyObserver() {
        // The same observer instance for the notifier's whole lifetime, as set in the constructor.
        return mProxyObserver;
    }
    
    /**
     * 現在アクティブなキューのインスタンスを取得する。
     * 
     * @return キュー
     */
    protected Queue getActiveQueue() {
        // Fetched from the global queue handler on every call rather than stored in this class.
        return mDevice.getGlobalQueueHandler().getQueue();
    }
    
    /**
     * 開始済みの(キュー追加された)タスクの数を取得する。
     * 
     * @return 開始済みタスク数
     */
    public int getExecutingTaskCount() {
        // Entries submitted through submitQueueEntry minus those counted down in
        // decrementExecutingTaskCount; resetDeviceProxyNotifier sets it back to zero.
        return mExecutingTaskCount;
    }
    
    /**
     * DFWへのタスク送信メソッド
     * 
     * @param recipeTikcet RecipeTicket for execute task.
     * @param priority priority for the task.
     * @return QueueEntryID
     * @throws QueueCommandException 
     */
    public String submitQueueEntry(RecipeTikcet recipeTikcet, int priority)
            throws QueueCommandException {
        
        // タスク情報登録
        mExecutingTaskCount++;
        
        // The count is raised before the handler is called, so it has already gone up by one when
        // this call throws QueueCommandException. The returned queue entry ID is the key later
        // used for rest times, stop, abort and the decrement record.
        return mDevice.getQueueEntryHandler().submitQueueEntry(recipeTikcet, priority);
    }
    
    
    
    /**
     * 送られてきた残り時間の情報を、タスクに通知する<br>
     * タスクが見つからない場合は処理なし<br>
     * 
     * @param taskID タスクID
     * @param restTimeList 残り時間(リスト)
     */
    public void notifyEstimatedRestTime(String taskID, List restTimeList) {
        
        // Claims the proxy's exclusive block: waits on the DeviceProxy monitor while another
        // holder has mIsBlocked set, then sets it itself. An interrupt does not end the wait; the
        // loop checks the flag again.
        synchronized(mDeviceProxy) {
            while(mDeviceProxy.mIsBlocked) {
                try {
                    mDeviceProxy.wait();
                } catch(InterruptedException e) {
                    // 処理なし
                }
            }
            mDeviceProxy.mIsBlocked = true;
        }
        
        // Everything after the claim sits in this try, so the finally block clears the flag and
        // wakes waiters even on the early return for an unknown task or on an exception.
        try {
            // ログを出力
            LoggerHolder.getLogger().debug(new LogMessage(
                    "[DeviceID:" + mDevice + "]" +
                    "[TaskID:" + taskID + "].",
                    "notifyEstimatedRestTime", CNAME));
            
            
            // Task IDs are mapped to queue entry IDs through the proxy task queue; a null result
            // means the task is not in that queue, for example after exitTask removed it.
            String queueEntryID = mDeviceProxy.getProxyTaskQueue().getQueueEntryIDByTaskID(taskID);
            if (queueEntryID == null) {
                // タスクが見つからない場合は処理なし
                LoggerHolder.getLogger().warning(
                        new LogMessage("NotFound Task. TaskID=" + taskID,
                                "notifyEstimatedRestTime", CNAME));
                return;
            }
            
            // リストを変換
            RestTime restTime = convertInprogressResourceInfoListToRestTime(restTimeList);
            
            // タスクに通知
            mDevice.getQueueEntryHandler().notifyEstimatedRestTime(queueEntryID, restTime);
        } finally {
            // Releasing under the same monitor with notifyAll wakes every thread parked in this
            // class's wait loops, not just one, and each then rechecks the flag.
            synchronized(mDeviceProxy) {
                mDeviceProxy.mIsBlocked = false;
                mDeviceProxy.notifyAll();
            }
        }
    }
    
    /**
     * 
     * 現在のジョブフェーズをタスクに通知する<br>
     * 
     * @param proxyTask プロキシ上のタスク管理クラス
     * @param jobPhase ジョブフェーズ
     */
    public void notifyJobPhase(ProxyTask proxyTask, JobPhase jobPhase) {
        // Returns at once; the JobPhase is handled on a new NotifyTask thread, so progress and
        // exit handling for several phases may run concurrently and in no fixed order.
        NotifyTask notifyTask = new NotifyTask(proxyTask, jobPhase);
        notifyTask.start();
    }
    
    /**
     * 
     * サブステータスをタスクに通知する<br>
     * 
     * @param proxyTask プロキシ上のタスク管理クラス
     * @param jobPhase ジョブフェーズ
     */
    public void notifySubStatus(ProxyTask proxyTask, JobPhase jobPhase) {
        // Runs on its own NotifySubStatus thread; only Held and Waiting sub-statuses reach the
        // task.
        NotifySubStatus notifySubStatus = new NotifySubStatus(proxyTask, jobPhase);
        notifySubStatus.start();
    }
    
    /**
     * 
     * 現在のジョブフェーズをタスクに通知する<br>
     * 
     * @param proxyTask プロキシ上のタスク管理クラス
     * @param jobPhase ジョブフェーズ
     */
    public void notifyExecutableMessage(ProxyTask proxyTask, JobPhase jobPhase) {
        // Starts a NotifySubTask, which ends the assignment and counts the entry down once, ahead
        // of the exit notice, instead of reporting the phase to the task.
        new NotifySubTask(proxyTask, jobPhase).start();
    }
    
    /**
     * 
     * タスクにステータスエクステンションを通知する<br>
     * 
     * @param proxyTask プロキシ上のタスク管理クラス
     * @param statusExtention ステータスエクステンション
     */
    public void notifyStatusExtention(ProxyTask proxyTask, String statusExtention) {
        // Applied on a separate thread through updateStatusExtention, which acts only when an
        // MPPOMngr is registered for the task's process job and process.
        NotifyStatusExtension notifyStatusExtension = new NotifyStatusExtension(proxyTask, statusExtention);
        notifyStatusExtension.start();
    }
    
    /**
     * 
     * 予約済みのサブステータスをタスクに通知する<br>
     * 
     * @param proxyTask プロキシ上のタスク管理クラス
     */
    public void notfyReservedQueueEntry(ProxyTask proxyTask) {
        // The Reserved sub-status is sent on a NotifyReservedTask thread once the proxy's block
        // flag is clear.
        new NotifyReservedTask(proxyTask).start();
    }
    
    /**
     * 各通知をリセットする<br>
     * 実行中タスク数と、デクリメント済みのキューエントリIDの記録を破棄する。
     */
    public void resetDeviceProxyNotifier() {
        // The count and the decrement record are both cleared under the assignment lock, so a
        // NotifySubTask or exitTask holding that lock sees either the old or the reset state, not
        // half of each.
        synchronized(mTaskAssignLockObject) {
            mExecutingTaskCount = 0;
            mDecrementedQueueEntryIDList.clear();
        }
    }
    
    /**
     * Thread that carries one status extension value to updateStatusExtention; unlike most notice
     * threads here, it does not wait on the proxy's block flag.
     */
    class NotifyStatusExtension extends Thread {
        private ProxyTask mProxyTask = null;
        private String mStatusExtention = null;
        
        /**
         * @param proxyTask
         * @param statusExtention
         */
        public NotifyStatusExtension(ProxyTask proxyTask, String statusExtention) {
            mProxyTask = proxyTask;
            mStatusExtention = statusExtention;
        }
        
        public void run() {
            updateStatusExtention(mProxyTask, mStatusExtention);
        }
    }
    
    
    
    /**
     * 
     * タスクにステータスエクステンションを通知する<br>
     * 
     * @param proxyTask プロキシ上のタスク管理クラス
     * @param statusExtention ステータスエクステンション
     */
    private void updateStatusExtention(ProxyTask proxyTask, String statusExtention) {
        // The manager key is the process job ID and process ID joined with no separator, e.g. PJ1
        // and P2 give PJ1P2; NotifyUpdateMerge builds the same key, which is how both reach one
        // manager.
        String mppoKey = proxyTask.getTask().getProcJobID()+proxyTask.getTask().getProcessID();
        String taskID = proxyTask.getTask().getTaskID();
        String queueEntryID = proxyTask.getQueueEntryID();
        // This uses getMPPOMngr, whereas NotifyUpdateMerge uses requestMPPOMngr; a null result
        // takes the else branch and only logs, leaving the task's extension unchanged.
        MPPOMngr mppoManager = MPPOMngrHolder.
                getInstance().getMPPOMngr(mppoKey);
        if (mppoManager != null) {
            // Locking the manager serialises the extension change and any cancel with
            // NotifyUpdateMerge, which holds this monitor while adding and merging parts; when it
            // calls here with that monitor already held, the Java lock is simply re-entered.
            synchronized(mppoManager) {
                LoggerHolder.getLogger().verbose(new LogMessage(
                        "[tasKID: " + taskID + " (queueID: " + queueEntryID + ")]" +
                                " update status extension " +
                                "[" + statusExtention + "]",
                        "updateStatusExtention", "DeviceProxyNotifier"));
                
                // The value is stored on the task before the cancel check, so it is set even when
                // no cancel follows.
                proxyTask.getTask().setStatusExtension(statusExtention);
                
                // The comparison ignores case; only this one value cancels the merge for the
                // task's part, and any other value is just stored.
                if (statusExtention.equalsIgnoreCase("IsCanceledMerge")) {
                    LoggerHolder.getLogger().verbose(new LogMessage(
                            "[tasKID: " + taskID + " (queueID: " + queueEntryID + ")]" +
                                    " cancel merge process",
                            "updateStatusExtention", "DeviceProxyNotifier"));
                    // stop merge process in manager
                    mppoManager.cancelMerge(proxyTask.getPart());
                }
            }
        } else {
            LoggerHolder.getLogger().verbose(new LogMessage(
                    "[tasKID: " + taskID + " (queueID: " + queueEntryID + ")]" +
                            " cannot found mppoMngr",
                    "updateStatusExtention", "DeviceProxyNotifier"));
        }
    }
    
    /**
     * 
     * マージ中のパーツの更新をタスクに通知する<br>
     * 
     * @param proxyTask プロキシ上のタスク管理クラス
     * @param part マージバーツ
     * @param statusExtention ステータスエクステンション
     */
    public void notifyUpdateMergePartFile(ProxyTask proxyTask, MPPOPart part, String statusExtention) {
        // Returns immediately; the whole merge step, including the wait for the manager's lock,
        // runs on the new thread.
        NotifyUpdateMerge notifyUpdateMerge = new NotifyUpdateMerge(proxyTask, part, statusExtention);
        notifyUpdateMerge.start();
    }
    
    /**
     * Thread that feeds one part into the merge and sends one notifyMergeComplete on each path
     * that does not end in the outer catch. It passes itself to mergeFile as the
     * TaskEventNotifier, whose notifyTaskEvent turns an error code and file name into an event for
     * the task.
     */
    class NotifyUpdateMerge extends Thread implements TaskEventNotifier {
        private ProxyTask mProxyTask = null;
        private String mStatusExtention = null;
        private MPPOPart mPart = null;
        
        /**
         * @param proxyTask
         * @param part 
         * @param statusExtention
         */
        public NotifyUpdateMerge(ProxyTask proxyTask, MPPOPart part, String statusExtention) {
            mProxyTask = proxyTask;
            mPart = part;
            mStatusExtention = statusExtention;
        }
        
        public void run() {
            String taskID = mProxyTask.getTask().getTaskID();
            String queueEntryID = mProxyTask.getQueueEntryID();
            try {
                String mppoKey = mProxyTask.getTask().getProcJobID()+mProxyTask.getTask().getProcessID();
                String outputMergedFilePath = null;
                // Defaults reported when the merge is cancelled: no output path and file number 1.
                int splittedFileNo = 1;
                // The number of tasks in the process is handed to the manager both when it is
                // requested and again through setSizeTaskList.
                int cntTaskList = mProxyTask.getTask().getProcessAccessor().getSizeTaskList();
                
                // if requested merge process is cancelled,
                // only notify merge completion
                if (mProxyTask.getTask().getProcessAccessor().isCancelMerge()) {
                    mDevice.getQueueEntryHandler().notifyMergeComplete(
                            mProxyTask.getQueueEntryID(), mProxyTask.getTask().getTaskID(),
                            mPart.isFirst(),outputMergedFilePath, splittedFileNo);
                    
                    LoggerHolder.getLogger().verbose(new LogMessage(
                            "[taskID: " + taskID + "(queueID:" + queueEntryID + ")]" +
                                    " end to update merge part",
                            "run", "NotifyUpdateMerge"));
                    return;
                }
                // convert UNC path to local path
                String mkFolderParentPath =
                        mPart.getMarkerFolder().getAbsolutePath();
                // A leading double backslash marks a UNC path, which is turned into a local path
                // before files are looked up; other paths are used as given.
                if (mkFolderParentPath.startsWith("\\\\")){
                    mkFolderParentPath =
                            UNC.uncPathToLocalPath(mkFolderParentPath);
                }
                // A CompletedMergeFlag file in the marker folder means the merge already finished,
                // so this part is not added to a manager and the task is told completion from what
                // the marker list records.
                File flag = new File(mkFolderParentPath, "CompletedMergeFlag");
                if (flag.exists()) {
                    MergeMarkerFile mergeFile = getMergeMarkerFile(mPart);
                    if (mergeFile != null) {
                        // delete temporary merge part file
                        File tmpMergePartFile = mPart.getPartFile();
                        if (tmpMergePartFile != null) {
                            // The whole parent folder of the temporary part file is deleted, not
                            // just the file itself.
                            FileUtil.deleteFolder(tmpMergePartFile.getParentFile());
                        }
                        // Only the task named as merge controller in the marker list, compared
                        // ignoring case, gets the output path and file number and is reported as
                        // first; every other task gets its own first flag with a null path and
                        // file number 0.
                        if (taskID.equalsIgnoreCase(mergeFile.getTaskControlMerge())) {
                            mDevice.getQueueEntryHandler().notifyMergeComplete(
                                    mProxyTask.getQueueEntryID(), taskID, true,
                                    mergeFile.getOutputMergeFilePath(), mergeFile.getFileNo());
                        } else {
                            mDevice.getQueueEntryHandler().notifyMergeComplete(
                                    mProxyTask.getQueueEntryID(), mProxyTask.getTask().getTaskID(),
                                    mPart.isFirst(), null, 0);
                        }
                        return;
                    }
                }
                // get existing instance if a previous merging task
                // registered it, or request a new instance
                MPPOMngr mppoManager = MPPOMngrHolder.
                        getInstance().requestMPPOMngr(mppoKey, cntTaskList);
                synchronized(mppoManager) {
                    // Waits, while holding the manager lock, until the proxy's block flag is
                    // clear, but does not set the flag, so a later stopTask or rest-time call can
                    // claim it while the merge runs.
                    synchronized(mDeviceProxy) {
                        while(mDeviceProxy.mIsBlocked) {
                            try {
                                mDeviceProxy.wait();
                            } catch(InterruptedException e) {
                                // 処理なし
                            }
                        }
                    }
                    
                    LoggerHolder.getLogger().verbose(new LogMessage(
                            "[taskID: " + taskID + "(queueID:" + queueEntryID + ")]" +
                                    " start to update merge part",
                            "run", "NotifyUpdateMerge"));
                    
                    mppoManager.setSizeTaskList(cntTaskList);
                    
                    // Runs the status-extension update with the manager lock already held, so an
                    // IsCanceledMerge extension cancels the merge before this part is added.
                    updateStatusExtention(mProxyTask, mStatusExtention);
                    String filePath = null;
                    if (mPart != null && mPart.getPartFile() != null) {
                        filePath = mPart.getPartFile().getAbsolutePath();
                    }
                    try {
                        // The part file path gets the same UNC-to-local conversion as the marker
                        // folder, and both are written back into the part so the manager works
                        // with local paths.
                        if (filePath != null && filePath.startsWith("\\\\")){
                            // convert UNC path to local path
                            filePath = UNC.uncPathToLocalPath(filePath);
                        }
                        // set marker folder and part file with local paths
                        mPart.setMarkerFolder(new File(mkFolderParentPath));
                        if (filePath != null) {
                            mPart.setPartFile(new File(filePath));
                        }
                        // The part is registered with the manager, tagged with this task ID,
                        // before any merge or cancel is requested.
                        mppoManager.addMPPOPart(mPart, taskID);
                        // The task of the first part is marked as merge control task on its
                        // ProxyTask.
                        if (mPart.isFirst()) {
                            LoggerHolder.
                            getLogger().verbose(new LogMessage(
                                    "Representive taskID Key = " +
                                            mppoKey + mProxyTask.getTask().getTaskID() +
                                            " queueID: " + mProxyTask.getQueueEntryID(),
                                    "run", "NotifyUpdateMerge"));
                            mProxyTask.setMergeControlTask(true);
                        }
                        // A process job that is being cancelled turns this part into a cancel of
                        // the merge; otherwise the part is first appended to the marker list and
                        // then merged, with this thread as event notifier.
                        if (mProxyTask.getTask().isCancelingProcJob()) {
                            LoggerHolder.
                                getLogger().verbose(new LogMessage(
                                    "[taskID: " + taskID + "(queueID:" + queueEntryID + ")]" +
                                            " procjob is cancelled --> cancel merge",
                                    "run", "NotifyUpdateMerge"));
                            mppoManager.cancelMerge(mPart);
                        } else {
                            updateMergeTargetList(taskID, mPart);
                            mppoManager.mergeFile(mPart, this, taskID);
                        }
                        // Output path and split file number are read back after mergeFile or
                        // cancelMerge and become the values reported below.
                        outputMergedFilePath = mppoManager.getOutputMergedFilePath();
                        splittedFileNo = mppoManager.getSplittedFileNo();
                        
                        // The first part removes the manager from the holder, unless its merge
                        // process was stopped, in which case the manager stays registered under
                        // the key.
                        if (mPart.isFirst()
                                && !mppoManager.isStopMergeProcess()) {
                            MPPOMngrHolder.getInstance().removeMPPOMngr(mppoKey);
                        }
                    } catch (Exception e) {
                        // Failures inside the locked step are only printed; control still reaches
                        // notifyAll and the completion report, which carry whatever values had
                        // been read before the failure.
                        e.printStackTrace();
                    }
                    // Wakes any threads waiting on the manager's monitor before this thread
                    // releases it.
                    mppoManager.notifyAll();
                }
                // Reported after the manager lock is released, so the queue entry handler call
                // does not hold up other parts waiting for that lock.
                mDevice.getQueueEntryHandler().notifyMergeComplete(
                        mProxyTask.getQueueEntryID(), mProxyTask.getTask().getTaskID(),
                        mPart.isFirst(), outputMergedFilePath, splittedFileNo);
                
                LoggerHolder.getLogger().verbose(new LogMessage(
                        "[taskID: " + taskID + "(queueID:" + queueEntryID + ")]" +
                                " end to update merge part",
                        "run", "NotifyUpdateMerge"));
            } catch (Exception e) {
                // Any exception from the lookups, marker files or manager request ends up here; it
                // is logged at verbose level and printed, and no completion is reported.
                LoggerHolder.getLogger().verbose(new LogMessage(
                        "[taskID: " + taskID + "(queueID:" + queueEntryID + ")]" +
                                " error when update merge part" +
                                ": " + e.getMessage(),
                        "run", "NotifyUpdateMerge"));
                e.printStackTrace();
            }
        }
        
        /**
         * (タスクが)リモートマシンから発信したイベントを通知する
         * 
         * @param errorCode  エラーコード
         * @param errParamFileName エラー情報ファイル名
         */
        public void notifyTaskEvent(int errorCode, String errParamFileName) {
            
            // The error parameter file is resolved inside the shared error file directory, and the
            // numeric code is passed on as a string.
            File errFileDir = EventInformation.getErrorFileDir();
            
            TfErrorInfoProcessor processor;
            try {
                processor = TfErrorInfoProcessor.getServerErrorInfo(
                        new File(errFileDir, errParamFileName),
                        String.valueOf(errorCode), "");
                // The DfwEventMessage built from the processor reaches the task through
                // notifyErrorInformation; failures in either step are printed, not rethrown.
                notifyErrorInformation(mProxyTask, new DfwEventMessage(processor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * リモートデバイスが実行可能であることをマネージャに通知する<br>
     */
    public void notifyExecutableDevice() {
        
        // デバッグ用ログ
        if (DfwConfig.isDebugMode()) {
            // The same message goes to the task-assignment log only in debug mode, and always to
            // the general log below.
            TaskAssignmentLoggerHolder.getLogger().verbose(new LogMessage(
                    "Device[" + mDeviceProxy.getStaticDeviceInfo().getDeviceID() + "] " +
                            "Notify executable device",
                    "notifyExecutableDevice()", CNAME));
        }
        
        // ログ出力
        LoggerHolder.getLogger().verbose(
                new LogMessage("Device[" + mDeviceProxy.getStaticDeviceInfo().getDeviceID() + "] " +
                        "Notify executable device",
                        "notifyExecutableDevice()", CNAME));
        
        // The observer receives mNotifyID, in which both PDF processing types already appear as
        // PdfRip.
        mProxyObserver.notifyExecutableDevice(mNotifyID);
    }
    
    /**
     * 
     * タスクの終了時の処理（ExecutionTimeへの通知、ロードバランスログ出力）<br>
     * 
     * @param proxyTask プロキシ上のタスク管理クラス
     * @param jobPhase ジョブフェーズ
     * @param exitTime exitの通知を受け取った時間
     */
    protected void exitTask(ProxyTask proxyTask, JobPhase jobPhase, long exitTime) {
        
        // Without a queue entry ID nothing can be removed or counted down, so the call ends before
        // any state changes.
        if (jobPhase == null || jobPhase.getQueueEntryID() == null) {
            return;
        }
        
        JobPhaseStatus status = jobPhase.getStatus();
        Task task = proxyTask.getTask();
        // This check comes before finishTask, so an exit without a status or task leaves the
        // assignment and the count untouched.
        if (status == null || task == null) {
            LoggerHolder.getLogger().warning(
                    new LogMessage("Task not found.[QueueEntryID=" + jobPhase.getQueueEntryID() + "]",
                            "exitTask", CNAME));
            return;
        }
        
        // アサイン終了
        if (!proxyTask.isDone()) {
            // finishTask is skipped when a NotifySubTask has already ended the assignment.
            proxyTask.finishTask();
        }
        
        // 処理時間ログを残す
        synchronized (mProcessInfoMap) {
            // Records are keyed by the raw processing type, so a PDF type finds its own record
            // here, not a PdfRip one.
            ProcessExecRecord processExecRecord = mProcessInfoMap.get(task.getProcessType());
            LoggerHolder.getLogger().verbose(
                    new JobLogMessage("Task exit execution.",task.getTaskID(), task.getProcessID(), "exitTask",
                            CNAME));
            if (processExecRecord != null && processExecRecord.getExecutionTime() != null) {
                // タスクの終了状態に応じて開始時間、終了時間の登録を行う
                
                if (status.isCompleted() || status.isCompleted_ForceApproval()){
                    // 終了時間を登録し、終了(完了)状態にする
                    processExecRecord.getExecutionTime().setExitTime(task.getTaskID(), exitTime);
                    // ProxyTask status codes: updateProgressInfo sets 1 started and 2 running;
                    // this block sets 3 completed, 4 stopped and 5 aborted, but only when a record
                    // with an ExecutionTime exists. Completion keeps the start time and adds an
                    // exit time, while stop and abort drop the start time.
                    proxyTask.setStatus(3);
                    
                } else if (status.isStopped()){
                    // エラー終了
                    // 開始時間を除去する
                    processExecRecord.getExecutionTime().removeStartTime(task.getTaskID());
                    proxyTask.setStatus(4);
                    
                } else if (status.isAborted()){
                    // 中断
                    // 開始時間を除去する
                    processExecRecord.getExecutionTime().removeStartTime(task.getTaskID());
                    proxyTask.setStatus(5);
                }
            }
        }
        
        // After removal, stopTask and notifyEstimatedRestTime no longer find the task in this same
        // proxy task queue.
        mDeviceProxy.getProxyTaskQueue().removeProxyTask(jobPhase.getQueueEntryID());
        
        // デバッグ用ログ
        if (DfwConfig.isDebugMode()) {
            TaskAssignmentLoggerHolder.getLogger().verbose(new LogMessage(
                    "Device[" + mDeviceProxy.getStaticDeviceInfo().getDeviceID() + "] " +
                            "exit task " + task.getTaskID(),
                    "exitTask()", CNAME));
        }
        
        // 終了したタスクの実行中タスク数を減らす
        synchronized (mTaskAssignLockObject) {
            // Example: an executable notice for entry Q1 arrives first, so NotifySubTask counts
            // down and records Q1; when Q1 exits, this branch only removes the record, and the
            // count falls by one in total. Without an earlier notice, the decrement happens here
            // instead.
            if (mDecrementedQueueEntryIDList.contains(jobPhase.getQueueEntryID())){
                // すでにデクリメント済みの場合は記録を削除するのみ
                mDecrementedQueueEntryIDList.remove(jobPhase.getQueueEntryID());
            } else {
                // タスク終了時に実在タスク数をデクリメント
                decrementExecutingTaskCount(task);
            }
        }
        
        // ロードバランスログの出力
        String procJobID = jobPhase.getJobID();
        // One load-balance line per exit, built from host, job, task, status and three times; the
        // end time is taken now, not from exitTime.
        LbCSVFormat jsonObj = new LbCSVFormat();
        jsonObj.setHostName(mDeviceProxy.getStaticDeviceInfo().getHostName());
        jsonObj.setProcessJobID(procJobID);
        jsonObj.setTaskID(task.getTaskID());
        // A sub-type is appended after a dash, e.g. type RIP with sub-type A gives RIP-A; a null
        // or empty sub-type leaves the plain type.
        if (task.getProcessSubType() == null ||
                task.getProcessSubType().equals("")){
            jsonObj.setProcessType(task.getProcessType());
        } else {
            jsonObj.setProcessType(task.getProcessType() + "-" +
                    task.getProcessSubType());
        }
        jsonObj.setStatus(status.getStatusString());
        jsonObj.setCreateTime(String.valueOf(task.getCreateTime()));
        jsonObj.setStartTime(String.valueOf(task.getStartTime()));
        jsonObj.setEndTime(String.valueOf(System.currentTimeMillis()));
        
        // 出力
        LoadBalanceLog.addQueue(jsonObj.format());
    }
    
    
    
    /**
     * タスクの終了を通知する<br>
     * 
     * @param proxyTask プロキシ上のタスク管理クラス
     * @param jobPhase ジョブフェーズ（タスクのStatusを取得）
     */
    protected void notifyExitToTask(ProxyTask proxyTask, JobPhase jobPhase) {
        
        // Returns silently without a status; in NotifyTask the ProxyTask still goes on to exitTask
        // afterwards.
        if (jobPhase == null || jobPhase.getStatus() == null ) {
            return;
        }
        
        JobPhaseStatus status = jobPhase.getStatus();
        Task task = proxyTask.getTask();
        if (status == null || task == null) {
            return;
        }
        
        
        JobPhaseStatus jobPhaseStatus = jobPhase.getStatus();
        
        // タスクにRestTimeの最終値を通知する
        if (jobPhase.getRestTime() != null) {
            // The final rest time is sent before the exit notice, so the task already holds the
            // last values when it learns of the end.
            List<InprogressResourceInfo> resourceInfoList =
                convertRestTimeToInprogressResourceInfoList(jobPhase.getRestTime());
            task.notifyInprogressResourceInfo(resourceInfoList);
        }
        
        // ステータスに応じて終了通知を分ける
        if (jobPhaseStatus.isCompleted() || jobPhaseStatus.isCompleted_ForceApproval()) {
            // 正常終了（通常/強制）
            
            // タスクチケットを設定する
            String uncPath = jobPhase.getTaskTicketPath();
            
            // 自身でタスクチケットが完成するまで待機する
            task.getResultTicketFile().waitUnlock();
            
            if (uncPath == null || uncPath.equals("") || uncPath.indexOf("file://") == -1) {
                // パスが取得できないときは、結果チケットファイルのまま終了を通知する
                if (jobPhaseStatus.isCompleted()) {
                    // 正常終了
                    File resultJdf = task.getResultTicketFile().getTicketFile();
                    // Waits at most 100 tries of 100 ms, about ten seconds, for the file to become
                    // writable, then carries on either way.
                    waitAccessibleFile(resultJdf, 100, 100);
                    LoggerHolder.getLogger().notice(
                            new LogMessage("Task completed." + uncPath,
                                    "notifyExitToTask", CNAME));
                    try{
                        task.notifyCompleted();
                    } catch (Exception e) {
                        // 失敗した場合は結果チケットを読み直して再通知する
                        LoggerHolder.getLogger().warning(
                                new LogMessage("Faild to Access JDF Resource Node. Retry to access after Task.jdf is reload. : " + uncPath,
                                        "notifyExitToTask", CNAME));
                        try {
                            // On failure the result ticket is reloaded from disk and completion is
                            // sent once more; if that fails too, it is printed and the task is
                            // aborted, as Process does when completion fails.
                            task.setResultFilePath(new RecipeTikcet(task.getResultTicketFile().getTicketFile(), new JdfMapOpener()));
                            task.notifyCompleted();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            task.notifyAborted();
                        }
                    }
                } else {
                    // 強制承認終了
                    LoggerHolder.getLogger().notice(
                            new LogMessage("Task apploval completed.",
                                    "notifyExitToTask", CNAME));
                    // Forced approval without a usable path is reported directly, with no wait for
                    // the file.
                    task.notifyCompleted_ForceApproval();
                }
            } else {
                // パスが取得できたら、即座にその場所にあるRecipeTicketをTaskに設定する
                File ticketFile = PathConverterHolder.getPathConverter().
                        UrlUncToLocalPath(uncPath);
                // Stays null until a RecipeTikcet has been built, and that is what ends the retry
                // loop below.
                RecipeTikcet ticket = null;
                // 正常にTaskTicketに書き込めるまで待つ
                waitAccessibleFile(ticketFile, 100, 100);
                
                // 3回トライする
                for (int i = 0; i < 3; i++) {
                    // Up to three attempts, 200 ms apart; an IOException is logged with the path,
                    // leaves ticket null and leads to the next attempt. Once the ticket exists the
                    // loop stops, even if a later step of that same attempt threw.
                    try{
                        // 結果チケットをタスクチケットへコピーする
                        String tempTaskXML = task.getTicket().getTicketFile().getAbsolutePath();
                        ticket = new RecipeTikcet(ticketFile, new JdfMapOpener());
                        task.setResultFilePath(ticket);
                        if (jobPhaseStatus.isCompleted()) {
                            // 正常終了
                            LoggerHolder.getLogger().notice(
                                    new LogMessage("Task completed.",
                                            "notifyExitToTask", CNAME));
                            
                            // For a normal completion the result ticket is copied over the task's
                            // own ticket file before the task is told, so the task ticket then
                            // holds the device's result.
                            FileUtil.copyTransfer(ticketFile.getAbsolutePath(), tempTaskXML);
                            
                            task.notifyCompleted();
                        } else {
                            // 強制承認終了
                            LoggerHolder.getLogger().notice(
                                    new LogMessage("Task apploval completed.",
                                            "notifyExitToTask", CNAME));
                            // Forced approval sets the result path but does not copy the file.
                            task.notifyCompleted_ForceApproval();
                        }
                    } catch (IOException e) {
                        LoggerHolder.getLogger().error(
                                new LogMessage("Failed create 'RecipeTikcet' instance. " + e.getMessage(),
                                        "notifyExitToTask", CNAME));
                        LoggerHolder.getLogger().error(
                                new LogMessage("Argument is " + ticketFile.getAbsolutePath(),
                                        "notifyExitToTask", CNAME));
                    }
                    if (ticket != null) {
                        break;
                    }
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException ignore) {
                        // 処理なし
                    }
                }
                // A ticket that never reads aborts the task rather than leaving it without an exit.
                if (ticket == null) {
                    task.notifyAborted();
                }
            }
        } else if (jobPhaseStatus.isStopped()) {
            // エラー終了
            LoggerHolder.getLogger().notice(
                    new LogMessage("Task stopped.",
                            "notifyExitToTask", CNAME));
            // Stopped and aborted exits go straight to the task; any other status ends the method
            // without a notice.
            task.notifyStopped();
            
        } else if (jobPhaseStatus.isAborted()) {
            // 強制終了
            LoggerHolder.getLogger().error(
                    new LogMessage("Task error exit.",
                            "notifyExitToTask", CNAME));
            task.notifyAborted();
        }
    }
    
    /**
     * InprogressResourceInfoをRestTimeに変換して返す
     * 
     * @param restTimeInfoList RestTimeInfoList
     * 
     * @return RestTime
     */
    private RestTime convertInprogressResourceInfoListToRestTime(List restTimeInfoList){
        // Empty input returns null. The first entry supplies the resource ID and status, and every
        // entry adds its part and remaining time; e.g. parts A at 30 and B at 10 under one ID
        // yield one RestTime with two entries. IDs and statuses of later entries are not compared.
        DfwRestTime restTime = null;
        for (Iterator iterator = restTimeInfoList.iterator(); iterator.hasNext();) {
            InprogressResourceInfo info = (InprogressResourceInfo)iterator.next();
            if (restTime == null){
                restTime = new DfwRestTime(info.getSimpleResourceID().getID());
                restTime.setStatus(info.getStatus());
            }
            restTime.setRestTimeInfo(info.getSimpleResourceID().getPart(), info.getRemainTime());
        }
        return restTime;
    }
    
    
    /**
     * RestTimeをInprogressResourceInfoのListに変換して返す
     * 
     * @param restTime RestTime
     * 
     * @return List (InprogressResourceInfo)
     */
    private List<InprogressResourceInfo> convertRestTimeToInprogressResourceInfoList(RestTime restTime){
        List<InprogressResourceInfo> resultList = new ArrayList<InprogressResourceInfo>();
        // The reverse of the conversion above: one InprogressResourceInfo per part ID map, each
        // with the shared resource ID and status and its own remaining time.
        String resourceID = restTime.getResourceID();
        for (Iterator iterator = restTime.getPartIDMapList().iterator(); iterator.hasNext();) {
            Map partID = (Map)iterator.next();
            long remaintime = restTime.getRestTime(partID);
            
            // Map→Propertyへ変換
            Properties part = new Properties();
            // The part map is copied into a fresh Properties, which is what SimpleResourceID is
            // given.
            part.putAll(partID);
            
            // SimpleResourceID
            SimpleResourceID simple = new SimpleResourceID(resourceID, part);
            
            // InprogressResourceInfo
            InprogressResourceInfo iri = new InprogressResourceInfo();
            iri.setSimpleResourceID(simple);
            iri.setRemainTime(remaintime);
            iri.setStatus(restTime.getStatus());
            resultList.add(iri);
        }
        return resultList;
    }
    
    
    
    /**
     * タスクを停止または中断する<br>
     * 
     * @param taskID タスクID
     * @param isAbort Abortコマンドかどうか。true:Abortコマンド、false:Stopコマンド
     * 
     * @throws TaskNotFoundException 指定されたtaskIDをもつタスクが登録されていなかった場合
     * @throws AbortTaskException 削除に失敗した場合
     */
    public void stopTask(String taskID, boolean isAbort)
        throws TaskNotFoundException, AbortTaskException {
        
        // Same exclusive claim as in notifyEstimatedRestTime; the finally block releases it
        // whether the task is found, the command succeeds or an exception is thrown.
        synchronized(mDeviceProxy) {
            while(mDeviceProxy.mIsBlocked) {
                try {
                    mDeviceProxy.wait();
                } catch(InterruptedException e) {
                    // 処理なし
                }
            }
            mDeviceProxy.mIsBlocked = true;
        }
        
        LoggerHolder.getLogger().
        verbose(new LogMessage("[DeviceID:" + mDevice + "][TaskID:" + taskID + "] stop task",
                "stopTask", CNAME));
        try {
            // タスクIDからキューエントリIDを取得する
            String queueEntryID = mDeviceProxy.getProxyTaskQueue().getQueueEntryIDByTaskID(taskID);
            if (queueEntryID == null) {
                // 見つからなかったエラーを投げる
                LoggerHolder.getLogger().warning(
                        new LogMessage("Failed Abort" + "(TaskID:" + taskID + ").",
                                "stopTask", CNAME));
                // Thrown inside the try, so the finally block still releases the proxy's block.
                throw new TaskNotFoundException("Not Found AbortTask.");
            }
            
            // abort queueEntry
            try {
                // isAbort selects abortQueueEntry, otherwise stopQueueEntry; a
                // QueueCommandException from either becomes an AbortTaskException carrying the
                // same message.
                if (isAbort) {
                    mDevice.getQueueEntryHandler().abortQueueEntry(queueEntryID);
                    LoggerHolder.getLogger().notice(
                            new LogMessage("Abort Success" + "(TaskID:" + taskID + ").",
                                    "stopTask", CNAME));
                } else {
                    mDevice.getQueueEntryHandler().stopQueueEntry(queueEntryID);
                    LoggerHolder.getLogger().notice(
                            new LogMessage("Stop Success" + "(TaskID:" + taskID + ").",
                                    "stopTask", CNAME));
                }
            } catch (QueueCommandException e) {
                // エラーを投げる
                throw new AbortTaskException(e.getMessage());
            }
            
        } finally {
            synchronized(mDeviceProxy) {
                mDeviceProxy.mIsBlocked = false;
                mDeviceProxy.notifyAll();
            }
        }
    }
    
    /**
     * タスクの優先順位を変更する<br>
     * 
     * @param procJobID ProcessJobID
     * @param priority 優先順位
     */
    public void changePriority(String procJobID, int priority){
        
        // ログ出力
        LoggerHolder.getLogger().notice(                        // ログ書き込み
                new LogMessage("ProcessJobID=" + procJobID +
                        " Priority=" + priority,
                        "changePriority", CNAME));
        
        try {
            // Every queue entry of the process job is changed in one handler call; a null or empty
            // array means nothing is sent and no error is logged.
            String[] queueEntryIds = mDeviceProxy.getProxyTaskQueue().getQueueEntryIDByProcJobID(procJobID);
            if (queueEntryIds != null && queueEntryIds.length > 0){
                mDevice.getQueueEntryHandler().setQueueEntryPriority(queueEntryIds, priority);
            }
        } catch (QueueCommandException e) {
            // エラーログを出力
            LoggerHolder.getLogger().error(                        // ログ書き込み
                    new LogMessage("Failed change priority. ProcJobID=" + procJobID +
                            " Priority=" + priority,
                            "changePriority", CNAME));
            // A failure is logged and printed only; the caller is not told.
            e.printStackTrace();
        }
    }
    
    /**
     * ブロック内のスループットマージンを見るメソッド<br>
     * 
     * @param processType
     * @param spsProcessType
     * @return
     */
    public boolean hasThroughputMargin(String processType, String spsProcessType) {
        // Delegates to the observer, which is given both the processing type and the sps
        // processing type.
        return mProxyObserver.hasThroughputMargin(processType, spsProcessType);
    }
    
    /**
     * 実行タイプ単位のマージンを見るメソッド<br>
     * 
     * @param processType
     * @return
     */
    public boolean hasThroughputMargin(String processType) {
        // The single-argument form asks the device's global queue handler instead of the observer.
        return mDevice.getGlobalQueueHandler().hasThroughputMargin(processType);
    }
    
    
    /**
     * このデバイスのGlobalQueueHandlerにアクセスするメソッド<br>
     * @return GlobalQueueHandler
     */
    public GlobalQueueHandler getGlobalQueueHandler() {
        return mDevice.getGlobalQueueHandler();
    }
    
    
    /**
     * このデバイスのQueueEntryHandlerにアクセスするメソッド<br>
     * @return QueueEntryHandler
     */
    public QueueEntryHandler getQueueEntryHandler() {
        return mDevice.getQueueEntryHandler();
    }
    
    
    /**
     * オブザーバーからこのデバイスの実行中タスクを削除する<br>
     * 
     */
    protected void removeExecutingTask() {
        
        // もう存在しない実行中タスクを削除する
        StaticDeviceInfo staticDeviceInfo = mDeviceProxy.getStaticDeviceInfo();
        // The device is identified by host name and device name from its static device info, not
        // by any task.
        mProxyObserver.removeExecutingTask(
                staticDeviceInfo.getHostName(), staticDeviceInfo.getDeviceName());
        
        Object tracer = null;
    }
    
    /**
     * 処理タイプごとの情報を取得する<br>
     * @return Map<String, ProcessExecRecord>
     */
    public Map<String, ProcessExecRecord> getProcessInfoMap() {
        // The same map instance the constructor was given; exitTask and updateProgressInfo lock on
        // it.
        return mProcessInfoMap;
    }
    
    /**
     * デバイス情報リストを文字列で取得する
     * @return String
     */
    public String getDeviceInfoListAsString(String lastPolled) {
        
        // lastPolled is passed through unchanged to the device info handler.
        return mDevice.getDeviceInfoHandler().getDeviceInfoListAsString(lastPolled);
    }
    
    /**
     * パスの準備が完了するまで待期する。
     * @param path path to ready.
     * @param intervalMSec wait interval(msec)
     * @param retryCount retry count to ready.
     */
    private void waitAccessibleFile(File path, int intervalMSec, int retryCount) {
        // Returns as soon as canWrite is true, after retryCount sleeps of intervalMSec, or on
        // interrupt; the caller cannot tell which and continues in every case.
        int currentCount = 0;
        while (currentCount < retryCount) {
            if (path.canWrite()) {
                return;
            }
            try {
                Thread.sleep(intervalMSec);
                currentCount++;
            } catch (InterruptedException e) {
                // Unlike the block-flag wait loops, an interrupt here ends the wait.
                break;
            }
        }
        return;
    }
    
    /**
     * タスク終了処理で同じりソースに対して行う処理をまとめたメソッド<br>
     * ・実行中タスク数カウントのデクリメント<br>
     * ・CurrentExecutingTask情報の削除<br>
     * ・processingLicenseMapの更新(デクリメント)<br>
     * ・DeviceConstraintCheckerへのデクリメントの通知<br>
     */
    private void decrementExecutingTaskCount(Task task) {
        
        // 実在タスク数をデクリメント
        mExecutingTaskCount--;
        
        // もう存在しない実行中タスクを削除する
        removeExecutingTask();
        
        // processingLicenseMapをデクレメントする
        mDeviceProxy.reduceDeviceLicesenProcessingMap(task.getProcessType(), task.getProcessSubType());
        
        // DeviceConstraintChecker本体の中身もデクリメント
        DeviceConstraintChecker.getInstance().notifyExitTask(mDeviceProxy.getStaticDeviceInfo().getDeviceID());
        
        // Both callers hold mTaskAssignLockObject, so the count, the license map, the constraint
        // checker and this check all run under it. After counting down, the proxy checker decides
        // whether the device can take work again; if so the observer is told at once.
        if (mDeviceProxy.getDeviceProxyChecker().isExecutable()){
            // ログ出力
            LoggerHolder.getLogger().verbose(
                    new LogMessage("Executable Device exists.",
                            "decrementExecutingTaskCount", CNAME));
            
            notifyExecutableDevice();
        }
    }
    
    
    
    
    
    //==========================================================================
    //
    //            インナークラス
    //
    //==========================================================================
    
    
    /**
     * タスクに進捗または終了を通知するクラス
     */
    class NotifyTask extends Thread {
        private JobPhase mJobPhase = null;
        private ProxyTask mProxyTask = null;
        
        /**
         * @param proxyTask タスク
         * @param jobPhase ジョブフェーズ
         */
        public NotifyTask (ProxyTask proxyTask, JobPhase jobPhase) {
            mJobPhase = jobPhase;
            mProxyTask = proxyTask;
        }
        
        /**
         * タスクの状態に応じた処理を行う<br>
         */
        public void run () {
            // The time is taken before waiting for the proxy's block, so it reflects when the
            // phase was received; it becomes the start, last-notify or exit time.
            long processTime = ExecutionTime.getTime();
            
            JobPhaseStatus status = mJobPhase.getStatus();
            
            // マルチスレッド対応のためのブロック
            synchronized(mDeviceProxy) {
                // Only waits for the block to clear; this thread does not claim it.
                while(mDeviceProxy.mIsBlocked) {
                    try {
                        mDeviceProxy.wait();
                    } catch(InterruptedException e) {
                        // 処理なし
                    }
                }
            }

            // inprogressの場合
            if (status.isInProgress()) {
                // In-progress phases update ProxyTask state and then notify the task, terminal
                // phases go to notifyExitTask, and any other status does nothing.
                notifyProgressTask(processTime);
                
                // 終了した場合
            } else if (status.isCompleted()
                    || status.isCompleted_ForceApproval()
                    || status.isAborted()
                    || status.isStopped()){
                notifyExitTask(processTime);
            }
        }
        
        /**
         *  タスクの進捗をタスクに通知する<br>
         * @param processTime Executing times
         */
        private void notifyProgressTask(long processTime) {
            // updateProgressInfo runs first, so the status it sets is in place when
            // notifyProgressToTask reads isStart and isExit.
            LoggerHolder.getLogger().verbose(
                    new LogMessage("[TaskID:" + mProxyTask.getTask().getTaskID() 
                            + "(queueID: " + mProxyTask.getQueueEntryID()
                            + ") notify exit task",
                            "notifyProcessTask", "NotifyTask"));
            // proxyTaskQueueを更新する
            updateProgressInfo(mProxyTask, mJobPhase, processTime);
            
            // タスクに進捗を通知する
            notifyProgressToTask(mProxyTask, mJobPhase);
        }
        
        /**
         * タスク終了時の処理を実行する<br>
         *  JdfFileを読み込んで、タスクに変更された情報を通知する<br>
         * @param processTime Executing times
         */
        private void notifyExitTask(long processTime) {
            LoggerHolder.getLogger().verbose(
                    new LogMessage("[TaskID:" + mProxyTask.getTask().getTaskID() 
                            + "(queueID: " + mProxyTask.getQueueEntryID()
                            + ") notify exit task",
                            "notifyExitTask", "NotifyTask"));
            
            // タスクに状態の変更を通知する
            synchronized (mTaskAssignLockObject) {
                // The task is told of the exit under the assignment lock, so this does not overlap
                // a NotifySubTask or a reset; exitTask then runs after the lock is released and
                // takes it again only for the count.
                notifyExitToTask(mProxyTask, mJobPhase);
            }
            
            // ProxyTaskQueueの更新
            exitTask(mProxyTask, mJobPhase, processTime);
        }
    }
    
    /**
     * タスクのアサインを終了し、実行中タスク数を減らす<br>
     *
     */
    class NotifySubTask extends Thread {
        private JobPhase mJobPhase = null;
        private ProxyTask mProxyTask = null;
        
        /**
         * @param proxyTask タスク
         * @param jobPhase ジョブフェーズ
         */
        public NotifySubTask(ProxyTask proxyTask, JobPhase jobPhase) {
            mProxyTask = proxyTask;
            mJobPhase = jobPhase;
        }
        
        /**
         * タスクの状態に応じた処理を行う<br>
         */
        public void run() {
            
            // A null phase does nothing. The decrement happens only when this thread itself
            // finishes the assignment and the entry is not yet recorded, so repeated notices for
            // one entry count down once.
            if (mJobPhase != null) {
                synchronized(mTaskAssignLockObject) {
                    // アサイン終了と実行中タスク数のデクリメント
                    if(!mProxyTask.isDone()) {
                        mProxyTask.finishTask();
                        if (!mDecrementedQueueEntryIDList.contains(mJobPhase.getQueueEntryID())){
                            // Recorded before the decrement, so exitTask for the same entry
                            // removes the record instead of counting down again.
                            mDecrementedQueueEntryIDList.add(mJobPhase.getQueueEntryID());
                            decrementExecutingTaskCount(mProxyTask.getTask());
                        }
                    }
                }
            }
        }
    }
    
    /**
     * 現在のサブステータスをタスクに通知する<br>
     * 
     */
    class NotifySubStatus extends Thread {
        private JobPhase mJobPhase = null;
        private ProxyTask mProxyTask = null;
        /**
         * @param proxyTask タスク
         * @param jobPhase ジョブフェーズ
         */
        public NotifySubStatus (ProxyTask proxyTask, JobPhase jobPhase) {
            mJobPhase = jobPhase;
            mProxyTask = proxyTask;
        }
        public void run () {
            if (mJobPhase != null) {
            
                // マルチスレッド対応のためのブロック
                synchronized(mDeviceProxy) {
                    while(mDeviceProxy.mIsBlocked) {
                        try {
                            mDeviceProxy.wait();
                        } catch(InterruptedException e) {
                            // 処理なし
                        }
                    }
                }
                
                JobPhaseStatus status = mJobPhase.getStatus();
                Task task = mProxyTask.getTask();
                // A null task skips both notices; Held is checked before Waiting, and a sub-status
                // that is neither is not passed on.
                if (task != null) {
                    if (status.getJobPhaseSubStatus().isHeld()) {
                        LoggerHolder.getLogger().notice(
                                new LogMessage("Notify held status. ",
                                        "NotifySubStatus.run", CNAME));
                        task.notifyTaskSubStatus("Held");
                        
                    } else if (status.getJobPhaseSubStatus().isWaiting()) {
                        LoggerHolder.getLogger().notice(
                                new LogMessage("Notify waiting status. ",
                                        "NotifySubStatus.run", CNAME));
                        task.notifyTaskSubStatus("Waiting");
                    }
                }
            }
        }
    }
    
    /**
     * 予約済みのサブステータスをタスクに通知する<br>
     * 
     */
    class NotifyReservedTask extends Thread {
        private ProxyTask mProxyTask = null;
        /**
         * @param proxyTask タスク
         */
        public NotifyReservedTask (ProxyTask proxyTask) {
            mProxyTask = proxyTask;
        }
        public void run () {
            synchronized(mDeviceProxy) {
                while(mDeviceProxy.mIsBlocked) {
                    try {
                        mDeviceProxy.wait();
                    } catch(InterruptedException e) {
                        // 処理なし
                    }
                }
            }
            // Sent only after the block flag is clear, with the literal sub-status Reserved.
            mProxyTask.getTask().notifyTaskSubStatus("Reserved");
        }
    }
    
    /**
     * タスクにエラー情報のイベントを通知する
     * 
     * @param proxyTask タスク
     * @param eventMessage イベントメッセージ
     * @return タスクへのイベント通知の結果
     * @throws WrongNotifyEventException 通知イベントが不正な場合
     */
    public String notifyErrorInformation(
            final ProxyTask proxyTask, final EventMessage eventMessage)
        throws WrongNotifyEventException {
        // Runs on the caller's thread with no block wait and returns whatever string the task's
        // notifyEvent gives; NotifyUpdateMerge reaches this through notifyTaskEvent.
        return proxyTask.getTask().notifyEvent(eventMessage);
    }
    
    /**
     * イベントリアクションをデバイスに通知する
     * 
     * @param reactionMessage イベントリアクションメッセージ
     * @throws WrongNotifyEventException 通知イベントが不正な場合
     */
    public void notifyEventReaction(EventReactionMessage reactionMessage)
        throws WrongNotifyEventException {
        // Goes in the opposite direction to the task notices: to the device's event handler.
        mDevice.getDeviceEventHandler().notifyEventReaction(reactionMessage);
    }
    
    /**
     *  タスクに中間生成ファイル情報を設定する（マージのために）<br>
     * @param proxyTask
     * @param resourceID
     * @param partID
     * @param infoList
     */
    public void notifyPartialResource(ProxyTask proxyTask, String resourceID, String partID, List infoList) {
        // Stored on the task directly, on the caller's thread.
        proxyTask.getTask().setPartialResource(resourceID, partID, infoList);
    }
    
    //==========================================================================
    //
    //            ヘルパーメソッド
    //
    //==========================================================================
    
    /**
     * タスクのフェーズ情報を更新する<br>
     * @param proxyTask プロキシ上のタスク管理クラス
     * @param jobPhase ジョブフェーズ
     * @param taskFinishedTime 通知を受け取った時間
     */
    protected void updateProgressInfo(ProxyTask proxyTask, JobPhase jobPhase, long taskFinishedTime) {
        
        // Ignored without a queue entry ID, leaving status and last notify time as they were.
        if (jobPhase == null || jobPhase.getQueueEntryID() == null){
            return;
        }
        
        // A last notify time of 0 marks the first notice, which records the start time and sets
        // status 1; later notices set 2 unless the task has exited. Example: notices at 1000 and
        // 1500 give status 1, then 2, and leave a last notify time of 1500.
        Task task = proxyTask.getTask();
        
        // 最初の通知の場合
        if (proxyTask.getLastNotifyTime() == 0) {
            // ExecutionTimeに開始時間を登録する
            synchronized (mProcessInfoMap) {
                // Looked up under the map lock by raw processing type; a missing record or
                // ExecutionTime skips the start time, but the status is still set.
                ProcessExecRecord processExecRecord = mProcessInfoMap.get(task.getProcessType());
                if (processExecRecord != null && processExecRecord.getExecutionTime() != null){
                    processExecRecord.getExecutionTime().setStartTime(task.getTaskID(), taskFinishedTime);
                }
            }
            // 実行開始
            proxyTask.setStatus(1);
        } else if (!proxyTask.isExit()) {
            // 実行中
            proxyTask.setStatus(2);
        }
        
        // 最終通知時刻を更新
        proxyTask.setLastNotifyTime(taskFinishedTime);
    }
    
    /**
     * タスクに進捗を通知する
     * 
     * @param proxyTask タスク
     * @param jobPhase ジョブフェーズ
     */
    protected void notifyProgressToTask(ProxyTask proxyTask, JobPhase jobPhase) {
        
        if (jobPhase == null || jobPhase.getQueueEntryID() == null) {
            return;
        }
        
        Task task = proxyTask.getTask();
        
        // notifyStarted is sent whenever isStart is true, before any rest time or progress.
        if (proxyTask.isStart()){
            task.notifyStarted();
            
            LoggerHolder.getLogger().notice(
                    new JobLogMessage("Task Started.",task.getTaskID(),task.getProcessID(), "notifyProgressToTask",
                            CNAME));
            
        }
        
        // RestTimeチェック
        if (!proxyTask.isExit() && (jobPhase.getRestTime() != null)) {
            List<InprogressResourceInfo> resourceInfoList =
                convertRestTimeToInprogressResourceInfoList(jobPhase.getRestTime());
            proxyTask.getTask().notifyInprogressResourceInfo(resourceInfoList);
        }

        // Both the rest time above and the percent here are withheld once the ProxyTask reports an
        // exit, so a late in-progress phase reports no progress after the end.
        if (!proxyTask.isExit()) {
            proxyTask.getTask().notifyProgress(jobPhase.getPercentCompleted());
            LoggerHolder.getLogger().verbose(
                    new JobLogMessage("Notify Progress.("+ jobPhase.getPercentCompleted() +"%)",
                            proxyTask.getTask().getTaskID(), proxyTask.getTask().getProcessID(),
                            "notifyProgressToTask", CNAME));
        }
    }
    
    /**
     * リソース情報を持つパートを一時的に保管しておくリストの情報を更新する
     * @param taskID タスクのID
     * @param part パート情報
     */
    private void updateMergeTargetList(String taskID, MPPOPart part) {
        // Without a marker folder there is no list to update.
        File mkFolder = part.getMarkerFolder();
        if (mkFolder == null) {
            return;
        }
        // Read-modify-write of the list file: existing entries are loaded, one entry for this
        // task's part is appended, and the whole list is written back. The only caller runs this
        // while holding the manager lock.
        File listFile = new File(mkFolder, "@MergeTargetList.txt");
        MergeMarkerFile mergeFile = new MergeMarkerFile();
        if (listFile.exists()) {
            mergeFile.load(listFile);
        }
        MergeMarkerContent mergeContent =
            new MergeMarkerContent(taskID,
                    part.getFoldNumber(),
                    part.isFront(),
                    part.getPageNumber(),
                    part.getPartFile());
        mergeFile.add(mergeContent);
        mergeFile.flushTo(listFile);
    }
    
    /**
     * Same file lookup as updateMergeTargetList, without writing; it returns an empty
     * MergeMarkerFile when the list file is absent, and null only without a marker folder.
     */
    private MergeMarkerFile getMergeMarkerFile(MPPOPart part) {
        File mkFolder = part.getMarkerFolder();
        if (mkFolder == null) {
            return null;
        }
        File listFile = new File(mkFolder, "@MergeTargetList.txt");
        MergeMarkerFile mergeFile = new MergeMarkerFile();
        if (listFile.exists()) {
            mergeFile.load(listFile);
        }
        return mergeFile;
    }
}
