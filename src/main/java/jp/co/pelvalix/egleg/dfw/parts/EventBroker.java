/*
 * Routes a job's event messages to the process observer and matches the reactions that come back.
 * sendEventMessage picks a path by message kind. Queries notify on the calling thread and wait on
 * a WaitEvent held in mErrorMap under the returned event ID. Requests with an error ID get one
 * entry per queue entry ID and error ID in mOperationList and notify on an OperationEvent thread.
 * Reports and all other kinds notify on a NormalEvent thread. notifyEventReaction hands reactions
 * to waiters by event ID, beginNotify and endNotify cover the time before that ID is known, and
 * abortTask releases every waiter of one job.
 */
package jp.co.pelvalix.egleg.dfw.parts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.dfw.dif.DeviceEventHandler;
import jp.co.pelvalix.egleg.evt.EventReactionMessage;
import jp.co.pelvalix.egleg.evt.WrongNotifyEventException;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

public class EventBroker {
    
    private static final String CNAME = "EventBroker";
    
    /** リアクションボタン番号 */
    public static final String REACTION_NORMAL_ERROR_NUMBER = "1" ;
    /** デフォルトのリアクションボタン番号 */
    public static final String REACTION_DEFAULT_NUMBER = "1" ;
    /** クエリ失敗時のリアクションボタン番号 */
    public static final String REACTION_QUERY_ERROR_NUMBER = "-1" ;
    /** オペレーションキューのリアクションボタン番号 */
    public static final String REACTION_OPERATION_NUMBER ="100" ;
    
    /** プロセスオブザーバ */
    private ProcessObserver  mProcessObserver = null;
    /**
     * Holds query waiters keyed by event ID; an entry is added after notifyErrorInformation
     * returns and removed once its reaction has been read.
     */
    private Map              mErrorMap = new HashMap();
    /**
     * Holds operation entries, one per queue entry ID and error ID; although the list is
     * synchronized, every iteration still locks it, because the wrapper does not guard iterators.
     */
    private List             mOperationList;
    /**
     * Reactions that came while a notify was under way and found no entry yet, keyed by event
     * ID; dropped once no notify is under way.
     */
    private Map              mEarlyReactionMap = new HashMap();
    /** Number of notifies under way whose event ID is not yet registered. */
    private int              mNotifyCount = 0;
    /** デバイスイベントハンドラ */
    private DeviceEventHandler mDeviceEventHandler = null;
    
    /**
     * コンストラクタ
     */
    public EventBroker(ProcessObserver inProcessObserver){
        
        LoggerHolder.getLogger().debug(
                new LogMessage("inProcessObserver=" + inProcessObserver,
                               "TfaEventBroker" , 
                               CNAME));
        mProcessObserver    = inProcessObserver;
        
        // Only an observer that also implements DeviceEventHandler has abortTask's default
        // reactions routed through it; otherwise they go straight to notifyEventReaction.
        if(inProcessObserver instanceof DeviceEventHandler) {
            mDeviceEventHandler = (DeviceEventHandler) inProcessObserver;
        }
        
        mOperationList      = Collections.synchronizedList(new ArrayList());
    }
    
