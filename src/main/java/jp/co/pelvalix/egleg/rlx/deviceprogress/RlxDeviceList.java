package jp.co.pelvalix.egleg.rlx.deviceprogress;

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

/*
|<!ELEMENT DeviceList (Device+)>
|
|<!ATTLIST DeviceList Classification CDATA     #IMPLIED> <!-- @Nullable -->
|<!ATTLIST DeviceList LastUpdate     CDATA #REQUIRED>
| */
public class RlxDeviceList implements Serializable, Cloneable {
  /**
   * ElementにThis Items等を設定するメソッド
   */
  public RlxDeviceList() {
    classification_ = "";
  }

  /**
   * ElementにThis Items等を設定するメソッド
   * @param object Original Object
   */
  public RlxDeviceList(RlxDeviceList object) {
    setup(object);
  }

  /**
   * ElementにThis Items等を設定するメソッド
   * @param stack Original Stack
   */
  public RlxDeviceList(RStack stack) {
    setup(stack);
  }

  /**
   * ElementにThis Items等を設定するメソッド
   * @param document Original Document
   */
  public RlxDeviceList(Document document) {
    setup(document.getDocumentElement());
  }

  /**
   * ElementにThis Items等を設定するメソッド
   * @param element Original Element
   */
  public RlxDeviceList(Element element) {
    setup(element);
  }

  /**
   * ElementにThis Items等を設定するメソッド
   * @param file Target File
   * @throws IOException Unexpected File I/O Problem
   * @throws SAXException Invalid XML Document Structure/Syntax
   * @throws ParserConfigurationException SAX Parser Initialization Problem
   */
  public RlxDeviceList(File file) throws IOException, SAXException, ParserConfigurationException {
    setup(file);
  }

  /**
   * ElementにThis Items等を設定するメソッド
   * @param url Target URL
   * @throws IOException Unexpected File I/O Problem
   * @throws SAXException Invalid XML Document Structure/Syntax
   * @throws ParserConfigurationException SAX Parser Initialization Problem
   */
  public RlxDeviceList(String url) throws IOException, SAXException, ParserConfigurationException {
    setup(url);
  }

  /**
   * ElementにThis Items等を設定するメソッド
   * @param url Target URL
   * @throws IOException Unexpected File I/O Problem
   * @throws SAXException Invalid XML Document Structure/Syntax
   * @throws ParserConfigurationException SAX Parser Initialization Problem
   */
  public RlxDeviceList(URL url) throws IOException, SAXException, ParserConfigurationException {
    setup(url);
  }

  /**
   * ElementにThis Items等を設定するメソッド
   * @param stream InputStream of XML Document
   * @throws IOException Unexpected File I/O Problem
   * @throws SAXException Invalid XML Document Structure/Syntax
   * @throws ParserConfigurationException SAX Parser Initialization Problem
   */
  public RlxDeviceList(InputStream stream) throws IOException, SAXException, ParserConfigurationException {
    setup(stream);
  }

  /**
   * ElementにThis Items等を設定するメソッド
   * @param source InputSource of XML Document
   * @throws IOException Unexpected File I/O Problem
   * @throws SAXException Invalid XML Document Structure/Syntax
   * @throws ParserConfigurationException SAX Parser Initialization Problem
   */
  public RlxDeviceList(InputSource source) throws IOException, SAXException, ParserConfigurationException {
    setup(source);
  }

  /**
   * ElementにThis Items等を設定するメソッド
   * @param reader Reader of XML Document
   * @throws IOException Unexpected File I/O Problem
   * @throws SAXException Invalid XML Document Structure/Syntax
   * @throws ParserConfigurationException SAX Parser Initialization Problem
   */
  public RlxDeviceList(Reader reader) throws IOException, SAXException, ParserConfigurationException {
    setup(reader);
  }

