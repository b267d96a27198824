/*
 * Holds the three string attributes ID, Name and Type of a FinishDirectionEntry XML element, and
 * converts between that element and this object. Every way of building one ends in a setup
 * overload: from another entry, a DOM Document or Element, an RStack, or a file, URI, URL, stream,
 * InputSource or Reader. All of these except the copy path reach init(Element), which reads the
 * three attributes. makeElement and makeDocument write the values back as a DOM element, and the
 * makeTextElement overloads write the same element as text. The static isMatch methods test an
 * element's shape, and isMatchHungry also takes a matching element off an RStack, so a parent can
 * scan its children in order.
 */
package jp.co.pelvalix.egleg.rlx.patternlist;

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

/**
 * A null field means its attribute is left out when writing. An empty string is written as an
 * attribute with an empty value.
 */
public class FinishDirectionEntry implements Serializable , Cloneable {
    private String ID_;
    private String name_;
    private String type_;
    
    
    public FinishDirectionEntry () {
        super();
        
        // Because these start as empty strings rather than null, a freshly built entry writes all
        // three attributes, each empty.
        ID_ = "";
        name_ = "";
        type_ = "";
    }
    
    public FinishDirectionEntry (FinishDirectionEntry o) {
        super();
        
        // Copies through the getters and setters. The fields are immutable Strings, so the copy
        // shares no changeable state with o.
        setup(o);
    }
    
    public FinishDirectionEntry (RStack rstack) {
        super();
        
        setup(rstack);
    }
    
    public FinishDirectionEntry (Document document) {
        super();
        
        setup(document);
    }
    
    public FinishDirectionEntry (Element element) {
        super();
        
        setup(element);
    }
    
    public FinishDirectionEntry (File file) throws IOException,
        SAXException,
        ParserConfigurationException {
        super();
        
        setup(file);
    }
    
    public FinishDirectionEntry (String uri) throws IOException,
        SAXException,
        ParserConfigurationException {
        super();
        
        setup(uri);
    }
    
    public FinishDirectionEntry (URL url) throws IOException,
        SAXException,
        ParserConfigurationException {
        super();
        
        setup(url);
    }
    
    public FinishDirectionEntry (InputStream stream) throws IOException,
        SAXException,
        ParserConfigurationException {
        super();
        
        setup(stream);
    }
    
    public FinishDirectionEntry (InputSource is) throws IOException,
        SAXException,
        ParserConfigurationException {
        super();
        
        setup(is);
    }
    
    public FinishDirectionEntry (Reader reader) throws IOException,
        SAXException,
        ParserConfigurationException {
        super();
        
        setup(reader);
    }
    
    public void setup (FinishDirectionEntry o) {
        setID(o.getID());
        setName(o.getName());
        setType(o.getType());
    }
    
    public void setup (Document document) {
        // Only the root element is read; other nodes in the document are not looked at.
        setup(document.getDocumentElement());
    }
    
    public void setup (Element element) {
        init(element);
    }
    
    /**
     * Takes the element with popElement, so the caller's stack moves past this entry.
     * PatternList.init relies on this to advance its loop.
     */
    public void setup (RStack rstack) {
        init(rstack.popElement());
    }
    
    /**
     * Every field is replaced by what URelaxer.getAttributePropertyAsString gives for the
     * attribute named ID, Name or Type, so earlier values are discarded.
     */
    private void init (Element element) {
        RStack rstack = new RStack(element);
        
        ID_ = URelaxer.getAttributePropertyAsString(element,
            "ID");
        name_ = URelaxer.getAttributePropertyAsString(element,
            "Name");
        type_ = URelaxer.getAttributePropertyAsString(element,
            "Type");
    }
    
    public Object clone () {
        return new FinishDirectionEntry(this);
    }
    
    /**
     * Builds one FinishDirectionEntry element with an attribute for each non-null field, then
     * appends it as the last child of parentNode.
     */
    public void makeElement (Node parentNode) {
        Document document;
        // getOwnerDocument returns null for a Document, so a Document has to serve as its own
        // factory; any other node lends its owner document.
        if (parentNode instanceof Document) {
            document = (Document)parentNode;
        } else {
            document = parentNode.getOwnerDocument();
        }
        
        Element element = document.createElement("FinishDirectionEntry");
        
        if (ID_ != null) {
            URelaxer.setAttributePropertyByString(element,
                "ID",
                ID_);
        }
        
        if (name_ != null) {
            URelaxer.setAttributePropertyByString(element,
                "Name",
                name_);
        }
        
        if (type_ != null) {
            URelaxer.setAttributePropertyByString(element,
                "Type",
                type_);
        }
        
        // DOM allows a Document only one element child, which is why makeDocument passes a fresh
        // document.
        parentNode.appendChild(element);
    }
    
    public void setup (File file) throws IOException,
        SAXException,
        ParserConfigurationException {
        // Converts the path to a URL and parses through the URL overload.
        setup(file.toURL());
    }
    
    public void setup (String uri) throws IOException,
        SAXException,
        ParserConfigurationException {
        // Each parse overload hands UJAXP's document to setup(Document), and so to its root
        // element.
        setup(UJAXP.getDocument(uri, 0));
    }
    
    public void setup (URL url) throws IOException,
        SAXException,
        ParserConfigurationException {
        setup(UJAXP.getDocument(url, 0));
    }
    
