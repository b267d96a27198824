/*
 * Holds one Dimension XML element as a name string and two doubles, width and height, and converts
 * it both ways between that object and XML. Every constructor and setup overload ends in one of
 * two places: a field copy from another RlxDimension, or init, which reads the three attributes
 * from a DOM Element. File, file name, URL, stream, source and reader inputs are first parsed into
 * a Document by UJAXP. Output goes to a DOM tree through makeElement and makeDocument, or to text
 * through the makeTextElement overloads, which emit the same markup. The static isMatch and
 * isMatchHungry checks let a parent test, on a shared RStack, whether its next element is a
 * Dimension.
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

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/** 
 Dimension要素のクラス
*/
public class RlxDimension implements Serializable,Cloneable {

	/**
	 オブジェクト
	*/
	public RlxDimension() {

		// Name starts as an empty string rather than null, so a default object still writes a Name
		// attribute. Width and height keep Java's default of 0.0.
		name_ = "";

	}


	/**
	 クローン
	 @param obj
	*/
	public RlxDimension(RlxDimension obj) {

		setup( obj );

	}


	/**
	 オブジェクト
	 @param stack
	*/
	public RlxDimension(RStack stack) {

		// A parent parser uses this; setup(RStack) reads the element returned by
		// stack.popElement().
		setup( stack );

	}


	/**
	 オブジェクト
	 @param document
	*/
	public RlxDimension(Document document) {

		setup( document.getDocumentElement() );

	}


	/**
	 オブジェクト
	 @param element
	*/
	public RlxDimension(Element element) {

		setup( element );

	}


	/**
	 オブジェクト
	 @param file
	*/
	public RlxDimension(File file)
		throws IOException, SAXException, ParserConfigurationException {

		setup( file );

	}


	/**
	 オブジェクト
	 @param filename
	*/
	public RlxDimension(String filename)
		throws IOException, SAXException, ParserConfigurationException {

		setup( filename );

	}


	/**
	 オブジェクト
	 @param url
	*/
	public RlxDimension(URL url)
		throws IOException, SAXException, ParserConfigurationException {

		setup( url );

	}


	/**
	 オブジェクト
	 @param is
	*/
	public RlxDimension(InputStream is)
		throws IOException, SAXException, ParserConfigurationException {

		setup( is );

	}


	/**
	 オブジェクト
	 @param is
	*/
	public RlxDimension(InputSource is)
		throws IOException, SAXException, ParserConfigurationException {

		setup( is );

	}


	/**
	 オブジェクト
	 @param reader
	*/
	public RlxDimension(Reader reader)
		throws IOException, SAXException, ParserConfigurationException {

		setup( reader );

	}


	/**
	 オブジェクトからの複写
	 @param obj
	*/
	public void setup(RlxDimension obj) {

		setName( obj.getName() );
		setWidth( obj.getWidth() );
		setHeight( obj.getHeight() );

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

		// Popping here means the caller's stack moves by one element per Dimension read, and
		// RlxDimensionList.init relies on that to end its loop.
		init( stack.popElement() );

	}


	/**
	 XMLツリーから構築
	 @param element
	*/
	private void init(Element element) {

		RStack stack = new RStack(element);
		// All three fields are overwritten from attributes, so earlier state is replaced. What a
		// missing Width or Height yields is up to URelaxer.
		name_ = URelaxer.getAttributePropertyAsString(
			element, "Name");
		width_ = URelaxer.getAttributePropertyAsDouble(
			element, "Width");
		height_ = URelaxer.getAttributePropertyAsDouble(
			element, "Height");

	}


	/**
	 Cloneable
	*/
	public Object clone() {

		// Built with the copy constructor rather than Object.clone. The fields are a String and
		// two doubles, so the copy shares nothing mutable.
		return new RlxDimension(this);

	}


	/**
	 XMLツリーの作成
	 @param parentnode
	*/
	public void makeElement(Node parentnode) {

		Document document;
		// Under the DOM, a Document's getOwnerDocument is null, so when the parent is the Document
		// itself it must serve directly as the element factory.
		if (parentnode instanceof Document) {
			document = (Document)parentnode;
		} else {
			document = parentnode.getOwnerDocument();
		}
		Element xmlnode;

		xmlnode = document.createElement("Dimension");

		//Attribute
		if (name_ != null) {
			// Name is written only when non-null. Width and height are always written, since a
			// double cannot be absent.
			URelaxer.setAttributePropertyByString(xmlnode, "Name", name_);
		}
		URelaxer.setAttributePropertyByDouble(xmlnode, "Width", width_);
		URelaxer.setAttributePropertyByDouble(xmlnode, "Height", height_);

		//ChildNode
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

		// The root element's attributes are read without any check of its tag name.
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

		// A fresh empty Document receives the Dimension as its root, because makeElement appends
		// to whatever node it is given.
		Document document = UJAXP.makeDocument();
		makeElement( document );
		return document;

	}

	/**
	 getName
	*/
	public final String getName() { return name_; }

	/**
	 setName
	*/
	public final void setName(String arg) { name_ = arg; }

	/**
	 Width
	*/
	public final double getWidth() { return width_; }

