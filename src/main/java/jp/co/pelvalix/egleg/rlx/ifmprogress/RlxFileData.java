/*
 * Holds one FileData record (item id, file type, processing state, folder placement, priority,
 * transfer mode, timing and a list of attribute tokens) and converts it between Java fields and
 * XML. Reading runs through the setup overloads: file, name, URL, stream, source and reader inputs
 * are parsed by UJAXP into a Document, and init copies that document's root element attribute by
 * attribute, then uses an RStack over the element to pick at most one of three info types as
 * content_ and an optional contents-files child. Writing runs the other way: makeElement builds a
 * DOM element under a given node, and the makeTextElement overloads emit the same markup as text
 * into a StringBuffer, Writer or PrintWriter. The static isMatch methods check whether an element
 * has the FileData shape without building an object.
 */
package jp.co.pelvalix.egleg.rlx.ifmprogress;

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

/**
 * Cloning goes through the copy constructor, so a clone gets its own attribute list and cloned
 * compound children rather than shared ones.
 */
public  class RlxFileData implements Serializable,Cloneable{

	/**
	 * The FILETYPE_ values are the same tokens that isMatch accepts for FileType, and the STATE_
	 * values are the tokens it accepts for State; the FILEATTRIBUTES_ and FILETRANSFERMODE_ values
	 * are not checked anywhere in this class.
	 */
	public static final String FILETYPE_UNKNOWN= "Unknown";
	public static final String FILETYPE_DOTTIFF= "DotTIFF";
	public static final String FILETYPE_MASTER= "Master";
	public static final String FILETYPE_LIST= "List";
	public static final String STATE_INPUTTING= "Inputting";
	public static final String STATE_INPUTTED= "Inputted";
	public static final String STATE_WAITINGTOCOPY= "WaitingToCopy";
	public static final String STATE_COPING= "Coping";
	public static final String STATE_COPIED= "Copied";
	public static final String STATE_PROCESSING= "Processing";
	public static final String FILEATTRIBUTES_THROWN= "Thrown";
	public static final String FILEATTRIBUTES_REGISTERED= "Registered";
	public static final String FILEATTRIBUTES_REFERED= "Refered";
	public static final String FILEATTRIBUTES_INTERNALLYCREATED= "InternallyCreated";
	public static final String FILETRANSFERMODE_COPY= "Copy";
	public static final String FILETRANSFERMODE_MOVE= "Move";
	public static final String FILETRANSFERMODE_DIRECT= "Direct";

	private String itemID_;
	private String fileType_;
	private String state_;
	private String fileName_;
	private String hotFolder_;
	private String folderName_;
	private String folderCategory_;
	/**
	 * Primitive int, so there is no "absent" state: it starts at 0 and is written as a Priority
	 * attribute by every output path.
	 */
	private int priority_;
	private String ticketTemplateFolder_;
	/**
	 * A null list means the FileAttributes attribute is absent and is left out of output, while an
	 * empty list is present but empty; sizeFileAttributes reports -1 and 0 for these two cases.
	 */
	private List fileAttributes_= null;
	/**
	 * Boolean objects rather than primitives, so null (not given) stays distinct from false; each
	 * flag has a check method that tests for null.
	 */
	private Boolean isThrownFile_;
	private Boolean isInternallyCreated_;
	private String fileTransferMode_;
	private String beginDateTime_;
	private String originalFile_;
	/**
	 * At most one of the three choice types found by init, or null when none matched.
	 */
	private IRlxFileDataChoice content_;
	private RlxContentsFiles contentsFiles_;

	/**
	 * These seven fields become non-null strings, so makeElement and makeTextElement emit those
	 * attributes even before any setter runs; the remaining strings, flags, list and compounds
	 * stay null and are omitted.
	 */
	public RlxFileData() {
		// init local variables from attrs or elements of its DTD
		this.itemID_= "";
		this.fileType_= "";
		this.state_= "";
		this.fileName_= "";
		this.hotFolder_= "";
		this.folderName_= "";
		this.folderCategory_= "";
	}

	/**
	 * Delegates to setup(RlxFileData), which clones the compound children instead of sharing them.
	 */
	public RlxFileData(RlxFileData lhs) {
		setup(lhs);
	}

	/**
	 * Goes through setup(RStack), which pops the top element, so the caller's stack moves past
	 * this FileData.
	 */
	public RlxFileData(RStack stack) {
		setup(stack);
	}

	public RlxFileData(Document document) {
		setup(document.getDocumentElement());
	}

	public RlxFileData(Element element) {
		setup(element);
	}

