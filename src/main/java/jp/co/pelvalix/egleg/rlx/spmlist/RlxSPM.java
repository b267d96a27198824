/*
 * Holds the ordered RlxParamSpecified children of an SPM XML element and converts between that
 * list and XML. Parsing from any source ends in init, which builds an RStack over the element. It
 * keeps constructing RlxParamSpecified objects, each popping one element, until
 * RlxParamSpecified.isMatch rejects the next one or none is left. makeElement and the
 * makeTextElement overloads write an attribute-free SPM element and then each child in list order.
 * The static isMatch consumes children with RlxParamSpecified.isMatchHungry and accepts only when
 * none remain, while isMatchHungry lets an enclosing parser pop a matching SPM off its own stack.
 */
package jp.co.pelvalix.egleg.rlx.spmlist;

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

public class RlxSPM implements Serializable, Cloneable {
    /**
     * Raw-typed list of RlxParamSpecified objects; every read casts, and the list order is the
     * output order.
     */
    private List paramSpecified_ = new ArrayList();

    public RlxSPM() {
    }

    public RlxSPM(RlxSPM src) {
        setup(src);
    }

    public RlxSPM(final RStack stack) {
        setup(stack);
    }

    public RlxSPM(final Document doc) {
        setup(doc.getDocumentElement());
    }

    public RlxSPM(final Element element) {
        setup(element);
    }

    public RlxSPM(final File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }

    public RlxSPM(final String fname) throws IOException, SAXException, ParserConfigurationException {
        setup(fname);
    }

    public RlxSPM(final URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    public RlxSPM(final InputStream istream) throws IOException, SAXException, ParserConfigurationException {
        setup(istream);
    }

    public RlxSPM(final InputSource ins) throws IOException, SAXException, ParserConfigurationException {
        setup(ins);
    }

    public RlxSPM(final Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }

    /**
     * Deep copy: each of src's parameters is cloned, so editing a child of this object leaves src
     * untouched.
     */
    public void setup(RlxSPM src) {
        paramSpecified_.clear();
        int size = src.paramSpecified_.size();
        for (int i = 0; i < size; i++) {
            addParamSpecified((RlxParamSpecified)src.getParamSpecified(i).clone());
        }
    }

    public void setup(final Document doc) {
        setup(doc.getDocumentElement());
    }

    public void setup(final Element element) {
        init(element);
    }

    /**
     * Pops the SPM element from the caller's stack, so the caller's next peek sees the element
     * after it.
     */
    public void setup(final RStack stack) {
        init(stack.popElement());
    }

    /**
     * Clears the list, then adds one RlxParamSpecified per matching child until the first
     * mismatch. For an SPM holding two ParamSpecified children followed by another element, the
     * list ends with size 2 and the third child is ignored here, although isMatch would reject
     * that element.
     */
    private void init(final Element element) {
        RStack stack = new RStack(element);
        paramSpecified_.clear();
        while (true) {
            if (! RlxParamSpecified.isMatch(stack)) {
                break;
            }
            addParamSpecified(new RlxParamSpecified(stack));
        }
    }

    /**
     * Uses the copy constructor, so the clone owns cloned parameters rather than shared ones.
     */
    public Object clone() {
        return new RlxSPM(this);
    }

    /**
     * Takes the document from parent itself when it is a Document, otherwise from its owner, so
     * the new element belongs to the same document as parent.
     */
    public void makeElement(final Node parent) {
        Document doc;
        if (parent instanceof Document) {
            doc = (Document)parent;
        } else {
            doc = parent.getOwnerDocument();
        }

        Element element = doc.createElement("SPM");
        int size = paramSpecified_.size();
        for (int i = 0; i < size; i++) {
            RlxParamSpecified child = (RlxParamSpecified)paramSpecified_.get(i);
            child.makeElement(element);
        }
        
        // Children are added before the SPM element is attached, so parent receives a complete
        // subtree.
        parent.appendChild(element);
    }

    /**
     * Routes through the URL overload, so file and URL input are parsed the same way.
     */
    public void setup(final File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file.toURL());
    }

