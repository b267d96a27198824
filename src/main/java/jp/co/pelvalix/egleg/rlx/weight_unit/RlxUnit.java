/*
 * Maps one Unit XML element, with the attributes Name, Value and Built-in, to a mutable bean and
 * back again. Every input path ends in init, which reads the three attributes: file, URI, URL,
 * stream, reader, DOM Document or Element, and RStack. Output goes either to a DOM tree through
 * makeElement and makeDocument, or to text through the three makeTextElement overloads, which emit
 * the same attributes in the same order. A parent parser uses the static isMatch and isMatchHungry
 * methods to test the next element on an RStack, and optionally consume it, before building a unit
 * from it.
 */
package jp.co.pelvalix.egleg.rlx.weight_unit;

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

@SuppressWarnings("all")
public class RlxUnit
    implements Serializable, Cloneable {
    /**
     * A fresh unit has an empty name, value 0.0 and a null Built-in field. Because name_ is not
     * null, output writes Name, while Built-in is left out.
     */
    public RlxUnit() {
        name_ = "";
    }

    public RlxUnit(RlxUnit r) {
        setup(r);
    }

    /**
     * Consumes the next element from the stack through setup(RStack), so a parent's loop moves
     * past it.
     */
    public RlxUnit(RStack relaxer_stack) {
        setup(relaxer_stack);
    }

    public RlxUnit(Document document) {
        setup(document.getDocumentElement());
    }

    public RlxUnit(Element element) {
        setup(element);
    }

    public RlxUnit(File f) throws IOException, SAXException, ParserConfigurationException {
        setup(f);
    }

    public RlxUnit(String uri) throws IOException, SAXException, ParserConfigurationException {
        setup(uri);
    }

    public RlxUnit(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    public RlxUnit(InputStream is) throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }

    public RlxUnit(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }

    public RlxUnit(Reader r) throws IOException, SAXException, ParserConfigurationException {
        setup(r);
    }

    /**
     * Copies each field of r into this instance; the copy constructor, and through it clone,
     * relies on this.
     */
    public void setup(RlxUnit r) {
        setName(r.getName());
        setValue(r.getValue());
        setBuiltIn(r.getBuiltIn());
    }

    public void setup(Document document) {
        setup(document.getDocumentElement());
    }

    public void setup(Element element) {
        init(element);
    }

    /**
     * Pops rather than peeks, so the element leaves the stack before it is read. This is what lets
     * RlxUnitList.init loop over successive Unit children.
     */
    public void setup(RStack relaxer_stack) {
        init(relaxer_stack.popElement());
    }

    /**
     * Overwrites all three fields from the element's Name, Value and Built-in attributes. Value is
     * read as a double, and Built-in into a Boolean object field. Whenever that field is null,
     * every output method leaves the attribute out.
     */
    private void init(Element element) {
        @SuppressWarnings("unused")
		RStack stack = new RStack(element);
        name_ = URelaxer.getAttributePropertyAsString(element, "Name");
        value_ = URelaxer.getAttributePropertyAsDouble(element, "Value");
        builtIn_ = URelaxer.getAttributePropertyAsBooleanObject(element, "Built-in");
    }

    /**
     * Builds the copy through the copy constructor, and so through setup(RlxUnit), instead of
     * calling super.clone.
     */
    public Object clone() {
        return new RlxUnit(this);
    }

    /**
     * A Document is used directly; for any other node, its owner document creates the element. The
     * new Unit element is appended as the last child of node. Value is always written, while Name
     * and Built-in are skipped when null.
     */
    public void makeElement(Node node) {
        Document document;
        if (node instanceof Document) {
            document = (Document)node;
        } else {
            document = node.getOwnerDocument();
        }
        Element element = document.createElement("Unit");
        if (name_ != null) URelaxer.setAttributePropertyByString(element, "Name", name_);
        URelaxer.setAttributePropertyByDouble(element, "Value", value_);
        if (builtIn_ != null) URelaxer.setAttributePropertyByBoolean(element, "Built-in", builtIn_);
        node.appendChild(element);
    }

    public void setup(File f)
        throws IOException, SAXException, ParserConfigurationException {
        setup(f.toURL());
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

    public void setup(Reader r)
        throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(r, 0));
    }

    /**
     * The new document's root is this unit's Unit element, because makeElement appends straight to
     * the Document.
     */
    public Document makeDocument()
        throws ParserConfigurationException {
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }

    public final String getName() {
        return name_;
    }

    public final void setName(String value) {
        name_ = value;
    }

    public final double getValue() {
        return value_;
    }

    public final void setValue(double value) {
        value_ = value;
    }

    /**
     * A null field, meaning no Built-in attribute, reads as false here. Use getBuiltInAsBoolean or
     * checkBuiltIn to tell an absent attribute from false.
     */
    public boolean getBuiltIn() {
        if (builtIn_ == null) return false;
        return builtIn_.booleanValue();
    }

    /**
     * Returns the caller's fallback when the attribute is absent. For example, getBuiltIn(true) is
     * true for a unit with no Built-in.
     */
    public boolean getBuiltIn(boolean nop) {
        if (builtIn_ == null) return nop;
        return builtIn_.booleanValue();
    }

    public Boolean getBuiltInAsBoolean() {
        return builtIn_;
    }

    public boolean checkBuiltIn() {
        return builtIn_ != null;
    }

    public void setBuiltIn(boolean value) {
        builtIn_ = new Boolean(value);
    }

    public void setBuiltIn(Boolean value) {
        builtIn_ = value;
    }

    public String makeTextDocument() {
        StringBuffer sb = new StringBuffer();
        makeTextElement(sb);
        return new String(sb);
    }

    /**
     * Writes the element as text with an empty body, such as <Unit Name="..." Value="..."></Unit>
     * when Built-in is null. Only Name goes through escapeAttrQuot. The Writer and PrintWriter
     * overloads below repeat these steps, so all three must change together.
     */
    public void makeTextElement(StringBuffer buffer) {
        buffer.append("<Unit");
        if (name_ != null) {
            buffer.append(" Name=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            buffer.append("\"");
        }
        buffer.append(" Value=\"");
        buffer.append(URelaxer.getString(getValue()));
        buffer.append("\"");
        if (builtIn_ != null) {
            buffer.append(" Built-in=\"");
            buffer.append(URelaxer.getString(getBuiltIn()));
            buffer.append("\"");
        }
        buffer.append(">");
        buffer.append("</Unit>");
    }

    public void makeTextElement(Writer writer) throws IOException {
        writer.write("<Unit");
        if (name_ != null) {
            writer.write(" Name=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            writer.write("\"");
        }
        writer.write(" Value=\"");
        writer.write(URelaxer.getString(getValue()));
        writer.write("\"");
        if (builtIn_ != null) {
            writer.write(" Built-in=\"");
            writer.write(URelaxer.getString(getBuiltIn()));
            writer.write("\"");
        }
        writer.write(">");
        writer.write("</Unit>");
    }

    public void makeTextElement(PrintWriter writer) {
        writer.print("<Unit");
        if (name_ != null) {
            writer.print(" Name=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            writer.print("\"");
        }
        writer.print(" Value=\"");
        writer.print(URelaxer.getString(getValue()));
        writer.print("\"");
        if (builtIn_ != null) {
            writer.print(" Built-in=\"");
            writer.print(URelaxer.getString(getBuiltIn()));
            writer.print("\"");
        }
        writer.print(">");
        writer.print("</Unit>");
    }

    public void makeTextAttribute(StringBuffer buffer) {
    }

    public void makeTextAttribute(Writer writer) throws IOException {
    }

    public void makeTextAttribute(PrintWriter writer) {
    }

    public String getNameAsString() {
        return URelaxer.getString(getName());
    }

    public String getValueAsString() {
        return URelaxer.getString(getValue());
    }

    public String getBuiltInAsString() {
        return URelaxer.getString(getBuiltIn());
    }

    public void setNameByString(String value_string) {
        setName(value_string);
    }

    /**
     * Double.parseDouble throws NumberFormatException for text that is not a number and
     * NullPointerException for null. In both cases value_ is left unchanged.
     */
    public void setValueByString(String value_string) {
        setValue(Double.parseDouble(value_string));
    }

    /**
     * new Boolean(String) gives true only for "true" in any letter case. Any other text, null
     * included, sets Built-in to false rather than clearing it.
     */
    public void setBuiltInByString(String value_string) {
        setBuiltIn(new Boolean(value_string).booleanValue());
    }

    /**
     * Falls back to Object.toString, so an Exception thrown while building the text does not leave
     * toString.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception exception) {
            return super.toString();
        }
    }

    /**
     * Accepts an element only when URelaxer.isTargetElement recognises it as Unit and a new RStack
     * over it reports isEmptyElement. Attribute values are not checked here.
     */
    public static boolean isMatch(Element element) {
        if (URelaxer.isTargetElement(element, "Unit") == false) return false;
        RStack stack = new RStack(element);
        if (stack.isEmptyElement() == false) return false;
        return true;
    }

    /**
     * Peeks without consuming, so the stack is unchanged whatever the result. A null peek, as on
     * an empty stack, is no match.
     */
    public static boolean isMatch(RStack stack) {
        Element element = stack.peekElement();
        if (element == null) return false;
        return isMatch(element);
    }

    /**
     * The element is popped only on a match. Repeated calls therefore consume a run of consecutive
     * Unit elements and stop at the first non-matching one, which stays on the stack;
     * RlxUnitList.isMatch relies on this.
     */
    public static boolean isMatchHungry(RStack stack) {
        Element element = stack.peekElement();
        if (element == null) return false;
        if (isMatch(element)) {
            stack.popElement();
            return true;
        }
        return false;
    }

    private String name_;
    private double value_;
    /**
     * Null means the Built-in attribute is absent, which output and checkBuiltIn treat differently
     * from false.
     */
    private Boolean builtIn_;
}
