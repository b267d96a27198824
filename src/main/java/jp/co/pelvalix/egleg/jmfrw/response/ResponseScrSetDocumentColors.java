/*
 * Converts a SetDocumentColors JMF response to and from this object. The response carries only
 * Response header attributes and no child elements. parse copies the ID, refID and return code and
 * fixes the type, and build writes the same values into a newly appended Response. Both paths
 * depend on isValid, which requires only the refID.
 */
package jp.co.pelvalix.egleg.jmfrw.response;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFResponse;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * 指定ジョブの色濃度補正テーブルの更新のＪＭＦを表すクラスです。
 * 
 */
public class ResponseScrSetDocumentColors extends Response {

    private static final String TYPE_SETDOCUMENTCOLORS = "SetDocumentColors";

    /**
     * 指定ジョブの色濃度補正テーブルの更新のＪＭＦを解析します。
     * <p>
     * ＪＭＦから新規に情報を作成します。<br>
     * </p>
     * @param in 指定ジョブの色濃度補正テーブルの更新のＪＭＦのメッセージを指定します。
     * @return 解析結果がＯＫの場合：true 解析結果がＮＧの場合：false
     */
    @Override
    public boolean parse(final JDFMessage in) {

        // 指定ジョブの色濃度補正テーブルの更新の子要素を取得する
        JDFResponse response = new JDFResponse(in);

        // Responseの属性情報を取得する
        setFamily(JMFUtility.getFamilyResponse());
        setID(response.GetID());
        setRefID(response.GetrefID());
        setReturnCode(response.GetReturnCode());
        // The type is always the SCR prefix plus SetDocumentColors, not the incoming type
        // attribute.
        setType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_SETDOCUMENTCOLORS);

        // With no payload to read, the parse result depends only on whether the incoming Response
        // had a refID.
        return this.isValid();
    }

    /**
     * オブジェクトから情報を JMFに戻します。
     * <p>
     * ＪＭＦに一度情報を入れる前に、型を変更します。<br>
     * </p>
     * @param message 指定ジョブの色濃度補正テーブルの更新のＪＭＦのメッセージを指定します。
     * @return 設定結果がＯＫの場合：true 設定結果がＮＧの場合：false
     */
    @Override
    public boolean build(final JDFJMF message) {

        // The check comes before AppendResponse, so an object without a refID leaves the message
        // untouched.
        if (this.isValid() == false) {
            return false;
        }

        // ＭＥＳＳＡＧＥの情報を取得する。
        JDFResponse response = message.AppendResponse();
        response.init();

        // Responseの属性を設定する
        String idValue = this.getID();
        // The ID is written only when set; refID and return code are always written.
        if (null != idValue) {
            response.SetID(idValue);
        }

        //必須タグ
        response.SetrefID(this.getRefID());
        response.SetReturnCode(this.getReturnCode());

        //属性
        response.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_SETDOCUMENTCOLORS);

        // No child elements follow, so once the header attributes are written the build succeeds.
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
