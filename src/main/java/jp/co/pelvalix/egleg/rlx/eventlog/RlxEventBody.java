/*
 * Holds one EventBody XML element as a Java object: a Title string, an integer Code, a Description
 * string, an optional Detail child text and an ordered list of RlxAdditional children. Instances
 * are filled in one of three ways: by parsing a DOM element (given directly, or loaded through
 * UJAXP from a file, URI, URL, stream, InputSource or Reader), by copying another instance, or
 * through the setters. They are written back either as markup text into a StringBuffer, Writer or
 * PrintWriter or as DOM nodes under a given node. The static isMatch methods check an element's
 * child structure without building an object, and a parent parser uses them with an RStack to
 * decide whether to construct one here.
 */
package jp.co.pelvalix.egleg.rlx.eventlog;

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

public class RlxEventBody implements Serializable, Cloneable {

    private String title_;
    private int code_;
    private String description_;
    private String detail_;
    /**
     * Kept in document order; the text writers and makeElement emit entries in this list's order,
     * and both copy and parse setup clear it before refilling so old entries never remain.
     */
    private List additional_ = new ArrayList();


    //////////////////////////////////////////////////////////////////////////////
    //
    //   コンストラクタ
    //

    public RlxEventBody() {
        // Only Title gets a non-null default, so a fresh instance writes Title and Code attributes
        // (Code, an int, starts at 0) but no Description attribute and no Detail child, since
        // those start as null.
        this.title_ = "";
    }

    public RlxEventBody(final RlxEventBody obj) {
        setup(obj);
    }

    /**
     * Reads from the element popped off the given stack, so the caller's stack moves past that
     * element.
     */
    public RlxEventBody(final RStack stack) {
        setup(stack);
    }

    public RlxEventBody(final Document doc) {
        setup(doc.getDocumentElement());
    }

    public RlxEventBody(final Element element) {
        setup(element);
    }

    public RlxEventBody(final File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }

    public RlxEventBody(final String uri) throws IOException, SAXException, ParserConfigurationException {
        setup(uri);
    }

    public RlxEventBody(final URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    public RlxEventBody(final InputStream is) throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }

    public RlxEventBody(final InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }

    public RlxEventBody(final Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }


    //////////////////////////////////////////////////////////////////////////////
    //
    //   セットアップ
    //

    public void setup(final RlxEventBody obj) {
        setTitle(obj.getTitle());
        setCode(obj.getCode());
        setDescription(obj.getDescription());
        setDetail(obj.getDetail());
        // Clearing first matters because setup can be called on an already populated instance;
        // without it the copied entries would be appended after the old ones.
        additional_.clear();
        for (int idx = 0, len = obj.additional_.size(); idx < len; idx++) {
            // Each entry goes through its clone() instead of being shared, so the copy's list
            // holds separate RlxAdditional objects from the source's.
            addAdditional((RlxAdditional)obj.getAdditional(idx).clone());
        }
    }

    public void setup(final Document doc) {
        setup(doc.getDocumentElement());
    }

    public void setup(final Element element) {
        init(element);
    }

    public void setup(final RStack stack) {
        // Consumes the element on top of the stack; parent parsers call this after isMatch(RStack)
        // has only peeked at it.
        init(stack.popElement());
    }


    //////////////////////////////////////////////////////////////////////////////
    //
    //   パース
    //

    private void init(final Element root) {
        // The stack is built over root; the Detail read and then each RlxAdditional constructor
        // take child elements from it in turn, so Detail has to be read before the additionals,
        // the same order isMatch checks.
        RStack stack = new RStack(root);
        // Title, Code and Description are read from root's attributes and do not touch the stack.
        title_ = URelaxer.getAttributePropertyAsString(root, "Title");
        code_ = URelaxer.getAttributePropertyAsInt(root, "Code");
        description_ = URelaxer.getAttributePropertyAsString(root, "Description");
        detail_ = URelaxer.getElementPropertyAsStringByStack(stack, "Detail");
        additional_.clear();
        // isMatch only peeks, so this loop advances only as the RlxAdditional constructor takes
        // the matched child off the stack; the first child that does not match ends it.
        while (RlxAdditional.isMatch(stack)) {
            addAdditional(new RlxAdditional(stack));
        }
    }


