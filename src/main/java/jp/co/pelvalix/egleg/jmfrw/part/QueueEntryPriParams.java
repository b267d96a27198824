/*
 * Carries a queue entry ID and a priority, read through JDFQueueEntryPriParams and written by
 * appending one to a JDFMessage built on the given element. Unlike QueueEntry, the priority is
 * mandatory here: isValid fails unless both fields are set and the priority lies in 1 to 100.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFQueueEntryPriParams;

public class QueueEntryPriParams extends PartElement {

	private static final String ELEMENT_NAME = "QueueEntryPriParams";

	private static final String ATTRIBUTE_QUEUEENTRYID = "QueueEntryID";

	private static final String ATTRIBUTE_PRIORITY = "Priority";

	private String mQueueEntryID;

	private Integer mPriority;

	/**
	 * Get element name.
	 * @return String
	 */
	public static String getElementName() {
		return QueueEntryPriParams.ELEMENT_NAME;
	}

	public String getQueueEntryID() {
		return mQueueEntryID;
	}

	public void setQueueEntryID(String queueEntryID) {
		this.mQueueEntryID = queueEntryID;
	}

	public int getPriority() {
		return null == this.mPriority ? -1 : this.mPriority.intValue();
	}

	public void setPriority(int priority) {
		this.mPriority = new Integer( priority);
	}

	public boolean isSetPriority() {
		return null == this.mPriority ? false : true;
	}

	public boolean parse(KElement element) {
		JDFQueueEntryPriParams qepp = new JDFQueueEntryPriParams( element);
		this.mQueueEntryID = qepp.GetAttribute( QueueEntryPriParams.ATTRIBUTE_QUEUEENTRYID);
		if(qepp.HasAttribute( QueueEntryPriParams.ATTRIBUTE_PRIORITY)){
			try{
				// A non-numeric Priority is swallowed and leaves the field unchanged, which on a
				// fresh object means null, so parse then returns false through isValid instead of
				// throwing.
				this.mPriority = new Integer( qepp.GetAttribute( QueueEntryPriParams.ATTRIBUTE_PRIORITY));
			} catch( NumberFormatException e){
				//none.
			}
		}
		return this.isValid();
	}

	public boolean build(KElement element) {
		if(!this.isValid()){
			return false;
		}
		JDFQueueEntryPriParams qepp = new JDFMessage( element).AppendQueueEntryPriParams();
		qepp.init();
		qepp.AppendAttribute( QueueEntryPriParams.ATTRIBUTE_QUEUEENTRYID, this.mQueueEntryID);
		// mPriority can be dereferenced here because isValid has already rejected a null priority.
		qepp.AppendAttribute( QueueEntryPriParams.ATTRIBUTE_PRIORITY, this.mPriority.toString());
		return true;
	}

	public boolean isValid() {
		if(null == this.mQueueEntryID || null == this.mPriority){
			return false;
		}
		int pri = this.mPriority.intValue();
		if(1 > pri || 100 < pri){
			return false;
		}
		return true;
	}

}
