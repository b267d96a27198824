/*
 * Keeps the tasks in three stores, each guarded by locking on that collection itself: a list of
 * base tasks, a list of append tasks for reprocessing, and a map from an original task to the
 * recycled task that replaces it. The add and put methods fill these stores, and removeTask clears
 * a task together with any recycled replacement. Every getter returns a fresh list or array copied
 * under the relevant lock, so callers can iterate it without holding a lock. getSubjectTaskAll
 * merges the stores so that each original with a recycled entry is represented by that recycled
 * task.
 */
package jp.co.pelvalix.egleg.cfw.chef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.swc.net.http.util.Node;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * タスクを一元管理するクラス
 */
public class TaskManager {

    //////////////////////////////////////////////////////////////////////
    //  Constants
    //////////////////////////////////////////////////////////////////////

    /** クラス名 */
    public static final String	CLASS_NAME	= "TaskManager";

    //////////////////////////////////////////////////////////////////////
    //  Instance Variables
    //////////////////////////////////////////////////////////////////////

    private List mTaskList;

    /** 元タスクをキー、屍タスクを値とするマップ */
    private Map mRecycledTaskMap;

    /**
     * Holds tasks registered through addAppendTask, which does no null or duplicate checks.
     */
    private List mAppendTaskList;

    //////////////////////////////////////////////////////////////////////
    //  Constructor
    //////////////////////////////////////////////////////////////////////

    /**
     * コンストラクタ . <br/>
     * <br/>
     */
    protected TaskManager() {
        mTaskList = new ArrayList();
        mRecycledTaskMap = new HashMap();
        mAppendTaskList = new ArrayList();
    }

    //////////////////////////////////////////////////////////////////////
    //  Protected Methods
    //////////////////////////////////////////////////////////////////////

    /**
     * Conditionsチェック用メソッド . <br/>
     * <br/>
     *
     * @param inFlowRootID ResourceID
     * @return boolean
     */
    protected boolean existsBaseTask(ResourceID inFlowRootID) {
        // A null ID returns false without taking the lock. Tasks whose key resource or its ID is
        // null raise NullPointerException, which is caught so the scan moves on to the next task.
        if (inFlowRootID != null) {
            synchronized (mTaskList) {
                for (Iterator itr = mTaskList.iterator(); itr.hasNext();) {
                    try {
                        Task task = (Task)itr.next();
                        if (inFlowRootID.equals(task.getKeyResource().
                                                    getResourceID())) {
                            return true;
                        }
                    } catch (NullPointerException e) {
                        //無視して次へ
                        ;
                    }
                }
            }
        }
        return false;
    }
    
    /**
     * Conditionsチェック用メソッド . <br/>
     * <br/>
     * 
     * @param inTopResourceID String
     * @return List 該当リソースID に属している全タスクのリスト
     */
    protected List getBaseTaskList(String inTopResourceID) {
        List result = new ArrayList();
        synchronized (mTaskList) {
            for (Iterator itr = mTaskList.iterator(); itr.hasNext();) {
                try {
                    Task task = (Task)itr.next();
                    // A task with a null top resource ID throws here and is skipped. A null
                    // argument matches nothing, so the result is an empty list.
                    if (task.getTopResourceID().equals(inTopResourceID)) {
                        result.add(task);
                    }
                } catch (NullPointerException e) {
                    //無視して次へ
                    ;
                }
            }
        }
        return result;
    }

    /**
     * Conditionsチェック用メソッド . <br/>
     * <br/>
     * 
     * @param inTopResourceID String
     * @return List 該当リソースID に属している全タスクのリスト
     */
    protected List getAppendTaskList(String inTopResourceID) {
        List result = new ArrayList();
        synchronized (mAppendTaskList) {
            for (Iterator itr = mAppendTaskList.iterator(); itr.hasNext();) {
                try {
                    Task task = (Task)itr.next();
                    if (task.getTopResourceID().equals(inTopResourceID)) {
                        result.add(task);
                    }
                } catch (NullPointerException e) {
                    ;
                }
            }
        }
        return result;
    }

    /**
     * TaskID からタスクを取得する . <br/>
     * <br/>
     * @param inTaskID String
     * @return Task
     */
    protected Task getTask(String inTaskID){
        // Searches a snapshot ordered base, recycled, then append, and returns the first task
        // whose ID matches. Unlike the scans above, there is no catch here, so a task with a null
        // ID ends the search with NullPointerException.
        for(Iterator itr = getTaskAll().iterator(); itr.hasNext(); ){
            Task task = (Task)itr.next();
            if(task.getTaskID().equals(inTaskID)){
                return task;
            }
        }
        return null;
    }

