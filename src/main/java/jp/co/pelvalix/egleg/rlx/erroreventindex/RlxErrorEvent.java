/*
 * Holds one ErrorEvent record as three string attributes, EventID, EventLogFile and ErrorCode, and
 * converts it to and from XML. Every input form (file, URL, string, stream, reader or InputSource)
 * is parsed by UJAXP into a Document and ends in init, which reads the three attributes from an
 * element. Output goes two ways: makeElement appends a DOM element under a given node, and the
 * makeTextElement overloads write the same element as escaped text. Both skip any attribute whose
 * field is null. The static isMatch methods test an element before it is read, as
 * RlxErrorEventIndex does for each child.
 */
package jp.co.pelvalix.egleg.rlx.erroreventindex;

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

@SuppressWarnings("all")
public class RlxErrorEvent implements Serializable, Cloneable {
	/**
	 * Fields start as empty strings, not null, so a new object writes all three attributes, each
	 * with an empty value.
	 */
	public RlxErrorEvent() {
		eventID_ = "";
		eventLogFile_ = "";
		errorCode_ = "";
	}
	/**
	 * Copies the three String references through the setters; strings cannot change, so sharing
	 * them links nothing between the two objects.
	 */
	public RlxErrorEvent(RlxErrorEvent arg) {
		setup(arg);
	}
	/**
	 * Reads the element that popElement returns, so the caller's stack moves past it;
	 * RlxErrorEventIndex.init relies on this to step through its children.
	 */
	public RlxErrorEvent(RStack arg) {
		setup(arg);
	}
	public RlxErrorEvent(Document arg) {
		setup(arg.getDocumentElement());
	}
	public RlxErrorEvent(Element arg) {
		setup(arg);
	}
	public RlxErrorEvent(File arg) throws IOException, SAXException, ParserConfigurationException {
		setup(arg);
	}
	public RlxErrorEvent(String arg) throws IOException, SAXException, ParserConfigurationException {
		setup(arg);
	}
	public RlxErrorEvent(URL arg) throws IOException, SAXException, ParserConfigurationException {
		setup(arg);
	}
	public RlxErrorEvent(InputStream arg) throws IOException, SAXException, ParserConfigurationException {
		setup(arg);
	}
	public RlxErrorEvent(InputSource arg) throws IOException, SAXException, ParserConfigurationException {
		setup(arg);
	}
	public RlxErrorEvent(Reader arg) throws IOException, SAXException, ParserConfigurationException {
		setup(arg);
	}
	/**
	 * Overwrites all three fields from the source object; clone reaches this through the copy
	 * constructor.
	 */
	public void setup(RlxErrorEvent arg) {
		setEventID(arg.getEventID());
		setEventLogFile(arg.getEventLogFile());
		setErrorCode(arg.getErrorCode());
	}
	public void setup(Document arg) {
		setup(arg.getDocumentElement());
	}
	public void setup(Element arg) {
		init(arg);
	}
	public void setup(RStack arg) {
		init(arg.popElement());
	}
	/**
	 * Replaces every field with what getAttributePropertyAsString returns for that attribute name,
	 * so no earlier value survives. The tag name is not checked here.
	 */
	private void init(Element arg) {
		RStack stack = new RStack(arg);
		eventID_ = URelaxer.getAttributePropertyAsString(arg, "EventID");
		eventLogFile_ = URelaxer.getAttributePropertyAsString(arg, "EventLogFile");
		errorCode_ = URelaxer.getAttributePropertyAsString(arg, "ErrorCode");
	}
	/**
	 * Builds the copy with the copy constructor rather than Object.clone, so no
	 * CloneNotSupportedException can occur.
	 */
	public Object clone() {
		return new RlxErrorEvent(this);
	}
	/**
	 * arg0 may be the Document itself, in which case the new element becomes its root, or any node
	 * in a document, whose owner document creates the element.
	 */
	public void makeElement(Node arg0) {
		Document doc;
		if(arg0 instanceof Document) doc = (Document)arg0;
		else doc = arg0.getOwnerDocument();
		Element arg = doc.createElement("ErrorEvent");
		
		// A null field writes no attribute at all; an empty string writes the attribute with an
		// empty value.
		if(eventID_ != null) URelaxer.setAttributePropertyByString(arg, "EventID", eventID_);
		if(eventLogFile_ != null) URelaxer.setAttributePropertyByString(arg, "EventLogFile", eventLogFile_);
		if(errorCode_ != null) URelaxer.setAttributePropertyByString(arg, "ErrorCode", errorCode_);
		
		// Appended only after its attributes are set, so the parent never holds a partly built
		// element.
		arg0.appendChild(arg);
	}
	public void setup(File arg) throws IOException, SAXException, ParserConfigurationException {
		setup(arg.toURL());
	}
	/**
	 * Each of these overloads parses its input into a Document and reads the root element's
	 * attributes, whatever that root's tag name is.
	 */
	public void setup(String arg) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(arg, 0));
	}
	public void setup(URL arg) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(arg, 0));
	}
	public void setup(InputStream arg) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(arg, 0));
	}
	public void setup(InputSource arg) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(arg, 0));
	}
	public void setup(Reader arg) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(arg, 0));
	}
	/**
	 * Creates a fresh Document whose root element is this ErrorEvent.
	 */
	public Document makeDocument() throws ParserConfigurationException {
		Document doc = UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}
	private String eventID_;
	public final String getEventID() {
		return eventID_;
	}
	public final void setEventID(String arg) {
		this.eventID_ = arg;
	}
	private String eventLogFile_;
	public final String getEventLogFile() {
		return eventLogFile_;
	}
	public final void setEventLogFile(String arg) {
		this.eventLogFile_ = arg;
	}
	private String errorCode_;
	public final String getErrorCode() {
		return errorCode_;
	}
	public final void setErrorCode(String arg) {
		this.errorCode_ = arg;
	}
	/**
	 * Returns only the element's text, with no XML declaration before it.
	 */
	public String makeTextDocument() {
		StringBuffer buf = new StringBuffer();
		makeTextElement(buf);
		return
		new String(buf);
	}

	/**
	 * Each value passes through getString and escapeAttrQuot before being put in double quotes.
	 * Example: EventID "7" and the other two fields null give <ErrorEvent
	 * EventID="7"></ErrorEvent>.
	 */
	public void makeTextElement(StringBuffer buf) {
		buf.append("<ErrorEvent");
		if(eventID_ != null) {
			buf.append(" EventID=");
			buf.append("\"");
			buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getEventID())));
			buf.append("\"");
		}
		if(eventLogFile_ != null) {
			buf.append(" EventLogFile=");
			buf.append("\"");
			buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getEventLogFile())));
			buf.append("\"");
		}
		if(errorCode_ != null) {
			buf.append(" ErrorCode=");
			buf.append("\"");
			buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getErrorCode())));
			buf.append("\"");
		}
		buf.append(">");
		
		buf.append("</ErrorEvent>");
	}
	/**
	 * Same output as the StringBuffer form; an IOException from the writer stops it part way and
	 * is passed to the caller.
	 */
	public void makeTextElement(Writer wef) throws IOException {
		wef.write("<ErrorEvent");
		if(eventID_ != null) {
			wef.write(" EventID=");
			wef.write("\"");
			wef.write(URelaxer.escapeAttrQuot(URelaxer.getString(getEventID())));
			wef.write("\"");
		}
		if(eventLogFile_ != null) {
			wef.write(" EventLogFile=");
			wef.write("\"");
			wef.write(URelaxer.escapeAttrQuot(URelaxer.getString(getEventLogFile())));
			wef.write("\"");
		}
		if(errorCode_ != null) {
			wef.write(" ErrorCode=");
			wef.write("\"");
			wef.write(URelaxer.escapeAttrQuot(URelaxer.getString(getErrorCode())));
			wef.write("\"");
		}
		wef.write(">");
		
		wef.write("</ErrorEvent>");
	}
	/**
	 * Same output again; PrintWriter reports no IOException, so this version declares none.
	 */
	public void makeTextElement(PrintWriter pw) {
		pw.print("<ErrorEvent");
		if(eventID_ != null) {
			pw.print(" EventID=");
			pw.print("\"");
			pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getEventID())));
			pw.print("\"");
		}
		if(eventLogFile_ != null) {
			pw.print(" EventLogFile=");
			pw.print("\"");
			pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getEventLogFile())));
			pw.print("\"");
		}
		if(errorCode_ != null) {
			pw.print(" ErrorCode=");
			pw.print("\"");
			pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getErrorCode())));
			pw.print("\"");
		}
		pw.print(">");
		
		pw.print("</ErrorEvent>");
	}
	/**
	 * Writes nothing; makeTextElement writes the attributes itself.
	 */
	public void makeTextAttribute(StringBuffer buf) {
	}
	public void makeTextAttribute(Writer wef) throws IOException {
	}
	public void makeTextAttribute(PrintWriter pw) {
	}
	/**
	 * These getters pass the value through the same getString call that the text output uses.
	 */
	public String getEventIDAsString() {
		return URelaxer.getString(getEventID());
	}
	public String getEventLogFileAsString() {
		return URelaxer.getString(getEventLogFile());
	}
	public String getErrorCodeAsString() {
		return URelaxer.getString(getErrorCode());
	}

	public void setEventIDByString(String arg) {
		setEventID(arg);
	}
	public void setEventLogFileByString(String arg) {
		setEventLogFile(arg);
	}
	public void setErrorCodeByString(String arg) {
		setErrorCode(arg);
	}

	/**
	 * If building the text throws, falls back to Object.toString instead of letting the exception
	 * escape.
	 */
	public String toString() {
		try {
			return makeTextDocument();
		} catch (Exception e) {}
		return super.toString();
	}
	
	/**
	 * True only if the element passes isTargetElement for ErrorEvent and an RStack built over it
	 * reports isEmptyElement. Attribute values are not checked.
	 */
	public static boolean isMatch(Element arg) {
		int state = 0;
		
		if(!URelaxer.isTargetElement(arg, "ErrorEvent")) return false;
		RStack stack = new RStack(arg);
		
		if(!(stack.isEmptyElement())) return false;
		return true;
	}
	public static boolean isMatch(RStack stack) {
		Element arg = stack.peekElement();
		if(arg == null) return false;
		return isMatch(arg);
	}
	/**
	 * Pops the top element only when it matches; on a miss or an empty stack the stack is left as
	 * it was.
	 */
	public static boolean isMatchHungry(RStack stack) {
		Element arg = stack.peekElement();
		if(arg == null) return false;
		if(isMatch(arg)) {
			stack.popElement();
			return true;
		}
		return false;
	}
}
