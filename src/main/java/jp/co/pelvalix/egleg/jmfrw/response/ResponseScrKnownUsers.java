/*
 * Converts the KnownUsers response, whose body is an optional ScrUserList element, between a
 * JDFMessage and a JDFJMF. parse reads the header and, if present, the user list; build writes the
 * header and then delegates to ScrUserList.build. isValid checks only that a user list is held,
 * not refID, so a response without a user list fails in both directions.
 */
package jp.co.pelvalix.egleg.jmfrw.response;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFResponse;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.ScrUserList;

/** KnownUsersに対応。 */
public class ResponseScrKnownUsers extends Response {
    /** <code>KnownUsers</code> */
    private static final String TYPE_KNOWNUSERS = "KnownUsers";
    /** 自身の保持するユーザ情報の保持<code>ScrUserList</code> */
    private ScrUserList mScrUserList;
    // ***************************************
    // *  構築、メンバアクセスメソッド                 *
    // ***************************************
    public ScrUserList getScrUserList() {
        return mScrUserList;
    }
    public void setScrUserList(ScrUserList scrUserList) {
        this.mScrUserList = scrUserList;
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
        setType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_KNOWNUSERS);
        String wrk = null;
        wrk = ScrUserList.getElementName();
        // When no child has the ScrUserList element name, the held list is left as it was and
        // isValid decides; on a fresh object that means false.
        if (resp.HasChildElement(wrk)) {
            ScrUserList sul = new ScrUserList();
            // A user list that is present but fails to parse makes parse return false at once, and
            // the list is not stored.
            if (!sul.parse(resp.GetElement(wrk))) {
                return false;
            }
            setScrUserList(sul);
        }
        return isValid();
    }
    /** (実装)
     * Responseを構築後、mScrUserListを付与する。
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
        resp.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_KNOWNUSERS);
        // The overall result is the user list's own build result.
        if(null != mScrUserList) {
            return mScrUserList.build(resp);
        }
        return true;
    }
    /** (実装)
     * JMFメッセージとして最小限必要とする属性が完備し、適切な値をとる場合にtrueを返す。
     * @return boolen 正常に構築できている場合はtrue<br>
     * それ以外はfalse
     * */
    @Override
    public boolean isValid() {
        // refID is not consulted, so holding a user list alone makes the response valid.
        if(null == mScrUserList) {
            return false;
        }
        return true;
    }
}
