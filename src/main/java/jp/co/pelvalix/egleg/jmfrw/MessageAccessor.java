/*
 * Abstract base for one JMF message, holding its method name, ID attribute and message type for
 * subclasses to fill. Subclasses write themselves into a JDFJMF through setToJDFJMF and read
 * themselves back from a JDFMessage through setByJDFMessage. The three fields are protected, so
 * subclasses set them directly as well as through the setters.
 */
package jp.co.pelvalix.egleg.jmfrw;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.pool.JDFJMF;

/**
 * 各メッセージ種類ごとのVO、サービスのスーパークラス
 */
public abstract class MessageAccessor {
    /** メッセージのメソッド（message,ack,command,signal,query,response） */
    protected String messageMethod_;

    /** メッセージのID属性 */
    protected String messageID_;

    /** メッセージ種別（scr:StopPersistentChannel等） */
    protected String messageType_;

    public MessageAccessor() {
        super();
    }

    public String getMessageMethod() {
        return messageMethod_;
    }

    public void setMessageMethod(String messageMethod) {
        messageMethod_ = messageMethod;
    }

    public String getMessageID() {
        return messageID_;
    }

    public void setMessageID(String messageID) {
        messageID_ = messageID;
    }

    public String getMessageType() {
        return messageType_;
    }

    public void setMessageType(String messageType) {
        messageType_ = messageType;
    }

    /**
     * 自身のVO、サービスに基づきJDFJMFにメッセージを設定する。
     * @param jdfJMF
     * @return
     */
    public abstract boolean setToJDFJMF(JDFJMF jdfJMF);

    /**
     * 引数のJDFMessageに基づき自身のVO、サービスを設定する。
     * @param jdfMessage
     */
    public abstract void setByJDFMessage(JDFMessage jdfMessage);
}
