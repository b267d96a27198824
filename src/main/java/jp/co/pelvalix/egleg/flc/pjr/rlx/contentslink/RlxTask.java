package jp.co.pelvalix.egleg.flc.pjr.rlx.contentslink;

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

/**
 * ユースケース[コンテンツ連携]用のタスク構造体の実装クラス。
 * 
 */
public class RlxTask implements Serializable, Cloneable {
	/** ＩＤ。 */
	private String ID_;

	/** ページＩＤリスト。 */
	private String pageIDList_;

	/**
	 * インスタンスを構築する。
	 */
	public RlxTask() {
		// Only ID_ starts as an empty string. pageIDList_ stays null, so a new instance is written
		// as <Task ID=""></Task>, with no PageIDList attribute.
		ID_ = "";
	}

	/**
	 * インスタンスを構築する。
	 * @param src 構築元
	 */
	public RlxTask(RlxTask src) {
		setup(src);
	}

	/**
	 * インスタンスを構築する。
	 * @param stack 構築元
	 */
	public RlxTask(RStack stack) {
		setup(stack);
	}

	/**
	 * インスタンスを構築する。
	 * @param doc 構築元
	 */
	public RlxTask(Document doc) {
		// Only the root element of the document is used. The document itself is not kept.
		setup(doc.getDocumentElement());
	}

	/**
	 * インスタンスを構築する。
	 * @param elem 構築元
	 */
	public RlxTask(Element elem) {
		setup(elem);
	}

	/**
	 * インスタンスを構築する。
	 * @param file 読み込む構築元ドキュメントファイル
	 * @throws IOException 読み込みエラーの場合
	 * @throws SAXException 解析エラーの場合
	 * @throws ParserConfigurationException XML設定エラーの場合
	 */
	public RlxTask(File file) throws IOException, SAXException,
			ParserConfigurationException {
		setup(file);
	}

	/**
	 * インスタンスを構築する。
	 * @param uri 読み込む構築元ドキュメントのURI
	 * @throws IOException 読み込みエラーの場合
	 * @throws SAXException 解析エラーの場合
	 * @throws ParserConfigurationException XML設定エラーの場合
	 */
	public RlxTask(String uri) throws IOException, SAXException,
			ParserConfigurationException {
		setup(uri);
	}

	/**
	 * インスタンスを構築する。
	 * @param url 読み込む構築元ドキュメントのURL
	 * @throws IOException 読み込みエラーの場合
	 * @throws SAXException 解析エラーの場合
	 * @throws ParserConfigurationException XML設定エラーの場合
	 */
	public RlxTask(URL url) throws IOException, SAXException,
			ParserConfigurationException {
		setup(url);
	}

	/**
	 * インスタンスを構築する。
	 * @param stream 読み込む構築元ドキュメントの入力ストリーム
	 * @throws IOException 読み込みエラーの場合
	 * @throws SAXException 解析エラーの場合
	 * @throws ParserConfigurationException XML設定エラーの場合
	 */
	public RlxTask(InputStream stream) throws IOException, SAXException,
			ParserConfigurationException {
		setup(stream);
	}

	/**
	 * インスタンスを構築する。
	 * @param source 読み込む構築元ドキュメントのソース入力ストリーム
	 * @throws IOException 読み込みエラーの場合
	 * @throws SAXException 解析エラーの場合
	 * @throws ParserConfigurationException XML設定エラーの場合
	 */
	public RlxTask(InputSource source) throws IOException, SAXException,
			ParserConfigurationException {
		setup(source);
	}

	/**
	 * インスタンスを構築する。
	 * @param reader 読み込む構築元ドキュメントのリーダ
	 * @throws IOException 読み込みエラーの場合
	 * @throws SAXException 解析エラーの場合
	 * @throws ParserConfigurationException XML設定エラーの場合
	 */
	public RlxTask(Reader reader) throws IOException, SAXException,
			ParserConfigurationException {
		setup(reader);
	}

	/**
	 * 指定されたソースからインスタンスを設定する。
	 * @param src 構築元
	 */
	public void setup(RlxTask src) {
		// The copy goes through the public setters, so it takes the same path as a caller setting
		// the values.
		setID(src.getID());
		setPageIDList(src.getPageIDList());
	}

