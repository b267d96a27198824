package jp.co.pelvalix.egleg.cfw.chef;

/**
 * タスクのステータス情報
 *                                                      <BR>
 */
public interface TaskStatusInfo {
    /** TaskID */
    public String getTaskID();

    /** ステータス */
    public String getTaskStatus();

    /** サブステータス */
    public String getTaskSubStatus();

    /** ステータス拡張情報 */
    public String getStatusExtension();

    /** JobProgressRate */
    public int getProgressRate();

    /** ProgressComment */
    public String getComment();

    /** Priority */
    public int getPriority();

    /** ProcessorHostID */
    public String getProcessingHost();

}//end of TaskStatusInfo
