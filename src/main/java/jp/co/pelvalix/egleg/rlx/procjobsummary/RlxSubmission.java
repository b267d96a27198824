/*
 * Holds the four attributes of a Submission XML element, Method, DateTime, TicketPublisher and
 * TicketName, and converts them between a DOM element, parsed XML input and markup text. Every
 * parsing path, whether from a file, URL, stream, reader or system id, is parsed into a Document
 * by UJAXP and passes through setup(Element) into init, which reads the attributes; the copy path
 * uses the setters instead. Output goes either to a DOM node through makeElement or to text
 * through the makeTextElement overloads, which write the same attributes under the same null
 * rules. The static isMatch methods test an element or the head of a stack without building an
 * instance.
 */
package jp.co.pelvalix.egleg.rlx.procjobsummary;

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

public class RlxSubmission implements Serializable, Cloneable {
    
    /**
     * Candidate values for the Method attribute; nothing in this class restricts method_ to them,
     * and setMethod or init store whatever string they receive.
     */
    public static final String METHOD_HOTFOLDER = "HotFolder";
    public static final String METHOD_CONTAINER = "Container";
    public static final String METHOD_LAYOUTHF = "LayoutHF";
    public static final String METHOD_JMF = "JMF";
    
    /**
     * The three string fields may be null and are then left out of every output, while dateTime_
     * is a primitive and is always written, as 0 when never set.
     */
    private String method_;
    private long dateTime_;
    private String ticketPublisher_;
    private String ticketName_;
    
    /**
     * Starts method_ as an empty string but leaves the other two strings null, so output from a
     * fresh instance carries a Method attribute and a DateTime of 0 but no TicketPublisher or
     * TicketName attribute.
     */
    public RlxSubmission() {
        super();
        method_ = "";
    }

    public RlxSubmission(RlxSubmission submission) {
        setup(submission);
    }
    
    public RlxSubmission(RStack rs) {
        setup(rs);
    }

    public RlxSubmission(Document document) {
        setup(document.getDocumentElement());
    }
    
    public RlxSubmission(Element element) {
        setup(element);
    }
    
    public RlxSubmission(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }
    
    public RlxSubmission(String systemId) throws IOException, SAXException, ParserConfigurationException {
        setup(systemId);
    }
    
    public RlxSubmission(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }
    
    public RlxSubmission(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }

