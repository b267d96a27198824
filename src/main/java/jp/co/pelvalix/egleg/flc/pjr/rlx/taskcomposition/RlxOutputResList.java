/*
 * Keeps an ordered list of RlxResource objects and converts it to and from an OutputResList XML
 * element. Text sources (file, name, URL, stream, reader) are parsed by UJAXP into a Document.
 * Every XML source, including a DOM element or an RStack, ends in init, which rebuilds the list
 * from the element's children. Output runs the other way: as DOM nodes through makeElement and
 * makeDocument, or as markup through makeTextElement, with each resource writing its own child
 * markup. The static isMatch methods check an element's shape before anything is built.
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

public class RlxOutputResList
    implements Serializable, Cloneable
{
    /**
     * Resources in document order, read back with a cast to RlxResource. The no-argument
     * constructor creates it, every other constructor runs that one first, and nothing reassigns
     * it.
     */
    private List resource_;
    
    public RlxOutputResList()
    {
        resource_ = new ArrayList();
    }

    public RlxOutputResList(RlxOutputResList o)
    {
        // 基本形を生成する。
        this();
        setup(o);
    }

    public RlxOutputResList(RStack stack)
    {
        // 基本形を生成する。
        this();
        setup(stack);
    }

    public RlxOutputResList(Document document)
    {
        // 基本形を生成する。
        this();
        setup(document);
    }

    public RlxOutputResList(Element element)
    {
        // 基本形を生成する。
        this();
        setup(element);
    }

    public RlxOutputResList(File path)
        throws IOException, SAXException, ParserConfigurationException
    {
        // 基本形を生成する。
        this();
        setup(path);
    }

    public RlxOutputResList(String filename)
        throws IOException, SAXException, ParserConfigurationException
    {
        // 基本形を生成する。
        this();
        setup(filename);
    }

    public RlxOutputResList(URL url)
        throws IOException, SAXException, ParserConfigurationException
    {
        // 基本形を生成する。
        this();
        setup(url);
    }

    public RlxOutputResList(InputStream in)
        throws IOException, SAXException, ParserConfigurationException
    {
        // 基本形を生成する。
        this();
        setup(in);
    }
    
    public RlxOutputResList(InputSource in)
        throws IOException, SAXException, ParserConfigurationException
    {
        // 基本形を生成する。
        this();
        setup(in);
    }
    
    public RlxOutputResList(Reader in)
        throws IOException, SAXException, ParserConfigurationException
    {
        // 基本形を生成する。
        this();
        setup(in);
    }

    /**
     * Replaces this list with the clone() results of o's resources, kept in o's order. Passing
     * this object itself empties the list, because the clear runs before the size is read.
     */
    public void setup(RlxOutputResList o)
    {
        // 現在の content 表現をすべて削除する。
        resource_.clear();
        // o から content 表現を生成して、現在のオブジェクトに付加する。
        
        // content にぶら下がっているオブジェクト(Element) の表現を列挙する。
        // その表現で、現在のオブジェクトに Element を生成して付加する。
        
        // つまり、o の Element node を DeepCopy する。
        int size = o.resource_.size();
        for (int index = 0; index < size; index++) {
            RlxResource child = o.getResource(index);
            addResource((RlxResource) child.clone());
        }
    }

    /**
     * Only the root element is parsed; other top-level nodes such as comments are ignored.
     */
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
     * Pops the next element, so the caller's stack moves past it even when it holds no resources.
     */
    public void setup(RStack stack)
    {
        // 現在の content 表現をすべて削除する。
        // stack から content 表現を生成して、現在のオブジェクトに付加する。
        init(stack.popElement());
    }
    
    /**
     * Clears the list, then turns children into RlxResource objects while they match. The first
     * child that does not match ends the loop, and it and all later children are ignored. The loop
     * can only end if each RlxResource built from the stack removes its element. The element's own
     * name is not checked here.
     */
    private void init(Element element)
    {
        RStack stack = new RStack(element);
        // 要素を作成する。
        resource_.clear();
        if (RlxResource.isMatch(stack)) {
            // 生成可能なスペックなので addContent する
            while (RlxResource.isMatch(stack)) {
                addResource(new RlxResource(stack));
            }
        }
    }
    
    public Object clone()
    {
        return new RlxOutputResList(this);
    }

    // content 表現で、Element node を組み立てる。
    public void makeElement(Node node)
    {
        // A Document has no owner document, so when node is the Document it is used directly to
        // create the element.
        Document document;
        if (node instanceof Document) {
            document = (Document) node;
        } else {
            document = node.getOwnerDocument();
        }
        Element element = document.createElement("OutputResList");
        int size = resource_.size();
        for (int index = 0; index < size; index++) {
            RlxResource child = (RlxResource) resource_.get(index);
            child.makeElement(element);
        }
        // Children are built onto the new element first, then the element is added as node's last
        // child.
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
        // The parse finishes before setup(Document) runs, so a parse or I/O failure leaves the
        // current list unchanged.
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
    
    public final RlxResource[] getResource() 
    {
        // The array is sized to the list, so toArray fills and returns it. Callers get a fresh
        // array whose slots can change without affecting the list.
        RlxResource[] result = new RlxResource[resource_.size()];
        return (RlxResource[]) resource_.toArray(result);
    }

    public final void setResource(RlxResource[] value)
    {
        resource_.clear();
        // The list is cleared before the loop, so a null array throws NullPointerException and
        // leaves the list empty.
        for (int index = 0; index < value.length; index++) {
            addResource(value[index]);
        }
    }
    
    public final void setResource(RlxResource value) 
    {
        resource_.clear();
        addResource(value);
    }
    
    public final void addResource(RlxResource value) 
    {
        // Stores the object itself, not a copy, so later changes to it show up in this list.
        resource_.add(value);
    }
    
    public final void addResource(RlxResource[] values)
    {
        for (int index = 0; index < values.length; index++) {
            addResource(values[index]);
        }
    }

    public final int sizeResource() 
    {
        return resource_.size();
    }

    public final RlxResource getResource(int index) 
    {
        return (RlxResource) resource_.get(index);
    }

    public final void setResource(int index, RlxResource value) 
    {
        resource_.set(index, value);
    }
    
    public final void addResource(int index, RlxResource value) 
    {
        // index may equal sizeResource(), which appends. Later entries shift up by one.
        resource_.add(index, value);
    }
    
    public final void removeResource(int index) 
    {
        resource_.remove(index);
    }
    
    public final void removeResource(RlxResource value)
    {
        // Removes only the first entry equal to value, and does nothing when there is none.
        resource_.remove(value);
    }

    public final void clearResource() 
    {
        resource_.clear();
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
        // An empty list still writes both tags, giving <OutputResList></OutputResList>.
        sb.append("<OutputResList");
        sb.append(">");
        int size = resource_.size();
        for (int index = 0; index < size; index++) {
            RlxResource child = (RlxResource) resource_.get(index);
            child.makeTextElement(sb);
        }
        sb.append("</OutputResList>");
    }

    public void makeTextElement(Writer writer)
        throws IOException
    {
        // Same markup as the StringBuffer form. An IOException from a resource stops the output
        // partway through.
        writer.write("<OutputResList");
        writer.write(">");
        int size = resource_.size();
        for (int index = 0; index < size; index++) {
            RlxResource child = (RlxResource) resource_.get(index);
            child.makeTextElement(writer);
        }
        writer.write("</OutputResList>");
    }
    
    public void makeTextElement(PrintWriter writer)
    {
        writer.print("<OutputResList");
        writer.print(">");
        int size = resource_.size();
        for (int index = 0; index < size; index++) {
            RlxResource child = (RlxResource) resource_.get(index);
            child.makeTextElement(writer);
        }
        writer.print("</OutputResList>");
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
        // Any exception while building the text makes this fall back to Object's default string.
        try {
            return makeTextDocument();
        } catch (Exception warning) {
            return super.toString();
        }
    }

    public static boolean isMatch(Element parent)
    {
        if (!URelaxer.isTargetElement(parent, "OutputResList")) {
            return false;
        }
        // Greedily takes consecutive children that RlxResource accepts, so any number of resources
        // is allowed, including zero.
        RStack stack = new RStack(parent);
        boolean ok = false;
        while (true) {
            if (RlxResource.isMatchHungry(stack)) {
                ok = true;
                continue;
            }
            break;
        }
        // Anything left over fails the match. For example, two resources followed by another
        // element leave that element on the stack, so the result is false.
        if (!stack.isEmptyElement()) {
            return false;
        }

        return true;
    }

    public static boolean isMatch(RStack stack)
    {
        // Peeks without removing, so the stack is unchanged either way. A null element means
        // nothing is left to test.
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
            // Removes the element only on a match, so a caller can try other types at the same
            // position.
            stack.popElement();
            return true;
        } else {
            return false;
        }
    }
}
