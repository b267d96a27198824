/*
 * Maps one Event XML element to and from a Java object. The element has five attributes (ID,
 * Level, Host, Status, and DateTime held as a long), then in order an EventBody child, an
 * EventSource child, an optional Report text element and an optional HandlingOption child. Every
 * input path ends in init, which reads the attributes and then takes child elements one by one off
 * a single RStack, passing it to each child class in turn. Output follows the same order, as DOM
 * nodes appended under a parent or as markup text. The static isMatch methods walk the same child
 * sequence without building objects, so a caller can test or consume an Event on a stack first.
 */
package jp.co.pelvalix.egleg.rlx.eventlog;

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
 * Child objects are owned per event: copying through setup(RlxEvent) or clone gives the copy its
 * own clones of the body, source and handling option.
 */
public class RlxEvent
    implements Serializable,
               Cloneable {
    private String ID_;
    private String level_;
    private String host_;
    /**
     * A primitive with no absent state: it is 0 until assigned and is always written on output.
     */
    private long dateTime_;
    private String status_;
    /**
     * A required child: makeElement and makeTextElement call this and eventSource_ without null
     * checks, so both must be set before any output.
     */
    private RlxEventBody eventBody_;
    private RlxEventSource eventSource_;
    /**
     * Optional Report text; null leaves the Report element out of the output.
     */
    private String report_;
    /**
     * Optional child; null leaves HandlingOption out of the output.
     */
    private RlxHandlingOption handlingOption_;

    /**
     * The strings start empty and dateTime_ at 0, but the child objects and report stay null, so a
     * bare instance needs setEventBody and setEventSource before it can be serialized.
     */
    public RlxEvent() {
        ID_ = "";
        level_ = "";
        host_ = "";
        status_ = "";
    }

    public RlxEvent(RlxEvent srcOBJ) {
        setup(srcOBJ);
    }

    public RlxEvent(RStack rs) {
        setup(rs);
    }

    public RlxEvent(Document doc) {
        setup(doc);
    }

    public RlxEvent(Element elem) {
        setup(elem);
    }

    public RlxEvent(File file) throws IOException,
                                      SAXException,
                                      ParserConfigurationException {
        setup(file);
    }

    public RlxEvent(String uri) throws IOException,
                                       SAXException,
                                       ParserConfigurationException {
        setup(uri);
    }

    public RlxEvent(URL url) throws IOException,
                                    SAXException,
                                    ParserConfigurationException {
        setup(url);
    }

    public RlxEvent(InputStream is) throws IOException,
                                           SAXException,
                                           ParserConfigurationException {
        setup(is);
    }

    public RlxEvent(InputSource is) throws IOException,
                                           SAXException,
                                           ParserConfigurationException {
        setup(is);
    }

    public RlxEvent(Reader reader) throws IOException,
                                          SAXException,
                                          ParserConfigurationException {
        setup(reader);
    }

    /**
     * Strings and the long are copied as values, and each non-null child is cloned. A null child
     * in srcOBJ is skipped, so when setup is called on an instance that already has that child,
     * the old child stays.
     */
    public void setup(RlxEvent srcOBJ) {
        setID(srcOBJ.getID());
        setLevel(srcOBJ.getLevel());
        setHost(srcOBJ.getHost());
        setDateTime(srcOBJ.getDateTime());
        setStatus(srcOBJ.getStatus());
        if (srcOBJ.eventBody_ != null) setEventBody((RlxEventBody)srcOBJ.getEventBody().clone());
        if (srcOBJ.eventSource_ != null) setEventSource((RlxEventSource)srcOBJ.getEventSource().clone());
        setReport(srcOBJ.getReport());
        if (srcOBJ.handlingOption_ != null) setHandlingOption((RlxHandlingOption)srcOBJ.getHandlingOption().clone());
    }

    /**
     * Reads only the root element; the element name is not checked here.
     */
    public void setup(Document doc) {
        setup(doc.getDocumentElement());
    }

    public void setup(Element elem) {
        init(elem);
    }

    /**
     * Pops this Event's element off the caller's stack, advancing the stack by one.
     */
    public void setup(RStack rs) {
        init(rs.popElement());
    }

    /**
     * Reads the attributes first, then consumes children from one shared RStack in document order.
     * The RlxEventBody and RlxEventSource constructors each take their element off it, Report is
     * read next, and HandlingOption is taken last. Reordering these steps would hand each reader
     * the wrong element.
     */
    private void init(Element elem) {
        RStack rs = new RStack(elem);
        ID_ = URelaxer.getAttributePropertyAsString(elem, "ID");
        level_ = URelaxer.getAttributePropertyAsString(elem, "Level");
        host_ = URelaxer.getAttributePropertyAsString(elem, "Host");
        dateTime_ = URelaxer.getAttributePropertyAsLong(elem, "DateTime");
        status_ = URelaxer.getAttributePropertyAsString(elem, "Status");
        setEventBody(new RlxEventBody(rs));
        setEventSource(new RlxEventSource(rs));
        report_ = URelaxer.getElementPropertyAsStringByStack(rs, "Report");
        // HandlingOption is built only when the next element matches; otherwise handlingOption_
        // keeps whatever it held before this call.
        if (RlxHandlingOption.isMatch(rs) == true) setHandlingOption(new RlxHandlingOption(rs));
    }

    public Object clone() {
        return (new RlxEvent(this));
    }

    /**
     * Children are appended in the same order that init reads them and isMatch checks them:
     * EventBody, EventSource, Report, HandlingOption.
     */
    public void makeElement(Node parent) {
        Document doc;
        if (parent instanceof Document) {
            doc = (Document)parent;
        } else {
            doc = parent.getOwnerDocument();
        }
        Element elem = doc.createElement("Event");
        if (ID_ != null) URelaxer.setAttributePropertyByString(elem, "ID", ID_);
        if (level_ != null) URelaxer.setAttributePropertyByString(elem, "Level", level_);
        if (host_ != null) URelaxer.setAttributePropertyByString(elem, "Host", host_);
        // Written unconditionally because a long cannot be null, so the default 0 is written too.
        URelaxer.setAttributePropertyByLong(elem, "DateTime", dateTime_);
        if (status_ != null) URelaxer.setAttributePropertyByString(elem, "Status", status_);
        // Each child appends itself inside the new element before that element is attached to the
        // parent.
        eventBody_.makeElement(elem);
        eventSource_.makeElement(elem);
        // Report is written as a child element holding the text, not as an attribute.
        if (report_ != null) URelaxer.setElementPropertyByString(elem, "Report", report_);
        if (handlingOption_ != null) handlingOption_.makeElement(elem);
        parent.appendChild(elem);
    }

    /**
     * Turns the file into a URL and parses it through setup(URL).
     */
    public void setup(File file) throws IOException,
                                        SAXException,
                                        ParserConfigurationException {
        setup(file.toURL());
    }

    /**
     * Parsing happens in UJAXP.getDocument, and its exceptions propagate unchanged; the root of
     * the result is then read by setup(Document).
     */
    public void setup(String uri) throws IOException,
                                         SAXException,
                                         ParserConfigurationException {
        setup(UJAXP.getDocument(uri, 0));
    }

    public void setup(URL url) throws IOException,
                                      SAXException,
                                      ParserConfigurationException {
        setup(UJAXP.getDocument(url, 0));
    }

    public void setup(InputStream is) throws IOException,
                                             SAXException,
                                             ParserConfigurationException {
        setup(UJAXP.getDocument(is, 0));
    }

    public void setup(InputSource is) throws IOException,
                                             SAXException,
                                             ParserConfigurationException {
        setup(UJAXP.getDocument(is, 0));
    }

    public void setup(Reader is) throws IOException,
                                        SAXException,
                                        ParserConfigurationException {
        setup(UJAXP.getDocument(is, 0));
    }

    /**
     * Creates a new document whose root element is this event.
     */
    public Document makeDocument() throws ParserConfigurationException {
        Document doc = UJAXP.makeDocument();
        makeElement(doc);
        return (doc);
    }

    public final String getID() {
        return ID_;
    }

    public final void setID(String ID) {
        ID_ = ID;
    }

    public final String getLevel() {
        return level_;
    }

    public final void setLevel(String level) {
        level_ = level;
    }

    public final String getHost() {
        return host_;
    }

    public final void setHost(String host) {
        host_ = host;
    }

    public final long getDateTime() {
        return dateTime_;
    }

    public final void setDateTime(long DateTime) {
        dateTime_ = DateTime;
    }

    public final String getStatus() {
        return status_;
    }

    public final void setStatus(String status) {
        status_ = status;
    }

    public final RlxEventBody getEventBody() {
        return eventBody_;
    }

    /**
     * The child setters store the reference as given, so the caller's object becomes shared; only
     * setup(RlxEvent) and clone make copies.
     */
    public final void setEventBody(RlxEventBody eventBody) {
        eventBody_ = eventBody;
    }

    public final RlxEventSource getEventSource() {
        return eventSource_;
    }

    public final void setEventSource(RlxEventSource eventSource) {
        eventSource_ = eventSource;
    }

    public final String getReport() {
        return report_;
    }

    public final void setReport(String report) {
        report_ = report;
    }

    public final RlxHandlingOption getHandlingOption() {
        return handlingOption_;
    }

    public final void setHandlingOption(RlxHandlingOption handlingOption) {
        handlingOption_ = handlingOption;
    }

    /**
     * Serializes to text through the StringBuffer variant of makeTextElement.
     */
    public String makeTextDocument() {
        StringBuffer sb = new StringBuffer();
        makeTextElement(sb);
        return (new String(sb));
    }

    /**
     * Text follows the same order as makeElement: the attributes, then the EventBody and
     * EventSource markup, then Report and HandlingOption when they are non-null. For example, with
     * level_, host_ and status_ null, only the ID and DateTime attributes appear in the open tag.
     */
    public void makeTextElement(StringBuffer sb) {
        sb.append("<Event");
        if (ID_ != null) sb.append(" ID=\"").append(URelaxer.escapeAttrQuot(URelaxer.getString(getID()))).append("\"");
        if (level_ != null) sb.append(" Level=\"").append(URelaxer.escapeAttrQuot(URelaxer.getString(getLevel()))).append("\"");
        if (host_ != null) sb.append(" Host=\"").append(URelaxer.escapeAttrQuot(URelaxer.getString(getHost()))).append("\"");
        // The DateTime text comes from a long, so it is not escaped, unlike the string attributes.
        sb.append(" DateTime=\"").append(URelaxer.getString(getDateTime())).append("\"");
        if (status_ != null) sb.append(" Status=\"").append(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus()))).append("\"");
        sb.append(">");
        eventBody_.makeTextElement(sb);
        eventSource_.makeTextElement(sb);
        // The Report body is escaped as character data rather than as an attribute value.
        if (report_ != null) sb.append("<Report>").append(URelaxer.escapeCharData(URelaxer.getString(getReport()))).append("</Report>");
        if (handlingOption_ != null) handlingOption_.makeTextElement(sb);
        sb.append("</Event>");
    }

    /**
     * Produces the same markup as the StringBuffer variant; an IOException from the writer or from
     * a child propagates and leaves partial output written.
     */
    public void makeTextElement(Writer w) throws java.io.IOException {
        w.write("<Event");
        if (ID_ != null) w.write(" ID=\"" + URelaxer.escapeAttrQuot(URelaxer.getString(getID())) + "\"");
        if (level_ != null) w.write(" Level=\"" + URelaxer.escapeAttrQuot(URelaxer.getString(getLevel())) + "\"");
        if (host_ != null) w.write(" Host=\"" + URelaxer.escapeAttrQuot(URelaxer.getString(getHost())) + "\"");
        w.write(" DateTime=\"" + URelaxer.getString(getDateTime()) + "\"");
        if (status_ != null) w.write(" Status=\"" + URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())) + "\"");
        w.write(">");
        eventBody_.makeTextElement(w);
        eventSource_.makeTextElement(w);
        if (report_ != null) w.write("<Report>" + URelaxer.escapeCharData(URelaxer.getString(getReport())) + "</Report>");
        if (handlingOption_ != null) handlingOption_.makeTextElement(w);
        w.write("</Event>");
    }

    /**
     * PrintWriter variant; PrintWriter records errors instead of throwing them, so callers must
     * check checkError.
     */
    public void makeTextElement(PrintWriter pw) {
        pw.print("<Event");
        if (ID_ != null) pw.print(" ID=\"" + URelaxer.escapeAttrQuot(URelaxer.getString(getID())) + "\"");
        if (level_ != null) pw.print(" Level=\"" + URelaxer.escapeAttrQuot(URelaxer.getString(getLevel())) + "\"");
        if (host_ != null) pw.print(" Host=\"" + URelaxer.escapeAttrQuot(URelaxer.getString(getHost())) + "\"");
        pw.print(" DateTime=\"" + URelaxer.getString(getDateTime()) + "\"");
        if (status_ != null) pw.print(" Status=\"" + URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())) + "\"");
        pw.print(">");
        eventBody_.makeTextElement(pw);
        eventSource_.makeTextElement(pw);
        if (report_ != null) pw.print("<Report>" + URelaxer.escapeCharData(URelaxer.getString(getReport())) + "</Report>");
        if (handlingOption_ != null) handlingOption_.makeTextElement(pw);
        pw.print("</Event>");
    }

    public void makeTextAttribute(StringBuffer sb) {
    }

    public void makeTextAttribute(Writer w) throws java.io.IOException {
    }

    public void makeTextAttribute(PrintWriter pw) {
    }

    public String getIDAsString() {
        return URelaxer.getString(getID());
    }

    public String getLevelAsString() {
        return URelaxer.getString(getLevel());
    }

    public String getHostAsString() {
        return URelaxer.getString(getHost());
    }

    /**
     * Converts the long through URelaxer.getString.
     */
    public String getDateTimeAsString() {
        return URelaxer.getString(getDateTime());
    }

    public String getStatusAsString() {
        return URelaxer.getString(getStatus());
    }

    public String getReportAsString() {
        return URelaxer.getString(getReport());
    }

    public void setIDByString(String valStr) {
        setID(valStr);
    }

    public void setLevelByString(String valStr) {
        setLevel(valStr);
    }

    public void setHostByString(String valStr) {
        setHost(valStr);
    }

    /**
     * Long.parseLong throws NumberFormatException for null or non-numeric text such as "12:00",
     * and dateTime_ is then left unchanged.
     */
    public void setDateTimeByString(String valStr) {
        setDateTime(Long.parseLong(valStr));
    }

    public void setStatusByString(String valStr) {
        setStatus(valStr);
    }

    public void setReportByString(String valStr) {
        setReport(valStr);
    }

    /**
     * Falls back to Object.toString if serialization throws any exception, for example when a
     * required child is null.
     */
    public String toString() {
        try {
            return (makeTextDocument());
        } catch (Exception e) {
            return (super.toString());
        }
    }

    /**
     * Replays init's child sequence on a fresh RStack: EventBody and EventSource must each match
     * and are consumed, then the optional Report and HandlingOption. Any element left over fails
     * the match; for example EventBody, EventSource and then an unknown element returns false.
     */
    public static boolean isMatch(Element elem) {
        if (URelaxer.isTargetElement(elem, "Event") == false) return (false);
        RStack rs = new RStack(elem);
        if (RlxEventBody.isMatchHungry(rs) == false) return (false);
        if (RlxEventSource.isMatchHungry(rs) == false) return (false);
        Element tmpElem = rs.peekElement();
        // Report is optional and only its element name is checked, not its content; the null test
        // covers a stack that has already run out.
        if (tmpElem != null && URelaxer.isTargetElement(tmpElem, "Report")) rs.popElement();
        // HandlingOption is optional; consume it if present
        RlxHandlingOption.isMatchHungry(rs);
        // The final emptiness check makes the match fail when any unexpected or out-of-order child
        // remains.
        if (rs.isEmptyElement() == false) return (false);
        return (true);
    }

    /**
     * Looks at the next element without consuming it; an empty stack gives false.
     */
    public static boolean isMatch(RStack rs) {
        Element elem = rs.peekElement();
        if (elem == null) return (false);
        return (isMatch(elem));
    }

    /**
     * Consumes the Event only on a match, so after a false result the stack is unchanged for the
     * caller's next alternative.
     */
    public static boolean isMatchHungry(RStack rs) {
        Element elem = rs.peekElement();
        if (elem == null) return (false);
        if (isMatch(elem) == true) {
            rs.popElement();
            return (true);
        } else return (false);
    }
}
