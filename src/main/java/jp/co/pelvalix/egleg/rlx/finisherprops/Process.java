/*
 * Maps a Process XML element, with its Category attribute and an ordered list of Parameter
 * entries, to and from a Java object. Every input form (File, String, URL, stream, InputSource,
 * Reader) is parsed by UJAXP into a Document. That Document then reaches init through
 * setup(Document) and setup(Element). init reads the attribute and takes Parameter entries from an
 * RStack over the element for as long as Parameter.isMatch accepts the next one. Output goes
 * either into DOM through makeElement and makeDocument, or into text through makeTextElement, and
 * each Parameter writes itself into the same target. The static isMatch checks let a parent decide
 * whether an element is a valid Process, and isMatchHungry also pops it from the parent's stack.
 */
package jp.co.pelvalix.egleg.rlx.finisherprops;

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

public class Process implements Serializable, Cloneable {

	/**
	 * Set to "" by the no-argument constructor. It becomes null only if setCategory(null) is
	 * called or the attribute read returns null, and a null value leaves the Category attribute
	 * out of both DOM and text output.
	 */
	private String category_;

	/**
	 * Raw list of Parameter objects in document order, and output writes them in this same order.
	 * Each read casts back to Parameter.
	 */
	private List parameter_ = new ArrayList(); 

	/**
	 * コンストラクタ: Processクラスの新しいオブジェクトを空の初期値で構築します。
	 */
	public Process(){
		category_ = "";
	}

	/**
	 * コンストラクタ: Processクラスの新しいオブジェクトをコピーで構成します。
	 */
	public Process(Process obj){
		// Deep copy: the Parameters are cloned, so changing them later does not affect obj.
		setup(obj);
	}

	/**
	 * コンストラクタ: Processクラスの新しいオブジェクトを構文NodeのListで構成します。<P>
	 */
	public Process(RStack obj){
		setup(obj);
	}

	/**
	 * コンストラクタ: 実際のMapノードとして、Processの新しいインスタンスを構築します。
	 */
	public Process(Document doc) {
		setup(doc.getDocumentElement());
	}

	/**
	 * コンストラクタ: 実際のMapノードとして、Processの新しいインスタンスを構築します。
	 */
	public Process(Element ele) {
		setup(ele);
	}

	/**
	 * コンストラクタ: DOMMLXMLファイルをインスタンスに代入して、新しいProcessオブジェクトを構築します。
	 */
	public Process(File domXMLFile) throws IOException, SAXException, ParserConfigurationException {
		setup(domXMLFile);
	}

	/**
	 * コンストラクタ: DOMMLXMLファイルをインスタンスに代入して、新しいProcessオブジェクトを構築します。
	 */
	public Process(String domXMLFile) throws IOException, SAXException, ParserConfigurationException {
		setup(domXMLFile);
	}

	/**
	 * コンストラクタ: DOMMLXMLに接続されたインスタンスによって新しいProcessオブジェクトを構築します。
	 */
	public Process(URL domXMLURL) throws IOException, SAXException, ParserConfigurationException {
		setup(domXMLURL);
	}

	/**
	 * コンストラクタ: DomMXXMLファイル保持するインスタンスのInputStreamによって新しいProcessオブジェクトを構築します。
	 */
	public Process(InputStream domXML) throws IOException, SAXException, ParserConfigurationException {
		setup(domXML);
	}

	/**
	 * コンストラクタ: DomMXXMLファイル保持するインスタンスのInputSourceによって新しいProcessオブジェクトを構築します。
	 */
	public Process(InputSource domXML) throws IOException, SAXException, ParserConfigurationException {
		setup(domXML);
	}

	/**
	 * コンストラクタ: DomMXXMLファイル保持するインスタンスのReaderによって新しいProcessオブジェクトを構築します。
	 */
	public Process(Reader domXML) throws IOException, SAXException, ParserConfigurationException {
		setup(domXML);
	}

	// コピー
	public void setup(Process from){
		setCategory( from.getCategory() );
		// Cleared before copying, so calling setup on an object that is already filled replaces
		// its parameters instead of appending to them.
		parameter_.clear();
		int len = from.parameter_.size();
		for (int i = 0; i < len; i++) {
			// clone returns Object, so a cast is needed. Cloning each entry keeps the two Process
			// objects from sharing mutable Parameter instances.
			addParameter((Parameter)from.getParameter(i).clone());
		}
	}

	// Documentインスタンス
	public void setup(Document doc) {
		setup(doc.getDocumentElement());
	}

	// ElementMapノード
	public void setup(Element ele) {
		init(ele);
	}