    /**
     * JAIWContextより受け取ったイベント通知を制御する
     * @param inQueueEntryID	イベント発生ジョブ
     * @param inEventMessage	イベント通知情報
     * @return	リアクションボタンNO
     */
    public String sendEventMessage(String inQueueEntryID, DfwEventMessage inEventMessage){
        
        // Both arguments are checked here, so the send methods below assume non-null values.
        if(inQueueEntryID == null){
            throw new IllegalArgumentException("QueueEntryID is null.");
        } else if (inEventMessage == null) {
            throw new IllegalArgumentException("EventMessage is null.");
        }
        
        String buttonNumber = null;
        // If a message reports more than one kind, query wins over request and request over
        // report; reports and all remaining kinds share sendNormalEvent.
        if (inEventMessage.isQuery()) {
            //クエリイベントは他のクエリイベントから受け取ったレスポンスで終了させる
            LoggerHolder.getLogger().notice(
                    new LogMessage("Send to query event message.",
                                   "sendEventMessage" , CNAME));
            //受け取ったレスポンスのリアクションボタンNOを返却する
            buttonNumber = sendQueryEvent(inQueueEntryID, inEventMessage);
        } else if (inEventMessage.isRequest()) {
            //オペレーションイベントは新しいレクエストがあったときのみ通知を送る
            LoggerHolder.getLogger().notice(
                    new LogMessage("Send to request event message.",
                                   "sendEventMessage" , CNAME));
            buttonNumber = sendOperationEvent(inQueueEntryID, inEventMessage);
        } else if (inEventMessage.isReport()){
            //レポート通知
            LoggerHolder.getLogger().notice(
                    new LogMessage("Send to report event message.",
                                   "sendEventMessage" , CNAME));
            buttonNumber = sendNormalEvent(inQueueEntryID, inEventMessage);
        } else {
            //ノーマルイベントは通知のみで終了する
            LoggerHolder.getLogger().notice(
                    new LogMessage("Send to normal event message.",
                                   "sendEventMessage" , CNAME));
            buttonNumber = sendNormalEvent(inQueueEntryID, inEventMessage);
        }
        return buttonNumber;
    }

    /**
     * エラーメッセージを通知する
     * @param inQueueEntryID イベント発生ジョブ
     * @param inEventMessage イベント通知情報
     * @return リアクションボタン番号
     */
    protected String sendNormalEvent(String inQueueEntryID,DfwEventMessage inEventMessage){

        LoggerHolder.getLogger().verbose(
                new LogMessage("Send NormalEvent QueueEntryID="+ inQueueEntryID,
                               "sendNormalEvent" , CNAME));
        // The notify runs on its own thread, so the caller gets "1" at once and never sees a
        // notify failure.
        NormalEvent event = new NormalEvent(inQueueEntryID,inEventMessage);
        event.start();
        //ノーマルのリアクションボタン番号は1固定
        return REACTION_DEFAULT_NUMBER;
    }
    
    /**
     * 問合せをする
     * @param inQueueEntryID イベント発生ジョブ
     * @param inEventMessage イベント通知情報
     * @return リアクションボタン番号
     */
    protected String sendQueryEvent(String inQueueEntryID,DfwEventMessage inEventMessage){

        LoggerHolder.getLogger().verbose(
                new LogMessage("QueryEvent. EntryID=" + inQueueEntryID,
                               "sendQueryEvent" , CNAME));
        String reactionNumber = null;
        try {
            LoggerHolder.getLogger().notice(
                    new LogMessage("Notify query event.",
                                   "sendQueryEvent" , CNAME));
            // A reaction that arrives before the wait is registered is kept by
            // notifyEventReaction and handed over by endNotify.
            String eventID = null;
            WaitEvent waitEvent = new WaitEvent();
            // The notify is counted before it starts, so a reaction that arrives before the put
            // below sees a count above zero and is kept rather than dropped.
            beginNotify();
            try {
                // On failure this throws WrongNotifyEventException; the finally block still lowers
                // the count, and the method returns "-1" without waiting.
                eventID = mProcessObserver.notifyErrorInformation(inQueueEntryID, inEventMessage);
                
                EventData data = new EventData(eventID , inQueueEntryID , waitEvent);
                synchronized(mErrorMap) {
                    mErrorMap.put(eventID , data);
                }
            } finally {
                // Runs after the put, so a reaction kept during that window goes to this waiter;
                // without the finally, a failed notify would leave the count raised and kept
                // reactions would never be cleared.
                endNotify(eventID, waitEvent);
            }
            
            //クエリのリアクション終了を待つ
            LoggerHolder.getLogger().verbose(
                    new LogMessage("Wait for event reaction.",
                                   "sendQueryEvent" , CNAME));
            // Returns at once if a reaction was already passed on; if the thread is interrupted,
            // it returns without one and the number read below is null.
            waitEvent.reactionWait();
            
            //通知があった場合
            LoggerHolder.getLogger().verbose(
                    new LogMessage("The reply of an event comes.",
                                   "sendQueryEvent" , CNAME));
            synchronized(mErrorMap) {
                reactionNumber = waitEvent.getReactionNumber();
                // The entry is removed only after the wait, so abortTask can still reach it while
                // the caller blocks.
                mErrorMap.remove(eventID);
                
                LoggerHolder.getLogger().notice(
                        new LogMessage("Reaction button number = " + reactionNumber,
                                       "sendQueryEvent" , CNAME));
            }
            
        } catch (WrongNotifyEventException e) {
            //クエリのノーティファイが失敗した場合は通知処理を行わない
            reactionNumber = REACTION_QUERY_ERROR_NUMBER;
            e.printStackTrace();
        }
        //受け取ったリアクションボタン番号を返却する
        return reactionNumber;
    }

