/*
 * Converts between a TransferCurveSet element in the JDF 1.1 namespace and an object holding two
 * optional string attributes, CTM and Name. Every input path (File via URL, then String, URL,
 * stream, InputSource or Reader parsed by UJAXP.getDocument, then Document or Element) ends in
 * init, which records the element's namespace declarations and reads both attributes. Output goes
 * the other way: makeElement builds a DOM child, and the makeTextElement overloads write the same
 * element as text. In every output path a null attribute is left out. The element never has
 * children, so rGetRNodes is empty and isMatch accepts only empty elements.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.rlx;

import org.w3c.dom.Element;

public class TransferCurveSet implements java.io.Serializable,Cloneable,IRNSContainer,IRNode {

	/**
	 * Owned by this object and bound to the JDF URI; init adds the parsed element's declarations
	 * to it, and both DOM and text output read it to choose the element prefix and emit namespace
	 * mappings.
	 */
	private RNSContext rNSContext_ = new RNSContext(this,"http://www.CIP4.org/JDFSchema_1_1");

	/**
	 * Null means the attribute is absent; the output methods check this before writing CTM.
	 */
	private java.lang.String CTM_;
	
	private java.lang.String name_;
	
	/**
	 * Set only through rSetParentRNode; neither setup nor the constructors touch it.
	 */
	private IRNode parentRNode_;

	
	public TransferCurveSet() {
		super();
	}

	
	/**
	 * Copies only CTM and Name; the new object keeps its own fresh namespace context and a null
	 * parent.
	 */
	public TransferCurveSet(TransferCurveSet arg) {
		setup(arg);
	}

	
	/**
	 * Consumes one element from the stack, as setup(RStack) pops it.
	 */
	public TransferCurveSet(RStack stack) {
		setup(stack);
	}

	
	public TransferCurveSet(org.w3c.dom.Document doc) {
		setup(doc.getDocumentElement());
	}

	
	public TransferCurveSet(org.w3c.dom.Element elem) {
		setup(elem);
	}

	
	/**
	 * Follows the chain File to URL to parsed Document to root element, so a parse error surfaces
	 * here as SAXException or IOException.
	 */
	public TransferCurveSet(java.io.File file) throws java.io.IOException,
                                                      org.xml.sax.SAXException,
                                                      javax.xml.parsers.ParserConfigurationException {
		setup(file);
	}

	
	public TransferCurveSet(java.lang.String file) throws java.io.IOException,
                                                           org.xml.sax.SAXException,
                                                           javax.xml.parsers.ParserConfigurationException {
		setup(file);
	}

	
	public TransferCurveSet(java.net.URL url) throws java.io.IOException,
                                                     org.xml.sax.SAXException,
                                                     javax.xml.parsers.ParserConfigurationException {
		setup(url);
	}

	
	public TransferCurveSet(java.io.InputStream is) throws java.io.IOException,
                                                           org.xml.sax.SAXException,
                                                           javax.xml.parsers.ParserConfigurationException {
		setup(is);
	}

	
	public TransferCurveSet(org.xml.sax.InputSource source) throws java.io.IOException,
                                                                   org.xml.sax.SAXException,
                                                                   javax.xml.parsers.ParserConfigurationException {
		setup(source);
	}

	
	public TransferCurveSet(java.io.Reader reader) throws java.io.IOException,
                                                          org.xml.sax.SAXException,
                                                          javax.xml.parsers.ParserConfigurationException {
		setup(reader);
	}

	
	/**
	 * Copies the two String references, which are immutable, and leaves rNSContext_ and
	 * parentRNode_ unchanged; clone depends on this.
	 */
	public void setup(TransferCurveSet arg) {
		setCTM(arg.getCTM());
		setName(arg.getName());
		return;
	}

	
	public void setup(org.w3c.dom.Document doc) {
		setup(doc.getDocumentElement());
		return;
	}

	
	public void setup(org.w3c.dom.Element elem) {
		init(elem);
		return;
	}

	
	/**
	 * Pops, so the stack moves past this element; isMatch(RStack) only peeks, which lets a caller
	 * test the same element before this consumes it.
	 */
	public void setup(RStack stack) {
		init(stack.popElement());
		return;
	}

	
	/**
	 * Namespace declarations are registered before the attributes are read, and both fields are
	 * overwritten on every call, so calling setup twice replaces earlier values.
	 */
	private void init(org.w3c.dom.Element elem) {
		new RStack(elem);
		rNSContext_.declareNamespace(elem);
		CTM_ = URelaxer.getAttributePropertyAsString(elem, "CTM");
		name_ = URelaxer.getAttributePropertyAsString(elem, "Name");
		return;
	}

	
	/**
	 * Returns a copy made by the copy constructor, so the clone shares the attribute strings but
	 * not the namespace context.
	 */
	public java.lang.Object clone() {
		return new TransferCurveSet(this);
	}

	
	/**
	 * The node may be a Document, in which case the new element becomes its root, or any other
	 * node, whose owner document creates the element before it is appended as the last child.
	 */
	public void makeElement(org.w3c.dom.Node node) {
		org.w3c.dom.Document doc = null;
		if (node instanceof org.w3c.dom.Document) {
			doc = (org.w3c.dom.Document)node;
		}
		else {
			doc = node.getOwnerDocument();
		}
		org.w3c.dom.Element elem = doc.createElementNS("http://www.CIP4.org/JDFSchema_1_1","TransferCurveSet");
		rNSContext_.setupNamespace(elem);
		if (CTM_ != null) {
			URelaxer.setAttributePropertyByString(elem,"CTM",CTM_);
		}
		if (name_ != null) {
			URelaxer.setAttributePropertyByString(elem,"Name",name_);
		}
		node.appendChild(elem);
		return;
	}

	
	public void setup(java.io.File file) throws java.io.IOException,
                                                org.xml.sax.SAXException,
                                                javax.xml.parsers.ParserConfigurationException {
		setup(file.toURL());
	}

	
	/**
	 * Parses the whole document and takes its root element; the URL, stream, InputSource and
	 * Reader overloads follow the same pattern.
	 */
	public void setup(java.lang.String file) throws java.io.IOException,
                                                    org.xml.sax.SAXException,
                                                    javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(file,2));
		return;
	}

	
	public void setup(java.net.URL url) throws java.io.IOException,
                                               org.xml.sax.SAXException,
                                               javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(url,2));
		return;
	}

	
	public void setup(java.io.InputStream is) throws java.io.IOException,
                                                 	 org.xml.sax.SAXException,
                                                 	 javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(is,2));
		return;
	}

	
	public void setup(org.xml.sax.InputSource source) throws java.io.IOException,
                                                             org.xml.sax.SAXException,
                                                             javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(source,2));
		return;
	}

	
	public void setup(java.io.Reader reader) throws java.io.IOException,
                                                    org.xml.sax.SAXException,
                                                    javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(reader,2));
		return;
	}

	
	/**
	 * Builds a fresh empty document and makes this element its root through makeElement.
	 */
	public org.w3c.dom.Document makeDocument() throws javax.xml.parsers.ParserConfigurationException {
		org.w3c.dom.Document doc = UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}

	
	public final RNSContext rGetRNSContext() {
		return rNSContext_;
	}

	
	public final void rSetRNSContext(RNSContext arg) {
		rNSContext_ = arg;
		return;
	}

	
	public final java.lang.String getCTM() {
		return CTM_;
	}

	
	public final void setCTM(java.lang.String arg) {
		CTM_ = arg;
		return;
	}

	
	public final java.lang.String getName() {
		return name_;
	}

	
	public final void setName(java.lang.String arg) {
		name_ = arg;
		return;
	}

	
	public java.lang.String makeTextDocument() {
		java.lang.StringBuffer buffer = new java.lang.StringBuffer();
		makeTextElement(buffer);
		return (new java.lang.String(buffer));
	}

	
	/**
	 * Writes the start tag with the prefix chosen for the JDF URI and any namespace mappings, then
	 * each non-null attribute with quotes escaped, then an end tag right away, since there is no
	 * content. For example, CTM "1 0 0 1 0 0" with a null Name gives an opening tag carrying
	 * CTM="1 0 0 1 0 0" followed by a matching closing tag.
	 */
	public void makeTextElement(java.lang.StringBuffer buffer) {
		java.lang.String prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
		buffer.append("<");
		URelaxer.makeQName(prefix,"TransferCurveSet",buffer);
		rNSContext_.makeNSMappings(buffer);
		if (CTM_ != null) {
			buffer.append(" ");
			rNSContext_.makeQName("","CTM",buffer);
			buffer.append("=");
			buffer.append("\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getCTM())));
			buffer.append("\"");
		}
		if (name_ != null) {
			buffer.append(" ");
			rNSContext_.makeQName("","Name",buffer);
			buffer.append("=");
			buffer.append("\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			buffer.append("\"");
		}
		buffer.append(">");
		buffer.append("</");
		URelaxer.makeQName(prefix,"TransferCurveSet",buffer);
		buffer.append(">");
		return;
	}

	
	/**
	 * Same output as the StringBuffer overload; any IOException from the writer propagates to the
	 * caller.
	 */
	public void makeTextElement(java.io.Writer writer) throws java.io.IOException {
		java.lang.String prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
		writer.write("<");
		URelaxer.makeQName(prefix,"TransferCurveSet",writer);
		rNSContext_.makeNSMappings(writer);
		if (CTM_ != null) {
			writer.write(" ");
			rNSContext_.makeQName("","CTM",writer);
			writer.write("=");
			writer.write("\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getCTM())));
			writer.write("\"");
		}
		if (name_ != null) {
			writer.write(" ");
			rNSContext_.makeQName("","Name",writer);
			writer.write("=");
			writer.write("\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			writer.write("\"");
		}
		writer.write(">");
		writer.write("</");
		URelaxer.makeQName(prefix,"TransferCurveSet",writer);
		writer.write(">");
		return;
	}

	
	/**
	 * Same output again; PrintWriter's print methods do not throw IOException, so this overload
	 * declares none.
	 */
	public void makeTextElement(java.io.PrintWriter writer) {
		java.lang.String prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
		writer.print("<");
		URelaxer.makeQName(prefix,"TransferCurveSet",writer);
		rNSContext_.makeNSMappings(writer);
		if (CTM_ != null) {
			writer.print(" ");
			rNSContext_.makeQName("","CTM",writer);
			writer.print("=");
			writer.print("\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getCTM())));
			writer.print("\"");
		}
		if (name_ != null) {
			writer.print(" ");
			rNSContext_.makeQName("","Name",writer);
			writer.print("=");
			writer.print("\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			writer.print("\"");
		}
		writer.print(">");
		writer.print("</");
		URelaxer.makeQName(prefix,"TransferCurveSet",writer);
		writer.print(">");
		return;
	}

	
	/**
	 * The three makeTextAttribute overloads append nothing.
	 */
	public void makeTextAttribute(java.lang.StringBuffer buffer) {
	}

	
	public void makeTextAttribute(java.io.Writer writer) throws java.io.IOException {
	}

	
	public void makeTextAttribute(java.io.PrintWriter writer) {
	}

	
	/**
	 * Both AsString getters pass the stored value through URelaxer.getString before returning it.
	 */
	public java.lang.String getCTMAsString() {
		return URelaxer.getString(getCTM());
	}

	
	public java.lang.String getNameAsString() {
		return URelaxer.getString(getName());
	}

	
	/**
	 * The ByString setters store the argument unchanged, exactly as setCTM and setName do.
	 */
	public void setCTMByString(java.lang.String arg) {
		setCTM(arg);
	}

	
	public void setNameByString(java.lang.String arg) {
		setName(arg);
	}

	
	/**
	 * If text building throws, it falls back to Object's identity string instead of propagating
	 * the exception.
	 */
	public java.lang.String toString() {
		try {
			return makeTextDocument();
		}
		catch (java.lang.Exception ex) {
			return super.toString();
		}
	}

	
	public final IRNode rGetParentRNode() {
		return parentRNode_;
	}

	
	public final void rSetParentRNode(IRNode arg) {
		parentRNode_ = arg;
		return;
	}

	
	/**
	 * The list is never filled, so this returns an empty array.
	 */
	public IRNode[] rGetRNodes() {
		java.util.List childs = new java.util.ArrayList();
		return ((IRNode[])childs.toArray(new IRNode[childs.size()]));
	}

	
	/**
	 * Checks namespace and local name first, then rejects the element unless an RStack built over
	 * it reports isEmptyElement.
	 */
	public static boolean isMatch(org.w3c.dom.Element elem) {
		boolean matched = URelaxer2.isTargetElement(elem,"http://www.CIP4.org/JDFSchema_1_1","TransferCurveSet");
		if (!matched) return false;
		RStack stack = new RStack(elem);
		int counter = 0;
		if (!stack.isEmptyElement()) return false;
		return true;
	}

	
	/**
	 * Peeks without consuming; an exhausted stack yields a null element and so false.
	 */
	public static boolean isMatch(RStack stack) {
		Element elem = stack.peekElement();
		if (elem == null) {
			return false;
		}
		return isMatch(elem);
	}

	
	/**
	 * Pops only on a match, so on failure the stack is left where it was.
	 */
	public static boolean isMatchHungry(RStack stack) {
		Element elem = stack.peekElement();
		if (elem == null) {
			return false;
		}
		if (isMatch(elem)) {
			stack.popElement();
			return true;
		}
		return false;
	}


	
}
