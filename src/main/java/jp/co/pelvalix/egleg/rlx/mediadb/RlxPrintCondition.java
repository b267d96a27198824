package jp.co.pelvalix.egleg.rlx.mediadb;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * PrintCondition の実装クラスを表します.
 *
 */
public class RlxPrintCondition implements java.io.Serializable, Cloneable {

	/** FileSpecified. */
	private java.util.List fileSpecified_ = new ArrayList();

	/** ParamSpecified. */
	private java.util.List paramSpecified_ = new ArrayList();

// コンストラクタ

	/**
	 * 空のオブジェクトを作成します.
	 */
	public RlxPrintCondition() {
	}

	/**
	 * 指定されたオブジェクトのコピーを作成します.
	 * @param o コピー元
	 */
	public RlxPrintCondition(jp.co.pelvalix.egleg.rlx.mediadb.RlxPrintCondition o){
		// Copying replaces both lists of this object, so any entries it held before are discarded.
		setup(o);
	}

	/**
	 * 指定された RStack から作成します.
	 *
	 * @param stack 指定された RStack
	 */
	public RlxPrintCondition(RStack stack){
		setup(stack);
	}

	/**
	 * 指定された DOM Document から作成します.
	 * @param document 指定された Document
	 */
	public RlxPrintCondition(Document document){
		// Only the document root is read, as with the Element constructor.
		setup(document.getDocumentElement());
	}

	/**
	 * 指定された DOM Element から作成します.
	 * @param element 指定された Element
	 */
	public RlxPrintCondition(Element element){
		setup(element);
	}

	/**
	 * 指定された URL File から作成します.
	 * @param file URL File
	 * @throws IOException 入出力例外
	 * @throws SAXException SAX例外
	 * @throws ParserConfigurationException パーサ例外
	 */
	public RlxPrintCondition(File file)
		throws IOException, SAXException, ParserConfigurationException{
		setup(file);
	}

	/**
	 * 指定された ファイル名 から作成します.
	 * @param str ファイル名
	 * @throws IOException 入出力例外
	 * @throws SAXException SAX例外
	 * @throws ParserConfigurationException パーサ例外
	 */
	public RlxPrintCondition(String str)
		throws IOException, SAXException, ParserConfigurationException{
		setup(str);
	}

	/**
	 * 指定された URL から作成します.
	 * @param url URL
	 * @throws IOException 入出力例外
	 * @throws SAXException SAX例外
	 * @throws ParserConfigurationException パーサ例外
	 */
	public RlxPrintCondition(java.net.URL url)
		throws IOException, SAXException, ParserConfigurationException{
		setup(url);
	}

	/**
	 * 指定された InputStream から作成します.
	 * @param in InputStream
	 * @throws IOException 入出力例外
	 * @throws SAXException SAX例外
	 * @throws ParserConfigurationException パーサ例外
	 */
	public RlxPrintCondition(java.io.InputStream in)
		throws IOException, SAXException, ParserConfigurationException{
		setup(in);
	}

	/**
	 * 指定された InputSource から作成します.
	 * @param is InputSource
	 * @throws IOException 入出力例外
	 * @throws SAXException SAX例外
	 * @throws ParserConfigurationException パーサ例外
	 */
	public RlxPrintCondition(org.xml.sax.InputSource is)
		throws IOException, SAXException, ParserConfigurationException{
		setup(is);
	}

	/**
	 * 指定されたReader から作成します.
	 * @param r Reader
	 * @throws IOException 入出力例外
	 * @throws SAXException SAX例外
	 * @throws ParserConfigurationException パーサ例外
	 */
	public RlxPrintCondition(java.io.Reader r)
		throws IOException, SAXException, ParserConfigurationException{
		setup(r);
	}

// セットアップメソッド

	/**
	 * 指定されたオブジェクトのコピーを作成します.
	 * @param o コピー元
	 */
	public void setup(jp.co.pelvalix.egleg.rlx.mediadb.RlxPrintCondition o){
		// Each child is cloned rather than shared, so editing an entry in the copy never changes
		// the source; the casts assume each clone returns its own class.
		fileSpecified_.clear();
		int l_fileSpecified = o.sizeFileSpecified();
		for(int i=0;i<l_fileSpecified;++i){
			addFileSpecified((RlxFileSpecified)o.getFileSpecified(i).clone());
		}
		paramSpecified_.clear();
		int l_paramSpecified = o.sizeParamSpecified();
		for(int i=0;i<l_paramSpecified;++i){
			addParamSpecified((RlxParamSpecified)o.getParamSpecified(i).clone());
		}
	}

