/*
 * Holds the ordered list of RlxEventOptionReceiver children of an EventOptionReceiverIndex XML
 * element, and converts between that list and XML in both directions. For reading, each source
 * form (file, string, URL, stream, InputSource, reader) is parsed by UJAXP.getDocument. Its root
 * element then goes to init, which walks the children through an RStack and builds one child
 * object per match. For writing, makeElement builds DOM nodes and the three makeTextElement
 * variants emit text; each hands every child to that child's own method in list order. The static
 * isMatch methods check an element's name and require the child matcher to consume all of its
 * content.
 */
package jp.co.pelvalix.egleg.rlx.eventoptionreceiver;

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
 * <p>インデックス</p>
 *
 * <p>Element名 : <b>EventOptionReceiverIndex</b></p>
 * <p>名前空間 : </p>
 *
 * <p>節点</p>
 * <pre>
 * - EventOptionReceiver
 * </pre>
 *
 */
public class RlxEventOptionReceiverIndex implements Serializable, Cloneable {
    /**
     * Child objects in document order; reading and writing both keep this order. Setters and add
     * methods store the given references without copying, so only setup(node) and clone make
     * independent child objects.
     */
    private List eventOptionReceiver_ = new ArrayList();


    // Constructors

    /**
     * 空のオブジェクトを生成します。
     */
    public RlxEventOptionReceiverIndex() {
    }

    /**
     * コピーコンストラクタで、オブジェクトを生成します。
     */
    public RlxEventOptionReceiverIndex(RlxEventOptionReceiverIndex node) {
        // The list is already an empty ArrayList from its initializer here, and setup fills it
        // with clones of the source's children, so the two objects share no child instances.
        setup(node);
    }

    /**
     * オブジェクトを生成し、XMLデータを読み込みます。
     *
     * @param target XMLデータ要素
     */
    public RlxEventOptionReceiverIndex(RStack target) {
        // setup pops the element off the caller's stack, so the caller's stack moves past this
        // element, which is how a parent's loop over siblings advances.
        setup(target);
    }

    /**
     * オブジェクトを生成し、XMLデータを読み込みます。
     *
     * @param target XMLデータ文書
     */
    public RlxEventOptionReceiverIndex(Document target) {
        setup(target.getDocumentElement());
    }

    /**
     * オブジェクトを生成し、XMLデータを読み込みます。
     *
     * @param target XMLデータ要素
     */
    public RlxEventOptionReceiverIndex(Element target) {
        setup(target);
    }

    /**
     * オブジェクトを生成し、XMLデータを読み込みます。
     *
     * @param src XMLデータ入力元
     */
    public RlxEventOptionReceiverIndex(File src) throws IOException, SAXException, ParserConfigurationException {
        // The file is turned into a URL and read through the URL setup; I/O, parse and parser
        // configuration failures reach the caller as the declared exceptions.
        setup(src);
    }
    /**
     * オブジェクトを生成し、XMLデータを読み込みます。
     *
     * @param src XMLデータ入力元
     */
    public RlxEventOptionReceiverIndex(String src) throws IOException, SAXException, ParserConfigurationException {
        setup(src);
    }

    /**
     * オブジェクトを生成し、XMLデータを読み込みます。
     *
     * @param src XMLデータ入力元
     */
    public RlxEventOptionReceiverIndex(URL src) throws IOException, SAXException, ParserConfigurationException {
        setup(src);
    }

    /**
     * オブジェクトを生成し、XMLデータを読み込みます。
     *
     * @param src XMLデータ入力元
     */
    public RlxEventOptionReceiverIndex(InputStream src) throws IOException, SAXException, ParserConfigurationException {
        setup(src);
    }

    /**
     * オブジェクトを生成し、XMLデータを読み込みます。
     *
     * @param src XMLデータ入力元
     */
    public RlxEventOptionReceiverIndex(InputSource src) throws IOException, SAXException, ParserConfigurationException {
        setup(src);
    }

    /**
     * オブジェクトを生成し、XMLデータを読み込みます。
     *
     * @param src XMLデータ入力元
     */
    public RlxEventOptionReceiverIndex(Reader src) throws IOException, SAXException, ParserConfigurationException {
        setup(src);
    }

    /**
     * オブジェクトの内容を設定します。
     */
    public void setup(RlxEventOptionReceiverIndex node) {

        // Clearing first makes setup replace the current contents rather than append to them.
        eventOptionReceiver_.clear();
        int eventOptionReceiverSize = node.eventOptionReceiver_.size();
        for(int i=0; i<eventOptionReceiverSize; i++) {
            // Cloning each child keeps later edits on either object from showing in the other; the
            // cast assumes every entry in the source list is an RlxEventOptionReceiver.
            addEventOptionReceiver((RlxEventOptionReceiver)node.getEventOptionReceiver(i).clone());
        }
    }
    /**
     * XMLデータを読み込みます。
     *
     * @param target XMLデータ文書
     */
    public void setup(Document target) {
        setup(target.getDocumentElement());
    }

