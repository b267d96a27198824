/*
 * Holds a DevCap XML element as Java objects: one RlxScrInstalledMediaState child followed by a
 * list of RlxEnumerationState children, and converts them in both directions. Input from a file,
 * URI, URL, stream, InputSource or reader is parsed by UJAXP.getDocument into a DOM Document. Its
 * root element then goes to init, which hands an RStack built from it to the child constructors in
 * order. Output goes to DOM nodes through makeElement, or to markup text through the
 * makeTextElement overloads, and each delegates to the children in stored order. The static
 * isMatch methods check an element's shape without building objects, and clone and the copy
 * constructor copy children through their own clone methods.
 */
package jp.co.pelvalix.egleg.rlx.devicelist;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class RlxDevCap
    implements Serializable, Cloneable
{
    /**
     * Required single child. makeElement and every makeTextElement overload dereference it without
     * a null check, so it must be set before any output.
     */
    private RlxScrInstalledMediaState scrInstalledMediaState_;
    /**
     * Ordered children, and list order is the order in which elements are written. Every
     * constructor creates the list before calling setup, because setup, init and the add methods
     * use it straight away.
     */
    private List enumerationState_;

    public RlxDevCap() {
        enumerationState_ = new ArrayList();
    }
    public RlxDevCap(RlxDevCap r) { enumerationState_ = new ArrayList();setup(r); }
        public RlxDevCap(RStack s) { enumerationState_ = new ArrayList();setup(s); }
        public RlxDevCap(Document d) { enumerationState_ = new ArrayList();setup(d); }
        public RlxDevCap(Element element) {
                enumerationState_ = new ArrayList();setup(element);
        }
    public RlxDevCap(File f) throws IOException, SAXException, ParserConfigurationException {
        enumerationState_ = new ArrayList();setup(f);
    }
    public RlxDevCap(String uri) throws IOException, SAXException, ParserConfigurationException {
        enumerationState_ = new ArrayList();setup(uri);
    }
    public RlxDevCap(URL url) throws IOException, SAXException, ParserConfigurationException {
        enumerationState_ = new ArrayList();setup(url);
    }
    public RlxDevCap(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        enumerationState_ = new ArrayList();setup(in);
    }
    public RlxDevCap(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        enumerationState_ = new ArrayList();setup(is);
    }
    public RlxDevCap(Reader rd) throws IOException, SAXException, ParserConfigurationException {
        enumerationState_ = new ArrayList();setup(rd);
    }

    /**
     * Copies r into this object. The media state is cloned only when r has one; otherwise this
     * object keeps its current value. The enumeration list is cleared and refilled with clones of
     * r's entries in r's order.
     */
    @SuppressWarnings("unchecked")
    public void setup(RlxDevCap r) {
        if (r.scrInstalledMediaState_ != null) {
            this.setScrInstalledMediaState((RlxScrInstalledMediaState)r.getScrInstalledMediaState().clone());
        }
        enumerationState_.clear();      int l = r.enumerationState_.size();
        for (int i = 0;i < l;++i) {
            RlxEnumerationState v = r.getEnumerationState(i);
            RlxEnumerationState z = (RlxEnumerationState)v.clone();
            this.addEnumerationState(z);
        }
    }
    public void setup(Document d) {
        setup(d.getDocumentElement());
    }
    public void setup(Element element) {
        init(element);
    }
    /**
     * Takes the element from s.popElement() and parses it, so the caller's stack moves past this
     * DevCap; RlxDevCaps.init relies on this.
     */
    public void setup(RStack s) {
        Element element = s.popElement();
        init(element);
    }
    private void init(Element element) {
                // A fresh RStack built from the element is read by the child constructors in
                // sequence: the media state first, then the enumeration states.
                RStack s = new RStack(element);
        {       this.setScrInstalledMediaState(new RlxScrInstalledMediaState(s)); }
        enumerationState_.clear();
        // Stops at the first item that RlxEnumerationState.isMatch rejects. isMatch is tested on
        // the same stack each pass, so the loop only ends if each RlxEnumerationState(s)
        // constructor advances s.
        for (;;) {
            if (!RlxEnumerationState.isMatch(s)) break;
            this.addEnumerationState(new RlxEnumerationState(s));
        }
    }
    public Object clone() {
        return new RlxDevCap(this);
    }
    @SuppressWarnings("unchecked")
    public void makeElement(Node parent) {
        Document d = null;
        // Under DOM rules a Document has no owner document, because getOwnerDocument returns null
        // for it, so a Document parent is used directly as the element factory.
        if (parent instanceof Document) {
            d = (Document)parent;
        } else {
            d = parent.getOwnerDocument();
        }
        Element element = d.createElement("DevCap");
        scrInstalledMediaState_.makeElement(   element);
        {       for (Iterator it = enumerationState_.iterator();it.hasNext();) {
                RlxEnumerationState z = (RlxEnumerationState)it.next();
                z.makeElement(element);
            }
        }
        // Children are built into the new element before it is attached, so the parent receives
        // the complete subtree in one append.
        parent.appendChild(element);
    }

    /**
     * Converts the file to a URL and reuses the URL overload, so file and URL input share one
     * parsing path.
     */
    public void setup(File f) throws IOException, SAXException, ParserConfigurationException {
        setup(f.toURL());
    }
    public void setup(String uri) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(uri,0));
    }
    public void setup(java.net.URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(url,0));
    }
    public void setup(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(in,0));
    }
    public void setup(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(is,0));
    }
    public void setup(Reader rd) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(rd,0));
    }
    public Document makeDocument()
        throws ParserConfigurationException
    {
        Document d = UJAXP.makeDocument();
        makeElement(d);
        return d;
    }
    public final RlxScrInstalledMediaState getScrInstalledMediaState() {
        return this.scrInstalledMediaState_;
    }
    public final void setScrInstalledMediaState(RlxScrInstalledMediaState scrInstalledMediaState) {
        this.scrInstalledMediaState_ = scrInstalledMediaState;
    }
    /**
     * Returns a new array sized to the list. Replacing slots in the array does not change the
     * list, but the elements are the same objects.
     */
    public final RlxEnumerationState[] getEnumerationState() {
        RlxEnumerationState z[] = new RlxEnumerationState[enumerationState_.size()];
        return (RlxEnumerationState[])enumerationState_.toArray(z);
    }
    /**
     * Replaces the whole list with the array's contents in array order. Because clear runs first,
     * a null array empties the list before the length access throws.
     */
    public final void setEnumerationState(RlxEnumerationState[] z) {
        enumerationState_.clear();
        for (int i = 0;i < z.length;++i) {
            this.addEnumerationState(z[i]);
        }
    }
    public final void setEnumerationState(RlxEnumerationState v) {
        enumerationState_.clear();
        this.addEnumerationState(v);
    }
    public final void addEnumerationState(RlxEnumerationState v) {
        enumerationState_.add(v);
    }
    public final void addEnumerationState(RlxEnumerationState[] z) {
        for (int i = 0;i < z.length;++i) {
            this.addEnumerationState(z[i]);
        }
    }
    public final int sizeEnumerationState() {
        return enumerationState_.size();
    }
    /**
     * The index-based methods follow java.util.List: an index outside 0..size-1 throws
     * IndexOutOfBoundsException, while add(i, v) also accepts i equal to size.
     */
    public final RlxEnumerationState getEnumerationState(int i) {
        return (RlxEnumerationState)enumerationState_.get(i);
    }
    public final void setEnumerationState(int i,RlxEnumerationState v) {
        enumerationState_.set(i,v);
    }
    public final void addEnumerationState(int i,RlxEnumerationState v) {
        enumerationState_.add(i,v);
    }
    public final void removeEnumerationState(int i) {
        enumerationState_.remove(i);
    }
    /**
     * Removes only the first entry equal to v under equals, and does nothing if no entry matches.
     */
    public final void removeEnumerationState(RlxEnumerationState v) {
        enumerationState_.remove(v);
    }
    public final void clearEnumerationState() {
        enumerationState_.clear();
    }
    public String makeTextDocument() {
        StringBuffer b = new StringBuffer();
        makeTextElement(b);
        return new String(b);
    }
    /**
     * Writes <DevCap>, then the media state, then each enumeration state in list order, then
     * </DevCap>. No attributes are written, which matches the empty makeTextAttribute methods. The
     * Writer and PrintWriter overloads below emit the same sequence.
     */
    public void makeTextElement(StringBuffer b) {
        b.append("<DevCap");

        b.append(">");
        { scrInstalledMediaState_.makeTextElement(b); }

                int l;
                l = enumerationState_.size();
                for (int i = 0;i < l;++i) {
                        RlxEnumerationState v = (RlxEnumerationState)enumerationState_.get(i);
                        v.makeTextElement(b);
                }

        b.append("</DevCap>");
    }
    public void makeTextElement(Writer w)
        throws IOException
    {
        w.write("<DevCap");
        w.write(">");
        { scrInstalledMediaState_.makeTextElement(w); }

                int l;
                l = enumerationState_.size();
                for (int i = 0;i < l;++i) {
                        RlxEnumerationState v = (RlxEnumerationState)enumerationState_.get(i);
                        v.makeTextElement(w);
                }

        w.write("</DevCap>");
    }
    public void makeTextElement(PrintWriter b)
    {
        b.print("<DevCap");
        b.print(">");
        { scrInstalledMediaState_.makeTextElement(b); }

                int l;
                l = enumerationState_.size();
                for (int i = 0;i < l;++i) {
                        RlxEnumerationState v = (RlxEnumerationState)enumerationState_.get(i);
                        v.makeTextElement(b);
                }

        b.print("</DevCap>");
    }

    public void makeTextAttribute(StringBuffer b) {
        }
    public void makeTextAttribute(Writer w)
        throws IOException
    {
        }
    public void makeTextAttribute(PrintWriter b)
    {
        }
    /**
     * Any exception while building the text makes this fall back to Object.toString. An unset
     * media state, for example, throws NullPointerException inside makeTextElement.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

// relaxer part
    public static boolean isMatch(Element element) {
        // Accepts only a DevCap element with one media state, then zero or more enumeration
        // states, after which the stack must report isEmptyElement. Any other trailing item
        // therefore rejects the whole element.
        if (!URelaxer.isTargetElement(element,"DevCap")) return false;
        RStack s = new RStack(element);

                if (!RlxScrInstalledMediaState.isMatchHungry(s)) return false;
                // The body is empty because the loop condition itself consumes each matching
                // enumeration state.
                while (RlxEnumerationState.isMatchHungry(s)) {
                }
                {
                        if (!s.isEmptyElement()) return false;
                }
        return true;
    }
    /**
     * Checks the next element without taking it, unlike isMatchHungry, which pops it only after a
     * successful match. A null peek, meaning nothing is left, is no match.
     */
    public static boolean isMatch(RStack s) {
        Element e = s.peekElement();
        if (e == null) return false;
        if (!isMatch(e)) return false;
        return true;
    }
    public static boolean isMatchHungry(RStack s) {
        Element e = s.peekElement();
        if (e == null) return false;
        if (!isMatch(e)) return false;
        s.popElement();
        return true;
    }
}
