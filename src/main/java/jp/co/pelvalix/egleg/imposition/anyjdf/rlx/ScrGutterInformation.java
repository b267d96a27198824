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

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Holds the four attributes of a GutterInformation element in the namespace used throughout this
 * class. The element has no children, so every read, write and match deals only with these
 * attributes and the element name.
 */
public class ScrGutterInformation implements Serializable, Cloneable, IRNSContainer, IRNode {

    // Property
    private RNSContext rNSContext_ = new RNSContext(this, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
    /**
     * All four attributes are kept as raw strings. A null field means the attribute is absent, and
     * the writers then leave it out, so an attribute set to null is dropped on output instead of
     * being written empty.
     */
    private String scrGutterType_;
    private String scrLocation_;
    private String scrWidth_;
    private String scrWhiteMargin_;
    // Upper
    private IRNode parentRNode_;

    /**
     * Constructor
     */
    public ScrGutterInformation() {
    }

    /**
     * Constructor
     * @param newElement target clone original
     */
    public ScrGutterInformation(ScrGutterInformation newElement) {
        // Copies only the four attribute values into the new instance. It keeps its own fresh
        // RNSContext and a null parent, so neither the namespace declarations nor the position in
        // a tree carry over from the source.
        setup(newElement);
    }

    /**
     * Constructor
     * @param newElement from read
     */
    public ScrGutterInformation(RStack newElement) {
        // Takes the next element off the stack, so the caller's stack advances by one element.
        setup(newElement);
    }

    /**
     * Constructor
     * @param newDocument target document
     */
    public ScrGutterInformation(Document newDocument) {
        setup(newDocument);
    }

    /**
     * Constructor
     * @param newElement target element
     */
    public ScrGutterInformation(Element newElement) {
        setup(newElement);
    }

    /**
     * Constructor
     * @param newFile target file
     * @throws IOException parse failed
     * @throws SAXException parse failed
     * @throws ParserConfigurationException parse failed
     */
    public ScrGutterInformation(File newFile) throws IOException, SAXException, ParserConfigurationException {
        setup(newFile);
    }

    /**
     * Constructor
     * @param newFileName file name
     * @throws IOException parse failed
     * @throws SAXException parse failed
     * @throws ParserConfigurationException parse failed
     */
    public ScrGutterInformation(String newFileName) throws IOException, SAXException, ParserConfigurationException {
        setup(newFileName);
    }

    /**
     * Constructor
     * @param newUrl target url
     * @throws IOException parse failed
     * @throws SAXException parse failed
     * @throws ParserConfigurationException parse failed
     */
    public ScrGutterInformation(URL newUrl) throws IOException, SAXException, ParserConfigurationException {
        setup(newUrl);
    }

    /**
     * Constructor
     * @param newStream target stream
     * @throws IOException parse failed
     * @throws SAXException parse failed
     * @throws ParserConfigurationException parse failed
     */
    public ScrGutterInformation(InputStream newStream) throws IOException, SAXException, ParserConfigurationException {
        setup(newStream);
    }

    /**
     * Constructor
     * @param newSource target source
     * @throws IOException parse failed
     * @throws SAXException parse failed
     * @throws ParserConfigurationException parse failed
     */
    public ScrGutterInformation(InputSource newSource) throws IOException, SAXException, ParserConfigurationException {
        setup(newSource);
    }

    /**
     * Constructor
     * @param newReader target reader
     * @throws IOException parse failed
     * @throws SAXException parse failed
     * @throws ParserConfigurationException parse failed
     */
    public ScrGutterInformation(Reader newReader) throws IOException, SAXException, ParserConfigurationException {
        setup(newReader);
    }

    /**
     * Set up
     * @param newElement target clone original
     */
    public void setup(ScrGutterInformation newElement) {
        // Strings are immutable, so sharing the references gives a copy that is independent of the
        // source for these fields.
        setScrGutterType(newElement.getScrGutterType());
        setScrLocation(newElement.getScrLocation());
        setScrWidth(newElement.getScrWidth());
        setScrWhiteMargin(newElement.getScrWhiteMargin());
    }

    /**
     * Set up
     * @param newDocument target document
     */
    public void setup(Document newDocument) {
        setup(newDocument.getDocumentElement());
    }

    /**
     * Set up
     * @param newElement target element
     */
    public void setup(Element newElement) {
        init(newElement);
    }

    /**
     * Set up
     * @param newElement from read
     */
    public void setup(RStack newElement) {
        // Pops instead of peeking, so the stack moves past this element. Call isMatch(RStack)
        // first if the element is not known to be a GutterInformation.
        init(newElement.popElement());
    }

    /**
     * Initialize
     * @param newElement target element
     */
    private void init(Element newElement) {
        // This stack is never read here. The attributes come straight from the element below.
        RStack rStack = new RStack(newElement);
        // Declares namespaces before the attributes are read so the context knows the prefixes the
        // element uses. The same context later drives prefix choice and xmlns output on write.
        rNSContext_.declareNamespace(newElement);
        // read Attribute
        scrGutterType_ = URelaxer2.getAttributePropertyAsString(
                        newElement, 
                        "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "GutterType");
        // An attribute missing from the element leaves its field as whatever this call returns,
        // which lets makeElement and makeTextElement skip it.
        scrLocation_ = URelaxer2.getAttributePropertyAsString(
                        newElement, 
                        "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Location");
        scrWidth_ = URelaxer2.getAttributePropertyAsString(
                        newElement, 
                        "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Width");
        scrWhiteMargin_ = URelaxer2.getAttributePropertyAsString(
                        newElement, 
                        "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "WhiteMargin");
    }

    /**
     * Clone
     * @return cloned instance
     */
    public Object clone() {
        // Goes through the copy constructor, so the clone shares the attribute strings but not the
        // namespace context or the parent link.
        return new ScrGutterInformation(this);
    }

    /**
     * Make to Element
     * @param parentNode container target
     */
    public void makeElement(Node parentNode) {
        // Accepts either a Document or a node inside one, so the same method can build a root
        // element or append a child.
        Document document = parentNode instanceof Document ? (Document)parentNode : parentNode.getOwnerDocument();
        Element element = document.createElementNS("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "GutterInformation");
        // Namespaces are set on the element before any attribute is added, so the attribute writes
        // can use prefixes that are already declared.
        rNSContext_.setupNamespace(element);
        if(scrGutterType_ != null) {
            URelaxer2.setAttributePropertyByString(
                    element, 
                    "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "GutterType", 
                    scrGutterType_, rNSContext_);
        }
        if(scrLocation_ != null) {
            URelaxer2.setAttributePropertyByString(
                    element, 
                    "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Location", 
                    scrLocation_, rNSContext_);
        }
        if(scrWidth_ != null) {
            URelaxer2.setAttributePropertyByString(
                    element, 
                    "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Width", 
                    scrWidth_, rNSContext_);
        }
        if(scrWhiteMargin_ != null) {
            URelaxer2.setAttributePropertyByString(
                    element, 
                    "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "WhiteMargin", 
                    scrWhiteMargin_, rNSContext_);
        }
        // Appends last, after the element is complete. Calling this on a Document that already has
        // a root element fails at this point, because a DOM document allows only one document
        // element.
        parentNode.appendChild(element);
    }

    /**
     * Set up
     * @param newFile target file
     * @throws IOException parse failed
     * @throws SAXException parse failed
     * @throws ParserConfigurationException parse failed
     */
    public void setup(File newFile) throws IOException, SAXException, ParserConfigurationException {
        // File.toURL does not escape characters that are illegal in URLs, such as spaces, so those
        // paths go on to the URL overload unescaped.
        setup(newFile.toURL());
    }

    /**
     * Set up
     * @param newFileName file name
     * @throws IOException parse failed
     * @throws SAXException parse failed
     * @throws ParserConfigurationException parse failed
     */
    public void setup(String newFileName) throws IOException, SAXException, ParserConfigurationException {
        // Every parse entry point passes the same mode 2 to UJAXP, so all input sources are parsed
        // the same way before they reach setup(Document).
        setup(UJAXP.getDocument(newFileName, 2));
    }

    /**
     * Set up
     * @param newUrl target url
     * @throws IOException parse failed
     * @throws SAXException parse failed
     * @throws ParserConfigurationException parse failed
     */
    public void setup(URL newUrl) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(newUrl, 2));
    }

    /**
     * Set up
     * @param newStream target stream
     * @throws IOException parse failed
     * @throws SAXException parse failed
     * @throws ParserConfigurationException parse failed
     */
    public void setup(InputStream newStream) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(newStream, 2));
    }

