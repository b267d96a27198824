/*
 * Converts the KnownOrderCode response, which has only the common header and no body, between a
 * JDFMessage and a JDFJMF. parse copies ID, refID and return code and sets Type; build appends a
 * Response with those fields. isValid returns true unconditionally, so parse returns true whenever
 * it completes and build always appends.
 */
package jp.co.pelvalix.egleg.jmfrw.response;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFResponse;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/** KnownOrderCodeに対応。 */
public class ResponseScrKnownOrderCode extends Response {
    /** <code>KnownOrderCode</code> */
    private static final String TYPE_KNOWNORDERCODE = "KnownOrderCode";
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
        setType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_KNOWNORDERCODE);
        // Because isValid is true unconditionally, a message without a refID still parses
        // successfully here, unlike ExportQueueEntry or ImportQueueEntry.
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
        // This check never fails, so build does not stop on a null refID.
        if(!isValid()) {
            return false;
        }
        JDFResponse resp = input.AppendResponse();
        resp.init();
        String id = getID();
        // ID is written only when present.
        if (null != id) {
            resp.SetID(id);
        }
        resp.SetrefID(getRefID());      // これは必要
        resp.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_KNOWNORDERCODE);
        resp.SetReturnCode(getReturnCode());    // 以下は何もなし
        return true;
    }
    /** (実装)
     * JMFメッセージとして最小限必要とする属性が完備し、適切な値をとる場合にtrueを返す。
     * @return boolen 正常に構築できている場合はtrue<br>
     * それ以外はfalse
     * */
    @Override
    public boolean isValid() {
        return true;
    }

}
