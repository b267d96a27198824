package jp.co.pelvalix.egleg.rlx.ifmprogress;

import java.io.File;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * RlxFileData/typeListFileInfoC 選択指定による生成クラス
 * リストファイル情報
 * 
 * リストファイル情報を登録する。
 */
public class RlxListFileInfo
	implements java.io.Serializable, java.lang.Cloneable, IRlxFileDataChoice
{

/** ListFileInputControlMode ：コピー 属性値定数 */
public static final String	LISTFILEINPUTCONTROLMODE_COPY	= "Copy";

/** ListFileInputControlMode ：移動 属性値定数 */
public static final String	LISTFILEINPUTCONTROLMODE_MOVE	= "Move";

/** ListFileInputControlMode ：直接 属性値定数 */
public static final String	LISTFILEINPUTCONTROLMODE_DIRECT	= "Direct";

/** ListFileEndControlMode ：取り込み後保持 属性値定数 */
public static final String	LISTFILEENDCONTROLMODE_ENDKEEP	= "EndKeep";

/** ListFileEndControlMode ：取り込み後削除 属性値定数 */
public static final String	LISTFILEENDCONTROLMODE_ENDDELETE= "EndDelete";

/** ListFileEndControlMode ：取り込み後移動 属性値定数 */
public static final String	LISTFILEENDCONTROLMODE_ENDMOVE	= "EndMove";

/** ListFileEndControlMode ：取り込み後コピー 属性値定数 */
public static final String	LISTFILEENDCONTROLMODE_ENDCOPY	= "EndCopy";


/*
 * ListFileInputControlMode 属性データ
 * リストファイルの取り込み方法指定
 */
private String		listFileInputControlMode_;

/*
 * ListFileEndControlMode 属性データ
 * リストファイル取り込み後の処理指定
 */
private String		listFileEndControlMode_;

/*
 * ListFileEndControlParams 属性データ
 */
private String		listFileEndControlParams_;


/**
 * このクラスのデフォルトコンストラクター
 */
public RlxListFileInfo() {
	// Only the two mode attributes start as empty strings. ListFileEndControlParams stays null, so
	// it is left out of makeElement and the text output until a value is set.
	super();
	listFileInputControlMode_	= "";
	listFileEndControlMode_		= "";
	return;
}

/**
 * このクラスのコピーコンストラクター
 * 
 * @param obj RlxListFileInfo
 */
public RlxListFileInfo(RlxListFileInfo obj) {
	super();
	setup(obj);
	return;
}

/**
 * このクラスの内部コンストラクター
 * 
 * @param stack RStack に pushElement する要素指定名のDocument型ノード
 */
public RlxListFileInfo(RStack stack) {
	super();
	setup(stack);
	return;
}

/**
 * このクラスのDocument入力用コンストラクター
 * 
 * @param document 読み込んだDocument型ノード
 */
public RlxListFileInfo(Document document) {
	super();
	setup(document.getDocumentElement());
	return;
}

/**
 * このクラスのDocument入力用コンストラクター
 * 
 * @param input 読み込んだElement型ノード
 */
public RlxListFileInfo(Element input) {
	super();
	setup(input);
	return;
}

/**
 * このクラスのファイル入力用コンストラクター
 * 
 * @param input 読み込むファイルのオブジェクト
 * 
 * @exception java.io.IOException 入力時、入出力例外
 * @exception org.xml.sax.SAXException 入力時、構文解析例外
 * @exception javax.xml.parsers.ParserConfigurationException 入力時、構文解析関連前処理例外
 */
public RlxListFileInfo(File input)
	throws
		java.io.IOException,
		org.xml.sax.SAXException,
		javax.xml.parsers.ParserConfigurationException
{
	super();
	setup(input);
	return;
}

/**
 * このクラスのURI入力用コンストラクター
 * URI URL・URN・ファイル
 * 
 * @param input 読み込むURI
 * 
 * @exception java.io.IOException 入力時、入出力例外
 * @exception org.xml.sax.SAXException 入力時、構文解析例外
 * @exception javax.xml.parsers.ParserConfigurationException 入力時、構文解析関連前処理例外
 * @see java.net.URI
 * @see java.lang.String
 */
public RlxListFileInfo(String input)
	throws
		java.io.IOException,
		org.xml.sax.SAXException,
		javax.xml.parsers.ParserConfigurationException
{
	super();
	setup(input);
	return;
}

/**
 * このクラスのURL入力用コンストラクター
 * 
 * @see java.net.URL
 * 
 * @param input 読み込むURL
 * 
 * @exception java.io.IOException 入力時、入出力例外
 * @exception org.xml.sax.SAXException 入力時構句解析例外
 * @exception javax.xml.parsers.ParserConfigurationException 入力時構文解析関連前処理例外
 * 
 */
public RlxListFileInfo(URL input)
	throws
		java.io.IOException,
		org.xml.sax.SAXException,
		javax.xml.parsers.ParserConfigurationException
{
	super();
	setup(input);
	return;
}

/**
 * このクラスのInputStream入力用コンストラクター
 * 
 * @param input 読み込むInputStream
 * 
 * @exception java.io.IOException 入力時、入出力例外
 * @exception org.xml.sax.SAXException 入力時、構句解析例外
 * @exception javax.xml.parsers.ParserConfigurationException 入力時、構文解析関連前処理例外
 */
public RlxListFileInfo(InputStream input)
	throws
		java.io.IOException,
		org.xml.sax.SAXException,
		javax.xml.parsers.ParserConfigurationException
{
	super();
	setup(input);
	return;
}

/**
 * このクラスのInputSource入力用コンストラクター
 * 
 * @param input 読み込むInputSource
 * 
 * @exception java.io.IOException 入力時、入出力例外
 * @exception org.xml.sax.SAXException 入力時、構句解析例外
 * @exception javax.xml.parsers.ParserConfigurationException 入力時、構文解析関連前処理例外
 */
public RlxListFileInfo(InputSource input)
	throws
		java.io.IOException,
		org.xml.sax.SAXException,
		javax.xml.parsers.ParserConfigurationException
{
	super();
	setup(input);
	return;
}

/**
 * このクラスのReader入力用コンストラクター
 * 
 * @param input 読み込むReader
 * 
 * @exception java.io.IOException 入力時、入出力例外
 * @exception org.xml.sax.SAXException 入力時、構句解析例外
 * @exception javax.xml.parsers.ParserConfigurationException 入力時、構文解析関連前処理例外
 */
public RlxListFileInfo(Reader input)
	throws
		java.io.IOException,
		org.xml.sax.SAXException,
		javax.xml.parsers.ParserConfigurationException
{
	super();
	setup(input);
	return;
}

/**
 * 他のインスタンスとデータ項目を同期する
 * 
 * @param obj RlxListFileInfo
 */
public void setup(RlxListFileInfo obj) {
	// The three fields are String references, so the copy shares the same objects. This is enough
	// for clone because String is immutable.
	setListFileInputControlMode(obj.getListFileInputControlMode());
	setListFileEndControlMode(obj.getListFileEndControlMode());
	setListFileEndControlParams(obj.getListFileEndControlParams());
	return;
}

/**
 * Document型要素を内部形式にセットする
 * 
 * @param document Document型ノード
 */
public void setup(Document document) {
	setup(document.getDocumentElement());
	return;
}

/**
 * Document型要素を内部形式にセットする
 * 
 * @param input Document型ノード
 */
public void setup(Element input) {
	init(input);
	return;
}

/**
 * Document型要素を内部形式にセットする
 * 
 * @param stack RStack に pushElement する要素指定のDocument型ノード
 */
public void setup(RStack stack) {
	// This pops the element off the caller's stack, so the caller's stack position moves past this
	// element.
	init(stack.popElement());
	return;
}

/*
 * 内部初期化ロジック
 * 
 * @param input Document型ノード
 */
private void init(Element input) {
	// The RStack built here is never kept, so it has no effect on the fields below. The attributes
	// are read straight from the element, and nothing checks that it is a ListFileInfo element;
	// call isMatch first if that matters.
	new RStack(input);

	// The attribute values are read as strings and stored as they are. Values outside the
	// LISTFILEINPUTCONTROLMODE_* and LISTFILEENDCONTROLMODE_* constants are not rejected here;
	// only isMatch checks the enumeration.
	listFileInputControlMode_
		= URelaxer.getAttributePropertyAsString(input, "ListFileInputControlMode");
	listFileEndControlMode_
		= URelaxer.getAttributePropertyAsString(input, "ListFileEndControlMode");
	listFileEndControlParams_
		= URelaxer.getAttributePropertyAsString(input, "ListFileEndControlParams");
	return;
}

/**
 * 持っているデータをコピーして、新しいインスタンスを生成する。
 * 
 * @return <code>RlxListFileInfo</code>
 */
public Object clone() {
	// Copying goes through the copy constructor rather than super.clone(), so the Cloneable
	// contract is met without Object.clone.
	return new RlxListFileInfo(this);
}

/**
 * Document型要素を生成し入力した要素ノードへ挿入する。
 * 
 * @param output 作成したDocument型ノード
 * @see org.w3c.dom.Document
 */
public void makeElement(Node output) {
	Document document;
	// When the target is a Document, the new element becomes its root. appendChild on a document
	// that already has a root element fails under DOM rules.
	if( output instanceof Document ) {
		document = (Document)output;
	} else {
		document = output.getOwnerDocument();
	}
	Element element = document.createElement("ListFileInfo");

	// A null field leaves its attribute out entirely. An empty string still writes the attribute
	// with an empty value.
	if( listFileInputControlMode_ != null ) {
		URelaxer.setAttributePropertyByString(element, "ListFileInputControlMode", listFileInputControlMode_);
	}
	if( listFileEndControlMode_ != null ) {
		URelaxer.setAttributePropertyByString(element, "ListFileEndControlMode", listFileEndControlMode_);
	}
	if( listFileEndControlParams_ != null ) {
		URelaxer.setAttributePropertyByString(element, "ListFileEndControlParams", listFileEndControlParams_);
	}

	output.appendChild(element);
	return;
}

/**
 * Inputfile を解析した結果をDocument型要素として出力する。
 * 
 * @param input 読み込むファイルのオブジェクト
 * 
 * @exception java.io.IOException 入力時、入出力例外
 * @exception org.xml.sax.SAXException 入力時、構句解析例外
 * @exception javax.xml.parsers.ParserConfigurationException 入力時、構文解析関連前処理例外
 */
public void setup(File input)
	throws
		java.io.IOException,
		org.xml.sax.SAXException,
		javax.xml.parsers.ParserConfigurationException
{
	// File.toURL does not escape characters such as spaces in the path. The resulting URL is
	// passed to the URL overload as it is.
	setup(input.toURL());
	return;
}

/**
 * URI を解析した結果をDocument型要素として出力する。
 * URI URL・URN・ファイル
 * 
 * @param input 読み込むURI
 * 
 * @exception java.io.IOException 入力時、入出力例外
 * @exception org.xml.sax.SAXException 入力時、構句解析例外
 * @exception javax.xml.parsers.ParserConfigurationException 入力時、構文解析関連前処理例外
 * @see java.net.URI
 * @see java.lang.String
 */
public void setup(String input)
	throws
		java.io.IOException,
		org.xml.sax.SAXException,
		javax.xml.parsers.ParserConfigurationException
{
	setup(UJAXP.getDocument(input, 0));
	return;
}

/**
 * URL を解析した結果をDocument型要素として出力する。
 * 
 * @param input 読み込むURL
 * 
 * @exception java.io.IOException 入力時、入出力例外
 * @exception org.xml.sax.SAXException 入力時、構句解析例外
 * @exception javax.xml.parsers.ParserConfigurationException 入力時、構文解析関連前処理例外
 * @see java.net.URL
 */
public void setup(URL input)
	throws
		java.io.IOException,
		org.xml.sax.SAXException,
		javax.xml.parsers.ParserConfigurationException
{
	setup(UJAXP.getDocument(input, 0));
	return;
}

/**
 * InputStream を解析した結果をDocument型要素として出力する。
 * 
 * @param input 読み込むInputStream
 * 
 * @exception java.io.IOException 入力時、入出力例外
 * @exception org.xml.sax.SAXException 入力時、構句解析例外
 * @exception javax.xml.parsers.ParserConfigurationException 入力時、構文解析関連前処理例外
 */
public void setup(InputStream input)
	throws
		java.io.IOException,
		org.xml.sax.SAXException,
		javax.xml.parsers.ParserConfigurationException
{
	setup(UJAXP.getDocument(input, 0));
	return;
}

/**
 * InputSource を解析した結果をDocument型要素として出力する。
 * 
 * @param input 読み込むInputSource
 * 
 * @exception java.io.IOException 入力時、入出力例外
 * @exception org.xml.sax.SAXException 入力時、構句解析例外
 * @exception javax.xml.parsers.ParserConfigurationException 入力時、構文解析関連前処理例外
 */
public void setup(InputSource input)
	throws
		java.io.IOException,
		org.xml.sax.SAXException,
		javax.xml.parsers.ParserConfigurationException
{
	setup(UJAXP.getDocument(input, 0));
	return;
}

/**
 * Reader を解析した結果をDocument型要素として出力する。
 * 
 * @param input 読み込むReader
 * 
 * @exception java.io.IOException 入力時、入出力例外
 * @exception org.xml.sax.SAXException 入力時、構句解析例外
 * @exception javax.xml.parsers.ParserConfigurationException 入力時、構文解析関連前処理例外
 */
public void setup(Reader input)
	throws
		java.io.IOException,
		org.xml.sax.SAXException,
		javax.xml.parsers.ParserConfigurationException
{
	setup(UJAXP.getDocument(input, 0));
	return;
}

/**
 * Document型要素を生成する。
 * 
 * @return <code>Document</code>
 * @exception javax.xml.parsers.ParserConfigurationException 入力時、構文解析関連前処理例外
 * @see org.w3c.dom.Document
 */
public Document makeDocument()
	throws javax.xml.parsers.ParserConfigurationException
{
	// This builds a fresh document with ListFileInfo as its root element.
	Document document = UJAXP.makeDocument();
	makeElement(document);
	return document;
}

public final String getListFileInputControlMode() {
	return listFileInputControlMode_;
}

public final void setListFileInputControlMode(String listFileInputControlMode) {
	listFileInputControlMode_ = listFileInputControlMode;
}

public final String getListFileEndControlMode() {
	return listFileEndControlMode_;
}

public final void setListFileEndControlMode(String listFileEndControlMode) {
	listFileEndControlMode_ = listFileEndControlMode;
	return;
}

public final String getListFileEndControlParams() {
	return listFileEndControlParams_;
}

public final void setListFileEndControlParams(String listFileEndControlParams) {
	listFileEndControlParams_ = listFileEndControlParams;
	return;
}


/**
 * リレントヴゥ文書出力用クラスメソッド
 * 
 * @return <code>java.lang.String</code>
 * 
 * @see java.lang.String
 */
public String makeTextDocument() {
	StringBuffer buffer = new StringBuffer();

	makeTextElement(buffer);

	return new String(buffer);
}


/**
 * リレントヴゥ要素出力用クラスメソッド
 * 
 * @param buffer 出力先のStringBuffer
 * 
 * @see java.lang.StringBuffer
 */
public void makeTextElement(StringBuffer buffer) {
	// The element is always written as an empty start/end pair with no children. This matches
	// isMatch, which rejects any child content.
	buffer.append("<ListFileInfo");
	if( listFileInputControlMode_ != null ) {
		buffer.append(" ListFileInputControlMode=\"");
		// Only quote characters in the value are escaped for the attribute. A null field is
		// skipped by the check above, so getString never receives a null here.
		buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getListFileInputControlMode())));
		buffer.append("\"");
	}
	if( listFileEndControlMode_ != null ) {
		buffer.append(" ListFileEndControlMode=\"");
		buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getListFileEndControlMode())));
		buffer.append("\"");
	}
	if( listFileEndControlParams_ != null ) {
		buffer.append(" ListFileEndControlParams=\"");
		buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getListFileEndControlParams())));
		buffer.append("\"");
	}
	// The Writer and PrintWriter overloads must write the same attribute order and escaping as
	// this method, so that all three outputs stay identical.
	buffer.append(">");
	buffer.append("</ListFileInfo>");
	return;
}

	/**
	 * 属性用文字列生成　　（属性は makeTextElement で出力するため何もしない）
	 * @param buffer StringBuffer
	 */
	public void makeTextAttribute(StringBuffer buffer) {
		return;
	}


