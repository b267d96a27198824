package jp.co.pelvalix.egleg.rlx.loadbalance;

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
 * This class is a java binding class for the auto-generated LoadBalance configure Java 
 * code from relaxer.
 *
 */
public class RlxGroupList implements Serializable, Cloneable {

  /** The member variable. */
  private List groupEntry_ = new ArrayList();

  /**
   * Create a setting instance.
   */
  public RlxGroupList() {
  }

  /**
   * Create a setting instance.
   * @param src The copy source instance.
   */
  public RlxGroupList(RlxGroupList src) {
    setup(src);
  }

  /**
   * Create a setting instance.
   * @param rs The resource stack.
   */
  public RlxGroupList(RStack rs) {
    setup(rs);
  }

  /**
   * Create a setting instance.
   * @param doc The DOM XML document.
   */
  public RlxGroupList(Document doc) {
    setup(doc.getDocumentElement());
  }

  /**
   * Create a setting instance.
   * @param elm The DOM XML element.
   */
  public RlxGroupList(Element elm) {
    setup(elm);
  }

  /**
   * Create a setting instance.
   * @param file The setting XML file.
   * @exception IOException Setting exception.
   * @exception SAXException Setting exception.
   * @exception ParserConfigurationException Setting exception.
   */
  public RlxGroupList(File file) throws IOException, SAXException, ParserConfigurationException {
    setup(file);
  }

  /**
   * Create a setting instance.
   * @param uri The setting XML URI.
   * @exception IOException Setting exception.
   * @exception SAXException Setting exception.
   * @exception ParserConfigurationException Setting exception.
   */
  public RlxGroupList(String uri) throws IOException, SAXException, ParserConfigurationException {
    setup(uri);
  }

  /**
   * Create a setting instance.
   * @param url The url of the setting XML URI.
   * @exception IOException Setting exception.
   * @exception SAXException Setting exception.
   * @exception ParserConfigurationException Setting exception.
   */
  public RlxGroupList(URL url) throws IOException, SAXException, ParserConfigurationException {
    setup(url);
  }

  /**
   * Create a setting instance.
   * @param ins The setting input stream.
   * @exception IOException Setting exception.
   * @exception SAXException Setting exception.
   * @exception ParserConfigurationException Setting exception.
   */
  public RlxGroupList(InputStream ins) throws IOException, SAXException, ParserConfigurationException {
    setup(ins);
  }

  /**
   * Create a setting instance.
   * @param isrc The setting input source.
   * @exception IOException Setting exception.
   * @exception SAXException Setting exception.
   * @exception ParserConfigurationException Setting exception.
   */
  public RlxGroupList(InputSource isrc) throws IOException, SAXException, ParserConfigurationException {
    setup(isrc);
  }

  /**
   * Create a setting instance.
   * @param cr The setting reader.
   * @exception IOException Setting exception.
   * @exception SAXException Setting exception.
   * @exception ParserConfigurationException Setting exception.
   */
  public RlxGroupList(Reader cr) throws IOException, SAXException, ParserConfigurationException {
    setup(cr);
  }

  /**
   * Set values to the setting instance.
   * @param src The setting source.
   */
  public void setup(RlxGroupList src) {
    // Clears first so a repeated setup replaces the entries instead of appending to them; each
    // entry is cloned so this list and the source never share an entry object.
    groupEntry_.clear();
    // Reads the source's own list directly; if src is this same instance, the clear above has
    // already emptied it, and the list ends up empty.
    for (int i = 0, size = src.groupEntry_.size(); i < size; i++) {
      addGroupEntry((RlxGroupEntry)src.getGroupEntry(i).clone());
    }
  }

  /**
   * Set values to the setting instance.
   * @param doc The setting DOM XML document.
   */
  public void setup(Document doc) {
    setup(doc.getDocumentElement());
  }

  /**
   * Set values to the setting instance.
   * @param elm The setting DOM XML element.
   */
  public void setup(Element elm) {
    init(elm);
  }

  /**
   * Set values to the setting instance.
   * @param rs The setting resource stack.
   */
  public void setup(RStack rs) {
    // Pops the element off the caller's stack, so the caller's stack moves past this GroupList
    // element; the children are read through a new stack in init.
    Element elm = rs.popElement();
    init(elm);
  }

  /**
   * Init values by resource stack.
   * @param elm The setting element.
   */
  private void init(Element elm) {
    // The children are read from a fresh stack over this element, so parsing them never moves the
    // caller's stack.
    RStack rs = new RStack(elm);
    groupEntry_.clear();
    // Consumes GroupEntry children in document order for as long as the next one matches; zero
    // matching children leave an empty list rather than failing.
    while (RlxGroupEntry.isMatch(rs)) {
      addGroupEntry(new RlxGroupEntry(rs));
    }
  }

  /**
   * Copy setting instance.
   * @return The copy result.
   */
  public Object clone() {
    // Deep copy: goes through the copy constructor, which clones every entry, so changes to the
    // clone's entries never reach this instance.
    return new RlxGroupList(this);
  }

