/*
 * Holds the three attributes of an Event element (Class, ID and ColorName) as strings and converts
 * between them and XML. Reading goes through the overloaded setup methods. File, URL, string,
 * stream and reader inputs are parsed with UJAXP into a Document, and its root element goes to
 * init. An RStack input hands over its element through popElement. Writing mirrors this:
 * makeElement builds a DOM element, makeDocument wraps it in a new Document, and the
 * makeTextElement overloads produce the same markup as text. The static isMatch checks let a
 * parent decide whether its next child is an Event before building one.
 */
package jp.co.pelvalix.egleg.rlx.recordersummary;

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

public class RlxEvent implements Serializable, Cloneable {

    /**
     * Any of the three fields may be null, and a null field is left out of every output. A
     * non-null value, even an empty one, is written as an attribute.
     */
    private String classValue_;
    private String ID_;
    private String colorName_;
    
    /**
     * Class and ID start as empty strings, so they are written even when never set. ColorName
     * stays null and is omitted until setColorName gives it a value.
     */
    public RlxEvent() {
        classValue_ = "";
        ID_ = "";
    }
    
    /**
     * Copy constructor. Strings are immutable, so sharing the three references yields an
     * independent copy.
     */
    public RlxEvent(RlxEvent arg) {
        setup(arg);
    }
    
    /**
     * Takes its element from the stack through setup(RStack). RlxEventList builds its events this
     * way while walking its children.
     */
    public RlxEvent(RStack rstack) {
        setup(rstack);
    }
    
    public RlxEvent(Document doc) {
        setup(doc);
    }
    
    public RlxEvent(Element elem) {
        setup(elem);
    }
    
    public RlxEvent(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }
    
    public RlxEvent(String systemId) throws IOException, SAXException, ParserConfigurationException {
        setup(systemId);
    }
    
    public RlxEvent(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }
    
    public RlxEvent(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }
    
