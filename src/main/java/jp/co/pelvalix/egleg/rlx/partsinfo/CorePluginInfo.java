/*
 * Holds a Core_PluginInfo XML element as two string attributes, Interface and Core_PluginType,
 * plus an ordered list of MatchingRule children, and converts it in both directions. Every parsing
 * entry point ends in init, which reads the attributes and then takes MatchingRule objects off an
 * RStack built from the element until the next entry is not one. makeElement builds a DOM subtree,
 * and makeTextElement writes the same shape as markup by hand; both hand the rule children to
 * MatchingRule in list order. The static isMatch methods check an element's shape without building
 * an object.
 */
package jp.co.pelvalix.egleg.rlx.partsinfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class CorePluginInfo implements Serializable {

    private String interface_ = "";
    private String corePluginType_ = "";
    /**
     * A raw list kept in document order and allowed to hold duplicates. Every entry must be a
     * MatchingRule, because getMatchingRule and both serializers cast each element.
     */
    private List matchingRule_ = new ArrayList();

    public CorePluginInfo() {
    }

    public CorePluginInfo(RStack elementRStack) {
        setup(elementRStack);
    }

    public CorePluginInfo(Element element) {
        setup(element);
    }

    public CorePluginInfo(Document document) {
        setup(document);
    }

    public CorePluginInfo(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }

    public CorePluginInfo(String uri) throws IOException, SAXException, ParserConfigurationException {
        setup(uri);
    }

    public CorePluginInfo(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    public CorePluginInfo(InputStream is) throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }

    public CorePluginInfo(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }

    public CorePluginInfo(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }
    
    /**
     * Only the document's root element is read, and no check is made that it is named
     * Core_PluginInfo.
     */
    public void setup(Document document) {
        Element element = document.getDocumentElement();
        setup(element);
    }

    public void setup(Element element) {
        init(element);
    }

    /**
     * Consumes the next element from the caller's stack, so a parent parser's stack moves forward
     * by one and its next call sees the element after this one.
     */
    public void setup(RStack elementRStack) {
        Element element = elementRStack.popElement();
        init(element);
    }

    /**
     * Replaces the whole state: both attributes are overwritten and the rule list is cleared
     * before it is refilled, so calling setup twice does not accumulate rules.
     */
    private void init(Element element) {
        RStack elementRStack = new RStack(element);
        {
            interface_ = URelaxer.getAttributePropertyAsString(element, "Interface");
            corePluginType_ = URelaxer.getAttributePropertyAsString(element, "Core_PluginType");
            matchingRule_.clear();
            // isMatch only peeks, and the MatchingRule(RStack) constructor is what pops, so each
            // pass consumes exactly one element. The loop stops at the first entry that is not a
            // valid MatchingRule, and any entries left on the stack are ignored rather than
            // reported.
            while (MatchingRule.isMatch(elementRStack)) {
                MatchingRule dObj = new MatchingRule(elementRStack);
                addMatchingRule(dObj);
            }
        }
    }

    /**
     * When node is a Document, the new element becomes its root, which the DOM allows only if the
     * document has no root yet. For any other node, its owner document creates the element so that
     * it can be appended under node.
     */
    public void makeElement(Node node) {
        Document document;
        if (node instanceof Document) {
            document = (Document)node;
        } else {
            document = node.getOwnerDocument();
        }
        {
            Element element = document.createElement("Core_PluginInfo");
            {
                URelaxer.setAttributePropertyByString(element, "Interface", interface_);
                URelaxer.setAttributePropertyByString(element, "Core_PluginType", corePluginType_);
                // Rules are written after the attributes and in list order, so a round trip
                // through init keeps their order.
                for (int index = 0, loopEnd = matchingRule_.size(); index < loopEnd; ++index) {
                    MatchingRule dObj = (MatchingRule)matchingRule_.get(index);
                    dObj.makeElement(element);
                }
            }
            node.appendChild(element);
        }
    }

    /**
     * Converts the file to a URL and parses it the same way as any other URL source.
     */
    public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file.toURL());
    }

    /**
     * The string is a location handed to UJAXP.getDocument, not XML text. The root of the parsed
     * document is then read as in setup(Document).
     */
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
     * Builds a fresh DOM document, so makeElement takes its Document branch and this element
     * becomes the root.
     */
    public Document makeDocument() throws ParserConfigurationException {
        Document domDocument = UJAXP.makeDocument();
        makeElement(domDocument);
        return domDocument;
    }

    public final String getInterface() {
        return interface_;
    }

    public final void setInterface(String obj) {
        interface_ = obj;
    }

    public final String getCorePluginType() {
        return corePluginType_;
    }

    public final void setCorePluginType(String obj) {
        corePluginType_ = obj;
    }

    /**
     * Returns a new array, sized to the list, on each call. Reordering the array does not change
     * this object, but its entries are the same MatchingRule instances held in the list.
     */
    public final MatchingRule[] getMatchingRule() {
        MatchingRule[] array = new MatchingRule[matchingRule_.size()];
        return (MatchingRule[])matchingRule_.toArray(array);
    }

    /**
     * The list is cleared before obj is read, so a null array throws NullPointerException after
     * the existing rules have already been dropped.
     */
    public final void setMatchingRule(MatchingRule[] obj) {
        matchingRule_.clear();
        for (int index = 0, loopEnd = obj.length; index < loopEnd; ++index) {
            addMatchingRule(obj[index]);
        }
    }

    public final void setMatchingRule(MatchingRule obj) {
        matchingRule_.clear();
        addMatchingRule(obj);
    }

    public final void addMatchingRule(MatchingRule obj) {
        matchingRule_.add(obj);
    }

    public final void addMatchingRule(MatchingRule[] obj) {
        for (int index = 0, loopEnd = obj.length; index < loopEnd; ++index) {
            addMatchingRule(obj[index]);
        }
    }

    public final int getMatchingRuleCount() {
        return matchingRule_.size();
    }

    public final MatchingRule getMatchingRule(int index) {
        return (MatchingRule)matchingRule_.get(index);
    }

    /**
     * Index bounds follow the List contract. set and remove need 0 <= index < count, add also
     * accepts index == count to append, and anything out of range throws
     * IndexOutOfBoundsException.
     */
    public final void setMatchingRule(int index, MatchingRule obj) {
        matchingRule_.set(index, obj);
    }

    public final void addMatchingRule(int index, MatchingRule obj) {
        matchingRule_.add(index, obj);
    }

    public final void removeMatchingRule(int index) {
        matchingRule_.remove(index);
    }

    /**
     * MatchingRule does not override equals, so this removes only the first occurrence of this
     * exact instance; a separate rule with the same key and value stays in place.
     */
    public final void removeMatchingRule(MatchingRule obj) {
        matchingRule_.remove(obj);
    }

    public final void clearMatchingRule() {
        matchingRule_.clear();
    }

    public String makeTextDocument() {
        StringBuffer sb = new StringBuffer();
        makeTextElement(sb);
        return new String(sb);
    }

    /**
     * Writes both attributes every time, each value passed through URelaxer.getString and then
     * escapeAttrQuot before it is placed between double quotes. Each rule then writes its own
     * element between the start and end tags, in list order.
     */
    public void makeTextElement(StringBuffer text) {
        {
            text.append("<Core_PluginInfo");
            {
                text.append(" Interface=\"");
                text.append(URelaxer.escapeAttrQuot(URelaxer.getString(getInterface())));
                text.append("\"");
                text.append(" Core_PluginType=\"");
                text.append(URelaxer.escapeAttrQuot(URelaxer.getString(getCorePluginType())));
                text.append("\"");
                text.append(">");
                for (int index = 0, loopEnd = matchingRule_.size(); index < loopEnd; ++index) {
                    MatchingRule dObj = (MatchingRule)matchingRule_.get(index);
                    dObj.makeTextElement(text);
                }
            }
            text.append("</Core_PluginInfo>");
        }
    }

    /**
     * Produces the same output as the StringBuffer version but streams it to the writer, so the
     * two must be changed together to stay identical.
     */
    public void makeTextElement(PrintWriter text) {
        {
            text.print("<Core_PluginInfo");
            {
                text.print(" Interface=\"");
                text.print(URelaxer.escapeAttrQuot(URelaxer.getString(getInterface())));
                text.print("\"");
                text.print(" Core_PluginType=\"");
                text.print(URelaxer.escapeAttrQuot(URelaxer.getString(getCorePluginType())));
                text.print("\"");
                text.print(">");
                for (int index = 0, loopEnd = matchingRule_.size(); index < loopEnd; ++index) {
                    MatchingRule dObj = (MatchingRule)matchingRule_.get(index);
                    dObj.makeTextElement(text);
                }
            }
            text.print("</Core_PluginInfo>");
        }
    }

    public void makeTextAttribute(StringBuffer text) {
    }

    public void makeTextAttribute(PrintWriter text) {
    }

    public String getInterfaceAsString() {
        return URelaxer.getString(getInterface());
    }

    public String getCorePluginTypeAsString() {
        return URelaxer.getString(getCorePluginType());
    }

    public void setInterfaceByString(String source) {
        setInterface(source);
    }

    public void setCorePluginTypeByString(String source) {
        setCorePluginType(source);
    }

    /**
     * source goes to the MatchingRule(String) constructor, which treats it as a URI to fetch and
     * parse, not as inline markup. The current rules are then replaced by that single rule.
     */
    public void setMatchingRuleByString(String source) throws IOException, SAXException, ParserConfigurationException {
        setMatchingRule(new MatchingRule(source));
    }

    public void addMatchingRuleByString(String source) throws IOException, SAXException, ParserConfigurationException {
        addMatchingRule(new MatchingRule(source));
    }

    /**
     * Any exception during rendering makes this fall back to Object.toString, so rendering
     * failures are not propagated to the caller.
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
     * Accepts the element only if it is named Core_PluginInfo and the stack built from it is fully
     * consumed by MatchingRule entries. For example, three MatchingRule entries leave the stack
     * empty, so the element matches. A MatchingRule followed by any other element stops the loop
     * with that element still on the stack, so the result is false.
     */
    public static boolean isMatch(Element element) {
        if (!URelaxer.isTargetElement(element, "Core_PluginInfo")) {
            return false;
        }
        {
            RStack elementRStack = new RStack(element);
            while (MatchingRule.isMatchHungry(elementRStack)) {};
            if (!elementRStack.isEmptyElement()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Peeks without consuming anything; a null from peekElement gives false.
     */
    public static boolean isMatch(RStack elementRStack) {
        Element element = elementRStack.peekElement();
        if (element == null) {
            return false;
        }
        return isMatch(element);
    }

    /**
     * Unlike isMatch(RStack), this pops the element when it matches, which lets a parent's
     * matching loop move past it. On a mismatch the stack is left unchanged.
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
