/*
 * Represents a MatchingRule XML element as a Key and Value attribute pair and converts it between
 * DOM, parsed XML sources and text. All parsing overloads end in init, which copies the two
 * attributes, and makeElement and makeTextElement write them back. The static isMatch methods let
 * a parent such as CorePluginInfo test and consume these elements from an RStack. A matching
 * element must have no nested elements.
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

public class MatchingRule implements Serializable {

    /**
     * Both fields start as empty strings, so a default-constructed rule holds non-null values
     * before any setter runs.
     */
    private String key_ = "";
    private String value_ = "";

    public MatchingRule() {
    }

    public MatchingRule(RStack elementRStack) {
        setup(elementRStack);
    }

    public MatchingRule(Element element) {
        setup(element);
    }

    public MatchingRule(Document document) {
        setup(document);
    }

    public MatchingRule(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }

    public MatchingRule(String uri) throws IOException, SAXException, ParserConfigurationException {
        setup(uri);
    }

    public MatchingRule(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    public MatchingRule(InputStream is) throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }

    public MatchingRule(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }

    public MatchingRule(Reader reader) throws IOException, SAXException, ParserConfigurationException {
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
     * Pops one element from the caller's stack. CorePluginInfo.init relies on this pop to advance
     * its loop; without it, that loop would keep seeing the same element.
     */
    public void setup(RStack elementRStack) {
        Element element = elementRStack.popElement();
        init(element);
    }

    /**
     * Overwrites both fields from the element's attributes, and the element's name is not checked
     * here.
     */
    private void init(Element element) {
        key_ = URelaxer.getAttributePropertyAsString(element, "Key");
        value_ = URelaxer.getAttributePropertyAsString(element, "Value");
    }

    /**
     * A Document argument receives the element as its root, which is allowed only when the
     * document has no root yet. Any other node gets the element appended as its last child,
     * created through that node's owner document.
     */
    public void makeElement(Node node) {
        Document document;
        if (node instanceof Document) {
            document = (Document)node;
        } else {
            document = node.getOwnerDocument();
        }
        {
            Element element = document.createElement("MatchingRule");
            {
                URelaxer.setAttributePropertyByString(element, "Key", key_);
                URelaxer.setAttributePropertyByString(element, "Value", value_);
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

    /**
     * Creates a new document, so makeElement takes its Document branch and this rule becomes the
     * root.
     */
    public Document makeDocument() throws ParserConfigurationException {
        Document domDocument = UJAXP.makeDocument();
        makeElement(domDocument);
        return domDocument;
    }

    public final String getKey() {
        return key_;
    }

    public final void setKey(String obj) {
        key_ = obj;
    }

    public final String getValue() {
        return value_;
    }

    public final void setValue(String obj) {
        value_ = obj;
    }

    public String makeTextDocument() {
        StringBuffer sb = new StringBuffer();
        makeTextElement(sb);
        return new String(sb);
    }

    /**
     * Writes an explicit start tag and end tag with nothing between them. Key comes before Value,
     * and each is passed through URelaxer.getString and then escapeAttrQuot.
     */
    public void makeTextElement(StringBuffer text) {
        {
            text.append("<MatchingRule");
            {
                text.append(" Key=\"");
                text.append(URelaxer.escapeAttrQuot(URelaxer.getString(getKey())));
                text.append("\"");
                text.append(" Value=\"");
                text.append(URelaxer.escapeAttrQuot(URelaxer.getString(getValue())));
                text.append("\"");
                text.append(">");
            }
            text.append("</MatchingRule>");
        }
    }

    /**
     * The PrintWriter twin of the StringBuffer form, so both must emit the same markup.
     */
    public void makeTextElement(PrintWriter text) {
        {
            text.print("<MatchingRule");
            {
                text.print(" Key=\"");
                text.print(URelaxer.escapeAttrQuot(URelaxer.getString(getKey())));
                text.print("\"");
                text.print(" Value=\"");
                text.print(URelaxer.escapeAttrQuot(URelaxer.getString(getValue())));
                text.print("\"");
                text.print(">");
            }
            text.print("</MatchingRule>");
        }
    }

    public void makeTextAttribute(StringBuffer text) {
    }

    public void makeTextAttribute(PrintWriter text) {
    }

    public String getKeyAsString() {
        return URelaxer.getString(getKey());
    }

    public String getValueAsString() {
        return URelaxer.getString(getValue());
    }

    public void setKeyByString(String source) {
        setKey(source);
    }

    public void setValueByString(String source) {
        setValue(source);
    }

    /**
     * Exceptions raised while rendering fall back to Object.toString instead of propagating.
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
     * True only for an element named MatchingRule whose stack is empty from the start, so any
     * nested element causes a mismatch. CorePluginInfo.init uses this test to decide when its rule
     * loop ends.
     */
    public static boolean isMatch(Element element) {
        if (!URelaxer.isTargetElement(element, "MatchingRule")) {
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

    /**
     * Only peeks and leaves the stack unchanged whatever the result; a null from peekElement gives
     * false.
     */
    public static boolean isMatch(RStack elementRStack) {
        Element element = elementRStack.peekElement();
        if (element == null) {
            return false;
        }
        return isMatch(element);
    }

    /**
     * Consumes the element when it matches. CorePluginInfo.isMatch calls this in a loop to step
     * over every leading rule before checking that nothing else remains.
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
