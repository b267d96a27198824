/*
 * Holds an ordered list of FinishDirectionEntry objects, read from and written as a PatternList
 * XML element whose children are FinishDirectionEntry elements. Every constructor goes through
 * setup, and the parsing paths end in init(Element). init walks the element's children with an
 * RStack and builds one entry per matching child, stopping at the first child that does not match.
 * makeElement and the makeTextElement overloads write the PatternList wrapper, then hand each
 * entry, in list order, to FinishDirectionEntry's own writer. The static isMatch methods check the
 * shape: at least one entry and nothing else.
 */
package jp.co.pelvalix.egleg.rlx.patternlist;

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
 * clone goes through the copy constructor, which builds a new list of cloned entries.
 */
public class PatternList implements Serializable , Cloneable {
    /**
     * A raw List in document order. Every insert goes through a method typed to
     * FinishDirectionEntry, which is what keeps the casts in the getters valid.
     */
    private List finishDirectionEntry_ = new ArrayList();
    
    public PatternList () {
        super();
    }
    
    public PatternList (PatternList o) {
        super();
        
        setup(o);
    }
    
    public PatternList (RStack rstack) {
        super();
        
        setup(rstack);
    }
    
    public PatternList (Document document) {
        super();
        
        setup(document);
    }
    
    public PatternList (Element element) {
        super();
        
        setup(element);
    }
    
    public PatternList (File file) throws IOException,
        SAXException,
        ParserConfigurationException {
        super();
        
        setup(file);
    }
    
    public PatternList (String uri) throws IOException,
        SAXException,
        ParserConfigurationException {
        super();
        
        setup(uri);
    }
    
    public PatternList (URL url) throws IOException,
        SAXException,
        ParserConfigurationException {
        super();
        
        setup(url);
    }
    
    public PatternList (InputStream stream) throws IOException,
        SAXException,
        ParserConfigurationException {
        super();
        
        setup(stream);
    }
    
    public PatternList (InputSource is) throws IOException,
        SAXException,
        ParserConfigurationException {
        super();
        
        setup(is);
    }
    
    public PatternList (Reader reader) throws IOException,
        SAXException,
        ParserConfigurationException {
        super();
        
        setup(reader);
    }
    
    /**
     * Empties this list, then adds a clone of each of o's entries, so later changes to o's entries
     * do not show up here.
     */
    public void setup (PatternList o) {
        finishDirectionEntry_.clear();
        
        int n0 = o.finishDirectionEntry_.size();
        for (int i0 = 0; i0 < n0; i0 = i0 + 1) {
            addFinishDirectionEntry((FinishDirectionEntry)o.getFinishDirectionEntry(i0).clone());
        }
    }
    
    public void setup (Document document) {
        setup(document.getDocumentElement());
    }
    
    public void setup (Element element) {
        init(element);
    }
    
    public void setup (RStack rstack) {
        init(rstack.popElement());
    }
    
    /**
     * Clears the list, then adds entries while the next child passes FinishDirectionEntry.isMatch.
     * Each new FinishDirectionEntry(rstack) pops the child it reads, which moves the loop forward.
     * Reading stops at the first non-matching child, and unlike isMatch, a list of zero entries is
     * accepted here.
     */
    private void init (Element element) {
        RStack rstack = new RStack(element);
        
        finishDirectionEntry_.clear();
        while (FinishDirectionEntry.isMatch(rstack)) {
            addFinishDirectionEntry(new FinishDirectionEntry(rstack));
        }
        
    }
    
    public Object clone () {
        return new PatternList(this);
    }
    
    /**
     * Creates the PatternList element, fills it with each entry's element in list order, and only
     * then appends it to parentNode.
     */
    public void makeElement (Node parentNode) {
        Document document;
        // A Document must act as its own factory, since getOwnerDocument returns null for it.
        if (parentNode instanceof Document) {
            document = (Document)parentNode;
        } else {
            document = parentNode.getOwnerDocument();
        }
        
        Element element = document.createElement("PatternList");
        
        int n0 = finishDirectionEntry_.size();
        for (int i0 = 0; i0 < n0; i0 = i0 + 1) {
            getFinishDirectionEntry(i0).makeElement(element);
        }
        
        parentNode.appendChild(element);
    }
    
