package jp.co.pelvalix.egleg.evt;

/**
 * イベント監視リスナー
 * <br> イベントをキャッチする場合は、このインターフェイスを実装する
 *
 */
public interface EventListener {
    /**
     * イベントが発生したことを通知します。
     * @param inEvent イベント
     */
    public void notifyEvent(Event inEvent);
}
