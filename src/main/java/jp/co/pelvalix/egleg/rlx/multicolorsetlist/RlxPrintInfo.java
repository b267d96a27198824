/*
 * Models a PrintInfo element that holds three children in a fixed order: a Print, an RGB colour
 * value and a CMYK colour value. Parsing runs from any input through the setup overloads to init,
 * which builds all three children from one RStack over the element so that they are read in
 * sequence. Output goes either into a DOM tree through makeElement or as markup text through
 * makeTextElement, and each child writes itself into the same target in that same order. The
 * static isMatch check enforces the same sequence, so a parent can test an element before
 * constructing from it.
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

/**
 * 印刷情報
 */
public class RlxPrintInfo implements Serializable, Cloneable {
	/** 印刷 */
	private RlxPrint print_;
	/** カラー値(RGB) */
	private RlxRGBValue rGBValue_;
	/** カラー値(CMYK) */
	private RlxCMYKValue cMYKValue_;
	
	public RlxPrintInfo() {
		super();
	}
	
	public RlxPrintInfo(final RlxPrintInfo orig) {
		setup(orig);
	}
	
	public RlxPrintInfo(final RStack istack) {
		setup(istack);
	}
	
	public RlxPrintInfo(final Document idocument) {
		this(idocument.getDocumentElement());
	}
	
	public RlxPrintInfo(final Element ielement) {
		setup(ielement);
	}
	
	public RlxPrintInfo(final File ifile)
	throws IOException, SAXException, ParserConfigurationException {
		setup(ifile);
	}
	
	public RlxPrintInfo(final String iuri)
	throws IOException, SAXException, ParserConfigurationException {
		setup(iuri);
	}
	
	public RlxPrintInfo(final URL iurl)
	throws IOException, SAXException, ParserConfigurationException {
		setup(iurl);
	}
	
	public RlxPrintInfo(final InputStream is)
	throws IOException, SAXException, ParserConfigurationException {
		setup(is);
	}
	
	public RlxPrintInfo(final InputSource is)
	throws IOException, SAXException, ParserConfigurationException {
		setup(is);
	}
	
	public RlxPrintInfo(final Reader rd)
	throws IOException, SAXException, ParserConfigurationException {
		setup(rd);
	}
	
	/**
	 * Each child that is present is cloned, so the copy shares no child object with orig. A child
	 * that is null in orig leaves the matching field as it was, which is null for a newly
	 * constructed copy.
	 */
	public void setup(final RlxPrintInfo orig) {
		if (orig.print_ != null) {
			setPrint((RlxPrint)orig.getPrint().clone());
		}
		if (orig.rGBValue_ != null) {
			setRGBValue((RlxRGBValue)orig.getRGBValue().clone());
		}
		if (orig.cMYKValue_ != null) {
			setCMYKValue((RlxCMYKValue)orig.getCMYKValue().clone());
		}
	}
	
	public void setup(final Document idocument) {
		setup(idocument.getDocumentElement());
	}
	
	public void setup(final Element ielement) {
		init(ielement);
	}
	
	/**
	 * Consumes the current element from the caller's stack.
	 */
	public void setup(final RStack istack) {
		init(istack.popElement());
	}
	
	/**
	 * The three constructors share istack and must run in this order. RlxPrint's constructor pops
	 * the first child, and the two colour values are then built from whatever the shared stack
	 * holds next. This matches the order in which isMatch checks and makeElement writes.
	 */
	private void init(final Element ielement) {
		final RStack istack = new RStack(ielement);
		setPrint(new RlxPrint(istack));
		setRGBValue(new RlxRGBValue(istack));
		setCMYKValue(new RlxCMYKValue(istack));
	}
	
	public Object clone() {
		return (new RlxPrintInfo(this));
	}
	
	/**
	 * All three child fields must be non-null before this is called, because each child is asked
	 * to write itself. The finished element is appended as inode's last child.
	 */
	public void makeElement(final Node inode) {
		final Document idocument;
		
		if (inode instanceof Document) {
			idocument = (Document)inode;
		} else {
			idocument = inode.getOwnerDocument();
		}
		
		final Element ielement = idocument.createElement("PrintInfo");
		
		// Children are written in this order because isMatch requires the same order when the
		// element is read back.
		print_.makeElement(ielement);
		rGBValue_.makeElement(ielement);
		cMYKValue_.makeElement(ielement);
		
		inode.appendChild(ielement);
	}
	
