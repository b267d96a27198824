/*
 * Maps one PlateFrame element in the JDFSchema_3_0 namespace to an object holding a single string
 * attribute, PlateBox, and writes it back out. Reading runs from the constructors and setup
 * overloads: file, string, URL, stream and reader sources are parsed by UJAXP into a Document, its
 * root element goes to init, and init records the element's namespace declarations in rNSContext_
 * before reading the attribute. Writing runs through makeElement for DOM output or makeTextElement
 * for markup text, and both take their prefixes from that same rNSContext_. The static isMatch
 * tests accept only a PlateFrame element that RStack reports as empty, and isMatchHungry also pops
 * it.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.rlx;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Besides the attribute value, each instance owns its namespace context and a link to its parent
 * node, and either can be replaced after construction.
 */
public class ScrPlateFrame
implements Serializable, Cloneable, IRNSContainer, IRNode {

	/**
  * NameSpaceContext
  *
  */
 private RNSContext rNSContext_ =
	 new RNSContext(this, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");

 /**
  * PlateBox <br>
  * 
  */
 private String scrPlateBox_;

 /**
  * ParentRNode
  *
  */
 private IRNode parentRNode_;

/**
 * Leaves PlateBox null, so makeElement and makeTextElement emit a PlateFrame element with no
 * attribute.
 */
public ScrPlateFrame() {
}

/**
 * Copies only the PlateBox value, so the new object keeps its own fresh namespace context and a
 * null parent.
 */
public ScrPlateFrame(ScrPlateFrame src) {
	setup(src);
}

public ScrPlateFrame(RStack rStack) {
	setup(rStack);
}

/**
 * Uses the root element, the same path as setup(Document).
 */
public ScrPlateFrame(Document doc) {
	setup(doc.getDocumentElement());
}

public ScrPlateFrame(Element elem) {
	setup(elem);
}

/**
 * The parsing constructors pass any I/O, parse or parser-setup failure to the caller.
 */
public ScrPlateFrame(File file)
	throws IOException, SAXException, ParserConfigurationException {
	setup(file);
}

public ScrPlateFrame(String rsrc)
	throws IOException, SAXException, ParserConfigurationException {
	setup(rsrc);
}

public ScrPlateFrame(URL url)
	throws IOException, SAXException, ParserConfigurationException {
	setup(url);
}

public ScrPlateFrame(InputStream in)
	throws IOException, SAXException, ParserConfigurationException {
	setup(in);
}

public ScrPlateFrame(InputSource in)
	throws IOException, SAXException, ParserConfigurationException {
	setup(in);
}

public ScrPlateFrame(Reader in)
	throws IOException, SAXException, ParserConfigurationException {
	setup(in);
}

/**
 * Setup this Object by src.
 */
public void setup(ScrPlateFrame src) {

	// Copies the string reference, and a null value stays null.
	setScrPlateBox(src.getScrPlateBox());
}

/**
 * Setup this Object by doc.
 */
public void setup(Document doc) {
	setup(doc.getDocumentElement());
}

/**
 * Setup this Object by elem.
 */
public void setup(Element elem) {
	init(elem);
}

/**
 * Setup this Object by rStack.
 */
public void setup(RStack rStack) {
	// Pops the top element, so the stack moves past it, and reads that element.
	init(rStack.popElement());
}

private void init(Element elem) {
	RStack rStack = new RStack(elem);
	// Namespace declarations are recorded before the attribute is read, so that later output can
	// use prefixes matching the source; PlateBox is then looked up as a namespace-qualified
	// attribute.
	rNSContext_.declareNamespace(elem);

	//setup me

	scrPlateBox_ =
		URelaxer2.getAttributePropertyAsString(
			elem,
			"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
			"PlateBox");
}

public Object clone() {
	// Cloning goes through the copy constructor, so only PlateBox carries over: the namespace
	// context is a fresh one and the parent link is null.
	return new ScrPlateFrame(this);
}

/**
 * Make Element into node.
 */
public void makeElement(Node node) {
	Document document;
	// A Document given directly becomes both the factory and the parent, which is how makeDocument
	// gets a root element; any other node supplies its owner document.
	if (node instanceof Document) {
		document = (Document) node;
	} else {
		document = node.getOwnerDocument();
	}
	Element elem =
		document.createElementNS(
			"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
			"PlateFrame");

	// Namespace setup runs before the attribute is added, so the attribute can be written with a
	// prefix from the same context.
	rNSContext_.setupNamespace(elem);

	// A null PlateBox adds no attribute, not an empty one.
	if (scrPlateBox_ != null) {
		URelaxer2.setAttributePropertyByString(
			elem,
			"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
			"PlateBox",
			scrPlateBox_,
			rNSContext_);
	}

	// The new element is appended after any children the node already has.
	node.appendChild(elem);
}

public void setup(File src)
	throws IOException, SAXException, ParserConfigurationException {
	// Converts the file to a URL and follows the URL path.
	setup(src.toURL());
}

public void setup(String src)
	throws IOException, SAXException, ParserConfigurationException {
	// The string is passed to UJAXP as the source of the document, and the root of the parsed
	// document is read.
	Document doc = UJAXP.getDocument(src, 2);
	setup(doc);
}

public void setup(URL src)
	throws IOException, SAXException, ParserConfigurationException {
	Document doc = UJAXP.getDocument(src, 2);
	setup(doc);
}

public void setup(InputStream src)
	throws IOException, SAXException, ParserConfigurationException {
	Document doc = UJAXP.getDocument(src, 2);
	setup(doc);
}

public void setup(InputSource src)
	throws IOException, SAXException, ParserConfigurationException {
	Document doc = UJAXP.getDocument(src, 2);
	setup(doc);
}

public void setup(Reader src)
	throws IOException, SAXException, ParserConfigurationException {
	Document doc = UJAXP.getDocument(src, 2);
	setup(doc);
}

public Document makeDocument() throws ParserConfigurationException {
	// Starts from a new empty document, so the PlateFrame element becomes its root.
	Document doc = UJAXP.makeDocument();
	makeElement(doc);
	return doc;
}

////////////////////////////////
// Access method for NamespaceContext
////////////////////////////////

public final RNSContext rGetRNSContext() {
	return rNSContext_;
}

public final void rSetRNSContext(RNSContext rNSContext) {
	// Replacing the context changes the prefixes and mappings used by all later makeElement and
	// makeTextElement calls.
	rNSContext_ = rNSContext;
}

////////////////////////////////
// Access method for me
////////////////////////////////

/**
 * Get the value of PlateBox.
 * 
 */
public final String getScrPlateBox() {
	return scrPlateBox_;
}

/**
 * Set the value of PlateBox.
 * 
 */
public final void setScrPlateBox(String v) {
	scrPlateBox_ = v;
}

////////////////////////////////
// to TEXT
////////////////////////////////

public String makeTextDocument() {
	StringBuffer buf = new StringBuffer();
	makeTextElement(buf);
	return new String(buf);
}

public void makeTextElement(StringBuffer buf) {
	// The prefix is looked up once and used for both the start tag and the end tag, so the two
	// always match.
	String prefix = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
	buf.append("<");
	URelaxer.makeQName(prefix, "PlateFrame", buf);
	// Namespace mappings are written inside the start tag, before the attribute.
	rNSContext_.makeNSMappings(buf);
	// With PlateBox null no attribute text is written at all, not even an empty PlateBox="" pair.
	if (scrPlateBox_ != null) {
		buf.append(" ");
		rNSContext_.makeQName(
			"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
			"PlateBox",
			buf);
		buf.append("=\"");
		// The value is passed through escapeAttrQuot so that it fits inside the double-quoted
		// attribute.
		buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrPlateBox())));
		buf.append("\"");
	}
	// The element holds no content, so the end tag follows the start tag at once.
	buf.append(">");

	buf.append("</");
	URelaxer.makeQName(prefix, "PlateFrame", buf);
	buf.append(">");
}