    //////////////////////////////////////////////////////////////////////////////
    //
    //   属性の取得／設定
    //

    public final String getTitle() {
        return title_;
    }

    public final void setTitle(final String title) {
        title_ = title;
    }

    public final int getCode() {
        return code_;
    }

    public final void setCode(final int code) {
        code_ = code;
    }

    public final String getDescription() {
        return description_;
    }

    public final void setDescription(final String description) {
        description_ = description;
    }

    public final String getDetail() {
        return detail_;
    }

    public final void setDetail(final String detail) {
        detail_ = detail;
    }


    //////////////////////////////////////////////////////////////////////////////
    //
    //   複数形属性
    //

    public final RlxAdditional[] getAdditional() {
        // Returns a new array on each call, so changing the array does not change this object,
        // though its elements are the same instances held in the list.
        return (RlxAdditional[])additional_.toArray(new RlxAdditional[0]);
    }

    /**
     * Replaces the whole list with the array's elements, stored by reference; a null array fails
     * only after the list has been cleared.
     */
    public final void setAdditional(RlxAdditional[] value) {
        additional_.clear();
        for (int idx = 0; idx < value.length; idx++) {
            addAdditional(value[idx]);
        }
    }

    public final void setAdditional(RlxAdditional value) {
        additional_.clear();
        addAdditional(value);
    }

    public final void addAdditional(RlxAdditional value) {
        additional_.add(value);
    }

    public final void addAdditional(RlxAdditional[] value) {
        for (int idx = 0; idx < value.length; idx++) {
            addAdditional(value[idx]);
        }
    }

    public final int sizeAdditional() {
        return additional_.size();
    }

    /**
     * Index-based accessors follow List rules: idx must lie in 0..size-1 (0..size for the
     * inserting addAdditional), otherwise an IndexOutOfBoundsException is thrown.
     */
    public final RlxAdditional getAdditional(int idx) {
        return (RlxAdditional)additional_.get(idx);
    }

    public final void setAdditional(int idx, RlxAdditional value) {
        additional_.set(idx, value);
    }

    public final void addAdditional(int idx, RlxAdditional value) {
        additional_.add(idx, value);
    }

    public final void removeAdditional(int idx) {
        additional_.remove(idx);
    }

    public final void removeAdditional(RlxAdditional value) {
        // Removes only the first entry List.remove finds equal to value, and does nothing if none
        // matches.
        additional_.remove(value);
    }

    public final void clearAdditional() {
        additional_.clear();
    }

    
    //////////////////////////////////////////////////////////////////////////////
    //
    //      テキスト文書作成
    //
    
    public String makeTextDocument() {
        // Builds the whole element in memory; toString relies on this.
        StringBuffer buf = new StringBuffer();
        makeTextElement(buf);
        return new String(buf);
    }
    
