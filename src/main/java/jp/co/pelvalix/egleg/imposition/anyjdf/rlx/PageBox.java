/*
 * Maps a PageBox element in the JDF schema namespace to an object that keeps its three attributes,
 * Name, Box and IsSpecified, as raw strings. Input from a file, URL, stream, reader, DOM document,
 * element or RStack passes through the setup overloads into init. init reads the attributes and
 * records the element's namespace declarations in rNSContext_. Output goes the other way:
 * makeElement builds a DOM child under a given node, and the makeTextElement overloads write the
 * same element as markup text. The static isMatch methods let a caller test, or consume, the next
 * element of an RStack before building an instance from it.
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

public class PageBox implements Serializable, Cloneable, IRNSContainer, IRNode {

    /**
     * Namespace context shared by reading and writing: init adds the parsed element's declarations
     * to it, and makeElement and the text writers ask it for prefixes and mappings. It is created
     * against this object, so a copy made through the copy constructor or clone starts with its
     * own fresh context, not the source's.
     */
    private RNSContext rNSContext_ =
        new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
    /**
     * Attribute values stay unparsed strings; a null field means no value, and every writer skips
     * it.
     */
    private String name_;
    private String box_;
    private String isSpecified_;

    public PageBox() {
    }

    public PageBox(final PageBox srcNode) {
        setup(srcNode);
    }

    public PageBox(final RStack rStack) {
        setup(rStack);
    }

    public PageBox(final Document document) {
        setup(document.getDocumentElement());
    }

    public PageBox(final Element element) {
        setup(element);
    }

    public PageBox(final File file)
    throws IOException, SAXException, ParserConfigurationException {
        // Parse and I/O failures from the source propagate out of the constructor, so no
        // half-built object is returned.
        setup(file);
    }

    public PageBox(final String url)
    throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    public PageBox(final URL url)
    throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    public PageBox(final InputStream istream)
    throws IOException, SAXException, ParserConfigurationException {
        setup(istream);
    }

    public PageBox(final InputSource isource)
    throws IOException, SAXException, ParserConfigurationException {
        setup(isource);
    }

    public PageBox(final Reader rd)
    throws IOException, SAXException, ParserConfigurationException {
        setup(rd);
    }

    public void setup(final PageBox srcNode) {
        // Copies the three attribute strings by reference, which is harmless because String is
        // immutable; the namespace context and parent link of this object are left as they are.
        setName(srcNode.getName());
        setBox(srcNode.getBox());
        setIsSpecified(srcNode.getIsSpecified());
    }

    public void setup(final Document document) {
        setup(document.getDocumentElement());
    }

    public void setup(final Element element) {
        // Goes straight to init without checking the element's name; callers that need that check
        // call isMatch first.
        init(element);
    }

    public void setup(final RStack rStack) {
        // popElement removes the element from the caller's stack, so afterwards the stack's next
        // element is whatever follows this PageBox.
        init(rStack.popElement());
    }

    private void init(final Element element) {
        final RStack rStack = new RStack(element);
        // Recording the declarations here lets later output through makeElement or makeTextElement
        // reuse the prefixes the input used.
        rNSContext_.declareNamespace(element);
        // All three fields are overwritten on each call, so running setup again replaces the
        // values rather than merging them.
        name_ = URelaxer.getAttributePropertyAsString(element, "Name");
        box_ = URelaxer.getAttributePropertyAsString(element, "Box");
        isSpecified_ = URelaxer.getAttributePropertyAsString(element, "IsSpecified");
    }

    public Object clone() {
        // Built through the copy constructor, so the clone shares the attribute strings but gets a
        // fresh namespace context and a null parent link.
        return new PageBox(this);
    }

    public void makeElement(final Node parentNode) {
        Document document;
        // A Document has no owner document of its own, since getOwnerDocument returns null for it,
        // so it must act as the factory directly; any other node supplies its owner document.
        if (parentNode instanceof Document) {
            document = (Document)parentNode;
        } else {
            document = parentNode.getOwnerDocument();
        }
        final Element element = document.createElementNS("http://www.CIP4.org/JDFSchema_1_1", "PageBox");
        // Namespace setup is applied to the new element before any attribute is added.
        rNSContext_.setupNamespace(element);
        // A null field writes no attribute, so an element read without Name is written back
        // without Name.
        if (name_ != null) {
            URelaxer.setAttributePropertyByString(element, "Name", name_);
        }
        if (box_ != null) {
            URelaxer.setAttributePropertyByString(element, "Box", box_);
        }
        if (isSpecified_ != null) {
            URelaxer.setAttributePropertyByString(element, "IsSpecified", isSpecified_);
        }
        // Appending to a Document makes this the root, which DOM allows only once; makeDocument
        // meets that by passing a fresh document.
        parentNode.appendChild(element);
    }

    public void setup(final File file)
    throws IOException, SAXException, ParserConfigurationException {
        // Turns the file into a URL and parses it through the URL overload.
        setup(file.toURL());
    }

    public void setup(final String url)
    throws IOException, SAXException, ParserConfigurationException {
        // Parses the whole resource and binds its document element, so the root of that XML must
        // itself be the PageBox.
        final Document document = UJAXP.getDocument(url, 2);
        setup(document);
    }

    public void setup(final URL url)
    throws IOException, SAXException, ParserConfigurationException {
        final Document document = UJAXP.getDocument(url, 2);
        setup(document);
    }

    public void setup(final InputStream istream)
    throws IOException, SAXException, ParserConfigurationException {
        final Document document = UJAXP.getDocument(istream, 2);
        setup(document);
    }

    public void setup(final InputSource isource)
    throws IOException, SAXException, ParserConfigurationException {
        final Document document = UJAXP.getDocument(isource, 2);
        setup(document);
    }

    public void setup(final Reader rd)
    throws IOException, SAXException, ParserConfigurationException {
        final Document document = UJAXP.getDocument(rd, 2);
        setup(document);
    }

    public Document makeDocument()
    throws ParserConfigurationException {
        // The new empty document receives this element as its root.
        final Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }

    // 
    // get,set namespace
    // 

    public final RNSContext rGetRNSContext() {
        return rNSContext_;
    }

    public final void rSetRNSContext(final RNSContext rNSContext) {
        // Later reads and writes use the given context as is, calling it without a null check, so
        // it must not be null.
        rNSContext_ = rNSContext;
    }

    // 
    // get,set Name
    // 

    public final String getName() {
        return name_;
    }

    public final void setName(final String data) {
        name_ = data;
    }

    // 
    // get,set Box
    // 

    public final String getBox() {
        return box_;
    }

    public final void setBox(final String data) {
        box_ = data;
    }

    // 
    // get,set IsSpecified
    // 

    public final String getIsSpecified() {
        return isSpecified_;
    }

    public final void setIsSpecified(final String data) {
        isSpecified_ = data;
    }

    public String makeTextDocument() {
        final StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }

    public void makeTextElement(final StringBuffer buffer) {
        // The prefix is looked up once and reused for the end tag, so start and end tags always
        // carry the same qualified name.
        final String prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
        // output elment name
        buffer.append("<");
        URelaxer.makeQName(prefix, "PageBox", buffer);
        // output namespace mapping
        rNSContext_.makeNSMappings(buffer);
        // output attribute
        if (name_ != null) {
            // Attributes come out in the fixed order Name, Box, IsSpecified. Example: with Name
            // set to A and the other two null, only Name="A" follows the tag name and mappings,
            // then the element closes as a start and end tag pair, not a self-closing tag.
            buffer.append(" ");
            rNSContext_.makeQName("", "Name", buffer);
            buffer.append("=\"");
            // getString gives the same form the AsString getters return, and escapeAttrQuot
            // escapes it for the double quotes around it.
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            buffer.append("\"");
        }
        if (box_ != null) {
            buffer.append(" ");
            rNSContext_.makeQName("", "Box", buffer);
            buffer.append("=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getBox())));
            buffer.append("\"");
        }
        if (isSpecified_ != null) {
            buffer.append(" ");
            rNSContext_.makeQName("", "IsSpecified", buffer);
            buffer.append("=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getIsSpecified())));
            buffer.append("\"");
        }
        // output close
        buffer.append(">");
        // output elment name
        buffer.append("</");
        URelaxer.makeQName(prefix, "PageBox", buffer);
        buffer.append(">");
    }

    public void makeTextElement(final Writer wt)
    throws IOException {
        // Produces the same markup as the StringBuffer form but writes it straight out; an
        // IOException from the writer stops output partway and propagates.
        final String prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
        // output elment name
        wt.write("<");
        URelaxer.makeQName(prefix, "PageBox", wt);
        // output namespace mapping
        rNSContext_.makeNSMappings(wt);
        // output attribute
        if (name_ != null) {
            wt.write(" ");
            rNSContext_.makeQName("", "Name", wt);
            wt.write("=\"");
            wt.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            wt.write("\"");
        }
        if (box_ != null) {
            wt.write(" ");
            rNSContext_.makeQName("", "Box", wt);
            wt.write("=\"");
            wt.write(URelaxer.escapeAttrQuot(URelaxer.getString(getBox())));
            wt.write("\"");
        }
        if (isSpecified_ != null) {
            wt.write(" ");
            rNSContext_.makeQName("", "IsSpecified", wt);
            wt.write("=\"");
            wt.write(URelaxer.escapeAttrQuot(URelaxer.getString(getIsSpecified())));
            wt.write("\"");
        }
        // output close
        wt.write(">");
        // output elment name
        wt.write("</");
        URelaxer.makeQName(prefix, "PageBox", wt);
        wt.write(">");
    }

    public void makeTextElement(final PrintWriter pw) {
        // Same markup again; PrintWriter does not throw on I/O errors, so a failed write shows
        // only through its checkError.
        final String prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
        // output elment name
        pw.print("<");
        URelaxer.makeQName(prefix, "PageBox", pw);
        // output namespace mapping
        rNSContext_.makeNSMappings(pw);
        // output attribute
        if (name_ != null) {
            pw.print(" ");
            rNSContext_.makeQName("", "Name", pw);
            pw.print("=\"");
            pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            pw.print("\"");
        }
        if (box_ != null) {
            pw.print(" ");
            rNSContext_.makeQName("", "Box", pw);
            pw.print("=\"");
            pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getBox())));
            pw.print("\"");
        }
        if (isSpecified_ != null) {
            pw.print(" ");
            rNSContext_.makeQName("", "IsSpecified", pw);
            pw.print("=\"");
            pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getIsSpecified())));
            pw.print("\"");
        }
        // output close
        pw.print(">");
        // output elment name
        pw.print("</");
        URelaxer.makeQName(prefix, "PageBox", pw);
        pw.print(">");
    }

    /**
     * Writes nothing; all of this element's attributes are written inside makeTextElement.
     */
    public void makeTextAttribute(final StringBuffer buffer) {
    }

    public void makeTextAttribute(final Writer wt)
    throws IOException {
    }

    public void makeTextAttribute(final PrintWriter pw) {
    }

    public String getNameAsString() {
        // Returns the value in the form given by URelaxer.getString, which is what the text
        // writers put between quotes.
        return URelaxer.getString(getName());
    }

    public String getBoxAsString() {
        return URelaxer.getString(getBox());
    }

    public String getIsSpecifiedAsString() {
        return URelaxer.getString(getIsSpecified());
    }

    public void setNameByString(final String data) {
        // Stores the string unchanged, exactly as setName does.
        setName(data);
    }

    public void setBoxByString(final String data) {
        setBox(data);
    }

    public void setIsSpecifiedByString(final String data) {
        setIsSpecified(data);
    }

    public String toString() {
        try {
            // makeTextDocument declares no checked exception; any runtime failure during output
            // falls back to Object's identity string, so toString never throws an Exception.
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

    // 
    // Get Parent Node
    // 

    private IRNode parentRNode_;

    public final IRNode rGetParentRNode() {
        return parentRNode_;
    }

    public final void rSetParentRNode(final IRNode parentNode) {
        // The parent link is only set here; parsing, copying and clone never fill it in.
        parentRNode_ = parentNode;
    }

    // 
    // get,set Node
    // 

    public IRNode[] rGetRNodes() {
        // PageBox holds no child nodes, so this always returns a new empty array.
        List v = new ArrayList();
        return (IRNode[])v.toArray(new IRNode[v.size()]);
    }

    // 
    // isMatch
    // 

    public static boolean isMatch(final Element element) {
        // check namespace & localname
        if (!URelaxer2.isTargetElement(element, "http://www.CIP4.org/JDFSchema_1_1", "PageBox")) {
            // An element with another namespace or local name is rejected before any stack is
            // built.
            return false;
        }
        // Attributes are not examined; the element matches only if an RStack over it reports
        // empty.
        final RStack rStack = new RStack(element);
        // no attribute check.
        if (!rStack.isEmptyElement()) {
            return false;
        }
        return true;
    }

    public static boolean isMatch(final RStack rStack) {
        final Element element = rStack.peekElement();
        // An exhausted stack yields null here, which counts as no match.
        if (element == null) {
            return false;
        }
        return isMatch(element);
    }

    public static boolean isMatchHungry(final RStack rStack) {
        final Element element = rStack.peekElement();
        if (element == null) {
            return false;
        }
        if (isMatch(element)) {
            // The element is popped only on a match, so a failed test leaves the stack intact for
            // the next candidate type.
            rStack.popElement();
            return true;
        }
        return false;
    }

}
