/*
 * Binds a RunListLink element in the JDF schema namespace to an object holding its three optional
 * string attributes: ProcessUsage, Usage and rRef. Input can be a file, URI, URL, stream, reader,
 * DOM document, element or RStack, and every route ends in init, which records the element's
 * namespace declarations and reads the attributes. Output goes either to a DOM node through
 * makeElement or to text through the makeTextElement overloads. Both output paths take prefixes
 * and mappings from the same RNSContext, and both skip any attribute whose field is null. The
 * static isMatch methods test whether an element fits this content model before it is bound.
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

public class RunListLink implements Serializable, Cloneable, IRNSContainer, IRNode {

	/**
	 * Namespace state shared by parsing and output: init adds the source element's declarations,
	 * and both output paths read prefixes and mappings from it. Each constructor creates it before
	 * calling setup, because init uses it straight away.
	 */
	private RNSContext rNSContext_;
	private String processUsage_;
	private String usage_;
	private String rRef_;
	/**
	 * Owning node in the tree. It is set only through rSetParentRNode and is left null in a clone.
	 */
	private IRNode parentRNode_;


	public RunListLink() {
		rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
	}


	/**
	 * Copy constructor. It copies the three attributes but starts a fresh RNSContext, so the
	 * source's namespace declarations and its parent link are not carried over.
	 */
	public RunListLink(RunListLink source) {
		rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
		setup(source);
	}

	/**
	 * Binds the element on top of the stack and removes it from the stack.
	 */
	public RunListLink(RStack stack) {
		rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
		setup(stack);
	}

	public RunListLink(Document source) {
		rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
		setup(source);
	}

	public RunListLink(Element source) {
		rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
		setup(source);
	}

	/**
	 * The I/O constructors parse the input into a DOM document first and then bind its root
	 * element. Parse and I/O failures propagate as the declared exceptions.
	 */
	public RunListLink(File file) throws IOException, SAXException, ParserConfigurationException {
		rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
		setup(file);
	}

	public RunListLink(String uri) throws IOException, SAXException, ParserConfigurationException {
		rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
		setup(uri);
	}

	public RunListLink(URL url) throws IOException, SAXException, ParserConfigurationException {
		rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
		setup(url);
	}

	public RunListLink(InputStream input) throws IOException, SAXException, ParserConfigurationException {
		rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
		setup(input);
	}

	public RunListLink(InputSource source) throws IOException, SAXException, ParserConfigurationException {
		rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
		setup(source);
	}

	public RunListLink(Reader reader) throws IOException, SAXException, ParserConfigurationException {
		rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
		setup(reader);
	}

	/**
	 * The values are String references, which are immutable, so later setter calls on either
	 * object do not affect the other.
	 */
	public void setup(RunListLink source) {
		setProcessUsage(source.getProcessUsage());
		setUsage(source.getUsage());
		setRRef(source.getRRef());
	}


	public void setup(Document source) {
		setup(source.getDocumentElement());
	}

	public void setup(Element source) {
		init(source);
	}


	/**
	 * Pops and binds the top element whether or not it matches. isMatch(stack) only peeks, and
	 * isMatchHungry pops only on a match.
	 */
	public void setup(RStack stack) {
		init(stack.popElement());
	}


	/**
	 * Overwrites all three fields, so binding a second element replaces every earlier value.
	 * Namespaces are declared first so that later output can reuse the source's prefixes.
	 */
	private void init(Element source) {
		RStack current = new RStack(source);
		rNSContext_.declareNamespace(source);
		processUsage_ = URelaxer.getAttributePropertyAsString(source, "ProcessUsage");
		usage_ = URelaxer.getAttributePropertyAsString(source, "Usage");
		rRef_ = URelaxer.getAttributePropertyAsString(source, "rRef");
	}


	/**
	 * Copies through the copy constructor rather than Object.clone, so the copy gets its own
	 * RNSContext.
	 */
	public Object clone() {
		return new RunListLink(this);
	}


	/**
	 * A Document has no owner document, so it serves as its own factory; any other node supplies
	 * its owner. The element is appended as the last child of node, and DOM refuses a second root
	 * if node is a Document that already has one.
	 */
	public void makeElement(Node node) {
		Document doc;
		if (node instanceof Document)
			doc = (Document) node;
		else
			doc = node.getOwnerDocument();
		Element retVal = doc.createElementNS("http://www.CIP4.org/JDFSchema_1_1", "RunListLink");
		rNSContext_.setupNamespace(retVal);
		{
			// Null fields are skipped, so an unset attribute is absent from the element rather
			// than written empty.
			if (processUsage_ != null)
				URelaxer.setAttributePropertyByString(retVal, "ProcessUsage", processUsage_);
		}
		{
			if (usage_ != null)
				URelaxer.setAttributePropertyByString(retVal, "Usage", usage_);
		}
		{
			if (rRef_ != null)
				URelaxer.setAttributePropertyByString(retVal, "rRef", rRef_);
		}
		node.appendChild(retVal);
	}


	public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
		setup(file.toURL());
	}

	public void setup(String uri) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(uri, 2));
	}

	public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(url, 2));
	}

	public void setup(InputStream input) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(input, 2));
	}

	public void setup(InputSource source) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(source, 2));
	}

	public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(reader, 2));
	}

	/**
	 * Starts from an empty document so the appended element becomes its root.
	 */
	public Document makeDocument() throws ParserConfigurationException {
		Document retVal = UJAXP.makeDocument();
		makeElement(retVal);
		return retVal;
	}


	public final RNSContext rGetRNSContext() {
		return rNSContext_;
	}



	/**
	 * Replacing the context changes the prefixes and mappings used by every later makeElement and
	 * makeTextElement call.
	 */
	public final void rSetRNSContext(RNSContext rNSContext_) {
		this.rNSContext_ = rNSContext_;
	}



	public final String getProcessUsage() {
		return processUsage_;
	}

	public final void setProcessUsage(String target) {
		processUsage_ = target;
	}

	public final String getUsage() {
		return usage_;
	}

	public final void setUsage(String target) {
		usage_ = target;
	}

	public final String getRRef() {
		return rRef_;
	}

	public final void setRRef(String target) {
		rRef_ = target;
	}


	/**
	 * Only the element is produced. No XML declaration is written.
	 */
	public String makeTextDocument() {
		StringBuffer retVal = new StringBuffer();
		makeTextElement(retVal);
		return new String(retVal);
	}


	/**
	 * Writes the start tag, then the context's namespace mappings, then each non-null attribute in
	 * the fixed order ProcessUsage, Usage, rRef, with every value passed through escapeAttrQuot.
	 * An explicit end tag follows because the element has no content. With Usage "Input", rRef
	 * "r1", ProcessUsage null, and no prefix or mappings, the output is <RunListLink Usage="Input"
	 * rRef="r1"></RunListLink>.
	 */
	public void makeTextElement(StringBuffer retVal) {
		String prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
		retVal.append('<');
		URelaxer.makeQName(prefix, "RunListLink", retVal);
		rNSContext_.makeNSMappings(retVal);
		if (processUsage_ != null) {
			retVal.append(' ');
			// Attribute names are qualified with an empty namespace, matching init, which reads
			// them with no namespace.
			rNSContext_.makeQName("", "ProcessUsage", retVal);
			retVal.append('=');
			retVal.append('"');
			retVal.append(URelaxer.escapeAttrQuot(URelaxer.getString(getProcessUsage())));
			retVal.append('"');
		}
		if (usage_ != null) {
			retVal.append(' ');
			rNSContext_.makeQName("", "Usage", retVal);
			retVal.append('=');
			retVal.append('"');
			retVal.append(URelaxer.escapeAttrQuot(URelaxer.getString(getUsage())));
			retVal.append('"');
		}
		if (rRef_ != null) {
			retVal.append(' ');
			rNSContext_.makeQName("", "rRef", retVal);
			retVal.append('=');
			retVal.append('"');
			retVal.append(URelaxer.escapeAttrQuot(URelaxer.getString(getRRef())));
			retVal.append('"');
		}
		retVal.append('>');
		retVal.append('<');
		retVal.append('/');
		URelaxer.makeQName(prefix, "RunListLink", retVal);
		retVal.append('>');
	}


	/**
	 * Same sequence as the StringBuffer overload, written straight to w, so the three overloads
	 * must stay in step. An IOException can stop output partway through the element.
	 */
	public void makeTextElement(Writer w) throws java.io.IOException {
		String prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
		w.write('<');
		URelaxer.makeQName(prefix, "RunListLink", w);
		rNSContext_.makeNSMappings(w);
		if (processUsage_ != null) {
			w.write(' ');
			rNSContext_.makeQName("", "ProcessUsage", w);
			w.write('=');
			w.write('"');
			w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getProcessUsage())));
			w.write('"');
		}
		if (usage_ != null) {
			w.write(' ');
			rNSContext_.makeQName("", "Usage", w);
			w.write('=');
			w.write('"');
			w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getUsage())));
			w.write('"');
		}
		if (rRef_ != null) {
			w.write(' ');
			rNSContext_.makeQName("", "rRef", w);
			w.write('=');
			w.write('"');
			w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getRRef())));
			w.write('"');
		}
		w.write('>');
		w.write('<');
		w.write('/');
		URelaxer.makeQName(prefix, "RunListLink", w);
		w.write('>');
	}


	/**
	 * PrintWriter does not throw IOException, so write failures here show only through its
	 * checkError.
	 */
	public void makeTextElement(PrintWriter w) {
		String prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
		w.print('<');
		URelaxer.makeQName(prefix, "RunListLink", w);
		rNSContext_.makeNSMappings(w);
		if (processUsage_ != null) {
			w.print(' ');
			rNSContext_.makeQName("", "ProcessUsage", w);
			w.print('=');
			w.print('"');
			w.print(URelaxer.escapeAttrQuot(URelaxer.getString(getProcessUsage())));
			w.print('"');
		}
		if (usage_ != null) {
			w.print(' ');
			rNSContext_.makeQName("", "Usage", w);
			w.print('=');
			w.print('"');
			w.print(URelaxer.escapeAttrQuot(URelaxer.getString(getUsage())));
			w.print('"');
		}
		if (rRef_ != null) {
			w.print(' ');
			rNSContext_.makeQName("", "rRef", w);
			w.print('=');
			w.print('"');
			w.print(URelaxer.escapeAttrQuot(URelaxer.getString(getRRef())));
			w.print('"');
		}
		w.print('>');
		w.print('<');
		w.print('/');
		URelaxer.makeQName(prefix, "RunListLink", w);
		w.print('>');
	}


	/**
	 * Adds nothing, because all attributes are written inside makeTextElement.
	 */
	public void makeTextAttribute(StringBuffer retVal) {
	}

	public void makeTextAttribute(Writer w) throws java.io.IOException {
	}

	public void makeTextAttribute(PrintWriter w) {
	}



	public String getProcessUsageAsString() {
		return URelaxer.getString(getProcessUsage());
	}


	public String getUsageAsString() {
		return URelaxer.getString(getUsage());
	}


	public String getRRefAsString() {
		return URelaxer.getString(getRRef());
	}


	/**
	 * Every field is already a String, so the ByString setters store src unchanged.
	 */
	public void setProcessUsageByString(String src) {
		setProcessUsage(src);
	}


	public void setUsageByString(String src) {
		setUsage(src);
	}


	public void setRRefByString(String src) {
		setRRef(src);
	}


	/**
	 * Falls back to Object.toString if serialization throws any exception, so this method does not
	 * throw from makeTextDocument.
	 */
	public String toString() {
		String retVal = null;
		try {
			retVal = makeTextDocument();
		}
		catch (Exception e) {
			retVal = super.toString();
		}
		return retVal;
	}


	public final IRNode rGetParentRNode() {
		return parentRNode_;
	}


	public final void rSetParentRNode(IRNode parentRNode_) {
		this.parentRNode_ = parentRNode_;
	}


	/**
	 * Always returns an empty array, because this type holds no child nodes.
	 */
	public IRNode[] rGetRNodes() {
		List nodes = new ArrayList();
		return (IRNode[]) nodes.toArray(new IRNode[nodes.size()]);
	}


	/**
	 * Accepts source only if its namespace and local name match and the RStack over it reports an
	 * empty element, as the content model child=emptyElement requires. Attributes are not checked.
	 * The do/while(false) block runs exactly once.
	 */
	public static boolean isMatch(Element source) {
		if (!URelaxer2.isTargetElement(source, "http://www.CIP4.org/JDFSchema_1_1", "RunListLink"))
			return false;
		RStack current = new RStack(source);
		do {
			{
				/* child=emptyElement */
				if (!current.isEmptyElement())
					return false;
			}
		} while(false);
		return true;
	}


	/**
	 * Peeks without consuming anything. An empty stack gives false.
	 */
	public static boolean isMatch(RStack stack) {
		Element peekElement = stack.peekElement();
		if (peekElement == null)
			return false;
		return isMatch(peekElement);
	}



	/**
	 * Consumes the element only on a match, so a caller can try several types in turn at the same
	 * stack position.
	 */
	public static boolean isMatchHungry(RStack stack) {
		Element peekElement = stack.peekElement();
		if (peekElement == null)
			return false;
		if (isMatch(peekElement)) {
			stack.popElement();
			return true;
		}
		return false;
	}


}
