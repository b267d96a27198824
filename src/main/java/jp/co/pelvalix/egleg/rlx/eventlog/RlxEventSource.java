package jp.co.pelvalix.egleg.rlx.eventlog;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Represents the definition of EventSource element. 
 */
public class RlxEventSource implements Serializable, Cloneable {

    /**
     * Type is the only attribute the default constructor sets to a non-null value. A fresh
     * instance therefore writes Type="" but leaves out SubType and ProcessingSystem until they are
     * set.
     */
    private String type_;
    private String subType_;
    private String processingSystem_;
    /**
     * Holds the child elements in document order. Each entry is an IRlxEventSourceChoice
     * (EQUIOSJob, ProcessJob, Device, Task or Job), and writing them out follows the same order.
     */
    private List content_ = new ArrayList();

    /**
     * Default constructor.
     */
    public RlxEventSource() {
        // An empty string, not null, so makeElement and makeTextElement always write a Type
        // attribute for a new instance.
        type_ = "";
    }

    /**
     * Copy constructor.
     * @param src source instance
     */
    public RlxEventSource(final RlxEventSource src) {
        setup(src);
    }

    /**
     * Constructor from RStack.
     * @param src source RStack
     */
    public RlxEventSource(final RStack src) {
        // Consumes one element from the stack through setup(RStack), so the caller's stack moves
        // past this EventSource.
        setup(src);
    }

    /**
     * Constructor from XML document.
     * @param src source XML document
     */
    public RlxEventSource(final org.w3c.dom.Document src) {
        setup(src.getDocumentElement());
    }

    /**
     * Constructor from XML element.
     * @param src source XML element
     */
    public RlxEventSource(final org.w3c.dom.Element src) {
        setup(src);
    }

    /**
     * Careful: 
     * For security reason, do NOT read XML document from XML file 
     * specified by user input; use InputStream constructor instead.
     */
    public RlxEventSource(final File src)
         throws IOException,SAXException,ParserConfigurationException {
        setup(src);
    }

    /**
     * Constructor from XML file.
     * Careful: 
     * For security reason, do NOT read XML document from XML file 
     * specified by user input; use InputStream constructor instead.
     */
    public RlxEventSource(final String src)
         throws IOException,SAXException,ParserConfigurationException {
        setup(src);
    }

    /**
     * Constructor from XML file.
     * Careful: 
     * For security reason, do NOT read XML document from XML file 
     * specified by user input; use InputStream constructor instead.
     */
    public RlxEventSource(final java.net.URL src)
         throws IOException,SAXException,ParserConfigurationException {
        setup(src);
    }

    /**
     * Constructor from InputStream.
     */
    public RlxEventSource(final java.io.InputStream src)
         throws IOException,SAXException,ParserConfigurationException {
        setup(src);
    }

    /**
     * Constructor from InputSource.
     * @param src source InputSource
     */
    public RlxEventSource(final org.xml.sax.InputSource src)
         throws IOException,SAXException,ParserConfigurationException {
        setup(src);
    }

    /**
     * Constructor from Reader.
     * @param src source Reader
     */
    public RlxEventSource(final Reader src)
         throws IOException,SAXException,ParserConfigurationException {
        setup(src);
    }

    /**
     * Copy the values of another instance.
     * @param src source instance
     */
    public void setup(final RlxEventSource src) {
        // Copies scalar attributes by reference. Strings are immutable, so sharing them leaves the
        // copy independent.
        setType(src.getType());
        setSubType(src.getSubType());
        setProcessingSystem(src.getProcessingSystem());
        int i;
        int len;
        // Clears before copying, so any existing children are replaced rather than appended to.
        content_.clear();
        // Each child is cloned, so the copy owns its own children and editing one instance never
        // changes the other.
        for (i = 0, len = src.content_.size(); i < len; i++)
            addContent((IRlxEventSourceChoice)src.getContent(i).clone());
    }

    /**
     * @param src source Document
     */
    public void setup(final org.w3c.dom.Document src) {
        setup(src.getDocumentElement());
    }

    /**
     * @param src source Element
     */
    public void setup(final org.w3c.dom.Element src) {
        init(src);
    }

    /**
     * @param src source RStack
     */
    public void setup(final RStack src) {
        // Pops the element, so the stack advances by exactly one element even if this element's
        // children are only partly matched.
        init(src.popElement());
    }

