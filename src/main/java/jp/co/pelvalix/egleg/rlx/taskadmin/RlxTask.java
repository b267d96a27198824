/*
 * Holds the fourteen attributes of one "task" XML element and converts them to and from DOM nodes
 * and XML text. Every input path ends in init: the File, String, URL, stream and reader overloads
 * parse through UJAXP.getDocument, hand the root element to setup(Element), and init then
 * overwrites every field. Output goes either to DOM through makeElement or to text through the
 * three makeTextElement variants, which write the same attributes in the same order. Null string
 * fields are left out of the output, while ProgressRate and IsDeleted are primitives and are
 * always written. The static isMatch methods let a caller test an element before building an
 * object from it.
 */
package jp.co.pelvalix.egleg.rlx.taskadmin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * RlxTask Bean Class<br>
 */
@SuppressWarnings("serial")
public class RlxTask implements Serializable,Cloneable {

	/** ID 要素のProperty変数 */
	private String ID_;
	/** QueueEntryID 要素のProperty変数 */
	private String queueEntryID_;
	/** JetIP 要素のProperty変数 */
	private String jetIP_;
	/** ProgressRate 要素のProperty変数 */
	private double progressRate_;
	/** Status 要素のProperty変数 */
	private String status_;
	/** JobID 要素のProperty変数 */
	private String jobID_;
	/** JobName 要素のProperty変数 */
	private String jobName_;
	/** JobRoot 要素のProperty変数 */
	private String jobRoot_;
	/** DeviceNickName 要素のProperty変数 */
	private String deviceNickName_;
	/** Submission 要素のProperty変数 */
	private String submission_;
	/** Type 要素のProperty変数 */
	private String type_;
	/** SubType 要素のProperty変数 */
	private String subType_;
	/** IsDeleted 要素のProperty変数 */
	private boolean isDeleted_;
	/** ChannelID 要素のProperty変数 */
	private String channelID_;

	/**
	 * タスク情報を保持するクラス<br>
	 */
	public RlxTask() {
		// Only nine strings start empty; jetIP_, subType_ and channelID_ stay null, progressRate_
		// is 0.0 and isDeleted_ is false, so a default object writes those nine attributes with
		// empty values and leaves out JetIP, SubType and ChannelID.
		ID_ = "";
		queueEntryID_ = "";
		status_ = "";
		jobID_ = "";
		jobName_ = "";
		jobRoot_ = "";
		deviceNickName_ = "";
		submission_ = "";
		type_ = "";
	}

	/**
	 * Copies through setup(RlxTask), so m must not be null; String fields end up sharing the same
	 * immutable instances as m.
	 */
	public RlxTask(RlxTask m) {
		setup(m);
	}

	/**
	 * Consumes the element returned by r.popElement(), unlike isMatch(RStack), which only peeks at
	 * it.
	 */
	public RlxTask(RStack r) {
		setup(r);
	}

	/**
	 * Reads only the root element of the document.
	 */
	public RlxTask(Document d) {
		setup(d.getDocumentElement());
	}

	public RlxTask(Element e) {
		setup(e);
	}

	public RlxTask(File file) throws IOException, SAXException, ParserConfigurationException {
		setup(file);
	}

	public RlxTask(String file) throws IOException, SAXException, ParserConfigurationException {
		setup(file);
	}

	public RlxTask(URL file) throws IOException, SAXException, ParserConfigurationException {
		setup(file);
	}

	public RlxTask(InputStream is) throws IOException, SAXException, ParserConfigurationException {
		setup(is);
	}

	public RlxTask(InputSource is) throws IOException, SAXException, ParserConfigurationException {
		setup(is);
	}

	public RlxTask(Reader reader) throws IOException, SAXException, ParserConfigurationException {
		setup(reader);
	}