/**
 * リレントヴゥ要素出力用クラスメソッド
 * 
 * @param buffer 出力先のWriter
 * @exception java.io.IOException 入力時、入出力例外
 * 
 * @see java.io.Writer
 */
public void makeTextElement(Writer buffer)
	throws java.io.IOException
{
	buffer.write("<ListFileInfo");
	if( listFileInputControlMode_ != null ) {
		buffer.write(" ListFileInputControlMode=\"");
		buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getListFileInputControlMode())));
		buffer.write("\"");
	}
	if( listFileEndControlMode_ != null ) {
		buffer.write(" ListFileEndControlMode=\"");
		buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getListFileEndControlMode())));
		buffer.write("\"");
	}
	if( listFileEndControlParams_ != null ) {
		buffer.write(" ListFileEndControlParams=\"");
		buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getListFileEndControlParams())));
		buffer.write("\"");
	}
	buffer.write(">");
	buffer.write("</ListFileInfo>");
	return;
}

	/**
	 * 属性用文字列生成　　（属性は makeTextElement で出力するため何もしない）
	 * @param buffer Writer
	 * @exception java.io.IOException 入力時、入出力例外
	 */
	public void makeTextAttribute(Writer buffer)
		throws java.io.IOException
	{
		return;
	}


/**
 * リレントヴゥ要素出力用クラスメソッド
 * 
 * @param buffer 出力先のPrintWriter
 * 
 * @see java.io.PrintWriter
 */