    /**
     * オペレーションイベントを通知する
     * @param inQueueEntryID イベント発生ジョブ
     * @param inEventMessage イベント通知情報
     * @return リアクションボタン番号
     */
    protected synchronized String sendOperationEvent(String inQueueEntryID,DfwEventMessage inEventMessage){
        //errorIDがnullの場合、通知は行わない
        if (inEventMessage.getErrorID() == null) {
            return REACTION_OPERATION_NUMBER;
        } else {
            // The check and the add run under this object's lock as one step; a second request for
            // job 5 with error E1, sent while the first still waits, is dropped and just gets
            // "100".
            if (!this.isContainsOperationEvent(inQueueEntryID, inEventMessage)) {
                OperationEvent event = null;
                WaitEvent waitEvent = null;
                waitEvent = new WaitEvent();
                //EventIDはnullを設定する
                EventData data = new EventData(null,inQueueEntryID,
                        waitEvent,inEventMessage.getErrorID());
                // The event ID stays null until the thread's notify returns, so
                // getOperationsWaitEvent cannot match this entry before then.
                mOperationList.add(data);
    
                event = new OperationEvent(inQueueEntryID,inEventMessage);
                // The caller returns "100" at once, and this thread waits for the reaction
                // instead.
                event.start();
            } else {
                //同一イベントがあった場合は通知は行わない
                //即リターンする
            }
            //オペレーションのリアクションボタン番号を返却する
            return REACTION_OPERATION_NUMBER;
        }
    }

    /**
     * オペレーションイベントが登録されているか判断する
     * @param inQueueEntryID
     * @param inEventMessage
     * @return 登録されていればtrue
     */
    private boolean isContainsOperationEvent(String inQueueEntryID,DfwEventMessage inEventMessage) {
        return (this.getOperationEventData(inQueueEntryID, inEventMessage) != null);
    }
    
    /**
     * イベント情報を取得する
     * @param inQueueEntryID
     * @param inEventMessage
     * @return 該当するイベント情報。無い場合はnull
     */
    private EventData getOperationEventData(String inQueueEntryID,
            DfwEventMessage inEventMessage) {
        EventData data = null;
        synchronized (mOperationList) {
            Iterator iterator = mOperationList.iterator();
            while (iterator.hasNext()) {
                EventData savedData = (EventData)iterator.next();
                String id = savedData.mQueueEntryID;
                String errorID =  savedData.mErrorID;
                // Saved error IDs are never null, since sendOperationEvent adds no entry without
                // one.
                if (id.equals(inQueueEntryID) && errorID.equals(inEventMessage.getErrorID())) {
                    data = savedData;
                    break;
                }
            }
            return data;
        }
    }
    /**
     * レスポンスを通知する
     * 
     * @param inEventReactionMessage リアクションメッセージ
     */
    public synchronized void notifyEventReaction(EventReactionMessage inEventReactionMessage){
        //EventReactionMessageよりイベントIDを取得
        EventData datas = (EventData)mErrorMap.get(inEventReactionMessage.getEventID()); 
        // Reactions are looked up in this order: query waiters, then operation entries whose event
        // ID is known, then the early buffer while a notify is under way; anything else is
        // dropped.
        if(datas != null) {
            datas.mWaitEvent.notifyReaction(inEventReactionMessage);
        } else {
            // A reaction that finds no entry while a notify is under way is kept, since its event
            // ID may not be registered yet.
            WaitEvent waitEvent = this.getOperationsWaitEvent(inEventReactionMessage.getEventID());
            if(waitEvent != null) {
                //クエリでなくオペレーションのレスポンスの場合

                //レスポンスをWaitEvnetに通知する。
                waitEvent.notifyReaction(inEventReactionMessage);
            } else if (mNotifyCount > 0) {
                // A later reaction for the same event ID replaces the kept one.
                mEarlyReactionMap.put(inEventReactionMessage.getEventID(), inEventReactionMessage);
            } else {
                //通知しない。オペレーションイベント、クエリイベントでない場合
                // 即座に抜ける
                return;
            }
        }
    }

