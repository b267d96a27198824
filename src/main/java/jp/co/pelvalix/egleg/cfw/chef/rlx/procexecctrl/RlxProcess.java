/*
 * Maps a single Process XML element, carrying one Type attribute, to and from a Java object. Each
 * input path (file, string, URL, stream, InputSource, reader, DOM document) is parsed into a
 * Document and narrowed to its root element. That root is handed to init, which reads Type into
 * the only field, type_. Output goes either to a DOM tree through makeElement or to text through
 * the makeTextElement overloads; both write a Process element and add the Type attribute only when
 * type_ is not null. The static isMatch methods test whether an element is named Process and
 * passes the stack's isEmptyElement check, and isMatchHungry also pops that element on success.
 */
package jp.co.pelvalix.egleg.cfw.chef.rlx.procexecctrl;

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
 * <p>タイトル:RlxProcess(RlxProcess.java)</p>
 * <p>説明:Schema生成</p>
 */
public class RlxProcess implements Serializable, Cloneable {

    /* ################# Private Property ################# */

    /** タイプを格納します。 */
    private String type_;

    /* ################# Public Method ################# */

    /**
     * デフォルトコンストラクタ。
     */
    public RlxProcess() {
        super();
        // Starts non-null, so the null checks in makeElement and the makeTextElement overloads
        // keep the Type attribute for a default instance.
        type_ = "";
    }


    /**
     * コピーコンストラクタ。
     */
    public RlxProcess(RlxProcess value) {
        super();

        // 初期化
        setup(value);
    }

    /**
     * コンストラクタ。
     */
    public RlxProcess(RStack stack) {
        // Consumes the top element of the given stack, so a caller walking siblings moves past
        // this Process.
        super();

        // 初期化
        setup(stack);
    }


    /**
     * コンストラクタ。
     */
    public RlxProcess(Document value)  {
        super();

        // 初期化
        setup(value);
    }

    /**
     * コンストラクタ。
     */
    public RlxProcess(Element value)  {
        super();

        // 初期化
        setup(value);
    }


    /**
     * コンストラクタ。
     */
    public RlxProcess(File value) throws IOException, SAXException,
                                         ParserConfigurationException {
        super();

        // 初期化
        setup(value);
    }



    /**
     * コンストラクタ。
     */
    public RlxProcess(String value) throws IOException, SAXException,
                                         ParserConfigurationException {
        super();

        // 初期化
        setup(value);
    }

    /**
     * コンストラクタ。
     */
    public RlxProcess(URL value) throws IOException, SAXException,
                                         ParserConfigurationException {
        super();

        // 初期化
        setup(value);
    }


    /**
     * コンストラクタ。
     */
    public RlxProcess(InputStream value) throws IOException, SAXException,
                                                ParserConfigurationException {
        super();

        // 初期化
        setup(value);
    }


    /**
     * コンストラクタ。
     */
    public RlxProcess(InputSource value) throws IOException, SAXException,
                                                ParserConfigurationException {
        super();

        // 初期化
        setup(value);
    }


    /**
     * コンストラクタ。
     */
    public RlxProcess(Reader value) throws IOException, SAXException,
                                           ParserConfigurationException {
        super();

        // 初期化
        setup(value);
    }

    /**
     *  [初期化]<br>
     *  他のインスタンスよりインスタンスを初期化します。<br>
     */
    public void setup(RlxProcess value) {
        // 初期化
        setType(value.getType());


    }

    /**
     *  [初期化]<br>
     *  Documentよりインスタンスを初期化します。<br>
     */
    public void setup(Document value) {
        // 初期化
        setup(value.getDocumentElement());
    }

    /**
     *  [初期化]<br>
     *  Element要素よりインスタンスを初期化します。<br>
     */
    public void setup(Element value) {
        // Every setup path except the copy one ends here, replacing type_ with the element's Type
        // attribute as URelaxer returns it.
        init(value);
    }


    /**
     *  [初期化]<br>
     *  RStackよりインスタンスを初期化します。<br>
     */
    public void setup(RStack stack) {
        // popElement removes the element from the caller's stack before it is read, so a following
        // matcher on that stack sees the next sibling.
        init(stack.popElement());
    }

