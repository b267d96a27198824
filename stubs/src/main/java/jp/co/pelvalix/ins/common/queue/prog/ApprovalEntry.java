/* Small replacement for the inspection product's classes (jp.co.pelvalix.ins.*), written from this project's calls. */
package jp.co.pelvalix.ins.common.queue.prog;

import jp.co.pelvalix.ins.util.XMLFileUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Request to put the inspection job of a task on hold until it is approved: the task, its
 * server, the approval ID and the URL where the approval is given.
 * <br>XML form: {@code <ApprovalEntry ProcJobTaskID="" FcServerIPAddress="" ApprovalID=""
 * ApprovalURL=""/>}
 */
public class ApprovalEntry {

	/** Element name */
	static final String NAME = "ApprovalEntry";

	private String mProcJobTaskID;
	private String mFcServerIPAddress;
	private String mApprovalID;
	private String mApprovalURL;

	public void setProcJobTaskID(String procJobTaskID) {
		mProcJobTaskID = procJobTaskID;
	}

	public void setFcServerIPAddress(String fcServerIPAddress) {
		mFcServerIPAddress = fcServerIPAddress;
	}

	public void setApprovalID(String approvalID) {
		mApprovalID = approvalID;
	}

	public void setApprovalURL(String approvalURL) {
		mApprovalURL = approvalURL;
	}

	String getProcJobTaskID() {
		return mProcJobTaskID;
	}

	String getFcServerIPAddress() {
		return mFcServerIPAddress;
	}

	String getApprovalID() {
		return mApprovalID;
	}

	Element makeElement(Document doc) {
		Element elm = doc.createElement(NAME);
		XMLFileUtil.setAttribute(elm, "ProcJobTaskID", mProcJobTaskID);
		XMLFileUtil.setAttribute(elm, "FcServerIPAddress", mFcServerIPAddress);
		XMLFileUtil.setAttribute(elm, "ApprovalID", mApprovalID);
		XMLFileUtil.setAttribute(elm, "ApprovalURL", mApprovalURL);
		return elm;
	}
}
