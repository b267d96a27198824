/*
 * Tracks the main status of a job phase as one int constant and owns a sub-status object. The
 * status can be set either from a constant or from a name string. The name lookup accepts
 * "Running" as an alias for in-progress and "Suspended" as an alias for stopped, and maps any
 * other unmatched string to the unknown value. getStatusString maps the stored value back to one
 * canonical name, so an alias read back gives the canonical name. Each predicate tests equality,
 * so at most one of them is true at a time, and none is true for the unknown value.
 */
package jp.co.pelvalix.egleg.dfw.parts;

import jp.co.pelvalix.egleg.dfw.dif.JobPhaseStatus;
import jp.co.pelvalix.egleg.dfw.dif.JobPhaseSubStatus;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * JobPhaseStatusインターフェースの実装。
 * 
 * 
 */
public class DfwJobPhaseStatus implements JobPhaseStatus {
    /**ログ用クラス名 */
    private static final String CLASS = "DfwJobPhaseStatus";

    /** ステータス名：不明 */
    private static final int STATUS_UNKNOWN = 0x000;
    /** ステータス名：作業待ち */
    public static final int STATUS_WAITING = 0x001;
    /** ステータス名：作業中 */
    public static final int STATUS_IN_PROGRESS = 0x002;
    /** ステータス名：一時停止中（PAUSE）*/
    public static final int STATUS_STOPPED = 0x004;
    /** ステータス名：作業完了 */
    public static final int STATUS_COMPLETED = 0x008;
    /** ステータス名：キャンセルによる中止 */
    public static final int STATUS_ABORTED = 0x010;
    /** ステータス名：強制完了 */
    public static final int STATUS_COMPLETED_FORCEAPPROVAL = 0x020;
    
    /** ステータス読み込み用文字列作業待ち */
    private static final String STATUS_WAITING_NAME = "Waiting";
    /** ステータス読み込み用文字列作業中 */
    private static final String STATUS_IN_PROGRESS_NANE = "InProgress";
    /** ステータス読み込み用文字列作業中 */
    private static final String STATUS_RUNNING_NAME = "Running";
    /** ステータス読み込み用文字列一時中断 */
    private static final String STATUS_STOPPED_NANE = "Stopped";
    /** ステータス読み込み用文字列一時中断 */
    private static final String STATUS_SUSPENDED_NAME = "Suspended";
    /** ステータス読み込み用文字列作業完了 */
    private static final String STATUS_COMPLETED_NANE = "Completed";
    /** ステータス読み込み用文字列キャンセル */
    private static final String STATUS_ABORTED_NANE = "Aborted";
    /** ステータス読み込み用文字列強制完了 */
    private static final String STATUS_COMPLETED_FORCEAPPROVAL_NAME = "ForceApproval";
    /** ステータス読み込み用文字列不明 */
    private static final String STATUS_UNKNOWN_NAME = "Unknown";

    /** JobPhaseのステータス */
    private int mStatus = STATUS_WAITING;

    /** 第二ステータス */
    private DfwJobPhaseSubStatus mDfwJobPhaseSubStatus = new DfwJobPhaseSubStatus();
        
    /**
     * ステータスが「作業待ち」か判定する。
     * @return (WAITINGのステータス ? true : false)
     */
    public boolean isWaiting() { 
        // This and the other predicates compare with ==, not with a bit test, even though the
        // constants are powers of two. For example, 0x003 passed to setStatus(int) matches none of
        // them.
        return mStatus == STATUS_WAITING ; 
    }

    /**
     * ステータスが「作業中」か判定する。
     * @return (IN_PROGRESSのステータス ? true : false)
     */
    public boolean isInProgress() { 
        return mStatus == STATUS_IN_PROGRESS ; 
    }

    /**
     * ステータスが「一時停止」か判定する。
     * @return (STOPPEDのステータス ? true : false)
     */
    public boolean isStopped() { 
        return mStatus == STATUS_STOPPED; 
    }

    /**
     * ステータスが「作業完了」か判定する。
     * @return (COMPLITEDのステータス ? true : false)
     */
    public boolean isCompleted() { 
        return mStatus == STATUS_COMPLETED; 
    }
    
    /**
     * ステータスが「作業キャンセル」か判定する。
     * @return (ABORTEDのステータス ? true : false)
     */
    public boolean isAborted() { 
        return mStatus == STATUS_ABORTED; 
    }