    /**
     * Shares this object's lock with notifyEventReaction and endNotify, so the count a reaction
     * sees matches the notifies under way.
     */
    private synchronized void beginNotify() {
        mNotifyCount++;
    }

    /**
     * Hands a reaction kept for the event ID, which is now registered, to its waiter.
     */
    private synchronized void endNotify(String inEventID, WaitEvent inWaitEvent) {
        EventReactionMessage early = (EventReactionMessage)mEarlyReactionMap.remove(inEventID);
        if (early != null) {
            inWaitEvent.notifyReaction(early);
        }
        // The buffer is cleared only when no notify is under way, so a kept reaction that no
        // waiter claims stays until then.
        if (--mNotifyCount == 0) {
            mEarlyReactionMap.clear();
        }
    }

    /**
     * オペレーションイベントのWaitEventを取得する
     * @param inEventID
     * @return 該当するWaitEvent。無い場合はnull
     */
    private WaitEvent getOperationsWaitEvent(String inEventID){
        // An operation entry whose event ID is still null never matches, since null is rejected
        // here and equals never matches null.
        if(inEventID == null){
            return null;
        }
        
        WaitEvent result = null;
        synchronized (mOperationList) {
            Iterator iterator = mOperationList.iterator();
            while (iterator.hasNext()) {
                EventData data = (EventData)iterator.next();
                String eventID = data.mEventID;
                if (inEventID.equals(eventID)) {
                    result = data.mWaitEvent;
                    break;
                }
            }
        }
        return result;
    }
    
    /**
     * 指定ジョブの待ち中イベントにデフォルトのリアクションを通知する。
     * @param inQueueEntryID
     */
    public synchronized void abortTask(String inQueueEntryID){
        if(inQueueEntryID == null){
            return;
        }
        
        LoggerHolder.getLogger().notice(
                new LogMessage("Abort event message. QueueEntryID = "
                                              + inQueueEntryID,
                               "abortTask" , CNAME));
        
        //ウェイト中のオペレーション通知を取得
        String queueID, reactionNumber;
        // Collects the job's query and operation waiters; each one is sent reaction "1", as if the
        // default button had been pressed.
        List waitEvents = getWaitEventByQueueEntryID(inQueueEntryID);
        Iterator iterator = waitEvents.listIterator();
        while (iterator.hasNext()) {
            EventData data = (EventData) iterator.next();
            queueID = data.mQueueEntryID;
            if(!inQueueEntryID.equals(queueID)){
                continue;
            }
            try {
                //デバイスYesボタンを疑似実行する
                reactionNumber = EventBroker.REACTION_DEFAULT_NUMBER;
                EventReactionMessage msg = new EventReactionMessage(data.mEventID, reactionNumber);
                // The handler was chosen in the constructor; the direct path re-enters this
                // object's lock, which is allowed because Java locks are reentrant.
                if(mDeviceEventHandler != null) {
                    mDeviceEventHandler.notifyEventReaction(msg);
                } else {
                    notifyEventReaction(msg);
                }
            } catch (WrongNotifyEventException e2) {
                e2.printStackTrace();
            }
        }
    }
    /**
     * QueueEntryIDから待ち中のイベントリストを取得する
     * @param inQueueEntryID
     * @return 待ち中のイベントリスト
     */
    private List getWaitEventByQueueEntryID(String inQueueEntryID) {
        List list = new ArrayList();
        Iterator iterator = mErrorMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            EventData data = (EventData )entry.getValue();
            String id = data.mQueueEntryID;
            if (inQueueEntryID.equals(id)) {
                list.add(data);
            }
        }
        
