/*
 * Maps an ExposureControlPool element to an ordered list of ScrExposureControl children. Parsing
 * ends in init, which walks the element's children through one RStack and builds a child object
 * for each one as long as the next child matches. Each of those constructors pops the child it
 * reads, so the loop advances. The add and set methods point each stored non-null child's parent
 * link at this pool. Output, through makeElement or makeTextElement, wraps the children's own
 * output, in list order, inside one ExposureControlPool element. Copying and cloning duplicate the
 * list by cloning every child.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.rlx;

import java.io.File;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class ScrExposureControlPool implements Serializable , Cloneable , IRNSContainer , IRNode {
    /**
     * Namespace context for the pool element itself; each child keeps its own context for its own
     * tag.
     */
    private RNSContext rNSContext_ = new RNSContext( this , "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0" );

    /**
     * Children in document or insertion order; the add and set methods accept null and then just
     * skip the parent link.
     */
    private List  scrExposureControl_ = new ArrayList( );
    private IRNode  parentRNode_;

    public ScrExposureControlPool(){
    }

    public ScrExposureControlPool( ScrExposureControlPool src ){
        setup( src );
    }

    public ScrExposureControlPool( RStack stack ){
        setup( stack );
    }

    public ScrExposureControlPool( Document doc ){
        setup( doc.getDocumentElement() );
    }

    public ScrExposureControlPool( Element element ){
        setup( element );
    }

    public ScrExposureControlPool( File file ) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException{
        setup( file );
    }

    public ScrExposureControlPool( String uri ) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException{
        setup( uri );
    }

    public ScrExposureControlPool( java.net.URL url ) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException{
        setup( url );
    }

    public ScrExposureControlPool( InputStream in ) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException{
        setup( in );
    }

    public ScrExposureControlPool( InputSource src ) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException{
        setup( src );
    }

    public ScrExposureControlPool( Reader reader ) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException{
        setup( reader );
    }

    /**
     * Clears first, then clones each child of src, so later edits to a child in either pool do not
     * reach the other; each clone's parent becomes this pool through addScrExposureControl.
     */
    public void setup( ScrExposureControlPool src ) {
        scrExposureControl_.clear();
        int len = src.scrExposureControl_.size();
        for ( int cnt_ = 0; cnt_ < len; cnt_ ++ ) {
            addScrExposureControl( ( ScrExposureControl ) src.getScrExposureControl( cnt_ ).clone()   );
        }
    }

    public void setup( Document doc ) {
        setup( doc.getDocumentElement() );
    }

    public void setup( Element element ) {
        init( element );
    }

    /**
     * Pops the pool element from the caller's stack; its children are read from a separate stack
     * built in init.
     */
    public void setup( RStack stack ) {
        init( stack.popElement() );
    }

    /**
     * Clearing first makes a re-parse replace old children. isMatch only peeks and the
     * ScrExposureControl constructor pops, so each pass consumes one child; for children
     * ExposureControl, ExposureControl, Other, ExposureControl the loop stops at Other and the
     * list holds two entries.
     */
    private void init( Element element ) {
        RStack stack = new RStack( element );
        rNSContext_.declareNamespace( element );
        scrExposureControl_.clear();
        while ( ScrExposureControl.isMatch( stack ) ) {
            addScrExposureControl( new ScrExposureControl( stack )  );
        }
    }

    /**
     * Deep copy through setup(ScrExposureControlPool); the namespace context and parent are not
     * carried over.
     */
    public Object clone() {
        return new ScrExposureControlPool( this );
    }

    /**
     * Children are appended to the new element before it is attached to node, so the subtree joins
     * the document complete.
     */
    public void makeElement( Node node ){
        final String SCREEN_NS = "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0";
        Document doc = ( node instanceof Document ? ( Document ) node : node.getOwnerDocument()   );
        Element element = doc.createElementNS( SCREEN_NS , "ExposureControlPool"   );
        rNSContext_.setupNamespace( element );
        int len = scrExposureControl_.size( );
        for ( int cnt_ = 0; cnt_ < len; cnt_ ++ ) {
            ( ( ScrExposureControl ) scrExposureControl_.get( cnt_ )  ).makeElement( element );
        }
        node.appendChild( element );
    }

    /**
     * Every parse form builds a Document and reads its root element; errors propagate as the
     * declared exceptions.
     */
    public void setup( File file ) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException{
        setup( file.toURL() );
    }

    public void setup( String uri ) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException{
        setup( UJAXP.getDocument( uri , 2 ) );
    }

    public void setup( java.net.URL url ) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException{
        setup( UJAXP.getDocument( url , 2 ) );
    }

    public void setup( InputStream in ) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException{
        setup( UJAXP.getDocument( in , 2 ) );
    }

    public void setup( InputSource src ) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException{
        setup( UJAXP.getDocument( src , 2 ) );
    }

    public void setup( Reader reader ) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException{
        setup( UJAXP.getDocument( reader , 2 ) );
    }

    public Document makeDocument() throws javax.xml.parsers.ParserConfigurationException{
        Document doc = UJAXP.makeDocument();
        makeElement( doc );
        return doc;
    }

    public final RNSContext rGetRNSContext() {
        return rNSContext_;
    }

    public final void rSetRNSContext( RNSContext value ) {
        rNSContext_ = value;
    }

    /**
     * Returns a new array in list order, but the child objects in it are the pool's own, so
     * changing one changes the pool.
     */
    public final ScrExposureControl[] getScrExposureControl() {
        ScrExposureControl[] result_ = new ScrExposureControl[ scrExposureControl_.size() ];
        result_ = ( ScrExposureControl[] ) scrExposureControl_.toArray( result_ );
        return result_;
    }

    /**
     * Replaces the whole list with the array's entries in order; the second loop sets each parent
     * link again after all entries are added.
     */
    public final void setScrExposureControl( ScrExposureControl[] value )  {
        scrExposureControl_.clear();
        for ( int cnt_ = 0; cnt_ < value.length; cnt_ ++ ) {
            addScrExposureControl( value[ cnt_ ]   );
        }
        for ( int cnt_ = 0; cnt_ < value.length; cnt_ ++ ) {
            value[ cnt_ ].rSetParentRNode( this );
        }
    }

    /**
     * Leaves exactly one entry, which may be null.
     */
    public final void setScrExposureControl(  ScrExposureControl value  ) {
        scrExposureControl_.clear();
        addScrExposureControl( value );
        if ( value != null )
            value.rSetParentRNode( this );
    }

    public final void addScrExposureControl(  ScrExposureControl value  ) {
        scrExposureControl_.add( value );
        if ( value != null )
            value.rSetParentRNode( this );
    }

    /**
     * Appends the entries after any existing children, in array order.
     */
    public final void addScrExposureControl(  ScrExposureControl[] value ) {
        for ( int cnt_ = 0; cnt_ < value.length; cnt_ ++ ) {
            addScrExposureControl( value[ cnt_ ]   );
        }
        for ( int cnt_ = 0; cnt_ < value.length; cnt_ ++ ) {
            value[ cnt_ ].rSetParentRNode( this );
        }
    }

    public final int sizeScrExposureControl() {
        return scrExposureControl_.size();
    }

    /**
     * idx must lie in 0 to size minus 1, or the list throws IndexOutOfBoundsException.
     */
    public final ScrExposureControl getScrExposureControl( int idx ) {
        return ( ScrExposureControl ) scrExposureControl_.get( idx );
    }

    public final void setScrExposureControl( int idx, ScrExposureControl value ) {
        scrExposureControl_.set( idx , value );
        if ( value != null )
            value.rSetParentRNode( this );
    }

    /**
     * Inserts at idx and shifts later children up by one; idx may equal size to append.
     */
    public final void addScrExposureControl( int idx, ScrExposureControl value ) {
        scrExposureControl_.add( idx, value );
        if ( value != null )
            value.rSetParentRNode( this );
    }

    /**
     * The removed child's parent link still points at this pool.
     */
    public final void removeScrExposureControl( int idx ) {
        scrExposureControl_.remove( idx );
    }

    /**
     * ScrExposureControl does not override equals, so this removes the first entry that is the
     * same object.
     */
    public final void removeScrExposureControl( ScrExposureControl value ) {
        scrExposureControl_.remove( value );
    }

    public final void clearScrExposureControl() {
        scrExposureControl_.clear();
    }

    public String makeTextDocument() {
        StringBuffer textBuf_ = new StringBuffer( );
        makeTextElement( textBuf_ );
        return new String( textBuf_ );
    }

    /**
     * Writes the start tag with the pool context's mappings, closes it, appends each child's full
     * element in list order, then the end tag; an empty pool gives a start tag directly followed
     * by its end tag.
     */
    public void makeTextElement( StringBuffer textBuf_ ){
        final String SCREEN_NS = "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0";
        String prefix = rNSContext_.getPrefixByUri( SCREEN_NS );
        textBuf_.append( "<" );
        URelaxer.makeQName( prefix , "ExposureControlPool" , textBuf_ );
        rNSContext_.makeNSMappings( textBuf_ );
        textBuf_.append( ">" );
        int len = scrExposureControl_.size( );
        for ( int cnt_ = 0; cnt_ < len; cnt_ ++ ) {
            ( ( ScrExposureControl ) scrExposureControl_.get( cnt_ )  ).makeTextElement( textBuf_ );
        }
        textBuf_.append( "</" );
        URelaxer.makeQName( prefix , "ExposureControlPool" , textBuf_ );
        textBuf_.append( ">" );
    }

    /**
     * Same output as the StringBuffer form; an IOException from the writer or a child stops it
     * partway.
     */
    public void makeTextElement(Writer textBuf_) throws java.io.IOException{
        final String SCREEN_NS = "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0";
        String prefix = rNSContext_.getPrefixByUri( SCREEN_NS );
        textBuf_.write( "<" );
        URelaxer.makeQName( prefix , "ExposureControlPool" , textBuf_ );
        rNSContext_.makeNSMappings( textBuf_ );
        textBuf_.write( ">" );
        int len = scrExposureControl_.size( );
        for ( int cnt_ = 0; cnt_ < len; cnt_ ++ ) {
            ( ( ScrExposureControl ) scrExposureControl_.get( cnt_ )  ).makeTextElement( textBuf_ );
        }
        textBuf_.write( "</" );
        URelaxer.makeQName( prefix , "ExposureControlPool" , textBuf_ );
        textBuf_.write( ">" );
    }

    /**
     * Same output again; PrintWriter reports write errors only through checkError.
     */
    public void makeTextElement(PrintWriter textBuf_) {
        final String SCREEN_NS = "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0";
        String prefix = rNSContext_.getPrefixByUri( SCREEN_NS );
        textBuf_.print( "<" );
        URelaxer.makeQName( prefix , "ExposureControlPool" , textBuf_ );
        rNSContext_.makeNSMappings( textBuf_ );
        textBuf_.print( ">" );
        int len = scrExposureControl_.size( );
        for ( int cnt_ = 0; cnt_ < len; cnt_ ++ ) {
            ( ( ScrExposureControl ) scrExposureControl_.get( cnt_ )  ).makeTextElement( textBuf_ );
        }
        textBuf_.print( "</" );
        URelaxer.makeQName( prefix , "ExposureControlPool" , textBuf_ );
        textBuf_.print( ">" );
    }

    /**
     * The pool element has no attributes of its own, so these overloads write nothing.
     */
    public void makeTextAttribute( StringBuffer textBuf_ ){
    }

    public void makeTextAttribute(Writer textBuf_) throws java.io.IOException{
    }

    public void makeTextAttribute(PrintWriter textBuf_) {
    }

    /**
     * Falls back to Object's identity text if building the markup throws any exception.
     */
    public String toString() {
        try {
            return makeTextDocument();
        }
        catch( Exception e ){
            return super.toString();
        }
    }

    public final IRNode rGetParentRNode() {
        return parentRNode_;
    }

    public final void rSetParentRNode( IRNode value ) {
        parentRNode_ = value;
    }


    /**
     * Returns a new array of the children in list order, including any null entries.
     */
    public IRNode[] rGetRNodes(){
        List buf_ = new ArrayList( );
        buf_.addAll( scrExposureControl_ );
        IRNode[] result_ = new IRNode[ buf_.size() ];
        result_ = ( IRNode[] ) buf_.toArray( result_ );
        return result_;
    }

    /**
     * After the name check, consumes every leading child that ScrExposureControl accepts and
     * matches only if nothing is left, so a pool with no children matches while children
     * ExposureControl then Other fail.
     */
    public static boolean isMatch( Element element ) {
        if ( !URelaxer2.isTargetElement( element , "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0" , "ExposureControlPool" ) )
            return false;
        RStack stack = new RStack( element );
        boolean _return = false;
        while ( ScrExposureControl.isMatchHungry( stack ) ) {
            _return = true;
        }
        if ( !stack.isEmptyElement() )
            return false;
        return true;
    }

    /**
     * Peeks without consuming; an exhausted stack gives false.
     */
    public static boolean isMatch( RStack stack ) {
        Element element = stack.peekElement();
        if ( element == null )
            return false;
        else
            return isMatch( element );
    }

    /**
     * Pops the pool element only when it matches, so a failed test leaves the caller's stack
     * unchanged.
     */
    public static boolean isMatchHungry( RStack stack ) {
        Element element = stack.peekElement();
        if ( element == null )
            return false;
        else if ( isMatch( element ) ) {
            stack.popElement();
            return true;
        }
        else
            return false;
    }
}
