/*
 * Maps a UI_PluginInfo XML element with two string attributes, Interface and Type, to and from a
 * Java object. Input from a file, URL, string, stream, input source or reader is parsed by UJAXP
 * into a DOM Document, then passes through setup(Document) and setup(Element) to init, which reads
 * both attributes with URelaxer. Output goes either as a DOM element appended to a given node or
 * as text built by hand. Static isMatch checks let code walking an RStack test, and optionally
 * consume, the next element before building an instance from it.
 */
package jp.co.pelvalix.egleg.rlx.partsinfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class UIPluginInfo implements Serializable
{

    private String interface_;
    private String type_;

    /**
     * Starts both attributes as empty strings; the other constructors fill them from parsed XML
     * instead.
     */
    public UIPluginInfo()
    {
        interface_ = "";
        type_ = "";
    }

    public UIPluginInfo(RStack rstack)
    {
        setup(rstack);
    }

    public UIPluginInfo(Document document)
    {
        setup(document.getDocumentElement());
    }

    public UIPluginInfo(Element element)
    {
        setup(element);
    }

    public UIPluginInfo(File file)
        throws IOException, SAXException, ParserConfigurationException
    {
        setup(file);
    }

    public UIPluginInfo(String s)
        throws IOException, SAXException, ParserConfigurationException
    {
        setup(s);
    }

    public UIPluginInfo(URL url)
        throws IOException, SAXException, ParserConfigurationException
    {
        setup(url);
    }

    public UIPluginInfo(InputStream inputstream)
        throws IOException, SAXException, ParserConfigurationException
    {
        setup(inputstream);
    }

    public UIPluginInfo(InputSource inputsource)
        throws IOException, SAXException, ParserConfigurationException
    {
        setup(inputsource);
    }

    public UIPluginInfo(Reader reader)
        throws IOException, SAXException, ParserConfigurationException
    {
        setup(reader);
    }

    public void setup(Document document)
    {
        setup(document.getDocumentElement());
    }

    public void setup(Element element)
    {
        init(element);
    }

    /**
     * Pops the element, so the stack advances past it; isMatch(RStack) can check the top element
     * first without consuming it.
     */
    public void setup(RStack rstack)
    {
        init(rstack.popElement());
    }

    /**
     * Both attributes are read from the element itself, regardless of its children.
     */
    private void init(Element element)
    {
        interface_ = URelaxer.getAttributePropertyAsString(element, "Interface");
        type_ = URelaxer.getAttributePropertyAsString(element, "Type");
    }

    public void makeElement(Node node)
    {
        // A Document has no owner document, so when the target node is the Document itself it is
        // used directly to create the new element, which then becomes its root.
        Document document = node instanceof Document ? (Document)node : node.getOwnerDocument();
        Element element = document.createElement("UI_PluginInfo");
        URelaxer.setAttributePropertyByString(element, "Interface", interface_);
        URelaxer.setAttributePropertyByString(element, "Type", type_);
        node.appendChild(element);
    }

    public void setup(File file)
        throws IOException, SAXException, ParserConfigurationException
    {
        // Converts the file to a URL and reuses the URL path, so files and URLs are parsed the
        // same way.
        setup(file.toURL());
    }

    public void setup(String s)
        throws IOException, SAXException, ParserConfigurationException
    {
        setup(UJAXP.getDocument(s, 0));
    }

    public void setup(URL url)
        throws IOException, SAXException, ParserConfigurationException
    {
        setup(UJAXP.getDocument(url, 0));
    }

    public void setup(InputStream inputstream)
        throws IOException, SAXException, ParserConfigurationException
    {
        setup(UJAXP.getDocument(inputstream, 0));
    }

    public void setup(InputSource inputsource)
        throws IOException, SAXException, ParserConfigurationException
    {
        setup(UJAXP.getDocument(inputsource, 0));
    }

    public void setup(Reader reader)
        throws IOException, SAXException, ParserConfigurationException
    {
        setup(UJAXP.getDocument(reader, 0));
    }

    public Document makeDocument()
        throws ParserConfigurationException
    {
        // Starts from an empty document; makeElement then appends this object's element as the
        // root.
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }

    public final String getInterface()
    {
        return interface_;
    }

    public final void setInterface(String s)
    {
        interface_ = s;
    }

    public final String getType()
    {
        return type_;
    }

    public final void setType(String s)
    {
        type_ = s;
    }

	public String makeTextDocument()
	{
		StringBuffer stringbuffer = new StringBuffer();
		makeTextElement(stringbuffer);
		return new String(stringbuffer);
	}

	/**
	 * Always writes an explicit start and end tag with no content; for Interface "a" and Type "b"
	 * it yields <UI_PluginInfo Interface="a" Type="b"></UI_PluginInfo>.
	 */
	public void makeTextElement(StringBuffer stringbuffer)
	{
//StartMakeTextElement
		stringbuffer.append("<UI_PluginInfo");
//DumpAttribute
		stringbuffer.append(" Interface=\"");
		// Values go through URelaxer.getString and then escapeAttrQuot, so quote characters cannot
		// end the attribute early.
		stringbuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getInterface())));
		stringbuffer.append("\"");