	/**
	 * 指定された DOM Document から作成します.
	 * @param document 指定された Document
	 */
	public void setup(Document document){
		setup(document.getDocumentElement());
	}

	/**
	 * 指定された DOM Element から作成します.
	 * @param element 指定された Element
	 */
	public void setup(Element element){
		init(element);
	}

	/**
	 * 指定された RStack から作成します.
	 * @param stack 指定された RStack
	 */
	public void setup(RStack stack){
		// This pops the next element off the caller's stack; callers should test isMatch(stack)
		// first so a foreign element is not consumed.
		init(stack.popElement());
	}

	/**
	 * Element から内部を構築します.
	 * @param element ソースとなる Element
	 */
	private void init(Element element){

		// 子ノードを RStack に抽出
		RStack stack = new RStack(element);

		// FileSpecified
		fileSpecified_.clear();
		// FileSpecified children are all read before any ParamSpecified, so the element order is
		// all FileSpecified first, then all ParamSpecified; a FileSpecified after a ParamSpecified
		// is left unread.
		while(RlxFileSpecified.isMatch(stack)){
			addFileSpecified(new RlxFileSpecified(stack));
		}

		// ParamSpecified
		paramSpecified_.clear();
		// Each RlxParamSpecified(stack) pops the element that isMatch just peeked at, which is
		// what moves this loop forward and ends it.
		while(RlxParamSpecified.isMatch(stack)){
			addParamSpecified(new RlxParamSpecified(stack));
		}
	}

// clone メソッド

	/**
	 * 自分自身のクローンを生成します.
	 * @return 自分自身のクローン
	 */
	public Object clone(){
		return new jp.co.pelvalix.egleg.rlx.mediadb.RlxPrintCondition(this);
	}

// Element を生成する make メソッド

	/**
	 * Element作成関数.
	 * @param parent 親ノード
	 */
	public void makeElement(Node parent){

		// ドキュメントを獲得
		Document doc;
		// A Document has no owner document, so it must be used directly; any other node supplies
		// the document that creates the new element.
		if(parent instanceof Document) {
			doc = (Document)parent;
		} else {
			doc = parent.getOwnerDocument();
		}

		// タグの作成
		Element element = doc.createElement("PrintCondition");

		// タグの階層の構築

		// FileSpecified
		int l_fileSpecified = fileSpecified_.size();
		// Children are emitted in list order, FileSpecified before ParamSpecified, matching the
		// order init reads them back.
		for(int i=0;i<l_fileSpecified;++i){
			((RlxFileSpecified)fileSpecified_.get(i)).makeElement(element);
		}
		// ParamSpecified
		int l_paramSpecified = paramSpecified_.size();
		for(int i=0;i<l_paramSpecified;++i){
			((RlxParamSpecified)paramSpecified_.get(i)).makeElement(element);
		}

		// タグの階層の構築
		parent.appendChild(element);
	}

// 以下、UJAXP などから持ってきた setup メソッド

	/**
	 * 指定された URL File から作成します.
	 * @param file URL File
	 * @throws IOException 入出力例外
	 * @throws SAXException SAX例外
	 * @throws ParserConfigurationException パーサ例外
	 */
	public void setup(File file)
		throws IOException, SAXException, ParserConfigurationException{
		// The file is converted to a URL and parsed through the URL path.
		setup(file.toURL());
	}

	/**
	 * 指定された ファイル名 から作成します.
	 * @param str ファイル名
	 * @throws IOException 入出力例外
	 * @throws SAXException SAX例外
	 * @throws ParserConfigurationException パーサ例外
	 */
	public void setup(String str)
		throws IOException, SAXException, ParserConfigurationException{
		setup(UJAXP.getDocument(str, 0));
	}

	/**
	 * 指定された URL から作成します.
	 * @param url URL
	 * @throws IOException 入出力例外
	 * @throws SAXException SAX例外
	 * @throws ParserConfigurationException パーサ例外
	 */
	public void setup(java.net.URL url)
		throws IOException, SAXException, ParserConfigurationException{
		setup(UJAXP.getDocument(url, 0));
	}

