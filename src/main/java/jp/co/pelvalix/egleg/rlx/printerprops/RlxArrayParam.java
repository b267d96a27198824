/*
 * Holds an ArrayParam, made of a name plus an ordered list of RlxArrayEntry children, and converts
 * it between XML and objects. Every reading source funnels into init, which takes the Name
 * attribute and then pulls consecutive matching ArrayEntry children off an RStack built over the
 * element. Writing builds a DOM element or markup text and passes each child, in list order, to
 * the entry's own writer. The static isMatch methods check the full child pattern (zero or more
 * ArrayEntry elements and nothing else) so a parent parser can test or consume an ArrayParam.
 */
package jp.co.pelvalix.egleg.rlx.printerprops;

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

public class RlxArrayParam implements Serializable, Cloneable, IRlxPrinterPropsChoice {
  private String name_;
  /**
   * Initialised at declaration rather than in a constructor, so every constructor path, including
   * the copy constructor that clears it, finds a list ready.
   */
  private List arrayEntry_ = new ArrayList();

  public RlxArrayParam() {
    name_ = "";
  }

  public RlxArrayParam(RlxArrayParam arg) {
    setup(arg);
  }

  public RlxArrayParam(RStack stack) {
    setup(stack);
  }

  public RlxArrayParam(Document document) {
    setup(document.getDocumentElement());
  }

  public RlxArrayParam(Element element) {
    setup(element);
  }

  public RlxArrayParam(File file) throws IOException, SAXException, ParserConfigurationException {
    setup(file);
  }

  public RlxArrayParam(String filename) throws IOException, SAXException, ParserConfigurationException {
    setup(filename);
  }

  public RlxArrayParam(URL url) throws IOException, SAXException, ParserConfigurationException {
    setup(url);
  }

  public RlxArrayParam(InputStream stream) throws IOException, SAXException, ParserConfigurationException {
    setup(stream);
  }

  public RlxArrayParam(InputSource is) throws IOException, SAXException, ParserConfigurationException {
    setup(is);
  }

  public RlxArrayParam(Reader reader) throws IOException, SAXException, ParserConfigurationException {
    setup(reader);
  }

  /**
   * Makes a deep copy of the children: the list is cleared and each source entry cloned, so edits
   * to the copy's entries leave the source untouched; the name string is shared.
   */
  public void setup(RlxArrayParam arg) {
    int i;
    int len;
    setName(arg.getName());
    arrayEntry_.clear();
    len = arg.arrayEntry_.size();
    for (i = 0; i < len; i++) {
      addArrayEntry((RlxArrayEntry)arg.getArrayEntry(i).clone());
    }
  }

  public void setup(Document document) {
    setup(document.getDocumentElement());
  }

  public void setup(Element element) {
    init(element);
  }

  public void setup(RStack stack) {
    init(stack.popElement());
  }

  /**
   * Clears the list, then adds entries while the stack's next element matches ArrayEntry; each
   * RlxArrayEntry(stack) pops the element it reads, which moves the loop on. Reading stops at the
   * first child that does not match, and later children are not read. Example: children
   * ArrayEntry, ArrayEntry, Other, ArrayEntry give a list of two.
   */
  private void init(Element topElement) {
    RStack stack = new RStack(topElement);

    name_ = URelaxer.getAttributePropertyAsString(topElement, "Name");
    arrayEntry_.clear();
    while (RlxArrayEntry.isMatch(stack)) {
      addArrayEntry(new RlxArrayEntry(stack));
    }
  }

  public Object clone() {
    return new RlxArrayParam(this);
  }

  /**
   * Appends the ArrayParam element to the parent only after all entries have been added beneath
   * it.
   */
  public void makeElement(Node parent) {
    int i;
    Document document = (parent instanceof Document) ?
                        (Document)parent :
                        parent.getOwnerDocument();
    Element topElement = document.createElement("ArrayParam");

    if (name_ != null) {
      URelaxer.setAttributePropertyByString(topElement, "Name", name_);
    }
    for (i = 0; i < arrayEntry_.size(); i++) {
      ((RlxArrayEntry)arrayEntry_.get(i)).makeElement(topElement);
    }
    parent.appendChild(topElement);
  }

