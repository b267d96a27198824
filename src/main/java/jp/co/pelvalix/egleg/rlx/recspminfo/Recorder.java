/*
 * Maps a recorder element, which carries a nickname attribute and an ordered list of Spm children,
 * to and from a Java object. Parsing goes through the setup overloads, which turn a file, URI,
 * URL, stream, InputSource or Reader into a DOM Document and pass its root to init. init takes Spm
 * children from an RStack in order until one no longer matches. Output walks the same list in
 * order and delegates each child to Spm's makeElement or makeTextElement inside the recorder tags.
 * The static isMatch methods validate the element's shape, and RecorderInformation uses them to
 * read runs of recorder children.
 */
package jp.co.pelvalix.egleg.rlx.recspminfo;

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

public class Recorder implements Serializable, Cloneable {
    /**
     * Value of the nickname attribute, written out only when non-null. The no-argument constructor
     * sets the empty string, so a new object still emits the attribute.
     */
    private String nickname_;
    /**
     * Raw List of Spm children in document order. Every method here adds Spm values, and each read
     * casts back to Spm.
     */
    private List spm_ = new ArrayList();

    public Recorder() {
        nickname_ = "";
    }

    public Recorder(final Recorder c) {
        setup(c);
    }

    public Recorder(final RStack r) {
        setup(r);
    }

    public Recorder(final Document d) {
        setup(d.getDocumentElement());
    }

    public Recorder(final Element e) {
        setup(e);
    }

    public Recorder(final File file)
        throws IOException, SAXException, ParserConfigurationException
    {
        setup(file);
    }

    public Recorder(final String uri)
        throws IOException, SAXException, ParserConfigurationException
    {
        setup(uri);
    }

    public Recorder(final URL url)
        throws IOException, SAXException, ParserConfigurationException
    {
        setup(url);
    }

    public Recorder(final InputStream in)
        throws IOException, SAXException, ParserConfigurationException
    {
        setup(in);
    }

    public Recorder(final InputSource src)
        throws IOException, SAXException, ParserConfigurationException
    {
        setup(src);
    }

    public Recorder(final Reader r)
        throws IOException, SAXException, ParserConfigurationException
    {
        setup(r);
    }

    /**
     * Copies the nickname reference and fills the list with clones of c's Spm objects, so adding
     * or removing entries on either object leaves the other alone. The list is cleared before c is
     * read, so c must be a different instance; passing this leaves the list empty because c.spm_
     * is then already size 0.
     */
    public void setup(final Recorder c) {
        nickname_ = c.nickname_;
        spm_.clear();
        for (int ii = 0, mx = c.spm_.size(); ii < mx; ii++)
            addSpm((Spm)c.getSpm(ii).clone());
    }

    public void setup(final Document d) {
        setup(d.getDocumentElement());
    }

    public void setup(final Element e) {
        init(e);
    }

    /**
     * Pops the top element of r, so loops that build several recorders from one stack advance one
     * element per constructor call.
     */
    public void setup(final RStack r) {
        init(r.popElement());
    }

    /**
     * Reads the nickname, then clears the list and adds an Spm built from r0 for each consecutive
     * child that Spm.isMatch accepts, stopping at the first rejected one. For example, with
     * children A, A, B, where Spm.isMatch accepts A but not B, the list ends with two entries. B
     * and anything after it are never read.
     */
    private void init(final Element e0) {
        RStack r0 = new RStack(e0);

        nickname_ = URelaxer.getAttributePropertyAsString(e0, "nickname");

        spm_.clear();
        while (true) {
            if (Spm.isMatch(r0))
                addSpm(new Spm(r0));
            else
                break;
        }
    }

    /**
     * Goes through the copy constructor, so the clone holds its own list of cloned Spm objects.
     */
    public Object clone() {
        return new Recorder(this);
    }

    /**
     * Passes the new recorder element to each Spm's makeElement in list order, so children appear
     * in list order. Only then is the finished element appended as node's last child.
     */
    public void makeElement(final org.w3c.dom.Node node) {
        Document d;
        if (node instanceof Document)
            d = (Document)node;
        else
            d = node.getOwnerDocument();
        Element e0 = d.createElement("recorder");

        if (nickname_ != null)
            URelaxer.setAttributePropertyByString(e0, "nickname", nickname_);

        for (int ii = 0, mx = spm_.size(); ii < mx; ii++) {
            Spm spm = (Spm)spm_.get(ii);
            spm.makeElement(e0);
        }
        node.appendChild(e0);
    }

    public void setup(final File file)
        throws IOException, SAXException, ParserConfigurationException
    {
        setup(file.toURL());
    }

    public void setup(final String uri)
        throws IOException, SAXException, ParserConfigurationException
    {
        setup(UJAXP.getDocument(uri, 0));
    }

    public void setup(final URL url)
        throws IOException, SAXException, ParserConfigurationException
    {
        setup(UJAXP.getDocument(url, 0));
    }

    public void setup(final InputStream in)
        throws IOException, SAXException, ParserConfigurationException
    {
        setup(UJAXP.getDocument(in, 0));
    }

    public void setup(final InputSource src)
        throws IOException, SAXException, ParserConfigurationException
    {
        setup(UJAXP.getDocument(src, 0));
    }

    public void setup(final Reader r)
        throws IOException, SAXException, ParserConfigurationException
    {
        setup(UJAXP.getDocument(r, 0));
    }

    public Document makeDocument() throws ParserConfigurationException {
        Document d = UJAXP.makeDocument();
        makeElement(d);
        return d;
    }

    public String getNickname() {
        return nickname_;
    }
    public void setNickname(final String a)
    {
        nickname_ = a;
    }

