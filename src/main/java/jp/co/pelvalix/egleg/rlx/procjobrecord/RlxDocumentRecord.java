/*
 * Maps a DocumentRecord XML element, which has no attributes, to an ordered list of
 * RlxDocumentPart objects. Each constructor and setup overload ends in init, which walks the
 * element's children with an RStack and builds one RlxDocumentPart for each consecutive matching
 * child, each taking its own element off the stack. makeElement and the makeTextElement overloads
 * write the record tag and delegate each part's output to RlxDocumentPart in list order. The
 * static isMatch methods check the structure by consuming DocumentPart children through
 * RlxDocumentPart.isMatchHungry.
 */
package jp.co.pelvalix.egleg.rlx.procjobrecord;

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

public class RlxDocumentRecord implements Serializable, Cloneable {

  /**
   * Raw list of RlxDocumentPart in document order; every constructor creates it before setup,
   * which only clears it.
   */
  private List documentPart_;

  /**
   * An empty record writes as an open and close DocumentRecord tag with nothing between them.
   */
  public RlxDocumentRecord() {
    documentPart_ = new ArrayList();
  }

  public RlxDocumentRecord(RlxDocumentRecord node) {
    documentPart_ = new ArrayList();
    setup(node);
  }

  public RlxDocumentRecord(RStack stack) {
    documentPart_ = new ArrayList();
    setup(stack);
  }

  public RlxDocumentRecord(Document document) {
    documentPart_ = new ArrayList();
    setup(document.getDocumentElement());
  }

  public RlxDocumentRecord(Element elem) {
    documentPart_ = new ArrayList();
    setup(elem);
  }

  public RlxDocumentRecord(File file) throws IOException, SAXException, ParserConfigurationException {
    documentPart_ = new ArrayList();
    setup(file);
  }

  public RlxDocumentRecord(String filePath) throws IOException, SAXException, ParserConfigurationException {
    documentPart_ = new ArrayList();
    setup(filePath);
  }

  public RlxDocumentRecord(URL urlPath) throws IOException, SAXException, ParserConfigurationException {
    documentPart_ = new ArrayList();
    setup(urlPath);
  }

  public RlxDocumentRecord(InputStream inStream) throws IOException, SAXException, ParserConfigurationException {
    documentPart_ = new ArrayList();
    setup(inStream);
  }

  public RlxDocumentRecord(InputSource inSource) throws IOException, SAXException, ParserConfigurationException {
    documentPart_ = new ArrayList();
    setup(inSource);
  }

  public RlxDocumentRecord(Reader inReader) throws IOException, SAXException, ParserConfigurationException {
    documentPart_ = new ArrayList();
    setup(inReader);
  }

  /**
   * Each part is replaced by its clone(), which goes through RlxDocumentPart's copy constructor,
   * so the copy gets new part objects and new link lists.
   */
  public void setup(RlxDocumentRecord node) {
    documentPart_.clear();
    for(int i = 0, len = node.documentPart_.size(); i < len; i ++) {
      addDocumentPart((RlxDocumentPart)node.getDocumentPart(i).clone());
    }
  }

  public void setup(Document document) {
    setup(document.getDocumentElement());
  }

  public void setup(Element elem) {
    init(elem);
  }

  /**
   * Pops the element so that the caller's stack moves past it.
   */
  public void setup(RStack stack) {
    init(stack.popElement());
  }

  /**
   * The loop ends because the RlxDocumentPart(RStack) constructor pops the element it reads. It
   * stops at the first child that fails RlxDocumentPart.isMatch, for example a DocumentPart
   * holding something other than progress links, and later children are skipped.
   */
  private void init(Element elem) {
    RStack stack = new RStack(elem);
    documentPart_.clear();
    while(RlxDocumentPart.isMatch(stack)) {
      RlxDocumentPart node = new RlxDocumentPart(stack);
      addDocumentPart(node);
    }
  }

  public Object clone() {
    return new RlxDocumentRecord(this);
  }

  /**
   * The owner Document is found the same way as in RlxDocumentPart.makeElement; parts are appended
   * before the record is attached to parentNode.
   */
  public void makeElement(Node parentNode) {
    Document pDocument;
    if(parentNode instanceof Document) {
      pDocument = (Document)parentNode;
    } else {
      pDocument = parentNode.getOwnerDocument();
    }
    Element elem = pDocument.createElement("DocumentRecord");
    for(int i = 0, len = documentPart_.size(); i < len; i ++) {
      RlxDocumentPart node = (RlxDocumentPart)documentPart_.get(i);
      node.makeElement(elem);
    }
    parentNode.appendChild(elem);
  }