    /**
     * タスクを追加する . <br/>
     * <br/>
     *
     * @param inTask Task
     * @return boolean
     */
    protected boolean addBaseTask(Task inTask) {
        // Returns false for a null task, a null key resource or a duplicate. It returns true only
        // when the task was actually appended to the base list.
        boolean ret = false;

        if (inTask != null) {
            Resource taskKey = inTask.getKeyResource();
            if (taskKey != null) {
                //重複チェック
                synchronized (mTaskList) {
                    // existsBaseTask locks mTaskList again, which is allowed because the lock is
                    // reentrant. Holding the outer lock makes the duplicate check and the add one
                    // step, so two callers cannot both add the same key resource ID.
                    if (existsBaseTask(taskKey.getResourceID())) {
                        LoggerHolder.getLogger().warning(new LogMessage(
                                new StringBuffer("Task already exist. \n").append(inTask).toString()
                                , "addBaseTask(inTask)", CLASS_NAME
                        ));
                        return ret;
                    } else {
                        //新タスクを追加
                        mTaskList.add(inTask);
                    }
                }
                ret = true;
            } else {
                // Reached when the key resource is null, so the log entry uses the task ID and the
                // key resource ID parts instead.
                LoggerHolder.getLogger().warning(new LogMessage(new StringBuffer("Task creation key does not exist. \n")
                .append(inTask.getTaskID()).append("\n")
                .append(inTask.getKeyResourceID().getID()).append("\n")
                .append(inTask.getKeyResourceID().getPart()).toString(),
                                                                "addBaseTask(inTask)",
                                                                CLASS_NAME));
            }
        }

        return ret;
    }

    /**
     * 屍タスク情報を登録する . <br/>
     * <br/>
     *
     * @param inTask Task
     * @param outTask Task
     * @return Task
     */
    protected Task putRecycledTask(Task inTask, Task outTask) {
        Task result = null;
        synchronized (mRecycledTaskMap) {
            Task key = inTask;
            //タスクタイプが"RecycledTask"である場合についても考慮する必要がある。
            if(key.getTaskType() == "RecycledTask" || key.getTaskType().equals("RecycledTask")){
                for(Iterator itr = mRecycledTaskMap.entrySet().iterator(); itr.hasNext();){
                    Map.Entry entry = (Map.Entry)itr.next();
                    Task value = (Task)entry.getValue();
                    if(value == key){
                        key = (Task)entry.getKey();
                        break;
                    }
                }
            }
            // Returns the recycled task that was replaced, or null if the key had no earlier
            // entry.
            result = (Task)mRecycledTaskMap.put(key, outTask);
        }
        return result;
    }

    /**
     * 再処理用追加タスクを追加する . <br/>
     * <br/>
     * @param inTask Task
     */
    protected void addAppendTask(Task inTask){
        synchronized (mAppendTaskList) {
            mAppendTaskList.add(inTask);
        }
    }

    /**
     * タスクを削除する . <br/>
     * <br/>
     * @param inTask Task
     * @return List
     */
    protected List removeTask(Task inTask){
        // The result lists every task that was removed, and it is empty for an unknown task type
        // or a task that was not stored.
        List result = new ArrayList();
        if(inTask.getTaskType() == "NormalTask" || inTask.getTaskType().equals("NormalTask")){
            // The list lock is taken before the map lock. No method here nests them the other way
            // round, and new code must keep this order to avoid deadlock.
            synchronized(mTaskList){
                if(mTaskList.remove(inTask)){
                    result.add(inTask);
                    synchronized(mRecycledTaskMap){
                        // Removing an original also drops its recycled replacement, which is
                        // returned second in the result.
                        Task outTask = (Task)mRecycledTaskMap.remove(inTask);
                        if(outTask != null) result.add(outTask);
                    }
                }
            }
        }else if(inTask.getTaskType() == "AppendTask" || inTask.getTaskType().equals("AppendTask")){
            synchronized(mAppendTaskList){
                if(mAppendTaskList.remove(inTask)){
                    result.add(inTask);
                    synchronized(mRecycledTaskMap){
                        Task outTask = (Task)mRecycledTaskMap.remove(inTask);
                        if(outTask != null) result.add(outTask);
                    }
                }
            }
        }else if(inTask.getTaskType() == "RecycledTask" || inTask.getTaskType().equals("RecycledTask")){
            synchronized(mRecycledTaskMap){
                // A recycled task is matched by identity against the map values. Only the mapping
                // is removed, so the original stays in its list.
                for(Iterator itr = mRecycledTaskMap.entrySet().iterator(); itr.hasNext();){
                    Map.Entry entry = (Map.Entry)itr.next();
                    Task value = (Task)entry.getValue();
                    if(value == inTask){
                            itr.remove();
                            result.add(value);
                    }
                }
            }
        }

        return result;
    }

    /**
     * 全てのタスクを取得する . <br/>
     * <br/>
     * @return List タスクのリスト
     */
    protected List getTaskAll(){
        // Each store is copied under its own lock, one after another, so the combined list is not
        // a single atomic snapshot.
        List result = new ArrayList();
        
        result.addAll(getBaseTaskAll());
        result.addAll(getRecycledTaskAll());
        result.addAll(getAppendTaskAll());
        
        return result;
    }

