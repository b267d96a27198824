/*
 * Holds the eleven attributes of the InspectionImageCreated element, nine strings and the two
 * booleans IsProof and IsTarget, and converts between them and a KElement. All eleven are
 * required: parse copies each attribute into its field and returns isValid. build does nothing
 * unless isValid holds, then writes every attribute in a fixed order under the Scr namespace
 * prefix and URI. The booleans are kept as Boolean objects so that an absent attribute can be told
 * apart from false, but their getters report false when unset.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * Parses and builds the [InspectionImageCreated] element.
 */
public class ScrInspectionImageCreated extends PartElement {
	
	private static final String ELEMENT_NAME = "InspectionImageCreated";
	private static final String ATTRIBUTE_QUEUEENTRYID = "QueueEntryID";
	private static final String ATTRIBUTE_PROCESSID = "ProcessID";
	private static final String ATTRIBUTE_TASKID = "TaskID";
	private static final String ATTRIBUTE_TASKTICKET = "TaskTicket";
	private static final String ATTRIBUTE_OUTPUTDIR = "OutputDir";
	private static final String ATTRIBUTE_ISPROOF = "IsProof";
	private static final String ATTRIBUTE_PROOFTYPE = "ProofType";
	private static final String ATTRIBUTE_ISTARGET = "IsTarget";
	private static final String ATTRIBUTE_ORDS = "Ords";
	private static final String ATTRIBUTE_PAGES = "Pages";
	private static final String ATTRIBUTE_FILEBASENAME = "FileBaseName";
	
	// QueueEntryID
	private String mQueueEntryID;
	// ProcessID
	private String mProcessID;
	// TaskID
	private String mTaskID;
	// TaskTicket
	private String mTaskTicket;
	// OutputDir
	private String mOutputDir;
	// IsProof
	private Boolean mIsProof;
	// ProofType
	private String mProofType;
	// IsTarget
	private Boolean mIsTarget;
	// Ords
	private String mOrds;
	// Pages
	private String mPages;
	// FileBaseName
	private String mFileBaseName;
	
	public static String getElementName() {
		return ELEMENT_NAME;
	}
	
	public static String getNamespaceURI() {
		return JMFUtility.getScrNamespaceURI();
	}
	
	public String getQueueEntryID() {
		return mQueueEntryID;
	}

	public void setQueueEntryID(String queueEntryID) {
		this.mQueueEntryID = queueEntryID;
	}

	public String getProcessID() {
		return mProcessID;
	}

	public void setProcessID(String processID) {
		this.mProcessID = processID;
	}

	public String getTaskID() {
		return mTaskID;
	}

	public void setTaskID(String taskID) {
		this.mTaskID = taskID;
	}

	public String getTaskTicket() {
		return mTaskTicket;
	}

	public void setTaskTicket(String taskTicket) {
		this.mTaskTicket = taskTicket;
	}

	public String getOutputDir() {
		return mOutputDir;
	}

	public void setOutputDir(String outputDir) {
		this.mOutputDir = outputDir;
	}

	public boolean getIsProof() {
		// An unset IsProof reads as false, so this getter alone cannot show whether the attribute
		// was present; isValid can.
		return (null == mIsProof) ? false : mIsProof.booleanValue();
	}

	public void setIsProof(boolean isProof) {
		mIsProof = new Boolean(isProof);
	}

	public String getProofType() {
		return mProofType;
	}

	public void setProofType(String proofType) {
		this.mProofType = proofType;
	}

	public boolean getIsTarget() {
		// As with getIsProof, unset reads as false.
		return (null == mIsTarget) ? false : mIsTarget.booleanValue();
	}

	public void setIsTarget(boolean isTarget) {
		mIsTarget = new Boolean(isTarget);
	}

	public String getOrds() {
		return mOrds;
	}

	public void setOrds(String ords) {
		this.mOrds = ords;
	}

