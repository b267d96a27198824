/* Small replacement for the inspection product's classes (jp.co.pelvalix.ins.*), written from this project's calls. */
package jp.co.pelvalix.ins.rlx.queue.prog;

import java.util.HashMap;
import java.util.Map;

import jp.co.pelvalix.ins.util.XMLFileUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Inspection job: one sheet side of a task, as it waits in the inspection queues and as it is
 * logged. It is known by the task ID (ProcJobTaskID) and the server IP address
 * (FCServerIPAddress); the queue gives it its global ID.
 * <br>XML form: {@code <InsJobEntry GlobalID="" JobName="" ... ApprovalResult="true"/>}, one
 * attribute per value that is set.
 */
public class InsJobEntry {

	/** Element name */
	public static final String NAME = "InsJobEntry";

	/** attribute names, in the order in which they are written */
	private static final String[] ATTRIBUTES = {
		"GlobalID", "JobName", "JobCategory", "JobAncesterPath", "JobAncesterURL", "JobServer",
		"SignatureNo", "Side", "ProcJobID", "ProcJobTaskID", "FCServerIPAddress", "Mode",
		"ProcessType", "ProcessID", "Recorder", "RecorderNickName", "RecorderType"
	};

	/** values by attribute name */
	private final Map mValues = new HashMap();
	private Boolean mApprovalResult;

	public InsJobEntry() {
	}

	/**
	 * @param elm InsJobEntry element
	 */
	public InsJobEntry(Element elm) {
		for (int i = 0; i < ATTRIBUTES.length; i++) {
			String value = XMLFileUtil.getAttribute(elm, ATTRIBUTES[i]);
			if (value != null) {
				mValues.put(ATTRIBUTES[i], value);
			}
		}
		String result = XMLFileUtil.getAttribute(elm, "ApprovalResult");
		mApprovalResult = (result == null) ? null : Boolean.valueOf(result);
	}

	/**
	 * @param doc owner document
	 * @return InsJobEntry element with the values
	 */
	public Element makeElement(Document doc) {
		Element elm = doc.createElement(NAME);
		for (int i = 0; i < ATTRIBUTES.length; i++) {
			XMLFileUtil.setAttribute(elm, ATTRIBUTES[i], (String) mValues.get(ATTRIBUTES[i]));
		}
		if (mApprovalResult != null) {
			elm.setAttribute("ApprovalResult", mApprovalResult.toString());
		}
		return elm;
	}

	public String getGlobalID() {
		return (String) mValues.get("GlobalID");
	}

	public void setGlobalID(String globalID) {
		set("GlobalID", globalID);
	}

	public void setJobName(String jobName) {
		set("JobName", jobName);
	}

	public void setJobCategory(String jobCategory) {
		set("JobCategory", jobCategory);
	}

	public void setJobAncesterPath(String jobAncesterPath) {
		set("JobAncesterPath", jobAncesterPath);
	}

	public void setJobAncesterURL(String jobAncesterURL) {
		set("JobAncesterURL", jobAncesterURL);
	}

	public void setJobServer(String jobServer) {
		set("JobServer", jobServer);
	}

	public String getSignatureNo() {
		return (String) mValues.get("SignatureNo");
	}

	public void setSignatureNo(String signatureNo) {
		set("SignatureNo", signatureNo);
	}

	public String getSide() {
		return (String) mValues.get("Side");
	}

	public void setSide(String side) {
		set("Side", side);
	}

	public void setProcJobID(String procJobID) {
		set("ProcJobID", procJobID);
	}

	public String getProcJobTaskID() {
		return (String) mValues.get("ProcJobTaskID");
	}

	public void setProcJobTaskID(String procJobTaskID) {
		set("ProcJobTaskID", procJobTaskID);
	}

	public String getFCServerIPAddress() {
		return (String) mValues.get("FCServerIPAddress");
	}

	public void setFCServerIPAddress(String fcServerIPAddress) {
		set("FCServerIPAddress", fcServerIPAddress);
	}

	public void setMode(String mode) {
		set("Mode", mode);
	}

	public void setProcessType(String processType) {
		set("ProcessType", processType);
	}

	public void setProcessID(String processID) {
		set("ProcessID", processID);
	}

	public void setRecorder(String recorder) {
		set("Recorder", recorder);
	}

	public void setRecorderNickName(String recorderNickName) {
		set("RecorderNickName", recorderNickName);
	}

	public void setRecorderType(String recorderType) {
		set("RecorderType", recorderType);
	}

	public void setApprovalResult(Boolean approvalResult) {
		mApprovalResult = approvalResult;
	}

	private void set(String name, String value) {
		if (value == null) {
			mValues.remove(name);
		} else {
			mValues.put(name, value);
		}
	}
}
