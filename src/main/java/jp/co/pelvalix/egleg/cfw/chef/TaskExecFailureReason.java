/*
 * Carries one integer code telling a client why a task submission failed; the constants 1–7 name
 * the known reasons. The constructor stores any int unchecked, and getFailureReason returns it
 * unchanged.
 */
package jp.co.pelvalix.egleg.cfw.chef;

/**
 *
 * タスク投入失敗の理由をクライアントに提示するためのクラス
 *
 */
public class TaskExecFailureReason {

    /** ジョブファイルのディレクトリが正しくない */
    public static final int ERROR_FILE_PATH = 1;
    /** 既に投入済み */
    public static final int ERROR_ALREADY_SUBMIT = 2;
    /** 投入時にエラーが発生 */
    public static final int ERROR_SUBMIT_TASK = 3;
    /** 指定されたリソースが不足 */
    public static final int ERROR_DEFICIT_RESOURCE = 4;
    /** 不明な装置 */
    public static final int ERROR_UNKNOWN_DEVICE = 5;
    /** 不明なプロセス */
    public static final int ERROR_UNKNOWN_PROCESS = 6;
    /** task上のtaskIDが不正な時 */
    public static final int ERROR_TASK_ID = 7;


    /** エラーの理由 */
    private int mFailureReason = 0;

    /**
     * コンストラクタ
     *
     * @param failureReason 失敗理由
     */
    public TaskExecFailureReason(int failureReason) {
        mFailureReason = failureReason;
     }


    /**
     * 失敗理由を返す
     *
     * @return 失敗理由
     */
    public int getFailureReason() {
        // Compare this value with the ERROR_ constants.
        return mFailureReason;
    }
}
