/*
 * Converts the QueueEntryEvents response, whose body is a list of ScrQueueEntryEventList elements,
 * between a JDFMessage and a JDFJMF. parse reads the header and tries every child of the response
 * as an event list; build writes the header and each list in order. Lists can also be added
 * directly before build. isValid returns true unconditionally, so neither a refID nor any event
 * list is needed.
 */
package jp.co.pelvalix.egleg.jmfrw.response;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFResponse;
import com.heidelberg.JDFLib.pool.JDFJMF;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.ScrQueueEntryEventList;

/** QueueEntryEventsに対応。<br> */
public class ResponseScrQueueEntryEvents extends Response {
    /** <code>QueueEntryEvents</code> */
    private static final String TYPE_QUEUEENTRYEVENTS = "QueueEntryEvents";
    /** <code>ScrQueueEntryEventList</code>のList */
    private List mScrQueueEntryEventList;
    public ResponseScrQueueEntryEvents() {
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
        setType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_QUEUEENTRYEVENTS);
        // There is no filter by name: each child is parsed, and only those whose parse returns
        // true join the list. The list is created on the first success and is not cleared between
        // calls.
        List v = resp.GetChildElementVector();

        int size = (null == v) ? 0 : v.size();
        // An exception from the cast or from a child parse stops the loop and is printed; lists
        // already added are kept.
        try {
            for (int i = 0; i < size; i++) {
                ScrQueueEntryEventList seel = new ScrQueueEntryEventList();
                if (seel.parse((KElement) v.get(i))) {
                    if (null == mScrQueueEntryEventList) {
                        mScrQueueEntryEventList = new ArrayList();
                    }
                    mScrQueueEntryEventList.add(seel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always true, so a message with no refID and no event lists still parses.
        return isValid();
    }
    /** (実装)
     * Responseを構築後、mScrQueueEntryEventListの各要素を付与する。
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
        resp.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_QUEUEENTRYEVENTS);
        // A null list means no event lists, and the Response is written with only its header.
        int size = (null == mScrQueueEntryEventList) ? 0 : mScrQueueEntryEventList.size();
        for (int i = 0; i < size; i++) {
            ScrQueueEntryEventList seel = (ScrQueueEntryEventList) mScrQueueEntryEventList.get(i);
            // The first failing event list stops build with false, leaving the earlier lists
            // already written.
            if (!seel.build(resp)) {
                return false;
            }
        }
        return true;
    }
    public void addScrQueueEntryEventList(
            ScrQueueEntryEventList scrQueueEntryEvents) {
        if (null == mScrQueueEntryEventList) {
            mScrQueueEntryEventList = new ArrayList();
        }
        mScrQueueEntryEventList.add(scrQueueEntryEvents);
    }
    public ScrQueueEntryEventList[] getScrQueueEntryEventLists() {
        // Null, not an empty array, when none have been added or parsed.
        if (null == mScrQueueEntryEventList) {
            return null;
        }
        return (ScrQueueEntryEventList[]) mScrQueueEntryEventList.toArray(
                new ScrQueueEntryEventList[0]);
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
