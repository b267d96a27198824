/*
 * Mutable holder for one error or event record, filled through setters and read back through
 * getters. Most fields are strings stored and returned as given. The class, code, title and
 * description values are read through the attached ErrorInfo and are null until setInfo supplies
 * one. Additional strings collect in an untyped list created on the first add and are returned as
 * a new String array.
 */
package jp.co.pelvalix.egleg.evt;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.utility.evt.util.ErrorInfo;

/**
 * EventLogReader.getEventInfo()の戻り値を格納するクラス<br> TrueFlowスキーマ依存
 *
 */
public class ErrorInfomation {
    private String mEventId;
    private String mHost;
    private String mDateTime;
    private String mReport;
    private String mEventSource;
    private String mQueueEntryID;
    private String mTaskID;
    private String mProcessType;
    private String mProcessSubType;
    /**
     * Backs getClassValue, getCode, getTitle and getDescription; those four values have no fields
     * of their own.
     */
    private ErrorInfo mInfo;
    private String mJobID;
    private String mJobRoot;
    private String mEventStatus;
    private String mDetail;
    /**
     * Stays null until addAdditional is first called, so getAdditionals can return null for a
     * record that never received one.
     */
    private List mAdditionalList;
    private String mProcesssJobName;
    private String mProcesssJobCategory;
    private String mProcesssJobSubmission;
    private String mJobName;
    private String mJobUser;
    private String mJobTarget;
    private String mChosen;
    private String mChosenDate;

    public String getEventId() {
        return mEventId;
    }

    public void setEventId(String aEventId) {
        mEventId = aEventId;
    }

    public ErrorInfo getInfo() {
        return mInfo;
    }

    public void setInfo(ErrorInfo aInfo) {
        mInfo = aInfo;
    }

    public String getDateTime() {
        return mDateTime;
    }

    public void setDateTime(String aDateTime) {
        mDateTime = aDateTime;
    }

    public String getHost() {
        return mHost;
    }

    public void setHost(String aHost) {
        mHost = aHost;
    }

    /**
     * Reads ErrorInfo.getErrorClass; like the three getters below it, this returns null instead of
     * throwing when no ErrorInfo is set.
     */
    public String getClassValue() {
        if (null == mInfo) {
            return null;
        }
        return mInfo.getErrorClass();
    }

    public String getCode() {
        if (null == mInfo) {
            return null;
        }
        // The unique code is passed through String.valueOf, so callers always get its string form
        // rather than the raw value.
        return String.valueOf(mInfo.getUniqueCode());
    }

    public String getTitle() {
        if (null == mInfo) {
            return null;
        }
        // The title comes from ErrorInfo.getInfo and the description from ErrorInfo.getMessage, so
        // the getter names differ from the ErrorInfo accessors they read.
        return mInfo.getInfo();
    }

    public String getDescription() {
        if (null == mInfo) {
            return null;
        }
        return mInfo.getMessage();
    }

    public String getReport() {
        return mReport;
    }

    public void setReport(String aReport) {
        mReport = aReport;
    }

    public String getEventSource() {
        return mEventSource;
    }

    public void setEventSource(String aEventSource) {
        mEventSource = aEventSource;
    }

    public String getQueueEntryID() {
        return mQueueEntryID;
    }

    public void setQueueEntryID(String aQueueEntryID) {
        mQueueEntryID = aQueueEntryID;
    }

    public String getTaskID() {
        return mTaskID;
    }

    public void setTaskID(String aTaskID) {
        mTaskID = aTaskID;
    }

    public String getProcessType() {
        return mProcessType;
    }

    public void setProcessType(String aProcessType) {
        mProcessType = aProcessType;
    }

    public String getProcessSubType() {
        return mProcessSubType;
    }

    public void setProcessSubType(String aProcessSubType) {
        mProcessSubType = aProcessSubType;
    }

    public String[] getAdditionals() {
        // Returns null when nothing was ever added; otherwise a new array holding at least one
        // element, so changing the array leaves the stored list untouched.
        return null == mAdditionalList ? null : (String[])mAdditionalList.toArray(new String[0]);
    }

