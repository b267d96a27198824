/*
 * Reads and writes the SignalMergeNotification signal, which carries the state of a
 * split-and-merge step as plain attributes on the signal element: refID, TaskID, EntryID, Status,
 * IsFirst, SplitNum and an optional OutputPath. parse copies each attribute that is present into a
 * field, converting IsFirst to boolean and SplitNum to int. build writes them back the same way
 * onto a new Signal appended to the JMF. refID is stored in the Signal base class and the rest
 * here. Both directions go through isValid, which requires the four string values refID, EntryID,
 * TaskID and Status.
 */
package jp.co.pelvalix.egleg.jmfrw.signal;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFSignal;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * 分割マージの処理の通知を受信するクラス.
 */
public class SignalMergeNotification extends Signal {
    /** タイプ(SignalMergeNotification) */
    private static final String TYPE_STATUS = "SignalMergeNotification";
    /** 「refID」アトリビュート */
    private static final String ATTRIBUTE_REF_ID = "refID";
    /** 「TaskID」アトリビュート */
    private static final String ATTRIBUTE_TASK_ID = "TaskID";
    /** 「EntryID」アトリビュート */
    private static final String ATTRIBUTE_ENTRY_ID = "EntryID";
    /** 「Status」アトリビュート */
    private static final String ATTRIBUTE_STATUS = "Status";
    /** 「IsFirst」アトリビュート */
    private static final String ATTRIBUTE_IS_FIRST = "IsFirst";
    /** 「OutputPath」アトリビュート */
    private static final String ATTRIBUTE_OUTPUT_PATH = "OutputPath";
    /** 「SplitNum」アトリビュート */
    private static final String ATTRIBUTE_SPLIT_NUM = "SplitNum";
    /** TaskIDを格納する */
    private String mTaskID;
    /** EntryIDを格納する */
    private String mEntryID;
    /** Statusを格納する */
    private String mStatus;
    /** IsFirstを格納する */
    private boolean mIsFirst = false;
    /** スプール出力先のパスを格納する */
    private String mOutputMergedFilePath;
    /** 何回目の分割かを格納する */
    private int mSplitNo = 1;
    
    /**
     * EntryIDを取得する.
     * @return EntryID
     */
    public String getEntryID(){
        return mEntryID;
    }
    
    /**
     * EntryIDを設定する.
     * @param aEntryID EntryID
     */
    public void setEntryID(String aEntryID){
        mEntryID = aEntryID;
    }
    
    /**
     * TaskIDを取得する.
     * @return TaskID
     */
    public String getTaskID(){
        return mTaskID;
    }
    
    /**
     * TaskIDを設定する.
     * @param aTaskID TaskID
     */
    public void setTaskID(String aTaskID){
        mTaskID = aTaskID;
    }
    
    /**
     * Statusを取得する.
     * @return Status
     */
    public String getStatus(){
        return mStatus;
    }
    
    /**
     * Statusを設定する.
     * @param aStatus Status
     */
    public void setStatus(String aStatus){
        mStatus = aStatus;
    }
    
    /**
     * IsFirstを取得する.
     * @return IsFirst
     */
    public boolean isFirst(){
        return mIsFirst;
    }
    
    /**
     * IsFirstを設定する.
     * @param aIsFirst IsFirst
     */
    public void setIsFirst(boolean aIsFirst){
        this.mIsFirst = aIsFirst;
    }
    
    /**
     * スプール出力先のパスを取得する.
     * @return スプール出力先のパス
     */
    public String getOutputMergedFilePath() {
        return mOutputMergedFilePath;
    }
    
    /**
     * スプール出力先のパスを設定する.
     * @param aOutputMergedFilePath スプール出力先のパス
     */
    public void setOutputMergedFilePath(String aOutputMergedFilePath) {
        mOutputMergedFilePath = aOutputMergedFilePath;
    }
    
    /**
     * 何回目の分割かを取得する.
     * @return 何回目の分割か
     */
    public int getSplitNo() {
        return mSplitNo;
    }
    
    /**
     * 何回目の分割かを設定する.
     * @param aSplitNo 何回目の分割か
     */
    public void setSplitNo(int aSplitNo) {
        this.mSplitNo = aSplitNo;
    }
    
