/*
 * Maps the HoldQueueEntryPart response, whose body is a list of ScrQueueEntryPart elements,
 * between a JDFMessage and a JDFJMF. parse reads the response header and every child matching
 * ScrQueueEntryPart's element name and namespace into a list; build writes the header and then
 * each part in list order. isValid also demands at least one part, so a response with a refID but
 * no valid parts fails both parse and build.
 */
package jp.co.pelvalix.egleg.jmfrw.response;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.core.vElement;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFResponse;
import com.heidelberg.JDFLib.pool.JDFJMF;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.ScrQueueEntryPart;

/** HoldQueueEntryPartに対応。 */
public class ResponseScrHoldQueueEntryPart extends Response {
    /** <code>HoldQueueEntryPart</code> */
    private static final String TYPE_HOLDQUEUEENTRYPART = "HoldQueueEntryPart";
    /** <code>ScrQueueEntryPart</code>のList */
    private List mScrQueueEntryPartList;
    /** 構築　*/
    public ResponseScrHoldQueueEntryPart(){
        super();
    }

    /** 自身の保持する mScrQueueEntryPartListを配列で返す
     * @return ScrQueueEntryPart[] 保持する mScrQueueEntryPartListの配列。存在しない場合null
     */
    public ScrQueueEntryPart[] getScrQueueEntryParts() {
        // Null when nothing was added or parsed; since the list is only created together with its
        // first add, an empty array is not returned.
        if (null == mScrQueueEntryPartList) {
            return null;
        }
        return (ScrQueueEntryPart[]) mScrQueueEntryPartList.toArray(new ScrQueueEntryPart[0]);
    }

    /** ScrQueueEntryPartを追加する
     * @param qe 引数
     */
    public void addScrQueueEntryPart(ScrQueueEntryPart qe) {
        if (null == mScrQueueEntryPartList) {
            mScrQueueEntryPartList = new ArrayList();
        }
        mScrQueueEntryPartList.add(qe);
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
        setType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_HOLDQUEUEENTRYPART);
        // Only children with the ScrQueueEntryPart name and namespace are read, so other child
        // elements are skipped without affecting the result.
        vElement v = resp.GetChildElementVector(
                ScrQueueEntryPart.getElementName(),
                ScrQueueEntryPart.getNamespaceURI());
        int max = (null == v) ? 0 : v.size();
        for (int j = 0; j < max; j++) {
            ScrQueueEntryPart qe = new ScrQueueEntryPart();
            KElement kel = new KElement(v.Item(j));
            // A part whose parse returns false is dropped. If two of three parse, two are kept and
            // parse can still succeed; the list is not cleared between calls.
            if (qe.parse(kel)) {
                if (null == mScrQueueEntryPartList) {
                    mScrQueueEntryPartList = new ArrayList();
                }
                mScrQueueEntryPartList.add(qe);
            }
        }
        // Fails when refID is null or when no part was kept.
        return isValid();
    }
    /** (実装)
     * Responseを構築後、mScrQueueEntryPartListの各要素を付与する。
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
        resp.SetrefID(getRefID());      // これは必要
        resp.SetReturnCode(getReturnCode());
        resp.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_HOLDQUEUEENTRYPART);
        int size = (null == mScrQueueEntryPartList) ? 0 : mScrQueueEntryPartList.size();
        for (int i = 0; i < size; i++) {
            ScrQueueEntryPart qe = (ScrQueueEntryPart) mScrQueueEntryPartList.get(i);
            // Build stops at the first part that fails and returns false; parts already written
            // stay in the appended Response.
            if (!qe.build(resp)) {
                return false;
            }
        }
        return true;
    }
    /** (実装)
     * JMFメッセージとして最小限必要とする属性が完備し、
     * 適切な値をとる場合にtrueを返す。
     * @return boolen 正常に構築できている場合はtrue<br>
     * それ以外はfalse
     * */
    @Override
    public boolean isValid() {
        // Example: with refID set but an empty or missing list this gives false, so build appends
        // nothing.
        return (null != getRefID()) && (null != mScrQueueEntryPartList) && (0 < mScrQueueEntryPartList.size());
    }
}
