/*
 * Holds an ordered list of RlxTaskEntry objects under a TaskList element and converts it to and
 * from XML, in the same way RlxTaskEntry handles its servers. Every input source reaches
 * inlineSetup, which tests each child with RlxTaskEntry.isMatch and builds an entry from it.
 * Output walks the list in order and lets each entry write its own subtree, either as DOM nodes or
 * as text. The element has no attributes of its own, and the static isMatch methods check the full
 * nested shape down to the assigned servers.
 */
package jp.co.pelvalix.egleg.rlx.loadbalance;

public class RlxTaskList implements java.io.Serializable, Cloneable {
	/**
	 * Entries are kept in document order, and both output paths emit them in this order.
	 */
	private java.util.List taskEntry_ = new java.util.ArrayList();

	// Constructor
	public RlxTaskList() {
	}

	public RlxTaskList(RlxTaskList property) {
		setup(property);
	}

	/**
	 * setup(RStack) pops the TaskList element from rstack and then parses its children.
	 */
	public RlxTaskList(RStack rstack) {
		setup(rstack);
	}

	public RlxTaskList(org.w3c.dom.Document document) {
		setup(document.getDocumentElement());
	}

	public RlxTaskList(org.w3c.dom.Element element) {
		setup(element);
	}

	public RlxTaskList(java.io.File file)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(file);
	}

	public RlxTaskList(String uri)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(uri);
	}

	public RlxTaskList(java.net.URL url)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(url);
	}

	public RlxTaskList(java.io.InputStream istream)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(istream);
	}

	public RlxTaskList(org.xml.sax.InputSource is)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(is);
	}

	public RlxTaskList(java.io.Reader reader)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(reader);
	}

	// Method
	//   Initialize
	public void setup(RlxTaskList property) {
		// The list is cleared before property's size is read, so property must be another list;
		// setup(this) would leave this list empty. Each entry is copied with RlxTaskEntry.clone,
		// which also clones its servers, so the copy shares no entry or server list with the
		// source.
		taskEntry_.clear();
		int size;
		size = property.taskEntry_.size();
		for (int i1 = 0; i1 < size; i1++) {
			addTaskEntry((RlxTaskEntry) property.getTaskEntry(i1).clone());
		}
	}

	public void setup(org.w3c.dom.Document document) {
		setup(document.getDocumentElement());
	}

	public void setup(org.w3c.dom.Element element) {
		inlineSetup(element);
	}

	public void setup(RStack rstack) {
		inlineSetup(rstack.popElement());
	}

	private void inlineSetup(org.w3c.dom.Element parentElement) {
		RStack rstack = new RStack(parentElement);

		taskEntry_.clear();
		// RlxTaskEntry.isMatch checks a whole entry, including at least one AssignedServer, before
		// it is built, and new RlxTaskEntry(rstack) pops that element, which moves the loop
		// forward. Parsing stops at the first child that fails: with children entry(2 servers),
		// entry(0 servers), entry(1 server), only the first entry is kept and the third is never
		// read.
		while (RlxTaskEntry.isMatch(rstack)) {
			addTaskEntry(new RlxTaskEntry(rstack));
		}
	}

	public Object clone() {
		return new RlxTaskList(this);
	}

	public void makeElement(org.w3c.dom.Node target) {
		org.w3c.dom.Document document;
		// Same document lookup as in RlxTaskEntry.makeElement: a Document has no owner document,
		// so it is used directly.
		if (target instanceof org.w3c.dom.Document) {
			document = (org.w3c.dom.Document) target;
		} else {
			document = target.getOwnerDocument();
		}
		// Root element
		org.w3c.dom.Element root = document.createElement("TaskList");
		// Child elements
		int size;
		// Each entry appends its own TaskEntry element under root, and root joins target only once
		// it is complete.
		size = taskEntry_.size();
		for (int i1 = 0; i1 < size; i1++) {
			RlxTaskEntry property = (RlxTaskEntry) taskEntry_.get(i1);
			property.makeElement(root);
		}
		target.appendChild(root);
	}

	/**
	 * All parsing sources reach setup(Document) through UJAXP.getDocument, so the document element
	 * is read as the TaskList.
	 */
	public void setup(java.io.File file)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(file.toURL());
	}

	public void setup(String uri)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(uri, 0));
	}

	public void setup(java.net.URL url)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(url, 0));
	}

	public void setup(java.io.InputStream istream)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(istream, 0));
	}

	public void setup(org.xml.sax.InputSource is)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(is, 0));
	}

	public void setup(java.io.Reader reader)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(reader, 0));
	}

	public org.w3c.dom.Document makeDocument() throws javax.xml.parsers.ParserConfigurationException {
		org.w3c.dom.Document document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}

	//   Getter/Setter
	public final RlxTaskEntry[] getTaskEntry() {
		// Returns a new array on each call; the entries in it are the list's own objects, not
		// copies.
		RlxTaskEntry[] array = new RlxTaskEntry[taskEntry_.size()];
		array = (RlxTaskEntry[]) taskEntry_.toArray(array);
		return array;
	}

	/**
	 * Stores the given entries as they are, without cloning them.
	 */
	public final void setTaskEntry(RlxTaskEntry[] array) {
		taskEntry_.clear();
		for (int i1 = 0; i1 < array.length; i1++) {
			addTaskEntry(array[i1]);
		}
	}

	public final void setTaskEntry(RlxTaskEntry property) {
		taskEntry_.clear();
		addTaskEntry(property);
	}

	public final void addTaskEntry(RlxTaskEntry property) {
		taskEntry_.add(property);
	}

	public final void addTaskEntry(RlxTaskEntry[] array) {
		for (int i1 = 0; i1 < array.length; i1++) {
			addTaskEntry(array[i1]);
		}
	}

	public final int sizeTaskEntry() {
		return taskEntry_.size();
	}

	/**
	 * List index rules apply: an index out of range throws IndexOutOfBoundsException.
	 */
	public final RlxTaskEntry getTaskEntry(int index) {
		return (RlxTaskEntry) taskEntry_.get(index);
	}

	public final void setTaskEntry(int index, RlxTaskEntry property) {
		taskEntry_.set(index, property);
	}

	public final void addTaskEntry(int index, RlxTaskEntry property) {
		taskEntry_.add(index, property);
	}

	public final void removeTaskEntry(int index) {
		taskEntry_.remove(index);
	}

	public final void removeTaskEntry(RlxTaskEntry property) {
		taskEntry_.remove(property);
	}

	public final void clearTaskEntry() {
		taskEntry_.clear();
	}

	//   Text output
	public String makeTextDocument() {
		StringBuffer buf = new StringBuffer();
		makeTextElement(buf);
		return new String(buf);
	}

	/**
	 * Writes <TaskList>, then each entry's text in order, then </TaskList>; there are no
	 * attributes, so an empty list gives <TaskList></TaskList>.
	 */
	public void makeTextElement(StringBuffer buf) {
		// Root element
		buf.append("<TaskList");
		buf.append(">");
		// Child elements
		int size;
		size = taskEntry_.size();
		{
			for (int i1 = 0; i1 < size; i1++) {
				RlxTaskEntry property = (RlxTaskEntry) taskEntry_.get(i1);
				property.makeTextElement(buf);
			}
		}
		buf.append("</TaskList>");
	}

	/**
	 * Same output sent to the writer; an IOException from it or from an entry stops output partway
	 * through the element.
	 */
	public void makeTextElement(java.io.Writer writer) throws java.io.IOException {
		// Root element
		writer.write("<TaskList");
		writer.write(">");
		// Child elements
		int size;
		size = taskEntry_.size();
		{
			for (int i1 = 0; i1 < size; i1++) {
				RlxTaskEntry property = (RlxTaskEntry) taskEntry_.get(i1);
				property.makeTextElement(writer);
			}
		}
		writer.write("</TaskList>");
	}

	/**
	 * Same output again; PrintWriter does not throw on I/O errors, so check checkError()
	 * afterwards.
	 */
	public void makeTextElement(java.io.PrintWriter writer) {
		// Root element
		writer.print("<TaskList");
		writer.print(">");
		// Child elements
		int size;
		size = taskEntry_.size();
		{
			for (int i1 = 0; i1 < size; i1++) {
				RlxTaskEntry property = (RlxTaskEntry) taskEntry_.get(i1);
				property.makeTextElement(writer);
			}
		}
		writer.print("</TaskList>");
	}

	//   Attribute
	public void makeTextAttribute(StringBuffer buf) {

	}

	public void makeTextAttribute(java.io.Writer writer) throws java.io.IOException {

	}

	public void makeTextAttribute(java.io.PrintWriter writer) {

	}

	//   Object Method
	public String toString() {
		// Falls back to Object.toString if building the text throws, including when an entry's
		// output fails.
		try {
			return makeTextDocument();
		} catch (Exception e) {
			return super.toString();
		}
	}

	//   Static Method
	// Matches a TaskList element holding one or more TaskEntry elements and nothing else
	public static boolean isMatch(org.w3c.dom.Element parentElement) {
		// A TaskList with no entries, or with an entry that fails RlxTaskEntry.isMatch, is
		// rejected here, though inlineSetup would still build a list from it, possibly an empty or
		// shorter one.
		if (!URelaxer.isTargetElement(parentElement, "TaskList")) {
			return false;
		}

		// Only this local stack is consumed while the entries are checked, so the caller's
		// position is unchanged.
		RStack rstack = new RStack(parentElement);
		int plusCounter;

		if (RlxTaskEntry.isMatchHungry(rstack)) {
			plusCounter = 1;
		} else {
			return false;
		}

		while (RlxTaskEntry.isMatchHungry(rstack)) {
		}

		if (!rstack.isEmptyElement()) {
			return false;
		}

		return true;
	}

	public static boolean isMatch(RStack rstack) {
		// Only peeks; nothing is consumed until a constructor or isMatchHungry pops the element.
		org.w3c.dom.Element element = rstack.peekElement();
		if (element == null) {
			return false;
		} else {
			return isMatch(element);
		}
	}

	// Pops the element from the stack when it matches
	public static boolean isMatchHungry(RStack rstack) {
		// On a failed match the stack keeps its top element, so the caller can try another type
		// against it.
		org.w3c.dom.Element element = rstack.peekElement();
		if (element == null) {
			return false;
		} else if (isMatch(element)) {
			rstack.popElement();
			return true;
		} else {
			return false;
		}
	}

}
/* end class RlxTaskList */
