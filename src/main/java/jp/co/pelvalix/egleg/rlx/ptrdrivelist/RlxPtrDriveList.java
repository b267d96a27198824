/*
 * Holds the ordered PtrDrive children of a PtrDriveList element as RlxPtrDrive objects and
 * converts the list in both directions. Parsing ends in init, which wraps the element in a new
 * RStack. While RlxPtrDrive.isMatch peeks a PtrDrive, init builds an RlxPtrDrive from the stack,
 * and that constructor pops the element. Output walks the list in index order and has each child
 * append itself, either as a DOM element under the new PtrDriveList node or as text after the
 * start tag. Copying and cloning clone every child, while the add and set methods store the given
 * references as they are.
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
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * データ構造用クラスjp.co.screen.egleg.rlx.ptrdrivelist.RlxPtrDriveList
 * 詳細は、RLXスキーマ参照
 */
public class RlxPtrDriveList implements Serializable, Cloneable {


	/**
	 * List order is document order: init appends children as found, and every writer emits them by
	 * ascending index.
	 */
	private List ptrDrive_ = new ArrayList();





	/*********************************************************************************************/
	/*** コンストラクタ ***/



	/**
	 * インスタンスを生成する。
	 */
	public RlxPtrDriveList(){
	}


	/**
	 * Objectの内容でインスタンスを生成する。
	 * @param src ソースのRlxPtrDriveList
	 */
	public RlxPtrDriveList(RlxPtrDriveList src){
		this.setup(src);
	}


	/**
	 * RStackの内容でインスタンスを生成する。
	 * @param rStack ソースのRStack
	 */
	public RlxPtrDriveList(RStack rStack){
		setup(rStack);
	}


	/**
	 * XMLドキュメントからインスタンスを生成する。
	 * @param src ソースのDocument
	 */
	public RlxPtrDriveList(Document src){
		setup(src.getDocumentElement());
	}


	/**
	 * XMLエレメントからインスタンスを生成する。
	 * @param src ソースのElement
	 */
	public RlxPtrDriveList(Element src){
		setup(src);
	}


	/**
	 * ファイルからインスタンスを生成する。
	 * @param file ソースのFile
	 */
	public RlxPtrDriveList(File file) throws IOException, SAXException,ParserConfigurationException{
		setup(file);
	}


	/**
	 * ファイルからインスタンスを生成する。
	 * @param fileName ソースのFileName
	 */
	public RlxPtrDriveList(String fileName) throws IOException, SAXException,ParserConfigurationException{
		setup(fileName);
	}


	/**
	 * URLからインスタンスを生成する。
	 * @param url ソースのURL
	 */
	public RlxPtrDriveList(URL url) throws IOException, SAXException,ParserConfigurationException{
		setup(url);
	}


	/**
	 * InputStreamからインスタンスを生成する。
	 * @param inputStream ソースのInputStream
	 */
	public RlxPtrDriveList(InputStream inputStream) throws IOException, SAXException,ParserConfigurationException{
		setup(inputStream);
	}


	/**
	 * InputSourceからインスタンスを生成する。
	 * @param inputSource ソースのInputSource
	 */
	public RlxPtrDriveList(InputSource inputSource) throws IOException, SAXException,ParserConfigurationException{
		setup(inputSource);
	}


	/**
	 * readerからインスタンスを生成する。
	 * @param reader ソースのReader
	 */
	public RlxPtrDriveList(Reader reader) throws IOException, SAXException,ParserConfigurationException{
		setup(reader);
	}







	/*********************************************************************************************/
	/*** 内容を初期化する。 ***/



	/**
	 * Objectの内容でインスタンスを初期化する。
	 * @param src ソースのRlxPtrDriveList
	 */
	public void setup(RlxPtrDriveList src){
		// Clearing first makes setup replace the contents instead of appending. Passing this same
		// instance as src empties the list before its size is read, so it stays empty.
		ptrDrive_.clear();

		int size = src.ptrDrive_.size();
		for(int i=0; i<size; i++){
			// Each child is cloned, so the copy and src share no RlxPtrDrive and editing one
			// list's entries leaves the other unchanged.
			ptrDrive_.add((RlxPtrDrive)((src.getPtrDrive(i)).clone()));
		}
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
		init(rStack.popElement());
	}


