package jp.co.pelvalix.egleg.flc.dev;

/**
 * ファイルのフォーマットに不備があった場合に発生する例外。
 * <br>
 */
public class FileFormatException extends Exception {

    /**
     * コンストラクタ
     */
    public FileFormatException() {
        super();
    }

    /**
     * コンストラクタ
     * @param message 例外のメッセージ
     */
    public FileFormatException(String message) {
        // Thrown when a file's format is invalid.
        super(message);
    }

}