  public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
    setup(file.toURL());
  }

  public void setup(String filename) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(filename, 0));
  }

  public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(url, 0));
  }

  public void setup(InputStream stream) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(stream, 0));
  }

  public void setup(InputSource is) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(is, 0));
  }

  public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(reader, 0));
  }

  public Document makeDocument() throws ParserConfigurationException {
    Document document = UJAXP.makeDocument();
    makeElement(document);
    return document;
  }

  public final String getName() {
    return name_;
  }

  public final void setName(String v) {
    name_ = v;
  }

  /**
   * Returns a fresh array, so reordering it does not change the list, but its elements are the
   * stored entry objects themselves.
   */
  public final RlxArrayEntry[] getArrayEntry() {
    RlxArrayEntry[] nodes = new RlxArrayEntry[arrayEntry_.size()];
    return ((RlxArrayEntry[])arrayEntry_.toArray(nodes));
  }

  /**
   * Replaces the list with the given entries as references, not copies.
   */
  public final void setArrayEntry(RlxArrayEntry[] nodes) {
    arrayEntry_.clear();
    for (int i = 0; i < nodes.length; i++) {
      addArrayEntry(nodes[i]);
    }
  }

  public final void setArrayEntry(RlxArrayEntry node) {
    arrayEntry_.clear();
    addArrayEntry(node);
  }

  public final void addArrayEntry(RlxArrayEntry node) {
    arrayEntry_.add(node);
  }

  public final void addArrayEntry(RlxArrayEntry[] nodes) {
    for (int i = 0; i < nodes.length; i++) {
      addArrayEntry(nodes[i]);
    }
  }

  public final int sizeArrayEntry() {
    return arrayEntry_.size();
  }

  /**
   * The index-based accessors follow ArrayList rules: an index outside the list throws
   * IndexOutOfBoundsException, and add(i, node) accepts an i equal to the size.
   */
  public final RlxArrayEntry getArrayEntry(int i) {
    return (RlxArrayEntry)arrayEntry_.get(i);
  }

  public final void setArrayEntry(int i, RlxArrayEntry node) {
    arrayEntry_.set(i, node);
  }

  public final void addArrayEntry(int i, RlxArrayEntry node) {
    arrayEntry_.add(i, node);
  }

  public final void removeArrayEntry(int i) {
    arrayEntry_.remove(i);
  }

  /**
   * RlxArrayEntry does not override equals, so this removes the first element identical to the
   * given object, not one with equal fields.
   */
  public final void removeArrayEntry(RlxArrayEntry node) {
    arrayEntry_.remove(node);
  }

  public final void clearArrayEntry() {
    arrayEntry_.clear();
  }

  public String makeTextDocument() {
    StringBuffer buffer = new StringBuffer();
    makeTextElement(buffer);
    return new String(buffer);
  }

  /**
   * Writes the start tag with an optional Name attribute, then each entry's markup in list order,
   * then the end tag; with no entries the result is a bare start and end tag pair.
   */
  public void makeTextElement(StringBuffer buffer) {
    int i;
    buffer.append("<ArrayParam");
    if (name_ != null) {
      buffer.append(" Name=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
      buffer.append("\"");
    }
    buffer.append(">");
    for (i = 0; i < arrayEntry_.size(); i++) {
      ((RlxArrayEntry)arrayEntry_.get(i)).makeTextElement(buffer);
    }
    buffer.append("</ArrayParam>");
  }

  public void makeTextElement(Writer writer) throws IOException {
    int i;
    writer.write("<ArrayParam");
    if (name_ != null) {
      writer.write(" Name=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
      writer.write("\"");
    }
    writer.write(">");
    for (i = 0; i < arrayEntry_.size(); i++) {
      ((RlxArrayEntry)arrayEntry_.get(i)).makeTextElement(writer);
    }
    writer.write("</ArrayParam>");
  }

  public void makeTextElement(PrintWriter writer) {
    int i;
    writer.print("<ArrayParam");
    if (name_ != null) {
      writer.print(" Name=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
      writer.print("\"");
    }
    writer.print(">");
    for (i = 0; i < arrayEntry_.size(); i++) {
      ((RlxArrayEntry)arrayEntry_.get(i)).makeTextElement(writer);
    }
    writer.print("</ArrayParam>");
  }

  public void makeTextAttribute(StringBuffer buffer) {
  }

  public void makeTextAttribute(Writer writer) throws IOException {
  }

  public void makeTextAttribute(PrintWriter writer) {
  }

  public String getNameAsString() {
    return URelaxer.getString(getName());
  }

  public void setNameByString(String s) {
    setName(s);
  }

  public String toString() {
    try {
      return makeTextDocument();
    } catch (Exception e) {}
    return super.toString();
  }

  /**
   * Example: an ArrayParam holding two empty ArrayEntry children matches, because the loop
   * consumes both and the stack ends empty. Add a different child after them and the loop stops
   * there, the stack is not empty, and the match fails; an ArrayEntry that has its own children
   * also stops the loop.
   */
  public static boolean isMatch(Element element) {
    boolean flag = false;
    do {
      if (!URelaxer.isTargetElement(element, "ArrayParam")) break;
      RStack stack = new RStack(element);
      // ArrayEntry*
      do {
        if (!RlxArrayEntry.isMatchHungry(stack)) break;
      } while (true);
      // /ArrayParam
      do {
        if (!stack.isEmptyElement()) break;
        flag = true;
      } while (false);
    } while (false);
    return flag;
  }

  public static boolean isMatch(RStack stack) {
    Element element = stack.peekElement();
    return (element == null) ? false : isMatch(element);
  }

  /**
   * Consumes the ArrayParam element only on a full match.
   */
  public static boolean isMatchHungry(RStack stack) {
    Element element = stack.peekElement();
    boolean flag = (element == null) ? false :
                   (isMatch(element)) ? true : false;
    if (flag) {
      stack.popElement();
    }
    return flag;
  }
}
