/*
 * Maps a JobTplFolder XML element, which carries only the Activation, CreatedName and OverRideFmt
 * attributes and no content, to a Java object and back. XML from a file, URL, stream, reader or
 * input source is parsed to a DOM document, and its root element passes through setup(Element)
 * into init, which reads the three attributes into fields. makeElement and the three
 * makeTextElement overloads write these fields back, each attribute only when non-null, with
 * nothing between the tags. isMatch accepts only an element of this name with no content.
 */
package jp.co.pelvalix.egleg.rlx.hfprop;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.Writer;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Unlike HotFolder it has no child element and every property is a String, so copying with
 * setup(JobTplFolder) or clone comes down to three field assignments.
 */
public class JobTplFolder implements Serializable, Cloneable, IHFpropChoice {

	/** Activation = "true" (attribute constant) */
	public static final String ACTIVATION_TRUE = "true";

	/** Activation = "false" (attribute constant) */
	public static final String ACTIVATION_FALSE = "false";

	/** Activation */
	private String activation_;

	/** CreatedName */
	private String createdName_;

	/** OverRideFmt */
	private String overRideFmt_;

	/**
	 * Constructor
	 */
	public JobTplFolder() {
		// All three properties start as empty strings rather than null, so a default-built object
		// still writes all three attributes, since only null suppresses one.
		activation_ = "";
		createdName_ = "";
		overRideFmt_ = "";
	}

	/**
	 * Constructor
	 */
	public JobTplFolder(JobTplFolder target) {
		setup(target);
	}

	/**
	 * Constructor
	 */
	public JobTplFolder(RStack stack) {
		// Consumes the stack's top element through setup(RStack).
		setup(stack);
	}

	/**
	 * Constructor
	 */
	public JobTplFolder(org.w3c.dom.Document document) {
		setup(document);
	}

	/**
	 * Constructor
	 */
	public JobTplFolder(org.w3c.dom.Element element) {
		setup(element);
	}

	/**
	 * Constructor
	 */
	public JobTplFolder(File xmlFile) throws IOException, SAXException, ParserConfigurationException {
		setup(xmlFile);
	}

	/**
	 * Constructor
	 */
	public JobTplFolder(String xmlURL) throws IOException, SAXException, ParserConfigurationException {
		setup(xmlURL);
	}

	/**
	 * Constructor
	 */
	public JobTplFolder(java.net.URL xmlURL) throws IOException, SAXException, ParserConfigurationException {
		setup(xmlURL);
	}

	/**
	 * Constructor
	 */
	public JobTplFolder(java.io.InputStream xmlStream) throws IOException, SAXException, ParserConfigurationException {
		setup(xmlStream);
	}

	/**
	 * Constructor
	 */
	public JobTplFolder(org.xml.sax.InputSource xmlInputSource) throws IOException, SAXException, ParserConfigurationException {
		setup(xmlInputSource);
	}

	/**
	 * Constructor
	 */
	public JobTplFolder(java.io.Reader in) throws IOException, SAXException, ParserConfigurationException {
		setup(in);
	}

	//////////////////////////////////////////////////////////
	// setup
	//////////////////////////////////////////////////////////

	/**
	 * Object
	 */
	public void setup(JobTplFolder target) {
		// Copies three String references; Strings are immutable, so the two objects share nothing
		// that can change.
		setActivation(target.getActivation());
		setCreatedName(target.getCreatedName());
		setOverRideFmt(target.getOverRideFmt());
	}

	/**
	 * Document
	 */
	public void setup(org.w3c.dom.Document document) {
		setup(document.getDocumentElement());
	}

	/**
	 * Element
	 */
	public void setup(org.w3c.dom.Element element) {
		// init does not check the element name; isMatch does that check.
		init(element);
	}

	/**
	 * RStack
	 */
	public void setup(RStack stack) {
		// Takes the element with popElement, unlike isMatch(RStack), which only peeks.
		init(stack.popElement());
	}

	/**
	 * implements
	 */
	private void init(org.w3c.dom.Element element) {

		RStack rStack = new RStack(element);

		// Every field is assigned here, so init replaces any earlier values, including the empty
		// strings from the default constructor.
		activation_ = URelaxer.getAttributePropertyAsString(element, "Activation");

		createdName_ = URelaxer.getAttributePropertyAsString(element, "CreatedName");

		overRideFmt_ = URelaxer.getAttributePropertyAsString(element, "OverRideFmt");

	}

	/**
	 * clone
	 */
	@Override
	public Object clone() {
		return new JobTplFolder(this);
	}

