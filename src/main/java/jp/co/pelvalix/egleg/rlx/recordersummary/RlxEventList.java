/*
 * Holds an ordered list of RlxEvent objects for an EventList element and converts it to and from
 * XML. Reading follows the same setup chain as RlxEvent. External sources are parsed by UJAXP into
 * a Document, and its root element goes to init, which walks the children with an RStack and
 * builds one RlxEvent per matching Event child. Output nests each event's makeElement or
 * makeTextElement inside an EventList wrapper, in list order. The static isMatch methods check
 * this structure without building anything.
 */
package jp.co.pelvalix.egleg.rlx.recordersummary;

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

public class RlxEventList implements Serializable, Cloneable {

    /**
     * Raw list whose entries are RlxEvent. Every constructor creates it before calling setup,
     * because setup and init clear it first. The output methods call methods on each entry, so
     * entries are expected to be non-null.
     */
    private List event_;
    
    public RlxEventList() {
        event_ = new ArrayList();
    }
    
    public RlxEventList(RlxEventList arg) {
        event_ = new ArrayList();
        setup(arg);
    }
    
    public RlxEventList(RStack rstack) {
        event_ = new ArrayList();
        setup(rstack);
    }
    
    public RlxEventList(Document doc) {
        event_ = new ArrayList();
        setup(doc);
    }
    
    public RlxEventList(Element elem) {
        event_ = new ArrayList();
        setup(elem);
    }
    
    public RlxEventList(File file) throws IOException, SAXException, ParserConfigurationException {
        event_ = new ArrayList();
        setup(file);
    }
    
    public RlxEventList(String systemId) throws IOException, SAXException, ParserConfigurationException {
        event_ = new ArrayList();
        setup(systemId);
    }
    
    public RlxEventList(URL url) throws IOException, SAXException, ParserConfigurationException {
        event_ = new ArrayList();
        setup(url);
    }
    
    public RlxEventList(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        event_ = new ArrayList();
        setup(in);
    }
    
    public RlxEventList(InputSource in) throws IOException, SAXException, ParserConfigurationException {
        event_ = new ArrayList();
        setup(in);
    }
    
    public RlxEventList(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        event_ = new ArrayList();
        setup(reader);
    }
    
    public void setup(RlxEventList arg) {
    
        // Deep copy: each event is cloned, so editing an event in the copy leaves the source's
        // events untouched.
        event_.clear();
        for (int i = 0, n = arg.event_.size(); i < n; i++) {
            addEvent((RlxEvent) arg.getEvent(i).clone());
        }
    }

    public void setup(Document doc) {
        setup(doc.getDocumentElement());
    }
    
    public void setup(Element elem) {
        init(elem);
    }
    
    public void setup(RStack rstack) {
        init(rstack.popElement());
    }

    private void init(Element elem) {
        RStack rstack;
        rstack = new RStack(elem);
        
        {
            // Earlier contents are discarded, so calling setup again replaces the whole list.
            event_.clear();
            for (; ;) {
                // isMatch only peeks; the RlxEvent(RStack) constructor pops the element, and that
                // is what moves the loop forward. The loop stops at the first child that is not a
                // matching Event, and nothing after it is read. Example: children Event, Event,
                // Other, Event give two events.
                if (RlxEvent.isMatch(rstack)) {
                    addEvent(new RlxEvent(rstack));
                } else {
                    break;
                }
            }
        }
    }
    
    public Object clone() {
        // Goes through the copy constructor, so the clone holds cloned events rather than shared
        // ones.
        return new RlxEventList(this);
    }
    
    public void makeElement(Node parentNode) {
        Document doc;
        if (parentNode instanceof Document) {
            doc = (Document) parentNode;
        } else {
            doc = parentNode.getOwnerDocument();
        }
        {
            // Events are added under the new element before it is attached to the parent. An empty
            // list still yields an empty EventList element.
            Element elem = doc.createElement("EventList");
            {
                for (int i = 0, n = event_.size(); i < n; i++) {
                    ((RlxEvent) event_.get(i)).makeElement(elem);
                }
            }
            parentNode.appendChild(elem);
        }
    }
    
    public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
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
    
    public Document makeDocument() throws ParserConfigurationException {
        Document doc;
        doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }
    
