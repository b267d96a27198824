package jp.co.pelvalix.egleg.cfw.chef;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.capi.procjob.TaskStatus;

/**
 * TaskList情報を表現する
 */
public class TaskComposition implements TaskStatus {

    /** 元タスクID */
    private String mOriginalTaskID = null;

    /** コメント */
    private String mComment = null;

    /** 出力リソースリスト */
    private List mOutputResourceList = null;

    /** 入力リソースリスト */
    private List mInputResourceList = null;

    /** TaskListのリソース */
    private SimpleResourceID mTaskResource = null;

    /** タスクのステータス */
    private String mTaskStatus = null;

    /** タスクのステータス拡張 */
    private String mTaskStatusExtension = null;

    /** タスク種類 */
    private String mTaskType = null;

    /** TaskID */
    private String mTaskID = null;

    /** ProcessID */
    private String mProcessID = null;

    /** 処理用途 */
    private String mProcUsage = null;

    /** ドキュメントリソースの置き換え可能パス */
    private String mReplaceResourcePath = null;

    /** ドキュメントリソースID */
    private List mDocumentResourceList = null;

    /** クラス名 */
    public static final String CLASS_NAME = "TaskComposition";

    /** 通常のタスク */
    public static final String TASK_TYPE_NORMAL = "NormalTask";

    /** 再投入済みタスク */
    public static final String TASK_TYPE_RECYCLED = "RecycledTask";

    /**再投入に使われる予備タスク */
    public static final String TASK_TYPE_APPEND = "AppendTask";

    /**
     * Construct an object.
     */
    public TaskComposition() {
        // The three resource lists begin empty rather than null, so the add methods work without a
        // setter being called first.
        mDocumentResourceList = new ArrayList();
        mInputResourceList = new ArrayList();
        mOutputResourceList = new ArrayList();
    }

    /**
     * TaskComposition
     * Construct an object with the TaskID.
     * @param taskID
     */
    public TaskComposition(String taskID) {
        this();
        mTaskID = taskID;
    }

    /**
     * Add a Document resource ID to the list.
     *
     * @param simpleID Resource ID
     */
    public void addDocumentResource(SimpleResourceID simpleID) {
        // Appends to whatever list is current, including one handed in through
        // setDocumentResourceList.
        mDocumentResourceList.add(simpleID);
    }

    /**
     * Add an input resource ID to the list.
     *
     * @param simpleID Resource ID
     */
    public void addInputResource(SimpleResourceID simpleID) {
        mInputResourceList.add(simpleID);
    }

    /**
     * Add an output resource ID to the list.
     *
     * @param simpleID Resource ID
     */
    public void addOutputResource(SimpleResourceID simpleID) {
        mOutputResourceList.add(simpleID);
    }

    /**
     * get the comment.
     *
     * @return Comment
     */
    public String getComment() {
        return mComment;
    }

    /**
     * Return the Document resource ID list.
     *
     * @return  Document Resource List
     */
    public List getDocumentResourceList() {
        // The live list is returned, not a copy, so callers can change this object's contents.
        return mDocumentResourceList;
    }

    /**
     * get the OriginalTaskID.
     *
     * @return OriginalTaskID
     */
    public String getOriginalTaskID() {
        return mOriginalTaskID;
    }

    /**
     * Return the process definition.
     * ID
     *
     * @return プロセスＩＤ
     */
    public String getProcessID() {
        return mProcessID;
    }

    /**
     * 処理用途を返す。
     *
     * @return 処理用途
     */
    public String getProcUsage() {
        return mProcUsage;
    }

    /**
     * get the replace resource path.
     *
     * @return ReplaceResourcePath
     */
    public String getReplaceResourcePath() {
        return mReplaceResourcePath;
    }

    /**
     * get the TaskID.
     *
     * @return TaskID
     */
    public String getTaskID() {
        return mTaskID;
    }

    /**
     * Return the Task file active status.
     *
     * @return TaskFile active status String type.
     */
    public String getTaskStatus() {
        return mTaskStatus;
    }

    /**
     * TaskTypeを返す。
     * @return TaskType
     */
    public String getTaskType() {
        return mTaskType;
    }

    /**
     * Return the input resource ID List.
     *
     * @return Input Resource List
     */
    public List getInputResourceList() {
        return mInputResourceList;
    }

