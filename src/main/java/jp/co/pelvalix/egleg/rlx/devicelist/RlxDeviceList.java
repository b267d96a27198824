/*
 * Holds an ordered list of RlxDeviceInfo entries and converts it to and from a DeviceList XML
 * element. Every input source (file, URL string, URL, stream, InputSource, reader) is parsed into
 * a Document by UJAXP and then goes through setup(Document), setup(Element) and init. There, an
 * RStack cursor builds one RlxDeviceInfo per matching child. Output goes either into a DOM node
 * through makeElement or into text through the makeTextElement overloads, and each entry writes
 * its own output inside the DeviceList tags in list order. The static isMatch methods check the
 * element name and that DeviceInfo matches account for all of its children.
 */
package jp.co.pelvalix.egleg.rlx.devicelist;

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
 *
 * DeviceList element
 *
 */
public class RlxDeviceList implements Serializable, Cloneable {
  // DeviceInfo
  private List deviceInfo_ = new ArrayList();

  /**
   * Constructor
   */
  public RlxDeviceList() {
  }

  /**
   * Constructor
   * @param element DeviceList to copy
   */
  public RlxDeviceList(RlxDeviceList element) {
    // The source's entries are not shared by reference: setup stores what each entry's clone
    // method returns.
    setup(element);
  }

  /**
   * Constructor
   * @param rstack RStack instance
   */
  public RlxDeviceList(RStack rstack) {
    // Pops the element at the top of the stack, so the caller's RStack has moved past this
    // DeviceList when the constructor returns.
    setup(rstack);
  }

  /**
   * Constructor
   * @param element Document
   */
  public RlxDeviceList(Document element) {
    setup(element);
  }

  /**
   * Constructor
   * @param element Element
   */
  public RlxDeviceList(Element element) {
    setup(element);
  }

  /**
   * Constructor
   * @param file The file.
   */
  public RlxDeviceList(File file)
      throws IOException, SAXException, ParserConfigurationException {
    setup(file);
  }

  /**
   * Constructor
   * @param urlString The URL string address.
   */
  public RlxDeviceList(String urlString)
      throws IOException, SAXException, ParserConfigurationException {
    setup(urlString);
  }

  /**
   * Constructor
   * @param url The URL address.
   */
  public RlxDeviceList(URL url)
      throws IOException, SAXException, ParserConfigurationException {
    setup(url);
  }

  /**
   * Constructor
   * @param ins InputStream instance
   */
  public RlxDeviceList(InputStream ins)
      throws IOException, SAXException, ParserConfigurationException {
    setup(ins);
  }

  /**
   * Constructor
   * @param inSrc InputSource instance
   */
  public RlxDeviceList(InputSource inSrc)
      throws IOException, SAXException, ParserConfigurationException {
    setup(inSrc);
  }

  /**
   * Constructor
   * @param reader Reader instance
   */
  public RlxDeviceList(Reader reader)
      throws IOException, SAXException, ParserConfigurationException {
    setup(reader);
  }

  /**
   * Setup DeviceList
   */
  public void setup(RlxDeviceList element) {
    // Clearing first makes setup replace the current entries rather than append to them.
    deviceInfo_.clear();
    for (int i = 0, n = element.deviceInfo_.size(); i < n; i++) {
      addDeviceInfo((RlxDeviceInfo)element.getDeviceInfo(i).clone());
    }
  }

  /**
   * Setup DeviceList
   */
  public void setup(Document elment) {
    setup(elment.getDocumentElement());
  }

  /**
   * Setup DeviceList
   */
  public void setup(Element elment) {
    init(elment);
  }

  /**
   * Setup DeviceList
   */
  public void setup(RStack rstack) {
    init(rstack.popElement());
  }

  /**
   * Initialize
   */
  private void init(Element element) {
    // The loop relies on new RlxDeviceInfo(it) advancing this cursor; if it did not, isMatch would
    // keep seeing the same child.
    RStack it = new RStack(element);
    deviceInfo_.clear();
    // Parsing stops at the first child that is not a DeviceInfo, and nothing checks what remains;
    // only the static isMatch rejects such leftovers.
    while (RlxDeviceInfo.isMatch(it)) {
      addDeviceInfo(new RlxDeviceInfo(it));
    }
  }

