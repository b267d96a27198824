/*
 * Binds a FilePool XML element to an ordered list of RlxFileData children and turns that list back
 * into XML. A file, URI, URL, stream, InputSource or Reader is parsed by UJAXP into a DOM
 * Document. Its root element then reaches init, which walks the element's children through an
 * RStack and keeps each one that RlxFileData accepts. makeElement writes the list as a DOM subtree
 * and the makeTextElement overloads write it as markup, both in list order. The static isMatch
 * methods test an element against the pattern without building an object, and clone copies the
 * list by cloning each entry.
 */
package jp.co.pelvalix.egleg.rlx.ifmprogress;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * RELAX NGのelementクラス。要素<tt>FilePool</tt>のバインディングクラスです。
 */
public class RlxFilePool implements java.io.Serializable,java.lang.Cloneable {
    /**
     * Children in document order; every reader casts entries to RlxFileData, and adding goes
     * through addFileData, which accepts duplicates and null.
     */
    private java.util.List fileData_ = new java.util.ArrayList();
//  Constructor --------------------------------------------------
    /**
     * RlxFilePool
     */
    public RlxFilePool() {
    } // constructor
    /**
     * copy Constructor
     */
    public RlxFilePool(RlxFilePool object) {
        // Delegates to setup, so the new pool holds clones of the source's entries rather than the
        // same objects.
        setup(object);
    } // copy constructor
    /**
     * RStack
     */
    public RlxFilePool(RStack rStack) {
        // setup pops the element on top of the caller's stack, so the caller's stack moves past
        // this FilePool element.
        setup(rStack);
    }
    /**
     * Document document
     */
    public RlxFilePool(Document document) {
        // Binds the document's root element; its name is not checked here.
        setup(document.getDocumentElement());
    }
    /**
     * Element element
     */
    public RlxFilePool(Element element) {
        setup(element);
    }
//  exceptionable Constructor ------------------------------------
    /**
     * java.io.File
     */
    public RlxFilePool(java.io.File file) throws java.io.IOException,
        org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
        // Each exceptionable constructor hands its source to the matching setup overload, so read
        // and parse errors reach the caller as the declared exceptions.
        setup(file);
    }
    /**
     * java.lang.String
     */
    public RlxFilePool(String uri) throws java.io.IOException,
        org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
        setup(uri);
    }
    /**
     * java.net.URL
     */
    public RlxFilePool(java.net.URL url) throws java.io.IOException,
        org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
        setup(url);
    }
    /**
     * java.io.InputStream
     */
    public RlxFilePool(java.io.InputStream inputStream) throws java.io.IOException,
        org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
        setup(inputStream);
    }
    /**
     * org.xml.sax.InputSource
     */
    public RlxFilePool(org.xml.sax.InputSource inputSource) throws java.io.IOException,
        org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
        setup(inputSource);
    }
    /**
     * java.io.Reader reader
     */
    public RlxFilePool(java.io.Reader in) throws java.io.IOException,
        org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
        setup(in);
    }
