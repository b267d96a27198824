package jp.co.pelvalix.egleg.cfw.chef;

import java.util.Properties;

import jp.co.pelvalix.egleg.capi.procjob.TaskStatus;

/**
 * TaskListを生成するためにTaskListの生成要因情報を格納する。<BR>
 * <PRE>
 * 1.ProcessID
 * 2.TaskID
 * 3.作成するTaskListのステータス
 * 4.リソースID
 * 5.PartIDのキーとキーに対応した値
 * </PRE>
 */
public class TaskCreationKey implements TaskStatus {
    /** ProcessID */
    private String mProcessID;
    /** TaskID */
    private String mTaskID;
    /** TaskListの作成ステータス */
    private String mStatus;
    /** ResourceID */
    private String mResID;
    /** PartID　Partに関係したIDのキーとキーに対応した番号値 */
    private Properties mPartIDKeys;

    /**
     * Constructs an object.
     *
     * @param processID ProcessID
     * @param taskID TaskID
     * @param resID ResourceID
     */
    public TaskCreationKey(String processID, String taskID, String resID) {
        // Starts with an empty Properties, so addPartIDKey can be called at once.
        this(processID, taskID, resID, new Properties());
    }

    /**
     * Constructs an object.
     *
     * @param processID ProcessID
     * @param taskID TaskID
     * @param resID ResourceID
     * @param partKeys PartIDkey and number.
     */
    public TaskCreationKey(String processID, String taskID, String resID,
        Properties partKeys) {
        mProcessID = processID;
        mTaskID = taskID;
        mResID = resID;
        // The Properties is kept by reference, so addPartIDKey and addPartIDKeys change the
        // caller's object, and null makes both throw.
        mPartIDKeys = partKeys;
    }

    /**
     * Add the PartIDKeys
     *
     * @param keyName PartID Key String
     * @param keyValue Key Item
     */
    public void addPartIDKey(String keyName, String keyValue) {
        mPartIDKeys.put(keyName, keyValue);
    }

    /**
     * Add the PartIDKeys
     *
     * @param properties this properties's keys and values are PartIDKey
     */
    public void addPartIDKeys(Properties properties) {
        // Keys already present are overwritten by the incoming values.
        mPartIDKeys.putAll(properties);
    }

    /**
     * ProcessIDを返す
     *
     * @return ProcessID
     */
    public String getProcessID() {
        return mProcessID;
    }

    /**
     * TaskIDを返す
     *
     * @return TaskID
     */
    public String getTaskID() {
        return mTaskID;
    }

    /**
     * TaskListの作成ステータスを返す
     *
     * @return Status
     */
    public String getStatus() {
        return mStatus;
    }

    /**
     * ResourceIDを返す。
     *
     * @return ResourceID
     */
    public String getResID() {
        return mResID;
    }

    /**
     * PartIDkeyListを返す
     *
     * @return PartIDKeyList
     */
    public Properties getPartIDKeys() {
        // The live Properties is returned, so changes made by callers affect this key.
        return mPartIDKeys;
    }

    /**
     * TaskListの作成ステータスを設定する
     *
     * @param status Status
     */
    public void setStatus(String status) {
        // The status is null until this is called; the constructors do not set it.
        mStatus = status;
    }
}
