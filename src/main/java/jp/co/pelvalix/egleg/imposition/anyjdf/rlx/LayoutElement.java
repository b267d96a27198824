/*
 * Maps one LayoutElement XML element to a Java object and back. Reading parses a file, file name,
 * URL, stream, InputSource or Reader through UJAXP into a DOM Document, then takes its root
 * Element: attributes are copied as raw strings and child elements are collected by an
 * RInterleave. Writing goes either to DOM through makeElement and makeDocument, or to text through
 * three makeTextElement overloads that emit the same markup to a StringBuffer, Writer or
 * PrintWriter. Child objects stored through the setters are linked back to this instance as their
 * parent node, and rGetRNodes lists them in the order they are written. The static isMatch methods
 * test whether an element has this shape without building an object.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.rlx;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The IRNSContainer and IRNode contracts are met by the members below: rGetRNSContext and
 * rSetRNSContext for the namespace context, and rGetParentRNode, rSetParentRNode and rGetRNodes
 * for the tree links.
 */
public class LayoutElement implements Serializable, Cloneable, IRNSContainer, IRNode

{
/**
 * Each instance gets its own context, bound to this object and to the main namespace.
 * setup(Element) declares the source element's namespaces into it, and every writer asks it for
 * prefixes and mappings, so the copy constructor and clone end up with a new context rather than
 * the source's.
 */
private RNSContext rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
/**
 * Each String attribute field is null when the attribute is absent. makeElement and the text
 * writers test each one for null and leave absent attributes out, so an empty string and null
 * serialize differently.
 */
private java.lang.String attClass_; // #IMPLIED
private java.lang.String status_; // #IMPLIED
private java.lang.String elementType_; // #IMPLIED
private java.lang.String isBlank_; // #IMPLIED
private java.lang.String hasBleeds_; // #IMPLIED
private java.lang.String sourceBleedBox_; // #IMPLIED
private java.lang.String sourceClipBox_; // #IMPLIED
private java.lang.String sourceTrimBox_; // #IMPLIED
/**
 * Unlike the other attributes, this one belongs to the second namespace, so it is read and written
 * through URelaxer2 with that namespace URI.
 */
private java.lang.String scrMarkType_; // #IMPLIED
private jp.co.pelvalix.egleg.imposition.anyjdf.rlx.FileSpec fileSpec_; // ?
private jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrScrFileSpec scrScrFileSpec_; // ?
/**
 * A raw List of SeparationSpec objects in document order; the casts in the writers depend on
 * nothing else being stored here.
 */
private java.util.List separationSpec_ = new java.util.ArrayList(); // *
private jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrSourcePageInfo scrSourcePageInfo_; // ?
/**
 * Assigned only through rSetParentRNode by whichever node owns this one; no setup method touches
 * it, so a new or cloned object has no parent until it is attached.
 */
private IRNode parentRNode_;

/**
 * Leaves every attribute and optional child null and the separation list empty; the namespace
 * context still comes from the field initializer.
 */
public LayoutElement()
{
    super();
}

/**
 * Copy constructor: child objects are cloned and not shared, while attribute strings are shared,
 * which is harmless because String is immutable.
 */
public LayoutElement(LayoutElement it)
{
    setup(it);
}

/**
 * Consumes the next element from the stack; see setup(RStack).
 */
public LayoutElement(RStack rstack)
{
    setup(rstack);
}

public LayoutElement(org.w3c.dom.Document document)
{
    setup(document);
}

public LayoutElement(org.w3c.dom.Element element)
{
    setup(element);
}

/**
 * The file, file-name, URL, stream, InputSource and Reader constructors each parse a whole XML
 * document and read its root element; parse and I/O failures propagate as the declared checked
 * exceptions.
 */
public LayoutElement(java.io.File file)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
{
    setup(file);
}

public LayoutElement(java.lang.String filename)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
{
    setup(filename);
}

public LayoutElement(java.net.URL url)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
{
    setup(url);
}

public LayoutElement(java.io.InputStream is)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
{
    setup(is);
}

public LayoutElement(org.xml.sax.InputSource is)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
{
    setup(is);
}

public LayoutElement(java.io.Reader reader)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
{
    setup(reader);
}

/**
 * Optional children are assigned only when the source has them, so calling this on an already
 * populated object keeps any child the source lacks. The separation list, by contrast, is cleared
 * first. Neither the source's namespace context nor its parent link is copied.
 */
public void setup(LayoutElement it)
{
    setAttClass(it.getAttClass());
    setStatus(it.getStatus());
    setElementType(it.getElementType());
    setIsBlank(it.getIsBlank());
    setHasBleeds(it.getHasBleeds());
    setSourceBleedBox(it.getSourceBleedBox());
    setSourceClipBox(it.getSourceClipBox());
    setSourceTrimBox(it.getSourceTrimBox());
    setScrMarkType(it.getScrMarkType());
    // The null test reads the field directly and the clone goes through the getter; both read the
    // same field.
    if (it.fileSpec_ != null)
        setFileSpec((jp.co.pelvalix.egleg.imposition.anyjdf.rlx.FileSpec)it.getFileSpec().clone());
    if (it.scrScrFileSpec_ != null)
        setScrScrFileSpec((jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrScrFileSpec)it.getScrScrFileSpec().clone());
    // Clearing first makes the list an exact ordered copy of the source's instead of an append.
    separationSpec_.clear();
    // The size is read once. For example, a source with three specs yields three clones added at
    // indexes 0, 1 and 2.
    int separationSpecSize_ = it.separationSpec_.size();
    for (int i=0; i < separationSpecSize_; i++)
        addSeparationSpec((jp.co.pelvalix.egleg.imposition.anyjdf.rlx.SeparationSpec)it.getSeparationSpec(i).clone());
    if (it.scrSourcePageInfo_ != null)
        setScrSourcePageInfo((jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrSourcePageInfo)it.getScrSourcePageInfo().clone());
}

public void setup(org.w3c.dom.Document document)
{
    // Only the document's root element is read.
    setup(document.getDocumentElement());
}

public void setup(org.w3c.dom.Element element)
{
    // The stack built from the element feeds the interleave below, which takes the child elements
    // from it.
    RStack rstack = new RStack(element);
    // Records the element's namespace declarations in this object's context, so that the
    // makeNSMappings calls in the text writers can emit them again.
    rNSContext_.declareNamespace(element);
    // attribute
    attClass_ = URelaxer.getAttributePropertyAsString(element, "Class");
    status_ = URelaxer.getAttributePropertyAsString(element, "Status");
    elementType_ = URelaxer.getAttributePropertyAsString(element, "ElementType");
    isBlank_ = URelaxer.getAttributePropertyAsString(element, "IsBlank");
    hasBleeds_ = URelaxer.getAttributePropertyAsString(element, "HasBleeds");
    sourceBleedBox_ = URelaxer.getAttributePropertyAsString(element, "SourceBleedBox");
    sourceClipBox_ = URelaxer.getAttributePropertyAsString(element, "SourceClipBox");
    sourceTrimBox_ = URelaxer.getAttributePropertyAsString(element, "SourceTrimBox");
    // MarkType is looked up by the second namespace's URI plus its local name, not by local name
    // alone.
    scrMarkType_ = URelaxer2.getAttributePropertyAsString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "MarkType");
    // content model
    {
    // The interleave accepts the four child kinds in any order. Each "?" slot takes zero or one
    // element and the "*" slot takes any number.
    RInterleave interleave_ = new RInterleave(rstack);
    interleave_.addElementSlot(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.FileSpec.class, "?");
    interleave_.addElementSlot(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrScrFileSpec.class, "?");
    interleave_.addElementSlot(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.SeparationSpec.class, "*");
    interleave_.addElementSlot(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrSourcePageInfo.class, "?");
    // Children are stored only when the interleave matches. Otherwise the child fields keep their
    // prior values, which for a newly constructed object means null and an empty list.
    if (interleave_.isMatch() == true) {
        this.setFileSpec((jp.co.pelvalix.egleg.imposition.anyjdf.rlx.FileSpec)interleave_.getProperty(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.FileSpec.class));
        this.setScrScrFileSpec((jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrScrFileSpec)interleave_.getProperty(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrScrFileSpec.class));
        // setSeparationSpec(array) clears the list first, so running setup again replaces the
        // specs instead of appending to them.
        this.setSeparationSpec((jp.co.pelvalix.egleg.imposition.anyjdf.rlx.SeparationSpec[])interleave_.getPropertyList(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.SeparationSpec.class));
        this.setScrSourcePageInfo((jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrSourcePageInfo)interleave_.getProperty(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrSourcePageInfo.class));
        
    }
    }

}