	public String getPages() {
		return mPages;
	}

	public void setPages(String pages) {
		this.mPages = pages;
	}

	public String getFileBaseName() {
		return mFileBaseName;
	}

	public void setFileBaseName(String fileBaseName) {
		this.mFileBaseName = fileBaseName;
	}

	public boolean parse(KElement element) {
		element.GetAttribute(ATTRIBUTE_ISPROOF);
		element.GetAttribute(ATTRIBUTE_ISTARGET);
		// String attributes are copied as GetAttribute returns them, and a null result makes
		// isValid fail.
		mQueueEntryID = element.GetAttribute(ATTRIBUTE_QUEUEENTRYID);
		mProcessID = element.GetAttribute(ATTRIBUTE_PROCESSID);
		mTaskID = element.GetAttribute(ATTRIBUTE_TASKID);
		mTaskTicket = element.GetAttribute(ATTRIBUTE_TASKTICKET);
		mOutputDir = element.GetAttribute(ATTRIBUTE_OUTPUTDIR);
		mProofType = element.GetAttribute(ATTRIBUTE_PROOFTYPE);
		mOrds = element.GetAttribute(ATTRIBUTE_ORDS);
		mPages = element.GetAttribute(ATTRIBUTE_PAGES);
		mFileBaseName = element.GetAttribute(ATTRIBUTE_FILEBASENAME);
		// The booleans are set only when their attribute exists, so a missing IsProof or IsTarget
		// keeps the field as it was, null on a fresh instance. Boolean(String) gives true only for
		// "true", ignoring case; "1", for example, becomes false but still counts as present.
		if (element.HasAttribute(ATTRIBUTE_ISPROOF)) mIsProof = new Boolean(element.GetAttribute(ATTRIBUTE_ISPROOF));
		if (element.HasAttribute(ATTRIBUTE_ISTARGET)) mIsTarget = new Boolean(element.GetAttribute(ATTRIBUTE_ISTARGET));
		return isValid();
	}

	public boolean build(KElement element) {
		// isValid guarantees every field is non-null, which is why mIsProof.toString and
		// mIsTarget.toString below cannot throw.
		if (!isValid()) return false;
		KElement elem = element.AppendElement(JMFUtility.getScrNamespacePrefix() + ":" + ELEMENT_NAME, JMFUtility.getScrNamespaceURI());
		elem.AppendAttribute(ATTRIBUTE_QUEUEENTRYID, mQueueEntryID);
		elem.AppendAttribute(ATTRIBUTE_PROCESSID, mProcessID);
		elem.AppendAttribute(ATTRIBUTE_TASKID, mTaskID);
		elem.AppendAttribute(ATTRIBUTE_TASKTICKET, mTaskTicket);
		elem.AppendAttribute(ATTRIBUTE_OUTPUTDIR, mOutputDir);
		// Booleans are written as "true" or "false", which parse reads back to the same value.
		elem.AppendAttribute(ATTRIBUTE_ISPROOF, mIsProof.toString());
		elem.AppendAttribute(ATTRIBUTE_PROOFTYPE, mProofType);
		elem.AppendAttribute(ATTRIBUTE_ISTARGET, mIsTarget.toString());
		elem.AppendAttribute(ATTRIBUTE_ORDS, mOrds);
		elem.AppendAttribute(ATTRIBUTE_PAGES, mPages);
		elem.AppendAttribute(ATTRIBUTE_FILEBASENAME, mFileBaseName);
		return true;
	}

	public boolean isValid() {
		// Every field must be non-null. An empty string still passes, since only null is checked.
		return (null != mQueueEntryID &&
				null != mProcessID &&
				null != mTaskID &&
				null != mTaskTicket &&
				null != mOutputDir &&
				null != mIsProof &&
				null != mProofType &&
				null != mIsTarget &&
				null != mOrds &&
				null != mPages &&
				null != mFileBaseName);
	}
}
