/*
 * Maps a NombreMacro element in the JDFSchema_3_0 namespace to a Java object and back again. The
 * File, name, URL, stream, InputSource and Reader overloads parse through UJAXP into a DOM
 * Document. That Document falls through to its root element, where init reads four attributes as
 * raw strings and collects the ScrPageNombreField children from an RStack. On output, makeElement
 * builds DOM nodes, and the three makeTextElement variants write the same markup as text; both
 * write attributes only when they are non-null and children in list order. Non-null children added
 * through the add and set methods get this object as their parent node.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.rlx;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Each attribute value is kept as an unconverted String, and the children sit in an untyped List
 * that the accessors cast to ScrPageNombreField. Copying goes through the copy constructor rather
 * than Object.clone.
 */
public class ScrNombreMacro implements java.io.Serializable, java.lang.Cloneable, jp.co.pelvalix.egleg.imposition.anyjdf.rlx.IRNSContainer, jp.co.pelvalix.egleg.imposition.anyjdf.rlx.IRNode
{
  // 名前空間・コンテキストオブジェクト
  private jp.co.pelvalix.egleg.imposition.anyjdf.rlx.RNSContext rNSContext_ = new jp.co.pelvalix.egleg.imposition.anyjdf.rlx.RNSContext(this, 
    "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
  // ScrPrefix属性
  private String scrPrefix_;
  // ScrSurfix属性
  private String scrSurfix_;
  // ScrFixedField属性
  private String scrFixedField_;
  // ScrPageIndexOffset属性
  private String scrPageIndexOffset_;
  // 子ノード群
  private List scrPageNombreField_ = new ArrayList();
  // 親ノード
  private jp.co.pelvalix.egleg.imposition.anyjdf.rlx.IRNode parentRNode_;
  public ScrNombreMacro()
  {
  }
  /**
   * The copy gets its own fresh RNSContext from the field initializer, and its parent node stays
   * null, because setup(src) copies neither.
   */
  public ScrNombreMacro(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrNombreMacro src)
  {
    setup(src);
  }
  /**
   * Pops the top element off the stack, so the caller's stack moves past it. init below follows
   * the same pattern for children: test with isMatch, then construct from the stack.
   */
  public ScrNombreMacro(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.RStack rstack)
  {
    setup(rstack);
  }
  public ScrNombreMacro(org.w3c.dom.Document doc)
  {
    setup(doc);
  }
  public ScrNombreMacro(org.w3c.dom.Element element)
  {
    setup(element);
  }
  /**
   * This and the following stream-like constructors parse fully before returning. They pass I/O,
   * SAX and parser-configuration exceptions straight to the caller.
   */
  public ScrNombreMacro(File file)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
  {
    setup(file);
  }
  public ScrNombreMacro(String filename)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
  {
    setup(filename);
  }
  public ScrNombreMacro(java.net.URL url)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
  {
    setup(url);
  }
  public ScrNombreMacro(java.io.InputStream is)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
  {
    setup(is);
  }
  public ScrNombreMacro(org.xml.sax.InputSource is)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
  {
    setup(is);
  }
  public ScrNombreMacro(java.io.Reader reader)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
  {
    setup(reader);
  }
  /**
   * Replaces all state rather than merging. For example, if this holds three children and src
   * holds two, the result holds clones of those two. Attribute strings are shared, since Strings
   * are immutable. A null src fails on its first getter call.
   */
  public void setup(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrNombreMacro src)
  {
    setScrPrefix(src.getScrPrefix());
    setScrSurfix(src.getScrSurfix());
    setScrFixedField(src.getScrFixedField());
    setScrPageIndexOffset(src.getScrPageIndexOffset());
    // Clearing first matters when setup is called on an instance that already holds children;
    // without it, the copies would be appended after the old ones.
    scrPageNombreField_.clear();
    for (int m = 0, mu = src.scrPageNombreField_.size(); m < mu; m ++)
    {
      // Each child is replaced by its clone(), and addScrPageNombreField points that clone's
      // parent at this copy rather than at src.
      addScrPageNombreField((jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrPageNombreField)src.getScrPageNombreField(m).clone());
    }
  }
  /**
   * Only the root element is read. init does not check the element's name, so use isMatch first to
   * confirm the root is NombreMacro.
   */
  public void setup(org.w3c.dom.Document document)
  {
    setup(document.getDocumentElement());
  }
  public void setup(org.w3c.dom.Element element)
  {
    init(element);
  }
  /**
   * Consumes the element it reads: popElement removes it from the stack before init runs.
   */
  public void setup(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.RStack rstack)
  {
    init(rstack.popElement());
  }
  /**
   * Shared by every parse path. It fills the four attributes, then rebuilds the child list from an
   * RStack built over the given element.
   */
  private void init(org.w3c.dom.Element element)
  {
    jp.co.pelvalix.egleg.imposition.anyjdf.rlx.RStack rstack = new jp.co.pelvalix.egleg.imposition.anyjdf.rlx.RStack(element);
    // Registers the element's namespace declarations with this object's context before any
    // attributes are read.
    rNSContext_.declareNamespace(element);
    scrPrefix_ = jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer2.getAttributePropertyAsString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Prefix");
    scrSurfix_ = jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer2.getAttributePropertyAsString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Surfix");
    scrFixedField_ = jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer2.getAttributePropertyAsString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "FixedField");
    scrPageIndexOffset_ = jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer2.getAttributePropertyAsString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PageIndexOffset");
    // Clearing keeps a repeated setup from appending to children left over from an earlier parse.
    scrPageNombreField_.clear();
    // Collects matching children in document order and stops at the first element that is not a
    // PageNombreField. For example, with children PageNombreField, PageNombreField, Other, two
    // objects are built and Other is left unread on the local stack.
    while (jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrPageNombreField.isMatch(rstack))
    {
      // The child's RStack constructor pops its own element, which is what advances this loop.
      // addScrPageNombreField then sets the child's parent to this.
      jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrPageNombreField collected = new jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrPageNombreField(rstack);
      addScrPageNombreField(collected);
    }
  }
  /**
   * Returns a copy built by the copy constructor, with cloned children, its own namespace context
   * and no parent.
   */
  public Object clone()
  {
    return new jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrNombreMacro(this);
  }
  /**
   * The parent may be a Document or any node inside one. New nodes are created from the owner
   * document, so they belong to the same tree they are appended to.
   */
  public void makeElement(org.w3c.dom.Node parent)
  {
    org.w3c.dom.Document doc;
    if (parent instanceof org.w3c.dom.Document)
    {
      doc = (org.w3c.dom.Document)parent;
    }
    else
    {
      doc = parent.getOwnerDocument();
    }
    org.w3c.dom.Element element = doc.createElementNS("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "NombreMacro");
    // Applies the context's namespace setup to the new element before any attributes are set on
    // it.
    rNSContext_.setupNamespace(element);
    // A null attribute is skipped entirely, so an attribute absent on input stays absent on output
    // rather than becoming empty.
    if (scrPrefix_ != null)
    {
      jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer2.setAttributePropertyByString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Prefix", scrPrefix_, rNSContext_);
    }
    if (scrSurfix_ != null)
    {
      jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer2.setAttributePropertyByString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Surfix", scrSurfix_, rNSContext_);
    }
    if (scrFixedField_ != null)
    {
      jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer2.setAttributePropertyByString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "FixedField", scrFixedField_, rNSContext_);
    }
    if (scrPageIndexOffset_ != null)
    {
      jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer2.setAttributePropertyByString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PageIndexOffset", scrPageIndexOffset_, 
        rNSContext_);
    }
    // Each child builds its own element and appends it to this element, so the child order in the
    // list becomes the document order.
    for (int m = 0, mu = scrPageNombreField_.size(); m < mu; m ++)
    {
      jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrPageNombreField collected = (jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrPageNombreField)scrPageNombreField_.get(m);
      collected.makeElement(element);
    }
    // The element is attached to the parent only after its attributes and children are complete.
    parent.appendChild(element);
  }
  public void setup(File file)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
  {
    // Converts the file to a URL and reuses the URL overload.
    setup(file.toURL());
  }
  public void setup(String filename)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
  {
    // Every parse overload calls UJAXP.getDocument with the same second argument, 2, then hands
    // the Document to setup(Document).
    setup(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.UJAXP.getDocument(filename, 2));
  }
  public void setup(java.net.URL url)
    throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
  {
    setup(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.UJAXP.getDocument(url, 2));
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
  /**
   * Builds an empty document from UJAXP and places this object's element in it as the root.
   */
  public org.w3c.dom.Document makeDocument()
    throws javax.xml.parsers.ParserConfigurationException
  {
    org.w3c.dom.Document document = jp.co.pelvalix.egleg.imposition.anyjdf.rlx.UJAXP.makeDocument();
    makeElement(document);
    return document;
  }
  public final jp.co.pelvalix.egleg.imposition.anyjdf.rlx.RNSContext rGetRNSContext()
  {
    return rNSContext_;
  }
  /**
   * Replacing the context changes the prefixes and namespace mappings that later makeElement and
   * makeTextElement calls write.
   */
  public final void rSetRNSContext(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.RNSContext rNSContext_)
  {
    this.rNSContext_ = rNSContext_;
  }
  public final String getScrPrefix()
  {
    return scrPrefix_;
  }
  public final void setScrPrefix(String scrPrefix_)
  {
    this.scrPrefix_ = scrPrefix_;
  }
  public final String getScrSurfix()
  {
    return scrSurfix_;
  }
  public final void setScrSurfix(String scrSurfix_)
  {
    this.scrSurfix_ = scrSurfix_;
  }
  public final String getScrFixedField()
  {
    return scrFixedField_;
  }
  public final void setScrFixedField(String scrFixedField_)
  {
    this.scrFixedField_ = scrFixedField_;
  }
  public final String getScrPageIndexOffset()
  {
    return scrPageIndexOffset_;
  }
  public final void setScrPageIndexOffset(String scrPageIndexOffset_)
  {
    this.scrPageIndexOffset_ = scrPageIndexOffset_;
  }
  /**
   * Returns a new array on each call. Reordering the array does not affect the list, but the child
   * objects themselves are shared.
   */
  public final jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrPageNombreField[] getScrPageNombreField()
  {
    jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrPageNombreField[] _array_ = new jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrPageNombreField[scrPageNombreField_.size()];
    return ((jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrPageNombreField[])scrPageNombreField_.toArray(_array_));
  }
  /**
   * Replaces the whole list with the array's contents in array order. A null array fails on its
   * length after the list has already been cleared, leaving this with no children.
   */
  public final void setScrPageNombreField(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrPageNombreField[] scrPageNombreField_)
  {
    this.scrPageNombreField_.clear();
    for (int m = 0; m < scrPageNombreField_.length; m ++)
    {
      addScrPageNombreField(scrPageNombreField_[m]);
    }
    for (int m = 0; m < scrPageNombreField_.length; m ++)
    {
      scrPageNombreField_[m].rSetParentRNode(this);
    }
  }
  /**
   * Replaces the whole list with this single child.
   */
  public final void setScrPageNombreField(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrPageNombreField scrPageNombreField_)
  {
    this.scrPageNombreField_.clear();
    addScrPageNombreField(scrPageNombreField_);
    if (scrPageNombreField_ != null)
    {
      scrPageNombreField_.rSetParentRNode(this);
    }
  }
  /**
   * Appends at the end. A null argument is still stored; only the parent link is skipped.
   */
  public final void addScrPageNombreField(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrPageNombreField scrPageNombreField_)
  {
    this.scrPageNombreField_.add(scrPageNombreField_);
    if (scrPageNombreField_ != null)
    {
      scrPageNombreField_.rSetParentRNode(this);
    }
  }
  /**
   * Appends after the existing children, so calling it twice with the same array lists each child
   * twice.
   */
  public final void addScrPageNombreField(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrPageNombreField[] scrPageNombreField_)
  {
    for (int m = 0; m < scrPageNombreField_.length; m ++)
    {
      addScrPageNombreField(scrPageNombreField_[m]);
    }
    for (int m = 0; m < scrPageNombreField_.length; m ++)
    {
      scrPageNombreField_[m].rSetParentRNode(this);
    }
  }
  public final int sizeScrPageNombreField()
  {
    return scrPageNombreField_.size();
  }
  /**
   * Throws IndexOutOfBoundsException for an index outside 0 to size minus 1.
   */
  public final jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrPageNombreField getScrPageNombreField(int index)
  {
    return (jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrPageNombreField)scrPageNombreField_.get(index);
  }
  /**
   * Overwrites the child at index, which must already exist (0 to size minus 1). The list size
   * stays the same.
   */
  public final void setScrPageNombreField(int index, jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrPageNombreField scrPageNombreField_)
  {
    this.scrPageNombreField_.set(index, scrPageNombreField_);
    if (scrPageNombreField_ != null)
    {
      scrPageNombreField_.rSetParentRNode(this);
    }
  }
  /**
   * Inserts before the element currently at index; an index equal to size appends. Later children
   * shift up by one.
   */
  public final void addScrPageNombreField(int index, jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrPageNombreField scrPageNombreField_)
  {
    this.scrPageNombreField_.add(index, scrPageNombreField_);
    if (scrPageNombreField_ != null)
    {
      scrPageNombreField_.rSetParentRNode(this);
    }
  }
  /**
   * Later children shift down by one, so indexes taken before the call no longer line up.
   */
  public final void removeScrPageNombreField(int index)
  {
    this.scrPageNombreField_.remove(index);
  }
  /**
   * Uses List.remove(Object), which drops only the first element equal to the argument.
   */
  public final void removeScrPageNombreField(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrPageNombreField scrPageNombreField_)
  {
    this.scrPageNombreField_.remove(scrPageNombreField_);
  }
  public final void clearScrPageNombreField()
  {
    this.scrPageNombreField_.clear();
  }
  /**
   * Serializes only the element itself into a String; nothing is written before the opening tag.
   */
  public String makeTextDocument()
  {
    StringBuffer strBuf = new StringBuffer();
    makeTextElement(strBuf);
    return (new String(strBuf));
  }
  /**
   * Looks up the namespace prefix once so the start and end tags use the same qualified name. The
   * output is never a self-closing tag: even with no children it ends with a separate close tag.
   */
  public void makeTextElement(StringBuffer strBuf)
  {
    String prefix_ = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
    strBuf.append("<");
    jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.makeQName(prefix_, "NombreMacro", strBuf);
    // Namespace mappings follow the element name, before the ordinary attributes.
    rNSContext_.makeNSMappings(strBuf);
    if (scrPrefix_ != null)
    {
      strBuf.append(" ");
      rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Prefix", strBuf);
      strBuf.append("=\"");
      // getString turns the stored value into text, and escapeAttrQuot makes it fit between the
      // double quotes written around it.
      strBuf.append(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.escapeAttrQuot(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.getString(getScrPrefix())));
      strBuf.append("\"");
    }
    if (scrSurfix_ != null)
    {
      strBuf.append(" ");
      rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Surfix", strBuf);
      strBuf.append("=\"");
      strBuf.append(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.escapeAttrQuot(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.getString(getScrSurfix())));
      strBuf.append("\"");
    }
    if (scrFixedField_ != null)
    {
      strBuf.append(" ");
      rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "FixedField", strBuf);
      strBuf.append("=\"");
      strBuf.append(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.escapeAttrQuot(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.getString(getScrFixedField())));
      strBuf.append("\"");
    }
    if (scrPageIndexOffset_ != null)
    {
      strBuf.append(" ");
      rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PageIndexOffset", strBuf);
      strBuf.append("=\"");
      strBuf.append(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.escapeAttrQuot(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.getString(getScrPageIndexOffset())));
      strBuf.append("\"");
    }
    // Closes the start tag after the four optional attributes, which are always written in the
    // same fixed order whatever order they had on input.
    strBuf.append(">");
    for (int m = 0, mu =scrPageNombreField_.size(); m < mu; m ++)
    {
      jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrPageNombreField collected = (jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrPageNombreField)scrPageNombreField_.get(m);
      collected.makeTextElement(strBuf);
    }
    strBuf.append("</");
    jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.makeQName(prefix_, "NombreMacro", strBuf);
    strBuf.append(">");
  }
  /**
   * Produces the same text as the StringBuffer variant. An IOException can stop it partway, after
   * part of the element has already gone to the writer.
   */
  public void makeTextElement(java.io.Writer writer)
    throws java.io.IOException
  {
    String prefix_ = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
    writer.write("<");
    jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.makeQName(prefix_, "NombreMacro", writer);
    rNSContext_.makeNSMappings(writer);
    if (scrPrefix_ != null)
    {
      writer.write(" ");
      rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Prefix", writer);
      writer.write("=\"");
      writer.write(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.escapeAttrQuot(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.getString(getScrPrefix())));
      writer.write("\"");
    }
    if (scrSurfix_ != null)
    {
      writer.write(" ");
      rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Surfix", writer);
      writer.write("=\"");
      writer.write(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.escapeAttrQuot(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.getString(getScrSurfix())));
      writer.write("\"");
    }
    if (scrFixedField_ != null)
    {
      writer.write(" ");
      rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "FixedField", writer);
      writer.write("=\"");
      writer.write(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.escapeAttrQuot(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.getString(getScrFixedField())));
      writer.write("\"");
    }
    if (scrPageIndexOffset_ != null)
    {
      writer.write(" ");
      rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PageIndexOffset", writer);
      writer.write("=\"");
      writer.write(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.escapeAttrQuot(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.getString(getScrPageIndexOffset())));
      writer.write("\"");
    }
    writer.write(">");
    for (int m = 0, mu =scrPageNombreField_.size(); m < mu; m ++)
    {
      jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrPageNombreField collected = (jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrPageNombreField)scrPageNombreField_.get(m);
      collected.makeTextElement(writer);
    }
    writer.write("</");
    jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.makeQName(prefix_, "NombreMacro", writer);
    writer.write(">");
  }
  /**
   * Produces the same text again, through PrintWriter.print calls that do not throw IOException.
   */
  public void makeTextElement(java.io.PrintWriter pwriter)
  {
    String prefix_ = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
    pwriter.print("<");
    jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.makeQName(prefix_, "NombreMacro", pwriter);
    rNSContext_.makeNSMappings(pwriter);
    if (scrPrefix_ != null)
    {
      pwriter.print(" ");
      rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Prefix", pwriter);
      pwriter.print("=\"");
      pwriter.print(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.escapeAttrQuot(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.getString(getScrPrefix())));
      pwriter.print("\"");
    }
    if (scrSurfix_ != null)
    {
      pwriter.print(" ");
      rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Surfix", pwriter);
      pwriter.print("=\"");
      pwriter.print(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.escapeAttrQuot(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.getString(getScrSurfix())));
      pwriter.print("\"");
    }
    if (scrFixedField_ != null)
    {
      pwriter.print(" ");
      rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "FixedField", pwriter);
      pwriter.print("=\"");
      pwriter.print(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.escapeAttrQuot(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.getString(getScrFixedField())));
      pwriter.print("\"");
    }
    if (scrPageIndexOffset_ != null)
    {
      pwriter.print(" ");
      rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PageIndexOffset", pwriter);
      pwriter.print("=\"");
      pwriter.print(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.escapeAttrQuot(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.getString(getScrPageIndexOffset())));
      pwriter.print("\"");
    }
    pwriter.print(">");
    for (int m = 0, mu =scrPageNombreField_.size(); m < mu; m ++)
    {
      jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrPageNombreField collected = (jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrPageNombreField)scrPageNombreField_.get(m);
      collected.makeTextElement(pwriter);
    }
    pwriter.print("</");
    jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.makeQName(prefix_, "NombreMacro", pwriter);
    pwriter.print(">");
  }
  /**
   * These attribute writers output nothing; the attributes are written inside makeTextElement
   * instead.
   */
  public void makeTextAttribute(StringBuffer strBuf)
  {
  }
  public void makeTextAttribute(java.io.Writer writer)
    throws java.io.IOException
  {
  }
  public void makeTextAttribute(java.io.PrintWriter pwriter)
  {
  }
  /**
   * Passes the stored value through URelaxer.getString, the same conversion the text output uses.
   */
  public String getScrPrefixAsString()
  {
    return jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.getString(getScrPrefix());
  }
  public String getScrSurfixAsString()
  {
    return jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.getString(getScrSurfix());
  }
  public String getScrFixedFieldAsString()
  {
    return jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.getString(getScrFixedField());
  }
  public String getScrPageIndexOffsetAsString()
  {
    return jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.getString(getScrPageIndexOffset());
  }
  /**
   * Stores the string unchanged, exactly like setScrPrefix; the other ByString setters below do
   * the same.
   */
  public void setScrPrefixByString(String scrPrefix_)
  {
    setScrPrefix(scrPrefix_);
  }
  public void setScrSurfixByString(String scrSurfix_)
  {
    setScrSurfix(scrSurfix_);
  }
  public void setScrFixedFieldByString(String scrFixedField_)
  {
    setScrFixedField(scrFixedField_);
  }
  public void setScrPageIndexOffsetByString(String scrPageIndexOffset_)
  {
    setScrPageIndexOffset(scrPageIndexOffset_);
  }
  /**
   * Any exception during serialization falls back to Object.toString, so toString itself does not
   * throw from here.
   */
  public String toString()
  {
    try
    {
      return makeTextDocument();
    }
    catch (Exception e)
    {
      return super.toString();
    }
  }
  public final jp.co.pelvalix.egleg.imposition.anyjdf.rlx.IRNode rGetParentRNode()
  {
    return parentRNode_;
  }
  public final void rSetParentRNode(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.IRNode parentRNode_)
  {
    this.parentRNode_ = parentRNode_;
  }
  /**
   * Returns a new array holding the current children in list order; later changes to the list do
   * not alter it.
   */
  public jp.co.pelvalix.egleg.imposition.anyjdf.rlx.IRNode[] rGetRNodes()
  {
    List list = new ArrayList();
    list.addAll(scrPageNombreField_);
    return ((jp.co.pelvalix.egleg.imposition.anyjdf.rlx.IRNode[])list.toArray(new jp.co.pelvalix.egleg.imposition.anyjdf.rlx.IRNode[list.size()]));
  }
  /**
   * Checks only the element's name and its content, not its attributes. After the name check, it
   * consumes every leading PageNombreField child and succeeds only if nothing is left. For
   * example, two PageNombreField children match, but adding any other element after them fails the
   * match.
   */
  public static boolean isMatch(org.w3c.dom.Element element)
  {
    if (!jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer2.isTargetElement(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "NombreMacro"))
    {
      return false;
    }
    jp.co.pelvalix.egleg.imposition.anyjdf.rlx.RStack rstack = new jp.co.pelvalix.egleg.imposition.anyjdf.rlx.RStack(element);
    while (jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrPageNombreField.isMatchHungry(rstack)) ;
    if (!rstack.isEmptyElement())
    {
      return false;
    }
    return true;
  }
  /**
   * Peeks without popping, so the stack is unchanged whatever the result; an empty stack gives
   * false.
   */
  public static boolean isMatch(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.RStack rstack)
  {
    org.w3c.dom.Element element = rstack.peekElement();
    if (element == null)
    {
      return false;
    }
    return isMatch(element);
  }
  /**
   * Pops the element only on a match, which lets a parent's loop such as the one in
   * isMatch(Element) step through repeated elements.
   */
  public static boolean isMatchHungry(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.RStack rstack)
  {
    org.w3c.dom.Element element = rstack.peekElement();
    if (element == null)
    {
      return false;
    }
    if (isMatch(element))
    {
      rstack.popElement();
      return true;
    }
    return false;
  }
}
