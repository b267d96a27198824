package jp.co.pelvalix.egleg.evt;

import jp.co.pelvalix.egleg.rlx.eventlog.RlxEvent;

/**
 * イベント監視者初期化インターフェイス
 *
 */
public interface EventInitializer
{
    // イベントタイプ(Task)
    public static final String EVENT_TYPE_TASK = "Task";
    // イベントタイプ(ProcessJob)
    public static final String EVENT_TYPE_PJOB = "ProcessJob";
    // イベントタイプ(Job)
    public static final String EVENT_TYPE_JOB = "Job";
    // イベントタイプ(EQUIOSJob)
    public static final String EVENT_TYPE_EQJOB = "EQUIOSJob";

    /**
     * 遡り期間内に該当するイベント情報を取得しイベント監視処理にかけるメソッドです<br>
     * @param inEventType 期間を指定するイベント種別です
     * @param inJobID イベント監視対象となるJobIDです
     * @param inDays 遡り期間を(Past)日付単位で指定します
     * @param inBeforeSeconds 遡り期間を(Past)秒単位で指定します
     * @return イベントの発行完了を返します。
     */
    public boolean pastEventLog(final String inEventType, final String inJobID, final Integer inDays,
            final Long inBeforeSeconds);

    /**
     * 引数のジョブIDに対応するEQUIOSジョブIDを返します。
     * 引数のイベント内容を解析します。
     * @param inEvent
     * @return equiosジョブID
     */
    public String getEquiosJobID(final RlxEvent inEvent);
    /**
     * 削除対象のイベントをデータベースから削除します
     * @param inEventRecord
     * @return boolean
     */
    public boolean removeRecord(final String inEventRecord);
}
