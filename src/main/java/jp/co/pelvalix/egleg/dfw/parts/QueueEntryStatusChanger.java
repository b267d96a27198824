package jp.co.pelvalix.egleg.dfw.parts;

/**
 * OutputQueueEntry状態変更を依頼するインタフェース。
 * <br> 当然ではあるが、このようなクラスを分離させた理由としては
 * <br> Queue以外からQueueEntryを参照する箇所を作らないようにするためである。
 *
 */
public interface QueueEntryStatusChanger {
    /**
     * Abortを行う。
     * <br> SPMにて処理中のEntryをAbortする場合に呼び出される。
     * @throws
     */
    public void changeAtAbortQueueEntry()
        throws Exception;

    /**
     * Removeを行う。
     * <br> Job側からRemoveしてもよさそうなものは、このメソッドが呼ばれる。
     *
     * @throws
     */
    public void changeAtRemoveQueueEntry() throws Exception;

    /**
     * 処理対象外から保留状態へ遷移させる。
     * <br> ユーザの意志により、保留状態にさせる場合に呼び出される。
     * @throws
     */
    public void changeAtForcedHoldQueueEntry() throws Exception;

    /**
     * 処理対象から保留状態へ遷移させる。
     * @throws
     */
    public void changeAtHoldQueueEntry() throws Exception;

    /**
     * 処理対象状態へ遷移させる。
     * <br> ユーザの意志により、保留状態から解除する場合に呼び出される。
     * @throws
     */
    public void changeAtResumeQueueEntry() throws Exception;

    /**
     * Entryが保留状態となった場合に通知する。
     */
    public void changeAtHoldQueue() throws Exception;

    /**
     * 処理開始を通知する。
     */
    public void changeAtStartProcess() throws Exception;
    /**
     * 処理完了を通知する。
     */
    public void changeAtExitProcess() throws Exception;
}
