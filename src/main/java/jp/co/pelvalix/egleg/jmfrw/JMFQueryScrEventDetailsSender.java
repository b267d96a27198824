package jp.co.pelvalix.egleg.jmfrw;

/**
 * 各CMD(Signal)により発生したエラー・アラーム情報等を取得する問い合わせI/F用JMF送信のみの仕事をするクラス
 *
 */
public interface JMFQueryScrEventDetailsSender {
}
