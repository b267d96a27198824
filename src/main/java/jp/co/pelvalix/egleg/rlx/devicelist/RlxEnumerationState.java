/*
 * Holds the three string attributes Name, AllowedValueList and DefaultValue of an EnumerationState
 * XML element that has no child content. Input from a file, URL, stream, InputSource or reader is
 * parsed by UJAXP into a Document and passed down to init, which reads the three attributes from
 * the element. makeElement and the makeTextElement overloads write back only the attributes whose
 * fields are non-null, and the text forms pass each value through URelaxer escaping. The static
 * isMatch methods accept only an element named EnumerationState whose content is empty, and
 * isMatchHungry pops it from the caller's RStack.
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

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Every field is an immutable String, so the field-by-field copy made by clone gives an object
 * that later setter calls on either side do not affect.
 */
public class RlxEnumerationState implements Serializable, Cloneable {
  private String name_;
  private String allowedValueList_;
  private String defaultValue_;

  /**
   * Constructor
   */
  public RlxEnumerationState() {
    // Starting from empty strings rather than null means a default-built object writes all three
    // attributes; the other constructors leave the fields to setup.
    name_ = "";
    allowedValueList_ = "";
    defaultValue_ = "";
  }

  /**
   * Constructor
   * @param element EnumerationState to copy
   */
  public RlxEnumerationState(RlxEnumerationState element) {
    setup(element);
  }

  /**
   * Constructor
   * @param rstack RStack instance
   */
  public RlxEnumerationState(RStack rstack) {
    setup(rstack);
  }

  /**
   * Constructor
   * @param element Document
   */
  public RlxEnumerationState(Document element) {
    setup(element);
  }

  /**
   * Constructor
   * @param element Element
   */
  public RlxEnumerationState(Element element) {
    setup(element);
  }

  /**
   * Constructor
   * @param file The file.
   */
  public RlxEnumerationState(File file)
      throws IOException, SAXException, ParserConfigurationException {
    setup(file);
  }

  /**
   * Constructor
   * @param urlString The URL string address.
   */
  public RlxEnumerationState(String urlString)
      throws IOException, SAXException, ParserConfigurationException {
    setup(urlString);
  }

  /**
   * Constructor
   * @param url The URL address.
   */
  public RlxEnumerationState(URL url)
      throws IOException, SAXException, ParserConfigurationException {
    setup(url);
  }

  /**
   * Constructor
   * @param ins InputStream instance
   */
  public RlxEnumerationState(InputStream ins)
      throws IOException, SAXException, ParserConfigurationException {
    setup(ins);
  }

  /**
   * Constructor
   * @param inSrc InputSource instance
   */
  public RlxEnumerationState(InputSource inSrc)
      throws IOException, SAXException, ParserConfigurationException {
    setup(inSrc);
  }

  /**
   * Constructor
   * @param reader Reader instance
   */
  public RlxEnumerationState(Reader reader)
      throws IOException, SAXException, ParserConfigurationException {
    setup(reader);
  }

  /**
   * Setup EnumerationState
   */
  public void setup(RlxEnumerationState element) {
    // Copies through the getters, so a null in the source stays null and that attribute is then
    // left out on output.
    setName(element.getName());
    setAllowedValueList(element.getAllowedValueList());
    setDefaultValue(element.getDefaultValue());
  }

  /**
   * Setup EnumerationState
   */
  public void setup(Document elment) {
    setup(elment.getDocumentElement());
  }

  /**
   * Setup EnumerationState
   */
  public void setup(Element elment) {
    init(elment);
  }

  /**
   * Setup EnumerationState
   */
  public void setup(RStack rstack) {
    // Consumes the top element of the stack, so the caller's cursor moves past this
    // EnumerationState.
    init(rstack.popElement());
  }

  /**
   * Initialize
   */
  private void init(Element element) {
    new RStack(element);
    // All three fields are assigned directly, not through the setters, and each call to setup
    // overwrites every one of them.
    name_ = URelaxer.getAttributePropertyAsString(element, "Name");
    allowedValueList_ = URelaxer.getAttributePropertyAsString(element, "AllowedValueList");
    defaultValue_ = URelaxer.getAttributePropertyAsString(element, "DefaultValue");
  }

  /**
   * deep copy
   */
  public Object clone() {
    return new RlxEnumerationState(this);
  }

  /**
   * Create Element
   */
  public void makeElement(Node rootNode) {
    Document doc;

    // A Document is its own factory; any other node supplies its owner document for createElement.
    if (rootNode instanceof Document) {
      doc = (Document)rootNode;
    } else {
      doc = rootNode.getOwnerDocument();
    }

    // Create EnumerationState element
    Element parent = doc.createElement("EnumerationState");

    // Set attribute values
    if (null != name_) {
    URelaxer.setAttributePropertyByString(parent, "Name", name_);
    }
    if (null != allowedValueList_) {
    URelaxer.setAttributePropertyByString(parent, "AllowedValueList", allowedValueList_);
    }
    if (null != defaultValue_) {
    URelaxer.setAttributePropertyByString(parent, "DefaultValue", defaultValue_);
    }

    // Append
    rootNode.appendChild(parent);
  }

  /**
   * Setup EnumerationState
   */
  public void setup(File file)
      throws IOException, SAXException, ParserConfigurationException {
    setup(file.toURL());
  }