	/**
	 * makeElement
	 */
	public void makeElement(org.w3c.dom.Node node) {

		// A Document has no owner document, so when the target is itself a Document it creates the
		// new element; any other node supplies its owner.
		org.w3c.dom.Document document;
		if (node instanceof org.w3c.dom.Document) {
			document = (org.w3c.dom.Document)node;
		} else {
			document = node.getOwnerDocument();
		}
		org.w3c.dom.Element jobTplFolderElement = document.createElement("JobTplFolder");
		if (activation_ != null) {
			URelaxer.setAttributePropertyByString(jobTplFolderElement, "Activation", activation_);
		}
		if (createdName_ != null) {
			URelaxer.setAttributePropertyByString(jobTplFolderElement, "CreatedName", createdName_);
		}
		if (overRideFmt_ != null) {
			URelaxer.setAttributePropertyByString(jobTplFolderElement, "OverRideFmt", overRideFmt_);
		}

		// The element gets attributes only, no children, and is appended as the last child of
		// node.
		node.appendChild(jobTplFolderElement);

	}

	//////////////////////////////////////////////////////////
	// parse methods
	//////////////////////////////////////////////////////////

	/**
	 * XML File
	 */
	public void setup(File xmlFile) throws IOException, SAXException, ParserConfigurationException {
		// The File is turned into a URL and read through the URL overload.
		setup(xmlFile.toURL());
	}

