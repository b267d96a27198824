/*
 * Forwards selected print job events to one destination URL fixed at construction.
 * notifyProcJobEvent ignores events without a job order ID, passes event types 2, 3, 4 and 10 to
 * sendEventMessage, and logs the rest. sendEventMessage takes the prepared message text from the
 * event and hands it, with the URL, to the inner MessageSender, which posts it through PlayClient.
 * Failures along this path are logged rather than thrown, so the caller that notifies this
 * listener does not receive them.
 */
package jp.co.pelvalix.egleg.flc.pjm;

import jp.co.pelvalix.egleg.cfw.chef.ProcJobEvent;
import jp.co.pelvalix.swc.net.rac.ConnectException;
import jp.co.pelvalix.swc.net.rac.ProtocolException;
import jp.co.pelvalix.swc.net.rac.dav.PlayClient;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * FlcJobEventAdapter を継承したクラス<br/>
 * 印刷ジョブの特定のイベント(種別 2/3/4/10)を送信先URLに通知する<br/>
 * Sends specific print job events (types 2/3/4/10) to the destination URL<br/>
 */
public class RctrlProcJobEventSender extends FlcJobEventAdapter{

    /**
     * クラス名
     */
    private static final String CLASS_NAME = "RctrlProcJobEventSender";
    
    /**
     * 送信先のURL
     * Destination URL
     */
    private String mSendEventURL;
    
    /**
     * メッセージ送信クラス
     */
    private MessageSender mSender;
    
    /**
     * コンストラクタ<br/>
     * 送信先のURLを指定して生成する
     * @param sendEventURL 送信先のURL
     */
    public RctrlProcJobEventSender(String sendEventURL) {
        // A null URL is accepted here; MessageSender then drops every message without logging.
        mSendEventURL = sendEventURL;
        mSender = new MessageSender();
    }

    /**
     * @param event ProcJobEvent
     */
    @Override
    public void notifyProcJobEvent(ProcJobEvent event) {
        // The catch-all covers the whole method, so an exception from the event accessors or from
        // sending, such as an event with no EvtMessage, is logged and the event is skipped.
        try {
            // Both null and an empty string count as a missing job order ID.
            if(event.getJobOrderID()  == null || event.getJobOrderID().equals("")){
                //ジョブオーダIDが無いイベントは対象外
                LoggerHolder.getLogger().verbose(
                        new LogMessage("Non JobOrderID",
                                "notifyEvent(ProcJobEvent)", 
                                "RctrlProcJobEventSender"));
                return;
            }
            
            // Types 2, 3, 4 and 10 fall through to one send; any other value, e.g. 5, is only
            // logged at verbose level.
            switch(event.getEventType()){
            case 2:
            case 3:
            case 4:
            case 10:
                    sendEventMessage(event);
                break;
            default:
                    LoggerHolder.getLogger().verbose(
                            new LogMessage("Non Target Event Type. [EventType]:" + event.getEventType(),
                                    "notifyEvent(ProcJobEvent)", 
                                    "RctrlProcJobEventSender"));
            }
        } catch (Exception e) {
            LoggerHolder.getLogger().error(
                    new LogMessage("Catch Exception." + e.getMessage(),
                            "notifyEvent(ProcJobEvent)", 
                            "RctrlProcJobEventSender"));
        }
    }

    /**
     * メッセージを送信するメソッド
     * 送信先URLが取得されないと送信されない
     * A method for sending a message
     * Is not sent if you do not get the destination URL
     * @param event ProcJobEvent
     */
    private void sendEventMessage(ProcJobEvent event) {
        LoggerHolder.getLogger().debug(
                new LogMessage("- start - [ProcJobID]:" + event.getProcJobID() + "\n"
                        + "[EventType]:" + event.getEventType(),
                        "sendEventMessage(ProcJobEvent)", 
                        "RctrlProcJobEventSender"));
        
        // Sends the message text already attached to the event; nothing is built here, so the
        // event must carry its EvtMessage before listeners are notified.
        String message = event.getEvtMessage().getMessage();
        mSender.sendMessage(mSendEventURL,message);
        
    }
    
    
    /**
     * 実際にメッセージを送信するクラス
     *
     */
    class MessageSender{
        /**
         * クラス名
         */
        private static final String CLASS_NAME = "MessageSender";
        
        /**
         * 送信を行うメソッド
         * @param sendEventURL 送信先URL
         * @param message 送信メッセージ
         */
        protected void sendMessage(String sendEventURL, String message){

            // Returns without logging when either value is null, so a missing URL or message
            // leaves nothing in the error log.
            if(sendEventURL == null || message == null){
                return;
            }
            try {
                LoggerHolder.getLogger().debug(
                        new LogMessage("sendMessage start [URL]:" + sendEventURL + "\n" + message,
                                "sendMessage(String,String)", 
                                CLASS_NAME ));
                // Protocol and connection failures are logged with the URL and message and not
                // retried; other runtime exceptions reach the catch in notifyProcJobEvent.
                PlayClient.send(message,sendEventURL);
                LoggerHolder.getLogger().verbose(
                        new LogMessage("sendMessage end [URL]:" + sendEventURL + "\n" + message,
                        "sendMessage(String,String)", 
                        CLASS_NAME ));

            } catch (ProtocolException e) {
                LoggerHolder.getLogger().error(
                        new LogMessage("Catch ProtocolException Error. [URL]:" + sendEventURL + "\n" + message + "\n" + e.getMessage(),
                                "sendMessage(String,String)", 
                                CLASS_NAME ));
            } catch (ConnectException e) {
                LoggerHolder.getLogger().error(
                        new LogMessage("Catch ConnectException Error. [URL]:" + sendEventURL + "\n" + message + "\n" + e.getMessage(),
                                "sendMessage(String,String)", 
                                CLASS_NAME ));
            }
        }

    }
    
}
