/*
 * Holds an ordered list of IDsItem entries read from an IncludeList XML element, and writes them
 * back either as DOM nodes or as markup text. Every input form is parsed into a Document through
 * UJAXP and then reaches init(Element): a file, URI, URL, stream, input source, reader or
 * document. init rebuilds the list from the element's children. Output goes the other way:
 * makeElement and makeTextElement each open the IncludeList tag and then let each item write its
 * own Item child, in list order. The static isMatch methods decide, before any parsing, whether an
 * element has the IncludeList shape.
 */
package jp.co.pelvalix.egleg.flc.recipe;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class IDsIncludeList implements Serializable {

// メンバ
private List item_;

// コンストラクタ
public IDsIncludeList() {
  super();
  // Every other constructor chains here first, so setup never sees a null list.
  item_ = new ArrayList();
}

public IDsIncludeList(RStack stk) {
  this();
  setup(stk);
}

public IDsIncludeList(Document doc) {
  this();
  setup(doc.getDocumentElement());
}

public IDsIncludeList(Element elem) {
  this();
  setup(elem);
}

public IDsIncludeList(File file)
  throws IOException, SAXException, ParserConfigurationException {
  this();
  setup(file);
}

public IDsIncludeList(String uri)
  throws IOException, SAXException, ParserConfigurationException {
  this();
  setup(uri);
}

public IDsIncludeList(URL url)
  throws IOException, SAXException, ParserConfigurationException {
  this();
  setup(url);
}

public IDsIncludeList(InputStream instream)
  throws IOException, SAXException, ParserConfigurationException {
  this();
  setup(instream);
}

public IDsIncludeList(InputSource inputsrc)
  throws IOException, SAXException, ParserConfigurationException {
  this();
  setup(inputsrc);
}

public IDsIncludeList(Reader reader)
  throws IOException, SAXException, ParserConfigurationException {
  this();
  setup(reader);
}

// メソッド

public void setup(Document doc) {
  setup(doc.getDocumentElement());
}

public void setup(Element elem) {
  init(elem);
}

public void setup(RStack stk) {
  // Pops the next element off the caller's stack, so the caller's stack moves past the IncludeList
  // parsed here.
  init(stk.popElement());
}

private void init(Element elem) {
  RStack    stk  = new RStack(elem);
  // Clearing first makes setup replace the items held before, not add to them.
  item_.clear();
  // The loop ends only because IDsItem(RStack) pops the element that isMatch just peeked; if that
  // constructor stopped popping, this would test the same child forever. Reading stops at the
  // first child that is not a matching Item.
  while (IDsItem.isMatch(stk)) {
    addItem(new IDsItem(stk));
  }
}

public void makeElement(Node node) {
  Document doc;
  // A Document is its own owner, so it is used directly; any other node supplies its owner
  // document for creating the new element.
  if (node instanceof Document) {
    doc = (Document)node;
  } else {
    doc = node.getOwnerDocument();
  }
    Element elem = doc.createElement("IncludeList");

  int n = item_.size();
  // Items are appended to the new element in list order before it is attached to node, so the
  // output order matches getItem().
  for (int i = 0; i < n; ++i) {
    IDsItem item = (IDsItem)item_.get(i);
    item.makeElement(elem);
  }

  node.appendChild(elem);
}

public void setup(File file)
  throws IOException, SAXException, ParserConfigurationException {
  // The path is converted to a URL and parsed like any other URL source.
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

public void setup(InputStream instream)
  throws IOException, SAXException, ParserConfigurationException {
  setup(UJAXP.getDocument(instream, 0));
}

public void setup(InputSource inputsrc)
  throws IOException, SAXException, ParserConfigurationException {
  setup(UJAXP.getDocument(inputsrc, 0));
}

public void setup(Reader reader)
  throws IOException, SAXException, ParserConfigurationException {
  setup(UJAXP.getDocument(reader, 0));
}

public Document makeDocument() throws ParserConfigurationException {
  // The new document's only child is the IncludeList element built by makeElement.
  Document doc = UJAXP.makeDocument();
  makeElement(doc);
  return doc;
}

// Methods for item

public final IDsItem[] getItem() {
  IDsItem[] items = new IDsItem[item_.size()];
  // Passing an array of the exact size lets toArray fill it instead of allocating another; an
  // empty list yields a zero-length array.
  return (IDsItem[])item_.toArray(items);
}

public final void setItem(IDsItem[] items) {
  // The whole list is replaced, and the array's elements are added in their order.
  item_.clear();

  for (int i = 0; i < items.length; ++i) {
    addItem(items[i]);
  }
}

public final void setItem(IDsItem items) {
  item_.clear();

  addItem(items);
}

public final void addItem(IDsItem items) {
  item_.add(items);
}

public final void addItem(IDsItem[] items) {
  for (int i = 0; i < items.length; ++i) {
    addItem(items[i]);
  }
}

public final int getItemCount() {
  return item_.size();
}

public final IDsItem getItem(int pos) {
  return (IDsItem)item_.get(pos);
}

public final void setItem(int pos, IDsItem items) {
  item_.set(pos, items);
}

public final void addItem(int pos, IDsItem items) {
  item_.add(pos, items);
}

public final void removeItem(int pos) {
  item_.remove(pos);
}

public final void removeItem(IDsItem items) {
  item_.remove(items);
}

public final void clearItem() {
  item_.clear();
}

// タグ表現の取得

public String makeTextDocument() {
  StringBuffer buff = new StringBuffer();
  makeTextElement(buff);
  return new String(buff);
}

public void makeTextElement(StringBuffer buff) {
  // No attributes are written and each item writes its own markup in between, so an empty list
  // gives "<IncludeList></IncludeList>".
  buff.append("<IncludeList");
  buff.append(">");
  int n = item_.size();
  for (int i = 0; i < n; ++i) {
    ((IDsItem)item_.get(i)).makeTextElement(buff);
  }
  buff.append("</IncludeList>");
}

public void makeTextElement(PrintWriter out) {
  out.print("<IncludeList");
  out.print(">");
  int n = item_.size();
  for (int i = 0; i < n; ++i) {
    ((IDsItem)item_.get(i)).makeTextElement(out);
  }
  out.print("</IncludeList>");
}

/**
 * Writes nothing, because this class gives the IncludeList tag no attributes.
 */
public void makeTextAttribute(StringBuffer buff) {
}

public void makeTextAttribute(PrintWriter out) {
}

public void setItemByString(String string)
  throws IOException, SAXException, ParserConfigurationException {
  // The string goes to IDsItem(String), which reads it as a document URI and parses it; the list
  // is then cut down to that single item.
  setItem(new IDsItem(string));
}

public void addItemByString(String string)
  throws IOException, SAXException, ParserConfigurationException {
  addItem(new IDsItem(string));
}

// テキスト表現の取得

public String toString() {
  try {
    // If building the text throws, the default Object representation is returned instead.
    return makeTextDocument();
  } catch (Exception e) {
    return super.toString();
  }
}

// マッチングに必要なメソッド

public static boolean isMatch(Element elem) {
  // The element must be an IncludeList. Its children are then consumed one after another as Item
  // elements. The match holds only if the stack then reports nothing left, so any other kind of
  // child makes it fail.
  if (! URelaxer.isTargetElement(elem, "IncludeList")) return false;
  RStack    stk  = new RStack(elem);
    while (IDsItem.isMatchHungry(stk));
    if (! stk.isEmptyElement()) return false;
  return true;
}

public static boolean isMatch(RStack stk) {
  Element elem = stk.peekElement();
  if (elem == null) return false;
  return isMatch(elem);
}

public static boolean isMatchHungry(RStack stk) {
  Element elem = stk.peekElement();
  if (elem == null) return false;
  if (isMatch(elem)) {
    // Popping on success moves the caller's stack past the matched element; on failure the stack
    // is left as it was.
    stk.popElement();
    return true;
  } else {
    return false;
  }
}

} // EndClass IDsIncludeList
