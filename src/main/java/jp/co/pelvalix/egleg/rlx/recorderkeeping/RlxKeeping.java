/*
 * Converts between a Keeping XML element, which carries no attributes, and an ordered list of
 * RlxRecorderQueueEntry children. Input of each supported kind is parsed through UJAXP into a
 * Document, whose root element init reads child by child with an RStack. makeElement, makeDocument
 * and the makeTextElement overloads write the list back out. The static isMatch methods check an
 * element's shape without building an object.
 */
package jp.co.pelvalix.egleg.rlx.recorderkeeping;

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
 * RecorderQueueEntryの一覧
 */
public class RlxKeeping implements Serializable, Cloneable
{
  /**
   * Raw List that holds only RlxRecorderQueueEntry instances in document order; accessors cast on
   * the way out.
   */
  private              List                recorderQueueEntry_  = new ArrayList();



  // ╔════════════╗
  // ║コンストラクタ║
  // ╚════════════╝
  public RlxKeeping()
  {
  }

  public RlxKeeping(RlxKeeping in)
  {
    setup(in);
  }

  public RlxKeeping(RStack in)
  {
    setup(in);
  }

  public RlxKeeping(Document in)
  {
    setup(in);
  }

  public RlxKeeping(Element in)
  {
    setup(in);
  }

  public RlxKeeping(File in) throws IOException, SAXException, ParserConfigurationException
  {
    setup(in);
  }

  public RlxKeeping(String in) throws IOException, SAXException, ParserConfigurationException
  {
    setup(in);
  }

  public RlxKeeping(URL in) throws IOException, SAXException, ParserConfigurationException
  {
    setup(in);
  }

  public RlxKeeping(InputStream in) throws IOException, SAXException, ParserConfigurationException
  {
    setup(in);
  }

  public RlxKeeping(InputSource in) throws IOException, SAXException, ParserConfigurationException
  {
    setup(in);
  }

  public RlxKeeping(Reader in) throws IOException, SAXException, ParserConfigurationException
  {
    setup(in);
  }

