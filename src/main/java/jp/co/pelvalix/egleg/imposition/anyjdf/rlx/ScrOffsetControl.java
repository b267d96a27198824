/*
 * Reads and writes one OffsetControl element in the JDFSchema_3_0 namespace whose only data are
 * two optional attributes, SeparationName and Offset, both kept as plain strings. Each input
 * source is parsed into a DOM document and passes through setup(Element) into init, which
 * registers namespace declarations and copies the two attributes. Output goes either to a DOM node
 * through makeElement or to text through the makeTextElement overloads. The static isMatch methods
 * let an enclosing parser test an element before building this class from an RStack.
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

public class ScrOffsetControl implements Serializable, Cloneable, IRNSContainer, IRNode {
	/**
	 * Namespace context filled in init and consulted on output; each new instance, a clone
	 * included, starts with its own context bound to itself.
	 */
	private RNSContext rNSContext_ = new RNSContext(this,
			"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
	/**
	 * Attribute values are kept as strings, and a null value means the attribute is left out on
	 * output.
	 */
	private String scrSeparationName_;
	private String scrOffset_;
	/**
	 * Enclosing node, set by a container such as the pool through rSetParentRNode; it stays null
	 * for a freshly built or cloned object.
	 */
	private IRNode parentRNode_;
public ScrOffsetControl(){
	super();
}
public ScrOffsetControl(ScrOffsetControl mt)
{
	super();
	setup(mt);
}
/**
 * Consumes the element on top of the stack, so the caller's stack advances by one.
 */
public ScrOffsetControl(RStack stk)
{
	super();
	setup(stk);
}
public ScrOffsetControl(Document doc)
{
	super();
	setup(doc.getDocumentElement());
}
public ScrOffsetControl(Element elm)
{
	super();
	setup(elm);
}
public ScrOffsetControl(File file) throws IOException,
		SAXException, ParserConfigurationException
{
	super();
	setup(file);
}
public ScrOffsetControl(String uri) throws IOException,
		SAXException, ParserConfigurationException
{
	super();
	setup(uri);
}
public ScrOffsetControl(URL url) throws IOException,
		SAXException, ParserConfigurationException
{
	super();
	setup(url);
}
public ScrOffsetControl(InputStream is) throws IOException,
		SAXException, ParserConfigurationException
{
	super();
	setup(is);
}
public ScrOffsetControl(InputSource is) throws IOException,
		SAXException, ParserConfigurationException
{
	super();
	setup(is);
}
public ScrOffsetControl(Reader rd) throws IOException,
		SAXException, ParserConfigurationException
{
	super();
	setup(rd);
}
/**
 * Copies only the two attribute values; the namespace context and parent link of mt are not
 * carried over.
 */
public void setup(ScrOffsetControl mt)
{
setScrSeparationName(mt.getScrSeparationName());
setScrOffset(mt.getScrOffset());
}
public void setup(Document doc)
{
	setup(doc.getDocumentElement());
}
public void setup(Element elm)
{
	init(elm);
}
public void setup(RStack stk)
{
	// Pops rather than peeks, so callers should check isMatch(stk) first, as the pool's init does.
	init(stk.popElement());
}
private void init(Element elm)
{
	RStack stk = new RStack(elm);
	// Registers the element's namespace declarations with rNSContext_, the same context that
	// setupNamespace and makeNSMappings use on output.
	rNSContext_.declareNamespace(elm);
	scrSeparationName_ = URelaxer2.getAttributePropertyAsString(elm,"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0","SeparationName");
	scrOffset_ = URelaxer2.getAttributePropertyAsString(elm,"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0","Offset");
}
public Object clone()
{
	// Goes through the copy constructor, so the clone shares the attribute strings but gets a
	// fresh namespace context and no parent.
	return new ScrOffsetControl(this);
}
public void makeElement(Node node)
{
	// Accepts a Document or any node inside one; the new element is created in that document and
	// appended as the last child of node.
	Document doc = (node instanceof Document) ?
			(Document)node :
				node.getOwnerDocument();
	Element elm;
	elm = doc.createElementNS("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0","OffsetControl");
	// Attributes are added through the same context, and a null field writes no attribute at all.
	rNSContext_.setupNamespace(elm);		if(scrSeparationName_ != null) {
	URelaxer2.setAttributePropertyByString(elm,"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0","SeparationName",scrSeparationName_,rNSContext_);
}
		if(scrOffset_ != null) {
	URelaxer2.setAttributePropertyByString(elm,"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0","Offset",scrOffset_,rNSContext_);
}
	node.appendChild(elm);
}
public void setup(File file) throws IOException,
SAXException, ParserConfigurationException
{
// Converts the file to a URL and defers to setup(URL).
setup(file.toURL());
}
public void setup(String uri) throws IOException,
SAXException, ParserConfigurationException
{
// Each stream-like source is parsed into a Document by UJAXP and then handled like
// setup(Document).
setup(UJAXP.getDocument(uri,2));
}
public void setup(URL url) throws IOException,
SAXException, ParserConfigurationException
{
setup(UJAXP.getDocument(url,2));
}
public void setup(InputStream is) throws IOException,
SAXException, ParserConfigurationException
{
setup(UJAXP.getDocument(is,2));
}
public void setup(InputSource is) throws IOException,
SAXException, ParserConfigurationException
{
setup(UJAXP.getDocument(is,2));
}
public void setup(Reader rd) throws IOException,
SAXException, ParserConfigurationException
{
setup(UJAXP.getDocument(rd,2));
}
public Document makeDocument()throws ParserConfigurationException
{
Document doc = UJAXP.makeDocument();
makeElement(doc);
return doc;
}
public final RNSContext rGetRNSContext(){
	return rNSContext_;
}
/**
 * Replacing the context changes which prefixes and mappings the writers emit on the next call.
 */
public final void rSetRNSContext(RNSContext rNSContext){
	rNSContext_ = rNSContext;
}
public final String getScrSeparationName()
{
return scrSeparationName_;
}
public final void setScrSeparationName(String scrSeparationName)
{
this.scrSeparationName_ = scrSeparationName;
}
public final String getScrOffset()
{
return scrOffset_;
}
public final void setScrOffset(String scrOffset)
{
this.scrOffset_ = scrOffset;
}
public String makeTextDocument()
{
	final StringBuffer buf = new StringBuffer();
	makeTextElement(buf);
	return new String(buf);
}
public void makeTextElement(StringBuffer buf)
{
	// The main-namespace prefix is looked up once and used for both the start and end tag, so the
	// two always match; namespace mappings come right after the element name, before the
	// attributes.
	String prefixOfMainNS = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
	buf.append("<");
	URelaxer.makeQName(prefixOfMainNS,"OffsetControl",buf);
	rNSContext_.makeNSMappings(buf);
		if(scrSeparationName_ != null) {
	buf.append(" ");
	rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0","SeparationName",buf);
	buf.append("=\"");
	// Values go through escapeAttrQuot because they are written inside double quotes.
	buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrSeparationName())));
	buf.append("\"");
}
		if(scrOffset_ != null) {
	buf.append(" ");
	rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0","Offset",buf);
	buf.append("=\"");
	buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrOffset())));
	buf.append("\"");
}
	// The element never has content, so the end tag follows the start tag directly.
	buf.append(">");
	buf.append("</");
	URelaxer.makeQName(prefixOfMainNS,"OffsetControl",buf);
	buf.append(">");
}
public void makeTextElement(Writer wtr) throws IOException
{
	// Same output as the StringBuffer version, written straight to the Writer; an IOException from
	// the writer propagates and stops output partway.
	String prefixOfMainNS = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
	wtr.write("<");
	URelaxer.makeQName(prefixOfMainNS,"OffsetControl",wtr);
	rNSContext_.makeNSMappings(wtr);
		if(scrSeparationName_ != null) {
	wtr.write(" ");
	rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0","SeparationName",wtr);
	wtr.write("=\"");
	wtr.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrSeparationName())));
	wtr.write("\"");
}
		if(scrOffset_ != null) {
	wtr.write(" ");
	rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0","Offset",wtr);
	wtr.write("=\"");
	wtr.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrOffset())));
	wtr.write("\"");
}
	wtr.write(">");
	wtr.write("</");
	URelaxer.makeQName(prefixOfMainNS,"OffsetControl",wtr);
	wtr.write(">");
}
public void makeTextElement(PrintWriter pwtr)
{
	// Same output again for a PrintWriter, whose print calls throw no IOException.
	String prefixOfMainNS = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
	pwtr.print("<");
	URelaxer.makeQName(prefixOfMainNS,"OffsetControl",pwtr);
	rNSContext_.makeNSMappings(pwtr);
		if(scrSeparationName_ != null) {
	pwtr.print(" ");
	rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0","SeparationName",pwtr);
	pwtr.print("=\"");
	pwtr.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrSeparationName())));
	pwtr.print("\"");
}
		if(scrOffset_ != null) {
	pwtr.print(" ");
	rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0","Offset",pwtr);
	pwtr.print("=\"");
	pwtr.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrOffset())));
	pwtr.print("\"");
}
	pwtr.print(">");
	pwtr.print("</");
	URelaxer.makeQName(prefixOfMainNS,"OffsetControl",pwtr);
	pwtr.print(">");
}
			/**
			 * These write nothing, since all attribute output happens inside makeTextElement.
			 */
			public void makeTextAttribute(StringBuffer s) {
			}
			public void makeTextAttribute(Writer w) throws IOException {
			}
			public void makeTextAttribute(PrintWriter pw) {
			}
			/**
			 * The string getters pass values through URelaxer.getString, while the string setters
			 * store the value unchanged.
			 */
			public String getScrSeparationNameAsString() {
				return URelaxer.getString(getScrSeparationName());
			}
			public String getScrOffsetAsString() {
				return URelaxer.getString(getScrOffset());
			}
			public void setScrSeparationNameByString(String s) {
				setScrSeparationName(s);
			}
			public void setScrOffsetByString(String s) {
				setScrOffset(s);
			}
