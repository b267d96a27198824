/*
 * Converts a ReplaceDocument JMF response to and from this object. parse reads the Response header
 * attributes and one ScrReplaceDocumentStatus child from an incoming message. build appends a new
 * Response to an outgoing JMF carrying the same header and that status. Both paths pass through
 * isValid, which needs a refID and a status object, so build writes nothing until both are
 * present.
 */
package jp.co.pelvalix.egleg.jmfrw.response;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFResponse;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.ScrReplaceDocumentStatus;

/**
 * ジョブ置換のＪＭＦを表すクラスです。
 *
 */
public class ResponseScrReplaceDocument extends Response {

    /**
     * Filled by parse or by the setter; while it is null, isValid is false and build refuses to
     * write.
     */
    private ScrReplaceDocumentStatus mScrReplaceDocumentStatus;

    private static final String TYPE_REPLACEDOCUMENT = "ReplaceDocument";

    /**
     * ジョブ置換の属性ステータスを取得します。
     * @return ScrReplaceDocumentStatus
     */
    public ScrReplaceDocumentStatus getScrReplaceDocumentStatus() {
        return mScrReplaceDocumentStatus;
    }

    /**
     * ジョブ置換の属性ステータスを設定します。
     * @param scrReplaceDocumentStatus ジョブ置換の属性ステータス
     */
    public void setScrReplaceDocumentStatus(final ScrReplaceDocumentStatus scrReplaceDocumentStatus) {
        this.mScrReplaceDocumentStatus = scrReplaceDocumentStatus;
    }

    /**
     * ジョブ置換のＪＭＦを解析します。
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
        setRefID(response.GetrefID());
        setReturnCode(response.GetReturnCode());
        // The type is always the SCR namespace prefix joined to ReplaceDocument; it is not copied
        // from the incoming message.
        setType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_REPLACEDOCUMENT);

        //　ScrReplaceDocumentStatusを取得する
        mScrReplaceDocumentStatus = new ScrReplaceDocumentStatus();
        //ScrReplaceDocumentStatusの属性
        if (false == mScrReplaceDocumentStatus.parse(
                response.GetElement(ScrReplaceDocumentStatus.getElementName(),
                        ScrReplaceDocumentStatus.getNamespaceURI())
           )) {
            // A failed status parse returns false at once without reaching isValid, and the field
            // still holds the new, partly filled status object.
            return false;
        }

        // The status exists at this point, so the result depends only on whether the incoming
        // Response carried a refID.
        return this.isValid();
    }

    /**
     * オブジェクトから情報を JMFに戻します。
     * <p>
     * オブジェクトから新規にTagを作成しＪＭＦに設定します。<br>
     * </p>
     * @param message ＪＭＦのメッセージを指定します。
     * @return 設定結果がＯＫの場合：true 設定結果がＮＧの場合：false
     */
    @Override
    public boolean build(final JDFJMF message) {

        // The check runs before AppendResponse, so an invalid object adds nothing to the message.
        if (isValid() == false) {
            return false;
        }

        // ＭＥＳＳＡＧＥの情報を取得する。
        JDFResponse response = message.AppendResponse();
        response.init();

        // Responseの属性を設定する
        String idValue = getID();
        // The ID is optional and written only when set, while refID and return code are always
        // written.
        if (null != idValue) {
            response.SetID(idValue);
        }

        //必須タグ
        response.SetrefID(getRefID());
        response.SetReturnCode(getReturnCode());

        response.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_REPLACEDOCUMENT);


        // The status writes its own element under the new Response, and its result becomes build's
        // result; the Response is already appended whatever it returns.
        return mScrReplaceDocumentStatus.build(response);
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

        // refID ties this response to its request and is the only header value this type requires.
        if (null == getRefID()) {
            return false;
        }

        if (null == mScrReplaceDocumentStatus) {
            return false;
        }

        return true;
    }
}
