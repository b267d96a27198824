/*
 * Holds three boolean cleanup flags and converts them to and from a CleanupInfo XML element that
 * carries DeleteInput, DeleteTemporary and DeleteDotTIFF attributes. Every loading route (file,
 * URL, string, stream, reader, DOM document or element, RStack) passes through a setup overload
 * and ends in init, which reads the three attributes from a single element. Output goes either to
 * DOM through makeElement and makeDocument, or to text through the three makeTextElement
 * overloads, which write the same markup and must be kept in step. The static isMatch checks test
 * a candidate element, and isMatchHungry also pops it from an RStack when it matches.
 */
package jp.co.pelvalix.egleg.rlx.procjobsummary;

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

public class RlxCleanupInfo
		implements Serializable, Cloneable {

	/**
	 * Set from the DeleteInput attribute by init and written back by makeElement and the text
	 * writers; it is false after the no-arg constructor.
	 */
	private boolean deleteInput_;
	private boolean deleteTemporary_;
	private boolean deleteDotTIFF_;

	public RlxCleanupInfo() {
	}

	public RlxCleanupInfo(RlxCleanupInfo e) {
		setup(e);
	}

	public RlxCleanupInfo(RStack s) {
		setup(s);
	}

	public RlxCleanupInfo(Document doc) {
		setup(doc.getDocumentElement());
	}

	public RlxCleanupInfo(Element elm) {
		setup(elm);
	}

	public RlxCleanupInfo(File file)
	throws IOException, SAXException, ParserConfigurationException {
		setup(file);
	}

	public RlxCleanupInfo(String sys)
	throws IOException, SAXException, ParserConfigurationException {
		setup(sys);
	}

	public RlxCleanupInfo(URL url)
	throws IOException, SAXException, ParserConfigurationException {
		setup(url);
	}

	public RlxCleanupInfo(InputStream ins)
	throws IOException, SAXException, ParserConfigurationException {
		setup(ins);
	}

	public RlxCleanupInfo(InputSource is)
	throws IOException, SAXException, ParserConfigurationException {
		setup(is);
	}

	public RlxCleanupInfo(Reader rdr)
	throws IOException, SAXException, ParserConfigurationException {
		setup(rdr);
	}

	/**
	 * Copies each flag through its setter, so the two objects share no state afterwards, since the
	 * flags are primitives.
	 */
	public void setup(RlxCleanupInfo e) {
		setDeleteInput(e.getDeleteInput());
		setDeleteTemporary(e.getDeleteTemporary());
		setDeleteDotTIFF(e.getDeleteDotTIFF());
	}

	public void setup(Document doc) {
		setup(doc.getDocumentElement());
	}

	public void setup(Element doc) {
		init(doc);
	}

	/**
	 * Pops the element instead of peeking, so the caller's stack moves past it; call
	 * isMatch(RStack) first if the next element may not be a CleanupInfo.
	 */
	public void setup(RStack s) {
		init(s.popElement());
	}

	/**
	 * Reads each flag with URelaxer.getAttributePropertyAsBoolean from the element's own
	 * attributes; child content is not read.
	 */
	@SuppressWarnings("unused")
	private void init(Element elm) {
	//element
		RStack s = new RStack(elm);

	//attribute
		deleteInput_ = URelaxer.getAttributePropertyAsBoolean(elm, "DeleteInput");
		deleteTemporary_ = URelaxer.getAttributePropertyAsBoolean(elm, "DeleteTemporary");
		deleteDotTIFF_ = URelaxer.getAttributePropertyAsBoolean(elm, "DeleteDotTIFF");

	//content
	//nop
	}

	/**
	 * Builds the clone with the copy constructor instead of Object.clone, so
	 * CloneNotSupportedException never comes into play and every flag is copied through its
	 * setter.
	 */
	public Object clone() {
		return new RlxCleanupInfo(this);
	}

	/**
	 * Uses parent itself as the factory when it is a Document, and otherwise its owner document,
	 * because DOM only lets a node be appended to the document that created it; the new element
	 * becomes parent's last child.
	 */
	public void makeElement(Node parent) {
		Document doc;
		if (parent instanceof Document) {
			doc = (Document)parent;
		} else {
			doc = parent.getOwnerDocument();
		}

	//element
		Element me = doc.createElement("CleanupInfo");

	//attribute
		URelaxer.setAttributePropertyByBoolean(me, "DeleteInput", deleteInput_);
		URelaxer.setAttributePropertyByBoolean(me, "DeleteTemporary", deleteTemporary_);
		URelaxer.setAttributePropertyByBoolean(me, "DeleteDotTIFF", deleteDotTIFF_);

	//content
	//nop
		parent.appendChild(me);
	}

	public void setup(File file)
	throws IOException, SAXException, ParserConfigurationException {
		// Converts the File to a URL and delegates, so files and URLs are loaded the same way.
		setup(file.toURL());
	}

	public void setup(String sys)
	throws IOException, SAXException, ParserConfigurationException {
		// Hands the string to UJAXP.getDocument and reads the root element of the result.
		setup(UJAXP.getDocument(sys, 0));
	}

	public void setup(URL url)
	throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(url, 0));
	}

	public void setup(InputStream ins)
	throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(ins, 0));
	}

	public void setup(InputSource is)
	throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(is, 0));
	}

	public void setup(Reader rdr)
	throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(rdr, 0));
	}

	/**
	 * Creates a fresh Document whose root is the CleanupInfo element built by makeElement.
	 */
	public Document makeDocument()
	throws ParserConfigurationException {
		Document doc = UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}

	public final boolean getDeleteInput() {
		return deleteInput_;
	}

	public final void setDeleteInput(boolean v) {
		deleteInput_ = v;
	}

	public final boolean getDeleteTemporary() {
		return deleteTemporary_;
	}

	public final void setDeleteTemporary(boolean v) {
		deleteTemporary_ = v;
	}

	public final boolean getDeleteDotTIFF() {
		return deleteDotTIFF_;
	}

	public final void setDeleteDotTIFF(boolean v) {
		deleteDotTIFF_ = v;
	}

	public String makeTextDocument() {
		StringBuffer buf = new StringBuffer();
		makeTextElement(buf);
		return new String(buf);
	}

	/**
	 * Writes a start tag directly followed by its end tag, never a self-closing tag; the values
	 * come from URelaxer.getString and are not escaped because they are booleans.
	 */
	public void makeTextElement(StringBuffer buf) {
		buf.append("<CleanupInfo");
		buf.append(" DeleteInput=\"");
		buf.append(URelaxer.getString(getDeleteInput()));
		buf.append("\"");
		buf.append(" DeleteTemporary=\"");
		buf.append(URelaxer.getString(getDeleteTemporary()));
		buf.append("\"");
		buf.append(" DeleteDotTIFF=\"");
		buf.append(URelaxer.getString(getDeleteDotTIFF()));
		buf.append("\"");
		buf.append(">");
		buf.append("</CleanupInfo>");
	}

	public void makeTextElement(Writer wtr)
	throws IOException {
		wtr.write("<CleanupInfo");
		wtr.write(" DeleteInput=\"");
		wtr.write(URelaxer.getString(getDeleteInput()));
		wtr.write("\"");
		wtr.write(" DeleteTemporary=\"");
		wtr.write(URelaxer.getString(getDeleteTemporary()));
		wtr.write("\"");
		wtr.write(" DeleteDotTIFF=\"");
		wtr.write(URelaxer.getString(getDeleteDotTIFF()));
		wtr.write("\"");
		wtr.write(">");
		wtr.write("</CleanupInfo>");
	}

	public void makeTextElement(PrintWriter wtr) {
		wtr.print("<CleanupInfo");
		wtr.print(" DeleteInput=\"");
		wtr.print(URelaxer.getString(getDeleteInput()));
		wtr.print("\"");
		wtr.print(" DeleteTemporary=\"");
		wtr.print(URelaxer.getString(getDeleteTemporary()));
		wtr.print("\"");
		wtr.print(" DeleteDotTIFF=\"");
		wtr.print(URelaxer.getString(getDeleteDotTIFF()));
		wtr.print("\"");
		wtr.print(">");
		wtr.print("</CleanupInfo>");
	}

	public void makeTextAttribute(StringBuffer buf) {
	}

	public void makeTextAttribute(Writer wtr)
	throws IOException {
	}

	public void makeTextAttribute(PrintWriter wtr) {
	}

	//getProperties getPropertiesAsString
	public String getDeleteInputAsString() {
		return URelaxer.getString(getDeleteInput());
	}

	public String getDeleteTemporaryAsString() {
		return URelaxer.getString(getDeleteTemporary());
	}

	public String getDeleteDotTIFFAsString() {
		return URelaxer.getString(getDeleteDotTIFF());
	}

	//setProperties setPropertiesByString
	public void setDeleteInputByString(String v) {
		// Parsing is lenient: "true" in any letter case gives true, while "yes", "1", an empty
		// string or null give false, so this setter never throws on bad text.
		setDeleteInput(new Boolean(v).booleanValue());
	}

	public void setDeleteTemporaryByString(String v) {
		setDeleteTemporary(new Boolean(v).booleanValue());
	}

	public void setDeleteDotTIFFByString(String v) {
		setDeleteDotTIFF(new Boolean(v).booleanValue());
	}

	//others
	public String toString() {
		// Falls back to Object.toString if building the text throws, so the exception is not
		// passed on to the caller.
		try {
			return makeTextDocument();
		} catch (Exception e) {
			return super.toString();
		}
	}

	//isMatch
	
	public static boolean isMatch(Element elm) {
		//element name
		if (!URelaxer.isTargetElement(elm, "CleanupInfo")) {
			return false;
		}
	
		//element
		RStack s = new RStack(elm);
	
		// A matching name is not enough: the element is accepted only when an RStack built over it
		// reports isEmptyElement.
		if (!s.isEmptyElement()) {
			return false;
		}
	
		//others
		return true;
	}

	/**
	 * Only peeks, so the stack is left untouched; an exhausted stack (null peek) counts as no
	 * match.
	 */
	public static boolean isMatch(RStack s) {
		Element elm = s.peekElement();

		if (elm == null) {
			return false;
		}

		return isMatch(elm);
	}

	/**
	 * Peeks first and pops only on a match, so after a failed test the stack is still in place for
	 * the next candidate type.
	 */
	public static boolean isMatchHungry(RStack s) {
		Element elm = s.peekElement();

		if (elm == null) {
			return false;
		} else if (isMatch(elm)) {
			s.popElement();
			return true;
		}

		return false;
	}

}
