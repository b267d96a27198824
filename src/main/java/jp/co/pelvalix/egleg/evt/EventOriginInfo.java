package jp.co.pelvalix.egleg.evt;

/**
 * Plain holder for where an event came from. Every field starts out null, and no setter checks its
 * value.
 */
public class EventOriginInfo {

	/** エラー種別 */
	protected String mErrorType = null; 
	/** エラーに関係したタスクのID */
	protected String mTaskID = null;
	/** タスクNode種類（Node名） */
	protected String mTaskType = null;
	/** タスクFiledef/Const種類（出力ファイル種類） */
	protected String mTaskSubType = null;
	/** プロセスジョブのID */
	protected String mProcessJobID = null;
	/** プロセスジョブのタイトル */
	protected String mProcessJobName = null;
	/** プロセスジョブのカテゴリ */
	protected String mCategory = null;
	/** プロセスジョブのSubmission */
	protected String mSubmission = null;
	/** プロセスジョブの対象 */
	protected String mJob = null;
	/** プロセスジョブのユーザID */
	protected String mJobUserID = null;
	/** プロセスジョブの出力先 */
	protected String mTarget = null;
	/** EQUIOS JDFのjobID */
	protected String mEqJobID = null;
	/** EQUIOS JDFのjob名称 */
	protected String mEqJobName = null;
	/** EQUIOS JDFのjobRoot */
	protected String mEqJobRoot = null;
	/** EQUIOS JDFのjobOperator */
	protected String mEqJobOperator = null;
	/** EQUIOS JDFのtarget */
	protected String mEqJobTarget= null;
	/** プリンタのHost名(ID) */
    protected String mPrinterHost;
	/** プリンタのNick名 */
    protected String mPrinterNickName;
	/** プリンタの型式 */
    protected String mPrinterModel;
	/** プリンタ種別 */
    protected String mPrinterType;
	/** プリンタのサブタイプ */
    protected String mPrinterOperationSubType;

	/**
	 * The setters store the value as given, and the getters return exactly what was last set,
	 * including null.
	 */
	public void setErrorType(String inError) {
		mErrorType = inError;
	}

	public String getErrorType() {
		return mErrorType;
	}

	/**
	 * タスクIDを設定する.
	 * 
	 * @param inInfo
	 *            タスクID.
	 */
	public void setTaskID(String inInfo) {
		mTaskID = inInfo;
	}

	/**
	 * タスクIDを取得する.
	 * 
	 * @return タスクID.
	 */
	public String getTaskID() {
		return mTaskID;
	}

	/**
	 * タスクNode名を設定する.
	 * 
	 * @param inInfo
	 *            タスクNode名.
	 */
	public void setTaskType(String inInfo) {
		mTaskType = inInfo;
	}

	/**
	 * タスクNode名を取得する.
	 * 
	 * @return タスクNode名.
	 */
	public String getTaskType() {
		return mTaskType;
	}

	/**
	 * Filedef/Constタスクの出力ファイル種別を設定する.
	 * 
	 * @param inInfo
	 *            出力ファイル種別.
	 */
	public void setTaskSubType(String inInfo) {
		mTaskSubType = inInfo;
	}

	/**
	 * Filedef/Constタスクの出力ファイル種別を取得する.
	 * 
	 * @return 出力ファイル種別.
	 */
	public String getTaskSubType() {
		return mTaskSubType;
	}

	/**
	 * プロセスジョブIDを設定する.
	 * 
	 * @param inInfo
	 *            プロセスジョブID.
	 */
	public void setProcessJobID(String inInfo) {
		mProcessJobID = inInfo;
	}

	/**
	 * プロセスジョブIDを取得する.
	 * 
	 * @return プロセスジョブID.
	 */
	public String getProcessJobID() {
		return mProcessJobID;
	}

	/**
	 * プロセスジョブ名称を設定する.
	 * 
	 * @param inInfo
	 *            プロセスジョブ名称.
	 */
	public void setProcessJobName(String inInfo) {
		mProcessJobName = inInfo;
	}

	/**
	 * プロセスジョブ名称を取得する.
	 * 
	 * @return プロセスジョブ名称.
	 */
	public String getProcessJobName() {
		return mProcessJobName;
	}

	/**
	 * プロセスジョブのカテゴリを設定する.
	 * 
	 * @param inInfo カテゴリ
	 */
	public void setCategory(String inInfo) {
		mCategory = inInfo;
	}

	/**
	 * プロセスジョブのカテゴリを取得する.
	 */
	public String getCategory() {
		return mCategory;
	}

