/*
 * Converts the RedoTask response, which carries one ScrRedoTaskStatus element, between a
 * JDFMessage and a JDFJMF. parse reads the header and the status element found by its element name
 * and namespace; build appends a Response with the header and lets the status write itself.
 * isValid requires both a refID and a status.
 */
package jp.co.pelvalix.egleg.jmfrw.response;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFResponse;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.ScrRedoTaskStatus;

/** RedoTaskに対応。 */
public class ResponseScrRedoTask extends Response {
    /** <code>RedoTask</code> */
    private static final String TYPE_REDOTASK = "RedoTask";
    /** ScrRedoTaskStatus属性 */
    private ScrRedoTaskStatus mScrRedoTaskStatus;

    public ScrRedoTaskStatus getScrRedoTaskStatus() {
        return mScrRedoTaskStatus;
    }
    public void setScrRedoTaskStatus(ScrRedoTaskStatus scrRedoTaskStatus) {
        this.mScrRedoTaskStatus = scrRedoTaskStatus;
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
        setType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_REDOTASK);
        // The status is replaced before parsing, so mScrRedoTaskStatus is non-null even when the
        // parse below fails.
        mScrRedoTaskStatus = new ScrRedoTaskStatus();
        // The element is looked up by both name and namespace, so an element with the same name in
        // another namespace is not matched.
        if (!mScrRedoTaskStatus.parse(resp.GetElement(
                ScrRedoTaskStatus.getElementName(),
                ScrRedoTaskStatus.getNamespaceURI()))) {
            return false;
        }
        return isValid();
    }
    /** (実装)
     * Responseを構築後、mScrRedoTaskStatusを付与する。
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
        resp.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_REDOTASK);
        // The result of build is the status's own build result; the header has already been
        // appended by then either way.
        return mScrRedoTaskStatus.build(resp);
    }
    /** (実装)
     * JMFメッセージとして最小限必要とする属性が完備し、適切な値をとる場合にtrueを返す。
     * @return boolen 正常に構築できている場合はtrue<br>
     * それ以外はfalse
     * */
    @Override
    public boolean isValid() {
        // setScrRedoTaskStatus lets a caller supply the status before build without parsing.
        return (null != getRefID()) && (null != mScrRedoTaskStatus);
    }
}
