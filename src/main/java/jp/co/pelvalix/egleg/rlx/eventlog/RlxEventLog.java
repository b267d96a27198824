/*
 * Holds one EventLog XML element as an ordered list of RlxEvent children, with no attributes or
 * text of its own. Instances are filled by parsing a DOM element or a document loaded through
 * UJAXP, by copying another instance, or through the list methods. They are written back as markup
 * text or as DOM nodes, with each RlxEvent producing its own part in list order. The static
 * isMatch methods check that an element is named EventLog and that each of its children is a
 * matching event, without building any objects.
 */
package jp.co.pelvalix.egleg.rlx.eventlog;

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

public class RlxEventLog implements Serializable, Cloneable {

    /**
     * Event entries in document order; text output, DOM output and copying all walk this list from
     * index 0.
     */
    private

    List event_ = new ArrayList();


    //////////////////////////////////////////////////////////////////////////////
    //
    //   コンストラクタ
    //

    public RlxEventLog() {
    }

    public RlxEventLog(final RlxEventLog obj) {
        setup(obj);
    }

    /**
     * Reads from the element popped off the given stack, so the caller's stack moves past that
     * element.
     */
    public RlxEventLog(final RStack stack) {
        setup(stack);
    }

    public RlxEventLog(final Document doc) {
        setup(doc.getDocumentElement());
    }

    public RlxEventLog(final Element element) {
        setup(element);
    }

    public RlxEventLog(final File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }

    public RlxEventLog(final String uri) throws IOException, SAXException, ParserConfigurationException {
        setup(uri);
    }

    public RlxEventLog(final URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    public RlxEventLog(final InputStream is) throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }

    public RlxEventLog(final InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }

    public RlxEventLog(final Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }


    //////////////////////////////////////////////////////////////////////////////
    //
    //   セットアップ
    //

    public void setup(final RlxEventLog obj) {
        // Cleared first so a repeated setup replaces entries instead of appending; each event is
        // cloned so the two logs do not share RlxEvent objects.
        event_.clear();
        for (int idx = 0, len = obj.event_.size(); idx < len; idx++) {
            addEvent((RlxEvent)obj.getEvent(idx).clone());
        }
    }

    public void setup(final Document doc) {
        setup(doc.getDocumentElement());
    }

    public void setup(final Element element) {
        init(element);
    }

    public void setup(final RStack stack) {
        // Consumes the element on top of the stack; a parent parser calls this after
        // isMatch(RStack) has only peeked at it.
        init(stack.popElement());
    }


    //////////////////////////////////////////////////////////////////////////////
    //
    //   パース
    //

    private void init(final Element root) {
        RStack stack = new RStack(root);
        event_.clear();
        // isMatch only peeks, so progress depends on the RlxEvent constructor taking the matched
        // child off the stack; the first child that does not match ends the loop, and the children
        // after it are not read.
        while (RlxEvent.isMatch(stack)) {
            addEvent(new RlxEvent(stack));
        }
    }


    //////////////////////////////////////////////////////////////////////////////
    //
    //   複数形属性
    //

    public final RlxEvent[] getEvent() {
        // Returns a new array on each call; the array is separate from the list, but its elements
        // are the same RlxEvent instances.
        return (RlxEvent[])event_.toArray(new RlxEvent[0]);
    }

    /**
     * Replaces the whole list with the array's elements, stored by reference; a null array fails
     * only after the list has been cleared.
     */
    public final void setEvent(RlxEvent[] value) {
        event_.clear();
        for (int idx = 0; idx < value.length; idx++) {
            addEvent(value[idx]);
        }
    }

    public final void setEvent(RlxEvent value) {
        event_.clear();
        addEvent(value);
    }

    public final void addEvent(RlxEvent value) {
        event_.add(value);
    }

    public final void addEvent(RlxEvent[] value) {
        for (int idx = 0; idx < value.length; idx++) {
            addEvent(value[idx]);
        }
    }

    public final int sizeEvent() {
        return event_.size();
    }

    /**
     * Index-based accessors follow List rules: idx must lie in 0..size-1 (0..size for the
     * inserting addEvent), otherwise an IndexOutOfBoundsException is thrown.
     */
    public final RlxEvent getEvent(int idx) {
        return (RlxEvent)event_.get(idx);
    }

    public final void setEvent(int idx, RlxEvent value) {
        event_.set(idx, value);
    }

    public final void addEvent(int idx, RlxEvent value) {
        event_.add(idx, value);
    }

    public final void removeEvent(int idx) {
        event_.remove(idx);
    }

    /**
     * Removes only the first entry List.remove finds equal to value, and does nothing if none
     * matches.
     */
    public final void removeEvent(RlxEvent value) {
        event_.remove(value);
    }

    public final void clearEvent() {
        event_.clear();
    }

    
    //////////////////////////////////////////////////////////////////////////////
    //
    //      テキスト文書作成
    //
    