    /**
     * ステータスが「強制完了」か判定する。
     * @return(COMPLETED_FORCEAPPROVALのステータス ? true : false)
     */
    public boolean isCompleted_ForceApproval() { 
        return mStatus == STATUS_COMPLETED_FORCEAPPROVAL; 
    }

    /**
     * ステータスを設定する。
     * @param inStatus 設定するステータス(引数に渡すステータス値は、ステータスを定義しているSTATUS_XXXX定数とすることを前提にしている)。
     */
    public void setStatus(int inStatus) {
        LoggerHolder.getLogger().debug(new LogMessage("inStatus = " + inStatus,
                "setStatus(int inStatus)", CLASS));
        // No validation is done here. An int outside the constants makes every predicate false and
        // makes getStatusString return "Unknown".
        mStatus = inStatus;
    }
    
    /**
     * ステータスを設定する。
     * @param inStatus 設定するステータス文字列。該当しない文字列の場合は不明とする。
     */
    public void setStatus(String inStatus) {
        LoggerHolder.getLogger().debug(new LogMessage("inStatus = " + inStatus, "setStatus(String inStatus)", CLASS));
        // equals is called on the constant, so a null argument does not throw; it falls through to
        // the unknown branch.
        if (STATUS_WAITING_NAME.equals(inStatus)) {
            mStatus = STATUS_WAITING;
        } else if (STATUS_IN_PROGRESS_NANE.equals(inStatus) 
                || STATUS_RUNNING_NAME.equals(inStatus)) {
            // Both names store the same value, so setStatus("Running") followed by
            // getStatusString() yields "InProgress".
            mStatus = STATUS_IN_PROGRESS;
        } else if (STATUS_STOPPED_NANE.equals(inStatus) 
                   || STATUS_SUSPENDED_NAME.equals(inStatus)) {
            // Likewise, "Suspended" reads back as "Stopped".
            mStatus = STATUS_STOPPED;            
        } else if (STATUS_COMPLETED_NANE.equals(inStatus)) {
            mStatus = STATUS_COMPLETED;
        } else if (STATUS_ABORTED_NANE.equals(inStatus)) {
            mStatus = STATUS_ABORTED;
        } else if (STATUS_COMPLETED_FORCEAPPROVAL_NAME.equals(inStatus)) {
            mStatus = STATUS_COMPLETED_FORCEAPPROVAL;
        }
        else {
            // This branch also catches null, the empty string and case variants such as "waiting",
            // because String.equals is case-sensitive.
            mStatus = STATUS_UNKNOWN;
        }
    }
        
    /**
     * 第２ステータスを取得する。
     * @return 第２ステータス
     */
    public JobPhaseSubStatus getJobPhaseSubStatus() {
        // Returns the live sub-status object, not a copy, so changes made through it persist in
        // this status.
        return mDfwJobPhaseSubStatus;
    }
    
    /**
     * 第２ステータスを設定する。
     * @param inJobPhaseSubStatus 設定する第２ステータス
     */
    public void setJobPhaseSubStatus(int inJobPhaseSubStatus) {
        // Updates the existing sub-status object in place instead of replacing it, so references
        // already returned by getJobPhaseSubStatus see the new value.
        mDfwJobPhaseSubStatus.setSubStatus(inJobPhaseSubStatus);
    }

    /**
     * ステータス値の文字列を返却する。
     * @return ステータスの文字列
     */
    public String getStatusString(){
        String retValue = null;
        switch (mStatus) {
        case STATUS_WAITING:
            retValue = STATUS_WAITING_NAME;
            break;
        case STATUS_IN_PROGRESS:
            retValue = STATUS_IN_PROGRESS_NANE;
            break;
        case STATUS_STOPPED:
            retValue = STATUS_STOPPED_NANE;
            break;
        case STATUS_COMPLETED:
            retValue = STATUS_COMPLETED_NANE;
            break;
        case STATUS_ABORTED:
            retValue = STATUS_ABORTED_NANE;
            break;
        case STATUS_COMPLETED_FORCEAPPROVAL:
            retValue = STATUS_COMPLETED_FORCEAPPROVAL_NAME;
            break;
        case STATUS_UNKNOWN:
        // Any int that is not one of the defined constants, including combined bit values, lands
        // here and is reported as "Unknown".
        default:
            retValue = STATUS_UNKNOWN_NAME;
            break;
        }
        return retValue;
    }
}
