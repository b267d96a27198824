/*
 * Maps a DocResList XML element, an ordered list of RlxResource entries, to and from a Java
 * object. Parsing from any source ends in init, which walks an RStack over the element and builds
 * one RlxResource per matching entry, in document order. The list in resource_ is the only state;
 * the accessors edit it in place, and makeElement, makeDocument and the makeTextElement overloads
 * emit it again by asking each RlxResource to write itself inside a DocResList wrapper. The static
 * matchers check that every entry is a resource before a caller builds this class from a stack.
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

public class RlxDocResList
  implements Serializable, Cloneable {

  /**
   * Holds RlxResource objects in document order; the list is untyped, so entries are cast on the
   * way out.
   */
  private List    resource_ = new ArrayList();


  // Constructors

  public RlxDocResList() {
  }

  public RlxDocResList(RlxDocResList value) {
    // Deep copy: each resource is cloned, so changes to the copy's entries do not reach the
    // source.
    setup(value);
  }

  public RlxDocResList(RStack stack) {
    setup(stack);
  }

  public RlxDocResList(Document doc) {
    setup(doc.getDocumentElement());
  }

  public RlxDocResList(Element elem) {
    setup(elem);
  }

  public RlxDocResList(File file)
    throws  IOException,
            SAXException,
            ParserConfigurationException {

    setup(file);
  }

  public RlxDocResList(String systemId)
    throws  IOException,
            SAXException,
            ParserConfigurationException {

    setup(systemId);
  }

  public RlxDocResList(URL url)
    throws  IOException,
            SAXException,
            ParserConfigurationException {

    setup(url);
  }

  public RlxDocResList(InputStream stream)
    throws  IOException,
            SAXException,
            ParserConfigurationException {

    setup(stream);
  }

  public RlxDocResList(InputSource source)
    throws  IOException,
            SAXException,
            ParserConfigurationException {

    setup(source);
  }

  public RlxDocResList(Reader reader)
    throws  IOException,
            SAXException,
            ParserConfigurationException {

    setup(reader);
  }


  // Setups

  public void setup(RlxDocResList value) {
    int cnt;

    // Clearing first makes setup replace, rather than append to, whatever this list already holds.
    resource_.clear();
    cnt = value.sizeResource();
    for (int i = 0; i < cnt; i++) {
      // Each entry is cloned, so the new list shares no RlxResource objects with value.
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
    // Pops this element from the caller's stack, advancing it for the next sibling.
    init(stack.popElement());
  }


  // Init & clone

  private void init(Element elem)
  {
    // A separate RStack over elem drives the loop, so the caller's stack is not touched here.
    RStack list = new RStack(elem);
    RlxResource value;

    resource_.clear();
    // Reads resources until the first entry that does not match and ignores anything after it,
    // whereas isMatch rejects such an element; the loop ends only if constructing an RlxResource
    // from list advances list.
    while (RlxResource.isMatch(list)) {
      value = new RlxResource(list);
      addResource(value);
    }

    return;
  }

  public Object clone() {
    return new RlxDocResList(this);
  }


  // Make element

  public void makeElement(Node node) {
    Document doc;
    if (node instanceof Document) {
      doc = (Document)node;
    } else {
      doc = node.getOwnerDocument();
    }

    // Each resource appends its own element under this new element in list order, before the whole
    // is attached to node.
    Element elem = doc.createElement("DocResList");

    int size = sizeResource();
    for (int i = 0; i < size; i++) {
      getResource(i).makeElement(elem);
    }

    // For a Document node this element becomes the root, which DOM allows only if the document has
    // none yet.
    node.appendChild(elem);
    return;
  }


  // Setups ( XML form )

  public void setup(File file)
    throws  IOException,
            SAXException,
            ParserConfigurationException {

    // The path is converted to a URL and parsed through the URL overload.
    setup(file.toURL());
    return;
  }

  public void setup(String systemId)
    throws  IOException,
            SAXException,
            ParserConfigurationException
  {
    // Parses into a Document; setup(Document) then reads its root element.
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

    // Returns a new document whose root is the DocResList element.
    Document doc = UJAXP.makeDocument();
    makeElement(doc);
    return doc;
  }


  // Gets & Sets

  public final RlxResource[] getResource() {
    // toArray fills the pre-sized array and returns it; the array is new, so changing it does not
    // change the list, but the RlxResource entries are shared.
    RlxResource[] value = new RlxResource[sizeResource()];
    return (RlxResource[])resource_.toArray(value);
  }

  public final void setResource(RlxResource[] value) {
    // Replaces the content; a null array throws NullPointerException only after the list has been
    // cleared.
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
    // No null or duplicate check; the same object may be added more than once.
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
    // ArrayList index rules apply: an index outside 0 to size-1 throws IndexOutOfBoundsException.
    return (RlxResource)resource_.get(index);
  }

  public final void setResource(int index, RlxResource value) {
    resource_.set(index, value);
    return;
  }

  public final void addResource(int index, RlxResource value) {
    // Inserts at index and shifts later entries up by one; an index equal to the size appends.
    resource_.add(index, value);
    return;
  }

  public final void removeResource(int index) {
    resource_.remove(index);
    return;
  }

  public final void removeResource(RlxResource value) {
    // Removes only the first entry equal to value by equals, and does nothing if none is found.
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

  /**
   * Example: an empty list yields <DocResList></DocResList>; with two resources their text appears
   * between the tags in list order.
   */
  public void makeTextElement(StringBuffer sbuf) {
    sbuf.append("<DocResList");
    sbuf.append(">");
    RlxResource dt;
    int cnt;
    cnt = sizeResource();
    for (int i = 0; i < cnt; i++) {
      dt = getResource(i);
      dt.makeTextElement(sbuf);
    }
    sbuf.append("</DocResList>");
    return;
  }

  public void makeTextElement(Writer writer)
    throws IOException {

    writer.write("<DocResList");
    writer.write(">");
    RlxResource dt;
    int cnt;
    cnt = sizeResource();
    for (int i = 0; i < cnt; i++) {
      dt = getResource(i);
      // An IOException from any resource or from the writer stops the loop and propagates,
      // possibly after partial output.
      dt.makeTextElement(writer);
    }
    writer.write("</DocResList>");
    return;
  }

  public void makeTextElement(PrintWriter writer) {
    writer.print("<DocResList");
    writer.print(">");
    RlxResource dt;
    int cnt;
    cnt = sizeResource();
    for (int i = 0; i < cnt; i++) {
      dt = getResource(i);
      dt.makeTextElement(writer);
    }
    writer.print("</DocResList>");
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
      // Falls back to Object.toString if building the text throws.
      return (makeTextDocument());
    } catch (Exception e) {
      return (super.toString());
    }
  }


  // Matchers

  public static boolean isMatch(Element elem) {
    if (!URelaxer.isTargetElement(elem, "DocResList")) {
      return (false);
    }

    boolean match = true;
    RStack list = new RStack(elem);

    // Consumes resource entries one by one until isMatchHungry fails, leaving the stack at the
    // first entry that is not a resource.
    while (match) {
      match = RlxResource.isMatchHungry(list);
    }

    // Any leftover entry makes the whole element fail, so one stray child rejects the list.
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
   * Pops the list element only when it matched, so a failed test leaves the caller's stack
   * unchanged.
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
