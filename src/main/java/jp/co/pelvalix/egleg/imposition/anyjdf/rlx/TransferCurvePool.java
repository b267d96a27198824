/*
 * Binds one XML element in a fixed schema namespace to a Java object holding eight optional string
 * attributes and two ordered child lists: nested TransferCurvePool nodes and TransferCurveSet
 * nodes. Input from a file, URI, URL, stream, input source, reader, DOM Document, Element or
 * RStack goes through the setup overloads into init, which reads the attributes and collects the
 * children with an RInterleave. Output runs the other way: makeElement builds DOM nodes, and the
 * makeTextElement overloads write markup to a buffer, writer or print writer, recursing into each
 * child. Adders and setters link each non-null child back to this node as its parent, and
 * rGetRNodes hands the children out for tree walks. The static isMatch and isMatchHungry methods
 * test an element's name and content before binding it.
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
 * Copying and cloning run through the copy constructor, which deep-copies both child lists.
 */
public class TransferCurvePool implements Cloneable, Serializable, IRNSContainer, IRNode
{
  /**
   * Namespace context bound to this instance. init declares the source element's namespaces on it,
   * and every output path asks it for the prefix and the namespace mappings.
   * setup(TransferCurvePool) does not copy it, so a copy starts with a fresh context.
   */
  private RNSContext rNSContext_;
  /**
   * Each attribute field holds the raw string or null. Null means the attribute is absent, and
   * every output path then omits it.
   */
  private String ID_;
  private String attClass_;
  private String status_;
  private String partIDKeys_;
  private String signatureName_;
  private String signatureIndex_;
  private String sheetName_;
  private String side_;
  /**
   * Nested pools in document order. Entries can be null when a single-item setter or adder is
   * given null.
   */
  private List transferCurvePool_;
  /**
   * TransferCurveSet children in document order, with the same null rule as the pool list.
   */
  private List transferCurveSet_;
  /**
   * Owning container, set by that container's adders and setters; it stays null for a node nobody
   * has added.
   */
  private IRNode parentRNode_;

  /**
   * Yields an empty node with all attributes null and both lists empty. Every constructor creates
   * the context and both lists before any setup call, because setup clears and fills those lists.
   */
  public TransferCurvePool()
  {
    rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
    transferCurvePool_ = new ArrayList();
    transferCurveSet_ = new ArrayList();
  }

  /**
   * Deep copy: attribute strings are shared and children are cloned through
   * setup(TransferCurvePool).
   */
  public TransferCurvePool(TransferCurvePool src)
  {
    rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
    transferCurvePool_ = new ArrayList();
    transferCurveSet_ = new ArrayList();

    setup(src);
  }

  /**
   * Consumes the next element from the stack and binds it.
   */
  public TransferCurvePool(RStack stack)
  {
    rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
    transferCurvePool_ = new ArrayList();
    transferCurveSet_ = new ArrayList();

    setup(stack);
  }

  /**
   * Binds the document's root element.
   */
  public TransferCurvePool(Document doc)
  {
    rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
    transferCurvePool_ = new ArrayList();
    transferCurveSet_ = new ArrayList();

    Element root = doc.getDocumentElement();
    setup(root);
  }

  public TransferCurvePool(Element elem)
  {
    rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
    transferCurvePool_ = new ArrayList();
    transferCurveSet_ = new ArrayList();

    setup(elem);
  }

  /**
   * The file, URI, URL, stream, source and reader constructors parse first, then bind the root.
   * Parse or I/O failures propagate out of the constructor, so no half-built object is returned.
   */
  public TransferCurvePool(File f)
    throws IOException, SAXException, ParserConfigurationException
  {
    rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
    transferCurvePool_ = new ArrayList();
    transferCurveSet_ = new ArrayList();

    setup(f);
  }

  public TransferCurvePool(String uri)
    throws IOException, SAXException, ParserConfigurationException
  {
    rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
    transferCurvePool_ = new ArrayList();
    transferCurveSet_ = new ArrayList();

    setup(uri);
  }

  public TransferCurvePool(URL url)
    throws IOException, SAXException, ParserConfigurationException
  {
    rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
    transferCurvePool_ = new ArrayList();
    transferCurveSet_ = new ArrayList();

    setup(url);
  }

  public TransferCurvePool(InputStream ins)
    throws IOException, SAXException, ParserConfigurationException
  {
    rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
    transferCurvePool_ = new ArrayList();
    transferCurveSet_ = new ArrayList();

    setup(ins);
  }

