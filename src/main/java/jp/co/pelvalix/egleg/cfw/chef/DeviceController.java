package jp.co.pelvalix.egleg.cfw.chef;

import java.util.List;

import jp.co.pelvalix.egleg.evt.EventReactionMessage;
import jp.co.pelvalix.egleg.evt.WrongNotifyEventException;

/**
 * TaskコントローラからデバイスのIFへのアクセスを行うインタフェース
 */
public interface DeviceController {
    
    /**
     * タスクを停止します<br>
     * 下位のデバイスServiceへこの通知を発行します<br>
     * 処理自体は受け持って処理してもらうため、ただ呼ぶだけです<br>
     * 例外処理は下位のデバイスServiceのExceptionをそのままとなるため、複数の例外となります
     * 
     * @param taskID タスクID
     * @param inNeedCleanup クリーンアップの必要があるか
     * @throws AbortTaskException 中断処理に失敗した場合
     * @throws TaskNotFoundException 対象のタスクが見つからなかった場合
     */
    void stopTask(String taskID, boolean inNeedCleanup) throws AbortTaskException, TaskNotFoundException; 
    
    /**
     * Task＿イベント状態変更通知を行います<br>
     * タスクの現状とあわないイベントの場合は、Exceptionが返ってきます<br>
     * イベントを通知したタスクターゲットのみに送る<br>
     * 
     * @param inEvent イベントメッセージ
     * @throws WrongNotifyEventException 不正なステートの場合
     */
    void notifyEventReaction(EventReactionMessage inEvent) throws WrongNotifyEventException;

	/**
	 * 親子付けされたリソースIDリストの終了残り時間を設定する<br>
	 * @param inExecID 実行リソースID
	 * @param inEstipatedFinishTimes 終了残り時間リスト
	 */
	void notifyEstimatedRestTime(String inExecID, List inEstipatedFinishTimes);

}