  // ╔══════════════════════════╗
  // ║セットアップ                          ║
  // ╚══════════════════════════╝
  public void setup(RlxKeeping in)
  {
    // Clearing before the copy makes setup replace the entries; with this object as its own
    // source, the size is read after the clear, so the result is an empty list.
    recorderQueueEntry_.clear();
    
    int size = in.recorderQueueEntry_.size();
    
    for (int i = 0; i < size; ++i)
    {
      // Each entry is added through its own clone() rather than as the source's instance.
      this.addRecorderQueueEntry((RlxRecorderQueueEntry) in.getRecorderQueueEntry(i).clone());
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
    // Takes the element off the caller's stack, so the parent parser advances past it.
    init(in.popElement());
  }

  private void init(Element in)
  {
    RStack stack = new RStack(in);
    recorderQueueEntry_.clear();
    
    // Parsing stops at the first child that is not a RecorderQueueEntry and ignores the rest. The
    // loop ends only if each new RlxRecorderQueueEntry(stack) takes its element off the stack.
    while (RlxRecorderQueueEntry.isMatch(stack))
    {
      this.addRecorderQueueEntry(new RlxRecorderQueueEntry(stack));
    }
  }

  public Object clone()
  {
    return new RlxKeeping(this);
  }

  // ╔══════════╗
  // ║諾．生成         ║
  // ╚══════════╝
  public void makeElement(Node out)
  {
    // A Document argument creates the element itself; any other node lends its owner document,
    // which must create nodes appended to it.
    Document doc = (out instanceof Document)? (Document) out:
                                              out.getOwnerDocument();

    Element node;
    
    node = doc.createElement("Keeping");
    

    int size;
    size = recorderQueueEntry_.size();
    // Entries build their subtrees under the new element before it is attached to out.
    for (int i = 0; i < size; ++i)
    {
      ((RlxRecorderQueueEntry) recorderQueueEntry_.get(i)).makeElement(node);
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
    // Keeping is appended to the new document that UJAXP provides.
    makeElement(out);
    
    return out;
  }


  // ╔══════════════╗
  // ║プロパティー操作   ║
  // ╚══════════════╝

  // ┌─────────────────┐
  // │element operation  │
  // └─────────────────┘

  // ─────────────────
  // RecorderQueueEntry
  // ─────────────────
  public final RlxRecorderQueueEntry[] getRecorderQueueEntry()
  {
    RlxRecorderQueueEntry[] out = new RlxRecorderQueueEntry[recorderQueueEntry_.size()];
    
    // Returns a new array in list order, holding the same entry objects as the list.
    return (RlxRecorderQueueEntry[]) recorderQueueEntry_.toArray(out);
  }

  public final void setRecorderQueueEntry(RlxRecorderQueueEntry[] in)
  {
    // Clears first, so a null array throws on in.length with the list already empty.
    recorderQueueEntry_.clear();
    
    for (int i = 0; i < in.length; ++i)
    {
      addRecorderQueueEntry(in[i]);
    }
  }

  public final void setRecorderQueueEntry(RlxRecorderQueueEntry in)
  {
    recorderQueueEntry_.clear();
    addRecorderQueueEntry(in);
  }

  public final void addRecorderQueueEntry(RlxRecorderQueueEntry in)
  {
    recorderQueueEntry_.add(in);
  }

  public final void addRecorderQueueEntry(RlxRecorderQueueEntry[] in)
  {
    for (int i = 0; i < in.length; ++i)
    {
      addRecorderQueueEntry(in[i]);
    }
  }

  public final int sizeRecorderQueueEntry()
  {
    return recorderQueueEntry_.size();
  }

  public final RlxRecorderQueueEntry getRecorderQueueEntry(int i)
  {
    return (RlxRecorderQueueEntry) recorderQueueEntry_.get(i);
  }

  public final void setRecorderQueueEntry(int i, RlxRecorderQueueEntry in)
  {
    recorderQueueEntry_.set(i, in);
  }

  public final void addRecorderQueueEntry(int i, RlxRecorderQueueEntry in)
  {
    // The index must be from 0 to sizeRecorderQueueEntry() inclusive, as List.add requires;
    // otherwise IndexOutOfBoundsException is thrown.
    recorderQueueEntry_.add(i, in);
  }

  public final void removeRecorderQueueEntry(int i)
  {
    recorderQueueEntry_.remove(i);
  }

  public final void removeRecorderQueueEntry(RlxRecorderQueueEntry in)
  {
    // Uses equals and removes only the first equal entry; with no match the list is unchanged.
    recorderQueueEntry_.remove(in);
  }

  public final void clearRecorderQueueEntry()
  {
    recorderQueueEntry_.clear();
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
    // Keeping has no attributes, so the start tag closes at once and entries follow in list order.
    out.append("<Keeping");
    out.append(">");

    {
    for (int i = 0, size = recorderQueueEntry_.size(); i < size; ++i)
    {
      ((RlxRecorderQueueEntry) recorderQueueEntry_.get(i)).makeTextElement(out);
    }
    }

    out.append("</Keeping>");
  }

  // Element生成：テキスト形式
  public void makeTextElement(final Writer out) throws IOException
  {
    // Same text as the StringBuffer variant; an IOException from the Writer propagates to the
    // caller.
    out.write("<Keeping");
    out.write(">");

    {
    for (int i = 0, size = recorderQueueEntry_.size(); i < size; ++i)
    {
      ((RlxRecorderQueueEntry) recorderQueueEntry_.get(i)).makeTextElement(out);
    }
    }

    out.write("</Keeping>");
  }

  // Element生成：テキスト形式
  public void makeTextElement(final PrintWriter out)
  {
    // PrintWriter reports write errors through checkError() rather than by throwing.
    out.print("<Keeping");
    out.print(">");

    {
    for (int i = 0, size = recorderQueueEntry_.size(); i < size; ++i)
    {
      ((RlxRecorderQueueEntry) recorderQueueEntry_.get(i)).makeTextElement(out);
    }
    }

    out.print("</Keeping>");
  }

  // ─────────────────
  // attribute single
  // ─────────────────
  public void makeTextAttribute(final StringBuffer out)
  {
  }

  /**
   * Writes nothing, as Keeping has no attributes.
   */
  public void makeTextAttribute(final Writer out) throws IOException
  {
  }

  public void makeTextAttribute(final PrintWriter out)
  {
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
      // Any exception from text generation falls back to Object.toString(), the class name and
      // hash code.
      return super.toString();
    }
  }


  // ╔════════╗
  // ║ 該否判定 ║
  // ╚════════╝
  public static boolean isMatch(Element in)
  {
    // Matches only a Keeping element with one or more RecorderQueueEntry children and no other
    // children. For example, children Entry, Entry, Entry are consumed one per hungry call, the
    // stack ends empty, and the result is true. An extra trailing child leaves the stack non-empty
    // and gives false.
    if (!URelaxer.isTargetElement(in, "Keeping")) return false;

    RStack stack = new RStack(in);
    boolean flag = false;
    // An empty Keeping fails here, although makeElement writes one for an empty list.
    if (!RlxRecorderQueueEntry.isMatchHungry(stack)) return false;

    flag = false;
    while (RlxRecorderQueueEntry.isMatchHungry(stack))
    {
      flag = true;
    }

    if (!stack.isEmptyElement()) return false;

    return true;
  }

  public static boolean isMatch(RStack in)
  {
    // Peeks without consuming; a null element means the stack is exhausted and nothing matches.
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
      // Pops only on a match, so a parent can loop over repeated Keeping siblings.
      in.popElement();
      return true;
    }
    else
    {
      return false;
    }
  }


}
