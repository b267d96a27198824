/*
 * Converts the ImportQueueEntry response between a JDFMessage and a JDFJMF, holding nothing beyond
 * the common response header. parse copies ID, refID and return code and fixes Type; build writes
 * the same fields as a new Response. isValid, which requires only a refID, decides the outcome of
 * both.
 */
package jp.co.pelvalix.egleg.jmfrw.response;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFResponse;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/** ImportQueueEntryに対応。 */
public class ResponseScrImportQueueEntry extends Response {
    /** <code>ImportQueueEntry</code> */
    private static final String TYPE_IMPORTQUEUEENTRY = "ImportQueueEntry";
    public ResponseScrImportQueueEntry() {
        super();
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
        // Type is the namespace prefix from JMFUtility, a colon and ImportQueueEntry, giving the
        // form prefix:ImportQueueEntry.
        setType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_IMPORTQUEUEENTRY);
        return isValid();
    }
    /** (実装)
     * 入力のJMFメッセージに自身を追加する。
     * 前提) 本メソッドを呼び出す前にisValid()==trueを確認する
     * @param input 入力されたJMFメッセージ
     * @return boolen <br>
     * 正常に処理できた場合以外はfalse
     * */
    @Override
    public boolean build(JDFJMF input) {
        // The check comes before AppendResponse, so a failed build leaves input unchanged.
        if(!isValid()) {
            return false;
        }
        JDFResponse resp = input.AppendResponse();
        resp.init();
        String id = getID();
        if (null != id) {
            resp.SetID(id);
        }
        // isValid has just shown refID to be non-null here.
        resp.SetrefID(getRefID());      // 必要
        resp.SetReturnCode(getReturnCode());
        resp.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_IMPORTQUEUEENTRY);
        return true;
    }
    /** (実装)
     * JMFメッセージとして最小限必要とする属性が完備し、適切な値をとる場合にtrueを返す。
     * @return boolen 正常に構築できている場合はtrue<br>それ以外はfalse
     * */
    @Override
    public boolean isValid() {
        return null != getRefID();
    }
}
