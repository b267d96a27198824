/*
 * Carries the settings for registering a process job: the ticket file with its transfer mode, a
 * priority, an event URL, a JDF upload URL and optional extension control parameters. Instances
 * come only from createProcJobRegisterInfo, which sets the ticket and mode. The other values are
 * set afterward, and priority starts at DEFAULT_PRIORITY.
 */
package jp.co.pelvalix.egleg.cfw.chef;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProcJobRegisterInfo implements FileTransferMode {

	public static final String CLASS_NAME = "ProcJobRegisterInfo";

	/**
	 * Priority every instance starts with until setPriority is called.
	 */
	public static final int DEFAULT_PRIORITY = 50;

	private int    mPriority;
	private String mSendEventURL;

	private File	mTicketPath;
	private String mTransferMode;

	private String mProcessJDFUploadURL;


	private List   mExtensionControlParamList = null;

	private ProcJobRegisterInfo() {
		mPriority		= ProcJobRegisterInfo.DEFAULT_PRIORITY;
	}

	public int getPriority() {
		return mPriority;
	}

	public String getSendEventURL() {
		return mSendEventURL;
	}

	public File getSubmitTicket() {
		return mTicketPath;
	}

	public String getTransferMode() {
		return mTransferMode;
	}



	public String getProcessJDFUploadURL() {
		return mProcessJDFUploadURL;
	}


	public void setPriority(int priority) {
		this.mPriority = priority;
	}

	public void setSendEventURL(String newSendEvenURL) {
		mSendEventURL = newSendEvenURL;
	}


	public void setProcessJDFUploadURL(String mProcessJDFUploadURL) {
		this.mProcessJDFUploadURL = mProcessJDFUploadURL;
	}

	/**
	 * The ticket file and the transfer mode are always replaced together.
	 */
	public void setSubmitTicket(File mSubmitTicket,String transMode) {
		this.mTicketPath = mSubmitTicket;
		this.mTransferMode = transMode;
	}


	/**
	 * Prints the ticket, mode, priority and event URL only; the upload URL and extension
	 * parameters are not included.
	 */
	public String toString() {
		StringBuffer buff = new StringBuffer(ProcJobRegisterInfo.CLASS_NAME).append("----------\n");
		buff.append("\tTicketPath   : ").append(this.getSubmitTicket()).append("\n");
		buff.append("\tTransferMode : ").append(this.getTransferMode()).append("\n");
		buff.append("\tPriority     : ").append(this.getPriority()).append("\n");
		buff.append("\tSendEventURL : ").append(this.getSendEventURL()).append("\n");
		return buff.toString();
	}

	public static ProcJobRegisterInfo createProcJobRegisterInfo(File postTicket,String transferMode) {
		ProcJobRegisterInfo procJobRegisterInfo = new ProcJobRegisterInfo();
		procJobRegisterInfo.setSubmitTicket(postTicket,transferMode);
		return procJobRegisterInfo;
	}

	/**
	 * Returns null when nothing was added or after clearExtesionControlParams, otherwise a new
	 * array in insertion order, so callers must handle null rather than an empty array.
	 */
	public String[] getExtensionControlParams(){
		return null == mExtensionControlParamList ?  null :
			(String[]) mExtensionControlParamList.toArray(new String[0]);
	}

	/**
	 * The list is created on first add; duplicates and null are kept as given.
	 */
	public void addExtensionControlParam(String param){
		if( null == mExtensionControlParamList){
			mExtensionControlParamList = new ArrayList();
		}
		mExtensionControlParamList.add( param);
	}
	public void clearExtesionControlParams(){
		mExtensionControlParamList = null;
	}
}
