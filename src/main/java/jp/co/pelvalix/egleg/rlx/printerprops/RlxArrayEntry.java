/*
 * Holds one ArrayEntry record of five optional attributes (name, default value, allowed-value
 * list, editable flag, target sides) and converts it between XML and objects. For reading, the
 * file, URL, stream and reader sources are parsed into a Document whose root element feeds init,
 * while an RStack source gives up its next element. For writing, the class either builds a DOM
 * element under a parent node or emits markup text, and both paths skip any attribute whose field
 * is null. The static isMatch methods let a containing parser test, and optionally consume, an
 * ArrayEntry element before reading it.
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

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Offers the same method set as IRlxPrinterPropsChoice without implementing it; clone builds its
 * copy through the copy constructor rather than Object.clone.
 */
public class RlxArrayEntry implements Serializable, Cloneable {
  public static final boolean EDITABLE_TRUE = true;
  public static final boolean EDITABLE_FALSE = false;
  public static final String TARGETSIDES_FRONT = "Front";
  public static final String TARGETSIDES_BACK = "Back";
  private String name_;
  private String defaultValue_;
  private String allowedValueList_;
  /**
   * Three states: null means the attribute is absent and is left out of output, getEditable reads
   * null as false, and checkEditable tells null apart from a stored value.
   */
  private Boolean editable_;
  private String targetSides_;

  /**
   * Only the name starts non-null, so a fresh entry writes a Name attribute and omits the other
   * four.
   */
  public RlxArrayEntry() {
    name_ = "";
  }

  public RlxArrayEntry(RlxArrayEntry arg) {
    setup(arg);
  }

  public RlxArrayEntry(RStack stack) {
    setup(stack);
  }

  public RlxArrayEntry(Document document) {
    setup(document.getDocumentElement());
  }

  public RlxArrayEntry(Element element) {
    setup(element);
  }

  public RlxArrayEntry(File file) throws IOException, SAXException, ParserConfigurationException {
    setup(file);
  }

  public RlxArrayEntry(String filename) throws IOException, SAXException, ParserConfigurationException {
    setup(filename);
  }

  public RlxArrayEntry(URL url) throws IOException, SAXException, ParserConfigurationException {
    setup(url);
  }

  public RlxArrayEntry(InputStream stream) throws IOException, SAXException, ParserConfigurationException {
    setup(stream);
  }

  public RlxArrayEntry(InputSource is) throws IOException, SAXException, ParserConfigurationException {
    setup(is);
  }

  public RlxArrayEntry(Reader reader) throws IOException, SAXException, ParserConfigurationException {
    setup(reader);
  }

  /**
   * Copies field by field, sharing the immutable strings. Editable goes through getEditable, so a
   * source whose flag is null yields a copy holding false, and the copy then emits an Editable
   * attribute that the source did not.
   */
  public void setup(RlxArrayEntry arg) {
    setName(arg.getName());
    setDefaultValue(arg.getDefaultValue());
    setAllowedValueList(arg.getAllowedValueList());
    setEditable(arg.getEditable());
    setTargetSides(arg.getTargetSides());
  }

  public void setup(Document document) {
    setup(document.getDocumentElement());
  }

  public void setup(Element element) {
    init(element);
  }

  /**
   * Takes the stack's next element via popElement; RlxArrayParam's reading loop relies on this
   * call to move on to the following child.
   */
  public void setup(RStack stack) {
    init(stack.popElement());
  }

  /**
   * Overwrites all five fields from the element's attributes, so a reused instance keeps nothing
   * from its earlier state; child elements are not read.
   */
  private void init(Element topElement) {
    new RStack(topElement);

    name_ = URelaxer.getAttributePropertyAsString(topElement, "Name");
    defaultValue_ = URelaxer.getAttributePropertyAsString(topElement, "DefaultValue");
    allowedValueList_ = URelaxer.getAttributePropertyAsString(topElement, "AllowedValueList");
    editable_ = URelaxer.getAttributePropertyAsBooleanObject(topElement, "Editable");
    targetSides_ = URelaxer.getAttributePropertyAsString(topElement, "TargetSides");
  }

