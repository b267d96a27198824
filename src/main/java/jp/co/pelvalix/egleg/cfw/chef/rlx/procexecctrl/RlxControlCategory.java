/*
 * Holds one ControlCategory XML element as an object: an integer upper limit, an optional name and
 * an ordered list of RlxDeviceGroup children. Reading goes through the setup overloads. They turn
 * a file, URL, stream, reader, system id or Document into a root Element and hand it to init. init
 * reads both attributes, then builds one RlxDeviceGroup per matching child taken from an RStack.
 * Writing goes the other way, as DOM nodes through makeElement or as markup text through the
 * makeTextElement overloads, each passing every child to the matching RlxDeviceGroup method. The
 * static isMatch methods check an element's shape without building anything.
 */
package jp.co.pelvalix.egleg.cfw.chef.rlx.procexecctrl;

import java.util.ArrayList;
import java.util.List;

/**
 * Copying goes down to the device groups: clone and the copy constructor give the new object its
 * own RlxDeviceGroup instances rather than sharing the entries of the source list.
 */
public class RlxControlCategory implements java.io.Serializable, Cloneable {

    private int upperLimit_;
    private String name_;
    /**
     * Kept in document order, which both writers and the index-based accessors rely on. Never
     * reassigned, only cleared and refilled, so it is never null.
     */
    private List deviceGroup_ = new ArrayList();

    /**
     * Starts with an empty name and an upper limit of 0, so a fresh instance still writes a Name
     * attribute, unlike one whose name was set to null.
     */
    public RlxControlCategory() {
        name_ = "";
    }

    public RlxControlCategory(RlxControlCategory e) {
        setup(e);
    }

    /**
     * Consumes one element from the given stack, so a parent parser can hand over its stack and go
     * on with the next sibling.
     */
    public RlxControlCategory(RStack elementStack) {
        setup(elementStack);
    }

    public RlxControlCategory(org.w3c.dom.Document document) {
        setup(document.getDocumentElement());
    }

    public RlxControlCategory(org.w3c.dom.Element element) {
        setup(element);
    }

    public RlxControlCategory(java.io.File file)
        throws java.io.IOException,
               org.xml.sax.SAXException,
               javax.xml.parsers.ParserConfigurationException
    {
        setup(file);
    }

    public RlxControlCategory(String systemId)
        throws java.io.IOException,
               org.xml.sax.SAXException,
               javax.xml.parsers.ParserConfigurationException
    {
        setup(systemId);
    }

    public RlxControlCategory(java.net.URL url)
        throws java.io.IOException,
               org.xml.sax.SAXException,
               javax.xml.parsers.ParserConfigurationException
    {
        setup(url);
    }

    public RlxControlCategory(java.io.InputStream inputStream)
        throws java.io.IOException,
               org.xml.sax.SAXException,
               javax.xml.parsers.ParserConfigurationException
    {
        setup(inputStream);
    }

    public RlxControlCategory(org.xml.sax.InputSource inputSource)
        throws java.io.IOException,
               org.xml.sax.SAXException,
               javax.xml.parsers.ParserConfigurationException
    {
        setup(inputSource);
    }

    public RlxControlCategory(java.io.Reader reader)
        throws java.io.IOException,
               org.xml.sax.SAXException,
               javax.xml.parsers.ParserConfigurationException
    {
        setup(reader);
    }

    /**
     * Clearing first matters when setup is called on an instance that already holds groups;
     * otherwise those would stay and the cloned copies would be appended after them.
     */
    public void setup(RlxControlCategory e) {
        setUpperLimit(e.getUpperLimit());
        setName(e.getName());
        deviceGroup_.clear();
        int count = e.sizeDeviceGroup();
        for (int i = 0; i < count; i++) {
            addDeviceGroup((RlxDeviceGroup)e.getDeviceGroup(i).clone());
        }
    }

    public void setup(org.w3c.dom.Document document) {
        setup(document.getDocumentElement());
    }

    public void setup(org.w3c.dom.Element element) {
        init(element);
    }

    /**
     * Uses popElement rather than peekElement so the caller's stack moves past this element;
     * isMatch(RStack) only peeks, which is why parsing loops test with isMatch and then construct.
     */
    public void setup(RStack elementStack) {
        init(elementStack.popElement());
    }

    /**
     * Reads attributes without checking the element's name, so the caller must pass a
     * ControlCategory; isMatch is the separate shape check. Each loop pass tests the next entry of
     * a new RStack built on this element with RlxDeviceGroup.isMatch, which only peeks, and the
     * RlxDeviceGroup(RStack) constructor then pops it. The loop stops at the first entry that is
     * not a matching DeviceGroup, or when none is left.
     */
    private void init(org.w3c.dom.Element element) {
        RStack elementStack = new RStack(element);
        upperLimit_ = URelaxer.getAttributePropertyAsInt(element, "UpperLimit");
        name_ = URelaxer.getAttributePropertyAsString(element, "Name");
        deviceGroup_.clear();
        while (RlxDeviceGroup.isMatch(elementStack)) {
            addDeviceGroup(new RlxDeviceGroup(elementStack));
        }
    }