public void setup(RStack rstack)
{
    // popElement removes the element from the stack, so a caller walking siblings advances by one.
    setup(rstack.popElement());
}

public Object clone()
{
    // Deep copy through the copy constructor; the clone has a new namespace context and no parent.
    return new LayoutElement(this);
}

/**
 * Accepts either a Document, in which case the new element becomes its root, or any node that
 * belongs to a document.
 */
public void makeElement(org.w3c.dom.Node parent)
{
    org.w3c.dom.Document document;
    // For a Document node, DOM's getOwnerDocument returns null, which is why the Document case is
    // handled separately.
    if (parent instanceof org.w3c.dom.Document)
        document = (org.w3c.dom.Document)parent;
    else
        document = parent.getOwnerDocument();
    org.w3c.dom.Element element = document.createElementNS("http://www.CIP4.org/JDFSchema_1_1", "LayoutElement");
    // Puts this context's namespace declarations on the new element before any prefixed attribute
    // is added.
    rNSContext_.setupNamespace(element);
    // attribute
    if (attClass_ != null)
        URelaxer.setAttributePropertyByString(element, "Class", attClass_);
    if (status_ != null)
        URelaxer.setAttributePropertyByString(element, "Status", status_);
    if (elementType_ != null)
        URelaxer.setAttributePropertyByString(element, "ElementType", elementType_);
    if (isBlank_ != null)
        URelaxer.setAttributePropertyByString(element, "IsBlank", isBlank_);
    if (hasBleeds_ != null)
        URelaxer.setAttributePropertyByString(element, "HasBleeds", hasBleeds_);
    if (sourceBleedBox_ != null)
        URelaxer.setAttributePropertyByString(element, "SourceBleedBox", sourceBleedBox_);
    if (sourceClipBox_ != null)
        URelaxer.setAttributePropertyByString(element, "SourceClipBox", sourceClipBox_);
    if (sourceTrimBox_ != null)
        URelaxer.setAttributePropertyByString(element, "SourceTrimBox", sourceTrimBox_);
    if (scrMarkType_ != null)
        URelaxer2.setAttributePropertyByString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "MarkType", scrMarkType_, rNSContext_);
    // element
    if (fileSpec_ != null)
        fileSpec_.makeElement(element);
    if (scrScrFileSpec_ != null)
        scrScrFileSpec_.makeElement(element);
    int separationSpecSize_ = separationSpec_.size();
    for (int i=0; i < separationSpecSize_; i++)
        ((jp.co.pelvalix.egleg.imposition.anyjdf.rlx.SeparationSpec)separationSpec_.get(i)).makeElement(element);
    if (scrSourcePageInfo_ != null)
        scrSourcePageInfo_.makeElement(element);
    // The element is appended last, so the parent only ever receives a complete subtree.
    parent.appendChild(element);
}