    public void setup(final String fname) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(fname, 0));
    }

    public void setup(final URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(url, 0));
    }

    public void setup(final InputStream istream) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(istream, 0));
    }

    public void setup(final InputSource ins) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(ins, 0));
    }

    public void setup(final Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 0));
    }

    /**
     * Creates a new Document through UJAXP and appends this SPM element to it.
     */
    public Document makeDocument() throws ParserConfigurationException {
        Document doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }

    /**
     * Returns a new array sized to the list; changing its slots leaves the list alone, though the
     * parameter objects are shared.
     */
    public final RlxParamSpecified[] getParamSpecified() {
        RlxParamSpecified[] ret = new RlxParamSpecified[paramSpecified_.size()];
        return (RlxParamSpecified[])paramSpecified_.toArray(ret);
    }

    /**
     * Replaces the contents with values in array order, storing the objects as given without
     * cloning.
     */
    public final void setParamSpecified(RlxParamSpecified[] values) {
        paramSpecified_.clear();
        for (int i = 0; i < values.length; i++) {
            addParamSpecified(values[i]);
        }
    }

    /**
     * After this call sizeParamSpecified returns 1.
     */
    public final void setParamSpecified(RlxParamSpecified value) {
        paramSpecified_.clear();
        addParamSpecified(value);
    }

    public final void addParamSpecified(RlxParamSpecified value) {
        paramSpecified_.add(value);
    }

    public final void addParamSpecified(RlxParamSpecified[] values) {
        for (int i = 0; i < values.length; i++) {
            addParamSpecified(values[i]);
        }
    }

    public final int sizeParamSpecified() {
        return paramSpecified_.size();
    }

    public final RlxParamSpecified getParamSpecified(int index) {
        return (RlxParamSpecified)paramSpecified_.get(index);
    }

    /**
     * index must lie in 0..size-1 under List.set rules, otherwise an IndexOutOfBoundsException is
     * thrown.
     */
    public final void setParamSpecified(int index, RlxParamSpecified value) {
        paramSpecified_.set(index, value);
    }

    public final void addParamSpecified(int index, RlxParamSpecified value) {
        paramSpecified_.add(index, value);
    }

    public final void removeParamSpecified(int index) {
        paramSpecified_.remove(index);
    }

    /**
     * Removes only the first entry for which equals holds against value.
     */
    public final void removeParamSpecified(RlxParamSpecified value) {
        paramSpecified_.remove(value);
    }

    public final void clearParamSpecified() {
        paramSpecified_.clear();
    }

    public String makeTextDocument() {
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }

    /**
     * Writes <SPM>, then each parameter's text in list order, then </SPM>; with no parameters the
     * result is <SPM></SPM>. The Writer and PrintWriter overloads must produce the same text.
     */
    public void makeTextElement(StringBuffer buffer) {
        buffer.append("<SPM");
        buffer.append(">");
        int size = paramSpecified_.size();
        for (int i = 0; i < size; i++) {
            RlxParamSpecified child = (RlxParamSpecified)paramSpecified_.get(i);
            child.makeTextElement(buffer);
        }
        buffer.append("</SPM>");
    }

    public void makeTextElement(Writer out) throws IOException {
        out.write("<SPM");
        out.write(">");
        int size = paramSpecified_.size();
        for (int i = 0; i < size; i++) {
            RlxParamSpecified child = (RlxParamSpecified)paramSpecified_.get(i);
            child.makeTextElement(out);
        }
        out.write("</SPM>");
    }

    public void makeTextElement(PrintWriter out) {
        out.print("<SPM");
        out.print(">");
        int size = paramSpecified_.size();
        for (int i = 0; i < size; i++) {
            RlxParamSpecified child = (RlxParamSpecified)paramSpecified_.get(i);
            child.makeTextElement(out);
        }
        out.print("</SPM>");
    }

    /**
     * Writes nothing, in line with the attribute-free start tag written by makeTextElement.
     */
    public void makeTextAttribute(StringBuffer buffer) {
    }

    public void makeTextAttribute(Writer out) throws IOException {
    }

    public void makeTextAttribute(PrintWriter out) {
    }

    /**
     * Returns Object.toString when building the text throws an Exception, keeping such a failure
     * away from the caller.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception ex) {
            return super.toString();
        }
    }

    /**
     * Accepts only when the element passes the SPM target check and isMatchHungry consumes every
     * child. For two ParamSpecified children followed by one other element, two pops succeed, the
     * third child remains, isEmptyElement is false and the result is false.
     */
    public static boolean isMatch(final Element element) {
        if (! URelaxer.isTargetElement(element, "SPM")) {
            return false;
        }
        RStack stack = new RStack(element);
        // consume every matching child parameter element
        while (RlxParamSpecified.isMatchHungry(stack)) {
        }
        if (! stack.isEmptyElement()) {
            return false;
        }
        return true;
    }

    /**
     * Peeks without popping, so the stack is unchanged whatever the result; a null peek means
     * nothing is left.
     */
    public static boolean isMatch(final RStack stack) {
        Element element = stack.peekElement();
        if (element == null) {
            return false;
        }
        return isMatch(element);
    }

    /**
     * Pops only on a match, so a failing test leaves the element in place for whatever matcher
     * runs next.
     */
    public static boolean isMatchHungry(final RStack stack) {
        Element element = stack.peekElement();
        if (element == null) {
            return false;
        }
        if (isMatch(element)) {
            stack.popElement();
            return true;
        } else {
            return false;
        }
    }

}
