/*
 * Models a ProcessInfo element as an ordered list of PrintInfo entries that may be empty. Reading
 * from any input ends in init, which walks one RStack over the element and turns each consecutive
 * matching PrintInfo child into an entry. It stops at the first child that does not match. The
 * list accessors edit one ArrayList directly, and every writer, whether makeElement for DOM output
 * or the makeTextElement overloads for text, emits the entries in list order. The static isMatch
 * check consumes any number of PrintInfo children and then requires the stack to report
 * isEmptyElement.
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
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * 記録情報
 */
public class RlxProcessInfo implements Serializable, Cloneable {
	/** 印刷情報 */
	private List printInfo_ = new ArrayList();
	
	public RlxProcessInfo() {
		super();
	}
	
	public RlxProcessInfo(final RlxProcessInfo orig) {
		setup(orig);
	}
	
	public RlxProcessInfo(final RStack istack) {
		setup(istack);
	}
	
	public RlxProcessInfo(final Document idocument) {
		this(idocument.getDocumentElement());
	}
	
	public RlxProcessInfo(final Element ielement) {
		setup(ielement);
	}
	
	public RlxProcessInfo(final File ifile)
	throws IOException, SAXException, ParserConfigurationException {
		setup(ifile);
	}
	
	public RlxProcessInfo(final String iuri)
	throws IOException, SAXException, ParserConfigurationException {
		setup(iuri);
	}
	
	public RlxProcessInfo(final URL iurl)
	throws IOException, SAXException, ParserConfigurationException {
		setup(iurl);
	}
	
	public RlxProcessInfo(final InputStream is)
	throws IOException, SAXException, ParserConfigurationException {
		setup(is);
	}
	
	public RlxProcessInfo(final InputSource is)
	throws IOException, SAXException, ParserConfigurationException {
		setup(is);
	}
	
	public RlxProcessInfo(final Reader rd)
	throws IOException, SAXException, ParserConfigurationException {
		setup(rd);
	}
	
	/**
	 * Clears the list first, then appends a clone of each entry, so the copy holds its own
	 * PrintInfo objects. If this same instance is passed as orig, the clear runs before the count
	 * is taken and the list ends up empty.
	 */
	public void setup(final RlxProcessInfo orig) {
		printInfo_.clear();
		int i;
		final int count = orig.sizePrintInfo();
		for (i = 0; i < count; i++) {
			addPrintInfo((RlxPrintInfo)orig.getPrintInfo(i).clone());
		}
	}
	
	public void setup(final Document idocument) {
		setup(idocument.getDocumentElement());
	}
	
	public void setup(final Element ielement) {
		init(ielement);
	}
	
	/**
	 * Pops the current element from the caller's stack.
	 */
	public void setup(final RStack istack) {
		init(istack.popElement());
	}
	
	/**
	 * isMatch only peeks, while the RlxPrintInfo constructor pops the element it reads, so each
	 * pass moves the stack forward. The loop stops at the first child that is not a complete
	 * PrintInfo. If there are no matching children, the list stays empty.
	 */
	private void init(final Element ielement) {
		final RStack istack = new RStack(ielement);
		printInfo_.clear();
		while (RlxPrintInfo.isMatch(istack)) {
			addPrintInfo(new RlxPrintInfo(istack));
		}
	}
	
	public Object clone() {
		return (new RlxProcessInfo(this));
	}
	
