/*
 * Holds an ordered list of RlxMediaGroup children for a MediaGroupList XML element and converts it
 * in both directions. Reading can start from a DOM element, a stack of elements, or any XML source
 * that UJAXP parses, and every one of these paths ends in init. init rebuilds the list from a
 * fresh RStack over the element. Writing produces DOM nodes or markup text, walking the list in
 * order and handing each child to RlxMediaGroup. The static isMatch methods check an element's
 * shape before it is built, and isMatchHungry also pops a matching element off the caller's stack.
 */
package jp.co.pelvalix.egleg.rlx.mediadb;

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

public class RlxMediaGroupList implements Serializable, Cloneable {
	/**
	 * Raw list, but the only ways in are the typed add and set methods, so the casts in the
	 * getters and writers hold.
	 */
	private List mediaGroup_ = new ArrayList<> ();
	public RlxMediaGroupList() {
	}
	public RlxMediaGroupList(RlxMediaGroupList obj) {
		setup(obj);
	}
	public RlxMediaGroupList(RStack rStack) {
		setup(rStack);
	}
	public RlxMediaGroupList(Document doc) {
		setup(doc.getDocumentElement());
	}
	public RlxMediaGroupList(Element elem) {
		setup(elem);
	}
	public RlxMediaGroupList(File file) throws IOException, SAXException, ParserConfigurationException {
		setup(file);
	}
	public RlxMediaGroupList(String filePath) throws IOException, SAXException, ParserConfigurationException {
		setup(filePath);
	}
	public RlxMediaGroupList(URL url) throws IOException, SAXException, ParserConfigurationException {
		setup(url);
	}
	public RlxMediaGroupList(InputStream in) throws IOException, SAXException, ParserConfigurationException {
		setup(in);
	}
	public RlxMediaGroupList(InputSource is) throws IOException, SAXException, ParserConfigurationException {
		setup(is);
	}
	public RlxMediaGroupList(Reader in) throws IOException, SAXException, ParserConfigurationException {
		setup(in);
	}
	/**
	 * Deep copy that clears this list and then adds a clone of each child of obj, so later edits
	 * to obj's groups don't reach this copy. Passing this as obj clears the shared list before
	 * reading it, which leaves it empty.
	 */
	public void setup(RlxMediaGroupList obj) {
		mediaGroup_.clear();
		for (int index = 0, n = obj.mediaGroup_.size(); index < n; index ++) {

			RlxMediaGroup o = obj.getMediaGroup (index);
			addMediaGroup((RlxMediaGroup)o.clone());
		}
	}
	public void setup(Document doc) {
		setup(doc.getDocumentElement());
	}
	public void setup(Element elem) {
		init(elem);
	}
	public void setup(RStack rStack) {
		// Pops the element, so the caller's stack moves past this list before its children are
		// parsed.
		init(rStack.popElement());
	}
	/**
	 * The element's own name is not checked here. The loop stops at the first child that
	 * RlxMediaGroup.isMatch rejects, so it only ends if each RlxMediaGroup constructor advances
	 * rStack.
	 */
	private void init(Element elem) {
		RStack rStack = new RStack(elem);
		mediaGroup_.clear();
		while (RlxMediaGroup.isMatch(rStack)) {
			addMediaGroup(new RlxMediaGroup(rStack));
		}
	}
	@Override
	public Object clone() {
		return new RlxMediaGroupList(this);
	}
	/**
	 * A Document parent is used directly to create nodes, because a Document has no owner
	 * document. Any other parent supplies its owner document. Children are built under mySelf
	 * before mySelf is attached to parent.
	 */
	public void makeElement(Node parent) {
		Document doc;
		if (parent instanceof Document) {
			doc = (Document) parent;
		}
		else {
			doc = parent.getOwnerDocument();
		}
		Element mySelf = doc.createElement("MediaGroupList");
		for (int index = 0, n = mediaGroup_.size(); index < n; index ++) {
			RlxMediaGroup o = (RlxMediaGroup)mediaGroup_.get (index);
			o.makeElement(mySelf);
		}
		parent.appendChild(mySelf);
	}
	public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
		// Converts the file to a URL and reuses the URL path.
		setup(file.toURL ());
	}
	public void setup(String filePath) throws IOException, SAXException, ParserConfigurationException {
		// Each source overload parses into a Document, and then the root element goes through
		// setup(Element).
		setup(UJAXP.getDocument(filePath, 0));
	}
	public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(url, 0));
	}
	public void setup(InputStream in) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(in, 0));
	}
	public void setup(InputSource is) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(is, 0));
	}
	public void setup(Reader in) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(in, 0));
	}
	public Document makeDocument() throws ParserConfigurationException {
		Document doc = UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}
	/**
	 * The array is new and sized to the list, so changing it leaves the list alone, though the
	 * group objects themselves are shared.
	 */
	public final RlxMediaGroup [] getMediaGroup() {
		RlxMediaGroup [] a = new RlxMediaGroup [mediaGroup_.size ()];
		a = (RlxMediaGroup [])mediaGroup_.toArray(a);
		return a;
	}
	/**
	 * Replaces the contents. A null array throws NullPointerException after the list has already
	 * been cleared, and null entries are stored as they are.
	 */
	public final void setMediaGroup(RlxMediaGroup [] obj) {
		mediaGroup_.clear ();
		for (int index = 0; index < obj.length; index ++) {
			addMediaGroup(obj[index]);
		}
	}
	public final void setMediaGroup(RlxMediaGroup obj) {
		mediaGroup_.clear ();
		addMediaGroup(obj);
	}
	public final void addMediaGroup(RlxMediaGroup obj) {
		mediaGroup_.add (obj);
	}
	public final void addMediaGroup(RlxMediaGroup [] obj) {
		for (int index = 0; index < obj.length; index ++) {
			addMediaGroup(obj[index]);
		}
	}
	public final int sizeMediaGroup() {
		return mediaGroup_.size ();
	}
	/**
	 * These index methods follow List rules: a bad index throws IndexOutOfBoundsException, and an
	 * insert at index size appends.
	 */
	public final RlxMediaGroup getMediaGroup(int index) {
		return (RlxMediaGroup)mediaGroup_.get (index);
	}
	public final void setMediaGroup(int index, RlxMediaGroup obj) {
		mediaGroup_.set (index, obj);
	}
	public final void addMediaGroup(int index, RlxMediaGroup obj) {
		mediaGroup_.add (index, obj);
	}
	public final void removeMediaGroup(int index) {
		mediaGroup_.remove (index);
	}
	/**
	 * Removes only the first element equal to obj by equals, and does nothing if there is none.
	 */
	public final void removeMediaGroup(RlxMediaGroup obj) {
		mediaGroup_.remove (obj);
	}
	public final void clearMediaGroup() {
		mediaGroup_.clear ();
	}
	/**
	 * With no groups this returns exactly "<MediaGroupList></MediaGroupList>".
	 */
	public String makeTextDocument() {
		StringBuffer b = new StringBuffer();
		makeTextElement(b);
		return new String (b);
	}
	/**
	 * There are no attributes, so the start tag is closed at once, and the makeTextAttribute
	 * methods below write nothing.
	 */
	public void makeTextElement(StringBuffer b) {
		b.append("<MediaGroupList");
		b.append(">");
		for (int index = 0, n = mediaGroup_.size(); index < n; index ++) {
			RlxMediaGroup o = (RlxMediaGroup)mediaGroup_.get (index);
			o.makeTextElement(b);
		}
		b.append("</MediaGroupList>");
	}
	/**
	 * The Writer form passes IOException up, while the PrintWriter form below cannot throw it,
	 * because PrintWriter keeps errors internally.
	 */
	public void makeTextElement(Writer out) throws IOException {
		out.write("<MediaGroupList");
		out.write(">");
		for (int index = 0, n = mediaGroup_.size(); index < n; index ++) {
			RlxMediaGroup o = (RlxMediaGroup)mediaGroup_.get (index);
			o.makeTextElement(out);
		}
		out.write("</MediaGroupList>");
	}
	public void makeTextElement(PrintWriter out) {
		out.print("<MediaGroupList");
		out.print(">");
		for (int index = 0, n = mediaGroup_.size(); index < n; index ++) {
			RlxMediaGroup o = (RlxMediaGroup)mediaGroup_.get (index);
			o.makeTextElement(out);
		}
		out.print("</MediaGroupList>");
	}
	public void makeTextAttribute(StringBuffer b) {
	}
	public void makeTextAttribute(Writer out) throws IOException {
	}
	public void makeTextAttribute(PrintWriter out) {
	}
	@Override
	public String toString() {
		// Any exception while writing the children falls back to Object.toString instead of
		// escaping.
		try {
			return makeTextDocument();
		}
		catch (Exception e) {
			return super.toString();
		}
	}
	/**
	 * True only if elem is named MediaGroupList and a run of hungry RlxMediaGroup matches uses up
	 * all of its children. A leftover child means a non-matching element, and an element with no
	 * children matches.
	 */
	public static boolean isMatch(Element elem) {
		if (! URelaxer.isTargetElement(elem, "MediaGroupList")) {
			return false;
		}
		RStack rStack = new RStack(elem);
		while (RlxMediaGroup.isMatchHungry(rStack)) { ; /* nop */ }
		if (! rStack.isEmptyElement()) {
			return false;
		}
		return true;
	}
	public static boolean isMatch(RStack rStack) {
		Element e;
		// Only peeks, so the caller's stack is unchanged whatever the result.
		e = rStack.peekElement();
		if (e == null) {
			return false;
		}
		return isMatch(e);
	}
	public static boolean isMatchHungry(RStack rStack) {
		Element e;
		e = rStack.peekElement();
		if (e == null) {
			return false;
		}
		boolean ok = isMatch(e);
		// Pops only on a match, so a failed test leaves the stack for the next candidate type.
		if (ok) {
			rStack.popElement();
			return true;
		}
		else {
			return false;
		}
	}
}