/**
 * The URL, file-name, stream, InputSource and Reader overloads all parse through UJAXP.getDocument
 * with the same second argument, then read the document's root element.
 */
public void setup(java.net.URL url)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
{
    setup(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.UJAXP.getDocument(url, 2));
}

public void setup(java.lang.String filename)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
{
    setup(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.UJAXP.getDocument(filename, 2));
}

public void setup(java.io.File file)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
{
    // Converts the file to a URL and reuses the URL overload, so files and URLs are parsed the
    // same way.
    setup(file.toURL());
}

public void setup(java.io.InputStream is)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
{
    setup(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.UJAXP.getDocument(is, 2));
}

public void setup(org.xml.sax.InputSource is)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
{
    setup(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.UJAXP.getDocument(is, 2));
}

public void setup(java.io.Reader reader)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
{
    setup(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.UJAXP.getDocument(reader, 2));
}

public org.w3c.dom.Document makeDocument()
    throws javax.xml.parsers.ParserConfigurationException
{
    // A new empty Document gets this element as its root; the call throws if no parser
    // configuration can be obtained.
    org.w3c.dom.Document document = jp.co.pelvalix.egleg.imposition.anyjdf.rlx.UJAXP.makeDocument();
    makeElement(document);
    return document;
}

public final RNSContext rGetRNSContext()
{
    return rNSContext_;
}

