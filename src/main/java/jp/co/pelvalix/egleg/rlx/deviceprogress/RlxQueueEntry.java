/*
 * Holds one QueueEntry record, which has an ID string, an optional integer Order, one Ticket, one
 * Progress and an ordered list of Events, and converts it between XML sources, DOM and XML text.
 * Reading goes from a file, URL, stream or reader through UJAXP into a Document, then to the root
 * Element and init. init reads the attributes and then hands one RStack over the children to the
 * Ticket, Progress and Event readers in that order. Writing follows the same order through
 * makeElement or the makeTextElement variants, and copying through setup(RlxQueueEntry) clones
 * each child object. The static isMatch methods test whether an element has this shape without
 * building an object.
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
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 *  RlxQueueEntry
 * <br><div
 * >::((-- QueueEntry --))</div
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
 *  >ID</td
 * ><td nowrap
 *  >R:String</td
 * ><td nowrap
 *  ></td
 * ><td nowrap
 *  ></td
 * ></tr
 * ><tr
 * ><td nowrap
 *  >Order</td
 * ><td nowrap
 *  >RO:int</td
 * ><td nowrap
 *  >処理順位を示す</td
 * ><td nowrap
 *  ></td
 * ></tr
 * ><tr
 * ><td nowrap
 *  >Ticket/</td
 * ><td nowrap
 *  >R:RlxTicket</td
 * ><td nowrap
 *  ></td
 * ><td nowrap
 *  ></td
 * ></tr
 * ><tr
 * ><td nowrap
 *  >Progress/</td
 * ><td nowrap
 *  >R:RlxProgress</td
 * ><td nowrap
 *  ></td
 * ><td nowrap
 *  ></td
 * ></tr
 * ><tr
 * ><td nowrap
 *  >Event/</td
 * ><td nowrap
 *  >RlxEvent*</td
 * ><td nowrap
 *  ></td
 * ><td nowrap
 *  ></td
 * ></tr
 * ></table
 * >
 */
public class RlxQueueEntry implements Serializable, Cloneable {

    /** コンストラクタです。*/
    public RlxQueueEntry() {
        // The ID starts as a non-null empty string, so a freshly built entry writes an ID
        // attribute; ticket and progress stay null until they are set.
        ID_ = EMPTY_STRING;
    }

    /** {@link #setup(RlxQueueEntry)} を呼び出します。*/
    public RlxQueueEntry(RlxQueueEntry arg) { setup(arg); }

    /** {@link #setup(RStack)} を呼び出します。*/
    public RlxQueueEntry(RStack arg) { setup(arg); }

    /** {@link #setup(Element)} を呼び出します。*/
    public RlxQueueEntry(Document arg) { setup(arg.getDocumentElement()); }

    /** {@link #setup(Element)} を呼び出します。*/
    public RlxQueueEntry(Element arg) { setup(arg); }

    /** {@link #setup(File)} を呼び出します。*/
    public RlxQueueEntry(File arg) throws IOException, SAXException, ParserConfigurationException
    { setup(arg); }

    /** {@link #setup(String)} を呼び出します。*/
    public RlxQueueEntry(String arg) throws IOException, SAXException, ParserConfigurationException
    { setup(arg); }

    /** {@link #setup(URL)} を呼び出します。*/
    public RlxQueueEntry(URL arg) throws IOException, SAXException, ParserConfigurationException
    { setup(arg); }

    /** {@link #setup(InputStream)} を呼び出します。*/
    public RlxQueueEntry(InputStream arg) throws IOException, SAXException, ParserConfigurationException
    { setup(arg); }

    /** {@link #setup(InputSource)} を呼び出します。*/
    public RlxQueueEntry(InputSource arg) throws IOException, SAXException, ParserConfigurationException
    { setup(arg); }

    /** {@link #setup(Reader)} を呼び出します。*/
    public RlxQueueEntry(Reader arg) throws IOException, SAXException, ParserConfigurationException
    { setup(arg); }

