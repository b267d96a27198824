/*
 * Converts a StopQueueEntry JMF response to and from this object, whose payload is one Queue
 * element. parse reads the Response header and then parses the Queue child into a new Queue. build
 * writes the header into a newly appended Response and lets the Queue write itself beneath it.
 * isValid, used by both paths, needs a refID and a Queue.
 */
package jp.co.pelvalix.egleg.jmfrw.response;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFResponse;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.Queue;

/**
 * ジョブを一時停止の状態にするＪＭＦを表すクラスです。
 *
 */
public class ResponseScrStopQueueEntry extends Response {

    /**
     * Replaced with a new Queue on every parse call; isValid treats null as invalid.
     */
    private Queue mQueue;

    private static final String TYPE_STOPQUEUEENTRY = "StopQueueEntry";

    /**
     * キュー属性情報を取得します
     * @return Queues
     */
    public Queue getQueue() {
        return mQueue;
    }

    /**
     * キュー属性情報を設定します。
     * @param queue キュー属性
     */
    public void setQueue(final Queue queue) {
        this.mQueue = queue;
    }

    /**
     * ジョブを一時停止の状態にするＪＭＦを解析します。
     * <p>
     * ＪＭＦから新規に情報を作成します。<br>
     * </p>
     * @param in  ジョブを一時停止の状態にするＪＭＦのメッセージを指定します。
     * @return 解析結果がＯＫの場合：true 解析結果がＮＧの場合：false
     */
    @Override
    public boolean parse(final JDFMessage in) {

        // ジョブを一時停止の状態にするの子要素を取得する
        JDFResponse response = new JDFResponse(in);

        // Responseの属性情報を取得する
        setFamily(JMFUtility.getFamilyResponse());
        setID(response.GetID());
        setRefID(response.GetrefID());
        setReturnCode(response.GetReturnCode());
        // The type is fixed to the SCR prefix plus StopQueueEntry.
        setType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_STOPQUEUEENTRY);

        //　Queueを取得する
        mQueue = new Queue();
        //Queueの属性
        if (false == mQueue.parse(
                response.GetElement(Queue.getElementName()))) {
            // The Queue child is looked up by element name only; if it fails to parse, the method
            // returns false before isValid, and the field still holds the new Queue.
            return false;
        }

        // The Queue is set at this point, so the result depends on whether refID was present.
        return this.isValid();
    }

    /**
     * オブジェクトから情報を JMFに戻します。
     * <p>
     * オブジェクトから新規に情報を、ＪＭＦに一度情報を入れる前に、型を変更します。<br>
     * </p>
     * @param message ジョブを一時停止の状態にするＪＭＦのメッセージを指定します。
     * @return 設定結果がＯＫの場合：true 設定結果がＮＧの場合：false
     */
    @Override
    public boolean build(final JDFJMF message) {

        // Elementの存在チェック
        if (isValid() == false) {
            // Runs before AppendResponse, so nothing is added to the message when refID or the
            // Queue is missing.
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
        // refID and return code are always written, while the ID above is written only when set.
        response.SetReturnCode(getReturnCode());

        //Responseの属性
        response.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_STOPQUEUEENTRY);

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
