/*
 * Holds the ordered list of ProcessSummary children of a Workflow element and converts it between
 * DOM, parsed XML input and markup text. Input from files, URLs, streams, readers or system ids is
 * parsed by UJAXP into a Document whose root goes through init, which builds one RlxProcessSummary
 * per matching child from a shared RStack. Output delegates each child to its own makeElement or
 * makeTextElement in list order. The static isMatch methods check a whole element by consuming its
 * children on a private stack, and only isMatchHungry moves the caller's stack, on success.
 */
package jp.co.pelvalix.egleg.rlx.procjobsummary;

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

public class RlxWorkflow implements Serializable, Cloneable {
    /**
     * Raw List that must hold only RlxProcessSummary objects, because every reader casts its
     * entries; list order is the order of the XML children.
     */
    private List processSummary_ = new ArrayList();
    
    
    public RlxWorkflow() {
        super();
    }

    public RlxWorkflow(RlxWorkflow workflow) {
        setup(workflow);
    }
    
    public RlxWorkflow(RStack rs) {
        setup(rs);
    }

    public RlxWorkflow(Document document) {
        setup(document.getDocumentElement());
    }
    
    public RlxWorkflow(Element element) {
        setup(element);
    }
    
    public RlxWorkflow(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }
    
    public RlxWorkflow(String systemId) throws IOException, SAXException, ParserConfigurationException {
        setup(systemId);
    }
    
    public RlxWorkflow(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }
    
    public RlxWorkflow(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }

