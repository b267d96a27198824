/*
 * Maps a MediaGroup XML element, which carries only the DescriptiveName and MediaIDList attributes
 * and no child content, to an object and back. Every input form is parsed into a DOM Document and
 * funnels into init, which reads the two attributes. Output is produced either as a DOM element by
 * makeElement or as text by the three makeTextElement overloads. The static isMatch methods check
 * an element's tag and emptiness without building an object, and isMatchHungry also removes a
 * matching element from the stack it was given.
 */
package jp.co.pelvalix.egleg.rlx.mediadb;

public class RlxMediaGroup
    implements java.io.Serializable, Cloneable
{
    /**
     * Both attributes are kept as single strings exactly as read; this class never splits
     * MediaIDList into separate IDs.
     */
    private String descriptiveName_;
    private String mediaIDList_;

    /**
     * The defaults are empty strings rather than null, so output for a new object still passes
     * both attributes on instead of skipping them.
     */
    public RlxMediaGroup()
    {

        descriptiveName_ = "";
        mediaIDList_ = "";
    }

    public RlxMediaGroup(RlxMediaGroup instance)
    {
        setup(instance);
    }

    public RlxMediaGroup(RStack stack)
    {
        setup(stack);
    }

    public RlxMediaGroup(org.w3c.dom.Document document)
    {
        setup(document.getDocumentElement());
    }

    public RlxMediaGroup(org.w3c.dom.Element element)
    {
        setup(element);
    }

    public RlxMediaGroup(java.io.File file)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {

        setup(file);
    }

    public RlxMediaGroup(String filename)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {

        setup(filename);
    }

    public RlxMediaGroup(java.net.URL url)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {

        setup(url);
    }

    public RlxMediaGroup(java.io.InputStream inputStream)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {

        setup(inputStream);
    }

    public RlxMediaGroup(org.xml.sax.InputSource inputSource)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {

        setup(inputSource);
    }

    public RlxMediaGroup(java.io.Reader reader)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {

        setup(reader);
    }

    /**
     * Both strings are shared as they are, which is enough for a copy because String is immutable;
     * clone relies on this.
     */
    public void setup(RlxMediaGroup instance)
    {
        setDescriptiveName(instance.getDescriptiveName());
        setMediaIDList(instance.getMediaIDList());
    }

    public void setup(org.w3c.dom.Document document)
    {
        setup(document.getDocumentElement());
    }

    public void setup(org.w3c.dom.Element element)
    {
        init(element);
    }

    public void setup(RStack stack)
    {
        // Removes the element from the caller's stack before reading it.
        init(stack.popElement());
    }

    /**
     * Attributes are read straight from the element; the tag name is not checked here, so isMatch
     * has to be used when the element's kind is unknown.
     */
    private void init(org.w3c.dom.Element topElement)
    {
        RStack stack = new RStack(topElement);

        descriptiveName_ = URelaxer.getAttributePropertyAsString(topElement, "DescriptiveName");

        mediaIDList_ = URelaxer.getAttributePropertyAsString(topElement, "MediaIDList");
    }

    public Object clone()
    {
        return new RlxMediaGroup(this);
    }

    public void makeElement(org.w3c.dom.Node node)
    {
        org.w3c.dom.Document document;
        // getOwnerDocument returns null for a Document, so a Document is used directly, while any
        // other node supplies its owner document.
        if (node instanceof org.w3c.dom.Document) {
            document = (org.w3c.dom.Document)node;
        } else {
            document = node.getOwnerDocument();
        }

        org.w3c.dom.Element topElement = document.createElement("MediaGroup");
        // A null field leaves its attribute out; an empty string is still passed on as a value.
        if (descriptiveName_ != null) {
            URelaxer.setAttributePropertyByString(topElement, "DescriptiveName", descriptiveName_);
        }
        if (mediaIDList_ != null) {
            URelaxer.setAttributePropertyByString(topElement, "MediaIDList", mediaIDList_);
        }

        // The new element becomes the last child of node.
        node.appendChild(topElement);
    }

    public void setup(java.io.File file)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        // The file is turned into a URL and parsed through setup(URL).
        setup(file.toURL());
    }

    public void setup(String filename)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        // Parsing finishes before any field changes, so a failing input throws and leaves this
        // object as it was.
        setup(UJAXP.getDocument(filename, 0));
    }

    public void setup(java.net.URL url)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(UJAXP.getDocument(url, 0));
    }

    public void setup(java.io.InputStream in)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(UJAXP.getDocument(in, 0));
    }

    public void setup(org.xml.sax.InputSource is)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(UJAXP.getDocument(is, 0));
    }

    public void setup(java.io.Reader reader)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(UJAXP.getDocument(reader, 0));
    }

    public org.w3c.dom.Document makeDocument()
            throws javax.xml.parsers.ParserConfigurationException
    {
        // A new document whose root becomes the MediaGroup element.
        org.w3c.dom.Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }

    public final String getDescriptiveName()
    {
        return descriptiveName_;
    }

    public final void setDescriptiveName(String o)
    {
        descriptiveName_ = o;
    }

    public final String getMediaIDList()
    {
        return mediaIDList_;
    }

    public final void setMediaIDList(String o)
    {
        mediaIDList_ = o;
    }

    public String makeTextDocument()
    {
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }

    /**
     * Attributes come in fixed order DescriptiveName then MediaIDList, both escaped for a
     * double-quoted value. The start tag is followed at once by the end tag, with nothing between
     * them.
     */
    public void makeTextElement(StringBuffer buffer)
    {
        buffer.append("<MediaGroup");

        if (descriptiveName_ != null) {
            buffer.append(" ");

            buffer.append("DescriptiveName");
            buffer.append("=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getDescriptiveName())));
            buffer.append("\"");
        }

        if (mediaIDList_ != null) {
            buffer.append(" ");

            buffer.append("MediaIDList");
            buffer.append("=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getMediaIDList())));
            buffer.append("\"");
        }
        buffer.append(">");

        buffer.append("</MediaGroup>");
    }

    /**
     * Same text as the StringBuffer overload, sent to a Writer whose IOException is passed on to
     * the caller; the three overloads have to stay in step.
     */
    public void makeTextElement(java.io.Writer writer)
        throws java.io.IOException
    {
        writer.write("<MediaGroup");

        if (descriptiveName_ != null) {
            writer.write(" ");

            writer.write("DescriptiveName");
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getDescriptiveName())));
            writer.write("\"");
        }

        if (mediaIDList_ != null) {
            writer.write(" ");

            writer.write("MediaIDList");
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getMediaIDList())));
            writer.write("\"");
        }
        writer.write(">");

        writer.write("</MediaGroup>");
    }

    /**
     * PrintWriter methods do not throw IOException, so write errors here show up only through the
     * writer's checkError.
     */
    public void makeTextElement(java.io.PrintWriter writer)
    {
        writer.print("<MediaGroup");

        if (descriptiveName_ != null) {
            writer.print(" ");

            writer.print("DescriptiveName");
            writer.print("=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getDescriptiveName())));
            writer.print("\"");
        }

        if (mediaIDList_ != null) {
            writer.print(" ");

            writer.print("MediaIDList");
            writer.print("=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getMediaIDList())));
            writer.print("\"");
        }
        writer.print(">");

        writer.print("</MediaGroup>");
    }

    public void makeTextAttribute(StringBuffer buffer)
    {
    }

    public void makeTextAttribute(java.io.Writer writer)
        throws java.io.IOException
    {
    }

    public void makeTextAttribute(java.io.PrintWriter writer)
    {
    }

    public String getDescriptiveNameAsString()
    {
        return URelaxer.getString(getDescriptiveName());
    }

    public String getMediaIDListAsString()
    {
        return URelaxer.getString(getMediaIDList());
    }

    public void setDescriptiveNameByString(String string)
    {
        setDescriptiveName(string);
    }

    public void setMediaIDListByString(String string)
    {
        setMediaIDList(string);
    }

    public String toString()
    {
        // If building the text throws, the default Object representation is returned instead.
        try {
            return makeTextDocument();
        } catch (Exception e) {
        }
        return super.toString();
    }

    public static boolean isMatch(org.w3c.dom.Element element)
    {

        // An element matches when its tag is MediaGroup and isEmptyElement reports true for a
        // stack built over it; attribute values are never examined, so any MediaGroup passes
        // whatever its attributes hold.
        if (!URelaxer.isTargetElement(element, "MediaGroup")) {
            return false;
        }

        RStack stack = new RStack(element);
        int step = 0;

        if (stack.isEmptyElement() == false) {
            return false;
        }
        return true;
    }

    public static boolean isMatch(RStack stack)
    {
        // Looks at the top element without removing it, so the stack is unchanged whatever the
        // result.
        org.w3c.dom.Element element = stack.peekElement();
        if (element == null) {
            return false;
        }
        return isMatch(element);
    }

    public static boolean isMatchHungry(RStack stack)
    {
        org.w3c.dom.Element element = stack.peekElement();
        if (element == null) {
            return false;
        }
        // Pops only on a match, so a failed test leaves the stack as it was for the next matcher
        // to try.
        if (isMatch(element)) {
            stack.popElement();
            return true;
        }
        return false;
    }
}