	/**
	 * 指定された InputStream から作成します.
	 * @param in InputStream
	 * @throws IOException 入出力例外
	 * @throws SAXException SAX例外
	 * @throws ParserConfigurationException パーサ例外
	 */
	public void setup(java.io.InputStream in)
		throws IOException, SAXException, ParserConfigurationException{
		setup(UJAXP.getDocument(in, 0));
	}

	/**
	 * 指定された InputSource から作成します.
	 * @param is InputSource
	 * @throws IOException 入出力例外
	 * @throws SAXException SAX例外
	 * @throws ParserConfigurationException パーサ例外
	 */
	public void setup(org.xml.sax.InputSource is)
		throws IOException, SAXException, ParserConfigurationException{
		setup(UJAXP.getDocument(is, 0));
	}

	/**
	 * 指定されたReader から作成します.
	 * @param r Reader
	 * @throws IOException 入出力例外
	 * @throws SAXException SAX例外
	 * @throws ParserConfigurationException パーサ例外
	 */
	public void setup(java.io.Reader r)
		throws IOException, SAXException, ParserConfigurationException{
		setup(UJAXP.getDocument(r, 0));
	}

	/**
	 * XMLドキュメント作成関数.
	 * @return 作成されたドキュメント
	 * @throws ParserConfigurationException パーサ例外
	 */
	public Document makeDocument()
		throws ParserConfigurationException{

		// ドキュメントを作成
		Document doc = UJAXP.makeDocument();

		// ドキュメントに要素を追加
		makeElement(doc);

		// 作成したドキュメントを取得
		return doc;
	}

// FileSpecified のアクセサ

	/**
	 * FileSpecified の値を返します.
	 * @return FileSpecified の値
	 */
	public final jp.co.pelvalix.egleg.rlx.mediadb.RlxFileSpecified[] getFileSpecified(){
		jp.co.pelvalix.egleg.rlx.mediadb.RlxFileSpecified[] temp
			= new jp.co.pelvalix.egleg.rlx.mediadb.RlxFileSpecified[fileSpecified_.size()];
		// The returned array is new, but its entries are the stored objects themselves, so
		// changing one changes this condition.
		return (jp.co.pelvalix.egleg.rlx.mediadb.RlxFileSpecified[])fileSpecified_.toArray(temp);
	}

	/**
	 * FileSpecified の値を設定します.
	 * @param fileSpecified
	 *        FileSpecified に設定する値
	 */
	public final void setFileSpecified(jp.co.pelvalix.egleg.rlx.mediadb.RlxFileSpecified[] fileSpecified){
		fileSpecified_.clear();
		for(int i=0;i<fileSpecified.length;++i){
			// Entries are stored by reference, not cloned; a null array throws before the list is
			// cleared only if length is read first, which here happens after clear.
			addFileSpecified(fileSpecified[i]);
		}
	}

	/**
	 * FileSpecified の値を設定します.
	 * @param fileSpecified
	 *        FileSpecified に設定する値
	 */
	public final void setFileSpecified(jp.co.pelvalix.egleg.rlx.mediadb.RlxFileSpecified fileSpecified){
		// Replaces the whole list with this single entry.
		fileSpecified_.clear();
		addFileSpecified(fileSpecified);
	}

	/**
	 * FileSpecified の値を追加します.
	 * @param fileSpecified
	 *        FileSpecified に追加する値
	 */
	public final void addFileSpecified(jp.co.pelvalix.egleg.rlx.mediadb.RlxFileSpecified fileSpecified){
		fileSpecified_.add(fileSpecified);
	}

	/**
	 * FileSpecified の値を追加します.
	 * @param fileSpecified
	 *        FileSpecified に追加する値
	 */
	public final void addFileSpecified(jp.co.pelvalix.egleg.rlx.mediadb.RlxFileSpecified[] fileSpecified){
		for(int i=0;i<fileSpecified.length;++i){
			addFileSpecified(fileSpecified[i]);
		}
	}

	/**
	 * FileSpecified の値の個数を返します.
	 *
	 * @return FileSpecified の値の個数
	 */
	public final int sizeFileSpecified(){
		return fileSpecified_.size();
	}

	/**
	 * 指定された添字による FileSpecified のアクセッサメソッドです.
	 * @param idx 添字
	 * @return FileSpecified の値
	 */
	public final jp.co.pelvalix.egleg.rlx.mediadb.RlxFileSpecified getFileSpecified(int idx){
		return (jp.co.pelvalix.egleg.rlx.mediadb.RlxFileSpecified)fileSpecified_.get(idx);
	}

