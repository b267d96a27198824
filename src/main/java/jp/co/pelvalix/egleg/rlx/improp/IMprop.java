/*
 * Maps an IMprop XML element to a Java bean and back. Input from a file, URI, URL, stream,
 * InputSource or Reader is parsed into a DOM by UJAXP and passes through setup(Element) into init.
 * init reads the Type, FolderType and IsImposition attributes, then walks the child elements in a
 * fixed order: Displayname, any Summary children, any ThumbnailPath children, Comment, Created and
 * LastModified. makeElement writes the same fields back as DOM nodes in that order, and the
 * makeTextElement pair emit the same structure as escaped XML text. The static isMatch methods
 * check that an element has this child sequence without building an object.
 */
package jp.co.pelvalix.egleg.rlx.improp;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class IMprop implements java.io.Serializable
{
    /**
     * Type and FolderType are written as attributes on every output, and the no-argument
     * constructor starts them as empty strings.
     */
    private String       type_;
    private String       folderType_;
    /**
     * Unlike the other attributes, this one stays null after the no-argument constructor, and
     * every writer omits the IsImposition attribute while it is null.
     */
    private String       isImposition_;
    private String       displayname_;
    /**
     * Summary children in document order; init clears and refills this list, and makeElement
     * writes the entries back in list order.
     */
    private List         summary_ = new ArrayList();
    /**
     * Text of each ThumbnailPath child; init replaces this list object with the one built from the
     * children rather than clearing it.
     */
    private List         thumbnailPath_ = new ArrayList();
    private String       comment_;
    /**
     * Stored as longs; the ByString setters parse them with Long.parseLong.
     */
    private long         created_;
    private long         lastModified_;
    
    /**
     * The summary and thumbnail lists are already empty from their field initialisers, and created
     * and last-modified default to 0.
     */
    public IMprop()
    {
        type_ = "";
        folderType_ = "";
        displayname_ = "";
        comment_ = "";
    }
    
    /**
     * Consumes the next element from the caller's stack, so that stack advances past this IMprop.
     */
    public IMprop( RStack rstack)
    {
        setup( rstack);
    }
    
    public IMprop( Document document)
    {
        setup( document.getDocumentElement());
    }
    
    public IMprop( org.w3c.dom.Element element)
    {
        setup( element);
    }
    
    /**
     * Each of these source constructors parses its input into a DOM and reads the root element;
     * parse and I/O failures propagate as the declared exceptions.
     */
    public IMprop( java.io.File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup( file);
    }
    
    public IMprop( java.lang.String uri) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup( uri);
    }
    
    public IMprop( java.net.URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup( url);
    }
    
    public IMprop( java.io.InputStream in) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup( in);
    }
    
    public IMprop( org.xml.sax.InputSource inputSource) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup( inputSource);
    }
    
    public IMprop( java.io.Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup( reader);
    }
    
    /**
     * init does not check the tag name, so call isMatch first when the root element may not be
     * IMprop.
     */
    public void setup( Document document)
    {
        setup( document.getDocumentElement());
    }
    
    public void setup( org.w3c.dom.Element element)
    {
        init( element);
    }
    
    public void setup( RStack rstack)
    {
        init( rstack.popElement());
    }
    
    /**
     * Reading is positional: each popElement takes the next child, so the pops must stay in the
     * same order as the children makeElement writes. Adding or reordering a child element means
     * changing this method, makeElement, both makeTextElement methods and isMatch together.
     */
    private void init( org.w3c.dom.Element element)
    {
        RStack r = new RStack( element);
        // attributes
        type_ = URelaxer.getAttributePropertyAsString( element, "Type");
        folderType_ = URelaxer.getAttributePropertyAsString( element, "FolderType");
        isImposition_ = URelaxer.getAttributePropertyAsString( element, "IsImposition");
        // elements
        displayname_ = URelaxer.getElementPropertyAsString( r.popElement());
        // Clearing first stops a repeated setup call on the same object from appending to an
        // earlier summary list.
        summary_.clear();
        // Consumes consecutive Summary children and stops at the first child that Summary.isMatch
        // rejects, which leaves the ThumbnailPath children for the next step.
        while ( Summary.isMatch( r)) {
            addSummary( new Summary( r));
        }
        thumbnailPath_ = URelaxer.getElementPropertyAsStringListByStack( r, "ThumbnailPath");
        // The last three children are taken purely by position after the thumbnails, so Comment,
        // Created and LastModified must appear in that order.
        comment_ = URelaxer.getElementPropertyAsString( r.popElement());
        created_ = URelaxer.getElementPropertyAsLong( r.popElement());
        lastModified_ = URelaxer.getElementPropertyAsLong( r.popElement());
    }
    
    /**
     * Builds a new IMprop element and appends it as the last child of node; when node is itself a
     * Document, the element becomes its root.
     */
    public void makeElement( Node node)
    {
        // A Document has no owner document, so it is used directly; any other node supplies its
        // owner document for creating the element.
        Document d = (node instanceof Document) ? (Document)node : node.getOwnerDocument();
        Element e;
        // element
        e = d.createElement( "IMprop");
        
        // attribute
        URelaxer.setAttributePropertyByString( e, "Type", type_);
        URelaxer.setAttributePropertyByString( e, "FolderType", folderType_);
        // A null IsImposition leaves the attribute out entirely instead of writing it empty.
        if ( isImposition_ != null)
            URelaxer.setAttributePropertyByString( e, "IsImposition", isImposition_);
            
        // sub element
        URelaxer.setElementPropertyByString( e, "Displayname", displayname_);
        // Each Summary appends its own element to e, so the summary children land between
        // Displayname and the thumbnails, matching the order init reads.
        for ( int i=0, l=summary_.size(); i<l; i++) {
            ((Summary)summary_.get( i)).makeElement( e);
        }
        URelaxer.setElementPropertyByStringList( e, "ThumbnailPath", thumbnailPath_);
        URelaxer.setElementPropertyByString( e, "Comment", comment_);
        URelaxer.setElementPropertyByLong( e, "Created", created_);
        URelaxer.setElementPropertyByLong( e, "LastModified", lastModified_);
        
        // attach
        node.appendChild( e);
    }
    
    /**
     * Converts the file to a URL and parses it through the URL overload.
     */
    public void setup( java.io.File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup( file.toURL());
    }
    
    public void setup( java.lang.String uri) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup( UJAXP.getDocument( uri, 0));
    }
    
    public void setup( java.net.URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup( UJAXP.getDocument( url, 0));
    }
    
    public void setup( java.io.InputStream in) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup( UJAXP.getDocument( in, 0));
    }
    
    public void setup( org.xml.sax.InputSource inputSource) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup( UJAXP.getDocument( inputSource, 0));
    }
    
    public void setup( java.io.Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup( UJAXP.getDocument( reader, 0));
    }
    
    /**
     * Creates an empty document and attaches the IMprop element as its root via makeElement.
     */
    public Document makeDocument() throws javax.xml.parsers.ParserConfigurationException
    {
        Document d = UJAXP.makeDocument();
        makeElement( d);
        return d;
    }
    
    public final         String getType()
    {
        return type_;
    }
    
    public final         void setType( String value)
    {
        type_ = value;
    }
    
    public final         String getFolderType()
    {
        return folderType_;
    }
    
    public final         void setFolderType( String value)
    {
        folderType_ = value;
    }
    
    public final         String getIsImposition()
    {
        return isImposition_;
    }
    
    public final         void setIsImposition( String value)
    {
        isImposition_ = value;
    }
    
    public final         String getDisplayname()
    {
        return displayname_;
    }
    
    public final         void setDisplayname( String value)
    {
        displayname_ = value;
    }
    
    /**
     * Returns a new array on each call, so changing the array does not change this object's list;
     * the Summary objects themselves are shared, not copied.
     */
    public final         Summary[] getSummary()
    {
        return (Summary[])summary_.toArray( new Summary[ summary_.size()]);
    }
    
    /**
     * Replaces the whole list with the array's contents in order; a null array throws only after
     * the list has already been cleared.
     */
    public final         void setSummary( Summary[] value)
    {
        summary_.clear();
        for ( int i=0; i<value.length; i++)
            addSummary( value[i]);
    }
    
    /**
     * Leaves the list holding exactly this one entry.
     */
    public final         void setSummary( Summary value)
    {
        summary_.clear();
        addSummary( value);
    }
    
    public final         void addSummary( Summary value)
    {
        summary_.add( value);
    }
    
    public final         void addSummary( Summary[] value)
    {
        for ( int i=0; i<value.length; i++)
            addSummary( value[i]);
    }
    
    public final         int getSummaryCount()
    {
        return summary_.size();
    }
    
    public final         Summary getSummary( int ix)
    {
        return (Summary)summary_.get( ix);
    }
    
    /**
     * The index-based operations follow java.util.List and throw IndexOutOfBoundsException outside
     * the valid range; for add, the valid range also includes the current size.
     */
    public final         void setSummary( int ix, Summary value)
    {
        summary_.set( ix, value);
    }
    
    public final         void addSummary( int ix, Summary value)
    {
        summary_.add( ix, value);
    }
    
    public final         void removeSummary( int ix)
    {
        summary_.remove( ix);
    }
    
    /**
     * Removes only the first entry equal to value, using Summary's equals.
     */
    public final         void removeSummary( Summary value)
    {
        summary_.remove( value);
    }
    
    public final         void clearSummary()
    {
        summary_.clear();
    }
    
    /**
     * Copies the list into a new String array; for example, two stored paths give an array of
     * length two.
     */
    public final         String[] getThumbnailPath()
    {
        return (String[])thumbnailPath_.toArray( new String[ thumbnailPath_.size()]);
    }
    
    public final         void setThumbnailPath( String[] value)
    {
        thumbnailPath_.clear();
        for ( int i=0; i<value.length; i++)
            addThumbnailPath( value[i]);
    }
    
    public final         void setThumbnailPath( String value)
    {
        thumbnailPath_.clear();
        addThumbnailPath( value);
    }
    
    public final         void addThumbnailPath( String value)
    {
        thumbnailPath_.add( value);
    }
    
    public final         void addThumbnailPath( String[] value)
    {
        for ( int i=0; i<value.length; i++)
            addThumbnailPath( value[i]);
    }
    
    public final         int getThumbnailPathCount()
    {
        return thumbnailPath_.size();
    }
    
    public final         String getThumbnailPath( int ix)
    {
        return (String)thumbnailPath_.get( ix);
    }
    
    public final         void setThumbnailPath( int ix, String value)
    {
        thumbnailPath_.set( ix, value);
    }
    
    public final         void addThumbnailPath( int ix, String value)
    {
        thumbnailPath_.add( ix, value);
    }
    
    public final         void removeThumbnailPath( int ix)
    {
        thumbnailPath_.remove( ix);
    }
    
    public final         void removeThumbnailPath( String value)
    {
        thumbnailPath_.remove( value);
    }
    
    public final         void clearThumbnailPath()
    {
        thumbnailPath_.clear();
    }
    
    public final         String getComment()
    {
        return comment_;
    }
    
    public final         void setComment( String value)
    {
        comment_ = value;
    }
    
    public final         long getCreated()
    {
        return created_;
    }
    
    public final         void setCreated( long value)
    {
        created_ = value;
    }
    
    public final         long getLastModified()
    {
        return lastModified_;
    }
    
    public final         void setLastModified( long value)
    {
        lastModified_ = value;
    }
    
    /**
     * Renders into a fresh StringBuffer through makeTextElement(StringBuffer). The result starts
     * with an XML declaration, so it is a standalone document.
     */
    public String makeTextDocument()
    {
        StringBuffer buf = new StringBuffer();
        makeTextElement( buf);
        return new String( buf);
    }
    
    /**
     * Builds the XML text by hand in the same child order as makeElement. Attribute values go
     * through escapeAttrQuot and element text through escapeCharData, while the two numbers are
     * not escaped. For example, Type a, FolderType b and a null IsImposition give the opening tag
     * IMprop Type="a" FolderType="b" with no third attribute.
     */
    public void makeTextElement( java.lang.StringBuffer buf)
    {
        // header
        buf.append( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        // tag
        buf.append( "<");
        buf.append( "IMprop");
        // attribute
        buf.append( " Type=\"");
        buf.append( URelaxer.escapeAttrQuot( URelaxer.getString( getType())));
        buf.append( "\"");
        buf.append( " FolderType=\"");
        buf.append( URelaxer.escapeAttrQuot( URelaxer.getString( getFolderType())));
        buf.append( "\"");
        if ( isImposition_ != null)
            {
                buf.append( " IsImposition=\"");
                buf.append( URelaxer.escapeAttrQuot( URelaxer.getString( getIsImposition())));
                buf.append( "\"");
            }
        // close tag
        buf.append( ">");
        // children
        buf.append( "<");
        buf.append( "Displayname");
        buf.append( ">");
        buf.append( URelaxer.escapeCharData( URelaxer.getString( getDisplayname())));
        buf.append( "</");
        buf.append( "Displayname");
        buf.append( ">");
        // Each Summary writes its own markup into the same buffer, between Displayname and the
        // thumbnails.
        for ( int i=0, l=summary_.size(); i<l; i++)
            ((Summary)summary_.get( i)).makeTextElement( buf);
        // Writes one ThumbnailPath element per stored path, and none when the list is empty.
        for ( int i=0, l=getThumbnailPathCount(); i<l; i++)
            {
                buf.append( "<");
                buf.append( "ThumbnailPath");
                buf.append( ">");
                buf.append( URelaxer.escapeCharData( URelaxer.getString( getThumbnailPath(i))));
                buf.append( "</");
                buf.append( "ThumbnailPath");
                buf.append( ">");
            }
        buf.append( "<");
        buf.append( "Comment");
        buf.append( ">");
        buf.append( URelaxer.escapeCharData( URelaxer.getString( getComment())));
        buf.append( "</");
        buf.append( "Comment");
        buf.append( ">");
        buf.append( "<");
        buf.append( "Created");
        buf.append( ">");
        // Created and LastModified text is written without character escaping.
        buf.append( URelaxer.getString( getCreated()));
        buf.append( "</");
        buf.append( "Created");
        buf.append( ">");
        buf.append( "<");
        buf.append( "LastModified");
        buf.append( ">");
        buf.append( URelaxer.getString( getLastModified()));
        buf.append( "</");
        buf.append( "LastModified");
        buf.append( ">");
        // close
        buf.append( "</");
        buf.append( "IMprop");
        buf.append( ">");
    }
    
    /**
     * Produces the same output as the StringBuffer version, but to pwrt. It flushes and then
     * closes the writer at the end, so the caller cannot write anything more to it after this
     * call.
     */
    public void makeTextElement( java.io.PrintWriter pwrt)
    {
        // header
        pwrt.print( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        // tag
        pwrt.print( "<");
        pwrt.print( "IMprop");
        // attributes
        pwrt.print( " Type=\"");
        pwrt.print( URelaxer.escapeAttrQuot( URelaxer.getString( getType())));
        pwrt.print( "\"");
        pwrt.print( " FolderType=\"");
        pwrt.print( URelaxer.escapeAttrQuot( URelaxer.getString( getFolderType())));
        pwrt.print( "\"");
        if ( isImposition_ != null)
            {
                pwrt.print( " IsImposition=\"");
                pwrt.print( URelaxer.escapeAttrQuot( URelaxer.getString( getIsImposition())));
                pwrt.print( "\"");
            }
        // close tag
        pwrt.print( ">");
        // children
        pwrt.print( "<");
        pwrt.print( "Displayname");
        pwrt.print( ">");
        pwrt.print( URelaxer.escapeCharData( URelaxer.getString( getDisplayname())));
        pwrt.print( "</");
        pwrt.print( "Displayname");
        pwrt.print( ">");
        for ( int i=0, l=summary_.size(); i<l; i++)
            ((Summary)summary_.get( i)).makeTextElement( pwrt);
        for ( int i=0, l=getThumbnailPathCount(); i<l; i++)
            {
                pwrt.print( "<");
                pwrt.print( "ThumbnailPath");
                pwrt.print( ">");
                pwrt.print( URelaxer.escapeCharData( URelaxer.getString( getThumbnailPath(i))));
                pwrt.print( "</");
                pwrt.print( "ThumbnailPath");
                pwrt.print( ">");
            }
        pwrt.print( "<");
        pwrt.print( "Comment");
        pwrt.print( ">");
        pwrt.print( URelaxer.escapeCharData( URelaxer.getString( getComment())));
        pwrt.print( "</");
        pwrt.print( "Comment");
        pwrt.print( ">");
        pwrt.print( "<");
        pwrt.print( "Created");
        pwrt.print( ">");
        pwrt.print( URelaxer.getString( getCreated()));
        pwrt.print( "</");
        pwrt.print( "Created");
        pwrt.print( ">");
        pwrt.print( "<");
        pwrt.print( "LastModified");
        pwrt.print( ">");
        pwrt.print( URelaxer.getString( getLastModified()));
        pwrt.print( "</");
        pwrt.print( "LastModified");
        pwrt.print( ">");
        // close
        pwrt.print( "</");
        pwrt.print( "IMprop");
        pwrt.print( ">");
        pwrt.flush();
        pwrt.close();
    }
    
    /**
     * Both makeTextAttribute overloads write nothing, because makeTextElement writes the
     * attributes itself.
     */
    public void makeTextAttribute( java.lang.StringBuffer buf)
    {
    }
    
    public void makeTextAttribute( java.io.PrintWriter pwrt)
    {
    }
    
    /**
     * The AsString getters pass each value through URelaxer.getString, which gives text forms of
     * every field, including the two longs.
     */
    public String getTypeAsString()
    {
        return URelaxer.getString( getType());
    }
    
    public String getFolderTypeAsString()
    {
        return URelaxer.getString( getFolderType());
    }
    
    public String getIsImpositionAsString()
    {
        return URelaxer.getString( getIsImposition());
    }
    
    public String getDisplaynameAsString()
    {
        return URelaxer.getString( getDisplayname());
    }
    
    /**
     * Builds a new array the same length as the thumbnail list and converts each entry through
     * getString.
     */
    public String[] getThumbnailPathAsString()
    {
        int      i, l;
        String[] ary = new String[ l=getThumbnailPathCount()];
        
        for ( i=0; i<l; i++)
            ary[ i] = URelaxer.getString( getThumbnailPath( i));
        return ary;
    }
    
    public String getThumbnailPathAsString( int ix)
    {
        return URelaxer.getString( getThumbnailPath( ix));
    }
    
    public String getCommentAsString()
    {
        return URelaxer.getString( getComment());
    }
    
    public String getCreatedAsString()
    {
        return URelaxer.getString( getCreated());
    }
    
    public String getLastModifiedAsString()
    {
        return URelaxer.getString( getLastModified());
    }
    
    public void setTypeByString( String value)
    {
        setType( value);
    }
    
    public void setFolderTypeByString( String value)
    {
        setFolderType( value);
    }
    
    public void setIsImpositionByString( String value)
    {
        setIsImposition( value);
    }
    
    public void setDisplaynameByString( String value)
    {
        setDisplayname( value);
    }
    
    /**
     * The Summary is built from value before setSummary clears the list, so a parse failure throws
     * while the existing summaries are still in place.
     */
    public void setSummaryByString( String value) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setSummary( new Summary( value));
    }
    
    /**
     * Replaces the thumbnails with the array's entries: the first goes through setThumbnailPath,
     * which clears the list, and the rest are appended. An empty array skips the whole block and
     * leaves the existing paths unchanged.
     */
    public void setThumbnailPathByString( String[] value)
    {
        int i, l;
        
        if (( l=value.length) > 0)
            {
                setThumbnailPath( value[0]);
                for ( i=1; i<l; i++)
                    addThumbnailPath( value[i]);
            }
    }
    
    public void setThumbnailPathByString( int ix, String value)
    {
        setThumbnailPath( ix, value);
    }
    
    public void setCommentByString( String value)
    {
        setComment( value);
    }
    
    /**
     * Long.parseLong accepts only a decimal long: for example, "1200" sets 1200, and text such as
     * "12a" throws NumberFormatException without changing the field.
     */
    public void setCreatedByString( String value)
    {
        setCreated( Long.parseLong( value));
    }
    
    public void setLastModifiedByString( String value)
    {
        setLastModified( Long.parseLong( value));
    }
    
    public void addSummaryByString( String value) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        addSummary( new Summary( value));
    }
    
    public void addThumbnailPathByString( String value)
    {
        addThumbnailPath( value);
    }
    
    /**
     * Falls back to Object's default string if building the XML text throws.
     */
    public String toString()
    {
        try {
            return makeTextDocument();
        }
        catch ( Exception e) {
            return super.toString();
        }
    }
    
    /**
     * Checks the structure without building an object. The tag must be IMprop, and the children
     * must run Displayname, any number of Summary, any number of ThumbnailPath, then Comment,
     * Created and LastModified, with nothing after them. Attribute values are not checked.
     */
    public static boolean isMatch( org.w3c.dom.Element element)
    {
        org.w3c.dom.Element el;
        int                 flg;

        // check tag
        if ( !URelaxer.isTargetElement( element, "IMprop"))
            return false;
        // RStack Create
        RStack r = new RStack( element);

        // check displayname
        if (( el=r.popElement()) == null)
            return false;
        // Displayname is the one required child that comes before the repeated groups.
        if ( !URelaxer.isTargetElement( el, "Displayname"))
            return false;
        // check summary
        flg = 1;
        while (( flg == 1) && Summary.isMatchHungry( r));
        // The loop above repeats while Summary.isMatchHungry reports a match, and the loop below
        // pops ThumbnailPath children, so either group may be empty.
        flg = 1;
        // skip thumbnail paths
        while ((( el=r.peekElement()) != null) && URelaxer.isTargetElement( el, "ThumbnailPath")) {
            el=r.popElement();
        }
        // check comment
        if (( el=r.popElement()) == null)
            return false;
        // Comment, Created and LastModified are each required and are checked by tag name only.
        if ( !URelaxer.isTargetElement( el, "Comment"))
            return false;
        // check created
        if (( el=r.popElement()) == null)
            return false;
        if ( !URelaxer.isTargetElement( el, "Created"))
            return false;
        // check last_modified
        if (( el=r.popElement()) == null)
            return false;
        // After LastModified the stack must be empty, so any trailing extra child makes the match
        // fail.
        if ( !URelaxer.isTargetElement( el, "LastModified"))
            return false;
        // check empty
        if ( !r.isEmptyElement())
            return false;
        return true;
    }

    /**
     * Tests the next element on the stack without consuming it, so a caller can decide before
     * constructing IMprop(RStack).
     */
    public static boolean isMatch( RStack r)
    {
        org.w3c.dom.Element el;
        
        // check tag
        if (( el=r.peekElement()) == null)
            return false;
        return isMatch( el);
    }

    /**
     * Works like isMatch(RStack) but pops the element on success, which lets a parent step over an
     * IMprop child; on failure the stack is left where it was.
     */
    public static boolean isMatchHungry( RStack r)
    {
        org.w3c.dom.Element el;
        
        // check tag
        if (( el=r.peekElement()) == null)
            return false;
        if ( isMatch( el)) {
            r.popElement();
            return true;
        }
        else
            return false;
    }
}
