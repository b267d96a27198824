/*
 * Converts a ResumeQueueEntryPart JMF response to and from a list of ScrQueueEntryPart entries.
 * parse copies the Response header, then parses each matching child element and keeps only those
 * that parse. build writes the header and then each kept entry under a newly appended Response.
 * isValid is shared by both paths and needs a refID and at least one entry, so a response whose
 * parts all fail to parse is rejected.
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

/**
 * キューからの部数指定でのジョブ再開のＪＭＦを表すクラスです。
 *
 */
public class ResponseScrResumeQueueEntryPart extends Response {

    /**
     * キューの属性の配列
     */
    private List mScrQueueEntryPartList;

    private static final String TYPE_RESUMEQUEUEENTRYPART = "ResumeQueueEntryPart";

    /**
     * ＱＵＥＵＥＥＮＴＲＹＰＡＲＴの属性の配列を取得します。
     * @return Queues
     */
    public ScrQueueEntryPart[] getScrQueueEntryParts() {

        // The list is created lazily by addScrQueueEntryPart, so null means nothing was ever
        // added, and callers get null rather than an empty array.
        if (null == mScrQueueEntryPartList) {
            return null;
        } else {

            // toArray gives a new array on each call, but its elements are the same entry objects
            // held in the list.
            return (ScrQueueEntryPart[]) mScrQueueEntryPartList.toArray(new ScrQueueEntryPart[0]);
        }
    }

    /**
     * キューの属性を追加します。
     * @param queue キューの属性
     */
    public void addScrQueueEntryPart(final ScrQueueEntryPart queue) {

        // parse also adds through this method and never clears the list, so parsing twice into one
        // object appends the second message's entries after the first's.
        if (null == mScrQueueEntryPartList) {
            mScrQueueEntryPartList = new ArrayList();
        }
        mScrQueueEntryPartList.add(queue);
    }

    /**
     * キューからの部数指定でのジョブ再開のＪＭＦを解析します。
     * <p>
     * ＪＭＦから新規に情報を作成します。<br>
     * </p>
     * @param in キューからの部数指定でのジョブ再開のＪＭＦのメッセージを指定します。
     * @return 解析結果がＯＫの場合：true 解析結果がＮＧの場合：false
     */
    @Override
    public boolean parse(final JDFMessage in) {

        // キューからの部数指定でのジョブ再開の子要素を取得する
        JDFResponse response = new JDFResponse(in);

        // Responseの属性情報を取得する
        setFamily(JMFUtility.getFamilyResponse());
        setID(response.GetID());
        setRefID(response.GetrefID());
        setReturnCode(response.GetReturnCode());
        // The type is fixed to the SCR prefix plus ResumeQueueEntryPart, regardless of the
        // incoming type attribute.
        setType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_RESUMEQUEUEENTRYPART);

        // キュー状態から取得する
        vElement queuePartElements = response.GetChildElementVector(ScrQueueEntryPart.getElementName(),
                ScrQueueEntryPart.getNamespaceURI());

        // A null vector counts as zero children, so the loop is skipped and isValid decides the
        // result.
        int count = queuePartElements == null ? 0 : queuePartElements.size();
        for (int i = 0; i < count; i++) {

            // Queueのインスタンスを作成する
            ScrQueueEntryPart queue = new ScrQueueEntryPart();

            KElement queuePartElement = new KElement(queuePartElements.Item(i));
            //解析に失敗した要素は取得対象外
            if (queue.parse(queuePartElement)) {
                addScrQueueEntryPart(queue);
            }
        }

        // If no entry was kept, the list stays null and isValid returns false.
        return this.isValid();
    }

    /**
     * オブジェクトから情報を JMFに戻します。
     * <p>
     * オブジェクトから新規に情報をＪＭＦに設定します。<br>
     * </p>
     * @param message キューからの部数指定でのジョブ再開のＪＭＦのメッセージを指定します。
     * @return 設定結果がＯＫの場合：true 設定結果がＮＧの場合：false
     */
    @Override
    public boolean build(final JDFJMF message) {

        if (this.isValid() == false) {
            return false;
        }

        // ＭＥＳＳＡＧＥの情報を取得する。
        JDFResponse response = message.AppendResponse();
        response.init();

        // Responseの属性を設定する
        String idValue = this.getID();
        if (null != idValue) {
            response.SetID(idValue);
        }

        //必須タグ
        response.SetrefID(getRefID());
        response.SetReturnCode(getReturnCode());

        //属性
        response.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_RESUMEQUEUEENTRYPART);

        // キュー状態から取得する
        int count = mScrQueueEntryPartList == null ? 0 : mScrQueueEntryPartList.size();

        // QueuePartsを取得する
        for (int i = 0; i < count; i++) {

            // The list is a raw List, so each element is cast back; entries are written in the
            // order they were added.
            ScrQueueEntryPart queue = (ScrQueueEntryPart) mScrQueueEntryPartList.get(i);
            //ScrQueueEntryPartの属性
            if (queue.build(response) == false) {
                // Writing stops at the first failing entry, and the entries before it remain under
                // the appended Response.
                return false;
            }
        }

        return true;
    }

    /**
     * 必須項目がすべて設定されているかのチェックを行います。
     * <p>
     * バリデーションチェックを行う。<br>
     * </p>
     * <pre>
     * （例）
     * Get　Functionが　NULLの場合エラーと判断します。
     * </pre>
     */
    @Override
    public boolean isValid() {

        if (null == getRefID()) {
            return false;
        }

        // A list that was never created and an empty list both count as having no entries.
        if (null == mScrQueueEntryPartList || 0 >= mScrQueueEntryPartList.size()) {
            return false;
        }

        return true;
    }
}