    /**
     * init from Element
     * @param src source Element
     */
    private void init(final org.w3c.dom.Element src) {
        // A private stack over this element's children. It is consumed only here and does not
        // affect the caller's stack.
        RStack msrc = new RStack(src);
        // The three attributes are read straight from the element. Whether a missing attribute
        // becomes null or "" depends on URelaxer.
        type_ = URelaxer.getAttributePropertyAsString(src, "Type");
        subType_ = URelaxer.getAttributePropertyAsString(src, "SubType");
        processingSystem_ = URelaxer.getAttributePropertyAsString(src, "ProcessingSystem");
        // Resets the list so that re-running setup on the same instance does not keep earlier
        // children.
        content_.clear();

        // Reads children one at a time. At each step the alternatives are tried in a fixed order,
        // and the first one that matches wins.
        while (true) {
            // The order of these tests matters. If a child could satisfy more than one isMatch,
            // the earlier class takes it, and isMatch below uses the same order.
            if (RlxEQUIOSJob.isMatch(msrc)) {
                // The child constructor is given the stack so that it can pop the element it was
                // built from; that is what lets the loop advance.
                addContent(new RlxEQUIOSJob(msrc));
            }
            else if (RlxProcessJob.isMatch(msrc)) {
                addContent(new RlxProcessJob(msrc));
            }
            else if (RlxDevice.isMatch(msrc)) {
                addContent(new RlxDevice(msrc));
            }
            else if (RlxTask.isMatch(msrc)) {
                addContent(new RlxTask(msrc));
            }
            else if (RlxJob.isMatch(msrc)) {
                addContent(new RlxJob(msrc));
            }
            else {
                // Stops at the first child that matches none of the alternatives. Any children
                // after it are ignored without an error.
                return;
            }
        }
    }

    /**
     * Duplicate.
     */
    public Object clone() {
        // Deep copy through the copy constructor, so children are cloned too.
        return (Object)new RlxEventSource(this);
    }

    /**
     * Make Element.
     * Overwrite this method if necessary.
     * @param target XML target document
     */
    public void makeElement(final org.w3c.dom.Node target) {
        Document doc;
        // Accepts either a Document or a node inside one, so the element can become the document
        // root or be nested under a parent.
        if (target instanceof Document) doc = (Document)target;
        else doc = target.getOwnerDocument();
        Element e = doc.createElement("EventSource");
        // Null attributes are left out entirely, while an empty string is written as an empty
        // attribute.
        if (type_ != null) 
            URelaxer.setAttributePropertyByString(e, "Type", type_);
        if (subType_ != null) 
            URelaxer.setAttributePropertyByString(e, "SubType", subType_);
        if (processingSystem_ != null) 
            URelaxer.setAttributePropertyByString(e, "ProcessingSystem", processingSystem_);

        int i;
        int len;
        // Children are written as nested elements in list order, which is also the order init
        // reads them back.
        for (i = 0, len = content_.size(); i < len; i++)
            ((IRlxEventSourceChoice)content_.get(i)).makeElement(e);

        // The element is appended only after its attributes and children are complete.
        target.appendChild(e);
    }

    /**
     * Parse the specified File.
     * Careful: 
     * For security reason, do NOT read XML document from XML file 
     * specified by user input; use InputStream constructor instead.
     * @param src source File
     */
    public void setup(final java.io.File src)
         throws IOException,SAXException,ParserConfigurationException {
        // File.toURL does not escape characters such as spaces. Paths containing them may produce
        // a URL that the parser cannot open.
        setup(src.toURL());
    }

    /**
     * Parse the XML file
     * Careful: 
     * For security reason, do NOT read XML document from XML file 
     * specified by user input; use InputStream constructor instead.
     * @param src source XML file path
     */
    public void setup(final String src)
         throws IOException,SAXException,ParserConfigurationException {
        // The second argument of 0 is passed unchanged to UJAXP.getDocument for every source type.
        setup(UJAXP.getDocument(src,0));
    }

    /**
     * Parse the XML file
     * Careful: 
     * For security reason, do NOT read XML document from XML file 
     * specified by user input; use InputStream constructor instead.
     * @param src source XML file URL
     */
    public void setup(final java.net.URL src)
         throws IOException,SAXException,ParserConfigurationException {
        setup(UJAXP.getDocument(src,0));
    }

