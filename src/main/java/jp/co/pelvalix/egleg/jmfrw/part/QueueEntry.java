/*
 * Maps a QueueEntry element to its required QueueEntryID and Status and its optional Priority,
 * ProcessJobID and StartTime. parse copies the attributes, and build writes them under a new
 * QueueEntry child, adding each optional one only when its field is non-null. isValid gates both
 * directions: the ID and the status must be set, and a set priority must lie in 1 to 100.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

public class QueueEntry extends PartElement {

	/* element name */
	private static final String ELEMENT_NAME = "QueueEntry";

	/**
	 * [attribute] QueueEntryID
	 * Identifies this QueueEntry.
	 */
	private static final String ATTRIBUTE_QUEUEENTRYID = "QueueEntryID";

	/**
	 * [attribute] Status
	 * Current status of this QueueEntry.
	 */
	private static final String ATTRIBUTE_STATUS = "Status";

	/**
	 * [attribute] Priority
	 * Priority of this QueueEntry. Range {1...100}
	 */
	private static final String ATTRIBUTE_PRIORITY = "Priority";

	/**
	 * [attribute] ProcessJobID
	 * Optional.
	 */
	private static final String ATTRIBUTE_PROCESSJOBID = "ProcessJobID";

	/**
	 * [attribute] StartTime
	 * Optional.
	 */
	private static final String ATTRIBUTE_STARTTIME = "StartTime";

	private String mQueueEntryID;

	private String mStatus;

	/**
	 * Held as an Integer so that null can mean no Priority; getPriority turns null into -1, and
	 * isSetPriority tells the two apart.
	 */
	private Integer mPriority;

	private String mProcessJobID;

	private String mStartTime;

	/**
	 * Get element name.
	 * @return String
	 */
	public static String getElementName() {
		return QueueEntry.ELEMENT_NAME;
	}

	public String getQueueEntryID() {
		return mQueueEntryID;
	}

	public void setQueueEntryID(String queueEntryID) {
		this.mQueueEntryID = queueEntryID;
	}

	public String getStatus() {
		return mStatus;
	}

	public void setStatus(String status) {
		this.mStatus = status;
	}

	public int getPriority() {
		// A stored -1 also comes back as -1, so callers use isSetPriority to tell it from an unset
		// priority.
		return null == this.mPriority ? -1 : this.mPriority.intValue();
	}

	public void setPriority(int priority) {
		this.mPriority = new Integer( priority);
	}

	public boolean isSetPriority() {
		return null == this.mPriority ? false : true;
	}

	public String getProcessJobID() {
		return mProcessJobID;
	}

	public void setProcessJobID(String processJobID) {
		this.mProcessJobID = processJobID;
	}

	public String getStartTime() {
		return mStartTime;
	}

	public void setStartTime(String startTime) {
		this.mStartTime = startTime;
	}

	/* (non-Javadoc)
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#parse(com.heidelberg.JDFLib.core.KElement)
	 */
	public boolean parse(KElement element) {
		this.mQueueEntryID = element.GetAttribute( QueueEntry.ATTRIBUTE_QUEUEENTRYID);
		this.mStatus = element.GetAttribute( QueueEntry.ATTRIBUTE_STATUS);
		if(element.HasAttribute( QueueEntry.ATTRIBUTE_PRIORITY)){
			try{
				// A non-numeric value such as "high" throws NumberFormatException, which is
				// swallowed and leaves the priority unset, so isValid skips the range check; a
				// numeric "150" is stored and then makes isValid return false.
				this.mPriority = new Integer( element.GetAttribute( QueueEntry.ATTRIBUTE_PRIORITY));
			} catch( NumberFormatException e){
				//none.
			}
		}
		if(element.HasAttribute( QueueEntry.ATTRIBUTE_PROCESSJOBID)){
			this.mProcessJobID = element.GetAttribute( QueueEntry.ATTRIBUTE_PROCESSJOBID);
		}
		if(element.HasAttribute( QueueEntry.ATTRIBUTE_STARTTIME)){
			this.mStartTime = element.GetAttribute( QueueEntry.ATTRIBUTE_STARTTIME);
		}
		return this.isValid();
	}

	/* (non-Javadoc)
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#build(com.heidelberg.JDFLib.core.KElement)
	 */
	public boolean build(KElement element) {
		if(!this.isValid()){
			return false;
		}
		KElement elementAdd = element.AppendElement( QueueEntry.ELEMENT_NAME);
		elementAdd.AppendAttribute( QueueEntry.ATTRIBUTE_QUEUEENTRYID, this.mQueueEntryID);
		elementAdd.AppendAttribute( QueueEntry.ATTRIBUTE_STATUS, this.mStatus);
		// Optional attributes are written only when their fields are non-null, so an entry read
		// without them is rebuilt without them.
		if(null != this.mPriority){
			elementAdd.AppendAttribute( QueueEntry.ATTRIBUTE_PRIORITY, this.mPriority.toString());
		}
		if(null != this.mProcessJobID){
			elementAdd.AppendAttribute( QueueEntry.ATTRIBUTE_PROCESSJOBID, this.mProcessJobID);
		}
		if(null != this.mStartTime){
			elementAdd.AppendAttribute( QueueEntry.ATTRIBUTE_STARTTIME, this.mStartTime);
		}
		return true;
	}

	/* (non-Javadoc)
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#isValid()
	 */
	public boolean isValid() {
		if(null == this.mQueueEntryID || null == this.mStatus){
			return false;
		}
		// Range example: 1 and 100 pass, while 0 or 101 fails; an unset priority is not checked at
		// all.
		if(null != this.mPriority){
			int pri = this.mPriority.intValue();
			if(1 > pri || 100 < pri){
				return false;
			}
		}
		return true;
	}

}
