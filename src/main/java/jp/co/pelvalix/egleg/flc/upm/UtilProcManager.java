/*
 * Loads UtilityProcess plugins from the root directory, keeps them keyed by process type, and
 * routes tasks from the job framework to them. initialize must run before any task arrives: it
 * loads the plugins and hands one UtilJobController to every loaded process. A single task goes
 * straight to the process matching its type. A task list is grouped by type, marked as assigning,
 * and handed over on a UtilProcessController thread. Approval and refusal requests go only to
 * processes registered through addEventListener and fail with JobControlException when none
 * accepts; ProcJob completion, deletion and abort notices go to every loaded process.
 */
package jp.co.pelvalix.egleg.flc.upm;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.cfw.chef.JobControlException;
import jp.co.pelvalix.egleg.cfw.chef.ProcJobInfo;
import jp.co.pelvalix.egleg.cfw.chef.Task;
import jp.co.pelvalix.egleg.cfw.chef.UtilProcLauncher;
import jp.co.pelvalix.egleg.cfw.scope.RecipeOpener;
import jp.co.pelvalix.egleg.flc.pjm.FlcJobControllerIF;
import jp.co.pelvalix.egleg.flc.pjm.FlcJobEventAdapter;
import jp.co.pelvalix.egleg.flc.pjm.UtilProcController;
import jp.co.pelvalix.egleg.flc.plug.PluggedProcessImpl;
import jp.co.pelvalix.egleg.flc.plug.PluggedProcessMap;
import jp.co.pelvalix.egleg.flc.plug.PluggedProcessNotReadyException;
import jp.co.pelvalix.egleg.flc.plug.ProcIOGetter;
import jp.co.pelvalix.swc.plugin.loader.EpPluginLoader;
import jp.co.pelvalix.swc.plugin.loader.EpPluginPathNotFoundException;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * Utility Process Managerクラス
 */
public class UtilProcManager extends FlcJobEventAdapter implements UtilProcLauncher, UtilProcController {
    /** このクラス名 */
    private final String CLASS_NAME = "UtilProcManager";

    /**　UtilityProcess のデバイスインターフェイスのクラス名 */
    private static final String DEVICE_IF_NAME = "jp.co.pelvalix.egleg.flc.upm.UtilityProcess";

    /**
     * Given to the constructor and kept apart from the root directory set in initialize; here it
     * is only read back through getResourceRoot.
     */
    private File mResourceRoot;

    /** EventListener */
    private List mListenerList = new ArrayList();

    /** Map of Process objects mProcessMap Key(String:プロセスタイプ), Value(UtilityProcess) */
    private Map mProcessMap;

    /** ユーティリティJOB制御IF */
    private UtilJobController mUtilJobController;

    /** システム運用場所 */
    private File mRootDir;

    /**
     * コンストラクタ
     * @param inResourceRoot リソースルートディレクトリ
     */
    public UtilProcManager(File inResourceRoot) {
        // The map starts empty and is filled only by loadPlugin, so before initialize every lookup
        // by process type misses and tasks end up aborted.
        mProcessMap = new HashMap();
        mResourceRoot = inResourceRoot;
    }