  public TransferCurvePool(InputSource insrc)
    throws IOException, SAXException, ParserConfigurationException
  {
    rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
    transferCurvePool_ = new ArrayList();
    transferCurveSet_ = new ArrayList();

    setup(insrc);
  }

  public TransferCurvePool(Reader reader)
    throws IOException, SAXException, ParserConfigurationException
  {
    rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
    transferCurvePool_ = new ArrayList();
    transferCurveSet_ = new ArrayList();

    setup(reader);
  }

  /**
   * Replaces this node's attributes and children with those of src. Example: a src with 2 pools
   * and 1 set leaves this node with 2 cloned pools and 1 cloned set, each given this node as
   * parent by the adders. The namespace context and the parent link of this node are left
   * unchanged.
   */
  public void setup(TransferCurvePool src)
  {
    setID(src.getID());
    setAttClass(src.getAttClass());
    setStatus(src.getStatus());
    setPartIDKeys(src.getPartIDKeys());
    setSignatureName(src.getSignatureName());
    setSignatureIndex(src.getSignatureIndex());
    setSheetName(src.getSheetName());
    setSide(src.getSide());

    // Clearing first makes this a replacement rather than a merge with existing children.
    this.transferCurvePool_.clear();
    int transferCurvePool_l = src.transferCurvePool_.size();
    for (int transferCurvePool_i = 0; transferCurvePool_i < transferCurvePool_l; transferCurvePool_i++) {
      // clone returns Object, hence the cast. Cloning a pool copies its whole subtree recursively
      // through the same copy constructor.
      addTransferCurvePool((TransferCurvePool)src.getTransferCurvePool(transferCurvePool_i).clone());
    }

    this.transferCurveSet_.clear();
    int transferCurveSet_l = src.transferCurveSet_.size();
    for (int transferCurveSet_i = 0; transferCurveSet_i < transferCurveSet_l; transferCurveSet_i++)
      addTransferCurveSet((TransferCurveSet)src.getTransferCurveSet(transferCurveSet_i).clone());
  }

  /**
   * Only the root element is bound; the rest of the document is ignored.
   */
  public void setup(Document doc)
  {
    Element root = doc.getDocumentElement();
    setup(root);
  }

  public void setup(Element src)
  {
    init(src);
  }

  /**
   * Pops rather than peeks, so the stack moves past this element. Callers check with isMatch
   * first.
   */
  public void setup(RStack stack)
  {
    Element src = stack.popElement();
    init(src);
  }

  /**
   * Reads one element into this object: namespaces, then attributes, then child elements.
   */
  private void init(Element root)
  {
    // A fresh stack over root, used to walk root's own children.
    RStack stack = new RStack(root);

    // Namespaces are declared before anything is read, so later output can reproduce the source's
    // prefixes.
    rNSContext_.declareNamespace(root);

    // Attributes are looked up by plain name with no namespace, and each setter overwrites
    // whatever value was there before.
    setID(URelaxer.getAttributePropertyAsString(root, "ID"));

    setAttClass(URelaxer.getAttributePropertyAsString(root, "Class"));

    setStatus(URelaxer.getAttributePropertyAsString(root, "Status"));

    setPartIDKeys(URelaxer.getAttributePropertyAsString(root, "PartIDKeys"));

    setSignatureName(URelaxer.getAttributePropertyAsString(root, "SignatureName"));

    setSignatureIndex(URelaxer.getAttributePropertyAsString(root, "SignatureIndex"));

    setSheetName(URelaxer.getAttributePropertyAsString(root, "SheetName"));

    setSide(URelaxer.getAttributePropertyAsString(root, "Side"));

    // The interleave lets the two child kinds appear in any order and sorts them into a separate
    // list per class.
    RInterleave interleave = new RInterleave(stack);

    // Both slots are registered with the pattern "*". getPropertyList later returns the matches
    // for each class as an array.
    interleave.addElementSlot(TransferCurvePool.class, "*");
    interleave.addElementSlot(TransferCurveSet.class, "*");

    // The lists are replaced only on a match. Otherwise they keep what they held, which is empty
    // for a freshly constructed node.
    if (interleave.isMatch()) {
      setTransferCurvePool((TransferCurvePool[])interleave.getPropertyList(TransferCurvePool.class));

      setTransferCurveSet((TransferCurveSet[])interleave.getPropertyList(TransferCurveSet.class));
    }
  }

