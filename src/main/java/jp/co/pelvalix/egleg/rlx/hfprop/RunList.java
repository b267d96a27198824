/*
 * Holds a RunList element's three attributes and its ordered LayoutElement children, reading them
 * from DOM or XML input and writing them back as DOM nodes or text. Every parse path reaches init,
 * which reads NPage, CoverSpreading and FileType through URelaxer and then collects LayoutElement
 * entries from an RStack while LayoutElement.isMatch succeeds. NPage is a nullable Integer, so an
 * absent value can be told apart from a present one. FileType is left out of output when null, and
 * CoverSpreading, a primitive, is written by every output method. The copy path clones each
 * LayoutElement, while the list setters store the given objects as they are.
 */
package jp.co.pelvalix.egleg.rlx.hfprop;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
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

public class RunList implements java.io.Serializable, Cloneable {

/***** STATIC FIELDS *****/
    static public final boolean COVERSPREADING_TRUE = true;
    static public final boolean COVERSPREADING_FALSE = false;

/***** PRIVATE FIELDS *****/
    private Integer nPage_;
    /**
     * False until set by a setter, init or setup(RunList).
     */
    private boolean coverSpreading_;
    /**
     * setFileType accepts null, and a null value leaves the FileType attribute out of DOM and text
     * output.
     */
    private String fileType_;
    /**
     * LayoutElement objects in document order. Entries are cast to LayoutElement on read, and
     * output visits them in this order.
     */
    private List layoutElement_ = new ArrayList();

/***** PUBLIC *****/

    public RunList() {
        // Only this constructor starts FileType as an empty string. The other constructors take it
        // from their source.
        fileType_ = "";
    }

    public RunList(RunList propValue) {
        setup(propValue);
    }

    public RunList(RStack rStack) {
        setup(rStack);
    }

    public RunList(Document document) {
        setup(document.getDocumentElement());
    }

    public RunList(Element element) {
        setup(element);
    }

    public RunList(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }

    public RunList(String valueOfURI) throws IOException, SAXException, ParserConfigurationException {
        setup(valueOfURI);
    }

    public RunList(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    public RunList(InputStream inputStream) throws IOException, SAXException, ParserConfigurationException {
        setup(inputStream);
    }

    public RunList(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {
        setup(inputSource);
    }

    public RunList(java.io.Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }

    public void setup(RunList propValue) {
        // getNPage gives -1 for an unset NPage, so the Integer form is copied to keep an unset
        // value unset.
        setNPage(propValue.getNPageAsInteger());
        setCoverSpreading(propValue.getCoverSpreading());
        setFileType(propValue.getFileType());
        {
            // Clearing first makes setup replace the children of an already filled object instead
            // of appending to them. Each child is cloned so the two lists share no LayoutElement.
            layoutElement_.clear();
            for (int ii = 0, iiSize = propValue.layoutElement_.size(); ii < iiSize; ii++) {
                addLayoutElement((LayoutElement)propValue.getLayoutElement(ii).clone());
            }
        }
    }

    public void setup(Document document) {
        setup(document.getDocumentElement());
    }

    public void setup(Element element) {
        init(element);
    }

    public void setup(RStack rStack) {
        init(rStack.popElement());
    }

    /**
     * Attributes are read from element itself, and children come from rStack in order. The loop
     * tests with the non-consuming isMatch, so the LayoutElement(RStack) constructor must take
     * each matched element off the stack for the loop to advance. Clearing the list first makes a
     * repeated setup replace the children rather than add to them.
     */
    private void init(Element element) {
        RStack rStack = new RStack(element);
        nPage_ = URelaxer.getAttributePropertyAsIntObject(element, "NPage");
        coverSpreading_ = URelaxer.getAttributePropertyAsBoolean(element, "CoverSpreading");
        fileType_ = URelaxer.getAttributePropertyAsString(element, "FileType");
        layoutElement_.clear();
        while (LayoutElement.isMatch(rStack)) {
            addLayoutElement(new LayoutElement(rStack));
        }
    }

    public Object clone() {
        return new RunList(this);
    }

    /**
     * NPage and FileType become attributes only when non-null, and CoverSpreading is always set.
     * Children are appended in list order, and the finished element is attached to node last.
     */
    public void makeElement(Node node) {
        Document document;
        if (node instanceof Document) document = (Document)node;
        else document = node.getOwnerDocument();

        Element element = document.createElement("RunList");

        if (nPage_ != null) URelaxer.setAttributePropertyByInt(element, "NPage", nPage_.intValue());
        URelaxer.setAttributePropertyByBoolean(element, "CoverSpreading", coverSpreading_);
        if (fileType_ != null) URelaxer.setAttributePropertyByString(element, "FileType", fileType_);
        for (int ii = 0, iiSize = layoutElement_.size(); ii < iiSize; ii++) {
            ((LayoutElement)layoutElement_.get(ii)).makeElement(element);
        }
        node.appendChild(element);
    }

    public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file.toURL());
    }