//DumpAttribute
		stringbuffer.append(" Type=\"");
		stringbuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
		stringbuffer.append("\"");
		stringbuffer.append(">");
//EndMakeTextElement
		stringbuffer.append("</UI_PluginInfo>");
	}

	/**
	 * Writes the same text as the StringBuffer version; the two must be changed together to keep
	 * both outputs identical.
	 */
	public void makeTextElement(PrintWriter out)
	{
//StartMakeTextElement
		out.print("<UI_PluginInfo");
//DumpAttribute
		out.print(" Interface=\"");
		out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getInterface())));
		out.print("\"");
//DumpAttribute
		out.print(" Type=\"");
		out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
		out.print("\"");
		out.print(">");
//EndMakeTextElement
		out.print("</UI_PluginInfo>");
	}

	/**
	 * Writes nothing; both attributes are written by makeTextElement instead.
	 */
	public void makeTextAttribute(StringBuffer stringbuffer)
	{
	}

	public void makeTextAttribute(PrintWriter out)
	{
	}


    public String getInterfaceAsString()
    {
        return URelaxer.getString(getInterface());
    }

    public String getTypeAsString()
    {
        return URelaxer.getString(getType());
    }

    public void setInterfaceByString(String s)
    {
        setInterface(s);
    }

    public void setTypeByString(String s)
    {
        setType(s);
    }

    /**
     * If building the text throws, falls back to the default Object description rather than
     * propagating.
     */
    public String toString()
    {
        try
        {
            return makeTextDocument();
        }
        catch(Exception exception)
        {
            return super.toString();
        }
    }
    /**
     * Requires the element name UI_PluginInfo and that an RStack built over the element reports it
     * empty; otherwise the element is rejected.
     */
    public static boolean isMatch(Element element)
    {
        if(!URelaxer.isTargetElement(element, "UI_PluginInfo"))
            return false;
        RStack rstack = new RStack(element);
        if(!rstack.isEmptyElement())
            return false;
        return true;
    }

    public static boolean isMatch(RStack rstack)
    {
        // Peeks without consuming; a null top means the stack has no element left, which counts as
        // no match.
        Element element = rstack.peekElement();
        if(element == null)
            return false; 
        else
            return isMatch(element);
    }

    /**
     * Unlike isMatch, pops the element on success, leaving the stack unchanged on failure.
     */
    public static boolean isMatchHungry(RStack rstack)
    {
        Element element = rstack.peekElement();
        if(element == null)
            return false;
        if(isMatch(element))
        {
            rstack.popElement();
            return true;
        } else
        {
            return false;
        }
    }
}
