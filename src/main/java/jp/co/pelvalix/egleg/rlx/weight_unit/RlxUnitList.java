/*
 * Maps a UnitList XML element to a bean that holds its TYPE, Default and BaseUnit strings and an
 * ordered list of RlxUnit objects, one per Unit child. Parsing from any source ends in init. init
 * reads the attributes, then passes one RStack to RlxUnit so that each unit consumes its own
 * element in document order. Output walks the list in the same order and hands each child to
 * RlxUnit's makeElement or makeTextElement on the same target. The Unit accessors store
 * references, not copies, while clone and the copy constructor deep-copy each unit.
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
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

@SuppressWarnings("all")
public class RlxUnitList
    implements Serializable, Cloneable {
    /**
     * All three attributes start as empty strings, so output writes them. The unit list starts
     * empty from its field initialiser.
     */
    public RlxUnitList() {
        TYPE_ = "";
        default_ = "";
        baseUnit_ = "";
    }

    public RlxUnitList(RlxUnitList r) {
        setup(r);
    }

    public RlxUnitList(RStack relaxer_stack) {
        setup(relaxer_stack);
    }

    public RlxUnitList(Document document) {
        setup(document.getDocumentElement());
    }

    public RlxUnitList(Element element) {
        setup(element);
    }

    public RlxUnitList(File f) throws IOException, SAXException, ParserConfigurationException {
        setup(f);
    }

    public RlxUnitList(String uri) throws IOException, SAXException, ParserConfigurationException {
        setup(uri);
    }

    public RlxUnitList(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    public RlxUnitList(InputStream is) throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }

    public RlxUnitList(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }

    public RlxUnitList(Reader r) throws IOException, SAXException, ParserConfigurationException {
        setup(r);
    }

    /**
     * Replaces this list's content with copies of r's. The existing units are cleared first, then
     * each of r's units is cloned, so later edits to one list's units do not reach the other.
     */
    public void setup(RlxUnitList r) {
        setTYPE(r.getTYPE());
        setDefault(r.getDefault());
        setBaseUnit(r.getBaseUnit());
        unit_.clear();
        for (int i = 0, size = r.unit_.size(); i < size; i++) {
            addUnit((RlxUnit)r.getUnit(i).clone());
        }
    }

    public void setup(Document document) {
        setup(document.getDocumentElement());
    }

    public void setup(Element element) {
        init(element);
    }

    public void setup(RStack relaxer_stack) {
        init(relaxer_stack.popElement());
    }

    /**
     * Reads the three attributes, then consumes children from a stack over element while the next
     * one matches RlxUnit. Each new RlxUnit(stack) pops its own element, which is what moves the
     * loop forward. Reading stops at the first child that is not a matching Unit, and children
     * after it are ignored here, whereas isMatch examines what remains.
     */
    private void init(Element element) {
        RStack stack = new RStack(element);
        TYPE_ = URelaxer.getAttributePropertyAsString(element, "TYPE");
        default_ = URelaxer.getAttributePropertyAsString(element, "Default");
        baseUnit_ = URelaxer.getAttributePropertyAsString(element, "BaseUnit");
        // Clearing first means that calling setup on a filled instance replaces its units instead
        // of appending to them.
        unit_.clear();
        while (RlxUnit.isMatch(stack)) {
            addUnit(new RlxUnit(stack));
        }
    }

    public Object clone() {
        return new RlxUnitList(this);
    }

    /**
     * The UnitList element gets its Unit children, in list order, before it is appended to node.
     * As in RlxUnit, node may be a Document or any node that has an owner document.
     */
    public void makeElement(Node node) {
        Document document;
        if (node instanceof Document) {
            document = (Document)node;
        } else {
            document = node.getOwnerDocument();
        }
        Element element = document.createElement("UnitList");
        if (TYPE_ != null) URelaxer.setAttributePropertyByString(element, "TYPE", TYPE_);
        if (default_ != null) URelaxer.setAttributePropertyByString(element, "Default", default_);
        if (baseUnit_ != null) URelaxer.setAttributePropertyByString(element, "BaseUnit", baseUnit_);
        for (int i = 0, size = unit_.size(); i < size; i++) {
            ((RlxUnit)unit_.get(i)).makeElement(element);
        }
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
     * The root of the new document is this UnitList element together with its Unit children.
     */
    public Document makeDocument()
        throws ParserConfigurationException {
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }

    public final String getTYPE() {
        return TYPE_;
    }

    public final void setTYPE(String value) {
        TYPE_ = value;
    }

    public final String getDefault() {
        return default_;
    }

    public final void setDefault(String value) {
        default_ = value;
    }

    public final String getBaseUnit() {
        return baseUnit_;
    }

    public final void setBaseUnit(String value) {
        baseUnit_ = value;
    }

    /**
     * Returns a new array on every call, so changing the array does not touch the list. Its
     * elements are the same RlxUnit objects held here.
     */
    public final RlxUnit[] getUnit() {
        RlxUnit[] array = new RlxUnit[unit_.size()];
        return (RlxUnit[])unit_.toArray(array);
    }

    /**
     * Replaces the list with the array's elements, by reference and in array order. A null array
     * throws NullPointerException only after the list has already been cleared.
     */
    public final void setUnit(RlxUnit data[]) {
        unit_.clear();
        for (int i = 0; i < data.length; i++) {
            addUnit(data[i]);
        }
    }

    /**
     * Replaces the whole list with this single unit. ArrayList accepts null, but a null entry
     * makes makeElement and makeTextElement throw NullPointerException.
     */
    public final void setUnit(RlxUnit data) {
        unit_.clear();
        addUnit(data);
    }

    public final void addUnit(RlxUnit data) {
        unit_.add(data);
    }

    public final void addUnit(RlxUnit data[]) {
        for (int i = 0; i < data.length; i++) {
            addUnit(data[i]);
        }
    }

    public final int sizeUnit() {
        return unit_.size();
    }

    /**
     * The index runs from 0 to sizeUnit()-1. Outside that range, ArrayList throws
     * IndexOutOfBoundsException.
     */
    public final RlxUnit getUnit(int index) {
        return (RlxUnit)unit_.get(index);
    }

    public final void setUnit(int index, RlxUnit data) {
        unit_.set(index, data);
    }

    /**
     * Inserts at index and shifts later units up by one. The index may equal sizeUnit(), which
     * appends.
     */
    public final void addUnit(int index, RlxUnit data) {
        unit_.add(index, data);
    }

    public final void removeUnit(int index) {
        unit_.remove(index);
    }

    /**
     * RlxUnit does not override equals, so this removes the first entry that is the very same
     * object, not one with equal fields. If no such entry exists, nothing changes.
     */
    public final void removeUnit(RlxUnit data) {
        unit_.remove(data);
    }

    public final void clearUnit() {
        unit_.clear();
    }

    public String makeTextDocument() {
        StringBuffer sb = new StringBuffer();
        makeTextElement(sb);
        return new String(sb);
    }

    /**
     * Escapes the attribute values with escapeAttrQuot, then each unit appends its own text to the
     * same buffer between the tags. For example, two units give <UnitList ...><Unit
     * ...></Unit><Unit ...></Unit></UnitList>. The Writer and PrintWriter overloads repeat these
     * steps and must change together with this one.
     */
    public void makeTextElement(StringBuffer buffer) {
        buffer.append("<UnitList");
        if (TYPE_ != null) {
            buffer.append(" TYPE=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getTYPE())));
            buffer.append("\"");
        }
        if (default_ != null) {
            buffer.append(" Default=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getDefault())));
            buffer.append("\"");
        }
        if (baseUnit_ != null) {
            buffer.append(" BaseUnit=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getBaseUnit())));
            buffer.append("\"");
        }
        buffer.append(">");
        for (int i = 0, size = unit_.size(); i < size; i++) {
            ((RlxUnit)unit_.get(i)).makeTextElement(buffer);
        }
        buffer.append("</UnitList>");
    }

    public void makeTextElement(Writer writer) throws IOException {
        writer.write("<UnitList");
        if (TYPE_ != null) {
            writer.write(" TYPE=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getTYPE())));
            writer.write("\"");
        }
        if (default_ != null) {
            writer.write(" Default=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getDefault())));
            writer.write("\"");
        }
        if (baseUnit_ != null) {
            writer.write(" BaseUnit=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getBaseUnit())));
            writer.write("\"");
        }
        writer.write(">");
        for (int i = 0, size = unit_.size(); i < size; i++) {
            ((RlxUnit)unit_.get(i)).makeTextElement(writer);
        }
        writer.write("</UnitList>");
    }

    public void makeTextElement(PrintWriter writer) {
        writer.print("<UnitList");
        if (TYPE_ != null) {
            writer.print(" TYPE=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getTYPE())));
            writer.print("\"");
        }
        if (default_ != null) {
            writer.print(" Default=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getDefault())));
            writer.print("\"");
        }
        if (baseUnit_ != null) {
            writer.print(" BaseUnit=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getBaseUnit())));
            writer.print("\"");
        }
        writer.print(">");
        for (int i = 0, size = unit_.size(); i < size; i++) {
            ((RlxUnit)unit_.get(i)).makeTextElement(writer);
        }
        writer.print("</UnitList>");
    }

    public void makeTextAttribute(StringBuffer buffer) {
    }

    public void makeTextAttribute(Writer writer) throws IOException {
    }

    public void makeTextAttribute(PrintWriter writer) {
    }

    public String getTYPEAsString() {
        return URelaxer.getString(getTYPE());
    }

    public String getDefaultAsString() {
        return URelaxer.getString(getDefault());
    }

    public String getBaseUnitAsString() {
        return URelaxer.getString(getBaseUnit());
    }

    public void setTYPEByString(String value_string) {
        setTYPE(value_string);
    }

    public void setDefaultByString(String value_string) {
        setDefault(value_string);
    }

    public void setBaseUnitByString(String value_string) {
        setBaseUnit(value_string);
    }

    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception exception) {
            return super.toString();
        }
    }

    /**
     * After the name test, isMatchHungry pops every leading Unit child of a new stack. The element
     * then matches only if that stack reports isEmptyElement. For children Unit, Unit, X, the loop
     * pops two elements and stops with X still on the stack.
     */
    public static boolean isMatch(Element element) {
        if (URelaxer.isTargetElement(element, "UnitList") == false) return false;
        RStack stack = new RStack(element);
        while (RlxUnit.isMatchHungry(stack)) { }
        if (stack.isEmptyElement() == false) return false;
        return true;
    }

    public static boolean isMatch(RStack stack) {
        Element element = stack.peekElement();
        if (element == null) return false;
        return isMatch(element);
    }

    /**
     * Works like RlxUnit.isMatchHungry: the element is popped only on a match, and the stack is
     * left untouched otherwise.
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

    private String TYPE_;
    private String default_;
    private String baseUnit_;
    /**
     * A raw list; every read casts its entries to RlxUnit, and the add and set methods accept only
     * RlxUnit arguments.
     */
    private List   unit_ = new ArrayList();
}
