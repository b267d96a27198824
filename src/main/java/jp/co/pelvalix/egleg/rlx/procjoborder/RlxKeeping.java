/*
 * Models a Keeping element as an ordered list of RlxProcJobEntry children and reads or writes it
 * as XML. Files, names, URLs and streams are parsed into a DOM Document by UJAXP, and the root
 * element then reaches init. init walks the root's children with an RStack and builds an entry for
 * each leading child that matches. Serialisation produces DOM nodes through makeElement or text
 * through makeTextElement, in both cases asking each entry, in list order, to write itself inside
 * a Keeping wrapper. The static isMatch methods check the shape without building anything.
 */
package jp.co.pelvalix.egleg.rlx.procjoborder;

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

public class RlxKeeping
  implements Serializable, Cloneable
{
  /**
   * The order of this list is the document order used for both reading and writing. It holds only
   * RlxProcJobEntry values, since every add method is typed to that class.
   */
  private List procJobEntry_ = new ArrayList();

  public RlxKeeping()
  {
  }
  /**
   * Builds an independent list whose entries come from each source entry's clone().
   */
  public RlxKeeping(RlxKeeping src) {
    setup(src);
  }
  /**
   * Consumes the next element of stack with popElement.
   */
  public RlxKeeping(RStack stack) {
    setup(stack);
  }
  public RlxKeeping(Document document) {
    setup(document.getDocumentElement());
  }
  public RlxKeeping(Element element) {
    setup(element);
  }
  public RlxKeeping(File file) throws IOException, SAXException, ParserConfigurationException {
    setup(file);
  }
  public RlxKeeping(String filename) throws IOException, SAXException, ParserConfigurationException {
    setup(filename);
  }
  public RlxKeeping(URL url) throws IOException, SAXException, ParserConfigurationException {
    setup(url);
  }
  public RlxKeeping(InputStream is) throws IOException, SAXException, ParserConfigurationException {
    setup(is);
  }
  public RlxKeeping(InputSource is) throws IOException, SAXException, ParserConfigurationException {
    setup(is);
  }
  public RlxKeeping(Reader r) throws IOException, SAXException, ParserConfigurationException {
    setup(r);
  }

  /**
   * Replaces the current entries with clones of src's entries in the same order.
   */
  public void setup(RlxKeeping src) {
    this.procJobEntry_.clear();
    int size = src.procJobEntry_.size();
    for (int i = 0; i < size; i++)
      addProcJobEntry((RlxProcJobEntry)src.getProcJobEntry(i).clone());
  }

  public void setup(Document document)
  {
    setup(document.getDocumentElement());
  }
  public void setup(Element element) {
    init(element);
  }
  public void setup(RStack stack) {
    init(stack.popElement());
  }
  /**
   * Any previous entries are dropped before parsing. isMatch decides whether the next child is an
   * entry, and the loop can only move forward if new RlxProcJobEntry(st) removes that child from
   * st. The first non-entry child ends parsing, and anything after it is ignored.
   */
  private void init(Element element) {
    RStack st = new RStack(element);

    this.procJobEntry_.clear();
    while (RlxProcJobEntry.isMatch(st)) {
      addProcJobEntry(new RlxProcJobEntry(st));
    }
  }

  public Object clone() {
    return new RlxKeeping(this);
  }

  /**
   * Resolves the owner document, either node itself or node.getOwnerDocument(), and builds a
   * Keeping element holding one child per entry. It attaches that element to node last, so an
   * empty list still adds an empty Keeping element.
   */
  public void makeElement(Node node) {
    Document document = null;

    if ((node instanceof Document))
      document = (Document)node;
    else {
      document = node.getOwnerDocument();
    }

    Element element = document.createElement("Keeping");

    int kt = this.procJobEntry_.size();
    for (int i = 0; i < kt; i++){
      RlxProcJobEntry child = (RlxProcJobEntry)this.procJobEntry_.get(i);
      child.makeElement(element);
    }

    node.appendChild(element);
  }

  /**
   * Parses by converting the file to a URL first.
   */
  public void setup(File file)
    throws IOException, SAXException, ParserConfigurationException
  {
    setup(file.toURL());
  }
  /**
   * Each of these overloads parses a full document and hands its root to init, which reads the
   * root's children without checking the root's own name.
   */
  public void setup(String filename) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(filename, 0));
  }
  public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(url, 0));
  }
  public void setup(InputStream is) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(is, 0));
  }
  public void setup(InputSource is) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(is, 0));
  }
  public void setup(Reader r) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(r, 0));
  }

  /**
   * Returns a fresh Document with the Keeping element as its root.
   */
  public Document makeDocument()
    throws ParserConfigurationException
  {
    Document document = UJAXP.makeDocument();
    makeElement(document);
    return document;
  }

  /**
   * Copies the references into a new array of exactly sizeProcJobEntry() elements, so the array is
   * independent but its entries are shared.
   */
  public final RlxProcJobEntry[] getProcJobEntry() {
    RlxProcJobEntry[] ret = new RlxProcJobEntry[this.procJobEntry_.size()];
    return (RlxProcJobEntry[])this.procJobEntry_.toArray(ret);
  }
  /**
   * Keeps the caller's entry objects, with no cloning.
   */
  public final void setProcJobEntry(RlxProcJobEntry[] procJobEntry) {
    this.procJobEntry_.clear();
    for (int i = 0; i < procJobEntry.length; i++)
      addProcJobEntry(procJobEntry[i]);
  }
  public final void setProcJobEntry(RlxProcJobEntry procJobEntry) {
    this.procJobEntry_.clear();
    addProcJobEntry(procJobEntry);
  }
  public final void addProcJobEntry(RlxProcJobEntry procJobEntry) {
    this.procJobEntry_.add(procJobEntry);
  }
  public final void addProcJobEntry(RlxProcJobEntry[] procJobEntry) {
    for (int i = 0; i < procJobEntry.length; i++)
      addProcJobEntry(procJobEntry[i]);
  }
  public final int sizeProcJobEntry() {
    return this.procJobEntry_.size();
  }
  public final RlxProcJobEntry getProcJobEntry(int index) {
    return (RlxProcJobEntry)this.procJobEntry_.get(index);
  }
  /**
   * Valid indexes run from 0 to sizeProcJobEntry() - 1, and others throw
   * IndexOutOfBoundsException.
   */
  public final void setProcJobEntry(int index, RlxProcJobEntry procJobEntry) {
    this.procJobEntry_.set(index, procJobEntry);
  }
  /**
   * An index equal to the size appends, and entries at or after index move up one place.
   */
  public final void addProcJobEntry(int index, RlxProcJobEntry procJobEntry) {
    this.procJobEntry_.add(index, procJobEntry);
  }
  public final void removeProcJobEntry(int index) {
    this.procJobEntry_.remove(index);
  }
  /**
   * Matches by equals() and removes at most one entry.
   */
  public final void removeProcJobEntry(RlxProcJobEntry procJobEntry) {
    this.procJobEntry_.remove(procJobEntry);
  }
  public final void clearProcJobEntry() {
    this.procJobEntry_.clear();
  }

  /**
   * Returns the element text alone, with no XML declaration.
   */
  public String makeTextDocument()
  {
    StringBuffer buffer = new StringBuffer();
    makeTextElement(buffer);
    return new String(buffer);
  }

  /**
   * The output is always an explicit open and close pair, for example <Keeping></Keeping> when the
   * list is empty. The open tag carries no attributes.
   */
  public void makeTextElement(StringBuffer buffer) {
    buffer.append("<" + "Keeping");
    buffer.append(">");

    int kt = this.procJobEntry_.size();
    for (int i = 0; i < kt; i++){
      RlxProcJobEntry child = (RlxProcJobEntry)this.procJobEntry_.get(i);
      child.makeTextElement(buffer);
    }

    buffer.append("</" + "Keeping" + ">");
  }

  /**
   * Writer failures propagate as IOException, which may leave partial output behind.
   */
  public void makeTextElement(Writer writer) throws IOException {
    writer.write("<" + "Keeping");
    writer.write(">");

    int kt = this.procJobEntry_.size();
    for (int i = 0; i < kt; i++){
      RlxProcJobEntry child = (RlxProcJobEntry)this.procJobEntry_.get(i);
      child.makeTextElement(writer);
    }

    writer.write("</" + "Keeping" + ">");
  }

  /**
   * This overload cannot report I/O failures except through PrintWriter.checkError().
   */
  public void makeTextElement(PrintWriter writer) {
    writer.print("<" + "Keeping");
    writer.print(">");

    int kt = this.procJobEntry_.size();
    for (int i = 0; i < kt; i++){
      RlxProcJobEntry child = (RlxProcJobEntry)this.procJobEntry_.get(i);
      child.makeTextElement(writer);
    }

    writer.print("</" + "Keeping" + ">");
  }

  /**
   * Keeping has no attributes, so these three methods write nothing.
   */
  public void makeTextAttribute(StringBuffer buffer)
  {
  }

  public void makeTextAttribute(Writer writer) throws IOException
  {
  }

  public void makeTextAttribute(PrintWriter writer)
  {
  }

  /**
   * Any Exception from text generation is swallowed, and Object.toString() is returned instead.
   */
  public String toString() {
    try {
      return makeTextDocument(); } catch (Exception ex) {
    }
    return super.toString();
  }

  /**
   * Requires the Keeping name through URelaxer, then pops every leading entry child. It accepts
   * only if st.isEmptyElement() is true afterwards, so any other child left over makes it return
   * false.
   */
  public static boolean isMatch(Element current)
  {
    if (!URelaxer.isTargetElement(current, "Keeping")) return false;

    RStack st = new RStack(current);

    while (true) if (!RlxProcJobEntry.isMatchHungry(st)) break;
    if (!st.isEmptyElement()) return false;


    return true;
  }

  /**
   * A non-consuming check that gives false when the stack has no next element.
   */
  public static boolean isMatch(RStack st) {
    Element current = st.peekElement();
    if (current == null) return false;
    return isMatch(current);
  }

  /**
   * Consumes the element only when it matches, so a failed test leaves the stack where it was.
   */
  public static boolean isMatchHungry(RStack st) {
    Element current = st.peekElement();
    if (current == null) return false;
    if (isMatch(current)){
		st.popElement();
		return true;
    }
    else return false;
  }
}
