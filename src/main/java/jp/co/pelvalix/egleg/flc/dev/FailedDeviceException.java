package jp.co.pelvalix.egleg.flc.dev;

/**
 * 処理に失敗したDeviceがあった場合に発生する例外。
 * <br>
 */
public class FailedDeviceException extends Exception {

    /**
     * コンストラクタ
     */
    public FailedDeviceException() {
        // Thrown when a device failed during processing.
        super();
    }

    /**
     * コンストラクタ
     * @param message 例外のメッセージ
     */
    public FailedDeviceException(String message) {
        super(message);
    }

}