	/**
	 * 指定された添字による FileSpecified のアクセッサメソッドです.
	 * @param idx 添字
	 * @param fileSpecified
	 *        FileSpecified に設定する値
	 */
	public final void setFileSpecified(int idx, jp.co.pelvalix.egleg.rlx.mediadb.RlxFileSpecified fileSpecified){
		// These index operations follow java.util.List rules and throw IndexOutOfBoundsException
		// for an index out of range.
		fileSpecified_.set(idx,fileSpecified);
	}

	/**
	 * 指定された添字による FileSpecified のアクセッサメソッドです.
	 * @param idx 添字
	 * @param fileSpecified
	 *        FileSpecified に設定する値
	 */
	public final void addFileSpecified(int idx, jp.co.pelvalix.egleg.rlx.mediadb.RlxFileSpecified fileSpecified){
		fileSpecified_.add(idx,fileSpecified);
	}

	/**
	 * 指定された添字による FileSpecified のアクセッサメソッドです.
	 * @param idx 添字
	 */
	public final void removeFileSpecified(int idx){
		fileSpecified_.remove(idx);
	}

	/**
	 * 指定された FileSpecified を削除します.
	 * @param fileSpecified
	 *        削除する FileSpecified
	 */
	public final void removeFileSpecified(jp.co.pelvalix.egleg.rlx.mediadb.RlxFileSpecified fileSpecified){
		// Removal uses equals, which this class does not override in the shown code for the child
		// types, so it removes only the first identical entry.
		fileSpecified_.remove(fileSpecified);
	}

	/**
	 * java.util.List の clear メソッド.
	 */
	public final void clearFileSpecified(){
		fileSpecified_.clear();
	}

// ParamSpecified のアクセサ

	/**
	 * ParamSpecified の値を返します.
	 * @return ParamSpecified の値
	 */
	public final jp.co.pelvalix.egleg.rlx.mediadb.RlxParamSpecified[] getParamSpecified(){
		jp.co.pelvalix.egleg.rlx.mediadb.RlxParamSpecified[] temp
			= new jp.co.pelvalix.egleg.rlx.mediadb.RlxParamSpecified[paramSpecified_.size()];
		// The returned array is new, but its entries are the stored objects themselves.
		return (jp.co.pelvalix.egleg.rlx.mediadb.RlxParamSpecified[])paramSpecified_.toArray(temp);
	}

	/**
	 * ParamSpecified の値を設定します.
	 * @param paramSpecified
	 *        ParamSpecified に設定する値
	 */
	public final void setParamSpecified(jp.co.pelvalix.egleg.rlx.mediadb.RlxParamSpecified[] paramSpecified){
		paramSpecified_.clear();
		for(int i=0;i<paramSpecified.length;++i){
			// Entries are stored by reference, not cloned, and a null entry is accepted here but
			// would fail later when serialized.
			addParamSpecified(paramSpecified[i]);
		}
	}

	/**
	 * ParamSpecified の値を設定します.
	 * @param paramSpecified
	 *        ParamSpecified に設定する値
	 */
	public final void setParamSpecified(jp.co.pelvalix.egleg.rlx.mediadb.RlxParamSpecified paramSpecified){
		// Replaces the whole list with this single entry.
		paramSpecified_.clear();
		addParamSpecified(paramSpecified);
	}

	/**
	 * ParamSpecified の値を追加します.
	 * @param paramSpecified
	 *        ParamSpecified に追加する値
	 */
	public final void addParamSpecified(jp.co.pelvalix.egleg.rlx.mediadb.RlxParamSpecified paramSpecified){
		paramSpecified_.add(paramSpecified);
	}

	/**
	 * ParamSpecified の値を追加します.
	 * @param paramSpecified
	 *        ParamSpecified に追加する値
	 */
	public final void addParamSpecified(jp.co.pelvalix.egleg.rlx.mediadb.RlxParamSpecified[] paramSpecified){
		for(int i=0;i<paramSpecified.length;++i){
			addParamSpecified(paramSpecified[i]);
		}
	}

	/**
	 * ParamSpecified の値の個数を返します.
	 *
	 * @return ParamSpecified の値の個数
	 */
	public final int sizeParamSpecified(){
		return paramSpecified_.size();
	}

	/**
	 * 指定された添字による ParamSpecified のアクセッサメソッドです.
	 * @param idx 添字
	 * @return ParamSpecified の値
	 */
	public final jp.co.pelvalix.egleg.rlx.mediadb.RlxParamSpecified getParamSpecified(int idx){
		return (jp.co.pelvalix.egleg.rlx.mediadb.RlxParamSpecified)paramSpecified_.get(idx);
	}