	/**
	 * Appends one ProcessInfo element to inode containing each entry's element in list order. An
	 * empty list yields an empty ProcessInfo element.
	 */
	public void makeElement(final Node inode) {
		final Document idocument;
		
		if (inode instanceof Document) {
			idocument = (Document)inode;
		} else {
			idocument = inode.getOwnerDocument();
		}
		
		final Element ielement = idocument.createElement("ProcessInfo");
		
		int i;
		final int count = sizePrintInfo();
		for (i = 0; i < count; i++) {
			getPrintInfo(i).makeElement(ielement);
		}
		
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
	 * 印刷情報のGetterです。
	 */
	public final RlxPrintInfo[] getPrintInfo() {
		// Returns a new array sized to the list, so toArray fills that array directly. For
		// example, three entries give a length-3 array. The entries themselves are shared with the
		// list, not copied.
		final RlxPrintInfo[] array = new RlxPrintInfo[printInfo_.size()];
		return (RlxPrintInfo[])printInfo_.toArray(array);
	}
	
	/**
	 * 印刷情報のSetterです。
	 */
	public final void setPrintInfo(final RlxPrintInfo[] iData) {
		// Replaces all entries with the array's references in array order. The array itself is not
		// kept.
		printInfo_.clear();
		int i;
		for (i = 0; i < iData.length; i++) {
			addPrintInfo(iData[i]);
		}
	}
	
	/**
	 * Replaces the whole list with this single entry.
	 */
	public final void setPrintInfo(final RlxPrintInfo iData) {
		printInfo_.clear();
		addPrintInfo(iData);
	}
	
	/**
	 * 印刷情報のADDerです。
	 */
	public final void addPrintInfo(final RlxPrintInfo iData) {
		// Stores the reference as given, with no copy and no null check.
		printInfo_.add(iData);
	}
	
	public final void addPrintInfo(final RlxPrintInfo[] array) {
		int i;
		for (i = 0; i < array.length; i++) {
			addPrintInfo(array[i]);
		}
	}
	
	/**
	 * 印刷情報の件数を返します。
	 */
	public final int sizePrintInfo() {
		return (printInfo_.size());
	}
	
	/**
	 * 印刷情報のindexed Getterです。
	 */
	public final RlxPrintInfo getPrintInfo(int index) {
		// Throws IndexOutOfBoundsException unless 0 <= index < sizePrintInfo().
		return ((RlxPrintInfo)printInfo_.get(index));
	}
	
	/**
	 * 印刷情報のindexed Setterです。
	 */
	public final void setPrintInfo(int index, final RlxPrintInfo iData) {
		printInfo_.set(index, iData);
	}
	
	/**
	 * 印刷情報のindexed Adderです。
	 */
	public final void addPrintInfo(int index, final RlxPrintInfo iData) {
		// Inserts before the entry at index and shifts later entries up. An index equal to the
		// current size appends.
		printInfo_.add(index, iData);
	}
	
	/**
	 * 印刷情報のindexed Deleterです。
	 */
	public final void removePrintInfo(int index) {
		printInfo_.remove(index);
	}
	
	public final void removePrintInfo(final RlxPrintInfo iData) {
		// Removes only the first entry for which equals holds. RlxPrintInfo defines no equals of
		// its own, so this means the same object.
		printInfo_.remove(iData);
	}
	
	/**
	 * 印刷情報のCleanerです。
	 */
	public final void clearPrintInfo() {
		printInfo_.clear();
	}
	
	public String makeTextDocument() {
		final StringBuffer buffer = new StringBuffer();
		makeTextElement(buffer);
		return (new String(buffer));
	}
	
	/**
	 * ProcessInfo has no attributes, so the opening tag closes immediately. The entries are then
	 * written in list order, and an empty list gives <ProcessInfo></ProcessInfo>.
	 */
	public void makeTextElement(final StringBuffer buffer) {
		buffer.append("<ProcessInfo");
		
		buffer.append(">");
		
		int i;
		final int count = sizePrintInfo();
		for (i = 0; i < count; i++) {
			getPrintInfo(i).makeTextElement(buffer);
		}
		
		buffer.append("</ProcessInfo>");
	}
	
	/**
	 * An IOException from any entry stops output midway, leaving a partial element in the writer.
	 */
	public void makeTextElement(final Writer writer)
	throws IOException {
		writer.write("<ProcessInfo");
		
		writer.write(">");
		
		int i;
		final int count = sizePrintInfo();
		for (i = 0; i < count; i++) {
			getPrintInfo(i).makeTextElement(writer);
		}
		
		writer.write("</ProcessInfo>");
	}
	
	public void makeTextElement(final PrintWriter pw) {
		pw.print("<ProcessInfo");
		
		pw.print(">");
		
		int i;
		final int count = sizePrintInfo();
		for (i = 0; i < count; i++) {
			getPrintInfo(i).makeTextElement(pw);
		}
		
		pw.print("</ProcessInfo>");
	}
	
	public void makeTextAttribute(final StringBuffer buffer) {
	}
	
	public void makeTextAttribute(final Writer writer)
	throws IOException {
	}
	
	public void makeTextAttribute(final PrintWriter pw) {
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
	 * Accepts a ProcessInfo element whose children start with zero or more PrintInfo elements. The
	 * loop pops each matching child, and the element then matches only if the stack reports
	 * isEmptyElement.
	 */
	public static boolean isMatch(final Element ielement) {
		if (!URelaxer.isTargetElement(ielement, "ProcessInfo")) {
			return (false);
		}
		
		int i;
		final RStack istack = new RStack(ielement);
		
		i = 0;
		while (RlxPrintInfo.isMatchHungry(istack)) {
			i++;
		}
		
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
	 * Pops only on a match, so a failed test leaves the stack's position unchanged.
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
