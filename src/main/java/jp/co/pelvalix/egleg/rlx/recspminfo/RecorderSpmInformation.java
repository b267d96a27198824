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
 * Binding of the <code>recorder_spm_information</code> element.
 * </p>
 */
public class RecorderSpmInformation implements Serializable, Cloneable {

  private Host             host_;
  private HalftoneAngle    halftoneAngle_;
  private HalftoneShape    halftoneShape_;
  private HalftoneLines    halftoneLines_;
  private RecorderInformation recorderInformation_;

  /**
   * <p>
   * Constructs an instance with nothing.
   * </p>
   */
  public RecorderSpmInformation() {
    super();
  }

  /**
   * <p>
   * Constructs an instance copied from a given object.
   * </p>
   * 
   * @param  information
   */
  public RecorderSpmInformation(RecorderSpmInformation information) {
    super();
    setup(information);
  }

  /**
   * <p>
   * Constructs an instance from a stack of an Element object as a part of DOM.
   * </p>
   * 
   * @param  stack
   */
  public RecorderSpmInformation(RStack stack) {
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
  public RecorderSpmInformation(Document document) {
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
  public RecorderSpmInformation(Element element) {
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
  public RecorderSpmInformation(File file)
  throws IOException, SAXException, ParserConfigurationException {
    super();
    setup(file);
  }

  /**
   * <p>
   * Constructs an instance from a URL object which contains a XML written by a String object.
   * </p>
   * 
   * @param  url
   * @exception  IOException
   * @exception  SAXException
   * @exception  ParserConfigurationException
   */
  public RecorderSpmInformation(String url)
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
  public RecorderSpmInformation(URL url)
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
  public RecorderSpmInformation(InputStream stream)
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
  public RecorderSpmInformation(InputSource source)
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
  public RecorderSpmInformation(Reader reader)
  throws IOException, SAXException, ParserConfigurationException {
    super();
    setup(reader);
  }

  /**
   * <p>
   * Sets up an instance copied from a given object.
   * </p>
   * 
   * @param  information
   */
  public void setup(RecorderSpmInformation information) {
    // Copying clones each child that is present and skips any that is null. It never clears fields
    // first, so a null child in the source leaves the target's existing child in place.
    if(information.host_ != null) {
      setHost((Host)information.getHost().clone());
    }
    if(information.halftoneAngle_ != null) {
      setHalftoneAngle((HalftoneAngle)information.getHalftoneAngle().clone());
    }
    if(information.halftoneShape_ != null) {
      setHalftoneShape((HalftoneShape)information.getHalftoneShape().clone());
    }
    if(information.halftoneLines_ != null) {
      setHalftoneLines((HalftoneLines)information.getHalftoneLines().clone());
    }
	// RecorderInformation is cloned like the other children, so the copy shares no child object
	// with the source.
	if(information.recorderInformation_ != null) {
	  setRecorderInformation((RecorderInformation)information.getRecorderInformation().clone());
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
    // The element is popped, not peeked, so the caller's stack moves past this element and the
    // next sibling binding can read from it.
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
    // A fresh stack over this element's children is used, and each child constructor consumes its
    // element in turn. The calls must stay in schema order: Host, HalftoneAngle, HalftoneShape,
    // HalftoneLines, RecorderInformation. Reordering them would make each binding read its
    // sibling's element.
    RStack stack = new RStack(element);
    setHost(new Host(stack));
    setHalftoneAngle(new HalftoneAngle(stack));
    setHalftoneShape(new HalftoneShape(stack));
   setHalftoneLines(new HalftoneLines(stack));
    setRecorderInformation(new RecorderInformation(stack));
  }

  /**
   * <p>
   * Constructs and returns an instance copied from this object.
   * </p>
   * 
   * @return  <b>RecorderSpmInformation</b>
   */
  public Object clone() {
    // The copy is deep, built by the copy constructor rather than Object.clone, so the children of
    // the copy are separate objects.
    return new RecorderSpmInformation(this);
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
      // For a non-Document node the owner document creates the element, because DOM nodes may only
      // be appended within the document that made them.
      document = node.getOwnerDocument();
    }
    Element element = document.createElement("recorder_spm_information");
    // All five children are dereferenced without a null check. An instance built with the
    // no-argument constructor and not fully set throws NullPointerException here and in every
    // makeTextElement overload.
    host_.makeElement(element);
    halftoneAngle_.makeElement(element);
    halftoneShape_.makeElement(element);
    halftoneLines_.makeElement(element);
    recorderInformation_.makeElement(element);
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
    // The File is turned into a URL and parsed through the URL path, so file and URL input share
    // one parsing route.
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
    // Every stream-style overload parses to a Document and then binds its document element. Parse
    // failures come out as the declared exceptions, and this object keeps its earlier state.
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
   * Returns an object Host associated with this object.
   * </p>
   * 
   * @return  <b>Host</b>
   */
  public Host getHost() {
    return host_;
  }

  /**
   * <p>
   * Sets a given object Host to this object.
   * </p>
   * 
   * @param  host
   */
  public void setHost(Host host) {
    host_ = host;
  }

  /**
   * <p>
   * Returns an object HalftoneAngle associated with this object.
   * </p>
   * 
   * @return  <b>HalftoneAngle</b>
   */
  public HalftoneAngle getHalftoneAngle() {
    return halftoneAngle_;
  }

  /**
   * <p>
   * Sets a given object HalftoneAngle to this object.
   * </p>
   * 
   * @param  halftoneAngle
   */
  public void setHalftoneAngle(HalftoneAngle halftoneAngle) {
    halftoneAngle_ = halftoneAngle;
  }

  /**
   * <p>
   * Returns an object HalftoneShape associated with this object.
   * </p>
   * 
   * @return  <b>HalftoneShape</b>
   */
  public HalftoneShape getHalftoneShape() {
    return halftoneShape_;
  }

  /**
   * <p>
   * Sets a given object HalftoneShape to this object.
   * </p>
   * 
   * @param  halftoneShape
   */
  public void setHalftoneShape(HalftoneShape halftoneShape) {
    halftoneShape_ = halftoneShape;
  }

  /**
   * <p>
   * Returns an object HalftoneLines associated with this object.
   * </p>
   * 
   * @return  <b>HalftoneLines</b>
   */
  public HalftoneLines getHalftoneLines() {
    return halftoneLines_;
  }

  /**
   * <p>
   * Sets a given object HalftoneLines to this object.
   * </p>
   * 
   * @param  halftoneLines
   */
  public void setHalftoneLines(HalftoneLines halftoneLines) {
    halftoneLines_ = halftoneLines;
  }

  /**
   * <p>
   * Returns an object RecorderInformation associated with this object.
   * </p>
   * 
   * @return  <b>RecorderInformation</b>
   */
  public RecorderInformation getRecorderInformation() {
    return recorderInformation_;
  }

  /**
   * <p>
   * Sets a given object RecorderInformation to this object.
   * </p>
   * 
   * @param  recorderInformation
   */
  public void setRecorderInformation(RecorderInformation recorderInformation) {
    recorderInformation_ = recorderInformation;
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
    // The text writers emit the same element order as makeElement, so the text output and the DOM
    // output match.
    buffer.append("<recorder_spm_information");
    buffer.append(">");
    host_.makeTextElement(buffer);
    halftoneAngle_.makeTextElement(buffer);
    halftoneShape_.makeTextElement(buffer);
    halftoneLines_.makeTextElement(buffer);
    recorderInformation_.makeTextElement(buffer);
    buffer.append("</");
    buffer.append("recorder_spm_information");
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
    writer.write("<recorder_spm_information");
    writer.write(">");
    host_.makeTextElement(writer);
    halftoneAngle_.makeTextElement(writer);
    halftoneShape_.makeTextElement(writer);
    halftoneLines_.makeTextElement(writer);
    recorderInformation_.makeTextElement(writer);
    writer.write("</");
    writer.write("recorder_spm_information");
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
    writer.print("<recorder_spm_information");
    writer.print(">");
    host_.makeTextElement(writer);
    halftoneAngle_.makeTextElement(writer);
    halftoneShape_.makeTextElement(writer);
    halftoneLines_.makeTextElement(writer);
    recorderInformation_.makeTextElement(writer);
    writer.print("</");
    writer.print("recorder_spm_information");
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
   * Generates an XML document from this object written by a String object.
   * </p>
   * 
   * @return  <b>String</b>
   */
  public String toString() {
    try {
      // Any exception thrown while building the text, such as a NullPointerException from an unset
      // child, is swallowed. In that case the identity string from Object is returned, so toString
      // never throws for that reason.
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
    // Matching is strict. All five children must match in order, each consumed with a hungry
    // match, and nothing may be left afterwards. A missing, reordered or extra child makes the
    // match fail.
    if(!URelaxer.isTargetElement(element, "recorder_spm_information")) {
      return false;
    }
    RStack stack = new RStack(element);
    // step is assigned at each stage but never read; the result depends only on the returns.
    int step = 0;
    //<<STEP-[12]-START:[C]0
    if(!Host.isMatchHungry(stack)) {
      return false;
    }
    step = 1;
    //<<STEP-[12]-END:[C]0
    //<<STEP-[12]-START:[C]1
    if(!HalftoneAngle.isMatchHungry(stack)) {
      return false;
    }
    step = 1;
    //<<STEP-[12]-END:[C]1
    //<<STEP-[12]-START:[C]2
    if(!HalftoneShape.isMatchHungry(stack)) {
      return false;
    }
    step = 1;
    //<<STEP-[12]-END:[C]2
    //<<STEP-[12]-START:[C]3
    if(!HalftoneLines.isMatchHungry(stack)) {
      return false;
    }
    step = 1;
    //<<STEP-[12]-END:[C]3
	//<<STEP-[12]-START:[C]4
    if(!RecorderInformation.isMatchHungry(stack)) {
      return false;
    }
    step = 1;
    //<<STEP-[12]-END:[C]4
    //<<STEP-[12]-START:9
    step = 1;
    // Leftover content after the last expected child rejects the element, so unknown trailing
    // children are not ignored.
    if(!stack.isEmptyElement()) {
      return false;
    }
    //<<STEP-[12]-END:9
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
    // isMatch only peeks, so the stack is left unchanged whether or not the element matches.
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
    // The element is popped only on a successful match, so a failed try leaves the stack ready for
    // another candidate.
    if(isMatch(element)) {
      stack.popElement();
      return true;
    }
    return false;
  }

}
