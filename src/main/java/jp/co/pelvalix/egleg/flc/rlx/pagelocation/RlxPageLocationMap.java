/*
 * Holds an ordered list of RlxPageLocation entries that mirrors a PageLocationMap XML element, and
 * converts it in both directions. Every parsing entry point (file, URI, URL, stream, reader,
 * InputSource) first parses to a Document through UJAXP. It then goes through setup(Element) into
 * init, which reads the children from an RStack. Copying goes through setup(RlxPageLocationMap),
 * which clones each entry. Output goes to DOM nodes through makeElement and makeDocument, or to
 * markup text through the makeTextElement overloads, and each entry writes itself in list order.
 */
package jp.co.pelvalix.egleg.flc.rlx.pagelocation;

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
 * ServiceSRC, SrcInfo, PublisherInfo.ページ位置情報マップ
 */  
public class RlxPageLocationMap implements Serializable,Cloneable{

  // 配下のオブジェクト---------------------------------------

  /**
   * ページ位置情報
   */
  private List pageLocation_ = new ArrayList();
  
  // 以下 RSC用 Method-------------------------------------------  

  public RlxPageLocationMap() {
  }

  
  /**
   * Builds a copy whose list holds clones of the source's entries rather than the same objects.
   */
  public RlxPageLocationMap(RlxPageLocationMap value) {
    setup(value);
  }
  
  public RlxPageLocationMap(RStack stack) {
    setup(stack);
  }
  
  public RlxPageLocationMap(Document doc) {
    setup(doc.getDocumentElement());
  }

  public RlxPageLocationMap(Element element) {
    setup(element);
  }
  
  public RlxPageLocationMap(File file) throws IOException,SAXException,ParserConfigurationException {
    setup(file);
  }

  public RlxPageLocationMap(String uri) throws IOException,SAXException,ParserConfigurationException {
    setup(uri);
  }

  public RlxPageLocationMap(URL url) throws IOException,SAXException,ParserConfigurationException {
    setup(url);
  }

  public RlxPageLocationMap(InputStream is) throws IOException,SAXException,ParserConfigurationException {
    setup(is);
  }
  
  public RlxPageLocationMap(InputSource source) throws IOException,SAXException,ParserConfigurationException {
    setup(source);
  }

  public RlxPageLocationMap(Reader reader) throws IOException,SAXException,ParserConfigurationException {
    setup(reader);
  }

  public void setup(RlxPageLocationMap obj) {
    
    // 配下のオブジェクト
    pageLocation_.clear();
    // The list is cleared first, so setup replaces the current contents instead of appending to
    // them.
    for (int i = 0; i < obj.pageLocation_.size(); i++){
      addPageLocation(
        (RlxPageLocation)obj.getPageLocation(i).clone()
        );
    }
  
  }
  
  public void setup(Document value) {
    setup(value.getDocumentElement());
  }

  public void setup(Element value) {
    init(value);
  }

  /**
   * Pops the next element off the caller's stack, so the caller's stack moves past this map
   * element.
   */
  public void setup(RStack stack) {
    init(stack.popElement());
  }
  
  private void init(Element element) {
    RStack stack = new RStack(element);

    // 配下のオブジェクト
    pageLocation_.clear();
    // Entries are read in document order until the next child is not a page location. Any children
    // after that point are not read into the list.
    while(true){
      if (RlxPageLocation.isMatch(stack)) {
        addPageLocation(new RlxPageLocation(stack));
      } else {break;} 
    }

  }

  public Object clone() {
    return new RlxPageLocationMap(this);
  }
  
  /**
   * A Document argument gets the new element as its root. Any other node gets it as a child,
   * created through the node's owner document. All entries are added to the element before it is
   * attached.
   */
  public void makeElement(Node node) {
    
    Document doc;
    if (node instanceof Document) {
      doc = (Document)node;
    } else {
      doc = node.getOwnerDocument();
    }
    
    // ルートエレメント
    Element element = doc.createElement("PageLocationMap");
    
    // 配下のオブジェクト
    for (int i = 0; i < pageLocation_.size(); i++){
      ((RlxPageLocation)pageLocation_.get(i)).makeElement(element);
    }
    node.appendChild(element);
    
  }
  
  public void setup(File file) throws IOException,SAXException,ParserConfigurationException {
    // The file is turned into a URL and parsed the same way as any other URL.
    setup(file.toURL());
  }

  public void setup(String uri) throws IOException,SAXException,ParserConfigurationException {
    setup(UJAXP.getDocument(uri,0));
  }
  
  public void setup(URL url) throws IOException,SAXException,ParserConfigurationException {
    setup(UJAXP.getDocument(url,0));
  }

  public void setup(InputStream is) throws IOException,SAXException,ParserConfigurationException {
    setup(UJAXP.getDocument(is,0));
  }

  public void setup(InputSource is) throws IOException,SAXException,ParserConfigurationException {
    setup(UJAXP.getDocument(is,0));
  }
  
  public void setup(Reader reader) throws IOException,SAXException,ParserConfigurationException {
    setup(UJAXP.getDocument(reader,0));
  }