public final void rSetRNSContext(RNSContext v)
{
    // Swapping the context changes the prefixes and namespace declarations of all later output.
    // The new context is stored as given and is not re-bound to this object here.
    rNSContext_ = v;
}

public final java.lang.String getAttClass()
{
    return attClass_;
}

public final void setAttClass(java.lang.String v)
{
    attClass_ = v;
}

public final java.lang.String getStatus()
{
    return status_;
}

public final void setStatus(java.lang.String v)
{
    status_ = v;
}

public final java.lang.String getElementType()
{
    return elementType_;
}

public final void setElementType(java.lang.String v)
{
    elementType_ = v;
}

public final java.lang.String getIsBlank()
{
    return isBlank_;
}

public final void setIsBlank(java.lang.String v)
{
    isBlank_ = v;
}

public final java.lang.String getHasBleeds()
{
    return hasBleeds_;
}

public final void setHasBleeds(java.lang.String v)
{
    hasBleeds_ = v;
}

public final java.lang.String getSourceBleedBox()
{
    return sourceBleedBox_;
}

public final void setSourceBleedBox(java.lang.String v)
{
    sourceBleedBox_ = v;
}

public final java.lang.String getSourceClipBox()
{
    return sourceClipBox_;
}

public final void setSourceClipBox(java.lang.String v)
{
    sourceClipBox_ = v;
}

public final java.lang.String getSourceTrimBox()
{
    return sourceTrimBox_;
}

public final void setSourceTrimBox(java.lang.String v)
{
    sourceTrimBox_ = v;
}

public final java.lang.String getScrMarkType()
{
    return scrMarkType_;
}

public final void setScrMarkType(java.lang.String v)
{
    scrMarkType_ = v;
}

public final jp.co.pelvalix.egleg.imposition.anyjdf.rlx.FileSpec getFileSpec()
{
    return fileSpec_;
}

public final void setFileSpec(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.FileSpec v)
{
    // Each child setter also points the new child's parent link at this object. Passing null
    // clears the field without touching the old child's link.
    fileSpec_ = v;
    if (v != null)
        v.rSetParentRNode(this);
}

public final jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrScrFileSpec getScrScrFileSpec()
{
    return scrScrFileSpec_;
}

public final void setScrScrFileSpec(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrScrFileSpec v)
{
    scrScrFileSpec_ = v;
    if (v != null)
        v.rSetParentRNode(this);
}

public final jp.co.pelvalix.egleg.imposition.anyjdf.rlx.SeparationSpec[] getSeparationSpec()
{
    // A fresh array is built on every call. Changing the array does not alter the list, but the
    // array's elements are the stored objects themselves.
    jp.co.pelvalix.egleg.imposition.anyjdf.rlx.SeparationSpec[] itv = new jp.co.pelvalix.egleg.imposition.anyjdf.rlx.SeparationSpec[separationSpec_.size()];
    return (jp.co.pelvalix.egleg.imposition.anyjdf.rlx.SeparationSpec[])separationSpec_.toArray(itv);
}

public final void setSeparationSpec(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.SeparationSpec[] v)
{
    // Replaces the whole list with the array's elements in their order; the array itself is not
    // kept.
    separationSpec_.clear();
    for (int i=0; i < v.length; i++)
        this.addSeparationSpec(v[i]);
    for (int i=0; i < v.length; i++)
        v[i].rSetParentRNode(this);
}

public final void setSeparationSpec(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.SeparationSpec v)
{
    // Leaves exactly one entry. A null argument becomes a single null entry, not an empty list.
    separationSpec_.clear();
    this.addSeparationSpec(v);
    if (v != null) v.rSetParentRNode(this);
}

public final void addSeparationSpec(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.SeparationSpec v)
{
    // Appends at the end, so specs are written in insertion order.
    separationSpec_.add(v);
    if (v != null)
        v.rSetParentRNode(this);
}

public final void addSeparationSpec(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.SeparationSpec[] v)
{
    // Appends after the existing entries, whereas setSeparationSpec(array) clears the list first.
    for (int i=0; i < v.length; i++)
        this.addSeparationSpec(v[i]);
    for (int i=0; i < v.length; i++)
        v[i].rSetParentRNode(this);
}

