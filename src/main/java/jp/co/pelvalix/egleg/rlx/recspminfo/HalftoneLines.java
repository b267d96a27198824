/*
 * Keeps an ordered list of Lines children and converts it between a halftone_lines XML element and
 * Java objects. Parsing enters through the setup overloads: the file, URI, URL, stream and reader
 * forms load a Document with UJAXP.getDocument, the Document form takes its root element, and init
 * walks that element's children through an RStack, adding one Lines per match. Output runs the
 * other way, as a DOM element via makeElement or as text via the makeTextElement overloads, each
 * handing off to every Lines in list order. The static isMatch methods test whether an element
 * fits this shape without building an object.
 */
package jp.co.pelvalix.egleg.rlx.recspminfo;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class HalftoneLines implements java.io.Serializable,Cloneable
{
    /**
     * Children in document order; each parse, copy and setLines call clears it first, so old and
     * new content are never mixed.
     */
    private java.util.List	lines_    = new ArrayList();
    
    public HalftoneLines()
    {
    }
    
    public HalftoneLines(HalftoneLines obj)
    {
        setup(obj);
    }
    
    /**
     * Consumes the element on top of the caller's stack, so the caller's stack moves past this
     * element.
     */
    public HalftoneLines(RStack st)
    {
        setup(st);
    }
    
    public HalftoneLines(Document doc)
    {
        setup(doc.getDocumentElement());
    }
    
    public HalftoneLines(Element elem)
    {
        setup(elem);
    }
    
    public HalftoneLines(File xml) throws IOException, SAXException, ParserConfigurationException
    {
        setup(xml);
    }
    
    public HalftoneLines(String uri) throws IOException, SAXException, ParserConfigurationException
    {
        setup(uri);
    }
    
    public HalftoneLines(URL url) throws IOException, SAXException, ParserConfigurationException
    {
        setup(url);
    }
    
    public HalftoneLines(java.io.InputStream is) throws IOException, SAXException, ParserConfigurationException
    {
        setup(is);
    }
    
    public HalftoneLines(InputSource is) throws IOException, SAXException, ParserConfigurationException
    {
        setup(is);
    }
    
    public HalftoneLines(java.io.Reader reader) throws IOException, SAXException, ParserConfigurationException
    {
        setup(reader);
    }
    
    /**
     * Fills the list with clone results of obj's Lines rather than the same references, clearing
     * any earlier content first.
     */
    public void setup(HalftoneLines obj)
    {
        lines_.clear();
        int sz = obj.lines_.size();
        for( int i=0;i<sz;i++ )
            addLines( (Lines)obj.getLines(i).clone() );
    }
    
    public void setup(Document doc)
    {
        setup(doc.getDocumentElement());
    }
    
    public void setup(Element elem)
    {
        init(elem);
    }
    
    /**
     * Pops the current element from the caller's stack before parsing, unlike setup(Element),
     * which touches no outer stack.
     */
    public void setup(RStack st)
    {
        init(st.popElement());
    }
    
    /**
     * Builds a private stack over elem and adds a Lines for each leading child that matches. Since
     * isMatch only peeks, the loop ends only if each new Lines(st) moves st forward; children
     * after the first non-matching one are not read.
     */
    private void init(Element elem)
    {
        RStack st = new RStack(elem);
        lines_.clear();
        while( Lines.isMatch(st) )
        {
            addLines( new Lines(st) );
        }
    }
    
    public Object clone()
    {
        return new HalftoneLines(this);
    }
    
    public void makeElement(Node root)
    {
        // Accepts either a Document or a node inside one, taking the owner document so the new
        // element belongs to that tree.
        Document doc = (root instanceof Document)? (Document)root:root.getOwnerDocument();
        Element e = doc.createElement("halftone_lines");
        int sz = lines_.size();
        // Children are built onto e in list order before e is attached to root.
        for( int i=0;i<sz;i++ )
            ((Lines)lines_.get(i)).makeElement(e);
        root.appendChild(e);
    }
    
    public void setup(File xml) throws IOException, SAXException, ParserConfigurationException
    {
        setup( xml.toURL() );
    }
    
    public void setup(String uri) throws IOException, SAXException, ParserConfigurationException
    {
        setup( UJAXP.getDocument(uri,0) );
    }
    
    public void setup(URL url) throws IOException, SAXException, ParserConfigurationException
    {
        setup( UJAXP.getDocument(url,0) );
    }
    
    public void setup(java.io.InputStream is) throws IOException, SAXException, ParserConfigurationException
    {
        setup( UJAXP.getDocument(is,0) );
    }
    
    public void setup(InputSource is) throws IOException, SAXException, ParserConfigurationException
    {
        setup( UJAXP.getDocument(is,0) );
    }
    
    public void setup(java.io.Reader reader) throws IOException, SAXException, ParserConfigurationException
    {
        setup( UJAXP.getDocument(reader,0) );
    }
    
    public Document makeDocument() throws ParserConfigurationException
    {
        Document doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }
    
    /**
     * Returns a new array on each call; changing the array leaves the list unchanged, but its
     * Lines are the same objects held here.
     */
    public Lines[] getLines()
    {
        Lines[] ary = new Lines[lines_.size()];
        return (Lines[])lines_.toArray(ary);
    }
    
    public void setLines(Lines[] ary)
    {
        lines_.clear();
        for( int i=0;i<ary.length;i++ )
            addLines(ary[i]);
    }
    
    public void setLines(Lines v)
    {
        lines_.clear();
        addLines(v);
    }
    
    public void addLines(Lines v)
    {
        lines_.add(v);
    }
    
    public void addLines(Lines[] ary)
    {
        for( int i=0;i<ary.length;i++ )
            addLines(ary[i]);
    }
    
    public int sizeLines()
    {
        return lines_.size();
    }
    
    public Lines getLines(int idx)
    {
        return (Lines)lines_.get(idx);
    }
    
    public void setLines(int idx,Lines v)
    {
        lines_.set(idx,v);
    }
    
    public void addLines(int idx,Lines v)
    {
        lines_.add(idx,v);
    }
    
    public void removeLines(int idx)
    {
        lines_.remove(idx);
    }
    
    /**
     * Removes only the first entry equal to v under List.remove, leaving later duplicates in
     * place.
     */
    public void removeLines(Lines v)
    {
        lines_.remove(v);
    }
    
    public void clearLines()
    {
        lines_.clear();
    }
    
    public String makeTextDocument()
    {
        StringBuffer sb = new StringBuffer();
        makeTextElement(sb);
        return new String(sb);
    }
    
    /**
     * No attributes are written, so an empty list gives <halftone_lines></halftone_lines>.
     */
    public void makeTextElement(StringBuffer sb)
    {
        sb.append("<halftone_lines");
        sb.append(">");
        int sz = lines_.size();
        for( int i=0;i<sz;i++ )
            ((Lines)lines_.get(i)).makeTextElement(sb);
        sb.append("</halftone_lines>");
    }
    
    public void makeTextElement(java.io.Writer writer) throws IOException
    {
        writer.write("<halftone_lines");
        writer.write(">");
        int sz = lines_.size();
        for( int i=0;i<sz;i++ )
            ((Lines)lines_.get(i)).makeTextElement(writer);
        writer.write("</halftone_lines>");
    }
    
    public void makeTextElement(java.io.PrintWriter writer)
    {
        writer.print("<halftone_lines");
        writer.print(">");
        int sz = lines_.size();
        for( int i=0;i<sz;i++ )
            ((Lines)lines_.get(i)).makeTextElement(writer);
        writer.print("</halftone_lines>");
    }
    
    /**
     * Writes nothing; makeTextElement emits no attributes for this element either.
     */
    public void makeTextAttribute(StringBuffer sb)
    {
    }
    
    public void makeTextAttribute(java.io.Writer writer) throws IOException
    {
    }
    
    public void makeTextAttribute(java.io.PrintWriter writer)
    {
    }
    
    /**
     * Falls back to Object.toString if producing the text throws.
     */
    public String toString()
    {
        try
        {
            return makeTextDocument();
        }
        catch( Exception ex )
        {
            return super.toString();
        }
    }    
    
    /**
     * Requires the tag halftone_lines, then consumes as many Lines children as isMatchHungry
     * accepts and demands that nothing remain. For example, children Lines, Lines, other stop at
     * other, leave it unconsumed, and return false; an element with no children returns true.
     */
    public static boolean isMatch(Element elem)
    {
        if( !URelaxer.isTargetElement(elem, "halftone_lines") )
            return false;        
        RStack st = new RStack(elem);
        {
            boolean fm=true;
            // Repeats while the last pass consumed a Lines; i only counts passes and is never
            // read.
            for( int i=0;fm;i++ )
            {
                fm = false;
                if( Lines.isMatchHungry(st) )
                    fm = true;
            }
        }
        if( !st.isEmptyElement() )
            return false;
        return true;
    }

    /**
     * Peeks without popping, so the stack is unchanged whatever the answer.
     */
    public static boolean isMatch(RStack st)
    {
        Element e = st.peekElement();
        if( e == null )
            return false;
        return isMatch(e);
    }
    
    /**
     * Pops the element only on a match, letting a caller's loop advance after each accepted
     * halftone_lines.
     */
    public static boolean isMatchHungry(RStack st)
    {
        Element e = st.peekElement();
        if( e == null )
            return false;
        if( isMatch(e) )
        {
            st.popElement();
            return true;
        }
        return false;
    }
}