    /**
     * Return the output resource ID List.
     *
     * @return Output Resource List
     */
    public List getOutputResourceList() {
        return mOutputResourceList;
    }


    /**
     * Return the TaskList resource ID.
     *
     * @return TaskList Resource
     */
    public SimpleResourceID getTaskResource() {
        return mTaskResource;
    }

    /**
     * Set the comment.
     *
     * @param comment Comment
     */
    public void setComment(String comment) {
        mComment = comment;
    }

    /**
     * Set the Document resource ID list.
     *
     * @param list Document Resource List
     */
    public void setDocumentResourceList(List list) {
        // Replaces the list by reference; passing null makes addDocumentResource throw.
        mDocumentResourceList = list;
    }

    /**
     * Set the OriginalTaskID.
     *
     * @param originalTaskID OriginalTaskID
     */
    public void setOriginalTaskID(String originalTaskID) {
        mOriginalTaskID = originalTaskID;
    }

    /**
     * Set the Process.
     *
     * @param processID Process
     */
    public void setProcessID(String processID) {
        mProcessID = processID;
    }

    /**
     * Set the processing usage.
     *
     * @param procUsage processing usage
     */
    public void setProcUsage(String procUsage) {
        mProcUsage = procUsage;
    }

    /**
     * Set the replace resource path when it is replaced.
     *
     * @param replacePath Path
     */
    public void setReplaceResourcePath(String replacePath) {
        mReplaceResourcePath = replacePath;
    }

    /**
     * Set the TaskList resource ID.
     *
     * @param simpleID Task Resource
     */
    public void setTaskResource(SimpleResourceID simpleID) {
        mTaskResource = simpleID;
    }

    /**
     * Set the TaskID.
     *
     * @param taskID TaskID
     */
    public void setTaskID(String taskID) {
        mTaskID = taskID;
    }

    /**
     * Set the TaskList active status.
     *
     * @param status TaskFile active status
     */
    public void setTaskStatus(String status) {
        mTaskStatus = status;
    }

    /**
     * TTaskTypeを設定
     *
     * @param taskType タスクのタイプ
     */
    public void setTaskType(String taskType) {
        mTaskType = taskType;
    }

    /**
     * Set the input resource ID list.
     *
     * @param list Input Resource List
     */
    public void setInputResourceList(List list) {
        // Replaces the list by reference; passing null makes addInputResource throw.
        mInputResourceList = list;
    }

    /**
     * Set the output resource ID list.
     *
     * @param list Output Resource List
     */
    public void setOutputResourceList(List list) {
        // Replaces the list by reference; passing null makes addOutputResource throw.
        mOutputResourceList = list;
    }


    /**
     * Format this object.
     *
     * @return formatted string
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("\n----------");
        sb.append(CLASS_NAME);
        sb.append("----------\n");

        sb.append("\tTaskID [");
        sb.append(mTaskID);
        sb.append("]\n");

        // The original ID is printed only when it is set and differs from the TaskID.
        if (mOriginalTaskID != null && !mOriginalTaskID.equals(mTaskID)) {
            sb.append("\tOrgTaskID [");
            sb.append(mOriginalTaskID);
            sb.append("]\n");
        }

        sb.append("\tStatus [");
        sb.append(mTaskStatus);
        sb.append("]\n");
        sb.append("--------------------------------------------------\n");
        return sb.toString();
    }

    /**
     * 特化条件を返す。
     * @return 特化条件
     */
    public int[] getCoveredOrderFilter() {
        // The array is returned as stored, with no copy; it is null until set.
        return mCoveredOrderFilter;
    }

    /** 特化条件 */
    private int[] mCoveredOrderFilter = null;

    /**
     * 特化条件を設定
     * @param filter 特化条件
     */
    public void setCoveredOrderFilter(int[] filter) {
        this.mCoveredOrderFilter = filter;

    }

    /**
     * タスクステータスの補足
     * @return タスクステータスの補足
     */
    public String getTaskStatusExtension() {
        return mTaskStatusExtension;
    }

    /**
     * タスクステータスの補足を設定
     * @param statusExtension ステータス
     */
    public void setTaskStatusExtension(String statusExtension) {
        this.mTaskStatusExtension = statusExtension;

    }
}
