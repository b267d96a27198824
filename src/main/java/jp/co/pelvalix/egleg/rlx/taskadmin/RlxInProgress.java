/*
 * Keeps an ordered list of RlxTask objects and converts it to and from an InProgress XML element.
 * Input starts at a constructor or setup overload: file, string location, URL, stream, InputSource
 * and Reader inputs are parsed by UJAXP.getDocument, and the Document's root element reaches init,
 * which builds tasks from its content through an RStack. Output runs the other way, as DOM nodes
 * from makeElement and makeDocument or as markup text from the makeTextElement overloads, and each
 * task renders itself through the RlxTask method of the same name. The static isMatch methods only
 * test an element's shape.
 */
package jp.co.pelvalix.egleg.rlx.taskadmin;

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

public
class        RlxInProgress
    implements Serializable,Cloneable
{
    //////////////////////////////////////////////////////////////
    //                                                          //
    //                      Fields                              //
    //                                                          //
    //////////////////////////////////////////////////////////////

    private List                                       task_;

    //////////////////////////////////////////////////////////////
    //                                                          //
    //                      Constructors                        //
    //                                                          //
    //////////////////////////////////////////////////////////////

    public RlxInProgress ()
    {
        // Every other constructor calls this first, so task_ exists before any setup overload
        // clears or fills it.
        task_ = new ArrayList();
    }

    /**
     * Fills the new list through setup(RlxInProgress) with the clone() of each of e's tasks, not
     * with e's task objects themselves.
     */
    public RlxInProgress (RlxInProgress e)
    {
        this();
        setup(e);
    }

    /**
     * setup(RStack) pops the element it reads, so the caller's stack moves past this element.
     */
    public RlxInProgress (RStack s)
    {
        this();
        setup(s);
    }

    public RlxInProgress (Document d)
    {
        this();
        setup(d.getDocumentElement());
    }

    public RlxInProgress(Element s)
    {
        this();
        setup(s);
    }

    /**
     * This and the following constructors parse during construction, so an IOException,
     * SAXException or ParserConfigurationException from the matching setup overload ends
     * construction.
     */
    public RlxInProgress (File location)
    throws IOException,SAXException,ParserConfigurationException
    {
        this();
        setup(location);
    }

    public RlxInProgress (String location)
    throws IOException,SAXException,ParserConfigurationException
    {
        this();
        setup(location);
    }

    public RlxInProgress (URL location)
    throws IOException,SAXException,ParserConfigurationException
    {
        this();
        setup(location);
    }

    public RlxInProgress (InputStream is)
    throws IOException,SAXException,ParserConfigurationException
    {
        this();
        setup(is);
    }

    public RlxInProgress (InputSource is)
    throws IOException,SAXException,ParserConfigurationException
    {
        this();
        setup(is);
    }

    public RlxInProgress (Reader r)
    throws IOException,SAXException,ParserConfigurationException
    {
        this();
        setup(r);
    }

    //////////////////////////////////////////////////////////////
    //                                                          //
    //                      Setup                               //
    //                                                          //
    //////////////////////////////////////////////////////////////

    public void setup (RlxInProgress e)
    {
        // Clearing first makes setup replace the current tasks instead of appending to them;
        // entries are copied in order, so index i here matches index i in e.
        task_.clear();
        int size = e.task_.size();
        for ( int i = 0 ; i < size ; i++ )
        {
                addTask( (RlxTask)e.getTask(i).clone() );
        }
    }

    public void setup (Document d)
    {
        setup (d.getDocumentElement());
    }

    public void setup (Element e)
    {
        init(e);
    }

    public void setup (RStack s)
    {
        // The popped element is read through a separate RStack inside init, so the caller's stack
        // advances only by this pop.
        Element e = s.popElement();
        init(e);
    }

    private void init(Element elm)
    {
        // A fresh RStack over elm steps through its content; each pass adds one task while
        // RlxTask.isMatch accepts the top of s, and the loop stops at the first item it rejects.
        RStack s = new RStack(elm);
        RlxTask v_task;

        task_.clear();
        for ( ; ; )
        {
            if ( ! RlxTask.isMatch(s) ) break;
            // The loop ends only because the RlxTask constructor advances s past the element it
            // reads; otherwise isMatch would test the same element again on every pass.
            v_task = new RlxTask(s);
            addTask(v_task);
        }
    }

    public Object clone ()
    {
        // Uses the copy constructor instead of Object.clone, so the copy gets its own list holding
        // cloned tasks.
        return new RlxInProgress(this);
    }

    //////////////////////////////////////////////////////////////
    //                                                          //
    //                      Make ELEMENT                        //
    //                                                          //
    //////////////////////////////////////////////////////////////

    public void makeElement (Node root)
    {
        RlxTask               v_task;
        Document v_dcm;
        // DOM nodes must be created by the document they join, so a Document root creates the
        // element itself and any other node supplies its owner document.
        if ( root instanceof Document )
        {
            v_dcm = (Document)root;
        }
        else
        {
            v_dcm = root.getOwnerDocument();
        }

        Element e = v_dcm.createElement
            ("InProgress");

        // Each task appends its own element beneath e, in list order, before e is attached; with
        // no tasks the result is an empty InProgress element.
        int size = task_.size();
        for ( int i = 0 ; i < size ; i++ )
        {
            v_task = (RlxTask)task_.get(i);
            v_task.makeElement(e);
        }

        root.appendChild(e);
    }

    //////////////////////////////////////////////////////////////
    //                                                          //
    //                      Setup URI                           //
    //                                                          //
    //////////////////////////////////////////////////////////////


    public void setup (File location)
    throws IOException,SAXException,ParserConfigurationException
    {
            setup (location.toURL());
    }

     public void setup (String location)
     throws IOException,SAXException,ParserConfigurationException
    {
        // The location string goes unchanged to UJAXP.getDocument, and the parsed root element
        // then replaces the current tasks.
        Document d = UJAXP.getDocument(location, 0);
        setup(d);
    }

    public void setup (URL u)
    throws IOException,SAXException,ParserConfigurationException
    {
        Document d = UJAXP.getDocument(u, 0);
        setup(d);
    }

    public void setup (InputStream is)
    throws IOException,SAXException,ParserConfigurationException
    {
        Document d = UJAXP.getDocument(is, 0);
        setup(d);
    }

    public void setup (InputSource is)
    throws IOException,SAXException,ParserConfigurationException
    {
        Document d = UJAXP.getDocument(is, 0);
        setup(d);
    }

    public void setup (Reader r)
    throws IOException,SAXException,ParserConfigurationException
    {
        Document d = UJAXP.getDocument(r, 0);
        setup(d);
    }

    //////////////////////////////////////////////////////////////
    //                                                          //
    //                      Make Document                       //
    //                                                          //
    //////////////////////////////////////////////////////////////

    public Document makeDocument()
    throws ParserConfigurationException
    {
        Document d = UJAXP.makeDocument();
        makeElement(d);
        return d;
    }


    //////////////////////////////////////////////////////////////
    //                                                          //
    //                      Accessor                            //
    //                                                          //
    //////////////////////////////////////////////////////////////

    public final RlxTask[] getTask()
    {
        RlxTask[] a;
        // Because the array is sized to the list, toArray fills and returns that same array; it is
        // separate from task_, so assigning into it leaves the list unchanged, though its entries
        // are the same task objects.
        a = new RlxTask[task_.size()];
        return (RlxTask[])task_.toArray(a);
    }

    public final void setTask(RlxTask[] e)
    {
        task_.clear();
        for (int i=0 ; i<e.length ; i++) addTask(e[i]);
    }

    public final void setTask(RlxTask e)
    {
        task_.clear();
        addTask(e);
    }

    public final void addTask(RlxTask[] e)
    {
        for (int i=0; i<e.length; i++) addTask(e[i]);
    }

    public final void addTask(RlxTask e)
    {
        // No check is made here, so the list may hold null or the same task more than once.
        task_.add(e);
    }

    public final int  sizeTask()
    {
        return task_.size();
    }

    public final RlxTask getTask(int n)
    {
        return (RlxTask)task_.get(n);
    }

    public final void setTask(int n,RlxTask e)
    {
        task_.set(n,e);
    }

    public final void addTask(int n,RlxTask e)
    {
        // Inserts before position n and shifts later tasks up; n equal to sizeTask() appends, for
        // example n = 2 on a two-task list.
        task_.add(n,e);
    }

    public final void removeTask(int n)
    {
        task_.remove(n);
    }

    public final void removeTask(RlxTask e)
    {
        task_.remove(e);
    }

    public final void clearTask()
    {
        task_.clear();
    }


    //////////////////////////////////////////////////////////////
    //                                                          //
    //                  Make XML Text                           //
    //                                                          //
    //////////////////////////////////////////////////////////////

    public String makeTextDocument()
    {
        StringBuffer sb;
        sb = new StringBuffer();
        makeTextElement(sb);
        return new String(sb);
    }

    public void makeTextElement(StringBuffer sb)
    {
        // The start tag has no attributes and this class escapes nothing; everything between the
        // tags comes from each task in list order.
        sb.append("<InProgress");
        sb.append(">");
        RlxTask        v_task;

        int size = task_.size();
        for ( int i = 0 ; i < size ; i++ )
        {
            v_task = (RlxTask)task_.get(i);
            v_task.makeTextElement(sb);
        }
        sb.append("</InProgress>");
    }

    public void makeTextElement(Writer w) throws IOException
    {
        // An IOException from w or from a task stops writing and reaches the caller, possibly
        // after part of the element was written.
        w.write("<InProgress");
        w.write(">");
        RlxTask        v_task;

        int size = task_.size();
        for ( int i = 0 ; i < size ; i++ )
        {
            v_task = (RlxTask)task_.get(i);
            v_task.makeTextElement(w);
        }
        w.write("</InProgress>");
    }


    public void makeTextElement(PrintWriter w)
    {
        w.print("<InProgress");
        w.print(">");
        RlxTask        v_task;

        int size = task_.size();
        for ( int i = 0 ; i < size ; i++ )
        {
            v_task = (RlxTask)task_.get(i);
            v_task.makeTextElement(w);
        }
        w.print("</InProgress>");
    }

    public void makeTextAttribute(StringBuffer sb)
    {
    }
    public void makeTextAttribute(Writer w) throws IOException
    {
    }
    public void makeTextAttribute(PrintWriter w)
    {
    }

    public String toString()
    {
        try
        {
            // Falls back to Object.toString if building the text throws any exception, such as a
            // runtime failure inside a task's makeTextElement.
            return makeTextDocument();
        }
        catch (Exception e)
        {
            return super.toString();
        }
    }

    //////////////////////////////////////////////////////////////
    //                                                          //
    //                      Pattern Check                       //
    //                                                          //
    //////////////////////////////////////////////////////////////


    public static boolean isMatch(Element e)
    {
        if (!URelaxer.isTargetElement
            (e,
             "InProgress")) return false;

        RStack          s;

        s = new RStack(e);
        // Greedily consumes leading tasks while RlxTask.isMatchHungry accepts them; zero tasks is
        // allowed, so an InProgress with no task content can still match.
        for ( ; ; )
        {
            if ( !RlxTask.isMatchHungry(s) ) break;

        }
        // After the loop, the match succeeds only when s.isEmptyElement() returns true for the
        // stack the tasks were taken from.
        if (!s.isEmptyElement()) return false;

        return true;
    }

    public static boolean isMatch(RStack s)
    {
        Element e = s.peekElement();
        if ( e == null ) return false;
        return isMatch(e);
    }

    public static boolean isMatchHungry(RStack s)
    {
        Element    e;
        e = s.peekElement();
        if ( e == null ) return false;
        // Pops only on success, so a failed test leaves s where it was and the caller can try
        // another pattern at the same position.
        if ( isMatch(e) )
        {
            s.popElement();
            return true;
        }
        return false;
    }
}
