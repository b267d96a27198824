package jp.co.pelvalix.egleg.dfw.parts;

/**
 * ユーザー対話型イベント通知インターフェース
 * 
 */
public interface InteractiveDfwEventBroker {
	/**
	 * レスポンスを返すインスタンスを設定する
	 */
	public void setEventLister(InteractiveDfwEventBroker inEventBroker);

	/**
	 * イベントを通知する
	 * @param inQueueId
	 * @param inEventMessageExt
	 */
	public void setEvent(String inQueueId,DfwEventMessage inEventMessageExt);
}
