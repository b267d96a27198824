/*
 * Holds an ordered list of FinishDirectionEntry objects and converts it to and from a
 * FinishDirectionList XML element. Every parsing path (file, system id, URL, stream, reader,
 * Document) funnels into init, which walks the element's children through an RStack and builds one
 * entry per matching child. makeElement and the makeTextElement overloads walk the same list in
 * order to write it back out as DOM nodes or as text. The static isMatch and isMatchHungry methods
 * let a parent parser test, and optionally consume, an element before passing it to setup.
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
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Entries sit in a raw List in document order; the list is never null, because it is created with
 * the object and afterwards only cleared or edited, never replaced.
 */
public class FinishDirectionList implements Serializable, Cloneable {

    /**
     * @serial */
    private List finishDirectionEntry_ = new ArrayList();

    public FinishDirectionList() {
    }
    
    public FinishDirectionList(FinishDirectionList obj) {
        setup(obj);
    }

    public FinishDirectionList(RStack stack) {
        setup(stack);
    }

    public FinishDirectionList(Document doc) {
        setup(doc.getDocumentElement());
    }

    public FinishDirectionList(Element element) {
        setup(element);
    }

    public FinishDirectionList(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }

    public FinishDirectionList(String systemId) throws IOException, SAXException, ParserConfigurationException {
        setup(systemId);
    }

    public FinishDirectionList(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    public FinishDirectionList(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }

    public FinishDirectionList(InputSource in) throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }

