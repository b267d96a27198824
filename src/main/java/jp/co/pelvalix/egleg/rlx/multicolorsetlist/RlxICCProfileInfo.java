/*
 * Holds an ICC profile path and name as two strings, read from and written to an ICCProfileInfo
 * XML element with ICCProfilePath and ICCProfileName children. Every input form (file, URL, system
 * id, stream, source, reader, DOM document or element) ends in init, which reads the two children
 * by position from an RStack built over the element. Output goes either into a DOM tree through
 * makeElement or into text through the makeTextElement overloads. The static isMatch methods check
 * the element's shape without building an object, so a parent can test an element before it
 * constructs this type from its stack.
 */
package jp.co.pelvalix.egleg.rlx.multicolorsetlist;

import java.io.File;

public class RlxICCProfileInfo implements java.io.Serializable, Cloneable {

	/**
	 * Both fields start as empty strings in the no-argument constructor; the other constructors
	 * set them only through setup.
	 */
	private	String	iCCProfilePath_;
	private	String	iCCProfileName_;

	// Constructor
public RlxICCProfileInfo() {
		// Initial values
		iCCProfilePath_ =	"";
		iCCProfileName_ =	"";
	}

/**
 * Copies both strings from the source through the setters; the source must be non-null.
 */
public RlxICCProfileInfo(RlxICCProfileInfo object) {
		setup(object);
	}

/**
 * Consumes the top element of the caller's stack, so the caller's stack moves past this element.
 */
public RlxICCProfileInfo(RStack rstack) {
		setup(rstack);
	}

public RlxICCProfileInfo(org.w3c.dom.Document document) {
		setup(document.getDocumentElement());
	}

public RlxICCProfileInfo(org.w3c.dom.Element element) {
		setup(element);
	}

public RlxICCProfileInfo(File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(file);
	}

public RlxICCProfileInfo(String systemId) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(systemId);
	}

public RlxICCProfileInfo(java.net.URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(url);
	}

public RlxICCProfileInfo(java.io.InputStream istream) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(istream);
	}

public RlxICCProfileInfo(org.xml.sax.InputSource inputSource) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(inputSource);
	}

public RlxICCProfileInfo(java.io.Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(reader);
	}

/**
 * Overwrites both fields with the source's values; since String is immutable, sharing the
 * references is enough for a copy.
 */
public void setup(RlxICCProfileInfo object) {
		setICCProfilePath(object.getICCProfilePath());
		setICCProfileName(object.getICCProfileName());
	}

public void setup(org.w3c.dom.Document document) {
		setup(document.getDocumentElement());
	}

public void setup(org.w3c.dom.Element element) {
		init(element);
	}

/**
 * Pops rather than peeks, so this pairs with isMatch(RStack), which only peeks, when a parent
 * walks its children.
 */
public void setup(RStack rstack) {
		init(rstack.popElement());
	}

	/**
	 * Children are taken by position, path first and then name; tag names are not checked here, so
	 * the shape must already have been confirmed with isMatch when that matters.
	 */
	private void init(org.w3c.dom.Element element) {
		RStack	rstack = new RStack(element);
		org.w3c.dom.Element	element_;
		element_ = rstack.popElement();	iCCProfilePath_ = URelaxer.getElementPropertyAsString(element_);
		element_ = rstack.popElement();	iCCProfileName_ = URelaxer.getElementPropertyAsString(element_);
	}

	/**
	 * Builds a new instance through the copy constructor instead of calling super.clone, so no
	 * CloneNotSupportedException can arise.
	 */
	public Object clone() {
		return new RlxICCProfileInfo(this);
	}

/**
 * A Document's getOwnerDocument returns null in DOM, so a Document argument is used directly as
 * the factory; in both cases the new element is appended as the last child of node.
 */
public void makeElement(org.w3c.dom.Node node) {
		org.w3c.dom.Document	document;

		if (node instanceof org.w3c.dom.Document) {
			document = (org.w3c.dom.Document) node;
		} else {
			document = node.getOwnerDocument();
		}
		org.w3c.dom.Element	element;
		element = document.createElement("ICCProfileInfo");
		URelaxer.setElementPropertyByString(element, "ICCProfilePath", iCCProfilePath_);
		URelaxer.setElementPropertyByString(element, "ICCProfileName", iCCProfileName_);
		node.appendChild(element);
	}

/**
 * Converts the file to a URL and reuses the URL path, so file and URL input parse the same way.
 */
public void setup(File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		java.net.URL	url;
		url = file.toURL();
		setup(url);
	}

