package jp.co.pelvalix.egleg.rlx.hfprop;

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

/***********************************************************************
 LayoutElement 要素。
    任意属性 AssignPages と文字データを持ちます。
***********************************************************************/
public class LayoutElement implements Serializable, Cloneable {

    /** コンストラクタ。AssignPagesを空文字列で初期化します。
     */
    public LayoutElement() {
        // AssignPages starts as an empty string, not null, so a fresh instance still writes the
        // AssignPages attribute in every output path; content_ starts null.
        assignPages_ = "";
    }

    /** fromからコピー構築します。
        @param from LayoutElementオブジェクト。
     */
    public LayoutElement(LayoutElement from) {
        // The copy takes both String references as they are; the two objects then share the same
        // strings.
        setup(from);
    }

    /** 解析したRStackから構築します。
        @param from 解析したXMLスタック構造を含むRStackオブジェクト。
     */
    public LayoutElement(RStack from) {
        // This consumes the top element of the stack, so the caller's RStack is one element
        // shorter afterwards.
        setup(from);
    }

    /** 解析したDocumentから構築します。
        @param from XMLドキュメントを含むDocumentオブジェクト。
     */
    public LayoutElement(Document from) {
        setup(from.getDocumentElement());
    }

    /** 解析したElementから構築します。
        @param from XMLルート要素を含むElementオブジェクト。
     */
    public LayoutElement(Element from) {
        setup(from);
    }

    /** 解析したfromから構築します。
        @param from XMLデータを含むファイル。
        @exception IOException 入出力時の例外。
        @exception SAXException SAX解析時の例外。
        @exception ParserConfigurationException パーサ構成時の例外。
        @see #setup(URL)
    */
    public LayoutElement(File from)
        throws IOException, SAXException, ParserConfigurationException {
        setup(from);
    }

    /** 解析したfromから構築します。
        @param from XMLデータを示す文字列。
        @exception IOException 入出力時の例外。
        @exception SAXException SAX解析時の例外。
        @exception ParserConfigurationException パーサ構成時の例外。
    */
    public LayoutElement(String from)
        throws IOException, SAXException, ParserConfigurationException {
        setup(from);
    }

    /** 解析したfromから構築します。
        @param from XMLデータが出力されるURL。
        @exception IOException 入出力時の例外。
        @exception SAXException SAX解析時の例外。
        @exception ParserConfigurationException パーサ構成時の例外。
    */
    public LayoutElement(URL from)
        throws IOException, SAXException, ParserConfigurationException {
        setup(from);
    }

    /** 解析したfromから構築します。
        @param from XMLデータが出力されるストリーム。
        @exception IOException 入出力時の例外。
        @exception SAXException SAX解析時の例外。
        @exception ParserConfigurationException パーサ構成時の例外。
    */
    public LayoutElement(InputStream from)
        throws IOException, SAXException, ParserConfigurationException {
        setup(from);
    }

    /** 解析したfromから構築します。
        @param from XMLデータが出力される SAX input source。
        @exception IOException 入出力時の例外。
        @exception SAXException SAX解析時の例外。
        @exception ParserConfigurationException パーサ構成時の例外。
    */
    public LayoutElement(InputSource from)
        throws IOException, SAXException, ParserConfigurationException {
        setup(from);
    }

    /** 解析したfromから構築します。
        @param from XMLデータが出力される文字ストリーム。
        @exception IOException 入出力時の例外。
        @exception SAXException SAX解析時の例外。
        @exception ParserConfigurationException パーサ構成時の例外。
    */
    public LayoutElement(Reader from)
        throws IOException, SAXException, ParserConfigurationException {
        setup(from);
    }

    /** インスタンスを初期化構築します。
        @param from LayoutElementオブジェクト。
     */
    public void setup(LayoutElement from) {
        // Only these two fields make up the state, so a copy needs nothing more.
        setContent(from.getContent());
        setAssignPages(from.getAssignPages());
    }

    /** 解析したDocumentから構築します。
        @param from XMLドキュメントを含むDocumentオブジェクト。
     */
    public void setup(Document from) {
        setup(from.getDocumentElement());
    }

    /** 解析したElementから構築します。
        @param from XMLルート要素を含むElementオブジェクト。
     */
    public void setup(Element from) {
        init(from);
    }

    /** 解析したRStackから構築します。
        @param from 解析したXMLスタック構造を含むRStackオブジェクト。
     */
    public void setup(RStack from) {
        // popElement removes the element from the caller's stack; use isMatch(RStack) first to
        // check it without consuming it.
        init(from.popElement());
    }

