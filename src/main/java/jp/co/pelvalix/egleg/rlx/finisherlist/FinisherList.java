/*
 * Binds a FinisherList XML element to an ordered list of FinisherEntry objects and converts it to
 * and from DOM and text. Every input path ends in init, which walks the element's children with an
 * RStack. init turns each leading FinisherEntry into an object and stops at the first child that
 * does not match. Output delegates to each entry in list order, nesting their elements or tags
 * inside a FinisherList wrapper. The static isMatch methods consume leading FinisherEntry children
 * from a private RStack and then require that stack to report empty.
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
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

//################################################################################
//## FinisherList class
//################################################################################

/**
 * Binding for the FinisherList element.
 */
public class FinisherList implements Serializable, Cloneable{

//================================================================================
// Fields
//================================================================================
  private List/*<FinisherEntry>*/ finisherEntry_ = new ArrayList();


//================================================================================
// Constructors
//================================================================================
  public FinisherList() {}

  /**
   * Copy constructor; entries are cloned one by one, so editing an entry of the copy leaves the
   * source's entries unchanged.
   */
  public FinisherList(FinisherList t) { setup(t);  }
  /**
   * Pops the next element from s and reads it as the list.
   */
  public FinisherList(RStack s) { setup( s ); }

//if-DOM
  public FinisherList(Document document) { setup( document); }
  public FinisherList(Element  element) { setup( element ); }

//if-IO
  public FinisherList(File         file) throws IOException, SAXException, ParserConfigurationException { setup( file ); }
  /**
   * The string is parsed as a URI, not as inline XML.
   */
  public FinisherList(String       uri ) throws IOException, SAXException, ParserConfigurationException { setup( uri  ); }
  public FinisherList(URL          url ) throws IOException, SAXException, ParserConfigurationException { setup( url  ); }
  public FinisherList(InputStream  is  ) throws IOException, SAXException, ParserConfigurationException { setup( is   ); }
  public FinisherList(InputSource  is  ) throws IOException, SAXException, ParserConfigurationException { setup( is   ); }
  public FinisherList(Reader       r   ) throws IOException, SAXException, ParserConfigurationException { setup( r    ); }


//================================================================================
// Setup
//================================================================================
//if-DOM
  public void setup(FinisherList t) {
    // Clears first so that calling setup on an existing list replaces its entries rather than
    // appending to them.
    finisherEntry_.clear();
    // The array is used only for its length: it fixes the loop count to t's size, while the loop
    // reads t's entries by index.
    FinisherEntry[] a = new FinisherEntry[ t.finisherEntry_.size() ];
    // Each entry is cloned through FinisherEntry's copy constructor and appended in t's order.
    for (int i = 0; i < a.length; ++i) { addFinisherEntry( (FinisherEntry)t.getFinisherEntry(i).clone() ); }
  }

  /**
   * Only the root element is read.
   */
  public void setup(Document document) { setup( document.getDocumentElement() ); }

  public void setup(Element  element)  { init( element ); }

  /**
   * Consumes exactly one element from s, the list element itself; its children are then walked
   * with a separate stack.
   */
  public void setup(RStack s) { init(s.popElement() ); }

  private void init(Element element) {
    RStack s = new RStack(element);
    // Clears existing entries so the list reflects only this element. The loop that follows peeks
    // with FinisherEntry.isMatch and lets the FinisherEntry(RStack) constructor pop. It stops at
    // the first child that is not a matching entry, and any children after that are ignored
    // without error.
    finisherEntry_.clear();
    while( FinisherEntry.isMatch(s) ) addFinisherEntry( new FinisherEntry(s));
  }

