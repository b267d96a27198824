package jp.co.pelvalix.egleg.flc.recipe;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Holds one DivideTicketFile element: its name attribute and its single IncludeList child.
 */
public class IDsDivideTicketFile implements Serializable {
	
	private String name_;
	private IDsIncludeList includeList_;

	/**
	 * コンストラクタ。
	 */
	public IDsDivideTicketFile(){
		// Name starts empty, but includeList_ stays null until set, and the make*Element methods
		// need it.
		name_ = "";
	}

	/**
	 * RStack への参照から、新規オブジェクトを構築するコンストラクタ。
	 * @param stack RStack への参照。
	 */
	public IDsDivideTicketFile(RStack stack){
		setup(stack);
	}

	/**
	 * Document から、新規オブジェクトを構築するコンストラクタ。
	 * @param document Document。
	 */
	public IDsDivideTicketFile(Document document){
		setup(document.getDocumentElement());
	}

	/**
	 * Element から、新規オブジェクトを構築するコンストラクタ。
	 * @param element Element。
	 */
	public IDsDivideTicketFile(Element element){
		setup(element);
	}

	/**
	 * File から、新規オブジェクトを構築するコンストラクタ。
	 * @param file File。
	 * @throws IOException I/O 例外が発生した場合。
	 * @throws SAXException XML 解析例外が発生した場合。
	 * @throws ParserConfigurationException XML パーサ 構成例外が発生した場合。
	 */
	public IDsDivideTicketFile(File file) throws IOException,
			SAXException, ParserConfigurationException {
		setup(file);
	}

	/**
	 * String から、新規オブジェクトを構築するコンストラクタ。
	 * @param string String。
	 * @throws IOException I/O 例外が発生した場合。
	 * @throws SAXException XML 解析例外が発生した場合。
	 * @throws ParserConfigurationException XML パーサ 構成例外が発生した場合。
	 */
	public IDsDivideTicketFile(String string) throws IOException,
			SAXException, ParserConfigurationException {
		setup(string);
	}

	/**
	 * URL から、新規オブジェクトを構築するコンストラクタ。
	 * @param url URL。
	 * @throws IOException I/O 例外が発生した場合。
	 * @throws SAXException XML 解析例外が発生した場合。
	 * @throws ParserConfigurationException XML パーサ 構成例外が発生した場合。
	 */
	public IDsDivideTicketFile(URL url) throws IOException,
			SAXException, ParserConfigurationException {
		setup(url);
	}
	/**
	 * InputStream から、新規オブジェクトを構築するコンストラクタ。
	 * @param stream InputStream
	 * @throws IOException I/O 例外が発生した場合。
	 * @throws SAXException XML 解析例外が発生した場合。
	 * @throws ParserConfigurationException XML パーサ 構成例外が発生した場合。
	 */
	public IDsDivideTicketFile(InputStream stream) throws IOException,
			SAXException, ParserConfigurationException {
		setup(stream);
	}

	/**
	 * InputSource から、新規オブジェクトを構築するコンストラクタ。
	 * @param s InputSource
	 * @throws IOException I/O 例外が発生した場合。
	 * @throws SAXException XML 解析例外が発生した場合。
	 * @throws ParserConfigurationException XML パーサ 構成例外が発生した場合。
	 */
	public IDsDivideTicketFile(InputSource s) throws IOException,
			SAXException, ParserConfigurationException {
		setup(s);
	}

	/**
	 * Reader から、新規オブジェクトを構築するコンストラクタ。
	 * @param reader Reader
	 * @throws IOException I/O 例外が発生した場合。
	 * @throws SAXException XML 解析例外が発生した場合。
	 * @throws ParserConfigurationException XML パーサ 構成例外が発生した場合。
	 */
	public IDsDivideTicketFile(Reader reader) throws IOException,
			SAXException, ParserConfigurationException {
		setup(reader);
	}


	/**
	 * ドキュメントから、オブジェクトを初期化する。
	 * @param document ドキュメント。
	 */
	public void setup(Document document){
		setup(document.getDocumentElement());
	}

