/*
 * Wraps one Tag in an XMLDefine element and serves as the root for reading and writing a tag
 * definition. Every input source is parsed into a Document through UJAXP.getDocument, and its root
 * element goes to init, which builds the Tag from the element popped off a stack over that root.
 * Output through makeElement or the three makeTextElement variants writes the XMLDefine element
 * around the Tag's own output. setTag makes this object the Tag's parent.
 */
package jp.co.pelvalix.egleg.imposition.util.xml.rlx;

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

public class XMLDefine implements
  Serializable,
  Cloneable,
  IRNSContainer,
  IRNode {

  public XMLDefine() {
  }

  /**
   * Deep copy through setup(XMLDefine).
   */
  public XMLDefine(XMLDefine value) {
    setup(value);
  }

  public XMLDefine(RStack stack) {
    setup(stack);
  }

  public XMLDefine(Document document) {
    setup(document);
  }

  public XMLDefine(Element element) {
    setup(element);
  }

  public XMLDefine(File file)
    throws IOException, SAXException, ParserConfigurationException {
    setup(file);
  }

  public XMLDefine(String retrieval)
    throws IOException, SAXException, ParserConfigurationException {
    setup(retrieval);
  }

  public XMLDefine(URL retrieval)
    throws IOException, SAXException, ParserConfigurationException {
    setup(retrieval);
  }

  public XMLDefine(InputStream retrieval)
    throws IOException, SAXException, ParserConfigurationException {
    setup(retrieval);
  }

  public XMLDefine(InputSource retrieval)
    throws IOException, SAXException, ParserConfigurationException {
    setup(retrieval);
  }

  public XMLDefine(Reader retrieval)
    throws IOException, SAXException, ParserConfigurationException {
    setup(retrieval);
  }

  /**
   * Clones value's Tag; when value has none, the current tag is kept rather than cleared.
   */
  public void setup(XMLDefine value) {
    if (value.getTag() != null) {
      setTag((Tag)(value.getTag()).clone());
    }
  }

  public void setup(Document value) {
    setup(value.getDocumentElement());
  }

  public void setup(Element value) {
    init(value);
  }

  public void setup(RStack stack) {
    init(stack.popElement());
  }

  /**
   * The element's own name is not checked. Tag(stack) pops one element from the stack built over
   * element, and setTag links the new Tag back to this object.
   */
  private void init(Element element) {
    RStack stack = new RStack(element);
    rNSContext_.declareNamespace(element);
    setTag(new Tag(stack));
  }

  public Object clone() {
    return new XMLDefine(this);
  }

  /**
   * Needs a Tag, since getTag() is dereferenced with no null check. The Tag's element is nested
   * inside the XMLDefine element before that element is appended to node, which may be a Document
   * or an element in one.
   */
  public void makeElement(Node node) {
    Document document;
    if (node instanceof Document) {
      document = (Document)node;
    } else {
      document = node.getOwnerDocument();
    }
    // Empty namespace URI, the same one isMatch checks for.
    Element element = document.createElementNS("", "XMLDefine");
    rNSContext_.setupNamespace(element);
    getTag().makeElement(element);
    node.appendChild(element);
  }

  public void setup(File file)
    throws IOException, SAXException, ParserConfigurationException {
    // The file is turned into a URL and parsed like any other URL source.
    setup(file.toURL());
  }

  public void setup(String retrieval)
    throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(retrieval, 2));
  }

  public void setup(URL retrieval)
    throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(retrieval, 2));
  }

  public void setup(InputStream retrieval)
    throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(retrieval, 2));
  }

  public void setup(org.xml.sax.InputSource retrieval)
    throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(retrieval, 2));
  }

  public void setup(Reader retrieval)
    throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(retrieval, 2));
  }

  /**
   * New Document whose root is the XMLDefine element with its Tag inside.
   */
  public Document makeDocument()
    throws ParserConfigurationException {
    Document document;
    document = UJAXP.makeDocument();
    makeElement(document);
    return document;
  }

  /**
   * Namespace context: init records declarations into it, makeElement applies it, and the text
   * writers take the prefix and mappings from it.
   */
  private RNSContext rNSContext_ = new RNSContext(this, "");

  public final RNSContext rGetRNSContext() {
    return rNSContext_;
  }

  public final void rSetRNSContext(RNSContext value) {
    rNSContext_ = value;
  }

  /**
   * The only child; null until set or parsed, and every writer needs it non-null.
   */
  private Tag tag_;

  public final Tag getTag() {
    return tag_;
  }

  public final void setTag(Tag value) {
    tag_ = value;
    if (value != null) {
      value.rSetParentRNode(this);
    }
  }

  public String makeTextDocument() {
    StringBuffer buffer = new StringBuffer();
    makeTextElement(buffer);
    return new String(buffer);
  }

  /**
   * Start tag with namespace mappings but no attributes, then the Tag's full text, then the end
   * tag with the same prefix qn. The Writer and PrintWriter versions repeat this and must stay in
   * step.
   */
  public void makeTextElement(StringBuffer buffer) {
    String qn;
    qn = rNSContext_.getPrefixByUri("");
    buffer.append("<");
    URelaxer.makeQName(qn, "XMLDefine", buffer);
    rNSContext_.makeNSMappings(buffer);
    buffer.append(">");
    getTag().makeTextElement(buffer);
    buffer.append("</");
    URelaxer.makeQName(qn, "XMLDefine", buffer);
    buffer.append(">");
  }

  /**
   * Write errors surface as IOException after partial output.
   */
  public void makeTextElement(Writer writer)
    throws IOException {
    String qn;
    qn = rNSContext_.getPrefixByUri("");
    writer.write("<");
    URelaxer.makeQName(qn, "XMLDefine", writer);
    rNSContext_.makeNSMappings(writer);
    writer.write(">");
    getTag().makeTextElement(writer);
    writer.write("</");
    URelaxer.makeQName(qn, "XMLDefine", writer);
    writer.write(">");
  }

  public void makeTextElement(PrintWriter writer) {
    String qn;
    qn = rNSContext_.getPrefixByUri("");
    writer.print("<");
    URelaxer.makeQName(qn, "XMLDefine", writer);
    rNSContext_.makeNSMappings(writer);
    writer.print(">");
    getTag().makeTextElement(writer);
    writer.print("</");
    URelaxer.makeQName(qn, "XMLDefine", writer);
    writer.print(">");
  }

  public void makeTextAttribute(StringBuffer buffer) {
  }

  public void makeTextAttribute(Writer writer)
    throws IOException {
  }

  public void makeTextAttribute(PrintWriter writer) {
  }

  /**
   * Falls back to Object.toString when serialization throws, for example while no Tag is set.
   */
  public String toString() {
    try {
      return makeTextDocument();
    } catch (Exception e) {
      return super.toString();
    }
  }

  private IRNode parentRNode_;

  public final IRNode rGetParentRNode() {
    return parentRNode_;
  }

  public final void rSetParentRNode(IRNode parentRNode) {
    parentRNode_ = parentRNode;
  }

  /**
   * Zero or one node: the Tag when one is set.
   */
  public IRNode[] rGetRNodes() {
    List list = new ArrayList();
    if (getTag() != null) {
      list.add(getTag());
    }
    return (IRNode[])list.toArray(new IRNode[list.size()]);
  }

  /** Validate elements only. */
  public static boolean isMatch(Element element) {
    // True only if the element is XMLDefine in the empty namespace, the first element on its stack
    // is a Tag that isMatchHungry accepts and pops, and nothing is left on the stack after that.
    if (!URelaxer2.isTargetElement(element, "", "XMLDefine")) {
      return false;
    }
    RStack stack = new RStack(element);
    boolean result = false;
    {
      if (!Tag.isMatchHungry(stack)) {
        return false;
      }
      result = true;
    }
    if (!stack.isEmptyElement()) {
      return false;
    }
    return true;
  }

  /** Validate elements only. */
  public static boolean isMatch(RStack stack) {
    // Peeks without consuming, so the stack is unchanged whatever the answer.
    Element element = stack.peekElement();
    if (element == null) {
      return false;
    }
    return isMatch(element);
  }

  /** Validate and consume element. */
  public static boolean isMatchHungry(RStack stack) {
    // Pops only on a match, so after false the caller can test another type against the same
    // element.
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
