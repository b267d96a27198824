/*
 * Holds one RecorderQueueEntry XML element whose five attributes, EntryID, Directory, Summary,
 * LastUpdate and Status, map to fields; it has no child types. Parsing overloads turn a file, URL,
 * stream, reader or system ID into a DOM Document via UJAXP, and init reads the root element's
 * attributes. makeElement and the makeTextElement overloads write the fields back, leaving out any
 * that are null. Every field is a String or Long, so the copy constructor and clone give an
 * independent object. The static isMatch methods check an element's name and emptiness without
 * building an object, and isMatchHungry also consumes the element from a stack.
 */
package jp.co.pelvalix.egleg.rlx.recorderorder;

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

public class RlxRecorderQueueEntry implements Serializable,Cloneable{

	private String entryID_;
	private String directory_;
	private String summary_;
	/**
	 * Boxed so an absent LastUpdate stays null and is left out of every output form.
	 */
	private Long lastUpdate_;
	private String status_;

	/**
	 * 空のデータ構造を生成する。
	 **/
	public RlxRecorderQueueEntry() {
		// Three string fields get defaults while LastUpdate and Status stay null, so a fresh entry
		// writes EntryID, Directory and Summary attributes and omits the other two.
		entryID_ = "";
		directory_ = "";
		summary_ = "";
	}
	public RlxRecorderQueueEntry( RlxRecorderQueueEntry object ) {
		setup( object );
	}
	public RlxRecorderQueueEntry( RStack stack ) {
		setup( stack );
	}
	public RlxRecorderQueueEntry( Document document ) {
		setup( document.getDocumentElement() );
	}
	public RlxRecorderQueueEntry( Element element ) {
		setup( element );
	}
	public RlxRecorderQueueEntry( File file )
	throws IOException, SAXException, ParserConfigurationException {
		setup( file );
	} 
	public RlxRecorderQueueEntry( String systemId )
	throws IOException, SAXException, ParserConfigurationException {
		setup( systemId );
	} 
	public RlxRecorderQueueEntry( URL url ) 
	throws IOException, SAXException, ParserConfigurationException {
		setup( url );
	}
	public RlxRecorderQueueEntry( InputStream in ) 
	throws IOException, SAXException, ParserConfigurationException {
		setup( in );
	}
	public RlxRecorderQueueEntry( InputSource in )
	throws IOException, SAXException, ParserConfigurationException {
		setup( in );
	}
	public RlxRecorderQueueEntry( Reader in ) 
	throws IOException, SAXException, ParserConfigurationException {
		setup( in );
	}
	/**
	 * Copying references is enough here because String and Long values are immutable and there is
	 * no child object to clone.
	 */
	public void setup( RlxRecorderQueueEntry object ) {
		setEntryID( object.getEntryID() );
		setDirectory( object.getDirectory() );
		setSummary( object.getSummary() );
		setLastUpdate( object.getLastUpdateAsLong() );
		setStatus( object.getStatus() );
	}
	
	public void setup( Document doc ) {
		setup( doc.getDocumentElement() );
	}
	public void setup( Element elem ) {
		init( elem );
	}
	/**
	 * Pops the element from the caller's stack, advancing that stack past this entry.
	 */
	public void setup( RStack stack ) {
		init( stack.popElement() );
	}
	/**
	 * All five fields are overwritten from the element's attributes, so values set before a
	 * repeated setup don't survive it.
	 */
	private void init( Element elem ) {
		RStack stack = new RStack( elem );
		entryID_ = URelaxer.getAttributePropertyAsString( elem, "EntryID" );
		directory_ = URelaxer.getAttributePropertyAsString( elem, "Directory" );
		summary_ = URelaxer.getAttributePropertyAsString( elem, "Summary" );
		lastUpdate_ = URelaxer.getAttributePropertyAsLongObject( elem, "LastUpdate" );
		status_ = URelaxer.getAttributePropertyAsString( elem, "Status" );
	}
	@Override
	public Object clone() {
		return new RlxRecorderQueueEntry( this );
	}
	/**
	 * Elements must be created by their owning document, hence the Document check; attributes are
	 * set only for non-null fields, and the element is appended after into's existing children.
	 */
	public void makeElement( Node into ) {
		Document factory;
		if ( into instanceof Document ) {
			factory = (Document)into;
		} else {
			factory = into.getOwnerDocument(); 
		}
		Element elem = factory.createElement( "RecorderQueueEntry" );
		if ( entryID_!=null ) {
			URelaxer.setAttributePropertyByString( elem, "EntryID", entryID_ );
		}
		if ( directory_!=null ) {
			URelaxer.setAttributePropertyByString( elem, "Directory", directory_ );
		}
		if ( summary_!=null ) {
			URelaxer.setAttributePropertyByString( elem, "Summary", summary_ );
		}
		if ( lastUpdate_!=null ) {
			URelaxer.setAttributePropertyByLong( elem, "LastUpdate", lastUpdate_ );
		}
		if ( status_!=null ) {
			URelaxer.setAttributePropertyByString( elem, "Status", status_ );
		}
		into.appendChild( elem );
	}
	public void setup( File file ) 
	throws IOException, SAXException, ParserConfigurationException {
		setup( file.toURL() );
	}

