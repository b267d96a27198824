/*
 * Models a DeviceGroup XML element: an optional name, an integer upper limit and an ordered list
 * of RlxProcess children, used as the child type of RlxControlCategory. The setup overloads parse
 * any input into a Document and pass its root element to init. init reads the attributes and
 * builds an RlxProcess for each matching child popped from an RStack over the element. makeElement
 * and the makeTextElement overloads write the element back out, passing each process to its own
 * writer method, while the static isMatch methods test shape only. The parent drives both
 * directions, calling the RStack constructor while parsing and makeElement or makeTextElement
 * while writing.
 */
package jp.co.pelvalix.egleg.cfw.chef.rlx.procexecctrl;

import java.util.ArrayList;
import java.util.List;

/**
 * A clone owns its own process list filled with clones of the source's processes, so editing the
 * copy's list leaves the original's list alone.
 */
public class RlxDeviceGroup implements java.io.Serializable, Cloneable {

    private String name_;
    private int upperLimit_;
    /**
     * Document order of the Process children; both writers emit them in this order. Only cleared
     * and refilled, never replaced, so never null.
     */
    private List process_ = new ArrayList();

    /**
     * The empty name means a new group writes Name="" rather than omitting the attribute, which
     * happens only when the name is null.
     */
    public RlxDeviceGroup() {
        name_ = "";
    }

    public RlxDeviceGroup(RlxDeviceGroup e) {
        setup(e);
    }

    /**
     * This is the constructor RlxControlCategory.init calls: it pops exactly one element, which
     * moves the parent's loop on to the next child.
     */
    public RlxDeviceGroup(RStack elementStack) {
        setup(elementStack);
    }

    public RlxDeviceGroup(org.w3c.dom.Document document) {
        setup(document.getDocumentElement());
    }

    public RlxDeviceGroup(org.w3c.dom.Element element) {
        setup(element);
    }

    public RlxDeviceGroup(java.io.File file)
        throws java.io.IOException,
               org.xml.sax.SAXException,
               javax.xml.parsers.ParserConfigurationException
    {
        setup(file);
    }

    public RlxDeviceGroup(String systemId)
        throws java.io.IOException,
               org.xml.sax.SAXException,
               javax.xml.parsers.ParserConfigurationException
    {
        setup(systemId);
    }

    public RlxDeviceGroup(java.net.URL url)
        throws java.io.IOException,
               org.xml.sax.SAXException,
               javax.xml.parsers.ParserConfigurationException
    {
        setup(url);
    }

    public RlxDeviceGroup(java.io.InputStream inputStream)
        throws java.io.IOException,
               org.xml.sax.SAXException,
               javax.xml.parsers.ParserConfigurationException
    {
        setup(inputStream);
    }

    public RlxDeviceGroup(org.xml.sax.InputSource inputSource)
        throws java.io.IOException,
               org.xml.sax.SAXException,
               javax.xml.parsers.ParserConfigurationException
    {
        setup(inputSource);
    }

    public RlxDeviceGroup(java.io.Reader reader)
        throws java.io.IOException,
               org.xml.sax.SAXException,
               javax.xml.parsers.ParserConfigurationException
    {
        setup(reader);
    }

    /**
     * Clears before copying so calling setup on a populated group replaces its processes instead
     * of appending the clones after the old ones.
     */
    public void setup(RlxDeviceGroup e) {
        setName(e.getName());
        setUpperLimit(e.getUpperLimit());
        process_.clear();
        int count = e.sizeProcess();
        for (int i = 0; i < count; i++) {
            addProcess((RlxProcess)e.getProcess(i).clone());
        }
    }

    public void setup(org.w3c.dom.Document document) {
        setup(document.getDocumentElement());
    }

    public void setup(org.w3c.dom.Element element) {
        init(element);
    }

    /**
     * Pops rather than peeks; the parent checks with the non-consuming isMatch first, so this pop
     * is what advances the shared stack.
     */
    public void setup(RStack elementStack) {
        init(elementStack.popElement());
    }

