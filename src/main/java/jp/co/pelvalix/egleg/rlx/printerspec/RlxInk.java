/*
 * Maps one Ink XML element, which carries a single Name attribute and no content, to and from a
 * Java object. Input can be a DOM element, a document, a stack of sibling elements, or a source
 * parsed through UJAXP, and each of these paths ends in init, which reads the Name attribute.
 * Output goes either into a DOM tree through makeElement or out as markup text through the
 * makeTextElement overloads, which all produce the same string. The static isMatch and
 * isMatchHungry methods let a parent test whether its next child is an Ink element before building
 * one from it.
 */
package jp.co.pelvalix.egleg.rlx.printerspec;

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

public class RlxInk implements Serializable, Cloneable {

    /**
     * Holds the Name attribute value. The no-argument constructor starts it as an empty string,
     * and null means the attribute is left out when writing.
     */
    private String name_;

    public RlxInk() {

        name_ = "";
    }

    /**
     * Copy constructor: it copies only the name, which is the only state this class has. clone
     * relies on it.
     */
    public RlxInk(RlxInk rlxInk) {

        setup(rlxInk);
    }

    /**
     * Takes the element that rStack.popElement returns and reads it. Repeated calls on one stack
     * therefore walk its siblings in order, one per call.
     */
    public RlxInk(RStack rStack) {

        setup(rStack);
    }

    public RlxInk(Document document) {

        setup(document.getDocumentElement());
    }

    public RlxInk(Element element) {

        setup(element);
    }

    public RlxInk(File file) throws IOException, SAXException, ParserConfigurationException {

        setup(file);
    }

    public RlxInk(String systemId) throws IOException, SAXException, ParserConfigurationException {

        setup(systemId);
    }

    public RlxInk(URL url) throws IOException, SAXException, ParserConfigurationException {

        setup(url);
    }

    public RlxInk(InputStream is) throws IOException, SAXException, ParserConfigurationException {

        setup(is);
    }