	/**
	 * Copies all fourteen values through the public setters, so null strings stay null and the
	 * primitives are copied by value.
	 */
	public void setup(RlxTask m) {
		setID(m.getID());
		setQueueEntryID(m.getQueueEntryID());
		setJetIP(m.getJetIP());
		setProgressRate(m.getProgressRate());
		setStatus(m.getStatus());
		setJobID(m.getJobID());
		setJobName(m.getJobName());
		setJobRoot(m.getJobRoot());
		setDeviceNickName(m.getDeviceNickName());
		setSubmission(m.getSubmission());
		setType(m.getType());
		setSubType(m.getSubType());
		setIsDeleted(m.getIsDeleted());
		setChannelID(m.getChannelID());
	}

	public void setup(Document d) {
		setup(d.getDocumentElement());
	}

	public void setup(Element e) {
		init(e);
	}

	/**
	 * Pairs with isMatch(RStack): a caller can test the top element with a peek and then take that
	 * same element here.
	 */
	public void setup(RStack r) {
		init(r.popElement());
	}

	/**
	 * Replaces every field regardless of earlier values, so calling setup again on an existing
	 * object does not merge; fields the default constructor made empty are overwritten by whatever
	 * URelaxer returns for the attribute.
	 */
	private void init(Element e) {
		RStack rstack = new RStack(e);

		ID_ = URelaxer.getAttributePropertyAsString(e, "ID");
		queueEntryID_ = URelaxer.getAttributePropertyAsString(e, "QueueEntryID");
		jetIP_ = URelaxer.getAttributePropertyAsString(e, "JetIP");
		progressRate_ = URelaxer.getAttributePropertyAsDouble(e, "ProgressRate");
		status_ = URelaxer.getAttributePropertyAsString(e, "Status");
		jobID_ = URelaxer.getAttributePropertyAsString(e, "JobID");
		jobName_ = URelaxer.getAttributePropertyAsString(e, "JobName");
		jobRoot_ = URelaxer.getAttributePropertyAsString(e, "JobRoot");
		deviceNickName_ = URelaxer.getAttributePropertyAsString(e, "DeviceNickName");
		submission_ = URelaxer.getAttributePropertyAsString(e, "Submission");
		type_ = URelaxer.getAttributePropertyAsString(e, "Type");
		subType_ = URelaxer.getAttributePropertyAsString(e, "SubType");
		isDeleted_ = URelaxer.getAttributePropertyAsBoolean(e, "IsDeleted");
		channelID_ = URelaxer.getAttributePropertyAsString(e, "ChannelID");
	}

	/**
	 *
	 * @return copyed object
	 */
	public Object clone() {
		// Builds a new object through the copy constructor instead of Object.clone, so the copy
		// always has type RlxTask and gets its values through the setters; callers still need a
		// cast because the return type is Object.
		return new RlxTask(this);
	}

