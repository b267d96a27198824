package jp.co.pelvalix.egleg.flc.rlx.pagelocation;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Relaxer Model Binding Object<br>
 * PageLocation<br>
 * <BR>
 * <xmp>
 * <!ELEMENT PageLocation EMPTY>
 * </xmp>
 */
public class RlxPageLocation implements Serializable, Cloneable {
	/**
	 * A primitive, so Page cannot be unset: it is 0 on a fresh object and is always written out.
	 */
	private int page_;
	private String filename_;
	private String hashcode_;

	/**
	 * Constructor
	 */
	public RlxPageLocation() {
		// The no-argument constructor starts the strings as empty rather than null, so a fresh
		// object emits empty Filename and Hashcode attributes. Objects built from XML may still
		// hold null when an attribute is missing.
		filename_ = "";
		hashcode_ = "";
	}
	/**
	 * Constructor
	 * 
	 * @param from
	 *            Clone Source
	 */
	public RlxPageLocation(RlxPageLocation from) {
		setup(from);
	}
	/**
	 * Constructor
	 * 
	 * @param from
	 *            RStack Cursor
	 */
	public RlxPageLocation(RStack from) {
		setup(from);
	}
	/**
	 * Constructor
	 * 
	 * @param from
	 *            W3C DOM Document Root Element
	 */
	public RlxPageLocation(Document from) {
		Element elm = from.getDocumentElement();
		setup(elm);
	}
	/**
	 * Constructor
	 * 
	 * @param from
	 *            W3C DOM Element
	 */
	public RlxPageLocation(Element from) {
		setup(from);
	}
	/**
	 * Constructor
	 * 
	 * @param from
	 *            XML Instance File
	 */
	public RlxPageLocation(File from)
		throws IOException, SAXException, ParserConfigurationException {

		setup(from);
	}
	/**
	 * Constructor
	 * 
	 * @param from
	 *            XML Instance FileName
	 */
	public RlxPageLocation(String from)
		throws IOException, SAXException, ParserConfigurationException {

		setup(from);
	}
	/**
	 * Constructor
	 * 
	 * @param from
	 *            XML Instance URL
	 */
	public RlxPageLocation(URL from)
		throws IOException, SAXException, ParserConfigurationException {

		setup(from);
	}
	/**
	 * Constructor
	 * 
	 * @param from
	 *            XML Document as InputStream
	 */
	public RlxPageLocation(InputStream from)
		throws IOException, SAXException, ParserConfigurationException {

		setup(from);
	}
	/**
	 * Constructor
	 * 
	 * @param from
	 *            XML Document as InputSource
	 */
	public RlxPageLocation(InputSource from)
		throws IOException, SAXException, ParserConfigurationException {

		setup(from);
	}
	/**
	 * Constructor
	 * 
	 * @param from
	 *            XML Document as Reader
	 */
	public RlxPageLocation(Reader from)
		throws IOException, SAXException, ParserConfigurationException {

		setup(from);
	}
	/**
	 * Copy Constructor
	 * 
	 * @param from
	 *            RlxPageLocation Clone Source
	 */
	public void setup(RlxPageLocation from) {
		// Filename and Hashcode are copied by reference, which is enough because String cannot be
		// changed.
		setPage(from.getPage());
		setFilename(from.getFilename());
		setHashcode(from.getHashcode());
	}
	/**
	 * Constructor
	 */
	public void setup(Document elm) {
		setup(elm.getDocumentElement());
	}
	/**
	 * Constructor
	 */
	public void setup(Element elm) {
		init(elm);
	}
	/**
	 * Constructor (make instance)
	 * 
	 * @param from
	 *            RlxPageLocation Cursor
	 */
	public void setup(RStack from) {
		// Pops the element, advancing the caller's cursor past this PageLocation.
		Element elm = from.popElement();
		init(elm);
	}
	/**
	 * Cursor initialize
	 * 
	 * @param elm
	 *            Current Element
	 */
	private void init(Element elm) {
		RStack work = new RStack(elm);
		// Page is read as a plain int, unlike the string attributes, which may come back null.
		this.page_ = URelaxer.getAttributePropertyAsInt(elm, "Page");
		this.filename_ = URelaxer.getAttributePropertyAsString(elm, "Filename");
		this.hashcode_ = URelaxer.getAttributePropertyAsString(elm, "Hashcode");
	}
	/**
	 * Copy Constructor
	 * 
	 * @return RlxPageLocation Clone Source
	 */
	@Override
	public Object clone() {
		return new RlxPageLocation(this);
	}
	/**
	 * W3C DOM Tree build
	 */
	public void makeElement(Node parent) {
		Element target;
		Document doc;
		if (parent instanceof Document) {
			doc = (Document) (parent);
		} else {
			doc = parent.getOwnerDocument();
		}
		target = doc.createElement("PageLocation");
		// Page is written with no null check, because an int always has a value.
		URelaxer.setAttributePropertyByInt(target, "Page", page_);
		if (filename_ != null) {
			URelaxer.setAttributePropertyByString(target, "Filename", filename_);
		}
		if (hashcode_ != null) {
			URelaxer.setAttributePropertyByString(target, "Hashcode", hashcode_);
		}
		parent.appendChild(target);
	}
	/**
	 * XML Document Initialize
	 * 
	 * @param new_file
	 *            XML Document File
	 */
	public void setup(File new_file)
		throws IOException, SAXException, ParserConfigurationException {

		// File.toURL() does not escape characters that are illegal in URLs, such as spaces, so
		// such paths may not resolve.
		URL url = new_file.toURL();
		setup(url);
	}
	/**
	 * XML Document Initialize
	 * 
	 * @param uri
	 *            XML Document Kind of URI Representation
	 */
	public void setup(String uri)
		throws IOException, SAXException, ParserConfigurationException {

		// The string is handed on as a URI, so a plain file path has to be given in a form the
		// parser accepts as a URI.
		Document doc = UJAXP.getDocument(uri, 0);
		setup(doc);
	}
	/**
	 * XML Document Initialize
	 * 
	 * @param url
	 *            XML Document URL
	 */
	public void setup(URL url)
		throws IOException, SAXException, ParserConfigurationException {

		Document doc = UJAXP.getDocument(url, 0);
		setup(doc);
	}
	/**
	 * XML Document Initialize
	 * 
	 * @param input
	 *            XML Document Stream
	 */
	public void setup(InputStream input)
		throws IOException, SAXException, ParserConfigurationException {

		Document doc = UJAXP.getDocument(input, 0);
		setup(doc);
	}
	/**
	 * XML Document Initialize
	 * 
	 * @param source
	 *            Input Document Stream
	 */
	public void setup(InputSource source)
		throws IOException, SAXException, ParserConfigurationException {

		Document doc = UJAXP.getDocument(source, 0);
		setup(doc);
	}
	/**
	 * XML Document Initialize
	 * 
	 * @param reader
	 *            XML Document Reader
	 */
	public void setup(Reader reader)
		throws IOException, SAXException, ParserConfigurationException {

		Document doc = UJAXP.getDocument(reader, 0);
		setup(doc);
	}
	/**
	 * To XML DOM Object<br>
	 * 
	 * @return XML Document (W3C DOM)
	 */
	public Document makeDocument()
		throws ParserConfigurationException {

		Document doc = UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}
	/**
	 * Attribute Accessor
	 * 
	 * @return Page
	 */
	public final int getPage() {
		return page_;
	}
	/**
	 * Attribute Accessor
	 * 
	 * @param new_page
	 *            Page
	 */
	public final void setPage(int new_page) {
		page_ = new_page;
	}
	/**
	 * Attribute Accessor
	 * 
	 * @return Filename ( CDATA )
	 */
	public final String getFilename() {
		return filename_;
	}
	/**
	 * Attribute Accessor
	 * 
	 * @param new_filename
	 *            Filename ( CDATA )
	 */
	public final void setFilename(String new_filename) {
		filename_ = new_filename;
	}
	/**
	 * Attribute Accessor
	 * 
	 * @return Hashcode ( CDATA )
	 */
	public final String getHashcode() {
		return hashcode_;
	}
	/**
	 * Attribute Accessor
	 * 
	 * @param new_hashcode
	 *            Hashcode ( CDATA )
	 */
	public final void setHashcode(String new_hashcode) {
		hashcode_ = new_hashcode;
	}
	/**
	 * To String
	 * @return String ( Dump String )
	 */
	public String makeTextDocument() {
		StringBuffer toString = new StringBuffer();
		makeTextElement(toString);
		return new String(toString);
	}
	/**
	 * To String
	 * @param to
	 *            Dump String
	 */
	public void makeTextElement(StringBuffer to) {
		to.append("<PageLocation");
		to.append(" Page=\"");
		// Page always appears in the text form, even when it is 0.
		to.append(URelaxer.getString(getPage()));
		to.append("\"");
		if (filename_ != null) {
			to.append(" Filename=\"");
			to.append(URelaxer.escapeAttrQuot(URelaxer.getString(getFilename())));
			to.append("\"");
		}
		if (hashcode_ != null) {
			to.append(" Hashcode=\"");
			to.append(URelaxer.escapeAttrQuot(URelaxer.getString(getHashcode())));
			to.append("\"");
		}
		to.append(">");
		to.append("</PageLocation>");
	}
	/**
	 * To String
	 * @param to
	 *            Dump String
	 */
	public void makeTextElement(Writer to)
		throws IOException {

		to.write("<PageLocation");
		to.write(" Page=\"");
		to.write(URelaxer.getString(getPage()));
		to.write("\"");
		if (filename_ != null) {
			to.write(" Filename=\"");
			to.write(URelaxer.escapeAttrQuot(URelaxer.getString(getFilename())));
			to.write("\"");
		}
		if (hashcode_ != null) {
			to.write(" Hashcode=\"");
			to.write(URelaxer.escapeAttrQuot(URelaxer.getString(getHashcode())));
			to.write("\"");
		}
		to.write(">");
		to.write("</PageLocation>");
	}
	/**
	 * To String
	 * @param to
	 *            Dump String
	 */
	public void makeTextElement(PrintWriter to) {
		to.print("<PageLocation");
		to.print(" Page=\"");
		to.print(URelaxer.getString(getPage()));
		to.print("\"");
		if (filename_ != null) {
			to.print(" Filename=\"");
			to.print(URelaxer.escapeAttrQuot(URelaxer.getString(getFilename())));
			to.print("\"");
		}
		if (hashcode_ != null) {
			to.print(" Hashcode=\"");
			to.print(URelaxer.escapeAttrQuot(URelaxer.getString(getHashcode())));
			to.print("\"");
		}
		to.print(">");
		to.print("</PageLocation>");
	}
	/**
	 * To String
	 * @param to
	 *            Dump String
	 */
	public void makeTextAttribute(StringBuffer to) {
	}
	/**
	 * To String
	 * @param to
	 *            Dump String
	 */
	public void makeTextAttribute(Writer to)
		throws IOException {

	}
	/**
	 * To String
	 * @param to
	 *            Dump String
	 */
	public void makeTextAttribute(PrintWriter to) {
	}
	/**
	 * Attribute String Accessor
	 * 
	 * @return String
	 */
	public String getPageAsString() {
		return URelaxer.getString(getPage());
	}
	/**
	 * Attribute String Accessor
	 * 
	 * @return String
	 */
	public String getFilenameAsString() {
		return URelaxer.getString(getFilename());
	}
	/**
	 * Attribute String Accessor
	 * 
	 * @return String
	 */
	public String getHashcodeAsString() {
		return URelaxer.getString(getHashcode());
	}
	/**
	 * Attribute String Accessor
	 * 
	 * @param value
	 *            String
	 */
	public void setPageByString(String value) {
		// Throws NumberFormatException for null or non-numeric text, leaving page_ unchanged.
		setPage(Integer.parseInt(value));
	}
	/**
	 * Attribute String Accessor
	 * 
	 * @param value
	 *            String
	 */
	public void setFilenameByString(String value) {
		setFilename(value);
	}
	/**
	 * Attribute String Accessor
	 * 
	 * @param value
	 *            String
	 */
	public void setHashcodeByString(String value) {
		setHashcode(value);
	}
	/**
	 * Java toString
	 * @return String
	 */
	@Override
	public String toString() {
		try {
			return makeTextDocument();
		} catch (Exception noted) {
			return super.toString();
		}
	}
	/**
	 * PageLocation element match
	 * 
	 * @return if element is matched, true
	 *         else, false
	 */
	public static boolean isMatch(Element elm) {
		if (!URelaxer.isTargetElement(elm, "PageLocation")) {
			return false;
		}
		RStack work = new RStack(elm);
		int state = 0;
		// A PageLocation element that has any content does not match, since the type is declared
		// EMPTY.
		if (!work.isEmptyElement()) {
			return false;
		}
		return true;
	}
	/**
	 * PageLocation element match
	 * 
	 * @return if element is matched, true
	 *         else, false
	 */
	public static boolean isMatch(RStack stack) {
		Element elm = stack.peekElement();
		if (elm == null) {
			return false;
		} else {
			return isMatch(elm);
		}
	}
	/**
	 * PageLocation element match and move the pointer to the next element.
	 * 
	 * @return if element is matched, true
	 *         else, false
	 */
	public static boolean isMatchHungry(RStack stack) {
		Element elm = stack.peekElement();
		if (elm == null) {
			return false;
		} else {
			if (isMatch(elm)) {
				// The cursor advances only when the element matched.
				stack.popElement();
				return true;
			} else {
				return false;
			}
		}
	}
}