  /**
   * Returns a deep copy through the copy constructor, not a field-by-field shallow copy.
   */
  public Object clone()
  {
    return new TransferCurvePool(this);
  }

  /**
   * Builds a DOM element for this node and its subtree, then appends it under parentNode.
   */
  public void makeElement(Node parentNode)
  {
    Document doc;
    // A Document parent makes the new element its child; any other node supplies its owner
    // document for element creation.
    if ((parentNode instanceof Document))
      doc = (Document)parentNode;
    else {
      doc = parentNode.getOwnerDocument();
    }
    // The element is created in the same namespace URI that the constructors give the context.
    Element elem = doc.createElementNS("http://www.CIP4.org/JDFSchema_1_1", "TransferCurvePool");

    // Namespace declarations go on before the attributes and children are added.
    rNSContext_.setupNamespace(elem);

    // Each attribute is written only when its field is non-null. An empty string is still written,
    // as an empty value.
    if (this.ID_ != null)
      URelaxer.setAttributePropertyByString(elem, "ID", this.ID_);

    if (this.attClass_ != null)
      URelaxer.setAttributePropertyByString(elem, "Class", this.attClass_.toString());

    if (this.status_ != null)
      URelaxer.setAttributePropertyByString(elem, "Status", this.status_.toString());

    if (this.partIDKeys_ != null)
      URelaxer.setAttributePropertyByString(elem, "PartIDKeys", this.partIDKeys_.toString());

    if (this.signatureName_ != null)
      URelaxer.setAttributePropertyByString(elem, "SignatureName", this.signatureName_.toString());

    if (this.signatureIndex_ != null)
      URelaxer.setAttributePropertyByString(elem, "SignatureIndex", this.signatureIndex_.toString());

    if (this.sheetName_ != null)
      URelaxer.setAttributePropertyByString(elem, "SheetName", this.sheetName_.toString());

    if (this.side_ != null) {
      URelaxer.setAttributePropertyByString(elem, "Side", this.side_.toString());
    }
    // All pools are written first, then all sets. Source order between the two kinds is therefore
    // not kept, only the order within each list.
    int transferCurvePool_l = this.transferCurvePool_.size();
    for (int transferCurvePool_i = 0; transferCurvePool_i < transferCurvePool_l; transferCurvePool_i++) {
      ((TransferCurvePool)this.transferCurvePool_.get(transferCurvePool_i)).makeElement(elem);
    }
    int transferCurveSet_l = this.transferCurveSet_.size();
    for (int transferCurveSet_i = 0; transferCurveSet_i < transferCurveSet_l; transferCurveSet_i++) {
      ((TransferCurveSet)this.transferCurveSet_.get(transferCurveSet_i)).makeElement(elem);
    }

    // The element is appended only after its subtree is complete.
    parentNode.appendChild(elem);
  }

  /**
   * Converts the file to a URL and parses through the URL overload.
   */
  public void setup(File f)
    throws IOException, SAXException, ParserConfigurationException
  {
    URL url = f.toURL();
    setup(url);
  }

  public void setup(String uri)
    throws IOException, SAXException, ParserConfigurationException
  {
    // Parses with the same option value used by every parse overload here, then binds the
    // document's root element.
    Document doc = UJAXP.getDocument(uri, 2);

    setup(doc);
  }

  public void setup(URL url)
    throws IOException, SAXException, ParserConfigurationException
  {
    Document doc = UJAXP.getDocument(url, 2);

    setup(doc);
  }

  public void setup(InputStream ins)
    throws IOException, SAXException, ParserConfigurationException
  {
    Document doc = UJAXP.getDocument(ins, 2);

    setup(doc);
  }

  public void setup(InputSource insrc)
    throws IOException, SAXException, ParserConfigurationException
  {
    Document doc = UJAXP.getDocument(insrc, 2);

    setup(doc);
  }

  public void setup(Reader reader)
    throws IOException, SAXException, ParserConfigurationException
  {
    Document doc = UJAXP.getDocument(reader, 2);

    setup(doc);
  }

  /**
   * Creates an empty document and makes this node its root element through makeElement.
   */
  public Document makeDocument()
    throws ParserConfigurationException
  {
    Document doc = UJAXP.makeDocument();
    makeElement(doc);
    return doc;
  }

  public final RNSContext rGetRNSContext()
  {
    return this.rNSContext_;
  }