	/**
	 * エレメントから、オブジェクトを初期化する。
	 * @param element エレメント。
	 */
	public void setup(Element element){
		init(element);
	}

	/**
	 * car/cdr形式で連結された RStack から、オブジェクトを初期化する。
	 * @param stack car/cdr 形式で連結された RStack。
	 */
	public void setup(RStack stack){
		// Takes this element off the stack, so the caller's stack moves on to the next sibling.
		init(stack.popElement());
	}

	/**
	 * エレメントから、オブジェクトを初期化する。
	 * @param element エレメント。
	 */
	private void init(Element element){
		// Children are read in order, and the IncludeList is expected as the first child.
		RStack childStack = new RStack(element);

		String name = URelaxer.getAttributePropertyAsString(element,
				"name");

		setName(name);

		IDsIncludeList iIncludeList;
		iIncludeList = new IDsIncludeList(childStack);
		setIncludeList(iIncludeList);
	}

	/**
	 * エレメントをこのオブジェクトから構築する。
	 * @param container エレメントを含めるべき、コンテナ・ノード。
	 */
	public void makeElement(Node container){
		Document document;
		if(container instanceof Document){
			document=(Document)container;
		}else{
			document=container.getOwnerDocument();
		}

		// The element is created through the owner document so it can be appended to the
		// container.
		Element element = document.createElement("DivideTicketFile");

		URelaxer.setAttributePropertyByString(element,
				"name", name_);


		includeList_.makeElement(element);

		container.appendChild(element);
	}




	/**
	 * ファイルから、オブジェクトを初期化する。
	 * @param file XML ファイル。
	 * @throws IOException I/O 例外が発生した場合。
	 * @throws SAXException XML 解析例外が発生した場合。
	 * @throws ParserConfigurationException XML パーサ 構成例外が発生した場合。
	 */
	public void setup(File file) throws IOException,
			SAXException, ParserConfigurationException {
		// File.toURL does not escape characters such as spaces in the path.
		setup(file.toURL());
	}

