/*
 * Holds an ordered list of RlxParamDGTEntry objects for a ParamDGTList element whose children are
 * ParamDGTEntry elements. The parsing overloads all reach init, which walks an RStack over the
 * element and builds entries while the next one matches. Output hands each entry, in list order,
 * to its own makeElement or makeTextElement, so document order is kept both ways. The static
 * isMatch needs entries to empty the stack, which makes it stricter than init.
 */
package jp.co.pelvalix.egleg.rlx.dotgainlist;

import java.io.File;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class RlxParamDGTList implements java.io.Serializable, Cloneable{


    /**
     * The list field is set at its declaration, so every constructor has an empty list before
     * setup runs.
     */
    public RlxParamDGTList() {
    }

    public RlxParamDGTList(RlxParamDGTList _T) {
        setup(_T);
    }

    public RlxParamDGTList(RStack _stack) {
        setup(_stack);
    }

    public RlxParamDGTList(Document _doc) {
        setup(_doc.getDocumentElement());
    }

    public RlxParamDGTList(Element _e) {
        setup(_e);
    }

    public RlxParamDGTList(File _f) throws java.io.IOException, SAXException, ParserConfigurationException {
        setup(_f);
    }

    public RlxParamDGTList(String _f) throws java.io.IOException, SAXException, ParserConfigurationException {
        setup(_f);
    }

    public RlxParamDGTList(URL _u) throws java.io.IOException, SAXException, ParserConfigurationException {
        setup(_u);
    }

    public RlxParamDGTList(InputStream _i) throws java.io.IOException, SAXException, ParserConfigurationException {
        setup(_i);
    }

    public RlxParamDGTList(InputSource _is) throws java.io.IOException, SAXException, ParserConfigurationException {
        setup(_is);
    }

    public RlxParamDGTList(Reader _r) throws java.io.IOException, SAXException, ParserConfigurationException {
        setup(_r);
    }


    /**
     * getParamDGTEntry returns a fresh array, so replacing its slots with clones leaves the source
     * list untouched. The result is a deep copy with independent entries. A null entry in the
     * source throws NullPointerException at clone.
     */
    public void setup(RlxParamDGTList _T) {
        {
            RlxParamDGTEntry[] Y = _T.getParamDGTEntry();
            int size = Y.length;
            for(int i = 0; i < size; i ++) {
                Y[i] = (RlxParamDGTEntry)Y[i].clone();
            }
            setParamDGTEntry(Y);
        }
    }

    public void setup(Document _doc) {
        setup(_doc.getDocumentElement());
    }

    public void setup(Element _e) {
        init(_e);
    }

    public void setup(RStack _stack) {
        init(_stack.popElement());
    }

    /**
     * Clears first, so running setup again replaces the entries instead of adding to them. Each
     * RlxParamDGTEntry(stack) pops the element it reads, which moves the loop forward. The loop
     * stops at the first element that does not match: children entry, entry, other, entry yield
     * two entries.
     */
    private void init(Element _e) {

        RStack stack = new RStack(_e);

        {
            paramDGTEntry_.clear();
            while(RlxParamDGTEntry.isMatch(stack)) {
                addParamDGTEntry(new RlxParamDGTEntry(stack));
            }
        }
    }

    /**
     * Deep copy through the copy constructor; see setup(RlxParamDGTList).
     */
    public Object clone() {
        return new RlxParamDGTList(this);
    }


    /**
     * Builds the entries into X in list order before X is appended. A Document parent serves as
     * its own factory, since its getOwnerDocument is null.
     */
    public void makeElement(Node _parent) {

        Document doc;

        if(_parent instanceof Document) {
            doc = (Document)_parent;
        } else {
            doc = _parent.getOwnerDocument();
        }

        Element X = doc.createElement("ParamDGTList");


        {
            int size = paramDGTEntry_.size();
            for(int i = 0; i < size; i ++) {
                ((RlxParamDGTEntry)paramDGTEntry_.get(i)).makeElement(X);
            }
        }

        _parent.appendChild(X);
        return;
    }


    public void setup(File _f) throws java.io.IOException, SAXException, ParserConfigurationException {
        setup(_f.toURL());
    }


    public void setup(String _f) throws java.io.IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(_f, 0));
    }

    public void setup(URL _u) throws java.io.IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(_u, 0));
    }

    public void setup(InputStream _i) throws java.io.IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(_i, 0));
    }

    public void setup(InputSource _is) throws java.io.IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(_is, 0));
    }

    public void setup(Reader _r) throws java.io.IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(_r, 0));
    }

    public Document makeDocument() throws ParserConfigurationException {
        Document doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }

    /**
     * Returns a new array sized to the list on each call. Changing the array leaves the list as it
     * was, but the entries themselves are shared, not copied.
     */
    public final jp.co.pelvalix.egleg.rlx.dotgainlist.RlxParamDGTEntry[] getParamDGTEntry() {
        RlxParamDGTEntry rtn_[] = new RlxParamDGTEntry[paramDGTEntry_.size()];
        return (RlxParamDGTEntry [])paramDGTEntry_.toArray(rtn_);
    }
    /**
     * Replaces the contents. A null array throws NullPointerException after the clear, so the list
     * is left empty.
     */
    public final void setParamDGTEntry(jp.co.pelvalix.egleg.rlx.dotgainlist.RlxParamDGTEntry[] arg) {
        paramDGTEntry_.clear();
        for(int i = 0; i < arg.length; i ++) {
            addParamDGTEntry(arg[i]);
        }
    }
    public final void setParamDGTEntry(jp.co.pelvalix.egleg.rlx.dotgainlist.RlxParamDGTEntry arg) {
        paramDGTEntry_.clear();
        addParamDGTEntry(arg);
    }
    public final void addParamDGTEntry(jp.co.pelvalix.egleg.rlx.dotgainlist.RlxParamDGTEntry arg) {
        paramDGTEntry_.add(arg);
    }
    public final void addParamDGTEntry(jp.co.pelvalix.egleg.rlx.dotgainlist.RlxParamDGTEntry[] arg) {
        for(int i = 0; i < arg.length; i ++) {
            addParamDGTEntry(arg[i]);
        }
    }
    public final int sizeParamDGTEntry() {
        return paramDGTEntry_.size();
    }
    /**
     * The index-based methods follow java.util.List and throw IndexOutOfBoundsException outside
     * the list's range.
     */
    public final jp.co.pelvalix.egleg.rlx.dotgainlist.RlxParamDGTEntry getParamDGTEntry(int index) {
        return (RlxParamDGTEntry)paramDGTEntry_.get(index);
    }
    public final void setParamDGTEntry(int index, jp.co.pelvalix.egleg.rlx.dotgainlist.RlxParamDGTEntry arg) {
        paramDGTEntry_.set(index, arg);
    }
    public final void addParamDGTEntry(int index, jp.co.pelvalix.egleg.rlx.dotgainlist.RlxParamDGTEntry arg) {
        paramDGTEntry_.add(index, arg);
    }
    public final void removeParamDGTEntry(int index) {
        paramDGTEntry_.remove(index);
    }
    /**
     * Removes the first occurrence. RlxParamDGTEntry does not override equals, so this matches the
     * same object, not an entry with equal attributes.
     */
    public final void removeParamDGTEntry(jp.co.pelvalix.egleg.rlx.dotgainlist.RlxParamDGTEntry arg) {
        paramDGTEntry_.remove(arg);
    }
    public final void clearParamDGTEntry() {
        paramDGTEntry_.clear();
    }

    public String makeTextDocument() {
        StringBuffer sb = new StringBuffer();
        makeTextElement(sb);
        return new String(sb);
    }

    /**
     * Writes the start tag, then each entry's markup, then the end tag. An empty list gives the
     * two tags with nothing between them.
     */
    public void makeTextElement(StringBuffer sb) {
        sb.append("<ParamDGTList");
        sb.append(">");
        {
            int size = paramDGTEntry_.size();
            for(int i = 0; i < size; i ++) {
                ((RlxParamDGTEntry)paramDGTEntry_.get(i)).makeTextElement(sb);
            }
        }
        sb.append("</ParamDGTList>");
    }

    /**
     * An IOException from an entry stops output after the entries already written, leaving the end
     * tag unwritten.
     */
    public void makeTextElement(java.io.Writer writer) throws java.io.IOException {
        writer.write("<ParamDGTList");
        writer.write(">");
        {
            int size = paramDGTEntry_.size();
            for(int i = 0; i < size; i ++) {
                ((RlxParamDGTEntry)paramDGTEntry_.get(i)).makeTextElement(writer);
            }
        }
        writer.write("</ParamDGTList>");
    }

    public void makeTextElement(java.io.PrintWriter writer) {
        writer.print("<ParamDGTList");
        writer.print(">");
        {
            int size = paramDGTEntry_.size();
            for(int i = 0; i < size; i ++) {
                ((RlxParamDGTEntry)paramDGTEntry_.get(i)).makeTextElement(writer);
            }
        }
        writer.print("</ParamDGTList>");
    }

    public void makeTextAttribute(StringBuffer sb) {

    }

    public void makeTextAttribute(java.io.Writer writer) throws java.io.IOException {

    }

    public void makeTextAttribute(java.io.PrintWriter writer) {

    }

    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

    /**
     * Skips all leading entries with isMatchHungry, then accepts the element only if the stack
     * reports isEmptyElement. init stops at the first element that does not match and does not
     * check what follows, so this test is the stricter one.
     */
    public static boolean isMatch(Element _E) {

        if(!URelaxer.isTargetElement(_E, "ParamDGTList")) {
            return false;
        }

        RStack stack = new RStack(_E);

        {
            while(RlxParamDGTEntry.isMatchHungry(stack))
                ;
        }

        if(!stack.isEmptyElement()) {
            return false;
        }

        return true;
    }

    public static boolean isMatch(RStack _stack) {
        Element e = _stack.peekElement();
        if(e == null) {
            return false;
        }
        return isMatch(e);
    }


    /**
     * Pops the list element on a match, so a caller can consume it in one step.
     */
    public static boolean isMatchHungry(RStack _stack) {
        Element e = _stack.peekElement();
        if(e == null) {
            return false;
        }
        if(isMatch(e)) {
            _stack.popElement();
            return true;
        } else {
            return false;
        }
    }


    /**
     * Raw list of RlxParamDGTEntry in document order. The accessors cast each element back when
     * they read it.
     */
    private java.util.List paramDGTEntry_ = new java.util.ArrayList();
}// jp.co.pelvalix.egleg.rlx.dotgainlist.RlxParamDGTList
