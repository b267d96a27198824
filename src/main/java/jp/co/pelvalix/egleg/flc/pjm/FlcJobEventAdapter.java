/*
 * Receives process-job events and routes each one, by its integer event type, to a protected hook
 * method that subclasses override to react. Every hook here is empty, so a subclass implements
 * only the events it cares about and the others are silently ignored. The single entry point reads
 * the job ID and type from the event, logs a warning for unmapped types and a notice for the
 * send-signal type, and discards any exception raised while dispatching.
 */
package jp.co.pelvalix.egleg.flc.pjm;

import jp.co.pelvalix.egleg.cfw.chef.ProcJobEvent;
import jp.co.pelvalix.egleg.cfw.chef.ProcJobEventListener;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * Being abstract with all hooks empty, a concrete listener must extend this class and override the
 * needed hooks.
 */
public abstract class FlcJobEventAdapter extends EventAdapter implements ProcJobEventListener {

    /** クラス名 */
    public static final String CLASS_NAME = "FlcJobEventAdapter";

     /**
     * ProcJobEventを受け取ります.
     * @param inProcJobEvent 処理イベント
     */
    @Override
    public void notifyProcJobEvent(ProcJobEvent inProcJobEvent) {

        // Any exception from reading the event or from an overridden hook is swallowed without a
        // log, so a faulty subclass hook can never propagate out to the event source.
        try {
            String procJobID = inProcJobEvent.getProcJobID();
            // イベント種別ごとに振り分け
            int evetType = inProcJobEvent.getEventType();
            // The numeric types are mapped one to one onto hooks, for example 2 to completed, 1 to
            // registered and 3 to aborted; the case order has no effect.
            switch (evetType) {
                case 2:
                    notifyProcJobCompleted(procJobID);
                    break;
                case 1:
                    notifyProcJobRegistered(procJobID);
                    break;
                case 5:
                    notifyProcJobSettledPages(procJobID);
                    break;
                case 8:
                    notifyProcJobActive(procJobID);
                    break;
                case 7:
                    notifyProcJobHeld(procJobID);
                    break;
                case 4:
                    notifyProcJobDeleted(procJobID);
                    break;
                case 6:
                    notifyProcJobCanceled(procJobID);
                    break;
                case 12:
                    notifyProcJobStarted(procJobID);
                    break;
                case 10:
                    notifyProcJobStopped(procJobID);
                    break;
                case 3:
                    notifyProcJobAborted(procJobID);
                    break;
                // Type 1000 is the only case that also logs after its hook, at notice level.
                case 1000:
                    notifyProcJobSendSignal(procJobID);
                    LoggerHolder.getLogger().notice(new LogMessage(
                            "Event Type. Event.EVENT_TYPE_SEND_SIGNAL : "
                                + inProcJobEvent.getEventType(),
                            "notifyEvent(ProcJobEvent)", CLASS_NAME));
                    break;
                // Type 9 calls the recovered hook without the job ID, so a recovery handler
                // receives no job information.
                case 9:
                    notifyProcJobRecovered();
                    break;
                // An unmapped type calls no hook; it is only logged as a warning with its numeric
                // value.
                default:
                    LoggerHolder.getLogger().warning(new LogMessage(
                            "Unknown Event Type. inEventType : "
                                + inProcJobEvent.getEventType(), "notifyEvent(ProcJobEvent)", CLASS_NAME));
                    break;
            }
        } catch (Exception ex) {
           // 通知中の例外は無視する
        }
    }

    /**
     * Taskイベント：完了時
     *
     * @param inProcJobID ProcJobID
     */
    protected void notifyProcJobCompleted(String inProcJobID) {
        // Overrideされた場合に実装される
    }

    /**
     * Taskイベント：削除時
     *
     * @param inProcJobID ProcJobID
     */
    protected void notifyProcJobDeleted(String inProcJobID) {
        // Overrideされた場合に実装される
    }

    /**
     * Taskイベント：登録時
     *
     * @param inProcJobID ProcJobID
     */
    protected void notifyProcJobRegistered(String inProcJobID) {
        // Overrideされた場合に実装される
    }

    /**
     * Contentsイベント：起動時
     *
     * @param inProcJobID ProcJobID
     */
    protected void notifyProcJobStarted(String inProcJobID) {
        // Overrideされた場合に実装される
    }

    /**
     * Contentsイベント：ページ確定時
     *
     * @param inProcJobID ProcJobID
     */
    protected void notifyProcJobSettledPages(String inProcJobID) {
        // Overrideされた場合に実装される
    }

    /**
     * Contentsイベント：異常終了時
     *
     * @param inProcJobID ProcJobID
     */
    protected void notifyProcJobAborted(String inProcJobID) {
        // Overrideされた場合に実装される
    }

    /**
     * Taskイベント：取消時
     *
     * @param inProcJobID ProcJobID
     */
    protected void notifyProcJobCanceled(String inProcJobID) {
        // Overrideされた場合に実装される
    }

    /**
     * Taskイベント：停止時
     *
     * @param inProcJobID ProcJobID
     */
    protected void notifyProcJobHeld(String inProcJobID) {
        // Overrideされた場合に実装される
    }

    /**
     * Taskイベント：復活時
     *
     * @param inProcJobID ProcJobID
     */
    protected void notifyProcJobActive(String inProcJobID) {
        // Overrideされた場合に実装される
    }

    /**
     * Contentsイベント：処理プロセス 再起動時
     */
    protected void notifyProcJobRecovered() {
        // Overrideされた場合に実装される
    }

    /**
     * Contentsイベント：処理プロセス 停止時
     *
     * @param inProcJobID ProcJobID
     */
    protected void notifyProcJobStopped(String inProcJobID) {
        // Overrideされた場合に実装される
    }

    /**
     * Taskイベント：シグナル送信時
     *
     * @param inProcJobID ProcJobID
     */
    protected void notifyProcJobSendSignal(String inProcJobID) {
     // Overrideされた場合に実装される
    }
}