	private void init(Element element){
		// A fresh local stack over this element's children, so reading them does not move any
		// stack the caller holds.
		RStack rStack = new RStack(element);

		ptrDrive_.clear();
		// isMatch only peeks and the RlxPtrDrive(RStack) constructor pops, so each pass consumes
		// exactly one child. The loop stops at the first child that is not a PtrDrive, and nothing
		// from there on is read.
		while(RlxPtrDrive.isMatch(rStack)){
			addPtrDrive(new RlxPtrDrive(rStack));
		}

	}








	/*********************************************************************************************/
	/*** XML要素のcloneを作成する。 ***/



	/**
	 * RlxPtrDriveListのコピーを作成する。
	 * @return 内容のコピーが作り出されたRlxPtrDriveList
	 */
	public Object clone(){
		return new RlxPtrDriveList(this);
	}







	/*********************************************************************************************/
	/*** XML要素を作成する。 ***/



	/**
	 * parameterNodeの子ノードに、xml要素を追加する。
	 * @param parameterNode xml要素を追加する対象となるparametersNode
	 */
	public void makeElement(Node parameterNode){
		Document ownerDoc;

		// A Document has no owner document in DOM, so it is used itself to create the element.
		if(parameterNode instanceof Document){
			ownerDoc = (Document)parameterNode;
		}else{
			ownerDoc = parameterNode.getOwnerDocument();
		}


		Element node = ownerDoc.createElement("PtrDriveList");



		// Each child appends its own PtrDrive element under node in list order; node is attached
		// to parameterNode only after all children are in.
		for(int i = 0; i < ptrDrive_.size(); i++){
			((RlxPtrDrive)ptrDrive_.get(i)).makeElement(node);
		}




		parameterNode.appendChild(node);

	}


	/**
	 * ファイルの内容でインスタンスを初期化する。
	 * @param file 入力ファイル
	 */
	public void setup(File file) throws IOException, SAXException,ParserConfigurationException{
		setup(file.toURL());
	}


	/**
	 * ファイルの内容でインスタンスを初期化する。
	 * @param fileName 入力ファイル名
	 */
	public void setup(String fileName) throws IOException, SAXException,ParserConfigurationException{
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
		// PtrDriveList becomes the root of a new document, with one PtrDrive element per entry.
		Document document = UJAXP.makeDocument();

		this.makeElement(document);

		return document;
	}







	/*********************************************************************************************/
	/*** 格納された内容を取得する。 ***/




	/**
	 * サブノードptrDriveを配列として取得する。
	 */
	public final RlxPtrDrive[] getPtrDrive(){
		// toArray fills a new array sized to the list, so replacing array slots does not change
		// the list. The RlxPtrDrive objects in the array are the same ones the list holds.
		RlxPtrDrive[] values = new RlxPtrDrive[ptrDrive_.size()];
		return (RlxPtrDrive[])ptrDrive_.toArray(values);
	}


	/**
	 * サブノードptrDriveを配列として設定する。
	 */
	public final void setPtrDrive(RlxPtrDrive[] values){
		// The list is cleared before the array is read, so a null array throws
		// NullPointerException after the list has already been emptied.
		ptrDrive_.clear();
		for(int i=0; i<values.length;i++){
			addPtrDrive(values[i]);
		}
	}


	/**
	 * サブノードptrDriveを設定する。
	 */
	public final void setPtrDrive(RlxPtrDrive values){
		// Leaves the list with exactly one entry, the given reference.
		ptrDrive_.clear();
		addPtrDrive(values);
	}


	/**
	 * サブノードptrDriveを追加する。
	 */
	public final void addPtrDrive(RlxPtrDrive value){
		// Stores the reference itself, not a copy, so later changes to value appear in this list.
		ptrDrive_.add(value);
	}


	/**
	 * サブノードptrDriveを追加する。
	 */
	public final void addPtrDrive(RlxPtrDrive[] values){
		for(int i=0; i<values.length;i++){
			addPtrDrive(values[i]);
		}
	}


	/**
	 * サブノードptrDriveのサイズを返す。
	 * @return サブノードptrDriveのサイズ
	 */
	public final int sizePtrDrive(){
		return ptrDrive_.size();
	}


	/**
	 * サブノードptrDriveを取得する。
	 * @param index インデックス
	 * @return 指定位置のサブノードptrDrive
	 */
	public final RlxPtrDrive getPtrDrive(int index){
		// Valid indexes run from 0 to sizePtrDrive() - 1; any other index throws
		// IndexOutOfBoundsException from the ArrayList.
		return (RlxPtrDrive)ptrDrive_.get(index);
	}