    public void setup(String valueOfURI) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(valueOfURI, 0));
    }

    public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(url, 0));
    }

    public void setup(InputStream inputStream) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(inputStream, 0));
    }

    public void setup(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(inputSource, 0));
    }

    public void setup(java.io.Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 0));
    }

    public Document makeDocument() throws ParserConfigurationException {
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }

//===== NPage =====
    public int getNPage() {
        // An unset value and a stored -1 look the same here: after setNPage(-1), getNPage()
        // returns -1 exactly as when NPage is unset. Use checkNPage or getNPageAsInteger to tell
        // the two apart.
        if (nPage_ == null) return -1;
        return nPage_.intValue();
    }

    public int getNPage(int defaultValue) {
        if (nPage_ == null) return defaultValue;
        return nPage_.intValue();
    }

    public Integer getNPageAsInteger() {
        return nPage_;
    }

    public boolean checkNPage() {
        if (nPage_ == null) return false;
        return true;
    }

    public void setNPage(int propValue) {
        nPage_ = new Integer(propValue);
    }

    /**
     * Passing null unsets NPage, and it is then omitted from every output form.
     */
    public void setNPage(Integer nPage) {
        this.nPage_ = nPage;
    }

//===== CoverSpreading =====
    public final boolean getCoverSpreading() {
        return coverSpreading_;
    }

    public final void setCoverSpreading(boolean coverSpreading) {
        this.coverSpreading_ = coverSpreading;
    }

//===== FileType =====
    public final String getFileType() {
        return fileType_;
    }

    public final void setFileType(String fileType) {
        this.fileType_ = fileType;
    }

//===== LayoutElement =====
    public final LayoutElement[] getLayoutElement() {
        // The array is sized to the list, so toArray fills it and each call returns a new array.
        // Changing the array does not change the list, but the LayoutElement objects are shared.
        LayoutElement[] ans = new LayoutElement[layoutElement_.size()];
        return (LayoutElement[])layoutElement_.toArray(ans);
    }

    /**
     * Stores the array's objects without cloning. A null array throws NullPointerException after
     * the list has already been cleared.
     */
    public final void setLayoutElement(LayoutElement[] layoutElements) {
        layoutElement_.clear();
        for (int ii = 0; ii < layoutElements.length; ii++) {
            addLayoutElement(layoutElements[ii]);
        }
    }

    /**
     * Leaves exactly one entry. A null argument is stored as that entry, because ArrayList accepts
     * null.
     */
    public final void setLayoutElement(LayoutElement layoutElement) {
        layoutElement_.clear();
        addLayoutElement(layoutElement);
    }

    public final void addLayoutElement(LayoutElement layoutElement) {
        layoutElement_.add(layoutElement);
    }

    public final void addLayoutElement(LayoutElement[] layoutElements) {
        for (int ii = 0; ii < layoutElements.length; ii++) {
            addLayoutElement(layoutElements[ii]);
        }
    }

    public final int sizeLayoutElement() {
        return layoutElement_.size();
    }

    /**
     * ii must lie in 0..size-1, or the ArrayList throws IndexOutOfBoundsException.
     */
    public final LayoutElement getLayoutElement(int ii) {
        return (LayoutElement)layoutElement_.get(ii);
    }

    public final void setLayoutElement(int ii, LayoutElement layoutElement) {
        layoutElement_.set(ii, layoutElement);
    }

    /**
     * ii may range from 0 to size, and size appends at the end. Later entries shift up by one.
     */
    public final void addLayoutElement(int ii, LayoutElement layoutElement) {
        layoutElement_.add(ii, layoutElement);
    }

    /**
     * Later entries shift down by one, so indexes obtained before the call move.
     */
    public final void removeLayoutElement(int ii) {
        layoutElement_.remove(ii);
    }

    /**
     * Removes only the first entry equal by equals. Without a match the list is unchanged.
     */
    public final void removeLayoutElement(LayoutElement layoutElement) {
        layoutElement_.remove(layoutElement);
    }

    public final void clearLayoutElement() {
        layoutElement_.clear();
    }

