package jp.co.pelvalix.egleg.rlx.recspminfo;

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
 * <p>
 * Binding of a <code>shape</code> element with <code>key</code> and <code>name</code>
 * attributes and any number of Lines children.
 * </p>
 */
public class ShapeB
  implements Serializable, Cloneable {

  private String           key_;
  private String           name_;
  private List             lines_                 =
    new ArrayList();

  /**
   * <p>
   * Constructs an instance with nothing.
   * </p>
   */
  public ShapeB() {
    super();
	// key_ and name_ start empty, so both attributes are written, as empty values, unless they are
	// later set to null.
	key_        = "";
	name_ = "";
  }

  /**
   * <p>
   * Constructs an instance copied from a given object.
   * </p>
   * 
   * @param  shapeB
   */
  public ShapeB(ShapeB shapeB) {
    super();
    setup(shapeB);
  }

  /**
   * <p>
   * Constructs an instance from a stack of an Element object as a part of DOM.
   * </p>
   * 
   * @param  stack
   */
  public ShapeB(RStack stack) {
    super();
    setup(stack);
  }

  /**
   * <p>
   * Constructs an instance from an Element object as topmost level of DOM.
   * </p>
   * 
   * @param  document
   */
  public ShapeB(Document document) {
    super();
    setup(document.getDocumentElement());
  }

  /**
   * <p>
   * Constructs an instance from an Element object which is part of DOM.
   * </p>
   * 
   * @param  element
   */
  public ShapeB(Element element) {
    super();
    setup(element);
  }

  /**
   * <p>
   * Constructs an instance from a File object which contains a XML.
   * </p>
   * 
   * @param  file
   * @exception  IOException
   * @exception  SAXException
   * @exception  ParserConfigurationException
   */
  public ShapeB(File file)
  throws IOException, SAXException, ParserConfigurationException {
    super();
    setup(file);
  }

  /**
   * <p>
   * Constructs an instance from a URL object which contains a XML.
   * </p>
   * 
   * @param  url
   * @exception  IOException
   * @exception  SAXException
   * @exception  ParserConfigurationException
   */
  public ShapeB(String url)
  throws IOException, SAXException, ParserConfigurationException {
    super();
    setup(url);
  }

  /**
   * <p>
   * Constructs an instance from a URL object which contains a XML.
   * </p>
   * 
   * @param  url
   * @exception  IOException
   * @exception  SAXException
   * @exception  ParserConfigurationException
   */
  public ShapeB(URL url)
  throws IOException, SAXException, ParserConfigurationException {
    super();
    setup(url);
  }

  /**
   * <p>
   * Constructs an instance from a stream which contains a XML.
   * </p>
   * 
   * @param  stream
   * @exception  IOException
   * @exception  SAXException
   * @exception  ParserConfigurationException
   */
  public ShapeB(InputStream stream)
  throws IOException, SAXException, ParserConfigurationException {
    super();
    setup(stream);
  }

  /**
   * <p>
   * Constructs an instance from an InputSource object which contains a XML.
   * </p>
   * 
   * @param  source
   * @exception  IOException
   * @exception  SAXException
   * @exception  ParserConfigurationException
   */
  public ShapeB(InputSource source)
  throws IOException, SAXException, ParserConfigurationException {
    super();
    setup(source);
  }

  /**
   * <p>
   * Constructs an instance from a Reader object which contains a XML.
   * </p>
   * 
   * @param  reader java.io.Reader
   * @exception  IOException
   * @exception  SAXException
   * @exception  ParserConfigurationException
   */
  public ShapeB(Reader reader)
  throws IOException, SAXException, ParserConfigurationException {
    super();
    setup(reader);
  }

  /**
   * <p>
   * Sets up an instance copied from a given object.
   * </p>
   * 
   * @param  shapeB
   */
  public void setup(ShapeB shapeB) {
    int i, size;
    key_ = shapeB.key_;
    name_ = shapeB.name_;
    // The list is cleared first, so copying into an existing instance replaces its Lines and does
    // not add to them.
    lines_.clear();
    size = shapeB.lines_.size();
    for(i = 0; i < size; i ++) {
      // Each Lines is cloned, so the two ShapeB objects never share a mutable Lines.
      addLines((Lines)shapeB.getLines(i).clone());
    }
  }

  /**
   * <p>
   * Sets up a state from an Element object as topmost level of DOM.
   * </p>
   * 
   * @param  document
   */
  public void setup(Document document) {
    setup(document.getDocumentElement());
  }

  /**
   * <p>
   * Sets up a state from an Element object which is part of DOM.
   * </p>
   * 
   * @param  element
   */
  public void setup(Element element) {
    init(element);
  }

  /**
   * <p>
   * Sets up a state from a stack of an Element object as a part of DOM.
   * </p>
   * 
   * @param  stack
   */
  public void setup(RStack stack) {
    init(stack.popElement());
  }

  /**
   * <p>
   * Constructs or Sets up DOM.
   * </p>
   * 
   * @param  element
   */
  private void init(Element element) {
    RStack stack = new RStack(element);
    key_ = URelaxer.getAttributePropertyAsString(element, "key");
    name_ = URelaxer.getAttributePropertyAsString(element, "name");
    // Re-initialising replaces the Lines; it does not add to them.
    lines_.clear();
    // Lines children are consumed while they match. Parsing stops at the first child that is not a
    // Lines, and no error is reported here.
    while(Lines.isMatch(stack)) {
      addLines(new Lines(stack));
    }
  }

  /**
   * <p>
   * Constructs and returns an instance copied from this object.
   * </p>
   * 
   * @return  <b>ShapeB</b>
   */
  public Object clone() {
    return new ShapeB(this);
  }

  /**
   * <p>
   * Makes DOM of XML, and makes it child node of a given node.
   * </p>
   * 
   * @param  node
   */
  public void makeElement(Node node) {
    int i, size;
    Document document;
    if(node instanceof Document) {
      document = (Document)node;
    } else {
      document = node.getOwnerDocument();
    }
    Element element = document.createElement("shape");
    // Attributes are written only when not null, so setting one to null leaves it out. Empty
    // strings are still written.
    if(key_ != null) {
      URelaxer.setAttributePropertyByString(element, "key", key_);
    }
    if(name_ != null) {
      URelaxer.setAttributePropertyByString(element, "name", name_);
    }
    // The Lines are appended in list order, and that order is kept in the output.
    size = lines_.size();
    for(i = 0; i < size; i ++) {
      ((Lines)lines_.get(i)).makeElement(element);
    }
    node.appendChild(element);
  }

  /**
   * <p>
   * Constructs or Sets up DOM.
   * </p>
   * 
   * @param  file
   * @exception  IOException
   * @exception  SAXException
   * @exception  ParserConfigurationException
   */
  public void setup(File file)
  throws IOException, SAXException, ParserConfigurationException  {
    setup(file.toURL());
  }

  /**
   * <p>
   * Constructs or Sets up DOM.
   * </p>
   * 
   * @param  url
   * @exception  IOException
   * @exception  SAXException
   * @exception  ParserConfigurationException
   */
  public void setup(String url)
  throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(url, 0));
  }

  /**
   * <p>
   * Constructs or Sets up DOM.
   * </p>
   * 
   * @param  url
   * @exception  IOException
   * @exception  SAXException
   * @exception  ParserConfigurationException
   */
  public void setup(URL url)
  throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(url, 0));
  }

  /**
   * <p>
   * Constructs or Sets up DOM.
   * </p>
   * 
   * @param  stream
   * @exception  IOException
   * @exception  SAXException
   * @exception  ParserConfigurationException
   */
  public void setup(InputStream stream)
  throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(stream, 0));
  }

  /**
   * <p>
   * Constructs or Sets up DOM.
   * </p>
   * 
   * @param  source
   * @exception  IOException
   * @exception  SAXException
   * @exception  ParserConfigurationException
   */
  public void setup(InputSource source)
  throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(source, 0));
  }

  /**
   * <p>
   * Constructs or Sets up DOM.
   * </p>
   * 
   * @param  reader java.io.Reader
   * @exception  IOException
   * @exception  SAXException
   * @exception  ParserConfigurationException
   */
  public void setup(Reader reader)
  throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(reader, 0));
  }

  /**
   * <p>
   * Makes DOM.
   * </p>
   * 
   * @return  org.w3c.dom.Document
   * @exception  ParserConfigurationException
   */
  public Document makeDocument()
  throws ParserConfigurationException {
    Document document = UJAXP.makeDocument();
    makeElement(document);
    return document;
  }

  /**
   * <p>
   * Returns a string value of `key' property which associates with this object.
   * </p>
   * 
   * @return  <b>String</b>
   */
  public String getKey() {
    return key_;
  }

  /**
   * <p>
   * Sets a given string value to `key' property which associates with this object.
   * </p>
   * 
   * @param  key
   */
  public void setKey(String key) {
    key_ = key;
  }

  /**
   * <p>
   * Returns a string value of `name' property which associates with this object.
   * </p>
   * 
   * @return  <b>String</b>
   */
  public String getName() {
    return name_;
  }

  /**
   * <p>
   * Sets a given string value to `name' property which associates with this object.
   * </p>
   * 
   * @param  name
   */
  public void setName(String name) {
    name_ = name;
  }

  /**
   * <p>
   * Returns Lines array associated with this object.
   * </p>
   * 
   * @return  <b>Lines[]</b>
   */
  public Lines[] getLines() {
    Lines[] array = new Lines[lines_.size()];
    // The list is copied into a new array, so changes to the array do not change this object. The
    // Lines elements are the same objects, not copies.
    return (Lines[])lines_.toArray(array);
  }

  /**
   * <p>
   * Sets a given Lines array to this object.
   * </p>
   * 
   * @param  array
   */
  public void setLines(Lines[] array) {
    // The list is cleared before the array is read. A null array throws after the clear, leaving
    // the list empty.
    int i;
    lines_.clear();
    for(i = 0; i < array.length; i ++) {
      addLines(array[i]);
    }
  }

  /**
   * <p>
   * Sets a given object Lines to this object.
   * </p>
   * 
   * @param  lines
   */
  public void setLines(Lines lines) {
    lines_.clear();
    addLines(lines);
  }

  /**
   * <p>
   * Adds a given object Lines to this object.
   * </p>
   * 
   * @param  lines
   */
  public void addLines(Lines lines) {
    // Null and duplicate entries are accepted without checks. A null entry fails later, at
    // makeElement or when text is written.
    lines_.add(lines);
  }

  /**
   * <p>
   * Adds a given Lines array to this object.
   * </p>
   * 
   * @param  array
   */
  public void addLines(Lines[] array) {
    int i;
    for(i = 0; i < array.length; i ++) {
      addLines(array[i]);
    }
  }

  /**
   * <p>
   * Retrieves the number of Lines which associates with this object.
   * </p>
   * 
   * @return  <b>int</b>
   */
  public int sizeLines() {
    return lines_.size();
  }

  /**
   * <p>
   * Retrieves a specific Lines which associates with this object.
   * </p>
   * 
   * @param  i
   * @return  <b>Lines</b>
   */
  public Lines getLines(int i) {
    return (Lines)lines_.get(i);
  }

  /**
   * <p>
   * Sets a given object Lines to this object.
   * </p>
   * 
   * @param  lines
   * @param  i
   */
  public void setLines(int i, Lines lines) {
    // Indices follow List rules, so an index out of range throws IndexOutOfBoundsException.
    lines_.set(i, lines);
  }

  /**
   * <p>
   * Adds a given object Lines to a specific position which associates with this object.
   * </p>
   * 
   * @param  lines
   * @param  i
   */
  public void addLines(int i, Lines lines) {
    lines_.add(i, lines);
  }

  /**
   * <p>
   * Removes a given object Lines from this object.
   * </p>
   * 
   * @param  i
   */
  public void removeLines(int i) {
    lines_.remove(i);
  }

  /**
   * <p>
   * Removes a given object Lines from this object.
   * </p>
   * 
   * @param  lines
   */
  public void removeLines(Lines lines) {
    // The entry is removed by equals, and only the first equal entry goes.
    lines_.remove(lines);
  }

  /**
   * <p>
   * Clears Lines associated this object.
   * </p>
   */
  public void clearLines() {
    lines_.clear();
  }

  /**
   * <p>
   * Makes a XML document in String format.
   * </p>
   * 
   * @return  <b>String</b>
   */
  public String makeTextDocument() {
    StringBuffer buffer = new StringBuffer();
    makeTextElement(buffer);
    return new String(buffer);
  }

  /**
   * <p>
   * Adds a XML data of the object itself to DOM passed as StringBuffer.
   * </p>
   * 
   * @param  buffer
   */
  public void makeTextElement(StringBuffer buffer) {
    int i, size;
    buffer.append("<shape");
    if(key_ != null) {
      buffer.append(" key=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getKey())));
      buffer.append("\"");
    }
    if(name_ != null) {
      buffer.append(" name=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
      buffer.append("\"");
    }
    buffer.append(">");
    size = lines_.size();
    for(i = 0; i < size; i ++) {
      ((Lines)lines_.get(i)).makeTextElement(buffer);
    }
    buffer.append("</");
    buffer.append("shape");
    buffer.append(">");
  }

  /**
   * <p>
   * Adds a XML data of the object itself to DOM passed as Writer.
   * </p>
   * 
   * @param  writer
   * @exception  IOException
   */
  public void makeTextElement(Writer writer)
  throws IOException {
    int i, size;
    writer.write("<shape");
    if(key_ != null) {
      writer.write(" key=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getKey())));
      writer.write("\"");
    }
    if(name_ != null) {
      writer.write(" name=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
      writer.write("\"");
    }
    writer.write(">");
    size = lines_.size();
    for(i = 0; i < size; i ++) {
      ((Lines)lines_.get(i)).makeTextElement(writer);
    }
    writer.write("</");
    writer.write("shape");
    writer.write(">");
  }

  /**
   * <p>
   * Adds a XML data of the object itself to DOM passed as PrintWriter.
   * </p>
   * 
   * @param  writer
   */
  public void makeTextElement(PrintWriter writer) {
    int i, size;
    writer.print("<shape");
    if(key_ != null) {
      writer.print(" key=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getKey())));
      writer.print("\"");
    }
    if(name_ != null) {
      writer.print(" name=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
      writer.print("\"");
    }
    writer.print(">");
    size = lines_.size();
    for(i = 0; i < size; i ++) {
      ((Lines)lines_.get(i)).makeTextElement(writer);
    }
    writer.print("</");
    writer.print("shape");
    writer.print(">");
  }

  /**
   * <p>
   * Adds an XML attribute of the object itself to DOM passed as StringBuffer.
   * </p>
   * 
   * @param  buffer
   */
  public void makeTextAttribute(StringBuffer buffer) {
  }

  /**
   * <p>
   * Adds an XML attribute of the object itself to DOM passed as Writer.
   * </p>
   * 
   * @param  writer
   * @exception  IOException
   */
  public void makeTextAttribute(Writer writer)
  throws IOException {
  }

  /**
   * <p>
   * Adds an XML attribute of the object itself to DOM passed as PrintWriter.
   * </p>
   * 
   * @param  writer
   */
  public void makeTextAttribute(PrintWriter writer) {
  }

  /**
   * <p>
   * Returns a string value of `key' property which associates with this object.
   * </p>
   * 
   * @return  <b>String</b>
   */
  public String getKeyAsString() {
    return URelaxer.getString(getKey());
  }

  /**
   * <p>
   * Returns a string value of `name' property which associates with this object.
   * </p>
   * 
   * @return  <b>String</b>
   */
  public String getNameAsString() {
    return URelaxer.getString(getName());
  }

  /**
   * <p>
   * Sets a given string value to `key' property which associates this object with a string value.
   * </p>
   * 
   * @param  key
   */
  public void setKeyByString(String key) {
    setKey(key);
  }

  /**
   * <p>
   * Sets a given string value to `name' property which associates this object with a string value.
   * </p>
   * 
   * @param  name
   */
  public void setNameByString(String name) {
    setName(name);
  }

  /**
   * <p>
   * Generates an XML document from this object written by a String object.
   * </p>
   * 
   * @return  <b>String</b>
   */
  public String toString() {
    try {
      return makeTextDocument();
    } catch(Exception e) {
    }
    return super.toString();
  }

  /**
   * <p>
   * Factory method for the object which matches given Element.
   * </p>
   * 
   * @param  element
   * @return  <b>boolean</b>
   */
  static public boolean isMatch(Element element) {
    if(!URelaxer.isTargetElement(element, "shape")) {
      return false;
    }
    RStack stack = new RStack(element);
    int step = 0;
    //<<STEP-[1A]-START:[A]key
    if(!URelaxer.hasAttributeHungry(stack, "key")) {
      return false;
    }
    step = 1;
    //<<STEP-[1A]-END:[A]key
    //<<STEP-[1A]-START:[A]name
    if(!URelaxer.hasAttributeHungry(stack, "name")) {
      return false;
    }
    step = 1;
    //<<STEP-[1A]-END:[A]name
    //<<STEP-[1A]-START:[B]lines_
    for(step = 1; Lines.isMatchHungry(stack); step = 1) {
    }
    //<<STEP-[1A]-END:[B]lines_
    //<<STEP-[1A]-START:9
    step = 1;
    // Any child other than Lines, or any extra attribute, causes rejection.
    if(!stack.isEmptyElement()) {
      return false;
    }
    //<<STEP-[1A]-END:9
    return true;
  }

  /**
   * <p>
   * Factory method for the object which matches given stack.
   * </p>
   * 
   * @param  stack
   * @return  <b>boolean</b>
   */
  static public boolean isMatch(RStack stack) {
    Element element = stack.peekElement();
    if(element == null) {
      return false;
    }
    return isMatch(element);
  }

  /**
   * <p>
   * Factory method for the object which hungry matches given stack.
   * </p>
   * 
   * @param  stack
   * @return  <b>boolean</b>
   */
  static public boolean isMatchHungry(RStack stack) {
    Element element = stack.peekElement();
    if(element == null) {
      return false;
    }
    if(isMatch(element)) {
      stack.popElement();
      return true;
    }
    return false;
  }

}
