/*
 * Maps one Section XML element to a Java object that holds the ID and SectionType attribute
 * strings and an ordered list of Process children, and writes it back out. Every parse path ends
 * in init, whether it starts from a file, URL, stream, reader, DOM document or RStack. init reads
 * both attributes, then builds Process objects from the element's content for as long as
 * Process.isMatch accepts the stack. Output runs the other way: makeElement builds DOM nodes and
 * the makeTextElement overloads emit markup text, each going through the Process list in order.
 * The static isMatch methods check an element's shape without building an object.
 */
package jp.co.pelvalix.egleg.rlx.finishdirection;

import java.util.ArrayList;
import java.util.List;

public class Section implements java.io.Serializable, Cloneable {
	private String ID_ = null;
	private String sectionType_ = null;
	/**
	 * Kept in document order, which is the order Process children are read and written. Entries
	 * stored through the setters and add methods are the caller's own objects, not copies.
	 */
	private List/*<Process>*/ process_ = new ArrayList/*<Process>*/();

	public Section() {
		// Only ID_ gets a starting value and sectionType_ stays null, so a fresh Section writes an
		// ID attribute but no SectionType attribute.
		ID_ = "";
	}

	public Section(final Section o) {
		setup(o);
	}

	public Section(final RStack stack) {
		setup(stack);
	}

	public Section(final org.w3c.dom.Document document) {
		setup(document.getDocumentElement());
	}

	public Section(final org.w3c.dom.Element element) {
		setup(element);
	}