	/**
	 * プロセスジョブのSubmission名を設定する.
	 * 
	 * @param inInfo Submission名
	 */
	public void setSubmission(String inInfo) {
		mSubmission = inInfo;
	}

	/**
	 * プロセスジョブのSubmission名を取得する.
	 */
	public String getSubmission() {
		return mSubmission;
	}

	/**
	 * プロセスジョブの対象を設定する.
	 * 
	 * @param inInfo 対象
	 */
	public void setJob(String inInfo) {
		mJob = inInfo;
	}

	/**
	 * プロセスジョブの対象を取得する.
	 */
	public String getJob() {
		return mJob;
	}

	/**
	 * プロセスジョブのユーザIDを設定する.
	 * 
	 * @param inInfo ユーザID
	 */
	public void setJobUserID(String inInfo) {
		mJobUserID = inInfo;
	}

	/**
	 * プロセスジョブのユーザIDを取得する.
	 * 
	 */
	public String getJobUserID() {
		return mJobUserID;
	}

	/**
	 * プロセスジョブのターゲット（出力先）を設定する.
	 * 
	 * @param inInfo ターゲット（出力先）
	 */
	public void setTarget(String inInfo) {
		mTarget = inInfo;
	}

	/**
	 * プロセスジョブのターゲット（出力先）を取得する.
	 * 
	 * @return ターゲット（出力先）の値
	 */
	public String getTarget() {
		return mTarget;
	}

	/**
	 * EQUIOS JDFのjobID を設定する.
	 * @param inInfo EQUIOS JDFのjobID
	 */
	public void setEquiosJobID(String inInfo) {
		mEqJobID = inInfo;
	}

	/**
	 * EQUIOS JDFのjobID を取得する.
	 * 
	 * @return EQUIOS JDFのjobID
	 */
	public String getEquiosJobID() {
		return mEqJobID;
	}

	/**
	 * EQUIOS JDFのjobName を設定する.
	 * @param inInfo EQUIOS JDFのjobName
	 */
	public void setEquiosJobName(String inInfo) {
		mEqJobName = inInfo;
	}

	/**
	 * EQUIOS JDFのjobName を取得する.
	 * 
	 * @return EQUIOS JDFのjobName
	 */
	public String getEquiosJobName() {
		return mEqJobName;
	}

	/**
	 * EQUIOS JDFのjobRoot を設定する.
	 * @param inInfo EQUIOS JDFのjobRoot
	 */
	public void setEquiosJobRoot(String inInfo) {
		mEqJobRoot = inInfo;
	}

	/**
	 * EQUIOS JDFのjobRoot を取得する.
	 * @return EQUIOS JDFのjobRoot
	 */
	public String getEquiosJobRoot() {
		return mEqJobRoot;
	}

	/**
	 * EQUIOS JDFのjobOperator を設定する.
	 * @param inInfo EQUIOS JDFのjobOperator
	 */
	public void setEquiosJobOperator(String inInfo) {
		mEqJobOperator = inInfo;
	}

	/**
	 * EQUIOS JDFのjobOperator を取得する.
	 * @return EQUIOS JDFのjobOperator
	 */
	public String getEquiosJobOperator() {
		return mEqJobOperator;
	}

	/**
	 * EQUIOS JDFのjobTarget を設定する.
	 * @param inInfo EQUIOS JDFのjobTarget
	 */
	public void setEquiosJobTarget(String inInfo) {
		mEqJobTarget = inInfo;
	}

	/**
	 * EQUIOS JDFのjobTarget を取得する.
	 * @return EQUIOS JDFのjobTarget
	 */
	public String getEquiosJobTarget() {
		return mEqJobTarget;
	}

    /**
     * The printer fields have no initializer, so they are also null until they are set.
     */
    public String getPrinterHost() {
		return mPrinterHost;
	}

	public void setPrinterHost(String inPrinterHost) {
		mPrinterHost = inPrinterHost;
	}

	public String getPrinterNickName() {
		return mPrinterNickName;
	}

	public void setPrinterNickName(String inPrinterNickName) {
		mPrinterNickName = inPrinterNickName;
	}

	public String getPrinterModel() {
		return mPrinterModel;
	}

	public void setPrinterModel(String inPrinterModel) {
		mPrinterModel = inPrinterModel;
	}

	public String getPrinterType() {
		return mPrinterType;
	}

	public void setPrinterType(String inPrinterType) {
		mPrinterType = inPrinterType;
	}

	public String getPrinterOperationSubType() {
		return mPrinterOperationSubType;
	}

	public void setPrinterOperationSubType(String inPrinterOperationSubType) {
		mPrinterOperationSubType = inPrinterOperationSubType;
	}

}