    public void setup (File file) throws IOException,
        SAXException,
        ParserConfigurationException {
        // Converts the path to a URL, then parses through the URL overload.
        setup(file.toURL());
    }
    
    public void setup (String uri) throws IOException,
        SAXException,
        ParserConfigurationException {
        // Each parse overload passes UJAXP's document to setup(Document), which reads its root
        // element.
        setup(UJAXP.getDocument(uri, 0));
    }
    
    public void setup (URL url) throws IOException,
        SAXException,
        ParserConfigurationException {
        setup(UJAXP.getDocument(url, 0));
    }
    
    public void setup (InputStream stream) throws IOException,
        SAXException,
        ParserConfigurationException {
        setup(UJAXP.getDocument(stream, 0));
    }
    
    public void setup (InputSource is) throws IOException,
        SAXException,
        ParserConfigurationException {
        setup(UJAXP.getDocument(is, 0));
    }
    
    public void setup (Reader reader) throws IOException,
        SAXException,
        ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 0));
    }
    
    /**
     * Returns a new document whose root element is this PatternList.
     */
    public Document makeDocument () throws ParserConfigurationException {
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }
    
    /**
     * Returns a new array on each call, sized to the list. Replacing array slots does not change
     * the list, but the entries are the same objects.
     */
    public final FinishDirectionEntry[] getFinishDirectionEntry () {
        FinishDirectionEntry[] a = new FinishDirectionEntry[finishDirectionEntry_.size()];
        return (FinishDirectionEntry[])finishDirectionEntry_.toArray(a);
    }
    /**
     * Replaces the whole list with the array's items in order. The items are stored, not copied,
     * and duplicates are kept.
     */
    public final void setFinishDirectionEntry (FinishDirectionEntry[] finishDirectionEntries) {
        finishDirectionEntry_.clear();
        for (int i = 0;i < finishDirectionEntries.length; i++) {
            addFinishDirectionEntry(finishDirectionEntries[i]);
        }
    }
    /**
     * Leaves the list holding exactly this one entry.
     */
    public final void setFinishDirectionEntry (FinishDirectionEntry finishDirectionEntry) {
        finishDirectionEntry_.clear();
        addFinishDirectionEntry(finishDirectionEntry);
    }
    /**
     * Appends with no checks, so the same entry can appear more than once.
     */
    public final void addFinishDirectionEntry (FinishDirectionEntry finishDirectionEntry) {
        finishDirectionEntry_.add(finishDirectionEntry);
    }
    public final void addFinishDirectionEntry (FinishDirectionEntry[] finishDirectionEntries) {
        for (int i = 0;i < finishDirectionEntries.length; i++) {
            addFinishDirectionEntry(finishDirectionEntries[i]);
        }
    }
    public final int sizeFinishDirectionEntry () {
        return finishDirectionEntry_.size();
    }
    /**
     * index must be from 0 to size minus 1, or List.get throws IndexOutOfBoundsException.
     */
    public final FinishDirectionEntry getFinishDirectionEntry (int index) {
        return ((FinishDirectionEntry)finishDirectionEntry_.get(index));
    }
    public final void setFinishDirectionEntry (int index,
        FinishDirectionEntry finishDirectionEntry) {
        finishDirectionEntry_.set(index, finishDirectionEntry);
    }
    /**
     * Inserts at index and shifts later entries right. index may equal the size, which appends.
     */
    public final void addFinishDirectionEntry (int index,
        FinishDirectionEntry finishDirectionEntry) {
        finishDirectionEntry_.add(index, finishDirectionEntry);
    }
    public final void removeFinishDirectionEntry (int index) {
        finishDirectionEntry_.remove(index);
    }
    /**
     * Removes only the first occurrence. FinishDirectionEntry does not override equals, so this
     * matches the same object, not an entry with equal attribute values.
     */
    public final void removeFinishDirectionEntry (FinishDirectionEntry finishDirectionEntry) {
        finishDirectionEntry_.remove(finishDirectionEntry);
    }
    public final void clearFinishDirectionEntry () {
        finishDirectionEntry_.clear();
    }
    
    /**
     * Example: two entries with all fields null give
     * <PatternList><FinishDirectionEntry></FinishDirectionEntry><FinishDirectionEntry></FinishDirectionEntry></PatternList>.
     * An empty list gives <PatternList></PatternList>.
     */
    public String makeTextDocument () {
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }
    
    /**
     * Writes no attributes of its own; each entry is written, in list order, by its matching
     * makeTextElement overload.
     */
    public void makeTextElement (StringBuffer buffer) {
        buffer.append("<PatternList");
        buffer.append(">");
        
        int n0 = finishDirectionEntry_.size();
        for (int i0 = 0; i0 < n0; i0 = i0 + 1) {
            getFinishDirectionEntry(i0).makeTextElement(buffer);
        }
        
        buffer.append("</PatternList>");
    }
    
    /**
     * An IOException from any entry stops the loop and propagates, leaving partial output.
     */
    public void makeTextElement (Writer writer)
        throws IOException {
        writer.write("<PatternList");
        writer.write(">");
        
        int n0 = finishDirectionEntry_.size();
        for (int i0 = 0; i0 < n0; i0 = i0 + 1) {
            getFinishDirectionEntry(i0).makeTextElement(writer);
        }
        
        writer.write("</PatternList>");
    }
    
    /**
     * PrintWriter does not throw on write errors, so callers must check the writer for failures.
     */
    public void makeTextElement (PrintWriter writer) {
        writer.print("<PatternList");
        writer.print(">");
        
        int n0 = finishDirectionEntry_.size();
        for (int i0 = 0; i0 < n0; i0 = i0 + 1) {
            getFinishDirectionEntry(i0).makeTextElement(writer);
        }
        
        writer.print("</PatternList>");
    }
    
    /**
     * Writes nothing; a PatternList has no attributes.
     */
    public void makeTextAttribute (StringBuffer buffer) {
    }
    
    public void makeTextAttribute (Writer writer)
        throws IOException {
    }
    
    public void makeTextAttribute (PrintWriter writer) {
    }
    
    /**
     * If text building throws, this falls back to Object's class-and-hash form.
     */
    public String toString () {
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }
    
    /**
     * Accepts a PatternList element only if its children are one or more FinishDirectionEntry
     * elements and nothing else. With two entry children it matches. With zero children the first
     * isMatchHungry fails. An entry followed by any other child leaves the stack non-empty, so it
     * fails.
     */
    public static boolean isMatch (Element element) {
        if (! URelaxer.isTargetElement(element, "PatternList")) {
            return false;
        }
        
        int location = 0;
        RStack rstack = new RStack(element);
        
        if (! FinishDirectionEntry.isMatchHungry(rstack)) {
            return false;
        }
        // The loop body is empty because isMatchHungry does the popping; location only counts the
        // matches.
        for (location = 1; FinishDirectionEntry.isMatchHungry(rstack); location = location + 1) {
        }
        
        // Anything left after the run of entries is extra content, so the element is rejected.
        if (! rstack.isEmptyElement()) {
            return false;
        }
        
        location = location;
        
        return true;
    }
    
    /**
     * Peeks without popping. A null top, meaning an empty stack, is no match.
     */
    public static boolean isMatch (RStack rstack) {
        Element element = rstack.peekElement();
        
        if (element == null) {
            return false;
        }
        
        return isMatch(element);
    }
    
    /**
     * Pops the PatternList element only when it matches; otherwise the stack is left untouched.
     */
    public static boolean isMatchHungry (RStack rstack) {
        Element element = rstack.peekElement();
        
        if (element == null) {
            return false;
        }
        
        if (isMatch(element)) {
            rstack.popElement();
            return true;
        } else {
            return false;
        }
    }
    
}
