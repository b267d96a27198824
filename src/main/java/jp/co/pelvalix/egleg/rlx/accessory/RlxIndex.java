/*
 * Binds an index XML element, which holds one or more Group elements and no attributes, to a list
 * of RlxGroup objects and writes it back out. All parsing paths end in init, which walks the
 * element's children and builds RlxGroup objects while RlxGroup.isMatch accepts the next one. Each
 * RlxGroup(RStack) reaches popElement through setup, which advances the loop. makeElement and the
 * makeTextElement overloads write the groups in list order inside an index element, and the static
 * isMatch methods give the full structural check.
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

public class RlxIndex implements Serializable, Cloneable
{
  /**
   * Raw list of RlxGroup instances in document order; every read casts its elements to RlxGroup.
   */
  private List group_;

  public RlxIndex()
  {
    group_ = new ArrayList();
  }

  /**
   * The list must exist before setup clears and refills it.
   */
  public RlxIndex(RlxIndex other)
  {
    group_ = new ArrayList();
    setup(other);
  }

  public RlxIndex(RStack stack)
  {
    group_ = new ArrayList();
    setup(stack);
  }

  public RlxIndex(Document document)
  {
    group_ = new ArrayList();
    setup(document.getDocumentElement());
  }

  public RlxIndex(Element e)
  {
    group_ = new ArrayList();
    setup(e);
  }

  public RlxIndex(File f)
    throws
      IOException,
      SAXException,
      ParserConfigurationException
  {
    group_ = new ArrayList();
    setup(f);
  }

  public RlxIndex(String f)
    throws
      IOException,
      SAXException,
      ParserConfigurationException
  {
    group_ = new ArrayList();
    setup(f);
  }

  public RlxIndex(URL url)
    throws
      IOException,
      SAXException,
      ParserConfigurationException
  {
    group_ = new ArrayList();
    setup(url);
  }

  public RlxIndex(InputStream is)
    throws
      IOException,
      SAXException,
      ParserConfigurationException
  {
    group_ = new ArrayList();
    setup(is);
  }

  public RlxIndex(InputSource is)
    throws
      IOException,
      SAXException,
      ParserConfigurationException
  {
    group_ = new ArrayList();
    setup(is);
  }

  public RlxIndex(Reader is)
    throws
      IOException,
      SAXException,
      ParserConfigurationException
  {
    group_ = new ArrayList();
    setup(is);
  }

  /**
   * Each group is copied with RlxGroup.clone, which also clones its priority lists, so the two
   * indexes share no group or list objects.
   */
  public void setup(RlxIndex other)
  {
    group_.clear();
    int l_ = other.group_.size();
    for (int i = 0;i < l_;i++)
      addGroup((RlxGroup) (other.getGroup(i).clone()));
      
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
   * Pops this index element off the caller's stack before parsing it, in the same way as
   * RlxGroup.setup(RStack).
   */
  public void setup(RStack stack)
  {
    this.init(stack.popElement());
  }

  private void init(Element e)
  {
    // RlxGroup.isMatch checks a whole Group, so a Group with no matching priority lists ends the
    // loop; it and every later child are skipped without error.
    RStack stack = new RStack(e);
    group_.clear();
    while (RlxGroup.isMatch(stack))
      addGroup(new RlxGroup(stack));

  }

  public Object clone()
  {
    return new RlxIndex(this);
  }

  /**
   * Follows the same attach rule as RlxGroup.makeElement: a Document is the parent, and any other
   * node supplies the owner document. Each group appends its own Group element under the new index
   * element.
   */
  public void makeElement(Node e)
  {
    Document doc;

    if (e instanceof Document)
      doc = (Document) e;
    else
      doc = e.getOwnerDocument();

    Element elem = doc.createElement("index");

    int l_ = group_.size();
    for (int i = 0;i < l_;i++)
      ((RlxGroup) group_.get(i)).makeElement(elem);

    e.appendChild(elem);

  }

  public void setup(File f)
    throws
      IOException,
      SAXException,
      ParserConfigurationException
  {
    // Routes file input through the URL overload.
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

  /**
   * The array is new, but the RlxGroup objects in it are shared with this index.
   */
  public final RlxGroup[] getGroup()
  {
    RlxGroup[] r = new RlxGroup[group_.size()];
    return (RlxGroup[]) group_.toArray(r);
  }

  public final void setGroup(RlxGroup[] orig)
  {
    group_.clear();
    for (int i = 0;i < orig.length;i++)
      addGroup(orig[i]);

  }

  public final void setGroup(RlxGroup orig)
  {
    group_.clear();
    addGroup(orig);
  }

  /**
   * There is no null or duplicate check, so a group added twice is also written twice.
   */
  public final void addGroup(RlxGroup orig)
  {
    group_.add(orig);
  }

  public final void addGroup(RlxGroup[] orig)
  {
    for (int i = 0;i < orig.length;i++)
      addGroup(orig[i]);

  }

  public final int sizeGroup()
  {
    return group_.size();
  }

  public final RlxGroup getGroup(int index)
  {
    return (RlxGroup) group_.get(index);
  }

  public final void setGroup(int index, RlxGroup orig)
  {
    group_.set(index, orig);
  }

  public final void addGroup(int index, RlxGroup orig)
  {
    group_.add(index, orig);
  }

  public final void removeGroup(int index)
  {
    group_.remove(index);
  }

  public final void removeGroup(RlxGroup orig)
  {
    group_.remove(orig);
  }

  public final void clearGroup()
  {
    group_.clear();
  }

  public String makeTextDocument()
  {
    StringBuffer buf = new StringBuffer();
    makeTextElement(buf);
    return new String(buf);
  }

  /**
   * No attributes are written, so the open tag closes at once; an empty list produces an index
   * element with nothing inside, which isMatch would reject.
   */
  public void makeTextElement(StringBuffer buf)
  {
    buf.append("<index");
    buf.append(">");

    int l_ = group_.size();
    for (int i = 0;i < l_;i++)
      ((RlxGroup) group_.get(i)).makeTextElement(buf);

    buf.append("</index>");
  }

  public void makeTextElement(Writer out)
    throws IOException
  {
    out.write("<index");

    out.write(">");

    int l_ = group_.size();
    for (int i = 0;i < l_;i++)
      ((RlxGroup) group_.get(i)).makeTextElement(out);

    out.write("</index>");
  }

  public void makeTextElement(PrintWriter out)
  {
    out.print("<index");

    out.print(">");

    int l_ = group_.size();
    for (int i = 0;i < l_;i++)
      ((RlxGroup) group_.get(i)).makeTextElement(out);

    out.print("</index>");

  }

  public void makeTextAttribute(StringBuffer buf) {}
  public void makeTextAttribute(Writer out)
    throws IOException {}
  public void makeTextAttribute(PrintWriter out) {}
  
  /**
   * Returns Object.toString if text building throws.
   */
  public String toString()
  {
    try { return makeTextDocument(); } 
    catch (Exception e) { return super.toString(); }
  }

  /**
   * An index with two valid Groups passes, because isMatchHungry consumes both and leaves the
   * stack empty. An index with no children fails, and so does one holding a Group without priority
   * lists.
   */
  public static boolean isMatch(Element e)
  {
    //<index>
    if (! URelaxer.isTargetElement(e, "index")) return false;

    RStack stack = new RStack(e);

    //<Group>+
    {
      if (! RlxGroup.isMatchHungry(stack)) return false;

      for (;RlxGroup.isMatchHungry(stack););
    }

    if (stack.isEmptyElement()) return true;

    return false;
  }

  public static boolean isMatch(RStack stack)
  {
    Element e = stack.peekElement();
    if (e == null) return false;
    return isMatch(e);
  }

  /**
   * Pops the element only when it matches, leaving the stack unchanged on failure.
   */
  public static boolean isMatchHungry(RStack stack)
  {
    Element e = stack.peekElement();
    if (e == null) return false;
    if (isMatch(e)) { stack.popElement(); return true; }
    return false;
  }


}// class RlxIndex
