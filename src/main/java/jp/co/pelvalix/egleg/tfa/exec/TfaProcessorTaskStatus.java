/*
 * Holds one task's status code, which starts at STATUS_WAIT. setStatus and the four checks are
 * synchronized on the instance.
 */
package jp.co.pelvalix.egleg.tfa.exec;

/** 
 * タスクの状態保持クラスです。
 */
public class TfaProcessorTaskStatus
{
    /** 待機状態 */
    public static final int STATUS_WAIT = 0;
    /** 処理実行状態 */
    public static final int STATUS_EXEC = 1;
    /** 中断中 */
    public static final int STATUS_ABORTED = 3;
    /** 処理終了(完了) */
    public static final int STATUS_END = 4;
    
    /** キューID */
    private String mQueueEntryID =  null;
    /** 処理実行状態 */
    private int mStatus = STATUS_WAIT;
    
    /**
     * タスクの状況を設定します。
     * @param inTaskStatus TfaProcessorTaskStatus
     */
    public synchronized void setStatus(int inTaskStatus)
    {
        // Any int is accepted; a value that matches none of the constants makes all four checks
        // return false.
        mStatus =  inTaskStatus;
    }
    /**
     * タスクの状態を判定します。
     * @return boolen
     */
    public synchronized boolean isWait() {
        // Compares against STATUS_WAIT, which is also the initial value, so a new instance reports
        // waiting until setStatus is called.
        if (mStatus == STATUS_WAIT) {
            return true;
        }
        return false;
    }
    
    /**
     * タスクの状態を判定します。
     * @return boolen
     */
    public synchronized boolean isExec() {
        if (mStatus == STATUS_EXEC) {
            return true;
        }
        return false;
    }
    
    /**
     * タスクの状態を判定します。
     * @return boolen
     */
    public synchronized boolean isAborted() {
        if (mStatus == STATUS_ABORTED) {
            return true;
        }
        return false;
    }
    
    /**
     * タスクの状態を判定します。
     * @return boolen
     */
    public synchronized boolean isEnd() {
        if (mStatus == STATUS_END) {
            return true;
        }
        return false;
    }
    
    /**
     * タスクの状態を返します。
     * @return 処理実行状態
     */
    public int getStatus() {
        // Returns the raw code, which may be a value none of the four checks recognise.
        return mStatus;
    }
}
