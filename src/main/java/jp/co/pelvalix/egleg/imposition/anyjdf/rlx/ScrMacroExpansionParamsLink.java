/*
 * Maps one XML element, MacroExpansionParamsLink in a fixed namespace, to an object holding two
 * optional string attributes, Usage and rRef. Files, URLs, strings, streams and readers are parsed
 * into a DOM document, and its root element reaches init, which records namespace declarations and
 * reads both attributes. Output goes the other way: makeElement appends a DOM element, and the
 * makeTextElement overloads write the same element as text. The static isMatch methods test an
 * element, or the head of an RStack, before it is consumed.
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

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ScrMacroExpansionParamsLink implements Serializable,Cloneable,IRNSContainer,IRNode {
    /**
     * Created with this object as owner and the schema URI; makeElement and every makeTextElement
     * overload read prefixes and namespace declarations from it, and rSetRNSContext can swap it
     * for a shared context.
     */
    private RNSContext     rNSContext_ = new RNSContext(this,"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
    /**
     * Null stands for an absent attribute: makeElement and the text writers skip null fields, so a
     * null value is written as a missing attribute.
     */
    private String  usage_;
    private String  rRef_;
    /**
     * Set only through rSetParentRNode; no setup path here assigns it.
     */
    private IRNode         parentRNode_;

    public ScrMacroExpansionParamsLink() {
    }

    /**
     * Copies only Usage and rRef through setup(source); the copy keeps its own fresh namespace
     * context and has no parent link, which is also what clone returns.
     */
    public ScrMacroExpansionParamsLink(ScrMacroExpansionParamsLink source) {
        setup(source);
    }

    /**
     * Pops the next element off the stack, so the caller's stack advances by exactly one element.
     */
    public ScrMacroExpansionParamsLink(RStack rStack) {
        setup(rStack);
    }

    public ScrMacroExpansionParamsLink(Document document) {
        setup(document.getDocumentElement());
    }

    public ScrMacroExpansionParamsLink(Element element) {
        setup(element);
    }

    public ScrMacroExpansionParamsLink(File file) throws IOException , SAXException , ParserConfigurationException {
        setup(file);
    }

    public ScrMacroExpansionParamsLink(String url) throws IOException , SAXException , ParserConfigurationException {
        setup(url);
    }

    public ScrMacroExpansionParamsLink(URL url) throws IOException , SAXException, ParserConfigurationException {
        setup(url);
    }

    public ScrMacroExpansionParamsLink(InputStream inputStream) throws IOException , SAXException , ParserConfigurationException {
        setup(inputStream);
    }

    public ScrMacroExpansionParamsLink(InputSource inputSource) throws IOException , SAXException , ParserConfigurationException {
        setup(inputSource);
    }

    public ScrMacroExpansionParamsLink(Reader reader) throws IOException , SAXException , ParserConfigurationException {
        setup(reader);
    }

    public void setup(ScrMacroExpansionParamsLink source) {
        setUsage(source.getUsage());
        setRRef(source.getRRef());
    }

    public void setup(Document document) {
        setup(document.getDocumentElement());
    }

    public void setup(final Element element) {
        init(element);
    }

    public void setup(RStack rStack) {
        init(rStack.popElement());
    }

    /**
     * Both attributes are overwritten on every call, so calling setup again on the same object
     * replaces earlier values instead of merging them.
     */
    private void init(final Element element) {
        final RStack rStack = new RStack(element);
        // Records the element's namespace declarations in the context so that later output can
        // reproduce them.
        rNSContext_.declareNamespace(element);
        usage_ = URelaxer.getAttributePropertyAsString(element,"Usage");
        rRef_ = URelaxer.getAttributePropertyAsString(element,"rRef");
    }

    @Override
	public Object clone() {
        return new ScrMacroExpansionParamsLink(this);
    }

    /**
     * The parent may be a Document or any other node; the branch is needed because a Document's
     * getOwnerDocument returns null, so it must serve as its own factory.
     */
    public void makeElement(final Node parent) {
        Document    document;
        if (parent instanceof Document)
            document = (Document)parent;
        else
            document = parent.getOwnerDocument();
        final Element element = document.createElementNS("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0","MacroExpansionParamsLink");
        rNSContext_.setupNamespace(element);
        if (usage_ != null)
            URelaxer.setAttributePropertyByString(element,"Usage",usage_);
        if (rRef_ != null)
            URelaxer.setAttributePropertyByString(element,"rRef",rRef_);
        // Appended only after the attributes are set, so the element joins the tree complete.
        parent.appendChild(element);
    }

    public void setup(File file) throws IOException , SAXException , ParserConfigurationException {
        // Converts the file to a URL and reuses the URL path, so files and URLs are parsed the
        // same way.
        setup(file.toURL());
    }

    public void setup(String url) throws IOException , SAXException , ParserConfigurationException {
        // Each parsing overload yields a Document and ends in setup(Document), which takes only
        // the root element; content outside the root is not read.
        setup(UJAXP.getDocument(url,2));
    }

    public void setup(URL url) throws IOException , SAXException , ParserConfigurationException {
        setup(UJAXP.getDocument(url,2));
    }

    public void setup(InputStream inputStream) throws IOException , SAXException , ParserConfigurationException {
        setup(UJAXP.getDocument(inputStream,2));
    }

    public void setup(InputSource inputSource) throws IOException , SAXException , ParserConfigurationException {
        setup(UJAXP.getDocument(inputSource,2));
    }

    public void setup(Reader reader) throws IOException , SAXException , ParserConfigurationException {
        setup(UJAXP.getDocument(reader,2));
    }

    public Document makeDocument() throws ParserConfigurationException {
        // The fresh document's only child becomes this element, so it is the document root.
        final Document  result = UJAXP.makeDocument();
        makeElement(result);
        return result;
    }

    public final RNSContext rGetRNSContext() {
        return rNSContext_;
    }

    public final void rSetRNSContext(RNSContext rnsContext) {
        rNSContext_ = rnsContext;
    }

    public final String getUsage() {
        return usage_;
    }

    public final void setUsage(String usage) {
        usage_ = usage;
    }

    public final String getRRef() {
        return rRef_;
    }

    public final void setRRef(String rRef) {
        rRef_ = rRef;
    }

    public String makeTextDocument() {
        final StringBuffer  result = new StringBuffer();
        makeTextElement(result);
        return new String(result);
    }
    public void makeTextElement(StringBuffer result) {
        // The prefix is looked up once and used for both the opening and closing tag so the two
        // names always match.
        final String    prefix = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
        result.append("<");
        URelaxer.makeQName(prefix,"MacroExpansionParamsLink",result);
        rNSContext_.makeNSMappings(result);
        if (usage_ != null) {
            result.append(" ");
            // Attribute names are built with an empty namespace, so they are written unprefixed.
            rNSContext_.makeQName("","Usage",result);
            result.append("=\"");
            // Values are escaped for a double-quoted attribute so a quote inside the value cannot
            // end it early.
            result.append(URelaxer.escapeAttrQuot(URelaxer.getString(getUsage())));
            result.append("\"");
        }
        if (rRef_ != null) {
            result.append(" ");
            rNSContext_.makeQName("","rRef",result);
            result.append("=\"");
            result.append(URelaxer.escapeAttrQuot(URelaxer.getString(getRRef())));
            result.append("\"");
        }
        // The element has no content, so the closing tag follows the opening tag at once; with
        // Usage "Input" and rRef null the output is the opening tag, the namespace mappings,
        // Usage="Input" and then the closing tag, with no rRef attribute.
        result.append(">");
        result.append("</");
        URelaxer.makeQName(prefix,"MacroExpansionParamsLink",result);
        result.append(">");
    }
    /**
     * Same sequence as the StringBuffer version, written to a Writer; the three overloads must be
     * changed together to keep their output identical.
     */
    public void makeTextElement(Writer result) throws IOException {
        final String    prefix = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
        result.write("<");
        URelaxer.makeQName(prefix,"MacroExpansionParamsLink",result);
        rNSContext_.makeNSMappings(result);
        if (usage_ != null) {
            result.write(" ");
            rNSContext_.makeQName("","Usage",result);
            result.write("=\"");
            result.write(URelaxer.escapeAttrQuot(URelaxer.getString(getUsage())));
            result.write("\"");
        }
        if (rRef_ != null) {
            result.write(" ");
            rNSContext_.makeQName("","rRef",result);
            result.write("=\"");
            result.write(URelaxer.escapeAttrQuot(URelaxer.getString(getRRef())));
            result.write("\"");
        }
        result.write(">");
        result.write("</");
        URelaxer.makeQName(prefix,"MacroExpansionParamsLink",result);
        result.write(">");
    }
    /**
     * Same sequence again for a PrintWriter, which reports write errors through its own error flag
     * rather than by throwing.
     */
    public void makeTextElement(PrintWriter result) {
        final String    prefix = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
        result.print("<");
        URelaxer.makeQName(prefix,"MacroExpansionParamsLink",result);
        rNSContext_.makeNSMappings(result);
        if (usage_ != null) {
            result.print(" ");
            rNSContext_.makeQName("","Usage",result);
            result.print("=\"");
            result.print(URelaxer.escapeAttrQuot(URelaxer.getString(getUsage())));
            result.print("\"");
        }
        if (rRef_ != null) {
            result.print(" ");
            rNSContext_.makeQName("","rRef",result);
            result.print("=\"");
            result.print(URelaxer.escapeAttrQuot(URelaxer.getString(getRRef())));
            result.print("\"");
        }
        result.print(">");
        result.print("</");
        URelaxer.makeQName(prefix,"MacroExpansionParamsLink",result);
        result.print(">");
    }

    /**
     * Writes nothing in any of the three overloads; this element's attributes are written only
     * inside makeTextElement.
     */
    public void makeTextAttribute(StringBuffer result) {
    
    }

    public void makeTextAttribute(Writer result) throws IOException {
    
    }

    public void makeTextAttribute(PrintWriter result) {
    
    }

    /**
     * Both AsString getters pass the raw field through URelaxer.getString, the same conversion the
     * text writers apply.
     */
    public String getUsageAsString() {
        return URelaxer.getString(getUsage());
    }

    public String getRRefAsString() {
        return URelaxer.getString(getRRef());
    }

    public void setUsageByString(String value) {
        setUsage(value);
    }

    public void setRRefByString(String value) {
        setRRef(value);
    }

    @Override
	public String toString() {
        // Any exception while building the text falls back to Object's default form, so toString
        // does not throw from this code.
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

    public final IRNode rGetParentRNode() {
        return parentRNode_;
    }

    public final void rSetParentRNode(IRNode rNode) {
        parentRNode_ = rNode;
    }

    /**
     * The list is never filled because this element has no child nodes, so the result is always an
     * empty array.
     */
    public IRNode[] rGetRNodes() {
        final List  result = new ArrayList();
        return (IRNode[])result.toArray(new IRNode[result.size()]);
    }

    public static boolean isMatch(final Element element) {
        // The namespace and local name must both match; the same name in another namespace fails.
        if (!URelaxer2.isTargetElement(element,"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0","MacroExpansionParamsLink"))
            return false;
        // A new stack over the element is used only to test that the element has no content; the
        // caller's stack is untouched.
        final RStack rStack = new RStack(element);
        if (!rStack.isEmptyElement())
            return false;
        return true;
    }

    public static boolean isMatch(RStack rStack) {
        final Element element = rStack.peekElement();
        // A null peek means the stack has no element left, which counts as no match.
        if (element == null)
            return false;
        return isMatch(element);
    }

    /**
     * Consumes the element only when it matches; on a mismatch the stack is left as it was, so the
     * caller can try other element types on the same position.
     */
    public static boolean isMatchHungry(RStack rStack) {
        final Element element = rStack.peekElement();
        if (element == null)
            return false;
        if (isMatch(element)) {
            rStack.popElement();
            return true;
        }
        return false;
    }



}
