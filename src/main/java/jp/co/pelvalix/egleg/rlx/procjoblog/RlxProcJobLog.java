/*
 * Maps a ProcJobLog XML element to an object holding a long DateTime attribute and an ordered list
 * of RlxProcJobEntry children, and writes it back as DOM or text. Every input source ends in init,
 * which reads DateTime and then builds entries one at a time from a stack over the element's
 * children. Each RlxProcJobEntry constructor pops the element it reads from that stack. Output
 * walks the list in order and lets each entry write its own markup. Copying clones every entry,
 * while the list accessors add, replace and remove by index or by instance.
 */
package jp.co.pelvalix.egleg.rlx.procjoblog;

public class RlxProcJobLog implements java.io.Serializable, java.lang.Cloneable {

  /**
   * Starts at 0. Being a primitive, it is always written by makeElement and the text writers, even
   * when nothing has set it.
   */
  private long dateTime_;
  /**
   * A raw list; the accessors cast its elements to RlxProcJobEntry on every read, and all adding
   * methods take that type.
   */
  private java.util.List procJobEntry_;

  public RlxProcJobLog () {
    dateTime_ = (long)0;
    procJobEntry_ = new java.util.ArrayList();
  }

  /**
   * Each constructor starts from DateTime 0 and an empty list, then delegates to the matching
   * setup overload.
   */
  public RlxProcJobLog (RlxProcJobLog src) {
    dateTime_ = (long)0;
    procJobEntry_ = new java.util.ArrayList();
    setup(src);
  }

  public RlxProcJobLog (RStack rstack) {
    dateTime_ = (long)0;
    procJobEntry_ = new java.util.ArrayList();
    setup(rstack);
  }

  public RlxProcJobLog (org.w3c.dom.Document docum) {
    dateTime_ = (long)0;
    procJobEntry_ = new java.util.ArrayList();
    setup(docum);
  }

  public RlxProcJobLog (org.w3c.dom.Element elem) {
    dateTime_ = (long)0;
    procJobEntry_ = new java.util.ArrayList();
    setup(elem);
  }