	// 構文STACK
	public void setup(RStack rs) {
		// Pops the top element, so the caller's stack moves past this Process. The parsing itself
		// then works only on that popped element.
		init(rs.popElement());
	}

	// 内部初期化
	private void init(final Element ele) {
		RStack rs = new RStack(ele);

		setCategory(URelaxer.getAttributePropertyAsString(ele, "Category"));
		parameter_.clear();
		// Stops at the first entry that Parameter.isMatch rejects, without any error. Each
		// Parameter(rs) must consume from rs, or the loop would never advance.
		while( Parameter.isMatch( rs ) ){
			addParameter(new Parameter(rs));
		}
	}

	/**
	 * クローニング：Processのコピーを作成します。
	 */
	public Object clone(){
		return new Process(this);
	}

	/**
	 * 現在のオブジェクトツリーのノードを引き受け、ノードとして下位オブジェクトを追加します。
	 */
	public void makeElement(Node root) {
		Document doc = null;
		// A Document's own getOwnerDocument returns null under DOM, so when the root is the
		// Document itself it has to be used directly.
		if (root instanceof Document){
			doc = (Document)root;
		}else{
			doc = root.getOwnerDocument();
		}

		Element ele = doc.createElement("Process");
		// A null category omits the attribute. An empty string still writes Category="".
		if(category_ != null)
			URelaxer.setAttributePropertyByString(ele, "Category", category_);

		int len = parameter_.size();
		for (int i = 0; i < len; i++) {
			Parameter child = (Parameter)parameter_.get(i);
			child.makeElement(ele);
		}

		// Appended only after all Parameter children are attached, so the element enters the tree
		// already complete.
		root.appendChild(ele);
	}

	/**
	 * 指定されたDOMMLXMLファイルからProcessインスタンスを初期化します
	 */
	public void setup(File domXMLFile) throws IOException, SAXException, ParserConfigurationException {
		// A File becomes a URL, so it follows the same parsing path as setup(URL).
		setup(domXMLFile.toURL());
	}