    public RlxInk(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {

        setup(inputSource);
    }

    public RlxInk(Reader reader) throws IOException, SAXException, ParserConfigurationException {

        setup(reader);
    }

    public void setup(RlxInk rlxInk) {

        setName(rlxInk.getName());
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
     * Reads the Name attribute through URelaxer. The tag name is not checked here, so callers that
     * need validation should call isMatch first.
     */
    private void init(Element element) {

        RStack childRStack = new RStack(element);
        
        name_ = URelaxer.getAttributePropertyAsString(element, "Name");
    }

    /**
     * Returns a new instance built by the copy constructor instead of calling Object.clone, so no
     * CloneNotSupportedException can occur.
     */
    public Object clone() {

        return new RlxInk(this);
    }

    /**
     * Creates the element in parentNode itself when that is a Document, and otherwise in its owner
     * document. The element is then appended as parentNode's last child.
     */
    public void makeElement(Node parentNode) {

        Document document = null;
        if (parentNode instanceof Document) {
            document = (Document) parentNode;
        } else {
            document = parentNode.getOwnerDocument();
        }

        Element element = document.createElement("Ink");

        // A null name leaves the attribute out. The empty-string default still writes Name with an
        // empty value.
        if (name_ != null) {
            URelaxer.setAttributePropertyByString(element, "Name", name_);
        }

        parentNode.appendChild(element);
    }

    /**
     * Converts the file to a URL and parses it through the URL overload.
     */
    public void setup(File file) throws IOException, SAXException, ParserConfigurationException {

        setup(file.toURL());
    }

    /**
     * Each parsing overload builds a DOM document through UJAXP and then reads its root element.
     * Since init does not check the tag, the root's Name attribute is read whatever the root is
     * called.
     */
    public void setup(String systemId) throws IOException, SAXException, ParserConfigurationException {

        setup(UJAXP.getDocument(systemId, 0));
    }

    public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {

        setup(UJAXP.getDocument(url, 0));
    }

    public void setup(InputStream is) throws IOException, SAXException, ParserConfigurationException {

        setup(UJAXP.getDocument(is, 0));
    }

    public void setup(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {

        setup(UJAXP.getDocument(inputSource, 0));
    }

    public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {

        setup(UJAXP.getDocument(reader, 0));
    }

    /**
     * Creates a new document and makes the Ink element its root.
     */
    public Document makeDocument() throws ParserConfigurationException {

        Document document = UJAXP.makeDocument();

        makeElement(document);

        return document;
    }

    public final String getName() {
        return name_;
    }

    public final void setName(String value) {
        name_ = value;
    }

    public String makeTextDocument() {

        StringBuffer sb = new StringBuffer();

        makeTextElement(sb);

        return new String(sb);
    }

    /**
     * Writes the same element as text, always with a separate end tag and never self-closing. For
     * example, name A1 gives <Ink Name="A1"></Ink>, and a null name gives <Ink></Ink>; any quotes
     * in the name go through escapeAttrQuot.
     */
    public void makeTextElement(StringBuffer sb) {

        sb.append("<Ink");

        if (name_ != null) {
            sb.append(" Name=\"");
            sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            sb.append("\"");
        }

        sb.append(">");

        sb.append("</Ink>");
    }

    /**
     * Produces the same output as the StringBuffer overload, written straight to the writer; an
     * IOException from the writer propagates.
     */
    public void makeTextElement(Writer writer) throws IOException {

        writer.write("<Ink");

        if (name_ != null) {
            writer.write(" Name=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            writer.write("\"");
        }

        writer.write(">");

        writer.write("</Ink>");
    }

    /**
     * A PrintWriter does not throw IOException, so write errors show up only in its own error
     * state.
     */
    public void makeTextElement(PrintWriter printWriter) {

        printWriter.print("<Ink");

        if (name_ != null) {
            printWriter.print(" Name=\"");
            printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            printWriter.print("\"");
        }

        printWriter.print(">");

        printWriter.print("</Ink>");
    }

    public void makeTextAttribute(StringBuffer sb) {

    }

    public void makeTextAttribute(Writer writer) throws IOException {

    }

    public void makeTextAttribute(PrintWriter printWriter) {

    }

    public String getNameAsString() {

        return URelaxer.getString(getName());
    }

    public void setNameByString(String value) {

        setName(value);
    }

    /**
     * Renders the object as markup. If building the text throws any exception, it falls back to
     * Object's default identity string.
     */
    public String toString() {

        try {

            return makeTextDocument();

        } catch (Exception e) {

            return super.toString();
        }
    }

    /**
     * Accepts an element only if URelaxer.isTargetElement reports the tag as Ink and the child
     * stack built from it reports isEmptyElement. An Ink element with child content is therefore
     * rejected.
     */
    public static boolean isMatch(Element element) {

        if (!URelaxer.isTargetElement(element, "Ink")) {
            return false;
        }

        RStack childRStack = new RStack(element);
        
        int count = 0;

        if ( !childRStack.isEmptyElement() ) {
            return false;
        }

        return true;
    }

    /**
     * Only peeks at the stack. If peekElement returns null, the result is false, and the stack is
     * left unchanged in every case.
     */
    public static boolean isMatch(RStack rStack) {

        Element element = rStack.peekElement();

        if (element == null) {

            return false;
        }

        return isMatch(element);
    }

    /**
     * Works like isMatch(RStack) but pops the element when it matches, so a parent can skip past
     * matching children. On a mismatch the stack is left as it was, so the same element can be
     * tried against another type.
     */
    public static boolean isMatchHungry(RStack rStack) {

        Element element = rStack.peekElement();

        if (element == null) {

            return false;
        }

        if (isMatch(element)) {

            rStack.popElement();

            return true;

        } else {

            return false;
        }
    }

}
