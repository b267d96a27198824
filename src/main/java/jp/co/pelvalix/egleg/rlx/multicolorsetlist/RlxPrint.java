/*
 * Holds one Print element's character content and its optional PrintName attribute, and converts
 * between that pair and XML. Each input form, whether file, URI, URL, stream, reader, document,
 * element or stack, is routed through the setup overloads to init, which reads the text and
 * attribute from a single element. Output goes the other way, either as a DOM child through
 * makeElement or as markup text through the makeTextElement overloads, which all share one layout.
 * The static isMatch family lets a parent test the next element on an RStack and, in the hungry
 * form, consume it.
 */
package jp.co.pelvalix.egleg.rlx.multicolorsetlist;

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

public class RlxPrint implements Serializable, Cloneable {
	
	private String content_;
	
	private String printName_;
	
	public RlxPrint() {
		super();
	}
	
	public RlxPrint(final RlxPrint orig) {
		setup(orig);
	}
	
	public RlxPrint(final RStack istack) {
		setup(istack);
	}
	
	public RlxPrint(final Document idocument) {
		this(idocument.getDocumentElement());
	}
	
	public RlxPrint(final Element ielement) {
		setup(ielement);
	}
	
	public RlxPrint(final File ifile)
	throws IOException, SAXException, ParserConfigurationException {
		setup(ifile);
	}
	
	public RlxPrint(final String iuri)
	throws IOException, SAXException, ParserConfigurationException {
		setup(iuri);
	}
	
	public RlxPrint(final URL iurl)
	throws IOException, SAXException, ParserConfigurationException {
		setup(iurl);
	}
	
	public RlxPrint(final InputStream is)
	throws IOException, SAXException, ParserConfigurationException {
		setup(is);
	}
	
	public RlxPrint(final InputSource is)
	throws IOException, SAXException, ParserConfigurationException {
		setup(is);
	}
	
	public RlxPrint(final Reader rd)
	throws IOException, SAXException, ParserConfigurationException {
		setup(rd);
	}
	
	/**
	 * Copies both String references without parsing anything. This is the path that clone and the
	 * copy constructor use.
	 */
	public void setup(final RlxPrint orig) {
		setContent(orig.getContent());
		setPrintName(orig.getPrintName());
	}
	
	public void setup(final Document idocument) {
		setup(idocument.getDocumentElement());
	}
	
	public void setup(final Element ielement) {
		init(ielement);
	}
	
	/**
	 * Pops the current element off the caller's stack, so a parent reading its children in
	 * sequence moves past this one.
	 */
	public void setup(final RStack istack) {
		init(istack.popElement());
	}
	
	/**
	 * Both fields are overwritten here, so calling setup again on an existing instance replaces
	 * its earlier values instead of merging with them.
	 */
	private void init(final Element ielement) {
		final RStack istack = new RStack(ielement);
		setContent(URelaxer.getElementPropertyAsString(ielement));
		setPrintName(URelaxer.getAttributePropertyAsString(ielement, "PrintName"));
	}
	
	public Object clone() {
		return (new RlxPrint(this));
	}
	
	/**
	 * Appends a new Print element as the last child of inode. When inode is itself a Document it
	 * creates the element; otherwise its owner document does, so inode must already belong to a
	 * document.
	 */
	public void makeElement(final Node inode) {
		final Document idocument;
		
		if (inode instanceof Document) {
			idocument = (Document)inode;
		} else {
			idocument = inode.getOwnerDocument();
		}
		
		final Element ielement = idocument.createElement("Print");
		
		URelaxer.setElementPropertyByString(ielement, content_);
		
		// A null PrintName leaves the attribute off entirely instead of writing it with an empty
		// value.
		if (printName_ != null) {
			URelaxer.setAttributePropertyByString(ielement, "PrintName", printName_);
		}
		
		inode.appendChild(ielement);
	}
	
	public void setup(final File file)
	throws IOException, SAXException, ParserConfigurationException {
		// Turns the file into a URL and follows the URL path, so file and URL input are parsed the
		// same way.
		setup(file.toURL());
	}
	
