/*
 * Maps a JobInformation XML element to an object holding five optional string attributes: JobID,
 * JobPartID, SignatureName, SheetName and Side. The element has no child elements. Every input
 * overload (file, URL, stream, reader, string, DOM) ends in init, which records the element's
 * namespace declarations and reads the five attributes. Output goes either to a DOM element
 * (makeElement) or to markup through the makeTextElement overloads for StringBuffer, Writer and
 * PrintWriter. Each output path writes only the non-null attributes, always in the same order. The
 * static isMatch methods accept the element only when it has the expected name and namespace and
 * has no children.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.rlx;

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

public class ScrJobInformation implements Serializable, Cloneable, IRNSContainer, IRNode
{
	/**
	 * Holds the namespace declarations captured at parse time; output uses its prefix for the
	 * schema URI on the element name.
	 */
	private                       RNSContext rNSContext_ = new RNSContext( this, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0" );
	/**
	 * In each attribute field below, null means the attribute is left out of both DOM and text
	 * output.
	 */
	private                       String jobID_;
	private                       String jobPartID_;
	private                       String signatureName_;
	private                       String sheetName_;
	private                       String side_;
	/**
	 * Set by an enclosing node through rSetParentRNode; it stays null for a standalone object.
	 */
	private                       IRNode parentRNode_;

	public ScrJobInformation()
	{
	}

	public ScrJobInformation( ScrJobInformation it )
	{
		setup( it );
	}

	public ScrJobInformation( RStack rstack )
	{
		setup( rstack );
	}

	public ScrJobInformation( Document document )
	{
		setup( document.getDocumentElement() );
	}

	public ScrJobInformation( Element element )
	{
		setup( element );
	}

	public ScrJobInformation( File file ) throws IOException, SAXException, ParserConfigurationException
	{
		setup( file );
	}

	public ScrJobInformation( String sXml ) throws IOException, SAXException, ParserConfigurationException
	{
		setup( sXml );
	}

	public ScrJobInformation( URL url ) throws IOException, SAXException, ParserConfigurationException
	{
		setup( url );
	}

	public ScrJobInformation( InputStream input ) throws IOException, SAXException, ParserConfigurationException
	{
		setup( input );
	}

	public ScrJobInformation( InputSource inputSource ) throws IOException, SAXException, ParserConfigurationException
	{
		setup( inputSource );
	}

	public ScrJobInformation( Reader reader ) throws IOException, SAXException, ParserConfigurationException
	{
		setup( reader );
	}

	/**
	 * Copies the five attribute values by reference, which is enough because Strings are
	 * immutable. The namespace context and parent link are not copied.
	 */
	public void setup( ScrJobInformation it )
	{
		setJobID( it.getJobID() );
		setJobPartID( it.getJobPartID() );
		setSignatureName( it.getSignatureName() );
		setSheetName( it.getSheetName() );
		setSide( it.getSide() );
	}

	public void setup( Document document )
	{
		setup( document.getDocumentElement() );
	}

	public void setup( Element element )
	{
		init( element );
	}

	public void setup( RStack rstack )
	{
		// Pops the element off the caller's stack, moving a parent's parse past it.
		init( rstack.popElement() );
	}

	private void init( Element element )
	{
		new RStack( element );

		// Records the element's namespace declarations so the text output can reuse the same
		// prefix.
		rNSContext_.declareNamespace( element );

		// Reads each attribute by its unqualified name. All five fields are overwritten, so values
		// left over from an earlier setup do not survive.
		jobID_ = URelaxer.getAttributePropertyAsString( element, "JobID" );
		jobPartID_ = URelaxer.getAttributePropertyAsString( element, "JobPartID" );
		signatureName_ = URelaxer.getAttributePropertyAsString( element, "SignatureName" );
		sheetName_ = URelaxer.getAttributePropertyAsString( element, "SheetName" );
		side_ = URelaxer.getAttributePropertyAsString( element, "Side" );
	}

	public Object clone()
	{
		return new ScrJobInformation( this );
	}

	public void makeElement( Node node )
	{
		// If node is a Document, the new element becomes its root; otherwise it is created in the
		// owner document and appended as node's last child.
		Document document = (node instanceof Document) ? (Document)node : node.getOwnerDocument();
		Element element = document.createElementNS( "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "JobInformation" );
		rNSContext_.setupNamespace( element );
		// The null checks keep an absent attribute absent after a parse-then-write round trip.
		if ( jobID_ != null ) URelaxer.setAttributePropertyByString( element, "JobID", jobID_ );
		if ( jobPartID_ != null ) URelaxer.setAttributePropertyByString( element, "JobPartID", jobPartID_ );
		if ( signatureName_ != null ) URelaxer.setAttributePropertyByString( element, "SignatureName", signatureName_ );
		if ( sheetName_ != null ) URelaxer.setAttributePropertyByString( element, "SheetName", sheetName_ );
		if ( side_ != null ) URelaxer.setAttributePropertyByString( element, "Side", side_ );
		node.appendChild( element );
	}

	public void setup( File file ) throws IOException, SAXException, ParserConfigurationException
	{
		setup( file.toURL() );
	}

	public void setup( String sXml ) throws IOException, SAXException, ParserConfigurationException
	{
		setup( UJAXP.getDocument(sXml, 2) );
	}

	public void setup( URL url ) throws IOException, SAXException, ParserConfigurationException
	{
		setup( UJAXP.getDocument(url, 2) );
	}

	public void setup( InputStream input ) throws IOException, SAXException, ParserConfigurationException
	{
		setup( UJAXP.getDocument(input, 2) );
	}

	public void setup( InputSource inputSource ) throws IOException, SAXException, ParserConfigurationException
	{
		setup( UJAXP.getDocument(inputSource, 2) );
	}

	public void setup( Reader reader ) throws IOException, SAXException, ParserConfigurationException
	{
		setup( UJAXP.getDocument(reader, 2) );
	}

	public Document makeDocument() throws ParserConfigurationException
	{
		// Creates a new document whose root is this element.
		Document document = UJAXP.makeDocument();
		makeElement( document );
		return document;
	}

	public final RNSContext rGetRNSContext()
	{
		return rNSContext_;
	}

	public final void rSetRNSContext( RNSContext rcontext )
	{
		rNSContext_ = rcontext;
	}

	public final String getJobID()
	{
		return jobID_;
	}

	public final void setJobID( String s )
	{
		jobID_ = s;
	}

	public final String getJobPartID()
	{
		return jobPartID_;
	}

	public final void setJobPartID( String s )
	{
		jobPartID_ = s;
	}

	public final String getSignatureName()
	{
		return signatureName_;
	}

	public final void setSignatureName( String s )
	{
		signatureName_ = s;
	}

	public final String getSheetName()
	{
		return sheetName_;
	}

	public final void setSheetName( String s )
	{
		sheetName_ = s;
	}

	public final String getSide()
	{
		return side_;
	}

	public final void setSide( String s )
	{
		side_ = s;
	}

	public String makeTextDocument()
	{
		StringBuffer buf = new StringBuffer();
		makeTextElement( buf );
		return new String( buf );
	}

	/**
	 * Writes the start tag, then the namespace mappings, then each non-null attribute in a fixed
	 * order (JobID, JobPartID, SignatureName, SheetName, Side), then an explicit end tag. For
	 * example, an object with only JobID and Side set writes exactly those two attributes, JobID
	 * first, even if the source document listed them in another order.
	 */
	public void makeTextElement( StringBuffer buf )
	{
		String prefixJdf3 = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");

		buf.append( "<" );
		URelaxer.makeQName( prefixJdf3, "JobInformation", buf );

		rNSContext_.makeNSMappings( buf );

		if ( jobID_ != null ) {
			buf.append( " " );
			// Attribute names get an empty prefix, while the element name gets the prefix looked
			// up for the schema URI.
			rNSContext_.makeQName( "", "JobID", buf );
			buf.append( "=\"" );
			// Each value is escaped by escapeAttrQuot before it is placed between the double
			// quotes, so a quote character inside the value cannot end the attribute early.
			buf.append( URelaxer.escapeAttrQuot(URelaxer.getString(getJobID())) );
			buf.append( "\"" );
		}
		if ( jobPartID_ != null ) {
			buf.append( " " );
			rNSContext_.makeQName( "", "JobPartID", buf );
			buf.append( "=\"" );
			buf.append( URelaxer.escapeAttrQuot(URelaxer.getString(getJobPartID())) );
			buf.append( "\"" );
		}
		if ( signatureName_ != null ) {
			buf.append( " " );
			rNSContext_.makeQName( "", "SignatureName", buf );
			buf.append( "=\"" );
			buf.append( URelaxer.escapeAttrQuot(URelaxer.getString(getSignatureName())) );
			buf.append( "\"" );
		}
		if ( sheetName_ != null ) {
			buf.append( " " );
			rNSContext_.makeQName( "", "SheetName", buf );
			buf.append( "=\"" );
			buf.append( URelaxer.escapeAttrQuot(URelaxer.getString(getSheetName())) );
			buf.append( "\"" );
		}
		if ( side_ != null ) {
			buf.append( " " );
			rNSContext_.makeQName( "", "Side", buf );
			buf.append( "=\"" );
			buf.append( URelaxer.escapeAttrQuot(URelaxer.getString(getSide())) );
			buf.append( "\"" );
		}

		// The element has no children, so the end tag follows the start tag at once. The output
		// always has a separate end tag, never a self-closing form.
		buf.append( ">" );

		buf.append( "</" );
		URelaxer.makeQName( prefixJdf3, "JobInformation", buf );
		buf.append( ">" );
	}

	/**
	 * Produces the same text as the StringBuffer version but streams it, passing on any
	 * IOException from the writer.
	 */
	public void makeTextElement( Writer writer ) throws IOException
	{
		String prefixJdf3 = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");

		writer.write( "<" );
		URelaxer.makeQName( prefixJdf3, "JobInformation", writer );

		rNSContext_.makeNSMappings( writer );

		if ( jobID_ != null ) {
			writer.write( " " );
			rNSContext_.makeQName( "", "JobID", writer );
			writer.write( "=\"" );
			writer.write( URelaxer.escapeAttrQuot(URelaxer.getString(getJobID())) );
			writer.write( "\"" );
		}
		if ( jobPartID_ != null ) {
			writer.write( " " );
			rNSContext_.makeQName( "", "JobPartID", writer );
			writer.write( "=\"" );
			writer.write( URelaxer.escapeAttrQuot(URelaxer.getString(getJobPartID())) );
			writer.write( "\"" );
		}
		if ( signatureName_ != null ) {
			writer.write( " " );
			rNSContext_.makeQName( "", "SignatureName", writer );
			writer.write( "=\"" );
			writer.write( URelaxer.escapeAttrQuot(URelaxer.getString(getSignatureName())) );
			writer.write( "\"" );
		}
		if ( sheetName_ != null ) {
			writer.write( " " );
			rNSContext_.makeQName( "", "SheetName", writer );
			writer.write( "=\"" );
			writer.write( URelaxer.escapeAttrQuot(URelaxer.getString(getSheetName())) );
			writer.write( "\"" );
		}
		if ( side_ != null ) {
			writer.write( " " );
			rNSContext_.makeQName( "", "Side", writer );
			writer.write( "=\"" );
			writer.write( URelaxer.escapeAttrQuot(URelaxer.getString(getSide())) );
			writer.write( "\"" );
		}

		writer.write( ">" );

		writer.write( "</" );
		URelaxer.makeQName( prefixJdf3, "JobInformation", writer );
		writer.write( ">" );
	}

	/**
	 * Same output again. PrintWriter swallows I/O errors, so this overload declares none; callers
	 * must use checkError to detect them.
	 */
	public void makeTextElement( PrintWriter writer )
	{
		String prefixJdf3 = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");

		writer.print( "<" );
		URelaxer.makeQName( prefixJdf3, "JobInformation", writer );

		rNSContext_.makeNSMappings( writer );

		if ( jobID_ != null ) {
			writer.print( " " );
			rNSContext_.makeQName( "", "JobID", writer );
			writer.print( "=\"" );
			writer.print( URelaxer.escapeAttrQuot(URelaxer.getString(getJobID())) );
			writer.print( "\"" );
		}
		if ( jobPartID_ != null ) {
			writer.print( " " );
			rNSContext_.makeQName( "", "JobPartID", writer );
			writer.print( "=\"" );
			writer.print( URelaxer.escapeAttrQuot(URelaxer.getString(getJobPartID())) );
			writer.print( "\"" );
		}
		if ( signatureName_ != null ) {
			writer.print( " " );
			rNSContext_.makeQName( "", "SignatureName", writer );
			writer.print( "=\"" );
			writer.print( URelaxer.escapeAttrQuot(URelaxer.getString(getSignatureName())) );
			writer.print( "\"" );
		}
		if ( sheetName_ != null ) {
			writer.print( " " );
			rNSContext_.makeQName( "", "SheetName", writer );
			writer.print( "=\"" );
			writer.print( URelaxer.escapeAttrQuot(URelaxer.getString(getSheetName())) );
			writer.print( "\"" );
		}
		if ( side_ != null ) {
			writer.print( " " );
			rNSContext_.makeQName( "", "Side", writer );
			writer.print( "=\"" );
			writer.print( URelaxer.escapeAttrQuot(URelaxer.getString(getSide())) );
			writer.print( "\"" );
		}

		writer.print( ">" );

		writer.print( "</" );
		URelaxer.makeQName( prefixJdf3, "JobInformation", writer );
		writer.print( ">" );
	}

	/**
	 * Does nothing because makeTextElement already writes the attributes inline.
	 */
	public void makeTextAttribute( StringBuffer buf )
	{
	}

	public void makeTextAttribute( Writer writer ) throws IOException
	{
	}

	public void makeTextAttribute( PrintWriter writer )
	{
	}

	/**
	 * The AsString getters route each field through URelaxer.getString, the same conversion the
	 * text output applies before escaping.
	 */
	public String getJobIDAsString()
	{
		return URelaxer.getString( getJobID() );
	}

	public String getJobPartIDAsString()
	{
		return URelaxer.getString( getJobPartID() );
	}

	public String getSignatureNameAsString()
	{
		return URelaxer.getString( getSignatureName() );
	}

	public String getSheetNameAsString()
	{
		return URelaxer.getString( getSheetName() );
	}

	public String getSideAsString()
	{
		return URelaxer.getString( getSide() );
	}

	/**
	 * The ByString setters store the value as given, since every attribute here is already held as
	 * a String.
	 */
	public void setJobIDByString( String value )
	{
		setJobID( value );
	}

	public void setJobPartIDByString( String value )
	{
		setJobPartID( value );
	}

	public void setSignatureNameByString( String value )
	{
		setSignatureName( value );
	}

	public void setSheetNameByString( String value )
	{
		setSheetName( value );
	}

	public void setSideByString( String value )
	{
		setSide( value );
	}

	/**
	 * If text generation throws, falls back to Object's identity string.
	 */
	public String toString()
	{
		try {
			return makeTextDocument();
		}
		catch( Exception ex ) {
			return super.toString();
		}
	}

	public final IRNode rGetParentRNode()
	{
		return parentRNode_;
	}

	public final void rSetParentRNode( IRNode node )
	{
		parentRNode_ = node;
	}

	/**
	 * This element has no child nodes, so the result is always an empty array.
	 */
	public IRNode[] rGetRNodes()
	{
		List list = new ArrayList();
		return (IRNode[])list.toArray( new IRNode[list.size()] );
	}

	/**
	 * Checks only the element's name and namespace and that it has no child elements. Attribute
	 * values are not inspected.
	 */
	public static boolean isMatch( Element element_ )
	{
		// Check the element.
		if ( !URelaxer2.isTargetElement(element_, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "JobInformation") ) return false;

		// Check the children
		RStack rstack = new RStack( element_ );

		int temp = 0;

		// No children are consumed here, so any child element on the stack causes rejection.
		if ( !rstack.isEmptyElement() ) return false;
		return true;
	}

	public static boolean isMatch( RStack rstack )
	{
		Element element = rstack.peekElement();
		if ( element == null ) return false;
		return isMatch( element );
	}

	/**
	 * Pops only on a match, so the caller's stack is untouched when the next element is something
	 * else.
	 */
	public static boolean isMatchHungry( RStack rstack )
	{
		Element element = rstack.peekElement();
		if ( element == null ) return false;
		if ( isMatch(element) ) {
			rstack.popElement();
			return true;
		}
		return false;
	}
}
