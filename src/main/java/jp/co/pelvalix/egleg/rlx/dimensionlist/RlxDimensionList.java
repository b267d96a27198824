/*
 * Holds an ordered list of RlxDimension objects for a DimensionList element and converts it to and
 * from XML. Reading clears the list, then walks an RStack over the DimensionList element and
 * builds one RlxDimension for each leading Dimension child, stopping at the first non-match.
 * Writing emits a DimensionList element that wraps each entry's own element or text in list order.
 * The setters and adders store the given references as they are, while setup(RlxDimensionList) and
 * clone duplicate every entry. The static isMatch checks accept an element only if it holds
 * nothing but Dimension children.
 */
package jp.co.pelvalix.egleg.rlx.dimensionlist;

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
 DimensionList要素のクラス
*/
public class RlxDimensionList implements Serializable,Cloneable {

	/**
	 オブジェクト
	*/
	public RlxDimensionList() {

	}


	/**
	 クローン
	 @param obj
	*/
	public RlxDimensionList(RlxDimensionList obj) {

		setup( obj );

	}


	/**
	 オブジェクト
	 @param stack
	*/
	public RlxDimensionList(RStack stack) {

		setup( stack );

	}


	/**
	 オブジェクト
	 @param document
	*/
	public RlxDimensionList(Document document) {

		setup( document.getDocumentElement() );

	}


	/**
	 オブジェクト
	 @param element
	*/
	public RlxDimensionList(Element element) {

		setup( element );

	}


	/**
	 オブジェクト
	 @param file
	*/
	public RlxDimensionList(File file)
		throws IOException, SAXException, ParserConfigurationException {

		setup( file );

	}


	/**
	 オブジェクト
	 @param filename
	*/
	public RlxDimensionList(String filename)
		throws IOException, SAXException, ParserConfigurationException {

		setup( filename );

	}


	/**
	 オブジェクト
	 @param url
	*/
	public RlxDimensionList(URL url)
		throws IOException, SAXException, ParserConfigurationException {

		setup( url );

	}


	/**
	 オブジェクト
	 @param is
	*/
	public RlxDimensionList(InputStream is)
		throws IOException, SAXException, ParserConfigurationException {

		setup( is );

	}


	/**
	 オブジェクト
	 @param is
	*/
	public RlxDimensionList(InputSource is)
		throws IOException, SAXException, ParserConfigurationException {

		setup( is );

	}


	/**
	 オブジェクト
	 @param reader
	*/
	public RlxDimensionList(Reader reader)
		throws IOException, SAXException, ParserConfigurationException {

		setup( reader );

	}


	/**
	 オブジェクトからの複写（各要素は複製）
	 @param obj
	*/
	public void setup(RlxDimensionList obj) {

		// Emptied first, so this setup replaces the contents rather than appending to them.
		dimension_.clear();
		int i, size;
		for (
			i = 0,
			size = obj.dimension_.size();
			i < size;
			i ++ ) {

			// Each entry is cloned so the copy and obj change independently. If obj holds two
			// entries, this list ends with two new RlxDimension objects with equal fields.
			addDimension(
				(RlxDimension) (obj.getDimension(i).clone())
			);

		}

	}


	/**
	 XMLツリーから構築
	 @param document
	*/
	public void setup(Document document) {

		setup( document.getDocumentElement() );

	}


	/**
	 XMLツリーから構築
	 @param element
	*/
	public void setup(Element element) {

		init( element );

	}


	/**
	 XMLツリーから構築
	 @param stack
	*/
	public void setup(RStack stack) {

		// Pops the DimensionList element from the parent's stack; init then walks its children on
		// a new stack.
		init( stack.popElement() );

	}


	/**
	 XMLツリーから構築
	 @param element
	*/
	private void init(Element element) {

		RStack stack = new RStack(element);

		dimension_.clear();
		// isMatch only peeks; the RlxDimension(RStack) constructor pops, which is what advances
		// this loop. Reading stops at the first child that is not a matching Dimension, and later
		// children are skipped. Children Dimension, Dimension, Other, Dimension give two entries.
		while (RlxDimension.isMatch( stack ) != false) {
			addDimension(
				new RlxDimension( stack )
			);

		}

	}


	/**
	 Cloneable
	*/
	public Object clone() {

		return new RlxDimensionList(this);

	}


