/*
 * Reads and writes the EventDetails response of a JMF message. parse fills the common response
 * header and a list of ScrEventDetails from a JDFMessage, and build writes that header and the
 * list back as a new Response under a JDFJMF. Entries can also be added with addScrEventDatails
 * before build. Whether parse and build succeed depends on isValid, which here only requires a
 * refID.
 */
package jp.co.pelvalix.egleg.jmfrw.response;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFResponse;
import com.heidelberg.JDFLib.pool.JDFJMF;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.ScrEventDetails;

/** EventDetailsに対応 */
public class ResponseScrEventDetails extends Response {
    /** Type) EventDetails */
    private static final String TYPE_EVENTDATAILS = "EventDetails";
    /** <code>ScrEventDetails</code>のList */
    private List mScrEventDetailList;
    /** 構築する */
    public ResponseScrEventDetails() {
        super();
    }
    /** 自身の保持する mScrEventDetailsを配列で返す
     * @return ScrEventDetils[] 保持する mScrEventDetailsの配列。存在しない場合null
     */
    public ScrEventDetails[] getScrEventDetails() {
        // Returns null, not an empty array, when no entry has been added or parsed, so callers
        // must test for null.
        if (null == mScrEventDetailList) {
            return null;
        }
        return (ScrEventDetails[]) mScrEventDetailList.toArray(new ScrEventDetails[0]);
    }
    /** ScrEventDetailsを追加する
     * @param sed 引数
     */
    public void addScrEventDatails(ScrEventDetails sed) {
        // The list is created on the first add, which is why the getter and build both treat a
        // null list as zero entries.
        if (null == mScrEventDetailList) {
            mScrEventDetailList = new ArrayList();
        }
        mScrEventDetailList.add(sed);
    }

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
        setType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_EVENTDATAILS);
        // Every child element is tried, without filtering by name, and only those whose
        // ScrEventDetails.parse returns true are kept. For example, three children of which one
        // fails leave two entries. The list is not cleared first, so parsing twice into the same
        // object adds to it.
        List v = message.GetChildElementVector();
        int size = (null == v) ? 0 : v.size();
        // An exception from the cast or from a child parse ends the loop and is only printed;
        // entries already added are kept.
        try {
            for (int i = 0; i < size; i++) {
                ScrEventDetails sed = new ScrEventDetails();
                if (sed.parse((KElement) v.get(i))) {
                    if (null == mScrEventDetailList) {
                        mScrEventDetailList = new ArrayList();
                    }
                    mScrEventDetailList.add(sed);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result depends only on refID, so a response with no usable details still counts as
        // parsed.
        return isValid();
    }

    /** (実装)
     * Responseを構築後、mScrEventDetailListの各要素を付与する。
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
        resp.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_EVENTDATAILS);
        // Details are written in list order, and the return value of each child build is not used.
        int size = (null == mScrEventDetailList) ? 0 : mScrEventDetailList.size();
        for (int i = 0; i < size; i++) {
            ScrEventDetails qe = (ScrEventDetails) mScrEventDetailList.get(i);
            qe.build(resp);
        }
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
