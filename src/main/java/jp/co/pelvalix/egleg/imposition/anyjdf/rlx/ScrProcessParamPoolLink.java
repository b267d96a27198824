/*
 * Maps a ProcessParamPoolLink element in the pelvalix JDF schema namespace, which carries only the
 * Usage and rRef attributes, to a Java object. Each input source goes through the same setup chain
 * as ScrProcessParamPool: it is parsed into a Document by UJAXP, the root element is taken, and
 * init reads that element's namespace and two attributes into fields. Writing goes through
 * makeElement for DOM output or through the makeTextElement overloads for text. Both writing paths
 * use the namespace context held in rNSContext_. The static isMatch methods accept only an element
 * with the right name and namespace and no child elements.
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
 * Acts as a leaf in the IRNode tree: rGetRNodes is always empty, and the parent link is set only
 * from outside through rSetParentRNode.
 */
public class ScrProcessParamPoolLink implements Serializable, Cloneable, IRNSContainer, IRNode {

	// declare default namespace in this rng.
	// Prefix will be expanded to another unique prefix if necessary.
	private RNSContext rNSContext_ = new RNSContext(this, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");

	/**
	 * A null value means the attribute is absent and is left out of both DOM and text output.
	 */
	private String usage_;
	private String rRef_;

	/**
	 * Not copied by setup(another) or clone, so every copy starts without a parent.
	 */
	private IRNode parentRNode_;

	public ScrProcessParamPoolLink(){
	}

	public ScrProcessParamPoolLink(ScrProcessParamPoolLink another){
		// The copy gets both attribute values but keeps its own fresh namespace context and has no
		// parent.
		setup(another);
	}

	public ScrProcessParamPoolLink(RStack rStack){
		// Pops the element off the caller's stack, unlike isMatch(RStack), which leaves the stack
		// as it is.
		setup(rStack);
	}

	public ScrProcessParamPoolLink(Document document){
		setup(document.getDocumentElement());
	}
	public ScrProcessParamPoolLink(Element element){
		setup(element);
	}

	public ScrProcessParamPoolLink(File file)
			throws IOException
			, SAXException
			, ParserConfigurationException {
		setup(file);
	}

	public ScrProcessParamPoolLink(String filePath)
			throws IOException
			, SAXException
			, ParserConfigurationException {
		setup(filePath);
	}

	public ScrProcessParamPoolLink(URL url)
			throws IOException
			, SAXException
			, ParserConfigurationException {
		setup(url);
	}
	public ScrProcessParamPoolLink(InputStream in)
			throws IOException
			, SAXException
			, ParserConfigurationException {
		setup(in);
	}

	public ScrProcessParamPoolLink(InputSource in)
			throws IOException
			, SAXException
			, ParserConfigurationException {
		setup(in);
	}

	public ScrProcessParamPoolLink(Reader reader)
			throws IOException
			, SAXException
			, ParserConfigurationException {
		setup(reader);
	}

	/** Copies the properties of another instance.
	 */
	public void setup(ScrProcessParamPoolLink another){
		// Only the two attribute strings are copied, and a null in the source overwrites this
		// instance's value with null.
		setUsage(another.getUsage());
		setRRef(another.getRRef());
	}

	/** document
	 */
	public void setup(Document document)
	{
		setup(document.getDocumentElement());
	}

	/** element
	 */
	public void setup(Element element)
	{
		// init does not check the element name, so call isMatch first when the input may be a
		// different element.
		init(element);
	}

	/** RStack
	 */
	public void setup(RStack rStack)
	{

		// popElement consumes the element, so the caller's stack moves on even if the element
		// later proves to be unexpected.
		Element element = rStack.popElement();
		init(element);
	}

	/**
	 * calls from 'setup'.
	 */
	private void init(Element element)
	{
		new RStack(element);

		//
		//  process namespace
		//
		rNSContext_.declareNamespace(element);
		//
		//
		//  read attributes
		//
		usage_ = URelaxer.getAttributePropertyAsString(
				element
				, "Usage");
		// Only the two attributes are read; any child content of the element is ignored here,
		// although isMatch would reject it.
		rRef_ = URelaxer.getAttributePropertyAsString(
				element
				, "rRef");

	}



	public Object clone(){
		// Both fields are immutable strings, so the new instance shares nothing mutable with this
		// one except through its fresh namespace context.
		return new ScrProcessParamPoolLink(this);
	}

	public void makeElement( Node parent ){
        Document document;
        // Calling getOwnerDocument on a Document returns null, so a Document parent serves as its
        // own factory and the new element becomes its root.
        if( parent instanceof Document ){
            document = (Document) parent;
		} else {
            document = parent.getOwnerDocument();
		}
		Element element = document.createElementNS("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "ProcessParamPoolLink");
		//
		//  process namespace
		//
		rNSContext_.setupNamespace(element);
		//
		//
		//  write attributes
		//
		if (usage_ != null) {
			URelaxer.setAttributePropertyByString(
					element
					, "Usage", usage_);
		}
		if (rRef_ != null) {
			URelaxer.setAttributePropertyByString(
					element
					, "rRef", rRef_);
		}

		// The element is attached only after its namespace and attributes are set.
		parent.appendChild(element);
	}

	public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
		// The file is converted to a URL and read exactly as setup(URL) would read it.
		setup(file.toURL());
	}

	public void setup(String filePath) throws IOException, SAXException, ParserConfigurationException {
		// Every source overload parses with the same second argument, 2, then passes the whole
		// Document to setup(Document).
		Document document = UJAXP.getDocument(filePath, 2);
		setup(document);
	}

	public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
		Document document = UJAXP.getDocument(url, 2);
		setup(document);
	}