public void makeTextElement(PrintWriter buffer) {
	buffer.print("<ListFileInfo");
	if( listFileInputControlMode_ != null ) {
		buffer.print(" ListFileInputControlMode=\"");
		buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getListFileInputControlMode())));
		buffer.print("\"");
	}
	if( listFileEndControlMode_ != null ) {
		buffer.print(" ListFileEndControlMode=\"");
		buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getListFileEndControlMode())));
		buffer.print("\"");
	}
	if( listFileEndControlParams_ != null ) {
		buffer.print(" ListFileEndControlParams=\"");
		buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getListFileEndControlParams())));
		buffer.print("\"");
	}
	buffer.print(">");
	buffer.print("</ListFileInfo>");
	return;
}

	/**
	 * 属性用文字列生成　　（属性は makeTextElement で出力するため何もしない）
	 * @param buffer PrintWriter
	 */
	public void makeTextAttribute(PrintWriter buffer) {
		return;
	}


public String getListFileInputControlModeAsString() {
	return URelaxer.getString(getListFileInputControlMode());
}

public String getListFileEndControlModeAsString() {
	return URelaxer.getString(getListFileEndControlMode());
}

public String getListFileEndControlParamsAsString() {
	return URelaxer.getString(getListFileEndControlParams());
}

