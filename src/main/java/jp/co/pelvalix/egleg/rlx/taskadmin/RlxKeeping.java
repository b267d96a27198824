/*
 * Converts between a Keeping XML element and an ordered, editable list of RlxTask objects. Every
 * input path ends in init: location-based and stream-based setup overloads parse through
 * UJAXP.getDocument, the Document overload hands on its root element, and init reads the tasks
 * through its own RStack. Output reuses the same list, producing DOM nodes through makeElement or
 * makeDocument and markup text through the makeTextElement overloads, with each task rendering
 * itself inside the Keeping tags. The static isMatch and isMatchHungry methods only test an
 * element's shape and never build a RlxKeeping.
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
class        RlxKeeping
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

    public RlxKeeping ()
    {
        // All constructors start here, so task_ is never null when a setup overload runs.
        task_ = new ArrayList();
    }

    /**
     * The list is filled with clones of e's tasks via setup(RlxKeeping), so adding or removing
     * tasks on one object leaves the other's list unchanged.
     */
    public RlxKeeping (RlxKeeping e)
    {
        this();
        setup(e);
    }

    public RlxKeeping (RStack s)
    {
        this();
        setup(s);
    }

    public RlxKeeping (Document d)
    {
        this();
        setup(d.getDocumentElement());
    }

    public RlxKeeping(Element s)
    {
        this();
        setup(s);
    }

    /**
     * Reading happens during construction; a failed read or parse throws out of the constructor
     * with the exception from the matching setup overload.
     */
    public RlxKeeping (File location)
    throws IOException,SAXException,ParserConfigurationException
    {
        this();
        setup(location);
    }

    public RlxKeeping (String location)
    throws IOException,SAXException,ParserConfigurationException
    {
        this();
        setup(location);
    }

    public RlxKeeping (URL location)
    throws IOException,SAXException,ParserConfigurationException
    {
        this();
        setup(location);
    }

    public RlxKeeping (InputStream is)
    throws IOException,SAXException,ParserConfigurationException
    {
        this();
        setup(is);
    }

    public RlxKeeping (InputSource is)
    throws IOException,SAXException,ParserConfigurationException
    {
        this();
        setup(is);
    }

    public RlxKeeping (Reader r)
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

    public void setup (RlxKeeping e)
    {
        // The current tasks are discarded first, then each of e's tasks is cloned and appended in
        // the same order, so indexes agree between the two objects.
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
        // Consumes the top element of the caller's stack; init then walks that element's content
        // on a stack of its own.
        Element e = s.popElement();
        init(e);
    }

    private void init(Element elm)
    {
        // Each pass checks the top of s with RlxTask.isMatch and builds one task from s, ending at
        // the first item that is rejected.
        RStack s = new RStack(elm);
        RlxTask v_task;

        task_.clear();
        for ( ; ; )
        {
            if ( ! RlxTask.isMatch(s) ) break;
            // Termination depends on the RlxTask constructor advancing s past the element it
            // reads, since otherwise the same element would be tested again.
            v_task = new RlxTask(s);
            addTask(v_task);
        }
    }

    public Object clone ()
    {
        // Built on the copy constructor rather than Object.clone, giving the copy a new list of
        // cloned tasks.
        return new RlxKeeping(this);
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
        // createElement must be called on the document the element will belong to; a Document root
        // is that document, and any other node supplies its owner document.
        if ( root instanceof Document )
        {
            v_dcm = (Document)root;
        }
        else
        {
            v_dcm = root.getOwnerDocument();
        }

        Element e = v_dcm.createElement
            ("Keeping");

        // Task elements are appended under e in list order before e is attached, so root gains one
        // complete Keeping subtree per call.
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
        // makeElement sees d as a Document and appends Keeping to it, making Keeping the root of
        // the new document.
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
        // An exactly sized array is filled and returned by toArray; it is a new array, so
        // assigning into it does not change task_.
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
        // Nothing stops a null or repeated task from being added, since ArrayList accepts both.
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
        // Valid n runs from 0 to sizeTask(); for example n = 0 puts e first and moves every other
        // task one place later.
        task_.add(n,e);
    }

    public final void removeTask(int n)
    {
        task_.remove(n);
    }

    public final void removeTask(RlxTask e)
    {
        // Removes only the first entry equal to e, and does nothing if there is none.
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
        // The Keeping tag is written without attributes and nothing is escaped here; task text
        // goes between the tags in list order.
        sb.append("<Keeping");
        sb.append(">");
        RlxTask        v_task;

        int size = task_.size();
        for ( int i = 0 ; i < size ; i++ )
        {
            v_task = (RlxTask)task_.get(i);
            v_task.makeTextElement(sb);
        }
        sb.append("</Keeping>");
    }

    public void makeTextElement(Writer w) throws IOException
    {
        // An IOException from w or from a task ends the write early, leaving partial output in w.
        w.write("<Keeping");
        w.write(">");
        RlxTask        v_task;

        int size = task_.size();
        for ( int i = 0 ; i < size ; i++ )
        {
            v_task = (RlxTask)task_.get(i);
            v_task.makeTextElement(w);
        }
        w.write("</Keeping>");
    }


    public void makeTextElement(PrintWriter w)
    {
        // PrintWriter swallows I/O errors, which callers can detect with w.checkError().
        w.print("<Keeping");
        w.print(">");
        RlxTask        v_task;

        int size = task_.size();
        for ( int i = 0 ; i < size ; i++ )
        {
            v_task = (RlxTask)task_.get(i);
            v_task.makeTextElement(w);
        }
        w.print("</Keeping>");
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
            // If building the text throws any exception, Object.toString is returned instead.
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
        // Rejected at once unless URelaxer.isTargetElement accepts e under the name Keeping.
        if (!URelaxer.isTargetElement
            (e,
             "Keeping")) return false;

        RStack          s;

        s = new RStack(e);
        // Each pass lets RlxTask.isMatchHungry consume one matching task; with zero tasks the loop
        // exits at once and the Keeping element may still match.
        for ( ; ; )
        {
            if ( !RlxTask.isMatchHungry(s) ) break;

        }
        // The result then rests on s.isEmptyElement() once tasks stop matching.
        if (!s.isEmptyElement()) return false;

        return true;
    }

    public static boolean isMatch(RStack s)
    {
        Element e = s.peekElement();
        // A null from peekElement means there is nothing to test, so the answer is false without
        // touching s.
        if ( e == null ) return false;
        return isMatch(e);
    }

    public static boolean isMatchHungry(RStack s)
    {
        Element    e;
        e = s.peekElement();
        if ( e == null ) return false;
        // The element is popped only when it matches, so a failed check leaves the stack at the
        // same position.
        if ( isMatch(e) )
        {
            s.popElement();
            return true;
        }
        return false;
    }
}
