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
 LoadBalancing 要素。
    常に出力される属性 UseLoadBalancing と任意属性 GroupID を持ちます。
***********************************************************************/
public class LoadBalancing implements Serializable, Cloneable {

    /** コンストラクタ。何もしません。
     */
    public LoadBalancing() { }

    /** fromからコピー構築します。
        @param from LoadBalancingオブジェクト。
     */
    public LoadBalancing(LoadBalancing from) {
        // The copy takes the boolean value and the GroupID string reference; the two objects share
        // that string.
        setup(from);
    }

    /** 解析したRStackから構築します。
        @param from 解析したXMLスタック構造を含むRStackオブジェクト。
     */
    public LoadBalancing(RStack from) {
        // This consumes the top element of the caller's stack.
        setup(from);
    }

    /** 解析したDocumentから構築します。
        @param from XMLドキュメントを含むDocumentオブジェクト。
     */
    public LoadBalancing(Document from) {
        setup(from.getDocumentElement());
    }

    /** 解析したElementから構築します。
        @param from XMLルート要素を含むElementオブジェクト。
     */
    public LoadBalancing(Element from) {
        setup(from);
    }

    /** 解析したfromから構築します。
        @param from XMLデータを含むファイル。
        @exception IOException 入出力時の例外。
        @exception SAXException SAX解析時の例外。
        @exception ParserConfigurationException パーサ構成時の例外。
        @see #setup(URL)
    */
    public LoadBalancing(File from)
        throws IOException, SAXException, ParserConfigurationException {
        setup(from);
    }

    /** 解析したfromから構築します。
        @param from XMLデータを示す文字列。
        @exception IOException 入出力時の例外。
        @exception SAXException SAX解析時の例外。
        @exception ParserConfigurationException パーサ構成時の例外。
    */
    public LoadBalancing(String from)
        throws IOException, SAXException, ParserConfigurationException {
        setup(from);
    }

    /** 解析したfromから構築します。
        @param from XMLデータが出力されるURL。
        @exception IOException 入出力時の例外。
        @exception SAXException SAX解析時の例外。
        @exception ParserConfigurationException パーサ構成時の例外。
    */
    public LoadBalancing(URL from)
        throws IOException, SAXException, ParserConfigurationException {
        setup(from);
    }

    /** 解析したfromから構築します。
        @param from XMLデータが出力されるストリーム。
        @exception IOException 入出力時の例外。
        @exception SAXException SAX解析時の例外。
        @exception ParserConfigurationException パーサ構成時の例外。
    */
    public LoadBalancing(InputStream from)
        throws IOException, SAXException, ParserConfigurationException {
        setup(from);
    }

    /** 解析したfromから構築します。
        @param from XMLデータが出力される SAX input source。
        @exception IOException 入出力時の例外。
        @exception SAXException SAX解析時の例外。
        @exception ParserConfigurationException パーサ構成時の例外。
    */
    public LoadBalancing(InputSource from)
        throws IOException, SAXException, ParserConfigurationException {
        setup(from);
    }

    /** 解析したfromから構築します。
        @param from XMLデータが出力される文字ストリーム。
        @exception IOException 入出力時の例外。
        @exception SAXException SAX解析時の例外。
        @exception ParserConfigurationException パーサ構成時の例外。
    */
    public LoadBalancing(Reader from)
        throws IOException, SAXException, ParserConfigurationException {
        setup(from);
    }

    /** インスタンスを初期化構築します。
        @param from LoadBalancingオブジェクト。
     */
    public void setup(LoadBalancing from) {
        setUseLoadBalancing(from.getUseLoadBalancing());
        setGroupID(from.getGroupID());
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
        // popElement removes the element; use isMatch(RStack) first to test it without consuming
        // it.
        init(from.popElement());
    }

    /** インスタンスを初期化します。
        @param from LoadBalancingを構築したXML要素。
     */
    private void init(Element from) {
        // This stack is built but never read.
        RStack rStack = new RStack(from);
        // UseLoadBalancing is a primitive boolean, so whatever URelaxer returns for a missing
        // attribute becomes a definite true or false.
        useLoadBalancing_ = URelaxer.getAttributePropertyAsBoolean(from, "UseLoadBalancing");
        groupID_ = URelaxer.getAttributePropertyAsString(from, "GroupID");
    }

    /** 自身のコピーを戻します。
        @return 自分自身とインスタンス内容をコピーした新しいインスタンス。
     */
    @Override
    public Object clone() {
        // clone goes through the copy constructor, so it never throws CloneNotSupportedException.
        return new LoadBalancing(this);
    }

