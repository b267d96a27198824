/*
 * Converts between a RecorderList XML element and an object holding an optional LastUpdate string
 * and an ordered list of RlxRecorder children. Files, URLs, streams, readers and strings are
 * parsed through UJAXP into a Document, whose root element init reads with an RStack. makeElement,
 * makeDocument and the makeTextElement overloads write the object back out. The static isMatch
 * methods check an element's shape without building an object.
 */
package jp.co.pelvalix.egleg.rlx.recorderMonitoring;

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
 * Recorderの一覧
 */
public class RlxRecorderList implements Serializable, Cloneable
{
  /**
   * Kept as the raw attribute text and parsed to a long only when read through getLastUpdate, so a
   * null or non-numeric value is stored without complaint.
   */
  private              String              lastUpdate_          ;
  /**
   * Raw List that holds only RlxRecorder instances in document order; every accessor casts on the
   * way out.
   */
  private              List                recorder_            = new ArrayList();



  // ╔════════════╗
  // ║コンストラクタ║
  // ╚════════════╝
  public RlxRecorderList()
  {
  }

  public RlxRecorderList(RlxRecorderList in)
  {
    setup(in);
  }

  public RlxRecorderList(RStack in)
  {
    setup(in);
  }

  public RlxRecorderList(Document in)
  {
    setup(in);
  }

  public RlxRecorderList(Element in)
  {
    setup(in);
  }

  public RlxRecorderList(File in) throws IOException, SAXException, ParserConfigurationException
  {
    setup(in);
  }

  public RlxRecorderList(String in) throws IOException, SAXException, ParserConfigurationException
  {
    setup(in);
  }

  public RlxRecorderList(URL in) throws IOException, SAXException, ParserConfigurationException
  {
    setup(in);
  }

  public RlxRecorderList(InputStream in) throws IOException, SAXException, ParserConfigurationException
  {
    setup(in);
  }

  public RlxRecorderList(InputSource in) throws IOException, SAXException, ParserConfigurationException
  {
    setup(in);
  }

  public RlxRecorderList(Reader in) throws IOException, SAXException, ParserConfigurationException
  {
    setup(in);
  }

  // ╔══════════════════════════╗
  // ║セットアップ                          ║
  // ╚══════════════════════════╝
  public void setup(RlxRecorderList in)
  {
    // LastUpdate is copied as stored, so a source without it gives a copy without it.
    this.setLastUpdate(in.lastUpdate_);
    
    // Clearing first makes setup replace the recorders rather than append to them; with this
    // object as its own source, the size below is read after the clear, so the list ends up empty.
    recorder_.clear();
    
    int size = in.recorder_.size();
    
    for (int i = 0; i < size; ++i)
    {
      // Each recorder is added through its own clone() rather than as the source's instance.
      this.addRecorder((RlxRecorder) in.getRecorder(i).clone());
    }
  }

  public void setup(Document in)
  {
    setup(in.getDocumentElement());
  }

  public void setup(Element in)
  {
    init(in);
  }

  public void setup(RStack in)
  {
    // Pops the element off the caller's stack, so a parent parser moves on to its next child.
    init(in.popElement());
  }

  private void init(Element in)
  {
    RStack stack = new RStack(in);
    this.lastUpdate_ = URelaxer.getAttributePropertyAsString(in, "LastUpdate");
    recorder_.clear();
    
    // Stops at the first child that is not a Recorder, so later children are ignored rather than
    // rejected; the loop only ends if each new RlxRecorder(stack) takes its element off the stack.
    while (RlxRecorder.isMatch(stack))
    {
      this.addRecorder(new RlxRecorder(stack));
    }
  }

  public Object clone()
  {
    return new RlxRecorderList(this);
  }

  // ╔══════════╗
  // ║諾．生成         ║
  // ╚══════════╝
  public void makeElement(Node out)
  {
    // Nodes must be created by the document that owns the target, so a Document argument is used
    // directly and any other node supplies its owner document.
    Document doc = (out instanceof Document)? (Document) out:
                                              out.getOwnerDocument();

    Element node;
    
    node = doc.createElement("RecorderList");
    URelaxer.setAttributePropertyByString(node, "LastUpdate", lastUpdate_);

    int size;
    size = recorder_.size();
    // Children are attached before the new element is appended to out, so the whole subtree joins
    // the tree at once.
    for (int i = 0; i < size; ++i)
    {
      ((RlxRecorder) recorder_.get(i)).makeElement(node);
    }

    out.appendChild(node);
  }


