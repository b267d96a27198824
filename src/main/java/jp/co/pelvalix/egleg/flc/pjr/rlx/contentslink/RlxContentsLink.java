package jp.co.pelvalix.egleg.flc.pjr.rlx.contentslink;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * &lt;ContentsLink&gt; の情報を持つ。
 */
public class RlxContentsLink implements Serializable,
        Cloneable {
    /**
     * Default
     */
    public RlxContentsLink() {
    }


    /**
     * Copy Constructor
     * @param newObj RlxContentsLink
     */
    public RlxContentsLink(RlxContentsLink newObj) {
        setup(newObj);
    }


    /**
     * HungryConstructor
     *
     * @param rstack RStack
     */
    public RlxContentsLink(RStack rstack) {
        setup(rstack);
    }


    /**
     * RlxContentsLinkをIncludeするDocumentからの生成
     *
     * @param domDocument RlxContentsLinkをIncludeするDocument。
     */
    public RlxContentsLink(Document domDocument) {
        Element domElement = domDocument.getDocumentElement();

        setup(domElement);
    }


    /**
     * RlxContentsLinkをIncludeするElementからの生成
     *
     * @param domElement RlxContentsLinkをIncludeするElement。
     */
    public RlxContentsLink(Element domElement) {
        setup(domElement);
    }


    /**
     * RlxContentsLinkファイルのファイルからの生成
     *
     * @param fileName File
     * @throws IOException ファイルが正しく無い場合、IOExceptionをスローする
     * @throws SAXException XMLの書式が正しく無い場合、SAXExceptionをスローする
     * @throws ParserConfigurationException systemError
     */
    public RlxContentsLink(File fileName) throws IOException, SAXException,
            ParserConfigurationException {
        setup(fileName);
    }


    /**
     * RlxContentsLinkファイルのファイルからの生成
     *
     * @param fileName String
     * @throws IOException ファイルが正しく無い場合、IOExceptionをスローする
     * @throws SAXException XMLの書式が正しく無い場合、SAXExceptionをスローする
     * @throws ParserConfigurationException systemError
     */
    public RlxContentsLink(String fileName) throws IOException, SAXException,
            ParserConfigurationException {
        setup(fileName);
    }


    /**
     * RlxContentsLinkファイルのファイルからの生成
     *
     * @param fileName URL
     * @throws IOException ファイルが正しく無い場合、IOExceptionをスローする
     * @throws SAXException XMLの書式が正しく無い場合、SAXExceptionをスローする
     * @throws ParserConfigurationException systemError
     */
    public RlxContentsLink(URL fileName) throws IOException, SAXException,
            ParserConfigurationException {
        setup(fileName);
    }


    /**
     * RlxContentsLinkファイルのファイルからの生成
     *
     * @param fileName InputStream
     * @throws IOException ファイルが正しく無い場合、IOExceptionをスローする
     * @throws SAXException XMLの書式が正しく無い場合、SAXExceptionをスローする
     * @throws ParserConfigurationException systemError
     */
    public RlxContentsLink(InputStream fileName) throws IOException,
            SAXException, ParserConfigurationException {
        setup(fileName);
    }


    /**
     * RlxContentsLinkファイルのファイルからの生成
     *
     * @param fileName InputSource
     * @throws IOException ファイルが正しく無い場合、IOExceptionをスローする
     * @throws SAXException XMLの書式が正しく無い場合、SAXExceptionをスローする
     * @throws ParserConfigurationException systemError
     */
    public RlxContentsLink(InputSource fileName) throws IOException,
            SAXException, ParserConfigurationException {
        setup(fileName);
    }


    /**
     * RlxContentsLinkファイルのファイルからの生成
     *
     * @param fileName Reader
     * @throws IOException ファイルが正しく無い場合、IOExceptionをスローする
     * @throws SAXException XMLの書式が正しく無い場合、SAXExceptionをスローする
     * @throws ParserConfigurationException systemError
     */
    public RlxContentsLink(Reader fileName) throws IOException, SAXException,
            ParserConfigurationException {
        setup(fileName);
    }


    /**
     * 初期化(コピーコンストラクタ用)
     *
     * @param domObj RlxContentsLink
     */
    public void setup(RlxContentsLink domObj) {
        /** IDCounter */
        setIDCounter(domObj.getIDCounterAsInteger());

        /** PageObjectList */
        if (domObj.pageObjectList_ != null) {
            // Lists are cloned so the copy does not share child objects with the source; a null
            // list stays null on the copy.
            setPageObjectList((RlxPageObjectList) domObj.getPageObjectList()
                    .clone());
        }

        /** TaskIDList */
        if (domObj.taskIDList_ != null) {
            setTaskIDList((RlxTaskIDList) domObj.getTaskIDList().clone());
        }
    }


    /**
     * 初期化(RlxContentsLinkをIncludeするDocument用)
     *
     * @param domDocument RlxContentsLinkをIncludeするDocument。
     */
    public void setup(Document domDocument) {
        Element domElement = domDocument.getDocumentElement();

        setup(domElement);
    }


    /**
     * 初期化(RlxContentsLinkをIncludeするElement用)
     *
     * @param domElement RlxContentsLinkをIncludeするElement。
     */
    public void setup(Element domElement) {
        init(domElement);
    }


    /**
     * 初期化(Hungry用)
     *
     * @param rstack ContentsLinkをIncludeするRStack。
     */
    public void setup(RStack rstack) {
        // Pops the element off the caller's stack, so the cursor moves past it.
        init(rstack.popElement());
    }


    /**
     * Attributeをセットする
     *
     * @param domElement ContentsLinkをIncludeするElement。
     */
    private void init(Element domElement) {
        // Class生成
        RStack rstack = new RStack(domElement);

        // CHILD
        iDCounter_ = URelaxer.getAttributePropertyAsIntObject(domElement,
                "IDCounter");
        // Page object list must be read before the task ID list because both consume the same
        // stack in order.
        setPageObjectList(new RlxPageObjectList(rstack));
        setTaskIDList(new RlxTaskIDList(rstack));
    }


    /**
     * Cloneを返す（今はコピーコンストラクトを使っている）
     *
     * @return Object
     */
    public Object clone() {
        return new RlxContentsLink(this);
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
        Element domElement = doc_.createElement("ContentsLink");

        /** IDCounter */
        if (iDCounter_ != null)
            URelaxer.setAttributePropertyByInt(domElement, "IDCounter",
                    iDCounter_);

        // Both child lists are dereferenced without a null check, so an object built with the
        // default constructor throws here until they are set.
        pageObjectList_.makeElement(domElement);
        taskIDList_.makeElement(domElement);
        domDocument.appendChild(domElement);
    }


    /**
     * RlxContentsLinkファイルのファイルからの生成
     *
     * @param fileName File
     * @throws IOException ファイルが正しく無い場合、IOExceptionをスローする
     * @throws SAXException XMLの書式が正しく無い場合、SAXExceptionをスローする
     * @throws ParserConfigurationException systemError
     */
    public void setup(File fileName) throws IOException, SAXException,
            ParserConfigurationException {
        // File.toURL does not escape characters such as spaces; the path is read through the URL
        // overload.
        setup(fileName.toURL());
    }


    /**
     * RlxContentsLinkファイルのファイルからの生成.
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
     * RlxContentsLinkファイルのファイルからの生成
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
     * RlxContentsLinkファイルのファイルからの生成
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
     * RlxContentsLinkファイルのファイルからの生成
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
     * RlxContentsLinkファイルのファイルからの生成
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

        // ContentsLinkという要素
        makeElement(root);

        return root;
    }


    /**
     * 参照IDの最大値<br>
     * IDの最大値.
     *
     * @return int
     */
    public int getIDCounter() {
        if (iDCounter_ == null) {
            // -1 stands for an absent IDCounter; it is not distinguishable from a stored -1, use
            // checkIDCounter for that.
            return -1;
        } else {
            return iDCounter_.intValue();
        }
    }


    /**
     * 参照IDの最大値<br>
     * IDの最大値.
     *
     * @return int
     */
    public int getIDCounter(int def) {
        if (iDCounter_ == null) {
            return def;
        } else {
            return iDCounter_.intValue();
        }
    }


    /**
     * 参照IDの最大値<br>
     * IDの最大値.
     *
     * @return Integer
     */
    public Integer getIDCounterAsInteger() {
        return iDCounter_;
    }


    /**
     * 参照IDの最大値<br>
     * IDの最大値.
     *
     * @return boolean
     */
    public boolean checkIDCounter() {
        return (iDCounter_ != null);
    }


    /**
     * 参照IDの最大値<br>
     * IDの最大値.
     *
     * @param newObj int
     */
    public void setIDCounter(int newObj) {
        // Setting an int always makes the attribute present on output.
        iDCounter_ = new Integer(newObj);
    }


    /**
     * 参照IDの最大値<br>
     * IDの最大値.
     *
     * @param newObj Integer
     */
    public void setIDCounter(Integer newObj) {
        iDCounter_ = newObj;
    }


    /**
     * Childの取得<br>
     *
     */
    public final RlxPageObjectList getPageObjectList() {
        return pageObjectList_;
    }


    /**
     * Childの設定<br>
     *
     */
    public final void setPageObjectList(RlxPageObjectList newObj) {
        pageObjectList_ = newObj;
    }


    /**
     * Childの取得<br>
     *
     */
    public final RlxTaskIDList getTaskIDList() {
        return taskIDList_;
    }


    /**
     * Childの設定<br>
     *
     */
    public final void setTaskIDList(RlxTaskIDList newObj) {
        taskIDList_ = newObj;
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


    /**
     * -  Docuemnt からの テキストを作成する
     *  -  作成するDocument
     * @param doc Document
     * @return String
     */
    public String makeTextDocument(Document doc) {
        makeTextElement(doc);

        return documentToString(doc);
    }


    /**
     *  CONTENTS
     *
     * @param doc Document
     */
    public void makeTextElement(Document doc) {
        // root
        Element elem = doc.createElement("ContentsLink");

        // ROOT属性
        if (iDCounter_ != null)
            elem.setAttribute("IDCounter", URelaxer.getString(getIDCounter()));
        // Child order here decides element order in the output and must match the parse order in
        // init.
        pageObjectList_.makeTextElement(doc, elem);
        taskIDList_.makeTextElement(doc, elem);
        doc.appendChild(elem);
    }


    /**
     *  CONTENTS
     *
     * @param ostr StringBuffer
     */
    public void makeTextElement(StringBuffer ostr) {
        // root
        ostr.append("<ContentsLink");

        // ROOT属性
        if (iDCounter_ != null) {
            ostr.append(" IDCounter=\"");
            ostr.append(URelaxer.getString(getIDCounter()));
            ostr.append("\"");
        }
        ostr.append(">");
        pageObjectList_.makeTextElement(ostr);
        taskIDList_.makeTextElement(ostr);
        ostr.append("</ContentsLink>");
    }


    /**
     *  CONTENTS
     *
     * @param ostr Writer
     */
    public void makeTextElement(Writer ostr) throws IOException {
        // root
        ostr.write("<ContentsLink");

        // ROOT属性
        if (iDCounter_ != null) {
            ostr.write(" IDCounter=\"");
            ostr.write(URelaxer.getString(getIDCounter()));
            ostr.write("\"");
        }
        ostr.write(">");
        pageObjectList_.makeTextElement(ostr);
        taskIDList_.makeTextElement(ostr);
        ostr.write("</ContentsLink>");
    }


    /**
     *  CONTENTS
     *
     * @param ostr PrintWriter
     */
    public void makeTextElement(PrintWriter ostr) {
        // root
        ostr.print("<ContentsLink");

        // ROOT属性
        if (iDCounter_ != null) {
            ostr.print(" IDCounter=\"");
            ostr.print(URelaxer.getString(getIDCounter()));
            ostr.print("\"");
        }
        ostr.print(">");
        pageObjectList_.makeTextElement(ostr);
        taskIDList_.makeTextElement(ostr);
        ostr.print("</ContentsLink>");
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
     * IDCounterの最大値 の String 版
     *
     */
    public String getIDCounterAsString() {
        return URelaxer.getString(getIDCounter());
    }


    /**
     * IDCounterの最大値 の String 版
     *
     * @param str String
     */
    public void setIDCounterByString(String str) {
        // A non-numeric string throws NumberFormatException and leaves the old value.
        setIDCounter(Integer.parseInt(str));
    }


    /**
     * テキスト表現を返す。作成に失敗した場合はObject#toString()の結果を返す。
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception ue) {
            // Any failure while building text, such as a null child list, falls back to the
            // default object text.
            return super.toString();
        }
    }


    /**
     * RlxContentsLinkのMatch
     *
     * @param domElement 対象のElement
     * @return boolean
     */
    public static boolean isMatch(Element domElement) {
        if (!URelaxer.isTargetElement(domElement, "ContentsLink"))
            return false;

        // 選ばれたらStackにする
        RStack rstack = new RStack(domElement);

        // Unused local.
        int i = 0;

        // CHILD
        if (!RlxPageObjectList.isMatchHungry(rstack))
            return false;
        // Each child check consumes the stack, so the task ID list is only tested after a page
        // object list matched.
        if (!RlxTaskIDList.isMatchHungry(rstack))
            return false;

        // ATTRはNONAMESPACE
        if (!rstack.isEmptyElement())
            return false;

        return true;
    }


    /**
     * RlxContentsLinkのMatch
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
     * RlxContentsLinkのHungry<br>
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
            // The stack only moves on a successful match; a failed check leaves the cursor where
            // it was.
            rstack.popElement();
            return true;
        } else {
            return false;
        }
    }


    /**
     * document to String
     *
     * @param domDocument Document
     * @return String
     */
    public static String documentToString(Document domDocument) {
        String xml = "";

        try {
            Transformer transformer = TransformerFactory.newInstance()
                    .newTransformer();
            StringWriter stringWriter = new StringWriter();
            transformer.transform(new DOMSource(domDocument), new StreamResult(
                    stringWriter));
            xml = stringWriter.toString();
        } catch (TransformerConfigurationException tce) {
            // On transform failure xml stays empty and the substring below then throws, since
            // indexOf returns -1.
            xml = "";
        } catch (TransformerException te) {
            xml = "";
        }

        // Cuts any XML declaration by starting one character before "ContentsLink", at its opening
        // '<'.
        return xml.substring(xml.indexOf("ContentsLink") - 1);
    }


    // INTERNAL CHILD
    /** 参照IDの最大値 */
    private Integer iDCounter_;

    /** PageObjectList */
    private RlxPageObjectList pageObjectList_;

    /** TaskIDList */
    private RlxTaskIDList taskIDList_;
}
