package jp.co.pelvalix.egleg.flc.pjr.rlx.contentslink;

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
 * ユースケース[コンテンツ連携]用の、コンテンツタスクＩＤリスト構造体の実装クラス。
 * 
 */
public class RlxTaskIDList implements Serializable, Cloneable {
	/** タスク配列。 */
	private List task_ = new ArrayList();

	/**
	 * インスタンスを構築する。
	 */
	public RlxTaskIDList() {
	}

	/**
	 * インスタンスを構築する。
	 * @param src 構築元
	 */
	public RlxTaskIDList(RlxTaskIDList src) {
		setup(src);
	}

	/**
	 * インスタンスを構築する。
	 * @param stack 構築元
	 */
	public RlxTaskIDList(RStack stack) {
		setup(stack);
	}

	/**
	 * インスタンスを構築する。
	 * @param doc 構築元
	 */
	public RlxTaskIDList(Document doc) {
		setup(doc.getDocumentElement());
	}

	/**
	 * インスタンスを構築する。
	 * @param elem 構築元
	 */
	public RlxTaskIDList(Element elem) {
		setup(elem);
	}

	/**
	 * インスタンスを構築する。
	 * @param file 読み込む構築元ドキュメントファイル
	 * @throws IOException 読み込みエラーの場合
	 * @throws SAXException 解析エラーの場合
	 * @throws ParserConfigurationException XML設定エラーの場合
	 */
	public RlxTaskIDList(File file) throws IOException, SAXException,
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
	public RlxTaskIDList(String uri) throws IOException, SAXException,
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
	public RlxTaskIDList(URL url) throws IOException, SAXException,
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
	public RlxTaskIDList(InputStream stream) throws IOException,
			SAXException, ParserConfigurationException {
		setup(stream);
	}

	/**
	 * インスタンスを構築する。
	 * @param source 読み込む構築元ドキュメントのソース入力ストリーム
	 * @throws IOException 読み込みエラーの場合
	 * @throws SAXException 解析エラーの場合
	 * @throws ParserConfigurationException XML設定エラーの場合
	 */
	public RlxTaskIDList(InputSource source) throws IOException,
			SAXException, ParserConfigurationException {
		setup(source);
	}

	/**
	 * インスタンスを構築する。
	 * @param reader 読み込む構築元ドキュメントのリーダ
	 * @throws IOException 読み込みエラーの場合
	 * @throws SAXException 解析エラーの場合
	 * @throws ParserConfigurationException XML設定エラーの場合
	 */
	public RlxTaskIDList(Reader reader) throws IOException, SAXException,
			ParserConfigurationException {
		setup(reader);
	}

	/**
	 * 指定されたソースからインスタンスを設定する。
	 * @param src 構築元
	 */
	public void setup(RlxTaskIDList src) {
		// The list is cleared first, so setup replaces the contents instead of appending to them.
		// If src is this same instance, the clear also empties src and nothing is copied.
		task_.clear();
		for (int ii = 0, size = src.task_.size(); ii < size; ++ii) {
			// Each task is cloned, so the new list shares no RlxTask objects with src.
			addTask((RlxTask) src.getTask(ii).clone());
		}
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
		init(stack.popElement());
	}

	/**
	 * インスタンスを構築する。
	 * @param elem 構築元
	 */
	private void init(Element elem) {
		RStack stack = new RStack(elem);

		// Earlier contents are dropped, so parsing always replaces the list.
		task_.clear();
		// Each new RlxTask(stack) pops one element, which lets the loop move forward. The loop
		// stops at the first child that is not a Task, or when the stack is empty. For example,
		// with children Task, Other, Task, only the first Task is loaded.
		while (RlxTask.isMatch(stack)) {
			addTask(new RlxTask(stack));
		}
	}

	/**
	 * インスタンスの複製を返す。
	 *
	 * @return Object RlxTaskIDList の複製インスタンス
	 */
	public Object clone() {
		return new RlxTaskIDList(this);
	}

