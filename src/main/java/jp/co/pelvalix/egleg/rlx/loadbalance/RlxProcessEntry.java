/*
 * Maps a ProcessEntry element, which has a Name attribute and a sequence of AssignedServer
 * children, to an object holding the name and an ordered list of RlxAssignedServer. Parsing
 * reaches init either from a Document's root or by popping from a parent's RStack. init walks the
 * children through its own stack and builds one RlxAssignedServer per matching child until the
 * first child that does not match. Output nests each server's element or text inside this one in
 * list order, and clone deep-copies the servers through the copy setup.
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

public class RlxProcessEntry implements Serializable, Cloneable {
    private String name_;
    /**
     * Ordered RlxAssignedServer children, held in a raw List and cast on each read. The accessors
     * hand out these same instances, not copies.
     */
    private List assignedServer_ = new ArrayList();

    public RlxProcessEntry() {
        name_ = "";
    }

    public RlxProcessEntry(RlxProcessEntry o) {
        setup(o);
    }

    public RlxProcessEntry(RStack stack) {
        setup(stack);
    }

    public RlxProcessEntry(Document doc) {
        setup(doc);
    }

    public RlxProcessEntry(Element element) {
        setup(element);
    }

    public RlxProcessEntry(File file)
            throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }

    public RlxProcessEntry(String uri)
            throws IOException, SAXException, ParserConfigurationException {
        setup(uri);
    }

    public RlxProcessEntry(URL url)
            throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    public RlxProcessEntry(InputStream is)
            throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }

    public RlxProcessEntry(InputSource is)
            throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }

    public RlxProcessEntry(Reader reader)
            throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }

    /**
     * Replaces this entry's content. The list is cleared first and then a clone of each source
     * server is added, so later edits to the source's servers do not reach this copy. The name
     * string itself is shared.
     */
    public void setup(RlxProcessEntry o) {
        setName(o.getName());
        assignedServer_.clear();
        for (int i = 0; i < o.assignedServer_.size(); i++)
            addAssignedServer((RlxAssignedServer)(o.getAssignedServer(i).clone()));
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
     * Reads children in document order. A child that fails RlxAssignedServer.isMatch ends the
     * loop, and anything after it is not read. Unlike isMatch(Element), this accepts zero servers
     * and leaves the list empty.
     */
    private void init(Element element) {
        RStack stack = new RStack(element);
        name_        = URelaxer.getAttributePropertyAsString(element, "Name");
        // Clearing first makes a repeated setup replace the servers rather than append to them.
        assignedServer_.clear();
        for (;;) {
            if (!RlxAssignedServer.isMatch(stack))
                break;
            // Runs only after isMatch succeeded on the same stack. The loop moves forward only
            // because this constructor consumes that child.
            addAssignedServer(new RlxAssignedServer(stack));
        }

    }

    public Object clone() {
        return new RlxProcessEntry(this);
    }

    /**
     * Uses the same Document-or-owner rule as RlxMember. The servers' elements are added to the
     * new element before it is attached to node, in list order.
     */
    public void makeElement(Node node) {
        Document document;
        if (node instanceof Document) {
            document = (Document)node;
        } else {
            document = node.getOwnerDocument();
        }

        Element element = document.createElement("ProcessEntry");
        if (name_ != null) {
            URelaxer.setAttributePropertyByString(element, "Name", name_);
        }
        for (int i = 0; i < assignedServer_.size(); i++)
            ((RlxAssignedServer)assignedServer_.get(i)).makeElement(element);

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

    public final String getName() {
        return name_;
    }

    public final void setName(String name) {
        name_ = name;
    }

    /**
     * Returns a new array on each call, sized to the list. Changing the array leaves the list
     * alone, but the servers in it are the same objects.
     */
    public final RlxAssignedServer[] getAssignedServer() {
        return (RlxAssignedServer[])assignedServer_.toArray(new RlxAssignedServer[assignedServer_.size()]);
    }

    public final void setAssignedServer(RlxAssignedServer[] a) {
        assignedServer_.clear();
        for (int i = 0; i < a.length; i++)
            addAssignedServer(a[i]);
    }

    public final void setAssignedServer(RlxAssignedServer a) {
        assignedServer_.clear();
        addAssignedServer(a);
    }

    public final void addAssignedServer(RlxAssignedServer a) {
        assignedServer_.add(a);
    }

    public final void addAssignedServer(RlxAssignedServer[] a) {
        for (int i = 0; i < a.length; i++)
            addAssignedServer(a[i]);
    }

    public final int sizeAssignedServer() {
        return assignedServer_.size();
    }

    public final RlxAssignedServer getAssignedServer(int i) {
        return (RlxAssignedServer)assignedServer_.get(i);
    }

    /**
     * The index must lie in 0..size-1; otherwise List.set throws IndexOutOfBoundsException.
     */
    public final void setAssignedServer(int i, RlxAssignedServer a) {
        assignedServer_.set(i, a);
    }

    /**
     * The index may equal size, which appends; later elements shift right by one.
     */
    public final void addAssignedServer(int i, RlxAssignedServer a) {
        assignedServer_.add(i, a);
    }

    public final void removeAssignedServer(int i) {
        assignedServer_.remove(i);
    }

    /**
     * Removes only the first element equal to a under List.remove(Object). If nothing matches, the
     * list is unchanged.
     */
    public final void removeAssignedServer(RlxAssignedServer a) {
        assignedServer_.remove(a);
    }

    public final void clearAssignedServer() {
        assignedServer_.clear();
    }

    public String makeTextDocument() {
        StringBuffer sb = new StringBuffer();
        makeTextElement(sb);
        return new String(sb);
    }

    /**
     * For example, name "web" with two servers gives <ProcessEntry Name="web">, then each server's
     * own text in order, then </ProcessEntry>. A null name drops the attribute, and an empty list
     * still yields a start tag and an end tag.
     */
    public void makeTextElement(StringBuffer sb) {
        sb.append("<ProcessEntry");
        if (name_ != null) {
            sb.append(" Name=\"");
            sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            sb.append("\"");
        }
        sb.append(">");
        for (int i = 0; i < assignedServer_.size(); i++)
            ((RlxAssignedServer)assignedServer_.get(i)).makeTextElement(sb);
        sb.append("</ProcessEntry>");
    }

    public void makeTextAttribute(StringBuffer sb) {}

    /**
     * Writes the same markup as the StringBuffer form. IOExceptions from the writer or from a
     * server's output propagate, which can leave a partly written element.
     */
    public void makeTextElement(Writer writer) throws IOException {
        writer.write("<ProcessEntry");
        if (name_ != null) {
            writer.write(" Name=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            writer.write("\"");
        }
        writer.write(">");
        for (int i = 0; i < assignedServer_.size(); i++)
            ((RlxAssignedServer)assignedServer_.get(i)).makeTextElement(writer);
        writer.write("</ProcessEntry>");
    }

    public void makeTextAttribute(Writer writer) throws IOException {}

    /**
     * PrintWriter suppresses I/O errors, so a failure here shows only through its checkError.
     */
    public void makeTextElement(PrintWriter writer) {
        writer.print("<ProcessEntry");
        if (name_ != null) {
            writer.print(" Name=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            writer.print("\"");
        }
        writer.print(">");
        for (int i = 0; i < assignedServer_.size(); i++)
            ((RlxAssignedServer)assignedServer_.get(i)).makeTextElement(writer);
        writer.print("</ProcessEntry>");
    }

    public void makeTextAttribute(PrintWriter writer) {}

    public String getNameAsString() {
        return URelaxer.getString(getName());
    }

    public void setNameByString(String value) {
        setName(value);
    }


    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

    /**
     * Trace for two AssignedServer children: the first hungry call pops one, and the loop pops the
     * second. The loop stops when the third call finds nothing; then isEmptyElement holds and the
     * result is true. With no servers the first call fails. With a trailing child of another kind,
     * isEmptyElement fails.
     */
    public static boolean isMatch(Element element) {
        int i = 0;

        // Element
        if (!URelaxer.isTargetElement(element, "ProcessEntry"))
            return false;
        RStack stack = new RStack(element);

        // AssignedServer, one or more
        if (!RlxAssignedServer.isMatchHungry(stack))
            return false;
        for (i = 1; ; i++)
            if (!RlxAssignedServer.isMatchHungry(stack))
                break;

        // EmptyElement
        if (!stack.isEmptyElement())
            return false;

        return true;
    }

    /**
     * Only peeks, so the caller's stack is untouched. A null peek, meaning no element is left,
     * returns false.
     */
    public static boolean isMatch(RStack stack) {
        Element element = stack.peekElement();
        if (element == null)
            return false;
        return isMatch(element);
    }

    /**
     * Consumes the element only when its whole subtree matches. This is how RlxProcessList's check
     * moves over entries.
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