    public void makeTextElement(StringBuffer buf) {
        buf.append("<EventBody");
        // Attributes come in the fixed order Title, Code, Description; a null string field is left
        // out entirely, while Code has no null state and is always written.
        if (title_ != null) {
            buf.append(" ").append("Title=\"");
            // Attribute values go through escapeAttrQuot because they sit inside double quotes,
            // while Detail text uses escapeCharData since it is element content.
            buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getTitle())));
            buf.append("\"");
        }
            buf.append(" ").append("Code=\"");
            buf.append(URelaxer.getString(getCode()));
            buf.append("\"");
        if (description_ != null) {
            buf.append(" ").append("Description=\"");
            buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getDescription())));
            buf.append("\"");
        }
        // The start tag is always closed with > and a separate end tag follows, so even an element
        // with no children is never written in empty-element form.
        buf.append(">");
        if (detail_ != null) {
            buf.append("<Detail>");
            buf.append(URelaxer.escapeCharData(URelaxer.getString(getDetail())));
            buf.append("</Detail>");
        }
        // Each RlxAdditional appends its own markup to the same buffer, so output order follows
        // the list.
        for (int idx = 0, len = additional_.size(); idx < len; idx++) {
            ((RlxAdditional)additional_.get(idx)).makeTextElement(buf);
        }
        buf.append("</EventBody>");
    }
    
    /**
     * Produces the same markup as the StringBuffer version but writes it piece by piece; an
     * IOException part way leaves a partial element in the writer.
     */
    public void makeTextElement(Writer wrt) throws IOException {
        wrt.write("<EventBody");
        if (title_ != null) {
            wrt.write(" ");
            wrt.write("Title=\"");
            wrt.write(URelaxer.escapeAttrQuot(URelaxer.getString(getTitle())));
            wrt.write("\"");
        }
            wrt.write(" ");
            wrt.write("Code=\"");
            wrt.write(URelaxer.getString(getCode()));
            wrt.write("\"");
        if (description_ != null) {
            wrt.write(" ");
            wrt.write("Description=\"");
            wrt.write(URelaxer.escapeAttrQuot(URelaxer.getString(getDescription())));
            wrt.write("\"");
        }
        wrt.write(">");
        if (detail_ != null) {
            wrt.write("<Detail>");
            wrt.write(URelaxer.escapeCharData(URelaxer.getString(getDetail())));
            wrt.write("</Detail>");
        }
        for (int idx = 0, len = additional_.size(); idx < len; idx++) {
            ((RlxAdditional)additional_.get(idx)).makeTextElement(wrt);
        }
        wrt.write("</EventBody>");
    }
    
    /**
     * PrintWriter's print methods do not throw, so a caller has to use checkError to detect a
     * failed write.
     */
    public void makeTextElement(PrintWriter wrt) {
        wrt.print("<EventBody");
        if (title_ != null) {
            wrt.print(" ");
            wrt.print("Title=\"");
            wrt.print(URelaxer.escapeAttrQuot(URelaxer.getString(getTitle())));
            wrt.print("\"");
        }
            wrt.print(" ");
            wrt.print("Code=\"");
            wrt.print(URelaxer.getString(getCode()));
            wrt.print("\"");
        if (description_ != null) {
            wrt.print(" ");
            wrt.print("Description=\"");
            wrt.print(URelaxer.escapeAttrQuot(URelaxer.getString(getDescription())));
            wrt.print("\"");
        }
        wrt.print(">");
        if (detail_ != null) {
            wrt.print("<Detail>");
            wrt.print(URelaxer.escapeCharData(URelaxer.getString(getDetail())));
            wrt.print("</Detail>");
        }
        for (int idx = 0, len = additional_.size(); idx < len; idx++) {
            ((RlxAdditional)additional_.get(idx)).makeTextElement(wrt);
        }
        wrt.print("</EventBody>");
    }
    
    public void makeTextAttribute(StringBuffer buf) {
    }
    
    public void makeTextAttribute(Writer wrt) throws IOException {
    }
    
    public void makeTextAttribute(PrintWriter wrt) {
    }


    //////////////////////////////////////////////////////////////////////////////
    //
    //   エレメント生成
    //

    public void makeElement(final Node node) {

        // Document および Element を取得する。
        Document doc;
        // Accepts either a Document or any node inside one; with a Document the new element
        // becomes its root, which DOM refuses if the Document already has a document element.
        if (node instanceof Document) {
            doc = (Document)node;
        } else {
            doc = node.getOwnerDocument();
        }
        // The element is filled in completely before being attached as the last child of node.
        Element element = doc.createElement("EventBody");

        // プロパティを設定する。
        if (title_ != null) {
            URelaxer.setAttributePropertyByString(element, "Title", title_);
        }
        URelaxer.setAttributePropertyByInt(element, "Code", code_);
        if (description_ != null) {
            URelaxer.setAttributePropertyByString(element, "Description", description_);
        }
        if (detail_ != null) {
            URelaxer.setElementPropertyByString(element, "Detail", detail_);
        }
        // Each additional appends its own element as a child of the new EventBody element, in list
        // order.
        for (int idx = 0, len = additional_.size(); idx < len; idx++) {
            ((RlxAdditional)additional_.get(idx)).makeElement(element);
        }

        // エレメントを付加する。
        node.appendChild(element);
    }

    public void setup(final File file) throws IOException, SAXException, ParserConfigurationException {
        // Converts the file to a URL and parses through the URL overload.
        setup(file.toURL());
    }

    public void setup(final String uri) throws IOException, SAXException, ParserConfigurationException {
        // Each source-based setup parses a Document through UJAXP and then reads its root element;
        // parse and I/O failures come out as the declared exceptions.
        setup( UJAXP.getDocument(uri, 0) );
    }

    public void setup(final URL url) throws IOException, SAXException, ParserConfigurationException {
        setup( UJAXP.getDocument(url, 0) );
    }

    public void setup(final InputStream is) throws IOException, SAXException, ParserConfigurationException {
        setup( UJAXP.getDocument(is, 0) );
    }

    public void setup(final InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup( UJAXP.getDocument(is, 0) );
    }

    public void setup(final Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup( UJAXP.getDocument(reader, 0) );
    }

    /**
     * Builds a new Document whose root element is this EventBody.
     */
    public Document makeDocument() throws ParserConfigurationException {
        Document doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }


    //////////////////////////////////////////////////////////////////////////////
    //
    //      文字列表現
    //      
    //
    
    public String getTitleAsString() {
        return URelaxer.getString(getTitle());
    }
    
    public String getCodeAsString() {
        return URelaxer.getString(getCode());
    }
    
    public String getDescriptionAsString() {
        return URelaxer.getString(getDescription());
    }
    
    public String getDetailAsString() {
        return URelaxer.getString(getDetail());
    }
    
    // setXxxByString()
    
    public void setTitleByString(String value) {
        setTitle(value);
    }
    
    public void setCodeByString(String value) {
        // Integer.parseInt throws NumberFormatException for null, empty or non-numeric text such
        // as "12a", and Code then keeps its old value; "-7" sets Code to -7.
        setCode(Integer.parseInt(value));
    }
    
    public void setDescriptionByString(String value) {
        setDescription(value);
    }
    
    public void setDetailByString(String value) {
        setDetail(value);
    }
    
    
    //////////////////////////////////////////////////////////////////////////////
    //
    //   その他
    //

    public String toString() {
        // Any exception while building the text falls back to Object's class-name-and-hash form
        // instead of escaping from toString.
        try {
            return makeTextDocument();
        } catch (Exception ex) {
            return super.toString();
        }
    }

    public Object clone() {
        // Goes through the copy constructor, so the clone's additionals are themselves clones.
        return new RlxEventBody(this);
    }


    //////////////////////////////////////////////////////////////////////////////
    //
    //   静的メソッド
    //

    public static boolean isMatch(Element elem) {
        // Checks structure only: the tag name, an optional leading Detail child, any number of
        // RlxAdditional children and nothing else; attributes are not examined, and the stack is
        // local, so no caller state changes.
        if (!URelaxer.isTargetElement(elem, "EventBody")) {
            return false;
        }
        RStack stack = new RStack(elem);
        Element e1;
        e1 = stack.peekElement();
        if ( (e1 != null && URelaxer.isTargetElement(e1, "Detail")) ) {
            stack.popElement();
        }
        // The loop has no body: ok starts true, and each pass calls isMatchHungry, which pops one
        // matching additional, until it returns false.
        for (boolean ok = true; ok; ok = RlxAdditional.isMatchHungry(stack))
            ;
        // Any child left over after the optional Detail and the run of additionals makes the match
        // fail.
        if (!stack.isEmptyElement()) {
            return false;
        }
        return true;
    }

    public static boolean isMatch(RStack stack) {
        // Only peeks, so the stack is unchanged whether or not it matches; an empty stack gives
        // false.
        Element elem = stack.peekElement();
        if (elem == null) {
            return false;
        }
        return isMatch(elem);
    }

    /**
     * Like isMatch(RStack) but pops the element on success, which lets a parent's matching loop
     * step over a run of EventBody children.
     */
    public static boolean isMatchHungry(RStack stack) {
        Element elem = stack.peekElement();
        if (elem == null) {
            return false;
        }
        if (isMatch(elem)) {
            stack.popElement();
            return true;
        }
        return false;
    }


}
