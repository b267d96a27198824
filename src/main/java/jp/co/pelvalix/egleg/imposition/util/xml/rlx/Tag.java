/*
 * Holds one "Tag" XML element: an optional Name, two optional flags (Required, IsSingle), and
 * ordered lists of Attribute children and nested Tag children. Every reading path ends in init.
 * Files, URLs, strings, streams and readers are parsed through UJAXP.getDocument and the root
 * element is read, while the RStack form pops its next element instead. Writing goes to a DOM node
 * via makeElement or to text via three makeTextElement variants, which emit the same attributes
 * and recurse into Attribute children before Tag children. Each add or set that stores a non-null
 * child points that child's parent link at this Tag.
 */
package jp.co.pelvalix.egleg.imposition.util.xml.rlx;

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
 * Serializable and Cloneable; clone returns a deep copy built by setup(Tag).
 */
public class Tag implements
  Serializable,
  Cloneable,
  IRNSContainer,
  IRNode {

  /**
   * Empty tag: no name, both flags unset and both child lists empty, so output has no attributes
   * or children until they are set.
   */
  public Tag() {
  }

  public Tag(Tag value) {
    setup(value);
  }

  /**
   * Consumes one element from the caller's stack; see setup(RStack).
   */
  public Tag(RStack stack) {
    setup(stack);
  }

  public Tag(Document document) {
    setup(document);
  }

  public Tag(Element element) {
    setup(element);
  }

  public Tag(File file)
    throws IOException, SAXException, ParserConfigurationException {
    // Each parsing constructor rethrows the parse and IO errors of the setup overload it calls,
    // and no Tag is constructed then.
    setup(file);
  }

  public Tag(String retrieval)
    throws IOException, SAXException, ParserConfigurationException {
    setup(retrieval);
  }

  public Tag(URL retrieval)
    throws IOException, SAXException, ParserConfigurationException {
    setup(retrieval);
  }

  public Tag(InputStream retrieval)
    throws IOException, SAXException, ParserConfigurationException {
    setup(retrieval);
  }

  public Tag(InputSource retrieval)
    throws IOException, SAXException, ParserConfigurationException {
    setup(retrieval);
  }

  public Tag(Reader retrieval)
    throws IOException, SAXException, ParserConfigurationException {
    setup(retrieval);
  }

  /**
   * Makes this a deep copy of value. The name string is shared, the flags are copied, and every
   * Attribute and child Tag is cloned recursively, so later edits to either tree stay apart.
   * Existing children here are dropped first by the clear calls.
   */
  public void setup(Tag value) {
    setName(value.getName());
    // getRequired() returns a primitive, so an unset flag in value arrives here as false and
    // checkRequired() on the copy is then true; the same holds for IsSingle.
    setRequired(value.getRequired());
    setIsSingle(value.getIsSingle());
    {
      attribute_.clear();
      int size = value.sizeAttribute();
      for (int index = 0; index < size; index++) {
        // addAttribute also makes this Tag the parent of each clone.
        addAttribute((Attribute)value.getAttribute(index).clone());
      }
    }
    {
      tag_.clear();
      int size = value.sizeTag();
      for (int index = 0; index < size; index++) {
        addTag((Tag)value.getTag(index).clone());
      }
    }

  }

  /**
   * Only the root element of the document is read.
   */
  public void setup(Document value) {
    setup(value.getDocumentElement());
  }

  public void setup(Element value) {
    init(value);
  }

  /**
   * The element is popped whatever it is, so the caller's stack always advances by one.
   */
  public void setup(RStack stack) {
    init(stack.popElement());
  }

  /**
   * Records element's namespace declarations in this Tag's context, reads the three attributes,
   * then passes the element's stack to an interleave with slots for Attribute and Tag elements.
   * The child lists are replaced only when the interleave reports a match; otherwise they keep
   * their prior contents, which are empty for a new Tag.
   */
  private void init(Element element) {
    RStack stack = new RStack(element);
    rNSContext_.declareNamespace(element);
    setName(URelaxer.getAttributePropertyAsString(element, "Name"));
    setRequired(URelaxer.getAttributePropertyAsBooleanObject(element, "Required"));
    setIsSingle(URelaxer.getAttributePropertyAsBooleanObject(element, "IsSingle"));
    {
      RInterleave interleave = new RInterleave(stack);
      interleave.addElementSlot(Attribute.class, "*");
      interleave.addElementSlot(Tag.class, "*");
      if (interleave.isMatch()) {
        // The lists come back as arrays; setAttribute and setTag clear first and set each entry's
        // parent.
        setAttribute((Attribute[])interleave.getPropertyList(Attribute.class));
        setTag((Tag[])interleave.getPropertyList(Tag.class));
      }
    }

  }

  public Object clone() {
    return new Tag(this);
  }

  /**
   * Builds a Tag element in node's document (node itself when it is a Document), fills it, and
   * appends it as node's last child. Children are attached to the new element before that element
   * is attached to node, and every list entry must be non-null.
   */
  public void makeElement(Node node) {
    Document document;
    if (node instanceof Document) {
      document = (Document)node;
    } else {
      document = node.getOwnerDocument();
    }
    // Empty namespace URI, the same one isMatch checks for.
    Element element = document.createElementNS("", "Tag");
    rNSContext_.setupNamespace(element);
    // Each attribute is written only when set, so a null name or flag is omitted rather than
    // written as empty or false.
    if (getName() != null) {
      URelaxer.setAttributePropertyByString(element, "Name", getName());
    }
    if (required_ != null) {
      URelaxer.setAttributePropertyByBoolean(element, "Required", required_);
    }
    if (isSingle_ != null) {
      URelaxer.setAttributePropertyByBoolean(element, "IsSingle", isSingle_);
    }
    {
      int size = sizeAttribute();
      for (int index = 0; index < size; index++) {
        getAttribute(index).makeElement(element);
      }
    }
    {
      int size = sizeTag();
      for (int index = 0; index < size; index++) {
        getTag(index).makeElement(element);
      }
    }
    node.appendChild(element);
  }

  public void setup(File file)
    throws IOException, SAXException, ParserConfigurationException {
    // The file is turned into a URL and parsed like any other URL source.
    setup(file.toURL());
  }

  public void setup(String retrieval)
    throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(retrieval, 2));
  }

  public void setup(URL retrieval)
    throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(retrieval, 2));
  }

  public void setup(InputStream retrieval)
    throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(retrieval, 2));
  }

  public void setup(org.xml.sax.InputSource retrieval)
    throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(retrieval, 2));
  }

  public void setup(Reader retrieval)
    throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(retrieval, 2));
  }

  /**
   * New Document whose root is this Tag's element.
   */
  public Document makeDocument()
    throws ParserConfigurationException {
    Document document;
    document = UJAXP.makeDocument();
    makeElement(document);
    return document;
  }

  /**
   * Namespace context used on both sides: init records declarations into it, makeElement applies
   * it, and the text writers take the element prefix and mappings from it.
   */
  private RNSContext rNSContext_ = new RNSContext(this, "");

  public final RNSContext rGetRNSContext() {
    return rNSContext_;
  }

  public final void rSetRNSContext(RNSContext value) {
    rNSContext_ = value;
  }

  /**
   * null means unset, and Name is then left out of every output.
   */
  private String name_;

  public final String getName() {
    return name_;
  }

  public final void setName(String value) {
    name_ = value;
  }

  /**
   * Three states: null is unset, omitted from output and read as false by getRequired(); TRUE or
   * FALSE is written as an attribute.
   */
  private Boolean required_;

  /** Returns false when the attribute is not set. */
  public boolean getRequired() {
    if (required_ == null) {
      return(false);
    } else {
      return required_.booleanValue();
    }
  }

  /**
   * Caller picks the unset value, e.g. getRequired(true) returns true while required_ is null.
   */
  public boolean getRequired(boolean defValue) {
    if (required_ == null) {
      return defValue;
    } else {
      return required_.booleanValue();
    }
  }

  public Boolean getRequiredAsBoolean() {
    return required_;
  }

  /**
   * Tells unset apart from false, which getRequired() cannot.
   */
  public boolean checkRequired() {
    return (required_ != null);
  }

  public void setRequired(boolean value) {
    required_ = new Boolean(value);
  }

  public void setRequired(Boolean value) {
    required_ = value;
  }

  /**
   * Same three states as required_: null is unset and omitted.
   */
  private Boolean isSingle_;

  /** Returns false when the attribute is not set. */
  public boolean getIsSingle() {
    if (isSingle_ == null) {
      return(false);
    } else {
      return isSingle_.booleanValue();
    }
  }

  public boolean getIsSingle(boolean defValue) {
    if (isSingle_ == null) {
      return defValue;
    } else {
      return isSingle_.booleanValue();
    }
  }

  public Boolean getIsSingleAsBoolean() {
    return isSingle_;
  }

  public boolean checkIsSingle() {
    return (isSingle_ != null);
  }

  public void setIsSingle(boolean value) {
    isSingle_ = new Boolean(value);
  }

  public void setIsSingle(Boolean value) {
    isSingle_ = value;
  }

  /**
   * Attribute children in order, written before tag_ in all outputs. Add methods store null
   * without a check, but every writer dereferences each entry.
   */
  private List attribute_ = new ArrayList();

  /**
   * Fresh array on each call: changing it leaves the list alone, though the Attribute objects are
   * shared.
   */
  public final Attribute[] getAttribute() {
    Attribute[] result = new Attribute[attribute_.size()];
    result = (Attribute[])attribute_.toArray(result);
    return result;
  }

  /**
   * Replaces all children with value's entries in order; a null array throws NullPointerException.
   */
  public final void setAttribute(Attribute[] value) {
    attribute_.clear();
    for (int index = 0; index < value.length; index++) {
      addAttribute(value[index]);
    }
    for (int index = 0; index < value.length; index++) {
      value[index].rSetParentRNode(this);
    }
  }

  /**
   * setAttribute(null) leaves one null entry, not an empty list; clearAttribute empties it.
   */
  public final void setAttribute(Attribute value) {
    attribute_.clear();
    addAttribute(value);
    if (value != null) {
      value.rSetParentRNode(this);
    }
  }

  public final void addAttribute(Attribute value) {
    attribute_.add(value);
    if (value != null) {
      value.rSetParentRNode(this);
    }
  }

  public final void addAttribute(Attribute[] value) {
    for (int index = 0; index < value.length; index++) {
      addAttribute(value[index]);
    }
    for (int index = 0; index < value.length; index++) {
      value[index].rSetParentRNode(this);
    }
  }

  public final int sizeAttribute() {
    return attribute_.size();
  }

  public final Attribute getAttribute(int index) {
    return (Attribute)attribute_.get(index);
  }

  /**
   * index must lie in 0..size-1, or ArrayList throws IndexOutOfBoundsException.
   */
  public final void setAttribute(int index, Attribute value) {
    attribute_.set(index, value);
    if (value != null) {
      value.rSetParentRNode(this);
    }
  }

  /**
   * Inserts before index and shifts later entries; index equal to size appends.
   */
  public final void addAttribute(int index, Attribute value) {
    attribute_.add(index, value);
    if (value != null) {
      value.rSetParentRNode(this);
    }
  }

  public final void removeAttribute(int index) {
    attribute_.remove(index);
  }

  public final void removeAttribute(Attribute value) {
    // Removes the first entry equal to value by equals(), as ArrayList does.
    attribute_.remove(value);
  }

  public final void clearAttribute() {
    attribute_.clear();
  }

  /**
   * Nested Tag children in order, written after all attributes; copies and writers recurse through
   * them to any depth.
   */
  private List tag_ = new ArrayList();

  public final Tag[] getTag() {
    Tag[] result = new Tag[tag_.size()];
    result = (Tag[])tag_.toArray(result);
    return result;
  }

  public final void setTag(Tag[] value) {
    tag_.clear();
    for (int index = 0; index < value.length; index++) {
      addTag(value[index]);
    }
    for (int index = 0; index < value.length; index++) {
      value[index].rSetParentRNode(this);
    }
  }

  public final void setTag(Tag value) {
    tag_.clear();
    // setTag(null) leaves one null entry, not an empty list.
    addTag(value);
    if (value != null) {
      value.rSetParentRNode(this);
    }
  }

  public final void addTag(Tag value) {
    tag_.add(value);
    if (value != null) {
      value.rSetParentRNode(this);
    }
  }

  public final void addTag(Tag[] value) {
    for (int index = 0; index < value.length; index++) {
      addTag(value[index]);
    }
    for (int index = 0; index < value.length; index++) {
      value[index].rSetParentRNode(this);
    }
  }

  public final int sizeTag() {
    return tag_.size();
  }

  public final Tag getTag(int index) {
    return (Tag)tag_.get(index);
  }

  public final void setTag(int index, Tag value) {
    tag_.set(index, value);
    if (value != null) {
      value.rSetParentRNode(this);
    }
  }

  public final void addTag(int index, Tag value) {
    tag_.add(index, value);
    if (value != null) {
      value.rSetParentRNode(this);
    }
  }

  public final void removeTag(int index) {
    tag_.remove(index);
  }

  public final void removeTag(Tag value) {
    tag_.remove(value);
  }

  public final void clearTag() {
    tag_.clear();
  }

  /**
   * Text of this element alone, built through the StringBuffer writer.
   */
  public String makeTextDocument() {
    StringBuffer buffer = new StringBuffer();
    makeTextElement(buffer);
    return new String(buffer);
  }

  /**
   * Writes the start tag with namespace mappings and the set attributes, then each Attribute child
   * and each Tag child recursively, then the end tag. Only Name is quote-escaped; the flags come
   * from booleans. The Writer and PrintWriter versions repeat these steps and must be changed
   * together.
   */
  public void makeTextElement(StringBuffer buffer) {
    String qn;
    // Prefix for the empty namespace URI, reused for the end tag so both tags match.
    qn = rNSContext_.getPrefixByUri("");
    buffer.append("<");
    URelaxer.makeQName(qn, "Tag", buffer);
    rNSContext_.makeNSMappings(buffer);
    if (getName() != null) {
      buffer.append(" ");
      rNSContext_.makeQName("", "Name", buffer);
      buffer.append("=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
      buffer.append("\"");
    }
    if (required_ != null) {
      buffer.append(" ");
      rNSContext_.makeQName("", "Required", buffer);
      buffer.append("=\"");
      // required_ is non-null here, so getRequired() yields the stored value.
      buffer.append(URelaxer.getString(getRequired()));
      buffer.append("\"");
    }
    if (isSingle_ != null) {
      buffer.append(" ");
      rNSContext_.makeQName("", "IsSingle", buffer);
      buffer.append("=\"");
      buffer.append(URelaxer.getString(getIsSingle()));
      buffer.append("\"");
    }
    buffer.append(">");
    {
      int size = sizeAttribute();
      for (int index = 0; index < size; index++) {
        getAttribute(index).makeTextElement(buffer);
      }
    }
    {
      int size = sizeTag();
      for (int index = 0; index < size; index++) {
        getTag(index).makeTextElement(buffer);
      }
    }
    buffer.append("</");
    URelaxer.makeQName(qn, "Tag", buffer);
    buffer.append(">");
  }

  /**
   * Same output as the StringBuffer form, streamed; a write error surfaces as IOException after
   * partial output.
   */
  public void makeTextElement(Writer writer)
    throws IOException {
    String qn;
    qn = rNSContext_.getPrefixByUri("");
    writer.write("<");
    URelaxer.makeQName(qn, "Tag", writer);
    rNSContext_.makeNSMappings(writer);
    if (getName() != null) {
      writer.write(" ");
      rNSContext_.makeQName("", "Name", writer);
      writer.write("=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
      writer.write("\"");
    }
    if (required_ != null) {
      writer.write(" ");
      rNSContext_.makeQName("", "Required", writer);
      writer.write("=\"");
      writer.write(URelaxer.getString(getRequired()));
      writer.write("\"");
    }
    if (isSingle_ != null) {
      writer.write(" ");
      rNSContext_.makeQName("", "IsSingle", writer);
      writer.write("=\"");
      writer.write(URelaxer.getString(getIsSingle()));
      writer.write("\"");
    }
    writer.write(">");
    {
      int size = sizeAttribute();
      for (int index = 0; index < size; index++) {
        getAttribute(index).makeTextElement(writer);
      }
    }
    {
      int size = sizeTag();
      for (int index = 0; index < size; index++) {
        getTag(index).makeTextElement(writer);
      }
    }
    writer.write("</");
    URelaxer.makeQName(qn, "Tag", writer);
    writer.write(">");
  }

  /**
   * PrintWriter reports no IOException, so write failures are not signalled from here.
   */
  public void makeTextElement(PrintWriter writer) {
    String qn;
    qn = rNSContext_.getPrefixByUri("");
    writer.print("<");
    URelaxer.makeQName(qn, "Tag", writer);
    rNSContext_.makeNSMappings(writer);
    if (getName() != null) {
      writer.print(" ");
      rNSContext_.makeQName("", "Name", writer);
      writer.print("=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
      writer.print("\"");
    }
    if (required_ != null) {
      writer.print(" ");
      rNSContext_.makeQName("", "Required", writer);
      writer.print("=\"");
      writer.print(URelaxer.getString(getRequired()));
      writer.print("\"");
    }
    if (isSingle_ != null) {
      writer.print(" ");
      rNSContext_.makeQName("", "IsSingle", writer);
      writer.print("=\"");
      writer.print(URelaxer.getString(getIsSingle()));
      writer.print("\"");
    }
    writer.print(">");
    {
      int size = sizeAttribute();
      for (int index = 0; index < size; index++) {
        getAttribute(index).makeTextElement(writer);
      }
    }
    {
      int size = sizeTag();
      for (int index = 0; index < size; index++) {
        getTag(index).makeTextElement(writer);
      }
    }
    writer.print("</");
    URelaxer.makeQName(qn, "Tag", writer);
    writer.print(">");
  }

  public void makeTextAttribute(StringBuffer buffer) {
  }

  public void makeTextAttribute(Writer writer)
    throws IOException {
  }

  public void makeTextAttribute(PrintWriter writer) {
  }

  public String getNameAsString() {
    return URelaxer.getString(getName());
  }

  /**
   * An unset flag gives the string for false, since getRequired() is used.
   */
  public String getRequiredAsString() {
    return URelaxer.getString(getRequired());
  }

  public String getIsSingleAsString() {
    return URelaxer.getString(getIsSingle());
  }

  public void setNameByString(String value) {
    setName(value);
  }

  public void setRequiredByString(String value) {
    // Boolean(String) is true only for "true" in any case; null, "yes" or "1" give false, and the
    // flag is set, never null, afterwards.
    setRequired((new Boolean(value)).booleanValue());
  }

  public void setIsSingleByString(String value) {
    setIsSingle((new Boolean(value)).booleanValue());
  }

  /**
   * Falls back to Object.toString when serialization throws, for example on a null entry in a
   * child list.
   */
  public String toString() {
    try {
      return makeTextDocument();
    } catch (Exception e) {
      return super.toString();
    }
  }

  /**
   * Stays null until a container's add or set method adopts this Tag.
   */
  private IRNode parentRNode_;

  public final IRNode rGetParentRNode() {
    return parentRNode_;
  }

  public final void rSetParentRNode(IRNode parentRNode) {
    parentRNode_ = parentRNode;
  }

  /**
   * Direct children only, as a new array: all attributes, then all nested tags, in list order.
   */
  public IRNode[] rGetRNodes() {
    List list = new ArrayList();
    list.addAll(attribute_);
    list.addAll(tag_);
    return (IRNode[])list.toArray(new IRNode[list.size()]);
  }

  /** Validate elements only. */
  public static boolean isMatch(Element element) {
    if (!URelaxer2.isTargetElement(element, "", "Tag")) {
      return false;
    }
    RStack stack = new RStack(element);
    boolean result = false;
    {
      RInterleave interleave = new RInterleave(stack);
      interleave.addElementSlot(Attribute.class, "*");
      interleave.addElementSlot(Tag.class, "*");
      {
        if (interleave.isMatch()) {
          result = true;
        }
      }
    }
    if (!stack.isEmptyElement()) {
      return false;
    }
    return true;
  }

  /** Validate elements only. */
  public static boolean isMatch(RStack stack) {
    // Peeks without consuming, so the stack is unchanged whatever the answer.
    Element element = stack.peekElement();
    if (element == null) {
      return false;
    }
    return isMatch(element);
  }

  /** Validate and consume element. */
  public static boolean isMatchHungry(RStack stack) {
    // Pops only on a match, so after false the caller can test another type against the same
    // element.
    Element element = stack.peekElement();
    if (element == null) {
      return false;
    }
    if (isMatch(element)) {
      stack.popElement();
      return true;
    } else {
      return false;
    }
  }

}
