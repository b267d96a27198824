/*
 * Holds a RecorderServer XML element, a Name attribute and an ordered list of RlxRecorder
 * children, and is the child type RlxRecorderList reads and writes. A source such as a file, name,
 * URL, stream, InputSource or Reader is parsed by UJAXP into a DOM Document and passed to init,
 * which reads Name and builds one RlxRecorder per matching child. Output goes through makeElement
 * or the makeTextElement overloads, which hand each recorder to RlxRecorder. The static isMatch
 * methods check the element's shape, and isMatchHungry also pops a matched element from the
 * caller's RStack.
 */
package jp.co.pelvalix.egleg.rlx.recorderlist;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A null Name makes every output path drop the attribute; the list holds RlxRecorder objects in
 * document order.
 */
public class RlxRecorderServer implements java.io.Serializable, Cloneable
{

    /**
     * Name
     *
     */
    private String name_;

    /**
     * recorder
     *
     */
    private List recorder_ = new ArrayList();

    /**
     * Constructor
     */
    public RlxRecorderServer()
    {
        // Starts with an empty name rather than null, so every output path writes the Name
        // attribute until setName(null) is called.
        name_ = "";
    }

    /**
     * Constructor
     */
    public RlxRecorderServer(RlxRecorderServer rlxRecorderServer)
    {
        // Builds a deep copy through setup(RlxRecorderServer).
        setup(rlxRecorderServer);
    }

    /**
     * Constructor
     */
    public RlxRecorderServer(RStack rStack)
    {
        // Reads the element on top of the stack and pops it; RlxRecorderList's parsing loop
        // depends on this pop to reach the next sibling.
        setup(rStack);
    }

    /**
     * Constructor
     */
    public RlxRecorderServer(Document document)
    {
        setup(document.getDocumentElement());
    }

    /**
     * Constructor
     */
    public RlxRecorderServer(Element rootElement)
    {
        setup(rootElement);
    }