public final int sizeSeparationSpec()
{
    return separationSpec_.size();
}

public final jp.co.pelvalix.egleg.imposition.anyjdf.rlx.SeparationSpec getSeparationSpec(int index)
{
    // The index must lie between 0 and size minus 1, otherwise the List throws
    // IndexOutOfBoundsException.
    return (jp.co.pelvalix.egleg.imposition.anyjdf.rlx.SeparationSpec)separationSpec_.get(index);
}

public final void setSeparationSpec(int index, jp.co.pelvalix.egleg.imposition.anyjdf.rlx.SeparationSpec v)
{
    // Replaces the entry in place; the replaced spec keeps its parent link.
    separationSpec_.set(index, v);
    if (v != null)
        v.rSetParentRNode(this);
}

public final void addSeparationSpec(int index, jp.co.pelvalix.egleg.imposition.anyjdf.rlx.SeparationSpec v)
{
    // Inserts and shifts later entries right. An index equal to the size appends.
    separationSpec_.add(index, v);
    if (v != null)
        v.rSetParentRNode(this);
}

public final void removeSeparationSpec(int index)
{
    // Removes by position and shifts later entries left; the removed spec keeps its parent link.
    separationSpec_.remove(index);
}

public final void removeSeparationSpec(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.SeparationSpec v)
{
    // List.remove(Object) removes the first entry equal to v and does nothing if there is none.
    separationSpec_.remove(v);
}

public final void clearSeparationSpec()
{
    separationSpec_.clear();
}

public final jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrSourcePageInfo getScrSourcePageInfo()
{
    return scrSourcePageInfo_;
}

public final void setScrSourcePageInfo(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrSourcePageInfo v)
{
    scrSourcePageInfo_ = v;
    if (v != null)
        v.rSetParentRNode(this);
}

public java.lang.String makeTextDocument()
{
    // Builds the whole element as one string through the StringBuffer writer.
    java.lang.StringBuffer textBuffer = new java.lang.StringBuffer();
    makeTextElement(textBuffer);
    return new java.lang.String(textBuffer);
}

/**
 * Example: with only status_ set to "ok" and no children, the output is "<", the qualified name,
 * any namespace mappings, then ` Status="ok"` and ">", followed by "</", the qualified name and
 * ">". An end tag is written even when there are no children.
 */
public void makeTextElement(java.lang.StringBuffer textBuffer)
{
    // qName
    java.lang.String defaultPrefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
    // The prefix that the context maps to the main namespace is used for both the start tag and
    // the end tag, so the two always agree.
    textBuffer.append("<");
    URelaxer.makeQName(defaultPrefix, "LayoutElement", textBuffer);
    // Namespace declarations follow the element name directly and come before the attributes.
    rNSContext_.makeNSMappings(textBuffer);
    // ATTLIST
    if(attClass_ != null) {
        // Each present attribute is written as a space, its qualified name, and the value wrapped
        // in double quotes after passing through escapeAttrQuot.
        textBuffer.append(" ");
        rNSContext_.makeQName("", "Class", textBuffer);
        textBuffer.append("=\"");
        textBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getAttClass())));
        textBuffer.append("\"");
    }
    if(status_ != null) {
        textBuffer.append(" ");
        rNSContext_.makeQName("", "Status", textBuffer);
        textBuffer.append("=\"");
        textBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
        textBuffer.append("\"");
    }
    if(elementType_ != null) {
        textBuffer.append(" ");
        rNSContext_.makeQName("", "ElementType", textBuffer);
        textBuffer.append("=\"");
        textBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getElementType())));
        textBuffer.append("\"");
    }
    if(isBlank_ != null) {
        textBuffer.append(" ");
        rNSContext_.makeQName("", "IsBlank", textBuffer);
        textBuffer.append("=\"");
        textBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getIsBlank())));
        textBuffer.append("\"");
    }
    if(hasBleeds_ != null) {
        textBuffer.append(" ");
        rNSContext_.makeQName("", "HasBleeds", textBuffer);
        textBuffer.append("=\"");
        textBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getHasBleeds())));
        textBuffer.append("\"");
    }
    if(sourceBleedBox_ != null) {
        textBuffer.append(" ");
        rNSContext_.makeQName("", "SourceBleedBox", textBuffer);
        textBuffer.append("=\"");
        textBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSourceBleedBox())));
        textBuffer.append("\"");
    }
    if(sourceClipBox_ != null) {
        textBuffer.append(" ");
        rNSContext_.makeQName("", "SourceClipBox", textBuffer);
        textBuffer.append("=\"");
        textBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSourceClipBox())));
        textBuffer.append("\"");
    }
    if(sourceTrimBox_ != null) {
        textBuffer.append(" ");
        rNSContext_.makeQName("", "SourceTrimBox", textBuffer);
        textBuffer.append("=\"");
        textBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSourceTrimBox())));
        textBuffer.append("\"");
    }
    if(scrMarkType_ != null) {
        textBuffer.append(" ");
        // Only MarkType is qualified with the second namespace, so it carries that namespace's
        // prefix from the context.
        rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "MarkType", textBuffer);
        textBuffer.append("=\"");
        textBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrMarkType())));
        textBuffer.append("\"");
    }
    // The start tag is always closed with ">", so the element never takes the self-closing form.
    textBuffer.append(">");
    if(fileSpec_ != null) {
        fileSpec_.makeTextElement(textBuffer);
    }
    if(scrScrFileSpec_ != null) {
        scrScrFileSpec_.makeTextElement(textBuffer);
    }
    // Children are written in the same fixed order that makeElement uses.
    int separationSpecSize_ = separationSpec_.size();
    for (int i=0; i < separationSpecSize_; i++) {
        ((jp.co.pelvalix.egleg.imposition.anyjdf.rlx.SeparationSpec)separationSpec_.get(i)).makeTextElement(textBuffer);
    }
    if(scrSourcePageInfo_ != null) {
        scrSourcePageInfo_.makeTextElement(textBuffer);
    }
    textBuffer.append("</");
    URelaxer.makeQName(defaultPrefix, "LayoutElement", textBuffer);
    textBuffer.append(">");
}

