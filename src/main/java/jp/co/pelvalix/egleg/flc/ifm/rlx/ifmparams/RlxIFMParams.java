/*
 * Holds the optional long LastItemID of an IFMParams XML element and converts it to and from DOM
 * trees and XML text. Every parsing source (File, String, URL, InputStream, InputSource, Reader)
 * becomes a Document through UJAXP. It then passes through setup(Document) and setup(Element) into
 * init, which reads the child property through an RStack. Output goes either onto a DOM node
 * through makeElement or into text through the makeTextElement overloads, and each of them omits
 * the child while the field is null. The static isMatch methods test an element's shape without
 * building an instance.
 */
package jp.co.pelvalix.egleg.flc.ifm.rlx.ifmparams;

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
 * IFMParams element holding an optional LastItemID.
 */
public class RlxIFMParams
  implements Serializable, Cloneable
{
  /**
   * Null means the property is absent: getLastItemID then reports -1, and both makeElement and
   * makeTextElement leave out the LastItemID child.
   */
  private Long lastItemID_;

  /**
   * Both names are used for reading and for writing, so renaming one changes the XML format in
   * both directions.
   */
  private static final String ELEMENT_NAME_ = "IFMParams";
  private static final String PROPERTY_LAST_ITEM_I_D_ = "LastItemID";

  /**
   * default constructor.
   * with no initial values.
   */
  public RlxIFMParams() {
  }

  public RlxIFMParams(RlxIFMParams aSrc) {
    setup(aSrc);
  }

  /**
   * Consumes the element at the top of the stack; isMatch(RStack) can check it first without
   * popping.
   */
  public RlxIFMParams(RStack aStack)
  {
    setup(aStack);
  }

  public RlxIFMParams(Document aDoc)
  {
    setup(aDoc.getDocumentElement());
  }

  public RlxIFMParams(Element aElement)
  {
    setup(aElement);
  }

  public RlxIFMParams(File aFile)
    throws IOException,
           SAXException,
           ParserConfigurationException
  {
    setup(aFile);
  }

  public RlxIFMParams(String aXmlString)
    throws IOException,
           SAXException,
           ParserConfigurationException
  {
    setup(aXmlString);
  }

  public RlxIFMParams(URL aUrl)
    throws IOException,
           SAXException,
           ParserConfigurationException
  {
    setup(aUrl);
  }

  public RlxIFMParams(InputStream aInputStream)
    throws IOException,
           SAXException,
           ParserConfigurationException
  {
    setup(aInputStream);
  }

  public RlxIFMParams(InputSource aInputSource)
    throws IOException,
           SAXException,
           ParserConfigurationException
  {
    setup(aInputSource);
  }

  public RlxIFMParams(Reader aReader)
    throws IOException,
           SAXException,
           ParserConfigurationException
  {
    setup(aReader);
  }

  public void setup(RlxIFMParams aSrc)
  {
    // Copies the Long reference; since Long is immutable, the copy and the source cannot affect
    // each other's value.
    setLastItemID(aSrc.getLastItemIDAsLong());
  }

  public void setup(Document aDoc)
  {
    setup(aDoc.getDocumentElement());
  }

  public void setup(Element aElement)
  {
    init(aElement);
  }

  public void setup(RStack aStack)
  {
    init(aStack.popElement());
  }

  private void init(Element aElement)
  {
    RStack stack = new RStack(aElement);

    try {
      // If the lookup throws IllegalArgumentException, the field keeps its current value: null on
      // a new instance, or the earlier value when setup is called again on an existing one.
      lastItemID_ = URelaxer.getElementPropertyAsLongByStack(stack, PROPERTY_LAST_ITEM_I_D_);
    } catch (IllegalArgumentException unused) {
      /* nop */
    }

  }

  /**
   * clone via the copy constructor
   */
  public Object clone()
  {
    // Built through the copy constructor rather than super.clone, so the result is a fresh
    // instance that shares only the immutable Long.
    return new RlxIFMParams(this);
  }

  public void makeElement(Node aNode)
  {
    Document ownerDoc;
    // A Document is handled directly because, under the DOM rules, getOwnerDocument returns null
    // for a Document itself.
    if (aNode instanceof Document) {
      ownerDoc = (Document)aNode;
    }
    else {
      ownerDoc = aNode.getOwnerDocument();
    }

    Element theElement = ownerDoc.createElement(ELEMENT_NAME_);

    if (lastItemID_ != null) {
      URelaxer.setElementPropertyByLong(theElement, PROPERTY_LAST_ITEM_I_D_, lastItemID_);
    }

    // Appended as the last child; when aNode is a Document this element becomes its root, so
    // makeDocument hands over a freshly made document.
    aNode.appendChild(theElement);
  }

  public void setup(File aFile)
    throws IOException,
           SAXException,
           ParserConfigurationException
  {
    // A File is turned into a URL and parsed on that path; the 0 passed to UJAXP.getDocument below
    // is the same for every source.
    setup(aFile.toURL());
  }

  public void setup(String aXmlString)
    throws IOException,
           SAXException,
           ParserConfigurationException
  {
    setup(UJAXP.getDocument(aXmlString,0));
  }

  public void setup(URL aUrl)
    throws IOException,
           SAXException,
           ParserConfigurationException
  {
    setup(UJAXP.getDocument(aUrl,0));
  }

  public void setup(InputStream aInputStream)
    throws IOException,
           SAXException,
           ParserConfigurationException
  {
    setup(UJAXP.getDocument(aInputStream,0));
  }

  public void setup(InputSource aInputSource)
    throws IOException,
           SAXException,
           ParserConfigurationException
  {
    setup(UJAXP.getDocument(aInputSource,0));
  }

  public void setup(Reader aReader)
    throws IOException,
           SAXException,
           ParserConfigurationException
  {
    setup(UJAXP.getDocument(aReader,0));
  }

  public Document makeDocument()
    throws ParserConfigurationException
  {
    Document doc = UJAXP.makeDocument();
    makeElement(doc);

    return doc;
  }

  public long getLastItemID()
  {
    if (lastItemID_ == null) {
      // A stored -1 and an absent value give the same result here, so checkLastItemID is the way
      // to tell them apart.
      return -1;
    }

    return lastItemID_.longValue();
  }

  public long getLastItemID(long defaultValue)
  {
    if (lastItemID_ == null) {
      return defaultValue;
    }

    return lastItemID_.longValue();
  }

  public Long getLastItemIDAsLong()
  {
    return lastItemID_;
  }

  public boolean checkLastItemID()
  {
    return (lastItemID_ != null);
  }

  public void setLastItemID(long aValue)
  {
    lastItemID_ = new Long(aValue);
  }

  public void setLastItemID(Long aValue)
  {
    // Passing null clears the value, so later output leaves out the LastItemID child.
    lastItemID_ = aValue;
  }

  public String makeTextDocument()
  {
    // The result is <IFMParams><LastItemID>n</LastItemID></IFMParams> with n formatted by
    // URelaxer.getString, or <IFMParams></IFMParams> when the value is null.
    StringBuffer result = new StringBuffer();
    makeTextElement(result);

    return new String(result);
  }

  public void makeTextElement(StringBuffer aResult)
  {
    aResult.append("<" + ELEMENT_NAME_);
    aResult.append(">");

    if (lastItemID_ != null) {
      aResult.append("<" + PROPERTY_LAST_ITEM_I_D_ + ">");
      // Because of the null check above, getLastItemID returns the stored value here and never its
      // -1 fallback.
      aResult.append(URelaxer.getString(getLastItemID()));
      aResult.append("</" + PROPERTY_LAST_ITEM_I_D_ + ">");
    }

    aResult.append("</" + ELEMENT_NAME_ + ">");
  }

  public void makeTextElement(Writer aResult)
    throws IOException
  {
    // Writes the same text as the StringBuffer overload; any IOException from the writer reaches
    // the caller part-way through the element.
    aResult.write("<" + ELEMENT_NAME_);
    aResult.write(">");

    if (lastItemID_ != null) {
      aResult.write("<" + PROPERTY_LAST_ITEM_I_D_ + ">");
      aResult.write(URelaxer.getString(getLastItemID()));
      aResult.write("</" + PROPERTY_LAST_ITEM_I_D_ + ">");
    }

    aResult.write("</" + ELEMENT_NAME_ + ">");
  }

  public void makeTextElement(PrintWriter aResult)
  {
    // PrintWriter does not throw on write errors, so callers must use its checkError to detect
    // failures.
    aResult.print("<" + ELEMENT_NAME_);
    aResult.print(">");

    if (lastItemID_ != null) {
      aResult.print("<" + PROPERTY_LAST_ITEM_I_D_ + ">");
      aResult.print(URelaxer.getString(getLastItemID()));
      aResult.print("</" + PROPERTY_LAST_ITEM_I_D_ + ">");
    }

    aResult.print("</" + ELEMENT_NAME_ + ">");
  }


  /**
   * All three attribute writers are empty because IFMParams carries no attributes, only the child
   * element.
   */
  public void makeTextAttribute(StringBuffer aResult)
  {
  }

  public void makeTextAttribute(Writer aResult)
    throws IOException
  {
  }

  public void makeTextAttribute(PrintWriter aResult)
  {
  }

  public String getLastItemIDAsString()
  {
    // When the value is absent this returns the text for -1, not null or an empty string.
    return URelaxer.getString(getLastItemID());
  }

  public void setLastItemIDByString(String aValue)
  {
    // Long.parseLong throws NumberFormatException on null or non-numeric text, and in that case
    // the field is left unchanged.
    setLastItemID(Long.parseLong(aValue));
  }

  public String toString()
  {
    try {
      // Falls back to Object.toString if building the text throws.
      return makeTextDocument();
    } catch (Exception e) {
      return super.toString();
    }
  }

  public static boolean isMatch(Element aElement)
  {
    if (! URelaxer.isTargetElement(aElement, ELEMENT_NAME_)) {
      return false;
    }

    RStack stack = new RStack(aElement);
    Element theElement;

    // The first element popped from a stack built on aElement must be LastItemID.
    theElement = stack.popElement();

    // Element (comp)
    if (theElement == null) {
      // An IFMParams with no child element does not match.
      return false;
    }

    if (! URelaxer.isTargetElement(theElement, PROPERTY_LAST_ITEM_I_D_)) {
      return false;
    }

    // empty?
    if (! stack.isEmptyElement()) {
      // Any content left after LastItemID makes the match fail.
      return false;
    }

    return true;
  }

  public static boolean isMatch(RStack aStack)
  {
    // peekElement leaves the stack as it was, so this check consumes nothing.
    Element element = aStack.peekElement();

    if (element == null) {
      return false;
    }

    return isMatch(element);
  }

  public static boolean isMatchHungry(RStack aStack)
  {
    Element element = aStack.peekElement();

    if (element == null) {
      return false;
    }
    else if (isMatch(element)) {
      // The hungry variant pops the matched element so the caller's stack moves past it.
      aStack.popElement();
      return true;
    }

    return false;
  }

}
