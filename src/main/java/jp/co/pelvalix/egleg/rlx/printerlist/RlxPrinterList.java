/*
 * Keeps an ordered list of RlxPrinterEntry objects for a PrinterList XML element and converts the
 * list to and from XML. All inputs reach init, which reads PrinterEntry children in order through
 * an RStack. Each entry constructor pops one element, so the loop moves forward. Output writes a
 * PrinterList wrapper with no attributes and has each entry write itself inside it, in list order.
 */
package jp.co.pelvalix.egleg.rlx.printerlist;

import java.io.File;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * PrinterList定義
 */
@SuppressWarnings("serial")
public class RlxPrinterList
	implements Serializable, Cloneable
{
	public RlxPrinterList() {
	}

	public RlxPrinterList(RlxPrinterList src) {
		setup(src);
	}

	public RlxPrinterList(RStack pst) {
		setup(pst);
	}

	public RlxPrinterList(Document xml) {
		setup(xml.getDocumentElement());
	}

	public RlxPrinterList(Element e) {
		setup(e);
	}

	public RlxPrinterList(File xml)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		setup(xml);
	}

	public RlxPrinterList(String xml)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		setup(xml);
	}

	public RlxPrinterList(URL xml)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		setup(xml);
	}

	public RlxPrinterList(InputStream xml)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		setup(xml);
	}

	public RlxPrinterList(InputSource xml)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		setup(xml);
	}

	public RlxPrinterList(Reader xml)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		setup(xml);
	}

	/**
	 * Clears this list and then adds a clone of each source entry, so the two lists share no entry
	 * objects. Clearing first matters when setup is called on a list that already has entries.
	 */
	public void setup(RlxPrinterList src) {
		this.printerEntry_.clear();
		int size = src.printerEntry_.size();
		for (int i = 0; i < size; i++) {
			addPrinterEntry((RlxPrinterEntry)src.getPrinterEntry(i).clone());
		}
	}

	public void setup(Document xml) {
		setup(xml.getDocumentElement());
	}

	public void setup(Element e) {
		init(e);
	}

	public void setup(RStack pst) {
		Element e = pst.popElement();
		init(e);
	}

	/**
	 * Stops at the first child that is not a matching PrinterEntry and ignores everything after
	 * it. Example: children Entry, Entry, Other, Entry give two entries. The loop ends only
	 * because each RlxPrinterEntry(st) pops the element it read.
	 */
	private void init(Element e) {
		RStack st = new RStack(e);
		printerEntry_.clear();
		boolean loop = true;
		while (loop) {
			boolean rc = RlxPrinterEntry.isMatch(st);
			if (rc) {
				addPrinterEntry(new RlxPrinterEntry(st));
			}
			else {
				loop = false;
			}
		}
	}

	public Object clone() {
		return new RlxPrinterList(this);
	}

	/**
	 * The owner is resolved the same way as in RlxPrinterEntry.makeElement. Entries are appended
	 * to the new PrinterList element before that element is attached to n.
	 */
	public void makeElement(Node n) {
		Document owner;
		if (n instanceof Document) {
			owner = (Document)n;
		}
		else {
			owner = n.getOwnerDocument();
		}
		Element e = owner.createElement("PrinterList");
		int size = printerEntry_.size();
		for (int i = 0; i < size; i++) {
			((RlxPrinterEntry)printerEntry_.get(i)).makeElement((Node)e);
		}
		n.appendChild(e);
	}

	public void setup(File xml)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		setup(xml.toURL());
	}

	public void setup(String xml)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		setup(UJAXP.getDocument(xml, 0));
	}

	public void setup(URL xml)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		setup(UJAXP.getDocument(xml, 0));
	}

	public void setup(InputStream xml)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		setup(UJAXP.getDocument(xml, 0));
	}

	public void setup(InputSource xml)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		setup(UJAXP.getDocument(xml, 0));
	}

	public void setup(Reader xml)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		setup(UJAXP.getDocument(xml, 0));
	}

	public Document makeDocument()
		throws javax.xml.parsers.ParserConfigurationException
	{
		Document xml = UJAXP.makeDocument();
		makeElement(xml);
		return xml;
	}

	/**
	 * Returns a new array on each call, so resizing it does not change the list. The entry objects
	 * in it are still shared, though.
	 */
	public final RlxPrinterEntry[] getPrinterEntry() {
		RlxPrinterEntry printerEntry[] = new RlxPrinterEntry[printerEntry_.size()];
		return (RlxPrinterEntry[])printerEntry_.toArray((Object[])printerEntry);
	}

	/**
	 * Replaces the whole content and stores the given objects without copying them.
	 */
	public final void setPrinterEntry(RlxPrinterEntry printerEntry[]) {
		printerEntry_.clear();
		for (int i = 0; i < printerEntry.length; i++) {
			addPrinterEntry(printerEntry[i]);
		}
	}

	public final void setPrinterEntry(RlxPrinterEntry printerEntry) {
		printerEntry_.clear();
		addPrinterEntry(printerEntry);
	}

	public final void addPrinterEntry(RlxPrinterEntry printerEntry) {
		printerEntry_.add(printerEntry);
	}

	public final void addPrinterEntry(RlxPrinterEntry printerEntry[]) {
		for (int i = 0; i < printerEntry.length; i++) {
			addPrinterEntry(printerEntry[i]);
		}
	}

	public final int sizePrinterEntry() {
		return printerEntry_.size();
	}

	/**
	 * ArrayList index rules apply to the indexed methods: an index outside the list throws
	 * IndexOutOfBoundsException.
	 */
	public final RlxPrinterEntry getPrinterEntry(int i) {
		return (RlxPrinterEntry)printerEntry_.get(i);
	}

	public final void setPrinterEntry(int i, RlxPrinterEntry printerEntry) {
		printerEntry_.set(i, printerEntry);
	}

	public final void addPrinterEntry(int i, RlxPrinterEntry printerEntry) {
		printerEntry_.add(i, printerEntry);
	}

	public final void removePrinterEntry(int i) {
		printerEntry_.remove(i);
	}

	/**
	 * RlxPrinterEntry does not override equals, so this removes the first element that is this
	 * exact object, not an entry with equal fields.
	 */
	public final void removePrinterEntry(RlxPrinterEntry printerEntry) {
		printerEntry_.remove(printerEntry);
	}

	public final void clearPrinterEntry() {
		printerEntry_.clear();
	}

	public String makeTextDocument() {
		StringBuffer w = new StringBuffer();
		makeTextElement(w);
		return new String(w);
	}

	/**
	 * There are no attributes, so an empty list gives <PrinterList></PrinterList>.
	 */
	public void makeTextElement(StringBuffer w) {
		w.append("<PrinterList");
		w.append(">");
		int size = printerEntry_.size();
		for (int i = 0; i < size; i++) {
			((RlxPrinterEntry)printerEntry_.get(i)).makeTextElement(w);
		}
		w.append("</PrinterList>");
	}

	public void makeTextElement(Writer w)
		throws java.io.IOException
	{
		w.write("<PrinterList");
		w.write(">");
		int size = printerEntry_.size();
		for (int i = 0; i < size; i++) {
			((RlxPrinterEntry)printerEntry_.get(i)).makeTextElement(w);
		}
		w.write("</PrinterList>");
	}

	public void makeTextElement(PrintWriter w) {
		w.print("<PrinterList");
		w.print(">");
		int size = printerEntry_.size();
		for (int i = 0; i < size; i++) {
			((RlxPrinterEntry)printerEntry_.get(i)).makeTextElement(w);
		}
		w.print("</PrinterList>");
	}

	public void makeTextAttribute(StringBuffer w) {}

	public void makeTextAttribute(Writer w)
		throws java.io.IOException
	{}

	public void makeTextAttribute(PrintWriter w) {}

	public String toString() {
		try {
			return makeTextDocument();
		}
		catch (Exception e) {
			return super.toString();
		}
	}

	/**
	 * Stricter than init: after skipping every leading matching PrinterEntry, any leftover child
	 * makes the whole element fail. With children Entry, Other, the result is false, while init
	 * would still read one entry.
	 */
	public static boolean isMatch(Element e) {
		if( !URelaxer.isTargetElement(e, "PrinterList")) {
			return false;
		}
		RStack st = new RStack(e);
		int c = 0;
		for ( ; RlxPrinterEntry.isMatchHungry(st); c++) {
		}
		if( !st.isEmptyElement()) {
			return false;
		}
		return true;
	}

	public static boolean isMatch(RStack st) {
		Element e = st.peekElement();
		if (e == null) {
			return false;
		}
		return isMatch(e);
	}

	/**
	 * Consumes the PrinterList element only on a match and leaves the stack as it was otherwise.
	 */
	public static boolean isMatchHungry(RStack st) {
		Element e = st.peekElement();
		if (e == null) {
			return false;
		}
		boolean rc = isMatch(e);
		if (rc) {
			e = st.popElement();
			return true;
		}
		return false;
	}

	/**
	 * Untyped list whose elements are read back by casting to RlxPrinterEntry, so only
	 * RlxPrinterEntry objects should be stored in it.
	 */
	private List printerEntry_ = new ArrayList();
}
