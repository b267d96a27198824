/*
 * Maps the ExternalQueueEntry element's URL, QueueEntryID and CanOverwrite attributes to fields
 * and back. Only URL is required. parse stores whatever the other two attributes return, isValid
 * looks at URL alone, and build writes QueueEntryID as held.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * Parses and builds the [ExternalQueueEntry] element.
 */
public class ScrExternalQueueEntry extends PartElement {
	
	private static final String ELEMENT_NAME = "ExternalQueueEntry";
	private static final String ATTRIBUTE_URL = "URL";
	private static final String ATTRIBUTE_QUEUEENTRYID = "QueueEntryID";
	private static final String ATTRIBUTE_CANOVERWRITE = "CanOverwrite";
	
	// URL
	private String mURL;
	// QueueEntryID
	private String mQueueEntryID;
	// CanOverwrite
	private Boolean mCanOverwrite;
	
	public static String getElementName() {
		return ELEMENT_NAME;
	}
	
	public static String getNamespaceURI() {
		return JMFUtility.getScrNamespaceURI();
	}
	
	public String getURL() {
		return mURL;
	}

	public void setURL(String url) {
		this.mURL = url;
	}

	public String getQueueEntryID() {
		return mQueueEntryID;
	}

	public void setQueueEntryID(String queueEntryID) {
		this.mQueueEntryID = queueEntryID;
	}

	public boolean getCanOverwrite() {
		// Unset reads as false; isSetCanOverwrite tells this apart from an explicit false.
		return (null == mCanOverwrite) ? false : mCanOverwrite.booleanValue();
	}

	public void setCanOverwrite(boolean canOverwrite) {
		mCanOverwrite = new Boolean(canOverwrite);
	}

	public boolean isSetCanOverwrite() {
		return (null != mCanOverwrite);
	}

	public boolean parse(KElement element) {
		String canOverwrite = element.GetAttribute(ATTRIBUTE_CANOVERWRITE);
		mURL = element.GetAttribute(ATTRIBUTE_URL);
		mQueueEntryID = element.GetAttribute(ATTRIBUTE_QUEUEENTRYID);
		// Only text equal to "true", ignoring case, becomes true. Any other non-null text becomes
		// false and counts as set.
		mCanOverwrite = (null == canOverwrite) ? null : new Boolean(canOverwrite);
		return isValid();
	}

	public boolean build(KElement element) {
		if (!isValid()) return false;
		KElement elem = element.AppendElement(JMFUtility.getScrNamespacePrefix() + ":" + ELEMENT_NAME, JMFUtility.getScrNamespaceURI());
		elem.AppendAttribute(ATTRIBUTE_URL, mURL);
		elem.AppendAttribute(ATTRIBUTE_QUEUEENTRYID, mQueueEntryID);
		// mCanOverwrite may still be null here because isValid checks only URL, so it is written
		// only when CanOverwrite was set.
		if (null != mCanOverwrite) elem.AppendAttribute(ATTRIBUTE_CANOVERWRITE, mCanOverwrite.toString());
		return true;
	}

	public boolean isValid() {
		// Returning true on URL alone lets parse succeed and build go ahead even when QueueEntryID
		// and CanOverwrite are absent.
		return (null != mURL);
	}
}
