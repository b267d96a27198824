/*
 * Holds one FileData element of a candidate files list and converts it both ways between XML and
 * Java fields. Every parsing entry point (File, String, URL, InputStream, InputSource, Reader,
 * Document, Element, RStack) ends in init, which reads six attributes and builds the optional
 * content choice and ContentsFiles child from an RStack over the element. makeElement writes the
 * fields back into a DOM tree, and the three makeTextElement overloads write the same shape as
 * text. The static isMatch family lets a caller test whether an element fits this type before
 * building one from it.
 */
package jp.co.pelvalix.egleg.rlx.candidatefileslist;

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
 * 
 * 元の要素名： FileData<br>
 * 
 */
public class RlxCflFileData implements Serializable, Cloneable {

	/** 要素の「FileType」属性が取れる値： "Unknown" */
	public static final String FILETYPE_UNKNOWN = "Unknown";
	/** 要素の「FileType」属性が取れる値： "DotTIFF" */
	public static final String FILETYPE_DOTTIFF = "DotTIFF";
	/** 要素の「FileType」属性が取れる値： "Master" */
	public static final String FILETYPE_MASTER = "Master";
	/** 要素の「FileAttributes」属性が取れる値： "Registered" */
	public static final String FILEATTRIBUTES_REGISTERED = "Registered";
	/** 要素の「FileAttributes」属性が取れる値： "Refered" */
	public static final String FILEATTRIBUTES_REFERED = "Refered";
	/** 要素の「FileAttributes」属性が取れる値： "InternallyCreated" */
	public static final String FILEATTRIBUTES_INTERNALLYCREATED = "InternallyCreated";
	/** 属性とデータから構成されるフィールド */
	private Integer fileID_;
	/** 属性とデータから構成されるフィールド */
	private String fileType_;
	/** 属性とデータから構成されるフィールド */
	private String fileName_;
	/** 属性とデータから構成されるフィールド */
	private String folderURI_;
	/** 属性とデータから構成されるフィールド */
	private List fileAttributes_ = null;
	/** 属性とデータから構成されるフィールド */
	private Boolean hasError_;
	/** 子要素の選択肢のフィールド */
	private IRlxCflFileDataChoice content_;
	/** 子要素のフィールド */
	private RlxCflContentsFiles contentsFiles_;

	/**
	 * コンストラクター。
	 */
	public RlxCflFileData() {
		super();
		// Only this constructor starts FileType and FileName as empty strings, so a bare object
		// still writes both as empty attributes; the other constructors leave an absent attribute
		// null, and null attributes are not written.
		fileType_ = "";
		fileName_ = "";
	}

	/**
	 * 同じクラスのオブジェクトからコピーを作るコンストラクター。深いコピーをします。
	 */
	public RlxCflFileData(RlxCflFileData src) {
		setup(src);
	}

	/**
	 * RStack のコンストラクター。
	 */
	public RlxCflFileData(RStack hungryStack) {
		setup(hungryStack);
	}

	/**
	 * 要素ツリーのコンストラクター。
	 */
	public RlxCflFileData(Document srcDoc) {
		setup(srcDoc.getDocumentElement());
	}

	/**
	 * 要素のコンストラクター。
	 */
	public RlxCflFileData(Element srcElement) {
		setup(srcElement);
	}

	/**
	 * ファイル名のコンストラクター。
	 */
	public RlxCflFileData(File srcFile) 
		throws IOException, SAXException, ParserConfigurationException {
		setup(srcFile);
	}

	/**
	 * ファイル名の内容を文字列で受け取るコンストラクター。
	 */
	public RlxCflFileData(String fileName)
		throws IOException, SAXException, ParserConfigurationException {
		setup(fileName);
	}

	/**
	 * ファイル名の内容を文字列で受け取るコンストラクター。
	 */
	public RlxCflFileData(URL fileName)
		throws IOException, SAXException, ParserConfigurationException {
		setup(fileName);
	}

	/**
	 * 入力ストリームのコンストラクター。
	 */
	public RlxCflFileData(InputStream srcInputStream)
		throws IOException, SAXException, ParserConfigurationException {
		setup(srcInputStream);
	}

	/**
	 * 入力ストリームのコンストラクター。読み込む文字エンコードも指定します。
	 */
	public RlxCflFileData(InputSource inputSource)
		throws IOException, SAXException, ParserConfigurationException {
		setup(inputSource);
	}

