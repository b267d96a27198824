/*
 * Maps one EQUIOSJob XML element, with five string attributes (Root, ID, Name, Operator and
 * Target), to and from a Java object. Every input path ends in setup and then init, which reads
 * the attributes off an Element. The input paths are file, URI, URL, stream, reader, DOM document,
 * element and RStack, and the ones that need parsing go through UJAXP.getDocument first. Output
 * goes the other way: either a DOM element appended under a parent node, or markup text written to
 * a StringBuffer, Writer or PrintWriter. The static isMatch methods let a caller test the next
 * element on an RStack, and isMatchHungry also consumes it, before an instance is built from it.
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
 * Each field holds a raw attribute value: a null field leaves that attribute out of the output,
 * while an empty string still writes the attribute.
 */
public class RlxEQUIOSJob
    implements Serializable,
               Cloneable,
               IRlxEventSourceChoice {
    private String root_;
    private String ID_;
    private String name_;
    private String operator_;
    private String target_;

    /**
     * Starts every field at the empty string, so a bare instance writes all five attributes; the
     * other constructors rely on setup to assign every field.
     */
    public RlxEQUIOSJob() {
        root_ = "";
        ID_ = "";
        name_ = "";
        operator_ = "";
        target_ = "";
    }

    /**
     * Copy constructor; clone goes through it, so copies never depend on Object.clone.
     */
    public RlxEQUIOSJob(RlxEQUIOSJob srcOBJ) {
        setup(srcOBJ);
    }

    public RlxEQUIOSJob(RStack rs) {
        setup(rs);
    }

    public RlxEQUIOSJob(Document doc) {
        setup(doc);
    }

    public RlxEQUIOSJob(Element elem) {
        setup(elem);
    }

    public RlxEQUIOSJob(File file) throws IOException,
                                          SAXException,
                                          ParserConfigurationException {
        setup(file);
    }

    public RlxEQUIOSJob(String uri) throws IOException,
                                           SAXException,
                                           ParserConfigurationException {
        setup(uri);
    }

    public RlxEQUIOSJob(URL url) throws IOException,
                                        SAXException,
                                        ParserConfigurationException {
        setup(url);
    }

    public RlxEQUIOSJob(InputStream is) throws IOException,
                                               SAXException,
                                               ParserConfigurationException {
        setup(is);
    }

    public RlxEQUIOSJob(InputSource is) throws IOException,
                                               SAXException,
                                               ParserConfigurationException {
        setup(is);
    }

    public RlxEQUIOSJob(Reader reader) throws IOException,
                                              SAXException,
                                              ParserConfigurationException {
        setup(reader);
    }

    /**
     * Copies the five references, which is enough because String is immutable; srcOBJ must not be
     * null.
     */
    public void setup(RlxEQUIOSJob srcOBJ) {
        setRoot(srcOBJ.getRoot());
        setID(srcOBJ.getID());
        setName(srcOBJ.getName());
        setOperator(srcOBJ.getOperator());
        setTarget(srcOBJ.getTarget());
    }

    /**
     * Reads only the root element; nothing in init checks the element name, so callers must pass a
     * document whose root is an EQUIOSJob.
     */
    public void setup(Document doc) {
        setup(doc.getDocumentElement());
    }

    public void setup(Element elem) {
        init(elem);
    }

    /**
     * Pops the next element off the caller's stack, so the stack advances by one; call isMatch
     * first if that element might not be an EQUIOSJob.
     */
    public void setup(RStack rs) {
        init(rs.popElement());
    }

    /**
     * Overwrites all five fields from the element's attributes, discarding earlier values; what is
     * stored for an absent attribute is whatever URelaxer.getAttributePropertyAsString returns.
     */
    private void init(Element elem) {
        RStack rs = new RStack(elem);
        root_ = URelaxer.getAttributePropertyAsString(elem, "Root");
        ID_ = URelaxer.getAttributePropertyAsString(elem, "ID");
        name_ = URelaxer.getAttributePropertyAsString(elem, "Name");
        operator_ = URelaxer.getAttributePropertyAsString(elem, "Operator");
        target_ = URelaxer.getAttributePropertyAsString(elem, "Target");
    }

    public Object clone() {
        return (new RlxEQUIOSJob(this));
    }

    /**
     * Builds the element in the parent's document and appends it as the parent's last child. A
     * Document node has no owner document, so it is used directly, which is how makeDocument makes
     * this element the root.
     */
    public void makeElement(Node parent) {
        Document doc;
        if (parent instanceof Document) {
            doc = (Document)parent;
        } else {
            doc = parent.getOwnerDocument();
        }
        Element elem = doc.createElement("EQUIOSJob");
        // Each attribute is written only when its field is non-null; an empty string still
        // produces the attribute.
        if (root_ != null) URelaxer.setAttributePropertyByString(elem, "Root", root_);
        if (ID_ != null) URelaxer.setAttributePropertyByString(elem, "ID", ID_);
        if (name_ != null) URelaxer.setAttributePropertyByString(elem, "Name", name_);
        if (operator_ != null) URelaxer.setAttributePropertyByString(elem, "Operator", operator_);
        if (target_ != null) URelaxer.setAttributePropertyByString(elem, "Target", target_);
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
     * Parsing happens in UJAXP.getDocument, and any exception it throws propagates unchanged; the
     * parsed document's root is then read by setup(Document).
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
     * Creates a new document whose root element is this object.
     */
    public Document makeDocument() throws ParserConfigurationException {
        Document doc = UJAXP.makeDocument();
        makeElement(doc);
        return (doc);
    }

    public final String getRoot() {
        return root_;
    }

    public final void setRoot(String root) {
        root_ = root;
    }

    public final String getID() {
        return ID_;
    }

    public final void setID(String ID) {
        ID_ = ID;
    }

    public final String getName() {
        return name_;
    }

    public final void setName(String name) {
        name_ = name;
    }

    public final String getOperator() {
        return operator_;
    }

    public final void setOperator(String operator) {
        operator_ = operator;
    }

    public final String getTarget() {
        return target_;
    }

    public final void setTarget(String target) {
        target_ = target;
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
     * Writes the attributes in a fixed order, each value passed through URelaxer.getString and
     * then escaped for a double-quoted attribute. There is never child content, so an open tag and
     * a close tag are emitted back to back; with all five fields null the output is exactly
     * <EQUIOSJob></EQUIOSJob>.
     */
    public void makeTextElement(StringBuffer sb) {
        sb.append("<EQUIOSJob");
        if (root_ != null) sb.append(" Root=\"").append(URelaxer.escapeAttrQuot(URelaxer.getString(getRoot()))).append("\"");
        if (ID_ != null) sb.append(" ID=\"").append(URelaxer.escapeAttrQuot(URelaxer.getString(getID()))).append("\"");
        if (name_ != null) sb.append(" Name=\"").append(URelaxer.escapeAttrQuot(URelaxer.getString(getName()))).append("\"");
        if (operator_ != null) sb.append(" Operator=\"").append(URelaxer.escapeAttrQuot(URelaxer.getString(getOperator()))).append("\"");
        if (target_ != null) sb.append(" Target=\"").append(URelaxer.escapeAttrQuot(URelaxer.getString(getTarget()))).append("\"");
        sb.append(">");
        sb.append("</EQUIOSJob>");
    }

    /**
     * Produces the same markup as the StringBuffer variant; an IOException from the writer
     * propagates and leaves whatever was already written in place.
     */
    public void makeTextElement(Writer w) throws java.io.IOException {
        w.write("<EQUIOSJob");
        if (root_ != null) w.write(" Root=\"" + URelaxer.escapeAttrQuot(URelaxer.getString(getRoot())) + "\"");
        if (ID_ != null) w.write(" ID=\"" + URelaxer.escapeAttrQuot(URelaxer.getString(getID())) + "\"");
        if (name_ != null) w.write(" Name=\"" + URelaxer.escapeAttrQuot(URelaxer.getString(getName())) + "\"");
        if (operator_ != null) w.write(" Operator=\"" + URelaxer.escapeAttrQuot(URelaxer.getString(getOperator())) + "\"");
        if (target_ != null) w.write(" Target=\"" + URelaxer.escapeAttrQuot(URelaxer.getString(getTarget())) + "\"");
        w.write(">");
        w.write("</EQUIOSJob>");
    }

    /**
     * PrintWriter variant; PrintWriter records errors instead of throwing them, so failures show
     * up only through its checkError.
     */
    public void makeTextElement(PrintWriter pw) {
        pw.print("<EQUIOSJob");
        if (root_ != null) pw.print(" Root=\"" + URelaxer.escapeAttrQuot(URelaxer.getString(getRoot())) + "\"");
        if (ID_ != null) pw.print(" ID=\"" + URelaxer.escapeAttrQuot(URelaxer.getString(getID())) + "\"");
        if (name_ != null) pw.print(" Name=\"" + URelaxer.escapeAttrQuot(URelaxer.getString(getName())) + "\"");
        if (operator_ != null) pw.print(" Operator=\"" + URelaxer.escapeAttrQuot(URelaxer.getString(getOperator())) + "\"");
        if (target_ != null) pw.print(" Target=\"" + URelaxer.escapeAttrQuot(URelaxer.getString(getTarget())) + "\"");
        pw.print(">");
        pw.print("</EQUIOSJob>");
    }

    public void makeTextAttribute(StringBuffer sb) {
    }

    public void makeTextAttribute(Writer w) throws java.io.IOException {
    }

    public void makeTextAttribute(PrintWriter pw) {
    }

    /**
     * The AsString getters pass the raw field through URelaxer.getString.
     */
    public String getRootAsString() {
        return URelaxer.getString(getRoot());
    }

    public String getIDAsString() {
        return URelaxer.getString(getID());
    }

    public String getNameAsString() {
        return URelaxer.getString(getName());
    }

    public String getOperatorAsString() {
        return URelaxer.getString(getOperator());
    }

    public String getTargetAsString() {
        return URelaxer.getString(getTarget());
    }

    /**
     * The ByString setters store the text exactly as given, with no conversion.
     */
    public void setRootByString(String rootStr) {
        setRoot(rootStr);
    }

    public void setIDByString(String valStr) {
        setID(valStr);
    }

    public void setNameByString(String nameStr) {
        setName(nameStr);
    }

    public void setOperatorByString(String operatorStr) {
        setOperator(operatorStr);
    }

    public void setTargetByString(String targetStr) {
        setTarget(targetStr);
    }

    /**
     * Falls back to Object.toString if text serialization throws any exception, so toString does
     * not throw from serialization.
     */
    public String toString() {
        try {
            return (makeTextDocument());
        } catch (Exception e) {
            return (super.toString());
        }
    }

    /**
     * Accepts an element only when URelaxer.isTargetElement reports it as EQUIOSJob and an RStack
     * over it reports empty; attribute values are not inspected.
     */
    public static boolean isMatch(Element elem) {
        if (URelaxer.isTargetElement(elem, "EQUIOSJob") == false) return (false);
        RStack rs = new RStack(elem);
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
     * Consumes the next element only when it matches, so after a false result the stack is
     * untouched and the caller can try another alternative.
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
