/*
 * Holds the three optional string attributes of a Media XML element and converts them to and from
 * XML. Every parsing constructor and setup overload ends in init, which reads DescriptiveName,
 * Dimension and ImpDimension from one element. File, URI, URL, stream, InputSource and Reader
 * input is first parsed into a Document by UJAXP, then passed on through setup(Document). Output
 * goes back either as a DOM child through makeElement or makeDocument, or as text through the
 * makeTextElement overloads, which skip any attribute whose field is null. The static isMatch
 * methods test whether an element, or the current stack entry, has the Media shape, and
 * isMatchHungry also consumes it.
 */
package jp.co.pelvalix.egleg.rlx.deviceprogress;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class RlxMedia implements Serializable, Cloneable
{

        /**
         * Null means the attribute is left out of both DOM and text output.
         */
        private String descriptiveName_;	// 属性<DescriptiveName>...ATTLIST/Media/DescriptiveName Type=#IMPLIED
        /**
         * Null by default and omitted from output while null; init replaces it with whatever is
         * read for the Dimension attribute.
         */
        private String dimension_;	// 属性<Dimension>...ATTLIST/Media/Dimension Type=#IMPLIED
        /**
         * Follows the same rule as dimension_: null is omitted from output, and init reads it from
         * ImpDimension.
         */
        private String impDimension_;	// 属性<ImpDimension>...ATTLIST/Media/ImpDimension Type=#IMPLIED
    /**
     * Only descriptiveName_ is initialised, so new RlxMedia() writes a DescriptiveName attribute
     * but no Dimension or ImpDimension until their setters are called.
     */
    public RlxMedia()
    {
        descriptiveName_ = "";
    }

    /**
     * The copy shares the same String objects, which cannot change, so later setter calls on
     * either instance do not affect the other.
     */
    public RlxMedia( RlxMedia copyFrom )
    {
        setup( copyFrom );
    }

    /**
     * setup calls popElement on the stack, so the caller's stack moves past the element this
     * instance is built from.
     */
    public RlxMedia( RStack stack )
    {
        setup( stack );
    }

    public RlxMedia( Document doc )
    {
        setup( doc );
    }
    public RlxMedia( Element element )
    {
        setup( element );
    }

    /**
     * The parsing constructors catch nothing, so IOException, SAXException and
     * ParserConfigurationException from reading or parsing reach the caller directly.
     */
    public RlxMedia( File file )throws IOException, SAXException, ParserConfigurationException
    {
        setup( file );
    }
    public RlxMedia( String uri )throws IOException, SAXException, ParserConfigurationException
    {
        setup( uri );
    }
    public RlxMedia( java.net.URL url )throws IOException, SAXException, ParserConfigurationException
    {
        setup( url );
    }
    public RlxMedia( InputStream in )throws IOException, SAXException, ParserConfigurationException
    {
        setup( in );
    }
    public RlxMedia( InputSource is )throws IOException, SAXException, ParserConfigurationException
    {
        setup( is );
    }
    public RlxMedia( Reader reader )throws IOException, SAXException, ParserConfigurationException
    {
        setup( reader );
    }
    /**
     * Overwrites all three fields, nulls included, so an attribute absent in copyFrom also becomes
     * absent here instead of keeping its old value.
     */
    public void setup( RlxMedia copyFrom )
    {
        setDescriptiveName( copyFrom.getDescriptiveName() );
        setDimension( copyFrom.getDimension() );
        setImpDimension( copyFrom.getImpDimension() );
    }

    public void setup( Document doc )
    {
        // Only the root element is read; the Document itself is not kept.
        setup( doc.getDocumentElement() );
    }

    public void setup( Element element )
    {
        init(element);
    }

    public void setup( RStack stack )
    {
        // The element is taken off the caller's stack before it is read, so a caller walking the
        // stack moves on to the next sibling.
        Element element = stack.popElement();
        init(element);
    }

    private void init( Element target )
    {
        RStack stack = new RStack ( target );

        {
            // Each field is replaced outright with what is read for its attribute name, so calling
            // setup again on an existing instance discards the earlier values rather than merging
            // with them.
            String textValue = URelaxer.getAttributePropertyAsString( target, "DescriptiveName" );
            descriptiveName_ = textValue;
        }

        {
            String textValue = URelaxer.getAttributePropertyAsString( target, "Dimension" );
            dimension_ = textValue;
        }

        {
            String textValue = URelaxer.getAttributePropertyAsString( target, "ImpDimension" );
            impDimension_ = textValue;
        }

    }

    /**
     * Builds the copy through the copy constructor instead of Object.clone, so no
     * CloneNotSupportedException can arise and the result is always an RlxMedia.
     */
    public Object clone() 
    {
        RlxMedia obj 
        = new RlxMedia(this);
        return obj;
    }

    /**
     * Accepts either a Document or any node inside one: the owning document creates the new Media
     * element, and it is appended as the last child of node. Under standard DOM rules a Document
     * that already has a root element rejects a second one with a DOMException, which makeDocument
     * avoids by passing a new empty document.
     */
    public void makeElement( Node node )
    {
        Document doc;
        if( node instanceof Document ){
            doc = (Document)node;
        }else{
            doc = node.getOwnerDocument();
        }

        Element element = doc.createElement( "Media" );

        // Null fields produce no attribute at all, which matches the null checks in the text
        // writers below.
        if( descriptiveName_ !=null ){
            URelaxer.setAttributePropertyByString( element, "DescriptiveName" ,descriptiveName_ );
        }

        if( dimension_ !=null ){
            URelaxer.setAttributePropertyByString( element, "Dimension" ,dimension_ );
        }

        if( impDimension_ !=null ){
            URelaxer.setAttributePropertyByString( element, "ImpDimension" ,impDimension_ );
        }

        node.appendChild( element);
    }

    public void setup( File file )throws IOException, SAXException, ParserConfigurationException
    {
        // The file is turned into a URL and then read exactly like any other URL input.
        java.net.URL url = file.toURL();

        setup( url );
    }
    public void setup( String uri )
                    throws IOException, SAXException, ParserConfigurationException
    {
        Document doc = UJAXP.getDocument( uri, 0 );
        setup( doc );
    }
    public void setup( java.net.URL url )
                    throws IOException, SAXException, ParserConfigurationException
    {
        Document doc = UJAXP.getDocument( url, 0 );
        setup( doc );
    }
    public void setup( InputStream in )
                    throws IOException, SAXException, ParserConfigurationException
    {
        Document doc = UJAXP.getDocument( in, 0 );
        setup( doc );
    }
    public void setup( InputSource is )
                    throws IOException, SAXException, ParserConfigurationException
    {
        Document doc = UJAXP.getDocument( is, 0 );
        setup( doc );
    }
    public void setup( Reader reader )
                    throws IOException, SAXException, ParserConfigurationException
    {
        Document doc = UJAXP.getDocument( reader, 0 );
        setup( doc );
    }

    /**
     * Builds a new document whose root is this Media element, because makeElement appends into the
     * empty document it is given.
     */
    public Document makeDocument() throws ParserConfigurationException
    {
        Document doc = UJAXP.makeDocument();
        makeElement( doc );
        return doc;
    }

    public final String getDescriptiveName(){
        return descriptiveName_;
    }
    public final void setDescriptiveName( String descriptiveName ){
        descriptiveName_ = descriptiveName;
    }
    public final String getDimension(){
        return dimension_;
    }
    public final void setDimension( String dimension ){
        dimension_ = dimension;
    }
    public final String getImpDimension(){
        return impDimension_;
    }
    public final void setImpDimension( String impDimension ){
        impDimension_ = impDimension;
    }
    public String makeTextDocument( )
    {
        // The whole element is serialised into one buffer; toString returns this result.
        StringBuffer buffer = new StringBuffer();

        makeTextElement( buffer );
        return new String( buffer );
    }

    /**
     * Writes a start tag holding the non-null attributes in the fixed order DescriptiveName,
     * Dimension, ImpDimension, then an immediate end tag, because Media has no content. Each value
     * passes through getString and escapeAttrQuot before it is placed between double quotes.
     * Example: with descriptiveName_ and impDimension_ set and dimension_ null, the tag carries
     * DescriptiveName then ImpDimension, and Dimension is skipped.
     */
    public void makeTextElement( StringBuffer buffer )
    {
        buffer.append( "<Media" );
        if( descriptiveName_ !=null ){
            buffer.append( " " );	 // 属性<DescriptiveName>...ATTLIST/Media/DescriptiveName Type=#IMPLIED
            buffer.append( "DescriptiveName" );
            buffer.append( "=" );
            buffer.append( '"' );
            buffer.append( URelaxer.escapeAttrQuot( URelaxer.getString( getDescriptiveName() )) );
            buffer.append( '"' );

        }
        if( dimension_ !=null ){
            buffer.append( " " );	// 属性<Dimension>...ATTLIST/Media/Dimension Type=#IMPLIED
            buffer.append( "Dimension" );
            buffer.append( "=" );
            buffer.append( '"' );
            buffer.append( URelaxer.escapeAttrQuot( URelaxer.getString( getDimension() )) );
            buffer.append( '"' );

        }
        if( impDimension_ !=null ){
            buffer.append( " " );	// 属性<ImpDimension>...ATTLIST/Media/ImpDimension Type=#IMPLIED
            buffer.append( "ImpDimension" );
            buffer.append( "=" );
            buffer.append( '"' );
            buffer.append( URelaxer.escapeAttrQuot( URelaxer.getString( getImpDimension() )) );
            buffer.append( '"' );

        }
        buffer.append( ">" );

        buffer.append( "</Media>" );
    }

    /**
     * Produces the same text as the StringBuffer version, written straight to the Writer. An
     * IOException from the writer stops output midway and leaves a partial element already
     * written.
     */
    public void makeTextElement( Writer writer ) throws IOException
    {
        writer.write( "<Media" );
        if( descriptiveName_ !=null ){
            writer.write( " " );	 // 属性<DescriptiveName>...ATTLIST/Media/DescriptiveName Type=#IMPLIED
            writer.write( "DescriptiveName" );
            writer.write( "=" );
            writer.write( '"' );
            writer.write( URelaxer.escapeAttrQuot( URelaxer.getString( getDescriptiveName() )) );
            writer.write( '"' );

        }
        if( dimension_ !=null ){
            writer.write( " " );	// 属性<Dimension>...ATTLIST/Media/Dimension Type=#IMPLIED
            writer.write( "Dimension" );
            writer.write( "=" );
            writer.write( '"' );
            writer.write( URelaxer.escapeAttrQuot( URelaxer.getString( getDimension() )) );
            writer.write( '"' );

        }
        if( impDimension_ !=null ){
            writer.write( " " );	// 属性<ImpDimension>...ATTLIST/Media/ImpDimension Type=#IMPLIED
            writer.write( "ImpDimension" );
            writer.write( "=" );
            writer.write( '"' );
            writer.write( URelaxer.escapeAttrQuot( URelaxer.getString( getImpDimension() )) );
            writer.write( '"' );

        }
        writer.write( ">" );

        writer.write( "</Media>" );
    }

    /**
     * Produces the same text through print calls. PrintWriter does not throw on write errors; they
     * surface only through its checkError method.
     */
    public void makeTextElement( PrintWriter writer )
    {
        writer.print( "<Media" );
        if( descriptiveName_ !=null ){
            writer.print( " " );	 // 属性<DescriptiveName>...ATTLIST/Media/DescriptiveName Type=#IMPLIED
            writer.print( "DescriptiveName" );
            writer.print( "=" );
            writer.print( '"' );
            writer.print( URelaxer.escapeAttrQuot( URelaxer.getString( getDescriptiveName() )) );
            writer.print( '"' );

        }
        if( dimension_ !=null ){
            writer.print( " " );	// 属性<Dimension>...ATTLIST/Media/Dimension Type=#IMPLIED
            writer.print( "Dimension" );
            writer.print( "=" );
            writer.print( '"' );
            writer.print( URelaxer.escapeAttrQuot( URelaxer.getString( getDimension() )) );
            writer.print( '"' );

        }
        if( impDimension_ !=null ){
            writer.print( " " );	// 属性<ImpDimension>...ATTLIST/Media/ImpDimension Type=#IMPLIED
            writer.print( "ImpDimension" );
            writer.print( "=" );
            writer.print( '"' );
            writer.print( URelaxer.escapeAttrQuot( URelaxer.getString( getImpDimension() )) );
            writer.print( '"' );

        }
        writer.print( ">" );

        writer.print( "</Media>" );
    }

    public void makeTextAttribute( StringBuffer buffer )
    {
    }

    public void makeTextAttribute( Writer writer ) throws IOException
    {
    }

    public void makeTextAttribute( PrintWriter writer )
    {
    }

    /**
     * ＸＭＬでこの要素がシリアライズ可能である文字列表現を返します。
     *
     * @return String
     */
    public String getDescriptiveNameAsString(){	 // 属性<DescriptiveName>...ATTLIST/Media/DescriptiveName Type=#IMPLIED
        // The raw field, null included, is handed to getString without a check here.
        return URelaxer.getString( getDescriptiveName() );
    }
    /**
     * ＸＭＬでこの要素がシリアライズ可能である文字列表現を返します。
     *
     * @return String
     */
    public String getDimensionAsString(){	// 属性<Dimension>...ATTLIST/Media/Dimension Type=#IMPLIED
        return URelaxer.getString( getDimension() );
    }
    /**
     * ＸＭＬでこの要素がシリアライズ可能である文字列表現を返します。
     *
     * @return String
     */
    public String getImpDimensionAsString(){	// 属性<ImpDimension>...ATTLIST/Media/ImpDimension Type=#IMPLIED
        return URelaxer.getString( getImpDimension() );
    }
    /**
     * Stores the text unchanged. No parsing is involved, unlike the numeric ByString setters of
     * RlxProgress.
     */
    public void setDescriptiveNameByString(String value){	 // 属性<DescriptiveName>...ATTLIST/Media/DescriptiveName Type=#IMPLIED
        setDescriptiveName( value );
    }
    public void setDimensionByString(String value){	// 属性<Dimension>...ATTLIST/Media/Dimension Type=#IMPLIED
        setDimension( value );
    }
    public void setImpDimensionByString(String value){	// 属性<ImpDimension>...ATTLIST/Media/ImpDimension Type=#IMPLIED
        setImpDimension( value );
    }

    public String toString()
    {
        // If building the text throws any exception, Object.toString is returned instead, so
        // printing an instance never propagates a serialisation error.
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

    /**
     *
     * @params Element ターゲットエレメント。
     * @return 引数で渡されたＤＯＭツリーがこのクラスにマッチするならtrue。
     */
    public static boolean isMatch( Element element )
    {
        // An element passes only if isTargetElement accepts it under the name Media and the RStack
        // built over it then reports itself empty, because Media declares no child content.
        if( !URelaxer.isTargetElement( element, "Media" )) return false ;
        RStack stack = new RStack( element );
        if( stack.isEmptyElement()==false ) {
            // この要素が期待しているマッチングパターンにない。
            return false;
        }

        return true;
    }
    /**
     *
     * @params stack スタック。
     * @return 引数で渡された現在のエレメントがこのクラスにマッチするならtrue。
     */
    public static boolean isMatch( RStack stack )
    {
        // Peeks without popping, so the stack is unchanged whatever the result; a null peek,
        // meaning nothing is left, counts as no match.
        Element element = stack.peekElement();
        if( element==null ) return false;
        return isMatch( element );
    }
    /**
     *
     * @params stack スタック。
     * @return 引数で渡された現在のエレメントがこのクラスにマッチするなら、そのエレメントを POP してから、trueを返します。
     */
    public static boolean isMatchHungry( RStack stack )
    {
        // Pops only after a successful match, so on false the stack is left as it was and another
        // pattern can be tried against the same element.
        Element element = stack.peekElement();
        if( element==null ) return false;
        if( isMatch( element ) ){
            stack.popElement();
            return true;
        }
        return false;
    }
}
