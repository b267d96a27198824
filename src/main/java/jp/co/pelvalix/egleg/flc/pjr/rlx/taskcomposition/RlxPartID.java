/*
 * Holds the Key and Value attributes of a PartID element and converts them to and from XML. Text
 * sources are parsed by UJAXP into a Document, and all XML input ends in init, which reads the two
 * attributes of the given element. Output goes back as a DOM element through makeElement and
 * makeDocument, or as markup through makeTextElement. Both fields start as empty strings, and a
 * field set to null drops its attribute from every output form. The static isMatch methods accept
 * a PartID element only if an RStack built over it is empty.
 */
package jp.co.pelvalix.egleg.flc.pjr.rlx.taskcomposition;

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

public class RlxPartID
    implements Serializable, Cloneable
{
    /**
     * Stored as given, possibly null. Null means the attribute is left out when writing.
     */
    private String key_;
    private String value_;
    
    /**
     * Empty strings are written as present but empty attributes, unlike null.
     */
    public RlxPartID()
    {
        key_ = "";
        value_ = "";
    }

    public RlxPartID(RlxPartID o)
    {
        // 基本形を生成する。
        this();
        setup(o);
    }

    public RlxPartID(RStack stack)
    {
        // 基本形を生成する。
        this();
        setup(stack);
    }

    public RlxPartID(Document document)
    {
        // 基本形を生成する。
        this();
        setup(document);
    }

    public RlxPartID(Element element)
    {
        // 基本形を生成する。
        this();
        setup(element);
    }

    public RlxPartID(File path)
        throws IOException, SAXException, ParserConfigurationException
    {
        // 基本形を生成する。
        this();
        setup(path);
    }

    public RlxPartID(String filename)
        throws IOException, SAXException, ParserConfigurationException
    {
        // 基本形を生成する。
        this();
        setup(filename);
    }

    public RlxPartID(URL url)
        throws IOException, SAXException, ParserConfigurationException
    {
        // 基本形を生成する。
        this();
        setup(url);
    }

    public RlxPartID(InputStream in)
        throws IOException, SAXException, ParserConfigurationException
    {
        // 基本形を生成する。
        this();
        setup(in);
    }
    
    public RlxPartID(InputSource in)
        throws IOException, SAXException, ParserConfigurationException
    {
        // 基本形を生成する。
        this();
        setup(in);
    }
    
    public RlxPartID(Reader in)
        throws IOException, SAXException, ParserConfigurationException
    {
        // 基本形を生成する。
        this();
        setup(in);
    }

    /**
     * Copies two string references. Strings cannot change, so the copy is independent of o.
     */
    public void setup(RlxPartID o)
    {
        // 現在の content 表現をすべて削除する。
        // o から content 表現を生成して、現在のオブジェクトに付加する。
        
        // content の各valueを置き換える。
        setKey(o.getKey());
        setValue(o.getValue());
    }

    public void setup(Document document)
    {
        // 現在の content 表現をすべて削除する。
        // document から content 表現を生成して、現在のオブジェクトに付加する。
        setup(document.getDocumentElement());
    }

    public void setup(Element element)
    {
        // 現在の content 表現をすべて削除する。
        // element から content 表現を生成して、現在のオブジェクトに付加する。
        init(element);
    }

    /**
     * Pops the next element, which is what moves a caller's parsing loop forward.
     */
    public void setup(RStack stack)
    {
        // 現在の content 表現をすべて削除する。
        // stack から content 表現を生成して、現在のオブジェクトに付加する。
        init(stack.popElement());
    }
    
    /**
     * Replaces both fields from element's Key and Value attributes. Neither the element's name nor
     * its children are checked here.
     */
    private void init(Element element)
    {
        RStack stack = new RStack(element);
        // valueの設定を行う
        key_ = URelaxer.getAttributePropertyAsString(element, "Key");
        value_ = URelaxer.getAttributePropertyAsString(element, "Value");
    }
    
    /**
     * Nothing can be shared in a harmful way, since both fields are strings.
     */
    public Object clone()
    {
        return new RlxPartID(this);
    }

    // content 表現で、Element node を組み立てる。
    public void makeElement(Node node)
    {
        Document document;
        if (node instanceof Document) {
            document = (Document) node;
        } else {
            document = node.getOwnerDocument();
        }
        // The element is created by node's owner document, or by node itself when node is the
        // Document.
        Element element = document.createElement("PartID");
        // content の各 value を element に set する。
        if (key_ != null) {
            URelaxer.setAttributePropertyByString(element, "Key", key_);
        }
        if (value_ != null) {
            URelaxer.setAttributePropertyByString(element, "Value", value_);
        }
        node.appendChild(element);
    }

    // XML document -> content 表現を生成する。
    public void setup(File path)
        throws IOException, SAXException, ParserConfigurationException
    {
        // Takes the URL route, so a file and its URL are parsed the same way.
        setup(path.toURL());
    }

    // XML document -> content 表現を生成する。
    public void setup(String filename)
        throws IOException, SAXException, ParserConfigurationException
    {
        // A failed parse throws before init runs, so both fields keep their old values.
        setup(UJAXP.getDocument(filename, 0));
    }

    // XML document -> content 表現を生成する。
    public void setup(URL url)
        throws IOException, SAXException, ParserConfigurationException
    {
        setup(UJAXP.getDocument(url, 0));
    }
    
    // XML document -> content 表現を生成する。
    public void setup(InputStream in)
        throws IOException, SAXException, ParserConfigurationException
    {
        setup(UJAXP.getDocument(in, 0));
    }
    
    // XML document -> content 表現を生成する。
    public void setup(InputSource in)
        throws IOException, SAXException, ParserConfigurationException
    {
        setup(UJAXP.getDocument(in, 0));
    }

    // XML document -> content 表現を生成する。
    public void setup(Reader in)
        throws IOException, SAXException, ParserConfigurationException
    {
        setup(UJAXP.getDocument(in, 0));
    }
    
    // content 表現で、Element node を組み立てる。
    // その Element node を Document node に set し、Document node を生成して戻す。
    public Document makeDocument()
        throws ParserConfigurationException
    {
        // The PartID element becomes the root of the new document.
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }
    
    public final String getKey() 
    {
        return key_;
    }
    
    public final void setKey(String value) 
    {
        // Accepts null, which the output methods treat as an absent attribute.
        key_ = value;
    }
    
    public final String getValue() 
    {
        return value_;
    }
    
    public final void setValue(String value) 
    {
        value_ = value;
    }

    // content 表現で、XML document 形式のバッファを組み立てる。
    public String makeTextDocument()
    {
        StringBuffer sb = new StringBuffer();

        makeTextElement(sb);
        
        return new String(sb);
    }

    // content 表現で、Element の buffer を組み立てる。
    public void makeTextElement(StringBuffer sb)
    {
        // Attribute values pass through URelaxer.getString and escapeAttrQuot before being quoted,
        // and the element always gets a separate end tag. Example: a fresh object writes both Key
        // and Value, even though they are empty. With Value set to null, only Key appears.
        sb.append("<PartID");
        if (key_ != null) {
            sb.append(" ").append("Key").append("=").append("\"");
            sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getKey())));
            sb.append("\"");
        }
        if (value_ != null) {
            sb.append(" ").append("Value").append("=").append("\"");
            sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getValue())));
            sb.append("\"");
        }
        sb.append(">");
        sb.append("</PartID>");
    }

    public void makeTextElement(Writer writer)
        throws IOException
    {
        // Writes the same sequence as the StringBuffer form. An IOException stops it partway
        // through.
        writer.write("<PartID");
        if (key_ != null) {
            writer.write(" ");
            writer.write("Key");
            writer.write("=");
            writer.write("\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getKey())));
            writer.write("\"");
        }
        if (value_ != null) {
            writer.write(" ");
            writer.write("Value");
            writer.write("=");
            writer.write("\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getValue())));
            writer.write("\"");
        }
        writer.write(">");
        writer.write("</PartID>");
    }
    
    public void makeTextElement(PrintWriter writer)
    {
        // PrintWriter does not throw, so errors here show only through checkError.
        writer.print("<PartID");
        if (key_ != null) {
            writer.print(" ");
            writer.print("Key");
            writer.print("=");
            writer.print("\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getKey())));
            writer.print("\"");
        }
        if (value_ != null) {
            writer.print(" ");
            writer.print("Value");
            writer.print("=");
            writer.print("\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getValue())));
            writer.print("\"");
        }
        writer.print(">");
        writer.print("</PartID>");
    }

    public void makeTextAttribute(StringBuffer sb)
    {
    }

    public void makeTextAttribute(Writer writer)
        throws IOException
    {
    }

    public void makeTextAttribute(PrintWriter writer)
    {
    }

    /**
     * Uses the same URelaxer.getString conversion that the text output applies before escaping.
     */
    public String getKeyAsString()
    {
        return URelaxer.getString(getKey());
    }
    
    public String getValueAsString()
    {
        return URelaxer.getString(getValue());
    }

    /**
     * Stores s unchanged.
     */
    public void setKeyByString(String s)
    {
        setKey(s);
    }
    
    public void setValueByString(String s)
    {
        setValue(s);
    }

    public String toString()
    {
        // Any exception while building the text falls back to Object's default string.
        try {
            return makeTextDocument();
        } catch (Exception warning) {
            return super.toString();
        }
    }

    public static boolean isMatch(Element parent)
    {
        boolean ok;
        
        // Only the element name is tested. Attributes are not examined, so a PartID without Key or
        // Value still matches.
        if (!URelaxer.isTargetElement(parent, "PartID")) {
            return false;
        }
        RStack stack = new RStack(parent);
        ok = false;
        
        // The content model is EMPTY, so nothing is consumed and this check passes.
        ok = true; // EMPTY
        if (!ok) {
            return false;
        }
        // Anything the RStack holds makes the element fail, so PartID may carry no child content.
        if (!stack.isEmptyElement()) {
            return false;
        }

        return true;
    }

    public static boolean isMatch(RStack stack)
    {
        // Peeks without removing. A null element means the stack is exhausted.
        Element element = stack.peekElement();
        if (element == null) {
            return false;
        }
        return isMatch(element);
    }

    public static boolean isMatchHungry(RStack stack)
    {
        Element element = stack.peekElement();
        if (element == null) {
            return false;
        } else if (isMatch(element)) {
            // Pops only on a match, so a failed test leaves the position for other types.
            stack.popElement();
            return true;
        } else {
            return false;
        }
    }
}
