package jp.co.pelvalix.egleg.cfw.chef;

import java.util.List;

/**
 * ResourceからProcessへアクセス可能なAccessor
 * Resourceはこのインターフェイスを通してProcessにアクセスする。
 */
public interface ProcessAccessor {

    /**
     * タスクの状態を更新する。
     * @param task                     更新対象タスク
     */
    public void notifyUpdateTask(Task task);

    /**
     * プロセスIDを取得する。
     * @return プロセスID
     */
    public String getProcessID();

    /**
     * プロセスタイプを取得する。
     * @return プロセスタイプ
     */
    public String getProcessType();

    /**
     * プロセスサブタイプを取得する。
     * @return プロセスサブタイプ
     */
    public String getProcessSubType();

    /**
     * プロセス拡張タイプを取得する。
     * @return プロセス拡張タイプ
     */
    public String getProcessTypeExtension();

    /**
     * ジョブ名を取得する。
     * @return ジョブ名
     */
    public String getJobName();

    /**
     * ResourcePoolへの接続クライアントを取得する。
     * @return ResourcePoolへの接続クライアント
     */
    public ResourcePoolConnecter getResourcePoolConnecter();

    /**
     * ProcJobへの接続クライアントを取得する。
     * @return ProcJobへの接続クライアント
     */
    public ProcJobAccessor getProcJobAccessor();

    /**
     * リソースが利用しているプロセス中の連携処理データを取得する。
     * @param resType                  連携対象リソースタイプ
     * @param isParentProc             親プロセスがプロセスならtrue
     * @return 連携処理データの処理名
     */
    public String getLinkResourceProcessUsage(String resType, boolean isParentProc);

    /**
     * 中間リソースが参照先へのリンクを保持しないモードかを取得する。
     * @return 中間リソースが参照先へのリンクを保持しないモードならtrue
     */
    public boolean getRefusedReferenceLayout();

    /**
     * ドキュメントリソースが部をまたいだ優先順位(連続印刷モード)か否かを取得する。
     * @return ドキュメントリソースが部をまたいだ優先順位ならtrue
     */
    public boolean getObservedPreferentialOrder();

    /**
     * ProcessManagerのReadyTask状態の全タスクをセットする
     */
    public void setReadyAllTasks(List<TaskTicketInfo> tktList);

    /**
     * タスクリストのサイズを取得する。
     * @return タスクリストのサイズ
     */
    public int getSizeTaskList();
    
    /**
     * マージのキャンセルを行うかどうかを返す。
     * @return マージのキャンセルを行う場合は true 、行わない場合は false
     */
    boolean isCancelMerge();
    
    /**
     * Takes the parent task of the merge. Its behaviour is left to the implementing process.
     */
    void restartMergeProcess(Task mergeParentTask);
    
    boolean isMergeProcess();
}
