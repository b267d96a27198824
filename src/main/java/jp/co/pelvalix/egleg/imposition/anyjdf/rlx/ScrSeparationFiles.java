/*
 * Binds one SeparationFiles XML element to a Java object that holds an optional FormatName
 * attribute and an ordered list of FileSpec children. Every input path (file, URL, text, streams,
 * DOM document or element, or a parent's RStack) ends in init, which reads the attribute and then
 * takes FileSpec children while they match. Output goes either to a DOM tree through makeElement
 * or to markup text through the makeTextElement variants. Each FileSpec added is given this object
 * as its parent node, so tree walks through rGetRNodes and rGetParentRNode work in both
 * directions.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.rlx;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ScrSeparationFiles
    implements java.io.Serializable, java.lang.Cloneable, IRNSContainer, IRNode {

    /**
     * Records namespace declarations seen while parsing, and supplies the prefix and mappings when
     * writing; it is replaceable through rSetRNSContext.
     */
    private RNSContext rNSContext_ = new RNSContext(this, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
    private String scrFormatName_;
    /**
     * Raw list of FileSpec entries kept in document order; entries can be null only if a caller
     * adds one.
     */
    private java.util.List fileSpec_ = new java.util.ArrayList();
    private IRNode parentRNode_;

    public ScrSeparationFiles() {
    }

    public ScrSeparationFiles(ScrSeparationFiles rhs) {
        setup(rhs);
    }

    public ScrSeparationFiles(RStack stack) {
        setup(stack);
    }

    public ScrSeparationFiles(org.w3c.dom.Document rhs) {
        setup(rhs.getDocumentElement());
    }

    public ScrSeparationFiles(org.w3c.dom.Element rhs) {
        setup(rhs);
    }

    public ScrSeparationFiles(File rhs)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(rhs);
    }

    public ScrSeparationFiles(String rhs)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(rhs);
    }

    public ScrSeparationFiles(java.net.URL rhs)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(rhs);
    }

    public ScrSeparationFiles(java.io.InputStream rhs)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(rhs);
    }

    public ScrSeparationFiles(org.xml.sax.InputSource rhs)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(rhs);
    }

    public ScrSeparationFiles(java.io.Reader rhs)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(rhs);
    }

    /**
     * The copy passes each child through its own clone() rather than sharing the list, and it
     * resets this list first, so any entries held before are dropped. The namespace context and
     * parent link are not copied.
     */
    public void setup(ScrSeparationFiles rhs) {
        setScrFormatName(rhs.getScrFormatName());
        fileSpec_.clear();
        for (int i = 0, imax = rhs.fileSpec_.size(); i < imax; ++i) {
            addFileSpec((FileSpec)rhs.getFileSpec(i).clone());
        }
    }

    public void setup(org.w3c.dom.Document rhs) {
        setup(rhs.getDocumentElement());
    }

    public void setup(org.w3c.dom.Element rhs) {
        init(rhs);
    }

    /**
     * Used by a parent's parser: popElement takes the next sibling element off the parent's stack,
     * so the parent moves on to the following element.
     */
    public void setup(RStack rStack) {
        init(rStack.popElement());
    }

    /**
     * The stack walks the element's child elements. Reading stops at the first child that is not a
     * matching FileSpec, and any children after it are ignored here. isMatch, by contrast, rejects
     * such an element.
     */
    private void init(org.w3c.dom.Element rhs) {
        // The namespace is declared before the attribute is read, so prefixes used in the source
        // are recorded for later output.
        RStack stack = new RStack(rhs);
        rNSContext_.declareNamespace(rhs);
        scrFormatName_ = URelaxer2.getAttributePropertyAsString(rhs, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "FormatName");
        fileSpec_.clear();
        while (FileSpec.isMatch(stack)) {
            addFileSpec(new FileSpec(stack));
        }
    }

    public Object clone() {
        return new ScrSeparationFiles(this);
    }

    public void makeElement(org.w3c.dom.Node parent_) {
        // Accepts either a Document or any node inside one, so the element can be made a document
        // root or nested under an existing element.
        org.w3c.dom.Document doc = (parent_ instanceof org.w3c.dom.Document) ? (org.w3c.dom.Document)parent_ : parent_.getOwnerDocument();
        org.w3c.dom.Element e = doc.createElementNS("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SeparationFiles");
        rNSContext_.setupNamespace(e);
        if (scrFormatName_ != null) {
            URelaxer2.setAttributePropertyByString(e, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "FormatName", scrFormatName_, rNSContext_);
        }
        for (int i = 0, imax = fileSpec_.size(); i < imax; ++i) {
            ((FileSpec)fileSpec_.get(i)).makeElement(e);
        }
        // The element is appended only after its attribute and all FileSpec children are in place.
        parent_.appendChild(e);
    }

    public void setup(File rhs)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        // The path is turned into a URL so that file input is parsed by the same code as URL
        // input.
        setup(rhs.toURL());
    }

    public void setup(String rhs)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        org.w3c.dom.Document document = UJAXP.getDocument(rhs, 2);
        setup(document);
    }

    public void setup(java.net.URL rhs)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        org.w3c.dom.Document document = UJAXP.getDocument(rhs, 2);
        setup(document);
    }

    public void setup(java.io.InputStream rhs)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        org.w3c.dom.Document document = UJAXP.getDocument(rhs, 2);
        setup(document);
    }

    public void setup(org.xml.sax.InputSource rhs)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        org.w3c.dom.Document document = UJAXP.getDocument(rhs, 2);
        setup(document);
    }

    public void setup(java.io.Reader rhs)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        org.w3c.dom.Document document = UJAXP.getDocument(rhs, 2);
        setup(document);
    }

    public org.w3c.dom.Document makeDocument()
        throws javax.xml.parsers.ParserConfigurationException {
        // Builds a fresh document whose root is the SeparationFiles element.
        org.w3c.dom.Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }

    public final RNSContext rGetRNSContext() {
        return rNSContext_;
    }

    public final void rSetRNSContext(RNSContext rhs) {
        rNSContext_ = rhs;
    }

    public final String getScrFormatName() {
        return scrFormatName_;
    }

    public final void setScrFormatName(String rhs) {
        scrFormatName_ = rhs;
    }

    /**
     * Returns a new array, so changes to the array do not affect the list. The FileSpec objects in
     * it are the same instances.
     */
    public final FileSpec[] getFileSpec() {
        FileSpec[] result = new FileSpec[fileSpec_.size()];
        return (FileSpec[])fileSpec_.toArray(result);
    }

    public final void setFileSpec(FileSpec[] rhs) {
        fileSpec_.clear();
        for (int i = 0; i < rhs.length; ++i) {
            addFileSpec(rhs[i]);
        }
        for (int i = 0; i < rhs.length; ++i) {
            rhs[i].rSetParentRNode(this);
        }
    }

    public final void setFileSpec(FileSpec rhs) {
        fileSpec_.clear();
        addFileSpec(rhs);
        if (rhs != null) {
            rhs.rSetParentRNode(this);
        }
    }

    /**
     * Each add path that gets a non-null FileSpec sets its parent to this object. The remove
     * methods leave the removed child's parent link as it was.
     */
    public final void addFileSpec(FileSpec rhs) {
        fileSpec_.add(rhs);
        if (rhs != null) {
            rhs.rSetParentRNode(this);
        }
    }

    public final void addFileSpec(FileSpec[] rhs) {
        for (int i = 0; i < rhs.length; ++i) {
            addFileSpec(rhs[i]);
        }
        for (int i = 0; i < rhs.length; ++i) {
            rhs[i].rSetParentRNode(this);
        }
    }

    public final int sizeFileSpec() {
        return fileSpec_.size();
    }

    public final FileSpec getFileSpec(int index) {
        return (FileSpec)fileSpec_.get(index);
    }

    /**
     * Replaces in place and keeps the list length. An index outside 0 to size-1 throws from the
     * list.
     */
    public final void setFileSpec(int index, FileSpec rhs) {
        fileSpec_.set(index, rhs);
        if (rhs != null) {
            rhs.rSetParentRNode(this);
        }
    }

    public final void addFileSpec(int index, FileSpec rhs) {
        fileSpec_.add(index, rhs);
        if (rhs != null) {
            rhs.rSetParentRNode(this);
        }
    }

    public final void removeFileSpec(int index) {
        fileSpec_.remove(index);
    }

    public final void removeFileSpec(FileSpec rhs) {
        fileSpec_.remove(rhs);
    }

    public final void clearFileSpec() {
        fileSpec_.clear();
    }

    public String makeTextDocument() {
        StringBuffer buf = new StringBuffer();
        makeTextElement(buf);
        return new String(buf);
    }

    public void makeTextElement(StringBuffer buf) {
        // The prefix is looked up once and used for both the opening and the closing tag. For
        // example, with prefix "j" the output takes the form <j:SeparationFiles
        // ...>...</j:SeparationFiles>.
        String prefix = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
        buf.append("<");
        URelaxer.makeQName(prefix, "SeparationFiles", buf);
        rNSContext_.makeNSMappings(buf);
        if (scrFormatName_ != null) {
            buf.append(" ");
            // Quotes in FormatName are escaped, so a value such as a"b cannot end the attribute
            // early. A null FormatName writes no attribute at all.
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "FormatName", buf);
            buf.append("=\"");
            buf.append(
                URelaxer.escapeAttrQuot(URelaxer.getString(getScrFormatName())));
            buf.append("\"");
        }
        buf.append(">");
        // Children are written in list order, nested between the opening and closing tags.
        for (int i = 0, imax = fileSpec_.size(); i < imax; ++i) {
            ((FileSpec)fileSpec_.get(i)).makeTextElement(buf);
        }
        buf.append("</");
        URelaxer.makeQName(prefix, "SeparationFiles", buf);
        buf.append(">");
    }

    /**
     * Writes the same markup as the StringBuffer version but to a Writer, and passes on any
     * IOException from it.
     */
    public void makeTextElement(java.io.Writer buf)
        throws java.io.IOException {
        String prefix = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
        buf.write("<");
        URelaxer.makeQName(prefix, "SeparationFiles", buf);
        rNSContext_.makeNSMappings(buf);
        if (scrFormatName_ != null) {
            buf.write(" ");
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "FormatName", buf);
            buf.write("=\"");
            buf.write(
                URelaxer.escapeAttrQuot(URelaxer.getString(getScrFormatName())));
            buf.write("\"");
        }
        buf.write(">");
        for (int i = 0, imax = fileSpec_.size(); i < imax; ++i) {
            ((FileSpec)fileSpec_.get(i)).makeTextElement(buf);
        }
        buf.write("</");
        URelaxer.makeQName(prefix, "SeparationFiles", buf);
        buf.write(">");
    }

    /**
     * PrintWriter version of the same output. PrintWriter does not throw, so this method declares
     * no IOException.
     */
    public void makeTextElement(java.io.PrintWriter buf) {
        String prefix = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
        buf.print("<");
        URelaxer.makeQName(prefix, "SeparationFiles", buf);
        rNSContext_.makeNSMappings(buf);
        if (scrFormatName_ != null) {
            buf.print(" ");
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "FormatName", buf);
            buf.print("=\"");
            buf.print(
                URelaxer.escapeAttrQuot(URelaxer.getString(getScrFormatName())));
            buf.print("\"");
        }
        buf.print(">");
        for (int i = 0, imax = fileSpec_.size(); i < imax; ++i) {
            ((FileSpec)fileSpec_.get(i)).makeTextElement(buf);
        }
        buf.print("</");
        URelaxer.makeQName(prefix, "SeparationFiles", buf);
        buf.print(">");
    }

    public void makeTextAttribute(StringBuffer buf) {
    }

    public void makeTextAttribute(java.io.Writer buf)
        throws java.io.IOException {
    }

    public void makeTextAttribute(java.io.PrintWriter buf) {
    }

    public String getScrFormatNameAsString() {
        return URelaxer.getString(getScrFormatName());
    }

    public void setScrFormatNameByString(String rhs) {
        setScrFormatName(rhs);
    }

    /**
     * Falls back to Object's default text if building the markup throws, so toString itself does
     * not throw from that step.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (java.lang.Exception e) {
        }
        return super.toString();
    }

    public final IRNode rGetParentRNode() {
        return parentRNode_;
    }

    public final void rSetParentRNode(IRNode rhs) {
        parentRNode_ = rhs;
    }

    /**
     * Only the FileSpec children are returned, in list order, because the attribute is not a node.
     */
    public IRNode[] rGetRNodes() {
        List allChildren = new ArrayList();
        allChildren.addAll(fileSpec_);
        return (IRNode[])allChildren.toArray(new IRNode[allChildren.size()]);
    }

    /**
     * Strict structural check. The element must have the right name and namespace, and every child
     * element must be consumed as a FileSpec. For example, two FileSpec children followed by one
     * other element leaves the stack non-empty, so the method returns false.
     */
    public static boolean isMatch(org.w3c.dom.Element src) {
if (!URelaxer2.isTargetElement(src, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SeparationFiles")) return false;
RStack stack = new RStack(src);
// The loop has an empty body because isMatchHungry pops each match itself.
while (FileSpec.isMatchHungry(stack)) {}
if (!stack.isEmptyElement()) return false;
return true;
    }

    /**
     * Looks at the next element without consuming it. An exhausted stack gives false.
     */
    public static boolean isMatch(RStack stack) {
        org.w3c.dom.Element e = stack.peekElement();
        if (e == null) {
            return false;
        }
        return isMatch(e);
    }

    /**
     * Consumes the element only on a match, so a caller can loop on this method to skip over a run
     * of SeparationFiles siblings.
     */
    public static boolean isMatchHungry(RStack stack) {
        org.w3c.dom.Element e = stack.peekElement();
        if (e == null) {
            return false;
        }
        if (isMatch(e)) {
            stack.popElement();
            return true;
        }
        return false;
    }

}
