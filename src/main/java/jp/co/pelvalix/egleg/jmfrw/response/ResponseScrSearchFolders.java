/*
 * Converts a SearchFolders JMF response to and from this object, whose only payload is an optional
 * ScrSearchResult. parse reads the Response header and parses the result only when a child with
 * the result's element name exists. build writes the header and writes the result only when one is
 * held. isValid always returns true, so neither refID nor a result is required.
 */
package jp.co.pelvalix.egleg.jmfrw.response;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFResponse;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.ScrSearchResult;

/**
 * ＪＭＦ送信結果を表すクラスです。
 *
 */
public class ResponseScrSearchFolders extends Response {

    private static final String TYPE_SEARCHFOLDERS = "SearchFolders";
    //SearchResult
    private ScrSearchResult mSearchResult = null;

    /**
     * ＳＣＲ検索結果を取得します。
     * @return　ＳＣＲ検索結果
     */
    public ScrSearchResult getScrSearchResult() {
        // May be null when the parsed message had no result child and none was set.
        return mSearchResult;
    }

    /**
     * ＳＣＲ検索結果を設定します。
     * @param searchResult ＳＣＲ検索結果
     */
    public void setScrSearchResult(final ScrSearchResult searchResult) {
        mSearchResult = searchResult;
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
        setRefID(response.GetrefID());
        setReturnCode(response.GetReturnCode());
        setType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_SEARCHFOLDERS);

        //SearchResultを取得
        String searchResultTag = ScrSearchResult.getElementName();
        // The child is matched by element name only, with no namespace URI.
        if (response.HasChildElement(searchResultTag)) {

            //新規作成
            ScrSearchResult searchResult = new ScrSearchResult();
            //ScrSearchResultの属性
            if (false == searchResult.parse(
                    response.GetElement(searchResultTag)
               )) {
                // A result child that is present but fails to parse fails the whole parse, whereas
                // an absent child is simply skipped.
                return false;
            }
            // With no result child this setter is not called, so a result set earlier on the same
            // object is kept.
            setScrSearchResult(searchResult);
        }

        // isValid always returns true here, so parse succeeds whenever it reaches this point.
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

        //Response
        response.SetrefID(this.getRefID());
        response.SetReturnCode(this.getReturnCode());

        //属性
        response.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_SEARCHFOLDERS);

        // ScrSearchResultを取得する
        if (null != mSearchResult) {
            // The result's own build decides the return value; without a result the Response keeps
            // only its header attributes.
            return mSearchResult.build(response);
        }

        return true;
    }

    /**
     * 必須項目のチェックを行います。
     * <p>
     * 必須項目がないため、常に有効と判断します。<br>
     * </p>
     */
    @Override
    public boolean isValid() {

        // No field is required for this type, so header values and the result may all be absent.
        return true;
    }
}