    /**
     * 初期処理
     * @param inRootDir ルートディレクトリ
     * @param inFlcJobController ジョブ制御プロトコル
     * @param inRecipeOpener RecipeOpener
     */
    public void initialize(File inRootDir, FlcJobControllerIF inFlcJobController, RecipeOpener inRecipeOpener) {
        // Stored before plugins load, so a plugin calling getRootPath on the manager passed to its
        // initialize already sees this directory.
        mRootDir = inRootDir;

        //プラグイン読み込み
        loadPlugin(inRootDir, inRecipeOpener);

        // UtilJobControllerを設定
        mUtilJobController = new UtilJobController(inFlcJobController);
        // Runs after loadPlugin, so each process in mProcessMap receives the same
        // UtilJobController instance.
        try {
            Iterator itr = mProcessMap.values().iterator();
            while (itr.hasNext()) {
                UtilityProcess process = (UtilityProcess)itr.next();
                process.setUtilJobController(mUtilJobController);
            }
        } catch (NullPointerException e) {
            // If any argument is null, the caught exception is replaced by a new
            // NullPointerException with a fixed message; otherwise the original is logged and
            // rethrown. Either way initialize ends with a NullPointerException.
            if (inRootDir == null || inFlcJobController == null || inRecipeOpener == null) {
                String message = "Failed execute Utility Task but parameter is null";
                LoggerHolder.getLogger().error(new LogMessage(message, "+" + "initialize" + "(" +
                        inRootDir + "," +
                        inFlcJobController + "," +
                        inRecipeOpener + ")", CLASS_NAME));
                throw new NullPointerException(message + " from " + CLASS_NAME);
            }
            LoggerHolder.getLogger().error(new LogMessage(
                    "Failed initialize Utility Process Manager but " + e.getClass() + ":" + e.getMessage(),
                    "+" + "initialize" + "(" +
                    inRootDir + "," +
                    inFlcJobController + "," +
                    inRecipeOpener + ")" ,
                    CLASS_NAME));
            throw e;
        }
    }

    /**
     * タスク実行
     * @param inJobInfo プロセスジョブ情報
     * @param inTask 実行させるタスク
     */
    public void executeTask(ProcJobInfo inJobInfo, Task inTask) {
        // A null task is logged and rejected with NullPointerException; inJobInfo is passed on
        // unchecked.
        if (inTask == null) {
            String message = "Null parameter received, " + "inTask object is null: ";
            LoggerHolder.getLogger().error(new LogMessage(message, "+" + "executeTask" + "(" + "" + ")", CLASS_NAME));
            throw new NullPointerException(message + " from " + CLASS_NAME);
        }

        //各処理デバイスに振り分けて実行させる。
        UtilityProcess procObj = (UtilityProcess)mProcessMap.get(inTask.getProcessType());
        // The key is the value each process returned from getType() at load time, so a task whose
        // process type is "X" reaches only the process that reported "X".
        if (procObj != null) {
            // With the default UtilityProcess.executeTask this starts an ExecuteProcess thread and
            // returns at once; the outcome arrives through the task's notify methods.
            procObj.executeTask(inJobInfo, inTask);
        } else {
            String message = "Received Unkonwn ProcessType: " + inTask.getProcessType();
            LoggerHolder.getLogger().error(new LogMessage(message, "+" + "executeTask" + "(" + inTask.toString() + ")", CLASS_NAME));

            // An unknown type does not throw; the caller learns of it only through the task's
            // abort notice.
            inTask.notifyAborted();
        }
    }

    /**
     * タスク実行
     * @param inJobInfo プロセスジョブ情報
     * @param inTask 実行させるタスクリスト
     */
    public void executeTask(ProcJobInfo inJobInfo, List inTask) {
        if (inTask == null) {
            String message = "Null parameter received, " + "inTask object is null: ";
            LoggerHolder.getLogger().error(new LogMessage(message, "executeTask(ProcJobInfo,List)", CLASS_NAME));
            throw new NullPointerException(message + " from " + CLASS_NAME);
        }

        // タスク割当て
        // 割り当て前に不正な状態のものが含まれていないか確認、タスクのリソースを確保
        try {
            // Grouping by type and assigning devices happens before any task is marked, so unknown
            // types are only logged and set aside to be aborted when the thread runs.
            UtilProcessController procCtrl = new UtilProcessController(inJobInfo);
            // This groups the tasks by type and sets the device controller on every task of a
            // known type before any setAssigning call below.
            procCtrl.initialize(inTask);
            for (int i=0; i<inTask.size(); i++) {
                Task task = (Task)inTask.get(i);
                // setAssigning is tried in list order, and the first false ends the method.
                // stopTask then sends notifyStopped to every task in the list, including those
                // already marked. For example, with [A, B, C] and B refusing, all three are
                // stopped, C is never marked, and the thread never starts.
                if (!task.setAssigning()) {
                    stopTask(inTask);
                    return;
                }
            }
            // start returns at once; unknown-type aborts and the executeTask calls on each device
            // happen on the new thread.
            procCtrl.start();
        } catch (Exception e) {
            // Any exception in this block is only logged as a warning and not rethrown, so the
            // caller gets no failure signal. Tasks keep whatever state they had reached, for
            // example a ClassCastException from a non-Task element.
            String message = "Catch " + e.getClass() + " : " + e.getMessage();
            LoggerHolder.getLogger().warning(new LogMessage(message, "executeTask(ProcJobInfo,List)", CLASS_NAME));
        }
    }

