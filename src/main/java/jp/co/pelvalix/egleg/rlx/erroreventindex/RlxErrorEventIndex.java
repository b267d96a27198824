/*
 * Keeps an ordered list of ErrorEvent records inside one ErrorEventIndex element and converts the
 * list to and from XML. Input is parsed by UJAXP into a Document; init then builds one
 * RlxErrorEvent from each matching child taken from an RStack, stopping at the first child that
 * does not match. Output wraps the entries, in list order, in an ErrorEventIndex element and hands
 * each one to RlxErrorEvent's makeElement or makeTextElement. The list is the only state, and the
 * accessors read and change it directly.
 */
package jp.co.pelvalix.egleg.rlx.erroreventindex;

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

@SuppressWarnings("all")
public class RlxErrorEventIndex implements Serializable, Cloneable {
	/**
	 * The list field is initialised before any constructor body runs, so a new index starts empty
	 * and the other constructors' setup calls can clear it.
	 */
	public RlxErrorEventIndex() {
	}
	public RlxErrorEventIndex(RlxErrorEventIndex arg) {
		setup(arg);
	}
	public RlxErrorEventIndex(RStack arg) {
		setup(arg);
	}
	public RlxErrorEventIndex(Document arg) {
		setup(arg.getDocumentElement());
	}
	public RlxErrorEventIndex(Element arg) {
		setup(arg);
	}
	public RlxErrorEventIndex(File arg) throws IOException, SAXException, ParserConfigurationException {
		setup(arg);
	}
	public RlxErrorEventIndex(String arg) throws IOException, SAXException, ParserConfigurationException {
		setup(arg);
	}
	public RlxErrorEventIndex(URL arg) throws IOException, SAXException, ParserConfigurationException {
		setup(arg);
	}
	public RlxErrorEventIndex(InputStream arg) throws IOException, SAXException, ParserConfigurationException {
		setup(arg);
	}
	public RlxErrorEventIndex(InputSource arg) throws IOException, SAXException, ParserConfigurationException {
		setup(arg);
	}
	public RlxErrorEventIndex(Reader arg) throws IOException, SAXException, ParserConfigurationException {
		setup(arg);
	}
	/**
	 * Clears this list, then adds a clone of each source entry, so editing an event in the copy
	 * leaves the source unchanged.
	 */
	public void setup(RlxErrorEventIndex arg) {
		errorEvent_.clear();
		int i;
		int lim;
		lim = arg.errorEvent_.size();
		for(i = 0; i < lim; i++) {
			addErrorEvent((RlxErrorEvent)arg.getErrorEvent(i).clone());
		}
	}
	public void setup(Document arg) {
		setup(arg.getDocumentElement());
	}
	public void setup(Element arg) {
		init(arg);
	}
	public void setup(RStack arg) {
		init(arg.popElement());
	}
	/**
	 * Each new RlxErrorEvent(stack) pops one element, which moves the loop forward. Children
	 * ErrorEvent, ErrorEvent, Other yield two entries, and Other is neither read nor reported.
	 */
	private void init(Element arg) {
		RStack stack = new RStack(arg);
		errorEvent_.clear();
		while(RlxErrorEvent.isMatch(stack)) {
			addErrorEvent((new RlxErrorEvent(stack)));
		}
	}
	public Object clone() {
		return new RlxErrorEventIndex(this);
	}
	/**
	 * An empty list still produces an empty ErrorEventIndex element.
	 */
	public void makeElement(Node arg0) {
		Document doc;
		if(arg0 instanceof Document) doc = (Document)arg0;
		else doc = arg0.getOwnerDocument();
		Element arg = doc.createElement("ErrorEventIndex");
		
		for(int i = 0; i < errorEvent_.size(); i++) {
			((RlxErrorEvent)errorEvent_.get(i)).makeElement(arg);
		}
		arg0.appendChild(arg);
	}
	public void setup(File arg) throws IOException, SAXException, ParserConfigurationException {
		setup(arg.toURL());
	}
	public void setup(String arg) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(arg, 0));
	}
	public void setup(URL arg) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(arg, 0));
	}
	public void setup(InputStream arg) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(arg, 0));
	}
	public void setup(InputSource arg) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(arg, 0));
	}
	public void setup(Reader arg) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(arg, 0));
	}
	public Document makeDocument() throws ParserConfigurationException {
		Document doc = UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}
	/**
	 * The add and set methods store the objects they are given, not copies, so later changes to
	 * such an object show in the index.
	 */
	private List errorEvent_ = new ArrayList();
	/**
	 * Builds a new array on each call, but it holds the same event objects as the list.
	 */
	public final RlxErrorEvent[] getErrorEvent() {
		RlxErrorEvent[] array = new RlxErrorEvent[errorEvent_.size()];
		return (RlxErrorEvent[])errorEvent_.toArray(array);
	}
	public final void setErrorEvent(RlxErrorEvent[] arg) {
		errorEvent_.clear();
		int i;
		int lim;
		lim = arg.length;
		for(i = 0; i < lim; i++) {
			addErrorEvent(arg[i]);
		}
	}
	/**
	 * Leaves the list holding just this one entry.
	 */
	public final void setErrorEvent(RlxErrorEvent arg) {
		errorEvent_.clear();
		addErrorEvent(arg);
	}
	public final void addErrorEvent(RlxErrorEvent arg) {
		errorEvent_.add(arg);
	}
	public final void addErrorEvent(RlxErrorEvent[] arg) {
		int i;
		int lim;
		lim = arg.length;
		for(i = 0; i < lim; i++) {
			addErrorEvent(arg[i]);
		}
	}
	public final int sizeErrorEvent() {
		return errorEvent_.size();
	}
	/**
	 * An index outside 0 to size minus 1 throws IndexOutOfBoundsException from the list.
	 */
	public final RlxErrorEvent getErrorEvent(int i) {
		return (RlxErrorEvent)errorEvent_.get(i);
	}
	public final void setErrorEvent(int i, RlxErrorEvent arg) {
		errorEvent_.set(i, arg);
	}
	public final void addErrorEvent(int i, RlxErrorEvent arg) {
		errorEvent_.add(i, arg);
	}
	public final void removeErrorEvent(int i) {
		errorEvent_.remove(i);
	}
	/**
	 * RlxErrorEvent does not override equals, so this removes the first entry that is this exact
	 * object; an equal-looking copy is not removed.
	 */
	public final void removeErrorEvent(RlxErrorEvent arg) {
		errorEvent_.remove(arg);
	}
	public final void clearErrorEvent() {
		errorEvent_.clear();
	}
	public String makeTextDocument() {
		StringBuffer buf = new StringBuffer();
		makeTextElement(buf);
		return
		new String(buf);
	}

	/**
	 * Two entries give <ErrorEventIndex><ErrorEvent ...></ErrorEvent><ErrorEvent
	 * ...></ErrorEvent></ErrorEventIndex>.
	 */
	public void makeTextElement(StringBuffer buf) {
		buf.append("<ErrorEventIndex");
		buf.append(">");
		for(int i = 0; i < errorEvent_.size(); i++) {
			((RlxErrorEvent)errorEvent_.get(i)).makeTextElement(buf);
		}
		buf.append("</ErrorEventIndex>");
	}
	public void makeTextElement(Writer wef) throws IOException {
		wef.write("<ErrorEventIndex");
		wef.write(">");
		for(int i = 0; i < errorEvent_.size(); i++) {
			((RlxErrorEvent)errorEvent_.get(i)).makeTextElement(wef);
		}
		wef.write("</ErrorEventIndex>");
	}
	public void makeTextElement(PrintWriter pw) {
		pw.print("<ErrorEventIndex");
		pw.print(">");
		for(int i = 0; i < errorEvent_.size(); i++) {
			((RlxErrorEvent)errorEvent_.get(i)).makeTextElement(pw);
		}
		pw.print("</ErrorEventIndex>");
	}
	public void makeTextAttribute(StringBuffer buf) {
	}
	public void makeTextAttribute(Writer wef) throws IOException {
	}
	public void makeTextAttribute(PrintWriter pw) {
	}

	public String toString() {
		try {
			return makeTextDocument();
		} catch (Exception e) {}
		return super.toString();
	}
	
	/**
	 * Consumes every leading matching ErrorEvent child, then requires that nothing is left. An
	 * index with no events matches, and any other child makes it fail.
	 */
	public static boolean isMatch(Element arg) {
		int state = 0;
		int seq = 0;
		
		if(!URelaxer.isTargetElement(arg, "ErrorEventIndex")) return false;
		RStack stack = new RStack(arg);
		
		while(RlxErrorEvent.isMatchHungry(stack)) seq = 1;
		if(!(stack.isEmptyElement())) return false;
		return true;
	}
	public static boolean isMatch(RStack stack) {
		Element arg = stack.peekElement();
		if(arg == null) return false;
		return isMatch(arg);
	}
	/**
	 * Pops the element only on a match, so a failed test leaves the caller's stack unchanged.
	 */
	public static boolean isMatchHungry(RStack stack) {
		Element arg = stack.peekElement();
		if(arg == null) return false;
		if(isMatch(arg)) {
			stack.popElement();
			return true;
		}
		return false;
	}
}
