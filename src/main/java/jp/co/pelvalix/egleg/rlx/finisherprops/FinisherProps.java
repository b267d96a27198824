/*
 * Binds a FinisherProps XML element to a Java object that holds three string attributes
 * (Categories, DeviceType, Name) and an ordered list of Process children. Input from a file, URL,
 * system id, stream, source or reader is parsed by UJAXP into a DOM Document. The root element of
 * that Document goes to init, which reads the attributes and takes Process children off an RStack
 * while they match. Output runs the other way, as DOM nodes through makeElement and makeDocument
 * or as markup text through the makeTextElement overloads. The static isMatch methods test an
 * element against this shape without building an object.
 */
package jp.co.pelvalix.egleg.rlx.finisherprops;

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
 * Serializable and Cloneable; clone yields a copy whose Process list holds each child's clone()
 * result, not the same objects.
 */
public class FinisherProps implements Serializable, Cloneable {

    // Constructors
    public FinisherProps() {
        // Every attribute starts as an empty string rather than null, so a fresh object writes all
        // three attributes when serialized; process_ is already an empty list from its field
        // initializer.
        categories_ = "";
        deviceType_ = "";
        name_ = "";
    }

    public FinisherProps(FinisherProps lexical) {
        setup(lexical);
    }

    /**
     * Consumes the next element from the stack, whereas the Element constructor reads the given
     * element directly.
     */
    public FinisherProps(RStack rstack) {
        setup(rstack);
    }

    public FinisherProps(Document document) {
        setup(document.getDocumentElement());
    }

    public FinisherProps(Element element) {
        setup(element);
    }

    public FinisherProps(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }

    public FinisherProps(String systemId) throws IOException, SAXException, ParserConfigurationException {
        setup(systemId);
    }