  public Document makeDocument() throws ParserConfigurationException {
    Document doc = UJAXP.makeDocument();
    makeElement(doc);
    return doc;
  }

  // 配下のオブジェクトへのアクセスメソッド
  
  public final RlxPageLocation[] getPageLocation() {
    // The returned array is newly created, so changing it leaves the map alone, but its elements
    // are the same objects the map holds.
    RlxPageLocation[] result = new RlxPageLocation[pageLocation_.size()];
    return (RlxPageLocation[])pageLocation_.toArray(result);
  }
  /**
   * Replaces the whole list. The given entries are stored as they are, not cloned.
   */
  public final void setPageLocation(RlxPageLocation[] value) {
    pageLocation_.clear();
    for (int i = 0; i < value.length; i++){
      addPageLocation(value[i]);
    }
  }
  public final void setPageLocation(RlxPageLocation value) {
    pageLocation_.clear();
    addPageLocation(value);
  }
  public final void addPageLocation(RlxPageLocation value) {
    pageLocation_.add(value);
  }
  public final void addPageLocation(RlxPageLocation[] value) {
    for (int i = 0; i < value.length; i++) {
      addPageLocation(value[i]);
    }
  }
  public final int sizePageLocation() {
    return pageLocation_.size();
  }
  public final RlxPageLocation getPageLocation(int index) {
    return (RlxPageLocation)pageLocation_.get(index);
  }
  public final void setPageLocation(int index,RlxPageLocation value) {
    pageLocation_.set(index,value);
  }
  public final void addPageLocation(int index,RlxPageLocation value) {
    pageLocation_.add(index,value);
  }
  public final void removePageLocation(int index) {
    pageLocation_.remove(index);
  }
  public final void removePageLocation(RlxPageLocation value) {
    pageLocation_.remove(value);
  }
  public final void clearPageLocation() {
    pageLocation_.clear();
  }
  
  public String makeTextDocument() {
    StringBuffer str = new StringBuffer();
    makeTextElement(str);
    return new String(str);
  }
  
  /**
   * Writes the element as text with no XML declaration. The start tag is closed at once, and each
   * entry appends its own markup inside it, in list order.
   */
  public void makeTextElement(StringBuffer str) {
    
    // ルートエレメント
    str.append("<PageLocationMap");
    str.append(">");
    
    // 配下のオブジェクト
    for (int i = 0; i < pageLocation_.size(); i++){
      ((RlxPageLocation)pageLocation_.get(i)).makeTextElement(str);
    }
    str.append("</PageLocationMap>");
    
  }
  
  public void makeTextElement(Writer writer) throws IOException {
    
    // ルートエレメント
    writer.write("<PageLocationMap");
    writer.write(">");
    
    // 配下のオブジェクト
    for (int i = 0; i < pageLocation_.size(); i++){
      ((RlxPageLocation)pageLocation_.get(i)).makeTextElement(writer);
    }
    writer.write("</PageLocationMap>");
    
  }
  
  public void makeTextElement(PrintWriter writer) {
    
    // ルートエレメント
    writer.print("<PageLocationMap");
    writer.print(">");
    
    // 配下のオブジェクト
    for (int i = 0; i < pageLocation_.size(); i++){
      ((RlxPageLocation)pageLocation_.get(i)).makeTextElement(writer);
    }
    writer.print("</PageLocationMap>");
    
  }
  
  /**
   * This element carries no attributes, so the attribute writers output nothing.
   */
  public void makeTextAttribute(StringBuffer str) {
  }
  
  public void makeTextAttribute(Writer writer) throws IOException {
  }
  
  public void makeTextAttribute(PrintWriter writer) {
  }
  
  /**
   * If building the text throws, the result falls back to Object's default class-and-hash form.
   */
  public String toString() {
    try {
      return makeTextDocument();
    } catch (Exception e) {
      return super.toString();
    }
  }
  
  // エレメント認識--------------------------------------------------------

  public static boolean isMatch(Element element) {
    // The element must be named PageLocationMap, have at least one page location child, and have
    // nothing left after that run of children. For example, children [PageLocation, PageLocation]
    // match, while no children or [PageLocation, Other] do not.
    if (!URelaxer.isTargetElement(element,"PageLocationMap")){
      return false;
    }
    RStack stack = new RStack(element);

    // 配下のオブジェクト
    int count;
    if (!RlxPageLocation.isMatchHungry(stack)) {
      return false;
    }
    count = 1;
    while (true) {
      if (!RlxPageLocation.isMatchHungry(stack)) {break;}
      count++;
    }
    if (!stack.isEmptyElement()) {return false;}
    
    return true;
  }
  
  public static boolean isMatch(RStack stack) {
    // Only peeks, so the stack is unchanged whatever the result.
    Element element = stack.peekElement();
    if (element == null) return false;
    return isMatch(element);
  }
  
  /**
   * Works like isMatch(RStack) but pops the element on a match, letting a caller step through a
   * run of sibling maps.
   */
  public static boolean isMatchHungry(RStack stack) {
    Element element = stack.peekElement();
    if (element == null) return false;
    if (isMatch(element)){
      stack.popElement();
      return true;
    }
    return false;
  }
  

}
