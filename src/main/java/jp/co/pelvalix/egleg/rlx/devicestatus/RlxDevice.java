/*
 * Holds one device's name, status text and event list, and converts it to and from a Device XML
 * element. Each parsing path ends in init: the File, String, URL, stream and Reader overloads get
 * a Document and read its root element, while the RStack overload pops an element and reads that.
 * init reads the Name and Status attributes and builds an RlxEventList from an RStack over the
 * element. Output goes to a DOM tree through makeElement or to text through the makeTextElement
 * overloads, and the static isMatch methods test an element's shape without building an object.
 */
package jp.co.pelvalix.egleg.rlx.devicestatus;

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
 * Device
 *
 */
public class RlxDevice
    implements Serializable, Cloneable {

    // 状態
    // 稼動状態
    public static final String STATUS_RUNNING = "Running";

    // 準備状態
    public static final String STATUS_SETUP = "Setup";

    // 稼動完了処理状態
    public static final String STATUS_CLEANUP = "Cleanup";

    // 未稼動状態
    public static final String STATUS_IDLE = "Idle";

    // 障害発生状態
    public static final String STATUS_DOWN = "Down";

    // 稼動停止状態
    public static final String STATUS_STOPPED = "Stopped";

    // 不明状態
    public static final String STATUS_UNKNOWN = "Unknown";

    // 応答不可状態
    public static final String STATUS_NORESPONSE = "NoResponse";

    // 装置名
    private String name_;

    // 状態
    private String status_;

    // イベント
    private RlxEventList eventList_;

    /**
     * コンストラクタ
     */
    public RlxDevice() {
        // Empty strings rather than null, so a default instance still writes both attributes, as
        // empty values, because makeElement and makeTextElement skip an attribute only when its
        // field is null; eventList_ stays null until setEventList or a setup call assigns it.
        name_ = "";
        status_ = "";
    }

    /**
     * コピーコンストラクタ
     */
    public RlxDevice(RlxDevice o) {
        // Copies through setup(RlxDevice), so the new object shares the immutable name and status
        // strings and takes the event list's clone() result.
        setup(o);
    }

    /**
     * コンストラクタ
     */
    public RlxDevice(RStack stack) {
        // Goes through setup(RStack), which pops the element it reads; RlxDeviceList.init relies
        // on that pop to move its loop forward.
        setup(stack);
    }

    /**
     * コンストラクタ
     */
    public RlxDevice(Document document) {
        // Only the document's root element is read.
        setup(document.getDocumentElement());
    }

    /**
     * コンストラクタ
     */
    public RlxDevice(Element element) {
        setup(element);
    }

    /**
     * コンストラクタ
     */
    public RlxDevice(File file)
        throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }

    /**
     * コンストラクタ
     */
    public RlxDevice(String s)
        throws IOException, SAXException, ParserConfigurationException {
        setup(s);
    }

    /**
     * コンストラクタ
     */
    public RlxDevice(URL url)
        throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    /**
     * コンストラクタ
     */
    public RlxDevice(InputStream in)
        throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }

    /**
     * コンストラクタ
     */
    public RlxDevice(InputSource in)
        throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }

    /**
     * コンストラクタ
     */
    public RlxDevice(Reader in)
        throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }

    /**
     * オブジェクトのコピー
     */
    public void setup(RlxDevice o) {
        // Strings are immutable, so copying the references is enough; the event list is replaced
        // by the result of its clone() rather than shared by reference.
        setName(o.getName());
        setStatus(o.getStatus());
        // When the source has no event list, this object's eventList_ keeps whatever value it
        // already had.
        if (o.eventList_ != null)
            setEventList((RlxEventList)o.getEventList().clone());
    }

    /**
     * 設定
     */
    public void setup(Document document) {
        setup(document.getDocumentElement());
    }

    /**
     * 設定
     */
    public void setup(Element element) {
        init(element);
    }

    /**
     * 設定
     */
    public void setup(RStack stack) {
        // popElement takes the element out of the caller's stack before init reads it, so the
        // caller's stack no longer holds it afterwards.
        init(stack.popElement());
    }

    /**
     * 設定
     */
    private void init(Element element) {
        // The attributes come straight from the element, while RlxEventList is constructed from
        // this local stack, so the event list is read from within this Device element.
        RStack stack = new RStack(element);
        name_ = URelaxer.getAttributePropertyAsString(element, "Name");
        status_ = URelaxer.getAttributePropertyAsString(element, "Status");
        setEventList(new RlxEventList(stack));
    }

    /**
     * クローン
     */
    public Object clone() {
        // A clone is a new RlxDevice built by the copy constructor, with the copying rules of
        // setup(RlxDevice).
        return new RlxDevice(this);
    }

    /**
     * DOM に追加
     */
    public void makeElement(Node parent) {
        Document document;
        // In DOM, getOwnerDocument() returns null for a Document node, so a Document parent is
        // used directly to create the element; any other parent supplies its owner document.
        if (parent instanceof Document) {
            document = (Document)parent;
        } else {
            document = parent.getOwnerDocument();
        }
        Element element = document.createElement("Device");
        // A null value leaves the attribute out entirely; an empty string still writes it.
        if (name_ != null) URelaxer.setAttributePropertyByString(
            element, "Name", name_);
        if (status_ != null) URelaxer.setAttributePropertyByString(
            element, "Status", status_);
        {
            // The event list writes its output into the new Device element, after the attributes.
            eventList_.makeElement(element);
        }
        // The element is attached only once its attributes and children are in place.
        parent.appendChild(element);
    }

    /**
     * 設定
     */
    public void setup(File file)
        throws IOException, SAXException, ParserConfigurationException {
        // The file is turned into a URL and read through setup(URL).
        setup(file.toURL());
    }

    /**
     * 設定
     */
    public void setup(String s)
        throws IOException, SAXException, ParserConfigurationException {
        // No field is assigned until UJAXP.getDocument returns, so an exception from it propagates
        // and leaves this object's fields as they were.
        setup(UJAXP.getDocument(s, 0));
    }

    /**
     * 設定
     */
    public void setup(URL url)
        throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(url, 0));
    }

    /**
     * 設定
     */
    public void setup(InputStream in)
        throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(in, 0));
    }

    /**
     * 設定
     */
    public void setup(InputSource in)
        throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(in, 0));
    }

    /**
     * 設定
     */
    public void setup(Reader in)
        throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(in, 0));
    }

    /**
     * ドキュメント生成
     */
    public Document makeDocument()
        throws ParserConfigurationException {
        // The Device element becomes the document's child because makeElement uses a Document
        // parent directly.
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }

    /**
     * 該当プロパティを取得します
     * @return 装置名
     */
    public final String getName() {
        return name_;
    }

    /**
     * 該当プロパティを保持します
     * @param o 装置名
     */
    public final void setName(String o) {
        name_ = o;
    }

    /**
     * 該当プロパティを取得します
     * @return 状態
     */
    public final String getStatus() {
        return status_;
    }

    /**
     * 該当プロパティを保持します
     * @param o 状態
     */
    public final void setStatus(String o) {
        status_ = o;
    }

    /**
     * 該当プロパティを取得します
     * @return イベント
     */
    public final RlxEventList getEventList() {
        return eventList_;
    }

    /**
     * 該当プロパティを保持します
     * @param o イベント
     */
    public final void setEventList(RlxEventList o) {
        eventList_ = o;
    }

    /**
     * XML ドキュメント生成
     */
    public String makeTextDocument() {
        // For name A and status Running the text is <Device Name="A" Status="Running">, then the
        // event list's text, then </Device>.
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }

    /**
     * XML ドキュメント生成
     */
    public void makeTextElement(StringBuffer buffer) {
        buffer.append("<Device");
        if (name_ != null) {
            buffer.append(" Name=\"");
            // The value passes through URelaxer.getString and then escapeAttrQuot before it is
            // placed between the double quotes.
            String source = URelaxer.getString(getName());
            source = URelaxer.escapeAttrQuot(source);
            buffer.append(source);
            buffer.append("\"");
        }
        if (status_ != null) {
            buffer.append(" Status=\"");
            String source = URelaxer.getString(getStatus());
            source = URelaxer.escapeAttrQuot(source);
            buffer.append(source);
            buffer.append("\"");
        }
        buffer.append(">");
        eventList_.makeTextElement(buffer);
        buffer.append("</Device>");
    }

    /**
     * XML ドキュメント生成
     */
    public void makeTextElement(Writer writer)
        throws IOException{
        // Same output as the StringBuffer overload, written straight to the writer; an IOException
        // from the writer propagates.
        writer.write("<Device");
        if (name_ != null) {
            writer.write(" Name=\"");
            String source = URelaxer.getString(getName());
            source = URelaxer.escapeAttrQuot(source);
            writer.write(source);
            writer.write("\"");
        }
        if (status_ != null) {
            writer.write(" Status=\"");
            String source = URelaxer.getString(getStatus());
            source = URelaxer.escapeAttrQuot(source);
            writer.write(source);
            writer.write("\"");
        }
        writer.write(">");
        eventList_.makeTextElement(writer);
        writer.write("</Device>");
    }

    /**
     * XML ドキュメント生成
     */
    public void makeTextElement(PrintWriter writer) {
        // Same output again; PrintWriter.print does not throw IOException, so none is declared.
        writer.print("<Device");
        if (name_ != null) {
            writer.print(" Name=\"");
            String source = URelaxer.getString(getName());
            source = URelaxer.escapeAttrQuot(source);
            writer.print(source);
            writer.print("\"");
        }
        if (status_ != null) {
            writer.print(" Status=\"");
            String source = URelaxer.getString(getStatus());
            source = URelaxer.escapeAttrQuot(source);
            writer.print(source);
            writer.print("\"");
        }
        writer.print(">");
        eventList_.makeTextElement(writer);
        writer.print("</Device>");
    }

    /**
     * XML ドキュメント生成
     */
    public void makeTextAttribute(StringBuffer buffer){
    }

    /**
     * XML ドキュメント生成
     */
    public void makeTextAttribute(Writer writer)
        throws IOException{
    }

    /**
     * XML ドキュメント生成
     */
    public void makeTextAttribute(PrintWriter writer) {
    }

    /**
     * 文字列値を取得します
     * @return 装置名
     */
    public String getNameAsString() {
        // Uses the same URelaxer.getString conversion that the text output applies to the Name
        // attribute.
        return URelaxer.getString(getName());
    }

    /**
     * 文字列値を取得します
     * @return 状態
     */
    public String getStatusAsString() {
        return URelaxer.getString(getStatus());
    }

    /**
     * 文字列値を保持します
     * @param s 装置名
     */
    public void setNameByString(String s) {
        // Stores the string as given, with no conversion, as setStatusByString also does.
        setName(s);
    }

    /**
     * 文字列値を保持します
     * @param s 状態
     */
    public void setStatusByString(String s) {
        setStatus(s);
    }

    /**
     * デバッグ用文字列出力
     * Default: XML Document
     * @return debug string
     */
    public String toString() {
        // If building the XML text throws any exception, Object.toString is returned instead, so
        // toString itself does not throw.
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

    /**
     * Device かどうかを問います。
     * @param element
     * @return boolean
     */
    public static boolean isMatch(Element element) {
        // A match needs the tag Device, then RlxEventList.isMatchHungry must accept the stack over
        // this element, and isEmptyElement must then report true for what remains.
        if (!URelaxer.isTargetElement(element, "Device"))
            return false;
        // The stack is local, so whatever is consumed from it here does not affect any caller's
        // stack.
        RStack stack = new RStack(element);
        {
            if (!RlxEventList.isMatchHungry(stack))
                return false;
        }
        if (!stack.isEmptyElement()) return false;
        return true;
    }

    /**
     * Device かどうかを問います。
     * @param RStack
     * @return boolean
     */
    public static boolean isMatch(RStack stack) {
        // Peeks without removing; a null peek means there is no element and gives false.
        Element element = stack.peekElement();
        if (element == null) return false;
        return isMatch(element);
    }

    /**
     * Device かどうかを問います。
     * @param RStack
     * @return boolean
     */
    public static boolean isMatchHungry(RStack stack) {
        // Unlike isMatch(RStack), a match pops the element, so the caller's stack moves past it; a
        // mismatch leaves the stack as it was, because isMatch(Element) works on its own local
        // stack.
        Element element = stack.peekElement();
        if (element == null) return false;
        if (isMatch(element)) {
            stack.popElement();
            return true;
        }
        return false;
    }

}
