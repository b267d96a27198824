/*
 * Maps an Address element in the JDF 1.1 namespace to an object with five optional string
 * attributes. Every constructor forwards to a setup overload. The file, URL, URI-string, stream
 * and reader overloads parse through UJAXP into a Document, and init then reads the attributes
 * from its root element. Output goes to DOM through makeElement and makeDocument, or to text
 * through three makeTextElement overloads. Both forms write only the attributes that are non-null,
 * and the element never has child content. The namespace context rNSContext_ is filled from the
 * input in init and consulted for prefixes on output. The static isMatch methods let a parent
 * decide whether the next element on its RStack is an Address.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.rlx;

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
 *
 * This class allows access to the values within the "Address" element.
 *
 */
public class Address implements Serializable, Cloneable, IRNSContainer, IRNode {

  // The RElaxer NameSpace Context
  private RNSContext rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");

  /**
   * All attributes start as null, so serializing a fresh instance writes a bare Address element.
   */
  public Address() {
  }

  /**
   *  Address - Address - A deep copying constructor.
   */
  public Address(Address in) {
    // The copy takes the five attribute strings from the source, and since String is immutable,
    // sharing them is enough for independence.
    setup(in);
  }

  /**
   * Address - URelaxer ancestor stack constructor.
   */
  public Address(RStack s) {
    // The element is popped, so the caller's stack has moved past it once this constructor
    // returns.
    setup(s);
  }

  /**
   *  Address - DOM Document Adapter constructor.
   */
  public Address(Document doc) {
    // Only the root element of the document is read; any other content of the document is not
    // examined.
    setup(doc.getDocumentElement());
  }

  /**
   *  Address - DOM Element Adapter constructor.
   */
  public Address(Element el) {
    setup(el);
  }

  /**
   *  Address - Setup file constructor.
   */
  public Address(File in)
    throws IOException,SAXException,ParserConfigurationException {
    setup(in);
  }

  /**
   *  Address - Setup URI constructor.
   */
  public Address(String in)
    throws IOException,SAXException,ParserConfigurationException {
    setup(in);
  }

  /**
   *  Address - Setup URL constructor.
   */
  public Address(URL in)
    throws IOException,SAXException,ParserConfigurationException {
    setup(in);
  }

  /**
   *  Address - Setup InputStream constructor.
   */
  public Address(InputStream in)
    throws IOException,SAXException,ParserConfigurationException {
    setup(in);
  }

  /**
   *  Address - Setup InputSource constructor.
   */
  public Address(InputSource in)
    throws IOException,SAXException,ParserConfigurationException {
    setup(in);
  }

  /**
   *  Address - Setup Reader constructor.
   */
  public Address(Reader in)
    throws IOException,SAXException,ParserConfigurationException {
    setup(in);
  }

  /**
   * setup - implementing setup from another Address object.
   * This performs a deep copy.
   */
  public void setup(Address in) {
    // internal attributes
    setCity(in.getCity());
    // Only the attributes are copied here. The new object keeps its own fresh namespace context
    // and has no parent link.
    setCountry(in.getCountry());
    setCountryCode(in.getCountryCode());
    setPostalCode(in.getPostalCode());
    setStreet(in.getStreet());
  }

  public void setup(Document doc) {
    setup(doc.getDocumentElement());
  }

  public void setup(Element el) {
    // Element input goes straight to init with no match check, so an element with another name is
    // read for the same five attributes.
    init(el);
  }

  public void setup(RStack s) {
    // popElement consumes the element, which is how a containing element's parse moves forward
    // after this child.
    init(s.popElement());
  }

  private void init(Element docElement) {
    RStack stack = new RStack(docElement);
    // Records the namespace declarations found on the input element in this object's context. That
    // same context is consulted later by makeTextElement for the prefix and the mapping output.
    rNSContext_.declareNamespace(docElement);
    // Each attribute is read by name through URelaxer as a string. Whatever value the helper gives
    // for an absent attribute is stored, and output later skips the fields that are null.
    city_ = URelaxer.getAttributePropertyAsString(docElement,
      "City");
    country_ = URelaxer.getAttributePropertyAsString(docElement,
      "Country");
    countryCode_ = URelaxer.getAttributePropertyAsString(docElement,
      "CountryCode");
    postalCode_ = URelaxer.getAttributePropertyAsString(docElement,
      "PostalCode");
    street_ = URelaxer.getAttributePropertyAsString(docElement,
      "Street");
  }

  public Object clone() {
    // The clone is built by the copy constructor, so it shares no namespace context or parent link
    // with this object.
    return new Address(this);
  }

