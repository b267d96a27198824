/*
 * Holds an ordered list of ParamICCEntry records that is read from, or written as, a ParamICCList
 * XML element. init walks the element's children through an RStack, building one entry for each
 * leading child that RlxParamICCEntry.isMatch accepts and stopping at the first child it rejects.
 * Output wraps each entry's DOM or text form, in list order, inside the list's own start and end
 * tags. All accessors share one list field and store and return the caller's entry objects; only
 * setup from another list, and clone through it, copy the entries themselves.
 */
package jp.co.pelvalix.egleg.rlx.paramicclist;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RlxParamICCList
 implements java.io.Serializable, Cloneable {
    
    public RlxParamICCList()
    {
    }
    
    /**
     * Deep copy: each entry is cloned, so later edits to either list's entries do not affect the
     * other.
     */
    public RlxParamICCList(RlxParamICCList e)
    {
        setup(e);
    }
    
    /**
     * Pops the list element from the stack, the same way RlxParamICCEntry does for its own
     * element.
     */
    public RlxParamICCList(RStack s)
    {
        setup(s);
    }
    
    public RlxParamICCList(Document d)
    {
        setup(d.getDocumentElement());
    }
    
    public RlxParamICCList(Element e)
    {
        setup(e);
    }
    
    public RlxParamICCList(java.io.File f)
     throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(f);
    }
    
    public RlxParamICCList(String u)
     throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(u);
    }
    
    public RlxParamICCList(java.net.URL u)
     throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(u);
    }
    
    public RlxParamICCList(java.io.InputStream i)
     throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(i);
    }
    
    public RlxParamICCList(org.xml.sax.InputSource i)
     throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(i);
    }
    
    public RlxParamICCList(java.io.Reader r)
     throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(r);
    }
    
    /**
     * Clears this list first, then appends a clone of every entry of e in order.
     */
    public void setup(RlxParamICCList e)
    {
        paramICCEntry_.clear();
        int i;
        int l;
        l = e.sizeParamICCEntry();
        for(i = 0; i < l; i++)
        {
            addParamICCEntry((RlxParamICCEntry)e.getParamICCEntry(i).clone());
        }
    }
    
    public void setup(Document d)
    {
        setup(d.getDocumentElement());
    }
    
    public void setup(Element e)
    {
        init(e);
    }
    
    public void setup(RStack s)
    {
        init(s.popElement());
    }
    
    /**
     * Any entries already held are discarded. The loop peeks with isMatch and then lets the entry
     * constructor pop that element, so each pass advances the stack by one. For example, children
     * Entry, Entry, Other yield two entries, and Other and everything after it are ignored.
     */
    private void init(Element e)
    {
        RStack s = new RStack(e);
        
        paramICCEntry_.clear();
        for(;;)
        {
            if(RlxParamICCEntry.isMatch(s) == false)
            {
                break;
            }
            addParamICCEntry(new RlxParamICCEntry(s));
        }
        
    }
    
    public Object clone()
    {
        return new RlxParamICCList(this);
    }
    
    /**
     * Builds the ParamICCList element, lets each entry append itself to it in list order, and only
     * then appends the finished element to n, which may be a Document or a node inside one.
     */
    public void makeElement(Node n)
    {
        Document d;
        if(n instanceof Document)
        {
            d = (Document) n;
        }
        else
        {
            d = n.getOwnerDocument();
        }
        Element e;
        e = d.createElement("ParamICCList");
        {
            int i;
            int l;
            l = paramICCEntry_.size();
            for(i = 0; i < l; i++)
            {
                ((RlxParamICCEntry)paramICCEntry_.get(i)).makeElement(e);
            }
        }
        n.appendChild(e);
    }
    
    public void setup(java.io.File f)
     throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(f.toURL());
    }
    
    public void setup(String u)
     throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(UJAXP.getDocument(u, 0));
    }
    
    public void setup(java.net.URL u)
     throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(UJAXP.getDocument(u, 0));
    }
    
    public void setup(java.io.InputStream i)
     throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(UJAXP.getDocument(i, 0));
    }
    
    public void setup(org.xml.sax.InputSource i)
     throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(UJAXP.getDocument(i, 0));
    }
    
    public void setup(java.io.Reader r)
     throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(UJAXP.getDocument(r, 0));
    }
    
    public Document makeDocument()
     throws javax.xml.parsers.ParserConfigurationException
    {
        Document d;
        d = UJAXP.makeDocument();
        makeElement(d);
        return d;
    }
    
    /**
     * Returns a fresh array, so changing the array does not touch the list, but its elements are
     * the stored entry objects themselves.
     */
    public final RlxParamICCEntry[] getParamICCEntry()
    {
        RlxParamICCEntry a[] = new RlxParamICCEntry[paramICCEntry_.size()];
        return (RlxParamICCEntry[]) paramICCEntry_.toArray(a);
    }
    
    /**
     * Replaces the contents with the array's entries, in order and by reference; a null array
     * throws NullPointerException at v.length after the list has already been cleared.
     */
    public final void setParamICCEntry(RlxParamICCEntry[] v)
    {
        int i;
        int l;
        paramICCEntry_.clear();
        l = v.length;
        for(i = 0; i < l; i++)
        {
            addParamICCEntry(v[i]);
        }
    
    }
    
    /**
     * Leaves exactly one entry, v.
     */
    public final void setParamICCEntry(RlxParamICCEntry v)
    {
        paramICCEntry_.clear();
        addParamICCEntry(v);
    }
    
    public final void addParamICCEntry(RlxParamICCEntry v)
    {
        paramICCEntry_.add(v);
    }
    
    /**
     * Appends to the current contents without clearing them, unlike setParamICCEntry.
     */
    public final void addParamICCEntry(RlxParamICCEntry[] v)
    {
        int i;
        int l;
        l = v.length;
        for(i = 0; i < l; i++)
        {
            addParamICCEntry(v[i]);
        }
    
    }
    
    public final int sizeParamICCEntry()
    {
        return paramICCEntry_.size();
    }
    
    /**
     * An out-of-range index throws IndexOutOfBoundsException from the backing ArrayList; valid
     * indices run from 0 to sizeParamICCEntry() - 1.
     */
    public final RlxParamICCEntry getParamICCEntry(int idx)
    {
        return (RlxParamICCEntry) paramICCEntry_.get(idx);
    }
    
    public final void setParamICCEntry(int idx, RlxParamICCEntry v)
    {
        paramICCEntry_.set(idx, v);
    }
    
    /**
     * Inserts before idx and shifts later entries back; idx may equal the size, which appends.
     */
    public final void addParamICCEntry(int idx, RlxParamICCEntry v)
    {
        paramICCEntry_.add(idx, v);
    }
    
    public final void removeParamICCEntry(int idx)
    {
        paramICCEntry_.remove(idx);
    }
    
    /**
     * Entries do not override equals, so this removes only the first occurrence of that same
     * object and does nothing if it is absent.
     */
    public final void removeParamICCEntry(RlxParamICCEntry v)
    {
        paramICCEntry_.remove(v);
    }
    
    public final void clearParamICCEntry()
    {
        paramICCEntry_.clear();
    }
    
    public String makeTextDocument()
    {
        String r;
        StringBuffer s;
        s = new StringBuffer();
        makeTextElement(s);
        r = new String(s);
        return r;
    }
    
    /**
     * Writes the start tag, each entry's text form in order, then the end tag; an empty list gives
     * an empty start and end pair.
     */
    public void makeTextElement(StringBuffer s)
    {
        s.append("<ParamICCList");
        s.append(">");
        {
            int i;
            int l;
            l = paramICCEntry_.size();
            for(i = 0; i < l; i++)
            {
                ((RlxParamICCEntry)paramICCEntry_.get(i)).makeTextElement(s);
            }
        }
        s.append("</ParamICCList>");
    }
    
    public void makeTextElement(java.io.Writer w)
     throws java.io.IOException
    {
        w.write("<ParamICCList");
        w.write(">");
        {
            int i;
            int l;
            l = paramICCEntry_.size();
            for(i = 0; i < l; i++)
            {
                ((RlxParamICCEntry)paramICCEntry_.get(i)).makeTextElement(w);
            }
        }
        w.write("</ParamICCList>");
    }
    
    public void makeTextElement(java.io.PrintWriter p)
    {
        p.print("<ParamICCList");
        p.print(">");
        {
            int i;
            int l;
            l = paramICCEntry_.size();
            for(i = 0; i < l; i++)
            {
                ((RlxParamICCEntry)paramICCEntry_.get(i)).makeTextElement(p);
            }
        }
        p.print("</ParamICCList>");
    }
    
    public void makeTextAttribute(StringBuffer s)
    {
    }
    
    public void makeTextAttribute(java.io.Writer w)
     throws java.io.IOException
    {
    }
    
    public void makeTextAttribute(java.io.PrintWriter p)
    {
    }
    
    /**
     * Falls back to Object's identity text on any exception.
     */
    public String toString()
    {
        String s;
        try
        {
            s = makeTextDocument();
        }
        catch(Exception e)
        {
            s = super.toString();
        }
        return s;
    }
    
    /**
     * Matches when the tag is ParamICCList and, after the leading entry elements are consumed
     * hungrily, the stack reports empty. A list with any child that fails the entry match
     * therefore fails here, even though init would still read its leading entries.
     */
    public static boolean isMatch(Element e)
    {
        RStack s;
        boolean b = true;
        
        if(URelaxer.isTargetElement(e, "ParamICCList") == false)
        {
            return false;
        }
        s = new RStack(e);
        for(;;)
        {
            if(RlxParamICCEntry.isMatchHungry(s) == false)
            {
                break;
            }
        }
        if(s.isEmptyElement() == false)
        {
            b = false;
        }
        return b;
    }
    
    public static boolean isMatch(RStack s)
    {
        Element e;
        boolean b = true;
        e = s.peekElement();
        if(e == null)
        {
            b = false;
        }
        else
        {
            b = isMatch(e);
        }
        return b;
    }
    
    /**
     * Pops the element only on a match; an exhausted stack gives false.
     */
    public static boolean isMatchHungry(RStack s)
    {
        Element e;
        boolean b = true;
        e = s.peekElement();
        if(e == null)
        {
            b = false;
        }
        else
        {
            if(isMatch(e))
            {
                s.popElement();
            }
            else
            {
                b = false;
            }
        }
        return b;
    }
    
    /**
     * Raw list of RlxParamICCEntry instances, cast on every read; ArrayList keeps insertion order,
     * which is also the output order.
     */
    private java.util.List paramICCEntry_ = new java.util.ArrayList();
}
