/*
 * Holds a Status string and an ordered list of RlxServer entries and converts them to and from an
 * ExecuteServerList XML element. Every input form is parsed by UJAXP.getDocument and reaches init
 * through the document's root element. There Status is read as an attribute and each matching
 * child becomes an RlxServer. Output is written back as DOM through makeElement or as text through
 * the makeTextElement overloads, with Status emitted only when it is non-null. The static isMatch
 * methods require at least one child that RlxServer accepts.
 */
package jp.co.pelvalix.egleg.rlx.executeserverlist;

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

public class RlxExecuteServerList implements Serializable, Cloneable {
  
  /**
   * Only this constructor presets status_ to an empty string. Because that value is non-null,
   * makeElement and the text writers still emit a Status attribute for a default-built list.
   */
  public RlxExecuteServerList() {
    status_ = "";
  }
  
  public RlxExecuteServerList(RlxExecuteServerList rlx) {
    setup(rlx);
  }
  
  public RlxExecuteServerList(RStack stack) {
    setup(stack);
  }
  
  public RlxExecuteServerList(Document doc) {
    setup(doc);
  }

  public RlxExecuteServerList(Element elm) {
    setup(elm);
  }
  
  public RlxExecuteServerList(File file)
      throws IOException, SAXException, ParserConfigurationException {
    setup(file);
  }
  
  public RlxExecuteServerList(String uri)
      throws IOException, SAXException, ParserConfigurationException {
    setup(uri);
  }
  
  public RlxExecuteServerList(URL url)
      throws IOException, SAXException, ParserConfigurationException {
    setup(url);
  }
  
  public RlxExecuteServerList(InputStream in)
      throws IOException, SAXException, ParserConfigurationException {
    setup(in);
  }

  public RlxExecuteServerList(InputSource is)
      throws IOException, SAXException, ParserConfigurationException {
    setup(is);
  }
  
  public RlxExecuteServerList(Reader is)
      throws IOException, SAXException, ParserConfigurationException {
    setup(is);
  }


  /**
   * Status is copied as the same String object, which cannot change. Each RlxServer is cloned, so
   * the two lists share no entries. Clearing first makes this a replacement rather than an append.
   */
  public void setup(RlxExecuteServerList rlx) {
    setStatus(rlx.getStatus());
    server_.clear();
    for (int i = 0; i < rlx.server_.size(); i++) {
      addServer((RlxServer)rlx.getServer(i).clone());
    }
  }
  
  public void setup(Document doc) {
    setup(doc.getDocumentElement());
  }
  
  public void setup(Element elm) {
    init(elm);
  }
  
  public void setup(RStack stack) {
    // Takes the next element off the caller's stack before parsing it, so a parent parser moves on
    // to the following sibling.
    init(stack.popElement());
  }
  
  /**
   * Status is read from elm before the children are walked, overwriting any earlier value with
   * whatever URelaxer.getAttributePropertyAsString returns. The child loop stops at the first
   * element RlxServer.isMatch rejects, or when the stack runs out. The do-while(false) body runs
   * once.
   */
  private void init(Element elm) {
    RStack stack = new RStack(elm);
    do {
      status_ = URelaxer.getAttributePropertyAsString(elm, "Status");
      server_.clear();
      while (RlxServer.isMatch(stack)) {
        addServer(new RlxServer(stack));
      }
    } while (false);
  }

  /**
   * Deep copy through the copy constructor: Status is shared, servers are cloned.
   */
  public Object clone() {
    return new RlxExecuteServerList(this);
  }

  /**
   * node may be a Document or any node inside one. Status becomes an attribute only when non-null.
   * Servers are appended in list order before the finished element is attached as node's last
   * child.
   */
  public void makeElement(Node node) {
    Document doc;
    if (node instanceof Document) {
      doc = (Document)node;
    } else {
      doc = node.getOwnerDocument();
    }
    Element element = doc.createElement("ExecuteServerList");

    if (status_ != null) {
      URelaxer.setAttributePropertyByString(element, "Status", status_);
    }
    for (int i = 0; i < server_.size(); i++) {
      ((RlxServer)server_.get(i)).makeElement(element);
    }
    node.appendChild(element);
  }
  
  public void setup(File file) 
      throws IOException, SAXException, ParserConfigurationException {
    // Converts the file to a URL and reuses the URL path.
    setup(file.toURL());
  }