  public void makeElement(Node parentNode) {
    Document doc;
    // A Document parent makes this element its root; for any other node the element is created in
    // the node's owner document and then appended to that node.
    if(parentNode instanceof Document) {
      doc = (Document)parentNode;
    } else {
      doc = parentNode.getOwnerDocument();
    }
    // The element is created namespace-qualified in the JDF 1.1 namespace, so it is always written
    // in that namespace.
    Element el = doc.createElementNS("http://www.CIP4.org/JDFSchema_1_1",
      "Address");
    // Make namespace mappings
    rNSContext_.setupNamespace(el);
    // A null field produces no attribute at all, rather than an empty one.
    if(city_ != null) {
      URelaxer.setAttributePropertyByString(el,
      "City",
      city_);
    }
    if(country_ != null) {
      URelaxer.setAttributePropertyByString(el,
      "Country",
      country_);
    }
    if(countryCode_ != null) {
      URelaxer.setAttributePropertyByString(el,
      "CountryCode",
      countryCode_);
    }
    if(postalCode_ != null) {
      URelaxer.setAttributePropertyByString(el,
      "PostalCode",
      postalCode_);
    }
    if(street_ != null) {
      URelaxer.setAttributePropertyByString(el,
      "Street",
      street_);
    }
    // The element is appended only after all attributes are set, so the parent never holds a
    // partly built Address.
    parentNode.appendChild(el);
  }

  public void setup(File in)
    throws IOException,SAXException,ParserConfigurationException {
    // The file is turned into a URL and parsed through the URL overload.
    setup(in.toURL());
  }

  public void setup(String in)
    throws IOException,SAXException,ParserConfigurationException {
    // Every parse overload makes the same UJAXP.getDocument call and then continues through
    // setup(Document), so they differ only in how the input is supplied.
    setup(UJAXP.getDocument(in,2));
  }

  public void setup(URL in)
    throws IOException,SAXException,ParserConfigurationException {
    setup(UJAXP.getDocument(in,2));
  }

  public void setup(InputStream in)
    throws IOException,SAXException,ParserConfigurationException {
    setup(UJAXP.getDocument(in,2));
  }

  public void setup(InputSource in)
    throws IOException,SAXException,ParserConfigurationException {
    setup(UJAXP.getDocument(in,2));
  }

  public void setup(Reader in)
    throws IOException,SAXException,ParserConfigurationException {
    setup(UJAXP.getDocument(in,2));
  }

  public Document makeDocument()
    throws ParserConfigurationException {
    // Builds a new empty document through UJAXP and makes this Address its root element.
    Document doc = UJAXP.makeDocument();
    makeElement(doc);
    return doc;
  }

  /**
   * gsetter.
   * Get the RNSContext context for this element node.
   */
  public final RNSContext rGetRNSContext() {
    return rNSContext_;
  }

  /**
   * gsetter.
   * Set the RNSContext context for this element node.
   */
  public final void rSetRNSContext(RNSContext ctxt) {
    // Replacing the context changes which prefix and which mappings the text output writes from
    // then on.
    rNSContext_ = ctxt;
  }

  /**
   *  Attribute City
   */
  private String city_;
  public final String getCity() {
    return city_;
  }
  public final void setCity(String city) {
    // Passing null removes the attribute from all later output.
    city_ = city;
  }

  /**
   *  Attribute Country
   */
  private String country_;
  public final String getCountry() {
    return country_;
  }
  public final void setCountry(String country) {
    country_ = country;
  }

  /**
   *  Attribute CountryCode
   */
  private String countryCode_;
  public final String getCountryCode() {
    return countryCode_;
  }
  public final void setCountryCode(String countryCode) {
    countryCode_ = countryCode;
  }

  /**
   *  Attribute PostalCode
   */
  private String postalCode_;
  public final String getPostalCode() {
    return postalCode_;
  }
  public final void setPostalCode(String postalCode) {
    postalCode_ = postalCode;
  }

  /**
   *  Attribute Street
   */
  private String street_;
  public final String getStreet() {
    return street_;
  }
  public final void setStreet(String street) {
    street_ = street;
  }

  public String makeTextDocument() {
    StringBuffer xml = new StringBuffer();
    makeTextElement(xml);
    // The result holds only the element text, with nothing put before it.
    return new String(xml);
  }

