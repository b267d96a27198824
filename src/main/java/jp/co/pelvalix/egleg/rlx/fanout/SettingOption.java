/*
 * Represents one SettingOption XML element that carries two boolean attributes, LREqual and
 * SetBackSide, and converts it between parsed input, DOM trees and text. Every parse path ends in
 * init, which reads both attributes from an Element. Every output path writes them back, either as
 * DOM nodes through makeElement or as markup through the makeTextElement overloads. The namespace
 * context rNSContext_ is used both when reading (declareNamespace) and when writing
 * (setupNamespace and the prefix lookup). The static isMatch methods check an element's shape
 * without building an object.
 */
package jp.co.pelvalix.egleg.rlx.fanout;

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

public class SettingOption
	implements Serializable, Cloneable,
		IRNSContainer,
		IRNode {


	public SettingOption() {
	}

	public SettingOption(SettingOption node) {
		setup(node);
	}

	public SettingOption(RStack stack) {
		setup(stack);
	}

	public SettingOption(Document document) {
		setup(document.getDocumentElement());
	}

	public SettingOption(Element element) {
		setup(element);
	}

	public SettingOption(File file)
		throws IOException,
			SAXException,
			ParserConfigurationException{

		setup(file);
	}

	public SettingOption(String sysid)
		throws IOException,
			SAXException,
			ParserConfigurationException{

		setup(sysid);
	}

	public SettingOption(URL url)
		throws IOException,
			SAXException,
			ParserConfigurationException {

		setup(url);
	}

	public SettingOption(InputStream is)
		throws IOException,
			SAXException,
			ParserConfigurationException {

		setup(is);
	}

	public SettingOption(InputSource is)
		throws IOException,
			SAXException,
			ParserConfigurationException {

		setup(is);
	}

	public SettingOption(Reader reader)
		throws IOException,
			SAXException,
			ParserConfigurationException {

		setup(reader);
	}

	
	/**
	 * Copies only the two flags. The namespace context stays the new one from the field
	 * initializer, and the parent stays null.
	 */
	public void setup(SettingOption original) {
		
		setLREqual(original.getLREqual());

		setSetBackSide(original.getSetBackSide());

	}

	public void setup(Document document) {
		setup(document.getDocumentElement());
	}

	public void setup(Element element) {
		init(element);
	}

	/**
	 * Takes the top element off the caller's stack, so a container can build one child after
	 * another from the same stack.
	 */
	public void setup(RStack stack) {
		init(stack.popElement());
	}

	private void init(Element element) {
		new RStack(element);

		// rNSContext_
		rNSContext_.declareNamespace(element);

		// attributeLREqual
		{
			
			// Each call to init overwrites the field, so calling setup again replaces values read
			// earlier.
			lREqual_ = URelaxer.getAttributePropertyAsBoolean(element, "LREqual");

		}


		// attributeSetBackSide
		{
			
			setBackSide_ = URelaxer.getAttributePropertyAsBoolean(element, "SetBackSide");

		}


	}

	public Object clone() {
		// The flags are primitives, so the clone shares none of them, but it gets its own new
		// namespace context rather than this object's.
		return new SettingOption(this);
	}

	public void makeElement(Node element) {
		
		
		// create element
		Document document;
		// Accepts a Document, in which case the new element becomes its root. Any other node works
		// too: the element is then created in that node's owner document and appended as its last
		// child.
		if(element instanceof Document) {
			document = (Document)element;
		}
		else {
			document = element.getOwnerDocument();
		}
		// The empty namespace URI matches the empty URI that isMatch and the text writers use for
		// this element.
		Element node
			= document.createElementNS(
				"", "SettingOption");

		rNSContext_.setupNamespace(node);

		// attributeLREqual
		{
			
			
				URelaxer
				.setAttributePropertyByBoolean(
					node, "LREqual", lREqual_);


		}

		// attributeSetBackSide
		{
			
			
				URelaxer
				.setAttributePropertyByBoolean(
					node, "SetBackSide", setBackSide_);


		}


		element.appendChild(node);

	}

	public void setup(File file)
		throws IOException,
			SAXException,
			ParserConfigurationException{

		// Sends the file through the URL overload, so files and URLs share one parse path.
		setup(file.toURL());
	}

	public void setup(String sysid)
		throws IOException,
			SAXException,
			ParserConfigurationException{

		// Each parse overload passes the same second argument to UJAXP.getDocument, then hands the
		// whole document to setup(Document), which reads its root element.
		setup(UJAXP.getDocument(sysid, 2));
	}

	public void setup(URL url)
		throws IOException,
			SAXException,
			ParserConfigurationException {

		setup(UJAXP.getDocument(url, 2));
	}

	public void setup(InputStream is)
		throws IOException,
			SAXException,
			ParserConfigurationException {

		setup(UJAXP.getDocument(is, 2));
	}

	public void setup(InputSource is)
		throws IOException,
			SAXException,
			ParserConfigurationException {

		setup(UJAXP.getDocument(is, 2));
	}

	public void setup(Reader reader)
		throws IOException,
			SAXException,
			ParserConfigurationException {

		setup(UJAXP.getDocument(reader, 2));
	}


	public org.w3c.dom.Document makeDocument() throws ParserConfigurationException {

		Document root = UJAXP.makeDocument();

		// Passing an empty Document makes the generated element the document root.
		makeElement(root);

		return root;

	}

	public final RNSContext rGetRNSContext() {
		return rNSContext_;
	}

	public final void rSetRNSContext(RNSContext context) {
		rNSContext_ = context;
	}

	public final boolean getLREqual() {
		return lREqual_;
	}

	public final void setLREqual(boolean value) {
		lREqual_= value;
	}

	public final boolean getSetBackSide() {
		return setBackSide_;
	}

	public final void setSetBackSide(boolean value) {
		setBackSide_= value;
	}



	public String makeTextDocument() {

		StringBuffer root = new StringBuffer();

		makeTextElement(root);

		return new String(root);

	}

	public void makeTextElement(StringBuffer root) {
		
		// makeQName joins this prefix, bound to the empty namespace URI, with the local name for
		// both the start tag and the end tag, so the two tags always agree.
		String prefix = rNSContext_.getPrefixByUri("");

		// create element
		root.append("<");
		URelaxer.makeQName(prefix, "SettingOption", root);

		// rNSContext_
		rNSContext_.makeNSMappings(root);

		// attributeLREqual
		{
			
			root.append(" ");
			root.append("LREqual");
			root.append("=\"");
			// URelaxer.getString gives the text form of the flag. setLREqualByString is the
			// matching reader.
			root.append(URelaxer.getString(getLREqual()));
			root.append("\"");

		}

		// attributeSetBackSide
		{
			
			root.append(" ");
			root.append("SetBackSide");
			root.append("=\"");
			root.append(URelaxer.getString(getSetBackSide()));
			root.append("\"");

		}

		// The element has no content, so the start tag is followed at once by its end tag.
		root.append(">");
		root.append("</");
		URelaxer.makeQName(prefix, "SettingOption", root);
		root.append(">");
	}

	/**
	 * Writes the same sequence as the StringBuffer version, but directly to the writer, and passes
	 * on any IOException.
	 */
	public void makeTextElement(Writer root)
		throws IOException {
		
		String prefix = rNSContext_.getPrefixByUri("");

		// create element
		root.write("<");
		URelaxer.makeQName(prefix, "SettingOption", root);

		// rNSContext_
		rNSContext_.makeNSMappings(root);

		// attributeLREqual
		{
			
			root.write(" ");
			root.write("LREqual");
			root.write("=\"");
			root.write(URelaxer.getString(getLREqual()));
			root.write("\"");

		}

		// attributeSetBackSide
		{
			
			root.write(" ");
			root.write("SetBackSide");
			root.write("=\"");
			root.write(URelaxer.getString(getSetBackSide()));
			root.write("\"");

		}

		root.write(">");
		root.write("</");
		URelaxer.makeQName(prefix, "SettingOption", root);
		root.write(">");
	}

	/**
	 * Writes the same sequence for a PrintWriter. PrintWriter does not throw IOException, so write
	 * errors show only through its own error state.
	 */
	public void makeTextElement(PrintWriter root) {
		
		String prefix = rNSContext_.getPrefixByUri("");

		// create element
		root.print("<");
		URelaxer.makeQName(prefix, "SettingOption", root);

		// rNSContext_
		rNSContext_.makeNSMappings(root);

		// attributeLREqual
		{
			
			root.print(" ");
			root.print("LREqual");
			root.print("=\"");
			root.print(URelaxer.getString(getLREqual()));
			root.print("\"");

		}

		// attributeSetBackSide
		{
			
			root.print(" ");
			root.print("SetBackSide");
			root.print("=\"");
			root.print(URelaxer.getString(getSetBackSide()));
			root.print("\"");

		}

		root.print(">");
		root.print("</");
		URelaxer.makeQName(prefix, "SettingOption", root);
		root.print(">");
	}


	/**
	 * Writes nothing, because this element's attributes are written inside makeTextElement.
	 */
	public void makeTextAttribute(StringBuffer root) {

	}

	public void makeTextAttribute(Writer root)
		throws IOException {

	}

	public void makeTextAttribute(PrintWriter root) {

	}


	public String getLREqualAsString() {
		return URelaxer.getString(getLREqual());
	}

	public String getSetBackSideAsString() {
		return URelaxer.getString(getSetBackSide());
	}


	public void setLREqualByString(String data) {
		// new Boolean(String) is true only when data equals "true" ignoring case. For example,
		// "TRUE" gives true, while "yes", "1" or null give false. The result is unboxed into the
		// primitive field.
		setLREqual(
			new Boolean(data));
	}

	public void setSetBackSideByString(String data) {
		setSetBackSide(
			new Boolean(data));
	}

	public String toString() {
		// Falls back to Object.toString if building the markup throws an exception.
		try {
			return makeTextDocument();
		}
		catch(Exception e) {
			return super.toString();
		}
	}

	public final IRNode rGetParentRNode() {
		return parentRNode_;
	}

	public final void rSetParentRNode(IRNode parent) {
		parentRNode_ = parent;
	}

	public IRNode[] rGetRNodes() {
		// There are no child nodes, so this always returns an empty array.
		List children = new ArrayList();

		return (IRNode[])children.toArray(new IRNode[children.size()]);
	}



	public static boolean isMatch(Element element) {

		// check element

		if(!URelaxer2.isTargetElement(element, "", "SettingOption")) {
			return false;
		}

		// Both attributes must be present. Each hasAttributeHungry call takes its attribute off
		// the stack, so the final isEmptyElement check only sees what remains after them.
		RStack stack = new RStack(element);
		int counter;

		// check attributes

		// attributeLREqual
		{
			
			if(!URelaxer.hasAttributeHungry(stack, "LREqual")){
				return false;
			}
			counter = 1;
		}

		// attributeSetBackSide
		{
			
			if(!URelaxer.hasAttributeHungry(stack, "SetBackSide")){
				return false;
			}
			counter = 1;
		}

		// emptyElement
		if(!stack.isEmptyElement()) {
			return false;
		}


		return true;

	}

	public static boolean isMatch(RStack stack) {
		// Only peeks, so the stack is unchanged whether or not the element matches.
		Element element = stack.peekElement();
		if(element == null) {
			return false;
		}
		else {
			return isMatch(element);
		}
	}

	public static boolean isMatchHungry(RStack stack) {
		Element element = stack.peekElement();
		if(element == null) {
			return false;
		}
		else if(isMatch(element)) {
			// The element is popped only after a full match, so a failed test leaves the stack
			// ready for the next candidate type.
			stack.popElement();
			return true;
		}
		else {
			return false;
		}
	}


	/**
	 * Created with this object as owner and the empty namespace URI.
	 */
	private RNSContext rNSContext_ = new RNSContext(this, "");

	private boolean lREqual_;

	private boolean setBackSide_;

	private IRNode parentRNode_;


}