	/**
	 * The parent may be a Document, in which case the new element becomes its root, or any node
	 * inside a document; a DOM Document takes only one element child, so a Document parent can
	 * receive this only once, as makeDocument does with a fresh one.
	 */
	public void makeElement(Node parent) {
		Document doc;

		if (parent instanceof Document) {
			doc = (Document) parent;
		} else {
			// The element must be created by the parent's own document, because DOM refuses to
			// append a node that was created by a different document.
			doc = parent.getOwnerDocument();
		}

		// Uses the same name that isMatch checks, so output from here passes isMatch when read
		// back.
		Element e = doc.createElement("task");

		if (ID_ != null) {
			URelaxer.setAttributePropertyByString(e, "ID", ID_);
		}
		if (queueEntryID_ != null) {
			URelaxer.setAttributePropertyByString(e, "QueueEntryID", queueEntryID_);
		}
		if (jetIP_ != null) {
			URelaxer.setAttributePropertyByString(e, "JetIP", jetIP_);
		}
			// ProgressRate and IsDeleted have no null check because primitives always hold a
			// value; a task read from an element without these attributes still writes them out
			// with whatever init stored.
			URelaxer.setAttributePropertyByDouble(e, "ProgressRate", progressRate_);
		if (status_ != null) {
			URelaxer.setAttributePropertyByString(e, "Status", status_);
		}
		if (jobID_ != null) {
			URelaxer.setAttributePropertyByString(e, "JobID", jobID_);
		}
		if (jobName_ != null) {
			URelaxer.setAttributePropertyByString(e, "JobName", jobName_);
		}
		if (jobRoot_ != null) {
			URelaxer.setAttributePropertyByString(e, "JobRoot", jobRoot_);
		}
		if (deviceNickName_ != null) {
			URelaxer.setAttributePropertyByString(e, "DeviceNickName", deviceNickName_);
		}
		if (submission_ != null) {
			URelaxer.setAttributePropertyByString(e, "Submission", submission_);
		}
		if (type_ != null) {
			URelaxer.setAttributePropertyByString(e, "Type", type_);
		}
		if (subType_ != null) {
			URelaxer.setAttributePropertyByString(e, "SubType", subType_);
		}
			URelaxer.setAttributePropertyByBoolean(e, "IsDeleted", isDeleted_);
		if (channelID_ != null) {
			URelaxer.setAttributePropertyByString(e, "ChannelID", channelID_);
		}

		// Appended only after every attribute is set, so the element shows up in the parent
		// already complete.
		parent.appendChild(e);
	}