	/**
	 * 指定された添字による ParamSpecified のアクセッサメソッドです.
	 * @param idx 添字
	 * @param paramSpecified
	 *        ParamSpecified に設定する値
	 */
	public final void setParamSpecified(int idx, jp.co.pelvalix.egleg.rlx.mediadb.RlxParamSpecified paramSpecified){
		// These index operations follow java.util.List rules and throw IndexOutOfBoundsException
		// for an index out of range.
		paramSpecified_.set(idx,paramSpecified);
	}

	/**
	 * 指定された添字による ParamSpecified のアクセッサメソッドです.
	 * @param idx 添字
	 * @param paramSpecified
	 *        ParamSpecified に設定する値
	 */
	public final void addParamSpecified(int idx, jp.co.pelvalix.egleg.rlx.mediadb.RlxParamSpecified paramSpecified){
		paramSpecified_.add(idx,paramSpecified);
	}

	/**
	 * 指定された添字による ParamSpecified のアクセッサメソッドです.
	 * @param idx 添字
	 */
	public final void removeParamSpecified(int idx){
		paramSpecified_.remove(idx);
	}

	/**
	 * 指定された ParamSpecified を削除します.
	 * @param paramSpecified
	 *        削除する ParamSpecified
	 */
	public final void removeParamSpecified(jp.co.pelvalix.egleg.rlx.mediadb.RlxParamSpecified paramSpecified){
		paramSpecified_.remove(paramSpecified);
	}

	/**
	 * java.util.List の clear メソッド.
	 */
	public final void clearParamSpecified(){
		paramSpecified_.clear();
	}

// テキストを生成する make メソッド

	/**
	 * テキストドキュメント作成関数.
	 * @return 文字列型ドキュメント
	 */
	public String makeTextDocument(){

		// バッファの作成
		StringBuffer sb = new StringBuffer();

		// 要素の作成
		makeTextElement(sb);

		// 文字列に
		return new String(sb);
	}

	/**
	 * PrintCondition 要素作成関数.
	 * @param sb 文字列読み込み先
	 */
	public void makeTextElement(StringBuffer sb){

		// タグの作成
		sb.append("<PrintCondition");

		// タグの閉じ括弧
		sb.append(">");

		// タグの階層の構築

		// FileSpecified
		int l_fileSpecified = fileSpecified_.size();
		// Children are written in the same order as makeElement, FileSpecified before
		// ParamSpecified, so the text and DOM forms agree.
		for(int i=0;i<l_fileSpecified;++i){
			((RlxFileSpecified)fileSpecified_.get(i)).makeTextElement(sb);
		}

		// ParamSpecified
		int l_paramSpecified = paramSpecified_.size();
		for(int i=0;i<l_paramSpecified;++i){
			((RlxParamSpecified)paramSpecified_.get(i)).makeTextElement(sb);
		}

		// タグの閉じ
		sb.append("</PrintCondition>");
	}

	/**
	 * PrintCondition 要素作成関数.
	 * @param writer 文字列読み込み先
	 * @throws IOException 入出力例外
	 */
	public void makeTextElement(Writer writer)
		throws IOException {

		// タグの作成
		writer.write("<PrintCondition");

		// タグの閉じ括弧
		writer.write(">");

		// タグの階層の構築

		// FileSpecified
		int l_fileSpecified = fileSpecified_.size();
		// Same order as the StringBuffer form; keep all three text writers in step.
		for(int i=0;i<l_fileSpecified;++i){
			((RlxFileSpecified)fileSpecified_.get(i)).makeTextElement(writer);
		}

		// ParamSpecified
		int l_paramSpecified = paramSpecified_.size();
		for(int i=0;i<l_paramSpecified;++i){
			((RlxParamSpecified)paramSpecified_.get(i)).makeTextElement(writer);
		}

		// タグの閉じ
		writer.write("</PrintCondition>");
	}