    /**
     * XMLデータを読み込みます。
     *
     * @param target XMLデータ要素
     */
    public void setup(Element target) {
        init(target);
    }

    /**
     * XMLデータを読み込みます。
     *
     * @param target XMLデータ要素
     */
    public void setup(RStack target) {
        // popElement consumes the element, so loops that build objects from a shared stack move on
        // to the next sibling after each construction.
        Element e = target.popElement();
        init(e);
    }
    /**
     * XMLデータを読み込みます。
     *
     * @param e XMLデータ要素
     */
    private void init(Element e) {
        // A fresh stack over this element's content lets the loop below look at the children one
        // at a time.
        RStack net = new RStack(e);
        // EventOptionReceiver ( * )
        eventOptionReceiver_.clear();
        // Children are taken only while the next one matches; the loop can end only because the
        // child constructor from RStack consumes the matched element, as this class's own
        // setup(RStack) does with popElement. An element with no matching children leaves the list
        // empty.
        while (RlxEventOptionReceiver.isMatch(net)) {
            addEventOptionReceiver(new RlxEventOptionReceiver(net));
        }

    }

    /**
     * オブジェクトのコピーを生成し、参照を返します。
     *
     * @return コピーされたオブジェクトの参照
     */
    public Object clone() {
        // Copying goes through the copy constructor rather than Object.clone, which would leave
        // both objects sharing one list.
        return (new RlxEventOptionReceiverIndex(this));
    }

    /**
     * オブジェクトをXMLデータ要素を構築し、エンコードする。
     *
     * @param ownerNode 要素追加先節点
     */
    public void makeElement(Node ownerNode) {

        Document targetDocument = null;
        // Under DOM rules a Document has no owner document, so getOwnerDocument would give null;
        // using the Document itself lets makeDocument pass a fresh document as the owner.
        if (ownerNode instanceof Document){
            targetDocument = (Document)ownerNode;
        } else {
            targetDocument = ownerNode.getOwnerDocument();
        }

        // The element is created in the owner's document, and the children are added to it before
        // it is attached.
        Element target = targetDocument.createElement("EventOptionReceiverIndex");

        int eventOptionReceiverSize = eventOptionReceiver_.size();
        for (int i=0; i<eventOptionReceiverSize; i++) {
            ((RlxEventOptionReceiver)eventOptionReceiver_.get(i)).makeElement(target);
        }

        // Appending last attaches the complete subtree, children included, to the owner in one
        // step.
        ownerNode.appendChild(target);
    }

    /**
     * XMLデータを読み込みます。
     *
     * @param src XMLデータ入力元
     */
    public void setup(File src) throws IOException, SAXException, ParserConfigurationException {
        setup(src.toURL());
    }

    /**
     * XMLデータを読み込みます。
     *
     * @param src XMLデータ入力元
     */
    public void setup(String src) throws IOException, SAXException, ParserConfigurationException {
        // The string, URL, stream, InputSource and reader forms all parse through
        // UJAXP.getDocument, then read the resulting document's root element.
        setup(UJAXP.getDocument(src, 0));
    }

