/*
 * Binds an HFPool element, whose pattern is any number of HFData children, to an ordered list of
 * RlxHFData objects and writes it back as DOM or text. Each input source is parsed by UJAXP to a
 * Document whose root goes to init. init walks the root's children on an RStack, peeking with
 * RlxHFData.isMatch and letting the RlxHFData(RStack) constructor pop each matched child.
 * makeElement and the makeTextElement overloads put the children, in list order, inside an HFPool
 * wrapper. clone copies the list by cloning every HFData entry, and the static isMatch methods
 * check an element without building objects.
 */
package jp.co.pelvalix.egleg.rlx.ifmprogress;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * RELAX NGのelementクラス。要素<tt>HFPool</tt>のバインディングクラスです。
 * <pre>
 * RELAX NGのパターン:
 * HFData*
 * </pre>
 */
public class RlxHFPool implements java.io.Serializable,java.lang.Cloneable {
    /**
     * HFData children in document order; every reader casts entries to RlxHFData.
     */
    private java.util.List hFData_ = new java.util.ArrayList();
//  Constructor --------------------------------------------------
    /**
     * RlxHFPool
     */
    public RlxHFPool() {
    } // constructor
    /**
     * copy Constructor
     */
    public RlxHFPool(RlxHFPool object) {
        // Delegates to setup, so the copy owns cloned HFData entries.
        setup(object);
    } // copy constructor
    /**
     * RStack
     */
    public RlxHFPool(RStack rStack) {
        // setup pops the top element from the caller's stack and binds it.
        setup(rStack);
    }
    /**
     * Document document
     */
    public RlxHFPool(Document document) {
        // Uses the root element whatever its name.
        setup(document.getDocumentElement());
    }
    /**
     * Element element
     */
    public RlxHFPool(Element element) {
        setup(element);
    }
//  exceptionable Constructor ------------------------------------
    /**
     * java.io.File
     */
    public RlxHFPool(java.io.File file) throws java.io.IOException,
        org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
        // Each exceptionable constructor passes its source to the matching setup overload; parse
        // errors surface as the declared exceptions.
        setup(file);
    }
    /**
     * java.lang.String
     */
    public RlxHFPool(String uri) throws java.io.IOException,
        org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
        setup(uri);
    }
    /**
     * java.net.URL
     */
    public RlxHFPool(java.net.URL url) throws java.io.IOException,
        org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
        setup(url);
    }
    /**
     * java.io.InputStream
     */
    public RlxHFPool(java.io.InputStream inputStream) throws java.io.IOException,
        org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
        setup(inputStream);
    }
    /**
     * org.xml.sax.InputSource
     */
    public RlxHFPool(org.xml.sax.InputSource inputSource) throws java.io.IOException,
        org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
        setup(inputSource);
    }
    /**
     * java.io.Reader reader
     */
    public RlxHFPool(java.io.Reader in) throws java.io.IOException,
        org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
        setup(in);
    }
//  Operations ---------------------------------------------------
//  Parse --------------------------------------------------------
    /**
     * RlxHFPool
     */
    public void setup(RlxHFPool object) {
        // Clearing first makes setup a replacement, not an append.
        hFData_.clear();
        int size = object.hFData_.size();
        for (int i=0; i<size; i++) {
            // RlxHFData.clone shares the folder string and clones both orders, so the two pools
            // share no order objects.
            addHFData((RlxHFData)(object.getHFData(i).clone()));
        }
    }
    /**
     * Document document
     */
    public void setup(Document document) {
        setup(document.getDocumentElement());
    }
    /**
     * Element element
     */
    public void setup(Element element) {
        init(element);
    }
    /**
     * RStack rStack
     */
    public void setup(RStack rStack) {
        // Pops, so the caller's stack moves past this HFPool element.
        init(rStack.popElement());
    }
    private void init(Element element) {
        // A stack over this element's own children only.
        RStack rStack = new RStack(element);
        hFData_.clear();
        // isMatch only peeks; RlxHFData(rStack) calls setup(rStack), which pops that same child,
        // so each pass moves one child on. A child that fails, such as an HFData without
        // HotFolder, ends the loop, and it and every later child are dropped.
        while (RlxHFData.isMatch(rStack)) {
            addHFData(new RlxHFData(rStack));
        }
    }
//  Clone --------------------------------------------------------
    @Override
    public Object clone() {
        // A new pool built by the copy constructor.
        return(new RlxHFPool(this));
    }