    /**
     * Goes through the copy constructor, so the result has its own device-group list filled with
     * clones.
     */
    public Object clone() {
        return new RlxControlCategory(this);
    }

    /**
     * Accepts either a Document or a node already in one; the new element is made by that document
     * and appended last, after its attributes and children are attached. UpperLimit is always
     * written, Name only when not null. Passing a Document that already has a root element fails,
     * because a DOM Document accepts only one element child.
     */
    public void makeElement(org.w3c.dom.Node node) {
        org.w3c.dom.Document document;
        if (node instanceof org.w3c.dom.Document) {
            document = (org.w3c.dom.Document)node;
        } else {
            document = node.getOwnerDocument();
        }
        org.w3c.dom.Element element = document.createElement("ControlCategory");
        URelaxer.setAttributePropertyByInt(element, "UpperLimit", upperLimit_);
        if (name_ != null) {
            URelaxer.setAttributePropertyByString(element, "Name", name_);
        }
        int count = sizeDeviceGroup();
        for (int i = 0; i < count; i++) {
            getDeviceGroup(i).makeElement(element);
        }
        node.appendChild(element);
    }

    public void setup(java.io.File file)
        throws java.io.IOException,
               org.xml.sax.SAXException,
               javax.xml.parsers.ParserConfigurationException
    {
        // Converts the file to a URL and parses through the URL overload.
        setup(file.toURL());
    }

    /**
     * Each parse overload builds a Document with UJAXP.getDocument and continues through
     * setup(Document), so only the document's root element is read.
     */
    public void setup(String systemId)
        throws java.io.IOException,
               org.xml.sax.SAXException,
               javax.xml.parsers.ParserConfigurationException
    {
        setup(UJAXP.getDocument(systemId, 0));
    }

    public void setup(java.net.URL url)
        throws java.io.IOException,
               org.xml.sax.SAXException,
               javax.xml.parsers.ParserConfigurationException
    {
        setup(UJAXP.getDocument(url, 0));
    }

    public void setup(java.io.InputStream inputStream)
        throws java.io.IOException,
               org.xml.sax.SAXException,
               javax.xml.parsers.ParserConfigurationException
    {
        setup(UJAXP.getDocument(inputStream, 0));
    }

    public void setup(org.xml.sax.InputSource inputSource)
        throws java.io.IOException,
               org.xml.sax.SAXException,
               javax.xml.parsers.ParserConfigurationException
    {
        setup(UJAXP.getDocument(inputSource, 0));
    }

    public void setup(java.io.Reader reader)
        throws java.io.IOException,
               org.xml.sax.SAXException,
               javax.xml.parsers.ParserConfigurationException
    {
        setup(UJAXP.getDocument(reader, 0));
    }

    /**
     * Creates an empty document and makes this category its root element.
     */
    public org.w3c.dom.Document makeDocument()
        throws javax.xml.parsers.ParserConfigurationException
    {
        org.w3c.dom.Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }

    public final int getUpperLimit() {
        return upperLimit_;
    }

    public final void setUpperLimit(int upperLimit) {
        upperLimit_ = upperLimit;
    }

    public final String getName() {
        return name_;
    }

    public final void setName(String name) {
        name_ = name;
    }

    /**
     * Returns a new array on each call, so changing the array does not touch this object, but its
     * entries are the same RlxDeviceGroup instances held here.
     */
    public final RlxDeviceGroup[] getDeviceGroup() {
        RlxDeviceGroup[] e = new RlxDeviceGroup[deviceGroup_.size()];
        return (RlxDeviceGroup[])deviceGroup_.toArray(e);
    }

    /**
     * Replaces the whole list; entries are added as given, not cloned.
     */
    public final void setDeviceGroup(RlxDeviceGroup[] e) {
        deviceGroup_.clear();
        for (int i = 0; i < e.length; i++) {
            addDeviceGroup(e[i]);
        }
    }

    public final void setDeviceGroup(RlxDeviceGroup e) {
        deviceGroup_.clear();
        addDeviceGroup(e);
    }

    public final void addDeviceGroup(RlxDeviceGroup e) {
        deviceGroup_.add(e);
    }

    public final void addDeviceGroup(RlxDeviceGroup[] e) {
        for (int i = 0; i < e.length; i++) {
            addDeviceGroup(e[i]);
        }
    }

    public final int sizeDeviceGroup() {
        return deviceGroup_.size();
    }

    public final RlxDeviceGroup getDeviceGroup(int index) {
        return (RlxDeviceGroup)deviceGroup_.get(index);
    }

    public final void setDeviceGroup(int index, RlxDeviceGroup e) {
        deviceGroup_.set(index, e);
    }

    public final void addDeviceGroup(int index, RlxDeviceGroup e) {
        deviceGroup_.add(index, e);
    }

    public final void removeDeviceGroup(int index) {
        deviceGroup_.remove(index);
    }