//  Operations ---------------------------------------------------
//  Parse --------------------------------------------------------
    /**
     * RlxFilePool
     */
    public void setup(RlxFilePool object) {
        // Clearing first makes setup replace the contents; without it, calling setup on a filled
        // pool would keep the old entries ahead of the copied ones.
        fileData_.clear();
        int size = object.fileData_.size();
        for (int i=0; i<size; i++) {
            // Cloning keeps later changes to the source's entries from showing through this pool.
            addFileData((RlxFileData)(object.getFileData(i).clone()));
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
        // Pops rather than peeks, unlike isMatch(RStack), so the element is consumed from the
        // caller's stack.
        init(rStack.popElement());
    }
    private void init(Element element) {
        // This RStack covers only this element's content, and the loop below moves on only when
        // each RlxFileData constructor takes its child off this stack.
        RStack rStack = new RStack(element);
        fileData_.clear();
        // isMatch only peeks, so the first child that fails ends the loop and it and any later
        // children are left unread; no matching children leave the pool empty.
        while (RlxFileData.isMatch(rStack)) {
            addFileData(new RlxFileData(rStack));
        }
    }
//  Clone --------------------------------------------------------
    @Override
    public Object clone() {
        // Goes through the copy constructor, so the clone owns a new list of cloned entries.
        return(new RlxFilePool(this));
    }
//  Generate Document --------------------------------------------
    /**
     * Node parent
     */
    public void makeElement(Node parent) {
        Document document;
        // A Document parent makes FilePool its root element; any other node supplies its owner
        // document, so the new element is created in the tree it is appended to.
        if (parent instanceof Document) {
            document = (Document)parent;
        } else {
            document = parent.getOwnerDocument();
        }
        Element element = document.createElement("FilePool");
        int size = fileData_.size();
        // Each entry appends its own element under FilePool, keeping list order.
        for (int i=0; i<size; i++) {
            ((RlxFileData)(fileData_.get(i))).makeElement(element);
        }
        // The element is attached only after all children are built, so an exception from an entry
        // leaves parent unchanged.
        parent.appendChild(element);
    }
//  exceptionable Reflect document -------------------------------
    /**
     * java.io.File
     */
    public void setup(java.io.File file) throws java.io.IOException,
        org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
        // The file is turned into a URL and read through the URL overload.
        setup(file.toURL());
    }
    /**
     * String uri
     */
    public void setup(String uri) throws java.io.IOException,
        org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
        // All parsing overloads end in setup(Document) and then init, so every input source is
        // bound the same way.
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
        // Starts from an empty document from UJAXP, so the FilePool element becomes its root.
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return(document);
    }
//  Accessors & Mutators -----------------------------------------
    /**
     * 要素FileDataの<b>複数</b>取得。
     * <p>
     * @return FileData配列。
     */
    public final RlxFileData[] getFileData() {
        // toArray fills and returns the exactly sized array, so the caller gets a new array;
        // replacing its slots does not touch the pool, but the entries themselves are shared.
        RlxFileData[] ary = new RlxFileData[fileData_.size()];
        return((RlxFileData[])fileData_.toArray(ary));
    }
    /**
     * 要素FileDataの<b>複数</b>置換。
     * <p>
     * @param ary 置き換える配列。
     */
    public final void setFileData(RlxFileData[] ary) {
        // Entries are stored as given, not cloned; a null array throws NullPointerException at
        // ary.length after the list has already been cleared.
        fileData_.clear();
        for (int i=0; i<ary.length; i++) {
            addFileData(ary[i]);
        }
    }
    /**
     * 要素FileDataを<b>１個</b>だけに置換。
     * <p>
     * @param data 置き換えるRlxFileData。
     */
    public final void setFileData(RlxFileData data) {
        fileData_.clear();
        // Leaves exactly one entry, even when data is null.
        addFileData(data);
    }
    /**
     * 要素FileDataの<b>追加</b>。
     * <p>
     * @param data 追加するRlxFileData。
     */
    public final void addFileData(RlxFileData data) {
        // Appends at the end; list position is output position.
        fileData_.add(data);
    }
    /**
     * 要素FileDataの<b>追加</b>。
     * <p>
     * @param ary 追加する配列。
     */
    public final void addFileData(RlxFileData[] ary) {
        for (int i=0; i<ary.length; i++) {
            // Appends in array order after the existing entries.
            addFileData(ary[i]);
        }
    }
    /**
     * 要素FileDataの<b>要素数</b>取得。
     * <p>
     * @return FileData要素数。
     */
    public final int sizeFileData() {
        return(fileData_.size());
    }
    /**
     * 要素FileDataの<b>１個</b>取得。
     * <p>
     * @return RlxFileData。
     */
    public final RlxFileData getFileData(int nth) {
        // Throws IndexOutOfBoundsException for nth outside 0 to size-1.
        return((RlxFileData)fileData_.get(nth));
    }
    /**
     * 要素FileDataの<b>１個</b>置換。
     * <p>
     * @param nth 置き換える位置。0 から sizeFileData()-1。
     * @param data 置き換えるRlxFileData。
     */
    public final void setFileData(int nth,RlxFileData data) {
        // Replaces in place, so the size is unchanged.
        fileData_.set(nth,data);
    }
    /**
     * 要素FileDataの<b>１個</b>追加。
     * <p>
     * @param nth 追加する位置。0 から sizeFileData() が指定可能。
     * @param data 追加するRlxFileData。
     */
    public final void addFileData(int nth,RlxFileData data) {
        // Inserts and shifts later entries up; with two entries, adding at 1 puts data at 1 and
        // the old second entry at 2, and nth equal to the size appends.
        fileData_.add(nth,data);
    }
    /**
     * 要素FileDataの<b>１個</b>削除。
     * <p>
     * @param nth 削除する位置。0 から sizeFileData()-1。
      */
    public final void removeFileData(int nth) {
        // With an int argument, List.remove(int) removes by index and shifts later entries down.
        fileData_.remove(nth);
    }
    /**
     * 要素<b>FileData</b>の<b>１個</b>の削除。
      */
    public final void removeFileData(RlxFileData data) {
        // Removes only the first entry that equals data and leaves the list unchanged when none
        // does.
        fileData_.remove(data);
    }
    /**
     * 要素<b>FileData</b>の<b>全削除</b>。
      */
    public final void clearFileData() {
        fileData_.clear();
    }