//  Generate Document --------------------------------------------
    /**
     * Node parent
     */
    public void makeElement(Node parent) {
        Document document;
        // A Document parent makes HFPool its root; otherwise the parent's owner document creates
        // the element.
        if (parent instanceof Document) {
            document = (Document)parent;
        } else {
            document = parent.getOwnerDocument();
        }
        Element element = document.createElement("HFPool");
        int size = hFData_.size();
        // An HFData with an unset order throws NullPointerException here, before the HFPool
        // element is attached to parent.
        for (int i=0; i<size; i++) {
            ((RlxHFData)(hFData_.get(i))).makeElement(element);
        }
        parent.appendChild(element);
    }
//  exceptionable Reflect document -------------------------------
    /**
     * java.io.File
     */
    public void setup(java.io.File file) throws java.io.IOException,
        org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
        // Reads the file through its URL form.
        setup(file.toURL());
    }
    /**
     * String uri
     */
    public void setup(String uri) throws java.io.IOException,
        org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
        // UJAXP parses the source, and setup(Document) then binds the root.
        setup(UJAXP.getDocument(uri, 0));
    }
    /**
     * java.net.URL
     */
    public void setup(java.net.URL url) throws java.io.IOException,
        org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(url, 0));
    }
    /**
     * java.io.InputStream
     */
    public void setup(java.io.InputStream in) throws java.io.IOException,
        org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(in, 0));
    }
    /**
     * org.xml.sax.InputSource
     */
    public void setup(org.xml.sax.InputSource in) throws java.io.IOException,
        org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(in, 0));
    }
    /**
     * java.io.Reader
     */
    public void setup(java.io.Reader in) throws java.io.IOException,
        org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(in, 0));
    }
    public Document makeDocument() throws ParserConfigurationException {
        // The HFPool element becomes the root of a fresh document.
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return(document);
    }
//  Accessors & Mutators -----------------------------------------
    /**
     * 要素HFDataの<b>複数</b>取得。
     * <p>
     * @return HFData配列。
     */
    public final RlxHFData[] getHFData() {
        RlxHFData[] ary = new RlxHFData[hFData_.size()];
        // toArray fills the exactly sized array and returns it, so the array is new but the
        // RlxHFData objects are shared.
        return((RlxHFData[])hFData_.toArray(ary));
    }
    /**
     * 要素HFDataの<b>複数</b>置換。
     * <p>
     * @param ary 置き換える配列。
     */
    public final void setHFData(RlxHFData[] ary) {
        // Stores the given objects without cloning; a null array throws at ary.length after the
        // list is already empty.
        hFData_.clear();
        for (int i=0; i<ary.length; i++) {
            addHFData(ary[i]);
        }
    }
    /**
     * 要素HFDataを<b>１個</b>だけに置換。
     * <p>
     * @param data 置き換えるRlxHFData。
     */
    public final void setHFData(RlxHFData data) {
        hFData_.clear();
        // Leaves exactly one entry, even for null.
        addHFData(data);
    }
    /**
     * 要素HFDataの<b>追加</b>。
     * <p>
     * @param data 追加するRlxHFData。
     */
    public final void addHFData(RlxHFData data) {
        // Appends at the end, so it is written last.
        hFData_.add(data);
    }
    /**
     * 要素HFDataの<b>追加</b>。
     * <p>
     * @param ary 追加する配列。
     */
    public final void addHFData(RlxHFData[] ary) {
        for (int i=0; i<ary.length; i++) {
            // Appends the array's entries after the existing ones, in array order.
            addHFData(ary[i]);
        }
    }
    /**
     * 要素HFDataの<b>要素数</b>取得。
     * <p>
     * @return HFData要素数。
     */
    public final int sizeHFData() {
        return(hFData_.size());
    }
    /**
     * 要素HFDataの<b>１個</b>取得。
     * <p>
     * @return RlxHFData。
     */
    public final RlxHFData getHFData(int nth) {
        // Throws IndexOutOfBoundsException outside 0 to size-1.
        return((RlxHFData)hFData_.get(nth));
    }
    /**
     * 要素HFDataの<b>１個</b>置換。
     * <p>
     * @param nth 置き換える位置。0 から sizeHFData()-1。
     * @param data 置き換えるRlxHFData。
     */
    public final void setHFData(int nth,RlxHFData data) {
        // Replaces one entry; the size stays the same.
        hFData_.set(nth,data);
    }
    /**
     * 要素HFDataの<b>１個</b>追加。
     * <p>
     * @param nth 追加する位置。0 から sizeHFData() が指定可能。
     * @param data 追加するRlxHFData。
     */
    public final void addHFData(int nth,RlxHFData data) {
        // With entries A and B, adding X at 1 gives A, X, B; nth equal to the size appends.
        hFData_.add(nth,data);
    }
    /**
     * 要素HFDataの<b>１個</b>削除。
     * <p>
     * @param nth 削除する位置。0 から sizeHFData()-1。
      */
    public final void removeHFData(int nth) {
        // The int argument selects List.remove(int), which removes by position.
        hFData_.remove(nth);
    }
    /**
     * 要素<b>HFData</b>の<b>１個</b>の削除。
      */
    public final void removeHFData(RlxHFData data) {
        // RlxHFData does not override equals, so only this very instance is removed; a clone of it
        // is not found and the list stays unchanged.
        hFData_.remove(data);
    }
    /**
     * 要素<b>HFData</b>の<b>全削除</b>。
      */
    public final void clearHFData() {
        // Empties the pool; output then becomes an empty HFPool element.
        hFData_.clear();
    }
