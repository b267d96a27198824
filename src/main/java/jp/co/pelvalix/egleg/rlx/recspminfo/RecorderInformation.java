/*
 * Models the recorder_information root element as an ordered list of Recorder objects and converts
 * it to and from XML. The setup overloads parse a source into a Document and pass its root to
 * init. init reads consecutive recorder children from an RStack, building a Recorder from the
 * stack for each child that Recorder.isMatch accepts. Writing goes the other way: makeElement and
 * makeTextElement wrap each Recorder's own output, in list order, inside recorder_information
 * tags. The static isMatch methods check an element's shape through Recorder.isMatchHungry without
 * building any objects.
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

public class RecorderInformation implements Serializable, Cloneable {
    /**
     * Raw List of Recorder children in document order. The methods here only add Recorder values,
     * and each read casts back.
     */
    private List recorder_ = new ArrayList();

    public RecorderInformation() {
    }

    public RecorderInformation(final RecorderInformation c) {
        setup(c);
    }

    public RecorderInformation(final RStack r) {
        setup(r);
    }

    public RecorderInformation(final Document d) {
        setup(d.getDocumentElement());
    }

    public RecorderInformation(final Element e) {
        setup(e);
    }

    public RecorderInformation(final File file)
        throws IOException, SAXException, ParserConfigurationException
    {
        setup(file);
    }

    public RecorderInformation(final String uri)
        throws IOException, SAXException, ParserConfigurationException
    {
        setup(uri);
    }

    public RecorderInformation(final URL url)
        throws IOException, SAXException, ParserConfigurationException
    {
        setup(url);
    }

    public RecorderInformation(final InputStream in)
        throws IOException, SAXException, ParserConfigurationException
    {
        setup(in);
    }

    public RecorderInformation(final InputSource src)
        throws IOException, SAXException, ParserConfigurationException
    {
        setup(src);
    }

    public RecorderInformation(final Reader r)
        throws IOException, SAXException, ParserConfigurationException
    {
        setup(r);
    }

    /**
     * Fills the list with clones of c's recorders, and Recorder.clone in turn clones each Spm, so
     * list edits at either level on one object do not show in the other. The clear runs first, so
     * c must be a different instance; passing this empties the list.
     */
    public void setup(final RecorderInformation c) {
        recorder_.clear();
        for (int ii = 0, mx = c.recorder_.size(); ii < mx; ii++)
            addRecorder((Recorder)c.getRecorder(ii).clone());
    }

    public void setup(final Document d) {
        setup(d.getDocumentElement());
    }

    public void setup(final Element e) {
        init(e);
    }

    /**
     * Pops the top element of r and reads it, so r advances by exactly one element.
     */
    public void setup(final RStack r) {
        init(r.popElement());
    }

    /**
     * Each pass peeks with Recorder.isMatch, and on a match new Recorder(r0) pops that element
     * through Recorder.setup(RStack). So the loop moves one child forward per iteration and stops
     * at the first child that does not match. For example, children recorder, recorder, then one
     * Recorder.isMatch rejects give a list of two.
     */
    private void init(final Element e0) {
        RStack r0 = new RStack(e0);

        recorder_.clear();
        while (true) {
            if (Recorder.isMatch(r0))
                addRecorder(new Recorder(r0));
            else
                break;
        }
    }

    /**
     * Goes through the copy constructor, giving a copy whose recorders and their Spm lists are
     * cloned.
     */
    public Object clone() {
        return new RecorderInformation(this);
    }

    /**
     * Uses node itself when it is a Document, otherwise its owner document, to create
     * recorder_information. Each Recorder appends its own element under it in list order, and the
     * finished element becomes node's last child.
     */
    public void makeElement(final org.w3c.dom.Node node) {
        Document d;
        if (node instanceof Document)
            d = (Document)node;
        else
            d = node.getOwnerDocument();
        Element e0 = d.createElement("recorder_information");

        for (int ii = 0, mx = recorder_.size(); ii < mx; ii++) {
            Recorder recorder = (Recorder)recorder_.get(ii);
            recorder.makeElement(e0);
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

    /**
     * The recorder_information element is appended directly to the Document returned by
     * UJAXP.makeDocument.
     */
    public Document makeDocument() throws ParserConfigurationException {
        Document d = UJAXP.makeDocument();
        makeElement(d);
        return d;
    }

    /**
     * Returns a new array; its elements are the same Recorder instances held in the list.
     */
    public Recorder[] getRecorder() {
        Recorder[] a = new Recorder[recorder_.size()];
        return (Recorder[])recorder_.toArray(a);
    }
    /**
     * Replaces the list with the array's elements in order. A null array throws
     * NullPointerException after the list has been cleared.
     */
    public void setRecorder(final Recorder[] a) {
        recorder_.clear();
        for (int ii = 0; ii < a.length; ii++)
            addRecorder(a[ii]);
    }
    /**
     * Leaves exactly one entry, a, even when a is null.
     */
    public void setRecorder(final Recorder a) {
        recorder_.clear();
        addRecorder(a);
    }
    public void addRecorder(final Recorder a) {
        recorder_.add(a);
    }
    public void addRecorder(final Recorder[] a) {
        for (int ii = 0; ii < a.length; ii++)
            addRecorder(a[ii]);
    }
    public int sizeRecorder() {
        return recorder_.size();
    }
    /**
     * Index-based accessors follow List rules: an index outside 0..size-1 (0..size for insertion)
     * throws IndexOutOfBoundsException.
     */
    public Recorder getRecorder(int index) {
        return (Recorder)recorder_.get(index);
    }
    public void setRecorder(int index, final Recorder a) {
        recorder_.set(index, a);
    }
    public void addRecorder(final int index, final Recorder a) {
        recorder_.add(index, a);
    }
    public void removeRecorder(final int index) {
        recorder_.remove(index);
    }
    /**
     * Recorder does not override equals, so this removes the first entry that is the same instance
     * as a.
     */
    public void removeRecorder(final Recorder a) {
        recorder_.remove(a);
    }
    public void clearRecorder() {
        recorder_.clear();
    }

    public String makeTextDocument() {
        StringBuffer sb = new StringBuffer();
        makeTextElement(sb);
        return new String(sb);
    }

    /**
     * Emits the start tag without attributes, each Recorder's text in list order, then the end
     * tag. The Writer and PrintWriter versions below must stay identical in output.
     */
    public void makeTextElement(final StringBuffer sb) {
        sb.append("<recorder_information");
        sb.append(">");

        for (int ii = 0, mx = recorder_.size(); ii < mx; ii++) {
            Recorder recorder = (Recorder)recorder_.get(ii);
            recorder.makeTextElement(sb);
        }
        sb.append("</recorder_information>");
    }
    /**
     * An IOException from the writer or from a Recorder's Writer output propagates, leaving any
     * markup already written in the writer.
     */
    public void makeTextElement(final Writer w)
        throws IOException
    {
        w.write("<recorder_information");
        w.write(">");

        for (int ii = 0, mx = recorder_.size(); ii < mx; ii++) {
            Recorder recorder = (Recorder)recorder_.get(ii);
            recorder.makeTextElement(w);
        }
        w.write("</recorder_information>");
    }
    /**
     * PrintWriter methods do not throw IOException, so failures show up only through the writer's
     * checkError.
     */
    public void makeTextElement(final PrintWriter w) {
        w.print("<recorder_information");
        w.print(">");

        for (int ii = 0, mx = recorder_.size(); ii < mx; ii++) {
            Recorder recorder = (Recorder)recorder_.get(ii);
            recorder.makeTextElement(w);
        }
        w.print("</recorder_information>");
    }

    public void makeTextAttribute(final StringBuffer sb) {

    }

    public void makeTextAttribute(final Writer w)
        throws IOException
    {

    }

    public void makeTextAttribute(final PrintWriter w) {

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
     * Validates on its own RStack, so the caller's stack is not moved. After the name check,
     * Recorder.isMatchHungry consumes matching recorder children one at a time, each fully checked
     * by Recorder.isMatch. The element matches only if isEmptyElement then holds.
     */
    public static boolean isMatch(final Element e0) {
        if (!URelaxer.isTargetElement(e0, "recorder_information"))
            return false;

        RStack r0 = new RStack(e0);

        while (true) {
            if (Recorder.isMatchHungry(r0))
                continue;
            else
                break;
        }

        if (!r0.isEmptyElement())
            return false;

        return true;
    }

    /**
     * Peeks rather than pops, so the stack is unchanged; an empty stack gives false.
     */
    public static boolean isMatch(final RStack r0) {
        Element e0 = r0.peekElement();
        if (e0 == null)
            return false;
        return isMatch(e0);
    }
    /**
     * Pops the top element only on a match; a failed check leaves the stack as it was.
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