    /**
     * XMLデータを読み込みます。
     *
     * @param src XMLデータ入力元
     */
    public void setup(URL src) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(src, 0));
    }
    /**
     * XMLデータを読み込みます。
     *
     * @param src XMLデータ入力元
     */
    public void setup(InputStream src) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(src, 0));
    }

    /**
     * XMLデータを読み込みます。
     *
     * @param src XMLデータ入力元
     */
    public void setup(InputSource src) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(src, 0));
    }

    /**
     * XMLデータを読み込みます。
     *
     * @param src XMLデータ入力元
     */
    public void setup(Reader src) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(src, 0));
    }

    /**
     * オブジェクトからXMLデータを構築し、エンコードする。
     *
     * @return XMLデータ文書
     */
    public Document makeDocument() throws ParserConfigurationException {
        // The new document gets this index as its root element, because makeElement appends
        // directly to the Document node.
        Document targetDocument = UJAXP.makeDocument();
        makeElement(targetDocument);
        return targetDocument;
    }


    // Public Getter/Setter Methods

    /**
     * eventOptionReceiver[]参照用getterメソッドです。
     *
     * @return eventOptionReceiver[]
     */
    public final RlxEventOptionReceiver[] getEventOptionReceiver() {
        // The returned array is new, but its entries are the same objects the list holds, so
        // changing an entry changes this index.
        RlxEventOptionReceiver[] result = new RlxEventOptionReceiver[eventOptionReceiver_.size()];
        result = (RlxEventOptionReceiver[])eventOptionReceiver_.toArray(result);
        return result;
    }

    /**
     * eventOptionReceiver[]設定用setterメソッドです。
     *
     * @param eventOptionReceiver eventOptionReceiver[]
     */
    public final void setEventOptionReceiver(RlxEventOptionReceiver[] eventOptionReceiver) {
        // Replaces the whole list with the array's entries in array order.
        eventOptionReceiver_.clear();
        for (int i=0; i<eventOptionReceiver.length; i++) {
            addEventOptionReceiver(eventOptionReceiver[i]);
        }
    }

    /**
     * eventOptionReceiver[]設定用setterメソッドです。
     *
     * @param eventOptionReceiver eventOptionReceiver
     */
    public final void setEventOptionReceiver(RlxEventOptionReceiver eventOptionReceiver) {
        // Leaves exactly one entry, the given object.
        eventOptionReceiver_.clear();
        addEventOptionReceiver(eventOptionReceiver);
    }

    /**
     * eventOptionReceiver[]追加用setterメソッドです。
     *
     * @param eventOptionReceiver eventOptionReceiver
     */
    public final void addEventOptionReceiver(RlxEventOptionReceiver eventOptionReceiver) {
        eventOptionReceiver_.add(eventOptionReceiver);
    }

    /**
     * eventOptionReceiver[]追加用setterメソッドです。
     *
     * @param eventOptionReceiver eventOptionReceiver[]
     */
    public final void addEventOptionReceiver(RlxEventOptionReceiver[] eventOptionReceiver) {
        for (int i=0; i<eventOptionReceiver.length; i++) {
            addEventOptionReceiver(eventOptionReceiver[i]);
        }
    }

    /**
     * eventOptionReceiver[]配列長取得用getterメソッドです。
     *
     * @return eventOptionReceiver[]の要素数
     */
    public final int sizeEventOptionReceiver() {
        return eventOptionReceiver_.size();
    }

    /**
     * eventOptionReceiverプロパティ取得用getterメソッドです。
     *
     * @return eventOptionReceiver
     */
    public final RlxEventOptionReceiver getEventOptionReceiver(int index) {
        // An index outside 0 to size minus 1 throws IndexOutOfBoundsException from the list.
        return (RlxEventOptionReceiver)eventOptionReceiver_.get(index);
    }

    /**
     * eventOptionReceiverプロパティ設置用setterメソッドです。
     *
     * @param eventOptionReceiver eventOptionReceiver
     */
    public final void setEventOptionReceiver(int index, RlxEventOptionReceiver eventOptionReceiver) {
        eventOptionReceiver_.set(index, eventOptionReceiver);
    }

    /**
     * eventOptionReceiverプロパティ追加用setterメソッドです。
     *
     * @param eventOptionReceiver eventOptionReceiver
     */
    public final void addEventOptionReceiver(int index, RlxEventOptionReceiver eventOptionReceiver) {
        // Inserts before the current entry at index and shifts later ones up; index may range from
        // 0 to size, where size appends.
        eventOptionReceiver_.add(index, eventOptionReceiver);
    }

    /**
     * eventOptionReceiverプロパティ削除用setterメソッドです。
     *
     * @param index 削除する位置
     */
    public final void removeEventOptionReceiver(int index) {
        eventOptionReceiver_.remove(index);
    }

    /**
     * eventOptionReceiverプロパティ削除用setterメソッドです。
     *
     * @param eventOptionReceiver eventOptionReceiver
     */
    public final void removeEventOptionReceiver(RlxEventOptionReceiver eventOptionReceiver) {
        // Removes only the first entry that equals the argument; if none does, the list is
        // unchanged.
        eventOptionReceiver_.remove(eventOptionReceiver);
    }

    /**
     * eventOptionReceiver[]全削除用setterメソッドです。
     */
    public final void clearEventOptionReceiver() {
        eventOptionReceiver_.clear();
    }



    // XML Making Methods

    /**
     * 要素（及び子孫要素、属性）に属する連続する文字データをテキストとして構築し、
     * エンコードする。
     *
     * @return 要素に属するテキストデータ
     */
    public String makeTextDocument() {
        StringBuffer XMLDocument = new StringBuffer();
        makeTextElement(XMLDocument);
        return new String(XMLDocument);
    }

    /**
     * 要素（及び子孫要素、属性）に属する連続する文字データをテキストとして構築し、
     * エンコードする。
     *
     * @param targetText 構築するテキストデータ
     */
    public void makeTextElement(StringBuffer targetText) {
        // With no children the output is the pair
        // <EventOptionReceiverIndex></EventOptionReceiverIndex>; this element has no attributes,
        // so nothing at this level needs escaping.
        targetText.append("<EventOptionReceiverIndex");
        targetText.append(">");

        int eventOptionReceiverSize = eventOptionReceiver_.size();
        for(int i=0; i<eventOptionReceiverSize; i++) {
            RlxEventOptionReceiver aEventOptionReceiver = (RlxEventOptionReceiver)eventOptionReceiver_.get(i);
            aEventOptionReceiver.makeTextElement(targetText);
        }
        targetText.append("</EventOptionReceiverIndex>");
    }

    /**
     * 要素（及び子孫要素、属性）に属する連続する文字データをテキストとして構築し、
     * エンコードする。
     *
     * @param targetText 構築するテキストデータ
     */
    public void makeTextElement(Writer targetText) throws IOException {
        // Same output as the StringBuffer form, written straight to the writer; an IOException
        // from the writer or a child stops the output partway.
        targetText.write("<EventOptionReceiverIndex");
        targetText.write(">");

        int eventOptionReceiverSize = eventOptionReceiver_.size();
        for(int i=0; i<eventOptionReceiverSize; i++) {
            RlxEventOptionReceiver aEventOptionReceiver = (RlxEventOptionReceiver)eventOptionReceiver_.get(i);
            aEventOptionReceiver.makeTextElement(targetText);
        }
        targetText.write("</EventOptionReceiverIndex>");
    }

    /**
     * 要素（及び子孫要素、属性）に属する連続する文字データをテキストとして構築し、
     * エンコードする。
     *
     * @param targetText 構築するテキストデータ
     */
    public void makeTextElement(PrintWriter targetText) {
        // Same sequence again; PrintWriter methods do not throw IOException, so this form declares
        // none.
        targetText.print("<EventOptionReceiverIndex");
        targetText.print(">");

        int eventOptionReceiverSize = eventOptionReceiver_.size();
        for(int i=0; i<eventOptionReceiverSize; i++) {
            RlxEventOptionReceiver aEventOptionReceiver = (RlxEventOptionReceiver)eventOptionReceiver_.get(i);
            aEventOptionReceiver.makeTextElement(targetText);
        }
        targetText.print("</EventOptionReceiverIndex>");
    }

    /**
     * 属性を持たないため、何も出力しない。
     *
     * @param targetText 構築するテキストデータ
     */
    public void makeTextAttribute(StringBuffer targetText) {
    }
    /**
     * 属性を持たないため、何も出力しない。
     *
     * @param targetText 構築するテキストデータ
     */
    public void makeTextAttribute(Writer targetText) throws IOException {
    }
    /**
     * 属性を持たないため、何も出力しない。
     *
     * @param targetText 構築するテキストデータ
     */
    public void makeTextAttribute(PrintWriter targetText) {
    }



    // String Representation

    /**
     * XMLテキスト表現を返す。構築に失敗した場合は既定の文字列表現を返す。
     */
    public String toString() {
        // Any exception while building the text falls back to the default Object representation
        // instead of propagating.
        try {
            return makeTextDocument();
        } catch (Exception ex) {
            return super.toString();
        }
    }
    // Property Matcher Methods

    /**
     * 識別子で指定された要素に一致するかを判定する。
     */
    public static boolean isMatch(Element e) {

        // Only an element with the name EventOptionReceiverIndex can match; all other elements are
        // rejected before the children are looked at.
        if (!URelaxer.isTargetElement(e, "EventOptionReceiverIndex")) {
            return false;
        }
        // The child matcher removes matching children from this stack greedily, one after another,
        // until the next one fails to match.
        RStack net = new RStack(e);

        // EventOptionReceiver ( * )
        while (RlxEventOptionReceiver.isMatchHungry(net));

        // Anything left unconsumed means content that is not an EventOptionReceiver, so the
        // element does not match; an element whose stack is empty from the start matches.
        if (!net.isEmptyElement()) {
            return false;
        }
        return true;
    }

    /**
     * 識別子で指定された要素に一致するかを判定する。
     */
    public static boolean isMatch(RStack net) {
        // Peeks without removing, so the stack is unchanged whatever the result; an empty stack
        // gives false.
        Element e = net.peekElement();
        if (e == null) return false;
        return isMatch(e);
    }

    /**
     * 識別子で指定された要素に一致するかを判定し、一致した場合はスタックから取り出す。
     */
    public static boolean isMatchHungry(RStack net) {
        Element e = net.peekElement();
        if (e == null) return false;
        // The element is popped only on a match, so a failed check leaves the stack as it was for
        // the next matcher.
        if (isMatch(e)) {
            net.popElement();
            return true;
        }
        return false;
    }
}
