/*
 * Maps a Task XML element to and from a Java object that holds an ID attribute and an ordered list
 * of RlxEvent children. Every constructor from a source goes through a setup overload: file, URL,
 * stream, reader and string sources are parsed by UJAXP into a Document, whose root element
 * reaches init, and init fills the fields by walking the children with an RStack. Output goes two
 * ways: makeElement builds DOM nodes, and the makeText methods write markup directly. Each output
 * path writes the same ID rule and event order. The static isMatch methods test an element's shape
 * without building an object.
 */
package jp.co.pelvalix.egleg.rlx.unconfirmedeventlist;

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

public class RlxTask implements Serializable, Cloneable {
    /**
     * Holds the Task element's ID attribute. The no-arg constructor sets it to empty, so a fresh
     * instance still writes ID="". A null value leaves the attribute out in both makeElement and
     * the makeText methods.
     */
    private String ID_;
    /**
     * A raw List holding only RlxEvent objects in document order; every getter casts its entries
     * back to RlxEvent, and output keeps this order.
     */
    private List event_ = new ArrayList();

    public RlxTask() {
        ID_ = "";
    }

    /**
     * Builds a deep copy: setup clones each event, so changing the copy's events leaves the source
     * untouched.
     */
    public RlxTask(RlxTask target) {
        super();
        setup(target);
    }

    /**
     * Builds from the element that popElement returns, so the stack moves past this Task element.
     */
    public RlxTask(RStack stack) {
        super();
        setup(stack);
    }

    public RlxTask(Document target) {
        super();
        setup(target);
    }

    public RlxTask(Element target) {
        super();
        setup(target);
    }

    /**
     * Parsing failures surface as the declared IOException, SAXException or
     * ParserConfigurationException, and no object is returned.
     */
    public RlxTask(File file) throws IOException, SAXException
      , ParserConfigurationException {
        super();
        setup(file);
    }

    public RlxTask(String file) throws IOException, SAXException
      , ParserConfigurationException {
        super();
        setup(file);
    }

    public RlxTask(URL file) throws IOException, SAXException
      , ParserConfigurationException {
        super();
        setup(file);
    }

    public RlxTask(InputStream file) throws IOException, SAXException
      , ParserConfigurationException {
        super();
        setup(file);
    }

    public RlxTask(InputSource file) throws IOException, SAXException
      , ParserConfigurationException {
        super();
        setup(file);
    }

    public RlxTask(Reader file) throws IOException, SAXException
      , ParserConfigurationException {
        super();
        setup(file);
    }

    /**
     * The ID String reference is shared, which is harmless because String is immutable. The events
     * are cloned one by one so the two lists hold distinct event objects.
     */
    public void setup(RlxTask target) {
        setID(target.getID());
        event_.clear();
        for (int index = 0; index < target.event_.size(); index++)
            addEvent((RlxEvent)target.getEvent(index).clone());
    }

    public void setup(Document target) {
        setup(target.getDocumentElement());
    }

    public void setup(Element target) {
        init(target);
    }

    public void setup(RStack stack) {
        init(stack.popElement());
    }

    /**
     * Reads the ID attribute, then takes consecutive children for as long as RlxEvent.isMatch
     * accepts the next one. It stops quietly at the first child that does not match, so that child
     * and any after it are neither read nor reported.
     */
    private void init(Element target) {
        // start RStack
        RStack stack = new RStack(target);
        // beginning of members of RlxTask
        ID_ = URelaxer.getAttributePropertyAsString(target, "ID");
        { // RlxEvent -> RlxEvent
        // Clearing first makes a repeated setup on the same object replace the events instead of
        // appending to them.
        event_.clear();
        // The loop relies on the RlxEvent(RStack) constructor taking its element off the stack, as
        // this class's own RStack constructor does through popElement. Otherwise isMatch would
        // keep seeing the same child.
        while (RlxEvent.isMatch(stack))
            addEvent(new RlxEvent(stack));
        }
        // end of members of Task
        // end RStack
    }

    /**
     * Does not use super.clone; the copy constructor gives a deep copy of the events.
     */
    public Object clone() {
        return new RlxTask(this);
    }

