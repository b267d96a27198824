/*
 * Holds one cleanup target: an enable flag, two long values named Interval and Passing, and Key
 * and Path strings. All five are carried as attributes of an XML element named Target that has no
 * child elements. Parsing follows the same route as TargetList and CleanupConfig: from file, URL,
 * text or stream through UJAXP to a Document, then to its root element, where init reads each
 * attribute through URelaxer. Writing goes either to DOM through makeElement or to markup text
 * through the three makeTextElement overloads, and all of them emit attributes in the order
 * IsEnable, Interval, Passing, Key, Path. TargetList creates these objects by popping its child
 * elements one at a time, and it clones them when it is deep-copied.
 */
package jp.co.pelvalix.egleg.rlx.cleanupconfig;

import java.io.File;

public class Target implements java.io.Serializable, Cloneable {
	/**
	 * Under the no-argument constructor the flag starts false and both longs start at 0. key_ and
	 * path_ start null, and null makes the writers leave that attribute out.
	 */
	private boolean isEnable_;
	private long interval_;
	private long passing_;
	private String key_;
	private String path_;
	public Target(){
	}
	public Target(org.w3c.dom.Document instance) {
		setup(instance);
	}
	public Target(org.w3c.dom.Element instance) {
		setup(instance);
	}
	public Target(File instance)
		throws java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		setup(instance);
	}
	public Target(String instance)
		throws java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		setup(instance);
	}
	public Target(java.net.URL instance)
		throws java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		setup(instance);
	}
	public Target(java.io.InputStream instance)
		throws java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		setup(instance);
	}
	public Target(org.xml.sax.InputSource instance)
		throws java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		setup(instance);
	}
	public Target(java.io.Reader instance)
		throws java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		setup(instance);
	}
	/**
	 * Copies all five values from instance through setup(Target).
	 */
	public Target(Target instance) {
		setup(instance);
	}
	public Target(RStack instance) {
		setup(instance);
	}
	/**
	 * Copies field by field. The strings are shared, which leaves the copy independent because
	 * String is immutable, and the copy never touches instance again.
	 */
	public void setup(Target instance) {
		setIsEnable(instance.getIsEnable());
		setInterval(instance.getInterval());
		setPassing(instance.getPassing());
		setKey(instance.getKey());
		setPath(instance.getPath());
	}
	public void setup(org.w3c.dom.Document instance) {
		setup(instance.getDocumentElement());
	}
	public void setup(org.w3c.dom.Element instance) {
		init(instance);
	}
	/**
	 * Pops the top element off the caller's stack. TargetList.init relies on this pop so that its
	 * loop moves on to the next child.
	 */
	public void setup(RStack instance) {
		init(instance.popElement());
	}
	/**
	 * All five values come only from attributes of root_element; no child elements or text content
	 * are read.
	 */
	private void init(org.w3c.dom.Element root_element) {
		org.w3c.dom.Element element = root_element;
		new RStack(element);
		this.isEnable_ = URelaxer.getAttributePropertyAsBoolean(element, "IsEnable");
		this.interval_ = URelaxer.getAttributePropertyAsLong(element, "Interval");
		this.passing_ = URelaxer.getAttributePropertyAsLong(element, "Passing");
		this.key_ = URelaxer.getAttributePropertyAsString(element, "Key");
		this.path_ = URelaxer.getAttributePropertyAsString(element, "Path");
	}
	/**
	 * Returns an independent copy made by the copy constructor.
	 */
	public Object clone() {
		return new Target(this);
	}
	/**
	 * The flag and both numbers are always written as attributes, but Key and Path only when
	 * non-null. For example, with key_ null and path_ set, the element gets IsEnable, Interval,
	 * Passing and Path and no Key. The element is appended to instance last, after all its
	 * attributes are set.
	 */
	public void makeElement(org.w3c.dom.Node instance) {
		org.w3c.dom.Document document =
			instance instanceof org.w3c.dom.Document
			? (org.w3c.dom.Document)instance
			: instance.getOwnerDocument();
		org.w3c.dom.Element element = document.createElement("Target");
		URelaxer.setAttributePropertyByBoolean(element, "IsEnable", this.isEnable_);
		URelaxer.setAttributePropertyByLong(element, "Interval", this.interval_);
		URelaxer.setAttributePropertyByLong(element, "Passing", this.passing_);
		if(this.key_ != null) {
			URelaxer.setAttributePropertyByString(element, "Key", this.key_);
		}
		if(this.path_ != null) {
			URelaxer.setAttributePropertyByString(element, "Path", this.path_);
		}
		instance.appendChild(element);
	}
	public void setup(File instance)
		throws java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		setup(instance.toURL());
	}
	public void setup(String instance)
		throws java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(instance, 0));
	}
	public void setup(java.net.URL instance)
		throws java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(instance, 0));
	}
	public void setup(java.io.InputStream instance)
		throws java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(instance, 0));
	}
	public void setup(org.xml.sax.InputSource instance)
		throws java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(instance, 0));
	}
	public void setup(java.io.Reader instance)
		throws java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(instance, 0));
	}
	public org.w3c.dom.Document makeDocument()
		throws javax.xml.parsers.ParserConfigurationException {
		org.w3c.dom.Document instance = UJAXP.makeDocument();
		makeElement(instance);
		return instance;
	}
	public final boolean getIsEnable() {
		return this.isEnable_;
	}
	public final void setIsEnable(boolean instance) {
		this.isEnable_ = instance;
	}
	public final long getInterval() {
		return this.interval_;
	}
	public final void setInterval(long instance) {
		this.interval_ = instance;
	}
	public final long getPassing() {
		return this.passing_;
	}
	public final void setPassing(long instance) {
		this.passing_ = instance;
	}
	public final String getKey() {
		return this.key_;
	}
	public final void setKey(String instance) {
		this.key_ = instance;
	}
	public final String getPath() {
		return this.path_;
	}
	public final void setPath(String instance) {
		this.path_ = instance;
	}
	public String makeTextDocument() {
		StringBuffer instance = new StringBuffer();
		makeTextElement(instance);
		return new String(instance);
	}
	/**
	 * Writes a start tag followed by an explicit end tag, never a self-closing tag. Key and Path
	 * go through URelaxer.escapeAttrQuot before being placed inside the double quotes, while the
	 * flag and numbers are written as URelaxer.getString returns them. Attribute order and the
	 * null checks must stay the same as in the Writer and PrintWriter overloads.
	 */
	public void makeTextElement(StringBuffer instance) {
		instance.append("<").append("Target");
		instance.append(" ").append("IsEnable").append("=\"");
		instance.append(URelaxer.getString(getIsEnable()));
		instance.append("\"");
		instance.append(" ").append("Interval").append("=\"");
		instance.append(URelaxer.getString(getInterval()));
		instance.append("\"");
		instance.append(" ").append("Passing").append("=\"");
		instance.append(URelaxer.getString(getPassing()));
		instance.append("\"");
		if(this.key_ != null) {
			instance.append(" ").append("Key").append("=\"");
			instance.append(URelaxer.escapeAttrQuot(URelaxer.getString(getKey())));
			instance.append("\"");
		}
		if(this.path_ != null) {
			instance.append(" ").append("Path").append("=\"");
			instance.append(URelaxer.escapeAttrQuot(URelaxer.getString(getPath())));
			instance.append("\"");
		}
		instance.append(">");
		instance.append("</").append("Target");
		instance.append(">");
	}
	/**
	 * Writes the same text as the StringBuffer overload, piece by piece. An IOException from the
	 * writer propagates mid-tag, so whatever was written before it stays written.
	 */
	public void makeTextElement(java.io.Writer instance)
		throws java.io.IOException {
		instance.write("<Target");
		instance.write(" IsEnable=\"");
		instance.write(URelaxer.getString(getIsEnable()));
		instance.write("\"");
		instance.write(" Interval=\"");
		instance.write(URelaxer.getString(getInterval()));
		instance.write("\"");
		instance.write(" Passing=\"");
		instance.write(URelaxer.getString(getPassing()));
		instance.write("\"");
		if(this.key_ != null) {
			instance.write(" Key=\"");
			instance.write(URelaxer.escapeAttrQuot(URelaxer.getString(getKey())));
			instance.write("\"");
		}
		if(this.path_ != null) {
			instance.write(" Path=\"");
			instance.write(URelaxer.escapeAttrQuot(URelaxer.getString(getPath())));
			instance.write("\"");
		}
		instance.write(">");
		instance.write("</Target");
		instance.write(">");
	}
	/**
	 * Writes the same text again. PrintWriter reports no IOException; its failures show only
	 * through its own checkError.
	 */
	public void makeTextElement(java.io.PrintWriter instance) {
		instance.print("<Target");
		instance.print(" IsEnable=\"");
		instance.print(URelaxer.getString(getIsEnable()));
		instance.print("\"");
		instance.print(" Interval=\"");
		instance.print(URelaxer.getString(getInterval()));
		instance.print("\"");
		instance.print(" Passing=\"");
		instance.print(URelaxer.getString(getPassing()));
		instance.print("\"");
		if(this.key_ != null) {
			instance.print(" Key=\"");
			instance.print(URelaxer.escapeAttrQuot(URelaxer.getString(getKey())));
			instance.print("\"");
		}
		if(this.path_ != null) {
			instance.print(" Path=\"");
			instance.print(URelaxer.escapeAttrQuot(URelaxer.getString(getPath())));
			instance.print("\"");
		}
		instance.print(">");
		instance.print("</Target");
		instance.print(">");
	}
	public void makeTextAttribute(StringBuffer instance) {
	}
	public void makeTextAttribute(java.io.Writer instance)
		throws java.io.IOException {
	}
	public void makeTextAttribute(java.io.PrintWriter instance) {
	}
	public String getIsEnableAsString() {
		return URelaxer.getString(getIsEnable());
	}
	public String getIntervalAsString() {
		return URelaxer.getString(getInterval());
	}
	public String getPassingAsString() {
		return URelaxer.getString(getPassing());
	}
	public String getKeyAsString() {
		return URelaxer.getString(getKey());
	}
	public String getPathAsString() {
		return URelaxer.getString(getPath());
	}
	/**
	 * new Boolean(String) gives true only for "true" in any letter case. Any other text, null
	 * included, gives false rather than an error.
	 */
	public void setIsEnableByString(String instance) {
		setIsEnable(new Boolean(instance).booleanValue());
	}
	/**
	 * Long.parseLong throws NumberFormatException for null, non-numeric text or values outside the
	 * long range. For example, "300" sets 300, while "9223372036854775808" (one past
	 * Long.MAX_VALUE) throws and leaves interval_ unchanged.
	 */
	public void setIntervalByString(String instance) {
		setInterval(Long.parseLong(instance));
	}
	/**
	 * Parses the same way as setIntervalByString, with the same exceptions.
	 */
	public void setPassingByString(String instance) {
		setPassing(Long.parseLong(instance));
	}
	/**
	 * Stored as given, and null is allowed; null drops the Key attribute from all later output.
	 */
	public void setKeyByString(String instance) {
		setKey(instance);
	}
	public void setPathByString(String instance) {
		setPath(instance);
	}
	/**
	 * If building the text throws any exception, this falls back to Object's default
	 * class-and-hash form.
	 */
	public String toString() {
		try {
			return makeTextDocument();
		} catch(Exception instance) {
			return super.toString();
		}
	}
	/**
	 * Accepts a Target element only if an RStack built over it reports no elements, that is, only
	 * if it has no child elements. A Target with a nested element therefore fails, and
	 * TargetList.isMatch then rejects the whole list that contains it.
	 */
	public static boolean isMatch(org.w3c.dom.Element instance) {
		if(!URelaxer.isTargetElement(instance, "Target")) {
			return false;
		}
		RStack stack = new RStack(instance);
		if(!stack.isEmptyElement()) {
			return false;
		}
		return true;
	}
	/**
	 * Only peeks, never pops. A null from peekElement means no element is left, and the answer is
	 * then false.
	 */
	public static boolean isMatch(RStack stack_instance) {
		org.w3c.dom.Element element = stack_instance.peekElement();
		if(element == null) {
			return false;
		}
		return isMatch(element);
	}
	/**
	 * Pops the element only on a match; TargetList.isMatch calls this in a loop to consume its
	 * Target children one by one.
	 */
	public static boolean isMatchHungry(RStack stack) {
		org.w3c.dom.Element element = stack.peekElement();
		if(element == null) {
			return false;
		}
		if(isMatch(element)) {
			stack.popElement();
			return true;
		}
		return false;
	}
}
