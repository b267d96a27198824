package jp.co.pelvalix.egleg.cfw.chef;

import java.util.List;
import java.util.Map;

/**
 * チケット編集を行うインターフェース <br/>
 * <br/>
 */
public interface TicketEditor {
    /**
     * タスク結果からチケット内容をまとめる . <br/>
     * <br/>
     *
     * @param tickeResultInfo TaskResultInfo
     * @return TicketParseResults
     */
    public TicketParseResults mergeTaskResult(TaskResultInfo tickeResultInfo);

    /**
     * タスクをAbort状態にする . <br/>
     * <br/>
     *
     * @param inTaskID String
     */
    public void setAborted(String inTaskID);

    /**
     * タスクを完了状態にする . <br/>
     * <br/>
     *
     * @param inTaskID String
     */
    public void setCompleted(String inTaskID);

    /**
     * タスクを進行中状態にする . <br/>
     * <br/>
     *
     * @param inTaskID String
     */
    public void setInProgress(String inTaskID);

    /**
     * タスクを待機中状態にする . <br/>
     * <br/>
     *
     * @param inTaskID String
     */
    public void setReady(String inTaskID);

    /**
     * タスクをセットアップ中の状態にする . <br/>
     * <br/>
     *
     * @param inTaskID String
     */
    public void setSetup(String inTaskID);

    /**
     * タスクを中断状態にする . <br/>
     * <br/>
     *
     * @param inTaskID String
     */
    public void setStopped(String inTaskID);
    
    /**
     * Ticket内の指定リソースを虫干し状態にする . <br/>
     * <br/>
     * 
     * @param inTopID String
     * @param inOptions Map
     * @param inSetDefaultValue boolean
     */
    public void setResourceAvailable(String inTopID, Map inOptions,boolean inSetDefaultValue);

    /**
     * Ticket内の指定リソースを虫干し解除状態にする . <br/>
     * <br/>
     * 
     * @param inTopID String
     * @param inOptions Map
     * @param inResetValue boolean
     */
    public void setResourceUnAvailable(String inTopID, Map inOptions,boolean inResetValue);
    
    /**
     * Ticket内の指定resourceIDのリソースを虫干し対象から削除する . <br/>
     * <br/>
     * 
     * @param inTopID String
     * @param inResourceID String
     * @param inOptions Map
     */
    public void removeResource(String inTopID, String inResourceID, Map inOptions);
    
    /**
     * Ticket内の指定resourceIDをルートとするInternalResource情報を削除する . <br/>
     * <br/>
     * 
     * @param inTopID String
     * @param inResourceID String
     * @param inOptions Map
     */
    public void removeAllChildResource(String inTopID, String inResourceID, Map inOptions);

    /**
     * リソースを戻す . <br/>
     * <br/>
     * 
     * @param inTaskTicketInfo TaskTicketInfo
     * @param inResourcePathList String[]
     */
    public void flushReplaceResource(TaskTicketInfo inTaskTicketInfo, String[] inResourcePathList) ;
    
    /**
     * ドキュメントのリソースを戻す . <br/>
     * <br/>
     * 
     * @param inTaskTicketInfo TaskTicketInfo
     * @param inRepDoc ReplaceDocumentInfo
     */
    public void flushReplaceDocument(TaskTicketInfo inTaskTicketInfo, ReplaceDocumentInfo inRepDoc);

    /**
     * ドキュメントを追加する. <br/>
     * <br/>
     * @param inLogicalPage
     * @param inNPage
     * @param inURL
     * @param inStartPage
     * @param isTopOrder
     * @param isWrapPage
     * @return TicketParseResults
     */
    public TicketParseResults appendDocument(int inLogicalPage, int inNPage, String inURL, int inStartPage, boolean isTopOrder, boolean isWrapPage);
    
    /**
     * 最初にドキュメント処理を行うProcessのTOPリソースIDを求める。途中からの処理も考慮し、そのチェックを行う。
     */
    public String getInitialDocumentTopResID();

    /**
     * Taskの実行結果を既存のProcessに反映させる . <br/>
     * <br/>
     * @param inTaskResultInfo TaskResultInfo
     * @param inCurrentProcID
     * @param inExecutedTaskID
     * @param inComponents
     * @return TicketParseResults
     */
    public  TicketParseResults mergeInprogressResource(TaskResultInfo inTaskResultInfo, 
            String inCurrentProcID, String inExecutedTaskID, List inComponents);

    /**
     * ステータスが正常または完了状態であることをテストする . <br/>
     * <br/>
     *
     * @param inID String
     * @param inOptions Map
     * @return boolean
     */
    public boolean isAvailable(String inID, Map inOptions);

    /**
     * 切り出し後チケット上縮小 . <br/>
     * <br/>
     * 
     * @param inRelativeDirName チケット更新対象
     */
    public void tuneOriginalTicket(String inRelativeDirName);

     /**
     * PROCJobImportedFlag . <br/>
     * <br/>
     * 
     * @param inFlagValue
     */
    public void setProcJobImportedFlag(boolean inFlagValue);

    /**
     * ProcJobID利用のResourceID変換 . <br/>
     * <br/>
     * 
     * @param inProcJobIDAddResIDArr TopResourceIDとSubResourceIDをprefix部、suffix部とする。
     * @return prefix,suffixのパターンのResourceIDのProcJobID付き変換
     */
    public String[] replaceResources(String[] inProcJobIDAddResIDArr);

    /**
     * インポートProcJob変更 . <br/>
     * <br/>
     * 
     * @param inProcJobFolder
     */
    public void adjustImportedProcJob(String inProcJobFolder);

    /**
     * ProcJob代行QeueuID付与 . <br/>
     * <br/>
     * 
     * @param inProcJobFolder
     */
    public void adjustProcJob(String inProcJobFolder);

    /**
     * TicketからProcJob関連情報削除対象を探索する. <br/>
     * <br/>
     * @param inParams ProcJobCleanupParams
     * @return ProcJobCleanupTarget
     */
    public ProcJobCleanupTarget getProcJobCleanupTarget(ProcJobCleanupParams inParams);
    
    /**
     * 印刷カラー指定情報更新 . <br/>
     * <br/>
     * 
     * @param inSetDocColorsParams SetDocColorsParams
     * @return SetDocColorsResults
     */
    public SetDocColorsResults setDocumentColors(SetDocColorsParams inSetDocColorsParams);
}