    /**
     * jdfMessageから「SignalMergeNotification」を読み込む.
     * @param aMessage 読み込もうとしている内容が書かれたJDFMessage
     * @return true:読み込み成功 false:読み込み失敗
     */
    public boolean parse(JDFMessage aMessage) {
        // シグナルとして読み込む
        JDFSignal jdfSignal = new JDFSignal(aMessage);
        
        // ここで読み込むのは以下の通り
        // ・ファミリー
        // ・ID
        // ・Type
        // ・refID
        // ・TaskID
        // ・EntryID
        // ・Status
        // ・IsFirst
        // ・SplitNum
        // ・OutputPath(指定は必須ではないので任意)
        
        // ナビゲーションで読み込んでみる
        // ・ファミリー
        setFamily(JMFUtility.getFamilySignal());
        // ・ID
        setID(jdfSignal.GetID());
        // ・Type
        setType(TYPE_STATUS);
        // ・refID
        if (jdfSignal.HasAttribute(ATTRIBUTE_REF_ID)) {
            // Every attribute below is read only if it is present. parse never clears fields
            // first, so an absent attribute keeps whatever the object already held: a value from
            // an earlier parse on the same instance, or the defaults false for IsFirst and 1 for
            // SplitNo.
            setRefID(jdfSignal.GetAttribute(ATTRIBUTE_REF_ID));
        }
        // ・TaskID
        if (jdfSignal.HasAttribute(ATTRIBUTE_TASK_ID)) {
            setTaskID(jdfSignal.GetAttribute(ATTRIBUTE_TASK_ID));
        }
        // ・EntryID
        if (jdfSignal.HasAttribute(ATTRIBUTE_ENTRY_ID)) {
            setEntryID(jdfSignal.GetAttribute(ATTRIBUTE_ENTRY_ID));
        }
        // ・Status
        if (jdfSignal.HasAttribute(ATTRIBUTE_STATUS)) {
            setStatus(jdfSignal.GetAttribute(ATTRIBUTE_STATUS));
        }
        // ・IsFirst
        if (jdfSignal.HasAttribute(ATTRIBUTE_IS_FIRST)) {
            // Boolean.parseBoolean gives true only for "true" in any letter case. For example,
            // "TRUE" sets true, while "yes" or "1" sets false.
            setIsFirst(Boolean.parseBoolean(jdfSignal.GetAttribute(ATTRIBUTE_IS_FIRST)));
        }
        // ・SplitNum
        if (jdfSignal.HasAttribute(ATTRIBUTE_SPLIT_NUM)) {
            // Example: SplitNum="3" sets mSplitNo to 3. A value that is not a decimal integer
            // makes Integer.parseInt throw NumberFormatException, which propagates out of parse
            // instead of producing a false return.
            setSplitNo(Integer.parseInt(jdfSignal.GetAttribute(ATTRIBUTE_SPLIT_NUM)));
        }
        // ・OutputPath
        if (jdfSignal.HasAttribute(ATTRIBUTE_OUTPUT_PATH)) {
            // OutputPath is optional; when it is left out, mOutputMergedFilePath keeps its current
            // value.
            setOutputMergedFilePath(jdfSignal.GetAttribute(ATTRIBUTE_OUTPUT_PATH));
        }
        
        // IsFirst, SplitNum and OutputPath are not checked, so a message without them still parses
        // as true when the four required attributes are present.
        return isValid();
    }
    
    /**
     * jdfMessageに「SignalMergeNotification」を書き込む.
     * @param aJdfJMF 書き込もうとしているJDFJMFオブジェクト
     * @return true:書き込み成功 false:書き込み失敗
     */
    public boolean build(JDFJMF aJdfJMF) {
        if(!isValid()){
            return false;
        }
        
        // JDFJMFにJDFSignalを追加しておく
        JDFSignal jdfSignal = aJdfJMF.AppendSignal();
        // JDFSignalのinitを忘れるとNameSpace が追加されずにValidateエラーになる
        jdfSignal.init();
        
        // IDが指定されている場合はIDを追加する
        String id = getID();
        // The four string attributes below are written unconditionally because isValid has already
        // ensured none of them is null. Only the ID may be missing, and it is then left off.
        if(null != id){
            jdfSignal.SetID(id);
        }
        
        // JDFSignalには::<タイプ>を指定する
        jdfSignal.SetType(TYPE_STATUS);
        // refID
        jdfSignal.SetAttribute(ATTRIBUTE_REF_ID, getRefID());
        // EntryID
        jdfSignal.SetAttribute(ATTRIBUTE_ENTRY_ID, getEntryID());
        // TaskID
        jdfSignal.SetAttribute(ATTRIBUTE_TASK_ID, getTaskID());
        // Status
        jdfSignal.SetAttribute(ATTRIBUTE_STATUS, getStatus());
        // IsFirst
        jdfSignal.SetAttribute(ATTRIBUTE_IS_FIRST, isFirst());
        // SplitNo
        jdfSignal.SetAttribute(ATTRIBUTE_SPLIT_NUM, getSplitNo());
        // OutputMergedFilePath
        if (mOutputMergedFilePath != null) {
            // IsFirst and SplitNum are always written, through the boolean and int SetAttribute
            // overloads, even when they hold only the defaults false and 1. OutputPath appears
            // only when a path has been set.
            jdfSignal.SetAttribute(ATTRIBUTE_OUTPUT_PATH, mOutputMergedFilePath);
        }
        return true;
    }
    
    /**
     * 内容が有効か判断する.
     * @return true:有効 false:無効
     */
    public boolean isValid() {
        // Example: a signal with refID, EntryID and TaskID but no Status is invalid, so parse
        // returns false and build appends nothing.
        if (getRefID() == null
            || getEntryID() == null
            || getTaskID() == null
            || getStatus() == null) {
            return false;
        }
        return true;
    }
}
