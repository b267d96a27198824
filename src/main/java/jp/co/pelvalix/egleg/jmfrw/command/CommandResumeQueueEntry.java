/*
 * Reads and writes a ResumeQueueEntry JMF command that carries a ServerIP attribute and one
 * QueueEntryDef sub-element. parse stores the ID, a fixed type and ServerIP, then lets a new
 * QueueEntryDef parse the first such element. build appends a command with the same fields after
 * isValid confirms the part is set, and returns the part's own build result. makeResponse returns
 * a ResponseResumeQueueEntry whose RefID is this command's ID.
 */
package jp.co.pelvalix.egleg.jmfrw.command;

import com.heidelberg.JDFLib.jmf.JDFCommand;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.Queue;
import jp.co.pelvalix.egleg.jmfrw.part.QueueEntryDef;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseResumeQueueEntry;

/**
 * Command message ResumeQueueEntry<br>
 * <br>
 */
public class CommandResumeQueueEntry extends Command {
    /**
     * ResumeQueueEntry
     */
    private static final String TYPE_RESUMEQUEUEENTRY = "ResumeQueueEntry";

    /**
     * Sub Element QueueEntryDef
     */
    private QueueEntryDef mQueueEntryDef;

    /**
     * メンバ変数QueueEntryDefを取得します。
     *
     * @return メンバ変数QueueEntryDef
     */
    public QueueEntryDef getQueueEntryDef() {
        return mQueueEntryDef;
    }

    /**
     * メンバ変数QueueEntryDefに設定値を設定します。
     *
     * @param queueEntryDef メンバ変数QueueEntryDefに設定する値
     */
    public void setQueueEntryDef(final QueueEntryDef queueEntryDef) {
        this.mQueueEntryDef = queueEntryDef;
    }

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
        // Wraps the received message as a command to reach its QueueEntryDef children and
        // attributes.
        JDFCommand theCommand = new JDFCommand(jdfMessage);
        // 属性の解析
        this.setFamily(JMFUtility.getFamilyCommand());
        this.setID(theCommand.GetID());
        // The stored type is the constant, not the Type value received.
        this.setType(TYPE_RESUMEQUEUEENTRY);
        // 属性ServerIP
        this.setServerIP(theCommand.getAttribute(ATTRIBUTE_SERVER_IP));
        // Sub Element
        mQueueEntryDef = new QueueEntryDef();
        // Only index 0 is parsed, and that result becomes the return value. ServerIP and the ID
        // are already stored even when it returns false.
        return mQueueEntryDef.parse(theCommand.GetQueueEntryDef(0));
    }

    /**
     * メンバ変数のデータを使用し、JMF(JDF)メッセージを作成します。<br>
     *
     * @param jdfJMF JMF(JDF)オブジェクト
     * @return 正常にJMF(JDF)メッセージが作成されたら、trueを返却します
     */
    @Override
    public boolean build(final JDFJMF jdfJMF) {
        // Checked first so that a command lacking QueueEntryDef adds nothing to jdfJMF.
        if (!isValid()) {
            return false;
        }
        // After this append, the element stays in jdfJMF even if the QueueEntryDef build returns
        // false.
        JDFCommand theCommand = jdfJMF.AppendCommand();
        theCommand.init();
        if (null != this.getID()) {
            theCommand.SetID(this.getID());
        }
        theCommand.SetType(TYPE_RESUMEQUEUEENTRY);
        // 属性ServerIP
        if(null == this.mServerIP) {
            // Null is written as an empty ServerIP attribute, and the field is replaced as well,
            // so getServerIP returns an empty string after build.
            this.mServerIP = "";
        }
        theCommand.SetAttribute(ATTRIBUTE_SERVER_IP, this.mServerIP);
        // Sub Element
        return mQueueEntryDef.build(theCommand);
    }

    /**
     * Message妥当性を検証します<br>
     * 下記の属性が設定されているか、チェックを行います。<br>
     * <br>
     * QueueEntryDef(必須)<br>
     * <br>
     *
     * @return 妥当性検証結果(true:正常)
     */
    @Override
    public boolean isValid() {
        if (null == mQueueEntryDef) {
            return false;
        }
        return true;
    }

    /**
     * 応答メッセージオブジェクトを取得します。<br>
     * 応答メッセージはResponseResumeQueueEntryインスタンス<br>
     * <br>
     * @return 応答メッセージオブジェクト
     */
    @Override
    public Response makeResponse() {
        // The response gets a new, empty Queue part rather than anything derived from the
        // QueueEntryDef.
        Queue queueInfo = new Queue();
        // Response
        ResponseResumeQueueEntry response = new ResponseResumeQueueEntry();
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