	/**
	 * 指定位置のサブノードptrDriveを設定する。
	 * @param index インデックス
	 * @param value 編集するサブノードptrDrive
	 */
	public final void setPtrDrive(int index, RlxPtrDrive value){
		ptrDrive_.set(index, value);
	}


	/**
	 * 指定位置にサブノードptrDriveを追加する。
	 * @param index インデックス
	 * @param value 追加するサブノードptrDrive
	 */
	public final void addPtrDrive(int index, RlxPtrDrive value){
		// Later entries shift up by one; index may equal sizePtrDrive() to append at the end.
		ptrDrive_.add(index, value);
	}


	/**
	 * サブノードptrDriveを削除する。
	 * @param index インデックス
	 */
	public final void removePtrDrive(int index){
		// Later entries shift down by one, so an index taken before the call may now point at a
		// different drive.
		ptrDrive_.remove(index);
	}


	/**
	 * サブノードptrDriveを削除する。
	 * @param child 削除するRlxPtrDrive
	 */
	public final void removePtrDrive(RlxPtrDrive child){
		// RlxPtrDrive does not override equals, so this removes only the first entry that is this
		// very object; an equal-looking copy stays.
		ptrDrive_.remove(child);
	}


	/**
	 * サブノードptrDriveをすべて削除する。
	 */
	public final void clearPtrDrive(){
		ptrDrive_.clear();
	}







	/*********************************************************************************/





	public String makeTextDocument(){
		StringBuffer buf = new StringBuffer();

		makeTextElement(buf);

		return new String(buf);

	}


	public void makeTextElement(StringBuffer buf){
		// The start tag carries no attributes, and children follow in list order. Two entries give
		// <PtrDriveList><PtrDrive ...></PtrDrive><PtrDrive ...></PtrDrive></PtrDriveList>, and an
		// empty list gives <PtrDriveList></PtrDriveList>.
		buf.append("<PtrDriveList");


		buf.append(">");

		for(int i = 0; i < ptrDrive_.size(); i++){
			RlxPtrDrive child = (RlxPtrDrive)ptrDrive_.get(i);

			child.makeTextElement(buf);
		}


		buf.append("</PtrDriveList>");
	}








	/*********************************************************************************/




	public void makeTextElement(Writer writer) throws IOException{
		// An IOException from the writer or from a child stops output midway and leaves a partial
		// list in the writer.
		writer.write("<PtrDriveList");


		writer.write(">");


		for(int i = 0; i < ptrDrive_.size(); i++){
			RlxPtrDrive child = (RlxPtrDrive)ptrDrive_.get(i);

			child.makeTextElement(writer);
		}


		writer.write("</PtrDriveList>");
	}








	/*********************************************************************************/




	public void makeTextElement(PrintWriter writer){
		writer.print("<PtrDriveList");


		writer.print(">");


		for(int i = 0; i < ptrDrive_.size(); i++){
			RlxPtrDrive child = (RlxPtrDrive)ptrDrive_.get(i);

			child.makeTextElement(writer);
		}


		writer.print("</PtrDriveList>");
	}








	/*********************************************************************************/



	public void makeTextAttribute(StringBuffer buf){
	}


	public void makeTextAttribute(Writer writer) throws IOException{
	}


	public void makeTextAttribute(PrintWriter writer){
	}








	/*********************************************************************************/




	/**
	 * テキストを返すメソッド
	 */
	public String toString(){
		try{
			// Falls back to Object's toString if building the text throws.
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
		int p;


		// Besides the name, the element must hold at least one PtrDrive child, followed only by
		// further PtrDrive children.
		if(!URelaxer.isTargetElement(element,"PtrDriveList")){
			return false;
		}

		rStack = new RStack(element);
		p = 0;

		// At least one PtrDrive is required, so an element with no children does not match.
		if(!RlxPtrDrive.isMatchHungry(rStack)){
			return false;
		}
		p = 1;

		while(RlxPtrDrive.isMatchHungry(rStack)) p = 1;

		// The greedy loop pops every leading PtrDrive, so anything left over fails the match; for
		// children PtrDrive, PtrDrive, Other this returns false.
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


		// Peeks only; the stack position is unchanged whatever the result.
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
		// Pops the element only on a match and leaves the stack in place otherwise.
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
