/*
 * Maps one ProcJobEntry XML element to an object holding five string attributes (EntryID,
 * Directory, Summary, Ticket, DeviceID) and one RlxSearchKeys child, and writes it back out. Every
 * reading path ends in init. Files become URLs, and URLs, URI strings, streams, InputSources and
 * Readers are parsed into a Document through UJAXP. The root element of that document is taken,
 * and init reads the attributes and builds the search keys from a stack over that element. Writing
 * goes to a DOM node through makeElement or to text through the makeTextElement overloads, which
 * share one attribute order and one null rule. The static isMatch methods let a parent test a
 * child element before constructing an entry from the shared stack.
 */
package jp.co.pelvalix.egleg.rlx.procjoblog;

public class RlxProcJobEntry implements java.io.Serializable, java.lang.Cloneable {

  /**
   * Attribute values. Each may be null, and makeElement and every makeTextElement overload write
   * only the non-null ones.
   */
  private String entryID_;
  private String directory_;
  private String summary_;
  private String ticket_;
  private String deviceID_;
  /**
   * Sole child content. init builds it from the element's children, and setup(RlxProcJobEntry)
   * clones it instead of sharing it.
   */
  private RlxSearchKeys searchKeys_;

  /**
   * A fresh entry has EntryID and Directory set to empty strings but Summary, Ticket and DeviceID
   * null. Its text form therefore carries EntryID and Directory attributes with empty values and
   * omits the other three. It has no search keys until setSearchKeys is called.
   */
  public RlxProcJobEntry () {
    entryID_ = (String)null;
    directory_ = (String)null;
    summary_ = (String)null;
    ticket_ = (String)null;
    deviceID_ = (String)null;
    searchKeys_ = (RlxSearchKeys)null;
    entryID_ = "";
    directory_ = "";
  }

  /**
   * Each constructor that takes a source first nulls every field and then delegates to the
   * matching setup overload, so any field that setup path does not assign stays null.
   */
  public RlxProcJobEntry (RlxProcJobEntry src) {
    entryID_ = (String)null;
    directory_ = (String)null;
    summary_ = (String)null;
    ticket_ = (String)null;
    deviceID_ = (String)null;
    searchKeys_ = (RlxSearchKeys)null;
    setup(src);
  }

  /**
   * setup takes this entry's element with rstack.popElement() on the caller's stack.
   * RlxProcJobLog.init tests that same stack with isMatch before each construction.
   */
  public RlxProcJobEntry (RStack rstack) {
    entryID_ = (String)null;
    directory_ = (String)null;
    summary_ = (String)null;
    ticket_ = (String)null;
    deviceID_ = (String)null;
    searchKeys_ = (RlxSearchKeys)null;
    setup(rstack);
  }

  public RlxProcJobEntry (org.w3c.dom.Document docum) {
    entryID_ = (String)null;
    directory_ = (String)null;
    summary_ = (String)null;
    ticket_ = (String)null;
    deviceID_ = (String)null;
    searchKeys_ = (RlxSearchKeys)null;
    setup(docum);
  }

  public RlxProcJobEntry (org.w3c.dom.Element elem) {
    entryID_ = (String)null;
    directory_ = (String)null;
    summary_ = (String)null;
    ticket_ = (String)null;
    deviceID_ = (String)null;
    searchKeys_ = (RlxSearchKeys)null;
    setup(elem);
  }