	/**
	 * This and the following input-based constructors parse XML first, so I/O and parse failures
	 * surface as the declared exceptions before any field is set.
	 */
	public RlxFileData(File file)
	throws IOException,SAXException,ParserConfigurationException {
		setup(file);
	}

	public RlxFileData(String fileName)
	throws IOException,SAXException,ParserConfigurationException {
		setup(fileName);
	}

	public RlxFileData(URL url)
	throws IOException,SAXException,ParserConfigurationException {
		setup(url);
	}

	public RlxFileData(InputStream inputStream)
	throws IOException,SAXException,ParserConfigurationException {
		setup(inputStream);
	}

	public RlxFileData(InputSource inputSource)
	throws IOException,SAXException,ParserConfigurationException {
		setup(inputSource);
	}

	public RlxFileData(Reader reader)
	throws IOException,SAXException,ParserConfigurationException {
		setup(reader);
	}

	/**
	 * Copies all values from src to itself.
	 * Compound elements are cloned.
	 *
	 * @param src the source RlxFileData
	 * @see #clone
	 */
	public void setup(RlxFileData src) {
		setItemID(src.getItemID());
		setFileType(src.getFileType());
		setState(src.getState());
		setFileName(src.getFileName());
		setHotFolder(src.getHotFolder());
		setFolderName(src.getFolderName());
		setFolderCategory(src.getFolderCategory());
		setPriority(src.getPriority());
		setTicketTemplateFolder(src.getTicketTemplateFolder());
		// The list is copied only when the source has one; getFileAttributes returns a fresh array
		// and setFileAttributes refills this object's own list, so the two objects never share a
		// list.
		if (src.fileAttributes_!=null) setFileAttributes(src.getFileAttributes());
		// Boolean wrappers are immutable, so copying the reference is enough and keeps null
		// distinct from false.
		setIsThrownFile(src.getIsThrownFileAsBoolean());
		setIsInternallyCreated(src.getIsInternallyCreatedAsBoolean());
		setFileTransferMode(src.getFileTransferMode());
		setBeginDateTime(src.getBeginDateTime());
		setOriginalFile(src.getOriginalFile());
		// When the source has no content or contents files, this object's existing values are left
		// in place rather than cleared, which matters when setup is called on an object that was
		// already filled.
		if (src.content_!=null) setContent((IRlxFileDataChoice)src.getContent().clone());
		if (src.contentsFiles_!=null) setContentsFiles((RlxContentsFiles)src.getContentsFiles().clone());

	}

	public void setup(Document document) {
		setup(document.getDocumentElement());
	}

	public void setup(Element element) {
		init(element);
	}

	public void setup(RStack stack) {
		// Consumes the element: popElement removes it from the caller's stack, unlike
		// isMatch(RStack), which only peeks.
		init(stack.popElement());
	}

	/**
	 * Overwrites every scalar attribute field from the element, but it does not reset content_ or
	 * contentsFiles_ when no matching child is found.
	 */
	private void init(Element element) {
		// The attributes below are read straight from the element; this fresh stack is what the
		// choice and child matchers inspect and consume.
		RStack stack= new RStack(element);

		// attrs
		itemID_= URelaxer.getAttributePropertyAsString(element, "ItemID");
		fileType_= URelaxer.getAttributePropertyAsString(element, "FileType");
		state_= URelaxer.getAttributePropertyAsString(element, "State");
		fileName_= URelaxer.getAttributePropertyAsString(element, "FileName");
		hotFolder_= URelaxer.getAttributePropertyAsString(element, "HotFolder");
		folderName_= URelaxer.getAttributePropertyAsString(element, "FolderName");
		folderCategory_= URelaxer.getAttributePropertyAsString(element, "FolderCategory");
		priority_= URelaxer.getAttributePropertyAsInt(element, "Priority");
		ticketTemplateFolder_= URelaxer.getAttributePropertyAsString(element, "TicketTemplateFolder");
		// FileAttributes is one XML attribute holding several tokens; the resulting list replaces
		// any earlier list outright.
		fileAttributes_= URelaxer.getAttributePropertyAsStringList(element, "FileAttributes");
		isThrownFile_= URelaxer.getAttributePropertyAsBooleanObject(element, "IsThrownFile");
		isInternallyCreated_= URelaxer.getAttributePropertyAsBooleanObject(element, "IsInternallyCreated");
		fileTransferMode_= URelaxer.getAttributePropertyAsString(element, "FileTransferMode");
		beginDateTime_= URelaxer.getAttributePropertyAsString(element, "BeginDateTime");
		originalFile_= URelaxer.getAttributePropertyAsString(element, "OriginalFile");
		
		// attr choices
		if (RlxDotTIFFFileInfo.isMatch(stack))	setContent(new RlxDotTIFFFileInfo(stack));
		else if (RlxMasterFileInfo.isMatch(stack))	setContent(new RlxMasterFileInfo(stack));
		else if (RlxListFileInfo.isMatch(stack))	setContent(new RlxListFileInfo(stack));

		// elements
		if (RlxContentsFiles.isMatch(stack))
			setContentsFiles(new RlxContentsFiles(stack));
	}
	/**
	 * Uses the copy constructor instead of super.clone, so no CloneNotSupportedException arises
	 * and compounds are cloned through their own clone methods.
	 */
	public Object clone() {
		return (Object)new RlxFileData(this);
	}

