/*
 * Binds a Group XML element to a Java object and writes it back out; the element has an optional
 * WorkStyle attribute and an ordered list of RlxPriorityList children. Every parsing path ends in
 * init, which reads the attribute and then builds children while the next child element matches
 * RlxPriorityList. These paths cover files, URLs, streams, readers, strings, DOM nodes and a
 * caller's RStack. Output goes to a DOM tree through makeElement or to markup text through the
 * makeTextElement overloads, both in list order. The static isMatch methods do the structural
 * check on their own, so a parent tests a stack before building from it, as RlxIndex does.
 */
package jp.co.pelvalix.egleg.rlx.accessory;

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

public class RlxGroup implements Serializable, Cloneable
{
  /**
   * When null, the attribute is left out of both DOM and text output; the no-argument constructor
   * sets it to an empty string instead, so a fresh object still writes the attribute.
   */
  private String workStyle_;
  /**
   * Raw list of RlxPriorityList instances in document order; every read casts its elements to
   * RlxPriorityList.
   */
  private List priorityList_;

  public RlxGroup()
  {
    priorityList_ = new ArrayList();
    workStyle_ = "";
  }

  /**
   * The list is created before setup because setup clears and fills it.
   */
  public RlxGroup(RlxGroup other)
  {
    priorityList_ = new ArrayList();
    setup(other);
  }

  public RlxGroup(RStack stack)
  {
    priorityList_ = new ArrayList();
    setup(stack);
  }

  public RlxGroup(Document document)
  {
    priorityList_ = new ArrayList();
    setup(document.getDocumentElement());
  }

  public RlxGroup(Element e)
  {
    priorityList_ = new ArrayList();
    setup(e);
  }

  public RlxGroup(File f)
    throws
      IOException,
      SAXException,
      ParserConfigurationException
  {
    priorityList_ = new ArrayList();
    setup(f);
  }

  public RlxGroup(String f)
    throws
      IOException,
      SAXException,
      ParserConfigurationException
  {
    priorityList_ = new ArrayList();
    setup(f);
  }

  public RlxGroup(URL url)
    throws
      IOException,
      SAXException,
      ParserConfigurationException
  {
    priorityList_ = new ArrayList();
    setup(url);
  }

  public RlxGroup(InputStream is)
    throws
      IOException,
      SAXException,
      ParserConfigurationException
  {
    priorityList_ = new ArrayList();
    setup(is);
  }

  public RlxGroup(InputSource is)
    throws
      IOException,
      SAXException,
      ParserConfigurationException
  {
    priorityList_ = new ArrayList();
    setup(is);
  }

  public RlxGroup(Reader is)
    throws
      IOException,
      SAXException,
      ParserConfigurationException
  {
    priorityList_ = new ArrayList();
    setup(is);
  }

  /**
   * Shares the WorkStyle string but clones each priority list, so later edits to one object's
   * lists do not reach the other.
   */
  public void setup(RlxGroup other)
  {
    setWorkStyle(other.getWorkStyle());
    priorityList_.clear();
    int l_ = other.priorityList_.size();
    for (int i = 0;i < l_;i++)
      addPriorityList((RlxPriorityList) (other.getPriorityList(i).clone()));
      
  }

  public void setup(Document document)
  {
    setup(document.getDocumentElement());
  }

  public void setup(Element e)
  {
    this.init(e);
  }

  /**
   * Takes the current element off the caller's stack with popElement, so the caller's stack moves
   * past this Group, then parses that element with a stack of its own.
   */
  public void setup(RStack stack)
  {
    this.init(stack.popElement());
  }

  private void init(Element e)
  {
    // The loop below stops at the first child that RlxPriorityList.isMatch rejects, and any later
    // children are dropped without error; init checks neither the element name nor that at least
    // one child exists, which is left to isMatch.
    RStack stack = new RStack(e);
    workStyle_ = URelaxer.getAttributePropertyAsString(e, "WorkStyle");
    priorityList_.clear();
    while (RlxPriorityList.isMatch(stack))
      addPriorityList(new RlxPriorityList(stack));
  }

