/*
 * Binds one SimpleAccessoryField element of the JDFSchema_3_0 namespace URI to a Java object
 * holding two optional string attributes, ReplacedText and FieldID, both read and written in that
 * namespace. Constructors and setup overloads accept a DOM node, an RStack, or a source to parse
 * (file, string, URL, stream, InputSource, reader). Every parsing route produces a Document and
 * ends in init, which fills the two fields. Output goes either to a DOM tree through makeElement
 * or to markup text through the makeTextElement overloads, and both take namespace prefixes from
 * the shared RNSContext. The static isMatch family lets a parent test whether the next element on
 * its stack belongs to this class before constructing it.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.rlx;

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

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ScrSimpleAccessoryField implements Serializable, Cloneable, IRNSContainer, IRNode {

    // RNS Context
    private RNSContext rNSContext_ = new RNSContext(this, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");

    /**
     * please use {@link #setScrReplacedText(String)} instead.
     */
    private String scrReplacedText_;

    /**
     * please use {@link #setScrFieldID(String)} instead.
     */
    private String scrFieldID_;

    // Parent RNode
    private IRNode parentRNode_;

    /**
     * Both attributes stay null until a setter or setup runs, so output is an empty
     * SimpleAccessoryField element.
     */
    public ScrSimpleAccessoryField() {
    }

    // constructor for clone() method
    public ScrSimpleAccessoryField(ScrSimpleAccessoryField that) {
        // Copies only the two attribute strings; the parent link is not copied.
        setup(that);
    }

    /**
     * Takes the head element of the caller's stack, which setup(RStack) pops, so the caller's
     * stack advances by one element.
     */
    public ScrSimpleAccessoryField(RStack rStack) {
        setup(rStack);
    }

    /**
     * Reads the document's root element.
     */
    public ScrSimpleAccessoryField(Document document) {
        setup(document.getDocumentElement());
    }

    public ScrSimpleAccessoryField(Element element) {
        setup(element);
    }

    /**
     * The file, string, URL, stream, InputSource and reader constructors parse through the
     * matching setup overload and pass on its I/O, SAX and parser-configuration exceptions.
     */
    public ScrSimpleAccessoryField(File file) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(file);
    }

    public ScrSimpleAccessoryField(String s) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(s);
    }

    public ScrSimpleAccessoryField(URL url) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(url);
    }

    public ScrSimpleAccessoryField(InputStream in) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(in);
    }

    public ScrSimpleAccessoryField(org.xml.sax.InputSource is) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(is);
    }

    public ScrSimpleAccessoryField(Reader reader) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(reader);
    }

    /**
     * Overwrites only the two attributes; on an existing instance the namespace context and parent
     * link stay as they were.
     */
    public void setup(ScrSimpleAccessoryField that) {
        setScrReplacedText(that.getScrReplacedText());
        setScrFieldID(that.getScrFieldID());
    }

    public void setup(Document document) {
        setup(document.getDocumentElement());
    }

    public void setup(Element element) {
        init(element);
    }

    public void setup(RStack rStack) {
        init(rStack.popElement());
    }

    /**
     * Replaces both fields on every call, so running setup again on an existing object discards
     * the earlier values. Child content is not read here; only isMatch requires the element to be
     * empty.
     */
    private void init(Element element) {
        RStack rStack = new RStack(element);

        rNSContext_.declareNamespace(element);

        scrReplacedText_ = URelaxer2.getAttributePropertyAsString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "ReplacedText");
        scrFieldID_ = URelaxer2.getAttributePropertyAsString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "FieldID");
    }

    /**
     * Strings are immutable, so the copy shares no mutable state with the original.
     */
    public Object clone() {
        return new ScrSimpleAccessoryField(this);
    }

    /**
     * Appends the new element as the last child of node. A Document node serves as its own
     * factory; any other node uses its owner document, so node must already belong to a document.
     */
    public void makeElement(Node node) {
        Document factory;
        if (node instanceof Document) {
            factory = (Document) node;
        } else {
            factory = node.getOwnerDocument();
        }
        Element element = factory.createElementNS("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SimpleAccessoryField");

        rNSContext_.setupNamespace(element);

        if (scrReplacedText_ != null) {
            URelaxer2.setAttributePropertyByString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "ReplacedText", scrReplacedText_, rNSContext_);
        }
        if (scrFieldID_ != null) {
            URelaxer2.setAttributePropertyByString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "FieldID", scrFieldID_, rNSContext_);
        }

        node.appendChild(element);
    }

    public void setup(File file) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        // Converts the file to a URL and parses from that URL.
        setup(file.toURL());
    }

    public void setup(String uri) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(uri, 2));
    }

    public void setup(URL url) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(url, 2));
    }

    public void setup(InputStream in) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(in, 2));
    }

    public void setup(org.xml.sax.InputSource is) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(is, 2));
    }

    public void setup(Reader reader) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 2));
    }

    /**
     * Starts from a new empty document, so the appended element becomes its root.
     */
    public Document makeDocument() throws javax.xml.parsers.ParserConfigurationException {
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }

    // RNS Context
    public final RNSContext rGetRNSContext() {
        return rNSContext_;
    }

    public final void rSetRNSContext(RNSContext rNSContext) {
        rNSContext_ = rNSContext;
    }

    //--- scrReplacedText

    public final String getScrReplacedText() {
        return scrReplacedText_;
    }

    public final void setScrReplacedText(String value) {
        scrReplacedText_ = value;
    }

    //--- scrFieldID

    public final String getScrFieldID() {
        return scrFieldID_;
    }

    public final void setScrFieldID(String value) {
        scrFieldID_ = value;
    }

    public String makeTextDocument() {
        StringBuffer buffer = new StringBuffer();
        // The StringBuffer variant builds the markup, and it is returned as one String.
        makeTextElement(buffer);
        return new String(buffer);
    }

    /**
     * Writes the start tag with the prefix found for the schema URI, the namespace mappings, and
     * each non-null attribute with its value escaped by escapeAttrQuot for use inside double
     * quotes, then an end tag at once. Because the element has no content, it is always written as
     * a start and end tag pair, never as a self-closing tag.
     */
    public void makeTextElement(StringBuffer buffer) {
        String prefix1 = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
        buffer.append("<");
        URelaxer.makeQName(prefix1, "SimpleAccessoryField", buffer);
        rNSContext_.makeNSMappings(buffer);

        // attributes
        if (scrReplacedText_ != null) {
            buffer.append(" ");
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "ReplacedText", buffer);
            buffer.append("=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrReplacedText())));
            buffer.append("\"");
        }
        if (scrFieldID_ != null) {
            buffer.append(" ");
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "FieldID", buffer);
            buffer.append("=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrFieldID())));
            buffer.append("\"");
        }
        buffer.append(">");

        // child nodes
        buffer.append("</");
        URelaxer.makeQName(prefix1, "SimpleAccessoryField", buffer);
        buffer.append(">");
    }

    /**
     * Produces the same markup as the StringBuffer variant. An IOException from the writer
     * propagates and can leave a partly written element behind.
     */
    public void makeTextElement(Writer writer) throws IOException {
        String prefix1 = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
        writer.write("<");
        URelaxer.makeQName(prefix1, "SimpleAccessoryField", writer);
        rNSContext_.makeNSMappings(writer);

        // attributes
        if (scrReplacedText_ != null) {
            writer.write(" ");
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "ReplacedText", writer);
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrReplacedText())));
            writer.write("\"");
        }
        if (scrFieldID_ != null) {
            writer.write(" ");
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "FieldID", writer);
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrFieldID())));
            writer.write("\"");
        }
        writer.write(">");

        // child nodes
        writer.write("</");
        URelaxer.makeQName(prefix1, "SimpleAccessoryField", writer);
        writer.write(">");
    }

    /**
     * Produces the same markup for a PrintWriter, which reports no IOException to this method.
     */
    public void makeTextElement(PrintWriter writer) {
        String prefix1 = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
        writer.print("<");
        URelaxer.makeQName(prefix1, "SimpleAccessoryField", writer);
        rNSContext_.makeNSMappings(writer);

        // attributes
        if (scrReplacedText_ != null) {
            writer.print(" ");
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "ReplacedText", writer);
            writer.print("=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrReplacedText())));
            writer.print("\"");
        }
        if (scrFieldID_ != null) {
            writer.print(" ");
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "FieldID", writer);
            writer.print("=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrFieldID())));
            writer.print("\"");
        }
        writer.print(">");

        // child nodes
        writer.print("</");
        URelaxer.makeQName(prefix1, "SimpleAccessoryField", writer);
        writer.print(">");
    }

    public void makeTextAttribute(StringBuffer buffer) {
    }

    public void makeTextAttribute(Writer writer) throws IOException {
    }

    public void makeTextAttribute(PrintWriter writer) {
    }

    public String getScrReplacedTextAsString() {
        // Applies URelaxer.getString, the same conversion the text output uses for the attribute
        // value.
        return URelaxer.getString(getScrReplacedText());
    }

    public String getScrFieldIDAsString() {
        return URelaxer.getString(getScrFieldID());
    }

    public void setScrReplacedTextByString(String value) {
        // Stores the value unchanged; for these string attributes the ByString setter adds no
        // conversion.
        setScrReplacedText(value);
    }

    public void setScrFieldIDByString(String value) {
        setScrFieldID(value);
    }

    /**
     * Any exception while building the markup falls back to the default Object representation
     * instead of propagating.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

    // Parent RNode
    public final IRNode rGetParentRNode() {
        return parentRNode_;
    }

    public final void rSetParentRNode(IRNode parentRNode) {
        parentRNode_ = parentRNode;
    }

    // Child RNodes
    public IRNode[] rGetRNodes() {
        // This element has no child nodes, so the result is always an empty array.
        List list = new ArrayList();
        return (IRNode[]) list.toArray(new IRNode[list.size()]);
    }

    /**
     * 引数のDOM要素が、この要素にマッチするか否かを返す。
     */
    public static boolean isMatch(Element element) {
        // check element name
        if (!URelaxer2.isTargetElement(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SimpleAccessoryField")) {
            return false;
        }

        // The element matches only if a stack built over it reports empty, so content under a
        // correctly named element makes the match fail.
        RStack rStack = new RStack(element);

        int choiceIndex = 0;
        // check empty
        if (!rStack.isEmptyElement()) {
            return false;
        }

        return true;
    }

    /**
     * スタックの先頭のDOM要素が、この要素にマッチするか否かを返す。
     * スタックは変化しない。
     */
    public static boolean isMatch(RStack rStack) {
        // Peeking leaves the stack unchanged; an empty stack yields null and therefore no match.
        Element element = rStack.peekElement();
        if (element == null) {
            return false;
        }
        return isMatch(element);
    }

    /**
     * スタックの先頭のDOM要素が、この要素にマッチするか否かを返す。
     * マッチする（trueが返る）場合、その要素は取り除かれる。
     */
    public static boolean isMatchHungry(RStack rStack) {
        Element element = rStack.peekElement();
        if (element == null) {
            return false;
        }
        if (isMatch(element)) {
            // The element is popped only after a successful match, so a failed test leaves the
            // head element for the next candidate class.
            rStack.popElement();
            return true;
        } else {
            return false;
        }
    }

}
