/*
 * Maps an ImposedNativeParams XML element to a Java object that holds an ordered list of FileSpec
 * children. Every input overload (file, URL, stream, reader, string, DOM) ends in init, which
 * walks the element's children with an RStack. init turns each leading child that FileSpec accepts
 * into a FileSpec object. Output runs the other way: makeElement builds DOM nodes, and the
 * makeTextElement overloads write markup, each emitting the children in list order. The add and
 * set methods make this object the parent of each non-null child. rNSContext_ keeps the namespace
 * declarations read at parse time and supplies the prefix used when writing.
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

public class ScrImposedNativeParams implements Serializable, Cloneable, IRNSContainer, IRNode
{
	/**
	 * Holds the prefixes declared on the parsed element. Text output looks up the prefix for the
	 * schema URI here, and makeElement uses it to declare namespaces on the new DOM element.
	 */
	private                       RNSContext rNSContext_ = new RNSContext( this, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0" );
	/**
	 * Untyped list whose order is both parse order and output order. Every reader casts entries to
	 * FileSpec.
	 */
	private                       List fileSpec_ = new ArrayList();
	private                       IRNode parentRNode_;

	public ScrImposedNativeParams()
	{
	}

	public ScrImposedNativeParams( ScrImposedNativeParams it )
	{
		setup( it );
	}

	public ScrImposedNativeParams( RStack rstack )
	{
		setup( rstack );
	}

	public ScrImposedNativeParams( Document document )
	{
		setup( document.getDocumentElement() );
	}

	public ScrImposedNativeParams( Element element )
	{
		setup( element );
	}

	public ScrImposedNativeParams( File file ) throws IOException, SAXException, ParserConfigurationException
	{
		setup( file );
	}

	public ScrImposedNativeParams( String sXml ) throws IOException, SAXException, ParserConfigurationException
	{
		setup( sXml );
	}

	public ScrImposedNativeParams( URL url ) throws IOException, SAXException, ParserConfigurationException
	{
		setup( url );
	}

	public ScrImposedNativeParams( InputStream input ) throws IOException, SAXException, ParserConfigurationException
	{
		setup( input );
	}

	public ScrImposedNativeParams( InputSource inputSource ) throws IOException, SAXException, ParserConfigurationException
	{
		setup( inputSource );
	}

	public ScrImposedNativeParams( Reader reader ) throws IOException, SAXException, ParserConfigurationException
	{
		setup( reader );
	}

	/**
	 * Deep copy: each source child is cloned, then added through addFileSpec so the clone's parent
	 * becomes this object. Any existing children are dropped first; the namespace context and
	 * parent link are not copied.
	 */
	public void setup( ScrImposedNativeParams it )
	{
		fileSpec_.clear();
		for( int i=0, iN=it.fileSpec_.size(); i<iN; i++ )
			addFileSpec( (FileSpec)it.getFileSpec(i).clone() );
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
		// Pops the element off the caller's stack, so a parent that is parsing its own children
		// moves past this one.
		init( rstack.popElement() );
	}

	private void init( Element element )
	{
		// The new stack holds this element's children. The loop below depends on the
		// FileSpec(RStack) constructor taking the matched child off the stack, just as
		// setup(RStack) here pops its own element.
		RStack rstack = new RStack( element );

		rNSContext_.declareNamespace( element );

		// Clearing first makes a repeated setup replace the children instead of appending to them.
		// The loop stops at the first child FileSpec rejects, or when the stack is empty.
		fileSpec_.clear();
		while ( FileSpec.isMatch(rstack) )
			addFileSpec( new FileSpec(rstack) );
	}

	public Object clone()
	{
		return new ScrImposedNativeParams( this );
	}

	public void makeElement( Node node )
	{
		// If node is a Document, the new element becomes its root; otherwise it is created in the
		// node's owner document and appended as the node's last child.
		Document document = (node instanceof Document) ? (Document)node : node.getOwnerDocument();
		Element element = document.createElementNS( "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "ImposedNativeParams" );
		rNSContext_.setupNamespace( element );

		for( int i=0, iN=fileSpec_.size(); i<iN; i++ )
			((FileSpec)fileSpec_.get(i)).makeElement( element );
		// The element is attached only after all children have been written into it.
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

	/**
	 * Creates a new document whose root is this element.
	 */
	public Document makeDocument() throws ParserConfigurationException
	{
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

	/**
	 * Returns a new array, so resizing or replacing array slots does not change the list; the
	 * FileSpec objects themselves are shared.
	 */
	public final FileSpec[] getFileSpec()
	{
		FileSpec[] result = new FileSpec[ fileSpec_.size() ];
		return (FileSpec[])fileSpec_.toArray( result );
	}

	/**
	 * Replaces every child with the array contents in order. The array must not be null.
	 */
	public final void setFileSpec( FileSpec[] nodeList )
	{
		fileSpec_.clear();
		for( int i=0; i<nodeList.length; i++ )
			addFileSpec( nodeList[i] );
		for( int i=0; i<nodeList.length; i++ )
			nodeList[i].rSetParentRNode( this );
	}

	/**
	 * Replaces all children with this single node; a null argument is stored as one null entry.
	 */
	public final void setFileSpec( FileSpec node )
	{
		fileSpec_.clear();
		addFileSpec( node );
		if ( node != null )
			node.rSetParentRNode( this );
	}

	public final void addFileSpec( FileSpec node )
	{
		fileSpec_.add( node );
		if ( node != null )
			node.rSetParentRNode( this );
	}

	public final void addFileSpec( FileSpec[] nodeList )
	{
		for( int i=0; i<nodeList.length; i++ )
			addFileSpec( nodeList[i] );
		for( int i=0; i<nodeList.length; i++ )
			nodeList[i].rSetParentRNode( this );
	}

	public final int sizeFileSpec()
	{
		return fileSpec_.size();
	}

	/**
	 * Index must lie within 0 to sizeFileSpec()-1, or the list throws.
	 */
	public final FileSpec getFileSpec( int index )
	{
		return (FileSpec)fileSpec_.get( index );
	}

	public final void setFileSpec( int index, FileSpec node )
	{
		fileSpec_.set( index, node );
		if ( node != null )
			node.rSetParentRNode( this );
	}

	public final void addFileSpec( int index, FileSpec node )
	{
		fileSpec_.add( index, node );
		if ( node != null )
			node.rSetParentRNode( this );
	}

	public final void removeFileSpec( int index )
	{
		fileSpec_.remove( index );
	}

	public final void removeFileSpec( FileSpec node )
	{
		// Removes the first entry that equals the given node.
		fileSpec_.remove( node );
	}

	public final void clearFileSpec()
	{
		fileSpec_.clear();
	}

	public String makeTextDocument()
	{
		StringBuffer buf = new StringBuffer();
		makeTextElement( buf );
		return new String( buf );
	}

	/**
	 * Writes the start tag with the namespace prefix and the namespace mapping attributes, then
	 * each child in order, then an explicit end tag, even when there are no children. The element
	 * has no attributes of its own.
	 */
	public void makeTextElement( StringBuffer buf )
	{
		String prefixJdf3 = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");

		buf.append( "<" );
		URelaxer.makeQName( prefixJdf3, "ImposedNativeParams", buf );

		rNSContext_.makeNSMappings( buf );

		buf.append( ">" );

		for( int i=0, iN=fileSpec_.size(); i<iN; i++ )
			((FileSpec)fileSpec_.get(i)).makeTextElement( buf );
		
		buf.append( "</" );
		URelaxer.makeQName( prefixJdf3, "ImposedNativeParams", buf );
		buf.append( ">" );
	}

	public void makeTextElement( Writer writer ) throws IOException
	{
		String prefixJdf3 = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");

		writer.write( "<" );
		URelaxer.makeQName( prefixJdf3, "ImposedNativeParams", writer );

		rNSContext_.makeNSMappings( writer );

		writer.write( ">" );

		for( int i=0, iN=fileSpec_.size(); i<iN; i++ )
			((FileSpec)fileSpec_.get(i)).makeTextElement( writer );
		
		writer.write( "</" );
		URelaxer.makeQName( prefixJdf3, "ImposedNativeParams", writer );
		writer.write( ">" );
	}

	public void makeTextElement( PrintWriter writer )
	{
		String prefixJdf3 = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");

		writer.print( "<" );
		URelaxer.makeQName( prefixJdf3, "ImposedNativeParams", writer );

		rNSContext_.makeNSMappings( writer );

		writer.print( ">" );

		for( int i=0, iN=fileSpec_.size(); i<iN; i++ )
			((FileSpec)fileSpec_.get(i)).makeTextElement( writer );
		
		writer.print( "</" );
		URelaxer.makeQName( prefixJdf3, "ImposedNativeParams", writer );
		writer.print( ">" );
	}

	/**
	 * Left empty because the element carries no attributes.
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
	 * Copies the children into a fresh array. Callers get a snapshot, not a live view.
	 */
	public IRNode[] rGetRNodes()
	{
		List list = new ArrayList();
		list.addAll( fileSpec_ );
		return (IRNode[])list.toArray( new IRNode[list.size()] );
	}

	/**
	 * Strict structural check: the element must have the expected name and namespace, and every
	 * child must be consumed as a FileSpec. An element with zero children passes.
	 */
	public static boolean isMatch( Element element_ )
	{
		// Check the element.
		if ( !URelaxer2.isTargetElement(element_, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "ImposedNativeParams") ) return false;

		// Check the children
		RStack rstack = new RStack( element_ );

		// FileSpec.isMatchHungry pops each child it accepts, so the loop consumes the leading
		// matching children greedily.
		int temp = 0;
 		while ( FileSpec.isMatchHungry(rstack) ) temp = 1;

		// Anything still on the stack is a child that is not a FileSpec, so the element is
		// rejected.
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
	 * Pops only when the element matches, so on failure the caller's stack is left unchanged for
	 * the next candidate.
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
