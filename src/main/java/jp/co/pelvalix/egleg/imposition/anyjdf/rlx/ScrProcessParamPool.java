/*
 * Maps one ProcessParamPool element in the pelvalix JDF schema namespace to a Java object. The
 * object holds three string attributes (ID, Class, Status) and up to two child objects,
 * ScrRipInformation and ScrImposedNativeParams. Every input constructor funnels into a setup
 * overload. Files, paths, URLs, streams and readers are parsed into a DOM Document by UJAXP, the
 * Document yields its root element, and init reads attributes and children from that element.
 * Output runs the other way, as DOM nodes through makeElement or as markup text through the
 * makeTextElement overloads. All of these read and write the namespace context held in
 * rNSContext_.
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
 * Takes part in an IRNode tree: the child setters register this object as each child's parent, and
 * rGetRNodes lists the children that are present.
 */
public class ScrProcessParamPool implements Serializable, Cloneable, IRNSContainer, IRNode {

	// declare default namespace in this rng.
	// Prefix will be expanded to another unique prefix if necessary.
	private RNSContext rNSContext_ = new RNSContext(this, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");

	/**
	 * A null value means the attribute is absent, and every writer below leaves a null attribute
	 * out entirely.
	 */
	private String ID_;
	private String attClass_;
	private String status_;
	/**
	 * A null value means the child element is absent; assign through the setters so that the
	 * child's parent link is kept.
	 */
	private ScrRipInformation scrRipInformation_;
	private ScrImposedNativeParams scrImposedNativeParams_;

	/**
	 * Set only from outside through rSetParentRNode; neither setup(another) nor clone copies it,
	 * so a copy starts with no parent.
	 */
	private IRNode parentRNode_;

	public ScrProcessParamPool(){
	}

	public ScrProcessParamPool(ScrProcessParamPool another){
		// The copy gets cloned children but keeps the fresh namespace context created for the new
		// instance rather than the source's context.
		setup(another);
	}

	public ScrProcessParamPool(RStack rStack){
		// Pops the element off the caller's stack, so the caller's stack advances past it, unlike
		// isMatch(RStack) which only peeks.
		setup(rStack);
	}

	public ScrProcessParamPool(Document document){
		setup(document.getDocumentElement());
	}
	public ScrProcessParamPool(Element element){
		setup(element);
	}

	public ScrProcessParamPool(File file)
			throws IOException
			, SAXException
			, ParserConfigurationException {
		setup(file);
	}

	public ScrProcessParamPool(String filePath)
			throws IOException
			, SAXException
			, ParserConfigurationException {
		setup(filePath);
	}

	public ScrProcessParamPool(URL url)
			throws IOException
			, SAXException
			, ParserConfigurationException {
		setup(url);
	}
	public ScrProcessParamPool(InputStream in)
			throws IOException
			, SAXException
			, ParserConfigurationException {
		setup(in);
	}

	public ScrProcessParamPool(InputSource in)
			throws IOException
			, SAXException
			, ParserConfigurationException {
		setup(in);
	}

	public ScrProcessParamPool(Reader reader)
			throws IOException
			, SAXException
			, ParserConfigurationException {
		setup(reader);
	}

	/** Copies the properties of another instance.
	 */
	public void setup(ScrProcessParamPool another){
		// Attribute strings are copied by reference, because String is immutable, while each child
		// is cloned and passed through its setter so that this instance, not the source, becomes
		// the clone's parent.
		setID(another.getID());
		setAttClass(another.getAttClass());
		setStatus(another.getStatus());
		// A null child in the source is skipped, because calling clone on it would throw.
		if (another.scrRipInformation_ != null) {
			setScrRipInformation((ScrRipInformation)another.getScrRipInformation().clone());
		}
		if (another.scrImposedNativeParams_ != null) {
			setScrImposedNativeParams((ScrImposedNativeParams)another.getScrImposedNativeParams().clone());
		}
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
		// init does not check the element's name or namespace, so any element is read as if it
		// were a ProcessParamPool; call isMatch first when the input is uncertain.
		init(element);
	}

	/** RStack
	 */
	public void setup(RStack rStack)
	{

		Element element = rStack.popElement();
		init(element);
	}

	/**
	 * calls from 'setup'.
	 */
	private void init(Element element)
	{
		// A fresh stack over this element feeds the interleave below, kept apart from any stack
		// the caller holds.
		RStack rStack = new RStack(element);

		//
		//  process namespace
		//
		rNSContext_.declareNamespace(element);
		//
		//
		//  read attributes
		//
		ID_ = URelaxer.getAttributePropertyAsString(
				element
				, "ID");
		attClass_ = URelaxer.getAttributePropertyAsString(
				element
				, "Class");
		status_ = URelaxer.getAttributePropertyAsString(
				element
				, "Status");
		//
		//  read elements and put into unions etc...
		//
		RInterleave rInterleave = new RInterleave(rStack);
		rInterleave.addElementSlot(ScrRipInformation.class, "?");
		rInterleave.addElementSlot(ScrImposedNativeParams.class, "?");
		// When the interleave does not match, neither setter runs, so both children keep their
		// earlier values (null on a fresh instance) and no error is raised.
		if (rInterleave.isMatch()) {
			setScrRipInformation(
					(ScrRipInformation) rInterleave.getProperty(ScrRipInformation.class)
					);
			setScrImposedNativeParams(
					(ScrImposedNativeParams) rInterleave.getProperty(ScrImposedNativeParams.class)
					);
		}

	}



	public Object clone(){
		// Deep for the two children through setup(another); the clone has no parent until some
		// setter or rSetParentRNode attaches it.
		return new ScrProcessParamPool(this);
	}

	public void makeElement( Node parent ){
        Document document;
        // Calling getOwnerDocument on a Document returns null, so a Document parent is used as its
        // own factory and the new element becomes its root.
        if( parent instanceof Document ){
            document = (Document) parent;
		} else {
            document = parent.getOwnerDocument();
		}
		Element element = document.createElementNS("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "ProcessParamPool");
		//
		//  process namespace
		//
		rNSContext_.setupNamespace(element);
		//
		//
		//  write attributes
		//
		if (ID_ != null) {
			URelaxer.setAttributePropertyByString(
					element
					, "ID", ID_);
		}
		if (attClass_ != null) {
			URelaxer.setAttributePropertyByString(
					element
					, "Class", attClass_);
		}
		if (status_ != null) {
			URelaxer.setAttributePropertyByString(
					element
					, "Status", status_);
		}
		//
		//  write elements
		//
		if (scrRipInformation_ != null) {
			// Children are written in a fixed order, RipInformation before ImposedNativeParams,
			// whatever order they had in the parsed input.
			scrRipInformation_.makeElement(element);
		}
		if (scrImposedNativeParams_ != null) {
			scrImposedNativeParams_.makeElement(element);
		}

		// The element is attached to parent only after its namespace, attributes and children are
		// all in place.
		parent.appendChild(element);
	}

	public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
		// The file is read through its URL form, so it follows exactly the same path as
		// setup(URL).
		setup(file.toURL());
	}

	public void setup(String filePath) throws IOException, SAXException, ParserConfigurationException {
		// Each source overload parses with UJAXP.getDocument using the same second argument, 2, so
		// every source is parsed the same way before the whole Document goes to setup(Document).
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
		// Because makeElement receives the Document itself, the ProcessParamPool element becomes
		// the root of the new document.
		Document document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}

	public final RNSContext rGetRNSContext(){
		return rNSContext_;
	}

	public final void rSetRNSContext(RNSContext context){
		// Replaces the context that every later parse and write of this object uses; the default
		// context was created with this object as its owner.
		rNSContext_ = context;
	}
	/**
	 * Gets the ID attribute property.
	 * @return the ID property.
	 */
	public final String getID() {
		return ID_;
	}
	/**
	 * Sets the ID attribute property.
	 * @param ID to assign.
	 */
	public final void setID( String ID ) {
		this.ID_ = ID;
	}
	/**
	 * Gets the Class attribute property.
	 * @return the Class property.
	 */
	public final String getAttClass() {
		return attClass_;
	}
	/**
	 * Sets the Class attribute property.
	 * @param attClass to assign.
	 */
	public final void setAttClass( String attClass ) {
		this.attClass_ = attClass;
	}
	/**
	 * Gets the Status attribute property.
	 * @return the Status property.
	 */
	public final String getStatus() {
		return status_;
	}
	/**
	 * Sets the Status attribute property.
	 * @param status to assign.
	 */
	public final void setStatus( String status ) {
		this.status_ = status;
	}
	/**
	 * Gets the ScrRipInformation element property.
	 * @return the ScrRipInformation property.
	 */
	public final ScrRipInformation getScrRipInformation() {
		return scrRipInformation_;
	}

	/**
	 * Sets the ScrRipInformation element property.
	 * @param scrRipInformation to assign.
	 */
	public final void setScrRipInformation( ScrRipInformation scrRipInformation ) {
		// A null argument clears the child but leaves the old child's parent link pointing at this
		// object.
		this.scrRipInformation_ = scrRipInformation;
		if (scrRipInformation_ != null) {
			scrRipInformation_.rSetParentRNode(this);
		}
	}
	/**
	 * Gets the ScrImposedNativeParams element property.
	 * @return the ScrImposedNativeParams property.
	 */
	public final ScrImposedNativeParams getScrImposedNativeParams() {
		return scrImposedNativeParams_;
	}

	/**
	 * Sets the ScrImposedNativeParams element property.
	 * @param scrImposedNativeParams to assign.
	 */
	public final void setScrImposedNativeParams( ScrImposedNativeParams scrImposedNativeParams ) {
		// Uses the same parent linking and null handling as setScrRipInformation.
		this.scrImposedNativeParams_ = scrImposedNativeParams;
		if (scrImposedNativeParams_ != null) {
			scrImposedNativeParams_.rSetParentRNode(this);
		}
	}

	// each attribute will formatted as its natural format...
	public String makeTextDocument(){
		// The result holds only the element markup, starting at its start tag, because
		// makeTextElement appends nothing before "<".
		StringBuffer strBuf = new StringBuffer();
		makeTextElement(strBuf);
		return new String(strBuf);
	}

	public void makeTextElement(StringBuffer strBuf){
		// The prefix is looked up once so that the start tag and the end tag carry the same
		// qualified name.
		String prefix = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");

		strBuf.append("<");

		URelaxer.makeQName(prefix, "ProcessParamPool", strBuf);

		// Namespace declarations go right after the element name and before the ordinary
		// attributes.
		rNSContext_.makeNSMappings(strBuf);

		if (getID() != null) {
			strBuf.append(" ");
			rNSContext_.makeQName("", "ID", strBuf);
			strBuf.append("=\"");
			// Each value passes through getString and then escapeAttrQuot and is wrapped in double
			// quotes. With only ID set to P1 and no children, the text is the start tag holding
			// the mappings and ID="P1", followed directly by the matching end tag, never a
			// self-closing tag.
			strBuf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			strBuf.append("\"");
		}

		if (getAttClass() != null) {
			strBuf.append(" ");
			rNSContext_.makeQName("", "Class", strBuf);
			strBuf.append("=\"");
			strBuf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getAttClass())));
			strBuf.append("\"");
		}

		if (getStatus() != null) {
			strBuf.append(" ");
			rNSContext_.makeQName("", "Status", strBuf);
			strBuf.append("=\"");
			strBuf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
			strBuf.append("\"");
		}
		strBuf.append(">");

		{
			// Each child writes its own markup into the same buffer, so it appears nested between
			// this element's start tag and end tag.
			if (scrRipInformation_ != null) {
				scrRipInformation_.makeTextElement(strBuf);
			}
			if (scrImposedNativeParams_ != null) {
				scrImposedNativeParams_.makeTextElement(strBuf);
			}
		}
		strBuf.append("</");
		URelaxer.makeQName(prefix, "ProcessParamPool", strBuf);
		strBuf.append(">");
	}

	public void makeTextElement(Writer out) throws IOException{
		// Produces the same text as the StringBuffer form but streams it to out; an IOException
		// stops the write partway and leaves a partial element in out.
		String prefix = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");

		out.write("<");

		URelaxer.makeQName(prefix, "ProcessParamPool", out);

		rNSContext_.makeNSMappings(out);

		if (getID() != null) {
			out.write(" ");
			rNSContext_.makeQName("", "ID", out);
			out.write("=\"");
			out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			out.write("\"");
		}

		if (getAttClass() != null) {
			out.write(" ");
			rNSContext_.makeQName("", "Class", out);
			out.write("=\"");
			out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getAttClass())));
			out.write("\"");
		}

		if (getStatus() != null) {
			out.write(" ");
			rNSContext_.makeQName("", "Status", out);
			out.write("=\"");
			out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
			out.write("\"");
		}
		out.write(">");

		{
			if (scrRipInformation_ != null) {
				scrRipInformation_.makeTextElement(out);
			}
			if (scrImposedNativeParams_ != null) {
				scrImposedNativeParams_.makeTextElement(out);
			}
		}
		out.write("</");
		URelaxer.makeQName(prefix, "ProcessParamPool", out);
		out.write(">");
	}

	public void makeTextElement(PrintWriter out){
		// Produces the same text again; PrintWriter does not throw IOException, so write errors
		// show only through out.checkError().
		String prefix = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");

		out.print("<");

		URelaxer.makeQName(prefix, "ProcessParamPool", out);

		rNSContext_.makeNSMappings(out);

		if (getID() != null) {
			out.print(" ");
			rNSContext_.makeQName("", "ID", out);
			out.print("=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			out.print("\"");
		}

		if (getAttClass() != null) {
			out.print(" ");
			rNSContext_.makeQName("", "Class", out);
			out.print("=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getAttClass())));
			out.print("\"");
		}

		if (getStatus() != null) {
			out.print(" ");
			rNSContext_.makeQName("", "Status", out);
			out.print("=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
			out.print("\"");
		}
		out.print(">");

		{
			if (scrRipInformation_ != null) {
				scrRipInformation_.makeTextElement(out);
			}
			if (scrImposedNativeParams_ != null) {
				scrImposedNativeParams_.makeTextElement(out);
			}
		}
		out.print("</");
		URelaxer.makeQName(prefix, "ProcessParamPool", out);
		out.print(">");
	}

	public void makeTextAttribute(StringBuffer strBuf){
	}

	public void makeTextAttribute(Writer out) throws IOException {
	}

	public void makeTextAttribute(PrintWriter out) {
	}

	/**
	 * @return  the ID property as String
	 */
	public String getIDAsString(){
	    // Uses URelaxer.getString, the same conversion applied when the attribute is written as
	    // text.
	    return URelaxer.getString(getID());
	}
	/**
	 * @return  the Class property as String
	 */
	public String getAttClassAsString(){
	    return URelaxer.getString(getAttClass());
	}
	/**
	 * @return  the Status property as String
	 */
	public String getStatusAsString(){
	    return URelaxer.getString(getStatus());
	}
	/**
	 * sets the ID property as String
	 */
	public void setIDByString(String str){
	    // Stores the string unchanged, since a string attribute needs no parsing step.
	    setID(str);
	}
	/**
	 * sets the Class property as String
	 */
	public void setAttClassByString(String str){
	    setAttClass(str);
	}
	/**
	 * sets the Status property as String
	 */
	public void setStatusByString(String str){
	    setStatus(str);
	}

	public String toString(){
		String ret;
		try {
			// Any exception while building the text, including one from a child's makeTextElement,
			// makes this fall back to Object.toString instead of propagating.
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
	 * child nodes of this node
	 */
	public IRNode[] rGetRNodes(){
		// Builds a new array on each call holding only the non-null children, so its length is 0,
		// 1 or 2, with RipInformation first.
		List rNodes = new ArrayList();
		{
			if (scrRipInformation_ != null) {
				rNodes.add(scrRipInformation_);
			}
			if (scrImposedNativeParams_ != null) {
				rNodes.add(scrImposedNativeParams_);
			}
		}
		return (IRNode[]) rNodes.toArray(new IRNode[rNodes.size()]);
	}

	public static boolean isMatch(Element el){
		// A wrong name or namespace returns false before any child is examined.
		if (!URelaxer2.isTargetElement(el, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "ProcessParamPool")) {
			return false;
		}
		RStack rStack = new RStack(el);

		RInterleave rInterleave = new RInterleave(rStack);
		rInterleave.addElementSlot(ScrRipInformation.class, "?");
		rInterleave.addElementSlot(ScrImposedNativeParams.class, "?");
		// consumes the matching child elements from rStack
		rInterleave.isMatch();
		// The interleave's own result is ignored; the element matches only when nothing is left on
		// the stack after the slots have taken their children, so any leftover child makes it
		// fail.
		if (!rStack.isEmptyElement()) return false;

		return true;
	}

	public static boolean isMatch(RStack rStack){
		// Only peeks, so the stack is unchanged whatever the result, and an empty stack gives
		// false.
		Element el = rStack.peekElement();
		if (el == null) return false;
		return isMatch(el);
	}

	public static boolean isMatchHungry(RStack rStack){
		Element el = rStack.peekElement();
		if (el == null) return false;
		if (isMatch(el)) {
			// Pops only on a match, so after a false result the caller can test another type
			// against the same element.
			rStack.popElement();
			return true;
		}
		return false;
	}

}
