/*
 * Represents one log entry with a type, a title, a message and a long time value, all kept as
 * attributes of an empty LogEntry element. init reads the four attributes from an element through
 * URelaxer, and makeElement and the makeTextElement overloads write them back. The AsString and
 * ByString pairs let callers handle every field as text. String fields that are null are left out
 * on output, while DateTime is always written. isMatch accepts a LogEntry element only when it has
 * no content left to consume, which lets RlxLog step through entries one at a time.
 */
package jp.co.pelvalix.egleg.rlx.systemdigest;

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

public class RlxLogEntry implements Serializable, Cloneable {
	
	/**
	 * Values meant for the Type attribute; setType and parsing accept any string, so nothing
	 * limits type_ to these.
	 */
	public static final String TYPE_TICKET                                 = "Ticket";
	public static final String TYPE_RECORDER                               = "Recorder";
	public static final String TYPE_FATAL                                  = "Fatal";
	public static final String TYPE_ERROR                                  = "Error";
	public static final String TYPE_REQUEST                                = "Request";
	public static final String TYPE_QUERY                                  = "Query";
	public static final String TYPE_APPROVAL                               = "Approval";
	public static final String TYPE_INFO                                   = "Info";
	
	private String type_;
	private String title_;
	private String message_;
	/**
	 * A primitive, so it is never absent; it is only converted to and from text, never interpreted
	 * here.
	 */
	private long dateTime_;
	
	/**
	 * A fresh entry has an empty type and message but a null title and a time of 0, so its output
	 * carries Type, Message and DateTime but no Title.
	 */
	public RlxLogEntry() {
		type_ = "";
		message_ = "";
	}
	
	/**
	 * Fields are set only through setup; no defaults apply for this and the other parsing
	 * constructors.
	 */
	public RlxLogEntry(RlxLogEntry data) {
		setup(data);
	}

	public RlxLogEntry(RStack stack) {
		setup(stack);
	}

	public RlxLogEntry(Document document) {
		setup(document.getDocumentElement());
	}

	public RlxLogEntry(Element element) {
		setup(element);
	}

	/**
	 * Parse and I/O failures propagate as the declared exceptions, and no entry is returned.
	 */
	public RlxLogEntry(File file) throws IOException, SAXException, ParserConfigurationException {
		setup(file);
	}

	public RlxLogEntry(String uri) throws IOException, SAXException, ParserConfigurationException {
		setup(uri);
	}

	public RlxLogEntry(URL url) throws IOException, SAXException, ParserConfigurationException {
		setup(url);
	}

	public RlxLogEntry(InputStream inputStream) throws IOException, SAXException, ParserConfigurationException {
		setup(inputStream);
	}

	public RlxLogEntry(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {
		setup(inputSource);
	}

	public RlxLogEntry(Reader reader) throws IOException, SAXException, ParserConfigurationException {
		setup(reader);
	}
	
	/**
	 * Copies field by field; Strings are immutable, so sharing them still leaves the copy
	 * independent.
	 */
	public void setup(RlxLogEntry data) {
		setType(data.getType());
		setTitle(data.getTitle());
		setMessage(data.getMessage());
		setDateTime(data.getDateTime());
	}

	public void setup(Document document) {
		setup(document.getDocumentElement());
	}

	public void setup(Element element) {
		init(element);
	}

	/**
	 * Pops the caller's top element, which is how RlxLog's reading loop moves on to the next
	 * entry.
	 */
	public void setup(RStack stack) {
		init(stack.popElement());
	}

	/**
	 * Fills all four fields from attributes of element. Whatever URelaxer returns for a missing
	 * attribute is stored as it is.
	 */
	private void init(Element element) {
		new RStack(element);
		type_ = URelaxer.getAttributePropertyAsString(element, "Type");
		title_ = URelaxer.getAttributePropertyAsString(element, "Title");
		message_ = URelaxer.getAttributePropertyAsString(element, "Message");
		dateTime_ = URelaxer.getAttributePropertyAsLong(element, "DateTime");
	}

	public Object clone() {
		return new RlxLogEntry(this);
	}

	/**
	 * Uses the Document itself or the target's owner document to create the element, and attaches
	 * it to target only after all attributes are set.
	 */
	public void makeElement(Node target) {
		Document document;
		if (target instanceof Document) {
			document = (Document) target;
		} else {
			document = target.getOwnerDocument();
		}
		Element element = document.createElement("LogEntry");
		if (type_ != null) {
			URelaxer.setAttributePropertyByString(element, "Type", type_);
		}
		if (title_ != null) {
			URelaxer.setAttributePropertyByString(element, "Title", title_);
		}
		if (message_ != null) {
			URelaxer.setAttributePropertyByString(element, "Message", message_);
		}
		// Set without a null check because a long always has a value, so a default 0 is written
		// too.
		URelaxer.setAttributePropertyByLong(element, "DateTime", dateTime_);
		target.appendChild(element);
	}

	/**
	 * A file is read through its URL.
	 */
	public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
		setup(file.toURL());
	}