    public RlxWorkflow(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {
        setup(inputSource);
    }
    
    public RlxWorkflow(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }
    
    /**
     * Clears first, then appends a clone of each source entry, so the new list is independent of
     * the source list and its entries are as independent as RlxProcessSummary.clone makes them.
     */
    public void setup(RlxWorkflow workflow) {
        processSummary_.clear();
        int sizeOfProcessSummary = workflow.processSummary_.size();
        for (int i = 0; i < sizeOfProcessSummary; i++) {
            addProcessSummary((RlxProcessSummary) workflow.getProcessSummary(i).clone());
        }
    }
    
    public void setup(Document document) {
        setup(document.getDocumentElement());
    }
    
    public void setup(Element element) {
        init(element);
    }

    public void setup(RStack rs) {
        init(rs.popElement());
    }
    
    /**
     * Reads children in order from a stack over the element until the next one does not match
     * RlxProcessSummary; the loop ends only because each new RlxProcessSummary(rs) advances rs
     * past the element it read. Children after the first non-matching one are not read here.
     */
    private void init(Element element) {
        RStack rs = new RStack(element);
        processSummary_.clear();
        while (RlxProcessSummary.isMatch(rs)) {
            addProcessSummary(new RlxProcessSummary(rs));
        }
    }

    
    /**
     * Deep copy through the copy constructor rather than Object.clone.
     */
    public Object clone() {
        return new RlxWorkflow(this);
    }
    
    /**
     * Children are appended to the new Workflow element in list order before it is attached to
     * parent, so a Document parent receives one complete root; an empty list yields an empty
     * Workflow element.
     */
    public void makeElement(Node parent) {
        Document document = null;
        if (parent instanceof Document) {
            document = (Document) parent;
        } else {
            document = parent.getOwnerDocument();
        }
        Element element = document.createElement("Workflow");
        int sizeOfProcessSummary = processSummary_.size();
        for (int i = 0; i < sizeOfProcessSummary; i++) {
            ((RlxProcessSummary) processSummary_.get(i)).makeElement(element);
        }
        parent.appendChild(element);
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
    
    public void setup(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(in, 0));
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
     * Returns a new array on each call; replacing its slots leaves the list unchanged, but the
     * RlxProcessSummary objects themselves are shared.
     */
    public final RlxProcessSummary[] getProcessSummary() {
        RlxProcessSummary[] result = new RlxProcessSummary[processSummary_.size()];
        result = (RlxProcessSummary[]) processSummary_.toArray(result);
        return result;
    }
    
    
    /**
     * Clears before copying, so a null array throws NullPointerException with the list already
     * empty; null entries are stored as they are.
     */
    public final void setProcessSummary(RlxProcessSummary[] processSummary) {
        processSummary_.clear();
        for (int i = 0; i < processSummary.length; i++) {
            addProcessSummary(processSummary[i]);
        }
    }

    
    /**
     * Replaces the whole list with a single entry.
     */
    public final void setProcessSummary(RlxProcessSummary processSummary) {
        processSummary_.clear();
        addProcessSummary(processSummary);
    }
    
    
    public final void addProcessSummary(RlxProcessSummary processSummary) {
        processSummary_.add(processSummary);
    }

    
    public final void addProcessSummary(RlxProcessSummary[] processSummary) {
        for (int i = 0; i < processSummary.length; i++) {
            addProcessSummary(processSummary[i]);
        }
    }

    
    public final int sizeProcessSummary() {
        return processSummary_.size();
    }
    

    /**
     * The index-based accessors follow java.util.List: a location outside 0 to size-1, or 0 to
     * size for the inserting add, throws IndexOutOfBoundsException.
     */
    public final RlxProcessSummary getProcessSummary(int location) {
        return (RlxProcessSummary) processSummary_.get(location);
    }
    

    public final void setProcessSummary(int location, RlxProcessSummary processSummary) {
        processSummary_.set(location, processSummary);
    }
    

    public final void addProcessSummary(int location, RlxProcessSummary processSummary) {
        processSummary_.add(location, processSummary);
    }
    

    public final void removeProcessSummary(int location) {
        processSummary_.remove(location);
    }
    

    /**
     * Removes only the first entry that List.remove finds equal by RlxProcessSummary.equals, and
     * does nothing when none is.
     */
    public final void removeProcessSummary(RlxProcessSummary processSummary) {
        processSummary_.remove(processSummary);
    }
    

    public final void clearProcessSummary() {
        processSummary_.clear();
    }
    
    
    public String makeTextDocument() {
        StringBuffer sb = new StringBuffer();
        makeTextElement(sb);
        return new String(sb);
    }
    
    
    /**
     * Wraps each child's own text, in list order, in open and close tags, so an empty list gives
     * <Workflow></Workflow>; the Writer and PrintWriter versions repeat this and must stay in step
     * with it and with makeElement.
     */
    public void makeTextElement(StringBuffer sb) {
        sb.append("<Workflow");
        sb.append(">");
        int sizeOfProcessSummary = processSummary_.size();
        for (int i = 0; i < sizeOfProcessSummary; i++) {
            ((RlxProcessSummary) processSummary_.get(i)).makeTextElement(sb);
        }
        sb.append("</Workflow>");
    }
    
    
    /**
     * An IOException from any child write stops output part-way, with the close tag never written.
     */
    public void makeTextElement(Writer out) throws IOException {
        out.write("<Workflow");
        out.write(">");
        int sizeOfProcessSummary = processSummary_.size();
        for (int i = 0; i < sizeOfProcessSummary; i++) {
            ((RlxProcessSummary) processSummary_.get(i)).makeTextElement(out);
        }
        out.write("</Workflow>");
    }
    
    
    public void makeTextElement(PrintWriter out) {
        out.print("<Workflow");
        out.print(">");
        int sizeOfProcessSummary = processSummary_.size();
        for (int i = 0; i < sizeOfProcessSummary; i++) {
            ((RlxProcessSummary) processSummary_.get(i)).makeTextElement(out);
        }
        out.print("</Workflow>");
    }
    
    
    /**
     * Workflow has no attributes, so these write nothing.
     */
    public void makeTextAttribute(StringBuffer sb) {
    }
    
    
    public void makeTextAttribute(Writer out) throws IOException {
    }
    
    
    public void makeTextAttribute(PrintWriter out) {
    }
    
    
    /**
     * Falls back to Object.toString if building the text throws.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception e) {
        }
        return super.toString();
    }

    
    
    /**
     * Matches when URelaxer accepts the element as Workflow and, after greedily popping every
     * leading ProcessSummary child from a local stack, isEmptyElement holds; with two matching
     * children, both are popped and the result rests on whatever follows them.
     */
    public static boolean isMatch(Element element) {
        if (!URelaxer.isTargetElement(element, "Workflow")) {
            return false;
        }
        RStack rs = new RStack(element);
        while (RlxProcessSummary.isMatchHungry(rs)) {
            // consume every matching ProcessSummary child
        }
        if (!rs.isEmptyElement()) {
            return false;
        }
        // Now the element is RlxWorkflow.
        return true;
    }

    
    /**
     * Only peeks, so the caller's stack is unchanged; a null head is no match.
     */
    public static boolean isMatch(RStack rs) {
        Element element = rs.peekElement();
        if (element == null) {
            return false;
        }
        else {
            return isMatch(element);
        }
    }
    

    /**
     * Pops the head only on a match, so a false result leaves the stack untouched.
     */
    public static boolean isMatchHungry(RStack rs) {
        Element element = rs.peekElement();
        if (element == null) {
            return false;
        }
        else if (isMatch(element)) {
            rs.popElement();
            return true;
        }
        return false;
    }
    

}
