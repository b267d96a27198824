package jp.co.pelvalix.egleg.rlx.deviceprogress;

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

public class RlxEvent implements Serializable,Cloneable {
  /**
   * ElementにThis Items等を設定するメソッド
   *
   */
  public RlxEvent() {
    // TYPE starts empty and summary and details start null; all three are written only when not
    // null.
    TYPE_ = "";

  }

  /**
   * ElementにThis Items等を設定するメソッド
   * @param object Original Object
   *
   */
  public RlxEvent(RlxEvent object) {
    setup(object);
  }

  /**
   * ElementにThis Items等を設定するメソッド
   * @param stack Original Stack
   *
   */
  public RlxEvent(RStack stack) {
    setup(stack);
  }

  /**
   * ElementにThis Items等を設定するメソッド
   * @param document Original Document
   *
   */
  public RlxEvent(Document document) {
    setup(document.getDocumentElement());
  }

  /**
   * ElementにThis Items等を設定するメソッド
   * @param element Original Element
   *
   */
  public RlxEvent(Element element) {
    setup(element);
  }

  /**
   * ElementにThis Items等を設定するメソッド
   * @param file Target File
   * @throws IOException Unexpected File I/O Problem
   * @throws SAXException Invalid XML Document Structure/Syntax
   * @throws ParserConfigurationException SAX Parser Initialization Problem
   *
   */
  public RlxEvent(File file) throws IOException, SAXException, ParserConfigurationException {
    setup(file);
  }

  /**
   * ElementにThis Items等を設定するメソッド
   * @param url Target URL
   * @throws IOException Unexpected File I/O Problem
   * @throws SAXException Invalid XML Document Structure/Syntax
   * @throws ParserConfigurationException SAX Parser Initialization Problem
   *
   */
  public RlxEvent(String url) throws IOException, SAXException, ParserConfigurationException {
    setup(url);
  }

  /**
   * ElementにThis Items等を設定するメソッド
   * @param url Target URL
   * @throws IOException Unexpected File I/O Problem
   * @throws SAXException Invalid XML Document Structure/Syntax
   * @throws ParserConfigurationException SAX Parser Initialization Problem
   *
   */
  public RlxEvent(URL url) throws IOException, SAXException, ParserConfigurationException {
    setup(url);
  }

  /**
   * ElementにThis Items等を設定するメソッド
   * @param stream InputStream of XML Document
   * @throws IOException Unexpected File I/O Problem
   * @throws SAXException Invalid XML Document Structure/Syntax
   * @throws ParserConfigurationException SAX Parser Initialization Problem
   *
   */
  public RlxEvent(InputStream stream) throws IOException, SAXException, ParserConfigurationException {
    setup(stream);
  }

  /**
   * ElementにThis Items等を設定するメソッド
   * @param source InputSource of XML Document
   * @throws IOException Unexpected File I/O Problem
   * @throws SAXException Invalid XML Document Structure/Syntax
   * @throws ParserConfigurationException SAX Parser Initialization Problem
   *
   */
  public RlxEvent(InputSource source) throws IOException, SAXException, ParserConfigurationException {
    setup(source);
  }

  /**
   * ElementにThis Items等を設定するメソッド
   * @param reader Reader of XML Document
   * @throws IOException Unexpected File I/O Problem
   * @throws SAXException Invalid XML Document Structure/Syntax
   * @throws ParserConfigurationException SAX Parser Initialization Problem
   *
   */
  public RlxEvent(Reader reader) throws IOException, SAXException, ParserConfigurationException {
    setup(reader);
  }

  /**
   * Original Objectからこのインスタンスに値を設定するメソッド
   * @param object Original Object
   *
   */
  public void setup(RlxEvent object) {
    // The attributes are immutable strings, so copying the references gives an independent copy.
    setTYPE(object.getTYPE());
    setSummary(object.getSummary());
    setDetails(object.getDetails());

    
  }

  /**
   * ElementにThis Items等を設定するメソッド
   * @param document Original Document
   *
   */
  public void setup(Document document) {
    setup(document.getDocumentElement());
  }

  /**
   * ElementにThis Items等を設定するメソッド
   * @param element Original Element
   *
   */
  public void setup(Element element) {
    init(element);
  }

  /**
   * ElementにThis Items等を設定するメソッド
   * @param stack Original Stack
   *
   */
  public void setup(RStack stack) {
    init(stack.popElement());
  }

