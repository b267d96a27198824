/*
 * Maps one XML element named Nombre, in a fixed schema namespace, to an object holding six
 * optional string attributes, and turns that object back into a DOM element or XML text. Each
 * parse entry point (File, String, URL, stream, InputSource, Reader) builds a DOM Document through
 * UJAXP, takes its document element and ends in init, which records namespaces and copies each
 * attribute. The output methods emit only non-null attributes, in a fixed order, inside an element
 * with no content. The same RNSContext instance records namespaces on input and supplies prefixes
 * and mappings on output, while isMatch and isMatchHungry let a caller test or consume an element
 * on an RStack before building from it.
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
 * A leaf node: it carries attributes only, and rGetRNodes reports no children.
 */
public class ScrNombre
  implements Serializable, Cloneable, IRNSContainer, IRNode
{
  /**
   * Each instance starts with its own context bound to itself and the schema URI; rSetRNSContext
   * can replace it, but the copy path in setup(ScrNombre) never copies it.
   */
  private RNSContext rNSContext_ = new RNSContext(this, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");

  /**
   * Each field keeps the attribute text exactly as read or set; null means the attribute is
   * absent, and absent attributes are skipped on every output path.
   */
  private String scrRotateDeg_;
  private String scrPositionX_;
  private String scrPositionY_;
  private String scrOffset_;
  private String scrClipBox_;
  private String scrPageLocation_;
  /**
   * Set only through rSetParentRNode; neither setup nor clone assigns it, so a copy starts with no
   * parent.
   */
  private IRNode parentRNode_;

  /**
   * All six attributes start null, so makeTextDocument on a fresh object yields an empty Nombre
   * element with only the namespace mappings.
   */
  public ScrNombre()
  {
  }

  public ScrNombre(ScrNombre nombre)
  {
    setup(nombre);
  }

  /**
   * Consumes the top element of the stack, so the stack moves on by one element.
   */
  public ScrNombre(RStack stack) {
    setup(stack);
  }

  public ScrNombre(Document document) {
    setup(document.getDocumentElement());
  }

  public ScrNombre(Element element) {
    setup(element);
  }

  /**
   * Parser and I/O exceptions propagate unchanged, leaving no partly built object for the caller.
   */
  public ScrNombre(File file) throws IOException, SAXException, ParserConfigurationException
  {
    setup(file);
  }

  public ScrNombre(String s) throws IOException, SAXException, ParserConfigurationException
  {
    setup(s);
  }

  public ScrNombre(URL url) throws IOException, SAXException, ParserConfigurationException
  {
    setup(url);
  }

  public ScrNombre(InputStream stream) throws IOException, SAXException, ParserConfigurationException
  {
    setup(stream);
  }

  public ScrNombre(InputSource source) throws IOException, SAXException, ParserConfigurationException
  {
    setup(source);
  }

  public ScrNombre(Reader reader) throws IOException, SAXException, ParserConfigurationException
  {
    setup(reader);
  }

  /**
   * Overwrites all six attributes, nulls included, with the source's values; strings are
   * immutable, so sharing the references is harmless, and the namespace context and parent are
   * left as they are.
   */
  public void setup(ScrNombre nombre)
  {
    setScrRotateDeg(nombre.getScrRotateDeg());
    setScrPositionX(nombre.getScrPositionX());
    setScrPositionY(nombre.getScrPositionY());
    setScrOffset(nombre.getScrOffset());
    setScrClipBox(nombre.getScrClipBox());
    setScrPageLocation(nombre.getScrPageLocation());
  }

  public void setup(Document document) {
    setup(document.getDocumentElement());
  }

  /**
   * The element's name is not checked here; callers rely on isMatch for that before calling.
   */
  public void setup(Element element) {
    init(element);
  }

  /**
   * Pops rather than peeks, so a caller that has just called isMatch on the same stack ends up on
   * the next element afterwards.
   */
  public void setup(RStack stack) {
    init(stack.popElement());
  }

  private void init(Element element) {
    new RStack(element);
    // Namespace declarations on the element are recorded before attributes are read, so the
    // context already holds them when the object is later written out.
    this.rNSContext_.declareNamespace(element);

    // Each attribute is looked up by namespace URI and local name, and every field is reassigned,
    // so calling setup again on a used object replaces all earlier values.
    this.scrRotateDeg_ = URelaxer2.getAttributePropertyAsString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "RotateDeg");
    this.scrPositionX_ = URelaxer2.getAttributePropertyAsString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PositionX");
    this.scrPositionY_ = URelaxer2.getAttributePropertyAsString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PositionY");
    this.scrOffset_ = URelaxer2.getAttributePropertyAsString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Offset");
    this.scrClipBox_ = URelaxer2.getAttributePropertyAsString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "ClipBox");
    this.scrPageLocation_ = URelaxer2.getAttributePropertyAsString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PageLocation");
  }

  /**
   * Builds a new object through the copy constructor instead of Object.clone, so no
   * CloneNotSupportedException can arise; only the six attributes carry over.
   */
  public Object clone() {
    return new ScrNombre(this);
  }

  public void makeElement(Node node)
  {
    Document document;
    // A Document node has no owner document under DOM rules (getOwnerDocument returns null), so it
    // has to serve as the factory itself.
    if ((node instanceof Document))
      document = (Document)node;
    else {
      document = node.getOwnerDocument();
    }
    // The element is created without a prefix; setupNamespace then applies the context's namespace
    // setup to it.
    Element element = document.createElementNS("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Nombre");
    this.rNSContext_.setupNamespace(element);
    if (this.scrRotateDeg_ != null)
    {
      URelaxer2.setAttributePropertyByString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "RotateDeg", this.scrRotateDeg_, this.rNSContext_);
    }

    if (this.scrPositionX_ != null)
    {
      URelaxer2.setAttributePropertyByString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PositionX", this.scrPositionX_, this.rNSContext_);
    }

    if (this.scrPositionY_ != null)
    {
      URelaxer2.setAttributePropertyByString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PositionY", this.scrPositionY_, this.rNSContext_);
    }

    if (this.scrOffset_ != null)
    {
      URelaxer2.setAttributePropertyByString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Offset", this.scrOffset_, this.rNSContext_);
    }

    if (this.scrClipBox_ != null)
    {
      URelaxer2.setAttributePropertyByString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "ClipBox", this.scrClipBox_, this.rNSContext_);
    }

    if (this.scrPageLocation_ != null)
    {
      URelaxer2.setAttributePropertyByString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PageLocation", this.scrPageLocation_, this.rNSContext_);
    }

    // Appended as the last child; when node is a Document this makes Nombre the root, and DOM
    // rejects the append with a DOMException if that document already has a root element.
    node.appendChild(element);
  }

  public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
    // Turns the file into a URL and follows the URL path, so files and URLs are parsed the same
    // way.
    setup(file.toURL());
  }

  public void setup(String s) throws IOException, SAXException, ParserConfigurationException {
    // Every parse entry point passes the same second argument to UJAXP.getDocument and then goes
    // through setup(Document).
    setup(UJAXP.getDocument(s, 2));
  }

  public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(url, 2));
  }

  public void setup(InputStream stream) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(stream, 2));
  }

  public void setup(InputSource source) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(source, 2));
  }

  public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(reader, 2));
  }

  /**
   * Builds a fresh empty document whose single root element is this Nombre.
   */
  public Document makeDocument() throws ParserConfigurationException {
    Document document = UJAXP.makeDocument();
    makeElement(document);
    return document;
  }

  public final RNSContext rGetRNSContext() {
    return this.rNSContext_; } 
  public final void rSetRNSContext(RNSContext context) { this.rNSContext_ = context; }

  public final String getScrRotateDeg()
  {
    return this.scrRotateDeg_; } 
  public final void setScrRotateDeg(String scrRotateDeg) { this.scrRotateDeg_ = scrRotateDeg; }

  public final String getScrPositionX()
  {
    return this.scrPositionX_; } 
  public final void setScrPositionX(String scrPositionX) { this.scrPositionX_ = scrPositionX; }

  public final String getScrPositionY()
  {
    return this.scrPositionY_; } 
  public final void setScrPositionY(String scrPositionY) { this.scrPositionY_ = scrPositionY; }

  public final String getScrOffset()
  {
    return this.scrOffset_; } 
  public final void setScrOffset(String scrOffset) { this.scrOffset_ = scrOffset; }

  public final String getScrClipBox()
  {
    return this.scrClipBox_; } 
  public final void setScrClipBox(String scrClipBox) { this.scrClipBox_ = scrClipBox; }

  public final String getScrPageLocation()
  {
    return this.scrPageLocation_; } 
  public final void setScrPageLocation(String scrPageLocation) { this.scrPageLocation_ = scrPageLocation; }

  /**
   * Produces only the element text, with no XML declaration before it.
   */
  public String makeTextDocument() {
    StringBuffer buffer = new StringBuffer();
    makeTextElement(buffer);
    return new String(buffer);
  }

  public void makeTextElement(StringBuffer buffer) {
    // The prefix is looked up once and used for both the start and end tag, so the two names
    // always match.
    String prefix = this.rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
    buffer.append("<");
    URelaxer.makeQName(prefix, "Nombre", buffer);
    // Namespace mappings go right after the element name and before any attribute.
    this.rNSContext_.makeNSMappings(buffer);
    if (this.scrRotateDeg_ != null)
    {
      buffer.append(" ");
      this.rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "RotateDeg", buffer);
      buffer.append("=\"");
      // Each value goes through getString and escapeAttrQuot and is wrapped in double quotes, so
      // text such as RotateDeg "90" gives ` RotateDeg="90"` with the attribute name qualified by
      // the context.
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrRotateDeg())));
      buffer.append("\"");
    }
    if (this.scrPositionX_ != null)
    {
      buffer.append(" ");
      this.rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PositionX", buffer);
      buffer.append("=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrPositionX())));
      buffer.append("\"");
    }
    if (this.scrPositionY_ != null)
    {
      buffer.append(" ");
      this.rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PositionY", buffer);
      buffer.append("=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrPositionY())));
      buffer.append("\"");
    }
    if (this.scrOffset_ != null)
    {
      buffer.append(" ");
      this.rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Offset", buffer);
      buffer.append("=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrOffset())));
      buffer.append("\"");
    }
    if (this.scrClipBox_ != null)
    {
      buffer.append(" ");
      this.rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "ClipBox", buffer);
      buffer.append("=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrClipBox())));
      buffer.append("\"");
    }
    if (this.scrPageLocation_ != null)
    {
      buffer.append(" ");
      this.rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PageLocation", buffer);
      buffer.append("=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrPageLocation())));
      buffer.append("\"");
    }
    // Writes an explicit end tag even when there is no content, so the output never uses the
    // self-closing form; with only PositionX "10" set the result is a start tag, mappings, `
    // PositionX="10"`, then `></`, the name and `>`.
    buffer.append(">");
    buffer.append("</");
    URelaxer.makeQName(prefix, "Nombre", buffer);
    buffer.append(">");
  }

  /**
   * Writes the same sequence as the StringBuffer version; an IOException part way through leaves a
   * partial element in the writer.
   */
  public void makeTextElement(Writer writer)
    throws IOException
  {
    String prefix = this.rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
    writer.write("<");
    URelaxer.makeQName(prefix, "Nombre", writer);
    this.rNSContext_.makeNSMappings(writer);
    if (this.scrRotateDeg_ != null)
    {
      writer.write(" ");
      this.rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "RotateDeg", writer);
      writer.write("=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrRotateDeg())));
      writer.write("\"");
    }
    if (this.scrPositionX_ != null)
    {
      writer.write(" ");
      this.rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PositionX", writer);
      writer.write("=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrPositionX())));
      writer.write("\"");
    }
    if (this.scrPositionY_ != null)
    {
      writer.write(" ");
      this.rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PositionY", writer);
      writer.write("=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrPositionY())));
      writer.write("\"");
    }
    if (this.scrOffset_ != null)
    {
      writer.write(" ");
      this.rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Offset", writer);
      writer.write("=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrOffset())));
      writer.write("\"");
    }
    if (this.scrClipBox_ != null)
    {
      writer.write(" ");
      this.rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "ClipBox", writer);
      writer.write("=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrClipBox())));
      writer.write("\"");
    }
    if (this.scrPageLocation_ != null)
    {
      writer.write(" ");
      this.rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PageLocation", writer);
      writer.write("=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrPageLocation())));
      writer.write("\"");
    }
    writer.write(">");
    writer.write("</");
    URelaxer.makeQName(prefix, "Nombre", writer);
    writer.write(">");
  }

  /**
   * PrintWriter.print does not throw, so write failures here are only seen through the writer's
   * checkError.
   */
  public void makeTextElement(PrintWriter writer) {
    String prefix = this.rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
    writer.print("<");
    URelaxer.makeQName(prefix, "Nombre", writer);
    this.rNSContext_.makeNSMappings(writer);
    if (this.scrRotateDeg_ != null)
    {
      writer.print(" ");
      this.rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "RotateDeg", writer);
      writer.print("=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrRotateDeg())));
      writer.print("\"");
    }
    if (this.scrPositionX_ != null)
    {
      writer.print(" ");
      this.rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PositionX", writer);
      writer.print("=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrPositionX())));
      writer.print("\"");
    }
    if (this.scrPositionY_ != null)
    {
      writer.print(" ");
      this.rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PositionY", writer);
      writer.print("=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrPositionY())));
      writer.print("\"");
    }
    if (this.scrOffset_ != null)
    {
      writer.print(" ");
      this.rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Offset", writer);
      writer.print("=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrOffset())));
      writer.print("\"");
    }
    if (this.scrClipBox_ != null)
    {
      writer.print(" ");
      this.rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "ClipBox", writer);
      writer.print("=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrClipBox())));
      writer.print("\"");
    }
    if (this.scrPageLocation_ != null)
    {
      writer.print(" ");
      this.rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PageLocation", writer);
      writer.print("=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrPageLocation())));
      writer.print("\"");
    }
    writer.print(">");
    writer.print("</");
    URelaxer.makeQName(prefix, "Nombre", writer);
    writer.print(">");
  }

  /**
   * Writes nothing in any of the three variants; all attributes are emitted inside
   * makeTextElement.
   */
  public void makeTextAttribute(StringBuffer buffer)
  {
  }

  public void makeTextAttribute(Writer writer)
    throws IOException
  {
  }

  public void makeTextAttribute(PrintWriter writer)
  {
  }

  /**
   * Each AsString getter returns the stored value passed through URelaxer.getString, the same
   * conversion the text output uses.
   */
  public String getScrRotateDegAsString() {
    return URelaxer.getString(getScrRotateDeg());
  }

  public String getScrPositionXAsString() {
    return URelaxer.getString(getScrPositionX());
  }

  public String getScrPositionYAsString() {
    return URelaxer.getString(getScrPositionY());
  }

  public String getScrOffsetAsString() {
    return URelaxer.getString(getScrOffset());
  }

  public String getScrClipBoxAsString() {
    return URelaxer.getString(getScrClipBox());
  }

  public String getScrPageLocationAsString() {
    return URelaxer.getString(getScrPageLocation());
  }

  /**
   * The ByString setters store the value unchanged, exactly as the plain setters do.
   */
  public void setScrRotateDegByString(String value) {
    setScrRotateDeg(value);
  }

  public void setScrPositionXByString(String value) {
    setScrPositionX(value);
  }

  public void setScrPositionYByString(String value) {
    setScrPositionY(value);
  }

  public void setScrOffsetByString(String value) {
    setScrOffset(value);
  }

  public void setScrClipBoxByString(String value) {
    setScrClipBox(value);
  }

  public void setScrPageLocationByString(String value) {
    setScrPageLocation(value);
  }

  /**
   * Any exception thrown while building the text makes this fall back to Object.toString instead
   * of failing.
   */
  public String toString() {
    try {
      return makeTextDocument(); } catch (Exception e) {
    }
    return super.toString();
  }

  public final IRNode rGetParentRNode()
  {
    return this.parentRNode_;
  }

  public final void rSetParentRNode(IRNode parent)
  {
    this.parentRNode_ = parent;
  }

  /**
   * The list is never filled, so this always returns an empty array.
   */
  public IRNode[] rGetRNodes()
  {
    List list = new ArrayList();
    return (IRNode[])list.toArray(new IRNode[list.size()]);
  }

  /**
   * True only when the name and namespace match and RStack reports the element empty; the element
   * itself is not consumed.
   */
  public static boolean isMatch(Element element)
  {
    if (!URelaxer2.isTargetElement(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Nombre"))
    {
      return false;
    }

    RStack stack = new RStack(element);
    int i = 0;

    // Fails unless RStack reports the element empty, so attributes alone decide a match.
    if (!stack.isEmptyElement())
    {
      return false;
    }

    return true;
  }

  /**
   * Peeks without popping, so the stack is unchanged whatever the result; an empty stack (null
   * top) gives false.
   */
  public static boolean isMatch(RStack stack)
  {
    Element element = stack.peekElement();
    if (element == null)
    {
      return false;
    }

    return isMatch(element);
  }

  /**
   * Pops only on a match; on false the stack is left as it was, so the caller can try another type
   * on the same element.
   */
  public static boolean isMatchHungry(RStack stack)
  {
    Element element = stack.peekElement();
    if (element == null)
    {
      return false;
    }
    if (isMatch(element))
    {
      // Consuming here moves the caller's next check onto the following element.
      stack.popElement();
      return true;
    }
    return false;
  }
}
