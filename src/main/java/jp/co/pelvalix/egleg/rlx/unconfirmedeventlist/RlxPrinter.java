/*
 * Maps one XML "Printer" element, which has an optional Nickname attribute and exactly one task
 * child, to an object holding the nickname and an RlxTask. Parsing reads Nickname, then passes an
 * RStack over the element's children to the RlxTask constructor. Output writes the Printer element
 * and delegates its body to the task's own makeElement or makeTextElement. Copies clone the task,
 * so two printers never share one. isMatch accepts a Printer only when its children are exactly
 * one task.
 */
package jp.co.pelvalix.egleg.rlx.unconfirmedeventlist;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.Writer;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class RlxPrinter implements Serializable, Cloneable {

    private String nickname_; // @attribute
    /**
     * Stays null after the no-argument constructor. makeElement and every makeTextElement call it
     * directly, so setTask has to be called before any output, and toString falls back to
     * Object.toString until then.
     */
    private RlxTask task_; // @element

    public RlxPrinter() {
        nickname_ = "";
        return;
    }
    public RlxPrinter(RlxPrinter that) {
        setup(that);
        return;
    }
    public RlxPrinter(RStack rstack) {
        setup(rstack);
        return;
    }
    public RlxPrinter(Document document) {
        setup(document.getDocumentElement());
        return;
    }
    public RlxPrinter(Element element) {
        setup(element);
        return;
    }
    public RlxPrinter(File file)
            throws IOException, SAXException, ParserConfigurationException {
        setup(file);
        return;
    }
    public RlxPrinter(String uri)
            throws IOException, SAXException, ParserConfigurationException {
        setup(uri);
        return;
    }
    public RlxPrinter(java.net.URL url)
            throws IOException, SAXException, ParserConfigurationException {
        setup(url);
        return;
    }
    public RlxPrinter(java.io.InputStream is)
            throws IOException, SAXException, ParserConfigurationException {
        setup(is);
        return;
    }
    public RlxPrinter(org.xml.sax.InputSource is)
            throws IOException, SAXException, ParserConfigurationException {
        setup(is);
        return;
    }
    public RlxPrinter(java.io.Reader reader)
            throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
        return;
    }
    /**
     * The task is cloned so the copy can be changed apart from the source. When the source has no
     * task, this object's current task is left as it is.
     */
    public void setup(RlxPrinter that) {
        setNickname(that.getNickname());
        if(that.task_ != null) {
            setTask((RlxTask) that.getTask().clone());
        }
        return;
    }
    public void setup(Document document) {
        setup(document.getDocumentElement());
        return;
    }
    /**
     * The element's name is not checked here, so callers rely on isMatch to confirm it is a
     * Printer.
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
     * The stack walks this element's children, and the RlxTask constructor reads the task from it.
     * Nickname is read first, although it is independent of the children.
     */
    private void init(Element element) {
        RStack rstackPrinter = new RStack(element);
        nickname_ = URelaxer.getAttributePropertyAsString(element, "Nickname"); // @attribute
        RStack rstack = rstackPrinter;
        setTask(new RlxTask(rstack)); // @element
        return;
    }
    public Object clone() {
        return new RlxPrinter(this);
    }
    /**
     * The task is built under the new Printer element before the Printer is attached to node, so
     * the subtree is complete when it is appended.
     */
    public void makeElement(Node node) {
        final Document document = (node instanceof Document)
            ? (Document) node : node.getOwnerDocument();
        final Element element = document.createElement("Printer"); // @element
        if (nickname_ != null)    URelaxer.setAttributePropertyByString(element, "Nickname", nickname_); // @attribute
        task_.makeElement(element);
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
     * The fresh document gets the Printer as its root element.
     */
    public Document makeDocument() throws ParserConfigurationException {
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }
    public final String getNickname() {
        return nickname_;
    }
    public final void setNickname(final String value) {
        nickname_ = value;
        return;
    }
    public final RlxTask getTask() {
        return task_;
    }
    public final void setTask(final RlxTask value) {
        task_ = value;
        return;
    }
    public String makeTextDocument() {
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }
    /**
     * The nickname is left out when null. The task's markup is nested between the start and end
     * tags, giving a Printer start tag, the task element, then the Printer end tag.
     */
    public void makeTextElement(StringBuffer buffer) {
        buffer.append("<");
        buffer.append("Printer");
        if (nickname_ != null) {
            buffer.append(" ");
            buffer.append("Nickname");
            buffer.append("=");
            buffer.append("\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getNickname())));
            buffer.append("\"");
        }
        buffer.append(">");
        task_.makeTextElement(buffer);
        buffer.append("</");
        buffer.append("Printer");
        buffer.append(">");
        return;
    }
    /**
     * IOException from the writer or from the task's own output propagates, and part of the
     * element may already have been written.
     */
    public void makeTextElement(Writer writer) throws IOException {
        writer.write("<");
        writer.write("Printer");
        if (nickname_ != null) {
            writer.write(" ");
            writer.write("Nickname");
            writer.write("=");
            writer.write("\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getNickname())));
            writer.write("\"");
        }
        writer.write(">");
        task_.makeTextElement(writer);
        writer.write("</");
        writer.write("Printer");
        writer.write(">");
        return;
    }
    /**
     * Same output as the other overloads, but PrintWriter reports failures only through its error
     * state.
     */
    public void makeTextElement(PrintWriter writer) {
        writer.print("<");
        writer.print("Printer");
        if (nickname_ != null) {
            writer.print(" ");
            writer.print("Nickname");
            writer.print("=");
            writer.print("\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getNickname())));
            writer.print("\"");
        }
        writer.print(">");
        task_.makeTextElement(writer);
        writer.print("</");
        writer.print("Printer");
        writer.print(">");
        return;
    }
    /**
     * Each writes nothing, because the Nickname attribute is written inside makeTextElement.
     */
    public void makeTextAttribute(StringBuffer buffer) {}
    public void makeTextAttribute(Writer writer) throws IOException {}
    public void makeTextAttribute(PrintWriter writer) {}
    public String getNicknameAsString() {
        return URelaxer.getString(getNickname());
    }
    public void setNicknameByString(final String value) {
        setNickname(value);
        return;
    }
    /**
     * A null task or any other Exception while building the text makes it return Object.toString
     * instead.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }
    /**
     * RlxTask.isMatchHungry has to accept and consume the first child, after which the stack must
     * report isEmptyElement. A Printer with no task, or with anything after its one task,
     * therefore fails. The Nickname attribute is not checked.
     */
    public static boolean isMatch(Element element) {
        if (! URelaxer.isTargetElement(element, "Printer")) {
            return false;
        }
        final RStack rstack = new RStack(element);
        int index = 0;
        if (! RlxTask.isMatchHungry(rstack)) {
            return false;
        }
        index += 1;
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
     * The stack moves only on a match, which is how RlxPrinterList.isMatch steps through a run of
     * Printer children.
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
