/*
 * Binds a Signature element in the CIP4 JDF namespace to a Java object that holds an optional Name
 * attribute, an optional SignatureIndex attribute from a second namespace, and an ordered list of
 * Sheet children. The File, URI, URL, stream and reader inputs are parsed into a DOM document
 * through UJAXP, and from there every path reaches init, which reads the attributes and pulls
 * Sheet objects off an RStack over the element's children. Output goes either to DOM through
 * makeElement or makeDocument, or to text through the three makeTextElement overloads. Each of
 * these writes the non-null attributes first and then each sheet in list order. The RNSContext
 * field keeps the namespace declarations read at parse time and supplies the prefixes used on
 * output. The add and set methods link each non-null sheet back to this object as its parent node.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.rlx;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <eleDesc>
 * Signature
 * </eleDesc>
 **/
public class Signature 
	implements Serializable,
	           Cloneable,
	           IRNSContainer,
	           IRNode
{
	
	//////////////////////////////////////////////////////////
	// fields
	
	private RNSContext rNSContext_ = 
		new RNSContext(this,"http://www.CIP4.org/JDFSchema_1_1");

	/**
	 * <attrDesc index="1" name="Name">
	 * Name
	 * </attrDesc>
	 */
	private String name_;

	/**
	 * <attrDesc index="2" namespace="http://www.pelvalix.co.jp/JDF/JDFSchema_3_0" name="SignatureIndex">
	 * SignatureIndex
	 * </attrDesc>
	 */
	private String scrSignatureIndex_;

	/**
	 * <chilDesc index="1">
	 * sheet[0..] 
	 * </chilDesc>
	 */
	private List sheet_ = new ArrayList();

	/**
	 * Set from outside through rSetParentRNode, for example by a container's addSheet; no
	 * constructor here assigns it.
	 */
	private IRNode parentRNode_;


	//////////////////////////////////////////////////////////
	// constructors

	public Signature(){
	}

	public Signature( Signature srcSignature ){
		// Deep copy: both attributes are copied and every sheet is cloned, but the namespace
		// context is not copied, so the copy starts with the fresh RNSContext from the field
		// initializer.
		setup( srcSignature );
	}

	public Signature( RStack rStack ){
		setup( rStack );
	}

	public Signature( org.w3c.dom.Document document ){
		// Only the root element is used; anything else in the document is ignored.
		setup( document.getDocumentElement() );
	}

	public Signature( org.w3c.dom.Element element ){
		setup( element );
	}

	public Signature( java.io.File file )
		throws java.io.IOException , org.xml.sax.SAXException , javax.xml.parsers.ParserConfigurationException {
		// The File is turned into a URL and then parsed, through setup(File) and then setup(URL).
		setup( file );
	}

	public Signature( String uri )
		throws java.io.IOException , org.xml.sax.SAXException , javax.xml.parsers.ParserConfigurationException {
		setup( uri );
	}

	public Signature( java.net.URL url )
		throws java.io.IOException , org.xml.sax.SAXException , javax.xml.parsers.ParserConfigurationException {
		setup( url );
	}

	public Signature( java.io.InputStream inputStream )
		throws java.io.IOException , org.xml.sax.SAXException , javax.xml.parsers.ParserConfigurationException {
		setup( inputStream );
	}

	public Signature( org.xml.sax.InputSource inputSource )
		throws java.io.IOException , org.xml.sax.SAXException , javax.xml.parsers.ParserConfigurationException {
		setup( inputSource );
	}

	public Signature( java.io.Reader reader )
		throws java.io.IOException , org.xml.sax.SAXException , javax.xml.parsers.ParserConfigurationException {
		setup( reader );
	}


	//////////////////////////////////////////////////////////
	// properties: method setup

	public void setup( Signature srcSignature ){

		// Strings are immutable, so the copy can share the references.
		setName( srcSignature.getName() );
		setScrSignatureIndex( srcSignature.getScrSignatureIndex() );

		// Clearing first makes setup replace the existing sheets instead of appending to them when
		// it is called on an object that is already filled.
		sheet_.clear();
		int size = srcSignature.sheet_.size();
		for ( int i = 0 ; i < size ; i++ ){
			// Cloning keeps the two objects from sharing Sheet instances, and addSheet relinks
			// each clone to this object; the source list must hold no null entries.
			addSheet( (Sheet)srcSignature.getSheet(i).clone() );
		}

	}


	public void setup( org.w3c.dom.Document document ){
		setup( document.getDocumentElement() );
	}

	public void setup( org.w3c.dom.Element element ){
		init( element );
	}

	public void setup( RStack rStack ){
		// Popping consumes this element from the caller's stack, so the caller's next match sees
		// the following sibling.
		init( rStack.popElement() );
	}

	private void init( org.w3c.dom.Element element ){

		// This is a fresh stack over the element's own children, and sheets are taken from it in
		// document order.
		RStack rStack = new RStack( element );

		// Records the element's namespace declarations so that the output can write the same
		// prefixes again.
		rNSContext_.declareNamespace( element );

		name_ = URelaxer.getAttributePropertyAsString( element, "Name" );
		// Looked up by namespace URI plus local name, not by plain attribute name as Name is.
		scrSignatureIndex_ = URelaxer2.getAttributePropertyAsString( element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SignatureIndex" );

		sheet_.clear();
		// Stops at the first child that is not a Sheet. The Sheet constructor must pop the matched
		// element, or this loop would never end.
		while ( Sheet.isMatch(rStack) ){
			addSheet( new Sheet(rStack) );
		}

	}

	public Object clone(){
		// Produces a deep copy through the copy constructor.
		return new Signature(this);
	}
	

	//////////////////////////////////////////////////////////
	// properties: method make elements...

	public void makeElement( org.w3c.dom.Node node ){

		org.w3c.dom.Document document;
		// The node may be a Document, in which case the new element becomes its root, or any node
		// in a document, in which case the element becomes its child.
		if ( node instanceof org.w3c.dom.Document ){
			document = (org.w3c.dom.Document)node;
		} else {
			document = node.getOwnerDocument();
		}
		org.w3c.dom.Element element = document.createElementNS( "http://www.CIP4.org/JDFSchema_1_1", "Signature" );

		rNSContext_.setupNamespace( element );
		
		// Null attributes are left out, so an attribute that is missing on input stays missing on
		// output.
		if ( name_ != null ){
			URelaxer.setAttributePropertyByString( element, "Name", name_ );
		}
		if ( scrSignatureIndex_ != null ){
			URelaxer2.setAttributePropertyByString( element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SignatureIndex", scrSignatureIndex_, rNSContext_ );
		}

		
		// Each sheet appends its own element under this one, in list order.
		int size = sheet_.size();
		for ( int i = 0 ; i < size ; i++ ){
			((Sheet)sheet_.get(i)).makeElement( element );
		}

		// Appended only once fully built. Under the DOM rules, a Document that already has a root
		// element rejects a second one.
		node.appendChild( element );
	}

	
	//////////////////////////////////////////////////////////
	// properties: method setup...

	public void setup( java.io.File file )
		throws java.io.IOException , org.xml.sax.SAXException , javax.xml.parsers.ParserConfigurationException 
		{
		// Converts the File to a URL and delegates, so file and URL input share one parse path.
		setup( file.toURL() );
	}

	public void setup( String uri )
		throws java.io.IOException , org.xml.sax.SAXException , javax.xml.parsers.ParserConfigurationException 
		{
		setup( UJAXP.getDocument( uri, 2 ) );
	}

	public void setup( java.net.URL url )
		throws java.io.IOException , org.xml.sax.SAXException , javax.xml.parsers.ParserConfigurationException 
		{
		setup( UJAXP.getDocument( url, 2 ) );
	}

	public void setup( java.io.InputStream inputStream )
		throws java.io.IOException , org.xml.sax.SAXException , javax.xml.parsers.ParserConfigurationException 
		{
		setup( UJAXP.getDocument( inputStream, 2 ) );
	}

	public void setup( org.xml.sax.InputSource inputSource )
		throws java.io.IOException , org.xml.sax.SAXException , javax.xml.parsers.ParserConfigurationException 
		{
		setup( UJAXP.getDocument( inputSource, 2 ) );
	}

	public void setup( java.io.Reader reader )
		throws java.io.IOException , org.xml.sax.SAXException , javax.xml.parsers.ParserConfigurationException 
		{
		setup( UJAXP.getDocument( reader, 2 ) );
	}


	//////////////////////////////////////////////////////////
	// properties: method make...Document

	public org.w3c.dom.Document makeDocument()
		throws javax.xml.parsers.ParserConfigurationException {

		// The document starts empty, and makeElement makes this Signature its root element.
		org.w3c.dom.Document document = UJAXP.makeDocument();
		makeElement( document );
		return document;
	}


	//////////////////////////////////////////////////////////
	// properties: method accessors

	public final RNSContext rGetRNSContext(){
		return rNSContext_;
	}
	public final void rSetRNSContext( RNSContext rNSContext ){
		// Swapping the context changes the prefixes and declarations used by every later output
		// call.
		rNSContext_ = rNSContext;
	}

	public final String getName(){
		return name_;
	}

	public final void setName ( String name ){
		name_ = name;
	}

	public final String getScrSignatureIndex(){
		return scrSignatureIndex_;
	}

	public final void setScrSignatureIndex ( String scrSignatureIndex ){
		scrSignatureIndex_ = scrSignatureIndex;
	}

	/**
	 * Returns a new array on each call, so changing the array leaves the list untouched, but the
	 * Sheet objects themselves are shared.
	 */
	public final Sheet[] getSheet(){
		Sheet[] ary = new Sheet[ sheet_.size() ];
		return (Sheet[])sheet_.toArray( ary );
	}

	/**
	 * Replaces the whole list with the array's contents in array order.
	 */
	public final void setSheet( Sheet[] sheets ){
		sheet_.clear();
		int i;
		for ( i = 0 ; i < sheets.length ; i++ ){
			addSheet( sheets[i] );
		}
		for ( i = 0 ; i < sheets.length ; i++ ){
			sheets[i].rSetParentRNode( this );
		}
	}

	/**
	 * Passing null leaves a one-element list that holds null, not an empty list; use clearSheet to
	 * empty it.
	 */
	public final void setSheet( Sheet sheet ){
		sheet_.clear();
		addSheet( sheet );
		if ( sheet != null ){
			sheet.rSetParentRNode( this );
		}
	}

	/**
	 * Null is stored as an entry; only a non-null sheet is given this object as its parent.
	 */
	public final void addSheet( Sheet sheet ){
		sheet_.add( sheet );
		if ( sheet != null ){
			sheet.rSetParentRNode( this );
		}
	}

	public final void addSheet( Sheet[] sheets ){
		int i;
		for ( i = 0 ; i < sheets.length ; i++ ){
			addSheet( sheets[i] );
		}
		for ( i = 0 ; i < sheets.length ; i++ ){
			sheets[i].rSetParentRNode( this );
		}
	}

	public final int sizeSheet(){
		return sheet_.size();
	}

	/**
	 * ArrayList rules apply: idx must be in 0..size-1, otherwise an IndexOutOfBoundsException is
	 * thrown.
	 */
	public final Sheet getSheet( int idx ){
		return (Sheet)sheet_.get( idx );
	}

	/**
	 * Overwrites the entry at idx, which must already exist (0..size-1).
	 */
	public final void setSheet( int idx, Sheet sheet ){
		sheet_.set( idx, sheet );
		if ( sheet != null ){
			sheet.rSetParentRNode( this );
		}
	}

	/**
	 * Inserts and shifts later sheets up by one; idx may equal the size, which appends.
	 */
	public final void addSheet( int idx, Sheet sheet ){
		sheet_.add( idx, sheet );
		if ( sheet != null ){
			sheet.rSetParentRNode( this );
		}
	}

	public final void removeSheet( int idx ){
		// Later sheets shift down by one, so their indices drop.
		sheet_.remove(idx);
	}

	public final void removeSheet( Sheet sheet ){
		// Removes only the first entry that equals the given sheet under Sheet's equals.
		sheet_.remove(sheet);
	}

	public final void clearSheet(){
		sheet_.clear();
	}

	//////////////////////////////////////////////////////////
	// properties: method maketext...

	public String makeTextDocument(){
		StringBuffer stringBuffer = new StringBuffer();
		makeTextElement( stringBuffer );
		return new String(stringBuffer);
	}

	public void makeTextElement( StringBuffer out ){
		
		// The prefix is looked up once and reused for the closing tag, so that the start and end
		// tags match.
		String prefix = rNSContext_.getPrefixByUri( "http://www.CIP4.org/JDFSchema_1_1" );
		
		out.append( "<" );
		URelaxer.makeQName( prefix, "Signature", out );
		// Namespace declarations are written right after the tag name and before the attributes.
		rNSContext_.makeNSMappings( out );
		if ( name_ != null ){
			out.append( " " );
			// An empty namespace URI writes Name without a prefix.
			rNSContext_.makeQName( "", "Name", out );
			out.append( "=" );
			out.append( "\"" );
			// The value is escaped for an attribute that sits inside double quotes.
			out.append( URelaxer.escapeAttrQuot( URelaxer.getString(getName()) ) );
			out.append( "\"" );
		}
		if ( scrSignatureIndex_ != null ){
			out.append( " " );
			rNSContext_.makeQName( "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SignatureIndex", out );
			out.append( "=" );
			out.append( "\"" );
			out.append( URelaxer.escapeAttrQuot( URelaxer.getString(getScrSignatureIndex()) ) );
			out.append( "\"" );
		}
		// Even with no sheets the element gets a separate start tag and end tag, never an
		// empty-element tag.
		out.append( ">" );

		
		int size;
		int i;
		size = sheet_.size();
		for ( i = 0 ; i < size ; i++ ){
			((Sheet)sheet_.get(i)).makeTextElement( out );
		}

		out.append( "</" );
		URelaxer.makeQName( prefix, "Signature", out );
		out.append( ">" );
	}

	/**
	 * Same output as the StringBuffer version; an IOException from the writer propagates and may
	 * leave partial output behind.
	 */
	public void makeTextElement( java.io.Writer out ) throws java.io.IOException {
		
		String prefix = rNSContext_.getPrefixByUri( "http://www.CIP4.org/JDFSchema_1_1" );
		
		out.write( "<" );
		URelaxer.makeQName( prefix, "Signature", out );
		rNSContext_.makeNSMappings( out );
		if ( name_ != null ){
			out.write( " " );
			rNSContext_.makeQName( "", "Name", out );
			out.write( "=" );
			out.write( "\"" );
			out.write( URelaxer.escapeAttrQuot( URelaxer.getString(getName()) ) );
			out.write( "\"" );
		}
		if ( scrSignatureIndex_ != null ){
			out.write( " " );
			rNSContext_.makeQName( "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SignatureIndex", out );
			out.write( "=" );
			out.write( "\"" );
			out.write( URelaxer.escapeAttrQuot( URelaxer.getString(getScrSignatureIndex()) ) );
			out.write( "\"" );
		}
		out.write( ">" );

		
		int size;
		int i;
		size = sheet_.size();
		for ( i = 0 ; i < size ; i++ ){
			((Sheet)sheet_.get(i)).makeTextElement( out );
		}

		out.write( "</" );
		URelaxer.makeQName( prefix, "Signature", out );
		out.write( ">" );
	}

	/**
	 * PrintWriter.print does not throw, so write failures are only visible through the writer's
	 * checkError.
	 */
	public void makeTextElement( java.io.PrintWriter out ){
		
		String prefix = rNSContext_.getPrefixByUri( "http://www.CIP4.org/JDFSchema_1_1" );
		
		out.print( "<" );
		URelaxer.makeQName( prefix, "Signature", out );
		rNSContext_.makeNSMappings( out );
		if ( name_ != null ){
			out.print( " " );
			rNSContext_.makeQName( "", "Name", out );
			out.print( "=" );
			out.print( "\"" );
			out.print( URelaxer.escapeAttrQuot( URelaxer.getString(getName()) ) );
			out.print( "\"" );
		}
		if ( scrSignatureIndex_ != null ){
			out.print( " " );
			rNSContext_.makeQName( "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SignatureIndex", out );
			out.print( "=" );
			out.print( "\"" );
			out.print( URelaxer.escapeAttrQuot( URelaxer.getString(getScrSignatureIndex()) ) );
			out.print( "\"" );
		}
		out.print( ">" );

		
		int size;
		int i;
		size = sheet_.size();
		for ( i = 0 ; i < size ; i++ ){
			((Sheet)sheet_.get(i)).makeTextElement( out );
		}

		out.print( "</" );
		URelaxer.makeQName( prefix, "Signature", out );
		out.print( ">" );
	}

	/**
	 * This element adds no attributes to its parent's start tag, so the method appends nothing.
	 */
	public void makeTextAttribute( StringBuffer out ){
	}

	public void makeTextAttribute( java.io.Writer out ) throws java.io.IOException {
	}

	public void makeTextAttribute( java.io.PrintWriter out ){
	}

	public String getNameAsString(){
		return URelaxer.getString( getName() );
	}

	public String getScrSignatureIndexAsString(){
		return URelaxer.getString( getScrSignatureIndex() );
	}

	public void setNameByString( String str ){
		setName( str );
	}

	public void setScrSignatureIndexByString( String str ){
		setScrSignatureIndex( str );
	}


	public String toString(){
		try {
			// Falls back to Object.toString if text generation throws.
			return this.makeTextDocument();
		} catch ( Exception exception ){
			return super.toString();
		}
	}


	//////////////////////////////////////////////////////////
	// properties: method accessors...

	public final IRNode rGetParentRNode(){
		return parentRNode_;
	}
	public final void rSetParentRNode( IRNode parentNode ){
		parentRNode_ = parentNode;
	}

	/**
	 * Only the sheets count as child nodes, not the attributes; the result is a new array each
	 * time.
	 */
	public IRNode[] rGetRNodes(){
		List nodes = new ArrayList();

		nodes.addAll( sheet_ );

		return (IRNode[])nodes.toArray( new IRNode[nodes.size()] );
	}


	//////////////////////////////////////////////////////////
	// properties: method isMatch...

	public static boolean isMatch( org.w3c.dom.Element element ){

		// check...
		if ( ! URelaxer2.isTargetElement( element, "http://www.CIP4.org/JDFSchema_1_1", "Signature" ) ) 
		{
			return false;
		}

		// The element matches only if the stack reports no element left once every leading Sheet
		// child has been consumed, so any other child makes it fail.
		RStack rStack = new RStack( element );

		// sheet: consume every matching child
			while ( Sheet.isMatchHungry( rStack ) ){
			}

		// check...
		if ( ! rStack.isEmptyElement() ){
			return false;
		} else {
			return true;
		}
	}
	
	public static boolean isMatch( RStack rStack ){
		// Peeking leaves the stack unchanged; null means no element is left to test.
		org.w3c.dom.Element element = rStack.peekElement();
		if ( element == null ) return false;
		return isMatch( element );
	}

	public static boolean isMatchHungry( RStack rStack ){
		org.w3c.dom.Element element = rStack.peekElement();
		if ( element == null ) return false;
		if ( isMatch( element ) ){
			// The hungry form pops on a match so the caller's stack moves past this element.
			rStack.popElement();
			return true;
		} else {
			return false;
		}
	}

}
