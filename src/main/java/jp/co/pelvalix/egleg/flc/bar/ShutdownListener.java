package jp.co.pelvalix.egleg.flc.bar;

/**
 * シャットダウンされる時に、実行されるリスナです。
 */
public interface ShutdownListener {

    /**
     * シャットダウンされる時に、実行されます。
     */
    public void notifyShutdown();
}
