/*
 * Holds one server entry as six string attributes of a ServerEntry XML element and converts it to
 * and from XML. Reading turns a file, URI, URL, stream, input source or reader into a Document
 * through UJAXP.getDocument, takes its root element, and init copies each attribute by name into a
 * field. Writing goes either into a DOM tree through makeElement or into text through the
 * makeTextElement overloads, and each of these emits an attribute only when its field is non-null.
 * The static isMatch methods test whether an element can be read as an entry, and RlxServerList
 * uses them to collect its children.
 */
package jp.co.pelvalix.egleg.rlx.loadbalance;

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

public class RlxServerEntry implements Serializable, Cloneable {

	/* member variables */

	private String descriptiveName_;

	/**
	 * Each field holds raw attribute text; the writers skip only null fields, so an empty string
	 * is still emitted as an attribute.
	 */
	private String host_;

	private String ID_;

	private String priority_;

	private String value_;

	/**
	 * The no-argument constructor does not set this field, so it starts null and LicenseID is left
	 * out of the output until a value is set.
	 */
	private String licenseID_;

	/* constructors */

	public RlxServerEntry() {
		// Five of the six fields start as empty strings, so a fresh entry still writes those five
		// attributes.
		descriptiveName_ = "";
		host_ = "";
		ID_ = "";
		priority_ = "";
		value_ = "";
	}

	public RlxServerEntry(RlxServerEntry old) {
		setup(old);
	}

	/**
	 * Builds the entry from the element that rstack.popElement returns, so each construction moves
	 * the stack past one element.
	 */
	public RlxServerEntry(RStack rstack) {
		setup(rstack);
	}

	public RlxServerEntry(Document document) {
		setup(document);
	}

	public RlxServerEntry(Element element) {
		setup(element);
	}

	public RlxServerEntry(File file) throws IOException, SAXException,
			ParserConfigurationException {
		setup(file);
	}

	public RlxServerEntry(String uri) throws IOException, SAXException,
			ParserConfigurationException {
		setup(uri);
	}

	public RlxServerEntry(URL url) throws IOException, SAXException,
			ParserConfigurationException {
		setup(url);
	}

	public RlxServerEntry(InputStream in) throws IOException, SAXException,
			ParserConfigurationException {
		setup(in);
	}

	public RlxServerEntry(InputSource is) throws IOException, SAXException,
			ParserConfigurationException {
		setup(is);
	}

	public RlxServerEntry(Reader reader) throws IOException, SAXException,
			ParserConfigurationException {
		setup(reader);
	}

	/* setup */

	public void setup(RlxServerEntry old) {
		// Fields are copied through the getters; the copy shares the same String objects, which
		// are immutable, so the two entries cannot affect each other.
		setDescriptiveName(old.getDescriptiveName());
		setHost(old.getHost());
		setID(old.getID());
		setPriority(old.getPriority());
		setValue(old.getValue());
		setLicenseID(old.getLicenseID());
	}

	public void setup(Document document) {
		// Only the root element of the document is read.
		setup(document.getDocumentElement());
	}

	public void setup(Element element) {
		init(element);
	}

	public void setup(RStack rstack) {
		// The pop matters to RlxServerList.init: its loop peeks, then builds an entry from the
		// stack, and it reaches the next child only because this call removes the current one.
		Element element = rstack.popElement();
		init(element);
	}

	/**
	 * Every field is overwritten, so calling setup on an existing entry replaces all six values
	 * rather than merging them.
	 */
	private void init(Element element) {
		RStack rstack = new RStack(element);
		descriptiveName_ = URelaxer.getAttributePropertyAsString(element,
				"DescriptiveName");
		host_ = URelaxer.getAttributePropertyAsString(element, "Host");
		ID_ = URelaxer.getAttributePropertyAsString(element, "ID");
		priority_ = URelaxer.getAttributePropertyAsString(element, "Priority");
		value_ = URelaxer.getAttributePropertyAsString(element, "Value");
		licenseID_ = URelaxer.getAttributePropertyAsString(element, "LicenseID");
	}

	/* clone */

	public Object clone() {
		// The result is a new entry built by the copy constructor, with all six fields equal to
		// this one's.
		return new RlxServerEntry(this);
	}

	/* make */