	/**
	 * 指定されたDOMMLXMLファイルからProcessインスタンスを初期化します
	 */
	public void setup(String domXMLFile) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(domXMLFile,0));
	}

	/**
	 * 指定されたDOMMLXMLファイルからProcessインスタンスを初期化します
	 */
	public void setup(URL domXMLURL) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(domXMLURL,0));
	}

	/**
	 * 指定されたDOMMLXMLファイルからProcessインスタンスを初期化します
	 */
	public void setup(InputStream domXML) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(domXML,0));
	}

	/**
	 * 指定されたDOMMLXMLファイルからProcessインスタンスを初期化します
	 */
	public void setup(InputSource domXML) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(domXML,0));
	}

	/**
	 * 指定されたDOMMLXMLファイルからProcessインスタンスを初期化します
	 */
	public void setup(Reader domXML) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(domXML,0));
	}

	/**
	 * 現在のオブジェクトからDocumentを作成します。
	 */
	public Document makeDocument() throws ParserConfigurationException{
		Document doc = UJAXP.makeDocument();
		// The new Process element becomes the document element of the new empty Document.
		makeElement(doc);
		return doc;
	}

	public final String getCategory(){ return category_; }
	public final void setCategory(String category){ this.category_ = category; }

	public final Parameter[] getParameter(){
		Parameter[] result = new Parameter[parameter_.size()];
		// toArray fills the supplied array because it is already the right size, and returns a
		// Parameter[] rather than Object[].
		result = (Parameter[])parameter_.toArray(result);
		return result;
	}
	/**
	 * Stores the given references without copying them. A null array throws NullPointerException
	 * at parameter.length.
	 */
	public final void setParameter(Parameter[] parameter){
		parameter_.clear();
		for(int i=0; i<parameter.length; i++){
			addParameter(parameter[i]);
		}
	}
	public final void setParameter(Parameter parameter){
		parameter_.clear();
		addParameter(parameter);
	}
	public final void addParameter(Parameter parameter){
		parameter_.add(parameter);
	}
	public final void addParameter(Parameter[] parameter){
		for(int i=0; i<parameter.length; i++){
			addParameter(parameter[i]);
		}
	}
	public final int sizeParameter(){
		return parameter_ .size();
	}
	/**
	 * Like the other index-based accessors, this throws IndexOutOfBoundsException for an index
	 * outside 0..size-1, because List rejects it.
	 */
	public final Parameter getParameter(int index){
		return (Parameter)parameter_.get(index);
	}
	public final void setParameter(int index, Parameter parameter){
		parameter_ .set(index, parameter);
	}
	public final void addParameter(int index, Parameter parameter){
		parameter_ .add(index, parameter);
	}
	public final void removeParameter(int index){
		parameter_.remove(index);
	}
	/**
	 * Removes only the first entry equal to parameter, and does nothing if there is none.
	 */
	public final void removeParameter(Parameter parameter){
		parameter_.remove(parameter);
	}
	public final void clearParameter(){
		parameter_.clear();
	}

	/**
	 * XML形式の文字列を作成します。
	 */
	public String makeTextDocument(){
		StringBuffer buf = new StringBuffer();
		makeTextElement(buf);
		return new String(buf);
	}
	/**
	 * Builds the same markup as makeElement, but as text. For example, Category "A" with no
	 * parameters gives <Process Category="A"></Process>. The value passes through escapeAttrQuot
	 * so it can sit inside double quotes.
	 */
	public void makeTextElement(StringBuffer buf){
		buf.append("<Process");
		if(category_ != null){
			buf.append(" Category");
			buf.append("=");
			buf.append("\"");
			buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getCategory())));
			buf.append("\"");
		}
		buf.append(">");
		int len = parameter_.size();
		for (int i = 0; i < len; i++) {
			Parameter child = (Parameter)parameter_.get(i);
			child.makeTextElement(buf);
		}
		buf.append("</Process>");
	}
	/**
	 * Same output as the StringBuffer form, but a write failure propagates as IOException.
	 */
	public void makeTextElement(Writer buf) throws IOException{
		buf.write("<Process");
		if(category_ != null){
			buf.write(" Category");
			buf.write("=");
			buf.write("\"");
			buf.write(URelaxer.escapeAttrQuot(URelaxer.getString(getCategory())));
			buf.write("\"");
		}
		buf.write(">");
		int len = parameter_.size();
		for (int i = 0; i < len; i++) {
			Parameter child = (Parameter)parameter_.get(i);
			child.makeTextElement(buf);
		}
		buf.write("</Process>");
	}
	/**
	 * Same output again. PrintWriter does not throw IOException, so callers have to use checkError
	 * to find out about failures.
	 */
	public void makeTextElement(PrintWriter buf){
		buf.print("<Process");
		if(category_ != null){
			buf.print(" Category");
			buf.print("=");
			buf.print("\"");
			buf.print(URelaxer.escapeAttrQuot(URelaxer.getString(getCategory())));
			buf.print("\"");
		}
		buf.print(">");
		int len = parameter_.size();
		for (int i = 0; i < len; i++) {
			Parameter child = (Parameter)parameter_.get(i);
			child.makeTextElement(buf);
		}
		buf.print("</Process>");
	}
	public void makeTextAttribute(StringBuffer buf){
	}
	public void makeTextAttribute(Writer buf) throws IOException{
	}
	public void makeTextAttribute(PrintWriter buf){
	}

	/**
	 * Returns the category after URelaxer.getString, the same conversion that the text output
	 * applies before escaping.
	 */
	public String getCategoryAsString(){ return URelaxer.getString(getCategory()); }
	public void setCategoryByString(String category){ setCategory(category);}

	/**
	 * 現在のオブジェクトのテキスト形式で表現
	 */
	public String toString(){
		try{
			// If building the text throws, the exception is dropped and Object's default form is
			// returned instead.
			return makeTextDocument();
		}catch(Exception e){}
		return super.toString();
	}

	/**
	 * マッチング確認（Elementマッチ）
	 */
	public static boolean isMatch(Element ele){
		// Valid only when the name is Process and every entry can be consumed by Parameter hungry
		// matches. For two Parameter entries followed by an unknown element, two passes pop, the
		// third fails, the stack is not empty, and the result is false. With no entries, the loop
		// runs once and the result is true.
		if( URelaxer.isTargetElement(ele, "Process") == false ) return false;

		// データ列挙RStack
		RStack rs = new RStack(ele);

		// 構文NODE処理
		boolean loop = true;
		while(loop == true){
			loop = false;
			if(Parameter.isMatchHungry(rs)) loop = true;
		}
		if(rs.isEmptyElement() == false) return false;
		return true;
	}

	/**
	 * マッチング確認（RStackマッチ）
	 */
	public static boolean isMatch(RStack rs){
		// 構文NODEチェック
		Element ele = rs.peekElement();
		// null means the stack holds no further element, so there is nothing to match.
		if(ele == null) return false;
		return isMatch(ele);
	}

	/**
	 * マッチング確認（Hungryマッチ）
	 */
	public static boolean isMatchHungry(RStack rs){
		// 構文NODEチェック
		Element ele = rs.peekElement();
		if(ele == null) return false;
		if(isMatch(ele)){
			// Pops only on a successful match, so a failed check leaves the caller's stack
			// unchanged for the next candidate.
			rs.popElement();
			return true;
		}
		return false;
	}
}
