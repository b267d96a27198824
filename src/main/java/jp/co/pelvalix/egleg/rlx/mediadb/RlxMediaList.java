/*
 * Models a MediaList XML element: two string attributes, Params and LatestID, plus an ordered list
 * of RlxMedia children. Parsing from a file, path, URL, stream, reader, DOM node or stack of
 * elements ends in init. init reads both attributes and then rebuilds the child list. Output goes
 * through makeElement for DOM or the three makeTextElement overloads for text, and each writes the
 * attributes first, then the children in list order. A null attribute is left out of the output.
 * The static isMatch methods test an element's shape, and isMatchHungry also pops it from the
 * caller's stack.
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

public class RlxMediaList implements Serializable, Cloneable {
	/**
	 * A null value makes every writer leave the attribute out. The no-argument constructor sets
	 * both fields to empty strings instead, so a freshly built list writes both attributes.
	 */
	private String params_;
	private String latestID_;
	private List media_ = new ArrayList<> ();
	public RlxMediaList() {
		params_="";
		latestID_="";
	}
	/**
	 * Both fields start null here, and setup then copies them from obj.
	 */
	public RlxMediaList(RlxMediaList obj) {
		setup(obj);
	}
	public RlxMediaList(RStack rStack) {
		setup(rStack);
	}
	public RlxMediaList(Document doc) {
		setup(doc.getDocumentElement());
	}
	public RlxMediaList(Element elem) {
		setup(elem);
	}
	public RlxMediaList(File file) throws IOException, SAXException, ParserConfigurationException {
		setup(file);
	}
	public RlxMediaList(String filePath) throws IOException, SAXException, ParserConfigurationException {
		setup(filePath);
	}
	public RlxMediaList(URL url) throws IOException, SAXException, ParserConfigurationException {
		setup(url);
	}
	public RlxMediaList(InputStream in) throws IOException, SAXException, ParserConfigurationException {
		setup(in);
	}
	public RlxMediaList(InputSource is) throws IOException, SAXException, ParserConfigurationException {
		setup(is);
	}
	public RlxMediaList(Reader in) throws IOException, SAXException, ParserConfigurationException {
		setup(in);
	}
	/**
	 * The strings are shared, which is harmless since they are immutable, and each RlxMedia is
	 * cloned. Copying from this keeps the attributes but empties the media list, because the
	 * shared list is cleared before it is read.
	 */
	public void setup(RlxMediaList obj) {
		setParams (obj.getParams());
		setLatestID (obj.getLatestID());
		media_.clear();
		for (int index = 0, n = obj.media_.size(); index < n; index ++) {

			RlxMedia o = obj.getMedia (index);
			addMedia((RlxMedia)o.clone());
		}
	}
	public void setup(Document doc) {
		setup(doc.getDocumentElement());
	}
	public void setup(Element elem) {
		init(elem);
	}
	public void setup(RStack rStack) {
		// Pops the element, so the caller's stack moves past this MediaList.
		init(rStack.popElement());
	}
	/**
	 * Reads the attributes from elem itself, not from rStack, and never checks elem's name. The
	 * loop ends only if each RlxMedia constructor advances rStack, and it stops at the first child
	 * that RlxMedia.isMatch rejects.
	 */
	private void init(Element elem) {
		RStack rStack = new RStack(elem);
		params_ = URelaxer.getAttributePropertyAsString(elem, "Params");
		latestID_ = URelaxer.getAttributePropertyAsString(elem, "LatestID");
		media_.clear();
		while (RlxMedia.isMatch(rStack)) {
			addMedia(new RlxMedia(rStack));
		}
	}
	@Override
	public Object clone() {
		return new RlxMediaList(this);
	}
	/**
	 * A Document parent creates the nodes directly, and any other parent uses its owner document.
	 * Attributes are set and children appended before mySelf joins parent.
	 */
	public void makeElement(Node parent) {
		Document doc;
		if (parent instanceof Document) {
			doc = (Document) parent;
		}
		else {
			doc = parent.getOwnerDocument();
		}
		Element mySelf = doc.createElement("MediaList");
		if (params_ != null) {
			URelaxer.setAttributePropertyByString(mySelf, "Params", params_);
		}
		if (latestID_ != null) {
			URelaxer.setAttributePropertyByString(mySelf, "LatestID", latestID_);
		}
		for (int index = 0, n = media_.size(); index < n; index ++) {
			RlxMedia o = (RlxMedia)media_.get (index);
			o.makeElement(mySelf);
		}
		parent.appendChild(mySelf);
	}
	public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
		// Converts the file to a URL and reuses the URL path.
		setup(file.toURL ());
	}
	public void setup(String filePath) throws IOException, SAXException, ParserConfigurationException {
		// Each source overload parses into a Document and then continues through its root element.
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
	public final String getParams() {
		return params_;
	}
	public final void setParams(String v) {
		params_ = v;
	}
	public final String getLatestID() {
		return latestID_;
	}
	public final void setLatestID(String v) {
		latestID_ = v;
	}
	public final RlxMedia [] getMedia() {
		// Returns a new array sized to the list, so editing it leaves the list alone, but the
		// RlxMedia objects are shared.
		RlxMedia [] a = new RlxMedia [media_.size ()];
		a = (RlxMedia [])media_.toArray(a);
		return a;
	}
	/**
	 * Replaces the contents. A null array throws NullPointerException after the list is already
	 * cleared.
	 */
	public final void setMedia(RlxMedia [] obj) {
		media_.clear ();
		for (int index = 0; index < obj.length; index ++) {
			addMedia(obj[index]);
		}
	}
	public final void setMedia(RlxMedia obj) {
		media_.clear ();
		addMedia(obj);
	}
	public final void addMedia(RlxMedia obj) {
		media_.add (obj);
	}
	public final void addMedia(RlxMedia [] obj) {
		for (int index = 0; index < obj.length; index ++) {
			addMedia(obj[index]);
		}
	}
	public final int sizeMedia() {
		return media_.size ();
	}
	public final RlxMedia getMedia(int index) {
		// The index methods follow List rules: a bad index throws IndexOutOfBoundsException, and
		// an insert at index size appends.
		return (RlxMedia)media_.get (index);
	}
	public final void setMedia(int index, RlxMedia obj) {
		media_.set (index, obj);
	}
	public final void addMedia(int index, RlxMedia obj) {
		media_.add (index, obj);
	}
	public final void removeMedia(int index) {
		media_.remove (index);
	}
	/**
	 * Removes only the first element equal to obj by equals, and does nothing if none is found.
	 */
	public final void removeMedia(RlxMedia obj) {
		media_.remove (obj);
	}
	public final void clearMedia() {
		media_.clear ();
	}
	public String makeTextDocument() {
		StringBuffer b = new StringBuffer();
		makeTextElement(b);
		return new String (b);
	}
	/**
	 * Each non-null value goes through URelaxer.getString and URelaxer.escapeAttrQuot before it is
	 * placed between the quotes. For example, if params_ is null and latestID_ is set, the start
	 * tag carries only LatestID, and the children follow before the close tag.
	 */
	public void makeTextElement(StringBuffer b) {
		b.append("<MediaList");
		if (params_ != null) {
			b.append(" Params=\"");
			b.append(URelaxer.escapeAttrQuot(URelaxer.getString(getParams ())));
			b.append("\"");
		}
		if (latestID_ != null) {
			b.append(" LatestID=\"");
			b.append(URelaxer.escapeAttrQuot(URelaxer.getString(getLatestID ())));
			b.append("\"");
		}
		b.append(">");
		for (int index = 0, n = media_.size(); index < n; index ++) {
			RlxMedia o = (RlxMedia)media_.get (index);
			o.makeTextElement(b);
		}
		b.append("</MediaList>");
	}
	/**
	 * The Writer form passes IOException up, while the PrintWriter form below never throws it.
	 */
	public void makeTextElement(Writer out) throws IOException {
		out.write("<MediaList");
		if (params_ != null) {
			out.write(" Params=\"");
			out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getParams ())));
			out.write("\"");
		}
		if (latestID_ != null) {
			out.write(" LatestID=\"");
			out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getLatestID ())));
			out.write("\"");
		}
		out.write(">");
		for (int index = 0, n = media_.size(); index < n; index ++) {
			RlxMedia o = (RlxMedia)media_.get (index);
			o.makeTextElement(out);
		}
		out.write("</MediaList>");
	}
	public void makeTextElement(PrintWriter out) {
		out.print("<MediaList");
		if (params_ != null) {
			out.print(" Params=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getParams ())));
			out.print("\"");
		}
		if (latestID_ != null) {
			out.print(" LatestID=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getLatestID ())));
			out.print("\"");
		}
		out.print(">");
		for (int index = 0, n = media_.size(); index < n; index ++) {
			RlxMedia o = (RlxMedia)media_.get (index);
			o.makeTextElement(out);
		}
		out.print("</MediaList>");
	}
	/**
	 * These write nothing, because the attributes are written inline by makeTextElement.
	 */
	public void makeTextAttribute(StringBuffer b) {
	}
	public void makeTextAttribute(Writer out) throws IOException {
	}
	public void makeTextAttribute(PrintWriter out) {
	}
	/**
	 * Uses the same URelaxer.getString conversion as the text writers. The ByString setters store
	 * the value unchanged.
	 */
	public String getParamsAsString() {
		return URelaxer.getString(getParams ());
	}
	public String getLatestIDAsString() {
		return URelaxer.getString(getLatestID ());
	}
	public void setParamsByString(String v) {
		setParams (v);
	}
	public void setLatestIDByString(String v) {
		setLatestID (v);
	}
	@Override
	public String toString() {
		// Any exception during writing falls back to Object.toString.
		try {
			return makeTextDocument();
		}
		catch (Exception e) {
			return super.toString();
		}
	}
	/**
	 * Matches only an element named MediaList whose children are all used up by hungry RlxMedia
	 * matches. The attributes are not checked, and an element with no children matches.
	 */
	public static boolean isMatch(Element elem) {
		if (! URelaxer.isTargetElement(elem, "MediaList")) {
			return false;
		}
		RStack rStack = new RStack(elem);
		while (RlxMedia.isMatchHungry(rStack)) { ; /* nop */ }
		if (! rStack.isEmptyElement()) {
			return false;
		}
		return true;
	}
	public static boolean isMatch(RStack rStack) {
		Element e;
		// Peeks without popping, leaving the caller's stack as it was.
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
		// Pops only on a match, so a failed test leaves the stack unchanged.
		if (ok) {
			rStack.popElement();
			return true;
		}
		else {
			return false;
		}
	}
}
