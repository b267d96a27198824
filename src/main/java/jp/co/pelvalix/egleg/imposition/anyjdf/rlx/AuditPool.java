/*
 * Maps an AuditPool element in the JDF 1.1 namespace that holds at most one Created child and no
 * attributes. Parsing builds an RStack over the element; if Created.isMatch accepts its top
 * element, Created is built from the stack, which pops that element. Output nests the child's own
 * DOM element or text inside the AuditPool element. setCreated links the child back to this pool
 * as its parent, and rGetRNodes lists the child, so the objects can be walked in either direction.
 * isMatch accepts the element only when its content is just an optional Created.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.rlx;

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
 * This class allows access to the values within the "AuditPool" element.
 *
 */
public class AuditPool implements Serializable, Cloneable, IRNSContainer, IRNode {

  // The RElaxer NameSpace Context
  private RNSContext rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");

  public AuditPool() {
  }

  /**
   *  AuditPool - AuditPool - A deep copying constructor.
   */
  public AuditPool(AuditPool in) {
    // The copy clones the Created child instead of sharing it, so the two pools can be changed
    // independently.
    setup(in);
  }

  /**
   * AuditPool - URelaxer ancestor stack constructor.
   */
  public AuditPool(RStack s) {
    setup(s);
  }

  /**
   *  AuditPool - DOM Document Adapter constructor.
   */
  public AuditPool(Document doc) {
    setup(doc.getDocumentElement());
  }

  /**
   *  AuditPool - DOM Element Adapter constructor.
   */
  public AuditPool(Element el) {
    setup(el);
  }

  /**
   *  AuditPool - Setup file constructor.
   */
  public AuditPool(File in)
    throws IOException,SAXException,ParserConfigurationException {
    setup(in);
  }

  /**
   *  AuditPool - Setup URI constructor.
   */
  public AuditPool(String in)
    throws IOException,SAXException,ParserConfigurationException {
    setup(in);
  }

  /**
   *  AuditPool - Setup URL constructor.
   */
  public AuditPool(URL in)
    throws IOException,SAXException,ParserConfigurationException {
    setup(in);
  }

  /**
   *  AuditPool - Setup InputStream constructor.
   */
  public AuditPool(InputStream in)
    throws IOException,SAXException,ParserConfigurationException {
    setup(in);
  }

  /**
   *  AuditPool - Setup InputSource constructor.
   */
  public AuditPool(InputSource in)
    throws IOException,SAXException,ParserConfigurationException {
    setup(in);
  }

  /**
   *  AuditPool - Setup Reader constructor.
   */
  public AuditPool(Reader in)
    throws IOException,SAXException,ParserConfigurationException {
    setup(in);
  }

  /**
   * setup - implementing setup from another AuditPool object.
   * This performs a deep copy.
   */
  public void setup(AuditPool in) {
    // inner elements
    if(in.created_ != null) {
      // setCreated also sets the clone's parent link to this pool, not to the source pool.
      setCreated((Created)in.getCreated().clone());
    }
  }

  public void setup(Document doc) {
    setup(doc.getDocumentElement());
  }

  public void setup(Element el) {
    // An element is read without checking its name, so only the Created child is looked for.
    init(el);
  }

  public void setup(RStack s) {
    // Pops the element so the caller's stack moves past this AuditPool.
    init(s.popElement());
  }

  private void init(Element docElement) {
    RStack stack = new RStack(docElement);
    rNSContext_.declareNamespace(docElement);
    // Only the top element of the stack is tested, so any other child is not read by init.
    if(Created.isMatch(stack)) {
      setCreated(new Created(stack));
    }
  }

  public Object clone() {
    // The clone goes through the copy constructor, which also clones the Created child.
    return new AuditPool(this);
  }

  public void makeElement(Node parentNode) {
    Document doc;
    // A Document parent makes AuditPool the root; any other node supplies its owner document.
    if(parentNode instanceof Document) {
      doc = (Document)parentNode;
    } else {
      doc = parentNode.getOwnerDocument();
    }
    Element el = doc.createElementNS("http://www.CIP4.org/JDFSchema_1_1",
      "AuditPool");
    // Make namespace mappings
    rNSContext_.setupNamespace(el);
    // Insert inner elements
    if(created_ != null) {
      // The child is built into el before el is appended to the parent, so the parent receives the
      // finished subtree.
      created_.makeElement(el);
    }
    parentNode.appendChild(el);
  }

  public void setup(File in)
    throws IOException,SAXException,ParserConfigurationException {
    // The file is turned into a URL and parsed through the URL overload.
    setup(in.toURL());
  }

  public void setup(String in)
    throws IOException,SAXException,ParserConfigurationException {
    // Every parse overload makes the same UJAXP.getDocument call and then continues through
    // setup(Document).
    setup(UJAXP.getDocument(in,2));
  }

  public void setup(URL in)
    throws IOException,SAXException,ParserConfigurationException {
    setup(UJAXP.getDocument(in,2));
  }

  public void setup(InputStream in)
    throws IOException,SAXException,ParserConfigurationException {
    setup(UJAXP.getDocument(in,2));
  }

  public void setup(InputSource in)
    throws IOException,SAXException,ParserConfigurationException {
    setup(UJAXP.getDocument(in,2));
  }

