/*
 * Holds one MergeFile XML element as a Java object: a Path attribute plus an optional nested
 * ReplaceInfo child. Each input form reaches init through setup. init reads Path, then builds an
 * RStack over the element; if RlxReplaceInfo.isMatch accepts the stack's top, it builds the child
 * from that same stack. Output mirrors this: makeElement and the makeTextElement overloads write
 * the Path attribute, then call the child's method of the same name when a child is present,
 * nesting its output inside MergeFile. The static isMatch methods let a parent parser check an
 * element or the top of an RStack before building this class.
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
 * ElementClass : MergeFile
 * 複合クラス。内部要素あり[RlxReplaceInfo]。
 */
public class RlxMergeFile implements Serializable, Cloneable {
    /**
     * The default is the empty string, so a fresh object still writes a Path attribute. Only null
     * makes the output leave Path out.
     */
    private String path_; /* attribute型 */
    /**
     * Null means there is no ReplaceInfo child, and every output method then writes nothing
     * between the tags.
     */
    private RlxReplaceInfo replaceInfo_; /* element型 */

    // デフォルトコンストラクタ

    public RlxMergeFile() {
        path_ = "";
    }

    /**
     * コピーコンストラクタ
     */
    public RlxMergeFile(RlxMergeFile other) {
         // Copies the path reference and, when other has a child, a clone of that child. A null
         // other throws NullPointerException.
         setup(other);
    }

    /**
     * 内部クラスの自然な初期化コンストラクタ
     */
    public RlxMergeFile(RStack rstack) {
         // Consumes the top element of rstack, so the caller's stack has moved past it when this
         // returns.
         setup(rstack);
    }

