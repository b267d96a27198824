/*
 * Holds the ordered RlxProcess children of a ProcessList XML element and converts between that
 * list and XML. A file, name, URL, stream, InputSource or Reader is parsed by UJAXP into a
 * Document. That Document passes through setup(Document) and setup(Element) into init, which walks
 * an RStack over the element and builds one RlxProcess per matching child. Output goes to DOM
 * nodes through makeElement or to text through the makeTextElement overloads, each handing off to
 * the children in list order. The static isMatch and isMatchHungry methods test an element's shape
 * without building objects.
 */
package jp.co.pelvalix.egleg.rlx.simprocrule;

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

public class RlxProcessList implements Serializable, Cloneable {
    /**
     * Raw-typed list of RlxProcess objects, so every read casts; list order is the order children
     * are written out and compared during matching.
     */
    private List process_ = new ArrayList();

    public RlxProcessList() {
    }

    public RlxProcessList(RlxProcessList src) {
        setup(src);
    }

    public RlxProcessList(final RStack stack) {
        setup(stack);
    }

    public RlxProcessList(final Document doc) {
        setup(doc.getDocumentElement());
    }

    public RlxProcessList(final Element element) {
        setup(element);
    }

    public RlxProcessList(final File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }

    public RlxProcessList(final String fname) throws IOException, SAXException, ParserConfigurationException {
        setup(fname);
    }