//  Generate Text Document ---------------------------------------
    public String makeTextDocument() {
        StringBuffer buf = new StringBuffer();
        // The text is just the FilePool element, with no XML declaration before it.
        makeTextElement(buf);
        return(new String(buf));
    }
//  Generate TextElement -----------------------------------------
    /**
     * StringBuffer buffer
     */
    public void makeTextElement(StringBuffer buffer) {
        buffer.append("<FilePool");
        // FilePool carries no attributes, so the start tag closes at once; an empty pool gives
        // <FilePool></FilePool>, never a self-closing tag.
        buffer.append(">");
        int size = fileData_.size();
        for (int i=0; i<size; i++) {
            ((RlxFileData)(fileData_.get(i))).makeTextElement(buffer);
        }
        buffer.append("</FilePool>");
    }
    /**
     * java.io.Writer
     */
    public void makeTextElement(java.io.Writer out) throws java.io.IOException {
        // Writes the same text as the StringBuffer form, piece by piece; any IOException from out
        // stops it partway.
        out.write("<FilePool");
        out.write(">");
        int size = fileData_.size();
        for (int i=0; i<size; i++) {
            ((RlxFileData)(fileData_.get(i))).makeTextElement(out);
        }
        out.write("</FilePool>");
    }
    /**
     * java.io.PrintWriter
     */
    public void makeTextElement(java.io.PrintWriter out) {
        // PrintWriter does not throw IOException; write errors are kept in the writer and show
        // only through checkError.
        out.print("<FilePool");
        out.print(">");
        int size = fileData_.size();
        for (int i=0; i<size; i++) {
            ((RlxFileData)(fileData_.get(i))).makeTextElement(out);
        }
        out.print("</FilePool>");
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
            // Any exception while building the text yields Object's class-and-hash string instead.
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
        if (!URelaxer.isTargetElement(element,"FilePool")) return(false);
        // A fresh stack over the element's content, so testing never moves a caller's stack.
        RStack rStack = new RStack(element);
        boolean matchedFileData = false;
        while (RlxFileData.isMatchHungry(rStack)) matchedFileData = true;
        // After every leading FileData child is consumed, any leftover content means the element
        // does not fit FilePool; zero FileData children still match.
        if (!rStack.isEmptyElement()) return(false);
        return(true);
    }
    /**
     * RStack rStack
     */
    public static boolean isMatch(RStack rStack) {
        // Peeks only; the caller's stack is unchanged whatever the result.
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
            // Only a match is consumed, so a failed test leaves the stack for the next pattern to
            // try.
            rStack.popElement();
            return(true);
        } else {
            return(false);
        }
    }
}
