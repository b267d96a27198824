/*
 * Maps a HotFolder XML element to a Java object and back. Building from a file, URL, stream,
 * reader or input source parses a DOM document. Its root element then flows through setup(Element)
 * into init, which reads the Activation, Priority, Processor and UseOrderCode attributes and
 * builds the one PageOrder child from an RStack over the element. The same fields drive output:
 * makeElement builds DOM nodes, and the makeTextElement overloads write markup to a StringBuffer,
 * Writer or PrintWriter. Each of these writes an attribute only when its field is non-null.
 * isMatch checks that an element has this shape, a single PageOrder child and nothing after it.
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
 * Priority and UseOrderCode are held as Integer and Boolean objects so that null can mark an
 * absent attribute apart from any real value; the primitive getters turn that null into -1 and
 * false.
 */
public class HotFolder implements Serializable, Cloneable, IHFpropChoice {

	/** Activation = "true" (attribute constant) */
	public static final String ACTIVATION_TRUE = "true";

	/** Activation = "false" (attribute constant) */
	public static final String ACTIVATION_FALSE = "false";

	/** Processor = "k-rip" (attribute constant) */
	public static final String PROCESSOR_K_RIP = "k-rip";

	/** Processor = "a-rip" (attribute constant) */
	public static final String PROCESSOR_A_RIP = "a-rip";

	/** UseOrderCode = "true" (attribute constant) */
	public static final boolean USEORDERCODE_TRUE = true;

	/** UseOrderCode = "false" (attribute constant) */
	public static final boolean USEORDERCODE_FALSE = false;

	/** Activation */
	private String activation_;

	/** Priority */
	private Integer priority_;

	/** Processor */
	private String processor_;

	/** UseOrderCode */
	private Boolean useOrderCode_;

	/** PageOrder */
	private PageOrder pageOrder_;

	/**
	 * Constructor
	 */
	public HotFolder() {
		// Only Activation gets a value here, while Priority, Processor, UseOrderCode and PageOrder
		// start null; makeElement and every makeTextElement overload dereference pageOrder_, so a
		// PageOrder must be set before any output.
		activation_ = "";
	}

	/**
	 * Constructor
	 */
	public HotFolder(HotFolder target) {
		setup(target);
	}

	/**
	 * Constructor
	 */
	public HotFolder(RStack stack) {
		// Consumes the stack's top element through setup(RStack), so the caller's stack no longer
		// offers it.
		setup(stack);
	}

	/**
	 * Constructor
	 */
	public HotFolder(org.w3c.dom.Document document) {
		setup(document);
	}

	/**
	 * Constructor
	 */
	public HotFolder(org.w3c.dom.Element element) {
		setup(element);
	}

	/**
	 * Constructor
	 */
	public HotFolder(File xmlFile) throws IOException, SAXException, ParserConfigurationException {
		// Parse failures from UJAXP propagate out of the constructor, so no object is returned in
		// that case.
		setup(xmlFile);
	}

	/**
	 * Constructor
	 */
	public HotFolder(String xmlURL) throws IOException, SAXException, ParserConfigurationException {
		setup(xmlURL);
	}

	/**
	 * Constructor
	 */
	public HotFolder(java.net.URL xmlURL) throws IOException, SAXException, ParserConfigurationException {
		setup(xmlURL);
	}

	/**
	 * Constructor
	 */
	public HotFolder(java.io.InputStream xmlStream) throws IOException, SAXException, ParserConfigurationException {
		setup(xmlStream);
	}

	/**
	 * Constructor
	 */
	public HotFolder(org.xml.sax.InputSource xmlInputSource) throws IOException, SAXException, ParserConfigurationException {
		setup(xmlInputSource);
	}

	/**
	 * Constructor
	 */
	public HotFolder(java.io.Reader in) throws IOException, SAXException, ParserConfigurationException {
		setup(in);
	}

	//////////////////////////////////////////////////////////
	// setup
	//////////////////////////////////////////////////////////

