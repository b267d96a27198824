/*
 * Binds an HFData element, which carries one HotFolder attribute and exactly one InputtingOrder
 * child followed by one InputtedOrder child. Parsing from any source goes through UJAXP to a DOM
 * Document and then to init, which reads the attribute and hands one RStack of the element's
 * children first to RlxInputtingOrder and then to RlxInputtedOrder. makeElement and the three
 * makeTextElement overloads write the attribute, when it is not null, and then both children in
 * that same order. isMatch checks the same sequence without building objects. clone and the copy
 * constructor share the folder string and clone both orders.
 */
package jp.co.pelvalix.egleg.rlx.ifmprogress;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * RELAX NGのelementクラス。要素<tt>HFData</tt>のバインディングクラスです。
 */
public class RlxHFData implements java.io.Serializable,java.lang.Cloneable {
    /**
     * Value of the HotFolder attribute: "" for a new object, and when null the attribute is left
     * out of the output.
     */
    private String hotFolder_;
    /**
     * Must be set before output, since makeElement and makeTextElement call it without a null
     * check; the no-argument constructor leaves it null.
     */
    private RlxInputtingOrder inputtingOrder_;
    /**
     * Same rule as inputtingOrder_; always written after it.
     */
    private RlxInputtedOrder inputtedOrder_;
//  Constructor --------------------------------------------------
    /**
     * RlxHFData
     */
    public RlxHFData() {
        // Only the attribute gets a default; both order fields stay null until set or parsed.
        hotFolder_ = "";
    } // constructor
    /**
     * copy Constructor
     */
    public RlxHFData(RlxHFData object) {
        // Delegates to setup, giving the copy the same folder string and its own clones of both
        // orders.
        setup(object);
    } // copy constructor
    /**
     * RStack
     */
    public RlxHFData(RStack rStack) {
        // setup pops the top element from the caller's stack and binds that element.
        setup(rStack);
    }
    /**
     * Document document
     */
    public RlxHFData(Document document) {
        // Binds the document's root element without checking its name.
        setup(document.getDocumentElement());
    }
    /**
     * Element element
     */
    public RlxHFData(Element element) {
        setup(element);
    }
//  exceptionable Constructor ------------------------------------
    /**
     * java.io.File
     */
    public RlxHFData(java.io.File file) throws java.io.IOException,
        org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
        // Each exceptionable constructor passes its source to the matching setup overload, which
        // parses it with UJAXP.
        setup(file);
    }
    /**
     * java.lang.String
     */
    public RlxHFData(String uri) throws java.io.IOException,
        org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
        setup(uri);
    }
    /**
     * java.net.URL
     */
    public RlxHFData(java.net.URL url) throws java.io.IOException,
        org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
        setup(url);
    }
    /**
     * java.io.InputStream
     */
    public RlxHFData(java.io.InputStream inputStream) throws java.io.IOException,
        org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
        setup(inputStream);
    }
    /**
     * org.xml.sax.InputSource
     */
    public RlxHFData(org.xml.sax.InputSource inputSource) throws java.io.IOException,
        org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
        setup(inputSource);
    }
    /**
     * java.io.Reader reader
     */
    public RlxHFData(java.io.Reader in) throws java.io.IOException,
        org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
        setup(in);
    }
//  Operations ---------------------------------------------------
//  Parse --------------------------------------------------------
    /**
     * RlxHFData
     */
    public void setup(RlxHFData object) {
        // Strings are immutable, so sharing the folder value is enough; the orders are cloned.
        setHotFolder(object.getHotFolder());
        // When the source has no order, this field keeps its old value instead of becoming null;
        // in the copy constructor that old value is null.
        if (object.inputtingOrder_!=null) setInputtingOrder((RlxInputtingOrder)(object.getInputtingOrder().clone()));
        if (object.inputtedOrder_!=null) setInputtedOrder((RlxInputtedOrder)(object.getInputtedOrder().clone()));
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
        // Pops, so the caller's stack moves past this HFData element.
        init(rStack.popElement());
    }
    private void init(Element element) {
        // One stack is shared by both child readers, so the second reads from where the first left
        // off.
        RStack rStack = new RStack(element);
        // The attribute is read from the element itself, not from the stack.
        hotFolder_ = URelaxer.getAttributePropertyAsString(element,"HotFolder");
        // InputtingOrder has to be read before InputtedOrder, because that is the order both
        // isMatch and the output use.
        setInputtingOrder(new RlxInputtingOrder(rStack));
        setInputtedOrder(new RlxInputtedOrder(rStack));
    }
//  Clone --------------------------------------------------------
    @Override
    public Object clone() {
        // Same deep copy as the copy constructor.
        return(new RlxHFData(this));
    }
//  Generate Document --------------------------------------------
    /**
     * Node parent
     */
    public void makeElement(Node parent) {
        Document document;
        // A Document parent makes HFData the root; otherwise the parent's owner document creates
        // the element.
        if (parent instanceof Document) {
            document = (Document)parent;
        } else {
            document = parent.getOwnerDocument();
        }
        Element element = document.createElement("HFData");
        // null leaves the attribute out, while "" from the default constructor writes an empty
        // HotFolder attribute.
        if (hotFolder_!=null) {
            URelaxer.setAttributePropertyByString(element,"HotFolder",hotFolder_);
        }
        // Throws NullPointerException if either order is unset, before the element is attached to
        // parent.
        inputtingOrder_.makeElement(element);
        inputtedOrder_.makeElement(element);
        parent.appendChild(element);
    }
