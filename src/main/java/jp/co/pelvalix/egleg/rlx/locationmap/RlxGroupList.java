/*
 * Maps a GroupList XML element, with ID, DeviceType and Usage attributes and an ordered list of
 * Group children, to a Java object and back. Each parsing path turns its input into a DOM Document
 * through UJAXP. It then reaches init, which reads the three attributes and builds one RlxGroup
 * per matching child from an RStack over the element. The RlxGroup constructor pops each child it
 * reads, which moves that loop forward. Output goes either into a DOM tree through makeElement or
 * into text through the makeTextElement overloads, each of which asks every RlxGroup to write
 * itself inside the GroupList element. The static isMatch methods let a caller check an element's
 * shape before building from it.
 */
package jp.co.pelvalix.egleg.rlx.locationmap;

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

public
class RlxGroupList
	implements Serializable, Cloneable {

	/**
	 * These constants name DeviceType and Usage values, but no setter or parser here checks values
	 * against them; any string is accepted and written back out.
	 */
	public static final String DEVICETYPE_PREPRESSMANAGER = "PrePressManager";
	public static final String DEVICETYPE_PREPRESS = "PrePress";
	public static final String DEVICETYPE_MIS = "MIS";
	public static final String DEVICETYPE_AFTERPROCESSES = "AfterProcesses";
	public static final String DEVICETYPE_OTHERPROCESSES = "OtherProcesses";
	public static final String USAGE_INPUT = "Input";
	public static final String USAGE_OUTPUT = "Output";
	public static final String USAGE_HOTFOLDER = "HotFolder";

	/**
	 * As in the other attributes, null leaves the attribute out of output, while the default
	 * constructor's empty strings still write it with an empty value.
	 */
	private String		ID_;
	private String		deviceType_;
	private String		usage_;

	/**
	 * Holds RlxGroup objects in document order, and both output paths write them in this order.
	 */
	private List		group_ = new ArrayList();

	///////////////////////////////////////////////////////////
	//
	//	コンストラクタ
	//

	/**
	 * デフォルト・コンストラクタです。
	 */
	public RlxGroupList() {
		// Empty strings rather than null, so a new list writes ID="", DeviceType="" and Usage="".
		ID_ = "";
		deviceType_ = "";
		usage_ = "";
	}

	/**
	 * コピー・コンストラクタです。
	 */
	public RlxGroupList(RlxGroupList src) {
		// The group list field is initialised before this call, so setup can clear and refill it.
		setup(src);
	}

	/**
	 * スタックからコンストラクトします。
	 *
	 * @param stack 元となるRStackオブジェクト
	 */
	public RlxGroupList(RStack stack) {
		// Because setup pops the top element, the caller's stack moves on by one element.
		setup(stack);
	}

	/**
	 * DOMドキュメントからコンストラクトします。
	 *
	 * @param doc 元となるDocumentオブジェクト
	 */
	public RlxGroupList(Document doc) {
		// The root element is read without checking its tag; isMatch is the place that checks that
		// it is a GroupList.
		setup(doc.getDocumentElement());
	}

	/**
	 * DOM要素からコンストラクトします。
	 *
	 * @param elem 元となるElementオブジェクト
	 */
	public RlxGroupList(Element elem) {
		setup(elem);
	}

	///////////////////////////////////////////////////////////
	//
	//	コンストラクタ (URL, Reader, InputSource, File)
	//

	public RlxGroupList(File file)
		throws IOException, SAXException, ParserConfigurationException {
		setup(file);
	}

	public RlxGroupList(String str)
		throws IOException, SAXException, ParserConfigurationException {
		setup(str);
	}

	public RlxGroupList(URL url)
		throws IOException, SAXException, ParserConfigurationException {
		setup(url);
	}

	public RlxGroupList(InputStream inputStream)
		throws IOException, SAXException, ParserConfigurationException {
		setup(inputStream);
	}

	public RlxGroupList(InputSource source)
		throws IOException, SAXException, ParserConfigurationException {
		setup(source);
	}

	public RlxGroupList(Reader reader)
		throws IOException, SAXException, ParserConfigurationException {
		setup(reader);
	}

	///////////////////////////////////////////////////////////
	//
	//	セットアップ
	//

	/**
	 * RlxGroupListオブジェクトから、各フィールドを設定します。
	 *
	 * @param src 元となるRlxGroupListオブジェクト
	 */
	public void setup(RlxGroupList src) {
		// 属性のコピー
		setID		(src.getID());
		// Attribute strings are shared with src, which is harmless since strings are immutable.
		setDeviceType	(src.getDeviceType());
		setUsage	(src.getUsage());

		// 子要素のコピー
		group_.clear();
		// src must be a different object: with this object itself, the clear above would empty the
		// list before size is read, and every group would be lost.
		int size = src.sizeGroup();
		for (int i = 0; i < size; i++) {
			// Cloning each group (and, through RlxGroup.setup, each of its links) gives a deep
			// copy, so editing the copy never changes src.
			RlxGroup	copy = (RlxGroup)src.getGroup(i).clone();
			addGroup	(copy);
		}
	}

	/**
	 * DOMドキュメントから、各フィールドを設定します。
	 *
	 * @param doc 元となるDocumentオブジェクト
	 */
	public void setup(Document doc) {
		setup(doc.getDocumentElement());
	}

	/**
	 * DOM要素から、各フィールドを設定します。
	 *
	 * @param elem 元となるElementオブジェクト
	 */
	public void setup(Element elem) {
		init(elem);
	}

	/**
	 * RStackから、各フィールドを設定します。
	 *
	 * @param stack 元となるRStackオブジェクト
	 */
	public void setup(RStack stack) {
		init(stack.popElement());
	}

	/**
	 * 各フィールドを初期化します。
	 *
	 * @param elem 元となるElementオブジェクト
	 */
	private void init(Element elem) {
		// The stack is built over elem so the loop below can read its child elements one at a
		// time.
		RStack stack = new RStack(elem);

		ID_				= URelaxer.getAttributePropertyAsString	(elem, "ID");
		deviceType_		= URelaxer.getAttributePropertyAsString	(elem, "DeviceType");
		usage_			= URelaxer.getAttributePropertyAsString	(elem, "Usage");

		// The clear lets setup be called again on an existing object without keeping the old
		// groups.
		group_.clear();

		// Each new RlxGroup(stack) pops the child it reads, which is what moves the loop on.
		// Reading stops at the first child that is not a valid Group, and later children are not
		// read.
		while (RlxGroup.isMatch(stack)) {
			addGroup(new RlxGroup(stack));
		}
	}

	///////////////////////////////////////////////////////////
	//
	//	オブジェクト複製
	//

	/**
	 * 現在のオブジェクトを複製します。
	 *
	 * @return 複製されたオブジェクト
	 */
	public Object clone() {
		// Goes through the copy constructor, so groups and their links are copied deeply rather
		// than shared.
		return new RlxGroupList(this);
	}

	///////////////////////////////////////////////////////////
	//
	//	DOM要素作成
	//

	/**
	 * 子ノードとしてElementを作成します。
	 *
	 * @param parent ElementやDocumentオブジェクト
	 */
	public
	void makeElement(Node parent) {
		Document document = null;
		if (parent instanceof Document) {
			document = (Document)parent;
		} else {
			// A Document has no owner document under DOM, so it is taken directly above; any other
			// node supplies its owner.
			document = parent.getOwnerDocument();
		}
		// The element is created in the owner document but attached to parent only after its
		// attributes and children are in place.
		Element elem = document.createElement("GroupList");

		// 属性の作成
		if (ID_ != null) {
			// Each attribute is written only when its field is non-null; an empty string still
			// produces the attribute.
			URelaxer.setAttributePropertyByString(elem, "ID", ID_);
		}
		if (deviceType_ != null) {
			URelaxer.setAttributePropertyByString(elem, "DeviceType", deviceType_);
		}
		if (usage_ != null) {
			URelaxer.setAttributePropertyByString(elem, "Usage", usage_);
		}

		// 子要素の作成
		int size = group_.size();
		// Each group appends its own Group element, with its links, under elem in list order.
		for (int i = 0; i < size; i++) {
			((RlxGroup)group_.get(i)).makeElement(elem);
		}

		parent.appendChild(elem);
	}

	///////////////////////////////////////////////////////////
	//
	//	セットアップ (URL, Reader, InputSource, File)
	//

	public void setup(File file)
		throws IOException, SAXException, ParserConfigurationException {
		// A File is read by turning it into a URL and parsing that.
		setup(file.toURL());
	}

	public void setup(String str)
		throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(str, 0));
	}

	public void setup(URL url)
		throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(url, 0));
	}

	public void setup(InputStream inputStream)
		throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(inputStream, 0));
	}

	public void setup(InputSource source)
		throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(source, 0));
	}

	public void setup(Reader reader)
		throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(reader, 0));
	}

	///////////////////////////////////////////////////////////
	//
	//	DOMドキュメント作成
	//

	public Document makeDocument()
		throws ParserConfigurationException {
		// The new document starts empty, so GroupList becomes its root element.
		Document doc = UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}

	/////////////////////////////////////
	//
	//	ID
	//

	public final
	String getID() {
		return ID_;
	}

	/**
	 * nullを設定すると、XML表現で属性が省略されます。
	 */
	public final
	void setID(String value) {
		ID_ = value;
	}

	/////////////////////////////////////
	//
	//	DeviceType
	//

	public final
	String getDeviceType() {
		return deviceType_;
	}

	/**
	 * nullを設定すると、XML表現で属性が省略されます。
	 */
	public final
	void setDeviceType(String value) {
		deviceType_ = value;
	}

	/////////////////////////////////////
	//
	//	Usage
	//

	public final
	String getUsage() {
		return usage_;
	}

	/**
	 * nullを設定すると、XML表現で属性が省略されます。
	 */
	public final
	void setUsage(String value) {
		usage_ = value;
	}

	/////////////////////////////////////
	//
	//	Group
	//

	public final
	RlxGroup[] getGroup() {
		// Each call returns a new array. Changing the array does not change the list, but the
		// RlxGroup objects are shared.
		RlxGroup[] result = new RlxGroup [group_.size()];
		return (RlxGroup[])group_.toArray(result);
	}

	public final
	void setGroup(RlxGroup[] value) {
		// Replaces the whole content from the array; entries are stored as given, without null or
		// duplicate checks.
		group_.clear();
		for (int i = 0; i < value.length; i++) {
			addGroup(value[i]);
		}
	}

	public final
	void setGroup(RlxGroup value) {
		group_.clear();
		addGroup(value);
	}

	public final
	void addGroup(RlxGroup value) {
		// The same group object can be added more than once, because there is no duplicate check.
		group_.add(value);
	}

	public final
	void addGroup(RlxGroup[] value) {
		for (int i = 0; i < value.length; i++) {
			addGroup(value[i]);
		}
	}

	public final
	int sizeGroup() {
		return group_.size();
	}

	public final
	RlxGroup getGroup(int index) {
		// An index outside 0 to size-1 throws IndexOutOfBoundsException from the list.
		return (RlxGroup)group_.get(index);
	}

	public final
	void setGroup(int index, RlxGroup value) {
		group_.set(index, value);
	}

	public final
	void addGroup(int index, RlxGroup value) {
		// Here index may equal size, which appends; a larger index throws.
		group_.add(index, value);
	}

	public final
	void removeGroup(int index) {
		group_.remove(index);
	}

	public final
	void removeGroup(RlxGroup value) {
		// Removes only the first entry that equals value; RlxGroup does not override equals, so
		// this means the same object.
		group_.remove(value);
	}

	public final
	void clearGroup() {
		group_.clear();
	}

	/////////////////////////////////////
	//
	//	text document
	//

	/**
	 * Elementを含むテキストを取得します。
	 *
	 * @return 変換結果のXMLテキスト
	 */
	public
	String makeTextDocument() {
		// The text has no XML declaration, just the element tree; e.g. ID "L1", DeviceType "MIS",
		// Usage "Input" and one empty, fresh group give <GroupList ID="L1" DeviceType="MIS"
		// Usage="Input"><Group GroupName="" ID=""></Group></GroupList>.
		StringBuffer buffer = new StringBuffer();
		makeTextElement(buffer);
		return new String(buffer);
	}

	/**
	 * Elementを含むテキストを生成します。
	 *
	 * @param buffer 出力バッファ
	 */
	public
	void makeTextElement(StringBuffer buffer) {
		// Attributes are written in the fixed order ID, DeviceType, Usage, and each null one is
		// skipped.
		buffer.append("<GroupList");
		if (ID_ != null) {
			buffer.append(" ID=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			buffer.append("\"");
		}
		if (deviceType_ != null) {
			buffer.append(" DeviceType=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getDeviceType())));
			buffer.append("\"");
		}
		if (usage_ != null) {
			buffer.append(" Usage=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getUsage())));
			buffer.append("\"");
		}
		buffer.append(">");
		int size = group_.size();
		for (int i = 0; i < size; i++) {
			((RlxGroup)group_.get(i)).makeTextElement(buffer);
		}
		buffer.append("</GroupList>");
	}

	/**
	 * Elementを含むテキストを生成します。
	 *
	 * @param writer 出力先
	 */
	public
	void makeTextElement(Writer writer)
		throws IOException {
		// Must stay in step with the StringBuffer version. An IOException stops output part-way,
		// so the writer may hold an unfinished element.
		writer.write("<GroupList");
		if (ID_ != null) {
			writer.write(" ID=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			writer.write("\"");
		}
		if (deviceType_ != null) {
			writer.write(" DeviceType=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getDeviceType())));
			writer.write("\"");
		}
		if (usage_ != null) {
			writer.write(" Usage=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getUsage())));
			writer.write("\"");
		}
		writer.write(">");
		int size = group_.size();
		for (int i = 0; i < size; i++) {
			((RlxGroup)group_.get(i)).makeTextElement(writer);
		}
		writer.write("</GroupList>");
	}

	/**
	 * Elementを含むテキストを生成します。
	 *
	 * @param writer 出力先
	 */
	public
	void makeTextElement(PrintWriter writer) {
		// PrintWriter swallows I/O errors, so callers must check checkError to notice a failed
		// write.
		writer.print("<GroupList");
		if (ID_ != null) {
			writer.print(" ID=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			writer.print("\"");
		}
		if (deviceType_ != null) {
			writer.print(" DeviceType=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getDeviceType())));
			writer.print("\"");
		}
		if (usage_ != null) {
			writer.print(" Usage=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getUsage())));
			writer.print("\"");
		}
		writer.print(">");
		int size = group_.size();
		for (int i = 0; i < size; i++) {
			((RlxGroup)group_.get(i)).makeTextElement(writer);
		}
		writer.print("</GroupList>");
	}

	/**
	 * 属性のテキストは生成しません。
	 *
	 * @param buffer 出力バッファ
	 */
	public
	void makeTextAttribute(StringBuffer buffer) {
	}

	/**
	 * 属性のテキストは生成しません。
	 *
	 * @param writer 出力先
	 */
	public
	void makeTextAttribute(Writer writer)
		throws IOException {
	}

	/**
	 * 属性のテキストは生成しません。
	 *
	 * @param writer 出力先
	 */
	public
	void makeTextAttribute(PrintWriter writer) {
	}

	/////////////////////////////////////
	//
	//	getXXXAsString
	//

	/**
	 * 属性値を文字列に変換して取得します。
	 * @return 属性値を表わす文字列
	 */
	public String getIDAsString() {
		return URelaxer.getString(getID());
	}

	/**
	 * 属性値を文字列に変換して取得します。
	 * @return 属性値を表わす文字列
	 */
	public String getDeviceTypeAsString() {
		return URelaxer.getString(getDeviceType());
	}

	/**
	 * 属性値を文字列に変換して取得します。
	 * @return 属性値を表わす文字列
	 */
	public String getUsageAsString() {
		return URelaxer.getString(getUsage());
	}

	/////////////////////////////////////
	//
	//	setXXXByString
	//

	public void setIDByString(String value) {
		// These ByString setters store the string unchanged, with no parsing or check against the
		// constants.
		setID(value);
	}
	public void setDeviceTypeByString(String value) {
		setDeviceType(value);
	}
	public void setUsageByString(String value) {
		setUsage(value);
	}

	/////////////////////////////////////
	//

	public String toString() {
		String result;
		try {
			result = makeTextDocument();
		} catch (Exception e) {
			// Any exception while building the text, including one from a child group, falls back
			// to the default Object text.
			result = super.toString();
		}
		return result;
	}

	/////////////////////////////////////
	//
	//	一致判定
	//

	/**
	 * Elementにこのオブジェクトが適合するかを調べます。
	 * タグ名を調べ、子要素がすべてGroupであることを確認します。
	 *
	 * @param elem 判定対象となるElementオブジェクト
	 * @return Elementがオブジェクトに適合する場合はtrue、しない場合はfalseを返します。
	 */
	public static
	boolean isMatch(Element elem) {
		// A wrong tag fails before any children are looked at.
		if (!URelaxer.isTargetElement(elem, "GroupList"))	return false;
		RStack	stack = new RStack(elem);
		// The empty loop body is intended: each successful call pops one valid Group child, and
		// the loop ends at the first child that does not match.
		while (RlxGroup.isMatchHungry(stack)) {
			// 適合するGroup要素を読み飛ばす
		}
		// Any child left over makes the whole element fail; e.g. Group, Other, Group stops at
		// Other and returns false. Every Group child is checked in full, links included, by
		// RlxGroup.isMatch.
		if (!stack.isEmptyElement()) {
			return false;
		}
		return true;
	}

	/**
	 * スタックの先頭のElementにこのオブジェクトが適合するかを調べます。
	 *
	 * @param stack 判定対象となるRStackオブジェクト
	 * @return Elementがオブジェクトに適合する場合はtrue、しない場合はfalseを返します。
	 */
	public static
	boolean isMatch(RStack stack) {
		Element elem = stack.peekElement();
		// An empty stack never matches.
		if (elem == null)	return false;
		// Only peeks, so the stack is unchanged whatever the result.
		return isMatch(elem);
	}

	/**
	 * スタックの先頭のElementにこのオブジェクトが適合するかを調べます。
	 * 一致判定に成功したらスタックを１段階先に進めます。
	 *
	 * @param stack 判定対象となるRStackオブジェクト
	 * @return Elementがオブジェクトに適合する場合はtrue、しない場合はfalseを返します。
	 */
	public static
	boolean isMatchHungry(RStack stack) {
		Element elem = stack.peekElement();
		if (elem == null)	return false;
		if (isMatch(elem)) {
			// The stack advances only after a full match, so a failed test leaves it positioned
			// for the caller's next check.
			stack.popElement();
			return true;
		}
		return false;
	}

}
