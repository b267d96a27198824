/*
 * Converts the LockQueueEntry response, which carries one Queue element, between a JDFMessage and
 * a JDFJMF. parse reads the header and the Queue child; build appends a Response with the header
 * and delegates the Queue to Queue.build. isValid needs both a refID and a Queue.
 */
package jp.co.pelvalix.egleg.jmfrw.response;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFResponse;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.Queue;

/** LockQueueEntryに対応。 */
public class ResponseScrLockQueueEntry extends Response {
    /** <code>LockQueueEntry</code> */
    private static final String TYPE_LOCKQUEUEENTRY = "LockQueueEntry";
    /** Queue属性 */
    private Queue mQueue;
    /** 構築 */
    public ResponseScrLockQueueEntry() {
        super();
    }
    // ***************************************
    // *         メンバアクセスメソッド            *
    // ***************************************
    public Queue getQueue() {
        return mQueue;
    }
    public void setQueue(Queue queue) {
        this.mQueue = queue;
    }
    // ***************************************
    // *             標準処理                 *
    // ***************************************
    /** (実装)
     * メッセージのDOMより自身を構築する。
     *
     * @param message 入力されたDOM<br>
     * @return boolean 正常に構築できた場合にはtrue<br>
     * */
    @Override
    public boolean parse(JDFMessage message) {
        JDFResponse resp = new JDFResponse(message);
        setFamily(JMFUtility.getFamilyResponse());
        setID(resp.GetID());
        setRefID(resp.GetrefID());
        setReturnCode(resp.GetReturnCode());
        setType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_LOCKQUEUEENTRY);
        // mQueue is replaced before parsing, so any earlier Queue is lost. After a failed parse it
        // still holds the new Queue, which passes the null check in isValid.
        mQueue = new Queue();
        // A failed Queue parse returns false without consulting isValid.
        if (!mQueue.parse(resp.GetElement(Queue.getElementName()))) {
            return false;
        }
        return isValid();
    }
    /** (実装)
     * Responseを構築後、mQueueを付与する。
     * 入力のJMFメッセージに自身を追加する。
     * 前提) 本メソッドを呼び出す前にisValid()==trueを確認する
     * @param input 入力されたJMFメッセージ
     * @return boolen <br>
     * 正常に処理できた場合以外はfalse
     * */
    @Override
    public boolean build(JDFJMF input) {
        if(!isValid()) {
            return false;
        }
        JDFResponse resp = input.AppendResponse();
        resp.init();
        String id = getID();
        if (null != id) {
            resp.SetID(id);
        }
        resp.SetrefID(getRefID());      // 必要
        resp.SetReturnCode(getReturnCode());
        resp.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_LOCKQUEUEENTRY);
        // The header is already appended when Queue.build runs, so a false result here still
        // leaves the appended Response in input.
        return mQueue.build(resp);
    }
    /** (実装)
     * JMFメッセージとして最小限必要とする属性が完備し、適切な値をとる場合にtrueを返す。
     * @return boolen 正常に構築できている場合はtrue<br>
     * それ以外はfalse
     * */
    @Override
    public boolean isValid() {
        // Both refID and mQueue must be non-null; setQueue can supply the Queue before build.
        return (null != getRefID()) && (null != mQueue);
    }
}
