package jp.co.pelvalix.egleg.imposition.layoutcreator.exception;

/**
 * LayoutCreator のエラー情報を表すクラスです．
 *
 */
public class LayoutCreatorError {

    /**
     * エラーコード
     */
    private String  mErrorCode = null;

    /**
     * エラーメッセージ
     */
    private String  mMessage = null;

    /**
     * コンストラクタ
     * @param errorCode エラーコード
     * @param message   エラーメッセージ
     */
    public LayoutCreatorError(String errorCode, String message) {

        // A null errorCode throws NullPointerException here, and only message gets a default.
        mErrorCode = new String(errorCode);

        if(message != null){
            mMessage = new String(message);
        }else{
            // A null message becomes a fixed default text, so getMessage() never returns null.
            mMessage = new String("Unexpected error occured.");
        }
    }

    /**
     * エラーコードの取得
     * @return errorCode
     */
    public String getErrorCode() {
        return mErrorCode;
    }

    /**
     * エラーメッセージの取得
     * @return Message
     */
    public String getMessage() {
        return mMessage;
    }
}
