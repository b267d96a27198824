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
 NewJob 要素。
    任意属性 Activation, Processor と常に出力される属性 override を持ちます。
***********************************************************************/

public class NewJob implements Serializable, Cloneable, IHFpropChoice {

    /** コンストラクタ。Activationを空文字列で初期化します。
     */
    public NewJob() {
        // Activation starts as an empty string, so a default instance writes Activation="";
        // Processor starts null and is left out, and override starts false.
        activation_ = "";
    }

    /** fromからコピー構築します。
        @param from NewJobオブジェクト。
     */
    public NewJob(NewJob from) {
        // The copy shares the String references and copies the boolean value.
        setup(from);
    }

    /** 解析したRStackから構築します。
        @param from 解析したXMLスタック構造を含むRStackオブジェクト。
     */
    public NewJob(RStack from) {
        // This consumes the top element of the caller's stack.
        setup(from);
    }

    /** 解析したDocumentから構築します。
        @param from XMLドキュメントを含むDocumentオブジェクト。
     */
    public NewJob(Document from) {
        setup(from.getDocumentElement());
    }

    /** 解析したElementから構築します。
        @param from XMLルート要素を含むElementオブジェクト。
     */
    public NewJob(Element from) {
        setup(from);
    }

    /** 解析したfromから構築します。
        @param from XMLデータを含むファイル。
        @exception IOException 入出力時の例外。
        @exception SAXException SAX解析時の例外。
        @exception ParserConfigurationException パーサ構成時の例外。
        @see #setup(URL)
    */
    public NewJob(File from)
        throws IOException, SAXException, ParserConfigurationException {
        setup(from);
    }

    /** 解析したfromから構築します。
        @param from XMLデータを示す文字列。
        @exception IOException 入出力時の例外。
        @exception SAXException SAX解析時の例外。
        @exception ParserConfigurationException パーサ構成時の例外。
    */
    public NewJob(String from)
        throws IOException, SAXException, ParserConfigurationException {
        setup(from);
    }

    /** 解析したfromから構築します。
        @param from XMLデータが出力されるURL。
        @exception IOException 入出力時の例外。
        @exception SAXException SAX解析時の例外。
        @exception ParserConfigurationException パーサ構成時の例外。
    */
    public NewJob(URL from)
        throws IOException, SAXException, ParserConfigurationException {
        setup(from);
    }

    /** 解析したfromから構築します。
        @param from XMLデータが出力されるストリーム。
        @exception IOException 入出力時の例外。
        @exception SAXException SAX解析時の例外。
        @exception ParserConfigurationException パーサ構成時の例外。
    */
    public NewJob(InputStream from)
        throws IOException, SAXException, ParserConfigurationException {
        setup(from);
    }

    /** 解析したfromから構築します。
        @param from XMLデータが出力される SAX input source。
        @exception IOException 入出力時の例外。
        @exception SAXException SAX解析時の例外。
        @exception ParserConfigurationException パーサ構成時の例外。
    */
    public NewJob(InputSource from)
        throws IOException, SAXException, ParserConfigurationException {
        setup(from);
    }

    /** 解析したfromから構築します。
        @param from XMLデータが出力される文字ストリーム。
        @exception IOException 入出力時の例外。
        @exception SAXException SAX解析時の例外。
        @exception ParserConfigurationException パーサ構成時の例外。
    */
    public NewJob(Reader from)
        throws IOException, SAXException, ParserConfigurationException {
        setup(from);
    }

