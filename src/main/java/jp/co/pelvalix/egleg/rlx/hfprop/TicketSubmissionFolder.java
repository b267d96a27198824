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
 * TicketSubmissionFolder要素を表すクラスです。
 */
public class TicketSubmissionFolder
	implements Serializable, Cloneable, IHFpropChoice {

	// class

	/** ACTIVATION[true]を示す値です。*/
	public static final String ACTIVATION_TRUE = "true";
	
	/** ACTIVATION[false]を示す値です。*/
	public static final String ACTIVATION_FALSE = "false";
	
	/** USEORDERCODE[true]を示す値です。*/
	public static final boolean USEORDERCODE_TRUE = true;
	
	/** USEORDERCODE[false]を示す値です。*/
	public static final boolean USEORDERCODE_FALSE = false;
	
	// field
	
	/** icar_attribute:Activation(Hot Folderを実行させるか) */
	private String activation_;

	/** icar_attribute:WatchURL (hot folderのURL) */
	private String watchURL_;

	/** icar_attribute:Priority (Submissionの基本priority) */
	private Integer priority_;

	/** icar_attribute:UseOrderCode (OrderCodeを使う) */
	private Boolean useOrderCode_;

	// constructor
	
	/**
	 * コンストラクタです。
	 * 基本的に初期化は行いません。
	 */
	public TicketSubmissionFolder() {
		// attribute 0
		activation_ = "";
	}

	/**
	 * コンストラクタです。
	 * 
	 * @param o コピー元のインスタンス
	 */
	public TicketSubmissionFolder(TicketSubmissionFolder o) {
		// Copies all four attribute fields by reference, so fields that were absent in the source
		// stay null in the copy.
		setup(o);
	}

	/**
	 * コンストラクタです。
	 * 
	 * @param stack Elementスタック
	 */
	public TicketSubmissionFolder(RStack stack) {
		// Consumes the top element of the caller's stack.
		setup(stack);
	}

	/**
	 * コンストラクタです。
	 * 
	 * @param doc Documentインスタンス
	 * @see #setup(Document)
	 */
	public TicketSubmissionFolder(Document doc) {
		// Only the root element of the document is read.
		setup(doc.getDocumentElement());
	}

	/**
	 * コンストラクタです。
	 * 
	 * @param elem Elementインスタンス
	 * @see #setup(Element)
	 */
	public TicketSubmissionFolder(Element elem) {
		setup(elem);
	}

	/**
	 * コンストラクタです。
	 * 
	 * @param file ファイル
	 * @see #setup
	 */
	public TicketSubmissionFolder(File file) throws IOException, SAXException, ParserConfigurationException {
		setup(file);
	}

	/**
	 * コンストラクタです。
	 * 
	 * @param filename ファイル名
	 * @see #setup(String)
	 */
	public TicketSubmissionFolder(String filename) throws IOException, SAXException, ParserConfigurationException {
		setup(filename);
	}

	/**
	 * コンストラクタです。
	 * 
	 * @param url URLオブジェクト
	 * @see #setup(URL)
	 */
	public TicketSubmissionFolder(URL url) throws IOException, SAXException, ParserConfigurationException {
		setup(url);
	}

	/**
	 * コンストラクタです。
	 * 
	 * @param is InputStreamオブジェクト
	 * @see #setup(InputStream)
	 */
	public TicketSubmissionFolder(InputStream is) throws IOException, SAXException, ParserConfigurationException {
		setup(is);
	}

	/**
	 * コンストラクタです。
	 * 
	 * @param inputSource 入力ソースが設定されたInputSourceオブジェクト
	 * @see #setup(InputSource)
	 */
	public TicketSubmissionFolder(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {
		setup(inputSource);
	}

	/**
	 * コンストラクタです。
	 * 
	 * @param reader Readerオブジェクト
	 * @see #setup(Reader)
	 */
	public TicketSubmissionFolder(Reader reader) throws IOException, SAXException, ParserConfigurationException {
		setup(reader);
	}

	// setup
	
	/**
	 * フィールドを、引数で指定されたユーザ型のオブジェクトと等しい値に初期化します。
	 * 
	 * @param o ユーザ型のインスタンス
	 */
	public void setup(TicketSubmissionFolder o) {
		// attribute 0
		setActivation(o.getActivation());
		// Priority and UseOrderCode are copied through their object forms, so a null in the
		// source stays null in the copy.
		setWatchURL(o.getWatchURL());
		setPriority(o.getPriorityAsInteger());
		setUseOrderCode(o.getUseOrderCodeAsBoolean());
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
		// The top element is popped before it is parsed, so the stack shrinks even if that element
		// holds none of the expected attributes.
		init(stack.popElement());
	}

	/**
	 * 値をセットアップします。
	 * 
	 * @param elem Elementインスタンス
	 */
	private void init(Element elem) {
		// This local stack is never read; the element has no children to consume.
		RStack stack = new RStack(elem);
		// attribute 0
		{ activation_ = URelaxer.getAttributePropertyAsString(elem, "Activation"); }
		{ watchURL_ = URelaxer.getAttributePropertyAsString(elem, "WatchURL"); }
		{ priority_ = URelaxer.getAttributePropertyAsIntObject(elem, "Priority"); }
		{ useOrderCode_ = URelaxer.getAttributePropertyAsBooleanObject(elem, "UseOrderCode"); }
		// children 0
	}

	/**
	 * このインスタンスのクローンを作成します。
	 * 
	 * @return コピーされたインスタンス
	 */
	public Object clone() {
		return (new TicketSubmissionFolder(this));
	}

	/**
	 * Element要素を生成します。
	 * 
	 * @param parent 親ノード。Documentノード か DocumentFragmentノード か ノードのいずれかを指定してください。
	 */
	public void makeElement(Node parent) {
		Document doc;
		// A Document is its own owner, while other nodes give their owner document so the new
		// element can be appended.
		if (parent instanceof Document)
		{ doc = (Document) parent; }
		else
		{ doc = parent.getOwnerDocument(); }
		Element elem = doc.createElement("TicketSubmissionFolder");
		// attribute 0
		if (activation_ != null)
		{ URelaxer.setAttributePropertyByString(elem, "Activation", activation_); }
		// Each null attribute is left out of the output, so a value read back as absent stays
		// absent.
		if (watchURL_ != null)
		{ URelaxer.setAttributePropertyByString(elem, "WatchURL", watchURL_); }
		if (priority_ != null)
		{ URelaxer.setAttributePropertyByInt(elem, "Priority", priority_); }
		if (useOrderCode_ != null)
		{ URelaxer.setAttributePropertyByBoolean(elem, "UseOrderCode", useOrderCode_); }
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
		// A File is turned into a URL and then parsed like any other URL.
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
		// Every parse path ends in setup(Document), which reads only the root element.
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
		// The element becomes the root of the new Document.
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

	/**
	 * icar_attribute:WatchURL (hot folderのURL) アクセッサメソッド
	 * 
	 * @return icar_attribute:WatchURL (hot folderのURL)
	 */
	public final String getWatchURL() {
		return watchURL_;
	}

	/**
	 * icar_attribute:WatchURL (hot folderのURL) セットメソッド
	 * 
	 * @param w icar_attribute:WatchURL (hot folderのURL)
	 */
	public final void setWatchURL(String w) {
		this.watchURL_ = w;
	}

	/**
	 * icar_attribute:Priority (Submissionの基本priority) アクセッサメソッド
	 * 
	 * @return icar_attribute:Priority (Submissionの基本priority)
	 */
	public int getPriority() {
		// A missing Priority is reported as -1, so a stored -1 cannot be told apart from no value;
		// checkPriority is the way to tell them apart.
		if (priority_ == null)return -1;
		return priority_.intValue();
	}

	/**
	 * icar_attribute:Priority (Submissionの基本priority) アクセッサメソッド
	 * 情報を持たない場合def_valueが戻されます
	 * 
	 * @param def_value デフォルト値
	 * @return icar_attribute:Priority (Submissionの基本priority)
	 */
	public int getPriority(int def_value) {
		if (priority_ == null)return def_value;
		return priority_.intValue();
	}

	/**
	 * 自身の属性値を、Integerインスタンスとして取得します。
	 * 
	 * @return 自身の属性値のIntegerインスタンス表現
	 */
	public Integer getPriorityAsInteger() {
		return priority_;
	}

	/**
	 * icar_attribute:Priority (Submissionの基本priority) check済みフラグ
	 * 
	 * @return icar_attribute:Priority (Submissionの基本priority)のcheck済みフラグ
	 */
	public boolean checkPriority() {
		return (priority_ != null);
	}

	/**
	 * icar_attribute:Priority (Submissionの基本priority) セットメソッド
	 * 
	 * @param p icar_attribute:Priority (Submissionの基本priority)
	 */
	public void setPriority(int p) {
		// Stores a boxed copy, so checkPriority returns true from here on.
		this.priority_ = new Integer(p);
	}

	/**
	 * icar_attribute:Priority (Submissionの基本priority) セットメソッド
	 * 
	 * @param p icar_attribute:Priority (Submissionの基本priority)
	 */
	public void setPriority(Integer p) {
		this.priority_ = p;
	}

	/**
	 * icar_attribute:UseOrderCode (OrderCodeを使う) アクセッサメソッド
	 * 
	 * @return icar_attribute:UseOrderCode (OrderCodeを使う)
	 */
	public boolean getUseOrderCode() {
		// A missing UseOrderCode is reported as false, so it cannot be told apart from an explicit
		// false; use checkUseOrderCode to tell them apart.
		if (useOrderCode_ == null)return false;
		return useOrderCode_.booleanValue();
	}

	/**
	 * icar_attribute:UseOrderCode (OrderCodeを使う) アクセッサメソッド
	 * 情報を持たない場合def_valueが戻されます
	 * 
	 * @param def_value デフォルト値
	 * @return icar_attribute:UseOrderCode (OrderCodeを使う)
	 */
	public boolean getUseOrderCode(boolean def_value) {
		if (useOrderCode_ == null)return def_value;
		return useOrderCode_.booleanValue();
	}

	/**
	 * 自身の属性値を、Booleanインスタンスとして取得します。
	 * 
	 * @return 自身の属性値のBooleanインスタンス表現
	 */
	public Boolean getUseOrderCodeAsBoolean() {
		return useOrderCode_;
	}

	/**
	 * icar_attribute:UseOrderCode (OrderCodeを使う) check済みフラグ
	 * 
	 * @return icar_attribute:UseOrderCode (OrderCodeを使う)のcheck済みフラグ
	 */
	public boolean checkUseOrderCode() {
		return (useOrderCode_ != null);
	}

	/**
	 * icar_attribute:UseOrderCode (OrderCodeを使う) セットメソッド
	 * 
	 * @param u icar_attribute:UseOrderCode (OrderCodeを使う)
	 */
	public void setUseOrderCode(boolean u) {
		this.useOrderCode_ = new Boolean(u);
	}

	/**
	 * icar_attribute:UseOrderCode (OrderCodeを使う) セットメソッド
	 * 
	 * @param u icar_attribute:UseOrderCode (OrderCodeを使う)
	 */
	public void setUseOrderCode(Boolean u) {
		this.useOrderCode_ = u;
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
		buf.append("<TicketSubmissionFolder");
		// attribute 0
		if (activation_ != null) {
			buf.append(" ");
			buf.append("Activation");
			buf.append("=\"");
			// Activation and WatchURL are quote-escaped because they are free text inside double
			// quotes.
			buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getActivation())));
			buf.append("\"");
		}
		if (watchURL_ != null) {
			buf.append(" ");
			buf.append("WatchURL");
			buf.append("=\"");
			buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getWatchURL())));
			buf.append("\"");
		}
		if (priority_ != null) {
			buf.append(" ");
			buf.append("Priority");
			buf.append("=\"");
			// Priority and UseOrderCode are not escaped, since their string forms come from an int
			// and a boolean. They are written only when set, so the -1 and false defaults never
			// show up here.
			buf.append(URelaxer.getString(getPriority()));
			buf.append("\"");
		}
		if (useOrderCode_ != null) {
			buf.append(" ");
			buf.append("UseOrderCode");
			buf.append("=\"");
			buf.append(URelaxer.getString(getUseOrderCode()));
			buf.append("\"");
		}
		buf.append(">");
		// children 0
		buf.append("</TicketSubmissionFolder>");
	}

	/**
	 * 文字列コンテンツ(Element要素)を生成します。
	 * 
	 * @param out 文字列コンテンツ格納出力
	 * @exception IOException 入出力エラー
	 */
	public void makeTextElement(Writer out) throws IOException {
		out.write("<TicketSubmissionFolder");
		// attribute 0
		if (activation_ != null) {
			out.write(" ");
			out.write("Activation");
			out.write("=\"");
			out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getActivation())));
			out.write("\"");
		}
		if (watchURL_ != null) {
			out.write(" ");
			out.write("WatchURL");
			out.write("=\"");
			out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getWatchURL())));
			out.write("\"");
		}
		if (priority_ != null) {
			out.write(" ");
			out.write("Priority");
			out.write("=\"");
			out.write(URelaxer.getString(getPriority()));
			out.write("\"");
		}
		if (useOrderCode_ != null) {
			out.write(" ");
			out.write("UseOrderCode");
			out.write("=\"");
			out.write(URelaxer.getString(getUseOrderCode()));
			out.write("\"");
		}
		out.write(">");
		// children 0
		out.write("</TicketSubmissionFolder>");
	}

	/**
	 * 文字列コンテンツ(Element要素)を生成します。
	 * 
	 * @param out 文字列コンテンツ格納出力
	 */
	public void makeTextElement(PrintWriter out) {
		out.print("<TicketSubmissionFolder");
		// attribute 0
		if (activation_ != null) {
			out.print(" ");
			out.print("Activation");
			out.print("=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getActivation())));
			out.print("\"");
		}
		if (watchURL_ != null) {
			out.print(" ");
			out.print("WatchURL");
			out.print("=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getWatchURL())));
			out.print("\"");
		}
		if (priority_ != null) {
			out.print(" ");
			out.print("Priority");
			out.print("=\"");
			out.print(URelaxer.getString(getPriority()));
			out.print("\"");
		}
		if (useOrderCode_ != null) {
			out.print(" ");
			out.print("UseOrderCode");
			out.print("=\"");
			out.print(URelaxer.getString(getUseOrderCode()));
			out.print("\"");
		}
		out.print(">");
		// children 0
		out.print("</TicketSubmissionFolder>");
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
		return URelaxer.getString(getActivation());
	}

	/**
	 * getWatchURL()メソッドで返されるuri型の値を
	 * String型/String型に変換して返します。
	 * この結果は、getWatchURL()で取得される値がNULLだった時も正しく変換されます。
	 */
	public String getWatchURLAsString() {
		return URelaxer.getString(getWatchURL());
	}

	/**
	 * getPriority()メソッドで返されるinteger型の値を
	 * String型/int型に変換して返します。
	 * この結果は、getPriority()で取得される値がNULLだった時も正しく変換されます。
	 */
	public String getPriorityAsString() {
		// When Priority is absent this returns the string form of -1 rather than treating it as
		// null.
		return URelaxer.getString(getPriority());
	}

	/**
	 * getUseOrderCode()メソッドで返されるbool/bool型の値を
	 * String型/bool型に変換して返します。
	 * この結果は、getUseOrderCode()で取得される値がNULLだった時も正しく変換されます。
	 */
	public String getUseOrderCodeAsString() {
		// When UseOrderCode is absent this returns the string form of false.
		return URelaxer.getString(getUseOrderCode());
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
	 * String型/uri型の値をsetWatchURL()メソッドで使用される
	 * String/uri型に変換してセットします。
	 * 
	 * @param s セットしたいString
	 */
	public void setWatchURLByString(String s) {
		setWatchURL(s);
	}

	/**
	 * String型/int型の値をsetPriority()メソッドで使用される
	 * integer/int型に変換してセットします。
	 * 
	 * @param s セットしたいString
	 */
	public void setPriorityByString(String s) {
		// Integer.parseInt throws NumberFormatException on null, empty or non-numeric text, and
		// the current value is left unchanged.
		setPriority(Integer.parseInt(s));
	}

	/**
	 * String型/bool型の値をsetUseOrderCode()メソッドで使用される
	 * bool/bool型に変換してセットします。
	 * 
	 * @param s セットしたいString
	 */
	public void setUseOrderCodeByString(String s) {
		// new Boolean(s) is true only for "true" in any letter case; null and any other text are
		// stored as false, and no exception is thrown.
		setUseOrderCode((new Boolean(s)).booleanValue());
	}

	/**
	 * 自身をString化して返します。
	 * 
	 * @return 自身のString表現
	 */
	public String toString() {
		try {
			// Falls back to the default Object string if rendering fails, so toString never
			// throws.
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
		if (!URelaxer.isTargetElement(elem, "TicketSubmissionFolder")) return false;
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
		// An empty stack gives false.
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
			// Only a single matching element is popped; on a mismatch the stack is left untouched.
			stack.popElement();
			return true;
		} else {
			return false;
		}
	}

}