	/**
	 * The node may be a Document, in which case the new element becomes its root, or any node
	 * inside one; either way the owner document creates the element so it can be appended there.
	 */
	public void makeElement(Node node) {
		Document document;
		if (node instanceof Document) document= (Document) node;
		else document= node.getOwnerDocument();
		Element element= document.createElement("FileData");
		
		// attrs
		if (itemID_!=null)
			URelaxer.setAttributePropertyByString(element, "ItemID", itemID_);
		if (fileType_!=null)
			URelaxer.setAttributePropertyByString(element, "FileType", fileType_);
		if (state_!=null)
			URelaxer.setAttributePropertyByString(element, "State", state_);
		if (fileName_!=null)
			URelaxer.setAttributePropertyByString(element, "FileName", fileName_);
		if (hotFolder_!=null)
			URelaxer.setAttributePropertyByString(element, "HotFolder", hotFolder_);
		if (folderName_!=null)
			URelaxer.setAttributePropertyByString(element, "FolderName", folderName_);
		if (folderCategory_!=null)
			URelaxer.setAttributePropertyByString(element, "FolderCategory", folderCategory_);
		// Written unconditionally, unlike the other attributes, because the int field has no null
		// state.
		URelaxer.setAttributePropertyByInt(element, "Priority", priority_);
		if (ticketTemplateFolder_!=null)
			URelaxer.setAttributePropertyByString(element, "TicketTemplateFolder", ticketTemplateFolder_);
		if (fileAttributes_!=null)
			URelaxer.setAttributePropertyByStringList(element, "FileAttributes", fileAttributes_);
		if (isThrownFile_!=null)
			URelaxer.setAttributePropertyByBoolean(element, "IsThrownFile", isThrownFile_);
		if (isInternallyCreated_!=null)
			URelaxer.setAttributePropertyByBoolean(element, "IsInternallyCreated", isInternallyCreated_);
		if (fileTransferMode_!=null)
			URelaxer.setAttributePropertyByString(element, "FileTransferMode", fileTransferMode_);
		if (beginDateTime_!=null)
			URelaxer.setAttributePropertyByString(element, "BeginDateTime", beginDateTime_);
		if (originalFile_!=null)
			URelaxer.setAttributePropertyByString(element, "OriginalFile", originalFile_);

		// attr choices
		if (content_!=null)	content_.makeElement(element);

		// elements
		if (contentsFiles_!=null)	contentsFiles_.makeElement(element);

		// Appended only after all attributes and children are in place.
		node.appendChild(element);
	}

	public void setup(File file)
	throws IOException,SAXException,ParserConfigurationException {
		// Converts the file to a URL and reuses the URL overload, so both paths share one parse
		// route.
		setup(file.toURL());
	}

	public void setup(String fileName) 
	throws IOException,SAXException,ParserConfigurationException {
		// Parses the named source into a Document and hands its root element on through
		// setup(Document); the same pattern holds for the URL, stream, source and reader overloads
		// below.
		setup(UJAXP.getDocument(fileName, 0));
	}

	public void setup(URL url)
	throws IOException,SAXException,ParserConfigurationException {
		setup(UJAXP.getDocument(url, 0));
	}

	public void setup(InputStream inputStream)
	throws IOException,SAXException,ParserConfigurationException {
		setup(UJAXP.getDocument(inputStream, 0));
	}

	public void setup(InputSource inputSource)
	throws IOException,SAXException,ParserConfigurationException {
		setup(UJAXP.getDocument(inputSource, 0));
	}

	public void setup(Reader reader)
	throws IOException,SAXException,ParserConfigurationException {
		setup(UJAXP.getDocument(reader, 0));
	}

	/**
	 * Creates a new empty document and adds this record as its root element, so the result holds
	 * exactly one FileData.
	 */
	public Document makeDocument()
	throws ParserConfigurationException {
		Document document= UJAXP.makeDocument();
		makeElement(document);
		return document;
	}

