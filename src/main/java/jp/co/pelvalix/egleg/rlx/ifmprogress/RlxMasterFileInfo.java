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
 * RlxFileData/typeMasterFileInfoC 選択指定による生成クラス
 * マスターファイル情報
 */
public class RlxMasterFileInfo
	implements
		java.io.Serializable,
		java.lang.Cloneable,
		IRlxFileDataChoice
{

/*
 * X方向画素数属性データ
 * 
 */
private int			pixelX_;

/*
 * Y方向画素数属性データ
 * 
 */
private int			pixelY_;

/*
 * X方向解像度属性データ
 * 
 */
private double		resolutionX_;

/*
 * Y方向解像度属性データ
 * 
 */
private double		resolutionY_;


/**
 * このクラスのデフォルトコンストラクター
 */
public RlxMasterFileInfo() {
	// Pixel counts start at 0 and resolutions at 0.0. All four attributes are always written, even
	// if they were never set.
	super();
	return;
}

/**
 * このクラスのコピーコンストラクター
 * 
 * @param obj RlxMasterFileInfo
 */
public RlxMasterFileInfo(RlxMasterFileInfo obj) {
	super();
	setup(obj);
	return;
}

/**
 * このクラスの内部コンストラクター
 * 
 * @param stack RStack に pushElement する要素指定名のDocument型ノード
 */
public RlxMasterFileInfo(RStack stack) {
	super();
	setup(stack);
	return;
}

/**
 * このクラスのDocument入力用コンストラクター
 * 
 * @param document 読み込んだDocument型ノード
 */
public RlxMasterFileInfo(Document document) {
	super();
	setup(document.getDocumentElement());
	return;
}

/**
 * このクラスのDocument入力用コンストラクター
 * 
 * @param input 読み込んだElement型ノード
 */
public RlxMasterFileInfo(Element input) {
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
public RlxMasterFileInfo(File input)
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
public RlxMasterFileInfo(String input)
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
public RlxMasterFileInfo(URL input)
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
public RlxMasterFileInfo(InputStream input)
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
public RlxMasterFileInfo(InputSource input)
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
public RlxMasterFileInfo(Reader input)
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
 * @param obj RlxMasterFileInfo
 */
public void setup(RlxMasterFileInfo obj) {
	setPixelX(obj.getPixelX());
	setPixelY(obj.getPixelY());
	setResolutionX(obj.getResolutionX());
	setResolutionY(obj.getResolutionY());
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
	// Popping the element consumes it from the caller's stack.
	init(stack.popElement());
	return;
}

/*
 * 内部初期化ロジック
 * 
 * @param input Document型ノード
 */
private void init(Element input) {
	// The RStack built here is discarded and has no effect. The four attributes are read directly
	// from the element without checking the element name.
	new RStack(input);

	// The values are converted with URelaxer's int and double readers. What happens when an
	// attribute is missing or not numeric is decided by URelaxer, not by this class.
	pixelX_ = URelaxer.getAttributePropertyAsInt(input, "PixelX");
	pixelY_ = URelaxer.getAttributePropertyAsInt(input, "PixelY");
	resolutionX_ = URelaxer.getAttributePropertyAsDouble(input, "ResolutionX");
	resolutionY_ = URelaxer.getAttributePropertyAsDouble(input, "ResolutionY");
	return;
}

/**
 * 持っているデータをコピーして、新しいインスタンスを生成する。
 * 
 * @return <code>RlxMasterFileInfo</code>
 */
public Object clone() {
	// The fields are primitives, so the copy made by the copy constructor is fully independent of
	// the original.
	return new RlxMasterFileInfo(this);
}

/**
 * Document型要素を生成し入力した要素ノードへ挿入する。
 * 
 * @param output 作成したDocument型ノード
 * @see org.w3c.dom.Document
 */
public void makeElement(Node output) {
	Document document;
	if( output instanceof Document ) {
		document = (Document)output;
	} else {
		document = output.getOwnerDocument();
	}
	Element element = document.createElement("MasterFileInfo");

	// There is no null check because the fields are primitives. Every attribute is written, even
	// when it holds the default 0 or 0.0.
	URelaxer.setAttributePropertyByInt(element, "PixelX", pixelX_);
	URelaxer.setAttributePropertyByInt(element, "PixelY", pixelY_);
	URelaxer.setAttributePropertyByDouble(element, "ResolutionX", resolutionX_);
	URelaxer.setAttributePropertyByDouble(element, "ResolutionY", resolutionY_);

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
	// File.toURL does not escape special characters in the path. Parsing then continues through
	// the URL overload.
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
	Document document = UJAXP.makeDocument();
	makeElement(document);
	return document;
}

public final int getPixelX() {
	return pixelX_;
}

public final void setPixelX(int pixelX) {
	pixelX_ = pixelX;
}

public final int getPixelY() {
	return pixelY_;
}

public final void setPixelY(int pixelY) {
	pixelY_ = pixelY;
}

public final double getResolutionX() {
	return resolutionX_;
}

public final void setResolutionX(double resolutionX) {
	resolutionX_ = resolutionX;
}

public final double getResolutionY() {
	return resolutionY_;
}

public final void setResolutionY(double resolutionY) {
	resolutionY_ = resolutionY;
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
	buffer.append("<MasterFileInfo");
	buffer.append(" PixelX=\"");
	// Numbers are formatted by URelaxer.getString without attribute escaping, since their digits
	// cannot contain quotes. The Writer and PrintWriter versions must keep the same attribute
	// order.
	buffer.append(URelaxer.getString(getPixelX()));
	buffer.append("\"");
	buffer.append(" PixelY=\"");
	buffer.append(URelaxer.getString(getPixelY()));
	buffer.append("\"");
	buffer.append(" ResolutionX=\"");
	buffer.append(URelaxer.getString(getResolutionX()));
	buffer.append("\"");
	buffer.append(" ResolutionY=\"");
	buffer.append(URelaxer.getString(getResolutionY()));
	buffer.append("\"");
	// The element is written as an empty pair because isMatch rejects any child content.
	buffer.append(">");
	buffer.append("</MasterFileInfo>");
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
	buffer.write("<MasterFileInfo");
	buffer.write(" PixelX=\"");
	buffer.write(URelaxer.getString(getPixelX()));
	buffer.write("\"");
	buffer.write(" PixelY=\"");
	buffer.write(URelaxer.getString(getPixelY()));
	buffer.write("\"");
	buffer.write(" ResolutionX=\"");
	buffer.write(URelaxer.getString(getResolutionX()));
	buffer.write("\"");
	buffer.write(" ResolutionY=\"");
	buffer.write(URelaxer.getString(getResolutionY()));
	buffer.write("\"");
	buffer.write(">");
	buffer.write("</MasterFileInfo>");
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
	buffer.print("<MasterFileInfo");
	buffer.print(" PixelX=\"");
	buffer.print(URelaxer.getString(getPixelX()));
	buffer.print("\"");
	buffer.print(" PixelY=\"");
	buffer.print(URelaxer.getString(getPixelY()));
	buffer.print("\"");
	buffer.print(" ResolutionX=\"");
	buffer.print(URelaxer.getString(getResolutionX()));
	buffer.print("\"");
	buffer.print(" ResolutionY=\"");
	buffer.print(URelaxer.getString(getResolutionY()));
	buffer.print("\"");
	buffer.print(">");
	buffer.print("</MasterFileInfo>");
	return;
}

	/**
	 * 属性用文字列生成　　（属性は makeTextElement で出力するため何もしない）
	 * @param buffer PrintWriter
	 */
	public void makeTextAttribute(PrintWriter buffer) {
		return;
	}


public String getPixelXAsString() {
	return URelaxer.getString(getPixelX());
}

public String getPixelYAsString() {
	return URelaxer.getString(getPixelY());
}

public String getResolutionXAsString() {
	return URelaxer.getString(getResolutionX());
}

public String getResolutionYAsString() {
	return URelaxer.getString(getResolutionY());
}

public void setPixelXByString(String value) {
	// Integer.parseInt throws NumberFormatException on null, an empty string or a non-integer such
	// as "1.5", and the field is left unchanged.
	setPixelX(Integer.parseInt(value));
	return;
}

public void setPixelYByString(String value) {
	setPixelY(Integer.parseInt(value));
	return;
}

public void setResolutionXByString(String value) {
	// Double.parseDouble throws NullPointerException on null and NumberFormatException on text it
	// cannot parse. It accepts forms such as "300", "3e2" and "NaN".
	setResolutionX(Double.parseDouble(value));
	return;
}

public void setResolutionYByString(String value) {
	setResolutionY(Double.parseDouble(value));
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
	// Text generation falls back to Object.toString on any exception.
	try {
		return makeTextDocument();
	} catch( Exception ee ) {
		return super.toString();
	}
}


/**
 * RlxFileData/MasterFileInfoC 選択指定による生成クラス依存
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
	if( !URelaxer.isTargetElement(element, "MasterFileInfo") ) {
		return false;
	}

	// スタック設定
	RStack stack = new RStack(element);

	// 属性チェック
	// 属性明示指定
	// PixelX required
	if( !URelaxer.hasAttributeHungry(stack, "PixelX") ) {
		return false;
	}

	// PixelY required
	if( !URelaxer.hasAttributeHungry(stack, "PixelY") ) {
		return false;
	}

	// ResolutionX required
	if( !URelaxer.hasAttributeHungry(stack, "ResolutionX") ) {
		return false;
	}

	// ResolutionY required
	if( !URelaxer.hasAttributeHungry(stack, "ResolutionY") ) {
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
 * RlxFileData/MasterFileInfoC 選択指定による生成クラス依存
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
	// Peeking does not consume the element, so the caller's stack is unchanged whatever the
	// result.
	Element peek = stack.peekElement();

	if( peek == null ) {
		return false;
	}

	// 要素タグ名調査　（RStack通過）
	return isMatch(peek);
}

/**
 * RlxFileData/MasterFileInfoC 選択指定による生成クラス依存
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