    /**
     *  [初期化]<br>
     *  Element要素よりインスタンスを初期化します。<br>
     */
    private void init(Element target) {
        RStack stack = new RStack(target);
        // ------
        // StartElement
        // ------

        type_ = URelaxer.getAttributePropertyAsString(target, "Type");


    }


    /**
     * cloneします。
     */
    public Object clone() {
        // Goes through the copy constructor; only the String reference is copied, which is enough
        // because String is immutable.
        return new RlxProcess(this);
    }

    /**
     *  [出力]<br>
     *  自分自身の構造をElementオブジェクトに出力します。<br>
     */
    public void makeElement(Node root) {
        //属性設定
        Document doc;
        // makeElement accepts either a Document or a node inside one; a Document's
        // getOwnerDocument is null in DOM, so a Document must be used directly to create the new
        // element.
        if(root instanceof Document)
        {
            doc = (Document) root;
        }
        else
        {
            doc = root.getOwnerDocument();
        }
        Element root0 = doc.createElement("Process");
        // A null type_ leaves out the attribute; any non-null value, including an empty one, is
        // written.
        if(type_ != null){
            URelaxer.setAttributePropertyByString(root0, "Type", type_);
        }
        // The new element becomes the last child of root, so repeated calls add sibling Process
        // elements.
        root.appendChild(root0);
    }


    /**
     *  [初期化]<br>
     *  ファイルよりインスタンスを初期化します。<br>
     */
    public void setup(File file) throws IOException, SAXException,
                                        ParserConfigurationException {
        // Converts the file to a URL and parses it through the URL overload.
        setup(file.toURL());
    }


    /**
     *  [初期化]<br>
     *  ストリングよりインスタンスを初期化します。<br>
     */
    public void setup(String string) throws IOException, SAXException,
                                            ParserConfigurationException {
        // Every parsing overload passes 0 to UJAXP.getDocument unchanged; the parsed document's
        // root then goes through setup(Document).
        setup(UJAXP.getDocument(string, 0));
    }


    /**
     *  [初期化]<br>
     *  URLよりインスタンスを初期化します。<br>
     */
    public void setup(URL url) throws IOException, SAXException,
                                      ParserConfigurationException {
        setup(UJAXP.getDocument(url, 0));
    }


    /**
     *  [初期化]<br>
     *  InputStreamよりインスタンスを初期化します。<br>
     */
    public void setup(InputStream inputStream) throws IOException, SAXException,
                                                      ParserConfigurationException {
        setup(UJAXP.getDocument(inputStream, 0));
    }


    /**
     *  [初期化]<br>
     *  InputSourceよりインスタンスを初期化します。<br>
     */
    public void setup(InputSource is) throws IOException, SAXException,
                                             ParserConfigurationException {
        setup(UJAXP.getDocument(is, 0));
    }


