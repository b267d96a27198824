/*
 * Maps a RunList XML element to a mutable Java object and back. Input can come from a file, URL,
 * stream, reader, text or DOM document; all of it reaches init(Element), which stores twelve
 * attribute strings, an optional LayoutElement child and an ordered list of nested RunList
 * children. Every constructor first creates an RNSContext bound to this object and an empty child
 * list, then hands off to the matching setup overload. Output goes through makeElement for DOM or
 * the three makeTextElement overloads for text, and each recurses into the layout element and then
 * each child in list order. Setters that attach a non-null child record this object as its parent,
 * and rGetParentRNode and rGetRNodes read those links.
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
import org.xml.sax.InputSource;

/**
 * run list
 */
public class RunList implements Serializable, Cloneable, IRNSContainer, IRNode {

    /**
     * Namespace context for this node. init passes it the parsed element, and the writers use it
     * for prefixes and xmlns mappings. Each constructor creates one bound to this object, and
     * rSetRNSContext can replace it.
     */
    private RNSContext rNSContext_;

    /**
     * Value of the ID attribute. As with every string field here, null means the attribute is
     * absent, and the writers then leave it out.
     */
    private String ID_;

    /**
     * Holds the unqualified "Class" attribute.
     */
    private String attClass_;

    private String partIDKeys_;

    private String run_;

    private String runPage_;

    private String status_;

    private String directory_;

    private String nPage_;

    private String pages_;

    private String logicalPage_;

    /**
     * Holds the "Origin" attribute, which is read and written in the second namespace URI used by
     * this class, not the RunList element's own namespace.
     */
    private String scrOrigin_;

    /**
     * Holds the "Offset" attribute, qualified by the same second namespace as scrOrigin_.
     */
    private String scrOffset_;

    /**
     * At most one LayoutElement child, matching the "?" slot in init; null when the element has
     * none.
     */
    private LayoutElement layoutElement_;

    /**
     * Untyped list of nested RunList children in document order; every accessor casts entries back
     * to RunList.
     */
    private List runList_;

    /**
     * Parent node, set when a parent attaches this object through one of its setters; it stays
     * null for a freshly built or cloned root.
     */
    private IRNode parentRNode_;

    /**
     * default constructor
     */
    public RunList() {
        // Every constructor runs these two steps first, because the setup methods call addRunList
        // and the context methods and need both fields non-null.
        rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
        runList_ = new ArrayList();
    }

    /**
     * copy constructor
     * 
     * @param original
     */
    public RunList(RunList original) {
        rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
        runList_ = new ArrayList();
        // Copies the attribute strings by reference and clones the layout element and every child,
        // so the copy shares no child nodes with the original.
        setup(original);
    }

    /**
     * stack constructor
     * 
     * @param rStack
     */
    public RunList(RStack rStack) {
        rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
        runList_ = new ArrayList();
        // Takes the element off the stack with popElement, so the caller's stack moves past this
        // RunList.
        setup(rStack);
    }

    /**
     * Document constructor
     * 
     * @param document
     */
    public RunList(Document document) {
        rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
        runList_ = new ArrayList();
        setup(document);
    }

    /**
     * element constructor
     * 
     * @param element
     */
    public RunList(Element element) {
        rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
        runList_ = new ArrayList();
        setup(element);
    }

    /**
     * Parses the file as XML. IOException, SAXException or ParserConfigurationException propagate
     * out of the constructor.
     */
    public RunList(File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
        runList_ = new ArrayList();
        setup(file);
    }