/**
 * Writes the same markup straight to the Writer. An IOException from the writer or from a child
 * stops output midway and propagates, leaving a partial element in the stream.
 */
public void makeTextElement(java.io.Writer out)
    throws java.io.IOException
{
    // qName
    java.lang.String defaultPrefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
    out.write("<");
    URelaxer.makeQName(defaultPrefix, "LayoutElement", out);
    rNSContext_.makeNSMappings(out);
    // ATTLIST
    if(attClass_ != null) {
        out.write(" ");
        rNSContext_.makeQName("", "Class", out);
        out.write("=\"");
        out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getAttClass())));
        out.write("\"");
    }
    if(status_ != null) {
        out.write(" ");
        rNSContext_.makeQName("", "Status", out);
        out.write("=\"");
        out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
        out.write("\"");
    }
    if(elementType_ != null) {
        out.write(" ");
        rNSContext_.makeQName("", "ElementType", out);
        out.write("=\"");
        out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getElementType())));
        out.write("\"");
    }
    if(isBlank_ != null) {
        out.write(" ");
        rNSContext_.makeQName("", "IsBlank", out);
        out.write("=\"");
        out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getIsBlank())));
        out.write("\"");
    }
    if(hasBleeds_ != null) {
        out.write(" ");
        rNSContext_.makeQName("", "HasBleeds", out);
        out.write("=\"");
        out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getHasBleeds())));
        out.write("\"");
    }
    if(sourceBleedBox_ != null) {
        out.write(" ");
        rNSContext_.makeQName("", "SourceBleedBox", out);
        out.write("=\"");
        out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSourceBleedBox())));
        out.write("\"");
    }
    if(sourceClipBox_ != null) {
        out.write(" ");
        rNSContext_.makeQName("", "SourceClipBox", out);
        out.write("=\"");
        out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSourceClipBox())));
        out.write("\"");
    }
    if(sourceTrimBox_ != null) {
        out.write(" ");
        rNSContext_.makeQName("", "SourceTrimBox", out);
        out.write("=\"");
        out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSourceTrimBox())));
        out.write("\"");
    }
    if(scrMarkType_ != null) {
        out.write(" ");
        rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "MarkType", out);
        out.write("=\"");
        out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrMarkType())));
        out.write("\"");
    }
    out.write(">");
    if(fileSpec_ != null) {
        fileSpec_.makeTextElement(out);
    }
    if(scrScrFileSpec_ != null) {
        scrScrFileSpec_.makeTextElement(out);
    }
    int separationSpecSize_ = separationSpec_.size();
    for (int i=0; i < separationSpecSize_; i++) {
        ((jp.co.pelvalix.egleg.imposition.anyjdf.rlx.SeparationSpec)separationSpec_.get(i)).makeTextElement(out);
    }
    if(scrSourcePageInfo_ != null) {
        scrSourcePageInfo_.makeTextElement(out);
    }
    out.write("</");
    URelaxer.makeQName(defaultPrefix, "LayoutElement", out);
    out.write(">");
}

