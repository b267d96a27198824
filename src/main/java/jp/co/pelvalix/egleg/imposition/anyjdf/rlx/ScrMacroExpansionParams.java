/*
 * Maps one MacroExpansionParams XML element in the pelvalix JDF namespace to a Java object and
 * back. The object is filled from a DOM element, an RStack, another instance or parsed XML input,
 * and every such route ends in init or the copying setup. Three attributes are held as strings.
 * Child nodes are held as an ordered list of ScrSheetField plus one optional ScrTextVariable and
 * one optional ScrNombreMacro. The object writes itself back out either as a DOM element or as
 * text, with children in that fixed order. Each child added through a setter gets this object as
 * its parent node, which rGetRNodes and rGetParentRNode expose for tree walks.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.rlx;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
public class ScrMacroExpansionParams implements Serializable, Cloneable, IRNSContainer, IRNode {
  /**
   * Namespace context bound to this object; init declares namespaces from the parsed element into
   * it, and the writers use it for prefixes and mappings.
   */
  private RNSContext rNSContext_;
  private String ID_;
  private String attClass_;
  private String status_;
  /**
   * Raw list of ScrSheetField in document order. It may hold null entries, since the single-field
   * setters accept null.
   */
  private java.util.List scrSheetField_;
  private ScrTextVariable scrTextVariable_;
  private ScrNombreMacro scrNombreMacro_;
  private IRNode parentRNode_;

  public ScrMacroExpansionParams() {
    // Every constructor builds the context and the empty list before calling setup, because setup
    // and init write into both.
    rNSContext_ = new RNSContext(this, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
    scrSheetField_ = new ArrayList();
  }

  /**
   * Copy constructor: strings are shared, and child nodes are deep-copied through their clone
   * methods.
   */
  public ScrMacroExpansionParams(ScrMacroExpansionParams params) {
    rNSContext_ = new RNSContext(this, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
    scrSheetField_ = new ArrayList();
    setup(params);
  }

  public ScrMacroExpansionParams(RStack stack) {
    rNSContext_ = new RNSContext(this, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
    scrSheetField_ = new ArrayList();
    setup(stack);
  }

  public ScrMacroExpansionParams(org.w3c.dom.Document document) {
    rNSContext_ = new RNSContext(this, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
    scrSheetField_ = new ArrayList();
    setup(document.getDocumentElement());
  }

  public ScrMacroExpansionParams(org.w3c.dom.Element element) {
    rNSContext_ = new RNSContext(this, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
    scrSheetField_ = new ArrayList();
    setup(element);
  }

  public ScrMacroExpansionParams(java.io.File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
    rNSContext_ = new RNSContext(this, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
    scrSheetField_ = new ArrayList();
    setup(file);
  }

  public ScrMacroExpansionParams(String xml) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
    rNSContext_ = new RNSContext(this, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
    scrSheetField_ = new ArrayList();
    setup(xml);
  }

  public ScrMacroExpansionParams(java.net.URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
    rNSContext_ = new RNSContext(this, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
    scrSheetField_ = new ArrayList();
    setup(url);
  }

  public ScrMacroExpansionParams(java.io.InputStream stream) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
    rNSContext_ = new RNSContext(this, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
    scrSheetField_ = new ArrayList();
    setup(stream);
  }

  public ScrMacroExpansionParams(org.xml.sax.InputSource source) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
    rNSContext_ = new RNSContext(this, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
    scrSheetField_ = new ArrayList();
    setup(source);
  }

  public ScrMacroExpansionParams(java.io.Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
    rNSContext_ = new RNSContext(this, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
    scrSheetField_ = new ArrayList();
    setup(reader);
  }

  /**
   * The field list is cleared first, so fields already held here are replaced, not appended to.
   * The optional children are only overwritten when the source has them; if the source has none,
   * the current value here stays as it is. The namespace context and parent node are not copied.
   */
  public void setup(ScrMacroExpansionParams params) {
    setID(params.getID());
    setAttClass(params.getAttClass());
    setStatus(params.getStatus());
    {
      scrSheetField_.clear();
      // The bound y is read from the source list once, so the loop copies exactly the fields the
      // source held at the start.
      for (int x = 0, y = params.scrSheetField_.size(); x < y; x++) {
        addScrSheetField((ScrSheetField)params.getScrSheetField(x).clone());
      }
    }
    if (params.scrTextVariable_ != null) {
      setScrTextVariable((ScrTextVariable)params.getScrTextVariable().clone());
    }
    if (params.scrNombreMacro_ != null) {
      setScrNombreMacro((ScrNombreMacro)params.getScrNombreMacro().clone());
    }
  }

  public void setup(org.w3c.dom.Document doc) {
    setup(doc.getDocumentElement());
  }

  public void setup(org.w3c.dom.Element elem) {
    init(elem);
  }

  /**
   * Consumes the next element from the stack, so the caller's stack moves past this element.
   */
  public void setup(RStack rstk) {
    init(rstk.popElement());
  }

  /**
   * Attributes are read first, then child elements are matched from a fresh RStack over elem. The
   * stack passed into setup(RStack) is not used for the children.
   */
  private void init(org.w3c.dom.Element elem) {
    RStack rstk = new RStack(elem);
    rNSContext_.declareNamespace(elem);
    ID_ = URelaxer.getAttributePropertyAsString(elem, "ID");
    attClass_ = URelaxer.getAttributePropertyAsString(elem, "Class");
    status_ = URelaxer.getAttributePropertyAsString(elem, "Status");
    {
      // Slot order here matches the property reads below: a list for ScrSheetField and single
      // values for the other two.
      RInterleave ilv = new RInterleave(rstk);
      ilv.addElementSlot(ScrSheetField.class, "*");
      ilv.addElementSlot(ScrTextVariable.class, "?");
      ilv.addElementSlot(ScrNombreMacro.class, "?");
      // If the children do not match, the child fields keep their previous values; the attributes
      // have already been set regardless.
      if (ilv.isMatch() == true) {
        setScrSheetField((ScrSheetField[])ilv.getPropertyList(ScrSheetField.class));
        setScrTextVariable((ScrTextVariable)ilv.getProperty(ScrTextVariable.class));
        setScrNombreMacro((ScrNombreMacro)ilv.getProperty(ScrNombreMacro.class));
      }
    }
  }

  /**
   * Returns a deep copy through the copy constructor, so the clone's children have the clone as
   * their parent.
   */
  public Object clone() {
    return new ScrMacroExpansionParams(this);
  }

  public void makeElement(org.w3c.dom.Node node) {
    org.w3c.dom.Document doc;
    // A Document has no owner document, so it is used directly; any other node supplies its owner
    // document to create the new element.
    if (node instanceof org.w3c.dom.Document) {
      doc = (org.w3c.dom.Document)node;
    } else {
      doc = node.getOwnerDocument();
    }

    // The element is filled completely before it is appended to node at the end. A null attribute
    // is left out, not written as empty.
    org.w3c.dom.Element elem = doc.createElementNS("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "MacroExpansionParams");
    rNSContext_.setupNamespace(elem);
    if (ID_ != null) {
      URelaxer.setAttributePropertyByString(elem, "ID", ID_);
    }
    if (attClass_ != null) {
      URelaxer.setAttributePropertyByString(elem, "Class", attClass_);
    }
    if (status_ != null) {
      URelaxer.setAttributePropertyByString(elem, "Status", status_);
    }
    // Children are emitted in a fixed order: all sheet fields, then text variable, then nombre
    // macro. The text writers follow the same order.
    for (int x = 0, y = scrSheetField_.size(); x < y; x++) {
      ((ScrSheetField)scrSheetField_.get(x)).makeElement(elem);
    }
    if (scrTextVariable_ != null) {
      scrTextVariable_.makeElement(elem);
    }
    if (scrNombreMacro_ != null) {
      scrNombreMacro_.makeElement(elem);
    }
    node.appendChild(elem);
  }

  /**
   * Goes through the URL overload, so file and URL input share the same parsing path.
   */
  public void setup(java.io.File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
    setup(file.toURL());
  }

  public void setup(String str) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
    // The string is handed to UJAXP.getDocument with the same second argument as the other parsing
    // overloads, then read through the DOM setup.
    setup(UJAXP.getDocument(str, 2));
  }

  public void setup(java.net.URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
    setup(UJAXP.getDocument(url, 2));
  }

  public void setup(java.io.InputStream is) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
    setup(UJAXP.getDocument(is, 2));
  }

  public void setup(org.xml.sax.InputSource is) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
    setup(UJAXP.getDocument(is, 2));
  }

  public void setup(java.io.Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
    setup(UJAXP.getDocument(reader, 2));
  }

  /**
   * The root element is appended to a new empty document by makeElement.
   */
  public org.w3c.dom.Document makeDocument() throws javax.xml.parsers.ParserConfigurationException {
    org.w3c.dom.Document doc = UJAXP.makeDocument();
    makeElement(doc);
    return doc;
  }

  public final RNSContext rGetRNSContext() {
    return rNSContext_;
  }

  public final void rSetRNSContext(RNSContext context) {
    rNSContext_ = context;
  }

  public final String getID() {
    return ID_;
  }

  public final void setID(String id) {
    ID_ = id;
  }

  public final String getAttClass() {
    return attClass_;
  }

  public final void setAttClass(String attClass) {
    attClass_ = attClass;
  }

  public final String getStatus() {
    return status_;
  }

  public final void setStatus(String status) {
    status_ = status;
  }

  /**
   * Returns a new array filled from the list, so writing into the array does not change this
   * object.
   */
  public final ScrSheetField[] getScrSheetField() {
    ScrSheetField[] fields = new ScrSheetField[scrSheetField_.size()];
    return (ScrSheetField[])scrSheetField_.toArray(fields);
  }

  /**
   * Replaces all fields. Entries must be non-null: the second loop calls rSetParentRNode on each
   * one, and a null entry there throws after the list has already been refilled.
   */
  public final void setScrSheetField(ScrSheetField[] fields) {
    scrSheetField_.clear();
    for (int x = 0; x < fields.length; ++x) {
      addScrSheetField(fields[x]);
    }
    for (int x = 0; x < fields.length; ++x) {
      fields[x].rSetParentRNode(this);
    }
  }

  /**
   * Replaces all fields with one. A null argument leaves a list of size 1 holding null.
   */
  public final void setScrSheetField(ScrSheetField field) {
    scrSheetField_.clear();
    addScrSheetField(field);
    if (field != null) {
      field.rSetParentRNode(this);
    }
  }

  /**
   * Appends to the end and makes this object the field's parent. A duplicate reference is stored
   * twice.
   */
  public final void addScrSheetField(ScrSheetField field) {
    scrSheetField_.add(field);
    if (field != null) {
      field.rSetParentRNode(this);
    }
  }

  /**
   * Appends in array order. As with the array setter, null entries throw in the second loop after
   * being appended.
   */
  public final void addScrSheetField(ScrSheetField[] fields) {
    for (int x = 0; x < fields.length; ++x) {
      addScrSheetField(fields[x]);
    }
    for (int x = 0; x < fields.length; ++x) {
      fields[x].rSetParentRNode(this);
    }
  }

  public final int sizeScrSheetField() {
    return scrSheetField_.size();
  }

  public final ScrSheetField getScrSheetField(int index) {
    return (ScrSheetField)scrSheetField_.get(index);
  }

  /**
   * Replaces the entry at index; an index outside 0..size-1 throws from ArrayList.set.
   */
  public final void setScrSheetField(int index, ScrSheetField field) {
    scrSheetField_.set(index, field);
    if (field != null) {
      field.rSetParentRNode(this);
    }
  }

  /**
   * Inserts at index and shifts later entries right; index may equal size, which appends.
   */
  public final void addScrSheetField(int index, ScrSheetField field) {
    scrSheetField_.add(index, field);
    if (field != null) {
      field.rSetParentRNode(this);
    }
  }

  /**
   * Removal does not reset the removed field's parent node.
   */
  public final void removeScrSheetField(int index) {
    scrSheetField_.remove(index);
  }

  public final void removeScrSheetField(ScrSheetField field) {
    // Removes the first entry equal to field as decided by its equals, or does nothing if no entry
    // is equal.
    scrSheetField_.remove(field);
  }

  public final void clearScrSheetField() {
    scrSheetField_.clear();
  }

  public final ScrTextVariable getScrTextVariable() {
    return scrTextVariable_;
  }

  /**
   * Null clears the child; a non-null child gets this object as its parent.
   */
  public final void setScrTextVariable(ScrTextVariable textVariable) {
    scrTextVariable_ = textVariable;
    if (textVariable != null) {
      textVariable.rSetParentRNode(this);
    }
  }

  public final ScrNombreMacro getScrNombreMacro() {
    return scrNombreMacro_;
  }

  public final void setScrNombreMacro(ScrNombreMacro nombreMacro) {
    scrNombreMacro_ = nombreMacro;
    if (nombreMacro != null) {
      nombreMacro.rSetParentRNode(this);
    }
  }

  /**
   * Builds the text in a StringBuffer through makeTextElement and returns it as a String.
   */
  public String makeTextDocument() {
    StringBuffer sb = new StringBuffer();
    makeTextElement(sb);
    return new String(sb);
  }

  /**
   * Looks up the prefix mapped to the schema namespace and uses it for both the opening and
   * closing tag. Namespace declarations go right after the element name, before the attributes.
   * Attribute values are escaped with escapeAttrQuot because they are written inside double
   * quotes.
   */
  public void makeTextElement(StringBuffer sb) {
    String prefix = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
    sb.append("<");
    URelaxer.makeQName(prefix, "MacroExpansionParams", sb);
    rNSContext_.makeNSMappings(sb);
    if (ID_ != null) {
      sb.append(" ");
      rNSContext_.makeQName("", "ID", sb);
      sb.append("=\"");
      sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
      sb.append("\"");
    }
    if (attClass_ != null) {
      sb.append(" ");
      rNSContext_.makeQName("", "Class", sb);
      sb.append("=\"");
      sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getAttClass())));
      sb.append("\"");
    }
    if (status_ != null) {
      sb.append(" ");
      rNSContext_.makeQName("", "Status", sb);
      sb.append("=\"");
      sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
      sb.append("\"");
    }
    sb.append(">");
    // Children are written between the open and close tags, so an object with no children gives an
    // open tag immediately followed by its close tag.
    for (int x = 0, y = scrSheetField_.size(); x < y; x++) {
      ((ScrSheetField)scrSheetField_.get(x)).makeTextElement(sb);
    }
    if (scrTextVariable_ != null) {
      scrTextVariable_.makeTextElement(sb);
    }
    if (scrNombreMacro_ != null) {
      scrNombreMacro_.makeTextElement(sb);
    }
    sb.append("</");
    URelaxer.makeQName(prefix, "MacroExpansionParams", sb);
    sb.append(">");
  }

  /**
   * Gives the same output as the StringBuffer version, but streamed to a Writer; write failures
   * propagate as IOException.
   */
  public void makeTextElement(java.io.Writer writer) throws java.io.IOException {
    String prefix = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
    writer.write("<");
    URelaxer.makeQName(prefix, "MacroExpansionParams", writer);
    rNSContext_.makeNSMappings(writer);
    if (ID_ != null) {
      writer.write(" ");
      rNSContext_.makeQName("", "ID", writer);
      writer.write("=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
      writer.write("\"");
    }
    if (attClass_ != null) {
      writer.write(" ");
      rNSContext_.makeQName("", "Class", writer);
      writer.write("=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getAttClass())));
      writer.write("\"");
    }
    if (status_ != null) {
      writer.write(" ");
      rNSContext_.makeQName("", "Status", writer);
      writer.write("=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
      writer.write("\"");
    }
    writer.write(">");
    for (int x = 0, y = scrSheetField_.size(); x < y; x++) {
      ((ScrSheetField)scrSheetField_.get(x)).makeTextElement(writer);
    }
    if (scrTextVariable_ != null) {
      scrTextVariable_.makeTextElement(writer);
    }
    if (scrNombreMacro_ != null) {
      scrNombreMacro_.makeTextElement(writer);
    }
    writer.write("</");
    URelaxer.makeQName(prefix, "MacroExpansionParams", writer);
    writer.write(">");
  }

  /**
   * Same output as the other text writers, sent to a PrintWriter, which does not throw
   * IOException.
   */
  public void makeTextElement(java.io.PrintWriter writer) {
    String prefix = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
    writer.print("<");
    URelaxer.makeQName(prefix, "MacroExpansionParams", writer);
    rNSContext_.makeNSMappings(writer);
    if (ID_ != null) {
      writer.print(" ");
      rNSContext_.makeQName("", "ID", writer);
      writer.print("=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
      writer.print("\"");
    }
    if (attClass_ != null) {
      writer.print(" ");
      rNSContext_.makeQName("", "Class", writer);
      writer.print("=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getAttClass())));
      writer.print("\"");
    }
    if (status_ != null) {
      writer.print(" ");
      rNSContext_.makeQName("", "Status", writer);
      writer.print("=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
      writer.print("\"");
    }
    writer.print(">");
    for (int x = 0, y = scrSheetField_.size(); x < y; x++) {
      ((ScrSheetField)scrSheetField_.get(x)).makeTextElement(writer);
    }
    if (scrTextVariable_ != null) {
      scrTextVariable_.makeTextElement(writer);
    }
    if (scrNombreMacro_ != null) {
      scrNombreMacro_.makeTextElement(writer);
    }
    writer.print("</");
    URelaxer.makeQName(prefix, "MacroExpansionParams", writer);
    writer.print(">");
  }

  /**
   * Writes nothing; the attributes are written by makeTextElement instead.
   */
  public void makeTextAttribute(StringBuffer sb) {
  }

  public void makeTextAttribute(java.io.Writer writer) throws java.io.IOException {
  }

  public void makeTextAttribute(java.io.PrintWriter writer) {
  }

  /**
   * Passes the raw ID through URelaxer.getString; the other AsString getters do the same for their
   * own attributes.
   */
  public String getIDAsString() {
    return URelaxer.getString(getID());
  }

  public String getAttClassAsString() {
    return URelaxer.getString(getAttClass());
  }

  public String getStatusAsString() {
    return URelaxer.getString(getStatus());
  }

  /**
   * Stores the string unchanged, since the attributes are kept as strings.
   */
  public void setIDByString(String value) {
    setID(value);
  }

  public void setAttClassByString(String value) {
    setAttClass(value);
  }

  public void setStatusByString(String value) {
    setStatus(value);
  }

  /**
   * If building the text throws, this falls back to Object's default toString instead of
   * propagating the error.
   */
  public String toString() {
    try {
      return makeTextDocument();
    } catch (Exception ex) {
      return super.toString();
    }
  }
  public final IRNode rGetParentRNode() {
    return parentRNode_;
  }

  public final void rSetParentRNode(IRNode parent) {
    parentRNode_ = parent;
  }

  /**
   * Collects the child nodes in output order: sheet fields, then text variable, then nombre macro.
   * Null entries in the field list are copied into the result.
   */
  public IRNode[] rGetRNodes() {
    List list = new ArrayList();
    list.addAll(scrSheetField_);
    if (scrTextVariable_ != null) {
      list.add(scrTextVariable_);
    }
    if (scrNombreMacro_ != null) {
      list.add(scrNombreMacro_);
    }
    return (IRNode[])list.toArray(new IRNode[list.size()]);
  }

  /**
   * First checks the element's namespace and name. Then the children are matched against the same
   * slots init uses. The element is accepted only when no child elements are left on the stack
   * afterwards.
   */
  public static boolean isMatch(org.w3c.dom.Element elem) {
    if (URelaxer2.isTargetElement(elem, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "MacroExpansionParams") == false) {
      return false;
    }
    RStack rstk = new RStack(elem);
    int size = 0;
    {
      RInterleave ilv = new RInterleave(rstk);
      ilv.addElementSlot(ScrSheetField.class, "*");
      ilv.addElementSlot(ScrTextVariable.class, "?");
      ilv.addElementSlot(ScrNombreMacro.class, "?");
      if (ilv.isMatch() == true) {
        size += 1;
      }
    }
    if (!rstk.isEmptyElement()) {
      return false;
    }
    return true;
  }

  public static boolean isMatch(RStack rstk) {
    // Only peeks, so the stack is unchanged whatever the result.
    org.w3c.dom.Element elem = rstk.peekElement();
    if (elem == null) {
      return false;
    }
    return isMatch(elem);
  }

  /**
   * Same test as isMatch(RStack), but on success the element is popped, moving the stack past it;
   * on failure the stack is left unchanged.
   */
  public static boolean isMatchHungry(RStack rstk) {
    org.w3c.dom.Element elem = rstk.peekElement();
    if (elem == null) {
      return false;
    }
    if (isMatch(elem) == true) {
      rstk.popElement();
      return true;
    } else {
      return false;
    }
  }


}
