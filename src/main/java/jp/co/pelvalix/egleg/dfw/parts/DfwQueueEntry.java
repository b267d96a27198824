package jp.co.pelvalix.egleg.dfw.parts;

import java.util.GregorianCalendar;

import jp.co.pelvalix.egleg.dfw.dif.QueueEntry;
import jp.co.pelvalix.egleg.dfw.dif.QueueEntryStatus;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * DfwQueueEntry(QueueEntry)
 * 
 *
 */
public class DfwQueueEntry implements QueueEntry {
	
	/** クラス名 */
	private final static String CLASS = "DfwQueueEntry";
	/** DfwJobPhase **/
	private DfwJobPhase mDfwJobPhase = null;
	/** ジョブID */
	private String mJobID = null;
	/** パートID */
	private String mJobPartID = null; 
	/** 優先順位 */
	private int mPriority = 1;
	/** スタート時間 */
	private String mStartTime = null; 
	/** Queue に入った時間 */
	private String mSubmissionTime = null;
	/** キューエントリーID */
	private String mQueueEntryID = null; 
	/** QueueEntryStatus ジョブの状態 */
	private DfwQueueEntryStatus mQueueEntryStatus = null;
	
	/**
	 * コンストラクタ
	 * 
	 * @param inQueueEntryID キューエントリID
	 * @param inPriority 実行優先度
	 * @param inIsHold 保留
	 * @param inJobID ジョブID
	 * @param inJobPartID ジョブパートID
	 */
	public DfwQueueEntry(String inQueueEntryID, int inPriority, boolean inIsHold, String inJobID, String inJobPartID) {
		super();
		
		LoggerHolder.getLogger().debug(
				new LogMessage(				
						"inQueueEntryID = " + inQueueEntryID
						+ ", inPriority = " + inPriority
						+ ", inIsHold = " + inIsHold
						+ ", inJobID = " + inJobID
						+ ", inJobPartID = " + inJobPartID,
						"DfwQueueEntry(String inQueueEntryID, int inPriority, boolean inIsHold, String inJobID, String inJobPartID)",
						CLASS));
		
		// Priority is passed through setPriority so the 0..100 clamp applies from construction on.
		mQueueEntryID = inQueueEntryID;
		setPriority(inPriority);
		mJobID = inJobID;
		mJobPartID = inJobPartID;
		
		// A fresh status starts as Waiting, the only state from which a hold is accepted, so the
		// hold request below cannot be refused here.
		mQueueEntryStatus = new DfwQueueEntryStatus();
		// A failed hold is logged and swallowed, so construction always completes and the entry
		// stays Waiting.
		try{
			if(inIsHold)
				mQueueEntryStatus.changeAtHoldQueueEntry();
		}catch (Exception e) {
			
			LoggerHolder.getLogger().warning(
					new LogMessage(				
							e.getLocalizedMessage(),
							"DfwQueueEntry(String inQueueEntryID, int inPriority, boolean inIsHold, String inJobID, String inJobPartID)",
							CLASS));
			
		}
		// Submission time is stamped last, after the status is set up.
		resetSubmittionTime();
	}
	
	
	///////////////////////////////
	/**
	 * 現在時刻文字列を取得
	 * @return 現在時刻文字列
	 */
	private static String getTime() {
		// Builds a timestamp as year, month, day, hour, minute, then second*1000+millisecond.
		// Month, day, hour and minute are padded to two digits and the millisecond part to five.
		// Example: 9:05:03.042 on 2 March gives year+"0302"+"09"+"05"+"03042". The width is fixed,
		// so these strings sort and compare in time order.
		GregorianCalendar calendar = new GregorianCalendar();
		
		String year = String.valueOf(calendar.get(GregorianCalendar.YEAR));
		String month = String.valueOf(calendar.get(GregorianCalendar.MONTH) + 1 );
		String day = String.valueOf(calendar.get(GregorianCalendar.DAY_OF_MONTH));
		String hour = String.valueOf(calendar.get(GregorianCalendar.HOUR_OF_DAY));
		String min = String.valueOf(calendar.get(GregorianCalendar.MINUTE));
		String msec = String.valueOf(calendar.get(GregorianCalendar.SECOND) * 1000
									   + calendar.get(GregorianCalendar.MILLISECOND));
		if(Integer.parseInt(month) < 10){
			month = "0" + month;
		}
		if(Integer.parseInt(day) < 10){
			day = "0" + day;
		}
		if(Integer.parseInt(hour) < 10){
			hour = "0" + hour;
		}
		if(Integer.parseInt(min) < 10){
			min = "0" + min;
		}
		while(msec.length() < 5){
			msec = "0" + msec;
		}
		// 時刻文字列（年・月・日・時・分・秒をミリ秒にした値を連結）
		return year + month + day + hour + min + msec;
	}
	///////////////////////////////