  public void setup(File in) throws IOException, SAXException, ParserConfigurationException
  {
    setup(in.toURL());
  }

  public void setup(String in) throws IOException, SAXException, ParserConfigurationException
  {
    setup(UJAXP.getDocument(in, 0));
  }

  public void setup(URL in) throws IOException, SAXException, ParserConfigurationException
  {
    setup(UJAXP.getDocument(in, 0));
  }

  public void setup(InputStream in) throws IOException, SAXException, ParserConfigurationException
  {
    setup(UJAXP.getDocument(in, 0));
  }

  public void setup(InputSource in) throws IOException, SAXException, ParserConfigurationException
  {
    setup(UJAXP.getDocument(in, 0));
  }

  public void setup(Reader in) throws IOException, SAXException, ParserConfigurationException
  {
    setup(UJAXP.getDocument(in, 0));
  }

  public Document makeDocument() throws ParserConfigurationException
  {
    Document out = UJAXP.makeDocument();
    makeElement(out);
    
    return out;
  }


  // ╔══════════════╗
  // ║プロパティー操作   ║
  // ╚══════════════╝

  // ┌───────────┐
  // │attribute operation  │
  // └───────────┘

  // ─────────────
  // LastUpdate
  // ─────────────
  public final long getLastUpdate()
  {
    // Parses the stored text on every call; for example "42" gives 42L, while null or "abc" throws
    // NumberFormatException.
    return Long.parseLong(lastUpdate_);
  }

  public final void setLastUpdate(String in)
  {
    lastUpdate_ = in;
  }


  // ┌─────────────────┐
  // │element operation  │
  // └─────────────────┘

  // ─────────────
  // Recorder
  // ─────────────
  public final RlxRecorder[] getRecorder()
  {
    RlxRecorder[] out = new RlxRecorder[recorder_.size()];
    
    // Returns a new array in list order, holding the same recorder objects as the list.
    return (RlxRecorder[]) recorder_.toArray(out);
  }

  public final void setRecorder(RlxRecorder[] in)
  {
    // A null array throws on in.length after the list has already been cleared.
    recorder_.clear();
    
    for (int i = 0; i < in.length; ++i)
    {
      addRecorder(in[i]);
    }
  }

  public final void setRecorder(RlxRecorder in)
  {
    recorder_.clear();
    addRecorder(in);
  }

  public final void addRecorder(RlxRecorder in)
  {
    recorder_.add(in);
  }

  public final void addRecorder(RlxRecorder[] in)
  {
    for (int i = 0; i < in.length; ++i)
    {
      addRecorder(in[i]);
    }
  }

  public final int sizeRecorder()
  {
    return recorder_.size();
  }

  public final RlxRecorder getRecorder(int i)
  {
    return (RlxRecorder) recorder_.get(i);
  }

  public final void setRecorder(int i, RlxRecorder in)
  {
    recorder_.set(i, in);
  }

  public final void addRecorder(int i, RlxRecorder in)
  {
    // The index must be from 0 to sizeRecorder() inclusive, as List.add requires; otherwise
    // IndexOutOfBoundsException is thrown.
    recorder_.add(i, in);
  }

  public final void removeRecorder(int i)
  {
    recorder_.remove(i);
  }

  public final void removeRecorder(RlxRecorder in)
  {
    // Uses equals and removes only the first equal recorder; with no match the list is unchanged.
    recorder_.remove(in);
  }

  public final void clearRecorder()
  {
    recorder_.clear();
  }


  // ┌──────────────┐
  // │text format generate  │
  // └──────────────┘

  // ─────────────
  // document single
  // ─────────────
  public String makeTextDocument()
  {
    StringBuffer buf = new StringBuffer();
    
    makeTextElement(buf);
    
    return new String(buf);
  }

  // ─────────────
  // element single
  // ─────────────
  // Element生成：テキスト形式
  public void makeTextElement(final StringBuffer out)
  {
    out.append("<RecorderList");
    // LastUpdate is written only when set, as makeElement does. It is re-rendered from its parsed
    // long, not copied verbatim, so a non-numeric stored value makes this method throw.
    if (lastUpdate_ != null)
    {
      out.append(" LastUpdate=\"");
      out.append(URelaxer.getString(getLastUpdate()));
      out.append("\"");
    }
    out.append(">");

    {
    // Recorders write themselves between the tags in list order, matching getRecorder().
    for (int i = 0, size = recorder_.size(); i < size; ++i)
    {
      ((RlxRecorder) recorder_.get(i)).makeTextElement(out);
    }
    }

    out.append("</RecorderList>");
  }