  /**
   * Replacing the context changes the prefix and mappings used by every later output call.
   */
  public final void rSetRNSContext(RNSContext rNSContext_)
  {
    this.rNSContext_ = rNSContext_;
  }

  public final String getID()
  {
    return this.ID_;
  }

  public final void setID(String ID_)
  {
    this.ID_ = ID_;
  }

  public final String getAttClass()
  {
    return this.attClass_;
  }

  public final void setAttClass(String attClass_)
  {
    this.attClass_ = attClass_;
  }

  public final String getStatus()
  {
    return this.status_;
  }

  public final void setStatus(String status_)
  {
    this.status_ = status_;
  }

  public final String getPartIDKeys()
  {
    return this.partIDKeys_;
  }

  public final void setPartIDKeys(String partIDKeys_)
  {
    this.partIDKeys_ = partIDKeys_;
  }

  public final String getSignatureName()
  {
    return this.signatureName_;
  }

  public final void setSignatureName(String signatureName_)
  {
    this.signatureName_ = signatureName_;
  }

  public final String getSignatureIndex()
  {
    return this.signatureIndex_;
  }

  public final void setSignatureIndex(String signatureIndex_)
  {
    this.signatureIndex_ = signatureIndex_;
  }

  public final String getSheetName()
  {
    return this.sheetName_;
  }

  public final void setSheetName(String sheetName_)
  {
    this.sheetName_ = sheetName_;
  }

  public final String getSide()
  {
    return this.side_;
  }

  public final void setSide(String side_)
  {
    this.side_ = side_;
  }

  /**
   * Returns a new array on each call. Changing the array leaves the list alone, but its elements
   * are the live child objects.
   */
  public final TransferCurvePool[] getTransferCurvePool()
  {
    TransferCurvePool[] dst = new TransferCurvePool[this.transferCurvePool_.size()];
    return (TransferCurvePool[])this.transferCurvePool_.toArray(dst);
  }

  /**
   * Replaces the whole pool list with the array's entries in order; the array itself must not be
   * null. The second loop sets the parent again, after the adder has already set it.
   */
  public final void setTransferCurvePool(TransferCurvePool[] transferCurvePool_)
  {
    this.transferCurvePool_.clear();
    for (int i = 0; i < transferCurvePool_.length; i++) {
      addTransferCurvePool(transferCurvePool_[i]);
    }
    for (int i = 0; i < transferCurvePool_.length; i++)
      transferCurvePool_[i].rSetParentRNode(this);
  }

  /**
   * Leaves exactly one entry. Passing null stores a single null entry, and no parent is set.
   */
  public final void setTransferCurvePool(TransferCurvePool transferCurvePool_)
  {
    this.transferCurvePool_.clear();
    addTransferCurvePool(transferCurvePool_);

    if (transferCurvePool_ != null)
      transferCurvePool_.rSetParentRNode(this);
  }

  /**
   * Appends without checking for duplicates; the same node added twice appears twice.
   */
  public final void addTransferCurvePool(TransferCurvePool transferCurvePool_)
  {
    this.transferCurvePool_.add(transferCurvePool_);

    if (transferCurvePool_ != null)
      transferCurvePool_.rSetParentRNode(this);
  }

  /**
   * Appends every entry in array order after the existing children.
   */
  public final void addTransferCurvePool(TransferCurvePool[] transferCurvePool_)
  {
    for (int i = 0; i < transferCurvePool_.length; i++) {
      addTransferCurvePool(transferCurvePool_[i]);
    }
    for (int i = 0; i < transferCurvePool_.length; i++)
      transferCurvePool_[i].rSetParentRNode(this);
  }

  public final int sizeTransferCurvePool()
  {
    return this.transferCurvePool_.size();
  }

  /**
   * Throws IndexOutOfBoundsException unless 0 <= i < sizeTransferCurvePool().
   */
  public final TransferCurvePool getTransferCurvePool(int i)
  {
    return (TransferCurvePool)this.transferCurvePool_.get(i);
  }

  /**
   * Overwrites slot i in place. The replaced node keeps its parent link pointing here.
   */
  public final void setTransferCurvePool(int i, TransferCurvePool transferCurvePool_)
  {
    this.transferCurvePool_.set(i, transferCurvePool_);

    if (transferCurvePool_ != null)
      transferCurvePool_.rSetParentRNode(this);
  }

