/*
 * Maps one ParamICCEntry XML element to a flat record of nine attribute values and back. Input may
 * be a file, URL string, URL, stream, InputSource or Reader, which UJAXP parses into a Document
 * whose root element init reads. A DOM Element, or an RStack positioned on one, may also be passed
 * in directly. Output goes to DOM through makeElement and makeDocument, or to text through the
 * three makeTextElement variants, which write the same attributes in the same order. The static
 * isMatch and isMatchHungry checks let a parent such as the list class test the next element
 * before building an entry from it, and the hungry form consumes that element.
 */
package jp.co.pelvalix.egleg.rlx.paramicclist;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RlxParamICCEntry
 implements java.io.Serializable, Cloneable {
    
    /**
     * A fresh entry holds empty strings in the four text fields set here, while ChartType and
     * Built-in stay null and the three long fields stay 0. Output of a new entry therefore
     * includes empty Name, FilePath, InternalName and ModifiedUser attributes but omits ChartType
     * and Built-in.
     */
    public RlxParamICCEntry()
    {
        name_ = "";
        filePath_ = "";
        internalName_ = "";
        modifiedUser_ = "";
    }
    
    /**
     * Copies the other entry's values field by field through setup; the strings are shared
     * references, which is harmless because String is immutable.
     */
    public RlxParamICCEntry(RlxParamICCEntry e)
    {
        setup(e);
    }
    
    /**
     * Consumes the next element from the stack; callers normally test it with isMatch(RStack)
     * first, as the list class does.
     */
    public RlxParamICCEntry(RStack s)
    {
        setup(s);
    }
    
    /**
     * Reads only the root element of the document.
     */
    public RlxParamICCEntry(Document d)
    {
        setup(d.getDocumentElement());
    }
    
    public RlxParamICCEntry(Element e)
    {
        setup(e);
    }
    
    public RlxParamICCEntry(java.io.File f)
     throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(f);
    }
    
    /**
     * The string goes unchanged to UJAXP.getDocument, so any read or parse failure surfaces as one
     * of the declared exceptions.
     */
    public RlxParamICCEntry(String u)
     throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(u);
    }
    
    public RlxParamICCEntry(java.net.URL u)
     throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(u);
    }
    
    public RlxParamICCEntry(java.io.InputStream i)
     throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(i);
    }
    
    public RlxParamICCEntry(org.xml.sax.InputSource i)
     throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(i);
    }
    
    public RlxParamICCEntry(java.io.Reader r)
     throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(r);
    }
    
    /**
     * Setter-based copy. getBuiltIn turns an absent flag into false before setBuiltIn(boolean)
     * stores it, so after this copy checkBuiltIn is always true, even when it was false on e.
     */
    public void setup(RlxParamICCEntry e)
    {
        setName(e.getName());
        setFilePath(e.getFilePath());
        setInternalName(e.getInternalName());
        setCreatedDateTime(e.getCreatedDateTime());
        setModifiedDateTime(e.getModifiedDateTime());
        setModifiedUser(e.getModifiedUser());
        setTotalInk(e.getTotalInk());
        setChartType(e.getChartType());
        setBuiltIn(e.getBuiltIn());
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
        // popElement removes the element from the stack, so the caller's stack advances past this
        // entry.
        init(s.popElement());
    }
    
    /**
     * Each value is read from a named attribute of e through URelaxer. These attribute names must
     * stay identical to those written by makeElement and makeTextElement, or a write-then-read
     * round trip loses values.
     */
    private void init(Element e)
    {
        RStack s = new RStack(e);
        
        name_ = URelaxer.getAttributePropertyAsString(e, "Name");
        filePath_ = URelaxer.getAttributePropertyAsString(e, "FilePath");
        internalName_ = URelaxer.getAttributePropertyAsString(e, "InternalName");
        createdDateTime_ = URelaxer.getAttributePropertyAsLong(e, "CreatedDateTime");
        modifiedDateTime_ = URelaxer.getAttributePropertyAsLong(e, "ModifiedDateTime");
        modifiedUser_ = URelaxer.getAttributePropertyAsString(e, "ModifiedUser");
        totalInk_ = URelaxer.getAttributePropertyAsLong(e, "TotalInk");
        chartType_ = URelaxer.getAttributePropertyAsString(e, "ChartType");
        // builtIn_ is a Boolean rather than a boolean so that null can stand for an absent
        // attribute, and every writer checks for null before emitting it; the attribute name
        // carries a hyphen, unlike the field.
        builtIn_ = URelaxer.getAttributePropertyAsBooleanObject(e, "Built-in");
    }
    
    /**
     * Returns a separate entry built by the copy constructor, so the copy's flag follows the rule
     * described on setup(RlxParamICCEntry).
     */
    public Object clone()
    {
        return new RlxParamICCEntry(this);
    }
    
    /**
     * n may be the Document itself or any node inside one; in both cases the owning Document
     * creates the element, which is appended as n's last child. Null string fields and a null flag
     * produce no attribute, while the three long fields are always written.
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
        e = d.createElement("ParamICCEntry");
        if(name_ != null)
        {
            URelaxer.setAttributePropertyByString(e, "Name", name_);
        }
        if(filePath_ != null)
        {
            URelaxer.setAttributePropertyByString(e, "FilePath", filePath_);
        }
        if(internalName_ != null)
        {
            URelaxer.setAttributePropertyByString(e, "InternalName", internalName_);
        }
        URelaxer.setAttributePropertyByLong(e, "CreatedDateTime", createdDateTime_);
        URelaxer.setAttributePropertyByLong(e, "ModifiedDateTime", modifiedDateTime_);
        if(modifiedUser_ != null)
        {
            URelaxer.setAttributePropertyByString(e, "ModifiedUser", modifiedUser_);
        }
        URelaxer.setAttributePropertyByLong(e, "TotalInk", totalInk_);
        if(chartType_ != null)
        {
            URelaxer.setAttributePropertyByString(e, "ChartType", chartType_);
        }
        if(builtIn_ != null)
        {
            URelaxer.setAttributePropertyByBoolean(e, "Built-in", builtIn_);
        }
        n.appendChild(e);
    }
    
    /**
     * Converts the file to a URL and takes the URL path.
     */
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
    
    /**
     * Creates a new empty Document and makes this entry its root element through makeElement.
     */
    public Document makeDocument()
     throws javax.xml.parsers.ParserConfigurationException
    {
        Document d;
        d = UJAXP.makeDocument();
        makeElement(d);
        return d;
    }
    
    public final String getName()
    {
        return name_;
    }
    
    public final void setName(String v)
    {
        name_ = v;
    }
    
    public final String getFilePath()
    {
        return filePath_;
    }
    
    public final void setFilePath(String v)
    {
        filePath_ = v;
    }
    
    public final String getInternalName()
    {
        return internalName_;
    }
    
    public final void setInternalName(String v)
    {
        internalName_ = v;
    }
    
    public final long getCreatedDateTime()
    {
        return createdDateTime_;
    }
    
    public final void setCreatedDateTime(long v)
    {
        createdDateTime_ = v;
    }
    
    public final long getModifiedDateTime()
    {
        return modifiedDateTime_;
    }
    
    public final void setModifiedDateTime(long v)
    {
        modifiedDateTime_ = v;
    }
    
    public final String getModifiedUser()
    {
        return modifiedUser_;
    }
    
    public final void setModifiedUser(String v)
    {
        modifiedUser_ = v;
    }
    
    public final long getTotalInk()
    {
        return totalInk_;
    }
    
    public final void setTotalInk(long v)
    {
        totalInk_ = v;
    }
    
    public final String getChartType()
    {
        return chartType_;
    }
    
    public final void setChartType(String v)
    {
        chartType_ = v;
    }
    
    /**
     * An absent flag reads as false; use getBuiltIn(boolean) or checkBuiltIn to tell absence apart
     * from an explicit false.
     */
    public boolean getBuiltIn()
    {
        if(builtIn_ == null)
        {
            return false;
        }
        else
        {
            return builtIn_.booleanValue();
        }
    }
    
    /**
     * Returns def only when the flag is absent. For example, with builtIn_ null getBuiltIn(true)
     * gives true, and with builtIn_ FALSE it gives false.
     */
    public boolean getBuiltIn(boolean def)
    {
        if(builtIn_ == null)
        {
            return def;
        }
        else
        {
            return builtIn_.booleanValue();
        }
    }
    
    public Boolean getBuiltInAsBoolean()
    {
        return builtIn_;
    }
    
    /**
     * Reports whether a flag is present, not its value.
     */
    public boolean checkBuiltIn()
    {
        if(builtIn_ == null)
        {
            return false;
        }
        else
        {
            return true;
        }
    }
    
    public void setBuiltIn(boolean v)
    {
        builtIn_ = new Boolean(v);
    }
    
    /**
     * Passing null clears the flag, which drops the Built-in attribute from all output.
     */
    public void setBuiltIn(Boolean v)
    {
        builtIn_ = v;
    }
    
    /**
     * Serializes only this element, with no XML declaration, through the StringBuffer writer.
     */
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
     * Emits the attributes in a fixed order, Name, FilePath, InternalName, CreatedDateTime,
     * ModifiedDateTime, ModifiedUser, TotalInk, ChartType, Built-in, followed by an explicit empty
     * start and end tag pair. String values pass through escapeAttrQuot before quoting, while long
     * and boolean values are written as URelaxer.getString converts them. For example, a new entry
     * after setName("a") writes Name="a", empty FilePath and InternalName, both date values, an
     * empty ModifiedUser and TotalInk, and no ChartType or Built-in.
     */
    public void makeTextElement(StringBuffer s)
    {
        s.append("<ParamICCEntry");
        if(name_ != null)
        {
            s.append(" Name=\"");
            s.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getName())));
            s.append("\"");
        }
        if(filePath_ != null)
        {
            s.append(" FilePath=\"");
            s.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getFilePath())));
            s.append("\"");
        }
        if(internalName_ != null)
        {
            s.append(" InternalName=\"");
            s.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getInternalName())));
            s.append("\"");
        }
        s.append(" CreatedDateTime=\"");
        s.append(URelaxer.getString(this.getCreatedDateTime()));
        s.append("\"");
        s.append(" ModifiedDateTime=\"");
        s.append(URelaxer.getString(this.getModifiedDateTime()));
        s.append("\"");
        if(modifiedUser_ != null)
        {
            s.append(" ModifiedUser=\"");
            s.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getModifiedUser())));
            s.append("\"");
        }
        s.append(" TotalInk=\"");
        s.append(URelaxer.getString(this.getTotalInk()));
        s.append("\"");
        if(chartType_ != null)
        {
            s.append(" ChartType=\"");
            s.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getChartType())));
            s.append("\"");
        }
        if(builtIn_ != null)
        {
            s.append(" Built-in=\"");
            s.append(URelaxer.getString(this.getBuiltIn()));
            s.append("\"");
        }
        s.append(">");
        s.append("</ParamICCEntry>");
    }
    
    /**
     * Same output as the StringBuffer form, written to w; any I/O error from the writer
     * propagates.
     */
    public void makeTextElement(java.io.Writer w)
     throws java.io.IOException
    {
        w.write("<ParamICCEntry");
        if(name_ != null)
        {
            w.write(" Name=\"");
            w.write(URelaxer.escapeAttrQuot(URelaxer.getString(this.getName())));
            w.write("\"");
        }
        if(filePath_ != null)
        {
            w.write(" FilePath=\"");
            w.write(URelaxer.escapeAttrQuot(URelaxer.getString(this.getFilePath())));
            w.write("\"");
        }
        if(internalName_ != null)
        {
            w.write(" InternalName=\"");
            w.write(URelaxer.escapeAttrQuot(URelaxer.getString(this.getInternalName())));
            w.write("\"");
        }
        w.write(" CreatedDateTime=\"");
        w.write(URelaxer.getString(this.getCreatedDateTime()));
        w.write("\"");
        w.write(" ModifiedDateTime=\"");
        w.write(URelaxer.getString(this.getModifiedDateTime()));
        w.write("\"");
        if(modifiedUser_ != null)
        {
            w.write(" ModifiedUser=\"");
            w.write(URelaxer.escapeAttrQuot(URelaxer.getString(this.getModifiedUser())));
            w.write("\"");
        }
        w.write(" TotalInk=\"");
        w.write(URelaxer.getString(this.getTotalInk()));
        w.write("\"");
        if(chartType_ != null)
        {
            w.write(" ChartType=\"");
            w.write(URelaxer.escapeAttrQuot(URelaxer.getString(this.getChartType())));
            w.write("\"");
        }
        if(builtIn_ != null)
        {
            w.write(" Built-in=\"");
            w.write(URelaxer.getString(this.getBuiltIn()));
            w.write("\"");
        }
        w.write(">");
        w.write("</ParamICCEntry>");
    }
    
    /**
     * Same output again; PrintWriter swallows I/O errors, so failures must be checked on the
     * writer itself.
     */
    public void makeTextElement(java.io.PrintWriter p)
    {
        p.print("<ParamICCEntry");
        if(name_ != null)
        {
            p.print(" Name=\"");
            p.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getName())));
            p.print("\"");
        }
        if(filePath_ != null)
        {
            p.print(" FilePath=\"");
            p.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getFilePath())));
            p.print("\"");
        }
        if(internalName_ != null)
        {
            p.print(" InternalName=\"");
            p.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getInternalName())));
            p.print("\"");
        }
        p.print(" CreatedDateTime=\"");
        p.print(URelaxer.getString(this.getCreatedDateTime()));
        p.print("\"");
        p.print(" ModifiedDateTime=\"");
        p.print(URelaxer.getString(this.getModifiedDateTime()));
        p.print("\"");
        if(modifiedUser_ != null)
        {
            p.print(" ModifiedUser=\"");
            p.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getModifiedUser())));
            p.print("\"");
        }
        p.print(" TotalInk=\"");
        p.print(URelaxer.getString(this.getTotalInk()));
        p.print("\"");
        if(chartType_ != null)
        {
            p.print(" ChartType=\"");
            p.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getChartType())));
            p.print("\"");
        }
        if(builtIn_ != null)
        {
            p.print(" Built-in=\"");
            p.print(URelaxer.getString(this.getBuiltIn()));
            p.print("\"");
        }
        p.print(">");
        p.print("</ParamICCEntry>");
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
    
    public String getNameAsString()
    {
        return URelaxer.getString(getName());
    }
    
    public String getFilePathAsString()
    {
        return URelaxer.getString(getFilePath());
    }
    
    public String getInternalNameAsString()
    {
        return URelaxer.getString(getInternalName());
    }
    
    public String getCreatedDateTimeAsString()
    {
        return URelaxer.getString(getCreatedDateTime());
    }
    
    public String getModifiedDateTimeAsString()
    {
        return URelaxer.getString(getModifiedDateTime());
    }
    
    public String getModifiedUserAsString()
    {
        return URelaxer.getString(getModifiedUser());
    }
    
    public String getTotalInkAsString()
    {
        return URelaxer.getString(getTotalInk());
    }
    
    public String getChartTypeAsString()
    {
        return URelaxer.getString(getChartType());
    }
    
    /**
     * Because getBuiltIn maps an absent flag to false, this string never shows absence.
     */
    public String getBuiltInAsString()
    {
        return URelaxer.getString(getBuiltIn());
    }
    
    public void setNameByString(String v)
    {
        setName(v);
    }
    
    public void setFilePathByString(String v)
    {
        setFilePath(v);
    }
    
    public void setInternalNameByString(String v)
    {
        setInternalName(v);
    }
    
    /**
     * Long.parseLong throws NumberFormatException for text that is not a decimal long, such as ""
     * or "12.5", and the field then keeps its old value.
     */
    public void setCreatedDateTimeByString(String v)
    {
        setCreatedDateTime(Long.parseLong(v));
    }
    
    public void setModifiedDateTimeByString(String v)
    {
        setModifiedDateTime(Long.parseLong(v));
    }
    
    public void setModifiedUserByString(String v)
    {
        setModifiedUser(v);
    }
    
    public void setTotalInkByString(String v)
    {
        setTotalInk(Long.parseLong(v));
    }
    
    public void setChartTypeByString(String v)
    {
        setChartType(v);
    }
    
    /**
     * new Boolean(v) is true only for "true" in any letter case; every other string, null
     * included, stores an explicit false rather than clearing the flag.
     */
    public void setBuiltInByString(String v)
    {
        setBuiltIn(new Boolean(v).booleanValue());
    }
    
    /**
     * Any exception from serialization falls back to Object's default identity text, so toString
     * does not throw from here.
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
     * An element matches only when URelaxer.isTargetElement accepts it as ParamICCEntry and the
     * RStack built over it reports empty. Attribute values are not checked here.
     */
    public static boolean isMatch(Element e)
    {
        RStack s;
        boolean b = true;
        
        if(URelaxer.isTargetElement(e, "ParamICCEntry") == false)
        {
            return false;
        }
        s = new RStack(e);
        if(s.isEmptyElement() == false)
        {
            b = false;
        }
        return b;
    }
    
    /**
     * Looks at the stack's next element without removing it; an exhausted stack gives false.
     */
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
     * Works like isMatch(RStack) but pops the element on a match, so repeated calls walk past a
     * run of entries; on a mismatch the stack is left unchanged.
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
     * Each field mirrors one attribute; the String fields and builtIn_ may be null, meaning that
     * attribute is omitted on output.
     */
    private String name_;
    private String filePath_;
    private String internalName_;
    /**
     * The long fields have no absent state: they default to 0 and are always written.
     */
    private long createdDateTime_;
    private long modifiedDateTime_;
    private String modifiedUser_;
    private long totalInk_;
    private String chartType_;
    private Boolean builtIn_;
}
