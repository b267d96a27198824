/*
 * Models one PageObject XML element, which has an int ID, optional Order and PageNumber, an
 * InPutFileName string, and an ordered list of RlxContentsRes children. The file, URI, URL,
 * stream, source and reader setups all parse to a DOM Document, then pass its root Element to
 * init. init reads the attributes and takes the leading matching children from an RStack. Output
 * runs the other way: makeElement builds DOM nodes and the makeTextElement overloads write the
 * same markup as text, each handing off to the children in list order. The static isMatch methods
 * let a parent check an element's shape before building from it.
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

public class RlxPageObject implements Serializable, Cloneable {
  // ID="ID"
  private int ID_;
  
  // Order="ORDER"
  private Integer order_;
  
  // InPutFileName="INPUTFILENAME"
  private String inPutFileName_;
  
  // PageNumber="PAGENUMBER"
  private Integer pageNumber_;
  
  // <ContentsRes>...</ContentsRes>
  private List contentsRes_ = new ArrayList();
  
  public RlxPageObject() {
    inPutFileName_ = "";
   }
  
  /**
   * Deep copy: see setup(RlxPageObject).
   */
  public RlxPageObject(RlxPageObject object) {
    setup(object);
   }
  
  public RlxPageObject(RStack stack) {
    setup(stack);
   }
  
  public RlxPageObject(Document document) {
    setup(document.getDocumentElement());
   }
  
  public RlxPageObject(Element element) {
    setup(element);
   }
  
  public RlxPageObject(File file) throws IOException, SAXException, ParserConfigurationException {
    setup(file);
   }
  
  public RlxPageObject(String uri) throws IOException, SAXException, ParserConfigurationException {
    setup(uri);
   }
  
  public RlxPageObject(URL url) throws IOException, SAXException, ParserConfigurationException {
    setup(url);
   }
  
  public RlxPageObject(InputStream in) throws IOException, SAXException, ParserConfigurationException {
    setup(in);
   }
  
  public RlxPageObject(InputSource source) throws IOException, SAXException, ParserConfigurationException {
    setup(source);
   }
  
  public RlxPageObject(Reader reader) throws IOException, SAXException, ParserConfigurationException {
    setup(reader);
   }
  
  /**
   * The Integer fields are shared rather than copied, which is harmless because Integer is
   * immutable. Each child is cloned, so later edits to either object's children do not reach the
   * other.
   */
  public void setup(RlxPageObject object) {
    setID(object.getID());
    setOrder(object.getOrderAsInteger());
    setInPutFileName(object.getInPutFileName());
    setPageNumber(object.getPageNumberAsInteger());
    
    // Clearing first makes setup replace the children of an already filled object instead of
    // appending to them.
    contentsRes_.clear();
    int size = object.contentsRes_.size();
    for (  int i = 0;  i < size;  i ++   )
      addContentsRes((RlxContentsRes) object.getContentsRes(i).clone());
   }
  
  public void setup(Document document) {
    setup(document.getDocumentElement());
   }
  
  public void setup(Element element) {
    init(element);
   }
  
  public void setup(RStack stack) {
    // Pops the element, so the caller's stack moves past it; RlxPageObjectList.init relies on this
    // to end its loop.
    init(stack.popElement());
   }
  
  private void init(Element pElement) {
    // This local stack covers only this element's children. The loop below stops at the first
    // child that RlxContentsRes.isMatch rejects, and no later child is read.
    RStack stack = new RStack(pElement);
    
    ID_ = URelaxer.getAttributePropertyAsInt(pElement,"ID");
    order_ = URelaxer.getAttributePropertyAsIntObject(pElement,"Order");
    inPutFileName_ = URelaxer.getAttributePropertyAsString(pElement,"InPutFileName");
    pageNumber_ = URelaxer.getAttributePropertyAsIntObject(pElement,"PageNumber");
    
    contentsRes_.clear();
    while (RlxContentsRes.isMatch(stack))
      addContentsRes(new RlxContentsRes(stack));
   }
  
  /**
   * Built through the copy constructor rather than super.clone, so the children list is a new list
   * of cloned entries.
   */
  public Object clone() {
    return new RlxPageObject(this);
   }
  
  /**
   * Accepts either a Document or any node inside one, since elements must be created by the owning
   * Document. Children are added to the new element before it is appended to node.
   */
  public void makeElement(Node node) {
    Document doc;
    if ( node instanceof Document )
      doc = (Document)node;
    else
      doc = node.getOwnerDocument();
    Element pElement = doc.createElement("PageObject");
    URelaxer.setAttributePropertyByInt(pElement,"ID",ID_);
    if ( order_ != null )
      URelaxer.setAttributePropertyByInt(pElement,"Order",order_.intValue());
    if ( inPutFileName_ != null )
      URelaxer.setAttributePropertyByString(pElement,"InPutFileName",inPutFileName_);
    if ( pageNumber_ != null )
      URelaxer.setAttributePropertyByInt(pElement,"PageNumber",pageNumber_.intValue());
    int size = contentsRes_.size();
    for ( int i = 0; i < size; i ++ )
      ((RlxContentsRes)contentsRes_.get(i)).makeElement(pElement);
    node.appendChild(pElement);    
   }
  
  public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
    setup(file.toURL());
   }
  
  public void setup(String uri) throws IOException, SAXException, ParserConfigurationException {
    // Every parsing overload ends here or at the URL form, then goes through setup(Document) to
    // init on the root element.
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
   * The returned Document has this PageObject as its root element.
   */
  public Document makeDocument() throws ParserConfigurationException {
    Document doc = UJAXP.makeDocument();
    makeElement(doc);
    return doc;
   }
  
  public final int getID() {
    return ID_;
   }
  
  public final void setID(int ID) {
    ID_ = ID;
   }
  
  /**
   * Returns -1 when Order is absent, so a stored -1 looks the same as no value; checkOrder tells
   * the two apart.
   */
  public int getOrder() {
    if ( order_ == null )
      return -1;
    return order_.intValue();
   }
  
  public int getOrder(int defaultValue) {
    if ( order_ == null )
      return defaultValue;
    return order_.intValue();
   }
  
  public Integer getOrderAsInteger() {
    return order_;
   }
  
  public boolean checkOrder() {
    return order_ != null;
   }
  
  public void setOrder(int Order) {
    order_ = new Integer(Order);
   }
  
  /**
   * Passing null clears Order, which drops the attribute from all output.
   */
  public void setOrder(Integer Order) {
    order_ = Order;
   }
  
  public final String getInPutFileName() {
    return inPutFileName_;
   }
  
  public final void setInPutFileName(String InPutFileName) {
    inPutFileName_ = InPutFileName;
   }
  
  public int getPageNumber() {
    if ( pageNumber_ == null )
      return -1;
    return pageNumber_.intValue();
   }
  
  public int getPageNumber(int defaultValue) {
    if ( pageNumber_ == null )
      return defaultValue;
    return pageNumber_.intValue();
   }
  
  public Integer getPageNumberAsInteger() {
    return pageNumber_;
   }
  
  public boolean checkPageNumber() {
    return pageNumber_ != null;
   }
  
  public void setPageNumber(int PageNumber) {
    pageNumber_ = new Integer(PageNumber);
   }
  
  public void setPageNumber(Integer PageNumber) {
    pageNumber_ = PageNumber;
   }
  
  /**
   * Returns a new array on each call; the RlxContentsRes entries in it are the same objects the
   * list holds.
   */
  public final RlxContentsRes[] getContentsRes() {
    RlxContentsRes[] result = new RlxContentsRes[contentsRes_.size()];
    return (RlxContentsRes[])contentsRes_.toArray(result);
   }
  
  /**
   * Replaces the whole list with the given entries without cloning them; a null array throws
   * before anything is added but after the list is cleared.
   */
  public final void setContentsRes(RlxContentsRes[] ContentsRes) {
    contentsRes_.clear();
    for ( int i = 0; i < ContentsRes.length; i ++ ) {
      addContentsRes(ContentsRes[i]);
    }
   }
  
  /**
   * Leaves exactly one entry in the list.
   */
  public final void setContentsRes(RlxContentsRes ContentsRes) {
    contentsRes_.clear();
    addContentsRes(ContentsRes);
   }
  
  public final void addContentsRes(RlxContentsRes ContentsRes) {
    contentsRes_.add(ContentsRes);
   }
  
  public final void addContentsRes(RlxContentsRes[] ContentsRes) {
    for ( int i = 0; i < ContentsRes.length; i ++ ) {
      addContentsRes(ContentsRes[i]);
    }
   }
  
  public final int sizeContentsRes() {
    return contentsRes_.size();
   }
  
  /**
   * Index must be in 0..sizeContentsRes()-1, or the list throws IndexOutOfBoundsException.
   */
  public final RlxContentsRes getContentsRes(int index) {
    return (RlxContentsRes)contentsRes_.get(index);
   }
  
  public final void setContentsRes(int index,RlxContentsRes ContentsRes) {
    contentsRes_.set(index,ContentsRes);
   }
  
  public final void addContentsRes(int index,RlxContentsRes ContentsRes) {
    contentsRes_.add(index,ContentsRes);
   }
  
  public final void removeContentsRes(int index) {
    contentsRes_.remove(index);
   }
  
  /**
   * Removes only the first entry that equals the argument; nothing happens if none does.
   */
  public final void removeContentsRes(RlxContentsRes ContentsRes) {
    contentsRes_.remove(ContentsRes);
   }
  
  public final void clearContentsRes() {
    contentsRes_.clear();
   }
  
  /**
   * Produces element markup only, with no XML declaration, by way of the StringBuffer overload.
   */
  public String makeTextDocument() {
    StringBuffer sbuffer = new StringBuffer();
    makeTextElement(sbuffer);
    return new String(sbuffer);
   }
  
  /**
   * Unlike makeElement, this attaches the new element to parent before setting attributes and
   * adding children.
   */
  public void makeTextElement(Document doc,Element parent) {
    Element pElement = doc.createElement("PageObject");
    parent.appendChild(pElement);
    pElement.setAttribute("ID",URelaxer.getString(getID()));
    if ( order_ != null )
      pElement.setAttribute("Order",URelaxer.getString(getOrder()));
    if ( inPutFileName_ != null )
      pElement.setAttribute("InPutFileName",URelaxer.escapeAttrQuot(URelaxer.getString(getInPutFileName())));
    if ( pageNumber_ != null )
      pElement.setAttribute("PageNumber",URelaxer.getString(getPageNumber()));
    int size = contentsRes_.size();
    for ( int i = 0; i < size; i ++ )
      ((RlxContentsRes)contentsRes_.get(i)).makeTextElement(doc,pElement);
   }
  
  /**
   * Attributes come out in a fixed order: ID, Order, InPutFileName, PageNumber. Only the file name
   * goes through escapeAttrQuot. With Order null and PageNumber set, the ID attribute is followed
   * directly by InPutFileName and then PageNumber.
   */
  public void makeTextElement(StringBuffer pSBuffer) {
    pSBuffer.append("<PageObject");
    pSBuffer.append(" ID=\"");
    pSBuffer.append(URelaxer.getString(getID()));
    pSBuffer.append("\"");
    
    if ( order_ != null ) {
      pSBuffer.append(" Order=\"");
      pSBuffer.append(URelaxer.getString(getOrder()));
      pSBuffer.append("\"");
    }
    
    if ( inPutFileName_ != null ) {
      pSBuffer.append(" InPutFileName=\"");
      pSBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getInPutFileName())));
      pSBuffer.append("\"");
    }
    
    if ( pageNumber_ != null ) {
      pSBuffer.append(" PageNumber=\"");
      pSBuffer.append(URelaxer.getString(getPageNumber()));
      pSBuffer.append("\"");
    }
    pSBuffer.append(">");
    
    int size = contentsRes_.size();
    for ( int i = 0; i < size; i ++ )
      ((RlxContentsRes)contentsRes_.get(i)).makeTextElement(pSBuffer);
    
    pSBuffer.append("</PageObject>");
   }
  
  /**
   * Same markup as the StringBuffer form; an IOException mid-way leaves the markup already written
   * in the writer.
   */
  public void makeTextElement(Writer out) throws IOException {
    out.write("<PageObject");
    out.write(" ID=\"");
    out.write(URelaxer.getString(getID()));
    out.write("\"");
    
    if ( order_ != null ) {
      out.write(" Order=\"");
      out.write(URelaxer.getString(getOrder()));
      out.write("\"");
    }
    
    if ( inPutFileName_ != null ) {
      out.write(" InPutFileName=\"");
      out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getInPutFileName())));
      out.write("\"");
    }
    
    if ( pageNumber_ != null ) {
      out.write(" PageNumber=\"");
      out.write(URelaxer.getString(getPageNumber()));
      out.write("\"");
    }
    out.write(">");
    
    int size = contentsRes_.size();
    for ( int i = 0; i < size; i ++ )
      ((RlxContentsRes)contentsRes_.get(i)).makeTextElement(out);
    
    out.write("</PageObject>");
   }
  
  /**
   * PrintWriter does not throw IOException, so write failures only show up through the writer's
   * checkError.
   */
  public void makeTextElement(PrintWriter pw) {
    pw.print("<PageObject");
    pw.print(" ID=\"");
    pw.print(URelaxer.getString(getID()));
    pw.print("\"");
    
    if ( order_ != null ) {
      pw.print(" Order=\"");
      pw.print(URelaxer.getString(getOrder()));
      pw.print("\"");
    }
    
    if ( inPutFileName_ != null ) {
      pw.print(" InPutFileName=\"");
      pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getInPutFileName())));
      pw.print("\"");
    }
    
    if ( pageNumber_ != null ) {
      pw.print(" PageNumber=\"");
      pw.print(URelaxer.getString(getPageNumber()));
      pw.print("\"");
    }
    pw.print(">");
    
    int size = contentsRes_.size();
    for ( int i = 0; i < size; i ++ )
      ((RlxContentsRes)contentsRes_.get(i)).makeTextElement(pw);
    
    pw.print("</PageObject>");
   }
  
  public void makeTextAttribute(StringBuffer pSBuffer) {
   }
  
  public void makeTextAttribute(Writer out) throws IOException {
   }
  
  public void makeTextAttribute(PrintWriter pw) {
   }
  
  public String getIDAsString() {
    return URelaxer.getString(getID());
   }
  
  public String getOrderAsString() {
    // Goes through getOrder, so an absent Order becomes the text for -1.
    return URelaxer.getString(getOrder());
   }
  
  public String getInPutFileNameAsString() {
    return URelaxer.getString(getInPutFileName());
   }
  
  public String getPageNumberAsString() {
    return URelaxer.getString(getPageNumber());
   }
  
  public void setIDByString(String value) {
    // Integer.parseInt throws NumberFormatException for null or non-numeric text, and ID is left
    // unchanged.
    setID(Integer.parseInt(value));
   }
  
  public void setOrderByString(String value) {
    setOrder(Integer.parseInt(value));
   }
  
  public void setInPutFileNameByString(String value) {
    setInPutFileName(value);
   }
  
  public void setPageNumberByString(String value) {
    setPageNumber(Integer.parseInt(value));
   }
  
  /**
   * Falls back to Object.toString if building the text throws, for example when a null entry was
   * added to the children list.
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
   * Passes only if the name is PageObject and the greedy loop uses up every child, so any child
   * that RlxContentsRes.isMatchHungry rejects makes the element fail.
   */
  public static boolean isMatch(Element element) {
    if ( !URelaxer.isTargetElement(element,"PageObject") ) 
      return false;
    RStack stack = new RStack(element);
    boolean retatch = false;
    while (RlxContentsRes.isMatchHungry(stack))
      retatch = true;
    if ( !stack.isEmptyElement() )
      return false;
    return true;
   }
  
  public static boolean isMatch(RStack stack) {
    // A null peek means no element is left to test.
    Element pElement = stack.peekElement();
    if ( pElement == null )
      return false;
    return isMatch(pElement);
   }
  
  /**
   * Pops the element only on a match, so a loop over isMatchHungry moves forward and stops at the
   * first element that does not fit.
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
