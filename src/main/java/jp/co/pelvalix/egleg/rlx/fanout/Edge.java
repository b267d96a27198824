/*
 * Holds one Edge XML element with three attributes: an integer NumAdjustmentPoint and two strings,
 * Position and Values. Constructors and setup overloads parse input down to a root Element, which
 * init reads. makeElement and makeDocument write the element back as DOM nodes, and the
 * makeTextElement overloads write it as literal markup, which toString returns. Static isMatch
 * methods check that an element has the Edge name, all three attributes and no remaining content;
 * isMatchHungry also pops the matched element from an RStack.
 */
package jp.co.pelvalix.egleg.rlx.fanout;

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

/**
 * A plain value holder with no child nodes, only attributes, plus the namespace context and parent
 * link that the IRNSContainer and IRNode methods expose.
 */
public class Edge implements Serializable, Cloneable, IRNSContainer, IRNode {
    /**
     * Used for namespace declarations when reading and writing; a copy made through setup(Edge)
     * keeps its own new context.
     */
    private RNSContext rNSContext_ = new RNSContext(this, "");
    /**
     * Primitive int, 0 until set, and always written out.
     */
    private int numAdjustmentPoint_;
    /**
     * Empty string by default, so a fresh Edge writes Position=""; only null suppresses it.
     */
    private String position_ = "";
    /**
     * Follows the same rule as Position: written unless null.
     */
    private String values_ = "";
    private IRNode parentRNode_;

    public Edge() {
    }

    /**
     * Copy constructor that copies the three attribute values but not the namespace context or
     * parent.
     */
    public Edge(Edge $source) {
        setup($source);
    }

    /**
     * Pops and reads the top element of the stack.
     */
    public Edge(RStack $stack) {
        setup($stack);
    }

    public Edge(Document $document) {
        setup($document.getDocumentElement());
    }

    public Edge(Element $element) {
        setup($element);
    }

    /**
     * The parsing constructors may throw the parser's IO, SAX or configuration exceptions.
     */
    public Edge(File $file) throws IOException, SAXException, ParserConfigurationException {
        setup($file);
    }

    public Edge(String $systemId) throws IOException, SAXException, ParserConfigurationException {
        setup($systemId);
    }

    public Edge(URL $url) throws IOException, SAXException, ParserConfigurationException {
        setup($url);
    }

    public Edge(InputStream $is) throws IOException, SAXException, ParserConfigurationException {
        setup($is);
    }

    public Edge(InputSource $is) throws IOException, SAXException, ParserConfigurationException {
        setup($is);
    }

    public Edge(Reader $reader) throws IOException, SAXException, ParserConfigurationException {
        setup($reader);
    }

    // Setup from instance of this class
    public void setup(Edge $source) {
        // Copies only the attribute values; the namespace context and parent link are not shared
        // with the source.
        this.setNumAdjustmentPoint($source.getNumAdjustmentPoint());
        this.setPosition($source.getPosition());
        this.setValues($source.getValues());
    }

    public void setup(Document $document) {
        setup($document.getDocumentElement());
    }

    public void setup(Element $element) {
        init($element);
    }

    public void setup(RStack $stack) {
        // The stack loses its top element even though only that element's attributes are read.
        init($stack.popElement());
    }

    /**
     * Declares the element's namespaces before reading the attributes. It then converts
     * NumAdjustmentPoint to int and keeps Position and Values as strings.
     */
    private void init(Element $element) {
        RStack $stack = new RStack($element);

        // namespace declaration
        this.rNSContext_.declareNamespace($element);

        // Attribute: NumAdjustmentPoint
        this.setNumAdjustmentPoint(URelaxer.getAttributePropertyAsInt($element, "NumAdjustmentPoint"));

        // Attribute: Position
        this.setPosition(URelaxer.getAttributePropertyAsString($element, "Position"));

        // Attribute: Values
        this.setValues(URelaxer.getAttributePropertyAsString($element, "Values"));
    }

    @Override
    public Object clone() {
        // Built through the copy constructor, so the clone has a new namespace context and no
        // parent.
        return new Edge(this);
    }

    public void makeElement(Node $parent) {
        Document $document;
        // A Document is used directly, since getOwnerDocument on a Document gives null.
        if (($parent instanceof Document)) {
            $document = (Document)$parent;
        } else {
            $document = $parent.getOwnerDocument();
        }
        // Empty namespace URI, matching the "" URI whose prefix the text writers use.
        Element $element = $document.createElementNS("", "Edge");

        // namespace declaration
        this.rNSContext_.setupNamespace($element);

        // Attribute: NumAdjustmentPoint
        URelaxer.setAttributePropertyByInt($element, "NumAdjustmentPoint", this.numAdjustmentPoint_);

        // Attribute: Position
        if((this.position_ != null)) {
            // Position and Values are each skipped only when null; an empty string is still
            // written.
            URelaxer.setAttributePropertyByString($element, "Position", this.position_);
        }

        // Attribute: Values
        if((this.values_ != null)) {
            URelaxer.setAttributePropertyByString($element, "Values", this.values_);
        }
        // Appended after any existing children of the parent.
        $parent.appendChild($element);
    }

