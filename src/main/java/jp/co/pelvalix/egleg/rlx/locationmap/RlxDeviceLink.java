/*
 * Maps a DeviceLink XML element to a Java object and back: an rRef string attribute, a selected
 * boolean attribute and no child content. Every input route parses to a DOM Document with UJAXP
 * and ends in init, which reads both attributes. makeElement and the makeTextElement overloads
 * write them out again. The static isMatch methods test whether an element is an empty DeviceLink,
 * and isMatchHungry also pops a matching element off an RStack.
 */
package jp.co.pelvalix.egleg.rlx.locationmap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class RlxDeviceLink implements Serializable, Cloneable {
    private String rRef_;
    /**
     * Defaults to false until init, setup or setSelected changes it. Unlike rRef_, it has no null
     * state, so it is always written out.
     */
    private boolean selected_;

    /**
     * rRef starts as an empty string so a fresh link still writes an rRef attribute.
     */
    public RlxDeviceLink() {
        rRef_ = "";
    }
    public RlxDeviceLink(RlxDeviceLink other) {
        setup(other);
    }
    public RlxDeviceLink(RStack rstack) {
        setup(rstack);
    }
    public RlxDeviceLink(Document document) {
        setup(document.getDocumentElement());
    }
    public RlxDeviceLink(Element element) {
        setup(element);
    }
    public RlxDeviceLink(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }
    public RlxDeviceLink(String uri) throws IOException, SAXException, ParserConfigurationException {
        setup(uri);
    }
    public RlxDeviceLink(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }
    public RlxDeviceLink(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }
    public RlxDeviceLink(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }
    public RlxDeviceLink(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }
    /**
     * Both fields are a String and a boolean, so this field copy gives clone an object that shares
     * no mutable state with the source.
     */
    public void setup(RlxDeviceLink other) {
        setRRef(other.getRRef());
        setSelected(other.getSelected());
    }
    public void setup(Document document) {
        setup(document.getDocumentElement());
    }
    public void setup(Element element) {
        init(element);
    }
    /**
     * Pops the next element off the caller's stack, moving the caller past this link.
     */
    public void setup(RStack rstack) {
        init(rstack.popElement());
    }
    /**
     * How a missing or malformed selected value becomes a boolean is left to
     * URelaxer.getAttributePropertyAsBoolean.
     */
    private void init(Element element) {
        RStack rstack = new RStack(element);
        rRef_ = URelaxer.getAttributePropertyAsString(element, "rRef");
        selected_ = URelaxer.getAttributePropertyAsBoolean(element, "selected");
    }
    public Object clone() {
        return new RlxDeviceLink(this);
    }
    /**
     * Needs the owning Document to create the element. rRef is added only when it is non-null,
     * while selected is always set.
     */
    public void makeElement(Node node) {
        Document document;
        if (node instanceof Document) {
            document = (Document)node;
        } else {
            document = node.getOwnerDocument();
        }
        Element element = document.createElement("DeviceLink");
        if (rRef_ != null) {
            URelaxer.setAttributePropertyByString(element, "rRef", rRef_);
        }
        URelaxer.setAttributePropertyByBoolean(element, "selected", selected_);
        node.appendChild(element);
    }
    public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file.toURL());
    }
    public void setup(String uri) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(uri, 0));
    }
    public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(url, 0));
    }
    public void setup(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(in, 0));
    }
    public void setup(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(is, 0));
    }
    public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 0));
    }
    public Document makeDocument() throws ParserConfigurationException {
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }
    public final String getRRef() {
        return rRef_;
    }
    public final void setRRef(String rRef) {
        rRef_ = rRef;
    }
    public final boolean getSelected() {
        return selected_;
    }
    public final void setSelected(boolean selected) {
        selected_ = selected;
    }
    public String makeTextDocument() {
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }
    /**
     * Writes rRef (when non-null) and then selected, each in quotes. rRef is escaped with
     * escapeAttrQuot, while the selected text from URelaxer.getString is written as it is. The
     * element is always closed with a separate end tag.
     */
    public void makeTextElement(StringBuffer buffer) {
        buffer.append("<DeviceLink");
        if (rRef_ != null) {
            buffer.append(" rRef=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getRRef())));
            buffer.append("\"");
        }
        buffer.append(" selected=\"");
        buffer.append(URelaxer.getString(getSelected()));
        buffer.append("\"");
        buffer.append(">");
        buffer.append("</DeviceLink>");
    }
    /**
     * Produces the same text as the StringBuffer form; a writer failure surfaces as IOException.
     */
    public void makeTextElement(Writer writer) throws IOException {
        writer.write("<DeviceLink");
        if (rRef_ != null) {
            writer.write(" rRef=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getRRef())));
            writer.write("\"");
        }
        writer.write(" selected=\"");
        writer.write(URelaxer.getString(getSelected()));
        writer.write("\"");
        writer.write(">");
        writer.write("</DeviceLink>");
    }
    /**
     * Produces the same text again; PrintWriter reports errors through checkError instead of
     * throwing them.
     */
    public void makeTextElement(PrintWriter writer) {
        writer.print("<DeviceLink");
        if (rRef_ != null) {
            writer.print(" rRef=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getRRef())));
            writer.print("\"");
        }
        writer.print(" selected=\"");
        writer.print(URelaxer.getString(getSelected()));
        writer.print("\"");
        writer.print(">");
        writer.print("</DeviceLink>");
    }
    public void makeTextAttribute(StringBuffer buffer) {
    }
    public void makeTextAttribute(Writer writer) throws IOException {
    }
    public void makeTextAttribute(PrintWriter writer) {
    }
    public String getRRefAsString() {
        return URelaxer.getString(getRRef());
    }
    /**
     * Gives the boolean in the text form that URelaxer.getString produces, the same form the text
     * writers use.
     */
    public String getSelectedAsString() {
        return URelaxer.getString(getSelected());
    }
    public void setRRefByString(String arg) {
        setRRef(arg);
    }
    /**
     * Boolean's String constructor gives true only for "true" in any letter case, so "TRUE" sets
     * true, while "yes", "1" or null set false.
     */
    public void setSelectedByString(String arg) {
        setSelected(new Boolean(arg).booleanValue());
    }
    /**
     * Falls back to Object's default text if building the XML throws.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception e) {
        }
        return super.toString();
    }
    /**
     * Requires the element name DeviceLink and a fresh RStack over it that is already empty, so
     * any child element makes the test fail.
     */
    public static boolean isMatch(Element element) {
        if (!URelaxer.isTargetElement(element, "DeviceLink")) {
            return false;
        }
        RStack rstack = new RStack(element);
        if (!rstack.isEmptyElement()) {
            return false;
        }
        return true;
    }
    /**
     * Looks at the next element without removing it; an empty stack gives false.
     */
    public static boolean isMatch(RStack rstack) {
        Element element = rstack.peekElement();
        if (element == null) {
            return false;
        }
        return isMatch(element);
    }
    /**
     * Pops only on a match, so a loop over this stops at the first element that is not a
     * DeviceLink and leaves that element on the stack.
     */
    public static boolean isMatchHungry(RStack rstack) {
        Element element = rstack.peekElement();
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
