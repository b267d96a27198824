/*
 * Tracks one processing flow: the input/output connection relations registered on it, the tasks
 * created for its input resources, and a flow status derived from those tasks. Relations are added
 * through addIORelationalData. createTask walks the task-enabled relations, asks the resource pool
 * connecter for each relation's resources, and builds one base task per resource that has none
 * yet, announcing each through the ProcJob adapter. Task updates arrive through notifyUpdateTask,
 * which forwards them, handles completion and cancellation, and recomputes the flow status via
 * getProcStatus and updateStatus. setProcJobAdapter must run before any method that touches the
 * adapter or the connecter. The PDF merge methods work with an MPPO manager keyed by the ProcJob
 * ID plus the process ID.
 */
package jp.co.pelvalix.egleg.cfw.chef;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.capi.procjob.ProcessStatus;
import jp.co.pelvalix.egleg.stuff.mppo.MPPOMngr;
import jp.co.pelvalix.egleg.tfa.mppo.MPPOMngrHolder;
import jp.co.pelvalix.swc.net.http.util.Node;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * 処理フローの管理と、タスクの管理を実現するクラスです。<br>
 * 処理フロー単位の管理を行うために処理フローに登録（追加）された接続情報や<br>
 * タスクの状態を管理します。
 * 
 */
public class Process implements ProcessAccessor, ProcessStatus {

    /** クラス名 */
    public final static String CLASS_NAME = "Process";

    /** 処理経路の種類 - 解釈 */
    public final static String CATEGORY_INTERPRETING = "Interpreting";
    /** 処理経路の種類 - 後処理 */
    public final static String CATEGORY_POSTPROCESS = "PostProcess";

    /**
     * 処理フローの識別子
     */
    private String mProcessID;

    /**
     * 処理フローの種別 値<br>
     * ProcessType
     */
    private String mProcessType;

    /**
     * 処理フローの下位カテゴリ（サブタイプ） 値<br>
     * ProcessSubType
     */
    private String mProcessSubType;

    /** タイプ拡張用の識別情報 */
    private String mProcessTypeExtension;

    /**
     * 通常の処理パターン
     */
    public final static int PROC_PATTERN_NORMAL = 0;

    /**
     * 内部処理を行う処理パターン
     */
    public final static int PROC_PATTERN_INNER = 1;

    /**
     * タスクの管理を行うクラス
     */
    private TaskManager mTaskManager = new TaskManager();

    /**
     * 現在の状態を表す値<br>
     * ProcessStatus
     */
    private String mNowProcStatus = "Ready";

    /**
     * 処理フローからロケータに対してアクセスするためのアクセスオブジェクト
     */
    private ProcJobAdapter mProcJobAdapter;

    /**
     * リソースプールとの接続を管理するクラス
     */
    private ResourcePoolConnecter mConnecter;

    /**
     * インプットアウトプットリソースの関係を保持するクラス
     */
    private IORelationalManager mIORelationalManager = new IORelationalManager();

    /**
     * このプロセスに設定されている処理パターン（PROC_PATTERN_NORMALかPROC_PATTERN_INNERのどちらか）<br>
     */
    private int mProcPattern = PROC_PATTERN_NORMAL;

    /** 処理の種類 */
    private String mCategoryName;
    /** このプロセスが所属するジョブ名 */
    private String mJobName;

    /** 優先順序キープフラグ */
    private boolean mPreferentialOrderFlag;
    /** 参照レイアウト拒否フラグ */
    private boolean mRefusedRefLayout;
    /**
     * Copied onto every task built here: in createTask2, both recoveryTask overloads' callers,
     * createTask, buildRecycledTask and buildAppendTask.
     */
    private String mDeviceName;

    /**
     * When false, the PDF merge branches in notifyUpdateTask, cancelMergeProcess, isCancelMerge
     * and restartMergeProcess do nothing; isPdfMergeProcess and isMergeProcess both return this
     * value.
     */
    private boolean isPdfMergeProcess = false;

    /** 処理フローのステータス拡張 */
    private String mStatusExtension = null;

    /**
     * 処理フローのコンストラクタ
     * 
     * @param pid プロセスID
     * @param type 処理フローの種別 ProcessType
     * @param subtype 処理フローの種別 ProcessSubType
     * @param jobName ジョブ名
     */
    public Process(String pid, String type, String subtype, String jobName) {
        // The type extension stays null with this constructor; toXML writes a null extension as an
        // empty attribute.
        mProcessID = pid;
        mProcessType = type;
        mProcessSubType = subtype;
        mJobName = jobName;
    }

    /**
     * @param pid プロセスID
     * @param type 処理フローの種別 ProcessType
     * @param subtype 処理フローの種別 ProcessSubType
     * @param typeextension タイプ拡張用の識別情報
     * @param jobName ジョブ名
     */
    public Process(String pid, String type, String subtype, String typeextension, String jobName) {
        mProcessID = pid;
        mProcessType = type;
        mProcessSubType = subtype;
        mProcessTypeExtension = typeextension;
        mJobName = jobName;
    }

    public String getJobName() {
        return mJobName;
    }

    /**
     * ProcJobアダプタを設定します。
     * 
     * @param adapter プロセスジョブアダプタ
     */
    protected void setProcJobAdapter(ProcJobAdapter adapter) {
        mProcJobAdapter = adapter;
        // The connecter is read from the adapter at this point, so the adapter must be non-null.
        // Every resource lookup in this class goes through mConnecter, so those methods fail until
        // this setter has run.
        mConnecter = mProcJobAdapter.getResourcePoolConnecter();
    }

    // =============================================
    // それぞれのゲッター

    /*
     * (非 Javadoc)
     * @see jp.co.pelvalix.egleg.cfw.chef.ProcessAccessor#getProcessID()
     */
    public final String getProcessID() {
        return mProcessID;
    }

    /*
     * (非 Javadoc)
     * @see jp.co.pelvalix.egleg.cfw.chef.ProcessAccessor#getProcessType()
     */
    public final String getProcessType() {
        return mProcessType;
    }

    /*
     * (非 Javadoc)
     * @see jp.co.pelvalix.egleg.cfw.chef.ProcessAccessor#getProcessSubType()
     */
    public final String getProcessSubType() {
        return mProcessSubType;
    }

    /*
     * (非 Javadoc)
     * @see jp.co.pelvalix.egleg.cfw.chef.ProcessAccessor#getProcessTypeExtension()
     */
    public final String getProcessTypeExtension() {
        return mProcessTypeExtension;
    }

    /**
     * 処理パターンを格納します。
     * 
     * @param procpattern
     */
    public void setProcPattern(int procpattern) {
        // The value is stored as given; nothing checks it against PROC_PATTERN_NORMAL or
        // PROC_PATTERN_INNER.
        mProcPattern = procpattern;
    }

    /**
     * 処理パターンを取得します。
     * 
     * @return 処理パターン
     */
    protected int getProcPattern() {
        return mProcPattern;
    }

    // ==========================================
    // 固定項目へのアクセス

    /**
     * 準備完了の状態であるか取得します。
     * 
     * @return true : 準備完了の状態、false : それ以外の状態
     */
    protected final boolean isReady() {
        // Compares by reference, so it matches only when the field holds the same String object as
        // the literal. The initial value and the values from getProcStatus are string literals,
        // which the language interns, so they compare equal here. The five checks below follow the
        // same rule.
        return mNowProcStatus == "Ready";
    }

    /**
     * 実行中であるか取得します。
     * 
     * @return 実行中、false : それ以外の状態
     */
    protected final boolean isInProgress() {
        return mNowProcStatus == "InProgress";
    }

