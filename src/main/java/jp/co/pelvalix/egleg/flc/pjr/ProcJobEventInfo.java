package jp.co.pelvalix.egleg.flc.pjr;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * イベント情報を保持するクラス。<br>
 * @see RepositoryAccessor
 */
public class ProcJobEventInfo {
	
    // ---------------------------------------------------------------------- //
    // Constant Field
    // ---------------------------------------------------------------------- //
    /** ステータス(AmountFixed). */
    public static final String STATUS_TASK_AMOUNT_FIXED = "AmountFixed";
    /** 呼び出し元(ProcessJob). */
    public static final String PROGRESS_METHOD_PROCESS_JOB = "ProcessJob";
    /** 呼び出し元(Process). */
    public static final String PROGRESS_METHOD_PROCESS = "Process";
    /** 呼び出し元(Task). */
    public static final String PROGRESS_METHOD_TASK = "Task";
    
    /** タスク数未設定(Progressの場合). */
    public static final int INVALID_TASK_AMOUNT = -1;
	
	// ---------------------------------------------------------------------- //
	// Instance Field
	// ---------------------------------------------------------------------- //
	/** イベント種別。 */
	private int mEventType;
	
	/** ProcJobID。 */
	private String mProcJobID;
	
	/** 進捗呼び出しメソッド(ProcessJob,Process,Task)。 */
	private String mProgressMethod;
	
	/** ステータス(AmountFixed等)。 */
	public String mStatus;
	
	/** イベント受信先URL。 */
	private String mSendEventURL;
	
	/** IPアドレス。 */
	private String mIPAddress;
	
	/** ProcessID。 */
	private String mProcessID;
	
	/** PageProcess時のType。 */
	private String mType;
	
	/** PageProcess時のSubType。 */
	private String mSubType;
	
	/** TypeExtension。 */
	private String mTypeExtension;
	
	/** ProcJob名。 */
	private String mProcJobName;
	
	/** シンボリックファイル名。 */
	private String mSymbolicalFileName;
	
	/** ErrorID。 */
	private Collection mErrorIDs;
	
	/** UNC。 */
	private String mUNC;
	
	/** TaskID。 */
	private String mTaskID;
	
	/** ForwardTaskID。 */
	private String mForwardTaskID;
	
	/** ProcJob投入方法。 */
	private String mSubmissionMethod;
	
	/** JobOrderID。 */
	private String mJobOrderID;
	
	/** タスク数。 */
	private int mTaskAmount = INVALID_TASK_AMOUNT;
	
	/** 進捗数(Progressの場合)。 */
	private int mTaskPercentCompleted = 0;
	
	/** JobOrderID(Orderの場合) */
	private List mOrderList = new ArrayList();
	
	/** 作成したファイルのリスト */
	private List mOutputPathList = new ArrayList();
	
	/**
	 * Order要素リストに要素を追加する。
	 * @param jobID JobID要素
	 */
	public void addOrder(String jobID) {
		mOrderList.add(jobID);
	}
	
	/**
	 * Order要素リストを取得する。
	 * @return Order要素リスト
	 */
	public List getOrderList() {
		// Returns the live list; changes made by callers show up in this object.
		return mOrderList;
	}
	
	/**
	 * 作成したファイルのパスを追加する。
	 * @param outputPath 作成したファイルのパス
	 */
	public void addOutputPath(String outputPath) {
		mOutputPathList.add(outputPath);
	}
	/**
	 * 作成したファイルのパスリストを取得する。
	 * @return 作成したファイルのパスリスト
	 */
	public List getOutputPathList() {
		// Returns the live list of paths added with addOutputPath.
		return mOutputPathList;
	}
	
	// ---------------------------------------------------------------------- //
	// Constructor
	// ---------------------------------------------------------------------- //
	/**
	 * コンストラクタ。
	 * @param procJobID ProcJobID
	 * @param progressMethod 呼び出しメソッド(ProcessJob,Process,Task) 
	 */
	public ProcJobEventInfo(String procJobID, String progressMethod) {
	    mProcJobID = procJobID;
	    mProgressMethod = progressMethod;
	}
	
	// ---------------------------------------------------------------------- //
	// Getter
	// ---------------------------------------------------------------------- //
	/** 
	 * イベント種別を取得する。  
	 * @return イベント種別
	 */
	public int getEventType() {
		return mEventType;
	}
	
	/** 
	 * ProcJobIDを取得する。 
	 * @return ProcJobID
	 */
	public String getProcJobID() {
		return mProcJobID;
	}
	

	/** 
	 * 呼び出しメソッドを取得する。 
	 * @return progressMethod(ProcessJob,Process,Task)
	 */
	public String getProgressMethod() {
		return mProgressMethod;
	}
	
	/**
	 * ステータス種別を取得する。  
	 * @return ステータス種別
	 */
	public String getStatus() {
		return mStatus;
	}
	
	/**
	 * イベント受信先URLを取得する。  
	 * @return イベント受信先URL
	 */
	public String getSendEventURL() {
		return mSendEventURL;
	}
	
	/**
	 * IPアドレスを取得する。 
	 * @return IPアドレス
	 */
	public String getIPAddress() {
		return mIPAddress;
	}

	/**
	 * ProcessIDを取得する。 
	 * @return PrcessID
	 */
	public String getProcessID() {
		return mProcessID;
	}
	
	/**
	 * Typeを取得する。 
	 * @return Type
	 */
	public String getType() {
		return mType;
	}
	
	/**
	 * SubTypeを取得する。 
	 * @return SubType
	 */
	public String getSubType() {
		return mSubType;
	}
	