	public void setup(InputStream in)
	throws IOException, SAXException, ParserConfigurationException {
		Document document = UJAXP.getDocument(in, 2);
		setup(document);
	}

	public void setup(InputSource in)
	throws IOException, SAXException, ParserConfigurationException {
		Document document = UJAXP.getDocument(in, 2);
		setup(document);
	}

	public void setup(Reader reader)
	throws IOException, SAXException, ParserConfigurationException {
		Document document = UJAXP.getDocument(reader, 2);
		setup(document);
	}

	/**
	 * Write this element to a new XML document.
	 */
	public Document makeDocument () throws ParserConfigurationException{
		// Because makeElement receives the Document itself, the link element becomes the root of
		// the new document.
		Document document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}

	public final RNSContext rGetRNSContext(){
		return rNSContext_;
	}

	public final void rSetRNSContext(RNSContext context){
		// Replaces the context used by all later parsing and writing of this object.
		rNSContext_ = context;
	}
	/**
	 * Gets the Usage attribute property.
	 * @return the Usage property.
	 */
	public final String getUsage() {
		return usage_;
	}
	/**
	 * Sets the Usage attribute property.
	 * @param usage to assign.
	 */
	public final void setUsage( String usage ) {
		// Plain assignment with no check of the value, so any string, including null, is accepted.
		this.usage_ = usage;
	}
	/**
	 * Gets the rRef attribute property.
	 * @return the rRef property.
	 */
	public final String getRRef() {
		return rRef_;
	}
	/**
	 * Sets the rRef attribute property.
	 * @param rRef to assign.
	 */
	public final void setRRef( String rRef ) {
		this.rRef_ = rRef;
	}

	// each attribute will formatted as its natural format...
	public String makeTextDocument(){
		// The result begins at the start tag, because makeTextElement appends nothing before "<".
		StringBuffer strBuf = new StringBuffer();
		makeTextElement(strBuf);
		return new String(strBuf);
	}

