/*
 * Keeps the processes of a job in two ordered lists, post processes apart from all others, and
 * answers queries over them and their tasks. addProcess files a process by its category name and
 * skips one whose ID and type pair is already in that list. Most lookups then walk getProcArray,
 * which puts main processes before post processes, so a first match found in a main process wins.
 * getReadyTaskMap groups the ready tasks of one task pattern under device keys whose scheme
 * depends on the environment kind reported by RapiUtil. toXML is synchronized, but the list
 * methods are not.
 */
package jp.co.pelvalix.egleg.cfw.chef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.dfw.dif.Device;
import jp.co.pelvalix.egleg.rapi.RapiUtil;
import jp.co.pelvalix.swc.net.http.util.Node;

/**
 * ProcManager.java
 * メインプロセスとポストプロセスのリストを保持し、
 * それらのプロセスやタスクの取得・更新を行う。
 */
public class ProcManager {
    /**
     * Name of the root node built by toXML, which toString prints.
     */
    public static final String CLASS_NAME = "ProcManager";

    private static final String DEVICE_PDF_RIP = "PdfRip";
    private static final String TYPE_SCR_INKJET_RENDERING = "scr:InkjetRendering";
    private static final String TYPE_SCR_PDFRENDERING = "scr:PdfRendering";
    private static final String TYPE_SCR_PDFSCREENING = "scr:PdfScreening";
    private static final String SUB_TYPE_SCR_RIPFORREC = "scr:RipForRec";
    private static final String TYPE_SCR_DOTTIFF = "scr:DotTiffOut";
    private static final String TYPE_SCR_PWPDFOUTPUT = "scr:PwPDFOutput";
    private static final String TYPE_SCR_DOTTIFFRECORDING = "scr:DotTiffRecording";

    /**
     * Processes whose category name is anything but PostProcess, in insertion order; addProcess is
     * the only method here that adds to either list.
     */
    private List mMainProcList = new ArrayList();
    private List mPostProcList = new ArrayList();

    /**
     * 引数のプロセス上の全タスクのリストを作成して返す。
     * @param procs プロセスの配列
     * @return 引数のプロセス上の全タスクのリスト
     */
    public static List createIncludeTaskList(Process[] procs) {
        // Concatenates each process's task list in array order, so tasks of earlier processes come
        // first; an empty array gives an empty list.
        List taskList = new ArrayList();
        for (int i = 0; i < procs.length; i++) {
            taskList.addAll(procs[i].getTaskList());
        }
        return taskList;
    }

    /**
     * コンストラクタ
     */
    protected ProcManager() {
    }

    /**
     * プロセスを追加する。同じ内容のプロセスが既にリストに存在する場合、追加は行われない。
     * @param proc 追加するプロセス
     * @return リストが指定されたプロセスによって変更された場合は true 、変更されなかった場合は false
     */
    protected boolean addProcess(Process proc) {
        List list;
    	//ポストプロセスとそれ以外で追加先のリストを分ける
        if(!proc.getProcCategoryName().equals("PostProcess")){
    		 list = this.mMainProcList;
    	}else{
    		 list = this.mPostProcList;
    	}

        //既に同じのが追加されていないか調べる
        if (containProcess(list, proc)) {
            return false;
        }
        return list.add(proc);
    }

    /**
     * このプロセスリストの保持する全プロセスを配列にして取得する。
     * @return 全プロセス配列
     */
    protected Process[] getProcArray() {
        List list = new ArrayList();
        // Main processes are added before post processes; getTask, getProcess and getInterpreting
        // rely on this order and return the first match.
        list.addAll(this.mMainProcList);
        list.addAll(this.mPostProcList);
        return (Process[])list.toArray(new Process[0]);
    }

    /**
     * このプロセスリストの保持するメインプロセスを配列にして取得する。
     * @return メインプロセス配列
     */
    protected Process[] getMainProcArray() {
        // Returns a new array, so changes to it leave the manager's list intact.
        return (Process[])this.mMainProcList.toArray(new Process[0]);
    }

    /**
     * このプロセスリストの保持するポストプロセスを配列にして取得する。
     * @return ポストプロセス配列
     */
    protected Process[] getPostProcArray() {
        return (Process[])this.mPostProcList.toArray(new Process[0]);
    }

