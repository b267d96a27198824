/*
 * Represents a PrinterModel XML element, made of a Name attribute and one InkList child, held in
 * name_ and inkList_. Reading goes through init, which takes the name from the attribute and hands
 * the next child element to RlxInkList. Writing emits the PrinterModel element and then leaves its
 * body to the ink list, for both DOM and text output. isMatch checks that shape without building
 * any objects, so callers can validate before constructing. clone makes a deep copy of the name
 * and the whole ink list.
 */
package jp.co.pelvalix.egleg.rlx.printerspec;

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

public class RlxPrinterModel implements Serializable, Cloneable {

    private String name_;
    /**
     * Null until init, setInkList or a copy sets it; the no-argument constructor leaves it null.
     * makeElement and every makeTextElement overload dereference it, so it must be set before
     * writing.
     */
    private RlxInkList inkList_;

    public RlxPrinterModel() {

        name_ = "";
    }

    public RlxPrinterModel(RlxPrinterModel rlxPrinterModel) {

        setup(rlxPrinterModel);
    }

    public RlxPrinterModel(RStack rStack) {

        setup(rStack);
    }

    public RlxPrinterModel(Document document) {

        setup(document.getDocumentElement());
    }

    public RlxPrinterModel(Element element) {

        setup(element);
    }

    public RlxPrinterModel(File file) throws IOException, SAXException, ParserConfigurationException {

        setup(file);
    }

    public RlxPrinterModel(String systemId) throws IOException, SAXException, ParserConfigurationException {

        setup(systemId);
    }

    public RlxPrinterModel(URL url) throws IOException, SAXException, ParserConfigurationException {

        setup(url);
    }

    public RlxPrinterModel(InputStream is) throws IOException, SAXException, ParserConfigurationException {

        setup(is);
    }

