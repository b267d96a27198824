/*
 * Maps a ProcessList element, which has no attributes and holds ProcessEntry children, to an
 * ordered list of RlxProcessEntry objects. Parsing goes from any input form through a Document's
 * root into init, which builds one entry per matching child in order. Output writes the
 * ProcessList wrapper around each entry's own DOM or text output. Matching, copying and the list
 * accessors follow the same scheme as RlxProcessEntry one level down, so checking a list checks
 * each entry and, through it, each assigned server.
 */
package jp.co.pelvalix.egleg.rlx.loadbalance;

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
     * Entries in document order. The no-argument constructor leaves it empty, which still
     * serializes as a ProcessList element with no children.
     */
    private List processEntry_ = new ArrayList();

    public RlxProcessList() {
    }

    public RlxProcessList(RlxProcessList o) {
        setup(o);
    }

    public RlxProcessList(RStack stack) {
        setup(stack);
    }

    public RlxProcessList(Document doc) {
        setup(doc);
    }

    public RlxProcessList(Element element) {
        setup(element);
    }

    public RlxProcessList(File file)
            throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }

    public RlxProcessList(String uri)
            throws IOException, SAXException, ParserConfigurationException {
        setup(uri);
    }

    public RlxProcessList(URL url)
            throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    public RlxProcessList(InputStream is)
            throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }

    public RlxProcessList(InputSource is)
            throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }

    public RlxProcessList(Reader reader)
            throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }

    /**
     * Clears first, then adds a clone of each source entry. Each clone deep-copies its servers, so
     * the copy shares no mutable objects with the source.
     */
    public void setup(RlxProcessList o) {
        processEntry_.clear();
        for (int i = 0; i < o.processEntry_.size(); i++)
            addProcessEntry((RlxProcessEntry)(o.getProcessEntry(i).clone()));
    }

    public void setup(Document doc) {
        setup(doc.getDocumentElement());
    }

    public void setup(Element element) {
        init(element);
    }

    public void setup(RStack stack) {
        init(stack.popElement());
    }

    /**
     * RlxProcessEntry.isMatch checks an entry's whole subtree before it is built, so an entry
     * without any AssignedServer stops the loop there. Entries after it are not read. init itself
     * accepts an empty list.
     */
    private void init(Element element) {
        RStack stack = new RStack(element);
        processEntry_.clear();
        for (;;) {
            if (!RlxProcessEntry.isMatch(stack))
                break;
            // The RlxProcessEntry(RStack) constructor pops the matched child, which moves the loop
            // on to the next one.
            addProcessEntry(new RlxProcessEntry(stack));
        }

    }

    public Object clone() {
        return new RlxProcessList(this);
    }

    /**
     * Entries add their elements under the new ProcessList element before it is attached to node
     * as its last child.
     */
    public void makeElement(Node node) {
        Document document;
        if (node instanceof Document) {
            document = (Document)node;
        } else {
            document = node.getOwnerDocument();
        }

        Element element = document.createElement("ProcessList");
        for (int i = 0; i < processEntry_.size(); i++)
            ((RlxProcessEntry)processEntry_.get(i)).makeElement(element);

        node.appendChild(element);
    }

    public void setup(File file)
            throws IOException, SAXException, ParserConfigurationException {
        setup(file.toURL());
    }

    public void setup(String uri)
            throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(uri, 0));
    }

    public void setup(URL url)
            throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(url, 0));
    }

    public void setup(InputStream is)
            throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(is, 0));
    }

    public void setup(InputSource is)
            throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(is, 0));
    }

    public void setup(Reader reader)
            throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 0));
    }

    public Document makeDocument() throws ParserConfigurationException {
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }

    /**
     * Returns a fresh array of the same entry objects, so editing an entry through it changes this
     * list's content.
     */
    public final RlxProcessEntry[] getProcessEntry() {
        return (RlxProcessEntry[])processEntry_.toArray(new RlxProcessEntry[processEntry_.size()]);
    }

    public final void setProcessEntry(RlxProcessEntry[] a) {
        processEntry_.clear();
        for (int i = 0; i < a.length; i++)
            addProcessEntry(a[i]);
    }

    public final void setProcessEntry(RlxProcessEntry a) {
        processEntry_.clear();
        addProcessEntry(a);
    }

    public final void addProcessEntry(RlxProcessEntry a) {
        processEntry_.add(a);
    }

    public final void addProcessEntry(RlxProcessEntry[] a) {
        for (int i = 0; i < a.length; i++)
            addProcessEntry(a[i]);
    }

    public final int sizeProcessEntry() {
        return processEntry_.size();
    }

    public final RlxProcessEntry getProcessEntry(int i) {
        return (RlxProcessEntry)processEntry_.get(i);
    }

    public final void setProcessEntry(int i, RlxProcessEntry a) {
        processEntry_.set(i, a);
    }

    public final void addProcessEntry(int i, RlxProcessEntry a) {
        processEntry_.add(i, a);
    }

    public final void removeProcessEntry(int i) {
        processEntry_.remove(i);
    }

    /**
     * Removes only the first entry equal to a under List.remove(Object); it does nothing when none
     * matches.
     */
    public final void removeProcessEntry(RlxProcessEntry a) {
        processEntry_.remove(a);
    }

    public final void clearProcessEntry() {
        processEntry_.clear();
    }

    public String makeTextDocument() {
        StringBuffer sb = new StringBuffer();
        makeTextElement(sb);
        return new String(sb);
    }

    /**
     * For example, entries "a" and "b" give <ProcessList><ProcessEntry
     * Name="a">…</ProcessEntry><ProcessEntry Name="b">…</ProcessEntry></ProcessList>. An empty
     * list gives <ProcessList></ProcessList>.
     */
    public void makeTextElement(StringBuffer sb) {
        sb.append("<ProcessList");
        sb.append(">");
        for (int i = 0; i < processEntry_.size(); i++)
            ((RlxProcessEntry)processEntry_.get(i)).makeTextElement(sb);
        sb.append("</ProcessList>");
    }

    public void makeTextAttribute(StringBuffer sb) {}

    public void makeTextElement(Writer writer) throws IOException {
        writer.write("<ProcessList");
        writer.write(">");
        for (int i = 0; i < processEntry_.size(); i++)
            ((RlxProcessEntry)processEntry_.get(i)).makeTextElement(writer);
        writer.write("</ProcessList>");
    }

    public void makeTextAttribute(Writer writer) throws IOException {}

    /**
     * PrintWriter suppresses I/O errors, so a failure here shows only through its checkError.
     */
    public void makeTextElement(PrintWriter writer) {
        writer.print("<ProcessList");
        writer.print(">");
        for (int i = 0; i < processEntry_.size(); i++)
            ((RlxProcessEntry)processEntry_.get(i)).makeTextElement(writer);
        writer.print("</ProcessList>");
    }

    public void makeTextAttribute(PrintWriter writer) {}


    /**
     * Falls back to Object.toString if the text cannot be built.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

    /**
     * Needs at least one ProcessEntry that fully matches. The first hungry call consumes it, and
     * the loop takes further ones until a call fails. Any remaining child makes isEmptyElement
     * false. For example, two valid entries followed by a Member give false, and an element with
     * no children also gives false.
     */
    public static boolean isMatch(Element element) {
        int i = 0;

        // Element
        if (!URelaxer.isTargetElement(element, "ProcessList"))
            return false;
        RStack stack = new RStack(element);

        // ProcessEntry, one or more
        if (!RlxProcessEntry.isMatchHungry(stack))
            return false;
        for (i = 1; ; i++)
            if (!RlxProcessEntry.isMatchHungry(stack))
                break;

        // EmptyElement
        if (!stack.isEmptyElement())
            return false;

        return true;
    }

    public static boolean isMatch(RStack stack) {
        Element element = stack.peekElement();
        if (element == null)
            return false;
        return isMatch(element);
    }

    /**
     * Pops only on a full match and otherwise leaves the stack as it was, so a caller can try
     * other element types afterwards.
     */
    public static boolean isMatchHungry(RStack stack) {
        Element element = stack.peekElement();
        if (element == null)
            return false;
        if (isMatch(element)) {
            stack.popElement();
            return true;
        }
        return false;
    }
}
