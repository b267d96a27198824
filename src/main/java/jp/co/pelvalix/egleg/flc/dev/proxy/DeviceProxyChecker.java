/*
 * Decides for one device proxy whether a task may be assigned to or executed on that device,
 * combining the device's own limits with the shared DeviceConstraintChecker groups. The
 * constructor samples group assignability once and builds a map from each process type the device
 * supports to the subtypes listed in its task entries. canExecuteTask checks assignability, server
 * connection and per-subtype licence counts, then the total running-task cap; checkExecutableTask
 * checks type support, reserves a group slot and rejects tasks already queued on the proxy,
 * aborting the task on most failures. Running counts come from the parent proxy's active queue and
 * its ProxyTaskQueue.
 */
package jp.co.pelvalix.egleg.flc.dev.proxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.cfw.chef.Task;
import jp.co.pelvalix.egleg.dfw.dif.Queue;
import jp.co.pelvalix.egleg.dfw.util.DfwConfig;
import jp.co.pelvalix.egleg.flc.dev.DeviceProxy;
import jp.co.pelvalix.egleg.flc.dev.LBUtil;
import jp.co.pelvalix.egleg.flc.dev.ProcessExecRecord;
import jp.co.pelvalix.egleg.flc.lb.LicenseVolumeManager;
import jp.co.pelvalix.egleg.flc.lb.TaskEntry;
import jp.co.pelvalix.egleg.flc.lb.lblog.TaskAssignmentLoggerHolder;
import jp.co.pelvalix.swc.util.log.JobLogMessage;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/*
 * jp.co.pelvalix.egleg.flc.dev.proxy
 *    クラス DeviceProxyChecker.java
 */
/**
 * DeviceProxyクラスのチェック<br>
 */
public class DeviceProxyChecker {
    /**
     * クラス名定数
     */
    private String CNAME = "DeviceProxyChecker";

    /**
     * デバイスプロキシ
     */
    private DeviceProxy mParent;

    /**
     * タスクタイプ定数 スキャンレンダリング
     */
    private static final String TYPE_SCR_PDF_RENDERING = "scr:PdfRendering";

    /**
     * タスクタイプ定数 スキャンPDF出力
     */
    private static final String TYPE_SCR_PW_PDF_OUTPUT = "scr:PwPDFOutput";

    /**
     * タスクタイプ定数 スキャンスクリーニング
     */
    private static final String TYPE_SCR_PDF_SCREENING = "scr:PdfScreening";

    /**
     * デバイスID
     */
    private String mDeviceID;

    /**
     * 実行可能Task数上限
     */
    private int mTaskUpperLimit = 0;

    /**
     * プロセスタイプ、サブタイプを持つMap
     */
    private Map<String,List<String>> mProcessMap;

    /**
     * 割り当て可能かを表す
     */
    private boolean mIsAssignable;

    /** 実行可能タスクリスト **/
    private List<TaskEntry> mTaskList;

    /**
     * コンストラクタ。
     *
     * @param proxy デバイスプロキシ。
     * @param deviceID デバイスID。
     * @param taskUpperLimit 実行Task数上限
     * @param taskList 実行可能Task種別毎数上限リスト
     * @param mapProcessExecRecord ProcessExecRecordとprocess typeのmap
     */
    public DeviceProxyChecker(DeviceProxy proxy, String deviceID, int taskUpperLimit, List<TaskEntry> taskList,
            Map<String, ProcessExecRecord> mapProcessExecRecord) {
        mParent = proxy;
        mDeviceID = deviceID;
        mTaskUpperLimit = taskUpperLimit;

        DeviceConstraintChecker confirmer = DeviceConstraintChecker.getInstance();
        // Assignability is sampled once here and kept for the checker's lifetime, so group changes
        // after construction do not affect canExecuteTask.
        mIsAssignable = confirmer.canAssignable(deviceID);
        mTaskList = taskList;

        mProcessMap = new HashMap<String,List<String>>();
        // The map's keys are exactly the record map's process types, which isExecutableTask later
        // treats as the set of types this device supports.
        for (Map.Entry<String, ProcessExecRecord> e : mapProcessExecRecord.entrySet()) {
            mProcessMap.put(e.getKey(), new ArrayList<String>());
        }
        if (mTaskList != null) {
            for (TaskEntry entry : mTaskList) {
                // Each task entry's type must already be a key from the record map, otherwise get
                // returns null and add throws NullPointerException. Example: entries
                // (scr:PdfRendering, A) and (scr:PdfRendering, B) give that key the list [A, B].
                mProcessMap.get(entry.getType()).add(entry.getSubType());
            }
        }
    }