    public RlxPrinterModel(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {

        setup(inputSource);
    }

    public RlxPrinterModel(Reader reader) throws IOException, SAXException, ParserConfigurationException {

        setup(reader);
    }

    /**
     * Copies the name and a clone of the ink list. If the source's ink list is null, setInkList is
     * skipped, so this object keeps whatever list it already had.
     */
    public void setup(RlxPrinterModel rlxPrinterModel) {

        setName(rlxPrinterModel.getName());
        if (rlxPrinterModel.inkList_ != null) {
            setInkList((RlxInkList) rlxPrinterModel.getInkList().clone());
        }
    }

    public void setup(Document document) {

        setup(document.getDocumentElement());
    }

    public void setup(Element element) {

        init(element);
    }

    public void setup(RStack rStack) {

        init(rStack.popElement());
    }

    private void init(Element element) {

        // The stack walks the PrinterModel element's children. Its popped element becomes the ink
        // list.
        RStack childRStack = new RStack(element);
        
        name_ = URelaxer.getAttributePropertyAsString(element, "Name");
        // RlxInkList(RStack) takes whatever element childRStack.popElement returns, without
        // checking its tag; isMatch is the place that checks it is an InkList.
        setInkList(new RlxInkList(childRStack));
    }

    /**
     * Deep copy through the copy constructor: the name and a cloned ink list.
     */
    public Object clone() {

        return new RlxPrinterModel(this);
    }

    /**
     * Builds the element with its InkList inside before attaching it. If inkList_ is null, the
     * NullPointerException is thrown before anything is appended to parentNode.
     */
    public void makeElement(Node parentNode) {

        Document document = null;
        if (parentNode instanceof Document) {
            document = (Document) parentNode;
        } else {
            document = parentNode.getOwnerDocument();
        }

        Element element = document.createElement("PrinterModel");

        if (name_ != null) {
            URelaxer.setAttributePropertyByString(element, "Name", name_);
        }

        inkList_.makeElement(element);

        parentNode.appendChild(element);
    }

    /**
     * Converts the file to a URL and parses it through the URL overload.
     */
    public void setup(File file) throws IOException, SAXException, ParserConfigurationException {

        setup(file.toURL());
    }

    /**
     * Each parsing overload builds a DOM document through UJAXP and then reads its root element
     * through setup(Document).
     */
    public void setup(String systemId) throws IOException, SAXException, ParserConfigurationException {

        setup(UJAXP.getDocument(systemId, 0));
    }

    public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {

        setup(UJAXP.getDocument(url, 0));
    }

    public void setup(InputStream is) throws IOException, SAXException, ParserConfigurationException {

        setup(UJAXP.getDocument(is, 0));
    }

    public void setup(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {

        setup(UJAXP.getDocument(inputSource, 0));
    }

    public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {

        setup(UJAXP.getDocument(reader, 0));
    }

    /**
     * Creates a new document with the PrinterModel element as its root.
     */
    public Document makeDocument() throws ParserConfigurationException {

        Document document = UJAXP.makeDocument();

        makeElement(document);

        return document;
    }

    public final String getName() {
        return name_;
    }

    public final void setName(String value) {
        name_ = value;
    }

    public final RlxInkList getInkList() {
        return inkList_;
    }

    /**
     * Stores the given list object itself, not a copy, so later changes made through the caller's
     * reference show up here.
     */
    public final void setInkList(RlxInkList value) {
        inkList_ = value;
    }

    public String makeTextDocument() {

        StringBuffer sb = new StringBuffer();

        makeTextElement(sb);

        return new String(sb);
    }

    /**
     * For example, name P1 with an empty ink list gives <PrinterModel
     * Name="P1"><InkList></InkList></PrinterModel>. A null name drops the Name attribute.
     */
    public void makeTextElement(StringBuffer sb) {

        sb.append("<PrinterModel");

        if (name_ != null) {
            sb.append(" Name=\"");
            sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            sb.append("\"");
        }

        sb.append(">");

        inkList_.makeTextElement(sb);

        sb.append("</PrinterModel>");
    }

    /**
     * Same output as the StringBuffer overload, streamed to the writer. An IOException from the
     * writer or the ink list propagates.
     */
    public void makeTextElement(Writer writer) throws IOException {

        writer.write("<PrinterModel");

        if (name_ != null) {
            writer.write(" Name=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            writer.write("\"");
        }

        writer.write(">");

        inkList_.makeTextElement(writer);

        writer.write("</PrinterModel>");
    }

    /**
     * PrintWriter variant with the same output; write errors are recorded in the PrintWriter
     * instead of being thrown.
     */
    public void makeTextElement(PrintWriter printWriter) {

        printWriter.print("<PrinterModel");

        if (name_ != null) {
            printWriter.print(" Name=\"");
            printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            printWriter.print("\"");
        }

        printWriter.print(">");

        inkList_.makeTextElement(printWriter);

        printWriter.print("</PrinterModel>");
    }

    public void makeTextAttribute(StringBuffer sb) {

    }

    public void makeTextAttribute(Writer writer) throws IOException {

    }

    public void makeTextAttribute(PrintWriter printWriter) {

    }

    public String getNameAsString() {

        return URelaxer.getString(getName());
    }

    public void setNameByString(String value) {

        setName(value);
    }

    /**
     * If inkList_ is null, makeTextDocument throws a NullPointerException, and this catch turns it
     * into Object's default string.
     */
    public String toString() {

        try {

            return makeTextDocument();

        } catch (Exception e) {

            return super.toString();
        }
    }

    /**
     * Requires the tag PrinterModel, then one first child that passes RlxInkList's full check, and
     * nothing after it. A missing InkList, an invalid InkList, or any second child all give false.
     */
    public static boolean isMatch(Element element) {

        if (!URelaxer.isTargetElement(element, "PrinterModel")) {
            return false;
        }

        RStack childRStack = new RStack(element);
        
        int count = 0;

        if ( !RlxInkList.isMatchHungry(childRStack) ) {
            return false;
        }

        count = 1;

        if ( !childRStack.isEmptyElement() ) {
            return false;
        }

        return true;
    }

    /**
     * Only peeks; an exhausted stack gives false, and the stack is left unchanged.
     */
    public static boolean isMatch(RStack rStack) {

        Element element = rStack.peekElement();

        if (element == null) {

            return false;
        }

        return isMatch(element);
    }

    /**
     * Pops the PrinterModel element only when it fully matches, so on failure the caller can try
     * another type against the same element.
     */
    public static boolean isMatchHungry(RStack rStack) {

        Element element = rStack.peekElement();

        if (element == null) {

            return false;
        }

        if (isMatch(element)) {

            rStack.popElement();

            return true;

        } else {

            return false;
        }
    }

}
