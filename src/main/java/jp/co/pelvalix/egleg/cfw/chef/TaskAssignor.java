/*
 * Carries the result of a task assignment: tasks grouped by process ID, a priority number and a
 * processing-order mode. Values are filled in through protected setters from the package or
 * subclasses, and read through public getters. Until set, the map and mode are null and the
 * priority is 0.
 */
package jp.co.pelvalix.egleg.cfw.chef;

import java.util.List;
import java.util.Map;

/**
 * タスク割当を行うためのクラス。
 */
public class TaskAssignor {
    /** 処理IDでグループ化したタスクのマップ。キーが処理ID,値が当該処理IDを持つタスクリスト */
    private Map<String, List<Task>> mTaskMap;
    /** プライオリティ（優先度）番号*/
    private int mPriorityNo;

    /** 処理オーダリングモード */
    private ProcessingOrderMode mProcessingOrderMode;

    /**
     * プライオリティ（優先度）番号を設定
     * @param pNo プライオリティ（優先度）番号
     */
    protected void setPriorityNo(int pNo) {
        this.mPriorityNo = pNo;
    }

    /**
     * タスクマップを設定
     * @param taskMap
     */
    protected void setTaskMap(Map<String, List<Task>> taskMap) {
        // The map reference itself is stored, not a copy.
        this.mTaskMap = taskMap;
    }

    /**
     * プライオリティNoを返す。
     * @return mPriorityNo
     */
    public int getPriorityNo() {
        return this.mPriorityNo;
    }

    /**
     * 指定された処理ジョブオーダモードを設定
     *
     * @param val モード
     */
    protected void setProcessingOrderMode(ProcessingOrderMode val) {
        mProcessingOrderMode = val;
    }

    /**
     * このタスクの処理ジョブオーダモードを得る
     *
     * @return モード
     */
    public ProcessingOrderMode getProcessingOrderMode() {
        return mProcessingOrderMode;
    }

    /**
     * タスク群を返す。このTaskAssignorで割当対象とした
     * @return タスク群。
     */
    public Map<String, List<Task>> getTaskMap() {
        // Returns the stored map itself, so changes made by callers are visible through this
        // object.
        return mTaskMap;
    }

}