    public void addAdditional(String aAdditional) {
        if (null == mAdditionalList) {
            mAdditionalList = new ArrayList();
        }
        // Null values and duplicates are kept and appear in the array in the order they were
        // added.
        mAdditionalList.add(aAdditional);
    }

    /**
     * choseがイエスかノーかを取得
     *
     * @return chose
     */
    public String getChosen() {
        return mChosen;
    }

    /**
     * choseがイエスかノーかを設定
     *
     * @param aChosen
     */
    public void setChosen(String aChosen) {
        mChosen = aChosen;
    }

    /**
     * @return mChosenDate selectされた日時
     */
    public String getChosenDate() {
        return mChosenDate;
    }

    /**
     * @param mChosenDate selectされた日時を設定
     */
    public void setChosenDate(String mChosenDate) {
        // From here on the setters name their parameter after the field, so the explicit this is
        // required; without it the parameter would be assigned to itself and the field would not
        // change.
        this.mChosenDate = mChosenDate;
    }

    /**
     * @return mDetail イベントの詳細情報
     */
    public String getDetail() {
        return mDetail;
    }

    /**
     * @param mDetail イベントの詳細情報を設定
     */
    public void setDetail(String mDetail) {
        this.mDetail = mDetail;
    }

    /**
     * @return mEventStatus ステータス
     */
    public String getEventStatus() {
        return mEventStatus;
    }

    /**
     * @param mEventStatus ステータスを設定。
     */
    public void setEventStatus(String mEventStatus) {
        this.mEventStatus = mEventStatus;
    }

    /**
     * @return mJobName ジョブ名を取得
     */
    public String getJobName() {
        return mJobName;
    }

    /**
     * @param mJobName ジョブ名を設定
     */
    public void setJobName(String mJobName) {
        this.mJobName = mJobName;
    }

    /**
     * @return mJobTarget ジョブのターゲットを取得
     */
    public String getJobTarget() {
        return mJobTarget;
    }

    /**
     * @param mProcessJobName ジョブのターゲットを設定
     */
    public void setJobTarget(String mProcessJobName) {
        // Whatever its parameter name, the value is stored in mJobTarget and returned by
        // getJobTarget.
        this.mJobTarget = mProcessJobName;
    }

    /**
     * @return mJobUser jobを送ったユーザーを取得
     */
    public String getJobUser() {
        return mJobUser;
    }

    /**
     * @param mJobUser jobを送ったユーザーを設定
     */
    public void setJobUser(String mJobUser) {
        this.mJobUser = mJobUser;
    }

    /**
     * @return mProcesssJobCategory ProcessJobカテゴリーを取得
     */
    public String getProcesssJobCategory() {
        return mProcesssJobCategory;
    }

    /**
     * @param mProcesssJobCategory ProcessJobカテゴリーを設定
     */
    public void setProcesssJobCategory(String mProcesssJobCategory) {
        this.mProcesssJobCategory = mProcesssJobCategory;
    }

    /**
     * @return mProcesssJobName プロセスジョブの名前のを取得
     */
    public String getProcesssJobName() {
        return mProcesssJobName;
    }

    /**
     * @param mProcesssJobName プロセスジョブの名前のを設定
     */
    public void setProcesssJobName(String mProcesssJobName) {
        this.mProcesssJobName = mProcesssJobName;
    }

    /**
     * @return mProcesssJobSubmission プロセスジョブのサミットを取得
     */
    public String getProcesssJobSubmission() {
        return mProcesssJobSubmission;
    }

    /**
     * @param mProcesssJobSubmission プロセスジョブのサミットを設定
     */
    public void setProcesssJobSubmission(String mProcesssJobSubmission) {
        this.mProcesssJobSubmission = mProcesssJobSubmission;
    }

    /**
     * @return mJobRoot ジョブのルートを取得
     */
    public String getJobRoot() {
        return mJobRoot;
    }

    /**
     * @param mJobRoot ジョブのルートを設定
     */
    public void setJobRoot(String mJobRoot) {
        this.mJobRoot = mJobRoot;
    }

    /**
     * @return mJobID ジョブの実体
     */
    public String getJobID() {
        return mJobID;
    }

    /**
     * @param mJobID ジョブの実体を設定
     */
    public void setJobID(String mJobID) {
        this.mJobID = mJobID;
    }

}
