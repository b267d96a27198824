/*
 * Maps a ProcessExecutionControl XML element, which holds a sequence of RlxControlCategory
 * children, to and from a Java object. Input from files, strings, URLs, streams, InputSources,
 * readers or DOM nodes is parsed into a Document, and its root is passed to init. init walks the
 * children with an RStack and builds one RlxControlCategory for each one while
 * RlxControlCategory.isMatch accepts the next. The ordered list controlCategory_ is the only
 * state; accessors edit it in place. The output methods write the wrapper element and then have
 * each category write itself, in list order. The static isMatch consumes matching category
 * children and then requires the stack to report itself empty.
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
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * <p>タイトル:RlxProcessExecutionControl(RlxProcessExecutionControl.java)</p>
 * <p>説明:Schema生成</p>
 */
public class RlxProcessExecutionControl implements Serializable, Cloneable {

    /* ################# Private Property ################# */

    /** 制御カテゴリのリストを格納します。 */
    private List controlCategory_ = new ArrayList();

    /* ################# Public Method ################# */

    /**
     * デフォルトコンストラクタ。
     */
    public RlxProcessExecutionControl() {
        super();
    }


    /**
     * コピーコンストラクタ。
     */
    public RlxProcessExecutionControl(RlxProcessExecutionControl value) {
        // Builds a copy whose categories are clones, not the source's own objects.
        super();

        // 初期化
        setup(value);
    }

    /**
     * コンストラクタ。
     */
    public RlxProcessExecutionControl(RStack stack) {
        // Consumes the top element of the given stack.
        super();

        // 初期化
        setup(stack);
    }


    /**
     * コンストラクタ。
     */
    public RlxProcessExecutionControl(Document value)  {
        super();

        // 初期化
        setup(value);
    }

    /**
     * コンストラクタ。
     */
    public RlxProcessExecutionControl(Element value)  {
        super();

        // 初期化
        setup(value);
    }


    /**
     * コンストラクタ。
     */
    public RlxProcessExecutionControl(File value) throws IOException, SAXException,
                                                         ParserConfigurationException {
        super();

        // 初期化
        setup(value);
    }



    /**
     * コンストラクタ。
     */
    public RlxProcessExecutionControl(String value) throws IOException, SAXException,
                                                         ParserConfigurationException {
        super();

        // 初期化
        setup(value);
    }

    /**
     * コンストラクタ。
     */
    public RlxProcessExecutionControl(URL value) throws IOException, SAXException,
                                                         ParserConfigurationException {
        super();

        // 初期化
        setup(value);
    }


    /**
     * コンストラクタ。
     */
    public RlxProcessExecutionControl(InputStream value) throws IOException, SAXException,
                                                                ParserConfigurationException {
        super();

        // 初期化
        setup(value);
    }


    /**
     * コンストラクタ。
     */
    public RlxProcessExecutionControl(InputSource value) throws IOException, SAXException,
                                                                ParserConfigurationException {
        super();

        // 初期化
        setup(value);
    }


    /**
     * コンストラクタ。
     */
    public RlxProcessExecutionControl(Reader value) throws IOException, SAXException,
                                                           ParserConfigurationException {
        super();

        // 初期化
        setup(value);
    }

    /**
     *  [初期化]<br>
     *  他のインスタンスよりインスタンスを初期化します。<br>
     */
    public void setup(RlxProcessExecutionControl value) {
        // 初期化
        controlCategory_.clear();



        // Size is read from the source list once; if value is this same instance, the clear above
        // has already emptied the shared list, so nothing is copied.
        for (int i = 0, size = value.controlCategory_.size(); i < size; i++) {
            // Each category is added as the result of its clone, not as the source's own object.
            addControlCategory((RlxControlCategory)value.getControlCategory(i).clone());
        }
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
        // Every setup path except the copy one ends here.
        init(value);
    }


    /**
     *  [初期化]<br>
     *  RStackよりインスタンスを初期化します。<br>
     */
    public void setup(RStack stack) {
        // Pops the element before it is read, so the caller's stack moves past it.
        init(stack.popElement());
    }

