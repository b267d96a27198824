/*
 * Builds JMF text for one signal: makeSignal sets the sender name and a derived sender ID on a new
 * JMFRoot, adds the signal, and exports the whole as a string.
 */
package jp.co.pelvalix.egleg.evt;

import jp.co.pelvalix.egleg.jmfrw.JMFRoot;
import jp.co.pelvalix.egleg.jmfrw.signal.Signal;

public abstract class JmfSignalCreator {
    
    public static final String SENDER_ID_PREFIX = "Flc";
    
    /**
     * JMFシグナルを作成する.
     * @param inSenderName 送信者名
     * @param inSignal シグナルのインスタンス
     * @return JMF文字列
     */
    protected String makeSignal(String inSenderName, Signal inSignal) {
        JMFRoot l_root = new JMFRoot();
        l_root.setSenderID(createSenderID(inSenderName));
        l_root.setScrSenderName(inSenderName);

        l_root.addMessageList(inSignal);

        return l_root.exportJMFString();
    }
    
    /**
     * SenderIDを作成する.
     * [SenderIDPrefix] + "[" + 名前 + "]" = SenderID
     * 
     * @param inSenderName 送信者名
     * @return SenderID
     */
    protected String createSenderID(String inSenderName) {
        // For a name "Printer1" the sender ID is "Flc[Printer1]"; a null name gives "Flc[null]".
        String l_prefix = SENDER_ID_PREFIX;
        return new StringBuffer(l_prefix).append("[").append(inSenderName).append("]").toString();
    }

}
