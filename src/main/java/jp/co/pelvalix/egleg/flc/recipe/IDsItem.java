/*
 * Models a single Item element whose only data is an id attribute, read from XML and written back
 * to it. Every input form is parsed into a Document via UJAXP and reaches init(Element), which
 * copies the id attribute. makeElement and makeTextElement emit an Item tag that carries that id
 * and has no content. The static isMatch methods accept an Item element only when it has no child
 * content, and isMatchHungry also consumes it from the stack; this is how IDsIncludeList walks its
 * children.
 */
package jp.co.pelvalix.egleg.flc.recipe;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class IDsItem implements Serializable {

// メンバ

// 属性id
private String id_;

// コンストラクタ
public IDsItem() {
  super();
  id_ = "";

}

public IDsItem(RStack stk) {
  this();
  setup(stk);
}

public IDsItem(Document doc) {
  this();
  setup(doc.getDocumentElement());
}

public IDsItem(Element elem) {
  this();
  setup(elem);
}

public IDsItem(File file)
  throws IOException, SAXException, ParserConfigurationException {
  this();
  setup(file);
}

public IDsItem(String uri)
  throws IOException, SAXException, ParserConfigurationException {
  this();
  setup(uri);
}

public IDsItem(URL url)
  throws IOException, SAXException, ParserConfigurationException {
  this();
  setup(url);
}

public IDsItem(InputStream instream)
  throws IOException, SAXException, ParserConfigurationException {
  this();
  setup(instream);
}

public IDsItem(InputSource inputsrc)
  throws IOException, SAXException, ParserConfigurationException {
  this();
  setup(inputsrc);
}

public IDsItem(Reader reader)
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
  // Pops the element from the caller's stack, which is what lets IDsIncludeList.init move on to
  // the next child.
  init(stk.popElement());
}

private void init(Element elem) {
  RStack    stk  = new RStack(elem);
  // The id is replaced by whatever URelaxer reads for the attribute named "id".
  id_ = URelaxer.getAttributePropertyAsString(elem, "id");
}

public void makeElement(Node node) {
  Document doc;
  if (node instanceof Document) {
    doc = (Document)node;
  } else {
    doc = node.getOwnerDocument();
  }
    // The Item element is created in node's owner document, or in node itself if it is a Document,
    // and appended as node's last child.
    Element elem = doc.createElement("Item");

  URelaxer.setAttributePropertyByString(elem, "id", id_);
  node.appendChild(elem);
}

public void setup(File file)
  throws IOException, SAXException, ParserConfigurationException {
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
  Document doc = UJAXP.makeDocument();
  makeElement(doc);
  return doc;
}

// アクセスメソッド

public final String getId() {
  return id_;
}

public final void setId(String val) {
  id_ = val;
}

// タグ表現の取得

public String makeTextDocument() {
  StringBuffer buff = new StringBuffer();
  makeTextElement(buff);
  return new String(buff);
}

public void makeTextElement(StringBuffer buff) {
  buff.append("<Item");
  buff.append(" id=\"");
  // The id goes through URelaxer.getString and is escaped for a double-quoted attribute value
  // before it is written.
  buff.append(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
  buff.append("\"");
  buff.append(">");
    // An Item never has content, so the closing tag follows the start tag directly.
    buff.append("</Item>");
}

public void makeTextElement(PrintWriter out) {
  out.print("<Item");
  out.print(" id=\"");
  out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
  out.print("\"");
  out.print(">");
    out.print("</Item>");
}

/**
 * Writes nothing; the id attribute is emitted inside makeTextElement instead.
 */
public void makeTextAttribute(StringBuffer buff) {
}

public void makeTextAttribute(PrintWriter out) {
}

/**
 * Applies the same URelaxer.getString conversion that the text writers use.
 */
public String getIdAsString() {
  return URelaxer.getString(getId());
}

public void setIdByString(String string) {
  setId(string);
}

// テキスト表現の取得

public String toString() {
  try {
    return makeTextDocument();
  } catch (Exception e) {
    // Falls back to the default Object representation if building the text throws.
    return super.toString();
  }
}

// マッチングに必要なメソッド

public static boolean isMatch(Element elem) {
  // The name must be Item, and the stack over its children must be empty, so an Item with any
  // child content does not match.
  if (! URelaxer.isTargetElement(elem, "Item")) return false;
  RStack    stk  = new RStack(elem);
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
    // On a match the element is popped, so the next call sees the following sibling; otherwise the
    // stack does not move.
    stk.popElement();
    return true;
  } else {
    return false;
  }
}

} // EndClass IDsItem
