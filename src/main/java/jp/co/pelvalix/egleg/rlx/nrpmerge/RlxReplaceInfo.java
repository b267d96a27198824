/*
 * Holds the ordered list of ReplaceColor entries of a ReplaceInfo XML element and converts it to
 * and from XML. Parsing goes from any input form through setup into init, which walks the
 * element's children with RlxReplaceColor.isMatch and builds one RlxReplaceColor per match. Each
 * of those constructions pops its child from the shared stack. makeElement and the makeTextElement
 * overloads write the entries back in list order inside a ReplaceInfo wrapper. The static isMatch
 * methods accept the element only when its ReplaceColor matches use up all of its children.
 */
package jp.co.pelvalix.egleg.rlx.nrpmerge;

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
 * <code>ReplaceInfo</code> クラスです。
 */
public class RlxReplaceInfo implements Serializable, Cloneable {

    /* フィールド変数 */
    private List replaceColor_ = new ArrayList();

    /**
     * コンストラクタです。
     */
    public RlxReplaceInfo() {
    }

    /**
     * コピーコンストラクタです。
     */
    public RlxReplaceInfo(RlxReplaceInfo obj) {
        // Deep copy: each entry is cloned, so editing an entry of the copy leaves the source
        // unchanged.
        setup(obj);
    }

    /**
     * Elementコンストラクタです。
     */
    public RlxReplaceInfo(RStack rStack) {
        // Pops the ReplaceInfo element from the caller's stack, the same contract as
        // RlxReplaceColor's stack constructor.
        setup(rStack);
    }

    /**
     * DOMコンストラクタです。
     */
    public RlxReplaceInfo(Document domDoc) {
        setup(domDoc.getDocumentElement());
    }

    /**
     * DOMコンストラクタです。
     */
    public RlxReplaceInfo(Element domElem) {
        setup(domElem);
    }

    /**
     * XML文書インスタンスコンストラクタです。
     */
    public RlxReplaceInfo(File xmlFile) throws IOException, SAXException, ParserConfigurationException {
        setup(xmlFile);
    }

    /**
     * XML文書インスタンスコンストラクタです。
     */
    public RlxReplaceInfo(String xmlURI) throws IOException, SAXException, ParserConfigurationException {
        setup(xmlURI);
    }