	/**
	 * 指定されたソースからインスタンスを設定する。
	 * @param doc 構築元
	 */
	public void setup(Document doc) {
		setup(doc.getDocumentElement());
	}

	/**
	 * 指定されたエレメントからインスタンスを設定する。
	 * @param elem 構築元
	 */
	public void setup(Element elem) {
		init(elem);
	}

	/**
	 * 指定されたスタックからインスタンスを設定する。
	 * @param stack 構築元
	 */
	public void setup(RStack stack) {
		// This takes one element off the caller's stack, so the stack moves past this Task.
		// RlxTaskIDList.init relies on that pop to end its loop.
		init(stack.popElement());
	}

	/**
	 * インスタンスを構築する。
	 * @param elem 構築元
	 */
	private void init(Element elem) {
		RStack stack = new RStack(elem);

		// Only the two attributes are read from elem. Any child content of the element is not
		// read.
		ID_ = URelaxer.getAttributePropertyAsString(elem, "ID");
		pageIDList_ = URelaxer.getAttributePropertyAsString(elem, "PageIDList");
	}

	/**
	 * インスタンスの複製を返す。
	 *
	 * @return Object RlxTask の複製インスタンス
	 */
	public Object clone() {
		// The copy is made through the copy constructor, which copies both string fields by
		// reference. Strings are immutable, so the copy shares no changeable state with this
		// instance.
		return new RlxTask(this);
	}

	/**
	 * インスタンスをドキュメントまたはエレメントの子エレメントとして追加する。
	 * @param parent %org.w3c.Document もしくは %org.w3c.Element 
	 */
	public void makeElement(Node parent) {
		// ドキュメントの作成
  		Document doc = (parent instanceof Document) ? (Document)parent : parent.getOwnerDocument();
  		
		// Task要素の作成
		Element elem = doc.createElement("Task");
  		// A null field is skipped, so an unset attribute is left out instead of written empty. The
  		// check reads the field directly, not the getter.
  		if (ID_ != null) URelaxer.setAttributePropertyByString(elem, "ID", ID_);
		if (pageIDList_ != null) URelaxer.setAttributePropertyByString(elem, "PageIDList", pageIDList_);
		
		// 追加
		parent.appendChild(elem);
	}

	/**
	 * 指定されたドキュメントファイルからインスタンスを設定する。
	 * @param file 読み込む構築元ドキュメントファイル
	 * @throws IOException 読み込みエラーの場合
	 * @throws SAXException 解析エラーの場合
	 * @throws ParserConfigurationException XML設定エラーの場合
	 */
	public void setup(File file) throws IOException, SAXException,
			ParserConfigurationException {
		setup(file.toURL());
	}

	/**
	 * 指定されたドキュメントURIからインスタンスを設定する。
	 * @param uri 読み込む構築元ドキュメントのURI
	 * @throws IOException 読み込みエラーの場合
	 * @throws SAXException 解析エラーの場合
	 * @throws ParserConfigurationException XML設定エラーの場合
	 */
	public void setup(String uri) throws IOException, SAXException,
			ParserConfigurationException {
		setup(UJAXP.getDocument(uri, 0));
	}

	/**
	 * 指定されたドキュメントURLからインスタンスを設定する。
	 * @param url 読み込む構築元ドキュメントのURL
	 * @throws IOException 読み込みエラーの場合
	 * @throws SAXException 解析エラーの場合
	 * @throws ParserConfigurationException XML設定エラーの場合
	 */
	public void setup(URL url) throws IOException, SAXException,
			ParserConfigurationException {
		setup(UJAXP.getDocument(url, 0));
	}

	/**
	 * 指定されたドキュメント入力ストリームからインスタンスを設定する。
	 * @param stream 読み込む構築元ドキュメントの入力ストリーム
	 * @throws IOException 読み込みエラーの場合
	 * @throws SAXException 解析エラーの場合
	 * @throws ParserConfigurationException XML設定エラーの場合
	 */
	public void setup(InputStream stream) throws IOException, SAXException,
			ParserConfigurationException {
		setup(UJAXP.getDocument(stream, 0));
	}