    public FinisherProps(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    public FinisherProps(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }

    public FinisherProps(InputSource source) throws IOException, SAXException, ParserConfigurationException {
        setup(source);
    }

    public FinisherProps(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }

    // setup methods

    public void setup(FinisherProps lexical) {
        // The strings are shared, which is enough because String is immutable; each Process is
        // replaced by its clone() result rather than shared by reference.
        setCategories(lexical.getCategories());
        setDeviceType(lexical.getDeviceType());
        setName(lexical.getName());
        // Clearing first makes setup replace this object's children rather than append to them;
        // the field initializer runs before any constructor body, so process_ is non-null here.
        process_.clear();
        for (int i = 0, s = lexical.process_.size(); i < s; ++i) {
            addProcess((Process)(lexical.getProcess(i)).clone());
        }
    }

    public void setup(Document document) {
        setup(document.getDocumentElement());
    }

    public void setup(Element element) {
        init(element);
    }

    public void setup(RStack rstack) {
        // Popping moves the caller's stack past this element; init then reads the children from a
        // new stack of its own.
        init(rstack.popElement());
    }

    private void init(Element element) {
        // The loop relies on new Process(rstack) moving this local stack forward, as this class's
        // own RStack constructor does by popping; it stops at the first item that Process.isMatch
        // rejects.
        RStack rstack = new RStack(element);
        // Each attribute is re-read from the element, so any earlier values, including the empty
        // defaults, are overwritten.
        categories_ = URelaxer.getAttributePropertyAsString(element, "Categories");
        deviceType_ = URelaxer.getAttributePropertyAsString(element, "DeviceType");
        name_ = URelaxer.getAttributePropertyAsString(element, "Name");
        process_.clear();
        while (Process.isMatch(rstack)) {
            addProcess(new Process(rstack));
        }
    }


    // clone method

    public Object clone() {
        // Delegates to the copy constructor, so clone copies the Process children the same way and
        // never calls super.clone.
        return (new FinisherProps(this));
    }

    // toElement methods

    public void makeElement(Node parent) {
        Document document;
        // When the parent is a Document, the new element becomes its root; any other node supplies
        // its owner document so the element is created in the same tree.
        if (parent instanceof Document)
            document = (Document)parent;
        else
            document = parent.getOwnerDocument();
        Element element = document.createElement("FinisherProps");
        // A null attribute is left off entirely, while an empty string is still written, so null
        // and "" come out differently.
        if (categories_ != null) {
            URelaxer.setAttributePropertyByString(element, "Categories", categories_);
        }
        if (deviceType_ != null) {
            URelaxer.setAttributePropertyByString(element, "DeviceType", deviceType_);
        }
        if (name_ != null) {
            URelaxer.setAttributePropertyByString(element, "Name", name_);
        }
        // Children are built under the new element before it is attached, in list order, which
        // fixes their document order.
        for (int i = 0, s = process_.size(); i < s; ++i) {
            (((Process)(process_.get(i)))).makeElement(element);
        }
        parent.appendChild(element);
    }

    // toDocument methods

    public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
        // The file becomes a URL and is parsed through the URL overload, so every file or stream
        // input ends at setup(Document).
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

    public void setup(InputSource source) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(source, 0));
    }

    public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 0));
    }

    public Document makeDocument() throws ParserConfigurationException {
        // Builds an empty document and lets makeElement place this object as its root element.
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }

    // Accessor methods
    public final String getCategories() {
        return categories_;
    }

    public final void setCategories(String newValue) {
        categories_ = newValue;
    }

    public final String getDeviceType() {
        return deviceType_;
    }

    public final void setDeviceType(String newValue) {
        deviceType_ = newValue;
    }

    public final String getName() {
        return name_;
    }

    public final void setName(String newValue) {
        name_ = newValue;
    }

    public final Process[] getProcess() {
        // Returns a new array on each call; reordering it does not touch process_, but its entries
        // are the same Process objects the list holds.
        Process[] array = new Process[process_.size()];
        return (Process[]) process_.toArray(array);
    }

    public final void setProcess(Process[] array) {
        // A null array throws NullPointerException, and by then the list has already been cleared.
        process_.clear();
        for (int i = 0; i < array.length; ++i) {
            addProcess(array[i]);
        }
    }

    public final void setProcess(Process value) {
        process_.clear();
        addProcess(value);
    }

    public final void addProcess(Process value) {
        process_.add(value);
    }

    public final void addProcess(Process[] array) {
        for (int i = 0; i < array.length; ++i) {
            addProcess(array[i]);
        }
    }

    public final int sizeProcess() {
        return process_.size();
    }

    public final Process getProcess(int index) {
        // The index must lie in 0..sizeProcess()-1, or the list throws IndexOutOfBoundsException.
        return (Process)(process_.get(index));
    }

    public final void setProcess(int index, Process newValue) {
        process_.set(index, newValue);
    }

    public final void addProcess(int index, Process newValue) {
        process_.add(index, newValue);
    }

    public final void removeProcess(int index) {
        process_.remove(index);
    }

    public final void removeProcess(Process value) {
        // Removes only the first entry that Process.equals finds equal to value; if none matches,
        // nothing changes.
        process_.remove(value);
    }

    public final void clearProcess() {
        process_.clear();
    }

    // text-bind methods
    public String makeTextDocument() {
        // Collects the whole element, children included, into one string with no XML declaration
        // in front.
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }

    public void makeTextElement(StringBuffer buffer) {
        // Example: with Name "A" and the other two attributes null, the output is <FinisherProps
        // Name="A"></FinisherProps>. Each present value goes through URelaxer.getString and
        // escapeAttrQuot before it is placed inside double quotes.
        buffer.append("<FinisherProps");
        if (categories_ != null) {
            buffer.append(" Categories=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getCategories())));
            buffer.append("\"");
        }
        if (deviceType_ != null) {
            buffer.append(" DeviceType=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getDeviceType())));
            buffer.append("\"");
        }
        if (name_ != null) {
            buffer.append(" Name=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            buffer.append("\"");
        }
        // The start tag is always closed and followed by a separate end tag, even with no Process
        // children; a self-closing tag is never written.
        buffer.append(">");
        for (int i = 0, s = process_.size(); i < s; ++i) {
            (((Process)(process_.get(i)))).makeTextElement(buffer);
        }
        buffer.append("</FinisherProps>");
    }

    /**
     * Writes the same text as the StringBuffer version straight to the writer; an IOException from
     * any write stops output partway and leaves a partial element.
     */
    public void makeTextElement(Writer w) throws IOException {
        w.write("<FinisherProps");
        if (categories_ != null) {
            w.write(" Categories=\"");
            w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getCategories())));
            w.write("\"");
        }
        if (deviceType_ != null) {
            w.write(" DeviceType=\"");
            w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getDeviceType())));
            w.write("\"");
        }
        if (name_ != null) {
            w.write(" Name=\"");
            w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            w.write("\"");
        }
        w.write(">");
        for (int i = 0, s = process_.size(); i < s; ++i) {
            (((Process)(process_.get(i)))).makeTextElement(w);
        }
        w.write("</FinisherProps>");
    }

    /**
     * Writes the same text as the other versions; PrintWriter does not throw on a failed write, so
     * the caller must check checkError.
     */
    public void makeTextElement(PrintWriter pw) {
        pw.print("<FinisherProps");
        if (categories_ != null) {
            pw.print(" Categories=\"");
            pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getCategories())));
            pw.print("\"");
        }
        if (deviceType_ != null) {
            pw.print(" DeviceType=\"");
            pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getDeviceType())));
            pw.print("\"");
        }
        if (name_ != null) {
            pw.print(" Name=\"");
            pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            pw.print("\"");
        }
        pw.print(">");
        for (int i = 0, s = process_.size(); i < s; ++i) {
            (((Process)(process_.get(i)))).makeTextElement(pw);
        }
        pw.print("</FinisherProps>");
    }

    /**
     * Leaves the target untouched; attributes are written only inside makeTextElement.
     */
    public void makeTextAttribute(StringBuffer buffer) {
    }

    public void makeTextAttribute(Writer w) throws IOException {
    }

    public void makeTextAttribute(PrintWriter pw) {
    }

    public String getCategoriesAsString() {
        // Returns the stored value passed through URelaxer.getString; the ByString setters below
        // store their argument unchanged.
        return URelaxer.getString(getCategories());
    }

    public String getDeviceTypeAsString() {
        return URelaxer.getString(getDeviceType());
    }

    public String getNameAsString() {
        return URelaxer.getString(getName());
    }

    public void setCategoriesByString(String newValue) {
        setCategories(newValue);
    }

    public void setDeviceTypeByString(String newValue) {
        setDeviceType(newValue);
    }

    public void setNameByString(String newValue) {
        setName(newValue);
    }

    // toString method

    public String toString() {
        // Any exception while building the text, including one thrown by a child Process, falls
        // back to Object's class-name-and-hash string.
        try {
            return makeTextDocument();
        } catch (Exception e) {
        }
        return super.toString();
    }

    // isMatch methods
    public static boolean isMatch(Element element) {
        // A match needs the FinisherProps name, at least one Process child, and nothing left after
        // the run of Process children.
        if (!URelaxer.isTargetElement(element, "FinisherProps"))
            return false;
        RStack rstack = new RStack(element);
        int state = 0;
        // isMatchHungry pops each matching Process, so after the loop the stack sits at the first
        // non-Process item. With children Process, Process, Foo, the loop stops at Foo and
        // isEmptyElement then fails.
        if (!Process.isMatchHungry(rstack))
            return false;
        int count = 1;
        while (Process.isMatchHungry(rstack)) {
            ++count;
        }
        if (!rstack.isEmptyElement())
            return false;
        return true;
    }

    public static boolean isMatch(RStack rstack) {
        // Peeks without popping, so the stack is unchanged whatever the answer; an empty stack
        // gives false.
        Element element = rstack.peekElement();
        if (element == null)
            return false;
        return isMatch(element);
    }

    public static boolean isMatchHungry(RStack rstack) {
        Element element = rstack.peekElement();
        if (element == null)
            return false;
        // Pops only on a match, so a caller can loop over repeated FinisherProps elements until
        // the first one that fails.
        if (isMatch(element)) {
            rstack.popElement();
            return true;
        }
        return false;
    }

    // properties

    /**
     * type: attribute, ns=&quot;&quot;
     */
    private String categories_;

    /**
     * type: attribute, ns=&quot;&quot;
     */
    private String deviceType_;

    /**
     * type: attribute, ns=&quot;&quot;
     */
    private String name_;

    /**
     * type: element, ns=&quot;&quot;, prefix=&quot;&quot;
     */
    private List process_ = new ArrayList();

}