    /**
     * Returns a new array, so changing the array does not affect the list, but its elements are
     * the same Spm instances held here.
     */
    public Spm[] getSpm() {
        Spm[] a = new Spm[spm_.size()];
        return (Spm[])spm_.toArray(a);
    }
    /**
     * Replaces the whole list with the array's elements in order. A null array throws
     * NullPointerException after the list has already been cleared.
     */
    public void setSpm(final Spm[] a) {
        spm_.clear();
        for (int ii = 0; ii < a.length; ii++)
            addSpm(a[ii]);
    }
    /**
     * Leaves exactly one entry, a, even when a is null, because ArrayList accepts null.
     */
    public void setSpm(final Spm a) {
        spm_.clear();
        addSpm(a);
    }
    public void addSpm(final Spm a) {
        spm_.add(a);
    }
    public void addSpm(final Spm[] a) {
        for (int ii = 0; ii < a.length; ii++)
            addSpm(a[ii]);
    }
    public int sizeSpm() {
        return spm_.size();
    }
    /**
     * Index-based accessors follow List rules: an index outside 0..size-1 (0..size for insertion)
     * throws IndexOutOfBoundsException.
     */
    public Spm getSpm(int index) {
        return (Spm)spm_.get(index);
    }
    public void setSpm(int index, final Spm a) {
        spm_.set(index, a);
    }
    public void addSpm(final int index, final Spm a) {
        spm_.add(index, a);
    }
    public void removeSpm(final int index) {
        spm_.remove(index);
    }
    /**
     * Removes only the first entry equal to a by equals and does nothing if none is found.
     */
    public void removeSpm(final Spm a) {
        spm_.remove(a);
    }
    public void clearSpm() {
        spm_.clear();
    }

    public String makeTextDocument() {
        StringBuffer sb = new StringBuffer();
        makeTextElement(sb);
        return new String(sb);
    }

    /**
     * Emits the start tag with the escaped nickname when present, then each Spm's text in list
     * order, then the end tag. The Writer and PrintWriter versions below must produce the same
     * sequence.
     */
    public void makeTextElement(final StringBuffer sb) {
        sb.append("<recorder");

        if (nickname_ != null) {
            sb.append(" nickname=\"");
            sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getNickname())));
            sb.append("\"");
        }
        sb.append(">");

        for (int ii = 0, mx = spm_.size(); ii < mx; ii++) {
            Spm spm = (Spm)spm_.get(ii);
            spm.makeTextElement(sb);
        }
        sb.append("</recorder>");
    }
    /**
     * An IOException from the writer propagates, and markup already written stays in the writer.
     */
    public void makeTextElement(final Writer w)
        throws IOException
    {
        w.write("<recorder");

        if (nickname_ != null) {
            w.write(" nickname=\"");
            w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getNickname())));
            w.write("\"");
        }
        w.write(">");

        for (int ii = 0, mx = spm_.size(); ii < mx; ii++) {
            Spm spm = (Spm)spm_.get(ii);
            spm.makeTextElement(w);
        }
        w.write("</recorder>");
    }
    /**
     * PrintWriter methods do not throw IOException, so failures show up only through the writer's
     * checkError.
     */
    public void makeTextElement(final PrintWriter w) {
        w.print("<recorder");

        if (nickname_ != null) {
            w.print(" nickname=\"");
            w.print(URelaxer.escapeAttrQuot(URelaxer.getString(getNickname())));
            w.print("\"");
        }
        w.print(">");

        for (int ii = 0, mx = spm_.size(); ii < mx; ii++) {
            Spm spm = (Spm)spm_.get(ii);
            spm.makeTextElement(w);
        }
        w.print("</recorder>");
    }

    public void makeTextAttribute(final StringBuffer sb) {

    }

    public void makeTextAttribute(final Writer w)
        throws IOException
    {

    }

    public void makeTextAttribute(final PrintWriter w) {

    }

    public String getNicknameAsString() {
        return URelaxer.getString(getNickname());
    }

    public void setNicknameByString(final String a) {
        setNickname(a);
    }

    /**
     * Returns the markup text, falling back to Object.toString if building it throws any
     * exception.
     */
    public String toString() {
        try {
            return makeTextDocument();
        }
        catch (Exception ex) {
            return super.toString();
        }
    }

    /**
     * Works on its own RStack, so the caller's stack is untouched. The element must be a recorder
     * target and the nickname attribute must be consumable. Spm.isMatchHungry then consumes a
     * leading run of matching Spm children, and the element matches only if isEmptyElement holds
     * after that run.
     */
    public static boolean isMatch(final Element e0) {
        if (!URelaxer.isTargetElement(e0, "recorder"))
            return false;

        RStack r0 = new RStack(e0);

        if (!URelaxer.hasAttributeHungry(r0, "nickname"))
            return false;

        while (true) {
            if (Spm.isMatchHungry(r0))
                continue;
            else
                break;
        }

        if (!r0.isEmptyElement())
            return false;

        return true;
    }

    /**
     * Peeks rather than pops, so the stack stays as it was; an empty stack gives false.
     */
    public static boolean isMatch(final RStack r0) {
        Element e0 = r0.peekElement();
        if (e0 == null)
            return false;
        return isMatch(e0);
    }
    /**
     * Pops the top element only on a match. RecorderInformation relies on this to consume a run of
     * recorder children one at a time.
     */
    public static boolean isMatchHungry(final RStack r0) {
        Element e0 = r0.peekElement();
        if (e0 == null)
            return false;
        if (isMatch(e0)) {
            r0.popElement();
            return true;
        }
        return false;
    }
}
