package jp.co.pelvalix.egleg.flc.pjm;

import java.io.File;
import java.util.List;

import jp.co.pelvalix.egleg.cfw.chef.AppendDocument;
import jp.co.pelvalix.egleg.cfw.chef.GetStatusJMFResults;
import jp.co.pelvalix.egleg.cfw.chef.ProcJobCleanupParams;
import jp.co.pelvalix.egleg.cfw.chef.ProcJobRegisterInfo;
import jp.co.pelvalix.egleg.cfw.chef.ProcessingOrderMode;
import jp.co.pelvalix.egleg.cfw.chef.ReplaceDocumentInfo;
import jp.co.pelvalix.egleg.cfw.chef.SetDocColorsParams;
import jp.co.pelvalix.egleg.evt.EventMessage;
import jp.co.pelvalix.egleg.evt.EventOptionReciver;
import jp.co.pelvalix.egleg.evt.WrongNotifyEventException;

/**
 * The client-facing job-control contract. Most operations report failures as FlcJobException
 * wrapping a JobControlException.
 */
public interface FlcJobControllerIF {

    /**
     * 処理制御プロセスに対してJDFチケットをローカルファイルパスで指定し、処理を登録します。<br>
     *
     * @param inJDFFile JDFチケットのFILEオブジェクト
     */
    public void submitLocalJDF(File inJDFFile);

    /**
     * 処理制御プロセスに対してJDFチケットのアドレスを渡し、処理を登録します。<br>
     *
     * @param inJDFAddress JDFチケットのサーバーアドレスおよびパス
     */
    public void submitRemortJDF(String inJDFAddress);

    /**
     * 処理制御プロセスに対してTicketでSubmit処理の登録を行います。
     * @param inProcJobRegisterInfo 処理登録
     * @return string procJobID
     * @throws Exception Processing registration error
     */
    public String submitJDF(ProcJobRegisterInfo inProcJobRegisterInfo) throws Exception;

    /**
     * 処理の優先順位を変更します。
     *
     * @param inProcJobID 処理ID
     * @param inPriority 優先順位
     * @return changeProcessPriority 変更後の優先順位
     * @throws FlcJobException Process priority change error
     */
    public int changeProcessPriority(String inProcJobID, String inPriority) throws FlcJobException;

    /**
     * 処理グループの優先順位を変更します。
     *
     * @param inProcJobID 処理ID
     * @param inPriority 優先順位
     * @return 変更後の優先順位
     * @throws FlcJobException Process priority change error
     */
    public int changeProcJobPriority(String inProcJobID, String inPriority) throws FlcJobException;

    /**
     * 制御ファイルを読んで処理をインポートします。<br>
     * @param inImportFileName インプットファイル
     * @return インポート結果
     * @throws FlcJobException JobControlException
     */
    public String importProcJob(String inImportFileName) throws FlcJobException;

    /**
     * 処理をエクスポートします。<br>
     * 返値:Exported 正常エクスポート<br>
     * @param inProcJobID 処理ID
     * @param inExportFileName エクスポート先
     * @param inExportDoc ドキュメント出力可否
     * @return Exported
     * @throws FlcJobException Process export error
     */
    public String exportProcJob(String inProcJobID, String inExportFileName, boolean inExportDoc)
        throws FlcJobException;

    /**
     * 処理を強制的にエクスポートします。<br>
     * 返値:Exported 正常エクスポート<br>
     * @param inProcJobID 処理ID
     * @param inExportFileName エクスポート先
     * @param inExportDoc ドキュメント出力可否
     * @return Exported
     * @throws FlcJobException Process export error
     */
    public String forceExportProcJob(String inProcJobID, String inExportFileName, boolean inExportDoc)
        throws FlcJobException;

    /**
     * 処理を一時停止します。<br>
     * 返値:Held<br>
     * @param inProcJobID 処理ID
     * @return Held
     * @throws FlcJobException JobControlException
     */
    public String stopProcJob(String inProcJobID) throws FlcJobException;

    /**
     * 処理の取消を行います。<br>
     * 返値:Cancel 取消成功<br>
     * @param inProcJobID 処理ID
     * @return Cancel
     * @throws FlcJobException JobControlException
     */
    public String cancelProcJob(String inProcJobID) throws FlcJobException;

    /**
     * 処理を削除します。<br>
     * 返値:Removed<br>
     * @param inProcJobID 処理ID
     * @return Removed
     * @throws FlcJobException JobControlException
     */
    public String deleteProcJob(String inProcJobID) throws FlcJobException;

