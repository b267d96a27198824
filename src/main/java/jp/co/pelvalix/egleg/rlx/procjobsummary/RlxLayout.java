/*
 * Holds the FileName and Type attributes of a Layout XML element and converts between them and
 * XML. Parsing constructors and setup overloads reduce every source to a DOM Element and pass it
 * to init, which reads the two attributes. Files go by URL, and the other sources are parsed by
 * UJAXP. makeElement and the makeTextElement overloads write the same attributes back, leaving out
 * any that is null. The static isMatch methods test the next element of an RStack, and optionally
 * pop it.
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

public class RlxLayout implements java.io.Serializable, Cloneable {
	// attribute
	private String fileName_;
	private String type_;

	/**
	 * Only fileName_ starts as empty text, and type_ stays null. A default Layout therefore writes
	 * FileName="" and no Type attribute.
	 */
	public RlxLayout() {
		super();
		// attribute_initialize
		fileName_ = "";
	}

	/**
	 * Backs clone. It copies both values through the getters.
	 */
	public RlxLayout(RlxLayout r) {
		super();
		setup(r);
	}

	/**
	 * Reads the element on top of the stack and pops it.
	 */
	public RlxLayout(RStack r) {
		super();
		setup(r);
	}

	public RlxLayout(Document d) {
		super();
		setup(d.getDocumentElement());
	}

	public RlxLayout(Element e) {
		super();
		setup(e);
	}

	public RlxLayout(File f) throws java.io.IOException, org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		super();
		setup(f);
	}

	public RlxLayout(String f) throws java.io.IOException, org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		super();
		setup(f);
	}

	public RlxLayout(URL f) throws java.io.IOException, org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		super();
		setup(f);
	}

	public RlxLayout(InputStream is) throws java.io.IOException, org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		super();
		setup(is);
	}

	public RlxLayout(InputSource is) throws java.io.IOException, org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		super();
		setup(is);
	}

	public RlxLayout(Reader r) throws java.io.IOException,
			org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		super();
		setup(r);
	}

	public void setup(RlxLayout r) {
		// attribute_setup
		setFileName(r.getFileName());
		setType(r.getType());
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
	 * Replaces both fields with attributes of e. Child content is not read.
	 */
	private void init(Element e) {
		RStack r = new RStack(e);
		// setup_attributes
		{
			fileName_ = URelaxer.getAttributePropertyAsString(e, "FileName");
			type_ = URelaxer.getAttributePropertyAsString(e, "Type");
		}
	}

	/**
	 * Returns a separate object made by the copy constructor, not by Object.clone.
	 */
	public Object clone() {
		return (new RlxLayout(this));
	}

	/**
	 * A Document node creates the element itself because it has no owner document, while any other
	 * node uses its owner. The element is then appended as the last child of node_.
	 */
	public void makeElement(Node node_) {
		Element e;
		if (node_ instanceof Document) {
			e = ((Document) node_).createElement("Layout");
		} else {
			e = (node_.getOwnerDocument()).createElement("Layout");
		}
		// setup_attributes
		{
			if (fileName_ != null) URelaxer.setAttributePropertyByString(e, "FileName", fileName_);
			if (type_ != null) URelaxer.setAttributePropertyByString(e, "Type", type_);
		}
		node_.appendChild(e);
	}

	public void setup(File f) throws java.io.IOException, org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		// Goes by URL, so files share the URL parsing path.
		setup(f.toURL());
	}

	public void setup(String f) throws java.io.IOException, org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		// UJAXP parses the source into a Document, and its root element is then read by init.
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
	 * Returns a new document whose root is this Layout element.
	 */
	public Document makeDocument() throws javax.xml.parsers.ParserConfigurationException {
		Document d = UJAXP.makeDocument();
		makeElement(d);
		return d;
	}

	public final String getFileName() {
		return fileName_;
	}

	public final void setFileName(String fileName) {
		fileName_ = fileName;
	}

	public final String getType() {
		return type_;
	}

	public final void setType(String type) {
		type_ = type;
	}

	public String makeTextDocument() {
		StringBuffer buffer = new StringBuffer();
		makeTextElement(buffer);
		return (new String(buffer));
	}

	/**
	 * Each non-null value is escaped with escapeAttrQuot before going inside double quotes, so a
	 * value such as a"b can't end the attribute early. The element is always empty and closed with
	 * an explicit end tag.
	 */
	public void makeTextElement(StringBuffer buffer) {
		buffer.append("<Layout");
		if (fileName_ != null) {
			buffer.append(" FileName=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString((getFileName()))));
			buffer.append("\"");
		}
		if (type_ != null) {
			buffer.append(" Type=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString((getType()))));
			buffer.append("\"");
		}
		buffer.append(">");
		buffer.append("</Layout>");
	}

	/**
	 * Produces the same output as the StringBuffer version, with write failures raised as
	 * IOException.
	 */
	public void makeTextElement(Writer writer) throws java.io.IOException {
		writer.write("<Layout");
		if (fileName_ != null) {
			writer.write(" FileName=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString((getFileName()))));
			writer.write("\"");
		}
		if (type_ != null) {
			writer.write(" Type=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString((getType()))));
			writer.write("\"");
		}
		writer.write(">");
		writer.write("</Layout>");
	}

	/**
	 * Produces the same output. PrintWriter does not throw, so write errors aren't reported to the
	 * caller.
	 */
	public void makeTextElement(PrintWriter writer) {
		writer.print("<Layout");
		if (fileName_ != null) {
			writer.print(" FileName=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString((getFileName()))));
			writer.print("\"");
		}
		if (type_ != null) {
			writer.print(" Type=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString((getType()))));
			writer.print("\"");
		}
		writer.print(">");
		writer.print("</Layout>");
	}

	public void makeTextAttribute(StringBuffer buffer) {
	}

	public void makeTextAttribute(Writer writer) throws java.io.IOException {
	}

	public void makeTextAttribute(PrintWriter writer) {
	}

	// attribute_access
	public String getFileNameAsString() {
		return (URelaxer.getString(getFileName()));
	}

	public String getTypeAsString() {
		return (URelaxer.getString(getType()));
	}

	public void setFileNameByString(String str) {
		setFileName((str));
	}

	public void setTypeByString(String str) {
		setType((str));
	}

	/**
	 * Uses the text form, or Object's default text if building it throws.
	 */
	public String toString() {
		try {
			return (makeTextDocument());
		} catch (Exception e) {
			return (super.toString());
		}
	}

	/**
	 * Matches only a Layout element that RStack reports as empty, which is the shape this class
	 * writes.
	 */
	public static boolean isMatch(Element e) {
		if (!URelaxer.isTargetElement(e, "Layout")) return false;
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
	 * Pops the element only on a match. Otherwise, and when the stack has no element, the stack is
	 * left as it was.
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