  /**
   * 初期化
   * @param element_ Original Element
   *
   */
  private void init(Element element_) {
    // The stack is built and dropped at once; Event has no child content to read.
    new RStack(element_);

    // Any of these attributes may be missing, which can leave the field null, and a null value is
    // omitted on output.
    TYPE_ = URelaxer.getAttributePropertyAsString(element_,"TYPE");
    summary_ = URelaxer.getAttributePropertyAsString(element_,"Summary");
    details_ = URelaxer.getAttributePropertyAsString(element_,"Details");

    
  }

  /**
   * 複製生成
   * @return Child Instance Copy
   *
   */
  public Object clone() {
    // A copy through the copy constructor; Event holds only string attributes.
    return new RlxEvent(this);
  }

  /**
   * ElementにThis Items等を設定するメソッド
   * @param owner_ Parent Node for Element to be Created
   *
   */
  public void makeElement(Node owner_) {
    // Accepts a Document or a node inside one. The element has to be created by the owning
    // document.
    Document document = null;
    if (owner_ instanceof Document) {
      document = (Document)owner_;
    } else {
      document = owner_.getOwnerDocument();
    }

    Element element_ = document.createElement("Event");

    // Each attribute is written only when not null, so an empty string still shows up as an empty
    // attribute.
    if(TYPE_ != null){
      URelaxer.setAttributePropertyByString(element_,"TYPE",TYPE_);
    }
    if(summary_ != null){
      URelaxer.setAttributePropertyByString(element_,"Summary",summary_);
    }
    if(details_ != null){
      URelaxer.setAttributePropertyByString(element_,"Details",details_);
    }

    // The element is attached last, after its attributes are set.
    owner_.appendChild(element_);
  }