    /**
     * TaskEntryを取得する。
     * @param type プロセスタイプ
     * @param subType プロセスサブタイプ
     * @return TaskEntry
     */
    public TaskEntry getTaskEntry(String type, String subType) {
        // A null or empty entry list means no entry for any type; otherwise the first entry in
        // list order whose type equals exactly and whose subtype LBUtil.isMatchSubType accepts is
        // returned, and type must not be null.
        if (mTaskList == null || mTaskList.size() <= 0) {
            return null;
        }
        for (TaskEntry taskEntry : mTaskList) {
            if (type.equals(taskEntry.getType())
                    && LBUtil.isMatchSubType(subType, taskEntry.getSubType())) {
                return taskEntry;
            }
        }
        return null;
    }

    /**
     * OutputTask実行可能チェック<br>
     * 実行不可な場合はタスクを中止する。
     *
     * @param task OutputTask
     * @param checkSubType AppMgrからOutputTaskをアサインするのか
     * @return 実行可能ならtrue。
     */
    public boolean checkExecutableTask(Task task, boolean checkSubType) {
        String methodName = "checkExecutableTask";
        if (task == null) {
            LoggerHolder.getLogger().warning(
                    new LogMessage("Execute Task is null.", methodName, CNAME));
            return false;
        }
        boolean canExecutable = false;
        int errorReason = 0;

        // The checks run in order and only the first failing one sets errorReason, so
        // reserveToAssign is called only for a task whose type this device supports.
        if (!isExecutableTask(task, checkSubType)) {
            LoggerHolder.getLogger().warning(
                    new LogMessage("This Device Can't execute Task.(DeviceID:" + mDeviceID + ").",
                            methodName,
                            CNAME));
            errorReason = 6;
        } else if (!DeviceConstraintChecker.getInstance().reserveToAssign(mDeviceID)) {
            LoggerHolder.getLogger().warning(
                    new LogMessage("This Device execute count limit.(DeviceID:" + mDeviceID + ").",
                            methodName,
                            CNAME));
            errorReason = 4;
        } else if (task.getTaskID() == null) {
            LoggerHolder.getLogger().warning(
                    new LogMessage("TaskID is null.", methodName, CNAME));
            errorReason = 7;
        } else if (mParent.getProxyTaskQueue().getQueueEntryIDByTaskID(task.getTaskID()) != null) {
            LoggerHolder.getLogger().warning(
                    new JobLogMessage("This task is executing.", task.getTaskID(), task.getProcessID(), methodName, CNAME));
            errorReason = 2;
        } else {
            canExecutable = true;
        }

        if (!canExecutable) {
            // デバイスグループの実行数制限による場合はタスクを中止しない
            if (errorReason != 4) {
                // Failures with reason 6, 7 or 2 abort the task; a null task has already returned
                // above without any abort.
                task.notifyAborted();
            }
        }

        return canExecutable;
    }

    /**
     * このデバイスが実行可能かを取得する。
     *
     * @param task タスク
     * @param checkSubType AppMgrからOutputTaskをアサインするのか
     * @return true:実行可能 false:実行不可能
     */
    public boolean isExecutableTask(Task task, boolean checkSubType) {
        boolean result = false;

        String mProcessType = task.getProcessType();
        String mProcessSubType = task.getProcessSubType();
        // A type counts as supported only if it was a key of the record map at construction; with
        // checkSubType false the subtype is not looked at.
        if (mProcessMap.keySet().contains(mProcessType)) {
            if (checkSubType) {
                result = isMatchSubType(mProcessType, mProcessSubType);
            } else {
                result = true;
            }
        }

        LoggerHolder.getLogger().debug(
                new LogMessage("[DeviceID:" + mDeviceID + "][TaskID:" + task.getTaskID() + "] isExecutable = " + result,
                        "isExecutableTask", CNAME));

        return result;
    }

    /**
     * スキャン系タスクの場合、サブタイプがこのデバイスで実行可能かを判定する。
     * @param processType プロセスタイプ
     * @param processSubType プロセスサブタイプ
     * @return true:一致 false:不一致
     */
    private boolean isMatchSubType(String processType, String processSubType) {
        boolean ret = true;
        // Only the three scan types with a non-empty subtype are restricted; any other type, or a
        // null or empty subtype, passes. Example: type scr:PdfRendering with subtype X passes only
        // if X was listed for that type in the task entries.
        if ((TYPE_SCR_PW_PDF_OUTPUT.equalsIgnoreCase(processType)
                || TYPE_SCR_PDF_RENDERING.equalsIgnoreCase(processType)
                || TYPE_SCR_PDF_SCREENING.equalsIgnoreCase(processType))
                && processSubType != null && !processSubType.equals("")) {
            List<String> subTaskType = mProcessMap.get(processType);
            if (subTaskType == null || !subTaskType.contains(processSubType)) {
                ret = false;
            }
        }
        return ret;

    }

