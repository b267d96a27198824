package jp.co.pelvalix.egleg.evt;

/**
 * A JMF event message together with the URL it is sent to.
 */
public interface EvtMessage {
	
	/**
	 * JMFイベントメッセージを送る先のURLを取得する.
	 * @return JMFイベントメッセージを送る先のURL
	 */
	public String getSendEventURL();

	/**
	 * JMFイベントメッセージを取得する.
	 * @return JMFイベントメッセージ
	 */
	public String getMessage();
}
