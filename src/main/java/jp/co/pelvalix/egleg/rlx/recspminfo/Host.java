/*
 * Models a host element made of text content plus an ip_address attribute, converting it between
 * XML and a Java object. The setup overloads load external sources into a Document with
 * UJAXP.getDocument, take the root element, and init reads the text and the attribute through
 * URelaxer. Output is a DOM element via makeElement or escaped text via the makeTextElement
 * overloads, both writing the attribute only when ipAddress_ is non-null. The static isMatch
 * methods check that an element is a host carrying ip_address with nothing else left unconsumed.
 */
package jp.co.pelvalix.egleg.rlx.recspminfo;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class Host implements java.io.Serializable,Cloneable
{
    /**
     * Text content of the element; left null by the no-arg constructor.
     */
    private String content_;
    /**
     * Value of the ip_address attribute; null makes makeElement and makeTextElement leave the
     * attribute out.
     */
    private String ipAddress_;
    
    public Host()
    {
        // Starts ipAddress_ non-null, so a default Host still writes the ip_address attribute that
        // isMatch requires.
        this.ipAddress_ = "";
    }
    
    public Host(Host obj)
    {
        setup(obj);
    }
    
    public Host(RStack st)
    {
        setup(st);
    }
    
    public Host(Document doc)
    {
        setup(doc.getDocumentElement());
    }
    
    public Host(Element elem)
    {
        setup(elem);
    }
    
    public Host(File xml) throws IOException, SAXException, ParserConfigurationException
    {
        setup(xml);
    }
    
    public Host(String uri) throws IOException, SAXException, ParserConfigurationException
    {
        setup(uri);
    }
    
    public Host(URL url) throws IOException, SAXException, ParserConfigurationException
    {
        setup(url);
    }
    
    public Host(java.io.InputStream is) throws IOException, SAXException, ParserConfigurationException
    {
        setup(is);
    }
    
    public Host(InputSource is) throws IOException, SAXException, ParserConfigurationException
    {
        setup(is);
    }
    
    public Host(java.io.Reader reader) throws IOException, SAXException, ParserConfigurationException
    {
        setup(reader);
    }
    
    /**
     * Copies both references; Strings are immutable, so the copy cannot be changed through the
     * source.
     */
    public void setup(Host obj)
    {
        this.content_ = obj.content_;
        this.ipAddress_ = obj.ipAddress_;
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
     * Pops the host element off the caller's stack, consuming it.
     */
    public void setup(RStack st)
    {
        init(st.popElement());
    }
    
    /**
     * Overwrites both fields: the element's text goes to content_ and its ip_address attribute to
     * ipAddress_.
     */
    private void init(Element elem)
    {
        new RStack(elem);
        this.content_ = URelaxer.getElementPropertyAsString(elem);
        this.ipAddress_ = URelaxer.getAttributePropertyAsString(elem, "ip_address");
    }
    
    public Object clone()
    {
        return new Host(this);
    }
    
    public void makeElement(Node root)
    {
        // Works with a Document or any node inside one by taking the owner document.
        Document doc = (root instanceof Document)? (Document)root:root.getOwnerDocument();
        Element e = doc.createElement("host");
        URelaxer.setElementPropertyByString(e, this.content_);
        // The attribute is skipped when ipAddress_ is null, while content is always passed on.
        if( null!=this.ipAddress_ ) URelaxer.setAttributePropertyByString(e, "ip_address", this.ipAddress_);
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
    
    public String getContent()
    {
        return content_;
    }
    
    public void setContent(String v)
    {
        content_= v;
    }
    
    public String getIpAddress()
    {
        return ipAddress_;
    }
    
    public void setIpAddress(String v)
    {
        ipAddress_= v;
    }
    
    public String makeTextDocument()
    {
        StringBuffer sb = new StringBuffer();
        makeTextElement(sb);
        return new String(sb);
    }
    
    /**
     * Passes the attribute value through escapeAttrQuot and the content through escapeCharData,
     * each after URelaxer.getString, before writing them.
     */
    public void makeTextElement(StringBuffer sb)
    {
        sb.append("<host");
        if( null != ipAddress_ )
        {
            sb.append(" ip_address=\"");
            sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getIpAddress())));
            sb.append("\"");
        }
        sb.append(">");
        sb.append(URelaxer.escapeCharData(URelaxer.getString(getContent())));
        sb.append("</host>");
    }
    
    public void makeTextElement(java.io.Writer writer) throws IOException
    {
        writer.write("<host");
        if( null != ipAddress_ )
        {
            writer.write(" ip_address=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getIpAddress())));
            writer.write("\"");
        }
        writer.write(">");
        writer.write(URelaxer.escapeCharData(URelaxer.getString(getContent())));
        writer.write("</host>");
    }
    
    public void makeTextElement(java.io.PrintWriter writer)
    {
        writer.print("<host");
        if( null != ipAddress_ )
        {
            writer.print(" ip_address=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getIpAddress())));
            writer.print("\"");
        }
        writer.print(">");
        writer.print(URelaxer.escapeCharData(URelaxer.getString(getContent())));
        writer.print("</host>");
    }
    
    /**
     * Writes nothing; the ip_address attribute is written inside makeTextElement instead.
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
     * Applies URelaxer.getString to content_, the same step makeTextElement takes before escaping.
     */
    public String getContentAsString()
    {
        return URelaxer.getString(getContent());
    }
    
    public String getIpAddressAsString()
    {
        return URelaxer.getString(getIpAddress());
    }
    
    /**
     * Forwards to setContent unchanged, the value being a String already.
     */
    public void setContentByString(String value)
    {
        setContent(value);
    }
    
    public void setIpAddressByString(String value)
    {
        setIpAddress(value);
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
     * Requires the tag host, then the ip_address attribute, which hasAttributeHungry takes off st;
     * anything still left after that fails isEmptyElement and rejects the element. A host without
     * ip_address never matches, whatever its text.
     */
    public static boolean isMatch(Element elem)
    {
        if( !URelaxer.isTargetElement(elem, "host") )
            return false;        
        RStack st = new RStack(elem);
        {
            if( !URelaxer.hasAttributeHungry(st, "ip_address") )
                return false;
        }
        if( !st.isEmptyElement() )
            return false;
        return true;
    }

    /**
     * Peeks without popping, so the stack is unchanged by the test.
     */
    public static boolean isMatch(RStack st)
    {
        Element e = st.peekElement();
        if( e == null )
            return false;
        return isMatch(e);
    }
    
    /**
     * Pops only on a match, letting a caller advance past each accepted host.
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
