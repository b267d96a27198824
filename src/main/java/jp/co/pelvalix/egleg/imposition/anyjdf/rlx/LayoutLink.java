/*
 * Models one LayoutLink element of the JDF 1.1 schema: an empty element with three optional
 * attributes, Usage, ProcessUsage and rRef. The DOM, RStack and parser setup overloads all end in
 * init, which reads the three attributes from one element. Output goes either to a DOM element
 * through makeElement and makeDocument, or to text through makeTextElement and toString. Each
 * instance owns a namespace context that is used both when reading and when writing. The static
 * isMatch methods test an element or the top of an RStack, and isMatchHungry also removes a match
 * from the stack.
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

public class LayoutLink implements Serializable, Cloneable, IRNSContainer, IRNode {

    /**
     * Each instance creates its own context, with itself as owner and the JDF namespace. Field
     * initialisers run before constructor bodies, so the setup calls in the constructors already
     * find the context in place. Copies do not share it; each copy starts with a fresh one.
     */
    private RNSContext rNSContext_ = new RNSContext(this,
            "http://www.CIP4.org/JDFSchema_1_1");
    /**
     * A null attribute field is left out of both the DOM output and the text output.
     */
    private String usage_;
    private String processUsage_;
    private String rRef_;
    /**
     * This field is only ever set through rSetParentRNode, so parsing and copying leave it null.
     */
    private IRNode parentRNode_;

    public LayoutLink() {
    }


    /**
     * Copies only the three attribute values; the parent link is not carried over.
     */
    public LayoutLink(LayoutLink target) {
        setup(target);
    }


    public LayoutLink(RStack rstack) {
        setup(rstack);
    }


    /**
     * Reads from the document's root element without checking its name. Call isMatch first when
     * the input might not be a LayoutLink.
     */
    public LayoutLink(Document document) {
        setup(document.getDocumentElement());
    }


    public LayoutLink(Element element) {
        setup(element);
    }


    public LayoutLink(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }


    public LayoutLink(String uri) throws IOException, SAXException, ParserConfigurationException {
        setup(uri);
    }


    public LayoutLink(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }


    public LayoutLink(InputStream is) throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }


    public LayoutLink(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }


    public LayoutLink(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }


    /**
     * Strings are immutable, so sharing the three references leaves the original and the copy
     * independent of each other.
     */
    public void setup(LayoutLink target) {
        this.setUsage(target.getUsage());
        this.setProcessUsage(target.getProcessUsage());
        this.setRRef(target.getRRef());
    }


    public void setup(Document document) {
        setup(document.getDocumentElement());
    }


    public void setup(Element root) {
        init(root);
    }


    /**
     * Pops the top element unconditionally. Check it first with isMatch(RStack), which only peeks;
     * calling isMatchHungry before this would instead pop two elements.
     */
    public void setup(RStack rstack) {
        init(rstack.popElement());
    }


    /**
     * Neither the element's name nor its children are checked here; those checks are done only in
     * isMatch.
     */
    private void init(Element root) {
        RStack rstack = new RStack(root);

        rNSContext_.declareNamespace(root);

        usage_ = URelaxer.getAttributePropertyAsString(root, "Usage");

        processUsage_ = URelaxer.getAttributePropertyAsString(root, "ProcessUsage");

        rRef_ = URelaxer.getAttributePropertyAsString(root, "rRef");
    }


    /**
     * The copy gets the three attribute values, but it has a new namespace context and no parent.
     */
    public Object clone() {
        LayoutLink retVal = new LayoutLink(this);
        return retVal;
    }


    /**
     * parentNode may be a Document itself, in which case the new element becomes its root, as in
     * makeDocument. It may also be any node inside a document, whose owner document then creates
     * the element.
     */
    public void makeElement(Node parentNode) {
        Document doc;
        if (parentNode instanceof Document) {
            doc = (Document) parentNode;
        } else {
            doc = parentNode.getOwnerDocument();
        }

        Element root = doc.createElementNS("http://www.CIP4.org/JDFSchema_1_1", "LayoutLink");

        rNSContext_.setupNamespace(root);

        if (usage_ != null) {
            URelaxer.setAttributePropertyByString(root, "Usage", usage_);

        }
        if (processUsage_ != null) {
            URelaxer.setAttributePropertyByString(root, "ProcessUsage", processUsage_);

        }
        if (rRef_ != null) {
            URelaxer.setAttributePropertyByString(root, "rRef", rRef_);

        }

        // The element is attached only after all its attributes are set.
        parentNode.appendChild(root);
    }


    public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
        // Converting the file to a URL sends file input down the same parsing path as setup(URL).
        setup(file.toURL());
    }


    public void setup(String uri) throws IOException, SAXException, ParserConfigurationException {
        // Each parsing overload passes its source to UJAXP with the same second argument, then
        // reads from the resulting document's root element.
        setup(UJAXP.getDocument(uri, 2));
    }


    public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(url, 2));
    }


    public void setup(InputStream is) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(is, 2));
    }


    public void setup(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(is, 2));
    }


    public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 2));
    }


    /**
     * The new document is empty, so the element that makeElement appends becomes its root.
     */
    public Document makeDocument() throws ParserConfigurationException {
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }


    public final RNSContext rGetRNSContext() {
        return rNSContext_;
    }


    public final void rSetRNSContext(RNSContext rNSContect) {
        this.rNSContext_ = rNSContect;
    }


    public final String getUsage() {
        return usage_;
    }


    public final void setUsage(String usage) {
        this.usage_ = usage;
    }


    public final String getProcessUsage() {
        return processUsage_;
    }


    public final void setProcessUsage(String processUsage) {
        this.processUsage_ = processUsage;
    }


    public final String getRRef() {
        return rRef_;
    }


    public final void setRRef(String rRef) {
        this.rRef_ = rRef;
    }


    /**
     * toString relies on this method, so any change here also changes toString's result.
     */
    public String makeTextDocument() {
        StringBuffer sb = new StringBuffer();
        makeTextElement(sb);
        return new String(sb);
    }


    /**
     * Writes the start tag with the namespace prefix and mappings. Then it writes the non-null
     * attributes in the fixed order Usage, ProcessUsage, rRef, and closes the element at once,
     * because a LayoutLink has no content. Each attribute value passes through
     * URelaxer.escapeAttrQuot before being placed between double quotes. For example, if only rRef
     * is set, exactly one attribute appears in the start tag.
     */
    public void makeTextElement(StringBuffer sb) {
        String localName = "LayoutLink";

        String prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");

        sb.append("<");
        URelaxer.makeQName(prefix, localName, sb);
        rNSContext_.makeNSMappings(sb);

        if (usage_ != null) {
            sb.append(" ");
            rNSContext_.makeQName("", "Usage", sb);
            sb.append("=\"");
            sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getUsage())));
            sb.append("\"");
        }

        if (processUsage_ != null) {
            sb.append(" ");
            rNSContext_.makeQName("", "ProcessUsage", sb);
            sb.append("=\"");
            sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getProcessUsage())));
            sb.append("\"");
        }

        if (rRef_ != null) {
            sb.append(" ");
            rNSContext_.makeQName("", "rRef", sb);
            sb.append("=\"");
            sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getRRef())));
            sb.append("\"");
        }
        sb.append(">");

        sb.append("</");
        URelaxer.makeQName(prefix, localName, sb);
        sb.append(">");
    }


    /**
     * Produces the same output as the StringBuffer version, but to a Writer. All three overloads
     * must be edited together or their output will drift apart.
     */
    public void makeTextElement(Writer w) throws IOException {
        String localName = "LayoutLink";

        String prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");

        w.write("<");
        URelaxer.makeQName(prefix, localName, w);
        rNSContext_.makeNSMappings(w);

        if (usage_ != null) {
            w.write(" ");
            rNSContext_.makeQName("", "Usage", w);
            w.write("=\"");
            w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getUsage())));
            w.write("\"");
        }

        if (processUsage_ != null) {
            w.write(" ");
            rNSContext_.makeQName("", "ProcessUsage", w);
            w.write("=\"");
            w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getProcessUsage())));
            w.write("\"");
        }

        if (rRef_ != null) {
            w.write(" ");
            rNSContext_.makeQName("", "rRef", w);
            w.write("=\"");
            w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getRRef())));
            w.write("\"");
        }
        w.write(">");

        w.write("</");
        URelaxer.makeQName(prefix, localName, w);
        w.write(">");
    }


    /**
     * A PrintWriter reports write failures through checkError rather than throwing, so this
     * variant declares no IOException.
     */
    public void makeTextElement(PrintWriter w) {
        String localName = "LayoutLink";

        String prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");

        w.print("<");
        URelaxer.makeQName(prefix, localName, w);
        rNSContext_.makeNSMappings(w);

        if (usage_ != null) {
            w.print(" ");
            rNSContext_.makeQName("", "Usage", w);
            w.print("=\"");
            w.print(URelaxer.escapeAttrQuot(URelaxer.getString(getUsage())));
            w.print("\"");
        }

        if (processUsage_ != null) {
            w.print(" ");
            rNSContext_.makeQName("", "ProcessUsage", w);
            w.print("=\"");
            w.print(URelaxer.escapeAttrQuot(URelaxer.getString(getProcessUsage())));
            w.print("\"");
        }

        if (rRef_ != null) {
            w.print(" ");
            rNSContext_.makeQName("", "rRef", w);
            w.print("=\"");
            w.print(URelaxer.escapeAttrQuot(URelaxer.getString(getRRef())));
            w.print("\"");
        }
        w.print(">");

        w.print("</");
        URelaxer.makeQName(prefix, localName, w);
        w.print(">");
    }


    public void makeTextAttribute(StringBuffer sb) {
    }


    public void makeTextAttribute(Writer w) throws IOException {
    }


    public void makeTextAttribute(PrintWriter pw) {
    }


    /**
     * These getters apply URelaxer.getString, the same conversion the text writers use on
     * attribute values.
     */
    public String getUsageAsString() {
        return URelaxer.getString(getUsage());
    }

    public String getProcessUsageAsString() {
        return URelaxer.getString(getProcessUsage());
    }

    public String getRRefAsString() {
        return URelaxer.getString(getRRef());
    }

    /**
     * The ByString setters store the string unchanged, because all three attributes are held as
     * strings.
     */
    public void setUsageByString(String v) {
        this.setUsage(v);
    }

    public void setProcessUsageByString(String v) {
        this.setProcessUsage(v);
    }

    public void setRRefByString(String v) {
        this.setRRef(v);
    }


    /**
     * If building the text throws an exception, this falls back to Object's identity string, so
     * the exception does not escape toString.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception ex) {
            return super.toString();
        }
    }


    public final IRNode rGetParentRNode() {
        return parentRNode_;
    }


    public final void rSetParentRNode(IRNode parentRNode) {
        this.parentRNode_ = parentRNode;
    }


    /**
     * The list is never filled, so every call returns a new zero-length array.
     */
    public IRNode[] rGetRNodes() {
        List list = new ArrayList();
        return (IRNode[]) list.toArray(new IRNode[list.size()]);
    }


    /**
     * Checks the namespace, the element name and the absence of children; attribute values are not
     * examined.
     */
    public static boolean isMatch(Element element) {
        if (!URelaxer2.isTargetElement(element, "http://www.CIP4.org/JDFSchema_1_1", "LayoutLink")) {
            return false;
        }

        RStack rstack = new RStack(element);

        // The switch has no cases, so stage 0 goes to default and the loop exits at once. Nothing
        // is consumed from rstack before the emptiness check.
        int stage = 0;
        next_stage:
        while (true) {
            switch (stage) {
                default:
                    break next_stage;
            } // end of switch
        } // end of next_stage

        // a LayoutLink has no child elements
        if (!rstack.isEmptyElement()) {
            return false;
        }

        return true;
    }


    /**
     * Only peeks, so the stack is unchanged whether the result is true or false. An absent top
     * element gives false.
     */
    public static boolean isMatch(RStack rstack) {
        Element element = rstack.peekElement();
        if (element == null) {
            return false;
        }
        return isMatch(element);
    }


    /**
     * スタックのトップの要素が一致する場合、返値が<code>true</code>となり、そして上記の実インスタンスがスタックより抽出されます。
     *
     * <p>
     * 本メソッドが <code>false</code> を返却した際には何のステートのオブジェクトもスタックから抽出しません。
     * </p>
     *
     * @param rstack 走査調査対象のスタック
     * @return スタックを抽出・走査可能である場合は <code>true</code>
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