  public void makeTextElement(StringBuffer xml) {
    // Make qualified tag name
    String outerTag = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
    xml.append("<");
    URelaxer.makeQName(outerTag,
      "Address",
      xml);
    // Dump namespace mappings.
    rNSContext_.makeNSMappings(xml);

    // Dump attribute properties.
    if(city_ != null) {
      // Each present attribute is written as a space, its name, an equals sign and the quoted
      // value, with quotes in the value escaped by escapeAttrQuot. For example, City set to Osaka
      // adds City="Osaka".
      xml.append(" ");
      rNSContext_.makeQName("",
      "City",
      xml);
      xml.append("=\"");
      xml.append(URelaxer.escapeAttrQuot(URelaxer.getString(getCity())));
      xml.append("\"");
    }
    if(country_ != null) {
      xml.append(" ");
      rNSContext_.makeQName("",
      "Country",
      xml);
      xml.append("=\"");
      xml.append(URelaxer.escapeAttrQuot(URelaxer.getString(getCountry())));
      xml.append("\"");
    }
    if(countryCode_ != null) {
      xml.append(" ");
      rNSContext_.makeQName("",
      "CountryCode",
      xml);
      xml.append("=\"");
      xml.append(URelaxer.escapeAttrQuot(URelaxer.getString(getCountryCode())));
      xml.append("\"");
    }
    if(postalCode_ != null) {
      xml.append(" ");
      rNSContext_.makeQName("",
      "PostalCode",
      xml);
      xml.append("=\"");
      xml.append(URelaxer.escapeAttrQuot(URelaxer.getString(getPostalCode())));
      xml.append("\"");
    }
    if(street_ != null) {
      xml.append(" ");
      rNSContext_.makeQName("",
      "Street",
      xml);
      xml.append("=\"");
      xml.append(URelaxer.escapeAttrQuot(URelaxer.getString(getStreet())));
      xml.append("\"");
    }
    // The start tag is closed and the end tag follows at once, since Address carries no child
    // content.
    xml.append(">");
    xml.append("</");
    URelaxer.makeQName(outerTag,
      "Address",
      xml);
    xml.append(">");
  }

  public void makeTextElement(Writer xml)
    throws IOException {
    // Make qualified tag name
    String outerTag = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
    // Same output as the StringBuffer overload, written to a Writer, with any IOException passed
    // to the caller.
    xml.write("<");
    URelaxer.makeQName(outerTag,
      "Address",
      xml);
    // Dump namespace mappings.
    rNSContext_.makeNSMappings(xml);

    // Dump attribute properties.
    if(city_ != null) {
      xml.write(" ");
      rNSContext_.makeQName("",
      "City",
      xml);
      xml.write("=\"");
      xml.write(URelaxer.escapeAttrQuot(URelaxer.getString(getCity())));
      xml.write("\"");
    }
    if(country_ != null) {
      xml.write(" ");
      rNSContext_.makeQName("",
      "Country",
      xml);
      xml.write("=\"");
      xml.write(URelaxer.escapeAttrQuot(URelaxer.getString(getCountry())));
      xml.write("\"");
    }
    if(countryCode_ != null) {
      xml.write(" ");
      rNSContext_.makeQName("",
      "CountryCode",
      xml);
      xml.write("=\"");
      xml.write(URelaxer.escapeAttrQuot(URelaxer.getString(getCountryCode())));
      xml.write("\"");
    }
    if(postalCode_ != null) {
      xml.write(" ");
      rNSContext_.makeQName("",
      "PostalCode",
      xml);
      xml.write("=\"");
      xml.write(URelaxer.escapeAttrQuot(URelaxer.getString(getPostalCode())));
      xml.write("\"");
    }
    if(street_ != null) {
      xml.write(" ");
      rNSContext_.makeQName("",
      "Street",
      xml);
      xml.write("=\"");
      xml.write(URelaxer.escapeAttrQuot(URelaxer.getString(getStreet())));
      xml.write("\"");
    }
    xml.write(">");
    xml.write("</");
    URelaxer.makeQName(outerTag,
      "Address",
      xml);
    xml.write(">");
  }