  /**
   * Original Objectからこのインスタンスに値を設定するメソッド
   * @param object Original Object
   */
  public void setup(RlxDeviceList object) {
    // Classification is copied by reference, and null stays null.
    setClassification(object.getClassification());
    setLastUpdate(object.getLastUpdate());

    // Clears existing devices so a copy into a reused instance ends with exactly the source's
    // devices.
    device_.clear();
    int size = object.device_.size();
    for (int i = 0; i < size; i++) {
      // Each device is cloned, so the copy and the source never share RlxDevice instances. Editing
      // a device in one list does not change the other.
      this.addDevice((RlxDevice)object.getDevice(i).clone());
    }

  }

  /**
   * ElementにThis Items等を設定するメソッド
   * @param document Original Document
   */
  public void setup(Document document) {
    setup(document.getDocumentElement());
  }

  /**
   * ElementにThis Items等を設定するメソッド
   * @param element Original Element
   */
  public void setup(Element element) {
    init(element);
  }

  /**
   * ElementにThis Items等を設定するメソッド
   * @param stack Original Stack
   */
  public void setup(RStack stack) {
    init(stack.popElement());
  }

  /**
   * 初期化
   * @param element_ Original Element
   */
  private void init(Element element_) {
    // The stack holds the children of element_; devices are read from it in document order.
    RStack top = new RStack(element_);

    // Classification is optional (#IMPLIED in the DTD block above), so this may leave
    // classification_ null; every writer below checks for null and then omits the attribute.
    classification_ = URelaxer.getAttributePropertyAsString(element_, "Classification");
    // LastUpdate is a required long. The parsed value comes straight from the attribute, and a
    // null classification has no counterpart here, so zero is written back out when nothing else
    // was set.
    lastUpdate_ = URelaxer.getAttributePropertyAsLong(element_, "LastUpdate");

    // Clearing first makes a repeated setup replace the device list rather than append to it.
    device_.clear();
    // Each RlxDevice built from top consumes its element from the stack, so the loop stops at the
    // first child that is not a Device.
    while (RlxDevice.isMatch(top)) {
      this.addDevice(new RlxDevice(top));
    }

  }

  /**
   * 複製生成
   * @return Child Instance Copy
   */
  public Object clone() {
    // A deep copy through the copy constructor, with devices cloned one by one.
    return new RlxDeviceList(this);
  }

  /**
   * ElementにThis Items等を設定するメソッド
   * @param owner_ Parent Node for Element to be Created
   */
  public void makeElement(Node owner_) {
    // makeElement accepts either a Document or a node inside one. Elements must be created by the
    // owning document before they can be appended.
    Document document = null;
    if (owner_ instanceof Document) {
      document = (Document)owner_;
    } else {
      document = owner_.getOwnerDocument();
    }

    Element element_ = document.createElement("DeviceList");

    // A null classification omits the attribute, while an empty string writes Classification="".
    if (classification_ != null) {
      URelaxer.setAttributePropertyByString(element_, "Classification", classification_);
    }
    // LastUpdate is always written, even when it is zero.
    URelaxer.setAttributePropertyByLong(element_, "LastUpdate", lastUpdate_);

    int size = device_.size();
    // Devices are written in list order. An empty list still produces a DeviceList element, even
    // though the DTD requires at least one Device.
    for (int i = 0; i < size; i++) {
      ((RlxDevice)device_.get(i)).makeElement(element_);
    }

    // Appends to owner_ after all children are built, so the whole subtree is attached in one
    // step.
    owner_.appendChild(element_);
  }

