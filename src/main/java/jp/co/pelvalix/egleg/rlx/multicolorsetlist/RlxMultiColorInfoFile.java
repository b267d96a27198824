/*
 * Wraps one RlxHeaderInfo inside a MultiColorInfoFile element. Parsing from any source reaches
 * init, which hands an RStack over this element to the RlxHeaderInfo constructor. Writing puts the
 * MultiColorInfoFile tags around the header's own makeElement or makeTextElement output, so the
 * header must be set before any write method or toString text is produced. The static isMatch
 * methods accept the element only when its single child matches RlxHeaderInfo and nothing follows.
 */
package jp.co.pelvalix.egleg.rlx.multicolorsetlist;

import java.io.File;

public class RlxMultiColorInfoFile implements java.io.Serializable, Cloneable {

	/**
	 * Stays null after the no-argument constructor until setup or setHeaderInfo assigns it.
	 */
	private	RlxHeaderInfo	headerInfo_;

	// Constructor
public RlxMultiColorInfoFile() {
	}

public RlxMultiColorInfoFile(RlxMultiColorInfoFile object) {
		setup(object);
	}

public RlxMultiColorInfoFile(RStack rstack) {
		setup(rstack);
	}

public RlxMultiColorInfoFile(org.w3c.dom.Document document) {
		setup(document.getDocumentElement());
	}

public RlxMultiColorInfoFile(org.w3c.dom.Element element) {
		setup(element);
	}

public RlxMultiColorInfoFile(File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(file);
	}

public RlxMultiColorInfoFile(String systemId) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(systemId);
	}

public RlxMultiColorInfoFile(java.net.URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(url);
	}

public RlxMultiColorInfoFile(java.io.InputStream istream) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(istream);
	}

public RlxMultiColorInfoFile(org.xml.sax.InputSource inputSource) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(inputSource);
	}

public RlxMultiColorInfoFile(java.io.Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(reader);
	}

/**
 * Deep-copies by cloning the source header; if the source header is null, this instance's header
 * is left as it was rather than cleared.
 */
public void setup(RlxMultiColorInfoFile object) {
		if (object.headerInfo_ != null) {
			setHeaderInfo((RlxHeaderInfo) object.getHeaderInfo().clone());
		}
	}

public void setup(org.w3c.dom.Document document) {
		setup(document.getDocumentElement());
	}

public void setup(org.w3c.dom.Element element) {
		init(element);
	}

/**
 * Pops the element from the caller's stack, so a parent loop that peeks with isMatch(RStack)
 * advances by one child per call.
 */
public void setup(RStack rstack) {
		init(rstack.popElement());
	}

	/**
	 * The header is read from a new stack over this element's children, not from any stack the
	 * caller passed in.
	 */
	private void init(org.w3c.dom.Element element) {
		RStack	rstack = new RStack(element);
		setHeaderInfo(new RlxHeaderInfo(rstack));
	}

	/**
	 * Deep copy through the copy constructor, so the clone's header is a separate RlxHeaderInfo.
	 */
	public Object clone() {
		return new RlxMultiColorInfoFile(this);
	}

/**
 * A Document argument is used directly because DOM gives a Document no owner document.
 */
public void makeElement(org.w3c.dom.Node node) {
		org.w3c.dom.Document	document;

		if (node instanceof org.w3c.dom.Document) {
			document = (org.w3c.dom.Document) node;
		} else {
			document = node.getOwnerDocument();
		}
		org.w3c.dom.Element	element;
		element = document.createElement("MultiColorInfoFile");
		// The header element is added to the new element before that element is attached to node.
		headerInfo_.makeElement(element);
		node.appendChild(element);
	}

public void setup(File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		java.net.URL	url;
		url = file.toURL();
		setup(url);
	}

public void setup(String systemId) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		org.w3c.dom.Document	document;
		document = UJAXP.getDocument(systemId, 0);
		setup(document);
	}

public void setup(java.net.URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		org.w3c.dom.Document	document;
		document = UJAXP.getDocument(url, 0);
		setup(document);
	}

public void setup(java.io.InputStream istream) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		org.w3c.dom.Document	document;
		document = UJAXP.getDocument(istream, 0);
		setup(document);
	}

public void setup(org.xml.sax.InputSource inputSource) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		org.w3c.dom.Document	document;
		document = UJAXP.getDocument(inputSource, 0);
		setup(document);
	}

public void setup(java.io.Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		org.w3c.dom.Document	document;
		document = UJAXP.getDocument(reader, 0);
		setup(document);
	}

public org.w3c.dom.Document makeDocument() throws javax.xml.parsers.ParserConfigurationException {
		org.w3c.dom.Document	document;
		document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}

public final RlxHeaderInfo getHeaderInfo() {
		return headerInfo_;
	}

public final void setHeaderInfo(RlxHeaderInfo arg) {
		headerInfo_ = arg;
	}

public String makeTextDocument() {
		StringBuffer	s;
		s = new StringBuffer();
		makeTextElement(s);
		return new String(s);
	}

/**
 * The header's text is written between the opening and closing tags; a null header throws
 * NullPointerException here.
 */
public void makeTextElement(StringBuffer s) {
		s.append("<MultiColorInfoFile");
		s.append(">");
		headerInfo_.makeTextElement(s);
		s.append("</MultiColorInfoFile>");
	}

public void makeTextElement(java.io.Writer w) throws java.io.IOException {
		w.write("<MultiColorInfoFile");
		w.write(">");
		headerInfo_.makeTextElement(w);
		w.write("</MultiColorInfoFile>");
	}

public void makeTextElement(java.io.PrintWriter w) {
		w.print("<MultiColorInfoFile");
		w.print(">");
		headerInfo_.makeTextElement(w);
		w.print("</MultiColorInfoFile>");
	}

public void makeTextAttribute(StringBuffer s) {
	}

public void makeTextAttribute(java.io.Writer w) throws java.io.IOException {
	}

public void makeTextAttribute(java.io.PrintWriter w) {
	}

/**
 * If building the text throws, for example with no header set, Object's default string is returned
 * instead.
 */
public String toString() {
		String	ret;
		try {
			ret = makeTextDocument();
		} catch (Exception e) {
			ret = super.toString();
		}
		return ret;
	}

/**
 * Requires exactly one child matching RlxHeaderInfo; isMatchHungry consumes it, so any further
 * child element leaves the stack non-empty and returns false.
 */
public static boolean isMatch(org.w3c.dom.Element element) {
		if (!URelaxer.isTargetElement(element, "MultiColorInfoFile")) {
			return false;
		}
		RStack	stack = new RStack(element);
		int	index;

index = 0;
		if (!RlxHeaderInfo.isMatchHungry(stack)) {
			return false;
		}
index = 1;
		if (!stack.isEmptyElement()) {
			return false;
		}
		return true;
	}

public static boolean isMatch(RStack rstack) {
		org.w3c.dom.Element	element;
		element = rstack.peekElement();
		if (element == null) {
			return false;
		}
		return isMatch(element);
	}

/**
 * Consumes the element from the caller's stack only when it matches.
 */
public static boolean isMatchHungry(RStack rstack) {
		org.w3c.dom.Element	element;
		element = rstack.peekElement();
		if (element == null) {
			return false;
		}
		if (isMatch(element)) {
			rstack.popElement();
			return true;
		}
		return false;
	}

};
