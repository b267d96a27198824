/*
 * Maps an IconInfo XML element, which carries text content and an Id attribute, to and from a
 * simple object. All parsing overloads end in init, which reads the element's text into content_
 * and its Id attribute into id_. makeElement and makeTextElement write the two fields back out.
 * The static isMatch methods accept an IconInfo element only when its stack holds no nested
 * elements.
 */
package jp.co.pelvalix.egleg.rlx.partsinfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class IconInfo implements Serializable {

    /**
     * Has no initializer, so it stays null until setup or setContent assigns it, whereas id_
     * starts as an empty string.
     */
    private String content_;
    private String id_ = "";

    public IconInfo() {
    }

    public IconInfo(RStack elementRStack) {
        setup(elementRStack);
    }

    public IconInfo(Element element) {
        setup(element);
    }

    public IconInfo(Document document) {
        setup(document);
    }

    public IconInfo(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }

    public IconInfo(String uri) throws IOException, SAXException, ParserConfigurationException {
        setup(uri);
    }

    public IconInfo(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    public IconInfo(InputStream is) throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }

    public IconInfo(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }

    public IconInfo(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }
    
    public void setup(Document document) {
        Element element = document.getDocumentElement();
        setup(element);
    }

    public void setup(Element element) {
        init(element);
    }

    /**
     * Pops the caller's next element, so a parent that is reading its children moves past this
     * icon.
     */
    public void setup(RStack elementRStack) {
        Element element = elementRStack.popElement();
        init(element);
    }

    /**
     * Each call overwrites both fields, and no check is made that the element is actually named
     * IconInfo.
     */
    private void init(Element element) {
        content_ = URelaxer.getElementPropertyAsString(element);
        id_ = URelaxer.getAttributePropertyAsString(element, "Id");
    }

    /**
     * When node is a Document, the element becomes its root, which the DOM permits only if no root
     * exists yet. For any other node, its owner document creates the element before it is
     * appended.
     */
    public void makeElement(Node node) {
        Document document;
        if (node instanceof Document) {
            document = (Document)node;
        } else {
            document = node.getOwnerDocument();
        }
        {
            Element element = document.createElement("IconInfo");
            {
                // Sets the text content before the Id attribute, using both fields as they stand
                // at call time.
                URelaxer.setElementPropertyByString(element, content_);
                URelaxer.setAttributePropertyByString(element, "Id", id_);
            }
            node.appendChild(element);
        }
    }

    public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file.toURL());
    }

    public void setup(String uri) throws IOException, SAXException, ParserConfigurationException {
        Document domDocument = UJAXP.getDocument(uri, 0);
        setup(domDocument);
    }

    public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
        Document domDocument = UJAXP.getDocument(url, 0);
        setup(domDocument);
    }

    public void setup(InputStream is) throws IOException, SAXException, ParserConfigurationException {
        Document domDocument = UJAXP.getDocument(is, 0);
        setup(domDocument);
    }

    public void setup(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        Document domDocument = UJAXP.getDocument(is, 0);
        setup(domDocument);
    }

    public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        Document domDocument = UJAXP.getDocument(reader, 0);
        setup(domDocument);
    }

    public Document makeDocument() throws ParserConfigurationException {
        Document domDocument = UJAXP.makeDocument();
        makeElement(domDocument);
        return domDocument;
    }

    public final String getContent() {
        return content_;
    }

    public final void setContent(String obj) {
        content_ = obj;
    }

    public final String getId() {
        return id_;
    }

    public final void setId(String obj) {
        id_ = obj;
    }

    public String makeTextDocument() {
        StringBuffer sb = new StringBuffer();
        makeTextElement(sb);
        return new String(sb);
    }

    /**
     * Writes Id as an attribute escaped with escapeAttrQuot, then writes the content as character
     * data escaped with escapeCharData, each after passing through URelaxer.getString.
     */
    public void makeTextElement(StringBuffer text) {
        {
            text.append("<IconInfo");
            {
                text.append(" Id=\"");
                text.append(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
                text.append("\"");
                text.append(">");
                text.append(URelaxer.escapeCharData(URelaxer.getString(getContent())));
            }
            text.append("</IconInfo>");
        }
    }

    /**
     * Mirrors the StringBuffer version on a PrintWriter, so both must be kept producing the same
     * markup.
     */
    public void makeTextElement(PrintWriter text) {
        {
            text.print("<IconInfo");
            {
                text.print(" Id=\"");
                text.print(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
                text.print("\"");
                text.print(">");
                text.print(URelaxer.escapeCharData(URelaxer.getString(getContent())));
            }
            text.print("</IconInfo>");
        }
    }

    public void makeTextAttribute(StringBuffer text) {
    }

    public void makeTextAttribute(PrintWriter text) {
    }

    public String getIdAsString() {
        return URelaxer.getString(getId());
    }

    public void setIdByString(String source) {
        setId(source);
    }

    /**
     * Rendering exceptions are caught and replaced by the Object.toString result.
     */
    public String toString() {
        String text;
        try {
            text = makeTextDocument();
        } catch (Exception ex) {
            text = super.toString();
        }
        return text;
    }

    /**
     * Matches only an IconInfo element whose stack is empty from the start, because this type
     * reads no child elements. An IconInfo that holds any nested element is rejected.
     */
    public static boolean isMatch(Element element) {
        if (!URelaxer.isTargetElement(element, "IconInfo")) {
            return false;
        }
        {
            RStack elementRStack = new RStack(element);
            if (!elementRStack.isEmptyElement()) {
                return false;
            }
        }
        return true;
    }

    public static boolean isMatch(RStack elementRStack) {
        Element element = elementRStack.peekElement();
        if (element == null) {
            return false;
        }
        return isMatch(element);
    }

    /**
     * Pops the peeked element only when it matches, so a failed test leaves the stack where it
     * was.
     */
    public static boolean isMatchHungry(RStack elementRStack) {
        Element element = elementRStack.peekElement();
        if (element == null) {
            return false;
        }
        if (isMatch(element)) {
            elementRStack.popElement();
            return true;
        }
        return false;
    }
}