	/**
	 * URL from String
	 */
	public void setup(String xmlURL) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(xmlURL, 0));
	}

	/**
	 * URL
	 */
	public void setup(java.net.URL xmlURL) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(xmlURL, 0));
	}

	/**
	 * Stream
	 */
	public void setup(java.io.InputStream xmlStream) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(xmlStream, 0));
	}

	/**
	 * InputSource
	 */
	public void setup(org.xml.sax.InputSource xmlInputSource) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(xmlInputSource, 0));
	}

	/**
	 * Reader
	 */
	public void setup(java.io.Reader in) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(in, 0));
	}

	//////////////////////////////////////////////////////////
	// make Document methods
	//////////////////////////////////////////////////////////

	/**
	 * Document
	 */
	public org.w3c.dom.Document makeDocument() throws ParserConfigurationException {
		// Starts from a new empty document, and makeElement adds the JobTplFolder element as its
		// root.
		org.w3c.dom.Document document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}

	//////////////////////////////////////////////////////////
	// Attributes
	//////////////////////////////////////////////////////////

	/**
	 * read property: Activation
	 */
	public final String getActivation() {
		return activation_;
	}

	/**
	 * write property: Activation
	 */
	public final void setActivation(String activation) {
		activation_ = activation;
	}

	/**
	 * read property: CreatedName
	 */
	public final String getCreatedName() {
		return createdName_;
	}

	/**
	 * write property: CreatedName
	 */
	public final void setCreatedName(String createdName) {
		// Passing null clears CreatedName, and output then omits the attribute.
		createdName_ = createdName;
	}

	/**
	 * read property: OverRideFmt
	 */
	public final String getOverRideFmt() {
		return overRideFmt_;
	}

	/**
	 * write property: OverRideFmt
	 */
	public final void setOverRideFmt(String overRideFmt) {
		// Passing null clears OverRideFmt, and output then omits the attribute.
		overRideFmt_ = overRideFmt;
	}

	//////////////////////////////////////////////////////////
	// make Text Document methods
	//////////////////////////////////////////////////////////

	/**
	 * String
	 */
	public String makeTextDocument() {
		// Fills a buffer through the StringBuffer overload; the text is the element alone, with no
		// XML declaration.
		StringBuffer sb = new StringBuffer();
		makeTextElement(sb);
		return new String(sb);
	}

	//////////////////////////////////////////////////////////
	// make Text Element methods StringBuffer
	//////////////////////////////////////////////////////////

	/**
	 * Element
	 */
	public void makeTextElement(StringBuffer sb) {
		sb.append("<JobTplFolder");
		if (activation_ != null) {
			sb.append(" Activation=\"");
			// All three attributes are strings, so each goes through escapeAttrQuot before being
			// placed inside double quotes.
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getActivation())));
			sb.append("\"");
		}
		if (createdName_ != null) {
			sb.append(" CreatedName=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getCreatedName())));
			sb.append("\"");
		}
		if (overRideFmt_ != null) {
			sb.append(" OverRideFmt=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getOverRideFmt())));
			sb.append("\"");
		}
		// Start and end tags are written separately even though nothing goes between them, so the
		// element is never self-closed.
		sb.append(">");
		sb.append("</JobTplFolder>");
	}

	//////////////////////////////////////////////////////////
	// make Text Element methods Writer
	//////////////////////////////////////////////////////////

	/**
	 * Element
	 */
	public void makeTextElement(Writer wt) throws IOException {
		// Gives the same text as the StringBuffer overload; an IOException from the writer
		// propagates and leaves any text already written in place.
		wt.write("<JobTplFolder");
		if (activation_ != null) {
			wt.write(" Activation=\"");
			wt.write(URelaxer.escapeAttrQuot(URelaxer.getString(getActivation())));
			wt.write("\"");
		}
		if (createdName_ != null) {
			wt.write(" CreatedName=\"");
			wt.write(URelaxer.escapeAttrQuot(URelaxer.getString(getCreatedName())));
			wt.write("\"");
		}
		if (overRideFmt_ != null) {
			wt.write(" OverRideFmt=\"");
			wt.write(URelaxer.escapeAttrQuot(URelaxer.getString(getOverRideFmt())));
			wt.write("\"");
		}
		wt.write(">");
		wt.write("</JobTplFolder>");
	}

	//////////////////////////////////////////////////////////
	// make Text Element methods PrintWriter
	//////////////////////////////////////////////////////////

	/**
	 * Element
	 */
	public void makeTextElement(PrintWriter pt) {
		// PrintWriter methods do not throw IOException, so write errors are not reported by this
		// overload.
		pt.print("<JobTplFolder");
		if (activation_ != null) {
			pt.print(" Activation=\"");
			pt.print(URelaxer.escapeAttrQuot(URelaxer.getString(getActivation())));
			pt.print("\"");
		}
		if (createdName_ != null) {
			pt.print(" CreatedName=\"");
			pt.print(URelaxer.escapeAttrQuot(URelaxer.getString(getCreatedName())));
			pt.print("\"");
		}
		if (overRideFmt_ != null) {
			pt.print(" OverRideFmt=\"");
			pt.print(URelaxer.escapeAttrQuot(URelaxer.getString(getOverRideFmt())));
			pt.print("\"");
		}
		pt.print(">");
		pt.print("</JobTplFolder>");
	}

	//////////////////////////////////////////////////////////
	// make Text Attribute methods StringBuffer
	//////////////////////////////////////////////////////////

	/**
	 * Attribute
	 */
	public void makeTextAttribute(StringBuffer sb) {
	}

	//////////////////////////////////////////////////////////
	// make Text Attribute methods Writer
	//////////////////////////////////////////////////////////

	/**
	 * Attribute
	 */
	public void makeTextAttribute(Writer wt) throws IOException {
	}

	//////////////////////////////////////////////////////////
	// make Text Attribute methods PrintWriter
	//////////////////////////////////////////////////////////

	/**
	 * Attribute
	 */
	public void makeTextAttribute(PrintWriter pt) {
	}

	//////////////////////////////////////////////////////////
	// getAsStringDirect
	//////////////////////////////////////////////////////////

	/**
	 * getActivationAsString
	 */
	public String getActivationAsString() {
		return URelaxer.getString(getActivation());
	}

	/**
	 * getCreatedNameAsString
	 */
	public String getCreatedNameAsString() {
		return URelaxer.getString(getCreatedName());
	}

	/**
	 * getOverRideFmtAsString
	 */
	public String getOverRideFmtAsString() {
		return URelaxer.getString(getOverRideFmt());
	}

	//////////////////////////////////////////////////////////
	// setAsStringDirect
	//////////////////////////////////////////////////////////

	/**
	 * setActivationByString
	 */
	public void setActivationByString(String activation) {
		// Stores the string as given, with no check against ACTIVATION_TRUE or ACTIVATION_FALSE.
		setActivation(activation);
	}

	/**
	 * setCreatedNameByString
	 */
	public void setCreatedNameByString(String createdName) {
		setCreatedName(createdName);
	}

	/**
	 * setOverRideFmtByString
	 */
	public void setOverRideFmtByString(String overRideFmt) {
		setOverRideFmt(overRideFmt);
	}

	/**
	 * toString
	 */
	@Override
	public String toString() {
		// Any exception while rendering falls back to Object's class-name-and-hash text.
		try {
			return makeTextDocument();
		} catch (Exception e) {
			return super.toString();
		}
	}

	/**
	 * isMatch
	 */
	public static boolean isMatch(org.w3c.dom.Element element) {
		// Only the element name and the lack of content are checked, not attribute values.
		if (URelaxer.isTargetElement(element, "JobTplFolder") == false) {
			return false;
		}

		int idx; // NamedChild Index

		RStack rStack = new RStack(element);

		// Start Node
		idx = 0;
		// empty

		// End Node
		// empty
		if (rStack.isEmptyElement() == false) {
			return false;
		}

		return true;
	}

	/**
	 * isMatch
	 */
	public static boolean isMatch(RStack rStack) {
		// Only peeks, so the caller's stack is unchanged whatever the result.
		org.w3c.dom.Element element = rStack.peekElement();
		if (element == null) {
			return false;
		}
		return isMatch(element);
	}

	/**
	 * isMatchHungry
	 */
	public static boolean isMatchHungry(RStack rStack) {
		// Pops only on a match, so a failed check leaves the stack ready for testing another
		// element type.
		org.w3c.dom.Element element = rStack.peekElement();
		if (element == null) {
			return false;
		}
		if (isMatch(element)) {
			rStack.popElement();
			return true;
		}
		return false;
	}

}
