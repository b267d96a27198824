/*
 * Maps one ProcJobEntry XML element, which carries only attributes and no content, to and from an
 * object with eight fields. An instance is filled from another instance, a DOM Element or
 * Document, an RStack, or a source (File, String, URL, InputStream, InputSource, Reader) that
 * UJAXP.getDocument parses; every path ends in init reading the root element's attributes. Output
 * goes the other way: makeElement appends a DOM element to a parent node, and the makeTextElement
 * overloads write the same attributes as markup text. In both directions a null field is left out
 * rather than written empty, so null stands for "attribute absent".
 */
package jp.co.pelvalix.egleg.rlx.procjoborder;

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

public class RlxProcJobEntry implements Serializable,Cloneable {

	private String entryID_;
	/**
	 * Boxed, like lastUpdate_, so null can mean the attribute was absent; the primitive getters
	 * turn null into false and -1.
	 */
	private Boolean isInDeleting_;
	private String directory_;
	private String summary_;
	private String ticket_;
	private String details_;
	private String layout_;
	private Long lastUpdate_;

	/**
	 * Only entryID_ and directory_ start as empty strings, so a fresh entry writes EntryID="" and
	 * Directory="" while the other six attributes, still null, are omitted.
	 */
	public RlxProcJobEntry() {
		super();
		entryID_ = "";
		directory_ = "";
	}

	/**
	 * Copies each field through the setters; the values are immutable String, Boolean and Long, so
	 * the two objects share no mutable state.
	 */
	public RlxProcJobEntry(RlxProcJobEntry arg) {
		super();
		setup(arg);
	}

	/**
	 * Reads the element that setup takes from the stack with popElement.
	 */
	public RlxProcJobEntry(RStack _stack) {
		super();
		setup(_stack);
	}

	public RlxProcJobEntry(Document document) {
		super();
		setup(document.getDocumentElement());
	}

	public RlxProcJobEntry(Element element) {
		super();
		setup(element);
	}

	public RlxProcJobEntry(File arg)
		throws IOException, SAXException, ParserConfigurationException {

		super();
		setup(arg);
	}

	public RlxProcJobEntry(String arg)
		throws IOException, SAXException, ParserConfigurationException {

		super();
		setup(arg);
	}

	public RlxProcJobEntry(URL url)
		throws IOException, SAXException, ParserConfigurationException {

		super();
		setup(url);
	}

	public RlxProcJobEntry(InputStream arg)
		throws IOException, SAXException, ParserConfigurationException {

		super();
		setup(arg);
	}

	public RlxProcJobEntry(InputSource arg)
		throws IOException, SAXException, ParserConfigurationException {

		super();
		setup(arg);
	}

	public RlxProcJobEntry(Reader arg)
		throws IOException, SAXException, ParserConfigurationException {

		super();
		setup(arg);
	}

	/**
	 * arg must not be null.
	 */
	public void setup(RlxProcJobEntry arg) {
		setEntryID(arg.getEntryID());
		// Uses the boxed getter rather than getIsInDeleting() so an absent value stays null in the
		// copy instead of becoming false.
		setIsInDeleting(arg.getIsInDeletingAsBoolean());
		setDirectory(arg.getDirectory());
		setSummary(arg.getSummary());
		setTicket(arg.getTicket());
		setDetails(arg.getDetails());
		setLayout(arg.getLayout());
		// Same reason as above: getLastUpdate() would turn an absent value into -1, and the copy
		// would then write LastUpdate="-1".
		setLastUpdate(arg.getLastUpdateAsLong());
	}

	public void setup(Document document) {
		setup(document.getDocumentElement());
	}

	public void setup(Element element) {
		init(element);
	}

	public void setup(RStack _stack) {
		Element element = _stack.popElement();
		init(element);
	}

	/**
	 * Assigns all eight fields from the element's attributes, replacing any earlier values,
	 * including the empty strings set by the default constructor.
	 */
	private void init(Element e) {
		new RStack(e);
		{
			{
				entryID_ = URelaxer.getAttributePropertyAsString(e,"EntryID");
			}
			{
				isInDeleting_ = URelaxer.getAttributePropertyAsBooleanObject(e,"IsInDeleting");
			}
			{
				directory_ = URelaxer.getAttributePropertyAsString(e,"Directory");
			}
			{
				summary_ = URelaxer.getAttributePropertyAsString(e,"Summary");
			}
			{
				ticket_ = URelaxer.getAttributePropertyAsString(e,"Ticket");
			}
			{
				details_ = URelaxer.getAttributePropertyAsString(e,"Details");
			}
			{
				layout_ = URelaxer.getAttributePropertyAsString(e,"Layout");
			}
			{
				lastUpdate_ = URelaxer.getAttributePropertyAsLongObject(e,"LastUpdate");
			}
		}
	}

