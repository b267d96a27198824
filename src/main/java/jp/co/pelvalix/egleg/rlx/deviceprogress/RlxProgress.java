/*
 * Represents a Progress XML element: integer Amount and TotalAmount, an optional Long Start, a
 * double PercentCompleted, an optional Status string, and an ordered list of RelatedProcess
 * children. The parsing constructors and setup overloads all end in init, which reads the
 * attributes and then walks the element's children through an RStack, turning each leading
 * RelatedProcess into an RlxRelatedProcess. makeElement, makeDocument and the makeTextElement
 * overloads write the same data back. They always emit the three primitive attributes, emit Start
 * and Status only when non-null, and let each child write itself in list order. The static isMatch
 * family checks whether an element fits this shape before it is parsed.
 */
package jp.co.pelvalix.egleg.rlx.deviceprogress;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class RlxProgress implements Serializable, Cloneable
{

        /**
         * Amount and TotalAmount are primitives with no absent state, so both are always written,
         * and an unset one appears as 0.
         */
        private int amount_;	// 属性<Amount>...ATTLIST/Progress/Amount Type=CDATA
        private int totalAmount_;	// 属性<TotalAmount>...ATTLIST/Progress/TotalAmount Type=CDATA
        /**
         * Boxed so that null can mean no Start attribute. A null Start is omitted from output, and
         * getStart() reports it as -1.
         */
        private Long start_;	// 属性<Start>...ATTLIST/Progress/Start Type=#IMPLIED
        /**
         * Like Amount, this is always written; an unset value is 0.0.
         */
        private double percentCompleted_;	// 属性<PercentCompleted>...ATTLIST/Progress/PercentCompleted Type=CDATA
        /**
         * Null leaves Status out of output; the no-argument constructor sets it to an empty
         * string, so a fresh instance does write Status.
         */
        private String status_;	// 属性<Status>...ATTLIST/Progress/Status Type=#IMPLIED
        /**
         * A raw list, but every public add and set method accepts only RlxRelatedProcess, and
         * every reader casts entries back to that type. The list order becomes the child order in
         * all output.
         */
        private List relatedProcess_ = new ArrayList();	//要素<RelatedProcess>...ELEMENT/Progress/RelatedProcess*
    /**
     * A default instance has zero numeric values, a null Start, an empty Status and no children.
     */
    public RlxProgress()
    {
        status_ = "";
    }

    public RlxProgress( RlxProgress copyFrom )
    {
        setup( copyFrom );
    }

    public RlxProgress( RStack stack )
    {
        setup( stack );
    }

    public RlxProgress( Document doc )
    {
        setup( doc );
    }
    public RlxProgress( Element element )
    {
        setup( element );
    }

    public RlxProgress( File file )throws IOException, SAXException, ParserConfigurationException
    {
        setup( file );
    }
    public RlxProgress( String uri )throws IOException, SAXException, ParserConfigurationException
    {
        setup( uri );
    }
    public RlxProgress( java.net.URL url )throws IOException, SAXException, ParserConfigurationException
    {
        setup( url );
    }
    public RlxProgress( InputStream in )throws IOException, SAXException, ParserConfigurationException
    {
        setup( in );
    }
    public RlxProgress( InputSource is )throws IOException, SAXException, ParserConfigurationException
    {
        setup( is );
    }
    public RlxProgress( Reader reader )throws IOException, SAXException, ParserConfigurationException
    {
        setup( reader );
    }
    /**
     * Deep-copies the children: each RlxRelatedProcess is cloned, so editing a child of the copy
     * leaves copyFrom untouched. The list is cleared first, so calling setup on an instance that
     * already has children replaces them instead of appending to them.
     */
    public void setup( RlxProgress copyFrom )
    {
        setAmount( copyFrom.getAmount() );
        setTotalAmount( copyFrom.getTotalAmount() );
        // getStartAsLong returns a Long, which selects setStart(Long) and keeps an absent Start as
        // null; going through getStart() would turn it into a real value of -1.
        setStart( copyFrom.getStartAsLong() );
        setPercentCompleted( copyFrom.getPercentCompleted() );
        setStatus( copyFrom.getStatus() );

        relatedProcess_.clear();
        int size = copyFrom.relatedProcess_.size();
        for( int indice = 0; indice < size; indice++ ){
            RlxRelatedProcess majorObj = copyFrom.getRelatedProcess( indice ); // 要素内要素のコピー
            addRelatedProcess( (RlxRelatedProcess)majorObj.clone() );
        }

    }

    public void setup( Document doc )
    {
        setup( doc.getDocumentElement() );
    }

    public void setup( Element element )
    {
        init(element);
    }

    public void setup( RStack stack )
    {
        // The element is popped off the caller's stack before parsing, so the caller moves on to
        // the next sibling.
        Element element = stack.popElement();
        init(element);
    }

    private void init( Element target )
    {
        // A separate stack over target's own content is used for the children, so the caller's
        // stack is not disturbed by the child loop.
        RStack stack = new RStack ( target );

        {
            int textValue = URelaxer.getAttributePropertyAsInt( target, "Amount" );
            amount_ = textValue;
        }

        {
            int textValue = URelaxer.getAttributePropertyAsInt( target, "TotalAmount" );
            totalAmount_ = textValue;
        }

        {
            // Read as a Long object to match the nullable field, while the other numbers are read
            // as primitives.
            Long textValue = URelaxer.getAttributePropertyAsLongObject( target, "Start" );
            start_ = textValue;
        }

        {
            double textValue = URelaxer.getAttributePropertyAsDouble( target, "PercentCompleted" );
            percentCompleted_ = textValue;
        }

        {
            String textValue = URelaxer.getAttributePropertyAsString( target, "Status" );
            status_ = textValue;
        }

        // Cleared before parsing so that running setup again on an existing instance replaces its
        // earlier children.
        relatedProcess_.clear();

        // 繰り返し要素の解析
        while( RlxRelatedProcess.isMatch( stack ) ){
            // Children are taken in document order for as long as the next one matches, and
            // reading stops at the first one that does not. The loop advances only if the
            // RlxRelatedProcess(RStack) constructor takes the matched element off the stack, as
            // RlxProgress(RStack) does here through popElement.
            RlxRelatedProcess majorObj = new RlxRelatedProcess( stack );
            addRelatedProcess( majorObj );
        }

    }

    /**
     * Goes through the copy constructor, so the clone gets its own list of cloned children rather
     * than sharing the original list.
     */
    public Object clone() 
    {
        RlxProgress obj 
        = new RlxProgress(this);
        return obj;
    }

    /**
     * The new element is created by node itself when node is a Document, otherwise by node's owner
     * document. Unlike Start and Status, Amount, TotalAmount and PercentCompleted are set without
     * any condition. Children are appended into the new element before it is attached to node.
     */
    public void makeElement( Node node )
    {
        Document doc;
        if( node instanceof Document ){
            doc = (Document)node;
        }else{
            doc = node.getOwnerDocument();
        }

        Element element = doc.createElement( "Progress" );

        URelaxer.setAttributePropertyByInt( element, "Amount" ,amount_ );

        URelaxer.setAttributePropertyByInt( element, "TotalAmount" ,totalAmount_ );

        if( start_ !=null ){
            URelaxer.setAttributePropertyByLong( element, "Start" ,start_.longValue() );
        }

        URelaxer.setAttributePropertyByDouble( element, "PercentCompleted" ,percentCompleted_ );

        if( status_ !=null ){
            URelaxer.setAttributePropertyByString( element, "Status" ,status_ );
        }


        // Each child appends its own element under the new Progress element, in list order.
        int size = relatedProcess_.size();
        for( int indice = 0; indice < size; indice++ ){
            ((RlxRelatedProcess)relatedProcess_.get( indice ) ).makeElement( element );
        }

        node.appendChild( element);
    }

    public void setup( File file )throws IOException, SAXException, ParserConfigurationException
    {
        // The file is turned into a URL and then read like any other URL input.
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

    public Document makeDocument() throws ParserConfigurationException
    {
        // Builds a new document whose root is this Progress element, together with all of its
        // children.
        Document doc = UJAXP.makeDocument();
        makeElement( doc );
        return doc;
    }

    public final int getAmount(){
        return amount_;
    }
    public final void setAmount( int amount ){
        amount_ = amount;
    }
    public final int getTotalAmount(){
        return totalAmount_;
    }
    public final void setTotalAmount( int totalAmount ){
        totalAmount_ = totalAmount;
    }
    /**
     * 引数の代用値付き
     * @param altValue 代用値
     * @return 属性の値。 null の場合は代用値を返す。
     */
    public long getStart(long altValue){
        // Example: getStart(0) returns 0 when no Start was read, and the stored value otherwise,
        // so callers can choose their own default.
        if( start_ == null ) return altValue;
        return start_.longValue();
    }
    /**
     * 普通に値を返す
     * @return 属性値。 null の場合は -1。
     */
    public long getStart(){
        // Because -1 also serves as the absent marker, a stored Start of -1 cannot be told apart
        // from none through this method; checkStart or getStartAsLong can tell them apart.
        if( start_ == null ) return -1;
        return start_.longValue();
    }
    /**
     * @return 属性値がnullの場合はnullを返す。それ以外は、Long にオブジェクト化した値。
     */
    public Long getStartAsLong(){
        return start_;
    }
    /**
     * Start属性に値が設定されているか検査します。
     * @return true=値が設定されている。false=値がnullである。
     */
    public boolean checkStart(){
        return start_ != null;
    }

    /**
     * Boxes the primitive, so checkStart is true after this call.
     */
    public void setStart( long start ){
        start_ = new Long( start );
    }
    /**
     * Passing null clears Start, which then drops out of all output.
     */
    public void setStart( Long start ){
        start_ = start;
    }
    public final double getPercentCompleted(){
        return percentCompleted_;
    }
    public final void setPercentCompleted( double percentCompleted ){
        percentCompleted_ = percentCompleted;
    }
    public final String getStatus(){
        return status_;
    }
    public final void setStatus( String status ){
        status_ = status;
    }
    /**
     * Returns a new array sized to the list, so changing the array does not change this object's
     * list, although the elements are the same instances.
     */
    public final RlxRelatedProcess[] getRelatedProcess()
    {
        RlxRelatedProcess[] majorObs =  new RlxRelatedProcess[relatedProcess_.size()];
        return (RlxRelatedProcess[])(relatedProcess_.toArray( majorObs ));
    }

    /**
     * Replaces all children with the array's contents in array order; an empty array leaves no
     * children.
     */
    public final void setRelatedProcess( RlxRelatedProcess[] relatedProcess )
    {
        relatedProcess_.clear();
        for( int indice = 0; indice < relatedProcess.length; indice++ ){
            addRelatedProcess( relatedProcess[indice] );
        }
    }
    /**
     * Leaves exactly one child, whatever the list held before.
     */
    public final void setRelatedProcess( RlxRelatedProcess relatedProcess )
    {
        relatedProcess_.clear();
        addRelatedProcess( relatedProcess );
    }

    public final void addRelatedProcess( RlxRelatedProcess relatedProcess )
    {
        relatedProcess_.add( relatedProcess );
    }
    public final void addRelatedProcess( RlxRelatedProcess[] relatedProcess )
    {
        for( int indice = 0; indice < relatedProcess.length; indice++ ){
            addRelatedProcess( relatedProcess[indice] );
        }
    }
    public final int sizeRelatedProcess()
    {
        return relatedProcess_.size();
    }
    /**
     * indice must lie in 0 to sizeRelatedProcess()-1, or ArrayList throws
     * IndexOutOfBoundsException.
     */
    public final RlxRelatedProcess getRelatedProcess( int indice )
    {
        return (RlxRelatedProcess)relatedProcess_.get( indice );
    }

    public final void setRelatedProcess( int indice, RlxRelatedProcess relatedProcess )
    {
        relatedProcess_.set( indice, relatedProcess );
    }
    public final void addRelatedProcess( int indice, RlxRelatedProcess relatedProcess )
    {
        // Inserts at indice and shifts later children back by one; indice may equal the current
        // size, which appends.
        relatedProcess_.add( indice, relatedProcess );
    }
    public final void removeRelatedProcess( int indice )
    {
        relatedProcess_.remove( indice );
    }



    public final void removeRelatedProcess( RlxRelatedProcess majorObj )
    {
        // Removes the first child equal to majorObj by equals; the int overload removes by
        // position instead.
        relatedProcess_.remove( majorObj );
    }

    public final void clearRelatedProcess()
    {
        relatedProcess_.clear();
    }
    public String makeTextDocument( )
    {
        // The whole element and its children are serialised into one buffer; toString returns this
        // result.
        StringBuffer buffer = new StringBuffer();

        makeTextElement( buffer );
        return new String( buffer );
    }

    /**
     * Attributes go out in the fixed order Amount, TotalAmount, Start, PercentCompleted, Status.
     * Only the Status value passes through escapeAttrQuot; the numeric values are written as
     * getString formats them. After the start tag each child writes its own text into the same
     * buffer, and the end tag closes the element. Example: a default instance after setStart(5)
     * carries Amount, TotalAmount, Start, PercentCompleted and Status in that order, with nothing
     * between the tags.
     */
    public void makeTextElement( StringBuffer buffer )
    {
        buffer.append( "<Progress" );
        buffer.append( " " );	// 属性<Amount>...ATTLIST/Progress/Amount Type=CDATA
        buffer.append( "Amount" );
        buffer.append( "=" );
        buffer.append( '"' );
        buffer.append(  URelaxer.getString( getAmount() ) );
        buffer.append( '"' );


        buffer.append( " " );	// 属性<TotalAmount>...ATTLIST/Progress/TotalAmount Type=CDATA
        buffer.append( "TotalAmount" );
        buffer.append( "=" );
        buffer.append( '"' );
        buffer.append(  URelaxer.getString( getTotalAmount() ) );
        buffer.append( '"' );

        if( start_ !=null ){
            buffer.append( " " );	 // 属性<Start>...ATTLIST/Progress/Start Type=#IMPLIED
            buffer.append( "Start" );
            buffer.append( "=" );
            buffer.append( '"' );
            // getStart() never reaches its -1 branch here, because start_ is known to be non-null.
            buffer.append(  URelaxer.getString( getStart() ) );
            buffer.append( '"' );

        }
        buffer.append( " " );	// 属性<PercentCompleted>...ATTLIST/Progress/PercentCompleted Type=CDATA
        buffer.append( "PercentCompleted" );
        buffer.append( "=" );
        buffer.append( '"' );
        buffer.append(  URelaxer.getString( getPercentCompleted() ) );
        buffer.append( '"' );

        if( status_ !=null ){
            buffer.append( " " );	 // 属性<Status>...ATTLIST/Progress/Status Type=#IMPLIED
            buffer.append( "Status" );
            buffer.append( "=" );
            buffer.append( '"' );
            buffer.append( URelaxer.escapeAttrQuot( URelaxer.getString( getStatus() )) );
            buffer.append( '"' );

        }
        buffer.append( ">" );

        int size = relatedProcess_.size();
        for( int indice = 0; indice < size; indice++ ){
            ((RlxRelatedProcess)relatedProcess_.get( indice ) ).makeTextElement( buffer );
        }

        buffer.append( "</Progress>" );
    }

    /**
     * Produces the same text as the StringBuffer version. An IOException from the writer, or from
     * a child writing itself, stops output midway and leaves a partial element written.
     */
    public void makeTextElement( Writer writer ) throws IOException
    {
        writer.write( "<Progress" );
        writer.write( " " );	// 属性<Amount>...ATTLIST/Progress/Amount Type=CDATA
        writer.write( "Amount" );
        writer.write( "=" );
        writer.write( '"' );
        writer.write(  URelaxer.getString( getAmount() ) );
        writer.write( '"' );


        writer.write( " " );	// 属性<TotalAmount>...ATTLIST/Progress/TotalAmount Type=CDATA
        writer.write( "TotalAmount" );
        writer.write( "=" );
        writer.write( '"' );
        writer.write(  URelaxer.getString( getTotalAmount() ) );
        writer.write( '"' );

        if( start_ !=null ){
            writer.write( " " );	 // 属性<Start>...ATTLIST/Progress/Start Type=#IMPLIED
            writer.write( "Start" );
            writer.write( "=" );
            writer.write( '"' );
            writer.write(  URelaxer.getString( getStart() ) );
            writer.write( '"' );

        }
        writer.write( " " );	// 属性<PercentCompleted>...ATTLIST/Progress/PercentCompleted Type=CDATA
        writer.write( "PercentCompleted" );
        writer.write( "=" );
        writer.write( '"' );
        writer.write(  URelaxer.getString( getPercentCompleted() ) );
        writer.write( '"' );

        if( status_ !=null ){
            writer.write( " " );	 // 属性<Status>...ATTLIST/Progress/Status Type=#IMPLIED
            writer.write( "Status" );
            writer.write( "=" );
            writer.write( '"' );
            writer.write( URelaxer.escapeAttrQuot( URelaxer.getString( getStatus() )) );
            writer.write( '"' );

        }
        writer.write( ">" );

        int size = relatedProcess_.size();
        for( int indice = 0; indice < size; indice++ ){
            ((RlxRelatedProcess)relatedProcess_.get( indice ) ).makeTextElement( writer );
        }

        writer.write( "</Progress>" );
    }

    /**
     * Produces the same text through print calls. PrintWriter does not throw on write errors; they
     * surface only through its checkError method.
     */
    public void makeTextElement( PrintWriter writer )
    {
        writer.print( "<Progress" );
        writer.print( " " );	// 属性<Amount>...ATTLIST/Progress/Amount Type=CDATA
        writer.print( "Amount" );
        writer.print( "=" );
        writer.print( '"' );
        writer.print(  URelaxer.getString( getAmount() ) );
        writer.print( '"' );


        writer.print( " " );	// 属性<TotalAmount>...ATTLIST/Progress/TotalAmount Type=CDATA
        writer.print( "TotalAmount" );
        writer.print( "=" );
        writer.print( '"' );
        writer.print(  URelaxer.getString( getTotalAmount() ) );
        writer.print( '"' );

        if( start_ !=null ){
            writer.print( " " );	 // 属性<Start>...ATTLIST/Progress/Start Type=#IMPLIED
            writer.print( "Start" );
            writer.print( "=" );
            writer.print( '"' );
            writer.print(  URelaxer.getString( getStart() ) );
            writer.print( '"' );

        }
        writer.print( " " );	// 属性<PercentCompleted>...ATTLIST/Progress/PercentCompleted Type=CDATA
        writer.print( "PercentCompleted" );
        writer.print( "=" );
        writer.print( '"' );
        writer.print(  URelaxer.getString( getPercentCompleted() ) );
        writer.print( '"' );

        if( status_ !=null ){
            writer.print( " " );	 // 属性<Status>...ATTLIST/Progress/Status Type=#IMPLIED
            writer.print( "Status" );
            writer.print( "=" );
            writer.print( '"' );
            writer.print( URelaxer.escapeAttrQuot( URelaxer.getString( getStatus() )) );
            writer.print( '"' );

        }
        writer.print( ">" );

        int size = relatedProcess_.size();
        for( int indice = 0; indice < size; indice++ ){
            ((RlxRelatedProcess)relatedProcess_.get( indice ) ).makeTextElement( writer );
        }

        writer.print( "</Progress>" );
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
    public String getAmountAsString(){	// 属性<Amount>...ATTLIST/Progress/Amount Type=CDATA
        return URelaxer.getString( getAmount() );
    }
    /**
     * ＸＭＬでこの要素がシリアライズ可能である文字列表現を返します。
     *
     * @return String
     */
    public String getTotalAmountAsString(){	// 属性<TotalAmount>...ATTLIST/Progress/TotalAmount Type=CDATA
        return URelaxer.getString( getTotalAmount() );
    }
    /**
     * ＸＭＬでこの要素がシリアライズ可能である文字列表現を返します。
     *
     * @return String
     */
    public String getStartAsString(){	 // 属性<Start>...ATTLIST/Progress/Start Type=#IMPLIED
        // For a missing Start this formats -1 rather than signalling that the value is absent;
        // call checkStart first if the difference matters.
        return URelaxer.getString( getStart() );
    }
    /**
     * ＸＭＬでこの要素がシリアライズ可能である文字列表現を返します。
     *
     * @return String
     */
    public String getPercentCompletedAsString(){	// 属性<PercentCompleted>...ATTLIST/Progress/PercentCompleted Type=CDATA
        return URelaxer.getString( getPercentCompleted() );
    }
    /**
     * ＸＭＬでこの要素がシリアライズ可能である文字列表現を返します。
     *
     * @return String
     */
    public String getStatusAsString(){	 // 属性<Status>...ATTLIST/Progress/Status Type=#IMPLIED
        return URelaxer.getString( getStatus() );
    }
    public void setAmountByString(String value){	// 属性<Amount>...ATTLIST/Progress/Amount Type=CDATA
        // Integer.parseInt throws NumberFormatException on null or non-integer text before
        // setAmount runs, so the old value stays in place.
        setAmount( Integer.parseInt( value ) );
    }
    public void setTotalAmountByString(String value){	// 属性<TotalAmount>...ATTLIST/Progress/TotalAmount Type=CDATA
        // Follows the same parsing rule as setAmountByString: bad text throws and the old value is
        // kept.
        setTotalAmount( Integer.parseInt( value ) );
    }
    public void setStartByString(String value){	 // 属性<Start>...ATTLIST/Progress/Start Type=#IMPLIED
        // Long.parseLong throws NumberFormatException on bad or null text, so this method cannot
        // clear Start; setStart with a null Long does that.
        setStart( Long.parseLong( value ) );
    }
    public void setPercentCompletedByString(String value){	// 属性<PercentCompleted>...ATTLIST/Progress/PercentCompleted Type=CDATA
        // Double.parseDouble throws NullPointerException on null and NumberFormatException on text
        // it cannot parse; the stored value is unchanged in both cases.
        setPercentCompleted( Double.parseDouble( value ) );
    }
    public void setStatusByString(String value){	 // 属性<Status>...ATTLIST/Progress/Status Type=#IMPLIED
        // Stores the text as is, null included, and a null here removes Status from output.
        setStatus( value );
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
        if( !URelaxer.isTargetElement( element, "Progress" )) return false ;
        // After the name check, isMatchHungry drains every leading RelatedProcess child from a new
        // stack over the element, and the element matches only if nothing is left. Example: two
        // RelatedProcess children are popped one at a time and the empty stack gives true. A
        // RelatedProcess followed by any other child leaves that child on the stack and gives
        // false. No children at all also matches.
        RStack stack = new RStack( element );
        {
            boolean matched = false;
            // 要素<RelatedProcess>...ELEMENT/Progress/RelatedProcess*
            while( RlxRelatedProcess.isMatchHungry( stack ) ){
                matched = true;
            }
        }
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
        // Peeks without popping, so the stack is unchanged whatever the result; a null peek counts
        // as no match.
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
