/*
 * Holds a RecorderList XML element as a Java object: an optional LastUpdate number and an ordered
 * list of RlxRecorderServer children. Input from a file, name, URL, stream, InputSource or Reader
 * is parsed by UJAXP into a DOM Document and passed to init. init reads the attribute and builds
 * one RlxRecorderServer per matching child element. Output goes the other way, as DOM nodes
 * through makeElement and makeDocument or as markup text through the makeTextElement overloads,
 * each handing the children to RlxRecorderServer. The static isMatch methods test whether an
 * element has this shape without building anything.
 */
package jp.co.pelvalix.egleg.rlx.recorderlist;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A null LastUpdate means the attribute is absent; the getters turn that into -1 or a caller's
 * default, and every output path then leaves the attribute out.
 */
public class RlxRecorderList implements java.io.Serializable, Cloneable
{

    /**
     * Lastupdate
     *
     */
    private Long lastUpdate_;

    /**
     * recorderServer
     *
     */
    private List recorderServer_ = new ArrayList();

    /**
     * Constructor
     */
    public RlxRecorderList()
    {

    }

    /**
     * Constructor
     */
    public RlxRecorderList(RlxRecorderList rlxRecorderList)
    {
        // Builds a deep copy through setup(RlxRecorderList).
        setup(rlxRecorderList);
    }

    /**
     * Constructor
     */
    public RlxRecorderList(RStack rStack)
    {
        // Reads the element on top of the stack and pops it, so the caller's stack moves past this
        // RecorderList.
        setup(rStack);
    }

    /**
     * Constructor
     */
    public RlxRecorderList(Document document)
    {
        // Parsing starts at the document's root element; init does not check that element's name.
        setup(document.getDocumentElement());
    }

    /**
     * Constructor
     */
    public RlxRecorderList(Element rootElement)
    {
        setup(rootElement);
    }

