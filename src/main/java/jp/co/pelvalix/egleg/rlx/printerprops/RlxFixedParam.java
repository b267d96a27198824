package jp.co.pelvalix.egleg.rlx.printerprops;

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
 * <code>&lt;{@link RlxFixedParam RlxFixedParam}&gt;</code> represents an RELAX element.
 * 
 */

public class RlxFixedParam
    implements Serializable, Cloneable, jp.co.pelvalix.egleg.rlx.printerprops.IRlxPrinterPropsChoice{
    /**
     * Name and Value follow the same null rule: null leaves the attribute out of both DOM and text
     * output. The default constructor sets both to empty strings.
     */
    private String name_;
    private String value_;
    
    /**
     * Constructs this <code>{@link RlxFixedParam RlxFixedParam}</code> object.
     * It is up to the caller to fill in the required attributes and elements.
     */
    
    public RlxFixedParam() {
        name_ = "";
        value_ = "";
    }
    
    /**
     * Constructs this <code>{@link RlxFixedParam RlxFixedParam}</code> object and sets attribute and element values by an existing object. It is nearly equivalent to the clone operation, but this method returns the actual <code>{@link RlxFixedParam RlxFixedParam}</code> class instead of an <code>Object</code>.
     * 
     * @param src source <code>{@link RlxFixedParam RlxFixedParam}</code> object
     */
    
    public RlxFixedParam(RlxFixedParam src) {
        setup(src);
    }
    
    /**
     * Constructs this <code>{@link RlxFixedParam RlxFixedParam}</code> object on the given {@link RStack RStack}.
     * 
     * @param rStack source <code>{@link RStack RStack}</code> object
     */
    
    public RlxFixedParam(RStack rStack) {
        setup(rStack);
    }
    
    /**
     * Constructs this <code>{@link RlxFixedParam RlxFixedParam}</code> object from the given <code>{@link Document Document}</code> object.
     * 
     * @param doc <code>{@link Document Document}</code> object
     */
    
    public RlxFixedParam(Document doc) {
        setup(doc.getDocumentElement());
    }
    
    /**
     * Constructs this <code>{@link RlxFixedParam RlxFixedParam}</code> object from the given {@link Element Element} positioned at <code>&lt;FixedParam&gt;</code>.<br>
     * <br>
     * It is up to the caller to make sure of the element name.
     * 
     * @param elem {@link Element Element} positioned at <code>&lt;FixedParam&gt;</code>
     */
    public RlxFixedParam(Element elem) {
        setup(elem);
    }
    
    /**
     * A special constructor. Constructs this <code>{@link RlxFixedParam RlxFixedParam}</code> object from the given file.
     * 
     * @param file file to parse
     * @throws IOException
     * @throws SAXException
     * @throws ParserConfigurationException
     */
    
    public RlxFixedParam(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }
    
    /**
     * A special constructor. Constructs this <code>{@link RlxFixedParam RlxFixedParam}</code> object from the given URL.
     * 
     * @param urlString URL to parse
     * @throws IOException
     * @throws SAXException
     * @throws ParserConfigurationException
     */
    
    public RlxFixedParam(String urlString) throws IOException, SAXException, ParserConfigurationException {
        setup(urlString);
    }
    
    /**
     * A special constructor. Constructs this <code>{@link RlxFixedParam RlxFixedParam}</code> object from the given URL.
     * 
     * @param url URL to parse
     * @throws IOException
     * @throws SAXException
     * @throws ParserConfigurationException
     */
    
    public RlxFixedParam(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }
    
    /**
     * A special constructor. Constructs this <code>{@link RlxFixedParam RlxFixedParam}</code> object from the given InputStream.
     * 
     * @param in InputStream to parse
     * @throws IOException
     * @throws SAXException
     * @throws ParserConfigurationException
     */
    
    public RlxFixedParam(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }
    
    /**
     * A special constructor. Constructs this <code>{@link RlxFixedParam RlxFixedParam}</code> object from the given InputSource.
     * 
     * @param source InputSource to parse
     * @throws IOException
     * @throws SAXException
     * @throws ParserConfigurationException
     */
    
    public RlxFixedParam(InputSource source) throws IOException, SAXException, ParserConfigurationException {
        setup(source);
    }
    
    /**
     * A special constructor. Constructs this <code>{@link RlxFixedParam RlxFixedParam}</code> object from the given Reader.
     * 
     * @param reader Reader to parse
     * @throws IOException
     * @throws SAXException
     * @throws ParserConfigurationException
     */
    
    public RlxFixedParam(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }
    
    /**
     * Sets attribute and element values of this <code>{@link RlxFixedParam RlxFixedParam}</code> object by an existing object. It is nearly equivalent to the clone operation.
     * 
     * @param src source <code>{@link RlxFixedParam RlxFixedParam}</code> object
     */
    
    public void setup(RlxFixedParam src) {
        setName(src.getName());
        
        // Both fields are immutable strings, so this copy is complete and clone is deep.
        setValue(src.getValue());
    }
    
    /**
     * Sets attribute and element values of this <code>{@link RlxFixedParam RlxFixedParam}</code> by an existing <code>{@link Document Document}</code> object.
     * 
     * @param doc <code>{@link Document Document}</code> object
     */
    
    public void setup(Document doc) {
        setup(doc.getDocumentElement());
    }
    
    /**
     * Sets attribute and element values of this <code>{@link RlxFixedParam RlxFixedParam}</code> by an existing {@link Element Element} positioned at <code>RlxFixedParam</code>.
     * 
     * @param elem a <code>{@link Element Element}</code> object
     */
    
    public void setup(Element elem) {
        init(elem);
    }
    
    /**
     * Sets attribute and element values of this <code>{@link RlxFixedParam RlxFixedParam}</code> by an existing {@link RStack RStack} positioned at <code>RlxFixedParam</code>.
     * 
     * @param rStack a <code>{@link RStack RStack}</code> object
     */
    
    public void setup(RStack rStack) {
        // Consumes this element from the caller's stack.
        init(rStack.popElement());
    }
    
    private void init(Element elem_0) {
        
        // The stack is built and discarded. FixedParam has no children to read, so only attributes
        // are parsed.
        new RStack(elem_0);
        
        
        name_ = URelaxer.getAttributePropertyAsString(elem_0,"Name");
        
        // The attribute parse replaces any earlier value, including the empty defaults set in the
        // constructor.
        value_ = URelaxer.getAttributePropertyAsString(elem_0,"Value");
    }
    
    /**
     * Creates a clone of this <code>{@link RlxFixedParam RlxFixedParam}</code> object. A deep copy will be made.
     * 
     * @return Object a clone of this object.
     */
    
    public Object clone() {
        return new RlxFixedParam(this);
    }
    
    /**
     * Creates a {@link Element Element} of this <code>{@link RlxFixedParam RlxFixedParam}</code> object and attach it to the given <code>{@link Node Node}</code> object.
     */
    
    public void makeElement(Node rootNode) {
        
        Document doc;
        // A Document argument receives this element as its root. Any other node uses its owner
        // document to create the element.
        if (rootNode instanceof Document) doc = (Document)rootNode;
        else doc = rootNode.getOwnerDocument();
        
        Element elemRoot = doc.createElement("FixedParam");
        
        // Attribute: name
        if (name_ != null) {
            URelaxer.setAttributePropertyByString(elemRoot, "Name", name_);
        }
        
        // Attribute: value
        if (value_ != null) {
            URelaxer.setAttributePropertyByString(elemRoot, "Value", value_);
        }
        
        // Appended last. A Document that already has a root element rejects it.
        rootNode.appendChild(elemRoot);
    }
    
    /**
     * Sets attribute and element values of this <code>{@link RlxFixedParam RlxFixedParam}</code> by a given file.
     * 
     * @param file name of the file to parse
     * @exception IOException
     * @exception SAXException
     * @exception ParserConfigurationException
     */
    
    public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
        // File.toURL does not escape characters, the same as in the other parse classes.
        setup(file.toURL());
    }
    
    /**
     * Sets attribute and element values of this <code>{@link RlxFixedParam RlxFixedParam}</code> by a given URL.
     * 
     * @param urlString URL string to parse
     * @exception IOException
     * @exception SAXException
     * @exception ParserConfigurationException
     */
    
    public void setup(String urlString) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(urlString, 0));
    }
    
    /**
     * Sets attribute and element values of this <code>{@link RlxFixedParam RlxFixedParam}</code> by a given URL.
     * 
     * @param url URL to parse
     * @exception IOException
     * @exception SAXException
     * @exception ParserConfigurationException
     */
    
    public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(url, 0));
    }
    
    /**
     * Sets attribute and element values of this <code>{@link RlxFixedParam RlxFixedParam}</code> by a given InputStream.
     * 
     * @param in InputStream to parse
     * @exception IOException
     * @exception SAXException
     * @exception ParserConfigurationException
     */
    
    public void setup(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(in, 0));
    }
    
    /**
     * Sets attribute and element values of this <code>{@link RlxFixedParam RlxFixedParam}</code> by a given InputSource.
     * 
     * @param source InputSource to parse
     * @exception IOException
     * @exception SAXException
     * @exception ParserConfigurationException
     */
    
    public void setup(InputSource source) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(source, 0));
    }
    
    /**
     * Sets attribute and element values of this <code>{@link RlxFixedParam RlxFixedParam}</code> by a given Reader.
     * 
     * @param reader Reader to parse
     * @exception IOException
     * @exception SAXException
     * @exception ParserConfigurationException
     */
    
    public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 0));
    }
    
    /**
     * Creates a <code>{@link Document Document}</code> object for this <code>{@link RlxFixedParam RlxFixedParam}</code>.
     * 
     * @return a new <code>{@link Document Document}</code> object
     * @exception ParserConfigurationException
     */
    
    public Document makeDocument() throws ParserConfigurationException {
        Document newDoc = UJAXP.makeDocument();
        makeElement(newDoc);

        return newDoc;
    }
    
    /**
     * Retrieves name attribute of this element.<br>
     * <br>
     * <b>definition of name:</b><br>
     * <br>
     * generated type for attribute name
     */
    public final String getName() {
        return name_;
    }
    
    /**
     * Sets name attribute of this element.<br>
     * <br>
     * <b>definition of name:</b><br>
     * <br>
     * generated type for attribute name
     */
    public final void setName(String name) {
        name_ = name;
    }
    
    
    
    /**
     * Retrieves value attribute of this element.<br>
     * <br>
     * <b>definition of value:</b><br>
     * <br>
     * generated type for attribute value
     */
    public final String getValue() {
        return value_;
    }
    
    /**
     * Sets value attribute of this element.<br>
     * <br>
     * <b>definition of value:</b><br>
     * <br>
     * generated type for attribute value
     */
    public final void setValue(String value) {
        // No checks are made. Null is allowed and only removes the attribute from the output.
        value_ = value;
    }
    
    
    /**
     * Creates a text format of this <code>{@link RlxFixedParam RlxFixedParam}</code> object's XML definition.
     * 
     * @return a new String object
     */
    
    public String makeTextDocument() {
        StringBuffer sb = new StringBuffer();
        makeTextElement(sb);
        return new String(sb);
    }
    
    /**
     * Creates a text element format of this <code>{@link RlxFixedParam RlxFixedParam}</code> object's XML definition.
     * 
     */
    
    public void makeTextElement(StringBuffer out) {
        
        out.append("<FixedParam");
        
        // Attribute
        if (name_ != null) {
            out.append(" Name=\"");
            out.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            out.append("\"");
        }
        
        // Attribute
        if (value_ != null) {
            out.append(" Value=\"");
            // The value goes through the same getString and escape steps as the name. All three
            // writer overloads must stay in step.
            out.append(URelaxer.escapeAttrQuot(URelaxer.getString(getValue())));
            out.append("\"");
        }
        
        // Always writes an explicit end tag, for example <FixedParam Name="a"
        // Value="b"></FixedParam>.
        out.append(">");
        
        out.append("</FixedParam>");
    }
    
    /**
     * Creates a text element format of this <code>{@link RlxFixedParam RlxFixedParam}</code> object's XML definition.
     * 
     */
    
    public void makeTextElement(Writer out) throws IOException {
        
        out.write("<FixedParam");
        
        // Attribute
        if (name_ != null) {
            out.write(" Name=\"");
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            out.write("\"");
        }
        
        // Attribute
        if (value_ != null) {
            out.write(" Value=\"");
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getValue())));
            out.write("\"");
        }
        
        out.write(">");
        
        // An IOException passes out partway through, leaving truncated output in the Writer.
        out.write("</FixedParam>");
    }
    
    /**
     * Creates a text element format of this <code>{@link RlxFixedParam RlxFixedParam}</code> object's XML definition.
     * 
     */
    
    public void makeTextElement(PrintWriter out) {
        
        out.print("<FixedParam");
        
        // Attribute
        if (name_ != null) {
            out.print(" Name=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            out.print("\"");
        }
        
        // Attribute
        if (value_ != null) {
            out.print(" Value=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getValue())));
            out.print("\"");
        }
        
        out.print(">");
        
        // PrintWriter hides I/O errors; callers must use checkError.
        out.print("</FixedParam>");
    }
    
    /**
     * Does nothing; this element writes no text attributes.
     * 
     */
    
    public void makeTextAttribute(StringBuffer out) {
    }
    
    /**
     * Does nothing; this element writes no text attributes.
     * 
     */
    
    public void makeTextAttribute(Writer out) throws IOException {
    }
    
    /**
     * Does nothing; this element writes no text attributes.
     * 
     */
    
    public void makeTextAttribute(PrintWriter out) {
    }
    
    /**
     * Retrieves a String object from name attribute value of this element.<br>
     * <br>
     * <b>definition of name:</b><br>
     * <br>
     * generated type for attribute name
     */
    public String getNameAsString() {
        return URelaxer.getString(getName());
    }
    
    /**
     * Retrieves a String object from value attribute value of this element.<br>
     * <br>
     * <b>definition of value:</b><br>
     * <br>
     * generated type for attribute value
     */
    public String getValueAsString() {
        return URelaxer.getString(getValue());
    }
    
    /**
     * Sets name attribute value of this element from a String object.<br>
     * <br>
     * <b>definition of name:</b><br>
     * <br>
     * generated type for attribute name
     */
    public void setNameByString(String str) {
        setName(str);
    }
    
    /**
     * Sets value attribute value of this element from a String object.<br>
     * <br>
     * <b>definition of value:</b><br>
     * <br>
     * generated type for attribute value
     */
    public void setValueByString(String str) {
        setValue(str);
    }
    
    /**
     * Returns a String object of this <code>{@link RlxFixedParam RlxFixedParam}</code> object.
     * 
     * @return XML document string
     */
    
    public String toString() {
        try {
            return makeTextDocument();
        }
        catch (Exception e) {
            // This fallback is reached only by an unchecked exception during text building.
            return super.toString();
        }
    }
    
    /**
     * A match needs the FixedParam name and no child elements at all. Attribute presence is not
     * checked.
     */
    public static boolean isMatch(Element elem_0){
        if(! URelaxer.isTargetElement(elem_0, "FixedParam"))return false;
        RStack rStack_0 = new RStack(elem_0);
        
        if(!rStack_0.isEmptyElement())return false;
        return true;
    }
    
    public static boolean isMatch(RStack rStack){
        Element elem_0 = rStack.peekElement();
        if(elem_0 == null)return false;
        return isMatch(elem_0);
    }
    
    /**
     * Pops only on a match, so the stack is left unchanged when the next element is something
     * else.
     */
    public static boolean isMatchHungry(RStack rStack){
        Element elem_0 = rStack.peekElement();
        if(elem_0 == null)return false;
        if(isMatch(elem_0)){
            rStack.popElement();
            return true;
        }
        return false;
    }
}
