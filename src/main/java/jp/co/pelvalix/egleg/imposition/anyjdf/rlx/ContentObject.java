/*
 * Holds one ContentObject element of the CIP4 JDF schema as a mutable object: four attributes with
 * no namespace, ten scr-prefixed attributes in a second namespace, and up to four optional child
 * nodes. Input arrives through the constructors and setup overloads. These either parse a file,
 * URI, URL, stream, InputSource or reader into a DOM document via UJAXP, or take an existing
 * element or stack, and every path ends in init, which reads the attributes and matches the
 * children. Output leaves through makeElement/makeDocument (DOM) or the three makeTextElement
 * overloads (XML text), which emit the non-null attributes and then the children in one fixed
 * order. The RNSContext field is used both when reading and when writing, to track namespace
 * prefixes, and the child setters link each child back to this object as its parent.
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

/** RNode implementation class for ContentObject element.
 */
public class ContentObject
    implements Serializable,
               Cloneable,
               IRNSContainer,
               IPlacedObject,
               IRNode,
               ISurfaceChoiceChoice {
 
  // ======================================================================
  // Fields
  // ======================================================================
  
  private RNSContext      rNSContext_                   = new RNSContext(this,
                                                "http://www.CIP4.org/JDFSchema_1_1");
  /**
   * The fourteen String fields hold attribute text exactly as read or set, and null means the
   * attribute is absent, so every writer skips it. clipBox_, CTM_, ord_ and sourceClipPath_ map to
   * attributes with no namespace, and the scr fields map to attributes in the second namespace. A
   * new attribute has to be added consistently to init, setup(ContentObject), makeElement and all
   * three makeTextElement overloads.
   */
  private String          clipBox_                      = null;
  private String          CTM_                          = null;
  private String          scrNativeCTM_                 = null;
  private String          ord_                          = null;
  private String          sourceClipPath_               = null;
  private String          scrTrimBox_                   = null;
  private String          scrIsOverPrint_               = null;
  private String          scrPageLocation_              = null;
  private String          scrPageOrd_                   = null;
  private String          scrAssignStatus_              = null;
  private String          scrDotGain_                   = null;
  private String          scrIsSpread_                  = null;
  private String          scrSpreadIndex_               = null;
  private String          scrCreepBox_                  = null;
  /**
   * Optional child nodes, null when the element had no such child; the setters keep each child's
   * parent pointer aimed at this object.
   */
  private ScrExposureControlPool
                          scrExposureControlPool_       = null;
  private ScrOffsetControlPool
                          scrOffsetControlPool_         = null;
  private ScrBottlingInfo scrBottlingInfo_              = null;
  private ScrNombre       scrNombre_                    = null;
  /**
   * Enclosing node, stored only through rSetParentRNode; this class never sets its own parent, and
   * the field is read only by rGetParentRNode.
   */
  private IRNode          parentRNode_                  = null;
  
  
  // ======================================================================
  // Construction of instance.
  // ======================================================================
  
  /** Constructor. */
  public ContentObject() {
    // Leaves every attribute and child null, so until properties are set the object serializes as
    // an empty ContentObject start and end tag carrying only namespace mappings.
    super();
  }
  
  /** Constructor. */
  public ContentObject(ContentObject r) {
    super();
    // Copy constructor used by clone; setup(ContentObject) shares the attribute strings and clones
    // the child nodes.
    setup(r);
  }
  
  /** Constructor. */
  public ContentObject(RStack stack) {
    super();
    // Consumes the top element of the stack; see setup(RStack) for the precondition on what that
    // element must be.
    setup(stack);
  }
  
  /** Constructor. */
  public ContentObject(Document document) {
    super();
    // Reads the document's root element; init does not check the element's name, so any root is
    // read as if it were a ContentObject. Use isMatch(Element) first when the input is uncertain.
    setup(document.getDocumentElement());
  }
  
  /** Constructor. */
  public ContentObject(Element element) {
    super();
    setup(element);
  }
  
  /** Constructor. */
  public ContentObject(File file)
                   throws IOException,
                          SAXException,
                          ParserConfigurationException {
    super();
    // Parses the file into a DOM document before reading it; I/O, SAX and parser-configuration
    // failures propagate unchanged, leaving no usable object.
    setup(file);
  }
  
  /** Constructor. */
  public ContentObject(String uri)
                   throws IOException,
                          SAXException,
                          ParserConfigurationException {
    super();
    // The string is treated as a URI and parsed; the same exceptions as the other parsing
    // constructors propagate.
    setup(uri);
  }
  
  /** Constructor. */
  public ContentObject(URL url)
                   throws IOException,
                          SAXException,
                          ParserConfigurationException {
    super();
    setup(url);
  }
  
  /** Constructor. */
  public ContentObject(InputStream is)
                   throws IOException,
                          SAXException,
                          ParserConfigurationException {
    super();
    setup(is);
  }
  
  /** Constructor. */
  public ContentObject(InputSource is)
                   throws IOException,
                          SAXException,
                          ParserConfigurationException {
    super();
    setup(is);
  }
  
  /** Constructor. */
  public ContentObject(Reader reader)
                   throws IOException,
                          SAXException,
                          ParserConfigurationException {
    super();
    setup(reader);
  }
  
  
  // ======================================================================
  // Setup methods.
  // ======================================================================
  
  /** Setup from specified other ContentObject instance. */
  public void setup(ContentObject r) {
    // Attribute strings are copied by reference, which is enough because Strings are immutable.
    // The namespace context is not copied, so this object keeps the context it already had, and
    // for a new copy that is the default one created by the field initializer.
    setClipBox(r.getClipBox());
    setCTM(r.getCTM());
    setScrNativeCTM(r.getScrNativeCTM());
    setOrd(r.getOrd());
    setSourceClipPath(r.getSourceClipPath());
    setScrTrimBox(r.getScrTrimBox());
    setScrIsOverPrint(r.getScrIsOverPrint());
    setScrPageLocation(r.getScrPageLocation());
    setScrPageOrd(r.getScrPageOrd());
    setScrAssignStatus(r.getScrAssignStatus());
    setScrDotGain(r.getScrDotGain());
    setScrIsSpread(r.getScrIsSpread());
    setScrSpreadIndex(r.getScrSpreadIndex());
    setScrCreepBox(r.getScrCreepBox());
    // Each child is cloned instead of shared, so the copy owns its own subtree and the setter
    // points the clone's parent at this object, not at r. A null child on r is skipped, so if this
    // object already had that child, it is kept rather than cleared.
    if (r.scrExposureControlPool_ != null)
      setScrExposureControlPool((ScrExposureControlPool)r.getScrExposureControlPool().clone());
    if (r.scrOffsetControlPool_ != null)
      setScrOffsetControlPool((ScrOffsetControlPool)r.getScrOffsetControlPool().clone());
    if (r.scrBottlingInfo_ != null)
      setScrBottlingInfo((ScrBottlingInfo)r.getScrBottlingInfo().clone());
    if (r.scrNombre_ != null)
      setScrNombre((ScrNombre)r.getScrNombre().clone());
  }
  
  /** Setup from specified Document. */
  public void setup(Document document) {
    // Delegates to the Element overload with the root element; the document's other content is
    // ignored.
    setup(document.getDocumentElement());
  }
  
  /** Setup from specified Element. */
  public void setup(Element element) {
    // Same entry point as the Element constructor; existing attribute values are overwritten by
    // init, not merged.
    init(element);
  }
  
  /** Setup from specified RStack. */
  public void setup(RStack stack) {
    // popElement removes the element, advancing the caller's stack past it. init does not check
    // its name, so the caller must make sure the top element is a ContentObject, for example with
    // isMatch(RStack).
    Element element = stack.popElement();
    init(element);
  }
  
  // Initialization.
  private void init(Element element) {
    // A fresh stack built from the element itself and handed to the interleave matcher below; it
    // is independent of any stack passed to setup(RStack).
    RStack stack = new RStack(element);
    // Registers the element's namespace declarations with this object's context before any
    // attribute is read; the same context later supplies prefixes to makeElement and
    // makeTextElement.
    rNSContext_.declareNamespace(element);
    // Attributes with no namespace are read by local name through URelaxer. Every setter is called
    // whether or not the attribute is present, so running setup again on an existing object
    // replaces all fourteen values with what this element yields.
    setClipBox(URelaxer.getAttributePropertyAsString(element,
               "ClipBox"));
    setCTM(URelaxer.getAttributePropertyAsString(element,
               "CTM"));
    // The scr attributes are looked up with URelaxer2 using the second namespace URI together with
    // the local name, unlike the unqualified ones above.
    setScrNativeCTM(URelaxer2.getAttributePropertyAsString(element,
               "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
               "NativeCTM"));
    setOrd(URelaxer.getAttributePropertyAsString(element,
               "Ord"));
    setSourceClipPath(URelaxer.getAttributePropertyAsString(element,
               "SourceClipPath"));
    setScrTrimBox(URelaxer2.getAttributePropertyAsString(element,
               "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
               "TrimBox"));
    setScrIsOverPrint(URelaxer2.getAttributePropertyAsString(element,
               "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
               "IsOverPrint"));
    setScrPageLocation(URelaxer2.getAttributePropertyAsString(element,
               "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
               "PageLocation"));
    setScrPageOrd(URelaxer2.getAttributePropertyAsString(element,
               "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
               "PageOrd"));
    setScrAssignStatus(URelaxer2.getAttributePropertyAsString(element,
               "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
               "AssignStatus"));
    setScrDotGain(URelaxer2.getAttributePropertyAsString(element,
               "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
               "DotGain"));
    setScrIsSpread(URelaxer2.getAttributePropertyAsString(element,
               "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
               "IsSpread"));
    setScrSpreadIndex(URelaxer2.getAttributePropertyAsString(element,
               "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
               "SpreadIndex"));
    setScrCreepBox(URelaxer2.getAttributePropertyAsString(element,
               "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
               "CreepBox"));
    // All four child slots are registered as optional, each marked "?", on the stack built from
    // this element.
    RInterleave interleave;
    interleave = new RInterleave(stack);
    interleave.addElementSlot(ScrExposureControlPool.class, "?");
    interleave.addElementSlot(ScrOffsetControlPool.class, "?");
    interleave.addElementSlot(ScrBottlingInfo.class, "?");
    interleave.addElementSlot(ScrNombre.class, "?");
    // The children are assigned only when the interleave matches. On a mismatch, all four child
    // fields keep the values they already had, which for a newly constructed object means null.
    if (interleave.isMatch()) {
      // Each matched child is passed through its setter, so its parent pointer is set to this
      // object as it is stored.
      setScrExposureControlPool((ScrExposureControlPool)interleave.getProperty(ScrExposureControlPool.class));
      setScrOffsetControlPool((ScrOffsetControlPool)interleave.getProperty(ScrOffsetControlPool.class));
      setScrBottlingInfo((ScrBottlingInfo)interleave.getProperty(ScrBottlingInfo.class));
      setScrNombre((ScrNombre)interleave.getProperty(ScrNombre.class));
    }
  }
  
  /** Clone instance. */
  public Object clone() {
    // Deep copy through the copy constructor: the attribute strings are shared, the children are
    // cloned, and the copy keeps its own namespace context instead of this one.
    return new ContentObject(this);
  }
  
  /** Make w3c DOM element of this instance. */
  public void makeElement(Node parent) {
    // Create element node of this instance.
    Element element;
    Document document;
    // The parent can be the Document itself, which makes this the root element, or any node inside
    // a document; either way, the owning document creates the element so it can be appended to
    // parent.
    if (parent instanceof Document) {
      document = (Document)parent;
    } else {
      document = parent.getOwnerDocument();
    }
    // The element is always created in the CIP4 JDF namespace with the local name ContentObject,
    // whatever namespace the parsed source used.
    element = document.createElementNS("http://www.CIP4.org/JDFSchema_1_1",
                                       "ContentObject");
    // Namespace declarations go onto the new element before any attribute, so the prefixed scr
    // attributes below resolve against declarations on the same element.
    rNSContext_.setupNamespace(element);
    // A null attribute is left out, not written as an empty value; reading the result back
    // therefore gives the same set of present attributes.
    if (clipBox_ != null) {
      URelaxer.setAttributePropertyByString(element,
               "ClipBox",
               clipBox_);
    }
    if (CTM_ != null) {
      URelaxer.setAttributePropertyByString(element,
               "CTM",
               CTM_);
    }
    // The scr attributes pass the context to URelaxer2, so their prefix comes from the namespace
    // mappings recorded for this object.
    if (scrNativeCTM_ != null) {
      URelaxer2.setAttributePropertyByString(element,
               "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
               "NativeCTM",
               scrNativeCTM_,
               rNSContext_);
    }
    if (ord_ != null) {
      URelaxer.setAttributePropertyByString(element,
               "Ord",
               ord_);
    }
    if (sourceClipPath_ != null) {
      URelaxer.setAttributePropertyByString(element,
               "SourceClipPath",
               sourceClipPath_);
    }
    if (scrTrimBox_ != null) {
      URelaxer2.setAttributePropertyByString(element,
               "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
               "TrimBox",
               scrTrimBox_,
               rNSContext_);
    }
    if (scrIsOverPrint_ != null) {
      URelaxer2.setAttributePropertyByString(element,
               "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
               "IsOverPrint",
               scrIsOverPrint_,
               rNSContext_);
    }
    if (scrPageLocation_ != null) {
      URelaxer2.setAttributePropertyByString(element,
               "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
               "PageLocation",
               scrPageLocation_,
               rNSContext_);
    }
    if (scrPageOrd_ != null) {
      URelaxer2.setAttributePropertyByString(element,
               "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
               "PageOrd",
               scrPageOrd_,
               rNSContext_);
    }
    if (scrAssignStatus_ != null) {
      URelaxer2.setAttributePropertyByString(element,
               "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
               "AssignStatus",
               scrAssignStatus_,
               rNSContext_);
    }
    if (scrDotGain_ != null) {
      URelaxer2.setAttributePropertyByString(element,
               "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
               "DotGain",
               scrDotGain_,
               rNSContext_);
    }
    if (scrIsSpread_ != null) {
      URelaxer2.setAttributePropertyByString(element,
               "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
               "IsSpread",
               scrIsSpread_,
               rNSContext_);
    }
    if (scrSpreadIndex_ != null) {
      URelaxer2.setAttributePropertyByString(element,
               "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
               "SpreadIndex",
               scrSpreadIndex_,
               rNSContext_);
    }
    if (scrCreepBox_ != null) {
      URelaxer2.setAttributePropertyByString(element,
               "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
               "CreepBox",
               scrCreepBox_,
               rNSContext_);
    }
    // The children are appended in a fixed order (exposure control pool, offset control pool,
    // bottling info, nombre), regardless of the order they had in the parsed input.
    if (scrExposureControlPool_ != null)
      scrExposureControlPool_.makeElement(element);
    if (scrOffsetControlPool_ != null)
      scrOffsetControlPool_.makeElement(element);
    if (scrBottlingInfo_ != null)
      scrBottlingInfo_.makeElement(element);
    if (scrNombre_ != null)
      scrNombre_.makeElement(element);
    // The element is attached only after it is fully built. With a Document parent it becomes the
    // document element, so calling this on a document that already has a root element fails in the
    // DOM.
    parent.appendChild(element);
  }
  
  /** Setup from specified File. */
  public void setup(File f)
                    throws IOException,
                           SAXException,
                           ParserConfigurationException {
    // The file is converted to a URL and parsed through the URL overload, so files and URLs follow
    // the same parsing path.
    setup(f.toURL());
  }
  
  /** Setup from specified URI string. */
  public void setup(String s)
                    throws IOException,
                           SAXException,
                           ParserConfigurationException {
    // Every parsing overload builds a DOM document with UJAXP.getDocument, using the same second
    // argument, and then reads that document's root element.
    setup(UJAXP.getDocument(s, 2));
  }
  
  /** Setup from specified URL. */
  public void setup(URL url)
                    throws IOException,
                           SAXException,
                           ParserConfigurationException {
    setup(UJAXP.getDocument(url, 2));
  }
  
  /** Setup from specified InputStream. */
  public void setup(InputStream is)
                    throws IOException,
                           SAXException,
                           ParserConfigurationException {
    setup(UJAXP.getDocument(is, 2));
  }
  
  /** Setup from specified InputSource. */
  public void setup(InputSource is)
                    throws IOException,
                           SAXException,
                           ParserConfigurationException {
    setup(UJAXP.getDocument(is, 2));
  }
  
  /** Setup from specified Reader. */
  public void setup(Reader reader)
                    throws IOException,
                           SAXException,
                           ParserConfigurationException {
    setup(UJAXP.getDocument(reader, 2));
  }
  
  /** Create w3c DOM document node of this instance. */
  public Document makeDocument()
                        throws ParserConfigurationException {
    // Creates a new empty document and makes this element its root; any child nodes are written
    // into the same document.
    Document document = UJAXP.makeDocument();
    makeElement(document);
    return document;
  }
  
  
  // ======================================================================
  // Simple properties.
  // ======================================================================
  
  /** Get RNSContext. */
  public final RNSContext rGetRNSContext() { return rNSContext_; }
  
  /** Set RNSContext. */
  public final void rSetRNSContext(RNSContext c) { rNSContext_ = c; }
  
  /** Get clipBox. */
  public final String getClipBox() { return clipBox_; }
  
  /** Set clipBox. */
  public final void setClipBox(String s) { clipBox_ = s; }
  
  /** Get CTM. */
  public final String getCTM() { return CTM_; }
  
  /** Set CTM. */
  public final void setCTM(String s) { CTM_ = s; }
  
  /** Get scrNativeCTM. */
  public final String getScrNativeCTM() { return scrNativeCTM_; }
  
  /** Set scrNativeCTM. */
  public final void setScrNativeCTM(String s) { scrNativeCTM_ = s; }
  
  /** Get ord. */
  public final String getOrd() { return ord_; }
  
  /** Set ord. */
  public final void setOrd(String s) { ord_ = s; }
  
  /** Get sourceClipPath. */
  public final String getSourceClipPath() { return sourceClipPath_; }
  
  /** Set sourceClipPath. */
  public final void setSourceClipPath(String s) { sourceClipPath_ = s; }
  
  /** Get scrTrimBox. */
  public final String getScrTrimBox() { return scrTrimBox_; }
  
  /** Set scrTrimBox. */
  public final void setScrTrimBox(String s) { scrTrimBox_ = s; }
  
  /** Get scrIsOverPrint. */
  public final String getScrIsOverPrint() { return scrIsOverPrint_; }
  
  /** Set scrIsOverPrint. */
  public final void setScrIsOverPrint(String s) { scrIsOverPrint_ = s; }
  
  /** Get scrPageLocation. */
  public final String getScrPageLocation() { return scrPageLocation_; }
  
  /** Set scrPageLocation. */
  public final void setScrPageLocation(String s) { scrPageLocation_ = s; }
  
  /** Get scrPageOrd. */
  public final String getScrPageOrd() { return scrPageOrd_; }
  
  /** Set scrPageOrd. */
  public final void setScrPageOrd(String s) { scrPageOrd_ = s; }
  
  /** Get scrAssignStatus. */
  public final String getScrAssignStatus() { return scrAssignStatus_; }
  
  /** Set scrAssignStatus. */
  public final void setScrAssignStatus(String s) { scrAssignStatus_ = s; }
  
  /** Get scrDotGain. */
  public final String getScrDotGain() { return scrDotGain_; }
  
  /** Set scrDotGain. */
  public final void setScrDotGain(String s) { scrDotGain_ = s; }
  
  /** Get scrIsSpread. */
  public final String getScrIsSpread() { return scrIsSpread_; }
  
  /** Set scrIsSpread. */
  public final void setScrIsSpread(String s) { scrIsSpread_ = s; }
  
  /** Get scrSpreadIndex. */
  public final String getScrSpreadIndex() { return scrSpreadIndex_; }
  
  /** Set scrSpreadIndex. */
  public final void setScrSpreadIndex(String s) { scrSpreadIndex_ = s; }
  
  /** Get scrCreepBox. */
  public final String getScrCreepBox() { return scrCreepBox_; }
  
  /** Set scrCreepBox. */
  public final void setScrCreepBox(String s) { scrCreepBox_ = s; }
  
  /** Get scrExposureControlPool. */
  public final ScrExposureControlPool getScrExposureControlPool() { return scrExposureControlPool_; }
  
  /** Set scrExposureControlPool. */
  public final void setScrExposureControlPool(ScrExposureControlPool r) {
    // Storing a child also sets its parent pointer to this object. Passing null clears the field
    // but leaves the old child's parent pointer still pointing here.
    scrExposureControlPool_ = r;
    if (r != null)
      r.rSetParentRNode(this);
  }
  
  /** Get scrOffsetControlPool. */
  public final ScrOffsetControlPool getScrOffsetControlPool() { return scrOffsetControlPool_; }
  
  /** Set scrOffsetControlPool. */
  public final void setScrOffsetControlPool(ScrOffsetControlPool r) {
    // Same parent-linking rule as the other child setters; a non-null child that belongs to
    // another node is re-parented to this one.
    scrOffsetControlPool_ = r;
    if (r != null)
      r.rSetParentRNode(this);
  }
  
  /** Get scrBottlingInfo. */
  public final ScrBottlingInfo getScrBottlingInfo() { return scrBottlingInfo_; }
  
  /** Set scrBottlingInfo. */
  public final void setScrBottlingInfo(ScrBottlingInfo r) {
    scrBottlingInfo_ = r;
    if (r != null)
      r.rSetParentRNode(this);
  }
  
  /** Get scrNombre. */
  public final ScrNombre getScrNombre() { return scrNombre_; }
  
  /** Set scrNombre. */
  public final void setScrNombre(ScrNombre r) {
    // Nombre child setter; like the others, it does not detach a previously stored child.
    scrNombre_ = r;
    if (r != null)
      r.rSetParentRNode(this);
  }
  
  
  // ======================================================================
  // Output as text.
  // ======================================================================
  
  /** Create text document. */
  public String makeTextDocument() {
    // Builds the whole element, children included, into one buffer and returns it as a String;
    // toString uses this.
    StringBuffer sb = new StringBuffer();
    makeTextElement(sb);
    return new String(sb);
  }
  
  /** Make text element. */
  public void makeTextElement(StringBuffer sb) {
    // The prefix for the CIP4 namespace is looked up once and reused for both the start and the
    // end tag, so the two always match even if the context were changed by a child.
    String prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
    sb.append('<');
    URelaxer.makeQName(prefix,
                       "ContentObject",
                       sb);
    // Namespace mappings are written right after the element name and before any attribute, so the
    // prefixes used by scr attributes are declared on the same tag.
    rNSContext_.makeNSMappings(sb);
    // Each non-null attribute is written as a space, the qualified name, '=', and a double-quoted
    // value; the empty namespace string marks the attributes that have no namespace.
    if (clipBox_ != null) {
      sb.append(' ');
      rNSContext_.makeQName("",
                            "ClipBox",
                            sb);
      sb.append('=');
      sb.append('\"');
      // The value is converted with getString and escaped with escapeAttrQuot before it is placed
      // between the double quotes; the same pair is used for every attribute in all three writers.
      sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(
                getClipBox())));
      sb.append('\"');
    }
    if (CTM_ != null) {
      sb.append(' ');
      rNSContext_.makeQName("",
                            "CTM",
                            sb);
      sb.append('=');
      sb.append('\"');
      sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(
                getCTM())));
      sb.append('\"');
    }
    // The scr attributes take their prefix from the context; output attribute order always follows
    // this source order, not the input order.
    if (scrNativeCTM_ != null) {
      sb.append(' ');
      rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
                            "NativeCTM",
                            sb);
      sb.append('=');
      sb.append('\"');
      sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(
                getScrNativeCTM())));
      sb.append('\"');
    }
    if (ord_ != null) {
      sb.append(' ');
      rNSContext_.makeQName("",
                            "Ord",
                            sb);
      sb.append('=');
      sb.append('\"');
      sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(
                getOrd())));
      sb.append('\"');
    }
    if (sourceClipPath_ != null) {
      sb.append(' ');
      rNSContext_.makeQName("",
                            "SourceClipPath",
                            sb);
      sb.append('=');
      sb.append('\"');
      sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(
                getSourceClipPath())));
      sb.append('\"');
    }
    if (scrTrimBox_ != null) {
      sb.append(' ');
      rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
                            "TrimBox",
                            sb);
      sb.append('=');
      sb.append('\"');
      sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(
                getScrTrimBox())));
      sb.append('\"');
    }
    if (scrIsOverPrint_ != null) {
      sb.append(' ');
      rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
                            "IsOverPrint",
                            sb);
      sb.append('=');
      sb.append('\"');
      sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(
                getScrIsOverPrint())));
      sb.append('\"');
    }
    if (scrPageLocation_ != null) {
      sb.append(' ');
      rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
                            "PageLocation",
                            sb);
      sb.append('=');
      sb.append('\"');
      sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(
                getScrPageLocation())));
      sb.append('\"');
    }
    if (scrPageOrd_ != null) {
      sb.append(' ');
      rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
                            "PageOrd",
                            sb);
      sb.append('=');
      sb.append('\"');
      sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(
                getScrPageOrd())));
      sb.append('\"');
    }
    if (scrAssignStatus_ != null) {
      sb.append(' ');
      rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
                            "AssignStatus",
                            sb);
      sb.append('=');
      sb.append('\"');
      sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(
                getScrAssignStatus())));
      sb.append('\"');
    }
    if (scrDotGain_ != null) {
      sb.append(' ');
      rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
                            "DotGain",
                            sb);
      sb.append('=');
      sb.append('\"');
      sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(
                getScrDotGain())));
      sb.append('\"');
    }
    if (scrIsSpread_ != null) {
      sb.append(' ');
      rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
                            "IsSpread",
                            sb);
      sb.append('=');
      sb.append('\"');
      sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(
                getScrIsSpread())));
      sb.append('\"');
    }
    if (scrSpreadIndex_ != null) {
      sb.append(' ');
      rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
                            "SpreadIndex",
                            sb);
      sb.append('=');
      sb.append('\"');
      sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(
                getScrSpreadIndex())));
      sb.append('\"');
    }
    if (scrCreepBox_ != null) {
      sb.append(' ');
      rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
                            "CreepBox",
                            sb);
      sb.append('=');
      sb.append('\"');
      sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(
                getScrCreepBox())));
      sb.append('\"');
    }
    // The start tag is always closed with '>' and a separate end tag follows, even with no
    // children, so an empty object serializes as an open/close pair and never as a self-closing
    // tag.
    sb.append('>');
    // The children are written in the same fixed order as makeElement uses, each appending its
    // complete element to the same buffer.
    if (scrExposureControlPool_ != null)
      scrExposureControlPool_.makeTextElement(sb);
    if (scrOffsetControlPool_ != null)
      scrOffsetControlPool_.makeTextElement(sb);
    if (scrBottlingInfo_ != null)
      scrBottlingInfo_.makeTextElement(sb);
    if (scrNombre_ != null)
      scrNombre_.makeTextElement(sb);
    // The end tag reuses the prefix computed at the start of this method.
    sb.append('<');
    sb.append('/');
    URelaxer.makeQName(prefix,
                       "ContentObject",
                       sb);
    sb.append('>');
  }
  
  /** Make text element. */
  public void makeTextElement(Writer writer)
                   throws IOException {
    // Produces the same text as the StringBuffer overload, but streams it to the writer. An
    // IOException from the writer or a child stops output midway, leaving a partial element
    // already written.
    String prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
    writer.write('<');
    URelaxer.makeQName(prefix,
                       "ContentObject",
                       writer);
    // Mappings are written before the attributes here too, matching the buffer version character
    // for character.
    rNSContext_.makeNSMappings(writer);
    if (clipBox_ != null) {
      writer.write(' ');
      rNSContext_.makeQName("",
                            "ClipBox",
                            writer);
      writer.write('=');
      writer.write('\"');
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(
                   getClipBox())));
      writer.write('\"');
    }
    if (CTM_ != null) {
      writer.write(' ');
      rNSContext_.makeQName("",
                            "CTM",
                            writer);
      writer.write('=');
      writer.write('\"');
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(
                   getCTM())));
      writer.write('\"');
    }
    if (scrNativeCTM_ != null) {
      writer.write(' ');
      rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
                            "NativeCTM",
                            writer);
      writer.write('=');
      writer.write('\"');
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(
                   getScrNativeCTM())));
      writer.write('\"');
    }
    if (ord_ != null) {
      writer.write(' ');
      rNSContext_.makeQName("",
                            "Ord",
                            writer);
      writer.write('=');
      writer.write('\"');
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(
                   getOrd())));
      writer.write('\"');
    }
    if (sourceClipPath_ != null) {
      writer.write(' ');
      rNSContext_.makeQName("",
                            "SourceClipPath",
                            writer);
      writer.write('=');
      writer.write('\"');
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(
                   getSourceClipPath())));
      writer.write('\"');
    }
    if (scrTrimBox_ != null) {
      writer.write(' ');
      rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
                            "TrimBox",
                            writer);
      writer.write('=');
      writer.write('\"');
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(
                   getScrTrimBox())));
      writer.write('\"');
    }
    if (scrIsOverPrint_ != null) {
      writer.write(' ');
      rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
                            "IsOverPrint",
                            writer);
      writer.write('=');
      writer.write('\"');
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(
                   getScrIsOverPrint())));
      writer.write('\"');
    }
    if (scrPageLocation_ != null) {
      writer.write(' ');
      rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
                            "PageLocation",
                            writer);
      writer.write('=');
      writer.write('\"');
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(
                   getScrPageLocation())));
      writer.write('\"');
    }
    if (scrPageOrd_ != null) {
      writer.write(' ');
      rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
                            "PageOrd",
                            writer);
      writer.write('=');
      writer.write('\"');
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(
                   getScrPageOrd())));
      writer.write('\"');
    }
    if (scrAssignStatus_ != null) {
      writer.write(' ');
      rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
                            "AssignStatus",
                            writer);
      writer.write('=');
      writer.write('\"');
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(
                   getScrAssignStatus())));
      writer.write('\"');
    }
    if (scrDotGain_ != null) {
      writer.write(' ');
      rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
                            "DotGain",
                            writer);
      writer.write('=');
      writer.write('\"');
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(
                   getScrDotGain())));
      writer.write('\"');
    }
    if (scrIsSpread_ != null) {
      writer.write(' ');
      rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
                            "IsSpread",
                            writer);
      writer.write('=');
      writer.write('\"');
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(
                   getScrIsSpread())));
      writer.write('\"');
    }
    if (scrSpreadIndex_ != null) {
      writer.write(' ');
      rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
                            "SpreadIndex",
                            writer);
      writer.write('=');
      writer.write('\"');
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(
                   getScrSpreadIndex())));
      writer.write('\"');
    }
    if (scrCreepBox_ != null) {
      writer.write(' ');
      rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
                            "CreepBox",
                            writer);
      writer.write('=');
      writer.write('\"');
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(
                   getScrCreepBox())));
      writer.write('\"');
    }
    // After the start tag is closed, the children stream into the same writer in the fixed order,
    // and any IOException they raise propagates.
    writer.write('>');
    if (scrExposureControlPool_ != null)
      scrExposureControlPool_.makeTextElement(writer);
    if (scrOffsetControlPool_ != null)
      scrOffsetControlPool_.makeTextElement(writer);
    if (scrBottlingInfo_ != null)
      scrBottlingInfo_.makeTextElement(writer);
    if (scrNombre_ != null)
      scrNombre_.makeTextElement(writer);
    writer.write('<');
    writer.write('/');
    URelaxer.makeQName(prefix,
                       "ContentObject",
                       writer);
    writer.write('>');
  }
  
  /** Make text element. */
  public void makeTextElement(PrintWriter printWriter) {
    // Same output a third time for a PrintWriter. PrintWriter reports write errors through
    // checkError rather than by throwing, so this overload declares no exceptions, and a failure
    // is only visible through that flag.
    String prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
    printWriter.print('<');
    URelaxer.makeQName(prefix,
                       "ContentObject",
                       printWriter);
    rNSContext_.makeNSMappings(printWriter);
    if (clipBox_ != null) {
      printWriter.print(' ');
      rNSContext_.makeQName("",
                            "ClipBox",
                            printWriter);
      printWriter.print('=');
      printWriter.print('\"');
      printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(
                        getClipBox())));
      printWriter.print('\"');
    }
    if (CTM_ != null) {
      printWriter.print(' ');
      rNSContext_.makeQName("",
                            "CTM",
                            printWriter);
      printWriter.print('=');
      printWriter.print('\"');
      printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(
                        getCTM())));
      printWriter.print('\"');
    }
    if (scrNativeCTM_ != null) {
      printWriter.print(' ');
      rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
                            "NativeCTM",
                            printWriter);
      printWriter.print('=');
      printWriter.print('\"');
      printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(
                        getScrNativeCTM())));
      printWriter.print('\"');
    }
    if (ord_ != null) {
      printWriter.print(' ');
      rNSContext_.makeQName("",
                            "Ord",
                            printWriter);
      printWriter.print('=');
      printWriter.print('\"');
      printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(
                        getOrd())));
      printWriter.print('\"');
    }
    if (sourceClipPath_ != null) {
      printWriter.print(' ');
      rNSContext_.makeQName("",
                            "SourceClipPath",
                            printWriter);
      printWriter.print('=');
      printWriter.print('\"');
      printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(
                        getSourceClipPath())));
      printWriter.print('\"');
    }
    if (scrTrimBox_ != null) {
      printWriter.print(' ');
      rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
                            "TrimBox",
                            printWriter);
      printWriter.print('=');
      printWriter.print('\"');
      printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(
                        getScrTrimBox())));
      printWriter.print('\"');
    }
    if (scrIsOverPrint_ != null) {
      printWriter.print(' ');
      rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
                            "IsOverPrint",
                            printWriter);
      printWriter.print('=');
      printWriter.print('\"');
      printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(
                        getScrIsOverPrint())));
      printWriter.print('\"');
    }
    if (scrPageLocation_ != null) {
      printWriter.print(' ');
      rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
                            "PageLocation",
                            printWriter);
      printWriter.print('=');
      printWriter.print('\"');
      printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(
                        getScrPageLocation())));
      printWriter.print('\"');
    }
    if (scrPageOrd_ != null) {
      printWriter.print(' ');
      rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
                            "PageOrd",
                            printWriter);
      printWriter.print('=');
      printWriter.print('\"');
      printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(
                        getScrPageOrd())));
      printWriter.print('\"');
    }
    if (scrAssignStatus_ != null) {
      printWriter.print(' ');
      rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
                            "AssignStatus",
                            printWriter);
      printWriter.print('=');
      printWriter.print('\"');
      printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(
                        getScrAssignStatus())));
      printWriter.print('\"');
    }
    if (scrDotGain_ != null) {
      printWriter.print(' ');
      rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
                            "DotGain",
                            printWriter);
      printWriter.print('=');
      printWriter.print('\"');
      printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(
                        getScrDotGain())));
      printWriter.print('\"');
    }
    if (scrIsSpread_ != null) {
      printWriter.print(' ');
      rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
                            "IsSpread",
                            printWriter);
      printWriter.print('=');
      printWriter.print('\"');
      printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(
                        getScrIsSpread())));
      printWriter.print('\"');
    }
    if (scrSpreadIndex_ != null) {
      printWriter.print(' ');
      rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
                            "SpreadIndex",
                            printWriter);
      printWriter.print('=');
      printWriter.print('\"');
      printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(
                        getScrSpreadIndex())));
      printWriter.print('\"');
    }
    if (scrCreepBox_ != null) {
      printWriter.print(' ');
      rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
                            "CreepBox",
                            printWriter);
      printWriter.print('=');
      printWriter.print('\"');
      printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(
                        getScrCreepBox())));
      printWriter.print('\"');
    }
    // Start tag closed before the children, as in the other two writers, so all three overloads
    // produce identical text for the same object.
    printWriter.print('>');
    if (scrExposureControlPool_ != null)
      scrExposureControlPool_.makeTextElement(printWriter);
    if (scrOffsetControlPool_ != null)
      scrOffsetControlPool_.makeTextElement(printWriter);
    if (scrBottlingInfo_ != null)
      scrBottlingInfo_.makeTextElement(printWriter);
    if (scrNombre_ != null)
      scrNombre_.makeTextElement(printWriter);
    printWriter.print('<');
    printWriter.print('/');
    URelaxer.makeQName(prefix,
                       "ContentObject",
                       printWriter);
    printWriter.print('>');
  }
  
  /** Make text attribute (no attributes written). */
  public void makeTextAttribute(StringBuffer sb) {
  }
  
  /** Make text attribute (no attributes written). */
  public void makeTextAttribute(Writer writer)
                   throws IOException {
  }
  
  /** Make text attribute (no attributes written). */
  public void makeTextAttribute(PrintWriter printWriter) {
  }
  
  
  // ======================================================================
  // Properties as String.
  // ======================================================================
  
  /** Get clipBox as specified type. */
  public String getClipBoxAsString() {
    // Applies the same getString conversion the text writers use, so the result matches the value
    // text that appears in serialized output.
    return URelaxer.getString(getClipBox());
  }
  
  /** Get CTM as specified type. */
  public String getCTMAsString() {
    // The other AsString getters follow the same pattern for their own field.
    return URelaxer.getString(getCTM());
  }
  
  /** Get scrNativeCTM as specified type. */
  public String getScrNativeCTMAsString() {
    return URelaxer.getString(getScrNativeCTM());
  }
  
  /** Get ord as specified type. */
  public String getOrdAsString() {
    return URelaxer.getString(getOrd());
  }
  
  /** Get sourceClipPath as specified type. */
  public String getSourceClipPathAsString() {
    return URelaxer.getString(getSourceClipPath());
  }
  
  /** Get scrTrimBox as specified type. */
  public String getScrTrimBoxAsString() {
    return URelaxer.getString(getScrTrimBox());
  }
  
  /** Get scrIsOverPrint as specified type. */
  public String getScrIsOverPrintAsString() {
    return URelaxer.getString(getScrIsOverPrint());
  }
  
  /** Get scrPageLocation as specified type. */
  public String getScrPageLocationAsString() {
    return URelaxer.getString(getScrPageLocation());
  }
  
  /** Get scrPageOrd as specified type. */
  public String getScrPageOrdAsString() {
    return URelaxer.getString(getScrPageOrd());
  }
  
  /** Get scrAssignStatus as specified type. */
  public String getScrAssignStatusAsString() {
    return URelaxer.getString(getScrAssignStatus());
  }
  
  /** Get scrDotGain as specified type. */
  public String getScrDotGainAsString() {
    return URelaxer.getString(getScrDotGain());
  }
  
  /** Get scrIsSpread as specified type. */
  public String getScrIsSpreadAsString() {
    return URelaxer.getString(getScrIsSpread());
  }
  
  /** Get scrSpreadIndex as specified type. */
  public String getScrSpreadIndexAsString() {
    return URelaxer.getString(getScrSpreadIndex());
  }
  
  /** Get scrCreepBox as specified type. */
  public String getScrCreepBoxAsString() {
    return URelaxer.getString(getScrCreepBox());
  }
  
  /** Set clipBox value by string. */
  public void setClipBoxByString(String value) {
    // The properties are plain strings, so each ByString setter stores its value unchanged, with
    // no parsing or validation; null removes the attribute from output.
    setClipBox(value);
  }
  
  /** Set CTM value by string. */
  public void setCTMByString(String value) {
    setCTM(value);
  }
  
  /** Set scrNativeCTM value by string. */
  public void setScrNativeCTMByString(String value) {
    setScrNativeCTM(value);
  }
  
  /** Set ord value by string. */
  public void setOrdByString(String value) {
    setOrd(value);
  }
  
  /** Set sourceClipPath value by string. */
  public void setSourceClipPathByString(String value) {
    setSourceClipPath(value);
  }
  
  /** Set scrTrimBox value by string. */
  public void setScrTrimBoxByString(String value) {
    setScrTrimBox(value);
  }
  
  /** Set scrIsOverPrint value by string. */
  public void setScrIsOverPrintByString(String value) {
    setScrIsOverPrint(value);
  }
  
  /** Set scrPageLocation value by string. */
  public void setScrPageLocationByString(String value) {
    setScrPageLocation(value);
  }
  
  /** Set scrPageOrd value by string. */
  public void setScrPageOrdByString(String value) {
    setScrPageOrd(value);
  }
  
  /** Set scrAssignStatus value by string. */
  public void setScrAssignStatusByString(String value) {
    setScrAssignStatus(value);
  }
  
  /** Set scrDotGain value by string. */
  public void setScrDotGainByString(String value) {
    setScrDotGain(value);
  }
  
  /** Set scrIsSpread value by string. */
  public void setScrIsSpreadByString(String value) {
    setScrIsSpread(value);
  }
  
  /** Set scrSpreadIndex value by string. */
  public void setScrSpreadIndexByString(String value) {
    setScrSpreadIndex(value);
  }
  
  /** Set scrCreepBox value by string. */
  public void setScrCreepBoxByString(String value) {
    setScrCreepBox(value);
  }
  
  /** Get for debugging. */
  public String toString() { 
    try {
      // Serializes to XML text. Any exception while doing so falls back to Object's default
      // identity string, so a serialization failure in this object or a child does not escape from
      // toString.
      return makeTextDocument();
    }
    catch (Exception e) {
      return super.toString();
    }
  }
  
  
  // ======================================================================
  // IRNode interface.
  // ======================================================================
  
  /** Get parent RNode. */
  public final IRNode rGetParentRNode() { return parentRNode_; }
  
  /** Set parent RNode. */
  public final void rSetParentRNode(IRNode parentRNode) {
    // Stores only the reference; it does not add this object to the parent's children, which is
    // done by the parent's own child setter.
    parentRNode_ = parentRNode;
  }
  
  /** Get child RNodes. */
  public IRNode[] rGetRNodes() {
    // Collects the non-null children in the fixed write order. The array has zero to four entries
    // and is empty, not null, when there are no children.
    List list = new ArrayList();
    if (scrExposureControlPool_ != null)
      list.add(scrExposureControlPool_);
    if (scrOffsetControlPool_ != null)
      list.add(scrOffsetControlPool_);
    if (scrBottlingInfo_ != null)
      list.add(scrBottlingInfo_);
    if (scrNombre_ != null)
      list.add(scrNombre_);
    // The typed array is sized exactly to the list, so toArray fills it rather than allocating
    // another.
    return (IRNode[])list.toArray(new IRNode[list.size()]);
  }
  
  
  // ======================================================================
  // RNode interface (isMatch, isMatchHungry).
  // ======================================================================
  
  /** Check match for specified Element. */
  public static boolean isMatch(Element element) {
    // Rejects any element that is not ContentObject in the CIP4 namespace; attributes are never
    // examined, so an element with unexpected or missing attributes can still match.
    if (! URelaxer2.isTargetElement(element,
                                "http://www.CIP4.org/JDFSchema_1_1",
                                "ContentObject")) {
      return false;
    }
    // The child check mirrors init: the same four optional slots on a fresh stack built from this
    // element.
    RStack stack = new RStack(element);
    boolean match;
    match = true;
    {
      RInterleave interleave;
      interleave = new RInterleave(stack);
      interleave.addElementSlot(ScrExposureControlPool.class, "?");
      interleave.addElementSlot(ScrOffsetControlPool.class, "?");
      interleave.addElementSlot(ScrBottlingInfo.class, "?");
      interleave.addElementSlot(ScrNombre.class, "?");
      if (interleave.isMatch()) {
        match = true;
      }
    }
    // Returns false unless the stack reports the element as empty once the interleave pass has
    // run; together with the name test above, this decides the result.
    if (! stack.isEmptyElement())return false;
    return match;
  }
  
  /** Try to match this RNode to Element. */
  public static boolean isMatch(RStack stack) {
    // Peeks without consuming, so the caller's stack is unchanged whatever the result; a null top
    // means no element is left to match.
    Element element = stack.peekElement();
    if (element == null)
      return false;
    return isMatch(element);
  }
  
  /** Try to match this RNode to Element. */
  public static boolean isMatchHungry(RStack stack) {
    // Consumes the element only when it matches, so a failed attempt leaves the stack exactly as
    // it was for other checks.
    Element element = stack.peekElement();
    if (element == null)
      return false;
    if (isMatch(element)) {
      // Popping here advances the caller past this element; after a true result, the matched
      // element must be read some other way, because setup(RStack) would pop the next one instead.
      stack.popElement();
      return true;
    }
    return false;
  }
  
}
