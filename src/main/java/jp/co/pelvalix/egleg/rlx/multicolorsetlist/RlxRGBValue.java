/*
 * Holds one RGBValue XML element as a Java object: its text content and three optional attributes,
 * RValue, GValue and BValue, all kept as strings. Every input form reaches init through a setup
 * overload, and init reads the text and the three attributes from a single element: a file, path
 * string, URL, stream, reader, DOM document or element, or the top of an RStack. Output goes the
 * other way. makeElement appends an equivalent element to a DOM node, and the makeTextElement
 * overloads write the same element as markup into a StringBuffer, Writer or PrintWriter. The
 * static isMatch methods let a parent parser test an element or the top of an RStack before
 * building this class from it.
 */
package jp.co.pelvalix.egleg.rlx.multicolorsetlist;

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
 * ElementClass : RGBValue
 * 原子クラス。内部要素なし。
 */
public class RlxRGBValue implements Serializable, Cloneable {
    /**
     * Text content of the element, read in init and written as escaped character data by every
     * output method. The default constructor leaves this field and the three attribute fields
     * null.
     */
    private String content_; /* content型 */
    /**
     * Each of the three attribute fields stays null until set. Every output method leaves out a
     * null attribute entirely rather than writing it with an empty value.
     */
    private String rValue_; /* attribute型 */
    private String gValue_; /* attribute型 */
    private String bValue_; /* attribute型 */

    // デフォルトコンストラクタ

    public RlxRGBValue() {
    }

    /**
     * コピーコンストラクタ
     */
    public RlxRGBValue(RlxRGBValue other) {
         // Copies the four field references through the setters. Strings are immutable, so sharing
         // them is enough, and a null other throws NullPointerException.
         setup(other);
    }

    /**
     * 内部クラスの自然な初期化コンストラクタ
     */
    public RlxRGBValue(RStack rstack) {
        // Consumes the element at the top of rstack, so the caller's stack has moved past it when
        // this returns.
        setup(rstack);
    }

