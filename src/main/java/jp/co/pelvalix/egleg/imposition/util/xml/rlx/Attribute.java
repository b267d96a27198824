/*
 * Holds one Attribute element: optional Name, Type and Required XML attributes and an ordered list
 * of Value child texts, and converts it between DOM, parsed XML input and markup text. Each parse
 * entry point (file, URL, String, stream, reader, InputSource) first builds a Document through
 * UJAXP and then goes through setup(Element), whose init reads the three attributes and takes the
 * Value children off an RStack. Output goes either into a DOM tree through makeElement, or out as
 * text through the three makeTextElement variants, which emit the same markup to a StringBuffer,
 * Writer or PrintWriter. The static isMatch methods test whether an element has this shape without
 * building an object. The namespace context rNSContext_ is used both when reading and by both
 * kinds of output.
 */
package jp.co.pelvalix.egleg.imposition.util.xml.rlx;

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

public class Attribute implements Serializable, Cloneable, IRNSContainer, IRNode {

    /**
     * Type names a value may carry; setType stores any string and does not check it against these
     * constants.
     */
    public static final String TYPE_STRING = "String";
    public static final String TYPE_ENUMERATION = "Enumeration";
    public static final String TYPE_INTEGER = "Integer";
    public static final String TYPE_BOOLEAN = "Boolean";
    public static final String TYPE_DOUBLE = "Double";
    public static final String TYPE_INTEGERRANGELIST = "IntegerRangeList";
    public static final String TYPE_XYPAIR = "XYPair";
    public static final String TYPE_RECTANGLE = "Rectangle";
    public static final String TYPE_MATRIX = "Matrix";

    /**
     * Namespace context with the empty URI as default. init records the source element's
     * declarations in it, and makeElement and makeTextElement read it to set up namespaces and
     * choose the prefix. setup(Attribute) and clone do not copy it, so a copy starts with a fresh
     * context.
     */
    private RNSContext rNSContext_ = new RNSContext(this, "");

    private String name_;
    private String type_;
    /**
     * A Boolean object rather than a primitive, so an absent Required attribute (null) is kept
     * apart from an explicit false; checkRequired and getRequiredAsBoolean expose that difference.
     */
    private Boolean required_;
    /**
     * Raw list of String entries in document order. init replaces it with the list URelaxer2
     * returns, so later edits act on that list.
     */
    private List value_ = new ArrayList();
    /**
     * Set only through rSetParentRNode; none of the setup methods fill it.
     */
    private IRNode parentRNode_;

    public Attribute() {
    }
    public Attribute(Attribute source) {
        setup(source);
    }
    public Attribute(RStack stack) {
        setup(stack);
    }
    public Attribute(Document source) {
        setup(source.getDocumentElement());
    }
    public Attribute(Element source) {
        setup(source);
    }
    public Attribute(File source) throws IOException, SAXException, ParserConfigurationException {
        setup(source);
    }
    public Attribute(String source) throws IOException, SAXException, ParserConfigurationException {
        setup(source);
    }
    public Attribute(URL source) throws IOException, SAXException, ParserConfigurationException {
        setup(source);
    }
    public Attribute(InputStream source) throws IOException, SAXException, ParserConfigurationException {
        setup(source);
    }
    public Attribute(InputSource source) throws IOException, SAXException, ParserConfigurationException {
        setup(source);
    }
    public Attribute(Reader source) throws IOException, SAXException, ParserConfigurationException {
        setup(source);
    }

    /**
     * Copies through the setters. getRequired() returns a primitive, so the boolean overload of
     * setRequired is chosen: a source with no Required flag gives the copy an explicit false,
     * which checkRequired on the copy then reports as set. getValue hands over a fresh array, so
     * the copy's list is separate from the source's, though the strings themselves are shared.
     */
    public void setup(Attribute source) {
        setName(source.getName());
        setType(source.getType());
        setRequired(source.getRequired());
        setValue(source.getValue());
    }

    public void setup(Document source) {
        setup(source.getDocumentElement());
    }

    public void setup(Element source) {
        Element targetNode = source;
        init(targetNode);
    }

    public void setup(RStack stack) {
        // Consumes the next element from the caller's stack, so the caller's position moves past
        // this Attribute.
        Element targetNode = stack.popElement();
        init(targetNode);
    }

    /**
     * Builds a separate stack from the element itself to read its children, independent of any
     * caller stack. Each call overwrites all four fields, so reusing an object through setup
     * discards its earlier state.
     */
    private void init(Element surrogateNode) {
        RStack stack = new RStack(surrogateNode);
        rNSContext_.declareNamespace(surrogateNode);
        {
            Element childNode = surrogateNode;
            name_ = URelaxer.getAttributePropertyAsString(childNode, "Name");
            type_ = URelaxer.getAttributePropertyAsString(childNode, "Type");
            required_ = URelaxer.getAttributePropertyAsBooleanObject(childNode, "Required");
        }
        {
            // Takes the Value children in the empty namespace from the local stack; isMatch checks
            // the same shape.
            value_ = URelaxer2.getElementPropertyAsStringListByStack(stack, "", "Value");
        }
    }

