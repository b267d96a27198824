/*
 * Holds a Type string and an ordered list of Target entries, mapped to an XML element named
 * TargetList with a Type attribute and Target children. It is the middle level of the tree:
 * CleanupConfig.init builds one per matching child by passing its RStack in, and this class's init
 * does the same for each Target child. Deep copies, DOM output and text output all recurse into
 * the Target entries in list order. The static isMatch methods check a subtree's shape before
 * anything is built.
 */
package jp.co.pelvalix.egleg.rlx.cleanupconfig;

import java.io.File;

public class TargetList implements java.io.Serializable, Cloneable {
	private String type_;
	/**
	 * Target entries in document order when parsed; every writer emits them in this order.
	 */
	private java.util.List target_ = new java.util.ArrayList();
	/**
	 * Only this constructor sets type_ to a non-null value up front, so a list made this way
	 * writes a Type attribute even before setType is called. Copies take the source's type, and
	 * parsed lists take whatever URelaxer returns for the Type attribute.
	 */
	public TargetList(){
		this.type_="";
	}
	public TargetList(org.w3c.dom.Document instance) {
		setup(instance);
	}
	public TargetList(org.w3c.dom.Element instance) {
		setup(instance);
	}
	public TargetList(File instance)
		throws java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		setup(instance);
	}
	public TargetList(String instance)
		throws java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		setup(instance);
	}
	public TargetList(java.net.URL instance)
		throws java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		setup(instance);
	}
	public TargetList(java.io.InputStream instance)
		throws java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		setup(instance);
	}
	public TargetList(org.xml.sax.InputSource instance)
		throws java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		setup(instance);
	}
	public TargetList(java.io.Reader instance)
		throws java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		setup(instance);
	}
	public TargetList(TargetList instance) {
		setup(instance);
	}
	public TargetList(RStack instance) {
		setup(instance);
	}
	/**
	 * Copies the type and then clones each Target, so the new list shares no Target objects with
	 * instance.
	 */
	public void setup(TargetList instance) {
		setType(instance.getType());
		this.target_.clear();
		int length = instance.target_.size();
		for(int i = 0; i < length; ++i) {
			this.addTarget((Target)(instance.getTarget(i).clone()));
		}
	}
	public void setup(org.w3c.dom.Document instance) {
		setup(instance.getDocumentElement());
	}
	public void setup(org.w3c.dom.Element instance) {
		init(instance);
	}
	/**
	 * Pops the top element off the caller's stack; CleanupConfig.init relies on this to move its
	 * loop forward.
	 */
	public void setup(RStack instance) {
		init(instance.popElement());
	}
	/**
	 * The root element's name is not checked here. Type is read first, then the children are read
	 * in order: each matching child becomes a Target that pops itself off the stack, and the first
	 * child that is not a well-formed Target ends the loop, so any later siblings are ignored.
	 */
	private void init(org.w3c.dom.Element root_element) {
		org.w3c.dom.Element element = root_element;
		RStack stack = new RStack(element);
		this.type_ = URelaxer.getAttributePropertyAsString(element, "Type");
		this.target_.clear();
		while(Target.isMatch(stack)) {
			this.addTarget(new Target(stack));
		}
	}
	public Object clone() {
		return new TargetList(this);
	}
	/**
	 * The Type attribute is set only when type_ is non-null. Target children are then added in
	 * list order, and the finished element is appended to instance last.
	 */
	public void makeElement(org.w3c.dom.Node instance) {
		org.w3c.dom.Document document =
			instance instanceof org.w3c.dom.Document
			? (org.w3c.dom.Document)instance
			: instance.getOwnerDocument();
		org.w3c.dom.Element element = document.createElement("TargetList");
		if(this.type_ != null) {
			URelaxer.setAttributePropertyByString(element, "Type", this.type_);
		}
		int length = this.target_.size();
		for(int i = 0; i < length; ++i) {
			((Target)(this.target_.get(i))).makeElement(element);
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
	public final String getType() {
		return this.type_;
	}
	public final void setType(String instance) {
		this.type_ = instance;
	}
	/**
	 * Builds a fresh array on each call, but the Target objects in it are shared with this list.
	 */
	public final Target[] getTarget() {
		Target[] instance = new Target[this.target_.size()];
		return(Target[])(this.target_.toArray(instance));
	}
	/**
	 * Replaces all entries with the given ones, stored as they are and not cloned.
	 * addTarget(Target[]) appends instead of replacing.
	 */
	public final void setTarget(Target[] instance) {
		this.target_.clear();
		for(int i = 0; i < (instance).length; ++i) {
			this.addTarget(instance[i]);
		}
	}
	public final void setTarget(Target instance) {
		this.target_.clear();
		this.addTarget(instance);
	}
	public final void addTarget(Target instance) {
		this.target_.add(instance);
	}
	public final void addTarget(Target[] instance) {
		for(int i = 0; i < (instance).length; ++i) {
			this.addTarget(instance[i]);
		}
	}
	public final int sizeTarget() {
		return this.target_.size();
	}
	/**
	 * Index errors from the underlying ArrayList pass through for an index below 0 or at or above
	 * sizeTarget().
	 */
	public final Target getTarget(int index) {
		return (Target)(this.target_.get(index));
	}
	public final void setTarget(int index, Target instance) {
		this.target_.set(index, instance);
	}
	public final void addTarget(int index, Target instance) {
		this.target_.add(index, instance);
	}
	public final void removeTarget(int index) {
		this.target_.remove(index);
	}
	/**
	 * Removes the first equal entry. Target defines no equals, so this matches only the same
	 * object.
	 */
	public final void removeTarget(Target instance) {
		this.target_.remove(instance);
	}
	public final void clearTarget() {
		this.target_.clear();
	}
	public String makeTextDocument() {
		StringBuffer instance = new StringBuffer();
		makeTextElement(instance);
		return new String(instance);
	}
	/**
	 * Writes Type escaped by URelaxer.escapeAttrQuot when it is non-null, then each Target, then
	 * an explicit closing tag. With type_ null and no targets the output is
	 * <TargetList></TargetList>. The Writer and PrintWriter overloads must produce the same text.
	 */
	public void makeTextElement(StringBuffer instance) {
		instance.append("<").append("TargetList");
		if(this.type_ != null) {
			instance.append(" ").append("Type").append("=\"");
			instance.append(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
			instance.append("\"");
		}
		instance.append(">");
		int length = this.target_.size();
		for(int i = 0; i < length; ++i) {
			((Target)(this.target_.get(i))).makeTextElement(instance);
		}
		instance.append("</").append("TargetList");
		instance.append(">");
	}
	/**
	 * Writes the same text as the StringBuffer overload. An IOException from the writer or from
	 * any Target propagates partway through the element.
	 */
	public void makeTextElement(java.io.Writer instance)
		throws java.io.IOException {
		instance.write("<TargetList");
		if(this.type_ != null) {
			instance.write(" Type=\"");
			instance.write(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
			instance.write("\"");
		}
		instance.write(">");
		int length = this.target_.size();
		for(int i = 0; i < length; ++i) {
			((Target)(this.target_.get(i))).makeTextElement(instance);
		}
		instance.write("</TargetList");
		instance.write(">");
	}
	public void makeTextElement(java.io.PrintWriter instance) {
		instance.print("<TargetList");
		if(this.type_ != null) {
			instance.print(" Type=\"");
			instance.print(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
			instance.print("\"");
		}
		instance.print(">");
		int length = this.target_.size();
		for(int i = 0; i < length; ++i) {
			((Target)(this.target_.get(i))).makeTextElement(instance);
		}
		instance.print("</TargetList");
		instance.print(">");
	}
	public void makeTextAttribute(StringBuffer instance) {
	}
	public void makeTextAttribute(java.io.Writer instance)
		throws java.io.IOException {
	}
	public void makeTextAttribute(java.io.PrintWriter instance) {
	}
	public String getTypeAsString() {
		return URelaxer.getString(getType());
	}
	public void setTypeByString(String instance) {
		setType(instance);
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
	 * Accepts a TargetList element whose children are all well-formed Target elements. The empty
	 * loop pops matching Targets, and any leftover element means some other kind of child. For
	 * example, with children Target, Target, Note, the two Targets are popped, Note remains, and
	 * the result is false, so CleanupConfig.isMatch also rejects the parent.
	 */
	public static boolean isMatch(org.w3c.dom.Element instance) {
		if(!URelaxer.isTargetElement(instance, "TargetList")) {
			return false;
		}
		RStack stack = new RStack(instance);
		for(; Target.isMatchHungry(stack);) {
		}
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
	 * Pops the element only on a match; CleanupConfig.isMatch calls this in a loop to consume its
	 * TargetList children.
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
