/*
 * Holds an ordered list of ShapeA children and maps it to and from a halftone_shape XML element.
 * The setup overloads turn a file, URI, URL, stream or reader into a Document with
 * UJAXP.getDocument, take its root element, and init reads the element's children through an
 * RStack, building one ShapeA for each match. Writing goes back out as a DOM element through
 * makeElement or as text through the makeTextElement overloads, each calling every ShapeA in list
 * order. The static isMatch methods check an element against this shape without creating an
 * object.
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

public class HalftoneShape implements java.io.Serializable,Cloneable
{
    /**
     * Children in document order; parsing, copying and setShapeA each clear it before adding, so
     * earlier content never survives them.
     */
    private java.util.List	shapeA_    = new ArrayList();
    
    public HalftoneShape()
    {
    }
    
    public HalftoneShape(HalftoneShape obj)
    {
        setup(obj);
    }
    
    /**
     * Takes its element by popping the caller's stack, so the caller continues after it.
     */
    public HalftoneShape(RStack st)
    {
        setup(st);
    }
    
    public HalftoneShape(Document doc)
    {
        setup(doc.getDocumentElement());
    }
    
    public HalftoneShape(Element elem)
    {
        setup(elem);
    }
    
    public HalftoneShape(File xml) throws IOException, SAXException, ParserConfigurationException
    {
        setup(xml);
    }
    
    public HalftoneShape(String uri) throws IOException, SAXException, ParserConfigurationException
    {
        setup(uri);
    }
    
    public HalftoneShape(URL url) throws IOException, SAXException, ParserConfigurationException
    {
        setup(url);
    }
    
    public HalftoneShape(java.io.InputStream is) throws IOException, SAXException, ParserConfigurationException
    {
        setup(is);
    }
    
    public HalftoneShape(InputSource is) throws IOException, SAXException, ParserConfigurationException
    {
        setup(is);
    }
    
    public HalftoneShape(java.io.Reader reader) throws IOException, SAXException, ParserConfigurationException
    {
        setup(reader);
    }
    
    /**
     * Fills the list with clone results of obj's ShapeA children rather than sharing the source's
     * references, replacing whatever was here.
     */
    public void setup(HalftoneShape obj)
    {
        shapeA_.clear();
        int sz = obj.shapeA_.size();
        for( int i=0;i<sz;i++ )
            addShapeA( (ShapeA)obj.getShapeA(i).clone() );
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
     * Unlike setup(Element), this consumes the top element of the caller's stack.
     */
    public void setup(RStack st)
    {
        init(st.popElement());
    }
    
    /**
     * Walks elem's children on a private stack and keeps adding ShapeA while the next child
     * matches. ShapeA.isMatch only peeks, so each new ShapeA(st) must advance st for the loop to
     * stop; children after the first mismatch are ignored.
     */
    private void init(Element elem)
    {
        RStack st = new RStack(elem);
        shapeA_.clear();
        while( ShapeA.isMatch(st) )
        {
            addShapeA( new ShapeA(st) );
        }
    }
    
    public Object clone()
    {
        return new HalftoneShape(this);
    }
    
    public void makeElement(Node root)
    {
        // root may be a Document itself or any node within one; the owner document is used to
        // create the element in the right tree.
        Document doc = (root instanceof Document)? (Document)root:root.getOwnerDocument();
        Element e = doc.createElement("halftone_shape");
        int sz = shapeA_.size();
        // Each ShapeA is built onto e before e is attached to root, keeping list order.
        for( int i=0;i<sz;i++ )
            ((ShapeA)shapeA_.get(i)).makeElement(e);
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
     * Gives a fresh array each call; editing it does not alter the list, though the ShapeA objects
     * inside are shared.
     */
    public ShapeA[] getShapeA()
    {
        ShapeA[] ary = new ShapeA[shapeA_.size()];
        return (ShapeA[])shapeA_.toArray(ary);
    }
    
    public void setShapeA(ShapeA[] ary)
    {
        shapeA_.clear();
        for( int i=0;i<ary.length;i++ )
            addShapeA(ary[i]);
    }
    
    /**
     * Replaces the whole list with the single v.
     */
    public void setShapeA(ShapeA v)
    {
        shapeA_.clear();
        addShapeA(v);
    }
    
    public void addShapeA(ShapeA v)
    {
        shapeA_.add(v);
    }
    
    public void addShapeA(ShapeA[] ary)
    {
        for( int i=0;i<ary.length;i++ )
            addShapeA(ary[i]);
    }
    
    public int sizeShapeA()
    {
        return shapeA_.size();
    }
    
    public ShapeA getShapeA(int idx)
    {
        return (ShapeA)shapeA_.get(idx);
    }
    
    public void setShapeA(int idx,ShapeA v)
    {
        shapeA_.set(idx,v);
    }
    
    public void addShapeA(int idx,ShapeA v)
    {
        shapeA_.add(idx,v);
    }
    
    public void removeShapeA(int idx)
    {
        shapeA_.remove(idx);
    }
    
    /**
     * List.remove drops only the first entry equal to v; any later duplicate stays.
     */
    public void removeShapeA(ShapeA v)
    {
        shapeA_.remove(v);
    }
    
    public void clearShapeA()
    {
        shapeA_.clear();
    }
    
    public String makeTextDocument()
    {
        StringBuffer sb = new StringBuffer();
        makeTextElement(sb);
        return new String(sb);
    }
    
    /**
     * The start tag has no attributes, so an empty list writes <halftone_shape></halftone_shape>.
     */
    public void makeTextElement(StringBuffer sb)
    {
        sb.append("<halftone_shape");
        sb.append(">");
        int sz = shapeA_.size();
        for( int i=0;i<sz;i++ )
            ((ShapeA)shapeA_.get(i)).makeTextElement(sb);
        sb.append("</halftone_shape>");
    }
    
    public void makeTextElement(java.io.Writer writer) throws IOException
    {
        writer.write("<halftone_shape");
        writer.write(">");
        int sz = shapeA_.size();
        for( int i=0;i<sz;i++ )
            ((ShapeA)shapeA_.get(i)).makeTextElement(writer);
        writer.write("</halftone_shape>");
    }
    
    public void makeTextElement(java.io.PrintWriter writer)
    {
        writer.print("<halftone_shape");
        writer.print(">");
        int sz = shapeA_.size();
        for( int i=0;i<sz;i++ )
            ((ShapeA)shapeA_.get(i)).makeTextElement(writer);
        writer.print("</halftone_shape>");
    }
    
    /**
     * Empty because this element has no attributes to write.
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
     * Returns Object.toString instead if building the text throws.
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
     * Checks for the tag halftone_shape, greedily consumes ShapeA children through isMatchHungry,
     * then rejects the element if anything is left. Children ShapeA, other, ShapeA give false,
     * because matching stops at other; zero children give true.
     */
    public static boolean isMatch(Element elem)
    {
        if( !URelaxer.isTargetElement(elem, "halftone_shape") )
            return false;        
        RStack st = new RStack(elem);
        {
            boolean fm=true;
            // Runs again only when the previous pass consumed a ShapeA; i is never read.
            for( int i=0;fm;i++ )
            {
                fm = false;
                if( ShapeA.isMatchHungry(st) )
                    fm = true;
            }
        }
        if( !st.isEmptyElement() )
            return false;
        return true;
    }

    /**
     * Only peeks, so the stack is left as it was whether or not the element matches.
     */
    public static boolean isMatch(RStack st)
    {
        Element e = st.peekElement();
        if( e == null )
            return false;
        return isMatch(e);
    }
    
    /**
     * Pops on a match only, so a caller can loop over consecutive halftone_shape elements.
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