    /**
     * Reads Name before UpperLimit and does not check the element's tag, so an element of another
     * type is read without complaint. Process children are taken while RlxProcess.isMatch accepts
     * the next entry; the first non-matching entry ends the loop and is not read.
     */
    private void init(org.w3c.dom.Element element) {
        RStack elementStack = new RStack(element);
        name_ = URelaxer.getAttributePropertyAsString(element, "Name");
        upperLimit_ = URelaxer.getAttributePropertyAsInt(element, "UpperLimit");
        process_.clear();
        while (RlxProcess.isMatch(elementStack)) {
            addProcess(new RlxProcess(elementStack));
        }
    }

    /**
     * Delegates to the copy constructor, which clones every process in turn.
     */
    public Object clone() {
        return new RlxDeviceGroup(this);
    }

    /**
     * Builds the element with the owner document of the given node, or with the node itself when
     * it is a Document, and appends it only after all children are added. Unlike the parent, Name
     * is set first, then UpperLimit; a null name leaves Name out.
     */
    public void makeElement(org.w3c.dom.Node node) {
        org.w3c.dom.Document document;
        if (node instanceof org.w3c.dom.Document) {
            document = (org.w3c.dom.Document)node;
        } else {
            document = node.getOwnerDocument();
        }
        org.w3c.dom.Element element = document.createElement("DeviceGroup");
        if (name_ != null) {
            URelaxer.setAttributePropertyByString(element, "Name", name_);
        }
        URelaxer.setAttributePropertyByInt(element, "UpperLimit", upperLimit_);
        int count = sizeProcess();
        for (int i = 0; i < count; i++) {
            getProcess(i).makeElement(element);
        }
        node.appendChild(element);
    }

    public void setup(java.io.File file)
        throws java.io.IOException,
               org.xml.sax.SAXException,
               javax.xml.parsers.ParserConfigurationException
    {
        // Parses by way of the URL overload after converting the file.
        setup(file.toURL());
    }

    /**
     * Every parse overload ends in setup(Document), so only the root element of the parsed
     * document becomes this group.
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
     * Returns a new document whose root element is this DeviceGroup, built by makeElement.
     */
    public org.w3c.dom.Document makeDocument()
        throws javax.xml.parsers.ParserConfigurationException
    {
        org.w3c.dom.Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }

    public final String getName() {
        return name_;
    }

    public final void setName(String name) {
        name_ = name;
    }

    public final int getUpperLimit() {
        return upperLimit_;
    }

    public final void setUpperLimit(int upperLimit) {
        upperLimit_ = upperLimit;
    }

    /**
     * A fresh array each time; the RlxProcess objects in it are shared with this group, not
     * copied.
     */
    public final RlxProcess[] getProcess() {
        RlxProcess[] e = new RlxProcess[process_.size()];
        return (RlxProcess[])process_.toArray(e);
    }

    /**
     * Replaces the current processes with the given ones in array order, without cloning them.
     */
    public final void setProcess(RlxProcess[] e) {
        process_.clear();
        for (int i = 0; i < e.length; i++) {
            addProcess(e[i]);
        }
    }

    /**
     * Leaves the list holding exactly one entry, the given process.
     */
    public final void setProcess(RlxProcess e) {
        process_.clear();
        addProcess(e);
    }

    public final void addProcess(RlxProcess e) {
        process_.add(e);
    }

    public final void addProcess(RlxProcess[] e) {
        for (int i = 0; i < e.length; i++) {
            addProcess(e[i]);
        }
    }

    public final int sizeProcess() {
        return process_.size();
    }

    public final RlxProcess getProcess(int index) {
        return (RlxProcess)process_.get(index);
    }

    public final void setProcess(int index, RlxProcess e) {
        process_.set(index, e);
    }

    public final void addProcess(int index, RlxProcess e) {
        process_.add(index, e);
    }

    public final void removeProcess(int index) {
        process_.remove(index);
    }

    /**
     * Matches by equals; whether that means identity depends on RlxProcess.
     */
    public final void removeProcess(RlxProcess e) {
        process_.remove(e);
    }

    public final void clearProcess() {
        process_.clear();
    }

    /**
     * Produces only the element markup, with no XML declaration, by running the StringBuffer
     * writer on a new buffer.
     */
    public String makeTextDocument() {
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }

