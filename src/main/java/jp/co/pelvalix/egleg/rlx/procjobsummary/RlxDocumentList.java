/*
 * Maps a DocumentList XML element with an optional SymbolicalFileName attribute and an ordered
 * list of RlxDocument children to and from Java objects. Input arrives as a DOM Document, an
 * Element, an RStack, or a file, URL, stream or reader that UJAXP first parses into a Document.
 * Every path ends in init, which reads the attribute and then builds RlxDocument children from the
 * stack for as long as they match. Output goes either to a DOM tree through makeElement or to
 * hand-built XML text through the makeTextElement overloads. The static isMatch methods let a
 * parent decide whether an element fits this shape before it builds one.
 */
package jp.co.pelvalix.egleg.rlx.procjobsummary;

import java.io.File;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class RlxDocumentList implements java.io.Serializable, Cloneable {

	// declare member elements
	private String symbolicalFileName_;
	/**
	 * Holds the RlxDocument children in document order; the raw list forces a cast on every read,
	 * so only RlxDocument values should be added.
	 */
	private java.util.List document_ = new java.util.ArrayList();

	// declare constructors
	public RlxDocumentList() {
	}

	/**
	 * Copy constructor; see setup(RlxDocumentList) for how the children are copied.
	 */
	public RlxDocumentList(RlxDocumentList obj) {
		setup(obj);
	}

	public RlxDocumentList(RStack stack) {
		setup(stack);
	}

	/**
	 * Only the root element of the document is read, so a Document whose root is not DocumentList
	 * is still parsed without a name check.
	 */
	public RlxDocumentList(Document doc) {
		setup(doc.getDocumentElement());
	}

	public RlxDocumentList(Element element) {
		setup(element);
	}

	public RlxDocumentList(File file) throws java.io.IOException, SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(file);
	}

	public RlxDocumentList(String FileName) throws java.io.IOException, SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(FileName);
	}

	public RlxDocumentList(URL url) throws java.io.IOException, SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(url);
	}

	public RlxDocumentList(InputStream is) throws java.io.IOException, SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(is);
	}

	public RlxDocumentList(InputSource is) throws java.io.IOException, SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(is);
	}

	public RlxDocumentList(Reader reader) throws java.io.IOException, SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(reader);
	}

	// setup methods
	public void setup(RlxDocumentList obj) {

		// setup each member
		setSymbolicalFileName(obj.getSymbolicalFileName());
		// Clearing first makes setup replace the current children rather than append to them.
		document_.clear();
		int size = obj.document_.size();
		for (int i = 0; i < size; i++) {
			// Each child is stored as the object its clone() returns, not as the reference held by
			// obj.
			addDocument((RlxDocument)obj.getDocument(i).clone());
		}

	}

	public void setup(Document doc) {
		setup(doc.getDocumentElement());
	}

	public void setup(Element element) {
		init(element);
	}

	public void setup(RStack stack) {
		// The element taken from the stack by popElement is the one parsed, so the caller's stack
		// moves on to its next element.
		init(stack.popElement());
	}

	private void init(Element element) {
		// A second stack over this element's own content feeds the RlxDocument children one at a
		// time.
		RStack stack = new RStack(element);

		// setup each member
		symbolicalFileName_ = URelaxer.getAttributePropertyAsString(element, "SymbolicalFileName");
		document_.clear();
		// The loop ends only when RlxDocument.isMatch fails for the stack, so each RlxDocument
		// built from it must consume what it matched; the first element that is not a Document
		// stops the loop.
		while (RlxDocument.isMatch(stack)) {
			addDocument(new RlxDocument(stack));
		}

	}

	public Object clone() {
		return new RlxDocumentList(this);
	}

	// make element method
	public void makeElement(Node parent) {

		// create element
		Document doc = (parent instanceof Document)? (Document)parent: parent.getOwnerDocument();
		// The parent itself is used as the factory when it is a Document, because a Document's
		// getOwnerDocument returns null.
		Element element = doc.createElement("DocumentList");

		// make attributes
		if (symbolicalFileName_ != null) URelaxer.setAttributePropertyByString(element, "SymbolicalFileName", symbolicalFileName_);

		// make elements
		int size = document_.size();
		for (int i = 0; i < size; i++) {
			getDocument(i).makeElement(element);
		}

		// The element is attached only after its attribute and all children are in place, so the
		// parent never holds a half-built node.
		parent.appendChild(element);

	}

	// setup methods
	public void setup(File file) throws java.io.IOException, SAXException, javax.xml.parsers.ParserConfigurationException {
		// Converts the file to a URL and reuses the URL path.
		setup(file.toURL());
	}

	public void setup(String FileName) throws java.io.IOException, SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(FileName, 0));
	}

	public void setup(URL url) throws java.io.IOException, SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(url, 0));
	}

	public void setup(InputStream is) throws java.io.IOException, SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(is, 0));
	}

	public void setup(InputSource is) throws java.io.IOException, SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(is, 0));
	}

	public void setup(Reader reader) throws java.io.IOException, SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(reader, 0));
	}

	// make document method
	public Document makeDocument() throws javax.xml.parsers.ParserConfigurationException {
		Document doc = UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}

	// property accessor
	public final String getSymbolicalFileName() { return symbolicalFileName_; }
	public final void setSymbolicalFileName(String value) { symbolicalFileName_ = value; }
	/**
	 * Returns a new array of exactly the list size, so toArray fills it in place; an empty list
	 * gives a zero-length array.
	 */
	public final RlxDocument[] getDocument() {
		RlxDocument[] ac = new RlxDocument[document_.size()];
		return (RlxDocument[])document_.toArray(ac);
	}
	/**
	 * The list is cleared before value is read, so a null array leaves it empty when the length
	 * access throws.
	 */
	public final void setDocument(RlxDocument[] value) {
		document_.clear();
		for (int i = 0; i < value.length; i++) {
			addDocument(value[i]);
		}
	}
	/**
	 * Replaces all children with this single one.
	 */
	public final void setDocument(RlxDocument value) { document_.clear(); addDocument(value); }
	public final void addDocument(RlxDocument value) { document_.add(value); }
	public final void addDocument(RlxDocument[] value) { for (int i = 0; i < value.length; i++) addDocument(value[i]); }
	public final int sizeDocument() { return document_.size(); }
	public final RlxDocument getDocument(int index) { return (RlxDocument)document_.get(index); }
	public final void setDocument(int index, RlxDocument value) { document_.set(index, value); }
	public final void addDocument(int index, RlxDocument value) { document_.add(index, value); }
	public final void removeDocument(int index) { document_.remove(index); }
	public final void removeDocument(RlxDocument value) { document_.remove(value); }
	public final void clearDocument() { document_.clear(); }

	// make text document method
	public String makeTextDocument() {
		// Builds the whole element into one buffer and returns it as a String.
		StringBuffer sb = new StringBuffer();
		makeTextElement(sb);
		return new String(sb);
	}

	// make text element method
	public void makeTextElement(StringBuffer sb) {

		// format element
		sb.append("<");
		sb.append("DocumentList");

		// format attribute values
		if (symbolicalFileName_ != null) {
			sb.append(" ");
			sb.append("SymbolicalFileName");
			sb.append("=\"");
			// The value is escaped for a double-quoted attribute; a null name leaves the attribute
			// out entirely.
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSymbolicalFileName())));
			sb.append("\"");
		}

		// format terminator
		sb.append(">");

		// format contents
		int size = document_.size();
		// Children are written between the start and end tags in list order, each by its own
		// makeTextElement.
		for (int i = 0; i < size; i++) {
			RlxDocument obj = (RlxDocument)document_.get(i);
			obj.makeTextElement(sb);
		}

		// format element
		sb.append("<");
		sb.append("/");
		sb.append("DocumentList");
		sb.append(">");

	}
	/**
	 * Same output as the StringBuffer form, written to a Writer; any IOException from the writer
	 * or a child propagates to the caller.
	 */
	public void makeTextElement(java.io.Writer writer) throws java.io.IOException {

		// format element
		writer.write("<");
		writer.write("DocumentList");

		// format attribute values
		if (symbolicalFileName_ != null) {
			writer.write(" ");
			writer.write("SymbolicalFileName");
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSymbolicalFileName())));
			writer.write("\"");
		}

		// format terminator
		writer.write(">");

		// format contents
		int size = document_.size();
		for (int i = 0; i < size; i++) {
			RlxDocument obj = (RlxDocument)document_.get(i);
			obj.makeTextElement(writer);
		}

		// format element
		writer.write("<");
		writer.write("/");
		writer.write("DocumentList");
		writer.write(">");

	}
	/**
	 * PrintWriter form of the same output; PrintWriter methods do not throw IOException, so write
	 * errors show only through its checkError.
	 */
	public void makeTextElement(java.io.PrintWriter writer) {

		// format element
		writer.print("<");
		writer.print("DocumentList");

		// format attribute values
		if (symbolicalFileName_ != null) {
			writer.print(" ");
			writer.print("SymbolicalFileName");
			writer.print("=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSymbolicalFileName())));
			writer.print("\"");
		}

		// format terminator
		writer.print(">");

		// format contents
		int size = document_.size();
		for (int i = 0; i < size; i++) {
			RlxDocument obj = (RlxDocument)document_.get(i);
			obj.makeTextElement(writer);
		}

		// format element
		writer.print("<");
		writer.print("/");
		writer.print("DocumentList");
		writer.print(">");

	}

	// make text attribute method
	public void makeTextAttribute(StringBuffer sb) {
	}
	public void makeTextAttribute(java.io.Writer writer) throws java.io.IOException {
	}
	public void makeTextAttribute(java.io.PrintWriter writer) {
	}

	// get attribute value methods
	public String getSymbolicalFileNameAsString() { return URelaxer.getString(getSymbolicalFileName()); }

	// set attribute value method
	public void setSymbolicalFileNameByString(String value) { setSymbolicalFileName(value); }

	// override Object methods
	public String toString() {
		// Falls back to the default Object text if building the XML throws.
		try {
			return makeTextDocument();
		} catch (Exception e) {
			return super.toString();
		}
	}

	// isMatch methods
	public static boolean isMatch(Element element) {
		// A match needs the DocumentList name, then zero or more Document children consumed
		// greedily, then nothing left over.
		if (!URelaxer.isTargetElement(element, "DocumentList")) return false;
		RStack stack = new RStack(element);
		int res;

		// check content elements
		while (RlxDocument.isMatchHungry(stack)) {}
		// Any content not consumed as a Document, such as an Event element, makes the whole match
		// fail.
		if (!stack.isEmptyElement()) return false;

		return true;
	}

	public static boolean isMatch(RStack stack) {
		Element element = stack.peekElement();
		// An exhausted stack is no match.
		if (element == null) return false;
		return isMatch(element);
	}

	public static boolean isMatchHungry(RStack stack) {
		Element element = stack.peekElement();
		if (element == null) return false;
		if (!isMatch(element)) return false;
		// Pops only after a full match, so a failed check leaves the stack as it was for the next
		// candidate.
		stack.popElement();
		return true;
	}

}
