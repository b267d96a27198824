package jp.co.pelvalix.egleg.rlx.mediadb;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * ParamSpecified の実装クラスを表します.
 *
 */
public class RlxParamSpecified implements java.io.Serializable, Cloneable {

	/**
	 * 解像度を表す分類.
	 */
	public static final String CLASSIFY_RESOLUTION = "Resolution";

	/**
	 * 速度を表す分類.
	 */
	public static final String CLASSIFY_SPEED = "Speed";

	/**
	 * 対象面を表す分類.
	 */
	public static final String CLASSIFY_TARGETSIDES = "TargetSides";

	/**
	 * SPM を表す分類.
	 */
	public static final String CLASSIFY_SPM = "SPM";

	/** 分類. */
	private java.lang.String classify_;

	/** 値. */
	private java.lang.String value_;

// コンストラクタ

	/**
	 * 空のオブジェクトを作成します.
	 */
	public RlxParamSpecified() {
		// A default object holds empty strings, not null, so both attributes are written out even
		// when never set; a null set later suppresses the attribute instead.
		classify_ = "";
		value_ = "";
	}

	/**
	 * 指定されたオブジェクトのコピーを作成します.
	 * @param o コピー元
	 */
	public RlxParamSpecified(jp.co.pelvalix.egleg.rlx.mediadb.RlxParamSpecified o){
		// The copy goes through the public setters, so both fields are shared string references
		// with the source rather than new strings.
		setup(o);
	}

	/**
	 * 指定された RStack から作成します.
	 *
	 * @param stack 指定された RStack
	 */
	public RlxParamSpecified(RStack stack){
		setup(stack);
	}

	/**
	 * 指定された DOM Document から作成します.
	 * @param document 指定された Document
	 */
	public RlxParamSpecified(Document document){
		// Only the root element is read; a Document whose root is not ParamSpecified is still
		// read, taking whatever Classify and Value attributes it carries.
		setup(document.getDocumentElement());
	}

	/**
	 * 指定された DOM Element から作成します.
	 * @param element 指定された Element
	 */
	public RlxParamSpecified(Element element){
		setup(element);
	}

	/**
	 * 指定された URL File から作成します.
	 * @param file URL File
	 * @throws IOException 入出力例外
	 * @throws SAXException SAX例外
	 * @throws ParserConfigurationException パーサ例外
	 */
	public RlxParamSpecified(File file)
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
	public RlxParamSpecified(String str)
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
	public RlxParamSpecified(java.net.URL url)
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
	public RlxParamSpecified(java.io.InputStream in)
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
	public RlxParamSpecified(org.xml.sax.InputSource is)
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
	public RlxParamSpecified(java.io.Reader r)
		throws IOException, SAXException, ParserConfigurationException{
		setup(r);
	}

// セットアップメソッド

	/**
	 * 指定されたオブジェクトのコピーを作成します.
	 * @param o コピー元
	 */
	public void setup(jp.co.pelvalix.egleg.rlx.mediadb.RlxParamSpecified o){
		// Copying goes field by field through the accessors, so a new field added to this class
		// must also be added here or clones will silently lose it.
		setClassify(o.getClassify());
		setValue(o.getValue());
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
		// This consumes the next element from the caller's stack, so the caller should check
		// isMatch(stack) first or a foreign element is taken as this one.
		init(stack.popElement());
	}

	/**
	 * Element から内部を構築します.
	 * @param element ソースとなる Element
	 */
	private void init(Element element){

		// 子ノードを RStack に抽出
		RStack stack = new RStack(element);

		// 分類
		classify_ 
			 = URelaxer.getAttributePropertyAsString(element,"Classify");

		// 値
		value_ 
			 = URelaxer.getAttributePropertyAsString(element,"Value");
	}

// clone メソッド

