/*
 * Holds one Process element as a Java object: two optional string attributes, Category and
 * Condition, and an ordered list of ProcessInfo children. Objects are built from a DOM element,
 * from an XML source that is parsed and passed on as its root element, from an RStack, or from
 * another instance, and each setup replaces the current content. Output goes the other way, either
 * to a DOM tree through makeElement or to XML text through the makeTextElement overloads. Each
 * child RlxProcessInfo writes itself inside the Process element in list order. The static isMatch
 * methods check whether an element has this shape without building anything.
 */
package jp.co.pelvalix.egleg.rlx.simprocrule;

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
 * Serializable with all state held in two strings and a list of RlxProcessInfo, which is also
 * Serializable; clone goes through the copy constructor rather than Object.clone.
 */
public class RlxProcess
            implements Serializable, Cloneable {



  ////////////////////////////////////////////////////////////
  //
  // members
  //
  ////////////////////////////////////////////////////////////

  private String category_;


  /**
   * As with category_, null means the attribute is left out of both DOM and text output, while the
   * default constructor's empty string means it is still written.
   */
  private String condition_;


  /**
   * Raw list whose entries are all RlxProcessInfo and are cast on every read; list order is the
   * order children are written. Entries must not be null, because makeElement and makeTextElement
   * call a method on each one.
   */
  private List processInfo_ = new ArrayList();




  ////////////////////////////////////////////////////////////
  //
  // Constructors and initializers
  //
  ////////////////////////////////////////////////////////////

  public RlxProcess() {

    // for category_
    category_ = "";

    // for condition_
    condition_ = "";
  }


  /**
   * processInfo_ is already an empty list from its field initializer when setup runs, so the copy
   * gets its own list holding clones of every child, while the immutable attribute strings are
   * shared.
   */
  public RlxProcess(RlxProcess instance) {
    setup(instance);
  }


  /**
   * Reads the element popped off rstack, so the caller's stack advances by one; no shape check
   * happens here, so callers test isMatch first if they need one.
   */
  public RlxProcess(RStack rstack) {
    setup(rstack);
  }


  public RlxProcess(Document document) {
    setup(document.getDocumentElement());
  }


  public RlxProcess(Element element) {
    setup(element);
  }


  /**
   * The File, String, URL, stream and Reader constructors all parse through UJAXP.getDocument and
   * then load the root element, passing parser and I/O exceptions straight to the caller.
   */
  public RlxProcess(File file)
           throws IOException, SAXException, ParserConfigurationException {
    setup(file);
  }


  public RlxProcess(String systemId)
           throws IOException, SAXException, ParserConfigurationException {
    setup(systemId);
  }


  public RlxProcess(URL url)
           throws IOException, SAXException, ParserConfigurationException {
    setup(url);
  }


  public RlxProcess(InputStream is)
           throws IOException, SAXException, ParserConfigurationException {
    setup(is);
  }


  public RlxProcess(InputSource is)
           throws IOException, SAXException, ParserConfigurationException {
    setup(is);
  }


  public RlxProcess(Reader reader)
           throws IOException, SAXException, ParserConfigurationException {
    setup(reader);
  }



  ////////////////////////////////////////////////////////////
  //
  // setup(rlx object)
  //
  ////////////////////////////////////////////////////////////

  public void setup(RlxProcess instance) {
    // category_
    setCategory(instance.getCategory());

    // condition_
    setCondition(instance.getCondition());

    // processInfo_
    processInfo_.clear();
    // The size comes from the source list, and each child is cloned so that later edits to the
    // copy's children never reach the source.
    int cntInfo = instance.processInfo_.size();
    for (int i = 0; i < cntInfo; i++) {
      addProcessInfo((RlxProcessInfo)instance.getProcessInfo(i).clone());
    }
  }



  ////////////////////////////////////////////////////////////
  //
  // setup(DOM object)
  //
  ////////////////////////////////////////////////////////////

  public void setup(Document document) {
    setup(document.getDocumentElement());
  }


  public void setup(Element element) {
    init(element);
  }



  ////////////////////////////////////////////////////////////
  //
  // setup(RStack object)
  //
  ////////////////////////////////////////////////////////////

  public void setup(RStack rstack) {
    // Consumes exactly one element from rstack, which is what lets a scan over sibling elements
    // move forward.
    init(rstack.popElement());
  }


  /**
   * Replaces both attributes and the child list from element. Unlike isMatch, it accepts zero
   * ProcessInfo children and stops at the first child that does not match, ignoring anything after
   * it.
   */
  private void init(Element element) {
    RStack rstack = new RStack(element);

    // for category_
    category_ = URelaxer.getAttributePropertyAsString(element, "Category");

    // for condition_
    condition_ = URelaxer.getAttributePropertyAsString(element, "Condition");

    // for processInfo_
    processInfo_.clear();
    // isMatch only peeks; the RlxProcessInfo constructor pops the element, and that pop is what
    // moves the loop on. Without it the loop would never end.
    while (RlxProcessInfo.isMatch(rstack)) {
      addProcessInfo(new RlxProcessInfo(rstack));
    }
  }


  /**
   * A deep copy: the clone shares no RlxProcessInfo objects with this instance.
   */
  public Object clone() {
    return new RlxProcess(this);
  }



  ////////////////////////////////////////////////////////////
  //
  // makeElement (DOM object)
  //
  ////////////////////////////////////////////////////////////

  public void makeElement(Node parent) {
    // createElement must be called on the owning document, so a Document parent is used as is and
    // any other node supplies its owner document.
    Document document;
    if (parent instanceof Document) {
      document = (Document)parent;
    } else {
      document = parent.getOwnerDocument();
    }
    Element element = document.createElement("Process");

    // for category_
    if (this.category_ != null) {
      // A null field leaves the attribute out entirely, whereas an empty string still writes it.
      URelaxer.setAttributePropertyByString(element, "Category", category_);
    }

    // for condition_
    if (this.condition_ != null) {
      URelaxer.setAttributePropertyByString(element, "Condition", condition_);
    }

    // processInfo_
    int cntProcessInfo = processInfo_.size();
    // Children are appended in list order before this element is attached to parent.
    for (int i = 0; i < cntProcessInfo; i++) {
      ((RlxProcessInfo)processInfo_.get(i)).makeElement(element);
    }

    parent.appendChild(element);
  }



  ////////////////////////////////////////////////////////////
  //
  // setup(ur object)
  //
  ////////////////////////////////////////////////////////////

  public void setup(File file)
           throws IOException, SAXException, ParserConfigurationException {
    // Converts the path to a URL and reuses the URL path.
    setup(file.toURL());
  }


  public void setup(String systemId)
           throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(systemId, 0));
  }


  public void setup(URL url)
           throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(url, 0));
  }


  public void setup(InputStream is)
           throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(is, 0));
  }


  public void setup(InputSource is)
           throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(is, 0));
  }


  public void setup(Reader reader)
           throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(reader, 0));
  }


  /**
   * The new document's root becomes this Process element, because makeElement appends directly to
   * a Document parent.
   */
  public Document makeDocument() throws ParserConfigurationException {
    Document document = UJAXP.makeDocument();
    makeElement(document);
    return document;
  }



  ////////////////////////////////////////////////////////////
  //
  // public final methods, implicit setter/getter
  //
  ////////////////////////////////////////////////////////////

  public final String getCategory() {
    return category_;
  }
  public final void setCategory(String category) {
    category_ = category;
  }


  public final String getCondition() {
    return condition_;
  }
  public final void setCondition(String condition) {
    condition_ = condition;
  }


  /**
   * Returns a new array sized to the list, so reassigning its slots leaves this object unchanged,
   * though the RlxProcessInfo objects themselves are shared.
   */
  public final RlxProcessInfo[] getProcessInfo() {
    RlxProcessInfo[] values = new RlxProcessInfo[processInfo_.size()];
    return ((RlxProcessInfo[])processInfo_.toArray(values));
  }
  /**
   * Replaces the whole list. A null array throws NullPointerException after the clear, which
   * leaves the list empty.
   */
  public final void setProcessInfo(RlxProcessInfo[] processInfo) {
    processInfo_.clear();
    for (int i = 0; i < processInfo.length; i++) {
      addProcessInfo(processInfo[i]);
    }
  }
  public final void setProcessInfo(RlxProcessInfo processInfo) {
    processInfo_.clear();
    addProcessInfo(processInfo);
  }
  /**
   * No duplicate check: adding the same object twice makes it appear, and be written, twice.
   */
  public final void addProcessInfo(RlxProcessInfo processInfo) {
    processInfo_.add(processInfo);
  }
  public final void addProcessInfo(RlxProcessInfo[] processInfo) {
    for (int i = 0; i < processInfo.length; i++) {
      addProcessInfo(processInfo[i]);
    }
  }
  public final int sizeProcessInfo() {
    return processInfo_.size();
  }
  /**
   * An index outside 0 to size-1 throws IndexOutOfBoundsException from the underlying ArrayList.
   */
  public final RlxProcessInfo getProcessInfo(int i) {
    return (RlxProcessInfo)processInfo_.get(i);
  }
  public final void setProcessInfo(int i, RlxProcessInfo processInfo) {
    processInfo_.set(i, processInfo);
  }
  public final void addProcessInfo(int i, RlxProcessInfo processInfo) {
    processInfo_.add(i, processInfo);
  }
  public final void removeProcessInfo(int i) {
    processInfo_.remove(i);
  }
  /**
   * RlxProcessInfo does not override equals, so this removes only the first entry that is this
   * very object.
   */
  public final void removeProcessInfo(RlxProcessInfo processInfo) {
    processInfo_.remove(processInfo);
  }
  public final void clearProcessInfo() {
    processInfo_.clear();
  }



  ////////////////////////////////////////////////////////////
  //
  // makeTextElement, makeTextAttribute, makeTextDocument
  //
  ////////////////////////////////////////////////////////////

  public String makeTextDocument() {
    StringBuffer buffer = new StringBuffer();
    makeTextElement(buffer);
    return new String(buffer);
  }


  /**
   * The text counterpart of makeElement, which must stay in step with the Writer and PrintWriter
   * overloads. Values go through URelaxer.getString and escapeAttrQuot before quoting, and a
   * separate end tag is always written, so an empty list still gives an open and close pair.
   */
  public void makeTextElement(StringBuffer buffer) {
    buffer.append("<Process");
    if (category_ != null) {
      buffer.append(" Category=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getCategory())));
      buffer.append("\"");
    }
    if (condition_ != null) {
      buffer.append(" Condition=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getCondition())));
      buffer.append("\"");
    }
    buffer.append(">");
    int cntProcessInfo = processInfo_.size();
    for (int i = 0; i < cntProcessInfo; i++) {
      ((RlxProcessInfo)processInfo_.get(i)).makeTextElement(buffer);
    }
    buffer.append("</Process>");
  }


  /**
   * Same output as the StringBuffer form, but an IOException from writer or from a child stops
   * output partway, leaving a partial element written.
   */
  public void makeTextElement(Writer writer) throws IOException {
    writer.write("<Process");
    if (category_ != null) {
      writer.write(" Category=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getCategory())));
      writer.write("\"");
    }
    if (condition_ != null) {
      writer.write(" Condition=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getCondition())));
      writer.write("\"");
    }
    writer.write(">");
    int cntProcessInfo = processInfo_.size();
    for (int i = 0; i < cntProcessInfo; i++) {
      ((RlxProcessInfo)processInfo_.get(i)).makeTextElement(writer);
    }
    writer.write("</Process>");
  }


  /**
   * PrintWriter records errors instead of throwing them, so a failed write here shows up only
   * through the writer's checkError.
   */
  public void makeTextElement(PrintWriter writer) {
    writer.print("<Process");
    if (category_ != null) {
      writer.print(" Category=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getCategory())));
      writer.print("\"");
    }
    if (condition_ != null) {
      writer.print(" Condition=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getCondition())));
      writer.print("\"");
    }
    writer.print(">");
    int cntProcessInfo = processInfo_.size();
    for (int i = 0; i < cntProcessInfo; i++) {
      ((RlxProcessInfo)processInfo_.get(i)).makeTextElement(writer);
    }
    writer.print("</Process>");
  }


  public void makeTextAttribute(StringBuffer buffer) {
  }


  public void makeTextAttribute(Writer writer) throws IOException {
  }


  public void makeTextAttribute(PrintWriter printWriter) {
  }


  public String getCategoryAsString() {
    return URelaxer.getString(category_);
  }


  public String getConditionAsString() {
    return URelaxer.getString(condition_);
  }


  public void setCategoryByString(String category) {
    setCategory(category);
  }


  public void setConditionByString(String condition) {
    setCondition(condition);
  }


  /**
   * If building the text throws, this falls back to Object's identity string instead of
   * propagating the exception.
   */
  public String toString() {
    try {
      return makeTextDocument();
    } catch (Exception ie) {
    }
    return super.toString();
  }





  ////////////////////////////////////////////////////////////
  //
  // isMatch methods
  //
  ////////////////////////////////////////////////////////////

  public static boolean isMatch(Element element) {
    // for element
    if (!URelaxer.isTargetElement(element, "Process")) {
      return false;
    }
    // After the name check, at least one ProcessInfo child must be consumed and any further run of
    // them follows. rstack.isEmptyElement then decides on whatever remains.
    RStack rstack = new RStack(element);

    // for RlxProcessInfo: at least one is required
    {
      int counter = 0;
      // Failing on the first child enforces the at-least-one rule, which init does not check.
      if (!RlxProcessInfo.isMatchHungry(rstack)) {
        return false;
      }
      counter++;
      while (RlxProcessInfo.isMatchHungry(rstack)) {
        counter++;
      }
    }
    if (!rstack.isEmptyElement()) {
      return false;
    }

    return true;
  }


  public static boolean isMatch(RStack rstack) {
    // Peeks without consuming, so a caller can test and then construct from the same stack.
    Element element = rstack.peekElement();
    if (element == null) {
      return false;
    }
    return isMatch(element);
  }


  public static boolean isMatchHungry(RStack rstack) {
    Element element = rstack.peekElement();
    if (element == null) {
      return false;
    }
    if (isMatch(element)) {
      // The element is popped only on a match, so a failed test leaves the stack in place for the
      // caller's next check.
      rstack.popElement();
      return true;
    }
    return false;
  }

}
