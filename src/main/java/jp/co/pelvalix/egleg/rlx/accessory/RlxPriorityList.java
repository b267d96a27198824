/*
 * Holds a PriorityList XML element: the AccessoryPreset and name attributes plus one nested
 * RlxJdfParams child. Reading follows the same setup chain as RlxJdfParams down to init, which
 * takes the attributes from the element and then builds the child from an RStack over it. Writing,
 * to DOM or to text, emits the attributes and then hands the child's markup to the RlxJdfParams
 * object inside the PriorityList tags. The static matchers check the element name, consume one
 * JdfParams child from a stack, and require that nothing remains afterwards.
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

public class RlxPriorityList
        implements Serializable, Cloneable
{
    private String accessoryPreset_;
    private String name_;
    /**
     * The single child. Serialization calls it without a null check, so it must be set before
     * makeElement or makeTextElement runs. The no-arg constructor leaves it null.
     */
    private RlxJdfParams jdfParams_;

    public RlxPriorityList()
    {
        accessoryPreset_ = "";
        name_ = "";
    }

    public RlxPriorityList(RlxPriorityList orig)
    {
        setup(orig);
    }

    public RlxPriorityList(RStack stack)
    {
        setup(stack);
    }

    public RlxPriorityList(Document doc)
    {
        setup(doc.getDocumentElement());
    }

    public RlxPriorityList(Element elem)
    {
        setup(elem);
    }

    public RlxPriorityList(File file)
        throws IOException, SAXException, ParserConfigurationException
    {

        setup(file);
    }

    public RlxPriorityList(String path)
        throws IOException, SAXException, ParserConfigurationException
    {

        setup(path);
    }

    public RlxPriorityList(URL url)
        throws IOException, SAXException, ParserConfigurationException
    {

        setup(url);
    }

    public RlxPriorityList(InputStream in)
        throws IOException, SAXException, ParserConfigurationException
    {

        setup(in);
    }

    public RlxPriorityList(InputSource inSource)
        throws IOException, SAXException, ParserConfigurationException
    {

        setup(inSource);
    }

    public RlxPriorityList(Reader reader)
        throws IOException, SAXException, ParserConfigurationException
    {

        setup(reader);
    }

    /**
     * Attributes are copied by reference, while the child is deep-copied through clone, so editing
     * the copy's RlxJdfParams leaves orig's child alone. When orig has no child, this object's
     * child is not touched, which for the copy constructor means it stays null.
     */
    public void setup(RlxPriorityList orig)
    {
        setAccessoryPreset(orig.getAccessoryPreset());
        setName(orig.getName());
        if(orig.jdfParams_ != null)
        {
            RlxJdfParams obj = (RlxJdfParams)orig.getJdfParams().clone();
            setJdfParams(obj);
        }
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
     * Pops this PriorityList off the caller's stack before reading it.
     */
    public void setup(RStack stack)
    {
        init(stack.popElement());
    }

    /**
     * Reads the attributes, looking up name in lowercase unlike AccessoryPreset, then builds the
     * child from a fresh RStack over elem. That constructor pops the stack's head, so the child is
     * whatever element the stack yields first. No shape check happens here; that is left to
     * isMatch.
     */
    private void init(Element elem)
    {
        RStack stack = new RStack(elem);
        accessoryPreset_ = URelaxer.getAttributePropertyAsString(elem, "AccessoryPreset");
        name_ = URelaxer.getAttributePropertyAsString(elem, "name");
        RlxJdfParams jdfParams = new RlxJdfParams(stack);
        setJdfParams(jdfParams);
    }

    /**
     * Deep copy made by the copy constructor, including a cloned RlxJdfParams child.
     */
    public Object clone()
    {
        return new RlxPriorityList(this);
    }

    /**
     * Builds the PriorityList element, lets jdfParams_ append its JdfParams element under it, and
     * only then attaches the finished subtree to node.
     */
    public void makeElement(Node node)
    {
        Document doc;
        if(node instanceof Document)
            doc = (Document)node;
        else
            doc = node.getOwnerDocument();
        Element elem = doc.createElement("PriorityList");
        if(accessoryPreset_ != null)
        {
            URelaxer.setAttributePropertyByString(elem, "AccessoryPreset", accessoryPreset_);
        }
        if(name_ != null)
        {
            URelaxer.setAttributePropertyByString(elem, "name", name_);
        }
        jdfParams_.makeElement(elem);
        node.appendChild(elem);
    }

    /**
     * The File becomes a URL, and each source is parsed into a Document whose root element feeds
     * init.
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
     * The result's root is the PriorityList element, with its JdfParams child beneath it.
     */
    public Document makeDocument()
        throws ParserConfigurationException
    {
        Document doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }

    public final String getAccessoryPreset()
    {
        return accessoryPreset_;
    }

    public final void setAccessoryPreset(String accessoryPreset)
    {
        accessoryPreset_ = accessoryPreset;
    }

    public final String getName()
    {
        return name_;
    }

    public final void setName(String name)
    {
        name_ = name;
    }

    public final RlxJdfParams getJdfParams()
    {
        return jdfParams_;
    }

    public final void setJdfParams(RlxJdfParams jdfParams)
    {
        jdfParams_ = jdfParams;
    }

    public String makeTextDocument()
    {
        StringBuffer buf = new StringBuffer();
        makeTextElement(buf);
        return new String(buf);
    }

    /**
     * Writes AccessoryPreset and then name, each passed through getString and escapeAttrQuot and
     * quoted, leaving out nulls. Then comes the child's full markup between the tags, for example
     * <PriorityList AccessoryPreset="..." name="..."><JdfParams ...></JdfParams></PriorityList>.
     */
    public void makeTextElement(StringBuffer buf)
    {
        buf.append("<PriorityList");
        if(accessoryPreset_ != null)
        {
            buf.append(" ");
            buf.append("AccessoryPreset");
            buf.append("=");
            buf.append('"');
            buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(accessoryPreset_)));
            buf.append('"');
        }
        if(name_ != null)
        {
            buf.append(" ");
            buf.append("name");
            buf.append("=");
            buf.append('"');
            buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(name_)));
            buf.append('"');
        }
        buf.append(">");
        jdfParams_.makeTextElement(buf);
        buf.append("</PriorityList>");
    }

    /**
     * Same output as the StringBuffer form, with 34 as the double-quote character code. An
     * IOException from the child's write is thrown on after the open tag has already gone out.
     */
    public void makeTextElement(Writer out)
        throws IOException
    {
        out.write("<PriorityList");
        if(accessoryPreset_ != null)
        {
            out.write(" ");
            out.write("AccessoryPreset");
            out.write("=");
            out.write(34);
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(accessoryPreset_)));
            out.write(34);
        }
        if(name_ != null)
        {
            out.write(" ");
            out.write("name");
            out.write("=");
            out.write(34);
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(name_)));
            out.write(34);
        }
        out.write(">");
        jdfParams_.makeTextElement(out);
        out.write("</PriorityList>");
    }

    /**
     * Same markup through PrintWriter, which reports errors through checkError instead of
     * throwing.
     */
    public void makeTextElement(PrintWriter out)
    {
        out.print("<PriorityList");
        if(accessoryPreset_ != null)
        {
            out.print(" ");
            out.print("AccessoryPreset");
            out.print("=");
            out.print('"');
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(accessoryPreset_)));
            out.print('"');
        }
        if(name_ != null)
        {
            out.print(" ");
            out.print("name");
            out.print("=");
            out.print('"');
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(name_)));
            out.print('"');
        }
        out.print(">");
        jdfParams_.makeTextElement(out);
        out.print("</PriorityList>");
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

    public String getAccessoryPresetAsString()
    {
        return URelaxer.getString(getAccessoryPreset());
    }

    public String getNameAsString()
    {
        return URelaxer.getString(getName());
    }

    public void setAccessoryPresetByString(String arg)
    {
        setAccessoryPreset(arg);
    }

    public void setNameByString(String arg)
    {
        setName(arg);
    }

    /**
     * Falls back to Object.toString when building the text throws, for example when no child has
     * been set.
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
     * Trace for <PriorityList><JdfParams/></PriorityList>: the name check passes,
     * RlxJdfParams.isMatchHungry matches and pops the child, and the now empty stack gives true.
     * With no child, the hungry match fails and the result is false. With another element after
     * JdfParams, the stack is not empty and the result is false.
     */
    public static boolean isMatch(Element elem)
    {
        if(!URelaxer.isTargetElement(elem, "PriorityList"))
            return false;
        RStack stack = new RStack(elem);
        boolean matched = true;
        matched &= RlxJdfParams.isMatchHungry(stack);
        if(!matched)
            return false;
        matched = true;
        if(!stack.isEmptyElement())
            return false;
        else
            return true;
    }

    public static boolean isMatch(RStack stack)
    {
        Element elem = stack.peekElement();
        if(elem == null)
            return false;
        else
            return isMatch(elem);
    }

    /**
     * Pops the PriorityList from stack only when it matches and leaves the stack untouched
     * otherwise.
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
