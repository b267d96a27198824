/*
 * Holds a JobPhase element: queue entry ID, status, percent completed, output and total amounts, a
 * task ticket path stored in the RipResult attribute, and an optional ScrRestTime child. parse
 * copies each attribute only when it is present, and returns false at once on a bad number. build
 * writes the required attributes, then the optional ones that are set, then the child. isValid
 * requires an entry ID, a status, and a percentage from 0 to 100.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

/**
 * JobPhaseのパーツ情報を表すクラス
 */
public class JobPhase extends PartElement {

	private static final String ELEMENT_NAME            = "JobPhase";
	private static final String ATTRIBUTE_QUEUE_ENTRY_ID   = "QueueEntryID";
	private static final String ATTRIBUTE_PERCENT_COMPLETED    = "PercentCompleted";
	private static final String ATTRIBUTE_STATUS = "Status";
	private static final String ATTRIBUTE_AMOUNT = "Amount";
	private static final String ATTRIBUTE_TOTAL_AMOUNT = "TotalAmount";
	private static final String ATTRIBUTE_RIP_RESULT = "RipResult";

	//QueueEntryIDを格納
	private String mQueueEntryID;
	//進行状況を格納
	private int mPercentCompleted = 0;

	// ステータスを格納
	private String mStatus;
	
	// 印刷物の出力部数
	private Integer mAmount;

	// 印刷物の合計部数
	private Integer mTotalAmount;
	
	// TaskTicketのパスを格納
	private String mTaskTicketPath;

	// 独自拡張Element
	private ScrRestTime mScrRestTime = null;


	public static String getElementName() {
		return ELEMENT_NAME;
	}

	//QueueEntryIDを格納

	public String getQueueEntryID() {
		return mQueueEntryID;
	}
	
	public void setQueueEntryID(String id) {
		mQueueEntryID = id;
	}

	//ステータスの進行状況を格納
	public int getPercentCompleted() {
		return mPercentCompleted;
	}
	
	public void setPercentCompleted(int percentCompleted) {
		mPercentCompleted = percentCompleted;
	}

	// ステータスを格納
	public String getStatus() {
		return mStatus;
	}
	
	public void setStatus(String status) {
		mStatus = status;
	}

	// 印刷物の出力部数
	public int getAmount() {
		// -1 marks an unset amount, so an amount explicitly set to -1 returns the same value.
		if (mAmount == null)
			return -1;
		return mAmount.intValue();
	}

	public void setAmount(int amount) {
		mAmount = new Integer(amount);
	}

	// 印刷物の合計部数
	public int getTotalAmount() {
		if (mTotalAmount == null)
			return -1;
		return mTotalAmount.intValue();
	}

	public void setTotalAmount(int total) {
		mTotalAmount = new Integer(total);
	}

	public String getTaskTicketPath() {
		return mTaskTicketPath;
	}
	
	public void setTaskTicketPath(String path) {
		mTaskTicketPath = path;
	}

	public void setScrRestTime(ScrRestTime rt){
		mScrRestTime = rt;
	}

	public ScrRestTime getScrRestTime(){
		return mScrRestTime;
	}

	/**
	 * JDFElementをこのクラスで保持する形式に変換します。
	 */
	@Override
	public boolean parse(KElement src) {
		// ジョブフェーズ固有IDを取得
		if (src.HasAttribute(ATTRIBUTE_QUEUE_ENTRY_ID))
			mQueueEntryID = src.GetAttribute(ATTRIBUTE_QUEUE_ENTRY_ID);

		// ジョブ進行状況を取得
		if (src.HasAttribute(ATTRIBUTE_PERCENT_COMPLETED)) {
			try {
				// A non-numeric value such as 50% makes parse return false at once. Attributes
				// read earlier stay stored, and later ones are left untouched.
				mPercentCompleted = Integer.parseInt(src.GetAttribute(ATTRIBUTE_PERCENT_COMPLETED));
			} catch (NumberFormatException e) {
				return false;
			}
		}

		// ジョブのステータスを取得
		if (src.HasAttribute(ATTRIBUTE_STATUS)) {
			mStatus = src.GetAttribute(ATTRIBUTE_STATUS);
		}
		
		// 印刷物の出力部数
		if (src.hasAttribute(ATTRIBUTE_AMOUNT)) {
			try {
				// Stored as an Integer so that build can tell an absent amount (null) from zero.
				mAmount = new Integer(src.GetAttribute(ATTRIBUTE_AMOUNT));
			} catch (NumberFormatException e) {
				return false;
			}
		}
		
		// 印刷物の合計部数
		if (src.hasAttribute(ATTRIBUTE_TOTAL_AMOUNT)) {
			try {
				mTotalAmount = new Integer(src.GetAttribute(ATTRIBUTE_TOTAL_AMOUNT));
			} catch (NumberFormatException e) {
				return false;
			}
		}
		
		// TaskTicketのパス情報を取得
		if (src.hasAttribute(ATTRIBUTE_RIP_RESULT)) {
			mTaskTicketPath = src.GetAttribute(ATTRIBUTE_RIP_RESULT);
		}

		// 独自拡張エレメントの取得
		if (src.HasChildElement(ScrRestTime.getElementName())) {
			// A ScrRestTime object is created only when the child exists; otherwise any earlier
			// one is kept.
			mScrRestTime = new ScrRestTime();
			KElement e = src.GetElement(ScrRestTime.getElementName());
			if (!mScrRestTime.parse(e))
				return false;
		}
		

		// The range is checked here, not during parsing: PercentCompleted=150 parses but makes the
		// result false.
		return isValid();

	}

	/**
	 * このクラスで保持している内容を指定したKElementに追加します。
	 */
	@Override
	public boolean build(KElement target) {
		// PercentCompleted is always written, as 0 if never set. Amount, TotalAmount and RipResult
		// appear only when their fields are non-null.
		if (!isValid())
			return false;

		//JobPhase部分ノード作成
		KElement jobPhase = target.AppendElement(ELEMENT_NAME);
		//ジョブフェーズID
		jobPhase.AppendAttribute(ATTRIBUTE_QUEUE_ENTRY_ID, mQueueEntryID);
		//ステータスの進行状況
		jobPhase.AppendAttribute(ATTRIBUTE_PERCENT_COMPLETED, Integer.toString(mPercentCompleted));
		//ジョブのステータス
		jobPhase.AppendAttribute(ATTRIBUTE_STATUS, mStatus);
		// 印刷物の出力部数
		if (null != mAmount)
			jobPhase.AppendAttribute(ATTRIBUTE_AMOUNT, mAmount.toString());
		// 印刷物の合計部数
		if (null != mTotalAmount)
			jobPhase.AppendAttribute(ATTRIBUTE_TOTAL_AMOUNT, mTotalAmount.toString());
		// TaskTicketのパス情報
		if (null != mTaskTicketPath)
			jobPhase.AppendAttribute(ATTRIBUTE_RIP_RESULT, mTaskTicketPath);

		// 独自拡張用Element
		if (null != mScrRestTime) {
			// A failing child build returns false but leaves the JobPhase node already appended.
			if (!mScrRestTime.build(jobPhase))
				return false;
		}
		
		return true;
	}

	/**
	 * パーツの状態を検証し、問題ある場合はfalseを返します。
	 */
	@Override
	public boolean isValid() {
		//QueueEntryIDノードとStatusノードがジョブフェーズ情報として必要
		if (mQueueEntryID == null || mStatus == null)
			return false;

		// ジョブの進行状況が0以上100以下
		if (mPercentCompleted < 0 || 100 < mPercentCompleted)
			return false;

		return true;
	}
}
