/*
 * Maps one JDF XML element, with its attributes and up to five kinds of child element, to and from
 * a Java object tree. Data comes in through the setup overloads. Stream, file, URL and text
 * sources are parsed into a DOM Document, and its root element goes to init, which reads the
 * attributes and hands the children to an RInterleave that fills the child fields. Data goes out
 * through makeElement, which rebuilds a DOM subtree, or through the makeTextElement overloads,
 * which write the same element as XML text; all of these emit attributes and children in one fixed
 * order. Each child setter points the child back at this object, and the namespace context in
 * rNSContext_ supplies the prefixes used on output.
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

/**
 * One node in the object tree for a JDF element. A JDF may hold another JDF in JDF_, so trees of
 * any depth are built by recursion through init, clone and the output methods.
 */
public class JDF implements Serializable, Cloneable, IRNSContainer, IRNode {

    /**
     * Namespace context for this node, created bound to this object and to the JDF namespace URI
     * that the element itself is created in. init adds the declarations it finds on a parsed
     * element, and output asks it for the prefix of each qualified name.
     */
    private RNSContext rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
    private String descriptiveName_;
    private String ID_;
    private String jobID_;
    private String jobPartID_;
    private String status_;
    private String type_;
    /**
     * Holds the type attribute from the XML Schema instance namespace, not the plain Type
     * attribute kept in type_.
     */
    private String xsiType_;
    private String version_;
    private String maxVersion_;
    private String iCSVersions_;
    /**
     * This field and the other fields whose names start with scr hold attributes that live in one
     * second namespace, so they are read and written through URelaxer2 with that URI, not through
     * the unqualified URelaxer calls.
     */
    private String scrJobName_;
    private String scrIJDFVersion_;
    private String scrParentFolderPathURL_;
    private String scrIJobFolderPathURL_;
    private String scrSigFolderPathURL_;
    private String scrSymbolicalFileName_;
    private String category_;
    private String types_;
    private String scrJobOrderID_;
    private AuditPool auditPool_;
    private CustomerInfo customerInfo_;
    /**
     * Optional nested JDF child element. Cloning, output and matching all recurse into it, so the
     * cost of each grows with nesting depth.
     */
    private JDF JDF_;
    private ResourcePool resourcePool_;
    private ResourceLinkPool resourceLinkPool_;

    /**
     * Back-pointer to the node that holds this one. Containers set it through rSetParentRNode; it
     * stays null for a root and for a fresh copy until a container adopts it.
     */
    private IRNode parentRNode_;

    /**
     * Creates an empty node with every attribute and child null, so any output method writes a
     * bare JDF element until the setters fill it in.
     */
    public JDF() {
    }

    /**
     * Builds a copy of that. Child elements are deep-copied, so the copy and the source can then
     * be changed independently.
     */
    public JDF(JDF that) {
        setup(that);
    }

    /**
     * Builds from the document's root element. The root is read as a JDF element without checking
     * its name.
     */
    public JDF(Document document) {
        setup(document);
    }

    /**
     * Builds from an element already in a DOM tree, reading its attributes and children into this
     * object.
     */
    public JDF(Element element) {
        setup(element);
    }

    /**
     * Takes the next element off the stack, so the caller's stack moves past it.
     */
    public JDF(RStack rStack) {
        setup(rStack);
    }

    /**
     * Parses the file into a DOM document and then reads its root element. This can throw any of
     * the declared I/O, parse and parser setup exceptions.
     */
    public JDF(File file) throws
    		IOException, SAXException, ParserConfigurationException {
        setup(file);
    }

    /**
     * Treats the string as a system identifier to parse, not as XML text.
     */
    public JDF(String systemId) throws 
    		IOException, SAXException, ParserConfigurationException {
        setup(systemId);
    }

    public JDF(URL url) throws
    		IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    public JDF(InputStream inputStream) throws
    		IOException, SAXException, ParserConfigurationException {
        setup(inputStream);
    }

    public JDF(InputSource inputSource) throws
    		IOException, SAXException, ParserConfigurationException {
        setup(inputSource);
    }