  public void makeTextElement(PrintWriter xml) {
    // Make qualified tag name
    String outerTag = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
    // Same output again, written through PrintWriter. Its print methods throw no IOException, so
    // write errors show only through the writer's error state.
    xml.print("<");
    URelaxer.makeQName(outerTag,
      "Address",
      xml);
    // Dump namespace mappings.
    rNSContext_.makeNSMappings(xml);

    // Dump attribute properties.
    if(city_ != null) {
      xml.print(" ");
      rNSContext_.makeQName("",
      "City",
      xml);
      xml.print("=\"");
      xml.print(URelaxer.escapeAttrQuot(URelaxer.getString(getCity())));
      xml.print("\"");
    }
    if(country_ != null) {
      xml.print(" ");
      rNSContext_.makeQName("",
      "Country",
      xml);
      xml.print("=\"");
      xml.print(URelaxer.escapeAttrQuot(URelaxer.getString(getCountry())));
      xml.print("\"");
    }
    if(countryCode_ != null) {
      xml.print(" ");
      rNSContext_.makeQName("",
      "CountryCode",
      xml);
      xml.print("=\"");
      xml.print(URelaxer.escapeAttrQuot(URelaxer.getString(getCountryCode())));
      xml.print("\"");
    }
    if(postalCode_ != null) {
      xml.print(" ");
      rNSContext_.makeQName("",
      "PostalCode",
      xml);
      xml.print("=\"");
      xml.print(URelaxer.escapeAttrQuot(URelaxer.getString(getPostalCode())));
      xml.print("\"");
    }
    if(street_ != null) {
      xml.print(" ");
      rNSContext_.makeQName("",
      "Street",
      xml);
      xml.print("=\"");
      xml.print(URelaxer.escapeAttrQuot(URelaxer.getString(getStreet())));
      xml.print("\"");
    }
    xml.print(">");
    xml.print("</");
    URelaxer.makeQName(outerTag,
      "Address",
      xml);
    xml.print(">");
  }

  /**
   * None of the three makeTextAttribute overloads writes anything for Address.
   */
  public void makeTextAttribute(StringBuffer xml) {
  }
  public void makeTextAttribute(Writer xml)
    throws IOException {
  }
  public void makeTextAttribute(PrintWriter xml) {
  }

  public String getCityAsString() {
    // Each AsString getter passes the raw field through URelaxer.getString.
    return URelaxer.getString(getCity());
  }

  public String getCountryAsString() {
    return URelaxer.getString(getCountry());
  }

  public String getCountryCodeAsString() {
    return URelaxer.getString(getCountryCode());
  }

  public String getPostalCodeAsString() {
    return URelaxer.getString(getPostalCode());
  }

  public String getStreetAsString() {
    return URelaxer.getString(getStreet());
  }


  public void setCityByString(String in) {
    // Each ByString setter stores its input unchanged, since every attribute is held as a String
    // already.
    setCity((in));
  }
  public void setCountryByString(String in) {
    setCountry((in));
  }
  public void setCountryCodeByString(String in) {
    setCountryCode((in));
  }
  public void setPostalCodeByString(String in) {
    setPostalCode((in));
  }
  public void setStreetByString(String in) {
    setStreet((in));
  }


  /**
   * If building the text throws, the default Object.toString result is returned instead.
   */
  public String toString() {
      try {
          return makeTextDocument();
      } catch(Exception e) {
          return super.toString();
      }
  }

  /**
   * Stays null until a container calls rSetParentRNode.
   */
  private IRNode parentRNode_;
  public final IRNode rGetParentRNode() {
    return parentRNode_;
  }
  public final void rSetParentRNode(IRNode parentRNode) {
    parentRNode_ = parentRNode;
  }

  public IRNode[] rGetRNodes() {
    // Always returns an empty array, because Address holds no child nodes.
    List traversalList = new ArrayList();
    return (IRNode [])traversalList.toArray(new IRNode[traversalList.size()]);
  }
  public static boolean isMatch(Element el) {
    // isTargetElement checks both the namespace and the local name before anything else is tested.
    if(!URelaxer2.isTargetElement(el, "http://www.CIP4.org/JDFSchema_1_1", "Address")) {
      return false;
    }
    // Nothing is consumed from the stack, so per its comment the element matches only when
    // isEmptyElement reports the stack empty.
    RStack stack = new RStack(el);
    int acceptCondition = 0;

    // Eliminate all sub-element(s) and attribute(s)
    if(!stack.isEmptyElement()) {
      return false;
    }
    return true;
  }
  public static boolean isMatch(RStack s) {
    Element el;
    // peekElement leaves the stack unchanged, and a null result means there is no element to test,
    // so the answer is false.
    if((el = s.peekElement()) != null) {
      return isMatch(el);
    } else {
      return false;
    }
  }
  public static boolean isMatchHungry(RStack s) {
    Element el;
    if((el = s.peekElement()) != null) {
      if(isMatch(el)) {
        // On a match the element is popped, so the caller's stack moves past it. A non-match
        // leaves the stack as it was.
        s.popElement();
        return true;
      }
    }
    return false;
  }
}