    /**
     * 全てのBaseタスクを取得する . <br/>
     * <br/>
     * @return List タスクのリスト
     */
    protected List getBaseTaskAll(){
        List result = new ArrayList();
        synchronized(mTaskList){
            result.addAll(mTaskList);
        }

        return result;
    }

    /**
     * 全ての屍タスクを取得する . <br/>
     * <br/>
     * @return List タスクのリスト
     */
    protected List getRecycledTaskAll(){
        List result = new ArrayList();
        synchronized(mRecycledTaskMap){
            result.addAll(mRecycledTaskMap.values());
        }

        return result;
    }

    /**
     * 屍タスクをKeyでGetする . <br/>
     * <br/>
     * @return Task
     */
    protected Task getRecycledTask(Task inTask){
        Task result = null;
        if(inTask != null) {
            synchronized(mRecycledTaskMap){
                // The lookup is by original task, as the map key, and goes through Task's equals
                // and hashCode. Passing a recycled task returns null unless it is also used as a
                // key.
                result = (Task)mRecycledTaskMap.get(inTask);
            }
        }
        return result;
    }

    /**
     * 全ての再処理用タスクを取得する . <br/>
     * <br/>
     * @return List タスクのリスト
     */
    protected List getAppendTaskAll(){
        // Like the other getters this returns a copy taken under the list's lock.
        List result = new ArrayList();
        synchronized(mAppendTaskList){
            result.addAll(mAppendTaskList);
        }

        return result;
    }

    /**
     * 全てのTaskを対象として取得する。屍タスクを持つタスクは屍タスクで置き換える。
     * @return 対象Objectの配列
     */
    protected Task[] getSubjectTaskAll() {
        List mainList = new ArrayList();
        List tmpBaseList = new ArrayList();
        List tmpAppendList = new ArrayList();

        synchronized(mTaskList){
            tmpBaseList.addAll(mTaskList);
        }
        synchronized(mAppendTaskList){
            tmpAppendList.addAll(mAppendTaskList);
        }
        // Recycled tasks go first. Each of their originals is dropped from the copied base or
        // append list, depending on the original's type. An original of any other type is left
        // alone.
        synchronized(mRecycledTaskMap){
            for(Iterator itr = mRecycledTaskMap.entrySet().iterator(); itr.hasNext();){
                Map.Entry entry = (Map.Entry)itr.next();
                mainList.add((Task)entry.getValue());
                Task parent = (Task)entry.getKey();
                if(parent.getTaskType() == "AppendTask" || parent.getTaskType().equals("AppendTask")){
                    tmpAppendList.remove(parent);
                }else if(parent.getTaskType() == "NormalTask" || parent.getTaskType().equals("NormalTask")){
                    tmpBaseList.remove(parent);
                }
            }
        }

        // Example: base [A, B], append [C] and map {A→RA} give [RA, B, C]. The three stores are
        // copied at different moments, so a change made in between can show up in one copy and not
        // in another.
        mainList.addAll(tmpBaseList);
        mainList.addAll(tmpAppendList);
        
        return (Task[]) mainList.toArray(new Task[0]);
    }


    /**
     * ステータス毎に対象を取得する。但し、ステータスの文字列はnullではないと判断
     * @return 対象Objectの配列
     */
    protected Task[] getSubjectTaskAll(String inTasksStatus) {
        Task[] tmpTasks = getSubjectTaskAll();

        List tmp = new ArrayList();
        for(int i = 0; i < tmpTasks.length; ++i){
            // A task whose status is null throws NullPointerException here. The argument itself is
            // assumed to be non-null.
            if(tmpTasks[i].getTaskStatus().equals(inTasksStatus)){
                tmp.add(tmpTasks[i]);
            }
        }

        return (Task[]) tmp.toArray(new Task[0]);
    }

    //////////////////////////////////////////////////////////////////////
    //  Public Methods
    //////////////////////////////////////////////////////////////////////

    /**
     * string of TaskManager
     * @return String タスクの情報
     */
    public String toString() {
        return this.toXML().toString();
    }

    /**
     * get node of TaskManager
     * @return Node TaskManagerのXMLノード
     */
    public synchronized Node toXML() {
        // Locking on this does not block the collection locks, so the stores can change while the
        // XML is built.
        Node result = new Node(CLASS_NAME);

        try {
            Task[] tmp = (Task[]) getTaskAll().toArray(new Task[0]);

            for (int i = 0; i < tmp.length; i++) {
                result.addNode(tmp[i].toXML());
            } //end of for
        } //end of try
        catch (Exception e) {
            // Any failure, including one from a task's own toXML, becomes a parameter on the node.
            // Nodes already added stay in place, so the output can be partial.
            result.addParameter(e.getMessage());
        }

        return result;
    }

}//end of TaskManager