	public void makeElement(Node node) {
		Document document;
		// If node is a Document, the element is created in it and becomes its root, as in
		// makeDocument; otherwise it is created in the node's owner document and appended under
		// that node.
		if (node instanceof Document) {
			document = (Document) node;
		} else {
			document = node.getOwnerDocument();
		}
		Element element = document.createElement("ServerEntry");
		if (descriptiveName_ != null) {
			URelaxer.setAttributePropertyByString(element, "DescriptiveName",
					descriptiveName_);
		}
		if (host_ != null) {
			URelaxer.setAttributePropertyByString(element, "Host", host_);
		}
		if (ID_ != null) {
			URelaxer.setAttributePropertyByString(element, "ID", ID_);
		}
		if (priority_ != null) {
			URelaxer.setAttributePropertyByString(element, "Priority", priority_);
		}
		if (value_ != null) {
			URelaxer.setAttributePropertyByString(element, "Value", value_);
		}
		if (licenseID_ != null) {
			URelaxer.setAttributePropertyByString(element, "LicenseID",
					licenseID_);
		}
		// The element is attached only after all of its attributes are set.
		node.appendChild(element);
	}

	/* setup */

	public void setup(File file) throws IOException, SAXException,
			ParserConfigurationException {
		// The file is turned into a URL and read through the URL overload.
		setup(file.toURL());
	}

	public void setup(String uri) throws IOException, SAXException,
			ParserConfigurationException {
		setup(UJAXP.getDocument(uri, 0));
	}

	public void setup(URL url) throws IOException, SAXException,
			ParserConfigurationException {
		setup(UJAXP.getDocument(url, 0));
	}

	public void setup(InputStream in) throws IOException, SAXException,
			ParserConfigurationException {
		setup(UJAXP.getDocument(in, 0));
	}

	public void setup(InputSource is) throws IOException, SAXException,
			ParserConfigurationException {
		setup(UJAXP.getDocument(is, 0));
	}

	public void setup(Reader reader) throws IOException, SAXException,
			ParserConfigurationException {
		setup(UJAXP.getDocument(reader, 0));
	}

	/* make */

	public Document makeDocument() throws ParserConfigurationException {
		// Builds an empty document and appends this entry as its root element.
		Document document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}

	/* final accessor */

	public final String getDescriptiveName() {
		return descriptiveName_;
	}

	public final void setDescriptiveName(String descriptiveName) {
		descriptiveName_ = descriptiveName;
	}

	public final String getHost() {
		return host_;
	}

	public final void setHost(String host) {
		host_ = host;
	}

	public final String getID() {
		return ID_;
	}

	public final void setID(String ID) {
		ID_ = ID;
	}

	public final String getPriority() {
		return priority_;
	}

	public final void setPriority(String priority) {
		priority_ = priority;
	}

	public final String getValue() {
		return value_;
	}

	public final void setValue(String value) {
		value_ = value;
	}

	public final String getLicenseID() {
		return licenseID_;
	}

	public final void setLicenseID(String licenseID) {
		licenseID_ = licenseID;
	}

	/* text make */

	public String makeTextDocument() {
		// The result holds only the element text, with no XML declaration.
		StringBuffer sb = new StringBuffer();
		makeTextElement(sb);
		return new String(sb);
	}

