/*
 * Maps one DocumentPart XML element to a Java object holding the integer attributes Ord and
 * PageID, the optional Status, ThumbnailFile, FileName and LocalPage attributes, and an ordered
 * list of RlxProgressLink children. The constructors that take parseable sources call a setup
 * overload that parses the input into a DOM Document with UJAXP; that path and the Element and
 * RStack constructors all end in init, which reads the attributes and then consumes matching child
 * elements. makeElement writes the object back as DOM nodes, and the makeTextElement overloads
 * write the same markup as text. The static isMatch methods let a parent test and consume
 * DocumentPart elements without building objects.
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
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class RlxDocumentPart implements Serializable, Cloneable {

  /**
   * Known Status values; neither setStatus nor parsing checks against them, so any string can be
   * stored and written.
   */
  public static final String STATUS_DATAWAITING = "DataWaiting";
  public static final String STATUS_ACTIVE = "Active";
  public static final String STATUS_APPROVALWAITING = "ApprovalWaiting";
  public static final String STATUS_REFUSED = "Refused";
  public static final String STATUS_ERROR = "Error";
  public static final String STATUS_COMPLETED = "Completed";

  private int ord_;
  private int pageID_;
  private String status_;
  private String thumbnailFile_;
  private String fileName_;
  /**
   * Boxed so that null can mean the attribute is absent; every writer omits LocalPage when this is
   * null.
   */
  private Integer localPage_;
  /**
   * Raw list of RlxProgressLink in document order; every constructor creates it before calling
   * setup, because setup and init clear it and never allocate it.
   */
  private List progressLink_;

  /**
   * Status and FileName start as empty strings rather than null, so a default part still writes
   * Status="" and FileName=""; ThumbnailFile and LocalPage stay null and are left out.
   */
  public RlxDocumentPart() {
    progressLink_ = new ArrayList();
    status_ = "";
    fileName_ = "";
  }

  public RlxDocumentPart(RlxDocumentPart node) {
    progressLink_ = new ArrayList();
    setup(node);
  }

  /**
   * Takes the next element off the caller's stack, so a parent's loop moves on to the following
   * sibling.
   */
  public RlxDocumentPart(RStack stack) {
    progressLink_ = new ArrayList();
    setup(stack);
  }

  public RlxDocumentPart(Document document) {
    progressLink_ = new ArrayList();
    setup(document.getDocumentElement());
  }

  public RlxDocumentPart(Element elem) {
    progressLink_ = new ArrayList();
    setup(elem);
  }

  public RlxDocumentPart(File file) throws IOException, SAXException, ParserConfigurationException {
    progressLink_ = new ArrayList();
    setup(file);
  }

  public RlxDocumentPart(String filePath) throws IOException, SAXException, ParserConfigurationException {
    progressLink_ = new ArrayList();
    setup(filePath);
  }

  public RlxDocumentPart(URL urlPath) throws IOException, SAXException, ParserConfigurationException {
    progressLink_ = new ArrayList();
    setup(urlPath);
  }

  public RlxDocumentPart(InputStream inStream) throws IOException, SAXException, ParserConfigurationException {
    progressLink_ = new ArrayList();
    setup(inStream);
  }

  public RlxDocumentPart(InputSource inSource) throws IOException, SAXException, ParserConfigurationException {
    progressLink_ = new ArrayList();
    setup(inSource);
  }

  public RlxDocumentPart(Reader inReader) throws IOException, SAXException, ParserConfigurationException {
    progressLink_ = new ArrayList();
    setup(inReader);
  }

  /**
   * Strings and the Integer are shared, which is harmless because they are immutable; existing
   * links are cleared first and each source link is added as its clone(), so the two lists are
   * separate.
   */
  public void setup(RlxDocumentPart node) {
    setOrd(node.getOrd());
    setPageID(node.getPageID());
    setStatus(node.getStatus());
    setThumbnailFile(node.getThumbnailFile());
    setFileName(node.getFileName());
    setLocalPage(node.getLocalPageAsInteger());
    progressLink_.clear();
    for(int i = 0, len = node.progressLink_.size(); i < len; i ++) {
      addProgressLink((RlxProgressLink)node.getProgressLink(i).clone());
    }
  }

  public void setup(Document document) {
    setup(document.getDocumentElement());
  }

  public void setup(Element elem) {
    init(elem);
  }

  /**
   * popElement removes the element from the caller's stack; isMatch(RStack) only peeks, so the
   * caller should test before constructing.
   */
  public void setup(RStack stack) {
    init(stack.popElement());
  }

  /**
   * Children are read through a fresh RStack over this element, leaving the caller's stack alone.
   * The loop stops at the first child that is not a matching progress link, so later children are
   * ignored. It ends only because each RlxProgressLink(RStack) takes its element off the stack, as
   * this class's own RStack constructor does; otherwise isMatch would keep seeing the same child.
   */
  private void init(Element elem) {
    RStack stack = new RStack(elem);
    ord_ = URelaxer.getAttributePropertyAsInt(elem, "Ord");
    pageID_ = URelaxer.getAttributePropertyAsInt(elem, "PageID");
    status_ = URelaxer.getAttributePropertyAsString(elem, "Status");
    thumbnailFile_ = URelaxer.getAttributePropertyAsString(elem, "ThumbnailFile");
    fileName_ = URelaxer.getAttributePropertyAsString(elem, "FileName");
    localPage_ = URelaxer.getAttributePropertyAsIntObject(elem, "LocalPage");
    progressLink_.clear();
    while(RlxProgressLink.isMatch(stack)) {
      RlxProgressLink node = new RlxProgressLink(stack);
      addProgressLink(node);
    }
  }

  /**
   * Goes through the copy constructor, so the clone has its own link list.
   */
  public Object clone() {
    return new RlxDocumentPart(this);
  }

  /**
   * parentNode may be the Document itself or a node inside one; createElement needs the owning
   * Document in both cases. Ord and PageID are always written, and the reference-typed attributes
   * only when non-null. Links are appended to the new element in list order before it is attached
   * to the parent.
   */
  public void makeElement(Node parentNode) {
    Document pDocument;
    if(parentNode instanceof Document) {
      pDocument = (Document)parentNode;
    } else {
      pDocument = parentNode.getOwnerDocument();
    }
    Element elem = pDocument.createElement("DocumentPart");
    URelaxer.setAttributePropertyByInt(elem, "Ord", ord_);
    URelaxer.setAttributePropertyByInt(elem, "PageID", pageID_);
    if(status_ != null) {
      URelaxer.setAttributePropertyByString(elem, "Status", status_);
    }
    if(thumbnailFile_ != null) {
      URelaxer.setAttributePropertyByString(elem, "ThumbnailFile", thumbnailFile_);
    }
    if(fileName_ != null) {
      URelaxer.setAttributePropertyByString(elem, "FileName", fileName_);
    }
    if(localPage_ != null) {
      URelaxer.setAttributePropertyByInt(elem, "LocalPage", localPage_.intValue());
    }
    for(int i = 0, len = progressLink_.size(); i < len; i ++) {
      RlxProgressLink node = (RlxProgressLink)progressLink_.get(i);
      node.makeElement(elem);
    }
    parentNode.appendChild(elem);
  }

  /**
   * Converts the file to a URL and takes the URL parsing path.
   */
  public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
    setup(file.toURL());
  }

  /**
   * Parses the source into a Document and then reads its root element through setup(Document); the
   * URL, stream, source and reader overloads below work the same way.
   */
  public void setup(String filePath) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(filePath, 0));
  }

  public void setup(URL urlPath) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(urlPath, 0));
  }

  public void setup(InputStream inStream) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(inStream, 0));
  }

  public void setup(InputSource inSource) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(inSource, 0));
  }

  public void setup(Reader inReader) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(inReader, 0));
  }

  /**
   * Builds a new empty Document whose root element is this part.
   */
  public Document makeDocument() throws ParserConfigurationException {
    Document document = UJAXP.makeDocument();
    makeElement(document);
    return document;
  }

  public final int getOrd() {
    return ord_;
  }

  public final void setOrd(int ord) {
    ord_ = ord;
  }

  public final int getPageID() {
    return pageID_;
  }

  public final void setPageID(int pageID) {
    pageID_ = pageID;
  }

  public final String getStatus() {
    return status_;
  }

  public final void setStatus(String status) {
    status_ = status;
  }

  public final String getThumbnailFile() {
    return thumbnailFile_;
  }

  public final void setThumbnailFile(String thumbnailFile) {
    thumbnailFile_ = thumbnailFile;
  }

  public final String getFileName() {
    return fileName_;
  }

  public final void setFileName(String fileName) {
    fileName_ = fileName;
  }

  /**
   * Returns -1 when LocalPage is absent, so a stored -1 looks the same as no value; use
   * checkLocalPage or getLocalPageAsInteger to tell them apart.
   */
  public int getLocalPage() {
    return (localPage_ == null ? -1 : localPage_.intValue());
  }

  /**
   * Same as above, but the caller picks the value that stands for an absent LocalPage.
   */
  public int getLocalPage(int nullSubstitute) {
    return (localPage_ == null ? nullSubstitute : localPage_.intValue());
  }

  public Integer getLocalPageAsInteger() {
    return localPage_;
  }

  public boolean checkLocalPage()
  {
    return (localPage_ != null);
  }

  /**
   * Always sets the attribute as present; only the Integer overload can clear it with null.
   */
  public void setLocalPage(int localPage)
  {
    localPage_ = new Integer(localPage);
  }

  public void setLocalPage(Integer localPage)
  {
    localPage_ = localPage;
  }

  /**
   * The array is new, but its entries are the stored objects, so changing an entry changes this
   * part while changing the array does not.
   */
  public final RlxProgressLink[] getProgressLink() {
    RlxProgressLink[] progressLinkVals = new RlxProgressLink[progressLink_.size()];
    return (RlxProgressLink[])progressLink_.toArray(progressLinkVals);
  }

  /**
   * Replaces the whole list; the array's entries are stored as given, not copied.
   */
  public final void setProgressLink(RlxProgressLink[] progressLinks) {
    progressLink_.clear();
    for(int i = 0; i < progressLinks.length; i ++) {
      addProgressLink(progressLinks[i]);
    }
  }

  public final void setProgressLink(RlxProgressLink progressLink) {
    progressLink_.clear();
    addProgressLink(progressLink);
  }

  public final void addProgressLink(RlxProgressLink progressLink) {
    progressLink_.add(progressLink);
  }

  public final void addProgressLink(RlxProgressLink[] progressLinks) {
    for(int i = 0; i < progressLinks.length; i ++) {
      addProgressLink(progressLinks[i]);
    }
  }

  public final int sizeProgressLink() {
    return progressLink_.size();
  }

  /**
   * Index-based access follows List rules: an index outside 0 to size-1 throws
   * IndexOutOfBoundsException (for add, size itself is allowed).
   */
  public final RlxProgressLink getProgressLink(int index) {
    return (RlxProgressLink)progressLink_.get(index);
  }

  public final void setProgressLink(int index, RlxProgressLink progressLink) {
    progressLink_.set(index, progressLink);
  }

  /**
   * Inserts before the current entry at index and shifts later links one place to the right.
   */
  public final void addProgressLink(int index, RlxProgressLink progressLink) {
    progressLink_.add(index, progressLink);
  }

  public final void removeProgressLink(int index) {
    progressLink_.remove(index);
  }

  /**
   * Follows List.remove(Object): only the first entry equal to the argument is removed, and
   * nothing happens if there is none.
   */
  public final void removeProgressLink(RlxProgressLink progressLink) {
    progressLink_.remove(progressLink);
  }

  public final void clearProgressLink() {
    progressLink_.clear();
  }

  /**
   * Produces only the element markup, with no XML declaration.
   */
  public String makeTextDocument() {
    StringBuffer buffer = new StringBuffer();
    makeTextElement(buffer);
    return new String(buffer);
  }

  /**
   * Applies the same presence rules as makeElement; string values go through escapeAttrQuot, while
   * the numeric ones are written without escaping. Start and end tags are always written, even
   * with no links; a part with only Ord, PageID and Status set writes its open tag with those
   * three attributes, then the close tag.
   */
  public void makeTextElement(StringBuffer buffer) {
    buffer.append("<DocumentPart");
    buffer.append(" Ord=\"");
    buffer.append(URelaxer.getString(getOrd()));
    buffer.append("\"");
    buffer.append(" PageID=\"");
    buffer.append(URelaxer.getString(getPageID()));
    buffer.append("\"");
    if(status_ != null) {
      buffer.append(" Status=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
      buffer.append("\"");
    }
    if(thumbnailFile_ != null) {
      buffer.append(" ThumbnailFile=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getThumbnailFile())));
      buffer.append("\"");
    }
    if(fileName_ != null) {
      buffer.append(" FileName=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getFileName())));
      buffer.append("\"");
    }
    if(localPage_ != null) {
      buffer.append(" LocalPage=\"");
      buffer.append(URelaxer.getString(getLocalPage()));
      buffer.append("\"");
    }
    buffer.append(">");
    for(int i = 0, len = progressLink_.size(); i < len; i ++) {
      RlxProgressLink node = (RlxProgressLink)progressLink_.get(i);
      node.makeTextElement(buffer);
    }
    buffer.append("</DocumentPart>");
  }

  /**
   * Same output as the StringBuffer version; an IOException stops writing partway and leaves a
   * partial element in the writer.
   */
  public void makeTextElement(Writer writer)
    throws IOException
  {
    writer.write("<DocumentPart");
    writer.write(" Ord=\"");
    writer.write(URelaxer.getString(getOrd()));
    writer.write("\"");
    writer.write(" PageID=\"");
    writer.write(URelaxer.getString(getPageID()));
    writer.write("\"");
    if(status_ != null) {
      writer.write(" Status=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
      writer.write("\"");
    }
    if(thumbnailFile_ != null) {
      writer.write(" ThumbnailFile=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getThumbnailFile())));
      writer.write("\"");
    }
    if(fileName_ != null) {
      writer.write(" FileName=\"");
      writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getFileName())));
      writer.write("\"");
    }
    if(localPage_ != null) {
      writer.write(" LocalPage=\"");
      writer.write(URelaxer.getString(getLocalPage()));
      writer.write("\"");
    }
    writer.write(">");
    for(int i = 0, len = progressLink_.size(); i < len; i ++) {
      RlxProgressLink node = (RlxProgressLink)progressLink_.get(i);
      node.makeTextElement(writer);
    }
    writer.write("</DocumentPart>");
  }

  /**
   * PrintWriter does not throw on I/O errors, so a caller must check checkError() to find out
   * whether writing failed.
   */
  public void makeTextElement(PrintWriter writer) {
    writer.print("<DocumentPart");
    writer.print(" Ord=\"");
    writer.print(URelaxer.getString(getOrd()));
    writer.print("\"");
    writer.print(" PageID=\"");
    writer.print(URelaxer.getString(getPageID()));
    writer.print("\"");
    if(status_ != null) {
      writer.print(" Status=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
      writer.print("\"");
    }
    if(thumbnailFile_ != null) {
      writer.print(" ThumbnailFile=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getThumbnailFile())));
      writer.print("\"");
    }
    if(fileName_ != null) {
      writer.print(" FileName=\"");
      writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getFileName())));
      writer.print("\"");
    }
    if(localPage_ != null) {
      writer.print(" LocalPage=\"");
      writer.print(URelaxer.getString(getLocalPage()));
      writer.print("\"");
    }
    writer.print(">");
    for(int i = 0, len = progressLink_.size(); i < len; i ++) {
      RlxProgressLink node = (RlxProgressLink)progressLink_.get(i);
      node.makeTextElement(writer);
    }
    writer.print("</DocumentPart>");
  }

  /**
   * Writes nothing; every attribute is written inside makeTextElement.
   */
  public void makeTextAttribute(StringBuffer buffer) {
  }

  public void makeTextAttribute(Writer writer)
    throws IOException
  {
  }

  public void makeTextAttribute(PrintWriter writer) {
  }

  public String getOrdAsString() {
    return URelaxer.getString(getOrd());
  }

  public String getPageIDAsString() {
    return URelaxer.getString(getPageID());
  }

  public String getStatusAsString() {
    return URelaxer.getString(getStatus());
  }

  public String getThumbnailFileAsString() {
    return URelaxer.getString(getThumbnailFile());
  }

  public String getFileNameAsString() {
    return URelaxer.getString(getFileName());
  }

  /**
   * When LocalPage is absent this gives the text for -1, through getLocalPage().
   */
  public String getLocalPageAsString() {
    return URelaxer.getString(getLocalPage());
  }

  /**
   * Integer.parseInt throws NumberFormatException for null or non-numeric text, and the field is
   * then left unchanged; the same holds for setPageIDByString and setLocalPageByString.
   */
  public void setOrdByString(String ord) {
    setOrd(Integer.parseInt(ord));
  }

  public void setPageIDByString(String pageID) {
    setPageID(Integer.parseInt(pageID));
  }

  public void setStatusByString(String status) {
    setStatus(status);
  }

  public void setThumbnailFileByString(String thumbnailFile) {
    setThumbnailFile(thumbnailFile);
  }

  public void setFileNameByString(String fileName) {
    setFileName(fileName);
  }

  public void setLocalPageByString(String localPage) {
    setLocalPage(Integer.parseInt(localPage));
  }

  /**
   * Matches only if the name is DocumentPart and, after every run of matching progress-link
   * children has been consumed from a private RStack, the stack reports an empty element. The scan
   * never touches the caller's state.
   */
  public static boolean isMatch(Element elem) {
    if(!URelaxer.isTargetElement(elem, "DocumentPart")) {
      return false;
    }
    RStack stack = new RStack(elem);
    //<progressLink>
    {
      boolean flag = false;
      while(RlxProgressLink.isMatchHungry(stack))
        flag = true;
    }
    //Empty
    if(!stack.isEmptyElement()) {
      return false;
    }
    return true;
  }

  /**
   * Peeks without removing; a null peek, when no elements are left, counts as no match.
   */
  public static boolean isMatch(RStack stack) {
    Element elem = stack.peekElement();
    if(elem == null) {
      return false;
    } else {
      return isMatch(elem);
    }
  }

  /**
   * Removes the element only on a match, so repeated calls step past a run of consecutive
   * DocumentPart elements; RlxDocumentRecord.isMatch relies on this.
   */
  public static boolean isMatchHungry(RStack stack) {
    Element elem = stack.peekElement();
    if(elem == null) {
      return false;
    } else if(isMatch(elem)) {
      stack.popElement();
      return true;
    } else {
      return false;
    }
  }

  /**
   * If text output throws, falls back to Object's default identity string.
   */
  public String toString() {
    try {
      return makeTextDocument();
    } catch(Exception ex) {
      return super.toString();
    }
  }
}
