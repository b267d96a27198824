/*
 * Maps one ExposureControl element in the schema namespace to a Java object with two optional
 * string attributes, SeparationName and ExposureOrd. Every input form (file, URI, URL, stream,
 * reader, InputSource, Document, stack) ends in init, which records the element's namespace
 * declarations in the shared RNSContext and reads both attributes. Output goes to a DOM node
 * through makeElement or to text through the three makeTextElement overloads. In every output path
 * a null attribute is left out. The static isMatch and isMatchHungry let a parent such as
 * ScrExposureControlPool test an RStack before it builds an instance from it.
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

public class ScrExposureControl implements Serializable , Cloneable , IRNSContainer , IRNode {
    /**
     * Namespace context for this node. init adds the parsed element's declarations to it, and both
     * output paths ask it for prefixes and mappings, so replacing it through rSetRNSContext
     * changes how later output is qualified.
     */
    private RNSContext rNSContext_ = new RNSContext( this , "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0" );

    /**
     * Attribute text as read or set; null means the attribute is written nowhere on output.
     */
    private String  scrSeparationName_;
    private String  scrExposureOrd_;
    /**
     * Set by the owning pool when this node is added to it; setup and clone never touch it.
     */
    private IRNode  parentRNode_;

    public ScrExposureControl(){
    }

    /**
     * Copies only the two attributes; the new object keeps its own fresh namespace context and has
     * no parent.
     */
    public ScrExposureControl( ScrExposureControl src ){
        setup( src );
    }

    /**
     * Takes its element by popping the stack, so the caller's position moves past it.
     */
    public ScrExposureControl( RStack stack ){
        setup( stack );
    }

    public ScrExposureControl( Document doc ){
        setup( doc.getDocumentElement() );
    }

    public ScrExposureControl( Element element ){
        setup( element );
    }

    public ScrExposureControl( File file ) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException{
        setup( file );
    }

    public ScrExposureControl( String uri ) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException{
        setup( uri );
    }

    public ScrExposureControl( java.net.URL url ) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException{
        setup( url );
    }

    public ScrExposureControl( InputStream in ) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException{
        setup( in );
    }

    public ScrExposureControl( InputSource src ) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException{
        setup( src );
    }

    public ScrExposureControl( Reader reader ) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException{
        setup( reader );
    }

    /**
     * Sharing the String references is a full copy of the data because strings are immutable;
     * namespace context and parent link are left as they are.
     */
    public void setup( ScrExposureControl src ) {
        setScrSeparationName( src.getScrSeparationName() );
        setScrExposureOrd( src.getScrExposureOrd() );
    }

    public void setup( Document doc ) {
        setup( doc.getDocumentElement() );
    }

    public void setup( Element element ) {
        init( element );
    }

    /**
     * Callers check isMatch first, as the pool's init loop does, because popElement consumes
     * whatever element is next.
     */
    public void setup( RStack stack ) {
        init( stack.popElement() );
    }

    /**
     * Declarations are recorded before the attributes are read, and each field is assigned
     * whatever the lookup by namespace and local name returns, so a re-parse replaces any earlier
     * value.
     */
    private void init( Element element ) {
        new RStack( element );
        rNSContext_.declareNamespace( element );
        scrSeparationName_ = URelaxer2.getAttributePropertyAsString( element , "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0" , "SeparationName" );
        scrExposureOrd_ = URelaxer2.getAttributePropertyAsString( element , "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0" , "ExposureOrd" );
    }

    /**
     * Goes through the copy constructor, so the clone carries the attributes but not the namespace
     * context or parent.
     */
    public Object clone() {
        return new ScrExposureControl( this );
    }

    /**
     * Takes either a Document, which then creates and receives the element as its root, or any
     * node inside one, whose owner document creates it; the element is appended only after its
     * attributes are set.
     */
    public void makeElement( Node node ){
        final String SCREEN_NS = "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0";
        Document doc = ( node instanceof Document ? ( Document ) node : node.getOwnerDocument()   );
        Element element = doc.createElementNS( SCREEN_NS , "ExposureControl"   );
        // Namespace setup comes first, and the same context is passed to each attribute write.
        rNSContext_.setupNamespace( element );
        if ( scrSeparationName_ != null ) {
            URelaxer2.setAttributePropertyByString( element , SCREEN_NS , "SeparationName" , scrSeparationName_ , rNSContext_ );
        }
        if ( scrExposureOrd_ != null ) {
            URelaxer2.setAttributePropertyByString( element , SCREEN_NS , "ExposureOrd" , scrExposureOrd_ , rNSContext_ );
        }
        node.appendChild( element );
    }

    /**
     * A File is turned into a URL and parsed along the URL path.
     */
    public void setup( File file ) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException{
        setup( file.toURL() );
    }

    /**
     * Each parsed form becomes a Document and then its root element is read; parser and I/O errors
     * propagate unchanged as the declared exceptions.
     */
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

    /**
     * Builds an empty document and appends this element as its root.
     */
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

    public final String getScrSeparationName() {
        return scrSeparationName_;
    }

    public final void setScrSeparationName( String value ) {
        scrSeparationName_ = value;
    }

    public final String getScrExposureOrd() {
        return scrExposureOrd_;
    }

    public final void setScrExposureOrd( String value ) {
        scrExposureOrd_ = value;
    }

    public String makeTextDocument() {
        StringBuffer textBuf_ = new StringBuffer( );
        makeTextElement( textBuf_ );
        return new String( textBuf_ );
    }

    /**
     * Writes the start tag's qualified name, then the context's namespace mappings, then each
     * non-null attribute as name="value" with the value passed through escapeAttrQuot, then a
     * separate end tag; with SeparationName "Cyan" and ExposureOrd null, only
     * SeparationName="Cyan" is written before the "></" that starts the end tag.
     */
    public void makeTextElement( StringBuffer textBuf_ ){
        final String SCREEN_NS = "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0";
        String prefix = rNSContext_.getPrefixByUri( SCREEN_NS );
        textBuf_.append( "<" );
        URelaxer.makeQName( prefix , "ExposureControl" , textBuf_ );
        rNSContext_.makeNSMappings( textBuf_ );
        if ( scrSeparationName_ != null ) {
            textBuf_.append( " " );
            rNSContext_.makeQName( SCREEN_NS , "SeparationName" , textBuf_ );
            textBuf_.append( "=\"" );
            textBuf_.append( URelaxer.escapeAttrQuot( URelaxer.getString( getScrSeparationName() ) ) );
            textBuf_.append( "\"" );
        }
        if ( scrExposureOrd_ != null ) {
            textBuf_.append( " " );
            rNSContext_.makeQName( SCREEN_NS , "ExposureOrd" , textBuf_ );
            textBuf_.append( "=\"" );
            textBuf_.append( URelaxer.escapeAttrQuot( URelaxer.getString( getScrExposureOrd() ) ) );
            textBuf_.append( "\"" );
        }
        textBuf_.append( ">" );
        textBuf_.append( "</" );
        URelaxer.makeQName( prefix , "ExposureControl" , textBuf_ );
        textBuf_.append( ">" );
    }

    /**
     * Same output as the StringBuffer form; an IOException from the writer stops it partway and
     * leaves a partial element written.
     */
    public void makeTextElement(Writer textBuf_) throws java.io.IOException{
        final String SCREEN_NS = "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0";
        String prefix = rNSContext_.getPrefixByUri( SCREEN_NS );
        textBuf_.write( "<" );
        URelaxer.makeQName( prefix , "ExposureControl" , textBuf_ );
        rNSContext_.makeNSMappings( textBuf_ );
        if ( scrSeparationName_ != null ) {
            textBuf_.write( " " );
            rNSContext_.makeQName( SCREEN_NS , "SeparationName" , textBuf_ );
            textBuf_.write( "=\"" );
            textBuf_.write( URelaxer.escapeAttrQuot( URelaxer.getString( getScrSeparationName() ) ) );
            textBuf_.write( "\"" );
        }
        if ( scrExposureOrd_ != null ) {
            textBuf_.write( " " );
            rNSContext_.makeQName( SCREEN_NS , "ExposureOrd" , textBuf_ );
            textBuf_.write( "=\"" );
            textBuf_.write( URelaxer.escapeAttrQuot( URelaxer.getString( getScrExposureOrd() ) ) );
            textBuf_.write( "\"" );
        }
        textBuf_.write( ">" );
        textBuf_.write( "</" );
        URelaxer.makeQName( prefix , "ExposureControl" , textBuf_ );
        textBuf_.write( ">" );
    }

    /**
     * Same output again; PrintWriter does not throw, so write errors show up only through its
     * checkError.
     */
    public void makeTextElement(PrintWriter textBuf_) {
        final String SCREEN_NS = "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0";
        String prefix = rNSContext_.getPrefixByUri( SCREEN_NS );
        textBuf_.print( "<" );
        URelaxer.makeQName( prefix , "ExposureControl" , textBuf_ );
        rNSContext_.makeNSMappings( textBuf_ );
        if ( scrSeparationName_ != null ) {
            textBuf_.print( " " );
            rNSContext_.makeQName( SCREEN_NS , "SeparationName" , textBuf_ );
            textBuf_.print( "=\"" );
            textBuf_.print( URelaxer.escapeAttrQuot( URelaxer.getString( getScrSeparationName() ) ) );
            textBuf_.print( "\"" );
        }
        if ( scrExposureOrd_ != null ) {
            textBuf_.print( " " );
            rNSContext_.makeQName( SCREEN_NS , "ExposureOrd" , textBuf_ );
            textBuf_.print( "=\"" );
            textBuf_.print( URelaxer.escapeAttrQuot( URelaxer.getString( getScrExposureOrd() ) ) );
            textBuf_.print( "\"" );
        }
        textBuf_.print( ">" );
        textBuf_.print( "</" );
        URelaxer.makeQName( prefix , "ExposureControl" , textBuf_ );
        textBuf_.print( ">" );
    }

    /**
     * Attributes are already written inside makeTextElement, so these overloads add nothing.
     */
    public void makeTextAttribute( StringBuffer textBuf_ ){
    }

    public void makeTextAttribute(Writer textBuf_) throws java.io.IOException{
    }

    public void makeTextAttribute(PrintWriter textBuf_) {
    }

    public String getScrSeparationNameAsString( ) {
        return URelaxer.getString( getScrSeparationName() );
    }

    public String getScrExposureOrdAsString( ) {
        return URelaxer.getString( getScrExposureOrd() );
    }

    /**
     * The field is a String, so the text is stored as given.
     */
    public void setScrSeparationNameByString( String value ) {
        setScrSeparationName( value );
    }

    public void setScrExposureOrdByString( String value ) {
        setScrExposureOrd( value );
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
     * The list is never filled, so this always returns a zero-length array: this node has no child
     * nodes.
     */
    public IRNode[] rGetRNodes(){
        List buf_ = new ArrayList( );
        IRNode[] result_ = new IRNode[ buf_.size() ];
        result_ = ( IRNode[] ) buf_.toArray( result_ );
        return result_;
    }

    /**
     * Requires the ExposureControl local name in the schema namespace, then requires a fresh
     * RStack over the element to report isEmptyElement, so any content that stack sees rejects the
     * match.
     */
    public static boolean isMatch( Element element ) {
        if ( !URelaxer2.isTargetElement( element , "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0" , "ExposureControl" ) )
            return false;
        RStack stack = new RStack( element );
        boolean _return = false;
        if ( !stack.isEmptyElement() )
            return false;
        return true;
    }

    /**
     * Peeks without consuming; an exhausted stack with no element gives false.
     */
    public static boolean isMatch( RStack stack ) {
        Element element = stack.peekElement();
        if ( element == null )
            return false;
        else
            return isMatch( element );
    }

    /**
     * Pops the element only on a match, which lets the pool's isMatch walk its children one by
     * one.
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