        synchronized (mOperationList) {
            Iterator iterator2 = mOperationList.iterator();
            while (iterator2.hasNext()) {
                EventData data = (EventData)
                        iterator2.next();
                String id = data.mQueueEntryID;
                if(inQueueEntryID.equals(id)){
                    list.add(data);
                }
            }
        }
        return list;
    }
    /**
     * One-shot latch that carries a reaction number: the first notifyReaction releases the waiter,
     * and any later one only overwrites the number.
     */
    class WaitEvent {
        private String mReactionNumber = null;
        private boolean mReacted = false;
        
        public synchronized void reactionWait() {
            try {
                // A notify that comes before wait() is kept by the flag, so the thread returns at
                // once.
                while (!mReacted) {
                    wait();
                }
            } catch (InterruptedException e) {
                // After an interrupt the method returns without a reaction, and the number stays
                // null.
                e.printStackTrace();
            }
        }
        public synchronized void notifyReaction(EventReactionMessage inEventReactionMessage) {
            
            LoggerHolder.getLogger().verbose(
                    new LogMessage("ReactionMessage = " + inEventReactionMessage,
                                   "notifyReaction" , "EventBroker-WaitEvent"));

            // A null message still releases the waiter, leaving a null reaction number.
            if(inEventReactionMessage != null){
                mReactionNumber = inEventReactionMessage.getReactionNumber();
            }
            mReacted = true;
            notify();
        }
        public String getReactionNumber() {
            return mReactionNumber;
        }
    }
    /**
     * Shared record for both queues: event ID (null for an operation until notified), owning queue
     * entry ID, error ID (operations only) and the waiter.
     */
    class EventData {
        String mEventID = null;
        String mQueueEntryID = null;
        String mErrorID = null;
        WaitEvent mWaitEvent = null;
        public EventData(String inEventID , String inQueueEntryID , WaitEvent inWaitEvent){
            mEventID = inEventID;
            mQueueEntryID = inQueueEntryID;
            mWaitEvent = inWaitEvent;
        }
        public EventData(String inEventID , String inQueueEntryID , WaitEvent inWaitEvent , String inErrorID){
            this(inEventID , inQueueEntryID , inWaitEvent);
            mErrorID = inErrorID;
        }
    }
    class OperationEvent extends Thread {
        private String mQueueEntryID = null;
        private DfwEventMessage mEventMessage = null;
        
        public OperationEvent(String inQueueEntryID,DfwEventMessage inEventMessage) {
            mQueueEntryID = inQueueEntryID;
            mEventMessage = inEventMessage;
        }
        /* (non-Javadoc)
         * @see java.lang.Thread#run()
         */
        public synchronized void run() {

            //notify
            EventData data = null;
            // Finds the entry added by sendOperationEvent by queue entry ID and error ID; it is
            // absent only if it was removed before this thread ran.
            data = getOperationEventData(mQueueEntryID, mEventMessage);

            if (data != null) {
                try {
                    // Uses the same bracketing as sendQueryEvent: the count stays raised until
                    // mEventID is set, so a reaction that arrives meanwhile is kept and handed
                    // over by endNotify.
                    beginNotify();
                    try {
                        data.mEventID = mProcessObserver.notifyErrorInformation(
                                mQueueEntryID, mEventMessage);
                    } finally {
                        endNotify(data.mEventID, data.mWaitEvent);
                    }
                    //レスポンスを待ってからリストから外す
                    data.mWaitEvent.reactionWait();
                    // Removal after the reaction lets a new request with the same error ID notify
                    // again; until then such requests are dropped.
                    mOperationList.remove(data);
                } catch (WrongNotifyEventException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    class NormalEvent extends Thread {
        private String mQueueEntryID = null;
        private DfwEventMessage mEventMessage = null;
        public NormalEvent(String inQueueEntryID,DfwEventMessage inEventMessage) {
            mQueueEntryID = inQueueEntryID;
            mEventMessage = inEventMessage;
        }
        /* (non-Javadoc)
         * @see java.lang.Thread#run()
         */
        public void run() {
            try {
                // The returned event ID is discarded, so any reaction to a normal event finds no
                // waiter.
                mProcessObserver.notifyErrorInformation(mQueueEntryID,mEventMessage);
            } catch (WrongNotifyEventException e) {
                e.printStackTrace();
            }
        }
    }
}