  /**
   * Goes through the URL path; the other source overloads parse into a Document and read its root
   * element.
   */
  public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
    setup(file.toURL());
  }

  public void setup(String filePath) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(filePath, 0));
  }

  public void setup(URL urlPath) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(urlPath, 0));
  }

  public void setup(InputStream inStream) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(inStream, 0));
  }

  public void setup(InputSource inSource) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(inSource, 0));
  }

  public void setup(Reader inReader) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(inReader, 0));
  }

  /**
   * The record becomes the root element of a new Document.
   */
  public Document makeDocument() throws ParserConfigurationException {
    Document document = UJAXP.makeDocument();
    makeElement(document);
    return document;
  }

  /**
   * The array is new but holds the stored parts, so editing a returned part edits this record.
   */
  public final RlxDocumentPart[] getDocumentPart() {
    RlxDocumentPart[] documentPartVals = new RlxDocumentPart[documentPart_.size()];
    return (RlxDocumentPart[])documentPart_.toArray(documentPartVals);
  }

  /**
   * Replaces the list with the array's parts, which are stored as given and not cloned.
   */
  public final void setDocumentPart(RlxDocumentPart[] documentParts) {
    documentPart_.clear();
    for(int i = 0; i < documentParts.length; i ++) {
      addDocumentPart(documentParts[i]);
    }
  }

  public final void setDocumentPart(RlxDocumentPart documentPart) {
    documentPart_.clear();
    addDocumentPart(documentPart);
  }

  public final void addDocumentPart(RlxDocumentPart documentPart) {
    documentPart_.add(documentPart);
  }

  public final void addDocumentPart(RlxDocumentPart[] documentParts) {
    for(int i = 0; i < documentParts.length; i ++) {
      addDocumentPart(documentParts[i]);
    }
  }

  public final int sizeDocumentPart() {
    return documentPart_.size();
  }

  /**
   * Throws IndexOutOfBoundsException outside 0 to size-1, per List.
   */
  public final RlxDocumentPart getDocumentPart(int index) {
    return (RlxDocumentPart)documentPart_.get(index);
  }

  public final void setDocumentPart(int index, RlxDocumentPart documentPart) {
    documentPart_.set(index, documentPart);
  }

  public final void addDocumentPart(int index, RlxDocumentPart documentPart) {
    documentPart_.add(index, documentPart);
  }

  public final void removeDocumentPart(int index) {
    documentPart_.remove(index);
  }

  /**
   * RlxDocumentPart does not override equals, so this removes only the first entry that is this
   * same object.
   */
  public final void removeDocumentPart(RlxDocumentPart documentPart) {
    documentPart_.remove(documentPart);
  }

  public final void clearDocumentPart() {
    documentPart_.clear();
  }

  /**
   * Builds the text in a StringBuffer and returns it, with no XML declaration.
   */
  public String makeTextDocument() {
    StringBuffer buffer = new StringBuffer();
    makeTextElement(buffer);
    return new String(buffer);
  }

  /**
   * With no attributes, the opening tag is closed at once, then each part writes its full element.
   */
  public void makeTextElement(StringBuffer buffer) {
    buffer.append("<DocumentRecord");
    buffer.append(">");
    for(int i = 0, len = documentPart_.size(); i < len; i ++) {
      RlxDocumentPart node = (RlxDocumentPart)documentPart_.get(i);
      node.makeTextElement(buffer);
    }
    buffer.append("</DocumentRecord>");
  }

  /**
   * An IOException from any part stops output and leaves a partial record in the writer.
   */
  public void makeTextElement(Writer writer)
    throws IOException
  {
    writer.write("<DocumentRecord");
    writer.write(">");
    for(int i = 0, len = documentPart_.size(); i < len; i ++) {
      RlxDocumentPart node = (RlxDocumentPart)documentPart_.get(i);
      node.makeTextElement(writer);
    }
    writer.write("</DocumentRecord>");
  }

  /**
   * Errors are not thrown by PrintWriter; check checkError() afterwards.
   */
  public void makeTextElement(PrintWriter writer) {
    writer.print("<DocumentRecord");
    writer.print(">");
    for(int i = 0, len = documentPart_.size(); i < len; i ++) {
      RlxDocumentPart node = (RlxDocumentPart)documentPart_.get(i);
      node.makeTextElement(writer);
    }
    writer.print("</DocumentRecord>");
  }

  /**
   * The record has no attributes, so these write nothing.
   */
  public void makeTextAttribute(StringBuffer buffer) {
  }

  public void makeTextAttribute(Writer writer)
    throws IOException
  {
  }

  public void makeTextAttribute(PrintWriter writer) {
  }

  /**
   * Matches only if the name is DocumentRecord and, once consecutive matching DocumentPart
   * children are consumed from a private stack, the stack reports empty; one child that does not
   * match makes the whole record fail.
   */
  public static boolean isMatch(Element elem) {
    if(!URelaxer.isTargetElement(elem, "DocumentRecord")) {
      return false;
    }
    RStack stack = new RStack(elem);
    //<documentPart>
    {
      boolean flag = false;
      while(RlxDocumentPart.isMatchHungry(stack))
        flag = true;
    }
    //Empty
    if(!stack.isEmptyElement()) {
      return false;
    }
    return true;
  }

  /**
   * Peeks only; the element stays on the stack for a later constructor to pop.
   */
  public static boolean isMatch(RStack stack) {
    Element elem = stack.peekElement();
    if(elem == null) {
      return false;
    } else {
      return isMatch(elem);
    }
  }

  /**
   * Pops only on a match, so a caller can consume a run of records by looping.
   */
  public static boolean isMatchHungry(RStack stack) {
    Element elem = stack.peekElement();
    if(elem == null) {
      return false;
    } else if(isMatch(elem)) {
      stack.popElement();
      return true;
    } else {
      return false;
    }
  }

  /**
   * Falls back to Object's identity string if text output throws.
   */
  public String toString() {
    try {
      return makeTextDocument();
    } catch(Exception ex) {
      return super.toString();
    }
  }
}