    /**
     *  [初期化]<br>
     *  Element要素よりインスタンスを初期化します。<br>
     */
    private void init(Element target) {
        // Children are read through a stack built over target, so the caller's stack is not
        // advanced by this walk.
        RStack stack = new RStack(target);
        // ------
        // StartElement
        // ------


        // ------
        // Child
        // ------
        controlCategory_.clear();
        
        // Stops at the first child that RlxControlCategory.isMatch rejects or when no element is
        // left; later children are not read. For example, if the third of four children fails the
        // check, only the first two become categories.
        while (RlxControlCategory.isMatch(stack)) {
            addControlCategory(new RlxControlCategory(stack));
        }


    }


    /**
     * cloneします。
     */
    public Object clone() {
        // Clones through the copy constructor, so the categories are cloned too.
        return new RlxProcessExecutionControl(this);
    }

    /**
     *  [出力]<br>
     *  自分自身の構造をElementオブジェクトに出力します。<br>
     */
    public void makeElement(Node root) {
        Document doc;
        // A Document has no owner document in DOM, so it must be used directly to create the new
        // element.
        if(root instanceof Document)
        {
            doc = (Document) root;
        }
        else
        {
            doc = root.getOwnerDocument();
        }
        Element root0 = doc.createElement("ProcessExecutionControl");
        
        // Children are written into the new element in list order before it is attached.
        for (int i = 0, size = controlCategory_.size(); i < size; i++) {
            ((RlxControlCategory)controlCategory_.get(i)).makeElement(root0);
        }
        // The new element becomes the last child of root, so repeated calls add siblings.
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
        // Every parsing overload passes 0 to UJAXP.getDocument unchanged and then reads the
        // document's root element.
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
        // The wrapper element becomes the root of a fresh document.
        makeElement(doc);
        return doc;
    }


    /* ################# Accessor ################# */

    /**
     *  [取得]<br>
     *  制御カテゴリを取り出します。<br>
     */
    public final RlxControlCategory[] getControlCategory(){
        // toArray fills this array because it has the exact size, so each call returns a new
        // array. Replacing its slots does not change the list, but the category objects themselves
        // are shared.
        RlxControlCategory[] dst = new RlxControlCategory[controlCategory_.size()];
        return (RlxControlCategory[])controlCategory_.toArray(dst);
    }


    /**
     *  [設定]<br>
     *  制御カテゴリを割り当てます。<br>
     */
    public final void setControlCategory(RlxControlCategory[] value){
        // The list is cleared before the array is read, so a null array throws only after the old
        // categories are gone.
        controlCategory_.clear();
        for (int i = 0; i < value.length; i++) {
            addControlCategory(value[i]);
        }
    }


    /**
     *  [設定]<br>
     *  制御カテゴリを割り当てます。<br>
     */
    public final void setControlCategory(RlxControlCategory value){
        // Replaces the whole list with this one category.
        controlCategory_.clear();
        addControlCategory(value);
    }


    /**
     *  [追加]<br>
     *  制御カテゴリを追加します。<br>
     */
    public final void addControlCategory(RlxControlCategory value){
        // No null or duplicate check is made; the same object added twice is written twice.
        controlCategory_.add(value);
    }


    /**
     *  [追加]<br>
     *  制御カテゴリを追加します。<br>
     */
    public final void addControlCategory(RlxControlCategory[] value){
        for (int i = 0; i < value.length; i++) {
            addControlCategory(value[i]);
        }
    }


    /**
     *  [サイズ]<br>
     *  制御カテゴリの数を取得します。<br>
     */
    public final int sizeControlCategory(){
        return controlCategory_.size();
    }


    /**
     *  [取得]<br>
     *  制御カテゴリを取り出します。<br>
     */
    public final RlxControlCategory getControlCategory(int index){
        // index must be in 0..size-1, or ArrayList.get throws IndexOutOfBoundsException.
        return (RlxControlCategory)controlCategory_.get(index);
    }


    /**
     *  [設定]<br>
     *  制御カテゴリを割り当てます。<br>
     */
    public final void setControlCategory(int index, RlxControlCategory value){
        // Uses the same index range as get and replaces the entry in place.
        controlCategory_.set(index, value);
    }


