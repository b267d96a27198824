/*
 * Maps one XML "PrinterList" element, which has a long LastUpdate attribute and zero or more
 * Printer children, to an object holding the timestamp and an ordered list of RlxPrinter. Parsing
 * reads LastUpdate, then builds one RlxPrinter per child for as long as the next child on the
 * RStack matches a Printer. Each RlxPrinter constructor pops its element, which moves the loop on.
 * Output writes LastUpdate, then each printer in list order, and copies clone every printer. The
 * list accessors pass through to an ArrayList.
 */
package jp.co.pelvalix.egleg.rlx.unconfirmedeventlist;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class RlxPrinterList implements Serializable, Cloneable {

    /**
     * Has no null state, so LastUpdate is written on every output path, as 0 when never set.
     */
    private long lastUpdate_; // @attribute
    /**
     * A raw list holding RlxPrinter values in document order. Getters cast each entry back to
     * RlxPrinter, so only RlxPrinter objects should be put in it.
     */
    private List printer_ = new ArrayList(); // @repeat

    public RlxPrinterList() {
        return;
    }
    public RlxPrinterList(RlxPrinterList that) {
        setup(that);
        return;
    }
    public RlxPrinterList(RStack rstack) {
        setup(rstack);
        return;
    }
    public RlxPrinterList(Document document) {
        setup(document.getDocumentElement());
        return;
    }
    public RlxPrinterList(Element element) {
        setup(element);
        return;
    }
    public RlxPrinterList(File file)
            throws IOException, SAXException, ParserConfigurationException {
        setup(file);
        return;
    }
    public RlxPrinterList(String uri)
            throws IOException, SAXException, ParserConfigurationException {
        setup(uri);
        return;
    }
    public RlxPrinterList(java.net.URL url)
            throws IOException, SAXException, ParserConfigurationException {
        setup(url);
        return;
    }
    public RlxPrinterList(java.io.InputStream is)
            throws IOException, SAXException, ParserConfigurationException {
        setup(is);
        return;
    }
    public RlxPrinterList(org.xml.sax.InputSource is)
            throws IOException, SAXException, ParserConfigurationException {
        setup(is);
        return;
    }
    public RlxPrinterList(java.io.Reader reader)
            throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
        return;
    }
    /**
     * Clears this list, then clones each source printer, so the two lists share no RlxPrinter
     * objects. Passing this object itself leaves the list empty, because the clear runs before the
     * source size is read.
     */
    public void setup(RlxPrinterList that) {
        setLastUpdate(that.getLastUpdate());
        printer_.clear();
        for (int index = 0, count = that.printer_.size(); index < count; index += 1) {
            addPrinter((RlxPrinter) that.getPrinter(index).clone());
        }
        return;
    }
    public void setup(Document document) {
        setup(document.getDocumentElement());
        return;
    }
    /**
     * The element's name is not checked, so callers rely on isMatch to confirm it is a
     * PrinterList.
     */
    public void setup(Element element) {
        init(element);
        return;
    }
    public void setup(RStack rstack) {
        init(rstack.popElement());
        return;
    }
    /**
     * Clearing first lets a repeated setup replace the list rather than extend it.
     */
    private void init(Element element) {
        RStack rstackPrinterList = new RStack(element);
        lastUpdate_ = URelaxer.getAttributePropertyAsLong(element, "LastUpdate"); // @attribute
        printer_.clear();
        RStack rstack = rstackPrinterList;
        // Each test checks the whole Printer, including its task, before the constructor pops it.
        // The loop stops at the first child that fails, and any later children are silently
        // skipped. For example, three valid Printer children give three passes and a list of size
        // 3.
        while (RlxPrinter.isMatch(rstack)) {
            addPrinter(new RlxPrinter(rstack)); // @element
        }
        return;
    }
    public Object clone() {
        return new RlxPrinterList(this);
    }
    /**
     * Printers are appended under the new element in list order, so a read-back keeps the same
     * order.
     */
    public void makeElement(Node node) {
        final Document document = (node instanceof Document)
            ? (Document) node : node.getOwnerDocument();
        final Element element = document.createElement("PrinterList"); // @element
        URelaxer.setAttributePropertyByLong(element, "LastUpdate", lastUpdate_); // @attribute
        for (int index = 0, count = printer_.size(); index < count; index += 1) {
            final RlxPrinter printer = (RlxPrinter) printer_.get(index);
            printer.makeElement(element);
        }
        node.appendChild(element);
        return;
    }
    /**
     * Goes through the URL form so that files and URLs share one parse path.
     */
    public void setup(File file)
            throws IOException, SAXException, ParserConfigurationException {
        setup(file.toURL());
        return;
    }
    public void setup(String uri)
            throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(uri, 0));
        return;
    }
    public void setup(java.net.URL url)
            throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(url, 0));
        return;
    }
    public void setup(java.io.InputStream is)
            throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(is, 0));
        return;
    }
    public void setup(org.xml.sax.InputSource is)
            throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(is, 0));
        return;
    }
    public void setup(java.io.Reader reader)
            throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 0));
        return;
    }
    /**
     * The fresh document gets the PrinterList as its root element.
     */
    public Document makeDocument() throws ParserConfigurationException {
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }
    public final long getLastUpdate() {
        return lastUpdate_;
    }
    public final void setLastUpdate(final long value) {
        lastUpdate_ = value;
        return;
    }
    /**
     * Returns a new array sized to the list. Replacing its slots does not change the list, but the
     * RlxPrinter objects in it are the same ones the list holds.
     */
    public final RlxPrinter[] getPrinter() {
        final RlxPrinter[] array = new RlxPrinter[printer_.size()];
        return (RlxPrinter[]) printer_.toArray(array);
    }
    /**
     * Replaces the whole list with the array's elements in order, storing the given objects
     * without cloning them.
     */
    public final void setPrinter(final RlxPrinter[] array) {
        printer_.clear();
        for (int index = 0, count = array.length; index < count; index += 1) {
            addPrinter(array[index]);
        }
        return;
    }
    /**
     * Leaves the list holding exactly this one printer.
     */
    public final void setPrinter(final RlxPrinter value) {
        printer_.clear();
        addPrinter(value);
        return;
    }
    public final void addPrinter(final RlxPrinter value) {
        printer_.add(value);
        return;
    }
    public final void addPrinter(final RlxPrinter[] array) {
        for (int index = 0, count = array.length; index < count; index += 1) {
            addPrinter(array[index]);
        }
        return;
    }
    public final int sizePrinter() {
        return printer_.size();
    }
    /**
     * ArrayList throws IndexOutOfBoundsException for an index below 0 or at or above sizePrinter.
     */
    public final RlxPrinter getPrinter(final int index) {
        return (RlxPrinter) printer_.get(index);
    }
    public final void setPrinter(final int index, final RlxPrinter value) {
        printer_.set(index, value);
        return;
    }
    /**
     * Later entries shift one place right. An index equal to sizePrinter appends at the end.
     */
    public final void addPrinter(final int index, final RlxPrinter value) {
        printer_.add(index, value);
        return;
    }
    public final void removePrinter(final int index) {
        printer_.remove(index);
        return;
    }
    /**
     * Removes only the first entry equal to value. RlxPrinter does not override equals, so this
     * matches by identity.
     */
    public final void removePrinter(final RlxPrinter value) {
        printer_.remove(value);
        return;
    }
    public final void clearPrinter() {
        printer_.clear();
        return;
    }
    public String makeTextDocument() {
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }
    /**
     * Writes LastUpdate, then each printer's markup in list order. An empty list gives the
     * PrinterList start tag carrying LastUpdate, followed directly by its end tag.
     */
    public void makeTextElement(StringBuffer buffer) {
        buffer.append("<");
        buffer.append("PrinterList");
        buffer.append(" ");
        buffer.append("LastUpdate");
        buffer.append("=");
        buffer.append("\"");
        buffer.append(URelaxer.getString(getLastUpdate()));
        buffer.append("\"");
        buffer.append(">");
        for (int index = 0, count = printer_.size(); index < count; index += 1) {
            final RlxPrinter printer = (RlxPrinter) printer_.get(index);
            printer.makeTextElement(buffer);
        }
        buffer.append("</");
        buffer.append("PrinterList");
        buffer.append(">");
        return;
    }
    /**
     * An IOException from any printer stops the loop and propagates, and earlier printers stay
     * written.
     */
    public void makeTextElement(Writer writer) throws IOException {
        writer.write("<");
        writer.write("PrinterList");
        writer.write(" ");
        writer.write("LastUpdate");
        writer.write("=");
        writer.write("\"");
        writer.write(URelaxer.getString(getLastUpdate()));
        writer.write("\"");
        writer.write(">");
        for (int index = 0, count = printer_.size(); index < count; index += 1) {
            final RlxPrinter printer = (RlxPrinter) printer_.get(index);
            printer.makeTextElement(writer);
        }
        writer.write("</");
        writer.write("PrinterList");
        writer.write(">");
        return;
    }
    /**
     * PrintWriter hides output errors, so the whole list is always attempted.
     */
    public void makeTextElement(PrintWriter writer) {
        writer.print("<");
        writer.print("PrinterList");
        writer.print(" ");
        writer.print("LastUpdate");
        writer.print("=");
        writer.print("\"");
        writer.print(URelaxer.getString(getLastUpdate()));
        writer.print("\"");
        writer.print(">");
        for (int index = 0, count = printer_.size(); index < count; index += 1) {
            final RlxPrinter printer = (RlxPrinter) printer_.get(index);
            printer.makeTextElement(writer);
        }
        writer.print("</");
        writer.print("PrinterList");
        writer.print(">");
        return;
    }
    /**
     * Each writes nothing, because LastUpdate is written inside makeTextElement.
     */
    public void makeTextAttribute(StringBuffer buffer) {}
    public void makeTextAttribute(Writer writer) throws IOException {}
    public void makeTextAttribute(PrintWriter writer) {}
    public String getLastUpdateAsString() {
        return URelaxer.getString(getLastUpdate());
    }
    /**
     * Long.parseLong throws NumberFormatException on null, empty or non-numeric text, leaving
     * lastUpdate_ unchanged. For example, "1000" stores 1000.
     */
    public void setLastUpdateByString(final String value) {
        setLastUpdate(Long.parseLong(value));
        return;
    }
    /**
     * Any Exception while building the text, such as a printer with no task, makes it fall back to
     * Object.toString.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }
    /**
     * Consumes any number of matching Printer children, including none, and then requires the
     * stack to report isEmptyElement. A non-Printer child makes the match fail here, while init
     * would just stop reading at that child.
     */
    public static boolean isMatch(Element element) {
        if (! URelaxer.isTargetElement(element, "PrinterList")) {
            return false;
        }
        final RStack rstack = new RStack(element);
        int index = 0;
        while (RlxPrinter.isMatchHungry(rstack)) {
            index += 1;
        }
        if (! rstack.isEmptyElement()) {
            return false;
        }
        return true;
    }
    /**
     * Peeks without consuming and returns false on a null top.
     */
    public static boolean isMatch(RStack rstack) {
        final Element element = rstack.peekElement();
        if (element == null) {
            return false;
        }
        return isMatch(element);
    }
    /**
     * Pops only when the whole PrinterList matches, so a failed test leaves the stack unchanged.
     */
    public static boolean isMatchHungry(RStack rstack) {
        final Element element = rstack.peekElement();
        if (element == null) {
            return false;
        }
        if (isMatch(element)) {
            rstack.popElement();
            return true;
        }
        return false;
    }
}