    /**
     * このデバイスが実行可能かを取得する。
     *
     * @return true:実行可能 false:実行不可能
     */
    public boolean isExecutable() {
        boolean result = true;

        // 実行Task数遵守可否
        if (mTaskUpperLimit >= 0) {
            if (getExecutableTaskCount() >= mTaskUpperLimit) {
                result = false;
            }
        }
        if (result) {
            result = DeviceConstraintChecker.getInstance().isExecutable(mDeviceID);
        }
        LoggerHolder.getLogger().debug(
                new LogMessage("[DeviceID:" + mDeviceID + "] isExecutable = " + result,
                        "isExecutable", CNAME));
        return result;
    }

    /**
     * 現在の実行タスク数制限、デバイス台数制限の設定をチェックする。
     *
     * @param processType プロセスタイプ
     * @param processSubType プロセスサブタイプ
     * @return true:実行可能 false:実行不可
     */
    public boolean isValidSettingForDevicePlugin(String processType, String processSubType, boolean subTypeFlg) {
        boolean result = true;

        // Only the three scan types, and only when subTypeFlg is set, need a task entry; anything
        // else is a valid setting. Example: entry value 0 for the requested subtype, or no
        // matching entry, returns false; value 2 or -1 returns true.
        if (subTypeFlg
                && (processType.equals(TYPE_SCR_PDF_RENDERING)
                || processType.equals(TYPE_SCR_PW_PDF_OUTPUT)
                    || processType.equals(TYPE_SCR_PDF_SCREENING))) {
            TaskEntry taskEntry = getTaskEntry(processType, processSubType);
            if (taskEntry == null || taskEntry.getValue() == 0) {
                result = false;
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * Refuses at once if the device was unassignable at construction, then applies
     * isExecutableFileOutputTask; when that passes, the value returned is the one from
     * isExecutable, which applies the running-task cap and the groups' execute checks.
     */
    public boolean canExecuteTask(String processType, String processSubType, boolean subTypeFlg) {
        if (!mIsAssignable) {
            LoggerHolder.getLogger().verbose(
                    new LogMessage("Device[: " + mDeviceID + "] [Task type:" + processType
                            + "sub type:" + processSubType + "] cannot be assigned",
                            "canExecuteTask",
                            CNAME));
            return false;
        }

        boolean result = isExecutableFileOutputTask(processType, processSubType, subTypeFlg);

        if (result) {
            if (mParent.getStaticDeviceInfo().isRemote()
                    && !LicenseVolumeManager.getInstance().checkConnected(mParent.getStaticDeviceInfo().getHostName())) {
                if (DfwConfig.isDebugMode()) {
                    TaskAssignmentLoggerHolder.getLogger().debug(
                            new LogMessage("Device[: " + mDeviceID + "] [Task type:" + processType
                                    + "sub type:" + processSubType + "] cannot be assigned because server "
                                    + mParent.getStaticDeviceInfo().getHostName() + " is disconnected",
                                    "isExecutableFileOutputTask", CNAME));
                }
                result = false;
            }
            result = isExecutable();
        }

        return result;
    }

    /**
     * 実行可能Taskか否かを取得する。
     * @param processType プロセスタイプ
     * @param processSubType プロセスサブタイプ
     * @param subTypeFlg AppMgrからオファーの場合true,それ以外はfalse。
     * @return true:実行可能 false:実行不可能
     */
    private boolean isExecutableFileOutputTask(String processType, String processSubType, boolean subTypeFlg) {
        String methodName = "isExecutableFileOutputTask";
        boolean result = true;

        // Server is disconnected
        if (mParent.getStaticDeviceInfo().isRemote()
                && !LicenseVolumeManager.getInstance().checkConnected(mParent.getStaticDeviceInfo().getHostName())) {
            if (DfwConfig.isDebugMode()) {
                TaskAssignmentLoggerHolder.getLogger().debug(
                        new LogMessage("Device[: " + mDeviceID + "] [Task type:" + processType
                                + "sub type:" + processSubType + "] cannot be assigned because server "
                                + mParent.getStaticDeviceInfo().getHostName() + " is disconnected",
                                methodName, CNAME));
            }
            return false;
        }

        if (subTypeFlg && (processType.equals(TYPE_SCR_PDF_RENDERING)
                || processType.equals(TYPE_SCR_PW_PDF_OUTPUT)
                || processType.equals(TYPE_SCR_PDF_SCREENING))) {
            LoggerHolder.getLogger().debug(
                    new LogMessage("Device[:" + mDeviceID
                            + "]",
                            "isExecutable(Task)", CNAME));
            result = false;
            TaskEntry taskEntry = getTaskEntry(processType, processSubType);
            // The licence count key is type plus subtype, the same concatenation ProxyTaskQueue
            // uses for its per-type lists; with a null or empty subtype it is the type alone.
            // Example: scr:PdfRendering and subtype A give scr:PdfRenderingA.
            String ptypePlusSubType = processType;
            if (processSubType != null && processSubType.length() > 0) {
                ptypePlusSubType += processSubType;
            }
            Integer val = mParent.getDeviceLicenseProcessing(ptypePlusSubType);
            // Passes only when an entry exists, the executing count of this type and subtype is
            // below the entry value or the value is negative, and the proxy's licence count is
            // absent or below the value. Example: value 2, one executing, licence count 1 gives
            // true; value -1 passes the first test but then needs the licence count to be null or
            // below -1.
            if (taskEntry != null && (getExecutingTaskCountOfTask(processType, processSubType) < taskEntry.getValue() || taskEntry.getValue() < 0)
                    && (val == null || val.intValue() < taskEntry.getValue())) {
                result = true;
            } else if (DfwConfig.isDebugMode()) {
                TaskAssignmentLoggerHolder.getLogger().debug(
                        new LogMessage("Device[" + mDeviceID + "] [Task type:" + processType
                                + "sub type:" + processSubType + "] cannot be assigned because the executing task count is over task upper limit (current task No = " + val + " max = " + (taskEntry != null ? taskEntry.getValue() : null) + ")",
                                "isExecutableFileOutputTask", CNAME));
            }
        }

        return result;
    }

    /**
     * 実行中のタスク数を取得する。<br>
     *
     * @return 実行中のタスク数
     */
    public int getExecutableTaskCount() {
        int result = 0;
        // Counts all active entries on the notifier's active queue regardless of type; with no
        // active queue the count is 0.
        Queue activeQueue = mParent.getDeviceProxyNotifier().getActiveQueue();
        if (activeQueue != null) {
            result = activeQueue.getActiveEntryCount();
        }
        LoggerHolder.getLogger().notice(
                new LogMessage("executing task count = " + result + " DeviceID=" + mDeviceID,
                        "getExecutableTaskCount", CNAME));

        return result;
    }

    /**
     * 実行中のタスク数（ProcessType、ProcessSubType別）を取得する。
     * @param processType プロセス種別
     * @param processSubType プロセスサブ種別
     * @return 実行中タスク数
     */
    private int getExecutingTaskCountOfTask(String processType, String processSubType) {
        int result = 0;
        Queue activeQueue = mParent.getDeviceProxyNotifier().getActiveQueue();
        if (activeQueue != null) {
            // This is the live list held inside ProxyTaskQueue, not a copy, so removing from it
            // below changes that queue's per-type index.
            List<String> entryIdListPerTaskType = mParent.getProxyTaskQueue().getActiveQueueEntryIDByProcessType(processType, processSubType);
            List<String> listOfActiveEntry = activeQueue.getActiveQueueEntryIDList();
            if (entryIdListPerTaskType == null) {
                return result;
            }

            // Active Queue が存在しない
            if (listOfActiveEntry == null) {
                // All recorded entry IDs for this type are dropped and the count is 0.
                entryIdListPerTaskType.clear();
                return result;
            }

            // Counts the recorded entry IDs that are still in the active queue and removes those
            // that are not, so each call prunes entries that have left it. Example: recorded [e1,
            // e2, e3] and active [e2] give 1 and leave the list as [e2].
            for (Iterator ite = entryIdListPerTaskType.iterator(); ite.hasNext();) {
                String entryID = (String) ite.next();
                boolean matchFlg = false;
                for (Iterator it = listOfActiveEntry.iterator(); it.hasNext();) {
                    String activeQueueEntryID = (String) it.next();
                    if (entryID.equals(activeQueueEntryID)) {
                        result += 1;
                        matchFlg = true;
                        break;
                    }
                }
                if (!matchFlg) {
                    ite.remove();
                }
            }
        }
        return result;
    }
}