/**
 * Writes the same markup as the StringBuffer version, in the same order, to a Writer, and passes
 * write failures to the caller.
 */
public void makeTextElement(Writer buf) throws IOException {
	String prefix = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
	buf.write("<");
	URelaxer.makeQName(prefix, "PlateFrame", buf);
	rNSContext_.makeNSMappings(buf);
	if (scrPlateBox_ != null) {
		buf.write(" ");
		rNSContext_.makeQName(
			"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
			"PlateBox",
			buf);
		buf.write("=\"");
		buf.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrPlateBox())));
		buf.write("\"");
	}
	buf.write(">");

	buf.write("</");
	URelaxer.makeQName(prefix, "PlateFrame", buf);
	buf.write(">");
}

/**
 * Writes the same markup to a PrintWriter, which reports errors through its own flag and does not
 * throw them.
 */
public void makeTextElement(PrintWriter buf) {
	String prefix = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
	buf.print("<");
	URelaxer.makeQName(prefix, "PlateFrame", buf);
	rNSContext_.makeNSMappings(buf);
	if (scrPlateBox_ != null) {
		buf.print(" ");
		rNSContext_.makeQName(
			"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
			"PlateBox",
			buf);
		buf.print("=\"");
		buf.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrPlateBox())));
		buf.print("\"");
	}
	buf.print(">");

	buf.print("</");
	URelaxer.makeQName(prefix, "PlateFrame", buf);
	buf.print(">");
}

