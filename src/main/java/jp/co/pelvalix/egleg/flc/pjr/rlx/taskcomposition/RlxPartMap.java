/*
 * Keeps an ordered list of RlxPartID entries and converts it to and from a PartMap XML element.
 * Text sources are parsed by UJAXP into a Document, and all XML input ends in init. init walks the
 * element's children and builds one RlxPartID per leading matching child, each reading its Key and
 * Value attributes. Output goes back through makeElement, makeDocument or makeTextElement: the map
 * writes its own tags and each entry writes itself between them. The static isMatch methods accept
 * a PartMap only when every child is an acceptable PartID element.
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
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class RlxPartMap
    implements Serializable, Cloneable
{
    /**
     * Entries in document order, with duplicates allowed. The constructor that every other
     * constructor runs first creates it, and nothing reassigns it.
     */
    private List partID_;
    
    public RlxPartMap()
    {
        partID_ = new ArrayList();
    }

    public RlxPartMap(RlxPartMap o)
    {
        // 基本形を生成する。
        this();
        setup(o);
    }

    public RlxPartMap(RStack stack)
    {
        // 基本形を生成する。
        this();
        setup(stack);
    }

    public RlxPartMap(Document document)
    {
        // 基本形を生成する。
        this();
        setup(document);
    }

    public RlxPartMap(Element element)
    {
        // 基本形を生成する。
        this();
        setup(element);
    }

    public RlxPartMap(File path)
        throws IOException, SAXException, ParserConfigurationException
    {
        // 基本形を生成する。
        this();
        setup(path);
    }

    public RlxPartMap(String filename)
        throws IOException, SAXException, ParserConfigurationException
    {
        // 基本形を生成する。
        this();
        setup(filename);
    }

    public RlxPartMap(URL url)
        throws IOException, SAXException, ParserConfigurationException
    {
        // 基本形を生成する。
        this();
        setup(url);
    }

    public RlxPartMap(InputStream in)
        throws IOException, SAXException, ParserConfigurationException
    {
        // 基本形を生成する。
        this();
        setup(in);
    }
    
    public RlxPartMap(InputSource in)
        throws IOException, SAXException, ParserConfigurationException
    {
        // 基本形を生成する。
        this();
        setup(in);
    }
    
    public RlxPartMap(Reader in)
        throws IOException, SAXException, ParserConfigurationException
    {
        // 基本形を生成する。
        this();
        setup(in);
    }

    /**
     * Replaces the list with clones of o's entries. RlxPartID.clone copies the Key and Value
     * strings, so no entry object is shared with o. Passing this object empties it, because the
     * clear runs before the size is read.
     */
    public void setup(RlxPartMap o)
    {
        // 現在の content 表現をすべて削除する。
        partID_.clear();
        // o から content 表現を生成して、現在のオブジェクトに付加する。
        
        // content にぶら下がっているオブジェクト(Element) の表現を列挙する。
        // その表現で、現在のオブジェクトに Element を生成して付加する。
        
        // つまり、o の Element node を DeepCopy する。
        int size = o.partID_.size();
        for (int index = 0; index < size; index++) {
            RlxPartID child = o.getPartID(index);
            addPartID((RlxPartID) child.clone());
        }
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
     * Pops the next element, moving the caller past it.
     */
    public void setup(RStack stack)
    {
        // 現在の content 表現をすべて削除する。
        // stack から content 表現を生成して、現在のオブジェクトに付加する。
        init(stack.popElement());
    }
    
    /**
     * Clears the list, then converts children while they match RlxPartID.isMatch. Each new
     * RlxPartID(stack) pops the element it reads, which is what advances the loop. The first
     * non-matching child ends the loop and it and all later children are ignored: children PartID,
     * Other, PartID give one entry.
     */
    private void init(Element element)
    {
        RStack stack = new RStack(element);
        // 要素を作成する。
        partID_.clear();
        if (RlxPartID.isMatch(stack)) {
            // 生成可能なスペックなので addContent する
            while (RlxPartID.isMatch(stack)) {
                addPartID(new RlxPartID(stack));
            }
        }
    }
    
    /**
     * A deep copy through the copy constructor, so changing an entry of the clone leaves the
     * original unchanged.
     */
    public Object clone()
    {
        return new RlxPartMap(this);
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
        // Each entry appends its own PartID child to this element before the element is attached
        // to node.
        Element element = document.createElement("PartMap");
        int size = partID_.size();
        for (int index = 0; index < size; index++) {
            RlxPartID child = (RlxPartID) partID_.get(index);
            child.makeElement(element);
        }
        node.appendChild(element);
    }

    // XML document -> content 表現を生成する。
    public void setup(File path)
        throws IOException, SAXException, ParserConfigurationException
    {
        setup(path.toURL());
    }

    // XML document -> content 表現を生成する。
    public void setup(String filename)
        throws IOException, SAXException, ParserConfigurationException
    {
        // Parsing finishes before init clears anything, so a failed parse leaves the current
        // entries in place.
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
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }
    
    public final RlxPartID[] getPartID() 
    {
        // Returns a new array. Replacing its slots does not touch the list, but the entries
        // themselves are shared.
        RlxPartID[] result = new RlxPartID[partID_.size()];
        return (RlxPartID[]) partID_.toArray(result);
    }

    public final void setPartID(RlxPartID[] value)
    {
        // The list is cleared first, so a null array leaves the map empty when the
        // NullPointerException is thrown.
        partID_.clear();
        for (int index = 0; index < value.length; index++) {
            addPartID(value[index]);
        }
    }
    
    public final void setPartID(RlxPartID value) 
    {
        partID_.clear();
        addPartID(value);
    }
    
    public final void addPartID(RlxPartID value) 
    {
        // Adds the object itself, not a copy. A null entry is accepted here, but later output
        // throws when it calls a method on it.
        partID_.add(value);
    }
    
    public final void addPartID(RlxPartID[] values)
    {
        for (int index = 0; index < values.length; index++) {
            addPartID(values[index]);
        }
    }

    public final int sizePartID() 
    {
        return partID_.size();
    }

    public final RlxPartID getPartID(int index) 
    {
        return (RlxPartID) partID_.get(index);
    }

    public final void setPartID(int index, RlxPartID value) 
    {
        // index must be an existing position from 0 to sizePartID() - 1.
        partID_.set(index, value);
    }
    
    public final void addPartID(int index, RlxPartID value) 
    {
        // index may equal sizePartID(), which appends.
        partID_.add(index, value);
    }
    
    public final void removePartID(int index) 
    {
        partID_.remove(index);
    }
    
    public final void removePartID(RlxPartID value)
    {
        // RlxPartID defines no equals, so only that same object is removed, not an entry with the
        // same Key and Value.
        partID_.remove(value);
    }

    public final void clearPartID() 
    {
        partID_.clear();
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
        // An empty map writes <PartMap></PartMap>. Each entry adds its own PartID markup between
        // the tags.
        sb.append("<PartMap");
        sb.append(">");
        int size = partID_.size();
        for (int index = 0; index < size; index++) {
            RlxPartID child = (RlxPartID) partID_.get(index);
            child.makeTextElement(sb);
        }
        sb.append("</PartMap>");
    }

    public void makeTextElement(Writer writer)
        throws IOException
    {
        // Same sequence as the StringBuffer form. An IOException from an entry stops the output
        // partway through.
        writer.write("<PartMap");
        writer.write(">");
        int size = partID_.size();
        for (int index = 0; index < size; index++) {
            RlxPartID child = (RlxPartID) partID_.get(index);
            child.makeTextElement(writer);
        }
        writer.write("</PartMap>");
    }
    
    public void makeTextElement(PrintWriter writer)
    {
        // Errors on a PrintWriter are not thrown and can only be read through checkError.
        writer.print("<PartMap");
        writer.print(">");
        int size = partID_.size();
        for (int index = 0; index < size; index++) {
            RlxPartID child = (RlxPartID) partID_.get(index);
            child.makeTextElement(writer);
        }
        writer.print("</PartMap>");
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

    public String toString()
    {
        // Falls back to Object's default string if building the text throws.
        try {
            return makeTextDocument();
        } catch (Exception warning) {
            return super.toString();
        }
    }

    public static boolean isMatch(Element parent)
    {
        if (!URelaxer.isTargetElement(parent, "PartMap")) {
            return false;
        }
        RStack stack = new RStack(parent);
        boolean ok = false;
        while (true) {
            // Takes each PartID child that has nothing inside it off the stack. Zero entries still
            // match.
            if (RlxPartID.isMatchHungry(stack)) {
                ok = true;
                continue;
            }
            break;
        }
        // A leftover child fails the whole match. PartID, PartID, Other leaves Other and gives
        // false, while init on the same element would keep the first two.
        if (!stack.isEmptyElement()) {
            return false;
        }

        return true;
    }

    public static boolean isMatch(RStack stack)
    {
        // Peeks without removing. A null element means nothing is left.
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
            // Pops only on a match, so callers can test other types at the same position.
            stack.popElement();
            return true;
        } else {
            return false;
        }
    }
}
