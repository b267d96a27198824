/*
 * Keeps an ordered list of RlxMultiColorInfoFile entries under a MultiColorSetListFile root
 * element. Parsing from any source reaches init, which reads child entries from an RStack until
 * one fails to match. The list accessors wrap an ArrayList, and the makeElement and
 * makeTextElement methods write the entries in list order inside the root tags. The static isMatch
 * check is stricter than init: it rejects the root when any child is not a matching entry, while
 * init simply stops reading there.
 */
package jp.co.pelvalix.egleg.rlx.multicolorsetlist;

import java.io.File;

public class RlxMultiColorSetListFile implements java.io.Serializable, Cloneable {

	/**
	 * An untyped list that must hold only RlxMultiColorInfoFile objects, because the getters and
	 * writers cast each element to that type.
	 */
	private	java.util.List	multiColorInfoFile_ = new java.util.ArrayList();

	// Constructor
public RlxMultiColorSetListFile() {
	}

public RlxMultiColorSetListFile(RlxMultiColorSetListFile object) {
		setup(object);
	}

public RlxMultiColorSetListFile(RStack rstack) {
		setup(rstack);
	}

public RlxMultiColorSetListFile(org.w3c.dom.Document document) {
		setup(document.getDocumentElement());
	}

public RlxMultiColorSetListFile(org.w3c.dom.Element element) {
		setup(element);
	}

public RlxMultiColorSetListFile(File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(file);
	}

public RlxMultiColorSetListFile(String systemId) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(systemId);
	}

public RlxMultiColorSetListFile(java.net.URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(url);
	}

public RlxMultiColorSetListFile(java.io.InputStream istream) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(istream);
	}

public RlxMultiColorSetListFile(org.xml.sax.InputSource inputSource) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(inputSource);
	}

public RlxMultiColorSetListFile(java.io.Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(reader);
	}

/**
 * Clears this list first, then adds a clone of each source entry in order, so the result shares no
 * entry objects with the source.
 */
public void setup(RlxMultiColorSetListFile object) {
		multiColorInfoFile_.clear();
			for (int i = 0, imax_ = object.multiColorInfoFile_.size();
					i < imax_; i++) {
				addMultiColorInfoFile((RlxMultiColorInfoFile) object.getMultiColorInfoFile(i).clone());
			}
	}

public void setup(org.w3c.dom.Document document) {
		setup(document.getDocumentElement());
	}

public void setup(org.w3c.dom.Element element) {
		init(element);
	}

/**
 * Pops one element from the caller's stack, advancing it past this list element.
 */
