/*
 * Holds one FoldCatalog entry as three optional string attributes (FoldCatalogName, NumberUp,
 * PageDirection) and converts it between a DOM element, XML text and this object. Every parsing
 * path (file, file name, URL, stream, input source, reader) first becomes a Document through
 * UJAXP.getDocument; its root element then reaches init, which reads the three attributes. Output
 * goes into a DOM tree through makeElement or into text through the makeTextElement overloads, and
 * both write an attribute only when its field is non-null. The static isMatch methods let a parent
 * check whether the next element on an RStack is a FoldCatalog before building one from it.
 */
package jp.co.pelvalix.egleg.rlx.selectfoldcatalogsetting;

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
 * The fields are all immutable Strings, so the copy made by clone through the copy constructor
 * shares no mutable state with the original.
 */
public class RlxFoldCatalog implements Serializable, Cloneable{
    private String foldCatalogName_;
    private String numberUp_;
    private String pageDirection_;
    /**
     * Starts every attribute at the empty string rather than null, so a default instance writes
     * all three attributes instead of omitting them.
     */
    public RlxFoldCatalog() {
        foldCatalogName_ = "";
        numberUp_ = "";
        pageDirection_ = "";
    }
    /**
     * The fields begin null and are then copied from the source, so a null field in the source
     * stays null here and is left out of any output.
     */
    public RlxFoldCatalog(RlxFoldCatalog rlxFoldCatalog) {
        setup(rlxFoldCatalog);
    }
    /**
     * Goes through setup(RStack), which pops the element, so the caller's stack moves past this
     * FoldCatalog.
     */
    public RlxFoldCatalog(RStack rStack) {
        setup(rStack);
    }
    public RlxFoldCatalog(Document document) {
        Element element = document.getDocumentElement();
        setup(element);
    }
    public RlxFoldCatalog(Element element) {
        setup(element);
    }
    public RlxFoldCatalog(File file)
    throws
        IOException,
        SAXException,
        ParserConfigurationException
    {
        setup(file);
    }
    public RlxFoldCatalog(String filename)
    throws
        IOException,
        SAXException,
        ParserConfigurationException
    {
        setup(filename);
    }
    public RlxFoldCatalog(URL url)
    throws
        IOException,
        SAXException,
        ParserConfigurationException
    {
        setup(url);
    }
    public RlxFoldCatalog(InputStream is)
    throws
        IOException,
        SAXException,
        ParserConfigurationException
    {
        setup(is);
    }
    public RlxFoldCatalog(InputSource source)
    throws
        IOException,
        SAXException,
        ParserConfigurationException
    {
        setup(source);
    }
    public RlxFoldCatalog(Reader reader)
    throws
        IOException,
        SAXException,
        ParserConfigurationException
    {
        setup(reader);
    }
    /**
     * The source must be non-null; the three values are copied through the public setters.
     */
    public void setup(RlxFoldCatalog rlxFoldCatalog) {
        setFoldCatalogName(rlxFoldCatalog.getFoldCatalogName());
        setNumberUp(rlxFoldCatalog.getNumberUp());
        setPageDirection(rlxFoldCatalog.getPageDirection());
    }
    public void setup(Document document) {
        Element element = document.getDocumentElement();
        setup(element);
    }
    public void setup(Element element) {
        init(element);
    }
    /**
     * Popping rather than peeking lets the parent's reading loop reach the next sibling each time
     * a FoldCatalog is built.
     */
    public void setup(RStack rStack) {
        Element element = rStack.popElement();
        init(element);
    }
    /**
     * Overwrites all three fields, storing whatever getAttributePropertyAsString returns,
     * including for an attribute the element lacks.
     */
    private void init(Element element) {
        new RStack(element);
        foldCatalogName_ = URelaxer.getAttributePropertyAsString(element, "FoldCatalogName");
        numberUp_ = URelaxer.getAttributePropertyAsString(element, "NumberUp");
        pageDirection_ = URelaxer.getAttributePropertyAsString(element, "PageDirection");
    }
    public Object clone() {
        return new RlxFoldCatalog(this);
    }
    /**
     * Under DOM a Document has no owner document (getOwnerDocument returns null), so a Document is
     * used directly; any other node lends its owner to create the element, which is appended as
     * that node's last child.
     */
    public void makeElement(Node node) {
        Document document = null;
        if (node instanceof Document) {
            document = (Document)node;
        } else {
            document = node.getOwnerDocument();
        }
        Element element = document.createElement("FoldCatalog");
        // A null field leaves its attribute off the element entirely, which fits the optional
        // attributes of the schema below.
        if (foldCatalogName_ != null) {
            URelaxer.setAttributePropertyByString(element, "FoldCatalogName", foldCatalogName_);
        }
        if (numberUp_ != null) {
            URelaxer.setAttributePropertyByString(element, "NumberUp", numberUp_);
        }
        if (pageDirection_ != null) {
            URelaxer.setAttributePropertyByString(element, "PageDirection", pageDirection_);
        }
        node.appendChild(element);
    }
    public void setup(File file)
    throws
        IOException,
        SAXException,
        ParserConfigurationException
    {
        // A file is turned into a URL and read through the URL path, so files and URLs parse the
        // same way.
        URL url = file.toURL();
        setup(url);
    }
    public void setup(String filename)
    throws
        IOException,
        SAXException,
        ParserConfigurationException
    {
        // Each parsing setup builds a whole Document and then reads only its root element through
        // setup(Document); the root's name is not checked on this path.
        Document document = UJAXP.getDocument(filename, 0);
        setup(document);
    }
    public void setup(URL url)
    throws
        IOException,
        SAXException,
        ParserConfigurationException
    {
        Document document = UJAXP.getDocument(url, 0);
        setup(document);
    }
    public void setup(InputStream is)
    throws
        IOException,
        SAXException,
        ParserConfigurationException
    {
        Document document = UJAXP.getDocument(is, 0);
        setup(document);
    }
    public void setup(InputSource source)
    throws
        IOException,
        SAXException,
        ParserConfigurationException
    {
        Document document = UJAXP.getDocument(source, 0);
        setup(document);
    }
    public void setup(Reader reader)
    throws
        IOException,
        SAXException,
        ParserConfigurationException
    {
        Document document = UJAXP.getDocument(reader, 0);
        setup(document);
    }
    /**
     * makeElement receives a Document here, so the FoldCatalog element becomes the new document's
     * root.
     */
    public Document makeDocument()
    throws
        ParserConfigurationException
    {
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }
    public final String getFoldCatalogName() {
        return foldCatalogName_;
    }
    public final void setFoldCatalogName(String value) {
        foldCatalogName_ = value;
    }
    public final String getNumberUp() {
        return numberUp_;
    }
    public final void setNumberUp(String value) {
        numberUp_ = value;
    }
    public final String getPageDirection() {
        return pageDirection_;
    }
    public final void setPageDirection(String value) {
        pageDirection_ = value;
    }
    public String makeTextDocument() {
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }
    /**
     * The three makeTextElement overloads emit the same text to different sinks and must be kept
     * in step. Example: with numberUp_ "2" and the other two null, the output is <FoldCatalog
     * NumberUp="2"></FoldCatalog>; an explicit end tag is written every time, never a self-closing
     * tag.
     */
    public void makeTextElement(StringBuffer buffer) {
        buffer.append("<FoldCatalog");
        if (foldCatalogName_ != null) {
            buffer.append(" FoldCatalogName=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getFoldCatalogName())));
            buffer.append("\"");
        }
        if (numberUp_ != null) {
            buffer.append(" NumberUp=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getNumberUp())));
            buffer.append("\"");
        }
        if (pageDirection_ != null) {
            buffer.append(" PageDirection=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getPageDirection())));
            buffer.append("\"");
        }
        buffer.append(">");
        buffer.append("</FoldCatalog>");
    }
    /**
     * An IOException from the writer propagates at once and can leave a partial element already
     * written.
     */
    public void makeTextElement(Writer writer)
    throws
        IOException
    {
        writer.write("<FoldCatalog");
        if (foldCatalogName_ != null) {
            writer.write(" FoldCatalogName=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getFoldCatalogName())));
            writer.write("\"");
        }
        if (numberUp_ != null) {
            writer.write(" NumberUp=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getNumberUp())));
            writer.write("\"");
        }
        if (pageDirection_ != null) {
            writer.write(" PageDirection=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getPageDirection())));
            writer.write("\"");
        }
        writer.write(">");
        writer.write("</FoldCatalog>");
    }
    /**
     * PrintWriter does not throw on write errors, so a failure shows only through its checkError
     * method.
     */
    public void makeTextElement(PrintWriter writer) {
        writer.print("<FoldCatalog");
        if (foldCatalogName_ != null) {
            writer.print(" FoldCatalogName=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getFoldCatalogName())));
            writer.print("\"");
        }
        if (numberUp_ != null) {
            writer.print(" NumberUp=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getNumberUp())));
            writer.print("\"");
        }
        if (pageDirection_ != null) {
            writer.print(" PageDirection=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getPageDirection())));
            writer.print("\"");
        }
        writer.print(">");
        writer.print("</FoldCatalog>");
    }
    public void makeTextAttribute(StringBuffer buffer) {
    }
    public void makeTextAttribute(Writer writer)
    throws
        IOException
    {
    }
    public void makeTextAttribute(PrintWriter writer) {
    }
    /**
     * These getters apply URelaxer.getString to the raw field, the same conversion used when
     * writing text.
     */
    public String getFoldCatalogNameAsString() {
        return URelaxer.getString(getFoldCatalogName());
    }
    public String getNumberUpAsString() {
        return URelaxer.getString(getNumberUp());
    }
    public String getPageDirectionAsString() {
        return URelaxer.getString(getPageDirection());
    }
    /**
     * The value is stored unchanged, so passing null is accepted and drops that attribute from
     * later output.
     */
    public void setFoldCatalogNameByString(String value) {
        setFoldCatalogName(value);
    }
    public void setNumberUpByString(String value) {
        setNumberUp(value);
    }
    public void setPageDirectionByString(String value) {
        setPageDirection(value);
    }
    /**
     * On any exception this falls back to Object's default class-name-and-hash text instead of
     * throwing.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch(Exception e) {
            return super.toString();
        }
    }
    /**
     * Accepts an element only if isTargetElement approves the name FoldCatalog and an RStack over
     * it reports empty, so a FoldCatalog with child content is rejected; attribute values are not
     * checked.
     */
    public static boolean isMatch(Element element) {
        if (URelaxer.isTargetElement(element, "FoldCatalog") == false)
            return false;
        // FoldCatalog has an empty content model
        RStack rStack = new RStack(element);
        if (rStack.isEmptyElement() == false)
            return false;
        return true;
    }
    /**
     * A null top of the stack yields false, which is what ends the parent's reading loop.
     */
    public static boolean isMatch(RStack rStack) {
        Element element = rStack.peekElement();
        return element == null ? false : isMatch(element);
    }
    /**
     * Pops the element only when it matches, so repeated calls walk across consecutive FoldCatalog
     * siblings, and a non-match leaves the stack as it was.
     */
    public static boolean isMatchHungry(RStack rStack) {
        Element element = rStack.peekElement();
        if (element == null)
            return false;
        if (isMatch(element)) {
            rStack.popElement();
            return true;
        } else {
            return false;
        }
    }
}

/***********************************************************************
Rlx part.

<element name="FoldCatalog">
  <ref name="FoldCatalog.attributes"/>
  <ref name="FoldCatalog.model"/>
</element>

<define name="FoldCatalog.attributes">
  <optional>
    <attribute name="FoldCatalogName"/>
  </optional>
  <optional>
    <attribute name="NumberUp"/>
  </optional>
  <optional>
    <attribute name="PageDirection"/>
  </optional>
</define>

<define name="FoldCatalog.model">
  <empty/>
</define>

-- off --
***********************************************************************/
