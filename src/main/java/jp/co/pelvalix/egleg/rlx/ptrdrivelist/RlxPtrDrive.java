/*
 * Holds one PtrDrive XML element as four string attributes (NickName, RipIP, RjsIP, LBRec) and
 * converts it in both directions. Every input source (file, file name, URL, stream, InputSource,
 * Reader) is parsed by UJAXP.getDocument into a Document. The root element of that Document goes
 * through setup(Element) to init, which reads each attribute. setup(RStack) instead pops the next
 * element from a stack shared with the caller. Output goes into a DOM tree through makeElement and
 * makeDocument, or into text through the makeTextElement overloads; a null field leaves its
 * attribute out. The static isMatch methods test an element without reading it, and isMatchHungry
 * also pops it on success.
 */
package jp.co.pelvalix.egleg.rlx.ptrdrivelist;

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
 * データ構造用クラスjp.co.screen.egleg.rlx.ptrdrivelist.RlxPtrDrive
 * 詳細は、RLXスキーマ参照
 */
public class RlxPtrDrive implements Serializable, Cloneable {


	/**
	 * Each field holds the attribute of the same name, as read by init or set by a setter. A null
	 * field is skipped by makeElement and by all three makeTextElement overloads, so that
	 * attribute is absent from the output.
	 */
	private String nickName_;
	private String ripIP_;
	private String rjsIP_;
	/**
	 * Unlike the other three fields, this one is not assigned by the no-argument constructor, so
	 * it starts as null and LBRec is not written until a value is set.
	 */
	private String lBRec_;





	/*********************************************************************************************/
	/*** コンストラクタ ***/



	/**
	 * インスタンスを生成する。
	 */
	public RlxPtrDrive(){
		// These three start non-null, so a freshly built instance writes NickName, RipIP and RjsIP
		// attributes even before any setter is called.
		nickName_ = "";
		ripIP_ = "";
		rjsIP_ = "";
	}


	/**
	 * Objectの内容でインスタンスを生成する。
	 * @param src ソースのRlxPtrDrive
	 */
	public RlxPtrDrive(RlxPtrDrive src){
		// Copies the four fields through the setters; the String values themselves are shared, as
		// String is immutable. A null src throws NullPointerException.
		this.setup(src);
	}


	/**
	 * RStackの内容でインスタンスを生成する。
	 * @param rStack ソースのRStack
	 */
	public RlxPtrDrive(RStack rStack){
		// Consumes the next element of the caller's stack, so the stack is one element further on
		// afterwards. RlxPtrDriveList.init relies on this to walk its children.
		setup(rStack);
	}


	/**
	 * XMLドキュメントからインスタンスを生成する。
	 * @param src ソースのDocument
	 */
	public RlxPtrDrive(Document src){
		setup(src.getDocumentElement());
	}


	/**
	 * XMLエレメントからインスタンスを生成する。
	 * @param src ソースのElement
	 */
	public RlxPtrDrive(Element src){
		setup(src);
	}


	/**
	 * ファイルからインスタンスを生成する。
	 * @param file ソースのFile
	 */
	public RlxPtrDrive(File file) throws IOException, SAXException,ParserConfigurationException{
		setup(file);
	}


	/**
	 * ファイルからインスタンスを生成する。
	 * @param fileName ソースのFileName
	 */
	public RlxPtrDrive(String fileName) throws IOException, SAXException,ParserConfigurationException{
		setup(fileName);
	}


	/**
	 * URLからインスタンスを生成する。
	 * @param url ソースのURL
	 */
	public RlxPtrDrive(URL url) throws IOException, SAXException,ParserConfigurationException{
		setup(url);
	}


	/**
	 * InputStreamからインスタンスを生成する。
	 * @param inputStream ソースのInputStream
	 */
	public RlxPtrDrive(InputStream inputStream) throws IOException, SAXException,ParserConfigurationException{
		setup(inputStream);
	}


	/**
	 * InputSourceからインスタンスを生成する。
	 * @param inputSource ソースのInputSource
	 */
	public RlxPtrDrive(InputSource inputSource) throws IOException, SAXException,ParserConfigurationException{
		setup(inputSource);
	}


	/**
	 * readerからインスタンスを生成する。
	 * @param reader ソースのReader
	 */
	public RlxPtrDrive(Reader reader) throws IOException, SAXException,ParserConfigurationException{
		setup(reader);
	}