	/**
	 * TaskIDを取得する。 
	 * @return TaskID
	 */
	public String getTaskID() {
		return mTaskID;
	}
	/**
	 * ForwardTaskIDを取得する。 
	 * @return ForwardTaskID
	 */
	public String getForwardTaskID() {
		return mForwardTaskID;
	}
	/**
	 * タスク数を取得する。 
	 * @return タスク数
	 */
	public int getTaskAmount() {
		return mTaskAmount;
	}
	
	/**
	 * 送信すべきイベント(イベント種別が1000)かを判断する。
	 * @return 送信すべきイベントの場合はtrue
	 */
	public boolean isSendSignalEvent() {
		// Only event type 1000 counts as an event to send; the default type is 0, so a new
		// instance returns false until setEventType(1000) is called.
		return (getEventType() == 1000);
	}
	
	// ---------------------------------------------------------------------- //
	// Setter
	// ---------------------------------------------------------------------- //
	/**
	 * イベント種別を設定する。  
	 * @param inEventType イベント種別
	 */
	public void setEventType(int inEventType) {
		mEventType = inEventType;
	}
	
	/**
	 * ステータスを設定する。 
	 * @param inStatus ステータス
	 */
	public void setStatus(String inStatus) {
		mStatus = inStatus;
	}
	
	/**
	 * イベント受信先URLを設定する。  
	 * @param inSendEventURL イベント受信先URL
	 */
	public void setSendEventURL(String inSendEventURL) {
		mSendEventURL = inSendEventURL;
	}
	
	/**
	 * IPアドレスを設定する。 
	 * @param inIPAddress IPアドレス
	 */
	public void setIPAddress(String inIPAddress) {
		mIPAddress = inIPAddress;
	}

	/**
	 * ProcessIDを設定する。
	 * @param inProcessID ProcessID
	 */
    public void setProcessID(String inProcessID) {
        mProcessID = inProcessID;
    }

    /**
	 * Typeを設定する。
	 * @param inType Type
	 */
    public void setType(String inType) {
        mType = inType;
    }
    
    /**
	 * SubTypeを設定する。
	 * @param inSubType SubType
	 */
    public void setSubType(String inSubType) {
        mSubType = inSubType;
    }
    
    /**
	 * TaskIDを設定する。
	 * @param inTaskID TaskID
	 */
    public void setTaskID(String inTaskID) {
        mTaskID = inTaskID;
    }
    
    /**
	 * ForwardTaskIDを設定する。
	 * @param inForwardTaskID ForwardTaskID
	 */
    public void setForwardTaskID(String inForwardTaskID) {
        mForwardTaskID = inForwardTaskID;
    }
    
    /**
	 * タスク数を設定する。
	 * @param inTaskAmount タスク数
	 */
    public void setTaskAmount(int inTaskAmount) {
        mTaskAmount = inTaskAmount;
    }
    
    /**
     * ProcessJob名を取得する。
     * @return ProcessJob名
     */
    public String getProcJobName() {
		return mProcJobName;
	}
    /**
     * ProcessJob名を設定する。
     * @param inProcJobName ProcessJob名
     */
	public void setProcJobName(String inProcJobName) {
		mProcJobName = inProcJobName;
	}
	
	/**
	 * シンボリックファイル名を取得する。
	 * @return シンボリックファイル名
	 */
	public String getSymbolicalFileName() {
		return mSymbolicalFileName;
	}
	
	/**
	 * シンボリックファイル名を設定する。
	 * @param inSymbolicalFileName シンボリックファイル名
	 */
	public void setSymbolicalFileName(String inSymbolicalFileName) {
		mSymbolicalFileName = inSymbolicalFileName;
	}
	
	/**
	 * UNCを取得する。
	 * @return UNC
	 */
	public String getUNC() {
		return mUNC;
	}
	
	/**
	 * UNCを設定する。
	 * @param inUNC UNC
	 */
	public void setUNC(String inUNC) {
		mUNC = inUNC;
	}
	
	/**
	 * ErrorIDを取得する。
	 * @return ErrorID
	 */
	public Collection getErrorIDs() {
		return mErrorIDs;
	}
	
	/**
	 * ErrorIDを設定する。
	 * @param inErrorIDs ErrorID
	 */
	public void setErrorIDs(Collection inErrorIDs) {
		mErrorIDs = inErrorIDs;
	}
	
	/**
	 * SubmissionMethodを取得する。
	 * @return SubmissionMethod
	 */
	public String getSubmissionMethod() {
		return mSubmissionMethod;
	}
	
	/**
	 * SubmissionMethodを設定する。
	 * @param inSubmissionMethod SubmissionMethod
	 */
	public void setSubmissionMethod(String inSubmissionMethod) {
		mSubmissionMethod = inSubmissionMethod;
	}
	
	/**
	 * JobOrderIDを取得する。
	 * @return JobOrderID
	 */
	public String getJobOrderID() {
		return mJobOrderID;
	}
	
	/**
	 * JobOrderIDを設定する。
	 * @param inJobOrderID JobOrderID
	 */
	public void setJobOrderID(String inJobOrderID) {
		mJobOrderID = inJobOrderID;
	}
	
	/**
	 * 進捗数を取得する。
	 * @return 進捗数
	 */
	public int getTaskPercentCompleted() {
		return mTaskPercentCompleted;
	}
	
	/**
	 * 進捗数を設定する。
	 * @param inTaskPercentCompleted 進捗数
	 */
	public void setTaskPercentCompleted(int inTaskPercentCompleted) {
		mTaskPercentCompleted = inTaskPercentCompleted;
	}
}