    /**
     * 引数のリソースIDを必要としているプロセスの配列を作成して返す。
     * @param resId リソースID
     * @return リソースIDを必要としているプロセス配列
     */
    protected Process[] requireProcArray(String resId) {
        List requireProcList = new ArrayList();

        // 引数のリソースIDを必要とするプロセスを探す
        Process[] procs = getProcArray();
        for (int i = 0; i < procs.length; i++) {
            // Each process decides for itself whether it needs the ID; matches keep the
            // main-then-post order.
            if (procs[i].needResourceID(resId)) {
            	requireProcList.add(procs[i]);
            }
        }
        return (Process[])requireProcList.toArray(new Process[0]);
    }

    /**
     * 同じ内容のプロセスが既にリストに含まれているかチェックする。
     * @param list チェック対象となるリスト
     * @param proc リストに含まれているかチェックされるプロセス
     * @return 同じ内容のプロセスが既に存在する場合は true 、存在しない場合は false
     */
    private boolean containProcess(List list, Process proc) {
        for (int i = 0; i < list.size(); i++) {
            Process p = (Process)list.get(i);
            // Two processes count as the same only when both ID and type are equal; the same ID
            // with a different type is added as a separate process.
            if (p.getProcessID().equals(proc.getProcessID()) &&
                p.getProcessType().equals(proc.getProcessType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 引数のプロセスの配列の各プロセスにタスクを作成させる。
     * @param procs プロセスの配列
     * @return いずれかのプロセスでタスクが作成された場合は true 、作成されなかった場合は false
     */
    protected boolean createTask(Process[] procs) {
        // タスクの追加
        boolean ret = false;
        // The loop does not stop at the first true, so every process gets its createTask call even
        // after another has reported a new task.
        for (int i = 0; i < procs.length; i++) {
            if (procs[i].createTask()) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * 引数のプロセス配列に未実行のタスクがあるかチェックし結果を返す。
     * @param procs プロセスの配列
     * @return 引数のプロセス配列に未実行のタスクがあった場合は true 、無かった場合は false
     */
    protected boolean hasReadyTask(Process[] procs) {
        // 引数のプロセス配列に未実行のタスクがあるかチェックする
        boolean ret = false;
        // As in createTask, every process is asked even after a true answer; the result is the OR
        // of all answers.
        for (int i = 0; i < procs.length; i++) {
            if (procs[i].hasReadyTask()) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * 引数のタスクパターンに当てはまるプロセスから未実行のタスクのリストを作成し、
     * それを取得する。
     * @param taskPattern タスクパターン
     * @return 未実行タスクリスト
     */
    protected List getReadyTaskList(int taskPattern) {
        List readyTaskList = new ArrayList();

        // 各プロセスから未実行のタスクリストを取得する
        Process[] procs = getProcArray();
        for (int i = 0; i < procs.length; i++) {
            // Only processes whose pattern equals taskPattern contribute; their ready tasks are
            // appended in main-then-post order.
            if (procs[i].getProcPattern() == taskPattern) {
                readyTaskList.addAll(procs[i].getReadyTaskList());
            }
        }
        return readyTaskList;
    }

    /**
     * 引数のタスクパターンに該当するプロセスから未実行のタスクリストをデバイスごとに
     * 振り分けて、各デバイス(やタイプ)ごとの未実行タスクリストが関連づけられた
     * マップを作成し、それを返す。
     * @param taskPatternId タスクパターンID
     * @return 未実行タスクリストが関連づけられたマップ
     */
    protected Map<String, List<Task>> getReadyTaskMap(int taskPatternId) {
        // 環境種別 1 はロードバランス無し環境
        if (1 == RapiUtil.getEnvironmentKind()) {
            // Environment kind 1 uses the map without load balancing; any other value falls to the
            // load-balanced map.
            return getReadyTaskMapForNonLoadBalanceEnv(taskPatternId);
        }
        return getReadyTaskMapForLoadBalanceEnv(taskPatternId);
    }

    /**
     * ロードバランス有り環境用
     * 引数のタスクパターンに該当するプロセスから未実行のタスクリストをデバイスごとに
     * 振り分けて、各デバイス(やタイプ)ごとの未実行タスクリストが関連づけられた
     * マップを作成し、それを返す。
     * @param taskPatternId タスクパターンID
     * @return 未実行タスクリストが関連づけられたマップ
     */
    private Map<String, List<Task>> getReadyTaskMapForLoadBalanceEnv(int taskPatternId) {
        Map<String, List<Task>> readyTaskListMap = new HashMap<String, List<Task>>();

        // 各プロセスのデバイス情報を取得する
        String resKey = "";
        String procType = "";
        String procSubType = "";
        Device device = null;

        // 各プロセスから未実行のタスクリストを取得し、それをデバイスごとの
        // 未実行タスクリストに追加する
        Process[] procs = getProcArray();
        for (int i = 0; i < procs.length; i++) {
            // Processes of another pattern, those cancelling a merge, and those with a null or
            // empty ready list are skipped, so every key in the result maps to a non-empty list.
            if (procs[i].getProcPattern() != taskPatternId) {
                continue;
            }
            if (procs[i].isCancelMerge()) {
                continue;
            }

            List<Task> readyTaskList = procs[i].getReadyTaskList();
            if (readyTaskList == null) {
                continue;
            }
            if (readyTaskList.size() <= 0) {
                continue;
            }

            // デバイス情報を取得する
            procType = procs[i].getProcessType();
            procSubType = procs[i].getProcessSubType();
            // ロードバランス有り環境の場合
            if (procType.matches("(?i)" + TYPE_SCR_PDFSCREENING)) {
                if (procSubType != null
                        && procSubType.matches("(?i)" + SUB_TYPE_SCR_RIPFORREC)) {
                    resKey = SUB_TYPE_SCR_RIPFORREC + procs[i].getDeviceName();
                } else {
                    resKey = TYPE_SCR_DOTTIFF + procs[i].getDeviceName();
                }
            } else if (procType.matches("(?i)" + TYPE_SCR_PDFRENDERING)) {
                // Every PdfRendering process shares one key whatever its device, so their tasks
                // form a single list.
                resKey = DEVICE_PDF_RIP;
            } else if (procType.matches("(?i)" + TYPE_SCR_INKJET_RENDERING + "||" + TYPE_SCR_DOTTIFFRECORDING)) {
                // The key keeps the type as the process reports it, so two spellings that differ
                // only in case give two keys.
                resKey = procType + procs[i].getDeviceName();
            } else {
                // Other types, including scr:PwPDFOutput in this map, are keyed by the type alone,
                // merging all their devices.
                resKey = procType;
            }

            // その種類のデバイスの未実行タスクリストがまだ作成されていなかった場合、ここで作成する
            List<Task> list = readyTaskListMap.get(resKey);
            if (list == null) {
                list = new ArrayList<Task>();
                readyTaskListMap.put(resKey, list);
            }

            list.addAll(readyTaskList);
        }
        return readyTaskListMap;
    }

    /**
     * ロードバランス無し環境用
     * 引数のタスクパターンに該当するプロセスから未実行のタスクリストをデバイスごとに
     * 振り分けて、各デバイス(やタイプ)ごとの未実行タスクリストが関連づけられた
     * マップを作成し、それを返す。
     * @param taskPatternId タスクパターンID
     * @return 未実行タスクリストが関連づけられたマップ
     */
    private Map<String, List<Task>> getReadyTaskMapForNonLoadBalanceEnv(int taskPatternId) {
        Map<String, List<Task>> readyTaskListMap = new HashMap<String, List<Task>>();

        // 各プロセスのデバイス情報を取得する
        String resKey = "";
        String procType = "";
        String procSubType = "";
        Device device = null;

        // 各プロセスから未実行のタスクリストを取得し、それをデバイスごとの
        // 未実行タスクリストに追加する
        Process[] procs = getProcArray();
        for (int i = 0; i < procs.length; i++) {
            if (procs[i].getProcPattern() != taskPatternId) {
                continue;
            }
            if (procs[i].isCancelMerge()) {
                continue;
            }

            List<Task> readyTaskList = procs[i].getReadyTaskList();
            if (readyTaskList == null) {
                continue;
            }
            if (readyTaskList.size() <= 0) {
                continue;
            }

            // デバイス情報を取得する
            procType = procs[i].getProcessType();
            procSubType = procs[i].getProcessSubType();

            // ロードバランス無し環境の場合、DEVICE_PDF_RIPキーを使用する
            if (procSubType != null && procType.matches("(?i)" + TYPE_SCR_PDFSCREENING)
                && procSubType.matches("(?i)" + SUB_TYPE_SCR_RIPFORREC)) {
                resKey = SUB_TYPE_SCR_RIPFORREC + procs[i].getDeviceName();
            } else if (procType.matches("(?i)" + TYPE_SCR_PDFRENDERING + "||" + TYPE_SCR_PDFSCREENING
                    + "||" + TYPE_SCR_PWPDFOUTPUT)) {
                resKey = DEVICE_PDF_RIP;
            } else if (procType.matches("(?i)" + TYPE_SCR_INKJET_RENDERING + "||" + TYPE_SCR_DOTTIFFRECORDING)) {
                // Inkjet rendering and dot TIFF recording stay keyed per device, type plus device
                // name, as in the load-balanced map.
                resKey = procType + procs[i].getDeviceName();
            } else {
                resKey = procType;
            }

            // その種類のデバイスの未実行タスクリストがまだ作成されていなかった場合、ここで作成する
            List<Task> list = readyTaskListMap.get(resKey);
            if (list == null) {
                list = new ArrayList<Task>();
                readyTaskListMap.put(resKey, list);
            }

            list.addAll(readyTaskList);
        }
        return readyTaskListMap;
    }

    /**
     * このプロセスリストの持つ全プロセスから引数のタスクIDと同じIDのタスクを探し
     * それを取得する。見つからなかった場合は null が返される。
     * @param taskId タスクID
     * @return タスク、見つからなかった場合は null
     */
    public Task getTask(String taskId) {
        // taskID に一致する Task を探す
        Process[] procs = getProcArray();
        for (int i = 0; i < procs.length; i++) {
            // Processes are asked in main-then-post order and the first non-null task is returned,
            // so if two processes held the same ID the main one would win.
            Task t = procs[i].getTask(taskId);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /**
     * このプロセスリストの持つ全プロセス上の全タスクのリストを取得する。
     * @return 全タスクのリスト
     */
    public List getTaskList() {
        // この ProcManager 上の全タスクのリストを取得する
        return createIncludeTaskList(getProcArray());
    }

    /**
     * このプロセスリストの持つ全プロセスから引数のタスクを削除する。
     * @param t 削除対象タスク
     * @return プロセスの削除処理の結果のリスト、タスクを持つプロセスが見つからなかった場合は null
     */
    protected List removeTask(Task t) {
        // タスクを持つ Process を探し、その Process 上のタスクを削除する
        Process p = getProcess(t);
        if (p != null) {
            return p.removeTask(t);
        }
        return null;
    }

    /**
     * このプロセスリストの保持する全プロセスの中から引数のタスクと同じIDを持つタスクを取得し、
     * そのタスクが含まれているプロセスを返す。見つからなかった場合は null が返される。
     * @param task タスク
     * @return プロセス、見つからなかった場合は null
     */
    protected Process getProcess(Task task) {
        // 渡された Task と同じ Task をもつ Process を探してくる
        Process[] procs = getProcArray();
        for (int i = 0; i < procs.length; i++) {
            // taskID が一致する場合は同じ Task と判断する
            if (procs[i].getTask(task.getTaskID()) != null) {
                return procs[i];
            }
        }
        return null;
    }

    /**
     * このプロセスリストの保持する全プロセスの状態を更新する。
     */
    protected void updateProcessStatus() {
        //状態を更新する
        Process[] procs = getProcArray();
        for (int i = 0; i < procs.length; i++) {
            // Every process, main and post, updates its own status; the manager keeps no status of
            // its own.
            procs[i].updateStatus();
        }
    }

    /**
     * このプロセスリストの保持する全プロセス中からカテゴリ名が Interpreting のプロセスを取得し
     * そのプロセスを返す。見つからなかった場合は null が返される。
     * @return カテゴリ名が Interpreting のプロセス、見つからなかった場合は null
     */
    public Process getInterpreting() {
        // カテゴリ名が Interpreting の Process を取得する
        Process[] procs = getProcArray();
        for (int i = 0; i < procs.length; i++) {
            // Returns the first process whose category is exactly Interpreting, searching main
            // processes first.
            if (procs[i].getProcCategoryName().equals("Interpreting")) {
                return procs[i];
            }
        }
        return null;
    }

    public String toString() {
        return toXML().toString();
    }

    /**
     * このプロセスリストの持つ情報をXMLノードに変換して取得する。
     * @return このプロセスリストの持つ全プロセス情報を持ったXMLノード
     */
    public synchronized Node toXML() {
        // A failure while converting the processes is not thrown; its message is added to the node
        // as a parameter and the nodes already added are kept.
        Node xml = new Node(CLASS_NAME);
        try {
            Process[] procs = getProcArray();
            for (int i = 0; i < procs.length; i++) {
                xml.addNode(procs[i].toXML());
            }
        } catch (Exception e) {
            xml.addParameter(e.getMessage());
        }
        return xml;
    }

    /**
     * このプロセスリストの持つ全プロセスのリストを取得して返す。
     * @return 全プロセスのリスト
     */
    public List getProcessList() {
        // Returns a new list of main then post processes; adding to or removing from it leaves the
        // manager's lists unchanged.
        List list = new ArrayList();
        try {
            list.addAll(this.mMainProcList);
            list.addAll(this.mPostProcList);
        } catch (NullPointerException e) {
        }
        return list;
    }
}
