/*
 * Declares the shared contract for printer-property choice objects that map to and from XML. Each
 * implementation is filled by one of the setup overloads: from a DOM node, from an RStack, or from
 * a file, URL, stream, input source or reader that gets parsed. It is written back out as a DOM
 * element appended under a parent node, as a new Document, or as markup text into a StringBuffer,
 * Writer or PrintWriter. The name accessors pair the raw value with string-based forms.
 */
package jp.co.pelvalix.egleg.rlx.printerprops;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public interface IRlxPrinterPropsChoice {
  public void makeElement(Node parent);
  public void makeTextElement(StringBuffer buffer);
  public void makeTextElement(Writer writer) throws IOException;
  public void makeTextElement(PrintWriter writer);
  public void makeTextAttribute(StringBuffer buffer);
  public void makeTextAttribute(Writer writer) throws IOException;
  public void makeTextAttribute(PrintWriter writer);
  public void setup(Document document);
  public void setup(Element element);
  public void setup(RStack stack);
  /**
   * clone is public here so a caller holding only the interface type can copy an implementation.
   */
  public Object clone();
  public void setup(File file) throws IOException, SAXException, ParserConfigurationException;
  public void setup(String filename) throws IOException, SAXException, ParserConfigurationException;
  public void setup(URL url) throws IOException, SAXException, ParserConfigurationException;
  public void setup(InputStream stream) throws IOException, SAXException, ParserConfigurationException;
  public void setup(InputSource is) throws IOException, SAXException, ParserConfigurationException;
  public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException;
  public Document makeDocument() throws ParserConfigurationException;
  public String getName();
  public void setName(String v);
  public String makeTextDocument();
  public String getNameAsString();
  public void setNameByString(String s);
  public String toString();
}