    /**
     * Removes the first entry equal to e; RlxDeviceGroup does not override equals, so this matches
     * only that exact instance.
     */
    public final void removeDeviceGroup(RlxDeviceGroup e) {
        deviceGroup_.remove(e);
    }

    public final void clearDeviceGroup() {
        deviceGroup_.clear();
    }

    /**
     * Builds the same markup as makeTextElement into a fresh buffer; no XML declaration is added.
     */
    public String makeTextDocument() {
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }

    /**
     * Writes UpperLimit before Name, the same order makeElement uses. Only the name goes through
     * escapeAttrQuot. The element always gets an explicit closing tag, so a category with no
     * device groups becomes its opening tag followed directly by </ControlCategory>.
     */
    public void makeTextElement(StringBuffer buffer) {
        buffer.append("<ControlCategory");
        {
            buffer.append(" UpperLimit=\"");
            buffer.append(URelaxer.getString(getUpperLimit()));
            buffer.append("\"");
        }
        if (name_ != null) {
            buffer.append(" Name=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            buffer.append("\"");
        }
        buffer.append(">");
        int count = sizeDeviceGroup();
        for (int i = 0; i < count; i++) {
            getDeviceGroup(i).makeTextElement(buffer);
        }
        buffer.append("</ControlCategory>");
    }

    /**
     * Same output as the StringBuffer overload, written straight to the writer; an IOException
     * from the writer stops it partway and leaves a partial element already written.
     */
    public void makeTextElement(java.io.Writer writer)
        throws java.io.IOException
    {
        writer.write("<ControlCategory");
        {
            writer.write(" UpperLimit=\"");
            writer.write(URelaxer.getString(getUpperLimit()));
            writer.write("\"");
        }
        if (name_ != null) {
            writer.write(" Name=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            writer.write("\"");
        }
        writer.write(">");
        int count = sizeDeviceGroup();
        for (int i = 0; i < count; i++) {
            getDeviceGroup(i).makeTextElement(writer);
        }
        writer.write("</ControlCategory>");
    }

    /**
     * Same output again; PrintWriter swallows write errors, so they show only through its own
     * error state.
     */
    public void makeTextElement(java.io.PrintWriter printWriter) {
        printWriter.print("<ControlCategory");
        {
            printWriter.print(" UpperLimit=\"");
            printWriter.print(URelaxer.getString(getUpperLimit()));
            printWriter.print("\"");
        }
        if (name_ != null) {
            printWriter.print(" Name=\"");
            printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            printWriter.print("\"");
        }
        printWriter.print(">");
        int count = sizeDeviceGroup();
        for (int i = 0; i < count; i++) {
            getDeviceGroup(i).makeTextElement(printWriter);
        }
        printWriter.print("</ControlCategory>");
    }

    public void makeTextAttribute(StringBuffer buffer) {
    }

    public void makeTextAttribute(java.io.Writer writer)
        throws java.io.IOException
    {
    }

    public void makeTextAttribute(java.io.PrintWriter printWriter) {
    }

    public String getUpperLimitAsString() {
        return URelaxer.getString(getUpperLimit());
    }

    public String getNameAsString() {
        return URelaxer.getString(getName());
    }

    /**
     * Integer.parseInt throws NumberFormatException for text that is not a decimal int, and the
     * upper limit is then left unchanged.
     */
    public void setUpperLimitByString(String upperLimit) {
        setUpperLimit(Integer.parseInt(upperLimit));
    }

    public void setNameByString(String name) {
        setName(name);
    }

    /**
     * Falls back to Object.toString if building the text throws, for example when a null entry was
     * added to the device-group list.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception ex) {
        }
        return super.toString();
    }

    /**
     * Checks the element name, then consumes the longest run of leading DeviceGroup children with
     * RlxDeviceGroup.isMatchHungry. It succeeds only if isEmptyElement then reports nothing left,
     * so any other child, or a DeviceGroup after one that fails, makes the whole element fail.
     */
    public static boolean isMatch(org.w3c.dom.Element element) {
        if (! URelaxer.isTargetElement(element, "ControlCategory")) {
            return false;
        }
        RStack elementStack = new RStack(element);
        while (RlxDeviceGroup.isMatchHungry(elementStack)) {
            // consume every matching child
        }
        if (! elementStack.isEmptyElement()) {
            return false;
        }
        return true;
    }

    /**
     * Only peeks, leaving the stack unchanged whatever the result; an empty stack gives false.
     */
    public static boolean isMatch(RStack elementStack) {
        org.w3c.dom.Element element = elementStack.peekElement();
        if (element == null) {
            return false;
        }
        return isMatch(element);
    }

    /**
     * Pops the element only on a match, so a failed test leaves the stack as it was for the next
     * candidate type.
     */
    public static boolean isMatchHungry(RStack elementStack) {
        org.w3c.dom.Element element = elementStack.peekElement();
        if (element == null) {
            return false;
        }
        if (isMatch(element)) {
            elementStack.popElement();
            return true;
        }
        return false;
    }
}
