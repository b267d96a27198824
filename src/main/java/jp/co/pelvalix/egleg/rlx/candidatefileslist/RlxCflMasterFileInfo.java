/*
 * Holds four optional numeric attributes, PixelX and PixelY as integers and ResolutionX and
 * ResolutionY as doubles, and converts them to and from a MasterFileInfo XML element with no
 * children. A null field means the attribute is absent. init leaves such a field unset,
 * makeElement and the text writers omit it, and the check methods report it. Parsed input from
 * files, URLs, streams, readers or public identifiers reaches init through UJAXP and
 * setup(Document). The static isMatch methods are stricter than init and demand all four
 * attributes.
 */
package jp.co.pelvalix.egleg.rlx.candidatefileslist;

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

public
 class RlxCflMasterFileInfo
 implements Serializable,
            Cloneable,
            IRlxCflFileDataChoice
{



	/**
	 * When a field is null, the int getters return -1 and the double getters NaN. Only the check
	 * methods tell an absent value from a stored -1 or NaN.
	 */
	private Integer pixelX_ = null;
	private Integer pixelY_ = null;
	private Double resolutionX_ = null;
	private Double resolutionY_ = null;


	public RlxCflMasterFileInfo() {
	}


	public RlxCflMasterFileInfo(RlxCflMasterFileInfo original) {
		this.setup( original );
	}


	public RlxCflMasterFileInfo(RStack stack) {
		this.setup( stack );
	}


	public RlxCflMasterFileInfo(Document document) {
		this.setup( document );
	}


	public RlxCflMasterFileInfo(Element element) {
		this.setup( element );
	}


	public RlxCflMasterFileInfo(File file)
	 throws IOException,
	        SAXException,
	        ParserConfigurationException
	{
		this.setup( file );
	}


	public RlxCflMasterFileInfo(String publicId) 
	 throws IOException,
	        SAXException,
	        ParserConfigurationException
	{
		this.setup( publicId );
	}


	public RlxCflMasterFileInfo(URL url) 
	 throws IOException,
	        SAXException,
	        ParserConfigurationException
	{
		this.setup( url );
	}


	public RlxCflMasterFileInfo(InputStream is) 
	 throws IOException,
	        SAXException,
	        ParserConfigurationException
	{
		this.setup( is );
	}


	public RlxCflMasterFileInfo(InputSource is) 
	 throws IOException,
	        SAXException,
	        ParserConfigurationException
	{
		this.setup( is );
	}


	public RlxCflMasterFileInfo(Reader reader) 
	 throws IOException,
	        SAXException,
	        ParserConfigurationException
	{
		this.setup( reader );
	}


	/**
	 * Copies the boxed values, so an unset source field stays unset (null) in the copy.
	 * For example, a copy of an object with no PixelX has checkPixelX() of false and does not
	 * serialize PixelX.
	 */
	public void setup(RlxCflMasterFileInfo original) {
		// Sharing the boxed objects is enough: Integer and Double are immutable, and a later set
		// on either object only replaces its own reference.
		this.setPixelX( original.getPixelXAsInteger() );
		this.setPixelY( original.getPixelYAsInteger() );
		this.setResolutionX( original.getResolutionXAsDouble() );
		this.setResolutionY( original.getResolutionYAsDouble() );
	}


	public void setup(Document document) {
		this.setup( document.getDocumentElement() );
	}


	public void setup(Element element) {
		this.init( element );
	}


	public void setup(RStack stack) {
		this.init( stack.popElement() );
	}


	/**
	 * Fields are not reset first, and each attribute is read in its own try block. If one value
	 * throws IllegalArgumentException, that field keeps whatever it held before, and the remaining
	 * attributes are still read. On a fresh object, a bad PixelY alone leaves checkPixelY false
	 * while PixelX still loads. The element's name is not checked here.
	 */
	private void init(Element element) {
		RStack stack = new RStack( element );
		try {
			this.pixelX_ = URelaxer.getAttributePropertyAsIntObject(
								element, "PixelX" );
		} catch ( IllegalArgumentException e ) {
		}

		try {
			this.pixelY_ = URelaxer.getAttributePropertyAsIntObject(
								element, "PixelY" );
		} catch ( IllegalArgumentException e ) {
		}

		try {
			this.resolutionX_ = URelaxer.getAttributePropertyAsDoubleObject(
								element, "ResolutionX" );
		} catch ( IllegalArgumentException e ) {
		}

		try {
			this.resolutionY_ = URelaxer.getAttributePropertyAsDoubleObject(
								element, "ResolutionY" );
		} catch ( IllegalArgumentException e ) {
		}
}


	public Object clone() {
		return new RlxCflMasterFileInfo( this );
	}



	/**
	 * Attributes are set only for non-null fields, so an object with nothing set yields a bare
	 * MasterFileInfo element. A Document argument gets it as root, and any other node gets it as a
	 * last child.
	 */
	public void makeElement(Node node) {
		Document owner_document;
		if ( node instanceof Document ) {
			owner_document = (Document)node;
		} else {
			owner_document = node.getOwnerDocument();
		}

		Element element = owner_document.createElement( "MasterFileInfo" );
		if ( this.pixelX_ != null ) {
			URelaxer.setAttributePropertyByInt(
				element, "PixelX", this.pixelX_ );
		}
		if ( this.pixelY_ != null ) {
			URelaxer.setAttributePropertyByInt(
				element, "PixelY", this.pixelY_ );
		}
		if ( this.resolutionX_ != null ) {
			URelaxer.setAttributePropertyByDouble(
				element, "ResolutionX", this.resolutionX_ );
		}
		if ( this.resolutionY_ != null ) {
			URelaxer.setAttributePropertyByDouble(
				element, "ResolutionY", this.resolutionY_ );
		}

		node.appendChild( element );
	}


	public void setup(File file)
	 throws IOException,
	        SAXException,
	        ParserConfigurationException
	{
		this.setup( file.toURL() );
	}


	public void setup(String publicId) 
	 throws IOException,
	        SAXException,
	        ParserConfigurationException
	{
		this.setup( UJAXP.getDocument( publicId, 0 ) );
	}


	public void setup(URL url) 
	 throws IOException,
	        SAXException,
	        ParserConfigurationException
	{
		this.setup( UJAXP.getDocument( url, 0 ) );
	}


	public void setup(InputStream is) 
	 throws IOException,
	        SAXException,
	        ParserConfigurationException
	{
		this.setup( UJAXP.getDocument( is, 0 ) );
	}


	public void setup(InputSource is) 
	 throws IOException,
	        SAXException,
	        ParserConfigurationException
	{
		this.setup( UJAXP.getDocument( is, 0 ) );
	}


	public void setup(Reader reader) 
	 throws IOException,
	        SAXException,
	        ParserConfigurationException
	{
		this.setup( UJAXP.getDocument( reader, 0 ) );
	}


	public Document makeDocument()
	 throws ParserConfigurationException
	{
		Document document = UJAXP.makeDocument();
		this.makeElement( document );

		return document;
	}



	/**
	 * The -1 returned for an unset field cannot be told apart from a stored -1. getPixelX(int)
	 * lets the caller choose the fallback, and checkPixelX gives the exact state.
	 */
	public int getPixelX() {
		if ( this.pixelX_ == null ) {
			return -1;
		}
		return pixelX_.intValue();
	}


	public int getPixelX(int defaultValue) {
		if ( this.pixelX_ == null ) {
			return defaultValue;
		}
		return pixelX_.intValue();
	}


	public Integer getPixelXAsInteger() {
		return this.pixelX_;
	}


	public boolean checkPixelX() {
		return ( this.pixelX_ != null );
	}


	public void setPixelX(int val) {
		this.pixelX_ = new Integer( val );
	}


	/**
	 * Passing null clears the field, so PixelX disappears from DOM and text output.
	 */
	public void setPixelX(Integer val) {
		this.pixelX_ = val;
	}


	public int getPixelY() {
		if ( this.pixelY_ == null ) {
			return -1;
		}
		return pixelY_.intValue();
	}


	public int getPixelY(int defaultValue) {
		if ( this.pixelY_ == null ) {
			return defaultValue;
		}
		return pixelY_.intValue();
	}


	public Integer getPixelYAsInteger() {
		return this.pixelY_;
	}


	public boolean checkPixelY() {
		return ( this.pixelY_ != null );
	}


	public void setPixelY(int val) {
		this.pixelY_ = new Integer( val );
	}


	public void setPixelY(Integer val) {
		this.pixelY_ = val;
	}


	/**
	 * NaN is returned for an unset field. Since NaN never equals itself, test with
	 * checkResolutionX or Double.isNaN, not ==.
	 */
	public double getResolutionX() {
		if ( this.resolutionX_ == null ) {
			return Double.NaN;
		}
		return resolutionX_.doubleValue();
	}


	public double getResolutionX(double defaultValue) {
		if ( this.resolutionX_ == null ) {
			return defaultValue;
		}
		return resolutionX_.doubleValue();
	}


	public Double getResolutionXAsDouble() {
		return this.resolutionX_;
	}


	public boolean checkResolutionX() {
		return ( this.resolutionX_ != null );
	}


	public void setResolutionX(double val) {
		this.resolutionX_ = new Double( val );
	}


	public void setResolutionX(Double val) {
		this.resolutionX_ = val;
	}


	public double getResolutionY() {
		if ( this.resolutionY_ == null ) {
			return Double.NaN;
		}
		return resolutionY_.doubleValue();
	}


	public double getResolutionY(double defaultValue) {
		if ( this.resolutionY_ == null ) {
			return defaultValue;
		}
		return resolutionY_.doubleValue();
	}


	public Double getResolutionYAsDouble() {
		return this.resolutionY_;
	}


	public boolean checkResolutionY() {
		return ( this.resolutionY_ != null );
	}


	public void setResolutionY(double val) {
		this.resolutionY_ = new Double( val );
	}


	public void setResolutionY(Double val) {
		this.resolutionY_ = val;
	}





	public String makeTextDocument() {
		StringBuffer sb = new StringBuffer();
		this.makeTextElement( sb );
		return new String( sb );
	}



	/**
	 * Attributes appear in the fixed order PixelX, PixelY, ResolutionX, ResolutionY, and only when
	 * set. With just PixelY set, the text is <MasterFileInfo PixelY="v"></MasterFileInfo>, where v
	 * is URelaxer.getString of the value. Nothing is written between the tags, matching the
	 * childless DOM form.
	 */
	public void makeTextElement(StringBuffer sb) {
		sb.append( "<MasterFileInfo" );
		if ( this.pixelX_ != null ) {
			sb.append( " PixelX=\"" );
			sb.append( URelaxer.getString( this.getPixelX() ) );
			sb.append( "\"" );
		}
		if ( this.pixelY_ != null ) {
			sb.append( " PixelY=\"" );
			sb.append( URelaxer.getString( this.getPixelY() ) );
			sb.append( "\"" );
		}
		if ( this.resolutionX_ != null ) {
			sb.append( " ResolutionX=\"" );
			sb.append( URelaxer.getString( this.getResolutionX() ) );
			sb.append( "\"" );
		}
		if ( this.resolutionY_ != null ) {
			sb.append( " ResolutionY=\"" );
			sb.append( URelaxer.getString( this.getResolutionY() ) );
			sb.append( "\"" );
		}
		sb.append( ">" );
		sb.append( "</MasterFileInfo>" );
	}


	/**
	 * Writes the same text as the StringBuffer form. An IOException from the writer stops output
	 * midway and leaves a partial element in the sink.
	 */
	public void makeTextElement(Writer writer) 
	 throws IOException
	{
		writer.write( "<MasterFileInfo" );
		if ( this.pixelX_ != null ) {
			writer.write( " PixelX=\"" );
			writer.write( URelaxer.getString( this.getPixelX() ) );
			writer.write( "\"" );
		}
		if ( this.pixelY_ != null ) {
			writer.write( " PixelY=\"" );
			writer.write( URelaxer.getString( this.getPixelY() ) );
			writer.write( "\"" );
		}
		if ( this.resolutionX_ != null ) {
			writer.write( " ResolutionX=\"" );
			writer.write( URelaxer.getString( this.getResolutionX() ) );
			writer.write( "\"" );
		}
		if ( this.resolutionY_ != null ) {
			writer.write( " ResolutionY=\"" );
			writer.write( URelaxer.getString( this.getResolutionY() ) );
			writer.write( "\"" );
		}
		writer.write( ">" );
		writer.write( "</MasterFileInfo>" );
	}


	public void makeTextElement(PrintWriter writer) {
		writer.print( "<MasterFileInfo" );
		if ( this.pixelX_ != null ) {
			writer.print( " PixelX=\"" );
			writer.print( URelaxer.getString( this.getPixelX() ) );
			writer.print( "\"" );
		}
		if ( this.pixelY_ != null ) {
			writer.print( " PixelY=\"" );
			writer.print( URelaxer.getString( this.getPixelY() ) );
			writer.print( "\"" );
		}
		if ( this.resolutionX_ != null ) {
			writer.print( " ResolutionX=\"" );
			writer.print( URelaxer.getString( this.getResolutionX() ) );
			writer.print( "\"" );
		}
		if ( this.resolutionY_ != null ) {
			writer.print( " ResolutionY=\"" );
			writer.print( URelaxer.getString( this.getResolutionY() ) );
			writer.print( "\"" );
		}
		writer.print( ">" );
		writer.print( "</MasterFileInfo>" );
	}



	public void makeTextAttribute(StringBuffer sb) {
	}

	public void makeTextAttribute(Writer writer) 
	 throws IOException
	{
	}

	public void makeTextAttribute(PrintWriter writer) {
	}


	/**
	 * Built on getPixelX, so an unset field yields the string for -1 rather than null.
	 */
	public String getPixelXAsString() {
		return URelaxer.getString( this.getPixelX() );
	}


	public String getPixelYAsString() {
		return URelaxer.getString( this.getPixelY() );
	}


	/**
	 * An unset field yields the string for NaN.
	 */
	public String getResolutionXAsString() {
		return URelaxer.getString( this.getResolutionX() );
	}


	public String getResolutionYAsString() {
		return URelaxer.getString( this.getResolutionY() );
	}





	/**
	 * Integer.parseInt throws NumberFormatException for null or non-numeric text before the setter
	 * runs, so a failed call leaves the old value.
	 */
	public void setPixelXByString(String str) {
		this.setPixelX( Integer.parseInt( str ) );
	}


	public void setPixelYByString(String str) {
		this.setPixelY( Integer.parseInt( str ) );
	}


	/**
	 * Double.parseDouble throws NullPointerException for null and NumberFormatException for bad
	 * text, both before the field changes. Surrounding whitespace is trimmed.
	 */
	public void setResolutionXByString(String str) {
		this.setResolutionX( Double.parseDouble( str ) );
	}


	public void setResolutionYByString(String str) {
		this.setResolutionY( Double.parseDouble( str ) );
	}





	/**
	 * Falls back to Object's default text if building the element text throws.
	 */
	public String toString() {
		try {
			return this.makeTextDocument();
		} catch ( Exception e ) {
			return super.toString();
		}
	}



	/**
	 * A match requires the MasterFileInfo name and all four attributes, each consumed from the
	 * stack by hasAttributeHungry. For example, an element with PixelX, PixelY and ResolutionX but
	 * no ResolutionY returns false at the last check, even though init would load it with
	 * ResolutionY unset.
	 */
	public static boolean isMatch(Element element) {

		if ( !URelaxer.isTargetElement( element, "MasterFileInfo" ) ) {
			return false;
		}

		RStack stack = new RStack( element );

		// sequence

		// PixelX%[ xsd:int ]
		if ( !URelaxer.hasAttributeHungry( stack, "PixelX" ) ) {
			return false;
		}

		// PixelY%[ xsd:int ]
		if ( !URelaxer.hasAttributeHungry( stack, "PixelY" ) ) {
			return false;
		}

		// ResolutionX%[ xsd:double ]
		if ( !URelaxer.hasAttributeHungry( stack, "ResolutionX" ) ) {
			return false;
		}

		// ResolutionY%[ xsd:double ]
		if ( !URelaxer.hasAttributeHungry( stack, "ResolutionY" ) ) {
			return false;
		}


		// Anything the four attribute checks did not consume makes the element fail.
		if ( !stack.isEmptyElement() ) {
			return false;
		}

		return true;
	}


	/**
	 * The stack is only peeked. An empty stack gives false.
	 */
	public static boolean isMatch(RStack stack) {

		Element element = stack.peekElement();
		if ( element == null ) {
			return false;
		}

		return isMatch( element );
	}


	// pops the element from the stack when it matches
	public static boolean isMatchHungry(RStack stack) {

		Element element = stack.peekElement();
		if ( element == null ) {
			return false;
		}

		// Removing the matched element lets the caller's next check see the following sibling.
		if ( isMatch( element ) ) {
			stack.popElement();
			return true;

		} else {
			return false;
		}
	}


}