	/**
	 * 入力リーダーのコンストラクター。
	 */
	public RlxCflFileData(Reader srcReader)
		throws IOException, SAXException, ParserConfigurationException {
		setup(srcReader);
	}

	/**
	 * 同じクラスのオブジェクトからコピーを作ります。深いコピーをします。
	 */
	public void setup(RlxCflFileData src) {
		// Strings, Integer and Boolean are copied by reference. The attribute list is rebuilt into
		// this object's own list from the array that getFileAttributes returns. Both children are
		// cloned, so later edits to the copy do not reach the source.
		setFileID(src.getFileIDAsInteger());
		setFileType(src.getFileType());
		setFileName(src.getFileName());
		setFolderURI(src.getFolderURI());
		if (src.fileAttributes_ != null)
			setFileAttributes(src.getFileAttributes());
		setHasError(src.getHasErrorAsBoolean());
		if (src.content_ != null)
			setContent((IRlxCflFileDataChoice) src.getContent().clone());
		if (src.contentsFiles_ != null)
			setContentsFiles((RlxCflContentsFiles) src.getContentsFiles().clone());
	}

	/**
	 * 要素ツリーを設定します。
	 */
	public void setup(Document srcDoc) {
		setup(srcDoc.getDocumentElement());
	}

	/**
	 * 要素を設定します。
	 */
	public void setup(Element srcElement) {
		init(srcElement);
	}
	/**
	 * Hungry スタックの要素を設定します。
	 */
	public void setup(RStack hungryStack) {
		// popElement takes this FileData off the caller's stack, so the caller's next check sees
		// the element after it.
		Element srcElement = hungryStack.popElement();
		init(srcElement);
	}
	/**
	 * 要素からフィールドを設定します。
	 */
	private void init(Element srcElement) {
		// One stack over srcElement is handed to each child type's isMatch and constructor in
		// turn.
		RStack before = new RStack(srcElement);
		try {
			// Each read sits in its own try block, so an IllegalArgumentException from URelaxer
			// leaves only that field unchanged (null on a new object) and the remaining attributes
			// are still read.
			fileID_ = URelaxer.getAttributePropertyAsIntObject(srcElement, "FileID");
		} catch (IllegalArgumentException e) {}
		try {
			fileType_ = URelaxer.getAttributePropertyAsString(srcElement, "FileType");
		} catch (IllegalArgumentException e) {}
		try {
			fileName_ = URelaxer.getAttributePropertyAsString(srcElement, "FileName");
		} catch (IllegalArgumentException e) {}
		try {
			folderURI_ = URelaxer.getAttributePropertyAsString(srcElement, "FolderURI");
		} catch (IllegalArgumentException e) {}
		try {
			fileAttributes_ = URelaxer.getAttributePropertyAsStringList(srcElement, "FileAttributes");
		} catch (IllegalArgumentException e) {}
		try {
			hasError_ = URelaxer.getAttributePropertyAsBooleanObject(srcElement, "HasError");
		} catch (IllegalArgumentException e) {}
		// DotTIFF is tried first and Master only when DotTIFF does not match; when neither
		// matches, content_ keeps its earlier value.
		if (RlxCflDotTIFFFileInfo.isMatch(before)) {
			setContent(new RlxCflDotTIFFFileInfo(before));
		}
		else if (RlxCflMasterFileInfo.isMatch(before)) {
			setContent(new RlxCflMasterFileInfo(before));
		}
		// ContentsFiles is checked apart from the choice, so an element can yield both a content
		// choice and ContentsFiles.
		if (RlxCflContentsFiles.isMatch(before)) {
			setContentsFiles(new RlxCflContentsFiles(before));
		}
	}
	
	public Object clone() {
		return new RlxCflFileData(this);
	}