	public Section(final java.io.File f)
			throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(f);
	}

	public Section(final String systemID)
			throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(systemID);
	}

	public Section(final java.net.URL systemID)
			throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(systemID);
	}

	public Section(final java.io.InputStream input)
			throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(input);
	}

	public Section(final org.xml.sax.InputSource input)
			throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(input);
	}

	public Section(final java.io.Reader r)
			throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(r);
	}

	/**
	 * Copies both attributes, then clears this list before adding the clone() of each of o's
	 * Processes. The two Sections therefore share no list entries, and any entries this object
	 * held before are dropped.
	 */
	public void setup(final Section o) {
		setID(o.getID());
		setSectionType(o.getSectionType());
		process_.clear();
		for (int i = 0, size = o.process_.size(); i < size; i++) {
			addProcess((Process) o.getProcess(i).clone());
		}
	}

	public void setup(final org.w3c.dom.Document document) {
		setup(document.getDocumentElement());
	}

	public void setup(final org.w3c.dom.Element element) {
		init(element);
	}

	/**
	 * Consumes the top element of the caller's stack, so the caller's next peek sees whatever
	 * follows it; parsing then works on a fresh RStack built from that element.
	 */
	public void setup(final RStack stack) {
		init(stack.popElement());
	}

	/**
	 * Reassigns both attributes and clears the Process list before refilling it, so calling setup
	 * again replaces earlier content rather than merging. The loop stops at the first stack entry
	 * that Process.isMatch rejects.
	 */
	private void init(final org.w3c.dom.Element element) {
		RStack stack = new RStack(element);
		ID_ = URelaxer.getAttributePropertyAsString(element, "ID");
		sectionType_ = URelaxer.getAttributePropertyAsString(element, "SectionType");
		process_.clear();
		while (Process.isMatch(stack)) {
			addProcess(new Process(stack));
		}
	}

	public Object clone() {
		return new Section(this);
	}

	/**
	 * When parent is the Document itself, the new element becomes its root; otherwise the element
	 * is created in parent's owner document. Null attributes are left off, and Process children
	 * are attached to the new element before it is appended to parent.
	 */
	public void makeElement(final org.w3c.dom.Node parent) {
		org.w3c.dom.Document document;
		if (parent instanceof org.w3c.dom.Document) {
			document = (org.w3c.dom.Document) parent;
		} else {
			document = parent.getOwnerDocument();
		}
		org.w3c.dom.Element element = document.createElement("Section");
		if (ID_ != null) {
			URelaxer.setAttributePropertyByString(element, "ID", ID_);
		}
		if (sectionType_ != null) {
			URelaxer.setAttributePropertyByString(element, "SectionType", sectionType_);
		}
		for (int i = 0, size = process_.size(); i < size; i++) {
			((Process) process_.get(i)).makeElement(element);
		}
		parent.appendChild(element);
	}

	public void setup(final java.io.File f)
			throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		// Turns the file into a URL and parses it through the URL overload.
		setup(f.toURL());
	}

	public void setup(final String systemID)
			throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(systemID, 0));
	}

	public void setup(final java.net.URL systemID)
			throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(systemID, 0));
	}

	public void setup(final java.io.InputStream input)
			throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(input, 0));
	}

	public void setup(final org.xml.sax.InputSource input)
			throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(input, 0));
	}

	public void setup(final java.io.Reader r)
			throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(r, 0));
	}

	/**
	 * Builds a new empty document with this Section as its root element.
	 */
	public org.w3c.dom.Document makeDocument() throws javax.xml.parsers.ParserConfigurationException {
		org.w3c.dom.Document document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}

	public final String getID() {
		return this.ID_;
	}

	public final void setID(final String ID_) {
		this.ID_ = ID_;
	}

	public final String getSectionType() {
		return this.sectionType_;
	}

	public final void setSectionType(final String sectionType_) {
		this.sectionType_ = sectionType_;
	}

	/**
	 * Returns a fresh array on each call, but its entries are the same Process objects the list
	 * holds, so changes to them show up in this Section.
	 */
	public final Process[] getProcess() {
		Process[] processes = new Process[process_.size()];
		return (Process[]) process_.toArray(processes);
	}

	/**
	 * Replaces the list with the array's entries in order, storing them without cloning; an empty
	 * array leaves the list empty.
	 */
	public final void setProcess(final Process[] processes) {
		process_.clear();
		for (int i = 0; i < processes.length; i++) {
			addProcess(processes[i]);
		}
	}

	public final void setProcess(final Process process) {
		process_.clear();
		addProcess(process);
	}

	public final void addProcess(final Process process) {
		process_.add(process);
	}

	public final void addProcess(final Process[] processes) {
		for (int i = 0; i < processes.length; i++) {
			addProcess(processes[i]);
		}
	}

	public final int sizeProcess() {
		return process_.size();
	}

	public final Process getProcess(final int i) {
		return (Process) process_.get(i);
	}

	public final void setProcess(final int i, final Process process) {
		process_.set(i, process);
	}

	public final void addProcess(final int i, final Process process) {
		process_.add(i, process);
	}

	public final void removeProcess(final int i) {
		process_.remove(i);
	}

	public final void removeProcess(final Process process) {
		process_.remove(process);
	}

	public final void clearProcess() {
		process_.clear();
	}

	public String makeTextDocument() {
		StringBuffer buf = new StringBuffer();
		makeTextElement(buf);
		return new String(buf);
	}

	/**
	 * Writes the start tag, then a quoted attribute for each non-null field after passing its
	 * value through URelaxer.getString and escapeAttrQuot, then each Process in list order, then
	 * the end tag. The Writer and PrintWriter overloads emit the same text to other sinks.
	 */
	public void makeTextElement(final StringBuffer buf) {
		buf.append("<Section");
		if (ID_ != null) {
			buf.append(" ID=\"");
			buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			buf.append("\"");
		}
		if (sectionType_ != null) {
			buf.append(" SectionType=\"");
			buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSectionType())));
			buf.append("\"");
		}
		buf.append(">");
		for (int i = 0, size = process_.size(); i < size; i++) {
			((Process) process_.get(i)).makeTextElement(buf);
		}
		buf.append("</Section>");
	}

	public void makeTextElement(final java.io.Writer buf) throws java.io.IOException {
		buf.write("<Section");
		if (ID_ != null) {
			buf.write(" ID=\"");
			buf.write(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			buf.write("\"");
		}
		if (sectionType_ != null) {
			buf.write(" SectionType=\"");
			buf.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSectionType())));
			buf.write("\"");
		}
		buf.write(">");
		for (int i = 0, size = process_.size(); i < size; i++) {
			((Process) process_.get(i)).makeTextElement(buf);
		}
		buf.write("</Section>");
	}

	public void makeTextElement(final java.io.PrintWriter buf) {
		buf.print("<Section");
		if (ID_ != null) {
			buf.print(" ID=\"");
			buf.print(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			buf.print("\"");
		}
		if (sectionType_ != null) {
			buf.print(" SectionType=\"");
			buf.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSectionType())));
			buf.print("\"");
		}
		buf.print(">");
		for (int i = 0, size = process_.size(); i < size; i++) {
			((Process) process_.get(i)).makeTextElement(buf);
		}
		buf.print("</Section>");
	}

	public void makeTextAttribute(final StringBuffer buf) {
	}

	public void makeTextAttribute(final java.io.Writer buf) throws java.io.IOException {
	}

	public void makeTextAttribute(final java.io.PrintWriter buf) {
	}

	public String getIDAsString() {
		return URelaxer.getString(getID());
	}

	public String getSectionTypeAsString() {
		return URelaxer.getString(getSectionType());
	}

	public void setIDByString(final String s) {
		setID(s);
	}

	public void setSectionTypeByString(final String s) {
		setSectionType(s);
	}

	/**
	 * Falls back to Object's default text if building the markup throws any exception.
	 */
	public String toString() {
		try {
			return makeTextDocument();
		} catch (Exception e) {
			return super.toString();
		}
	}

	/**
	 * Accepts an element only if it is a Section, at least one Process.isMatchHungry call succeeds
	 * on its content, and isEmptyElement reports true afterwards. A Section with no Process at all
	 * gives cPro = 0 and is rejected.
	 */
	public static boolean isMatch(org.w3c.dom.Element element) {
		if (!URelaxer.isTargetElement(element, "Section")) {
			return false;
		}
		RStack stack = new RStack(element);
		int cPro = 0;
		cPro = 0;
		while (Process.isMatchHungry(stack)) {
			cPro++;
		}
		if (cPro < 1) {
			return false;
		}
		if (!stack.isEmptyElement()) {
			return false;
		}
		return true;
	}

	/**
	 * Peeks without consuming; returns false when the stack has no element.
	 */
	public static boolean isMatch(RStack stack) {
		org.w3c.dom.Element element = stack.peekElement();
		if (element == null) {
			return false;
		}
		return isMatch(element);
	}

	/**
	 * Runs the same test as isMatch but pops the element on success, so repeated calls walk a run
	 * of Section siblings; on failure the stack is left as it was.
	 */
	public static boolean isMatchHungry(RStack stack) {
		org.w3c.dom.Element element = stack.peekElement();
		if (element == null) {
			return false;
		}
		if (isMatch(element)) {
			stack.popElement();
			return true;
		}
		return false;
	}
}