    public void setup (InputStream stream) throws IOException,
        SAXException,
        ParserConfigurationException {
        setup(UJAXP.getDocument(stream, 0));
    }
    
    public void setup (InputSource is) throws IOException,
        SAXException,
        ParserConfigurationException {
        setup(UJAXP.getDocument(is, 0));
    }
    
    public void setup (Reader reader) throws IOException,
        SAXException,
        ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 0));
    }
    
    /**
     * Returns a new document whose root element is this entry.
     */
    public Document makeDocument () throws ParserConfigurationException {
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }
    
    public final String getID () {
        return ID_;
    }
    public final void setID (String ID) {
        this.ID_ = ID;
    }
    public final String getName () {
        return name_;
    }
    public final void setName (String name) {
        this.name_ = name;
    }
    public final String getType () {
        return type_;
    }
    public final void setType (String type) {
        this.type_ = type;
    }
    
    /**
     * Example, for values with nothing to escape: ID "A1", Name "left" and Type null give
     * <FinishDirectionEntry ID="A1" Name="left"></FinishDirectionEntry>.
     */
    public String makeTextDocument () {
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }
    
    /**
     * Always writes a separate start and end tag, never the self-closing form. Attributes come in
     * the fixed order ID, Name, Type, and each non-null value is passed through URelaxer.getString
     * and URelaxer.escapeAttrQuot inside double quotes.
     */
    public void makeTextElement (StringBuffer buffer) {
        buffer.append("<FinishDirectionEntry");
        if (ID_ != null) {
            buffer.append(" ID=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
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
        buffer.append(">");
        
        buffer.append("</FinishDirectionEntry>");
    }
    
    /**
     * Produces the same text as the StringBuffer form. An IOException from the writer propagates
     * and may leave a partly written element.
     */
    public void makeTextElement (Writer writer)
        throws IOException {
        writer.write("<FinishDirectionEntry");
        if (ID_ != null) {
            writer.write(" ID=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
            writer.write("\"");
        }
        
        if (name_ != null) {
            writer.write(" Name=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            writer.write("\"");
        }
        
        if (type_ != null) {
            writer.write(" Type=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
            writer.write("\"");
        }
        writer.write(">");
        
        writer.write("</FinishDirectionEntry>");
    }
    
    /**
     * Produces the same text through PrintWriter.print, which does not throw IOException; write
     * errors show only through the writer's checkError.
     */
    public void makeTextElement (PrintWriter writer) {
        writer.print("<FinishDirectionEntry");
        if (ID_ != null) {
            writer.print(" ID=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
            writer.print("\"");
        }
        
        if (name_ != null) {
            writer.print(" Name=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            writer.print("\"");
        }
        
        if (type_ != null) {
            writer.print(" Type=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
            writer.print("\"");
        }
        writer.print(">");
        
        writer.print("</FinishDirectionEntry>");
    }
    
    /**
     * Writes nothing; all three values are emitted by makeTextElement itself.
     */
    public void makeTextAttribute (StringBuffer buffer) {
    }
    
    public void makeTextAttribute (Writer writer)
        throws IOException {
    }
    
    public void makeTextAttribute (PrintWriter writer) {
    }
    
    /**
     * Each AsString getter passes its raw field through URelaxer.getString.
     */
    public String getIDAsString () {
        return URelaxer.getString(getID());
    }
    
    public String getNameAsString () {
        return URelaxer.getString(getName());
    }
    
    public String getTypeAsString () {
        return URelaxer.getString(getType());
    }
    
    /**
     * Each ByString setter stores its argument unchanged, the same as the plain setter.
     */
    public void setIDByString (String ID) {
        setID(ID);
    }
    
    public void setNameByString (String name) {
        setName(name);
    }
    
    public void setTypeByString (String type) {
        setType(type);
    }
    
    /**
     * If building the text throws, this falls back to Object's class-and-hash form, so printing an
     * entry does not raise.
     */
    public String toString () {
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }
    
    /**
     * Matches only an element that URelaxer.isTargetElement accepts under the name
     * FinishDirectionEntry and whose RStack then reports empty. Attributes are not checked, so an
     * element without ID, Name or Type still matches.
     */
    public static boolean isMatch (Element element) {
        if (! URelaxer.isTargetElement(element, "FinishDirectionEntry")) {
            return false;
        }
        
        int location = 0;
        RStack rstack = new RStack(element);
        
        if (! rstack.isEmptyElement()) {
            return false;
        }
        
        location = 0;
        
        return true;
    }
    
    /**
     * Looks at the top of the stack without taking it. An empty stack, where peekElement gives
     * null, is no match.
     */
    public static boolean isMatch (RStack rstack) {
        Element element = rstack.peekElement();
        
        if (element == null) {
            return false;
        }
        
        return isMatch(element);
    }
    
    /**
     * Same test as isMatch(RStack), but pops the element on success, so repeated calls walk
     * through consecutive matching siblings. A failed test leaves the stack as it was.
     */
    public static boolean isMatchHungry (RStack rstack) {
        Element element = rstack.peekElement();
        
        if (element == null) {
            return false;
        }
        
        if (isMatch(element)) {
            rstack.popElement();
            return true;
        } else {
            return false;
        }
    }
    
}
