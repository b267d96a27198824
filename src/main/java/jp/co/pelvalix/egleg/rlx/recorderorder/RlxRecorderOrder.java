/*
 * Holds one RecorderOrder XML element as Java fields: the DeviceID, QueueStatus and LastUpdate
 * attributes plus one RlxInProgress and one RlxQueueing child. Input from a file, URL, stream,
 * reader or system ID is parsed by UJAXP into a DOM Document. Its root element reaches init, which
 * reads the attributes and hands the element's content to the two child types through one shared
 * RStack. Output goes the other way, as DOM nodes through makeElement or as markup text through
 * the makeTextElement overloads, and null attributes are left out. The static isMatch methods test
 * whether an element has this shape without building an object.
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

public class RlxRecorderOrder implements Serializable,Cloneable{
	/**
	 * Constants for QueueStatus values; setQueueStatus accepts any string, so nothing in this
	 * class limits the field to these two.
	 */
	public static final String QUEUESTATUS_HELD = "Held" ;
	public static final String QUEUESTATUS_RUNNING = "Running" ;

	private String deviceID_;
	private String queueStatus_;
	/**
	 * Boxed so an absent LastUpdate can be told apart from any number; null means absent and
	 * suppresses the attribute on output.
	 */
	private Long lastUpdate_;
	private RlxInProgress inProgress_; // type:jp.co.pelvalix.egleg.rlx.recorderorder.RlxInProgress
	private RlxQueueing queueing_; // type:jp.co.pelvalix.egleg.rlx.recorderorder.RlxQueueing

	/**
	 * 空のデータ構造を生成する。
	 **/
	public RlxRecorderOrder() {
		// Only the device ID gets a default; the other fields stay null, and both children must be
		// set before makeElement or makeTextElement, which call them without a null check.
		deviceID_ = "";
	}
	public RlxRecorderOrder( RlxRecorderOrder object ) {
		setup( object );
	}
	public RlxRecorderOrder( RStack stack ) {
		setup( stack );
	}
	public RlxRecorderOrder( Document document ) {
		setup( document.getDocumentElement() );
	}
	public RlxRecorderOrder( Element element ) {
		setup( element );
	}
	public RlxRecorderOrder( File file )
	throws IOException, SAXException, ParserConfigurationException {
		setup( file );
	} 
	public RlxRecorderOrder( String systemId )
	throws IOException, SAXException, ParserConfigurationException {
		setup( systemId );
	} 
	public RlxRecorderOrder( URL url ) 
	throws IOException, SAXException, ParserConfigurationException {
		setup( url );
	}
	public RlxRecorderOrder( InputStream in ) 
	throws IOException, SAXException, ParserConfigurationException {
		setup( in );
	}
	public RlxRecorderOrder( InputSource in )
	throws IOException, SAXException, ParserConfigurationException {
		setup( in );
	}
	public RlxRecorderOrder( Reader in ) 
	throws IOException, SAXException, ParserConfigurationException {
		setup( in );
	}
	/**
	 * Attribute values are copied by reference, but each child is cloned so the copy shares no
	 * child object with the source; a null child in the source leaves this object's child as it
	 * was, which is null for a new object.
	 */
	public void setup( RlxRecorderOrder object ) {
		setDeviceID( object.getDeviceID() );
		setQueueStatus( object.getQueueStatus() );
		setLastUpdate( object.getLastUpdateAsLong() );
		if ( object.inProgress_!=null ) {
			setInProgress( (RlxInProgress)object.getInProgress().clone() );
		}
		if ( object.queueing_!=null ) {
			setQueueing( (RlxQueueing)object.getQueueing().clone() );
		}
	}
	
	public void setup( Document doc ) {
		setup( doc.getDocumentElement() );
	}
	/**
	 * Every field is replaced from the element; the Document and parsing overloads all end up in
	 * init through here.
	 */
	public void setup( Element elem ) {
		init( elem );
	}
	/**
	 * Takes the next element off the caller's stack, so that stack advances past this
	 * RecorderOrder element.
	 */
	public void setup( RStack stack ) {
		init( stack.popElement() );
	}
	/**
	 * One fresh stack over the element's content is passed first to RlxInProgress and then to
	 * RlxQueueing, so the order of these two constructions is the order the children are read from
	 * it.
	 */
	private void init( Element elem ) {
		RStack stack = new RStack( elem );
		deviceID_ = URelaxer.getAttributePropertyAsString( elem, "DeviceID" );
		queueStatus_ = URelaxer.getAttributePropertyAsString( elem, "QueueStatus" );
		lastUpdate_ = URelaxer.getAttributePropertyAsLongObject( elem, "LastUpdate" );
		setInProgress( new RlxInProgress( stack ) );
		setQueueing( new RlxQueueing( stack ) );
	}
	@Override
	public Object clone() {
		return new RlxRecorderOrder( this );
	}
	/**
	 * Elements must be created by the document that will hold them, so a Document is used directly
	 * and any other node supplies its owner; the new element is appended after into's existing
	 * children.
	 */
	public void makeElement( Node into ) {
		Document factory;
		if ( into instanceof Document ) {
			factory = (Document)into;
		} else {
			factory = into.getOwnerDocument(); 
		}
		Element elem = factory.createElement( "RecorderOrder" );
		if ( deviceID_!=null ) {
			URelaxer.setAttributePropertyByString( elem, "DeviceID", deviceID_ );
		}
		if ( queueStatus_!=null ) {
			URelaxer.setAttributePropertyByString( elem, "QueueStatus", queueStatus_ );
		}
		if ( lastUpdate_!=null ) {
			URelaxer.setAttributePropertyByLong( elem, "LastUpdate", lastUpdate_ );
		}
		// Children are written after the attributes and in the same order init reads them.
		inProgress_.makeElement( elem );
		queueing_.makeElement( elem );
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

	
	public Document makeDocument() 
	throws ParserConfigurationException {
		// makeElement appends to the empty new document, so the RecorderOrder element becomes its
		// root.
		Document factory = UJAXP.makeDocument();
		makeElement( factory );
		return factory;
	}
	public final String getDeviceID() {
		return deviceID_;
	}

	public final void setDeviceID( String value ) {
		deviceID_ = value;
	}

	public final String getQueueStatus() {
		return queueStatus_;
	}

	public final void setQueueStatus( String value ) {
		queueStatus_ = value;
	}

	/**
	 * Returns -1 when no LastUpdate is set, which can't be told from a stored -1; use
	 * checkLastUpdate or the alt overload when that matters.
	 */
	public long getLastUpdate() {
		return (lastUpdate_==null) ? -1L : lastUpdate_.longValue() ;
	}

	public long getLastUpdate( long alt ) {
		return (lastUpdate_==null) ? alt : lastUpdate_.longValue() ;
	}

	public Long getLastUpdateAsLong() {
		return lastUpdate_;
	}

	public boolean checkLastUpdate() { // is it present?
		return (lastUpdate_!=null) ? true : false ;
	}

	public void setLastUpdate( long value ) {
		lastUpdate_ = new Long( value );
	}

	public void setLastUpdate( Long value ) {
		lastUpdate_ = value;
	}

	public final RlxInProgress getInProgress() {
		return inProgress_;
	}

	public final void setInProgress( RlxInProgress value ) {
		inProgress_ = value;
	}

	public final RlxQueueing getQueueing() {
		return queueing_;
	}

	public final void setQueueing( RlxQueueing value ) {
		queueing_ = value;
	}

	/**
	 * The result holds just the element markup, with no XML declaration.
	 */
	public String makeTextDocument() {
		StringBuffer buffer = new StringBuffer();
		makeTextElement( buffer );
		return new String( buffer );
	}
	/**
	 * String values pass through escapeAttrQuot because each sits inside double quotes, while
	 * LastUpdate is numeric and is not escaped; attributes appear in the fixed order DeviceID,
	 * QueueStatus, LastUpdate, each only when non-null, before both children and the end tag.
	 */
	public void makeTextElement( StringBuffer buffer ) {
		buffer.append( "<RecorderOrder" );
		if ( deviceID_!=null ) {
			buffer.append( " DeviceID=\"" );
			buffer.append( URelaxer.escapeAttrQuot( URelaxer.getString( getDeviceID() ) ) );
			buffer.append( "\"" );
		}
		if ( queueStatus_!=null ) {
			buffer.append( " QueueStatus=\"" );
			buffer.append( URelaxer.escapeAttrQuot( URelaxer.getString( getQueueStatus() ) ) );
			buffer.append( "\"" );
		}
		if ( lastUpdate_!=null ) {
			buffer.append( " LastUpdate=\"" );
			buffer.append( URelaxer.getString( getLastUpdate() ) );
			buffer.append( "\"" );
		}
		buffer.append( ">" );
		inProgress_.makeTextElement( buffer );
		queueing_.makeTextElement( buffer );
		buffer.append( "</RecorderOrder>" );
	}
	/**
	 * Same markup as the StringBuffer version, written straight to the writer; an IOException
	 * partway through can leave a partial element written.
	 */
	public void makeTextElement( Writer writer )
	throws IOException {
		writer.write( "<RecorderOrder" );
		if ( deviceID_!=null ) {
			writer.write( " DeviceID=\"" );
			writer.write( URelaxer.escapeAttrQuot( URelaxer.getString( getDeviceID() ) ) );
			writer.write( "\"" );
		}
		if ( queueStatus_!=null ) {
			writer.write( " QueueStatus=\"" );
			writer.write( URelaxer.escapeAttrQuot( URelaxer.getString( getQueueStatus() ) ) );
			writer.write( "\"" );
		}
		if ( lastUpdate_!=null ) {
			writer.write( " LastUpdate=\"" );
			writer.write( URelaxer.getString( getLastUpdate() ) );
			writer.write( "\"" );
		}
		writer.write( ">" );
		inProgress_.makeTextElement( writer );
		queueing_.makeTextElement( writer );
		writer.write( "</RecorderOrder>" );
	}
	/**
	 * PrintWriter records errors for checkError instead of throwing, so a failed write here raises
	 * nothing to the caller.
	 */
	public void makeTextElement( PrintWriter write ) {
		write.print( "<RecorderOrder" );
		if ( deviceID_!=null ) {
			write.print( " DeviceID=\"" );
			write.print( URelaxer.escapeAttrQuot( URelaxer.getString( getDeviceID() ) ) );
			write.print( "\"" );
		}
		if ( queueStatus_!=null ) {
			write.print( " QueueStatus=\"" );
			write.print( URelaxer.escapeAttrQuot( URelaxer.getString( getQueueStatus() ) ) );
			write.print( "\"" );
		}
		if ( lastUpdate_!=null ) {
			write.print( " LastUpdate=\"" );
			write.print( URelaxer.getString( getLastUpdate() ) );
			write.print( "\"" );
		}
		write.print( ">" );
		inProgress_.makeTextElement( write );
		queueing_.makeTextElement( write );
		write.print( "</RecorderOrder>" );
	}
	public void makeTextAttribute( StringBuffer buffer ) {
	}
	public void makeTextAttribute( Writer writer )
	throws IOException {
	}
	public void makeTextAttribute( PrintWriter write ) {
	}

	public String getDeviceIDAsString() {
		return URelaxer.getString( getDeviceID() );
	}
	public String getQueueStatusAsString() {
		return URelaxer.getString( getQueueStatus() );
	}
	/**
	 * An absent LastUpdate is rendered from the -1 that getLastUpdate returns.
	 */
	public String getLastUpdateAsString() {
		return URelaxer.getString( getLastUpdate() );
	}
	public void setDeviceIDByString( String value ) {
		setDeviceID( value );
	}
	public void setQueueStatusByString( String value ) {
		setQueueStatus( value );
	}
	/**
	 * Long.parseLong throws NumberFormatException on null, empty or non-numeric text before any
	 * assignment, so the old value stays.
	 */
	public void setLastUpdateByString( String value ) {
		setLastUpdate( Long.parseLong( value ) );
	}
	
	/**
	 * Falls back to Object's identity text if building the markup throws, for example when a child
	 * is null.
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
	 * Requires the RecorderOrder name, then RlxInProgress and RlxQueueing checks that must both
	 * succeed in that order on one stack, and finally a stack that reports empty; the stack is
	 * local, so no caller state moves.
	 */
	public static boolean isMatch( Element elem ) {
		if ( !URelaxer.isTargetElement( elem, "RecorderOrder" ) ) {
			return false;
		}
		RStack stack = new RStack( elem );
		int i = 0;
		i = 0;
		if ( !RlxInProgress.isMatchHungry( stack ) ) {
			return false;
		}
		i = 1;
		if ( !RlxQueueing.isMatchHungry( stack ) ) {
			return false;
		}
		i = 1;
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