  public RlxProcJobLog (java.io.File file) throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
    dateTime_ = (long)0;
    procJobEntry_ = new java.util.ArrayList();
    setup(file);
  }

  public RlxProcJobLog (String uriStr) throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
    dateTime_ = (long)0;
    procJobEntry_ = new java.util.ArrayList();
    setup(uriStr);
  }

  public RlxProcJobLog (java.net.URL url) throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
    dateTime_ = (long)0;
    procJobEntry_ = new java.util.ArrayList();
    setup(url);
  }

  public RlxProcJobLog (java.io.InputStream inp) throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
    dateTime_ = (long)0;
    procJobEntry_ = new java.util.ArrayList();
    setup(inp);
  }

  public RlxProcJobLog (org.xml.sax.InputSource ins) throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
    dateTime_ = (long)0;
    procJobEntry_ = new java.util.ArrayList();
    setup(ins);
  }

  public RlxProcJobLog (java.io.Reader reader) throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
    dateTime_ = (long)0;
    procJobEntry_ = new java.util.ArrayList();
    setup(reader);
  }

  /**
   * Makes a deep copy: the list is cleared, then refilled with a clone of each entry in src, so
   * the two logs never share entry objects. DateTime is copied by value.
   */
  public void setup(RlxProcJobLog src) {
    setDateTime(src.getDateTime());
    procJobEntry_.clear();
    for (int i = 0, loopCount = src.procJobEntry_.size(); i < loopCount; i++) {
      addProcJobEntry((RlxProcJobEntry)src.getProcJobEntry(i).clone());
    }
  }

  public void setup(org.w3c.dom.Document docum) {
    setup(docum.getDocumentElement());
  }

  public void setup(org.w3c.dom.Element elem) {
    init(elem);
  }

  public void setup(RStack rstack) {
    init(rstack.popElement());
  }

  /**
   * Reads DateTime as a long, then loops while the next child is an entry. The loop advances only
   * because new RlxProcJobEntry(rstack) pops the element it reads. Otherwise isMatch would keep
   * seeing the same child. The loop stops at the first child that is not an entry and leaves any
   * later children unread, so, unlike isMatch, it does not reject leftovers.
   */
  private void init(org.w3c.dom.Element elem) {
    RStack rstack = new RStack(elem);
    dateTime_ = URelaxer.getAttributePropertyAsLong(elem, "DateTime");
    procJobEntry_.clear();
    while (true) {
      if (! RlxProcJobEntry.isMatch(rstack)) { break; }
      addProcJobEntry(new RlxProcJobEntry(rstack));
    }
  }

  public Object clone() {
    return new RlxProcJobLog(this);
  }

  /**
   * Creates ProcJobLog through the owner document of top and always sets DateTime. Each entry then
   * appends its own element in list order, and the finished log element is appended to top last.
   */
  public void makeElement(org.w3c.dom.Node top) {
    org.w3c.dom.Document docum;
    if (top instanceof org.w3c.dom.Document) {
      docum = (org.w3c.dom.Document)top;
    } else {
      docum = top.getOwnerDocument();
    }
    org.w3c.dom.Element elem = docum.createElement("ProcJobLog");
    URelaxer.setAttributePropertyByLong(elem, "DateTime", dateTime_);
    for (int i = 0, loopCount = procJobEntry_.size(); i < loopCount; i++) {
      ((RlxProcJobEntry)procJobEntry_.get(i)).makeElement(elem);
    }
    
    top.appendChild(elem);
  }

  /**
   * Follows the same path as RlxProcJobEntry: the file becomes a URL, each source is parsed into a
   * Document, and its root element goes to init.
   */
  public void setup(java.io.File file) throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
    setup(file.toURL());
  }

  public void setup(String uriStr) throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
    setup(UJAXP.getDocument(uriStr, 0));
  }

  public void setup(java.net.URL url) throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
    setup(UJAXP.getDocument(url, 0));
  }

  public void setup(java.io.InputStream inp) throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
    setup(UJAXP.getDocument(inp, 0));
  }

  public void setup(org.xml.sax.InputSource ins) throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
    setup(UJAXP.getDocument(ins, 0));
  }

  public void setup(java.io.Reader reader) throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
    setup(UJAXP.getDocument(reader, 0));
  }

  public org.w3c.dom.Document makeDocument() throws javax.xml.parsers.ParserConfigurationException {
    org.w3c.dom.Document docum = UJAXP.makeDocument();
    makeElement(docum);
    return docum;
  }

  public final long getDateTime() {
    return dateTime_;
  }

  public final void setDateTime(long arg) {
    dateTime_ = arg;
  }

  /**
   * Returns a new array sized to the list, so changing the array does not change the log. Its
   * elements are the same entry objects the log holds.
   */
  public final RlxProcJobEntry[] getProcJobEntry() {
    RlxProcJobEntry[] arg = new RlxProcJobEntry[procJobEntry_.size()];
    arg = (RlxProcJobEntry[])procJobEntry_.toArray(arg);
    return arg;
  }

  /**
   * Replaces the whole list with the array's entries in order. An empty array leaves the log with
   * no entries.
   */
  public final void setProcJobEntry(RlxProcJobEntry[] arg) {
    procJobEntry_.clear();
    for (int i = 0; i < arg.length; i++) {
      addProcJobEntry(arg[i]);
    }
  }

  /**
   * Replaces all existing entries with this single one.
   */
  public final void setProcJobEntry(RlxProcJobEntry arg) {
    procJobEntry_.clear();
    addProcJobEntry(arg);
  }

  public final void addProcJobEntry(RlxProcJobEntry arg) {
    procJobEntry_.add(arg);
  }

  public final void addProcJobEntry(RlxProcJobEntry[] arg) {
    for (int i = 0; i < arg.length; i++) {
      addProcJobEntry(arg[i]);
    }
  }

  public final int sizeProcJobEntry() {
    return procJobEntry_.size();
  }

  /**
   * The index accessors follow ArrayList rules. get, set and remove need 0 <= index < size, while
   * add also accepts index == size to append. Any other index throws IndexOutOfBoundsException.
   */
  public final RlxProcJobEntry getProcJobEntry(int index) {
    return (RlxProcJobEntry)procJobEntry_.get(index);
  }

  public final void setProcJobEntry(int index, RlxProcJobEntry arg) {
    procJobEntry_.set(index, arg);
  }

  public final void addProcJobEntry(int index, RlxProcJobEntry arg) {
    procJobEntry_.add(index, arg);
  }

  public final void removeProcJobEntry(int index) {
    procJobEntry_.remove(index);
  }

  /**
   * Removes the first element equal to arg. RlxProcJobEntry does not override equals, so only the
   * same instance matches, and an identical-looking copy stays in the list.
   */
  public final void removeProcJobEntry(RlxProcJobEntry arg) {
    procJobEntry_.remove(arg);
  }

  public final void clearProcJobEntry() {
    procJobEntry_.clear();
  }

  public String makeTextDocument() {
    StringBuffer strbuf = new StringBuffer();
    makeTextElement(strbuf);
    return new String(strbuf);
  }

  /**
   * DateTime is written after URelaxer.getString without escapeAttrQuot, unlike entry attributes.
   * Each entry then writes its complete element between the ProcJobLog tags, in list order.
   */
  public void makeTextElement(StringBuffer strbuf) {
    strbuf.append("<ProcJobLog");
    strbuf.append(" DateTime=\"");
    strbuf.append(URelaxer.getString(getDateTime()));
    strbuf.append("\"");
    strbuf.append(">");
    for (int i = 0, loopCount = procJobEntry_.size(); i < loopCount; i++) {
      ((RlxProcJobEntry)procJobEntry_.get(i)).makeTextElement(strbuf);
    }
    strbuf.append("</ProcJobLog>");
  }

  /**
   * Gives the same output through a Writer. An IOException from the writer or from an entry stops
   * output partway.
   */
  public void makeTextElement(java.io.Writer writer) throws java.io.IOException {
    writer.write("<ProcJobLog");
    writer.write(" DateTime=\"");
    writer.write(URelaxer.getString(getDateTime()));
    writer.write("\"");
    writer.write(">");
    for (int i = 0, loopCount = procJobEntry_.size(); i < loopCount; i++) {
      ((RlxProcJobEntry)procJobEntry_.get(i)).makeTextElement(writer);
    }
    writer.write("</ProcJobLog>");
  }

  /**
   * The PrintWriter form of the same output. Write errors are not thrown and show only through
   * checkError.
   */
  public void makeTextElement(java.io.PrintWriter writer) {
    writer.print("<ProcJobLog");
    writer.print(" DateTime=\"");
    writer.print(URelaxer.getString(getDateTime()));
    writer.print("\"");
    writer.print(">");
    for (int i = 0, loopCount = procJobEntry_.size(); i < loopCount; i++) {
      ((RlxProcJobEntry)procJobEntry_.get(i)).makeTextElement(writer);
    }
    writer.print("</ProcJobLog>");
  }

  public void makeTextAttribute(StringBuffer strbuf) {
  }

  public void makeTextAttribute(java.io.Writer writer) throws java.io.IOException {
  }

  public void makeTextAttribute(java.io.PrintWriter writer) {
  }

  public String getDateTimeAsString() {
    return URelaxer.getString(getDateTime());
  }

  /**
   * Long.parseLong accepts an optional sign followed by decimal digits, so "1700" sets 1700. Null,
   * spaces, other text or a value outside the long range throws NumberFormatException and leaves
   * DateTime unchanged.
   */
  public void setDateTimeByString(String arg) {
    setDateTime(Long.parseLong(arg));
  }

  /**
   * Falls back to Object.toString when building the text throws any Exception.
   */
  public String toString() {
    try {
      return makeTextDocument();
    } catch (Exception e) {
      return super.toString();
    }
  }

  /**
   * Needs the ProcJobLog name, then consumes every consecutive entry that matches. It accepts only
   * if rstack.isEmptyElement() holds afterwards, so zero entries pass, but anything the stack
   * still reports after the last entry rejects the element.
   */
  static public boolean isMatch(org.w3c.dom.Element elem) {
    if (! URelaxer.isTargetElement(elem, "ProcJobLog")) { return false; }
    RStack rstack = new RStack(elem);
    while (true) {
      if (! RlxProcJobEntry.isMatchHungry(rstack)) { break; }
    }
    if (! rstack.isEmptyElement()) { return false; }
    
    return true;
  }

  /**
   * Peeks without consuming. An empty stack gives false.
   */
  static public boolean isMatch(RStack rstack) {
    org.w3c.dom.Element elem = rstack.peekElement();
    if (elem == null) { return false; }
    return isMatch(elem);
  }

  /**
   * Pops the log element only when it matches, and leaves the stack unchanged otherwise.
   */
  static public boolean isMatchHungry(RStack rstack) {
    org.w3c.dom.Element elem = rstack.peekElement();
    if (elem == null) { return false; }
    if (isMatch(elem)) { rstack.popElement(); return true; }
    return false;
  }

}
