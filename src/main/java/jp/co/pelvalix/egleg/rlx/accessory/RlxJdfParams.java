/*
 * Holds the four attribute values of a JdfParams XML element as strings and converts them to and
 * from XML. Input can come from a file, path, URL, stream, reader, DOM document or element, or an
 * RStack. Each setup overload leads to init, which reads Colors, DeviceID, IsPlate and Order from
 * one element. Output goes either into a DOM tree through makeElement or out as text through the
 * makeTextElement overloads, which write the same markup to a StringBuffer, Writer or PrintWriter.
 * The static isMatch methods test whether an element, or the head of an RStack, has the JdfParams
 * shape, so a parent such as RlxPriorityList can check its content before building from it.
 */
package jp.co.pelvalix.egleg.rlx.accessory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class RlxJdfParams
        implements Serializable, Cloneable
{
    /**
     * Raw attribute text for Colors; the other three fields follow the same rule. A null value
     * makes makeElement and every makeTextElement overload leave that attribute out. The no-arg
     * constructor starts each field at the empty string, so a fresh object still writes all four
     * attributes.
     */
    private String colors_;
    private String deviceID_;
    private String isPlate_;
    private String order_;

    public RlxJdfParams()
    {
        colors_ = "";
        deviceID_ = "";
        isPlate_ = "";
        order_ = "";
    }

    /**
     * Copies the four values from orig through setup; strings are immutable, so sharing their
     * references keeps the copy independent.
     */
    public RlxJdfParams(RlxJdfParams orig)
    {
        setup(orig);
    }

    /**
     * Builds from the element at the head of stack and pops it, so the caller's stack then moves
     * past it.
     */
    public RlxJdfParams(RStack stack)
    {
        setup(stack);
    }

    public RlxJdfParams(Document doc)
    {
        setup(doc.getDocumentElement());
    }

    public RlxJdfParams(Element elem)
    {
        setup(elem);
    }

    public RlxJdfParams(File file)
        throws IOException, SAXException, ParserConfigurationException
    {

        setup(file);
    }

    public RlxJdfParams(String path)
        throws IOException, SAXException, ParserConfigurationException
    {

        setup(path);
    }

    public RlxJdfParams(URL url)
        throws IOException, SAXException, ParserConfigurationException
    {

        setup(url);
    }

    public RlxJdfParams(InputStream in)
        throws IOException, SAXException, ParserConfigurationException
    {

        setup(in);
    }

    public RlxJdfParams(InputSource inSource)
        throws IOException, SAXException, ParserConfigurationException
    {

        setup(inSource);
    }

    public RlxJdfParams(Reader reader)
        throws IOException, SAXException, ParserConfigurationException
    {

        setup(reader);
    }

    /**
     * orig must be non-null; its values are stored as returned by the getters, nulls included.
     */
    public void setup(RlxJdfParams orig)
    {
        setColors(orig.getColors());
        setDeviceID(orig.getDeviceID());
        setIsPlate(orig.getIsPlate());
        setOrder(orig.getOrder());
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
     * Consumes one element: popElement removes it from the stack before init reads it. This is how
     * RlxPriorityList hands its child to this class while moving its own stack forward.
     */
    public void setup(RStack stack)
    {
        init(stack.popElement());
    }

    /**
     * Overwrites all four fields from the element's attributes, looked up by name; earlier values
     * are replaced, not merged.
     */
    private void init(Element elem)
    {
        RStack stack = new RStack(elem);
        colors_ = URelaxer.getAttributePropertyAsString(elem, "Colors");
        deviceID_ = URelaxer.getAttributePropertyAsString(elem, "DeviceID");
        isPlate_ = URelaxer.getAttributePropertyAsString(elem, "IsPlate");
        order_ = URelaxer.getAttributePropertyAsString(elem, "Order");
    }

    /**
     * Returns a new instance built by the copy constructor rather than Object.clone, so the result
     * carries the same four values.
     */
    public Object clone()
    {
        return new RlxJdfParams(this);
    }

    /**
     * node may be a Document or any node inside one; the owning document creates the new element,
     * which is appended as node's last child. Passing a Document that already has a root element
     * fails under DOM rules, because a document holds only one document element.
     */
    public void makeElement(Node node)
    {
        Document doc;
        if(node instanceof Document)
            doc = (Document)node;
        else
            doc = node.getOwnerDocument();
        Element elem = doc.createElement("JdfParams");
        if(colors_ != null)
        {
            URelaxer.setAttributePropertyByString(elem, "Colors", colors_);
        }
        if(deviceID_ != null)
        {
            URelaxer.setAttributePropertyByString(elem, "DeviceID", deviceID_);
        }
        if(isPlate_ != null)
        {
            URelaxer.setAttributePropertyByString(elem, "IsPlate", isPlate_);
        }
        if(order_ != null)
        {
            URelaxer.setAttributePropertyByString(elem, "Order", order_);
        }
        node.appendChild(elem);
    }

    /**
     * The File is turned into a URL, and UJAXP.getDocument parses the URL or other source into a
     * Document whose root element reaches init. Parse failures surface as the declared exceptions
     * before init runs, so the fields keep their old values.
     */
    public void setup(File file)
        throws IOException, SAXException, ParserConfigurationException
    {

        setup(file.toURL());
    }

    public void setup(String path)
        throws IOException, SAXException, ParserConfigurationException
    {

        setup(UJAXP.getDocument(path, 0));
    }

    public void setup(URL url)
        throws IOException, SAXException, ParserConfigurationException
    {

        setup(UJAXP.getDocument(url, 0));
    }

    public void setup(InputStream in)
        throws IOException, SAXException, ParserConfigurationException
    {

        setup(UJAXP.getDocument(in, 0));
    }

    public void setup(InputSource inSource)
        throws IOException, SAXException, ParserConfigurationException
    {

        setup(UJAXP.getDocument(inSource, 0));
    }

    public void setup(Reader reader)
        throws IOException, SAXException, ParserConfigurationException
    {

        setup(UJAXP.getDocument(reader, 0));
    }

    /**
     * Creates an empty document and makes the JdfParams element its root, so the result holds just
     * this one element.
     */
    public Document makeDocument()
        throws ParserConfigurationException
    {
        Document doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }

    public final String getColors()
    {
        return colors_;
    }

    public final void setColors(String colors)
    {
        colors_ = colors;
    }

    public final String getDeviceID()
    {
        return deviceID_;
    }

    public final void setDeviceID(String deviceID)
    {
        deviceID_ = deviceID;
    }

    public final String getIsPlate()
    {
        return isPlate_;
    }

    public final void setIsPlate(String isPlate)
    {
        isPlate_ = isPlate;
    }

    public final String getOrder()
    {
        return order_;
    }

    public final void setOrder(String order)
    {
        order_ = order;
    }

    /**
     * Gathers makeTextElement output in a buffer; with only colors_ non-null, the result has the
     * form <JdfParams Colors="..."></JdfParams>.
     */
    public String makeTextDocument()
    {
        StringBuffer buf = new StringBuffer();
        makeTextElement(buf);
        return new String(buf);
    }

    /**
     * Attributes appear in the fixed order Colors, DeviceID, IsPlate, Order. Each value goes
     * through getString and then escapeAttrQuot before it is wrapped in double quotes. The element
     * is always written as an open tag followed by a close tag, never self-closed, with nothing in
     * between.
     */
    public void makeTextElement(StringBuffer buf)
    {
        buf.append("<JdfParams");
        if(colors_ != null)
        {
            buf.append(" ");
            buf.append("Colors");
            buf.append("=");
            buf.append('"');
            buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(colors_)));
            buf.append('"');
        }
        if(deviceID_ != null)
        {
            buf.append(" ");
            buf.append("DeviceID");
            buf.append("=");
            buf.append('"');
            buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(deviceID_)));
            buf.append('"');
        }
        if(isPlate_ != null)
        {
            buf.append(" ");
            buf.append("IsPlate");
            buf.append("=");
            buf.append('"');
            buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(isPlate_)));
            buf.append('"');
        }
        if(order_ != null)
        {
            buf.append(" ");
            buf.append("Order");
            buf.append("=");
            buf.append('"');
            buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(order_)));
            buf.append('"');
        }
        buf.append(">");
        buf.append("</JdfParams>");
    }

    /**
     * Writes the same markup as the StringBuffer overload; write(34) emits the double-quote
     * character, because write(int) takes a character code. An IOException from out is thrown on,
     * possibly after part of the element has been written.
     */
    public void makeTextElement(Writer out)
        throws IOException
    {
        out.write("<JdfParams");
        if(colors_ != null)
        {
            out.write(" ");
            out.write("Colors");
            out.write("=");
            out.write(34);
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(colors_)));
            out.write(34);
        }
        if(deviceID_ != null)
        {
            out.write(" ");
            out.write("DeviceID");
            out.write("=");
            out.write(34);
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(deviceID_)));
            out.write(34);
        }
        if(isPlate_ != null)
        {
            out.write(" ");
            out.write("IsPlate");
            out.write("=");
            out.write(34);
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(isPlate_)));
            out.write(34);
        }
        if(order_ != null)
        {
            out.write(" ");
            out.write("Order");
            out.write("=");
            out.write(34);
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(order_)));
            out.write(34);
        }
        out.write(">");
        out.write("</JdfParams>");
    }

    /**
     * Same markup again; PrintWriter does not throw on write errors, so callers must check them
     * with out.checkError().
     */
    public void makeTextElement(PrintWriter out)
    {
        out.print("<JdfParams");
        if(colors_ != null)
        {
            out.print(" ");
            out.print("Colors");
            out.print("=");
            out.print('"');
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(colors_)));
            out.print('"');
        }
        if(deviceID_ != null)
        {
            out.print(" ");
            out.print("DeviceID");
            out.print("=");
            out.print('"');
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(deviceID_)));
            out.print('"');
        }
        if(isPlate_ != null)
        {
            out.print(" ");
            out.print("IsPlate");
            out.print("=");
            out.print('"');
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(isPlate_)));
            out.print('"');
        }
        if(order_ != null)
        {
            out.print(" ");
            out.print("Order");
            out.print("=");
            out.print('"');
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(order_)));
            out.print('"');
        }
        out.print(">");
        out.print("</JdfParams>");
    }

    public void makeTextAttribute(StringBuffer stringbuffer)
    {
    }

    public void makeTextAttribute(Writer writer)
        throws IOException
    {
    }

    public void makeTextAttribute(PrintWriter printwriter)
    {
    }

    /**
     * Returns the stored value after URelaxer.getString, the same conversion the text writers
     * apply before escaping.
     */
    public String getColorsAsString()
    {
        return URelaxer.getString(getColors());
    }

    public String getDeviceIDAsString()
    {
        return URelaxer.getString(getDeviceID());
    }

    public String getIsPlateAsString()
    {
        return URelaxer.getString(getIsPlate());
    }

    public String getOrderAsString()
    {
        return URelaxer.getString(getOrder());
    }

    /**
     * Stores arg unchanged, exactly as setColors does; the other ByString setters behave the same
     * way.
     */
    public void setColorsByString(String arg)
    {
        setColors(arg);
    }

    public void setDeviceIDByString(String arg)
    {
        setDeviceID(arg);
    }

    public void setIsPlateByString(String arg)
    {
        setIsPlate(arg);
    }

    public void setOrderByString(String arg)
    {
        setOrder(arg);
    }

    /**
     * Falls back to Object.toString if building the text throws, so such an exception does not
     * escape toString.
     */
    public String toString()
    {
        try
        {
            return makeTextDocument();
        } catch(Exception e)
        {
            return super.toString();
        }
    }

    /**
     * Accepts elem only when URelaxer.isTargetElement matches it against JdfParams and a fresh
     * RStack over it reports isEmptyElement; otherwise it returns false.
     */
    public static boolean isMatch(Element elem)
    {
        if(!URelaxer.isTargetElement(elem, "JdfParams"))
            return false;
        RStack stack = new RStack(elem);
        boolean matched = true;
        if(!stack.isEmptyElement())
            return false;
        else
            return true;
    }

    /**
     * Inspects the head of stack without removing it; a null head gives false.
     */
    public static boolean isMatch(RStack stack)
    {
        Element elem = stack.peekElement();
        if(elem == null)
            return false;
        else
            return isMatch(elem);
    }

    /**
     * Works like isMatch(RStack) but pops the element on success, so a parent matcher can test its
     * children one after another. On failure the stack is left as it was.
     */
    public static boolean isMatchHungry(RStack stack)
    {
        Element elem = stack.peekElement();
        if(elem == null)
        {
            return false;
        } else
        {
            boolean matched = isMatch(elem);
            if(matched)
                stack.popElement();
            return matched;
        }
    }

}
