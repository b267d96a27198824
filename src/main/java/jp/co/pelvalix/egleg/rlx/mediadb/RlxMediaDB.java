/*
 * Maps a MediaDB XML element to an object holding Name, Type, an optional numeric Version and two
 * child lists, and maps it back again. Each input form (file, file name, URL, stream, InputSource,
 * reader) is parsed into a DOM Document. Every parsing path ends in init, which reads the three
 * attributes and then builds the group list and the media list from one shared RStack over the
 * element. Output goes either to a DOM node through makeElement or to text through the
 * makeTextElement overloads. Both write the attributes in the same order and then hand off to the
 * two lists. The static isMatch methods test an element against the same structure without
 * building an object.
 */
package jp.co.pelvalix.egleg.rlx.mediadb;

/**
 * Copies made by clone and by the copy constructor get their own list objects from each list's
 * clone(), while the strings and the boxed Version are shared as they are.
 */
public class RlxMediaDB
    implements java.io.Serializable, Cloneable
{
    /**
     * Name and Type start as empty strings from the no-argument constructor and take whatever
     * URelaxer returns when read from XML; a null value makes the output skip that attribute.
     */
    private String name_;
    private String type_;
    /**
     * Boxed so that an absent Version (null) can be told apart from any number; getVersion() turns
     * absence into -1, while getVersion(long) returns the caller's default.
     */
    private Long version_;
    /**
     * Both lists stay null after the no-argument constructor until init or setup(instance) sets
     * them.
     */
    private RlxMediaGroupList mediaGroupList_;
    private RlxMediaList mediaList_;

    public RlxMediaDB()
    {

        name_ = "";
        type_ = "";
    }

    public RlxMediaDB(RlxMediaDB instance)
    {
        setup(instance);
    }

    public RlxMediaDB(RStack stack)
    {
        setup(stack);
    }

    public RlxMediaDB(org.w3c.dom.Document document)
    {
        setup(document.getDocumentElement());
    }

    public RlxMediaDB(org.w3c.dom.Element element)
    {
        setup(element);
    }

    public RlxMediaDB(java.io.File file)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {

        setup(file);
    }

    public RlxMediaDB(String filename)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {

        setup(filename);
    }

    public RlxMediaDB(java.net.URL url)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {

        setup(url);
    }

    public RlxMediaDB(java.io.InputStream inputStream)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {

        setup(inputStream);
    }

    public RlxMediaDB(org.xml.sax.InputSource inputSource)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {

        setup(inputSource);
    }

    public RlxMediaDB(java.io.Reader reader)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {

        setup(reader);
    }

    /**
     * Copies another instance field by field; a null list in the source leaves this object's list
     * as it was rather than clearing it.
     */
    public void setup(RlxMediaDB instance)
    {
        setName(instance.getName());
        setType(instance.getType());
        // The boxed version is copied, so a copy made from an instance with no Version also has
        // no Version.
        setVersion(instance.getVersionAsLong());

        if (instance.mediaGroupList_ != null) {
            setMediaGroupList((RlxMediaGroupList)instance.getMediaGroupList().clone());
        }
        if (instance.mediaList_ != null) {
            setMediaList((RlxMediaList)instance.getMediaList().clone());
        }
    }

    public void setup(org.w3c.dom.Document document)
    {
        // init does not check the root's tag name, so isMatch is the way to confirm the root is
        // MediaDB before calling this.
        setup(document.getDocumentElement());
    }

    public void setup(org.w3c.dom.Element element)
    {
        init(element);
    }

    public void setup(RStack stack)
    {
        // popElement takes the element off the caller's stack, so the caller's stack no longer
        // holds it after this call.
        init(stack.popElement());
    }

    /**
     * Attributes are read first, then the children; the group list is built before the media list
     * from the same stack, the same order isMatch checks, so the two calls must stay in this
     * order.
     */
    private void init(org.w3c.dom.Element topElement)
    {
        RStack stack = new RStack(topElement);

        name_ = URelaxer.getAttributePropertyAsString(topElement, "Name");

        type_ = URelaxer.getAttributePropertyAsString(topElement, "Type");

        version_ = URelaxer.getAttributePropertyAsLongObject(topElement, "Version");

        setMediaGroupList(new RlxMediaGroupList(stack));

        setMediaList(new RlxMediaList(stack));
    }

    public Object clone()
    {
        return new RlxMediaDB(this);
    }

    public void makeElement(org.w3c.dom.Node node)
    {
        org.w3c.dom.Document document;
        // getOwnerDocument returns null for a Document, so a Document is used directly and the new
        // element becomes its root.
        if (node instanceof org.w3c.dom.Document) {
            document = (org.w3c.dom.Document)node;
        } else {
            document = node.getOwnerDocument();
        }

        org.w3c.dom.Element topElement = document.createElement("MediaDB");
        // Only null fields are skipped; any other value, an empty string included, is passed on as
        // the attribute value.
        if (name_ != null) {
            URelaxer.setAttributePropertyByString(topElement, "Name", name_);
        }
        if (type_ != null) {
            URelaxer.setAttributePropertyByString(topElement, "Type", type_);
        }
        if (version_ != null) {
            URelaxer.setAttributePropertyByLong(topElement, "Version", version_);
        }
        // Children are added to topElement before it is attached, so node receives the complete
        // MediaDB subtree in a single appendChild.
        mediaGroupList_.makeElement(topElement);
        mediaList_.makeElement(topElement);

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
        // The input is parsed into a Document before any field is touched, so a parse failure
        // throws and leaves this object as it was.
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
        // A new document whose root becomes the MediaDB element.
        org.w3c.dom.Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }

    public final String getName()
    {
        return name_;
    }

    public final void setName(String o)
    {
        name_ = o;
    }

    public final String getType()
    {
        return type_;
    }

    public final void setType(String o)
    {
        type_ = o;
    }

    /**
     * Example: with no Version attribute this returns -1, which is the same result as an explicit
     * Version of -1; checkVersion tells the two apart.
     */
    public long getVersion()
    {
        if (version_ == null) {
            return -1L;
        }
        return version_.longValue();
    }

    public long getVersion(long defaultValue)
    {
        if (version_ == null) {
            return defaultValue;
        }
        return version_.longValue();
    }

    public Long getVersionAsLong()
    {
        return version_;
    }

    public boolean checkVersion()
    {

        // True exactly when a Version is present, whatever its value.
        return !(version_ == null);
    }

    public void setVersion(long v)
    {
        version_ = new Long(v);
    }

    public void setVersion(Long o)
    {
        version_ = o;
    }

    public final RlxMediaGroupList getMediaGroupList()
    {
        return mediaGroupList_;
    }

    public final void setMediaGroupList(RlxMediaGroupList o)
    {
        mediaGroupList_ = o;
    }

    public final RlxMediaList getMediaList()
    {
        return mediaList_;
    }

    public final void setMediaList(RlxMediaList o)
    {
        mediaList_ = o;
    }

    public String makeTextDocument()
    {
        // Builds the whole element, children included, into one string.
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }

    public void makeTextElement(StringBuffer buffer)
    {
        // Attributes come in fixed order Name, Type, Version. Name and Type pass through
        // escapeAttrQuot because they are free text inside double quotes, while Version is a
        // number and is written unescaped.
        buffer.append("<MediaDB");

        if (name_ != null) {
            buffer.append(" ");

            buffer.append("Name");
            buffer.append("=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            buffer.append("\"");
        }

        if (type_ != null) {
            buffer.append(" ");

            buffer.append("Type");
            buffer.append("=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
            buffer.append("\"");
        }

        if (version_ != null) {
            buffer.append(" ");

            buffer.append("Version");
            buffer.append("=\"");
            buffer.append(URelaxer.getString(getVersion()));
            buffer.append("\"");
        }
        buffer.append(">");

        // The child lists write their own markup between the start and end tags, group list first.
        mediaGroupList_.makeTextElement(buffer);
        mediaList_.makeTextElement(buffer);

        buffer.append("</MediaDB>");
    }

    /**
     * Same text as the StringBuffer overload, written to a Writer whose IOException goes to the
     * caller; the three overloads have to stay in step.
     */
    public void makeTextElement(java.io.Writer writer)
        throws java.io.IOException
    {
        writer.write("<MediaDB");

        if (name_ != null) {
            writer.write(" ");

            writer.write("Name");
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            writer.write("\"");
        }

        if (type_ != null) {
            writer.write(" ");

            writer.write("Type");
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
            writer.write("\"");
        }

        if (version_ != null) {
            writer.write(" ");

            writer.write("Version");
            writer.write("=\"");
            writer.write(URelaxer.getString(getVersion()));
            writer.write("\"");
        }
        writer.write(">");

        mediaGroupList_.makeTextElement(writer);
        mediaList_.makeTextElement(writer);

        writer.write("</MediaDB>");
    }

    /**
     * PrintWriter methods do not throw IOException, so write errors here show up only through the
     * writer's checkError.
     */
    public void makeTextElement(java.io.PrintWriter writer)
    {
        writer.print("<MediaDB");

        if (name_ != null) {
            writer.print(" ");

            writer.print("Name");
            writer.print("=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            writer.print("\"");
        }

        if (type_ != null) {
            writer.print(" ");

            writer.print("Type");
            writer.print("=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
            writer.print("\"");
        }

        if (version_ != null) {
            writer.print(" ");

            writer.print("Version");
            writer.print("=\"");
            writer.print(URelaxer.getString(getVersion()));
            writer.print("\"");
        }
        writer.print(">");

        mediaGroupList_.makeTextElement(writer);
        mediaList_.makeTextElement(writer);

        writer.print("</MediaDB>");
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

    public String getNameAsString()
    {
        return URelaxer.getString(getName());
    }

    public String getTypeAsString()
    {
        return URelaxer.getString(getType());
    }

    public String getVersionAsString()
    {
        // Goes through getVersion, so a missing Version becomes -1 before conversion.
        return URelaxer.getString(getVersion());
    }

    public void setNameByString(String string)
    {
        setName(string);
    }

    public void setTypeByString(String string)
    {
        setType(string);
    }

    public void setVersionByString(String string)
    {
        // Long.parseLong throws NumberFormatException for null, empty or non-numeric text; for
        // example "12" sets 12, while "1.5" throws and leaves Version unchanged.
        setVersion(Long.parseLong(string));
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

        // Checks structure only. The tag name must match, then the group list and the media list
        // must be consumed in that order from a stack built over the element, and finally
        // isEmptyElement must report true; attribute values are never examined.
        if (!URelaxer.isTargetElement(element, "MediaDB")) {
            return false;
        }

        RStack stack = new RStack(element);
        int step = 0;
        if (!RlxMediaGroupList.isMatchHungry(stack)) {
            return false;
        }
        ++step;
        if (!RlxMediaList.isMatchHungry(stack)) {
            return false;
        }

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