  /**
   * Setup EnumerationState
   */
  public void setup(String urlString)
      throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(urlString, 0));
  }

  /**
   * Setup EnumerationState
   */
  public void setup(URL url)
      throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(url, 0));
  }

  /**
   * Setup EnumerationState
   */
  public void setup(InputStream ins)
      throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(ins, 0));
  }

  /**
   * Setup EnumerationState
   */
  public void setup(InputSource inSrc)
      throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(inSrc, 0));
  }

  /**
   * Setup EnumerationState
   */
  public void setup(Reader reader)
      throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(reader, 0));
  }

  /**
   * Make Document
   */
  public Document makeDocument() throws ParserConfigurationException {
    Document elm = UJAXP.makeDocument();
    makeElement(elm);
    return elm;
  }

  // getter/setter

  public final String getName() {
    return name_;
  }

  /**
   * No checking is done: any value, including null, is stored, and null means Name is left out
   * when writing.
   */
  public final void setName(String value) {
    name_ = value;
  }

  public final String getAllowedValueList() {
    return allowedValueList_;
  }

  /**
   * Stored as one string; nothing in this class splits or checks it against DefaultValue.
   */
  public final void setAllowedValueList(String value) {
    allowedValueList_ = value;
  }

  public final String getDefaultValue() {
    return defaultValue_;
  }

  public final void setDefaultValue(String value) {
    defaultValue_ = value;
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
    // Writes the start tag and then each non-null attribute as a space, the name, an equals sign
    // and the value in double quotes, in the order Name, AllowedValueList, DefaultValue.
    buf.append("<EnumerationState");
    if (null != name_) {
      buf.append(" Name=\"");
      // The value goes through URelaxer.getString and then escapeAttrQuot before it is placed
      // between the double quotes that delimit it.
      buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
      buf.append("\"");
    }
    if (null != allowedValueList_) {
      buf.append(" AllowedValueList=\"");
      buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getAllowedValueList())));
      buf.append("\"");
    }
    if (null != defaultValue_) {
      buf.append(" DefaultValue=\"");
      buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getDefaultValue())));
      buf.append("\"");
    }
    // The element is always written as an explicit open and close pair with nothing between them,
    // never in the self-closing form.
    buf.append(">");
    buf.append("</EnumerationState>");
  }

  /**
   * Create Text Element
   */
  public void makeTextElement(Writer out) throws IOException {
    // Gives the same text as the StringBuffer overload; if out throws, the exception propagates
    // with the element only partly written.
    out.write("<EnumerationState");
    if (null != name_) {
      out.write(" Name=\"");
      out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
      out.write("\"");
    }
    if (null != allowedValueList_) {
      out.write(" AllowedValueList=\"");
      out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getAllowedValueList())));
      out.write("\"");
    }
    if (null != defaultValue_) {
      out.write(" DefaultValue=\"");
      out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getDefaultValue())));
      out.write("\"");
    }
    out.write(">");
    out.write("</EnumerationState>");
  }

  /**
   * Create Text Element
   */
  public void makeTextElement(PrintWriter out) {
    // PrintWriter reports no IOException here; a failed write can only be found afterwards through
    // out.checkError().
    out.print("<EnumerationState");
    if (null != name_) {
      out.print(" Name=\"");
      out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
      out.print("\"");
    }
    if (null != allowedValueList_) {
      out.print(" AllowedValueList=\"");
      out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getAllowedValueList())));
      out.print("\"");
    }
    if (null != defaultValue_) {
      out.print(" DefaultValue=\"");
      out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getDefaultValue())));
      out.print("\"");
    }
    out.print(">");
    out.print("</EnumerationState>");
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

  // String getter/setter

  /** Get "Name" (String) */
  public String getNameAsString() {
    // The AsString getters pass the stored value through URelaxer.getString, so their result may
    // differ from the plain getter's.
    return URelaxer.getString(getName());
  }

  /** Get "AllowedValueList" (String) */
  public String getAllowedValueListAsString() {
    return URelaxer.getString(getAllowedValueList());
  }

  /** Get "DefaultValue" (String) */
  public String getDefaultValueAsString() {
    return URelaxer.getString(getDefaultValue());
  }

  /** Set "Name" (String) */
  public void setNameByString(String value) {
    // The ByString setters store the value unchanged, the same as the plain setters.
    setName(value);
  }

  /** Set "AllowedValueList" (String) */
  public void setAllowedValueListByString(String value) {
    setAllowedValueList(value);
  }

  /** Set "DefaultValue" (String) */
  public void setDefaultValueByString(String value) {
    setDefaultValue(value);
  }

  /**
   * to String
   */
  public String toString() {
    // If building the text throws, the plain Object representation is returned instead.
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
    if (!URelaxer.isTargetElement(element, "EnumerationState")) {
      return false;
    }
    RStack it = new RStack(element);
    // Any child content makes the match fail; for example an EnumerationState with a nested
    // element gives false even when its name matches.
    if (!it.isEmptyElement()) {
      return false;
    }
    return true;
  }

  /**
   * Check RStack
   */
  public static boolean isMatch(RStack it) {
    // Looks at the top element without removing it; an empty stack gives false.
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
    // Pops only once the match has succeeded, so a failed check leaves the caller's stack
    // unchanged.
    it.popElement();
    return true;
  }
}