    /**
     * Attribute order is Name then UpperLimit, the reverse of ControlCategory. The name is escaped
     * for double quotes before it is written. An empty process list still gives a separate closing
     * tag, not a self-closing one.
     */
    public void makeTextElement(StringBuffer buffer) {
        buffer.append("<DeviceGroup");
        if (name_ != null) {
            buffer.append(" Name=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            buffer.append("\"");
        }
        {
            buffer.append(" UpperLimit=\"");
            buffer.append(URelaxer.getString(getUpperLimit()));
            buffer.append("\"");
        }
        buffer.append(">");
        int count = sizeProcess();
        for (int i = 0; i < count; i++) {
            getProcess(i).makeTextElement(buffer);
        }
        buffer.append("</DeviceGroup>");
    }

    /**
     * Mirrors the StringBuffer version; if the writer throws, the text written so far stays in the
     * writer.
     */
    public void makeTextElement(java.io.Writer writer)
        throws java.io.IOException
    {
        writer.write("<DeviceGroup");
        if (name_ != null) {
            writer.write(" Name=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            writer.write("\"");
        }
        {
            writer.write(" UpperLimit=\"");
            writer.write(URelaxer.getString(getUpperLimit()));
            writer.write("\"");
        }
        writer.write(">");
        int count = sizeProcess();
        for (int i = 0; i < count; i++) {
            getProcess(i).makeTextElement(writer);
        }
        writer.write("</DeviceGroup>");
    }

    /**
     * Mirrors the other two writers; errors are held in the PrintWriter's state instead of being
     * thrown.
     */
    public void makeTextElement(java.io.PrintWriter printWriter) {
        printWriter.print("<DeviceGroup");
        if (name_ != null) {
            printWriter.print(" Name=\"");
            printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            printWriter.print("\"");
        }
        {
            printWriter.print(" UpperLimit=\"");
            printWriter.print(URelaxer.getString(getUpperLimit()));
            printWriter.print("\"");
        }
        printWriter.print(">");
        int count = sizeProcess();
        for (int i = 0; i < count; i++) {
            getProcess(i).makeTextElement(printWriter);
        }
        printWriter.print("</DeviceGroup>");
    }

    public void makeTextAttribute(StringBuffer buffer) {
    }

    public void makeTextAttribute(java.io.Writer writer)
        throws java.io.IOException
    {
    }

    public void makeTextAttribute(java.io.PrintWriter printWriter) {
    }

    public String getNameAsString() {
        return URelaxer.getString(getName());
    }

    public String getUpperLimitAsString() {
        return URelaxer.getString(getUpperLimit());
    }

    public void setNameByString(String name) {
        setName(name);
    }

    /**
     * A non-numeric or out-of-range string makes Integer.parseInt throw NumberFormatException
     * before anything is stored.
     */
    public void setUpperLimitByString(String upperLimit) {
        setUpperLimit(Integer.parseInt(upperLimit));
    }

    /**
     * Any exception while building the text, such as a null process entry, gives the default
     * Object.toString instead.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception ex) {
        }
        return super.toString();
    }

    /**
     * After the tag check, RlxProcess.isMatchHungry pops leading Process children one by one; the
     * group matches only if isEmptyElement then reports nothing left over. For instance, a
     * DeviceGroup holding a Process followed by some other element fails as a whole.
     */
    public static boolean isMatch(org.w3c.dom.Element element) {
        if (! URelaxer.isTargetElement(element, "DeviceGroup")) {
            return false;
        }
        RStack elementStack = new RStack(element);
        while (RlxProcess.isMatchHungry(elementStack)) {
            // consume every matching child
        }
        if (! elementStack.isEmptyElement()) {
            return false;
        }
        return true;
    }

    /**
     * Never changes the stack; returns false when nothing is left to peek.
     */
    public static boolean isMatch(RStack elementStack) {
        org.w3c.dom.Element element = elementStack.peekElement();
        if (element == null) {
            return false;
        }
        return isMatch(element);
    }

    /**
     * Consumes the element only when it matches, which lets RlxControlCategory.isMatch walk a run
     * of DeviceGroup children and stop cleanly at the first one that does not match.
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
