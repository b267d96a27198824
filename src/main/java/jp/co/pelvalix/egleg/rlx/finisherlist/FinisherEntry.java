/*
 * Binds one FinisherEntry XML element to two string fields, Categories and Name, and converts it
 * in both directions. Every input path (file, URI, URL, stream, reader, DOM document, element or
 * RStack) ends in init, which reads the two attributes from an element. File and stream sources
 * are first parsed into a Document by UJAXP. Output either builds a DOM child under a given node
 * or writes the element as text to a StringBuffer, Writer or PrintWriter. The static isMatch
 * methods test an element or the top of an RStack without building an entry, and isMatchHungry
 * also consumes it.
 */
package jp.co.pelvalix.egleg.rlx.finisherlist;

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

//################################################################################
//## FinisherEntry class
//################################################################################

/**
 * Binding for the FinisherEntry element.
 */
public class FinisherEntry implements Serializable, Cloneable{

//================================================================================
// Fields
//================================================================================
  private String categories_ = "";
  /**
   * Both fields start as empty strings, so a new entry writes Categories="" and Name="". Setting
   * either field to null drops that attribute from DOM and text output instead.
   */
  private String name_ = "";


//================================================================================
// Constructors
//================================================================================
  public FinisherEntry() {}

  /**
   * Copy constructor; both fields are immutable strings, so the copy is independent of t.
   */
  public FinisherEntry(FinisherEntry t) { setup(t);  }
  /**
   * Pops the next element from s, so building an entry advances the caller's stack by one element.
   */
  public FinisherEntry(RStack s) { setup( s ); }

//if-DOM
  public FinisherEntry(Document document) { setup( document); }
  public FinisherEntry(Element  element) { setup( element ); }

//if-IO
  public FinisherEntry(File         file) throws IOException, SAXException, ParserConfigurationException { setup( file ); }
  /**
   * The string is treated as a URI to parse, not as XML text; the parsed document's root element
   * is then read as the entry.
   */
  public FinisherEntry(String       uri ) throws IOException, SAXException, ParserConfigurationException { setup( uri  ); }
  public FinisherEntry(URL          url ) throws IOException, SAXException, ParserConfigurationException { setup( url  ); }
  public FinisherEntry(InputStream  is  ) throws IOException, SAXException, ParserConfigurationException { setup( is   ); }
  public FinisherEntry(InputSource  is  ) throws IOException, SAXException, ParserConfigurationException { setup( is   ); }
  public FinisherEntry(Reader       r   ) throws IOException, SAXException, ParserConfigurationException { setup( r    ); }


//================================================================================
// Setup
//================================================================================
//if-DOM
  public void setup(FinisherEntry t) {
    // Copies field by field through the setters, overwriting both values even when t's values are
    // null.
    setCategories(t.getCategories());
    setName(t.getName());
  }

  /**
   * Only the root element is read; the rest of the document is ignored.
   */
  public void setup(Document document) { setup( document.getDocumentElement() ); }

  public void setup(Element  element)  { init( element ); }

  /**
   * Pops rather than peeks. FinisherList.init tests with isMatch first and relies on this pop to
   * move on to the next child.
   */
  public void setup(RStack s) { init(s.popElement() ); }

  /**
   * The element's name is not checked here, so callers that need validation must call isMatch
   * first.
   */
  private void init(Element element) {
    RStack s = new RStack(element);
    categories_ = URelaxer.getAttributePropertyAsString( element, "Categories");
    name_ = URelaxer.getAttributePropertyAsString( element, "Name");
  }

  /**
   * Builds the copy through the copy constructor instead of calling super.clone().
   */
  public Object clone() { return new FinisherEntry(this); }


//================================================================================
// DOM output
//================================================================================
//if-DOM
  public void makeElement(Node parent ) {
    // A Document parent is used directly; any other node supplies its owner document, so the new
    // element belongs to the same document as parent.
    Document document = (parent instanceof Document) ? (Document)parent : parent.getOwnerDocument();
    Element element = document.createElement( "FinisherEntry" );
    // Each attribute is written only when its field is non-null.
    if ( categories_ != null ) {URelaxer.setAttributePropertyByString( element, "Categories", categories_ ); }
    if ( name_ != null ) {URelaxer.setAttributePropertyByString( element, "Name", name_ ); }
    // The element is appended only after both attributes are set; with a Document parent it
    // becomes the root element.
    parent.appendChild( element );
  }


//================================================================================
// Setup from sources
//================================================================================
//if-IO
  public void setup(File         file) throws IOException, SAXException,ParserConfigurationException  { setup( file.toURL()  ); }
  /**
   * Each source is parsed into a Document by UJAXP and then funnels through setup(Document). Parse
   * or I/O failures propagate as the declared exceptions before any field is touched.
   */
  public void setup(String       uri ) throws IOException, SAXException, ParserConfigurationException { setup( UJAXP.getDocument( uri, 0 )); }
  public void setup(URL          url ) throws IOException, SAXException, ParserConfigurationException { setup( UJAXP.getDocument( url, 0 )); }
  public void setup(InputStream  is  ) throws IOException, SAXException, ParserConfigurationException { setup( UJAXP.getDocument( is, 0 )); }
  public void setup(InputSource  is  ) throws IOException, SAXException, ParserConfigurationException { setup( UJAXP.getDocument( is, 0 )); }
  public void setup(Reader       r   ) throws IOException, SAXException, ParserConfigurationException { setup( UJAXP.getDocument( r, 0 )); }

//if-DOM
  public Document makeDocument() throws ParserConfigurationException {
    // Builds a new document whose root element is this entry.
    Document document = UJAXP.makeDocument();
    makeElement(document );
    return document;
  }


//================================================================================
// Accessors
//================================================================================
  public final String getCategories() { return categories_; }
  public final void setCategories(String categories) { this.categories_ = categories; }

