/*
 * Holds one RelatedProcess record made only of attributes (Name, Amount, TotalAmount,
 * PercentCompleted and Status) and converts it between XML sources, DOM elements, XML text and
 * Java fields. Parsing goes from a file, URL, stream or reader through UJAXP into a Document, then
 * to the root element and init, which reads each attribute into a field. Numeric fields are boxed
 * so that null marks an attribute as unset. The plain getters turn null into -1 or NaN, the check
 * methods report whether a value is present, and every writer emits only the attributes that are
 * set. The static isMatch methods accept a RelatedProcess element only when it has no child
 * elements.
 */
package jp.co.pelvalix.egleg.rlx.deviceprogress;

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
 *  RlxRelatedProcess
 * <br><div
 * >::((-- RelatedProcess --))</div
 * ><table border="1" cellpadding="4" cellspacing="0"
 * ><tr
 * ><th nowrap
 *  >名前</th
 * ><th nowrap
 *  >属性</th
 * ><th nowrap
 *  >意味</th
 * ><th nowrap
 *  >備考</th
 * ></tr
 * ><tr
 * ><td nowrap
 *  >Name</td
 * ><td nowrap
 *  >R:String</td
 * ><td nowrap
 *  >処理名を表す</td
 * ><td nowrap
 *  >なし</td
 * ></tr
 * ><tr
 * ><td nowrap
 *  >Amount</td
 * ><td nowrap
 *  >O:int</td
 * ><td nowrap
 *  >完了した量を整数で表す</td
 * ><td nowrap
 *  >なし</td
 * ></tr
 * ><tr
 * ><td nowrap
 *  >TotalAmount</td
 * ><td nowrap
 *  >O:int</td
 * ><td nowrap
 *  >進行の総数量を表す</td
 * ><td nowrap
 *  >なし</td
 * ></tr
 * ><tr
 * ><td nowrap
 *  >PercentCompleted</td
 * ><td nowrap
 *  >O:double</td
 * ><td nowrap
 *  >進行量をパーセント値として表す</td
 * ><td nowrap
 *  >なし</td
 * ></tr
 * ><tr
 * ><td nowrap
 *  >Status</td
 * ><td nowrap
 *  >O:String</td
 * ><td nowrap
 *  >処理状態を表す</td
 * ><td nowrap
 *  >なし</td
 * ></tr
 * ></table
 * >
 */
public class RlxRelatedProcess implements Serializable, Cloneable {

    /** コンストラクタです。*/
    public RlxRelatedProcess() {
        // Name starts as a non-null empty string, so a new instance writes a Name attribute, while
        // the other four fields start as null and are left out.
        name_ = EMPTY_STRING;
    }

    /** {@link #setup(RlxRelatedProcess)} を呼び出します。*/
    public RlxRelatedProcess(RlxRelatedProcess arg) { setup(arg); }

    /** {@link #setup(RStack)} を呼び出します。*/
    public RlxRelatedProcess(RStack arg) { setup(arg); }

    /** {@link #setup(Element)} を呼び出します。*/
    public RlxRelatedProcess(Document arg) { setup(arg.getDocumentElement()); }

    /** {@link #setup(Element)} を呼び出します。*/
    public RlxRelatedProcess(Element arg) { setup(arg); }

    /** {@link #setup(File)} を呼び出します。*/
    public RlxRelatedProcess(File arg) throws IOException, SAXException, ParserConfigurationException
    { setup(arg); }

    /** {@link #setup(String)} を呼び出します。*/
    public RlxRelatedProcess(String arg) throws IOException, SAXException, ParserConfigurationException
    { setup(arg); }

    /** {@link #setup(URL)} を呼び出します。*/
    public RlxRelatedProcess(URL arg) throws IOException, SAXException, ParserConfigurationException
    { setup(arg); }

    /** {@link #setup(InputStream)} を呼び出します。*/
    public RlxRelatedProcess(InputStream arg) throws IOException, SAXException, ParserConfigurationException
    { setup(arg); }

    /** {@link #setup(InputSource)} を呼び出します。*/
    public RlxRelatedProcess(InputSource arg) throws IOException, SAXException, ParserConfigurationException
    { setup(arg); }

    /** {@link #setup(Reader)} を呼び出します。*/
    public RlxRelatedProcess(Reader arg) throws IOException, SAXException, ParserConfigurationException
    { setup(arg); }

