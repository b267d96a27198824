/*
 * Holds a DevCaps XML element: its Name and DevNS attributes as strings plus one RlxDevCap child,
 * and converts it to and from DOM nodes and markup text. The input overloads parse to a DOM
 * Document through UJAXP and pass the root element to init. init reads the two attributes, then
 * builds the RlxDevCap from an RStack made from the element. makeElement and the makeTextElement
 * overloads write whichever attributes are non-null and delegate the body to the RlxDevCap.
 * isMatch verifies the element name and that exactly one DevCap child is present.
 */
package jp.co.pelvalix.egleg.rlx.devicelist;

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

public class RlxDevCaps
    implements Serializable, Cloneable
{
    /**
     * A null value means the attribute is left out on output. The no-argument constructor starts
     * both strings empty, so they are written as empty attributes. The other constructors take
     * whatever setup supplies.
     */
    private String name_;
    private String devNS_;
    /**
     * Required for output, because makeElement and every makeTextElement overload dereference it
     * without a null check.
     */
    private RlxDevCap devCap_;

    public RlxDevCaps() {
        name_ = "";
        devNS_ = "";
    }
    public RlxDevCaps(RlxDevCaps r) { setup(r); }
        public RlxDevCaps(RStack s) { setup(s); }
        public RlxDevCaps(Document d) { setup(d); }
        public RlxDevCaps(Element element) {
                setup(element);
        }
    public RlxDevCaps(File f) throws IOException, SAXException, ParserConfigurationException {
        setup(f);
    }
    public RlxDevCaps(String uri) throws IOException, SAXException, ParserConfigurationException {
        setup(uri);
    }
    public RlxDevCaps(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }
    public RlxDevCaps(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }
    public RlxDevCaps(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }
    public RlxDevCaps(Reader rd) throws IOException, SAXException, ParserConfigurationException {
        setup(rd);
    }

    /**
     * Name and DevNS strings are shared, since strings are immutable. The child is cloned only
     * when r has one; otherwise this object's current devCap_ is kept.
     */
    public void setup(RlxDevCaps r) {
        this.setName(r.getName());
        this.setDevNS(r.getDevNS());
        if (r.devCap_ != null) {
            this.setDevCap((RlxDevCap)r.getDevCap().clone());
        }
    }
    public void setup(Document d) {
        setup(d.getDocumentElement());
    }
    public void setup(Element element) {
        init(element);
    }
    /**
     * Pops this DevCaps element from the caller's stack before parsing it, so the caller continues
     * after it.
     */
    public void setup(RStack s) {
        Element element = s.popElement();
        init(element);
    }
    private void init(Element element) {
                // The RlxDevCap(RStack) constructor pops its element from this stack, so building
                // devCap_ below consumes the DevCap child.
                RStack s = new RStack(element);
        this.setName(URelaxer.getAttributePropertyAsString(element,"Name"));
        this.setDevNS(URelaxer.getAttributePropertyAsString(element,"DevNS"));
        this.setDevCap(new RlxDevCap(s));
    }
    public Object clone() {
        return new RlxDevCaps(this);
    }
    @SuppressWarnings("unchecked")
    public void makeElement(Node parent) {
        Document d = null;
        // getOwnerDocument returns null when called on a Document, so that case uses the parent
        // itself to create the element.
        if (parent instanceof Document) {
            d = (Document)parent;
        } else {
            d = parent.getOwnerDocument();
        }
        Element element = d.createElement("DevCaps");
        // Attributes are set only when the field is non-null, so a null field omits the attribute
        // instead of writing an empty one.
        if (name_ != null) URelaxer.setAttributePropertyByString(element,"Name",name_);
        if (devNS_ != null) URelaxer.setAttributePropertyByString(element,"DevNS",devNS_);
        // The DevCap subtree is built inside the new element before that element is appended to
        // parent.
        devCap_.makeElement(   element);
        parent.appendChild(element);
    }

    public void setup(File f) throws IOException, SAXException, ParserConfigurationException {
        setup(f.toURL());
    }
    public void setup(String uri) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(uri,0));
    }
    public void setup(java.net.URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(url,0));
    }
    public void setup(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(in,0));
    }
    public void setup(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(is,0));
    }
    public void setup(Reader rd) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(rd,0));
    }
    public Document makeDocument()
        throws ParserConfigurationException
    {
        Document d = UJAXP.makeDocument();
        makeElement(d);
        return d;
    }
    public final String getName() {
        return this.name_;
    }
    public final void setName(String name) {
        this.name_ = name;
    }
    public final String getDevNS() {
        return this.devNS_;
    }
    public final void setDevNS(String devNS) {
        this.devNS_ = devNS;
    }
    public final RlxDevCap getDevCap() {
        return this.devCap_;
    }
    public final void setDevCap(RlxDevCap devCap) {
        this.devCap_ = devCap;
    }
    public String makeTextDocument() {
        StringBuffer b = new StringBuffer();
        makeTextElement(b);
        return new String(b);
    }
    /**
     * Writes the start tag with each non-null attribute passed through URelaxer.escapeAttrQuot
     * inside double quotes, then the DevCap body, then the end tag. For example, with name_ set
     * and devNS_ null, the start tag carries only Name.
     */
    public void makeTextElement(StringBuffer b) {
        b.append("<DevCaps");

        // attributes:
        {
            if(name_ != null){
                b.append(" Name=\"");
                b.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
                b.append("\"");
            }
        }
        {
            if(devNS_ != null){
                b.append(" DevNS=\"");
                b.append(URelaxer.escapeAttrQuot(URelaxer.getString(getDevNS())));
                b.append("\"");
            }
        }
        b.append(">");
        { devCap_.makeTextElement(b); }

        b.append("</DevCaps>");
    }
    /**
     * Same output as the StringBuffer overload, written to a Writer; any IOException from the
     * writer propagates to the caller.
     */
    public void makeTextElement(Writer w)
        throws IOException
    {
        w.write("<DevCaps");

        // attributes:
        {
            if(name_ != null){
                w.write(" Name=\"");
                w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
                w.write("\"");
            }
        }
        {
            if(devNS_ != null){
                w.write(" DevNS=\"");
                w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getDevNS())));
                w.write("\"");
            }
        }
        w.write(">");
        { devCap_.makeTextElement(w); }

        w.write("</DevCaps>");
    }
    /**
     * Same output printed to a PrintWriter, which records write errors in its own state rather
     * than throwing them.
     */
    public void makeTextElement(PrintWriter b)
    {
        b.print("<DevCaps");

        // attributes:
        {
            if(name_ != null){
                b.print(" Name=\"");
                b.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
                b.print("\"");
            }
        }
        {
            if(devNS_ != null){
                b.print(" DevNS=\"");
                b.print(URelaxer.escapeAttrQuot(URelaxer.getString(getDevNS())));
                b.print("\"");
            }
        }
        b.print(">");
        { devCap_.makeTextElement(b); }

        b.print("</DevCaps>");
    }

    public void makeTextAttribute(StringBuffer b) {
        }
    public void makeTextAttribute(Writer w)
        throws IOException
    {
        }
    public void makeTextAttribute(PrintWriter b)
    {
        }
    /**
     * Both AsString getters pass the field through URelaxer.getString, the same conversion used
     * when the attributes are written as text.
     */
    public String getNameAsString() {
        return URelaxer.getString(getName());
    }
    public String getDevNSAsString() {
        return URelaxer.getString(getDevNS());
    }
    public void setNameByString(String s) {
        setName(s);
    }
    public void setDevNSByString(String s) {
        setDevNS(s);
    }
    /**
     * Falls back to Object.toString when building the text throws, for example when devCap_ is
     * unset.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

// relaxer part
    public static boolean isMatch(Element element) {
        // Accepts only a DevCaps element holding one matching DevCap child with nothing after it.
        // The Name and DevNS attributes are not checked here.
        if (!URelaxer.isTargetElement(element,"DevCaps")) return false;
        RStack s = new RStack(element);

                if (!RlxDevCap.isMatchHungry(s)) return false;
                {
                        if (!s.isEmptyElement()) return false;
                }
        return true;
    }
    public static boolean isMatch(RStack s) {
        Element e = s.peekElement();
        if (e == null) return false;
        if (!isMatch(e)) return false;
        return true;
    }
    /**
     * Like isMatch(RStack), but pops the element once it matches, so the caller's stack advances
     * only on success.
     */
    public static boolean isMatchHungry(RStack s) {
        Element e = s.peekElement();
        if (e == null) return false;
        if (!isMatch(e)) return false;
        s.popElement();
        return true;
    }
}
