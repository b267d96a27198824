package jp.co.pelvalix.egleg.flc.ifm;

/**
 * IFMが実行するジョブチケットの処理で、実行時に発生した例外。<br>
 */
public abstract class IFMCommandException extends IFMException {
    /**
     * 例外を生成する。<br>
     * @param errorCode
     */
    IFMCommandException(int errorCode) {
        // Without a message, only the error code identifies the failure.
        mErrorCode = errorCode;
    }

    /**
     * 例外を生成する。<br>
     * @param errorCode
     * @param message
     */
    IFMCommandException(int errorCode, String message) {
        super(message);
        mErrorCode = errorCode;
    }

    /**
     * errorCode取得。<br>
     * @return mErrorCode
     */
    public int getErrorCode() {
        return mErrorCode;
    }

    /**
     * mErrorCodeからのJMF用ReturnCodeを返す。<br>
     * @return returncode
     */
    public int getJMFReturnCode(){
        // -1 is the default for codes a subclass does not map.
        return -1;
    }

    /**
     * エラーコード。<br>
     */
    protected int mErrorCode = IFMCommandErrorCode.ERROR_UNKNOWN;
}
