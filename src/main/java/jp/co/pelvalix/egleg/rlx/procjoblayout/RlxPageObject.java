/*
 * Holds the seven attributes of a PageObject XML element and converts them between DOM trees,
 * parsed XML sources and markup text. Every parsing input (file, path, URL, stream, input source,
 * reader) is turned into a Document by UJAXP.getDocument, then passed to setup(Document),
 * setup(Element) and init, which reads each attribute into a field through URelaxer. Output runs
 * the other way: makeElement builds a DOM child, and the makeTextElement overloads write the same
 * attributes as text in the same order. Ord and Direction are always written; the three strings
 * and two Integer fields are written only when non-null. The static isMatch methods test an
 * element or the top of an RStack so a caller can decide before consuming it.
 */
package jp.co.pelvalix.egleg.rlx.procjoblayout;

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

/**
 * Cloning goes through the copy constructor, not Object.clone, so the copy is built field by field
 * from this object's getters.
 */
public class RlxPageObject implements Serializable, Cloneable {

  /**
   * Ord and Direction are primitives with no absent state: they are 0 until set, and every writer
   * always emits them.
   */
  private int     ord_;
  private String  clipBox_;
  private int     direction_;
  private String  offset_;
  /**
   * PageOrd and SpreadIndex use Integer so null can mean the attribute is absent; the int getters
   * map null to -1 or to a caller default, and the writers omit it.
   */
  private Integer pageOrd_;
  private Integer spreadIndex_;
  private String  assignStatus_;

  /**
   * The two strings start empty rather than null, so a fresh object writes ClipBox="" and
   * Offset="", while a null AssignStatus is left out.
   */
  public RlxPageObject() {
    clipBox_ = "";
    offset_  = "";
  }

  public RlxPageObject(RlxPageObject otherObject) {
    setup(otherObject);
  }

  /**
   * Consumes the stack's top element, so the stack moves past it; check it with isMatch first,
   * because that only peeks.
   */
  public RlxPageObject(RStack stack) {
    setup(stack);
  }

  public RlxPageObject(Document document) {
    setup(document.getDocumentElement());
  }

  public RlxPageObject(Element element) {
    setup(element);
  }

  public RlxPageObject(File file) throws IOException, SAXException, ParserConfigurationException {
    setup(file);
  }

  public RlxPageObject(String path) throws IOException, SAXException, ParserConfigurationException {
    setup(path);
  }

  public RlxPageObject(URL reference) throws IOException, SAXException, ParserConfigurationException {
    setup(reference);
  }

  public RlxPageObject(InputStream inStream) throws IOException, SAXException, ParserConfigurationException {
    setup(inStream);
  }

  public RlxPageObject(InputSource inSource) throws IOException, SAXException, ParserConfigurationException {
    setup(inSource);
  }

  public RlxPageObject(Reader reader) throws IOException, SAXException, ParserConfigurationException {
    setup(reader);
  }

  /**
   * Uses the AsInteger getters so a missing PageOrd or SpreadIndex stays null in the copy; the int
   * getters would turn it into -1 and make it appear in the output.
   */
  public void setup(RlxPageObject otherObject) {
    setOrd(otherObject.getOrd());
    setClipBox(otherObject.getClipBox());
    setDirection(otherObject.getDirection());
    setOffset(otherObject.getOffset());
    setPageOrd(otherObject.getPageOrdAsInteger());
    setSpreadIndex(otherObject.getSpreadIndexAsInteger());
    setAssignStatus(otherObject.getAssignStatus());
  }

  public void setup(Document document) {
    setup(document.getDocumentElement());
  }

  public void setup(Element element) {
    init(element);
  }

  /**
   * Pops, so the stack changes; calling this after isMatchHungry has already popped the same
   * element would read the next one.
   */
  public void setup(RStack stack) {
    init(stack.popElement());
  }