public void setListFileInputControlModeByString(String value) {
	setListFileInputControlMode(value);
	return;
}

public void setListFileEndControlModeByString(String value) {
	setListFileEndControlMode(value);
	return;
}

public void setListFileEndControlParamsByString(String value) {
	// Unlike the two mode setters, this one passes the value through URelaxer.getString before
	// storing it.
	setListFileEndControlParams(URelaxer.getString(value));
	return;
}

/**
 * このクラスの文字列形式を得るメソッド
 * 
 * @return <code>java.lang.String</code>
 * @see java.lang.Object#toString()
 * @see java.lang.String
 */
public String toString() {
	// Any exception from text generation falls back to Object.toString, so toString never throws.
	try {
		return makeTextDocument();
	} catch( Exception ee ) {
		return super.toString();
	}
}


/**
 * RlxFileData/ListFileInfoC 選択指定による生成クラス依存
 * スキーマ照合メソッド
 * 
 * @param element 判断したい Document型要素ノード
 * @return <code>boolean</code>
 * @see org.w3c.dom.Document
 * @see RStack
 */
public static boolean
isMatch(Element element)
{

	// 要素タグ名チェック
	if( !URelaxer.isTargetElement(element, "ListFileInfo") ) {
		return false;
	}

	// スタック設定
	RStack stack = new RStack(element);

	// 属性チェック
	// 属性明示指定
	// ListFileInputControlMode required
	if( !URelaxer.hasAttributeHungry(stack, "ListFileInputControlMode") ) {
		return false;
	}

	// Enumulated value (NMTOKEN)
	if( !URelaxer.isMatchDataValuesAttr(element, "ListFileInputControlMode", "NMTOKEN",
			"Copy", "Move", "Direct") ) {
		return false;
	}

	// ListFileEndControlMode required
	if( !URelaxer.hasAttributeHungry(stack, "ListFileEndControlMode") ) {
		return false;
	}

	// Enumulated value (NMTOKEN)
	if( !URelaxer.isMatchDataValuesAttr(element, "ListFileEndControlMode", "NMTOKEN",
			new String[] {"EndKeep", "EndDelete", "EndMove", "EndCopy"}) ) {
		return false;
	}

	// 末尾子要素の有無
	if( !stack.isEmptyElement() ) {
		return false;
	}

	// 適合
	return true;
}

/**
 * RlxFileData/ListFileInfoC 選択指定による生成クラス依存
 * スキーマ照合メソッド
 * 
 * @param stack 構造ストリーム上の子要素指定
 * @return <code>boolean</code>
 * @see org.w3c.dom.Document
 * @see RStack
 */
public static boolean
isMatch(RStack stack)
{
	// peekElement does not consume the element, so a failed or successful match leaves the
	// caller's stack unchanged.
	Element peek = stack.peekElement();

	if( peek == null ) {
		return false;
	}

	// 要素タグ名調査　（RStack通過）
	return isMatch(peek);
}

/**
 * RlxFileData/ListFileInfoC 選択指定による生成クラス依存
 * スキーマ照合メソッド
 * 
 * @param stack 構造ストリーム上の子要素指定
 * @return <code>boolean</code>
 * @see org.w3c.dom.Document
 * @see RStack
 */
public static boolean
isMatchHungry(RStack stack)
{
	Element peek = stack.peekElement();

	if( peek == null ) {
		return false;
	}

	// 要素タグ名調査　（RStack通過）
	if( isMatch(peek) ) {
		// アンスタック
		stack.popElement();
		return true;
	} else {
		return false;
	}
}

}