    /**
     * Accepts either a Document or any node inside one; the new element is always created by the
     * owning Document.
     */
    public void makeElement(Node parent) {
        Document doc;
        if (parent instanceof Document)
            doc = (Document)parent;
        else
            doc = parent.getOwnerDocument();
        // beginning of members of RlxTask
        Element target = doc.createElement("Task");
        if (ID_ != null) // RStringProperty -> RAttributeProperty
            URelaxer.setAttributePropertyByString(target, "ID", ID_);
        { // RlxEvent -> RlxEvent
        int size = event_.size();
        for (int index = 0; index < size; index++) {
            RlxEvent elem = (RlxEvent)event_.get(index);
            // Events are appended as children of the new Task element before that element is
            // attached, so the subtree is complete when it joins the parent.
            elem.makeElement(target);
        }
        }
        // end of members of Task
        parent.appendChild(target);
    }

    public void setup(File file) throws IOException, SAXException
      , ParserConfigurationException {
        setup(file.toURL());
    }

    public void setup(String file) throws IOException, SAXException
      , ParserConfigurationException {
        // The string is passed to UJAXP unchanged; the parsed Document's root element is then read
        // as the Task.
        Document doc = UJAXP.getDocument(file, 0);
        setup(doc);
    }

    public void setup(URL file) throws IOException, SAXException
      , ParserConfigurationException {
        Document doc = UJAXP.getDocument(file, 0);
        setup(doc);
    }

    public void setup(InputStream file) throws IOException, SAXException
      , ParserConfigurationException {
        Document doc = UJAXP.getDocument(file, 0);
        setup(doc);
    }

    public void setup(InputSource file) throws IOException, SAXException
      , ParserConfigurationException {
        Document doc = UJAXP.getDocument(file, 0);
        setup(doc);
    }

    public void setup(Reader file) throws IOException, SAXException
      , ParserConfigurationException {
        Document doc = UJAXP.getDocument(file, 0);
        setup(doc);
    }

    /**
     * Creates an empty Document and makes the Task element its root.
     */
    public Document makeDocument() throws ParserConfigurationException {
        Document doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }

    // beginning of getter/setter methods
    public final String getID() {
        return ID_;
    }

    public final void setID(String value) {
        ID_ = value;
    }

    /**
     * Each call returns a new array. Replacing its slots does not change this object, but the
     * RlxEvent objects in it are shared.
     */
    public final RlxEvent[] getEvent() {
        RlxEvent[] value = new RlxEvent[event_.size()];
        return (RlxEvent[])event_.toArray(value);
    }

    /**
     * The list is cleared before the array is read, so a null array throws NullPointerException
     * and leaves the list empty.
     */
    public final void setEvent(RlxEvent[] value) {
        event_.clear();
        for (int index = 0; index < value.length; index++)
            addEvent(value[index]);
    }

    public final void setEvent(RlxEvent value) {
        event_.clear();
        addEvent(value);
    }

    /**
     * No null check. A null entry is stored, and it later fails with NullPointerException in
     * makeElement or makeTextElement.
     */
    public final void addEvent(RlxEvent value) {
        event_.add(value);
    }

    public final void addEvent(RlxEvent[] value) {
        for (int index = 0; index < value.length; index++)
            addEvent(value[index]);
    }

    public final int sizeEvent() {
        return event_.size();
    }

    public final RlxEvent getEvent(int index) {
        return (RlxEvent)event_.get(index);
    }

    /**
     * An index outside 0 to size-1 throws IndexOutOfBoundsException from the List. The add
     * overload also accepts size itself.
     */
    public final void setEvent(int index, RlxEvent value) {
        event_.set(index, value);
    }

    public final void addEvent(int index, RlxEvent value) {
        event_.add(index, value);
    }

    public final void removeEvent(int index) {
        event_.remove(index);
    }

    /**
     * Removes only the first entry for which equals holds; equal duplicates after it stay.
     */
    public final void removeEvent(RlxEvent value) {
        event_.remove(value);
    }

    public final void clearEvent() {
        event_.clear();
    }

    // end of getter/setter methods

    // beginning of text method
    public String makeTextDocument() {
        // Example: ID "T1" with no events gives <Task ID="T1"></Task>; the default instance gives
        // <Task ID=""></Task>.
        StringBuffer str = new StringBuffer();
        makeTextElement(str);
        return new String(str);
    }

