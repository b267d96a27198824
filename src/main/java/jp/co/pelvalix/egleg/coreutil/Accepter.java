package jp.co.pelvalix.egleg.coreutil;

/**
 * 継承利用されるClassがAcceptorを取得する為のIntarface。<br>
 * 
 */
public interface Accepter {

    /**
     * メッセージを通知する。
     * 
     * @param mes メッセージ
     */
    public void notify(String mes);

    /**
     * 処理の進捗を通知する。
     * 
     * @param prosentage 処理の進捗(0-100%)
     * @param mes メッセージ
     */
    public void progress(double prosentage, String mes);

    /**
     * 処理の進捗を通知する。 メッセージの通知は行わない。
     * 
     * @param prenetage 処理の進捗(0-100%)
     */
    public void progress(double prenetage);
}
