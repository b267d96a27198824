package jp.co.pelvalix.egleg.tfa.exec;

/**
 * Tf結果データ保持クラス群
 *
 */
public class TfaResultData
{
    /** プロセスタイプ */
    private String mProcessType;
    
    /** プロセスサブタイプ */
    private String mProcessSubType;
    
    /** ジョブID */
    private String mProcJobID;
    
    /** ジョブタスクID */
    private String mProcJobTaskID;
    
    /** 動作対象のJob名 */
    private String mJobName;
    
    /** 機種 */
    private String mDeviceModel;
    
    /** 機種名正式名称 */
    private String mDeviceNickName;
    
    /**  紙種設定FeedType */
    private String mFeedType;
    
    /**　結果データ保持パス */
    private String mResultDataPath;
    
    /** 実行完了 */
    private boolean isCompleted;
    
    /** 送信先URL */
    private String mSendURL;
    
    // TaskID以外に必要な情報群
    private String mSenderID;
    /**
     * Like the sender ID, this is passed alongside the task ID.
     */
    private String mDeviceHost;
    
    /**
     * プロセスタイプの取得値
     * @return Returns the mProcessType.
     */
    public String getProcessType() {
        return mProcessType;
    }
    
    /**
     * プロセスタイプの設定値
     * @param inProcessType The mProcessType to set.
     */
    public void setProcessType(String inProcessType) {
        mProcessType = inProcessType;
    }
    
    /**
     * プロセスサブタイプの取得値
     * @return Returns the mProcessSubType.
     */
    public String getProcessSubType() {
        return mProcessSubType;
    }
    
    /**
     * プロセスサブタイプの設定値
     * @param inProcessSubType The mProcessSubType to set.
     */
    public void setProcessSubType(String inProcessSubType) {
        mProcessSubType = inProcessSubType;
    }
    
    /**
     * ジョブIDの取得値
     * @return Returns the mJobID.
     */
    public String getProcJobID()
    {
        return mProcJobID;
    }
    
    /**
     * ジョブIDの設定値
     * @param inJobID The mJobID to set.
     */
    public void setProcJobID(String inJobID)
    {
        mProcJobID = inJobID;
    }
    
    /**
     * ジョブタスクIDの取得値
     * @return Returns the mJobTaskID.
     */
    public String getProcJobTaskID()
    {
        return mProcJobTaskID;
    }
    
    /**
     * ジョブタスクIDの設定値
     * @param inJobTaskID The mJobTaskID to set.
     */
    public void setProcJobTaskID(String inJobTaskID)
    {
        mProcJobTaskID = inJobTaskID;
    }
    
    /**
     * ジョブ名の取得値
     * @return Returns the mJobName.
     */
    public String getJobName()
    {
        return mJobName;
    }
    
    /**
     * ジョブ名の設定値
     * @param inJobName The mJobName to set.
     */
    public void setJobName(String inJobName)
    {
        mJobName = inJobName;
    }
    
    /**
     * 機種の取得値
     * @return Returns the DeviceModel.
     */
    public String getDeviceModel()
    {
        return mDeviceModel;
    }
    
    /**
     * 機種の設定値
     * @param inDeviceModel The DeviceModel to set.
     */
    public void setDeviceModel(String inDeviceModel)
    {
        mDeviceModel = inDeviceModel;
    }
    /**
     * 機種名正式名称の取得値
     * @return Returns the mDeviceNickName.
     */
    public String getDeviceNickName()
    {
        return mDeviceNickName;
    }
    
    /**
     * 機種名正式名称の設定値
     * @param inDeviceNickName The DeviceNickName to set.
     */
    public void setDeviceNickName(String inDeviceNickName)
    {
        mDeviceNickName = inDeviceNickName;
    }
    
    /**
     * 紙種設定FeedTypeの取得値
     * @return Returns the mFeedType.
     */
    public String getFeedType()
    {
        return mFeedType;
    }
    
    /**
     * 紙種設定FeedTypeの設定値
     * @param inFeedType The mFeedType to set.
     */
    public void setFeedType(String inFeedType)
    {
        mFeedType = inFeedType;
    }
    
    /**
     * 実行完了の取得値
     * @return Returns the isCompleted.
     */
    public boolean isCompleted()
    {
        return isCompleted;
    }
    
    /**
     * 実行完了の設定値
     * @param inCompleted The isCompleted to set.
     */
    public void setCompleted(boolean inCompleted)
    {
        // This is set independently of the other fields. Nothing in this class links it to the
        // result path.
        isCompleted = inCompleted;
    }
    
    /**
     * 結果データ保持パスの取得値
     * @return Returns the mResultDataPath.
     */
    public String getResultDataPath()
    {
        return mResultDataPath;
    }
    
    /**
     * 結果データ保持パスの設定値
     * @param inResultDataPath The mResultDataPath to set.
     */
    public void setResultDataPath(String inResultDataPath)
    {
        mResultDataPath = inResultDataPath;
    }
    
    /**
     * 送信先URLの取得値
     * @return Returns the mSendURL.
     */
    public String getSendURL() {
        return mSendURL;
    }
    
    /**
     * 送信先URLの設定値
     * @param inSendURL The mSendURL to set.
     */
    public void setSendURL(String inSendURL) {
        mSendURL = inSendURL;
    }
    
    /**
     * TaskID以外に必要な情報群の取得値
     * @return Returns the mSenderID.
     */
    public String getSenderID() {
        return mSenderID;
    }
    
    /**
     * TaskID以外に必要な情報群の設定値
     * @param inSenderID The mSenderID to set.
     */
    public void setSenderID(String inSenderID) {
        mSenderID = inSenderID;
    }
    
    /**
     * TaskID以外に必要な情報群の取得値
     * @return Returns the mDeviceHost.
     */
    public String getDeviceHost() {
        return mDeviceHost;
    }
    
    /**
     * TaskID以外に必要な情報群の設定値
     * @param inDeviceHost The mDeviceHost to set.
     */
    public void setDeviceHost(String inDeviceHost) {
        mDeviceHost = inDeviceHost;
    }
}