	/**
	 * If UJAXP throws while parsing, setup(Document) is never reached and every field keeps its
	 * old value.
	 */
	public void setup( String systemId ) 
	throws IOException, SAXException, ParserConfigurationException {
		setup( UJAXP.getDocument( systemId, 0 ) );
	}

	public void setup( URL url ) 
	throws IOException, SAXException, ParserConfigurationException {
		setup( UJAXP.getDocument( url, 0 ) );
	}

	public void setup( InputStream in ) 
	throws IOException, SAXException, ParserConfigurationException {
		setup( UJAXP.getDocument( in, 0 ) );
	}

	public void setup( InputSource in ) 
	throws IOException, SAXException, ParserConfigurationException {
		setup( UJAXP.getDocument( in, 0 ) );
	}

	public void setup( Reader in ) 
	throws IOException, SAXException, ParserConfigurationException {
		setup( UJAXP.getDocument( in, 0 ) );
	}

	
	/**
	 * makeElement appends to the empty new document, so the RecorderQueueEntry element becomes its
	 * root.
	 */
	public Document makeDocument() 
	throws ParserConfigurationException {
		Document factory = UJAXP.makeDocument();
		makeElement( factory );
		return factory;
	}
	public final String getEntryID() {
		return entryID_;
	}

	public final void setEntryID( String value ) {
		entryID_ = value;
	}

	public final String getDirectory() {
		return directory_;
	}

	public final void setDirectory( String value ) {
		directory_ = value;
	}

	public final String getSummary() {
		return summary_;
	}

	public final void setSummary( String value ) {
		summary_ = value;
	}

	/**
	 * Returns -1 when no LastUpdate is set, which can't be told from a stored -1; checkLastUpdate
	 * tells the two apart.
	 */
	public long getLastUpdate() {
		return (lastUpdate_==null) ? -1L : lastUpdate_.longValue() ;
	}

	/**
	 * alt is returned only when LastUpdate is absent; a stored value wins, even -1, so
	 * getLastUpdate(0) on a stored -1 gives -1.
	 */
	public long getLastUpdate( long alt ) {
		return (lastUpdate_==null) ? alt : lastUpdate_.longValue() ;
	}

	public Long getLastUpdateAsLong() {
		return lastUpdate_;
	}

	public boolean checkLastUpdate() { // is it present?
		return (lastUpdate_!=null) ? true : false ;
	}

	/**
	 * Boxes the primitive, so after this call checkLastUpdate is true whatever the number.
	 */
	public void setLastUpdate( long value ) {
		lastUpdate_ = new Long( value );
	}

	public void setLastUpdate( Long value ) {
		lastUpdate_ = value;
	}

	public final String getStatus() {
		return status_;
	}

	public final void setStatus( String value ) {
		status_ = value;
	}

