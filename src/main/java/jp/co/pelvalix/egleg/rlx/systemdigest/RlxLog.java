/*
 * Keeps an ordered list of RlxLogEntry items and maps it to and from a Log XML element. Sources of
 * any kind are parsed into a DOM document by UJAXP, and init walks the root element with an
 * RStack. It creates one RlxLogEntry per matching element and stops at the first element that does
 * not match. makeElement and the makeTextElement overloads write a Log element whose children are
 * the entries in list order, each produced by the entry itself. The static isMatch and
 * isMatchHungry methods let a parent test or consume a Log element on its own stack.
 */
package jp.co.pelvalix.egleg.rlx.systemdigest;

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

public class RlxLog implements Serializable, Cloneable {
	
	/**
	 * Entries in the order they are read and written. Duplicates are kept, and a null entry makes
	 * the output methods throw when they reach it.
	 */
	private List logEntry_;
	
	public RlxLog() {
		logEntry_ = new ArrayList();
	}
	
	/**
	 * The list must exist before setup runs, because setup clears it first.
	 */
	public RlxLog(RlxLog data) {
		logEntry_ = new ArrayList();
		setup(data);
	}

	public RlxLog(RStack stack) {
		logEntry_ = new ArrayList();
		setup(stack);
	}

	public RlxLog(Document document) {
		logEntry_ = new ArrayList();
		setup(document.getDocumentElement());
	}

	public RlxLog(Element element) {
		logEntry_ = new ArrayList();
		setup(element);
	}

	public RlxLog(File file) throws IOException, SAXException, ParserConfigurationException {
		logEntry_ = new ArrayList();
		setup(file);
	}

	public RlxLog(String uri) throws IOException, SAXException, ParserConfigurationException {
		logEntry_ = new ArrayList();
		setup(uri);
	}

	public RlxLog(URL url) throws IOException, SAXException, ParserConfigurationException {
		logEntry_ = new ArrayList();
		setup(url);
	}

	public RlxLog(InputStream inputStream) throws IOException, SAXException, ParserConfigurationException {
		logEntry_ = new ArrayList();
		setup(inputStream);
	}