  public final String getName() { return name_; }
  public final void setName(String name) { this.name_ = name; }


//================================================================================
// Text output
//================================================================================
//if-XML
  public String makeTextDocument() {
    StringBuffer sb = new StringBuffer();
    makeTextElement(sb);
    return new String( sb );
  }


//if-Text
  public void makeTextElement(StringBuffer sb)  {
    // Writes an explicit open and close tag with no content. With Categories "a" and Name "b" the
    // result is <FinisherEntry Categories="a" Name="b"></FinisherEntry>; with both null it is
    // <FinisherEntry></FinisherEntry>.
    sb.append( "<FinisherEntry");
    // Values go through URelaxer.getString and then escapeAttrQuot before being wrapped in double
    // quotes, the same as in the Writer and PrintWriter versions.
    if ( categories_ != null ) { sb.append( " Categories=\"" ); sb.append( URelaxer.escapeAttrQuot( URelaxer.getString( getCategories() ))); sb.append( "\"" ); }
    if ( name_ != null ) { sb.append( " Name=\"" ); sb.append( URelaxer.escapeAttrQuot( URelaxer.getString( getName() ))); sb.append( "\"" ); }
    sb.append( ">");
    sb.append("</FinisherEntry>");
  }

  /**
   * Produces the same text as the StringBuffer version, streamed to w. A write failure surfaces as
   * IOException partway and can leave a partial tag.
   */
  public void makeTextElement(Writer w) throws IOException {
    w.write( "<FinisherEntry");
    if ( categories_ != null ) { w.write( " Categories=\"" ); w.write( URelaxer.escapeAttrQuot( URelaxer.getString( getCategories() ))); w.write( "\"" ); }
    if ( name_ != null ) { w.write( " Name=\"" ); w.write( URelaxer.escapeAttrQuot( URelaxer.getString( getName() ))); w.write( "\"" ); }
    w.write( ">");
    w.write("</FinisherEntry>");
  }

  /**
   * PrintWriter records I/O errors instead of throwing, so this version declares none; callers
   * detect failures with pw.checkError().
   */
  public void makeTextElement(PrintWriter pw) {
    pw.print( "<FinisherEntry");
    if ( categories_ != null ) { pw.print( " Categories=\"" ); pw.print( URelaxer.escapeAttrQuot( URelaxer.getString( getCategories() ))); pw.print( "\"" ); }
    if ( name_ != null ) { pw.print( " Name=\"" ); pw.print( URelaxer.escapeAttrQuot( URelaxer.getString( getName() ))); pw.print( "\"" ); }
    pw.print( ">");
    pw.print("</FinisherEntry>");
  }

  /**
   * Empty attribute hooks; this class's makeTextElement writes its attributes inline and never
   * calls them.
   */
  public void makeTextAttribute(StringBuffer sb){};
  public void makeTextAttribute(Writer w ) throws IOException{};
  public void makeTextAttribute(PrintWriter pw) {};

//if-String
  public String getCategoriesAsString() { return URelaxer.getString( getCategories() ); }
  public String getNameAsString() { return URelaxer.getString( getName() ); }

  public void setCategoriesByString(String string) { setCategories( string ); }
  public void setNameByString(String string) { setName( string ); }


//================================================================================
// Object overrides
//================================================================================
  public String toString() {
    try {
      // Falls back to Object.toString if building the text throws.
      return makeTextDocument();
    } catch (Exception e) {
      return super.toString();
    }
  }


//================================================================================
// Matching
//================================================================================
  public static boolean isMatch(Element element) {
    // Rejects any element whose name is not FinisherEntry before looking at its contents.
    if ( ! URelaxer.isTargetElement(element, "FinisherEntry")) return false;
    RStack s = new RStack(element);
    // The element must also pass the empty check of a fresh RStack over it, since an entry reads
    // nothing but its attributes.
    if ( ! s.isEmptyElement()) return false;
    return true;
  }

  public static boolean isMatch(RStack s) {
    // Only peeks, so the stack is unchanged whatever the result; a null peek means no element is
    // left.
    Element element = s.peekElement();
    if ( element == null) return false;
    return isMatch( element );
  }

  public static boolean isMatchHungry(RStack s) {
    Element element = s.peekElement();
    if ( element == null) return false;
    if ( isMatch( element )) {
      // On a match the element is popped, so repeated calls walk through consecutive entries; on a
      // mismatch the stack stays as it was.
      s.popElement();
      return true;
    } else {
      return false;
    }
  }
}
