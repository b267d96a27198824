/*
 * Holds one BaseFile XML element as a Java object; the element carries only a Path attribute, with
 * no content or child. Every input form reaches init through a setup overload, and init sets path_
 * from the element's Path attribute: a file, path string, URL, stream, reader, DOM node or RStack.
 * makeElement appends an equivalent element to a DOM node, and the makeTextElement overloads write
 * it as markup text. The static isMatch methods let a parent parser test an element or the top of
 * an RStack before building this class from it.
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

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * ElementClass : BaseFile
 * 原子クラス。内部要素なし。
 */
public class RlxBaseFile implements Serializable, Cloneable {
    /**
     * The default constructor sets this to the empty string, so a fresh object still writes a Path
     * attribute with an empty value. Only null makes the output leave Path out.
     */
    private String path_; /* attribute型 */

    // デフォルトコンストラクタ

    public RlxBaseFile() {
        path_ = "";
    }

    /**
     * コピーコンストラクタ
     */
    public RlxBaseFile(RlxBaseFile other) {
         // Copies the path reference, and a null other throws NullPointerException.
         setup(other);
    }

    /**
     * 内部クラスの自然な初期化コンストラクタ
     */
    public RlxBaseFile(RStack rstack) {
         // Consumes the top element of rstack, so the caller's stack has moved past it when this
         // returns.
         setup(rstack);
    }

    /**
     * XMLのDOMから構築するコンストラクタ
     */
    public RlxBaseFile(Document doc) {
         setup(doc.getDocumentElement());
    }
    public RlxBaseFile(Element elem) {
         setup(elem);
    }
    /**
     * The parsing constructors below pass their source to the matching setup overload, and I/O and
     * parse failures propagate as the declared exceptions.
     */
    public RlxBaseFile(File file) throws IOException, SAXException, ParserConfigurationException {
         setup(file);
    }
    public RlxBaseFile(String file) throws IOException, SAXException, ParserConfigurationException {
         setup(file);
    }
    public RlxBaseFile(URL url) throws IOException, SAXException, ParserConfigurationException {
         setup(url);
    }
    public RlxBaseFile(InputStream is) throws IOException, SAXException, ParserConfigurationException {
         setup(is);
    }
    public RlxBaseFile(InputSource is) throws IOException, SAXException, ParserConfigurationException {
         setup(is);
    }
    public RlxBaseFile(Reader r) throws IOException, SAXException, ParserConfigurationException {
         setup(r);
    }
    public void setup(RlxBaseFile other) {
         // AttributableClass
         setPath(other.getPath());
    }


    public void setup(Document doc) {
        setup(doc.getDocumentElement());
    }

    public void setup(Element elem) {
        init(elem);
    }

    public void setup(RStack rstack) {
        // Pops rather than peeks, so the usual order is isMatch on the same stack first, then this
        // call.
        init(rstack.popElement());
    }

    /**
     * Replaces path_ with the Path attribute read through URelaxer, discarding the empty default
     * or any earlier value.
     */
    private void init(Element elem) {
        new RStack(elem);

        // AttributableClass
        {
            // AttributeType
            path_ = URelaxer.getAttributePropertyAsString(elem, "Path");
        }

    }

    /**
     * この要素の複製の生成
     */
    public Object clone() {
        // Copies through the copy constructor, giving a new object with the same path string.
        return new RlxBaseFile(this);
    }

    /**
     * この要素の生成
     */
    public void makeElement(Node node) {
        Document doc;
        // If node is a Document, the new element becomes its root. Any other node lends its owner
        // document and receives the element as its last child.
        if (node instanceof Document) {
            doc = (Document)node;
        } else {
            doc = node.getOwnerDocument();
        }
        Element elem = doc.createElement("BaseFile");

        // AttributalSourceType
        if (this.path_ != null) {
            URelaxer.setAttributePropertyByString(elem, "Path", this.path_);
        }

        // ParentingType
        node.appendChild(elem);
    }