  /**
   * Deep-copies the entries through the copy constructor instead of calling super.clone().
   */
  public Object clone() { return new FinisherList(this); }


//================================================================================
// DOM output
//================================================================================
//if-DOM
  public void makeElement(Node parent ) {
    // A Document parent is used directly; otherwise parent's owner document creates the wrapper
    // element.
    Document document = (parent instanceof Document) ? (Document)parent : parent.getOwnerDocument();
    Element element = document.createElement( "FinisherList" );
    int count = finisherEntry_.size();
    // Each entry appends its own child under the wrapper, in list order.
    for (int i = 0; i < count; ++i) ((FinisherEntry)finisherEntry_.get(i)).makeElement( element);
    // The wrapper is attached to parent only after all of its children are built.
    parent.appendChild( element );
  }


//================================================================================
// Setup from sources
//================================================================================
//if-IO
  public void setup(File         file) throws IOException, SAXException,ParserConfigurationException  { setup( file.toURL()  ); }
  /**
   * Parsing failures propagate before init runs, so the current entries stay as they were.
   */
  public void setup(String       uri ) throws IOException, SAXException, ParserConfigurationException { setup( UJAXP.getDocument( uri, 0 )); }
  public void setup(URL          url ) throws IOException, SAXException, ParserConfigurationException { setup( UJAXP.getDocument( url, 0 )); }
  public void setup(InputStream  is  ) throws IOException, SAXException, ParserConfigurationException { setup( UJAXP.getDocument( is, 0 )); }
  public void setup(InputSource  is  ) throws IOException, SAXException, ParserConfigurationException { setup( UJAXP.getDocument( is, 0 )); }
  public void setup(Reader       r   ) throws IOException, SAXException, ParserConfigurationException { setup( UJAXP.getDocument( r, 0 )); }

//if-DOM
  public Document makeDocument() throws ParserConfigurationException {
    // The root element of the returned document is the FinisherList element.
    Document document = UJAXP.makeDocument();
    makeElement(document );
    return document;
  }


//================================================================================
// Accessors
//================================================================================
  public final FinisherEntry[] getFinisherEntry() { FinisherEntry[] t = new FinisherEntry[ finisherEntry_.size() ]; return (FinisherEntry[]) finisherEntry_.toArray(t); }
  /**
   * Replaces the list contents with the array's elements in order; an empty array leaves the list
   * empty.
   */
  public final void setFinisherEntry(FinisherEntry[] finisherEntry) { finisherEntry_.clear(); for(int i = 0;i < finisherEntry.length;++i) {addFinisherEntry(finisherEntry[i]);}}
  /**
   * Replaces every existing entry with this single one.
   */
  public final void setFinisherEntry(FinisherEntry finisherEntry){finisherEntry_.clear();addFinisherEntry(finisherEntry);}
  public final void addFinisherEntry(FinisherEntry finisherEntry){finisherEntry_.add(finisherEntry);}
  public final void addFinisherEntry(FinisherEntry[] finisherEntry) {for(int i = 0;i < finisherEntry.length;++i)addFinisherEntry(finisherEntry[i]);}
  public final int sizeFinisherEntry(){return finisherEntry_.size();}
  /**
   * Offsets follow java.util.List rules: any offset outside 0 to size-1 throws
   * IndexOutOfBoundsException.
   */
  public final FinisherEntry getFinisherEntry(int offset){return (FinisherEntry)finisherEntry_.get(offset);}
  public final void setFinisherEntry(int offset, FinisherEntry finisherEntry) { finisherEntry_.set(offset, finisherEntry) ;}
  /**
   * Inserts at offset and shifts later entries right; offset may equal size, which appends.
   */
  public final void addFinisherEntry(int offset, FinisherEntry finisherEntry) { finisherEntry_.add(offset, finisherEntry); }
  public final void removeFinisherEntry(int offset) { finisherEntry_.remove(offset); }
  /**
   * Removes the first occurrence. FinisherEntry does not override equals, so only the identical
   * object matches, not an entry with equal fields.
   */
  public final void removeFinisherEntry(FinisherEntry finisherEntry) { finisherEntry_.remove(finisherEntry); }
  public final void clearFinisherEntry() { finisherEntry_.clear(); }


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
    // makeTextAttribute writes nothing, so the opening tag is always <FinisherList>. An empty list
    // gives <FinisherList></FinisherList>. One entry with null Categories and Name x gives
    // <FinisherList><FinisherEntry Name="x"></FinisherEntry></FinisherList>.
    sb.append( "<FinisherList");makeTextAttribute(sb);sb.append( ">");
    int count_t = finisherEntry_.size();
    // Entries write themselves in list order; the count is read once, before the loop.
    for (int j = 0; j < count_t; ++j) ((FinisherEntry)finisherEntry_.get(j)).makeTextElement( sb);
    sb.append("</FinisherList>");
  }

  /**
   * Streams the same text to w; an IOException from any entry aborts the rest of the output.
   */
  public void makeTextElement(Writer w) throws IOException {
    w.write( "<FinisherList");makeTextAttribute(w);w.write( ">");
    int count_t = finisherEntry_.size();
    for (int j = 0; j < count_t; ++j) ((FinisherEntry)finisherEntry_.get(j)).makeTextElement( w);
    w.write("</FinisherList>");
  }

  /**
   * PrintWriter records errors instead of throwing, so callers check pw.checkError() afterwards.
   */
  public void makeTextElement(PrintWriter pw) {
    pw.print( "<FinisherList");makeTextAttribute(pw);pw.print( ">");
    int count_t = finisherEntry_.size();
    for (int j = 0; j < count_t; ++j) ((FinisherEntry)finisherEntry_.get(j)).makeTextElement( pw);
    pw.print("</FinisherList>");
  }

  /**
   * Empty attribute hooks called between the tag name and the closing >; FinisherList has no
   * attributes of its own.
   */
  public void makeTextAttribute(StringBuffer sb){};
  public void makeTextAttribute(Writer w ) throws IOException{};
  public void makeTextAttribute(PrintWriter pw) {};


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
    // The name check comes first, so other elements fail without their children being inspected.
    if ( ! URelaxer.isTargetElement(element, "FinisherList")) return false;
    // A private stack is used, so this check never advances the caller's stack.
    RStack s = new RStack(element);
    // consume every leading FinisherEntry child
    while( FinisherEntry.isMatchHungry(s));
    // Once the leading entries are consumed the stack must report empty; any other child left over
    // makes the whole list fail.
    if ( ! s.isEmptyElement()) return false;
    return true;
  }

  public static boolean isMatch(RStack s) {
    Element element = s.peekElement();
    // A null peek means the caller's stack has no element left.
    if ( element == null) return false;
    return isMatch( element );
  }

  public static boolean isMatchHungry(RStack s) {
    Element element = s.peekElement();
    if ( element == null) return false;
    if ( isMatch( element )) {
      // Only a match pops the element; a mismatch leaves it on the stack for the next candidate.
      s.popElement();
      return true;
    } else {
      return false;
    }
  }
}