    /**
     * Returns a new array on each call, but it holds the same RlxEvent instances as the list, so
     * changing one of them changes this list's contents.
     */
    public final RlxEvent[] getEvent() { return (RlxEvent[]) event_.toArray(new RlxEvent[event_.size()]); }
    /**
     * Replaces the whole list. The array's objects are stored as they are, without cloning.
     */
    public final void setEvent(RlxEvent[] arg) { event_.clear(); for (int i = 0; i < arg.length; i++) { addEvent(arg[i]); } }
    public final void setEvent(RlxEvent arg) { event_.clear(); addEvent(arg); }
    public final void addEvent(RlxEvent arg) { event_.add(arg); }
    public final void addEvent(RlxEvent[] arg) { for (int i = 0; i < arg.length; i++) { addEvent(arg[i]); } }
    public final int sizeEvent() { return event_.size(); }
    /**
     * An index outside 0 to sizeEvent()-1 throws IndexOutOfBoundsException from the underlying
     * ArrayList.
     */
    public final RlxEvent getEvent(int i) { return (RlxEvent) event_.get(i); }
    public final void setEvent(int i, RlxEvent arg) { event_.set(i, arg); }
    public final void addEvent(int i, RlxEvent arg) { event_.add(i, arg); }
    /**
     * Index removal shifts later events down by one. Removal by object uses equals, which RlxEvent
     * does not override, so only that same instance is removed.
     */
    public final void removeEvent(int i) { event_.remove(i); }
    public final void removeEvent(RlxEvent arg) { event_.remove(arg); }
    public final void clearEvent() { event_.clear(); }
            
    /**
     * An empty list gives <EventList></EventList>.
     */
    public String makeTextDocument() {
        StringBuffer sb = new StringBuffer();
        
        makeTextElement(sb);
        return new String(sb);
    }
    
    /**
     * The three makeTextElement overloads must stay in step with each other and with makeElement.
     * Each one hands event text to the RlxEvent overload of the same output type.
     */
    public void makeTextElement(StringBuffer sb) {
        sb.append("<EventList");
        sb.append(">");
        for (int i = 0, n = event_.size(); i < n; i++) {
            ((RlxEvent) event_.get(i)).makeTextElement(sb);
        }
        sb.append("</EventList>");
    }
    
    public void makeTextElement(Writer out) throws IOException {
        // An IOException from an event partway through leaves a partial EventList written.
        out.write("<EventList");
        out.write(">");
        for (int i = 0, n = event_.size(); i < n; i++) {
            ((RlxEvent) event_.get(i)).makeTextElement(out);
        }
        out.write("</EventList>");
    }
    
    public void makeTextElement(PrintWriter out) {
        out.print("<EventList");
        out.print(">");
        for (int i = 0, n = event_.size(); i < n; i++) {
            ((RlxEvent) event_.get(i)).makeTextElement(out);
        }
        out.print("</EventList>");
    }
    
    public void makeTextAttribute(StringBuffer sb) {
    
    }
    
    public void makeTextAttribute(Writer out) throws IOException {
    
    }
    
    public void makeTextAttribute(PrintWriter out) {
    
    }
    
    public String toString() {
        // Any exception while building the text falls back to Object.toString, so printing the
        // list never throws.
        try {
            return makeTextDocument();
        } catch (Exception ex) {
            return super.toString();
        }
    }
    
    public static boolean isMatch(Element elem) {
        RStack rstack;
        
        // Checks the element name first, then the structure of its children. Event attributes and
        // counts are not limited.
        if (! URelaxer.isTargetElement(elem, "EventList")) {
            return false;
        }
        rstack = new RStack(elem);
        {
            // consume every leading Event child
            while (RlxEvent.isMatchHungry(rstack)) {
            }
        }
        // Whatever is left after the leading run of Events must be empty. Example: Event, Event
        // matches, while Event, Other fails because Other remains on the stack.
        if (! rstack.isEmptyElement()) {
            return false;
        }
        return true;
    }
    
    public static boolean isMatch(RStack rstack) {
        Element elem;
        
        // Only peeks, so the stack is unchanged whether or not the element matches. A null peek
        // yields false.
        elem = rstack.peekElement();
        if (elem == null) {
            return false;
        }
        return isMatch(elem);
    }
    
    public static boolean isMatchHungry(RStack rstack) {
        Element elem;
        
        // Consumes the EventList element only when it matches, letting an enclosing element's
        // check step past it.
        elem = rstack.peekElement();
        if (elem == null) {
            return false;
        }
        if (isMatch(elem)) {
            rstack.popElement();
            return true;
        }
        return false;
    }
}