    public JDF(Reader reader) throws
    		IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }

    /**
     * Copies every field of that into this object. Strings are shared, because they cannot change.
     * Each non-null child is cloned and then passed to its setter, so the clone's parent pointer
     * moves to this object. A null child in that is skipped, so a field already set here keeps its
     * value instead of being cleared. Neither the namespace context nor the parent pointer is
     * copied.
     */
    public void setup(JDF that) {
        setDescriptiveName(that.getDescriptiveName());
        setID(that.getID());
        setJobID(that.getJobID());
        setJobPartID(that.getJobPartID());
        setStatus(that.getStatus());
        setType(that.getType());
        setXsiType(that.getXsiType());
        setVersion(that.getVersion());
        setMaxVersion(that.getMaxVersion());
        setICSVersions(that.getICSVersions());
        setScrJobName(that.getScrJobName());
        setScrIJDFVersion(that.getScrIJDFVersion());
        setScrParentFolderPathURL(that.getScrParentFolderPathURL());
        setScrIJobFolderPathURL(that.getScrIJobFolderPathURL());
        setScrSigFolderPathURL(that.getScrSigFolderPathURL());
        setScrSymbolicalFileName(that.getScrSymbolicalFileName());
        setCategory(that.getCategory());
        setTypes(that.getTypes());
        setScrJobOrderID(that.getScrJobOrderID());
        // The check reads the field directly. Calling getAuditPool().clone() on a null child would
        // throw NullPointerException.
        if (that.auditPool_ != null) {
            setAuditPool((AuditPool) that.getAuditPool().clone());
        }
        if (that.customerInfo_ != null) {
            setCustomerInfo((CustomerInfo) that.getCustomerInfo().clone());
        }
        // Cloning the nested JDF calls this same setup on it, so the whole nested chain is copied
        // one level at a time.
        if (that.JDF_ != null) {
            setJDF((JDF) that.getJDF().clone());
        }
        if (that.resourcePool_ != null) {
            setResourcePool((ResourcePool) that.getResourcePool().clone());
        }
        if (that.resourceLinkPool_ != null) {
            setResourceLinkPool((ResourceLinkPool) that.getResourceLinkPool().clone());
        }
    }

    /**
     * Uses only the root element; anything else at the document level, such as comments, is
     * ignored.
     */
    public void setup(Document document) {
        setup(document.getDocumentElement());
    }

    public void setup(Element element) {
        init(element);
    }

    /**
     * Pops, not peeks. The element is consumed whether or not it holds a valid JDF, so callers
     * should check with isMatch first when they need to backtrack.
     */
    public void setup(RStack rStack) {
        init(rStack.popElement());
    }

    /**
     * Fills this object from element in three steps. It records the namespace declarations, then
     * reads every attribute, then matches the child elements. The element name is not checked
     * here; that is left to isMatch. An attribute missing from the element leaves its field set to
     * whatever URelaxer returns for it.
     */
    private void init(Element element) {
        // The stack is built before any attribute is read. It walks the children of element, and
        // the interleave below reads from it.
        RStack rStack = new RStack(element);
        // Declarations are recorded first, so that a node later written back out can use the
        // prefixes seen in the input.
        rNSContext_.declareNamespace(element);
        descriptiveName_ =
            URelaxer.getAttributePropertyAsString(element, "DescriptiveName");
        ID_ =
            URelaxer.getAttributePropertyAsString(element, "ID");
        jobID_ =
            URelaxer.getAttributePropertyAsString(element, "JobID");
        jobPartID_ =
            URelaxer.getAttributePropertyAsString(element, "JobPartID");
        status_ =
            URelaxer.getAttributePropertyAsString(element, "Status");
        type_ =
            URelaxer.getAttributePropertyAsString(element, "Type");
        // The xsi type attribute needs the two-argument namespace lookup. An unqualified lookup
        // for type would miss it.
        xsiType_ =
            URelaxer2.getAttributePropertyAsString(element,
                                                   "http://www.w3.org/2001/XMLSchema-instance",
                                                   "type");
        version_ =
            URelaxer.getAttributePropertyAsString(element, "Version");
        maxVersion_ =
            URelaxer.getAttributePropertyAsString(element, "MaxVersion");
        iCSVersions_ =
            URelaxer.getAttributePropertyAsString(element, "ICSVersions");
        scrJobName_ =
            URelaxer2.getAttributePropertyAsString(element,
                                                   "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
                                                   "JobName");
        scrIJDFVersion_ =
            URelaxer2.getAttributePropertyAsString(element,
                                                   "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
                                                   "IJDFVersion");
        scrParentFolderPathURL_ =
            URelaxer2.getAttributePropertyAsString(element,
                                                   "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
                                                   "ParentFolderPathURL");
        scrIJobFolderPathURL_ =
            URelaxer2.getAttributePropertyAsString(element,
                                                   "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
                                                   "iJobFolderPathURL");
        scrSigFolderPathURL_ =
            URelaxer2.getAttributePropertyAsString(element,
                                                   "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
                                                   "SigFolderPathURL");
        scrSymbolicalFileName_ =
            URelaxer2.getAttributePropertyAsString(element,
                                                   "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
                                                   "SymbolicalFileName");
        category_ =
            URelaxer.getAttributePropertyAsString(element, "Category");
        types_ =
            URelaxer.getAttributePropertyAsString(element, "Types");
        scrJobOrderID_ =
            URelaxer2.getAttributePropertyAsString(element,
                                                   "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
                                                   "JobOrderID");
        // The loop body runs at most once. It exists only so that the break on a failed match
        // skips the child assignments.
        RInterleave rInterleave;

        for (;;) {
            // Each of the five slots has the cardinality "?", meaning optional and at most once,
            // and the slots can match in any child order. For example, children ResourcePool then
            // AuditPool fill those two slots and leave the other three unmatched.
            rInterleave = new RInterleave(rStack);
            rInterleave.addElementSlot(AuditPool.class, "?");
            rInterleave.addElementSlot(CustomerInfo.class, "?");
            rInterleave.addElementSlot(JDF.class, "?");
            rInterleave.addElementSlot(ResourcePool.class, "?");
            rInterleave.addElementSlot(ResourceLinkPool.class, "?");
            // On a failed match no child setter is called, so child fields keep the values they
            // had before init ran.
            if (rInterleave.isMatch() == false) {
                break;
            }
            // All five setters are called even for slots that matched nothing. Each setter accepts
            // null and only sets a parent pointer on a non-null child.
            setAuditPool
                ((AuditPool) rInterleave.getProperty(AuditPool.class));
            setCustomerInfo
                ((CustomerInfo) rInterleave.getProperty(CustomerInfo.class));
            setJDF
                ((JDF) rInterleave.getProperty(JDF.class));
            setResourcePool
                ((ResourcePool) rInterleave.getProperty(ResourcePool.class));
            setResourceLinkPool
                ((ResourceLinkPool) rInterleave.getProperty(ResourceLinkPool.class));
            break;
        }
    }

    /**
     * Returns a deep copy made by the copy constructor, so the returned object never shares child
     * nodes with this one.
     */
    public Object clone() {
        return new JDF(this);
    }

    /**
     * Builds a DOM element for this node and appends it as the last child of node. node may be the
     * Document itself, which makes the new element the root, or any node within a document. The
     * element is appended only after all its attributes and children are built, so node does not
     * show a partly built element while this runs.
     */
    public void makeElement(Node node) {
        Element element;
        Document document;

        // A Document has no owner document of its own, so it must be used directly as the factory
        // for new elements.
        if (node instanceof Document) {
            document = (Document) node;
        } else {
            document = node.getOwnerDocument();
        }
        element = document.createElementNS("http://www.CIP4.org/JDFSchema_1_1", "JDF");
        // The namespace declarations go on before the attributes, so that the prefixed attributes
        // set next can use them.
        rNSContext_.setupNamespace(element);
        // Null fields produce no attribute at all. An empty string, in contrast, still produces an
        // attribute with an empty value.
        if (descriptiveName_ != null) {
            URelaxer.setAttributePropertyByString(element,
                                                  "DescriptiveName", descriptiveName_);
        }
        if (ID_ != null) {
            URelaxer.setAttributePropertyByString(element,
                                                  "ID", ID_);
        }
        if (jobID_ != null) {
            URelaxer.setAttributePropertyByString(element,
                                                  "JobID", jobID_);
        }
        if (jobPartID_ != null) {
            URelaxer.setAttributePropertyByString(element,
                                                  "JobPartID", jobPartID_);
        }
        if (status_ != null) {
            URelaxer.setAttributePropertyByString(element,
                                                  "Status", status_);
        }
        if (type_ != null) {
            URelaxer.setAttributePropertyByString(element,
                                                  "Type", type_);
        }
        // Namespaced attributes also get the namespace context, which URelaxer2 uses when it
        // writes the qualified name.
        if (xsiType_ != null) {
            URelaxer2.setAttributePropertyByString(element,
                                                   "http://www.w3.org/2001/XMLSchema-instance", "type", xsiType_, rNSContext_);
        }
        if (version_ != null) {
            URelaxer.setAttributePropertyByString(element,
                                                  "Version", version_);
        }
        if (maxVersion_ != null) {
            URelaxer.setAttributePropertyByString(element,
                                                  "MaxVersion", maxVersion_);
        }
        if (iCSVersions_ != null) {
            URelaxer.setAttributePropertyByString(element,
                                                  "ICSVersions", iCSVersions_);
        }
        if (scrJobName_ != null) {
            URelaxer2.setAttributePropertyByString(element,
                                                   "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "JobName", scrJobName_, rNSContext_);
        }
        if (scrIJDFVersion_ != null) {
            URelaxer2.setAttributePropertyByString(element,
                                                   "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "IJDFVersion", scrIJDFVersion_, rNSContext_);
        }
        if (scrParentFolderPathURL_ != null) {
            URelaxer2.setAttributePropertyByString(element,
                                                   "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "ParentFolderPathURL", scrParentFolderPathURL_, rNSContext_);
        }
        if (scrIJobFolderPathURL_ != null) {
            URelaxer2.setAttributePropertyByString(element,
                                                   "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "iJobFolderPathURL", scrIJobFolderPathURL_, rNSContext_);
        }
        if (scrSigFolderPathURL_ != null) {
            URelaxer2.setAttributePropertyByString(element,
                                                   "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SigFolderPathURL", scrSigFolderPathURL_, rNSContext_);
        }
        if (scrSymbolicalFileName_ != null) {
            URelaxer2.setAttributePropertyByString(element,
                                                   "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SymbolicalFileName", scrSymbolicalFileName_, rNSContext_);
        }
        if (category_ != null) {
            URelaxer.setAttributePropertyByString(element,
                                                  "Category", category_);
        }
        if (types_ != null) {
            URelaxer.setAttributePropertyByString(element,
                                                  "Types", types_);
        }
        if (scrJobOrderID_ != null) {
            URelaxer2.setAttributePropertyByString(element,
                                                   "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "JobOrderID", scrJobOrderID_, rNSContext_);
        }
        // Children are appended in a fixed order: AuditPool, CustomerInfo, nested JDF,
        // ResourcePool, ResourceLinkPool. Input in any order is therefore written back out in this
        // order.
        if (auditPool_ != null) {
            auditPool_.makeElement(element);
        }
        if (customerInfo_ != null) {
            customerInfo_.makeElement(element);
        }
        if (JDF_ != null) {
            JDF_.makeElement(element);
        }
        if (resourcePool_ != null) {
            resourcePool_.makeElement(element);
        }
        if (resourceLinkPool_ != null) {
            resourceLinkPool_.makeElement(element);
        }
        node.appendChild(element);
    }

    public void setup(File file) 
    		throws IOException, SAXException, ParserConfigurationException {
        // Converts the file path to a URL and parses from that, so files and URLs go through one
        // parsing path.
        setup(file.toURL());
    }

    public void setup(String systemId)
    		throws IOException, SAXException, ParserConfigurationException {
        // All five parsing overloads pass the same value 2 to UJAXP.getDocument. A change to
        // parser behaviour there must be made in each of them to keep the sources consistent.
        setup(UJAXP.getDocument(systemId,
                                2));
    }

    public void setup(URL url)
    		throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(url,
                                2));
    }

    public void setup(InputStream inputStream) 
    		throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(inputStream,
                                2));
    }

    public void setup(InputSource inputSource) 
    		throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(inputSource,
                                2));
    }

    public void setup(Reader reader)
    		throws IOException, SAXException, ParserConfigurationException {
        // Parsing failures come out as SAXException, and read failures as IOException. The reader
        // is passed straight on to UJAXP.
        setup(UJAXP.getDocument(reader, 2));
    }

    /**
     * Creates an empty document, then has makeElement append this node as its root element.
     * Calling it twice gives two independent documents.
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
     * Replacing the context changes which prefixes and namespace mappings later output uses.
     * Output written before the call is not affected.
     */
    public final void rSetRNSContext(RNSContext rNSContext) {
        rNSContext_ = rNSContext;
    }

    public final String getDescriptiveName() {
        return descriptiveName_;
    }

    public final void setDescriptiveName(String descriptiveName) {
        descriptiveName_ = descriptiveName;
    }

    public final String getID() {
        return ID_;
    }

    public final void setID(String ID) {
        ID_ = ID;
    }

    public final String getJobID() {
        return jobID_;
    }

    public final void setJobID(String jobID) {
        jobID_ = jobID;
    }

    public final String getJobPartID() {
        return jobPartID_;
    }

    public final void setJobPartID(String jobPartID) {
        jobPartID_ = jobPartID;
    }

    public final String getStatus() {
        return status_;
    }

    public final void setStatus(String status) {
        status_ = status;
    }

    public final String getType() {
        return type_;
    }

    public final void setType(String type) {
        type_ = type;
    }

    public final String getXsiType() {
        return xsiType_;
    }

    public final void setXsiType(String xsiType) {
        xsiType_ = xsiType;
    }

    public final String getVersion() {
        return version_;
    }

    public final void setVersion(String version) {
        version_ = version;
    }

    public final String getMaxVersion() {
        return maxVersion_;
    }

    public final void setMaxVersion(String maxVersion) {
        maxVersion_ = maxVersion;
    }

    public final String getICSVersions() {
        return iCSVersions_;
    }

    public final void setICSVersions(String iCSVersions) {
        iCSVersions_ = iCSVersions;
    }

    public final String getScrJobName() {
        return scrJobName_;
    }

    public final void setScrJobName(String scrJobName) {
        scrJobName_ = scrJobName;
    }

    public final String getScrIJDFVersion() {
        return scrIJDFVersion_;
    }

    public final void setScrIJDFVersion(String scrIJDFVersion) {
        scrIJDFVersion_ = scrIJDFVersion;
    }

    public final String getScrParentFolderPathURL() {
        return scrParentFolderPathURL_;
    }

    public final void setScrParentFolderPathURL(String scrParentFolderPathURL) {
        scrParentFolderPathURL_ = scrParentFolderPathURL;
    }

    public final String getScrIJobFolderPathURL() {
        return scrIJobFolderPathURL_;
    }

    public final void setScrIJobFolderPathURL(String scrIJobFolderPathURL) {
        scrIJobFolderPathURL_ = scrIJobFolderPathURL;
    }

    public final String getScrSigFolderPathURL() {
        return scrSigFolderPathURL_;
    }

    public final void setScrSigFolderPathURL(String scrSigFolderPathURL) {
        scrSigFolderPathURL_ = scrSigFolderPathURL;
    }

    public final String getScrSymbolicalFileName() {
        return scrSymbolicalFileName_;
    }

    public final void setScrSymbolicalFileName(String scrSymbolicalFileName) {
        scrSymbolicalFileName_ = scrSymbolicalFileName;
    }

    public final String getCategory() {
        return category_;
    }

    public final void setCategory(String Category) {
        category_ = Category;
    }

    public final String getTypes() {
        return types_;
    }

    public final void setTypes(String Types) {
        types_ = Types;
    }

    public final String getScrJobOrderID() {
        return scrJobOrderID_;
    }

    public final void setScrJobOrderID(String scrJobOrderID) {
        scrJobOrderID_ = scrJobOrderID;
    }

    public final AuditPool getAuditPool() {
        return auditPool_;
    }

    /**
     * Storing a child also makes this object its parent. Passing null clears the field but leaves
     * the old child's parent pointer as it was.
     */
    public final void setAuditPool(AuditPool auditPool) {
        auditPool_ = auditPool;
        if (auditPool != null) {
            auditPool.rSetParentRNode(this);
        }
    }

    public final CustomerInfo getCustomerInfo() {
        return customerInfo_;
    }

    public final void setCustomerInfo(CustomerInfo customerInfo) {
        customerInfo_ = customerInfo;
        if (customerInfo != null) {
            customerInfo.rSetParentRNode(this);
        }
    }

    public final JDF getJDF() {
        return JDF_;
    }

    /**
     * Adopts the nested JDF the same way the other child setters do. Its own parentRNode_ then
     * refers to this object.
     */
    public final void setJDF(JDF JDF) {
        JDF_ = JDF;
        if (JDF != null) {
            JDF.rSetParentRNode(this);
        }
    }

    public final ResourcePool getResourcePool() {
        return resourcePool_;
    }

    public final void setResourcePool(ResourcePool resourcePool) {
        resourcePool_ = resourcePool;
        if (resourcePool != null) {
            resourcePool.rSetParentRNode(this);
        }
    }

    public final ResourceLinkPool getResourceLinkPool() {
        return resourceLinkPool_;
    }

    public final void setResourceLinkPool(ResourceLinkPool resourceLinkPool) {
        resourceLinkPool_ = resourceLinkPool;
        if (resourceLinkPool != null) {
            resourceLinkPool.rSetParentRNode(this);
        }
    }

    /**
     * Serialises this node and its subtree into one string, using the StringBuffer overload. No
     * XML declaration is added in front.
     */
    public String makeTextDocument() {
        StringBuffer sb = new StringBuffer();

        makeTextElement(sb);
        return new String(sb);
    }

    /**
     * Appends this element as XML text: open tag, namespace mappings, the attributes that are not
     * null, children, then close tag. A close tag is written even with no children. For example,
     * with only ID J1 and Status Ready set, the text is the open tag with its mappings, ID="J1"
     * Status="Ready", then an immediate close tag.
     */
    public void makeTextElement(StringBuffer sb) {
        // The prefix is looked up once and used for both the open and the close tag, so the two
        // names always match.
        String prefix =
            rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
        sb.append("<");
        URelaxer.makeQName(prefix, "JDF", sb);
        // Mappings are written right after the element name, before any attribute, as XML syntax
        // requires inside the open tag.
        rNSContext_.makeNSMappings(sb);
        if (descriptiveName_ != null) {
            sb.append(" ");
            // An empty URI asks for the unqualified attribute name, matching how init reads these
            // attributes with URelaxer.
            rNSContext_.makeQName("", "DescriptiveName", sb);
            sb.append("=\"");
            // Values are escaped for a double-quoted attribute, so a value containing a double
            // quote cannot end the attribute early.
            sb.append(URelaxer.escapeAttrQuot
                (URelaxer.getString(getDescriptiveName())));
            sb.append("\"");
        }
        if (ID_ != null) {
            sb.append(" ");
            rNSContext_.makeQName("", "ID", sb);
            sb.append("=\"");
            sb.append(URelaxer.escapeAttrQuot
                (URelaxer.getString(getID())));
            sb.append("\"");
        }
        if (jobID_ != null) {
            sb.append(" ");
            rNSContext_.makeQName("", "JobID", sb);
            sb.append("=\"");
            sb.append(URelaxer.escapeAttrQuot
                (URelaxer.getString(getJobID())));
            sb.append("\"");
        }
        if (jobPartID_ != null) {
            sb.append(" ");
            rNSContext_.makeQName("", "JobPartID", sb);
            sb.append("=\"");
            sb.append(URelaxer.escapeAttrQuot
                (URelaxer.getString(getJobPartID())));
            sb.append("\"");
        }
        if (status_ != null) {
            sb.append(" ");
            rNSContext_.makeQName("", "Status", sb);
            sb.append("=\"");
            sb.append(URelaxer.escapeAttrQuot
                (URelaxer.getString(getStatus())));
            sb.append("\"");
        }
        if (type_ != null) {
            sb.append(" ");
            rNSContext_.makeQName("", "Type", sb);
            sb.append("=\"");
            sb.append(URelaxer.escapeAttrQuot
                (URelaxer.getString(getType())));
            sb.append("\"");
        }
        if (xsiType_ != null) {
            sb.append(" ");
            // The namespaced attributes pass their URI, so the context writes them with the prefix
            // it maps to that URI.
            rNSContext_.makeQName("http://www.w3.org/2001/XMLSchema-instance", "type", sb);
            sb.append("=\"");
            sb.append(URelaxer.escapeAttrQuot
                (URelaxer.getString(getXsiType())));
            sb.append("\"");
        }
        if (version_ != null) {
            sb.append(" ");
            rNSContext_.makeQName("", "Version", sb);
            sb.append("=\"");
            sb.append(URelaxer.escapeAttrQuot
                (URelaxer.getString(getVersion())));
            sb.append("\"");
        }
        if (maxVersion_ != null) {
            sb.append(" ");
            rNSContext_.makeQName("", "MaxVersion", sb);
            sb.append("=\"");
            sb.append(URelaxer.escapeAttrQuot
                (URelaxer.getString(getMaxVersion())));
            sb.append("\"");
        }
        if (iCSVersions_ != null) {
            sb.append(" ");
            rNSContext_.makeQName("", "ICSVersions", sb);
            sb.append("=\"");
            sb.append(URelaxer.escapeAttrQuot
                (URelaxer.getString(getICSVersions())));
            sb.append("\"");
        }
        if (scrJobName_ != null) {
            sb.append(" ");
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "JobName", sb);
            sb.append("=\"");
            sb.append(URelaxer.escapeAttrQuot
                (URelaxer.getString(getScrJobName())));
            sb.append("\"");
        }
        if (scrIJDFVersion_ != null) {
            sb.append(" ");
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "IJDFVersion", sb);
            sb.append("=\"");
            sb.append(URelaxer.escapeAttrQuot
                (URelaxer.getString(getScrIJDFVersion())));
            sb.append("\"");
        }
        if (scrParentFolderPathURL_ != null) {
            sb.append(" ");
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "ParentFolderPathURL", sb);
            sb.append("=\"");
            sb.append(URelaxer.escapeAttrQuot
                (URelaxer.getString(getScrParentFolderPathURL())));
            sb.append("\"");
        }
        if (scrIJobFolderPathURL_ != null) {
            sb.append(" ");
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "iJobFolderPathURL", sb);
            sb.append("=\"");
            sb.append(URelaxer.escapeAttrQuot
                (URelaxer.getString(getScrIJobFolderPathURL())));
            sb.append("\"");
        }
        if (scrSigFolderPathURL_ != null) {
            sb.append(" ");
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SigFolderPathURL", sb);
            sb.append("=\"");
            sb.append(URelaxer.escapeAttrQuot
                (URelaxer.getString(getScrSigFolderPathURL())));
            sb.append("\"");
        }
        if (scrSymbolicalFileName_ != null) {
            sb.append(" ");
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SymbolicalFileName", sb);
            sb.append("=\"");
            sb.append(URelaxer.escapeAttrQuot
                (URelaxer.getString(getScrSymbolicalFileName())));
            sb.append("\"");
        }
        if (category_ != null) {
            sb.append(" ");
            rNSContext_.makeQName("", "Category", sb);
            sb.append("=\"");
            sb.append(URelaxer.escapeAttrQuot
                (URelaxer.getString(getCategory())));
            sb.append("\"");
        }
        if (types_ != null) {
            sb.append(" ");
            rNSContext_.makeQName("", "Types", sb);
            sb.append("=\"");
            sb.append(URelaxer.escapeAttrQuot
                (URelaxer.getString(getTypes())));
            sb.append("\"");
        }
        if (scrJobOrderID_ != null) {
            sb.append(" ");
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "JobOrderID", sb);
            sb.append("=\"");
            sb.append(URelaxer.escapeAttrQuot
                (URelaxer.getString(getScrJobOrderID())));
            sb.append("\"");
        }
        sb.append(">");
        // Each child appends its own element text into the same buffer, in the same fixed order
        // that makeElement uses.
        if (auditPool_ != null) {
            auditPool_.makeTextElement(sb);
        }
        if (customerInfo_ != null) {
            customerInfo_.makeTextElement(sb);
        }
        if (JDF_ != null) {
            JDF_.makeTextElement(sb);
        }
        if (resourcePool_ != null) {
            resourcePool_.makeTextElement(sb);
        }
        if (resourceLinkPool_ != null) {
            resourceLinkPool_.makeTextElement(sb);
        }
        sb.append("</");
        URelaxer.makeQName(prefix, "JDF", sb);
        sb.append(">");
    }

    /**
     * Writes the same text as the StringBuffer overload straight to the writer, without building a
     * string first. Any IOException from the writer or from a child stops the output partway, and
     * the writer keeps whatever was written up to that point.
     */
    public void makeTextElement(Writer w) throws IOException {
        String prefix =
            rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
        w.write("<");
        URelaxer.makeQName(prefix, "JDF", w);
        rNSContext_.makeNSMappings(w);
        // The attribute order here must stay the same as in the StringBuffer and PrintWriter
        // overloads, or the three output forms will differ.
        if (descriptiveName_ != null) {
            w.write(" ");
            rNSContext_.makeQName("", "DescriptiveName", w);
            w.write("=\"");
            w.write(URelaxer.escapeAttrQuot
                (URelaxer.getString(getDescriptiveName())));
            w.write("\"");
        }
        if (ID_ != null) {
            w.write(" ");
            rNSContext_.makeQName("", "ID", w);
            w.write("=\"");
            w.write(URelaxer.escapeAttrQuot
                (URelaxer.getString(getID())));
            w.write("\"");
        }
        if (jobID_ != null) {
            w.write(" ");
            rNSContext_.makeQName("", "JobID", w);
            w.write("=\"");
            w.write(URelaxer.escapeAttrQuot
                (URelaxer.getString(getJobID())));
            w.write("\"");
        }
        if (jobPartID_ != null) {
            w.write(" ");
            rNSContext_.makeQName("", "JobPartID", w);
            w.write("=\"");
            w.write(URelaxer.escapeAttrQuot
                (URelaxer.getString(getJobPartID())));
            w.write("\"");
        }
        if (status_ != null) {
            w.write(" ");
            rNSContext_.makeQName("", "Status", w);
            w.write("=\"");
            w.write(URelaxer.escapeAttrQuot
                (URelaxer.getString(getStatus())));
            w.write("\"");
        }
        if (type_ != null) {
            w.write(" ");
            rNSContext_.makeQName("", "Type", w);
            w.write("=\"");
            w.write(URelaxer.escapeAttrQuot
                (URelaxer.getString(getType())));
            w.write("\"");
        }
        if (xsiType_ != null) {
            w.write(" ");
            rNSContext_.makeQName("http://www.w3.org/2001/XMLSchema-instance", "type", w);
            w.write("=\"");
            w.write(URelaxer.escapeAttrQuot
                (URelaxer.getString(getXsiType())));
            w.write("\"");
        }
        if (version_ != null) {
            w.write(" ");
            rNSContext_.makeQName("", "Version", w);
            w.write("=\"");
            w.write(URelaxer.escapeAttrQuot
                (URelaxer.getString(getVersion())));
            w.write("\"");
        }
        if (maxVersion_ != null) {
            w.write(" ");
            rNSContext_.makeQName("", "MaxVersion", w);
            w.write("=\"");
            w.write(URelaxer.escapeAttrQuot
                (URelaxer.getString(getMaxVersion())));
            w.write("\"");
        }
        if (iCSVersions_ != null) {
            w.write(" ");
            rNSContext_.makeQName("", "ICSVersions", w);
            w.write("=\"");
            w.write(URelaxer.escapeAttrQuot
                (URelaxer.getString(getICSVersions())));
            w.write("\"");
        }
        if (scrJobName_ != null) {
            w.write(" ");
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "JobName", w);
            w.write("=\"");
            w.write(URelaxer.escapeAttrQuot
                (URelaxer.getString(getScrJobName())));
            w.write("\"");
        }
        if (scrIJDFVersion_ != null) {
            w.write(" ");
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "IJDFVersion", w);
            w.write("=\"");
            w.write(URelaxer.escapeAttrQuot
                (URelaxer.getString(getScrIJDFVersion())));
            w.write("\"");
        }
        if (scrParentFolderPathURL_ != null) {
            w.write(" ");
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "ParentFolderPathURL", w);
            w.write("=\"");
            w.write(URelaxer.escapeAttrQuot
                (URelaxer.getString(getScrParentFolderPathURL())));
            w.write("\"");
        }
        if (scrIJobFolderPathURL_ != null) {
            w.write(" ");
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "iJobFolderPathURL", w);
            w.write("=\"");
            w.write(URelaxer.escapeAttrQuot
                (URelaxer.getString(getScrIJobFolderPathURL())));
            w.write("\"");
        }
        if (scrSigFolderPathURL_ != null) {
            w.write(" ");
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SigFolderPathURL", w);
            w.write("=\"");
            w.write(URelaxer.escapeAttrQuot
                (URelaxer.getString(getScrSigFolderPathURL())));
            w.write("\"");
        }
        if (scrSymbolicalFileName_ != null) {
            w.write(" ");
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SymbolicalFileName", w);
            w.write("=\"");
            w.write(URelaxer.escapeAttrQuot
                (URelaxer.getString(getScrSymbolicalFileName())));
            w.write("\"");
        }
        if (category_ != null) {
            w.write(" ");
            rNSContext_.makeQName("", "Category", w);
            w.write("=\"");
            w.write(URelaxer.escapeAttrQuot
                (URelaxer.getString(getCategory())));
            w.write("\"");
        }
        if (types_ != null) {
            w.write(" ");
            rNSContext_.makeQName("", "Types", w);
            w.write("=\"");
            w.write(URelaxer.escapeAttrQuot
                (URelaxer.getString(getTypes())));
            w.write("\"");
        }
        if (scrJobOrderID_ != null) {
            w.write(" ");
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "JobOrderID", w);
            w.write("=\"");
            w.write(URelaxer.escapeAttrQuot
                (URelaxer.getString(getScrJobOrderID())));
            w.write("\"");
        }
        w.write(">");
        // Children write to the same writer, so an IOException from a child stops this element
        // before its close tag is written.
        if (auditPool_ != null) {
            auditPool_.makeTextElement(w);
        }
        if (customerInfo_ != null) {
            customerInfo_.makeTextElement(w);
        }
        if (JDF_ != null) {
            JDF_.makeTextElement(w);
        }
        if (resourcePool_ != null) {
            resourcePool_.makeTextElement(w);
        }
        if (resourceLinkPool_ != null) {
            resourceLinkPool_.makeTextElement(w);
        }
        w.write("</");
        URelaxer.makeQName(prefix, "JDF", w);
        w.write(">");
    }

    /**
     * Mirrors the Writer overload for a PrintWriter. PrintWriter does not throw IOException, so a
     * failed write is seen only through its checkError method, and this method never reports one.
     */
    public void makeTextElement(PrintWriter pw) {
        String prefix =
            rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
        pw.print("<");
        URelaxer.makeQName(prefix, "JDF", pw);
        rNSContext_.makeNSMappings(pw);
        if (descriptiveName_ != null) {
            pw.print(" ");
            rNSContext_.makeQName("", "DescriptiveName", pw);
            pw.print("=\"");
            pw.print(URelaxer.escapeAttrQuot
                (URelaxer.getString(getDescriptiveName())));
            pw.print("\"");
        }
        if (ID_ != null) {
            pw.print(" ");
            rNSContext_.makeQName("", "ID", pw);
            pw.print("=\"");
            pw.print(URelaxer.escapeAttrQuot
                (URelaxer.getString(getID())));
            pw.print("\"");
        }
        if (jobID_ != null) {
            pw.print(" ");
            rNSContext_.makeQName("", "JobID", pw);
            pw.print("=\"");
            pw.print(URelaxer.escapeAttrQuot
                (URelaxer.getString(getJobID())));
            pw.print("\"");
        }
        if (jobPartID_ != null) {
            pw.print(" ");
            rNSContext_.makeQName("", "JobPartID", pw);
            pw.print("=\"");
            pw.print(URelaxer.escapeAttrQuot
                (URelaxer.getString(getJobPartID())));
            pw.print("\"");
        }
        if (status_ != null) {
            pw.print(" ");
            rNSContext_.makeQName("", "Status", pw);
            pw.print("=\"");
            pw.print(URelaxer.escapeAttrQuot
                (URelaxer.getString(getStatus())));
            pw.print("\"");
        }
        if (type_ != null) {
            pw.print(" ");
            rNSContext_.makeQName("", "Type", pw);
            pw.print("=\"");
            pw.print(URelaxer.escapeAttrQuot
                (URelaxer.getString(getType())));
            pw.print("\"");
        }
        if (xsiType_ != null) {
            pw.print(" ");
            rNSContext_.makeQName("http://www.w3.org/2001/XMLSchema-instance", "type", pw);
            pw.print("=\"");
            pw.print(URelaxer.escapeAttrQuot
                (URelaxer.getString(getXsiType())));
            pw.print("\"");
        }
        if (version_ != null) {
            pw.print(" ");
            rNSContext_.makeQName("", "Version", pw);
            pw.print("=\"");
            pw.print(URelaxer.escapeAttrQuot
                (URelaxer.getString(getVersion())));
            pw.print("\"");
        }
        if (maxVersion_ != null) {
            pw.print(" ");
            rNSContext_.makeQName("", "MaxVersion", pw);
            pw.print("=\"");
            pw.print(URelaxer.escapeAttrQuot
                (URelaxer.getString(getMaxVersion())));
            pw.print("\"");
        }
        if (iCSVersions_ != null) {
            pw.print(" ");
            rNSContext_.makeQName("", "ICSVersions", pw);
            pw.print("=\"");
            pw.print(URelaxer.escapeAttrQuot
                (URelaxer.getString(getICSVersions())));
            pw.print("\"");
        }
        if (scrJobName_ != null) {
            pw.print(" ");
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "JobName", pw);
            pw.print("=\"");
            pw.print(URelaxer.escapeAttrQuot
                (URelaxer.getString(getScrJobName())));
            pw.print("\"");
        }
        if (scrIJDFVersion_ != null) {
            pw.print(" ");
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "IJDFVersion", pw);
            pw.print("=\"");
            pw.print(URelaxer.escapeAttrQuot
                (URelaxer.getString(getScrIJDFVersion())));
            pw.print("\"");
        }
        if (scrParentFolderPathURL_ != null) {
            pw.print(" ");
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "ParentFolderPathURL", pw);
            pw.print("=\"");
            pw.print(URelaxer.escapeAttrQuot
                (URelaxer.getString(getScrParentFolderPathURL())));
            pw.print("\"");
        }
        if (scrIJobFolderPathURL_ != null) {
            pw.print(" ");
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "iJobFolderPathURL", pw);
            pw.print("=\"");
            pw.print(URelaxer.escapeAttrQuot
                (URelaxer.getString(getScrIJobFolderPathURL())));
            pw.print("\"");
        }
        if (scrSigFolderPathURL_ != null) {
            pw.print(" ");
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SigFolderPathURL", pw);
            pw.print("=\"");
            pw.print(URelaxer.escapeAttrQuot
                (URelaxer.getString(getScrSigFolderPathURL())));
            pw.print("\"");
        }
        if (scrSymbolicalFileName_ != null) {
            pw.print(" ");
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SymbolicalFileName", pw);
            pw.print("=\"");
            pw.print(URelaxer.escapeAttrQuot
                (URelaxer.getString(getScrSymbolicalFileName())));
            pw.print("\"");
        }
        if (category_ != null) {
            pw.print(" ");
            rNSContext_.makeQName("", "Category", pw);
            pw.print("=\"");
            pw.print(URelaxer.escapeAttrQuot
                (URelaxer.getString(getCategory())));
            pw.print("\"");
        }
        if (types_ != null) {
            pw.print(" ");
            rNSContext_.makeQName("", "Types", pw);
            pw.print("=\"");
            pw.print(URelaxer.escapeAttrQuot
                (URelaxer.getString(getTypes())));
            pw.print("\"");
        }
        if (scrJobOrderID_ != null) {
            pw.print(" ");
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "JobOrderID", pw);
            pw.print("=\"");
            pw.print(URelaxer.escapeAttrQuot
                (URelaxer.getString(getScrJobOrderID())));
            pw.print("\"");
        }
        pw.print(">");
        // Child order matches the other two text overloads and makeElement.
        if (auditPool_ != null) {
            auditPool_.makeTextElement(pw);
        }
        if (customerInfo_ != null) {
            customerInfo_.makeTextElement(pw);
        }
        if (JDF_ != null) {
            JDF_.makeTextElement(pw);
        }
        if (resourcePool_ != null) {
            resourcePool_.makeTextElement(pw);
        }
        if (resourceLinkPool_ != null) {
            resourceLinkPool_.makeTextElement(pw);
        }
        pw.print("</");
        URelaxer.makeQName(prefix, "JDF", pw);
        pw.print(">");
    }

    /**
     * Writes nothing. This node has no attribute-only text form, so its attributes are written
     * only by makeTextElement.
     */
    public void makeTextAttribute(StringBuffer sb) {
    }

    /**
     * Writes nothing and never throws, even though the signature allows an IOException.
     */
    public void makeTextAttribute(Writer w) throws IOException {
    }

    /**
     * Writes nothing to the print writer.
     */
    public void makeTextAttribute(PrintWriter pw) {
    }

    /**
     * Returns the field after passing it through URelaxer.getString. The other AsString getters
     * below all follow this same pattern for their own fields.
     */
    public String getDescriptiveNameAsString() {
        return URelaxer.getString(getDescriptiveName());
    }
    public String getIDAsString() {
        return URelaxer.getString(getID());
    }
    public String getJobIDAsString() {
        return URelaxer.getString(getJobID());
    }
    public String getJobPartIDAsString() {
        return URelaxer.getString(getJobPartID());
    }
    public String getStatusAsString() {
        return URelaxer.getString(getStatus());
    }
    public String getTypeAsString() {
        return URelaxer.getString(getType());
    }
    public String getXsiTypeAsString() {
        return URelaxer.getString(getXsiType());
    }
    public String getVersionAsString() {
        return URelaxer.getString(getVersion());
    }
    public String getMaxVersionAsString() {
        return URelaxer.getString(getMaxVersion());
    }
    public String getICSVersionsAsString() {
        return URelaxer.getString(getICSVersions());
    }
    public String getScrJobNameAsString() {
        return URelaxer.getString(getScrJobName());
    }
    public String getScrIJDFVersionAsString() {
        return URelaxer.getString(getScrIJDFVersion());
    }
    public String getScrParentFolderPathURLAsString() {
        return URelaxer.getString(getScrParentFolderPathURL());
    }
    public String getScrIJobFolderPathURLAsString() {
        return URelaxer.getString(getScrIJobFolderPathURL());
    }
    public String getScrSigFolderPathURLAsString() {
        return URelaxer.getString(getScrSigFolderPathURL());
    }
    public String getScrSymbolicalFileNameAsString() {
        return URelaxer.getString(getScrSymbolicalFileName());
    }
    public String getCategoryAsString() {
        return URelaxer.getString(getCategory());
    }
    public String getTypesAsString() {
        return URelaxer.getString(getTypes());
    }
    public String getScrJobOrderIDAsString() {
        return URelaxer.getString(getScrJobOrderID());
    }

    /**
     * Stores the value unchanged through the plain setter. The fields are already strings, so
     * these ByString setters do no parsing or checking.
     */
    public void setDescriptiveNameByString(String value) {
        setDescriptiveName(value);
    }
    public void setIDByString(String value) {
        setID(value);
    }
    public void setJobIDByString(String value) {
        setJobID(value);
    }
    public void setJobPartIDByString(String value) {
        setJobPartID(value);
    }
    public void setStatusByString(String value) {
        setStatus(value);
    }
    public void setTypeByString(String value) {
        setType(value);
    }
    public void setXsiTypeByString(String value) {
        setXsiType(value);
    }
    public void setVersionByString(String value) {
        setVersion(value);
    }
    public void setMaxVersionByString(String value) {
        setMaxVersion(value);
    }
    public void setICSVersionsByString(String value) {
        setICSVersions(value);
    }
    public void setScrJobNameByString(String value) {
        setScrJobName(value);
    }
    public void setScrIJDFVersionByString(String value) {
        setScrIJDFVersion(value);
    }
    public void setScrParentFolderPathURLByString(String value) {
        setScrParentFolderPathURL(value);
    }
    public void setScrIJobFolderPathURLByString(String value) {
        setScrIJobFolderPathURL(value);
    }
    public void setScrSigFolderPathURLByString(String value) {
        setScrSigFolderPathURL(value);
    }
    public void setScrSymbolicalFileNameByString(String value) {
        setScrSymbolicalFileName(value);
    }
    public void setCategoryByString(String value) {
        setCategory(value);
    }
    public void setTypesByString(String value) {
        setTypes(value);
    }
    public void setScrJobOrderIDByString(String value) {
        setScrJobOrderID(value);
    }

    /**
     * Returns the node as XML text. If serialisation throws any exception, the default Object form
     * is returned instead, so toString itself does not throw because of bad content.
     */
    public String toString() {

        try {
            return makeTextDocument();
        } catch (Exception exception) {
            return super.toString();
        }
    }

    public final IRNode rGetParentRNode() {
        return parentRNode_;
    }

    /**
     * Sets only this node's back-pointer. It does not add this node to rParentNode's children, so
     * containers call it from their own setters.
     */
    public final void rSetParentRNode(IRNode rParentNode) {
        parentRNode_ = rParentNode;
    }

    /**
     * Returns the child nodes that are present, in the same fixed order used for output. The array
     * holds from zero to five entries, and a new array is built on each call, so changing it does
     * not change this node.
     */
    public IRNode[] rGetRNodes() {
        List rNodeList = new ArrayList();

        if (auditPool_ != null) {
            rNodeList.add(auditPool_);
        }
        if (customerInfo_ != null) {
            rNodeList.add(customerInfo_);
        }
        if (JDF_ != null) {
            rNodeList.add(JDF_);
        }
        if (resourcePool_ != null) {
            rNodeList.add(resourcePool_);
        }
        if (resourceLinkPool_ != null) {
            rNodeList.add(resourceLinkPool_);
        }
        return (IRNode[]) rNodeList.toArray
            (new IRNode[rNodeList.size()]);
    }

    /**
     * Tests, without building an object, whether element is a JDF element in the JDF namespace
     * whose children all fit the five optional slots. Attributes are not checked, so an element
     * with missing or extra attributes can still match.
     */
    public static boolean isMatch(Element element) {
        RInterleave rInterleave;

        // A wrong name or namespace fails at once, before any child is looked at.
        if (URelaxer2.isTargetElement(element,
                                      "http://www.CIP4.org/JDFSchema_1_1", "JDF") == false) {
            return false;
        }
        RStack rStack =
            new RStack(element);

        // Runs at most once, the same way as in init. A failed interleave match does not by itself
        // reject the element; the emptiness test below decides.
        for(;;) {
        	rInterleave = new RInterleave(rStack);
            rInterleave.addElementSlot(AuditPool.class, "?");
            rInterleave.addElementSlot(CustomerInfo.class, "?");
            rInterleave.addElementSlot(JDF.class, "?");
            rInterleave.addElementSlot(ResourcePool.class, "?");
            rInterleave.addElementSlot(ResourceLinkPool.class, "?");
            if (rInterleave.isMatch() == false) {
                break;
            }
            break;
        }
        // Any child that the interleave did not consume leaves the stack non-empty. For example, a
        // child element of a kind other than the five slot types stays on the stack and makes the
        // match fail.
        if (rStack.isEmptyElement() == false) {
            return false;
        }
        return true;
    }

    /**
     * Checks the next element on the stack without removing it, so a caller can try other types on
     * the same position after a failed match.
     */
    public static boolean isMatch(RStack rStack) {
        Element element = rStack.peekElement();

        // An exhausted stack gives false rather than passing null into the element test.
        if (element == null) {
            return false;
        }
        return isMatch(element);
    }

    /**
     * Like isMatch, but on success it also pops the element, consuming it. On failure the stack is
     * left unchanged.
     */
    public static boolean isMatchHungry(RStack rStack) {
        Element element = rStack.peekElement();

        if (element == null) {
            return false;
        }
        if (isMatch(element)) {
            // Only the matched element is popped. Building the object still needs a separate setup
            // call, with the element at hand or by way of another stack.
            rStack.popElement();
            return true;
        }
        return false;
    }
}