    /**
     * Copies the source into this entry: ID and Order are shared by reference because String and
     * Integer are immutable, while the ticket, the progress and every event are cloned so the two
     * entries share no mutable children.
     */
    public void setup(RlxQueueEntry arg) {
        setID(arg.getID());
        setOrder(arg.getOrderAsInteger());
        // A null ticket or progress in the source is skipped, which leaves this entry's current
        // value in place.
        if (arg.ticket_ != null) setTicket((RlxTicket)arg.getTicket().clone());
        if (arg.progress_ != null) setProgress((RlxProgress)arg.getProgress().clone());
        // Events are cleared first, so the copy replaces any events this entry already had instead
        // of appending to them.
        event_.clear();
        for (int i = 0, imax = arg.event_.size(); i < imax; i ++) {
            addEvent((RlxEvent)arg.getEvent(i).clone());
        }
    }

    /** 要素遡上型の データ受理メソッドです。*/
    public void setup(Document document) { setup(document.getDocumentElement()); }

    /** 要素遡上型の データ受理メソッドです。*/
    public void setup(Element element) { init(element); }

    /** {@link RStack} 型の データ受理メソッドです。*/
    public void setup(RStack stack) { init(stack.popElement()); }

    /**
     * Reads the attributes from the element itself, then builds the children from a stack over it
     * in the schema order Ticket, Progress, then any number of Events.
     */
    private void init(Element element) {
        // The same stack is handed in turn to the Ticket, Progress and Event readers.
        RStack stack = new RStack(element);
        ID_ = URelaxer.getAttributePropertyAsString(element, "ID");
        // Order is kept as an Integer object so that null can mark it as unset.
        order_ = URelaxer.getAttributePropertyAsIntObject(element, "Order");
        setTicket(new RlxTicket(stack));
        setProgress(new RlxProgress(stack));
        event_.clear();
        // isMatch only peeks at the next child, and the loop stops at the first child that is not
        // an Event; event_ is cleared first so that reparsing replaces the earlier events.
        while (RlxEvent.isMatch(stack)) { addEvent(new RlxEvent(stack)); }
    }

    /**
     * Cloning goes through the copy constructor, so it is as deep as setup(RlxQueueEntry).
     */
    public Object clone() { return new RlxQueueEntry(this); }