	/**
	 XMLツリーの作成
	 @param parentnode
	*/
	public void makeElement(Node parentnode) {

		Document document;
		// Same Document check as in RlxDimension.makeElement, since a Document has no owner
		// document.
		if (parentnode instanceof Document) {
			document = (Document)parentnode;
		} else {
			document = parentnode.getOwnerDocument();
		}
		Element xmlnode;
		int i, size;

		// Children are added before xmlnode joins the parent. Each RlxDimension.makeElement takes
		// xmlnode's owner document, which is the same one.
		xmlnode = document.createElement("DimensionList");

		//ChildNode
		for (
			i = 0,
			size = dimension_.size();
			i < size;
			i ++ ) {

			((RlxDimension) dimension_.get(i)).makeElement(xmlnode);

		}
		parentnode.appendChild(xmlnode);

	}


	/**
	 XMLFileから構築
	 @param file
	*/
	public void setup(File file)
		throws IOException, SAXException, ParserConfigurationException {

		setup( file.toURL() );

	}


	/**
	 XMLFileから構築
	 @param filename
	*/
	public void setup(String filename)
		throws IOException, SAXException, ParserConfigurationException {

		// The root element is read as the list without checking its tag name.
		setup( UJAXP.getDocument(filename, 0) );

	}


	/**
	 XMLFileから構築
	 @param url
	*/
	public void setup(URL url)
		throws IOException, SAXException, ParserConfigurationException {

		setup( UJAXP.getDocument(url, 0) );

	}


	/**
	 XMLFileから構築
	 @param instrm
	*/
	public void setup(InputStream instrm)
		throws IOException, SAXException, ParserConfigurationException {

		setup( UJAXP.getDocument(instrm, 0) );

	}


	/**
	 XMLInputSourceから構築
	 @param instrm
	*/
	public void setup(InputSource instrm)
		throws IOException, SAXException, ParserConfigurationException {

		setup( UJAXP.getDocument(instrm, 0) );

	}


	/**
	 XML Readerから構築
	 @param reader
	*/
	public void setup(Reader reader) 
		throws IOException, SAXException, ParserConfigurationException {

		setup( UJAXP.getDocument(reader, 0) );

	}


	/**
	 XMLツリー
	*/
	public Document makeDocument()
		throws ParserConfigurationException {

		Document document = UJAXP.makeDocument();
		makeElement( document );
		return document;

	}

	/**
	 Dimensionの取得
	*/
	public final RlxDimension[] getDimension() {

		// toArray fills the presized array and returns a new array, so reordering it leaves the
		// list alone. Its elements are the same RlxDimension objects held here.
		RlxDimension[] items = new RlxDimension[dimension_.size()];
		items = (RlxDimension[]) dimension_.toArray(items);
		return items;

	}

	/**
	 Dimensionの設定
	*/
	public final void setDimension(RlxDimension[] items) {

		// Stores the given references, not copies. A null array throws NullPointerException at
		// items.length, after the list has already been cleared.
		dimension_.clear();
		int i;
		for (
			i = 0;
			i < items.length;
			i ++ ) {
			addDimension(items[i]);
		}

	}

	/**
	 Dimensionの設定
	*/
	public final void setDimension(RlxDimension item) {

		// Leaves exactly one entry, the given item.
		dimension_.clear();
		addDimension(item);

	}

	/**
	 Dimensionの追加
	 @param item 追加する要素
	*/
	public final void addDimension(RlxDimension item) {

		// No null or duplicate check is made; one instance added twice is also written twice.
		dimension_.add(item);

	}

	/**
	 Dimensionの追加
	*/
	public final void addDimension(RlxDimension[] items) {

		int i;
		for (
			i = 0;
			i < items.length;
			i ++ ) {
			addDimension(items[i]);
		}

	}

	/**
	 Dimensionのサイズ
	*/
	public final int sizeDimension() {

		return dimension_.size();

	}

	/**
	 Dimensionの取得
	 @param index 取得項目の位置
	 @exception java.lang.IndexOutOfBoundsException 指定位置が0未満又はサイズ以上の場合
	 @return index で指定された位置にある要素
	*/
	public final RlxDimension getDimension(int index) {

		// The cast is needed because dimension_ is a raw List.
		return (RlxDimension) dimension_.get(index);

	}

	/**
	 Dimensionの設定
	 @param index 設定項目の位置
	 @param item 新しく位置に格納する要素
	*/
	public final void setDimension(int index, RlxDimension item) {

		// List.set throws IndexOutOfBoundsException unless 0 <= index < size.
		dimension_.set( index, item);

	}

	/**
	 Dimensionの挿入
	 @param index 挿入する位置
	 @param item 挿入する要素
	*/
	public final void addDimension(int index, RlxDimension item) {

		// Unlike set, index may equal size, which appends.
		dimension_.add( index, item );

	}

	/**
	 Dimensionの削除
	 @param index 削除項目の位置
	*/
	public final void removeDimension(int index) {

		dimension_.remove(index);

	}

