package jp.co.pelvalix.egleg.jmfrw;

/**
 *「ManualVerification」及び「ColorInkVerification」「RemoveColorInkVerification」
 *「AddColorInkVerification」JMF通知情報を格納する。
 */
public class QueueEntryPart {
	/**
	 * Plain holder with no validation: any field may be null, and the setters store whatever they
	 * are given, including null.
	 */
	protected String mQueueEntryID;
	protected String mQueueEntryPartID;
	protected String mStatus;
	
	/**
	 * @param queueEntryID The queueEntryID to set.
	 */
	public void setQueueEntryID(String queueEntryID) {
		mQueueEntryID = queueEntryID;
	}
	/**
	 * @return Returns the queueEntryID.
	 */
	public String getQueueEntryID() {
		return mQueueEntryID;
	}
	/**
	 * @param queueEntryPartID The queueEntryPartID to set.
	 */
	public void setQueueEntryPartID(String queueEntryPartID) {
		mQueueEntryPartID = queueEntryPartID;
	}
	/**
	 * @return Returns the queueEntryPartID.
	 */
	public String getQueueEntryPartID() {
		return mQueueEntryPartID;
	}
	/**
	 * @param status The status to set.
	 */
	public void setStatus(String status) {
		mStatus = status;
	}
	/**
	 * @return Returns the status.
	 */
	public String getStatus() {
		return mStatus;
	}
}