  /**
   * deep copy
   */
  public Object clone() {
    return new RlxDeviceList(this);
  }

  /**
   * Create Element
   */
  public void makeElement(Node rootNode) {
    Document doc;

    // A Document has no owner document under DOM (getOwnerDocument returns null for it), so it is
    // used directly as the factory for the new element.
    if (rootNode instanceof Document) {
      doc = (Document)rootNode;
    } else {
      doc = rootNode.getOwnerDocument();
    }

    // Create DeviceList element
    Element parent = doc.createElement("DeviceList");

    // Create DeviceInfo element(s)
    for (int i = 0, n = deviceInfo_.size(); i < n; i++) {
      RlxDeviceInfo obj = (RlxDeviceInfo)deviceInfo_.get(i);
      // Each entry appends its own child element to parent, which keeps the list order in the
      // output.
      obj.makeElement(parent);
    }

    // Append
    rootNode.appendChild(parent);
  }

  /**
   * Setup DeviceList
   */
  public void setup(File file)
      throws IOException, SAXException, ParserConfigurationException {
    // The file is turned into a URL and then read the same way as the URL overload.
    setup(file.toURL());
  }

  /**
   * Setup DeviceList
   */
  public void setup(String urlString)
      throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(urlString, 0));
  }

  /**
   * Setup DeviceList
   */
  public void setup(URL url)
      throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(url, 0));
  }

  /**
   * Setup DeviceList
   */
  public void setup(InputStream ins)
      throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(ins, 0));
  }

  /**
   * Setup DeviceList
   */
  public void setup(InputSource inSrc)
      throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(inSrc, 0));
  }

  /**
   * Setup DeviceList
   */
  public void setup(Reader reader)
      throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(reader, 0));
  }

  /**
   * Make Document
   */
  public Document makeDocument() throws ParserConfigurationException {
    // The fresh Document gets the DeviceList element as its root because makeElement appends to
    // the node it is given.
    Document elm = UJAXP.makeDocument();
    makeElement(elm);
    return elm;
  }

  // getter/setter

  /**
   * DeviceInfo entries
   */
  public final RlxDeviceInfo[] getDeviceInfo() {
    // Returns a new array on each call, so later changes to the list do not show in it, though the
    // entries themselves are the same objects.
    RlxDeviceInfo[] array = new RlxDeviceInfo[deviceInfo_.size()];
    return (RlxDeviceInfo[])deviceInfo_.toArray(array);
  }

  /**
   * DeviceInfo entries
   */
  public final void setDeviceInfo(RlxDeviceInfo[] array) {
    deviceInfo_.clear();
    for (int i = 0; i < array.length; i++) {
      addDeviceInfo(array[i]);
    }
  }

  /**
   * DeviceInfo entries
   */
  public final void setDeviceInfo(RlxDeviceInfo element) {
    deviceInfo_.clear();
    addDeviceInfo(element);
  }

  /**
   * DeviceInfo entries
   */
  public final void addDeviceInfo(RlxDeviceInfo element) {
    deviceInfo_.add(element);
  }

  /**
   * DeviceInfo entries
   */
  public final void addDeviceInfo(RlxDeviceInfo[] element) {
    for (int i = 0; i < element.length; i++) {
      addDeviceInfo(element[i]);
    }
  }

  /**
   * DeviceInfo entries
   */
  public final int sizeDeviceInfo() {
    return deviceInfo_.size();
  }

  /**
   * DeviceInfo entries
   */
  public final RlxDeviceInfo getDeviceInfo(int index) {
    // Throws IndexOutOfBoundsException when index is outside 0 to size()-1.
    return (RlxDeviceInfo)deviceInfo_.get(index);
  }

  /**
   * DeviceInfo entries
   */
  public final void setDeviceInfo(int index, RlxDeviceInfo element) {
    deviceInfo_.set(index, element);
  }

  /**
   * DeviceInfo entries
   */
  public final void addDeviceInfo(int index, RlxDeviceInfo element) {
    // index may equal sizeDeviceInfo() to append; later entries shift up by one.
    deviceInfo_.add(index, element);
  }

  /**
   * DeviceInfo entries
   */
  public final void removeDeviceInfo(int index) {
    deviceInfo_.remove(index);
  }

  /**
   * DeviceInfo entries
   */
  public final void removeDeviceInfo(RlxDeviceInfo element) {
    // Removes only the first entry that equals element, as judged by its equals method.
    deviceInfo_.remove(element);
  }

  /**
   * DeviceInfo entries
   */
  public final void clearDeviceInfo() {
    deviceInfo_.clear();
  }

  /**
   * Create Text Document
   */
  public String makeTextDocument() {
    StringBuffer buf = new StringBuffer();
    makeTextElement(buf);
    return new String(buf);
  }

  /**
   * Create Text Element
   */
  public void makeTextElement(StringBuffer buf) {
    // DeviceList is written with no attributes, so the start tag closes straight away and an empty
    // list gives just the open and close tags.
    buf.append("<DeviceList");
    buf.append(">");

    for (int i = 0, n = deviceInfo_.size(); i < n; i++) {
      RlxDeviceInfo obj = (RlxDeviceInfo)deviceInfo_.get(i);
      obj.makeTextElement(buf);
    }

    buf.append("</DeviceList>");
  }

  /**
   * Create Text Element
   */
  public void makeTextElement(Writer out) throws IOException {
    // Writes the same text as the StringBuffer overload; an IOException from out propagates and
    // leaves whatever was already written.
    out.write("<DeviceList");
    out.write(">");

    for (int i = 0, n = deviceInfo_.size(); i < n; i++) {
      RlxDeviceInfo obj = (RlxDeviceInfo)deviceInfo_.get(i);
      obj.makeTextElement(out);
    }

    out.write("</DeviceList>");
  }

  /**
   * Create Text Element
   */
  public void makeTextElement(PrintWriter out) {
    // PrintWriter does not throw IOException, so write failures here can only be seen through
    // out.checkError().
    out.print("<DeviceList");
    out.print(">");

    for (int i = 0, n = deviceInfo_.size(); i < n; i++) {
      RlxDeviceInfo obj = (RlxDeviceInfo)deviceInfo_.get(i);
      obj.makeTextElement(out);
    }

    out.print("</DeviceList>");
  }

  /**
   * Create Text Attribute
   */
  public void makeTextAttribute(StringBuffer buf) {
  }

  /**
   * Create Text Attribute
   */
  public void makeTextAttribute(Writer out) throws IOException {
  }

  /**
   * Create Text Attribute
   */
  public void makeTextAttribute(PrintWriter out) {
  }

  /**
   * to String
   */
  public String toString() {
    // If building the text throws, for example inside an entry's output, the plain Object
    // representation is returned instead.
    try {
      return makeTextDocument();
    } catch (Exception e) {
      return super.toString();
    }
  }

  // Static

  /**
   * Check Element
   */
  public static boolean isMatch(Element element) {
    if (!URelaxer.isTargetElement(element, "DeviceList")) {
      return false;
    }
    RStack it = new RStack(element);
    // Greedy pass: isMatchHungry pops each DeviceInfo child in turn until one does not match or
    // none is left.
    for (;;) {
      if (!RlxDeviceInfo.isMatchHungry(it)) {
        break;
      }
    }
    // Anything left after the DeviceInfo children fails the match; for example two DeviceInfo
    // children followed by any other element give false.
    if (!it.isEmptyElement()) {
      return false;
    }
    return true;
  }

  /**
   * Check RStack
   */
  public static boolean isMatch(RStack it) {
    // peekElement does not consume, so a check leaves the stack as it was; null means nothing is
    // left to match.
    Element element = it.peekElement();
    if (element == null) {
      return false;
    }
    return isMatch(element);
  }

  /**
   * Check and Pop RStack
   */
  public static boolean isMatchHungry(RStack it) {
    Element element = it.peekElement();
    if (element == null) {
      return false;
    }
    if (isMatch(element) == false) {
      return false;
    }
    // Pops only after a successful match, so a failed check never advances the caller's stack.
    it.popElement();
    return true;
  }
}