    /**
     * Parse the specified InputStream.
     * @param src source stream
     */
    public void setup(final java.io.InputStream src)
         throws IOException,SAXException,ParserConfigurationException {
        setup(UJAXP.getDocument(src,0));
    }

    /**
     * Parse the specified InputSource.
     * @param src source InputSource
     */
    public void setup(final org.xml.sax.InputSource src)
         throws IOException,SAXException,ParserConfigurationException {
        setup(UJAXP.getDocument(src,0));
    }

    /**
     * Parse the specified Reader.
     * @param src source Reader
     */
    public void setup(final java.io.Reader src)
         throws IOException,SAXException,ParserConfigurationException {
        setup(UJAXP.getDocument(src,0));
    }

    /**
     * Make Document.
     */
    public org.w3c.dom.Document makeDocument() throws ParserConfigurationException {
        // Builds a new document with this element as its root.
        Document target = UJAXP.makeDocument();
        makeElement(target);
        return target;
    }

    
    /**
     * Get "Type" property.
     */
    public final String getType() { return type_; }
    /**
     * Set "Type" property.
     * @param newValue new value
     */
    public final void setType(final String newValue) { type_ = newValue; }
    
    /**
     * Get "SubType" property.
     */
    public final String getSubType() { return subType_; }
    /**
     * Set "SubType" property.
     * @param newValue new value
     */
    public final void setSubType(final String newValue) { subType_ = newValue; }
    
    /**
     * Get "ProcessingSystem" property.
     */
    public final String getProcessingSystem() { return processingSystem_; }
    /**
     * Set "ProcessingSystem" property.
     * @param newValue new value
     */
    public final void setProcessingSystem(final String newValue) { processingSystem_ = newValue; }
    
    /**
     * Get "EQUIOSJob|ProcessJob|Device|Task|Job" property.
     */
    public final IRlxEventSourceChoice[] getContent() {
        // Returns a new array each time. Replacing its entries does not change the list, but the
        // element objects themselves are shared.
        IRlxEventSourceChoice[] array = new IRlxEventSourceChoice[content_.size()];
        array = (IRlxEventSourceChoice[])content_.toArray(array);
        return array;
    }
    /**
     * Set "EQUIOSJob|ProcessJob|Device|Task|Job" property.
     * @param newValue new value
     */
    public final void setContent(final IRlxEventSourceChoice[] newValue) {
         // Clears first, so the array replaces the contents. A null array throws
         // NullPointerException after the list has already been emptied.
         content_.clear();
         int i;
         for (i = 0; i < newValue.length; i++) addContent(newValue[i]);
    }
    /**
     * Set "EQUIOSJob|ProcessJob|Device|Task|Job" property.
     * @param newValue new value
     */
    public final void setContent(final IRlxEventSourceChoice newValue) {
         // Replaces all children with this single one. A null argument is stored as a null entry.
         content_.clear();
         addContent(newValue);
    }
    /**
     * Add A "EQUIOSJob|ProcessJob|Device|Task|Job" property to given ArrayList.
     * @param newValue new value
     */
    public final void addContent(final IRlxEventSourceChoice newValue) {
        // No null or duplicate check is made. A null entry would fail later when makeElement or
        // makeTextElement runs.
        content_.add(newValue);
    }
    /**
     * Add "EQUIOSJob|ProcessJob|Device|Task|Job" properties to given ArrayList.
     * @param newValue new value
     */
    public final void addContent(final IRlxEventSourceChoice[] newValue) {
        int i;
        for (i = 0; i < newValue.length; i++) addContent(newValue[i]);
    }
    /**
     * Get size of "EQUIOSJob|ProcessJob|Device|Task|Job" property.
     */
    public final int sizeContent() {
        return content_.size();
    }
    /**
     * Get "EQUIOSJob|ProcessJob|Device|Task|Job" property at the given position.
     */
    public final IRlxEventSourceChoice getContent(final int i) { return (IRlxEventSourceChoice)content_.get(i); }
    /**
     * Set "EQUIOSJob|ProcessJob|Device|Task|Job" property.
     * @param newValue new value
     * @param i position
     */
    public final void setContent(final int i , final IRlxEventSourceChoice newValue) {
        // Uses List index rules. An index outside 0..size-1 throws IndexOutOfBoundsException.
        content_.set(i, newValue);
    }
    /**
     * Add "EQUIOSJob|ProcessJob|Device|Task|Job" property.
     * @param newValue new value
     * @param i position
     */
    public final void addContent(final int i , final IRlxEventSourceChoice newValue) {
        // Inserts before position i, which may be from 0 to size inclusive. Later entries shift up
        // by one.
        content_.add(i, newValue);
    }
    /**
     * Remove "EQUIOSJob|ProcessJob|Device|Task|Job" property.
     * @param i position
     */
    public final void removeContent(final int i) {
        content_.remove(i);
    }
    /**
     * Remove "EQUIOSJob|ProcessJob|Device|Task|Job" property.
     * @param object object to remove
     */
    public final void removeContent(final IRlxEventSourceChoice object) {
        // Removes only the first entry that is equal to the object.
        content_.remove(object);
    }
    /**
     * Clear all "EQUIOSJob|ProcessJob|Device|Task|Job" property.
     */
    public final void clearContent() {
        content_.clear();
    }


