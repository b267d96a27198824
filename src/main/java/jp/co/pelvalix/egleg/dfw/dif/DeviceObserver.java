package jp.co.pelvalix.egleg.dfw.dif;

import java.util.List;

import jp.co.pelvalix.egleg.evt.EventMessage;
import jp.co.pelvalix.egleg.evt.WrongNotifyEventException;
import jp.co.pelvalix.egleg.stuff.mppo.MPPOPart;

/**
 * デバイスから発生したイベントを通知するインターフェイスです。
 * これを実装した CFWDaemon にデバイスを設定して、各種のイベント通知を行います。
 *
 */
public interface DeviceObserver{
    
    /**
     * Reports a job phase change for the given queue entry.
     */
    public void notifyJobPhase(String inQueueEntryID, JobPhase inJobPhase);
    
    /**
     * デバイス側で予約されたキューエントリーのID、状態(予約された時点)を通知するメソッドです。
     * 各デバイスは、ステータスの詳細が更新されたときにこのメソッドを用いてCFWへ更新の通知を行います。
     * @param inQueueEntryID
     * @param inStatusString
     */
    public void notfyReservedQueueEntry(String inQueueEntryID, String inStatusString);
    
	/**
	 * 対象キューエントリの処理にエラーを保存します。
	 * @param inQueueEntryID
	 * @param inErrorMessage
	 * @return エラーファイルの保存先
	 * @throws WrongNotifyEventException
	 */
    public String notifyErrorInformation(String inQueueEntryID, EventMessage inErrorMessage) throws WrongNotifyEventException;

	/**
	 * キューエントリの再構築などに実行して、さらにタスクを実行する余力があるかどうかを問い合わせます。
	 * 
	 * @param inQueueEntryID
	 * @param inStatusString
	 * @return 余力がある場合は true、それ以外の場合は false を返す。
	 */
	public boolean hasThroughputMargin(String inQueueEntryID, String inStatusString);
    
    /**
     * パーツリソースの一部が到着したことを通知します。
     * 
     * @param inQueueEntryID
     * @param inJobID
     * @param inResourceID
     * @param inPaths
     */
    public void notifyPartialResource(String inQueueEntryID, String inJobID, String inResourceID, List inPaths);
    
    /**
     * Job情報のhotsubstatusを更新させます。
     * 
     * @param inQueueEntryID
     * @param inJobPhase
     */
    public void notifySubStatus(String inQueueEntryID, JobPhase inJobPhase);
    
    /**
     * Queueを再開させる
     */
    public void notifyResumeQueue();

    /**
     * 現在ステータスがRun状態のJobPhaseを取得し, 
     * 経過時間当たりのExecutalbleFileのアップデートを呼び出す
     * @param inQueueEntryID
     * @param inUpdateJobPhase
     */
    public void notifyExecutableMessage(String inQueueEntryID, JobPhase inUpdateJobPhase);
    
    /**
     * CFWDaemon.XMLのステータス拡張項目を更新させます。
     * @param inQueueEntryID
     * @param inKey	キー
     * @param inValue	値
     */
    public void notifyStatusExtention(String inQueueEntryID, String inKey, String inValue);


    /**
     * 編集されているファイルの更新をチケットファイルに行う。
     * @param inQueueEntryID
     * @param inJobID
     * @param inDeviceScope	編集するMPPOPartの中にある FeeedBack を参照して判断。
     * @param inPartitionKey
     * @param inValues
     */
    public void notifyUpdateMergePartFile(String inQueueEntryID, String inJobID, MPPOPart inDeviceScope, String inPartitionKey,  String inValues);
}