    public void makeTextElement(StringBuffer stringBuffer) {
        // RlxTask
        stringBuffer.append("<Task");
        // RStringProperty -> RAttributeProperty
        if (ID_ != null) {
            // The ID value is escaped for a double-quoted attribute; each event then writes its
            // own escaped markup.
            stringBuffer.append(" ID=" + "\""
                + URelaxer.escapeAttrQuot(URelaxer.getString(getID())) + "\"");
        }
        stringBuffer.append(">");
        // RlxEvent
        {
            int size = sizeEvent();
            for (int index = 0; index < size; index++) {
                RlxEvent elem = getEvent(index);
                elem.makeTextElement(stringBuffer);
            }
        }
        // The closing tag is always written, so an empty task never becomes a self-closing
        // element.
        stringBuffer.append("</Task>");
    }

    /**
     * Writes the same markup as the StringBuffer version. An IOException stops output midway and
     * leaves a partial element in the writer.
     */
    public void makeTextElement(Writer writer) throws IOException {
        // RlxTask
        writer.write("<Task");
        // RStringProperty -> RAttributeProperty
        if (ID_ != null) {
            writer.write(" ID=" + "\""
                + URelaxer.escapeAttrQuot(URelaxer.getString(getID())) + "\"");
        }
        writer.write(">");
        // RlxEvent
        {
            int size = sizeEvent();
            for (int index = 0; index < size; index++) {
                RlxEvent elem = getEvent(index);
                elem.makeTextElement(writer);
            }
        }
        writer.write("</Task>");
    }

    /**
     * PrintWriter hides I/O errors, so a caller must check checkError to learn whether the write
     * failed.
     */
    public void makeTextElement(PrintWriter writer) {
        // RlxTask
        writer.print("<Task");
        // RStringProperty -> RAttributeProperty
        if (ID_ != null) {
            writer.print(" ID=" + "\""
                + URelaxer.escapeAttrQuot(URelaxer.getString(getID())) + "\"");
        }
        writer.print(">");
        // RlxEvent
        {
            int size = sizeEvent();
            for (int index = 0; index < size; index++) {
                RlxEvent elem = getEvent(index);
                elem.makeTextElement(writer);
            }
        }
        writer.print("</Task>");
    }

    /**
     * Writes nothing; the only attribute, ID, is written inside makeTextElement.
     */
    public void makeTextAttribute(StringBuffer stringBuffer) {
        // RlxTask
    }

    public void makeTextAttribute(Writer writer) throws IOException {
        // RlxTask
    }

    public void makeTextAttribute(PrintWriter writer) {
        // RlxTask
    }

    public String getIDAsString() {
        // RStringProperty -> RAttributeProperty
        return URelaxer.getString(getID());
    }

    public void setIDByString(String value) {
        // RStringProperty -> RAttributeProperty
        setID(value);
    }

    // end of text method

    public String toString() {
        // Any exception while building the text falls back to Object.toString, the class name and
        // hash code.
        try {
            return makeTextDocument();
        } catch (Exception ex) {
            return super.toString();
        }
    }

    /**
     * Requires the element to be named Task. All of its children must then be consumed as RlxEvent
     * matches, so zero events pass but any other leftover child fails the test.
     */
    public static boolean isMatch(Element target) {
        // beginning of RlxTask
        if (! URelaxer.isTargetElement(target, "Task"))
            return false;
        // start RStack
        RStack stack = new RStack(target);
        { // RlxEvent -> RlxEvent
        // Each hungry call pops one matching event; the loop ends at the first child that does not
        // match. isEmptyElement afterwards decides whether anything is left over.
        while (RlxEvent.isMatchHungry(stack))
            ;
        }
        // end RStack
        if (! stack.isEmptyElement())
            return false;
        return true;
    }

    /**
     * An empty stack gives false. The stack is not changed in either case.
     */
    public static boolean isMatch(RStack stack) {
        Element target = stack.peekElement();
        if (target == null)
            return false;
        return isMatch(target);
    }

    /**
     * Pops the element only on a match, so a failed test leaves the stack as it was for the next
     * candidate type.
     */
    public static boolean isMatchHungry(RStack stack) {
        Element target = stack.peekElement();
        if (target == null)
            return false;
        if (isMatch(target)) {
            stack.popElement();
            return true;
        } else {
            return false;
        }
    }
}
