package jp.co.pelvalix.egleg.flc.recipe;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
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
 * Root IncludeInformation element, an ordered list of DivideTicketFile entries.
 */
public class IDsIncludeInformation implements Serializable {
	
	private List divideTicketFile_ = new ArrayList();
	

	/**
	 * コンストラクタ。
	 */
	public IDsIncludeInformation(){
	}

	/**
	 * RStack への参照から、新規オブジェクトを構築するコンストラクタ。
	 * @param stack RStack への参照。
	 */
	public IDsIncludeInformation(RStack stack){
		setup(stack);
	}

	/**
	 * Document から、新規オブジェクトを構築するコンストラクタ。
	 * @param document Document。
	 */
	public IDsIncludeInformation(Document document){
		setup(document.getDocumentElement());
	}

	/**
	 * Element から、新規オブジェクトを構築するコンストラクタ。
	 * @param element Element。
	 */
	public IDsIncludeInformation(Element element){
		setup(element);
	}

	/**
	 * File から、新規オブジェクトを構築するコンストラクタ。
	 * @param file File。
	 * @throws IOException I/O 例外が発生した場合。
	 * @throws SAXException XML 解析例外が発生した場合。
	 * @throws ParserConfigurationException XML パーサ 構成例外が発生した場合。
	 */
	public IDsIncludeInformation(File file) throws IOException,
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
	public IDsIncludeInformation(String string) throws IOException,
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
	public IDsIncludeInformation(URL url) throws IOException,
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
	public IDsIncludeInformation(InputStream stream) throws IOException,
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
	public IDsIncludeInformation(InputSource s) throws IOException,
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
	public IDsIncludeInformation(Reader reader) throws IOException,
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
		init(stack.popElement());
	}

	/**
	 * エレメントから、オブジェクトを初期化する。
	 * @param element エレメント。
	 */
	private void init(Element element){
		RStack childStack = new RStack(element);

		// Clearing first makes setup replace any earlier contents rather than add to them.
		divideTicketFile_.clear();
		IDsDivideTicketFile iDivideTicketFile;
		while(true){
			// Consumes matching DivideTicketFile children in order and stops at the first child
			// that does not match.
			if(IDsDivideTicketFile.isMatch(childStack)){
				iDivideTicketFile = new IDsDivideTicketFile(childStack);
				addDivideTicketFile(iDivideTicketFile);
			}else{
				break;
			}
		}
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

		Element element = document.createElement("IncludeInformation");

		// Children are written in list order, and that order is what the first-match search of an
		// ID depends on.
		for(int n1 = 0, i1=divideTicketFile_.size(); n1<i1; n1++){
			((IDsDivideTicketFile)divideTicketFile_.get(n1)).makeElement(element);
		}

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
		// Loading goes through URL, so parse errors are thrown and not caught here.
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


	/** DivideTicketFile要素。 */
	public final IDsDivideTicketFile[] getDivideTicketFile(){
		// Returns a new array, so changing it does not change this object's list.
		int length=divideTicketFile_.size();
		IDsDivideTicketFile[] array=new IDsDivideTicketFile[length];
		return (IDsDivideTicketFile[])divideTicketFile_.toArray(array);
	}
	/** DivideTicketFile要素。 */
	public final void setDivideTicketFile(IDsDivideTicketFile[] value){
		divideTicketFile_.clear();
		for(int n1 = 0, i1 = value.length; n1<i1; n1++){
			addDivideTicketFile(value[n1]);
		}
	}
	/**
	 * Replaces the whole list with just this one entry.
	 */
	public final void setDivideTicketFile(IDsDivideTicketFile value){
		divideTicketFile_.clear();
		addDivideTicketFile(value);
	}
	public final void addDivideTicketFile(IDsDivideTicketFile value){
		divideTicketFile_.add(value);
	}
	public final void addDivideTicketFile(IDsDivideTicketFile[] value){
		for(int i = 0; i<value.length; i++){
			addDivideTicketFile(value[i]);
		}
	}
	public final int getDivideTicketFileCount(){
		return divideTicketFile_.size();
	}
	public final IDsDivideTicketFile getDivideTicketFile(int index){
		return (IDsDivideTicketFile)divideTicketFile_.get(index);
	}
	public final void setDivideTicketFile(int index,IDsDivideTicketFile value){
		divideTicketFile_.set(index,value);
	}
	/**
	 * Inserts at the index and moves later entries back; throws if the index is out of range.
	 */
	public final void addDivideTicketFile(int index,IDsDivideTicketFile value){
		divideTicketFile_.add(index,value);
	}
	/**
	 * Removes by position and moves later entries forward.
	 */
	public final void removeDivideTicketFile(int index){
		divideTicketFile_.remove(index);
	}
	public final void removeDivideTicketFile(IDsDivideTicketFile value){
		divideTicketFile_.remove(value);
	}
	public final void clearDivideTicketFile(){
		divideTicketFile_.clear();
	}


	public String makeTextDocument(){
		StringBuffer buffer = new StringBuffer();
		makeTextElement(buffer);
		return new String(buffer);
	}

	/**
	 * An empty list still writes the start and end tags, giving an empty root element.
	 */
	public void makeTextElement(StringBuffer buffer){
		buffer.append("<IncludeInformation");

		buffer.append(">");

		for(int n1 = 0, i1 = divideTicketFile_.size(); n1 < i1; n1++){
			((IDsDivideTicketFile)divideTicketFile_.get(n1)).
				makeTextElement(buffer);
		}

		buffer.append("</IncludeInformation>");

	}

	public void makeTextElement(PrintWriter out){
		out.print("<IncludeInformation");

		out.print(">");

		for(int n1 = 0, i1 = divideTicketFile_.size(); n1 < i1; n1++){
			((IDsDivideTicketFile)divideTicketFile_.get(n1)).
				makeTextElement(out);
		}

		out.print("</IncludeInformation>");

	}

	public void makeTextAttribute(StringBuffer buffer){

	}

	public void makeTextAttribute(PrintWriter out){

	}

	public void setDivideTicketFileByString(String string)
		throws IOException,SAXException,ParserConfigurationException{

		IDsDivideTicketFile value = new IDsDivideTicketFile(string);
		this.setDivideTicketFile(value);

	}
	public void addDivideTicketFileByString(String string)
		throws IOException,SAXException,ParserConfigurationException{

		IDsDivideTicketFile value = new IDsDivideTicketFile(string);
		this.addDivideTicketFile(value);

	}

	public String toString(){
		String string=super.toString();

		try{

			// If text output fails, the result falls back to Object's default toString.
			string = makeTextDocument();

		}catch(Exception e){
		}

		return string;
	}

	/**
	 * IncludeInformationとしての要素に一致するかどうかをチェックする。
	 * @param element チェック対象の要素。
	 * @return 一致するとき (true)、しないとき (false)。
	 */
	public static boolean isMatch(Element element){
		if(!URelaxer.isTargetElement(element,"IncludeInformation")){
			return false;
		}

		RStack childStack=new RStack(element);
		boolean modeHungry=false;

		// Accepts any number of DivideTicketFile children, zero included.
		while(true){
			if(IDsDivideTicketFile.isMatchHungry(childStack)){
				modeHungry = true;
			}else{
				break;
			}
		}

		// Any other trailing child makes the element fail to match.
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

		// Pops the element only on success, so a failed check leaves the stack unchanged.
		if(isMatch(element)){
			stack.popElement();
			return true;
		}else{
			return false;
		}
	}

}
