/*
 * Binds one childless FinishedInfo element in the class's namespace to four optional string
 * attributes: LocatingTarget, Offset, PositionX and PositionY. Input arrives as a DOM element, a
 * Document, an element stack, or a file, URI, URL, stream or reader; every input path ends in
 * init, which fills the fields from the element's attributes. Output goes the other way, either as
 * a DOM element appended to a parent node or as XML text sent to a StringBuffer, Writer or
 * PrintWriter. One namespace context object is shared by both directions: init registers the
 * element's declarations in it, and the writers ask it for prefixes and mappings. The static
 * isMatch and isMatchHungry methods let a caller decide from an element stack whether its top
 * element belongs to this class before building an instance from it.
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
 * Data holder for the element; besides the four attribute strings it keeps only a namespace
 * context and a parent node reference, and it has no child nodes.
 */
public class ScrFinishedInfo implements Serializable, Cloneable, IRNSContainer, IRNode {

  // 要素と属性の名前空間URI
  private static final String SCR_JDF_URI = "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0";


  // -----------------------------------------------------------------------------------------------------------
  // コンストラクタ
  // -----------------------------------------------------------------------------------------------------------

  public ScrFinishedInfo() {
  }

  // -----------------------------------------------------------------------------------------------------------

  public ScrFinishedInfo(ScrFinishedInfo info) {
    // Copies only the four attribute values through the setters; this instance keeps its own
    // freshly created namespace context and a null parent node.
    setup(info);
  }

  // -----------------------------------------------------------------------------------------------------------

  public ScrFinishedInfo(RStack stack) {
    // Takes the stack's top element off the stack, so the stack advances by one; check
    // isMatch(stack) first if the top element may not be a FinishedInfo.
    setup(stack);
  }

  // -----------------------------------------------------------------------------------------------------------

  public ScrFinishedInfo(Document document) {
    // Only the root element of the document is read.
    setup(document.getDocumentElement());
  }

  // -----------------------------------------------------------------------------------------------------------

  public ScrFinishedInfo(Element element) {
    setup(element);
  }

  // -----------------------------------------------------------------------------------------------------------

  public ScrFinishedInfo(File file) throws IOException, SAXException, ParserConfigurationException {
    // Goes file to URL to parsed Document to root element to init, so all parsed inputs share one
    // reading path.
    setup(file);
  }

  // -----------------------------------------------------------------------------------------------------------

  public ScrFinishedInfo(String uri) throws IOException, SAXException, ParserConfigurationException {
    setup(uri);
  }

  // -----------------------------------------------------------------------------------------------------------

  public ScrFinishedInfo(URL url) throws IOException, SAXException, ParserConfigurationException {
    setup(url);
  }

  // -----------------------------------------------------------------------------------------------------------

  public ScrFinishedInfo(InputStream inputStream) throws IOException, SAXException, ParserConfigurationException {
    setup(inputStream);
  }

  // -----------------------------------------------------------------------------------------------------------