    /**
     * Constructor
     */
    public RlxRecorderServer(File file) 
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(file);
    }

    /**
     * Constructor
     */
    public RlxRecorderServer(String fileName) 
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(fileName);
    }

    /**
     * Constructor
     */
    public RlxRecorderServer(java.net.URL uRL) 
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(uRL);
    }

    /**
     * Constructor
     */
    public RlxRecorderServer(java.io.InputStream inputStream) 
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(inputStream);
    }

    /**
     * Constructor
     */
    public RlxRecorderServer(org.xml.sax.InputSource inputSource) 
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(inputSource);
    }

    /**
     * Constructor
     */
    public RlxRecorderServer(java.io.Reader reader) 
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(reader);
    }

    /**
     * Setup
     */
    public void setup(RlxRecorderServer rlxRecorderServer)
    {
        // The name String is shared by reference; Java strings are immutable, so later changes to
        // the source cannot alter it.
        setName(rlxRecorderServer.getName());

        // Clearing first makes this replace any recorders already held.
        recorder_.clear();
        for ( int i = 0, n = rlxRecorderServer.recorder_.size(); i < n; i++ ) {
            // Each recorder is cloned so the two servers hold no common RlxRecorder objects.
            addRecorder((RlxRecorder)rlxRecorderServer.getRecorder(i).clone());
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
        // Pops the element so the caller's stack advances.
        init(rStack.popElement());
    }

    /**
     * Init
     */
    private void init(Element rootElement)
    {
        RStack rStack = new RStack(rootElement);

        // The value is stored as returned; a null result leaves Name out when writing.
        name_ = URelaxer.getAttributePropertyAsString(rootElement, "Name");

        recorder_.clear();
        // isMatch only peeks, so the loop moves on only if building an RlxRecorder removes that
        // element from rStack. Parsing stops at the first child that is not a matching Recorder.
        while ( RlxRecorder.isMatch(rStack) ) {
            addRecorder(new RlxRecorder(rStack));
        }
    }

    /**
     * Clone
     */
    public Object clone()
    {
        // Deep copy: a new server built from this one, with each recorder cloned.
        return new RlxRecorderServer(this);
    }

    /**
     * MakeElement
     */
    public void makeElement(Node appendNode)
    {
        Document document;
        // A Document is used directly; any other node supplies its owner document to create the
        // element.
        if ( appendNode instanceof Document ) {
            document = (Document)appendNode;
        }
        else {
            document = appendNode.getOwnerDocument();
        }
        Element element = document.createElement("RecorderServer");

        // A null name leaves the attribute off instead of writing it empty.
        if ( name_ != null ) URelaxer.setAttributePropertyByString(element, "Name", name_);

        // Recorders are appended in list order.
        for ( int i = 0, n = recorder_.size(); i < n; i++ ) {
            RlxRecorder recorder = (RlxRecorder)recorder_.get(i);
            recorder.makeElement(element);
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
        // reads the root element.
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
     * GetName
     */
    public final String getName()
    {
        return name_;
    }

    /**
     * SetName
     */
    public final void setName(String value)
    {
        // Accepts null, which removes Name from all output.
        name_ = value;
    }

    /**
     * GetRecorder
     */
    public final RlxRecorder[] getRecorder()
    {
        // The array is new, but the recorders in it are the live objects held by this server.
        RlxRecorder[] array = new RlxRecorder[recorder_.size()];
        array = (RlxRecorder[])recorder_.toArray(array);
        return array;
    }

    /**
     * SetRecorder
     */
    public final void setRecorder(RlxRecorder[] array)
    {
        recorder_.clear();
        // Replaces the whole list; the given recorders are stored as given, not copied.
        for ( int i = 0; i < array.length; i++ ) addRecorder(array[i]);
    }

    /**
     * SetRecorder
     */
    public final void setRecorder(RlxRecorder recorder)
    {
        recorder_.clear();
        addRecorder(recorder);
    }

    /**
     * AddRecorder
     */
    public final void addRecorder(RlxRecorder recorder)
    {
        recorder_.add(recorder);
    }

    /**
     * AddRecorder
     */
    public final void addRecorder(RlxRecorder[] array)
    {
        for ( int i = 0; i < array.length; i++ ) addRecorder(array[i]);
    }

    /**
     * SizeRecorder
     */
    public final int sizeRecorder()
    {
        return recorder_.size();
    }

    /**
     * GetRecorder
     */
    public final RlxRecorder getRecorder(int i)
    {
        return (RlxRecorder)recorder_.get(i);
    }

    /**
     * SetRecorder
     */
    public final void setRecorder(int i, RlxRecorder recorder)
    {
        // Index must be from 0 to size-1, or the List throws IndexOutOfBoundsException.
        recorder_.set(i, recorder);
    }

    /**
     * AddRecorder
     */
    public final void addRecorder(int i, RlxRecorder recorder)
    {
        // Index may be from 0 to size; with three recorders, index 3 appends and index 4 throws
        // IndexOutOfBoundsException.
        recorder_.add(i, recorder);
    }

    /**
     * RemoveRecorder
     */
    public final void removeRecorder(int i)
    {
        recorder_.remove(i);
    }

    /**
     * RemoveRecorder
     */
    public final void removeRecorder(RlxRecorder recorder)
    {
        // Removes only the first element that List.remove finds equal to the argument; further
        // equal entries stay.
        recorder_.remove(recorder);
    }

    /**
     * ClearRecorder
     */
    public final void clearRecorder()
    {
        recorder_.clear();
    }

    /**
     * MakeTextDocument
     */
    public String makeTextDocument()
    {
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

        sb.append("<RecorderServer");
            // Name is free text, so it is passed through URelaxer.escapeAttrQuot before being
            // placed between the double quotes.
            if ( name_ != null ) {
                sb.append(" Name=\"")
                  .append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())))
                  .append("\"");
            }
        sb.append(">");
            for ( i = 0, n = recorder_.size(); i < n; i++ ) {
                ((RlxRecorder)recorder_.get(i)).makeTextElement(sb);
            }
        sb.append("</RecorderServer>");

        return;
    }

    /**
     * MakeTextElement
     */
    public void makeTextElement(java.io.Writer writer)
        throws java.io.IOException
    {
        int i, n;

        writer.write("<RecorderServer");
            // Same markup as the StringBuffer overload, written straight to the writer; any
            // IOException from the writer propagates.
            if ( name_ != null ) {
                writer.write(" Name=\"");
                writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
                writer.write("\"");
            }
        writer.write(">");
            for ( i = 0, n = recorder_.size(); i < n; i++ ) {
                ((RlxRecorder)recorder_.get(i)).makeTextElement(writer);
            }
        writer.write("</RecorderServer>");

        return;
    }

    /**
     * MakeTextElement
     */
    public void makeTextElement(java.io.PrintWriter printWriter)
    {
        int i, n;

        printWriter.print("<RecorderServer");
            // PrintWriter does not throw IOException; errors are recorded and can be checked with
            // checkError.
            if ( name_ != null ) {
                printWriter.print(" Name=\"");
                printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
                printWriter.print("\"");
            }
        printWriter.print(">");
            for ( i = 0, n = recorder_.size(); i < n; i++ ) {
                ((RlxRecorder)recorder_.get(i)).makeTextElement(printWriter);
            }
        printWriter.print("</RecorderServer>");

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
     * GetStringName
     */
    public String getNameAsString()
    {
        // URelaxer.getString receives the raw name, which may be null.
        return URelaxer.getString(getName());
    }

    /**
     * SetStringName
     */
    public void setNameByString(String str)
    {
        // No parsing or checking: the text becomes the name exactly as given, null included.
        setName(str);
    }

    /**
     * ToString
     */
    public String toString()
    {
        // If building the text throws, this falls back to Object.toString.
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
        // A match needs the name RecorderServer and content made only of Recorder elements that
        // match in turn; anything left after them makes it false.
        if ( ! URelaxer.isTargetElement(rootElement, "RecorderServer") ) return false;
        RStack rStack = new RStack(rootElement);

        int recorderIndx = 0;
        // isMatchHungry pops each matching Recorder child, so the walk stops at the first child
        // that does not match.
        while ( RlxRecorder.isMatchHungry(rStack) ) {
            recorderIndx++;
        }

        if ( ! rStack.isEmptyElement() ) return false;
        return true;
    }

    /**
     * Match
     */
    public static boolean isMatch(RStack rStack)
    {
        // Only peeks, so the stack is unchanged; a null top element is no match.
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

        // Only a successful match pops the element; on failure the stack is left for the caller to
        // try other element types.
        if ( isMatch(rootElement) ) {
            rStack.popElement();
            return true;
        }

        return false;
    }
}
