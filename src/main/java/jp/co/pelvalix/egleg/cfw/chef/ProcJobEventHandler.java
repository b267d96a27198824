package jp.co.pelvalix.egleg.cfw.chef;

import java.util.List;

/**
 * プロセスジョブマネージャが内部的に別スレッドから操作を受けた際にプロセスジョブを経由して通知するもの
 */
public interface ProcJobEventHandler {
    /**
     * タスクリストの更新を通知する
     */
    void notifyUpdateTaskList();

    /**
     * タスクIDの作成を依頼する
     * @param inProcJobID プロセスジョブID
     * @return タスクID
     */
    String createTaskID(String inProcJobID);

    /**
     * リムーバーブルなプロセスジョブを通知する
     * @param inProcJobID プロセスジョブID
     * @param reason 状況
     * @throws PjrException プロセスジョブストレージ例外
     */
    void notifyRemovableProcJob(String inProcJobID, String reason) throws PjrException;

    /**
     * 完了したプロセスジョブを通知する
     * @param inProcJobID プロセスジョブID
     */
    void notifyCompletedProcJob(String inProcJobID);

    /**
     * プロセスジョブの中断を通知する
     * @param inProcJobID プロセスジョブID
     */
    void notifyAbortedProcJob(String inProcJobID);

    /**
     * 並列で実行可能なタスク群を受け取り、実行を依頼する
     * @param info プロセスジョブ登録情報<br>
     * @param taskList 実行可能なタスク
     */
    void requestExecutionTask(ProcJobInfo info, List taskList);

    /**
     * タスクがアクティベートされた事を通知する
     * @param inJob アクティベートされたタスクを含むプロセスジョブ
     */
    void notifyActivatedProcJob(ProcJob inJob);

    /**
     * 処理順モードを取得する
     * @param inProcJobID プロセスジョブID
     * @return 処理順
     */
    ProcessingOrderMode getProcessingOrderMode(String inProcJobID);

    /**
     * プロセスジョブをホールドした事を通知する
     * @param inProcJobID プロセスジョブID
     */
    void notifyHeldProcJob(String inProcJobID);
}