	/**
	 * Object
	 */
	public void setup(HotFolder target) {
		// Copying reads through the object getters, so an absent Priority or UseOrderCode stays
		// absent in the copy.
		setActivation(target.getActivation());
		setPriority(target.getPriorityAsInteger());
		setProcessor(target.getProcessor());
		setUseOrderCode(target.getUseOrderCodeAsBoolean());
		// A null PageOrder in the source is skipped, which leaves this object's pageOrder_
		// unchanged; otherwise the copy is given the result of PageOrder.clone instead of the
		// source's field.
		if (target.pageOrder_ != null) {
			setPageOrder((PageOrder)target.getPageOrder().clone());
		}
	}

	/**
	 * Document
	 */
	public void setup(org.w3c.dom.Document document) {
		// Delegates to the root element, so a document is read exactly as its root element passed
		// on its own.
		setup(document.getDocumentElement());
	}

	/**
	 * Element
	 */
	public void setup(org.w3c.dom.Element element) {
		// init does not check the element name; callers that need that check use isMatch first.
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

		// The RStack over this element is created first and handed to the PageOrder constructor at
		// the end of init.
		RStack rStack = new RStack(element);

		// Every field is assigned in init, directly and not through the setters, so a repeated
		// setup leaves nothing of the object's earlier state.
		activation_ = URelaxer.getAttributePropertyAsString(element, "Activation");

		// Read as an Integer object to match the field that checkPriority tests against null.
		priority_ = URelaxer.getAttributePropertyAsIntObject(element, "Priority");

		processor_ = URelaxer.getAttributePropertyAsString(element, "Processor");

		useOrderCode_ = URelaxer.getAttributePropertyAsBooleanObject(element, "UseOrderCode");

		setPageOrder(new PageOrder(rStack));

	}