  /**
   * Each field is reassigned from the element's attributes, so no value from an earlier setup
   * survives a second call.
   */
  private void init(Element element) {
    RStack            rstack = new RStack(element);
    // Ord(属性プロパティ)
    ord_ = URelaxer.getAttributePropertyAsInt(element, "Ord");
    // ClipBox(属性プロパティ)
    clipBox_ = URelaxer.getAttributePropertyAsString(element, "ClipBox");
    // Direction(属性プロパティ)
    direction_ = URelaxer.getAttributePropertyAsInt(element, "Direction");
    // Offset(属性プロパティ)
    offset_ = URelaxer.getAttributePropertyAsString(element, "Offset");
    // PageOrd(属性プロパティ)
    pageOrd_ = URelaxer.getAttributePropertyAsIntObject(element, "PageOrd");
    // SpreadIndex(属性プロパティ)
    spreadIndex_ = URelaxer.getAttributePropertyAsIntObject(element, "SpreadIndex");
    // AssignStatus(属性プロパティ)
    assignStatus_ = URelaxer.getAttributePropertyAsString(element, "AssignStatus");
  }

  public Object clone() {
    return new RlxPageObject(this);
  }

  /**
   * Works with a Document or any node. With a Document, the new element is appended to it as the
   * root; under DOM rules, a document that already has a root element rejects a second one. With
   * any other node, the element is created in that node's owner document and added as its last
   * child.
   */
  public void makeElement(Node domObject) {
    Document  document;
    if (domObject instanceof Document) {
      document = (Document)domObject;
    } else {
      document = domObject.getOwnerDocument();
    }
    Element   elm1;

    // The element gets attributes only and no children, which is the empty form that isMatch
    // requires when reading it back.
    elm1 = document.createElement("PageObject");
    // Ord(属性プロパティ)
    URelaxer.setAttributePropertyByInt(elm1, "Ord", ord_);
    // ClipBox(属性プロパティ)
    if (clipBox_ != null) {
      URelaxer.setAttributePropertyByString(elm1, "ClipBox", clipBox_);
    }
    // Direction(属性プロパティ)
    URelaxer.setAttributePropertyByInt(elm1, "Direction", direction_);
    // Offset(属性プロパティ)
    if (offset_ != null) {
      URelaxer.setAttributePropertyByString(elm1, "Offset", offset_);
    }
    // PageOrd(属性プロパティ)
    if (pageOrd_ != null) {
      URelaxer.setAttributePropertyByInt(elm1, "PageOrd", pageOrd_);
    }
    // SpreadIndex(属性プロパティ)
    if (spreadIndex_ != null) {
      URelaxer.setAttributePropertyByInt(elm1, "SpreadIndex", spreadIndex_);
    }
    // AssignStatus(属性プロパティ)
    if (assignStatus_ != null) {
      URelaxer.setAttributePropertyByString(elm1, "AssignStatus", assignStatus_);
    }

    domObject.appendChild(elm1);
  }