  /**
   * Inserts at i and shifts later entries up. i may equal the size to append; with 3 pools, i = 3
   * appends and i = 4 throws.
   */
  public final void addTransferCurvePool(int i, TransferCurvePool transferCurvePool_)
  {
    this.transferCurvePool_.add(i, transferCurvePool_);

    if (transferCurvePool_ != null)
      transferCurvePool_.rSetParentRNode(this);
  }

  /**
   * Removes by index and shifts later entries down. The removed node keeps its parent link.
   */
  public final void removeTransferCurvePool(int i)
  {
    this.transferCurvePool_.remove(i);
  }

  /**
   * TransferCurvePool does not override equals here, so this removes by identity, and only the
   * first occurrence.
   */
  public final void removeTransferCurvePool(TransferCurvePool transferCurvePool_)
  {
    this.transferCurvePool_.remove(transferCurvePool_);
  }

  /**
   * Empties the list without touching any child's parent link.
   */
  public final void clearTransferCurvePool()
  {
    this.transferCurvePool_.clear();
  }

  /**
   * Returns a new array on each call, holding the live TransferCurveSet objects.
   */
  public final TransferCurveSet[] getTransferCurveSet()
  {
    TransferCurveSet[] dst = new TransferCurveSet[this.transferCurveSet_.size()];
    return (TransferCurveSet[])this.transferCurveSet_.toArray(dst);
  }

  /**
   * Same replace-all behaviour as the pool-array setter, applied to the set list; the array must
   * be non-null.
   */
  public final void setTransferCurveSet(TransferCurveSet[] transferCurveSet_)
  {
    this.transferCurveSet_.clear();
    for (int i = 0; i < transferCurveSet_.length; i++) {
      addTransferCurveSet(transferCurveSet_[i]);
    }
    for (int i = 0; i < transferCurveSet_.length; i++)
      transferCurveSet_[i].rSetParentRNode(this);
  }

  /**
   * Leaves exactly one entry, which may be null.
   */
  public final void setTransferCurveSet(TransferCurveSet transferCurveSet_)
  {
    this.transferCurveSet_.clear();
    addTransferCurveSet(transferCurveSet_);

    if (transferCurveSet_ != null)
      transferCurveSet_.rSetParentRNode(this);
  }

  public final void addTransferCurveSet(TransferCurveSet transferCurveSet_)
  {
    this.transferCurveSet_.add(transferCurveSet_);

    if (transferCurveSet_ != null)
      transferCurveSet_.rSetParentRNode(this);
  }

  /**
   * Appends every entry in order after the existing sets.
   */
  public final void addTransferCurveSet(TransferCurveSet[] transferCurveSet_)
  {
    for (int i = 0; i < transferCurveSet_.length; i++) {
      addTransferCurveSet(transferCurveSet_[i]);
    }
    for (int i = 0; i < transferCurveSet_.length; i++)
      transferCurveSet_[i].rSetParentRNode(this);
  }

  public final int sizeTransferCurveSet()
  {
    return this.transferCurveSet_.size();
  }

  public final TransferCurveSet getTransferCurveSet(int i)
  {
    return (TransferCurveSet)this.transferCurveSet_.get(i);
  }

  /**
   * Overwrites slot i. The replaced set keeps its parent link.
   */
  public final void setTransferCurveSet(int i, TransferCurveSet transferCurveSet_)
  {
    this.transferCurveSet_.set(i, transferCurveSet_);

    if (transferCurveSet_ != null)
      transferCurveSet_.rSetParentRNode(this);
  }

  /**
   * Inserts at i, which may range from 0 to the current size inclusive.
   */
  public final void addTransferCurveSet(int i, TransferCurveSet transferCurveSet_)
  {
    this.transferCurveSet_.add(i, transferCurveSet_);

    if (transferCurveSet_ != null)
      transferCurveSet_.rSetParentRNode(this);
  }

  public final void removeTransferCurveSet(int i)
  {
    this.transferCurveSet_.remove(i);
  }

  /**
   * Removes the first entry equal to the argument as TransferCurveSet defines equality.
   */
  public final void removeTransferCurveSet(TransferCurveSet transferCurveSet_)
  {
    this.transferCurveSet_.remove(transferCurveSet_);
  }

  public final void clearTransferCurveSet()
  {
    this.transferCurveSet_.clear();
  }

  /**
   * Serialises this node and its subtree into one string through the StringBuffer overload.
   */
  public String makeTextDocument()
  {
    StringBuffer buf = new StringBuffer();
    makeTextElement(buf);
    return new String(buf);
  }