/***** MAKE STRING *****/

    public String makeTextDocument() {
        StringBuffer stringBuffer = new StringBuffer();
        makeTextElement(stringBuffer);
        return new String(stringBuffer);
    }

    /**
     * Uses the same attribute rules as makeElement. Only FileType goes through escapeAttrQuot,
     * because NPage and CoverSpreading are produced from an int and a boolean. For example, NPage
     * 4 with FileType null yields a start tag carrying NPage and CoverSpreading but no FileType.
     */
    public void makeTextElement(StringBuffer stringBuffer) {
        stringBuffer.append("<RunList");
        if (nPage_ != null) {
            stringBuffer.append(" NPage=\"");
            stringBuffer.append(URelaxer.getString(getNPage()));
            stringBuffer.append("\"");
        }
        stringBuffer.append(" CoverSpreading=\"");
        stringBuffer.append(URelaxer.getString(getCoverSpreading()));
        stringBuffer.append("\"");
        if (fileType_ != null) {
            stringBuffer.append(" FileType=\"");
            stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getFileType())));
            stringBuffer.append("\"");
        }
        stringBuffer.append(">");

        for (int ii = 0, iiSize = layoutElement_.size(); ii < iiSize; ii++) {
            ((LayoutElement)layoutElement_.get(ii)).makeTextElement(stringBuffer);
        }

        stringBuffer.append("</RunList>");
    }

    /**
     * Emits the same text as the StringBuffer form straight to the Writer. An IOException from the
     * Writer or from a child stops output partway through.
     */
    public void makeTextElement(Writer writer) throws IOException {
        writer.write("<RunList");
        if (nPage_ != null) {
            writer.write(" NPage=\"");
            writer.write(URelaxer.getString(getNPage()));
            writer.write("\"");
        }
        writer.write(" CoverSpreading=\"");
        writer.write(URelaxer.getString(getCoverSpreading()));
        writer.write("\"");
        if (fileType_ != null) {
            writer.write(" FileType=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getFileType())));
            writer.write("\"");
        }
        writer.write(">");

        for (int ii = 0, iiSize = layoutElement_.size(); ii < iiSize; ii++) {
            ((LayoutElement)layoutElement_.get(ii)).makeTextElement(writer);
        }

        writer.write("</RunList>");
    }

    /**
     * Same text again. PrintWriter reports write failures through checkError instead of
     * exceptions.
     */
    public void makeTextElement(java.io.PrintWriter printWriter) {
        printWriter.print("<RunList");
        if (nPage_ != null) {
            printWriter.print(" NPage=\"");
            printWriter.print(URelaxer.getString(getNPage()));
            printWriter.print("\"");
        }
        printWriter.print(" CoverSpreading=\"");
        printWriter.print(URelaxer.getString(getCoverSpreading()));
        printWriter.print("\"");
        if (fileType_ != null) {
            printWriter.print(" FileType=\"");
            printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getFileType())));
            printWriter.print("\"");
        }
        printWriter.print(">");

        for (int ii = 0, iiSize = layoutElement_.size(); ii < iiSize; ii++) {
            ((LayoutElement)layoutElement_.get(ii)).makeTextElement(printWriter);
        }

        printWriter.print("</RunList>");
    }

    public void makeTextAttribute(StringBuffer stringBuffer) {
    }

    public void makeTextAttribute(Writer writer) throws IOException {
    }

    public void makeTextAttribute(java.io.PrintWriter printWriter) {
    }

//===== NPage =====
    public String getNPageAsString() {
        // An unset NPage gives the text of -1, because this goes through getNPage().
        return URelaxer.getString(getNPage());
    }

//===== CoverSpreading =====
    public String getCoverSpreadingAsString() {
        return URelaxer.getString(getCoverSpreading());
    }

//===== FileType =====
    public String getFileTypeAsString() {
        return URelaxer.getString(getFileType());
    }

//===== NPage =====
    public void setNPageByString(String nPage) {
        // Integer.parseInt throws NumberFormatException for null or non-integer text: "12" stores
        // 12, while "12.0" or " 12" throws and leaves NPage as it was.
        setNPage(Integer.parseInt(nPage));
    }

//===== CoverSpreading =====
    public void setCoverSpreadingByString(String coverSpreading) {
        // Boolean(String) is true only for "true" in any letter case. Any other text, null
        // included, stores false.
        setCoverSpreading(new Boolean(coverSpreading).booleanValue());
    }

//===== FileType =====
    public void setFileTypeByString(String fileType) {
        setFileType(fileType);
    }

/***** FOR toString() *****/

    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

/***** CONDITIONAL *****/

    public static boolean isMatch(Element element) {
        // Attributes are not examined. Any number of LayoutElement children, zero included, is
        // accepted, and the first entry that is not a LayoutElement ends the loop and then fails
        // the isEmptyElement check.
        if (!URelaxer.isTargetElement(element, "RunList")) return false;
        RStack rStack = new RStack(element);

        // consume every matching LayoutElement child
        while (LayoutElement.isMatchHungry(rStack)) {
        }

        if (!rStack.isEmptyElement()) return false;
        return true;
    }

    public static boolean isMatch(RStack rStack) {
        Element element = rStack.peekElement();
        if (element == null) return false;
        return isMatch(element);
    }

    /**
     * Pops the top element only when it matches, so after a false result the stack is as it was
     * for the caller's next test.
     */
    public static boolean isMatchHungry(RStack rStack) {
        Element element = rStack.peekElement();
        if (element == null) return false;

        if (isMatch(element)) {
            rStack.popElement();
            return true;
        } else return false;
    }

}