/**
 * The system id is handed to UJAXP.getDocument, and the parsed root element then goes through
 * init.
 */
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

/**
 * The new element becomes the root of a freshly made document.
 */
public org.w3c.dom.Document makeDocument() throws javax.xml.parsers.ParserConfigurationException {
		org.w3c.dom.Document	document;
		document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}

public final String getICCProfilePath() {
		return iCCProfilePath_;
	}

public final void setICCProfilePath(String arg) {
		iCCProfilePath_ = arg;
	}

public final String getICCProfileName() {
		return iCCProfileName_;
	}

public final void setICCProfileName(String arg) {
		iCCProfileName_ = arg;
	}

/**
 * Produces only the element markup, without an XML declaration.
 */
public String makeTextDocument() {
		StringBuffer	s;
		s = new StringBuffer();
		makeTextElement(s);
		return new String(s);
	}

public void makeTextElement(StringBuffer s) {
		s.append("<ICCProfileInfo");
		s.append(">");
		s.append("<ICCProfilePath>");
		// Each value passes through URelaxer.getString before escaping; the three makeTextElement
		// overloads write the same tags in the same order and must be changed together.
		s.append(URelaxer.escapeCharData(URelaxer.getString(getICCProfilePath())));
		s.append("</ICCProfilePath>");
		s.append("<ICCProfileName>");
		s.append(URelaxer.escapeCharData(URelaxer.getString(getICCProfileName())));
		s.append("</ICCProfileName>");
		s.append("</ICCProfileInfo>");
	}

public void makeTextElement(java.io.Writer w) throws java.io.IOException {
		w.write("<ICCProfileInfo");
		w.write(">");
		w.write("<ICCProfilePath>");
		w.write(URelaxer.escapeCharData(URelaxer.getString(getICCProfilePath())));
		w.write("</ICCProfilePath>");
		w.write("<ICCProfileName>");
		w.write(URelaxer.escapeCharData(URelaxer.getString(getICCProfileName())));
		w.write("</ICCProfileName>");
		w.write("</ICCProfileInfo>");
	}

public void makeTextElement(java.io.PrintWriter w) {
		w.print("<ICCProfileInfo");
		w.print(">");
		w.print("<ICCProfilePath>");
		w.print(URelaxer.escapeCharData(URelaxer.getString(getICCProfilePath())));
		w.print("</ICCProfilePath>");
		w.print("<ICCProfileName>");
		w.print(URelaxer.escapeCharData(URelaxer.getString(getICCProfileName())));
		w.print("</ICCProfileName>");
		w.print("</ICCProfileInfo>");
	}

public void makeTextAttribute(StringBuffer s) {
	}

public void makeTextAttribute(java.io.Writer w) throws java.io.IOException {
	}

public void makeTextAttribute(java.io.PrintWriter w) {
	}

public String getICCProfilePathAsString() {
		return URelaxer.getString(getICCProfilePath());
	}

public String getICCProfileNameAsString() {
		return URelaxer.getString(getICCProfileName());
	}

public void setICCProfilePathByString(String arg) {
		setICCProfilePath(arg);
	}

public void setICCProfileNameByString(String arg) {
		setICCProfileName(arg);
	}

/**
 * Any exception while building the text falls back to Object's default string.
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
 * Accepts only ICCProfileInfo whose child elements are exactly ICCProfilePath then ICCProfileName;
 * for example, a name before a path fails at the first tag test, and a third child fails the final
 * emptiness check.
 */
public static boolean isMatch(org.w3c.dom.Element element) {
		if (!URelaxer.isTargetElement(element, "ICCProfileInfo")) {
			return false;
		}
		RStack	stack = new RStack(element);
		org.w3c.dom.Element	element_;
		int	index;

index = 0;
		element_ = stack.popElement();
		if (element_ == null) {
			return false;
		}
		if (!URelaxer.isTargetElement(element_, "ICCProfilePath")) {
			return false;
		}
index = 1;
		element_ = stack.popElement();
		if (element_ == null) {
			return false;
		}
		if (!URelaxer.isTargetElement(element_, "ICCProfileName")) {
			return false;
		}
index = 1;
		if (!stack.isEmptyElement()) {
			return false;
		}
		return true;
	}

/**
 * Peeks without popping, so the caller's stack is unchanged whatever the result.
 */
public static boolean isMatch(RStack rstack) {
		org.w3c.dom.Element	element;
		element = rstack.peekElement();
		if (element == null) {
			return false;
		}
		return isMatch(element);
	}

/**
 * Pops the element only on a match, leaving the stack untouched otherwise so the caller can try
 * another type.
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