	/*********************************************************************************************/
	/*** 内容を初期化する。 ***/



	/**
	 * Objectの内容でインスタンスを初期化する。
	 * @param src ソースのRlxPtrDrive
	 */
	public void setup(RlxPtrDrive src){
		this.setNickName(src.getNickName());
		this.setRipIP(src.getRipIP());
		this.setRjsIP(src.getRjsIP());
		this.setLBRec(src.getLBRec());
	}


	/**
	 * XMLドキュメントの内容でインスタンスを初期化する。
	 * @param src ソースのDocument
	 */
	public void setup(Document src){
		this.setup(src.getDocumentElement());
	}


	/**
	 * XMLエレメントの内容でインスタンスを初期化する。
	 * @param element ソースのElement
	 */
	public void setup(Element element){
		init(element);
	}


	/**
	 * RStackの内容でインスタンスを初期化する。
	 * @param rStack ソースのRStack
	 */
	public void setup(RStack rStack){
		// Pops rather than peeks, which lets a loop in the caller move from one PtrDrive child to
		// the next. The element is not tested with isMatch here, so callers test first.
		init(rStack.popElement());
	}


	private void init(Element element){
		new RStack(element);


		// All four fields are assigned on every call, so no earlier value survives a setup. Each
		// value is stored as URelaxer returns it, and whether it is null later decides whether the
		// attribute is written back.
		nickName_ = URelaxer.getAttributePropertyAsString(
			element, "NickName");

		ripIP_ = URelaxer.getAttributePropertyAsString(
			element, "RipIP");

		rjsIP_ = URelaxer.getAttributePropertyAsString(
			element, "RjsIP");

		lBRec_ = URelaxer.getAttributePropertyAsString(
			element, "LBRec");

	}








	/*********************************************************************************************/
	/*** XML要素のcloneを作成する。 ***/



	/**
	 * RlxPtrDriveのコピーを作成する。
	 * @return 内容のコピーが作り出されたRlxPtrDrive
	 */
	public Object clone(){
		// Built through the copy constructor instead of Object.clone, so no
		// CloneNotSupportedException can arise and the copy gets its own field values.
		return new RlxPtrDrive(this);
	}







	/*********************************************************************************************/
	/*** XML要素を作成する。 ***/



	/**
	 * parameterNodeの子ノードに、xml要素を追加する。
	 * @param parameterNode xml要素を追加する対象となるparametersNode
	 */
	public void makeElement(Node parameterNode){
		Document ownerDoc;

		// DOM getOwnerDocument returns null for a Document node, so a Document passed in has to be
		// used directly to create the new element.
		if(parameterNode instanceof Document){
			ownerDoc = (Document)parameterNode;
		}else{
			ownerDoc = parameterNode.getOwnerDocument();
		}


		Element node = ownerDoc.createElement("PtrDrive");


		if(nickName_ != null){
			URelaxer.setAttributePropertyByString(node, "NickName", nickName_);
		}


		if(ripIP_ != null){
			URelaxer.setAttributePropertyByString(node, "RipIP", ripIP_);
		}


		if(rjsIP_ != null){
			URelaxer.setAttributePropertyByString(node, "RjsIP", rjsIP_);
		}


		if(lBRec_ != null){
			URelaxer.setAttributePropertyByString(node, "LBRec", lBRec_);
		}


		// When parameterNode is a Document, the new element becomes its root. DOM allows only one
		// root element, so calling this twice on the same Document makes appendChild throw a
		// DOMException.
		parameterNode.appendChild(node);

	}


	/**
	 * ファイルの内容でインスタンスを初期化する。
	 * @param file 入力ファイル
	 */
	public void setup(File file) throws IOException, SAXException,ParserConfigurationException{
		// Converts the file to a URL and takes the URL path, so file and URL input are parsed the
		// same way.
		setup(file.toURL());
	}


	/**
	 * ファイルの内容でインスタンスを初期化する。
	 * @param fileName 入力ファイル名
	 */
	public void setup(String fileName) throws IOException, SAXException,ParserConfigurationException{
		// Parses into a Document and reads its root element through setup(Document). Parse and I/O
		// errors propagate before init runs, leaving the fields as they were.
		setup(UJAXP.getDocument(fileName, 0));
	}


