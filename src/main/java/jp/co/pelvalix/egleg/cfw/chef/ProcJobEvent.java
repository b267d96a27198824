/*
 * Carries data about one process job for listeners. The job ID is fixed at construction; the name,
 * symbolic file name, error IDs, UNC path, submission method and job order ID stay null until set.
 * The int constants name job event kinds and the String constants name submission methods. No
 * field here stores either kind, and getType always reports 2.
 */
package jp.co.pelvalix.egleg.cfw.chef;

import java.util.Collection;

import jp.co.pelvalix.egleg.evt.Event;

/**
 * ProcessJobのイベント情報を保持するクラス
 * このクラスをそのまま外部に出すわけにはいかないので注意!
 * @see ProcJobEventListener#notifyProcJobEvent(ProcJobEvent)
 */
public class ProcJobEvent extends Event {
    /** プロセスジョブ登録イベント */
    public static final int EVENT_REGISTER_PROC_JOB = 1;
    /** プロセスジョブ完了イベント */
    public static final int EVENT_COMPLETE_PROC_JOB = 2;
    /** プロセスジョブ中断イベント */
    public static final int EVENT_ABORT_PROC_JOB = 3;
    /** プロセスジョブ削除イベント */
    public static final int EVENT_DELETE_PROC_JOB = 4;
    /** プロセスジョブ画像完了イベント */
    public static final int EVENT_SETTLED_PAGES = 5;
    /** プロセスジョブキャンセルイベント */
    public static final int EVENT_CANCEL_PROC_JOB = 6;
    /** プロセスジョブホールドイベント */
    public static final int EVENT_HELD_PROC_JOB = 7;
    /** プロセスジョブアクティベートイベント */
    public static final int EVENT_ACTIVE_PROC_JOB = 8;
    /** リカバリ完了イベント */
    public static final int EVENT_RECOVERED_ALL_PROC_JOB = 9;
    /** 停止イベント */
    public static final int EVENT_STOP_PROC_JOB = 10;
    /** クリーンアップイベント */
    public static final int EVENT_CLEANUP_PROC_JOB = 11;
    /** 開始イベント */
    public static final int EVENT_START_PROC_JOB = 12;

    /** Mail送信イベント */
    public static final int EVENT_SEND_MAIL = 13;

    /** Ticket投入*/
    public static final String SUBMISSION_TYPE_HOTFOLDER = "HotFolder";
    /** Fileドロップ*/
    public static final String SUBMISSION_TYPE_CONTAINER = "Container";
    /** JDF投入*/
    public static final String SUBMISSION_TYPE_JOB = "JOB";

    private String mProcJobID;
    private String mProcJobName;
    private String mSymbolicalFileName;
    /**
     * The collection is stored and returned as given, without copying, and this class does not fix
     * its element type.
     */
    private Collection mErrorIDs;
    private String mUNC;
    private String mSubmissionMethod;
    private String mJobOrderID; // JobOrderID

    public ProcJobEvent(String inProcJobID) {
        mProcJobID = inProcJobID;
    }

    public String getProcJobID() {
        return mProcJobID;
    }

    /**
     * Every ProcJobEvent reports type 2 whatever happened to the job; which of the constants 1 to
     * 13 applies is not kept in the event itself.
     */
    public int getType() {
        return 2;
    }

    public String getSymbolicalFileName() {
        return mSymbolicalFileName;
    }

    public void setSymbolicalFileName(String inSymbolicalFileName) {
        mSymbolicalFileName = inSymbolicalFileName;
    }

    public String getProcJobName() {
        return mProcJobName;
    }

    public void setProcJobName(String inProcJobName) {
        mProcJobName = inProcJobName;
    }

    public String getUNC() {
        return mUNC;
    }

    public void setUNC(String inUNC) {
        mUNC = inUNC;
    }

    public String getSubmissionMethod() {
        return mSubmissionMethod;
    }

    public void setSubmissionMethod(String inSubmissionMethod) {
        mSubmissionMethod = inSubmissionMethod;
    }

    public Collection getErrorIDs() {
        return mErrorIDs;
    }

    public void setErrorIDs(Collection inErrorIDs) {
        mErrorIDs = inErrorIDs;
    }

    /**
     * @return jobOrderID を戻します。
     */
    public String getJobOrderID() {
      return mJobOrderID;
    }
    /**
     * @param inJobOrderID 設定する jobOrderID。
     */
    public void setJobOrderID(String inJobOrderID) {
      mJobOrderID = inJobOrderID;
    }
}
