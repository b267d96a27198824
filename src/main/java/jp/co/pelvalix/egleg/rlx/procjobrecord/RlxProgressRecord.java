/*
 * Holds a ProgressRecord element as an ordered list of RlxPartProgress children and converts it
 * between XML and objects. Input from a file, URL, system id, stream, InputSource or Reader is
 * parsed by UJAXP into a Document, and its root element goes through init, which reads consecutive
 * matching children into the list. Output goes the other way: makeElement builds a DOM subtree,
 * and the makeTextElement overloads write the same markup as text. The static isMatch checks let a
 * parent test whether an element fits this shape before building an instance from it.
 */
package jp.co.pelvalix.egleg.rlx.procjobrecord;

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

public class RlxProgressRecord implements Serializable, Cloneable {

    /**
     * Children in document order; every read casts or copies entries into RlxPartProgress types,
     * so only RlxPartProgress objects may be stored here.
     */
    private List partProgress_ = new ArrayList();
    public RlxProgressRecord() {
    }
    public RlxProgressRecord(RlxProgressRecord newTarget) {
        setup(newTarget);
    }
    public RlxProgressRecord(RStack stack) {
        setup(stack);
    }
    public RlxProgressRecord(Document doc) {
        setup(doc.getDocumentElement());
    }
    public RlxProgressRecord(Element newElement) {
        setup(newElement);
    }
    public RlxProgressRecord(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }
    public RlxProgressRecord(String systemId) throws IOException, SAXException, ParserConfigurationException {
        setup(systemId);
    }
    public RlxProgressRecord(java.net.URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }
    public RlxProgressRecord(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }
    public RlxProgressRecord(InputSource inSource) throws IOException, SAXException, ParserConfigurationException {
        setup(inSource);
    }
    public RlxProgressRecord(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }
    /**
     * The list is cleared first and each source child is replaced by its clone, so later changes
     * to the source list do not reach this one.
     */
    public void setup(RlxProgressRecord newTarget) {
        
        partProgress_.clear();
        int size = newTarget.partProgress_.size();
        for (int i = 0; i < size; i++) {
            addPartProgress((RlxPartProgress)newTarget.getPartProgress(i).clone());
        }
    }
    public void setup(Document doc) {
        setup(doc.getDocumentElement());
    }
    public void setup(Element newElement) {
        init(newElement);
    }
    /**
     * Takes the element from stack.popElement(), moving the caller's stack past it; init does not
     * check that it is a ProgressRecord, so callers test with isMatch first.
     */
    public void setup(RStack stack) {
        init(stack.popElement());
    }
    /**
     * Clearing first keeps a reused instance from keeping children of an earlier setup. The loop
     * reads children while they match and stops at the first that does not; leftover children are
     * not reported here, only isMatch rejects them. The loop advances only because each new
     * RlxPartProgress(stack) consumes its element.
     */
    private void init(Element element) {
        RStack stack = new RStack(element);
        
        partProgress_.clear();
        while (RlxPartProgress.isMatch(stack)) {
            addPartProgress(new RlxPartProgress(stack));
        }
    }
    public Object clone() {
        return new RlxProgressRecord(this);
    }
    /**
     * With a Document as node the new element becomes its root, and a Document that already has a
     * root rejects it with a DOMException; otherwise it is created in the node's owner document.
     * Children are added in list order before the element is attached.
     */
    public void makeElement(Node node) {
        Document doc;
        if (node instanceof Document) {
            doc = (Document)node;
        } else {
            doc = node.getOwnerDocument();
        }

        Element element = doc.createElement("ProgressRecord");
        
        int size = partProgress_.size();
        for (int i = 0; i < size; i++) {
            ((RlxPartProgress)partProgress_.get(i)).makeElement(element);
        }
        node.appendChild(element);
    }
    public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file.toURL());
    }
    /**
     * Each parsing overload hands its input to UJAXP.getDocument with the same second argument 0;
     * parse and I/O errors reach the caller before init runs, so on failure the existing list is
     * left unchanged.
     */
    public void setup(String systemId) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(systemId, 0));
    }
    public void setup(java.net.URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(url, 0));
    }
    public void setup(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(in, 0));
    }
    public void setup(InputSource inSource) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(inSource, 0));
    }
    public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 0));
    }
    public Document makeDocument() throws ParserConfigurationException {
        Document doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }
    
    
    
    /**
     * Returns a new array each call, but it holds the same RlxPartProgress objects as the record,
     * so changing them changes the record.
     */
    public final RlxPartProgress [] getPartProgress() {
        RlxPartProgress [] array = new RlxPartProgress[partProgress_.size()];
        return (RlxPartProgress [])partProgress_.toArray(array);
    }
    /**
     * Replaces the list with the array's entries in order, stored as given rather than cloned; an
     * empty array leaves no children.
     */
    public final void setPartProgress(RlxPartProgress [] newValue) {
        partProgress_.clear();
        for (int i = 0; i < newValue.length; i++) {
            addPartProgress(newValue[i]);
        }
    }
    public final void setPartProgress(RlxPartProgress newValue) {
        partProgress_.clear();
        addPartProgress(newValue);
    }
    public final void addPartProgress(RlxPartProgress newValue) {
        partProgress_.add(newValue);
    }
    public final void addPartProgress(RlxPartProgress [] arrayValue) {
        for (int i = 0; i < arrayValue.length; i++) {
            addPartProgress(arrayValue[i]);
        }
    }
    public final int sizePartProgress() {
        return partProgress_.size();
    }
    /**
     * Index methods follow List rules: an index outside 0..size-1, or 0..size for the insert at an
     * index, throws IndexOutOfBoundsException.
     */
    public final RlxPartProgress getPartProgress(int index) {
        return (RlxPartProgress)partProgress_.get(index);
    }
    public final void setPartProgress(int index, RlxPartProgress newValue) {
        partProgress_.set(index, newValue);
    }
    public final void addPartProgress(int index, RlxPartProgress newValue) {
        partProgress_.add(index, newValue);
    }
    public final void removePartProgress(int index) {
        partProgress_.remove(index);
    }
    /**
     * Removes the first entry equal to target by equals; nothing happens if none is.
     */
    public final void removePartProgress(RlxPartProgress target) {
        partProgress_.remove(target);
    }
    public final void clearPartProgress() {
        partProgress_.clear();
    }
    public String makeTextDocument() {
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }
    /**
     * Same markup as makeElement, built as text: a start tag with no attributes, each child in
     * list order, then the end tag, so an empty record gives <ProgressRecord></ProgressRecord>.
     */
    public void makeTextElement(StringBuffer buffer) {
        buffer.append("<");
        buffer.append("ProgressRecord");

        buffer.append(">");

        int size = partProgress_.size();
        for (int i = 0; i < size; i++) {
            ((RlxPartProgress)partProgress_.get(i)).makeTextElement(buffer);
        }
        buffer.append("</");
        buffer.append("ProgressRecord");
        buffer.append(">");
    }
    /**
     * An IOException from the writer stops output part way, leaving partial markup written.
     */
    public void makeTextElement(Writer out) throws IOException {
        out.write("<");
        out.write("ProgressRecord");

        out.write(">");

        int size = partProgress_.size();
        for (int i = 0; i < size; i++) {
            ((RlxPartProgress)partProgress_.get(i)).makeTextElement(out);
        }
        out.write("</");
        out.write("ProgressRecord");
        out.write(">");
    }
    /**
     * PrintWriter does not throw on write errors; a failure shows only through its checkError.
     */
    public void makeTextElement(PrintWriter out) {
        out.print("<");
        out.print("ProgressRecord");

        out.print(">");

        int size = partProgress_.size();
        for (int i = 0; i < size; i++) {
            ((RlxPartProgress)partProgress_.get(i)).makeTextElement(out);
        }
        out.print("</");
        out.print("ProgressRecord");
        out.print(">");
    }
    public void makeTextAttribute(StringBuffer buffer) {
    }
    public void makeTextAttribute(Writer out) throws IOException {
    }
    public void makeTextAttribute(PrintWriter out) {
    }
    /**
     * Falls back to Object.toString if building the text throws, so printing a record does not
     * fail because of a broken child.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

    

    
    /**
     * True only if URelaxer.isTargetElement accepts the element as ProgressRecord and zero or more
     * RlxPartProgress children use up all its content. For example, two part children followed by
     * any other element leave the stack non-empty, giving false. Works on its own RStack, so no
     * caller state changes.
     */
    public static boolean isMatch(Element element) {
        if (!URelaxer.isTargetElement(element, "ProgressRecord")) {
            return false;
        }
        RStack stack = new RStack(element);
        
        {
            int count_ = 0;
            while (RlxPartProgress.isMatchHungry(stack)) count_++;
        }

        if (!stack.isEmptyElement()) return false;
        return true;
    }
    /**
     * Peeks without consuming; a stack with no element left gives false.
     */
    public static boolean isMatch(RStack stack) {
        Element element = stack.peekElement();
        if (element == null) {
            return false;
        }
        return isMatch(element);
    }
    /**
     * Consumes the element only on a match, so on false the stack is unchanged and the caller can
     * try another type.
     */
    public static boolean isMatchHungry(RStack stack) {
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