	/**
	 * ツリーに要素を作ります。
	 */
	public void makeElement(Node parentNode) {
		Document doc;
		// A Document is used as its own factory because DOM returns null from getOwnerDocument on
		// a Document node.
		if (parentNode instanceof Document) {
			doc = (Document) parentNode;
		}
		else {
			doc = parentNode.getOwnerDocument();
		}
		Element newElement = doc.createElement("FileData"); //$NON-NLS-1$
		// Every attribute is written only when its field is non-null, so unset fields are left out
		// of the element rather than written empty.
		if (fileID_ != null)
			URelaxer.setAttributePropertyByInt(newElement, "FileID", fileID_); //$NON-NLS-1$
		if (fileType_ != null)
			URelaxer.setAttributePropertyByString(newElement, "FileType", fileType_); //$NON-NLS-1$
		if (fileName_ != null)
			URelaxer.setAttributePropertyByString(newElement, "FileName", fileName_); //$NON-NLS-1$
		if (folderURI_ != null)
			URelaxer.setAttributePropertyByString(newElement, "FolderURI", folderURI_); //$NON-NLS-1$
		if (fileAttributes_ != null)
			URelaxer.setAttributePropertyByStringList(newElement, "FileAttributes", fileAttributes_); //$NON-NLS-1$
		if (hasError_ != null)
			URelaxer.setAttributePropertyByBoolean(newElement, "HasError", hasError_); //$NON-NLS-1$
		// The content choice is built before ContentsFiles, which fixes the child order in the
		// output.
		if (content_ != null)
			content_.makeElement(newElement);
		if (contentsFiles_ != null)
			contentsFiles_.makeElement(newElement);
		// The element is attached only after its attributes and children are complete.
		parentNode.appendChild(newElement);
	}

	/**
	 * ファイルディスクリプターを読み込み、設定します。
	 */
	public void setup(File srcFile) 
		throws IOException, SAXException, ParserConfigurationException {
		setup(srcFile.toURL());
	}

