package jp.co.pelvalix.egleg.cfw.chef;

/**
 * タスクのサブステータス情報
 *                                                      <BR>
 */
public interface TaskSubStatus {
    /** サブステータス:待機    SubStatus:Waiting */
    public static final String WAITING = "Waiting";
    /** サブステータス:保留中  */
    public static final String HELD = "Held";
    /** サブステータス:予約中  */
    public static final String RESERVED = "Reserved";
    /** サブステータス:実行中  */
    public static final String EXECUTING = "InProgress";
    /** サブステータス:強制承認  */
    public static final String FORCE_APPROVAL = "ForceApproval";
    /** サブステータス:削除中状態 */
    public static final String INDELETING = "InDeleting";

}//end of TaskSubStatus