	public void makeTextElement(StringBuffer sb) {
		// Attributes are written in a fixed order: DescriptiveName, Host, ID, Priority, Value,
		// LicenseID, each value escaped by escapeAttrQuot and wrapped in double quotes.
		sb.append("<ServerEntry");
		if (descriptiveName_ != null) {
			sb.append(" DescriptiveName=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer
					.getString(getDescriptiveName())));
			sb.append("\"");
		}
		if (host_ != null) {
			sb.append(" Host=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getHost())));
			sb.append("\"");
		}
		if (ID_ != null) {
			sb.append(" ID=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			sb.append("\"");
		}
		if (priority_ != null) {
			sb.append(" Priority=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getPriority())));
			sb.append("\"");
		}
		if (value_ != null) {
			sb.append(" Value=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getValue())));
			sb.append("\"");
		}
		if (licenseID_ != null) {
			sb.append(" LicenseID=\"");
			sb.append(URelaxer
					.escapeAttrQuot(URelaxer.getString(getLicenseID())));
			sb.append("\"");
		}
		// The element is always written as an opening and a closing tag, never self-closed.
		sb.append(">");
		sb.append("</ServerEntry>");
	}

	public void makeTextElement(Writer writer) throws IOException {
		// Produces the same text as the StringBuffer overload; IOExceptions from the writer
		// propagate to the caller.
		writer.write("<ServerEntry");
		if (descriptiveName_ != null) {
			writer.write(" DescriptiveName=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer
					.getString(getDescriptiveName())));
			writer.write("\"");
		}
		if (host_ != null) {
			writer.write(" Host=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getHost())));
			writer.write("\"");
		}
		if (ID_ != null) {
			writer.write(" ID=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			writer.write("\"");
		}
		if (priority_ != null) {
			writer.write(" Priority=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer
					.getString(getPriority())));
			writer.write("\"");
		}
		if (value_ != null) {
			writer.write(" Value=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getValue())));
			writer.write("\"");
		}
		if (licenseID_ != null) {
			writer.write(" LicenseID=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer
					.getString(getLicenseID())));
			writer.write("\"");
		}
		writer.write(">");
		writer.write("</ServerEntry>");
	}

	public void makeTextElement(PrintWriter out) {
		// Produces the same text again; PrintWriter does not throw, so write errors show up only
		// through its checkError method.
		out.print("<ServerEntry");
		if (descriptiveName_ != null) {
			out.print(" DescriptiveName=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer
					.getString(getDescriptiveName())));
			out.print("\"");
		}
		if (host_ != null) {
			out.print(" Host=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getHost())));
			out.print("\"");
		}
		if (ID_ != null) {
			out.print(" ID=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			out.print("\"");
		}
		if (priority_ != null) {
			out.print(" Priority=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getPriority())));
			out.print("\"");
		}
		if (value_ != null) {
			out.print(" Value=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getValue())));
			out.print("\"");
		}
		if (licenseID_ != null) {
			out.print(" LicenseID=\"");
			out.print(URelaxer
					.escapeAttrQuot(URelaxer.getString(getLicenseID())));
			out.print("\"");
		}
		out.print(">");
		out.print("</ServerEntry>");
	}

	/* text make (attribute only) */

	public void makeTextAttribute(StringBuffer sb) {
		// do nothing
	}

	public void makeTextAttribute(Writer writer) throws IOException {
		// do nothing
	}

	public void makeTextAttribute(PrintWriter out) {
		// do nothing
	}

	/* string accessor */

	public String getDescriptiveNameAsString() {
		// Each AsString getter passes the raw field through URelaxer.getString, the same
		// conversion the text writers apply.
		return URelaxer.getString(getDescriptiveName());
	}

	public String getHostAsString() {
		return URelaxer.getString(getHost());
	}

	public String getIDAsString() {
		return URelaxer.getString(getID());
	}

	public String getPriorityAsString() {
		return URelaxer.getString(getPriority());
	}

	public String getValueAsString() {
		return URelaxer.getString(getValue());
	}

	public String getLicenseIDAsString() {
		return URelaxer.getString(getLicenseID());
	}

	/**
	 * The ByString setters store the argument unchanged, exactly as the plain setters do.
	 */
	public void setDescriptiveNameByString(String descriptiveName) {
		setDescriptiveName((descriptiveName));
	}

	public void setHostByString(String host) {
		setHost((host));
	}

	public void setIDByString(String ID) {
		setID((ID));
	}

	public void setPriorityByString(String priority) {
		setPriority((priority));
	}

	public void setValueByString(String value) {
		setValue((value));
	}

	public void setLicenseIDByString(String licenseID) {
		setLicenseID((licenseID));
	}

	/* additional */

	public String toString() {
		// Returns the XML text of the entry; if building that text throws, it falls back to
		// Object.toString.
		try {
			return makeTextDocument();
		} catch (Exception e) {
			return super.toString();
		}
	}

	/* observer */

	public static boolean isMatch(Element element) {
		// An element matches only if it is a ServerEntry and a new RStack over it reports
		// isEmptyElement, since init reads attributes and takes no children.
		if (!URelaxer.isTargetElement(element, "ServerEntry")) {
			return false;
		}
		RStack rstack = new RStack(element);
		if (!rstack.isEmptyElement()) {
			return false;
		}
		return true;
	}

	public static boolean isMatch(RStack rstack) {
		// peekElement leaves the stack unchanged, so this test consumes nothing; it returns false
		// when the stack has no next element.
		Element element = rstack.peekElement();
		if (element == null) {
			return false;
		}
		return isMatch(element);
	}

	public static boolean isMatchHungry(RStack rstack) {
		// The element is popped only when it matches, so a failed test leaves the stack as it was;
		// RlxServerList.isMatch loops on this to step past every leading entry.
		Element element = rstack.peekElement();
		if (element == null) {
			return false;
		}
		if (isMatch(element)) {
			element = rstack.popElement();
			return true;
		}
		return false;
	}

}
