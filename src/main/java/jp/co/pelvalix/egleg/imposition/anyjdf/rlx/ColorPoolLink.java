/*
 * Maps a ColorPoolLink element in the JDF 1.1 namespace, which carries two optional string
 * attributes, Usage and rRef, and no child content, to a Java object. Parsing from files, URIs,
 * streams, readers or a DOM ends in init, which reads just those two attributes. Output goes to a
 * DOM node via makeElement, or as text through three makeTextElement overloads. Each output has
 * the same start tag, namespace mappings and non-null attributes, followed at once by the end tag.
 * isMatch accepts the element only when it has the right name and an empty body.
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

public class ColorPoolLink implements Serializable, Cloneable, IRNSContainer, IRNode {
    
    /**
     * Holds namespace declarations read by init and supplies the prefix and mappings used by the
     * writers.
     */
    private RNSContext rNSContext_ = new RNSContext((IRNSContainer)this, "http://www.CIP4.org/JDFSchema_1_1");
    
    /**
     * A null value means the attribute is absent, and it is then left out of every output form.
     */
    private java.lang.String usage_;
    
    private java.lang.String rRef_;
    
    /**
     * Set by whichever container adds this link; null for a root object.
     */
    private IRNode parentRNode_;
    
    public ColorPoolLink() {
        super();
    }
    
    /**
     * Copy constructor: only the two attribute values are copied.
     */
    public ColorPoolLink(
            ColorPoolLink that
    ) {
        super();
        setup(that);
    }
    
    /**
     * Pops the stack's next element, so check isMatch(RStack) first.
     */
    public ColorPoolLink(RStack rstack) {
        super();
        setup(rstack);
    }
    
    public ColorPoolLink(Document document) {
        super();
        setup(document.getDocumentElement());
    }
    
    public ColorPoolLink(Element element) {
        super();
        setup(element);
    }
        
    public ColorPoolLink(File file) throws IOException, SAXException, ParserConfigurationException {
        super();
        setup(file);
    }
    
    public ColorPoolLink(String uri) throws IOException, SAXException, ParserConfigurationException {
        super();
        setup(uri);
    }
    
    public ColorPoolLink(URL url) throws IOException, SAXException, ParserConfigurationException {
        super();
        setup(url);
    }
    
    public ColorPoolLink(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        super();
        setup(in);
    }
    
    public ColorPoolLink(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        super();
        setup(is);
    }
    
    public ColorPoolLink(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        super();
        setup(reader);
    }
    
    /**
     * Copies Usage and rRef by reference, which is enough because strings are immutable. The
     * namespace context and parent are not changed.
     */
    public void setup(ColorPoolLink that) {
        setUsage(that.getUsage());
        setRRef(that.getRRef());
    }
            
    public void setup(Document document) {
        setup(document.getDocumentElement());
    }
    
    public void setup(Element element) {
        init(element);
    }
    
    
    
    /**
     * Consumes the element, advancing the caller's stack past it.
     */
    public void setup(RStack rstack) {
        init(rstack.popElement());
    }
        
    /**
     * Reads only Usage and rRef. Other attributes and any child content of the element are not
     * read.
     */
    private void init(Element element) {
        new RStack(element);
        rNSContext_.declareNamespace(element);
        // Attributes
        usage_ = URelaxer.getAttributePropertyAsString(element, "Usage");
        rRef_ = URelaxer.getAttributePropertyAsString(element, "rRef");
        
    }
    
    /**
     * Copy built through the copy constructor.
     */
    public Object clone() {
        return new ColorPoolLink(this);
    }
    
    /**
     * Uses the parent itself when it is a Document, otherwise the parent's owner document. The
     * element is appended to the parent last, after its attributes are set.
     */
    public void makeElement(Node parent) {        
        Document doc; 
        if (parent instanceof Document) {
            doc = (Document) parent;
        } else {
            doc = parent.getOwnerDocument();
        }
        Element element = doc.createElementNS("http://www.CIP4.org/JDFSchema_1_1", "ColorPoolLink");

    
        // Namespace setup happens before attributes are added.
        rNSContext_.setupNamespace(element);
        if (usage_ != null) {
            URelaxer.setAttributePropertyByString(element, "Usage", usage_);
        }
        if (rRef_ != null) {
            URelaxer.setAttributePropertyByString(element, "rRef", rRef_);
        }
    
        parent.appendChild(element);
    }

    /**
     * Parses through the file's URL.
     */
    public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file.toURL());
    }
    
    /**
     * Every parsing overload builds a DOM through UJAXP and continues from its document element.
     */
    public void setup(String uri) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(uri, 2));
    }
    
    public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(url, 2));
    }
    
    public void setup(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(in, 2));
    }
    
    public void setup(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(is, 2));
    }
    
    public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 2));
    }
    
    /**
     * Returns a new document whose root is this ColorPoolLink.
     */
    public Document makeDocument() throws ParserConfigurationException {
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }
    
    public final RNSContext rGetRNSContext() {
        return rNSContext_;
    }
    
    /**
     * Later output uses the prefixes and mappings of the supplied context.
     */
    public final void rSetRNSContext(RNSContext rnsContext) {
        rNSContext_ = rnsContext;
    }

    public final java.lang.String getUsage() {
        return usage_;
    }
    
    public final void setUsage(java.lang.String usage) {
        usage_ = usage;
    }
    
    public final java.lang.String getRRef() {
        return rRef_;
    }
    
    public final void setRRef(java.lang.String rRef) {
        rRef_ = rRef;
    }
    
        
    /**
     * Returns only the element markup, without an XML declaration.
     */
    public String makeTextDocument() {
        StringBuffer b = new StringBuffer();
        makeTextElement(b);
        return new String(b);
    }
    
    /**
     * The end tag follows the start tag directly. For example, with Usage set to Input and rRef
     * null, the output is the start tag with Usage="Input" (plus any namespace mappings), then the
     * closing tag. It is never self-closing.
     */
    public void makeTextElement(StringBuffer b) {
        String prefix_ = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
        b.append("<");
        URelaxer.makeQName(prefix_, "ColorPoolLink", b);
        rNSContext_.makeNSMappings(b);
        if (usage_ != null) {
            b.append(" ");
            rNSContext_.makeQName("", "Usage", b);            
            b.append("=\"");
            b.append(URelaxer.escapeAttrQuot(URelaxer.getString(getUsage())));
            b.append("\"");
        }
        if (rRef_ != null) {
            b.append(" ");
            rNSContext_.makeQName("", "rRef", b);            
            b.append("=\"");
            b.append(URelaxer.escapeAttrQuot(URelaxer.getString(getRRef())));
            b.append("\"");
        }
    
    
        b.append(">");
        b.append("</");
        URelaxer.makeQName(prefix_, "ColorPoolLink", b);
        b.append(">");
    }
    
    /**
     * Same markup as the StringBuffer form; IOException from the writer propagates to the caller.
     */
    public void makeTextElement(Writer out) throws IOException {
        String prefix_ = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
        out.write("<");
        URelaxer.makeQName(prefix_, "ColorPoolLink", out);
        rNSContext_.makeNSMappings(out);
        if (usage_ != null) {
            out.write(" ");
            rNSContext_.makeQName("", "Usage", out);            
            out.write("=\"");
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getUsage())));
            out.write("\"");
        }
        if (rRef_ != null) {
            out.write(" ");
            rNSContext_.makeQName("", "rRef", out);            
            out.write("=\"");
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getRRef())));
            out.write("\"");
        }
    
    
        out.write(">");
        out.write("</");
        URelaxer.makeQName(prefix_, "ColorPoolLink", out);
        out.write(">");
    }
    
    /**
     * Same markup; PrintWriter reports failures through checkError instead of throwing.
     */
    public void makeTextElement(PrintWriter out) {
        String prefix_ = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
        out.print("<");
        URelaxer.makeQName(prefix_, "ColorPoolLink", out);
        rNSContext_.makeNSMappings(out);
        if (usage_ != null) {
            out.print(" ");
            rNSContext_.makeQName("", "Usage", out);            
            out.print("=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getUsage())));
            out.print("\"");
        }
        if (rRef_ != null) {
            out.print(" ");
            rNSContext_.makeQName("", "rRef", out);            
            out.print("=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getRRef())));
            out.print("\"");
        }
    
    
        out.print(">");
        out.print("</");
        URelaxer.makeQName(prefix_, "ColorPoolLink", out);
        out.print(">");
    }
    
    /**
     * Attributes are written by makeTextElement, so these three methods add nothing to the sink.
     */
    public void makeTextAttribute(StringBuffer b) {
    }
    
    public void makeTextAttribute(Writer out) throws IOException {
    }
    
    public void makeTextAttribute(PrintWriter out) {
    }
    
    /**
     * AsString getters pass the stored value through URelaxer.getString.
     */
    public String getUsageAsString() {
        return URelaxer.getString(getUsage());
    }
    
    public String getRRefAsString() {
        return URelaxer.getString(getRRef());
    }
    
    /**
     * ByString setters store the string as given.
     */
    public void setUsageByString(String value) {
        setUsage(value);
    }
    
    public void setRRefByString(String value) {
        setRRef(value);
    }
    
    /**
     * If building the text throws, the default Object.toString result is returned instead.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception e) {
        }
        return super.toString();
    }
    
    // from IRNode
    public final IRNode rGetParentRNode() {
        return parentRNode_;
    }
    // from IRNode
    public final void rSetParentRNode(IRNode parentRNode) {
        parentRNode_ = parentRNode;
    }
    // from IRNode
    public IRNode[] rGetRNodes() {
        // The link has no child nodes, so this always returns an empty array.
        List list = new ArrayList();

        return (IRNode[])list.toArray(new IRNode[list.size()]);
    }
    

    /**
     * True only when the namespace and name match and the stack built over the element reports it
     * as empty. Attributes are not examined, and any child content makes the result false.
     */
    public static boolean isMatch(Element element)  {
        if (!URelaxer2.isTargetElement(element, "http://www.CIP4.org/JDFSchema_1_1", "ColorPoolLink")) {
            return false;
        }

        RStack rstack = new RStack(element);
        if (!rstack.isEmptyElement()) {
            return false;
        }
        return true;
    }
    
    /**
     * Looks at the next element without consuming it; an empty stack yields false.
     */
    public static boolean isMatch(RStack rstack) {
        Element element = rstack.peekElement();
        if (element == null) {
            return false;
        } else {
            return isMatch(element);
        }
    }
    
    /**
     * Pops the element only on a match, so a parent's parsing loop advances past one ColorPoolLink
     * per successful call.
     */
    public static boolean isMatchHungry(RStack rstack) {
        Element element = rstack.peekElement();
        if (element == null) {
            return false;
        } else {
            if (isMatch(element)) {
                rstack.popElement();
                return true;
            } else {
                return false;
            }
        }
    }
}