public void setup(RStack rstack) {
		init(rstack.popElement());
	}

	/**
	 * isMatch(RStack) only peeks, and the RlxMultiColorInfoFile constructor pops, so each pass
	 * moves one child forward. Reading stops at the first child that does not match, and any later
	 * children are ignored; for example, with three children where the second is malformed, the
	 * list ends with one entry.
	 */
	private void init(org.w3c.dom.Element element) {
		RStack	rstack = new RStack(element);
		multiColorInfoFile_.clear();
		while (RlxMultiColorInfoFile.isMatch(rstack)) {
			addMultiColorInfoFile(new RlxMultiColorInfoFile(rstack));
		}
	}

	/**
	 * Deep copy through the copy constructor, which clones every entry.
	 */
	public Object clone() {
		return new RlxMultiColorSetListFile(this);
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
		element = document.createElement("MultiColorSetListFile");
			// Entries are written as children of the new element in list index order, before that
			// element is attached to node.
			for (int i = 0, imax_ = multiColorInfoFile_.size();
					i < imax_; i++) {
				((RlxMultiColorInfoFile) multiColorInfoFile_.get(i)).makeElement(element);
			}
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

/**
 * Returns a new array sized to the list, so reassigning its slots does not change the list, though
 * the entry objects are shared.
 */
public final RlxMultiColorInfoFile[] getMultiColorInfoFile() {
		Object[]	a;
		RlxMultiColorInfoFile[]	array;
		a = new RlxMultiColorInfoFile[multiColorInfoFile_.size()];
		array = (RlxMultiColorInfoFile[]) multiColorInfoFile_.toArray(a);
		return array;
	}

/**
 * Replaces the whole contents in array order; arg must be non-null, and null slots are added as
 * they are.
 */
public final void setMultiColorInfoFile(RlxMultiColorInfoFile[] arg) {
		multiColorInfoFile_.clear();
		for (int i = 0; i < arg.length; i++) {
			addMultiColorInfoFile(arg[i]);
		}
	}

/**
 * Leaves the list holding exactly this one entry.
 */
public final void setMultiColorInfoFile(RlxMultiColorInfoFile arg) {
		multiColorInfoFile_.clear();
		addMultiColorInfoFile(arg);
	}

public final void addMultiColorInfoFile(RlxMultiColorInfoFile arg) {
		multiColorInfoFile_.add(arg);
	}

/**
 * Appends after the existing entries without clearing them.
 */
public final void addMultiColorInfoFile(RlxMultiColorInfoFile[] arg) {
		for (int i = 0; i < arg.length; i++) {
			addMultiColorInfoFile(arg[i]);
		}
	}

public final int sizeMultiColorInfoFile() {
		return multiColorInfoFile_.size();
	}

/**
 * An index outside 0 to size minus 1 throws IndexOutOfBoundsException from the ArrayList.
 */
public final RlxMultiColorInfoFile getMultiColorInfoFile(int index) {
		return (RlxMultiColorInfoFile) multiColorInfoFile_.get(index);
	}

public final void setMultiColorInfoFile(int index, RlxMultiColorInfoFile arg) {
		multiColorInfoFile_.set(index, arg);
	}

/**
 * Inserts at index and shifts later entries up by one; index may equal the size, which appends.
 */
public final void addMultiColorInfoFile(int index, RlxMultiColorInfoFile arg) {
		multiColorInfoFile_.add(index, arg);
	}

public final void removeMultiColorInfoFile(int index) {
		multiColorInfoFile_.remove(index);
	}

/**
 * Removal uses equals, and the shown entry class does not override it, so only the first entry
 * that is the same object is removed; no match leaves the list unchanged.
 */
public final void removeMultiColorInfoFile(RlxMultiColorInfoFile arg) {
		multiColorInfoFile_.remove(arg);
	}

public final void clearMultiColorInfoFile() {
		multiColorInfoFile_.clear();
	}

public String makeTextDocument() {
		StringBuffer	s;
		s = new StringBuffer();
		makeTextElement(s);
		return new String(s);
	}

/**
 * Writes only the element markup, with no XML declaration; an empty list yields just the opening
 * and closing root tags.
 */
public void makeTextElement(StringBuffer s) {
		s.append("<MultiColorSetListFile");
		s.append(">");
			for (int i = 0, imax_ = multiColorInfoFile_.size();
					i < imax_; i++) {
				((RlxMultiColorInfoFile) multiColorInfoFile_.get(i)).makeTextElement(s);
			}
		s.append("</MultiColorSetListFile>");
	}

public void makeTextElement(java.io.Writer w) throws java.io.IOException {
		w.write("<MultiColorSetListFile");
		w.write(">");
			for (int i = 0, imax_ = multiColorInfoFile_.size();
					i < imax_; i++) {
				((RlxMultiColorInfoFile) multiColorInfoFile_.get(i)).makeTextElement(w);
			}
		w.write("</MultiColorSetListFile>");
	}

public void makeTextElement(java.io.PrintWriter w) {
		w.print("<MultiColorSetListFile");
		w.print(">");
			for (int i = 0, imax_ = multiColorInfoFile_.size();
					i < imax_; i++) {
				((RlxMultiColorInfoFile) multiColorInfoFile_.get(i)).makeTextElement(w);
			}
		w.print("</MultiColorSetListFile>");
	}

public void makeTextAttribute(StringBuffer s) {
	}

public void makeTextAttribute(java.io.Writer w) throws java.io.IOException {
	}

public void makeTextAttribute(java.io.PrintWriter w) {
	}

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
 * Zero or more matching entries are consumed one by one, so an empty root matches; any child left
 * after the loop, such as a malformed entry, makes the result false.
 */
public static boolean isMatch(org.w3c.dom.Element element) {
		if (!URelaxer.isTargetElement(element, "MultiColorSetListFile")) {
			return false;
		}
		RStack	stack = new RStack(element);
		int	index;

index = 0;
		while (RlxMultiColorInfoFile.isMatchHungry(stack)) {
index = 1;
		}
		if (!stack.isEmptyElement()) {
			return false;
		}
		return true;
	}

/**
 * Peeks without popping, leaving the caller's stack unchanged.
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
 * Pops the root only when the whole element matches, so a failed test leaves the stack as it was.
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
