/*
 * Holds one CMYKValue XML element as five strings: the element's text content and its optional
 * CValue, MValue, YValue and KValue attributes. Every read path ends in init, which loads the text
 * and the four attributes into the fields. This covers a file, file name, URL, stream,
 * InputSource, Reader, Document, Element or RStack. The copy constructor and clone copy the five
 * fields through setup(RlxCMYKValue). Output goes either to a DOM tree through makeElement and
 * makeDocument, or to text through the makeTextElement overloads, and both leave out any attribute
 * whose field is null. The static isMatch methods test an element without reading it into an
 * instance, and isMatchHungry also pops it from the RStack when it matches.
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
* RlxCMYKValue
*/
public class RlxCMYKValue
  implements Serializable, Cloneable
{

  /**
   * Text content of the element. init reads it from the element text, and makeElement and every
   * makeTextElement overload write it back unconditionally.
   */
  private String content_;

  /**
   * Value of the CValue attribute. A null here means the attribute is left out of both DOM and
   * text output, as the null checks below show.
   */
  private String cValue_;

  /**
   * Value of the MValue attribute; the same null rule as cValue_ applies.
   */
  private String mValue_;

  /**
   * Value of the YValue attribute; the same null rule as cValue_ applies.
   */
  private String yValue_;

  /**
   * Value of the KValue attribute; the same null rule as cValue_ applies.
   */
  private String kValue_;

  //////////////////////////////////////////////////////////////
  /**
  * デフォルトのコンストラクタです。
  */
  public RlxCMYKValue()
  {
  }

  //////////////////////////////////////////////////////////////
  /**
  * コピーコンストラクタです。
  */
  public RlxCMYKValue(RlxCMYKValue obj)
  {
    // Copies the five string references through setup. Strings are immutable, so the copy shares
    // no changeable state with obj.
    setup(obj);
  }

  //////////////////////////////////////////////////////////////
  /**
  * RStackのバッファからこのクラスに対応するXML要素を読み込んで複写します。
  * @param stack XML要素バッファ
  */
  public RlxCMYKValue(RStack stack)
  {
    // Pops the head element of the stack, so the stack must be positioned at the CMYKValue element
    // to read. The caller's stack is one element shorter afterwards.
    setup(stack);
  }

  //////////////////////////////////////////////////////////////
  /**
  * DOMのDocumentからこのクラスに対応するXMLを読み込んで複写します。
  * @param document DOMのDocument
  */
  public RlxCMYKValue(Document document)
  {
    // Reads the root element. init does not check its name, so whatever root the document has is
    // read as a CMYKValue.
    setup(document.getDocumentElement());
  }

  //////////////////////////////////////////////////////////////
  /**
  * DOM要素からこのクラスに対応するXML要素を読み込んで複写します。
  * @param element DOM要素
  */
  public RlxCMYKValue(Element element)
  {
    setup(element);
  }

  //////////////////////////////////////////////////////////////
  /**
  * XMLファイルからDocumentビルダを用いてXMLをインスタンス構築時に複写します。
  * @param file XMLファイル
  */
  public RlxCMYKValue(File file)
    throws IOException, SAXException, ParserConfigurationException
  {
    // Goes through setup(File), which turns the file into a URL and parses it. Parse and I/O
    // failures propagate as the declared exceptions.
    setup(file);
  }

  //////////////////////////////////////////////////////////////
  /**
  * ファイルからDocumentビルダを用いてXMLをインスタンス構築時に複写します。
  * @param fileName ファイルの名前
  */
  public RlxCMYKValue(String fileName)
    throws IOException, SAXException, ParserConfigurationException
  {
    setup(fileName);
  }

  //////////////////////////////////////////////////////////////
  /**
  * URLに対してDocumentビルダを用いてXMLをインスタンス構築時に複写します。
  * @param url 解析用URL
  */
  public RlxCMYKValue(URL url)
    throws IOException, SAXException, ParserConfigurationException
  {
    setup(url);
  }

  //////////////////////////////////////////////////////////////
  /**
  * 入力ストリームに対してDocumentビルダを用いてXMLをインスタンス構築時に複写します。
  * @param in 解析用入力ストリーム
  */
  public RlxCMYKValue(InputStream in)
    throws IOException, SAXException, ParserConfigurationException
  {
    setup(in);
  }

  //////////////////////////////////////////////////////////////
  /**
  * 入力ソースに対してDocumentビルダを用いてXMLをインスタンス構築時に複写します。
  * @param src 解析用入力ソース
  */
  public RlxCMYKValue(InputSource src)
    throws IOException, SAXException, ParserConfigurationException
  {
    setup(src);
  }

  //////////////////////////////////////////////////////////////
  /**
  * 入力リーダに対してDocumentビルダを用いてXMLをインスタンス構築時に複写します。
  * @param reader 解析用入力リーダ
  */
  public RlxCMYKValue(Reader reader)
    throws IOException, SAXException, ParserConfigurationException
  {
    setup(reader);
  }

  //////////////////////////////////////////////////////////////
  /**
  * 別のインスタンスの内容を複写します。
  * @param obj 複写元のインスタンス
  */
  public void setup(RlxCMYKValue obj)
  {
    // Uses the public setters, so every field of this instance is overwritten, including with
    // nulls from obj. A null obj throws NullPointerException at the first getter.
    setContent(obj.getContent());
    setCValue(obj.getCValue());
    setMValue(obj.getMValue());
    setYValue(obj.getYValue());
    setKValue(obj.getKValue());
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
    // No check is made that element is named CMYKValue. Run isMatch first when the input has to be
    // validated.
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
    // popElement consumes the element, so the caller's stack moves on to its next element. To test
    // without consuming, use isMatch(RStack) instead.
    init(stack.popElement());
  }

  //////////////////////////////////////////////////////////////
  /**
  * このクラスに対応する要素から属性および子要素を解析してシーケンシャルに複写します。
  * @param element 対応する要素
  */
  private void init(Element element)
  {
    RStack childStack = new RStack(element);

    // Every field is assigned, so calling setup on an existing instance replaces all five values
    // rather than merging them with the old ones.
    content_ = URelaxer.getElementPropertyAsString(element);
    cValue_ = URelaxer.getAttributePropertyAsString(element,"CValue");
    mValue_ = URelaxer.getAttributePropertyAsString(element,"MValue");
    yValue_ = URelaxer.getAttributePropertyAsString(element,"YValue");
    kValue_ = URelaxer.getAttributePropertyAsString(element,"KValue");
  }

  //////////////////////////////////////////////////////////////
  /**
  * このインスタンスを複写して返します。
  * @return 複写されたインスタンス
  */
  public Object clone()
  {
    // Builds a new instance through the copy constructor rather than Object.clone. No
    // CloneNotSupportedException can arise, and the result holds the same five string values.
    return (Object) new RlxCMYKValue(this);
  }

  //////////////////////////////////////////////////////////////
  /**
  * このインスタンスに対応するXML(DOM)要素を作ります。作った要素は指定された
  * ノードの下に追加されます。
  * @param parent 親ノード
  */
  public void makeElement(Node parent)
  {
    // The new element has to come from the Document that owns parent, or appendChild would reject
    // it. A Document is its own owner, and its getOwnerDocument returns null, hence the branch.
    Document doc = null;
    if (parent instanceof Document)
    {
      doc = (Document) parent;
    }
    else
    {
      doc = parent.getOwnerDocument();
    }
    Element element = doc.createElement("CMYKValue");

    // Content is written even when null; only the attributes below are conditional.
    URelaxer.setElementPropertyByString(element,content_);

    // Each attribute is added only for a non-null field, so an instance with all four attribute
    // fields null produces a bare <CMYKValue> element.
    if (cValue_ != null)
    {
      URelaxer.setAttributePropertyByString(element,"CValue",cValue_);
    }
    if (mValue_ != null)
    {
      URelaxer.setAttributePropertyByString(element,"MValue",mValue_);
    }
    if (yValue_ != null)
    {
      URelaxer.setAttributePropertyByString(element,"YValue",yValue_);
    }
    if (kValue_ != null)
    {
      URelaxer.setAttributePropertyByString(element,"KValue",kValue_);
    }

    // Appended after the content and attributes are set. With a Document parent the element
    // becomes the document's root, which is how makeDocument builds its result.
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
    // Files reuse the URL path, so a File and its URL are parsed identically.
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

    // The parent passed is the Document itself, so the CMYKValue element becomes the document's
    // root.
    makeElement(document);

    return document;
  }

  public final String getContent()
  {
    return content_;
  }
       
  public final void setContent(String content)
  {
    content_ = content;
  }

  public final String getCValue()
  {
    return cValue_;
  }

  public final void setCValue(String cValue)
  {
    cValue_ = cValue;
  }

  public final String getMValue()
  {
    return mValue_;
  }

  public final void setMValue(String mValue)
  {
    mValue_ = mValue;
  }

  public final String getYValue()
  {
    return yValue_;
  }

  public final void setYValue(String yValue)
  {
    yValue_ = yValue;
  }

  public final String getKValue()
  {
    return kValue_;
  }

  public final void setKValue(String kValue)
  {
    kValue_ = kValue;
  }


////////////////////////////////////////////////////////////////
// メモリ上のクラス構成をテキストフォーマットのXMLに変換するメソッド。

  ////////////////////////////////////////////////////////////////////
  /**
  * 対応するテキストフォーマットのXMLを生成します。
  */
  public String makeTextDocument()
  {
    // Builds the text in memory through the StringBuffer overload, which writes the same markup as
    // the Writer and PrintWriter overloads.
    StringBuffer sb = new StringBuffer();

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
    // Attributes always come out in the fixed order CValue, MValue, YValue, KValue, whatever their
    // order in the source. For example, with CValue 10, KValue 0, MValue and YValue null and
    // content x, the result is <CMYKValue CValue="10" KValue="0">x</CMYKValue>.
    sb.append("<" + "CMYKValue");

    if (cValue_ != null)
    {
      sb.append(" CValue=\"");
      sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getCValue())));
      sb.append("\"");
    }
    if (mValue_ != null)
    {
      sb.append(" MValue=\"");
      sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getMValue())));
      sb.append("\"");
    }
    if (yValue_ != null)
    {
      sb.append(" YValue=\"");
      sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getYValue())));
      sb.append("\"");
    }
    if (kValue_ != null)
    {
      sb.append(" KValue=\"");
      sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getKValue())));
      sb.append("\"");
    }
    sb.append(">");
    // Content uses escapeCharData rather than escapeAttrQuot because it sits between tags, not
    // inside quotes. An explicit end tag is always written, even for empty content.
    sb.append(URelaxer.escapeCharData(URelaxer.getString(getContent())));

    sb.append("</" + "CMYKValue" + ">");
  }

  ////////////////////////////////////////////////////////////////////
  /**
  * 対応するテキストフォーマットのXMLをWriterに
  * 出力します。
  */
  public void makeTextElement(Writer w)
    throws IOException
  {
    // Same markup as the StringBuffer overload. An IOException from the writer propagates
    // mid-element, and whatever was already written stays written.
    w.write("<" + "CMYKValue");

    if (cValue_ != null)
    {
      w.write(" CValue=\"");
      w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getCValue())));
      w.write("\"");
    }
    if (mValue_ != null)
    {
      w.write(" MValue=\"");
      w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getMValue())));
      w.write("\"");
    }
    if (yValue_ != null)
    {
      w.write(" YValue=\"");
      w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getYValue())));
      w.write("\"");
    }
    if (kValue_ != null)
    {
      w.write(" KValue=\"");
      w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getKValue())));
      w.write("\"");
    }
    w.write(">");
    w.write(URelaxer.escapeCharData(URelaxer.getString(getContent())));

    w.write("</" + "CMYKValue" + ">");
  }

  ////////////////////////////////////////////////////////////////////
  /**
  * 対応するテキストフォーマットのXMLをPrintWriterに
  * 出力します。
  */
  public void makeTextElement(PrintWriter w)
  {
    // Same markup again. PrintWriter.print does not throw, so write errors show only through the
    // writer's checkError.
    w.print("<" + "CMYKValue");

    if (cValue_ != null)
    {
      w.print(" CValue=\"");
      w.print(URelaxer.escapeAttrQuot(URelaxer.getString(getCValue())));
      w.print("\"");
    }
    if (mValue_ != null)
    {
      w.print(" MValue=\"");
      w.print(URelaxer.escapeAttrQuot(URelaxer.getString(getMValue())));
      w.print("\"");
    }
    if (yValue_ != null)
    {
      w.print(" YValue=\"");
      w.print(URelaxer.escapeAttrQuot(URelaxer.getString(getYValue())));
      w.print("\"");
    }
    if (kValue_ != null)
    {
      w.print(" KValue=\"");
      w.print(URelaxer.escapeAttrQuot(URelaxer.getString(getKValue())));
      w.print("\"");
    }
    w.print(">");
    w.print(URelaxer.escapeCharData(URelaxer.getString(getContent())));

    w.print("</" + "CMYKValue" + ">");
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

  public String getContentAsString()
  {
    // The AsString getters pass the raw field through URelaxer.getString, the same conversion the
    // text output applies before escaping.
    return (URelaxer.getString(getContent()));
  }

  public String getCValueAsString()
  {
    return (URelaxer.getString(getCValue()));
  }

  public String getMValueAsString()
  {
    return (URelaxer.getString(getMValue()));
  }

  public String getYValueAsString()
  {
    return (URelaxer.getString(getYValue()));
  }

  public String getKValueAsString()
  {
    return (URelaxer.getString(getKValue()));
  }

  public void setContentByString(String value)
  {
    // The ByString setters store the value unchanged, exactly as the plain setters do.
    setContent(value);
  
  }

  public void setCValueByString(String value)
  {
    setCValue(value);
  
  }

  public void setMValueByString(String value)
  {
    setMValue(value);
  
  }

  public void setYValueByString(String value)
  {
    setYValue(value);
  
  }

  public void setKValueByString(String value)
  {
    setKValue(value);
  
  }

  ////////////////////////////////////////////////////////////////////
  /**
  * このインスタンスをテキストフォーマットのXMLに変換します。
  */
  public String toString()
  {
    try {
      // makeTextDocument declares no checked exception, so this catch handles only runtime
      // failures during output. On such a failure, Object's default string is returned instead.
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
    // The name is checked first, so an element with another name is rejected before any RStack is
    // built.
    if (! URelaxer.isTargetElement(top,"CMYKValue")) return (false);
    RStack stack = new RStack(top);

    int count;

    // Any element left in the stack built from top fails the match, so a CMYKValue with child
    // elements is rejected. The attributes are not checked at all.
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
    // peekElement leaves the stack as it was, so this form can test candidates without consuming
    // anything.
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
      // Pops only after a successful match, so a failed test leaves the stack unchanged for the
      // next candidate.
      stack.popElement();
      return (true);
    } else {
      return (false);
    }
  }

}
