package jp.co.pelvalix.egleg.rlx.hfprop;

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
 * SmartHotFolder要素を表すクラスです。
 */
public class SmartHotFolder
	implements Serializable, Cloneable, IHFpropChoice {

	// class

	/** ACTIVATION[true]を示す値です。*/
	public static final String ACTIVATION_TRUE = "true";
	
	/** ACTIVATION[false]を示す値です。*/
	public static final String ACTIVATION_FALSE = "false";
	
	// field
	
	/** icar_attribute:Activation(Hot Folderを実行させるか) */
	private String activation_;

	// constructor
	
	/**
	 * コンストラクタです。
	 * 基本的に初期化は行いません。
	 */
	public SmartHotFolder() {
		// attribute 0
		activation_ = "";
	}

	/**
	 * コンストラクタです。
	 * 
	 * @param o コピー元のインスタンス
	 */
	public SmartHotFolder(SmartHotFolder o) {
		// Every attribute is copied by reference from the source, so the copy starts with the same
		// Activation value and also keeps null where the source had null.
		setup(o);
	}

	/**
	 * コンストラクタです。
	 * 
	 * @param stack Elementスタック
	 */
	public SmartHotFolder(RStack stack) {
		// Pops the top element off the shared stack, so the caller's stack is one element shorter
		// after this call.
		setup(stack);
	}

	/**
	 * コンストラクタです。
	 * 
	 * @param doc Documentインスタンス
	 * @see #setup(Document)
	 */
	public SmartHotFolder(Document doc) {
		setup(doc.getDocumentElement());
	}

	/**
	 * コンストラクタです。
	 * 
	 * @param elem Elementインスタンス
	 * @see #setup(Element)
	 */
	public SmartHotFolder(Element elem) {
		setup(elem);
	}

	/**
	 * コンストラクタです。
	 * 
	 * @param file ファイル
	 * @see #setup
	 */
	public SmartHotFolder(File file) throws IOException, SAXException, ParserConfigurationException {
		setup(file);
	}

	/**
	 * コンストラクタです。
	 * 
	 * @param filename ファイル名
	 * @see #setup(String)
	 */
	public SmartHotFolder(String filename) throws IOException, SAXException, ParserConfigurationException {
		setup(filename);
	}

	/**
	 * コンストラクタです。
	 * 
	 * @param url URLオブジェクト
	 * @see #setup(URL)
	 */
	public SmartHotFolder(URL url) throws IOException, SAXException, ParserConfigurationException {
		setup(url);
	}

	/**
	 * コンストラクタです。
	 * 
	 * @param is InputStreamオブジェクト
	 * @see #setup(InputStream)
	 */
	public SmartHotFolder(InputStream is) throws IOException, SAXException, ParserConfigurationException {
		setup(is);
	}

	/**
	 * コンストラクタです。
	 * 
	 * @param inputSource 入力ソースが設定されたInputSourceオブジェクト
	 * @see #setup(InputSource)
	 */
	public SmartHotFolder(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {
		setup(inputSource);
	}

	/**
	 * コンストラクタです。
	 * 
	 * @param reader Readerオブジェクト
	 * @see #setup(Reader)
	 */
	public SmartHotFolder(Reader reader) throws IOException, SAXException, ParserConfigurationException {
		setup(reader);
	}

	// setup
	
	/**
	 * フィールドを、引数で指定されたユーザ型のオブジェクトと等しい値に初期化します。
	 * 
	 * @param o ユーザ型のインスタンス
	 */
	public void setup(SmartHotFolder o) {
		// attribute 0
		setActivation(o.getActivation());
		// children 0
	}

	/**
	 * Documentインスタンスから値をセットアップします。
	 * 
	 * @param doc Documentインスタンス
	 * @see #setup(Element)
	 */
	public void setup(Document doc) {
		setup(doc.getDocumentElement());
	}

	/**
	 * Elementインスタンスから値をセットアップします。
	 * 
	 * @param elem Elementインスタンス
	 */
	public void setup(Element elem) {
		init(elem);
	}

	/**
	 * Elementスタックから値をセットアップします。
	 * 
	 * @param stack Elementインスタンススタック
	 */
	public void setup(RStack stack) {
		init(stack.popElement());
	}

	/**
	 * 値をセットアップします。
	 * 
	 * @param elem Elementインスタンス
	 */
	private void init(Element elem) {
		// This local stack is never read, because the element declares no children to consume.
		RStack stack = new RStack(elem);
		// attribute 0
		{ activation_ = URelaxer.getAttributePropertyAsString(elem, "Activation"); }
		// children 0
	}

	/**
	 * このインスタンスのクローンを作成します。
	 * 
	 * @return コピーされたインスタンス
	 */
	public Object clone() {
		return (new SmartHotFolder(this));
	}

	/**
	 * Element要素を生成します。
	 * 
	 * @param parent 親ノード。Documentノード か DocumentFragmentノード か ノードのいずれかを指定してください。
	 */
	public void makeElement(Node parent) {
		Document doc;
		// A Document has no owner document of its own, so it is used directly; any other node gets
		// its elements from its owner.
		if (parent instanceof Document)
		{ doc = (Document) parent; }
		else
		{ doc = parent.getOwnerDocument(); }
		// Whatever the parent is, the new element is created by the parent's document so that
		// appendChild accepts it.
		Element elem = doc.createElement("SmartHotFolder");
		// attribute 0
		if (activation_ != null)
		{ URelaxer.setAttributePropertyByString(elem, "Activation", activation_); }
		// children 0
		parent.appendChild(elem);
	}

	/**
	 * 指定したファイルから値をセットアップします。
	 * @param file ファイル
	 * @exception IOException 入出力エラー
	 * @exception SAXException SAX解析エラー
	 * @exception ParserConfigurationException DocumentBuilder構築要求エラー
	 */
	public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
		// Routes a File through its URL form, so a file is parsed the same way as any other URL.
		setup(file.toURL());
	}

	/**
	 * 指定したファイルから値をセットアップします。
	 * @param filename ファイル名
	 * @exception IOException 入出力エラー
	 * @exception SAXException SAX解析エラー
	 * @exception ParserConfigurationException DocumentBuilder構築要求エラー
	 */
	public void setup(String filename) throws IOException, SAXException, ParserConfigurationException {
		// All stream and location overloads parse into a Document and then read only its root
		// element.
		setup(UJAXP.getDocument(filename, 0));
	}

	/**
	 * 指定したURLから値をセットアップします。
	 * @param url URL
	 * @exception IOException 入出力エラー
	 * @exception SAXException SAX解析エラー
	 * @exception ParserConfigurationException DocumentBuilder構築要求エラー
	 */
	public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(url, 0));
	}

	/**
	 * 指定した入力ストリームから値をセットアップします。
	 * @param is InputStreamオブジェクト
	 * @exception IOException 入出力エラー
	 * @exception SAXException SAX解析エラー
	 * @exception ParserConfigurationException DocumentBuilder構築要求エラー
	 */
	public void setup(InputStream is) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(is, 0));
	}

	/**
	 * 指定した入力ソースから値をセットアップします。
	 * @param inputSource InputSourceオブジェクト
	 * @exception IOException 入出力エラー
	 * @exception SAXException SAX解析エラー
	 * @exception ParserConfigurationException DocumentBuilder構築要求エラー
	 */
	public void setup(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(inputSource, 0));
	}

	/**
	 * 指定した入力ストリームから値をセットアップします。
	 * @param reader Readerオブジェクト
	 * @exception IOException 入出力エラー
	 * @exception SAXException SAX解析エラー
	 * @exception ParserConfigurationException DocumentBuilder構築要求エラー
	 */
	public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(reader, 0));
	}

	/**
	 * Documentインスタンスを生成します。
	 * 
	 * @exception ParserConfigurationException DocumentBuilder構築要求エラー
	 */
	public Document makeDocument() throws ParserConfigurationException {
		Document doc = UJAXP.makeDocument();
		// The element is appended straight to the new Document, so it becomes the root element.
		makeElement(doc);
		return doc;
	}

	/**
	 * icar_attribute:Activation(Hot Folderを実行させるか) アクセッサメソッド
	 * 
	 * @return icar_attribute:Activation(Hot Folderを実行させるか)
	 */
	public final String getActivation() {
		return activation_;
	}

	/**
	 * icar_attribute:Activation(Hot Folderを実行させるか) セットメソッド
	 * 
	 * @param activation icar_attribute:Activation(Hot Folderを実行させるか)
	 */
	public final void setActivation(String activation) {
		this.activation_ = activation;
	}

	// text render

	/**
	 * 文字列型XML文書を生成します。
	 * 
	 * @return 文字列型XML文書
	 */
	public String makeTextDocument() {
		StringBuffer buf = new StringBuffer();
		makeTextElement(buf);
		return new String(buf);
	}

	/**
	 * 文字列コンテンツ(Element要素)を生成します。
	 * 
	 * @param buf 文字列コンテンツ格納バッファ
	 */
	public void makeTextElement(StringBuffer buf) {
		buf.append("<SmartHotFolder");
		// attribute 0
		if (activation_ != null) {
			// A null Activation leaves out the whole attribute rather than writing an empty value,
			// which matches makeElement.
			buf.append(" ");
			buf.append("Activation");
			buf.append("=\"");
			// The value is quote-escaped because it is written inside double quotes; an unescaped
			// quote would end the attribute early.
			buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getActivation())));
			buf.append("\"");
		}
		// The element is always written with separate open and close tags, never in self-closing
		// form, even though it has no children.
		buf.append(">");
		// children 0
		buf.append("</SmartHotFolder>");
	}

	/**
	 * 文字列コンテンツ(Element要素)を生成します。
	 * 
	 * @param out 文字列コンテンツ格納出力
	 * @exception IOException 入出力エラー
	 */
	public void makeTextElement(Writer out) throws IOException {
		out.write("<SmartHotFolder");
		// attribute 0
		if (activation_ != null) {
			out.write(" ");
			out.write("Activation");
			out.write("=\"");
			out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getActivation())));
			out.write("\"");
		}
		out.write(">");
		// children 0
		out.write("</SmartHotFolder>");
	}

	/**
	 * 文字列コンテンツ(Element要素)を生成します。
	 * 
	 * @param out 文字列コンテンツ格納出力
	 */
	public void makeTextElement(PrintWriter out) {
		out.print("<SmartHotFolder");
		// attribute 0
		if (activation_ != null) {
			out.print(" ");
			out.print("Activation");
			out.print("=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getActivation())));
			out.print("\"");
		}
		out.print(">");
		// children 0
		out.print("</SmartHotFolder>");
	}

	/**
	 * 文字列コンテンツ(Attribute要素)を生成します。
	 * 
	 * @param buf 文字列コンテンツ格納バッファ
	 */
	public void makeTextAttribute(StringBuffer buf) {
	}

	/**
	 * 文字列コンテンツ(Attribute要素)を生成します。
	 * 
	 * @param out 文字列コンテンツ格納出力
	 * @exception IOException 入出力エラー
	 */
	public void makeTextAttribute(Writer out) throws IOException {
	}

	/**
	 * 文字列コンテンツ(Attribute要素)を生成します。
	 * 
	 * @param out 文字列コンテンツ格納出力
	 */
	public void makeTextAttribute(PrintWriter out) {
	}

	/**
	 * getActivation()メソッドで返されるbool/string型の値を
	 * String型/String型に変換して返します。
	 * この結果は、getActivation()で取得される値がNULLだった時も正しく変換されます。
	 */
	public String getActivationAsString() {
		// Goes through URelaxer.getString so that a null Activation is converted instead of being
		// passed on raw.
		return URelaxer.getString(getActivation());
	}

	/**
	 * String型/string型の値をsetActivation()メソッドで使用される
	 * bool/string型に変換してセットします。
	 * 
	 * @param s セットしたいString
	 */
	public void setActivationByString(String s) {
		setActivation(s);
	}

	/**
	 * 自身をString化して返します。
	 * 
	 * @return 自身のString表現
	 */
	public String toString() {
		try {
			// makeTextDocument is tried first; any exception falls back to the default Object
			// form, so toString never throws.
			return makeTextDocument();
		} catch (Exception e) {
			return super.toString();
		}
	}

	// static

	/**
	 * 指定したElementインスタンスの要素が、正しくこのタイプに該当しているかどうか
	 * を判定します。
	 * 判定方法は、Element要素のみを見て外見で判断します。
	 * 属性の整合性は検査しません。
	 * また、内部にネストしているすべての要素について、該当しているかどうかを
	 * 再帰的に繰り返し検査します。
	 * 
	 * @param elem Elementインスタンス
	 * @return 正しくこのタイプに該当している場合true
	 */
	public static boolean isMatch(Element elem) {
		// name:element
		if (!URelaxer.isTargetElement(elem, "SmartHotFolder")) return false;
		// The stack is built over the element's content so it can check that nothing is nested
		// inside.
		RStack stack = new RStack(elem);
		// attribute 0
		// children 0
		if (!stack.isEmptyElement()) return false;
		return true;
	}

	/**
	 * 指定したElementスタックの要素が、正しくこのタイプに該当しているかどうか
	 * を判定します。
	 * 判定方法は、peekElementした要素のみを見て外見で判断します。
	 * 属性の整合性は検査しません。
	 * また、内部にネストしているすべての要素について、該当しているかどうかを
	 * 再帰的に繰り返し検査します。
	 * 
	 * @param stack Elementスタック
	 * @return 正しくこのタイプに該当している場合true
	 */
	public static boolean isMatch(RStack stack) {
		// An empty stack returns false without reporting an error.
		Element elem = stack.peekElement();if(elem == null) return false;
		return isMatch(elem);
	}

	/**
	 * 指定したElementスタックで正しくこのタイプが要素が連なっていた場合に、
	 * スタックからその要素を(再帰的に)すべてpopElementします。
	 * 候補となる要素のタグ名、或いはその子供のトップレベルのElement要素などは、
	 * スタックのトップのElement要素からみて判定します。
	 * また、スタックの残りの要素が全く無かったとしても、正しい場合はtrueを返します。
	 * Element要素の属性の整合性は検査しません。
	 * また、内部にネストしているすべての要素について、該当しているかどうかを
	 * 再帰的に繰り返し検査します。
	 * ただし正しく指定のタイプが1つも存在しない場合は、Elementスタックの状態は、
	 * 関数呼び出し前となんら変化しません。
	 * 
	 * @param stack Elementスタック
	 * @return 正しくこのタイプが連なっていた場合に、そのすべてをpopElementして、true
	 */
	public static boolean isMatchHungry(RStack stack) {
		Element elem = stack.peekElement();if(elem == null) return false;
		if (isMatch(elem)) {
			// Only one element is consumed even though the method is named "hungry"; if there is
			// no match, the stack stays as it was.
			stack.popElement();
			return true;
		} else {
			return false;
		}
	}

}
