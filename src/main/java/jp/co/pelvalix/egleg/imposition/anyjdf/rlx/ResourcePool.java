/*
 * Binds one JDF ResourcePool element, in the CIP4 JDF 1.1 namespace, to a Java object and back.
 * The pool holds five optional single children (colour pool, colorant control and three Scr parts)
 * and two ordered lists (layouts and run lists). Input is parsed from a file, URL, stream, reader,
 * string, DOM node or RStack, and every path ends in init, which fills the fields through an
 * RInterleave match. Output goes out as a DOM element or as text, with children always written in
 * the same fixed order. Each setter and add method also points the child's parent link back at
 * this pool, so rGetParentRNode can walk up the tree.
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

public class ResourcePool implements
  Serializable,
  Cloneable,
  IRNSContainer,
  IRNode
{
  /**
   * Namespace context used to declare prefixes while reading and to emit prefix mappings while
   * writing; each constructor builds a fresh one bound to the JDF 1.1 URI.
   */
  private RNSContext rNSContext_;
  private ColorPool colorPool_;
  private ColorantControl colorantControl_;
  /**
   * Ordered Layout children; order here is the output order, and the list may hold null when null
   * was passed to an add or set method.
   */
  private List layout_;
  /**
   * Ordered RunList children, handled exactly like the layout list.
   */
  private List runList_;
  private ScrProcessParamPool scrProcessParamPool_;
  private ScrMacroExpansionParams scrMacroExpansionParams_;
  private ScrRipInformation scrRipInformation_;
  /**
   * Parent node in the tree; it is set by the container that adds this pool, stays null for a
   * freshly built or cloned pool, and is not touched by setup.
   */
  private IRNode parentRNode_;

  /**
   * Each constructor first makes its own namespace context and empty lists, because every setup
   * path clears or appends to those lists and would fail on null.
   */
  public ResourcePool()
  {
    rNSContext_ = new RNSContext(this,
     "http://www.CIP4.org/JDFSchema_1_1");
    layout_ = new ArrayList();
    runList_ = new ArrayList();
  }

  /**
   * Copy constructor; setup(ResourcePool) clones each child, so the new pool shares no child
   * objects with o, but it gets a new default namespace context rather than o's.
   */
  public ResourcePool(
   ResourcePool o)
  {
    rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
    layout_ = new ArrayList();
    runList_ = new ArrayList();
    setup(o);
  }

  /**
   * Reads from the element on top of s and pops it, so the caller's stack moves past this element.
   */
  public ResourcePool(
   RStack s)
  {
    rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
    layout_ = new ArrayList();
    runList_ = new ArrayList();
    setup(s);
  }

  public ResourcePool(
   Document d)
  {
    rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
    layout_ = new ArrayList();
    runList_ = new ArrayList();
    setup(d);
  }

  public ResourcePool(
   Element e)
  {
    rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
    layout_ = new ArrayList();
    runList_ = new ArrayList();
    setup(e);
  }

  /**
   * The parse-based constructors pass IOException, SAXException and ParserConfigurationException
   * straight through from the parser.
   */
  public ResourcePool(
   File f)
    throws IOException,
           SAXException,
           ParserConfigurationException
  {
    rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
    layout_ = new ArrayList();
    runList_ = new ArrayList();
    setup(f);
  }

  public ResourcePool(
   String s)
    throws IOException,
           SAXException,
           ParserConfigurationException
  {
    rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
    layout_ = new ArrayList();
    runList_ = new ArrayList();
    setup(s);
  }

  public ResourcePool(
   URL u)
    throws IOException,
           SAXException,
           ParserConfigurationException
  {
    rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
    layout_ = new ArrayList();
    runList_ = new ArrayList();
    setup(u);
  }

  public ResourcePool(
   InputStream i)
    throws IOException,
           SAXException,
           ParserConfigurationException
  {
    rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
    layout_ = new ArrayList();
    runList_ = new ArrayList();
    setup(i);
  }

  public ResourcePool(
   InputSource i)
    throws IOException,
           SAXException,
           ParserConfigurationException
  {
    rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
    layout_ = new ArrayList();
    runList_ = new ArrayList();
    setup(i);
  }

  public ResourcePool(
   Reader r)
    throws IOException,
           SAXException,
           ParserConfigurationException
  {
    rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
    layout_ = new ArrayList();
    runList_ = new ArrayList();
    setup(r);
  }

  /**
   * Deep copy: each child is cloned and cast back, and the clone is attached through the normal
   * setters, so its parent becomes this pool. A single field that is null in o is skipped, leaving
   * this object's value as it was. The two lists are cleared first, so their contents are
   * replaced.
   */
  public void setup(
   ResourcePool o)
  {
    if (o.colorPool_ != null)
    {
      setColorPool((ColorPool)o.getColorPool().clone());
    }
    if (o.colorantControl_ != null)
    {
      setColorantControl((ColorantControl)
       o.getColorantControl().clone());
    }
    layout_.clear();
    for (int i_ = 0, i__ = o.layout_.size();
         i_ < i__;
         i_++)
    {
      addLayout((Layout)o.getLayout(i_).clone());
    }
    runList_.clear();
    for (int i_ = 0, i__ = o.runList_.size();
         i_ < i__;
         i_++)
    {
      addRunList((RunList)o.getRunList(i_).clone());
    }
    if (o.scrProcessParamPool_ != null)
    {
      setScrProcessParamPool((ScrProcessParamPool)
       o.getScrProcessParamPool().clone());
    }
    if (o.scrMacroExpansionParams_ != null)
    {
      setScrMacroExpansionParams((ScrMacroExpansionParams)
       o.getScrMacroExpansionParams().clone());
    }
    if (o.scrRipInformation_ != null)
    {
      setScrRipInformation((ScrRipInformation)
       o.getScrRipInformation().clone());
    }
  }

  public void setup(
   Document d)
  {
    // Parses from the document's root element, so the root must itself be the ResourcePool
    // element.
    setup(d.getDocumentElement());
  }

  public void setup(
   Element e)
  {
    init(e);
  }

  public void setup(
   RStack s)
  {
    // popElement consumes the element from the stack, whereas isMatch(RStack) only peeks.
    init(s.popElement());
  }

  /**
   * Matches the children of e against seven slots. The classes marked "?" are read back with
   * getProperty into single fields, and those marked "*" with getPropertyList into arrays. The
   * namespace declarations of e are recorded before matching. If the interleave does not match, no
   * setter runs, and the pool keeps whatever state it had.
   */
  private void init(
   Element e)
  {
    RStack s = new RStack(e);
    rNSContext_.declareNamespace(e);
    RInterleave i = new RInterleave(s);
    i.addElementSlot(ColorPool.class, "?");
    i.addElementSlot(ColorantControl.class, "?");
    i.addElementSlot(Layout.class, "*");
    i.addElementSlot(RunList.class, "*");
    i.addElementSlot(ScrProcessParamPool.class, "?");
    i.addElementSlot(ScrMacroExpansionParams.class, "?");
    i.addElementSlot(ScrRipInformation.class, "?");
    if (i.isMatch())
    {
      setColorPool((ColorPool)i.getProperty(ColorPool.class));
      setColorantControl((ColorantControl)i.getProperty(ColorantControl.class));
      // setLayout and setRunList dereference the array, so getPropertyList must return an array,
      // possibly empty, for a match to succeed here.
      setLayout((Layout[])i.getPropertyList(Layout.class));
      setRunList((RunList[])i.getPropertyList(RunList.class));
      setScrProcessParamPool((ScrProcessParamPool)i.getProperty(ScrProcessParamPool.class));
      setScrMacroExpansionParams((ScrMacroExpansionParams)i.getProperty(ScrMacroExpansionParams.class));
      setScrRipInformation((ScrRipInformation)i.getProperty(ScrRipInformation.class));
    }
  }

  public Object clone()
  {
    // Delegates to the copy constructor, so the clone is deep and has no parent.
    return(new ResourcePool(this));
  }

  /**
   * Builds the element and appends it as the last child of n. A Document is used directly because
   * it is its own owner, while any other node supplies its owner document. Each child's
   * makeElement appends itself to e, so the statement order below fixes the XML child order:
   * ColorPool, ColorantControl, layouts, run lists, then the three Scr parts. e is attached to n
   * only after it is complete.
   */
  public void makeElement(
   Node n)
  {
    Document d;
    if (n instanceof Document)
    {
      d = (Document)n;
    }
    else
    {
      d = n.getOwnerDocument();
    }
    Element e;
    e = d.createElementNS("http://www.CIP4.org/JDFSchema_1_1",
     "ResourcePool");
    rNSContext_.setupNamespace(e);
    if (colorPool_ != null)
    {
      colorPool_.makeElement(e);
    }
    if (colorantControl_ != null)
    {
      colorantControl_.makeElement(e);
    }
    for (int i = 0, i_ = layout_.size();
         i < i_;
         i++)
    {
      ((Layout)layout_.get(i)).makeElement(e);
    }
    for (int i = 0, i_ = runList_.size();
         i < i_;
         i++)
    {
      ((RunList)runList_.get(i)).makeElement(e);
    }
    if (scrProcessParamPool_ != null)
    {
      scrProcessParamPool_.makeElement(e);
    }
    if (scrMacroExpansionParams_ != null)
    {
      scrMacroExpansionParams_.makeElement(e);
    }
    if (scrRipInformation_ != null)
    {
      scrRipInformation_.makeElement(e);
    }
    n.appendChild(e);
  }

  public void setup(
   File f)
    throws IOException,
           SAXException,
           ParserConfigurationException
  {
    // Converts the file to a URL and parses it through the URL path.
    setup(f.toURL());
  }

  public void setup(
   String s)
    throws IOException,
           SAXException,
           ParserConfigurationException
  {
    // All the parse paths below hand the source and the same flag value to UJAXP.getDocument, then
    // continue with setup(Document).
    setup(UJAXP.getDocument(s, 2));
  }

  public void setup(
   URL u)
    throws IOException,
           SAXException,
           ParserConfigurationException
  {
    setup(UJAXP.getDocument(u, 2));
  }

  public void setup(
   InputStream i)
    throws IOException,
           SAXException,
           ParserConfigurationException
  {
    setup(UJAXP.getDocument(i, 2));
  }

  public void setup(
   InputSource i)
    throws IOException,
           SAXException,
           ParserConfigurationException
  {
    setup(UJAXP.getDocument(i, 2));
  }

  public void setup(
   Reader r)
    throws IOException,
           SAXException,
           ParserConfigurationException
  {
    setup(UJAXP.getDocument(r, 2));
  }

  /**
   * Creates an empty document and lets makeElement append this pool as its root element.
   */
  public Document makeDocument()
    throws ParserConfigurationException
  {
    Document d = UJAXP.makeDocument();
    makeElement(d);
    return(d);
  }

  public final RNSContext rGetRNSContext()
  {
    return(rNSContext_);
  }

  /**
   * Replaces the context used by every later read and write. Prefixes and mappings in text output
   * come from this object.
   */
  public final void rSetRNSContext(
   RNSContext n)
  {
    rNSContext_ = n;
  }

  public final ColorPool getColorPool()
  {
    return(colorPool_);
  }

  public final void setColorPool(
   ColorPool n)
  {
    colorPool_ = n;
    if (n != null)
    {
      n.rSetParentRNode(this);
    }
  }

  public final ColorantControl getColorantControl()
  {
    return(colorantControl_);
  }

  public final void setColorantControl(
   ColorantControl n)
  {
    colorantControl_ = n;
    if (n != null)
    {
      n.rSetParentRNode(this);
    }
  }

  /**
   * Returns a new array on each call; changing the array does not change the list, but the Layout
   * objects themselves are shared.
   */
  public final Layout[] getLayout()
  {
    return((Layout[])layout_.
     toArray(new Layout[layout_.size()]));
  }

  /**
   * Replaces the whole list. n must not be null, since n.length is read at once, and an empty
   * array leaves the list empty.
   */
  public final void setLayout(
   Layout[] n)
  {
    layout_.clear();
    for (int i = 0; i < n.length; i++)
    {
      addLayout(n[i]);
    }
    for (int i = 0; i < n.length; i++)
    {
      n[i].rSetParentRNode(this);
    }
  }

  /**
   * Replaces the list with a single entry. With null the list ends up holding one null entry, not
   * empty; clearLayout is the call that empties it.
   */
  public final void setLayout(
   Layout n)
  {
    layout_.clear();
    addLayout(n);
    if (n != null)
    {
      n.rSetParentRNode(this);
    }
  }

  public final void addLayout(
   Layout n)
  {
    layout_.add(n);
    if (n != null)
    {
      n.rSetParentRNode(this);
    }
  }

  /**
   * Appends after the existing entries, unlike setLayout(Layout[]), which clears first.
   */
  public final void addLayout(
   Layout[] n)
  {
    for (int i = 0; i < n.length; i++)
    {
      addLayout(n[i]);
    }
    for (int i = 0; i < n.length; i++)
    {
      n[i].rSetParentRNode(this);
    }
  }

  public final int sizeLayout()
  {
    return(layout_.size());
  }

  public final Layout getLayout(
   int i)
  {
    return((Layout)layout_.get(i));
  }

  /**
   * Index-based set and add follow ArrayList rules: i must lie in 0..size-1 for set and 0..size
   * for add, or IndexOutOfBoundsException is thrown.
   */
  public final void setLayout(
   int i,
   Layout n)
  {
    layout_.set(i, n);
    if (n != null)
    {
      n.rSetParentRNode(this);
    }
  }

  public final void addLayout(
   int i,
   Layout n)
  {
    layout_.add(i, n);
    if (n != null)
    {
      n.rSetParentRNode(this);
    }
  }

  /**
   * The removal and clear methods drop entries without resetting their parent link.
   */
  public final void removeLayout(
   int i)
  {
    layout_.remove(i);
  }

  public final void removeLayout(
   Layout n)
  {
    // Removes only the first entry equal to n, by equals, and does nothing if none is present.
    layout_.remove(n);
  }

  public final void clearLayout()
  {
    layout_.clear();
  }

  public final RunList[] getRunList()
  {
    return((RunList[])runList_.
     toArray(new RunList[runList_.size()]));
  }

  /**
   * Mirrors setLayout(Layout[]): the list is cleared, then every array entry is appended with its
   * parent set.
   */
  public final void setRunList(
   RunList[] n)
  {
    runList_.clear();
    for (int i = 0; i < n.length; i++)
    {
      addRunList(n[i]);
    }
    for (int i = 0; i < n.length; i++)
    {
      n[i].rSetParentRNode(this);
    }
  }

  /**
   * As with setLayout(Layout), passing null leaves one null entry in the list.
   */
  public final void setRunList(
   RunList n)
  {
    runList_.clear();
    addRunList(n);
    if (n != null)
    {
      n.rSetParentRNode(this);
    }
  }

  public final void addRunList(
   RunList n)
  {
    runList_.add(n);
    if (n != null)
    {
      n.rSetParentRNode(this);
    }
  }

  public final void addRunList(
   RunList[] n)
  {
    for (int i = 0; i < n.length; i++)
    {
      addRunList(n[i]);
    }
    for (int i = 0; i < n.length; i++)
    {
      n[i].rSetParentRNode(this);
    }
  }

  public final int sizeRunList()
  {
    return(runList_.size());
  }

  public final RunList getRunList(
   int i)
  {
    return((RunList)runList_.get(i));
  }

  public final void setRunList(
   int i,
   RunList n)
  {
    runList_.set(i, n);
    if (n != null)
    {
      n.rSetParentRNode(this);
    }
  }

  public final void addRunList(
   int i,
   RunList n)
  {
    runList_.add(i, n);
    if (n != null)
    {
      n.rSetParentRNode(this);
    }
  }

  public final void removeRunList(
   int i)
  {
    runList_.remove(i);
  }

  public final void removeRunList(
   RunList n)
  {
    runList_.remove(n);
  }

  public final void clearRunList()
  {
    runList_.clear();
  }

  public final ScrProcessParamPool getScrProcessParamPool()
  {
    return(scrProcessParamPool_);
  }

  public final void setScrProcessParamPool(
   ScrProcessParamPool n)
  {
    scrProcessParamPool_ = n;
    if (n != null)
    {
      n.rSetParentRNode(this);
    }
  }

  public final ScrMacroExpansionParams getScrMacroExpansionParams()
  {
    return(scrMacroExpansionParams_);
  }

  public final void setScrMacroExpansionParams(
   ScrMacroExpansionParams n)
  {
    scrMacroExpansionParams_ = n;
    if (n != null)
    {
      n.rSetParentRNode(this);
    }
  }

  public final ScrRipInformation getScrRipInformation()
  {
    return(scrRipInformation_);
  }

  public final void setScrRipInformation(
   ScrRipInformation n)
  {
    scrRipInformation_ = n;
    if (n != null)
    {
      n.rSetParentRNode(this);
    }
  }

  /**
   * Serializes the pool as a text fragment only, with no XML declaration. The namespace mappings
   * are written on the start tag.
   */
  public String makeTextDocument()
  {
    StringBuffer sb = new StringBuffer();
    makeTextElement(sb);
    return(new String(sb));
  }

  /**
   * The prefix is looked up once and used for both the start and end tags. Children are written in
   * the same order as makeElement. Separate start and end tags are always written, so an empty
   * pool gives an open/close pair rather than a self-closing tag.
   */
  public void makeTextElement(
   StringBuffer sb)
  {
    String p = rNSContext_.getPrefixByUri(
     "http://www.CIP4.org/JDFSchema_1_1");
    sb.append("<");
    URelaxer.makeQName(p, "ResourcePool", sb);
    rNSContext_.makeNSMappings(sb);
    sb.append(">");
    {
      if (colorPool_ != null)
      {
        colorPool_.makeTextElement(sb);
      }
    }
    {
      if (colorantControl_ != null)
      {
        colorantControl_.makeTextElement(sb);
      }
    }
    {
      for (int i = 0, i_ = layout_.size();
           i < i_;
           i++)
      {
        ((Layout)layout_.get(i)).makeTextElement(sb);
      }
    }
    {
      for (int i = 0, i_ = runList_.size();
           i < i_;
           i++)
      {
        ((RunList)runList_.get(i)).makeTextElement(sb);
      }
    }
    {
      if (scrProcessParamPool_ != null)
      {
        scrProcessParamPool_.makeTextElement(sb);
      }
    }
    {
      if (scrMacroExpansionParams_ != null)
      {
        scrMacroExpansionParams_.makeTextElement(sb);
      }
    }
    {
      if (scrRipInformation_ != null)
      {
        scrRipInformation_.makeTextElement(sb);
      }
    }
    sb.append("</");
    URelaxer.makeQName(p, "ResourcePool", sb);
    sb.append(">");
  }

  /**
   * Same output as the StringBuffer version, but written straight to the writer; any IOException
   * from the writer or a child stops output partway.
   */
  public void makeTextElement(
   Writer writer)
    throws IOException
  {
    String p = rNSContext_.getPrefixByUri(
     "http://www.CIP4.org/JDFSchema_1_1");
    writer.write("<");
    URelaxer.makeQName(p, "ResourcePool", writer);
    rNSContext_.makeNSMappings(writer);
    writer.write(">");
    {
      if (colorPool_ != null)
      {
        colorPool_.makeTextElement(writer);
      }
    }
    {
      if (colorantControl_ != null)
      {
        colorantControl_.makeTextElement(writer);
      }
    }
    {
      for (int i = 0, i_ = layout_.size();
           i < i_;
           i++)
      {
        ((Layout)layout_.get(i)).makeTextElement(writer);
      }
    }
    {
      for (int i = 0, i_ = runList_.size();
           i < i_;
           i++)
      {
        ((RunList)runList_.get(i)).makeTextElement(writer);
      }
    }
    {
      if (scrProcessParamPool_ != null)
      {
        scrProcessParamPool_.makeTextElement(writer);
      }
    }
    {
      if (scrMacroExpansionParams_ != null)
      {
        scrMacroExpansionParams_.makeTextElement(writer);
      }
    }
    {
      if (scrRipInformation_ != null)
      {
        scrRipInformation_.makeTextElement(writer);
      }
    }
    writer.write("</");
    URelaxer.makeQName(p, "ResourcePool", writer);
    writer.write(">");
  }

  /**
   * PrintWriter variant; PrintWriter methods throw no IOException, so write errors must be found
   * with writer.checkError.
   */
  public void makeTextElement(
   PrintWriter writer)
  {
    String p = rNSContext_.getPrefixByUri(
     "http://www.CIP4.org/JDFSchema_1_1");
    writer.print("<");
    URelaxer.makeQName(p, "ResourcePool", writer);
    rNSContext_.makeNSMappings(writer);
    writer.print(">");
    {
      if (colorPool_ != null)
      {
        colorPool_.makeTextElement(writer);
      }
    }
    {
      if (colorantControl_ != null)
      {
        colorantControl_.makeTextElement(writer);
      }
    }
    {
      for (int i = 0, i_ = layout_.size();
           i < i_;
           i++)
      {
        ((Layout)layout_.get(i)).makeTextElement(writer);
      }
    }
    {
      for (int i = 0, i_ = runList_.size();
           i < i_;
           i++)
      {
        ((RunList)runList_.get(i)).makeTextElement(writer);
      }
    }
    {
      if (scrProcessParamPool_ != null)
      {
        scrProcessParamPool_.makeTextElement(writer);
      }
    }
    {
      if (scrMacroExpansionParams_ != null)
      {
        scrMacroExpansionParams_.makeTextElement(writer);
      }
    }
    {
      if (scrRipInformation_ != null)
      {
        scrRipInformation_.makeTextElement(writer);
      }
    }
    writer.print("</");
    URelaxer.makeQName(p, "ResourcePool", writer);
    writer.print(">");
  }

  /**
   * The pool has no attributes of its own, so all three attribute writers write nothing.
   */
  public void makeTextAttribute(
   StringBuffer sb_)
  {
  }

  public void makeTextAttribute(
   Writer writer_)
    throws IOException
  {
  }

  public void makeTextAttribute(
   PrintWriter writer_)
  {
  }

  /**
   * Any exception during serialization falls back to Object's default string, so toString never
   * throws from here.
   */
  public String toString()
  {
    try
    {
      return(makeTextDocument());
    }
    catch (Exception e_)
    {
      return(super.toString());
    }
  }

  public final IRNode rGetParentRNode()
  {
    return(parentRNode_);
  }

  public final void rSetParentRNode(
   IRNode n)
  {
    parentRNode_ = n;
  }

  /**
   * Lists the children in the same order as the output. Absent single children are left out, but
   * addAll copies list entries as they are, including any nulls stored in the lists.
   */
  public IRNode[] rGetRNodes()
  {
    List l = new ArrayList();
    if (colorPool_ != null)
    {
      l.add(colorPool_);
    }
    if (colorantControl_ != null)
    {
      l.add(colorantControl_);
    }
    {
      l.addAll(layout_);
    }
    {
      l.addAll(runList_);
    }
    if (scrProcessParamPool_ != null)
    {
      l.add(scrProcessParamPool_);
    }
    if (scrMacroExpansionParams_ != null)
    {
      l.add(scrMacroExpansionParams_);
    }
    if (scrRipInformation_ != null)
    {
      l.add(scrRipInformation_);
    }
    return((IRNode[])l.toArray(new IRNode[l.size()]));
  }

  /**
   * Checks without building an object. First the element must have the name ResourcePool in the
   * JDF 1.1 namespace. Then its children must match the same seven slots used by init. The stack
   * must also report isEmptyElement afterwards, or the result is false. For example, a correctly
   * named element whose interleave match fails returns false before the stack check.
   */
  public static boolean isMatch(
   Element e)
  {
    if (!URelaxer2.isTargetElement(e, "http://www.CIP4.org/JDFSchema_1_1",
     "ResourcePool"))
    {
      return(false);
    }
    RStack s = new RStack(e);
    int i_ = 0;
    RInterleave i = new RInterleave(s);
    i.addElementSlot(ColorPool.class, "?");
    i.addElementSlot(ColorantControl.class, "?");
    i.addElementSlot(Layout.class, "*");
    i.addElementSlot(RunList.class, "*");
    i.addElementSlot(ScrProcessParamPool.class, "?");
    i.addElementSlot(ScrMacroExpansionParams.class, "?");
    i.addElementSlot(ScrRipInformation.class, "?");
    if (i.isMatch())
    {
      i_++;
    }
    else
    {
      return(false);
    }
    if (!s.isEmptyElement())
    {
      return(false);
    }
    return(true);
  }

  /**
   * Peeks without consuming, so the stack is unchanged whatever the result. An empty stack gives
   * false.
   */
  public static boolean isMatch(
   RStack s)
  {
    Element e = s.peekElement();
    if (e == null)
    {
      return(false);
    }
    return(ResourcePool.isMatch(e));
  }

  /**
   * Like isMatch(RStack), but pops the element only on a match, so a failed test leaves the stack
   * as it was.
   */
  public static boolean isMatchHungry(
   RStack s)
  {
    Element e = s.peekElement();
    if (e == null)
    {
      return(false);
    }
    if (ResourcePool.isMatch(e))
    {
      s.popElement();
      return(true);
    }
    return(false);
  }
}
