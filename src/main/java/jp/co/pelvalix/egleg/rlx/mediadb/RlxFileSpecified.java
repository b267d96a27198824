/*
 * Holds the four string attributes of a FileSpecified XML element and converts them between DOM
 * and text forms. Every parse route (File, URI string, URL, InputStream, InputSource, Reader) goes
 * through UJAXP to a Document, then to its root Element, where init reads the attributes; the
 * RStack route pops the next element instead. makeElement and makeDocument build a DOM element,
 * and the three makeTextElement overloads write the same tag as text, each skipping any attribute
 * whose field is null. The static isMatch and isMatchHungry methods let a caller test, and
 * optionally consume, the top of an RStack before constructing from it.
 */
package jp.co.pelvalix.egleg.rlx.mediadb;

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
 * データ要素固有クラス.
 *
 **/
public class RlxFileSpecified implements Serializable, Cloneable {

  /** Classify属性 */
  public static final String CLASSIFY_PARAMICC = "ParamICC";
  /**
   * These and the Kind values below are plain constants: no method here checks classify_ or kind_
   * against them, so any string is stored and written as given.
   */
  public static final String CLASSIFY_SPOTDB = "SpotDB";
  public static final String CLASSIFY_DOTGAIN = "DotGain";
  public static final String CLASSIFY_DEVICELINK = "DeviceLink";
  /** Kind属性 */
  public static final String KIND_CMYK = "CMYK";
  public static final String KIND_GRAY = "GRAY";

  /** 属性変数 */
  private String classify_;
  /**
   * A null field means the attribute is absent, and the output methods skip it; an empty string is
   * still written, as an attribute with an empty value.
   */
  private String filePath_;
  private String descriptiveName_;
  /**
   * The no-argument constructor sets the other three fields but not this one, so a new object has
   * a null kind_ and emits no Kind attribute until setKind is called.
   */
  private String kind_;

  /** コンストラクター */
  public RlxFileSpecified() {
    classify_ = "";
    filePath_ = "";
    descriptiveName_ = "";
  }
  /** コンストラクター */
  public RlxFileSpecified(RlxFileSpecified src) {
    setup(src);
  }
  /** コンストラクター */
  public RlxFileSpecified(RStack stack) {
    setup(stack);
  }
  /** コンストラクター */
  public RlxFileSpecified(Document document) {
    setup(document.getDocumentElement());
  }
  /** コンストラクター */
  public RlxFileSpecified(Element element) {
    setup(element);
  }
  /** コンストラクター */
  public RlxFileSpecified(File file) throws IOException, SAXException, ParserConfigurationException {
    setup(file);
  }
  /** コンストラクター */
  public RlxFileSpecified(String uriReference) throws IOException, SAXException, ParserConfigurationException {
    setup(uriReference);
  }
  /** コンストラクター */
  public RlxFileSpecified(URL uri) throws IOException, SAXException, ParserConfigurationException {
    setup(uri);
  }
  /** コンストラクター */
  public RlxFileSpecified(InputStream inputStream) throws IOException, SAXException, ParserConfigurationException {
    setup(inputStream);
  }
  /** コンストラクター */
  public RlxFileSpecified(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {
    setup(inputSource);
  }
  /** コンストラクター */
  public RlxFileSpecified(Reader characterStream) throws IOException, SAXException, ParserConfigurationException {
    setup(characterStream);
  }
  

  /** 各要素を複写（クローンではない） */
  public void setup(RlxFileSpecified src){
    // Copies field by field through the getters and setters; String is immutable, so sharing the
    // references leaves the two objects independent.
    setClassify(src.getClassify());
    setFilePath(src.getFilePath());
    setDescriptiveName(src.getDescriptiveName());
    setKind(src.getKind());
  }

  /** 各要素を複写（クローンではない） */
  public void setup(Document document) {
    setup(document.getDocumentElement());
  }

  /** 各要素を複写（クローンではない） */
  public void setup(Element element) {
    init(element);
  }

  /** 各要素を複写（クローンではない） */
  public void setup(RStack stack) {
    // Pops the top element, which moves the stack past it, while isMatch(RStack) only peeks; a
    // caller can test first and then consume with this method or with isMatchHungry.
    init(stack.popElement());
  }

  /** 各要素を設定 */
  private void init(Element element) {
    new RStack(element);
    // Each attribute is looked up by name on this one element, and the four reads do not depend on
    // each other's order.
    classify_ = URelaxer.getAttributePropertyAsString(element, "Classify");
    filePath_ = URelaxer.getAttributePropertyAsString(element, "FilePath");
    descriptiveName_ = URelaxer.getAttributePropertyAsString(element, "DescriptiveName");
    kind_ = URelaxer.getAttributePropertyAsString(element, "Kind");
  }

  /** 要素のクローンを作成 */
  public Object clone() {
    // Built with the copy constructor instead of super.clone, so no CloneNotSupportedException can
    // arise.
    return new RlxFileSpecified(this);
  }

  /** 該当Elementを子要素として追加 */
  public void makeElement(Node parentNode) {
    // The new element must come from the document that owns parentNode, or appendChild fails with
    // a DOM WRONG_DOCUMENT_ERR; a Document has no owner document of its own, so it is used
    // directly.
    Document document = (parentNode instanceof Document ? (Document)parentNode : parentNode.getOwnerDocument());
    Element element = document.createElement("FileSpecified");
    if(classify_!=null) URelaxer.setAttributePropertyByString(element, "Classify",classify_);
    if(filePath_!=null) URelaxer.setAttributePropertyByString(element, "FilePath",filePath_);
    if(descriptiveName_!=null) URelaxer.setAttributePropertyByString(element, "DescriptiveName",descriptiveName_);
    if(kind_!=null) URelaxer.setAttributePropertyByString(element, "Kind",kind_);
    // The element is appended only after all of its attributes are set, and becomes the parent's
    // last child.
    parentNode.appendChild(element);
  }

  /** 各要素を複写（クローンではない） */
  public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
    // A File is turned into a URL and then follows the same parse path as setup(URL).
    setup(file.toURL());
  }

