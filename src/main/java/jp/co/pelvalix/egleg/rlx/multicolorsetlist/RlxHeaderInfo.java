/*
 * Holds a HeaderInfo XML element made of three text children kept as strings and two nested child
 * objects, RlxICCProfileInfo and RlxProcessInfo. Reading runs through init, which takes children
 * from an RStack in a fixed order: MultiColorSetName, MultiColorSetFileName, the ICC profile
 * element, the process element, then UndefSpClrSimulateMode. Writing, through makeElement or the
 * makeTextElement overloads, emits the five children in that same order and delegates the two
 * nested ones to their own classes. isMatch checks the same sequence one child at a time and fails
 * if anything is left over. The copy constructor and clone deep-copy the nested objects through
 * their clone methods.
 */
package jp.co.pelvalix.egleg.rlx.multicolorsetlist;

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

//////////////////////////////////////////////////////////////////////////
/**
* RlxHeaderInfo
*/
public class RlxHeaderInfo
  implements Serializable, Cloneable
{

  /**
   * Text of the MultiColorSetName child. The default constructor starts it as an empty string, so
   * a fresh instance holds a non-null value here.
   */
  private String multiColorSetName_;

  /**
   * Text of the MultiColorSetFileName child, the second child in read and write order.
   */
  private String multiColorSetFileName_;

  /**
   * Nested ICC profile object, left null by the default constructor and set by init or
   * setICCProfileInfo. makeElement and makeTextElement call it without a null check, so it must be
   * set before any output.
   */
  private RlxICCProfileInfo iCCProfileInfo_;

  /**
   * Nested process object, the fourth child in order. Like iCCProfileInfo_, it must be set before
   * makeElement or makeTextElement is called.
   */
  private RlxProcessInfo processInfo_;

  /**
   * Text of the UndefSpClrSimulateMode child, the last child both read and written.
   */
  private String undefSpClrSimulateMode_;

  //////////////////////////////////////////////////////////////
  /**
  * デフォルトのコンストラクタです。
  */
  public RlxHeaderInfo()
  {
    // The three string fields start empty, while the two nested objects stay null until set.
    multiColorSetName_ = "";
    multiColorSetFileName_ = "";
    undefSpClrSimulateMode_ = "";
  }

  //////////////////////////////////////////////////////////////
  /**
  * コピーコンストラクタです。
  */
  public RlxHeaderInfo(RlxHeaderInfo obj)
  {
    setup(obj);
  }

  //////////////////////////////////////////////////////////////
  /**
  * RStackのバッファからこのクラスに対応するXML要素を読み込んで複写します。
  * @param stack XML要素バッファ
  */
  public RlxHeaderInfo(RStack stack)
  {
    // Pops only the HeaderInfo element from the caller's stack. Its children are read from a
    // separate RStack built in init, so the caller's stack advances by exactly one element.
    setup(stack);
  }

  //////////////////////////////////////////////////////////////
  /**
  * DOMのDocumentからこのクラスに対応するXMLを読み込んで複写します。
  * @param document DOMのDocument
  */
  public RlxHeaderInfo(Document document)
  {
    // init does not check the root's name, so any root element is read as a HeaderInfo.
    setup(document.getDocumentElement());
  }

  //////////////////////////////////////////////////////////////
  /**
  * DOM要素からこのクラスに対応するXML要素を読み込んで複写します。
  * @param element DOM要素
  */
  public RlxHeaderInfo(Element element)
  {
    setup(element);
  }

  //////////////////////////////////////////////////////////////
  /**
  * XMLファイルからDocumentビルダを用いてXMLをインスタンス構築時に複写します。
  * @param file XMLファイル
  */
  public RlxHeaderInfo(File file)
    throws IOException, SAXException, ParserConfigurationException
  {
    setup(file);
  }

  //////////////////////////////////////////////////////////////
  /**
  * ファイルからDocumentビルダを用いてXMLをインスタンス構築時に複写します。
  * @param fileName ファイルの名前
  */
  public RlxHeaderInfo(String fileName)
    throws IOException, SAXException, ParserConfigurationException
  {
    setup(fileName);
  }

  //////////////////////////////////////////////////////////////
  /**
  * URLに対してDocumentビルダを用いてXMLをインスタンス構築時に複写します。
  * @param url 解析用URL
  */
  public RlxHeaderInfo(URL url)
    throws IOException, SAXException, ParserConfigurationException
  {
    setup(url);
  }

  //////////////////////////////////////////////////////////////
  /**
  * 入力ストリームに対してDocumentビルダを用いてXMLをインスタンス構築時に複写します。
  * @param in 解析用入力ストリーム
  */
  public RlxHeaderInfo(InputStream in)
    throws IOException, SAXException, ParserConfigurationException
  {
    setup(in);
  }

  //////////////////////////////////////////////////////////////
  /**
  * 入力ソースに対してDocumentビルダを用いてXMLをインスタンス構築時に複写します。
  * @param src 解析用入力ソース
  */
  public RlxHeaderInfo(InputSource src)
    throws IOException, SAXException, ParserConfigurationException
  {
    setup(src);
  }

  //////////////////////////////////////////////////////////////
  /**
  * 入力リーダに対してDocumentビルダを用いてXMLをインスタンス構築時に複写します。
  * @param reader 解析用入力リーダ
  */
  public RlxHeaderInfo(Reader reader)
    throws IOException, SAXException, ParserConfigurationException
  {
    setup(reader);
  }

  //////////////////////////////////////////////////////////////
  /**
  * 別のインスタンスの内容を複写します。子要素のインスタンスは複製されます。
  * @param obj 複写元のインスタンス
  */
  public void setup(RlxHeaderInfo obj)
  {
    // Strings are shared by reference, while the nested objects are cloned. Later changes to this
    // instance's ICC profile or process objects therefore do not reach obj.
    setMultiColorSetName(obj.getMultiColorSetName());
    setMultiColorSetFileName(obj.getMultiColorSetFileName());
    // When obj has no nested object the setter is skipped, so this instance keeps whatever nested
    // object it already held.
    if (obj.iCCProfileInfo_ != null)
      setICCProfileInfo((RlxICCProfileInfo)(obj.getICCProfileInfo().clone()));
    if (obj.processInfo_ != null)
      setProcessInfo((RlxProcessInfo)(obj.getProcessInfo().clone()));
    setUndefSpClrSimulateMode(obj.getUndefSpClrSimulateMode());
  }

  //////////////////////////////////////////////////////////////
  /**
  * Documentのルート要素から属性および子要素を解析して複写します。
  * @param document 対応するXMLのDocument
  */
  public void setup(Document document)
  {
    setup(document.getDocumentElement());
  }

  //////////////////////////////////////////////////////////////
  /**
  * このクラスに対応するXMLのルート要素の形になっている
  * Elementから属性および子要素を解析して複写します。
  * @param element 対応するXMLのルート要素になるElement
  */
  public void setup(Element element)
  {
    init(element);
  }

  //////////////////////////////////////////////////////////////
  /**
  * RStackバッファの内容から属性および子要素を解析して複写します。
  * RStackバッファの先頭にこのクラスに対応するXML要素があること
  * を想定しています。
  * @param stack 解析するRStackバッファ
  */
  public void setup(RStack stack)
  {
    // The caller's stack must have the HeaderInfo element at its head. After the call it points
    // past that element.
    init(stack.popElement());
  }

  //////////////////////////////////////////////////////////////
  /**
  * このクラスに対応する要素から属性および子要素を解析してシーケンシャルに複写します。
  * @param element 対応する要素
  */
  private void init(Element element)
  {
    // Children are read from their own RStack built from element, leaving the caller's stack
    // untouched.
    RStack childStack = new RStack(element);

    // Each popElement takes the next child in document order, and the names are not checked here.
    // The string fields therefore get the text of whichever children sit in the first, second and
    // last read positions.
    multiColorSetName_ = URelaxer.getElementPropertyAsString(childStack.popElement());
    multiColorSetFileName_ = URelaxer.getElementPropertyAsString(childStack.popElement());
    // The nested constructors take the same childStack, so they read from where the two string
    // reads left off. The final popElement below runs only after both have finished.
    setICCProfileInfo(new RlxICCProfileInfo(childStack));
    setProcessInfo(new RlxProcessInfo(childStack));
    undefSpClrSimulateMode_ = URelaxer.getElementPropertyAsString(childStack.popElement());
  }

  //////////////////////////////////////////////////////////////
  /**
  * このインスタンスを複写して返します。
  * @return 複写されたインスタンス
  */
  public Object clone()
  {
    // Built through the copy constructor, so the clone gets its own copies of the nested objects,
    // not shared ones.
    return (Object) new RlxHeaderInfo(this);
  }

  //////////////////////////////////////////////////////////////
  /**
  * このインスタンスに対応するXML(DOM)要素を作ります。作った要素は指定された
  * ノードの下に追加されます。
  * @param parent 親ノード
  */
  public void makeElement(Node parent)
  {
    // Same owner-document rule as in RlxCMYKValue: a Document parent is used directly because its
    // getOwnerDocument returns null.
    Document doc = null;
    if (parent instanceof Document)
    {
      doc = (Document) parent;
    }
    else
    {
      doc = parent.getOwnerDocument();
    }
    Element element = doc.createElement("HeaderInfo");

    // The three-argument form passes the child's name, so each string field becomes its own child
    // element rather than text on HeaderInfo itself.
    URelaxer.setElementPropertyByString(element,"MultiColorSetName",multiColorSetName_);
    URelaxer.setElementPropertyByString(element,"MultiColorSetFileName",multiColorSetFileName_);

    // Each nested object appends its own element under this one, between the file-name child and
    // the simulate-mode child, matching the order init reads.
    iCCProfileInfo_.makeElement(element);

    processInfo_.makeElement(element);

    URelaxer.setElementPropertyByString(element,"UndefSpClrSimulateMode",undefSpClrSimulateMode_);


    // Appended last. When parent is a Document, HeaderInfo becomes its root, which makeDocument
    // relies on.
    parent.appendChild(element);
  }

  //////////////////////////////////////////////////////////////
  /**
  * XMLファイルからDocumentビルダを用いてXMLを読み込みます。
  * @param file 解析するファイル
  */
  public void setup(File file)
    throws IOException, SAXException, ParserConfigurationException
  {
    // Files reuse the URL path, so a File and its URL are parsed the same way.
    setup(file.toURL());
  }

  //////////////////////////////////////////////////////////////
  /**
  * ファイルからDocumentビルダを用いてXMLを読み込みます。
  * @param fileName 解析するファイル名
  */
  public void setup(String fileName)
    throws IOException, SAXException, ParserConfigurationException
  {
    // Each of these overloads parses a whole Document through UJAXP and then reads its root
    // element via setup(Document).
    setup(UJAXP.getDocument(fileName, 0));
  }

  //////////////////////////////////////////////////////////////
  /**
  * URLに対してDocumentビルダを用いてXMLを読み込みます。
  * @param url 解析するURL
  */
  public void setup(URL url)
    throws IOException, SAXException, ParserConfigurationException
  {
    setup(UJAXP.getDocument(url, 0));
  }

  //////////////////////////////////////////////////////////////
  /**
  * 入力ストリームに対してDocumentビルダを用いてXMLを読み込みます。
  * @param in 解析する入力ストリーム
  */
  public void setup(InputStream in)
    throws IOException, SAXException, ParserConfigurationException
  {
    setup(UJAXP.getDocument(in, 0));
  }

  //////////////////////////////////////////////////////////////
  /**
  * 入力ソースに対してDocumentビルダを用いてXMLを読み込みます。
  * @param src 解析する入力ソース
  */
  public void setup(InputSource src)
    throws IOException, SAXException, ParserConfigurationException
  {
    setup(UJAXP.getDocument(src, 0));
  }

  //////////////////////////////////////////////////////////////
  /**
  * 入力リーダに対してDocumentビルダを用いてXMLを読み込みます。
  * @param reader 解析する入力リーダ
  */
  public void setup(Reader reader)
    throws IOException, SAXException, ParserConfigurationException
  {
    setup(UJAXP.getDocument(reader, 0));
  }

  //////////////////////////////////////////////////////////////
  /**
  * このクラス、およびその子孫の情報を含むXML(DOM)の
  * ドキュメントを作ります。
  */
  public Document makeDocument()
    throws ParserConfigurationException
  {
    Document document = UJAXP.makeDocument();

    // The parent is the Document itself, so HeaderInfo becomes the root. The same nested-object
    // requirement as makeElement applies.
    makeElement(document);

    return document;
  }

  public final String getMultiColorSetName()
  {
    return multiColorSetName_;
  }
       
  public final void setMultiColorSetName(String multiColorSetName)
  {
    multiColorSetName_ = multiColorSetName;
  }


  public final String getMultiColorSetFileName()
  {
    return multiColorSetFileName_;
  }
       
  public final void setMultiColorSetFileName(String multiColorSetFileName)
  {
    multiColorSetFileName_ = multiColorSetFileName;
  }


  public final RlxICCProfileInfo getICCProfileInfo()
  {
    return iCCProfileInfo_;
  }
       
  public final void setICCProfileInfo(RlxICCProfileInfo iCCProfileInfo)
  {
    iCCProfileInfo_ = iCCProfileInfo;
  }


  public final RlxProcessInfo getProcessInfo()
  {
    return processInfo_;
  }
       
  public final void setProcessInfo(RlxProcessInfo processInfo)
  {
    processInfo_ = processInfo;
  }


  public final String getUndefSpClrSimulateMode()
  {
    return undefSpClrSimulateMode_;
  }
       
  public final void setUndefSpClrSimulateMode(String undefSpClrSimulateMode)
  {
    undefSpClrSimulateMode_ = undefSpClrSimulateMode;
  }


////////////////////////////////////////////////////////////////
// メモリ上のクラス構成をテキストフォーマットのXMLに変換するメソッド。

  ////////////////////////////////////////////////////////////////////
  /**
  * 対応するテキストフォーマットのXMLを生成します。
  */
  public String makeTextDocument()
  {
    StringBuffer sb = new StringBuffer();

    // Delegates to the StringBuffer overload, so the in-memory text matches what the Writer and
    // PrintWriter overloads produce.
    makeTextElement(sb);

    return new String(sb);
  }

  ////////////////////////////////////////////////////////////////////
  /**
  * 対応するテキストフォーマットのXMLをStringBufferに
  * 出力します。
  */
  public void makeTextElement(StringBuffer sb)
  {
    // HeaderInfo has no attributes, so the start tag closes at once. The output reads
    // <HeaderInfo><MultiColorSetName>…</MultiColorSetName><MultiColorSetFileName>…</MultiColorSetFileName>,
    // then the ICC and process markup, then
    // <UndefSpClrSimulateMode>…</UndefSpClrSimulateMode></HeaderInfo>.
    sb.append("<" + "HeaderInfo");

    sb.append(">");
    sb.append("<MultiColorSetName>");
    sb.append(URelaxer.escapeCharData(URelaxer.getString(getMultiColorSetName())));
    sb.append("</MultiColorSetName>");
    sb.append("<MultiColorSetFileName>");
    sb.append(URelaxer.escapeCharData(URelaxer.getString(getMultiColorSetFileName())));
    sb.append("</MultiColorSetFileName>");

    // The nested objects append into the same buffer, so their markup lands in place between the
    // sibling children.
    iCCProfileInfo_.makeTextElement(sb);

    processInfo_.makeTextElement(sb);

    sb.append("<UndefSpClrSimulateMode>");
    sb.append(URelaxer.escapeCharData(URelaxer.getString(getUndefSpClrSimulateMode())));
    sb.append("</UndefSpClrSimulateMode>");

    sb.append("</" + "HeaderInfo" + ">");
  }

  ////////////////////////////////////////////////////////////////////
  /**
  * 対応するテキストフォーマットのXMLをWriterに
  * 出力します。
  */
  public void makeTextElement(Writer w)
    throws IOException
  {
    // Same sequence as the StringBuffer overload. An IOException from the writer or from a nested
    // object propagates, and any partial output stays written.
    w.write("<" + "HeaderInfo");

    w.write(">");
    w.write("<MultiColorSetName>");
    w.write(URelaxer.escapeCharData(URelaxer.getString(getMultiColorSetName())));
    w.write("</MultiColorSetName>");
    w.write("<MultiColorSetFileName>");
    w.write(URelaxer.escapeCharData(URelaxer.getString(getMultiColorSetFileName())));
    w.write("</MultiColorSetFileName>");

    iCCProfileInfo_.makeTextElement(w);

    processInfo_.makeTextElement(w);

    w.write("<UndefSpClrSimulateMode>");
    w.write(URelaxer.escapeCharData(URelaxer.getString(getUndefSpClrSimulateMode())));
    w.write("</UndefSpClrSimulateMode>");

    w.write("</" + "HeaderInfo" + ">");
  }

  ////////////////////////////////////////////////////////////////////
  /**
  * 対応するテキストフォーマットのXMLをPrintWriterに
  * 出力します。
  */
  public void makeTextElement(PrintWriter w)
  {
    // Same sequence again. PrintWriter.print does not throw, so write errors show only through
    // checkError.
    w.print("<" + "HeaderInfo");

    w.print(">");
    w.print("<MultiColorSetName>");
    w.print(URelaxer.escapeCharData(URelaxer.getString(getMultiColorSetName())));
    w.print("</MultiColorSetName>");
    w.print("<MultiColorSetFileName>");
    w.print(URelaxer.escapeCharData(URelaxer.getString(getMultiColorSetFileName())));
    w.print("</MultiColorSetFileName>");

    iCCProfileInfo_.makeTextElement(w);

    processInfo_.makeTextElement(w);

    w.print("<UndefSpClrSimulateMode>");
    w.print(URelaxer.escapeCharData(URelaxer.getString(getUndefSpClrSimulateMode())));
    w.print("</UndefSpClrSimulateMode>");

    w.print("</" + "HeaderInfo" + ">");
  }

  ////////////////////////////////////////////////////////////////////
  /**
  * 属性のテキスト出力用です。何も出力しません。
  */
  public void makeTextAttribute(StringBuffer sb)
  {
  }

  ////////////////////////////////////////////////////////////////////
  /**
  * 属性のテキスト出力用です。Writerには何も出力しません。
  */
  public void makeTextAttribute(Writer w)
    throws IOException
  {
  }

  ////////////////////////////////////////////////////////////////////
  /**
  * 属性のテキスト出力用です。PrintWriterには何も出力しません。
  */
  public void makeTextAttribute(PrintWriter w)
  {
  }

//////////////////////////////////////////////////////////////////////
// プロパティコントロース用

  public String getMultiColorSetNameAsString()
  {
    // AsString getters exist only for the three string fields; the nested objects have no string
    // form here.
    return (URelaxer.getString(getMultiColorSetName()));
  }

  public String getMultiColorSetFileNameAsString()
  {
    return (URelaxer.getString(getMultiColorSetFileName()));
  }

  public String getUndefSpClrSimulateModeAsString()
  {
    return (URelaxer.getString(getUndefSpClrSimulateMode()));
  }

  public void setMultiColorSetNameByString(String value)
  {
    // The ByString setters store the value unchanged, exactly like the plain setters.
    setMultiColorSetName(value);
  
  }

  public void setMultiColorSetFileNameByString(String value)
  {
    setMultiColorSetFileName(value);
  
  }

  public void setUndefSpClrSimulateModeByString(String value)
  {
    setUndefSpClrSimulateMode(value);
  
  }

  ////////////////////////////////////////////////////////////////////
  /**
  * このインスタンスをテキストフォーマットのXMLに変換します。
  */
  public String toString()
  {
    try {
      // A null nested object makes makeTextDocument throw NullPointerException. It is caught here,
      // and toString falls back to Object's default string.
      return (makeTextDocument());
    }catch(Exception e) {
    }

    return (super.toString());
  }

////////////////////////////////////////////////////////////////
// テキストフォーマットのXMLをチェックするためのメソッド。

  ////////////////////////////////////////////////////////////////////
  /**
  * Element単位マッチングを施す。一致しなければfalseを返す。
  */
  public static boolean isMatch(Element top)
  {
    // The name is checked first, so an element with another name is rejected before its children
    // are examined.
    if (! URelaxer.isTargetElement(top,"HeaderInfo")) return (false);
    RStack stack = new RStack(top);

    int count;

    // Each block resets count, consumes one required child and fails unless count reached 1. Every
    // child here is therefore required exactly once, in this order.
    count = 0;
    if (true)
    {
      Element childTop;
      childTop = stack.popElement();
      // Running out of children before this point means a required child is missing, so the match
      // fails.
      if (childTop == null) return (false);
      if (! URelaxer.isTargetElement(childTop,"MultiColorSetName")) return (false);
      count++;
    }
    if (count == 0) return (false);

    count = 0;
    if (true)
    {
      Element childTop;
      childTop = stack.popElement();
      if (childTop == null) return (false);
      if (! URelaxer.isTargetElement(childTop,"MultiColorSetFileName")) return (false);
      count++;
    }
    if (count == 0) return (false);

    count = 0;
    if (true)
    {
      // isMatchHungry consumes the ICC profile element only when it matches, so the process check
      // that follows sees the next child.
      if (! RlxICCProfileInfo.isMatchHungry(stack)) return (false);
      count++;
    }
    if (count == 0) return (false);

    count = 0;
    if (true)
    {
      if (! RlxProcessInfo.isMatchHungry(stack)) return (false);
      count++;
    }
    if (count == 0) return (false);

    count = 0;
    if (true)
    {
      Element childTop;
      childTop = stack.popElement();
      // A null here means the simulate-mode child is missing.
      if (childTop == null) return (false);
      if (! URelaxer.isTargetElement(childTop,"UndefSpClrSimulateMode")) return (false);
      count++;
    }
    if (count == 0) return (false);

    // Extra children after UndefSpClrSimulateMode fail the match. For example, children in the
    // order MultiColorSetName, MultiColorSetFileName, ICC profile, process, UndefSpClrSimulateMode
    // pass, while swapping the first two fails at the first name check.
    if (! stack.isEmptyElement()) return (false);

    return (true);
  }

  ////////////////////////////////////////////////////////////////////
  /**
  * Elementバッファの先頭の要素に単位マッチングを施す。
  * バッファの内容は変更しない。
  */
  public static boolean isMatch(RStack stack)
  {
    // peekElement leaves the stack unchanged whatever the outcome.
    Element top = stack.peekElement();
    // An empty stack gives false rather than an exception.
    if (top == null) return (false);

    if (isMatch(top)) return (true);
    else return (false);
  }

  ////////////////////////////////////////////////////////////////////
  /**
  * Elementバッファの先頭の要素に単位マッチングを施す。
  * 一致すればその要素をバッファから取り除く。
  */
  public static boolean isMatchHungry(RStack stack)
  {
    Element top = stack.peekElement();
    if (top == null) return (false);

    if (isMatch(top)) {
      // Pops only on success, so a failed test leaves the stack ready for the next candidate.
      stack.popElement();
      return (true);
    } else {
      return (false);
    }
  }

}