    /**
     * Copies all five fields. A null Amount, TotalAmount or PercentCompleted in the source stays
     * null in the copy, so the copy writes only the attributes the source writes.
     */
    public void setup(RlxRelatedProcess arg) {
        setName(arg.getName());
        setAmount(arg.getAmountAsInteger());
        setTotalAmount(arg.getTotalAmountAsInteger());
        // An unset source value is copied as null.
        setPercentCompleted(arg.getPercentCompletedAsDouble());
        setStatus(arg.getStatus());
    }

    /** 要素遡上型の データ受理メソッドです。*/
    public void setup(Document document) { setup(document.getDocumentElement()); }

    /** 要素遡上型の データ受理メソッドです。*/
    public void setup(Element element) { init(element); }

    /** {@link RStack} 型の データ受理メソッドです。*/
    public void setup(RStack stack) { init(stack.popElement()); }

    /**
     * Reads the five attributes straight from the element; child elements play no part in the
     * result.
     */
    private void init(Element element) {
        RStack stack = new RStack(element);
        name_ = URelaxer.getAttributePropertyAsString(element, "Name");
        // Amount and TotalAmount are kept as Integer objects and PercentCompleted as a Double, so
        // that null can mark each one as unset.
        amount_ = URelaxer.getAttributePropertyAsIntObject(element, "Amount");
        totalAmount_ = URelaxer.getAttributePropertyAsIntObject(element, "TotalAmount");
        percentCompleted_ = URelaxer.getAttributePropertyAsDoubleObject(element, "PercentCompleted");
        status_ = URelaxer.getAttributePropertyAsString(element, "Status");
    }

    /**
     * Copies through the copy constructor, so unset values stay unset in clones as described in
     * setup.
     */
    public Object clone() { return new RlxRelatedProcess(this); }

    /**
     * Builds a RelatedProcess element with no children under the given node and appends it. Each
     * attribute is written only when its field is non-null, so an instance fresh from the default
     * constructor yields only a Name attribute.
     */
    public void makeElement(Node node) {
        Document document;
        // A Document is used directly, because getOwnerDocument returns null for a Document node.
        if (node instanceof Document) document = (Document)node;
        else document = node.getOwnerDocument();
        Element element = document.createElement("RelatedProcess");
        if (name_ != null) URelaxer.setAttributePropertyByString(element, "Name", name_);
        if (amount_ != null) URelaxer.setAttributePropertyByInt(element, "Amount", amount_.intValue());
        if (totalAmount_ != null) URelaxer.setAttributePropertyByInt(element, "TotalAmount", totalAmount_.intValue());
        if (percentCompleted_ != null) URelaxer.setAttributePropertyByDouble(element, "PercentCompleted", percentCompleted_.doubleValue());
        if (status_ != null) URelaxer.setAttributePropertyByString(element, "Status", status_);
        node.appendChild(element);
    }

    /** {@link File} 型の データ受理メソッドです。*/
    public void setup(File file) throws IOException, SAXException, ParserConfigurationException
    { setup(file.toURL()); }

    /** {@link String} 型の データ受理メソッドです。*/
    public void setup(String urlStr) throws IOException, SAXException, ParserConfigurationException
    { setup(UJAXP.getDocument(urlStr,0)); }

    /** {@link URL} 型の データ受理メソッドです。*/
    public void setup(URL url) throws IOException, SAXException, ParserConfigurationException
    { setup(UJAXP.getDocument(url,0)); }

    /** {@link InputStream} 型の データ受理メソッドです。*/
    public void setup(InputStream is) throws IOException, SAXException, ParserConfigurationException
    { setup(UJAXP.getDocument(is,0)); }

