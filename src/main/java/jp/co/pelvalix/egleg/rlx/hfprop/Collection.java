/*
 * Maps a Collection XML element that carries a single Activation attribute, and whose match check
 * allows no child content, to and from a Java object that implements IHFpropChoice. As with the
 * other generated types, every input form is parsed by UJAXP into a Document and passed down to
 * init through setup(Document) and setup(Element). init only copies the attribute. Output is
 * produced as a DOM element through makeElement and makeDocument, or as text through
 * makeTextElement. The static isMatch checks test the element name and require nothing left under
 * it, and isMatchHungry pops the element from a parent's stack when it matches.
 */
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

public class Collection implements Serializable, Cloneable, IHFpropChoice {

	/**
	 * These two constants name the expected Activation values, but setActivation accepts any
	 * string.
	 */
	public final static String ACTIVATION_TRUE = "true";
	public final static String ACTIVATION_FALSE = "false";

	/**
	 * Set to "" by the no-argument constructor. A null value leaves the Activation attribute out
	 * of both DOM and text output.
	 */
	private String activation_;

	/**
	 * コンストラクタ: Collectionクラスの新しいオブジェクトを空の初期値で構築します。
	 */
	public Collection(){
		activation_ = "";
	}

	/**
	 * コンストラクタ: Collectionクラスの新しいオブジェクトをコピーで構成します。
	 */
	public Collection(Collection obj){
		setup(obj);
	}

	/**
	 * コンストラクタ: Collectionクラスの新しいオブジェクトを構文NodeのListで構成します。<P>
	 */
	public Collection(RStack obj){
		setup(obj);
	}

	/**
	 * コンストラクタ: 実際のMapノードとして新しいCollectionのインスタンスを構築します。
	 */
	public Collection(Document doc) {
		setup(doc.getDocumentElement());
	}

	/**
	 * コンストラクタ: 実際のMapノードとして新しいCollectionのインスタンスを構築します。
	 */
	public Collection(Element ele) {
		setup(ele);
	}

	/**
	 * コンストラクタ: DOMMLXMLファイルで保持するインスタンスとして新しいCollectionのオブジェクトを構築します。
	 */
	public Collection(File domXMLFile) throws IOException, SAXException, ParserConfigurationException {
		setup(domXMLFile);
	}

	/**
	 * コンストラクタ: DOMMLXMLファイルで保持するインスタンスとして新しいCollectionのオブジェクトを構築します。
	 */
	public Collection(String domXMLFile) throws IOException, SAXException, ParserConfigurationException {
		setup(domXMLFile);
	}

	/**
	 * コンストラクタ: DOMMLXMLのインスタンスとして新しいCollectionのオブジェクトを構築します。
	 */
	public Collection(URL domXMLURL) throws IOException, SAXException, ParserConfigurationException {
		setup(domXMLURL);
	}

	/**
	 * コンストラクタ: DOMMLXMLファイル保持するインスタンスのInputStreamによって新しいCollectionオブジェクトを構築します。
	 */
	public Collection(InputStream domXML) throws IOException, SAXException, ParserConfigurationException {
		setup(domXML);
	}

	/**
	 * コンストラクタ: DOMMLXMLファイル保持するインスタンスのInputSourceによって新しいCollectionオブジェクトを構築します。
	 */
	public Collection(InputSource domXML) throws IOException, SAXException, ParserConfigurationException {
		setup(domXML);
	}

	/**
	 * コンストラクタ: DOMMLXMLファイル保持するインスタンスのReaderによって新しいCollectionオブジェクトを構築します。
	 */
	public Collection(Reader domXML) throws IOException, SAXException, ParserConfigurationException {
		setup(domXML);
	}

	// コピー
	public void setup(Collection from){
		// A String is immutable, so sharing the reference is enough for a full copy.
		setActivation( from.getActivation() );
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
		// Consumes the top element of the stack. That popped element is then the one whose
		// attribute is read.
		init(rs.popElement());
	}

	// 内部初期化
	private void init(final Element ele) {
		new RStack(ele);

		// Activation is the only value read from the element.
		setActivation(URelaxer.getAttributePropertyAsString(ele, "Activation"));
	}

	/**
	 * クローニング：Collectionのコピーを作成します。
	 */
	public Object clone(){
		return new Collection(this);
	}

	/**
	 * 現在のオブジェクトツリーのノードを引き受け、ノードとして下位オブジェクトを加えます。
	 */
	public void makeElement(Node root) {
		Document doc = null;
		// A Document has no owner document under DOM, so a Document root is used as the factory
		// directly.
		if (root instanceof Document){
			doc = (Document)root;
		}else{
			doc = root.getOwnerDocument();
		}

		Element ele = doc.createElement("Collection");
		// A null value omits the attribute. An empty string writes Activation="".
		if(activation_ != null)
			URelaxer.setAttributePropertyByString(ele, "Activation", activation_);


		// The element is appended with no children. Any content that the match check would reject
		// is therefore never produced.
		root.appendChild(ele);
	}