    /**
     * Set up
     * @param newSource target source
     * @throws IOException parse failed
     * @throws SAXException parse failed
     * @throws ParserConfigurationException parse failed
     */
    public void setup(InputSource newSource) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(newSource, 2));
    }

    /**
     * Set up
     * @param newReader target reader
     * @throws IOException parse failed
     * @throws SAXException parse failed
     * @throws ParserConfigurationException parse failed
     */
    public void setup(Reader newReader) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(newReader, 2));
    }

    /**
     * Make to Document
     * @return Document instance.
     * @throws ParserConfigurationException parse failed
     */
    public Document makeDocument() throws ParserConfigurationException {
        Document r = UJAXP.makeDocument();
        // Builds the element straight into the empty document, so it becomes the document element.
        makeElement(r);
        return r;
    }

    // IRNSContainer
    /**
     * Returns RNSContext.
     * @return instance
     */
    public final RNSContext rGetRNSContext() {
        return rNSContext_;
    }

    /**
     * Set RNSContext.
     * @param newData target
     */
    public final void rSetRNSContext(RNSContext newData) {
        // Replacing the context changes the prefixes and xmlns declarations used by every later
        // makeElement and makeTextElement call.
        rNSContext_ = newData;
    }

    // ScrGutterInformation
    /**
     * Returns scrGutterType.
     * @return scrGutterType
     */
    public final String getScrGutterType() {
    	return scrGutterType_;
    }

    /**
     * Set scrGutterType.
     * @param newData target
     */
    public final void setScrGutterType(String newData) {
        scrGutterType_ = newData;
    }

    /**
     * Returns scrLocation.
     * @return scrLocation
     */
    public final String getScrLocation() {
    	return scrLocation_;
    }

    /**
     * Set scrLocation.
     * @param newData target
     */
    public final void setScrLocation(String newData) {
        scrLocation_ = newData;
    }

    /**
     * Returns scrWidth.
     * @return scrWidth
     */
    public final String getScrWidth() {
    	return scrWidth_;
    }

    /**
     * Set scrWidth.
     * @param newData target
     */
    public final void setScrWidth(String newData) {
        scrWidth_ = newData;
    }

    /**
     * Returns scrWhiteMargin.
     * @return scrWhiteMargin
     */
    public final String getScrWhiteMargin() {
    	return scrWhiteMargin_;
    }

    /**
     * Set scrWhiteMargin.
     * @param newData target
     */
    public final void setScrWhiteMargin(String newData) {
        scrWhiteMargin_ = newData;
    }

    /**
     * Make to Document by Text type
     * @return text expression
     */
    public String makeTextDocument() {
        StringBuffer stringBuffer = new StringBuffer();
        makeTextElement(stringBuffer);
        return new String(stringBuffer);
    }

    /**
     * Make to Element by Text type
     * @param stringBuffer container target
     */
    public void makeTextElement(StringBuffer stringBuffer) {
        // The prefix is looked up once and reused for both the start tag and the end tag, so the
        // two tags always match.
        String prefix = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
        stringBuffer.append("<");
        URelaxer.makeQName(prefix, "GutterInformation", stringBuffer);
        // The xmlns mappings go right after the element name and before any attribute, so the
        // prefixes the attributes use are declared on this same element.
        rNSContext_.makeNSMappings(stringBuffer);
        if(scrGutterType_ != null) {
            stringBuffer.append(" ");
            rNSContext_.makeQName(
                    "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", 
                    "GutterType", stringBuffer);
            stringBuffer.append("=\"");
            // Escaping quotes keeps a value that contains a double quote from ending the attribute
            // early.
            stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrGutterType())));
            stringBuffer.append("\"");
        }
        if(scrLocation_ != null) {
            stringBuffer.append(" ");
            rNSContext_.makeQName(
                    "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", 
                    "Location", stringBuffer);
            stringBuffer.append("=\"");
            stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrLocation())));
            stringBuffer.append("\"");
        }
        if(scrWidth_ != null) {
            stringBuffer.append(" ");
            rNSContext_.makeQName(
                    "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", 
                    "Width", stringBuffer);
            stringBuffer.append("=\"");
            stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrWidth())));
            stringBuffer.append("\"");
        }
        if(scrWhiteMargin_ != null) {
            stringBuffer.append(" ");
            rNSContext_.makeQName(
                    "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", 
                    "WhiteMargin", stringBuffer);
            stringBuffer.append("=\"");
            stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrWhiteMargin())));
            stringBuffer.append("\"");
        }
        // The element is always written as an explicit start and end pair with no content, never
        // as a self-closing tag.
        stringBuffer.append(">");
        stringBuffer.append("</");
        URelaxer.makeQName(prefix, "GutterInformation", stringBuffer);
        stringBuffer.append(">");
    }

    /**
     * Make to Element by Text type
     * @param writer container target
     * @throws IOException write failed
     */
    public void makeTextElement(Writer writer) throws IOException {
        // The Writer overload repeats the StringBuffer version step for step. Any change to the
        // output format has to be made in all three makeTextElement overloads.
        String prefix = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
        writer.write("<");
        URelaxer.makeQName(prefix, "GutterInformation", writer);
        rNSContext_.makeNSMappings(writer);
        if(scrGutterType_ != null) {
            writer.write(" ");
            rNSContext_.makeQName(
                    "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", 
                    "GutterType", writer);
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrGutterType())));
            writer.write("\"");
        }
        if(scrLocation_ != null) {
            writer.write(" ");
            rNSContext_.makeQName(
                    "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", 
                    "Location", writer);
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrLocation())));
            writer.write("\"");
        }
        if(scrWidth_ != null) {
            writer.write(" ");
            rNSContext_.makeQName(
                    "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", 
                    "Width", writer);
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrWidth())));
            writer.write("\"");
        }
        if(scrWhiteMargin_ != null) {
            writer.write(" ");
            rNSContext_.makeQName(
                    "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", 
                    "WhiteMargin", writer);
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrWhiteMargin())));
            writer.write("\"");
        }
        writer.write(">");
        writer.write("</");
        URelaxer.makeQName(prefix, "GutterInformation", writer);
        writer.write(">");
    }

    /**
     * Make to Element by Text type
     * @param printWriter container target
     */
    public void makeTextElement(PrintWriter printWriter) {
        // PrintWriter does not throw IOException, so write errors here are only visible through
        // checkError.
        String prefix = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
        printWriter.print("<");
        URelaxer.makeQName(prefix, "GutterInformation", printWriter);
        rNSContext_.makeNSMappings(printWriter);
        if(scrGutterType_ != null) {
            printWriter.print(" ");
            rNSContext_.makeQName(
                    "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", 
                    "GutterType", printWriter);
            printWriter.print("=\"");
            printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrGutterType())));
            printWriter.print("\"");
        }
        if(scrLocation_ != null) {
            printWriter.print(" ");
            rNSContext_.makeQName(
                    "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", 
                    "Location", printWriter);
            printWriter.print("=\"");
            printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrLocation())));
            printWriter.print("\"");
        }
        if(scrWidth_ != null) {
            printWriter.print(" ");
            rNSContext_.makeQName(
                    "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", 
                    "Width", printWriter);
            printWriter.print("=\"");
            printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrWidth())));
            printWriter.print("\"");
        }
        if(scrWhiteMargin_ != null) {
            printWriter.print(" ");
            rNSContext_.makeQName(
                    "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", 
                    "WhiteMargin", printWriter);
            printWriter.print("=\"");
            printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrWhiteMargin())));
            printWriter.print("\"");
        }
        printWriter.print(">");
        printWriter.print("</");
        URelaxer.makeQName(prefix, "GutterInformation", printWriter);
        printWriter.print(">");
    }

    /**
     * Make to Attribute by Text type
     * @param stringBuffer container target
     */
    public void makeTextAttribute(StringBuffer stringBuffer) {
    }

    /**
     * Make to Attribute by Text type
     * @param writer container target
     * @throws IOException write failed
     */
    public void makeTextAttribute(Writer writer) throws IOException {
    }

    /**
     * Make to Attribute by Text type
     * @param printWriter container target
     */
    public void makeTextAttribute(PrintWriter printWriter) {
    }

    // getter String
    /**
     * Returns scrGutterType as String.
     * @return scrGutterType
     */
    public String getScrGutterTypeAsString() {
        // Unlike the plain getter, this goes through URelaxer.getString, so any conversion it does
        // on a missing value applies only here.
        return URelaxer.getString(getScrGutterType());
    }

    /**
     * Returns scrLocation as String.
     * @return scrLocation
     */
    public String getScrLocationAsString() {
        return URelaxer.getString(getScrLocation());
    }

    /**
     * Returns scrWidth as String.
     * @return scrWidth
     */
    public String getScrWidthAsString() {
        return URelaxer.getString(getScrWidth());
    }

    /**
     * Returns scrWhiteMargin as String.
     * @return scrWhiteMargin
     */
    public String getScrWhiteMarginAsString() {
        return URelaxer.getString(getScrWhiteMargin());
    }

    // setter String
    /**
     * Set scrGutterType by String.
     * @param newData target
     */
    public void setScrGutterTypeByString(String newData) {
        setScrGutterType(newData);
    }

    /**
     * Set scrLocation by String.
     * @param newData target
     */
    public void setScrLocationByString(String newData) {
        setScrLocation(newData);
    }

    /**
     * Set scrWidth by String.
     * @param newData target
     */
    public void setScrWidthByString(String newData) {
        setScrWidth(newData);
    }

    /**
     * Set scrWhiteMargin by String.
     * @param newData target
     */
    public void setScrWhiteMarginByString(String newData) {
        setScrWhiteMargin(newData);
    }

    // Object
    /**
     * Returns String expression.
     * @return Text expression
     */
    public String toString() {
        // Falls back to the default Object text if building the XML throws, so toString never
        // throws because of the serialization.
        try {
            return makeTextDocument();
        }
        catch(Exception e) {
	    	return super.toString();
        }
    }

    // IRNode
    /**
     * Returns parent.
     * @return parent
     */
    public final IRNode rGetParentRNode() {
        return parentRNode_;
    }

    /**
     * SetParent.
     * @param newData target
     */
    public final void rSetParentRNode(IRNode newData) {
        parentRNode_ = newData;
    }

    /**
     * Returns children.
     *<pre>
     * no member elements
     *</pre>
     * @return children
     */
    public IRNode[] rGetRNodes() {
        // Always returns an empty array, since this element has no child nodes.
        List list = new ArrayList();
        return (IRNode[])list.toArray(new IRNode[list.size()]);
    }

    // Match
    /**
     * Is match isMatch
     * @param el target
     * @return result
     */
    public static boolean isMatch(Element el) {
        // Checks the namespace and local name first, so an element with another name fails before
        // its content is examined.
        if(!URelaxer2.isTargetElement(el, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "GutterInformation")) {
            return false;
        }
        RStack rStack = new RStack(el);
        // This index is never read.
        int index = 0;
        // Only an element with no content matches. A GutterInformation element that has children
        // or text is rejected here.
        if(!rStack.isEmptyElement()) {
            return false;
        }
        return true;
    }

    /**
     * Is match isMatch
     * @param rStack from read
     * @return result
     */
    public static boolean isMatch(RStack rStack) {
        Element element = rStack.peekElement();
        // An empty stack gives false instead of an error. The stack is only peeked, so it is left
        // unchanged.
        return element == null ? false : isMatch(element);
    }

    /**
     * Is match isMatchHungry
     * @param rStack from read
     * @return result
     */
    public static boolean isMatchHungry(RStack rStack) {
        Element element = rStack.peekElement();
        if (element == null) return false;
        if (!isMatch(element)) return false;
        // Consumes the element only when it matches, so on false the stack is left exactly as it
        // was.
        rStack.popElement();
        return true;
    }

}