    /** インスタンスを初期化構築します。
        @param from NewJobオブジェクト。
     */
    public void setup(NewJob from) {
        setActivation(from.getActivation());
        setProcessor(from.getProcessor());
        setOverride(from.getOverride());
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
        @param from NewJobを構築したXML要素。
     */
    private void init(Element from) {
        // This stack is built but never read.
        RStack rStack = new RStack(from);
        // Activation is kept as a string, not a boolean, so any text value passes through
        // unchanged.
        activation_ = URelaxer.getAttributePropertyAsString(from,"Activation");
        processor_ = URelaxer.getAttributePropertyAsString(from, "Processor");
        // The attribute name is lower-case override, unlike the capitalized names of the other
        // attributes; renaming it changes both the input and the output format.
        override_ = URelaxer.getAttributePropertyAsBoolean(from, "override");
    }

    /** 自身のコピーを戻します。
        @return 自分自身とインスタンス内容をコピーした新しいインスタンス。
     */
    @Override
    public Object clone() {
        // clone goes through the copy constructor, so it never throws CloneNotSupportedException.
        return new NewJob(this);
    }

    /** 自身の内容を既存のDocumentかElementに追加します。
        @param node 追加される対象のDocumentかElementオブジェクト。
     */
    public void makeElement(Node node) {
        Document mdoc;

        if (node instanceof Document) {
            mdoc = (Document)node;
        } else {
            // For an Element target the new node is created by its owner document.
            mdoc = node.getOwnerDocument();
        }

        Element self = mdoc.createElement("NewJob");
        // Null string attributes are left out; override below is always written.
        if (activation_!=null) {
            String value = activation_;
            URelaxer.setAttributePropertyByString(self,"Activation",value);
        }
        if (processor_ != null) {
            String value = processor_;
            URelaxer.setAttributePropertyByString(self,"Processor",value);
        }
        // override is written after the optional attributes, the same order as the text output.
        URelaxer.setAttributePropertyByBoolean(self,"override",override_);
        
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
        // File.toURL does not escape characters such as spaces; reading goes through the URL
        // overload.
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

    public final String getActivation() { return activation_; }
    public final void setActivation(String activation) { activation_ = activation; }

    private String activation_;

    public final String getProcessor() { return processor_; }
    public final void setProcessor(String processor) { processor_ = processor; }

    private String processor_;

    public final boolean getOverride() { return override_; }
    public final void setOverride(boolean override) { override_ = override; }

    private boolean override_;

    /************************** OUTPUT-STRING **************************/

    /** このインスタンスをXML文字列で戻します。
        @return XML文字列。
    */
    public String makeTextDocument() {
        // The three makeTextElement overloads must keep the same attribute order and escaping.
        StringBuffer sb = new StringBuffer();
        makeTextElement(sb);
        return new String(sb);
    }

    /** このインスタンスをXML文字列としてsbに追加します。
        @param sb 出力先。
    */
    public void makeTextElement(StringBuffer sb) {
        sb.append("<NewJob");

        if (activation_ != null) {
            sb.append(" Activation=\"");
            // String attributes are escaped for a double-quoted context; the boolean below needs
            // no escaping.
            sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getActivation())));
            sb.append("\"");
        }
        if (processor_ != null) {
            sb.append(" Processor=\"");
            sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getProcessor())));
            sb.append("\"");
        }

        {
            sb.append(" override=\"");
            sb.append(URelaxer.getString(getOverride()));
            sb.append("\"");
        }

        // NewJob has no content, so an empty open and close pair is written.
        sb.append(">");

        sb.append("</NewJob>");
    }

    /** このインスタンスをXML文字列で出力します。
        終端の改行は出力しません。
        @param writer 出力先。
        @exception IOException Write時の例外。
    */
    public void makeTextElement(Writer writer)
        throws IOException {
        writer.write("<NewJob");

        if (activation_ != null) {
            writer.write(" Activation=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getActivation())));
            writer.write("\"");
        }
        if (processor_ != null) {
            writer.write(" Processor=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getProcessor())));
            writer.write("\"");
        }

        {
            writer.write(" override=\"");
            writer.write(URelaxer.getString(getOverride()));
            writer.write("\"");
        }

        writer.write(">");

        writer.write("</NewJob>");
    }

    /** このインスタンスをXML文字列で出力します。
        終端の改行は出力しません。
        @param p 出力先。
    */
    public void makeTextElement(PrintWriter p) {
        p.print("<NewJob");

        if (activation_ != null) {
            p.print(" Activation=\"");
            p.print(URelaxer.escapeAttrQuot(URelaxer.getString(getActivation())));
            p.print("\"");
        }
        if (processor_ != null) {
            p.print(" Processor=\"");
            p.print(URelaxer.escapeAttrQuot(URelaxer.getString(getProcessor())));
            p.print("\"");
        }

        {
            p.print(" override=\"");
            p.print(URelaxer.getString(getOverride()));
            p.print("\"");
        }

        p.print(">");

        p.print("</NewJob>");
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

    public String getActivationAsString() { return URelaxer.getString(getActivation()); }
    public String getProcessorAsString() { return URelaxer.getString(getProcessor()); }
    public String getOverrideAsString() { return URelaxer.getString(getOverride()); }

    /***************** PROPERTY<REFERENCE-TYPE>INPUT-STRING *****************/

    public void setActivationByString(String activation) { setActivation(activation); }
    public void setProcessorByString(String processor) { setProcessor(processor); }
    /**
     * new Boolean(String) gives true only for "true" in any letter case; any other text or null
     * gives false.
     */
    public void setOverrideByString(String override) { setOverride(new Boolean(override)); }
    /********************** FIXED-VALUES **********************/

    public static final String ACTIVATION_TRUE = "true";
    public static final String ACTIVATION_FALSE = "false";
    public static final String PROCESSOR_K_RIP = "k-rip";
    public static final String PROCESSOR_A_RIP = "a-rip";
    public static final boolean OVERRIDE_TRUE = true;
    public static final boolean OVERRIDE_FALSE = false;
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
     ** 与えられたXML要素が NewJobとデータ構造仕様上互換である
     ** かどうかを調べます。
     ** 要素名が一致し、子要素を持たない場合に互換とみなします。
     *******************************************************************/
    public static boolean isMatch(final Element from) {
        // A match depends only on the element name and on having no child elements; attribute
        // values are not checked.
        if (!URelaxer.isTargetElement(from, "NewJob"))
            return false;
        RStack rs = new RStack(from);

        if (!rs.isEmptyElement()) return false;

        return true;
    }

    /*******************************************************************
     ** スタックの最上段の要素がNewJobと互換かを調べます。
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
     ** スタックの最上段の要素がNewJobと互換かを調べます。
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
