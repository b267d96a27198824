/*
 * Delivers one event to every listener in the given list by starting a separate NotifyEventThread
 * for each one inside run. The list is read when run executes, not when the object is built. The
 * listeners then run concurrently, in no set order.
 */
package jp.co.pelvalix.egleg.evt;

import java.util.List;

/**
 * 登録されたリスナー（通信先）に非同期でイベントを通知します<br>
 */
public class EventListenersThread extends Thread {
    /**
     * リスナーリストです
     */
    private List mListeners = null;
    /**
     * イベント(ActiveX変換済み)です
     */
    private Event mEvent = null;

    /**
     * コンストラクタ<br>
     * @param inListeners リスナーリスト
     * @param inEvent イベント
     */
    public EventListenersThread(List inListeners, Event inEvent) {
        this.mListeners = inListeners;
        this.mEvent = inEvent;
    }

    /**
     * run<br>
     */
    public void run() {
        for (int i = 0; i < mListeners.size(); i++) {
            EventListener listener = (EventListener) mListeners.get(i);
            NotifyEventThread notifyThread = new NotifyEventThread(
                    listener, mEvent);
            notifyThread.start();
        }
    }

}
