/*
 * Holds an ordered list of RlxProcJob entries and converts it between DOM trees, parsed XML
 * sources and hand-built markup text. Every parse path ends in init, which reads the children of a
 * DisposeList element through an RStack and turns each ProcJob match into a new RlxProcJob. Output
 * goes the other way: makeElement and the makeTextElement overloads write the DisposeList wrapper
 * and have each job, in list order, write itself inside it. The static isMatch methods check the
 * same shape without building anything.
 */
package jp.co.pelvalix.egleg.flc.pjr.rlx.disposelist;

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

public class RlxDisposeList 
  implements Serializable, Cloneable{
  /**
   * Every read casts entries to RlxProcJob. Order is kept, and addProcJob does not reject nulls or
   * repeats.
   */
  private List procJob_ = new ArrayList();

  
  public RlxDisposeList(){
  }

  public RlxDisposeList(RlxDisposeList disposeList){
    setup(disposeList);
  }

  public RlxDisposeList(RStack rstack){
    setup(rstack);
  }
  
  public RlxDisposeList(Document doc){
    setup(doc.getDocumentElement());
  }
  
  public RlxDisposeList(Element element){
    setup(element);
  }
  
  public RlxDisposeList(File file) 
    throws IOException, SAXException, ParserConfigurationException{
    setup(file);
  }
  
  public RlxDisposeList(String uri) 
    throws IOException, SAXException, ParserConfigurationException{
    setup(uri);
  }

  public RlxDisposeList(URL url) 
    throws IOException, SAXException, ParserConfigurationException{
    setup(url);
  }

  public RlxDisposeList(InputStream is) 
    throws IOException, SAXException, ParserConfigurationException{
    setup(is);
  }

  public RlxDisposeList(InputSource is) 
    throws IOException, SAXException, ParserConfigurationException{
    setup(is);
  }

  public RlxDisposeList(Reader in) 
    throws IOException, SAXException, ParserConfigurationException{
    setup(in);
  }

  /**
   * Deep copy: each source job is cloned rather than shared, so later edits to one list's jobs do
   * not show in the other. Because the clear runs before the source size is read, passing this
   * list itself leaves it empty.
   */
  public void setup(RlxDisposeList disposeList){
    procJob_.clear();
    int i, cnt = disposeList.procJob_.size();
    for(i = 0; i < cnt; i ++){
      addProcJob((RlxProcJob)disposeList.getProcJob(i).clone());
    }
  }

  public void setup(Document doc){
    setup(doc.getDocumentElement());
  }
  
  public void setup(Element element){
    init(element);
  }

  public void setup(RStack rstack){
    // Pops the element, so the caller's stack moves past it; init then reads that element's
    // children through a fresh stack.
    init(rstack.popElement());
  }
  
  /**
   * The element's own name is not checked here. Each pass relies on the RlxProcJob constructor
   * popping the matched child; without that pop the same child would match forever. The loop stops
   * at the first child that is not a ProcJob, and nothing after it is read.
   */
  private void init(Element element){
    RStack rstack = new RStack(element);

    procJob_.clear();
    while(RlxProcJob.isMatch(rstack)){
      addProcJob(new RlxProcJob(rstack));
    }
  }
  
  public Object clone(){
    // Goes through the copy constructor, so the clone holds cloned jobs, not the same objects.
    return new RlxDisposeList(this);
  }
  
  /**
   * targetElement may be a Document or any node inside one; the new element comes from the owning
   * document and is appended as targetElement's last child.
   */
  public void makeElement(Node targetElement){
    Document doc;
    if(targetElement instanceof Document){
      doc = (Document)targetElement;
    }else{
      doc = targetElement.getOwnerDocument();
    }
    
    Element element = doc.createElement(/*NOI18N*/"DisposeList"/*NOI18N*/);
    

    int i, cnt = procJob_.size();
    for(i = 0; i < cnt; i ++){
      ((RlxProcJob)procJob_.get(i)).makeElement(element);
    }
    
    
    targetElement.appendChild(element);
  }

  
  public void setup(File file) 
    throws IOException, SAXException, ParserConfigurationException{
    setup(file.toURL());
  }
  
  public void setup(String uri) 
    throws IOException, SAXException, ParserConfigurationException{
    setup(UJAXP.getDocument(uri, 0));
  }

  public void setup(URL url) 
    throws IOException, SAXException, ParserConfigurationException{
    setup(UJAXP.getDocument(url, 0));
  }

  public void setup(InputStream is) 
    throws IOException, SAXException, ParserConfigurationException{
    setup(UJAXP.getDocument(is, 0));
  }

  public void setup(InputSource is) 
    throws IOException, SAXException, ParserConfigurationException{
    setup(UJAXP.getDocument(is, 0));
  }

  public void setup(Reader in) 
    throws IOException, SAXException, ParserConfigurationException{
    setup(UJAXP.getDocument(in, 0));
  }
    
  public Document makeDocument() 
    throws ParserConfigurationException{
    Document doc = UJAXP.makeDocument();
    makeElement(doc);
    return doc;
  }

  
  /**
   * Returns a new array in list order; replacing array slots leaves the list unchanged, but the
   * jobs in it are the same objects.
   */
  public final RlxProcJob[] getProcJob(){
    RlxProcJob[] vv= new RlxProcJob[procJob_.size()];
			return (RlxProcJob[])procJob_.toArray(vv);
  }
  
  /**
   * The list is cleared before value.length is read, so a null array empties the list and then
   * throws NullPointerException.
   */
  public final void setProcJob(RlxProcJob[] value){
    procJob_.clear();
    int i;
    int cnt = value.length;
    for(i = 0; i < cnt; i ++){
      addProcJob(value[i]);
    }
  }
  
  public final void setProcJob(RlxProcJob value){
    procJob_.clear();
    addProcJob(value);
  }
  
  public final void addProcJob(RlxProcJob value){
    procJob_.add(value);
  }
  
  public final void addProcJob(RlxProcJob[] value){
    int i;
    int cnt = value.length;
    for(i = 0; i < cnt; i ++){
      addProcJob(value[i]);
    }
  }
  
  public final int sizeProcJob(){
    return procJob_.size();
  }
  
  /**
   * Index methods follow java.util.List: a bad index throws IndexOutOfBoundsException, and add or
   * remove by index shifts later entries.
   */
  public final RlxProcJob getProcJob(int index){
    return (RlxProcJob)procJob_.get(index);
  }
  
  public final void setProcJob(int index, RlxProcJob value){
    procJob_.set(index, value);
  }
  
  public final void addProcJob(int index, RlxProcJob value){
    procJob_.add(index, value);
  }
  
  public final void removeProcJob(int index){
    procJob_.remove(index);
  }
  
  /**
   * Removes only the first entry equal to value and does nothing when none is found.
   */
  public final void removeProcJob(RlxProcJob value){
    procJob_.remove(value);
  }
  
  public final void clearProcJob(){
    procJob_.clear();
  }
  
  public String makeTextDocument() {
    StringBuffer sb = new StringBuffer();
    makeTextElement(sb);
    return new String(sb);
  }
  
  /**
   * Always writes an open and a close tag, so an empty list gives the DisposeList open tag
   * followed directly by its close tag. The Writer and PrintWriter overloads repeat this layout
   * and must be changed together.
   */
  public void makeTextElement(StringBuffer sb) {
    sb.append(/*NOI18N*/"<"/*NOI18N*/);
    sb.append(/*NOI18N*/"DisposeList"/*NOI18N*/);
    
    sb.append(/*NOI18N*/">"/*NOI18N*/);
    

    {
      int i, cnt = procJob_.size();
      for(i = 0; i < cnt; i ++){
        ((RlxProcJob)procJob_.get(i)).makeTextElement(sb);
      }
    }
    
    sb.append(/*NOI18N*/"</"/*NOI18N*/);
    sb.append(/*NOI18N*/"DisposeList"/*NOI18N*/);
    sb.append(/*NOI18N*/">"/*NOI18N*/);
  }
  
  public void makeTextElement(Writer out) throws IOException{
    out.write(/*NOI18N*/"<"/*NOI18N*/);
    out.write(/*NOI18N*/"DisposeList"/*NOI18N*/);
    
    out.write(/*NOI18N*/">"/*NOI18N*/);
    

    {
      int i, cnt = procJob_.size();
      for(i = 0; i < cnt; i ++){
        ((RlxProcJob)procJob_.get(i)).makeTextElement(out);
      }
    }
    
    out.write(/*NOI18N*/"</"/*NOI18N*/);
    out.write(/*NOI18N*/"DisposeList"/*NOI18N*/);
    out.write(/*NOI18N*/">"/*NOI18N*/);
  }
  
  public void makeTextElement(PrintWriter out){
    out.print(/*NOI18N*/"<"/*NOI18N*/);
    out.print(/*NOI18N*/"DisposeList"/*NOI18N*/);
    
    out.print(/*NOI18N*/">"/*NOI18N*/);
    

    {
      int i, cnt = procJob_.size();
      for(i = 0; i < cnt; i ++){
        ((RlxProcJob)procJob_.get(i)).makeTextElement(out);
      }
    }
    
    out.print(/*NOI18N*/"</"/*NOI18N*/);
    out.print(/*NOI18N*/"DisposeList"/*NOI18N*/);
    out.print(/*NOI18N*/">"/*NOI18N*/);
  }
  
  public void makeTextAttribute(StringBuffer sb){

  }
  
  public void makeTextAttribute(Writer out) 
    throws IOException{

  }
  
  public void makeTextAttribute(PrintWriter out){

  }
  
  /**
   * Any exception from text building is swallowed and Object.toString is returned instead.
   */
  public String toString(){
    try{
      return makeTextDocument();
    }catch(Exception ex){
    }
    return super.toString();
  }
  
  /**
   * Accepts only a DisposeList element whose children are a run of ProcJob elements and nothing
   * else: each isMatchHungry success pops one child, the loop ends at the first non-match, and any
   * leftover content fails the check. For example, two ProcJob children followed by one other
   * element leave that element on the stack, giving false.
   */
  public static boolean isMatch(Element element){
    if(!URelaxer.isTargetElement(element, /*NOI18N*/"DisposeList"/*NOI18N*/)){
      return false;
    }
    
    RStack rstack = new RStack(element);

    while(RlxProcJob.isMatchHungry(rstack)){
      continue;
    }
    
    if(!rstack.isEmptyElement()){
      return false;
    }
    
    return true;
  }
  
  public static boolean isMatch(RStack rstack){
    // Peeks without popping, so a caller can test and then construct from the same stack.
    Element peek = rstack.peekElement();
    if(peek == null){
      return false;
    }

    return isMatch(peek);
  }
  
  public static boolean isMatchHungry(RStack rstack){
    Element peek = rstack.peekElement();
    if(peek == null){
      return false;
    }
    
    if(isMatch(peek)){
      rstack.popElement();
      return true;
    }else{
      return false;
    }
  }
}
