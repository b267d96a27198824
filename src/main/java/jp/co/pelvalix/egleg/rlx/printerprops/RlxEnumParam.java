package jp.co.pelvalix.egleg.rlx.printerprops;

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
 * <code>&lt;{@link RlxEnumParam RlxEnumParam}&gt;</code> represents an RELAX element.
 * 
 */

public class RlxEnumParam
    implements Serializable, Cloneable, jp.co.pelvalix.egleg.rlx.printerprops.IRlxPrinterPropsChoice{
    /**
     * Holds the Name attribute. The default constructor sets it to an empty string, but setName
     * and the parse in init can leave it null, and then every writer leaves the attribute out.
     */
    private String name_;
    /**
     * Raw list of RlxEnumEntry objects kept in document order. Every writer emits them in this
     * order, and getEnumEntry(int) casts each item. Anything else added here fails with
     * ClassCastException when it is read or written.
     */
    private List enumEntry_ = new ArrayList();
    
    /**
     * Constructs this <code>{@link RlxEnumParam RlxEnumParam}</code> object.
     * It is up to the caller to fill in the required attributes and elements.
     */
    
    public RlxEnumParam() {
        name_ = "";
    }
    
    /**
     * Constructs this <code>{@link RlxEnumParam RlxEnumParam}</code> object and sets attribute and element values by an existing object. It is nearly equivalent to the clone operation, but this method returns the actual <code>{@link RlxEnumParam RlxEnumParam}</code> class instead of an <code>Object</code>.
     * 
     * @param src source <code>{@link RlxEnumParam RlxEnumParam}</code> object
     */
    
    public RlxEnumParam(RlxEnumParam src) {
        setup(src);
    }
    
    /**
     * Constructs this <code>{@link RlxEnumParam RlxEnumParam}</code> object on the given {@link RStack RStack}.
     * 
     * @param rStack source <code>{@link RStack RStack}</code> object
     */
    
    public RlxEnumParam(RStack rStack) {
        setup(rStack);
    }
    
    /**
     * Constructs this <code>{@link RlxEnumParam RlxEnumParam}</code> object from the given <code>{@link Document Document}</code> object.
     * 
     * @param doc <code>{@link Document Document}</code> object
     */
    
    public RlxEnumParam(Document doc) {
        // A null Document, or one without a root element, fails here with a NullPointerException.
        setup(doc.getDocumentElement());
    }
    
    /**
     * Constructs this <code>{@link RlxEnumParam RlxEnumParam}</code> object from the given {@link Element Element} positioned at <code>&lt;EnumParam&gt;</code>.<br>
     * <br>
     * It is up to the caller to make sure of the element name.
     * 
     * @param elem {@link Element Element} positioned at <code>&lt;EnumParam&gt;</code>
     */
    public RlxEnumParam(Element elem) {
        setup(elem);
    }
    
    /**
     * A special constructor. Constructs this <code>{@link RlxEnumParam RlxEnumParam}</code> object from the given file.
     * 
     * @param file file to parse
     * @throws IOException
     * @throws SAXException
     * @throws ParserConfigurationException
     */
    
    public RlxEnumParam(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }
    
    /**
     * A special constructor. Constructs this <code>{@link RlxEnumParam RlxEnumParam}</code> object from the given URL.
     * 
     * @param urlString URL to parse
     * @throws IOException
     * @throws SAXException
     * @throws ParserConfigurationException
     */
    
    public RlxEnumParam(String urlString) throws IOException, SAXException, ParserConfigurationException {
        setup(urlString);
    }
    
    /**
     * A special constructor. Constructs this <code>{@link RlxEnumParam RlxEnumParam}</code> object from the given URL.
     * 
     * @param url URL to parse
     * @throws IOException
     * @throws SAXException
     * @throws ParserConfigurationException
     */
    
    public RlxEnumParam(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }
    
    /**
     * A special constructor. Constructs this <code>{@link RlxEnumParam RlxEnumParam}</code> object from the given InputStream.
     * 
     * @param in InputStream to parse
     * @throws IOException
     * @throws SAXException
     * @throws ParserConfigurationException
     */
    
    public RlxEnumParam(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }
    
    /**
     * A special constructor. Constructs this <code>{@link RlxEnumParam RlxEnumParam}</code> object from the given InputSource.
     * 
     * @param source InputSource to parse
     * @throws IOException
     * @throws SAXException
     * @throws ParserConfigurationException
     */
    
    public RlxEnumParam(InputSource source) throws IOException, SAXException, ParserConfigurationException {
        setup(source);
    }
    
    /**
     * A special constructor. Constructs this <code>{@link RlxEnumParam RlxEnumParam}</code> object from the given Reader.
     * 
     * @param reader Reader to parse
     * @throws IOException
     * @throws SAXException
     * @throws ParserConfigurationException
     */
    
    public RlxEnumParam(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }
    
    /**
     * Sets attribute and element values of this <code>{@link RlxEnumParam RlxEnumParam}</code> object by an existing object. It is nearly equivalent to the clone operation.
     * 
     * @param src source <code>{@link RlxEnumParam RlxEnumParam}</code> object
     */
    
    public void setup(RlxEnumParam src) {
        // The name is a String, so sharing the same reference with the source is enough.
        setName(src.getName());
        
        enumEntry_.clear();
        // The loop reads the size from the source list once. Each entry is cloned, so the copy
        // does not share entry objects with the source. Passing this object as its own source
        // would clear the list before the loop and leave it empty.
        for (int i_ = 0, size_ = src.enumEntry_.size(); i_ < size_; i_ ++) {
            this.addEnumEntry((RlxEnumEntry)src.getEnumEntry(i_).clone()); 
        }
    }
    
    /**
     * Sets attribute and element values of this <code>{@link RlxEnumParam RlxEnumParam}</code> by an existing <code>{@link Document Document}</code> object.
     * 
     * @param doc <code>{@link Document Document}</code> object
     */
    
    public void setup(Document doc) {
        setup(doc.getDocumentElement());
    }
    
    /**
     * Sets attribute and element values of this <code>{@link RlxEnumParam RlxEnumParam}</code> by an existing {@link Element Element} positioned at <code>RlxEnumParam</code>.
     * 
     * @param elem a <code>{@link Element Element}</code> object
     */
    
    public void setup(Element elem) {
        init(elem);
    }
    
    /**
     * Sets attribute and element values of this <code>{@link RlxEnumParam RlxEnumParam}</code> by an existing {@link RStack RStack} positioned at <code>RlxEnumParam</code>.
     * 
     * @param rStack a <code>{@link RStack RStack}</code> object
     */
    
    public void setup(RStack rStack) {
        // popElement consumes the element, so the caller's stack moves past this EnumParam.
        init(rStack.popElement());
    }
    
    /**
     * Shared by every parse path. It replaces the name and all entries. Children are consumed in
     * order through a fresh RStack, and only leading children that RlxEnumEntry accepts are read.
     */
    private void init(Element elem_0) {
        
        // The stack walks the child elements of elem_0. Each RlxEnumEntry constructor pops what it
        // reads, so the loop below moves forward.
        RStack rStack_0 = new RStack(elem_0);
        
        name_ = URelaxer.getAttributePropertyAsString(elem_0,"Name");
        
        enumEntry_.clear();
        // The loop stops at the first child that is not an entry. Any later children are ignored
        // here; only isMatch rejects them.
        while(RlxEnumEntry.isMatch(rStack_0)){
            this.addEnumEntry(new RlxEnumEntry(rStack_0));
        }
    }
    
    /**
     * Creates a clone of this <code>{@link RlxEnumParam RlxEnumParam}</code> object. A deep copy will be made.
     * 
     * @return Object a clone of this object.
     */
    
    public Object clone() {
        // Uses the copy constructor, so the result is deep for the entries and shares only the
        // immutable name string.
        return new RlxEnumParam(this);
    }
    
    /**
     * Creates a {@link Element Element} of this <code>{@link RlxEnumParam RlxEnumParam}</code> object and attach it to the given <code>{@link Node Node}</code> object.
     */
    
    public void makeElement(Node rootNode) {
        
        // When a Document is given, the new element becomes its root. For any other node the owner
        // document creates the element, which keeps it insertable under that node.
        Document doc;
        if (rootNode instanceof Document) doc = (Document)rootNode;
        else doc = rootNode.getOwnerDocument();
        
        Element elemRoot = doc.createElement("EnumParam");
        
        // Attribute: name
        if (name_ != null) {
            URelaxer.setAttributePropertyByString(elemRoot, "Name", name_);
        }
        
        // Element: enumEntry
        for (int i_ = 0, size_ = enumEntry_.size(); i_ < size_; i_ ++) {
            RlxEnumEntry curr_ = (RlxEnumEntry)enumEntry_.get(i_);
             curr_.makeElement(elemRoot);
        }
        
        // The element is attached only after its attribute and children are built. A Document that
        // already has a root rejects a second child with a DOMException.
        rootNode.appendChild(elemRoot);
    }
    
    /**
     * Sets attribute and element values of this <code>{@link RlxEnumParam RlxEnumParam}</code> by a given file.
     * 
     * @param file name of the file to parse
     * @exception IOException
     * @exception SAXException
     * @exception ParserConfigurationException
     */
    
    public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
        // File.toURL does not escape characters such as spaces, so such paths may yield a URL the
        // parser cannot open.
        setup(file.toURL());
    }
    
    /**
     * Sets attribute and element values of this <code>{@link RlxEnumParam RlxEnumParam}</code> by a given URL.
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
     * Sets attribute and element values of this <code>{@link RlxEnumParam RlxEnumParam}</code> by a given URL.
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
     * Sets attribute and element values of this <code>{@link RlxEnumParam RlxEnumParam}</code> by a given InputStream.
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
     * Sets attribute and element values of this <code>{@link RlxEnumParam RlxEnumParam}</code> by a given InputSource.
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
     * Sets attribute and element values of this <code>{@link RlxEnumParam RlxEnumParam}</code> by a given Reader.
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
     * Creates a <code>{@link Document Document}</code> object for this <code>{@link RlxEnumParam RlxEnumParam}</code>.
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
     * Retrieves a new array of enumEntry element group of this element.<br>
     * <br>
     * <b>definition of enumEntry:</b><br>
     * <br>
     * generated type for element enumEntry
     * 
     * @return RlxEnumEntry[] array of enumEntry
     */
    public final RlxEnumEntry[] getEnumEntry(){
        RlxEnumEntry[] array_ = new RlxEnumEntry[enumEntry_.size()];
        // Returns a new array each call. Changing the array does not change this list, but the
        // entries inside are the same objects.
        return (RlxEnumEntry[])enumEntry_.toArray(array_);
    }
    
    /**
     * Sets enumEntry element with an array of enumEntry element group of this element.<br>
     * <br>
     * <b>definition of enumEntry:</b><br>
     * <br>
     * generated type for element enumEntry
     * 
     * @param array_ array of enumEntry element group of this element
     */
    
    public final void setEnumEntry(RlxEnumEntry[] array_){
        // Replaces the contents without copying, so the entries stay shared with the caller. A
        // null array throws only after the list has been cleared.
        this.enumEntry_.clear();
        for (int i = 0; i < array_.length; i ++) {
            addEnumEntry(array_[i]);
        }
    }
    
    /**
     * Sets element with the given enumEntry element as its only item.<br>
     * <br>
     * <b>definition of enumEntry:</b><br>
     * <br>
     * generated type for element enumEntry
     * 
     * @param enumEntry the enumEntry element to set
     */
     
    public final void setEnumEntry(RlxEnumEntry enumEntry) {
        this.enumEntry_.clear();
        // A null argument is stored as an entry and later causes a NullPointerException when the
        // object is written.
        addEnumEntry(enumEntry);
    }
    
    /**
     * Adds the given enumEntry element to the enumEntry element group of this element.<br>
     * <br>
     * <b>definition of enumEntry:</b><br>
     * <br>
     * generated type for element enumEntry
     * 
     */
     
    public final void addEnumEntry(RlxEnumEntry enumEntry) {
        this.enumEntry_.add(enumEntry);
    }
    
    /**
     * Adds the given RlxEnumEntry array to the enumEntry element group of this element.<br>
     * <br>
     * <b>definition of enumEntry:</b><br>
     * <br>
     * generated type for element enumEntry
     * 
     */
     
    public final void addEnumEntry(RlxEnumEntry[] array_){
        for (int i = 0; i < array_.length; i ++) {
            addEnumEntry(array_[i]);
        }
    }
    
    /**
     * Retrieves the size of enumEntry element group of this element.<br>
     * <br>
     * <b>definition of enumEntry:</b><br>
     * <br>
     * generated type for element enumEntry
     */
    
    public final int sizeEnumEntry(){
        return enumEntry_.size();
    }
    
    /**
     * Retrieves a given position of enumEntry element group of this element.<br>
     * <br>
     * <b>definition of enumEntry:</b><br>
     * <br>
     * generated type for element enumEntry
     */
     
    public final RlxEnumEntry getEnumEntry(int elem){
        return (RlxEnumEntry)enumEntry_.get(elem);
    }
    
    /**
     * Sets the RlxEnumEntry in a given position of enumEntry element group of this element.<br>
     * <br>
     * <b>definition of enumEntry:</b><br>
     * <br>
     * generated type for element enumEntry
     */
     
    public final void setEnumEntry(int i_, RlxEnumEntry item_){
        // Index rules are those of List: set, add and remove throw IndexOutOfBoundsException
        // outside 0..size (add also allows size).
        enumEntry_.set(i_, item_);
    }
    
    /**
     * Adds RlxEnumEntry in a given position of enumEntry element group of this element.<br>
     * <br>
     * <b>definition of enumEntry:</b><br>
     * <br>
     * generated type for element enumEntry
     */
     
    public final void addEnumEntry(int i_, RlxEnumEntry item_){
        enumEntry_.add(i_, item_);
    }
    
    /**
     * Removes RlxEnumEntry in a given position of enumEntry element group of this element.<br>
     * <br>
     * <b>definition of enumEntry:</b><br>
     * <br>
     * generated type for element enumEntry
     */
    
    public final void removeEnumEntry(int i_){
        enumEntry_.remove(i_);
    }
    
    /**
     * Removes a given RlxEnumEntry of enumEntry element group of this element.<br>
     * <br>
     * <b>definition of enumEntry:</b><br>
     * <br>
     * generated type for element enumEntry
     */
    
    public final void removeEnumEntry(RlxEnumEntry item_){
        // Removes only the first entry that is equal to the given one.
        enumEntry_.remove(item_);
    }
    
    /**
     * Clears enumEntry element group of this element.<br>
     * <br>
     * <b>definition of enumEntry:</b><br>
     * <br>
     * generated type for element enumEntry
     */
    
    public final void clearEnumEntry() {
        enumEntry_.clear();
    }
    
    /**
     * Creates a text format of this <code>{@link RlxEnumParam RlxEnumParam}</code> object's XML definition.
     * 
     * @return a new String object
     */
    
    public String makeTextDocument() {
        StringBuffer sb = new StringBuffer();
        makeTextElement(sb);
        return new String(sb);
    }
    
    /**
     * Creates a text element format of this <code>{@link RlxEnumParam RlxEnumParam}</code> object's XML definition.
     * 
     */
    
    public void makeTextElement(StringBuffer out) {
        
        out.append("<EnumParam");
        
        // Attribute
        if (name_ != null) {
            out.append(" Name=\"");
            // URelaxer.getString maps the name to text and escapeAttrQuot escapes the value for a
            // double-quoted attribute. The same steps are repeated in the Writer and PrintWriter
            // versions, so all three must change together.
            out.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            out.append("\"");
        }
        
        
        // The element is never written in self-closed form. With no entries the output is
        // <EnumParam Name="x"></EnumParam>.
        out.append(">");
        
        // Elements
        for (int i_ = 0, size_ = enumEntry_.size(); i_ < size_; i_ ++) {
            RlxEnumEntry curr_ = (RlxEnumEntry)enumEntry_.get(i_);
            curr_.makeTextElement(out);
        }
        
        out.append("</EnumParam>");
    }
    
    /**
     * Creates a text element format of this <code>{@link RlxEnumParam RlxEnumParam}</code> object's XML definition.
     * 
     */
    
    public void makeTextElement(Writer out) throws IOException {
        
        out.write("<EnumParam");
        
        // Attribute
        if (name_ != null) {
            out.write(" Name=\"");
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            out.write("\"");
        }
        
        
        out.write(">");
        
        // Elements
        for (int i_ = 0, size_ = enumEntry_.size(); i_ < size_; i_ ++) {
            RlxEnumEntry curr_ = (RlxEnumEntry)enumEntry_.get(i_);
            // The Writer passes IOException straight up, so a failure part way through leaves
            // partial XML in the output.
            curr_.makeTextElement(out);
        }
        
        out.write("</EnumParam>");
    }
    
    /**
     * Creates a text element format of this <code>{@link RlxEnumParam RlxEnumParam}</code> object's XML definition.
     * 
     */
    
    public void makeTextElement(PrintWriter out) {
        
        out.print("<EnumParam");
        
        // Attribute
        if (name_ != null) {
            out.print(" Name=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            out.print("\"");
        }
        
        
        out.print(">");
        
        // Elements
        for (int i_ = 0, size_ = enumEntry_.size(); i_ < size_; i_ ++) {
            RlxEnumEntry curr_ = (RlxEnumEntry)enumEntry_.get(i_);
            // PrintWriter hides I/O errors. Callers must use checkError to detect a failure.
            curr_.makeTextElement(out);
        }
        
        out.print("</EnumParam>");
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
     * Returns a String object of this <code>{@link RlxEnumParam RlxEnumParam}</code> object.
     * 
     * @return XML document string
     */
    
    public String toString() {
        try {
            return makeTextDocument();
        }
        catch (Exception e) {
            // This catches only unchecked failures, such as a null entry, and falls back to the
            // identity string.
            return super.toString();
        }
    }
    
    /**
     * Structural check only: the element must be named EnumParam and hold nothing but zero or more
     * enum entries. Attributes are not checked.
     */
    public static boolean isMatch(Element elem_0){
        if(! URelaxer.isTargetElement(elem_0, "EnumParam"))return false;
        RStack rStack_0 = new RStack(elem_0);
        
        // 0..* occurrence check for element 'enumEntry'
        while(RlxEnumEntry.isMatchHungry(rStack_0));
        
        
        // Succeeds only if the hungry loop used up every child. Any other leftover child means no
        // match.
        if(!rStack_0.isEmptyElement())return false;
        return true;
    }
    
    public static boolean isMatch(RStack rStack){
        Element elem_0 = rStack.peekElement();
        if(elem_0 == null)return false;
        return isMatch(elem_0);
    }
    
    /**
     * Pops the element only when it matches, so a failed test leaves the stack unchanged for the
     * next alternative.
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
