/*
 * Maps a Group XML element, with its GroupName and ID attributes and an ordered list of DeviceLink
 * children, to a Java object and back. Each parsing path turns its input into a DOM Document
 * through UJAXP. It then reaches init, which reads both attributes and takes matching DeviceLink
 * children from an RStack built over the element. Output goes either into a DOM tree through
 * makeElement or into text through the three makeTextElement overloads, which write the same
 * structure. The static isMatch methods let a parent check that an element has the Group shape
 * before it builds one from it.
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
class RlxGroup
	implements Serializable, Cloneable {

	/**
	 * A null value leaves the attribute out of both DOM and text output, while an empty string
	 * still writes it with an empty value.
	 */
	private String		groupName_;
	private String		ID_;

	/**
	 * Holds RlxDeviceLink objects in document order, and both output paths write them in this
	 * order.
	 */
	private List		deviceLink_ = new ArrayList();

	///////////////////////////////////////////////////////////
	//
	//	コンストラクタ
	//

	/**
	 * デフォルト・コンストラクタです。
	 */
	public RlxGroup() {
		// These start as empty strings, not null, so a freshly built group still writes
		// GroupName="" and ID="".
		groupName_ = "";
		ID_ = "";
	}

	/**
	 * コピー・コンストラクタです。
	 */
	public RlxGroup(RlxGroup src) {
		// The list field is already initialised before this runs, so setup can clear and refill
		// it.
		setup(src);
	}

	/**
	 * スタックからコンストラクトします。
	 *
	 * @param stack 元となるRStackオブジェクト
	 */
	public RlxGroup(RStack stack) {
		// Because setup pops the top element, the caller's stack moves on by one element.
		setup(stack);
	}

	/**
	 * DOMドキュメントからコンストラクトします。
	 *
	 * @param doc 元となるDocumentオブジェクト
	 */
	public RlxGroup(Document doc) {
		// No tag-name check happens here: whatever the root element is gets read as a Group, and
		// isMatch is the place that checks the shape.
		setup(doc.getDocumentElement());
	}

	/**
	 * DOM要素からコンストラクトします。
	 *
	 * @param elem 元となるElementオブジェクト
	 */
	public RlxGroup(Element elem) {
		setup(elem);
	}

	///////////////////////////////////////////////////////////
	//
	//	コンストラクタ (URL, Reader, InputSource, File)
	//

	public RlxGroup(File file)
		throws IOException, SAXException, ParserConfigurationException {
		setup(file);
	}

	public RlxGroup(String str)
		throws IOException, SAXException, ParserConfigurationException {
		setup(str);
	}

	public RlxGroup(URL url)
		throws IOException, SAXException, ParserConfigurationException {
		setup(url);
	}

	public RlxGroup(InputStream inputStream)
		throws IOException, SAXException, ParserConfigurationException {
		setup(inputStream);
	}

	public RlxGroup(InputSource source)
		throws IOException, SAXException, ParserConfigurationException {
		setup(source);
	}

	public RlxGroup(Reader reader)
		throws IOException, SAXException, ParserConfigurationException {
		setup(reader);
	}

	///////////////////////////////////////////////////////////
	//
	//	セットアップ
	//

	/**
	 * RlxGroupオブジェクトから、各フィールドを設定します。
	 *
	 * @param src 元となるRlxGroupオブジェクト
	 */
	public void setup(RlxGroup src) {
		// 属性のコピー
		setGroupName	(src.getGroupName());
		// The attribute strings are shared with src, which is harmless because strings are
		// immutable.
		setID			(src.getID());

		// 子要素のコピー
		deviceLink_.clear();
		// src must be a different object: with this object itself, the clear above runs first,
		// size is then 0, and all links are lost.
		int size = src.sizeDeviceLink();
		for (int i = 0; i < size; i++) {
			// Each link is cloned, so later edits to the copy's links leave src untouched.
			RlxDeviceLink	copy = (RlxDeviceLink)src.getDeviceLink(i).clone();
			addDeviceLink	(copy);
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

		groupName_		= URelaxer.getAttributePropertyAsString	(elem, "GroupName");
		ID_				= URelaxer.getAttributePropertyAsString	(elem, "ID");

		// The clear lets setup be called again on an existing object; without it, new children
		// would be appended after the old ones.
		deviceLink_.clear();

		// Reading stops at the first child that is not a matching DeviceLink, and any children
		// after it are not read.
		while (RlxDeviceLink.isMatch(stack)) {
			addDeviceLink(new RlxDeviceLink(stack));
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
		// Goes through the copy constructor, so the result has its own link list with cloned
		// links, rather than a shallow Object.clone copy.
		return new RlxGroup(this);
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
			// A Document has no owner document under DOM, so it must be taken directly in the
			// branch above; any other node supplies its owner.
			document = parent.getOwnerDocument();
		}
		// The new element is filled with attributes and children first and attached to parent only
		// at the end.
		Element elem = document.createElement("Group");

		// 属性の作成
		if (groupName_ != null) {
			URelaxer.setAttributePropertyByString(elem, "GroupName", groupName_);
		}
		if (ID_ != null) {
			URelaxer.setAttributePropertyByString(elem, "ID", ID_);
		}

		// 子要素の作成
		int size = deviceLink_.size();
		// Each link appends its own element under elem, in list order.
		for (int i = 0; i < size; i++) {
			((RlxDeviceLink)deviceLink_.get(i)).makeElement(elem);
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
		// The new document starts empty, so the Group element becomes its root.
		Document doc = UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}

	/////////////////////////////////////
	//
	//	GroupName
	//

	public final
	String getGroupName() {
		return groupName_;
	}

	public final
	void setGroupName(String value) {
		groupName_ = value;
	}

	/////////////////////////////////////
	//
	//	ID
	//

	public final
	String getID() {
		return ID_;
	}

	public final
	void setID(String value) {
		ID_ = value;
	}

	/////////////////////////////////////
	//
	//	DeviceLink
	//

	public final
	RlxDeviceLink[] getDeviceLink() {
		// Each call returns a new array. Replacing array slots does not change the list, but the
		// link objects themselves are shared.
		RlxDeviceLink[] result = new RlxDeviceLink [deviceLink_.size()];
		return (RlxDeviceLink[])deviceLink_.toArray(result);
	}

	public final
	void setDeviceLink(RlxDeviceLink[] value) {
		// Replaces the whole content, and the array itself is not kept. Null or repeated entries
		// are stored as given.
		deviceLink_.clear();
		for (int i = 0; i < value.length; i++) {
			addDeviceLink(value[i]);
		}
	}

	public final
	void setDeviceLink(RlxDeviceLink value) {
		deviceLink_.clear();
		addDeviceLink(value);
	}

	public final
	void addDeviceLink(RlxDeviceLink value) {
		// There is no check for null or duplicates, so the same link can be added more than once.
		deviceLink_.add(value);
	}

	public final
	void addDeviceLink(RlxDeviceLink[] value) {
		for (int i = 0; i < value.length; i++) {
			addDeviceLink(value[i]);
		}
	}

	public final
	int sizeDeviceLink() {
		return deviceLink_.size();
	}

	public final
	RlxDeviceLink getDeviceLink(int index) {
		// An index outside 0 to size-1 throws IndexOutOfBoundsException from the list.
		return (RlxDeviceLink)deviceLink_.get(index);
	}

	public final
	void setDeviceLink(int index, RlxDeviceLink value) {
		deviceLink_.set(index, value);
	}

	public final
	void addDeviceLink(int index, RlxDeviceLink value) {
		// Here index may equal size, which appends; anything beyond that throws.
		deviceLink_.add(index, value);
	}

	public final
	void removeDeviceLink(int index) {
		deviceLink_.remove(index);
	}

	public final
	void removeDeviceLink(RlxDeviceLink value) {
		// Removes only the first entry that equals value, and does nothing if none does.
		deviceLink_.remove(value);
	}

	public final
	void clearDeviceLink() {
		deviceLink_.clear();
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
		// The text has no XML declaration; it is just the element, e.g. <Group GroupName="A"
		// ID="1"></Group> for a group without links.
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
		// A null attribute is skipped entirely. Elements are always written with separate open and
		// close tags, even when there are no links.
		buffer.append("<Group");
		if (groupName_ != null) {
			buffer.append(" GroupName=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getGroupName())));
			buffer.append("\"");
		}
		if (ID_ != null) {
			buffer.append(" ID=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			buffer.append("\"");
		}
		buffer.append(">");
		int size = deviceLink_.size();
		for (int i = 0; i < size; i++) {
			((RlxDeviceLink)deviceLink_.get(i)).makeTextElement(buffer);
		}
		buffer.append("</Group>");
	}

	/**
	 * Elementを含むテキストを生成します。
	 *
	 * @param writer 出力先
	 */
	public
	void makeTextElement(Writer writer)
		throws IOException {
		// Must stay in step with the StringBuffer version. An IOException stops writing part-way,
		// leaving partial output at the writer.
		writer.write("<Group");
		if (groupName_ != null) {
			writer.write(" GroupName=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getGroupName())));
			writer.write("\"");
		}
		if (ID_ != null) {
			writer.write(" ID=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			writer.write("\"");
		}
		writer.write(">");
		int size = deviceLink_.size();
		for (int i = 0; i < size; i++) {
			((RlxDeviceLink)deviceLink_.get(i)).makeTextElement(writer);
		}
		writer.write("</Group>");
	}

	/**
	 * Elementを含むテキストを生成します。
	 *
	 * @param writer 出力先
	 */
	public
	void makeTextElement(PrintWriter writer) {
		// PrintWriter swallows I/O errors, so callers that care must check checkError afterwards.
		writer.print("<Group");
		if (groupName_ != null) {
			writer.print(" GroupName=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getGroupName())));
			writer.print("\"");
		}
		if (ID_ != null) {
			writer.print(" ID=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			writer.print("\"");
		}
		writer.print(">");
		int size = deviceLink_.size();
		for (int i = 0; i < size; i++) {
			((RlxDeviceLink)deviceLink_.get(i)).makeTextElement(writer);
		}
		writer.print("</Group>");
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

	public String getGroupNameAsString() {
		return URelaxer.getString(getGroupName());
	}
	public String getIDAsString() {
		return URelaxer.getString(getID());
	}

	/////////////////////////////////////
	//
	//	setXXXByString
	//

	public void setGroupNameByString(String value) {
		// The string is stored as given, without any conversion.
		setGroupName(value);
	}
	public void setIDByString(String value) {
		setID(value);
	}

	/////////////////////////////////////
	//

	public String toString() {
		String result;
		try {
			result = makeTextDocument();
		} catch (Exception e) {
			// Any exception while building the text, such as one thrown by a child, falls back to
			// the default Object text.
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
	 * タグ名を調べ、子要素がすべてDeviceLinkであることを確認します。
	 *
	 * @param elem 判定対象となるElementオブジェクト
	 * @return Elementがオブジェクトに適合する場合はtrue、しない場合はfalseを返します。
	 */
	public static
	boolean isMatch(Element elem) {
		// A wrong tag fails at once, before any children are looked at.
		if (!URelaxer.isTargetElement(elem, "Group"))	return false;
		RStack	stack = new RStack(elem);
		// The empty loop body is intended: each successful call pops one matching DeviceLink, and
		// the loop stops at the first child that does not match.
		while (RlxDeviceLink.isMatchHungry(stack)) {
			// 適合するDeviceLink要素を読み飛ばす
		}
		// Anything left over fails the match; e.g. children DeviceLink, X, DeviceLink stop at X,
		// which leaves the stack non-empty and returns false.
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
		// An empty stack is never a match.
		if (elem == null)	return false;
		// Only peeks, so the caller's stack stays where it was, whatever the result.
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
			// The stack moves on only after a successful match, so a failed test leaves it
			// unchanged for the next candidate.
			stack.popElement();
			return true;
		}
		return false;
	}

}
