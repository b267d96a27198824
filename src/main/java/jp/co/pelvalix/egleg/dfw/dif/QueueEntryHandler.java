package jp.co.pelvalix.egleg.dfw.dif;

import java.io.File;

import jp.co.pelvalix.egleg.cfw.scope.RecipeTikcet;

/**
 * Commands on individual queue entries. Methods that return Queue give the updated queue on
 * success and null when nothing was done; failures throw QueueCommandException with a code.
 */
public interface  QueueEntryHandler{

    /**
     * 指定された RecipeTicket で新しいエントリを登録します。
     * 
     * @param inRecipeTikcet
     * @param inHold
     * @param inPriority
     * @param inPrevQueueEntryID
     * @param inNextQueueEntryID
     * @param inReturnJDF
     * @param inWatchJDF
     * @return
     * @throws QueueCommandException
     */
    public String submitQueueEntry(RecipeTikcet inRecipeTikcet, 
        boolean inHold, 
        int inPriority,
        String inPrevQueueEntryID,
        String inNextQueueEntryID,
        File inReturnJDF,
        File inWatchJDF) throws QueueCommandException;
    
    
    /**
     * 指定された RecipeTicket と優先順位で新しいエントリを登録します。
     * 
     * @param inRecipeTikcet
     * @param inPriority
     * @return
     * @throws QueueCommandException
     */
    public String submitQueueEntry(RecipeTikcet inRecipeTikcet,
			int inPriority) throws QueueCommandException;
    
	/**
     * 既存の Queue Entry を Queue から削除します。
     *
     * @param inQueueEntryID
     * @return 正常に処理が終了した場合は、最新の Queue が返ります。
     *           なにもしなかった場合は null が返ります。
     *
     */
	public Queue removeQueueEntry(String inQueueEntryID) throws QueueCommandException;

	/**
	 * 既存の QueueEntry を Queue から消さずにstatusをHeldにします。
	 * @param inQueueEntryID
     * @return 正常に処理が終了した場合は、最新の Queue が返ります。
     *           なにもしなかった場合は null が返ります。
	 * @throws QueueCommandException
	 */
	public Queue holdQueueEntry(String inQueueEntryID) throws QueueCommandException;
	
	/**
	 * 既存のQueue Entry を Held 状態から復帰させ、再開のための条件待ちをします。
	 * @param inQueueEntryID
     * @return 正常に処理が終了した場合は、最新の Queue が返ります。
     *           なにもしなかった場合は null が返ります。
	 * @throws QueueCommandException
	 */
	public Queue resumeQueueEntry(String inQueueEntryID) throws QueueCommandException;
	
    /**
     * 既存の Queue Entry の Queue 内での位置を変更します。
     * 
     * @param inQueueEntryID
     * @return
     */
    public Queue setQueueEntryPosition(String inQueueEntryID,
                                    String inNextQueueEntryID,
                                    String inPrevQueueEntryID,
                                    Integer inPosition) throws QueueCommandException;
    
    /**
     * 既存の Queue Entry の優先順位を決めます。
     * 
     * @param inQueueEntryID
     * @param inPriority
     * @return
     */
    public Queue setQueueEntryPriority(String inQueueEntryID,
                                    int inPriority) throws QueueCommandException;
    
    /**
     * 既存の Queue Entry の優先順位を決めます。
     * 
     * @param inQueueEntryIDList
     * @param inPriority
     * @return
     */
    public Queue setQueueEntryPriority(String[] inQueueEntryIDList,
                                    int inPriority) throws QueueCommandException;
    
    /**
     * 特定の QueueEntry を Abort します。
     * @param inQueueEntryID
     * @return
     */
    public Queue abortQueueEntry(String inQueueEntryID) throws QueueCommandException;
    
    /**
     * すでに存在するJobについて，再度処理を行います．
     * @param inQueueEntryID
     * @param inRecipeTicket
     * @return
     * @throws QueueCommandException
     */
    public Queue resubmitQueueEntry(String inQueueEntryID, File inRecipeTicket) throws QueueCommandException;

    /**
     * QueueEntry を強制ホールド処理します。
     * @param inQueueEntryID
     * @return
     * @throws QueueCommandException
     */
    public Queue forcedHoldQueueEntry(String inQueueEntryID) throws QueueCommandException;
    
    /**
     * 処理を停止します
     * @param inQueueEntryID
     * @return
     * @throws QueueCommandException
     */
    public Queue stopQueueEntry(String inQueueEntryID) throws QueueCommandException;
    
    /**
     * Device側で計算してもらった対象キューエントリの残り時間をセットします。
     * @param inQueueEntryID
     * @param inEstimatedRestTime
     */
    public void notifyEstimatedRestTime(String inQueueEntryID, RestTime inEstimatedRestTime);
    
    /**
     * MergePart の処理が完了したことを通知します。
     * @param inQueueEntryID	マージ対象が含まれるキューエントリ
     * @param inTaskID	MergeされているTaskID
     * @param inSuccess	マージ処理の結果
     * @param inMergedFile	マージ処理の結果ファイル
     * @param inPartitionKeySize	対象となった PartitionKey の数
     */
    public void notifyMergeComplete(String inQueueEntryID, String inTaskID, boolean inSuccess, String inMergedFile, int inPartitionKeySize);
}
