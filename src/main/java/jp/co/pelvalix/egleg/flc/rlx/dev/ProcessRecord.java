/*
 * Represents a ProcessRecord XML element with an optional Type string attribute and at most one
 * nested Performance element, following the same read and write layout as Performance. Parsed
 * input becomes a Document, and its root element goes to init. init reads Type, then builds a
 * Performance if the RStack over the element offers one, and that construction pops it from the
 * stack. Both writers hand the nested part to Performance so it appears inside this element.
 * Copying clones the Performance so that the copy and the source do not share the child object.
 */
package jp.co.pelvalix.egleg.flc.rlx.dev;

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

public class ProcessRecord implements Serializable, Cloneable {

	/**
	 * Type is free text and is quote-escaped on text output; performance_ is null when no
	 * Performance child has been read or set.
	 */
	private String type_;
	private Performance performance_;

	public ProcessRecord() {
	}

	public ProcessRecord(ProcessRecord p) {
		setup(p);
	}

	public ProcessRecord(RStack rstack) {
		setup(rstack);
	}

	public ProcessRecord(Document doc) {
		setup(doc.getDocumentElement());
	}

	public ProcessRecord(Element elem) {
		setup(elem);
	}

	public ProcessRecord(File file) throws IOException, SAXException, ParserConfigurationException {
		setup(file);
	}

	public ProcessRecord(String uri) throws IOException, SAXException, ParserConfigurationException {
		setup(uri);
	}

	public ProcessRecord(URL url) throws IOException, SAXException, ParserConfigurationException {
		setup(url);
	}

	public ProcessRecord(InputStream in) throws IOException, SAXException, ParserConfigurationException {
		setup(in);
	}

	public ProcessRecord(InputSource is) throws IOException, SAXException, ParserConfigurationException {
		setup(is);
	}

	public ProcessRecord(Reader reader) throws IOException, SAXException, ParserConfigurationException {
		setup(reader);
	}

	public void setup(ProcessRecord p) {
		setType(p.getType());
		// The Performance is cloned so the copy owns its own child; when p has none, this object's
		// current performance_ is kept, not cleared.
		if (p.performance_ != null) {
			setPerformance((Performance)p.getPerformance().clone());
		}
	}

	public void setup(Document doc) {
		setup(doc.getDocumentElement());
	}

	public void setup(Element elem) {
		init(elem);
	}

	public void setup(RStack rstack) {
		Element elem = rstack.popElement();
		init(elem);
	}

	private void init(Element elem) {
		// Performance pops from this local stack, not from any caller's stack, so reading the
		// child leaves the caller's position untouched.
		RStack rstack = new RStack(elem);
		type_ = URelaxer.getAttributePropertyAsString(elem, "Type");
		// isMatch only peeks, and the Performance constructor then pops that same element; if no
		// matching Performance is found, performance_ keeps whatever value it already had.
		if (Performance.isMatch(rstack)) {
			setPerformance(new Performance(rstack));
		}
	}

	public Object clone() {
		return new ProcessRecord(this);
	}

	public void makeElement(Node node) {
		Document doc = null;
		if (node instanceof Document) {
			doc = (Document) node;
		} else {
			doc = node.getOwnerDocument();
		}
		Element elem = doc.createElement("ProcessRecord");
		if (type_ != null) {
			URelaxer.setAttributePropertyByString(elem, "Type", type_);
		}
		// The child is appended to elem before elem is attached to node, so it nests inside this
		// element.
		if (performance_ != null) performance_.makeElement(elem);
		node.appendChild(elem);
	}

	public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
		// As in Performance, file input goes through its URL into the shared parse path.
		URL url = file.toURL();
		setup(url);
	}

	public void setup(String uri) throws IOException, SAXException, ParserConfigurationException {
		Document doc = UJAXP.getDocument(uri, 0);
		setup(doc);
	}

	public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
		Document doc = UJAXP.getDocument(url, 0);
		setup(doc);
	}

	public void setup(InputStream in) throws IOException, SAXException, ParserConfigurationException {
		Document doc = UJAXP.getDocument(in, 0);
		setup(doc);
	}

	public void setup(InputSource is) throws IOException, SAXException, ParserConfigurationException {
		Document doc = UJAXP.getDocument(is, 0);
		setup(doc);
	}

	public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
		Document doc = UJAXP.getDocument(reader, 0);
		setup(doc);
	}

	public Document makeDocument() throws ParserConfigurationException {
		Document doc = UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}

	public final String getType() {
		return type_;
	}

	public final void setType(String type) {
		type_ = type;
	}

	/**
	 * Returns the held object itself, not a copy, so changes made through it alter this record.
	 */
	public final Performance getPerformance() {
		return performance_;
	}

	public final void setPerformance(Performance performance) {
		performance_ = performance;
	}


	public String makeTextDocument() {
		StringBuffer buf = new StringBuffer();
		makeTextElement(buf);
		return new String(buf);
	}

	public void makeTextElement(StringBuffer buf) {
		buf.append("<ProcessRecord");
		if (type_ != null) {
			buf.append(" Type=\"");
			// Type is the only text-valued attribute, so it alone passes through escapeAttrQuot
			// before being placed between double quotes.
			buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
			buf.append("\"");
		}
		buf.append(">");
		// The child goes between the open and close tags, giving for example <ProcessRecord
		// Type="…"><Performance …></Performance></ProcessRecord>.
		if (performance_ != null) performance_.makeTextElement(buf);
		buf.append("</ProcessRecord>");
	}

	public void makeTextElement(Writer out) throws IOException {
		out.write("<ProcessRecord");
		if (type_ != null) {
			out.write(" Type=\"");
			out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
			out.write("\"");
		}
		out.write(">");
		if (performance_ != null) performance_.makeTextElement(out);
		out.write("</ProcessRecord>");
	}

	public void makeTextElement(PrintWriter out) {
		out.print("<ProcessRecord");
		if (type_ != null) {
			out.print(" Type=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
			out.print("\"");
		}
		out.print(">");
		if (performance_ != null) performance_.makeTextElement(out);
		out.print("</ProcessRecord>");
	}

	public void makeTextAttribute(StringBuffer buf) {

	}

	public void makeTextAttribute(Writer out) throws IOException {

	}

	public void makeTextAttribute(PrintWriter out) {

	}

	public String getTypeAsString() {
		return URelaxer.getString(getType());
	}

	public void setTypeByString(String s) {
		setType(s);
	}


	public String toString() {
		try {
			return makeTextDocument();
		} catch (Exception ex) {
			return super.toString();
		}
	}

	public static boolean isMatch(Element elem) {
		if (!URelaxer.isTargetElement(elem, "ProcessRecord")) {
			return false;
		}
		RStack rstack = new RStack(elem);

		int temp = 0;
		// hungry
		if (Performance.isMatchHungry(rstack)) {}
		// This is reached after at most one leading Performance has been consumed; requiring empty
		// then rejects anything else, so a second Performance or any other element makes the match
		// fail.
		if (rstack.isEmptyElement()) {
			// no more element
		} else {
			return false;
		}
		return true;
	}

	public static boolean isMatch(RStack rstack) {
		// Only peeks; the caller's stack is left as it was.
		Element elem = rstack.peekElement();
		if (elem == null) {
			return false;
		}
		return isMatch(elem);
	}

	public static boolean isMatchHungry(RStack rstack) {
		Element elem = rstack.peekElement();
		if (elem == null) {
			return false;
		}
		if (isMatch(elem)) {
			// The element is popped only after a full match, including the check on its nested
			// content.
			rstack.popElement();
			return true;
		}
		return false;
	}

}