	/**
	 * 自分自身のクローンを生成します.
	 * @return 自分自身のクローン
	 */
	public Object clone(){
		// Cloning delegates to the copy constructor rather than Object.clone, so no
		// CloneNotSupportedException can arise and the result is a fresh instance.
		return new jp.co.pelvalix.egleg.rlx.mediadb.RlxParamSpecified(this);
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
		Element element = doc.createElement("ParamSpecified");

		// Properties の作成

		// 分類
		if(classify_ != null){
			// A null field omits the attribute entirely, while an empty string writes an empty
			// attribute, so null and "" round-trip differently.
			URelaxer.setAttributePropertyByString(element,"Classify",classify_);
		}

		// 値
		if(value_ != null){
			URelaxer.setAttributePropertyByString(element,"Value",value_);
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
		// The file is turned into a URL and then parsed by the URL path, so file and URL input
		// share the same parser settings.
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
		// All parsing inputs end in setup(Document), so only the root element's attributes are
		// used whatever the source.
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

// 分類 のアクセサ

	/**
	 * 分類 の値を返します.
	 * @return 分類 の値
	 */
	public final java.lang.String getClassify() {
		return classify_;
	}

	/**
	 * 分類 の値を設定します.
	 * @param classify_
	 *        分類 に設定する値
	 */
	public final void setClassify(java.lang.String classify_) {
		this.classify_ = classify_;
	}

// 値 のアクセサ

	/**
	 * 値 の値を返します.
	 * @return 値 の値
	 */
	public final java.lang.String getValue() {
		return value_;
	}

	/**
	 * 値 の値を設定します.
	 * @param value_
	 *        値 に設定する値
	 */
	public final void setValue(java.lang.String value_) {
		this.value_ = value_;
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
	 * ParamSpecified 要素作成関数.
	 * @param sb 文字列読み込み先
	 */
	public void makeTextElement(StringBuffer sb){

		// タグの作成
		sb.append("<ParamSpecified");

		// Properties の作成

		// 分類
		if(classify_ != null){
			// Each value is quote-escaped before being written, so a double quote inside Classify
			// or Value cannot end the attribute early.
			sb.append(" Classify=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getClassify())));
			sb.append("\"");
		}

		// 値
		if(value_ != null){
			sb.append(" Value=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getValue())));
			sb.append("\"");
		}

		// タグの閉じ括弧
		sb.append(">");

		// タグの閉じ
		sb.append("</ParamSpecified>");
	}

	/**
	 * ParamSpecified 要素作成関数.
	 * @param writer 文字列読み込み先
	 * @throws IOException 入出力例外
	 */
	public void makeTextElement(Writer writer)
		throws IOException {

		// タグの作成
		writer.write("<ParamSpecified");

		// Properties の作成

		// 分類
		if(classify_ != null){
			writer.write(" Classify=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getClassify())));
			writer.write("\"");
		}

		// 値
		if(value_ != null){
			writer.write(" Value=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getValue())));
			writer.write("\"");
		}

		// タグの閉じ括弧
		writer.write(">");

		// タグの閉じ
		writer.write("</ParamSpecified>");
	}

	/**
	 * ParamSpecified 要素作成関数.
	 * @param writer  文字列読み込み先
	 */
	public void makeTextElement(PrintWriter writer){

		// タグの作成
		writer.print("<ParamSpecified");

		// Properties の作成

		// 分類
		if(classify_ != null){
			writer.print(" Classify=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getClassify())));
			writer.print("\"");
		}

		// 値
		if(value_ != null){
			writer.print(" Value=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getValue())));
			writer.print("\"");
		}

		// タグの閉じ括弧
		writer.print(">");

		// タグの閉じ
		writer.print("</ParamSpecified>");
	}

	/**
	 * ParamSpecified 文字列連結用要素作成関数.
	 * <p>
	 * 何も出力しません。
	 * </p>
	 * @param sb 文字列読み込み先
	 */
	public void makeTextAttribute(StringBuffer sb){
	}

	/**
	 * ParamSpecified 文字列連結用要素作成関数.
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
	 * ParamSpecified 文字列連結用要素作成関数.
	 * <p>
	 * 何も出力しません。
	 * </p>
	 * @param writer 文字列読み込み先
	 */
	public void makeTextAttribute(PrintWriter writer){
	}

// 分類 の getAsString メソッド

	/**
	 * 分類 の値を文字列で返します.
	 * @return 分類 の値
	 */
	public String getClassifyAsString() {
		// Unlike getClassify, this routes the value through URelaxer.getString before returning
		// it.
		return URelaxer.getString(getClassify());
	}

// 値 の getAsString メソッド

	/**
	 * 値 の値を文字列で返します.
	 * @return 値 の値
	 */
	public String getValueAsString() {
		return URelaxer.getString(getValue());
	}

// 分類 の setAsString メソッド

	/**
	 * 文字列を分類に設定します.
	 *  @param s 文字列型リーフ
	 */
	public void setClassifyByString(String s){
		setClassify(s);
	}

// 値 の setAsString メソッド

	/**
	 * 文字列を値に設定します.
	 *  @param s 文字列型リーフ
	 */
	public void setValueByString(String s){
		setValue(s);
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
	 * 指定された要素が ParamSpecified 型の要素であるかどうか判定します.
	 * @param element 判定対象の要素
	 * @return ParamSpecified 型の要素の場合は true を返します.
	 */
	public static boolean isMatch(Element element){

		// 名前のチェック
		if(!URelaxer.isTargetElement(element,"ParamSpecified")){
			// A name mismatch is rejected before the children are examined.
			return false;
		}

		// 子ノードを RStack に抽出
		RStack stack = new RStack(element);

		// EMPTY のチェック
		if(!stack.isEmptyElement()){
			// ParamSpecified is matched only when it has no child content left on its stack; any
			// child element makes it fail, so it is treated as an empty element.
			return false;
		}

		// すべて適合したので、OK とする。
		return true;
	}

	/**
	 * 指定された要素が ParamSpecified 型の要素であるかどうか判定します.
	 * <p>
	 * 使用例
	 * <code>
	 * if (ParamSpecified.isMatch(stack)) {
	 * 		add (new ParamSpecified (stack));
	 * } else {
	 *		// 順不同の処理
	 * }
	 * </code>
	 * </p>
	 *
	 * @param stack 判定対象の RStack
	 * @return ParamSpecified 型の要素の場合は true を返します.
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
	 * 指定された要素が ParamSpecified 型の要素であるかどうか判定します.
	 * <p>
	 * 正規表現の貪欲演算子('*', '?')のシミュレーションを行います。
	 * 使用例
	 * <code>
	 * // 子要素の0回以上の繰り返し
	 * while(ParamSpecified.isMatchHungry (stack)){
	 * }
	 * </code>
	 * </p>
	 *
	 * @param stack 判定対象の RStack
	 * @return ParamSpecified 型の要素の場合は true を返します.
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