  public void setup(Reader in)
    throws IOException,SAXException,ParserConfigurationException {
    setup(UJAXP.getDocument(in,2));
  }

  public Document makeDocument()
    throws ParserConfigurationException {
    Document doc = UJAXP.makeDocument();
    makeElement(doc);
    return doc;
  }

  /**
   * gsetter.
   * Get the RNSContext context for this element node.
   */
  public final RNSContext rGetRNSContext() {
    return rNSContext_;
  }

  /**
   * gsetter.
   * Set the RNSContext context for this element node.
   */
  public final void rSetRNSContext(RNSContext ctxt) {
    rNSContext_ = ctxt;
  }

  /**
   *  Element Created
   */
  private Created created_;
  public final Created getCreated() {
    return created_;
  }
  public final void setCreated(Created created) {
    // Setting null removes the child from output and traversal, and the old child's parent link is
    // left untouched.
    created_ = created;
    if(created_ != null) {
      // The back-link lets the child report this pool from rGetParentRNode.
      created_.rSetParentRNode(this);
    }
  }

  public String makeTextDocument() {
    StringBuffer xml = new StringBuffer();
    makeTextElement(xml);
    return new String(xml);
  }

  public void makeTextElement(StringBuffer xml) {
    // Make qualified tag name
    String outerTag = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
    xml.append("<");
    URelaxer.makeQName(outerTag,
      "AuditPool",
      xml);
    // Dump namespace mappings.
    rNSContext_.makeNSMappings(xml);

    // The start tag is closed before any child is written, and the end tag is written even when
    // there is no Created.
    xml.append(">");
    // Insert child elements
    if(created_ != null) {
      // The child writes itself using its own namespace context, not this pool's context.
      created_.makeTextElement(xml);
    }
    xml.append("</");
    URelaxer.makeQName(outerTag,
      "AuditPool",
      xml);
    xml.append(">");
  }

  public void makeTextElement(Writer xml)
    throws IOException {
    // Make qualified tag name
    String outerTag = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
    xml.write("<");
    URelaxer.makeQName(outerTag,
      "AuditPool",
      xml);
    // Dump namespace mappings.
    rNSContext_.makeNSMappings(xml);

    xml.write(">");
    // Insert child elements
    if(created_ != null) {
      // Same nesting as the StringBuffer overload, with any IOException from the writer or the
      // child passed to the caller.
      created_.makeTextElement(xml);
    }
    xml.write("</");
    URelaxer.makeQName(outerTag,
      "AuditPool",
      xml);
    xml.write(">");
  }

  public void makeTextElement(PrintWriter xml) {
    // Make qualified tag name
    String outerTag = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
    xml.print("<");
    URelaxer.makeQName(outerTag,
      "AuditPool",
      xml);
    // Dump namespace mappings.
    rNSContext_.makeNSMappings(xml);

    xml.print(">");
    // Insert child elements
    if(created_ != null) {
      // PrintWriter variant; its print methods throw no IOException.
      created_.makeTextElement(xml);
    }
    xml.print("</");
    URelaxer.makeQName(outerTag,
      "AuditPool",
      xml);
    xml.print(">");
  }

  public void makeTextAttribute(StringBuffer xml) {
  }
  public void makeTextAttribute(Writer xml)
    throws IOException {
  }
  /**
   * None of the three makeTextAttribute overloads writes anything, since AuditPool has no
   * attributes.
   */
  public void makeTextAttribute(PrintWriter xml) {
  }


  /**
   * If building the text throws, the default Object.toString result is returned instead.
   */
  public String toString() {
      try {
          return makeTextDocument();
      } catch(Exception e) {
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
   * The result holds zero or one entry, depending on whether Created is set.
   */
  public IRNode[] rGetRNodes() {
    List traversalList = new ArrayList();
    // Add member fields to list of traversal
    if(created_ != null) traversalList.add(created_);
    return (IRNode [])traversalList.toArray(new IRNode[traversalList.size()]);
  }
  public static boolean isMatch(Element el) {
    // A wrong namespace or local name fails at once, before the children are examined.
    if(!URelaxer2.isTargetElement(el, "http://www.CIP4.org/JDFSchema_1_1", "AuditPool")) {
      return false;
    }
    RStack stack = new RStack(el);
    int acceptCondition = 0;

    // Eliminate Created (optional)
    if(Created.isMatchHungry(stack)) {
      acceptCondition|= 1;
    }
    // Eliminate all sub-element(s) and attribute(s)
    if(!stack.isEmptyElement()) {
      // Anything left after the optional Created, such as a second Created or any other child,
      // makes the match fail.
      return false;
    }
    return true;
  }
  public static boolean isMatch(RStack s) {
    Element el;
    if((el = s.peekElement()) != null) {
      // peekElement does not consume, so a failed test leaves the stack unchanged.
      return isMatch(el);
    } else {
      return false;
    }
  }
  public static boolean isMatchHungry(RStack s) {
    Element el;
    if((el = s.peekElement()) != null) {
      if(isMatch(el)) {
        // On a match the AuditPool element is popped, which moves the parent's stack past it.
        s.popElement();
        return true;
      }
    }
    return false;
  }
}
