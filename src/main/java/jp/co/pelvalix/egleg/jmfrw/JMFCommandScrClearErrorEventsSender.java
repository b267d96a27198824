package jp.co.pelvalix.egleg.jmfrw;

/**
 * JMFCommandScrClearErrorEventsクラス用JMF送信クラス
 *
 */
public interface JMFCommandScrClearErrorEventsSender {
}