	/**
	 * 優先度の設定
	 * 
	 * @param inPriority 優先度
	 */
	public void setPriority(int inPriority) {
		LoggerHolder.getLogger().debug(
				new LogMessage(				
						"inPriority = " + inPriority,
						"setPriority(int inPriority)",
						CLASS));
		
		// Out-of-range values are clamped rather than rejected: -5 becomes 0, 250 becomes 100.
		if(inPriority < 0){
			inPriority = 0;
		}
		if(inPriority > 100){
			inPriority = 100;
		}
		mPriority = inPriority;
	}

	/**
	 * スタート時間の設定
	 * 
	 */
	public void setStartTime() {
		LoggerHolder.getLogger().debug(
				new LogMessage(				
						"",
						"setStartTime()",
						CLASS));
						
		mStartTime = getTime();
	}
	
	/**
	 * submitTime初期化
	 */
	public void resetSubmittionTime(){
		LoggerHolder.getLogger().debug(
				new LogMessage(				
						"",
						"resetSubmittionTime()",
						CLASS));
		mSubmissionTime = getTime();
	}

	/**
	 * DfwQueueEntryStatus の Changer 取得
	 * 
	 * @return DfwQueueEntryStatus の Changer
	 */
	public QueueEntryStatusChanger getQueueEntryStatusChanger() {
		// Returns the same status object as getQueueEntryStatus, through its changer interface, so
		// changes made through it are seen by all holders.
		return mQueueEntryStatus;
	}
	/**
	 * 削除可能判定
	 * 
	 * @return true:削除可<br>false:削除不可
	 */
	public boolean canRemove(){
		return mQueueEntryStatus.canRemove();
	}
	/**
	 * ジョブIDの取得
	 * 
	 * @return ジョブID
	 */
	public String getJobID(){
		return mJobID;
	}

	/**
	 * パートIDの取得
	 * 
	 * @return パートID
	 */
	public String getJobPartID() {
		return mJobPartID;
	}

	/**
	 * 優先度の取得
	 * 
	 * @return 優先度
	 */
	public int getPriority() {
		return mPriority;
	}

	/**
	 * スタート時間の取得
	 * 
	 * @return スタート時間
	 */
	public String getStartTime() {
		return mStartTime;
	}
	
	/**
	 * SubmissionTimeの取得
	 * 
	 * @return SubmissionTime
	 */
	public String getSubmissionTime() {
		return mSubmissionTime;
	}


	/**
	 * キューエントリーIDの取得
	 * 
	 * @return キューエントリーID
	 */
	public String getQueueEntryID() {
		return mQueueEntryID;
	}

	/**
	 * ジョブの状態の取得
	 * 
	 * @return ジョブの状態
	 */
	public QueueEntryStatus getQueueEntryStatus() {
		return mQueueEntryStatus;
	}

	/**
	 * DfwJobPhase の設定
	 * 
	 * @param inDfwJobPhase DfwJobPhase
	 */
	public void setDfwJobPhase(DfwJobPhase inDfwJobPhase){
		LoggerHolder.getLogger().debug(
				new LogMessage(				
						"",
						"setDfwJobPhase(DfwJobPhase inDfwJobPhase)",
						CLASS));
		mDfwJobPhase = inDfwJobPhase;
	}
	
	/**
	 * DfwJobPhase の取得
	 * 
	 * @return DfwJobPhase
	 */
	public DfwJobPhase getDfwJobPhase(){
		return mDfwJobPhase;
	}
	
	/**
	 * XMLデータの生成
	 * 
	 * @return XMLデータ文字列
	 */
	public String toXML() {
		StringBuffer sBuffer = new StringBuffer();
		sBuffer.append("<QueueEntry ");
		// Attribute values are appended without escaping; a null field is written as the text
		// "null".
		sBuffer.append("QueueEntryID=\"").append(mQueueEntryID).append("\" ");
		sBuffer.append("JobPartID=\"").append(mJobPartID).append("\" ");
		sBuffer.append("Priority=\"").append(mPriority).append("\" ");
		sBuffer.append("Status=\"").append(mQueueEntryStatus.getStatusString()).append("\" ");
		// Progress and Phase are emitted only once a job phase has been attached.
		if(mDfwJobPhase != null){
			sBuffer.append("Progress=\"").append(mDfwJobPhase.getPercentCompleted()).append("\" ");
			sBuffer.append("Phase=\"").append(mDfwJobPhase.getDfwJobPhaseStatus().getStatusString()).append("\" ");
		}
		sBuffer.append(">");
		sBuffer.append("</QueueEntry>");
		return sBuffer.toString();
	}
}
