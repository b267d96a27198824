package jp.co.pelvalix.egleg.dfw.parts;

/**
 * ユーザー対話イベント通知アダプタ
 * 
 */
public class InteractiveDfwEventBrokerAdaptor implements InteractiveDfwEventBroker {

	 /* インタラクティブイベントブローカ */
	protected InteractiveDfwEventBroker mInteractiveDfwEventBroker;

	/**
	 * reaction interface object.
	 * @param inEventBroker
	 */
	public void setEventLister(InteractiveDfwEventBroker inEventBroker) {
		// The target must be set before setEvent, which calls it without a null check.
		mInteractiveDfwEventBroker = inEventBroker;
	}

	/**
	 * Interactive event observer.
	 * @param inQueueId
	 * @param inEventMessageExt
	 */
	public void setEvent(String inQueueId,DfwEventMessage inEventMessageExt) {
		// Forwards the event unchanged to the broker set by setEventLister.
		mInteractiveDfwEventBroker.setEvent(inQueueId,inEventMessageExt);
	}


}