	/**
	 * Converts the File to a URL and takes the URL path, so file and URL input are parsed the same
	 * way.
	 */
	public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
		setup(file.toURL());
	}

	/**
	 * Parsing finishes before init runs, so a parse failure throws out of here and leaves every
	 * field as it was.
	 */
	public void setup(String url) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(url, 0));
	}

	public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(url, 0));
	}

	public void setup(InputStream is) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(is, 0));
	}

	public void setup(InputSource is) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(is, 0));
	}

	public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(reader, 0));
	}


	/**
	 * Creates an empty document and makes the task element its root.
	 */
	public Document makeDocument() throws ParserConfigurationException {
		Document document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}

	public final String getID() {
		return this.ID_;
	}

	public final void setID(String ID) {
		this.ID_ = ID;
	}

	public final String getQueueEntryID() {
		return this.queueEntryID_;
	}

	public final void setQueueEntryID(String queueEntryID) {
		this.queueEntryID_ = queueEntryID;
	}

	public final String getJetIP() {
		return this.jetIP_;
	}

	public final void setJetIP(String jetIP) {
		this.jetIP_ = jetIP;
	}

	public final double getProgressRate() {
		return this.progressRate_;
	}

	public final void setProgressRate(double progressRate) {
		this.progressRate_ = progressRate;
	}

	public final String getStatus() {
		return this.status_;
	}

	public final void setStatus(String status) {
		this.status_ = status;
	}

	public final String getJobID() {
		return this.jobID_;
	}

	public final void setJobID(String jobID) {
		this.jobID_ = jobID;
	}

	public final String getJobName() {
		return this.jobName_;
	}

	public final void setJobName(String jobName) {
		this.jobName_ = jobName;
	}

	public final String getJobRoot() {
		return this.jobRoot_;
	}

	public final void setJobRoot(String jobRoot) {
		this.jobRoot_ = jobRoot;
	}

	public final String getDeviceNickName() {
		return this.deviceNickName_;
	}

	public final void setDeviceNickName(String deviceNickName) {
		this.deviceNickName_ = deviceNickName;
	}

	public final String getSubmission() {
		return this.submission_;
	}

	public final void setSubmission(String submission) {
		this.submission_ = submission;
	}

	public final String getType() {
		return this.type_;
	}

	public final void setType(String type) {
		this.type_ = type;
	}

	public final String getSubType() {
		return this.subType_;
	}

	public final void setSubType(String subType) {
		this.subType_ = subType;
	}

	public final boolean getIsDeleted() {
		return this.isDeleted_;
	}

	public final void setIsDeleted(boolean isDeleted) {
		this.isDeleted_ = isDeleted;
	}

	public final String getChannelID() {
		return this.channelID_;
	}

	public final void setChannelID(String channelID) {
		this.channelID_ = channelID;
	}

	/**
	 * Collects the text in a StringBuffer through the StringBuffer variant of makeTextElement;
	 * nothing is written before the opening tag.
	 */
	public String makeTextDocument() {
		StringBuffer buf = new StringBuffer();
		makeTextElement(buf);
		return new String(buf);
	}

	/**
	 * Attributes always come in the same order, ID, QueueEntryID, JetIP, ProgressRate, Status,
	 * JobID, JobName, JobRoot, DeviceNickName, Submission, Type, SubType, IsDeleted, ChannelID,
	 * and null strings are skipped. For example, with ID "7" and jetIP_ null the text begins <task
	 * ID="7" QueueEntryID= and then goes on to ProgressRate without any JetIP attribute.
	 */
	public void makeTextElement(StringBuffer buf) {

		buf.append("<task");

		if (ID_ != null) {
			buf.append(" ID=\"");
			// String values go through URelaxer.escapeAttrQuot before they are placed between
			// double quotes, so a quote inside a value cannot end the attribute early.
			buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			buf.append("\"");
		}
		if (queueEntryID_ != null) {
			buf.append(" QueueEntryID=\"");
			buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getQueueEntryID())));
			buf.append("\"");
		}
		if (jetIP_ != null) {
			buf.append(" JetIP=\"");
			buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getJetIP())));
			buf.append("\"");
		}
			// The number is written without escapeAttrQuot, as is the boolean further down; only
			// the string fields pass through escaping.
			buf.append(" ProgressRate=\"");
			buf.append(URelaxer.getString(getProgressRate()));
			buf.append("\"");
		if (status_ != null) {
			buf.append(" Status=\"");
			buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
			buf.append("\"");
		}
		if (jobID_ != null) {
			buf.append(" JobID=\"");
			buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getJobID())));
			buf.append("\"");
		}
		if (jobName_ != null) {
			buf.append(" JobName=\"");
			buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getJobName())));
			buf.append("\"");
		}
		if (jobRoot_ != null) {
			buf.append(" JobRoot=\"");
			buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getJobRoot())));
			buf.append("\"");
		}
		if (deviceNickName_ != null) {
			buf.append(" DeviceNickName=\"");
			buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getDeviceNickName())));
			buf.append("\"");
		}
		if (submission_ != null) {
			buf.append(" Submission=\"");
			buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSubmission())));
			buf.append("\"");
		}
		if (type_ != null) {
			buf.append(" Type=\"");
			buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
			buf.append("\"");
		}
		if (subType_ != null) {
			buf.append(" SubType=\"");
			buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSubType())));
			buf.append("\"");
		}
			buf.append(" IsDeleted=\"");
			buf.append(URelaxer.getString(getIsDeleted()));
			buf.append("\"");
		if (channelID_ != null) {
			buf.append(" ChannelID=\"");
			buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getChannelID())));
			buf.append("\"");
		}
		// The element has no content, so the opening tag is closed and followed at once by a
		// separate closing tag rather than a self-closing form.
		buf.append(">");

		buf.append("</task>");
	}

	/**
	 * Writes the same text as the StringBuffer variant, straight to the writer; if the writer
	 * throws partway through, the text written before the failure stays in the writer. The three
	 * variants must be changed together to keep their output the same.
	 */
	public void makeTextElement(Writer writer) throws java.io.IOException {

		writer.write("<task");

		if (ID_ != null) {
			writer.write(" ID=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			writer.write("\"");
		}
		if (queueEntryID_ != null) {
			writer.write(" QueueEntryID=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getQueueEntryID())));
			writer.write("\"");
		}
		if (jetIP_ != null) {
			writer.write(" JetIP=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getJetIP())));
			writer.write("\"");
		}
			writer.write(" ProgressRate=\"");
			writer.write(URelaxer.getString(getProgressRate()));
			writer.write("\"");
		if (status_ != null) {
			writer.write(" Status=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
			writer.write("\"");
		}
		if (jobID_ != null) {
			writer.write(" JobID=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getJobID())));
			writer.write("\"");
		}
		if (jobName_ != null) {
			writer.write(" JobName=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getJobName())));
			writer.write("\"");
		}
		if (jobRoot_ != null) {
			writer.write(" JobRoot=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getJobRoot())));
			writer.write("\"");
		}
		if (deviceNickName_ != null) {
			writer.write(" DeviceNickName=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getDeviceNickName())));
			writer.write("\"");
		}
		if (submission_ != null) {
			writer.write(" Submission=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSubmission())));
			writer.write("\"");
		}
		if (type_ != null) {
			writer.write(" Type=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
			writer.write("\"");
		}
		if (subType_ != null) {
			writer.write(" SubType=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSubType())));
			writer.write("\"");
		}
			writer.write(" IsDeleted=\"");
			writer.write(URelaxer.getString(getIsDeleted()));
			writer.write("\"");
		if (channelID_ != null) {
			writer.write(" ChannelID=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getChannelID())));
			writer.write("\"");
		}
		writer.write(">");

		writer.write("</task>");
	}

	/**
	 * PrintWriter does not throw on failure, so this variant declares no IOException; write errors
	 * show up only through the writer's checkError.
	 */
	public void makeTextElement(PrintWriter writer) {

		writer.print("<task");

		if (ID_ != null) {
			writer.print(" ID=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			writer.print("\"");
		}
		if (queueEntryID_ != null) {
			writer.print(" QueueEntryID=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getQueueEntryID())));
			writer.print("\"");
		}
		if (jetIP_ != null) {
			writer.print(" JetIP=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getJetIP())));
			writer.print("\"");
		}
			writer.print(" ProgressRate=\"");
			writer.print(URelaxer.getString(getProgressRate()));
			writer.print("\"");
		if (status_ != null) {
			writer.print(" Status=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
			writer.print("\"");
		}
		if (jobID_ != null) {
			writer.print(" JobID=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getJobID())));
			writer.print("\"");
		}
		if (jobName_ != null) {
			writer.print(" JobName=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getJobName())));
			writer.print("\"");
		}
		if (jobRoot_ != null) {
			writer.print(" JobRoot=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getJobRoot())));
			writer.print("\"");
		}
		if (deviceNickName_ != null) {
			writer.print(" DeviceNickName=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getDeviceNickName())));
			writer.print("\"");
		}
		if (submission_ != null) {
			writer.print(" Submission=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSubmission())));
			writer.print("\"");
		}
		if (type_ != null) {
			writer.print(" Type=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
			writer.print("\"");
		}
		if (subType_ != null) {
			writer.print(" SubType=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSubType())));
			writer.print("\"");
		}
			writer.print(" IsDeleted=\"");
			writer.print(URelaxer.getString(getIsDeleted()));
			writer.print("\"");
		if (channelID_ != null) {
			writer.print(" ChannelID=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getChannelID())));
			writer.print("\"");
		}
		writer.print(">");

		writer.print("</task>");
	}

	public void makeTextAttribute(StringBuffer buf) {

	}

	public void makeTextAttribute(Writer writer) throws java.io.IOException {

	}

	public void makeTextAttribute(PrintWriter writer) {

	}

	/**
	 * Each AsString getter passes the stored value to URelaxer.getString; the string getters pass
	 * null through to it unchanged.
	 */
	public String getIDAsString() {
		return URelaxer.getString(getID());
	}

	public String getQueueEntryIDAsString() {
		return URelaxer.getString(getQueueEntryID());
	}

	public String getJetIPAsString() {
		return URelaxer.getString(getJetIP());
	}

	/**
	 * Overloaded getString is chosen by type here, double for this one and boolean for IsDeleted
	 * below.
	 */
	public String getProgressRateAsString() {
		return URelaxer.getString(getProgressRate());
	}

	public String getStatusAsString() {
		return URelaxer.getString(getStatus());
	}

	public String getJobIDAsString() {
		return URelaxer.getString(getJobID());
	}

	public String getJobNameAsString() {
		return URelaxer.getString(getJobName());
	}

	public String getJobRootAsString() {
		return URelaxer.getString(getJobRoot());
	}

	public String getDeviceNickNameAsString() {
		return URelaxer.getString(getDeviceNickName());
	}

	public String getSubmissionAsString() {
		return URelaxer.getString(getSubmission());
	}

	public String getTypeAsString() {
		return URelaxer.getString(getType());
	}

	public String getSubTypeAsString() {
		return URelaxer.getString(getSubType());
	}

	public String getIsDeletedAsString() {
		return URelaxer.getString(getIsDeleted());
	}

	public String getChannelIDAsString() {
		return URelaxer.getString(getChannelID());
	}

	public void setIDByString(String str) {
		setID(str);
	}

	public void setQueueEntryIDByString(String str) {
		setQueueEntryID(str);
	}

	public void setJetIPByString(String str) {
		setJetIP(str);
	}

	/**
	 * Double.parseDouble accepts text such as "0.5", which gives 0.5, and surrounding whitespace;
	 * it throws NumberFormatException for non-numeric text and NullPointerException for null, and
	 * leaves the old value in place when it throws.
	 */
	public void setProgressRateByString(String str) {
		setProgressRate(Double.parseDouble(str));
	}

	public void setStatusByString(String str) {
		setStatus(str);
	}

	public void setJobIDByString(String str) {
		setJobID(str);
	}

	public void setJobNameByString(String str) {
		setJobName(str);
	}

	public void setJobRootByString(String str) {
		setJobRoot(str);
	}

	public void setDeviceNickNameByString(String str) {
		setDeviceNickName(str);
	}

	public void setSubmissionByString(String str) {
		setSubmission(str);
	}

	public void setTypeByString(String str) {
		setType(str);
	}

	public void setSubTypeByString(String str) {
		setSubType(str);
	}

	public void setIsDeletedByString(String str) {
		// The Boolean is true only for "true" in any letter case and unboxes to the primitive
		// setter; "TRUE" gives true, while "yes", "1" or null all give false and never throw.
		setIsDeleted(new Boolean(str));
	}

	public void setChannelIDByString(String str) {
		setChannelID(str);
	}

	/**
	 * Gives the same XML text as makeTextDocument; if building it throws anything, it falls back
	 * to the default Object text.
	 */
	public String toString() {
		try {
			return makeTextDocument();
		} catch (Exception e) {
			return super.toString();
		}
	}

	/**
	 * Both checks must pass: the element must be a task element, and RStack must report it as
	 * empty, so a task element with child content is rejected.
	 */
	public static boolean isMatch(Element e) {
		// 要素が対象かどうかチェック
		if (!URelaxer.isTargetElement(e, "task")) {
			return false;
		}
		RStack rstack = new RStack(e);
		int attrSize = 0;

		// 属性しか持っていないかのチェック
		if (!rstack.isEmptyElement()) {
			return false;
		}
		return true;
	}

	/**
	 * A null peek means the stack has no element left to look at, which counts as no match; the
	 * stack itself is not changed here.
	 */
	public static boolean isMatch(RStack r) {
		Element e = r.peekElement();
		if (e == null) {
			return false;
		}
		return isMatch(e);
	}

	/**
	 * Removes the top element only when it matches, so on a false result the stack is just as it
	 * was. It does not build an RlxTask, so a caller that needs the values must read them from the
	 * element before calling this, or build the object with setup(RStack) instead.
	 */
	public static boolean isMatchHungry(RStack r) {
		Element e = r.peekElement();
		if (e == null) {
			return false;
		} else if (isMatch(e)) {
			r.popElement();
			return true;
		} else {
			return false;
		}
	}
}