    /** インスタンスを初期化します。
        @param from LayoutElementを構築したXML要素。
     */
    private void init(Element from) {
        // This stack is built but never read; the content and the attribute come straight from the
        // element.
        RStack rStack = new RStack(from);
        // The element's text data becomes the content; the element has no child elements, so there
        // is nothing further to read.
        content_ = URelaxer.getElementPropertyAsString(from);
        assignPages_ = URelaxer.getAttributePropertyAsString(from, "AssignPages");
    }

    /** 自身のコピーを戻します。
        @return 自分自身とインスタンス内容をコピーした新しいインスタンス。
     */
    @Override
    public Object clone() {
        // clone goes through the copy constructor rather than super.clone, so it never throws
        // CloneNotSupportedException.
        return new LayoutElement(this);
    }

    /** 自身の内容を既存のDocumentかElementに追加します。
        @param node 追加される対象のDocumentかElementオブジェクト。
     */
    public void makeElement(Node node) {
        Document mdoc;

        if (node instanceof Document) {
            mdoc = (Document)node;
        } else {
            // For an Element target the new node is created by that element's own document, so
            // appendChild below puts it in the same document.
            mdoc = node.getOwnerDocument();
        }

        Element self = mdoc.createElement("LayoutElement");

        {
            // Content is set with no null check, unlike the attribute below, so what a null
            // content produces depends on URelaxer.
            URelaxer.setElementPropertyByString(self, content_);
        }

        // A null AssignPages leaves the attribute out; an empty string still writes it as
        // AssignPages="".
        if (assignPages_ != null) {
            String value = assignPages_;
            URelaxer.setAttributePropertyByString(self, "AssignPages", value);
        }

        node.appendChild(self);
    }

    /** 既存ファイルから構築します。
        @param from 解析されるファイル。
        @exception IOException 入出力時の例外。
        @exception SAXException SAX解析時の例外。
        @exception ParserConfigurationException パーサ構成時の例外。
        @see #setup(URL)
    */
    public void setup(File from)
        throws IOException, SAXException, ParserConfigurationException {
        // File.toURL is deprecated and does not escape characters such as spaces, but the file is
        // still read through the URL overload.
        setup(from.toURL());
    }

    /** 文字列から構築します。
        @param from 解析される文字列。
        @exception IOException 入出力時の例外。
        @exception SAXException SAX解析時の例外。
        @exception ParserConfigurationException パーサ構成時の例外。
    */
    public void setup(String from)
        throws IOException, SAXException, ParserConfigurationException {
        // Every parse source is turned into a Document and then read from its root element only.
        setup(UJAXP.getDocument(from, 0));
    }

