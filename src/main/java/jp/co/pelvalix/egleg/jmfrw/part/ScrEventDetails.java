/*
 * Represents an EventDetails element: fourteen string attributes describing an event, plus up to
 * seven optional child parts, each handled by its own class. parse copies every attribute, then
 * checks for each kind of child under its prefixed tag and parses it into a fresh object. It
 * stores that object only on success and returns false at the first child that fails. build
 * appends the element, writes the attributes, then builds the children in a fixed order and stops
 * at the first failure. isValid returns true unconditionally, so neither method is gated by the
 * fields' contents.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

public class ScrEventDetails extends PartElement {

	private static final String ELEMENT_NAME = "EventDetails";
	
	private static final String ATTRIBUTE_EVENTID = "EventID";
	private static final String ATTRIBUTE_HOST = "Host";
	private static final String ATTRIBUTE_DATETIME = "DateTime";
	private static final String ATTRIBUTE_CLASS = "Class";
	private static final String ATTRIBUTE_EVENTSTATUS = "EventStatus";
	private static final String ATTRIBUTE_CODE = "Code";
	private static final String ATTRIBUTE_TITLE = "Title";
	private static final String ATTRIBUTE_DESCRIPTION = "Description";
	private static final String ATTRIBUTE_EVENTSOURCE = "EventSource";
	private static final String ATTRIBUTE_EVENTSOURCESUB = "EventSourceSub";
	private static final String ATTRIBUTE_QUEUEENTRYID = "QueueEntryID";
	private static final String ATTRIBUTE_TASKID = "TaskID";
	private static final String ATTRIBUTE_PROCESSTYPE = "ProcessType";
	private static final String ATTRIBUTE_PROCESSSUBSTYPE = "ProcessSubType";
	
	/**
	 * One field per attribute constant above. parse assigns all fourteen, whereas build writes
	 * eight always and the remaining six only when non-null.
	 */
	private String mEventID;
	private String mHost;
	private String mDateTime;
	/**
	 * Backs the Class attribute and is reached through getClassValue and setClassValue, since
	 * Object.getClass() is final and cannot be redeclared.
	 */
	private String mClass;
	private String mEventStatus;
	private String mCode;
	private String mTitle;
	private String mDescription;
	private String mEventSource;
	private String mEventSourceSub;
	private String mQueueEntryID;
	private String mTaskID;
	private String mProcessType;
	private String mProcessSubType;
	
	
	/**
	 * Optional child parts; each stays null unless it is set or found by parse, and build skips
	 * the null ones.
	 */
	private ScrEventBody mScrEventBody;
	private ScrQueueEntryPublisher mScrQueueEntryPublisher;
	private ScrJobPublisher mScrJobPublisher;
	private ScrEquiosJobPublisher mScrEquiosJobPublisher;
	private ScrDevicePublisher mScrDevicePublisher;
	private ScrEventHandlingOption mScrEventHandlingOption;
	/**
	 * Parsed second but built last, after all the other children.
	 */
	private ScrReport mReport;

	
	public static String getElementName() {
		return ELEMENT_NAME;
	}
	
	public static String getNamespaceURI() {
		return JMFUtility.getScrNamespaceURI();
	}

	
	public String getEventID() {
		return mEventID;
	}

	public void setEventID(String eventID) {
		mEventID = eventID;
	}

	public String getHost() {
		return mHost;
	}

	public void setHost(String host) {
		mHost = host;
	}

	public String getDateTime() {
		return mDateTime;
	}

	public void setDateTime(String dateTime) {
		mDateTime = dateTime;
	}

	public String getClassValue() {
		return mClass;
	}

	public void setClassValue(String classValue) {
		mClass = classValue;
	}

	public String getEventStatus() {
		return mEventStatus;
	}

	public void setEventStatus(String eventStatus) {
		mEventStatus = eventStatus;
	}

	public String getCode() {
		return mCode;
	}

	public void setCode(String code) {
		mCode = code;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String title) {
		mTitle = title;
	}

	public String getDescription() {
		return mDescription;
	}

	public void setDescription(String description) {
		mDescription = description;
	}

	public String getEventSource() {
		return mEventSource;
	}

	public void setEventSource(String eventSource) {
		mEventSource = eventSource;
	}

	public String getEventSourceSub() {
		return mEventSourceSub;
	}

	public void setEventSourceSub(String eventSourceSub) {
		mEventSourceSub = eventSourceSub;
	}

	public String getQueueEntryID() {
		return mQueueEntryID;
	}

	public void setQueueEntryID(String queueEntryID) {
		mQueueEntryID = queueEntryID;
	}

	public String getTaskID() {
		return mTaskID;
	}

	public void setTaskID(String taskID) {
		mTaskID = taskID;
	}

	public String getProcessType() {
		return mProcessType;
	}

	public void setProcessType(String processType) {
		mProcessType = processType;
	}

	public String getProcessSubType() {
		return mProcessSubType;
	}

	public void setProcessSubType(String processSubType) {
		mProcessSubType = processSubType;
	}

	public ScrReport getReport() {
		return mReport;
	}
	
	public void setReport(ScrReport report) {
		mReport = report;
	}
	
	public ScrEventBody getScrEventBody() {
		return mScrEventBody;
	}
	
	public void setScrEventBody(ScrEventBody eventBody) {
		mScrEventBody = eventBody;
	}
	
	
	public ScrQueueEntryPublisher getScrQueueEntryPublisher() {
		return mScrQueueEntryPublisher;
	}

	public void setScrQueueEntryPublisher(
			ScrQueueEntryPublisher scrQueueEntryPublisher) {
		mScrQueueEntryPublisher = scrQueueEntryPublisher;
	}

	public ScrJobPublisher getScrJobPublisher() {
		return mScrJobPublisher;
	}

	public void setScrJobPublisher(ScrJobPublisher scrJobPublisher) {
		mScrJobPublisher = scrJobPublisher;
	}

	public ScrEquiosJobPublisher getScrEquiosJobPublisher() {
		return mScrEquiosJobPublisher;
	}

	public void setScrEquiosJobPublisher(ScrEquiosJobPublisher scrEquiosJobPublisher) {
		mScrEquiosJobPublisher = scrEquiosJobPublisher;
	}

	public ScrDevicePublisher getScrDevicePublisher() {
		return mScrDevicePublisher;
	}

	public void setScrDevicePublisher(ScrDevicePublisher scrDevicePublisher) {
		mScrDevicePublisher = scrDevicePublisher;
	}

	public ScrEventHandlingOption getScrEventHandlingOption() {
		return mScrEventHandlingOption;
	}

	public void setScrEventHandlingOption(ScrEventHandlingOption eventHandlingOption) {
		mScrEventHandlingOption = eventHandlingOption;
	}
	
	public boolean parse(KElement root) {
		// Every attribute is read without a presence check; what is stored for a missing one
		// depends on what GetAttribute returns.
		mEventID = root.GetAttribute(ATTRIBUTE_EVENTID);
		mHost = root.GetAttribute(ATTRIBUTE_HOST);
		mDateTime = root.GetAttribute(ATTRIBUTE_DATETIME);
		mClass = root.GetAttribute(ATTRIBUTE_CLASS);
		mEventStatus = root.GetAttribute(ATTRIBUTE_EVENTSTATUS);
		mCode = root.GetAttribute(ATTRIBUTE_CODE);
		mTitle = root.GetAttribute(ATTRIBUTE_TITLE);
		mDescription = root.GetAttribute(ATTRIBUTE_DESCRIPTION);
		mEventSource = root.GetAttribute(ATTRIBUTE_EVENTSOURCE);
		mEventSourceSub = root.GetAttribute(ATTRIBUTE_EVENTSOURCESUB);
		mQueueEntryID = root.GetAttribute(ATTRIBUTE_QUEUEENTRYID);
		mTaskID = root.GetAttribute(ATTRIBUTE_TASKID);
		mProcessType = root.GetAttribute(ATTRIBUTE_PROCESSTYPE);
		mProcessSubType = root.GetAttribute(ATTRIBUTE_PROCESSSUBSTYPE);

		// Each child block below follows the same pattern: test for the prefixed tag, fetch the
		// element by that tag, parse it into a local, and assign the field only if parse returned
		// true. At most one element of each child kind is taken.
		if(root.HasChildElement(JMFUtility.getScrNamespacePrefix() + ":" + ScrEventBody.getElementName(), ScrEventBody.getNamespaceURI())) {
			KElement e = root.GetChildByTagName(JMFUtility.getScrNamespacePrefix() + ":" + ScrEventBody.getElementName(), ScrEventBody.getNamespaceURI());
			
			ScrEventBody body = new ScrEventBody();
			// A failing EventBody ends the whole parse before Report and the publishers are
			// examined, leaving those fields as they were. The attributes above are already
			// assigned at that point.
			if(!body.parse(e)) { return false; }
			
			mScrEventBody = body;
		}
		
		// Each lookup is by tag name, so the order of the different child kinds in the input is
		// not checked when reading.
		if(root.HasChildElement(JMFUtility.getScrNamespacePrefix() + ":" + ScrReport.getElementName(), ScrReport.getNamespaceURI())) {
			KElement e = root.GetChildByTagName(JMFUtility.getScrNamespacePrefix() + ":" + ScrReport.getElementName(), ScrReport.getNamespaceURI());
			
			ScrReport report = new ScrReport();
			if(!report.parse(e)) { return false; }
			
			mReport = report;
		}
		
		// The four publisher kinds are read independently. parse does not require exactly one, so
		// any combination may be present and stored.
		if(root.HasChildElement(JMFUtility.getScrNamespacePrefix() + ":" + ScrQueueEntryPublisher.getElementName(), ScrQueueEntryPublisher.getNamespaceURI())) {
			KElement e = root.GetChildByTagName(JMFUtility.getScrNamespacePrefix() + ":" + ScrQueueEntryPublisher.getElementName(), ScrQueueEntryPublisher.getNamespaceURI());
			
			ScrQueueEntryPublisher publisher = new ScrQueueEntryPublisher();
			if(!publisher.parse(e)) { return false; }
			
			mScrQueueEntryPublisher = publisher;
		}
		
		if(root.HasChildElement(JMFUtility.getScrNamespacePrefix() + ":" + ScrJobPublisher.getElementName(), ScrJobPublisher.getNamespaceURI())) {
			KElement e = root.GetChildByTagName(JMFUtility.getScrNamespacePrefix() + ":" + ScrJobPublisher.getElementName(), ScrJobPublisher.getNamespaceURI());
			
			ScrJobPublisher publisher = new ScrJobPublisher();
			if(!publisher.parse(e)) { return false; }
			
			mScrJobPublisher = publisher;
		}
		
		if(root.HasChildElement(JMFUtility.getScrNamespacePrefix() + ":" + ScrEquiosJobPublisher.getElementName(), ScrEquiosJobPublisher.getNamespaceURI())) {
			KElement e = root.GetChildByTagName(JMFUtility.getScrNamespacePrefix() + ":" + ScrEquiosJobPublisher.getElementName(), ScrEquiosJobPublisher.getNamespaceURI());
			
			ScrEquiosJobPublisher publisher = new ScrEquiosJobPublisher();
			if(!publisher.parse(e)) { return false; }
			
			mScrEquiosJobPublisher = publisher;
		}
		
		if(root.HasChildElement(JMFUtility.getScrNamespacePrefix() + ":" + ScrDevicePublisher.getElementName(), ScrDevicePublisher.getNamespaceURI())) {
			KElement e = root.GetChildByTagName(JMFUtility.getScrNamespacePrefix() + ":" + ScrDevicePublisher.getElementName(), ScrDevicePublisher.getNamespaceURI());
			
			ScrDevicePublisher publisher = new ScrDevicePublisher();
			if(!publisher.parse(e)) { return false; }
			
			mScrDevicePublisher = publisher;
		}

		// EventHandlingOption is the last child parsed, so its failure returns false after all
		// other found children have already been stored.
		if(root.HasChildElement(JMFUtility.getScrNamespacePrefix() + ":" + ScrEventHandlingOption.getElementName(), ScrEventHandlingOption.getNamespaceURI())) {
			KElement e = root.GetChildByTagName(JMFUtility.getScrNamespacePrefix() + ":" + ScrEventHandlingOption.getElementName(), ScrEventHandlingOption.getNamespaceURI());
			
			ScrEventHandlingOption option = new ScrEventHandlingOption();
			if(!option.parse(e)) { return false; }
			
			mScrEventHandlingOption = option;
		}
		
		// isValid always returns true here, so reaching this line means success.
		return isValid();
	}
	
	public boolean build(KElement parent) {
		if(!isValid()) { return false; }
		
		// Appended before any attribute or child is written, so a false result can leave a partly
		// written EventDetails under parent; nothing is removed on failure.
		KElement element = parent.AppendElement(JMFUtility.getScrNamespacePrefix() 
				+ ":" + ELEMENT_NAME, JMFUtility.getScrNamespaceURI());
		// EventID, Host, DateTime, Class, Code, Title, Description and EventSource are appended
		// whatever their value. The other six attributes are appended only when non-null.
		element.AppendAttribute(ATTRIBUTE_EVENTID, mEventID);
		element.AppendAttribute(ATTRIBUTE_HOST, mHost);
		element.AppendAttribute(ATTRIBUTE_DATETIME, mDateTime);
		element.AppendAttribute(ATTRIBUTE_CLASS, mClass);
		if(null != mEventStatus) {
			element.AppendAttribute(ATTRIBUTE_EVENTSTATUS, mEventStatus);
		}
		element.AppendAttribute(ATTRIBUTE_CODE, mCode);
		element.AppendAttribute(ATTRIBUTE_TITLE, mTitle);
		element.AppendAttribute(ATTRIBUTE_DESCRIPTION, mDescription);
		element.AppendAttribute(ATTRIBUTE_EVENTSOURCE, mEventSource);
		if(null != mEventSourceSub) {
			element.AppendAttribute(ATTRIBUTE_EVENTSOURCESUB, mEventSourceSub);
		}
		if(null != mQueueEntryID) {
			element.AppendAttribute(ATTRIBUTE_QUEUEENTRYID, mQueueEntryID);
		}
		if(null != mTaskID) {
			element.AppendAttribute(ATTRIBUTE_TASKID, mTaskID);
		}
		if(null != mProcessType) {
			element.AppendAttribute(ATTRIBUTE_PROCESSTYPE, mProcessType);
		}
		if(null != mProcessSubType) {
			element.AppendAttribute(ATTRIBUTE_PROCESSSUBSTYPE, mProcessSubType);
		}
		
		// Chains the child builds: once one returns false, each later condition is false, so no
		// further child is built and the method returns false below.
		boolean result = true;
		
		// Children are written in this order: EventBody, QueueEntryPublisher, JobPublisher,
		// EquiosJobPublisher, DevicePublisher, EventHandlingOption, then Report.
		if(result && null != mScrEventBody) {
			result = mScrEventBody.build(element);
		}

		if(result && null != mScrQueueEntryPublisher) {
			result = mScrQueueEntryPublisher.build(element);
		}
		
		if(result && null != mScrJobPublisher) {
			result = mScrJobPublisher.build(element);
		}
		
		if(result && null != mScrEquiosJobPublisher) {
			result = mScrEquiosJobPublisher.build(element);
		}
		
		if(result && null != mScrDevicePublisher) {
			result = mScrDevicePublisher.build(element);
		}
		
		if(result && null != mScrEventHandlingOption) {
			result = mScrEventHandlingOption.build(element);
		}
		
		// Returns before touching Report, so a failed earlier child keeps Report from being
		// appended.
		if(!result) { return false; }
		
		// Without a Report, the result falls back to isValid, which is always true here.
		if(null != mReport) {
			result = mReport.build(element);
		}
		else {
			result = isValid();
		}
		
		return result;
	}
	
	public boolean isValid() {
		// 現状、チェックなし
		return true;
	}
	
	
	
}