	public void setup(String uri) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(uri, 0));
	}

	public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(url, 0));
	}

	public void setup(InputStream inputStream) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(inputStream, 0));
	}

	public void setup(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(inputSource, 0));
	}

	public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(reader, 0));
	}

	public Document makeDocument() throws ParserConfigurationException {
		Document document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}
	
	public final String getType() {
		return type_;
	}
	
	public final void setType(String data) {
		type_ = data;
	}
	
	public final String getTitle() {
		return title_;
	}
	
	public final void setTitle(String data) {
		title_ = data;
	}
	
	public final String getMessage() {
		return message_;
	}
	
	public final void setMessage(String data) {
		message_ = data;
	}
	
	public final long getDateTime() {
		return dateTime_;
	}
	
	public final void setDateTime(long data) {
		dateTime_ = data;
	}
	
	public String makeTextDocument() {
		StringBuffer buf = new StringBuffer();
		makeTextElement(buf);
		return new String(buf);
	}

	/**
	 * Example: with type "Error", title null and message "disk full", the output is a LogEntry
	 * start tag with Type and Message, then DateTime holding the time's text form, then an end
	 * tag. Title is omitted because it is null. String values pass through URelaxer.escapeAttrQuot
	 * before they go between the double quotes.
	 */
	public void makeTextElement(StringBuffer buf) {
		buf.append("<LogEntry");
		if (type_ != null) {
			buf.append(" Type=\"");
			buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
			buf.append("\"");
		}
		if (title_ != null) {
			buf.append(" Title=\"");
			buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getTitle())));
			buf.append("\"");
		}
		if (message_ != null) {
			buf.append(" Message=\"");
			buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getMessage())));
			buf.append("\"");
		}
		buf.append(" DateTime=\"");
		buf.append(URelaxer.getString(getDateTime()));
		buf.append("\"");
		buf.append(">");
		buf.append("</LogEntry>");
	}

	/**
	 * Same attribute order and null rules as the StringBuffer form; write errors propagate,
	 * possibly after part of the tag was written.
	 */
	public void makeTextElement(Writer out) throws IOException {
		out.write("<LogEntry");
		if (type_ != null) {
			out.write(" Type=\"");
			out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
			out.write("\"");
		}
		if (title_ != null) {
			out.write(" Title=\"");
			out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getTitle())));
			out.write("\"");
		}
		if (message_ != null) {
			out.write(" Message=\"");
			out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getMessage())));
			out.write("\"");
		}
		out.write(" DateTime=\"");
		out.write(URelaxer.getString(getDateTime()));
		out.write("\"");
		out.write(">");
		out.write("</LogEntry>");
	}

	/**
	 * Same output as the other forms; a PrintWriter does not throw on write errors.
	 */
	public void makeTextElement(PrintWriter out) {
		out.print("<LogEntry");
		if (type_ != null) {
			out.print(" Type=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
			out.print("\"");
		}
		if (title_ != null) {
			out.print(" Title=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getTitle())));
			out.print("\"");
		}
		if (message_ != null) {
			out.print(" Message=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getMessage())));
			out.print("\"");
		}
		out.print(" DateTime=\"");
		out.print(URelaxer.getString(getDateTime()));
		out.print("\"");
		out.print(">");
		out.print("</LogEntry>");
	}

	public void makeTextAttribute(StringBuffer buf) {
	}

	public void makeTextAttribute(Writer out) throws IOException {
	}

	public void makeTextAttribute(PrintWriter out) {
	}
	
	/**
	 * These text getters pass each field through URelaxer.getString, which is also how the long
	 * time becomes text.
	 */
	public String getTypeAsString() {
		return URelaxer.getString(getType());
	}

	public String getTitleAsString() {
		return URelaxer.getString(getTitle());
	}

	public String getMessageAsString() {
		return URelaxer.getString(getMessage());
	}

	public String getDateTimeAsString() {
		return URelaxer.getString(getDateTime());
	}

	/**
	 * The string fields need no conversion, so these text setters store the value as given.
	 */
	public void setTypeByString(String data) {
		setType(data);
	}
	
	public void setTitleByString(String data) {
		setTitle(data);
	}
	
	public void setMessageByString(String data) {
		setMessage(data);
	}
	
	/**
	 * Example: "1700" stores 1700. Text that is not a valid long, or null, throws
	 * NumberFormatException and leaves the old value in place.
	 */
	public void setDateTimeByString(String data) {
		setDateTime(Long.parseLong(data));
	}
	
	/**
	 * Falls back to the default Object text if building the markup throws.
	 */
	public String toString() {
		try {
			return makeTextDocument();
		} catch (Exception e) {
			return super.toString();
		}
	}
	
	/**
	 * Requires the name LogEntry and nothing inside it to consume. Attributes are not checked, so
	 * a LogEntry without a Type still matches.
	 */
	public static boolean isMatch(Element element)
	{
		if (!URelaxer.isTargetElement(element, "LogEntry")) {
			return false;
		}
		RStack stack = new RStack(element);
		if (!stack.isEmptyElement()) {
			return false;
		}
		return true;
	}
	
	/**
	 * Peeks only, so a caller can test and then construct from the same stack.
	 */
	public static boolean isMatch(RStack stack)
	{
		Element element = stack.peekElement();
		if (element == null) {
			return false;
		}
		return isMatch(element);
	}
	
	/**
	 * Pops only on a match; RlxLog.isMatch calls this repeatedly to step over consecutive entries.
	 */
	public static boolean isMatchHungry(RStack stack)
	{
		Element element = stack.peekElement();
		if (element == null) {
			return false;
		}
		if (isMatch(element)) {
			stack.popElement();
			return true;
		}
		return false;
	}
	
}