	/**
	 * URLの内容でインスタンスを初期化する。
	 * @param url 入力URL
	 */
	public void setup(URL url) throws IOException, SAXException,ParserConfigurationException{
		setup(UJAXP.getDocument(url, 0));
	}


	/**
	 * InputStreamの内容でインスタンスを初期化する。
	 * @param inputStream 入力InputStream
	 */
	public void setup(InputStream inputStream) throws IOException, SAXException,ParserConfigurationException{
		setup(UJAXP.getDocument(inputStream, 0));
	}


	/**
	 * InputSourceの内容でインスタンスを初期化する。
	 * @param inputSource 入力InputSource
	 */
	public void setup(InputSource inputSource) throws IOException, SAXException,ParserConfigurationException{
		setup(UJAXP.getDocument(inputSource, 0));
	}


	/**
	 * readerの内容でインスタンスを初期化する。
	 * @param reader 入力reader
	 */
	public void setup(Reader reader) throws IOException, SAXException,ParserConfigurationException{
		setup(UJAXP.getDocument(reader, 0));
	}







	/*********************************************************************************************/
	/*** Documentを返す。 ***/



	/**
	 * XML記述ドキュメントを生成して値を記述したのちにそれを返す。
	 * @return 記述されたDocument
	 */
	public Document makeDocument() throws ParserConfigurationException{
		// Creates an empty document and lets makeElement append the PtrDrive element as its root.
		Document document = UJAXP.makeDocument();

		this.makeElement(document);

		return document;
	}







	/*********************************************************************************************/
	/*** 格納された内容を取得する。 ***/




	/**
	 * 属性NickNameの取得
	 */
	public final String getNickName(){
		return this.nickName_;
	}


	/**
	 * 属性NickNameの設定
	 */
	public final void setNickName(String s){
		this.nickName_ = s;
	}


	/**
	 * 属性RipIPの取得
	 */
	public final String getRipIP(){
		return this.ripIP_;
	}


	/**
	 * 属性RipIPの設定
	 */
	public final void setRipIP(String s){
		this.ripIP_ = s;
	}


	/**
	 * 属性RjsIPの取得
	 */
	public final String getRjsIP(){
		return this.rjsIP_;
	}


	/**
	 * 属性RjsIPの設定
	 */
	public final void setRjsIP(String s){
		this.rjsIP_ = s;
	}


	/**
	 * 属性LBRecの取得
	 */
	public final String getLBRec(){
		return this.lBRec_;
	}


	/**
	 * 属性LBRecの設定
	 */
	public final void setLBRec(String s){
		this.lBRec_ = s;
	}







	/*********************************************************************************/




	public String makeTextDocument(){
		StringBuffer buf = new StringBuffer();

		makeTextElement(buf);

		return new String(buf);

	}


