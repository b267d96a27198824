/*
 * Holds an ordered list of RlxDiskInfo entries and converts it to and from a DiskInfoList XML
 * element. Each file, URI, URL, stream, InputSource or Reader input is parsed through
 * UJAXP.getDocument into a DOM Document. The document's root element goes to init, which walks its
 * content with an RStack and builds one RlxDiskInfo per matching child. Output goes the other way,
 * either as DOM nodes via makeElement or as text via the makeTextElement overloads, each
 * delegating to the entries in list order. The static isMatch methods check an element's shape
 * without building anything.
 */
package jp.co.pelvalix.egleg.rlx.executeserverlist;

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

public class RlxDiskInfoList implements Serializable, Cloneable {
  
  public RlxDiskInfoList() {
  }
  
  public RlxDiskInfoList(RlxDiskInfoList rlx) {
    setup(rlx);
  }
  
  public RlxDiskInfoList(RStack stack) {
    setup(stack);
  }
  
  public RlxDiskInfoList(Document doc) {
    setup(doc);
  }

  public RlxDiskInfoList(Element elm) {
    setup(elm);
  }
  
  public RlxDiskInfoList(File file)
      throws IOException, SAXException, ParserConfigurationException {
    setup(file);
  }
  
  public RlxDiskInfoList(String uri)
      throws IOException, SAXException, ParserConfigurationException {
    setup(uri);
  }
  
  public RlxDiskInfoList(URL url)
      throws IOException, SAXException, ParserConfigurationException {
    setup(url);
  }
  
  public RlxDiskInfoList(InputStream in)
      throws IOException, SAXException, ParserConfigurationException {
    setup(in);
  }

  public RlxDiskInfoList(InputSource is)
      throws IOException, SAXException, ParserConfigurationException {
    setup(is);
  }
  
  public RlxDiskInfoList(Reader is)
      throws IOException, SAXException, ParserConfigurationException {
    setup(is);
  }


  /**
   * Replaces the current entries with clones of rlx's entries in the same order. Clearing first
   * makes this a replacement rather than an append, and cloning means later edits to either list's
   * entries do not reach the other.
   */
  public void setup(RlxDiskInfoList rlx) {
    diskInfo_.clear();
    for (int i = 0; i < rlx.diskInfo_.size(); i++) {
      addDiskInfo((RlxDiskInfo)rlx.getDiskInfo(i).clone());
    }
  }
  
  public void setup(Document doc) {
    setup(doc.getDocumentElement());
  }
  
  public void setup(Element elm) {
    init(elm);
  }
  
  public void setup(RStack stack) {
    // Takes the next element off the caller's stack before parsing it, so a parent parser moves on
    // to the following sibling.
    init(stack.popElement());
  }
  
  /**
   * Reads children in order and stops at the first one RlxDiskInfo.isMatch rejects, or when the
   * stack has none; anything after that point is not read. The do-while(false) body runs exactly
   * once.
   */
  private void init(Element elm) {
    RStack stack = new RStack(elm);
    do {
      diskInfo_.clear();
      while (RlxDiskInfo.isMatch(stack)) {
        addDiskInfo(new RlxDiskInfo(stack));
      }
    } while (false);
  }

  /**
   * Returns a deep copy through the copy constructor, so entries are cloned rather than shared.
   */
  public Object clone() {
    return new RlxDiskInfoList(this);
  }

  /**
   * node may be a Document or any node inside one. The new element is created in that document and
   * filled with one child per entry in list order. Only then is it appended as node's last child.
   */
  public void makeElement(Node node) {
    Document doc;
    if (node instanceof Document) {
      doc = (Document)node;
    } else {
      doc = node.getOwnerDocument();
    }
    Element element = doc.createElement("DiskInfoList");

    for (int i = 0; i < diskInfo_.size(); i++) {
      ((RlxDiskInfo)diskInfo_.get(i)).makeElement(element);
    }
    node.appendChild(element);
  }
  
  public void setup(File file) 
      throws IOException, SAXException, ParserConfigurationException {
    // Converts the file to a URL and reuses the URL path.
    setup(file.toURL());
  }

