package jp.co.pelvalix.egleg.cfw.chef;

import jp.co.pelvalix.egleg.evt.EventListener;

/**
 * プロセスジョブのアクティブ状態をリスナーするインターフェース
 */
public interface ProcJobEventListener extends EventListener {
    /**
     * プロセスジョブのイベントを通知する
     * @param inPE プロセスジョブイベント
     * @see ProcJobEvent
     */
    void notifyProcJobEvent(ProcJobEvent inPE);
}
