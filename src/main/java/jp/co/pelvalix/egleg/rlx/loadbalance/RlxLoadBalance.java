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
public class RlxLoadBalance implements Serializable, Cloneable {

  /** The member variable. */
  private String prioritySetting_;
  /** The member variable. */
  private List serverList_ = new ArrayList();
  /** The member variable. */
  private RlxProcessList processList_;
  /** The member variable. */
  private RlxGroupList groupList_;
  /** The member variable. */
  private RlxTaskList taskList_;

  /**
   * Create a setting instance.
   */
  public RlxLoadBalance() {
    // Only the no-argument constructor defaults the attribute to an empty string; the parsing
    // constructors set it from the element.
    prioritySetting_ = "";
  }

  /**
   * Create a setting instance.
   * @param src The copy source instance.
   */
  public RlxLoadBalance(RlxLoadBalance src) {
    setup(src);
  }

  /**
   * Create a setting instance.
   * @param rs The resource stack.
   */
  public RlxLoadBalance(RStack rs) {
    setup(rs);
  }

  /**
   * Create a setting instance.
   * @param doc The DOM XML document.
   */
  public RlxLoadBalance(Document doc) {
    setup(doc.getDocumentElement());
  }

  /**
   * Create a setting instance.
   * @param elm The DOM XML element.
   */
  public RlxLoadBalance(Element elm) {
    setup(elm);
  }

  /**
   * Create a setting instance.
   * @param file The setting XML file.
   * @exception IOException Setting exception.
   * @exception SAXException Setting exception.
   * @exception ParserConfigurationException Setting exception.
   */
  public RlxLoadBalance(File file) throws IOException, SAXException, ParserConfigurationException {
    setup(file);
  }

  /**
   * Create a setting instance.
   * @param uri The setting XML URI.
   * @exception IOException Setting exception.
   * @exception SAXException Setting exception.
   * @exception ParserConfigurationException Setting exception.
   */
  public RlxLoadBalance(String uri) throws IOException, SAXException, ParserConfigurationException {
    setup(uri);
  }

  /**
   * Create a setting instance.
   * @param url The url of the setting XML URI.
   * @exception IOException Setting exception.
   * @exception SAXException Setting exception.
   * @exception ParserConfigurationException Setting exception.
   */
  public RlxLoadBalance(URL url) throws IOException, SAXException, ParserConfigurationException {
    setup(url);
  }

  /**
   * Create a setting instance.
   * @param ins The setting input stream.
   * @exception IOException Setting exception.
   * @exception SAXException Setting exception.
   * @exception ParserConfigurationException Setting exception.
   */
  public RlxLoadBalance(InputStream ins) throws IOException, SAXException, ParserConfigurationException {
    setup(ins);
  }

  /**
   * Create a setting instance.
   * @param isrc The setting input source.
   * @exception IOException Setting exception.
   * @exception SAXException Setting exception.
   * @exception ParserConfigurationException Setting exception.
   */
  public RlxLoadBalance(InputSource isrc) throws IOException, SAXException, ParserConfigurationException {
    setup(isrc);
  }

  /**
   * Create a setting instance.
   * @param cr The setting reader.
   * @exception IOException Setting exception.
   * @exception SAXException Setting exception.
   * @exception ParserConfigurationException Setting exception.
   */
  public RlxLoadBalance(Reader cr) throws IOException, SAXException, ParserConfigurationException {
    setup(cr);
  }

  /**
   * Set values to the setting instance.
   * @param src The setting source.
   */
  public void setup(RlxLoadBalance src) {
    // Copies the attribute string and deep-copies every child; a child that is null in the source
    // is not set, so a value already held here stays.
    prioritySetting_ = src.getPrioritySetting();
    serverList_.clear();
    for (int i = 0, size = src.serverList_.size(); i < size; i++) {
      addServerList((RlxServerList)src.getServerList(i).clone());
    }
    // Each optional child is cloned only when present, so a missing GroupList or TaskList in the
    // source does not cause a null dereference.
    if (src.processList_ != null) setProcessList((RlxProcessList)src.getProcessList().clone());
    if (src.groupList_ != null) setGroupList((RlxGroupList)src.getGroupList().clone());
    if (src.taskList_ != null) setTaskList((RlxTaskList)src.getTaskList().clone());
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
    Element elm = rs.popElement();
    init(elm);
  }