    /**
     * Stop Task
     * @param inTask タスクリスト
     */
    protected void stopTask(List inTask) {
        // Each element is cast to Task, so the list must hold only Task objects.
        for (Iterator itr = inTask.iterator(); itr.hasNext();) {
            Task task = (Task) itr.next();
            task.notifyStopped();
        }
    }

    /**
     * 対応するProcessTypeを取得する.
     *
     * @param inTask タスクオブジェクト
     * @return プロセスタイプ
     */
    private String getProcessType(Task inTask) {
        // Used by the UtilProcessController inner class when it groups tasks by type.
        return inTask.getProcessType();
    }

    /**
     * タスク承認通知
     * @param inTaskList タスクIDのリスト
     * @throws JobControlException ジョブ制御時の例外
     */
    public void notifyApproval(List inTaskList) throws JobControlException {
        // 2 is UtilityProcess.EVENT_APPROVAL; a false result means no registered listener accepted
        // it.
        boolean result = broadcastEvent(inTaskList, 2);
        if (!result) {
            // The thrown object is the one held in JobControlException.APPROVAL_ERR, and setReason
            // puts this call's message on it just before the throw.
            JobControlException je = JobControlException.APPROVAL_ERR;
            String msg = "Failed notifyApproval notFound TaskID parameter" + inTaskList; 
            je.setReason(msg);
            LoggerHolder.getLogger().warning(new LogMessage(msg, "notifyApproval(List)", CLASS_NAME));
            throw je;
        }
    }

    /**
     * タスク拒否通知
     * @param inTaskList TaskIDのリスト
     * @throws JobControlException ジョブ制御時の例外
     */
    public void notifyRefuse(List inTaskList) throws JobControlException {
        // 3 is UtilityProcess.EVENT_REFUSE; failure is handled the same way as in
        // notifyApproval(List), using REFUSE_ERR.
        boolean result = broadcastEvent(inTaskList, 3);
        if (!result) {
            JobControlException je = JobControlException.REFUSE_ERR;
            String msg = "Failed notifyRefuse notFound TaskID parameter" + inTaskList; 
            je.setReason(msg);
            LoggerHolder.getLogger().warning(new LogMessage(msg, "notifyRefuse(List)", CLASS_NAME));
            throw je;
        }
    }