    public void setup(File $file) throws IOException, SAXException, ParserConfigurationException {
        // File input goes to its URL, then to the parsed Document, then to the root element.
        setup($file.toURL());
    }

    public void setup(String $systemId) throws IOException, SAXException, ParserConfigurationException {
        // Parses the input and passes the Document to setup(Document), which reads its root
        // element.
        setup(UJAXP.getDocument($systemId, 2));
    }

    public void setup(URL $url) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument($url, 2));
    }

    public void setup(InputStream $is) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument($is, 2));
    }

    public void setup(InputSource $is) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument($is, 2));
    }
    public void setup(Reader $reader) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument($reader, 2));
    }
    public Document makeDocument() throws ParserConfigurationException {
        // The Edge element becomes the root of a new document.
        Document $document = UJAXP.makeDocument();
        makeElement($document);
        return $document;
    }

    public final RNSContext rGetRNSContext() {
        return this.rNSContext_;
    }

    /**
     * Replaces the context for later reads and writes.
     */
    public final void rSetRNSContext(RNSContext $context) {
        this.rNSContext_ = $context;
    }

    /**
     * Number of adjustment point
     */
    public final int getNumAdjustmentPoint() {
        return this.numAdjustmentPoint_;
    }

    public final void setNumAdjustmentPoint(int $value) {
        this.numAdjustmentPoint_ = $value;
    }

    /**
     * Edge position
     */
    public final String getPosition() {
        return this.position_;
    }

    public final void setPosition(String $value) {
        this.position_ = $value;
    }

    public final String getValues() {
        return this.values_;
    }

    public final void setValues(String $value) {
        this.values_ = $value;
    }

    public String makeTextDocument() {
        StringBuffer $buffer = new StringBuffer();
        makeTextElement($buffer);
        return new String($buffer);
    }

    public void makeTextElement(StringBuffer $buffer) {
        // Looks up the prefix for the "" namespace once and reuses it for the start and end tags.
        String $prefix = this.rNSContext_.getPrefixByUri("");
        $buffer.append("<");
        URelaxer.makeQName($prefix, "Edge", $buffer);

        // namespace declaration
        this.rNSContext_.makeNSMappings($buffer);

        // Attribute: NumAdjustmentPoint
        $buffer.append(" ");
        $buffer.append("NumAdjustmentPoint");
        $buffer.append("=");
        $buffer.append("\"");
        // Always written. A fresh Edge writes here the text that URelaxer.getString gives for 0.
        $buffer.append(URelaxer.getString(getNumAdjustmentPoint()));
        $buffer.append("\"");

        // Attribute: Position
        if((this.position_ != null)) {
            $buffer.append(" ");
            $buffer.append("Position");
            $buffer.append("=");
            $buffer.append("\"");
            // The two string attributes go through escapeAttrQuot; the number text is written as
            // getString returns it.
            $buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getPosition())));
            $buffer.append("\"");
        }

        // Attribute: Values
        if((this.values_ != null)) {
            $buffer.append(" ");
            $buffer.append("Values");
            $buffer.append("=");
            $buffer.append("\"");
            $buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getValues())));
            $buffer.append("\"");
        }
        // There is no content, so the end tag follows the start tag directly, giving a start/end
        // pair instead of a self-closing tag.
        $buffer.append(">");
        $buffer.append("</");
        URelaxer.makeQName($prefix, "Edge", $buffer);
        $buffer.append(">");
    }

    /**
     * Produces the same output as the StringBuffer form; write errors surface as IOException.
     */
    public void makeTextElement(Writer $writer) throws IOException {
        String $prefix = this.rNSContext_.getPrefixByUri("");
        $writer.write("<");
        URelaxer.makeQName($prefix, "Edge", $writer);

        // namespace declaration
        this.rNSContext_.makeNSMappings($writer);

        // Attribute: NumAdjustmentPoint
        $writer.write(" ");
        $writer.write("NumAdjustmentPoint");
        $writer.write("=");
        $writer.write("\"");
        $writer.write(URelaxer.getString(getNumAdjustmentPoint()));
        $writer.write("\"");

        // Attribute: Position
        if((this.position_ != null)) {
            $writer.write(" ");
            $writer.write("Position");
            $writer.write("=");
            $writer.write("\"");
            $writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getPosition())));
            $writer.write("\"");
        }

        // Attribute: Values
        if((this.values_ != null)) {
            $writer.write(" ");
            $writer.write("Values");
            $writer.write("=");
            $writer.write("\"");
            $writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getValues())));
            $writer.write("\"");
        }
        $writer.write(">");
        $writer.write("</");
        URelaxer.makeQName($prefix, "Edge", $writer);
        $writer.write(">");
    }

    /**
     * Produces the same output again. PrintWriter swallows IO errors, which callers can detect
     * through checkError.
     */
    public void makeTextElement(PrintWriter $writer) {
        String $prefix = this.rNSContext_.getPrefixByUri("");
        $writer.print("<");
        URelaxer.makeQName($prefix, "Edge", $writer);

        // namespace declaration
        this.rNSContext_.makeNSMappings($writer);
        {

            // Attribute: NumAdjustmentPoint
            $writer.print(" ");
            $writer.print("NumAdjustmentPoint");
            $writer.print("=");
            $writer.print("\"");
            $writer.print(URelaxer.getString(getNumAdjustmentPoint()));
            $writer.print("\"");
        }

        // Attribute: Position
        if((this.position_ != null)) {
            $writer.print(" ");
            $writer.print("Position");
            $writer.print("=");
            $writer.print("\"");
            $writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getPosition())));
            $writer.print("\"");
        }

        // Attribute: Values
        if((this.values_ != null)) {
            $writer.print(" ");
            $writer.print("Values");
            $writer.print("=");
            $writer.print("\"");
            $writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getValues())));
            $writer.print("\"");
        }
        $writer.print(">");
        $writer.print("</");
        URelaxer.makeQName($prefix, "Edge", $writer);
        $writer.print(">");
    }

    /**
     * These do nothing because makeTextElement writes the attributes itself.
     */
    public void makeTextAttribute(StringBuffer $buffer) {
        return;
    }

    public void makeTextAttribute(Writer $writer) throws IOException {
        return;
    }

    public void makeTextAttribute(PrintWriter $writer) {
        return;
    }

    public String getNumAdjustmentPointAsString() {
        return URelaxer.getString(getNumAdjustmentPoint());
    }

    public String getPositionAsString() {
        return URelaxer.getString(getPosition());
    }

    public String getValuesAsString() {
        return URelaxer.getString(getValues());
    }

    public void setNumAdjustmentPointByString(String $value) {
        // Integer.parseInt accepts an optional sign and decimal digits, so "12" sets 12 and "-3"
        // sets -3. An empty string, "1.5", null, or a value beyond the int range throws
        // NumberFormatException and leaves the field unchanged.
        setNumAdjustmentPoint(Integer.parseInt($value));
    }

    public void setPositionByString(String $value) {
        // Stored as given; a null value removes the attribute from output.
        setPosition($value);
    }

    public void setValuesByString(String $value) {
        setValues($value);
    }

    /**
     * 各種文字列化
     */
    @Override
    public String toString() {
        // Runtime failures while building the text fall back to the default Object text.
        try {
            return makeTextDocument();
        } catch(Exception $e) {
            return super.toString();
        }
    }

    public final IRNode rGetParentRNode() {
        return this.parentRNode_;
    }

    public final void rSetParentRNode(IRNode $parent) {
        this.parentRNode_ = $parent;
    }

    /**
     * The list stays empty, so the result is always an empty array.
     */
    public IRNode[] rGetRNodes() {
        List $result = new ArrayList();
        return (IRNode[])$result.toArray(new IRNode[$result.size()]);
    }

    /**
     * An element matches only if it is named Edge in the empty namespace, has all three
     * attributes, and has nothing else left in it. Any other element gives false rather than an
     * exception.
     */
    public static boolean isMatch(Element $element) {
        //Class name
        if(! URelaxer2.isTargetElement($element, "", "Edge")) {
            return false;
        }
        //RStack
        RStack $stack = new RStack($element);

        //Attribute
        {
            //Attribute name
            if(! URelaxer.hasAttributeHungry($stack, "NumAdjustmentPoint")) {
                return false;
            }
        }
        //Attribute
        {
            //Attribute name
            if(! URelaxer.hasAttributeHungry($stack, "Position")) {
                return false;
            }
        }
        //Attribute
        {
            //Attribute name
            if(! URelaxer.hasAttributeHungry($stack, "Values")) {
                return false;
            }
        }
        //Subelement
        if(! $stack.isEmptyElement()) {
            // Rejects the element when isEmptyElement reports content left on the stack built from
            // it.
            return false;
        }
        return true;
    }

    public static boolean isMatch(RStack $stack) {
        // Looks at the top element without removing it.
        Element $first = $stack.peekElement();
        if($first == null) {
            return false;
        }
        return isMatch($first);
    }

    public static boolean isMatchHungry(RStack $stack) {
        Element $first = $stack.peekElement();
        if($first == null) {
            return false;
        }
        // Pops only on a match, so a miss leaves the stack unchanged.
        if(isMatch($first)) {
            $stack.popElement();
            return true;
        } else {
            return false;
        }
    }
}
