/*
 * Reads and writes a RemoveQueueEntry JMF command whose content is a single QueueEntryDef
 * sub-element, with no ServerIP attribute. parse stores the ID and a fixed type, then delegates
 * the first QueueEntryDef to a new part object. build appends a command and lets that part write
 * itself, but only after isValid confirms the part is present. makeResponse returns a
 * ResponseRemoveQueueEntry linked by RefID with an empty Queue part.
 */
package jp.co.pelvalix.egleg.jmfrw.command;

import com.heidelberg.JDFLib.jmf.JDFCommand;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.Queue;
import jp.co.pelvalix.egleg.jmfrw.part.QueueEntryDef;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseRemoveQueueEntry;

/**
 * Command message RemoveQueueEntry<br>
 * <br>
 */
public class CommandRemoveQueueEntry extends Command {
    /**
     * RemoveQueueEntry
     */
    private static final String TYPE_REMOVEQUEUEENTRY = "RemoveQueueEntry";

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
        // The type is the constant RemoveQueueEntry, not the value found in the message.
        this.setType(TYPE_REMOVEQUEUEENTRY);
        // Sub Element
        mQueueEntryDef = new QueueEntryDef();
        // Reads only the first QueueEntryDef (index 0). The part's parse result is returned as the
        // result of the whole parse.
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
        // Returning early keeps jdfJMF unchanged when QueueEntryDef is missing.
        if (!isValid()) {
            return false;
        }
        // The command is appended before the sub-element is written, so a false result below still
        // leaves this element in jdfJMF.
        JDFCommand theCommand = jdfJMF.AppendCommand();
        theCommand.init();
        // A null ID is skipped rather than written.
        if (null != this.getID()) {
            theCommand.SetID(this.getID());
        }
        theCommand.SetType(TYPE_REMOVEQUEUEENTRY);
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
     * 応答メッセージはResponseRemoveQueueEntryインスタンス<br>
     * <br>
     * @return 応答メッセージオブジェクト
     */
    @Override
    public Response makeResponse() {
        // Nothing from the QueueEntryDef is copied into the response; it gets a fresh Queue part.
        Queue queueInfo = new Queue();
        // Response
        ResponseRemoveQueueEntry response = new ResponseRemoveQueueEntry();
        response.setRefID(this.getID());
        response.setQueue(queueInfo);
        return response;
    }

}