    /**
     * ProcJobと、そのProcess指定に基づく承認通知
     * @param inProcJobID プロセジョブID
     * @param inProcessID プロセスID
     * @throws JobControlException ジョブ制御時の例外
     */
    public void notifyApproval(String inProcJobID,
                               String inProcessID) throws JobControlException {
        // Same flow as the list form, but each listener gets the ProcJob ID and process ID through
        // its three-argument notify.
        boolean result = broadcastEvent(inProcJobID, inProcessID, 2);
        if (!result) {
            JobControlException je = JobControlException.APPROVAL_ERR;
            String msg = "Failed notifyApproval notFound ProcessJobID parameter" + inProcJobID + " or " +
                "ProcessID parameter" + inProcessID; 
            je.setReason(msg);
            LoggerHolder.getLogger().warning(new LogMessage(msg, "notifyApproval(String,String)", CLASS_NAME));
            throw je;
        }
    }

/**
     * ProcJobと、そのProcess指定に基づく拒否通知
     * @param inProcJobID プロセジョブID
     * @param inProcessID プロセスID
     * @throws JobControlException ジョブ制御時の例外
     */
    public void notifyRefuse(String inProcJobID,
                             String inProcessID) throws JobControlException {
        // Refusal counterpart of notifyApproval(String, String), using event 3 and REFUSE_ERR.
        boolean result = broadcastEvent(inProcJobID, inProcessID, 3);
        if (!result) {
            JobControlException je = JobControlException.REFUSE_ERR;
            String msg = "Failed notifyRefuse notFound ProcessJobID parameter" + inProcJobID + " or " +
                "ProcessID parameter" + inProcessID; 
            je.setReason(msg);
            LoggerHolder.getLogger().warning(new LogMessage(msg, "notifyRefuse(String,String)", CLASS_NAME));
            throw je;
        }
    }

/**
     * ProcJobと、そのProcess指定に基づく承認通知
     * @param inProcJobID ProcJobId
     * @throws JobControlException ジョブ制御時の例外
     */
    public void notifyApproval(String inProcJobID) throws JobControlException {
        // Only the ProcJob ID reaches each listener, through its two-argument notify.
        boolean result = broadcastEvent(inProcJobID, 2);
        if (!result) {
            JobControlException je = JobControlException.APPROVAL_ERR;
            String msg = "Failed notifyApproval notFound ProcessJobID parameter" + inProcJobID; 
            je.setReason(msg);
            LoggerHolder.getLogger().warning(new LogMessage(msg, "notifyApproval(String)", CLASS_NAME));
            throw je;
        }
    }

    /**
     * ProcJobと、そのProcess指定に基づく拒否通知
     * @param inProcJobID プロセジョブID
     * @throws JobControlException ジョブ制御時の例外
     */
    public void notifyRefuse(String inProcJobID) throws JobControlException {
        // Refusal counterpart of notifyApproval(String), using event 3 and REFUSE_ERR.
        boolean result = broadcastEvent(inProcJobID, 3);
        if (!result) {
            JobControlException je = JobControlException.REFUSE_ERR;
            String msg = "Failed notifyRefuse notFound ProcessJobID parameter" + inProcJobID;
            je.setReason(msg);
            LoggerHolder.getLogger().warning(new LogMessage(msg, "notifyRefuse(String)", CLASS_NAME));
            throw je;
        }
    }

    /**
     * リスナー受付
     * @param inListener UtilityProcess
     */
    public void addEventListener(UtilityProcess inListener) {
        // There is no duplicate check, so a process added twice gets each event twice. loadPlugin
        // adds nothing to this list, so a process must register here to receive approval and
        // refusal events.
        mListenerList.add(inListener);
    }

