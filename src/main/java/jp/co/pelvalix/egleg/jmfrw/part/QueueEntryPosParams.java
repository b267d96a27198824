/*
 * Holds a queue entry ID plus exactly one position reference, which is either a previous entry ID,
 * a next entry ID or a numeric Position. The three kinds share one name/value pair, so setting any
 * of them replaces the others, and each getter answers only when the stored name matches its own
 * attribute. parse reads through JDFQueueEntryPosParams, and build appends one to a JDFMessage
 * built on the given element, writing the ID and the single stored position attribute.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFQueueEntryPosParams;

public class QueueEntryPosParams extends PartElement {

	private static final String ELEMENT_NAME = "QueueEntry";

	private static final String ATTRIBUTE_QUEUEENTRYID = "QueueEntryID";

	private static final String ATTRIBUTE_PREVQUEUEENTRYID = "PrevQueueEntryID";

	private static final String ATTRIBUTE_NEXTQUEUEENTRYID = "NextQueueEntryID";

	private static final String ATTRIBUTE_POSITION = "Position";

	private String mQueueEntryID;
	/**
	 * Holds the attribute name of the position kind currently chosen; it stays null until a setter
	 * or parse picks one, and isValid fails while it is null.
	 */
	private String mPositionName;
	private String mPositionValue;

	/**
	 * Get element name.
	 * @return String
	 */
	public static String getElementName() {
		return QueueEntryPosParams.ELEMENT_NAME;
	}

	public String getQueueEntryID() {
		return mQueueEntryID;
	}

	public void setQueueEntryID(String queueEntryID) {
		this.mQueueEntryID = queueEntryID;
	}

	public String getPrevQueueEntryID() {
		return QueueEntryPosParams.ATTRIBUTE_PREVQUEUEENTRYID.equals( this.mPositionName) ? this.mPositionValue : null;
	}

	public void setPrevQueueEntryID(String prevQueueEntryID) {
		this.mPositionName = QueueEntryPosParams.ATTRIBUTE_PREVQUEUEENTRYID;
		this.mPositionValue = prevQueueEntryID;
	}

	public String getNextQueueEntryID() {
		return QueueEntryPosParams.ATTRIBUTE_NEXTQUEUEENTRYID.equals( this.mPositionName) ? this.mPositionValue : null;
	}

	public void setNextQueueEntryID(String nextQueueEntryID) {
		this.mPositionName = QueueEntryPosParams.ATTRIBUTE_NEXTQUEUEENTRYID;
		this.mPositionValue = nextQueueEntryID;
	}

	public int getPosition() {
		// Returns 0 when the stored kind is not Position or its value is not a number, so 0 also
		// stands for no position; for example, after setNextQueueEntryID("E2") this gives 0.
		int nPosition = 0;
		if(QueueEntryPosParams.ATTRIBUTE_POSITION.equals( this.mPositionName)){
			try{
				nPosition = Integer.parseInt( this.mPositionValue);
			} catch( NumberFormatException e){
				nPosition = 0;
			}
		}
		return nPosition;
	}

	public void setPosition(int position) {
		this.mPositionName = QueueEntryPosParams.ATTRIBUTE_POSITION;
		this.mPositionValue = String.valueOf( position);
	}

	public boolean parse(KElement element) {
		JDFQueueEntryPosParams qepp = new JDFQueueEntryPosParams( element);
		this.mQueueEntryID = qepp.GetAttribute( QueueEntryPosParams.ATTRIBUTE_QUEUEENTRYID);
		// When an element carries more than one of these attributes, PrevQueueEntryID wins over
		// NextQueueEntryID, which wins over Position; only the winner is kept.
		if(qepp.HasAttribute( QueueEntryPosParams.ATTRIBUTE_PREVQUEUEENTRYID)){
			this.mPositionName = QueueEntryPosParams.ATTRIBUTE_PREVQUEUEENTRYID;
		} else if(qepp.HasAttribute( QueueEntryPosParams.ATTRIBUTE_NEXTQUEUEENTRYID)){
			this.mPositionName = QueueEntryPosParams.ATTRIBUTE_NEXTQUEUEENTRYID;
		} else if(qepp.HasAttribute( QueueEntryPosParams.ATTRIBUTE_POSITION)){
			this.mPositionName = QueueEntryPosParams.ATTRIBUTE_POSITION;
		}
		if(null != this.mPositionName){
			this.mPositionValue = qepp.GetAttribute( this.mPositionName);
		}
		return this.isValid();
	}

	public boolean build(KElement element) {
		if(!this.isValid()){
			return false;
		}
		JDFQueueEntryPosParams qepp = new JDFMessage( element).AppendQueueEntryPosParams();
		qepp.init();
		qepp.AppendAttribute( QueueEntryPosParams.ATTRIBUTE_QUEUEENTRYID, this.mQueueEntryID);
		qepp.AppendAttribute( this.mPositionName, this.mPositionValue);
		return true;
	}

	public boolean isValid() {
		if(null == this.mQueueEntryID || null == this.mPositionName || null == this.mPositionValue){
			return false;
		}
		// Only a Position value is checked: "3" passes, while "-1" or "abc" fails; previous and
		// next IDs only need to be non-null.
		if(QueueEntryPosParams.ATTRIBUTE_POSITION.equals( this.mPositionName)){
			//non-negative
			try{
				if(0 > Integer.parseInt( this.mPositionValue)){
					return false;
				}
			} catch(NumberFormatException e){
				return false;
			}
		}
		return true;
	}

}