	public void setup(final File file)
	throws IOException, SAXException, ParserConfigurationException {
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
	
	public Document makeDocument()
	throws ParserConfigurationException {
		final Document document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}
	
	/**
	 * 印刷のGetterです。
	 */
	public final RlxPrint getPrint() {
		return print_;
	}
	
	/**
	 * 印刷のSetterです。
	 */
	public final void setPrint(final RlxPrint iData) {
		print_ = iData;
	}
	
	/**
	 * カラー値(RGB)のGetterです。
	 */
	public final RlxRGBValue getRGBValue() {
		return rGBValue_;
	}
	
	/**
	 * カラー値(RGB)のSetterです。
	 */
	public final void setRGBValue(final RlxRGBValue iData) {
		rGBValue_ = iData;
	}
	
	/**
	 * カラー値(CMYK)のGetterです。
	 */
	public final RlxCMYKValue getCMYKValue() {
		return cMYKValue_;
	}
	
	/**
	 * カラー値(CMYK)のSetterです。
	 */
	public final void setCMYKValue(final RlxCMYKValue iData) {
		cMYKValue_ = iData;
	}
	
	public String makeTextDocument() {
		final StringBuffer buffer = new StringBuffer();
		makeTextElement(buffer);
		return (new String(buffer));
	}
	
	/**
	 * PrintInfo has no attributes, so the opening tag is closed at once. The children then follow
	 * in Print, RGB, CMYK order, the same layout the Writer and PrintWriter forms use.
	 */
	public void makeTextElement(final StringBuffer buffer) {
		buffer.append("<PrintInfo");
		
		buffer.append(">");
		
		print_.makeTextElement(buffer);
		
		rGBValue_.makeTextElement(buffer);
		
		cMYKValue_.makeTextElement(buffer);
		
		buffer.append("</PrintInfo>");
	}
	
	/**
	 * An IOException from any child stops output midway, leaving a partial element in the writer.
	 */
	public void makeTextElement(final Writer writer)
	throws IOException {
		writer.write("<PrintInfo");
		
		writer.write(">");
		
		print_.makeTextElement(writer);
		
		rGBValue_.makeTextElement(writer);
		
		cMYKValue_.makeTextElement(writer);
		
		writer.write("</PrintInfo>");
	}
	
	public void makeTextElement(final PrintWriter pw) {
		pw.print("<PrintInfo");
		
		pw.print(">");
		
		print_.makeTextElement(pw);
		
		rGBValue_.makeTextElement(pw);
		
		cMYKValue_.makeTextElement(pw);
		
		pw.print("</PrintInfo>");
	}
	
	/**
	 * PrintInfo has no attributes of its own, so these attribute writers emit nothing.
	 */
	public void makeTextAttribute(final StringBuffer buffer) {
	}
	
	public void makeTextAttribute(final Writer writer)
	throws IOException {
	}
	
	public void makeTextAttribute(final PrintWriter pw) {
	}
	
	/**
	 * Falls back to Object.toString when building the text throws, for example when a child field
	 * is null.
	 */
	public String toString() {
		try {
			return makeTextDocument();
		} catch (final Exception ex) {}
		
		return super.toString();
	}
	
	/**
	 * Accepts only a PrintInfo element whose children are one Print, one RGB value and one CMYK
	 * value, in that order. Each hungry check pops its child on success, and the final
	 * isEmptyElement test must then pass on what remains. For example, Print, RGB, CMYK followed
	 * by a second Print gets past all three hungry checks and is decided by that last test.
	 */
	public static boolean isMatch(final Element ielement) {
		if (!URelaxer.isTargetElement(ielement, "PrintInfo")) {
			return (false);
		}
		
		int i;
		final RStack istack = new RStack(ielement);
		
		i = 0;
		if (!RlxPrint.isMatchHungry(istack)) {
			return (false);
		}
		i++;
		
		if (!RlxRGBValue.isMatchHungry(istack)) {
			return (false);
		}
		i++;
		
		if (!RlxCMYKValue.isMatchHungry(istack)) {
			return (false);
		}
		i++;
		
		if (!istack.isEmptyElement()) {
			return (false);
		}
		
		return (true);
	}
	
	/**
	 * Tests the stack's next element without consuming it. An exhausted stack gives false.
	 */
	public static boolean isMatch(final RStack istack) {
		final Element ielement = istack.peekElement();
		
		if (ielement == null) {
			return (false);
		}
		
		return isMatch(ielement);
	}
	
	/**
	 * Pops only on a match, leaving the stack untouched on failure so the caller can try other
	 * types.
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