	public void setup(final String iuri)
	throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(iuri, 0));
	}
	
	public void setup(final URL iurl)
	throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(iurl, 0));
	}
	
	public void setup(final InputStream is)
	throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(is, 0));
	}
	
	public void setup(final InputSource is)
	throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(is, 0));
	}
	
	public void setup(final Reader rd)
	throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(rd, 0));
	}
	
	/**
	 * Creates a fresh document whose root element is this Print.
	 */
	public Document makeDocument()
	throws ParserConfigurationException {
		final Document document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}
	
	public final String getContent() {
		return content_;
	}
	
	public final void setContent(final String iData) {
		content_ = iData;
	}
	
	public final String getPrintName() {
		return printName_;
	}
	
	public final void setPrintName(final String iData) {
		printName_ = iData;
	}
	
	public String makeTextDocument() {
		final StringBuffer buffer = new StringBuffer();
		makeTextElement(buffer);
		return (new String(buffer));
	}
	
	/**
	 * Produces the same shape as makeElement, but as text: the attribute value passes through
	 * getString and escapeAttrQuot, and the content passes through getString and escapeCharData.
	 * The output has the form <Print PrintName="…">…</Print>, or <Print>…</Print> when printName_
	 * is null.
	 */
	public void makeTextElement(final StringBuffer buffer) {
		buffer.append("<Print");
		
		if (printName_ != null) {
			buffer.append(" PrintName=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getPrintName())));
			buffer.append("\"");
		}
		
		buffer.append(">");
		buffer.append(URelaxer.escapeCharData(URelaxer.getString(getContent())));
		buffer.append("</Print>");
	}
	
	/**
	 * Writes the same output as the StringBuffer form. An IOException thrown partway through
	 * leaves a partial element in the writer.
	 */
	public void makeTextElement(final Writer writer)
	throws IOException {
		writer.write("<Print");
		
		if (printName_ != null) {
			writer.write(" PrintName=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getPrintName())));
			writer.write("\"");
		}
		
		writer.write(">");
		writer.write(URelaxer.escapeCharData(URelaxer.getString(getContent())));
		writer.write("</Print>");
	}
	
	/**
	 * PrintWriter keeps errors internally instead of throwing, so a failed write goes unreported
	 * here.
	 */
	public void makeTextElement(final PrintWriter pw) {
		pw.print("<Print");
		
		if (printName_ != null) {
			pw.print(" PrintName=\"");
			pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getPrintName())));
			pw.print("\"");
		}
		
		pw.print(">");
		pw.print(URelaxer.escapeCharData(URelaxer.getString(getContent())));
		pw.print("</Print>");
	}
	
	/**
	 * The only attribute, PrintName, is written inside makeTextElement, so these attribute writers
	 * emit nothing.
	 */
	public void makeTextAttribute(final StringBuffer buffer) {
	}
	
	public void makeTextAttribute(final Writer writer)
	throws IOException {
	}
	
	public void makeTextAttribute(final PrintWriter pw) {
	}
	
	public String getContentAsString() {
		return URelaxer.getString(getContent());
	}
	
	public String getPrintNameAsString() {
		return URelaxer.getString(getPrintName());
	}
	
	public void setContentByString(final String iData) {
		setContent(iData);
	}
	
	public void setPrintNameByString(final String iData) {
		setPrintName(iData);
	}
	
	/**
	 * Falls back to Object.toString if building the text throws.
	 */
	public String toString() {
		try {
			return makeTextDocument();
		} catch (final Exception ex) {}
		
		return super.toString();
	}
	
	/**
	 * Returns true only when URelaxer accepts the element as a Print and a fresh RStack over that
	 * element reports isEmptyElement.
	 */
	public static boolean isMatch(final Element ielement) {
		if (!URelaxer.isTargetElement(ielement, "Print")) {
			return (false);
		}
		
		int i;
		final RStack istack = new RStack(ielement);
		
		i = 0;
		if (!istack.isEmptyElement()) {
			return (false);
		}
		
		return (true);
	}
	
	/**
	 * Peeks without consuming anything. An exhausted stack, where the peek returns null, gives
	 * false.
	 */
	public static boolean isMatch(final RStack istack) {
		final Element ielement = istack.peekElement();
		
		if (ielement == null) {
			return (false);
		}
		
		return isMatch(ielement);
	}
	
	/**
	 * Pops the element only on a match. On a failure the stack is left unchanged, so the caller
	 * can test another element type at the same position.
	 */
	public static boolean isMatchHungry(final RStack istack) {
		final Element ielement = istack.peekElement();
		
		if (ielement == null) {
			return (false);
		}
		
		if (isMatch(ielement)) {
			istack.popElement();
			return (true);
		} else {
			return (false);
		}
	}
}