public String toString()
{
	// Any exception while building the text falls back to Object's default class-and-hash string.
	try{
		return makeTextDocument();
	}
	catch(Exception e){
		return super.toString();
	}
}
	public final IRNode rGetParentRNode(){
		return parentRNode_;
	}
	public final void rSetParentRNode(IRNode parent){
		parentRNode_ = parent;
	}
	/**
	 * There are no child nodes, so this always returns an empty array.
	 */
	public IRNode[] rGetRNodes(){
		List lst = new ArrayList();
		return (IRNode[])lst.toArray(new IRNode[lst.size()]);
	}
public static boolean isMatch(Element elm)
{
	// The element's name and namespace must match first.
	if(!URelaxer2.isTargetElement(elm,"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0","OffsetControl"))
	{
		return(false);
	}
	RStack stk = new RStack(elm);

	// An RStack built over the element must then report isEmptyElement, or the element is
	// rejected.
	if(!stk.isEmptyElement())return(false);
	return(true);
}
public static boolean isMatch(RStack stk)
{
	// Peeks without consuming; an empty stack gives false.
	Element elm = stk.peekElement();
	if(elm == null)return(false);
	return(isMatch(elm));
}
public static boolean isMatchHungry(RStack stk)
{
	// The element is popped only on a match, so a failed test leaves the stack unchanged for the
	// next candidate.
	Element elm = stk.peekElement();
	if(elm == null)return(false);
	if(isMatch(elm))
	{
		stk.popElement();
		return(true);
	}
	return(false);
}
}
