package jp.co.pelvalix.egleg.imposition.anyjdf.rlx;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * A ColorPoolRef element in the JDF 1.1 namespace that carries only the rRef attribute and has no
 * content or children.
 */
public class ColorPoolRef implements java.io.Serializable, Cloneable, IRNSContainer, IRNode {
/** Namespace context of this element. */
private RNSContext rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
/**
 * Starts as "" in the default constructor, but a parsed element or setRRef may leave it null, and
 * null means the attribute is left out on output.
 */
private String rRef_;
/** Parent node of this element. */
private IRNode parentRNode_;
/** Default constructor */
public ColorPoolRef() {
// An empty rRef is still written, as rRef="", because only null suppresses the attribute.
rRef_ = "";
}
/** Copy constructor */
public ColorPoolRef(ColorPoolRef that) { setup(that); }
/** RStack constructor */
public ColorPoolRef(RStack rStack) { setup(rStack); }
/** DOM Document constructor */
public ColorPoolRef(org.w3c.dom.Document document) { setup(document.getDocumentElement()); }
/** DOM Element constructor */
public ColorPoolRef(org.w3c.dom.Element element) { setup(element); }
/** File constructor */
public ColorPoolRef(java.io.File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException { setup(file); }
/** URI constructor */
public ColorPoolRef(java.lang.String uri) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException { setup(uri); }
/** URL constructor */
public ColorPoolRef(java.net.URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException { setup(url); }
/** InputStream constructor */
public ColorPoolRef(java.io.InputStream inputStream) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException { setup(inputStream); }
/** InputSource constructor */
public ColorPoolRef(org.xml.sax.InputSource inputSource) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException { setup(inputSource); }
/** Reader constructor */
public ColorPoolRef(java.io.Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException { setup(reader); }
/** Initializes from another instance. */
public void setup(ColorPoolRef that) {
// Only rRef is copied; the copy keeps its own fresh namespace context and has no parent.
this.setRRef(that.getRRef());
}
/** Initializes from a DOM document. */
public void setup(org.w3c.dom.Document document) { setup(document.getDocumentElement()); }
/** Initializes from a DOM element. */
public void setup(org.w3c.dom.Element element) { init(element); }
/** Initializes from the next element on the stack. */
public void setup(RStack rStack) { init(rStack.popElement()); }
/**
 * The stack built here is never read, so children and extra attributes of the element are ignored
 * rather than rejected.
 */
private void init(org.w3c.dom.Element element) {
RStack _rStack = new RStack(element);
// Records the namespace declarations of the source element so that the text output can reproduce
// its prefixes.
rNSContext_.declareNamespace(element);
// A missing rRef attribute is read through URelaxer and stored as whatever that helper returns.
this.setRRef(URelaxer.getAttributePropertyAsString(element, "rRef"));
}
/** Returns a copy of this element. */
public Object clone() { return new ColorPoolRef(this); }
/** Writes itself to a DOM document. */
public void makeElement(org.w3c.dom.Node parent) {
// The parent may be the document itself, which has no owner document, so it is used directly in
// that case.
org.w3c.dom.Document document = parent instanceof org.w3c.dom.Document ? (org.w3c.dom.Document) parent : parent.getOwnerDocument();
org.w3c.dom.Element element = document.createElementNS("http://www.CIP4.org/JDFSchema_1_1", "ColorPoolRef");
// Copies the recorded namespace declarations onto the new element before it is attached.
rNSContext_.setupNamespace(element);
if((this.getRRef() != null))
URelaxer.setAttributePropertyByString(element, "rRef", this.getRRef());
// Attached last, so the parent never holds a half-built element.
parent.appendChild(element);
}
/** Initializes from a file. */
public void setup(java.io.File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException { setup(file.toURL()); }
/** Initializes from a URI. */
public void setup(java.lang.String uri) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException { setup(UJAXP.getDocument(uri, 2)); }
/** Initializes from a URL. */
public void setup(java.net.URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException { setup(UJAXP.getDocument(url, 2)); }
/** Initializes from an InputStream. */
public void setup(java.io.InputStream inputStream) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException { setup(UJAXP.getDocument(inputStream, 2)); }
/** Initializes from an InputSource. */
public void setup(org.xml.sax.InputSource inputSource) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException { setup(UJAXP.getDocument(inputSource, 2)); }
/** Initializes from a Reader. */
public void setup(java.io.Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException { setup(UJAXP.getDocument(reader, 2)); }
/** Makes new document from self. */
public org.w3c.dom.Document makeDocument() throws javax.xml.parsers.ParserConfigurationException {
org.w3c.dom.Document document = UJAXP.makeDocument();
makeElement(document);
return document;
}
/** Returns the namespace context. */
public final RNSContext rGetRNSContext() { return rNSContext_; }
/** Sets the namespace context. */
public final void rSetRNSContext(RNSContext value) {
rNSContext_ = value;
}
public final java.lang.String getRRef() { return rRef_; }
public final void setRRef(java.lang.String value) {
rRef_ = value;
}
/** Makes text rendering of entire document. This method is special case of makeTextElement(). */
public java.lang.String makeTextDocument() {
StringBuffer stringBuffer = new StringBuffer();
makeTextElement(stringBuffer);
return new String(stringBuffer);
}
/** Makes text rendering of whole part. */
public void makeTextElement(StringBuffer stringBuffer) {
// The prefix follows the namespace context, so a renamed prefix changes every emitted tag.
java.lang.String pREFIX = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
stringBuffer.append("<");
URelaxer.makeQName(pREFIX, "ColorPoolRef", stringBuffer);
rNSContext_.makeNSMappings(stringBuffer);
if((rRef_ != null)) {
stringBuffer.append(" ");
// The attribute is unqualified, so an empty prefix is passed.
rNSContext_.makeQName("", "rRef", stringBuffer);
stringBuffer.append("=\"");
// Quotes inside the value are escaped because the value is wrapped in double quotes.
stringBuffer.append( URelaxer.escapeAttrQuot( URelaxer.getString(getRRef()) ));
stringBuffer.append("\"");
}
// Always writes a start and end tag pair, even though the element has no content.
stringBuffer.append(">");
stringBuffer.append("</");
URelaxer.makeQName(pREFIX, "ColorPoolRef", stringBuffer);
stringBuffer.append(">");
}
/** Makes text rendering of whole part. */
public void makeTextElement(java.io.Writer writer) throws java.io.IOException {
java.lang.String pREFIX = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
writer.write("<");
URelaxer.makeQName(pREFIX, "ColorPoolRef", writer);
rNSContext_.makeNSMappings(writer);
if((rRef_ != null)) {
writer.write(" ");
rNSContext_.makeQName("", "rRef", writer);
writer.write("=\"");
writer.write( URelaxer.escapeAttrQuot( URelaxer.getString(getRRef()) ));
writer.write("\"");
}
writer.write(">");
writer.write("</");
URelaxer.makeQName(pREFIX, "ColorPoolRef", writer);
writer.write(">");
}
/** Makes text rendering of whole part. */
public void makeTextElement(java.io.PrintWriter printWriter) {
java.lang.String pREFIX = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
printWriter.print("<");
URelaxer.makeQName(pREFIX, "ColorPoolRef", printWriter);
rNSContext_.makeNSMappings(printWriter);
if((rRef_ != null)) {
printWriter.print(" ");
rNSContext_.makeQName("", "rRef", printWriter);
printWriter.print("=\"");
printWriter.print( URelaxer.escapeAttrQuot( URelaxer.getString(getRRef()) ));
printWriter.print("\"");
}
printWriter.print(">");
printWriter.print("</");
URelaxer.makeQName(pREFIX, "ColorPoolRef", printWriter);
printWriter.print(">");
}
/** Makes text rendering of attributes only. */
public void makeTextAttribute(StringBuffer stringBuffer) {
}
/** Makes text rendering of attributes only. */
public void makeTextAttribute(Writer stringBuffer) throws IOException {
}
/** Makes text rendering of attributes only. */
public void makeTextAttribute(PrintWriter stringBuffer) {
}
// *** Method for Property: rRef ***
public java.lang.String getRRefAsString() { return URelaxer.getString(getRRef()); }
public void setRRefByString(java.lang.String s) { setRRef(s); }
/** Returns the text rendering of this element. */
public String toString() {
// Falls back to the default Object text if rendering throws, so toString never throws.
try {
return makeTextDocument();
} catch(Exception e) {
return super.toString();
}
}
/** [IRNode] Returns the parent RNode, its "containing" RNode. */
public final IRNode rGetParentRNode() { return parentRNode_; }
/** [IRNode] Sets The parent RNode, its "containing" RNode. */
public final void rSetParentRNode(IRNode value) {
parentRNode_ = value;
}
/** [IRNode] Returns the child RNodes; this element has none. */
public IRNode[] rGetRNodes() { List<IRNode> nodes__ = new ArrayList<IRNode>();
return nodes__.toArray(new IRNode[nodes__.size()]); }

/**
 * True only for a ColorPoolRef element in the JDF 1.1 namespace that has rRef and nothing else.
 */
public static boolean isMatch(org.w3c.dom.Element element) { int count__ = 0;
String namespace__ = "http://www.CIP4.org/JDFSchema_1_1";
String localName__ = "ColorPoolRef";
// Rejects elements whose namespace or local name differ, before any attribute checks.
if(URelaxer2.isTargetElement(element, namespace__, localName__) == false) return false;
RStack _rStack = new RStack(element);
// the rRef attribute is required
if(URelaxer.hasAttributeHungry(_rStack, "rRef") == false) return false;
if(_rStack.isEmptyElement() == false) return false;
return true; }
public static boolean isMatch(RStack rStack) {
org.w3c.dom.Element element = rStack.peekElement();
// An empty stack is a non-match, not an error.
if(element == null) return false;
return isMatch(element);
}
public static boolean isMatchHungry(RStack rStack) {
org.w3c.dom.Element element = rStack.peekElement();
if(element == null) return false;
// The element is popped only on a match, so a failed test leaves the stack unchanged for the next
// candidate.
if(isMatch(element)) { rStack.popElement(); return true; }
return false;
}

}