    /**
     * XMLのDOMから構築するコンストラクタ
     */
    public RlxMergeFile(Document doc) {
         setup(doc.getDocumentElement());
    }
    public RlxMergeFile(Element elem) {
         setup(elem);
    }
    /**
     * The parsing constructors below pass their source to the matching setup overload, and I/O and
     * parse failures propagate as the declared exceptions.
     */
    public RlxMergeFile(File file) throws IOException, SAXException, ParserConfigurationException {
         setup(file);
    }
    public RlxMergeFile(String file) throws IOException, SAXException, ParserConfigurationException {
         setup(file);
    }
    public RlxMergeFile(URL url) throws IOException, SAXException, ParserConfigurationException {
         setup(url);
    }
    public RlxMergeFile(InputStream is) throws IOException, SAXException, ParserConfigurationException {
         setup(is);
    }
    public RlxMergeFile(InputSource is) throws IOException, SAXException, ParserConfigurationException {
         setup(is);
    }
    public RlxMergeFile(Reader r) throws IOException, SAXException, ParserConfigurationException {
         setup(r);
    }
    public void setup(RlxMergeFile other) {
         // AttributableClass
         setPath(other.getPath());

         // CompositionClass
         if (other.replaceInfo_ != null) {
             // Copies the child through its clone method and casts it back, instead of storing
             // other's reference.
             setReplaceInfo( (RlxReplaceInfo) other.getReplaceInfo().clone());
         }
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

    private void init(Element elem) {
        // This stack is built over elem and is separate from any stack the caller holds, so the
        // child test below looks only inside this MergeFile.
        RStack rstack = new RStack(elem);

        // AttributableClass
        {
            // AttributeType
            path_ = URelaxer.getAttributePropertyAsString(elem, "Path");

            // CompositionType

            if (RlxReplaceInfo.isMatch(rstack)) {
                // The child is built from the same rstack that isMatch just accepted. If that test
                // fails, no child is built here.
                setReplaceInfo(new RlxReplaceInfo(rstack));
            }
        }

    }

    /**
     * この要素の複製の生成
     */
    public Object clone() {
        // Goes through the copy constructor, so the child is cloned too rather than shared with
        // this object.
        return new RlxMergeFile(this);
    }

    /**
     * この要素の生成
     */
    public void makeElement(Node node) {
        Document doc;
        if (node instanceof Document) {
              // If node is a Document, the new element becomes its root. Any other node lends its
              // owner document and receives the element as its last child.
              doc = (Document)node;
        } else {
              doc = node.getOwnerDocument();
        }
        Element elem = doc.createElement("MergeFile");

        // AttributalSourceType
        if (this.path_ != null) {
             URelaxer.setAttributePropertyByString(elem, "Path", this.path_);
        }

        // CompositionSourceType

        if (this.replaceInfo_ != null) {
            // The child is built into elem before elem is attached to node, so it appears nested
            // inside MergeFile.
            this.replaceInfo_.makeElement(elem);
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
        // The document from UJAXP starts empty, so MergeFile becomes its root element.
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


    // フィールド：CompositionType object による for Setter/Getter

    public final RlxReplaceInfo getReplaceInfo() {
        return replaceInfo_;
    }
    public final void setReplaceInfo(RlxReplaceInfo v) {
        replaceInfo_ = v;
    }


    /**
     * For path_ "x.nrp" and no child, this returns <MergeFile Path="x.nrp"></MergeFile>. With a
     * child, the child's markup from its own makeTextElement sits between the two tags.
     */
    public String makeTextDocument() {
        StringBuffer sb = new StringBuffer();
        makeTextElement(sb);
        return new String(sb);
    }

    public void makeTextElement(StringBuffer sb) {

            // ElementClass

            sb.append("<MergeFile");

            // AttributeType list

            if (path_ != null) {
                    sb.append(" Path=\"");
                    sb.append( URelaxer.escapeAttrQuot(URelaxer.getString(getPath())) );
                    sb.append("\"");
            }

            sb.append(">");

            // CompositionType list
            if (this.replaceInfo_ != null) {
                // The child writes itself into the same buffer, so its markup lands after the
                // start tag and before the end tag.
                this.replaceInfo_.makeTextElement(sb);
            }

            sb.append("</MergeFile>");
    }

    /**
     * Writes the same characters as the StringBuffer version. An IOException from out or from the
     * child partway through leaves a partial element written.
     */
    public void makeTextElement(Writer out) throws IOException {

        // ElementClass

        out.write("<MergeFile");

        // AttributeType list

        if (path_ != null) {
                out.write(" Path=\"");
                out.write( URelaxer.escapeAttrQuot(URelaxer.getString(getPath())) );
                out.write("\"");
        }

        out.write(">");

        // CompositionType list
        if (this.replaceInfo_ != null) {
            this.replaceInfo_.makeTextElement(out);
        }

        out.write("</MergeFile>");
    }

    /**
     * PrintWriter.print does not throw when a write fails, so the caller must check
     * out.checkError.
     */
    public void makeTextElement(PrintWriter out) {

            // ElementClass

            out.print("<MergeFile");

            // AttributeType list

            if (path_ != null) {
                    out.print(" Path=\"");
                    out.print( URelaxer.escapeAttrQuot(URelaxer.getString(getPath())) );
                    out.print("\"");
            }

            out.print(">");

            // CompositionType list
            if (this.replaceInfo_ != null) {
                this.replaceInfo_.makeTextElement(out);
            }

            out.print("</MergeFile>");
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
        // Falls back to Object.toString if building the markup, including the child's part, throws
        // an Exception.
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

    /***
     * ユーティリティ
     */

    public static boolean isMatch(Element elem) {
        if (!URelaxer.isTargetElement(elem, "MergeFile")) {
               return false;
        }

        // elem matches when, after one isMatchHungry call has taken a ReplaceInfo child if there
        // is one, RStack reports nothing left. Anything RStack still counts as content fails the
        // match.
        RStack rstack = new RStack(elem);

        // 任意の ReplaceInfo 要素を読み飛ばす
        RlxReplaceInfo.isMatchHungry(rstack);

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
