/*
 * Holds one ProcessInfo element as three optional string attributes, Type, SubType and Priority,
 * with no child content. It is built from a DOM element, a parsed XML source, an RStack or another
 * instance. It is written back out as a DOM node through makeElement or as text through the
 * makeTextElement overloads, which RlxProcess calls for each entry in its list. The static isMatch
 * methods test an element's name and its emptiness, and isMatchHungry also consumes the element
 * from an RStack, which is how RlxProcess.isMatch moves past each ProcessInfo.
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

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class RlxProcessInfo
            implements Serializable, Cloneable {



  ////////////////////////////////////////////////////////////
  //
  // members
  //
  ////////////////////////////////////////////////////////////

  private String type_;


  private String subType_;


  /**
   * Unlike type_ and subType_, the default constructor leaves this null, so a fresh instance
   * writes no Priority attribute until setPriority is called.
   */
  private String priority_;




  ////////////////////////////////////////////////////////////
  //
  // Constructors and initializers
  //
  ////////////////////////////////////////////////////////////

  public RlxProcessInfo() {

    // for type_
    type_ = "";

    // for subType_
    subType_ = "";
  }


  /**
   * Copies all three fields; they are immutable strings, so sharing them still gives an
   * independent object.
   */
  public RlxProcessInfo(RlxProcessInfo instance) {
    setup(instance);
  }


  /**
   * Pops exactly one element from rstack and loads it; RlxProcess.init relies on this pop to
   * advance its loop.
   */
  public RlxProcessInfo(RStack rstack) {
    setup(rstack);
  }


  public RlxProcessInfo(Document document) {
    setup(document.getDocumentElement());
  }


  public RlxProcessInfo(Element element) {
    setup(element);
  }


  /**
   * These parsing constructors all go through UJAXP.getDocument and then load the root element,
   * passing parser and I/O exceptions to the caller.
   */
  public RlxProcessInfo(File file)
           throws IOException, SAXException, ParserConfigurationException {
    setup(file);
  }


  public RlxProcessInfo(String systemId)
           throws IOException, SAXException, ParserConfigurationException {
    setup(systemId);
  }


  public RlxProcessInfo(URL url)
           throws IOException, SAXException, ParserConfigurationException {
    setup(url);
  }


  public RlxProcessInfo(InputStream is)
           throws IOException, SAXException, ParserConfigurationException {
    setup(is);
  }


  public RlxProcessInfo(InputSource is)
           throws IOException, SAXException, ParserConfigurationException {
    setup(is);
  }


  public RlxProcessInfo(Reader reader)
           throws IOException, SAXException, ParserConfigurationException {
    setup(reader);
  }



  ////////////////////////////////////////////////////////////
  //
  // setup(rlx object)
  //
  ////////////////////////////////////////////////////////////

  public void setup(RlxProcessInfo instance) {
    // type_
    setType(instance.getType());

    // subType_
    setSubType(instance.getSubType());

    // priority_
    setPriority(instance.getPriority());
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
    init(rstack.popElement());
  }


  /**
   * Overwrites all three fields from element's attributes. It checks neither the element's name
   * nor its content, so any element can be loaded.
   */
  private void init(Element element) {
    RStack rstack = new RStack(element);

    // for type_
    type_ = URelaxer.getAttributePropertyAsString(element, "Type");

    // for subType_
    subType_ = URelaxer.getAttributePropertyAsString(element, "SubType");

    // for priority_
    priority_ = URelaxer.getAttributePropertyAsString(element, "Priority");
  }


  /**
   * Built through the copy constructor rather than Object.clone; RlxProcess.setup uses this to
   * give each copy its own children.
   */
  public Object clone() {
    return new RlxProcessInfo(this);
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
    Element element = document.createElement("ProcessInfo");

    // for type_
    if (this.type_ != null) {
      // Each of the three attributes is written only when its field is non-null; an empty string
      // is still written.
      URelaxer.setAttributePropertyByString(element, "Type", type_);
    }

    // for subType_
    if (this.subType_ != null) {
      URelaxer.setAttributePropertyByString(element, "SubType", subType_);
    }

    // for priority_
    if (this.priority_ != null) {
      URelaxer.setAttributePropertyByString(element, "Priority", priority_);
    }

    // Attached to parent only after all attributes are set, as the last step.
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
   * The new document's root becomes this ProcessInfo element, because makeElement appends directly
   * to a Document parent.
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

  public final String getType() {
    return type_;
  }
  /**
   * These setters accept null, which drops the attribute from all output rather than writing an
   * empty value.
   */
  public final void setType(String type) {
    type_ = type;
  }


  public final String getSubType() {
    return subType_;
  }
  public final void setSubType(String subType) {
    subType_ = subType;
  }


  public final String getPriority() {
    return priority_;
  }
  public final void setPriority(String priority) {
    priority_ = priority;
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
   * Writes the attributes in the fixed order Type, SubType, Priority, each escaped and quoted,
   * then a separate end tag. A default instance gives only Type and SubType, since priority_
   * starts null. The Writer and PrintWriter overloads must produce the same text.
   */
  public void makeTextElement(StringBuffer buffer) {
    buffer.append("<ProcessInfo");
    if (type_ != null) {
      buffer.append(" Type=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
      buffer.append("\"");
    }
    if (subType_ != null) {
      buffer.append(" SubType=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSubType())));
      buffer.append("\"");
    }
    if (priority_ != null) {
      buffer.append(" Priority=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getPriority())));
      buffer.append("\"");
    }
    buffer.append(">");
    buffer.append("</ProcessInfo>");
  }


  /**
   * An IOException from writer stops output partway, leaving a partial element written.
   */
  public void makeTextElement(Writer writer) throws IOException {
    writer.write("<ProcessInfo");
    if (type_ != null) {
      writer.write(" Type=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
      writer.write("\"");
    }
    if (subType_ != null) {
      writer.write(" SubType=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSubType())));
      writer.write("\"");
    }
    if (priority_ != null) {
      writer.write(" Priority=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getPriority())));
      writer.write("\"");
    }
    writer.write(">");
    writer.write("</ProcessInfo>");
  }


  /**
   * PrintWriter records errors instead of throwing them, so a failed write shows up only through
   * the writer's checkError.
   */
  public void makeTextElement(PrintWriter writer) {
    writer.print("<ProcessInfo");
    if (type_ != null) {
      writer.print(" Type=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
      writer.print("\"");
    }
    if (subType_ != null) {
      writer.print(" SubType=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSubType())));
      writer.print("\"");
    }
    if (priority_ != null) {
      writer.print(" Priority=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getPriority())));
      writer.print("\"");
    }
    writer.print(">");
    writer.print("</ProcessInfo>");
  }


  public void makeTextAttribute(StringBuffer buffer) {
  }


  public void makeTextAttribute(Writer writer) throws IOException {
  }


  public void makeTextAttribute(PrintWriter printWriter) {
  }


  /**
   * Unlike getType, this passes the value through URelaxer.getString, the same conversion the text
   * output uses.
   */
  public String getTypeAsString() {
    return URelaxer.getString(type_);
  }


  public String getSubTypeAsString() {
    return URelaxer.getString(subType_);
  }


  public String getPriorityAsString() {
    return URelaxer.getString(priority_);
  }


  public void setTypeByString(String type) {
    setType(type);
  }


  public void setSubTypeByString(String subType) {
    setSubType(subType);
  }


  public void setPriorityByString(String priority) {
    setPriority(priority);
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
    if (!URelaxer.isTargetElement(element, "ProcessInfo")) {
      return false;
    }
    // Attributes are not examined, so an element with none of Type, SubType or Priority still
    // matches; only the name and the content check decide.
    RStack rstack = new RStack(element);

    // no child elements are allowed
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
      // The element is popped only on a match, so RlxProcess.isMatch's loop advances one child per
      // success and stops at the first non-match.
      rstack.popElement();
      return true;
    }
    return false;
  }

}