    /**
     * 停止中の処理を再開します。<br>
     * 返値:Waiting<br>
     * @param inProcJobID procJobID
     * @return Waiting
     * @throws FlcJobException JobControlException
     */
    public String reopeningProcJob(String inProcJobID) throws FlcJobException;

    /**
     * 処理を強制終了します。<br>
     * 返値:Removed<br>
     * @param inProcJobID 処理ID
     * @param inArgement パラメータ
     * @return Removed
     * @throws FlcJobException JobControlException
     */
    public String forcedTerminationProcJob(String inProcJobID, String inArgement) throws FlcJobException;

    /**
     * 承認待ちのタスクに対して承認または拒否を通知します。<br>
     * 返値:なし<br>
     * @param inTaskIDs タスクIDリスト
     * @param inIsApproval 承認可否
     * @throws FlcJobException JobControlException
     */
    public void notifyApproval(List inTaskIDs, boolean inIsApproval) throws FlcJobException;

    /**
     * 承認待ちのタスクに対して承認または拒否を通知します。<br>
     * 返値:なし<br>
     * @param inProcJobID 処理ID
     * @param inTaskID タスクID
     * @param inIsApproval 承認可否
     * @throws FlcJobException JobControlException
     */
    public void notifyApproval(String inProcJobID, String inTaskID, boolean inIsApproval) throws FlcJobException;

    /**
     * 承認待ちの処理に対して承認または拒否を通知します。<br>
     * 返値:なし<br>
     * @param inProcJobID 処理ID
     * @param inIsApproval 承認可否
     * @throws FlcJobException JobControlException
     */
    public void notifyApproval(String inProcJobID, boolean inIsApproval) throws FlcJobException;

    /**
     * 再処理を要求します。
     *
     * @param inProcJobID 処理ID
     * @param inTaskID タスクID
     * @param inOptionParams オプションパラメタ
     * @return 処理ステータス
     * @throws FlcJobException JobControlException
     */
    public String reexecuteTask(String inProcJobID, String inTaskID, String[] inOptionParams) throws FlcJobException;

    /**
     * 処理の構成ドキュメントを差し替えます。<br>
     * 返値:なし<br>
     * 例外:差し替えができない場合<br>
     * 　　 ライセンスがない場合<br>
     * 　　 差し替えドキュメントが存在しない場合<br>
     * @param inProcJobID 処理ID
     * @param inReplaceDocumentInfo 差し替えドキュメント情報
     * @throws FlcJobException JobControlException
     */
    public void replaceDocument(String inProcJobID, ReplaceDocumentInfo inReplaceDocumentInfo) throws FlcJobException;

    /**
     * 処理にドキュメントを追加します。SrcStartPageから SrcEndPageまでをSrcCopies部出力します。<br>
     * 返値:なし<br>
     * @param inProcJobID 処理ＩＤ
     * @param inSrcStartPage 開始ページ
     * @param inSrcEndPage 終了ページ
     * @param inSrcDocument Fileオブジェクト
     * @param inSrcCopies 部数
     * @throws FlcJobException JobControlException
     */
    public void appendDocument(String inProcJobID, int inSrcStartPage, int inSrcEndPage,
            File inSrcDocument, int inSrcCopies) throws FlcJobException;

    /**
     * 処理にドキュメントを追加します。SrcStartPageから SrcEndPageまでをSrcCopies部出力します。
     * <br>
     * 返値:なし<br>
     * @param inProcJobID 処理ID
     * @param inSrcStartPage 開始ページ
     * @param inSrcEndPage 終了ページ
     * @param inSrcDocument Fileオブジェクト
     * @param inSrcCopies 部数
     * @param inTopPage 先頭に追加するか否か
     * @throws FlcJobException JobControlException
     */
    public void appendTopOrderDocument(String inProcJobID, int inSrcStartPage, int inSrcEndPage,
            File inSrcDocument, int inSrcCopies, boolean inTopPage) throws FlcJobException;

    /**
     * 処理にドキュメントを追加します。
     * <br>
     * 返値:なし<br>
     * @param inAppendeDocument AppendeDocument
     * @throws FlcJobException JobControlException
     */
    public void appendDocument(AppendDocument inAppendeDocument) throws FlcJobException;

    /**
     * 初期のドキュメントの追加が完了したことを通知します。<br>
     * 返値:なし<br>
     * @param inProcJobID 処理ＩＤ
     * @throws FlcJobException JobControlException
     */
    public void finishInitialDocuments(String inProcJobID) throws FlcJobException;

