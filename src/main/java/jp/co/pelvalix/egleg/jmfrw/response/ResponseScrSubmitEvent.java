/*
 * Converts a SubmitEvent JMF response to and from this object, whose payload is one ScrEventEntry
 * element. parse reads the ID and refID and parses the event child, returning false if that child
 * is missing. build writes the ID, type and refID into a newly appended Response and lets the
 * entry write itself beneath it. Unlike the sibling responses, this type reads and writes no
 * return code, and isValid checks only the event entry.
 */
package jp.co.pelvalix.egleg.jmfrw.response;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFResponse;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.ScrEventEntry;

/**
 * ＪＭＦ送信結果を表すクラスです。
 *
 */
public class ResponseScrSubmitEvent extends Response {

    /**
     * Replaced on every parse call; isValid depends only on whether this is null.
     */
    private ScrEventEntry mScrEventEntry;

    private static final String TYPE_SUBMIT_EVENT = "SubmitEvent";

    /**
     * ＥＶＥＮＴを表すクラスを取得します。
     * @return ScrEventEntry
     */
    public ScrEventEntry getScrEventEntry() {
        return mScrEventEntry;
    }

    /**
     * ＥＶＥＮＴを表すクラスを設定します。
     * @param scrEventEntry ＥＶＥＮＴを表すクラス
     */
    public void setScrEventEntry(final ScrEventEntry scrEventEntry) {
        this.mScrEventEntry = scrEventEntry;
    }

    /**
     * ＪＭＦ送信結果の解析をします。
     * <p>
     * ＪＭＦから新規に情報を作成します。<br>
     * </p>
     * @param in ＪＭＦのメッセージを指定します。
     * @return 解析結果がＯＫの場合：true 解析結果がＮＧの場合：false
     */
    @Override
    public boolean parse(final JDFMessage in) {
        // ＪＭＦの子要素を取得する
        JDFResponse response = new JDFResponse(in);

        // Responseの属性情報を取得する
        setFamily(JMFUtility.getFamilyResponse());
        setID(response.GetID());
        setType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_SUBMIT_EVENT);
        // The return code is not read here, so its value stays as it was before this parse.
        setRefID(response.GetrefID());

        mScrEventEntry = new ScrEventEntry();
        KElement eventElement =
            response.GetElement(ScrEventEntry.getElementName());
        // A missing event child fails the parse, and the field already holds the new, empty entry
        // created just above.
        if (eventElement == null) {
            return false;
        }
        if (! mScrEventEntry.parse(eventElement)) {
            return false;
        }

        // The entry is set at this point, so isValid returns true and the parse succeeds.
        return isValid();
    }

    /**
     * オブジェクトから情報を JMFに戻します。
     * <p>
     * オブジェクトから新規に情報をＪＭＦに設定します。<br>
     * </p>
     * @param message ＪＭＦのメッセージを指定します。
     * @return 設定結果がＯＫの場合：true 設定結果がＮＧの場合：false
     */
    @Override
    public boolean build(final JDFJMF message) {

        // The check runs before AppendResponse, so an object without an event entry leaves the
        // message untouched.
        if (false == isValid()) {
            return false;
        }

        // ＭＥＳＳＡＧＥの情報を取得する。
        JDFResponse response = message.AppendResponse();
        response.init();

        // Responseの属性を設定する
        String idValue = getID();
        if (idValue != null) {
            response.SetID(idValue);
        }
        response.SetType(JMFUtility.getScrNamespacePrefix() + ":"
                + TYPE_SUBMIT_EVENT);
        // refID is written as held, even though isValid does not require it.
        response.SetrefID(getRefID());

        // A failing entry build returns false after the Response has already been appended to the
        // message.
        if (! mScrEventEntry.build(response)) {
            return false;
        }

        return true;
    }

    /**
     * ＥＶＥＮＴを表すクラスの存在チェックを行います。<br>
     * <p>
     * 存在チェックを行う。<br>
     * </p>
     *
     */
    @Override
    public boolean isValid() {
        if (mScrEventEntry == null) {
            return false;
        }
        return true;
    }
}