    /**
     * XMLのDOMから構築するコンストラクタ
     */
    public RlxRGBValue(Document doc) {
        setup(doc.getDocumentElement());
    }
    public RlxRGBValue(Element elem) {
        setup(elem);
    }
    /**
     * Each parsing constructor below passes its source to the matching setup overload. That
     * overload parses the source into a Document and reads its root element, and I/O and parse
     * failures surface as the declared exceptions.
     */
    public RlxRGBValue(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }
    public RlxRGBValue(String file) throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }
    public RlxRGBValue(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }
    public RlxRGBValue(InputStream is) throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }
    public RlxRGBValue(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }
    public RlxRGBValue(Reader r) throws IOException, SAXException, ParserConfigurationException {
        setup(r);
    }
    /**
     * Overwrites all four fields, copying nulls as well, so any value this object held before is
     * lost.
     */
    public void setup(RlxRGBValue other) {
        // AttributableClass
        setContent(other.getContent());
        setRValue(other.getRValue());
        setGValue(other.getGValue());
        setBValue(other.getBValue());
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
     * Reads the text and the three attributes from elem alone and replaces every field, so a
     * second setup call keeps nothing from the first.
     */
    private void init(Element elem) {
        new RStack(elem);

        // AttributableClass
        {
            // ContentType
            content_ = URelaxer.getElementPropertyAsString(elem);

            // AttributeType
            rValue_ = URelaxer.getAttributePropertyAsString(elem, "RValue");
                    gValue_ = URelaxer.getAttributePropertyAsString(elem, "GValue");
                    bValue_ = URelaxer.getAttributePropertyAsString(elem, "BValue");
        }

    }

    /**
     * この要素の複製の生成
     */
    public Object clone() {
        // Builds the copy through the copy constructor, so the result carries the same four string
        // references as this object.
        return new RlxRGBValue(this);
    }

    /**
     * この要素の生成
     */
    public void makeElement(Node node) {
        Document doc;
        // If node is a Document, the new element becomes its root. Any other node supplies its
        // owner document to create the element, and the element is then appended as that node's
        // last child.
        if (node instanceof Document) {
              doc = (Document)node;
        } else {
              doc = node.getOwnerDocument();
        }
        // Null attributes are skipped below, so the DOM element carries only the attributes that
        // are set, while the content is always passed to URelaxer, even when null.
        Element elem = doc.createElement("RGBValue");

        // ContentSourceType
        URelaxer.setElementPropertyByString(elem, this.content_);

        // AttributalSourceType
        if (this.rValue_ != null) {
             URelaxer.setAttributePropertyByString(elem, "RValue", this.rValue_);
        }
        if (this.gValue_ != null) {
             URelaxer.setAttributePropertyByString(elem, "GValue", this.gValue_);
        }
        if (this.bValue_ != null) {
             URelaxer.setAttributePropertyByString(elem, "BValue", this.bValue_);
        }

        // ParentingType
        node.appendChild(elem);
    }

    public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
        // Converts the file to a URL and parses it through the URL overload.
        setup(file.toURL());
    }
    public void setup(String file) throws IOException, SAXException, ParserConfigurationException {
        // The string goes to UJAXP.getDocument unchanged. Each stream-type overload here parses
        // the same way and then reads the document's root element.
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
        // The document from UJAXP starts empty, so the RGBValue element becomes its root.
        Document doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }


    // フィールド：AttributeType record による for Setter/Getter

    public final String getContent() {
        return content_;
    }
    public final void setContent(String v) {
        content_ = v;
    }


    public final String getRValue() {
        return rValue_;
    }
    public final void setRValue(String v) {
        rValue_ = v;
    }


    public final String getGValue() {
        return gValue_;
    }
    public final void setGValue(String v) {
        gValue_ = v;
    }


    public final String getBValue() {
        return bValue_;
    }
    public final void setBValue(String v) {
        bValue_ = v;
    }


    /**
     * Returns only this element's markup, with no XML declaration. For example, with rValue_
     * "255", gValue_ null, bValue_ "0" and content_ "red", none of which need escaping, the result
     * is <RGBValue RValue="255" BValue="0">red</RGBValue>.
     */
    public String makeTextDocument() {
        StringBuffer sb = new StringBuffer();
        makeTextElement(sb);
        return new String(sb);
    }

    /**
     * Attributes are written in the fixed order RValue, GValue, BValue, each escaped for a
     * double-quoted value, and the content is escaped as character data. The Writer and
     * PrintWriter overloads below produce the same characters.
     */
    public void makeTextElement(StringBuffer sb) {

            // ElementClass

            sb.append("<RGBValue");

            // AttributeType list

            if (rValue_ != null) {
                    sb.append(" RValue=\"");
                    sb.append( URelaxer.escapeAttrQuot(URelaxer.getString(getRValue())) );
                    sb.append("\"");
            }
            if (gValue_ != null) {
                    sb.append(" GValue=\"");
                    sb.append( URelaxer.escapeAttrQuot(URelaxer.getString(getGValue())) );
                    sb.append("\"");
            }
            if (bValue_ != null) {
                    sb.append(" BValue=\"");
                    sb.append( URelaxer.escapeAttrQuot(URelaxer.getString(getBValue())) );
                    sb.append("\"");
            }

            // The start tag is always closed and followed by a separate end tag, so even empty
            // content gives a tag pair, never a self-closing tag.
            sb.append(">");

            // ContentType list

            sb.append(URelaxer.escapeCharData(URelaxer.getString(getContent())));

            sb.append("</RGBValue>");
    }

    /**
     * Writes piece by piece, so an IOException partway through leaves a partial element in out.
     */
    public void makeTextElement(Writer out) throws IOException {

        // ElementClass

        out.write("<RGBValue");

        // AttributeType list

        if (rValue_ != null) {
                out.write(" RValue=\"");
                out.write( URelaxer.escapeAttrQuot(URelaxer.getString(getRValue())) );
                out.write("\"");
        }
        if (gValue_ != null) {
                out.write(" GValue=\"");
                out.write( URelaxer.escapeAttrQuot(URelaxer.getString(getGValue())) );
                out.write("\"");
        }
        if (bValue_ != null) {
                out.write(" BValue=\"");
                out.write( URelaxer.escapeAttrQuot(URelaxer.getString(getBValue())) );
                out.write("\"");
        }

        out.write(">");

        // ContentType list

        out.write(URelaxer.escapeCharData(URelaxer.getString(getContent())));

        out.write("</RGBValue>");
    }

    /**
     * PrintWriter.print does not throw when a write fails, so the caller must check out.checkError
     * to learn of a failure.
     */
    public void makeTextElement(PrintWriter out) {

            // ElementClass

            out.print("<RGBValue");

            // AttributeType list

            if (rValue_ != null) {
                    out.print(" RValue=\"");
                    out.print( URelaxer.escapeAttrQuot(URelaxer.getString(getRValue())) );
                    out.print("\"");
            }
            if (gValue_ != null) {
                    out.print(" GValue=\"");
                    out.print( URelaxer.escapeAttrQuot(URelaxer.getString(getGValue())) );
                    out.print("\"");
            }
            if (bValue_ != null) {
                    out.print(" BValue=\"");
                    out.print( URelaxer.escapeAttrQuot(URelaxer.getString(getBValue())) );
                    out.print("\"");
            }

            out.print(">");

            // ContentType list

            out.print(URelaxer.escapeCharData(URelaxer.getString(getContent())));

            out.print("</RGBValue>");
    }

    /**
     * The three makeTextAttribute overloads write nothing. Attributes are written only inside
     * makeTextElement.
     */
    public void makeTextAttribute(StringBuffer sb) {
    }
    public void makeTextAttribute(Writer out) throws IOException {
    }
    public void makeTextAttribute(PrintWriter out) {
    }

    /**
     * The AsString getters pass the raw field through URelaxer.getString, while the plain getters
     * return it untouched, null included.
     */
    public String getContentAsString() {
        return  URelaxer.getString(getContent()) ;
    }
    public String getRValueAsString() {
        return  URelaxer.getString(getRValue()) ;
    }
    public String getGValueAsString() {
        return  URelaxer.getString(getGValue()) ;
    }
    public String getBValueAsString() {
        return  URelaxer.getString(getBValue()) ;
    }


    /**
     * The ByString setters store the value exactly as given, like the plain setters, with no
     * parsing or check.
     */
    public void setContentByString(String v) {
        setContent(v);
    }
    public void setRValueByString(String v) {
        setRValue(v);
    }
    public void setGValueByString(String v) {
        setGValue(v);
    }
    public void setBValueByString(String v) {
        setBValue(v);
    }

    // 汎用の文字列化
    public String toString() {
        // If building the markup throws an Exception, this falls back to Object.toString, so the
        // exception does not escape toString.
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
        // An element with any other name is rejected before an RStack is built.
        if (!URelaxer.isTargetElement(elem, "RGBValue")) {
               return false;
        }

        // elem matches only when the RStack built over it reports it empty, so anything RStack
        // counts as leftover content fails the match.
        RStack rstack = new RStack(elem);

        // 空である
        if (!rstack.isEmptyElement()) {
            return false;
        }

        return true;
    }

    public static boolean isMatch(RStack rstack) {
        Element elem;
        // Peeks without popping, so the stack is unchanged whatever the result, and a stack with
        // no element on top gives false.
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
        // Pops only on success, so a failed test leaves the stack as it was for the next candidate
        // class to try.
        if (isMatch(elem)) {
                rstack.popElement();
                return true;
        }
        return false;
    }
}
