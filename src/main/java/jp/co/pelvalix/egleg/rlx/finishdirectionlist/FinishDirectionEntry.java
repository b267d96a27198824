/*
 * Maps one FinishDirectionEntry XML element to an object holding the ID, Name and Type attribute
 * strings and an ordered list of SectionLink children, and serializes it back. Every input form is
 * parsed into a DOM element and handed to init. init reads the three attributes, then builds
 * SectionLink objects from the element's content while SectionLink.isMatch accepts it. makeElement
 * and the makeTextElement overloads write each non-null attribute and then each SectionLink in
 * list order. The static isMatch and isMatchHungry methods validate an element's shape, and
 * isMatchHungry also consumes the element from a caller's stack.
 */
package jp.co.pelvalix.egleg.rlx.finishdirectionlist;

import java.util.ArrayList;
import java.util.List;

public class FinishDirectionEntry implements java.io.Serializable, Cloneable {
	private String ID_ = null;
	private String name_ = null;
	private String type_ = null;
	/**
	 * Order matters, since links are read from XML and written back in this order. The list
	 * methods store caller objects directly, and only setup from another entry clones them.
	 */
	private List/*<SectionLink>*/ sectionLink_ = new ArrayList/*<SectionLink>*/();

	public FinishDirectionEntry() {
		// All three attributes start non-null, so even a new, empty entry writes ID, Name and Type
		// attributes.
		ID_ = "";
		name_ = "";
		type_ = "";
	}

	public FinishDirectionEntry(final FinishDirectionEntry o) {
		setup(o);
	}

	public FinishDirectionEntry(final RStack stack) {
		setup(stack);
	}

	public FinishDirectionEntry(final org.w3c.dom.Document document) {
		setup(document.getDocumentElement());
	}

	public FinishDirectionEntry(final org.w3c.dom.Element element) {
		setup(element);
	}



