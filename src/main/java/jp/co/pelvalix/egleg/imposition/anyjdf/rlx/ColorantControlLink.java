/*
 * Binds one ColorantControlLink element in the CIP4 JDF 1.1 namespace to a Java object holding two
 * optional string attributes, Usage and rRef. Every constructor first runs the no-argument
 * constructor to create a fresh namespace context, then hands its input to a matching setup
 * overload. The file, string, URL, stream, InputSource and Reader overloads parse the input into a
 * DOM document through UJAXP, take its root element and reach init, which records namespaces and
 * reads the two attributes. Output goes to a DOM node through makeElement or to text through the
 * makeTextElement overloads, and both consult the same namespace context. The static isMatch
 * methods test an element's name and emptiness, and isMatchHungry also pops it from an RStack.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.rlx;

public class ColorantControlLink implements
	java.io.Serializable,
	java.lang.Cloneable,
	jp.co.pelvalix.egleg.imposition.anyjdf.rlx.IRNSContainer,
	jp.co.pelvalix.egleg.imposition.anyjdf.rlx.IRNode
{
	/**
	 * Created anew by every constructor through this(). The setup overloads never replace it, so
	 * copies made by the copy constructor or clone get their own context rather than sharing this
	 * one.
	 */
	private jp.co.pelvalix.egleg.imposition.anyjdf.rlx.RNSContext rNSContext_;

	public ColorantControlLink() {
		// The same namespace URI is used again for DOM element creation, for the text prefix
		// lookup and for matching, so all of these must stay in step if it ever changes.
		rNSContext_ = new jp.co.pelvalix.egleg.imposition.anyjdf.rlx.RNSContext(this,
			"http://www.CIP4.org/JDFSchema_1_1");
	}

	/**
	 * The copy shares the two attribute strings, which are immutable, and gets its own namespace
	 * context and no parent node.
	 */
	public ColorantControlLink(
		jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ColorantControlLink that)
	{
		this();
		setup(that);
	}

	public ColorantControlLink(
		jp.co.pelvalix.egleg.imposition.anyjdf.rlx.RStack r)
	{
		this();
		setup(r);
	}

	public ColorantControlLink(org.w3c.dom.Document doc) {
		this();
		setup(doc.getDocumentElement());
	}

	public ColorantControlLink(org.w3c.dom.Element element) {
		this();
		setup(element);
	}

	/**
	 * This and the other parsing constructors pass on the IO, SAX and parser-configuration
	 * exceptions thrown while the input is read and parsed.
	 */
	public ColorantControlLink(java.io.File file)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		this();
		setup(file);
	}

	public ColorantControlLink(String str)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		this();
		setup(str);
	}

	public ColorantControlLink(java.net.URL url)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		this();
		setup(url);
	}

	public ColorantControlLink(java.io.InputStream in)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		this();
		setup(in);
	}

	public ColorantControlLink(org.xml.sax.InputSource is)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		this();
		setup(is);
	}

	public ColorantControlLink(java.io.Reader r)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		this();
		setup(r);
	}

	/**
	 * Copies only Usage and rRef, including nulls. The namespace context and the parent link of
	 * this object stay as they were.
	 */
	public void setup(
		jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ColorantControlLink that)
	{
		setUsage(that.getUsage());
		setRRef(that.getRRef());
	}

	public void setup(org.w3c.dom.Document doc) {
		setup(doc.getDocumentElement());
	}

	public void setup(
		org.w3c.dom.Element element)
	{
		init(element);
	}

	/**
	 * Pops the next element from the caller's stack, so the stack moves past this element as it is
	 * read.
	 */
	public void setup(
		jp.co.pelvalix.egleg.imposition.anyjdf.rlx.RStack r)
	{
		init(r.popElement());
	}

	/**
	 * Each DOM-based setup path ends here. Calling it again overwrites both attributes, and an
	 * attribute absent from the new element replaces the earlier value.
	 */
	private void init(
		org.w3c.dom.Element element)
	{
		jp.co.pelvalix.egleg.imposition.anyjdf.rlx.RStack r
			= new jp.co.pelvalix.egleg.imposition.anyjdf.rlx.RStack(element);
		// Registers the element's namespace information with the shared context, which makeElement
		// and the makeTextElement overloads consult later.
		rNSContext_.declareNamespace(element);
		usage_ = jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.getAttributePropertyAsString(element, "Usage");
		rRef_ = jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.getAttributePropertyAsString(element, "rRef");
	}

	/**
	 * Builds the copy through the copy constructor instead of Object.clone, so the copy gets a new
	 * namespace context.
	 */
	public Object clone() {
		return new ColorantControlLink(this);
	}

	/**
	 * Accepts either a Document or any node inside one, and uses the owner document to create the
	 * element. Attributes are set only when non-null, so an unset field leaves the attribute
	 * absent. The new element is appended as the last child of root.
	 */
	public void makeElement(org.w3c.dom.Node root) {
		org.w3c.dom.Document doc;
		if (root instanceof org.w3c.dom.Document) {
			doc = (org.w3c.dom.Document)root;
		} else {
			doc = root.getOwnerDocument();
		}
		org.w3c.dom.Element element = doc.createElementNS("http://www.CIP4.org/JDFSchema_1_1", "ColorantControlLink");
		rNSContext_.setupNamespace(element);
		if (usage_ != null) {
			jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.setAttributePropertyByString(element, "Usage",
				usage_);
		}
		if (rRef_ != null) {
			jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.setAttributePropertyByString(element, "rRef",
				rRef_);
		}
		root.appendChild(element);
	}

	public void setup(java.io.File file)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		// Converts the file to a URL and reuses the URL overload.
		setup(file.toURL());
	}

	public void setup(String str)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		org.w3c.dom.Document doc
			= jp.co.pelvalix.egleg.imposition.anyjdf.rlx.UJAXP.getDocument(str, 2);
		setup(doc);
	}

	public void setup(java.net.URL url)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		org.w3c.dom.Document doc
			= jp.co.pelvalix.egleg.imposition.anyjdf.rlx.UJAXP.getDocument(url, 2);
		setup(doc);
	}

	public void setup(java.io.InputStream in)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		org.w3c.dom.Document doc
			= jp.co.pelvalix.egleg.imposition.anyjdf.rlx.UJAXP.getDocument(in, 2);
		setup(doc);
	}

	public void setup(org.xml.sax.InputSource is)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		org.w3c.dom.Document doc
			= jp.co.pelvalix.egleg.imposition.anyjdf.rlx.UJAXP.getDocument(is, 2);
		setup(doc);
	}

	public void setup(java.io.Reader r)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		org.w3c.dom.Document doc
			= jp.co.pelvalix.egleg.imposition.anyjdf.rlx.UJAXP.getDocument(r, 2);
		setup(doc);
	}

	/**
	 * Creates an empty document and makes this element its document element through makeElement.
	 */
	public org.w3c.dom.Document makeDocument()
		throws javax.xml.parsers.ParserConfigurationException
	{
		org.w3c.dom.Document doc
			= jp.co.pelvalix.egleg.imposition.anyjdf.rlx.UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}

	public final jp.co.pelvalix.egleg.imposition.anyjdf.rlx.RNSContext rGetRNSContext() {
		return rNSContext_;
	}

	public final void rSetRNSContext(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.RNSContext value) {
		rNSContext_ = value;
	}

	private String usage_;

	public final java.lang.String getUsage() {
		return usage_;
	}

	public final void setUsage(java.lang.String value) {
		usage_ = value;
	}

	private String rRef_;

	public final java.lang.String getRRef() {
		return rRef_;
	}

	public final void setRRef(java.lang.String value) {
		rRef_ = value;
	}

	/**
	 * Collects the output of the StringBuffer overload of makeTextElement into a String.
	 */
	public String makeTextDocument() {
		StringBuffer buf = new StringBuffer();
		makeTextElement(buf);
		return new String(buf);
	}

	/**
	 * Writes the start tag using the prefix the context maps to the JDF URI, then the context's
	 * namespace mappings and each non-null attribute, escaped with escapeAttrQuot inside double
	 * quotes. The end tag follows at once, so the element is never written in self-closing form.
	 * For example, with Usage "Input" and rRef null, only Usage appears, and the closing > is
	 * followed directly by the end tag.
	 */
	public void makeTextElement(StringBuffer buf) {
		String prefix;
		prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
		buf.append("<");
		jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.makeQName(prefix, "ColorantControlLink", buf);
		rNSContext_.makeNSMappings(buf);
		if (usage_ != null) {
			buf.append(" ");
			rNSContext_.makeQName("", "Usage", buf);
			buf.append("=\"");
			buf.append(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.escapeAttrQuot(
				jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.getString(getUsage())));
			buf.append("\"");
		}
		if (rRef_ != null) {
			buf.append(" ");
			rNSContext_.makeQName("", "rRef", buf);
			buf.append("=\"");
			buf.append(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.escapeAttrQuot(
				jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.getString(getRRef())));
			buf.append("\"");
		}
		buf.append(">");
		buf.append("</");
		jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.makeQName(prefix, "ColorantControlLink", buf);
		buf.append(">");
	}

	/**
	 * Produces the same text as the StringBuffer overload but streams it. An IOException from the
	 * writer stops the output partway and propagates to the caller.
	 */
	public void makeTextElement(java.io.Writer w)
		throws java.io.IOException
	{
		String prefix;
		prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
		w.write("<");
		jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.makeQName(prefix, "ColorantControlLink", w);
		rNSContext_.makeNSMappings(w);
		if (usage_ != null) {
			w.write(" ");
			rNSContext_.makeQName("", "Usage", w);
			w.write("=\"");
			w.write(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.escapeAttrQuot(
				jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.getString(getUsage())));
			w.write("\"");
		}
		if (rRef_ != null) {
			w.write(" ");
			rNSContext_.makeQName("", "rRef", w);
			w.write("=\"");
			w.write(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.escapeAttrQuot(
				jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.getString(getRRef())));
			w.write("\"");
		}
		w.write(">");
		w.write("</");
		jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.makeQName(prefix, "ColorantControlLink", w);
		w.write(">");
	}

	/**
	 * Same output again. A PrintWriter does not throw IOException and records errors for
	 * checkError instead.
	 */
	public void makeTextElement(java.io.PrintWriter pw) {
		String prefix;
		prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
		pw.print("<");
		jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.makeQName(prefix, "ColorantControlLink", pw);
		rNSContext_.makeNSMappings(pw);
		if (usage_ != null) {
			pw.print(" ");
			rNSContext_.makeQName("", "Usage", pw);
			pw.print("=\"");
			pw.print(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.escapeAttrQuot(
				jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.getString(getUsage())));
			pw.print("\"");
		}
		if (rRef_ != null) {
			pw.print(" ");
			rNSContext_.makeQName("", "rRef", pw);
			pw.print("=\"");
			pw.print(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.escapeAttrQuot(
				jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.getString(getRRef())));
			pw.print("\"");
		}
		pw.print(">");
		pw.print("</");
		jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.makeQName(prefix, "ColorantControlLink", pw);
		pw.print(">");
	}

	/**
	 * Writes nothing. Usage and rRef are emitted inside makeTextElement.
	 */
	public void makeTextAttribute(StringBuffer buf) {
	}

	public void makeTextAttribute(java.io.Writer w)
		throws java.io.IOException
	{
	}

	public void makeTextAttribute(java.io.PrintWriter pw) {
	}

	/**
	 * Returns the stored value passed through URelaxer.getString.
	 */
	public java.lang.String getUsageAsString() {
		return jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.getString(getUsage());
	}

	public java.lang.String getRRefAsString() {
		return jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.getString(getRRef());
	}

	/**
	 * Stores the string unchanged, exactly as setUsage does.
	 */
	public void setUsageByString(java.lang.String value) {
		setUsage(value);
	}

	public void setRRefByString(java.lang.String value) {
		setRRef(value);
	}

	/**
	 * If building the text fails with any exception, this falls back to Object's default
	 * class-and-hash string.
	 */
	public java.lang.String toString() {
		try {
			return makeTextDocument();
		}
		catch (java.lang.Exception e) {
			return super.toString();
		}
	}

	/**
	 * Back-link to the containing node. It is not set by any constructor or setup method here, so
	 * it stays null until a container assigns it through rSetParentRNode.
	 */
	private jp.co.pelvalix.egleg.imposition.anyjdf.rlx.IRNode parentRNode_;

	public final jp.co.pelvalix.egleg.imposition.anyjdf.rlx.IRNode rGetParentRNode() {
		return parentRNode_;
	}

	public final void rSetParentRNode(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.IRNode value) {
		this.parentRNode_ = value;
	}

	/**
	 * This type has no child nodes, so the result is always an empty array.
	 */
	public jp.co.pelvalix.egleg.imposition.anyjdf.rlx.IRNode[] rGetRNodes() {
		java.util.List rNodes = new java.util.ArrayList();

		return (jp.co.pelvalix.egleg.imposition.anyjdf.rlx.IRNode[])rNodes.toArray(
			new jp.co.pelvalix.egleg.imposition.anyjdf.rlx.IRNode[rNodes.size()]);
	}

	/**
	 * After the name and namespace check, it also requires the RStack built over the element to
	 * report empty, because this type consumes no child elements.
	 */
	public static boolean isMatch(org.w3c.dom.Element element)
	{
		if (!jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer2.isTargetElement(element, "http://www.CIP4.org/JDFSchema_1_1", "ColorantControlLink")) {
			return false;
		}
		jp.co.pelvalix.egleg.imposition.anyjdf.rlx.RStack r = new jp.co.pelvalix.egleg.imposition.anyjdf.rlx.RStack(element);
		if (!r.isEmptyElement()) {
			return false;
		}
		return true;
	}

	/**
	 * Only peeks, so the stack is unchanged whatever the answer. An exhausted stack, where
	 * peekElement gives null, yields false.
	 */
	public static boolean isMatch(
		jp.co.pelvalix.egleg.imposition.anyjdf.rlx.RStack r)
	{
		org.w3c.dom.Element element = r.peekElement();
		if (element == null) {
			return false;
		}
		return isMatch(element);
	}

	/**
	 * Pops the element only on a match, so a loop of calls walks consecutive matching siblings and
	 * stops at the first one that does not match.
	 */
	public static boolean isMatchHungry(
		jp.co.pelvalix.egleg.imposition.anyjdf.rlx.RStack r)
	{
		org.w3c.dom.Element element = r.peekElement();
		if (element == null) {
			return false;
		}
		if (isMatch(element)) {
			r.popElement();
			return true;
		}
		return false;
	}
}
