/*
 * Turns one PartDetails XML element into an object and back. The object has two integer
 * attributes, Ord and PageID, and two child objects: a RlxDocDetails followed by a RlxProgress.
 * Every input form (file, URI, URL, stream, source, reader, document, element, stack) ends up as a
 * DOM element handed to init. init reads both attributes and builds both children from one stack
 * over that element. Output goes into a DOM tree through makeElement or into text through
 * makeTextElement, each writing the attributes and then the two children in that same order, while
 * isMatch checks the shape without building anything.
 */
package jp.co.pelvalix.egleg.rlx.procjobdetails;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class RlxPartDetails implements Serializable {

    /**
     * Read from and written to the Ord attribute; stays 0 after the no-argument constructor until
     * it is set.
     */
    private int ord_;
    private int pageID_;
    /**
     * Both child fields are dereferenced without a check by makeElement and makeTextElement, so
     * they must be non-null before output; the no-argument constructor leaves them null, while
     * init always sets them.
     */
    private RlxDocDetails docDetails_;
    private RlxProgress progress_;

    public RlxPartDetails() {
    }

    /**
     * Goes through setup(RStack), which pops the element it reads, so the caller's stack moves
     * past this PartDetails.
     */
    public RlxPartDetails(RStack rStack) {
        setup(rStack);
    }

    public RlxPartDetails(Document document) {
        setup(document.getDocumentElement());
    }

    public RlxPartDetails(Element element) {
        setup(element);
    }

    public RlxPartDetails(File file)
      throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }

    public RlxPartDetails(String uri)
      throws IOException, SAXException, ParserConfigurationException {
        setup(uri);
    }

    public RlxPartDetails(URL url)
      throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    public RlxPartDetails(InputStream in)
      throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }

    public RlxPartDetails(InputSource source)
      throws IOException, SAXException, ParserConfigurationException {
        setup(source);
    }

    public RlxPartDetails(Reader reader)
      throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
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
     * The stack is built over this element alone, and the children are built from it in the order
     * isMatch checks them: doc details first, then progress.
     */
    private void init(Element element) {
        RStack rStack = new RStack(element);
        ord_ = URelaxer.getAttributePropertyAsInt(element, "Ord");
        pageID_ = URelaxer.getAttributePropertyAsInt(element, "PageID");
        setDocDetails(new RlxDocDetails(rStack));
        setProgress(new RlxProgress(rStack));
    }


    /**
     * A Document passed in serves as both factory and parent; any other node has its owner
     * document create the element. The children are added before the element is appended as the
     * last child of node, so it is attached fully built.
     */
    public void makeElement(Node node) {
        Document document;
        if (node instanceof Document) {
            document = (Document)node;
        } else {
            document = node.getOwnerDocument();
        }

        Element element = document.createElement("PartDetails");
        URelaxer.setAttributePropertyByInt(element, "Ord", ord_);
        URelaxer.setAttributePropertyByInt(element, "PageID", pageID_);
        docDetails_.makeElement(element);
        progress_.makeElement(element);

        node.appendChild(element);
    }

    public void setup(File file)
      throws IOException, SAXException, ParserConfigurationException {
        // Converts the file to a URL and reads it through the URL overload.
        setup(file.toURL());
    }

    public void setup(String uri)
      throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(uri, 0));
    }

    public void setup(URL url)
      throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(url, 0));
    }

    public void setup(InputStream in)
      throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(in, 0));
    }

    public void setup(InputSource source)
      throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(source, 0));
    }

    public void setup(Reader reader)
      throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 0));
    }

    /**
     * Creates an empty document through UJAXP and makes this object its root element by calling
     * makeElement on it.
     */
    public Document makeDocument()
      throws ParserConfigurationException {
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }


    public final int getOrd() {
        return ord_;
    }


    public final void setOrd(int ord) {
        ord_ = ord;
    }


    public final int getPageID() {
        return pageID_;
    }


    public final void setPageID(int pageID) {
        pageID_ = pageID;
    }


    public final RlxDocDetails getDocDetails() {
        return docDetails_;
    }


    public final void setDocDetails(RlxDocDetails docDetails) {
        docDetails_ = docDetails;
    }


    public final RlxProgress getProgress() {
        return progress_;
    }


    public final void setProgress(RlxProgress progress) {
        progress_ = progress;
    }



    public String makeTextDocument() {
        StringBuffer sb = new StringBuffer();
        makeTextElement(sb);
        return new String(sb);
    }

    public void makeTextElement(StringBuffer sb) {
        sb.append("<PartDetails");
        // Ord and PageID are ints, so they are written without the attribute escaping that
        // RlxProcJobDetails applies to its string attributes.
        sb.append(" Ord=\""); sb.append(URelaxer.getString(getOrd())); sb.append("\""); // 数値型 or ブール型
        sb.append(" PageID=\""); sb.append(URelaxer.getString(getPageID())); sb.append("\""); // 数値型 or ブール型
        sb.append(">");
        docDetails_.makeTextElement(sb);
        progress_.makeTextElement(sb);
        sb.append("</PartDetails>");
    }

    /**
     * Produces the same text as the StringBuffer overload but writes it straight to the writer, so
     * a change to one must be made to the other.
     */
    public void makeTextElement(PrintWriter writer) {
        writer.print("<PartDetails");
        writer.print(" Ord=\""); writer.print(URelaxer.getString(getOrd())); writer.print("\""); // 数値型 or ブール型
        writer.print(" PageID=\""); writer.print(URelaxer.getString(getPageID())); writer.print("\""); // 数値型 or ブール型
        writer.print(">");
        docDetails_.makeTextElement(writer);
        progress_.makeTextElement(writer);
        writer.print("</PartDetails>");
    }

    /**
     * Writes nothing; this element's attributes are written inside makeTextElement instead.
     */
    public void makeTextAttribute(StringBuffer sb) {
    }

    public void makeTextAttribute(PrintWriter writer) {
    }


    public String getOrdAsString() {
        return URelaxer.getString(getOrd());
    }
    public String getPageIDAsString() {
        return URelaxer.getString(getPageID());
    }

    /**
     * Integer.parseInt throws NumberFormatException for text that is not a decimal int: "7" sets
     * 7, but "7.0" or "" throws.
     */
    public void setOrdByString(String ord) { // 数値型 or ブール型
        setOrd(Integer.parseInt(ord));
    }
    public void setPageIDByString(String pageID) { // 数値型 or ブール型
        setPageID(Integer.parseInt(pageID));
    }
        /**
         * Reads a whole document from the URI to build a new RlxDocDetails, which replaces the
         * current one; setProgressByString does the same for progress.
         */
        public void setDocDetailsByString(String uri)
      throws IOException, SAXException, ParserConfigurationException {
        setDocDetails(new RlxDocDetails(uri));
    }
    public void setProgressByString(String uri)
      throws IOException, SAXException, ParserConfigurationException {
        setProgress(new RlxProgress(uri));
    }

    /**
     * Any exception while building the text, such as one from a null child, is swallowed, and
     * Object's default string is returned instead.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception e) {
        }
        return super.toString();
    }

    /**
     * Attributes are not checked. After the name check, one stack is tested with
     * RlxDocDetails.isMatchHungry and then RlxProgress.isMatchHungry, and the element matches only
     * if nothing is left on the stack afterwards.
     */
    public static boolean isMatch(Element element) {

        if (! URelaxer.isTargetElement(element, "PartDetails")) {
            return false;
        }

        RStack rStack = new RStack(element);

        if (! RlxDocDetails.isMatchHungry(rStack)) {
            return false;
        }
        if (! RlxProgress.isMatchHungry(rStack)) {
            return false;
        }
        if (! rStack.isEmptyElement()) {
            return false;
        }
        return true;
    }

    /**
     * Only peeks, so the caller's stack is unchanged whatever the result; an exhausted stack gives
     * false.
     */
    public static boolean isMatch(RStack rStack) {

        Element element = rStack.peekElement();
        if (element == null) {
            return false;
        }

        return isMatch(element);
    }

    /**
     * Pops the element only on a match, which lets a caller loop over repeated PartDetails; on a
     * failure or an empty stack, nothing is popped.
     */
    public static boolean isMatchHungry(RStack rStack) {

        Element element = rStack.peekElement();
        if (element == null) {
            return false;
        }

        if (isMatch(element)) {
            rStack.popElement();
            return true;
        }
        return false;
    }
}