    /**
     * Goes through the copy constructor rather than Object.clone, so the clone gets its own
     * namespace context and no parent node, and follows setup(Attribute)'s rule for Required.
     */
    public Object clone() {
        return new Attribute(this);
    }

    public void makeElement(Node parentNode) {
        Document ownerDocument;
        // A Document has no owner document, so it is used directly when it is the parent.
        // Otherwise the element must be created by the parent's owner document, or appendChild
        // would reject it as belonging to the wrong document.
        if (parentNode instanceof Document)
            ownerDocument = (Document)parentNode;
        else
            ownerDocument = parentNode.getOwnerDocument();
        Element node = ownerDocument.createElementNS("", "Attribute");
        rNSContext_.setupNamespace(node);
        {
            Element element = node;
            // Null fields are left out, so an unset value writes no attribute at all rather than
            // an empty one.
            if (name_ != null)
                URelaxer.setAttributePropertyByString(element, "Name", name_);
            if (type_ != null)
                URelaxer.setAttributePropertyByString(element, "Type", type_);
            if (required_ != null)
                URelaxer.setAttributePropertyByBoolean(element, "Required", required_);
        }
        {
            Element parentNode1 = node;
            // Writes one Value child per list entry, in list order.
            URelaxer2.setElementPropertyByStringList(parentNode1, "", "Value", value_, rNSContext_);
        }
        // Attached last, so the parent receives the element only after all its attributes and
        // children are built.
        parentNode.appendChild(node);
    }

    public void setup(File source) throws IOException, SAXException, ParserConfigurationException {
        // Converts the file to a URL and parses through the URL path.
        setup(source.toURL());
    }