  // Element生成：テキスト形式
  public void makeTextElement(final Writer out) throws IOException
  {
    out.write("<RecorderList");
    if (lastUpdate_ != null)
    {
      out.write(" LastUpdate=\"");
      out.write(URelaxer.getString(getLastUpdate()));
      out.write("\"");
    }
    out.write(">");

    {
    for (int i = 0, size = recorder_.size(); i < size; ++i)
    {
      ((RlxRecorder) recorder_.get(i)).makeTextElement(out);
    }
    }

    out.write("</RecorderList>");
  }

  // Element生成：テキスト形式
  public void makeTextElement(final PrintWriter out)
  {
    out.print("<RecorderList");
    if (lastUpdate_ != null)
    {
      out.print(" LastUpdate=\"");
      out.print(URelaxer.getString(getLastUpdate()));
      out.print("\"");
    }
    out.print(">");

    {
    for (int i = 0, size = recorder_.size(); i < size; ++i)
    {
      ((RlxRecorder) recorder_.get(i)).makeTextElement(out);
    }
    }

    out.print("</RecorderList>");
  }

  // ─────────────────
  // attribute single
  // ─────────────────
  public void makeTextAttribute(final StringBuffer out)
  {
  }

  /**
   * Writes nothing, because LastUpdate is written by makeTextElement itself.
   */
  public void makeTextAttribute(final Writer out) throws IOException
  {
  }

  public void makeTextAttribute(final PrintWriter out)
  {
  }


  // LastUpdate
  public String getLastUpdateAsString()
  {
    // Round-trips through getLastUpdate, so unlike the raw field it throws on null or non-numeric
    // text.
    return URelaxer.getString(getLastUpdate());
  }

  public void setLastUpdateByString(String in)
  {
    setLastUpdate(in);
  }


  // ┌────┐
  // │to_String ()  │
  // └────┘
  public String toString()
  {
    try
    {
      return makeTextDocument();
    }
    catch (Exception ex)
    {
      // This is the fallback when text generation throws, for example on a non-numeric
      // LastUpdate.
      return super.toString();
    }
  }


  // ╔════════╗
  // ║ 該否判定 ║
  // ╚════════╝
  public static boolean isMatch(Element in)
  {
    // Requires a RecorderList element whose children are one or more Recorder elements and nothing
    // else. For children Recorder, Recorder, the first hungry match takes one and the loop takes
    // the second. The stack is then empty, so the result is true. With Recorder, Other, the stack
    // is left non-empty and the result is false.
    if (!URelaxer.isTargetElement(in, "RecorderList")) return false;

    RStack stack = new RStack(in);
    boolean flag = false;
    // A RecorderList with no Recorder children fails here, although makeElement writes one for an
    // empty list.
    if (!RlxRecorder.isMatchHungry(stack)) return false;

    flag = false;
    while (RlxRecorder.isMatchHungry(stack))
    {
      flag = true;
    }

    if (!stack.isEmptyElement()) return false;

    return true;
  }

  public static boolean isMatch(RStack in)
  {
    // Only peeks, so the stack is unchanged; a null element means nothing is left to test.
    Element element = in.peekElement();
    if (element == null)
    {
      return false;
    }

    return isMatch(element);
  }

  public static boolean isMatchHungry(RStack in)
  {
    Element element = in.peekElement();
    if (element == null)
    {
      return false;
    }

    if (isMatch(element))
    {
      // Consumes the element only on a match, letting callers loop over repeated RecorderList
      // siblings.
      in.popElement();
      return true;
    }
    else
    {
      return false;
    }
  }


  public boolean hasErrorRecorder()
  {
    for ( RlxRecorder r : getRecorder() )
    {
      // Calls equals on getStates(), so a recorder whose states are null throws
      // NullPointerException; returns at the first match.
      if ( r.getStates().equals(RlxRecorder.STATUS_ERROR) )
      {
        return true;
      }
    }
    return false;
  }

}