    /**
     * Constructor
     */
    public RlxRecorderList(File file) 
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        // Each source constructor parses through the matching setup overload and passes on its
        // I/O, SAX or parser-configuration exceptions.
        setup(file);
    }

    /**
     * Constructor
     */
    public RlxRecorderList(String fileName) 
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(fileName);
    }

    /**
     * Constructor
     */
    public RlxRecorderList(java.net.URL uRL) 
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(uRL);
    }

    /**
     * Constructor
     */
    public RlxRecorderList(java.io.InputStream inputStream) 
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(inputStream);
    }

    /**
     * Constructor
     */
    public RlxRecorderList(org.xml.sax.InputSource inputSource) 
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(inputSource);
    }

    /**
     * Constructor
     */
    public RlxRecorderList(java.io.Reader reader) 
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(reader);
    }

    /**
     * Setup
     */
    public void setup(RlxRecorderList rlxRecorderList)
    {
        // LastUpdate is copied as the Long object, so a source without the attribute gives a copy
        // without it.
        setLastUpdate(rlxRecorderList.getLastUpdateAsLong());

        // Clearing first makes this replace any servers already held instead of appending to them.
        recorderServer_.clear();
        for ( int i = 0, n = rlxRecorderList.recorderServer_.size(); i < n; i++ ) {
            // Each server is cloned, so the copy and the source can be edited independently;
            // RlxRecorderServer.clone in turn clones every recorder.
            addRecorderServer((RlxRecorderServer)rlxRecorderList.getRecorderServer(i).clone());
        }
    }

    /**
     * Setup
     */
    public void setup(Document document)
    {
        setup(document.getDocumentElement());
    }

    /**
     * Setup
     */
    public void setup(Element rootElement)
    {
        init(rootElement);
    }

    /**
     * Setup
     */
    public void setup(RStack rStack)
    {
        // popElement takes the element off the caller's stack, which is what lets a parent's
        // parsing loop advance to the next sibling.
        init(rStack.popElement());
    }

    /**
     * Init
     */
    private void init(Element rootElement)
    {
        // Stack over this element's content, consumed from the front as each server is built.
        RStack rStack = new RStack(rootElement);

        // The Long result is stored as is; makeElement and the text writers emit LastUpdate only
        // when it is non-null.
        lastUpdate_ = URelaxer.getAttributePropertyAsLongObject(rootElement, "LastUpdate");

        recorderServer_.clear();
        // isMatch only peeks; the loop advances because the RlxRecorderServer(RStack) constructor
        // pops the element it reads. Parsing stops at the first child that is not a matching
        // RecorderServer, and any later content is not read.
        while ( RlxRecorderServer.isMatch(rStack) ) {
            addRecorderServer(new RlxRecorderServer(rStack));
        }
    }

    /**
     * Clone
     */
    public Object clone()
    {
        // Deep copy, with the same LastUpdate handling as setup(RlxRecorderList).
        return new RlxRecorderList(this);
    }

    /**
     * MakeElement
     */
    public void makeElement(Node appendNode)
    {
        Document document;
        // A Document has no owner document, so it is used directly; any other node supplies the
        // Document that must create the new element.
        if ( appendNode instanceof Document ) {
            document = (Document)appendNode;
        }
        else {
            document = appendNode.getOwnerDocument();
        }
        Element element = document.createElement("RecorderList");

        // Without a LastUpdate value the attribute is omitted rather than written empty.
        if ( lastUpdate_ != null ) URelaxer.setAttributePropertyByLong(element, "LastUpdate", lastUpdate_);

        // Children are appended in list order, so output order matches the list.
        for ( int i = 0, n = recorderServer_.size(); i < n; i++ ) {
            RlxRecorderServer recorderServer = (RlxRecorderServer)recorderServer_.get(i);
            recorderServer.makeElement(element);
        }

        // Appending to a Document makes this the document element, which DOM allows only once per
        // document.
        appendNode.appendChild(element);

        return;
    }

    /**
     * Setup
     */
    public void setup(File file) 
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        // Converts the file to a URL and follows the URL path.
        setup(file.toURL());

        return;
    }

    /**
     * Setup
     */
    public void setup(String fileName) 
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        // Each parsing overload turns its source into a Document with UJAXP.getDocument and then
        // reads the root element through setup(Document).
        setup(UJAXP.getDocument(fileName, 0));

        return;
    }

    /**
     * Setup
     */
    public void setup(java.net.URL uRL) 
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(UJAXP.getDocument(uRL, 0));

        return;
    }

    /**
     * Setup
     */
    public void setup(java.io.InputStream inputStream) 
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(UJAXP.getDocument(inputStream, 0));

        return;
    }

    /**
     * Setup
     */
    public void setup(org.xml.sax.InputSource inputSource) 
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(UJAXP.getDocument(inputSource, 0));

        return;
    }

    /**
     * Setup
     */
    public void setup(java.io.Reader reader) 
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(UJAXP.getDocument(reader, 0));

        return;
    }

    /**
     * Make Document
     */
    public Document makeDocument()
        throws javax.xml.parsers.ParserConfigurationException
    {
        // A fresh Document is used so the root append in makeElement has no existing document
        // element to collide with.
        Document document = UJAXP.makeDocument();
        makeElement(document);

        return document;
    }

    /**
     * GetLastUpdate
     */
    public long getLastUpdate()
    {
        // A stored -1 and a missing value both give -1 here; checkLastUpdate or
        // getLastUpdateAsLong tell them apart.
        if ( lastUpdate_ == null ) return -1;
        // The Long is unboxed to the primitive return type.
        return lastUpdate_;
    }

    /**
     * GetLastUpdate
     */
    public long getLastUpdate(long defaultValue)
    {
        // For example, with no attribute and a default of 0 this returns 0; with LastUpdate 1500
        // it returns 1500.
        if ( lastUpdate_ == null ) return defaultValue;
        return lastUpdate_;
    }

    /**
     * GetLastUpdate
     */
    public Long getLastUpdateAsLong()
    {
        return lastUpdate_;
    }

    /**
     * Is exist Lastupdate
     */
    public boolean checkLastUpdate()
    {
        return lastUpdate_ != null;
    }

    /**
     * Set Lastupdate
     */
    public void setLastUpdate(long value)
    {
        lastUpdate_ = new Long(value);
    }

    /**
     * Set Lastupdate
     */
    public void setLastUpdate(Long value)
    {
        // Passing null removes the attribute, so it is no longer written.
        lastUpdate_ = value;
    }

    /**
     * GetRecorderServer
     */
    public final RlxRecorderServer[] getRecorderServer()
    {
        // The array is new, so changing its slots leaves the list alone, but the servers in it are
        // the live objects held by this list.
        RlxRecorderServer[] array = new RlxRecorderServer[recorderServer_.size()];
        array = (RlxRecorderServer[])recorderServer_.toArray(array);
        return array;
    }

    /**
     * SetRecorderServer
     */
    public final void setRecorderServer(RlxRecorderServer[] array)
    {
        recorderServer_.clear();
        // Replaces the whole list; the given servers are stored as given, not copied.
        for ( int i = 0; i < array.length; i++ ) addRecorderServer(array[i]);
    }

    /**
     * SetRecorderServer
     */
    public final void setRecorderServer(RlxRecorderServer recorderServer)
    {
        recorderServer_.clear();
        addRecorderServer(recorderServer);
    }

    /**
     * AddRecorderServer
     */
    public final void addRecorderServer(RlxRecorderServer recorderServer)
    {
        recorderServer_.add(recorderServer);
    }

    /**
     * AddRecorderServer
     */
    public final void addRecorderServer(RlxRecorderServer[] array)
    {
        for ( int i = 0; i < array.length; i++ ) addRecorderServer(array[i]);
    }

    /**
     * SizeRecorderServer
     */
    public final int sizeRecorderServer()
    {
        return recorderServer_.size();
    }

    /**
     * GetRecorderServer
     */
    public final RlxRecorderServer getRecorderServer(int i)
    {
        return (RlxRecorderServer)recorderServer_.get(i);
    }

    /**
     * SetRecorderServer
     */
    public final void setRecorderServer(int i, RlxRecorderServer recorderServer)
    {
        // Index must be from 0 to size-1, or the List throws IndexOutOfBoundsException.
        recorderServer_.set(i, recorderServer);
    }

    /**
     * AddRecorderServer
     */
    public final void addRecorderServer(int i, RlxRecorderServer recorderServer)
    {
        // Index may be from 0 to size; with two servers, index 2 appends and index 3 throws
        // IndexOutOfBoundsException.
        recorderServer_.add(i, recorderServer);
    }

    /**
     * RemoveRecorderServer
     */
    public final void removeRecorderServer(int i)
    {
        // The int argument picks List.remove by index, not by object.
        recorderServer_.remove(i);
    }

    /**
     * RemoveRecorderServer
     */
    public final void removeRecorderServer(RlxRecorderServer recorderServer)
    {
        // Removes only the first element equal to the argument; RlxRecorderServer does not
        // override equals, so only the same instance matches, not a server with the same name and
        // recorders.
        recorderServer_.remove(recorderServer);
    }

    /**
     * ClearRecorderServer
     */
    public final void clearRecorderServer()
    {
        recorderServer_.clear();
    }

    /**
     * MakeTextDocument
     */
    public String makeTextDocument()
    {
        // Only the element markup is produced; no XML declaration is added.
        StringBuffer sb = new StringBuffer();
        makeTextElement(sb);

        return new String(sb);
    }

    /**
     * MakeTextElement
     */
    public void makeTextElement(StringBuffer sb)
    {
        int i, n;

        sb.append("<RecorderList");
            if ( lastUpdate_ != null ) {
                // LastUpdate is numeric, so it is written without the escaping RecorderServer
                // applies to Name.
                sb.append(" LastUpdate=\"")
                  .append(URelaxer.getString(getLastUpdate()))
                  .append("\"");
            }
        sb.append(">");
            // Each server appends its own nested markup inside this element.
            for ( i = 0, n = recorderServer_.size(); i < n; i++ ) {
                ((RlxRecorderServer)recorderServer_.get(i)).makeTextElement(sb);
            }
        sb.append("</RecorderList>");

        return;
    }

    /**
     * MakeTextElement
     */
    public void makeTextElement(java.io.Writer writer)
        throws java.io.IOException
    {
        int i, n;

        // Same markup as the StringBuffer overload, written straight to the writer; any
        // IOException from the writer propagates to the caller.
        writer.write("<RecorderList");
            if ( lastUpdate_ != null ) {
                writer.write(" LastUpdate=\"");
                writer.write(URelaxer.getString(getLastUpdate()));
                writer.write("\"");
            }
        writer.write(">");
            for ( i = 0, n = recorderServer_.size(); i < n; i++ ) {
                ((RlxRecorderServer)recorderServer_.get(i)).makeTextElement(writer);
            }
        writer.write("</RecorderList>");

        return;
    }

    /**
     * MakeTextElement
     */
    public void makeTextElement(java.io.PrintWriter printWriter)
    {
        int i, n;

        // PrintWriter does not throw IOException; write errors are recorded and can be checked by
        // the caller with checkError.
        printWriter.print("<RecorderList");
            if ( lastUpdate_ != null ) {
                printWriter.print(" LastUpdate=\"");
                printWriter.print(URelaxer.getString(getLastUpdate()));
                printWriter.print("\"");
            }
        printWriter.print(">");
            for ( i = 0, n = recorderServer_.size(); i < n; i++ ) {
                ((RlxRecorderServer)recorderServer_.get(i)).makeTextElement(printWriter);
            }
        printWriter.print("</RecorderList>");

        return;
    }

    /**
     * MakeTextAttribute
     */
    public void makeTextAttribute(StringBuffer sb)
    {
    }

    /**
     * MakeTextAttribute
     */
    public void makeTextAttribute(java.io.Writer writer)
        throws java.io.IOException
    {
    }

    /**
     * MakeTextAttribute
     */
    public void makeTextAttribute(java.io.PrintWriter printWriter)
    {
    }

    /**
     * GetStringLastUpdate
     */
    public String getLastUpdateAsString()
    {
        // With no attribute this gives URelaxer.getString's text for -1, because it goes through
        // getLastUpdate().
        return URelaxer.getString(getLastUpdate());
    }

    /**
     * SetStringLastUpdate
     */
    public void setLastUpdateByString(String str)
    {
        // Long.parseLong throws NumberFormatException for null or non-numeric text, and the stored
        // value is then left unchanged.
        setLastUpdate(Long.parseLong(str));
    }

    /**
     * ToString
     */
    public String toString()
    {
        // If building the text throws, this falls back to Object.toString instead of passing the
        // exception on.
        try {
            return makeTextDocument();
        }
        catch ( Exception e ) {
        }

        return super.toString();
    }

    /**
     * Match
     */
    public static boolean isMatch(Element rootElement)
    {
        // A match needs the name RecorderList and content made only of RecorderServer elements
        // that match in turn. With two matching RecorderServer children followed by another
        // element, the loop consumes two, stops at the third, the stack is not empty, and the
        // result is false.
        if ( ! URelaxer.isTargetElement(rootElement, "RecorderList") ) return false;
        RStack rStack = new RStack(rootElement);

        int recorderServerIndx = 0;
        // isMatchHungry pops each matching child, so the loop walks the children in order and
        // stops at the first that does not match.
        while ( RlxRecorderServer.isMatchHungry(rStack) ) {
            recorderServerIndx++;
        }

        if ( ! rStack.isEmptyElement() ) return false;
        return true;
    }

    /**
     * Match
     */
    public static boolean isMatch(RStack rStack)
    {
        // Only peeks, so the stack is unchanged whatever the result; a null top element is no
        // match.
        Element rootElement = rStack.peekElement();
        if ( rootElement == null ) return false;

        return isMatch(rootElement);
    }

    /**
     * Match
     */
    public static boolean isMatchHungry(RStack rStack)
    {
        Element rootElement = rStack.peekElement();
        if ( rootElement == null ) return false;

        // Only a successful match consumes the element; on failure the stack is left as it was, so
        // the caller can try another element type.
        if ( isMatch(rootElement) ) {
            rStack.popElement();
            return true;
        }

        return false;
    }
}
