/*
 * Carries one event to one listener on a separate thread. The constructor stores both, and once
 * the thread is started, run calls notifyEvent a single time.
 */
package jp.co.pelvalix.egleg.evt;

public class NotifyEventThread extends Thread {
	
	/** イベントを受け取る先 */
	private EventListener mListener = null;
	
	/**
	 * Event伝達.
	 */
	private Event mEvent = null;

	/**
	 * コンストラクタ設定.
	 * 
	 * @param inEventListener
	 *            イベント処理の受け手
	 * @param inEvent
	 *            イベント
	 */
	public NotifyEventThread(EventListener inEventListener, Event inEvent) {
		super();
		mListener = inEventListener;
		mEvent = inEvent;
	}

	/**
	 * イベントをリスナーに通知する.
	 */
	@Override
	public void run() {
		mListener.notifyEvent(mEvent);
	}
}
