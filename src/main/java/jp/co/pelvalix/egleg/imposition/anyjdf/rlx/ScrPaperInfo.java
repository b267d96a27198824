/*
 * Holds the five optional attributes of a PaperInfo element in one fixed namespace and converts
 * them between XML and Java. Every input path ends in init: a file, system id, URL, stream,
 * InputSource or Reader is parsed to a Document, whose root Element is then read. Output goes
 * either into a DOM tree through makeElement or into text through the three makeTextElement
 * variants, and each variant writes only attributes that are not null. The rNSContext_ field
 * receives the element on read and is consulted for prefixes and namespace mappings on every
 * write. The static isMatch methods test an element or stack without building an instance.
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

public class ScrPaperInfo    implements
    Serializable,
    Cloneable,
    IRNSContainer,
    IRNode
{
    /**
     * Created with this object and the namespace URI that every element and attribute name in this
     * class uses. Replacing it through rSetRNSContext changes the prefixes and mappings of later
     * output.
     */
    private RNSContext  rNSContext_ = new RNSContext( this, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");

    /**
     * Each of the five fields holds the attribute text exactly as read or set. A null field means
     * the attribute is left out of both DOM and text output.
     */
    private String scrGripperDirection_;

    private String scrGripperWidth_;

    private String scrOffset_;

    private String scrPositionX_;

    private String scrPositionY_;

    /**
     * Set only through rSetParentRNode; the setup methods and clone leave it untouched.
     */
    private IRNode parentRNode_;

    // Constructor(s)
    public ScrPaperInfo()
    {
    }

    /**
     * Copies the five attribute values only. The new object keeps its own freshly created
     * RNSContext and has no parent.
     */
    public ScrPaperInfo( ScrPaperInfo x)
    {
        setup( x);
    }

    /**
     * Takes the next element off the stack, so the stack is advanced by one element.
     */
    public ScrPaperInfo( RStack stack)
    {
        setup( stack);
    }

    /**
     * Reads the document's root element.
     */
    public ScrPaperInfo( Document document)
    {
        setup( document.getDocumentElement());
    }

    public ScrPaperInfo( Element element)
    {
        setup( element);
    }

    /**
     * Parses the file, and any I/O, parse or parser configuration failure propagates out of the
     * constructor.
     */
    public ScrPaperInfo( File file)
     throws IOException,
            SAXException,
            ParserConfigurationException
    {
        setup( file);
    }

    public ScrPaperInfo( String systemId)
     throws IOException,
            SAXException,
            ParserConfigurationException
    {
        setup( systemId);
    }

    public ScrPaperInfo( URL url)
     throws IOException,
            SAXException,
            ParserConfigurationException
    {
        setup( url);
    }

    public ScrPaperInfo( InputStream is)
     throws IOException,
            SAXException,
            ParserConfigurationException
    {
        setup( is);
    }

    public ScrPaperInfo( InputSource is)
     throws IOException,
            SAXException,
            ParserConfigurationException
    {
        setup( is);
    }

    public ScrPaperInfo( Reader reader)
     throws IOException,
            SAXException,
            ParserConfigurationException
    {
        setup( reader);
    }

    // Operation(s)
    public void setup( ScrPaperInfo x)
    {
        // Overwrites all five values, nulls included, so absent attributes in x clear the ones set
        // here. The namespace context and parent are not copied.
        setScrGripperDirection( x.getScrGripperDirection());
        setScrGripperWidth( x.getScrGripperWidth());
        setScrOffset( x.getScrOffset());
        setScrPositionX( x.getScrPositionX());
        setScrPositionY( x.getScrPositionY());
    }

    public void setup( Document document)
    {
        setup( document.getDocumentElement());
    }

    public void setup( Element element)
    {
        init( element);
    }

    /**
     * Pops without checking the element's name. Callers that need validation should call
     * isMatch(stack) first, which only peeks, or isMatchHungry, which pops on success.
     */
    public void setup( RStack stack)
    {
        init( stack.popElement());
    }

    private void init( Element element)
    {
        RStack stack = new RStack( element);
        // The element is handed to the namespace context before the attributes are read, so the
        // context reflects the element just read.
        rNSContext_.declareNamespace( element);

        // Each attribute is looked up by namespace URI plus local name. All five fields are
        // reassigned on every call, so setting up a reused instance replaces any earlier values.
        scrGripperDirection_ = URelaxer2.getAttributePropertyAsString( element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "GripperDirection");
        scrGripperWidth_ = URelaxer2.getAttributePropertyAsString( element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "GripperWidth");
        scrOffset_ = URelaxer2.getAttributePropertyAsString( element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Offset");
        scrPositionX_ = URelaxer2.getAttributePropertyAsString( element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PositionX");
        scrPositionY_ = URelaxer2.getAttributePropertyAsString( element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PositionY");
    }

    // clonable
    public Object clone()
    {
        // Built through the copy constructor rather than Object.clone, so the clone shares no
        // RNSContext with this object and starts with no parent.
        return new ScrPaperInfo( this);
    }

    // makeElement
    public void makeElement( Node parentNode)
    {
        // Accepts either a Document or any node inside one, so the same method serves
        // makeDocument, where the element becomes the root, and nesting under an existing element.
        Document document = ((parentNode instanceof Document) ? ((Document)parentNode) : parentNode.getOwnerDocument());

        Element element = document.createElementNS( "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PaperInfo");
        // The namespace setup happens before any attribute is added, so attributes can use the
        // prefixes it establishes.
        rNSContext_.setupNamespace( element);

        // A null value skips the attribute entirely rather than writing an empty one.
        if
        (
            (getScrGripperDirection() != null)
        )
        {
            URelaxer2.setAttributePropertyByString( element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "GripperDirection", getScrGripperDirection(), rNSContext_);
        }

        if
        (
            (getScrGripperWidth() != null)
        )
        {
            URelaxer2.setAttributePropertyByString( element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "GripperWidth", getScrGripperWidth(), rNSContext_);
        }

        if
        (
            (getScrOffset() != null)
        )
        {
            URelaxer2.setAttributePropertyByString( element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Offset", getScrOffset(), rNSContext_);
        }

        if
        (
            (getScrPositionX() != null)
        )
        {
            URelaxer2.setAttributePropertyByString( element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PositionX", getScrPositionX(), rNSContext_);
        }

        if
        (
            (getScrPositionY() != null)
        )
        {
            URelaxer2.setAttributePropertyByString( element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PositionY", getScrPositionY(), rNSContext_);
        }

        // Appended only after all attributes are set, so the parent never holds a half-built
        // element.
        parentNode.appendChild( element);
    }

    public void setup( File file)
     throws IOException,
            SAXException,
            ParserConfigurationException
    {
        // Turns the file into a URL and reuses the URL path, so files and URLs are parsed the same
        // way.
        setup( file.toURL());
    }

    public void setup( String systemId)
     throws IOException,
            SAXException,
            ParserConfigurationException
    {
        // Parses the system id into a Document and then continues through setup(Document) to the
        // root element.
        setup( UJAXP.getDocument( systemId, 2));
    }

    public void setup( URL url)
     throws IOException,
            SAXException,
            ParserConfigurationException
    {
        setup( UJAXP.getDocument( url, 2));
    }

    public void setup( InputStream is)
     throws IOException,
            SAXException,
            ParserConfigurationException
    {
        setup( UJAXP.getDocument( is, 2));
    }

    public void setup( InputSource is)
     throws IOException,
            SAXException,
            ParserConfigurationException
    {
        setup( UJAXP.getDocument( is, 2));
    }

    public void setup( Reader reader)
     throws IOException,
            SAXException,
            ParserConfigurationException
    {
        setup( UJAXP.getDocument( reader, 2));
    }

    /**
     * Starts from an empty document, so the PaperInfo element built by makeElement becomes its
     * root.
     */
    public Document makeDocument()
     throws ParserConfigurationException
    {
        Document document = UJAXP.makeDocument();
        makeElement( document);
        return document;
    }

    // rNSContext
    public final RNSContext rGetRNSContext() 
    {
        return rNSContext_;
    }

    public final void rSetRNSContext( RNSContext rNSContext) 
    {
        rNSContext_ = rNSContext;
    }

    // scrGripperDirection
    public final String getScrGripperDirection() 
    {
        return scrGripperDirection_;
    }

    public final void setScrGripperDirection( String scrGripperDirection) 
    {
        scrGripperDirection_ = scrGripperDirection;
    }

    // scrGripperWidth
    public final String getScrGripperWidth() 
    {
        return scrGripperWidth_;
    }

    public final void setScrGripperWidth( String scrGripperWidth) 
    {
        scrGripperWidth_ = scrGripperWidth;
    }

    // scrOffset
    public final String getScrOffset() 
    {
        return scrOffset_;
    }

    public final void setScrOffset( String scrOffset) 
    {
        scrOffset_ = scrOffset;
    }

    // scrPositionX
    public final String getScrPositionX() 
    {
        return scrPositionX_;
    }

    public final void setScrPositionX( String scrPositionX) 
    {
        scrPositionX_ = scrPositionX;
    }

    // scrPositionY
    public final String getScrPositionY() 
    {
        return scrPositionY_;
    }

    public final void setScrPositionY( String scrPositionY) 
    {
        scrPositionY_ = scrPositionY;
    }

    // makeTextDocument
    public String makeTextDocument()
    {
        // Collects the text form in a buffer and returns it as a String. toString relies on this
        // method.
        StringBuffer buffer = new StringBuffer();
        makeTextElement( buffer);
        return new String( buffer);
    }

    // makeTextElement
    public void makeTextElement( StringBuffer buffer)
    {
        // The prefix is looked up once and used for both the start and end tag, so the two tag
        // names always match.
        String prefix = rNSContext_.getPrefixByUri( "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");

        // start tag
        buffer.append( "<");
        URelaxer.makeQName( prefix, "PaperInfo", buffer);

        // NSMappings
        rNSContext_.makeNSMappings( buffer);

        if
        (
            (getScrGripperDirection() != null)
        )
        {
            buffer.append( " ");
            rNSContext_.makeQName( "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "GripperDirection", buffer);
            buffer.append( "=\"");
            // getString turns the stored value into text and escapeAttrQuot prepares it for
            // placement inside the double quotes written around it.
            buffer.append( URelaxer.escapeAttrQuot( URelaxer.getString( getScrGripperDirection())));
            buffer.append( "\"");
        }

        if
        (
            (getScrGripperWidth() != null)
        )
        {
            buffer.append( " ");
            rNSContext_.makeQName( "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "GripperWidth", buffer);
            buffer.append( "=\"");
            buffer.append( URelaxer.escapeAttrQuot( URelaxer.getString( getScrGripperWidth())));
            buffer.append( "\"");
        }

        if
        (
            (getScrOffset() != null)
        )
        {
            buffer.append( " ");
            rNSContext_.makeQName( "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Offset", buffer);
            buffer.append( "=\"");
            buffer.append( URelaxer.escapeAttrQuot( URelaxer.getString( getScrOffset())));
            buffer.append( "\"");
        }

        if
        (
            (getScrPositionX() != null)
        )
        {
            buffer.append( " ");
            rNSContext_.makeQName( "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PositionX", buffer);
            buffer.append( "=\"");
            buffer.append( URelaxer.escapeAttrQuot( URelaxer.getString( getScrPositionX())));
            buffer.append( "\"");
        }

        if
        (
            (getScrPositionY() != null)
        )
        {
            buffer.append( " ");
            rNSContext_.makeQName( "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PositionY", buffer);
            buffer.append( "=\"");
            buffer.append( URelaxer.escapeAttrQuot( URelaxer.getString( getScrPositionY())));
            buffer.append( "\"");
        }

        // The start tag is closed and the end tag follows at once, with no content between them.
        // For example, with only GripperWidth set to "10", the output has that one attribute
        // inside the start tag and the closing tag directly after it.
        buffer.append( ">");

        // end tag
        buffer.append( "</");
        URelaxer.makeQName( prefix, "PaperInfo", buffer);
        buffer.append( ">");
    }

    // makeTextElement
    public void makeTextElement( Writer writer)
     throws IOException
    {
        // Follows the same sequence as the StringBuffer variant. An IOException from the writer
        // propagates, and anything already written stays written.
        String prefix = rNSContext_.getPrefixByUri( "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");

        // start tag
        writer.write( "<");
        URelaxer.makeQName( prefix, "PaperInfo", writer);

        // NSMappings
        rNSContext_.makeNSMappings( writer);

        if
        (
            (getScrGripperDirection() != null)
        )
        {
            writer.write( " ");
            rNSContext_.makeQName( "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "GripperDirection", writer);
            writer.write( "=\"");
            writer.write( URelaxer.escapeAttrQuot( URelaxer.getString( getScrGripperDirection())));
            writer.write( "\"");
        }

        if
        (
            (getScrGripperWidth() != null)
        )
        {
            writer.write( " ");
            rNSContext_.makeQName( "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "GripperWidth", writer);
            writer.write( "=\"");
            writer.write( URelaxer.escapeAttrQuot( URelaxer.getString( getScrGripperWidth())));
            writer.write( "\"");
        }

        if
        (
            (getScrOffset() != null)
        )
        {
            writer.write( " ");
            rNSContext_.makeQName( "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Offset", writer);
            writer.write( "=\"");
            writer.write( URelaxer.escapeAttrQuot( URelaxer.getString( getScrOffset())));
            writer.write( "\"");
        }

        if
        (
            (getScrPositionX() != null)
        )
        {
            writer.write( " ");
            rNSContext_.makeQName( "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PositionX", writer);
            writer.write( "=\"");
            writer.write( URelaxer.escapeAttrQuot( URelaxer.getString( getScrPositionX())));
            writer.write( "\"");
        }

        if
        (
            (getScrPositionY() != null)
        )
        {
            writer.write( " ");
            rNSContext_.makeQName( "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PositionY", writer);
            writer.write( "=\"");
            writer.write( URelaxer.escapeAttrQuot( URelaxer.getString( getScrPositionY())));
            writer.write( "\"");
        }

        writer.write( ">");

        // end tag
        writer.write( "</");
        URelaxer.makeQName( prefix, "PaperInfo", writer);
        writer.write( ">");
    }

    // makeTextElement
    public void makeTextElement( PrintWriter out)
    {
        // Follows the same sequence as the StringBuffer variant, but PrintWriter methods declare
        // no IOException.
        String prefix = rNSContext_.getPrefixByUri( "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");

        // start tag
        out.print( "<");
        URelaxer.makeQName( prefix, "PaperInfo", out);

        // NSMappings
        rNSContext_.makeNSMappings( out);

        if
        (
            (getScrGripperDirection() != null)
        )
        {
            out.print( " ");
            rNSContext_.makeQName( "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "GripperDirection", out);
            out.print( "=\"");
            out.print( URelaxer.escapeAttrQuot( URelaxer.getString( getScrGripperDirection())));
            out.print( "\"");
        }

        if
        (
            (getScrGripperWidth() != null)
        )
        {
            out.print( " ");
            rNSContext_.makeQName( "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "GripperWidth", out);
            out.print( "=\"");
            out.print( URelaxer.escapeAttrQuot( URelaxer.getString( getScrGripperWidth())));
            out.print( "\"");
        }

        if
        (
            (getScrOffset() != null)
        )
        {
            out.print( " ");
            rNSContext_.makeQName( "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Offset", out);
            out.print( "=\"");
            out.print( URelaxer.escapeAttrQuot( URelaxer.getString( getScrOffset())));
            out.print( "\"");
        }

        if
        (
            (getScrPositionX() != null)
        )
        {
            out.print( " ");
            rNSContext_.makeQName( "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PositionX", out);
            out.print( "=\"");
            out.print( URelaxer.escapeAttrQuot( URelaxer.getString( getScrPositionX())));
            out.print( "\"");
        }

        if
        (
            (getScrPositionY() != null)
        )
        {
            out.print( " ");
            rNSContext_.makeQName( "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PositionY", out);
            out.print( "=\"");
            out.print( URelaxer.escapeAttrQuot( URelaxer.getString( getScrPositionY())));
            out.print( "\"");
        }

        out.print( ">");

        // end tag
        out.print( "</");
        URelaxer.makeQName( prefix, "PaperInfo", out);
        out.print( ">");
    }

    // makeTextAttribute
    public void makeTextAttribute( StringBuffer buffer)
    {
    }

    // makeTextAttribute
    public void makeTextAttribute( Writer writer)
     throws IOException
    {
    }

    // makeTextAttribute
    public void makeTextAttribute( PrintWriter out)
    {
    }

    public String getScrGripperDirectionAsString()
    {
        // The AsString getters pass the raw value through URelaxer.getString, the same conversion
        // used for text output.
        return URelaxer.getString( getScrGripperDirection());
    }

    public String getScrGripperWidthAsString()
    {
        return URelaxer.getString( getScrGripperWidth());
    }

    public String getScrOffsetAsString()
    {
        return URelaxer.getString( getScrOffset());
    }

    public String getScrPositionXAsString()
    {
        return URelaxer.getString( getScrPositionX());
    }

    public String getScrPositionYAsString()
    {
        return URelaxer.getString( getScrPositionY());
    }

    public void setScrGripperDirectionByString( String value)
    {
        // The ByString setters store the value unchanged and do no parsing or checking.
        setScrGripperDirection( value);
    }

    public void setScrGripperWidthByString( String value)
    {
        setScrGripperWidth( value);
    }

    public void setScrOffsetByString( String value)
    {
        setScrOffset( value);
    }

    public void setScrPositionXByString( String value)
    {
        setScrPositionX( value);
    }

    public void setScrPositionYByString( String value)
    {
        setScrPositionY( value);
    }

    public String toString()
    {
        // Falls back to Object.toString if building the text form throws, so toString itself never
        // throws from this path.
        try 
        {
            return makeTextDocument();
        }
        catch ( Exception e)
        {
            return super.toString();
        }
    }

    // Access to the parent RNode
    public final IRNode rGetParentRNode() 
    {
        // Returns whatever rSetParentRNode last stored, or null if it was never called.
        return parentRNode_;
    }

    public final void rSetParentRNode( IRNode parentRNode) 
    {
        parentRNode_ = parentRNode;
    }

    /**
     * PaperInfo carries no child nodes here, so the returned array is always empty.
     */
    public IRNode[] rGetRNodes()
    {
        List list = new ArrayList();

        // None.

        return (IRNode[])list.toArray( new IRNode[ list.size()]);
    }

    /**
     * Accepts only a PaperInfo element in the class's namespace whose RStack reports it empty. Any
     * other name, namespace or a non-empty stack returns false.
     */
    public static boolean isMatch( Element element)
    {
        // Check the qName.
        if ( URelaxer2.isTargetElement( element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PaperInfo") == false)
            return false;

        // Push all children and attributes onto the stack.
        RStack stack = new RStack( element);

        if ( stack.isEmptyElement() == false)
            return false;

        // Succeed!
        return true;
    }

    public static boolean isMatch( RStack stack)
    {
        // Peeks without removing, so the stack is unchanged whatever the result. A null peek,
        // meaning no element is available, is a non-match.
        Element element = stack.peekElement();
        if ( element == null)
            return false;

        return isMatch( element);
    }

    public static boolean isMatchHungry( RStack stack)
    {
        Element element = stack.peekElement();
        if ( element == null)
            return false;

        if ( isMatch( element) == false)
            return false;

        // Only a successful match consumes the element. On failure the stack is left as it was, so
        // the caller can try other element types.
        stack.popElement();
        return true;
    }
}
