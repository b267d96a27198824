/*
 * Holds an ordered list of Ink entries that are read from or written as an InkList XML element.
 * Parsing goes through init, which walks the element's children with an RStack and builds an
 * RlxInk for each leading Ink child. Writing hands each entry to RlxInk in list order, for both
 * DOM output and text. The static isMatch methods validate an InkList child by child in the same
 * way, and RlxPrinterModel uses isMatchHungry to check its single InkList child.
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
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class RlxInkList implements Serializable, Cloneable {

    /**
     * Entries are kept in insertion order, which is also the order they are written in. The list
     * starts empty and is never replaced, only cleared and refilled.
     */
    private List ink_ = new ArrayList();

    public RlxInkList() {

    }

    public RlxInkList(RlxInkList rlxInkList) {

        setup(rlxInkList);
    }

    public RlxInkList(RStack rStack) {

        setup(rStack);
    }

    public RlxInkList(Document document) {

        setup(document.getDocumentElement());
    }

    public RlxInkList(Element element) {

        setup(element);
    }

    public RlxInkList(File file) throws IOException, SAXException, ParserConfigurationException {

        setup(file);
    }

    public RlxInkList(String systemId) throws IOException, SAXException, ParserConfigurationException {

        setup(systemId);
    }

    public RlxInkList(URL url) throws IOException, SAXException, ParserConfigurationException {

        setup(url);
    }

    public RlxInkList(InputStream is) throws IOException, SAXException, ParserConfigurationException {

        setup(is);
    }

    public RlxInkList(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {

        setup(inputSource);
    }

    public RlxInkList(Reader reader) throws IOException, SAXException, ParserConfigurationException {

        setup(reader);
    }

    /**
     * Deep copy: clears this list, then adds a clone of each source entry. Renaming an ink in the
     * copy therefore does not change the source.
     */
    public void setup(RlxInkList rlxInkList) {

        ink_.clear();
        int size = rlxInkList.ink_.size();
        for (int c=0; c<size; c++) {
            addInk((RlxInk) rlxInkList.getInk(c).clone());
        }
    }

    public void setup(Document document) {

        setup(document.getDocumentElement());
    }

    public void setup(Element element) {

        init(element);
    }

    /**
     * Pops the InkList element from rStack and parses its children.
     */
    public void setup(RStack rStack) {

        init(rStack.popElement());
    }

    private void init(Element element) {

        // The stack is built over the InkList element's children and is consumed only inside this
        // call.
        RStack childRStack = new RStack(element);
        
        ink_.clear();
        // isMatch only peeks, and the RlxInk(RStack) constructor then pops, so each pass consumes
        // exactly one child. The loop stops at the first child that is not an Ink element, and
        // later children are not read: children Ink, Ink, Other give a list of two.
        while ( RlxInk.isMatch(childRStack) ) {
            addInk(new RlxInk(childRStack));
        }
    }

    /**
     * Returns a deep copy through the copy constructor; every contained RlxInk is cloned as well.
     */
    public Object clone() {

        return new RlxInkList(this);
    }

    /**
     * Creates the InkList element, appends one Ink child per entry in list order, and then
     * attaches it to parentNode. An empty list produces an empty InkList element.
     */
    public void makeElement(Node parentNode) {

        Document document = null;
        if (parentNode instanceof Document) {
            document = (Document) parentNode;
        } else {
            document = parentNode.getOwnerDocument();
        }

        Element element = document.createElement("InkList");

        int size = ink_.size();
        for (int c=0; c<size; c++) {
            ((RlxInk) ink_.get(c)).makeElement(element);
        }

        parentNode.appendChild(element);
    }

    public void setup(File file) throws IOException, SAXException, ParserConfigurationException {

        setup(file.toURL());
    }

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

    public Document makeDocument() throws ParserConfigurationException {

        Document document = UJAXP.makeDocument();

        makeElement(document);

        return document;
    }

    /**
     * Returns a new array on each call. Its elements are the same RlxInk objects the list holds,
     * not copies.
     */
    public final RlxInk[] getInk() {
        RlxInk[] values = new RlxInk[ink_.size()];
        return (RlxInk[]) ink_.toArray(values);
    }

    /**
     * Replaces the whole content. The array's objects are stored as they are, not cloned.
     */
    public final void setInk(RlxInk[] values) {
        ink_.clear();
        for (int i=0; i<values.length; i++) {
            addInk(values[i]);
        }
    }

    /**
     * Replaces the whole content with this single entry.
     */
    public final void setInk(RlxInk value) {
        ink_.clear();
        addInk(value);
    }

    public final void addInk(RlxInk ink) {
        ink_.add(ink);
    }

    public final void addInk(RlxInk[] values) {
        for (int i=0; i<values.length; i++) {
            addInk(values[i]);
        }
    }

    public final int sizeInk() {
        return ink_.size();
    }

    /**
     * The index-based accessors delegate to the ArrayList and throw IndexOutOfBoundsException
     * outside 0 to sizeInk()-1. The add-at-index form also accepts sizeInk() itself, which
     * appends.
     */
    public final RlxInk getInk(int index) {
        return (RlxInk) ink_.get(index);
    }

    public final void setInk(int index, RlxInk value) {
        ink_.set(index, value);
    }

    public final void addInk(int index, RlxInk value) {
        ink_.add(index, value);
    }

    public final void removeInk(int index) {
        ink_.remove(index);
    }

    /**
     * Removes the first entry equal to value. RlxInk does not override equals, so this removes by
     * identity; a separately parsed ink with the same name is not removed.
     */
    public final void removeInk(RlxInk value) {
        ink_.remove(value);
    }

    public final void clearInk() {
        ink_.clear();
    }

    public String makeTextDocument() {

        StringBuffer sb = new StringBuffer();

        makeTextElement(sb);

        return new String(sb);
    }

    /**
     * For example, two inks named A and B give <InkList><Ink Name="A"></Ink><Ink
     * Name="B"></Ink></InkList>, and an empty list gives <InkList></InkList>.
     */
    public void makeTextElement(StringBuffer sb) {

        sb.append("<InkList");

        sb.append(">");

        int size = ink_.size();
        for (int c=0; c<size; c++) {
            ((RlxInk) ink_.get(c)).makeTextElement(sb);
        }

        sb.append("</InkList>");
    }

    /**
     * Same output as the StringBuffer overload, streamed to the writer. An IOException from any
     * entry stops the output partway through.
     */
    public void makeTextElement(Writer writer) throws IOException {

        writer.write("<InkList");

        writer.write(">");

        int size = ink_.size();
        for (int c=0; c<size; c++) {
            ((RlxInk) ink_.get(c)).makeTextElement(writer);
        }

        writer.write("</InkList>");
    }

    /**
     * PrintWriter variant with the same output; write errors stay in the PrintWriter's error state
     * instead of being thrown.
     */
    public void makeTextElement(PrintWriter printWriter) {

        printWriter.print("<InkList");

        printWriter.print(">");

        int size = ink_.size();
        for (int c=0; c<size; c++) {
            ((RlxInk) ink_.get(c)).makeTextElement(printWriter);
        }

        printWriter.print("</InkList>");
    }

    public void makeTextAttribute(StringBuffer sb) {

    }

    public void makeTextAttribute(Writer writer) throws IOException {

    }

    public void makeTextAttribute(PrintWriter printWriter) {

    }

    /**
     * Renders the object as markup and falls back to Object's default string if rendering throws.
     */
    public String toString() {

        try {

            return makeTextDocument();

        } catch (Exception e) {

            return super.toString();
        }
    }

    /**
     * Passes only if the tag is InkList and every child is an Ink element. isMatchHungry pops Ink
     * children one at a time, and anything left afterwards rejects the element. Zero children is
     * accepted, so is any number of Ink children, but Ink, Other fails.
     */
    public static boolean isMatch(Element element) {

        if (!URelaxer.isTargetElement(element, "InkList")) {
            return false;
        }

        RStack childRStack = new RStack(element);
        
        int count = 0;

        while ( RlxInk.isMatchHungry(childRStack) ) {

            count++;
        }

        if ( !childRStack.isEmptyElement() ) {
            return false;
        }

        return true;
    }

    /**
     * Only peeks. An exhausted stack gives false, and the stack is never changed.
     */
    public static boolean isMatch(RStack rStack) {

        Element element = rStack.peekElement();

        if (element == null) {

            return false;
        }

        return isMatch(element);
    }

    /**
     * Pops the InkList element only when it fully matches. RlxPrinterModel.isMatch depends on this
     * to check that nothing follows the InkList.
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
