/*
 * Holds an ordered list of TargetList entries and maps them to and from an XML element named
 * CleanupConfig. Every input kind (file, URL, string, stream, reader, InputSource) is parsed by
 * UJAXP into a Document and narrowed to its document element. init then walks the child elements
 * with an RStack and builds one TargetList per matching child, and each TargetList builds its
 * Target children the same way. Output runs the other way: makeElement builds DOM nodes and
 * makeTextElement writes markup text, each handing off to the TargetList entries in list order.
 * The static isMatch methods check a whole subtree's shape without building any objects.
 */
package jp.co.pelvalix.egleg.rlx.cleanupconfig;

import java.io.File;

public class CleanupConfig implements java.io.Serializable, Cloneable {
	/**
	 * Order matters here: parsing appends entries in document order, and every writer emits them
	 * in this same order.
	 */
	private java.util.List targetList_ = new java.util.ArrayList();
	public CleanupConfig(){
	}
	public CleanupConfig(org.w3c.dom.Document instance) {
		setup(instance);
	}
	public CleanupConfig(org.w3c.dom.Element instance) {
		setup(instance);
	}
	/**
	 * The parsing constructors pass on setup's I/O, SAX and parser-configuration exceptions
	 * unchanged, so a failed parse yields no object at all.
	 */
	public CleanupConfig(File instance)
		throws java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		setup(instance);
	}
	public CleanupConfig(String instance)
		throws java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		setup(instance);
	}
	public CleanupConfig(java.net.URL instance)
		throws java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		setup(instance);
	}
	public CleanupConfig(java.io.InputStream instance)
		throws java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		setup(instance);
	}
	public CleanupConfig(org.xml.sax.InputSource instance)
		throws java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		setup(instance);
	}
	public CleanupConfig(java.io.Reader instance)
		throws java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		setup(instance);
	}
	/**
	 * Builds a deep copy through setup(CleanupConfig) rather than sharing the source's entries.
	 */
	public CleanupConfig(CleanupConfig instance) {
		setup(instance);
	}
	public CleanupConfig(RStack instance) {
		setup(instance);
	}
	/**
	 * Replaces the current entries with a clone of each TargetList in instance. TargetList's clone
	 * in turn clones its Target entries, so later edits to the copy never reach the original.
	 */
	public void setup(CleanupConfig instance) {
		this.targetList_.clear();
		int length = instance.targetList_.size();
		for(int i = 0; i < length; ++i) {
			this.addTargetList((TargetList)(instance.getTargetList(i).clone()));
		}
	}
	public void setup(org.w3c.dom.Document instance) {
		setup(instance.getDocumentElement());
	}
	public void setup(org.w3c.dom.Element instance) {
		init(instance);
	}
	/**
	 * Pops the top element off the caller's stack, so a parent that is iterating over that stack
	 * moves on to the next sibling.
	 */
	public void setup(RStack instance) {
		init(instance.popElement());
	}
	/**
	 * The root element's own name is not checked here, so callers that need that check call
	 * isMatch first.
	 */
	private void init(org.w3c.dom.Element root_element) {
		org.w3c.dom.Element element = root_element;
		RStack stack = new RStack(element);
		this.targetList_.clear();
		// Reads children in order and stops at the first one that is not a well-formed TargetList,
		// so any later siblings are ignored. Each pass must pop one element, which
		// TargetList(RStack) does through popElement; otherwise isMatch would keep seeing the same
		// element.
		while(TargetList.isMatch(stack)) {
			this.addTargetList(new TargetList(stack));
		}
	}
	/**
	 * Returns a deep copy made by the copy constructor, not a field copy from Object.clone.
	 */
	public Object clone() {
		return new CleanupConfig(this);
	}
	/**
	 * Accepts either a Document or any node inside one: a Document creates the element itself,
	 * while other nodes use their owner document. The new element is appended to instance only
	 * after all its TargetList children are in place.
	 */
	public void makeElement(org.w3c.dom.Node instance) {
		org.w3c.dom.Document document =
			instance instanceof org.w3c.dom.Document
			? (org.w3c.dom.Document)instance
			: instance.getOwnerDocument();
		org.w3c.dom.Element element = document.createElement("CleanupConfig");
		int length = this.targetList_.size();
		for(int i = 0; i < length; ++i) {
			((TargetList)(this.targetList_.get(i))).makeElement(element);
		}
		instance.appendChild(element);
	}
	public void setup(File instance)
		throws java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		// Turns the file into a URL and reuses the URL path.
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
	/**
	 * Returns a new Document whose single root element is this object's element.
	 */
	public org.w3c.dom.Document makeDocument()
		throws javax.xml.parsers.ParserConfigurationException {
		org.w3c.dom.Document instance = UJAXP.makeDocument();
		makeElement(instance);
		return instance;
	}
	/**
	 * Builds a fresh array on each call, but the TargetList objects in it are the ones held here,
	 * so changes to them show through.
	 */
	public final TargetList[] getTargetList() {
		TargetList[] instance = new TargetList[this.targetList_.size()];
		return(TargetList[])(this.targetList_.toArray(instance));
	}
	/**
	 * Replaces the whole list with the given entries, stored as they are and not cloned.
	 */
	public final void setTargetList(TargetList[] instance) {
		this.targetList_.clear();
		for(int i = 0; i < (instance).length; ++i) {
			this.addTargetList(instance[i]);
		}
	}
	/**
	 * Leaves exactly one entry in the list.
	 */
	public final void setTargetList(TargetList instance) {
		this.targetList_.clear();
		this.addTargetList(instance);
	}
	public final void addTargetList(TargetList instance) {
		this.targetList_.add(instance);
	}
	public final void addTargetList(TargetList[] instance) {
		for(int i = 0; i < (instance).length; ++i) {
			this.addTargetList(instance[i]);
		}
	}
	public final int sizeTargetList() {
		return this.targetList_.size();
	}
	/**
	 * Index errors from the underlying ArrayList pass through for an index below 0 or at or above
	 * sizeTargetList().
	 */
	public final TargetList getTargetList(int index) {
		return (TargetList)(this.targetList_.get(index));
	}
	public final void setTargetList(int index, TargetList instance) {
		this.targetList_.set(index, instance);
	}
	public final void addTargetList(int index, TargetList instance) {
		this.targetList_.add(index, instance);
	}
	public final void removeTargetList(int index) {
		this.targetList_.remove(index);
	}
	/**
	 * Removes the first entry equal to instance. TargetList defines no equals, so this means the
	 * same object.
	 */
	public final void removeTargetList(TargetList instance) {
		this.targetList_.remove(instance);
	}
	public final void clearTargetList() {
		this.targetList_.clear();
	}
	public String makeTextDocument() {
		StringBuffer instance = new StringBuffer();
		makeTextElement(instance);
		return new String(instance);
	}
	/**
	 * Writes a tag with no attributes, then each TargetList, then an explicit closing tag, even
	 * when the list is empty. With no entries the output is <CleanupConfig></CleanupConfig>. All
	 * three overloads must write the same text.
	 */
	public void makeTextElement(StringBuffer instance) {
		instance.append("<").append("CleanupConfig");
		instance.append(">");
		int length = this.targetList_.size();
		for(int i = 0; i < length; ++i) {
			((TargetList)(this.targetList_.get(i))).makeTextElement(instance);
		}
		instance.append("</").append("CleanupConfig");
		instance.append(">");
	}
	public void makeTextElement(java.io.Writer instance)
		throws java.io.IOException {
		instance.write("<CleanupConfig");
		instance.write(">");
		int length = this.targetList_.size();
		for(int i = 0; i < length; ++i) {
			((TargetList)(this.targetList_.get(i))).makeTextElement(instance);
		}
		instance.write("</CleanupConfig");
		instance.write(">");
	}
	public void makeTextElement(java.io.PrintWriter instance) {
		instance.print("<CleanupConfig");
		instance.print(">");
		int length = this.targetList_.size();
		for(int i = 0; i < length; ++i) {
			((TargetList)(this.targetList_.get(i))).makeTextElement(instance);
		}
		instance.print("</CleanupConfig");
		instance.print(">");
	}
	public void makeTextAttribute(StringBuffer instance) {
	}
	public void makeTextAttribute(java.io.Writer instance)
		throws java.io.IOException {
	}
	public void makeTextAttribute(java.io.PrintWriter instance) {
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
	 * Accepts only a CleanupConfig element whose children are all well-formed TargetList elements.
	 * The empty loop lets isMatchHungry pop matching children one at a time, and anything left on
	 * the stack means a child of some other kind. For example, with children TargetList then
	 * Other, the first is popped, Other stops the loop, the stack is not empty, and the result is
	 * false.
	 */
	public static boolean isMatch(org.w3c.dom.Element instance) {
		if(!URelaxer.isTargetElement(instance, "CleanupConfig")) {
			return false;
		}
		RStack stack = new RStack(instance);
		for(; TargetList.isMatchHungry(stack);) {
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
	 * Pops the element only when it matches, so a caller's loop moves past matches and halts on
	 * the first mismatch.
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