  /**
   * Make a new DOM XML element.
   * @param node The parent DOM XML node.
   */
  public void makeElement(Node node) {
    Document doc;
    // A Document has no owner document, so it must be used directly; any other node gets its
    // owner, and the new element is created there and appended to it.
    if (node instanceof Document) {
      doc = (Document)node;
    } else {
      doc = node.getOwnerDocument();
    }
    Element myelm = doc.createElement("GroupList");
    for (int i = 0, size = groupEntry_.size(); i < size; i++) {
      ((RlxGroupEntry)groupEntry_.get(i)).makeElement(myelm);
    }
    // Children are attached before the element is appended to the parent node, so the parent gets
    // a complete GroupList subtree.
    node.appendChild(myelm);
  }

  /**
   * Set values to this setting instance by the setting XML file.
   * @param file The setting XML file.
   * @exception IOException Setting exception.
   * @exception SAXException Setting exception.
   * @exception ParserConfigurationException Setting exception.
   */
  public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
    setup(file.toURL());
  }

  /**
   * Set values to this setting instance by the setting XML uri.
   * @param uri The setting XML uri.
   * @exception IOException Setting exception.
   * @exception SAXException Setting exception.
   * @exception ParserConfigurationException Setting exception.
   */
  public void setup(String uri) throws IOException, SAXException, ParserConfigurationException {
    // Every source form, whether file, URL, stream, source or reader, ends in a DOM Document that
    // is read from its root element.
    Document doc = UJAXP.getDocument(uri, 0);
    setup(doc);
  }

  /**
   * Set values to this setting instance by the setting XML url.
   * @param url The setting XML url.
   * @exception IOException Setting exception.
   * @exception SAXException Setting exception.
   * @exception ParserConfigurationException Setting exception.
   */
  public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
    Document doc = UJAXP.getDocument(url, 0);
    setup(doc);
  }

  /**
   * Set values to this setting instance by the setting input stream.
   * @param ins The setting input stream.
   * @exception IOException Setting exception.
   * @exception SAXException Setting exception.
   * @exception ParserConfigurationException Setting exception.
   */
  public void setup(InputStream ins) throws IOException, SAXException, ParserConfigurationException {
    Document doc = UJAXP.getDocument(ins, 0);
    setup(doc);
  }

  /**
   * Set values to this setting instance by the setting input source.
   * @param isrc The setting input source.
   * @exception IOException Setting exception.
   * @exception SAXException Setting exception.
   * @exception ParserConfigurationException Setting exception.
   */
  public void setup(InputSource isrc) throws IOException, SAXException, ParserConfigurationException {
    Document doc = UJAXP.getDocument(isrc, 0);
    setup(doc);
  }

  /**
   * Set values to this setting instance by the setting reader.
   * @param cr The setting reader.
   * @exception IOException Setting exception.
   * @exception SAXException Setting exception.
   * @exception ParserConfigurationException Setting exception.
   */
  public void setup(Reader cr) throws IOException, SAXException, ParserConfigurationException {
    Document doc = UJAXP.getDocument(cr, 0);
    setup(doc);
  }

  /**
   * Make the DOM XML document of this setting instance.
   * @return The DOM XML document.
   * @exception ParserConfigurationException Make document exception.
   */
  public Document makeDocument() throws ParserConfigurationException {
    Document doc = UJAXP.makeDocument();
    makeElement(doc);
    return doc;
  }

  /**
   * Get the member variable.
   * @return The member variable.
   */
  public final RlxGroupEntry[] getGroupEntry() {
    RlxGroupEntry[] retarray = new RlxGroupEntry[groupEntry_.size()];
    // Returns a fresh array, so changing it leaves the list unchanged; the entries themselves are
    // shared, not copied.
    return (RlxGroupEntry[])groupEntry_.toArray(retarray);
  }

  /**
   * Set new value as the member variable.
   * @param value The new value of the member variable.
   */
  public final void setGroupEntry(RlxGroupEntry[] value) {
    // Replaces every entry; an empty array leaves the list empty, and a null array throws after
    // the list has been cleared.
    groupEntry_.clear();
    for (int i = 0; i < value.length; i++) {
      addGroupEntry(value[i]);
    }
  }

  /**
   * Set new value as the member variable.
   * @param value The new value of the member variable.
   */
  public final void setGroupEntry(RlxGroupEntry value) {
    // Leaves exactly one entry, even when value is null.
    groupEntry_.clear();
    addGroupEntry(value);
  }

  /**
   * Add new value to the member variable.
   * @param value The new value of the member variable.
   */
  public final void addGroupEntry(RlxGroupEntry value) {
    groupEntry_.add(value);
  }

  /**
   * Add new value to the member variable.
   * @param value The new value of the member variable.
   */
  public final void addGroupEntry(RlxGroupEntry[] value) {
    for(int i=0; i<value.length; i++) {
      addGroupEntry(value[i]);
    }
  }

  /**
   * Get the array size of the member variable.
   * @return The array size of the member variable.
   */
  public final int sizeGroupEntry() {
    return groupEntry_.size();
  }

  /**
   * Get the member variable in array element.
   * @param index Array element index number.
   * @return Array element instance.
   */
  public final RlxGroupEntry getGroupEntry(int index) {
    return (RlxGroupEntry)groupEntry_.get(index);
  }

  /**
   * Set the member variable in array element.
   * @param index Array element index number.
   */
  public final void setGroupEntry(int index, RlxGroupEntry value) {
    groupEntry_.set(index, value);
  }

  /**
   * Add the member variable in array element.
   * @param index Array element index number.
   * @param value Array element value.
   */
  public final void addGroupEntry(int index, RlxGroupEntry value) {
    groupEntry_.add(index, value);
  }

  /**
   * Remove the member variable in array element.
   * @param index Array element index number.
   */
  public final void removeGroupEntry(int index) {
    groupEntry_.remove(index);
  }

  /**
   * Remove the member variable in array element.
   * @param value Array element value.
   */
  public final void removeGroupEntry(RlxGroupEntry value) {
    groupEntry_.remove(value);
  }

  /**
   * Clear the member variable array.
   */
  public final void clearGroupEntry() {
    groupEntry_.clear();
  }

  /**
   * Make the XML text of this setting instance.
   * @return The XML text.
   */
  public String makeTextDocument() {
    StringBuffer sb = new StringBuffer();
    makeTextElement(sb);
    return new String(sb);
  }

  /**
   * Make the XML text of this setting instance.
   * @param sb The string buffer.
   */
  public void makeTextElement(StringBuffer sb) {
    // Text form with no XML declaration; an empty list gives an open tag followed at once by a
    // close tag, not a self-closing tag.
    sb.append("<");
    sb.append("GroupList");
    sb.append(">");
    for (int i = 0, size = groupEntry_.size(); i < size; i++) {
      ((RlxGroupEntry)groupEntry_.get(i)).makeTextElement(sb);
    }
    sb.append("</");
    sb.append("GroupList");
    sb.append(">");
  }

  /**
   * Make the XML text of this setting instance.
   * @param wr The writer.
   * @exception IOException Make xml text exception.
   */
  public void makeTextElement(Writer wr) throws IOException {
    wr.write("<");
    wr.write("GroupList");
    wr.write(">");
    for (int i = 0, size = groupEntry_.size(); i < size; i++) {
      ((RlxGroupEntry)groupEntry_.get(i)).makeTextElement(wr);
    }
    wr.write("</");
    wr.write("GroupList");
    wr.write(">");
  }

  /**
   * Make the XML text of this setting instance.
   * @param pw The print writer.
   */
  public void makeTextElement(PrintWriter pw) {
    pw.print("<");
    pw.print("GroupList");
    pw.print(">");
    for (int i = 0, size = groupEntry_.size(); i < size; i++) {
      ((RlxGroupEntry)groupEntry_.get(i)).makeTextElement(pw);
    }
    pw.print("</");
    pw.print("GroupList");
    pw.print(">");
  }

  /**
   * Make the XML text of this setting instance.
   * @param sb The string buffer.
   */
  public void makeTextAttribute(StringBuffer sb) {
  }

  /**
   * Make the XML text of this setting instance.
   * @param wr The writer.
   * @exception IOException Make xml text exception.
   */
  public void makeTextAttribute(Writer wr) throws IOException {
  }

  /**
   * Make the XML text of this setting instance.
   * @param pw The print writer.
   */
  public void makeTextAttribute(PrintWriter pw) {
  }

  /**
   * Make the XML text of this setting instance.
   * @return The XML text.
   */
  public String toString() {
    // Returns the default Object text if building the XML text throws, so toString itself never
    // fails.
    try {
      return makeTextDocument();
    } catch (Exception e) {
      return super.toString();
    }
  }

  /**
   * Return the parsing result of resource stack.
   * @param elm The check element.
   */
  public static boolean isMatch(Element elm) {
    RStack rs;
    boolean match;
    // Checks the structure without building anything: the name must be GroupList, and every child
    // must be consumed as a GroupEntry.
    if (! URelaxer.isTargetElement(elm, "GroupList")) return false;
    rs = new RStack(elm);
    // Zero entries still match; the loop ends at the first child that is not a GroupEntry.
    for (;;) {
      match=RlxGroupEntry.isMatchHungry(rs);
      if (match == false) break;
    }
    // Any child left over that is not a GroupEntry makes the whole element fail to match.
    if (! rs.isEmptyElement()) return false;
    return true;
  }

  /**
   * Return the parsing result of resource stack.
   * @param rs The resource stack.
   */
  public static boolean isMatch(RStack rs) {
    // Looks at the next element without consuming it; an exhausted stack gives false.
    Element elm = rs.peekElement();
    if (elm == null) return false;
    return isMatch(elm);
  }

  /**
   * Return the match result of resource stack.
   * @param rs The resource stack.
   */
  public static boolean isMatchHungry(RStack rs) {
    Element elm = rs.peekElement();
    if (elm == null) return false;
    // Consumes the element only on a match, so on a failed match the stack is left as it was for
    // the next alternative.
    if (isMatch(elm)) {
      rs.popElement();
      return true;
    }
    return false;
  }

}
