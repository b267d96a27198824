/*
 * Maps a QueueFilter element to a QueueEntryDetails value and a list of QueueEntryDef children.
 * parse reads the attribute and hands each QueueEntryDef child to QueueEntryDef.parse; build
 * appends a QueueFilter child and lets each stored definition append itself beneath it. Only
 * QueueEntryDetails is required, so a filter with no definitions is valid.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.core.vElement;

import java.util.ArrayList;
import java.util.List;

public class QueueFilter extends PartElement {

	private static final String ELEMENT_NAME = "QueueFilter";

	private static final String DEFAULT_QUEUEENTRYDETAILS = "Brief";

	private static final String ATTRIBUTE_QUEUEENTRYDETAILS = "QueueEntryDetails";

	/**
	 * Starts as "Brief", so a filter that is built without being parsed or set still passes
	 * isValid; parse overwrites it with whatever the element holds.
	 */
	private String mQueueEntryDetails = DEFAULT_QUEUEENTRYDETAILS;

	/**
	 * 0..*
	 */
	private List mQueueEntryDefList = null;

	/**
	 * Get element name.
	 * @return String
	 */
	public static String getElementName() {
		return QueueFilter.ELEMENT_NAME;
	}

	public String getQueueEntryDetails() {
		return mQueueEntryDetails;
	}

	public void setQueueEntryDetails(String queueEntryDetails) {
		this.mQueueEntryDetails = queueEntryDetails;
	}

	public QueueEntryDef[] getQueueEntryDefs(){
		return null == this.mQueueEntryDefList ? null : (QueueEntryDef[])this.mQueueEntryDefList.toArray(new QueueEntryDef[0]);
	}

	public int getQueueEntryDefsLength(){
		return null == this.mQueueEntryDefList ? 0 : this.mQueueEntryDefList.size();
	}

	public void addQueueEntryDef(QueueEntryDef arg){
		if(null == this.mQueueEntryDefList){
			this.mQueueEntryDefList = new ArrayList();
		}
		this.mQueueEntryDefList.add( arg);
	}

	/* (non-Javadoc)
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#parse(com.heidelberg.JDFLib.core.KElement)
	 */
	public boolean parse(KElement element) {
		this.mQueueEntryDetails = element.GetAttribute( QueueFilter.ATTRIBUTE_QUEUEENTRYDETAILS);
		vElement vElementQueueEntryDef = element.GetChildElementVector( QueueEntryDef.getElementName());
		int nCountQueueEntryDef = null == vElementQueueEntryDef ? 0 : vElementQueueEntryDef.size();
		for(int i = 0; i < nCountQueueEntryDef; i++){
			QueueEntryDef qed = new QueueEntryDef();
			// A definition without a QueueEntryID fails QueueEntryDef.parse and stops the loop;
			// definitions added before it stay in the list.
			if(!qed.parse( new KElement( vElementQueueEntryDef.Item( i)))){
				return false;
			}
			this.addQueueEntryDef( qed);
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
		KElement elementAdd = element.AppendElement( QueueFilter.ELEMENT_NAME);
		elementAdd.AppendAttribute( QueueFilter.ATTRIBUTE_QUEUEENTRYDETAILS, this.mQueueEntryDetails);
		int nCountQueueEntryDef = this.getQueueEntryDefsLength();
		for(int i = 0; i < nCountQueueEntryDef; i++){
			QueueEntryDef qed = (QueueEntryDef)this.mQueueEntryDefList.get( i);
			// A failing definition returns false, leaving the QueueFilter element and earlier
			// definitions already attached to the parent.
			if(!qed.build( elementAdd)){
				return false;
			}
		}
		return true;
	}

	/* (non-Javadoc)
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#isValid()
	 */
	public boolean isValid() {
		if(null == this.mQueueEntryDetails){
			return false;
		}
		return true;
	}

}
