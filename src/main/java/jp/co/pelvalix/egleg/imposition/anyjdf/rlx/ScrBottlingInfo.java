/*
 * Binds a BottlingInfo element in its own namespace to an object holding two optional string
 * attributes, Center and RotateDeg, both qualified with that same namespace. The Java type and its
 * fields carry an Scr prefix, but the XML local name is BottlingInfo. Every input route ends in
 * init, which records namespace declarations and then reads both attributes through URelaxer2 by
 * namespace and local name. makeElement and the makeTextElement overloads write the element back,
 * taking attribute prefixes from the shared RNSContext. A null field leaves its attribute out, and
 * isMatch checks an element before it is bound.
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

public class ScrBottlingInfo implements Serializable, Cloneable, IRNSContainer, IRNode {

	/**
	 * Namespace state used in both directions: init declares the source's namespaces, and output
	 * asks it for the element prefix, the attribute prefixes and the mappings to write. Each
	 * constructor creates it before setup runs.
	 */
	private RNSContext rNSContext_;
	private String scrCenter_;
	private String scrRotateDeg_;
	/**
	 * Owning node in the tree. It is set only through rSetParentRNode and is left null in a clone.
	 */
	private IRNode parentRNode_;


	public ScrBottlingInfo() {
		rNSContext_ = new RNSContext(this, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
	}


	/**
	 * Copies both attributes into a fresh RNSContext, so the source's declared prefixes and parent
	 * link are not copied.
	 */
	public ScrBottlingInfo(ScrBottlingInfo source) {
		rNSContext_ = new RNSContext(this, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
		setup(source);
	}

	/**
	 * Binds the top element of the stack and pops it, even if it is not a BottlingInfo.
	 */
	public ScrBottlingInfo(RStack stack) {
		rNSContext_ = new RNSContext(this, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
		setup(stack);
	}

	public ScrBottlingInfo(Document source) {
		rNSContext_ = new RNSContext(this, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
		setup(source);
	}

	public ScrBottlingInfo(Element source) {
		rNSContext_ = new RNSContext(this, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
		setup(source);
	}

	/**
	 * The I/O constructors parse into a DOM document and bind its root element. Parse and I/O
	 * errors propagate unchanged.
	 */
	public ScrBottlingInfo(File file) throws IOException, SAXException, ParserConfigurationException {
		rNSContext_ = new RNSContext(this, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
		setup(file);
	}

	public ScrBottlingInfo(String uri) throws IOException, SAXException, ParserConfigurationException {
		rNSContext_ = new RNSContext(this, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
		setup(uri);
	}

	public ScrBottlingInfo(URL url) throws IOException, SAXException, ParserConfigurationException {
		rNSContext_ = new RNSContext(this, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
		setup(url);
	}

	public ScrBottlingInfo(InputStream input) throws IOException, SAXException, ParserConfigurationException {
		rNSContext_ = new RNSContext(this, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
		setup(input);
	}

	public ScrBottlingInfo(InputSource source) throws IOException, SAXException, ParserConfigurationException {
		rNSContext_ = new RNSContext(this, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
		setup(source);
	}

	public ScrBottlingInfo(Reader reader) throws IOException, SAXException, ParserConfigurationException {
		rNSContext_ = new RNSContext(this, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
		setup(reader);
	}

	public void setup(ScrBottlingInfo source) {
		setScrCenter(source.getScrCenter());
		setScrRotateDeg(source.getScrRotateDeg());
	}


	/**
	 * Binds the root element only.
	 */
	public void setup(Document source) {
		setup(source.getDocumentElement());
	}

	public void setup(Element source) {
		init(source);
	}


	/**
	 * Consumes the top element unconditionally. Use isMatch(stack) to test first, or isMatchHungry
	 * to pop only on a match.
	 */
	public void setup(RStack stack) {
		init(stack.popElement());
	}


	/**
	 * Declares the source's namespaces before reading attributes so later output can reuse its
	 * prefixes. Both attributes are looked up in this type's namespace, unlike the unqualified
	 * attributes of RunListLink. Both fields are overwritten on every bind.
	 */
	private void init(Element source) {
		RStack current = new RStack(source);
		rNSContext_.declareNamespace(source);
		scrCenter_ = URelaxer2.getAttributePropertyAsString(source, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Center");
		scrRotateDeg_ = URelaxer2.getAttributePropertyAsString(source, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "RotateDeg");
	}


	public Object clone() {
		return new ScrBottlingInfo(this);
	}


	/**
	 * A Document is used as its own factory, and any other node supplies its owner document. The
	 * element is appended last under node, so node must be able to take another child.
	 */
	public void makeElement(Node node) {
		Document doc;
		if (node instanceof Document)
			doc = (Document) node;
		else
			doc = node.getOwnerDocument();
		Element retVal = doc.createElementNS("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "BottlingInfo");
		rNSContext_.setupNamespace(retVal);
		{
			// The context is passed along so that the qualified attribute can get a prefix that
			// the context knows. Null fields are skipped rather than written empty.
			if (scrCenter_ != null)
				URelaxer2.setAttributePropertyByString(retVal, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Center", scrCenter_, rNSContext_);
		}
		{
			if (scrRotateDeg_ != null)
				URelaxer2.setAttributePropertyByString(retVal, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "RotateDeg", scrRotateDeg_, rNSContext_);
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
	 * Uses an empty document so the appended BottlingInfo element becomes its root.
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
	 * Replacing the context changes the prefixes used by every later output call.
	 */
	public final void rSetRNSContext(RNSContext rNSContext_) {
		this.rNSContext_ = rNSContext_;
	}



	public final String getScrCenter() {
		return scrCenter_;
	}

	public final void setScrCenter(String target) {
		scrCenter_ = target;
	}

	public final String getScrRotateDeg() {
		return scrRotateDeg_;
	}

	public final void setScrRotateDeg(String target) {
		scrRotateDeg_ = target;
	}


	public String makeTextDocument() {
		StringBuffer retVal = new StringBuffer();
		makeTextElement(retVal);
		return new String(retVal);
	}


	/**
	 * Writes the start tag with the context's prefix and mappings, then Center and RotateDeg in
	 * that order when non-null, each qualified through the context and passed through
	 * escapeAttrQuot, then an explicit end tag. If the context mapped the namespace to a prefix p,
	 * with Center "c" set and RotateDeg null, the output would begin <p:BottlingInfo, carry the
	 * mappings and p:Center="c", and end with ></p:BottlingInfo>.
	 */
	public void makeTextElement(StringBuffer retVal) {
		String prefix = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
		retVal.append('<');
		URelaxer.makeQName(prefix, "BottlingInfo", retVal);
		rNSContext_.makeNSMappings(retVal);
		if (scrCenter_ != null) {
			retVal.append(' ');
			// Unlike RunListLink, the attribute name is qualified with this type's namespace, so
			// its prefix comes from the context.
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Center", retVal);
			retVal.append('=');
			retVal.append('"');
			retVal.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrCenter())));
			retVal.append('"');
		}
		if (scrRotateDeg_ != null) {
			retVal.append(' ');
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "RotateDeg", retVal);
			retVal.append('=');
			retVal.append('"');
			retVal.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrRotateDeg())));
			retVal.append('"');
		}
		retVal.append('>');
		retVal.append('<');
		retVal.append('/');
		URelaxer.makeQName(prefix, "BottlingInfo", retVal);
		retVal.append('>');
	}


	/**
	 * Same sequence as the StringBuffer overload, written directly to w. An IOException can stop
	 * output partway through the element.
	 */
	public void makeTextElement(Writer w) throws java.io.IOException {
		String prefix = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
		w.write('<');
		URelaxer.makeQName(prefix, "BottlingInfo", w);
		rNSContext_.makeNSMappings(w);
		if (scrCenter_ != null) {
			w.write(' ');
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Center", w);
			w.write('=');
			w.write('"');
			w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrCenter())));
			w.write('"');
		}
		if (scrRotateDeg_ != null) {
			w.write(' ');
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "RotateDeg", w);
			w.write('=');
			w.write('"');
			w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrRotateDeg())));
			w.write('"');
		}
		w.write('>');
		w.write('<');
		w.write('/');
		URelaxer.makeQName(prefix, "BottlingInfo", w);
		w.write('>');
	}


	/**
	 * PrintWriter swallows IOException, so write failures show only through checkError.
	 */
	public void makeTextElement(PrintWriter w) {
		String prefix = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
		w.print('<');
		URelaxer.makeQName(prefix, "BottlingInfo", w);
		rNSContext_.makeNSMappings(w);
		if (scrCenter_ != null) {
			w.print(' ');
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Center", w);
			w.print('=');
			w.print('"');
			w.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrCenter())));
			w.print('"');
		}
		if (scrRotateDeg_ != null) {
			w.print(' ');
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "RotateDeg", w);
			w.print('=');
			w.print('"');
			w.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrRotateDeg())));
			w.print('"');
		}
		w.print('>');
		w.print('<');
		w.print('/');
		URelaxer.makeQName(prefix, "BottlingInfo", w);
		w.print('>');
	}


	/**
	 * Adds nothing, because attributes are written inside makeTextElement.
	 */
	public void makeTextAttribute(StringBuffer retVal) {
	}

	public void makeTextAttribute(Writer w) throws java.io.IOException {
	}

	public void makeTextAttribute(PrintWriter w) {
	}



	public String getScrCenterAsString() {
		return URelaxer.getString(getScrCenter());
	}


	public String getScrRotateDegAsString() {
		return URelaxer.getString(getScrRotateDeg());
	}


	/**
	 * Both fields are Strings, so the ByString setters store src unchanged.
	 */
	public void setScrCenterByString(String src) {
		setScrCenter(src);
	}


	public void setScrRotateDegByString(String src) {
		setScrRotateDeg(src);
	}


	/**
	 * Falls back to Object.toString if serialization throws any exception.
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
	 * Requires this namespace and the local name BottlingInfo, not the Java class name. The RStack
	 * over the element must also report it empty, as the content model child=emptyElement
	 * requires. Attributes are not checked.
	 */
	public static boolean isMatch(Element source) {
		if (!URelaxer2.isTargetElement(source, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "BottlingInfo"))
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
	 * Peeks only. An empty stack gives false.
	 */
	public static boolean isMatch(RStack stack) {
		Element peekElement = stack.peekElement();
		if (peekElement == null)
			return false;
		return isMatch(peekElement);
	}



	/**
	 * Pops only on a match, so a caller can try other types at the same position after a false.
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
