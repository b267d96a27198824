/*
 * Binds one XML element named RipInformation in a fixed namespace to a Java object holding seven
 * optional string attributes and an ordered list of FileSpec children. Objects are filled by the
 * setup overloads: the file, URL, system id, stream, source and reader forms parse into a DOM
 * Document through UJAXP and then funnel through the Document and Element forms into init, while
 * the copy form duplicates another instance. Output goes back out either as DOM nodes
 * (makeElement, makeDocument) or as hand-built markup text written to a StringBuffer, Writer or
 * PrintWriter, with attributes emitted only when non-null and children emitted in list order. The
 * add and set methods point each non-null FileSpec's parent at this object, and rGetRNodes exposes
 * the children as the node tree. The static isMatch methods test whether an element has this shape
 * without building an object.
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

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Implements both the node interface and the namespace-container interface, so it can sit in a
 * tree of generated nodes and own the namespace declarations of its element.
 */
public class ScrRipInformation
    implements Serializable, Cloneable, IRNSContainer, IRNode
{
    /**
     * Namespace context bound to this object and the schema URI; every constructor creates a fresh
     * one. init records the parsed element's declarations in it, and the DOM and text writers read
     * it to choose prefixes and emit xmlns mappings.
     */
    private RNSContext rNSContext_;

    public final RNSContext rGetRNSContext()
    {
        return rNSContext_;
    }

    public final void rSetRNSContext(RNSContext rNSContext)
    {
        rNSContext_ = rNSContext;
    }

    /**
     * Each attribute field holds the raw attribute text; null means the attribute is absent, and
     * every writer skips null fields.
     */
    private String ID_;

    private String status_;

    private String signatureName_;

    private String sheetName_;

    private String side_;

    private String rIPType_;

    private String directory_;

    /**
     * Raw list of FileSpec children in document order; that order is the order both the DOM and
     * text writers emit them.
     */
    private java.util.List fileSpec_;

    /**
     * Parent pointer in the node tree; this class never sets its own, a containing node does
     * through rSetParentRNode.
     */
    private IRNode parentRNode_;

    public final IRNode rGetParentRNode()
    {
        return parentRNode_;
    }

    public final void rSetParentRNode(IRNode parent)
    {
        parentRNode_ = parent;
    }

    /**
     * Copies the children into a new array, so changing the returned array leaves fileSpec_
     * untouched.
     */
    public IRNode[] rGetRNodes()
    {
        java.util.List rNodeList = new java.util.ArrayList();

        rNodeList.addAll(fileSpec_);

        return (IRNode[]) rNodeList.toArray(new IRNode[rNodeList.size()]);
    }

    /**
     * Every constructor first creates the namespace context and the empty list, because the setup
     * call that follows adds children through addFileSpec and needs the list to exist.
     */
    public ScrRipInformation()
    {
        rNSContext_ = new RNSContext(this,
            "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
        fileSpec_ = new java.util.ArrayList();
    }

    /**
     * Copy constructor: attributes are copied by reference and children are cloned, but the new
     * object gets its own fresh namespace context rather than the source's.
     */
    public ScrRipInformation(ScrRipInformation srcNode)
    {
        rNSContext_ = new RNSContext(this,
            "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
        fileSpec_ = new java.util.ArrayList();

        setup(srcNode);
    }

    /**
     * Consumes one element from the caller's stack, so the caller's stack moves past this element.
     */
    public ScrRipInformation(RStack rStack)
    {
        rNSContext_ = new RNSContext(this,
            "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
        fileSpec_ = new java.util.ArrayList();

        setup(rStack);
    }

    public ScrRipInformation(Document document)
    {
        rNSContext_ = new RNSContext(this,
            "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
        fileSpec_ = new java.util.ArrayList();

        setup(document);
    }

    public ScrRipInformation(Element element)
    {
        rNSContext_ = new RNSContext(this,
            "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
        fileSpec_ = new java.util.ArrayList();

        setup(element);
    }

    /**
     * The parsing constructors propagate I/O, SAX and parser-configuration errors from the
     * matching setup overload.
     */
    public ScrRipInformation(File file) throws IOException,
        org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        rNSContext_ = new RNSContext(this,
            "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
        fileSpec_ = new java.util.ArrayList();

        setup(file);
    }

    public ScrRipInformation(URL url) throws IOException,
        org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        rNSContext_ = new RNSContext(this,
            "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
        fileSpec_ = new java.util.ArrayList();

        setup(url);
    }

    public ScrRipInformation(String systemId) throws IOException,
        org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        rNSContext_ = new RNSContext(this,
            "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
        fileSpec_ = new java.util.ArrayList();

        setup(systemId);
    }

    public ScrRipInformation(InputStream inputStream) throws IOException,
        org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        rNSContext_ = new RNSContext(this,
            "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
        fileSpec_ = new java.util.ArrayList();

        setup(inputStream);
    }

    public ScrRipInformation(InputSource inputSource) throws IOException,
        org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        rNSContext_ = new RNSContext(this,
            "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
        fileSpec_ = new java.util.ArrayList();

        setup(inputSource);
    }

    public ScrRipInformation(Reader reader) throws IOException,
        org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        rNSContext_ = new RNSContext(this,
            "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
        fileSpec_ = new java.util.ArrayList();

        setup(reader);
    }

    /**
     * Copies every attribute through the setters, then clears and rebuilds the child list from
     * clones, so the two objects never share FileSpec instances and repeated calls replace the
     * previous children rather than append to them.
     */
    public void setup(ScrRipInformation srcNode)
    {
        setID(srcNode.getID());

        setStatus(srcNode.getStatus());

        setSignatureName(srcNode.getSignatureName());

        setSheetName(srcNode.getSheetName());

        setSide(srcNode.getSide());

        setRIPType(srcNode.getRIPType());

        setDirectory(srcNode.getDirectory());

        fileSpec_.clear();

        // The child count is read once before the loop, so the loop runs over the source list as
        // it was when copying began.
        for (int i = 0, count = srcNode.fileSpec_.size(); i < count; i++) {
            addFileSpec((FileSpec) srcNode.getFileSpec(i).clone());
        }
    }

    /**
     * Reads only the document's root element; anything outside it is ignored.
     */
    public void setup(Document document)
    {
        setup(document.getDocumentElement());
    }

    public void setup(Element element)
    {
        init(element);
    }

    /**
     * Pops the top element before parsing, which advances the shared stack for the caller's next
     * sibling match.
     */
    public void setup(RStack rStack)
    {
        init(rStack.popElement());
    }

    /**
     * Reads the seven attributes straight from the element, then consumes FileSpec children from
     * the front of a new stack over the element's content until the next child no longer matches.
     * Children left after that point are not checked here, unlike in isMatch(Element), which
     * rejects any leftover.
     */
    private void init(Element element)
    {
        // The stack is a cursor over this element's children, separate from any stack the caller
        // holds.
        RStack rStack = new RStack(element);

        // Namespace declarations are captured before anything else so later serialization can
        // reuse the same prefixes.
        rNSContext_.declareNamespace(element);

        ID_ = URelaxer.getAttributePropertyAsString(element, "ID");

        status_ = URelaxer.getAttributePropertyAsString(element, "Status");

        signatureName_ = URelaxer.getAttributePropertyAsString(element,
            "SignatureName");

        sheetName_ = URelaxer.getAttributePropertyAsString(element, "SheetName");

        side_ = URelaxer.getAttributePropertyAsString(element, "Side");

        rIPType_ = URelaxer.getAttributePropertyAsString(element, "RIPType");

        directory_ = URelaxer.getAttributePropertyAsString(element, "Directory");

        // Clearing first makes re-parsing into an existing object replace its children instead of
        // appending.
        fileSpec_.clear();

        // The loop ends only because new FileSpec(rStack) advances the stack, as this class's own
        // RStack constructor does with popElement; each pass peeks at one child and consumes it.
        while (FileSpec.isMatch(rStack)) {
            addFileSpec(new FileSpec(rStack));
        }
    }

    /**
     * Builds the copy through the copy constructor rather than Object.clone, so children are
     * cloned and the namespace context is new.
     */
    public Object clone()
    {
        return new ScrRipInformation(this);
    }

    /**
     * Builds a DOM element for this object and appends it to parentNode, which may be a Document
     * or any node inside one.
     */
    public void makeElement(Node parentNode)
    {
        Document doc;

        // A Document has no owner document, since getOwnerDocument returns null for it, so it must
        // be used directly as the node factory.
        if (parentNode instanceof Document) {
            doc = (Document) parentNode;
        } else {
            doc = parentNode.getOwnerDocument();
        }

        Element element = doc.createElementNS(
                "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "RipInformation");

        // Namespace setup runs on the new element before any attribute or child is added.
        rNSContext_.setupNamespace(element);

        if (ID_ != null) {
            URelaxer.setAttributePropertyByString(element, "ID", ID_);
        }

        if (status_ != null) {
            URelaxer.setAttributePropertyByString(element, "Status", status_);
        }

        if (signatureName_ != null) {
            URelaxer.setAttributePropertyByString(element, "SignatureName",
                signatureName_);
        }

        if (sheetName_ != null) {
            URelaxer.setAttributePropertyByString(element, "SheetName",
                sheetName_);
        }

        if (side_ != null) {
            URelaxer.setAttributePropertyByString(element, "Side", side_);
        }

        if (rIPType_ != null) {
            URelaxer.setAttributePropertyByString(element, "RIPType", rIPType_);
        }

        if (directory_ != null) {
            URelaxer.setAttributePropertyByString(element, "Directory",
                directory_);
        }

        // Children are built into the element before it is attached, so the element is complete
        // when it joins the tree.
        for (int i = 0, count = fileSpec_.size(); i < count; i++) {
            ((FileSpec) fileSpec_.get(i)).makeElement(element);
        }

        // Appending last means a partly built element is never left in the parent if a child
        // throws.
        parentNode.appendChild(element);
    }

    /**
     * Converts the file to a URL and parses through the URL overload.
     */
    public void setup(File file) throws IOException,
        org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(file.toURL());
    }

    public void setup(String systemId) throws IOException,
        org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        // All parsing overloads pass the same second argument to UJAXP.getDocument and continue
        // through setup(Document).
        setup(UJAXP.getDocument(systemId, 2));
    }

    public void setup(URL url) throws IOException, org.xml.sax.SAXException,
        javax.xml.parsers.ParserConfigurationException
    {
        setup(UJAXP.getDocument(url, 2));
    }

    public void setup(InputStream inputStream) throws IOException,
        org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(UJAXP.getDocument(inputStream, 2));
    }

    public void setup(InputSource inputSource) throws IOException,
        org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(UJAXP.getDocument(inputSource, 2));
    }

    public void setup(Reader reader) throws IOException,
        org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(UJAXP.getDocument(reader, 2));
    }

    /**
     * Creates an empty document and makes this object's element its root through makeElement.
     */
    public Document makeDocument()
        throws javax.xml.parsers.ParserConfigurationException
    {
        Document document = UJAXP.makeDocument();

        makeElement(document);

        return document;
    }

    // ID ----------------------------------------------------------------

    public final String getID()
    {
        return ID_;
    }

    public final void setID(String ID)
    {
        ID_ = ID;
    }

    // Status ----------------------------------------------------------------

    public final String getStatus()
    {
        return status_;
    }

    public final void setStatus(String status)
    {
        status_ = status;
    }

    // SignatureName ----------------------------------------------------------------

    public final String getSignatureName()
    {
        return signatureName_;
    }

    public final void setSignatureName(String signatureName)
    {
        signatureName_ = signatureName;
    }

    // SheetName ----------------------------------------------------------------

    public final String getSheetName()
    {
        return sheetName_;
    }

    public final void setSheetName(String sheetName)
    {
        sheetName_ = sheetName;
    }

    // Side ----------------------------------------------------------------

    public final String getSide()
    {
        return side_;
    }

    public final void setSide(String side)
    {
        side_ = side;
    }

    // RIPType ----------------------------------------------------------------

    public final String getRIPType()
    {
        return rIPType_;
    }

    public final void setRIPType(String rIPType)
    {
        rIPType_ = rIPType;
    }

    // Directory ----------------------------------------------------------------

    public final String getDirectory()
    {
        return directory_;
    }

    public final void setDirectory(String directory)
    {
        directory_ = directory;
    }

    // FileSpec ----------------------------------------------------------------

    public final FileSpec[] getFileSpec()
    {
        // The array is sized to the list, so toArray fills it in place; the caller gets a fresh
        // array each time.
        FileSpec[] nodes = new FileSpec[fileSpec_.size()];

        nodes = (FileSpec[]) fileSpec_.toArray(nodes);

        return nodes;
    }

    /**
     * Clears first so the list ends up holding exactly the given nodes in array order; the parent
     * pointers are assigned once inside addFileSpec and again by the second loop.
     */
    public final void setFileSpec(FileSpec[] nodes)
    {
        fileSpec_.clear();

        for (int i = 0; i < nodes.length; i++) {
            addFileSpec(nodes[i]);
        }

        for (int i = 0; i < nodes.length; i++) {
            nodes[i].rSetParentRNode(this);
        }
    }

    /**
     * Replaces all children with the single node; passing null leaves a one-entry list holding
     * null rather than an empty list.
     */
    public final void setFileSpec(FileSpec node)
    {
        fileSpec_.clear();

        addFileSpec(node);

        if (node != null) {
            node.rSetParentRNode(this);
        }
    }

    /**
     * Appends the node and, when it is non-null, points its parent at this object; the node is not
     * removed from any other list that holds it.
     */
    public final void addFileSpec(FileSpec node)
    {
        fileSpec_.add(node);

        if (node != null) {
            node.rSetParentRNode(this);
        }
    }

    /**
     * Appends in array order after the existing children, without clearing the list.
     */
    public final void addFileSpec(FileSpec[] nodes)
    {
        for (int i = 0; i < nodes.length; i++) {
            addFileSpec(nodes[i]);
        }

        for (int i = 0; i < nodes.length; i++) {
            nodes[i].rSetParentRNode(this);
        }
    }

    public final int sizeFileSpec()
    {
        return fileSpec_.size();
    }

    /**
     * Out-of-range indexes throw IndexOutOfBoundsException from the list.
     */
    public final FileSpec getFileSpec(int i)
    {
        return (FileSpec) fileSpec_.get(i);
    }

    /**
     * Replaces the entry at i; the replaced node keeps its old parent pointer.
     */
    public final void setFileSpec(int i, FileSpec node)
    {
        fileSpec_.set(i, node);

        if (node != null) {
            node.rSetParentRNode(this);
        }
    }

    /**
     * Inserts at i and shifts later entries right; i equal to sizeFileSpec() appends, e.g. with 3
     * children, index 3 adds a fourth at the end.
     */
    public final void addFileSpec(int i, FileSpec node)
    {
        fileSpec_.add(i, node);

        if (node != null) {
            node.rSetParentRNode(this);
        }
    }

    /**
     * Removes by position; the removed node's parent pointer is not reset.
     */
    public final void removeFileSpec(int i)
    {
        fileSpec_.remove(i);
    }

    /**
     * Removes the first entry equal to node by the list's equals test and does nothing if none is
     * found.
     */
    public final void removeFileSpec(FileSpec node)
    {
        fileSpec_.remove(node);
    }

    public final void clearFileSpec()
    {
        fileSpec_.clear();
    }

    /**
     * Returns only the element markup; no XML declaration is prepended.
     */
    public String makeTextDocument()
    {
        StringBuffer buffer = new StringBuffer();

        makeTextElement(buffer);

        return new String(buffer);
    }

    /**
     * Looks up the prefix once and uses it for both the start and end tags so they always match.
     * The namespace mappings follow the element name, then each non-null attribute as name="value"
     * with double quotes escaped, then the children in order. A start and end tag pair is written
     * even when there are no children, never a self-closing tag.
     */
    public void makeTextElement(StringBuffer buffer)
    {
        String prefix = rNSContext_.getPrefixByUri(
                "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");

        buffer.append("<");
        URelaxer.makeQName(prefix, "RipInformation", buffer);

        rNSContext_.makeNSMappings(buffer);

        if (ID_ != null) {
            buffer.append(" ");
            // An empty namespace argument keeps the attribute name unqualified.
            rNSContext_.makeQName("", "ID", buffer);
            buffer.append("=\"");
            // The value is converted with URelaxer.getString and then escaped for a double-quoted
            // attribute.
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
            buffer.append("\"");
        }

        if (status_ != null) {
            buffer.append(" ");
            rNSContext_.makeQName("", "Status", buffer);
            buffer.append("=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(
                    getStatus())));
            buffer.append("\"");
        }

        if (signatureName_ != null) {
            buffer.append(" ");
            rNSContext_.makeQName("", "SignatureName", buffer);
            buffer.append("=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(
                    getSignatureName())));
            buffer.append("\"");
        }

        if (sheetName_ != null) {
            buffer.append(" ");
            rNSContext_.makeQName("", "SheetName", buffer);
            buffer.append("=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(
                    getSheetName())));
            buffer.append("\"");
        }

        if (side_ != null) {
            buffer.append(" ");
            rNSContext_.makeQName("", "Side", buffer);
            buffer.append("=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSide())));
            buffer.append("\"");
        }

        if (rIPType_ != null) {
            buffer.append(" ");
            rNSContext_.makeQName("", "RIPType", buffer);
            buffer.append("=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(
                    getRIPType())));
            buffer.append("\"");
        }

        if (directory_ != null) {
            buffer.append(" ");
            rNSContext_.makeQName("", "Directory", buffer);
            buffer.append("=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(
                    getDirectory())));
            buffer.append("\"");
        }

        buffer.append(">");

        for (int i = 0, count = fileSpec_.size(); i < count; i++) {
            ((FileSpec) fileSpec_.get(i)).makeTextElement(buffer);
        }

        buffer.append("</");
        URelaxer.makeQName(prefix, "RipInformation", buffer);
        buffer.append(">");
    }

    /**
     * Same sequence as the StringBuffer version, with IOExceptions from the writer or from any
     * child propagating to the caller.
     */
    public void makeTextElement(Writer writer) throws IOException
    {
        String prefix = rNSContext_.getPrefixByUri(
                "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");

        writer.write("<");
        URelaxer.makeQName(prefix, "RipInformation", writer);

        rNSContext_.makeNSMappings(writer);

        if (ID_ != null) {
            writer.write(" ");
            rNSContext_.makeQName("", "ID", writer);
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
            writer.write("\"");
        }

        if (status_ != null) {
            writer.write(" ");
            rNSContext_.makeQName("", "Status", writer);
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
            writer.write("\"");
        }

        if (signatureName_ != null) {
            writer.write(" ");
            rNSContext_.makeQName("", "SignatureName", writer);
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(
                    getSignatureName())));
            writer.write("\"");
        }

        if (sheetName_ != null) {
            writer.write(" ");
            rNSContext_.makeQName("", "SheetName", writer);
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(
                    getSheetName())));
            writer.write("\"");
        }

        if (side_ != null) {
            writer.write(" ");
            rNSContext_.makeQName("", "Side", writer);
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSide())));
            writer.write("\"");
        }

        if (rIPType_ != null) {
            writer.write(" ");
            rNSContext_.makeQName("", "RIPType", writer);
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(
                    getRIPType())));
            writer.write("\"");
        }

        if (directory_ != null) {
            writer.write(" ");
            rNSContext_.makeQName("", "Directory", writer);
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(
                    getDirectory())));
            writer.write("\"");
        }

        writer.write(">");

        for (int i = 0, count = fileSpec_.size(); i < count; i++) {
            ((FileSpec) fileSpec_.get(i)).makeTextElement(writer);
        }

        writer.write("</");
        URelaxer.makeQName(prefix, "RipInformation", writer);
        writer.write(">");
    }

    /**
     * Same sequence again for a PrintWriter, which does not throw IOException, so write failures
     * show only through the writer's checkError.
     */
    public void makeTextElement(PrintWriter writer)
    {
        String prefix = rNSContext_.getPrefixByUri(
                "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");

        writer.print("<");
        URelaxer.makeQName(prefix, "RipInformation", writer);

        rNSContext_.makeNSMappings(writer);

        if (ID_ != null) {
            writer.print(" ");
            rNSContext_.makeQName("", "ID", writer);
            writer.print("=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
            writer.print("\"");
        }

        if (status_ != null) {
            writer.print(" ");
            rNSContext_.makeQName("", "Status", writer);
            writer.print("=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
            writer.print("\"");
        }

        if (signatureName_ != null) {
            writer.print(" ");
            rNSContext_.makeQName("", "SignatureName", writer);
            writer.print("=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(
                    getSignatureName())));
            writer.print("\"");
        }

        if (sheetName_ != null) {
            writer.print(" ");
            rNSContext_.makeQName("", "SheetName", writer);
            writer.print("=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(
                    getSheetName())));
            writer.print("\"");
        }

        if (side_ != null) {
            writer.print(" ");
            rNSContext_.makeQName("", "Side", writer);
            writer.print("=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSide())));
            writer.print("\"");
        }

        if (rIPType_ != null) {
            writer.print(" ");
            rNSContext_.makeQName("", "RIPType", writer);
            writer.print("=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(
                    getRIPType())));
            writer.print("\"");
        }

        if (directory_ != null) {
            writer.print(" ");
            rNSContext_.makeQName("", "Directory", writer);
            writer.print("=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(
                    getDirectory())));
            writer.print("\"");
        }

        writer.print(">");

        for (int i = 0, count = fileSpec_.size(); i < count; i++) {
            ((FileSpec) fileSpec_.get(i)).makeTextElement(writer);
        }

        writer.print("</");
        URelaxer.makeQName(prefix, "RipInformation", writer);
        writer.print(">");
    }

    /**
     * The three makeTextAttribute overloads write nothing, because this element's attributes are
     * emitted inside makeTextElement.
     */
    public void makeTextAttribute(StringBuffer buffer)
    {
    }

    public void makeTextAttribute(Writer writer) throws IOException
    {
    }

    public void makeTextAttribute(PrintWriter writer)
    {
    }

    /**
     * The AsString getters pass each field through URelaxer.getString, the same conversion the
     * text writers apply before escaping.
     */
    public String getIDAsString()
    {
        return URelaxer.getString(getID());
    }

    public String getStatusAsString()
    {
        return URelaxer.getString(getStatus());
    }

    public String getSignatureNameAsString()
    {
        return URelaxer.getString(getSignatureName());
    }

    public String getSheetNameAsString()
    {
        return URelaxer.getString(getSheetName());
    }

    public String getSideAsString()
    {
        return URelaxer.getString(getSide());
    }

    public String getRIPTypeAsString()
    {
        return URelaxer.getString(getRIPType());
    }

    public String getDirectoryAsString()
    {
        return URelaxer.getString(getDirectory());
    }

    /**
     * The ByString setters store the text unchanged, exactly as the plain setters do.
     */
    public void setIDByString(String ID)
    {
        setID(ID);
    }

    public void setStatusByString(String status)
    {
        setStatus(status);
    }

    public void setSignatureNameByString(String signatureName)
    {
        setSignatureName(signatureName);
    }

    public void setSheetNameByString(String sheetName)
    {
        setSheetName(sheetName);
    }

    public void setSideByString(String side)
    {
        setSide(side);
    }

    public void setRIPTypeByString(String rIPType)
    {
        setRIPType(rIPType);
    }

    public void setDirectoryByString(String directory)
    {
        setDirectory(directory);
    }

    /**
     * Returns the element markup, or falls back to Object.toString if building the text throws any
     * exception.
     */
    public String toString()
    {
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

    /**
     * Requires the RipInformation name in the schema namespace, then greedily consumes FileSpec
     * children and fails if anything is left over. An element with no children matches, while one
     * with a FileSpec followed by any other child does not.
     */
    public static boolean isMatch(Element element)
    {
        if (!URelaxer2.isTargetElement(element,
                    "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "RipInformation")) {
            return false;
        }

        RStack rStack = new RStack(element);

        // Each successful isMatchHungry call pops one FileSpec child; the first failure leaves
        // that child on the stack.
        for (;;) {
            boolean match = FileSpec.isMatchHungry(rStack);

            if (match) {
                continue;
            } else {
                break;
            }
        }

        // Any child left on the stack at this point is one that is not a FileSpec, so the element
        // does not match.
        if (!rStack.isEmptyElement()) {
            return false;
        }

        return true;
    }

    /**
     * Peeks without consuming, so the stack is unchanged whatever the result; an empty stack gives
     * false.
     */
    public static boolean isMatch(RStack rStack)
    {
        Element element = rStack.peekElement();

        if (element == null) {
            return false;
        }

        return isMatch(element);
    }

    /**
     * Pops the element only on a match, which lets a caller loop over consecutive siblings the way
     * isMatch(Element) loops over FileSpec children.
     */
    public static boolean isMatchHungry(RStack rStack)
    {
        Element element = rStack.peekElement();

        if (element == null) {
            return false;
        }

        if (isMatch(element)) {
            rStack.popElement();

            return true;
        } else {
            return false;
        }
    }
}