    public RlxProcessList(final URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    public RlxProcessList(final InputStream istream) throws IOException, SAXException, ParserConfigurationException {
        setup(istream);
    }

    public RlxProcessList(final InputSource ins) throws IOException, SAXException, ParserConfigurationException {
        setup(ins);
    }

    public RlxProcessList(final Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }

    /**
     * Deep copy: clears this list, then adds a clone of each of src's processes, so later edits to
     * the copy's children do not reach src.
     */
    public void setup(RlxProcessList src) {
        process_.clear();
        int size = src.process_.size();
        for (int i = 0; i < size; i++) {
            addProcess((RlxProcess)src.getProcess(i).clone());
        }
    }

    public void setup(final Document doc) {
        setup(doc.getDocumentElement());
    }

    public void setup(final Element element) {
        init(element);
    }

    /**
     * Pops the next element off the caller's stack before parsing it, which moves the caller past
     * this ProcessList.
     */
    public void setup(final RStack stack) {
        init(stack.popElement());
    }

    /**
     * Reads children through a fresh RStack and stops at the first one RlxProcess.isMatch rejects
     * or when none is left; the loop has no other exit, so each RlxProcess(stack) construction has
     * to consume from the stack. Clearing first makes a repeated setup replace the list rather
     * than append to it.
     */
    private void init(final Element element) {
        RStack stack = new RStack(element);
        process_.clear();
        while (true) {
            if (! RlxProcess.isMatch(stack)) {
                break;
            }
            addProcess(new RlxProcess(stack));
        }
    }

    /**
     * Goes through the copy constructor, so the clone holds cloned processes rather than shared
     * ones.
     */
    public Object clone() {
        return new RlxProcessList(this);
    }

    /**
     * Accepts either a Document or a node inside one, taking the owner document in the second case
     * so createElement comes from the document the parent belongs to.
     */
    public void makeElement(final Node parent) {
        Document doc;
        if (parent instanceof Document) {
            doc = (Document)parent;
        } else {
            doc = parent.getOwnerDocument();
        }

        Element element = doc.createElement("ProcessList");
        int size = process_.size();
        for (int i = 0; i < size; i++) {
            RlxProcess child = (RlxProcess)process_.get(i);
            child.makeElement(element);
        }
        
        // The new element is filled with all its children before it is attached to parent.
        parent.appendChild(element);
    }

    /**
     * Routes through the URL overload, so file input is parsed the same way as URL input.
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
     * Builds a new Document from UJAXP and appends this list to it through makeElement.
     */
    public Document makeDocument() throws ParserConfigurationException {
        Document doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }

    /**
     * Copies the references into a new array sized to the list; replacing array slots leaves the
     * list alone, but the RlxProcess objects themselves are shared.
     */
    public final RlxProcess[] getProcess() {
        RlxProcess[] ret = new RlxProcess[process_.size()];
        return (RlxProcess[])process_.toArray(ret);
    }

    /**
     * Replaces the contents with values in array order; the objects are stored as given, not
     * cloned.
     */
    public final void setProcess(RlxProcess[] values) {
        process_.clear();
        for (int i = 0; i < values.length; i++) {
            addProcess(values[i]);
        }
    }

    /**
     * After this call the list holds exactly one entry, value.
     */
    public final void setProcess(RlxProcess value) {
        process_.clear();
        addProcess(value);
    }

    public final void addProcess(RlxProcess value) {
        process_.add(value);
    }

    public final void addProcess(RlxProcess[] values) {
        for (int i = 0; i < values.length; i++) {
            addProcess(values[i]);
        }
    }

    public final int sizeProcess() {
        return process_.size();
    }

    public final RlxProcess getProcess(int index) {
        return (RlxProcess)process_.get(index);
    }

    /**
     * index follows List.set rules and must lie in 0..size-1, otherwise an
     * IndexOutOfBoundsException is thrown.
     */
    public final void setProcess(int index, RlxProcess value) {
        process_.set(index, value);
    }

    public final void addProcess(int index, RlxProcess value) {
        process_.add(index, value);
    }

    public final void removeProcess(int index) {
        process_.remove(index);
    }

    /**
     * Removes only the first entry for which equals holds against value; further equal entries
     * stay.
     */
    public final void removeProcess(RlxProcess value) {
        process_.remove(value);
    }

    public final void clearProcess() {
        process_.clear();
    }

    public String makeTextDocument() {
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }

    /**
     * Writes a start tag with no attributes, then each child's text in list order, then the end
     * tag; an empty list yields <ProcessList></ProcessList>. The Writer and PrintWriter overloads
     * emit the same text and have to be kept in step with this one.
     */
    public void makeTextElement(StringBuffer buffer) {
        buffer.append("<ProcessList");
        buffer.append(">");
        int size = process_.size();
        for (int i = 0; i < size; i++) {
            RlxProcess child = (RlxProcess)process_.get(i);
            child.makeTextElement(buffer);
        }
        buffer.append("</ProcessList>");
    }

    public void makeTextElement(Writer out) throws IOException {
        out.write("<ProcessList");
        out.write(">");
        int size = process_.size();
        for (int i = 0; i < size; i++) {
            RlxProcess child = (RlxProcess)process_.get(i);
            child.makeTextElement(out);
        }
        out.write("</ProcessList>");
    }

    public void makeTextElement(PrintWriter out) {
        out.print("<ProcessList");
        out.print(">");
        int size = process_.size();
        for (int i = 0; i < size; i++) {
            RlxProcess child = (RlxProcess)process_.get(i);
            child.makeTextElement(out);
        }
        out.print("</ProcessList>");
    }

    /**
     * Writes nothing, matching the attribute-free start tag produced by makeTextElement.
     */
    public void makeTextAttribute(StringBuffer buffer) {
    }

    public void makeTextAttribute(Writer out) throws IOException {
    }

    public void makeTextAttribute(PrintWriter out) {
    }

    /**
     * Falls back to Object.toString when building the text throws an Exception, so such a failure
     * is not passed to the caller.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception ex) {
            return super.toString();
        }
    }

    /**
     * Matches only when the element passes the ProcessList target check and every child is
     * consumed by RlxProcess.isMatchHungry; a child that fails that check stays on the stack,
     * leaves it non-empty and rejects the whole element.
     */
    public static boolean isMatch(final Element element) {
        if (! URelaxer.isTargetElement(element, "ProcessList")) {
            return false;
        }
        RStack stack = new RStack(element);
        // consume every matching child process element
        while (RlxProcess.isMatchHungry(stack)) {
        }
        if (! stack.isEmptyElement()) {
            return false;
        }
        return true;
    }

    /**
     * Peeks without popping, so the caller's stack is unchanged whatever the result; a null peek
     * means no element is left to test.
     */
    public static boolean isMatch(final RStack stack) {
        Element element = stack.peekElement();
        if (element == null) {
            return false;
        }
        return isMatch(element);
    }

    /**
     * Pops only on a match, which lets an enclosing matcher loop on it until the first mismatch
     * and leave that element in place for the next check.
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
