/*
 * Wraps a single RunList child as a PageOrder XML element and moves it between XML input, DOM
 * trees and text. Every file, URI, URL, stream, InputSource or reader input is parsed into a
 * Document by UJAXP.getDocument, and the root element of that Document goes to init. init opens an
 * RStack on that element and builds the RunList from it. Copying clones the RunList. makeElement,
 * makeDocument and the makeTextElement overloads write the PageOrder wrapper and delegate the
 * inside to runList_, so a RunList must be set before any output. The static isMatch methods test
 * an element's shape without building an object.
 */
package jp.co.pelvalix.egleg.rlx.hfprop;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class PageOrder implements java.io.Serializable, Cloneable {

/***** PRIVATE FIELDS *****/
    private RunList runList_;

/***** PUBLIC *****/

    public PageOrder() {
    }

    /**
     * Delegates to setup(PageOrder), so a source without a RunList gives an object whose RunList
     * is still null.
     */
    public PageOrder(PageOrder propValue) {
        setup(propValue);
    }

    /**
     * Reads the element that popElement takes from rStack, so the caller's stack moves past it.
     */
    public PageOrder(RStack rStack) {
        setup(rStack);
    }

    public PageOrder(Document document) {
        setup(document.getDocumentElement());
    }

    public PageOrder(Element element) {
        setup(element);
    }

    public PageOrder(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }

    public PageOrder(String valueOfURI) throws IOException, SAXException, ParserConfigurationException {
        setup(valueOfURI);
    }

    public PageOrder(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    public PageOrder(InputStream inputStream) throws IOException, SAXException, ParserConfigurationException {
        setup(inputStream);
    }

    public PageOrder(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {
        setup(inputSource);
    }

    public PageOrder(java.io.Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }

    /**
     * The RunList is cloned, so later edits to either object's list stay separate. A null source
     * RunList leaves this object's current RunList in place rather than clearing it.
     */
    public void setup(PageOrder propValue) {
        if (propValue.runList_ != null) {
            setRunList((RunList)propValue.getRunList().clone());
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

    /**
     * The RStack is new and local to this call, and the RunList constructor reads from it. Any
     * earlier RunList is replaced.
     */
    private void init(Element element) {
        RStack rStack = new RStack(element);
        setRunList(new RunList(rStack));
    }

    public Object clone() {
        return new PageOrder(this);
    }

    /**
     * A Document node has no owner document, which is why it is used directly here. The RunList
     * fills the new element before the element is attached to node.
     */
    public void makeElement(Node node) {
        Document document;
        if (node instanceof Document) document = (Document)node;
        else document = node.getOwnerDocument();

        Element element = document.createElement("PageOrder");

        runList_.makeElement(element);

        node.appendChild(element);
    }

    /**
     * A File is turned into a URL, so it is parsed by the same path as setup(URL).
     */
    public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file.toURL());
    }

    public void setup(String valueOfURI) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(valueOfURI, 0));
    }

    public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(url, 0));
    }

    public void setup(InputStream inputStream) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(inputStream, 0));
    }

    public void setup(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(inputSource, 0));
    }

    public void setup(java.io.Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 0));
    }

    /**
     * The PageOrder element is appended straight onto the Document node returned by
     * UJAXP.makeDocument.
     */
    public Document makeDocument() throws ParserConfigurationException {
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }

    public final RunList getRunList() {
        return runList_;
    }

    public final void setRunList(RunList runList) {
        this.runList_ = runList;
    }

/***** MAKE STRING *****/

    public String makeTextDocument() {
        StringBuffer stringBuffer = new StringBuffer();
        makeTextElement(stringBuffer);
        return new String(stringBuffer);
    }

    /**
     * PageOrder has no attributes, so the start tag is closed at once and only the RunList markup
     * sits between the tags. The Writer and PrintWriter overloads emit the same text.
     */
    public void makeTextElement(StringBuffer stringBuffer) {
        stringBuffer.append("<PageOrder");
        stringBuffer.append(">");

        runList_.makeTextElement(stringBuffer);

        stringBuffer.append("</PageOrder>");
    }

    public void makeTextElement(Writer writer) throws IOException {
        writer.write("<PageOrder");
        writer.write(">");

        runList_.makeTextElement(writer);

        writer.write("</PageOrder>");
    }

    public void makeTextElement(java.io.PrintWriter printWriter) {
        printWriter.print("<PageOrder");
        printWriter.print(">");

        runList_.makeTextElement(printWriter);

        printWriter.print("</PageOrder>");
    }

    public void makeTextAttribute(StringBuffer stringBuffer) {
    }

    public void makeTextAttribute(Writer writer) throws IOException {
    }

    public void makeTextAttribute(java.io.PrintWriter printWriter) {
    }

/***** FOR toString() *****/

    public String toString() {
        // If building the text throws, the result falls back to Object.toString.
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

/***** CONDITIONAL *****/

    public static boolean isMatch(Element element) {
        // Passes only for an element named PageOrder whose stack yields one RunList to
        // RunList.isMatchHungry and then reports isEmptyElement. Content left after that RunList,
        // such as a second RunList, makes it fail.
        if (!URelaxer.isTargetElement(element, "PageOrder")) return false;
        RStack rStack = new RStack(element);

        if (!RunList.isMatchHungry(rStack)) return false;

        if (!rStack.isEmptyElement()) return false;
        return true;
    }

    /**
     * peekElement leaves the stack unchanged. A null top means there is nothing to test, which
     * gives false.
     */
    public static boolean isMatch(RStack rStack) {
        Element element = rStack.peekElement();
        if (element == null) return false;
        return isMatch(element);
    }

    /**
     * The element is popped only on a match, so a failed test leaves the stack ready for the next
     * candidate.
     */
    public static boolean isMatchHungry(RStack rStack) {
        Element element = rStack.peekElement();
        if (element == null) return false;

        if (isMatch(element)) {
            rStack.popElement();
            return true;
        } else return false;
    }

}
