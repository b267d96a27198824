/*
 * Maps a ProgressLink XML element to and from a Java object; the element carries only the LinkID
 * and OutputFile attributes, and no children are written. Every input path, from a file, URL,
 * stream, reader, string or input source, ends in init, which copies the two attributes. Output
 * goes through makeElement as DOM or through the makeTextElement overloads as text. The static
 * isMatch methods accept a ProgressLink element only when the isEmptyElement check on its contents
 * passes, and isMatchHungry consumes it from a caller's stack on success.
 */
package jp.co.pelvalix.egleg.rlx.procjobrecord;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class RlxProgressLink implements Serializable, Cloneable {

  /**
   * Both fields map directly to attributes; null means the attribute is omitted on output, while
   * the empty string set by the no-argument constructor writes an empty LinkID attribute.
   */
  private String linkID_;

  private String outputFile_;

  /**
   * Only linkID_ is set; outputFile_ stays null, so OutputFile is left out of any output until it
   * is set.
   */
  public RlxProgressLink() {
    linkID_ = "";
  }

  public RlxProgressLink(RlxProgressLink entity) {
    setup(entity);
  }

  public RlxProgressLink(RStack stack) {
    setup(stack);
  }

  public RlxProgressLink(Document document) {
    setup(document.getDocumentElement());
  }

  public RlxProgressLink(Element element) {
    setup(element);
  }

  public RlxProgressLink(File file) throws IOException, SAXException,
      ParserConfigurationException {
    setup(file);
  }

  public RlxProgressLink(String textDocument) throws IOException,
      SAXException, ParserConfigurationException {
    setup(textDocument);
  }

  public RlxProgressLink(URL url) throws IOException, SAXException,
      ParserConfigurationException {
    setup(url);
  }

  public RlxProgressLink(InputStream inputStream) throws IOException,
      SAXException, ParserConfigurationException {
    setup(inputStream);
  }

  public RlxProgressLink(InputSource inputSource) throws IOException,
      SAXException, ParserConfigurationException {
    setup(inputSource);
  }

  public RlxProgressLink(Reader reader) throws IOException, SAXException,
      ParserConfigurationException {
    setup(reader);
  }

  /**
   * Both values are immutable strings, so copying the references gives an independent copy.
   */
  public void setup(RlxProgressLink entity) {
    setLinkID(entity.getLinkID());
    setOutputFile(entity.getOutputFile());

  }

  public void setup(Document document) {
    setup(document.getDocumentElement());
  }

  public void setup(Element element) {
    init(element);
  }

  /**
   * Pops the next element from the caller's stack, advancing it by one, and reads that element.
   */
  public void setup(RStack stack) {
    init(stack.popElement());
  }

  /**
   * Only the two attributes are read; nothing from the element's children is stored.
   */
  private void init(Element element) {
    RStack stack = new RStack(element);

    linkID_ = URelaxer.getAttributePropertyAsString(element, "LinkID");
    outputFile_ = URelaxer
        .getAttributePropertyAsString(element, "OutputFile");

  }

  /**
   * Copies through the copy constructor; with only string fields this yields a fully independent
   * object.
   */
  public Object clone() {
    return new RlxProgressLink(this);
  }

  /**
   * Creates the element in node's owner document, or in node itself when it is a Document, and
   * appends it as node's last child with no child elements.
   */
  public void makeElement(Node node) {
    Document document;

    if (node instanceof Document)
      document = (Document) node;
    else
      document = node.getOwnerDocument();

    Element newElement = document.createElement("ProgressLink");

    if (linkID_ != null) {
      URelaxer.setAttributePropertyByString(newElement, "LinkID", linkID_);
    }
    if (outputFile_ != null) {
      URelaxer
          .setAttributePropertyByString(newElement, "OutputFile", outputFile_);
    }

    node.appendChild(newElement);
  }

  public void setup(File file) throws IOException, SAXException,
      ParserConfigurationException {
    setup(file.toURL());
  }

  public void setup(String textDocument) throws IOException, SAXException,
      ParserConfigurationException {
    setup(UJAXP.getDocument(textDocument, 0));
  }

  public void setup(URL url) throws IOException, SAXException,
      ParserConfigurationException {
    setup(UJAXP.getDocument(url, 0));
  }

  public void setup(InputStream inputStream) throws IOException, SAXException,
      ParserConfigurationException {
    setup(UJAXP.getDocument(inputStream, 0));
  }

  public void setup(InputSource inputSource) throws IOException, SAXException,
      ParserConfigurationException {
    setup(UJAXP.getDocument(inputSource, 0));
  }

  public void setup(Reader reader) throws IOException, SAXException,
      ParserConfigurationException {
    setup(UJAXP.getDocument(reader, 0));
  }

  /**
   * Returns a new Document whose root is this link's element.
   */
  public Document makeDocument() throws ParserConfigurationException {
    Document document = UJAXP.makeDocument();
    makeElement(document);
    return document;
  }

  public final String getLinkID() {
    return linkID_;
  }

  public final void setLinkID(String linkID) {
    linkID_ = linkID;
  }

  public final String getOutputFile() {
    return outputFile_;
  }

  public final void setOutputFile(String outputFile) {
    outputFile_ = outputFile;
  }

  public String makeTextDocument() {
    StringBuffer buffer = new StringBuffer();
    makeTextElement(buffer);
    return new String(buffer);
  }

  /**
   * All three makeTextElement overloads produce the same text and must be kept in step; values
   * pass through URelaxer.getString and then escapeAttrQuot, and the element is always written as
   * an explicit start tag and end tag with nothing between.
   */
  public void makeTextElement(StringBuffer buffer) {
    buffer.append("<ProgressLink");

    if (linkID_ != null) {
      buffer.append(" LinkID=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getLinkID())));
      buffer.append("\"");
    }
    if (outputFile_ != null) {
      buffer.append(" OutputFile=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer
          .getString(getOutputFile())));
      buffer.append("\"");
    }

    buffer.append(">");

    buffer.append("</ProgressLink>");
  }

  /**
   * Writes directly to the writer, so an IOException partway through leaves partial markup already
   * written.
   */
  public void makeTextElement(Writer writer) throws IOException {
    writer.write("<ProgressLink");

    if (linkID_ != null) {
      writer.write(" LinkID=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getLinkID())));
      writer.write("\"");
    }
    if (outputFile_ != null) {
      writer.write(" OutputFile=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getOutputFile())));
      writer.write("\"");
    }

    writer.write(">");

    writer.write("</ProgressLink>");
  }

  /**
   * PrintWriter variant; write errors show through its checkError instead of being thrown.
   */
  public void makeTextElement(PrintWriter writer) {
    writer.print("<ProgressLink");

    if (linkID_ != null) {
      writer.print(" LinkID=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getLinkID())));
      writer.print("\"");
    }
    if (outputFile_ != null) {
      writer.print(" OutputFile=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer
          .getString(getOutputFile())));
      writer.print("\"");
    }

    writer.print(">");

    writer.print("</ProgressLink>");
  }

  public void makeTextAttribute(StringBuffer buffer) {
    return;
  }

  public void makeTextAttribute(Writer writer) throws IOException {
    return;
  }

  public void makeTextAttribute(PrintWriter writer) {
    return;
  }

  /**
   * Converts through URelaxer.getString, as the text writers do.
   */
  public String getLinkIDAsString() {
    return URelaxer.getString(getLinkID());
  }

  public String getOutputFileAsString() {
    return URelaxer.getString(getOutputFile());
  }

  public void setLinkIDByString(String str) {
    setLinkID(str);
  }

  public void setOutputFileByString(String str) {
    setOutputFile(str);
  }

  /**
   * Falls back to Object's default text if rendering throws.
   */
  public String toString() {
    try {
      return makeTextDocument();
    } catch (Exception ex) {
      return super.toString();
    }
  }

  /**
   * Accepts the element only when its name is ProgressLink and the isEmptyElement check on a fresh
   * stack over it passes; attribute values are not checked.
   */
  public static boolean isMatch(Element element) {
    if (!URelaxer.isTargetElement(element, "ProgressLink"))
      return false;

    RStack stack = new RStack(element);
    int n = 0;

    if (!stack.isEmptyElement())
      return false;
    ++n;

    return true;
  }

  /**
   * Looks at the top of the stack without consuming it.
   */
  public static boolean isMatch(RStack stack) {
    Element element = stack.peekElement();
    if (element == null)
      return false;
    return isMatch(element);
  }

  /**
   * Pops the element only when it matches; a mismatch, or a null from peekElement, leaves the
   * stack as it was, so the caller can try another type at the same position.
   */
  public static boolean isMatchHungry(RStack stack) {
    Element element = stack.peekElement();
    if (element == null)
      return false;

    if (isMatch(element)) {
      stack.popElement();
      return true;
    }
    return false;
  }
}
