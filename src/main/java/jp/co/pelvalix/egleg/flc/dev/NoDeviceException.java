package jp.co.pelvalix.egleg.flc.dev;

/**
 * 処理対象のDeviceが存在しない場合に発生する例外。
 * <br>
 */
public class NoDeviceException extends Exception {

    /**
     * コンストラクタ
     */
    public NoDeviceException() {
        // Thrown when there is no device to process.
        super();
    }

    /**
     * コンストラクタ
     * @param message 例外のメッセージ
     */
    public NoDeviceException(String message) {
        super(message);
    }

}