	/**
	 * Built through the copy constructor instead of super.clone(), so no
	 * CloneNotSupportedException can arise.
	 */
	public Object clone() {
		return new RlxProcJobEntry(this);
	}

	/**
	 * _parent may be a Document or any other node; a Document's getOwnerDocument() returns null
	 * under DOM, which is why that case is split out.
	 */
	public void makeElement(Node _parent) {
		Document document;
		if (_parent instanceof Document) {
			document = (Document) _parent;
		} else {
			document = _parent.getOwnerDocument();
		}
		Element _root = document.createElement("ProcJobEntry");
		if (entryID_ != null) { URelaxer.setAttributePropertyByString(_root,"EntryID",entryID_); }
		if (isInDeleting_ != null) { URelaxer.setAttributePropertyByBoolean(_root,"IsInDeleting",isInDeleting_); }
		if (directory_ != null) { URelaxer.setAttributePropertyByString(_root,"Directory",directory_); }
		if (summary_ != null) { URelaxer.setAttributePropertyByString(_root,"Summary",summary_); }
		if (ticket_ != null) { URelaxer.setAttributePropertyByString(_root,"Ticket",ticket_); }
		if (details_ != null) { URelaxer.setAttributePropertyByString(_root,"Details",details_); }
		if (layout_ != null) { URelaxer.setAttributePropertyByString(_root,"Layout",layout_); }
		if (lastUpdate_ != null) { URelaxer.setAttributePropertyByLong(_root,"LastUpdate",lastUpdate_); }
		// The new element becomes the last child of _parent.
		_parent.appendChild(_root);
	}

	public void setup(File f)
		throws IOException, SAXException, ParserConfigurationException {

		// Turns the file into a URL and parses it through the URL overload.
		setup(f.toURL());
	}

	public void setup(String s)
		throws IOException, SAXException, ParserConfigurationException {

		// Parses through the same UJAXP.getDocument call as the other sources, then reads the
		// document's root element.
		setup(UJAXP.getDocument(s,0));
	}

	public void setup(URL url)
		throws IOException, SAXException, ParserConfigurationException {

		setup(UJAXP.getDocument(url,0));
	}

	public void setup(InputStream is)
		throws IOException, SAXException, ParserConfigurationException {

		setup(UJAXP.getDocument(is,0));
	}

	public void setup(InputSource is)
		throws IOException, SAXException, ParserConfigurationException {

		setup(UJAXP.getDocument(is,0));
	}

	public void setup(Reader r)
		throws IOException, SAXException, ParserConfigurationException {

		setup(UJAXP.getDocument(r,0));
	}

	/**
	 * Builds a new Document whose root element is this entry.
	 */
	public Document makeDocument()
		throws ParserConfigurationException {

		Document doc = UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}

	public final String getEntryID() {
		return entryID_;
	}

	public final void setEntryID(String arg) {
		entryID_ = arg;
	}

	/**
	 * Returns false both when the flag is false and when it is absent; use checkIsInDeleting to
	 * tell these apart.
	 */
	public boolean getIsInDeleting() {
		if (isInDeleting_==null) { return false; }
		return isInDeleting_.booleanValue();
	}

	public boolean getIsInDeleting(boolean _default) {
		if (isInDeleting_==null) { return _default; }
		return isInDeleting_.booleanValue();
	}

	public Boolean getIsInDeletingAsBoolean() {
		return isInDeleting_;
	}

	public boolean checkIsInDeleting() {
		return isInDeleting_ != null;
	}

	public void setIsInDeleting(boolean arg) {
		isInDeleting_ = new Boolean(arg);
	}

	public void setIsInDeleting(Boolean arg) {
		isInDeleting_ = arg;
	}

	public final String getDirectory() {
		return directory_;
	}

	public final void setDirectory(String arg) {
		directory_ = arg;
	}

	public final String getSummary() {
		return summary_;
	}

	public final void setSummary(String arg) {
		summary_ = arg;
	}

	public final String getTicket() {
		return ticket_;
	}

	public final void setTicket(String arg) {
		ticket_ = arg;
	}

	public final String getDetails() {
		return details_;
	}

	public final void setDetails(String arg) {
		details_ = arg;
	}

	public final String getLayout() {
		return layout_;
	}

	public final void setLayout(String arg) {
		layout_ = arg;
	}

	public long getLastUpdate() {
		// With no LastUpdate attribute the result is -1; getLastUpdate(0) would return 0 instead.
		if (lastUpdate_==null) { return (long) -1; }
		return lastUpdate_.longValue();
	}

