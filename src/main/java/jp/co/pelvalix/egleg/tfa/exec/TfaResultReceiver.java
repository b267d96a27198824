package jp.co.pelvalix.egleg.tfa.exec;

/** 
 * この TfaResultReceiver クラスは、 
 * タスク実行結果を通知するクラスのインターフェースです。
 * タスクの終了の知らせ方に関する定数もこのインターフェースに保持させました。
 */

public interface TfaResultReceiver
{
    /** 終了理由　正常終端 */
    int EXIT_NORMAL =
        0;
    
    /** 終了理由　異常終端/リトライ用対応用　*/
    int EXIT_RETRY =
        97;
    
    /** 終了理由　異常終端 */
    int EXIT_ERROR =
        98;
    
    /** 終了理由　中断終端 */
    int EXIT_CANCEL =
        99;

    /** 終了理由　merge処理停止 */
    int STOP_MERGEPROCESS =
        100;
    
    /**
     * 指定されたタスクの実行結果の通知を、
     * このオブジェクトに登録されている経路を用いて行います。
     * 
     * @param inProcessID ProcessID
     * @param inExitCode 終了理由コード
     */
    void receiveResultMessage(
        int inProcessID,
        int inExitCode);
}