//  exceptionable Reflect document -------------------------------
    /**
     * java.io.File
     */
    public void setup(java.io.File file) throws java.io.IOException,
        org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
        // Reads the file through its URL form.
        setup(file.toURL());
    }
    /**
     * String uri
     */
    public void setup(String uri) throws java.io.IOException,
        org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
        // UJAXP parses the source, and the Document then goes through setup(Document) to init.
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
        // The HFData element becomes the root of a fresh document.
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return(document);
    }
//  Accessors & Mutators -----------------------------------------
    /**
     * 属性HotFolderの<b>読み出し</b>。
     * <p>
     * @return String。
     */
    public final String getHotFolder() {
        return(hotFolder_);
    }
    /**
     * 属性HotFolderの<b>書き込み</b>。
     * <p>
     * @param value String。
     */
    public final void setHotFolder(String value) {
        // Any value, null included, is stored as given; null leaves the attribute out of the
        // output.
        hotFolder_ = value;
    }
    /**
     * 要素InputtingOrderの<b>読み出し</b>。
     * <p>
     * @return RlxInputtingOrder。
     */
    public final RlxInputtingOrder getInputtingOrder() {
        return(inputtingOrder_);
    }
    /**
     * 要素InputtingOrderの<b>書き込み</b>。
     * <p>
     * @param object RlxInputtingOrder。
     */
    public final void setInputtingOrder(RlxInputtingOrder object) {
        // null is accepted here, but later output then fails.
        inputtingOrder_ = object;
    }
    /**
     * 要素InputtedOrderの<b>読み出し</b>。
     * <p>
     * @return RlxInputtedOrder。
     */
    public final RlxInputtedOrder getInputtedOrder() {
        return(inputtedOrder_);
    }
    /**
     * 要素InputtedOrderの<b>書き込み</b>。
     * <p>
     * @param object RlxInputtedOrder。
     */
    public final void setInputtedOrder(RlxInputtedOrder object) {
        // Same rule as setInputtingOrder.
        inputtedOrder_ = object;
    }
//  Generate Text Document ---------------------------------------
    public String makeTextDocument() {
        StringBuffer buf = new StringBuffer();
        // Collects the whole element as text in one buffer, with no XML declaration.
        makeTextElement(buf);
        return(new String(buf));
    }
//  Generate TextElement -----------------------------------------
    /**
     * StringBuffer buffer
     */
    public void makeTextElement(StringBuffer buffer) {
        // With hotFolder_ "in" and both orders set, the output is <HFData HotFolder="in"> followed
        // by both orders' text and </HFData>.
        buffer.append("<HFData");
        if (hotFolder_!=null) {
            buffer.append(" HotFolder=\"");
            // The value passes through URelaxer.getString and URelaxer.escapeAttrQuot before it is
            // placed between the double quotes.
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getHotFolder())));
            buffer.append("\"");
        }
        buffer.append(">");
        inputtingOrder_.makeTextElement(buffer);
        inputtedOrder_.makeTextElement(buffer);
        buffer.append("</HFData>");
    }
    /**
     * java.io.Writer
     */
    public void makeTextElement(java.io.Writer out) throws java.io.IOException {
        // Same text as the StringBuffer form; an IOException from out stops it partway.
        out.write("<HFData");
        if (hotFolder_!=null) {
            out.write(" HotFolder=\"");
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(this.getHotFolder())));
            out.write("\"");
        }
        out.write(">");
        inputtingOrder_.makeTextElement(out);
        inputtedOrder_.makeTextElement(out);
        out.write("</HFData>");
    }
    /**
     * java.io.PrintWriter
     */
    public void makeTextElement(java.io.PrintWriter out) {
        // Same text again; PrintWriter keeps write errors internally instead of throwing.
        out.print("<HFData");
        if (hotFolder_!=null) {
            out.print(" HotFolder=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getHotFolder())));
            out.print("\"");
        }
        out.print(">");
        inputtingOrder_.makeTextElement(out);
        inputtedOrder_.makeTextElement(out);
        out.print("</HFData>");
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
//  Text Routines ------------------------------------------------
    public String getHotFolderAsString() {
        // Returns the folder value after URelaxer.getString, the same conversion the text output
        // uses.
        return(URelaxer.getString(getHotFolder()));
    }
    public void setHotFolderByString(String value) {
        // Stores the value after URelaxer.getString rather than the raw argument.
        setHotFolder(URelaxer.getString(value));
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
            // A NullPointerException from an unset order is caught here, and Object's default
            // string is returned instead.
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
        // Rejects any element not named HFData.
        if (!URelaxer.isTargetElement(element,"HFData")) return(false);
        RStack rStack = new RStack(element);
        boolean matchedHotFolder = false;
        // The HotFolder attribute is required; without it the element fails at once.
        if (!URelaxer.hasAttributeHungry(rStack,"HotFolder")) return(false);
        matchedHotFolder = true;
        boolean matchedInputtingOrder = false;
        // The order of these two checks fixes the order in which the children must appear:
        // InputtingOrder first, then InputtedOrder.
        if (!RlxInputtingOrder.isMatchHungry(rStack)) return(false);
        matchedInputtingOrder = true;
        boolean matchedInputtedOrder = false;
        if (!RlxInputtedOrder.isMatchHungry(rStack)) return(false);
        matchedInputtedOrder = true;
        boolean matchedAll = matchedHotFolder&&matchedInputtingOrder&&matchedInputtedOrder;
        if (matchedAll) {
            // After the attribute and both children, any leftover content rejects the element.
            if (!rStack.isEmptyElement()) return(false);
            return(true);
        }
        return(false);
    }
    /**
     * RStack rStack
     */
    public static boolean isMatch(RStack rStack) {
        // Peeks only, leaving the caller's stack as it was.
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
            // Consumes the element only when it matches.
            rStack.popElement();
            return(true);
        } else {
            return(false);
        }
    }
}
