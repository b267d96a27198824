package jp.co.pelvalix.egleg.flc.pjr.rlx.contentslink;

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
 * &lt;ContentsRes&gt; の情報を持つ。
 */
public class RlxContentsRes implements Serializable,
        Cloneable {
    /**
     * Default
     */
    public RlxContentsRes() {
        // Only the default constructor sets an empty ResID; the other constructors take whatever
        // the source holds, which may be null.
        resID_ = "";
    }


    /**
     * Copy Constructor
     * @param newObj RlxContentsRes
     */
    public RlxContentsRes(RlxContentsRes newObj) {
        setup(newObj);
    }


    /**
     * HungryConstructor
     *
     * @param rstack RStack
     */
    public RlxContentsRes(RStack rstack) {
        setup(rstack);
    }


    /**
     * RlxContentsResをIncludeするDocumentからの生成
     *
     * @param domDocument RlxContentsResをIncludeするDocument。
     */
    public RlxContentsRes(Document domDocument) {
        Element domElement = domDocument.getDocumentElement();

        setup(domElement);
    }


    /**
     * RlxContentsResをIncludeするElementからの生成
     *
     * @param domElement RlxContentsResをIncludeするElement。
     */
    public RlxContentsRes(Element domElement) {
        setup(domElement);
    }


    /**
     * RlxContentsResファイルのファイルからの生成
     *
     * @param fileName File
     * @throws IOException ファイルが正しく無い場合、IOExceptionをスローする
     * @throws SAXException XMLの書式が正しく無い場合、SAXExceptionをスローする
     * @throws ParserConfigurationException systemError
     */
    public RlxContentsRes(File fileName) throws IOException, SAXException,
            ParserConfigurationException {
        setup(fileName);
    }


    /**
     * RlxContentsResファイルのファイルからの生成
     *
     * @param fileName String
     * @throws IOException ファイルが正しく無い場合、IOExceptionをスローする
     * @throws SAXException XMLの書式が正しく無い場合、SAXExceptionをスローする
     * @throws ParserConfigurationException systemError
     */
    public RlxContentsRes(String fileName) throws IOException, SAXException,
            ParserConfigurationException {
        setup(fileName);
    }


    /**
     * RlxContentsResファイルのファイルからの生成
     *
     * @param fileName URL
     * @throws IOException ファイルが正しく無い場合、IOExceptionをスローする
     * @throws SAXException XMLの書式が正しく無い場合、SAXExceptionをスローする
     * @throws ParserConfigurationException systemError
     */
    public RlxContentsRes(URL fileName) throws IOException, SAXException,
            ParserConfigurationException {
        setup(fileName);
    }


    /**
     * RlxContentsResファイルのファイルからの生成
     *
     * @param fileName InputStream
     * @throws IOException ファイルが正しく無い場合、IOExceptionをスローする
     * @throws SAXException XMLの書式が正しく無い場合、SAXExceptionをスローする
     * @throws ParserConfigurationException systemError
     */
    public RlxContentsRes(InputStream fileName) throws IOException,
            SAXException, ParserConfigurationException {
        setup(fileName);
    }


    /**
     * RlxContentsResファイルのファイルからの生成
     *
     * @param fileName InputSource
     * @throws IOException ファイルが正しく無い場合、IOExceptionをスローする
     * @throws SAXException XMLの書式が正しく無い場合、SAXExceptionをスローする
     * @throws ParserConfigurationException systemError
     */
    public RlxContentsRes(InputSource fileName) throws IOException,
            SAXException, ParserConfigurationException {
        setup(fileName);
    }


    /**
     * RlxContentsResファイルのファイルからの生成
     *
     * @param fileName Reader
     * @throws IOException ファイルが正しく無い場合、IOExceptionをスローする
     * @throws SAXException XMLの書式が正しく無い場合、SAXExceptionをスローする
     * @throws ParserConfigurationException systemError
     */
    public RlxContentsRes(Reader fileName) throws IOException, SAXException,
            ParserConfigurationException {
        setup(fileName);
    }


    /**
     * 初期化(コピーコンストラクタ用)
     *
     * @param domObj RlxContentsRes
     */
    public void setup(RlxContentsRes domObj) {
        /** ResID */
        setResID(domObj.getResID());
    }


    /**
     * 初期化(RlxContentsResをIncludeするDocument用)
     *
     * @param domDocument RlxContentsResをIncludeするDocument。
     */
    public void setup(Document domDocument) {
        Element domElement = domDocument.getDocumentElement();

        setup(domElement);
    }


    /**
     * 初期化(RlxContentsResをIncludeするElement用)
     *
     * @param domElement RlxContentsResをIncludeするElement。
     */
    public void setup(Element domElement) {
        init(domElement);
    }


    /**
     * 初期化(Hungry用)
     *
     * @param rstack ContentsResをIncludeするRStack。
     */
    public void setup(RStack rstack) {
        // Removes the element from the caller's stack before reading it.
        init(rstack.popElement());
    }


    /**
     * Attributeをセットする
     *
     * @param domElement ContentsResをIncludeするElement。
     */
    private void init(Element domElement) {
        // Class生成
        RStack rstack = new RStack(domElement);

        // CHILD
        resID_ = URelaxer.getAttributePropertyAsString(domElement, "ResID");
    }


    /**
     * Cloneを返す（今はコピーコンストラクトを使っている）
     *
     * @return Object
     */
    public Object clone() {
        return new RlxContentsRes(this);
    }


    /**
     * make document element method
     *
     * @param domDocument Document
     */
    public void makeElement(Node domDocument) {
        Document doc_ = null;
        if (domDocument instanceof Document) {
            doc_ = (Document) domDocument;
        } else {
            doc_ = domDocument.getOwnerDocument();
        }
        // The element is created from the owning document because a plain node cannot create
        // elements itself.
        Element domElement = doc_.createElement("ContentsRes");

        /** ResID */
        if (resID_ != null)
            URelaxer.setAttributePropertyByString(domElement, "ResID", resID_);
        domDocument.appendChild(domElement);
    }


    /**
     * RlxContentsResファイルのファイルからの生成
     *
     * @param fileName File
     * @throws IOException ファイルが正しく無い場合、IOExceptionをスローする
     * @throws SAXException XMLの書式が正しく無い場合、SAXExceptionをスローする
     * @throws ParserConfigurationException systemError
     */
    public void setup(File fileName) throws IOException, SAXException,
            ParserConfigurationException {
        setup(fileName.toURL());
    }


    /**
     * RlxContentsResファイルのファイルからの生成.
     *
     * @param fileName String
     * @throws IOException ファイルが正しく無い場合、IOExceptionをスローする
     * @throws SAXException XMLの書式が正しく無い場合、SAXExceptionをスローする
     * @throws ParserConfigurationException systemError
     */
    public void setup(String fileName) throws IOException, SAXException,
            ParserConfigurationException {
        setup(UJAXP.getDocument(fileName, 0));
    }

    /**
     * RlxContentsResファイルのファイルからの生成
     *
     * @param fileName URL
     * @throws IOException ファイルが正しく無い場合、IOExceptionをスローする
     * @throws SAXException XMLの書式が正しく無い場合、SAXExceptionをスローする
     * @throws ParserConfigurationException systemError
     */
    public void setup(URL fileName) throws IOException, SAXException,
            ParserConfigurationException {
        setup(UJAXP.getDocument(fileName, 0));
    }


    /**
     * RlxContentsResファイルのファイルからの生成
     *
     * @param fileName InputStream
     * @throws IOException ファイルが正しく無い場合、IOExceptionをスローする
     * @throws SAXException XMLの書式が正しく無い場合、SAXExceptionをスローする
     * @throws ParserConfigurationException systemError
     */
    public void setup(InputStream fileName) throws IOException, SAXException,
            ParserConfigurationException {
        setup(UJAXP.getDocument(fileName, 0));
    }


    /**
     * RlxContentsResファイルのファイルからの生成
     *
     * @param fileName InputSource
     * @throws IOException ファイルが正しく無い場合、IOExceptionをスローする
     * @throws SAXException XMLの書式が正しく無い場合、SAXExceptionをスローする
     * @throws ParserConfigurationException systemError
     */
    public void setup(InputSource fileName) throws IOException, SAXException,
            ParserConfigurationException {
        setup(UJAXP.getDocument(fileName, 0));
    }


    /**
     * RlxContentsResファイルのファイルからの生成
     *
     * @param fileName Reader
     * @throws IOException ファイルが正しく無い場合、IOExceptionをスローする
     * @throws SAXException XMLの書式が正しく無い場合、SAXExceptionをスローする
     * @throws ParserConfigurationException systemError
     */
    public void setup(Reader fileName) throws IOException, SAXException,
            ParserConfigurationException {
        setup(UJAXP.getDocument(fileName, 0));
    }


    /**
     * make document method
     *
     * @return Document
     * @throws ParserConfigurationException systemError
     */
    public Document makeDocument() throws ParserConfigurationException {
        // Elementを作成
        Document root = UJAXP.makeDocument();

        // ContentsResという要素
        makeElement(root);

        return root;
    }


    /**
     * LinkedResID<br>
     *
     * @return String
     */
    public final String getResID() {
        return resID_;
    }


    /**
     * LinkedResID<br>
     *
     * @param newObj String
     */
    public final void setResID(String newObj) {
        resID_ = newObj;
    }


    ///////////////// コンテンツ作成（タグマト）
    /**
     * -  Docuemnt からの テキストを作成する
     *  -  作成したDocument
     */
    public String makeTextDocument() {
        StringBuffer ostr = new StringBuffer();

        makeTextElement(ostr);

        return new String(ostr);
    }


    ///////////////// コンテンツ作成（タグマト）
    /**
     *  CONTENTS
     *
     * @param doc Document
     * @param parent 親Element
     */
    public void makeTextElement(Document doc, Element parent) {
        // root
        Element elem = doc.createElement("ContentsRes");

        // The element is attached before the attribute is set, so a later failure still leaves an
        // empty element under the parent.
        parent.appendChild(elem);

        // ROOT属性
        if (resID_ != null)
            elem.setAttribute("ResID",
                    URelaxer.escapeAttrQuot(URelaxer.getString(getResID())));
    }


    /**
     *  CONTENTS
     *
     * @param ostr StringBuffer
     */
    public void makeTextElement(StringBuffer ostr) {
        // root
        ostr.append("<ContentsRes");

        // ROOT属性
        if (resID_ != null) {
            ostr.append(" ResID=\"");
            // Escaping keeps a quote in the ID from ending the attribute early in the hand-built
            // text.
            ostr.append(URelaxer.escapeAttrQuot(URelaxer.getString(getResID())));
            ostr.append("\"");
        }
        ostr.append(">");
        ostr.append("</ContentsRes>");
    }


    /**
     *  CONTENTS
     *
     * @param ostr Writer
     */
    public void makeTextElement(Writer ostr) throws IOException {
        // root
        ostr.write("<ContentsRes");

        // ROOT属性
        if (resID_ != null) {
            ostr.write(" ResID=\"");
            ostr.write(URelaxer.escapeAttrQuot(URelaxer.getString(getResID())));
            ostr.write("\"");
        }
        ostr.write(">");
        ostr.write("</ContentsRes>");
    }


    /**
     *  CONTENTS
     *
     * @param ostr PrintWriter
     */
    public void makeTextElement(PrintWriter ostr) {
        // root
        ostr.print("<ContentsRes");

        // ROOT属性
        if (resID_ != null) {
            ostr.print(" ResID=\"");
            ostr.print(URelaxer.escapeAttrQuot(URelaxer.getString(getResID())));
            ostr.print("\"");
        }
        ostr.print(">");
        ostr.print("</ContentsRes>");
    }


    /**
     *  ATTR
     *
     * @param ostr StringBuffer
     */
    public void makeTextAttribute(StringBuffer ostr) {
    }


    /**
     *  ATTR
     *
     * @param ostr Writer
     */
    public void makeTextAttribute(Writer ostr) throws IOException {
    }


    /**
     *  ATTR
     *
     * @param ostr PrintWriter
     */
    public void makeTextAttribute(PrintWriter ostr) {
    }


    /**
     * LinkedResID の String 版
     *
     */
    public String getResIDAsString() {
        return URelaxer.getString(getResID());
    }


    /**
     * LinkedResID の String 版
     *
     * @param str String
     */
    public void setResIDByString(String str) {
        // No parsing needed since the stored value is already a string.
        setResID(str);
    }


    /**
     * テキスト表現を返す。作成に失敗した場合はObject#toString()の結果を返す。
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception ue) {
            // Falls back to the default object text if building the text throws.
            return super.toString();
        }
    }


    /**
     * RlxContentsResのMatch
     *
     * @param domElement 対象のElement
     * @return boolean
     */
    public static boolean isMatch(Element domElement) {
        if (!URelaxer.isTargetElement(domElement, "ContentsRes"))
            return false;

        // 選ばれたらStackにする
        RStack rstack = new RStack(domElement);

        // Unused local.
        int i = 0;

        // ATTRはNONAMESPACE
        if (!rstack.isEmptyElement())
            return false;

        return true;
    }


    /**
     * RlxContentsResのMatch
     *
     * @param rstack RStack またself_match&self_hungryが前提となる。
     * @return boolean
     */
    public static boolean isMatch(RStack rstack) {
        // 選ばれていないときFalse
        Element domElement = rstack.peekElement();

        if (domElement == null)
            return false;

        return isMatch(domElement);
    }


    /**
     * RlxContentsResのHungry<br>
     * 成功したらカーソルが移動。
     *
     * @param rstack RStack カーソルの存在するStack
     * @return boolean
     */
    public static boolean isMatchHungry(RStack rstack) {
        // 選ばれていないときFalse
        Element domElement = rstack.peekElement();

        if (domElement == null)
            return false;

        if (isMatch(domElement)) {
            // The stack is popped only on a match, moving the cursor past this element.
            rstack.popElement();
            return true;
        } else {
            return false;
        }
    }


    // INTERNAL CHILD
    /** LinkedResID */
    private String resID_;
}