  /**
   * Init values by resource stack.
   * @param elm The setting element.
   */
  private void init(Element elm) {
    RStack rs = new RStack(elm);
    // Attributes are read from the element itself and do not use the child stack.
    prioritySetting_ = URelaxer.getAttributePropertyAsString(elm,"PrioritySetting");
    serverList_.clear();
    // Child order is fixed: ServerList elements, then ProcessList, then an optional GroupList and
    // an optional TaskList; reordering these reads would misparse documents.
    while (RlxServerList.isMatch(rs)) {
      addServerList(new RlxServerList(rs));
    }
    // ProcessList is read with no isMatch check, so it is treated as always present; makeElement
    // and the text writers dereference it with no null check.
    setProcessList(new RlxProcessList(rs));
    // GroupList and TaskList are optional: each is set only when the next child matches, so a
    // value left over from an earlier setup is kept when it is absent.
    if (RlxGroupList.isMatch(rs)) setGroupList(new RlxGroupList(rs));
    if (RlxTaskList.isMatch(rs)) setTaskList(new RlxTaskList(rs));
  }

  /**
   * Copy setting instance.
   * @return The copy result.
   */
  public Object clone() {
    return new RlxLoadBalance(this);
  }

  /**
   * Make a new DOM XML element.
   * @param node The parent DOM XML node.
   */
  public void makeElement(Node node) {
    Document doc;
    if (node instanceof Document) {
      doc = (Document)node;
    } else {
      doc = node.getOwnerDocument();
    }
    Element myelm = doc.createElement("LoadBalance");
    // A null attribute is left out of the output; an empty string is still written as
    // PrioritySetting="".
    if (prioritySetting_ != null) {
      URelaxer.setAttributePropertyByString(myelm,"PrioritySetting",prioritySetting_);
    }
    for (int i = 0, size = serverList_.size(); i < size; i++) {
      ((RlxServerList)serverList_.get(i)).makeElement(myelm);
    }
    // Output order matches the order init reads in, so the generated XML parses back into the same
    // structure.
    processList_.makeElement(myelm);
    if (groupList_ != null) groupList_.makeElement(myelm);
    if (taskList_ != null) taskList_.makeElement(myelm);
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
  public final String getPrioritySetting() {
    return prioritySetting_;
  }

  /**
   * Set new value as the member variable.
   * @param value The new value of the member variable.
   */
  public final void setPrioritySetting(String value) {
    prioritySetting_ = value;
  }

  /**
   * Get the member variable.
   * @return The member variable.
   */
  public final RlxServerList[] getServerList() {
    RlxServerList[] retarray = new RlxServerList[serverList_.size()];
    return (RlxServerList[])serverList_.toArray(retarray);
  }

  /**
   * Set new value as the member variable.
   * @param value The new value of the member variable.
   */
  public final void setServerList(RlxServerList[] value) {
    serverList_.clear();
    for (int i = 0; i < value.length; i++) {
      addServerList(value[i]);
    }
  }

  /**
   * Set new value as the member variable.
   * @param value The new value of the member variable.
   */
  public final void setServerList(RlxServerList value) {
    serverList_.clear();
    addServerList(value);
  }

  /**
   * Add new value to the member variable.
   * @param value The new value of the member variable.
   */
  public final void addServerList(RlxServerList value) {
    serverList_.add(value);
  }

  /**
   * Add new value to the member variable.
   * @param value The new value of the member variable.
   */
  public final void addServerList(RlxServerList[] value) {
    for(int i=0; i<value.length; i++) {
      addServerList(value[i]);
    }
  }

  /**
   * Get the array size of the member variable.
   * @return The array size of the member variable.
   */
  public final int sizeServerList() {
    return serverList_.size();
  }

  /**
   * Get the member variable in array element.
   * @param index Array element index number.
   * @return Array element instance.
   */
  public final RlxServerList getServerList(int index) {
    return (RlxServerList)serverList_.get(index);
  }

  /**
   * Set the member variable in array element.
   * @param index Array element index number.
   */
  public final void setServerList(int index, RlxServerList value) {
    serverList_.set(index, value);
  }

  /**
   * Add the member variable in array element.
   * @param index Array element index number.
   * @param value Array element value.
   */
  public final void addServerList(int index, RlxServerList value) {
    serverList_.add(index, value);
  }

  /**
   * Remove the member variable in array element.
   * @param index Array element index number.
   */
  public final void removeServerList(int index) {
    serverList_.remove(index);
  }

  /**
   * Remove the member variable in array element.
   * @param value Array element value.
   */
  public final void removeServerList(RlxServerList value) {
    serverList_.remove(value);
  }

  /**
   * Clear the member variable array.
   */
  public final void clearServerList() {
    serverList_.clear();
  }

  /**
   * Get the member variable.
   * @return The member variable.
   */
  public final RlxProcessList getProcessList() {
    return processList_;
  }

  /**
   * Set new value as the member variable.
   * @param value The new value of the member variable.
   */
  public final void setProcessList(RlxProcessList value) {
    processList_ = value;
  }

  /**
   * Get the member variable.
   * @return The member variable.
   */
  public final RlxGroupList getGroupList() {
    return groupList_;
  }

  /**
   * Set new value as the member variable.
   * @param value The new value of the member variable.
   */
  public final void setGroupList(RlxGroupList value) {
    groupList_ = value;
  }

  /**
   * Get the member variable.
   * @return The member variable.
   */
  public final RlxTaskList getTaskList() {
    return taskList_;
  }

  /**
   * Set new value as the member variable.
   * @param value The new value of the member variable.
   */
  public final void setTaskList(RlxTaskList value) {
    taskList_ = value;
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
    sb.append("<");
    sb.append("LoadBalance");
    if (prioritySetting_ != null) {
      sb.append(" ");
      sb.append("PrioritySetting");
      sb.append("=\"");
      // Quote characters are escaped so the value cannot end the attribute early; getString turns
      // the value into the text that is written.
      sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getPrioritySetting())));
      sb.append("\"");
    }
    sb.append(">");
    for (int i = 0, size = serverList_.size(); i < size; i++) {
      ((RlxServerList)serverList_.get(i)).makeTextElement(sb);
    }
    processList_.makeTextElement(sb);
    if (groupList_ != null) groupList_.makeTextElement(sb);
    if (taskList_ != null) taskList_.makeTextElement(sb);
    sb.append("</");
    sb.append("LoadBalance");
    sb.append(">");
  }

  /**
   * Make the XML text of this setting instance.
   * @param wr The writer.
   * @exception IOException Make xml text exception.
   */
  public void makeTextElement(Writer wr) throws IOException {
    wr.write("<");
    wr.write("LoadBalance");
    if (prioritySetting_ != null) {
      wr.write(" ");
      wr.write("PrioritySetting");
      wr.write("=\"");
      wr.write(URelaxer.escapeAttrQuot(URelaxer.getString(getPrioritySetting())));
      wr.write("\"");
    }
    wr.write(">");
    for (int i = 0, size = serverList_.size(); i < size; i++) {
      ((RlxServerList)serverList_.get(i)).makeTextElement(wr);
    }
    processList_.makeTextElement(wr);
    if (groupList_ != null) groupList_.makeTextElement(wr);
    if (taskList_ != null) taskList_.makeTextElement(wr);
    wr.write("</");
    wr.write("LoadBalance");
    wr.write(">");
  }

  /**
   * Make the XML text of this setting instance.
   * @param pw The print writer.
   */
  public void makeTextElement(PrintWriter pw) {
    pw.print("<");
    pw.print("LoadBalance");
    if (prioritySetting_ != null) {
      pw.print(" ");
      pw.print("PrioritySetting");
      pw.print("=\"");
      pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getPrioritySetting())));
      pw.print("\"");
    }
    pw.print(">");
    for (int i = 0, size = serverList_.size(); i < size; i++) {
      ((RlxServerList)serverList_.get(i)).makeTextElement(pw);
    }
    processList_.makeTextElement(pw);
    if (groupList_ != null) groupList_.makeTextElement(pw);
    if (taskList_ != null) taskList_.makeTextElement(pw);
    pw.print("</");
    pw.print("LoadBalance");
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
   * The value of the member variable as string.
   * @return The member variable value as string.
   */
  public String getPrioritySettingAsString() {
    return URelaxer.getString(getPrioritySetting());
  }

  /**
   * The value of the member variable as string.
   * @param value The member variable value as string.
   */
  public void setPrioritySettingByString(String value) {
    setPrioritySetting(value);
  }

  /**
   * Make the XML text of this setting instance.
   * @return The XML text.
   */
  public String toString() {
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
    // The structure needs at least one ServerList and exactly one ProcessList; GroupList and
    // TaskList are optional.
    if (! URelaxer.isTargetElement(elm, "LoadBalance")) return false;
    rs = new RStack(elm);
    // The first ServerList must match on its own, so a LoadBalance with no ServerList is rejected.
    match=RlxServerList.isMatchHungry(rs);
    if (match == false) return false;
    for (;;) {
      match=RlxServerList.isMatchHungry(rs);
      if (match == false) break;
    }
    // A missing ProcessList rejects the element even when the ServerList children matched.
    match=RlxProcessList.isMatchHungry(rs);
    if (match == false) return false;
    // These results are not checked: an optional child is consumed when it is there and ignored
    // when it is not.
    match=RlxGroupList.isMatchHungry(rs);
    match=RlxTaskList.isMatchHungry(rs);
    // Anything left over, such as a child out of order or of an unknown kind, makes the match
    // fail.
    if (! rs.isEmptyElement()) return false;
    return true;
  }

  /**
   * Return the parsing result of resource stack.
   * @param rs The resource stack.
   */
  public static boolean isMatch(RStack rs) {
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
    // The element is popped only after the whole subtree has matched, so on failure the caller can
    // try the same element against another type.
    if (isMatch(elm)) {
      rs.popElement();
      return true;
    }
    return false;
  }

}
