/*
 * Holds a LastUpdate value and an ordered list of RlxDevice entries, and converts the whole list
 * to and from a DeviceList XML element. Each parsing path ends in init, which reads LastUpdate as
 * a long and then builds an RlxDevice for each matching element at the front of an RStack over the
 * element. Each RlxDevice constructor pops the element it reads, which moves the loop forward.
 * Output writes the attribute and then each device in list order, as DOM nodes or as text. The
 * list accessors add, replace, insert and remove entries by index or by object, and static isMatch
 * checks an element's shape without building objects.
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
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * 稼動状態通知情報
 *
 */
public class RlxDeviceList
    implements Serializable, Cloneable {

    // 最終更新日時
    private long lastUpdate_;

    // 稼動状態
    private List device_ = new ArrayList();

    /**
     * コンストラクタ
     */
    public RlxDeviceList() {
    }

    /**
     * コピーコンストラクタ
     */
    public RlxDeviceList(RlxDeviceList o) {
        // Copies through setup(RlxDeviceList), which gives this list its own clone of each device.
        setup(o);
    }

    /**
     * コンストラクタ
     */
    public RlxDeviceList(RStack stack) {
        // Pops the DeviceList element off the caller's stack and reads it through init.
        setup(stack);
    }

    /**
     * コンストラクタ
     */
    public RlxDeviceList(Document document) {
        setup(document.getDocumentElement());
    }

    /**
     * コンストラクタ
     */
    public RlxDeviceList(Element element) {
        setup(element);
    }

    /**
     * コンストラクタ
     */
    public RlxDeviceList(File file)
        throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }

    /**
     * コンストラクタ
     */
    public RlxDeviceList(String s)
        throws IOException, SAXException, ParserConfigurationException {
        setup(s);
    }

    /**
     * コンストラクタ
     */
    public RlxDeviceList(URL url)
        throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    /**
     * コンストラクタ
     */
    public RlxDeviceList(InputStream in)
        throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }

    /**
     * コンストラクタ
     */
    public RlxDeviceList(InputSource in)
        throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }

    /**
     * コンストラクタ
     */
    public RlxDeviceList(Reader in)
        throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }

    /**
     * オブジェクトのコピー
     */
    public void setup(RlxDeviceList o) {
        // The list is cleared first, so setup on an existing object replaces its devices rather
        // than appending to them; a source with two devices leaves this list with two cloned
        // devices in the same order.
        setLastUpdate(o.getLastUpdate());
        device_.clear();
        int i, n;
        n = o.device_.size();
        for (i = 0; i < n; i++) {
            addDevice((RlxDevice)o.getDevice(i).clone());
        }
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
        // popElement takes the element out of the caller's stack before init reads it.
        init(stack.popElement());
    }

    /**
     * 設定
     */
    private void init(Element element) {
        // Devices read earlier are cleared before the new ones are added, and lastUpdate_ is
        // overwritten from the LastUpdate attribute.
        RStack stack = new RStack(element);
        lastUpdate_ = URelaxer.getAttributePropertyAsLong(element, "LastUpdate");
        device_.clear();
        // isMatch only peeks, while the RlxDevice(RStack) constructor pops the element it reads,
        // so the loop advances and stops at the first element that does not match, or when the
        // peek finds none; no match at all leaves the list empty.
        while (RlxDevice.isMatch(stack)) {
            addDevice(new RlxDevice(stack));
        }
    }

    /**
     * クローン
     */
    public Object clone() {
        // A clone is a new RlxDeviceList whose devices are clones too, as set by
        // setup(RlxDeviceList).
        return new RlxDeviceList(this);
    }

    /**
     * DOM に追加
     */
    public void makeElement(Node parent) {
        Document document;
        if (parent instanceof Document) {
            // A Document parent is used directly because DOM returns null from getOwnerDocument()
            // on a Document node.
            document = (Document)parent;
        } else {
            document = parent.getOwnerDocument();
        }
        Element element = document.createElement("DeviceList");
        int i, n;
        // A long has no null case, so unlike the RlxDevice attributes this one is always written,
        // with 0 when it was never set.
        URelaxer.setAttributePropertyByLong(element, "LastUpdate", lastUpdate_);
        {
            // Devices are appended in index order, so the DOM children follow the order of
            // device_.
            n = device_.size();
            for (i = 0; i < n; i++) {
                ((RlxDevice)device_.get(i)).makeElement(element);
            }
        }
        // The element is attached only once its attribute and children are in place.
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
        // and leaves this list unchanged.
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
        // The DeviceList element becomes the document's child because makeElement uses a Document
        // parent directly.
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }

    /**
     * 該当プロパティを取得します
     * @return 最終更新日時
     */
    public final long getLastUpdate() {
        return lastUpdate_;
    }

    /**
     * 該当プロパティを保持します
     * @param o 最終更新日時
     */
    public final void setLastUpdate(long o) {
        lastUpdate_ = o;
    }

    /**
     * 該当プロパティを取得します
     * @return 稼動状態
     */
    public final RlxDevice[] getDevice() {
        // The array is sized to the list, so toArray fills and returns this same array; it is new
        // on each call, but it holds the same RlxDevice objects as the list, so changing one of
        // them changes this list's content.
        RlxDevice[] array = new RlxDevice[device_.size()];
        return ((RlxDevice[])device_.toArray(array));
    }

    /**
     * 該当プロパティを保持します
     * @param o 稼動状態
     */
    public final void setDevice(RlxDevice[] o) {
        // Replaces the whole list with the array's elements in order; only the elements are kept,
        // not the array, and a null array throws NullPointerException when its length is read.
        device_.clear();
        for (int i = 0; i < o.length; i++) {
            addDevice(o[i]);
        }
    }

    /**
     * 該当プロパティを保持します
     * @param o 稼動状態
     */
    public final void setDevice(RlxDevice o) {
        // Leaves exactly one entry, o, and that holds even when o is null, since ArrayList accepts
        // null.
        device_.clear();
        addDevice(o);
    }

    /**
     * 該当プロパティに追加します
     * @param o 稼動状態
     */
    public final void addDevice(RlxDevice o) {
        // Appends at the end; ArrayList accepts both duplicates and null.
        device_.add(o);
    }

    /**
     * 該当プロパティに追加します
     * @param o 稼動状態
     */
    public final void addDevice(RlxDevice[] o) {
        for (int i = 0; i < o.length; i++) {
            addDevice(o[i]);
        }
    }

    /**
     * 該当プロパティのサイズを返します
     * @return 稼動状態のサイズ
     */
    public final int sizeDevice() {
        return device_.size();
    }

    /**
     * 該当プロパティを返します
     * @param index
     * @return 稼動状態
     */
    public final RlxDevice getDevice(final int index) {
        // The index must be in 0 to sizeDevice() - 1, or ArrayList throws
        // IndexOutOfBoundsException.
        return (RlxDevice)device_.get(index);
    }

    /**
     * 該当プロパティにセットします
     * @param index
     * @param o 稼動状態
     */
    public final void setDevice(
        final int index,
        final RlxDevice o) {
        // Replaces the entry at index without changing the size.
        device_.set(index, o);
    }

    /**
     * 該当プロパティに追加します
     * @param index
     * @param o 稼動状態
     */
    public final void addDevice(
        final int index,
        final RlxDevice o) {
        // Inserts at index and shifts later entries up by one; inserting at 1 in [A, B] gives [A,
        // o, B], and an index equal to sizeDevice() appends.
        device_.add(index, o);
    }

    /**
     * 該当プロパティから削除します
     * @param index
     */
    public final void removeDevice(final int index) {
        // Removes by position and shifts later entries down by one.
        device_.remove(index);
    }

    /**
     * 該当プロパティから削除します
     * @param o 稼動状態
     */
    public final void removeDevice(final RlxDevice o) {
        // Removes only the first entry equal to o; RlxDevice does not override equals, so only
        // that same object is found, not an equal-looking copy, and nothing changes if it is
        // absent.
        device_.remove(o);
    }

    /**
     * 該当プロパティを全削除します
     */
    public final void clearDevice() {
        device_.clear();
    }

    /**
     * XML ドキュメント生成
     */
    public String makeTextDocument() {
        // The text is the DeviceList start tag with LastUpdate, then each device's text in list
        // order, then </DeviceList>.
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }

    /**
     * XML ドキュメント生成
     */
    public void makeTextElement(StringBuffer buffer) {
        int i;
        buffer.append("<DeviceList");
        {
            // Written on every call, with no null check, because the value is a long.
            buffer.append(" LastUpdate=\"");
            buffer.append(URelaxer.getString(getLastUpdate()));
            buffer.append("\"");
        }
        buffer.append(">");
        {
            int n = device_.size();
            for (i = 0; i < n; i++) {
                ((RlxDevice)device_.get(i)).makeTextElement(buffer);
            }
        }
        buffer.append("</DeviceList>");
    }

    /**
     * XML ドキュメント生成
     */
    public void makeTextElement(Writer writer)
        throws IOException{
        // Same output as the StringBuffer overload, written straight to the writer; an IOException
        // from the writer or from a device's output propagates.
        int i;
        writer.write("<DeviceList");
        {
            writer.write(" LastUpdate=\"");
            writer.write(URelaxer.getString(getLastUpdate()));
            writer.write("\"");
        }
        writer.write(">");
        {
            int n = device_.size();
            for (i = 0; i < n; i++) {
                ((RlxDevice)device_.get(i)).makeTextElement(writer);
            }
        }
        writer.write("</DeviceList>");
    }

    /**
     * XML ドキュメント生成
     */
    public void makeTextElement(PrintWriter writer) {
        // Same output again; PrintWriter.print does not throw IOException, so none is declared.
        int i;
        writer.print("<DeviceList");
        {
            writer.print(" LastUpdate=\"");
            writer.print(URelaxer.getString(getLastUpdate()));
            writer.print("\"");
        }
        writer.print(">");
        {
            int n = device_.size();
            for (i = 0; i < n; i++) {
                ((RlxDevice)device_.get(i)).makeTextElement(writer);
            }
        }
        writer.print("</DeviceList>");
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
     * @return 最終更新日時
     */
    public String getLastUpdateAsString() {
        return URelaxer.getString(getLastUpdate());
    }

    /**
     * 文字列値を保持します
     * @param s 最終更新日時
     */
    public void setLastUpdateByString(String s) {
        // Long.parseLong throws NumberFormatException for text that is not a decimal long, such as
        // 12a, and lastUpdate_ then keeps its old value.
        setLastUpdate(Long.parseLong(s));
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
     * DeviceList かどうかを問います。
     * @param element
     * @return boolean
     */
    public static boolean isMatch(Element element) {
        // The tag must be DeviceList; every leading Device child is consumed from a local stack,
        // and the element matches only if isEmptyElement then reports true, so zero devices are
        // enough when nothing else is present.
        if (!URelaxer.isTargetElement(element, "DeviceList"))
            return false;
        // The stack is local, so consuming Device entries here does not affect any caller's stack.
        RStack stack = new RStack(element);
        {
            // 子要素の Device をすべて読み飛ばす
            while (RlxDevice.isMatchHungry(stack)) {
            }
        }
        if (!stack.isEmptyElement()) return false;
        return true;
    }

    /**
     * DeviceList かどうかを問います。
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
     * DeviceList かどうかを問います。
     * @param RStack
     * @return boolean
     */
    public static boolean isMatchHungry(RStack stack) {
        // A match pops the element so the caller's stack moves past it; a mismatch leaves the
        // stack as it was.
        Element element = stack.peekElement();
        if (element == null) return false;
        if (isMatch(element)) {
            stack.popElement();
            return true;
        }
        return false;
    }

}