	/**
	 * 指定されたドキュメント入力ソースからインスタンスを設定する。
	 * @param source 読み込む構築元ドキュメントのソース入力ストリーム
	 * @throws IOException 読み込みエラーの場合
	 * @throws SAXException 解析エラーの場合
	 * @throws ParserConfigurationException XML設定エラーの場合
	 */
	public void setup(InputSource source) throws IOException, SAXException,
			ParserConfigurationException {
		setup(UJAXP.getDocument(source, 0));
	}

	/**
	 * 指定されたドキュメントリーダからインスタンスを設定する。
	 * @param reader 読み込む構築元ドキュメントのリーダ
	 * @throws IOException 読み込みエラーの場合
	 * @throws SAXException 解析エラーの場合
	 * @throws ParserConfigurationException XML設定エラーの場合
	 */
	public void setup(Reader reader) throws IOException, SAXException,
			ParserConfigurationException {
		setup(UJAXP.getDocument(reader, 0));
	}

	/**
	 * インスタンスからドキュメントを作成する。
	 * @return 作成したドキュメント
	 * @throws ParserConfigurationException XML設定エラーの場合
	 */
  	public Document makeDocument() throws ParserConfigurationException {
  		Document document = UJAXP.makeDocument();
  		makeElement(document);
  		return document;
  	}

	/**
	 * ＩＤを取得する。
	 * @return ＩＤ
	 */
	public final String getID() {
		return ID_;
	}

	/**
	 * ＩＤを設定する。
	 * @param ID ＩＤ 
	 */
	public final void setID(String ID) {
		ID_ = ID;
	}

	/**
	 * ページＩＤリストを取得する。
	 * @return ページＩＤリスト
	 */
	public final String getPageIDList() {
		return pageIDList_;
	}

	/**
	 * ページＩＤリストを設定する。
	 * @param pageIDList ページＩＤリスト 
	 */
	public final void setPageIDList(String pageIDList) {
		pageIDList_ = pageIDList;
	}

	/**
	 * テキストドキュメントを作成する。
	 * @return 作成したテキストドキュメント
	 */
	public String makeTextDocument() {
  		StringBuffer buf = new StringBuffer();

		makeTextElement(buf);

		return new String(buf);
	}

