/*
 * Converts a Queue element, with DeviceID and Status attributes and any number of QueueEntry
 * children, to and from this object. parse fills the two fields, then wraps each QueueEntry child
 * in a KElement and hands it to QueueEntry.parse, collecting the results. build appends a Queue
 * child and lets each collected entry append itself beneath it. Both directions need DeviceID and
 * Status to be non-null, as isValid checks.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.core.vElement;

import java.util.ArrayList;
import java.util.List;

public class Queue extends PartElement {

	/* element name */
	private static final String ELEMENT_NAME = "Queue";

	/**
	 * [attribute] DeviceID
	 * DeviceID of the queue.
	 */
	private static final String ATTRIBUTE_DEVICEID = "DeviceID";
	
	/**
	 * [attribute] Status
	 * Status of the queue.
	 */
	private static final String ATTRIBUTE_STATUS = "Status";

	private String mDeviceID;

	private String mStatus;

	/**
	 * 0..unlimited
	 */
	private List mQueueEntryList;

	/**
	 * Get element name.
	 * @return String
	 */
	public static String getElementName() {
		return Queue.ELEMENT_NAME;
	}

	public String getDeviceID() {
		return mDeviceID;
	}

	public void setDeviceID(String deviceID) {
		this.mDeviceID = deviceID;
	}

	public String getStatus() {
		return mStatus;
	}

	public void setStatus(String status) {
		this.mStatus = status;
	}
	
	public QueueEntry[] getQueueEntries(){
		// Returns null, not an empty array, when no entry was ever added; getQueueEntriesLength
		// gives 0 in that case.
		return null == this.mQueueEntryList ? null : (QueueEntry[])this.mQueueEntryList.toArray(new QueueEntry[0]);
	}

	public int getQueueEntriesLength(){
		return null == this.mQueueEntryList ? 0 : this.mQueueEntryList.size();
	}

	public void addQueueEntry(QueueEntry arg){
		if(null == this.mQueueEntryList){
			this.mQueueEntryList = new ArrayList();
		}
		this.mQueueEntryList.add( arg);
	}

	/* (non-Javadoc)
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#parse(com.heidelberg.JDFLib.core.KElement)
	 */
	public boolean parse(KElement element) {
		this.mDeviceID = element.GetAttribute( Queue.ATTRIBUTE_DEVICEID);
		this.mStatus = element.GetAttribute( Queue.ATTRIBUTE_STATUS);
		vElement vElementQueueEntry = element.GetChildElementVector( QueueEntry.getElementName());
		int nCountQueueEntry = null == vElementQueueEntry ? 0 : vElementQueueEntry.size();
		// Parsed entries are added to whatever list is already present, so calling parse twice on
		// one object keeps the first call's entries as well.
		for(int i = 0; i < nCountQueueEntry; i++){
			QueueEntry entry = new QueueEntry();
			// The first child that fails QueueEntry.parse stops the loop and makes parse return
			// false; entries parsed before it remain in the list.
			if(!entry.parse( new KElement( vElementQueueEntry.Item( i)))){
				return false;
			}
			this.addQueueEntry( entry);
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
		KElement elementAdd = element.AppendElement( Queue.ELEMENT_NAME);
		elementAdd.AppendAttribute( Queue.ATTRIBUTE_DEVICEID, this.mDeviceID);
		elementAdd.AppendAttribute( Queue.ATTRIBUTE_STATUS, this.mStatus);
		int nCountQueueEntry = this.getQueueEntriesLength();
		for(int i = 0; i < nCountQueueEntry; i++){
			QueueEntry entry = (QueueEntry)this.mQueueEntryList.get( i);
			// A failing entry returns false at once, but the Queue element and any entries already
			// written stay attached to the parent.
			if(!entry.build( elementAdd)){
				return false;
			}
		}
		return true;
	}

	/* (non-Javadoc)
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#isValid()
	 */
	public boolean isValid() {
		if(null == this.mDeviceID || null == this.mStatus){
			return false;
		}
		return true;
	}

}