    /** URLから構築します。
        @param from 解析されるURL。
        @exception IOException 入出力時の例外。
        @exception SAXException SAX解析時の例外。
        @exception ParserConfigurationException パーサ構成時の例外。
    */
    public void setup(URL from)
        throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(from, 0));
    }

    /** 既存ストリームから構築します。
        @param from 解析されるストリーム。
        @exception IOException 入出力時の例外。
        @exception SAXException SAX解析時の例外。
        @exception ParserConfigurationException パーサ構成時の例外。
    */
    public void setup(InputStream from)
        throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(from, 0));
    }

    /** 既存ストリームから構築します。
        @param from 解析される SAX input source。
        @exception IOException 入出力時の例外。
        @exception SAXException SAX解析時の例外。
        @exception ParserConfigurationException パーサ構成時の例外。
    */
    public void setup(final InputSource from)
        throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(from, 0));
    }

    /** 既存ストリームから構築します。
        @param from 解析される文字ストリーム。
        @exception IOException 入出力時の例外。
        @exception SAXException SAX解析時の例外。
        @exception ParserConfigurationException パーサ構成時の例外。
    */
    public void setup(Reader from)
        throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(from, 0));
    }

    /** 自身を含むXMLドキュメントオブジェクトを戻します。
        このメソッドは
        <pre>
        Document mdoc = UJAXP.makeDocument();
        makeElement(mdoc);
        return mdoc;
        </pre>
        のように実装されています。
        @return 自身を内包するDocumentオブジェクト。
        @exception ParserConfigurationException XMLドキュメント生成時の例外。
    */
    public Document makeDocument()
        throws ParserConfigurationException {
        Document mdoc = UJAXP.makeDocument();
        makeElement(mdoc);
        return mdoc;
    }

    /************************** PROPERTY      **************************/

    public final String getContent() { return content_; }
    public final void setContent(String content) { content_ = content; }

    private String content_;

    public final String getAssignPages() { return assignPages_; }
    public final void setAssignPages(String assignPages) { assignPages_ = assignPages; }

    private String assignPages_;


    /************************** OUTPUT-STRING **************************/

    /** このインスタンスをXML文字列で戻します。
        @return XML文字列。
    */
    public String makeTextDocument() {
        // The three makeTextElement overloads write the same markup; a change to one must be made
        // to all three.
        StringBuffer sb = new StringBuffer();
        makeTextElement(sb);
        return new String(sb);
    }

    /** このインスタンスをXML文字列としてsbに追加します。
        @param sb 出力先。
    */
    public void makeTextElement(StringBuffer sb) {
        sb.append("<LayoutElement");

        {
            // A null AssignPages leaves the attribute out, the same rule as in makeElement.
            String value = assignPages_;
            if (value != null) {
                sb.append(" AssignPages=\"");
                // Attribute values are escaped for a double-quoted context; example: a"b is
                // written with the quote escaped so the attribute is not cut short.
                sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getAssignPages())));
                sb.append("\"");
            }
        }

        sb.append(">");

        {
            // Character data is always written, so a null or empty content gives
            // <LayoutElement></LayoutElement> and never a self-closing tag.
            sb.append(URelaxer.escapeCharData(URelaxer.getString(getContent())));
        }

        sb.append("</LayoutElement>");
    }

    /** このインスタンスをXML文字列で出力します。
        終端の改行は出力しません。
        @param writer 出力先。
        @exception IOException Write時の例外。
    */
    public void makeTextElement(Writer writer)
        throws IOException {
        writer.write("<LayoutElement");

        {
            String value = assignPages_;
            if (value != null) {
                writer.write(" AssignPages=\"");
                writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getAssignPages())));
                writer.write("\"");
            }
        }

        writer.write(">");

        {
            writer.write(URelaxer.escapeCharData(URelaxer.getString(getContent())));
        }

        writer.write("</LayoutElement>");
    }

    /** このインスタンスをXML文字列で出力します。
        終端の改行は出力しません。
        @param p 出力先。
    */
    public void makeTextElement(PrintWriter p) {
        p.print("<LayoutElement");

        {
            String value = assignPages_;
            if (value != null) {
                p.print(" AssignPages=\"");
                p.print(URelaxer.escapeAttrQuot(URelaxer.getString(getAssignPages())));
                p.print("\"");
            }
        }

        p.print(">");

        {
            p.print(URelaxer.escapeCharData(URelaxer.getString(getContent())));
        }

        p.print("</LayoutElement>");
    }

    /** 何も出力しません。 */
    public void makeTextAttribute(StringBuffer sb) {
    }

    /** 何も出力しません。 */
    public void makeTextAttribute(Writer writer)
        throws IOException {
    }

    /** 何も出力しません。 */
    public void makeTextAttribute(PrintWriter p) {
    }

    /***************** PROPERTY<REFERENCE-TYPE>OUTPUT-STRING *****************/

    public String getContentAsString() { return URelaxer.getString(getContent()); }
    public String getAssignPagesAsString() { return URelaxer.getString(getAssignPages()); }

    /***************** PROPERTY<REFERENCE-TYPE>INPUT-STRING *****************/

    public void setContentByString(String content) { setContent(content); }
    public void setAssignPagesByString(String assignPages) { setAssignPages(assignPages); }

    /************ STRING-REPRESENTATION-INTERFACE ***************/

    /** このインスタンスの文字列表現を戻します。
        @return XML文字列。
    */
    @Override
    public String toString() {
        // If the text output throws, toString falls back to Object.toString instead of passing the
        // error on.
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

    /*******************************************************************
     ** 与えられたXML要素が LayoutElementとデータ構造仕様上互換である
     ** かどうかを調べます。
     ** 要素名が一致し、子要素を持たない場合に互換とみなします。
     *******************************************************************/
    public static boolean isMatch(final Element from) {
        // An element matches only by name and by having no child elements; attributes and text are
        // not checked.
        if (!URelaxer.isTargetElement(from, "LayoutElement"))
            return false;
        RStack rs = new RStack(from);

        if (!rs.isEmptyElement()) return false;

        return true;
    }

    /*******************************************************************
     ** スタックの最上段の要素がLayoutElementと互換かを調べます。
     ** スタックは変更されません。
     **
     ** ret = isMatch(from.peekElement());
     *******************************************************************/
    public static boolean isMatch(final RStack from) {
        final Element rs = from.peekElement();
        // An empty stack returns false rather than throwing.
        if (rs == null) return false;
        return isMatch(rs);
    }

    /*******************************************************************
     ** スタックの最上段の要素がLayoutElementと互換かを調べます。
     ** 互換の場合、その要素をスタックから取り除きます。
     **
     ** ret = isMatch(from.peekElement());
     ** if (ret) from.popElement();
     *******************************************************************/
    public static boolean isMatchHungry(final RStack from) {
        final Element rs = from.peekElement();
        if (rs == null) return false;
        if (isMatch(rs)) {
            // The stack is popped only after a successful match, so a failed check leaves it
            // unchanged.
            from.popElement();
            return true;
        }
        return false;
    }

}