  public Object clone()
  {
    return new RlxGroup(this);
  }

  /**
   * A Document argument becomes the parent itself, while any other node supplies its owner
   * document. Children are appended to the new element before it is attached to e.
   */
  public void makeElement(Node e)
  {
    Document doc;

    if (e instanceof Document)
      doc = (Document) e;
    else
      doc = e.getOwnerDocument();

    Element elem = doc.createElement("Group");

    if (workStyle_ != null)
      URelaxer.setAttributePropertyByString(elem, "WorkStyle", workStyle_);

    int l_ = priorityList_.size();
    for (int i = 0;i < l_;i++)
      ((RlxPriorityList) priorityList_.get(i)).makeElement(elem);

    e.appendChild(elem);

  }

  public void setup(File f)
    throws
      IOException,
      SAXException,
      ParserConfigurationException
  {
    // Reuses the URL path, so file and URL input parse the same way.
    setup(f.toURL());
  }

  public void setup(String f)
    throws
      IOException,
      SAXException,
      ParserConfigurationException
  {
    setup(UJAXP.getDocument(f, 0));
  }

  public void setup(URL url)
    throws
      IOException,
      SAXException,
      ParserConfigurationException
  {
    setup(UJAXP.getDocument(url, 0));
  }

  public void setup(InputStream is)
    throws
      IOException,
      SAXException,
      ParserConfigurationException
  {
    setup(UJAXP.getDocument(is, 0));
  }

  public void setup(InputSource is)
    throws
      IOException,
      SAXException,
      ParserConfigurationException
  {
    setup(UJAXP.getDocument(is, 0));
  }

  public void setup(Reader is)
    throws
      IOException,
      SAXException,
      ParserConfigurationException
  {
    setup(UJAXP.getDocument(is, 0));
  }

  public Document makeDocument()
    throws
      ParserConfigurationException
  {
    Document doc = UJAXP.makeDocument();
    makeElement(doc);
    return doc;
  }

  public final String getWorkStyle()
  {
    return workStyle_;
  }

  public final void setWorkStyle(String workStyle_)
  {
    this.workStyle_ = workStyle_;
  }

  /**
   * The array is new but holds the same RlxPriorityList objects, so changing one of them changes
   * this group.
   */
  public final RlxPriorityList[] getPriorityList()
  {
    RlxPriorityList[] r = new RlxPriorityList[priorityList_.size()];
    return (RlxPriorityList[]) priorityList_.toArray(r);
  }

  /**
   * Stores the given objects themselves, not copies; a null array clears the list first and then
   * throws NullPointerException.
   */
  public final void setPriorityList(RlxPriorityList[] orig)
  {
    priorityList_.clear();
    for (int i = 0;i < orig.length;i++)
      addPriorityList(orig[i]);

  }

  public final void setPriorityList(RlxPriorityList orig)
  {
    priorityList_.clear();
    addPriorityList(orig);
  }

  public final void addPriorityList(RlxPriorityList orig)
  {
    priorityList_.add(orig);
  }

  public final void addPriorityList(RlxPriorityList[] orig)
  {
    for (int i = 0;i < orig.length;i++)
      addPriorityList(orig[i]);

  }

  public final int sizePriorityList()
  {
    return priorityList_.size();
  }

  public final RlxPriorityList getPriorityList(int index)
  {
    return (RlxPriorityList) priorityList_.get(index);
  }

  public final void setPriorityList(int index, RlxPriorityList orig)
  {
    priorityList_.set(index, orig);
  }

  public final void addPriorityList(int index, RlxPriorityList orig)
  {
    priorityList_.add(index, orig);
  }

  public final void removePriorityList(int index)
  {
    priorityList_.remove(index);
  }

  public final void removePriorityList(RlxPriorityList orig)
  {
    priorityList_.remove(orig);
  }

  public final void clearPriorityList()
  {
    priorityList_.clear();
  }

