/*
 * Converts a UserPermission JMF response to and from this object, whose payload is a
 * ScrUserPermissionParams element. parse reads the Response header and parses the params child
 * when one exists. build writes the header into a newly appended Response and then writes the
 * params. isValid requires the params but not a refID, so a response without the params child
 * fails parse even though the child's absence is tolerated while reading.
 */
package jp.co.pelvalix.egleg.jmfrw.response;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFResponse;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.ScrUserPermissionParams;

/**
 * ログイン時にユーザーの持つ権限の確認のＪＭＦを表すクラスです。
 *
 */
public class ResponseScrUserPermission extends Response {

    /**
     * ユーザー権限パラメータ
     */
    private ScrUserPermissionParams mScrUserPermissionParams;

    private static final String TYPE_USERPERMISSION = "UserPermission";

    /**
     * ユーザー権限パラメータの属性を取得します。
     * @return ユーザー権限パラメータの属性
     */
    public ScrUserPermissionParams getScrUserPermissionParams() {
        return mScrUserPermissionParams;
    }

    /**
     * ユーザー権限パラメータの属性を設定します。
     * @param scrUserPermissionParams ユーザー権限パラメータの属性
     */
    public void setScrUserPermissionParams(final ScrUserPermissionParams scrUserPermissionParams) {
        this.mScrUserPermissionParams = scrUserPermissionParams;
    }

    /**
     * ログイン時にユーザーの持つ権限の確認のＪＭＦを解析します。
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
        // The type is always the SCR prefix plus UserPermission.
        setType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_USERPERMISSION);

        // ScrUserPermissionParams：０～１
        String odTag = ScrUserPermissionParams.getElementName();
        // The params child is matched by element name only, with no namespace URI.
        if (response.HasChildElement(odTag)) {

            ScrUserPermissionParams params = new ScrUserPermissionParams();

            //userPermissionの属性
            if (false == params.parse(
                    response.GetElement(odTag))) {
                // Params that are present but fail to parse fail the whole parse, and the field is
                // left unchanged.
                return false;
            }
            // This setter is called only after a successful params parse, so a value set earlier
            // is kept when the child is absent.
            setScrUserPermissionParams(params);
        }

        // Returns false when neither this message nor an earlier call or setter supplied the
        // params.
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

        // The check runs before AppendResponse, so without params nothing is added to the message.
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
        response.SetrefID(this.getRefID());
        // refID is written as held, although isValid does not require it.
        response.SetReturnCode(this.getReturnCode());

        //属性
        response.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_USERPERMISSION);


        if (null != mScrUserPermissionParams) {

            //userPermissionを設定する
            return mScrUserPermissionParams.build(response);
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

        // Only the params are required; refID, ID and return code may all be null.
        if (null == mScrUserPermissionParams) {
            return false;
        }

        return true;
    }
}