	public String makeTextDocument() {
		StringBuffer buffer = new StringBuffer();
		makeTextElement( buffer );
		return new String( buffer );
	}
	/**
	 * Attributes appear in the fixed order EntryID, Directory, Summary, LastUpdate, Status, each
	 * only when non-null; string values pass through escapeAttrQuot because they sit inside double
	 * quotes, while LastUpdate is numeric and is not escaped. The element is closed with an
	 * explicit end tag and nothing between.
	 */
	public void makeTextElement( StringBuffer buffer ) {
		buffer.append( "<RecorderQueueEntry" );
		if ( entryID_!=null ) {
			buffer.append( " EntryID=\"" );
			buffer.append( URelaxer.escapeAttrQuot( URelaxer.getString( getEntryID() ) ) );
			buffer.append( "\"" );
		}
		if ( directory_!=null ) {
			buffer.append( " Directory=\"" );
			buffer.append( URelaxer.escapeAttrQuot( URelaxer.getString( getDirectory() ) ) );
			buffer.append( "\"" );
		}
		if ( summary_!=null ) {
			buffer.append( " Summary=\"" );
			buffer.append( URelaxer.escapeAttrQuot( URelaxer.getString( getSummary() ) ) );
			buffer.append( "\"" );
		}
		if ( lastUpdate_!=null ) {
			buffer.append( " LastUpdate=\"" );
			buffer.append( URelaxer.getString( getLastUpdate() ) );
			buffer.append( "\"" );
		}
		if ( status_!=null ) {
			buffer.append( " Status=\"" );
			buffer.append( URelaxer.escapeAttrQuot( URelaxer.getString( getStatus() ) ) );
			buffer.append( "\"" );
		}
		buffer.append( ">" );
		buffer.append( "</RecorderQueueEntry>" );
	}
	/**
	 * Same markup as the StringBuffer version, written straight to the writer; an IOException
	 * partway through can leave a partial element written.
	 */
	public void makeTextElement( Writer writer )
	throws IOException {
		writer.write( "<RecorderQueueEntry" );
		if ( entryID_!=null ) {
			writer.write( " EntryID=\"" );
			writer.write( URelaxer.escapeAttrQuot( URelaxer.getString( getEntryID() ) ) );
			writer.write( "\"" );
		}
		if ( directory_!=null ) {
			writer.write( " Directory=\"" );
			writer.write( URelaxer.escapeAttrQuot( URelaxer.getString( getDirectory() ) ) );
			writer.write( "\"" );
		}
		if ( summary_!=null ) {
			writer.write( " Summary=\"" );
			writer.write( URelaxer.escapeAttrQuot( URelaxer.getString( getSummary() ) ) );
			writer.write( "\"" );
		}
		if ( lastUpdate_!=null ) {
			writer.write( " LastUpdate=\"" );
			writer.write( URelaxer.getString( getLastUpdate() ) );
			writer.write( "\"" );
		}
		if ( status_!=null ) {
			writer.write( " Status=\"" );
			writer.write( URelaxer.escapeAttrQuot( URelaxer.getString( getStatus() ) ) );
			writer.write( "\"" );
		}
		writer.write( ">" );
		writer.write( "</RecorderQueueEntry>" );
	}
	/**
	 * PrintWriter records errors for checkError instead of throwing, so a failed write here raises
	 * nothing to the caller.
	 */
	public void makeTextElement( PrintWriter write ) {
		write.print( "<RecorderQueueEntry" );
		if ( entryID_!=null ) {
			write.print( " EntryID=\"" );
			write.print( URelaxer.escapeAttrQuot( URelaxer.getString( getEntryID() ) ) );
			write.print( "\"" );
		}
		if ( directory_!=null ) {
			write.print( " Directory=\"" );
			write.print( URelaxer.escapeAttrQuot( URelaxer.getString( getDirectory() ) ) );
			write.print( "\"" );
		}
		if ( summary_!=null ) {
			write.print( " Summary=\"" );
			write.print( URelaxer.escapeAttrQuot( URelaxer.getString( getSummary() ) ) );
			write.print( "\"" );
		}
		if ( lastUpdate_!=null ) {
			write.print( " LastUpdate=\"" );
			write.print( URelaxer.getString( getLastUpdate() ) );
			write.print( "\"" );
		}
		if ( status_!=null ) {
			write.print( " Status=\"" );
			write.print( URelaxer.escapeAttrQuot( URelaxer.getString( getStatus() ) ) );
			write.print( "\"" );
		}
		write.print( ">" );
		write.print( "</RecorderQueueEntry>" );
	}
	public void makeTextAttribute( StringBuffer buffer ) {
	}
	public void makeTextAttribute( Writer writer )
	throws IOException {
	}
	public void makeTextAttribute( PrintWriter write ) {
	}

	public String getEntryIDAsString() {
		return URelaxer.getString( getEntryID() );
	}
	public String getDirectoryAsString() {
		return URelaxer.getString( getDirectory() );
	}
	public String getSummaryAsString() {
		return URelaxer.getString( getSummary() );
	}
	/**
	 * An absent LastUpdate is rendered from the -1 that getLastUpdate returns.
	 */
	public String getLastUpdateAsString() {
		return URelaxer.getString( getLastUpdate() );
	}
	public String getStatusAsString() {
		return URelaxer.getString( getStatus() );
	}
	public void setEntryIDByString( String value ) {
		setEntryID( value );
	}
	public void setDirectoryByString( String value ) {
		setDirectory( value );
	}
	public void setSummaryByString( String value ) {
		setSummary( value );
	}
	/**
	 * Long.parseLong throws NumberFormatException on null, empty or non-numeric text before any
	 * assignment, so the old value stays.
	 */
	public void setLastUpdateByString( String value ) {
		setLastUpdate( Long.parseLong( value ) );
	}
	public void setStatusByString( String value ) {
		setStatus( value );
	}
	
	/**
	 * Falls back to Object's identity text if building the markup throws.
	 */
	@Override
	public String toString() {
		try {
			return makeTextDocument();
		} catch ( Exception exception ) {
			return super.toString();
		}
	}
	
	/**
	 * Matches only an element named RecorderQueueEntry whose stack over its content reports empty;
	 * the stack is built locally, so no caller state moves.
	 */
	public static boolean isMatch( Element elem ) {
		if ( !URelaxer.isTargetElement( elem, "RecorderQueueEntry" ) ) {
			return false;
		}
		RStack stack = new RStack( elem );
		int i = 0;
		i = 0;
		if ( !stack.isEmptyElement() ) {
			return false;
		}
		return true;
	}
	/**
	 * Looks at the next element without removing it; an empty stack gives false.
	 */
	public static boolean isMatch( RStack stack ) {
		Element elem = stack.peekElement();
		if ( elem==null ) {
			return false;
		}
		return isMatch( elem );
	}
	/**
	 * Pops the element only on a match, so a failed test leaves the stack where it was for the
	 * next candidate.
	 */
	public static boolean isMatchHungry( RStack stack ) {
		Element elem = stack.peekElement();
		if ( elem==null ) {
			return false;
		}
		if ( isMatch( elem ) ) {
			stack.popElement();
			return true;
		}
		return false;
	}
}