  /** 各要素を複写（クローンではない） */
  public void setup(String uriReference) throws IOException, SAXException, ParserConfigurationException {
    // The source is parsed into a Document, and only its root element's attributes are read; parse
    // and I/O failures propagate as the declared exceptions.
    setup(UJAXP.getDocument(uriReference, 0));
  }

  /** 各要素を複写（クローンではない） */
  public void setup(URL uri) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(uri, 0));
  }

  /** 各要素を複写（クローンではない） */
  public void setup(InputStream inputStream) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(inputStream, 0));
  }

  /** 各要素を複写（クローンではない） */
  public void setup(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(inputSource, 0));
  }

  /** 各要素を複写（クローンではない） */
  public void setup(Reader characterStream) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(characterStream, 0));
  }
  
  /** ドキュメント参照を作成 */
  public Document makeDocument() throws ParserConfigurationException {
    // Because makeElement sees a Document parent, the new FileSpecified element becomes the
    // document's root.
    Document document = UJAXP.makeDocument();
    makeElement(document);
    return document;
  }

  /** Classify属性の取得 */
  public final String getClassify() {
    return classify_;
  }
  /** Classify属性の設定 */
  public final void setClassify(String classify) {
    this.classify_ = classify;
  }

  /** FilePath属性の取得 */
  public final String getFilePath() {
    return filePath_;
  }
  /** FilePath属性の設定 */
  public final void setFilePath(String filePath) {
    this.filePath_ = filePath;
  }

  /** DescriptiveName属性の取得 */
  public final String getDescriptiveName() {
    return descriptiveName_;
  }
  /** DescriptiveName属性の設定 */
  public final void setDescriptiveName(String descriptiveName) {
    this.descriptiveName_ = descriptiveName;
  }

  /** Kind属性の取得 */
  public final String getKind() {
    return kind_;
  }
  /** Kind属性の設定 */
  public final void setKind(String kind) {
    this.kind_ = kind;
  }

  /** ドキュメント参照を作成 */
  public String makeTextDocument() {
    StringBuffer buffer = new StringBuffer();
    makeTextElement(buffer);
    return new String(buffer);
  }
  /** テキスト要素を作成 */
  public void makeTextElement(StringBuffer buffer){
    // Attributes always appear in the fixed order Classify, FilePath, DescriptiveName, Kind, with
    // each value passed through getString and escapeAttrQuot inside double quotes; for example, if
    // only classify_ and kind_ are non-null, the start tag carries Classify and then Kind.
    buffer.append("<FileSpecified");
    if(classify_!=null){
      buffer.append(" Classify=\"");      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getClassify())));      buffer.append("\"");
    }
    if(filePath_!=null){
      buffer.append(" FilePath=\"");      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getFilePath())));      buffer.append("\"");
    }
    if(descriptiveName_!=null){
      buffer.append(" DescriptiveName=\"");      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getDescriptiveName())));      buffer.append("\"");
    }
    if(kind_!=null){
      buffer.append(" Kind=\"");      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getKind())));      buffer.append("\"");
    }
    // Writes an explicit end tag with nothing before it, never a self-closing tag.
    buffer.append(">");
    buffer.append("</FileSpecified>");
  }
  /** テキスト要素を作成 */
  public void makeTextElement(Writer bufferedWriter) throws IOException {
    // Produces the same text as the StringBuffer overload, but for a Writer, which may throw
    // IOException; the three overloads must change together to keep their output identical.
    bufferedWriter.write("<FileSpecified");
    if(classify_!=null){
      bufferedWriter.write(" Classify=\"");      bufferedWriter.write(URelaxer.escapeAttrQuot(URelaxer.getString(getClassify())));      bufferedWriter.write("\"");
    }
    if(filePath_!=null){
      bufferedWriter.write(" FilePath=\"");      bufferedWriter.write(URelaxer.escapeAttrQuot(URelaxer.getString(getFilePath())));      bufferedWriter.write("\"");
    }
    if(descriptiveName_!=null){
      bufferedWriter.write(" DescriptiveName=\"");      bufferedWriter.write(URelaxer.escapeAttrQuot(URelaxer.getString(getDescriptiveName())));      bufferedWriter.write("\"");
    }
    if(kind_!=null){
      bufferedWriter.write(" Kind=\"");      bufferedWriter.write(URelaxer.escapeAttrQuot(URelaxer.getString(getKind())));      bufferedWriter.write("\"");
    }
    bufferedWriter.write(">");
    bufferedWriter.write("</FileSpecified>");
  }
  /** テキスト要素を作成 */
  public void makeTextElement(PrintWriter printWriter){
    // PrintWriter.print does not throw IOException, so a write failure shows only through the
    // PrintWriter's own error flag.
    printWriter.print("<FileSpecified");
    if(classify_!=null){
      printWriter.print(" Classify=\"");      printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getClassify())));      printWriter.print("\"");
    }
    if(filePath_!=null){
      printWriter.print(" FilePath=\"");      printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getFilePath())));      printWriter.print("\"");
    }
    if(descriptiveName_!=null){
      printWriter.print(" DescriptiveName=\"");      printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getDescriptiveName())));      printWriter.print("\"");
    }
    if(kind_!=null){
      printWriter.print(" Kind=\"");      printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getKind())));      printWriter.print("\"");
    }
    printWriter.print(">");
    printWriter.print("</FileSpecified>");
  }
  /** テキスト属性を作成 */
  public void makeTextAttribute(StringBuffer buffer){
  }
  /** テキスト属性を作成 */
  public void makeTextAttribute(Writer bufferedWriter) throws IOException {
  }
  /** テキスト属性を作成 */
  public void makeTextAttribute(PrintWriter printWriter){
  }

  /** Classify属性（文字列）の取得 */
  public String getClassifyAsString() {
    // Returns the field passed through URelaxer.getString, the same conversion the text output
    // applies.
    return URelaxer.getString(getClassify());
  }
  /** FilePath属性（文字列）の取得 */
  public String getFilePathAsString() {
    return URelaxer.getString(getFilePath());
  }
  /** DescriptiveName属性（文字列）の取得 */
  public String getDescriptiveNameAsString() {
    return URelaxer.getString(getDescriptiveName());
  }
  /** Kind属性（文字列）の取得 */
  public String getKindAsString() {
    return URelaxer.getString(getKind());
  }

  /** Classify属性（文字列）の設定 */
  public void setClassifyByString(String classify) {
    // Stores the string unchanged, exactly like setClassify, because the attribute is already a
    // string.
    setClassify(classify);
  }
  /** FilePath属性（文字列）の設定 */
  public void setFilePathByString(String filePath) {
    setFilePath(filePath);
  }
  /** DescriptiveName属性（文字列）の設定 */
  public void setDescriptiveNameByString(String descriptiveName) {
    setDescriptiveName(descriptiveName);
  }
  /** Kind属性（文字列）の設定 */
  public void setKindByString(String kind) {
    setKind(kind);
  }

  /** ObjectのtoString()の再定義 */
  public String toString() {
    try {
      // If building the text throws, the exception is dropped and Object's default
      // class-name-and-hash form is returned.
      return makeTextDocument();
    } catch(Exception e) {
    }
    return super.toString();
  }

  /** 該当するかテスト */
  public static boolean isMatch(Element element) {
    // Any element that is not a FileSpecified is rejected before an RStack is built for it.
    if(!URelaxer.isTargetElement(element, "FileSpecified")){
      return false;
    }
    RStack stack = new RStack(element);
    // A FileSpecified element matches only when its RStack reports an empty element, the form that
    // makeElement and makeTextElement produce.
    if(!stack.isEmptyElement()) return false;
    return true;
  }

  /** 該当するかテスト */
  public static boolean isMatch(RStack stack) {
    Element element = stack.peekElement();
    // A null top of stack counts as no match and is not passed on to isMatch(Element).
    if(element==null) return false;
    return isMatch(element);
  }

  /** 該当すれば取り出す */
  public static boolean isMatchHungry(RStack stack) {
    Element element;
    element = stack.peekElement();
    if(element==null) return false;
    if(isMatch(element)){
      // The element is popped only on a match, so a failed test leaves the stack where it was for
      // the next candidate type.
      stack.popElement();
      return true;
    }
    return false;
  }

}