    /**
     * 完了であるか取得します。
     * 
     * @return 完了、false : それ以外の状態
     */
    protected final boolean isCompleted() {
        return mNowProcStatus == "Completed";
    }

    /**
     * 廃棄であるか取得します。
     * 
     * @return 廃棄、false : それ以外の状態
     */
    protected final boolean isAborted() {
        return mNowProcStatus == "Aborted";
    }

    /**
     * 一時停止中であるか取得します。
     * 
     * @return 一時停止中、false : それ以外の状態
     */
    protected final boolean isInHolding() {
        return mNowProcStatus == "InHolding";
    }

    /**
     * 削除中であるか取得します。
     * 
     * @return 削除中、false : それ以外の状態
     */
    protected final boolean isInDeleting() {
        return mNowProcStatus == "InDeleting";
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public void setDeviceName(String value) {
        mDeviceName = value;
    }

    public boolean isPdfMergeProcess() {
        return isPdfMergeProcess;
    }

    public void setUsePdfMergeProcess(boolean isPdfMergeProcess) {
        this.isPdfMergeProcess = isPdfMergeProcess;
    }

    /**
     * @return mStatusExtension
     */
    public String getStatusExtension() {
        return mStatusExtension;
    }

    /**
     * @param mStatusExtension セットする mStatusExtension
     */
    public void setStatusExtension(String mStatusExtension) {
        this.mStatusExtension = mStatusExtension;
    }

    /**
     * 現在保持している、「準備完了」状態のタスクリストを取得します。
     * 
     * @return 「準備完了」状態のタスクリスト
     */
    protected List getReadyTaskList() {
        // Arrays.asList returns a fixed-size view of the array, so callers cannot add to or remove
        // from the returned list.
        return Arrays.asList(mTaskManager.getSubjectTaskAll("Ready"));
    }

    /**
     * 処理フロー内でのコネクトの関係( {@link jp.co.pelvalix.egleg.cfw.chef.Process.IORelationalData} )
     * を追加します。
     * 
     * @param ci
     * @param outciList
     */
    public void addIORelationalData(ConnectInfo ci, List outciList) {
        // A relation always starts with an empty output list. A null outciList keeps that list,
        // and a non-null one replaces it by reference.
        IORelationalData ioData = new IORelationalData(ci);
        if (outciList != null) {
            ioData.setOutputConnectInfoList(outciList);
        }
        // The add holds the manager's monitor, which is the same lock that its synchronized toXML
        // uses.
        synchronized (mIORelationalManager) {
            mIORelationalManager.addIORelationalData(ioData);
        }
    }

    /**
     * 処理フローがアクセス可能なリソースIDか判定します。
     * 
     * @param resid 処理フローのインプットリソースID
     * @return true : 処理可能、false : 処理不能
     */
    protected boolean needResourceID(String resid) {
        // Scans every relation, whether or not it is task-enabled, and returns true at the first
        // connect info that accepts the ID. With no relations the result is false.
        Iterator ite = mIORelationalManager.getIORelationalDataList().iterator();
        while (ite.hasNext()) {
            IORelationalData ioData = (IORelationalData)ite.next();
            if (ioData.mConnectInfo.needResourceID(resid)) {
                return true;
            }
        }

        return false;
    }

    /**
     * そろった入力条件を確認します。
     * 
     * @return true : 要求をそろった入力条件をみたしている、false : それ以外の状態
     */
    protected boolean validPreparativeResources() {
        // Only relations that are not task-enabled (the shared sub inputs) are checked. Each must
        // have all of its resources available, except that a relation with zero resources is
        // ignored. For example, 2 available out of 3 gives false, and 0 out of 0 is skipped. With
        // no such relations the result is true.
        IORelationalData[] iolists = (IORelationalData[])mIORelationalManager
                .getIORelationalDataList(false)
                .toArray(new IORelationalData[0]);
        for (int iocnt = 0; iocnt < iolists.length; iocnt++) {
            ConnectInfo ci = iolists[iocnt].getConnectInfo();
            int cnect = mConnecter.getAvailableResourceSize(ci, this);
            int tnect = mConnecter.getResourceList(ci).size();
            if (cnect != tnect) {
                if (tnect != 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Flattens the available relational resource trees of every relation that is not task-enabled
     * into one list, with each key followed by its descendants.
     */
    protected List getIndirectInputRelationalResources() {
        List retList = new ArrayList();
        IORelationalData[] iolists = (IORelationalData[])mIORelationalManager
                .getIORelationalDataList(false)
                .toArray(new IORelationalData[0]);
        for (int iocnt = 0; iocnt < iolists.length; iocnt++) {
            ConnectInfo ci = iolists[iocnt].getConnectInfo();
            Map relResMap = mConnecter.getAvailableRelationalResources(ci, this);
            retList.addAll(this.collectRelationalResourceList(relResMap));
        }

        return retList;
    }

    protected Map getInputRelationalResources(ConnectInfo ci) {
        return mConnecter.getAvailableRelationalResources(ci, this);
    }

    /**
     * Each map key is a Resource and each value is expected to be a nested map of the same shape.
     * The walk is depth-first in the map's iteration order, so {A:{B:{}}, C:{}} yields A, B, C. A
     * value that is not a Map only prints the ClassCastException, and its key stays in the list.
     */
    protected List collectRelationalResourceList(Map rtnmap) {
        List retList = new ArrayList();
        Map.Entry[] entries = (Map.Entry[])rtnmap.entrySet().toArray(new Map.Entry[0]);
        for (int entcnt = 0; entcnt < entries.length; entcnt++) {
            retList.add((Resource)entries[entcnt].getKey());
            try {
                Map chmap = (Map)entries[entcnt].getValue();
                retList.addAll(this.collectRelationalResourceList(chmap));
            } catch (final ClassCastException ex) {
                ex.printStackTrace();
            }

        }
        return retList;
    }

    /**
     * Gathers every production resource of the relations that are not task-enabled. createTask2
     * computes this list once and appends it to each new task's unit input list.
     */
    protected List getSubRelationalResourceList() {
        final List retList = new ArrayList();
        final List riolists = mIORelationalManager.getIORelationalDataList(false);
        Iterator ite1 = riolists.iterator();
        while (ite1.hasNext()) {
            IORelationalData ioData = (IORelationalData)ite1.next();
            ProductionResource pres = mConnecter.getProductionResource(ioData.getConnectInfo(),
                                                                       this);
            retList.addAll(pres.getResourceAll());
        }
        return retList;
    }

    /**
     * タスクを作成し、リソースプールに追加します。 <br>
     * 入力リソースの内、既にタスクが登録済の場合を除く全てのリソースに対してタスクを作成します。 既にタスクが存在する場合は、生成しない仕様です。
     * 
     * @return true : タスクを作成した、false : 作成しなかった
     */
    protected boolean createTask2() {
        // The flags start false and become true only when at least one new task is both registered
        // in the task manager and announced to the adapter.
        boolean rtn = false;
        // タスク作成可能な条件かチェック
        if (!isReady() && !isInProgress()) {
            return rtn;
        }
        // No task is created until every shared sub input is fully available, so a later call must
        // retry once the remaining sub resources arrive.
        if (!this.validPreparativeResources()) {
            return rtn;
        }
        // 全タスクに共通で付与する副入力リソース
        List rrlist = this.getSubRelationalResourceList();
        // Only task-enabled relations yield tasks, one for each resource that their production
        // resource returns.
        List inList = mIORelationalManager.getIORelationalDataList(true);
        Iterator ite = inList.iterator();
        while (ite.hasNext()) {
            IORelationalData ioData = (IORelationalData)ite.next();
            ConnectInfo ci = ioData.getConnectInfo();
            try {
                ProductionResource pres = mConnecter.getProductionResource(ci, this);
                Resource[] resources = pres.getResource();
                // A null resource array means this relation has nothing to process yet, so the
                // loop moves on to the next relation.
                if (resources == null) {
                    continue;
                }
                for (int i = 0; i < resources.length; i++) {
                    Resource res = resources[i];
                    // The check is keyed by the resource ID, which makes repeated calls add tasks
                    // only for newly arrived resources. For example, 2 resources on the first call
                    // and 3 on the second give 2 tasks and then 1.
                    if (mTaskManager.existsBaseTask(res.getResourceID())) {
                        // 該当リソースに対して既にタスクが存在する為、生成しない
                        continue;
                    }
                    // buildTask always returns a plain Task for the "NormalTask" type, so no null
                    // check is needed here.
                    Task task = buildTask(createTaskID(), "NormalTask");
                    task.setDeviceName(mDeviceName);
                    task.setProcessAccessor(this);
                    task.setKeyResourceID(mConnecter.toSimpleResourceID(res));
                    task.setProcessUsage(ci.getProcessUsage());
                    task.setDocumentResourceIDList(mConnecter.toSimpleResourceIDList(
                        pres.getDocumentResourceList(res)));
                    // The unit input list holds the key resource's own inputs followed by the
                    // shared sub resources gathered above.
                    List iresList = pres.getResourceAll(res);
                    iresList.addAll(rrlist);
                    task.setUnitInputResourceIDList(mConnecter.toSimpleResourceIDList(iresList));
                    try {
                        // 先にタスク構造を保持
                        if (mTaskManager.addBaseTask(task)) {
                            mProcJobAdapter.notifyTaskCreated(task);
                            rtn = true;
                            task.beAssignable();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // タスク生成の通知に失敗した場合
                        StringBuffer errlog = new StringBuffer();
                        errlog.append("Although the task was generated, " +
                                      "since the notice went wrong, " + "it was not registered.");
                        errlog.append("\n");
                        errlog.append(e.toString());
                        LoggerHolder.getLogger()
                                .error(new LogMessage(errlog.toString(),
                                                      "createTask()",
                                                      CLASS_NAME));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return rtn;
    }

    /**
     * タスクを生成し、リソースプールに追加します。<br>
     * 入力リソースの内、既にタスクが登録済の場合を除く全てのリソースに対してタスクを生成します。 既にタスクが存在する場合は、生成しない仕様です。
     * 
     * @return true : タスクを作成した、false : 作成しなかった
     */
    protected boolean createTask() {
        // Delegates unchanged to createTask2, so its preconditions and return value apply here.
        return createTask2();
    }

    /**
     * リストに基づき、タスクの復旧を行います。<br>
     * このメソッドはフェイルオーバー時に呼び出されます。
     * 
     * @param list タスクリスト
     */
    protected void recoveryTask(List list) {
        // A null list does nothing. Elements that are not TaskComposition are logged and skipped,
        // Canceled compositions are dropped, and unknown task types come back null and are
        // skipped.
        if (list != null) {
            List<Task> taskList = new ArrayList<Task>();
            Iterator ite = list.iterator();

            while (ite.hasNext()) {
                try {
                    TaskComposition tcom = (TaskComposition)ite.next();

                    /**
                     * キャンセルは登録しない
                     */
                    if (tcom.getTaskStatus().equals("Canceled")) {
                        continue;
                    }

                    Task task = recoveryTask(tcom);
                    if (task != null) {
                        // 復旧により状態が変わった場合は状態を通知する
                        if (!task.getTaskStatus().equals(tcom.getTaskStatus())) {
                            try {
                                mProcJobAdapter.notifyTaskStatus(task);
                            } catch (Exception e) {
                                LoggerHolder.getLogger()
                                        .warning(new LogMessage("failed: " + e,
                                                                "recoveryTask(List)",
                                                                CLASS_NAME));
                            }
                        }

                        taskList.add(task);

                        // The task is made assignable here, before storeTaskManager files it.
                        task.beAssignable();
                    }
                } catch (final ClassCastException ce) {
                    LoggerHolder.getLogger().error(new LogMessage("failed: " + ce,
                                                                  "recoveryTask(List)",
                                                                  CLASS_NAME));
                }
            }

            // All recovered tasks are filed in one batch, so that a RecycledTask can find its
            // original task in the same array.
            storeTaskManager(taskList.toArray(new Task[0]));

        }
    }

    /**
     * 各種タスクを保持します。
     * 
     * @param tasks
     */
    protected void storeTaskManager(Task[] tasks) {

        // Each task is filed by its runtime type. AppendTask goes to the append set, RecycledTask
        // is paired with its original, and anything else is added as a base task.
        for (int i = 0; i < tasks.length; i++) {
            if (tasks[i] instanceof AppendTask) {
                AppendTask appTask = (AppendTask)tasks[i];
                mTaskManager.addAppendTask(appTask);
            } else if (tasks[i] instanceof RecycledTask) {
                // RecycledTaskの場合は元タスクと対応付ける
                String orgID = tasks[i].getOrgTaskID();
                // The original is searched for by task ID within the same array. For example, [T1,
                // R2 with org T1] leads to putRecycledTask(T1, R2). A recycled task with a null or
                // empty original ID, or with no matching original, is not filed anywhere.
                if (orgID != null && orgID.length() > 0) {
                    for (int j = 0; j < tasks.length; j++) {
                        if (tasks[j].getTaskID().equals(orgID)) {
                            RecycledTask recyTask = (RecycledTask)tasks[i];
                            mTaskManager.putRecycledTask(tasks[j], recyTask);
                            break;
                        }
                    }
                }
            } else {
                // タスクがBaseTask群に追加できない場合は削除する
                if (!mTaskManager.addBaseTask(tasks[i])) {
                    // A base task the manager refuses goes through removeTask, which also
                    // announces the removal to the adapter.
                    removeTask(tasks[i]);
                }
            }

        }
    }

    /**
     * タスクの復旧を行います。<br>
     * このメソッドはフェイルオーバー時に呼び出されます。
     * 
     * @param tcom タスクの構成
     * @return タスク
     */
    protected Task recoveryTask(TaskComposition tcom) {
        // buildTask returns null for an unknown or null task type, and such a task is not
        // recovered.
        Task task = buildTask(tcom.getTaskID(), tcom.getTaskType());
        if (task == null) {
            LoggerHolder.getLogger().warning(new LogMessage("unknown task type: " +
                                                            tcom.getTaskType(),
                                                            "recoveryTask(TaskComposition)",
                                                            CLASS_NAME));
            return null;
        }
        // Every field is restored from the stored composition, except the status, which is first
        // mapped through recoveryTaskStatus.
        task.setDeviceName(mDeviceName);
        task.setKeyResourceID(tcom.getTaskResource());
        task.setDocumentResourceIDList(tcom.getDocumentResourceList());
        task.setUnitInputResourceIDList(tcom.getInputResourceList());
        task.setUnitOutResourceIDList(tcom.getOutputResourceList());
        task.setProcessAccessor(this);
        task.setProcessUsage(tcom.getProcUsage());
        task.setComment(tcom.getComment());
        task.setStatus(recoveryTaskStatus(tcom.getTaskStatus()));
        // ステータス拡張を設定
        task.setStatusExtension(tcom.getTaskStatusExtension());

        task.setOrgTaskID(tcom.getOriginalTaskID());
        task.setReplaceResourcePath(tcom.getReplaceResourcePath());

        task.setCoveredOrderFilter(tcom.getCoveredOrderFilter());

        return task;
    }

    /**
     * 復旧するタスクの状態を取得します。
     * 
     * @param status 状態文字列
     * @return 復旧後の状態
     */
    protected String recoveryTaskStatus(String status) {
        // Completed, Aborted and Stopped are kept as they are, and InHolding or Held both become
        // Held. Any other value, including InProgress, Ready and null, becomes Ready, so work that
        // was running at failover is queued again.
        if (status != null) {
            if (status.equals("Completed")) {
                return "Completed";
            } else if (status.equals("Aborted")) {
                return "Aborted";
            } else if ((status.equals("InHolding")) ||
                    (status.equals("Held"))) {
                return "Held";
            } else if (status.equals("Stopped")) {
                return "Stopped";
            }
        }

        return "Ready";
    }

    /**
     * タイプを示す値からタスクを構築します。
     * 
     * @param taskID タスクID
     * @param taskType タスクタイプ
     * @return タスク
     */
    private Task buildTask(String taskID, String taskType) {
        // A null type returns null before any comparison. The reference check is only a shortcut,
        // and equals still matches a type string that is equal but built elsewhere. Any
        // unrecognised type also returns null.
        if (taskType == null) {
            return null;
        }

        if (("AppendTask" == taskType) || ("AppendTask".equals(taskType))) {
            return new AppendTask(taskID);
        } else if (("RecycledTask" == taskType) || ("RecycledTask".equals(taskType))) {
            return new RecycledTask(taskID);
        } else if (("NormalTask" == taskType) || ("NormalTask".equals(taskType))) {
            return new Task(taskID);
        }

        return null;
    }

    /**
     * 新たなタスクを生成します。 <br>
     * 以下の値を設定し、タスクを生成します。 <br>
     * ・デバイス名 プロセスアクセサ キーリソース 処理用途 ドキュメントリソース
     * 
     * @param taskID タスクID
     * @param ires キーリソース
     * @param ci コネクト情報
     * @return タスク
     */
    protected Task createTask(String taskID, Resource ires, ConnectInfo ci) {
        // Unlike createTask2, this version fetches the document list through the connecter by the
        // resource ID, sets no unit input list, and neither registers the task with the task
        // manager nor announces it.
        Task task = buildTask(taskID, "NormalTask");
        task.setDeviceName(mDeviceName);
        task.setProcessAccessor(this);
        task.setKeyResourceID(mConnecter.toSimpleResourceID(ires));
        task.setProcessUsage(ci.getProcessUsage());
        List rlist = mConnecter.getDocumentRelationalResourceList(ires.getResourceID(), ci);
        task.setDocumentResourceIDList(mConnecter.toSimpleResourceIDList(rlist));

        return task;
    }

    /**
     * タスク完了の報告を行います。
     * 
     * @param task 対象のタスク
     */
    public void notifyCompleted(Task task) {
        try {
            // If the adapter rejects the completion, the task is set to Aborted and sent through
            // notifyUpdateTask. Because the task is no longer Completed, that path does not come
            // back to this method.
            mProcJobAdapter.notifyTaskCompleted(task);
        } catch (Exception e) {
            LoggerHolder.getLogger()
                    .error(new LogMessage("failed:" + e.toString(),
                                          "notifyCompleted(Task)",
                                          CLASS_NAME));

            // 完了処理時異常の場合は該当タスクを廃棄状態にする。
            task.setStatus("Aborted");
            notifyUpdateTask(task);

            return;
        }
        // The key resource's top resource ID is matched against each relation's connect resource
        // ID to find the relation that this task belongs to.
        String keyId = task.getKeyResource().getResourceID().getTopResourceID().getID();
        IORelationalData iodata = mIORelationalManager.getIORelationalData(keyId);
        // Only when every base, recycled and append task of that input relation is Completed are
        // the relation's output connect IDs passed to updateTopResStatus with true.
        if (iodata.isCompleted()) {
            List conidlist = iodata.getOutResIDList();
            mProcJobAdapter.updateTopResStatus(conidlist, true);
        }

        // 現在の状態をアップデート
        updateStatus();
    }

    /**
     * タスクが更新された場合に、外部からディスパッチされます。
     * 
     * @param task タスク
     */
    public void notifyUpdateTask(Task task) {
        LoggerHolder.getLogger()
                .verbose(new LogMessage(new StringBuffer("--- task update <")
                                                .append(task.getTaskID())
                                                .append("> <")
                                                .append(task.getTaskStatus())
                                                .append(">")
                                                .toString(),
                                        "notifyUpdateTask(Task)",
                                        CLASS_NAME));

        // Updates for a task that is still being assigned are not forwarded. Only the status
        // recomputation at the end runs for them.
        if (!task.isAssigning()) {
            // notifyCompleted recomputes the flow status itself, so this branch returns early to
            // avoid doing that twice.
            if (task.isCompleted()) {
                notifyCompleted(task);
                return;
            } else if (task.isHeld() || task.isReady() || task.isStopped()) {
                // 後方関連情報をクリアする。
                mProcJobAdapter.clearBackwardInformation(task);
            }
            try {
                mProcJobAdapter.notifyTaskStatus(task);

                // PDF結合処理を利用している場合のみ、
                // 当該タスクが廃棄・キャンセル・停止の場合に結合取り消しのステータス拡張を設定する。
                // 廃棄の場合は処理フローも廃棄する。
                if (this.isPdfMergeProcess()) {
                    if (task.isAborted()) {
                        mStatusExtension = "IsCancelMerge";
                        // In a PDF merge flow, one aborted task marks the merge as cancelled and
                        // aborts the whole flow by its process ID.
                        mProcJobAdapter.abortProcess(getProcessID());
                        LoggerHolder.getLogger()
                                .warning(new LogMessage(new StringBuffer("--------------- Task Aborted --------------\n")
                                                                .append(task.toString())
                                                                .toString(),
                                                        "notifyUpdateTask(Task)",
                                                        CLASS_NAME));
                    } else if (task.isCanceled() || task.isStopped()) {
                        mStatusExtension = "IsCancelMerge";
                    }

                }
            } catch (final Exception e) {
                LoggerHolder.getLogger()
                        .error(new LogMessage("failed:" + e.toString(),
                                              "notifyUpdateTask(Task)",
                                              CLASS_NAME));
            }

            // Canceled tasks are removed only after their status has been forwarded, and
            // removeTask then announces the removal as well.
            if (task.isCanceled()) {
                removeTask(task);
            }

        }

        // An update for a task that is not being assigned and is still InProgress skips the
        // recomputation; every other update recomputes the flow status.
        if (task.isAssigning() || !task.isInProgress()) {
            // 現在の状態をアップデート
            updateStatus();
        }
    }

    /**
     * 現在の状態をアップデートします。
     * 
     * @return true : アップデート成功、false : アップデート失敗
     */
    protected boolean updateStatus() {

        // Element 0 is the internal status and element 1 is the value sent to the adapter. They
        // differ only when there are no tasks, which gives Ready internally and Waiting in the
        // notice.
        String[] procstts = this.getProcStatus();

        String[] processStatusExtension = getProcStatusExtension();

        try {
            // Uses the same reference comparison as isReady. An unchanged status returns false
            // without sending a notice, so a task-less flow that is already Ready does not send
            // Waiting again.
            if (mNowProcStatus == procstts[0]) {
                return false;
            }
            // 現在の状態をアップデート
            this.changeStatus(procstts[0]);
            // The internal status changes before the notice is sent. If the notice throws, the new
            // status is kept and false is returned.
            mProcJobAdapter.notifyProcStatus(mProcessID, procstts[1], processStatusExtension);
            return true;
        } catch (Exception e) {
            LoggerHolder.getLogger()
                    .error(new LogMessage("failed:" + e.toString(), "updateStatus()", CLASS_NAME));

        }
        return false;
    }

    /**
     * Collects each distinct non-null status extension in task order. For example, tasks carrying
     * A, null, A and B give [A, B]. With no tasks the result is an empty array.
     */
    private String[] getProcStatusExtension() {
        Task[] tasks = mTaskManager.getSubjectTaskAll();
        ArrayList<String> result = new ArrayList<String>();
        // タスクが持つステータス拡張を重複なく集める
        if (tasks != null && tasks.length > 0) {
            for (int i = 0; i < tasks.length; i++) {
                String taskReturnStatusExtension = tasks[i].getStatusExtension();
                if (taskReturnStatusExtension != null &&
                        !result.contains(tasks[i].getStatusExtension())) {
                    result.add(taskReturnStatusExtension);
                }

            }
        }
        String[] returnExtensionsStatus = new String[result.size()];
        for (int j = 0; j < returnExtensionsStatus.length; j++) {
            returnExtensionsStatus[j] = result.get(j);
        }

        return returnExtensionsStatus;
    }

    /**
     * Compares statuses by reference, the same way as isReady. An empty array returns false.
     */
    protected boolean existsTaskStatus(Task[] tasks, String status) {
        for (int i = 0; i < tasks.length; i++) {
            if (tasks[i].getTaskStatus() == status) {
                return true;
            }
        }
        return false;
    }

    /**
     * 保持しているタスクがそろって 同じ状態か否かを確認します。
     * 
     * @param status 新しい状態
     * @return true : 同じ状態である、false : それ以外の状態
     */
    protected boolean isSameTaskStatusAll(Task[] tasks, String status) {
        // An empty array returns true, because no task differs from the status.
        for (int i = 0; i < tasks.length; i++) {
            if (!tasks[i].getTaskStatus().equals(status)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 保持しているタスクの状態から処理フローの現在の状態を判定し、取得します。<br>
     * <br>
     * <b>InProgress / InHolding / InDeleting</b> 実行中か一時停止中のタスクがある場合<br>
     * <b>Completed</b> 全てのタスクが生成済で、準備完了・保留・停止のタスクがない場合<br>
     * <b>Aborted</b> 上記の条件で、廃棄のタスクがある場合<br>
     * <b>Ready</b> それ以外の場合<br>
     * 
     * @return String[] 現在の状態の値と通知用の状態の値<br>
     *         ProcessStatus
     */
    String[] getProcStatus() {
        // The internal and notified statuses come back as a pair, decided from the tasks that the
        // task manager reports.
        Task[] tasks = mTaskManager.getSubjectTaskAll();

        if (tasks != null && tasks.length > 0) {
            boolean existsReadyStatus = false;
            boolean existsAbortedStatus = false;
            for (int i = 0; i < tasks.length; i++) {
                Task task = tasks[i];
                // The first task found InProgress or InHolding decides the result, whatever the
                // later tasks are. A flow already InHolding or InDeleting keeps that status, and
                // otherwise the result is InProgress.
                if (task.isInProgress() || task.isInHolding()) {
                    if (this.isInHolding()) {
                        return new String[] {
                            "InHolding", "InHolding"
                        };
                    }
                    if (isInDeleting()) {
                        return new String[] {
                            "InDeleting", "InDeleting"
                        };
                    }
                    return new String[] {
                        "InProgress", "InProgress"
                    };
                }
                // Ready, Held and Stopped tasks count as pending, which keeps the flow from being
                // reported as Completed or Aborted.
                if (task.isReady() || task.isHeld() || task.isStopped()) {
                    existsReadyStatus = true;
                }
                if (task.isAborted()) {
                    existsAbortedStatus = true;
                }
            } // end for

            // A finished status needs no pending task, and the base task count must equal the
            // number of tasks the flow can generate. For example, 3 base tasks for 3 resources
            // with one Aborted give Aborted, while 2 base tasks for 3 resources give Ready. A
            // result of -1 from getGenerableTaskSize never matches the count.
            if ((existsReadyStatus == false) &&
                    (mTaskManager.getBaseTaskAll().size() == this.getGenerableTaskSize())) {
                if (existsAbortedStatus) {
                    return new String[] {
                        "Aborted", "Aborted"
                    };
                }
                return new String[] {
                    "Completed", "Completed"
                };
            }
            return new String[] {
                "Ready", "Ready"
            };
        } // end if (tasks != null)

        // タスクが無い場合は待機中
        return new String[] {
            "Ready", "Waiting"
        };
    }

    /**
     * 最大生成されるタスク数を取得します。
     * 
     * @return 最大生成されるタスク数
     */
    protected int getGenerableTaskSize() {
        // Adds up the resource counts of the task-enabled relations; for example, relations with 3
        // and 4 resources give 7. The result is -1 as soon as any relation's top resource is
        // unavailable. If an exception is thrown, the total reached so far is returned.
        int rtn = 0;
        try {
            List ioList = mIORelationalManager.getIORelationalDataList(true);
            for (int i = 0; i < ioList.size(); i++) {
                IORelationalData iodata = (IORelationalData)ioList.get(i);
                if (!mConnecter.isAvailableTopResource(iodata.mConnectInfo))
                    return -1;
                int size = mConnecter.getResourceList(iodata.mConnectInfo).size();
                rtn += size;
            }
        } catch (Exception e) {
        }

        return rtn;
    }

    /**
     * 処理フローの状態を直接変更します。
     * 
     * @param status 状態の値 ProcessStatus
     */
    protected final void changeStatus(String status) {
        // Any value is accepted as it is. The is* checks and updateStatus compare by reference, so
        // callers should pass the same literals.
        mNowProcStatus = status;
    }

    /**
     * 「準備完了」状態のタスクが存在しているか判断します。
     * 
     * @return true : 存在する、false : 存在しない
     */
    protected boolean hasReadyTask() {
        return mTaskManager.getSubjectTaskAll("Ready").length != 0;
    }

    /**
     * ユニークなタスクを取得します。
     * 
     * @return タスク
     */
    protected Task getTask(String tid) {
        return mTaskManager.getTask(tid);
    }

    protected List getTaskList() {
        return mTaskManager.getTaskAll();
    }

    /**
     * 保持しているタスクから抹消します。
     * 
     * @param task タスク
     */
    protected List removeTask(Task task) {
        // The manager returns the list of removed tasks, and the given task is appended if that
        // list lacks it, so the removal notice always names it. A null task returns an empty list
        // and sends no notice.
        List list = null;

        if (task != null) {
            list = mTaskManager.removeTask(task);

            if (!list.contains(task)) {
                list.add(task);
            }
            // 削除されたタスクを通知
            this.mProcJobAdapter.notifyRemovedTasks(list);
        } else {
            list = new ArrayList();
        }

        return list;
    }

    /**
     * タスクIDを生成します。
     * 
     * @return 生成されたタスクID
     */
    protected String createTaskID() {
        // Task IDs are issued by the adapter in the sequence of the owning ProcJob ID.
        String mid = mProcJobAdapter.getProcJobID();
        return mProcJobAdapter.getNextTaskID(mid);
    }

    /**
     * 再処理用のタスクを作成します。
     * 
     * @return タスク（再処理用のタスク）
     */
    protected Task buildRecycledTask(Task task) {
        // A new recycled task replaces any earlier one for the same original task. The replaced
        // task is announced as removed, but the new one is not announced here.
        RecycledTask rtask = new RecycledTask(createTaskID(), task);
        rtask.setDeviceName(mDeviceName);
        // 置き換えられた以前の再処理タスクは削除を通知する
        Task rlist = mTaskManager.putRecycledTask(task, rtask);
        if (rlist != null) {
            List nolist = new ArrayList();
            nolist.add(rlist);
            this.mProcJobAdapter.notifyRemovedTasks(nolist);
        }
        return rtask;
    }

    /**
     * 追加タスクを作成します。
     * 
     * @return タスク（新規のタスク）
     */
    protected Task buildAppendTask(Task task) {
        // The append task is registered in the task manager right away, and no announcement is
        // sent here.
        AppendTask atask = new AppendTask(createTaskID(), task);
        atask.setDeviceName(mDeviceName);
        mTaskManager.addAppendTask(atask);
        return atask;
    }

    public void setProcCategoryName(String name) {
        mCategoryName = name;
    }

    /**
     * 処理の種類を返します。
     * 
     * @return 処理の種類
     */
    public String getProcCategoryName() {
        return mCategoryName;
    }

    /**
     * 受け取ったオーダー番号を対象に含むタスクを取得します。
     * 
     * @param orderNo
     * @return タスクと対象オーダー番号の配列のマップ
     */
    public Map getHasOrderNoTask(int orderNo) {
        // Each task's covered orders are sorted in place, because binarySearch needs sorted input.
        // For example, [5, 2, 9] becomes [2, 5, 9], and orderNo 2 is found at index 0, so the task
        // is included with that sorted array.
        Map rtnMap = new HashMap();

        Task[] alltask = mTaskManager.getSubjectTaskAll();
        for (int taskCnt = 0; taskCnt < alltask.length; taskCnt++) {
            int[] orders = alltask[taskCnt].getFilteredCoveredOrders();
            Arrays.sort(orders);

            if (Arrays.binarySearch(orders, orderNo) >= 0) {
                rtnMap.put(alltask[taskCnt], orders);
            }
        }
        return rtnMap;
    }

    // ==========================================
    // XML出力システム

    /**
     * 処理フローの持つ情報をXML形式の文字列で返します。
     * 
     * @return XML形式の文字列
     */
    @Override
    public String toString() {
        return toXML().setParagraph("  ").toString();
    }

    /**
     * 処理フローの持つ情報をXMLのノードに格納します。
     * 
     * @return XMLのノード
     */
    public Node toXML() {
        // A null type extension is written as an empty attribute so the element always carries it.
        Node node = new Node(CLASS_NAME);
        node.addAttribute("id", mProcessID);
        node.addAttribute("type", mProcessType);
        node.addAttribute("subtype", mProcessSubType);
        node.addAttribute("typeextension", mProcessTypeExtension == null
                ? ""
                : mProcessTypeExtension);
        node.addAttribute("status", mNowProcStatus);
        node.addAttribute("RefusedRefLayout", String.valueOf(mRefusedRefLayout));
        node.addAttribute("PreferentialOrderKeeping", String.valueOf(mPreferentialOrderFlag));

        // インプットアウトプットコネクトの関係＋アウトプットの関係
        node.addNode(mIORelationalManager.toXML());
        // 最大作成タスク数
        node.addNode(new Node("GenerableTaskSize").addParameter(String.valueOf(getGenerableTaskSize())));

        try {
            // タスクマネージャ
            node.addNode(mTaskManager.toXML());

        } catch (final Exception ex) {
            // If the task manager cannot be serialised, its exception message is added as text
            // instead of failing the whole dump.
            node.addParameter(ex.getMessage());
        }

        return node;
    }

    /**
     * 指定したタスクに対応する再処理用のタスクを返します。
     * 
     * @param task
     * @return 再処理用のタスク
     */
    public Task getRecycledTask(Task task) {
        return mTaskManager.getRecycledTask(task);
    }

    /**
     * リソース通知を行います。
     * 
     * @param reslist
     */
    public void notifyResourceReport(List reslist) {
        mProcJobAdapter.notifyResourceReport(reslist);
    }

    public ResourcePoolConnecter getResourcePoolConnecter() {
        return mConnecter;
    }

    public ProcJobAccessor getProcJobAccessor() {
        return mProcJobAdapter;
    }

    /**
     * The input list also includes every child connect of each relation. The first connect whose
     * resource ID matches gives the usage, and an empty string is returned when none matches.
     */
    public String getLinkResourceProcessUsage(String connid, boolean isInput) {
        // インプットアウトプットリレーショナルマネージャーからコネクト情報のリストを取得
        List cidlist = null;
        if (isInput) {
            cidlist = mIORelationalManager.getInputConnectInfoList();
        } else {
            cidlist = mIORelationalManager.getOutputConnectInfoList();
        }
        String usage = "";

        for (int cnt = 0; cnt < cidlist.size(); cnt++) {
            ConnectInfo ci = (ConnectInfo)cidlist.get(cnt);
            if (ci.getConnectResourceID().equals(connid)) {
                usage = ci.getProcessUsage();
                break;
            }
        }

        return usage;
    }

    public List getInputResourceIDList() {

        return getConnectResourceIDList(mIORelationalManager.getInputConnectInfoList());
    }

    public List getOutputResourceIDList() {

        return getConnectResourceIDList(mIORelationalManager.getOutputConnectInfoList());
    }

    /**
     * Removes duplicate connect resource IDs while keeping the order in which they first appear.
     */
    private List getConnectResourceIDList(List cidlist) {
        List list = new ArrayList();
        Iterator ite = cidlist.iterator();
        while (ite.hasNext()) {
            ConnectInfo info = (ConnectInfo)ite.next();
            if (!list.contains(info.getConnectResourceID())) {
                list.add(info.getConnectResourceID());
            }

        }
        return list;
    }

    /**
     * 優先順序設定を行う
     * 
     * @param prefOrderFlag
     */
    public void setObservedPreferentialOrder(boolean prefOrderFlag) {
        this.mPreferentialOrderFlag = prefOrderFlag;
    }

    /**
     * 参照レイアウト拒否設定を行う
     * 
     * @param value
     */
    public void setRefusedReferenceLayout(boolean value) {
        this.mRefusedRefLayout = value;
    }

    /**
     * 参照レイアウト拒否設定を取得する
     * 
     * @return 参照レイアウト拒否フラグ
     */
    public boolean getRefusedReferenceLayout() {
        return this.mRefusedRefLayout;
    }

    /**
     * 優先順序設定を取得する
     * 
     * @return 優先順序キープフラグ
     */
    public boolean getObservedPreferentialOrder() {
        return this.mPreferentialOrderFlag;
    }

    /**
     * Returns true if any resource of any task-enabled relation has a top resource that equals the
     * given one. The break leaves only the inner loop, and later relations cannot reset the result
     * to false.
     */
    protected boolean isEnableTaskTopResource(Resource toptOrg) {
        boolean rtn = false;
        List list = mIORelationalManager.getIORelationalDataList(true);
        for (int i = 0; i < list.size(); i++) {
            IORelationalData iorData = (IORelationalData)list.get(i);
            iorData.getConnectInfo();
            List resList = mConnecter.getResourceList(iorData.getConnectInfo());
            for (int rcnt = 0; rcnt < resList.size(); rcnt++) {
                if (((Resource)resList.get(rcnt)).getTopResource().equals(toptOrg)) {
                    rtn = true;
                    break;
                }
            }
        }
        return rtn;
    }

    /**
     * 実行中のタスク数を取得します。
     */
    protected int getExecutingTaskCount() {

        return mTaskManager.getSubjectTaskAll("InProgress").length;
    }

    /**
     * 準備完了のタスク数を取得します。
     */
    protected int getReadyTaskCount() {
        return mTaskManager.getSubjectTaskAll("Ready").length;
    }

    /**
     * 全てのタスクをReadyに戻す
     * 
     * @param reslist タスクチケット情報のリスト
     */
    public void setReadyAllTasks(List<TaskTicketInfo> reslist) {

        // The storage resets the tasks first, and the flow status is then recomputed from the new
        // task states.
        getProcJobAccessor().getProcJobStorage().setReadyAllTasks(reslist);

        updateStatus();
    }

    /**
     * InProgress, InHolding and Held tasks are stopped through their own abort. Other unfinished
     * tasks are set to Aborted directly and reported, and finished tasks are left as they are. The
     * flow status is not recomputed here.
     */
    public void notifyAbortProcess() {
        Task[] tasks = mTaskManager.getSubjectTaskAll();
        if (tasks != null && tasks.length > 0) {
            for (int i = 0; i < tasks.length; i++) {
                if (tasks[i].isInProgress() || tasks[i].isInHolding() || tasks[i].isHeld()) {
                    // 通常の動作しているCHEFの廃棄処理を実行させる
                    tasks[i].abort();
                } else if (!tasks[i].isFinished()) {

                    tasks[i].setStatus("Aborted");
                    try {
                        mProcJobAdapter.notifyTaskStatus(tasks[i]);
                    } catch (Exception e) {
                        LoggerHolder.getLogger()
                                .error(new LogMessage("failed:" + e.toString(),
                                                      "notifyAbortProcess",
                                                      CLASS_NAME));
                    }
                }
            }
        }
    }

    /**
     * 保持しているタスク数を取得します。
     * 
     * @return タスク数
     */
    public int getSizeTaskList() {
        // This total is used as the expected task count when restartMergeProcess requests a new
        // MPPO manager.
        Task tsks[] = mTaskManager.getSubjectTaskAll();
        return tsks.length;
    }

    /**
     * PDF結合処理の場合、結合処理の取り消しを設定します。
     */
    public void cancelMergeProcess() {
        if (this.isPdfMergeProcess()) {
            // The key is the ProcJob ID and the process ID joined with no separator. If no manager
            // exists for it, nothing happens.
            String mppoKey = mProcJobAdapter.getProcJobID() + getProcessID();
            MPPOMngr mngr = MPPOMngrHolder.getInstance().getMPPOMngr(mppoKey);
            if (mngr != null) {
                mngr.setCancelMergeProcess();
            }
        }
    }

    /**
     * PDF結合処理が取り消されているかを返します。
     * 
     * @return true : 取り消されている、false : それ以外
     */
    public boolean isCancelMerge() {
        if (this.isPdfMergeProcess() && "IsCancelMerge".equalsIgnoreCase(mStatusExtension)) {
            return true;
        }
        return false;
    }

    /**
     * PDF結合処理を再開始します。 既存の結合処理を停止し、完了済みのタスクを設定して再開します。
     * 
     * @param task
     */
    public void restartMergeProcess(Task task) {
        // With a non-null task, the existing manager is stopped and removed, and waiters are woken
        // while its monitor is held. If any task is Completed, a new manager is requested with the
        // total task count and restarted with the completed task IDs. Any exception is logged only
        // at verbose level.
        if (this.isPdfMergeProcess()) {
            try {
                String pjobid = this.getProcJobAccessor().getProcJobID();
                String mppoKey = pjobid + getProcessID();
                if (task != null) {

                    MPPOMngr mngr = MPPOMngrHolder.getInstance().getMPPOMngr(mppoKey);
                    if (mngr != null) {
                        synchronized (mngr) {
                            mngr.stopMergeProcess();
                            MPPOMngrHolder.getInstance().removeMPPOMngr(mppoKey);
                            mngr.notifyAll();
                        }
                    }
                }
                Task[] compTasks = mTaskManager.getSubjectTaskAll("Completed");
                if (compTasks != null && compTasks.length > 0) {
                    // 展開済みのタスク情報を設定
                    int size = getSizeTaskList();
                    File outDir = getOutputDirectory(compTasks[0]);
                    MPPOMngr mngr = MPPOMngrHolder.getInstance().requestMPPOMngr(mppoKey, size);
                    synchronized (mngr) {
                        String[] completedTaskList = new String[compTasks.length];

                        for (int i = 0; i < compTasks.length; i++) {
                            completedTaskList[i] = compTasks[i].getTaskID();
                        }
                        mngr.restartMergeProcess(outDir,
                                                 completedTaskList);
                    }
                }
            } catch (final Exception del) {
                // エラーはキャッチし、ログのみ出力
                LoggerHolder.getLogger()
                        .verbose(new LogMessage("restart merge process is failed " +
                                                getProcJobAccessor().getProcJobID() +
                                                ":" +
                                                getProcessID(),
                                                "restartMergeProcess()",
                                                CLASS_NAME));
            }
        }
    }

    /**
     * 最初のタスクの結果チケットから出力ディレクトリを取得します。
     * 
     * @return 出力ディレクトリ、取得できない場合はnull
     */
    private File getOutputDirectory(Task aborted) {
        // The directory comes from the result ticket of the first task that the manager lists.
        // With no tasks, or no directory found, the result is null.
        Task[] alltasks = mTaskManager.getSubjectTaskAll();
        if (alltasks != null && alltasks.length > 0) {

            // 一番始めに登録されたタスクを取得
            Task rtntask = alltasks[0];
            File outDir = null;

            if (rtntask != null) {
                outDir = Task.getFirstOutputRunListDirectoryInProcJob(rtntask.getResultTicketFile());

                if (outDir != null) {

                    return outDir;
                }

            }
        }

        return null;
    }

    /**
     * PDF結合処理かどうかを返す。
     * 
     * @return true : PDF結合処理
     */
    public boolean isMergeProcess() {
        return isPdfMergeProcess;
    }

    // ========================================
    // インナークラス

    /**
     * このデータはインプットアウトプットの間のリレーショナルデータとして保持されます。<br>
     * このクラスのデータは<br>
     * ・インプットコネクトデータ アウトプットコネクトデータのリスト <br>
     * <br>
     * から構成されています。
     * 
     * 
     */
    class IORelationalData {

        /** インプットのコネクトデータ */
        final ConnectInfo mConnectInfo;

        /** アウトプットのコネクトデータ */
        private List mOutputConnectInfoList;

        /**
         * コンストラクタ
         * 
         * @param ci
         */
        private IORelationalData(ConnectInfo ci) {
            // The input connect info is final, so a relation's lookup key (its connect resource
            // ID) never changes.
            mConnectInfo = ci;
            mOutputConnectInfoList = new ArrayList();
        }

        /**
         * アウトプットのコネクトデータリストを格納します。
         * 
         * @param ociList
         */
        private void setOutputConnectInfoList(List ociList) {
            // Replaces the list by reference rather than copying its entries.
            mOutputConnectInfoList = ociList;
        }

        /**
         * アウトプットのコネクトデータリストを取得します。
         * 
         * @return アウトプットのコネクトデータリスト
         */
        private List getOutputConnectInfoList() {
            return mOutputConnectInfoList;
        }

        /**
         * Task-enabled relations produce tasks in createTask2. The others act as shared sub inputs
         * checked by validPreparativeResources.
         */
        private boolean isEnabledTask() {
            return mConnectInfo.isEnabledTask();
        }

        /**
         * Gives the connect resource IDs of the output connections in list order. notifyCompleted
         * passes them to updateTopResStatus.
         */
        private List getOutResIDList() {
            List list = new ArrayList();
            Iterator ite = this.mOutputConnectInfoList.iterator();
            while (ite.hasNext()) {
                ConnectInfo ci = (ConnectInfo)ite.next();
                list.add(ci.getConnectResourceID());
            }
            return list;
        }

        private ConnectInfo getConnectInfo() {
            return mConnectInfo;
        }

        private boolean isCompleted() {
            // An input whose top resource is unavailable is never complete, because more resources
            // may still arrive.
            if (!mConnecter.isAvailableTopResource(this.mConnectInfo)) {
                return false;
            }
            String cid = mConnectInfo.getConnectResourceID();
            List list = mTaskManager.getBaseTaskList(cid);
            // Each resource must have its base task. For example, 4 resources with 3 base tasks
            // give false.
            if (mConnecter.getResourceList(mConnectInfo).size() != list.size()) {
                return false;
            }

            Iterator ite = list.iterator();
            while (ite.hasNext()) {
                // 再処理用のタスクがある場合はその状態で判定する
                Task task = (Task)ite.next();
                // A recycled task stands in for its original, so an Aborted base task whose
                // recycled task is Completed still passes this check.
                Task recycleTask = mTaskManager.getRecycledTask(task);
                if (recycleTask != null) {
                    if (recycleTask.getTaskStatus() != "Completed") {
                        return false;
                    }
                } else {

                    if (task.getTaskStatus() != "Completed") {
                        return false;
                    }
                }

            }

            // Append tasks for the same connect follow the same rule, checked against their
            // recycled task first when they have one.
            List alist = mTaskManager.getAppendTaskList(cid);
            Iterator atask = alist.iterator();

            while (atask.hasNext()) {
                Task task = (Task)atask.next();
                Task recycleTask = mTaskManager.getRecycledTask(task);
                if (recycleTask != null) {
                    if (recycleTask.getTaskStatus() != "Completed") {
                        return false;
                    }
                } else {

                    if (task.getTaskStatus() != "Completed") {
                        return false;
                    }
                }

            }

            return true;
        }

        /**
         * Gives this relation's input connect first, followed by all of its descendants in
         * depth-first order. For example, A with children B (whose child is C) and D gives A, B,
         * C, D.
         */
        private List getInputConnectInfoList() {
            List l = new ArrayList();
            ConnectInfo ci = this.getConnectInfo();
            l.add(ci);
            l.addAll(getChildConnectInfoList(ci));

            return l;
        }

        private List getChildConnectInfoList(ConnectInfo ci) {
            List list = new ArrayList();

            List childcis = ci.getChildConnectInfoList();
            if (childcis != null) {
                for (int i = 0; i < childcis.size(); i++) {
                    ConnectInfo childci = (ConnectInfo)childcis.get(i);
                    list.add(childci);
                    List l = getChildConnectInfoList(childci);
                    list.addAll(l);
                }
            }

            return list;
        }

        /**
         * インプットアウトプットリレーショナルデータの持つ情報をXMLのノードに格納します。
         * 
         * @return XMLのノード
         */
        public synchronized Node toXML() {
            // The Output element is written only for task-enabled relations, matching
            // getOutputConnectInfoList.
            Node parentnode = new Node("InputOutputConnectInfo");

            Node inputnode = new Node("Input");
            parentnode.addNode(inputnode);
            inputnode.addNode(this.getConnectInfo().toXML());

            if (this.getConnectInfo().isEnabledTask()) {
                Node outputnode = new Node("Output");
                parentnode.addNode(outputnode);
                ConnectInfo[] ocilist = (ConnectInfo[])this.getOutputConnectInfoList()
                        .toArray(new ConnectInfo[0]);
                for (int i = 0; i < ocilist.length; i++) {
                    outputnode.addNode(ocilist[i].toXML());
                }
            }

            return parentnode;
        }
    }

    /**
     * 処理フローがまとめて管理しているインプットリソースとアウトプットリソース （インプットのコネクト、アウトプットコネクトのリスト）のリスト（
     * {@link jp.co.pelvalix.egleg.cfw.chef.Process.IORelationalData} ）を管理します。
     * 
     * 
     */
    class IORelationalManager {

        /** インプットアウトプットリレーショナルデータ（コネクトデータとアウトプットコネクトデータのリスト）のリスト */
        private List mIORelationalList = new ArrayList();

        /**
         * リレーショナルデータを格納します。
         * 
         * @param iod
         */
        private void addIORelationalData(IORelationalData iod) {
            // Relations are kept in insertion order, and adding the same relation twice keeps both
            // entries.
            mIORelationalList.add(iod);
        }

        /**
         * リレーショナルデータのリストを取得します。
         * 
         * @return リレーショナルデータのリスト
         */
        private List getIORelationalDataList() {
            // Returns the live list and not a copy, so callers walk the same entries that
            // addIORelationalData appends to.
            return mIORelationalList;
        }

        /**
         * Builds a new list holding only the relations whose task-enabled flag equals the
         * argument: true gives the task-producing inputs and false gives the sub inputs.
         */
        private List getIORelationalDataList(boolean isenabledTask) {
            List rtnList = new ArrayList();
            Iterator ite = mIORelationalList.iterator();
            while (ite.hasNext()) {
                IORelationalData iodata = (IORelationalData)ite.next();
                if (iodata.isEnabledTask() == isenabledTask) {
                    rtnList.add(iodata);
                }
            }
            return rtnList;
        }

        /**
         * リレーショナルデータを取得します。
         * 
         * @param rid
         * @return リレーショナルデータ、存在しない場合はnull
         */
        private IORelationalData getIORelationalData(String rid) {
            // The first relation whose input connect resource ID equals rid wins, and null is
            // returned when none matches.
            Iterator ite = mIORelationalList.iterator();
            while (ite.hasNext()) {
                IORelationalData iod = (IORelationalData)ite.next();
                if (iod.mConnectInfo.getConnectResourceID().equals(rid)) {
                    return iod;
                }
            }

            return null;
        }

        /**
         * 管理しているインプットコネクトのリストを取得します。
         * 
         * @return インプットコネクトのリスト
         */
        private List getInputConnectInfoList() {
            List list = new ArrayList();

            IORelationalData iord;
            for (int cnt = 0; cnt < mIORelationalList.size(); cnt++) {
                iord = (IORelationalData)mIORelationalList.get(cnt);
                list.addAll(iord.getInputConnectInfoList());
            }

            return list;
        }

        /**
         * 管理しているアウトプットコネクトのリストを取得します。
         * 
         * @return アウトプットコネクトのリスト
         */
        private List getOutputConnectInfoList() {
            // Only task-enabled relations contribute their output connects, in relation order.
            List list = new ArrayList();

            IORelationalData iord;
            for (int cnt = 0; cnt < mIORelationalList.size(); cnt++) {
                iord = (IORelationalData)mIORelationalList.get(cnt);
                if (iord.isEnabledTask()) {
                    list.addAll(iord.getOutputConnectInfoList());
                }
            }

            return list;
        }

        // ==================================
        // XML出力

        /**
         * 処理フロー内で管理するインプットアウトプットリレーショナルデータの持つ情報をXMLのノードに格納します。
         * 
         * @return XMLのノード
         */
        public synchronized Node toXML() {
            Node parentnode = new Node("InputOutputResourceLink");
            try {
                // Serialises from an array snapshot of the list. Any exception is recorded as text
                // on the parent node.
                IORelationalData[] iors = (IORelationalData[])mIORelationalList.toArray(new IORelationalData[0]);
                for (int cnt = 0; cnt < iors.length; cnt++) {
                    parentnode.addNode(iors[cnt].toXML());
                }
            } catch (final Exception ex) {
                parentnode.addParameter(ex.getMessage());
            }

            return parentnode;
        }
    }

}
