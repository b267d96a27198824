/*
 * Builds GeneralPurposeRequestException objects with fixed response codes. 471 to 474 are used for
 * application conflicts, out-of-bounds requests, clashes with settings and a missing license. 415
 * is the standard HTTP Unsupported Media Type code. Each factory returns a fresh exception and
 * throws nothing itself.
 */
package jp.co.pelvalix.egleg.flc.porter.util;

import jp.co.pelvalix.swc.net.http.RequestException;
import jp.co.pelvalix.swc.net.http.err.GeneralPurposeRequestException;

/**
 * RequestExceptionを生成する
 */
public class RequestExceptionCreator {
    /**
     * Codes 471 to 474 are application-specific values in the 4xx client-error range.
     */
    private static int RESPONSE_CODE_CONFLICT_AT_APPLICATION = 471;
    private static int RESPONSE_CODE_OUT_OF_BOUNDS_AT_APPLICATION = 472;
    private static int RESPONSE_CODE_CONFLICT_WITH_SETTINGS_AT_APPLICATION = 473;
    private static int RESPONSE_CODE_NO_RAPI = 474;
    /**
     * 415 is the standard HTTP status for an unsupported media type.
     */
    private static int RESPONSE_CODE_UNSUPPORTED_MEDIA_TYPE = 415;

    /*
     * ------------------------------------------------------------------------
     * コンフリクトエラー
     * ------------------------------------------------------------------------
     */
    /**
     * 論理的な異常のため処理ができない時のRequestException を生成する。
     * @return RequestException
     */
    public static RequestException createConflictAtApplicationRequestException() {
        // レスポンスコードは"471"。
        return new GeneralPurposeRequestException(RESPONSE_CODE_CONFLICT_AT_APPLICATION, "Conflict at Application");
    }

    /*
     * ------------------------------------------------------------------------
     * アプリケーションの論理的な範囲外エラー
     * ------------------------------------------------------------------------
     */
    /**
     * 指定が範囲外のため処理ができない時のRequestException を生成する。
     * @return RequestException
     */
    public static RequestException createOutOfBoundsAtApplicationRequestException() {
        // レスポンスコードは"472"。
        return new GeneralPurposeRequestException(RESPONSE_CODE_OUT_OF_BOUNDS_AT_APPLICATION, "OutOfBounds at Application");
    }

    /**
     * 設定と矛盾するため処理ができない時のRequestException を生成する。
     * @return RequestException
     */
    public static RequestException createConflictWithSettingsAtApplicationRequestException(){
        // レスポンスコードは"473"。
        return new GeneralPurposeRequestException(RESPONSE_CODE_CONFLICT_WITH_SETTINGS_AT_APPLICATION, "Conflict With Settings at Application");
    }

    /**
     * ライセンスが無い時のRequestException を生成する。
     * @return RequestException
     */
    public static RequestException createNoRapiRequestException(){
    	// A missing license is reported with code 474 and the text "No License".
    	return new GeneralPurposeRequestException(RESPONSE_CODE_NO_RAPI, "No License");
    }

    /*
     * ------------------------------------------------------------------------
     * Unsupported Media Type
     * ------------------------------------------------------------------------
     */

    /**
     * 対応してないMediaTypeの場合のRequestException を生成する。
     * @return RequestException
     */
    public static RequestException createUnsupportedMediaTypeRequestException() {
    	// レスポンスコードは一般的な値を使う
    	return new GeneralPurposeRequestException(RESPONSE_CODE_UNSUPPORTED_MEDIA_TYPE, "Unsupported Media Type");
    }

}