	public FinishDirectionEntry(final java.io.File f)
			throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(f);
	}

	public FinishDirectionEntry(final String systemID)
			throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(systemID);
	}

	public FinishDirectionEntry(final java.net.URL systemID)
			throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(systemID);
	}

	public FinishDirectionEntry(final java.io.InputStream input)
			throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(input);
	}

	public FinishDirectionEntry(final org.xml.sax.InputSource input)
			throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(input);
	}

	public FinishDirectionEntry(final java.io.Reader r)
			throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(r);
	}

	/**
	 * The strings can be shared because they are immutable. Each SectionLink is cloned, so edits
	 * to the copy's links do not reach o. The existing list is cleared first, so a reused object
	 * is fully reset.
	 */
	public void setup(final FinishDirectionEntry o) {
		setID(o.getID());
		setName(o.getName());
		setType(o.getType());
		sectionLink_.clear();
		for (int i = 0, size = o.sectionLink_.size(); i < size; i++) {
			addSectionLink((SectionLink) o.getSectionLink(i).clone());
		}
	}

	public void setup(final org.w3c.dom.Document document) {
		setup(document.getDocumentElement());
	}

	public void setup(final org.w3c.dom.Element element) {
		init(element);
	}

	/**
	 * Pops the element off the caller's stack before reading it, which moves the caller past this
	 * entry.
	 */
	public void setup(final RStack stack) {
		init(stack.popElement());
	}

	/**
	 * Replaces all state: the attributes are reassigned and the link list is cleared before the
	 * loop. The loop keeps building SectionLinks while SectionLink.isMatch accepts the stack's
	 * current element and stops at the first one it rejects.
	 */
	private void init(final org.w3c.dom.Element element) {
		RStack stack = new RStack(element);
		ID_ = URelaxer.getAttributePropertyAsString(element, "ID");
		name_ = URelaxer.getAttributePropertyAsString(element, "Name");
		type_ = URelaxer.getAttributePropertyAsString(element, "Type");
		sectionLink_.clear();
		while (SectionLink.isMatch(stack)) {
			addSectionLink(new SectionLink(stack));
		}
	}

	/**
	 * Goes through the copy constructor, so the result holds clones of the links rather than the
	 * same objects.
	 */
	public Object clone() {
		return new FinishDirectionEntry(this);
	}

	/**
	 * Resolves the owning document first because createElement is called on a Document; a Document
	 * parent receives the new element as its root. Children are built under the new element before
	 * it is attached to parent.
	 */
	public void makeElement(final org.w3c.dom.Node parent) {
		org.w3c.dom.Document document;
		if (parent instanceof org.w3c.dom.Document) {
			document = (org.w3c.dom.Document) parent;
		} else {
			document = parent.getOwnerDocument();
		}
		org.w3c.dom.Element element = document.createElement("FinishDirectionEntry");
		if (ID_ != null) {
			URelaxer.setAttributePropertyByString(element, "ID", ID_);
		}
		if (name_ != null) {
			URelaxer.setAttributePropertyByString(element, "Name", name_);
		}
		if (type_ != null) {
			URelaxer.setAttributePropertyByString(element, "Type", type_);
		}
		for (int i = 0, size = sectionLink_.size(); i < size; i++) {
			((SectionLink) sectionLink_.get(i)).makeElement(element);
		}
		parent.appendChild(element);
	}

	/**
	 * File input is passed on as a URL. String, URL, stream, InputSource and Reader inputs are
	 * parsed by UJAXP into a Document, whose root element then feeds init.
	 */
	public void setup(final java.io.File f)
			throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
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
	 * Returns a new document with this entry as its root element.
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

	public final String getName() {
		return this.name_;
	}

	public final void setName(final String name_) {
		this.name_ = name_;
	}

	public final String getType() {
		return this.type_;
	}

	public final void setType(final String type_) {
		this.type_ = type_;
	}

	/**
	 * The array is sized to the list so toArray fills it directly. The array itself is new, but
	 * its SectionLink entries are the live objects.
	 */
	public final SectionLink[] getSectionLink() {
		SectionLink[] links = new SectionLink[sectionLink_.size()];
		return (SectionLink[]) sectionLink_.toArray(links);
	}

	public final void setSectionLink(final SectionLink[] links) {
		sectionLink_.clear();
		for (int i = 0; i < links.length; i++) {
			addSectionLink(links[i]);
		}
	}

	/**
	 * Drops every current link and keeps only the given one.
	 */
	public final void setSectionLink(final SectionLink link) {
		sectionLink_.clear();
		addSectionLink(link);
	}

	public final void addSectionLink(final SectionLink link) {
		sectionLink_.add(link);
	}

	public final void addSectionLink(final SectionLink[] links) {
		for (int i = 0; i < links.length; i++) {
			addSectionLink(links[i]);
		}
	}

	public final int sizeSectionLink() {
		return sectionLink_.size();
	}

	public final SectionLink getSectionLink(final int i) {
		return (SectionLink) sectionLink_.get(i);
	}

	/**
	 * Index access follows List rules: set and remove need 0 <= i < size, add also allows i ==
	 * size to append, and any other index throws IndexOutOfBoundsException.
	 */
	public final void setSectionLink(final int i, final SectionLink link) {
		sectionLink_.set(i, link);
	}

	public final void addSectionLink(final int i, final SectionLink link) {
		sectionLink_.add(i, link);
	}

	public final void removeSectionLink(final int i) {
		sectionLink_.remove(i);
	}

	/**
	 * Removes only the first entry that SectionLink's equals matches, and does nothing if none
	 * matches.
	 */
	public final void removeSectionLink(final SectionLink link) {
		sectionLink_.remove(link);
	}

	public final void clearSectionLink() {
		sectionLink_.clear();
	}

	public String makeTextDocument() {
		StringBuffer buf = new StringBuffer();
		makeTextElement(buf);
		return new String(buf);
	}

	/**
	 * With ID and Type set and Name null, the start tag carries only ID and Type attributes,
	 * because a null field is omitted entirely. Each value goes through URelaxer.getString and
	 * escapeAttrQuot before it is quoted, and then every link's markup follows in list order.
	 */
	public void makeTextElement(final StringBuffer buf) {
		buf.append("<FinishDirectionEntry");
		if (ID_ != null) {
			buf.append(" ID=\"");
			buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			buf.append("\"");
		}
		if (name_ != null) {
			buf.append(" Name=\"");
			buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			buf.append("\"");
		}
		if (type_ != null) {
			buf.append(" Type=\"");
			buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
			buf.append("\"");
		}
		buf.append(">");
		for (int i = 0, size = sectionLink_.size(); i < size; i++) {
			((SectionLink) sectionLink_.get(i)).makeTextElement(buf);
		}
		buf.append("</FinishDirectionEntry>");
	}

	/**
	 * Produces the same text as the StringBuffer form, written to the Writer. An IOException
	 * passes to the caller, and any text written before it stays in the Writer.
	 */
	public void makeTextElement(final java.io.Writer buf) throws java.io.IOException {
		buf.write("<FinishDirectionEntry");
		if (ID_ != null) {
			buf.write(" ID=\"");
			buf.write(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			buf.write("\"");
		}
		if (name_ != null) {
			buf.write(" Name=\"");
			buf.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			buf.write("\"");
		}
		if (type_ != null) {
			buf.write(" Type=\"");
			buf.write(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
			buf.write("\"");
		}
		buf.write(">");
		for (int i = 0, size = sectionLink_.size(); i < size; i++) {
			((SectionLink) sectionLink_.get(i)).makeTextElement(buf);
		}
		buf.write("</FinishDirectionEntry>");
	}

	/**
	 * PrintWriter does not throw on write errors, so failures here show only in the writer's own
	 * error state.
	 */
	public void makeTextElement(final java.io.PrintWriter buf) {
		buf.print("<FinishDirectionEntry");
		if (ID_ != null) {
			buf.print(" ID=\"");
			buf.print(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			buf.print("\"");
		}
		if (name_ != null) {
			buf.print(" Name=\"");
			buf.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			buf.print("\"");
		}
		if (type_ != null) {
			buf.print(" Type=\"");
			buf.print(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
			buf.print("\"");
		}
		buf.print(">");
		for (int i = 0, size = sectionLink_.size(); i < size; i++) {
			((SectionLink) sectionLink_.get(i)).makeTextElement(buf);
		}
		buf.print("</FinishDirectionEntry>");
	}

	public void makeTextAttribute(final StringBuffer buf) {
	}

	public void makeTextAttribute(final java.io.Writer buf) throws java.io.IOException {
	}

	public void makeTextAttribute(final java.io.PrintWriter buf) {
	}

	/**
	 * Passes the stored value through URelaxer.getString, while the ByString setters below store
	 * their input unchanged.
	 */
	public String getIDAsString() {
		return URelaxer.getString(getID());
	}

	public String getNameAsString() {
		return URelaxer.getString(getName());
	}

	public String getTypeAsString() {
		return URelaxer.getString(getType());
	}

	public void setIDByString(final String s) {
		setID(s);
	}

	public void setNameByString(final String s) {
		setName(s);
	}

	public void setTypeByString(final String s) {
		setType(s);
	}

	/**
	 * If building the markup throws, the default Object text is returned instead.
	 */
	public String toString() {
		try {
			return makeTextDocument();
		} catch (Exception e) {
			return super.toString();
		}
	}

	/**
	 * Rejects the element unless its name matches, at least one SectionLink.isMatchHungry call in
	 * a row succeeds over its content, and isEmptyElement reports true after that run. An entry
	 * with no SectionLink at all gives cSec = 0 and is rejected.
	 */
	public static boolean isMatch(org.w3c.dom.Element element) {
		if (!URelaxer.isTargetElement(element, "FinishDirectionEntry")) {
			return false;
		}
		RStack stack = new RStack(element);
		int cSec = 0;
		cSec = 0;
		while (SectionLink.isMatchHungry(stack)) {
			cSec++;
		}
		if (cSec < 1) {
			return false;
		}
		if (!stack.isEmptyElement()) {
			return false;
		}
		return true;
	}

	/**
	 * Checks the top of the stack without popping it; an empty stack gives false.
	 */
	public static boolean isMatch(RStack stack) {
		org.w3c.dom.Element element = stack.peekElement();
		if (element == null) {
			return false;
		}
		return isMatch(element);
	}

	/**
	 * On a match the element is popped, so repeated calls step through consecutive entries;
	 * otherwise the stack is left as it was.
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