  /**
   * ElementにThis Items等を設定するメソッド
   * @param file Target File
   * @throws IOException Unexpected File I/O Problem
   * @throws SAXException Invalid XML Document Structure/Syntax
   * @throws ParserConfigurationException SAX Parser Initialization Problem
   */
  public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
    // The file is turned into a URL and read through the URL overload.
    setup(file.toURL());
  }

  /**
   * ElementにThis Items等を設定するメソッド
   * @param url Target URL
   * @throws IOException Unexpected File I/O Problem
   * @throws SAXException Invalid XML Document Structure/Syntax
   * @throws ParserConfigurationException SAX Parser Initialization Problem
   */
  public void setup(String url) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(url, 0));
  }

  /**
   * ElementにThis Items等を設定するメソッド
   * @param url Target URL
   * @throws IOException Unexpected File I/O Problem
   * @throws SAXException Invalid XML Document Structure/Syntax
   * @throws ParserConfigurationException SAX Parser Initialization Problem
   */
  public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(url, 0));
  }

  /**
   * ElementにThis Items等を設定するメソッド
   * @param stream InputStream of XML Document
   * @throws IOException Unexpected File I/O Problem
   * @throws SAXException Invalid XML Document Structure/Syntax
   * @throws ParserConfigurationException SAX Parser Initialization Problem
   */
  public void setup(InputStream stream) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(stream, 0));
  }

  /**
   * ElementにThis Items等を設定するメソッド
   * @param source InputSource of XML Document
   * @throws IOException Unexpected File I/O Problem
   * @throws SAXException Invalid XML Document Structure/Syntax
   * @throws ParserConfigurationException SAX Parser Initialization Problem
   */
  public void setup(InputSource source) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(source, 0));
  }

  /**
   * ElementにThis Items等を設定するメソッド
   * @param reader Reader of XML Document
   * @throws IOException Unexpected File I/O Problem
   * @throws SAXException Invalid XML Document Structure/Syntax
   * @throws ParserConfigurationException SAX Parser Initialization Problem
   */
  public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(reader, 0));
  }

  /**
   * DOM Documentを生成する
   * @return DOM Document
   * @throws ParserConfigurationException SAX Parser Initialization Problem
   */
  public Document makeDocument() throws ParserConfigurationException {
    // The DeviceList becomes the root of a new document.
    Document document = UJAXP.makeDocument();
    makeElement(document);
    return document;
  }

  /** @Nullable */
  private String classification_;
  /**
   * Attribute Accessor
   * @return Value
   * @supplierCardinality 0..1
   * @label attr
   */
  final public String getClassification() {
    return classification_;
  }

  /**
   * Attribute Accessor
   * @param object_ Value
   * @supplierCardinality 0..1
   * @label attr
   */
  final public void setClassification(String object_) {
    classification_ = object_;
  }

  private long lastUpdate_;
  /**
   * Attribute Accessor
   * @return Value
   * @label attr
   */
  final public long getLastUpdate() {
    return lastUpdate_;
  }

  /**
   * Attribute Accessor
   * @param object_ Value
   * @label attr
   */
  final public void setLastUpdate(long object_) {
    lastUpdate_ = object_;
  }

  /**
   * Raw list holding RlxDevice entries; the accessors cast on read, so anything else stored here
   * fails at the cast.
   */
  private List device_ = new ArrayList();
  /**
   * Element Accessor
   * @return Elements
   * @supplierCardinality 1..*
   * @label elem
   */
  final public RlxDevice[] getDevice() {
    // Returns a new array holding the current devices. Changing the array does not change the
    // list, but the devices themselves are shared.
    final RlxDevice[] array = new RlxDevice[device_.size()];
    return (RlxDevice[])device_.toArray(array);
  }

  /**
   * Element Accessor
   * @param array Elements
   * @supplierCardinality 1..*
   * @label elem
   */
  final public void setDevice(RlxDevice[] array) {
    // Replaces the list with the array's entries; an empty array leaves the list empty.
    device_.clear();
    for (int i = 0; i < array.length; i++) {
      addDevice(array[i]);
    }
  }

  /**
   * Element Accessor
   * @param object Element
   * @supplierCardinality 1..*
   * @label elem
   */
  final public void setDevice(RlxDevice object) {
    // Replaces the whole list with a single device.
    device_.clear();
    addDevice(object);
  }

  /**
   * Element Accessor
   * @param object Element
   * @supplierCardinality 1..*
   * @label elem
   */
  final public void addDevice(RlxDevice object) {
    device_.add(object);
  }

  /**
   * Element Accessor
   * @param array Elements
   * @supplierCardinality 1..*
   * @label elem
   */
  final public void addDevice(RlxDevice[] array) {
    for (int i = 0; i < array.length; i++) {
      addDevice(array[i]);
    }
  }

  /**
   * Element Accessor
   * @return Count
   * @supplierCardinality 1..*
   * @label elem
   */
  final public int sizeDevice() {
    return device_.size();
  }

  /**
   * Element Accessor
   * @param index_ Index
   * @return Element
   * @supplierCardinality 1..*
   * @label elem
   */
  final public RlxDevice getDevice(int index_) {
    return (RlxDevice)device_.get(index_);
  }

  /**
   * Element Accessor
   * @param index_ Index
   * @param object Element
   * @supplierCardinality 1..*
   * @label elem
   */
  final public void setDevice(int index_, RlxDevice object) {
    device_.set(index_, object);
  }

  /**
   * Element Accessor
   * @param index_ Index
   * @param object Element
   * @supplierCardinality 1..*
   * @label elem
   */
  final public void addDevice(int index_, RlxDevice object) {
    // Inserts at index_, shifting later devices; index_ may equal sizeDevice() to append.
    device_.add(index_, object);
  }

  /**
   * Element Accessor
   * @param index_ Index
   * @supplierCardinality 1..*
   * @label elem
   */
  final public void removeDevice(int index_) {
    device_.remove(index_);
  }

  /**
   * Element Accessor
   * @param object Element
   * @supplierCardinality 1..*
   * @label elem
   */
  final public void removeDevice(RlxDevice object) {
    // Removes only the first entry equal to object.
    device_.remove(object);
  }

  /**
   * Element Accessor
   * @supplierCardinality 1..*
   * @label elem
   */
  final public void clearDevice() {
    device_.clear();
  }

  /**
   * テキストドキュメントを生成する
   * @return テキストドキュメント
   */
  public String makeTextDocument() {
    // Builds the whole DeviceList as one string with no XML declaration.
    final StringBuffer buffer = new StringBuffer();
    makeTextElement(buffer);
    return new String(buffer);
  }

  /**
   * テキストドキュメント・フラグメントを生成する
   * @param buffer String出力先
   */
  public void makeTextElement(StringBuffer buffer) {
    buffer.append("<DeviceList");
    // Mirrors makeElement: the attribute is left out when classification_ is null.
    if (classification_ != null) {
      buffer.append(" Classification=\"");
      // The value is escaped so a quote in the classification cannot end the attribute early.
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getClassification())));
      buffer.append("\"");
    }
    buffer.append(" LastUpdate=\"");
    buffer.append(URelaxer.getString(getLastUpdate()));
    buffer.append("\"");
    // Always written as an open and close tag pair, never self-closing, even with no devices.
    buffer.append(">");

    int size = device_.size();
    for (int i = 0; i < size; i++) {
      ((RlxDevice)device_.get(i)).makeTextElement(buffer);
    }

    buffer.append("</DeviceList>");
  }

  /**
   * テキストドキュメント・フラグメントを生成する
   * @param writer 出力先
   */
  public void makeTextElement(Writer writer) throws IOException {
    writer.write("<DeviceList");
    // Same layout as the StringBuffer version; IOException from the writer is passed to the
    // caller.
    if (classification_ != null) {
      writer.write(" Classification=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getClassification())));
      writer.write("\"");
    }
    writer.write(" LastUpdate=\"");
    writer.write(URelaxer.getString(getLastUpdate()));
    writer.write("\"");
    writer.write(">");

    int size = device_.size();
    for (int i = 0; i < size; i++) {
      ((RlxDevice)device_.get(i)).makeTextElement(writer);
    }

    writer.write("</DeviceList>");
  }

  /**
   * テキストドキュメント・フラグメントを生成する
   * @param writer 出力先
   */
  public void makeTextElement(PrintWriter writer) {
    writer.print("<DeviceList");
    // PrintWriter does not throw, so errors show only through its checkError.
    if (classification_ != null) {
      writer.print(" Classification=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getClassification())));
      writer.print("\"");
    }
    writer.print(" LastUpdate=\"");
    writer.print(URelaxer.getString(getLastUpdate()));
    writer.print("\"");
    writer.print(">");

    int size = device_.size();
    for (int i = 0; i < size; i++) {
      ((RlxDevice)device_.get(i)).makeTextElement(writer);
    }

    writer.print("</DeviceList>");
  }

  /**
   * テキストAttributeを生成する
   * @param buffer String出力先
   */
  public void makeTextAttribute(StringBuffer buffer) {
  }

  /**
   * テキストAttributeを生成する
   * @param writer 出力先
   */
  public void makeTextAttribute(Writer writer) throws IOException {
  }

  /**
   * テキストAttributeを生成する
   * @param writer 出力先
   */
  public void makeTextAttribute(PrintWriter writer) {
  }

  /**
   * 文字列形式の値を取得する
   * name Classification
   * @return 文字列形式の値
   */
  public String getClassificationAsString() {
    return URelaxer.getString(getClassification());
  }

  /**
   * 文字列形式の値を取得する
   * name LastUpdate
   * @return 文字列形式の値
   */
  public String getLastUpdateAsString() {
    return URelaxer.getString(getLastUpdate());
  }

  /**
   * 文字列形式の値を設定する
   * name Classification
   * @param object 文字列形式の値
   */
  public void setClassificationByString(String object) {
    setClassification(object);
  }

  /**
   * 文字列形式の値を設定する
   * name LastUpdate
   * @param object 文字列形式の値
   */
  public void setLastUpdateByString(String object) {
    // Long.parseLong throws NumberFormatException for null, empty or non-numeric text, and
    // lastUpdate_ is then left unchanged.
    setLastUpdate(Long.parseLong(object));
  }

  /**
   * テキスト表現を取得する
   * @return テキスト表現
   */
  public String toString() {
    // If text generation fails at run time, this falls back to Object.toString.
    try {
      return makeTextDocument();
    } catch (Exception e) {
      return super.toString();
    }
  }

  /**
   * このクラスとマッチするかを判定するメソッド
   * @param element Target Element
   * @return boolean
   */
  public static boolean isMatch(Element element) {
    if (!URelaxer.isTargetElement(element, "DeviceList")) {
      return false;
    }

    // Matching walks the child stack without building any objects.
    RStack top = new RStack(element);
    /* mode OneOrMore */
    boolean hit = false;
    while (RlxDevice.isMatchHungry(top)) hit = true;
    // Every child must be a Device, so leftover children reject the element. hit is set but never
    // checked, so zero devices still match.
    if (!(top.isEmptyElement())) {
      return false;
    }

    return true;
  }

  /**
   * このクラスとマッチするかを判定するメソッド
   * @param stack Target Stack
   * @return boolean
   */
  public static boolean isMatch(RStack stack) {
    Element element = stack.peekElement();
    if (element == null) {
      return false;
    }

    return isMatch(element);
  }

  /**
   * このクラスとマッチするかを判定し、マッチした場合はスタックから取り除くメソッド
   * @param stack Target Stack
   * @return boolean
   */
  public static boolean isMatchHungry(RStack stack) {
    // Peek first, so the stack is changed only on a match.
    Element element = stack.peekElement();
    if (element == null) {
      return false;
    }

    if (isMatch(element)) {
      // Consumes the matched element so the caller's next check sees the following sibling.
      stack.popElement();
    } else {
      return false;
    }

    return true;
  }


}
