/*
 * Binds an "spm" XML element to an object that holds one dpi attribute string and an ordered list
 * of ShapeB children. Every input form (file, path, URL, stream, InputSource, reader, DOM
 * document, element or RStack) goes through the setup overloads: raw sources are parsed by UJAXP
 * into a Document, and its root element reaches init, which reads dpi and builds a ShapeB for each
 * matching child in turn. Output runs the other way. makeElement appends a DOM element, and the
 * makeTextElement overloads write the same markup as text, each child ShapeB writing itself in
 * list order. The static isMatch methods test an element's shape without building an object.
 */
package jp.co.pelvalix.egleg.rlx.recspminfo;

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
 * RELAX core クラス群
 */
public class Spm
    implements Serializable, Cloneable
{
    /**
     * Starts as "" in the no-argument constructor. While it is null, makeElement and the
     * makeTextElement overloads write no dpi attribute at all.
     */
    private String dpi_;
    /**
     * Raw list whose elements are all cast to ShapeB on read. Its order is the order children are
     * written out.
     */
    private List shapeB_;

    public Spm()
    {
        shapeB_ = new ArrayList();

        dpi_ = "";
    }

    public Spm(Spm src)
    {
        // The list must exist before setup runs, because setup clears it and then adds to it.
        shapeB_ = new ArrayList();

        setup(src);
    }

    public Spm(RStack src)
    {
        shapeB_ = new ArrayList();

        setup(src);
    }

    public Spm(Document src)
    {
        shapeB_ = new ArrayList();

        // Goes straight to the Element overload with the root element, which is the same path
        // setup(Document) takes.
        setup( src.getDocumentElement());
    }

    public Spm(Element src)
    {
        shapeB_ = new ArrayList();

        setup(src);
    }

    public Spm(File src)
        throws IOException, SAXException, ParserConfigurationException
    {
        shapeB_ = new ArrayList();

        // A File is turned into a URL and then parsed like any other URL source.
        setup(src);
    }

    public Spm(String src)
        throws IOException, SAXException, ParserConfigurationException
    {
        shapeB_ = new ArrayList();

        setup(src);
    }

    public Spm(URL src)
        throws IOException, SAXException, ParserConfigurationException
    {
        shapeB_ = new ArrayList();

        setup(src);
    }

    public Spm(InputStream src)
        throws IOException, SAXException, ParserConfigurationException
    {
        shapeB_ = new ArrayList();

        setup(src);
    }

    public Spm(InputSource src)
        throws IOException, SAXException, ParserConfigurationException
    {
        shapeB_ = new ArrayList();

        setup(src);
    }

    public Spm(Reader src)
        throws IOException, SAXException, ParserConfigurationException
    {
        shapeB_ = new ArrayList();

        setup(src);
    }

    /**
     * 他参照のコピー。
     */
    public void setup(Spm src)
    {
        int i;

        // Strings are immutable, so sharing the reference leaves the two objects independent.
        dpi_ = src.dpi_;

        // Clearing first makes a second setup call replace the children instead of appending to
        // them.
        shapeB_.clear();
        for(i = 0; i < src.shapeB_.size(); i++) {
            // Each child is cloned, so changing a ShapeB in the copy does not change the source's
            // list.
            addShapeB( (ShapeB)src.getShapeB( i).clone());
        }

    }

    /**
     * RELAX DOM要素(Document)からのパースメソッド。
     */
    public void setup(Document src)
    { setup(src.getDocumentElement()); }

    /**
     * RELAX DOM要素(Element)からのパースメソッド。
     */
    public void setup(Element src)
    { init(src); }

    /**
     * RELAX スタックからのパースメソッド。
     */
    public void setup(RStack src)
    { init(src.popElement()); }

    /**
     * RELAX DOM要素からのパースメソッド。
     */
    private void init(Element src)
    {
        RStack stackIn;

        int i;

        // The stack is built over src so that ShapeB.isMatch and the ShapeB constructor can work
        // through its children in document order.
        stackIn = new RStack(src);

        // No exception is caught here, unlike the attribute reads in RlxRflFileData.init, so a
        // failing dpi read ends the whole setup.
        dpi_ = URelaxer.getAttributePropertyAsString( src, "dpi");

        // Clearing first means re-parsing an existing object replaces its children rather than
        // appending to them.
        shapeB_.clear();
        // Children are turned into ShapeB objects for as long as ShapeB.isMatch accepts the next
        // one on stackIn.
        for(i = 1; ShapeB.isMatch(stackIn); i++) {
            addShapeB(new ShapeB(stackIn));
        }
    }

    /**
     * クローンメソッド。
     */
    public Object clone()
    { return new Spm(this); }

    /**
     * RELAX DOM要素の生成。
     *
     * @param elemParent 親となるRELAX DOM要素のノードを指定します。
     */
    public void makeElement(Node elemParent)
    {
        Document domtgt;
        Element elem;

        int i;

        // A Document is its own factory, and its getOwnerDocument returns null under DOM, so it
        // cannot go through the else branch.
        if(elemParent instanceof Document)
        { domtgt = (Document)elemParent; }
        else
        { domtgt = elemParent.getOwnerDocument(); }

        elem = domtgt.createElement("spm");
        // An empty dpi string is not null, so it is still written as dpi="".
        if(dpi_ != null) { URelaxer.setAttributePropertyByString(elem, "dpi", dpi_); }
        // Children are built under elem before elem is attached, so the parent receives a complete
        // subtree in one append.
        for(i = 0; i < shapeB_.size(); i++) { ((ShapeB)shapeB_.get(i)).makeElement(elem); }

        elemParent.appendChild(elem);
    }

    /**
     * ファイルからのパースメソッド。
     */
    public void setup(File src)
        throws IOException, SAXException, ParserConfigurationException
    { setup(src.toURL()); }

    /**
     * パス名からのパースメソッド。
     */
    public void setup(String src)
        throws IOException, SAXException, ParserConfigurationException
    { setup(UJAXP.getDocument(src, 0)); }

    /**
     * URLからのパースメソッド。
     */
    public void setup(URL src)
        throws IOException, SAXException, ParserConfigurationException
    { setup(UJAXP.getDocument(src, 0)); }

    /**
     * InputStreamからのパースメソッド。
     */
    public void setup(InputStream src)
        throws IOException, SAXException, ParserConfigurationException
    { setup(UJAXP.getDocument(src, 0)); }

    /**
     * InputSourceからのパースメソッド。
     */
    public void setup(InputSource src)
        throws IOException, SAXException, ParserConfigurationException
    { setup(UJAXP.getDocument(src, 0)); }

    /**
     * Readerからのパースメソッド。
     */
    public void setup(Reader src)
        throws IOException, SAXException, ParserConfigurationException
    { setup(UJAXP.getDocument(src, 0)); }

    /**
     * 新規文書生成メソッド
     */
    public Document makeDocument()
        throws ParserConfigurationException
    {
        Document doc;

        // Because the parent passed in is a Document, makeElement makes spm the document's root
        // element.
        doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }

    /**
     * @return dpi
     */
    public String getDpi()
    { return dpi_; }

    /**
     * @param dpi dpi
     */
    public void setDpi(String dpi)
    { dpi_ = dpi; }

    /**
     * @return shapeB
     */
    public ShapeB[] getShapeB()
    {
        ShapeB[] arr;

        // The array is sized exactly, so toArray fills it instead of allocating another. The array
        // is new, but the ShapeB objects in it are the same ones this Spm holds.
        arr = new ShapeB[shapeB_.size()];
        arr = (ShapeB[])shapeB_.toArray(arr);
        return arr;
    }

    /**
     * @param arr shapeB
     */
    public void setShapeB(ShapeB[] arr)
    {
        int i;

        shapeB_.clear();
        for(i = 0; i < arr.length; i++) { addShapeB(arr[i]); }
    }

    /**
     * @param obj shapeB
     */
    public void setShapeB(ShapeB obj)
    {
        // Replaces the whole list with just obj.
        shapeB_.clear();
        addShapeB(obj);
    }

    /**
     * @param obj shapeB
     */
    public void addShapeB(ShapeB obj)
    { shapeB_.add(obj); }

    /**
     * @param arr shapeB
     */
    public void addShapeB(ShapeB[] arr)
    {
        int i;

        // Appends in array order after any existing children.
        for(i = 0; i < arr.length; i++) { addShapeB(arr[i]); }
    }

    /**
     * @return shapeB
     */
    public int sizeShapeB()
    { return shapeB_.size(); }

    /**
     * @return shapeB
     */
    public ShapeB getShapeB(int ix)
    { return (ShapeB)shapeB_.get(ix); }

    /**
     * @param obj shapeB
     */
    public void setShapeB(int ix, ShapeB obj)
    { shapeB_.set(ix, obj); }

    /**
     * @param obj shapeB
     */
    public void addShapeB(int ix, ShapeB obj)
    { shapeB_.add(ix, obj); }

    /**
     * @param ix shapeB
     */
    public void removeShapeB(int ix)
    { shapeB_.remove(ix); }

    /**
     * @param obj shapeB
     */
    public void removeShapeB(ShapeB obj)
    { shapeB_.remove(obj); }

    /**
     * shapeBのクリア。
     */
    public void clearShapeB()
    { shapeB_.clear(); }

    /**
     * テキスト化
     */
    public String makeTextDocument()
    {
        StringBuffer buf;

        // Produces only the element markup, with no XML declaration.
        buf = new StringBuffer();
        makeTextElement(buf);
        return new String(buf);
    }

    /**
     * 内容テキスト化(StringBuffer出力)
     */
    public void makeTextElement(StringBuffer buf)
    {
        int i;

        buf.append("<spm");
        // Example: dpi "300" with no children gives <spm dpi="300"></spm>. An empty list still
        // yields a start and end tag pair, never a self-closing tag.
        if(dpi_ != null) { buf.append(" dpi=\""); buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getDpi()))); buf.append("\""); }
        buf.append(">");
        for(i = 0; i < shapeB_.size(); i++) { ((ShapeB)shapeB_.get(i)).makeTextElement(buf); }
        buf.append("</spm>");
    }

    /**
     * 内容テキスト化(Writer出力)
     */
    public void makeTextElement(Writer buf)
        throws java.io.IOException
    {
        int i;

        // Same output as the StringBuffer overload. An IOException from the writer propagates and
        // may leave partial markup behind.
        buf.write("<spm");
        if(dpi_ != null) { buf.write(" dpi=\""); buf.write(URelaxer.escapeAttrQuot(URelaxer.getString(getDpi()))); buf.write("\""); }
        buf.write(">");
        for(i = 0; i < shapeB_.size(); i++) { ((ShapeB)shapeB_.get(i)).makeTextElement(buf); }
        buf.write("</spm>");
    }

    /**
     * 内容テキスト化(PrintWriter出力)
     */
    public void makeTextElement(PrintWriter buf)
    {
        int i;

        // PrintWriter reports write errors through checkError instead of throwing, so this
        // overload declares no IOException.
        buf.print("<spm");
        if(dpi_ != null) { buf.print(" dpi=\""); buf.print(URelaxer.escapeAttrQuot(URelaxer.getString(getDpi()))); buf.print("\""); }
        buf.print(">");
        for(i = 0; i < shapeB_.size(); i++) { ((ShapeB)shapeB_.get(i)).makeTextElement(buf); }
        buf.print("</spm>");
    }

    /**
     * DOM属性テキスト化(StringBuffer出力)
     */
    public void makeTextAttribute(StringBuffer buf)
    {
        return;
    }

    /**
     * DOM属性テキスト化(Writer出力)
     */
    public void makeTextAttribute(Writer buf)
        throws java.io.IOException
    {
        return;
    }

    /**
     * DOM属性テキスト化(PrintWriter出力)
     */
    public void makeTextAttribute(PrintWriter buf)
    {
        return;
    }

    /**
     * @return dpi
     */
    public String getDpiAsString()
    { return URelaxer.getString(getDpi()); }

    /**
     * @param src dpi
     */
    public void setDpiByString(String src)
    { setDpi(src); }

    /**
     * テキスト化(toString)
     */
    public String toString()
    {
        try {
            // If building the text throws, the default Object.toString result is returned instead.
            return makeTextDocument();
        }
        catch(Exception ex) {
            return super.toString();
        }
    }

    /**
     * Checks, in order, the element name, a required dpi attribute, any run of ShapeB children,
     * and then that nothing is left over. For example, an spm element without dpi fails, and so
     * does one with an extra child that ShapeB does not accept.
     */
    public static boolean isMatch(Element src)
    {
        RStack stack;

        int i;

        if( ! URelaxer.isTargetElement( src, "spm")) { return false; }
        stack = new RStack( src);
        // The "Hungry" checks consume what they match from stack, which is what lets the final
        // isEmptyElement test find leftovers.
        if( ! URelaxer.hasAttributeHungry( stack, "dpi")) { return false; }
        for(i = 1; ShapeB.isMatchHungry( stack); i++);
        if( ! stack.isEmptyElement()) { return false; }

        return true;
    }

    public static boolean isMatch(RStack stack)
    {
        Element elem;

        // Only peeks, so the caller's stack is unchanged whatever the result.
        elem = stack.peekElement();
        if(elem == null) { return false; }
        return isMatch(elem);
    }

    public static boolean isMatchHungry(RStack stack)
    {
        Element elem;

        elem = stack.peekElement();
        if(elem == null) { return false; }
        // Pops only on a match, so after a false result the caller can try other element types on
        // the same stack.
        if(isMatch(elem)) { stack.popElement(); return true; }
        return false;
    }

}