//  Generate Text Document ---------------------------------------
    public String makeTextDocument() {
        StringBuffer buf = new StringBuffer();
        // Builds the whole element as text, with no XML declaration.
        makeTextElement(buf);
        return(new String(buf));
    }
//  Generate TextElement -----------------------------------------
    /**
     * StringBuffer buffer
     */
    public void makeTextElement(StringBuffer buffer) {
        buffer.append("<HFPool");
        // HFPool has no attributes; an empty pool gives <HFPool></HFPool>, not a self-closing tag.
        buffer.append(">");
        int size = hFData_.size();
        for (int i=0; i<size; i++) {
            ((RlxHFData)(hFData_.get(i))).makeTextElement(buffer);
        }
        buffer.append("</HFPool>");
    }
    /**
     * java.io.Writer
     */
    public void makeTextElement(java.io.Writer out) throws java.io.IOException {
        // Same text as the StringBuffer form; an IOException from out leaves partial output.
        out.write("<HFPool");
        out.write(">");
        int size = hFData_.size();
        for (int i=0; i<size; i++) {
            ((RlxHFData)(hFData_.get(i))).makeTextElement(out);
        }
        out.write("</HFPool>");
    }
    /**
     * java.io.PrintWriter
     */
    public void makeTextElement(java.io.PrintWriter out) {
        // Same text; PrintWriter records write errors instead of throwing.
        out.print("<HFPool");
        out.print(">");
        int size = hFData_.size();
        for (int i=0; i<size; i++) {
            ((RlxHFData)(hFData_.get(i))).makeTextElement(out);
        }
        out.print("</HFPool>");
    }
//  Generate TextAttribute ---------------------------------------
    /**
     * StringBuffer buffer
     */
    public void makeTextAttribute(StringBuffer buffer) {
    }
    /**
     * java.io.Writer
     */
    public void makeTextAttribute(java.io.Writer out) throws java.io.IOException {
    }
    /**
     * java.io.PrintWriter
     */
    public void makeTextAttribute(java.io.PrintWriter out) {
    }
//  ToString -----------------------------------------------------
    /**
     * toString.
     *
     * @return makeTextDocument.
     */
    @Override
    public String toString() {
        try {
            // A NullPointerException from an HFData with an unset order is caught, and Object's
            // default string is returned instead.
            return(makeTextDocument());
        } catch(Exception ex) {
            return(super.toString());
        }
    }
//  Match Routines -----------------------------------------------
    /**
     * org.w3c.dom.Element
     */
    public static boolean isMatch(Element element) {
        // Rejects any element not named HFPool.
        if (!URelaxer.isTargetElement(element,"HFPool")) return(false);
        RStack rStack = new RStack(element);
        boolean matchedHFData = false;
        while (RlxHFData.isMatchHungry(rStack)) matchedHFData = true;
        // Every leading HFData child is consumed first, so leftover content means a child that is
        // not a valid HFData; an HFPool with no children still matches.
        if (!rStack.isEmptyElement()) return(false);
        return(true);
    }
    /**
     * RStack rStack
     */
    public static boolean isMatch(RStack rStack) {
        // Peeks without consuming.
        Element element = rStack.peekElement();
        if (element==null) return(false);
        return(isMatch(element));
    }
    /**
     * RStack rStack
     */
    public static boolean isMatchHungry(RStack rStack) {
        Element element = rStack.peekElement();
        if (element==null) return(false);
        if (isMatch(element)) {
            // Pops only after a successful match, leaving a failed element for the next pattern.
            rStack.popElement();
            return(true);
        } else {
            return(false);
        }
    }
}