  public void setup(String uri) 
      throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(uri, 0));
  }

  public void setup(URL url) 
      throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(url, 0));
  }

  public void setup(InputStream in) 
      throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(in, 0));
  }

  public void setup(InputSource is) 
      throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(is, 0));
  }

  public void setup(Reader is) 
      throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(is, 0));
  }

  /**
   * Builds a new Document whose root is the DiskInfoList element.
   */
  public Document makeDocument() 
      throws ParserConfigurationException {
    Document document = UJAXP.makeDocument();
    makeElement(document);
    return document;
  }

  /**
   * Returns a new array on each call, so changing the array does not touch the list. Its elements
   * are still the same RlxDiskInfo objects the list holds.
   */
  public final RlxDiskInfo[] getDiskInfo() {
    RlxDiskInfo[] result = new RlxDiskInfo[diskInfo_.size()];
    result = (RlxDiskInfo[])diskInfo_.toArray(result);
    return result;
  }

  /**
   * Stores the given objects themselves, not clones; an empty array leaves the list empty.
   */
  public final void setDiskInfo(RlxDiskInfo[] value) {
    diskInfo_.clear();
    for (int i = 0; i < value.length; i++) {
      addDiskInfo(value[i]);
    }
  }

  public final void setDiskInfo(RlxDiskInfo value) {
    diskInfo_.clear();
    addDiskInfo(value);
  }

  public final void addDiskInfo(RlxDiskInfo value) {
    diskInfo_.add(value);
  }
  public final void addDiskInfo(RlxDiskInfo[] value) {
    for (int i = 0; i < value.length; i++) {
      addDiskInfo(value[i]);
    }
  }

  public final int sizeDiskInfo() {
    return diskInfo_.size();
  }

  public final RlxDiskInfo getDiskInfo(int index) {
    return (RlxDiskInfo)diskInfo_.get(index);
  }

  /**
   * index must lie in 0..size-1, otherwise ArrayList throws IndexOutOfBoundsException.
   */
  public final void setDiskInfo(int index, RlxDiskInfo value) {
    diskInfo_.set(index, value);
  }

  /**
   * index may equal size, which appends at the end.
   */
  public final void addDiskInfo(int index, RlxDiskInfo value) {
    diskInfo_.add(index, value);
  }

  public final void removeDiskInfo(int index) {
    diskInfo_.remove(index);
  }
  
  /**
   * Removes only the first entry that equals value, compared with equals.
   */
  public final void removeDiskInfo(RlxDiskInfo value) {
    diskInfo_.remove(value);
  }

  public final void clearDiskInfo() {
    diskInfo_.clear();
  }

  public String makeTextDocument() {
    StringBuffer buf = new StringBuffer();
    makeTextElement(buf);
    return new String(buf);
  }
  /**
   * Text counterpart of makeElement. The three makeTextElement overloads differ only in their sink
   * and must stay in step. With no entries the result is just the open and close tags.
   */
  public void makeTextElement(StringBuffer buf) {
    buf.append("<DiskInfoList");
    buf.append(">");

    for (int i = 0; i < diskInfo_.size(); i++) {
      ((RlxDiskInfo)diskInfo_.get(i)).makeTextElement(buf);
    }

    buf.append("</DiskInfoList>");
  }

  public void makeTextElement(Writer out) throws IOException {
    out.write("<DiskInfoList");
    out.write(">");

    for (int i = 0; i < diskInfo_.size(); i++) {
      ((RlxDiskInfo)diskInfo_.get(i)).makeTextElement(out);
    }

    out.write("</DiskInfoList>");
  }

  public void makeTextElement(PrintWriter out) {
    out.print("<DiskInfoList");
    out.print(">");

    for (int i = 0; i < diskInfo_.size(); i++) {
      ((RlxDiskInfo)diskInfo_.get(i)).makeTextElement(out);
    }

    out.print("</DiskInfoList>");
  }
  /**
   * DiskInfoList carries no attributes, so nothing is written.
   */
  public void makeTextAttribute(StringBuffer buf) {
  }

  public void makeTextAttribute(Writer out) throws IOException {
  }

  public void makeTextAttribute(PrintWriter out) {
  }

  /**
   * Falls back to Object.toString if building the text throws.
   */
  public String toString() {
    try {
      return makeTextDocument();
    } catch (Exception e) {
      return super.toString();
    }
  }

  private List diskInfo_ = new ArrayList();

  /**
   * Accepts an element that URelaxer.isTargetElement treats as DiskInfoList and whose content is
   * any number of DiskInfo matches, including none. The loop greedily consumes matching children.
   * The element is rejected unless the stack reports empty afterwards, so a leftover child fails
   * the match.
   */
  public static boolean isMatch(Element process) {
    if (URelaxer.isTargetElement(process, "DiskInfoList") == false) {
      return false;
    }

    RStack stack = new RStack(process);
    do {
      while (RlxDiskInfo.isMatchHungry(stack)) ;
    } while (false);
    if (!stack.isEmptyElement()) {
      return false;
    }
    return true;
  }

  /**
   * Looks at the next element without taking it off the stack; an exhausted stack gives false.
   */
  public static boolean isMatch(RStack stack) {
    Element element = stack.peekElement();
    if (element == null) {
      return false;
    }
    return isMatch(element);
  }

  /**
   * Like isMatch, but pops the element on success, so repeated calls advance through consecutive
   * matching siblings.
   */
  public static boolean isMatchHungry(RStack stack) {
    Element element = stack.peekElement();
    if (element == null) {
      return false;
    }
    if (isMatch(element)) {
      stack.popElement();
      return true;
    } else {
      return false;
    }
  }
}
