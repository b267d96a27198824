/*
 * Holds tracking data for one queue entry and task ID. This includes a status object, phase
 * counters that combine progress across several phases into one percentage, and a buffer of report
 * events keyed by unique code. Callers set the total phase count, call notifyNextPhase as each
 * phase starts, and call resetProgress to begin again.
 */
package jp.co.pelvalix.egleg.tfa.exec;

import java.util.HashMap;
import java.util.Map;

import jp.co.pelvalix.egleg.utility.evt.util.TfErrorInfoProcessor;

/** 
 * 処理実行についての管理情報　クラスです。
 * 
 */
public class TfaProcessTask
{
    /** Tf状況取得のワークフロー上の指定  */
    private String mQueueEntryID =  null;
    
    /** Tf状況取得のワークフロー上の指定 */
    private String mTaskID = null;
    
    /** 処理フェーズ数 */
    private int mTotalPhaseNumber = 0;
    
    /** 現在の実行に置いて何番目のフェーズを示すか */
    private int mPhaseCount = 0;
    
    // ReportEventを一時的に保持させるためのBuffer
    private Map mReportEventMap = new HashMap();
    
    /** 情報状態保持 */
    private TfaProcessorTaskStatus mTaskStatus = new TfaProcessorTaskStatus();
    
    /**
     * 指定されたQueueEntryIDとTaskIDからTfa実行監視情報のインスタンスを生成する。
     */
    public TfaProcessTask(String inQueueEntryID, String inTaskID) throws IllegalArgumentException
    {
        // Both IDs are required; a null for either one aborts construction.
        if (inQueueEntryID == null)
        {
            throw new IllegalArgumentException("QueueEntryID is null.");
        }
        if (inTaskID == null)
        {
            throw new IllegalArgumentException("TaskID is null.");
        }
        mQueueEntryID =  inQueueEntryID;
        mTaskID =  inTaskID;
    }
    
    /**
     * タスクの状態を返します。
     * @return TfaProcessorTaskStatus
     */
    public TfaProcessorTaskStatus getTaskStatus() {
        return mTaskStatus;
    }
    
    /**
     * Tfa状況取得のワークフロー上の指定情報を返します。 
     * @return ITaskによる指定エントリ名
     */
    public String getQueueEntryID() {
        return mQueueEntryID;
    }
    
    /**
     * Tfa状況取得のワークフロー上の指定情報を返します。 
     * @return ITaskによるタスク番号
     */
    public String getTaskID() {
        return mTaskID;
    }
    
    /**
     * 実行処理のフェーズ数を指定
     * @param inTotalPhaseNumber フェーズ数
     */
    public void setTotalPhaseNumber(int inTotalPhaseNumber) {
        mTotalPhaseNumber =  inTotalPhaseNumber; 
    }
    
    /**
     * The first call makes the count 1, meaning the first phase; nothing bounds the count.
     */
    public void notifyNextPhase() {
        mPhaseCount++;
    }
    
    /**
     * WorkFlow通知用のPercentCompletedを計算しもとめる。
     * @param inPercentCompleted Tf個別処理の％
     * @return 複数処理系統統括したWorkFlow通知の為にカウントして返す
     */
    public int getPercentCompletedOfAllPhase(int inPercentCompleted) {
        // Integer division is used throughout. With 3 phases, phase 2 and 50%, the result is 50/3
        // = 16 plus 33*1, which is 49. Phase 3 at 100% gives 33 + 66 = 99.
        int returnPercent = inPercentCompleted;
        // If the total or the phase count is still zero, the input percentage is returned
        // unchanged.
        if (mTotalPhaseNumber > 0 && mPhaseCount > 0) {
            // 複数フェーズ処理
            returnPercent = (inPercentCompleted / mTotalPhaseNumber)
                            + ((100 / mTotalPhaseNumber) * (mPhaseCount - 1));
        }
        return returnPercent;
    }
    
    /**
     * この複合プロセスの実行フェーズ数を取得
     * @return 合計フェーズ数
     */
    public int getTotalPhaseNumber() {
        return mTotalPhaseNumber;
    }
    
    /**
     * 自分が実行しているTfaプロセスの現在何番ﾌｪｰｽﾞかを返す。
     * @return 現在番
     */
    public int getPhaseCount() {
        return mPhaseCount;
    }
    
    /**
     * Taskの処理情報にReportEventをつける
     * @param inErrorInfo 登録するReportEvent
     */
    public void setReportEvent(TfErrorInfoProcessor inErrorInfo) {
        // The first event stored for a unique code is kept, and later events with the same code
        // are ignored.
        String key = String.valueOf(inErrorInfo.getUniqueCode());
        if (!mReportEventMap.containsKey(key)) {
            mReportEventMap.put(key, inErrorInfo);
        }
    }
    
    /**
     * Taskの処理情報に登録したReportEventを返す
     * @return 外部へReportEvent出力用情報
     */
    public TfErrorInfoProcessor[] getReportEvent() {
       TfErrorInfoProcessor[] returnInfo = new TfErrorInfoProcessor[0];
       // The zero-length array only supplies the element type. The order of the result follows
       // HashMap iteration, not the order in which events were registered.
       TfErrorInfoProcessor[] reportEvents = (TfErrorInfoProcessor[])mReportEventMap.values().toArray(returnInfo);
       return reportEvents;
    }
    
    /**
     * 外部処理でTaskの処理特定用のReportEventクリア処理
     *
     */
    public void clearReportEvent() {
        mReportEventMap.clear();
    }
    
    /**
     * この複合プロセスでの合計フェーズ数と実行フェーズ数を初期化(0)
     */
    public void resetProgress() {
        // Only the phase counters are cleared; the stored report events and the status are left as
        // they are.
        mPhaseCount = 0;
        mTotalPhaseNumber = 0;
    }
}