    /**
     * 処理プロセスを起動し、プロセス管理状態を通知します<br>
     * 返値:なし<br>
     */
    public void launch();

    /**
     * FlcJobConditionIFを取得します<br>
     * 返値:FlcJobConditionIF<br>
     * 例外:FlcJobException<br>
     * @param inProcJobID ProcJobID
     * @return FlcJobConditionIFオブジェクト
     * @throws FlcJobException JobControlException
     */
    public FlcJobConditionIF getProcJobCondition(String inProcJobID) throws FlcJobException;

    /**
     * 指定したタスクを一時停止します。<br>
     * @param inProcJobID 処理ID
     * @param inTaskIDs タスクID
     * @return タスクリスト
     * @throws FlcJobException JobControlException
     */
    public List holdTask(String inProcJobID, List inTaskIDs) throws FlcJobException;

    /**
     * 一時停止したタスクを再開します。<br>
     * @param inProcJobID 処理ID
     * @param inTaskIDs タスクID
     * @return タスクリスト
     * @throws FlcJobException JobControlException
     */
    public List resumeTask(String inProcJobID, List inTaskIDs) throws FlcJobException;

    /**
     * 処理をロック中の状態にします。<br>
     * 返値:なし<br>
     * @param inProcJobID 処理ID
     * @param inClientID クライアントID
     * @throws FlcJobException JobControlException
     */
    public void lockProcJob(String inProcJobID, String inClientID) throws FlcJobException;

    /**
     * 処理をロック中の状態から通常の状態にします。<br>
     * 返値:なし<br>
     * @param inProcJobID 処理ＩＤ
     * @param inClientID クライアントＩＤ
     * @throws FlcJobException JobControlException
     */
    public void unlockProcJob(String inProcJobID, String inClientID) throws FlcJobException;

    /**
     * 処理のチケットのエレメントを参照します。<br>
     * 返値:チケットエレメント バリューArray<br>
     * @param inProcJobID procJobID
     * @param inElementNameAry elementName
     * @return String[]
     * @throws FlcJobException JobControlException
     */
    public String[] editProcJobTicket(String inProcJobID, String[] inElementNameAry) throws FlcJobException;

    /**
     * Task生成順序モードを返却します。
     * @param inProcJobID ProcJobID
     * @return ProcessingOrderMode
     */
    public ProcessingOrderMode getProcessingOrderMode(String inProcJobID);

    /**
     * 処理のコンテンツの削除を要求します。
     *
     * @param inProcJobID ProcJobID
     * @param inCleanupParams クリーンアップパラメータ
     * @param inExecAppClean アプリケーション側のクリーンアップ実行可否
     * @throws FlcJobException JobControlException
     */
    public void cleanupProcJob(String inProcJobID, ProcJobCleanupParams inCleanupParams,
            boolean inExecAppClean) throws FlcJobException;

    /**
     * ドキュメントの構成色指定の設定を行います。
     * @param inSetDocColorsParams SetDocColorsParams
     * @throws FlcJobException JobControlException
     */
    public void setDocumentColors(SetDocColorsParams inSetDocColorsParams) throws FlcJobException;

    /**
     * 全てのProcJob、または指定のjobIDのジョブ状態を取得します。
     *
     * @param inDetailParams String[] procJobID
     * @return GetStatusJMFResults 結果
     * @throws FlcJobException JobControlException
     */
    public GetStatusJMFResults getProcJobStatusJMF(String[] inDetailParams) throws FlcJobException;

    /**
     * 処理負荷状態を返します。
     * 返値として、Full、Running、Waitingの値のいずれかを返します。<br>
     * Full　　 → 受付可能数に達している状態<br>
     * Waiting　→ 待ち受け状態で一つも処理していない<br>
     * Running　→ 処理中で且つ受付可能数未満の状態
     *
     * @return 処理負荷状態
     */
    public String getLoadBalancingStatus();

    /**
     * 指定した処理のイベントリストを返します。<br>
     *
     * @param inProcJobID ProcJobID
     * @return EventList
     * @throws FlcJobException JobControlException
     */
    public List getEventList(String inProcJobID) throws FlcJobException;

    /**
     * タスクのイベントの記録依頼を行います。<br>
     *
     * @param inProcJobID ProcJobID
     * @param inTaskID タスクID
     * @param inEventMessage イベントメッセージオブジェクト
     * @param inReciver OptionReciver
     * @throws WrongNotifyEventException イベント通知エラー
     */
    public void registerTaskEvent(String inProcJobID, String inTaskID,
            EventMessage inEventMessage, EventOptionReciver inReciver) throws WrongNotifyEventException;

}