    public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
        // Converts the file to a URL and parses it through the URL overload.
        setup(file.toURL());
    }
    public void setup(String file) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(file, 0));
    }
    public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(url, 0));
    }
    public void setup(InputStream is) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(is, 0));
    }
    public void setup(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(is, 0));
    }
    public void setup(Reader r) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(r, 0));
    }

    /**
     * この要素から構築したDOMの生成
     */
    public Document makeDocument() throws ParserConfigurationException {
        // The document from UJAXP starts empty, so BaseFile becomes its root element.
        Document doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }


    // フィールド：AttributeType record による for Setter/Getter

    public final String getPath() {
        return path_;
    }
    public final void setPath(String v) {
        path_ = v;
    }


    /**
     * For path_ "a/b.xml", which needs no escaping, this returns <BaseFile
     * Path="a/b.xml"></BaseFile>, with no XML declaration.
     */
    public String makeTextDocument() {
        StringBuffer sb = new StringBuffer();
        makeTextElement(sb);
        return new String(sb);
    }

    public void makeTextElement(StringBuffer sb) {

        // ElementClass

        sb.append("<BaseFile");

        // AttributeType list

        if (path_ != null) {
            sb.append(" Path=\"");
            sb.append( URelaxer.escapeAttrQuot(URelaxer.getString(getPath())) );
            sb.append("\"");
        }

        // The element has no content, so the start tag is followed at once by a separate end tag
        // rather than written as a self-closing tag.
        sb.append(">");

        sb.append("</BaseFile>");
    }

    /**
     * Writes the same characters as the StringBuffer version. An IOException partway through
     * leaves a partial element in out.
     */
    public void makeTextElement(Writer out) throws IOException {

        // ElementClass

        out.write("<BaseFile");

        // AttributeType list

        if (path_ != null) {
            out.write(" Path=\"");
            out.write( URelaxer.escapeAttrQuot(URelaxer.getString(getPath())) );
            out.write("\"");
        }

        out.write(">");

        out.write("</BaseFile>");
    }

    /**
     * PrintWriter.print does not throw when a write fails, so the caller must check
     * out.checkError.
     */
    public void makeTextElement(PrintWriter out) {

        // ElementClass

        out.print("<BaseFile");

        // AttributeType list

        if (path_ != null) {
            out.print(" Path=\"");
            out.print( URelaxer.escapeAttrQuot(URelaxer.getString(getPath())) );
            out.print("\"");
        }

        out.print(">");

        out.print("</BaseFile>");
    }

    /**
     * These overloads write nothing. The Path attribute is written only inside makeTextElement.
     */
    public void makeTextAttribute(StringBuffer sb) {
    }
    public void makeTextAttribute(Writer out) throws IOException {
    }
    public void makeTextAttribute(PrintWriter out) {
    }

    /**
     * Passes the raw field through URelaxer.getString, unlike getPath, which returns it untouched.
     */
    public String getPathAsString() {
        return  URelaxer.getString(getPath()) ;
    }


    public void setPathByString(String v) {
        setPath(v);
    }

    // 汎用の文字列化
    public String toString() {
        // Falls back to Object.toString if building the markup throws an Exception.
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

    /***
     * ユーティリティ
     */

    public static boolean isMatch(Element elem) {// 空である
        if (!URelaxer.isTargetElement(elem, "BaseFile")) {
            return false;
        }

        // After the name check, elem matches only when the RStack built over it reports it empty,
        // so any leftover content RStack finds rejects it.
        RStack rstack = new RStack(elem);

        // 空である
        if (!rstack.isEmptyElement()) {
            return false;
        }

        return true;
    }

    public static boolean isMatch(RStack rstack) {
        Element elem;
        // Peeks without popping, so the stack is left unchanged, and a stack with no element on
        // top gives false.
        elem = rstack.peekElement();
        if (elem == null) {
            return false;
        }
        return isMatch(elem);
    }

    public static boolean isMatchHungry(RStack rstack) {
        Element elem;
        elem = rstack.peekElement();
        if (elem == null) {
            return false;
        }
        // Pops only on success, so a failed test leaves the stack for the next candidate.
        if (isMatch(elem)) {
            rstack.popElement();
            return true;
        }
        return false;
    }
}
