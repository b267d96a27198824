/*
 * Maps a LinkedDevice XML element to a Java object and back. The object holds seven optional
 * attributes (Name, ID, URL, Host, TaskUpperLimit, Priority, canJmfSupport) as nullable fields,
 * plus an ordered list of ProcessRecord children. Every parsing entry point (File, URL, String,
 * stream, reader) turns its input into a DOM Document with UJAXP.getDocument, takes the root
 * Element, and passes it to init; init reads the attributes and consumes the ProcessRecord
 * children through an RStack. Output goes either to DOM through makeElement or to text through
 * makeTextElement, and a null field produces no attribute on either path. The static isMatch
 * methods check an element's structure without building an object.
 */
package jp.co.pelvalix.egleg.flc.rlx.dev;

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
 * clone works through the copy constructor instead of Object.clone, so the copy gets its own list
 * of cloned ProcessRecords rather than sharing the original list.
 */
public class LinkedDevice implements Serializable, Cloneable {
    
    private String name_;
    
    private String ID_;
    
    private String URL_;
    
    private String host_;
    
    /**
     * A null here means the attribute was absent; both serializers then omit it, while
     * getTaskUpperLimit() reports -1.
     */
    private Integer taskUpperLimit_;
    
    private Integer priority_;
    
    private Boolean canJmfSupport_;
    
    /**
     * Holds ProcessRecord objects in document order. The list is raw, so every read casts its
     * element back to ProcessRecord.
     */
    private List processRecord_ = new ArrayList();
    
    /**
     * Leaves every attribute null and the list empty, so makeElement on a fresh instance produces
     * a bare LinkedDevice element.
     */
    public LinkedDevice() {
    }
    
    /**
     * Builds a deep copy of parent through setup(LinkedDevice).
     */
    public LinkedDevice(LinkedDevice parent) {
        setup(parent);
    }
    
    /**
     * Consumes the caller's next element from rstack; it does not only peek at it.
     */
    public LinkedDevice(RStack rstack) {
        setup(rstack);
    }
    