  public void setup(String uri) 
      throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(uri, 0));
  }

  public void setup(URL url) 
      throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(url, 0));
  }

  public void setup(InputStream in) 
      throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(in, 0));
  }

  public void setup(InputSource is) 
      throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(is, 0));
  }

  public void setup(Reader is) 
      throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(is, 0));
  }

  /**
   * Builds a new Document whose root is the ExecuteServerList element.
   */
  public Document makeDocument() 
      throws ParserConfigurationException {
    Document document = UJAXP.makeDocument();
    makeElement(document);
    return document;
  }


  public final String getStatus() {
    return status_;
  }
  /**
   * Accepts null, which drops the Status attribute from the DOM and text output.
   */
  public final void setStatus(String value) {
    this.status_ = value;
  }


  /**
   * Returns a new array on each call, but its elements are the same RlxServer objects the list
   * holds.
   */
  public final RlxServer[] getServer() {
    RlxServer[] result = new RlxServer[server_.size()];
    result = (RlxServer[])server_.toArray(result);
    return result;
  }

  /**
   * Stores the given objects themselves, not clones; an empty array leaves the list empty.
   */
  public final void setServer(RlxServer[] value) {
    server_.clear();
    for (int i = 0; i < value.length; i++) {
      addServer(value[i]);
    }
  }

  public final void setServer(RlxServer value) {
    server_.clear();
    addServer(value);
  }

  public final void addServer(RlxServer value) {
    server_.add(value);
  }
  public final void addServer(RlxServer[] value) {
    for (int i = 0; i < value.length; i++) {
      addServer(value[i]);
    }
  }

  public final int sizeServer() {
    return server_.size();
  }

  public final RlxServer getServer(int index) {
    return (RlxServer)server_.get(index);
  }

  /**
   * index must lie in 0..size-1, otherwise ArrayList throws IndexOutOfBoundsException.
   */
  public final void setServer(int index, RlxServer value) {
    server_.set(index, value);
  }

  /**
   * index may equal size, which appends at the end.
   */
  public final void addServer(int index, RlxServer value) {
    server_.add(index, value);
  }

  public final void removeServer(int index) {
    server_.remove(index);
  }
  
  /**
   * Removes only the first server that equals value.
   */
  public final void removeServer(RlxServer value) {
    server_.remove(value);
  }

  public final void clearServer() {
    server_.clear();
  }

  public String makeTextDocument() {
    StringBuffer buf = new StringBuffer();
    makeTextElement(buf);
    return new String(buf);
  }
  /**
   * Text counterpart of makeElement, and the three overloads must stay in step. Example: with
   * status null and no servers, the output is <ExecuteServerList></ExecuteServerList>. A non-null
   * Status goes through URelaxer.getString and then escapeAttrQuot before being placed between the
   * double quotes.
   */
  public void makeTextElement(StringBuffer buf) {
    buf.append("<ExecuteServerList");
    if (status_ != null) {
      buf.append(" Status=\"");
      buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
      buf.append("\"");
    }
    buf.append(">");

    for (int i = 0; i < server_.size(); i++) {
      ((RlxServer)server_.get(i)).makeTextElement(buf);
    }

    buf.append("</ExecuteServerList>");
  }

  /**
   * An IOException from out propagates to the caller, and any text already written stays in the
   * sink.
   */
  public void makeTextElement(Writer out) throws IOException {
    out.write("<ExecuteServerList");
    if (status_ != null) {
      out.write(" Status=\"");
      out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
      out.write("\"");
    }
    out.write(">");

    for (int i = 0; i < server_.size(); i++) {
      ((RlxServer)server_.get(i)).makeTextElement(out);
    }

    out.write("</ExecuteServerList>");
  }

  /**
   * PrintWriter does not throw IOException; write errors surface only through its checkError
   * method.
   */
  public void makeTextElement(PrintWriter out) {
    out.print("<ExecuteServerList");
    if (status_ != null) {
      out.print(" Status=\"");
      out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
      out.print("\"");
    }
    out.print(">");

    for (int i = 0; i < server_.size(); i++) {
      ((RlxServer)server_.get(i)).makeTextElement(out);
    }

    out.print("</ExecuteServerList>");
  }
  public void makeTextAttribute(StringBuffer buf) {
  }

  public void makeTextAttribute(Writer out) throws IOException {
  }

  public void makeTextAttribute(PrintWriter out) {
  }

  /**
   * Applies the same URelaxer.getString conversion the text writers use before escaping.
   */
  public String getStatusAsString() {
    return URelaxer.getString(getStatus());
  }
  /**
   * Stores the string unchanged through setStatus.
   */
  public void setStatusByString(String value) {
    setStatus(value);
  }

  /**
   * Falls back to Object.toString if building the text throws.
   */
  public String toString() {
    try {
      return makeTextDocument();
    } catch (Exception e) {
      return super.toString();
    }
  }

  private String status_;
  private List server_ = new ArrayList();

  /**
   * Stricter than plain repetition: the first isMatchHungry must succeed, so an element with no
   * matching child is rejected. Example: two matching servers followed by one other child gives
   * false, because the loop consumes the two servers and the stack is not empty afterwards.
   */
  public static boolean isMatch(Element process) {
    if (URelaxer.isTargetElement(process, "ExecuteServerList") == false) {
      return false;
    }

    RStack stack = new RStack(process);
    do {
      if (!RlxServer.isMatchHungry(stack)) {
        return false;
      }
      while (RlxServer.isMatchHungry(stack)) ;
    } while (false);
    if (!stack.isEmptyElement()) {
      return false;
    }
    return true;
  }

  /**
   * Looks at the next element without taking it off the stack; an exhausted stack gives false.
   */
  public static boolean isMatch(RStack stack) {
    Element element = stack.peekElement();
    if (element == null) {
      return false;
    }
    return isMatch(element);
  }

  /**
   * Pops the element only when it matches, so a failed check leaves the stack as it was for the
   * caller's next test.
   */
  public static boolean isMatchHungry(RStack stack) {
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
