/*
 * Models a SelectFoldCatalogSetting element: an optional FileVersion attribute plus an ordered
 * list of FoldCatalog children held as RlxFoldCatalog objects. Input from any source is parsed
 * into a Document by UJAXP and passed to init, which reads FileVersion and then builds an
 * RlxFoldCatalog for each leading FoldCatalog child taken from an RStack over the element. Output
 * walks the same list in order, letting each child write itself into the DOM through makeElement
 * or into text through makeTextElement, between this element's start and end tags. The static
 * isMatch methods check structure by consuming FoldCatalog children and requiring nothing to
 * remain.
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
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * A copy made by clone or the copy constructor holds cloned FoldCatalog entries, whereas the
 * setters and adders below store the passed objects themselves.
 */
public class RlxSelectFoldCatalogSetting implements Serializable, Cloneable{
    private String fileVersion_;
    /**
     * Filled only through the typed add and set methods, so each element is an RlxFoldCatalog or a
     * null that was passed in, which keeps the casts on read valid.
     */
    private List foldCatalog_ = new ArrayList();
    /**
     * FileVersion starts as the empty string, so a default instance writes a FileVersion attribute
     * and no children.
     */
    public RlxSelectFoldCatalogSetting() {
        fileVersion_ = "";
    }
    public RlxSelectFoldCatalogSetting(RlxSelectFoldCatalogSetting rlxSelectFoldCatalogSetting) {
        setup(rlxSelectFoldCatalogSetting);
    }
    public RlxSelectFoldCatalogSetting(RStack rStack) {
        setup(rStack);
    }
    public RlxSelectFoldCatalogSetting(Document document) {
        Element element = document.getDocumentElement();
        setup(element);
    }
    public RlxSelectFoldCatalogSetting(Element element) {
        setup(element);
    }
    public RlxSelectFoldCatalogSetting(File file)
    throws
        IOException,
        SAXException,
        ParserConfigurationException
    {
        setup(file);
    }
    public RlxSelectFoldCatalogSetting(String filename)
    throws
        IOException,
        SAXException,
        ParserConfigurationException
    {
        setup(filename);
    }
    public RlxSelectFoldCatalogSetting(URL url)
    throws
        IOException,
        SAXException,
        ParserConfigurationException
    {
        setup(url);
    }
    public RlxSelectFoldCatalogSetting(InputStream is)
    throws
        IOException,
        SAXException,
        ParserConfigurationException
    {
        setup(is);
    }
    public RlxSelectFoldCatalogSetting(InputSource source)
    throws
        IOException,
        SAXException,
        ParserConfigurationException
    {
        setup(source);
    }
    public RlxSelectFoldCatalogSetting(Reader reader)
    throws
        IOException,
        SAXException,
        ParserConfigurationException
    {
        setup(reader);
    }
    /**
     * Replaces this object's contents: the version string is shared, which is harmless for an
     * immutable String, and each entry is cloned, so the two settings never share FoldCatalog
     * objects; entry i of the source becomes entry i here.
     */
    public void setup(RlxSelectFoldCatalogSetting rlxSelectFoldCatalogSetting) {
        setFileVersion(rlxSelectFoldCatalogSetting.getFileVersion());
        foldCatalog_.clear();
        int size;
        int i;
        i = 0;
        for (size = rlxSelectFoldCatalogSetting.foldCatalog_.size(); i < size; i++)
            addFoldCatalog((RlxFoldCatalog)rlxSelectFoldCatalogSetting.getFoldCatalog(i).clone());

    }
    public void setup(Document document) {
        Element element = document.getDocumentElement();
        setup(element);
    }
    public void setup(Element element) {
        init(element);
    }
    /**
     * Pops this element off the caller's stack so the caller moves on to its next sibling.
     */
    public void setup(RStack rStack) {
        Element element = rStack.popElement();
        init(element);
    }
    /**
     * The RStack created here walks this element's own children, and foldCatalog_ is cleared first
     * so running setup again replaces old entries instead of appending to them.
     */
    private void init(Element element) {
        RStack rStack = new RStack(element);
        fileVersion_ = URelaxer.getAttributePropertyAsString(element, "FileVersion");
        foldCatalog_.clear();
        // Adds an entry for each matching child, and each constructor pops its child; the loop
        // returns at the first child that is not a FoldCatalog or when none is left. Children
        // FoldCatalog, FoldCatalog, Other give two entries, and Other and anything after it are
        // not read.
        do {
            if (RlxFoldCatalog.isMatch(rStack))
                addFoldCatalog(new RlxFoldCatalog(rStack));
            else
                return;
        } while(true);
    }
    public Object clone() {
        return new RlxSelectFoldCatalogSetting(this);
    }
    /**
     * Resolves the owner document the same way as RlxFoldCatalog.makeElement, then has each entry
     * append its own FoldCatalog under the new element in list order before the finished subtree
     * is attached to node.
     */
    public void makeElement(Node node) {
        Document document = null;
        if (node instanceof Document)
            document = (Document)node;
        else
            document = node.getOwnerDocument();
        Element element = document.createElement("SelectFoldCatalogSetting");
        if (fileVersion_ != null)
            URelaxer.setAttributePropertyByString(element, "FileVersion", fileVersion_);
        int size;
        int i;
        i = 0;
        for (size = foldCatalog_.size(); i < size; i++)
            ((RlxFoldCatalog)foldCatalog_.get(i)).makeElement(element);

        node.appendChild(element);
    }
    public void setup(File file)
    throws
        IOException,
        SAXException,
        ParserConfigurationException
    {
        // Files are read through the URL path.
        URL url = file.toURL();
        setup(url);
    }
    public void setup(String filename)
    throws
        IOException,
        SAXException,
        ParserConfigurationException
    {
        // As with the other parsing setups, the whole Document is built first and only its root
        // element is read; init does not check that the root is named SelectFoldCatalogSetting.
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
    public Document makeDocument()
    throws
        ParserConfigurationException
    {
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }
    public final String getFileVersion() {
        return fileVersion_;
    }
    public final void setFileVersion(String value) {
        fileVersion_ = value;
    }
    /**
     * The array passed to toArray is sized exactly to the list, so it is filled in place; the
     * array is new, but its elements are the live entries, so changing one changes this setting.
     */
    public final RlxFoldCatalog[] getFoldCatalog() {
        RlxFoldCatalog result[] = new RlxFoldCatalog[foldCatalog_.size()];
        return (RlxFoldCatalog[])foldCatalog_.toArray(result);
    }
    /**
     * Stores the array's objects without cloning; a null array throws NullPointerException after
     * the list has already been cleared.
     */
    public final void setFoldCatalog(RlxFoldCatalog values[]) {
        foldCatalog_.clear();
        for (int i = 0; i < values.length; i++)
            addFoldCatalog(values[i]);

    }
    /**
     * Leaves exactly one entry, the given object.
     */
    public final void setFoldCatalog(RlxFoldCatalog value) {
        foldCatalog_.clear();
        addFoldCatalog(value);
    }
    public final void addFoldCatalog(RlxFoldCatalog value) {
        foldCatalog_.add(value);
    }
    public final void addFoldCatalog(RlxFoldCatalog values[]) {
        for (int i = 0; i < values.length; i++)
            addFoldCatalog(values[i]);

    }
    public final int sizeFoldCatalog() {
        return foldCatalog_.size();
    }
    /**
     * Index accessors follow ArrayList bounds: get, set and remove need 0 <= index < size, add
     * also allows index == size to append, and anything else throws IndexOutOfBoundsException.
     */
    public final RlxFoldCatalog getFoldCatalog(int index) {
        return (RlxFoldCatalog)foldCatalog_.get(index);
    }
    public final void setFoldCatalog(int index, RlxFoldCatalog value) {
        foldCatalog_.set(index, value);
    }
    public final void addFoldCatalog(int index, RlxFoldCatalog value) {
        foldCatalog_.add(index, value);
    }
    public final void removeFoldCatalog(int index) {
        foldCatalog_.remove(index);
    }
    /**
     * RlxFoldCatalog does not override equals, so this removes the first entry that is the very
     * same object, not one with equal attributes.
     */
    public final void removeFoldCatalog(RlxFoldCatalog value) {
        foldCatalog_.remove(value);
    }
    public final void clearFoldCatalog() {
        foldCatalog_.clear();
    }
    public String makeTextDocument() {
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }
    /**
     * Writes the start tag, each entry's text in list order, then the end tag; with FileVersion
     * "1" and no entries, the result is <SelectFoldCatalogSetting
     * FileVersion="1"></SelectFoldCatalogSetting>. The Writer and PrintWriter overloads repeat
     * these steps and must stay in step with this one.
     */
    public void makeTextElement(StringBuffer buffer) {
        buffer.append("<SelectFoldCatalogSetting");
        if (fileVersion_ != null) {
            buffer.append(" FileVersion=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getFileVersion())));
            buffer.append("\"");
        }
        buffer.append(">");
        int size;
        int i;
        i = 0;
        for (size = foldCatalog_.size(); i < size; i++)
            ((RlxFoldCatalog)foldCatalog_.get(i)).makeTextElement(buffer);

        buffer.append("</SelectFoldCatalogSetting>");
    }
    /**
     * An IOException from the writer or from any entry stops output partway through the element
     * and propagates.
     */
    public void makeTextElement(Writer writer)
    throws
        IOException
    {
        writer.write("<SelectFoldCatalogSetting");
        if (fileVersion_ != null) {
            writer.write(" FileVersion=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getFileVersion())));
            writer.write("\"");
        }
        writer.write(">");
        int size;
        int i;
        i = 0;
        for (size = foldCatalog_.size(); i < size; i++)
            ((RlxFoldCatalog)foldCatalog_.get(i)).makeTextElement(writer);

        writer.write("</SelectFoldCatalogSetting>");
    }
    /**
     * PrintWriter swallows write errors, so callers learn of a failure only through checkError.
     */
    public void makeTextElement(PrintWriter writer) {
        writer.print("<SelectFoldCatalogSetting");
        if (fileVersion_ != null) {
            writer.print(" FileVersion=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getFileVersion())));
            writer.print("\"");
        }
        writer.print(">");
        int size;
        int i;
        i = 0;
        for (size = foldCatalog_.size(); i < size; i++)
            ((RlxFoldCatalog)foldCatalog_.get(i)).makeTextElement(writer);

        writer.print("</SelectFoldCatalogSetting>");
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
    public String getFileVersionAsString() {
        return URelaxer.getString(getFileVersion());
    }
    public void setFileVersionByString(String value) {
        setFileVersion(value);
    }
    /**
     * On any exception this returns Object's default text instead of throwing.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch(Exception e) {
            return super.toString();
        }
    }
    /**
     * The name must match first; then isMatchHungry pops FoldCatalog children one at a time until
     * one fails, and the element matches only if nothing remains. Children FoldCatalog,
     * FoldCatalog give true; FoldCatalog, Other stop at Other, which stays on the stack, and give
     * false. FileVersion is not checked.
     */
    public static boolean isMatch(Element element) {
        if (URelaxer.isTargetElement(element, "SelectFoldCatalogSetting") == false)
            return false;
        RStack rStack = new RStack(element);
        // consume every leading FoldCatalog child
        while (RlxFoldCatalog.isMatchHungry(rStack)) {
        }
        if (rStack.isEmptyElement() == false)
            return false;
        return true;
    }
    public static boolean isMatch(RStack rStack) {
        Element element = rStack.peekElement();
        return element == null ? false : isMatch(element);
    }
    /**
     * Pops the element only on a match, so a parent can try this type and, on failure, test other
     * types against the same stack.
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

<element name="SelectFoldCatalogSetting">
  <ref name="SelectFoldCatalogSetting.attributes"/>
  <ref name="SelectFoldCatalogSetting.model"/>
</element>

<define name="SelectFoldCatalogSetting.attributes">
  <optional>
    <attribute name="FileVersion"/>
  </optional>
</define>

<define name="SelectFoldCatalogSetting.model">
  <zeroOrMore>
    <group>
      <ref name="FoldCatalog"/>
    </group>
  </zeroOrMore>
</define>

-- off --
***********************************************************************/