    /**
     * Reads only the root element of the document.
     */
    public LinkedDevice(Document document) {
        setup(document.getDocumentElement());
    }
    
    
    public LinkedDevice(Element element) {
        setup(element);
    }
    
    
    /**
     * Parse failures and I/O errors from setup propagate, so no half-built instance is returned to
     * the caller.
     */
    public LinkedDevice(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }
    
    
    public LinkedDevice(String systemId) throws IOException, SAXException, ParserConfigurationException {
        setup(systemId);
    }
    
    
    public LinkedDevice(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }
    
    
    public LinkedDevice(InputStream input) throws IOException, SAXException, ParserConfigurationException {
        setup(input);
    }
    
    
    public LinkedDevice(InputSource input) throws IOException, SAXException, ParserConfigurationException {
        setup(input);
    }
    
    
    public LinkedDevice(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }
    
    
    /**
     * Strings, Integer and Boolean are immutable, so copying their references is enough. The list
     * is cleared and then refilled with clones, so editing the copy's records never touches the
     * parent's records, and calling setup on an object that is already filled replaces its records
     * instead of appending.
     */
    public void setup(LinkedDevice parent) {
        setName(parent.getName());
        setID(parent.getID());
        setURL(parent.getURL());
        setHost(parent.getHost());
        // These go through the object getters, so an absent parent value stays null here and the
        // copy writes nothing where the parent wrote nothing.
        setTaskUpperLimit(parent.getTaskUpperLimitAsInteger());
        setPriority(parent.getPriorityAsInteger());
        setCanJmfSupport(parent.getCanJmfSupportAsBoolean());
        processRecord_.clear();
        // Reads the parent's list field directly. The size is taken once, so the parent's list
        // must not change while the copy runs.
        int size = parent.processRecord_.size();
        for (int lp = 0;lp < size; ++lp) {
            addProcessRecord((ProcessRecord)(parent.getProcessRecord(lp).clone()));
        }
    }
    
    
    public void setup(Document document) {
        setup(document.getDocumentElement());
    }
    
    
    public void setup(Element element) {
        init(element);
    }
    
    
    /**
     * Popping moves the caller's stack past this element, so the caller can go on to read the
     * sibling that follows.
     */
    public void setup(RStack rstack) {
        init(rstack.popElement());
    }
    
    
    private void init(Element element) {
        // This new stack walks only this element's children and is separate from any stack the
        // caller holds.
        RStack rstack = new RStack(element);
        name_ = URelaxer.getAttributePropertyAsString(element, "Name");
        ID_ = URelaxer.getAttributePropertyAsString(element, "ID");
        URL_ = URelaxer.getAttributePropertyAsString(element, "URL");
        host_ = URelaxer.getAttributePropertyAsString(element, "Host");
        taskUpperLimit_ = URelaxer.getAttributePropertyAsIntObject(element, "TaskUpperLimit");
        priority_ = URelaxer.getAttributePropertyAsIntObject(element, "Priority");
        canJmfSupport_ = URelaxer.getAttributePropertyAsBooleanObject(element, "canJmfSupport");
        // Clearing first makes a repeated setup replace the record list rather than add to it.
        processRecord_.clear();
        // <element ProcessRecord>
        while (ProcessRecord.isMatch(rstack)) {
            addProcessRecord(new ProcessRecord(rstack));
        }
        // </element ProcessRecord>
    }
    
    
    public Object clone() {
        return new LinkedDevice(this);
    }
    
    
    /**
     * top may be the Document itself, in which case the new element becomes the root, or any node
     * inside a document, in which case that node's owner document creates the element.
     */
    public void makeElement(Node top) {
        Document document;
        if (top instanceof Document) {
            document = (Document)top;
        } else {
            document = top.getOwnerDocument();
        }
        Element element = document.createElement("LinkedDevice");
        if (name_ != null) {
            URelaxer.setAttributePropertyByString(element, "Name", name_);
        }
        if (ID_ != null) {
            URelaxer.setAttributePropertyByString(element, "ID", ID_);
        }
        if (URL_ != null) {
            URelaxer.setAttributePropertyByString(element, "URL", URL_);
        }
        if (host_ != null) {
            URelaxer.setAttributePropertyByString(element, "Host", host_);
        }
        if (taskUpperLimit_ != null) {
            URelaxer.setAttributePropertyByInt(element, "TaskUpperLimit", taskUpperLimit_);
        }
        if (priority_ != null) {
            URelaxer.setAttributePropertyByInt(element, "Priority", priority_);
        }
        if (canJmfSupport_ != null) {
            URelaxer.setAttributePropertyByBoolean(element, "canJmfSupport", canJmfSupport_);
        }
        int lpend = processRecord_.size();
        // Children are built under the new element while it is still detached, so top gains the
        // whole subtree in one append at the end.
        for (int lp = 0;lp < lpend; ++lp) {
            ((ProcessRecord)(processRecord_.get(lp))).makeElement(element);
        }
        top.appendChild(element);
    }
    
    
    public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
        // Converts the file to a URL and reuses the URL path, so files and URLs are parsed the
        // same way.
        setup(file.toURL());
    }
    
    
    public void setup(String systemId) throws IOException, SAXException, ParserConfigurationException {
        // A String input is passed to the parser as a system identifier, not as XML text.
        setup(UJAXP.getDocument(systemId, 0));
    }
    
    
    public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(url, 0));
    }
    
    
    public void setup(InputStream input) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(input, 0));
    }
    
    
    public void setup(InputSource input) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(input, 0));
    }
    
    
    public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 0));
    }
    
    
    /**
     * Makes a new empty document and makes this object its root element.
     */
    public Document makeDocument() throws ParserConfigurationException {
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }
    
    
    public final String getName() {
        return name_;
    }
    
    
    public final void setName(String arg) {
        name_ = arg;
    }
    
    
    public final String getID() {
        return ID_;
    }
    
    
    public final void setID(String arg) {
        ID_ = arg;
    }
    
    
    public final String getURL() {
        return URL_;
    }
    
    
    public final void setURL(String arg) {
        URL_ = arg;
    }
    
    
    public final String getHost() {
        return host_;
    }
    
    
    public final void setHost(String arg) {
        host_ = arg;
    }
    
    
    /**
     * Returns -1 when the attribute is absent, which cannot be told apart from a stored -1. Use
     * checkTaskUpperLimit or getTaskUpperLimitAsInteger when the difference matters.
     */
    public int getTaskUpperLimit() {
        if (taskUpperLimit_ == null) {
            return -1;
        }
        return taskUpperLimit_.intValue();
    }
    
    
    /**
     * Lets the caller choose the fallback, for example getTaskUpperLimit(0) returns 0 when the
     * attribute is absent.
     */
    public int getTaskUpperLimit(int _default) {
        if (taskUpperLimit_ == null) { return _default; }
        return taskUpperLimit_.intValue();
    }
    
    
    public Integer getTaskUpperLimitAsInteger() {
        return taskUpperLimit_;
    }
    
    
    public boolean checkTaskUpperLimit() {
        return (taskUpperLimit_ != null);
    }
    
    
    public void setTaskUpperLimit(int arg) {
        taskUpperLimit_ = new Integer(arg);
    }
    
    
    public void setTaskUpperLimit(Integer arg) {
        taskUpperLimit_ = arg;
    }
    
    
    /**
     * Uses the same -1 fallback as getTaskUpperLimit, with the same ambiguity.
     */
    public int getPriority() {
        if (priority_ == null) {
            return -1;
        }
        return priority_.intValue();
    }
    
    
    public int getPriority(int _default) {
        if (priority_ == null) { return _default; }
        return priority_.intValue();
    }
    
    
    public Integer getPriorityAsInteger() {
        return priority_;
    }
    
    
    public boolean checkPriority() {
        return (priority_ != null);
    }
    
    
    public void setPriority(int arg) {
        priority_ = new Integer(arg);
    }
    
    
    public void setPriority(Integer arg) {
        priority_ = arg;
    }
    
    
    /**
     * Absent reads as false. getCanJmfSupport(true) is the way to treat absent as supported.
     */
    public boolean getCanJmfSupport() {
        if (canJmfSupport_ == null) {
            return false;
        }
        return canJmfSupport_.booleanValue();
    }
    
    
    public boolean getCanJmfSupport(boolean _default) {
        if (canJmfSupport_ == null) { return _default; }
        return canJmfSupport_.booleanValue();
    }
    
    
    public Boolean getCanJmfSupportAsBoolean() {
        return canJmfSupport_;
    }
    
    
    public boolean checkCanJmfSupport() {
        return (canJmfSupport_ != null);
    }
    
    
    public void setCanJmfSupport(boolean arg) {
        canJmfSupport_ = new Boolean(arg);
    }
    
    
    public void setCanJmfSupport(Boolean arg) {
        canJmfSupport_ = arg;
    }
    
    
    /**
     * Returns a new array on each call, so resizing it never affects this object, but the
     * ProcessRecord elements are shared, not copied.
     */
    public final ProcessRecord[] getProcessRecord() {
        ProcessRecord[] arg = new ProcessRecord[processRecord_.size()];
        return (ProcessRecord[])processRecord_.toArray(arg);
    }
    
    
    /**
     * Replaces the whole list in array order. A null array throws NullPointerException when its
     * length is read, after the list has already been cleared.
     */
    public final void setProcessRecord(ProcessRecord arg[]) {
        processRecord_.clear();
        for (int lp = 0;lp < arg.length; ++lp) {
            addProcessRecord(arg[lp]);
        }
    }
    
    
    /**
     * Leaves exactly one record, the one given.
     */
    public final void setProcessRecord(ProcessRecord arg) {
        processRecord_.clear();
        addProcessRecord(arg);
    }
    
    
    public final void addProcessRecord(ProcessRecord arg) {
        processRecord_.add(arg);
    }
    
    
    public final void addProcessRecord(ProcessRecord arg[]) {
        for (int lp = 0;lp < arg.length; ++lp) {
        addProcessRecord(arg[lp]);
        }
    }
    
    
    public final int sizeProcessRecord() {
        return processRecord_.size();
    }
    
    
    /**
     * An index outside 0 to size-1 throws IndexOutOfBoundsException from the list.
     */
    public final ProcessRecord getProcessRecord(int idx) {
        return (ProcessRecord)(processRecord_.get(idx));
    }
    
    
    public final void setProcessRecord(int idx, ProcessRecord arg) {
        processRecord_.set(idx, arg);
    }
    
    
    public final void addProcessRecord(int idx, ProcessRecord arg) {
        processRecord_.add(idx, arg);
    }
    
    
    public final void removeProcessRecord(int idx) {
        processRecord_.remove(idx);
    }
    
    
    /**
     * Removes only the first record that equals arg, and does nothing if there is none.
     */
    public final void removeProcessRecord(ProcessRecord arg) {
        processRecord_.remove(arg);
    }
    
    
    public final void clearProcessRecord() {
        processRecord_.clear();
    }
    
    
    /**
     * The result is the element markup only. Nothing is added before or after it.
     */
    public String makeTextDocument() {
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }
    
    
    /**
     * String attributes pass through escapeAttrQuot so an embedded quote cannot end the attribute
     * early; numeric and boolean values are written as formatted. The start and end tags are
     * always written separately, so Name "A" with Priority 3 and no records gives <LinkedDevice
     * Name="A" Priority="3"></LinkedDevice>.
     */
    public void makeTextElement(StringBuffer buffer) {
        buffer.append("<LinkedDevice");
        if (name_ != null) {
            buffer.append(" Name=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            buffer.append("\"");
        }
        if (ID_ != null) {
            buffer.append(" ID=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
            buffer.append("\"");
        }
        if (URL_ != null) {
            buffer.append(" URL=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getURL())));
            buffer.append("\"");
        }
        if (host_ != null) {
            buffer.append(" Host=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getHost())));
            buffer.append("\"");
        }
        if (taskUpperLimit_ != null) {
            buffer.append(" TaskUpperLimit=\"");
            // The surrounding null check means the -1 fallback of getTaskUpperLimit is never
            // written here.
            buffer.append(URelaxer.getString(getTaskUpperLimit()));
            buffer.append("\"");
        }
        if (priority_ != null) {
            buffer.append(" Priority=\"");
            buffer.append(URelaxer.getString(getPriority()));
            buffer.append("\"");
        }
        if (canJmfSupport_ != null) {
            buffer.append(" canJmfSupport=\"");
            buffer.append(URelaxer.getString(getCanJmfSupport()));
            buffer.append("\"");
        }
        buffer.append(">");
        int lpend = processRecord_.size();
        for (int lp = 0;lp < lpend; ++lp) {
            ((ProcessRecord)(processRecord_.get(lp))).makeTextElement(buffer);
        }
        buffer.append("</LinkedDevice>");
    }
    
    
    /**
     * Writes the same markup as the StringBuffer version. If an IOException happens partway
     * through, the writer is left holding partial markup.
     */
    public void makeTextElement(Writer writer) throws IOException {
        writer.write("<LinkedDevice");
        if (name_ != null) {
            writer.write(" Name=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            writer.write("\"");
        }
        if (ID_ != null) {
            writer.write(" ID=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
            writer.write("\"");
        }
        if (URL_ != null) {
            writer.write(" URL=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getURL())));
            writer.write("\"");
        }
        if (host_ != null) {
            writer.write(" Host=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getHost())));
            writer.write("\"");
        }
        if (taskUpperLimit_ != null) {
            writer.write(" TaskUpperLimit=\"");
            writer.write(URelaxer.getString(getTaskUpperLimit()));
            writer.write("\"");
        }
        if (priority_ != null) {
            writer.write(" Priority=\"");
            writer.write(URelaxer.getString(getPriority()));
            writer.write("\"");
        }
        if (canJmfSupport_ != null) {
            writer.write(" canJmfSupport=\"");
            writer.write(URelaxer.getString(getCanJmfSupport()));
            writer.write("\"");
        }
        writer.write(">");
        int lpend = processRecord_.size();
        for (int lp = 0;lp < lpend; ++lp) {
            ((ProcessRecord)(processRecord_.get(lp))).makeTextElement(writer);
        }
        writer.write("</LinkedDevice>");
    }
    
    
    /**
     * PrintWriter does not throw on write errors; it only sets its error flag, so the caller must
     * use checkError to find out whether a failure happened.
     */
    public void makeTextElement(java.io.PrintWriter writer) {
        writer.print("<LinkedDevice");
        if (name_ != null) {
            writer.print(" Name=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            writer.print("\"");
        }
        if (ID_ != null) {
            writer.print(" ID=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
            writer.print("\"");
        }
        if (URL_ != null) {
            writer.print(" URL=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getURL())));
            writer.print("\"");
        }
        if (host_ != null) {
            writer.print(" Host=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getHost())));
            writer.print("\"");
        }
        if (taskUpperLimit_ != null) {
            writer.print(" TaskUpperLimit=\"");
            writer.print(URelaxer.getString(getTaskUpperLimit()));
            writer.print("\"");
        }
        if (priority_ != null) {
            writer.print(" Priority=\"");
            writer.print(URelaxer.getString(getPriority()));
            writer.print("\"");
        }
        if (canJmfSupport_ != null) {
            writer.print(" canJmfSupport=\"");
            writer.print(URelaxer.getString(getCanJmfSupport()));
            writer.print("\"");
        }
        writer.print(">");
        int lpend = processRecord_.size();
        for (int lp = 0;lp < lpend; ++lp) {
            ((ProcessRecord)(processRecord_.get(lp))).makeTextElement(writer);
        }
        writer.print("</LinkedDevice>");
    }
    
    
    /**
     * LinkedDevice has no attribute-only text form, so all three makeTextAttribute variants write
     * nothing.
     */
    public void makeTextAttribute(StringBuffer buffer) {
    }
    
    
    public void makeTextAttribute(Writer writer) throws IOException {
    }
    
    
    public void makeTextAttribute(java.io.PrintWriter writer) {
    }
    
    
    public String getNameAsString() {
        return URelaxer.getString(getName());
    }
    
    
    public String getIDAsString() {
        return URelaxer.getString(getID());
    }
    
    
    public String getURLAsString() {
        return URelaxer.getString(getURL());
    }
    
    
    public String getHostAsString() {
        return URelaxer.getString(getHost());
    }
    
    
    /**
     * When the attribute is absent, this formats the -1 fallback rather than showing that the
     * value is missing; the same holds for getPriorityAsString.
     */
    public String getTaskUpperLimitAsString() {
        return URelaxer.getString(getTaskUpperLimit());
    }
    
    
    public String getPriorityAsString() {
        return URelaxer.getString(getPriority());
    }
    
    
    /**
     * An absent attribute is formatted as false.
     */
    public String getCanJmfSupportAsString() {
        return URelaxer.getString(getCanJmfSupport());
    }
    
    
    public void setNameByString(String arg) {
        setName(arg);
    }
    
    
    public void setIDByString(String arg) {
        setID(arg);
    }
    
    
    public void setURLByString(String arg) {
        setURL(arg);
    }
    
    
    public void setHostByString(String arg) {
        setHost(arg);
    }
    
    
    /**
     * Integer.parseInt throws NumberFormatException for null or non-numeric text, and the field
     * then keeps its old value; for example "12" stores 12 and "x" throws.
     */
    public void setTaskUpperLimitByString(String arg) {
        setTaskUpperLimit(Integer.parseInt(arg));
    }
    
    
    public void setPriorityByString(String arg) {
        setPriority(Integer.parseInt(arg));
    }
    
    
    /**
     * new Boolean(String) is true only for "true" in any letter case; any other text, and null,
     * stores false.
     */
    public void setCanJmfSupportByString(String arg) {
        setCanJmfSupport(new Boolean(arg).booleanValue());
    }
    
    
    /**
     * If building the text throws, this falls back to Object.toString instead of letting the
     * exception reach the caller.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception e) {
            // nop
        }
        return super.toString();
    }
    
    
    /**
     * The element name must be LinkedDevice. Then every ProcessRecord child is consumed, and the
     * element matches only if the stack reports nothing left, so any other child element makes the
     * match fail. Attribute values are not checked here.
     */
    public static boolean isMatch(Element element) {
        if (!URelaxer.isTargetElement(element, "LinkedDevice")) {
            return false;
        }
        RStack rstack = new RStack(element);
        // consume every matching ProcessRecord child
        while (ProcessRecord.isMatchHungry(rstack)) {
        }
        if (!rstack.isEmptyElement()) {
            return false;
        }
        return true;
    }
    
    
    /**
     * Only peeks, so a successful match leaves the element on the stack. An exhausted stack yields
     * false.
     */
    public static boolean isMatch(RStack rstack) {
        Element element = rstack.peekElement();
        if (element == null) { return false; }
        return isMatch(element);
    }
    
    
    /**
     * Pops the element only when it matches, so the caller can try another type on the same
     * element after a failure.
     */
    public static boolean isMatchHungry(RStack rstack) {
        Element element = rstack.peekElement();
        if (element == null) { return false; }
        if (isMatch(element)) {
            rstack.popElement();
            return true;
        }
        return false;
    }
    
}