/**
 * Writes the same markup to a PrintWriter. PrintWriter does not throw on write errors, so failures
 * can only be found afterwards through its checkError method.
 */
public void makeTextElement(java.io.PrintWriter out)
{
    // qName
    java.lang.String defaultPrefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
    out.print("<");
    URelaxer.makeQName(defaultPrefix, "LayoutElement", out);
    rNSContext_.makeNSMappings(out);
    // ATTLIST
    if(attClass_ != null) {
        out.print(" ");
        rNSContext_.makeQName("", "Class", out);
        out.print("=\"");
        out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getAttClass())));
        out.print("\"");
    }
    if(status_ != null) {
        out.print(" ");
        rNSContext_.makeQName("", "Status", out);
        out.print("=\"");
        out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
        out.print("\"");
    }
    if(elementType_ != null) {
        out.print(" ");
        rNSContext_.makeQName("", "ElementType", out);
        out.print("=\"");
        out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getElementType())));
        out.print("\"");
    }
    if(isBlank_ != null) {
        out.print(" ");
        rNSContext_.makeQName("", "IsBlank", out);
        out.print("=\"");
        out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getIsBlank())));
        out.print("\"");
    }
    if(hasBleeds_ != null) {
        out.print(" ");
        rNSContext_.makeQName("", "HasBleeds", out);
        out.print("=\"");
        out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getHasBleeds())));
        out.print("\"");
    }
    if(sourceBleedBox_ != null) {
        out.print(" ");
        rNSContext_.makeQName("", "SourceBleedBox", out);
        out.print("=\"");
        out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSourceBleedBox())));
        out.print("\"");
    }
    if(sourceClipBox_ != null) {
        out.print(" ");
        rNSContext_.makeQName("", "SourceClipBox", out);
        out.print("=\"");
        out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSourceClipBox())));
        out.print("\"");
    }
    if(sourceTrimBox_ != null) {
        out.print(" ");
        rNSContext_.makeQName("", "SourceTrimBox", out);
        out.print("=\"");
        out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSourceTrimBox())));
        out.print("\"");
    }
    if(scrMarkType_ != null) {
        out.print(" ");
        rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "MarkType", out);
        out.print("=\"");
        out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrMarkType())));
        out.print("\"");
    }
    out.print(">");
    if(fileSpec_ != null) {
        fileSpec_.makeTextElement(out);
    }
    if(scrScrFileSpec_ != null) {
        scrScrFileSpec_.makeTextElement(out);
    }
    int separationSpecSize_ = separationSpec_.size();
    for (int i=0; i < separationSpecSize_; i++) {
        ((jp.co.pelvalix.egleg.imposition.anyjdf.rlx.SeparationSpec)separationSpec_.get(i)).makeTextElement(out);
    }
    if(scrSourcePageInfo_ != null) {
        scrSourcePageInfo_.makeTextElement(out);
    }
    out.print("</");
    URelaxer.makeQName(defaultPrefix, "LayoutElement", out);
    out.print(">");
}

public void makeTextAttribute(java.lang.StringBuffer textBuffer)
{
}

public void makeTextAttribute(java.io.Writer out)
    throws java.io.IOException
{
}

public void makeTextAttribute(java.io.PrintWriter out)
{
}

/**
 * Each AsString getter passes the stored field through URelaxer.getString, the same conversion the
 * text writers apply before escaping.
 */
public java.lang.String getAttClassAsString()
{
    return URelaxer.getString(getAttClass());
}

public java.lang.String getStatusAsString()
{
    return URelaxer.getString(getStatus());
}

public java.lang.String getElementTypeAsString()
{
    return URelaxer.getString(getElementType());
}