    /**
     *  [初期化]<br>
     *  Readerよりインスタンスを初期化します。<br>
     */
    public void setup(Reader reader) throws IOException, SAXException,
                                            ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 0));
    }

    /**
     *  [出力]<br>
     *  自分自身を構造を保持したDocumentオブジェクトに出力します。<br>
     */
    public Document makeDocument() throws ParserConfigurationException {
        Document doc = UJAXP.makeDocument();
        // Appends the Process element as the root of a fresh document.
        makeElement(doc);
        return doc;
    }


    /* ################# Accessor ################# */

    /**
     *  [取得]<br>
     *  タイプを取り出します。<br>
     */
    public final String getType(){
        return type_;
    }


    /**
     *  [設定]<br>
     *  タイプを割り当てます。<br>
     */
    public final void setType(String value){
        // No copy or check is made; null is accepted and makes the output methods omit Type.
        type_ = value;
    }



    /**
     *  [出力]<br>
     *  自分自身の構造を任意の型の文字列に出力します。<br>
     */
    public String makeTextDocument() {
        StringBuffer root = new StringBuffer();
        makeTextElement(root);
        // Example: with type_ null, the result is <Process></Process>.
        return new String(root);
    }

    /**
     *  [出力]<br>
     *  文字列に出力します。<br>
     */
    public void makeTextElement(StringBuffer root) {
        root.append("<Process");
        if(type_ != null){
            root.append(" Type=\"");
            // The value passes through URelaxer.getString and then escapeAttrQuot before it is
            // placed between the double quotes.
            root.append(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
            root.append("\"");
        }
        // Start and end tags are written separately, never as a self-closing tag.
        root.append(">");

        root.append("</Process>");
    }

    /**
     *  [出力]<br>
     *  文字列に出力します。<br>
     */
    public void makeTextElement(Writer root) throws IOException {
        // Produces the same text as the StringBuffer overload, but write errors from the Writer
        // propagate as IOException.
        root.write("<Process");
        if(type_ != null){
            root.write(" Type=\"");
            root.write(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
            root.write("\"");
        }
        root.write(">");

        root.write("</Process>");
    }

    /**
     *  [出力]<br>
     *  文字列に出力します。<br>
     */
    public void makeTextElement(PrintWriter root) {
        // PrintWriter's print methods do not throw IOException, so this overload declares none.
        root.print("<Process");
        if(type_ != null){
            root.print(" Type=\"");
            root.print(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
            root.print("\"");
        }
        root.print(">");

        root.print("</Process>");
    }


    /**
     *  [文字列出力]<br>
     *  属性はmakeTextElementで出力するため、何もしません。<br>
     */
    public void makeTextAttribute(StringBuffer root) {
    
    }


    /**
     *  [文字列出力]<br>
     *  属性はmakeTextElementで出力するため、何もしません。<br>
     */
    public void makeTextAttribute(Writer root) throws IOException {
    
    }


    /**
     *  [文字列出力]<br>
     *  属性はmakeTextElementで出力するため、何もしません。<br>
     */
    public void makeTextAttribute(PrintWriter root) {
    
    }


    /**
     *  [取得]<br>
     *  タイプを文字列に変換して取得します。<br>
     */
    public String getTypeAsString(){
        // Returns the value passed through URelaxer.getString rather than type_ directly.
        return URelaxer.getString(getType());
    }


    /**
     *  [設定]<br>
     *  タイプを文字列から設定します。<br>
     */
    public void setTypeByString(String value){
        setType(value);
    }




    /**
     *  [出力]<br>
     *  自分自身の構造に従って、文字列に出力します。（タブ、改行なし）<br>
     */
    public String toString() {
        try {
            // Any exception while building the text falls back to Object.toString.
            return makeTextDocument();
        } catch (Exception ex) {
        }
        return super.toString();
    }


    /* ################# Assistant Method ################# */

    /**
     *  [マッチング]<br>
     *  要素の値を参照して、このクラスとマッチングするかを判定します。<br>
     */
    public static boolean isMatch(Element target) {
        // Rejects any element that URelaxer.isTargetElement does not accept under the name
        // Process.
        if (! URelaxer.isTargetElement(target, "Process")) {
            return false;
        }

        RStack stack = new RStack(target);

        // ------
        // EndElement
        // ------
        if (! stack.isEmptyElement()) {
            // Fails when the stack built over target does not report itself empty.
            return false;
        }

        return true;
    }


    /**
     *  [マッチング]<br>
     *  要素の値を参照して、このクラスとマッチングするかを判定します。<br>
     */
    public static boolean isMatch(RStack stack) {
        // peekElement leaves the stack unchanged, so a constructor that consumes the element can
        // follow this test.
        Element target = stack.peekElement();
        if (target == null) {
            // A null element means nothing is left to read, which counts as no match.
            return false;
        }
        return isMatch(target);
    }


    /**
     *  [マッチング(強欲)]<br>
     *  要素の値を参照して、このクラスとマッチングするかを判定します。<br>
     */
    public static boolean isMatchHungry(RStack stack) {
        Element target = stack.peekElement();
        if (target == null) {
            return false;
        }

        if (isMatch(target)) {
            // Only a match consumes the element; after a failed check the stack is as it was.
            stack.popElement();
            return true;
        }
        else {
            return false;
        }
    }




}
