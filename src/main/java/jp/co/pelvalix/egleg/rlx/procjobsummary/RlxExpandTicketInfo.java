/*
 * Holds the four attributes of an ExpandTicketInfo XML element and converts between them and XML.
 * Every parsing constructor and setup overload reduces its source to a DOM Element and passes it
 * to init, which reads the FileTransferMode, SendEventURL, ExpandCompleted and TicketReceiver
 * attributes. Files are first turned into URLs, and the other text sources are parsed by UJAXP.
 * Output goes the other way, either as a DOM element appended under a given node or as text from
 * the makeTextElement overloads, which all produce the same markup. The static isMatch methods let
 * a caller walking an RStack test the next element, and optionally consume it.
 */
package jp.co.pelvalix.egleg.rlx.procjobsummary;

import java.io.File;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class RlxExpandTicketInfo implements java.io.Serializable, Cloneable {
	// attribute
	private String fileTransferMode_;
	/**
	 * Named values for FileTransferMode. Neither the setter nor init checks input against them, so
	 * any string is stored as given.
	 */
	public static final String FILETRANSFERMODE_AUTO = "Auto";
	public static final String FILETRANSFERMODE_DIRECT = "Direct";
	public static final String FILETRANSFERMODE_COPY = "Copy";
	public static final String FILETRANSFERMODE_MOVE = "Move";
	private String sendEventURL_;
	/**
	 * This field is a primitive, so unlike the string fields it can't be absent. It starts false
	 * and is written out every time.
	 */
	private boolean expandCompleted_;
	private String ticketReceiver_;

	/**
	 * Only the first two strings start as empty text, and ticketReceiver_ stays null. A default
	 * instance therefore emits FileTransferMode and SendEventURL with empty values but no
	 * TicketReceiver attribute.
	 */
	public RlxExpandTicketInfo() {
		super();
		// attribute_initialize
		fileTransferMode_ = "";
		sendEventURL_ = "";
	}

	/**
	 * Used by clone. It copies field by field through the getters, sharing the immutable String
	 * values.
	 */
	public RlxExpandTicketInfo(RlxExpandTicketInfo r) {
		super();
		setup(r);
	}

	/**
	 * Reads the element on top of the stack and pops it, so the stack moves past this element.
	 */
	public RlxExpandTicketInfo(RStack r) {
		super();
		setup(r);
	}

	public RlxExpandTicketInfo(Document d) {
		super();
		setup(d.getDocumentElement());
	}

	public RlxExpandTicketInfo(Element e) {
		super();
		setup(e);
	}

	/**
	 * The File, String, URL, stream, source and reader constructors all parse through the matching
	 * setup overload. A failure to read or parse propagates out of the constructor.
	 */
	public RlxExpandTicketInfo(File f) throws java.io.IOException,
			org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		super();
		setup(f);
	}

	public RlxExpandTicketInfo(String f) throws java.io.IOException,
			org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		super();
		setup(f);
	}

	public RlxExpandTicketInfo(URL f) throws java.io.IOException,
			org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		super();
		setup(f);
	}

	public RlxExpandTicketInfo(InputStream is) throws java.io.IOException,
			org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		super();
		setup(is);
	}

	public RlxExpandTicketInfo(InputSource is) throws java.io.IOException,
			org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		super();
		setup(is);
	}

	public RlxExpandTicketInfo(Reader r) throws java.io.IOException,
			org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		super();
		setup(r);
	}

	public void setup(RlxExpandTicketInfo r) {
		// attribute_setup
		setFileTransferMode(r.getFileTransferMode());
		setSendEventURL(r.getSendEventURL());
		setExpandCompleted(r.getExpandCompleted());
		setTicketReceiver(r.getTicketReceiver());
	}

	public void setup(Document d) {
		setup(d.getDocumentElement());
	}

	public void setup(Element e) {
		init(e);
	}

	public void setup(RStack r) {
		init(r.popElement());
	}

	/**
	 * Replaces all four fields with attributes of e. Child content of e is not read.
	 */
	private void init(Element e) {
		RStack r = new RStack(e);
		// setup_attributes
		{
			fileTransferMode_ = URelaxer.getAttributePropertyAsString(e, "FileTransferMode");
			sendEventURL_ = URelaxer.getAttributePropertyAsString(e, "SendEventURL");
			expandCompleted_ = URelaxer.getAttributePropertyAsBoolean(e, "ExpandCompleted");
			ticketReceiver_ = URelaxer.getAttributePropertyAsString(e, "TicketReceiver");
		}
	}

	/**
	 * Builds a new instance through the copy constructor rather than Object.clone, so the result
	 * is a separate object with the same field values.
	 */
	public Object clone() {
		return (new RlxExpandTicketInfo(this));
	}

	/**
	 * A Document has no owner document, so when the target is the Document itself it must create
	 * the element directly. Any other node supplies its owner document. In both cases the element
	 * is appended as the last child of node_.
	 */
	public void makeElement(Node node_) {
		Element e;
		if (node_ instanceof Document) {
			e = ((Document) node_).createElement("ExpandTicketInfo");
		} else {
			e = (node_.getOwnerDocument()).createElement("ExpandTicketInfo");
		}
		// setup_attributes
		{
			// Null string fields are left off the element, while ExpandCompleted is always
			// written.
			if (fileTransferMode_ != null) URelaxer
					.setAttributePropertyByString(e, "FileTransferMode", fileTransferMode_);
			if (sendEventURL_ != null) URelaxer.setAttributePropertyByString(e, "SendEventURL", sendEventURL_);
			URelaxer.setAttributePropertyByBoolean(e, "ExpandCompleted", expandCompleted_);
			if (ticketReceiver_ != null) URelaxer.setAttributePropertyByString(e, "TicketReceiver", ticketReceiver_);
		}
		node_.appendChild(e);
	}

	public void setup(File f) throws java.io.IOException, org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		// Converts the file path to a URL and parses it through the URL overload.
		setup(f.toURL());
	}

	public void setup(String f) throws java.io.IOException, org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		// The String, URL, stream, source and reader overloads share this path: UJAXP builds a
		// Document, and its root element is then read by init.
		setup(UJAXP.getDocument(f, 0));
	}

	public void setup(URL f) throws java.io.IOException, org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(f, 0));
	}

	public void setup(InputStream is) throws java.io.IOException, org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(is, 0));
	}

	public void setup(InputSource is) throws java.io.IOException, org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(is, 0));
	}

	public void setup(Reader r) throws java.io.IOException, org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(r, 0));
	}

	/**
	 * Returns a fresh document whose root is this element.
	 */
	public Document makeDocument() throws javax.xml.parsers.ParserConfigurationException {
		Document d = UJAXP.makeDocument();
		makeElement(d);
		return d;
	}

	public final String getFileTransferMode() {
		return fileTransferMode_;
	}

	public final void setFileTransferMode(String fileTransferMode) {
		fileTransferMode_ = fileTransferMode;
	}

	public final String getSendEventURL() {
		return sendEventURL_;
	}

	public final void setSendEventURL(String sendEventURL) {
		sendEventURL_ = sendEventURL;
	}

	public final boolean getExpandCompleted() {
		return expandCompleted_;
	}

	public final void setExpandCompleted(boolean expandCompleted) {
		expandCompleted_ = expandCompleted;
	}

	public final String getTicketReceiver() {
		return ticketReceiver_;
	}

	public final void setTicketReceiver(String ticketReceiver) {
		ticketReceiver_ = ticketReceiver;
	}

	public String makeTextDocument() {
		StringBuffer buffer = new StringBuffer();
		makeTextElement(buffer);
		return (new String(buffer));
	}

	/**
	 * String values pass through escapeAttrQuot so that a quote inside them can't close the
	 * attribute early. The boolean is written unescaped. The element never has content, so it ends
	 * with an explicit closing tag.
	 */
	public void makeTextElement(StringBuffer buffer) {
		buffer.append("<ExpandTicketInfo");
		if (fileTransferMode_ != null) {
			buffer.append(" FileTransferMode=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString((getFileTransferMode()))));
			buffer.append("\"");
		}
		if (sendEventURL_ != null) {
			buffer.append(" SendEventURL=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString((getSendEventURL()))));
			buffer.append("\"");
		}
		{
			buffer.append(" ExpandCompleted=\"");
			buffer.append(URelaxer.getString(getExpandCompleted()));
			buffer.append("\"");
		}
		if (ticketReceiver_ != null) {
			buffer.append(" TicketReceiver=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString((getTicketReceiver()))));
			buffer.append("\"");
		}
		buffer.append(">");
		buffer.append("</ExpandTicketInfo>");
	}

	/**
	 * Produces the same markup as the StringBuffer version, but write failures surface as
	 * IOException.
	 */
	public void makeTextElement(Writer writer) throws java.io.IOException {
		writer.write("<ExpandTicketInfo");
		if (fileTransferMode_ != null) {
			writer.write(" FileTransferMode=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString((getFileTransferMode()))));
			writer.write("\"");
		}
		if (sendEventURL_ != null) {
			writer.write(" SendEventURL=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString((getSendEventURL()))));
			writer.write("\"");
		}
		{
			writer.write(" ExpandCompleted=\"");
			writer.write(URelaxer.getString(getExpandCompleted()));
			writer.write("\"");
		}
		if (ticketReceiver_ != null) {
			writer.write(" TicketReceiver=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString((getTicketReceiver()))));
			writer.write("\"");
		}
		writer.write(">");
		writer.write("</ExpandTicketInfo>");
	}

	/**
	 * Produces the same markup again. PrintWriter does not throw, so write errors are not reported
	 * to the caller here.
	 */
	public void makeTextElement(PrintWriter writer) {
		writer.print("<ExpandTicketInfo");
		if (fileTransferMode_ != null) {
			writer.print(" FileTransferMode=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString((getFileTransferMode()))));
			writer.print("\"");
		}
		if (sendEventURL_ != null) {
			writer.print(" SendEventURL=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString((getSendEventURL()))));
			writer.print("\"");
		}
		{
			writer.print(" ExpandCompleted=\"");
			writer.print(URelaxer.getString(getExpandCompleted()));
			writer.print("\"");
		}
		if (ticketReceiver_ != null) {
			writer.print(" TicketReceiver=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString((getTicketReceiver()))));
			writer.print("\"");
		}
		writer.print(">");
		writer.print("</ExpandTicketInfo>");
	}

	public void makeTextAttribute(StringBuffer buffer) {
	}

	public void makeTextAttribute(Writer writer) throws java.io.IOException {
	}

	public void makeTextAttribute(PrintWriter writer) {
	}

	// attribute_access
	public String getFileTransferModeAsString() {
		return (URelaxer.getString(getFileTransferMode()));
	}

	public String getSendEventURLAsString() {
		return (URelaxer.getString(getSendEventURL()));
	}

	public String getExpandCompletedAsString() {
		return (URelaxer.getString(getExpandCompleted()));
	}

	public String getTicketReceiverAsString() {
		return (URelaxer.getString(getTicketReceiver()));
	}

	public void setFileTransferModeByString(String str) {
		setFileTransferMode((str));
	}

	public void setSendEventURLByString(String str) {
		setSendEventURL((str));
	}

	/**
	 * Boolean.valueOf returns true only for "true" in any letter case. "TRUE" gives true, while
	 * "yes", "1" or null all give false.
	 */
	public void setExpandCompletedByString(String str) {
		setExpandCompleted(Boolean.valueOf(str).booleanValue());
	}

	public void setTicketReceiverByString(String str) {
		setTicketReceiver((str));
	}

	/**
	 * Falls back to the default Object text if building the markup throws.
	 */
	public String toString() {
		try {
			return (makeTextDocument());
		} catch (Exception e) {
			return (super.toString());
		}
	}

	/**
	 * Accepts e only when URelaxer takes it as an ExpandTicketInfo element and RStack reports it
	 * as empty. This matches the content-free element that this class writes.
	 */
	public static boolean isMatch(Element e) {
		if (!URelaxer.isTargetElement(e, "ExpandTicketInfo")) return false;
		RStack r = new RStack(e);
		if (!r.isEmptyElement()) return false;
		return true;
	}

	public static boolean isMatch(RStack r) {
		Element e = r.peekElement();
		if (e == null) {
			return false;
		} else {
			return isMatch(e);
		}
	}

	/**
	 * Works like isMatch, but pops the element on success so that a caller can read a sequence. On
	 * a failed match, or on an empty stack, the stack is left untouched.
	 */
	public static boolean isMatchHungry(RStack r) {
		Element e = r.peekElement();
		if (e == null) {
			return false;
		} else {
			if (isMatch(e)) {
				r.popElement();
				return true;
			} else {
				return false;
			}
		}
	}
}