public java.lang.String getIsBlankAsString()
{
    return URelaxer.getString(getIsBlank());
}

public java.lang.String getHasBleedsAsString()
{
    return URelaxer.getString(getHasBleeds());
}

public java.lang.String getSourceBleedBoxAsString()
{
    return URelaxer.getString(getSourceBleedBox());
}

public java.lang.String getSourceClipBoxAsString()
{
    return URelaxer.getString(getSourceClipBox());
}

public java.lang.String getSourceTrimBoxAsString()
{
    return URelaxer.getString(getSourceTrimBox());
}

public java.lang.String getScrMarkTypeAsString()
{
    return URelaxer.getString(getScrMarkType());
}

/**
 * The ByString setters simply delegate, because every attribute is already held as an unparsed
 * string.
 */
public void setAttClassByString(java.lang.String v)
{
    setAttClass(v);
}

public void setStatusByString(java.lang.String v)
{
    setStatus(v);
}

public void setElementTypeByString(java.lang.String v)
{
    setElementType(v);
}

public void setIsBlankByString(java.lang.String v)
{
    setIsBlank(v);
}

public void setHasBleedsByString(java.lang.String v)
{
    setHasBleeds(v);
}

public void setSourceBleedBoxByString(java.lang.String v)
{
    setSourceBleedBox(v);
}

public void setSourceClipBoxByString(java.lang.String v)
{
    setSourceClipBox(v);
}

public void setSourceTrimBoxByString(java.lang.String v)
{
    setSourceTrimBox(v);
}

public void setScrMarkTypeByString(java.lang.String v)
{
    setScrMarkType(v);
}

public java.lang.String toString()
{
    // Returns the full XML text. If building it throws, for example a runtime exception from a
    // child, the method falls back to Object.toString instead of propagating.
    try {
        return makeTextDocument();
    } catch (java.lang.Exception e) {
        return super.toString();
    }
}

public final IRNode rGetParentRNode()
{
    return parentRNode_;
}

public final void rSetParentRNode(IRNode v)
{
    // Called by the child setters of whichever node owns this one.
    parentRNode_ = v;
}

public IRNode[] rGetRNodes()
{
    // Returns a new array of the children that are present, in the order they are serialized; the
    // separation specs are included exactly as stored.
    List children = new ArrayList();
    if (fileSpec_ != null)
        children.add(fileSpec_);
    if (scrScrFileSpec_ != null)
        children.add(scrScrFileSpec_);
    children.addAll(separationSpec_);
    if (scrSourcePageInfo_ != null)
        children.add(scrSourcePageInfo_);
    return (IRNode[])children.toArray(new IRNode[children.size()]);
}


public static boolean isMatch(org.w3c.dom.Element element)
{
    // The element's namespace and local name are checked first; only then does an interleave with
    // the same four slots as setup take its children.
    if ( ! URelaxer2.isTargetElement(element, "http://www.CIP4.org/JDFSchema_1_1", "LayoutElement"))
        return false;
    RStack rstack = new RStack(element);
    {
        RInterleave interleave_ = new RInterleave(rstack);
        interleave_.addElementSlot(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.FileSpec.class, "?");
        interleave_.addElementSlot(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrScrFileSpec.class, "?");
        interleave_.addElementSlot(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.SeparationSpec.class, "*");
        interleave_.addElementSlot(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrSourcePageInfo.class, "?");
        // only the consumed children count; the match result itself is not checked
        interleave_.isMatch();
    }
    // The element is rejected unless rstack reports it empty once the interleave has taken its
    // children, so any child the slots did not take makes the match fail.
    if ( ! rstack.isEmptyElement())
        return false;
    return true;
}

public static boolean isMatch(RStack rstack)
{
    // Only peeks at the stack without consuming; an exhausted stack gives false.
    org.w3c.dom.Element element = rstack.peekElement();
    if (element == null) return false;
    return isMatch(element);
}

public static boolean isMatchHungry(RStack rstack)
{
    // Same test as isMatch(RStack), but the element is popped on success, so the stack advances
    // only when it matches.
    org.w3c.dom.Element element = rstack.peekElement();
    if (element == null) return false;
    if (isMatch(element)) {
        rstack.popElement();
        return true;
    } else {
        return false;
    }
}

}
