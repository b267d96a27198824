/*
 * Holds a queue entry's ID and status and writes or reads them as a QueueEntry child of a
 * JDFSignal. A ProcessJobID always mirrors the entry ID. Both setQueueEntryID and setByJDFSignal
 * copy the ID into it, and it is written as a separate attribute.
 */
package jp.co.pelvalix.egleg.jmfrw;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.jmf.JDFQueueEntry;
import com.heidelberg.JDFLib.jmf.JDFSignal;

public class QueueEntry {
	private String mQueueEntryID = null;
	private String mStatus = null;
	
	//QueueEntryIDと同じ値を保持する
	private String mProcessJobID = null;

	public String getQueueEntryID() {
		return mQueueEntryID;
	}
	protected String getProcessJobID(){
		return mProcessJobID;
	}

	/**
	 *	QueueEntryIDを設定する。ProcessJobIDにも同じ値を設定する
	 */
	public void setQueueEntryID(String inQueueEntryID) {
		mQueueEntryID = inQueueEntryID;
		mProcessJobID = mQueueEntryID;
	}

	public String getStatus() {
		return mStatus;
	}

	public void setStatus(String inStatus) {
		this.mStatus = inStatus;
	}

	/**
	 * Both the entry ID and the status must be non-null before setToJDFSignal will write anything.
	 */
	public boolean isSetRequiredProperties() {
		if (null == mQueueEntryID) {
			return false;
		}
		if (null == mStatus) {
			return false;
		}
		return true;
	}

	public boolean setToJDFSignal(JDFSignal inSignal) {
		if (! isSetRequiredProperties()) {
			return false;
		}
		KElement tElement = inSignal.AppendElement("QueueEntry");
		JDFQueueEntry tQueueEntry = new JDFQueueEntry(tElement);
		tQueueEntry.SetAttribute("QueueEntryID", mQueueEntryID);
		tQueueEntry.SetAttribute("ProcessJobID", mProcessJobID);
		tQueueEntry.SetAttribute("Status", mStatus);
		return true;
	}

	public void setByJDFSignal(JDFSignal inSignal) {
		// Expects the signal to contain a QueueEntry child and reads the first one.
		KElement tElement = inSignal.GetElement("QueueEntry");
		mQueueEntryID = tElement.getAttribute("QueueEntryID");
		mStatus = tElement.GetAttribute("Status");
		mProcessJobID = mQueueEntryID;
	}
}