	/**
	 * インスタンスをドキュメントまたはエレメントの子エレメントとして追加する。
	 * @param parent %org.w3c.Document もしくは %org.w3c.Element 
	 */
	public void makeElement(Node parent) {
		// ドキュメントの作成
  		Document doc = (parent instanceof Document) ? (Document)parent : parent.getOwnerDocument();
  		
		// TaskIDList要素の作成
		Element elem = doc.createElement("TaskIDList");
  		// Tasks are added in list order, so the document order matches index order. Children are
  		// attached to elem before elem is added to parent.
  		for (int ii = 0, size = task_.size(); ii < size; ++ii) {
  			((RlxTask)task_.get(ii)).makeElement(elem);
  		}
		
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
	 * タスク配列を取得する。
	 * @return タスク配列
	 */
	public final RlxTask[] getTask() {
		// A new array is returned each time. Changing the array does not change the list, but the
		// RlxTask objects in it are the same ones the list holds.
		RlxTask[] array=new RlxTask[task_.size()];
		return (RlxTask[])task_.toArray(array);
	}

	/**
	 * タスク配列を設定する。
	 * @param task タスク配列 
	 */
	public final void setTask(RlxTask[] task) {
		// The list is cleared before the array is read. A null array therefore throws
		// NullPointerException after the old contents are already gone.
		task_.clear();
		for (int i = 0; i < task.length; i++) {
			// Tasks are stored by reference, not cloned, so later changes to them are visible
			// through this list.
			addTask(task[i]);
		}
	}

	/**
	 * タスク配列を指定されたタスク一つだけにする。
	 * @param task タスク 
	 */
	public final void setTask(RlxTask task) {
		task_.clear();
		addTask(task);
	}

	/**
	 * タスクを配列に追加する。
	 * @param task 配列に追加するタスク
	 */
	public final void addTask(RlxTask task) {
		// Null and duplicate tasks are accepted without any check.
		task_.add(task);
	}

	/**
	 * 指定された配列をタスク配列に追加する。
	 * @param task 配列に追加する配列
	 */
	public final void addTask(RlxTask[] task) {
		for (int i = 0; i < task.length; i++) {
			addTask(task[i]);
		}
	}
	/**
	 * タスクの要素数を取得する。
	 * @return タスクの要素数
	 */
	public final int sizeTask() {
		return(task_.size());
	}
	/**
	 * タスクを配列から取り出す。
	 * @param index 配列から取り出す要素のインデクス
	 * @return 取り出したタスク
	 */
	public final RlxTask getTask(int index) {
		// An index outside 0 to sizeTask()-1 throws the list's IndexOutOfBoundsException.
		return((RlxTask)task_.get(index));
	}
	/**
	 * タスクを配列に設定する。
	 * @param index 配列から設定する要素のインデクス
	 * @param value 設定するタスク
	 */
	public final void setTask(int index,RlxTask value) {
		task_.set(index,value);
	}
	/**
	 * タスクを配列に追加する。
	 * @param index 配列から追加する要素のインデクス
	 * @param value 追加するタスク
	 */
	public final void addTask(int index,RlxTask value) {
		// The index may equal sizeTask(), which appends. Elements at and after the index move up
		// by one.
		task_.add(index,value);
	}
	/**
	 * タスクを配列から削除する。
	 * @param index 配列から削除する要素のインデクス
	 */
	public final void removeTask(int index) {
		// Elements after the index move down by one, so any indexes saved earlier for later
		// elements shift.
		task_.remove(index);
	}
	/**
	 * タスクを配列から削除する。
	 * @param value 配列から削除するタスク
	 */
	public final void removeTask(RlxTask value) {
		// Only the first equal element is removed. RlxTask does not override equals here, so this
		// means the same instance.
		task_.remove(value);
	}
	/**
	 * タスク配列をクリアする。
	 */
	public final void clearTask() {
		task_.clear();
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
  		// TaskIDList要素の作成
		Element elem = doc.createElement("TaskIDList");
		parent.appendChild(elem);

  		// Each child is created in doc and attached under elem in list order.
  		for (int ii = 0, size = task_.size(); ii < size; ++ii) {
  			((RlxTask)task_.get(ii)).makeTextElement(doc, elem);
  		}
	}

	/**
	 * テキストエレメントを作成する。
	 * @param stream 作成したエレメントを加えるテキストストリーム
	 */
	public void makeTextElement(StringBuffer stream) {
		// XMLスタートタグの作成
		stream.append("<TaskIDList");

		// The list has no attributes, so the start tag closes at once. An empty list gives
		// <TaskIDList></TaskIDList>.
		stream.append(">");

		// 子エレメントの作成
  		for (int ii = 0, size = task_.size(); ii < size; ++ii) {
  			((RlxTask)task_.get(ii)).makeTextElement(stream);
  		}
  		
		// XMLエンドタグの作成
		stream.append("</TaskIDList>");
	}

	/**
	 * テキストエレメントを作成する。
	 * @param stream 作成したエレメントを加えるテキストストリーム
	 */
	public void makeTextElement(Writer stream) throws IOException {
		// XMLスタートタグの作成
		stream.write("<TaskIDList");

		stream.write(">");

		// 子エレメントの作成
  		for (int ii = 0, size = task_.size(); ii < size; ++ii) {
  			((RlxTask)task_.get(ii)).makeTextElement(stream);
  		}
  		
		// XMLエンドタグの作成
		stream.write("</TaskIDList>");
	}

	/**
	 * テキストエレメントを作成する。
	 * @param stream 作成したエレメントを加えるテキストストリーム
	 */
	public void makeTextElement(PrintWriter stream) {
		// XMLスタートタグの作成
		stream.print("<TaskIDList");

		stream.print(">");

		// 子エレメントの作成
  		for (int ii = 0, size = task_.size(); ii < size; ++ii) {
  			((RlxTask)task_.get(ii)).makeTextElement(stream);
  		}
  		
		// XMLエンドタグの作成
		stream.print("</TaskIDList>");
	}

	/**
	 * テキストアトリビュートを作成する。
	 * @param stream 作成したアトリビュートを加えるテキストストリーム
	 */
	public void makeTextAttribute(StringBuffer stream) {
		// XMLにアトリビュートがないため、何もしない
	}

	/**
	 * テキストアトリビュートを作成する。
	 * @param stream 作成したアトリビュートを加えるテキストストリーム
	 */
	public void makeTextAttribute(Writer stream) throws IOException {
		// XMLにアトリビュートがないため、何もしない
	}

	/**
	 * テキストアトリビュートを作成する。
	 * @param stream 作成したアトリビュートを加えるテキストストリーム
	 */
	public void makeTextAttribute(PrintWriter stream) {
		// XMLにアトリビュートがないため、何もしない
	}

	/**
	 * インスタンスの文字列表現を返す。
	 * @return 文字列
	 */
  	public String toString() {
  		try {
  			// Any exception while building the text falls back to Object.toString.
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
  		if (!URelaxer.isTargetElement(elem, "TaskIDList")) {
  			return false;
		}

		// Relaxer処理のための準備
  		RStack stack = new RStack(elem);


  		// Taskの反復
  		while (RlxTask.isMatchHungry(stack));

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
  		Element elem = stack.peekElement();
  		// An empty stack counts as no match.
  		if (elem == null) return false;

  		return (isMatch(elem));
	}

	/**
	 * 指定されたスタックがインスタンスと一致するかを判定し、一致した場合はスタックから一つ要素をポップする。
	 * @param stack 判定対象のスタック
	 * @return 一致した場合は true、一致しなかった場合は false。
	 */
  	public static boolean isMatchHungry(RStack stack) {
  		Element elem = stack.peekElement();
  		if (elem == null) return false;

  		// The stack is popped only on a match, so a failed test leaves the stack's position
  		// unchanged.
  		if (isMatch(elem)) {
  			stack.popElement();
			return true;
		}

		return false;
	}
}
