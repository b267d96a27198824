/*
 * Converts an UnLockQueueEntry JMF response to and from this object, whose payload is one Queue
 * element. parse reads the Response header and then parses the Queue child into a new Queue. build
 * writes the header into a newly appended Response and lets the Queue write itself beneath it.
 * isValid, shared by both paths, needs a refID and a Queue.
 */
package jp.co.pelvalix.egleg.jmfrw.response;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFResponse;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.Queue;

/**
 * ジョブ保護を解除するＪＭＦを表すクラスです。
 *
 */
public class ResponseScrUnLockQueueEntry extends Response {

    /**
     * Replaced on every parse call; isValid treats null as invalid.
     */
    private Queue mQueue;

    private static final String TYPE_UNLOCKQUEUEENTRY = "UnLockQueueEntry";

    /**
     * キュー属性を取得します。
     * @return キュー属性情報
     */
    public Queue getQueue() {
        return mQueue;
    }

    /**
     * キュー属性を設定します。
     * @param queue キュー属性情報
     */
    public void setQueue(final Queue queue) {
        this.mQueue = queue;
    }

    /**
     * ジョブ保護を解除するＪＭＦを解析します。
     * <p>
     * ＪＭＦから新規に情報を作成します。<br>
     * </p>
     * @param in ジョブ保護を解除するＪＭＦのメッセージを指定します。
     * @return 解析結果がＯＫの場合：true 解析結果がＮＧの場合：false
     */
    @Override
    public boolean parse(final JDFMessage in) {

        // ジョブ保護を解除するの子要素を取得する
        JDFResponse response = new JDFResponse(in);

        // Responseの属性情報を取得する
        setFamily(JMFUtility.getFamilyResponse());
        setID(response.GetID());
        setRefID(response.GetrefID());
        setReturnCode(response.GetReturnCode());
        // The type is fixed to the SCR prefix plus UnLockQueueEntry.
        setType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_UNLOCKQUEUEENTRY);

        //　Queueを取得する
        mQueue = new Queue();
        //Queueの属性
        if (false == mQueue.parse(
                response.GetElement(Queue.getElementName()))) {
            // The Queue child is matched by element name only; a failed Queue parse returns false
            // before isValid, leaving the new Queue in the field.
            return false;
        }

        // The Queue exists at this point, so the result turns on whether refID was present.
        return this.isValid();
    }

    /**
     * オブジェクトから情報を JMFに戻します。
     * <p>
     * ＪＭＦに一度情報を入れる前に、型を変更します。<br>
     * </p>
     * @param message ジョブ保護を解除するＪＭＦのメッセージを指定します。
     * @return 設定結果がＯＫの場合：true 設定結果がＮＧの場合：false
     */
    @Override
    public boolean build(final JDFJMF message) {

        // Runs before AppendResponse, so an invalid object adds no element to the message.
        if (this.isValid() == false) {
            return false;
        }

        // ＭＥＳＳＡＧＥの情報を取得する。
        JDFResponse response = message.AppendResponse();

        // Responseの属性を設定する
        response.init();

        // The ID is optional and written only when set, while refID and return code are always
        // written.
        String idValue = this.getID();
        if (null != idValue) {
            response.SetID(idValue);
        }

        //必須タグ
        response.SetrefID(getRefID());
        response.SetReturnCode(getReturnCode());

        //属性
        response.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_UNLOCKQUEUEENTRY);

        // Queueを設定する
        return mQueue.build(response);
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

        if (null == this.getRefID()) {
            return false;
        }

        if (null == mQueue) {
            // A Queue is required because build calls into it without a further null check.
            return false;
        }

        return true;
    }
}
