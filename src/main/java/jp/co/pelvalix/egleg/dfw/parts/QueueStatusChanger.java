package jp.co.pelvalix.egleg.dfw.parts;

/**
 * Queueの状態を依頼をするインタフェース
 * <br> QueueProcessorをして呼び出されるために定義
 *
 */
public interface QueueStatusChanger {
    /**
     * 目立って開始されたことを示すメソッド。
     * <br> QueueProcessorより呼び出される。
     */
    public void changeAtOpenQueue();
    /**
     * 目立って終了されたことを示すメソッド。
     * <br> QueueProcessorより呼び出される。
     */
    public void changeAtCloseQueue();
    /**
     * 目立って停止したことを示すメソッド
     * <br> QueueProcessorより呼び出される。
     */
    public void changeAtHoldQueue();
    /**
     * 目立って再開したことを示すメソッド
     * <br> QueueProcessorより呼び出される。
     */
    public void changeAtResumeQueue();
}