    /**
     *  [追加]<br>
     *  制御カテゴリを追加します。<br>
     */
    public final void addControlCategory(int index, RlxControlCategory value){
        // index may equal size, which appends; entries at and after index shift up by one.
        controlCategory_.add(index, value);
    }


    /**
     *  [削除]<br>
     *  制御カテゴリを削除します。<br>
     */
    public final void removeControlCategory(int index){
        // Later entries shift down by one, so indexes held by callers past this point change.
        controlCategory_.remove(index);
    }


    /**
     *  [削除]<br>
     *  制御カテゴリを削除します。<br>
     */
    public final void removeControlCategory(RlxControlCategory value){
        // Removes only the first entry that equals value, judged by equals.
        controlCategory_.remove(value);
    }


    /**
     *  [削除]<br>
     *  制御カテゴリを削除します。<br>
     */
    public final void clearControlCategory(){
        controlCategory_.clear();
    }



    /**
     *  [出力]<br>
     *  自分自身の構造を任意の型の文字列に出力します。<br>
     */
    public String makeTextDocument() {
        StringBuffer root = new StringBuffer();
        makeTextElement(root);
        // Example: with no categories, the text is
        // <ProcessExecutionControl></ProcessExecutionControl>.
        return new String(root);
    }

    /**
     *  [出力]<br>
     *  文字列に出力します。<br>
     */
    public void makeTextElement(StringBuffer root) {
        root.append("<ProcessExecutionControl");
        root.append(">");


        // Each category appends its own text to the same buffer, in list order, between the start
        // and end tags.
        for (int i = 0, size = controlCategory_.size(); i < size; i++) {
            ((RlxControlCategory)controlCategory_.get(i)).makeTextElement(root);
        }

        root.append("</ProcessExecutionControl>");
    }

    /**
     *  [出力]<br>
     *  文字列に出力します。<br>
     */
    public void makeTextElement(Writer root) throws IOException {
        root.write("<ProcessExecutionControl");
        root.write(">");


        // Writer errors from the wrapper tags surface as IOException.
        for (int i = 0, size = controlCategory_.size(); i < size; i++) {
            ((RlxControlCategory)controlCategory_.get(i)).makeTextElement(root);
        }

        root.write("</ProcessExecutionControl>");
    }

    /**
     *  [出力]<br>
     *  文字列に出力します。<br>
     */
    public void makeTextElement(PrintWriter root) {
        root.print("<ProcessExecutionControl");
        root.print(">");


        // PrintWriter's print methods do not throw IOException, so this overload declares none.
        for (int i = 0, size = controlCategory_.size(); i < size; i++) {
            ((RlxControlCategory)controlCategory_.get(i)).makeTextElement(root);
        }

        root.print("</ProcessExecutionControl>");
    }


    /**
     *  [文字列出力]<br>
     *  属性を持たないため、何もしません。<br>
     */
    public void makeTextAttribute(StringBuffer root) {
    
    }


    /**
     *  [文字列出力]<br>
     *  属性を持たないため、何もしません。<br>
     */
    public void makeTextAttribute(Writer root) throws IOException {
    
    }


    /**
     *  [文字列出力]<br>
     *  属性を持たないため、何もしません。<br>
     */
    public void makeTextAttribute(PrintWriter root) {
    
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
        // ProcessExecutionControl.
        if (! URelaxer.isTargetElement(target, "ProcessExecutionControl")) {
            return false;
        }

        // A fresh stack over target keeps this check from consuming anything on the caller's
        // stack; the empty loop below lets RlxControlCategory.isMatchHungry pop each leading
        // matching child.
        RStack stack = new RStack(target);


        // ------
        // Child
        // ------
        while (RlxControlCategory.isMatchHungry(stack)) {
        }


        // ------
        // EndElement
        // ------
        if (! stack.isEmptyElement()) {
            // Fails when the stack does not report itself empty after the category children are
            // consumed.
            return false;
        }

        return true;
    }


    /**
     *  [マッチング]<br>
     *  要素の値を参照して、このクラスとマッチングするかを判定します。<br>
     */
    public static boolean isMatch(RStack stack) {
        // peekElement leaves the stack unchanged, so a constructor can consume the element after
        // this test.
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