  public Object clone() {
    return new RlxArrayEntry(this);
  }

  /**
   * Creates the element with the parent itself when it is a Document, otherwise with the parent's
   * owner document, then appends it as the parent's last child; a Document that already has a root
   * element refuses a second one.
   */
  public void makeElement(Node parent) {
    Document document = (parent instanceof Document) ?
                        (Document)parent :
                        parent.getOwnerDocument();
    Element topElement = document.createElement("ArrayEntry");

    if (name_ != null) {
      URelaxer.setAttributePropertyByString(topElement, "Name", name_);
    }
    if (defaultValue_ != null) {
      URelaxer.setAttributePropertyByString(topElement, "DefaultValue", defaultValue_);
    }
    if (allowedValueList_ != null) {
      URelaxer.setAttributePropertyByString(topElement, "AllowedValueList", allowedValueList_);
    }
    if (editable_ != null) {
      URelaxer.setAttributePropertyByBoolean(topElement, "Editable", editable_);
    }
    if (targetSides_ != null) {
      URelaxer.setAttributePropertyByString(topElement, "TargetSides", targetSides_);
    }
    parent.appendChild(topElement);
  }

  public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
    // Converts the file to a URL and parses it through the URL overload.
    setup(file.toURL());
  }

  public void setup(String filename) throws IOException, SAXException, ParserConfigurationException {
    // Parses the source into a Document and hands it to setup(Document), which reads only the root
    // element; the other source overloads below follow the same route.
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

  /**
   * Builds a new Document whose root element is this entry.
   */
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

  public final String getDefaultValue() {
    return defaultValue_;
  }

  public final void setDefaultValue(String v) {
    defaultValue_ = v;
  }

  public final String getAllowedValueList() {
    return allowedValueList_;
  }

  public final void setAllowedValueList(String v) {
    allowedValueList_ = v;
  }

  /**
   * Example: with no Editable attribute read, this returns false; after setEditable(true), it
   * returns true.
   */
  public boolean getEditable() {
    return (editable_ == null) ?
           EDITABLE_FALSE :
           editable_.booleanValue();
  }

  /**
   * Lets the caller choose the fallback: with editable_ null, getEditable(true) returns true,
   * while any stored value wins over the argument.
   */
  public boolean getEditable(boolean defaultValue) {
    return (editable_ == null) ?
           defaultValue :
           editable_.booleanValue();
  }

  public Boolean getEditableAsBoolean() {
    return editable_;
  }

  /**
   * True whenever a value is present, whether true or false, so an explicit false can be told
   * apart from an absent attribute.
   */
  public boolean checkEditable() {
    return (editable_ == null) ? false : true;
  }

  public void setEditable(boolean v) {
    editable_ = new Boolean(v);
  }

  public void setEditable(Boolean v) {
    editable_ = v;
  }

  public final String getTargetSides() {
    return targetSides_;
  }

  public final void setTargetSides(String v) {
    targetSides_ = v;
  }

  public String makeTextDocument() {
    StringBuffer buffer = new StringBuffer();
    makeTextElement(buffer);
    return new String(buffer);
  }

  /**
   * Writes the attributes in the fixed order Name, DefaultValue, AllowedValueList, Editable,
   * TargetSides, each only when its field is non-null, and always closes with a separate end tag
   * rather than a self-closing one. String values pass through escapeAttrQuot before going inside
   * double quotes, while the boolean is written without escaping. The Writer and PrintWriter
   * overloads below emit the same text.
   */
  public void makeTextElement(StringBuffer buffer) {
    buffer.append("<ArrayEntry");
    if (name_ != null) {
      buffer.append(" Name=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
      buffer.append("\"");
    }
    if (defaultValue_ != null) {
      buffer.append(" DefaultValue=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getDefaultValue())));
      buffer.append("\"");
    }
    if (allowedValueList_ != null) {
      buffer.append(" AllowedValueList=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getAllowedValueList())));
      buffer.append("\"");
    }
    if (editable_ != null) {
      buffer.append(" Editable=\"");
      buffer.append(URelaxer.getString(getEditable()));
      buffer.append("\"");
    }
    if (targetSides_ != null) {
      buffer.append(" TargetSides=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getTargetSides())));
      buffer.append("\"");
    }
    buffer.append(">");
    buffer.append("</ArrayEntry>");
  }

  /**
   * Produces the same output as the StringBuffer version; write failures propagate as IOException.
   */
  public void makeTextElement(Writer writer) throws IOException {
    writer.write("<ArrayEntry");
    if (name_ != null) {
      writer.write(" Name=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
      writer.write("\"");
    }
    if (defaultValue_ != null) {
      writer.write(" DefaultValue=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getDefaultValue())));
      writer.write("\"");
    }
    if (allowedValueList_ != null) {
      writer.write(" AllowedValueList=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getAllowedValueList())));
      writer.write("\"");
    }
    if (editable_ != null) {
      writer.write(" Editable=\"");
      writer.write(URelaxer.getString(getEditable()));
      writer.write("\"");
    }
    if (targetSides_ != null) {
      writer.write(" TargetSides=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getTargetSides())));
      writer.write("\"");
    }
    writer.write(">");
    writer.write("</ArrayEntry>");
  }

  /**
   * Produces the same output again; PrintWriter does not throw, so write errors show only through
   * its checkError.
   */
  public void makeTextElement(PrintWriter writer) {
    writer.print("<ArrayEntry");
    if (name_ != null) {
      writer.print(" Name=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
      writer.print("\"");
    }
    if (defaultValue_ != null) {
      writer.print(" DefaultValue=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getDefaultValue())));
      writer.print("\"");
    }
    if (allowedValueList_ != null) {
      writer.print(" AllowedValueList=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getAllowedValueList())));
      writer.print("\"");
    }
    if (editable_ != null) {
      writer.print(" Editable=\"");
      writer.print(URelaxer.getString(getEditable()));
      writer.print("\"");
    }
    if (targetSides_ != null) {
      writer.print(" TargetSides=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getTargetSides())));
      writer.print("\"");
    }
    writer.print(">");
    writer.print("</ArrayEntry>");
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

  public String getDefaultValueAsString() {
    return URelaxer.getString(getDefaultValue());
  }

  public String getAllowedValueListAsString() {
    return URelaxer.getString(getAllowedValueList());
  }

  /**
   * Reports the null-as-false reading of the flag, not whether a value is set.
   */
  public String getEditableAsString() {
    return URelaxer.getString(getEditable());
  }

  public String getTargetSidesAsString() {
    return URelaxer.getString(getTargetSides());
  }

  public void setNameByString(String s) {
    setName(s);
  }

  public void setDefaultValueByString(String s) {
    setDefaultValue(s);
  }

  public void setAllowedValueListByString(String s) {
    setAllowedValueList(s);
  }

  /**
   * Uses Boolean(String) parsing: "true" in any letter case gives true, and anything else,
   * including null, gives false, so this always stores a non-null flag.
   */
  public void setEditableByString(String s) {
    setEditable(new Boolean(s).booleanValue());
  }

  public void setTargetSidesByString(String s) {
    setTargetSides(s);
  }

  /**
   * Falls back to Object's form if building the markup throws.
   */
  public String toString() {
    try {
      return makeTextDocument();
    } catch (Exception e) {}
    return super.toString();
  }

  /**
   * An element passes only if URelaxer accepts it as ArrayEntry and the stack built over it
   * reports isEmptyElement straight away, so the pattern allows nothing between the start and end
   * of ArrayEntry.
   */
  public static boolean isMatch(Element element) {
    boolean flag = false;
    do {
      if (!URelaxer.isTargetElement(element, "ArrayEntry")) break;
      RStack stack = new RStack(element);
      // /ArrayEntry
      do {
        if (!stack.isEmptyElement()) break;
        flag = true;
      } while (false);
    } while (false);
    return flag;
  }

  /**
   * Peeks without consuming; a null peek never matches.
   */
  public static boolean isMatch(RStack stack) {
    Element element = stack.peekElement();
    return (element == null) ? false : isMatch(element);
  }

  /**
   * Works like isMatch but pops the element on a match, so a caller can consume a run of entries
   * in a loop; on a failed match the stack is left unchanged.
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