  /**
   * ElementにThis Items等を設定するメソッド
   * @param file Target File
   * @throws IOException Unexpected File I/O Problem
   * @throws SAXException Invalid XML Document Structure/Syntax
   * @throws ParserConfigurationException SAX Parser Initialization Problem
   *
   */
  public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
    // The file is read through the URL overload.
    setup(file.toURL());
  }

  /**
   * ElementにThis Items等を設定するメソッド
   * @param url Target URL
   * @throws IOException Unexpected File I/O Problem
   * @throws SAXException Invalid XML Document Structure/Syntax
   * @throws ParserConfigurationException SAX Parser Initialization Problem
   *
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
   *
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
   *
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
   *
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
   *
   */
  public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(reader, 0));
  }

  /**
   * DOM Documentを生成する
   * @return DOM Document
   * @throws ParserConfigurationException SAX Parser Initialization Problem
   *
   */
  public Document makeDocument() throws ParserConfigurationException {
    // The Event becomes the root element of a new document.
    Document document = UJAXP.makeDocument();
    makeElement(document);
    return document;
  }


  private String TYPE_;
  /**
   * Attribute Accessor
   * @return Value
   * @label attr
   */
  final public String getTYPE(){
    return TYPE_;
  }
  /**
   * Attribute Accessor
   * @param TYPE Value
   * @label attr
   */
  final public void setTYPE(String TYPE){
    TYPE_ = TYPE;
  }
  private String summary_;
  /**
   * Attribute Accessor
   * @return Value
   * @label attr
   */
  final public String getSummary(){
    return summary_;
  }
  /**
   * Attribute Accessor
   * @param summary Value
   * @label attr
   */
  final public void setSummary(String summary){
    summary_ = summary;
  }
  private String details_;
  /**
   * Attribute Accessor
   * @return Value
   * @label attr
   */
  final public String getDetails(){
    return details_;
  }
  /**
   * Attribute Accessor
   * @param details Value
   * @label attr
   */
  final public void setDetails(String details){
    details_ = details;
  }

  /**
   * テキストドキュメントを生成する
   * @return テキストドキュメント
   *
   */
  public String makeTextDocument() {
    final StringBuffer buffer = new StringBuffer();
    makeTextElement(buffer);
    return new String(buffer);
  }

  /**
   * テキストドキュメント・フラグメントを生成する
   * @param buffer String出力先
   *
   */
  public void makeTextElement(StringBuffer buffer) {
    buffer.append("<Event");
    // The order TYPE, Summary, Details matches makeElement, so the text and DOM forms agree.
    if(TYPE_ != null){
      buffer.append(" TYPE=");
      buffer.append("\"");
      // Escaping stops a quote inside the value from ending the attribute early.
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getTYPE())));
      buffer.append("\"");
    }
    if(summary_ != null){
      buffer.append(" Summary=");
      buffer.append("\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSummary())));
      buffer.append("\"");
    }
    if(details_ != null){
      buffer.append(" Details=");
      buffer.append("\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getDetails())));
      buffer.append("\"");
    }
    // Written as an empty open and close pair rather than a self-closing tag.
    buffer.append(">");

    buffer.append("</Event>");
  }

  /**
   * テキストドキュメント・フラグメントを生成する
   * @param writer 出力先
   *
   */
  public void makeTextElement(Writer writer) throws IOException {
    // Same output as the StringBuffer version, with the writer's IOException passed to the caller.
    writer.write("<Event");
    if(TYPE_ != null){
      writer.write(" TYPE=");
      writer.write("\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getTYPE())));
      writer.write("\"");
    }
    if(summary_ != null){
      writer.write(" Summary=");
      writer.write("\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSummary())));
      writer.write("\"");
    }
    if(details_ != null){
      writer.write(" Details=");
      writer.write("\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getDetails())));
      writer.write("\"");
    }
    writer.write(">");

    writer.write("</Event>");
  }

  /**
   * テキストドキュメント・フラグメントを生成する
   * @param writer 出力先
   *
   */
  public void makeTextElement(PrintWriter writer) {
    // PrintWriter swallows IOException; check checkError for failures.
    writer.print("<Event");
    if(TYPE_ != null){
      writer.print(" TYPE=");
      writer.print("\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getTYPE())));
      writer.print("\"");
    }
    if(summary_ != null){
      writer.print(" Summary=");
      writer.print("\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSummary())));
      writer.print("\"");
    }
    if(details_ != null){
      writer.print(" Details=");
      writer.print("\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getDetails())));
      writer.print("\"");
    }
    writer.print(">");

    writer.print("</Event>");
  }

  /**
   * テキストAttributeを生成する
   * @param buffer String出力先
   *
   */
  public void makeTextAttribute(StringBuffer buffer) {
  }

  /**
   * テキストAttributeを生成する
   * @param writer 出力先
   *
   */
  public void makeTextAttribute(Writer writer) throws IOException {
  }

  /**
   * テキストAttributeを生成する
   * @param writer 出力先
   *
   */
  public void makeTextAttribute(PrintWriter writer) {
  }
  /**
   * 文字列形式の値を取得する
   * name TYPE
   * @return 文字列形式の値
   */
  public String getTYPEAsString(){
    return URelaxer.getString(getTYPE());
  }
  /**
   * 文字列形式の値を取得する
   * name Summary
   * @return 文字列形式の値
   */
  public String getSummaryAsString(){
    return URelaxer.getString(getSummary());
  }
  /**
   * 文字列形式の値を取得する
   * name Details
   * @return 文字列形式の値
   */
  public String getDetailsAsString(){
    return URelaxer.getString(getDetails());
  }
  /**
   * 文字列形式の値を設定する
   * name TYPE
   * @param object 文字列形式の値
   */
  public void setTYPEByString(String object){
    setTYPE(object);
  }
  /**
   * 文字列形式の値を設定する
   * name Summary
   * @param object 文字列形式の値
   */
  public void setSummaryByString(String object){
    setSummary(object);
  }
  /**
   * 文字列形式の値を設定する
   * name Details
   * @param object 文字列形式の値
   */
  public void setDetailsByString(String object){
    setDetails(object);
  }

  /**
   * テキスト表現を取得する
   * @return テキスト表現
   *
   */
  public String toString(){
    // Falls back to Object.toString if text generation throws at run time.
    try{
      return makeTextDocument();
    }catch(Exception e){
      return super.toString();
    }
  }

  /**
   * このクラスとマッチするかを判定するメソッド
   * @param element Target Element
   * @return boolean
   *
   */
  public static boolean isMatch(Element element) {
    // The element name must be exactly Event.
    if(!URelaxer.isTargetElement(element,"Event")) return false;
    RStack top = new RStack(element);
    // Event must have no child elements; any child makes the match fail.
    if(!top.isEmptyElement()) return false;

    return true;
  }
  /**
   * このクラスとマッチするかを判定するメソッド
   * @param stack Target Stack
   * @return boolean
   *
   */
  public static boolean isMatch(RStack stack) {
    Element element = stack.peekElement();
    if(element == null) return false;
    return isMatch(element);
  }
  /**
   * このクラスとマッチするかを判定し、マッチした場合はスタックから取り除くメソッド
   * @param stack Target Stack
   * @return boolean
   *
   */
  public static boolean isMatchHungry(RStack stack) {
    // Peek first so the stack is changed only on a match.
    Element element = stack.peekElement();
    if(element == null) return false;
    if(isMatch(element)){
      // Consumes the matched element so the caller sees the next sibling.
      stack.popElement();
    }else return false;

    return true;
  }

}
