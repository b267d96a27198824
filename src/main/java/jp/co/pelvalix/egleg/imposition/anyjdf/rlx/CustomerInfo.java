/*
 * Maps the CustomerInfo element of the JDF 1.1 namespace to a Java object and back; the object has
 * four optional string attributes and at most one nested Contact child. Input can arrive as XML
 * text, a stream, a reader, a file, a URL, a DOM document or element, or a shared RStack, and
 * every XML path ends in init, which reads the attributes and lets Contact parse its own child.
 * Output goes either to a DOM tree through makeElement or to XML text through the three
 * makeTextElement overloads, which must keep writing the same attributes in the same order. The
 * RNSContext held by each instance carries namespace prefixes from parsing to output, and
 * setContact links the child back to this object as its parent node. The static isMatch methods
 * let a caller test an element's shape before building from it, as init does for Contact.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.rlx;

@SuppressWarnings("all")
public class CustomerInfo implements java.io.Serializable, Cloneable, IRNSContainer, IRNode {
	//################################################################
	// RNSContext
	//################################################################

	private RNSContext rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
	/**
	 * Attribute values are kept exactly as read or set; null means the attribute is absent and
	 * stops it from being written on output.
	 */
	private java.lang.String customerID_ = null;
	/**
	 * Holds the CustomerName attribute of the second, extension namespace used in init and on
	 * output, not an unqualified attribute.
	 */
	private java.lang.String scrCustomerName_ = null;
	private java.lang.String customerJobName_ = null;
	private java.lang.String customerOrderID_ = null;
	/**
	 * At most one child; assign it through setContact so that its parent link follows it.
	 */
	private Contact contact_ = null;

	//################################################################
	// Constructor
	//################################################################

	public CustomerInfo() {
	}

	/**
	 * The field initializer has already given this copy its own fresh RNSContext, which
	 * setup(CustomerInfo) leaves alone, so prefixes declared on the source are not carried over;
	 * the parent link is not copied either.
	 */
	public CustomerInfo(final CustomerInfo rtp) {
		setup(rtp);
	}

	/**
	 * Consumes the next element from the caller's stack, so the caller's parse moves past it.
	 */
	public CustomerInfo(final RStack stack) {
		setup(stack);
	}

	public CustomerInfo(final org.w3c.dom.Document document) {
		setup(document.getDocumentElement());
	}

	public CustomerInfo(final org.w3c.dom.Element element) {
		setup(element);
	}

	/**
	 * A parse failure surfaces as one of the declared exceptions, and no object is returned.
	 */
	public CustomerInfo(final java.io.File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(file);
	}

	public CustomerInfo(final java.lang.String xml) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(xml);
	}

	public CustomerInfo(final java.net.URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(url);
	}

	public CustomerInfo(final java.io.InputStream is) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(is);
	}

	public CustomerInfo(final org.xml.sax.InputSource is) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(is);
	}

	public CustomerInfo(final java.io.Reader fr) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(fr);
	}

	/**
	 * Strings are shared because they are immutable, while the Contact is cloned so that
	 * setContact re-parents a separate child instead of moving the source's child. A null rtp
	 * throws NullPointerException.
	 */
	public void setup(final CustomerInfo rtp) {
		this.setCustomerID(rtp.getCustomerID());
		this.setScrCustomerName(rtp.getScrCustomerName());
		this.setCustomerJobName(rtp.getCustomerJobName());
		this.setCustomerOrderID(rtp.getCustomerOrderID());
		// Tests the field directly but clones through the getter; both give the same object here.
		if (rtp.contact_ != null) this.setContact((Contact)rtp.getContact().clone());
	}

	public void setup(final org.w3c.dom.Document document) {
		setup(document.getDocumentElement());
	}

	public void setup(final org.w3c.dom.Element node) {
		init(node);
	}

	public void setup(final RStack stack) {
		// popElement removes the element from the stack before parsing, which is what advances the
		// caller's stack.
		init(stack.popElement());
	}

	private void init(final org.w3c.dom.Element node) {
		// A stack built from this node, separate from any caller's stack, is what Contact is
		// matched against below.
		RStack stack = new RStack(node);
		// Records the namespace declarations found on the element in this object's context, so
		// later text output can reuse the same prefixes.
		this.rNSContext_.declareNamespace(node);
		this.customerID_ = URelaxer.getAttributePropertyAsString(node, "CustomerID");
		// CustomerName is read with the extension namespace URI, unlike the other three
		// attributes, which are read unqualified.
		this.scrCustomerName_ = URelaxer2.getAttributePropertyAsString(node, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "CustomerName");
		this.customerJobName_ = URelaxer.getAttributePropertyAsString(node, "CustomerJobName");
		this.customerOrderID_ = URelaxer.getAttributePropertyAsString(node, "CustomerOrderID");
		// Contact is optional; when it does not match, contact_ keeps whatever value it already
		// held, which for a new object is null.
		if (Contact.isMatch(stack)) setContact(new Contact(stack));
	}

	//################################################################
	// clone
	//################################################################

	public java.lang.Object clone() {
		// Goes through the copy constructor, so the Contact is cloned rather than shared.
		return new CustomerInfo(this);
	}

	//################################################################
	// makeElement
	//################################################################

	public void makeElement(final org.w3c.dom.Node node) {
		org.w3c.dom.Document factory;
		// A Document has no owner document, so it must act as the factory itself; any other node
		// uses its owner's document.
		if (node instanceof org.w3c.dom.Document) {
			factory = (org.w3c.dom.Document)node;
		} else {
			factory = node.getOwnerDocument();
		}
		org.w3c.dom.Element element = factory.createElementNS("http://www.CIP4.org/JDFSchema_1_1", "CustomerInfo");
		this.rNSContext_.setupNamespace(element);
		if (this.customerID_ != null) URelaxer.setAttributePropertyByString(element, "CustomerID", this.customerID_);
		if (this.scrCustomerName_ != null) URelaxer2.setAttributePropertyByString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "CustomerName", this.scrCustomerName_, this.rNSContext_);
		if (this.customerJobName_ != null) URelaxer.setAttributePropertyByString(element, "CustomerJobName", this.customerJobName_);
		if (this.customerOrderID_ != null) URelaxer.setAttributePropertyByString(element, "CustomerOrderID", this.customerOrderID_);
		// The Contact is built under the new element before that element is attached, so the whole
		// subtree is appended in one step.
		if (this.contact_ != null) this.contact_.makeElement(element);
		node.appendChild(element);
	}

	//################################################################
	// setup
	//################

	public void setup(final java.io.File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(file.toURL());
	}

	public void setup(final java.lang.String xml) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(xml, 2));
	}

	public void setup(final java.net.URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(url, 2));
	}

	public void setup(final java.io.InputStream is) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(is, 2));
	}

	public void setup(final org.xml.sax.InputSource is) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(is, 2));
	}

	public void setup(final java.io.Reader fr) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(fr, 2));
	}

	public org.w3c.dom.Document makeDocument() throws javax.xml.parsers.ParserConfigurationException {
		// The CustomerInfo element becomes the root of the new document.
		org.w3c.dom.Document document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}

	//################################################################
	// RNSContext
	//################################################################

	public final RNSContext rGetRNSContext() {
		return this.rNSContext_;
	}

	/**
	 * Replacing the context changes which prefixes and namespace declarations later text and DOM
	 * output use.
	 */
	public final void rSetRNSContext(final RNSContext rNSContext) {
		this.rNSContext_ = rNSContext;
	}

	//################################################################
	// accessor
	//################################################################

	public final java.lang.String getCustomerID() {
		return this.customerID_;
	}

	public final void setCustomerID(final java.lang.String customerID) {
		this.customerID_ = customerID;
	}

	public final java.lang.String getScrCustomerName() {
		return this.scrCustomerName_;
	}

	public final void setScrCustomerName(final java.lang.String scrCustomerName) {
		this.scrCustomerName_ = scrCustomerName;
	}

	public final java.lang.String getCustomerJobName() {
		return this.customerJobName_;
	}

	public final void setCustomerJobName(final java.lang.String customerJobName) {
		this.customerJobName_ = customerJobName;
	}

	public final java.lang.String getCustomerOrderID() {
		return this.customerOrderID_;
	}

	public final void setCustomerOrderID(final java.lang.String customerOrderID) {
		this.customerOrderID_ = customerOrderID;
	}

	public final Contact getContact() {
		return this.contact_;
	}

	public final void setContact(final Contact contact) {
		this.contact_ = contact;
		// Setting null clears the child without touching the old Contact's parent link; a non-null
		// Contact is re-parented to this object.
		if (contact != null) this.contact_.rSetParentRNode(this);
	}

	//################################################################
	// makeTextElement
	//################################################################

	public java.lang.String makeTextDocument() {
		StringBuffer buffer = new StringBuffer();
		// Appending to a StringBuffer throws no checked exception, so this variant needs no throws
		// clause.
		makeTextElement(buffer);
		return new java.lang.String(buffer);
	}

	public void makeTextElement(final StringBuffer buffer) {
		// Prefix bound to the JDF namespace in this object's context; the same value is reused for
		// the closing tag so that the start and end tags agree.
		java.lang.String qName_CustomerInfo = this.rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
		buffer.append("<");
		URelaxer.makeQName(qName_CustomerInfo, "CustomerInfo", buffer);
		// Namespace declarations go right after the element name and before any attribute.
		this.rNSContext_.makeNSMappings(buffer);
		if (this.customerID_ != null) {
			buffer.append(" ");
			// An empty URI marks the unqualified attributes; only CustomerName passes the
			// extension URI.
			this.rNSContext_.makeQName("", "CustomerID", buffer);
			buffer.append("=\"");
			// escapeAttrQuot escapes the value for use between the double quotes written around
			// it.
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getCustomerID())));
			buffer.append("\"");
		}
		if (this.scrCustomerName_ != null) {
			buffer.append(" ");
			this.rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "CustomerName", buffer);
			buffer.append("=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrCustomerName())));
			buffer.append("\"");
		}
		if (this.customerJobName_ != null) {
			buffer.append(" ");
			this.rNSContext_.makeQName("", "CustomerJobName", buffer);
			buffer.append("=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getCustomerJobName())));
			buffer.append("\"");
		}
		if (this.customerOrderID_ != null) {
			buffer.append(" ");
			this.rNSContext_.makeQName("", "CustomerOrderID", buffer);
			buffer.append("=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getCustomerOrderID())));
			buffer.append("\"");
		}
		// The start tag is always closed and a separate end tag always follows, even with no
		// Contact. For example, with only customerID_ set to A1, the output is the start tag with
		// its name and namespace mappings, then CustomerID="A1", then > and the end tag with
		// nothing between them.
		buffer.append(">");
		if (this.contact_ != null) this.contact_.makeTextElement(buffer);
		buffer.append("</");
		URelaxer.makeQName(qName_CustomerInfo, "CustomerInfo", buffer);
		buffer.append(">");
	}

	/**
	 * Produces the same output as the StringBuffer overload, but streamed; an IOException from the
	 * writer propagates and can leave a partial element already written.
	 */
	public void makeTextElement(final java.io.Writer writer) throws java.io.IOException {
		java.lang.String qName_CustomerInfo = this.rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
		writer.write("<");
		URelaxer.makeQName(qName_CustomerInfo, "CustomerInfo", writer);
		this.rNSContext_.makeNSMappings(writer);
		if (this.customerID_ != null) {
			writer.write(" ");
			this.rNSContext_.makeQName("", "CustomerID", writer);
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getCustomerID())));
			writer.write("\"");
		}
		if (this.scrCustomerName_ != null) {
			writer.write(" ");
			this.rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "CustomerName", writer);
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrCustomerName())));
			writer.write("\"");
		}
		if (this.customerJobName_ != null) {
			writer.write(" ");
			this.rNSContext_.makeQName("", "CustomerJobName", writer);
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getCustomerJobName())));
			writer.write("\"");
		}
		if (this.customerOrderID_ != null) {
			writer.write(" ");
			this.rNSContext_.makeQName("", "CustomerOrderID", writer);
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getCustomerOrderID())));
			writer.write("\"");
		}
		writer.write(">");
		if (this.contact_ != null) this.contact_.makeTextElement(writer);
		writer.write("</");
		URelaxer.makeQName(qName_CustomerInfo, "CustomerInfo", writer);
		writer.write(">");
	}

	/**
	 * PrintWriter throws no IOException; write errors show only through its checkError method.
	 */
	public void makeTextElement(final java.io.PrintWriter writer) {
		java.lang.String qName_CustomerInfo = this.rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
		writer.print("<");
		URelaxer.makeQName(qName_CustomerInfo, "CustomerInfo", writer);
		this.rNSContext_.makeNSMappings(writer);
		if (this.customerID_ != null) {
			writer.print(" ");
			this.rNSContext_.makeQName("", "CustomerID", writer);
			writer.print("=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getCustomerID())));
			writer.print("\"");
		}
		if (this.scrCustomerName_ != null) {
			writer.print(" ");
			this.rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "CustomerName", writer);
			writer.print("=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrCustomerName())));
			writer.print("\"");
		}
		if (this.customerJobName_ != null) {
			writer.print(" ");
			this.rNSContext_.makeQName("", "CustomerJobName", writer);
			writer.print("=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getCustomerJobName())));
			writer.print("\"");
		}
		if (this.customerOrderID_ != null) {
			writer.print(" ");
			this.rNSContext_.makeQName("", "CustomerOrderID", writer);
			writer.print("=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getCustomerOrderID())));
			writer.print("\"");
		}
		writer.print(">");
		if (this.contact_ != null) this.contact_.makeTextElement(writer);
		writer.print("</");
		URelaxer.makeQName(qName_CustomerInfo, "CustomerInfo", writer);
		writer.print(">");
	}

	/**
	 * Writes nothing, because this element's attributes are all emitted inside makeTextElement.
	 */
	public void makeTextAttribute(final StringBuffer buffer) {
	}

	public void makeTextAttribute(final java.io.Writer writer) throws java.io.IOException {
	}

	public void makeTextAttribute(final java.io.PrintWriter writer) {
	}

	public java.lang.String getCustomerIDAsString() {
		// Uses URelaxer.getString, the same conversion the text output applies to each attribute
		// value.
		return URelaxer.getString(getCustomerID());
	}

	public java.lang.String getScrCustomerNameAsString() {
		return URelaxer.getString(getScrCustomerName());
	}

	public java.lang.String getCustomerJobNameAsString() {
		return URelaxer.getString(getCustomerJobName());
	}

	public java.lang.String getCustomerOrderIDAsString() {
		return URelaxer.getString(getCustomerOrderID());
	}

	public void setCustomerIDByString(final java.lang.String customerID) {
		// Stores the string unchanged, since a string attribute needs no parsing.
		setCustomerID(customerID);
	}

	public void setScrCustomerNameByString(final java.lang.String scrCustomerName) {
		setScrCustomerName(scrCustomerName);
	}

	public void setCustomerJobNameByString(final java.lang.String customerJobName) {
		setCustomerJobName(customerJobName);
	}

	public void setCustomerOrderIDByString(final java.lang.String customerOrderID) {
		setCustomerOrderID(customerOrderID);
	}

	public java.lang.String toString() {
		// Fall back to the default representation if serialization fails.
		try {
			// Builds the text in a StringBuffer, so only unchecked exceptions can reach the catch.
			return makeTextDocument();
		} catch (Exception e) {
			return super.toString();
		}
	}

	//################################################################
	// rGetParentRNode
	//################################################################

	private IRNode parentRNode_;

	public final IRNode rGetParentRNode() {
		// Null until a container sets it, for example through its own setter, as setContact does
		// for the Contact here.
		return this.parentRNode_;
	}

	public final void rSetParentRNode(final IRNode parentRNode) {
		this.parentRNode_ = parentRNode;
	}

	//################################################################
	// rGetRNodes
	//################################################################

	public IRNode[] rGetRNodes() {
		// Returns a fresh array with zero or one child on each call; changing the array does not
		// affect this object.
		java.util.List<IRNode> list = new java.util.ArrayList<IRNode>();
		if (contact_ != null) list.add(contact_);
		return list.toArray(new IRNode[list.size()]);
	}

	//################################################################
	// Match
	//################################################################

	public static boolean isMatch(final org.w3c.dom.Element node) {
		// Rejects any element whose namespace or local name differs.
		if (!URelaxer2.isTargetElement(node, "http://www.CIP4.org/JDFSchema_1_1", "CustomerInfo")) return false;
		RStack stack = new RStack(node);
		// sequence
		if (Contact.isMatchHungry(stack)) {
			// nothing
		}
		// Any element left on the stack after the optional Contact is unexpected content. For
		// example, two Contact children leave the second one unconsumed and the match fails, and a
		// first child that is not a Contact also fails.
		if (!stack.isEmptyElement()) return false;
		return true;
	}

	public static boolean isMatch(final RStack stack) {
		// Looks at the element without consuming it; a caller that wants to advance uses
		// isMatchHungry.
		org.w3c.dom.Element node = stack.peekElement();
		// An exhausted stack never matches.
		if (node == null) return false;
		return isMatch(node);
	}

	public static boolean isMatchHungry(final RStack stack) {
		org.w3c.dom.Element node = stack.peekElement();
		if (node == null) return false;
		if (isMatch(node)) {
			// Consumes the element only on success, so a failed test leaves the stack in place for
			// the next alternative.
			stack.popElement();
			return true;
		}
		return false;
	}
}
