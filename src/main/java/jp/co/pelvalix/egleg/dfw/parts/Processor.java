package jp.co.pelvalix.egleg.dfw.parts;

import java.io.File;

import jp.co.pelvalix.egleg.cfw.scope.RecipeTikcet;
import jp.co.pelvalix.egleg.evt.EventReactionMessage;
import jp.co.pelvalix.egleg.evt.WrongNotifyEventException;

/**
 * 出力処理実行部品
 *
 */
public interface Processor {
    // 連続処理
    /**
     * 処理パラメータを提出する。
     * <br> 提出されたパラメータは、内部で即処理を開始することも出来る。
     * @param inOutputFolder 出力先ホルダ
     * @param inTicket RipParameterTicket / ScreenParameterTicket
     * @throws ProcessCommandException
     */
    public void submitParameter(String inOutputFolder, RecipeTikcet inTicket)
        throws ProcessCommandException;
    /**
     * 再処理して良い場合に処理パラメータを再提出する。
     * <br> 提出されたパラメータは、内部で即処理を開始することも出来る。
     * @param inOutputFolder 出力先ホルダ
     * @param inTicket RipParameterTicket / ScreenParameterTicket
     * @throws ProcessCommandException
     */
    public void resubmitParameter(String inOutputFolder, RecipeTikcet inTicket)
        throws ProcessCommandException;

    /**
     * エントリから始まる 処理パラメータを取り消す。
     * @param inQueneEntryId
     * @param inEntryIndex
     */
    public void removeParameter(String inQueneEntryId, int inEntryIndex);

    /**
     * 提出された処理パラメータに対して処理を開始する。
     * <br> 提出完了×指定の場合に使う。
     * @param inOutputFolder 実行すべき出力ホルダ
     */
    public void startProcess(String inOutputFolder);
    /**
     * 提出完了を通知する。
     * <br> 必要に応じて、処理を終了する状態になっているか、を確認して
     * <br> 処理終了状態の場合やクローズ待ち状態の場合は終了や完了通知を飛ばす
     * @param inQueueEntryId Job.QueEntry.ID/OutputFolder
     * @param inTicket Job.QueEntry.Spooler/RIP
     * @throws ProcessCommandException
     */
    public void completedProcess(String inQueueEntryId, RecipeTikcet inTicket)
        throws ProcessCommandException;

    /**
     * 処理中の処理を強制的に終了する。
     * @param inOutputFolder 出力ホルダ
     */
    public void abortProcess(String inOutputFolder);

    /**
     * 監視オブジェクトを登録する
     */
    public void setProcessObserver(ProcessObserver inProcessObserver);
    /**
     * Processorの状態を取得する。
     * @return
     */
    public ProcessorStatus getProcessorStatus();

    /**
     * イベント通知リアクション指定を通知する。
     * @param inEventReactionMessage イベントリアクション指定
     * @throws WrongNotifyEventException 担当しないイベントの場合
     */
    public void notifyEventReaction(EventReactionMessage inEventReactionMessage)
        throws WrongNotifyEventException;

    /**
     * Returns the name of the device this processor drives; implementations decide how it is
     * formed.
     */
    public String getDeviceName();

    /**
     * Starts any preparation needed for the given queue entry ID before submission; the boolean reports
     * whether that step could be started.
     */
    boolean stratPreProcess(String inQueueEntryID);

    /**
     * Returns the output directories that belong to the given queue entry ID, as chosen by the
     * implementation.
     */
    File[] getOutputDirs(String inQueueEntryID);
}