    public String makeTextDocument() {
        StringBuffer buf = new StringBuffer();
        makeTextElement(buf);
        return new String(buf);
    }
    
    /**
     * With an empty list this yields just <EventLog></EventLog>; the start tag is written in two
     * pieces but carries no attributes.
     */
    public void makeTextElement(StringBuffer buf) {
        buf.append("<EventLog");
        buf.append(">");
        for (int idx = 0, len = event_.size(); idx < len; idx++) {
            ((RlxEvent)event_.get(idx)).makeTextElement(buf);
        }
        buf.append("</EventLog>");
    }
    
    /**
     * Produces the same markup as the StringBuffer version but writes it piece by piece; an
     * IOException part way leaves a partial element in the writer.
     */
    public void makeTextElement(Writer wrt) throws IOException {
        wrt.write("<EventLog");
        wrt.write(">");
        for (int idx = 0, len = event_.size(); idx < len; idx++) {
            ((RlxEvent)event_.get(idx)).makeTextElement(wrt);
        }
        wrt.write("</EventLog>");
    }
    
    /**
     * PrintWriter's print methods do not throw, so a caller has to use checkError to detect a
     * failed write.
     */
    public void makeTextElement(PrintWriter wrt) {
        wrt.print("<EventLog");
        wrt.print(">");
        for (int idx = 0, len = event_.size(); idx < len; idx++) {
            ((RlxEvent)event_.get(idx)).makeTextElement(wrt);
        }
        wrt.print("</EventLog>");
    }
    
    public void makeTextAttribute(StringBuffer buf) {
    }
    
    public void makeTextAttribute(Writer wrt) throws IOException {
    }
    
    public void makeTextAttribute(PrintWriter wrt) {
    }


    //////////////////////////////////////////////////////////////////////////////
    //
    //   エレメント生成
    //

    public void makeElement(final Node node) {

        // Document および Element を取得する。
        Document doc;
        // Accepts either a Document or any node inside one; with a Document the new element
        // becomes its root, which DOM refuses if the Document already has a document element.
        if (node instanceof Document) {
            doc = (Document)node;
        } else {
            doc = node.getOwnerDocument();
        }
        Element element = doc.createElement("EventLog");

        // プロパティを設定する。
        for (int idx = 0, len = event_.size(); idx < len; idx++) {
            ((RlxEvent)event_.get(idx)).makeElement(element);
        }

        // エレメントを付加する。
        node.appendChild(element);
    }

    /**
     * Converts the file to a URL and parses through the URL overload.
     */
    public void setup(final File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file.toURL());
    }

    public void setup(final String uri) throws IOException, SAXException, ParserConfigurationException {
        // Each source-based setup parses a Document through UJAXP and then reads its root element;
        // parse and I/O failures come out as the declared exceptions.
        setup( UJAXP.getDocument(uri, 0) );
    }

    public void setup(final URL url) throws IOException, SAXException, ParserConfigurationException {
        setup( UJAXP.getDocument(url, 0) );
    }

    public void setup(final InputStream is) throws IOException, SAXException, ParserConfigurationException {
        setup( UJAXP.getDocument(is, 0) );
    }

    public void setup(final InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup( UJAXP.getDocument(is, 0) );
    }

    public void setup(final Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup( UJAXP.getDocument(reader, 0) );
    }

    /**
     * Builds a new Document whose root element is this EventLog.
     */
    public Document makeDocument() throws ParserConfigurationException {
        Document doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }


    //////////////////////////////////////////////////////////////////////////////
    //
    //   その他
    //

    public String toString() {
        // Any exception while building the text falls back to Object's class-name-and-hash form
        // instead of escaping from toString.
        try {
            return makeTextDocument();
        } catch (Exception ex) {
            return super.toString();
        }
    }

    public Object clone() {
        // Goes through the copy constructor, so the clone's events are themselves clones.
        return new RlxEventLog(this);
    }


    //////////////////////////////////////////////////////////////////////////////
    //
    //   静的メソッド
    //

    public static boolean isMatch(Element elem) {
        // Matches only when the tag is EventLog and every child is consumed by
        // RlxEvent.isMatchHungry, so one unmatched child anywhere fails the whole check.
        if (!URelaxer.isTargetElement(elem, "EventLog")) {
            return false;
        }
        RStack stack = new RStack(elem);
        // The loop has no body: ok starts true, and each pass calls isMatchHungry, which pops one
        // matching event, until it returns false.
        for (boolean ok = true; ok; ok = RlxEvent.isMatchHungry(stack))
            ;
        if (!stack.isEmptyElement()) {
            return false;
        }
        return true;
    }

    public static boolean isMatch(RStack stack) {
        // Only peeks, so the stack is unchanged whether or not it matches; an empty stack gives
        // false.
        Element elem = stack.peekElement();
        if (elem == null) {
            return false;
        }
        return isMatch(elem);
    }

    /**
     * Like isMatch(RStack) but pops the element on success, letting a parent's matching loop step
     * over consecutive EventLog children.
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


}
