/*
 * Checked exception that UtilityProcess.execute catches from a subclass's execute; it logs the
 * message and aborts the task.
 */
package jp.co.pelvalix.egleg.flc.upm;

/**
 * タスク実行時にユーティリティ個別の処理で発生した例外をラップするクラス。
 */
public class UpmExecuteException extends Exception {

    /**
     *コンストラクタ
     */
    public UpmExecuteException() {
    }

    /**
     *コンストラクタ
     * @param inMessage このクラスのメッセージ
     */
    public UpmExecuteException(String inMessage) {
        super(inMessage);
    }
}