	/**
	 setWidth
	*/
	public final void setWidth(double arg) { width_ = arg; }

	/**
	 Height
	*/
	public final double getHeight() { return height_; }

	/**
	 setHeight
	*/
	public final void setHeight(double arg) { height_ = arg; }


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

		// Mirrors makeElement. Name is written only when non-null and is escaped for quotes
		// through escapeAttrQuot, while Width and Height come from URelaxer.getString without
		// escaping. With no content, the element still gets a separate end tag: a name of A gives
		// <Dimension Name="A" Width="…" Height="…"></Dimension>.
		stringbuffer.append( "<Dimension" );

		if (name_ != null) {
			stringbuffer.append( " Name=\"" );
			stringbuffer.append(
				URelaxer.escapeAttrQuot( URelaxer.getString(getName()) )
			);
			stringbuffer.append( "\"" );
		}
		stringbuffer.append( " Width=\"" );
		stringbuffer.append( URelaxer.getString(getWidth()) );
		stringbuffer.append( "\"" );
		stringbuffer.append( " Height=\"" );
		stringbuffer.append( URelaxer.getString(getHeight()) );
		stringbuffer.append( "\"" );

		stringbuffer.append( ">" );


		stringbuffer.append( "</Dimension" );
		stringbuffer.append( ">" );

	}


	/**
	 XMLサブツリー
	 @param writer XMLテキスト出力先
	*/
	public void makeTextElement(Writer writer)
		throws IOException {

		// Same markup as the StringBuffer form. An IOException from the writer propagates and
		// leaves partial output behind.
		writer.write( "<Dimension" );

		if (name_ != null) {
			writer.write( " Name=\"" );
			writer.write(
				URelaxer.escapeAttrQuot( URelaxer.getString(getName()) )
			);
			writer.write( "\"" );
		}
		writer.write( " Width=\"" );
		writer.write( URelaxer.getString(getWidth()) );
		writer.write( "\"" );
		writer.write( " Height=\"" );
		writer.write( URelaxer.getString(getHeight()) );
		writer.write( "\"" );

		writer.write( ">" );


		writer.write( "</Dimension" );
		writer.write( ">" );

	}


	/**
	 XMLサブツリー
	 @param writer XMLテキスト出力先
	*/
	public void makeTextElement(PrintWriter writer) {

		// Same markup again. PrintWriter does not throw, so write errors only show through its
		// checkError.
		writer.print( "<Dimension" );

		if (name_ != null) {
			writer.print( " Name=\"" );
			writer.print(
				URelaxer.escapeAttrQuot( URelaxer.getString(getName()) )
			);
			writer.print( "\"" );
		}
		writer.print( " Width=\"" );
		writer.print( URelaxer.getString(getWidth()) );
		writer.print( "\"" );
		writer.print( " Height=\"" );
		writer.print( URelaxer.getString(getHeight()) );
		writer.print( "\"" );

		writer.print( ">" );


		writer.print( "</Dimension" );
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
	 Nameの文字列取得
	*/
	public String getNameAsString() {

		return URelaxer.getString( getName() );

	}


	/**
	 Widthの文字列取得
	*/
	public String getWidthAsString() {

		return URelaxer.getString( getWidth() );

	}


	/**
	 Heightの文字列取得
	*/
	public String getHeightAsString() {

		return URelaxer.getString( getHeight() );

	}


	/**
	 setName
	*/
	public void setNameByString(String arg) { setName( arg ); }


	/**
	 setWidth
	*/
	public void setWidthByString(String arg) {
 // Double.parseDouble throws NumberFormatException for non-numeric text and NullPointerException
 // for null, and the width then stays unchanged.
 setWidth( Double.parseDouble(arg) ); }


	/**
	 setHeight
	*/
	public void setHeightByString(String arg) {
 setHeight( Double.parseDouble(arg) ); }


	/**
	 XMLテキスト表現
	*/
	public String toString() {

		try {
			// makeTextDocument declares no checked exceptions, so only runtime failures reach the
			// catch, which returns Object's type-and-hash string.
			return makeTextDocument();
		} catch (Exception ex) {
			return super.toString();
		}

	}


	/**
	 テキスト検出用（Element）
	*/
	public static boolean isMatch(Element element) {

		if (! URelaxer.isTargetElement( element, "Dimension" )) {
			return false;
		}

		//Attribute
		RStack stack = new RStack(element);

		//SimpleTypeの処理
		if (! stack.isEmptyElement()) {
			// Dimension carries only attributes, so any content the RStack over the element still
			// reports makes it a non-match.
			return false;
		}

		return true;

	}


	/**
	 テキスト検出用（Stack）
	*/
	public static boolean isMatch(RStack stack) {

		// peekElement leaves the stack as it is, so this only tests; null means no element
		// remains.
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
			// The hungry variant pops on a match so a loop can consume consecutive Dimension
			// elements. On a non-match the stack is untouched.
			stack.popElement();
			return true;
		}

		return false;

	}

	/**
	 * May be null, which leaves the Name attribute out of both DOM and text output.
	 */
	private String name_;

	private double width_;

	private double height_;

}
