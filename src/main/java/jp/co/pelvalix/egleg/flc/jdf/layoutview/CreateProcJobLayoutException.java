/*
 * Checked exception that signals a failure to build layout information, optionally carrying a
 * message passed to Exception.
 */
package jp.co.pelvalix.egleg.flc.jdf.layoutview;

/**
 * レイアウト情報の生成に失敗したことを表す例外です。
 */
public class CreateProcJobLayoutException extends Exception {
    /**
     * デフォルトコンストラクタです。
     */
    public CreateProcJobLayoutException() {
    }
    /**
     * コンストラクタです。
     * @param inMessage エラーメッセージ。
     */
    public CreateProcJobLayoutException(String inMessage) {
        super(inMessage);
    }
}
