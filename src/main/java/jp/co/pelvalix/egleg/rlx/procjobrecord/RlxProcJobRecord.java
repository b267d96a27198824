/*
 * Maps a ProcJobRecord XML element to and from a Java object that holds four string attributes,
 * EntryID, Status, Directory and ImportFinalTaskID, plus three child records. Input from a file,
 * URL, stream, reader, string or input source is turned into a DOM Document by UJAXP and passed
 * down through setup(Document) and setup(Element) to init. init reads the attributes and builds
 * the children in order from one shared RStack. Output goes the other way, as DOM nodes via
 * makeElement or as markup text via the makeTextElement overloads, always with the children in the
 * same DocumentRecord, ProgressRecord, ProcJobEvents order. The static isMatch methods test an
 * element against that same shape without building an object.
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

public class RlxProcJobRecord implements Serializable, Cloneable {

  /**
   * One of two status values offered by name; setStatus stores any string, and nothing here checks
   * the value against these constants.
   */
  public static final String STATUS_UNSETTLED = "Unsettled";

  public static final String STATUS_SETTLED = "Settled";

  /**
   * The four string fields map one-to-one to the element's attributes; a null field means the
   * attribute is left out when writing, while an empty string writes an empty attribute.
   */
  private String entryID_;

  private String status_;

  private String directory_;

  private String importFinalTaskID_;

  /**
   * Each child record must be non-null before makeElement or any makeTextElement overload runs,
   * since they are called without a null check.
   */
  private RlxDocumentRecord documentRecord_;

  private RlxProgressRecord progressRecord_;

  private RlxProcJobEvents procJobEvents_;

  /**
   * Starts EntryID and Status as empty strings but leaves Directory, ImportFinalTaskID and all
   * three child records null, so the children have to be set before serialising.
   */
  public RlxProcJobRecord() {
    entryID_ = "";
    status_ = "";
  }

  public RlxProcJobRecord(RlxProcJobRecord entity) {
    setup(entity);
  }

  /**
   * Takes the next element off the caller's stack (see setup(RStack)), so a caller walking sibling
   * elements can build one record per element.
   */
  public RlxProcJobRecord(RStack stack) {
    setup(stack);
  }

  public RlxProcJobRecord(Document document) {
    setup(document.getDocumentElement());
  }

  public RlxProcJobRecord(Element element) {
    setup(element);
  }

  public RlxProcJobRecord(File file) throws IOException, SAXException,
      ParserConfigurationException {
    setup(file);
  }

  public RlxProcJobRecord(String textDocument) throws IOException, SAXException,
      ParserConfigurationException {
    setup(textDocument);
  }

  public RlxProcJobRecord(URL url) throws IOException, SAXException,
      ParserConfigurationException {
    setup(url);
  }

  public RlxProcJobRecord(InputStream inputStream) throws IOException,
      SAXException, ParserConfigurationException {
    setup(inputStream);
  }

  public RlxProcJobRecord(InputSource inputSource) throws IOException,
      SAXException, ParserConfigurationException {
    setup(inputSource);
  }

  public RlxProcJobRecord(Reader reader) throws IOException, SAXException,
      ParserConfigurationException {
    setup(reader);
  }

  /**
   * The four strings are shared, which is harmless because String is immutable, while each
   * non-null child is cloned so the copy can change without touching the source; a null child in
   * the source skips the setter, leaving this record's own child as it was rather than clearing
   * it.
   */
  public void setup(RlxProcJobRecord entity) {
    setEntryID(entity.getEntryID());
    setStatus(entity.getStatus());
    setDirectory(entity.getDirectory());
    setImportFinalTaskID(entity.getImportFinalTaskID());

    if (entity.documentRecord_ != null)
      setDocumentRecord((RlxDocumentRecord) (entity.getDocumentRecord().clone()));

    if (entity.progressRecord_ != null)
      setProgressRecord((RlxProgressRecord) (entity.getProgressRecord().clone()));

    if (entity.procJobEvents_ != null)
      setProcJobEvents((RlxProcJobEvents) (entity.getProcJobEvents().clone()));
  }

  public void setup(Document document) {
    setup(document.getDocumentElement());
  }

  public void setup(Element element) {
    init(element);
  }

  /**
   * Pops the next element from the caller's stack and reads it, so the caller's stack advances by
   * exactly one element.
   */
  public void setup(RStack stack) {
    init(stack.popElement());
  }

  /**
   * One fresh RStack over this element is handed to each child constructor in turn; because they
   * share it, they must be built in the same order isMatch checks them, DocumentRecord then
   * ProgressRecord then ProcJobEvents.
   */
  private void init(Element element) {
    RStack stack = new RStack(element);

    // Attribute values come through URelaxer, and whatever it returns for a missing attribute is
    // stored as is.
    entryID_ = URelaxer.getAttributePropertyAsString(element, "EntryID");
    status_ = URelaxer.getAttributePropertyAsString(element, "Status");
    directory_ = URelaxer.getAttributePropertyAsString(element, "Directory");
    importFinalTaskID_ = URelaxer.getAttributePropertyAsString(element,
        "ImportFinalTaskID");

    setDocumentRecord(new RlxDocumentRecord(stack));
    setProgressRecord(new RlxProgressRecord(stack));
    setProcJobEvents(new RlxProcJobEvents(stack));
  }

  /**
   * A deep copy through the copy constructor, so child records are cloned rather than shared.
   */
  public Object clone() {
    return new RlxProcJobRecord(this);
  }

  /**
   * Builds the element in node's owner document, or in node itself when node is a Document, and
   * appends it as node's last child; on a fresh Document from makeDocument that makes it the root
   * element.
   */
  public void makeElement(Node node) {
    Document document;

    if (node instanceof Document)
      document = (Document) node;
    else
      document = node.getOwnerDocument();

    Element newElement = document.createElement("ProcJobRecord");

    // Attributes are written only for non-null fields, so a record from the no-argument
    // constructor writes EntryID and Status as empty attributes and omits Directory and
    // ImportFinalTaskID.
    if (entryID_ != null) {
      URelaxer.setAttributePropertyByString(newElement, "EntryID", entryID_);
    }
    if (status_ != null) {
      URelaxer.setAttributePropertyByString(newElement, "Status", status_);
    }
    if (directory_ != null) {
      URelaxer.setAttributePropertyByString(newElement, "Directory", directory_);
    }
    if (importFinalTaskID_ != null) {
      URelaxer.setAttributePropertyByString(newElement, "ImportFinalTaskID",
          importFinalTaskID_);
    }

    // Children are added under newElement before newElement is attached to node, in the same fixed
    // order init reads them.
    documentRecord_.makeElement(newElement);
    progressRecord_.makeElement(newElement);
    procJobEvents_.makeElement(newElement);

    node.appendChild(newElement);
  }

  /**
   * Converts the file to a URL and reads it through the URL path.
   */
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
   * Builds a new Document via UJAXP whose root is this record's element.
   */
  public Document makeDocument() throws ParserConfigurationException {
    Document document = UJAXP.makeDocument();
    makeElement(document);
    return document;
  }

  public final String getEntryID() {
    return entryID_;
  }

  public final void setEntryID(String entryID) {
    entryID_ = entryID;
  }

  public final String getStatus() {
    return status_;
  }

  public final void setStatus(String status) {
    status_ = status;
  }

  public final String getDirectory() {
    return directory_;
  }

  public final void setDirectory(String directory) {
    directory_ = directory;
  }

  public final String getImportFinalTaskID() {
    return importFinalTaskID_;
  }

  public final void setImportFinalTaskID(String ImportFinalTaskID) {
    importFinalTaskID_ = ImportFinalTaskID;
  }

  public final RlxDocumentRecord getDocumentRecord() {
    return documentRecord_;
  }

  public final void setDocumentRecord(RlxDocumentRecord documentRecord) {
    documentRecord_ = documentRecord;
  }

  public final RlxProgressRecord getProgressRecord() {
    return progressRecord_;
  }

  public final void setProgressRecord(RlxProgressRecord progressRecord) {
    progressRecord_ = progressRecord;
  }

  public final RlxProcJobEvents getProcJobEvents() {
    return procJobEvents_;
  }

  public final void setProcJobEvents(RlxProcJobEvents procJobEvents) {
    procJobEvents_ = procJobEvents;
  }

  /**
   * Renders the element with its attributes and children as markup text through the StringBuffer
   * overload.
   */
  public String makeTextDocument() {
    StringBuffer buffer = new StringBuffer();
    makeTextElement(buffer);
    return new String(buffer);
  }

  /**
   * The three makeTextElement overloads emit the same text to different sinks and must be kept in
   * step; each attribute value goes through URelaxer.getString and then escapeAttrQuot before
   * being placed between double quotes, and the element always gets a separate end tag.
   */
  public void makeTextElement(StringBuffer buffer) {
    buffer.append("<ProcJobRecord");

    if (entryID_ != null) {
      buffer.append(" EntryID=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getEntryID())));
      buffer.append("\"");
    }
    if (status_ != null) {
      buffer.append(" Status=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
      buffer.append("\"");
    }
    if (directory_ != null) {
      buffer.append(" Directory=\"");
      buffer
          .append(URelaxer.escapeAttrQuot(URelaxer.getString(getDirectory())));
      buffer.append("\"");
    }
    if (importFinalTaskID_ != null) {
      buffer.append(" ImportFinalTaskID=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer
          .getString(getImportFinalTaskID())));
      buffer.append("\"");
    }

    buffer.append(">");

    documentRecord_.makeTextElement(buffer);
    progressRecord_.makeTextElement(buffer);
    procJobEvents_.makeTextElement(buffer);

    buffer.append("</ProcJobRecord>");
  }

  /**
   * Same output as the StringBuffer overload, but written straight to the writer, so an
   * IOException partway through leaves partial markup already written.
   */
  public void makeTextElement(Writer writer) throws IOException {
    writer.write("<ProcJobRecord");

    if (entryID_ != null) {
      writer.write(" EntryID=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getEntryID())));
      writer.write("\"");
    }
    if (status_ != null) {
      writer.write(" Status=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
      writer.write("\"");
    }
    if (directory_ != null) {
      writer.write(" Directory=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getDirectory())));
      writer.write("\"");
    }
    if (importFinalTaskID_ != null) {
      writer.write(" ImportFinalTaskID=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer
          .getString(getImportFinalTaskID())));
      writer.write("\"");
    }

    writer.write(">");

    documentRecord_.makeTextElement(writer);
    progressRecord_.makeTextElement(writer);
    procJobEvents_.makeTextElement(writer);

    writer.write("</ProcJobRecord>");
  }

  /**
   * PrintWriter variant of the same output; PrintWriter does not throw IOException, so write
   * errors show only through its checkError.
   */
  public void makeTextElement(PrintWriter writer) {
    writer.print("<ProcJobRecord");

    if (entryID_ != null) {
      writer.print(" EntryID=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getEntryID())));
      writer.print("\"");
    }
    if (status_ != null) {
      writer.print(" Status=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
      writer.print("\"");
    }
    if (directory_ != null) {
      writer.print(" Directory=\"");
      writer
          .print(URelaxer.escapeAttrQuot(URelaxer.getString(getDirectory())));
      writer.print("\"");
    }
    if (importFinalTaskID_ != null) {
      writer.print(" ImportFinalTaskID=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer
          .getString(getImportFinalTaskID())));
      writer.print("\"");
    }

    writer.print(">");

    documentRecord_.makeTextElement(writer);
    progressRecord_.makeTextElement(writer);
    procJobEvents_.makeTextElement(writer);

    writer.print("</ProcJobRecord>");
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
   * The AsString getters pass each raw field through URelaxer.getString, the same conversion the
   * text writers apply.
   */
  public String getEntryIDAsString() {
    return URelaxer.getString(getEntryID());
  }

  public String getStatusAsString() {
    return URelaxer.getString(getStatus());
  }

  public String getDirectoryAsString() {
    return URelaxer.getString(getDirectory());
  }

  public String getImportFinalTaskIDAsString() {
    return URelaxer.getString(getImportFinalTaskID());
  }

  /**
   * The ByString setters store the string unchanged, exactly as the plain setters do.
   */
  public void setEntryIDByString(String str) {
    setEntryID(str);
  }

  public void setStatusByString(String str) {
    setStatus(str);
  }

  public void setDirectoryByString(String str) {
    setDirectory(str);
  }

  public void setImportFinalTaskIDByString(String str) {
    setImportFinalTaskID(str);
  }

  /**
   * Any exception while rendering, such as one from a null child record, falls back to Object's
   * default class-and-hash text instead of propagating.
   */
  public String toString() {
    try {
      return makeTextDocument();
    } catch (Exception ex) {
      return super.toString();
    }
  }

  /**
   * Checks the element name, then walks its children with one RStack; each child type must match
   * and consume the next element in the fixed order, and the final isEmptyElement check must pass,
   * so a missing or reordered child gives false.
   */
  public static boolean isMatch(Element element) {
    if (!URelaxer.isTargetElement(element, "ProcJobRecord"))
      return false;

    RStack stack = new RStack(element);
    int n = 0;

    // DocumentRecord
    if (!RlxDocumentRecord.isMatchHungry(stack))
      return false;
    ++n;

    if (!RlxProgressRecord.isMatchHungry(stack))
      return false;
    ++n;

    if (!RlxProcJobEvents.isMatchHungry(stack))
      return false;
    ++n;

    if (!stack.isEmptyElement())
      return false;
    ++n;

    return true;
  }

  /**
   * Peeks without consuming, so the stack is unchanged whatever the result.
   */
  public static boolean isMatch(RStack stack) {
    Element element = stack.peekElement();
    if (element == null)
      return false;
    return isMatch(element);
  }

  /**
   * Consumes the next element only on a match; on a mismatch, or when peekElement returns null,
   * the stack is left untouched, so a caller can try several types in turn at the same position.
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