	/**
	 * PrintCondition 要素作成関数.
	 * @param writer  文字列読み込み先
	 */
	public void makeTextElement(PrintWriter writer){

		// タグの作成
		writer.print("<PrintCondition");

		// タグの閉じ括弧
		writer.print(">");

		// タグの階層の構築

		// FileSpecified
		int l_fileSpecified = fileSpecified_.size();
		// Same order as the other text writers; PrintWriter swallows I/O errors, so this form
		// reports none.
		for(int i=0;i<l_fileSpecified;++i){
			((RlxFileSpecified)fileSpecified_.get(i)).makeTextElement(writer);
		}

		// ParamSpecified
		int l_paramSpecified = paramSpecified_.size();
		for(int i=0;i<l_paramSpecified;++i){
			((RlxParamSpecified)paramSpecified_.get(i)).makeTextElement(writer);
		}

		// タグの閉じ
		writer.print("</PrintCondition>");
	}

	/**
	 * PrintCondition 文字列連結用要素作成関数.
	 * <p>
	 * 何も出力しません。
	 * </p>
	 * @param sb 文字列読み込み先
	 */
	public void makeTextAttribute(StringBuffer sb){
	}

	/**
	 * PrintCondition 文字列連結用要素作成関数.
	 * <p>
	 * 何も出力しません。
	 * </p>
	 * @param writer 文字列読み込み先
	 * @throws IOException 入出力例外
	 */
	public void makeTextAttribute(Writer writer)
		throws IOException {
	}

	/**
	 * PrintCondition 文字列連結用要素作成関数.
	 * <p>
	 * 何も出力しません。
	 * </p>
	 * @param writer 文字列読み込み先
	 */
	public void makeTextAttribute(PrintWriter writer){
	}

// toString メソッド

	/**
	 * テキストドキュメント作成関数を呼び出します.
	 * @return 文字列型ドキュメント
	 */
	public String toString(){
		// Any exception while building the text falls back to Object.toString, so toString itself
		// never throws from serialization.
		try {

			// 文字列ドキュメントの作成
			return makeTextDocument();
		} catch (Exception e){
			return super.toString();
		}
	}

// 以下、isMatch メソッド

	/**
	 * 指定された要素が PrintCondition 型の要素であるかどうか判定します.
	 * @param element 判定対象の要素
	 * @return PrintCondition 型の要素の場合は true を返します.
	 */
	public static boolean isMatch(Element element){

		// 名前のチェック
		if(!URelaxer.isTargetElement(element,"PrintCondition")){
			// A name mismatch is rejected before the children are examined.
			return false;
		}

		// 子ノードを RStack に抽出
		RStack stack = new RStack(element);

		// FileSpecified のチェック
		while(RlxFileSpecified.isMatchHungry(stack));

		// ParamSpecified のチェック
		while(RlxParamSpecified.isMatchHungry(stack));

		// EMPTY のチェック
		if(!stack.isEmptyElement()){
			// After consuming all FileSpecified then all ParamSpecified children greedily,
			// anything left over (such as a FileSpecified after a ParamSpecified) makes the
			// element fail to match.
			return false;
		}

		// すべて適合したので、OK とする。
		return true;
	}

	/**
	 * 指定された要素が PrintCondition 型の要素であるかどうか判定します.
	 * <p>
	 * 使用例
	 * <code>
	 * if (PrintCondition.isMatch(stack)) {
	 * 		add (new PrintCondition (stack));
	 * } else {
	 *		// 順不同の処理
	 * }
	 * </code>
	 * </p>
	 *
	 * @param stack 判定対象の RStack
	 * @return PrintCondition 型の要素の場合は true を返します.
	 */
	public static boolean isMatch(RStack stack){

		// 要素の抽出
		Element element = stack.peekElement();
		// An exhausted stack yields null here, which counts as no match instead of an error.
		if (element == null){
			return false;
		} else {
			return isMatch(element);
		}
	}

	/**
	 * 指定された要素が PrintCondition 型の要素であるかどうか判定します.
	 * <p>
	 * 正規表現の貪欲演算子('*', '?')のシミュレーションを行います。
	 * 使用例
	 * <code>
	 * // 子要素の0回以上の繰り返し
	 * while(PrintCondition.isMatchHungry (stack)){
	 * }
	 * </code>
	 * </p>
	 *
	 * @param stack 判定対象の RStack
	 * @return PrintCondition 型の要素の場合は true を返します.
	 */
	public static boolean isMatchHungry(RStack stack){

		// 要素の抽出
		Element element = stack.peekElement();
		if (element == null){
			return false;
		} else {
			if (isMatch(element)){
				// Only a successful match consumes the element, so a failed test leaves the stack
				// unchanged for the next candidate type.
				stack.popElement();
				return true;
			} else {
				return false;
			}
		}
	}
}