	/**
	 Dimensionの削除
	 @param item 削除する要素
	*/
	public final void removeDimension(RlxDimension item) {

		// RlxDimension does not override equals, so this removes the first entry that is this same
		// instance, not one with equal fields. An item that is absent is ignored.
		dimension_.remove(item);

	}

	/**
	 Dimensionの全削除
	*/
	public final void clearDimension() {

		dimension_.clear();

	}



	/**
	 XMLサブツリー
	*/
	public String makeTextDocument() {

		StringBuffer stringbuffer = new StringBuffer();
		makeTextElement( stringbuffer );
		return new String(stringbuffer);

	}


	/**
	 XMLサブツリー
	 @param stringbuffer XMLテキスト出力先
	*/
	public void makeTextElement(StringBuffer stringbuffer) {

		int i;

		// Has no attributes. Entries follow in list order, each written by
		// RlxDimension.makeTextElement, so an empty list gives <DimensionList></DimensionList>.
		stringbuffer.append( "<DimensionList" );

		stringbuffer.append( ">" );

		int size;
		for (
			i = 0,
			size = dimension_.size();
			i < size;
			i ++ ) {
			((RlxDimension) dimension_.get(i)).makeTextElement( stringbuffer );
		}


		stringbuffer.append( "</DimensionList" );
		stringbuffer.append( ">" );

	}


	/**
	 XMLサブツリー
	 @param writer XMLテキスト出力先
	*/
	public void makeTextElement(Writer writer)
		throws IOException {

		// An IOException from the writer propagates and can stop output partway through the
		// element.
		int i;

		writer.write( "<DimensionList" );

		writer.write( ">" );

		int size;
		for (
			i = 0,
			size = dimension_.size();
			i < size;
			i ++ ) {
			((RlxDimension) dimension_.get(i)).makeTextElement( writer );
		}


		writer.write( "</DimensionList" );
		writer.write( ">" );

	}


	/**
	 XMLサブツリー
	 @param writer XMLテキスト出力先
	*/
	public void makeTextElement(PrintWriter writer) {

		int i;

		writer.print( "<DimensionList" );

		writer.print( ">" );

		int size;
		for (
			i = 0,
			size = dimension_.size();
			i < size;
			i ++ ) {
			((RlxDimension) dimension_.get(i)).makeTextElement( writer );
		}


		writer.print( "</DimensionList" );
		writer.print( ">" );

	}


	/**
	 XMLサブツリー（属性なし）
	 @param stringbuffer XMLテキスト出力先
	*/
	public void makeTextAttribute(StringBuffer stringbuffer) {

	}


	/**
	 XMLサブツリー（属性なし）
	 @param writer XMLテキスト出力先
	*/
	public void makeTextAttribute(Writer writer)
		throws IOException {

	}


	/**
	 XMLサブツリー（属性なし）
	 @param writer XMLテキスト出力先
	*/
	public void makeTextAttribute(PrintWriter writer) {

	}


	/**
	 XMLテキスト表現
	*/
	public String toString() {

		try {
			// Falls back to Object.toString if building the text throws a runtime exception.
			return makeTextDocument();
		} catch (Exception ex) {
			return super.toString();
		}

	}


	/**
	 テキスト検出用（Element）
	*/
	public static boolean isMatch(Element element) {

		if (! URelaxer.isTargetElement( element, "DimensionList" )) {
			return false;
		}

		RStack stack = new RStack(element);

		//ComplexTypeの処理: 一致するDimensionを順に読み飛ばす
		while (RlxDimension.isMatchHungry( stack ) != false) {
		}

		// Once the loop has popped every leading Dimension, anything left makes this a non-match.
		// For Dimension, Dimension, Other there are two pops, Other remains, and the result is
		// false.
		if (! stack.isEmptyElement()) {
			return false;
		}

		return true;

	}


	/**
	 テキスト検出用（Stack）
	*/
	public static boolean isMatch(RStack stack) {

		// Only peeks, so the caller's stack is unchanged.
		Element element = stack.peekElement();
		if (element == null) {
			return false;
		}

		return isMatch( element );

	}


	/**
	 テキスト検出用（Stack）
	*/
	public static boolean isMatchHungry(RStack stack) {

		Element element = stack.peekElement();
		if (element == null) {
			return false;
		}

		if (isMatch( element ) != false) {
			// Pops on a match so a parent's loop moves past this DimensionList.
			stack.popElement();
			return true;
		}

		return false;

	}

	/**
	 * Changed only through the RlxDimension-typed add, set, remove and clear methods, which the
	 * casts rely on. Entries stay in document order when read.
	 */
	private List dimension_ = new ArrayList();

}
