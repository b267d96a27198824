/*
 * Holds one long DateTime value and converts it to and from a Completion XML element that carries
 * it as an attribute. Loading from a file, URL, string, stream, reader, DOM node or RStack always
 * ends in init, which reads the attribute from one element. makeElement, makeDocument and the
 * three makeTextElement overloads write the value back out in matching form. The static isMatch
 * checks let a caller test an element, and isMatchHungry consumes it from an RStack when it
 * matches.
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

public class RlxCompletion
		implements Serializable, Cloneable {

	/**
	 * Value of the DateTime attribute; it is zero until it is set or loaded.
	 */
	private long dateTime_;

	public RlxCompletion() {
	}

	public RlxCompletion(RlxCompletion e) {
		setup(e);
	}

	public RlxCompletion(RStack s) {
		setup(s);
	}

	public RlxCompletion(Document doc) {
		setup(doc.getDocumentElement());
	}

	public RlxCompletion(Element elm) {
		setup(elm);
	}

	public RlxCompletion(File file)
	throws IOException, SAXException, ParserConfigurationException {
		setup(file);
	}

	public RlxCompletion(String sys)
	throws IOException, SAXException, ParserConfigurationException {
		setup(sys);
	}

	public RlxCompletion(URL url)
	throws IOException, SAXException, ParserConfigurationException {
		setup(url);
	}

	public RlxCompletion(InputStream ins)
	throws IOException, SAXException, ParserConfigurationException {
		setup(ins);
	}

	public RlxCompletion(InputSource is)
	throws IOException, SAXException, ParserConfigurationException {
		setup(is);
	}

	public RlxCompletion(Reader rdr)
	throws IOException, SAXException, ParserConfigurationException {
		setup(rdr);
	}

	/**
	 * Copies the value through setDateTime; because a long is a primitive, the copy is
	 * independent.
	 */
	public void setup(RlxCompletion e) {
		setDateTime(e.getDateTime());
	}

	public void setup(Document doc) {
		setup(doc.getDocumentElement());
	}

	public void setup(Element doc) {
		init(doc);
	}

	/**
	 * Pops the element, so the stack advances past it whether or not it is a Completion; test with
	 * isMatch(RStack) first when that is uncertain.
	 */
	public void setup(RStack s) {
		init(s.popElement());
	}

	/**
	 * Reads DateTime through URelaxer.getAttributePropertyAsLong; child nodes are ignored.
	 */
	@SuppressWarnings("unused")
	private void init(Element elm) {
	//element
		RStack s = new RStack(elm);

	//attribute
		dateTime_ = URelaxer.getAttributePropertyAsLong(elm, "DateTime");

	//content
	//nop
	}

	/**
	 * Clones through the copy constructor, so Object.clone and CloneNotSupportedException are not
	 * involved.
	 */
	public Object clone() {
		return new RlxCompletion(this);
	}

	/**
	 * Creates the element from parent when parent is a Document, and otherwise from its owner
	 * document, since DOM only accepts a node into the document that created it.
	 */
	public void makeElement(Node parent) {
		Document doc;
		if (parent instanceof Document) {
			doc = (Document)parent;
		} else {
			doc = parent.getOwnerDocument();
		}

	//element
		Element me = doc.createElement("Completion");

	//attribute
		URelaxer.setAttributePropertyByLong(me, "DateTime", dateTime_);

	//content
	//nop
		parent.appendChild(me);
	}

	public void setup(File file)
	throws IOException, SAXException, ParserConfigurationException {
		// Routes a File through its URL so it loads exactly like a URL.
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
	 * Returns a new Document with the Completion element as its root.
	 */
	public Document makeDocument()
	throws ParserConfigurationException {
		Document doc = UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}

	public final long getDateTime() {
		return dateTime_;
	}

	public final void setDateTime(long v) {
		dateTime_ = v;
	}

	public String makeTextDocument() {
		StringBuffer buf = new StringBuffer();
		makeTextElement(buf);
		return new String(buf);
	}

	/**
	 * Emits an explicit start and end tag pair holding the value from URelaxer.getString; the
	 * Writer and PrintWriter versions below must produce the same text.
	 */
	public void makeTextElement(StringBuffer buf) {
		buf.append("<Completion");
		buf.append(" DateTime=\"");
		buf.append(URelaxer.getString(getDateTime()));
		buf.append("\"");
		buf.append(">");
		buf.append("</Completion>");
	}

	public void makeTextElement(Writer wtr)
	throws IOException {
		wtr.write("<Completion");
		wtr.write(" DateTime=\"");
		wtr.write(URelaxer.getString(getDateTime()));
		wtr.write("\"");
		wtr.write(">");
		wtr.write("</Completion>");
	}

	public void makeTextElement(PrintWriter wtr) {
		wtr.print("<Completion");
		wtr.print(" DateTime=\"");
		wtr.print(URelaxer.getString(getDateTime()));
		wtr.print("\"");
		wtr.print(">");
		wtr.print("</Completion>");
	}

	public void makeTextAttribute(StringBuffer buf) {
	}

	public void makeTextAttribute(Writer wtr)
	throws IOException {
	}

	public void makeTextAttribute(PrintWriter wtr) {
	}

	//getProperties getPropertiesAsString
	public String getDateTimeAsString() {
		return URelaxer.getString(getDateTime());
	}

	//setProperties setPropertiesByString
	public void setDateTimeByString(String v) {
		// Parsing is strict: "42" sets 42 and "-1" sets -1, but null, "", " 42" or "4.2" throw
		// NumberFormatException before the setter runs, so the old value stays.
		setDateTime(Long.parseLong(v));
	}

	//others
	public String toString() {
		// Returns Object.toString if building the text throws.
		try {
			return makeTextDocument();
		} catch (Exception e) {
			return super.toString();
		}
	}

	//isMatch
	
	public static boolean isMatch(Element elm) {
		//element name
		if (!URelaxer.isTargetElement(elm, "Completion")) {
			return false;
		}
	
		//element
		RStack s = new RStack(elm);
	
		// Besides the name check, the element must also satisfy RStack.isEmptyElement.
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
	 * Pops only when the element matches; a failed test leaves the stack where it was.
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