    /** 自身の内容を既存のDocumentかElementに追加します。
        @param node 追加される対象のDocumentかElementオブジェクト。
     */
    public void makeElement(Node node) {
        Document mdoc;

        if (node instanceof Document) {
            mdoc = (Document)node;
        } else {
            // For an Element target the new node is created by its owner document so appendChild
            // is legal.
            mdoc = node.getOwnerDocument();
        }

        Element self = mdoc.createElement("LoadBalancing");

        {
            // UseLoadBalancing is always written because a boolean cannot be absent; a default
            // instance writes its false value.
            URelaxer.setAttributePropertyByBoolean(self, "UseLoadBalancing", useLoadBalancing_);
        }

        // GroupID is optional: null leaves the attribute out, and an empty string writes
        // GroupID="".
        if (groupID_ != null) {
            String value = groupID_;
            URelaxer.setAttributePropertyByString(self, "GroupID", value);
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
        // File.toURL does not escape characters such as spaces; the file is still read through the
        // URL overload.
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
        // Each parse source becomes a Document and is then read from its root element.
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

    public final boolean getUseLoadBalancing() { return useLoadBalancing_; }
    public final void setUseLoadBalancing(boolean useLoadBalancing) { useLoadBalancing_ = useLoadBalancing; }

    private boolean useLoadBalancing_;

    public final String getGroupID() { return groupID_; }
    public final void setGroupID(String groupID) { groupID_ = groupID; }

    private String groupID_;


    /************************** OUTPUT-STRING **************************/

    /** このインスタンスをXML文字列で戻します。
        @return XML文字列。
    */
    public String makeTextDocument() {
        // The three makeTextElement overloads must stay identical in output.
        StringBuffer sb = new StringBuffer();
        makeTextElement(sb);
        return new String(sb);
    }

    /** このインスタンスをXML文字列としてsbに追加します。
        @param sb 出力先。
    */
    public void makeTextElement(StringBuffer sb) {
        sb.append("<LoadBalancing");

        {
            sb.append(" UseLoadBalancing=\"");
            // A boolean value is never escaped; its string form contains no characters that need
            // it.
            sb.append(URelaxer.getString(getUseLoadBalancing()));
            sb.append("\"");
        }

        {
            String value = groupID_;
            if (value != null) {
                sb.append(" GroupID=\"");
                // GroupID is escaped for a double-quoted attribute value.
                sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getGroupID())));
                sb.append("\"");
            }
        }

        // The element has no content, so an empty open and close pair is written, not a
        // self-closing tag.
        sb.append(">");

        sb.append("</LoadBalancing>");
    }

    /** このインスタンスをXML文字列で出力します。
        終端の改行は出力しません。
        @param writer 出力先。
        @exception IOException Write時の例外。
    */
    public void makeTextElement(Writer writer)
        throws IOException {
        writer.write("<LoadBalancing");

        {
            writer.write(" UseLoadBalancing=\"");
            writer.write(URelaxer.getString(getUseLoadBalancing()));
            writer.write("\"");
        }

        {
            String value = groupID_;
            if (value != null) {
                writer.write(" GroupID=\"");
                writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getGroupID())));
                writer.write("\"");
            }
        }

        writer.write(">");

        writer.write("</LoadBalancing>");
    }

    /** このインスタンスをXML文字列で出力します。
        終端の改行は出力しません。
        @param p 出力先。
    */
    public void makeTextElement(PrintWriter p) {
        p.print("<LoadBalancing");

        {
            p.print(" UseLoadBalancing=\"");
            p.print(URelaxer.getString(getUseLoadBalancing()));
            p.print("\"");
        }

        {
            String value = groupID_;
            if (value != null) {
                p.print(" GroupID=\"");
                p.print(URelaxer.escapeAttrQuot(URelaxer.getString(getGroupID())));
                p.print("\"");
            }
        }

        p.print(">");

        p.print("</LoadBalancing>");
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

    public String getUseLoadBalancingAsString() { return URelaxer.getString(getUseLoadBalancing()); }
    public String getGroupIDAsString() { return URelaxer.getString(getGroupID()); }

    /***************** PROPERTY<REFERENCE-TYPE>INPUT-STRING *****************/

    public void setUseLoadBalancingByString(String useLoadBalancing) { setUseLoadBalancing(new Boolean(useLoadBalancing)); }
    public void setGroupIDByString(String groupID) { setGroupID(groupID); }

    /********************** FIXED-VALUES **********************/

    public static final boolean USELOADBALANCING_TRUE = true;
    public static final boolean USELOADBALANCING_FALSE = false;

    /************ STRING-REPRESENTATION-INTERFACE ***************/

    /** このインスタンスの文字列表現を戻します。
        @return XML文字列。
    */
    @Override
    public String toString() {
        try {
            // If the text output throws, toString falls back to Object.toString.
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

    /*******************************************************************
     ** 与えられたXML要素が LoadBalancingとデータ構造仕様上互換である
     ** かどうかを調べます。
     ** 要素名が一致し、子要素を持たない場合に互換とみなします。
     *******************************************************************/
    public static boolean isMatch(final Element from) {
        // A match depends only on the element name and on having no child elements.
        if (!URelaxer.isTargetElement(from, "LoadBalancing"))
            return false;
        RStack rs = new RStack(from);

        if (!rs.isEmptyElement()) return false;

        return true;
    }

    /*******************************************************************
     ** スタックの最上段の要素がLoadBalancingと互換かを調べます。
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
     ** スタックの最上段の要素がLoadBalancingと互換かを調べます。
     ** 互換の場合、その要素をスタックから取り除きます。
     **
     ** ret = isMatch(from.peekElement());
     ** if (ret) from.popElement();
     *******************************************************************/
    public static boolean isMatchHungry(final RStack from) {
        final Element rs = from.peekElement();
        if (rs == null) return false;
        if (isMatch(rs)) {
            // The stack is popped only after a successful match.
            from.popElement();
            return true;
        }
        return false;
    }

}
