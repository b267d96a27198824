/*
 * Maps a SectionLink XML element that carries one SectionName attribute onto a small object
 * holding that value as a string. Parsing from a file, system id, URL, stream, reader or Document
 * leads through setup to init, which reads the attribute. makeElement and the makeTextElement
 * overloads write the value back out as a DOM attribute or as escaped text. The static isMatch
 * methods let an enclosing parser recognise an empty SectionLink element, optionally consuming it
 * from an RStack.
 */
package jp.co.pelvalix.egleg.rlx.finishdirectionlist;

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

public class SectionLink implements Serializable, Cloneable {

    /**
     * @serial */
    private String sectionName_;

    /**
     * Only this constructor sets a non-null default; the parsing constructors take whatever init
     * reads from the attribute.
     */
    public SectionLink() {
        sectionName_ = "";
    }
    
    public SectionLink(SectionLink obj) {
        setup(obj);
    }

    public SectionLink(RStack stack) {
        setup(stack);
    }

    public SectionLink(Document doc) {
        setup(doc.getDocumentElement());
    }

    public SectionLink(Element element) {
        setup(element);
    }

    public SectionLink(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }

    public SectionLink(String systemId) throws IOException, SAXException, ParserConfigurationException {
        setup(systemId);
    }

    public SectionLink(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    public SectionLink(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }

    public SectionLink(InputSource in) throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }

    public SectionLink(Reader in) throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }

    /**
     * Copies the name reference; as a String it is immutable, so the copy is independent in
     * effect.
     */
    public void setup(SectionLink obj) {
        
        setSectionName(obj.getSectionName());
    }

    public void setup(Document doc) {
        setup(doc.getDocumentElement());
    }

    public void setup(Element element) {
        init(element);
    }

    /**
     * Pops the next element without checking it, so callers should test with isMatch(RStack)
     * first.
     */
    public void setup(RStack stack) {
        init(stack.popElement());
    }

    /**
     * The name is read straight from the SectionName attribute through URelaxer; children of the
     * element are not examined.
     */
    private void init(Element element) {
        RStack stack;
        stack = new RStack(element);
        
        sectionName_ = URelaxer.getAttributePropertyAsString(element,"SectionName");
    }

    public Object clone() {
        return new SectionLink(this);
    }

    /**
     * When the name is null the attribute is omitted, so a null name and a missing attribute
     * produce the same element; any non-null value, including the no-argument constructor's
     * default, is written.
     */
    public void makeElement(Node parent) {
        Document doc;
        if (parent instanceof Document) {
            doc = (Document) parent;
        } else {
            doc = parent.getOwnerDocument();
        }

        Element _elm = doc.createElement("SectionLink");
        if (sectionName_ != null) {
            URelaxer.setAttributePropertyByString(_elm, "SectionName", sectionName_);
        }

        parent.appendChild(_elm);
    }

    public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
        // Converts to a URL so that file input shares the UJAXP parsing path of the URL overload.
        setup(file.toURL());
    }

    public void setup(String systemId) throws IOException, SAXException, ParserConfigurationException {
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
     * Creates an empty document and lets makeElement add the SectionLink element as its root.
     */
    public Document makeDocument() throws ParserConfigurationException {
        Document doc;
        doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }

    //  **************************************************************
    //   SectionName String
    //  **************************************************************

    /**
     * SectionName setter
     * 
     * @param obj SectionName
     */
    public final void setSectionName(String obj) {
        sectionName_ = obj;
    }

    /**
     * SectionName getter
     * 
     * @return SectionName
     */
    public final String getSectionName() {
        return sectionName_;
    }

    public String makeTextDocument() {
        StringBuffer buf = new StringBuffer();
        makeTextElement(buf);
        return new String(buf);
    }

    /**
     * Writes an explicit start and end tag pair rather than a self-closing tag. The name is passed
     * through URelaxer.getString and then URelaxer.escapeAttrQuot before going between the double
     * quotes, so the value cannot end the attribute early.
     */
    public void makeTextElement(StringBuffer buf) {
        buf.append("<SectionLink");
        if (sectionName_ != null) {
            buf.append(" SectionName=\"");
            buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSectionName())));
            buf.append("\"");
        }
        buf.append(">");
        buf.append("</SectionLink>");
    }

    public void makeTextElement(Writer out) throws IOException {
        out.write("<SectionLink");
        if (sectionName_ != null) {
            out.write(" SectionName=\"");
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSectionName())));
            out.write("\"");
        }
        out.write(">");
        out.write("</SectionLink>");
    }

    public void makeTextElement(PrintWriter out) {
        out.print("<SectionLink");
        if (sectionName_ != null) {
            out.print(" SectionName=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSectionName())));
            out.print("\"");
        }
        out.print(">");
        out.print("</SectionLink>");
    }

    public void makeTextAttribute(StringBuffer buf) {
    }

    public void makeTextAttribute(Writer out) throws IOException {
    }

    public void makeTextAttribute(PrintWriter out) {
    }

    /**
     * Goes through URelaxer.getString, the same conversion the text writers apply before escaping.
     */
    public String getSectionNameAsString() {
        return URelaxer.getString(getSectionName());
    }

    public void setSectionNameByString(String str) {
        setSectionName(str);
    }

    /**
     * Returns Object's default text if building the XML text throws.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception ex) {
            return super.toString();
        }
    }

    /**
     * Beyond the name check, a fresh RStack over the element must report isEmptyElement; unlike
     * FinishDirectionList, no child elements are consumed before that check.
     */
    public static boolean isMatch(Element element) {
        if (!URelaxer.isTargetElement(element,"SectionLink")) {
            return false;
        }
        RStack stack = new RStack(element);
        // check empty
        if (! stack.isEmptyElement()) {
            return false;
        }
        return true;
    }

    /**
     * Peeks without popping, so the stack is unchanged whatever the result; an exhausted stack
     * gives false.
     */
    public static boolean isMatch(RStack stack) {
        Element element = stack.peekElement();
        if (element == null) {
            return false;
        }
        return isMatch(element);
    }

    /**
     * Consumes the element only on a match, leaving a non-matching element for the caller's next
     * test.
     */
    public static boolean isMatchHungry(RStack stack) {
        Element element = stack.peekElement();
        if (element == null) {
            return false;
        }
        if (isMatch(element)) {
            stack.popElement();
            return true;
        } else {
            return false;
        }
    }
}