  /**
   * Goes through the URL so that file input follows the same parsing path as setup(URL).
   */
  public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
    URL inUrl = file.toURL();
    setup(inUrl);
  }

  public void setup(String path) throws IOException, SAXException, ParserConfigurationException {
    Document  document = UJAXP.getDocument(path, 0);
    setup(document);
  }

  public void setup(URL reference) throws IOException, SAXException, ParserConfigurationException {
    Document  document = UJAXP.getDocument(reference, 0);
    setup(document);
  }

  public void setup(InputStream inStream) throws IOException, SAXException, ParserConfigurationException {
    Document  document = UJAXP.getDocument(inStream, 0);
    setup(document);
  }

  public void setup(InputSource inSource) throws IOException, SAXException, ParserConfigurationException {
    Document  document = UJAXP.getDocument(inSource, 0);
    setup(document);
  }

  public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
    Document  document = UJAXP.getDocument(reader, 0);
    setup(document);
  }

  /**
   * Builds a new document whose root element is this object, by way of the Document branch of
   * makeElement.
   */
  public Document makeDocument() throws ParserConfigurationException {
    Document  document = UJAXP.makeDocument();
    makeElement(document);
    return document;
  }

  public final int getOrd() {
    return ord_;
  }

  public final void setOrd(int inValue) {
    ord_ = inValue;
  }

  public final String getClipBox() {
    return clipBox_;
  }

  public final void setClipBox(String inValue) {
    clipBox_ = inValue;
  }

  public final int getDirection() {
    return direction_;
  }

  public final void setDirection(int inValue) {
    direction_ = inValue;
  }

  public final String getOffset() {
    return offset_;
  }

  public final void setOffset(String inValue) {
    offset_ = inValue;
  }

  /**
   * Returns -1 when absent, so a stored -1 cannot be told apart from no value; use checkPageOrd or
   * getPageOrdAsInteger to tell them apart.
   */
  public int getPageOrd() {
    if (pageOrd_ == null) {
      return -1;
    } else {
      return pageOrd_.intValue();
    }
  }

  public int getPageOrd(int defaultValue) {
    if (pageOrd_ == null) {
      return defaultValue;
    } else {
      return pageOrd_.intValue();
    }
  }

  public Integer getPageOrdAsInteger() {
    return pageOrd_;
  }

  public boolean checkPageOrd() {
    return (pageOrd_ != null);
  }

  public void setPageOrd(int inValue) {
    pageOrd_ = new Integer(inValue);
  }

  /**
   * Passing null clears PageOrd, so it is no longer written by makeElement or makeTextElement.
   */
  public void setPageOrd(Integer inValue) {
    pageOrd_ = inValue;
  }

  /**
   * Same convention as getPageOrd: -1 means no value unless checkSpreadIndex says otherwise.
   */
  public int getSpreadIndex() {
    if (spreadIndex_ == null) {
      return -1;
    } else {
      return spreadIndex_.intValue();
    }
  }

  public int getSpreadIndex(int defaultValue) {
    if (spreadIndex_ == null) {
      return defaultValue;
    } else {
      return spreadIndex_.intValue();
    }
  }

  public Integer getSpreadIndexAsInteger() {
    return spreadIndex_;
  }

  public boolean checkSpreadIndex() {
    return (spreadIndex_ != null);
  }

  public void setSpreadIndex(int inValue) {
    spreadIndex_ = new Integer(inValue);
  }

  /**
   * Passing null clears SpreadIndex, so it is left out of the output.
   */
  public void setSpreadIndex(Integer inValue) {
    spreadIndex_ = inValue;
  }

  public final String getAssignStatus() {
    return assignStatus_;
  }

  public final void setAssignStatus(String inValue) {
    assignStatus_ = inValue;
  }

  /**
   * Builds the element text in a buffer and returns it as a standalone fragment with no XML
   * declaration.
   */
  public String makeTextDocument() {
    StringBuffer    stringBuffer = new StringBuffer();
    makeTextElement(stringBuffer);
    return new String(stringBuffer);
  }

  /**
   * String attributes go through escapeAttrQuot because they sit inside double quotes; the numeric
   * ones are written without escaping. For example, a default-constructed object with
   * setPageOrd(5) yields the attributes Ord, ClipBox, Direction, Offset and PageOrd, in that
   * order, and no AssignStatus.
   */
  public void makeTextElement(StringBuffer stringBuffer) {
    stringBuffer.append("<PageObject");
    // Ord(属性プロパティ)
    stringBuffer.append(" Ord=\"");
    stringBuffer.append(URelaxer.getString(getOrd()));
    stringBuffer.append("\"");
    // ClipBox(属性プロパティ)
    if (clipBox_ != null) {
      stringBuffer.append(" ClipBox=\"");
      stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getClipBox())));
      stringBuffer.append("\"");
    }
    // Direction(属性プロパティ)
    stringBuffer.append(" Direction=\"");
    stringBuffer.append(URelaxer.getString(getDirection()));
    stringBuffer.append("\"");
    // Offset(属性プロパティ)
    if (offset_ != null) {
      stringBuffer.append(" Offset=\"");
      stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getOffset())));
      stringBuffer.append("\"");
    }
    // PageOrd(属性プロパティ)
    if (pageOrd_ != null) {
      stringBuffer.append(" PageOrd=\"");
      // The null check above means getPageOrd cannot take its -1 branch here, so the stored number
      // is written.
      stringBuffer.append(URelaxer.getString(getPageOrd()));
      stringBuffer.append("\"");
    }
    // SpreadIndex(属性プロパティ)
    if (spreadIndex_ != null) {
      stringBuffer.append(" SpreadIndex=\"");
      stringBuffer.append(URelaxer.getString(getSpreadIndex()));
      stringBuffer.append("\"");
    }
    // AssignStatus(属性プロパティ)
    if (assignStatus_ != null) {
      stringBuffer.append(" AssignStatus=\"");
      stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getAssignStatus())));
      stringBuffer.append("\"");
    }
    // The element is always written as a separate open tag and close tag with nothing between
    // them, never in self-closing form.
    stringBuffer.append(">");

    stringBuffer.append("</PageObject>");
  }

  /**
   * Same output as the StringBuffer version. If the writer throws an IOException, it propagates
   * and any attributes already written stay in the writer.
   */
  public void makeTextElement(Writer writer) throws IOException {
    writer.write("<PageObject");
    // Ord(属性プロパティ)
    writer.write(" Ord=\"");
    writer.write(URelaxer.getString(getOrd()));
    writer.write("\"");
    // ClipBox(属性プロパティ)
    if (clipBox_ != null) {
      writer.write(" ClipBox=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getClipBox())));
      writer.write("\"");
    }
    // Direction(属性プロパティ)
    writer.write(" Direction=\"");
    writer.write(URelaxer.getString(getDirection()));
    writer.write("\"");
    // Offset(属性プロパティ)
    if (offset_ != null) {
      writer.write(" Offset=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getOffset())));
      writer.write("\"");
    }
    // PageOrd(属性プロパティ)
    if (pageOrd_ != null) {
      writer.write(" PageOrd=\"");
      writer.write(URelaxer.getString(getPageOrd()));
      writer.write("\"");
    }
    // SpreadIndex(属性プロパティ)
    if (spreadIndex_ != null) {
      writer.write(" SpreadIndex=\"");
      writer.write(URelaxer.getString(getSpreadIndex()));
      writer.write("\"");
    }
    // AssignStatus(属性プロパティ)
    if (assignStatus_ != null) {
      writer.write(" AssignStatus=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getAssignStatus())));
      writer.write("\"");
    }
    writer.write(">");

    writer.write("</PageObject>");
  }

  /**
   * PrintWriter never throws IOException; callers must use checkError to find out whether the
   * write failed.
   */
  public void makeTextElement(PrintWriter printWriter) {
    printWriter.print("<PageObject");
    // Ord(属性プロパティ)
    printWriter.print(" Ord=\"");
    printWriter.print(URelaxer.getString(getOrd()));
    printWriter.print("\"");
    // ClipBox(属性プロパティ)
    if (clipBox_ != null) {
      printWriter.print(" ClipBox=\"");
      printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getClipBox())));
      printWriter.print("\"");
    }
    // Direction(属性プロパティ)
    printWriter.print(" Direction=\"");
    printWriter.print(URelaxer.getString(getDirection()));
    printWriter.print("\"");
    // Offset(属性プロパティ)
    if (offset_ != null) {
      printWriter.print(" Offset=\"");
      printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getOffset())));
      printWriter.print("\"");
    }
    // PageOrd(属性プロパティ)
    if (pageOrd_ != null) {
      printWriter.print(" PageOrd=\"");
      printWriter.print(URelaxer.getString(getPageOrd()));
      printWriter.print("\"");
    }
    // SpreadIndex(属性プロパティ)
    if (spreadIndex_ != null) {
      printWriter.print(" SpreadIndex=\"");
      printWriter.print(URelaxer.getString(getSpreadIndex()));
      printWriter.print("\"");
    }
    // AssignStatus(属性プロパティ)
    if (assignStatus_ != null) {
      printWriter.print(" AssignStatus=\"");
      printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getAssignStatus())));
      printWriter.print("\"");
    }
    printWriter.print(">");

    printWriter.print("</PageObject>");
  }

  /**
   * These three overloads write nothing; makeTextElement writes every attribute itself.
   */
  public void makeTextAttribute(StringBuffer stringBuffer) {
  }

  public void makeTextAttribute(Writer writer) throws IOException {
  }

  public void makeTextAttribute(PrintWriter printWriter) {
  }

  public String getOrdAsString() {
    return URelaxer.getString(getOrd());
  }

  public String getClipBoxAsString() {
    return URelaxer.getString(getClipBox());
  }

  public String getDirectionAsString() {
    return URelaxer.getString(getDirection());
  }

  public String getOffsetAsString() {
    return URelaxer.getString(getOffset());
  }

  /**
   * Goes through getPageOrd, so an absent PageOrd is rendered as the string form of -1, not as
   * null.
   */
  public String getPageOrdAsString() {
    return URelaxer.getString(getPageOrd());
  }

  public String getSpreadIndexAsString() {
    return URelaxer.getString(getSpreadIndex());
  }

  public String getAssignStatusAsString() {
    return URelaxer.getString(getAssignStatus());
  }

  /**
   * Integer.parseInt throws NumberFormatException on null or non-numeric text, and the field keeps
   * its old value in that case.
   */
  public void setOrdByString(String strValue) {
    setOrd(Integer.parseInt(strValue));
  }

  public void setClipBoxByString(String strValue) {
    setClipBox(strValue);
  }

  public void setDirectionByString(String strValue) {
    setDirection(Integer.parseInt(strValue));
  }

  public void setOffsetByString(String strValue) {
    setOffset(strValue);
  }

  /**
   * This setter cannot clear PageOrd; a null string throws instead of setting the field to null.
   */
  public void setPageOrdByString(String strValue) {
    setPageOrd(Integer.parseInt(strValue));
  }

  public void setSpreadIndexByString(String strValue) {
    setSpreadIndex(Integer.parseInt(strValue));
  }

  public void setAssignStatusByString(String strValue) {
    setAssignStatus(strValue);
  }

  /**
   * If building the text throws, toString falls back to Object's identity string, so it never
   * throws itself.
   */
  public String toString() {
    try {
      return makeTextDocument();
    } catch (Exception exp) {
      return super.toString();
    }
  }

  /**
   * Accepts only an element that passes the PageObject name check and that an RStack over it
   * reports as empty, because PageObject takes no child content.
   */
  public static boolean isMatch(Element inElement) {
    if (!URelaxer.isTargetElement(inElement, "PageObject")) {
      return false;
    }

    RStack    rstack = new RStack(inElement);
    int i = 0;

    // PageObjectのサブクラスがないので終了タグチェック
    if (!rstack.isEmptyElement()) {
      return false;
    }

    return true;
  }

  /**
   * Peeks without popping, so the stack is unchanged whatever the result; an empty stack gives
   * false.
   */
  public static boolean isMatch(RStack rstack) {
    Element   currentNode = rstack.peekElement();
    if (currentNode == null) {
      return false;
    }
    return isMatch(currentNode);
  }

  /**
   * Pops only on a match, so when it returns false the stack is untouched and the caller can try
   * another element type at the same position.
   */
  public static boolean isMatchHungry(RStack rstack) {
    Element   currentNode = rstack.peekElement();
    if (currentNode == null) {
      return false;
    }
    if (isMatch(currentNode)) {
      rstack.popElement();
      return true;
    }
    return false;
  }

}