	public long getLastUpdate(long _default) {
		if (lastUpdate_==null) { return _default; }
		return lastUpdate_.longValue();
	}

	public Long getLastUpdateAsLong() {
		return lastUpdate_;
	}

	public boolean checkLastUpdate() {
		return lastUpdate_ != null;
	}

	public void setLastUpdate(long arg) {
		lastUpdate_ = new Long(arg);
	}

	public void setLastUpdate(Long arg) {
		lastUpdate_ = arg;
	}

	public String makeTextDocument() {
		StringBuffer _sb = new StringBuffer();
		makeTextElement(_sb);
		return new String(_sb);
	}

	/**
	 * Always writes a start and an end tag, never a self-closing one, with the attributes in a
	 * fixed order from EntryID to LastUpdate. The string attributes go through escapeAttrQuot; the
	 * Boolean and Long ones do not.
	 */
	public void makeTextElement(StringBuffer _sb) {
		_sb.append("<ProcJobEntry");
		{
			if (entryID_ != null) {
				_sb.append(" EntryID=\""); _sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getEntryID()))); _sb.append("\"");
			}
		}
		{
			if (isInDeleting_ != null) {
				// The null check above makes getIsInDeleting() return the stored value here, not
				// its false default.
				_sb.append(" IsInDeleting=\""); _sb.append(URelaxer.getString(getIsInDeleting())); _sb.append("\"");
			}
		}
		{
			if (directory_ != null) {
				_sb.append(" Directory=\""); _sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getDirectory()))); _sb.append("\"");
			}
		}
		{
			if (summary_ != null) {
				_sb.append(" Summary=\""); _sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSummary()))); _sb.append("\"");
			}
		}
		{
			if (ticket_ != null) {
				_sb.append(" Ticket=\""); _sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getTicket()))); _sb.append("\"");
			}
		}
		{
			if (details_ != null) {
				_sb.append(" Details=\""); _sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getDetails()))); _sb.append("\"");
			}
		}
		{
			if (layout_ != null) {
				_sb.append(" Layout=\""); _sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getLayout()))); _sb.append("\"");
			}
		}
		{
			if (lastUpdate_ != null) {
				_sb.append(" LastUpdate=\""); _sb.append(URelaxer.getString(getLastUpdate())); _sb.append("\"");
			}
		}
		_sb.append(">");
		_sb.append("</ProcJobEntry>");
	}

	/**
	 * Produces the same text as the StringBuffer overload. An IOException stops the output
	 * partway, leaving a partial element in the writer.
	 */
	public void makeTextElement(Writer _w)
			throws IOException {

		_w.write("<ProcJobEntry");
		{
			if (entryID_ != null) {
				_w.write(" EntryID=\""); _w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getEntryID()))); _w.write("\"");
			}
		}
		{
			if (isInDeleting_ != null) {
				_w.write(" IsInDeleting=\""); _w.write(URelaxer.getString(getIsInDeleting())); _w.write("\"");
			}
		}
		{
			if (directory_ != null) {
				_w.write(" Directory=\""); _w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getDirectory()))); _w.write("\"");
			}
		}
		{
			if (summary_ != null) {
				_w.write(" Summary=\""); _w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSummary()))); _w.write("\"");
			}
		}
		{
			if (ticket_ != null) {
				_w.write(" Ticket=\""); _w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getTicket()))); _w.write("\"");
			}
		}
		{
			if (details_ != null) {
				_w.write(" Details=\""); _w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getDetails()))); _w.write("\"");
			}
		}
		{
			if (layout_ != null) {
				_w.write(" Layout=\""); _w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getLayout()))); _w.write("\"");
			}
		}
		{
			if (lastUpdate_ != null) {
				_w.write(" LastUpdate=\""); _w.write(URelaxer.getString(getLastUpdate())); _w.write("\"");
			}
		}
		_w.write(">");
		_w.write("</ProcJobEntry>");
	}

	/**
	 * PrintWriter methods throw no IOException; the caller must use checkError to find out whether
	 * the write failed.
	 */
	public void makeTextElement(PrintWriter _w) {

		_w.print("<ProcJobEntry");
		{
			if (entryID_ != null) {
				_w.print(" EntryID=\""); _w.print(URelaxer.escapeAttrQuot(URelaxer.getString(getEntryID()))); _w.print("\"");
			}
		}
		{
			if (isInDeleting_ != null) {
				_w.print(" IsInDeleting=\""); _w.print(URelaxer.getString(getIsInDeleting())); _w.print("\"");
			}
		}
		{
			if (directory_ != null) {
				_w.print(" Directory=\""); _w.print(URelaxer.escapeAttrQuot(URelaxer.getString(getDirectory()))); _w.print("\"");
			}
		}
		{
			if (summary_ != null) {
				_w.print(" Summary=\""); _w.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSummary()))); _w.print("\"");
			}
		}
		{
			if (ticket_ != null) {
				_w.print(" Ticket=\""); _w.print(URelaxer.escapeAttrQuot(URelaxer.getString(getTicket()))); _w.print("\"");
			}
		}
		{
			if (details_ != null) {
				_w.print(" Details=\""); _w.print(URelaxer.escapeAttrQuot(URelaxer.getString(getDetails()))); _w.print("\"");
			}
		}
		{
			if (layout_ != null) {
				_w.print(" Layout=\""); _w.print(URelaxer.escapeAttrQuot(URelaxer.getString(getLayout()))); _w.print("\"");
			}
		}
		{
			if (lastUpdate_ != null) {
				_w.print(" LastUpdate=\""); _w.print(URelaxer.getString(getLastUpdate())); _w.print("\"");
			}
		}
		_w.print(">");
		_w.print("</ProcJobEntry>");
	}

	/**
	 * The element has no child content, so all three makeTextAttribute overloads write nothing.
	 */
	public void makeTextAttribute(StringBuffer _sb) {
	}

	public void makeTextAttribute(Writer _w)
		throws IOException {

	}

	public void makeTextAttribute(PrintWriter _w) {
	}

	public String getEntryIDAsString() {
		return URelaxer.getString(getEntryID());
	}

	/**
	 * Absent is reported as the text of false, because this uses the primitive getter.
	 */
	public String getIsInDeletingAsString() {
		return URelaxer.getString(getIsInDeleting());
	}

	public String getDirectoryAsString() {
		return URelaxer.getString(getDirectory());
	}

	public String getSummaryAsString() {
		return URelaxer.getString(getSummary());
	}

	public String getTicketAsString() {
		return URelaxer.getString(getTicket());
	}

	public String getDetailsAsString() {
		return URelaxer.getString(getDetails());
	}

	public String getLayoutAsString() {
		return URelaxer.getString(getLayout());
	}

	/**
	 * Absent is reported as the text of -1, the getLastUpdate() default.
	 */
	public String getLastUpdateAsString() {
		return URelaxer.getString(getLastUpdate());
	}

	public void setEntryIDByString(String arg) {
		setEntryID(arg);
	}

	public void setIsInDeletingByString(String arg) {
		// new Boolean(String) gives true only for "true" in any letter case; any other text,
		// including null, stores false rather than clearing the field.
		setIsInDeleting((new Boolean(arg)).booleanValue());
	}

	public void setDirectoryByString(String arg) {
		setDirectory(arg);
	}

	public void setSummaryByString(String arg) {
		setSummary(arg);
	}

	public void setTicketByString(String arg) {
		setTicket(arg);
	}

	public void setDetailsByString(String arg) {
		setDetails(arg);
	}

	public void setLayoutByString(String arg) {
		setLayout(arg);
	}

	public void setLastUpdateByString(String arg) {
		// Long.parseLong throws NumberFormatException on null or non-numeric text, and the field
		// is then left unchanged; "42" stores 42.
		setLastUpdate(Long.parseLong(arg));
	}

	/**
	 * Falls back to Object.toString() if building the text throws.
	 */
	public String toString() {
		try {
			return makeTextDocument();
		} catch (Exception e) {
			return super.toString();
		}
	}

	/**
	 * Accepts e only if URelaxer.isTargetElement matches it against the name ProcJobEntry and the
	 * RStack built over it reports an empty element.
	 */
	public static boolean isMatch(Element e) {

		if (!URelaxer.isTargetElement(e,"ProcJobEntry")) { return false; }
		RStack _stack = new RStack(e);
		{
			int _index = 0;
			// Any element with content is rejected, because this type reads attributes only.
			if (!_stack.isEmptyElement()) { return false; }
		}
		return true;
	}

	public static boolean isMatch(RStack stack) {
		// peekElement leaves the element on the stack; only isMatchHungry removes it.
		Element element = stack.peekElement();
		if (element==null) { return false; }
		return isMatch(element);
	}

	/**
	 * Pops the element only when it matches, so on false the stack is unchanged and the caller can
	 * test another type against the same element.
	 */
	public static boolean isMatchHungry(RStack stack) {
		Element element = stack.peekElement();
		if (element==null) { return false; }
		if (isMatch(element)) { stack.popElement(); return true; }
		return false;
	}

}