    /**
     * 動的に処理デバイスを追加、初期化
     */
    private void loadPlugin(File inRootDir, RecipeOpener inRecipeOpener) {

        EpPluginLoader loader = new EpPluginLoader();

        PluggedProcessMap plugs = null;
        try {
            // When this fails, plugs stays null and no plugin is entered in PluggedProcessMap.
            plugs = PluggedProcessMap.instance();
        } catch (PluggedProcessNotReadyException e) {
            LoggerHolder.getLogger().error(new LogMessage("Failed Get instance of PluggedProcessMap ",
                    "-" + "loadPlugin" + "(" +
                    inRootDir + " : " +
                    inRecipeOpener + ")",
                    CLASS_NAME));
        }

        try {
            String id = null;
            // addPluginPath returns a count, and zero means nothing was added: the "NotFound jar
            // File" error is logged and no process is loaded. getAbsolutePath needs a non-null
            // inRootDir.
            if (loader.addPluginPath(inRootDir.getAbsolutePath()) > 0) {
                // DEVICE_IF_NAME names UtilityProcess, and each returned element is cast to that
                // type below.
                Object[] ua = loader.createPluginInstance(DEVICE_IF_NAME);
                if (ua == null || ua.length == 0) {
                    LoggerHolder.getLogger().error(new LogMessage("Failed Load Pulgin but NotFound to Plugin Object File ",
                            "-" + "loadPlugin" + "(" + inRootDir + " : " + inRecipeOpener + ")",
                            CLASS_NAME));
                    // Returns with nothing loaded, leaving mProcessMap empty.
                    return;
                }
                for (int i = 0; i < ua.length; i++) {
                    UtilityProcess controller = (UtilityProcess)ua[i];
                    // initialize(this) runs before the process is put in the map, so during setup
                    // the process can already use the manager, for example getRootPath.
                    controller.initialize(this);
                    // If two plugins report the same type, the later one replaces the earlier in
                    // mProcessMap, and also in PluggedProcessMap when both are entered there.
                    mProcessMap.put(controller.getType(), controller);
                    //PluggedProcessMapにinsert
                    ProcIOGetter getter = controller.getProcIOGetter();
                    // A process with no ProcIOGetter, or loaded when PluggedProcessMap was
                    // unavailable, still takes tasks; it is only left out of PluggedProcessMap.
                    if (getter != null && plugs != null) {
                        PluggedProcessImpl impl = new PluggedProcessImpl(getter);
                        plugs.put(controller.getType(), impl);
                    }
                    id = controller.getType();
                    LoggerHolder.getLogger().verbose(new LogMessage("Success build Device.(ID:" + id + ")", "loadPlugin", CLASS_NAME));
                }
            } else {
                LoggerHolder.getLogger().error(new LogMessage("NotFound jar File ",
                        "-" + "loadPlugin" + "(" + inRootDir + " : " + inRecipeOpener + ")",
                        CLASS_NAME));
            }
        } catch (EpPluginPathNotFoundException e) {
            // Both caught exceptions are only logged. Processes put in mProcessMap before the
            // failure stay loaded, and initialize carries on.
            String msg = "Failed Load Pulgin but NotFound to Plugin Object File " + e.getClass() + ":" + e.getMessage();
            LoggerHolder.getLogger().error(new LogMessage(msg,
                    "-" + "loadPlugin" + "(" + inRootDir + ":" + inRecipeOpener + ")",
                    CLASS_NAME));
        } catch (IllegalArgumentException e) {
            String msg = "Failed Load Pulgin but " + e.getClass() + ":" + e.getMessage();
            LoggerHolder.getLogger().error(new LogMessage(msg,
                    "-" + "loadPlugin" + "(" + inRootDir + ":" + inRecipeOpener + ")",
                    CLASS_NAME));
        }
    }

    /**
     * イベント発行
     * @param inTaskList Task IDのリスト
     * @param inEvent イベント
     * @return イベントが発行された場合はtrue、失敗した場合はfalse
     */
    private boolean broadcastEvent(List inTaskList, int inEvent) {
        // Every listener is notified; the result is true when any listener accepted the event, and
        // with no listeners it is false.
        boolean result = false;
        UtilityProcess procObj = null;
        for (int i = 0; i < mListenerList.size(); i++) {
            procObj = (UtilityProcess)mListenerList.get(i);
            if (procObj.notify(inTaskList, inEvent)) {
                result = true;
            }
        }
        return result;
    }

    /**
     * イベント発行
     * @param inProcJobID プロセジョブID
     * @param inProcessID プロセスID
     * @param inEvent イベント
     * @return イベントが発行された場合はtrue、失敗した場合はfalse
     */
    private boolean broadcastEvent(String inProcJobID, String inProcessID, int inEvent) {
        // As above, any accepting listener makes the result true, and with no listeners the caller
        // sees a failure.
        boolean result = false;
        UtilityProcess procObj = null;
        for (int i = 0; i < mListenerList.size(); i++) {
            procObj = (UtilityProcess)mListenerList.get(i);
            if (procObj.notify(inProcJobID, inProcessID, inEvent)) {
                result = true;
            }
        }
        return result;
    }