  /**
   * Writes this node as markup text. The StringBuffer, Writer and PrintWriter overloads emit the
   * same sequence, so a change to one must be made to all three.
   */
  public void makeTextElement(StringBuffer buf)
  {
    // The element name carries whatever prefix the context has mapped to the namespace URI;
    // attribute names are built with an empty prefix.
    String prefix = this.rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");

    buf.append("<");
    URelaxer.makeQName(prefix, "TransferCurvePool", buf);

    // Namespace mappings are written straight after the element name, before the attributes.
    this.rNSContext_.makeNSMappings(buf);

    if (this.ID_ != null) {
      buf.append(" ");      this.rNSContext_.makeQName("", "ID", buf);
      buf.append("=\"");
      // Values pass through getString and then escapeAttrQuot, so they can sit between the double
      // quotes written around them.
      buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
      buf.append("\"");
    }

    if (this.attClass_ != null) {
      buf.append(" ");      this.rNSContext_.makeQName("", "Class", buf);
      buf.append("=\"");
      buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getAttClass())));
      buf.append("\"");
    }

    if (this.status_ != null) {
      buf.append(" ");      this.rNSContext_.makeQName("", "Status", buf);
      buf.append("=\"");
      buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
      buf.append("\"");
    }

    if (this.partIDKeys_ != null) {
      buf.append(" ");      this.rNSContext_.makeQName("", "PartIDKeys", buf);
      buf.append("=\"");
      buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getPartIDKeys())));
      buf.append("\"");
    }

    if (this.signatureName_ != null) {
      buf.append(" ");      this.rNSContext_.makeQName("", "SignatureName", buf);
      buf.append("=\"");
      buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSignatureName())));
      buf.append("\"");
    }

    if (this.signatureIndex_ != null) {
      buf.append(" ");      this.rNSContext_.makeQName("", "SignatureIndex", buf);
      buf.append("=\"");
      buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSignatureIndex())));
      buf.append("\"");
    }

    if (this.sheetName_ != null) {
      buf.append(" ");      this.rNSContext_.makeQName("", "SheetName", buf);
      buf.append("=\"");
      buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSheetName())));
      buf.append("\"");
    }

    if (this.side_ != null) {
      buf.append(" ");      this.rNSContext_.makeQName("", "Side", buf);
      buf.append("=\"");
      buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSide())));
      buf.append("\"");
    }

    // The start tag is always closed with ">" and an explicit end tag follows later, even when
    // there are no children.
    buf.append(">");

    // As in makeElement, all pools are written first, then all sets.
    int transferCurvePool_l = this.transferCurvePool_.size();
    for (int transferCurvePool_i = 0; transferCurvePool_i < transferCurvePool_l; transferCurvePool_i++) {
      ((TransferCurvePool)this.transferCurvePool_.get(transferCurvePool_i)).makeTextElement(buf);
    }

    int transferCurveSet_l = this.transferCurveSet_.size();
    for (int transferCurveSet_i = 0; transferCurveSet_i < transferCurveSet_l; transferCurveSet_i++) {
      ((TransferCurveSet)this.transferCurveSet_.get(transferCurveSet_i)).makeTextElement(buf);
    }

    // The end tag reuses the prefix looked up at the start, so it matches the start tag's name.
    buf.append("</");
    URelaxer.makeQName(prefix, "TransferCurvePool", buf);
    buf.append(">");
  }

  /**
   * An IOException from the writer propagates at once, leaving the markup partly written.
   */
  public void makeTextElement(Writer writer)
    throws IOException
  {
    String prefix = this.rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");

    writer.write("<");
    URelaxer.makeQName(prefix, "TransferCurvePool", writer);

    this.rNSContext_.makeNSMappings(writer);

    if (this.ID_ != null) {
      writer.write(" ");      this.rNSContext_.makeQName("", "ID", writer);
      writer.write("=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
      writer.write("\"");
    }

    if (this.attClass_ != null) {
      writer.write(" ");      this.rNSContext_.makeQName("", "Class", writer);
      writer.write("=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getAttClass())));
      writer.write("\"");
    }

    if (this.status_ != null) {
      writer.write(" ");      this.rNSContext_.makeQName("", "Status", writer);
      writer.write("=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
      writer.write("\"");
    }

    if (this.partIDKeys_ != null) {
      writer.write(" ");      this.rNSContext_.makeQName("", "PartIDKeys", writer);
      writer.write("=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getPartIDKeys())));
      writer.write("\"");
    }

    if (this.signatureName_ != null) {
      writer.write(" ");      this.rNSContext_.makeQName("", "SignatureName", writer);
      writer.write("=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSignatureName())));
      writer.write("\"");
    }

    if (this.signatureIndex_ != null) {
      writer.write(" ");      this.rNSContext_.makeQName("", "SignatureIndex", writer);
      writer.write("=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSignatureIndex())));
      writer.write("\"");
    }

    if (this.sheetName_ != null) {
      writer.write(" ");      this.rNSContext_.makeQName("", "SheetName", writer);
      writer.write("=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSheetName())));
      writer.write("\"");
    }

    if (this.side_ != null) {
      writer.write(" ");      this.rNSContext_.makeQName("", "Side", writer);
      writer.write("=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSide())));
      writer.write("\"");
    }

    writer.write(">");

    int transferCurvePool_l = this.transferCurvePool_.size();
    for (int transferCurvePool_i = 0; transferCurvePool_i < transferCurvePool_l; transferCurvePool_i++) {
      ((TransferCurvePool)this.transferCurvePool_.get(transferCurvePool_i)).makeTextElement(writer);
    }

    int transferCurveSet_l = this.transferCurveSet_.size();
    for (int transferCurveSet_i = 0; transferCurveSet_i < transferCurveSet_l; transferCurveSet_i++) {
      ((TransferCurveSet)this.transferCurveSet_.get(transferCurveSet_i)).makeTextElement(writer);
    }

    writer.write("</");
    URelaxer.makeQName(prefix, "TransferCurvePool", writer);
    writer.write(">");
  }

  /**
   * PrintWriter does not throw on write errors; callers must check its error state themselves.
   */
  public void makeTextElement(PrintWriter writer)
  {
    String prefix = this.rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");

    writer.print("<");
    URelaxer.makeQName(prefix, "TransferCurvePool", writer);

    this.rNSContext_.makeNSMappings(writer);

    if (this.ID_ != null) {
      writer.print(" ");      this.rNSContext_.makeQName("", "ID", writer);
      writer.print("=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
      writer.print("\"");
    }

    if (this.attClass_ != null) {
      writer.print(" ");      this.rNSContext_.makeQName("", "Class", writer);
      writer.print("=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getAttClass())));
      writer.print("\"");
    }

    if (this.status_ != null) {
      writer.print(" ");      this.rNSContext_.makeQName("", "Status", writer);
      writer.print("=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
      writer.print("\"");
    }

    if (this.partIDKeys_ != null) {
      writer.print(" ");      this.rNSContext_.makeQName("", "PartIDKeys", writer);
      writer.print("=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getPartIDKeys())));
      writer.print("\"");
    }

    if (this.signatureName_ != null) {
      writer.print(" ");      this.rNSContext_.makeQName("", "SignatureName", writer);
      writer.print("=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSignatureName())));
      writer.print("\"");
    }

    if (this.signatureIndex_ != null) {
      writer.print(" ");      this.rNSContext_.makeQName("", "SignatureIndex", writer);
      writer.print("=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSignatureIndex())));
      writer.print("\"");
    }

    if (this.sheetName_ != null) {
      writer.print(" ");      this.rNSContext_.makeQName("", "SheetName", writer);
      writer.print("=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSheetName())));
      writer.print("\"");
    }

    if (this.side_ != null) {
      writer.print(" ");      this.rNSContext_.makeQName("", "Side", writer);
      writer.print("=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSide())));
      writer.print("\"");
    }

    writer.print(">");

    int transferCurvePool_l = this.transferCurvePool_.size();
    for (int transferCurvePool_i = 0; transferCurvePool_i < transferCurvePool_l; transferCurvePool_i++) {
      ((TransferCurvePool)this.transferCurvePool_.get(transferCurvePool_i)).makeTextElement(writer);
    }

    int transferCurveSet_l = this.transferCurveSet_.size();
    for (int transferCurveSet_i = 0; transferCurveSet_i < transferCurveSet_l; transferCurveSet_i++) {
      ((TransferCurveSet)this.transferCurveSet_.get(transferCurveSet_i)).makeTextElement(writer);
    }

    writer.print("</");
    URelaxer.makeQName(prefix, "TransferCurvePool", writer);
    writer.print(">");
  }

  /**
   * The three makeTextAttribute overloads write nothing for any sink.
   */
  public void makeTextAttribute(StringBuffer buf)
  {
  }

  public void makeTextAttribute(Writer writer)
    throws IOException
  {
  }

  public void makeTextAttribute(PrintWriter writer)
  {
  }

  /**
   * The AsString getters apply the same getString conversion used when attributes are printed.
   */
  public String getIDAsString()
  {
    return URelaxer.getString(getID());
  }

  public String getAttClassAsString()
  {
    return URelaxer.getString(getAttClass());
  }

  public String getStatusAsString()
  {
    return URelaxer.getString(getStatus());
  }

  public String getPartIDKeysAsString()
  {
    return URelaxer.getString(getPartIDKeys());
  }

  public String getSignatureNameAsString()
  {
    return URelaxer.getString(getSignatureName());
  }

  public String getSignatureIndexAsString()
  {
    return URelaxer.getString(getSignatureIndex());
  }

  public String getSheetNameAsString()
  {
    return URelaxer.getString(getSheetName());
  }

  public String getSideAsString()
  {
    return URelaxer.getString(getSide());
  }

  /**
   * The ByString setters store the value unchanged, because every attribute is already a String.
   */
  public void setIDByString(String str)
  {
    setID(str);
  }

  public void setAttClassByString(String str)
  {
    setAttClass(str);
  }

  public void setStatusByString(String str)
  {
    setStatus(str);
  }

  public void setPartIDKeysByString(String str)
  {
    setPartIDKeys(str);
  }

  public void setSignatureNameByString(String str)
  {
    setSignatureName(str);
  }

  public void setSignatureIndexByString(String str)
  {
    setSignatureIndex(str);
  }

  public void setSheetNameByString(String str)
  {
    setSheetName(str);
  }

  public void setSideByString(String str)
  {
    setSide(str);
  }

  /**
   * Returns the markup text and falls back to the default Object text if serialisation throws.
   */
  public String toString()
  {
    try
    {
      return makeTextDocument();
    }
    catch (Exception e) {
    }
    return super.toString();
  }

  public final IRNode rGetParentRNode()
  {
    return this.parentRNode_;
  }

  /**
   * Called by the owning container's adders and setters. It only records the link and does not add
   * this node to the parent's lists.
   */
  public final void rSetParentRNode(IRNode parentNode)
  {
    this.parentRNode_ = parentNode;
  }

  /**
   * Builds a new array with pools first, then sets. Example: 2 pools and 3 sets give 5 entries,
   * with pools at 0–1 and sets at 2–4.
   */
  public IRNode[] rGetRNodes()
  {
    List list = new ArrayList();

    list.addAll(this.transferCurvePool_);
    list.addAll(this.transferCurveSet_);
    IRNode[] dst = new IRNode[list.size()];
    return (IRNode[])list.toArray(dst);
  }

  /**
   * Checks that the element's namespace URI and local name fit this class, then runs the same
   * child interleave init uses.
   */
  public static boolean isMatch(Element elem)
  {
    if (!URelaxer2.isTargetElement(elem, "http://www.CIP4.org/JDFSchema_1_1", "TransferCurvePool"))
    {
      return false;
    }

    // A throwaway stack, so this check consumes nothing from any caller's stack.
    RStack stack = new RStack(elem);

    RInterleave interleave = new RInterleave(stack);
    interleave.addElementSlot(TransferCurvePool.class, "*");
    interleave.addElementSlot(TransferCurveSet.class, "*");

    boolean match = false;
    if (interleave.isMatch()) {
      match = true;
    }
    // The answer depends on the stack being reported as having no element content left after the
    // interleave ran.
    if (!stack.isEmptyElement()) {
      return false;
    }
    return true;
  }

  /**
   * Peeks only, so the stack is left unchanged whether or not the element matches; an empty stack
   * yields false.
   */
  public static boolean isMatch(RStack stack)
  {
    Element elem = stack.peekElement();
    if (elem == null) {
      return false;
    }

    return isMatch(elem);
  }

  /**
   * Like isMatch(RStack), but on a match it pops the element so the caller moves past it.
   */
  public static boolean isMatchHungry(RStack stack)
  {
    Element elem = stack.peekElement();
    if (elem == null) {
      return false;
    }
    if (isMatch(elem)) {
      stack.popElement();
      return true;
    }
    return false;
  }
}