	public void makeTextElement(StringBuffer buf){
		// Attributes are written only for non-null fields, in the fixed order NickName, RipIP,
		// RjsIP, LBRec, with values escaped by URelaxer.escapeAttrQuot. The element always gets an
		// explicit, empty end tag; with only NickName and RipIP set the shape is <PtrDrive
		// NickName="..." RipIP="..."></PtrDrive>.
		buf.append("<PtrDrive");

		// The null test reads the field while the value is written through the getter; both see
		// the same value because the getter is final and returns the field.
		if(nickName_ != null){
			buf.append(" NickName=\"");

			buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getNickName())));

			buf.append("\"");
		}

		if(ripIP_ != null){
			buf.append(" RipIP=\"");

			buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getRipIP())));

			buf.append("\"");
		}

		if(rjsIP_ != null){
			buf.append(" RjsIP=\"");

			buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getRjsIP())));

			buf.append("\"");
		}

		if(lBRec_ != null){
			buf.append(" LBRec=\"");

			buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getLBRec())));

			buf.append("\"");
		}

		buf.append(">");

		buf.append("</PtrDrive>");
	}








	/*********************************************************************************/




	public void makeTextElement(Writer writer) throws IOException{
		// Same output as the StringBuffer overload, written straight to the Writer; an IOException
		// stops writing midway and leaves a partial element in the writer.
		writer.write("<PtrDrive");

		if(nickName_ != null){
			writer.write(" NickName=\"");

			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getNickName())));

			writer.write("\"");
		}

		if(ripIP_ != null){
			writer.write(" RipIP=\"");

			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getRipIP())));

			writer.write("\"");
		}

		if(rjsIP_ != null){
			writer.write(" RjsIP=\"");

			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getRjsIP())));

			writer.write("\"");
		}

		if(lBRec_ != null){
			writer.write(" LBRec=\"");

			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getLBRec())));

			writer.write("\"");
		}

		writer.write(">");

		writer.write("</PtrDrive>");
	}








	/*********************************************************************************/




	public void makeTextElement(PrintWriter writer){
		// Same output as the StringBuffer overload; PrintWriter does not throw, so write errors
		// show only through its checkError method.
		writer.print("<PtrDrive");

		if(nickName_ != null){
			writer.print(" NickName=\"");

			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getNickName())));

			writer.print("\"");
		}

		if(ripIP_ != null){
			writer.print(" RipIP=\"");

			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getRipIP())));

			writer.print("\"");
		}

		if(rjsIP_ != null){
			writer.print(" RjsIP=\"");

			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getRjsIP())));

			writer.print("\"");
		}

		if(lBRec_ != null){
			writer.print(" LBRec=\"");

			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getLBRec())));

			writer.print("\"");
		}

		writer.print(">");

		writer.print("</PtrDrive>");
	}








	/*********************************************************************************/



	public void makeTextAttribute(StringBuffer buf){
	}


	public void makeTextAttribute(Writer writer) throws IOException{
	}


	public void makeTextAttribute(PrintWriter writer){
	}








	/*********************************************************************************/



	public String getNickNameAsString(){
		// Applies the same URelaxer.getString conversion that the makeTextElement overloads use
		// before escaping.
		return URelaxer.getString(this.getNickName());
	}


	public String getRipIPAsString(){
		return URelaxer.getString(this.getRipIP());
	}


	public String getRjsIPAsString(){
		return URelaxer.getString(this.getRjsIP());
	}


	public String getLBRecAsString(){
		return URelaxer.getString(this.getLBRec());
	}








	/*********************************************************************************/







	/**
	 * 文字列として値をセットする。
	 * @param value 文字列による新しいノード値
	 */
	public void setNickNameByString(String value){
		// Stores the string unchanged, exactly like setNickName.
		this.setNickName(value);
	}


	/**
	 * 文字列として値をセットする。
	 * @param value 文字列による新しいノード値
	 */
	public void setRipIPByString(String value){
		this.setRipIP(value);
	}


	/**
	 * 文字列として値をセットする。
	 * @param value 文字列による新しいノード値
	 */
	public void setRjsIPByString(String value){
		this.setRjsIP(value);
	}


	/**
	 * 文字列として値をセットする。
	 * @param value 文字列による新しいノード値
	 */
	public void setLBRecByString(String value){
		this.setLBRec(value);
	}








	/*********************************************************************************/




	/**
	 * テキストを返すメソッド
	 */
	public String toString(){
		try{
			// Gives the same text as makeTextDocument; if building it throws, the exception is
			// dropped and Object's default toString is returned.
			return makeTextDocument();
		}catch(Exception e){
		}
		return super.toString();
	}






	/*********************************************************************************/


	/**
	 * isMatch
	 */
	public static boolean isMatch(Element element){
		RStack rStack;


		// Only the element name and the absence of child elements are checked; attribute values
		// are not examined here.
		if(!URelaxer.isTargetElement(element,"PtrDrive")){
			return false;
		}

		// 子ノードはない。
		rStack = new RStack(element);
int p = 0;

		if(!rStack.isEmptyElement()){
			return false;
		}

		return true;
	}


	/**
	 * isMatch
	 * 位置を進めない。
	 */
	public static boolean isMatch(RStack rStack){
		Element element;


		// Peeks only, so the stack position is unchanged whatever the result; an empty peek, such
		// as past the last child, gives false.
		element = rStack.peekElement();

		if(element == null){
			return false;
		}

		return isMatch(element);
	}


	/**
	 * isMatch
	 * 位置を進める。
	 */
	public static boolean isMatchHungry(RStack rStack){
		// The element is popped only on a match, so a failed test leaves the stack where it was
		// and the caller can try another type on the same element.
		Element element = rStack.peekElement();

		if(element == null){
			return false;
		}else if(isMatch(element)){

			// 要素を進める。
			rStack.popElement();

			return true;
		}else{
			return false;
		}
	}


}