    /**
     * イベント発行
     * @param inProcJobID プロセジョブID
     * @param inEvent イベント
     * @return イベントが発行された場合はtrue、失敗した場合はfalse
     */
    private boolean broadcastEvent(String inProcJobID, int inEvent) {
        // As above, any accepting listener makes the result true, and with no listeners the caller
        // sees a failure.
        boolean result = false;
        UtilityProcess procObj = null;
        for (int i = 0; i < mListenerList.size(); i++) {
            procObj = (UtilityProcess)mListenerList.get(i);
            if (procObj.notify(inProcJobID, inEvent)) {
                result = true;
            }
        }
        return result;
    }

    /**
     * ルートパスを取得する
     * @return ルートパス
     */
    public File getRootPath() {
        // Null until initialize has run.
        return mRootDir;
    }

    /**
     * @return resourceRootを戻します。
     */
    public File getResourceRoot() {
        return mResourceRoot;
    }

    /**
     * Process Job 完了通知。
     *
     * @param inProcJobId ProcJobID
     */
    public void notifyProcJobCompleted(String inProcJobId) {
        // 各処理デバイスにも伝搬させる
        Iterator itr = mProcessMap.values().iterator();
        // Sent to every loaded process in mProcessMap rather than to mListenerList, so processes
        // get these notices without calling addEventListener.
        while (itr.hasNext()) {
            ((UtilityProcess)itr.next()).notifyProcJobCompleted(inProcJobId);
        }
    }

    /**
     * Process Job 削除通知。
     *
     * @param inProcJobId ProcJobID
     */
    public void notifyProcJobDeleted(String inProcJobId) {
        // 各処理デバイスにも伝搬させる
        Iterator itr = mProcessMap.values().iterator();
        // Same fan-out to every process in mProcessMap as notifyProcJobCompleted.
        while (itr.hasNext()) {
            ((UtilityProcess)itr.next()).notifyProcJobDeleted(inProcJobId);
        }
    }

    /**
     * Process Job 異常終了通知。
     *
     * @param inProcJobId ProcJobID
     */
    public void notifyProcJobAborted(String inProcJobId) {
        // 各処理デバイスにも伝搬させる
        Iterator itr = mProcessMap.values().iterator();
        // Same fan-out to every process in mProcessMap as notifyProcJobCompleted.
        while (itr.hasNext()) {
            ((UtilityProcess)itr.next()).notifyProcJobAborted(inProcJobId);
        }
    }

    /**
     * Utility Processをプロセスタイプ別の動作ごとに実行させるクラス。
     */
    private class UtilProcessController extends Thread {
        /** このクラス名 */
        private static final String CLASS_NAME = "UtilProcessController";

        /** プロセスジョブ情報 */
        private ProcJobInfo mProcJobInfo;

        /** プロセス情報のマップ */
        private Map mTaskMap;

        /** Tasks whose process type has no loaded process */
        private List mUnknownTaskList = new ArrayList();

        /**
         * コンストラクタ
         * @param inProcJobInfo プロセスジョブ情報
         */
        private UtilProcessController(ProcJobInfo inProcJobInfo) {
            // One instance serves one executeTask(ProcJobInfo, List) call: it is built,
            // initialized with the list and started once.
            mProcJobInfo = inProcJobInfo;
            // Keyed by UtilityProcess object, with that process's task list as value; filled by
            // setTaskMap.
            mTaskMap = new HashMap();
        }

        /**
         * 処理実行
         */
        public void run() {
            executeTask();
        }

