/*
 * Represents one ProcJob entry with two string attributes, ID and FolderName, and converts it
 * between DOM elements, parsed XML sources and markup text. Parsing ends in init, which reads both
 * attributes from the element; writing goes through makeElement or the three makeTextElement
 * overloads, which emit only the attributes that are non-null. The static match methods accept a
 * ProcJob element only when it has no child content. isMatchHungry and setup(RStack) pop the
 * matched element, which is what lets RlxDisposeList step through a run of these entries one at a
 * time.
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

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class RlxProcJob 
  implements Serializable, Cloneable{
  /**
   * A null value leaves the attribute out of every output; the no-argument constructor starts both
   * fields as empty strings instead. Setters store values unchecked.
   */
  private String ID_;
  private String folderName_;

  
  public RlxProcJob(){
    ID_ = /*NOI18N*/""/*NOI18N*/;
    folderName_ = /*NOI18N*/""/*NOI18N*/;
  }

  /**
   * Copies the two string references; since strings are immutable, the copy is still independent.
   */
  public RlxProcJob(RlxProcJob procJob){
    setup(procJob);
  }

  public RlxProcJob(RStack rstack){
    setup(rstack);
  }
  
  public RlxProcJob(Document doc){
    setup(doc.getDocumentElement());
  }
  
  public RlxProcJob(Element element){
    setup(element);
  }
  
  public RlxProcJob(File file) 
    throws IOException, SAXException, ParserConfigurationException{
    setup(file);
  }
  
  public RlxProcJob(String uri) 
    throws IOException, SAXException, ParserConfigurationException{
    setup(uri);
  }

  public RlxProcJob(URL url) 
    throws IOException, SAXException, ParserConfigurationException{
    setup(url);
  }

  public RlxProcJob(InputStream is) 
    throws IOException, SAXException, ParserConfigurationException{
    setup(is);
  }

  public RlxProcJob(InputSource is) 
    throws IOException, SAXException, ParserConfigurationException{
    setup(is);
  }

  public RlxProcJob(Reader in) 
    throws IOException, SAXException, ParserConfigurationException{
    setup(in);
  }

  public void setup(RlxProcJob procJob){
    setID(procJob.getID());
    setFolderName(procJob.getFolderName());
  }

  public void setup(Document doc){
    setup(doc.getDocumentElement());
  }
  
  public void setup(Element element){
    init(element);
  }

  /**
   * Pops the element from the caller's stack; RlxDisposeList's reading loop depends on this pop to
   * reach the next child.
   */
  public void setup(RStack rstack){
    init(rstack.popElement());
  }
  
  /**
   * Reads only the two attributes; the element's name and children are not checked here, so any
   * element passed in is accepted.
   */
  private void init(Element element){
    RStack rstack = new RStack(element);

    ID_ = URelaxer.getAttributePropertyAsString(element, "ID");
    folderName_ = URelaxer.getAttributePropertyAsString(element, "FolderName");
  }
  
  public Object clone(){
    return new RlxProcJob(this);
  }
  
  /**
   * The element is created by the owning document, or by targetElement itself when it is a
   * Document, and appended as its last child. A null field skips that attribute.
   */
  public void makeElement(Node targetElement){
    Document doc;
    if(targetElement instanceof Document){
      doc = (Document)targetElement;
    }else{
      doc = targetElement.getOwnerDocument();
    }
    
    Element element = doc.createElement(/*NOI18N*/"ProcJob"/*NOI18N*/);
    

		    if(ID_ != null){
		      URelaxer.setAttributePropertyByString(element, "ID", ID_);
		    }
		    if(folderName_ != null){
		      URelaxer.setAttributePropertyByString(element, "FolderName", folderName_);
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

  
  public final String getID(){
    return ID_;
  }
  
  public final void setID(String value){
    ID_ = value;
  }
  
  public final String getFolderName(){
    return folderName_;
  }
  
  public final void setFolderName(String value){
    folderName_ = value;
  }
  
  public String makeTextDocument() {
    StringBuffer sb = new StringBuffer();
    makeTextElement(sb);
    return new String(sb);
  }
  
  /**
   * Writes ID before FolderName, each only when non-null, passing the value through
   * URelaxer.getString and escapeAttrQuot before wrapping it in double quotes. The element has no
   * content, so the open tag is followed directly by the close tag. For example, ID set and
   * FolderName null gives a ProcJob open tag carrying only an ID attribute, then the ProcJob close
   * tag. The Writer and PrintWriter overloads repeat this layout and must be changed together.
   */
  public void makeTextElement(StringBuffer sb) {
    sb.append(/*NOI18N*/"<"/*NOI18N*/);
    sb.append(/*NOI18N*/"ProcJob"/*NOI18N*/);
    
	      if(ID_ != null){
	sb.append(/*NOI18N*/" "/*NOI18N*/);
	sb.append(/*NOI18N*/"ID"/*NOI18N*/);
	sb.append(/*NOI18N*/"=\""/*NOI18N*/);
	
	sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
	
	sb.append(/*NOI18N*/"\""/*NOI18N*/);
      }
	      if(folderName_ != null){
	sb.append(/*NOI18N*/" "/*NOI18N*/);
	sb.append(/*NOI18N*/"FolderName"/*NOI18N*/);
	sb.append(/*NOI18N*/"=\""/*NOI18N*/);
	
	sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getFolderName())));
	
	sb.append(/*NOI18N*/"\""/*NOI18N*/);
      }
    
    sb.append(/*NOI18N*/">"/*NOI18N*/);
    
    
    sb.append(/*NOI18N*/"</"/*NOI18N*/);
    sb.append(/*NOI18N*/"ProcJob"/*NOI18N*/);
    sb.append(/*NOI18N*/">"/*NOI18N*/);
  }
  
  public void makeTextElement(Writer out) throws IOException{
    out.write(/*NOI18N*/"<"/*NOI18N*/);
    out.write(/*NOI18N*/"ProcJob"/*NOI18N*/);
    
	      if(ID_ != null){
	out.write(/*NOI18N*/" "/*NOI18N*/);
	out.write(/*NOI18N*/"ID"/*NOI18N*/);
	out.write(/*NOI18N*/"=\""/*NOI18N*/);
	
	out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
	
	out.write(/*NOI18N*/"\""/*NOI18N*/);
      }
	      if(folderName_ != null){
	out.write(/*NOI18N*/" "/*NOI18N*/);
	out.write(/*NOI18N*/"FolderName"/*NOI18N*/);
	out.write(/*NOI18N*/"=\""/*NOI18N*/);
	
	out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getFolderName())));
	
	out.write(/*NOI18N*/"\""/*NOI18N*/);
      }
    
    out.write(/*NOI18N*/">"/*NOI18N*/);
    
    
    out.write(/*NOI18N*/"</"/*NOI18N*/);
    out.write(/*NOI18N*/"ProcJob"/*NOI18N*/);
    out.write(/*NOI18N*/">"/*NOI18N*/);
  }
  
  public void makeTextElement(PrintWriter out){
    out.print(/*NOI18N*/"<"/*NOI18N*/);
    out.print(/*NOI18N*/"ProcJob"/*NOI18N*/);
    
	      if(ID_ != null){
	out.print(/*NOI18N*/" "/*NOI18N*/);
	out.print(/*NOI18N*/"ID"/*NOI18N*/);
	out.print(/*NOI18N*/"=\""/*NOI18N*/);
	
	out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
	
	out.print(/*NOI18N*/"\""/*NOI18N*/);
      }
	      if(folderName_ != null){
	out.print(/*NOI18N*/" "/*NOI18N*/);
	out.print(/*NOI18N*/"FolderName"/*NOI18N*/);
	out.print(/*NOI18N*/"=\""/*NOI18N*/);
	
	out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getFolderName())));
	
	out.print(/*NOI18N*/"\""/*NOI18N*/);
      }
    
    out.print(/*NOI18N*/">"/*NOI18N*/);
    
    
    out.print(/*NOI18N*/"</"/*NOI18N*/);
    out.print(/*NOI18N*/"ProcJob"/*NOI18N*/);
    out.print(/*NOI18N*/">"/*NOI18N*/);
  }
  
  /**
   * Attributes are written inside makeTextElement, so these stay empty.
   */
  public void makeTextAttribute(StringBuffer sb){

  }
  
  public void makeTextAttribute(Writer out) 
    throws IOException{

  }
  
  public void makeTextAttribute(PrintWriter out){

  }
  
  /**
   * Unlike getID, the value goes through URelaxer.getString, as in the text writers; the ByString
   * setters store the value unchanged.
   */
  public String getIDAsString(){
    return URelaxer.getString(getID());
  }
  
  public void setIDByString(String value){
    setID(value);
  }
  
  public String getFolderNameAsString(){
    return URelaxer.getString(getFolderName());
  }
  
  public void setFolderNameByString(String value){
    setFolderName(value);
  }
  
  /**
   * Any exception from text building is swallowed and Object.toString is returned.
   */
  public String toString(){
    try{
      return makeTextDocument();
    }catch(Exception ex){
    }
    return super.toString();
  }
  
  /**
   * Checks the element name, then requires the RStack built from it to be empty, so a ProcJob with
   * any child content fails. Attributes are not examined, so a missing ID or FolderName still
   * matches.
   */
  public static boolean isMatch(Element element){
    if(!URelaxer.isTargetElement(element, /*NOI18N*/"ProcJob"/*NOI18N*/)){
      return false;
    }
    
    RStack rstack = new RStack(element);

    if(!rstack.isEmptyElement()){
      return false;
    }
    
    return true;
  }
  
  public static boolean isMatch(RStack rstack){
    Element peek = rstack.peekElement();
    if(peek == null){
      return false;
    }

    return isMatch(peek);
  }
  
  /**
   * Pops only on a match; RlxDisposeList.isMatch calls this in a loop to consume a run of ProcJob
   * children.
   */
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
