/*
 * Converts a SubmitRegisteredFiles JMF response to and from this object. The response carries only
 * the Response header attributes. parse copies the ID, refID and return code and fixes the type,
 * and build writes the same values into a newly appended Response. Both paths depend on isValid,
 * which requires only the refID.
 */
package jp.co.pelvalix.egleg.jmfrw.response;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFResponse;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * ジョブの送信のＪＭＦを表すクラスです。
 *
 */
public class ResponseScrSubmitRegisteredFiles extends Response {

    private static final String TYPE_SUBMITREGISTEREDFILES = "SubmitRegisteredFiles";

    /**
     * ジョブの送信のＪＭＦを解析します。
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
        // The type is fixed to the SCR prefix plus SubmitRegisteredFiles, whatever the incoming
        // message says.
        setType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_SUBMITREGISTEREDFILES);

        // With nothing else to read, the result depends only on whether the incoming Response had
        // a refID.
        return this.isValid();
    }

    /**
     * オブジェクトから情報を JMFに戻します。
     * <p>
     * ＪＭＦに一度情報を入れる前に、型を変更します。<br>
     * </p>
     * @param message ＪＭＦのメッセージを指定します。
     * @return 設定結果がＯＫの場合：true 設定結果がＮＧの場合：false
     */
    @Override
    public boolean build(final JDFJMF message) {

        // The check runs before AppendResponse, so an invalid object adds nothing to the message.
        if (this.isValid() == false) {
            return false;
        }

        // ＭＥＳＳＡＧＥの情報を取得する。
        JDFResponse response = message.AppendResponse();
        response.init();

        // Responseの属性を設定する
        String idValue = this.getID();
        // The ID is optional and written only when set.
        if (null != idValue) {
            response.SetID(idValue);
        }

        //必須タグ
        response.SetrefID(this.getRefID());
        response.SetReturnCode(this.getReturnCode());

        //属性
        response.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_SUBMITREGISTEREDFILES);

        // There is no payload, so the build succeeds once the header attributes are written.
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

        if (null == this.getRefID()) {
            return false;
        }

        return true;
    }
}