        /**
         * マップ生成
         * @param inTaskList タスクリスト
         * @return マップ
         */
        private Map createProcessMap(List inTaskList) {
            // Groups tasks by process type and keeps list order within each group: [A:X, B:Y, C:X]
            // gives {X=[A, C], Y=[B]}. The order between types follows HashMap iteration and is
            // not defined.
            Map procMap = new HashMap();
            int size = inTaskList.size();
            for (int i = 0; i < size; i++) {
                Task task = (Task)inTaskList.get(i);
                List pTypeTaskList = getTaskList(procMap, getProcessType(task));
                pTypeTaskList.add(task);
            }

            return procMap;
        }

        /**
         * プロセスタイプごとにTask情報をグルーピングする
         * @param inProcMap プロセスマップ
         */
        private void setTaskMap(Map inProcMap) {
            Iterator itr = inProcMap.keySet().iterator();
            while (itr.hasNext()) {
                String sProcType = (String)itr.next();
                // Reads the enclosing manager's mProcessMap, so the plugins loaded in initialize
                // decide which types are known.
                UtilityProcess procObj = (UtilityProcess)mProcessMap.get(sProcType);

                // Tasks of an unknown type are logged and left out of mTaskMap; they are told they
                // aborted when the thread runs.
                if (procObj != null) {
                    // 1. プロセスタイプの動作が含まれているリスト取り出し
                    List taskListByPType = (List)inProcMap.get(sProcType);
                    // 2. デバイスへの割り当て
                    setTaskAsignd(procObj, taskListByPType);
                    mTaskMap.put(procObj, taskListByPType);
                } else {
                    String message = "Received Unkonwn ProcessType: " + sProcType;
                    LoggerHolder.getLogger().error(new LogMessage(message, "executeTask(String,List)", CLASS_NAME));
                    mUnknownTaskList.addAll((List)inProcMap.get(sProcType));
                }
            }
        }

        /**
         * タスクリストをデバイスコントローラに割り当てる
         * @param inDevCtrl デバイスコントローラ
         * @param inTaskList タスクリスト
         */
        private void setTaskAsignd(UtilityProcess inDevCtrl, List inTaskList) {
            int size = inTaskList.size();
            for (int i = 0; i < size; i++) {
                Task task = (Task)inTaskList.get(i);
                // Every task in a known group gets its device controller here, before the manager
                // calls setAssigning on it.
                task.setDeviceController(inDevCtrl);
            }
        }

        /**
         * プロセスタイプ毎にタスクを実行させる
         */
        private void executeTask() {
            // Unknown-type tasks are aborted before any known group is handed to its device.
            for (int i = 0; i < mUnknownTaskList.size(); i++) {
                ((Task)mUnknownTaskList.get(i)).notifyAborted();
            }
            // プロセスタイプ毎にタスクリスト取得
            Iterator itr = mTaskMap.keySet().iterator();
            while (itr.hasNext()) {
                UtilityProcess device = (UtilityProcess)itr.next();
                // Each device receives its whole group in one call; with the default
                // UtilityProcess.executeTask each task then runs on its own thread.
                List taskList = (List)mTaskMap.get(device);

                // 各プロセスタイプ毎にタスクリスト渡し、ProcessJob情報渡し。
                device.executeTask(mProcJobInfo, taskList);
            }
        }

        /**
         * タスクリスト
         * @param inProcMap プロセスマップ
         * @param inProcType プロセスタイプ
         * @return タスクリスト
         */
        private List getTaskList(Map inProcMap, String inProcType) {
            // Get-or-create: the first task of a type creates and stores its list, and later tasks
            // of that type append to the same list.
            List list = (List)inProcMap.get(inProcType);
            if (list == null) {
                list = new ArrayList();
                inProcMap.put(inProcType, list);
            }
            return list;
        }

        /**
         * 初期化
         * @param inTaskList タスクリスト
         */
        private void initialize(List inTaskList) {
            // Must run before start, because run reads mTaskMap and mUnknownTaskList, which are
            // filled only here.
            setTaskMap(createProcessMap(inTaskList));
        }
    }

}
