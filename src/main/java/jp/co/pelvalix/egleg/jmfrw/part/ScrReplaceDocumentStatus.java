package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * Representation of &lt;ReplaceDocumentStatus&gt; element.
 */
public class ScrReplaceDocumentStatus extends PartElement{

	/**
	 * Name of this element.
	 */
	private static final String ELEMENT_NAME = "ReplaceDocumentStatus"; //$NON-NLS-1$

	//****Attribute*****

	/**
	 * Name of QueueEntryID attribute.
	 */
	private static final String ATTRIBUTE_QUEUEENTRYID = "QueueEntryID"; //$NON-NLS-1$

	/**
	 * Name of ReplaceOrder attribute.
	 */
	private static final String ATTRIBUTE_REPLACEORDER = "ReplaceOrder"; //$NON-NLS-1$

	/**
	 * Gets the name of this element.
	 * @return the name of this element.
	 */
	public static String getElementName(){
		return ELEMENT_NAME;
	}

	/**
	 * Gets the namespace of this element.
	 * @return the namespace of this element.
	 */
	public static String getNamespaceURI(){
		return JMFUtility.getScrNamespaceURI();
	}

	/**
	 * QueueEntryID attribute.
	 */
	private String mQueueEntryID;

	/**
	 * ReplaceOrder attribute.
	 */
	private Integer mReplaceOrder;

	/**
	 * Get QueueEntryID attribute.
	 * @return the QueueEntryID attribute.
	 */
	public String getQueueEntryID() {
		return mQueueEntryID;
	}

	/**
	 * Set QueueEntryID attribute.
	 * @param queueEntryID the queueEntryID attribute to set.
	 */
	public void setQueueEntryID(String queueEntryID) {
		mQueueEntryID = queueEntryID;
	}

	/**
	 * Get ReplaceOrder attribute.
	 * @return the ReplaceOrder attribute.
	 */
	public int getReplaceOrder(){
		return null == mReplaceOrder ? -1 : mReplaceOrder.intValue();
	}

	/**
	 * Set ReplaceOrder attribute.
	 * @param replaceOrder the ReplaceOrder attribute to set.
	 */
	public void setReplaceOrder(int replaceOrder){
		mReplaceOrder = new Integer(replaceOrder);
	}

	/**
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#parse(com.heidelberg.JDFLib.core.KElement)
	 */
	public boolean parse(KElement element){
		// replaceOrder holds the ReplaceOrder attribute text; a non-numeric value throws
		// NumberFormatException.
		String replaceOrder = element.GetAttribute(ATTRIBUTE_REPLACEORDER);

		mQueueEntryID = element.GetAttribute(ATTRIBUTE_QUEUEENTRYID);
		// A null attribute leaves ReplaceOrder null, so isValid fails rather than throwing here.
		mReplaceOrder = null == replaceOrder ? null : new Integer(replaceOrder);

		return isValid();
	}

	/**
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#build(com.heidelberg.JDFLib.core.KElement)
	 */
	public boolean build(KElement base){
		// Both fields are required, so mReplaceOrder is non-null by the time toString is called.
		if(!isValid())
			return false;

		KElement element = base.AppendElement(
				JMFUtility.getScrNamespacePrefix() + ":" + ELEMENT_NAME,
				JMFUtility.getScrNamespaceURI());
		element.AppendAttribute(ATTRIBUTE_QUEUEENTRYID, mQueueEntryID);
		element.AppendAttribute(ATTRIBUTE_REPLACEORDER, mReplaceOrder.toString());

		return true;
	}

	/**
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#isValid()
	 */
	public boolean isValid(){
		if((null == mQueueEntryID) ||
				(null == mReplaceOrder))
			return false;

		return true;
	}
}
