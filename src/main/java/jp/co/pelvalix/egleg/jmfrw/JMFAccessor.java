/*
 * Turns a list of message accessors into JMF XML text and parses JMF text back into such a list.
 * Both directions share one JDFDoc in jdfDoc_ and the ordered Vector messageAccessor_. Export
 * needs a sender ID, builds the JMF root, declares the scr namespace and sets the sender
 * attributes, then lets each accessor write itself in list order before serializing. Import parses
 * into the same document, copies sender ID, timestamp and scr:SenderName, and wraps each message
 * by its family.
 */
package jp.co.pelvalix.egleg.jmfrw;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.JDFElement;
import com.heidelberg.JDFLib.core.NewJDFObject;
import com.heidelberg.JDFLib.core.vElement;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.pool.JDFJMF;

import java.util.Vector;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * このクラスはJMFDocとMessageAccessorをつなぐためのクラスです。<br/>
 * StingをJMFDocにし、その後それをMessageAccessorに変換します。
 */
public class JMFAccessor {

    /**
     * Class label passed to LogMessage when an accessor fails during export.
     */
    private static final String CLASS_NAME = "JMFAccessor";

    /**
     * JMFDocのJMFに格納するSenderID
     */
    private String senderID_;

    /**
     * JMFDocのJMFに格納するSenderName
     */
    private String mSenderName;

    /**
     * Written only by importJMFString and setTimeStamp; exportJMFString does not put it into the
     * JMF.
     */
    private long timeStamp_;

    private JDFDoc jdfDoc_ = new JDFDoc(1);

    /**
     * Holds MessageAccessor objects in the order they are exported or were found on import; the
     * raw Vector is cast on every read.
     */
    private Vector messageAccessor_ = new Vector();

    /**
     * JMFノードのSenderIDを取得します。
     * @return senderID
     */
    public String getSenderID() {
        return senderID_;
    }

    /**
     * JMFノードのSenderIDを設定します。
     * @param senderID JMFのSenderID
     */
    public void setSenderID(String senderID) {
        senderID_ = senderID;
    }

    /**
     * JMFノードのSenderNameを取得します。
     * @return senderName
     */
    public String getSenderName() {
        return mSenderName;
    }

    /**
     * JMFノードのSenderNameを設定します。
     * @param senderName JMFのSenderName
     */
    public void setSenderName(String senderName) {
        this.mSenderName = senderName;
    }

    /**
     * JMFノードのTimeStampを取得します。
     * @return timeStamp
     */
    public long getTimeStamp() {
        return timeStamp_;
    }

    /**
     * JMFノードのTimeStampを設定します。
     * @param timeStamp JMFのTimeStamp
     */
    public void setTimeStamp(long timeStamp) {
        timeStamp_ = timeStamp;
    }

    /**
     * MessageAccessor配列の要素数を取得します。<br/>
     * MessageAccessorはJMFの子要素のCMDの情報を管理しています。<br/>
     * つまり,等価です。
     * @return MessageAccessor配列の要素数
     */
    public int getMessageAccessorCount() {
        return messageAccessor_.size();
    }

    /**
     * MessageAccessor配列から指定番目の要素を取得します
     * @param index 配列インデックス
     * @return 指定番目の要素
     */
    public MessageAccessor getMessageAccessor(int index) {
        // An index outside 0 to count-1 makes the Vector throw ArrayIndexOutOfBoundsException;
        // setMessageAccessor and deleteMessageAccessor fail the same way.
        return (MessageAccessor) messageAccessor_.elementAt(index);
    }

    /**
     * MessageAccessor配列の指定番目にMessageAccessorを代入します。
     * @param index 配列インデックス
     * @param info 設定するMessageAccessor
     */
    public void setMessageAccessor(int index, MessageAccessor info) {
        messageAccessor_.set(index, info);
    }

    /**
     * MessageAccessor配列の末尾にMessageAccessorを追加します。
     * @param info 追加するMessageAccessor
     */
    public void addMessageAccessor(MessageAccessor info) {
        messageAccessor_.add(info);
    }

    /**
     * MessageAccessor配列の指定番目の要素を削除します。
     * @param index 配列インデックス
     */
    public void deleteMessageAccessor(int index) {
        // Later elements shift down by one: with three accessors, deleting index 0 moves the old
        // index 1 to 0 and leaves a count of 2.
        messageAccessor_.removeElementAt(index);
    }

