/*
 * Models a PageObjectList element, an attribute-free container holding an ordered list of
 * RlxPageObject entries. Every parsing overload ends in init(Element), which walks the root's
 * children through an RStack. init builds an RlxPageObject for each leading child that
 * RlxPageObject.isMatch accepts. Each such construction pops its child, which is what moves the
 * loop forward. makeElement and the makeTextElement overloads write the list in order, passing
 * each entry its own output target, and the copy setup deep-clones every entry.
 */
package jp.co.pelvalix.egleg.flc.pjr.rlx.contentslink;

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

public class RlxPageObjectList implements Serializable, Cloneable {
  // <PageObject>...</PageObject>
  private List pageObject_ = new ArrayList();
  
  public RlxPageObjectList() {
   }
  
  public RlxPageObjectList(RlxPageObjectList object) {
    setup(object);
   }
  
  public RlxPageObjectList(RStack stack) {
    setup(stack);
   }
  
  public RlxPageObjectList(Document document) {
    setup(document.getDocumentElement());
   }
  
  public RlxPageObjectList(Element element) {
    setup(element);
   }
  
  public RlxPageObjectList(File file) throws IOException, SAXException, ParserConfigurationException {
    setup(file);
   }
  
  public RlxPageObjectList(String uri) throws IOException, SAXException, ParserConfigurationException {
    setup(uri);
   }
  
  public RlxPageObjectList(URL url) throws IOException, SAXException, ParserConfigurationException {
    setup(url);
   }
  
  public RlxPageObjectList(InputStream in) throws IOException, SAXException, ParserConfigurationException {
    setup(in);
   }
  
  public RlxPageObjectList(InputSource source) throws IOException, SAXException, ParserConfigurationException {
    setup(source);
   }
  
  public RlxPageObjectList(Reader reader) throws IOException, SAXException, ParserConfigurationException {
    setup(reader);
   }
  
  /**
   * Clears first so this replaces rather than appends. Each entry is cloned, which in turn clones
   * its RlxContentsRes children.
   */
  public void setup(RlxPageObjectList object) {
    
    pageObject_.clear();
    int size = object.pageObject_.size();
    for (  int i = 0;  i < size;  i ++   )
      addPageObject((RlxPageObject) object.getPageObject(i).clone());
   }
  
  public void setup(Document document) {
    setup(document.getDocumentElement());
   }
  
  public void setup(Element element) {
    init(element);
   }
  
  public void setup(RStack stack) {
    init(stack.popElement());
   }
  
  private void init(Element pElement) {
    // RlxPageObject.isMatch(stack) only peeks; the RlxPageObject(RStack) constructor pops. Without
    // that pop the loop would test the same child again and never end. Each child is fully
    // checked, including its own children, before it is built.
    RStack stack = new RStack(pElement);
    
    pageObject_.clear();
    while (RlxPageObject.isMatch(stack))
      addPageObject(new RlxPageObject(stack));
   }
  
  /**
   * Deep copy through the copy constructor.
   */
  public Object clone() {
    return new RlxPageObjectList(this);
   }
  
  /**
   * Works from either a Document or a node inside one; entries are added to the new element before
   * it is appended to node.
   */
  public void makeElement(Node node) {
    Document doc;
    if ( node instanceof Document )
      doc = (Document)node;
    else
      doc = node.getOwnerDocument();
    Element pElement = doc.createElement("PageObjectList");
    int size = pageObject_.size();
    for ( int i = 0; i < size; i ++ )
      ((RlxPageObject)pageObject_.get(i)).makeElement(pElement);
    node.appendChild(pElement);    
   }
  
