/*
 * Reads and writes a QueueEntryDef element that holds a single QueueEntryID attribute; parse and
 * build both succeed only when that ID is non-null.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

public class QueueEntryDef extends PartElement {

	/* element name */
	private static final String ELEMENT_NAME = "QueueEntryDef";

	/**
	 * [attribute] QueueEntryID
	 * ID of a QueueEntry
	 */
	private static final String ATTRIBUTE_QUEUEENTRYID = "QueueEntryID";

	private String mQueueEntryID;

	/**
	 * Get element name.
	 * @return String
	 */
	public static String getElementName() {
		return QueueEntryDef.ELEMENT_NAME;
	}

	public String getQueueEntryID() {
		return mQueueEntryID;
	}

	public void setQueueEntryID(String queueEntryID) {
		this.mQueueEntryID = queueEntryID;
	}

	/* (non-Javadoc)
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#parse(com.heidelberg.JDFLib.core.KElement)
	 */
	public boolean parse(KElement element) {
		// Whatever GetAttribute returns becomes the ID, and parse reports failure only when that
		// result is null.
		this.mQueueEntryID = element.GetAttribute( QueueEntryDef.ATTRIBUTE_QUEUEENTRYID);
		return this.isValid();
	}

	/* (non-Javadoc)
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#build(com.heidelberg.JDFLib.core.KElement)
	 */
	public boolean build(KElement element) {
		if(!this.isValid()){
			return false;
		}
		// The element is appended under the given parent, so QueueFilter.build passes its own
		// QueueFilter element here to nest each definition.
		KElement elementAdd = element.AppendElement( QueueEntryDef.ELEMENT_NAME);
		elementAdd.AppendAttribute( QueueEntryDef.ATTRIBUTE_QUEUEENTRYID, this.mQueueEntryID);
		return true;
	}

	/* (non-Javadoc)
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#isValid()
	 */
	public boolean isValid() {
		if(null == this.mQueueEntryID){
			return false;
		}
		return true;
	}

}