    /**
     * JMFを文字列として出力します。
     * @return JMF文字列。SenderID未設定またはメッセージ設定失敗時はnull
     */
    public String exportJMFString() {

        // IDが未設定
        if (null == senderID_) {
            // Reported on standard error, not through the logger, and the document is left
            // untouched.
            System.err.println("[error]JMFAccessor#exportJMFString : not set SenderID");
            return null;
        }

        // Jmfノードを作成
        JDFJMF jmf = NewJDFObject.createJDFJMF(jdfDoc_.GetRoot());
        // Declares the scr prefix so scr-qualified attributes and elements resolve to
        // NAMESPACE_URI.
        jmf.AddNameSpace(JMFConstant.NAMESPACE_PREFIX, JMFConstant.NAMESPACE_URI);
        jmf.SetSenderId(senderID_);
        if (null != mSenderName) {
            // Stored as the qualified attribute scr:SenderName, the same name importJMFString
            // reads back.
            jmf.SetAttribute(JMFConstant.NAMESPACE_PREFIX + ":" + JMFConstant.NODE_SENDER_NAME, mSenderName);
        }

        // メッセージの編集
        for (int i = 0; i < messageAccessor_.size(); ++i) {
            // The first accessor that returns false stops the loop; the method returns null and
            // the messages written before it stay in jdfDoc_.
            if (!((MessageAccessor) messageAccessor_.elementAt(i)).setToJDFJMF(jmf)) {
                LoggerHolder.getLogger().warning(new LogMessage("failed #setToJDFJMF", "exportJMFString", CLASS_NAME));
                return null;
            }
        }

        return jdfDoc_.toXML();

    }

    /**
     * JMFをJMFAccesorにするメソッドです
     * @param inJMFString インポートするJMF
     * @return JMFをインポートできたらtrue
     */
    public boolean importJMFString(String inJMFString) {

        boolean flag;

        // 入力が未設定
        if (null == inJMFString) {
            System.err.println("JMFAccessor#importJMFString : inJMFString is null");
            return false;
        }

        if ("".equals(inJMFString)) {
            System.err.println("JMFAccessor#importJMFString : inJMFString is empty String");
            return false;
        }

        // The parse result both gates the reading below and is the return value; a parsed JMF with
        // no recognized messages still returns true.
        flag = jdfDoc_.StringParse(inJMFString, false);

        if (flag) {

            JDFJMF jmf = jdfDoc_.GetJMFRoot();
            senderID_ = jmf.GetSenderID();
            timeStamp_ = jmf.GetTimeStamp().getTime();
            mSenderName = jmf.GetAttribute(JMFConstant.NAMESPACE_PREFIX + ":" + JMFConstant.NODE_SENDER_NAME);

            vElement vec = jmf.GetMessageVector();
            for (int i = 0; i < vec.size(); i++) {
                JDFMessage cmd = new JDFMessage((JDFElement) vec.elementAt(i));
                // Command and Response are matched against the library's family constants, Signal
                // and Query by the family's string form; a message of any other family is skipped
                // without notice.
                if (JDFMessage.Family_Command.equals(cmd.GetFamily())) {
                    // JMFがCommandな場合。
                    Command command = new Command();
                    command.setByJDFMessage(cmd);
                    // Accessors are appended after any already held, since the list is not cleared
                    // first; two held plus three parsed gives a count of five.
                    messageAccessor_.add(command);
                } else if (JDFMessage.Family_Response.equals(cmd.GetFamily())) {
                    // JMFがResponseな場合。
                    CommandResponse response = new CommandResponse();
                    response.setByJDFMessage(cmd);
                    messageAccessor_.add(response);
                } else if (JMFConstant.METHOD_SIGNAL.equals(cmd.GetFamily().toString())) {
                    // JMFがSignalな場合。
                    Signal signal = new Signal();
                    signal.setByJDFMessage(cmd);
                    messageAccessor_.add(signal);
                } else if (JMFConstant.METHOD_QUERY.equals(cmd.GetFamily().toString())) {
                    // JMFがQueryな場合。
                    Query query = new Query();
                    query.setByJDFMessage(cmd);
                    messageAccessor_.add(query);
                }
            }
        }
        return flag;
    }
}
