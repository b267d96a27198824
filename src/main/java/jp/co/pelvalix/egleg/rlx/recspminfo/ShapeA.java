package jp.co.pelvalix.egleg.rlx.recspminfo;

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
 * <p>
 * Binding of a <code>shape</code> element with a <code>key</code> attribute and text content.
 * </p>
 */
public class ShapeA implements Serializable, Cloneable {

  private String           content_;
  private String           key_;

  /**
   * <p>
   * Constructs an instance with nothing.
   * </p>
   */
  public ShapeA() {
    super();
	// key_ starts as the empty string, so a new instance writes key="" by default. content_ stays
	// null and is written through URelaxer.getString.
	key_        = "";
  }

  /**
   * <p>
   * Constructs an instance copied from a given object.
   * </p>
   * 
   * @param  shapeA
   */
  public ShapeA(ShapeA shapeA) {
    super();
    setup(shapeA);
  }

  /**
   * <p>
   * Constructs an instance from a stack of an Element object as a part of DOM.
   * </p>
   * 
   * @param  stack
   */
  public ShapeA(RStack stack) {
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
  public ShapeA(Document document) {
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
  public ShapeA(Element element) {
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
  public ShapeA(File file)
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
  public ShapeA(String url)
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
  public ShapeA(URL url)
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
  public ShapeA(InputStream stream)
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
  public ShapeA(InputSource source)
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
  public ShapeA(Reader reader)
  throws IOException, SAXException, ParserConfigurationException {
    super();
    setup(reader);
  }

  /**
   * <p>
   * Sets up an instance copied from a given object.
   * </p>
   * 
   * @param  shapeA
   */
  public void setup(ShapeA shapeA) {
    // Strings are immutable, so copying the references gives an independent copy.
    content_ = shapeA.content_;
    key_ = shapeA.key_;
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
    // This stack is built but not used; content and key are read straight from the element.
    RStack stack = new RStack(element);
    content_ = URelaxer.getElementPropertyAsString(element);
    // If the key attribute is absent, the value returned decides whether makeElement and
    // makeTextElement later write the attribute, because they skip it only when key_ is null.
    key_ = URelaxer.getAttributePropertyAsString(element, "key");
  }

  /**
   * <p>
   * Constructs and returns an instance copied from this object.
   * </p>
   * 
   * @return  <b>ShapeA</b>
   */
  public Object clone() {
    return new ShapeA(this);
  }

  /**
   * <p>
   * Makes DOM of XML, and makes it child node of a given node.
   * </p>
   * 
   * @param  node
   */
  public void makeElement(Node node) {
    Document document;
    if(node instanceof Document) {
      document = (Document)node;
    } else {
      document = node.getOwnerDocument();
    }
    Element element = document.createElement("shape");
    // The content is set as the element's text. A null content_ is passed to URelaxer as it is.
    URelaxer.setElementPropertyByString(element, content_);
    // The key attribute is written only when it is not null, so setKey(null) removes it from the
    // output.
    if(key_ != null) {
      URelaxer.setAttributePropertyByString(element, "key", key_);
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
   * Returns a string value of `content' property which associates with this object.
   * </p>
   * 
   * @return  <b>String</b>
   */
  public String getContent() {
    return content_;
  }

  /**
   * <p>
   * Sets a given string value to `content' property which associates with this object.
   * </p>
   * 
   * @param  content
   */
  public void setContent(String content) {
    content_ = content;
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
    buffer.append("<shape");
    if(key_ != null) {
      buffer.append(" key=\"");
      // The key is escaped for a double-quoted attribute, so quotes and markup in the value cannot
      // end the attribute early.
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getKey())));
      buffer.append("\"");
    }
    buffer.append(">");
    // The content is escaped as character data, and a null content goes through getString before
    // escaping.
    buffer.append(URelaxer.escapeCharData(URelaxer.getString(getContent())));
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
    writer.write("<shape");
    if(key_ != null) {
      writer.write(" key=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getKey())));
      writer.write("\"");
    }
    writer.write(">");
    writer.write(URelaxer.escapeCharData(URelaxer.getString(getContent())));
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
    writer.print("<shape");
    if(key_ != null) {
      writer.print(" key=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getKey())));
      writer.print("\"");
    }
    writer.print(">");
    writer.print(URelaxer.escapeCharData(URelaxer.getString(getContent())));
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
   * Returns a string value of `content' property which associates with this object.
   * </p>
   * 
   * @return  <b>String</b>
   */
  public String getContentAsString() {
    return URelaxer.getString(getContent());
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
   * Sets a given string value to `content' property which associates this object with a string value.
   * </p>
   * 
   * @param  content
   */
  public void setContentByString(String content) {
    setContent(content);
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
   * Generates an XML document from this object written by a String object.
   * </p>
   * 
   * @return  <b>String</b>
   */
  public String toString() {
    try {
      // Exceptions from building the text are swallowed, and the default Object string is returned
      // instead.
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
    // The element name shape is shared with ShapeB, so the attribute checks below are what tell
    // the two bindings apart.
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
    //<<STEP-[1A]-START:9
    step = 1;
    // Any remaining attribute or child element makes the match fail. A shape that also has name,
    // or has children, is therefore not a ShapeA.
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
      // The element is popped only on a match, so a caller can try ShapeA and then ShapeB on the
      // same stack.
      stack.popElement();
      return true;
    }
    return false;
  }

}
