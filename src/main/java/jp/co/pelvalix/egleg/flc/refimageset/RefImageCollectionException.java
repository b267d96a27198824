package jp.co.pelvalix.egleg.flc.refimageset;

/**
 * <p>
 * 参考画像の収集時に発生する例外クラス。
 * </p>
 */
public class RefImageCollectionException extends Exception {

    /**
     * <p>エラーメッセージを渡す唯一のコンストラクタ。</p>
     *
     * @param message エラーメッセージ
     */
    public RefImageCollectionException(String message) {
        // The message is usually taken from the underlying exception's getMessage and may be null.
        super(message);
    }

}