    public RlxSubmission(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {
        setup(inputSource);
    }
    
    public RlxSubmission(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }
    
    /**
     * Copies through the public setters, so the copy shares the same String objects; since Strings
     * are immutable, setting a field on one instance afterwards never affects the other.
     */
    public void setup(RlxSubmission submission) {
        setMethod(submission.getMethod());
        setDateTime(submission.getDateTime());
        setTicketPublisher(submission.getTicketPublisher());
        setTicketName(submission.getTicketName());
    }
    
    public void setup(Document document) {
        setup(document.getDocumentElement());
    }
    
    public void setup(Element element) {
        init(element);
    }

    /**
     * Pops the element off the caller's stack, consuming it, whereas setup(Element) and
     * setup(Document) leave any stack alone.
     */
    public void setup(RStack rs) {
        init(rs.popElement());
    }
    
    /**
     * Replaces all four fields from the element's attributes through URelaxer, even when an
     * attribute is absent; what an absent attribute yields is decided by URelaxer.
     */
    private void init(Element element) {
        RStack rs = new RStack(element);
        method_ = URelaxer.getAttributePropertyAsString(element, "Method");
        dateTime_ = URelaxer.getAttributePropertyAsLong(element, "DateTime");
        ticketPublisher_ = URelaxer.getAttributePropertyAsString(element, "TicketPublisher");
        ticketName_ = URelaxer.getAttributePropertyAsString(element, "TicketName");
    }

    
    /**
     * Returns a new instance through the copy constructor instead of Object.clone, so no
     * CloneNotSupportedException can arise.
     */
    public Object clone() {
        return new RlxSubmission(this);
    }
    
    /**
     * Accepts either a Document, giving a root element, or any node already owned by a document;
     * the element is created in that document and appended as the last child of parent.
     */
    public void makeElement(Node parent) {
        Document document = null;
        if (parent instanceof Document) {
            document = (Document) parent;
        } else {
            document = parent.getOwnerDocument();
        }
        Element element = document.createElement("Submission");
        if (method_ != null) {
            URelaxer.setAttributePropertyByString(element, "Method", method_);
        }
        // DateTime has no null guard because dateTime_ is a long.
        URelaxer.setAttributePropertyByLong(element, "DateTime", dateTime_);
        if (ticketPublisher_ != null) {
            URelaxer.setAttributePropertyByString(element, "TicketPublisher", ticketPublisher_);
        }
        if (ticketName_ != null) {
            URelaxer.setAttributePropertyByString(element, "TicketName", ticketName_);
        }
        parent.appendChild(element);
    }
    
    /**
     * Converts the file to a URL and parses it like any other URL.
     */
    public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file.toURL());
    }
    
    /**
     * Each parsing overload hands the built Document to setup(Document), which unwraps the root
     * element; a parse failure throws before setup runs, so no field is changed.
     */
    public void setup(String systemId) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(systemId, 0));
    }
    
    public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(url, 0));
    }
    
    public void setup(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(in, 0));
    }
    
    public void setup(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(inputSource, 0));
    }
    
    public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 0));
    }
    
    /**
     * Builds an empty Document and appends the Submission element to it, making it the document
     * element.
     */
    public Document makeDocument() throws ParserConfigurationException {
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }
    
    
    public final String getMethod() {
        return method_;
    }
    
    
    public final void setMethod(String method) {
        method_ = method;
    }
    
    
    public final long getDateTime() {
        return dateTime_;
    }
    
    
    public final void setDateTime(long dateTime) {
        dateTime_ = dateTime;
    }
    
    
    public final String getTicketPublisher() {
        return ticketPublisher_;
    }
    
    
    public final void setTicketPublisher(String ticketPublisher) {
        ticketPublisher_ = ticketPublisher;
    }
    
    
    public final String getTicketName() {
        return ticketName_;
    }
    
    
    public final void setTicketName(String ticketName) {
        ticketName_ = ticketName;
    }
    
    
    public String makeTextDocument() {
        StringBuffer sb = new StringBuffer();
        makeTextElement(sb);
        return new String(sb);
    }
    
    
    /**
     * Emits the same attributes in the same order and under the same null checks as makeElement;
     * string values go through escapeAttrQuot so a quote in a value does not end the attribute,
     * while DateTime is written without escaping. The element always gets an explicit end tag, and
     * the Writer and PrintWriter overloads repeat this logic, so an attribute change must be made
     * in all three and in makeElement.
     */
    public void makeTextElement(StringBuffer sb) {
        sb.append("<Submission");
        if (method_ != null) {
            sb.append(" Method=\"");
            sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getMethod())));
            sb.append("\"");
        }
        sb.append(" DateTime=\"");
        sb.append(URelaxer.getString(getDateTime()));
        sb.append("\"");
        if (ticketPublisher_ != null) {
            sb.append(" TicketPublisher=\"");
            sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getTicketPublisher())));
            sb.append("\"");
        }
        if (ticketName_ != null) {
            sb.append(" TicketName=\"");
            sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getTicketName())));
            sb.append("\"");
        }
        sb.append(">");
        sb.append("</Submission>");
    }
    
    
    /**
     * Any IOException from the writer stops output part-way, leaving a partial element already
     * written to out.
     */
    public void makeTextElement(Writer out) throws IOException {
        out.write("<Submission");
        if (method_ != null) {
            out.write(" Method=\"");
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getMethod())));
            out.write("\"");
        }
        out.write(" DateTime=\"");
        out.write(URelaxer.getString(getDateTime()));
        out.write("\"");
        if (ticketPublisher_ != null) {
            out.write(" TicketPublisher=\"");
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getTicketPublisher())));
            out.write("\"");
        }
        if (ticketName_ != null) {
            out.write(" TicketName=\"");
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getTicketName())));
            out.write("\"");
        }
        out.write(">");
        out.write("</Submission>");
    }
    
    
    /**
     * PrintWriter methods do not throw, so write errors here show only through out.checkError().
     */
    public void makeTextElement(PrintWriter out) {
        out.print("<Submission");
        if (method_ != null) {
            out.print(" Method=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getMethod())));
            out.print("\"");
        }
        out.print(" DateTime=\"");
        out.print(URelaxer.getString(getDateTime()));
        out.print("\"");
        if (ticketPublisher_ != null) {
            out.print(" TicketPublisher=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getTicketPublisher())));
            out.print("\"");
        }
        if (ticketName_ != null) {
            out.print(" TicketName=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getTicketName())));
            out.print("\"");
        }
        out.print(">");
        out.print("</Submission>");
    }
    
    
    /**
     * The three makeTextAttribute overloads write nothing; every attribute is emitted inside
     * makeTextElement.
     */
    public void makeTextAttribute(StringBuffer sb) {
    }
    
    
    public void makeTextAttribute(Writer out) throws IOException {
    }
    
    
    public void makeTextAttribute(PrintWriter out) {
    }
    
    
    public String getMethodAsString() {
        return URelaxer.getString(getMethod());
    }
    

    public String getDateTimeAsString() {
        return URelaxer.getString(getDateTime());
    }
    

    public String getTicketPublisherAsString() {
        return URelaxer.getString(getTicketPublisher());
    }
    

    public String getTicketNameAsString() {
        return URelaxer.getString(getTicketName());
    }
    

    public void setMethodByString(String value) {
        setMethod(value);
    }
    

    /**
     * Long.parseLong throws NumberFormatException for null, blank, padded or non-numeric text,
     * leaving dateTime_ unchanged; "42" becomes 42L.
     */
    public void setDateTimeByString(String value) {
        setDateTime(Long.parseLong(value));
    }
    

    public void setTicketPublisherByString(String value) {
        setTicketPublisher(value);
    }
    

    public void setTicketNameByString(String value) {
        setTicketName(value);
    }
    

    
    
    /**
     * Any exception while building the text falls back to Object.toString, so printing an instance
     * does not throw from here.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception e) {
        }
        return super.toString();
    }

    
    
    /**
     * Matches only when URelaxer accepts the element as Submission and a new RStack over it
     * reports isEmptyElement; that stack is local, so no caller's stack moves.
     */
    public static boolean isMatch(Element element) {
        if (!URelaxer.isTargetElement(element, "Submission")) {
            return false;
        }
        RStack rs = new RStack(element);
        if (!rs.isEmptyElement()) {
            return false;
        }
        // Now the element is RlxSubmission.
        return true;
    }

    
    /**
     * Only peeks, so the element stays on the stack; a null head, as on an exhausted stack, is no
     * match.
     */
    public static boolean isMatch(RStack rs) {
        Element element = rs.peekElement();
        if (element == null) {
            return false;
        }
        else {
            return isMatch(element);
        }
    }
    

    /**
     * Pops the head only when it matches, so on false the stack is exactly as it was, which lets
     * callers loop on this to consume a run of Submission siblings.
     */
    public static boolean isMatchHungry(RStack rs) {
        Element element = rs.peekElement();
        if (element == null) {
            return false;
        }
        else if (isMatch(element)) {
            rs.popElement();
            return true;
        }
        return false;
    }
    

}