  public ScrFinishedInfo(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {
    setup(inputSource);
  }

  // -----------------------------------------------------------------------------------------------------------

  public ScrFinishedInfo(Reader reader) throws IOException, SAXException, ParserConfigurationException {
    setup(reader);
  }


  // -----------------------------------------------------------------------------------------------------------
  // セットアップ
  // -----------------------------------------------------------------------------------------------------------

  public void setup(ScrFinishedInfo info) {
    // Strings are immutable, so sharing the references with the source object is enough for an
    // independent copy of the attribute values.
    setScrLocatingTarget(info.getScrLocatingTarget());
    setScrOffset(info.getScrOffset());
    setScrPositionX(info.getScrPositionX());
    setScrPositionY(info.getScrPositionY());
  }

  // -----------------------------------------------------------------------------------------------------------

  public void setup(Document document) {
    setup(document.getDocumentElement());
  }

  // -----------------------------------------------------------------------------------------------------------

  public void setup(Element element) {
    // Reading from an element goes straight to init, which does not remove anything from any
    // stack.
    init(element);
  }

  // -----------------------------------------------------------------------------------------------------------

  public void setup(RStack stack) {
    // popElement removes the element before it is read; a caller still holding the stack sees the
    // next element on top afterwards.
    init(stack.popElement());
  }

  // -----------------------------------------------------------------------------------------------------------

  private void init(Element element) {

    RStack childStack = new RStack(element);
    // The element's namespace information goes into the same context that makeElement and the
    // makeTextElement methods later consult for prefixes.
    rNSContext_.declareNamespace(element);

    // Attribute
    scrLocatingTarget_ = URelaxer2.getAttributePropertyAsString(element, SCR_JDF_URI, "LocatingTarget");
    // Each field is assigned without a condition, so calling setup again on the same object
    // replaces all four values instead of merging with earlier ones.
    scrOffset_ = URelaxer2.getAttributePropertyAsString(element, SCR_JDF_URI, "Offset");
    scrPositionX_ = URelaxer2.getAttributePropertyAsString(element, SCR_JDF_URI, "PositionX");
    scrPositionY_ = URelaxer2.getAttributePropertyAsString(element, SCR_JDF_URI, "PositionY");

  }

  // -----------------------------------------------------------------------------------------------------------
  // クローン
  // -----------------------------------------------------------------------------------------------------------

  public Object clone() {
    // Cloning goes through the copy constructor, not Object.clone, so no
    // CloneNotSupportedException can arise and the clone gets a new namespace context and no
    // parent node.
    return new ScrFinishedInfo(this);
  }


  // -----------------------------------------------------------------------------------------------------------
  // エレメント作成
  // -----------------------------------------------------------------------------------------------------------

  public void makeElement(Node parentNode) {
    // 親ノードがドキュメントかドキュメント以外かを判定
    Document document = null;
    // makeDocument passes a bare Document here, and a Document's getOwnerDocument returns null
    // under DOM rules, so it must be used directly as the factory.
    if (parentNode instanceof Document) {
      document = (Document) parentNode;
    }
    else {
      // For any other node, the new element is created by that node's owning document, which keeps
      // appendChild legal.
      document = parentNode.getOwnerDocument();
    }
    // エレメント宣言
    Element element = document.createElementNS(SCR_JDF_URI, "FinishedInfo");
    // 名前空間設定
    rNSContext_.setupNamespace(element);

    // Attribute
    if (scrLocatingTarget_ != null) {
      // Null fields are skipped, so unset attributes are left out entirely; with only PositionX
      // and PositionY set, the element gets exactly those two attributes.
      URelaxer2.setAttributePropertyByString(element, SCR_JDF_URI, "LocatingTarget", scrLocatingTarget_, rNSContext_);
    }
    if (scrOffset_ != null) {
      URelaxer2.setAttributePropertyByString(element, SCR_JDF_URI, "Offset", scrOffset_, rNSContext_);
    }
    if (scrPositionX_ != null) {
      URelaxer2.setAttributePropertyByString(element, SCR_JDF_URI, "PositionX", scrPositionX_, rNSContext_);
    }
    if (scrPositionY_ != null) {
      URelaxer2.setAttributePropertyByString(element, SCR_JDF_URI, "PositionY", scrPositionY_, rNSContext_);
    }

    // 要素追加
    parentNode.appendChild(element);
  }

  // -----------------------------------------------------------------------------------------------------------
  // セットアップ
  // -----------------------------------------------------------------------------------------------------------

  public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
    // Turning the file into a URL lets file input reuse the URL overload and its parser settings.
    setup(file.toURL());
  }

  // -----------------------------------------------------------------------------------------------------------

  public void setup(String uri) throws IOException, SAXException, ParserConfigurationException {
    // The string is handed to UJAXP as a URI to fetch and parse, using the same second argument as
    // every other parsing overload here.
    setup(UJAXP.getDocument(uri, 2));
  }

  // -----------------------------------------------------------------------------------------------------------

