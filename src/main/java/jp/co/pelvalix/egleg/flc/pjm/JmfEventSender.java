package jp.co.pelvalix.egleg.flc.pjm;

import jp.co.pelvalix.egleg.cfw.chef.ProcJobEvent;
import jp.co.pelvalix.egleg.cfw.chef.SystemEvent;
import jp.co.pelvalix.egleg.evt.EvtMessage;
import jp.co.pelvalix.egleg.evt.ExtentionInfoAccessor;
import jp.co.pelvalix.swc.net.rac.ConnectException;
import jp.co.pelvalix.swc.net.rac.ProtocolException;
import jp.co.pelvalix.swc.net.rac.dav.HttpProtocolService;
import jp.co.pelvalix.swc.net.rac.dav.PlayClient;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * JmfEventSender<br/>
 * JobEventListener に対する抽象クラス(JMF版)<br/>
 * JMF連携用<br/>
 */
public abstract class JmfEventSender extends EventAdapter {

    /**
     * クラス名<br/>
     * class name<br/>
     */
    public static final String CLASS_NAME = "JmfEventSender";

    /**
     * デフォルトコンストラクタ<br/>
     * 拡張情報は null を設定<br/>
     * Default Constructor<br>
     * Set extension information to null<br/>
     */
    public JmfEventSender() {
        this(null);
    }

    /** 
     * コンストラクタ<br/>
     * 拡張情報をコンストラクタの引数から受け取る<br/>
     *
     * Constructor<br/>
     * Receive extended information from the arguments of the constructor<br/>
     * @param eia 拡張情報<br/> Extended Information
     */
    public JmfEventSender(ExtentionInfoAccessor eia) {
        super(eia);
        // Registers an HTTP protocol service with PlayClient each time a sender is constructed.
        PlayClient.addProtocolService(new HttpProtocolService());
        
    }

    /**
     * @param event ProcJobEvent
     */
    @Override
    public void notifyProcJobEvent(ProcJobEvent event) {
        notifySendSignalEvent(event.getEventType(), event.getEvtMessage());
    }
    
    /**
     * @param event SystemEvent
     */
    @Override
    public void notifySystemEvent(SystemEvent event) {
        notifySendSignalEvent(event.getEventType(), event.getEvtMessage());
    }

    
    /**
     * 連携させる Event 処理<br/>
     * Events to cooperate<br>
     * @param eventType int
     * @param evtMessage EvtMessage
     */
    protected void notifySendSignalEvent(int eventType, EvtMessage evtMessage) {
        // Type 1000 bypasses the null check, so its evtMessage must be non-null because it is
        // dereferenced below.
        if (eventType != 1000) {
            // メッセージが作成されなかったイベントは送信しない.
            // イベント種別 1000 は常に送信する
            if (evtMessage == null) {
                return;
            }
        }

        sendMessage(evtMessage.getSendEventURL(), evtMessage.getMessage());
    }

    
    /**
     * メッセージ送信処理を実行するメソッド.<br/>
     * 送信先URLが取得されないと送信されない.<br/>
     * Method to execute the process of sending a message.<br/>
     * Nothing is sent unless the destination URL is given.<br/>
     * @param sendEventURL String
     * @param message String
     */
    protected void sendMessage(String sendEventURL, String message) {

        // A missing URL or message drops the send silently.
        if (sendEventURL == null || message == null) {
            return;
        }
        try {
            LoggerHolder.getLogger().debug(
                    new LogMessage(message, "sendMessage(String,String)",
                            CLASS_NAME));
            // Send failures below are only logged, never rethrown, so event dispatch continues.
            PlayClient.send(message, sendEventURL);
            LoggerHolder.getLogger().verbose(
                    new LogMessage("[URL]:" + sendEventURL + "\n" + message,
                            "sendMessage(String,String)", CLASS_NAME));
        } catch (ProtocolException e) {
            LoggerHolder.getLogger().error(
                    new LogMessage("Catch ProtocolException Error."
                            + e.getMessage(), "sendMessage(String,String)",
                            CLASS_NAME));
        } catch (ConnectException e) {
            LoggerHolder.getLogger().error(
                    new LogMessage("Catch ProtocolException Error."
                            + e.getMessage(), "sendMessage(String,String)",
                            CLASS_NAME));
        }
    }

}