	/**
	 * テキストエレメントを作成する。
	 * @param doc エレメントを作成する対象のテキストドキュメント
	 * @param parent 作成したエレメントを加えるテキストエレメント
	 */
	public void makeTextElement(Document  doc,
								Element   parent) {
  		// Task要素の作成
		Element elem = doc.createElement("Task");
		parent.appendChild(elem);

		// The value is quote-escaped before it is stored as the DOM attribute, so the attribute
		// holds the escaped text.
		if (ID_ != null) elem.setAttribute("ID", URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
		if (pageIDList_ != null) elem.setAttribute("PageIDList", URelaxer.escapeAttrQuot(URelaxer.getString(getPageIDList())));
	}

	/**
	 * テキストエレメントを作成する。
	 * @param stream 作成したエレメントを加えるテキストストリーム
	 */
	public void makeTextElement(StringBuffer stream) {
		// XMLスタートタグの作成
		stream.append("<Task");

		// Attributes come out in the order ID, then PageIDList. The StringBuffer, Writer and
		// PrintWriter versions all use this order and should be kept in step.
		if (ID_ != null) {
			stream.append(" ID=\"");
			stream.append(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			stream.append("\"");
		}
		if (pageIDList_ != null) {
			stream.append(" PageIDList=\"");
			stream.append(URelaxer.escapeAttrQuot(URelaxer.getString(getPageIDList())));
			stream.append("\"");
		}

		// A start and end tag are always written, never a self-closing tag, even when neither
		// attribute is present.
		stream.append(">");

		// XMLエンドタグの作成
		stream.append("</Task>");
	}

	/**
	 * テキストエレメントを作成する。
	 * @param stream 作成したエレメントを加えるテキストストリーム
	 */
	public void makeTextElement(Writer stream) throws IOException {
		// XMLスタートタグの作成
		stream.write("<Task");

		if (ID_ != null) {
			stream.write(" ID=\"");
			stream.write(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			stream.write("\"");
		}
		if (pageIDList_ != null) {
			stream.write(" PageIDList=\"");
			stream.write(URelaxer.escapeAttrQuot(URelaxer.getString(getPageIDList())));
			stream.write("\"");
		}

		stream.write(">");

		// XMLエンドタグの作成
		stream.write("</Task>");
	}

	/**
	 * テキストエレメントを作成する。
	 * @param stream 作成したエレメントを加えるテキストストリーム
	 */
	public void makeTextElement(PrintWriter stream) {
		// XMLスタートタグの作成
		stream.print("<Task");

		if (ID_ != null) {
			stream.print(" ID=\"");
			stream.print(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			stream.print("\"");
		}
		if (pageIDList_ != null) {
			stream.print(" PageIDList=\"");
			stream.print(URelaxer.escapeAttrQuot(URelaxer.getString(getPageIDList())));
			stream.print("\"");
		}

		stream.print(">");

		// XMLエンドタグの作成
		stream.print("</Task>");
	}

	/**
	 * テキストアトリビュートを作成する。
	 * @param stream 作成したアトリビュートを加えるテキストストリーム
	 */
	public void makeTextAttribute(StringBuffer stream) {
		// 何もしない
	}

	/**
	 * テキストアトリビュートを作成する。
	 * @param stream 作成したアトリビュートを加えるテキストストリーム
	 */
	public void makeTextAttribute(Writer stream) throws IOException {
		// 何もしない
	}

	/**
	 * テキストアトリビュートを作成する。
	 * @param stream 作成したアトリビュートを加えるテキストストリーム
	 */
	public void makeTextAttribute(PrintWriter stream) {
		// 何もしない
	}

	// 活用形の提供
	public String getIDAsString() { return URelaxer.getString(getID()); }
	public String getPageIDListAsString() { return URelaxer.getString(getPageIDList()); }

	public void setIDByString(String value) { setID(value); }
	public void setPageIDListByString(String value) { setPageIDList(value); }

	/**
	 * インスタンスの文字列表現を返す。
	 * @return 文字列
	 */
  	public String toString() {
  		// Any exception while building the text falls back to Object.toString, so this method does
  		// not pass the exception on.
  		try {
  			return makeTextDocument();
  		}
  		catch (Exception ex) {
  			return super.toString();
  		}
  	}

	/**
	 * 指定されたエレメントがインスタンスと一致するかを判定する。
	 * @param elem 判定対象のエレメント
	 * @return 一致した場合は true、一致しなかった場合は false。
	 */
  	public static boolean isMatch(Element elem) {
  		// A match depends only on the element name and on having no child elements left. Attribute
  		// values are not checked.
  		if (!URelaxer.isTargetElement(elem, "Task")) {
  			return false;
		}


		// Relaxer処理のための準備
  		RStack stack = new RStack(elem);

		// 子エレメントが残っていれば不一致
		if (!stack.isEmptyElement()) {
			return false;
		}

  		return (true);
	}

	/**
	 * 指定されたスタックがインスタンスと一致するかを判定する。
	 * @param stack 判定対象のスタック
	 * @return 一致した場合は true、一致しなかった場合は false。
	 */
  	public static boolean isMatch(RStack stack) {
  		// An empty stack (peek returns null) counts as no match, not as an error.
  		Element elem = stack.peekElement();
  		if (elem == null) return false;

  		return (isMatch(elem));
	}

	/**
	 * 指定されたスタックがインスタンスと一致するかを判定し、一致した場合はスタックから一つ要素をポップする。
	 * @param stack 判定対象のスタック
	 * @return 一致した場合は true、一致しなかった場合は false。
	 */
  	public static boolean isMatchHungry(RStack stack) {
  		// The stack is popped only on a match. On a mismatch it is left unchanged, so the caller
  		// can test the same element against another type.
  		Element elem = stack.peekElement();
  		if (elem == null) return false;

  		if (isMatch(elem)) {
  			stack.popElement();
			return true;
		}

		return false;
	}
}
