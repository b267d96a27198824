/*
 * Maps a CoveredOrderFilter XML element, which carries one Orders attribute, to and from a Java
 * object. Every input path (file, URL, system id, stream, input source, reader, document) is
 * parsed into a DOM and ends in init, which reads the attribute into orders_. The same state is
 * written back either as a DOM element through makeElement or as markup text through the
 * makeTextElement overloads. The static matchers let a caller test, and optionally consume, a
 * candidate element on an RStack before building this class from it.
 */
package jp.co.pelvalix.egleg.flc.pjr.rlx.taskcomposition;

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

public class RlxCoveredOrderFilter
  implements Serializable, Cloneable {

  /**
   * Value of the Orders attribute; it can be null after setOrders(null), and a null value leaves
   * the attribute out of both output forms.
   */
  private String  orders_;


  // Constructors

  public RlxCoveredOrderFilter() {
    // Starts as an empty string rather than null, so a default instance still writes Orders="" in
    // both output forms.
    orders_ = "";
  }

  public RlxCoveredOrderFilter(RlxCoveredOrderFilter value) {
    setup(value);
  }

  public RlxCoveredOrderFilter(RStack stack) {
    // Builds from the element on top of the stack, which setup(RStack) pops; a caller would
    // normally check it with isMatch first.
    setup(stack);
  }

  public RlxCoveredOrderFilter(Document doc) {
    setup(doc.getDocumentElement());
  }

  public RlxCoveredOrderFilter(Element elem) {
    setup(elem);
  }

  public RlxCoveredOrderFilter(File file)
    throws  IOException,
            SAXException,
            ParserConfigurationException {

    setup(file);
  }

  public RlxCoveredOrderFilter(String systemId)
    throws  IOException,
            SAXException,
            ParserConfigurationException {

    setup(systemId);
  }

  public RlxCoveredOrderFilter(URL url)
    throws  IOException,
            SAXException,
            ParserConfigurationException {

    setup(url);
  }

  public RlxCoveredOrderFilter(InputStream stream)
    throws  IOException,
            SAXException,
            ParserConfigurationException {

    setup(stream);
  }

  public RlxCoveredOrderFilter(InputSource source)
    throws  IOException,
            SAXException,
            ParserConfigurationException {

    setup(source);
  }

  public RlxCoveredOrderFilter(Reader reader)
    throws  IOException,
            SAXException,
            ParserConfigurationException {

    setup(reader);
  }


  // Setups

  public void setup(RlxCoveredOrderFilter value) {
    // Copying the string reference is enough for an independent copy because String is immutable.
    setOrders(value.getOrders());
  }

  public void setup(Document doc) {
    setup(doc.getDocumentElement());
  }

  public void setup(Element elem) {
    init(elem);
  }

  public void setup(RStack stack) {
    // Popping before reading moves the caller's stack past this element, ready for the next
    // sibling.
    init(stack.popElement());
  }


  // Init & clone

  private void init(Element elem)
  {
    new RStack(elem);
    // Only the Orders attribute is read; other attributes and any child nodes of elem are ignored.
    orders_ = URelaxer.getAttributePropertyAsString(elem, "Orders");
    return;
  }

  public Object clone() {
    // Copy construction is used instead of Object.clone, so the copy shares no state except the
    // immutable string.
    return new RlxCoveredOrderFilter(this);
  }


  // Make element

  public void makeElement(Node node) {
    Document doc;
    // A Document has no owner document of its own, so it is used directly; any other node supplies
    // its owner document.
    if (node instanceof Document) {
      doc = (Document)node;
    } else {
      doc = node.getOwnerDocument();
    }

    Element elem = doc.createElement("CoveredOrderFilter");
    if (orders_ != null) {
      URelaxer.setAttributePropertyByString(elem, "Orders", orders_);
    }
    // When node is a Document the element becomes its root, which DOM allows only if the document
    // has no root element yet.
    node.appendChild(elem);
    return;
  }


  // Setups ( XML form )

  public void setup(File file)
    throws  IOException,
            SAXException,
            ParserConfigurationException {

    // The file path is turned into a URL and parsed through the URL overload, so file and URL
    // input take the same route.
    setup(file.toURL());
    return;
  }

  public void setup(String systemId)
    throws  IOException,
            SAXException,
            ParserConfigurationException
  {
    // Each XML-source overload parses into a Document and hands it to setup(Document), which reads
    // the root element.
    setup(UJAXP.getDocument(systemId, 0));
    return;
  }

  public void setup(URL url)
    throws  IOException,
            SAXException,
            ParserConfigurationException
  {
    setup(UJAXP.getDocument(url, 0));
    return;
  }

  public void setup(InputStream stream)
    throws  IOException,
            SAXException,
            ParserConfigurationException
  {
    setup(UJAXP.getDocument(stream, 0));
    return;
  }

  public void setup(InputSource source)
    throws  IOException,
            SAXException,
            ParserConfigurationException
  {
    setup(UJAXP.getDocument(source, 0));
    return;
  }

  public void setup(Reader reader)
    throws  IOException,
            SAXException,
            ParserConfigurationException
  {
    setup(UJAXP.getDocument(reader, 0));
    return;
  }


  // Make document ( XML form )

  public Document makeDocument()
    throws ParserConfigurationException {

    // The new element becomes the root of a freshly created document.
    Document doc = UJAXP.makeDocument();
    makeElement(doc);
    return doc;
  }


  // Gets & Sets

  public final String getOrders() {
    return (orders_);
  }

  public final void setOrders(String value) {
    orders_ = (value);
    return;
  }


  // Text form

  public String makeTextDocument() {
    StringBuffer sbuf = new StringBuffer();
    makeTextElement(sbuf);
    return new String(sbuf);
  }

  public void makeTextElement(StringBuffer sbuf) {
    // Example: with orders_ set to X the output is <CoveredOrderFilter
    // Orders="X"></CoveredOrderFilter>; with null it is <CoveredOrderFilter></CoveredOrderFilter>.
    sbuf.append("<CoveredOrderFilter");
    if (orders_ != null) {
      sbuf.append(" Orders=\"");
      // The value goes through getString and then escapeAttrQuot before it is placed between the
      // double quotes.
      sbuf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getOrders())));
      sbuf.append("\"");
    }
    sbuf.append(">");
    sbuf.append("</CoveredOrderFilter>");
    return;
  }

  public void makeTextElement(Writer writer)
    throws IOException {

    // Produces the same text as the StringBuffer form, written straight to the writer; an
    // IOException from the writer propagates.
    writer.write("<CoveredOrderFilter");
    if (orders_ != null) {
      writer.write(" Orders=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getOrders())));
      writer.write("\"");
    }
    writer.write(">");
    writer.write("</CoveredOrderFilter>");
    return;
  }

  public void makeTextElement(PrintWriter writer) {
    // PrintWriter reports no IOException, so this form declares none.
    writer.print("<CoveredOrderFilter");
    if (orders_ != null) {
      writer.print(" Orders=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getOrders())));
      writer.print("\"");
    }
    writer.print(">");
    writer.print("</CoveredOrderFilter>");
    return;
  }

  public void makeTextAttribute(StringBuffer sbuf) {
    return;
  }

  public void makeTextAttribute(Writer writer)
    throws IOException {

    return;
  }

  public void makeTextAttribute(PrintWriter writer) {
    return;
  }

  public String getOrdersAsString() {
    // Applies the same getString conversion the text writers use before escaping.
    return (URelaxer.getString(getOrders()));
  }

  public void setOrdersByString(String value) {
    setOrders(value);
  }


  // Object public method

  public String toString() {
    try {
      // Any exception while building the text falls back to Object.toString.
      return (makeTextDocument());
    } catch (Exception e) {
      return (super.toString());
    }
  }


  // Matchers

  public static boolean isMatch(Element elem) {
    // Matches only an element with this name for which a fresh RStack over it reports
    // isEmptyElement.
    if (!URelaxer.isTargetElement(elem, "CoveredOrderFilter")) {
      return (false);
    }

    RStack list = new RStack(elem);

    if (!list.isEmptyElement()) {
      return (false);
    }

    return (true);
  }

  public static boolean isMatch(RStack stack) {
    // peekElement leaves the stack unchanged; a null top means there is nothing left to test.
    Element elem = stack.peekElement();
    if (elem == null) {
      return (false);
    } else {
      return (isMatch(elem));
    }
  }

  public static boolean isMatchHungry(RStack stack) {
    Element elem = stack.peekElement();
    if (elem == null) {
      return (false);
    }

    if (isMatch(elem)) {
      // Pops only after a successful match, so a failed test leaves the stack as it was for the
      // next candidate.
      stack.popElement();
      return (true);
    } else {
      return (false);
    }
  }
}