    /** InputSource型の データ受理メソッドです。*/
    public void setup(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException
    { setup(UJAXP.getDocument(inputSource,0)); }

    /** {@link Reader} 型の データ受理メソッドです。*/
    public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException
    { setup(UJAXP.getDocument(reader,0)); }

    /**
     * Creates a new Document whose root is this record's element, ready to be written out or read
     * back through setup(Document).
     */
    public Document makeDocument() throws ParserConfigurationException {
        Document data = UJAXP.makeDocument();
        makeElement(data);
        return data;
    }

    public final String getName() {
        return name_;
    }

    public final void setName(String Name) {
        name_ = Name;
    }

    /**
     * Returns -1 when Amount is unset; because -1 can also be stored, checkAmount or
     * getAmountAsInteger tells the two apart.
     */
    public int getAmount() {
        if (amount_ == null) return -1;
        return amount_.intValue();
    }

    /**
     * Lets the caller choose the fallback: getAmount(0) returns 0 for an unset Amount and the
     * stored value otherwise.
     */
    public int getAmount(int defaultAmount) {
        if (amount_ == null) return defaultAmount;
        return amount_.intValue();
    }

    public Integer getAmountAsInteger() {
        return amount_;
    }

    public boolean checkAmount() {
        return amount_ != null;
    }

    public void setAmount(int Amount) {
        amount_ = new Integer(Amount);
    }

    public void setAmount(Integer Amount) {
        amount_ = Amount;
    }

    /**
     * Uses the same -1 fallback as getAmount, applied to TotalAmount; checkTotalAmount tells a
     * stored -1 from an unset value.
     */
    public int getTotalAmount() {
        if (totalAmount_ == null) return -1;
        return totalAmount_.intValue();
    }

    public int getTotalAmount(int defaultTotalAmount) {
        if (totalAmount_ == null) return defaultTotalAmount;
        return totalAmount_.intValue();
    }

    public Integer getTotalAmountAsInteger() {
        return totalAmount_;
    }

    public boolean checkTotalAmount() {
        return totalAmount_ != null;
    }

    public void setTotalAmount(int TotalAmount) {
        totalAmount_ = new Integer(TotalAmount);
    }

    public void setTotalAmount(Integer TotalAmount) {
        totalAmount_ = TotalAmount;
    }

    /**
     * Returns NaN when unset; NaN never equals itself, so test with checkPercentCompleted or
     * Double.isNaN rather than ==.
     */
    public double getPercentCompleted() {
        if (percentCompleted_ == null) return Double.NaN;
        return percentCompleted_.doubleValue();
    }

    public double getPercentCompleted(double defaultPercentCompleted) {
        if (percentCompleted_ == null) return defaultPercentCompleted;
        return percentCompleted_.doubleValue();
    }

    public Double getPercentCompletedAsDouble() {
        return percentCompleted_;
    }

    public boolean checkPercentCompleted() {
        return percentCompleted_ != null;
    }

    /**
     * Boxes the value, so the attribute is written on the next serialization; no range check is
     * made, so values outside 0 to 100 are stored as given.
     */
    public void setPercentCompleted(double PercentCompleted) {
        percentCompleted_ = new Double(PercentCompleted);
    }

    public void setPercentCompleted(Double PercentCompleted) {
        percentCompleted_ = PercentCompleted;
    }

    public final String getStatus() {
        return status_;
    }

    public final void setStatus(String Status) {
        status_ = Status;
    }

    public String makeTextDocument() {
        StringBuffer buf = new StringBuffer();
        makeTextElement(buf);
        return new String(buf);
    }

    /**
     * Writes the same attributes as makeElement, as an element with an explicit end tag and no
     * content. For example, Name and Amount set with the rest unset give only those two
     * attributes. Only Name and Status go through escapeAttrQuot; the other three are numbers.
     */
    public void makeTextElement(StringBuffer buf) {
        buf.append("<RelatedProcess");
        if (name_ != null) buf.append(" Name=\"").append(URelaxer.escapeAttrQuot(getNameAsString())).append("\"");
        if (amount_ != null) buf.append(" Amount=\"").append(getAmountAsString()).append("\"");
        if (totalAmount_ != null) buf.append(" TotalAmount=\"").append(getTotalAmountAsString()).append("\"");
        if (percentCompleted_ != null) buf.append(" PercentCompleted=\"").append(getPercentCompletedAsString()).append("\"");
        if (status_ != null) buf.append(" Status=\"").append(URelaxer.escapeAttrQuot(getStatusAsString())).append("\"");
        buf.append(">");
        buf.append("</RelatedProcess>");
    }

    /**
     * Produces the same text as the StringBuffer form, written to a Writer; an IOException from
     * the writer can leave the element half written.
     */
    public void makeTextElement(Writer w) throws IOException {
        w.write("<RelatedProcess");
        if (name_ != null) w.write(" Name=\"" + URelaxer.escapeAttrQuot(getNameAsString()) + "\"");
        if (amount_ != null) w.write(" Amount=\"" + getAmountAsString() + "\"");
        if (totalAmount_ != null) w.write(" TotalAmount=\"" + getTotalAmountAsString() + "\"");
        if (percentCompleted_ != null) w.write(" PercentCompleted=\"" + getPercentCompletedAsString() + "\"");
        if (status_ != null) w.write(" Status=\"" + URelaxer.escapeAttrQuot(getStatusAsString()) + "\"");
        w.write(">");
        w.write("</RelatedProcess>");
    }

    /**
     * Produces the same text for a PrintWriter, which does not throw IOException.
     */
    public void makeTextElement(PrintWriter pw) {
        pw.print("<RelatedProcess");
        if (name_ != null) pw.print(" Name=\"" + URelaxer.escapeAttrQuot(getNameAsString()) + "\"");
        if (amount_ != null) pw.print(" Amount=\"" + getAmountAsString() + "\"");
        if (totalAmount_ != null) pw.print(" TotalAmount=\"" + getTotalAmountAsString() + "\"");
        if (percentCompleted_ != null) pw.print(" PercentCompleted=\"" + getPercentCompletedAsString() + "\"");
        if (status_ != null) pw.print(" Status=\"" + URelaxer.escapeAttrQuot(getStatusAsString()) + "\"");
        pw.print(">");
        pw.print("</RelatedProcess>");
    }

    public void makeTextAttribute(StringBuffer buf) {
    }

    public void makeTextAttribute(Writer w) throws IOException {
    }

    public void makeTextAttribute(PrintWriter pw) {
    }

    public String getNameAsString() {
        return URelaxer.getString(getName());
    }

    /**
     * Returns the text of getAmount(), so an unset Amount becomes the text of -1; the writers
     * avoid this by calling it only when amount_ is non-null.
     */
    public String getAmountAsString() {
        return URelaxer.getString(getAmount());
    }

    public String getTotalAmountAsString() {
        return URelaxer.getString(getTotalAmount());
    }

    /**
     * Works the same way for PercentCompleted, where an unset value becomes the text of NaN.
     */
    public String getPercentCompletedAsString() {
        return URelaxer.getString(getPercentCompleted());
    }

    public String getStatusAsString() {
        return URelaxer.getString(getStatus());
    }

    public void setNameByString(String Name) {
        setName(Name);
    }

    /**
     * Integer.parseInt throws NumberFormatException for null or non-integer text such as "12.5",
     * and the old value is kept.
     */
    public void setAmountByString(String Amount) {
        setAmount(Integer.parseInt(Amount));
    }

    public void setTotalAmountByString(String TotalAmount) {
        setTotalAmount(Integer.parseInt(TotalAmount));
    }

    /**
     * Double.parseDouble accepts forms such as "12.5" or "1e1"; it throws NullPointerException for
     * null and NumberFormatException for other non-numeric text.
     */
    public void setPercentCompletedByString(String PercentCompleted) {
        setPercentCompleted(Double.parseDouble(PercentCompleted));
    }

    public void setStatusByString(String Status) {
        setStatus(Status);
    }

    /**
     * Falls back to Object's default text if building the markup throws.
     */
    public String toString() {
        try { return makeTextDocument(); }
        catch (Exception e) { return super.toString(); }
    }

    /**
     * Accepts the element only when it is a RelatedProcess with no child elements; attributes are
     * not checked here, so an element without a Name still matches.
     */
    public static boolean isMatch(Element element) {
        boolean result;
        if (URelaxer.isTargetElement(element, "RelatedProcess")) {
            result = true;
            RStack stack = new RStack(element);
            int ZZ_RelatedProcess_choice = 0;
            // Nothing has been taken off this new stack, so the test fails whenever the element
            // has a child element.
            if (!stack.isEmptyElement()) {
                result = false;
            }
        }
        else {
            result = false;
        }
        return result;
    }

    /**
     * Peeks without removing anything; an empty stack gives false.
     */
    public static boolean isMatch(RStack stack) {
        Element element = stack.peekElement();
        if (element == null) { return false; }
        return isMatch(element);
    }

    /**
     * Pops the element only on a match, so a parent's check moves past it; otherwise the stack is
     * left as it was.
     */
    public static boolean isMatchHungry(RStack stack) {
        Element element = stack.peekElement();
        if (element == null) { return false; }
        if (isMatch(element)) {
            stack.popElement(); return true;
        }
        else {
            return false;
        }
    }

    /**
     * name_ and status_ are free text and pass through escapeAttrQuot when written as text; the
     * other three fields are boxed numbers.
     */
    private String name_;
    private Integer amount_;
    private Integer totalAmount_;
    private Double percentCompleted_;
    private String status_;

    private static final String EMPTY_STRING = "";
}
