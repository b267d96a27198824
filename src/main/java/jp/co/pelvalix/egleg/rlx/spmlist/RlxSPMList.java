/*
 * Holds an ordered list of RlxSPM items and converts it to and from an SPMList XML element. Every
 * input form (file, URI, URL, stream, source, reader or DOM document) is parsed into a DOM
 * document by UJAXP. Its root element goes to init, which builds an RStack over it and reads
 * RlxSPM items for as long as the next one matches. Output runs the other way, as DOM nodes
 * through makeElement or as markup text through makeTextElement, and each delegates every item, in
 * list order, to the RlxSPM method of the same name. The static isMatch methods let a parent test
 * an element before building from it.
 */
package jp.co.pelvalix.egleg.rlx.spmlist;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class RlxSPMList implements Serializable, Cloneable {
	
	/**
	 * Item order is the order read from XML and the order written back out. ArrayList also accepts
	 * null here, but a null item makes every output method throw when it reaches it.
	 */
	private List SPM_;
	
	public RlxSPMList() {
		SPM_ = new ArrayList();
	}
	
	/**
	 * Every constructor creates the list before delegating, because each setup path begins by
	 * clearing it.
	 */
	public RlxSPMList(RlxSPMList data) {
		SPM_ = new ArrayList();
		setup(data);
	}

	public RlxSPMList(RStack stack) {
		SPM_ = new ArrayList();
		setup(stack);
	}

	public RlxSPMList(Document document) {
		SPM_ = new ArrayList();
		setup(document.getDocumentElement());
	}

	public RlxSPMList(Element element) {
		SPM_ = new ArrayList();
		setup(element);
	}

	public RlxSPMList(File file) throws IOException, SAXException, ParserConfigurationException {
		SPM_ = new ArrayList();
		setup(file);
	}

	public RlxSPMList(String uri) throws IOException, SAXException, ParserConfigurationException {
		SPM_ = new ArrayList();
		setup(uri);
	}

	public RlxSPMList(URL url) throws IOException, SAXException, ParserConfigurationException {
		SPM_ = new ArrayList();
		setup(url);
	}

	public RlxSPMList(InputStream inputStream) throws IOException, SAXException, ParserConfigurationException {
		SPM_ = new ArrayList();
		setup(inputStream);
	}

	public RlxSPMList(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {
		SPM_ = new ArrayList();
		setup(inputSource);
	}

	public RlxSPMList(Reader reader) throws IOException, SAXException, ParserConfigurationException {
		SPM_ = new ArrayList();
		setup(reader);
	}
	
	/**
	 * Makes a deep copy: each item is cloned, so later edits to an item in data do not show
	 * through here. Any items held before the call are dropped first.
	 */
	public void setup(RlxSPMList data) {
		SPM_.clear();
		for (int i = 0, size = data.SPM_.size(); i < size; i++) {
			addSPM((RlxSPM)data.getSPM(i).clone());
		}
	}

	public void setup(Document document) {
		setup(document.getDocumentElement());
	}

	public void setup(Element element) {
		init(element);
	}

	/**
	 * Pops the top element of the caller's stack, so a parent reading a sequence moves past this
	 * list.
	 */
	public void setup(RStack stack) {
		init(stack.popElement());
	}

	/**
	 * Reading stops at the first element that is not an RlxSPM, and an empty SPMList gives an
	 * empty list. The loop depends on each new RlxSPM(stack) taking the element it matched off the
	 * stack; if it did not, the loop would never end.
	 */
	private void init(Element element) {
		RStack stack = new RStack(element);
		SPM_.clear();
		while (RlxSPM.isMatch(stack)) {
			addSPM(new RlxSPM(stack));
		}
	}

	/**
	 * Goes through the copy constructor, so the clone gets fresh item clones rather than sharing
	 * the items.
	 */
	public Object clone() {
		return new RlxSPMList(this);
	}

	/**
	 * A Document has no owner document (getOwnerDocument returns null for it), so it is used as it
	 * is; any other node supplies the document that must create the new element. The element is
	 * attached to target only after all items have been added to it.
	 */
	public void makeElement(Node target) {
		Document document;
		if (target instanceof Document) {
			document = (Document) target;
		} else {
			document = target.getOwnerDocument();
		}
		Element element = document.createElement("SPMList");
		for (int i = 0, size = SPM_.size(); i < size; i++) {
			((RlxSPM)SPM_.get(i)).makeElement(element);
		}
		target.appendChild(element);
	}

	/**
	 * A file is turned into a URL and read through the URL overload.
	 */
	public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
		setup(file.toURL());
	}

	public void setup(String uri) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(uri, 0));
	}

	public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(url, 0));
	}

	public void setup(InputStream inputStream) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(inputStream, 0));
	}

	public void setup(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(inputSource, 0));
	}

	public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(reader, 0));
	}

	public Document makeDocument() throws ParserConfigurationException {
		Document document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}
	
	/**
	 * Each call returns a new array in list order; changing the array does not change the list,
	 * but its items are the same objects.
	 */
	public final RlxSPM[] getSPM() {
		RlxSPM[] result = new RlxSPM[SPM_.size()];
		return (RlxSPM[])SPM_.toArray(result);
	}
	
	public final void setSPM(RlxSPM[] data) {
		SPM_.clear();
		for (int i = 0; i < data.length; i++) {
			addSPM(data[i]);
		}
	}
	
	/**
	 * Replaces the whole content with exactly this one item.
	 */
	public final void setSPM(RlxSPM data) {
		SPM_.clear();
		addSPM(data);
	}
	
	public final void addSPM(RlxSPM data) {
		SPM_.add(data);
	}
	
	public final void addSPM(RlxSPM[] data) {
		for (int i = 0; i < data.length; i++) {
			addSPM(data[i]);
		}
	}
	
	public final int sizeSPM() {
		return SPM_.size();
	}
	
	public final RlxSPM getSPM(int index) {
		return (RlxSPM)SPM_.get(index);
	}
	
	public final void setSPM(int index, RlxSPM data) {
		SPM_.set(index, data);
	}
	
	/**
	 * Inserts before index and shifts later items up; index must lie in 0..size.
	 */
	public final void addSPM(int index, RlxSPM data) {
		SPM_.add(index, data);
	}
	
	public final void removeSPM(int index) {
		SPM_.remove(index);
	}
	
	/**
	 * Removes only the first item equal to data; if there is none, nothing happens.
	 */
	public final void removeSPM(RlxSPM data) {
		SPM_.remove(data);
	}
	
	public final void clearSPM() {
		SPM_.clear();
	}
	
	public String makeTextDocument() {
		StringBuffer buf = new StringBuffer();
		makeTextElement(buf);
		return new String(buf);
	}

	/**
	 * Writes only the start tag, each item's markup and the end tag, with no declaration or
	 * whitespace; an empty list gives "<SPMList></SPMList>".
	 */
	public void makeTextElement(StringBuffer buf) {
		buf.append("<SPMList");
		buf.append(">");
		for (int i = 0, size = SPM_.size(); i < size; i++) {
			((RlxSPM)SPM_.get(i)).makeTextElement(buf);
		}
		buf.append("</SPMList>");
	}

	public void makeTextElement(Writer out) throws IOException {
		out.write("<SPMList");
		out.write(">");
		for (int i = 0, size = SPM_.size(); i < size; i++) {
			((RlxSPM)SPM_.get(i)).makeTextElement(out);
		}
		out.write("</SPMList>");
	}

	public void makeTextElement(PrintWriter out) {
		out.print("<SPMList");
		out.print(">");
		for (int i = 0, size = SPM_.size(); i < size; i++) {
			((RlxSPM)SPM_.get(i)).makeTextElement(out);
		}
		out.print("</SPMList>");
	}

	public void makeTextAttribute(StringBuffer buf) {
	}

	public void makeTextAttribute(Writer out) throws IOException {
	}

	public void makeTextAttribute(PrintWriter out) {
	}

	/**
	 * If building the text throws, for example on a null item, the default Object text is returned
	 * instead.
	 */
	public String toString() {
		try {
			return makeTextDocument();
		} catch (Exception e) {
			return super.toString();
		}
	}
	
	/**
	 * Matches only when the element is named SPMList and the hungry loop takes everything inside
	 * it. A single child that is not an RlxSPM stays on the stack and makes the match fail.
	 */
	public static boolean isMatch(Element element)
	{
		if (!URelaxer.isTargetElement(element, "SPMList")) {
			return false;
		}
		RStack stack = new RStack(element);
		while (RlxSPM.isMatchHungry(stack)) {
			// nop
		}
		if (!stack.isEmptyElement()) {
			return false;
		}
		return true;
	}
	
	/**
	 * Only peeks, so a caller can test the stack and then build from the same stack.
	 */
	public static boolean isMatch(RStack stack)
	{
		Element element = stack.peekElement();
		if (element == null) {
			return false;
		}
		return isMatch(element);
	}
	
	/**
	 * Pops only on a match, so a failed probe leaves the stack as it was for other alternatives.
	 */
	public static boolean isMatchHungry(RStack stack)
	{
		Element element = stack.peekElement();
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