	public RlxLog(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {
		logEntry_ = new ArrayList();
		setup(inputSource);
	}

	public RlxLog(Reader reader) throws IOException, SAXException, ParserConfigurationException {
		logEntry_ = new ArrayList();
		setup(reader);
	}
	
	/**
	 * Clones each entry, so this log and data can be edited separately afterwards. The previous
	 * entries are discarded first.
	 */
	public void setup(RlxLog data) {
		logEntry_.clear();
		for (int i = 0, size = data.logEntry_.size(); i < size; i++) {
			addLogEntry((RlxLogEntry)data.getLogEntry(i).clone());
		}
	}

	public void setup(Document document) {
		setup(document.getDocumentElement());
	}

	public void setup(Element element) {
		init(element);
	}

	/**
	 * Pops the caller's top element, which moves a parent's reading loop past this Log.
	 */
	public void setup(RStack stack) {
		init(stack.popElement());
	}

	/**
	 * Example: a Log whose children are two LogEntry elements followed by some other element
	 * yields two entries, and the remaining element is not read here. Each RlxLogEntry(stack) pops
	 * the element it matched, which is what lets the loop advance.
	 */
	private void init(Element element) {
		RStack stack = new RStack(element);
		logEntry_.clear();
		while (RlxLogEntry.isMatch(stack)) {
			addLogEntry(new RlxLogEntry(stack));
		}
	}

	/**
	 * The copy constructor clones every entry, so the result shares no entry objects with this
	 * log.
	 */
	public Object clone() {
		return new RlxLog(this);
	}

	/**
	 * A Document returns null from getOwnerDocument, so it is used directly as the factory. The
	 * Log element is filled with the entries before it is appended to target.
	 */
	public void makeElement(Node target) {
		Document document;
		if (target instanceof Document) {
			document = (Document) target;
		} else {
			document = target.getOwnerDocument();
		}
		Element element = document.createElement("Log");
		for (int i = 0, size = logEntry_.size(); i < size; i++) {
			((RlxLogEntry)logEntry_.get(i)).makeElement(element);
		}
		target.appendChild(element);
	}

	/**
	 * A file is read by converting it to a URL and using the URL path.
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
	 * Returns a new array in list order on each call; the entries in it are the same objects the
	 * log holds.
	 */
	public final RlxLogEntry[] getLogEntry() {
		RlxLogEntry[] result = new RlxLogEntry[logEntry_.size()];
		return (RlxLogEntry[])logEntry_.toArray(result);
	}
	
	/**
	 * Replaces the contents, and array order becomes list order; a null array throws at
	 * data.length before anything is cleared.
	 */
	public final void setLogEntry(RlxLogEntry[] data) {
		logEntry_.clear();
		for (int i = 0; i < data.length; i++) {
			addLogEntry(data[i]);
		}
	}
	
	/**
	 * Leaves the log holding exactly this one entry.
	 */
	public final void setLogEntry(RlxLogEntry data) {
		logEntry_.clear();
		addLogEntry(data);
	}
	
	public final void addLogEntry(RlxLogEntry data) {
		logEntry_.add(data);
	}
	
	public final void addLogEntry(RlxLogEntry[] data) {
		for (int i = 0; i < data.length; i++) {
			addLogEntry(data[i]);
		}
	}
	
	public final int sizeLogEntry() {
		return logEntry_.size();
	}
	
	public final RlxLogEntry getLogEntry(int index) {
		return (RlxLogEntry)logEntry_.get(index);
	}
	
	/**
	 * Replaces the entry at index, which must lie in 0..size-1.
	 */
	public final void setLogEntry(int index, RlxLogEntry data) {
		logEntry_.set(index, data);
	}
	
	public final void addLogEntry(int index, RlxLogEntry data) {
		logEntry_.add(index, data);
	}
	
	/**
	 * Later entries shift down by one, so their indices change.
	 */
	public final void removeLogEntry(int index) {
		logEntry_.remove(index);
	}
	
	/**
	 * RlxLogEntry does not override equals, so this removes the first occurrence of the same
	 * object only; an equal-looking copy is not removed.
	 */
	public final void removeLogEntry(RlxLogEntry data) {
		logEntry_.remove(data);
	}
	
	public final void clearLogEntry() {
		logEntry_.clear();
	}
	
	public String makeTextDocument() {
		StringBuffer buf = new StringBuffer();
		makeTextElement(buf);
		return new String(buf);
	}

	/**
	 * An empty log gives "<Log></Log>"; otherwise each entry's LogEntry markup sits between the
	 * tags in list order.
	 */
	public void makeTextElement(StringBuffer buf) {
		buf.append("<Log");
		buf.append(">");
		for (int i = 0, size = logEntry_.size(); i < size; i++) {
			((RlxLogEntry)logEntry_.get(i)).makeTextElement(buf);
		}
		buf.append("</Log>");
	}

	/**
	 * Write errors propagate as IOException, and part of the markup may already have been written.
	 */
	public void makeTextElement(Writer out) throws IOException {
		out.write("<Log");
		out.write(">");
		for (int i = 0, size = logEntry_.size(); i < size; i++) {
			((RlxLogEntry)logEntry_.get(i)).makeTextElement(out);
		}
		out.write("</Log>");
	}

	/**
	 * A PrintWriter does not throw on write errors, so callers must check it themselves if
	 * failures matter.
	 */
	public void makeTextElement(PrintWriter out) {
		out.print("<Log");
		out.print(">");
		for (int i = 0, size = logEntry_.size(); i < size; i++) {
			((RlxLogEntry)logEntry_.get(i)).makeTextElement(out);
		}
		out.print("</Log>");
	}

	public void makeTextAttribute(StringBuffer buf) {
	}

	public void makeTextAttribute(Writer out) throws IOException {
	}

	public void makeTextAttribute(PrintWriter out) {
	}

	/**
	 * Falls back to the default Object text if building the markup throws, for example on a null
	 * entry.
	 */
	public String toString() {
		try {
			return makeTextDocument();
		} catch (Exception e) {
			return super.toString();
		}
	}
	
	/**
	 * Example: a Log holding only LogEntry children matches. A Log with one extra non-LogEntry
	 * child leaves that child on the stack and is rejected.
	 */
	public static boolean isMatch(Element element)
	{
		if (!URelaxer.isTargetElement(element, "Log")) {
			return false;
		}
		RStack stack = new RStack(element);
		while (RlxLogEntry.isMatchHungry(stack)) {
			// nop
		}
		if (!stack.isEmptyElement()) {
			return false;
		}
		return true;
	}
	
	/**
	 * Peeks without consuming, so the same stack can still be passed to the constructor.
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
	 * Consumes the element only when it matches; otherwise the stack is left unchanged.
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
