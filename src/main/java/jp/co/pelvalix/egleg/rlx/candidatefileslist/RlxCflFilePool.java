/*
 * Holds an ordered list of RlxCflFileData entries and converts it to and from a FilePool XML
 * element. Every parsing entry point hands its source to UJAXP, which returns a Document. Its root
 * element goes to init, which walks the children with an RStack and builds one entry per matching
 * child. Output goes either through DOM, where makeElement builds the FilePool element and each
 * entry appends its own child, or through makeTextElement, which writes the same structure as
 * text. The static isMatch methods test an element's shape without building anything.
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
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public
 class RlxCflFilePool
 implements Serializable,
            Cloneable
{



	/**
	 * The list is untyped, so every add method takes RlxCflFileData and every reader casts back to
	 * it. Order is document order, and duplicates are kept.
	 */
	private List fileData_ = new ArrayList();


	public RlxCflFilePool() {
	}


	public RlxCflFilePool(RlxCflFilePool original) {
		this.setup( original );
	}


	public RlxCflFilePool(RStack stack) {
		this.setup( stack );
	}


	public RlxCflFilePool(Document document) {
		this.setup( document );
	}


	public RlxCflFilePool(Element element) {
		this.setup( element );
	}


	public RlxCflFilePool(File file)
	 throws IOException,
	        SAXException,
	        ParserConfigurationException
	{
		this.setup( file );
	}


	public RlxCflFilePool(String publicId) 
	 throws IOException,
	        SAXException,
	        ParserConfigurationException
	{
		this.setup( publicId );
	}


	public RlxCflFilePool(URL url) 
	 throws IOException,
	        SAXException,
	        ParserConfigurationException
	{
		this.setup( url );
	}


	public RlxCflFilePool(InputStream is) 
	 throws IOException,
	        SAXException,
	        ParserConfigurationException
	{
		this.setup( is );
	}


	public RlxCflFilePool(InputSource is) 
	 throws IOException,
	        SAXException,
	        ParserConfigurationException
	{
		this.setup( is );
	}


	public RlxCflFilePool(Reader reader) 
	 throws IOException,
	        SAXException,
	        ParserConfigurationException
	{
		this.setup( reader );
	}



	/**
	 * Clearing first means setup on a used object replaces its entries rather than appending. Each
	 * entry goes through its own clone() instead of being shared.
	 */
	public void setup(RlxCflFilePool original) {
		this.fileData_.clear();
		for ( int i = 0, imax = original.fileData_.size(); i < imax; i++ ) {
			this.addFileData( (RlxCflFileData)original.getFileData( i ).clone() );
		}
	}


	public void setup(Document document) {
		this.setup( document.getDocumentElement() );
	}


	public void setup(Element element) {
		this.init( element );
	}


	/**
	 * Popping moves the caller's stack past this FilePool element.
	 */
	public void setup(RStack stack) {
		this.init( stack.popElement() );
	}


	/**
	 * The element's name is not checked. Children are read in order while RlxCflFileData.isMatch
	 * accepts the next one, and the first child that does not match ends the loop, leaving later
	 * children unread. The loop stops only when isMatch returns false, so each RlxCflFileData
	 * construction must consume from the stack.
	 */
	private void init(Element element) {
		RStack stack = new RStack( element );
		this.fileData_.clear();
		while ( RlxCflFileData.isMatch( stack ) ) {
			this.addFileData( new RlxCflFileData( stack ) );
		}
	}


	/**
	 * Goes through the copy constructor, so entries are cloned one by one.
	 */
	public Object clone() {
		return new RlxCflFilePool( this );
	}



	/**
	 * A Document argument gets FilePool as its root element. Any other node supplies its owner
	 * document and gets FilePool as its last child. Entries are added to the element before it is
	 * attached.
	 */
	public void makeElement(Node node) {
		Document owner_document;
		if ( node instanceof Document ) {
			owner_document = (Document)node;
		} else {
			owner_document = node.getOwnerDocument();
		}

		Element element = owner_document.createElement( "FilePool" );
		for ( int i = 0, imax = this.fileData_.size(); i < imax; i++ ) {
			((RlxCflFileData)this.fileData_.get( i )).makeElement( element );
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
	 * The correctly sized typed array is filled and returned by toArray, and an empty pool gives a
	 * zero-length array. The array is new, but it holds the same entry objects as the list.
	 */
	public final RlxCflFileData[] getFileData() {
		RlxCflFileData[] result = new RlxCflFileData[this.fileData_.size()];
		return (RlxCflFileData[])this.fileData_.toArray( result );
	}

	/**
	 * The list is cleared before the new entries are added in array order.
	 */
	public final void setFileData(RlxCflFileData[] fileData) {
		this.fileData_.clear();
		for ( int i = 0; i < fileData.length; i++ ) {
			this.addFileData( fileData[i] );
		}
	}

	public final void setFileData(RlxCflFileData fileData) {
		this.fileData_.clear();
		this.addFileData( fileData );
	}

	public final void addFileData(RlxCflFileData val) {
		this.fileData_.add( val );
	}

	public final void addFileData(RlxCflFileData[] val) {
		for ( int i = 0; i < val.length; i++ ) {
			this.addFileData( val[i] );
		}
	}

	public final int sizeFileData() {
		return this.fileData_.size();
	}

	public final RlxCflFileData getFileData(int index) {
		return (RlxCflFileData)this.fileData_.get( index );
	}

	public final void setFileData(int index, RlxCflFileData val) {
		this.fileData_.set( index, val );
	}

	public final void addFileData(int index, RlxCflFileData val) {
		this.fileData_.add( index, val );
	}

	public final void removeFileData(int index) {
		this.fileData_.remove( index );
	}

	/**
	 * Only the first entry equal to val is removed, and an absent entry is ignored without error.
	 */
	public final void removeFileData(RlxCflFileData val) {
		this.fileData_.remove( val );
	}

	public final void clearFileData() {
		this.fileData_.clear();
	}





	/**
	 * For an empty pool the result is <FilePool></FilePool>.
	 */
	public String makeTextDocument() {
		StringBuffer sb = new StringBuffer();
		this.makeTextElement( sb );
		return new String( sb );
	}



	/**
	 * No attributes are written, which matches the empty makeTextAttribute methods. The three
	 * makeTextElement overloads produce the same text and differ only in the sink.
	 */
	public void makeTextElement(StringBuffer sb) {
		sb.append( "<FilePool" );
		sb.append( ">" );
		for ( int i = 0, imax = this.fileData_.size(); i < imax; i++ ) {
			((RlxCflFileData)this.fileData_.get( i )).makeTextElement( sb );
		}
		sb.append( "</FilePool>" );
	}


	public void makeTextElement(Writer writer) 
	 throws IOException
	{
		writer.write( "<FilePool" );
		writer.write( ">" );
		for ( int i = 0, imax = this.fileData_.size(); i < imax; i++ ) {
			((RlxCflFileData)this.fileData_.get( i )).makeTextElement( writer );
		}
		writer.write( "</FilePool>" );
	}


	public void makeTextElement(PrintWriter writer) {
		writer.print( "<FilePool" );
		writer.print( ">" );
		for ( int i = 0, imax = this.fileData_.size(); i < imax; i++ ) {
			((RlxCflFileData)this.fileData_.get( i )).makeTextElement( writer );
		}
		writer.print( "</FilePool>" );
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
	 * Any exception while building the text, for instance from an entry, falls back to Object's
	 * class-and-hash form instead of propagating.
	 */
	public String toString() {
		try {
			return this.makeTextDocument();
		} catch ( Exception e ) {
			return super.toString();
		}
	}



	/**
	 * A match needs the name FilePool and nothing left after greedily consuming FileData children.
	 * For example, a FilePool with two FileData children followed by one other child fails,
	 * because the leftover child keeps the stack non-empty.
	 */
	public static boolean isMatch(Element element) {

		if ( !URelaxer.isTargetElement( element, "FilePool" ) ) {
			return false;
		}

		RStack stack = new RStack( element );

		// sequence
		// zeroOrMore FileData

		while ( RlxCflFileData.isMatchHungry( stack ) ) ;

		if ( !stack.isEmptyElement() ) {
			return false;
		}

		return true;
	}


	/**
	 * The stack is only peeked, so it is unchanged whatever the answer. An empty stack gives
	 * false.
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

		if ( isMatch( element ) ) {
			stack.popElement();
			return true;

		} else {
			return false;
		}
	}

}
