/*
 * Binds a Parameter XML element to a Java object that holds four string attributes (AllowedValue,
 * DefaultValue, Name, Type) and no child content. Input of any kind is parsed by UJAXP into a DOM
 * Document, and init copies the attributes from its root element. Output is either DOM nodes
 * through makeElement and makeDocument or markup text through the makeTextElement overloads. The
 * static isMatch methods check an element's name and emptiness, and isMatchHungry also pops it
 * from an RStack so a reader walking that stack can step past it.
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

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class Parameter implements Serializable, Cloneable {

    // Constructors
    public Parameter() {
        // Defaults are empty strings rather than null, so a new Parameter writes all four
        // attributes, each with an empty value.
        allowedValue_ = "";
        defaultValue_ = "";
        name_ = "";
        type_ = "";
    }

    public Parameter(Parameter lexical) {
        // Copies the four strings by reference, which is enough because String is immutable; later
        // setter calls on either object do not affect the other.
        setup(lexical);
    }

    public Parameter(RStack rstack) {
        // Consumes the stack's next element through setup(RStack).
        setup(rstack);
    }

    public Parameter(Document document) {
        setup(document.getDocumentElement());
    }

    public Parameter(Element element) {
        setup(element);
    }

    public Parameter(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }

    public Parameter(String systemId) throws IOException, SAXException, ParserConfigurationException {
        setup(systemId);
    }

    public Parameter(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    public Parameter(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }

    public Parameter(InputSource source) throws IOException, SAXException, ParserConfigurationException {
        setup(source);
    }

    public Parameter(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }

    // setup methods

    public void setup(Parameter lexical) {
        setAllowedValue(lexical.getAllowedValue());
        setDefaultValue(lexical.getDefaultValue());
        setName(lexical.getName());
        setType(lexical.getType());
    }

    public void setup(Document document) {
        setup(document.getDocumentElement());
    }

    public void setup(Element element) {
        init(element);
    }

    public void setup(RStack rstack) {
        // popElement moves the caller's stack past this element before its attributes are read.
        init(rstack.popElement());
    }

    private void init(Element element) {
        RStack rstack = new RStack(element);
        // Each attribute is re-read from the element, so calling setup on an existing object
        // replaces all four fields.
        allowedValue_ = URelaxer.getAttributePropertyAsString(element, "AllowedValue");
        defaultValue_ = URelaxer.getAttributePropertyAsString(element, "DefaultValue");
        name_ = URelaxer.getAttributePropertyAsString(element, "Name");
        type_ = URelaxer.getAttributePropertyAsString(element, "Type");
    }


    // clone method

    public Object clone() {
        // Built through the copy constructor rather than super.clone.
        return (new Parameter(this));
    }

    // toElement methods

    public void makeElement(Node parent) {
        Document document;
        // The element is created in the parent's owner document, or in the parent itself when it
        // is a Document, in which case it becomes the root.
        if (parent instanceof Document)
            document = (Document)parent;
        else
            document = parent.getOwnerDocument();
        Element element = document.createElement("Parameter");
        // A null field leaves its attribute off the element, while an empty string still produces
        // an attribute with an empty value.
        if (allowedValue_ != null) {
            URelaxer.setAttributePropertyByString(element, "AllowedValue", allowedValue_);
        }
        if (defaultValue_ != null) {
            URelaxer.setAttributePropertyByString(element, "DefaultValue", defaultValue_);
        }
        if (name_ != null) {
            URelaxer.setAttributePropertyByString(element, "Name", name_);
        }
        if (type_ != null) {
            URelaxer.setAttributePropertyByString(element, "Type", type_);
        }
        // Appended only after all attributes are set, so the parent gains one complete child.
        parent.appendChild(element);
    }

    // toDocument methods

    public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
        // Converts the file to a URL and reuses the URL path, so file, system id, URL, stream,
        // source and reader inputs all end at setup(Document).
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
        // A new document from UJAXP receives this Parameter as its root element.
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }

    // Accessor methods
    public final String getAllowedValue() {
        return allowedValue_;
    }

    public final void setAllowedValue(String newValue) {
        allowedValue_ = newValue;
    }

    public final String getDefaultValue() {
        return defaultValue_;
    }

    public final void setDefaultValue(String newValue) {
        defaultValue_ = newValue;
    }

    public final String getName() {
        return name_;
    }

    public final void setName(String newValue) {
        name_ = newValue;
    }

    public final String getType() {
        return type_;
    }

    public final void setType(String newValue) {
        type_ = newValue;
    }

    // text-bind methods
    public String makeTextDocument() {
        // Gathers the element text into one string with no XML declaration in front.
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }

    public void makeTextElement(StringBuffer buffer) {
        // Attributes come out in the fixed order AllowedValue, DefaultValue, Name, Type. For Name
        // "n" and Type "int" with the other two null, the result is <Parameter Name="n"
        // Type="int"></Parameter>.
        buffer.append("<Parameter");
        if (allowedValue_ != null) {
            buffer.append(" AllowedValue=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getAllowedValue())));
            buffer.append("\"");
        }
        if (defaultValue_ != null) {
            buffer.append(" DefaultValue=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getDefaultValue())));
            buffer.append("\"");
        }
        if (name_ != null) {
            buffer.append(" Name=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            buffer.append("\"");
        }
        if (type_ != null) {
            buffer.append(" Type=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
            buffer.append("\"");
        }
        // Always writes an explicit start tag and end tag with nothing between them, since a
        // Parameter holds no children.
        buffer.append(">");
        buffer.append("</Parameter>");
    }

    /**
     * Writes the same text as the StringBuffer version; an IOException partway leaves a partial
     * tag on the writer.
     */
    public void makeTextElement(Writer w) throws IOException {
        w.write("<Parameter");
        if (allowedValue_ != null) {
            w.write(" AllowedValue=\"");
            w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getAllowedValue())));
            w.write("\"");
        }
        if (defaultValue_ != null) {
            w.write(" DefaultValue=\"");
            w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getDefaultValue())));
            w.write("\"");
        }
        if (name_ != null) {
            w.write(" Name=\"");
            w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            w.write("\"");
        }
        if (type_ != null) {
            w.write(" Type=\"");
            w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
            w.write("\"");
        }
        w.write(">");
        w.write("</Parameter>");
    }

    /**
     * Writes the same text as the other versions; print reports no I/O errors itself, so a caller
     * must use checkError to detect them.
     */
    public void makeTextElement(PrintWriter pw) {
        pw.print("<Parameter");
        if (allowedValue_ != null) {
            pw.print(" AllowedValue=\"");
            pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getAllowedValue())));
            pw.print("\"");
        }
        if (defaultValue_ != null) {
            pw.print(" DefaultValue=\"");
            pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getDefaultValue())));
            pw.print("\"");
        }
        if (name_ != null) {
            pw.print(" Name=\"");
            pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            pw.print("\"");
        }
        if (type_ != null) {
            pw.print(" Type=\"");
            pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
            pw.print("\"");
        }
        pw.print(">");
        pw.print("</Parameter>");
    }

    /**
     * Leaves the buffer untouched; attributes are written only by makeTextElement.
     */
    public void makeTextAttribute(StringBuffer buffer) {
    }

    public void makeTextAttribute(Writer w) throws IOException {
    }

    public void makeTextAttribute(PrintWriter pw) {
    }

    public String getAllowedValueAsString() {
        // Applies URelaxer.getString to the stored value; the ByString setters below store their
        // argument as given.
        return URelaxer.getString(getAllowedValue());
    }

    public String getDefaultValueAsString() {
        return URelaxer.getString(getDefaultValue());
    }

    public String getNameAsString() {
        return URelaxer.getString(getName());
    }

    public String getTypeAsString() {
        return URelaxer.getString(getType());
    }

    public void setAllowedValueByString(String newValue) {
        setAllowedValue(newValue);
    }

    public void setDefaultValueByString(String newValue) {
        setDefaultValue(newValue);
    }

    public void setNameByString(String newValue) {
        setName(newValue);
    }

    public void setTypeByString(String newValue) {
        setType(newValue);
    }

    // toString method

    public String toString() {
        // Any exception while building the text makes toString fall back to Object's
        // class-name-and-hash form.
        try {
            return makeTextDocument();
        } catch (Exception e) {
        }
        return super.toString();
    }

    // isMatch methods
    public static boolean isMatch(Element element) {
        // A match needs the Parameter name and rstack.isEmptyElement() to hold for a stack built
        // from the element.
        if (!URelaxer.isTargetElement(element, "Parameter"))
            return false;
        RStack rstack = new RStack(element);
        int state = 0;
        if (!rstack.isEmptyElement())
            return false;
        return true;
    }

    public static boolean isMatch(RStack rstack) {
        // Looks at the top element without removing it; an empty stack gives false.
        Element element = rstack.peekElement();
        if (element == null)
            return false;
        return isMatch(element);
    }

    public static boolean isMatchHungry(RStack rstack) {
        Element element = rstack.peekElement();
        if (element == null)
            return false;
        // Pops only when the element matches, so a failed test leaves the stack unchanged for
        // other matchers.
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
    private String allowedValue_;

    /**
     * type: attribute, ns=&quot;&quot;
     */
    private String defaultValue_;

    /**
     * type: attribute, ns=&quot;&quot;
     */
    private String name_;

    /**
     * type: attribute, ns=&quot;&quot;
     */
    private String type_;

}
