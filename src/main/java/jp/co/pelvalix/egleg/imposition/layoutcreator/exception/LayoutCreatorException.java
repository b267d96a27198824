package jp.co.pelvalix.egleg.imposition.layoutcreator.exception;

/**
 * LayoutCreator の動作中に発生する例外です．
 * エラーコードを保持できます．
 *
 */
public class LayoutCreatorException extends Exception {
    /**
     * The constructors without errCode leave the error code at 0, the same code that unexpected
     * exceptions are wrapped with.
     */
    public LayoutCreatorException() {}
    public LayoutCreatorException(String message) { super(message); }

    /**
     * エラーコードを設定する。
     * @param message   Error Message
     * @param errCode   Error Code
     */
    public LayoutCreatorException(String message, int errCode) {
        super(message);
        mErrCode = errCode;
    }

    public int getErrCode() {
        return mErrCode;
    }

    /**
     * 0 is the default code unless the (message, errCode) constructor is used.
     */
    private int mErrCode = 0;
}