	/**
	 * clone
	 */
	@Override
	public Object clone() {
		// The copy goes through setup(HotFolder), so an absent Priority or UseOrderCode stays
		// absent.
		return new HotFolder(this);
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
		org.w3c.dom.Element hotFolderElement = document.createElement("HotFolder");
		if (activation_ != null) {
			URelaxer.setAttributePropertyByString(hotFolderElement, "Activation", activation_);
		}
		if (priority_ != null) {
			URelaxer.setAttributePropertyByInt(hotFolderElement, "Priority", priority_);
		}
		if (processor_ != null) {
			URelaxer.setAttributePropertyByString(hotFolderElement, "Processor", processor_);
		}
		if (useOrderCode_ != null) {
			URelaxer.setAttributePropertyByBoolean(hotFolderElement, "UseOrderCode", useOrderCode_);
		}
		// pageOrder_ must be non-null here; the PageOrder adds its element under hotFolderElement
		// before that element is attached, so the subtree is complete when appended.
		pageOrder_.makeElement(hotFolderElement);

		// Appended as the last child of node; through makeDocument this makes it the root element.
		node.appendChild(hotFolderElement);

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
		// All parse overloads end in setup(Document), so the same root-element path applies
		// whatever the source.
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
		// Starts from a new empty document, and makeElement adds the HotFolder element as its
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
	 * read property: Priority
	 */
	public int getPriority() {
		// An absent Priority reads as -1, so a stored -1 cannot be told apart from absence here;
		// checkPriority or getPriorityAsInteger can.
		if (priority_ == null) {
			return -1;
		} else {
			return priority_.intValue();
		}
	}

	/**
	 * read property: Priority
	 */
	public int getPriority(int defaultValue) {
		// Example: with no Priority, getPriority(5) returns 5; with Priority 3 it returns 3.
		if (priority_ == null) {
			return defaultValue;
		} else {
			return priority_.intValue();
		}
	}

	/**
	 * read property: Priority
	 */
	public Integer getPriorityAsInteger() {
		// Returns null when no Priority is set.
		return priority_;
	}

	/**
	 * check property: Priority
	 */
	public boolean checkPriority() {
		return priority_ != null;
	}

	/**
	 * write property: Priority
	 */
	public void setPriority(int priority) {
		// Boxes the value, so checkPriority returns true afterwards.
		this.priority_ = new Integer(priority);
	}

	/**
	 * write property: Priority
	 */
	public void setPriority(Integer priority) { 
		// Passing null clears Priority, and output then omits the attribute.
		this.priority_ = priority;
	}

	/**
	 * read property: Processor
	 */
	public final String getProcessor() {
		return processor_;
	}

	/**
	 * write property: Processor
	 */
	public final void setProcessor(String processor) {
		processor_ = processor;
	}

	/**
	 * read property: UseOrderCode
	 */
	public boolean getUseOrderCode() {
		// An absent UseOrderCode reads as false, the same as an explicit false; checkUseOrderCode
		// tells the two apart.
		if (useOrderCode_ == null) {
			return false;
		} else {
			return useOrderCode_.booleanValue();
		}
	}

	/**
	 * read property: UseOrderCode
	 */
	public boolean getUseOrderCode(boolean defaultBoolean) {
		// Example: with no UseOrderCode, getUseOrderCode(true) returns true; with false stored it
		// returns false.
		if (useOrderCode_ == null) {
			return defaultBoolean;
		} else {
			return useOrderCode_.booleanValue();
		}
	}

	/**
	 * read property: UseOrderCode
	 */
	public Boolean getUseOrderCodeAsBoolean() {
		return useOrderCode_;
	}

	/**
	 * check property: UseOrderCode
	 */
	public boolean checkUseOrderCode() {
		return useOrderCode_ != null;
	}

	/**
	 * write property: UseOrderCode
	 */
	public void setUseOrderCode(boolean useOrderCode) {
		this.useOrderCode_ = new Boolean(useOrderCode);
	}

	/**
	 * write property: UseOrderCode
	 */
	public void setUseOrderCode(Boolean useOrderCode) { 
		// Passing null clears UseOrderCode, and output then omits the attribute.
		this.useOrderCode_ = useOrderCode;
	}

	/**
	 * read property: PageOrder
	 */
	public final PageOrder getPageOrder() {
		return pageOrder_;
	}

	/**
	 * write property: PageOrder
	 */
	public final void setPageOrder(PageOrder pageOrder) {
		// Stores the reference as given, with no copy, so later changes to that PageOrder show in
		// this object's output.
		pageOrder_ = pageOrder;
	}

	//////////////////////////////////////////////////////////
	// make Text Document methods
	//////////////////////////////////////////////////////////

	/**
	 * String
	 */
	public String makeTextDocument() {
		// Fills a buffer through the StringBuffer overload; the text is the element alone, with no
		// XML declaration before it.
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
		sb.append("<HotFolder");
		if (activation_ != null) {
			sb.append(" Activation=\"");
			// String attributes go through escapeAttrQuot because they sit inside double quotes;
			// Priority and UseOrderCode come from an int and a boolean and are written unescaped.
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getActivation())));
			sb.append("\"");
		}
		if (priority_ != null) {
			sb.append(" Priority=\"");
			// The null check above means the -1 fallback of getPriority never applies here.
			sb.append(URelaxer.getString(getPriority()));
			sb.append("\"");
		}
		if (processor_ != null) {
			sb.append(" Processor=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getProcessor())));
			sb.append("\"");
		}
		if (useOrderCode_ != null) {
			sb.append(" UseOrderCode=\"");
			// The null check above means the false fallback of getUseOrderCode never applies here.
			sb.append(URelaxer.getString(getUseOrderCode()));
			sb.append("\"");
		}
		sb.append(">");
		// Child content goes between separate start and end tags, so the element is never
		// self-closed.
		pageOrder_.makeTextElement(sb);
		sb.append("</HotFolder>");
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
		wt.write("<HotFolder");
		if (activation_ != null) {
			wt.write(" Activation=\"");
			wt.write(URelaxer.escapeAttrQuot(URelaxer.getString(getActivation())));
			wt.write("\"");
		}
		if (priority_ != null) {
			wt.write(" Priority=\"");
			wt.write(URelaxer.getString(getPriority()));
			wt.write("\"");
		}
		if (processor_ != null) {
			wt.write(" Processor=\"");
			wt.write(URelaxer.escapeAttrQuot(URelaxer.getString(getProcessor())));
			wt.write("\"");
		}
		if (useOrderCode_ != null) {
			wt.write(" UseOrderCode=\"");
			wt.write(URelaxer.getString(getUseOrderCode()));
			wt.write("\"");
		}
		wt.write(">");
		pageOrder_.makeTextElement(wt);
		wt.write("</HotFolder>");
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
		pt.print("<HotFolder");
		if (activation_ != null) {
			pt.print(" Activation=\"");
			pt.print(URelaxer.escapeAttrQuot(URelaxer.getString(getActivation())));
			pt.print("\"");
		}
		if (priority_ != null) {
			pt.print(" Priority=\"");
			pt.print(URelaxer.getString(getPriority()));
			pt.print("\"");
		}
		if (processor_ != null) {
			pt.print(" Processor=\"");
			pt.print(URelaxer.escapeAttrQuot(URelaxer.getString(getProcessor())));
			pt.print("\"");
		}
		if (useOrderCode_ != null) {
			pt.print(" UseOrderCode=\"");
			pt.print(URelaxer.getString(getUseOrderCode()));
			pt.print("\"");
		}
		pt.print(">");
		pageOrder_.makeTextElement(pt);
		pt.print("</HotFolder>");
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
	 * getPriorityAsString
	 */
	public String getPriorityAsString() {
		// Goes through getPriority, so with no Priority the value passed to getString is -1.
		return URelaxer.getString(getPriority());
	}

	/**
	 * getProcessorAsString
	 */
	public String getProcessorAsString() {
		return URelaxer.getString(getProcessor());
	}

	/**
	 * getUseOrderCodeAsString
	 */
	public String getUseOrderCodeAsString() {
		// Goes through getUseOrderCode, so with no UseOrderCode the value passed to getString is
		// false.
		return URelaxer.getString(getUseOrderCode());
	}

	//////////////////////////////////////////////////////////
	// setAsStringDirect
	//////////////////////////////////////////////////////////

	/**
	 * setActivationByString
	 */
	public void setActivationByString(String activation) {
		setActivation(activation);
	}

	/**
	 * setPriorityByString
	 */
	public void setPriorityByString(String priority) {
		// Integer.parseInt throws NumberFormatException for null or non-numeric text: "12" sets
		// 12, while "12a" throws and leaves Priority unchanged.
		setPriority(Integer.parseInt(priority));
	}

	/**
	 * setProcessorByString
	 */
	public void setProcessorByString(String processor) {
		setProcessor(processor);
	}

	/**
	 * setUseOrderCodeByString
	 */
	public void setUseOrderCodeByString(String useOrderCode) {
		// new Boolean(String) is true only for "true" in any letter case, so "TRUE" gives true and
		// "yes" or null gives false; either way UseOrderCode becomes set.
		setUseOrderCode((new Boolean(useOrderCode)).booleanValue());
	}

	/**
	 * toString
	 */
	@Override
	public String toString() {
		// Any exception while rendering, such as one from a null pageOrder_, falls back to
		// Object's class-name-and-hash text.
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
		// Only the element name and the child layout are checked, not attribute values.
		if (URelaxer.isTargetElement(element, "HotFolder") == false) {
			return false;
		}

		int idx; // NamedChild Index

		RStack rStack = new RStack(element);

		// Start Node
		idx = 0;
		// Child
		if (PageOrder.isMatchHungry(rStack) == false) {
			return false;
		}
		idx ++; // Child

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