    public RlxEvent(InputSource in) throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }
    
    public RlxEvent(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }
    
    public void setup(RlxEvent arg) {
        
        // Copies through the getters, so a null field in the source stays null here.
        setClassValue(arg.getClassValue());
        setID(arg.getID());
        setColorName(arg.getColorName());
    }

    public void setup(Document doc) {
        // Only the root element is read; the rest of the document is not examined.
        setup(doc.getDocumentElement());
    }
    
    public void setup(Element elem) {
        init(elem);
    }
    
    public void setup(RStack rstack) {
        // The element is popped before it is read, so the caller's stack moves past it. init reads
        // whatever element it gets without checking its name, which is why callers test isMatch
        // first.
        init(rstack.popElement());
    }

    private void init(Element elem) {
        RStack rstack;
        rstack = new RStack(elem);
        
        // All three fields are overwritten, so calling setup again on an existing object replaces
        // every earlier value.
        classValue_ = URelaxer.getAttributePropertyAsString(elem, "Class");
        ID_ = URelaxer.getAttributePropertyAsString(elem, "ID");
        colorName_ = URelaxer.getAttributePropertyAsString(elem, "ColorName");
    }
    
    public Object clone() {
        // Delegates to the copy constructor instead of super.clone, so no
        // CloneNotSupportedException can arise. Callers still cast the returned Object.
        return new RlxEvent(this);
    }
    
    public void makeElement(Node parentNode) {
        Document doc;
        // Accepts a Document or any node inside one. A Document parent makes the new Event its
        // root element; otherwise the parent's owner document creates it.
        if (parentNode instanceof Document) {
            doc = (Document) parentNode;
        } else {
            doc = parentNode.getOwnerDocument();
        }
        {
            Element elem = doc.createElement("Event");
            // A null field is skipped rather than written, the same rule makeTextElement follows.
            if (classValue_ != null) {
                URelaxer.setAttributePropertyByString(elem, "Class", classValue_);
            }
            if (ID_ != null) {
                URelaxer.setAttributePropertyByString(elem, "ID", ID_);
            }
            if (colorName_ != null) {
                URelaxer.setAttributePropertyByString(elem, "ColorName", colorName_);
            }
            parentNode.appendChild(elem);
        }
    }
    
    public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
        // Routes a file through its URL, so it is parsed the same way as any other URL source.
        setup(file.toURL());
    }
        
    public void setup(String systemId) throws IOException, SAXException, ParserConfigurationException {
        // The parsed Document's root element then goes through setup(Document), as with every
        // other external source.
        setup(UJAXP.getDocument(systemId, 0));
    }
    
    public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(url, 0));
    }
    
    public void setup(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(in, 0));
    }
    
    public void setup(InputSource in) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(in, 0));
    }

    public void setup(Reader in) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(in, 0));
    }
    
    /**
     * Builds a fresh Document that holds only this Event as its root element.
     */
    public Document makeDocument() throws ParserConfigurationException {
        Document doc;
        doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }
    
    public final String getClassValue() { return classValue_; }
    public final void setClassValue(String arg) { classValue_ = arg; }
    public final String getID() { return ID_; }
    public final void setID(String arg) { ID_ = arg; }
    public final String getColorName() { return colorName_; }
    public final void setColorName(String arg) { colorName_ = arg; }
    
    /**
     * Returns the same markup as makeTextElement(StringBuffer); no XML declaration is added.
     */
    public String makeTextDocument() {
        StringBuffer sb = new StringBuffer();
        
        makeTextElement(sb);
        return new String(sb);
    }
    
    /**
     * The three makeTextElement overloads emit identical text and must be changed together.
     * Example: Class "A", ID "1" and ColorName null give <Event Class="A" ID="1"></Event>,
     * provided escapeAttrQuot leaves those values as they are.
     */
    public void makeTextElement(StringBuffer sb) {
        sb.append("<Event");
        if (classValue_ != null) {
            sb.append(" Class");
            sb.append("=");
            sb.append("\"");
            sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getClassValue())));
            sb.append("\"");
        }
        if (ID_ != null) {
            sb.append(" ID");
            sb.append("=");
            sb.append("\"");
            sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
            sb.append("\"");
        }
        if (colorName_ != null) {
            sb.append(" ColorName");
            sb.append("=");
            sb.append("\"");
            sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getColorName())));
            sb.append("\"");
        }
        // No content is ever written between the tags, and the element is closed with an explicit
        // end tag instead of a self-closing one.
        sb.append(">");
        sb.append("</Event>");
    }
    
    public void makeTextElement(Writer out) throws IOException {
        // Writes straight to the stream, so an IOException partway through leaves a partial
        // element behind.
        out.write("<Event");
        if (classValue_ != null) {
            out.write(" Class");
            out.write("=");
            out.write("\"");
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getClassValue())));
            out.write("\"");
        }
        if (ID_ != null) {
            out.write(" ID");
            out.write("=");
            out.write("\"");
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
            out.write("\"");
        }
        if (colorName_ != null) {
            out.write(" ColorName");
            out.write("=");
            out.write("\"");
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getColorName())));
            out.write("\"");
        }
        out.write(">");
        out.write("</Event>");
    }
    
    public void makeTextElement(PrintWriter out) {
        // PrintWriter methods do not throw; a write failure only shows up through the writer's
        // checkError.
        out.print("<Event");
        if (classValue_ != null) {
            out.print(" Class");
            out.print("=");
            out.print("\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getClassValue())));
            out.print("\"");
        }
        if (ID_ != null) {
            out.print(" ID");
            out.print("=");
            out.print("\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
            out.print("\"");
        }
        if (colorName_ != null) {
            out.print(" ColorName");
            out.print("=");
            out.print("\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getColorName())));
            out.print("\"");
        }
        out.print(">");
        out.print("</Event>");
    }
    
    public void makeTextAttribute(StringBuffer sb) {
    
    }
    
    public void makeTextAttribute(Writer out) throws IOException {
    
    }
    
    public void makeTextAttribute(PrintWriter out) {
    
    }
    
    public String getClassValueAsString() {
        // Uses the same URelaxer.getString conversion that the text output applies to this value.
        return URelaxer.getString(getClassValue());
    }
    
    public String getIDAsString() {
        return URelaxer.getString(getID());
    }
    
    public String getColorNameAsString() {
        return URelaxer.getString(getColorName());
    }
    
    public void setClassValueByString(String arg) {
        // Stores the string unchanged, since the field is already a String.
        setClassValue(arg);
    }
    
    public void setIDByString(String arg) {
        setID(arg);
    }
    
    public void setColorNameByString(String arg) {
        setColorName(arg);
    }
    
    public String toString() {
        try {
            // Any exception while building the text falls back to Object.toString, so printing an
            // Event never throws.
            return makeTextDocument();
        } catch (Exception ex) {
            return super.toString();
        }
    }
    
    public static boolean isMatch(Element elem) {
        RStack rstack;
        
        // A match needs URelaxer to accept the element as Event and its RStack to report it empty.
        // An Event that has child content therefore does not match, and attribute values are never
        // examined.
        if (! URelaxer.isTargetElement(elem, "Event")) {
            return false;
        }
        rstack = new RStack(elem);
        if (! rstack.isEmptyElement()) {
            return false;
        }
        return true;
    }
    
    public static boolean isMatch(RStack rstack) {
        Element elem;
        
        // Only peeks, so the stack is unchanged whether or not the element matches. A null peek
        // yields false.
        elem = rstack.peekElement();
        if (elem == null) {
            return false;
        }
        return isMatch(elem);
    }
    
    public static boolean isMatchHungry(RStack rstack) {
        Element elem;
        
        // Unlike isMatch, this consumes the element, and only when it matches.
        // RlxEventList.isMatch calls it in a loop to step over its Event children.
        elem = rstack.peekElement();
        if (elem == null) {
            return false;
        }
        if (isMatch(elem)) {
            rstack.popElement();
            return true;
        }
        return false;
    }
}