  public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
    setup(file.toURL());
   }
  
  public void setup(String uri) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(uri,0));
   }
  
  public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(url,0));
   }
  
  public void setup(InputStream in) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(in,0));
   }
  
  public void setup(InputSource source) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(source,0));
   }
  
  public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(reader,0));
   }
  
  /**
   * The returned Document has PageObjectList as its root element.
   */
  public Document makeDocument() throws ParserConfigurationException {
    Document doc = UJAXP.makeDocument();
    makeElement(doc);
    return doc;
   }
  
  /**
   * New array on each call; the entries are the list's own objects, not copies.
   */
  public final RlxPageObject[] getPageObject() {
    RlxPageObject[] result = new RlxPageObject[pageObject_.size()];
    return (RlxPageObject[])pageObject_.toArray(result);
   }
  
  /**
   * Replaces the list with the given entries as they are; a null array throws after the list is
   * already cleared.
   */
  public final void setPageObject(RlxPageObject[] PageObject) {
    pageObject_.clear();
    for ( int i = 0; i < PageObject.length; i ++ ) {
      addPageObject(PageObject[i]);
    }
   }
  
  public final void setPageObject(RlxPageObject PageObject) {
    pageObject_.clear();
    addPageObject(PageObject);
   }
  
  public final void addPageObject(RlxPageObject PageObject) {
    pageObject_.add(PageObject);
   }
  
  public final void addPageObject(RlxPageObject[] PageObject) {
    for ( int i = 0; i < PageObject.length; i ++ ) {
      addPageObject(PageObject[i]);
    }
   }
  
  public final int sizePageObject() {
    return pageObject_.size();
   }
  
  /**
   * Index must be in 0..sizePageObject()-1, or the list throws IndexOutOfBoundsException.
   */
  public final RlxPageObject getPageObject(int index) {
    return (RlxPageObject)pageObject_.get(index);
   }
  
  public final void setPageObject(int index,RlxPageObject PageObject) {
    pageObject_.set(index,PageObject);
   }
  
  public final void addPageObject(int index,RlxPageObject PageObject) {
    pageObject_.add(index,PageObject);
   }
  
  public final void removePageObject(int index) {
    pageObject_.remove(index);
   }
  
  /**
   * Removes only the first entry that equals the argument.
   */
  public final void removePageObject(RlxPageObject PageObject) {
    pageObject_.remove(PageObject);
   }
  
  public final void clearPageObject() {
    pageObject_.clear();
   }
  
  /**
   * Element markup only, built by the StringBuffer overload.
   */
  public String makeTextDocument() {
    StringBuffer sbuffer = new StringBuffer();
    makeTextElement(sbuffer);
    return new String(sbuffer);
   }
  
  /**
   * Attaches the container to parent before filling it, so entries appear under parent as they are
   * added.
   */
  public void makeTextElement(Document doc,Element parent) {
    Element pElement = doc.createElement("PageObjectList");
    parent.appendChild(pElement);
    int size = pageObject_.size();
    for ( int i = 0; i < size; i ++ )
      ((RlxPageObject)pageObject_.get(i)).makeTextElement(doc,pElement);
   }
  
  /**
   * There are no attributes, so the opening tag is always "<PageObjectList>". An empty list gives
   * "<PageObjectList></PageObjectList>".
   */
  public void makeTextElement(StringBuffer pSBuffer) {
    pSBuffer.append("<PageObjectList");
    pSBuffer.append(">");
    
    int size = pageObject_.size();
    for ( int i = 0; i < size; i ++ )
      ((RlxPageObject)pageObject_.get(i)).makeTextElement(pSBuffer);
    
    pSBuffer.append("</PageObjectList>");
   }
  
  /**
   * An IOException from any entry stops the output part-way and propagates to the caller.
   */
  public void makeTextElement(Writer out) throws IOException {
    out.write("<PageObjectList");
    out.write(">");
    
    int size = pageObject_.size();
    for ( int i = 0; i < size; i ++ )
      ((RlxPageObject)pageObject_.get(i)).makeTextElement(out);
    
    out.write("</PageObjectList>");
   }
  
  /**
   * PrintWriter reports failures through checkError instead of exceptions.
   */
  public void makeTextElement(PrintWriter pw) {
    pw.print("<PageObjectList");
    pw.print(">");
    
    int size = pageObject_.size();
    for ( int i = 0; i < size; i ++ )
      ((RlxPageObject)pageObject_.get(i)).makeTextElement(pw);
    
    pw.print("</PageObjectList>");
   }
  
  public void makeTextAttribute(StringBuffer pSBuffer) {
    
   }
  
  public void makeTextAttribute(Writer out) throws IOException {
    
   }
  
  public void makeTextAttribute(PrintWriter pw) {
    
   }
  
  /**
   * Falls back to Object.toString if text building throws, such as on a null entry in the list.
   */
  public String toString() {
    try {
      return makeTextDocument();
    }
    catch ( Exception e ) {
      return super.toString();
    }
   }
  
  /**
   * Matches only a PageObjectList whose children are all accepted, one after another, by
   * RlxPageObject.isMatchHungry; any other child makes the check fail.
   */
  public static boolean isMatch(Element element) {
    if ( !URelaxer.isTargetElement(element,"PageObjectList") ) 
      return false;
    RStack stack = new RStack(element);
    boolean retatch = false;
    while (RlxPageObject.isMatchHungry(stack))
      retatch = true;
    if ( !stack.isEmptyElement() )
      return false;
    return true;
   }
  
  public static boolean isMatch(RStack stack) {
    Element pElement = stack.peekElement();
    if ( pElement == null )
      return false;
    return isMatch(pElement);
   }
  
  /**
   * Pops the element only when it matches, so a parent's greedy loop moves forward and stops at
   * the first element that does not fit.
   */
  public static boolean isMatchHungry(RStack stack) {
    Element pElement = stack.peekElement();
    if ( pElement == null )
      return false;
    if ( isMatch(pElement) ) {
      stack.popElement();
      return true;
    }
    return false;
   }
  
}
