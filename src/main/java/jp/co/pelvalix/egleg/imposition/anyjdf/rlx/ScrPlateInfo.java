/*
 * Maps one PlateInfo element in the JDFSchema_3_0 namespace to an object with three optional
 * string attributes: CenterOffset, OriginalGripperDirection and OriginalGripperWidth. Reading
 * starts at the constructors and setup overloads, which parse a file, string, URL, stream or
 * reader through UJAXP and hand the root element to init. init records the element's namespace
 * declarations in rNSContext_ and then reads each attribute. makeElement builds a DOM element and
 * makeTextElement writes markup. Both write the attributes in the same fixed order, omit any that
 * are null, and resolve prefixes through the shared rNSContext_. The static isMatch tests accept
 * only an empty PlateInfo element.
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
 * Each instance holds the three attribute strings, its own namespace context and a parent link;
 * all are mutable through setters.
 */
public class ScrPlateInfo
implements Serializable, Cloneable, IRNSContainer, IRNode {

	/**
  * NameSpaceContext
  *
  */
 private RNSContext rNSContext_ =
	 new RNSContext(this, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");

 /**
  * CenterOffset <br>
  */
 private String scrCenterOffset_;

 /**
  * OriginalGripperDirection <br>
  */
 private String scrOriginalGripperDirection_;

 /**
  * OriginalGripperWidth <br>
  */
 private String scrOriginalGripperWidth_;

 /**
  * ParentRNode
  *
  */
 private IRNode parentRNode_;

/**
 * All three attributes start null, so output at this point is a bare PlateInfo element.
 */
public ScrPlateInfo() {
}

/**
 * Copies only the three attribute values; the namespace context starts fresh and the parent link
 * starts null.
 */
public ScrPlateInfo(ScrPlateInfo src) {
	setup(src);
}

public ScrPlateInfo(RStack rStack) {
	setup(rStack);
}

/**
 * Reads the root element of the document, just as setup(Document) does.
 */
public ScrPlateInfo(Document doc) {
	setup(doc.getDocumentElement());
}

public ScrPlateInfo(Element elem) {
	setup(elem);
}

/**
 * Any I/O, parse or parser-configuration error from reading the file reaches the caller unchanged.
 */
public ScrPlateInfo(File file)
	throws IOException, SAXException, ParserConfigurationException {
	setup(file);
}

public ScrPlateInfo(String rsrc)
	throws IOException, SAXException, ParserConfigurationException {
	setup(rsrc);
}

public ScrPlateInfo(URL url)
	throws IOException, SAXException, ParserConfigurationException {
	setup(url);
}

public ScrPlateInfo(InputStream in)
	throws IOException, SAXException, ParserConfigurationException {
	setup(in);
}

public ScrPlateInfo(InputSource in)
	throws IOException, SAXException, ParserConfigurationException {
	setup(in);
}

public ScrPlateInfo(Reader in)
	throws IOException, SAXException, ParserConfigurationException {
	setup(in);
}

/**
 * Setup this Object by src.
 */
public void setup(ScrPlateInfo src) {

	// The values are copied one by one through the setters, and nulls carry over as nulls.
	setScrCenterOffset(src.getScrCenterOffset());
	setScrOriginalGripperDirection(src.getScrOriginalGripperDirection());
	setScrOriginalGripperWidth(src.getScrOriginalGripperWidth());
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
	// Consumes the top element of the stack and reads it.
	init(rStack.popElement());
}

private void init(Element elem) {
	RStack rStack = new RStack(elem);
	// Namespace declarations must be recorded before output is built so that written prefixes
	// match the source; each of the three attributes is then looked up by namespace and local
	// name.
	rNSContext_.declareNamespace(elem);

	//setup me

	scrCenterOffset_ =
		URelaxer2.getAttributePropertyAsString(
			elem,
			"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
			"CenterOffset");
	// Each attribute is read on its own, so any mix may be present; e.g. an element with only
	// CenterOffset leaves the other two fields null.
	scrOriginalGripperDirection_ =
		URelaxer2.getAttributePropertyAsString(
			elem,
			"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
			"OriginalGripperDirection");
	scrOriginalGripperWidth_ =
		URelaxer2.getAttributePropertyAsString(
			elem,
			"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
			"OriginalGripperWidth");
}

/**
 * Built through the copy constructor, so the clone shares none of the namespace context and has no
 * parent.
 */
public Object clone() {
	return new ScrPlateInfo(this);
}

/**
 * Make Element into node.
 */
public void makeElement(Node node) {
	Document document;
	// A Document is used directly, so makeDocument gets PlateInfo as its root; any other node
	// lends its owner document.
	if (node instanceof Document) {
		document = (Document) node;
	} else {
		document = node.getOwnerDocument();
	}
	Element elem =
		document.createElementNS(
			"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
			"PlateInfo");

	// The namespace context is applied to the element first, so the attributes added below can use
	// its prefixes.
	rNSContext_.setupNamespace(elem);

	// Each attribute is added only when non-null; with only OriginalGripperWidth set, just that
	// one attribute appears.
	if (scrCenterOffset_ != null) {
		URelaxer2.setAttributePropertyByString(
			elem,
			"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
			"CenterOffset",
			scrCenterOffset_,
			rNSContext_);
	}
	// Same null rule as the line above, so a null direction is left out, not written as empty.
	if (scrOriginalGripperDirection_ != null) {
		URelaxer2.setAttributePropertyByString(
			elem,
			"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
			"OriginalGripperDirection",
			scrOriginalGripperDirection_,
			rNSContext_);
	}
	if (scrOriginalGripperWidth_ != null) {
		URelaxer2.setAttributePropertyByString(
			elem,
			"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
			"OriginalGripperWidth",
			scrOriginalGripperWidth_,
			rNSContext_);
	}

	// Appended as the last child of node.
	node.appendChild(elem);
}

public void setup(File src)
	throws IOException, SAXException, ParserConfigurationException {
	// The file is turned into a URL and read along the URL path.
	setup(src.toURL());
}

public void setup(String src)
	throws IOException, SAXException, ParserConfigurationException {
	// The parsed document's root element goes through setup(Document).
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
	// The element is placed into a new, empty document.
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
	// Whatever context is set here supplies the prefixes and namespace mappings for all later
	// output.
	rNSContext_ = rNSContext;
}

////////////////////////////////
// Access method for me
////////////////////////////////

/**
 * Get the value of CenterOffset.
 */
public final String getScrCenterOffset() {
	return scrCenterOffset_;
}

/**
 * Set the value of CenterOffset.
 */
public final void setScrCenterOffset(String v) {
	scrCenterOffset_ = v;
}

/**
 * Get the value of OriginalGripperDirection.
 */
public final String getScrOriginalGripperDirection() {
	return scrOriginalGripperDirection_;
}

/**
 * Set the value of OriginalGripperDirection.
 */
public final void setScrOriginalGripperDirection(String v) {
	scrOriginalGripperDirection_ = v;
}

/**
 * Get the value of OriginalGripperWidth.
 */
public final String getScrOriginalGripperWidth() {
	return scrOriginalGripperWidth_;
}

/**
 * Set the value of OriginalGripperWidth.
 */
public final void setScrOriginalGripperWidth(String v) {
	scrOriginalGripperWidth_ = v;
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
	// One prefix lookup serves both tags, keeping the start and end names the same.
	String prefix = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
	buf.append("<");
	URelaxer.makeQName(prefix, "PlateInfo", buf);
	// Namespace mappings are written before any attribute, inside the start tag.
	rNSContext_.makeNSMappings(buf);
	// Attributes follow a fixed order of CenterOffset, OriginalGripperDirection and
	// OriginalGripperWidth, each skipped when null; e.g. with only the width set, exactly one
	// attribute is written.
	if (scrCenterOffset_ != null) {
		buf.append(" ");
		rNSContext_.makeQName(
			"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
			"CenterOffset",
			buf);
		buf.append("=\"");
		// Escaping for double quotes lets the value sit safely within its quoted attribute.
		buf.append(
			URelaxer.escapeAttrQuot(URelaxer.getString(getScrCenterOffset())));
		buf.append("\"");
	}
	// A null direction is skipped entirely, with no empty pair written.
	if (scrOriginalGripperDirection_ != null) {
		buf.append(" ");
		rNSContext_.makeQName(
			"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
			"OriginalGripperDirection",
			buf);
		buf.append("=\"");
		buf.append(
			URelaxer.escapeAttrQuot(
				URelaxer.getString(getScrOriginalGripperDirection())));
		buf.append("\"");
	}
	// The last attribute follows the same null rule as the two before it.
	if (scrOriginalGripperWidth_ != null) {
		buf.append(" ");
		rNSContext_.makeQName(
			"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
			"OriginalGripperWidth",
			buf);
		buf.append("=\"");
		buf.append(
			URelaxer.escapeAttrQuot(
				URelaxer.getString(getScrOriginalGripperWidth())));
		buf.append("\"");
	}
	// No child content exists, so the end tag follows directly.
	buf.append(">");

	buf.append("</");
	URelaxer.makeQName(prefix, "PlateInfo", buf);
	buf.append(">");
}

/**
 * Produces the same markup as the StringBuffer version on a Writer, and write errors reach the
 * caller as IOException.
 */
public void makeTextElement(Writer buf) throws IOException {
	String prefix = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
	buf.write("<");
	URelaxer.makeQName(prefix, "PlateInfo", buf);
	rNSContext_.makeNSMappings(buf);
	if (scrCenterOffset_ != null) {
		buf.write(" ");
		rNSContext_.makeQName(
			"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
			"CenterOffset",
			buf);
		buf.write("=\"");
		buf.write(
			URelaxer.escapeAttrQuot(URelaxer.getString(getScrCenterOffset())));
		buf.write("\"");
	}
	if (scrOriginalGripperDirection_ != null) {
		buf.write(" ");
		rNSContext_.makeQName(
			"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
			"OriginalGripperDirection",
			buf);
		buf.write("=\"");
		buf.write(
			URelaxer.escapeAttrQuot(
				URelaxer.getString(getScrOriginalGripperDirection())));
		buf.write("\"");
	}
	if (scrOriginalGripperWidth_ != null) {
		buf.write(" ");
		rNSContext_.makeQName(
			"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
			"OriginalGripperWidth",
			buf);
		buf.write("=\"");
		buf.write(
			URelaxer.escapeAttrQuot(
				URelaxer.getString(getScrOriginalGripperWidth())));
		buf.write("\"");
	}
	buf.write(">");

	buf.write("</");
	URelaxer.makeQName(prefix, "PlateInfo", buf);
	buf.write(">");
}

/**
 * Produces the same markup on a PrintWriter, which records errors through its own error flag and
 * does not throw them.
 */
public void makeTextElement(PrintWriter buf) {
	String prefix = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
	buf.print("<");
	URelaxer.makeQName(prefix, "PlateInfo", buf);
	rNSContext_.makeNSMappings(buf);
	if (scrCenterOffset_ != null) {
		buf.print(" ");
		rNSContext_.makeQName(
			"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
			"CenterOffset",
			buf);
		buf.print("=\"");
		buf.print(
			URelaxer.escapeAttrQuot(URelaxer.getString(getScrCenterOffset())));
		buf.print("\"");
	}
	if (scrOriginalGripperDirection_ != null) {
		buf.print(" ");
		rNSContext_.makeQName(
			"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
			"OriginalGripperDirection",
			buf);
		buf.print("=\"");
		buf.print(
			URelaxer.escapeAttrQuot(
				URelaxer.getString(getScrOriginalGripperDirection())));
		buf.print("\"");
	}
	if (scrOriginalGripperWidth_ != null) {
		buf.print(" ");
		rNSContext_.makeQName(
			"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
			"OriginalGripperWidth",
			buf);
		buf.print("=\"");
		buf.print(
			URelaxer.escapeAttrQuot(
				URelaxer.getString(getScrOriginalGripperWidth())));
		buf.print("\"");
	}
	buf.print(">");

	buf.print("</");
	URelaxer.makeQName(prefix, "PlateInfo", buf);
	buf.print(">");
}

/**
 * Emits nothing, because makeTextElement writes all three attributes itself.
 */
public void makeTextAttribute(StringBuffer buf) {
}

public void makeTextAttribute(Writer buf) throws IOException {
}

public void makeTextAttribute(PrintWriter buf) {
}

/**
 * Passes the stored value through URelaxer.getString, the same conversion the text output applies
 * before escaping.
 */
public String getScrCenterOffsetAsString() {
	return URelaxer.getString(getScrCenterOffset());
}

public String getScrOriginalGripperDirectionAsString() {
	return URelaxer.getString(getScrOriginalGripperDirection());
}

public String getScrOriginalGripperWidthAsString() {
	return URelaxer.getString(getScrOriginalGripperWidth());
}

/**
 * Stores the string as is, like the plain setter.
 */
public void setScrCenterOffsetByString(String v) {
	setScrCenterOffset(v);
}

public void setScrOriginalGripperDirectionByString(String v) {
	setScrOriginalGripperDirection(v);
}

public void setScrOriginalGripperWidthByString(String v) {
	setScrOriginalGripperWidth(v);
}

public String toString() {
	// Falls back to the default Object description if producing the text throws anything.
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
 * No child nodes are gathered, so a zero-length array is returned every time.
 */
public IRNode[] rGetRNodes() {
	List list = new ArrayList();

	return (IRNode[]) list.toArray(new IRNode[list.size()]);
}

////////////////////////////////
// Test
////////////////////////////////

public static boolean isMatch(Element elem) {
	// Anything other than a PlateInfo element in the JDFSchema_3_0 namespace fails at once.
	if (!URelaxer2.isTargetElement(
		elem,
		"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
		"PlateInfo")) {
		return false;
	}
	RStack rStack = new RStack(elem);
	// An element counts as a match only if RStack reports it empty, because this type reads
	// attributes and no children.
	boolean empty = rStack.isEmptyElement();
	if (!empty) {
		return false;
	}

	return true;
}

public static boolean isMatch(RStack rStack) {
	// Only peeks, so the stack is left as it was for whatever comes next.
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
	// Pops only on success; on failure the stack stays untouched so another type can test the same
	// element.
	if (isMatch(elem)) {
		rStack.popElement();
		return true;
	}
	return false;
}

}