	// attrs and elements of its DTD
	public final String getItemID() {
		return itemID_;
	}
	public final void setItemID(String itemID) {
		this.itemID_= itemID;
	}
	public final String getFileType() {
		return fileType_;
	}
	public final void setFileType(String fileType) {
		this.fileType_= fileType;
	}
	public final String getState() {
		return state_;
	}
	public final void setState(String state) {
		this.state_= state;
	}

	public final String getFileName() {
		return fileName_;
	}
	public final void setFileName(String fileName) {
		this.fileName_= fileName;
	}
	
	public final String getHotFolder() {
		return hotFolder_;
	}
	public final void setHotFolder(String hotFolder) {
		this.hotFolder_= hotFolder;
	}
	public final String getFolderName() {
		return folderName_;
	}
	public final void setFolderName(String folderName) {
		this.folderName_= folderName;
	}
	public final String getFolderCategory() {
		return folderCategory_;
	}
	public final void setFolderCategory(String folderCategory) {
		this.folderCategory_= folderCategory;
	}
	public final int getPriority() {
		return priority_;
	}
	public final void setPriority(int priority) {
		this.priority_= priority;
	}
	public final String getTicketTemplateFolder() {
		return ticketTemplateFolder_;
	}
	public final void setTicketTemplateFolder(String ticketTemplateFolder) {
		this.ticketTemplateFolder_= ticketTemplateFolder;
	}
	/**
	 * Returns a new array each call, so changing it does not affect this object; returns null when
	 * the list is absent and an empty array when it is present but empty.
	 */
	public final String[] getFileAttributes() {
		if (fileAttributes_==null) return (String[]) null;
		String toArrayDummy[]= new String[fileAttributes_.size()];
		return (String[]) fileAttributes_.toArray(toArrayDummy);
	}
	/**
	 * Reuses the existing list instance, creating one if needed, and replaces all of its contents
	 * with the given values in array order.
	 */
	public final void setFileAttributes(String fileAttributes[]) {
		if (fileAttributes_==null) fileAttributes_= new ArrayList();
		fileAttributes_.clear();
		for (int i= 0; i < fileAttributes.length; i++)
			addFileAttributes(fileAttributes[i]);
	}
	/**
	 * Replaces the whole list with a single value; it does not add to the existing values.
	 */
	public final void setFileAttributes(String fileAttributes) {
		if (fileAttributes_==null) fileAttributes_= new ArrayList();
		fileAttributes_.clear();
		addFileAttributes(fileAttributes);
	}
	/**
	 * Creates the list on first use, so adding a value also makes the attribute present for
	 * output.
	 */
	public final void addFileAttributes(String fileAttributes) {
		if (fileAttributes_==null) fileAttributes_= new ArrayList();
		fileAttributes_.add(fileAttributes);
	}
	public final void addFileAttributes(String fileAttributes[]) {
		for (int i= 0; i < fileAttributes.length; i++)
			addFileAttributes(fileAttributes[i]);
	}
	/**
	 * Returns -1 for an absent list and 0 for a present but empty one; callers that loop up to
	 * this value see no iterations in either case.
	 */
	public final int sizeFileAttributes() {
		if (fileAttributes_==null) return -1;
		return fileAttributes_.size();
	}
	/**
	 * Reads directly from the list, so the index must be between 0 and size-1.
	 */
	public final String getFileAttributes(int index) {
		return (String) fileAttributes_.get(index);
	}
	/**
	 * List.set needs an index that already exists, so on a list just created here any index throws
	 * IndexOutOfBoundsException.
	 */
	public final void setFileAttributes(int index, String fileAttributes) {
		if (fileAttributes_==null) fileAttributes_= new ArrayList();
		fileAttributes_.set(index, fileAttributes);
	}
	/**
	 * Unlike set, add accepts an index from 0 to size inclusive; for example, index 0 on an empty
	 * list inserts the first value.
	 */
	public final void addFileAttributes(int index, String fileAttributes) {
		if (fileAttributes_==null) fileAttributes_= new ArrayList();
		fileAttributes_.add(index, fileAttributes);
	}
	public final void removeFileAttributes(int index) {
		if (fileAttributes_==null) fileAttributes_= new ArrayList();
		fileAttributes_.remove(index);
	}
	/**
	 * List.remove(Object) removes only the first equal entry, so a token that appears twice leaves
	 * one copy behind.
	 */
	public final void removeFileAttributes(String value) {
		if (fileAttributes_==null) fileAttributes_= new ArrayList();
		fileAttributes_.remove(value);
	}
	/**
	 * Leaves an absent list absent instead of creating an empty one, so the attribute stays
	 * omitted from output.
	 */
	public final void clearFileAttributes() {
		if (fileAttributes_==null) return;
		fileAttributes_.clear();
	}
	
