/*
 * Holds a FileName string and converts it to and from a Document XML element that carries it as an
 * attribute. Every loading overload ends in init, which reads the attribute from one element,
 * while makeElement, makeDocument and the three makeTextElement overloads write it back out. A
 * null file name is allowed: each writer then leaves out the attribute instead of writing it. The
 * static isMatch checks test a candidate element, and isMatchHungry also pops it from an RStack
 * when it matches.
 */
package jp.co.pelvalix.egleg.rlx.procjobsummary;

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

public class RlxDocument
		implements Serializable, Cloneable {

	/**
	 * Starts as an empty string only through the no-arg constructor; the other constructors take
	 * it from their source, and if it ends up null, every writer drops the FileName attribute.
	 */
	private String fileName_;

	public RlxDocument() {
		this.fileName_ = "";
	}

	public RlxDocument(RlxDocument e) {
		setup(e);
	}

	public RlxDocument(RStack s) {
		setup(s);
	}

	public RlxDocument(Document doc) {
		setup(doc.getDocumentElement());
	}

	public RlxDocument(Element elm) {
		setup(elm);
	}

	public RlxDocument(File file)
	throws IOException, SAXException, ParserConfigurationException {
		setup(file);
	}

	public RlxDocument(String sys)
	throws IOException, SAXException, ParserConfigurationException {
		setup(sys);
	}

	public RlxDocument(URL url)
	throws IOException, SAXException, ParserConfigurationException {
		setup(url);
	}

	public RlxDocument(InputStream ins)
	throws IOException, SAXException, ParserConfigurationException {
		setup(ins);
	}

	public RlxDocument(InputSource is)
	throws IOException, SAXException, ParserConfigurationException {
		setup(is);
	}

	public RlxDocument(Reader rdr)
	throws IOException, SAXException, ParserConfigurationException {
		setup(rdr);
	}

	/**
	 * Copies the String reference; Strings are immutable, so the copy cannot be changed through
	 * the source.
	 */
	public void setup(RlxDocument e) {
		setFileName(e.getFileName());
	}

	public void setup(Document doc) {
		setup(doc.getDocumentElement());
	}

	public void setup(Element doc) {
		init(doc);
	}

	/**
	 * Pops instead of peeking, which moves the caller's stack past this element.
	 */
	public void setup(RStack s) {
		init(s.popElement());
	}

	/**
	 * Reads FileName with URelaxer.getAttributePropertyAsString and ignores child content.
	 */
	@SuppressWarnings("unused")
	private void init(Element elm) {
	//element
		RStack s = new RStack(elm);

	//attribute
		fileName_ = URelaxer.getAttributePropertyAsString(elm, "FileName");

	//content
	//nop
	}

	/**
	 * Clones through the copy constructor instead of Object.clone.
	 */
	public Object clone() {
		return new RlxDocument(this);
	}

	/**
	 * Takes parent as the factory when it is a Document, and otherwise its owner document, because
	 * DOM only appends nodes created by the same document.
	 */
	public void makeElement(Node parent) {
		Document doc;
		if (parent instanceof Document) {
			doc = (Document)parent;
		} else {
			doc = parent.getOwnerDocument();
		}

	//element
		Element me = doc.createElement("Document");

	//attribute
		if (fileName_ != null)
			URelaxer.setAttributePropertyByString(me, "FileName", fileName_);

	//content
	//nop
		parent.appendChild(me);
	}

	public void setup(File file)
	throws IOException, SAXException, ParserConfigurationException {
		// Converts the File to a URL so it shares the URL loading path.
		setup(file.toURL());
	}

	public void setup(String sys)
	throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(sys, 0));
	}

	public void setup(URL url)
	throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(url, 0));
	}

	public void setup(InputStream ins)
	throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(ins, 0));
	}

	public void setup(InputSource is)
	throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(is, 0));
	}

	public void setup(Reader rdr)
	throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(rdr, 0));
	}

	/**
	 * Returns a new Document whose root is the element built by makeElement.
	 */
	public Document makeDocument()
	throws ParserConfigurationException {
		Document doc = UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}

	public final String getFileName() {
		return fileName_;
	}

	public final void setFileName(String v) {
		fileName_ = v;
	}

	public String makeTextDocument() {
		StringBuffer buf = new StringBuffer();
		makeTextElement(buf);
		return new String(buf);
	}

	/**
	 * A non-null name passes through URelaxer.escapeAttrQuot before it is wrapped in double
	 * quotes; with a null name the output is just <Document></Document>.
	 */
	public void makeTextElement(StringBuffer buf) {
		buf.append("<Document");
		if (fileName_ != null) {
			buf.append(" FileName=\"");
			buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getFileName())));
			buf.append("\"");
		}
		buf.append(">");
		buf.append("</Document>");
	}

	public void makeTextElement(Writer wtr)
	throws IOException {
		wtr.write("<Document");
		if (fileName_ != null) {
			wtr.write(" FileName=\"");
			wtr.write(URelaxer.escapeAttrQuot(URelaxer.getString(getFileName())));
			wtr.write("\"");
		}
		wtr.write(">");
		wtr.write("</Document>");
	}

	public void makeTextElement(PrintWriter wtr) {
		wtr.print("<Document");
		if (fileName_ != null) {
			wtr.print(" FileName=\"");
			wtr.print(URelaxer.escapeAttrQuot(URelaxer.getString(getFileName())));
			wtr.print("\"");
		}
		wtr.print(">");
		wtr.print("</Document>");
	}

	public void makeTextAttribute(StringBuffer buf) {
	}

	public void makeTextAttribute(Writer wtr)
	throws IOException {
	}

	public void makeTextAttribute(PrintWriter wtr) {
	}

	//getProperties getPropertiesAsString
	public String getFileNameAsString() {
		return URelaxer.getString(getFileName());
	}

	//setProperties setPropertiesByString
	public void setFileNameByString(String v) {
		// Stores the string as given, null included, with no conversion or check.
		setFileName(v);
	}

	//others
	public String toString() {
		// Falls back to Object.toString if building the text throws.
		try {
			return makeTextDocument();
		} catch (Exception e) {
			return super.toString();
		}
	}

	//isMatch
	
	public static boolean isMatch(Element elm) {
		//element name
		if (!URelaxer.isTargetElement(elm, "Document")) {
			return false;
		}
	
		//element
		RStack s = new RStack(elm);
	
		// Besides a matching name, the element must also satisfy RStack.isEmptyElement.
		if (!s.isEmptyElement()) {
			return false;
		}
	
		//others
		return true;
	}

	public static boolean isMatch(RStack s) {
		Element elm = s.peekElement();

		if (elm == null) {
			return false;
		}

		return isMatch(elm);
	}

	/**
	 * Pops only on a match, so a failed test leaves the stack unchanged for other candidates.
	 */
	public static boolean isMatchHungry(RStack s) {
		Element elm = s.peekElement();

		if (elm == null) {
			return false;
		} else if (isMatch(elm)) {
			s.popElement();
			return true;
		}

		return false;
	}

}