    /**
     * XML文書インスタンスコンストラクタです。
     */
    public RlxReplaceInfo(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    /**
     * XML文書インスタンスコンストラクタです。
     */
    public RlxReplaceInfo(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }

    /**
     * XML文書インスタンスコンストラクタです。
     */
    public RlxReplaceInfo(InputSource src) throws IOException, SAXException, ParserConfigurationException {
        setup(src);
    }

    /**
     * XML文書インスタンスコンストラクタです。
     */
    public RlxReplaceInfo(Reader xmlReader) throws IOException, SAXException, ParserConfigurationException {
        setup(xmlReader);
    }

    /**
     * インスタンス化を行います。
     */
    public void setup(RlxReplaceInfo obj) {
        // Clears first, so setup replaces the list instead of appending to it.
        replaceColor_.clear();
        for (int i = 0, n = obj.replaceColor_.size(); i < n; i++) {
            // The raw List holds only RlxReplaceColor objects in this class, which makes this cast
            // hold.
            addReplaceColor((RlxReplaceColor)obj.getReplaceColor(i).clone());
        }
    }

    /**
     * Elementを元にインスタンス化を行います。
     */
    public void setup(Document domDoc) {
        setup(domDoc.getDocumentElement());
    }

    /**
     * Elementを元にインスタンス化を行います。
     */
    public void setup(Element domElem) {
        init(domElem);
    }

    /**
     * Elementを元にインスタンス化を行います。
     */
    public void setup(RStack rStack) {
        init(rStack.popElement());
    }

    /**
     * Elementを元にインスタンス化を行います。
     */
    private void init(Element domElem) {
        RStack rStack = new RStack(domElem);

        /* replaceColor */
        replaceColor_.clear();
        while (RlxReplaceColor.isMatch(rStack)) {
            addReplaceColor(new RlxReplaceColor(rStack));
        }

    }

    /**
     * クローンします。
     */
    public Object clone() {
        // Uses the copy constructor, so the entries of the clone are clones too.
        return new RlxReplaceInfo(this);
    }

    /**
     * Elementを生成します。
     */
    public void makeElement(Node domNode) {
        Document domDoc = null;
        if (domNode instanceof Document) {
            domDoc = (Document)domNode;
        } else {
            domDoc = domNode.getOwnerDocument();
        }
        Element domElem = domDoc.createElement("ReplaceInfo");

        /* replaceColor */
        for (int i = 0, n = replaceColor_.size(); i < n; i++) {
            // Each entry appends its own ReplaceColor under the new wrapper, in list order, before
            // the wrapper is attached to domNode.
            getReplaceColor(i).makeElement(domElem);
        }

        // When domNode is a Document this makes ReplaceInfo the root, which makeDocument relies
        // on.
        domNode.appendChild(domElem);
    }

    /**
     * インスタンス化を行います。
     */
    public void setup(File xmlFile) throws IOException, SAXException, ParserConfigurationException {
        // Goes through the URL overload, so a file and its URL are parsed the same way.
        setup(xmlFile.toURL());
    }

    /**
     * インスタンス化を行います。
     */
    public void setup(String xmlURI) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(xmlURI, 0));
    }

    /**
     * インスタンス化を行います。
     */
    public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(url, 0));
    }

    /**
     * インスタンス化を行います。
     */
    public void setup(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(in, 0));
    }

    /**
     * インスタンス化を行います。
     */
    public void setup(InputSource src) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(src, 0));
    }

    /**
     * インスタンス化を行います。
     */
    public void setup(Reader xmlReader) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(xmlReader, 0));
    }

    /**
     * XML文書を生成します。
     */
    public Document makeDocument() throws ParserConfigurationException {
        // Starts from a new empty document and lets makeElement attach ReplaceInfo as its root.
        Document domDoc = UJAXP.makeDocument();
        makeElement(domDoc);
        return domDoc;
    }

    /**
     * <code>replaceColor</code>  配列を取得します。
     */
    public final RlxReplaceColor[] getReplaceColor() {
        // Returns a new array on each call, but its entries are the same objects as in the list,
        // so changing an entry changes this object.
        RlxReplaceColor[] obj = new RlxReplaceColor[replaceColor_.size()];
        return (RlxReplaceColor[])replaceColor_.toArray(obj);
    }

    /**
     * <code>replaceColor</code> を設定します。
     */
    public final void setReplaceColor(RlxReplaceColor[] replaceColor) {
        // Replaces the list with the array's entries in order; the array is not kept, its entries
        // are.
        replaceColor_.clear();
        for (int i = 0; i < replaceColor.length; i++) {
            addReplaceColor(replaceColor[i]);
        }
    }

    /**
     * <code>replaceColor</code> を設定します(１つのみ)。
     */
    public final void setReplaceColor(RlxReplaceColor replaceColor) {
        // Leaves exactly one entry.
        replaceColor_.clear();
        addReplaceColor(replaceColor);
    }

    /**
     * <code>replaceColor</code> を追加します。
     */
    public final void addReplaceColor(RlxReplaceColor replaceColor) {
        // Appends at the end; the same object may be added more than once.
        replaceColor_.add(replaceColor);
    }

    /**
     * <code>replaceColor</code> を追加します。
     */
    public final void addReplaceColor(RlxReplaceColor[] replaceColor) {
        for (int i = 0; i < replaceColor.length; i++) {
            addReplaceColor(replaceColor[i]);
        }
    }

    /**
     * <code>replaceColor</code>  の数を取得します。
     */
    public final int sizeReplaceColor() {
        return replaceColor_.size();
    }

    /**
     * <code>replaceColor</code> を取得します。
     */
    public final RlxReplaceColor getReplaceColor(int index) {
        // Throws IndexOutOfBoundsException outside 0 to sizeReplaceColor()-1.
        return (RlxReplaceColor)replaceColor_.get(index);
    }

    /**
     * <code>replaceColor</code> を設定します。
     */
    public final void setReplaceColor(int index, RlxReplaceColor replaceColor) {
        replaceColor_.set(index, replaceColor);
    }

    /**
     * <code>replaceColor</code> を追加します。
     */
    public final void addReplaceColor(int index, RlxReplaceColor replaceColor) {
        // Inserts before the entry now at index; an index equal to sizeReplaceColor() appends.
        replaceColor_.add(index, replaceColor);
    }

    /**
     * <code>replaceColor</code> を除去します。
     */
    public final void removeReplaceColor(int index) {
        // Later entries shift down by one index.
        replaceColor_.remove(index);
    }

    /**
     * <code>replaceColor</code> を除去します。
     */
    public final void removeReplaceColor(RlxReplaceColor replaceColor) {
        // RlxReplaceColor does not override equals, so this removes the first entry that is this
        // very object and does nothing if there is none.
        replaceColor_.remove(replaceColor);
    }

    /**
     * <code>replaceColor</code> をクリアします。
     */
    public final void clearReplaceColor() {
        replaceColor_.clear();
    }

    public String makeTextDocument() {
        StringBuffer xmlText = new StringBuffer();
        makeTextElement(xmlText);
        return new String(xmlText);
    }

    public void makeTextElement(StringBuffer xmlText) {
        // The wrapper always gets separate start and end tags, so an empty list is written as
        // <ReplaceInfo></ReplaceInfo>.
        xmlText.append("<ReplaceInfo");
        xmlText.append(">");

        for (int i = 0, n = replaceColor_.size(); i < n; i++) {
            // Each entry writes its own element into the same buffer, in list order.
            getReplaceColor(i).makeTextElement(xmlText);
        }
        xmlText.append("</ReplaceInfo>");
    }

    public void makeTextElement(Writer xmlWriter) throws IOException {
        xmlWriter.write("<ReplaceInfo");
        xmlWriter.write(">");

        for (int i = 0, n = replaceColor_.size(); i < n; i++) {
            getReplaceColor(i).makeTextElement(xmlWriter);
        }
        xmlWriter.write("</ReplaceInfo>");
    }

    public void makeTextElement(PrintWriter out) {
        out.print("<ReplaceInfo");
        out.print(">");

        for (int i = 0, n = replaceColor_.size(); i < n; i++) {
            getReplaceColor(i).makeTextElement(out);
        }
        out.print("</ReplaceInfo>");
    }

    public void makeTextAttribute(StringBuffer xmlText) {
    }

    public void makeTextAttribute(Writer xmlWriter) throws IOException {
    }

    public void makeTextAttribute(PrintWriter out) {
    }

    /**
     * エレメントのテキストを文字列で取得します。
     */
    public String toString() {
        // Any exception while building the text falls back to Object.toString, so toString does
        // not throw.
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

    /* 認識メソッド群 */

    /**
     * エレメントのマッチングを行います。
     */
    public static boolean isMatch(Element domElem) {

        if (! URelaxer.isTargetElement(domElem, "ReplaceInfo")) {
            return false;
        }

        RStack rStack = new RStack(domElem);

        int status = 0;
        // Consumes ReplaceColor children one at a time; zero matches are allowed, so a ReplaceInfo
        // with no children matches.
        while (RlxReplaceColor.isMatchHungry(rStack)) {
            status = 1;
        }

        // Any child left over, such as an element with another name or a ReplaceColor with
        // content, rejects the whole ReplaceInfo.
        if (! rStack.isEmptyElement()) {
            return false;
        }

        return true;
    }

    /**
     * エレメントのマッチングを行います。
     */
    public static boolean isMatch(RStack rStack) {
        // Only peeks; the stack is unchanged whatever the result.
        Element domElem = rStack.peekElement();
        if (domElem == null) {
            return false;
        } else {
            return isMatch(domElem);
        }
    }

    /**
     * エレメントのマッチングを行います。
     */
    public static boolean isMatchHungry(RStack rStack) {
        Element domElem = rStack.peekElement();
        if (domElem == null) {
            return false;
        } else {
            if (isMatch(domElem)) {
                // Consumes the element only on a match, so a non-match stays on the stack for the
                // caller's next check.
                rStack.popElement();
                return true;
            } else {
                return false;
            }
        }
    }

}