  public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(url, 2));
  }

  // -----------------------------------------------------------------------------------------------------------

  public void setup(InputStream inputStream) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(inputStream, 2));
  }

  // -----------------------------------------------------------------------------------------------------------

  public void setup(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(inputSource, 2));
  }

  // -----------------------------------------------------------------------------------------------------------

  public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(reader, 2));
  }

  // -----------------------------------------------------------------------------------------------------------
  // ドキュメントの作成
  // -----------------------------------------------------------------------------------------------------------

  public Document makeDocument() throws ParserConfigurationException {
    // Because makeElement appends to the node it is given, the new element becomes the document's
    // root.
    Document document = UJAXP.makeDocument();
    makeElement(document);
    return document;
  }


  // -----------------------------------------------------------------------------------------------------------
  // メンバアクセッサ
  // -----------------------------------------------------------------------------------------------------------

  private RNSContext rNSContext_ = new RNSContext(this, SCR_JDF_URI);
  /**
   * Exposes the context that init fills and the writers read; replacing it changes which prefixes
   * and mappings later output uses.
   */
  public final RNSContext rGetRNSContext() { return rNSContext_; }
  public final void rSetRNSContext(RNSContext context) { rNSContext_ = context; }

  /**
   * Attribute value kept exactly as read or set; null means the attribute is absent and produces
   * no output.
   */
  private String scrLocatingTarget_;
  public final String getScrLocatingTarget() { return scrLocatingTarget_; }
  public final void setScrLocatingTarget(String scrLocatingTarget) { scrLocatingTarget_ = scrLocatingTarget; }

  private String scrOffset_;
  public final String getScrOffset() { return scrOffset_; }
  public final void setScrOffset(String scrOffset) { scrOffset_ = scrOffset; }

  private String scrPositionX_;
  public final String getScrPositionX() { return scrPositionX_; }
  public final void setScrPositionX(String scrPositionX) { scrPositionX_ = scrPositionX; }

  private String scrPositionY_;
  public final String getScrPositionY() { return scrPositionY_; }
  public final void setScrPositionY(String scrPositionY) { scrPositionY_ = scrPositionY; }


  // -----------------------------------------------------------------------------------------------------------
  // テキストドキュメント作成
  // -----------------------------------------------------------------------------------------------------------

  public String makeTextDocument() {
    // All text goes into one buffer, and the result is that buffer's contents with no XML
    // declaration in front.
    StringBuffer stringBuffer = new StringBuffer();
    makeTextElement(stringBuffer);
    return new String(stringBuffer);
  }

  // -----------------------------------------------------------------------------------------------------------
  // テキストエレメントの作成
  // -----------------------------------------------------------------------------------------------------------

  public void makeTextElement(StringBuffer stringBuffer) {
    // The prefix is looked up once and reused for both the start tag and the end tag, so the two
    // names always match.
    String prefix = rNSContext_.getPrefixByUri(SCR_JDF_URI);
    stringBuffer.append("<");
    URelaxer.makeQName(prefix, "FinishedInfo", stringBuffer);
    // 名前空間設定
    rNSContext_.makeNSMappings(stringBuffer);

    // Attribute
    if (scrLocatingTarget_ != null) {
      // Every attribute follows the same steps: a leading space, a name qualified through the
      // context, then the value inside double quotes.
      stringBuffer.append(" ");
      rNSContext_.makeQName(SCR_JDF_URI, "LocatingTarget", stringBuffer);
      stringBuffer.append("=\"");
      // The value is inside double quotes, so escapeAttrQuot is applied to keep a quote in the
      // data from ending the attribute early.
      stringBuffer.append(URelaxer.escapeAttrQuot(getScrLocatingTargetAsString()));
      stringBuffer.append("\"");
    }
    if (scrOffset_ != null) {
      stringBuffer.append(" ");
      rNSContext_.makeQName(SCR_JDF_URI, "Offset", stringBuffer);
      stringBuffer.append("=\"");
      stringBuffer.append(URelaxer.escapeAttrQuot(getScrOffsetAsString()));
      stringBuffer.append("\"");
    }
    if (scrPositionX_ != null) {
      stringBuffer.append(" ");
      rNSContext_.makeQName(SCR_JDF_URI, "PositionX", stringBuffer);
      stringBuffer.append("=\"");
      stringBuffer.append(URelaxer.escapeAttrQuot(getScrPositionXAsString()));
      stringBuffer.append("\"");
    }
    if (scrPositionY_ != null) {
      stringBuffer.append(" ");
      rNSContext_.makeQName(SCR_JDF_URI, "PositionY", stringBuffer);
      stringBuffer.append("=\"");
      stringBuffer.append(URelaxer.escapeAttrQuot(getScrPositionYAsString()));
      stringBuffer.append("\"");
    }

    // With no children, the start tag is always followed at once by the end tag and never
    // self-closes; if only PositionX is "10", the text is the qualified element name, the
    // namespace mappings, one PositionX="10" pair, ">" and the closing tag.
    stringBuffer.append(">");

    // Closing
    stringBuffer.append("</");
    URelaxer.makeQName(prefix, "FinishedInfo", stringBuffer);
    stringBuffer.append(">");
  }

  // -----------------------------------------------------------------------------------------------------------

  public void makeTextElement(Writer writer) throws IOException {
    // Same output as the StringBuffer version, but written straight to the writer; an IOException
    // stops writing and may leave a partial tag in the writer.
    String prefix = rNSContext_.getPrefixByUri(SCR_JDF_URI);
    writer.write("<");
    URelaxer.makeQName(prefix, "FinishedInfo", writer);
    // 名前空間設定
    rNSContext_.makeNSMappings(writer);

    // Attribute
    if (scrLocatingTarget_ != null) {
      writer.write(" ");
      rNSContext_.makeQName(SCR_JDF_URI, "LocatingTarget", writer);
      writer.write("=\"");
      writer.write(URelaxer.escapeAttrQuot(getScrLocatingTargetAsString()));
      writer.write("\"");
    }
    if (scrOffset_ != null) {
      writer.write(" ");
      rNSContext_.makeQName(SCR_JDF_URI, "Offset", writer);
      writer.write("=\"");
      writer.write(URelaxer.escapeAttrQuot(getScrOffsetAsString()));
      writer.write("\"");
    }
    if (scrPositionX_ != null) {
      writer.write(" ");
      rNSContext_.makeQName(SCR_JDF_URI, "PositionX", writer);
      writer.write("=\"");
      writer.write(URelaxer.escapeAttrQuot(getScrPositionXAsString()));
      writer.write("\"");
    }
    if (scrPositionY_ != null) {
      writer.write(" ");
      rNSContext_.makeQName(SCR_JDF_URI, "PositionY", writer);
      writer.write("=\"");
      writer.write(URelaxer.escapeAttrQuot(getScrPositionYAsString()));
      writer.write("\"");
    }

    writer.write(">");

    // Closing
    writer.write("</");
    URelaxer.makeQName(prefix, "FinishedInfo", writer);
    writer.write(">");
  }

  // -----------------------------------------------------------------------------------------------------------

  public void makeTextElement(PrintWriter printWriter) {
    // PrintWriter methods do not throw IOException, so write errors here can only be found through
    // the PrintWriter's checkError.
    String prefix = rNSContext_.getPrefixByUri(SCR_JDF_URI);
    printWriter.print("<");
    URelaxer.makeQName(prefix, "FinishedInfo", printWriter);
    // 名前空間設定
    rNSContext_.makeNSMappings(printWriter);

    // Attribute
    if (scrLocatingTarget_ != null) {
      printWriter.print(" ");
      rNSContext_.makeQName(SCR_JDF_URI, "LocatingTarget", printWriter);
      printWriter.print("=\"");
      printWriter.print(URelaxer.escapeAttrQuot(getScrLocatingTargetAsString()));
      printWriter.print("\"");
    }
    if (scrOffset_ != null) {
      printWriter.print(" ");
      rNSContext_.makeQName(SCR_JDF_URI, "Offset", printWriter);
      printWriter.print("=\"");
      printWriter.print(URelaxer.escapeAttrQuot(getScrOffsetAsString()));
      printWriter.print("\"");
    }
    if (scrPositionX_ != null) {
      printWriter.print(" ");
      rNSContext_.makeQName(SCR_JDF_URI, "PositionX", printWriter);
      printWriter.print("=\"");
      printWriter.print(URelaxer.escapeAttrQuot(getScrPositionXAsString()));
      printWriter.print("\"");
    }
    if (scrPositionY_ != null) {
      printWriter.print(" ");
      rNSContext_.makeQName(SCR_JDF_URI, "PositionY", printWriter);
      printWriter.print("=\"");
      printWriter.print(URelaxer.escapeAttrQuot(getScrPositionYAsString()));
      printWriter.print("\"");
    }

    printWriter.print(">");

    // Closing
    printWriter.print("</");
    URelaxer.makeQName(prefix, "FinishedInfo", printWriter);
    printWriter.print(">");
  }

  // -----------------------------------------------------------------------------------------------------------
  // テキストアトリビュートの作成
  // -----------------------------------------------------------------------------------------------------------

  public void makeTextAttribute(StringBuffer buffer){
  }

  // -----------------------------------------------------------------------------------------------------------

  public void makeTextAttribute(Writer writer) throws IOException {
  }

  // -----------------------------------------------------------------------------------------------------------

  public void makeTextAttribute(PrintWriter printWriter){
  }


  // -----------------------------------------------------------------------------------------------------------
  // アクセッサ形式の文字列へのマッピング
  // -----------------------------------------------------------------------------------------------------------

  public String getScrLocatingTargetAsString() { return URelaxer.getString(getScrLocatingTarget()); }
  /**
   * The text writers call these only after their own null check, so each value they receive comes
   * from a set field.
   */
  public String getScrOffsetAsString() { return URelaxer.getString(getScrOffset()); }
  public String getScrPositionXAsString() { return URelaxer.getString(getScrPositionX()); }
  public String getScrPositionYAsString() { return URelaxer.getString(getScrPositionY()); }

  // -----------------------------------------------------------------------------------------------------------
  // アクセッサ形式の文字列でセットする
  // -----------------------------------------------------------------------------------------------------------

  public void setScrLocatingTargetByString(String value) { setScrLocatingTarget(value); }
  /**
   * The fields are already strings, so setting by string goes straight to the plain setter with no
   * conversion.
   */
  public void setScrOffsetByString(String value) { setScrOffset(value); }
  public void setScrPositionXByString(String value) { setScrPositionX(value); }
  public void setScrPositionYByString(String value) { setScrPositionY(value); }



  // -----------------------------------------------------------------------------------------------------------
  // toStringメソッドの生成
  // -----------------------------------------------------------------------------------------------------------

  public String toString() {
    // Any exception from building the text falls back to Object's default identity string, so
    // toString does not throw because of serialization.
    try {
      return makeTextDocument();
    } catch (Exception e) {
      return super.toString();
    }
  }

  // -----------------------------------------------------------------------------------------------------------
  // ParentRNode メンバアクセッサ
  // -----------------------------------------------------------------------------------------------------------

  private IRNode parentRNode_;
  /**
   * No constructor, setup or clone in this class sets the parent; it stays null until
   * rSetParentRNode is called.
   */
  public final IRNode rGetParentRNode() { return parentRNode_; }
  public final void rSetParentRNode(IRNode parentRNode) { parentRNode_ = parentRNode; }

  // -----------------------------------------------------------------------------------------------------------
  // ChildRNode 配列生成
  // -----------------------------------------------------------------------------------------------------------

  public IRNode[] rGetRNodes() {
    // The list is never filled, so a zero-length array is always returned.
    List list = new ArrayList();

    IRNode iRNode[] = new IRNode[list.size()];
    return (IRNode[]) list.toArray(iRNode);
  }


  // -----------------------------------------------------------------------------------------------------------
  // サブクラス判定ロジック
  // -----------------------------------------------------------------------------------------------------------

  public static boolean isMatch(Element element) {
    // 対象ノードの確認
    if (!URelaxer2.isTargetElement(element, SCR_JDF_URI, "FinishedInfo")) return false;
    // The stack is built only to find out whether the element has any content.
    RStack childStack = new RStack(element);
    boolean valid = true;

    // 子要素を持たないこと
    if (!childStack.isEmptyElement()) return false;

    if (!valid) return false;
    return true;
  }

  // -----------------------------------------------------------------------------------------------------------

  public static boolean isMatch(RStack stack) {
    // Peeking leaves the stack unchanged whether or not the element matches.
    Element peekElement = stack.peekElement();

    // スタックにエレメントが存在する？
    if (peekElement == null) return false;

    // Xml構造とクラスが適合しているかを判定。
    return isMatch(peekElement);
  }

  // -----------------------------------------------------------------------------------------------------------
  // サブクラス判定ロジック（判定後スタックから抜き取る）
  // -----------------------------------------------------------------------------------------------------------

  public static boolean isMatchHungry(RStack stack) {
    // Unlike isMatch, a successful match also removes the element, so do not pass the same stack
    // to the RStack constructor afterwards, because that would pop a further element; build from
    // the peeked element instead.
    Element peekElement = stack.peekElement();

    // スタックにエレメントが存在する？
    if (peekElement == null) return false;

    // Xml構造とクラスが適合しているかを判定。
    if (isMatch(peekElement)) {

      // 適合していたためスタックの先頭要素を取り除く。
      stack.popElement();
      return true;
    } else {
      // When there is no match, the stack is left as it was so another class can test the same
      // element.
      return false;
    }
  }
}