	public void makeTextElement(StringBuffer strBuf){
		String prefix = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");

		strBuf.append("<");

		URelaxer.makeQName(prefix, "ProcessParamPoolLink", strBuf);

		// Namespace declarations come right after the element name and before Usage and rRef.
		rNSContext_.makeNSMappings(strBuf);

		if (getUsage() != null) {
			strBuf.append(" ");
			rNSContext_.makeQName("", "Usage", strBuf);
			strBuf.append("=\"");
			// With Usage set to A and rRef to R1, the text is the start tag with its mappings
			// followed by Usage="A" rRef="R1", then the end tag; Usage always comes before rRef.
			strBuf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getUsage())));
			strBuf.append("\"");
		}

		if (getRRef() != null) {
			strBuf.append(" ");
			rNSContext_.makeQName("", "rRef", strBuf);
			strBuf.append("=\"");
			strBuf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getRRef())));
			strBuf.append("\"");
		}
		// The end tag follows at once, so the element is never written in self-closing form.
		strBuf.append(">");

		strBuf.append("</");
		URelaxer.makeQName(prefix, "ProcessParamPoolLink", strBuf);
		strBuf.append(">");
	}

	public void makeTextElement(Writer out) throws IOException{
		// Produces the same text as the StringBuffer form; an IOException from out aborts partway
		// and leaves a partial tag written.
		String prefix = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");

		out.write("<");

		URelaxer.makeQName(prefix, "ProcessParamPoolLink", out);

		rNSContext_.makeNSMappings(out);

		if (getUsage() != null) {
			out.write(" ");
			rNSContext_.makeQName("", "Usage", out);
			out.write("=\"");
			out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getUsage())));
			out.write("\"");
		}

		if (getRRef() != null) {
			out.write(" ");
			rNSContext_.makeQName("", "rRef", out);
			out.write("=\"");
			out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getRRef())));
			out.write("\"");
		}
		out.write(">");

		out.write("</");
		URelaxer.makeQName(prefix, "ProcessParamPoolLink", out);
		out.write(">");
	}

	public void makeTextElement(PrintWriter out){
		// Produces the same text again; PrintWriter swallows write errors, which surface only
		// through out.checkError().
		String prefix = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");

		out.print("<");

		URelaxer.makeQName(prefix, "ProcessParamPoolLink", out);

		rNSContext_.makeNSMappings(out);

		if (getUsage() != null) {
			out.print(" ");
			rNSContext_.makeQName("", "Usage", out);
			out.print("=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getUsage())));
			out.print("\"");
		}

		if (getRRef() != null) {
			out.print(" ");
			rNSContext_.makeQName("", "rRef", out);
			out.print("=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getRRef())));
			out.print("\"");
		}
		out.print(">");

		out.print("</");
		URelaxer.makeQName(prefix, "ProcessParamPoolLink", out);
		out.print(">");
	}

	public void makeTextAttribute(StringBuffer strBuf){
	}

	public void makeTextAttribute(Writer out) throws IOException {
	}

	public void makeTextAttribute(PrintWriter out) {
	}

	/**
	 * @return  the Usage property as String
	 */
	public String getUsageAsString(){
	    // Uses URelaxer.getString, the same conversion applied when the attribute is written as
	    // text.
	    return URelaxer.getString(getUsage());
	}
	/**
	 * @return  the rRef property as String
	 */
	public String getRRefAsString(){
	    return URelaxer.getString(getRRef());
	}
	/**
	 * sets the Usage property as String
	 */
	public void setUsageByString(String str){
	    setUsage(str);
	}
	/**
	 * sets the rRef property as String
	 */
	public void setRRefByString(String str){
	    setRRef(str);
	}

	public String toString(){
		String ret;
		try {
			// Falls back to Object.toString if building the text throws any exception.
			ret = makeTextDocument();
		} catch (Exception e){
			ret = super.toString();
		}
		return ret;
	}

	public final IRNode rGetParentRNode(){
		return parentRNode_;
	}

	public final void rSetParentRNode(IRNode parent){
		parentRNode_ = parent;
	}

	/**
	 * child nodes of this node (none)
	 */
	public IRNode[] rGetRNodes(){
		// Always returns a new empty array, since this element holds no child nodes.
		List rNodes = new ArrayList();
		return (IRNode[]) rNodes.toArray(new IRNode[rNodes.size()]);
	}

	public static boolean isMatch(Element el){
		// A wrong name or namespace fails at once, before the content is looked at.
		if (!URelaxer2.isTargetElement(el, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "ProcessParamPoolLink")) {
			return false;
		}
		RStack rStack = new RStack(el);

		// A fresh stack over the element must be empty, so any child element makes the match fail
		// even though init would ignore it.
		if (!rStack.isEmptyElement()) return false;

		return true;
	}

	public static boolean isMatch(RStack rStack){
		// Only peeks, so the stack is unchanged, and an empty stack gives false.
		Element el = rStack.peekElement();
		if (el == null) return false;
		return isMatch(el);
	}

	public static boolean isMatchHungry(RStack rStack){
		Element el = rStack.peekElement();
		if (el == null) return false;
		// Pops only on a match, leaving the element in place for other candidates when the result
		// is false.
		if (isMatch(el)) {
			rStack.popElement();
			return true;
		}
		return false;
	}

}