	/**
	 * 文字列から、オブジェクトを初期化する。
	 * @param string XML 文字列。
	 * @throws IOException I/O 例外が発生した場合。
	 * @throws SAXException XML 解析例外が発生した場合。
	 * @throws ParserConfigurationException XML パーサ 構成例外が発生した場合。
	 */
	public void setup(String string) throws IOException,
			SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(string, 0));
	}

	/**
	 * URL から、オブジェクトを初期化する。
	 * @param url XML の URL。
	 * @throws IOException I/O 例外が発生した場合。
	 * @throws SAXException XML 解析例外が発生した場合。
	 * @throws ParserConfigurationException XML パーサ 構成例外が発生した場合。
	 */
	public void setup(URL url) throws IOException,
			SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(url, 0));
	}

	/**
	 * InputStream から、オブジェクトを初期化する。
	 * @param stream XML の入力ストリーム。
	 * @throws IOException I/O 例外が発生した場合。
	 * @throws SAXException XML 解析例外が発生した場合。
	 * @throws ParserConfigurationException XML パーサ 構成例外が発生した場合。
	 */
	public void setup(InputStream stream) throws IOException,
			SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(stream, 0));
	}
	/**
	 * InputSource から、オブジェクトを初期化する。
	 * @param stream XML の入力ソース。
	 * @throws IOException I/O 例外が発生した場合。
	 * @throws SAXException XML 解析例外が発生した場合。
	 * @throws ParserConfigurationException XML パーサ 構成例外が発生した場合。
	 */
	public void setup(InputSource stream) throws IOException,
			SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(stream, 0));
	}

	/**
	 * Reader から、オブジェクトを初期化する。
	 * @param reader XML のリーダー。
	 * @throws IOException I/O 例外が発生した場合。
	 * @throws SAXException XML 解析例外が発生した場合。
	 * @throws ParserConfigurationException XML パーサ 構成例外が発生した場合。
	 */
	public void setup(Reader reader) throws IOException,
			SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(reader, 0));
	}

	/**
	 * ドキュメントを新規作成し、自己の内容をエレメントとして登録し、
	 * 内容が設定された Document を応答する。
	 * @return ドキュメント。
	 * @throws ParserConfigurationException XML パーサ 構成例外が発生した場合。
	 */
	public Document makeDocument() throws ParserConfigurationException {
		Document document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}


	/** name属性値。 */
	public final String getName(){ return name_; }
	public final void setName(String value){ name_=value; }

	/** IncludeList要素。 */
	public final IDsIncludeList getIncludeList(){ return includeList_; }
	public final void setIncludeList(IDsIncludeList value){ includeList_=value; }


	public String makeTextDocument(){
		StringBuffer buffer = new StringBuffer();
		makeTextElement(buffer);
		return new String(buffer);
	}

	/**
	 * Text output does the same job as makeElement, with the name attribute quote-escaped.
	 */
	public void makeTextElement(StringBuffer buffer){
		buffer.append("<DivideTicketFile");

		buffer.append(" name=\"");
		buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
		buffer.append("\"");

		buffer.append(">");

		includeList_.makeTextElement(buffer);

		buffer.append("</DivideTicketFile>");

	}

	public void makeTextElement(PrintWriter out){
		out.print("<DivideTicketFile");

		out.print(" name=\"");
		out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
		out.print("\"");

		out.print(">");

		includeList_.makeTextElement(out);

		out.print("</DivideTicketFile>");

	}

	/**
	 * There are no attributes beyond name, which makeTextElement writes itself, so this adds
	 * nothing.
	 */
	public void makeTextAttribute(StringBuffer buffer){

	}

	public void makeTextAttribute(PrintWriter out){

	}

	public String getNameAsString(){
		return URelaxer.getString(getName());
	}
	public void setNameByString(String value){
		this.setName(value);
	}
	public void setIncludeListByString(String string)
		throws IOException,SAXException,ParserConfigurationException{

		IDsIncludeList value = new IDsIncludeList(string);
		this.setIncludeList(value);

	}

	public String toString(){
		String string=super.toString();

		try{

			// Should building the text fail, Object's default toString stays as the result.
			string = makeTextDocument();

		}catch(Exception e){
		}

		return string;
	}

	/**
	 * DivideTicketFileとしての要素に一致するかどうかをチェックする。
	 * @param element チェック対象の要素。
	 * @return 一致するとき (true)、しないとき (false)。
	 */
	public static boolean isMatch(Element element){
		// Matches only a DivideTicketFile element with exactly one IncludeList child and no other
		// children.
		if(!URelaxer.isTargetElement(element,"DivideTicketFile")){
			return false;
		}

		RStack childStack=new RStack(element);
		// modeHungry is assigned but never read.
		boolean modeHungry=false;

		if(!IDsIncludeList.isMatchHungry(childStack)){
			return false;
		}

		if(!(childStack.isEmptyElement())){
			return false;
		}

		return true;
	}

	/**
	 * this class としての要素に一致するかどうかをチェックする。
	 * 当該要素の子要素群を cdr として、ネストの内部から外部の方向に再帰する。
	 * @param stack car/cdr 形式で管理された RStack。
	 * @return 一致するとき (true)、しないとき (false)。
	 * チェックに成功したとき、cdr 側の要素群がスタック内に残る。
	 */
	public static boolean isMatch(RStack stack){
		// Only peeks, so the stack is unchanged whatever the result.
		Element element = stack.peekElement();

		if(element==null){
			return false;
		}

		return isMatch(element);
	}

	/**
	 * this class としての要素に一致するか、再帰的にチェックする。
	 * 当該要素の子要素群を cdr として、ネストの内部から外部の方向に再帰する。
	 * @param stack car/cdr 形式で管理された RStack。
	 * @return 一致するとき (true)、しないとき (false)。
	 * チェックに成功したとき、cdr 側の要素群がスタック内に残る。
	 * 失敗したとき、もとのスタックのまま (変化がない) とする。
	 */
	public static boolean isMatchHungry(RStack stack){
		Element element = stack.peekElement();

		if(element==null){
			return false;
		}

		if(isMatch(element)){
			// The element is removed only after a match, so a failed check leaves the stack as it
			// was.
			stack.popElement();
			return true;
		}else{
			return false;
		}
	}

}
