/*
 * Maps one Member element, which carries a single sRef attribute, to and from a Java object. Every
 * input form (file, URI, URL, stream, source, reader) is parsed by UJAXP into a Document whose
 * root element reaches init. setup(RStack) instead pops the next element from a parent's stack, so
 * the parent must first check that element with isMatch. Output goes either into a DOM node
 * through makeElement or into text through the makeTextElement overloads, which all emit the same
 * markup.
 */
package jp.co.pelvalix.egleg.rlx.loadbalance;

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

public class RlxMember implements Serializable, Cloneable {
    /**
     * Value of the sRef attribute. When it is null, both DOM and text output leave the attribute
     * out. The no-argument constructor starts it as an empty string, so a fresh instance still
     * writes the attribute.
     */
    private String sRef_;

    public RlxMember() {
        sRef_ = "";
    }

    public RlxMember(RlxMember o) {
        setup(o);
    }

    /**
     * Reads the element popped from the given stack, so that stack moves forward by one element.
     */
    public RlxMember(RStack stack) {
        setup(stack);
    }

    public RlxMember(Document doc) {
        setup(doc);
    }

    public RlxMember(Element element) {
        setup(element);
    }

    public RlxMember(File file)
            throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }

    public RlxMember(String uri)
            throws IOException, SAXException, ParserConfigurationException {
        setup(uri);
    }

    public RlxMember(URL url)
            throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    public RlxMember(InputStream is)
            throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }

    public RlxMember(InputSource is)
            throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }

    public RlxMember(Reader reader)
            throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }

    public void setup(RlxMember o) {
        setSRef(o.getSRef());
    }

    public void setup(Document doc) {
        setup(doc.getDocumentElement());
    }

    public void setup(Element element) {
        init(element);
    }

    public void setup(RStack stack) {
        init(stack.popElement());
    }

    /**
     * Only the sRef attribute is read and child content is ignored here; it is isMatch that
     * requires the element to be empty.
     */
    private void init(Element element) {
        RStack stack = new RStack(element);
        sRef_        = URelaxer.getAttributePropertyAsString(element, "sRef");

    }

    public Object clone() {
        return new RlxMember(this);
    }

    /**
     * Takes either a Document, whose root becomes the new element, or any node inside one, whose
     * owner document creates the element. The element is appended as the node's last child, so
     * repeated calls add siblings.
     */
    public void makeElement(Node node) {
        Document document;
        if (node instanceof Document) {
            document = (Document)node;
        } else {
            document = node.getOwnerDocument();
        }

        Element element = document.createElement("Member");
        if (sRef_ != null) {
            URelaxer.setAttributePropertyByString(element, "sRef", sRef_);
        }

        node.appendChild(element);
    }

    public void setup(File file)
            throws IOException, SAXException, ParserConfigurationException {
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

    public void setup(InputStream is)
            throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(is, 0));
    }

    public void setup(InputSource is)
            throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(is, 0));
    }

    public void setup(Reader reader)
            throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 0));
    }

    public Document makeDocument() throws ParserConfigurationException {
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }

    public final String getSRef() {
        return sRef_;
    }

    public final void setSRef(String sRef) {
        sRef_ = sRef;
    }

    public String makeTextDocument() {
        StringBuffer sb = new StringBuffer();
        makeTextElement(sb);
        return new String(sb);
    }

    /**
     * Writes an explicit end tag even though the element has no content. For example, sRef "a"
     * gives <Member sRef="a"></Member>, and a null sRef gives <Member></Member>. The value passes
     * through getString and escapeAttrQuot before it is placed between the quotes.
     */
    public void makeTextElement(StringBuffer sb) {
        sb.append("<Member");
        if (sRef_ != null) {
            sb.append(" sRef=\"");
            sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSRef())));
            sb.append("\"");
        }
        sb.append(">");
        sb.append("</Member>");
    }

    public void makeTextAttribute(StringBuffer sb) {}

    public void makeTextElement(Writer writer) throws IOException {
        writer.write("<Member");
        if (sRef_ != null) {
            writer.write(" sRef=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSRef())));
            writer.write("\"");
        }
        writer.write(">");
        writer.write("</Member>");
    }

    public void makeTextAttribute(Writer writer) throws IOException {}

    /**
     * Writes the same markup as the StringBuffer form. PrintWriter suppresses I/O errors, so a
     * failure shows only through its checkError.
     */
    public void makeTextElement(PrintWriter writer) {
        writer.print("<Member");
        if (sRef_ != null) {
            writer.print(" sRef=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSRef())));
            writer.print("\"");
        }
        writer.print(">");
        writer.print("</Member>");
    }

    public void makeTextAttribute(PrintWriter writer) {}

    public String getSRefAsString() {
        return URelaxer.getString(getSRef());
    }

    public void setSRefByString(String value) {
        setSRef(value);
    }


    /**
     * Falls back to Object.toString if building the text throws, so printing an instance does not
     * raise an exception from here.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

    /**
     * Accepts an element only when URelaxer identifies it as Member and an RStack built over it
     * reports an empty element. The check builds its own stack, so no caller's stack moves.
     */
    public static boolean isMatch(Element element) {
        int i = 0;

        // Element
        if (!URelaxer.isTargetElement(element, "Member"))
            return false;
        RStack stack = new RStack(element);

        // EmptyElement
        if (!stack.isEmptyElement())
            return false;

        return true;
    }

    /**
     * Peeks without popping, so the caller's stack is unchanged whatever the result. A null peek,
     * meaning nothing is left, yields false.
     */
    public static boolean isMatch(RStack stack) {
        Element element = stack.peekElement();
        if (element == null)
            return false;
        return isMatch(element);
    }

    /**
     * Pops the element only on a match, so a parent's validation loop moves past each accepted
     * Member. On no match the stack stays as it was.
     */
    public static boolean isMatchHungry(RStack stack) {
        Element element = stack.peekElement();
        if (element == null)
            return false;
        if (isMatch(element)) {
            stack.popElement();
            return true;
        }
        return false;
    }
}