	/**
	 * ファイル名から構成された XML INSTANCE から、要素ツリーを構築します。
	 * XML INSTANCE の仕様に適さない場合は、例外をスローします。
	 */
	public void setup(String srcVRLFileName)
		throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(srcVRLFileName, 0));
	}

	/**
	 * ファイル名から構成された XML INSTANCE から、要素ツリーを構築します。
	 * XML INSTANCE の仕様に適さない場合は、例外をスローします。
	 */
	public void setup(URL srcURL)
		throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(srcURL, 0));
	}

	/**
	 * 入力ストリームから構築します。
	 */
	public void setup(InputStream srcInputStream)
		throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(srcInputStream, 0));
	}

	/**
	 * 入力ストリームから構築します。読み込むエンコードも指定します。
	 */
	public void setup(InputSource inputSource)
		throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(inputSource, 0));
	}

	/**
	 * 入力リーダーから構築します。
	 */
	public void setup(Reader srcReader)
		throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(srcReader, 0));
	}

	/**
	 * このオブジェクトに対する Document を生成します。これは、独立するオブジェクトです。
	 */
	public Document makeDocument() throws ParserConfigurationException {
		// The new document has this FileData as its root element.
		Document doc = UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}

	public int getFileID() {
		// An unset ID reads as -1, which is indistinguishable from a stored -1; use checkFileID or
		// getFileIDAsInteger to tell them apart.
		if (fileID_ == null) return -1;
		return fileID_.intValue();
	}

	public int getFileID(int defaultValue) {
		if (fileID_ == null) return defaultValue;
		return fileID_.intValue();
	}

	public Integer getFileIDAsInteger() {
		return fileID_;
	}

	public boolean checkFileID() {
		return fileID_ != null;
	}

	public void setFileID(int value) {
			fileID_ = new Integer(value);
	}


	public void setFileID(Integer value) {
			fileID_ = value;
	}

	public final String getFileType() {
		return fileType_;
	}
	
	public final void setFileType(String value) {
		fileType_ = value;
	}
	
	public final String getFileName() {
		return fileName_;
	}
	
	public final void setFileName(String value) {
		fileName_ = value;
	}
	
	public final String getFolderURI() {
		return folderURI_;
	}
	
	public final void setFolderURI(String value) {
		folderURI_ = value;
	}
	
	public final String[] getFileAttributes() {
		if (fileAttributes_ == null) return null;
		// A fresh array is returned on each call, so editing it does not change the stored list;
		// null means the attribute was never set, which differs from an empty array.
		String[] newStringArray = new String[fileAttributes_.size()];
		return (String[]) fileAttributes_.toArray(newStringArray);
	}

	public final void setFileAttributes(String[] values) {
		// The list is cleared and then refilled, so this replaces rather than appends; a null
		// array throws NullPointerException at values.length after the list is already cleared.
		if (fileAttributes_ == null)
			fileAttributes_ = new ArrayList();
		fileAttributes_.clear();
		for (int i = 0; i < values.length; i++) {
			addFileAttributes(values[i]);
		}
	}

	public final void setFileAttributes(String value) {
		if (fileAttributes_ == null)
			fileAttributes_ = new ArrayList();
		fileAttributes_.clear();
		addFileAttributes(value);
	}

	public final void addFileAttributes(String value) {
		if (fileAttributes_ == null)
			fileAttributes_ = new ArrayList();
		fileAttributes_.add(value);
	}

	public final void addFileAttributes(String[] values) {
		for (int i = 0; i < values.length; i++) {
			addFileAttributes(values[i]);
		}
	}

	public final int sizeFileAttributes() {
		// -1 means no list exists, while 0 means an empty list, for example after
		// clearFileAttributes.
		if (fileAttributes_ == null) return -1;
		return fileAttributes_.size();
	}

	public final String getFileAttributes(int index) {
		// Unlike the other list methods, this one does not create the list, so it throws
		// NullPointerException when the attribute was never set.
		return (String) fileAttributes_.get(index);
	}

	public final void setFileAttributes(int index, String value) {
		if (fileAttributes_ == null)
			fileAttributes_ = new ArrayList();
		fileAttributes_.set(index, value);
	}

	public final void addFileAttributes(int index, String value) {
		if (fileAttributes_ == null)
			fileAttributes_ = new ArrayList();
		fileAttributes_.add(index, value);
	}

	public final void removeFileAttributes(int index) {
		if (fileAttributes_ == null)
			fileAttributes_ = new ArrayList();
		fileAttributes_.remove(index);
	}

	public final void removeFileAttributes(String value) {
		if (fileAttributes_ == null)
			fileAttributes_ = new ArrayList();
		// Creating an empty list here makes the attribute present but empty, so makeElement will
		// write an empty FileAttributes afterwards.
		fileAttributes_.remove(value);
	}
	
	public final void clearFileAttributes() {
		// The list object is kept, so a cleared attribute is still written, with an empty value.
		if (fileAttributes_ == null) return;
		fileAttributes_.clear();
	}

	public boolean getHasError() {
		// An unset HasError reads as false.
		if (hasError_ == null) return false;
		return hasError_.booleanValue();
	}

	public boolean getHasError(boolean defaultValue) {
		if (hasError_ == null) return defaultValue;
		return hasError_.booleanValue();
	}

	public Boolean getHasErrorAsBoolean() {
		return hasError_;
	}

	public boolean checkHasError() {
		return hasError_ != null;
	}

	public void setHasError(boolean value) {
			hasError_ = new Boolean(value);
	}


	public void setHasError(Boolean value) {
			hasError_ = value;
	}

	
	public final IRlxCflFileDataChoice getContent() {
		return content_;
	}
	
	public final void setContent(IRlxCflFileDataChoice value) {
		content_ = value;
	}
	
	
	public final RlxCflContentsFiles getContentsFiles() {
		return contentsFiles_;
	}
	
	public final void setContentsFiles(RlxCflContentsFiles value) {
		contentsFiles_ = value;
	}
	
	/**
	 * XML ドキュメントとして文字列を作ります。
	 */
	public String makeTextDocument() {
		StringBuffer buffer = new StringBuffer();
		makeTextElement(buffer);
		return new String(buffer);
	}
	/**
	 * この要素には出力する名前空間属性がないため、何もしません。
	 */
	public void makeTextAttribute(StringBuffer buffer) {
	}
	/**
	 * この要素には出力する名前空間属性がないため、何もしません。
	 */
	public void makeTextAttribute(Writer writer) 
		throws IOException {
	}
	/**
	 * この要素には出力する名前空間属性がないため、何もしません。
	 */
	public void makeTextAttribute(PrintWriter writer) {
	}
	/**
	 * 文字列に要素として出力します。
	 */
	public void makeTextElement(StringBuffer buffer) {
		// The output follows the same field order and null skipping as makeElement. String values
		// pass through escapeAttrQuot, while FileID and HasError are written without escaping.
		buffer.append("<FileData");
		if (fileID_ != null) {
			buffer.append(" FileID=\"");
			// fileID_ is non-null inside this branch, so getFileID never returns its -1 default
			// here.
			buffer.append(URelaxer.getString(getFileID()));
			buffer.append("\"");
		}
		if (fileType_ != null) {
			buffer.append(" FileType=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getFileType())));
			buffer.append("\"");
		}
		if (fileName_ != null) {
			buffer.append(" FileName=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getFileName())));
			buffer.append("\"");
		}
		if (folderURI_ != null) {
			buffer.append(" FolderURI=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getFolderURI())));
			buffer.append("\"");
		}
		if (fileAttributes_ != null) {
			buffer.append(" FileAttributes=\"");
			// URelaxer.getString joins the attribute array into a single string, and the joined
			// text is escaped.
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getFileAttributes())));
			buffer.append("\"");
		}
		if (hasError_ != null) {
			buffer.append(" HasError=\"");
			buffer.append(URelaxer.getString(getHasError()));
			buffer.append("\"");
		}
		if (content_ != null) {
			// The choice may add its own attributes to this start tag, so it must run before the
			// closing angle bracket.
			content_.makeTextAttribute(buffer);
		}
		buffer.append(">");
		if (content_ != null)
			content_.makeTextElement(buffer);
		if (contentsFiles_ != null)
			contentsFiles_.makeTextElement(buffer);
		buffer.append("</FileData>");
	}
	/**
	 * 指定のライターに要素として出力します。
	 */
	public void makeTextElement(Writer writer)
		throws IOException {
		// The order is the same as in the StringBuffer version. An IOException propagates at once,
		// leaving a partly written element in the writer.
		writer.write("<FileData");
		if (fileID_ != null) {
			writer.write(" FileID=\"");
			writer.write(URelaxer.getString(getFileID()));
			writer.write("\"");
		}
		if (fileType_ != null) {
			writer.write(" FileType=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getFileType())));
			writer.write("\"");
		}
		if (fileName_ != null) {
			writer.write(" FileName=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getFileName())));
			writer.write("\"");
		}
		if (folderURI_ != null) {
			writer.write(" FolderURI=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getFolderURI())));
			writer.write("\"");
		}
		if (fileAttributes_ != null) {
			writer.write(" FileAttributes=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getFileAttributes())));
			writer.write("\"");
		}
		if (hasError_ != null) {
			writer.write(" HasError=\"");
			writer.write(URelaxer.getString(getHasError()));
			writer.write("\"");
		}
		if (content_ != null) {
			content_.makeTextAttribute(writer);
		}
		writer.write(">");
		if (content_ != null)
			content_.makeTextElement(writer);
		if (contentsFiles_ != null)
			contentsFiles_.makeTextElement(writer);
		writer.write("</FileData>");
	}

	/**
	 * 指定のライターに文字列を出力します。
	 */
	public void makeTextElement(PrintWriter writer) {
		// PrintWriter does not throw on write errors, so failures here show up only through its
		// checkError.
		writer.print("<FileData");
		if (fileID_ != null) {
			writer.print(" FileID=\"");
			writer.print(URelaxer.getString(getFileID()));
			writer.print("\"");
		}
		if (fileType_ != null) {
			writer.print(" FileType=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getFileType())));
			writer.print("\"");
		}
		if (fileName_ != null) {
			writer.print(" FileName=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getFileName())));
			writer.print("\"");
		}
		if (folderURI_ != null) {
			writer.print(" FolderURI=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getFolderURI())));
			writer.print("\"");
		}
		if (fileAttributes_ != null) {
			writer.print(" FileAttributes=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getFileAttributes())));
			writer.print("\"");
		}
		if (hasError_ != null) {
			writer.print(" HasError=\"");
			writer.print(URelaxer.getString(getHasError()));
			writer.print("\"");
		}
		if (content_ != null) {
			content_.makeTextAttribute(writer);
		}
		writer.print(">");
		if (content_ != null)
			content_.makeTextElement(writer);
		if (contentsFiles_ != null)
			contentsFiles_.makeTextElement(writer);
		writer.print("</FileData>");
	}

	public String getFileIDAsString() {
		// An unset ID is reported as the text for -1, because this goes through getFileID.
		return URelaxer.getString(getFileID());
	}
	public String getFileTypeAsString() {
		return URelaxer.getString(getFileType());
	}
	public String getFileNameAsString() {
		return URelaxer.getString(getFileName());
	}
	public String getFolderURIAsString() {
		return URelaxer.getString(getFolderURI());
	}
	public String getFileAttributesAsString() {
		return URelaxer.getString(getFileAttributes());
	}
	public String getHasErrorAsString() {
		// An unset HasError is reported as the text for false.
		return URelaxer.getString(getHasError());
	}

	public void setFileIDByString(String value) {
		// Integer.parseInt throws NumberFormatException for null or non-numeric input, and the
		// stored ID is then left unchanged.
		setFileID(Integer.parseInt(value)); 
	}

	public void setFileTypeByString(String value) {
		setFileType(value); 
	}

	public void setFileNameByString(String value) {
		setFileName(value); 
	}

	public void setFolderURIByString(String value) {
		setFolderURI(URelaxer.getString(value)); 
	}

	public void setFileAttributesByString(String value) {
		// URelaxer.getStringList splits the text into items, and the result replaces the whole
		// list.
		setFileAttributes(URelaxer.getStringList(value)); 
	}

	public void setHasErrorByString(String value) {
		// new Boolean(String) gives true only for "true" in any letter case; every other value,
		// null included, stores false.
		setHasError(new Boolean(value).booleanValue()); 
	}
	/**
	 * XML ドキュメントとして文字列を作り、toString() で文字列を返します。
	 */
	public String toString() {
		try {
			// If building the text fails, any exception falls back to Object.toString, so toString
			// itself does not throw from here.
			return makeTextDocument();
		}
		catch (Exception e) {
			return super.toString();
		}
	}

	/**
	 * パターンに適合するか判定します。
	 */
	static public boolean isMatch(Element srcElement) {
		// The checks run in this order: element name, then the FileID, FileType, FileName and
		// FileAttributes attributes, then the optional children, and finally a test that nothing
		// is left over.
		if (!URelaxer.isTargetElement(srcElement, "FileData")) //$NON-NLS-1$
			return false;
		RStack hungry = new RStack(srcElement);
		boolean matchAttribute = false;
		boolean matchValue = false;
		// FolderURI and HasError are not checked, so elements lacking them still match.
		matchAttribute = URelaxer.hasAttributeHungry(hungry, "FileID");
		if (!matchAttribute)
			return false;
		matchAttribute = URelaxer.hasAttributeHungry(hungry, "FileType");
		if (!matchAttribute)
			return false;
		// FileType must also be one of the three FILETYPE constants, for example "Master"; a value
		// like "Other" fails the match.
		matchValue = URelaxer.isMatchDataValuesAttr(srcElement, "FileType", "NMTOKEN", FILETYPE_UNKNOWN, FILETYPE_DOTTIFF, FILETYPE_MASTER);
		if (!matchValue)
			return false;
		matchAttribute = URelaxer.hasAttributeHungry(hungry, "FileName");
		if (!matchAttribute)
			return false;
		matchAttribute = URelaxer.hasAttributeHungry(hungry, "FileAttributes");
		if (!matchAttribute)
			return false;
		boolean matchContent = false;
		boolean matchContentsFiles = false;
		// These results do not decide the match; the calls matter only because they take matching
		// children off the stack before the emptiness test.
		matchContent = RlxCflDotTIFFFileInfo.isMatchHungry(hungry);
		if (!matchContent)
			matchContent = RlxCflMasterFileInfo.isMatchHungry(hungry);
		matchContentsFiles = RlxCflContentsFiles.isMatchHungry(hungry);
		// The match fails unless hungry.isEmptyElement() reports the stack empty after the earlier
		// attribute and child checks.
		if (!hungry.isEmptyElement())
			return false;
		return true;
	}

	/**
	 * 要素が適合するかどうか判定します。
	 */
	static public boolean isMatch(RStack hungry) {
		// peekElement leaves the stack unchanged, so a caller can test the element before
		// constructing one from the same stack.
		Element target = hungry.peekElement();
		if (target == null)
			return false;
		return isMatch(target);
	}

	/**
	 * 要素が適合するかどうか判定し、適合すればスタックから取り出します。
	 */
	static public boolean isMatchHungry(RStack hungry) {
		Element target = hungry.peekElement();
		if (target == null)
			return false;
		if (isMatch(target)) {
			// The element is popped only on a match, so a failed check leaves the stack as it was
			// for the next candidate type.
			hungry.popElement();
			return true;
		}
		else {
			return false;
		}
	}

}
