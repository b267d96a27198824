/*
 * Maps one XML "Event" element that has no children and four attributes (ID, EventCode and Level
 * as strings, Registered as a long) to an object and back. File, URI, URL, stream and reader input
 * is turned into a DOM document by UJAXP, then its root element goes to init. The RStack path
 * instead pops the next element off a stack that a parent is walking. Output goes either to a DOM
 * node (makeElement) or to markup text (makeTextElement) with the same attribute names and order.
 * The static isMatch methods check shape only, and isMatchHungry also consumes the element.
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

public class RlxEvent implements Serializable, Cloneable {

    /**
     * A null string field means the attribute is left out of both DOM and text output, while an
     * empty string is still written.
     */
    private String ID_; // @attribute
    private String eventCode_; // @attribute
    private String level_; // @attribute
    /**
     * Has no null state, so Registered is written on every output path, as 0 when never set.
     */
    private long   registered_; // @attribute

    /**
     * Starting the strings as "" rather than null means a default Event is written with all four
     * attributes present.
     */
    public RlxEvent() {
        ID_ = "";
        eventCode_ = "";
        level_ = "";
        return;
    }
    /**
     * Strings are immutable, so sharing the source's references gives an independent copy.
     */
    public RlxEvent(RlxEvent that) {
        setup(that);
        return;
    }
    /**
     * Consumes the top element of the stack without checking its name, so callers normally test
     * isMatch on the same stack first.
     */
    public RlxEvent(RStack rstack) {
        setup(rstack);
        return;
    }
    public RlxEvent(Document document) {
        setup(document.getDocumentElement());
        return;
    }
    public RlxEvent(Element element) {
        setup(element);
        return;
    }
    public RlxEvent(File file)
            throws IOException, SAXException, ParserConfigurationException {
        setup(file);
        return;
    }
    public RlxEvent(String uri)
            throws IOException, SAXException, ParserConfigurationException {
        setup(uri);
        return;
    }
    public RlxEvent(java.net.URL url)
            throws IOException, SAXException, ParserConfigurationException {
        setup(url);
        return;
    }
    public RlxEvent(java.io.InputStream is)
            throws IOException, SAXException, ParserConfigurationException {
        setup(is);
        return;
    }
    public RlxEvent(org.xml.sax.InputSource is)
            throws IOException, SAXException, ParserConfigurationException {
        setup(is);
        return;
    }
    public RlxEvent(java.io.Reader reader)
            throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
        return;
    }
    public void setup(RlxEvent that) {
        setID(that.getID());
        setEventCode(that.getEventCode());
        setLevel(that.getLevel());
        setRegistered(that.getRegistered());
        return;
    }
    public void setup(Document document) {
        setup(document.getDocumentElement());
        return;
    }
    public void setup(Element element) {
        init(element);
        return;
    }
    /**
     * popElement removes the element before it is read, which advances a parent's walk over its
     * children.
     */
    public void setup(RStack rstack) {
        init(rstack.popElement());
        return;
    }
    /**
     * The attribute names read here must stay in step with makeElement and the three
     * makeTextElement methods, or output will no longer read back into the same fields.
     */
    private void init(Element element) {
        RStack rstack = new RStack(element);
        ID_ = URelaxer.getAttributePropertyAsString(element, "ID"); // @attribute
        eventCode_ = URelaxer.getAttributePropertyAsString(element, "EventCode"); // @attribute
        level_ = URelaxer.getAttributePropertyAsString(element, "Level"); // @attribute
        registered_ = URelaxer.getAttributePropertyAsLong(element, "Registered"); // @attribute
        return;
    }
    /**
     * Copies through the copy constructor instead of Object.clone, so the result is always a plain
     * RlxEvent with the same four values.
     */
    public Object clone() {
        return new RlxEvent(this);
    }
    /**
     * The node may be a Document, which makes the Event its root, or any node inside a document,
     * in which case the element is created by the owner document. A Document accepts only one
     * element child under DOM rules, so passing one that already has a root fails.
     */
    public void makeElement(Node node) {
        final Document document = (node instanceof Document)
            ? (Document) node : node.getOwnerDocument();
        final Element element = document.createElement("Event"); // @element
        if (ID_ != null)    URelaxer.setAttributePropertyByString(element, "ID", ID_); // @attribute
        if (eventCode_ != null)    URelaxer.setAttributePropertyByString(element, "EventCode", eventCode_); // @attribute
        if (level_ != null)    URelaxer.setAttributePropertyByString(element, "Level", level_); // @attribute
        URelaxer.setAttributePropertyByLong(element, "Registered", registered_); // @attribute
        node.appendChild(element);
        return;
    }
    /**
     * Converting to a URL lets a file take the same parse path as the URL overload.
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
     * The new document is empty, so the Event becomes its root element.
     */
    public Document makeDocument() throws ParserConfigurationException {
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }
    public final String getID() {
        return ID_;
    }
    public final void setID(final String value) {
        ID_ = value;
        return;
    }
    public final String getEventCode() {
        return eventCode_;
    }
    public final void setEventCode(final String value) {
        eventCode_ = value;
        return;
    }
    public final String getLevel() {
        return level_;
    }
    public final void setLevel(final String value) {
        level_ = value;
        return;
    }
    public final long getRegistered() {
        return registered_;
    }
    public final void setRegistered(final long value) {
        registered_ = value;
        return;
    }
    /**
     * The result is only the element's markup and has no XML declaration.
     */
    public String makeTextDocument() {
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }
    /**
     * Writes ID, EventCode, Level and Registered in that order, skipping any null string field,
     * and always writes an explicit start and end tag with nothing between them. For example, with
     * Level null the text is the Event start tag with ID, EventCode and Registered attributes,
     * then the end tag. String values pass through escapeAttrQuot because they sit inside double
     * quotes, but the numeric Registered value is written without it.
     */
    public void makeTextElement(StringBuffer buffer) {
        buffer.append("<");
        buffer.append("Event");
        if (ID_ != null) {
            buffer.append(" ");
            buffer.append("ID");
            buffer.append("=");
            buffer.append("\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
            buffer.append("\"");
        }
        if (eventCode_ != null) {
            buffer.append(" ");
            buffer.append("EventCode");
            buffer.append("=");
            buffer.append("\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getEventCode())));
            buffer.append("\"");
        }
        if (level_ != null) {
            buffer.append(" ");
            buffer.append("Level");
            buffer.append("=");
            buffer.append("\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getLevel())));
            buffer.append("\"");
        }
        buffer.append(" ");
        buffer.append("Registered");
        buffer.append("=");
        buffer.append("\"");
        buffer.append(URelaxer.getString(getRegistered()));
        buffer.append("\"");
        buffer.append(">");
        buffer.append("</");
        buffer.append("Event");
        buffer.append(">");
        return;
    }
    /**
     * Any IOException propagates at the write where it happens, so the writer may already hold
     * part of the element.
     */
    public void makeTextElement(Writer writer) throws IOException {
        writer.write("<");
        writer.write("Event");
        if (ID_ != null) {
            writer.write(" ");
            writer.write("ID");
            writer.write("=");
            writer.write("\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
            writer.write("\"");
        }
        if (eventCode_ != null) {
            writer.write(" ");
            writer.write("EventCode");
            writer.write("=");
            writer.write("\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getEventCode())));
            writer.write("\"");
        }
        if (level_ != null) {
            writer.write(" ");
            writer.write("Level");
            writer.write("=");
            writer.write("\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getLevel())));
            writer.write("\"");
        }
        writer.write(" ");
        writer.write("Registered");
        writer.write("=");
        writer.write("\"");
        writer.write(URelaxer.getString(getRegistered()));
        writer.write("\"");
        writer.write(">");
        writer.write("</");
        writer.write("Event");
        writer.write(">");
        return;
    }
    /**
     * PrintWriter does not throw on output errors, so callers learn of a failure only through the
     * writer's own error check.
     */
    public void makeTextElement(PrintWriter writer) {
        writer.print("<");
        writer.print("Event");
        if (ID_ != null) {
            writer.print(" ");
            writer.print("ID");
            writer.print("=");
            writer.print("\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
            writer.print("\"");
        }
        if (eventCode_ != null) {
            writer.print(" ");
            writer.print("EventCode");
            writer.print("=");
            writer.print("\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getEventCode())));
            writer.print("\"");
        }
        if (level_ != null) {
            writer.print(" ");
            writer.print("Level");
            writer.print("=");
            writer.print("\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getLevel())));
            writer.print("\"");
        }
        writer.print(" ");
        writer.print("Registered");
        writer.print("=");
        writer.print("\"");
        writer.print(URelaxer.getString(getRegistered()));
        writer.print("\"");
        writer.print(">");
        writer.print("</");
        writer.print("Event");
        writer.print(">");
        return;
    }
    /**
     * Each of these writes nothing, because every attribute is already written inside
     * makeTextElement.
     */
    public void makeTextAttribute(StringBuffer buffer) {}
    public void makeTextAttribute(Writer writer) throws IOException {}
    public void makeTextAttribute(PrintWriter writer) {}
    /**
     * The AsString getters go through URelaxer.getString and the ByString setters mirror them, and
     * only Registered needs real conversion.
     */
    public String getIDAsString() {
        return URelaxer.getString(getID());
    }
    public String getEventCodeAsString() {
        return URelaxer.getString(getEventCode());
    }
    public String getLevelAsString() {
        return URelaxer.getString(getLevel());
    }
    public String getRegisteredAsString() {
        return URelaxer.getString(getRegistered());
    }
    public void setIDByString(final String value) {
        setID(value);
        return;
    }
    public void setEventCodeByString(final String value) {
        setEventCode(value);
        return;
    }
    public void setLevelByString(final String value) {
        setLevel(value);
        return;
    }
    /**
     * Long.parseLong throws NumberFormatException for null, empty or non-numeric text, and in that
     * case registered_ keeps its old value. For example, "42" stores 42.
     */
    public void setRegisteredByString(final String value) {
        setRegistered(Long.parseLong(value));
        return;
    }
    /**
     * Any Exception thrown while building the markup makes it fall back to Object.toString.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }
    /**
     * Only the element name and the lack of child content are checked. Attributes are not
     * inspected, so an Event missing any of them still matches.
     */
    public static boolean isMatch(Element element) {
        if (! URelaxer.isTargetElement(element, "Event")) {
            return false;
        }
        final RStack rstack = new RStack(element);
        int index = 0;
        if (! rstack.isEmptyElement()) {
            return false;
        }
        return true;
    }
    /**
     * Looks at the top of the stack without consuming it, and returns false when peekElement gives
     * null.
     */
    public static boolean isMatch(RStack rstack) {
        final Element element = rstack.peekElement();
        if (element == null) {
            return false;
        }
        return isMatch(element);
    }
    /**
     * Pops only on a successful match, so a failed test leaves the stack where it was for the next
     * candidate.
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