    /**
     * Builds a QueueEntry element under the given node, writing ID and Order only when they are
     * non-null, then the Ticket, Progress and Event children in that order, and appends it last.
     * Ticket and progress are used without a null check, so both must be set before this is
     * called.
     */
    public void makeElement(Node node) {
        Document document;
        // A Document is used directly, because getOwnerDocument returns null for a Document node.
        if (node instanceof Document) document = (Document)node;
        else document = node.getOwnerDocument();
        Element element = document.createElement("QueueEntry");
        if (ID_ != null) URelaxer.setAttributePropertyByString(element, "ID", ID_);
        if (order_ != null) URelaxer.setAttributePropertyByInt(element, "Order", order_.intValue());
        ticket_.makeElement(element);
        progress_.makeElement(element);
        for (int i = 0, imax = event_.size(); i < imax; i ++) {
            RlxEvent prop = (RlxEvent)event_.get(i);
            prop.makeElement(element);
        }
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
     * Produces a new Document whose root is this entry's element, ready for serialization or for
     * setup(Document) on another instance.
     */
    public Document makeDocument() throws ParserConfigurationException {
        Document data = UJAXP.makeDocument();
        makeElement(data);
        return data;
    }

    public final String getID() {
        return ID_;
    }

    public final void setID(String ID) {
        ID_ = ID;
    }

    /**
     * Returns -1 when Order is unset; because -1 can also be stored, use checkOrder or
     * getOrderAsInteger to tell the two apart.
     */
    public int getOrder() {
        if (order_ == null) return -1;
        return order_.intValue();
    }

    public int getOrder(int defaultOrder) {
        if (order_ == null) return defaultOrder;
        return order_.intValue();
    }

    public Integer getOrderAsInteger() {
        return order_;
    }

    public boolean checkOrder() {
        return order_ != null;
    }

    public void setOrder(int Order) {
        order_ = new Integer(Order);
    }

    public void setOrder(Integer Order) {
        order_ = Order;
    }

    public final RlxTicket getTicket() {
        return ticket_;
    }

    public final void setTicket(RlxTicket Ticket) {
        ticket_ = Ticket;
    }

    public final RlxProgress getProgress() {
        return progress_;
    }

    public final void setProgress(RlxProgress Progress) {
        progress_ = Progress;
    }

    /**
     * Returns a new array sized to the list, so changing the array does not change this entry,
     * though the RlxEvent objects themselves are shared.
     */
    public final RlxEvent[] getEvent() {
        RlxEvent[] array = new RlxEvent[event_.size()];
        return (RlxEvent[])event_.toArray(array);
    }

    /**
     * Replaces the whole list; an empty array leaves the entry with no events.
     */
    public final void setEvent(RlxEvent[] array) {
        event_.clear();
        for (int i = 0; i < array.length; i ++) {
            addEvent(array[i]);
        }
    }

    public final void setEvent(RlxEvent prop) {
        event_.clear();
        addEvent(prop);
    }

    public final void addEvent(RlxEvent prop) {
        event_.add(prop);
    }

    public final void addEvent(RlxEvent[] array) {
        for (int i = 0; i < array.length; i ++) {
            addEvent(array[i]);
        }
    }

    public final int sizeEvent() {
        return event_.size();
    }

    public final RlxEvent getEvent(int i) {
        return (RlxEvent)event_.get(i);
    }

    public final void setEvent(int i, RlxEvent prop) {
        event_.set(i, prop);
    }

    /**
     * Inserts at position i and shifts later events along; i must be from 0 to sizeEvent()
     * inclusive, or ArrayList throws IndexOutOfBoundsException.
     */
    public final void addEvent(int i, RlxEvent prop) {
        event_.add(i, prop);
    }

    public final void removeEvent(int i) {
        event_.remove(i);
    }

    /**
     * Removes only the first event equal to prop.
     */
    public final void removeEvent(RlxEvent prop) {
        event_.remove(prop);
    }

    public final void clearEvent() {
        event_.clear();
    }

    public String makeTextDocument() {
        StringBuffer buf = new StringBuffer();
        makeTextElement(buf);
        return new String(buf);
    }

    /**
     * Writes the same structure as makeElement, but as text. For example, ID Q1 and Order 2 give a
     * QueueEntry start tag with those two attributes, then the ticket, progress and event text,
     * then the end tag. Only the ID passes through escapeAttrQuot.
     */
    public void makeTextElement(StringBuffer buf) {
        buf.append("<QueueEntry");
        if (ID_ != null) buf.append(" ID=\"").append(URelaxer.escapeAttrQuot(getIDAsString())).append("\"");
        if (order_ != null) buf.append(" Order=\"").append(getOrderAsString()).append("\"");
        buf.append(">");
        ticket_.makeTextElement(buf);
        progress_.makeTextElement(buf);
        for (int i = 0, imax = event_.size(); i < imax; i ++) {
            RlxEvent prop = (RlxEvent)event_.get(i);
            prop.makeTextElement(buf);
        }
        buf.append("</QueueEntry>");
    }

    /**
     * Gives the same output as the StringBuffer form, streamed to a Writer; an IOException from
     * the writer stops it partway through.
     */
    public void makeTextElement(Writer w) throws IOException {
        w.write("<QueueEntry");
        if (ID_ != null) w.write(" ID=\"" + URelaxer.escapeAttrQuot(getIDAsString()) + "\"");
        if (order_ != null) w.write(" Order=\"" + getOrderAsString() + "\"");
        w.write(">");
        ticket_.makeTextElement(w);
        progress_.makeTextElement(w);
        for (int i = 0, imax = event_.size(); i < imax; i ++) {
            RlxEvent prop = (RlxEvent)event_.get(i);
            prop.makeTextElement(w);
        }
        w.write("</QueueEntry>");
    }

    /**
     * Gives the same output again for a PrintWriter, which reports no IOException.
     */
    public void makeTextElement(PrintWriter pw) {
        pw.print("<QueueEntry");
        if (ID_ != null) pw.print(" ID=\"" + URelaxer.escapeAttrQuot(getIDAsString()) + "\"");
        if (order_ != null) pw.print(" Order=\"" + getOrderAsString() + "\"");
        pw.print(">");
        ticket_.makeTextElement(pw);
        progress_.makeTextElement(pw);
        for (int i = 0, imax = event_.size(); i < imax; i ++) {
            RlxEvent prop = (RlxEvent)event_.get(i);
            prop.makeTextElement(pw);
        }
        pw.print("</QueueEntry>");
    }

    public void makeTextAttribute(StringBuffer buf) {
    }

    public void makeTextAttribute(Writer w) throws IOException {
    }

    public void makeTextAttribute(PrintWriter pw) {
    }

    public String getIDAsString() {
        return URelaxer.getString(getID());
    }

    /**
     * The text writers call this only when order_ is non-null, so the -1 fallback of getOrder
     * never reaches their output.
     */
    public String getOrderAsString() {
        return URelaxer.getString(getOrder());
    }

    public void setIDByString(String ID) {
        setID(ID);
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, empty or non-numeric text such as
     * "2a", and the old Order is kept.
     */
    public void setOrderByString(String Order) {
        setOrder(Integer.parseInt(Order));
    }

    /**
     * Falls back to Object's default text if building the markup throws, for example when ticket
     * or progress is unset.
     */
    public String toString() {
        try { return makeTextDocument(); }
        catch (Exception e) { return super.toString(); }
    }

    /**
     * Checks the shape without building an object: the element must be a QueueEntry whose children
     * are exactly one Ticket, one Progress and zero or more Events, in that order. The Hungry
     * tests are used so that each matched child leaves the stack before the next test.
     */
    public static boolean isMatch(Element element) {
        boolean result;
        if (URelaxer.isTargetElement(element, "QueueEntry")) {
            result = true;
            RStack stack = new RStack(element);
            int ZZ_QueueEntry_choice = 0;
            if (!RlxTicket.isMatchHungry(stack)) {
                // missing Ticket
                return false;
            }
            int ZZ_QueueEntry_Progress_occurs = 1;
            if (!RlxProgress.isMatchHungry(stack)) {
                // missing Progress
                return false;
            }
            int ZZ_QueueEntry_Event_occurs = 1;
            while (RlxEvent.isMatchHungry(stack)) {
                ZZ_QueueEntry_Event_occurs ++;
            }
            // Any child still on the stack after the events, such as a second Progress, makes the
            // match fail.
            if (!stack.isEmptyElement()) {
                result = false;
            }
        }
        else {
            result = false;
        }
        return result;
    }

    public static boolean isMatch(RStack stack) {
        Element element = stack.peekElement();
        if (element == null) { return false; }
        return isMatch(element);
    }

    /**
     * Works like isMatch(RStack), but pops the element on success so that a parent's check can
     * move on to its next child; on failure the stack is left untouched.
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

    private String ID_;
    private Integer order_;
    private RlxTicket ticket_;
    private RlxProgress progress_;
    /**
     * Holds RlxEvent objects in document order; it is a raw List, so each read casts back to
     * RlxEvent.
     */
    private List event_ = new ArrayList();
    private static final String EMPTY_STRING = "";
}