    public void setup(String source) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(source, 2));
    }

    public void setup(URL source) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(source, 2));
    }

    public void setup(InputStream source) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(source, 2));
    }

    public void setup(InputSource source) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(source, 2));
    }

    public void setup(Reader source) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(source, 2));
    }

    /**
     * Builds a new document whose root is this Attribute; makeElement's Document branch handles
     * the root case.
     */
    public Document makeDocument() throws ParserConfigurationException {
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }

    public final RNSContext rGetRNSContext() {
        return rNSContext_;
    }

    public final void rSetRNSContext(RNSContext rNSContext) {
        rNSContext_ = rNSContext;
    }

    public final String getName() {
        return name_;
    }

    public final void setName(String name) {
        name_ = name;
    }

    public final String getType() {
        return type_;
    }

    public final void setType(String type) {
        type_ = type;
    }

    /**
     * An unset Required reads as false; use checkRequired to tell unset apart from false.
     */
    public boolean getRequired() {
        if (required_ == null)
            return false;
        return required_.booleanValue();
    }

    /**
     * Example: with Required absent, getRequired(true) returns true while getRequired() returns
     * false.
     */
    public boolean getRequired(boolean defaultValue) {
        if (required_ == null)
            return defaultValue;
        return required_.booleanValue();
    }

    public Boolean getRequiredAsBoolean() {
        return required_;
    }

    public boolean checkRequired() {
        return required_ != null;
    }

    public void setRequired(boolean required) {
        required_ = new Boolean(required);
    }

    public void setRequired(Boolean required) {
        required_ = required;
    }

    /**
     * Returns a new array in list order; changing that array does not change this object.
     */
    public final String[] getValue() {
        String[] target = new String[value_.size()];
        return (String[])value_.toArray(target);
    }

    /**
     * Clears first, so the array fully replaces the list; a null array throws only after the list
     * has already been emptied.
     */
    public final void setValue(String[] data) {
        value_.clear();
        for (int i = 0; i < data.length; i++)
            addValue(data[i]);
    }

    /**
     * Replaces the whole list with this single entry.
     */
    public final void setValue(String data) {
        value_.clear();
        addValue(data);
    }

    public final void addValue(String data) {
        value_.add(data);
    }

    public final void addValue(String[] data) {
        for (int i = 0; i < data.length; i++)
            addValue(data[i]);
    }

    public final int sizeValue() {
        return value_.size();
    }

    /**
     * The index must lie in 0..sizeValue()-1; otherwise the list throws IndexOutOfBoundsException.
     */
    public final String getValue(int index) {
        return (String)(value_.get(index));
    }

    public final void setValue(int index, String data) {
        value_.set(index, data);
    }

    /**
     * Inserts before the entry at index and shifts the later ones; an index equal to sizeValue()
     * appends.
     */
    public final void addValue(int index, String data) {
        value_.add(index, data);
    }

    public final void removeValue(int index) {
        value_.remove(index);
    }

    /**
     * Removes only the first entry equal to data, and does nothing if there is none.
     */
    public final void removeValue(String data) {
        value_.remove(data);
    }

    public final void clearValue() {
        value_.clear();
    }

    /**
     * The text holds only the element markup, with no XML declaration.
     */
    public String makeTextDocument() {
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }

    public void makeTextElement(StringBuffer buffer) {
        // The element and its Value children use the prefix mapped to the empty URI, while
        // attribute names are qualified through the context's own makeQName.
        String prefix = rNSContext_.getPrefixByUri("");
        buffer.append("<");
        URelaxer.makeQName(prefix, "Attribute", buffer);
        rNSContext_.makeNSMappings(buffer);
        // Name and Type pass through attribute escaping because they are arbitrary strings placed
        // inside double quotes; Required comes from a boolean and is written unescaped.
        if (name_ != null) {
        buffer.append(" ");
        rNSContext_.makeQName("", "Name", buffer);
        buffer.append("=");
        buffer.append("\"");
        buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
        buffer.append("\"");
        }
        if (type_ != null) {
        buffer.append(" ");
        rNSContext_.makeQName("", "Type", buffer);
        buffer.append("=");
        buffer.append("\"");
        buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
        buffer.append("\"");
        }
        if (required_ != null) {
        buffer.append(" ");
        rNSContext_.makeQName("", "Required", buffer);
        buffer.append("=");
        buffer.append("\"");
        buffer.append(URelaxer.getString(getRequired()));
        buffer.append("\"");
        }
        buffer.append(">");
        {
        int siz = sizeValue();
        // Each entry becomes its own Value element holding escaped character data; for a list [x,
        // y] the body is two Value elements, x then y. The Writer and PrintWriter variants must
        // keep emitting this same sequence.
        for (int cnt = 0; cnt < siz; cnt++) {
        buffer.append("<");
        URelaxer.makeQName(prefix, "Value", buffer);
        buffer.append(">");
        buffer.append(URelaxer.escapeCharData(URelaxer.getString(getValue(cnt))));
        buffer.append("</");
        URelaxer.makeQName(prefix, "Value", buffer);
        buffer.append(">");
        }
        }
        buffer.append("</");
        URelaxer.makeQName(prefix, "Attribute", buffer);
        buffer.append(">");
    }

    /**
     * Produces the same markup as the StringBuffer variant but writes it straight to the writer.
     * An IOException stops output partway through, leaving a partial element already written.
     */
    public void makeTextElement(Writer writer) throws IOException {
        String prefix = rNSContext_.getPrefixByUri("");
        writer.write("<");
        URelaxer.makeQName(prefix, "Attribute", writer);
        rNSContext_.makeNSMappings(writer);
        if (name_ != null) {
        writer.write(" ");
        rNSContext_.makeQName("", "Name", writer);
        writer.write("=");
        writer.write("\"");
        writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
        writer.write("\"");
        }
        if (type_ != null) {
        writer.write(" ");
        rNSContext_.makeQName("", "Type", writer);
        writer.write("=");
        writer.write("\"");
        writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
        writer.write("\"");
        }
        if (required_ != null) {
        writer.write(" ");
        rNSContext_.makeQName("", "Required", writer);
        writer.write("=");
        writer.write("\"");
        writer.write(URelaxer.getString(getRequired()));
        writer.write("\"");
        }
        writer.write(">");
        {
        int siz = sizeValue();
        for (int cnt = 0; cnt < siz; cnt++) {
        writer.write("<");
        URelaxer.makeQName(prefix, "Value", writer);
        writer.write(">");
        writer.write(URelaxer.escapeCharData(URelaxer.getString(getValue(cnt))));
        writer.write("</");
        URelaxer.makeQName(prefix, "Value", writer);
        writer.write(">");
        }
        }
        writer.write("</");
        URelaxer.makeQName(prefix, "Attribute", writer);
        writer.write(">");
    }

    /**
     * Produces the same markup again. PrintWriter suppresses IOException, so callers must use
     * checkError to detect write failures.
     */
    public void makeTextElement(PrintWriter printWriter) {
        String prefix = rNSContext_.getPrefixByUri("");
        printWriter.print("<");
        URelaxer.makeQName(prefix, "Attribute", printWriter);
        rNSContext_.makeNSMappings(printWriter);
        if (name_ != null) {
        printWriter.print(" ");
        rNSContext_.makeQName("", "Name", printWriter);
        printWriter.print("=");
        printWriter.print("\"");
        printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
        printWriter.print("\"");
        }
        if (type_ != null) {
        printWriter.print(" ");
        rNSContext_.makeQName("", "Type", printWriter);
        printWriter.print("=");
        printWriter.print("\"");
        printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
        printWriter.print("\"");
        }
        if (required_ != null) {
        printWriter.print(" ");
        rNSContext_.makeQName("", "Required", printWriter);
        printWriter.print("=");
        printWriter.print("\"");
        printWriter.print(URelaxer.getString(getRequired()));
        printWriter.print("\"");
        }
        printWriter.print(">");
        {
        int siz = sizeValue();
        for (int cnt = 0; cnt < siz; cnt++) {
        printWriter.print("<");
        URelaxer.makeQName(prefix, "Value", printWriter);
        printWriter.print(">");
        printWriter.print(URelaxer.escapeCharData(URelaxer.getString(getValue(cnt))));
        printWriter.print("</");
        URelaxer.makeQName(prefix, "Value", printWriter);
        printWriter.print(">");
        }
        }
        printWriter.print("</");
        URelaxer.makeQName(prefix, "Attribute", printWriter);
        printWriter.print(">");
    }

    public void makeTextAttribute(StringBuffer buffer) {
    }

    public void makeTextAttribute(Writer writer) throws IOException {
    }

    public void makeTextAttribute(PrintWriter printWriter) {
    }

    public String getNameAsString() {
        return URelaxer.getString(getName());
    }

    public String getTypeAsString() {
        return URelaxer.getString(getType());
    }

    /**
     * Goes through getRequired(), so an unset flag renders as the text for false.
     */
    public String getRequiredAsString() {
        return URelaxer.getString(getRequired());
    }

    /**
     * Builds a new array one entry at a time through URelaxer.getString.
     */
    public String[] getValueAsString() {
        String[] target = new String[sizeValue()];
        for (int i = 0; i < target.length; i++)
            target[i] = URelaxer.getString(getValue(i));
        return target;
    }

    public String getValueAsString(int index) {
        return URelaxer.getString(getValue(index));
    }

    public void setNameByString(String name) {
        setName(name);
    }

    public void setTypeByString(String type) {
        setType(type);
    }

    /**
     * Boolean(String) yields true only for "true" in any letter case; any other text, including
     * null, sets an explicit false.
     */
    public void setRequiredByString(String required) {
        setRequired(new Boolean(required).booleanValue());
    }

    /**
     * An empty array leaves the current list unchanged. A non-empty one replaces it: the first
     * entry goes through setValue and the rest are appended.
     */
    public void setValueByString(String[] value) {
        if (value.length > 0) {
            setValue(value[0]);
            for (int i = 1; i < value.length; i++)
                addValue(value[i]);
        }
    }

    public void setValueByString(int index, String value) {
        setValue(index, value);
    }

    public void addValueByString(String value) {
        addValue(value);
    }

    /**
     * Falls back to Object.toString when building the text throws an Exception, so this method
     * does not propagate it.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

    public final IRNode rGetParentRNode() {
        return parentRNode_;
    }

    public final void rSetParentRNode(IRNode parentRNode) {
        parentRNode_ = parentRNode;
    }

    public IRNode[] rGetRNodes() {
        List list = new ArrayList();

        return (IRNode[])list.toArray(new IRNode[list.size()]);
    }

    /**
     * Checks the shape without building an object. The target must be an Attribute element in the
     * empty namespace, and the stack built from it must be used up entirely by a run of zero or
     * more Value elements. Example: an element with Value, Value matches, while Value, Other fails
     * because Other stays on the stack.
     */
    public static boolean isMatch(Element target) {
        //シーケンスの先頭をチェック
        if (!URelaxer2.isTargetElement(target, "", "Attribute")) {
            return false;
        }
        RStack stack = new RStack(target);
        //シーケンスのループをチェック
        boolean firstMatch = false;
        // Stops at the first element that is not a Value, or when there is nothing left to peek.
        while (true) {
            Element peeked = stack.peekElement();
            if (peeked == null || !URelaxer2.isTargetElement(peeked, "", "Value"))
                break;
            stack.popElement();
            firstMatch= true;
        }
        // Anything left over means an element other than Value follows the run, so the shape does
        // not match.
        if (!stack.isEmptyElement()) {
            return false;
        }

        return true;
    }

    /**
     * Peeks without consuming, so the stack is unchanged whether or not it matches.
     */
    public static boolean isMatch(RStack stack) {
        Element target = stack.peekElement();
        if (target == null) {
            return false;
        }
        return isMatch(target);
    }

    /**
     * Pops the element only on a match and leaves the stack untouched on failure, so the caller
     * can try another pattern from the same position.
     */
    public static boolean isMatchHungry(RStack stack) {
        Element target = stack.peekElement();
        if (target == null) {
            return false;
        }
        if (isMatch(target)) {
            stack.popElement();
            return true;
        }
        return false;
    }


}
