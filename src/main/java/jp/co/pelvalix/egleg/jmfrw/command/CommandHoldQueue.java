/*
 * Reads and writes a HoldQueue JMF command whose only payload is the ServerIP attribute. parse
 * stores the ID, a fixed type and ServerIP, and always reports success. build appends a command
 * with the same fields to a JMF object. With no sub-element there is nothing to require, so
 * isValid always returns true and build does not call it. makeResponse returns a ResponseHoldQueue
 * linked by RefID and holding an empty Queue part.
 */
package jp.co.pelvalix.egleg.jmfrw.command;

import com.heidelberg.JDFLib.jmf.JDFCommand;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.Queue;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseHoldQueue;

/**
 * Command message HoldQueue<br>
 * <br>
 */

public class CommandHoldQueue extends Command {

    /**
     * HoldQueue
     */
    private static final String TYPE_HOLDQUEUE = "HoldQueue";

    /**
     * 属性ServerIP<br>
     */
    private static final String ATTRIBUTE_SERVER_IP = "ServerIP";

    /**
     * 属性ServerIP
     */
    private String mServerIP;

    /**
     * 受信したJMFで構成されたJDFオブジェクトを解析しメンバ変数にデータを格納します<br>
     *
     * @param jdfMessage JMF(JDF)オブジェクト
     * @return 解析が正常ならtrueを返します
     */
    @Override
    public boolean parse(final JDFMessage jdfMessage) {
        JDFCommand theCommand = new JDFCommand(jdfMessage);
        // 属性の解析
        this.setFamily(JMFUtility.getFamilyCommand());
        this.setID(theCommand.GetID());
        // Fixed to HoldQueue whatever Type attribute the received message carries.
        this.setType(TYPE_HOLDQUEUE);
        // 属性ServerIP
        this.setServerIP(theCommand.getAttribute(ATTRIBUTE_SERVER_IP));
        // ServerIP is not checked, so parse has no failure path.
        return true;
    }

    /**
     * メンバ変数のデータを使用し、JMF(JDF)メッセージを作成します。<br>
     *
     * @param jdfJMF JMF(JDF)オブジェクト
     * @return 正常にJMF(JDF)メッセージが作成されたら、trueを返却します
     */
    @Override
    public boolean build(final JDFJMF jdfJMF) {
        JDFCommand theCommand = jdfJMF.AppendCommand();
        theCommand.init();
        // A null ID is not written; the command keeps what init left.
        if (null != this.getID()) {
            theCommand.SetID(this.getID());
        }
        theCommand.SetType(TYPE_HOLDQUEUE);
        // 属性ServerIP
        if(null == this.mServerIP) {
            // A null ServerIP becomes an empty attribute, and the field keeps the empty string
            // afterwards, so getServerIP no longer returns null.
            this.mServerIP = "";
        }
        theCommand.SetAttribute(ATTRIBUTE_SERVER_IP, this.mServerIP);
        // Always true, because no part can fail to build here.
        return true;
    }

    /**
     * Message妥当性を検証します<br>
     * ターゲットが無くても妥当とする<br>
     * <br>
     *
     * @return 妥当性検証結果(true:正常)
     */
    @Override
    public boolean isValid() {
        return true;
    }

    /**
     * 応答メッセージオブジェクトを取得します。<br>
     * 応答メッセージはResponseHoldQueueインスタンス<br>
     * <br>
     * @return 応答メッセージオブジェクト
     */
    @Override
    public Response makeResponse() {
        Queue queueInfo = new Queue();
        // Response
        ResponseHoldQueue response = new ResponseHoldQueue();
        response.setRefID(this.getID());
        response.setQueue(queueInfo);
        return response;
    }

    /**
     * メンバ変数ServerIPに値を設定します。
     *
     * @param serverIP メンバ変数ServerIPに設定する値
     */
    public void setServerIP(final String serverIP) {
        this.mServerIP = serverIP;
    }

    /**
     * メンバ変数ServerIPを取得します。
     *
     * @return メンバ変数ServerIP
     */
    public String getServerIP() {
        return mServerIP;
    }

}
