/*
 * Maps a GangJobInformation element in the JDFSchema_3_0 namespace to an ordered list of
 * ScrJobInformation children, and converts in both directions. File, string, URL, stream,
 * InputSource and Reader input is parsed into a DOM Document by UJAXP and passed through
 * setup(Element) to init, which reads the namespace declarations and then consumes
 * ScrJobInformation children for as long as they match. Output either builds DOM nodes under a
 * given node or writes markup text to a buffer or writer, and each child writes itself in list
 * order. The namespace context rNSContext_ is used by both parsing and output, and the list
 * mutators make this object the parent of each non-null child they store.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.rlx;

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

public class ScrGangJobInformation implements Serializable ,Cloneable ,IRNSContainer ,IRNode {
    public ScrGangJobInformation() {
    }
    /**
     * Gives a deep copy, because setup(rhs) clones each child rather than sharing it.
     */
    public ScrGangJobInformation(ScrGangJobInformation rhs) {
        setup(rhs);
    }
    /**
     * Reads the element that the stack pops, so a parent parser moves past this element.
     */
    public ScrGangJobInformation(RStack stack) {
        setup(stack);
    }
    public ScrGangJobInformation(Document document) {
        setup(document.getDocumentElement());
    }
    public ScrGangJobInformation(Element element) {
        setup(element);
    }
    public ScrGangJobInformation(File uri) throws IOException, SAXException, ParserConfigurationException {
        setup(uri);
    }
    public ScrGangJobInformation(String uri) throws IOException, SAXException, ParserConfigurationException {
        setup(uri);
    }
    public ScrGangJobInformation(URL uri) throws IOException, SAXException, ParserConfigurationException {
        setup(uri);
    }
    public ScrGangJobInformation(InputStream is) throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }
    public ScrGangJobInformation(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }
    public ScrGangJobInformation(Reader is) throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }
    
    /**
     * Clears this list before copying, so a copy always replaces the old content. It clones each
     * child of rhs, which means the two objects share no children, but rNSContext_ and
     * parentRNode_ keep this object's own values.
     */
    public void setup(ScrGangJobInformation rhs) {
        {
            scrJobInformation_.clear();
            int size = rhs.scrJobInformation_.size();
            for (int i=0; i<size; ++i) {
                ScrJobInformation o = (ScrJobInformation)rhs.getScrJobInformation(i).clone();
                addScrJobInformation(o);
            }
        }
    }
    
    public void setup(Document doc) {
        setup(doc.getDocumentElement());
    }
    public void setup(Element elem) {
        init(elem);
    }
    
    public void setup(RStack stack) {
        init(stack.popElement());
    }
    
    /**
     * Declares the element's namespaces before reading any children. The clear makes a repeated
     * setup replace the list. The loop stops at the first child that is not a ScrJobInformation,
     * so with children A, A, B (only A matching) it builds two objects and leaves B unread.
     */
    private void init(Element elem) {
        {
            RStack stack = new RStack(elem);
            rNSContext_.declareNamespace(elem);
            {
                scrJobInformation_.clear();
                while (ScrJobInformation.isMatch(stack)) {
                    ScrJobInformation o = new ScrJobInformation(stack);
                    addScrJobInformation(o);
                }
            }
        }
    }
    
    /**
     * Goes through the copy constructor, so the clone gets clones of the children.
     */
    public Object clone() {
        return new ScrGangJobInformation(this);
    }
    
    /**
     * Works with either a Document or any node in one, taking the owner document for a node. The
     * new element gets the namespace setup and all its children before it is appended to root.
     */
    public void makeElement(Node root) {
        Document doc;
        if (root instanceof Document) {
            doc = (Document)root;
        } else {
            doc = root.getOwnerDocument();
        }
        Element elem = doc.createElementNS("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "GangJobInformation");
        rNSContext_.setupNamespace(elem);
        {
            int size = scrJobInformation_.size();
            for (int i=0; i<size; ++i) {
                ScrJobInformation m = (ScrJobInformation)scrJobInformation_.get(i);
                m.makeElement(elem);
            }
        }
        root.appendChild(elem);
    }
    
    /**
     * Turns the file into a URL and parses it through the URL overload.
     */
    public void setup(File uri) throws IOException, SAXException, ParserConfigurationException {
        setup(uri.toURL());
    }
    public void setup(String uri) throws IOException, SAXException, ParserConfigurationException {
        Document doc = UJAXP.getDocument(uri, 2);
        setup(doc);
    }
    public void setup(URL uri) throws IOException, SAXException, ParserConfigurationException {
        Document doc = UJAXP.getDocument(uri, 2);
        setup(doc);
    }
    public void setup(InputStream is) throws IOException, SAXException, ParserConfigurationException {
        Document doc = UJAXP.getDocument(is, 2);
        setup(doc);
    }
    public void setup(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        Document doc = UJAXP.getDocument(is, 2);
        setup(doc);
    }
    public void setup(Reader is) throws IOException, SAXException, ParserConfigurationException {
        Document doc = UJAXP.getDocument(is, 2);
        setup(doc);
    }
    
    /**
     * Builds a new empty document with UJAXP and makes this element its root.
     */
    public Document makeDocument() throws ParserConfigurationException {
        Document doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }
    
    public final RNSContext rGetRNSContext() {
        return rNSContext_;
    }
    
    public final void rSetRNSContext(RNSContext context) {
        rNSContext_ = context;
    }
    
    /**
     * Returns a new array each call, so changing the array does not change the list.
     */
    public final ScrJobInformation[] getScrJobInformation() {
        ScrJobInformation[] ary = new ScrJobInformation[scrJobInformation_.size()];
        return (ScrJobInformation[])scrJobInformation_.toArray(ary);
    }
    
    /**
     * Replaces the whole list with the array's entries, in array order.
     */
    public final void setScrJobInformation(ScrJobInformation[] value) {
        scrJobInformation_.clear();
        for (int i=0; i<value.length; ++i) {
            addScrJobInformation(value[i]);
        }
        for (int i=0; i<value.length; ++i) {
            value[i].rSetParentRNode(this);
        }
    }
    
    public final void setScrJobInformation(ScrJobInformation value) {
        scrJobInformation_.clear();
        addScrJobInformation(value);
        if (value != null) {
            value.rSetParentRNode(this);
        }
    }
    
    /**
     * A null value is still stored in the list; only the parent link is skipped for it.
     */
    public final void addScrJobInformation(ScrJobInformation value) {
        scrJobInformation_.add(value);
        if (value != null) {
            value.rSetParentRNode(this);
        }
    }
    
    public final void addScrJobInformation(ScrJobInformation[] value) {
        for (int i=0; i<value.length; ++i) {
            addScrJobInformation(value[i]);
        }
        for (int i=0; i<value.length; ++i) {
            value[i].rSetParentRNode(this);
        }
    }
    
    public final int sizeScrJobInformation() {
        return scrJobInformation_.size();
    }
    
    /**
     * An index outside 0 to size-1 throws IndexOutOfBoundsException from ArrayList.
     */
    public final ScrJobInformation getScrJobInformation(int index) {
        return (ScrJobInformation)scrJobInformation_.get(index);
    }
    
    /**
     * Overwrites the entry at index, which must already exist, and links the new value to this
     * parent.
     */
    public final void setScrJobInformation(int index, ScrJobInformation value) {
        scrJobInformation_.set(index, value);
        if (value != null) {
            value.rSetParentRNode(this);
        }
    }
    
    /**
     * Inserts at index and shifts later entries up by one; index may equal size to append.
     */
    public final void addScrJobInformation(int index, ScrJobInformation value) {
        scrJobInformation_.add(index, value);
        if (value != null) {
            value.rSetParentRNode(this);
        }
    }
    
    /**
     * Removes the entry from the list only; the removed child keeps its parent link.
     */
    public final void removeScrJobInformation(int index) {
        scrJobInformation_.remove(index);
    }
    
    /**
     * Removes only the first entry that equals value and does nothing if none does.
     */
    public final void removeScrJobInformation(ScrJobInformation value) {
        scrJobInformation_.remove(value);
    }
    
    public final void clearScrJobInformation() {
        scrJobInformation_.clear();
    }
    
    /**
     * Builds the whole element as markup text through the StringBuffer overload.
     */
    public String makeTextDocument() {
        StringBuffer buf = new StringBuffer();
        makeTextElement(buf);
        return new String(buf);
    }
    
    /**
     * Gets the prefix bound to the namespace URI and uses it for both tags. The namespace mappings
     * go inside the start tag, before its closing bracket. An empty list still gives a start tag
     * followed right away by its end tag.
     */
    public void makeTextElement(StringBuffer buf) {
        String q = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
        buf.append("<");
        URelaxer.makeQName(q, "GangJobInformation", buf);
        rNSContext_.makeNSMappings(buf);
        buf.append(">");
        {
            int size = scrJobInformation_.size();
            for (int i=0; i<size; ++i) {
                ScrJobInformation o = (ScrJobInformation)scrJobInformation_.get(i);
                o.makeTextElement(buf);
            }
        }
        buf.append("</");
        URelaxer.makeQName(q, "GangJobInformation", buf);
        buf.append(">");
    }
    /**
     * Writes the same sequence as the StringBuffer version; any IOException from the writer or a
     * child goes to the caller.
     */
    public void makeTextElement(Writer writer) throws IOException {
        String q = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
        writer.write("<");
        URelaxer.makeQName(q, "GangJobInformation", writer);
        rNSContext_.makeNSMappings(writer);
        writer.write(">");
        {
            int size = scrJobInformation_.size();
            for (int i=0; i<size; ++i) {
                ScrJobInformation o = (ScrJobInformation)scrJobInformation_.get(i);
                o.makeTextElement(writer);
            }
        }
        writer.write("</");
        URelaxer.makeQName(q, "GangJobInformation", writer);
        writer.write(">");
    }
    /**
     * Writes the same sequence through print calls, which do not throw IOException.
     */
    public void makeTextElement(PrintWriter writer) {
        String q = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
        writer.print("<");
        URelaxer.makeQName(q, "GangJobInformation", writer);
        rNSContext_.makeNSMappings(writer);
        writer.print(">");
        {
            int size = scrJobInformation_.size();
            for (int i=0; i<size; ++i) {
                ScrJobInformation o = (ScrJobInformation)scrJobInformation_.get(i);
                o.makeTextElement(writer);
            }
        }
        writer.print("</");
        URelaxer.makeQName(q, "GangJobInformation", writer);
        writer.print(">");
    }
    
    /**
     * Empty because this element has no attributes of its own to write.
     */
    public void makeTextAttribute(StringBuffer buf) {
    }
    public void makeTextAttribute(Writer writer) throws IOException {
    }
    public void makeTextAttribute(PrintWriter writer) {
    }
    
    /**
     * Returns the element's markup text, or Object.toString if making the text throws.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }
    
    public final IRNode rGetParentRNode() {
        return parentRNode_;
    }
    
    public final void rSetParentRNode(IRNode parentRNode) {
        parentRNode_ = parentRNode;
    }
    
    /**
     * Copies the children into a new IRNode array, in list order and including any null entries.
     */
    public IRNode[] rGetRNodes() {
        List list = new ArrayList();
        list.addAll(scrJobInformation_);
        return (IRNode[])list.toArray(new IRNode[list.size()]);
    }
    
    /**
     * Checks the element's shape without building any objects. After the name and namespace test,
     * it greedily consumes every matching ScrJobInformation child, then fails unless the stack
     * reports no element left. So a single child that is not a ScrJobInformation makes the whole
     * element fail.
     */
    public static boolean isMatch(Element elem) {
        if (!URelaxer2.isTargetElement(elem, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "GangJobInformation")) {
            return false;
        }
        {
            RStack stack = new RStack(elem);
            {
                boolean org = false;
                while (ScrJobInformation.isMatchHungry(stack)) {
                    org = true;
                }
            }
            if (!stack.isEmptyElement()) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Only looks at the top element and never pops it; an empty stack gives false.
     */
    public static boolean isMatch(RStack stack) {
        Element elem = stack.peekElement();
        if (elem == null) {
            return false;
        }
        return isMatch(elem);
    }
    
    /**
     * Pops the top element only when it matches, so a failed test leaves the stack as it was for
     * the next candidate.
     */
    public static boolean isMatchHungry(RStack stack) {
        Element elem = stack.peekElement();
        if (elem == null) {
            return false;
        }
        if (isMatch(elem)) {
            stack.popElement();
            return true;
        }
        return false;
    }
    
    /**
     * Bound to this object and the namespace URI; used by init, makeElement and the text output
     * methods.
     */
    private RNSContext rNSContext_ = new RNSContext(this, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
    /**
     * Holds ScrJobInformation entries in document order and may contain nulls added through the
     * mutators.
     */
    private List scrJobInformation_ = new ArrayList();
    /**
     * Set by the enclosing node, or left null for a root element.
     */
    private IRNode parentRNode_;
}