  /**
   * If parsing throws one of the declared exceptions, setup never reaches init and every field
   * keeps the null set just above.
   */
  public RlxProcJobEntry (java.io.File file) throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
    entryID_ = (String)null;
    directory_ = (String)null;
    summary_ = (String)null;
    ticket_ = (String)null;
    deviceID_ = (String)null;
    searchKeys_ = (RlxSearchKeys)null;
    setup(file);
  }

  public RlxProcJobEntry (String uriStr) throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
    entryID_ = (String)null;
    directory_ = (String)null;
    summary_ = (String)null;
    ticket_ = (String)null;
    deviceID_ = (String)null;
    searchKeys_ = (RlxSearchKeys)null;
    setup(uriStr);
  }

  public RlxProcJobEntry (java.net.URL url) throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
    entryID_ = (String)null;
    directory_ = (String)null;
    summary_ = (String)null;
    ticket_ = (String)null;
    deviceID_ = (String)null;
    searchKeys_ = (RlxSearchKeys)null;
    setup(url);
  }

  public RlxProcJobEntry (java.io.InputStream inp) throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
    entryID_ = (String)null;
    directory_ = (String)null;
    summary_ = (String)null;
    ticket_ = (String)null;
    deviceID_ = (String)null;
    searchKeys_ = (RlxSearchKeys)null;
    setup(inp);
  }

  public RlxProcJobEntry (org.xml.sax.InputSource ins) throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
    entryID_ = (String)null;
    directory_ = (String)null;
    summary_ = (String)null;
    ticket_ = (String)null;
    deviceID_ = (String)null;
    searchKeys_ = (RlxSearchKeys)null;
    setup(ins);
  }

  public RlxProcJobEntry (java.io.Reader reader) throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
    entryID_ = (String)null;
    directory_ = (String)null;
    summary_ = (String)null;
    ticket_ = (String)null;
    deviceID_ = (String)null;
    searchKeys_ = (RlxSearchKeys)null;
    setup(reader);
  }

  /**
   * Strings are shared as they are, while the search keys are cloned so the two entries hold
   * separate RlxSearchKeys objects. When src has no search keys, this entry keeps whatever keys it
   * already had instead of clearing them.
   */
  public void setup(RlxProcJobEntry src) {
    setEntryID(src.getEntryID());
    setDirectory(src.getDirectory());
    setSummary(src.getSummary());
    setTicket(src.getTicket());
    setDeviceID(src.getDeviceID());
    if (src.searchKeys_ != null) {
      setSearchKeys((RlxSearchKeys)src.getSearchKeys().clone());
    }
  }

  /**
   * Only the document's root element is read. Nothing else in the document is consulted.
   */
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
   * The stack is built over elem itself, so RlxSearchKeys receives the element's children while
   * the five attributes are read straight from elem. All six fields are reassigned, so calling
   * setup again replaces the earlier content.
   */
  private void init(org.w3c.dom.Element elem) {
    RStack rstack = new RStack(elem);
    entryID_ = URelaxer.getAttributePropertyAsString(elem, "EntryID");
    directory_ = URelaxer.getAttributePropertyAsString(elem, "Directory");
    summary_ = URelaxer.getAttributePropertyAsString(elem, "Summary");
    ticket_ = URelaxer.getAttributePropertyAsString(elem, "Ticket");
    deviceID_ = URelaxer.getAttributePropertyAsString(elem, "DeviceID");
    setSearchKeys(new RlxSearchKeys(rstack));
  }

  /**
   * Built by the copy constructor rather than Object.clone, so the search keys are cloned too and
   * no CloneNotSupportedException can arise.
   */
  public Object clone() {
    return new RlxProcJobEntry(this);
  }

  /**
   * A Document is needed to create the element: a Document passed as top is used directly, and any
   * other node supplies its owner document. Attributes are set in a fixed order, and the search
   * keys are written as the child. Only then is the finished element appended as the last child of
   * top.
   */
  public void makeElement(org.w3c.dom.Node top) {
    org.w3c.dom.Document docum;
    if (top instanceof org.w3c.dom.Document) {
      docum = (org.w3c.dom.Document)top;
    } else {
      docum = top.getOwnerDocument();
    }
    org.w3c.dom.Element elem = docum.createElement("ProcJobEntry");
    if (entryID_ != null) {
      URelaxer.setAttributePropertyByString(elem, "EntryID", entryID_);
    }
    if (directory_ != null) {
      URelaxer.setAttributePropertyByString(elem, "Directory", directory_);
    }
    if (summary_ != null) {
      URelaxer.setAttributePropertyByString(elem, "Summary", summary_);
    }
    if (ticket_ != null) {
      URelaxer.setAttributePropertyByString(elem, "Ticket", ticket_);
    }
    if (deviceID_ != null) {
      URelaxer.setAttributePropertyByString(elem, "DeviceID", deviceID_);
    }
    searchKeys_.makeElement(elem);
    
    top.appendChild(elem);
  }

  /**
   * Converts the file to a URL so that files and URLs are parsed along the same path.
   */
  public void setup(java.io.File file) throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
    setup(file.toURL());
  }

  /**
   * Each parsing overload hands its source to UJAXP.getDocument and continues through
   * setup(Document), so every source ends in init.
   */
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

  /**
   * Builds a new Document whose root element is this entry, using makeElement.
   */
  public org.w3c.dom.Document makeDocument() throws javax.xml.parsers.ParserConfigurationException {
    org.w3c.dom.Document docum = UJAXP.makeDocument();
    makeElement(docum);
    return docum;
  }

  public final String getEntryID() {
    return entryID_;
  }

  /**
   * The setters store the argument without checks. A null simply drops that attribute from the DOM
   * and text output.
   */
  public final void setEntryID(String arg) {
    entryID_ = arg;
  }

  public final String getDirectory() {
    return directory_;
  }

  public final void setDirectory(String arg) {
    directory_ = arg;
  }

  public final String getSummary() {
    return summary_;
  }

  public final void setSummary(String arg) {
    summary_ = arg;
  }

  public final String getTicket() {
    return ticket_;
  }

  public final void setTicket(String arg) {
    ticket_ = arg;
  }

  public final String getDeviceID() {
    return deviceID_;
  }

  public final void setDeviceID(String arg) {
    deviceID_ = arg;
  }

  /**
   * Returns the live object, so changes made through it show up in this entry's later output.
   */
  public final RlxSearchKeys getSearchKeys() {
    return searchKeys_;
  }

  public final void setSearchKeys(RlxSearchKeys arg) {
    searchKeys_ = arg;
  }

  /**
   * Produces a string without an XML declaration, by way of the StringBuffer overload.
   */
  public String makeTextDocument() {
    StringBuffer strbuf = new StringBuffer();
    makeTextElement(strbuf);
    return new String(strbuf);
  }

  /**
   * The text counterpart of makeElement. Each non-null attribute is written as name="value" after
   * passing through URelaxer.getString and escapeAttrQuot, in the same order makeElement uses. For
   * example, a fresh entry whose EntryID is then set to "7" opens as <ProcJobEntry EntryID="7"
   * Directory="">, followed by the keys' text and the closing tag.
   */
  public void makeTextElement(StringBuffer strbuf) {
    strbuf.append("<ProcJobEntry");
    if (entryID_ != null) {
      strbuf.append(" EntryID=\"");
      strbuf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getEntryID())));
      strbuf.append("\"");
    }
    if (directory_ != null) {
      strbuf.append(" Directory=\"");
      strbuf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getDirectory())));
      strbuf.append("\"");
    }
    if (summary_ != null) {
      strbuf.append(" Summary=\"");
      strbuf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSummary())));
      strbuf.append("\"");
    }
    if (ticket_ != null) {
      strbuf.append(" Ticket=\"");
      strbuf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getTicket())));
      strbuf.append("\"");
    }
    if (deviceID_ != null) {
      strbuf.append(" DeviceID=\"");
      strbuf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getDeviceID())));
      strbuf.append("\"");
    }
    strbuf.append(">");
    searchKeys_.makeTextElement(strbuf);
    strbuf.append("</ProcJobEntry>");
  }

  /**
   * Gives the same output as the StringBuffer form, written straight to the Writer. An IOException
   * stops output partway, leaving a partial element on the writer.
   */
  public void makeTextElement(java.io.Writer writer) throws java.io.IOException {
    writer.write("<ProcJobEntry");
    if (entryID_ != null) {
      writer.write(" EntryID=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getEntryID())));
      writer.write("\"");
    }
    if (directory_ != null) {
      writer.write(" Directory=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getDirectory())));
      writer.write("\"");
    }
    if (summary_ != null) {
      writer.write(" Summary=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSummary())));
      writer.write("\"");
    }
    if (ticket_ != null) {
      writer.write(" Ticket=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getTicket())));
      writer.write("\"");
    }
    if (deviceID_ != null) {
      writer.write(" DeviceID=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getDeviceID())));
      writer.write("\"");
    }
    writer.write(">");
    searchKeys_.makeTextElement(writer);
    writer.write("</ProcJobEntry>");
  }

  /**
   * The PrintWriter form of the same output. PrintWriter does not throw on write errors, so a
   * failure shows only through its checkError.
   */
  public void makeTextElement(java.io.PrintWriter writer) {
    writer.print("<ProcJobEntry");
    if (entryID_ != null) {
      writer.print(" EntryID=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getEntryID())));
      writer.print("\"");
    }
    if (directory_ != null) {
      writer.print(" Directory=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getDirectory())));
      writer.print("\"");
    }
    if (summary_ != null) {
      writer.print(" Summary=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSummary())));
      writer.print("\"");
    }
    if (ticket_ != null) {
      writer.print(" Ticket=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getTicket())));
      writer.print("\"");
    }
    if (deviceID_ != null) {
      writer.print(" DeviceID=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getDeviceID())));
      writer.print("\"");
    }
    writer.print(">");
    searchKeys_.makeTextElement(writer);
    writer.print("</ProcJobEntry>");
  }

  public void makeTextAttribute(StringBuffer strbuf) {
  }

  public void makeTextAttribute(java.io.Writer writer) throws java.io.IOException {
  }

  public void makeTextAttribute(java.io.PrintWriter writer) {
  }

  /**
   * The AsString getters pass the raw value through URelaxer.getString. The ByString setters store
   * the argument unchanged, because every attribute is already a String.
   */
  public String getEntryIDAsString() {
    return URelaxer.getString(getEntryID());
  }

  public String getDirectoryAsString() {
    return URelaxer.getString(getDirectory());
  }

  public String getSummaryAsString() {
    return URelaxer.getString(getSummary());
  }

  public String getTicketAsString() {
    return URelaxer.getString(getTicket());
  }

  public String getDeviceIDAsString() {
    return URelaxer.getString(getDeviceID());
  }

  public void setEntryIDByString(String arg) {
    setEntryID(arg);
  }

  public void setDirectoryByString(String arg) {
    setDirectory(arg);
  }

  public void setSummaryByString(String arg) {
    setSummary(arg);
  }

  public void setTicketByString(String arg) {
    setTicket(arg);
  }

  public void setDeviceIDByString(String arg) {
    setDeviceID(arg);
  }

  /**
   * Falls back to Object.toString when building the text throws any Exception, so printing an
   * entry does not propagate such an exception.
   */
  public String toString() {
    try {
      return makeTextDocument();
    } catch (Exception e) {
      return super.toString();
    }
  }

  /**
   * Needs URelaxer.isTargetElement to accept the element for the name ProcJobEntry. Then, on a new
   * stack over its children, RlxSearchKeys.isMatchHungry must succeed and rstack.isEmptyElement()
   * must hold afterwards. The caller's stack is never touched here.
   */
  static public boolean isMatch(org.w3c.dom.Element elem) {
    if (! URelaxer.isTargetElement(elem, "ProcJobEntry")) { return false; }
    RStack rstack = new RStack(elem);
    if (! RlxSearchKeys.isMatchHungry(rstack)) { return false; }
    if (! rstack.isEmptyElement()) { return false; }
    
    return true;
  }

  /**
   * Peeks without consuming, so a caller can test the next element and then construct an entry
   * from the same stack. An empty stack gives false.
   */
  static public boolean isMatch(RStack rstack) {
    org.w3c.dom.Element elem = rstack.peekElement();
    if (elem == null) { return false; }
    return isMatch(elem);
  }

  /**
   * Works like isMatch but pops the element on a match, which is how RlxProcJobLog.isMatch steps
   * over consecutive entries. On a mismatch the stack is left as it was.
   */
  static public boolean isMatchHungry(RStack rstack) {
    org.w3c.dom.Element elem = rstack.peekElement();
    if (elem == null) { return false; }
    if (isMatch(elem)) { rstack.popElement(); return true; }
    return false;
  }

}