	/**
	 * 指定されたDOMMLXMLファイルからCollectionインスタンスを初期化します
	 */
	public void setup(File domXMLFile) throws IOException, SAXException, ParserConfigurationException {
		// A File becomes a URL and then follows the same path as setup(URL).
		setup(domXMLFile.toURL());
	}

	/**
	 * 指定されたDOMMLXMLファイルからCollectionインスタンスを初期化します
	 */
	public void setup(String domXMLFile) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(domXMLFile,0));
	}

	/**
	 * 指定されたDOMMLXMLファイルからCollectionインスタンスを初期化します
	 */
	public void setup(URL domXMLURL) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(domXMLURL,0));
	}

	/**
	 * 指定されたDOMMLXMLファイルからCollectionインスタンスを初期化します
	 */
	public void setup(InputStream domXML) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(domXML,0));
	}

	/**
	 * 指定されたDOMMLXMLファイルからCollectionインスタンスを初期化します
	 */
	public void setup(InputSource domXML) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(domXML,0));
	}

	/**
	 * 指定されたDOMMLXMLファイルからCollectionインスタンスを初期化します
	 */
	public void setup(Reader domXML) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(domXML,0));
	}

	/**
	 * 現在のオブジェクトからDocumentを作成します。
	 */
	public Document makeDocument() throws ParserConfigurationException{
		Document doc = UJAXP.makeDocument();
		// The Collection element becomes the document element of the new Document.
		makeElement(doc);
		return doc;
	}

	public final String getActivation(){ return activation_; }
	public final void setActivation(String activation){ this.activation_ = activation; }

	/**
	 * XML形式の文字列を作成します。
	 */
	public String makeTextDocument(){
		StringBuffer buf = new StringBuffer();
		makeTextElement(buf);
		return new String(buf);
	}
	/**
	 * For example, activation "true" gives <Collection Activation="true"></Collection>. An
	 * explicit closing tag is always written, never a self-closing tag.
	 */
	public void makeTextElement(StringBuffer buf){
		buf.append("<Collection");
		if(activation_ != null){
			buf.append(" Activation");
			buf.append("=");
			buf.append("\"");
			buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getActivation())));
			buf.append("\"");
		}
		buf.append(">");
		buf.append("</Collection>");
	}
	/**
	 * Same text as the StringBuffer form, but write failures propagate as IOException.
	 */
	public void makeTextElement(Writer buf) throws IOException{
		buf.write("<Collection");
		if(activation_ != null){
			buf.write(" Activation");
			buf.write("=");
			buf.write("\"");
			buf.write(URelaxer.escapeAttrQuot(URelaxer.getString(getActivation())));
			buf.write("\"");
		}
		buf.write(">");
		buf.write("</Collection>");
	}
	/**
	 * Same text as the other forms. PrintWriter reports failures only through checkError.
	 */
	public void makeTextElement(PrintWriter buf){
		buf.print("<Collection");
		if(activation_ != null){
			buf.print(" Activation");
			buf.print("=");
			buf.print("\"");
			buf.print(URelaxer.escapeAttrQuot(URelaxer.getString(getActivation())));
			buf.print("\"");
		}
		buf.print(">");
		buf.print("</Collection>");
	}
	public void makeTextAttribute(StringBuffer buf){
	}
	public void makeTextAttribute(Writer buf) throws IOException{
	}
	public void makeTextAttribute(PrintWriter buf){
	}

	/**
	 * Applies URelaxer.getString, the same conversion the text output uses before escaping.
	 */
	public String getActivationAsString(){ return URelaxer.getString(getActivation()); }
	public void setActivationByString(String activation){ setActivation(activation);}

	/**
	 * 現在のオブジェクトのテキスト形式で表現します。
	 */
	public String toString(){
		try{
			// If building the text throws, the exception is dropped and Object's default form is
			// returned.
			return makeTextDocument();
		}catch(Exception e){}
		return super.toString();
	}

	/**
	 * マッチング確認（Elementマッチ）
	 */
	public static boolean isMatch(Element ele){
		// A match needs the name Collection and an empty RStack over the element. Any remaining
		// content makes the result false.
		if( URelaxer.isTargetElement(ele, "Collection") == false ) return false;

		// データ列挙RStack
		RStack rs = new RStack(ele);

		if(rs.isEmptyElement() == false) return false;
		return true;
	}

	/**
	 * マッチング確認（RStackマッチ）
	 */
	public static boolean isMatch(RStack rs){
		// 構文NODEチェック
		Element ele = rs.peekElement();
		// null means no element is left to test.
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
			// The element is popped only after a successful match, so a failure leaves the
			// caller's stack as it was.
			rs.popElement();
			return true;
		}
		return false;
	}
}