	/**
	 * An unset flag reads as false here; use the defaultValue overload or checkIsThrownFile to
	 * tell unset from false.
	 */
	public boolean getIsThrownFile() {
		if (isThrownFile_==null) return false;
		else return isThrownFile_.booleanValue();
	}
	public boolean getIsThrownFile(boolean defaultValue) {
		if (isThrownFile_==null) return defaultValue;
		else return isThrownFile_.booleanValue();
	}
	public Boolean getIsThrownFileAsBoolean() {
		return isThrownFile_;
	}
	public boolean checkIsThrownFile() {
		return (isThrownFile_!=null);
	}
	/**
	 * Always makes the flag present, so IsThrownFile is written on output from then on, even when
	 * the value is false.
	 */
	public void setIsThrownFile(boolean value) {
		isThrownFile_= new Boolean(value);
	}
	/**
	 * Passing null returns the flag to the unset state, which removes it from output.
	 */
	public void setIsThrownFile( Boolean value  ) {
		isThrownFile_= value;
	}
	/**
	 * Same tri-state rules as the IsThrownFile accessors: null reads as false or as the supplied
	 * default.
	 */
	public boolean getIsInternallyCreated() {
		if (isInternallyCreated_==null) return false;
		else return isInternallyCreated_.booleanValue();
	}
	public boolean getIsInternallyCreated(boolean defaultValue) {
		if (isInternallyCreated_==null) return defaultValue;
		else return isInternallyCreated_.booleanValue();
	}
	public Boolean getIsInternallyCreatedAsBoolean() {
		return isInternallyCreated_;
	}
	public boolean checkIsInternallyCreated() {
		return (isInternallyCreated_!=null);
	}
	public void setIsInternallyCreated(boolean value) {
		isInternallyCreated_= new Boolean(value);
	}
	public void setIsInternallyCreated( Boolean value  ) {
		isInternallyCreated_= value;
	}
	public final String getFileTransferMode() {
		return fileTransferMode_;
	}
	public final void setFileTransferMode(String fileTransferMode) {
		this.fileTransferMode_= fileTransferMode;
	}
	public final String getBeginDateTime() {
		return beginDateTime_;
	}
	public final void setBeginDateTime(String beginDateTime) {
		this.beginDateTime_= beginDateTime;
	}
	public final String getOriginalFile() {
		return originalFile_;
	}
	public final void setOriginalFile(String originalFile) {
		this.originalFile_= originalFile;
	}

	// compounds
	public final IRlxFileDataChoice getContent() {
		return content_;
	}
	public final void setContent(IRlxFileDataChoice content) {
		this.content_= content;
	}

	public final RlxContentsFiles getContentsFiles() {
		return contentsFiles_;
	}
	public final void setContentsFiles(RlxContentsFiles contentsFiles) {
		this.contentsFiles_= contentsFiles;
	}

	/**
	 * The text begins directly with the FileData start tag; no XML declaration is added in front.
	 */
	public String makeTextDocument() {
		StringBuffer buffer= new StringBuffer();
		makeTextElement(buffer);
		return new String(buffer);
	}