    /**
     * Convert to text.
     * Overwrite this method if necessary.
     */
    public String makeTextDocument() {
        // Builds the whole element as text in memory, so the result grows with the number and size
        // of the children.
        StringBuffer sb = new StringBuffer();
        makeTextElement(sb);
        return new String(sb);
    }

    /**
     * Convert property values to text.
     * Overwrite this method if necessary.
     * @param sb output string
     */
    public void makeTextElement(final StringBuffer sb) {
        // The three makeTextElement overloads produce the same text and differ only in where it
        // goes. A change to one must be made to all three.
        sb.append("<EventSource");
        if (type_ != null) {
            // Attribute values are escaped for a double-quoted attribute. Values written as
            // element text are not escaped by this method.
            sb.append(" Type=\""); sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getType()))); sb.append("\"");
        }
        if (subType_ != null) {
            sb.append(" SubType=\""); sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSubType()))); sb.append("\"");
        }
        if (processingSystem_ != null) {
            sb.append(" ProcessingSystem=\""); sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getProcessingSystem()))); sb.append("\"");
        }
        int i;
        int len;
        // Children may add attributes to this start tag, so this pass has to run before the
        // closing ">".
        for (i = 0, len = content_.size(); i < len; i++)
            ((IRlxEventSourceChoice)content_.get(i)).makeTextAttribute(sb);
        sb.append(">");
        // A second pass writes each child as a nested element.
        for (i = 0, len = content_.size(); i < len; i++)
            ((IRlxEventSourceChoice)content_.get(i)).makeTextElement(sb);
        sb.append("</EventSource>");
    }


    /**
     * Convert to text.
     * Overwrite this method if necessary.
     * @param iwriter Writer
     * @throws IOException IOException
     */
    public void makeTextElement(final java.io.Writer iwriter) throws IOException {
        // Same output as the StringBuffer version, written straight to the Writer. An IOException
        // may leave a partial element already written.
        iwriter.write("<EventSource");
        if (type_ != null) {
            iwriter.write(" Type=\""); iwriter.write(URelaxer.escapeAttrQuot(URelaxer.getString(getType()))); iwriter.write("\"");
        }
        if (subType_ != null) {
            iwriter.write(" SubType=\""); iwriter.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSubType()))); iwriter.write("\"");
        }
        if (processingSystem_ != null) {
            iwriter.write(" ProcessingSystem=\""); iwriter.write(URelaxer.escapeAttrQuot(URelaxer.getString(getProcessingSystem()))); iwriter.write("\"");
        }
        int i;
        int len;
        for (i = 0, len = content_.size(); i < len; i++)
            ((IRlxEventSourceChoice)content_.get(i)).makeTextAttribute(iwriter);
        iwriter.write(">");
        for (i = 0, len = content_.size(); i < len; i++)
            ((IRlxEventSourceChoice)content_.get(i)).makeTextElement(iwriter);
        iwriter.write("</EventSource>");
    }

    /**
     * Convert to text.
     * Overwrite this method if necessary.
     * @param writer PrintWriter
     */
    public void makeTextElement(final java.io.PrintWriter writer) {
        // Same output as the StringBuffer version. PrintWriter reports errors through checkError
        // rather than by throwing.
        writer.print("<EventSource");
        if (type_ != null) {
            writer.print(" Type=\""); writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getType()))); writer.print("\"");
        }
        if (subType_ != null) {
            writer.print(" SubType=\""); writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSubType()))); writer.print("\"");
        }
        if (processingSystem_ != null) {
            writer.print(" ProcessingSystem=\""); writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getProcessingSystem()))); writer.print("\"");
        }
        int i;
        int len;
        for (i = 0, len = content_.size(); i < len; i++)
            ((IRlxEventSourceChoice)content_.get(i)).makeTextAttribute(writer);
        writer.print(">");
        for (i = 0, len = content_.size(); i < len; i++)
            ((IRlxEventSourceChoice)content_.get(i)).makeTextElement(writer);
        writer.print("</EventSource>");
    }

    /**
     * Convert attribute values to text.
     * Overwrite this method if necessary.
     * @param sb output string
     */
    public void makeTextAttribute(final StringBuffer sb) {
    }


    /**
     * Convert attribute values to text.
     * Overwrite this method if necessary.
     * @param iwriter Writer
     * @throws IOException IOException
     */
    public void makeTextAttribute(final java.io.Writer iwriter) throws IOException {
    }

    /**
     * Convert attribute values to text.
     * Overwrite this method if necessary.
     * @param writer PrintWriter
     */
    public void makeTextAttribute(final java.io.PrintWriter writer) {
    }


    /**
     * Get "Type" property as String.
     */
    public String getTypeAsString() { return URelaxer.getString(getType()); }

    /**
     * Get "SubType" property as String.
     */
    public String getSubTypeAsString() { return URelaxer.getString(getSubType()); }

    /**
     * Get "ProcessingSystem" property as String.
     */
    public String getProcessingSystemAsString() { return URelaxer.getString(getProcessingSystem()); }

    /**
     * Set "Type" property by String.
     * @param newValue new value
     */
    public void setTypeByString(final String newValue) {
        // Stores the string as given, with no check or conversion.
        setType(newValue);
    }

    /**
     * Set "SubType" property by String.
     * @param newValue new value
     */
    public void setSubTypeByString(final String newValue) {
        setSubType(newValue);
    }

    /**
     * Set "ProcessingSystem" property by String.
     * @param newValue new value
     */
    public void setProcessingSystemByString(final String newValue) {
        setProcessingSystem(newValue);
    }

    /**
     * Convert to text.
     */
    public String toString() {
        // Any failure while building the text falls back to Object.toString, so toString itself
        // never throws from this path.
        try { return makeTextDocument(); } catch  (Exception e) { return super.toString(); }
    }

    /**
     * Checks the element name and requires every child to be one of the five alternatives. An
     * EventSource with no children also matches.
     */
    public static boolean isMatch(org.w3c.dom.Element src) {
        if (!URelaxer.isTargetElement(src, "EventSource")) return false;
        // A new stack over the element's children. The caller's stack is not changed here.
        RStack msrc = new RStack(src);
        boolean o;
        boolean a = false;

        a = false;
        // On each pass the alternatives are tried in the same order as init. After any success the
        // loop restarts from the first alternative.
        while (true) {
            o = RlxEQUIOSJob.isMatchHungry(msrc);
            a = a || o;
            if (o) continue;
            o = RlxProcessJob.isMatchHungry(msrc);
            a = a || o;
            if (o) continue;
            o = RlxDevice.isMatchHungry(msrc);
            a = a || o;
            if (o) continue;
            o = RlxTask.isMatchHungry(msrc);
            a = a || o;
            if (o) continue;
            o = RlxJob.isMatchHungry(msrc);
            a = a || o;
            // The loop ends only when no alternative takes the next child.
            if (!o) break;
        }

        // A child left over that fits no alternative makes the whole element fail to match.
        if (!msrc.isEmptyElement()) return false;
        return true;
    }

    public static boolean isMatch(final RStack msrc) {

        // Only peeks, so a failed or successful test leaves the stack where it was.
        org.w3c.dom.Element src = msrc.peekElement();
        // An empty stack means there is nothing to match.
        if (src == null) return false; 
        return isMatch(src);
    }

    /**
     * Pops the next element from the stack if it matches.
     */
    public static boolean isMatchHungry(final RStack msrc) {

        org.w3c.dom.Element src = msrc.peekElement();
        if (src == null) return false; 
        // Pops only on success, so a failed test can be followed by trying another class against
        // the same element.
        if (isMatch(src)) {
            msrc.popElement();
            return true;
        }
        return false;
    }
}