/**
 * Writes nothing, because makeTextElement writes the PlateBox attribute itself.
 */
public void makeTextAttribute(StringBuffer buf) {
}

public void makeTextAttribute(Writer buf) throws IOException {
}

public void makeTextAttribute(PrintWriter buf) {
}

public String getScrPlateBoxAsString() {
	return URelaxer.getString(getScrPlateBox());
}

public void setScrPlateBoxByString(String v) {
	setScrPlateBox(v);
}

public String toString() {
	// If the text output fails for any reason, the default Object description is returned instead.
	try {
		return makeTextDocument();
	} catch (Exception e) {
		// Object info
		return super.toString();
	}
}

////////////////////////////////
// R-Node
////////////////////////////////

public final IRNode rGetParentRNode() {
	return parentRNode_;
}

public final void rSetParentRNode(IRNode parentRNode) {
	parentRNode_ = parentRNode;
}

/**
 * No child nodes are collected, so the result is always a zero-length array.
 */
public IRNode[] rGetRNodes() {
	List list = new ArrayList();

	return (IRNode[]) list.toArray(new IRNode[list.size()]);
}

////////////////////////////////
// Test
////////////////////////////////

public static boolean isMatch(Element elem) {
	// Rejects any element that is not PlateFrame in the JDFSchema_3_0 namespace before checking
	// its content.
	if (!URelaxer2.isTargetElement(
		elem,
		"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
		"PlateFrame")) {
		return false;
	}
	RStack rStack = new RStack(elem);
	// Only an element that RStack reports as empty matches, since this type reads no children.
	boolean empty = rStack.isEmptyElement();
	if (!empty) {
		return false;
	}

	return true;
}

public static boolean isMatch(RStack rStack) {
	// Peeks without popping, so the stack is left as it was whatever the result.
	Element elem = rStack.peekElement();
	if (elem == null) {
		return false;
	}
	return isMatch(elem);
}

public static boolean isMatchHungry(RStack rStack) {
	Element elem = rStack.peekElement();
	if (elem == null) {
		return false;
	}
	// The element is popped only on a match, so a failed test leaves the stack for the next
	// candidate type.
	if (isMatch(elem)) {
		rStack.popElement();
		return true;
	}
	return false;
}

}