    /**
     * The string is parsed as XML markup itself, not as a path or URL.
     */
    public RunList(String xmlText) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
        runList_ = new ArrayList();
        setup(xmlText);
    }

    /**
     * Fetches and parses the document at the URL; failures propagate as the declared exceptions.
     */
    public RunList(URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
        runList_ = new ArrayList();
        setup(url);
    }

    /**
     * Parses XML read from the stream.
     */
    public RunList(InputStream inputStream) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
        runList_ = new ArrayList();
        setup(inputStream);
    }

    /**
     * Parses from a SAX InputSource, which may carry a system ID or its own stream.
     */
    public RunList(InputSource inputSource) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
        runList_ = new ArrayList();
        setup(inputSource);
    }

    /**
     * Parses character data from the reader.
     */
    public RunList(Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
        runList_ = new ArrayList();
        setup(reader);
    }

    /**
     * Overwrites all twelve attribute fields from original. It replaces the layout element only
     * when the original has one; otherwise this object keeps its current layout element. Then it
     * rebuilds the child list from clones.
     */
    public void setup(RunList original) {
        setID(original.getID());
        setAttClass(original.getAttClass());
        setPartIDKeys(original.getPartIDKeys());
        setRun(original.getRun());
        setRunPage(original.getRunPage());
        setStatus(original.getStatus());
        setDirectory(original.getDirectory());
        setNPage(original.getNPage());
        setPages(original.getPages());
        setLogicalPage(original.getLogicalPage());
        setScrOrigin(original.getScrOrigin());
        setScrOffset(original.getScrOffset());
        // Reading the field directly skips the clone when there is nothing to copy.
        // setLayoutElement then makes this node the clone's parent.
        if (original.layoutElement_ != null) {
            setLayoutElement((LayoutElement) original.getLayoutElement().clone());
        }
        // Clearing first makes this a replace, not an append. For example, an original with 3
        // children leaves exactly 3 new clones here, in the same order, each re-parented by
        // addRunList.
        runList_.clear();
        int cntRunList = original.sizeRunList();
        for (int i = 0; i < cntRunList; ++i) {
            addRunList((RunList) original.getRunList(i).clone());
        }
    }

    /**
     * Uses the document's root element, so that root must itself be the RunList element.
     */
    public void setup(Document document) {
        setup(document.getDocumentElement());
    }

    public void setup(Element element) {
        init(element);
    }

    /**
     * Consumes the top element of the shared stack and parses it.
     */
    public void setup(RStack rStack) {
        Element element = rStack.popElement();
        init(element);
    }

    /**
     * Reads the attributes, then matches the child elements against one optional LayoutElement
     * slot and any number of RunList slots. The layout element and child list are set only when
     * isMatch succeeds; otherwise they keep their earlier values, which are null and empty when
     * called from a constructor.
     */
    private void init(Element element) {
        // The stack is built over this element so the interleave below walks its child elements.
        RStack rStack = new RStack(element);
        // Passes the parsed element to this node's context before any attribute is read.
        rNSContext_.declareNamespace(element);
        setID(URelaxer.getAttributePropertyAsString(element, "ID"));
        setAttClass(URelaxer.getAttributePropertyAsString(element, "Class"));
        setPartIDKeys(URelaxer.getAttributePropertyAsString(element, "PartIDKeys"));
        setRun(URelaxer.getAttributePropertyAsString(element, "Run"));
        setRunPage(URelaxer.getAttributePropertyAsString(element, "RunPage"));
        setStatus(URelaxer.getAttributePropertyAsString(element, "Status"));
        setDirectory(URelaxer.getAttributePropertyAsString(element, "Directory"));
        setNPage(URelaxer.getAttributePropertyAsString(element, "NPage"));
        setPages(URelaxer.getAttributePropertyAsString(element, "Pages"));
        setLogicalPage(URelaxer.getAttributePropertyAsString(element, "LogicalPage"));
        // These two attributes are read qualified by the second namespace URI, unlike the
        // unqualified attributes above.
        setScrOrigin(URelaxer2.getAttributePropertyAsString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Origin"));
        setScrOffset(URelaxer2.getAttributePropertyAsString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Offset"));
        // "?" allows zero or one LayoutElement and "*" allows any number of RunList children, in
        // any order between them.
        RInterleave rInterleave1 = new RInterleave(rStack);
        rInterleave1.addElementSlot(LayoutElement.class, "?");
        rInterleave1.addElementSlot(RunList.class, "*");
        if (rInterleave1.isMatch()) {
            setLayoutElement((LayoutElement) rInterleave1.getProperty(LayoutElement.class));
            // Replaces the whole child list and sets each child's parent to this node.
            setRunList((RunList[]) rInterleave1.getPropertyList(RunList.class));
        }
    }

    /**
     * Deep copy through the copy constructor; the result has its own namespace context and no
     * parent.
     */
    public Object clone() {
        return new RunList(this);
    }

    /**
     * Creates the element from appendToNode itself when it is a Document, or from its owner
     * document otherwise. Only non-null attributes are written. Children are built into element1
     * before element1 is appended, so the finished subtree is attached in one appendChild call.
     */
    public void makeElement(Node appendToNode) {
        Document document;
        if (appendToNode instanceof Document) document = (Document) appendToNode; else document = appendToNode.getOwnerDocument();
        Element element1 = document.createElementNS("http://www.CIP4.org/JDFSchema_1_1", "RunList");
        // The context is applied to the new element before any attribute or child is added to it.
        rNSContext_.setupNamespace(element1);
        if (ID_ != null) URelaxer.setAttributePropertyByString(element1, "ID", ID_);
        if (attClass_ != null) URelaxer.setAttributePropertyByString(element1, "Class", attClass_);
        if (partIDKeys_ != null) URelaxer.setAttributePropertyByString(element1, "PartIDKeys", partIDKeys_);
        if (run_ != null) URelaxer.setAttributePropertyByString(element1, "Run", run_);
        if (runPage_ != null) URelaxer.setAttributePropertyByString(element1, "RunPage", runPage_);
        if (status_ != null) URelaxer.setAttributePropertyByString(element1, "Status", status_);
        if (directory_ != null) URelaxer.setAttributePropertyByString(element1, "Directory", directory_);
        if (nPage_ != null) URelaxer.setAttributePropertyByString(element1, "NPage", nPage_);
        if (pages_ != null) URelaxer.setAttributePropertyByString(element1, "Pages", pages_);
        if (logicalPage_ != null) URelaxer.setAttributePropertyByString(element1, "LogicalPage", logicalPage_);
        // The two second-namespace attributes are written through URelaxer2 with the context
        // passed in, unlike the unqualified attributes above.
        if (scrOrigin_ != null) URelaxer2.setAttributePropertyByString(element1, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Origin", scrOrigin_, rNSContext_);
        if (scrOffset_ != null) URelaxer2.setAttributePropertyByString(element1, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Offset", scrOffset_, rNSContext_);
        // Output order is fixed: layout element first, then RunList children in list order,
        // whatever their order was in the parsed input.
        if (layoutElement_ != null) layoutElement_.makeElement(element1);
        int cntRunList = runList_.size();
        for (int i = 0; i < cntRunList; ++i) ((RunList) runList_.get(i)).makeElement(element1);
        appendToNode.appendChild(element1);
    }

    /**
     * Turns the file into a URL and parses it through the URL overload.
     */
    public void setup(File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(file.toURL());
    }

    /**
     * Each parsing overload builds a DOM document with UJAXP, passing the same literal argument,
     * and then continues in setup(Document).
     */
    public void setup(String xmlText) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(xmlText, 2));
    }

    public void setup(URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(url, 2));
    }

    public void setup(InputStream inputStream) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(inputStream, 2));
    }

    public void setup(InputSource inputSource) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(inputSource, 2));
    }

    public void setup(Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 2));
    }

    /**
     * Creates an empty document and appends this node to it as the root element.
     */
    public Document makeDocument() throws javax.xml.parsers.ParserConfigurationException {
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }

    public final RNSContext rGetRNSContext() {
        return rNSContext_;
    }

    /**
     * A replaced context changes the prefixes and mappings that later makeElement and
     * makeTextElement calls produce.
     */
    public final void rSetRNSContext(RNSContext rNSContext) {
        this.rNSContext_ = rNSContext;
    }

    public final String getID() {
        return ID_;
    }

    public final void setID(String ID) {
        ID_ = ID;
    }

    public final String getAttClass() {
        return attClass_;
    }

    public final void setAttClass(String attClass) {
        attClass_ = attClass;
    }

    public final String getPartIDKeys() {
        return partIDKeys_;
    }

    public final void setPartIDKeys(String partIDKeys) {
        partIDKeys_ = partIDKeys;
    }

    public final String getRun() {
        return run_;
    }

    public final void setRun(String run) {
        run_ = run;
    }

    public final String getRunPage() {
        return runPage_;
    }

    public final void setRunPage(String runPage) {
        runPage_ = runPage;
    }

    public final String getStatus() {
        return status_;
    }

    public final void setStatus(String status) {
        status_ = status;
    }

    public final String getDirectory() {
        return directory_;
    }

    public final void setDirectory(String directory) {
        directory_ = directory;
    }

    public final String getNPage() {
        return nPage_;
    }

    public final void setNPage(String nPage) {
        nPage_ = nPage;
    }

    public final String getPages() {
        return pages_;
    }

    public final void setPages(String pages) {
        pages_ = pages;
    }

    public final String getLogicalPage() {
        return logicalPage_;
    }

    public final void setLogicalPage(String logicalPage) {
        logicalPage_ = logicalPage;
    }

    public final String getScrOrigin() {
        return scrOrigin_;
    }

    public final void setScrOrigin(String scrOrigin) {
        scrOrigin_ = scrOrigin;
    }

    public final String getScrOffset() {
        return scrOffset_;
    }

    public final void setScrOffset(String scrOffset) {
        scrOffset_ = scrOffset;
    }

    public final LayoutElement getLayoutElement() {
        return layoutElement_;
    }

    /**
     * Also makes this node the new element's parent. Passing null empties the slot.
     */
    public final void setLayoutElement(LayoutElement layoutElement) {
        layoutElement_ = layoutElement;
        if (layoutElement != null) {
            layoutElement.rSetParentRNode(this);
        }
    }

    /**
     * Returns a new array, so resizing it does not change the list, but the entries are the same
     * child objects.
     */
    public final RunList[] getRunList() {
        RunList[] result = new RunList[runList_.size()];
        return (RunList[]) runList_.toArray(result);
    }

    /**
     * Replaces all children with the array's entries in order; an empty array leaves no children.
     */
    public final void setRunList(RunList[] runList) {
        runList_.clear();
        for (int i = 0; i < runList.length; ++i) addRunList(runList[i]);
        for (int i = 0; i < runList.length; ++i) {
            runList[i].rSetParentRNode(this);
        }
    }

    /**
     * Replaces all children with this single entry.
     */
    public final void setRunList(RunList runList) {
        runList_.clear();
        addRunList(runList);
        if (runList != null) {
            runList.rSetParentRNode(this);
        }
    }

    /**
     * Appends at the end; null is stored as given and only non-null entries get a parent.
     */
    public final void addRunList(RunList runList) {
        runList_.add(runList);
        if (runList != null) {
            runList.rSetParentRNode(this);
        }
    }

    /**
     * Appends the array's entries after the existing children, keeping array order.
     */
    public final void addRunList(RunList[] runList) {
        for (int i = 0; i < runList.length; ++i) addRunList(runList[i]);
        for (int i = 0; i < runList.length; ++i) {
            runList[i].rSetParentRNode(this);
        }
    }

    public final int sizeRunList() {
        return runList_.size();
    }

    /**
     * ArrayList rules apply: the index must be 0..size-1, or IndexOutOfBoundsException is thrown.
     */
    public final RunList getRunList(int index) {
        return (RunList) runList_.get(index);
    }

    /**
     * Overwrites the entry at an existing index (0..size-1) and makes the new entry's parent this
     * node.
     */
    public final void setRunList(int index, RunList runList) {
        runList_.set(index, runList);
        if (runList != null) {
            runList.rSetParentRNode(this);
        }
    }

    /**
     * Inserts at 0..size and shifts later children right. For example, with 2 children and index
     * 1, the new child becomes second and the old second becomes third.
     */
    public final void addRunList(int index, RunList runList) {
        runList_.add(index, runList);
        if (runList != null) {
            runList.rSetParentRNode(this);
        }
    }

    /**
     * Removes by position and shifts later children left.
     */
    public final void removeRunList(int index) {
        runList_.remove(index);
    }

    /**
     * Removes the first entry equal to runList. The shown code defines no equals override, so this
     * matches the same object.
     */
    public final void removeRunList(RunList runList) {
        runList_.remove(runList);
    }

    public final void clearRunList() {
        runList_.clear();
    }

    /**
     * Serializes this subtree to a string, starting at the RunList start tag with no XML
     * declaration.
     */
    public String makeTextDocument() {
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }

    /**
     * Writes the start tag with this context's prefix for the RunList namespace, then the
     * namespace mappings, then each non-null attribute escaped for a double-quoted value, then the
     * children, then the end tag. For example, with ID "R1" and nothing else set, the result is
     * the tag name followed by ID="R1", ">", and the end tag.
     */
    public void makeTextElement(StringBuffer buffer) {
        // The prefix is looked up once and reused for the end tag, so both tags carry the same
        // qualified name.
        String tag1 = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
        buffer.append("<");
        URelaxer.makeQName(tag1, "RunList", buffer);
        // Namespace mappings go right after the element name, before any attribute.
        rNSContext_.makeNSMappings(buffer);
        if (ID_ != null) {
            buffer.append(" ");
            rNSContext_.makeQName("", "ID", buffer);
            buffer.append("=\"");
            // The value is non-null here; it is still passed through getString and quote-escaping
            // like every other attribute.
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
            buffer.append("\"");
        }
        if (attClass_ != null) {
            buffer.append(" ");
            rNSContext_.makeQName("", "Class", buffer);
            buffer.append("=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getAttClass())));
            buffer.append("\"");
        }
        if (partIDKeys_ != null) {
            buffer.append(" ");
            rNSContext_.makeQName("", "PartIDKeys", buffer);
            buffer.append("=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getPartIDKeys())));
            buffer.append("\"");
        }
        if (run_ != null) {
            buffer.append(" ");
            rNSContext_.makeQName("", "Run", buffer);
            buffer.append("=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getRun())));
            buffer.append("\"");
        }
        if (runPage_ != null) {
            buffer.append(" ");
            rNSContext_.makeQName("", "RunPage", buffer);
            buffer.append("=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getRunPage())));
            buffer.append("\"");
        }
        if (status_ != null) {
            buffer.append(" ");
            rNSContext_.makeQName("", "Status", buffer);
            buffer.append("=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
            buffer.append("\"");
        }
        if (directory_ != null) {
            buffer.append(" ");
            rNSContext_.makeQName("", "Directory", buffer);
            buffer.append("=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getDirectory())));
            buffer.append("\"");
        }
        if (nPage_ != null) {
            buffer.append(" ");
            rNSContext_.makeQName("", "NPage", buffer);
            buffer.append("=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getNPage())));
            buffer.append("\"");
        }
        if (pages_ != null) {
            buffer.append(" ");
            rNSContext_.makeQName("", "Pages", buffer);
            buffer.append("=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getPages())));
            buffer.append("\"");
        }
        if (logicalPage_ != null) {
            buffer.append(" ");
            rNSContext_.makeQName("", "LogicalPage", buffer);
            buffer.append("=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getLogicalPage())));
            buffer.append("\"");
        }
        if (scrOrigin_ != null) {
            buffer.append(" ");
            // Qualified by the second namespace URI; the context supplies whatever prefix is
            // mapped to it.
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Origin", buffer);
            buffer.append("=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrOrigin())));
            buffer.append("\"");
        }
        if (scrOffset_ != null) {
            buffer.append(" ");
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Offset", buffer);
            buffer.append("=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrOffset())));
            buffer.append("\"");
        }
        // The start tag is always closed with ">", so a node with no children prints as a start
        // and end tag pair, never self-closed.
        buffer.append(">");
        if (layoutElement_ != null) {
            layoutElement_.makeTextElement(buffer);
        }
        {
            // Children are written in the same order as in makeElement: layout element, then list
            // order.
            int size = runList_.size();
            for (int i = 0; i < size; ++i) {
                ((RunList) runList_.get(i)).makeTextElement(buffer);
            }
        }
        buffer.append("</");
        URelaxer.makeQName(tag1, "RunList", buffer);
        buffer.append(">");
    }

    /**
     * Produces the same text as the StringBuffer overload but streams it to writer. An IOException
     * propagates partway through and can leave partial output behind.
     */
    public void makeTextElement(Writer writer) throws IOException {
        String tag1 = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
        writer.write("<");
        URelaxer.makeQName(tag1, "RunList", writer);
        rNSContext_.makeNSMappings(writer);
        if (ID_ != null) {
            writer.write(" ");
            rNSContext_.makeQName("", "ID", writer);
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
            writer.write("\"");
        }
        if (attClass_ != null) {
            writer.write(" ");
            rNSContext_.makeQName("", "Class", writer);
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getAttClass())));
            writer.write("\"");
        }
        if (partIDKeys_ != null) {
            writer.write(" ");
            rNSContext_.makeQName("", "PartIDKeys", writer);
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getPartIDKeys())));
            writer.write("\"");
        }
        if (run_ != null) {
            writer.write(" ");
            rNSContext_.makeQName("", "Run", writer);
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getRun())));
            writer.write("\"");
        }
        if (runPage_ != null) {
            writer.write(" ");
            rNSContext_.makeQName("", "RunPage", writer);
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getRunPage())));
            writer.write("\"");
        }
        if (status_ != null) {
            writer.write(" ");
            rNSContext_.makeQName("", "Status", writer);
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
            writer.write("\"");
        }
        if (directory_ != null) {
            writer.write(" ");
            rNSContext_.makeQName("", "Directory", writer);
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getDirectory())));
            writer.write("\"");
        }
        if (nPage_ != null) {
            writer.write(" ");
            rNSContext_.makeQName("", "NPage", writer);
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getNPage())));
            writer.write("\"");
        }
        if (pages_ != null) {
            writer.write(" ");
            rNSContext_.makeQName("", "Pages", writer);
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getPages())));
            writer.write("\"");
        }
        if (logicalPage_ != null) {
            writer.write(" ");
            rNSContext_.makeQName("", "LogicalPage", writer);
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getLogicalPage())));
            writer.write("\"");
        }
        if (scrOrigin_ != null) {
            writer.write(" ");
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Origin", writer);
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrOrigin())));
            writer.write("\"");
        }
        if (scrOffset_ != null) {
            writer.write(" ");
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Offset", writer);
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrOffset())));
            writer.write("\"");
        }
        writer.write(">");
        if (layoutElement_ != null) {
            layoutElement_.makeTextElement(writer);
        }
        {
            int size = runList_.size();
            for (int i = 0; i < size; ++i) {
                ((RunList) runList_.get(i)).makeTextElement(writer);
            }
        }
        writer.write("</");
        URelaxer.makeQName(tag1, "RunList", writer);
        writer.write(">");
    }

    /**
     * Same text as the other overloads. PrintWriter does not throw IOException; write errors show
     * up only through its checkError.
     */
    public void makeTextElement(PrintWriter out) {
        String tag1 = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
        out.print("<");
        URelaxer.makeQName(tag1, "RunList", out);
        rNSContext_.makeNSMappings(out);
        if (ID_ != null) {
            out.print(" ");
            rNSContext_.makeQName("", "ID", out);
            out.print("=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
            out.print("\"");
        }
        if (attClass_ != null) {
            out.print(" ");
            rNSContext_.makeQName("", "Class", out);
            out.print("=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getAttClass())));
            out.print("\"");
        }
        if (partIDKeys_ != null) {
            out.print(" ");
            rNSContext_.makeQName("", "PartIDKeys", out);
            out.print("=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getPartIDKeys())));
            out.print("\"");
        }
        if (run_ != null) {
            out.print(" ");
            rNSContext_.makeQName("", "Run", out);
            out.print("=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getRun())));
            out.print("\"");
        }
        if (runPage_ != null) {
            out.print(" ");
            rNSContext_.makeQName("", "RunPage", out);
            out.print("=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getRunPage())));
            out.print("\"");
        }
        if (status_ != null) {
            out.print(" ");
            rNSContext_.makeQName("", "Status", out);
            out.print("=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
            out.print("\"");
        }
        if (directory_ != null) {
            out.print(" ");
            rNSContext_.makeQName("", "Directory", out);
            out.print("=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getDirectory())));
            out.print("\"");
        }
        if (nPage_ != null) {
            out.print(" ");
            rNSContext_.makeQName("", "NPage", out);
            out.print("=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getNPage())));
            out.print("\"");
        }
        if (pages_ != null) {
            out.print(" ");
            rNSContext_.makeQName("", "Pages", out);
            out.print("=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getPages())));
            out.print("\"");
        }
        if (logicalPage_ != null) {
            out.print(" ");
            rNSContext_.makeQName("", "LogicalPage", out);
            out.print("=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getLogicalPage())));
            out.print("\"");
        }
        if (scrOrigin_ != null) {
            out.print(" ");
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Origin", out);
            out.print("=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrOrigin())));
            out.print("\"");
        }
        if (scrOffset_ != null) {
            out.print(" ");
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Offset", out);
            out.print("=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrOffset())));
            out.print("\"");
        }
        out.print(">");
        if (layoutElement_ != null) {
            layoutElement_.makeTextElement(out);
        }
        {
            int size = runList_.size();
            for (int i = 0; i < size; ++i) {
                ((RunList) runList_.get(i)).makeTextElement(out);
            }
        }
        out.print("</");
        URelaxer.makeQName(tag1, "RunList", out);
        out.print(">");
    }

    /**
     * All attributes are written inside makeTextElement, so these three overloads add nothing.
     */
    public void makeTextAttribute(StringBuffer buffer) {
    }

    public void makeTextAttribute(Writer writer) throws IOException {
    }

    public void makeTextAttribute(PrintWriter out) {
    }

    /**
     * The AsString getters pass the stored value through URelaxer.getString, the same conversion
     * the text writers apply.
     */
    public String getIDAsString() {
        return URelaxer.getString(getID());
    }

    public String getAttClassAsString() {
        return URelaxer.getString(getAttClass());
    }

    public String getPartIDKeysAsString() {
        return URelaxer.getString(getPartIDKeys());
    }

    public String getRunAsString() {
        return URelaxer.getString(getRun());
    }

    public String getRunPageAsString() {
        return URelaxer.getString(getRunPage());
    }

    public String getStatusAsString() {
        return URelaxer.getString(getStatus());
    }

    public String getDirectoryAsString() {
        return URelaxer.getString(getDirectory());
    }

    public String getNPageAsString() {
        return URelaxer.getString(getNPage());
    }

    public String getPagesAsString() {
        return URelaxer.getString(getPages());
    }

    public String getLogicalPageAsString() {
        return URelaxer.getString(getLogicalPage());
    }

    public String getScrOriginAsString() {
        return URelaxer.getString(getScrOrigin());
    }

    public String getScrOffsetAsString() {
        return URelaxer.getString(getScrOffset());
    }

    /**
     * The ByString setters store the string unchanged, exactly like the plain setters.
     */
    public void setIDByString(String ID) {
        setID(ID);
    }

    public void setAttClassByString(String attClass) {
        setAttClass(attClass);
    }

    public void setPartIDKeysByString(String partIDKeys) {
        setPartIDKeys(partIDKeys);
    }

    public void setRunByString(String run) {
        setRun(run);
    }

    public void setRunPageByString(String runPage) {
        setRunPage(runPage);
    }

    public void setStatusByString(String status) {
        setStatus(status);
    }

    public void setDirectoryByString(String directory) {
        setDirectory(directory);
    }

    public void setNPageByString(String nPage) {
        setNPage(nPage);
    }

    public void setPagesByString(String pages) {
        setPages(pages);
    }

    public void setLogicalPageByString(String logicalPage) {
        setLogicalPage(logicalPage);
    }

    public void setScrOriginByString(String scrOrigin) {
        setScrOrigin(scrOrigin);
    }

    public void setScrOffsetByString(String scrOffset) {
        setScrOffset(scrOffset);
    }

    /**
     * Returns the text serialization. If that throws, the exception is dropped and Object's
     * default class-name-and-hash form is returned instead.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception e) {
        }
        return super.toString();
    }

    public final IRNode rGetParentRNode() {
        return parentRNode_;
    }

    public final void rSetParentRNode(IRNode parentRNode) {
        this.parentRNode_ = parentRNode;
    }

    /**
     * Returns a fresh array of child nodes: the layout element first if present, then every list
     * entry in order. For example, a layout element plus 2 children gives length 3.
     */
    public IRNode[] rGetRNodes() {
        IRNode tempArray1[] = null;
        List list = new ArrayList();
        if (layoutElement_ != null) {
            list.add(layoutElement_);
        }
        list.addAll(runList_);
        tempArray1 = new IRNode[list.size()];
        return (IRNode[]) list.toArray(tempArray1);
    }

    /**
     * check match
     */
    public static boolean isMatch(Element element) {
        // Rejects the element at once when its namespace or local name differs, before any child
        // is examined.
        if (!URelaxer2.isTargetElement(element, "http://www.CIP4.org/JDFSchema_1_1", "RunList")) return false;
        RStack rStack = new RStack(element);
        RInterleave rInterleave1 = new RInterleave(rStack);
        rInterleave1.addElementSlot(LayoutElement.class, "?");
        rInterleave1.addElementSlot(RunList.class, "*");
        // only consumes the child elements; the match result itself is not used
        rInterleave1.isMatch();
        // Accepts only when rStack reports no element left after the interleave has taken what its
        // slots allow.
        if (!rStack.isEmptyElement()) return false;
        return true;
    }

    /**
     * check match
     */
    public static boolean isMatch(RStack rStack) {
        // Peeks without consuming, so the stack is unchanged whatever the result.
        Element element = rStack.peekElement();
        if (element == null) return false;
        return isMatch(element);
    }

    /**
     * check match
     */
    public static boolean isMatchHungry(RStack rStack) {
        // Pops the element only on a match, leaving the stack untouched on failure. It builds no
        // RunList, so callers that need the object must construct it separately.
        Element element = rStack.peekElement();
        if (element == null) return false;
        if (isMatch(element)) {
            rStack.popElement();
            return true;
        }
        return false;
    }
}