	/**
	 * Uses the same attribute order and null checks as makeElement; string values go through
	 * escapeAttrQuot so a quote inside a value cannot end the attribute early.
	 */
	public void makeTextElement(StringBuffer buffer) {
		buffer.append("<FileData");

		// attrs
		if (itemID_!=null){
			buffer.append(" ItemID=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getItemID())));
			buffer.append("\"");
     	}
		if (fileType_!=null){
			buffer.append(" FileType=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getFileType())));
			buffer.append("\"");
		}
		if (state_!=null){
			buffer.append(" State=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getState())));
			buffer.append("\"");
		}
		if (fileName_!=null){
			buffer.append(" FileName=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getFileName())));
			buffer.append("\"");
      }
		if (hotFolder_!=null){
			buffer.append(" HotFolder=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getHotFolder())));
			buffer.append("\"");
      }
		if (folderName_!=null){
			buffer.append(" FolderName=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getFolderName())));
			buffer.append("\"");
      }
		if (folderCategory_!=null){
			buffer.append(" FolderCategory=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getFolderCategory())));
			buffer.append("\"");
     	}
		buffer.append(" Priority=\"");
		// Not passed through escapeAttrQuot, because the text comes from an int.
		buffer.append(URelaxer.getString(getPriority()));
		buffer.append("\"");
		if (ticketTemplateFolder_!=null){
			buffer.append(" TicketTemplateFolder=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getTicketTemplateFolder())));
			buffer.append("\"");
		}
		if (fileAttributes_!=null){
			buffer.append(" FileAttributes=\"");
			// The whole list is turned into one attribute value by URelaxer.getString and escaped
			// as a single string.
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getFileAttributes())));
			buffer.append("\"");
		}
		if (isThrownFile_!=null){
			buffer.append(" IsThrownFile=\"");
			// Reached only when the field is non-null, so getIsThrownFile returns the stored value
			// here and not its false default.
			buffer.append(URelaxer.getString(getIsThrownFile()));
			buffer.append("\"");
		}
		if (isInternallyCreated_!=null){
			buffer.append(" IsInternallyCreated=\"");
			buffer.append(URelaxer.getString(getIsInternallyCreated()));
			buffer.append("\"");
		}
		if (fileTransferMode_!=null){
			buffer.append(" FileTransferMode=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getFileTransferMode())));
			buffer.append("\"");
		}
		if (beginDateTime_!=null){
			buffer.append(" BeginDateTime=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getBeginDateTime())));
			buffer.append("\"");
       }
		if (originalFile_!=null){
			buffer.append(" OriginalFile=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getOriginalFile())));
			buffer.append("\"");
		}
			

		// attr choices
		if (content_!=null)	content_.makeTextAttribute(buffer);

		buffer.append(">");

		// attr choices
		if (content_!=null)	content_.makeTextElement(buffer);

		// elements
		if (contentsFiles_!=null)	contentsFiles_.makeTextElement(buffer);

		// Always closed with an explicit end tag, never self-closed, even when there is no
		// content.
		buffer.append("</FileData>");
	}

	/**
	 * Produces the same text as the StringBuffer overload, but any IOException from the writer
	 * propagates mid-way and leaves partial markup already written.
	 */
	public void makeTextElement(Writer writer) 
	throws IOException {
		writer.write("<FileData");

		// attrs
		if (itemID_!=null){
			writer.write(" ItemID=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getItemID())));
			writer.write("\"");
		}
		if (fileType_!=null){
			writer.write(" FileType=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getFileType())));
			writer.write("\"");
		}
		if (state_!=null){
			writer.write(" State=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getState())));
			writer.write("\"");
		}
		if (fileName_!=null){
			writer.write(" FileName=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getFileName())));
			writer.write("\"");
		}
		if (hotFolder_!=null){
			writer.write(" HotFolder=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getHotFolder())));
			writer.write("\"");
		}
		if (folderName_!=null){
			writer.write(" FolderName=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getFolderName())));
			writer.write("\"");
		}
		if (folderCategory_!=null){
			writer.write(" FolderCategory=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getFolderCategory())));
			writer.write("\"");
		}
		writer.write(" Priority=\"");
		writer.write(URelaxer.getString(getPriority()));
		writer.write("\"");
		if (ticketTemplateFolder_!=null){
			writer.write(" TicketTemplateFolder=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getTicketTemplateFolder())));
			writer.write("\"");
		}
		if (fileAttributes_!=null){
			writer.write(" FileAttributes=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getFileAttributes())));
			writer.write("\"");
		}
		if (isThrownFile_!=null){
			writer.write(" IsThrownFile=\"");
			writer.write(URelaxer.getString(getIsThrownFile()));
			writer.write("\"");
		}
		if (isInternallyCreated_!=null){
			writer.write(" IsInternallyCreated=\"");
			writer.write(URelaxer.getString(getIsInternallyCreated()));
			writer.write("\"");
		}
		if (fileTransferMode_!=null){
			writer.write(" FileTransferMode=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getFileTransferMode())));
			writer.write("\"");
		}
		if (beginDateTime_!=null){
			writer.write(" BeginDateTime=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getBeginDateTime())));
			writer.write("\"");
		}
		if (originalFile_!=null){
			writer.write(" OriginalFile=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getOriginalFile())));
			writer.write("\"");
		}
		

		// attr choices
		if (content_!=null)	content_.makeTextAttribute(writer);

		writer.write(">");

		// attr choices
		if (content_!=null)	content_.makeTextElement(writer);

		// elements
		if (contentsFiles_!=null)	contentsFiles_.makeTextElement(writer);

		writer.write("</FileData>");
	}

	/**
	 * Same output again; PrintWriter does not throw on write errors, so callers have to use its
	 * checkError method to detect a failure.
	 */
	public void makeTextElement(PrintWriter writer) {
		writer.print("<FileData");

		// attrs
		if (itemID_!=null){
			writer.print(" ItemID=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getItemID())));
			writer.print("\"");
		}
		if (fileType_!=null){
			writer.print(" FileType=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getFileType())));
			writer.print("\"");
		}
		if (state_!=null){
			writer.print(" State=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getState())));
			writer.print("\"");
		}
		if (fileName_!=null){
			writer.print(" FileName=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getFileName())));
			writer.print("\"");
		}
		if (hotFolder_!=null){
			writer.print(" HotFolder=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getHotFolder())));
			writer.print("\"");
		}
		if (folderName_!=null){
			writer.print(" FolderName=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getFolderName())));
			writer.print("\"");
		}
		if (folderCategory_!=null){
			writer.print(" FolderCategory=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getFolderCategory())));
			writer.print("\"");
		}
		writer.print(" Priority=\"");
		writer.print(URelaxer.getString(getPriority()));
		writer.print("\"");
		if (ticketTemplateFolder_!=null){
			writer.print(" TicketTemplateFolder=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getTicketTemplateFolder())));
			writer.print("\"");
		}
		if (fileAttributes_!=null){
			writer.print(" FileAttributes=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getFileAttributes())));
			writer.print("\"");
		}
		if (isThrownFile_!=null){
			writer.print(" IsThrownFile=\"");
			writer.print(URelaxer.getString(getIsThrownFile()));
			writer.print("\"");
		}
		if (isInternallyCreated_!=null){
			writer.print(" IsInternallyCreated=\"");
			writer.print(URelaxer.getString(getIsInternallyCreated()));
			writer.print("\"");
		}
		if (fileTransferMode_!=null){
			writer.print(" FileTransferMode=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getFileTransferMode())));
			writer.print("\"");
		}
		if (beginDateTime_!=null){
			writer.print(" BeginDateTime=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getBeginDateTime())));
			writer.print("\"");
		}
		if (originalFile_!=null){
			writer.print(" OriginalFile=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getOriginalFile())));
			writer.print("\"");
		}
		

		// attr choices
		if (content_!=null)	content_.makeTextAttribute(writer);

		writer.print(">");

		// attr choices
		if (content_!=null)	content_.makeTextElement(writer);

		// elements
		if (contentsFiles_!=null)	contentsFiles_.makeTextElement(writer);

		writer.print("</FileData>");
	}

	/**
	 * Writes nothing: all of FileData's attributes are emitted inside its own start tag by
	 * makeTextElement, so it adds none to an enclosing element's tag.
	 */
	public void makeTextAttribute(StringBuffer buffer) {
	}

	public void makeTextAttribute(Writer writer) 
	throws IOException {
	}

	public void makeTextAttribute(PrintWriter writer) {
	}

	// attrs and elements of its DTD as strings
	public String getItemIDAsString() {
		// Each AsString getter passes its value through URelaxer.getString, and the Priority and
		// boolean getters turn their primitive values into text the same way.
		return URelaxer.getString(getItemID());
	}
	public String getFileTypeAsString() {
		return URelaxer.getString(getFileType());
	}
	public String getStateAsString() {
		return URelaxer.getString(getState());
	}
	public String getFileNameAsString() {
		return URelaxer.getString(getFileName());
	}
	public String getHotFolderAsString() {
		return URelaxer.getString(getHotFolder());
	}
	public String getFolderNameAsString() {
		return URelaxer.getString(getFolderName());
	}
	public String getFolderCategoryAsString() {
		return URelaxer.getString(getFolderCategory());
	}
	public String getPriorityAsString() {
		return URelaxer.getString(getPriority());
	}
	public String getTicketTemplateFolderAsString() {
		return URelaxer.getString(getTicketTemplateFolder());
	}
	public String getFileAttributesAsString() {
		return URelaxer.getString(getFileAttributes());
	}
	public String getIsThrownFileAsString() {
		return URelaxer.getString(getIsThrownFile());
	}
	public String getIsInternallyCreatedAsString() {
		return URelaxer.getString(getIsInternallyCreated());
	}
	public String getFileTransferModeAsString() {
		return URelaxer.getString(getFileTransferMode());
	}
	public String getBeginDateTimeAsString() {
		return URelaxer.getString(getBeginDateTime());
	}
	public String getOriginalFileAsString() {
		return URelaxer.getString(getOriginalFile());
	}
	/**
	 * Most ByString setters store the string unchanged; HotFolder, TicketTemplateFolder and
	 * OriginalFile pass it through URelaxer.getString first.
	 */
	public void setItemIDByString(String itemID) {
		setItemID(itemID );
	}
	public void setFileTypeByString(String fileType) {
		setFileType(fileType);
	}
	public void setStateByString(String state) {
		setState(state);
	}
	public void setFileNameByString(String fileName) {
		setFileName(fileName);
	}
	public void setHotFolderByString(String hotFolder) {
		setHotFolder(URelaxer.getString(hotFolder));
	}
	public void setFolderNameByString(String folderName) {
		setFolderName(folderName);
	}
	public void setFolderCategoryByString(String folderCategory) {
		setFolderCategory(folderCategory);
	}
	public void setPriorityByString(String priority) {
		// Integer.parseInt throws NumberFormatException on null, blank or padded input; for
		// example "5" sets 5, but " 5" throws and leaves priority_ unchanged.
		setPriority(Integer.parseInt(priority));
	}
	public void setTicketTemplateFolderByString(String ticketTemplateFolder) {
		setTicketTemplateFolder(URelaxer.getString(ticketTemplateFolder  ));
	}
	public void setFileAttributesByString(String fileAttributes) {
		// The single string is split into tokens by URelaxer.getStringList, and those tokens
		// replace the whole existing list.
		setFileAttributes(URelaxer.getStringList(fileAttributes));
	}
	public void setIsThrownFileByString(String isThrownFile) {
		// new Boolean(String) is true only for "true" in any letter case; for example "TRUE" gives
		// true, while "yes" or null give false. Either way the flag becomes present.
		setIsThrownFile((new Boolean(isThrownFile)).booleanValue());
	}
	public void setIsInternallyCreatedByString(
		String isInternallyCreated) {
		setIsInternallyCreated(
			(new Boolean(isInternallyCreated)).booleanValue());
	}
	public void setFileTransferModeByString(
		String fileTransferMode) {
		setFileTransferMode(fileTransferMode);
	}
	public void setBeginDateTimeByString(String beginDateTime) {
		setBeginDateTime(beginDateTime);
	}
	public void setOriginalFileByString(String originalFile) {
		setOriginalFile(URelaxer.getString(originalFile  ));
	}

	/**
	 * Returns the XML text form; if building it throws, it falls back to Object's default text.
	 */
	public String toString() {
		try {
			return makeTextDocument();
		} catch (Exception e) {
			return super.toString();
		}
	}

	/**
	 * A match needs the element to be named FileData and to carry ItemID, FileType, State,
	 * FileName, HotFolder, FolderName, FolderCategory and Priority, each consumed from the stack
	 * in turn; the first missing one rejects the element.
	 */
	public static boolean isMatch(Element element) {
		if (!URelaxer.isTargetElement(element, "FileData")) 
			return false;

		RStack stack= new RStack(element);

		// attrs
		if (!URelaxer.hasAttributeHungry(stack, "ItemID")) 
			return false;
		if (!URelaxer.hasAttributeHungry(stack, "FileType")) 
			return false;
		// FileType must also be one of the four listed tokens; for example "Master" passes but
		// "Image" fails.
		if (!URelaxer.isMatchDataValuesAttr(element, "FileType", "NMTOKEN", new String[] { "Unknown", "DotTIFF", "Master", "List" } ) )
			return false;
		if (!URelaxer.hasAttributeHungry(stack, "State")) 
			return false;
		// State is limited the same way: "Copied" passes, "Done" fails.
		if (!URelaxer.isMatchDataValuesAttr(element, "State", "NMTOKEN", new String[] { "Inputting", "Inputted", "WaitingToCopy", "Coping", "Copied", "Processing" } ) )
			return false;
		if (!URelaxer.hasAttributeHungry(stack, "FileName")) 
			return false;
		if (!URelaxer.hasAttributeHungry(stack, "HotFolder")) 
			return false;
		if (!URelaxer.hasAttributeHungry(stack, "FolderName")) 
			return false;
		if (!URelaxer.hasAttributeHungry(stack, "FolderCategory")) 
			return false;
		if (!URelaxer.hasAttributeHungry(stack, "Priority")) 
			return false;

		// attr choices are optional; the first one that matches is consumed
		if (!RlxDotTIFFFileInfo.isMatchHungry(stack) && !RlxMasterFileInfo.isMatchHungry(stack))
			RlxListFileInfo.isMatchHungry(stack);

		// elements (optional)
		RlxContentsFiles.isMatchHungry(stack);

		// The match succeeds only if the stack reports nothing left after the required attributes,
		// the optional choice and the optional child have been consumed.
		if (!stack.isEmptyElement()) return false;

		// they are ok.
		return true;
	}

	/**
	 * Only peeks, so the stack is unchanged whatever the result; an empty stack gives false.
	 */
	public static boolean isMatch(RStack stack) {
		Element element= stack.peekElement();
		if (element==null) return false;
		return isMatch(element);
	}

	/**
	 * Pops only on a successful match, so a failed test leaves the stack as it was for the next
	 * matcher to try.
	 */
	public static boolean isMatchHungry(RStack stack) {
		Element element= stack.peekElement();
		if (element==null) return false;
		if (isMatch(element)) {
			stack.popElement();
			return true;
		}
		return false;
	}
}
