/*
 * Fans each event out to every registered listener. Each listener gets its own thread and
 * unbounded queue, so it receives events in posting order without blocking the caller or the other
 * listeners. The lazily created static list of queues is only ever appended to.
 */
package jp.co.pelvalix.egleg.evt;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class EventListenerHolder {


    private static List mEventListenerList;


    public static void addEventListener(EventListener inListener) {
        if (inListener != null) {
            getEventListenerList().add(
                    new EventListeningQueue(inListener));
        }
    }

    public static void notifyEvent(Event inEvent) {
        List list = getEventListenerList();
        for (int i = 0; i < list.size(); ++i) {
            // Every queue receives the same Event object, and the loop returns once all are
            // queued, not after delivery.
            EventListeningQueue queue = (EventListeningQueue)list.get(i);
            queue.sendEvent(inEvent);
        }
    }

    private static List getEventListenerList() {
        if (mEventListenerList == null) {
            mEventListenerList = new ArrayList();
        }
        return mEventListenerList;
    }

    static class EventListeningQueue extends Thread {

        EventListener mListener;
        LinkedBlockingQueue<Event> mQueue =
            new LinkedBlockingQueue<Event>();

        EventListeningQueue(EventListener inEventListener) {
            mListener = inEventListener;
            // Starting the thread in the constructor means registration at once begins a consumer
            // that loops for as long as the process runs.
            start();
        }

        public void sendEvent(Event inEvent) {
            try {
                mQueue.put(inEvent);
            } catch (InterruptedException inEx) {
                inEx.printStackTrace();
                System.out.println("caught exception at EventListeningQueue@sendEvent()");
            }
        }

        public void run() {
            while (true) {
                try {
                    // A null result after the long timeout just loops back; an exception from a
                    // listener is printed and the loop goes on with the next event.
                    Event event = mQueue.poll(Long.MAX_VALUE, TimeUnit.MILLISECONDS);
                    if (event == null) {continue; }
                    mListener.notifyEvent(event);
                } catch (Exception inEx) {
                    inEx.printStackTrace();
                    System.out.println("caught exception at EventListeningQueue@run()");
                }
            }
        }
    }

}
