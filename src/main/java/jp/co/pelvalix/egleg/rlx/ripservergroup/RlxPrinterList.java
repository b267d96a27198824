/*
 * Holds an ordered list of RlxPrinter entries and maps it to and from a PrinterList XML element
 * whose children are Printer elements. Parsing uses the same entry points as RlxPrinter and ends
 * in init, which walks the element's children with an RStack and hands each matching one to a new
 * RlxPrinter. Writing delegates to each entry's makeElement or makeTextElement, in list order,
 * inside the PrinterList tags. The static isMatch checks require at least one Printer child and
 * nothing else.
 */
package jp.co.pelvalix.egleg.rlx.ripservergroup;

import java.io.Serializable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RlxPrinterList implements Serializable, Cloneable {
	/**
	 * A raw list whose items are cast to RlxPrinter on every read. Every public mutator accepts
	 * only RlxPrinter, which keeps those casts valid.
	 */
	private java.util.List printer_ = new java.util.ArrayList();

	public RlxPrinterList() {
		super();
	}

	public RlxPrinterList(RlxPrinterList copyTarget) {
		setup(copyTarget);
	}

	public RlxPrinterList(RStack stack) {
		setup(stack);
	}

	public RlxPrinterList(Document document) {
		setup(document.getDocumentElement());
	}

	public RlxPrinterList(Element element) {
		setup(element);
	}

	public RlxPrinterList(java.io.File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(file);
	}

	public RlxPrinterList(String uriStr) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(uriStr);
	}

	public RlxPrinterList(java.net.URL uri) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(uri);
	}

	public RlxPrinterList(java.io.InputStream byteStream) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(byteStream);
	}

	public RlxPrinterList(org.xml.sax.InputSource source) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(source);
	}

	public RlxPrinterList(java.io.Reader charStream) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(charStream);
	}

	/**
	 * Clears this list, then adds a clone of each entry of copyTarget. The copy therefore shares
	 * no RlxPrinter objects with the source, and later edits to either side stay separate.
	 */
	public void setup(RlxPrinterList copyTarget) {
		printer_.clear();
		int size = copyTarget.printer_.size();
		for(int i = 0; i < size; i ++) {
			addPrinter((RlxPrinter) copyTarget.getPrinter(i).clone());
		}
	}

	public void setup(Document document) {
		setup(document.getDocumentElement());
	}

	public void setup(Element element) {
		init(element);
	}

	public void setup(RStack stack) {
		Element element = stack.popElement();
		init(element);
	}

	/**
	 * Clears the list, then builds printers from the stack while the next child matches
	 * RlxPrinter.isMatch. Each new RlxPrinter pops one element, so the loop stops at the first
	 * child that is not an attribute-only Printer and ignores anything after it. An element with
	 * no Printer children yields an empty list.
	 */
	private void init(Element element) {
		RStack stack = new RStack(element);
		printer_.clear();
		while(RlxPrinter.isMatch(stack))
			addPrinter(new RlxPrinter(stack));
	}

	public Object clone() {
		return new RlxPrinterList(this);
	}

	/**
	 * Entries are written as children of the new element in list order, before the element is
	 * attached. An empty list still produces an empty PrinterList element.
	 */
	public void makeElement(Node node) {
		Document document;
		if(node instanceof Document)
			document = (Document) node;
		else
			document = node.getOwnerDocument();
		Element element = document.createElement("PrinterList");
		int size = printer_.size();
		for(int i = 0; i < size; i ++)
			((RlxPrinter) printer_.get(i)).makeElement(element);
		node.appendChild(element);
	}

	public void setup(java.io.File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(file.toURL());
	}

	public void setup(String uriStr) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(uriStr, 0));
	}

	public void setup(java.net.URL uri) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(uri, 0));
	}

	public void setup(java.io.InputStream byteStream) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(byteStream, 0));
	}

	public void setup(org.xml.sax.InputSource source) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(source, 0));
	}

	public void setup(java.io.Reader charStream) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(charStream, 0));
	}

	public Document makeDocument() throws javax.xml.parsers.ParserConfigurationException {
		Document document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}

	/**
	 * Replaces the contents with the array's items in order; the RlxPrinter objects themselves are
	 * stored, not copied.
	 */
	public final void setPrinter(RlxPrinter[] value) {
		printer_.clear();
		for(int i = 0; i < value.length; i ++)
			addPrinter(value[i]);
	}

	/**
	 * Returns a fresh array, but its entries are the same objects held by the list, so editing one
	 * changes this list.
	 */
	public final RlxPrinter[] getPrinter() {
		RlxPrinter[] value = new RlxPrinter[printer_.size()];
		return (RlxPrinter[]) printer_.toArray(value);
	}

	/**
	 * Replaces the whole list with this single entry.
	 */
	public final void setPrinter(RlxPrinter value) {
		printer_.clear();
		addPrinter(value);
	}

	public final void addPrinter(RlxPrinter value) {
		printer_.add(value);
	}

	public final void addPrinter(RlxPrinter[] value) {
		for(int i = 0; i < value.length; i ++)
			addPrinter(value[i]);
	}

	public final int sizePrinter() {
		return printer_.size();
	}

	/**
	 * The index methods follow java.util.List rules and throw IndexOutOfBoundsException outside
	 * the valid range.
	 */
	public final RlxPrinter getPrinter(int index) {
		return (RlxPrinter) printer_.get(index);
	}

	public final void setPrinter(int index, RlxPrinter value) {
		printer_.set(index, value);
	}

	public final void addPrinter(int index, RlxPrinter value) {
		printer_.add(index, value);
	}

	public final void removePrinter(int index) {
		printer_.remove(index);
	}

	/**
	 * RlxPrinter does not override equals, so this removes the first entry that is the same
	 * object, not one with equal attributes.
	 */
	public final void removePrinter(RlxPrinter value) {
		printer_.remove(value);
	}

	public final void clearPrinter() {
		printer_.clear();
	}

	public String makeTextDocument() {
		StringBuffer stringBuffer = new StringBuffer();
		makeTextElement(stringBuffer);
		return new String(stringBuffer);
	}

	/**
	 * Writes <PrinterList>, then each entry's text in list order, then </PrinterList>; the list
	 * itself has no attributes to emit.
	 */
	public void makeTextElement(StringBuffer stringBuffer) {
		stringBuffer.append("<PrinterList");
		stringBuffer.append(">");
		int size = printer_.size();
		for(int i = 0; i < size; i ++)
			((RlxPrinter) printer_.get(i)).makeTextElement(stringBuffer);
		stringBuffer.append("</PrinterList>");
	}

	public void makeTextElement(java.io.Writer writer) throws java.io.IOException {
		writer.write("<PrinterList");
		writer.write(">");
		int size = printer_.size();
		for(int i = 0; i < size; i ++)
			((RlxPrinter) printer_.get(i)).makeTextElement(writer);
		writer.write("</PrinterList>");
	}

	public void makeTextElement(java.io.PrintWriter writer) {
		writer.print("<PrinterList");
		writer.print(">");
		int size = printer_.size();
		for(int i = 0; i < size; i ++)
			((RlxPrinter) printer_.get(i)).makeTextElement(writer);
		writer.print("</PrinterList>");
	}

	public void makeTextAttribute(StringBuffer stringBuffer) {
		return;
	}

	public void makeTextAttribute(java.io.Writer writer) throws java.io.IOException {
		return;
	}

	public void makeTextAttribute(java.io.PrintWriter writer) {
		return;
	}


	public String toString() {
		try {
			return makeTextDocument();
		} catch(Exception e) {
			return super.toString();
		}
	}

	/**
	 * Requires the element to be a PrinterList with at least one Printer child, taken by the first
	 * isMatchHungry, and with no other child left once the loop has taken every further Printer.
	 * An empty PrinterList therefore fails here even though init would accept it.
	 */
	static public boolean isMatch(Element element) {
		if(!URelaxer.isTargetElement(element, "PrinterList"))
			return false;
		RStack stack = new RStack(element);
		if(!RlxPrinter.isMatchHungry(stack))
			return false;
		// consume any further Printer elements
		while(RlxPrinter.isMatchHungry(stack));
		if(!stack.isEmptyElement())
			return false;
		return true;
	}

	static public boolean isMatch(RStack stack) {
		Element element = stack.peekElement();
		if(element == null)
			return false;
		return isMatch(element);
	}

	/**
	 * Pops the matched PrinterList from the caller's stack only when it matches, which lets a
	 * parent parser consume it.
	 */
	static public boolean isMatchHungry(RStack stack) {
		Element element = stack.peekElement();
		if(element == null)
			return false;
		if(isMatch(element)) {
			stack.popElement();
			return true;
		} else
			return false;
	}

}
