/*
 * Holds an EventDef element's required EventID and optional EventLogFile. parse reads both
 * attributes and build writes them under a new prefixed element; isValid requires only a non-null
 * EventID.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

public class ScrEventDef extends PartElement {
	private static final String ELEMENT_NAME = "EventDef";
	
	private static final String ATTRIBUTE_EVENTID = "EventID";
	private static final String ATTRIBUTE_EVENTLOGFILE = "EventLogFile";
	
	private String mEventID;
	private String mEventLogFile;
	
	public static String getElementName() {
		return ELEMENT_NAME;
	}
	
	public static String getNamespaceURI() {
		return JMFUtility.getScrNamespaceURI();
	}
	
	public String getEventID() {
		return mEventID;
	}
	
	public String getEventLogFile() {
		return mEventLogFile;
	}
	
	public void setEventID(String id) {
		mEventID = id;
	}
	
	public void setEventLogFile(String logFile) {
		mEventLogFile = logFile;
	}
	
	public boolean parse(KElement root) {
		mEventID = root.GetAttribute(ATTRIBUTE_EVENTID);
		// Read only when present, so an absent EventLogFile leaves any earlier value in
		// mEventLogFile.
		if(root.HasAttribute(ATTRIBUTE_EVENTLOGFILE)) {
			mEventLogFile = root.GetAttribute(ATTRIBUTE_EVENTLOGFILE);
		}
		return isValid();
	}
	
	public boolean build(KElement parent) {
		// Checked before appending, so a missing EventID adds nothing to parent.
		if(!isValid()) { return false; }
		
		KElement element = parent.AppendElement(JMFUtility.getScrNamespacePrefix() 
				+ ":" + ELEMENT_NAME, JMFUtility.getScrNamespaceURI());
		element.AppendAttribute(ATTRIBUTE_EVENTID, mEventID);
		// Skipped when null, so an unset log file adds no attribute.
		if(null != mEventLogFile) { element.AppendAttribute(ATTRIBUTE_EVENTLOGFILE, mEventLogFile); }
		
		return true;
	}
	
	public boolean isValid() {
		return null != mEventID;
	}

}
