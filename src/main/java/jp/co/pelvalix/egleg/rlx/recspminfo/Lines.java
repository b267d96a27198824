/*
 * Maps a single lines element to and from a Java object holding its text content and its key
 * attribute. Input comes through the setup overloads. They parse a file, URI, URL, stream,
 * InputSource or Reader into a DOM Document via UJAXP and then read the root Element in init.
 * Output is either a DOM element built by makeElement or markup text from the makeTextElement
 * overloads. The static isMatch methods check an element's shape without building an object, and
 * the Hungry form also pops a matching element from an RStack.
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

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class Lines implements Serializable, Cloneable {
    /**
     * Element text. The no-argument constructor leaves it null, and makeElement passes it to
     * URelaxer unconditionally.
     */
    private String content_;
    /**
     * Value of the key attribute. The no-argument constructor sets the empty string rather than
     * null, so a new object still emits a key attribute on output.
     */
    private String key_;

    public Lines() {
        key_ = "";
    }

    public Lines(final Lines c) {
        setup(c);
    }

    public Lines(final RStack r) {
        setup(r);
    }

    public Lines(final Document d) {
        setup(d.getDocumentElement());
    }

    public Lines(final Element e) {
        setup(e);
    }

    public Lines(final File file)
        throws IOException, SAXException, ParserConfigurationException
    {
        setup(file);
    }

    public Lines(final String uri)
        throws IOException, SAXException, ParserConfigurationException
    {
        setup(uri);
    }

    public Lines(final URL url)
        throws IOException, SAXException, ParserConfigurationException
    {
        setup(url);
    }

    public Lines(final InputStream in)
        throws IOException, SAXException, ParserConfigurationException
    {
        setup(in);
    }

    public Lines(final InputSource src)
        throws IOException, SAXException, ParserConfigurationException
    {
        setup(src);
    }

    public Lines(final Reader r)
        throws IOException, SAXException, ParserConfigurationException
    {
        setup(r);
    }

    /**
     * Copies both references from c. Strings are immutable, so later setter calls on c do not
     * change this object.
     */
    public void setup(final Lines c) {
        content_ = c.content_;
        key_     = c.key_;
    }

    public void setup(final Document d) {
        setup(d.getDocumentElement());
    }

    public void setup(final Element e) {
        init(e);
    }

    /**
     * Pops the top element of r before reading it, so a caller building several objects from one
     * stack advances one element per call.
     */
    public void setup(final RStack r) {
        init(r.popElement());
    }

    /**
     * Overwrites both fields from e0, so a reused instance keeps nothing from earlier data.
     */
    private void init(final Element e0) {
        new RStack(e0);

        content_ = URelaxer.getElementPropertyAsString(e0);
        key_     = URelaxer.getAttributePropertyAsString(e0, "key");
    }

    /**
     * Delegates to the copy constructor instead of Object.clone, giving a new object with the same
     * content and key references.
     */
    public Object clone() {
        return new Lines(this);
    }

    /**
     * Accepts either a Document or any node inside one. A Document creates the new element itself;
     * otherwise the node's owner document does. The result is appended as the node's last child,
     * so a Document that already has a root element cannot take it.
     */
    public void makeElement(final org.w3c.dom.Node node) {
        Document d;
        if (node instanceof Document)
            d = (Document)node;
        else
            d = node.getOwnerDocument();
        Element e0 = d.createElement("lines");

        URelaxer.setElementPropertyByString(e0, content_);

        // The key attribute is omitted only when key_ is null; content is written even when null.
        if (key_ != null)
            URelaxer.setAttributePropertyByString(e0, "key", key_);
        node.appendChild(e0);
    }

    /**
     * Converts the file to a URL and parses it through the URL overload.
     */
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
     * Attaches this object's element directly to the Document from UJAXP.makeDocument, so the
     * lines element becomes its child.
     */
    public Document makeDocument() throws ParserConfigurationException {
        Document d = UJAXP.makeDocument();
        makeElement(d);
        return d;
    }

    public String getContent() {
        return content_;
    }
    public void setContent(final String a)
    {
        content_ = a;
    }

    public String getKey() {
        return key_;
    }
    public void setKey(final String a)
    {
        key_ = a;
    }

    /**
     * Produces the same structure as makeElement, but as markup text collected in a StringBuffer.
     */
    public String makeTextDocument() {
        StringBuffer sb = new StringBuffer();
        makeTextElement(sb);
        return new String(sb);
    }

    /**
     * Writes the start tag, the optional key attribute with its value escaped for a quoted
     * attribute, the escaped content and the end tag. The Writer and PrintWriter overloads below
     * emit the same sequence and must be kept in step with this one.
     */
    public void makeTextElement(final StringBuffer sb) {
        sb.append("<lines");

        if (key_ != null) {
            sb.append(" key=\"");
            sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getKey())));
            sb.append("\"");
        }
        sb.append(">");

        sb.append(URelaxer.escapeCharData(URelaxer.getString(getContent())));

        sb.append("</lines>");
    }
    /**
     * Same output as the StringBuffer form. An IOException from the writer propagates, and markup
     * already written stays in the writer.
     */
    public void makeTextElement(final Writer w)
        throws IOException
    {
        w.write("<lines");

        if (key_ != null) {
            w.write(" key=\"");
            w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getKey())));
            w.write("\"");
        }
        w.write(">");

        w.write(URelaxer.escapeCharData(URelaxer.getString(getContent())));

        w.write("</lines>");
    }
    /**
     * PrintWriter methods do not throw IOException, so a write failure here is visible only
     * through the writer's checkError.
     */
    public void makeTextElement(final PrintWriter w) {
        w.print("<lines");

        if (key_ != null) {
            w.print(" key=\"");
            w.print(URelaxer.escapeAttrQuot(URelaxer.getString(getKey())));
            w.print("\"");
        }
        w.print(">");

        w.print(URelaxer.escapeCharData(URelaxer.getString(getContent())));

        w.print("</lines>");
    }

    public void makeTextAttribute(final StringBuffer sb) {

    }

    public void makeTextAttribute(final Writer w)
        throws IOException
    {

    }

    public void makeTextAttribute(final PrintWriter w) {

    }

    public String getContentAsString() {
        return URelaxer.getString(getContent());
    }

    public String getKeyAsString() {
        return URelaxer.getString(getKey());
    }

    public void setContentByString(final String a) {
        setContent(a);
    }

    public void setKeyByString(final String a) {
        setKey(a);
    }

    /**
     * Returns the markup text; if building it throws any exception, it falls back to
     * Object.toString instead of failing.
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
     * Validates on its own RStack, so the caller's stack is never moved. The element must be a
     * lines target, the key attribute must be consumable by hasAttributeHungry, and isEmptyElement
     * must then hold.
     */
    public static boolean isMatch(final Element e0) {
        if (!URelaxer.isTargetElement(e0, "lines"))
            return false;

        RStack r0 = new RStack(e0);

        if (!URelaxer.hasAttributeHungry(r0, "key"))
            return false;

        if (!r0.isEmptyElement())
            return false;

        return true;
    }

    /**
     * Peeks rather than pops, so the caller's stack is unchanged whatever the result; an empty
     * stack gives false.
     */
    public static boolean isMatch(final RStack r0) {
        Element e0 = r0.peekElement();
        if (e0 == null)
            return false;
        return isMatch(e0);
    }
    /**
     * Pops the top element only when it matches, so a failed check leaves the stack as it was.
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