  public String makeTextDocument()
  {
    StringBuffer buf = new StringBuffer();
    makeTextElement(buf);
    return new String(buf);
  }

  /**
   * The attribute value passes through URelaxer.getString and escapeAttrQuot before it is quoted.
   * Each child then writes itself between the tags, so WorkStyle plus two lists gives the open tag
   * with the attribute, both child texts, then the close tag.
   */
  public void makeTextElement(StringBuffer buf)
  {
    buf.append("<Group");
    if (workStyle_ != null)
    {
      buf.append(" " + "WorkStyle" + "=\"");
      buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getWorkStyle())));
      buf.append("\"");
    }

    buf.append(">");

    int l_ = priorityList_.size();
    for (int i = 0;i < l_;i++)
      ((RlxPriorityList) priorityList_.get(i)).makeTextElement(buf);

    buf.append("</Group>");
  }

  /**
   * Gives the same output as the StringBuffer form; an IOException from any write stops output
   * partway through.
   */
  public void makeTextElement(Writer out)
    throws IOException
  {
    out.write("<Group");

    if (workStyle_ != null)
    {
      out.write(" " + "WorkStyle" + "=\"");
      out.write(URelaxer.escapeAttrQuot(URelaxer.getString(this.getWorkStyle())));
      out.write("\"");
    }

    out.write(">");

    int l_ = priorityList_.size();
    for (int i = 0;i < l_;i++)
      ((RlxPriorityList) priorityList_.get(i)).makeTextElement(out);

    out.write("</Group>");
  }

  /**
   * PrintWriter records errors instead of throwing them, so this overload declares no exception.
   */
  public void makeTextElement(PrintWriter out)
  {
    out.print("<Group");

    if (workStyle_ != null)
    {
      out.print(" " + "WorkStyle" + "=\"");
      out.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getWorkStyle())));
      out.print("\"");
    }

    out.print(">");

    int l_ = priorityList_.size();
    for (int i = 0;i < l_;i++)
      ((RlxPriorityList) priorityList_.get(i)).makeTextElement(out);

    out.print("</Group>");

  }

  public void makeTextAttribute(StringBuffer buf) {}
  public void makeTextAttribute(Writer out)
    throws IOException {}
  public void makeTextAttribute(PrintWriter out) {}
  
  public String getWorkStyleAsString()
  {
    return URelaxer.getString(this.getWorkStyle());
  }
  
  public void setWorkStyleByString(String workStyle)
  {
    setWorkStyle(workStyle);
  }
  
  /**
   * Falls back to Object.toString if building the text throws, so printing the object does not
   * fail.
   */
  public String toString()
  {
    try { return makeTextDocument(); } 
    catch (Exception e) { return super.toString(); }
  }

  /**
   * Accepts a Group element only when its children are one or more RlxPriorityList matches and
   * nothing else. With two matching children, the first isMatchHungry call consumes one, the loop
   * consumes the other, and the empty stack gives true. No children fails the first check, and a
   * trailing non-matching child leaves the stack non-empty, giving false. WorkStyle is not
   * examined.
   */
  public static boolean isMatch(Element e)
  {
    //<Group>
    if (! URelaxer.isTargetElement(e, "Group")) return false;

    RStack stack = new RStack(e);

    //<PriorityList>+
    {
      if (! RlxPriorityList.isMatchHungry(stack)) return false;

      for (;RlxPriorityList.isMatchHungry(stack););
    }

    if (stack.isEmptyElement()) return true;

    return false;
  }

  /**
   * Looks at the next element without consuming it; a null from peekElement counts as no match.
   */
  public static boolean isMatch(RStack stack)
  {
    Element e = stack.peekElement();
    if (e == null) return false;
    return isMatch(e);
  }

  /**
   * Consumes the element only when it matches, which lets a parent's isMatch loop over repeated
   * Groups.
   */
  public static boolean isMatchHungry(RStack stack)
  {
    Element e = stack.peekElement();
    if (e == null) return false;
    if (isMatch(e)) { stack.popElement(); return true; }
    return false;
  }


}// class RlxGroup
