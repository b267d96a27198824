/*
 * Holds the four numeric edges (Up, Down, Right, Left) of an InvalidArea XML element and converts
 * them between DOM and text forms. Every parse route (File, URI string, URL, streams, Reader) goes
 * through UJAXP to a Document, then to its root Element, where init reads each attribute as a
 * double; the RStack route pops the next element instead. makeElement and makeDocument build a DOM
 * element, and the makeTextElement overloads write the same tag as text to a StringBuffer, Writer
 * or PrintWriter. The static isMatch and isMatchHungry methods let a caller test, and optionally
 * consume, the top of an RStack before constructing from it.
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

public class RlxInvalidArea implements Serializable, Cloneable {

  /** 属性変数 */
  private double up_;
  /**
   * The edges are primitive doubles, so a new object holds 0.0 in all four and no edge can be
   * absent; every output method therefore always writes all four attributes.
   */
  private double down_;
  private double right_;
  private double left_;

  /** コンストラクター */
  public RlxInvalidArea() {
  }
  /** コンストラクター */
  public RlxInvalidArea(RlxInvalidArea src) {
    // Copies the four values through the getters and setters, so later changes to either object do
    // not affect the other.
    setup(src);
  }
  /** コンストラクター */
  public RlxInvalidArea(RStack stack) {
    setup(stack);
  }
  /** コンストラクター */
  public RlxInvalidArea(Document document) {
    setup(document.getDocumentElement());
  }
  /** コンストラクター */
  public RlxInvalidArea(Element element) {
    setup(element);
  }
  /** コンストラクター */
  public RlxInvalidArea(File file) throws IOException, SAXException, ParserConfigurationException {
    setup(file);
  }
  /** コンストラクター */
  public RlxInvalidArea(String uriReference) throws IOException, SAXException, ParserConfigurationException {
    setup(uriReference);
  }
  /** コンストラクター */
  public RlxInvalidArea(URL uri) throws IOException, SAXException, ParserConfigurationException {
    setup(uri);
  }
  /** コンストラクター */
  public RlxInvalidArea(InputStream inputStream) throws IOException, SAXException, ParserConfigurationException {
    setup(inputStream);
  }
  /** コンストラクター */
  public RlxInvalidArea(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {
    setup(inputSource);
  }
  /** コンストラクター */
  public RlxInvalidArea(Reader characterStream) throws IOException, SAXException, ParserConfigurationException {
    setup(characterStream);
  }
  

  /** 各要素を複写（クローンではない） */
  public void setup(RlxInvalidArea src){
    setUp(src.getUp());
    setDown(src.getDown());
    setRight(src.getRight());
    setLeft(src.getLeft());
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
    // Pops the top element and advances the stack past it; isMatch(RStack) only peeks, so a caller
    // can test before consuming.
    init(stack.popElement());
  }

  /** 各要素を設定 */
  private void init(Element element) {
    new RStack(element);
    // Each edge is read by attribute name as a double; how a missing or non-numeric attribute is
    // handled rests with URelaxer.getAttributePropertyAsDouble.
    up_ = URelaxer.getAttributePropertyAsDouble(element, "Up");
    down_ = URelaxer.getAttributePropertyAsDouble(element, "Down");
    right_ = URelaxer.getAttributePropertyAsDouble(element, "Right");
    left_ = URelaxer.getAttributePropertyAsDouble(element, "Left");
  }

  /** 要素のクローンを作成 */
  public Object clone() {
    // Built with the copy constructor instead of super.clone, so no CloneNotSupportedException can
    // arise.
    return new RlxInvalidArea(this);
  }

  /** 該当Elementを子要素として追加 */
  public void makeElement(Node parentNode) {
    // The element must be created by the document that owns parentNode so that appendChild accepts
    // it; a Document parent is used directly, because it has no owner document.
    Document document = (parentNode instanceof Document ? (Document)parentNode : parentNode.getOwnerDocument());
    Element element = document.createElement("InvalidArea");
    // Primitives cannot be null, so all four attributes are set on every call, including zero
    // values.
    URelaxer.setAttributePropertyByDouble(element, "Up",up_);
    URelaxer.setAttributePropertyByDouble(element, "Down",down_);
    URelaxer.setAttributePropertyByDouble(element, "Right",right_);
    URelaxer.setAttributePropertyByDouble(element, "Left",left_);
    parentNode.appendChild(element);
  }

  /** 各要素を複写（クローンではない） */
  public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
    // A File is turned into a URL and then follows the same parse path as setup(URL).
    setup(file.toURL());
  }

  /** 各要素を複写（クローンではない） */
  public void setup(String uriReference) throws IOException, SAXException, ParserConfigurationException {
    // The source is parsed into a Document, and only its root element's attributes are read;
    // failures propagate as the declared exceptions.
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
    // Because makeElement sees a Document parent, the new InvalidArea element becomes the
    // document's root.
    Document document = UJAXP.makeDocument();
    makeElement(document);
    return document;
  }

  /** Up属性の取得 */
  public final double getUp() {
    return up_;
  }
  /** Up属性の設定 */
  public final void setUp(double up) {
    this.up_ = up;
  }

  /** Down属性の取得 */
  public final double getDown() {
    return down_;
  }
  /** Down属性の設定 */
  public final void setDown(double down) {
    this.down_ = down;
  }

  /** Right属性の取得 */
  public final double getRight() {
    return right_;
  }
  /** Right属性の設定 */
  public final void setRight(double right) {
    this.right_ = right;
  }

  /** Left属性の取得 */
  public final double getLeft() {
    return left_;
  }
  /** Left属性の設定 */
  public final void setLeft(double left) {
    this.left_ = left;
  }

  /** ドキュメント参照を作成 */
  public String makeTextDocument() {
    StringBuffer buffer = new StringBuffer();
    makeTextElement(buffer);
    return new String(buffer);
  }
  /** テキスト要素を作成 */
  public void makeTextElement(StringBuffer buffer){
    buffer.append("<InvalidArea");
      // Numbers are written through getString without escapeAttrQuot, always in the order Up,
      // Down, Right, Left; on a new object each of the four attributes holds getString of 0.0.
      buffer.append(" Up=\"");      buffer.append(URelaxer.getString(getUp()));      buffer.append("\"");
      buffer.append(" Down=\"");      buffer.append(URelaxer.getString(getDown()));      buffer.append("\"");
      buffer.append(" Right=\"");      buffer.append(URelaxer.getString(getRight()));      buffer.append("\"");
      buffer.append(" Left=\"");      buffer.append(URelaxer.getString(getLeft()));      buffer.append("\"");
    buffer.append(">");
    buffer.append("</InvalidArea>");
  }
  /** テキスト要素を作成 */
  public void makeTextElement(Writer bufferedWriter) throws IOException {
    bufferedWriter.write("<InvalidArea");
      // Produces the same text as the StringBuffer overload, but for a Writer, which may throw
      // IOException; keep the three overloads in step.
      bufferedWriter.write(" Up=\"");      bufferedWriter.write(URelaxer.getString(getUp()));      bufferedWriter.write("\"");
      bufferedWriter.write(" Down=\"");      bufferedWriter.write(URelaxer.getString(getDown()));      bufferedWriter.write("\"");
      bufferedWriter.write(" Right=\"");      bufferedWriter.write(URelaxer.getString(getRight()));      bufferedWriter.write("\"");
      bufferedWriter.write(" Left=\"");      bufferedWriter.write(URelaxer.getString(getLeft()));      bufferedWriter.write("\"");
    bufferedWriter.write(">");
    bufferedWriter.write("</InvalidArea>");
  }
  /** テキスト要素を作成 */
  public void makeTextElement(PrintWriter printWriter){
    printWriter.print("<InvalidArea");
      // PrintWriter.print does not throw IOException, so a failure shows only through the
      // PrintWriter's error flag.
      printWriter.print(" Up=\"");      printWriter.print(URelaxer.getString(getUp()));      printWriter.print("\"");
      printWriter.print(" Down=\"");      printWriter.print(URelaxer.getString(getDown()));      printWriter.print("\"");
      printWriter.print(" Right=\"");      printWriter.print(URelaxer.getString(getRight()));      printWriter.print("\"");
      printWriter.print(" Left=\"");      printWriter.print(URelaxer.getString(getLeft()));      printWriter.print("\"");
    printWriter.print(">");
    printWriter.print("</InvalidArea>");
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

  /** Up属性（文字列）の取得 */
  public String getUpAsString() {
    // Converts the double with URelaxer.getString, the same form the text output writes.
    return URelaxer.getString(getUp());
  }
  /** Down属性（文字列）の取得 */
  public String getDownAsString() {
    return URelaxer.getString(getDown());
  }
  /** Right属性（文字列）の取得 */
  public String getRightAsString() {
    return URelaxer.getString(getRight());
  }
  /** Left属性（文字列）の取得 */
  public String getLeftAsString() {
    return URelaxer.getString(getLeft());
  }

  /** Up属性（文字列）の設定 */
  public void setUpByString(String up) {
    // Double.parseDouble trims surrounding whitespace and accepts forms such as "1e3" (stored as
    // 1000.0); it throws NumberFormatException for non-numeric text and NullPointerException for
    // null, in which case the field is left unchanged.
    setUp(Double.parseDouble(up));
  }
  /** Down属性（文字列）の設定 */
  public void setDownByString(String down) {
    setDown(Double.parseDouble(down));
  }
  /** Right属性（文字列）の設定 */
  public void setRightByString(String right) {
    setRight(Double.parseDouble(right));
  }
  /** Left属性（文字列）の設定 */
  public void setLeftByString(String left) {
    setLeft(Double.parseDouble(left));
  }

  /** ObjectのtoString()の再定義 */
  public String toString() {
    try {
      // If building the text throws, the exception is dropped and Object's default form is
      // returned.
      return makeTextDocument();
    } catch(Exception e) {
    }
    return super.toString();
  }

  /** 該当するかテスト */
  public static boolean isMatch(Element element) {
    // Any element that is not an InvalidArea is rejected before an RStack is built for it.
    if(!URelaxer.isTargetElement(element, "InvalidArea")){
      return false;
    }
    RStack stack = new RStack(element);
    // An InvalidArea element matches only when its RStack reports an empty element, the form the
    // output methods produce.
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
      // The element is popped only on a match, so a failed test leaves the stack unchanged for
      // other candidate types.
      stack.popElement();
      return true;
    }
    return false;
  }

}