    public FinishDirectionList(Reader in) throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }

    /**
     * Makes a deep copy: each source entry is cloned, so later edits to either list's entries do
     * not affect the other.
     */
    public void setup(FinishDirectionList obj) {
        finishDirectionEntry_.clear();
        
        FinishDirectionEntry objFinishDirectionEntry[] = obj.getFinishDirectionEntry();
        for (int i = 0; i < objFinishDirectionEntry.length; i++) {
            addFinishDirectionEntry((FinishDirectionEntry)objFinishDirectionEntry[i].clone());
        }
    }

    public void setup(Document doc) {
        setup(doc.getDocumentElement());
    }

    public void setup(Element element) {
        init(element);
    }

    /**
     * Pops the next element unconditionally, so a caller should confirm it with isMatch(RStack)
     * first.
     */
    public void setup(RStack stack) {
        init(stack.popElement());
    }

    /**
     * Clears the list before parsing, so calling setup twice replaces the entries rather than
     * appending to them. The loop ends only when FinishDirectionEntry.isMatch reports false, so
     * each FinishDirectionEntry(stack) construction must advance the stack or the loop would not
     * terminate.
     */
    private void init(Element element) {
        RStack stack;
        stack = new RStack(element);
        finishDirectionEntry_.clear();
        while (FinishDirectionEntry.isMatch(stack)) {
            FinishDirectionEntry obj = new FinishDirectionEntry(stack);
            finishDirectionEntry_.add(obj);
        }
    }

    public Object clone() {
        return new FinishDirectionList(this);
    }

    /**
     * Accepts either a Document or a node inside one; the new element is filled with entry
     * children before it is attached to parent, and each entry writes itself in list order.
     */
    public void makeElement(Node parent) {
        Document doc;
        if (parent instanceof Document) {
            doc = (Document) parent;
        } else {
            doc = parent.getOwnerDocument();
        }

        Element _elm = doc.createElement("FinishDirectionList");

        for (int _i = 0, _nextI = finishDirectionEntry_.size(); _i < _nextI; _i++) {
            FinishDirectionEntry _obj = (FinishDirectionEntry)finishDirectionEntry_.get(_i);
            _obj.makeElement(_elm);
        }

        parent.appendChild(_elm);
    }

    public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
        // Goes through a URL so that file input follows the same UJAXP parsing path as the URL
        // overload.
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
     * Builds a fresh document whose root is this list's element, by letting makeElement treat the
     * empty Document itself as the parent.
     */
    public Document makeDocument() throws ParserConfigurationException {
        Document doc;
        doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }

    //  **************************************************************
    //   FinishDirectionEntry
    //  **************************************************************

    /**
     * get FinishDirectionEntry
     * 
     * @return FinishDirectionEntry[] new array
     */
    public final FinishDirectionEntry[] getFinishDirectionEntry() {
        // Sizing the array to the list means toArray fills and returns it; the array is new each
        // call, but its elements are the same entry objects the list holds.
        FinishDirectionEntry ari[] = new FinishDirectionEntry[finishDirectionEntry_.size()];
        return (FinishDirectionEntry[])finishDirectionEntry_.toArray(ari);
    }

    /**
     * set FinishDirectionEntry
     * 
     * @param obj FinishDirectionEntry array
     */
    public final void setFinishDirectionEntry(FinishDirectionEntry[] obj) {
        finishDirectionEntry_.clear();
        for (int i = 0; i < obj.length; i++) {
            addFinishDirectionEntry(obj[i]);
        }
    }

    public final void setFinishDirectionEntry(FinishDirectionEntry obj) {
        finishDirectionEntry_.clear();
        addFinishDirectionEntry(obj);
    }

    public final void addFinishDirectionEntry(FinishDirectionEntry obj) {
        finishDirectionEntry_.add(obj);
    }

    public final void addFinishDirectionEntry(FinishDirectionEntry[] obj) {
        for (int i = 0; i < obj.length; i++) {
            addFinishDirectionEntry(obj[i]);
        }
    }

    public final int sizeFinishDirectionEntry() {
        return finishDirectionEntry_.size();
    }

    public final FinishDirectionEntry getFinishDirectionEntry(int index) {
        return (FinishDirectionEntry)finishDirectionEntry_.get(index);
    }

    /**
     * Index rules come from List: set needs 0 <= index < size, while add(index, obj) also allows
     * index == size to append.
     */
    public final void setFinishDirectionEntry(int index, FinishDirectionEntry obj) {
        finishDirectionEntry_.set(index, obj);
    }

    public final void addFinishDirectionEntry(int index, FinishDirectionEntry obj) {
        finishDirectionEntry_.add(index, obj);
    }

    public final void removeFinishDirectionEntry(int index) {
        finishDirectionEntry_.remove(index);
    }

    public final void removeFinishDirectionEntry(FinishDirectionEntry obj) {
        finishDirectionEntry_.remove(obj);
    }

    public final void clearFinishDirectionEntry() {
        finishDirectionEntry_.clear();
    }

    public String makeTextDocument() {
        StringBuffer buf = new StringBuffer();
        makeTextElement(buf);
        return new String(buf);
    }

    /**
     * Has no attributes to write, so the start tag closes at once; an empty list yields
     * "<FinishDirectionList></FinishDirectionList>". Each entry appends its own text in list
     * order.
     */
    public void makeTextElement(StringBuffer buf) {
        buf.append("<FinishDirectionList");
        buf.append(">");
        // finishDirectionEntry_
        for (int _i = 0, _nextI = finishDirectionEntry_.size(); _i < _nextI; _i++) {
            FinishDirectionEntry _obj = (FinishDirectionEntry)finishDirectionEntry_.get(_i);
            _obj.makeTextElement(buf);
        }
        buf.append("</FinishDirectionList>");
    }

    public void makeTextElement(Writer out) throws IOException {
        out.write("<FinishDirectionList");
        out.write(">");
        // finishDirectionEntry_
        for (int _i = 0, _nextI = finishDirectionEntry_.size(); _i < _nextI; _i++) {
            FinishDirectionEntry _obj = (FinishDirectionEntry)finishDirectionEntry_.get(_i);
            _obj.makeTextElement(out);
        }
        out.write("</FinishDirectionList>");
    }

    public void makeTextElement(PrintWriter out) {
        out.print("<FinishDirectionList");
        out.print(">");
        // finishDirectionEntry_
        for (int _i = 0, _nextI = finishDirectionEntry_.size(); _i < _nextI; _i++) {
            FinishDirectionEntry _obj = (FinishDirectionEntry)finishDirectionEntry_.get(_i);
            _obj.makeTextElement(out);
        }
        out.print("</FinishDirectionList>");
    }

    public void makeTextAttribute(StringBuffer buf) {
    }

    public void makeTextAttribute(Writer out) throws IOException {
    }

    public void makeTextAttribute(PrintWriter out) {
    }

    /**
     * Falls back to Object's default text if building the XML text throws, so printing a malformed
     * list still returns something.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception ex) {
            return super.toString();
        }
    }

    /**
     * Checks the name, then consumes as many leading entry children as match; any child left over
     * makes the match fail. For example, two entries followed by another kind of element leaves
     * that element on the stack, so the result is false.
     */
    public static boolean isMatch(Element element) {
        if (!URelaxer.isTargetElement(element,"FinishDirectionList")) {
            return false;
        }
        RStack stack = new RStack(element);
        // skip any number of entries
        while (FinishDirectionEntry.isMatchHungry(stack)) {
        }
        // check empty
        if (! stack.isEmptyElement()) {
            return false;
        }
        return true;
    }

    /**
     * Only peeks, leaving the stack unchanged; an exhausted stack gives false.
     */
    public static boolean isMatch(RStack stack) {
        Element element = stack.peekElement();
        if (element == null) {
            return false;
        }
        return isMatch(element);
    }

    /**
     * Pops the element only when it matches, so a failed test leaves the stack ready for the
     * caller to try another type.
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
