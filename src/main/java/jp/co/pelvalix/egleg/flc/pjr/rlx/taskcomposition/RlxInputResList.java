/*
 * Maps an InputResList XML element, holding RlxResource entries in order, to and from a Java
 * object. Whatever the source, parsing ends in init, which collects one RlxResource for each
 * matching entry found on an RStack over the element. That ordered list in resource_ is the only
 * state: the accessors change it in place, and makeElement, makeDocument and the makeTextElement
 * overloads write it back by having each resource emit itself inside an InputResList wrapper. The
 * static matchers confirm that every entry is a resource before a caller builds this class from a
 * stack.
 */
package jp.co.pelvalix.egleg.flc.pjr.rlx.taskcomposition;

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

public class RlxInputResList
  implements Serializable, Cloneable {

  /**
   * Ordered RlxResource entries; the raw List type means each read is cast back to RlxResource.
   */
  private List    resource_ = new ArrayList();


  // Constructors

  public RlxInputResList() {
  }

  public RlxInputResList(RlxInputResList value) {
    // Produces a deep copy, since setup clones every resource of value.
    setup(value);
  }

  public RlxInputResList(RStack stack) {
    setup(stack);
  }

  public RlxInputResList(Document doc) {
    setup(doc.getDocumentElement());
  }

  public RlxInputResList(Element elem) {
    setup(elem);
  }

  public RlxInputResList(File file)
    throws  IOException,
            SAXException,
            ParserConfigurationException {

    setup(file);
  }

  public RlxInputResList(String systemId)
    throws  IOException,
            SAXException,
            ParserConfigurationException {

    setup(systemId);
  }

  public RlxInputResList(URL url)
    throws  IOException,
            SAXException,
            ParserConfigurationException {

    setup(url);
  }

  public RlxInputResList(InputStream stream)
    throws  IOException,
            SAXException,
            ParserConfigurationException {

    setup(stream);
  }

  public RlxInputResList(InputSource source)
    throws  IOException,
            SAXException,
            ParserConfigurationException {

    setup(source);
  }

  public RlxInputResList(Reader reader)
    throws  IOException,
            SAXException,
            ParserConfigurationException {

    setup(reader);
  }


  // Setups

  public void setup(RlxInputResList value) {
    int cnt;

    // Clearing before the copy makes setup a replacement rather than an append.
    resource_.clear();
    cnt = value.sizeResource();
    for (int i = 0; i < cnt; i++) {
      // Cloning each entry keeps the new list from sharing RlxResource objects with value.
      addResource((RlxResource)value.getResource(i).clone());
    }
  }

  public void setup(Document doc) {
    setup(doc.getDocumentElement());
  }

  public void setup(Element elem) {
    init(elem);
  }

  public void setup(RStack stack) {
    // Pops this element, so the caller's stack moves on to the next sibling.
    init(stack.popElement());
  }


  // Init & clone

  private void init(Element elem)
  {
    // The loop runs on its own RStack over elem and leaves the caller's stack alone.
    RStack list = new RStack(elem);
    RlxResource value;

    resource_.clear();
    // Collects resources up to the first entry that does not match and skips whatever follows,
    // while isMatch would reject such an element; the loop terminates only if building an
    // RlxResource from list advances list.
    while (RlxResource.isMatch(list)) {
      value = new RlxResource(list);
      addResource(value);
    }

    return;
  }

  public Object clone() {
    return new RlxInputResList(this);
  }


  // Make element

  public void makeElement(Node node) {
    Document doc;
    if (node instanceof Document) {
      doc = (Document)node;
    } else {
      doc = node.getOwnerDocument();
    }

    // Resource elements are appended under this one in list order before it is attached to node.
    Element elem = doc.createElement("InputResList");

    int size = sizeResource();
    for (int i = 0; i < size; i++) {
      getResource(i).makeElement(elem);
    }

    // If node is a Document this becomes its root, which DOM permits only when no root exists yet.
    node.appendChild(elem);
    return;
  }


  // Setups ( XML form )

  public void setup(File file)
    throws  IOException,
            SAXException,
            ParserConfigurationException {

    // File input is turned into a URL and handled by the URL overload.
    setup(file.toURL());
    return;
  }

  public void setup(String systemId)
    throws  IOException,
            SAXException,
            ParserConfigurationException
  {
    // Parses into a Document whose root element setup(Document) then reads.
    setup(UJAXP.getDocument(systemId, 0));
    return;
  }

  public void setup(URL url)
    throws  IOException,
            SAXException,
            ParserConfigurationException
  {
    setup(UJAXP.getDocument(url, 0));
    return;
  }

  public void setup(InputStream stream)
    throws  IOException,
            SAXException,
            ParserConfigurationException
  {
    setup(UJAXP.getDocument(stream, 0));
    return;
  }

  public void setup(InputSource source)
    throws  IOException,
            SAXException,
            ParserConfigurationException
  {
    setup(UJAXP.getDocument(source, 0));
    return;
  }

  public void setup(Reader reader)
    throws  IOException,
            SAXException,
            ParserConfigurationException
  {
    setup(UJAXP.getDocument(reader, 0));
    return;
  }


  // Make document ( XML form )

  public Document makeDocument()
    throws ParserConfigurationException {

    // Returns a fresh document with the InputResList element as its root.
    Document doc = UJAXP.makeDocument();
    makeElement(doc);
    return doc;
  }


  // Gets & Sets

  public final RlxResource[] getResource() {
    // toArray fills and returns the pre-sized array; the array is new but the RlxResource objects
    // in it are the list's own.
    RlxResource[] value = new RlxResource[sizeResource()];
    return (RlxResource[])resource_.toArray(value);
  }

  public final void setResource(RlxResource[] value) {
    // Content is replaced; passing null throws NullPointerException after the old entries are
    // already gone.
    clearResource();
    for (int i = 0; i < value.length; i++) {
      addResource(value[i]);
    }
    return;
  }

  public final void setResource(RlxResource value) {
    clearResource();
    addResource(value);
    return;
  }

  public final void addResource(RlxResource value) {
    // Neither null nor repeated entries are rejected.
    resource_.add(value);
    return;
  }

  public final void addResource(RlxResource[] value) {
    for (int i = 0; i < value.length; i++) {
      addResource(value[i]);
    }
    return;
  }

  public final int sizeResource() {
    return (resource_.size());
  }

  public final RlxResource getResource(int index) {
    // An index below 0 or at or above the size throws IndexOutOfBoundsException, as ArrayList
    // does.
    return (RlxResource)resource_.get(index);
  }

  public final void setResource(int index, RlxResource value) {
    resource_.set(index, value);
    return;
  }

  public final void addResource(int index, RlxResource value) {
    // Later entries shift up by one; an index equal to the size appends at the end.
    resource_.add(index, value);
    return;
  }

  public final void removeResource(int index) {
    resource_.remove(index);
    return;
  }

  public final void removeResource(RlxResource value) {
    // Only the first entry equal to value by equals is removed; with no match nothing changes.
    resource_.remove(value);
    return;
  }

  public final void clearResource() {
    resource_.clear();
    return;
  }


  // Text form

  public String makeTextDocument() {
    StringBuffer sbuf = new StringBuffer();
    makeTextElement(sbuf);
    return new String(sbuf);
  }

  public void makeTextElement(StringBuffer sbuf) {
    // Example: with no resources the text is <InputResList></InputResList>; each resource writes
    // its own text between the tags in list order.
    sbuf.append("<InputResList");
    sbuf.append(">");
    RlxResource dt;
    int cnt;
    cnt = sizeResource();
    for (int i = 0; i < cnt; i++) {
      dt = getResource(i);
      dt.makeTextElement(sbuf);
    }
    sbuf.append("</InputResList>");
    return;
  }

  public void makeTextElement(Writer writer)
    throws IOException {

    writer.write("<InputResList");
    writer.write(">");
    RlxResource dt;
    int cnt;
    cnt = sizeResource();
    for (int i = 0; i < cnt; i++) {
      dt = getResource(i);
      // An IOException from a resource or from the writer ends the loop and propagates, possibly
      // leaving partial output.
      dt.makeTextElement(writer);
    }
    writer.write("</InputResList>");
    return;
  }

  public void makeTextElement(PrintWriter writer) {
    writer.print("<InputResList");
    writer.print(">");
    RlxResource dt;
    int cnt;
    cnt = sizeResource();
    for (int i = 0; i < cnt; i++) {
      dt = getResource(i);
      dt.makeTextElement(writer);
    }
    writer.print("</InputResList>");
    return;
  }

  public void makeTextAttribute(StringBuffer sbuf) {
    return;
  }

  public void makeTextAttribute(Writer writer)
    throws IOException {

    return;
  }

  public void makeTextAttribute(PrintWriter writer) {
    return;
  }


  // Object public method

  public String toString() {
    try {
      // Any exception while building the text falls back to Object.toString.
      return (makeTextDocument());
    } catch (Exception e) {
      return (super.toString());
    }
  }


  // Matchers

  public static boolean isMatch(Element elem) {
    if (!URelaxer.isTargetElement(elem, "InputResList")) {
      return (false);
    }

    boolean match = true;
    RStack list = new RStack(elem);

    // Takes resource entries off the stack until isMatchHungry fails, stopping at the first entry
    // that is not a resource.
    while (match) {
      match = RlxResource.isMatchHungry(list);
    }

    // A leftover entry of any other kind makes the element fail to match.
    if (!list.isEmptyElement()) {
      return (false);
    }

    return (true);
  }

  public static boolean isMatch(RStack stack) {
    Element elem = stack.peekElement();
    if (elem == null) {
      return (false);
    } else {
      return (isMatch(elem));
    }
  }

  /**
   * Only a matching element is popped, so on false the caller's stack is unchanged.
   */
  public static boolean isMatchHungry(RStack stack) {
    Element elem = stack.peekElement();
    if (elem == null) {
      return (false);
    }

    if (isMatch(elem)) {
      stack.popElement();
      return (true);
    } else {
      return (false);
    }
  }
}
