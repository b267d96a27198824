package jp.co.pelvalix.egleg.rlx.jobmngconfig;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Bean for a Parameter element that has only the Type and URL attributes and no content. Its shape
 * mirrors RlxJobMngConfig without a child list.
 */
public class RlxParameter implements java.io.Serializable, Cloneable {

    private   java.lang.String   type_;
    private   java.lang.String   URL_;

    /**
     * Null Constructor (for Java Bean Specification)
     */
    public RlxParameter() {

        // Empty defaults make a new instance write Type="" URL="". Values read from XML may be
        // null and are then omitted on output.
        type_             = "";
        URL_              = "";

    }

    /**
     * copy constructor
     *
     * @param val instance to copy
     */
    public RlxParameter(final RlxParameter val) {

        setup(val);

    }

    /**
     * constructor from the next element of a stack
     *
     * @param val stack to read from
     */
    public RlxParameter(final RStack val) {

        setup(val);

    }

    /**
     * constructor from Document
     *
     * @param doc Document instance
     */
    public RlxParameter(final Document doc) {
        setup(doc.getDocumentElement());
    }

    /**
     * constructor from Element.
     *
     * @param elem Element derived from parser. XSDType is 'Parameter'.
     */
    public RlxParameter(final org.w3c.dom.Element elem) {
        setup(elem);
    }


    /**
     * constructor from java.io.File
     *
     * @param file input file
     * @throws java.io.IOException
     * @throws org.xml.sax.SAXException
     * @throws javax.xml.parsers.ParserConfigurationException
     */
    public RlxParameter(final java.io.File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(file);

    }


    /**
     * constructor from String.
     *
     * @param uri Parameter instance URI
     * @throws java.io.IOException
     * @throws org.xml.sax.SAXException
     * @throws javax.xml.parsers.ParserConfigurationException
     */
    public RlxParameter(final String uri) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(uri);
    }


    /**
     * constructor from java.net.URL
     *
     * @param url URL to Parameter
     * @throws java.io.IOException
     * @throws org.xml.sax.SAXException
     * @throws javax.xml.parsers.ParserConfigurationException
     */
    public RlxParameter(final java.net.URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(url);
    }


    /**
     * constructor from InputStream.
     *
     * @param in InputStream instance to Parameter
     * @throws java.io.IOException
     * @throws org.xml.sax.SAXException
     * @throws javax.xml.parsers.ParserConfigurationException
     */
    public RlxParameter(final java.io.InputStream in) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(in);
    }

    /**
     * constructor from org.xml.sax.InputSource.
     *
     * @param src InputSource of Parameter
     * @throws java.io.IOException
     * @throws org.xml.sax.SAXException
     * @throws javax.xml.parsers.ParserConfigurationException
     */
    public RlxParameter(final org.xml.sax.InputSource src) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(src);
    }

    /**
     * constructor from java.io.Reader.
     *
     * @param in Reader instance to Parameter
     * @throws java.io.IOException
     * @throws org.xml.sax.SAXException
     * @throws javax.xml.parsers.ParserConfigurationException
     */
    public RlxParameter(final java.io.Reader in) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(in);
    }

    /**
     * setup by copying another instance
     *
     * @param val instance to copy
     */
    public       void       setup(final RlxParameter val) {

        // Only two immutable strings are copied, so this shallow copy is already a full copy.
        setType(val.getType());
        setURL( val.getURL());

    }


    /**
     * setup from Document
     *
     * @param doc Document instance
     */
    public void setup(final Document doc) {
        setup(doc.getDocumentElement());
    }


    /**
     * setup from Element.
     *
     * @param elem Element derived from parser. XSDType is 'Parameter'.
     */
    public void setup(final org.w3c.dom.Element elem) {
        init(elem);
    }

    /**
     * setup from the next element popped from the stack
     *
     * @param stack stack to read from
     */
    public       void       setup(final RStack stack) {

        // Consumes one element from the caller's stack. The element is assumed to be a Parameter
        // and is not checked here.
        init(stack.popElement());

    }

    /**
     * read the attributes of the element
     *
     * @param elem source element
     */
    private       void       init(final org.w3c.dom.Element elem) {

        // This stack is never read. Parameter has no children to parse, so only the attributes are
        // read.
        final RStack stack = new RStack(elem);

        type_             = URelaxer.getAttributePropertyAsString(elem,  "Type");
        URL_              = URelaxer.getAttributePropertyAsString(elem,  "URL");


    }


    public Object clone() {

        return new RlxParameter(this);

    }

    /**
     * Create element with its subelements.
     *
     * @param owner owner object
     */
    public void makeElement(final Node owner) {

        Document owner_doc;

        if (owner instanceof Document) {
            owner_doc = (Document)owner;
        } else {
            owner_doc = owner.getOwnerDocument();
        }

        // Created from the owner's document and appended as the last child of owner.
        final org.w3c.dom.Element elem = owner_doc.createElement("Parameter");

        if (type_ != null)
            URelaxer.setAttributePropertyByString(elem, "Type"        ,  type_);
        if (URL_ != null)
            URelaxer.setAttributePropertyByString(elem, "URL"        ,  URL_);


        owner.appendChild(elem);

    }

    /**
     * setup from java.io.File
     *
     * @param file input file
     * @throws java.io.IOException
     * @throws org.xml.sax.SAXException
     * @throws javax.xml.parsers.ParserConfigurationException
     */
    public void setup(final java.io.File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(file.toURL());
    }


    /**
     * setup from String.
     *
     * @param uri Parameter instance URI
     * @throws java.io.IOException
     * @throws org.xml.sax.SAXException
     * @throws javax.xml.parsers.ParserConfigurationException
     */
    public void setup(final String uri) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(uri, 0));
    }


    /**
     * setup from java.net.URL
     *
     * @param url URL to Parameter
     * @throws java.io.IOException
     * @throws org.xml.sax.SAXException
     * @throws javax.xml.parsers.ParserConfigurationException
     */
    public void setup(final java.net.URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(url, 0));
    }


    /**
     * setup from InputStream.
     *
     * @param in InputStream instance to Parameter
     * @throws java.io.IOException
     * @throws org.xml.sax.SAXException
     * @throws javax.xml.parsers.ParserConfigurationException
     */
    public void setup(final java.io.InputStream in) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(in, 0));
    }

    /**
     * setup from org.xml.sax.InputSource.
     *
     * @param src InputSource of Parameter
     * @throws java.io.IOException
     * @throws org.xml.sax.SAXException
     * @throws javax.xml.parsers.ParserConfigurationException
     */
    public void setup(final org.xml.sax.InputSource src) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(src, 0));
    }

    /**
     * setup from java.io.Reader.
     *
     * @param in Reader instance to Parameter
     * @throws java.io.IOException
     * @throws org.xml.sax.SAXException
     * @throws javax.xml.parsers.ParserConfigurationException
     */
    public void setup(final java.io.Reader in) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(in, 0));
    }


    /**
     * create DOM Document instance
     *
     * @return Document instance
     * @throws javax.xml.parsers.ParserConfigurationException
     */
    public Document makeDocument() throws javax.xml.parsers.ParserConfigurationException {

        final Document doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;

    }

    /**
     * Getter method of 'type'.
     *
     * @return String
     */
    public final java.lang.String getType() {
        return type_;
    }

    /**
     * Setter method of 'type'.
     *
     * @param setValue new value
     */
    public final void setType(final java.lang.String setValue) {
        type_ = setValue;
    }

    /**
     * Getter method of 'URL'.
     *
     * @return String
     */
    public final java.lang.String getURL() {
        return URL_;
    }

    /**
     * Setter method of 'URL'.
     *
     * @param setValue new value
     */
    public final void setURL(final java.lang.String setValue) {
        URL_ = setValue;
    }

    /**
     * Make a XML document.
     *
     * @return xml document created from this instance
     */
    public String makeTextDocument() {

        final StringBuffer buf = new StringBuffer();
        makeTextElement(buf);
        return new String(buf);
    }


    /**
     * create Element in 'buf'.
     *
     * @param buf buffer for writing
     */
    public void makeTextElement(final StringBuffer buf) {

        buf.append("<Parameter");

        if (type_ != null) {
            buf.append(" Type=\"");
            buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
            buf.append("\"");
        }
        if (URL_ != null) {
            buf.append(" URL=\"");
            buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getURL())));
            buf.append("\"");

        }

        // Always written as an open and close tag pair with nothing in between, for example
        // <Parameter Type="a" URL="b"></Parameter>.
        buf.append(">");


        buf.append("</Parameter>");

    }


    /**
     * create Element in 'buf'.
     *
     * @param buf        buffer for writing
     * @throws java.io.IOException
     */
    public void makeTextElement(final java.io.Writer buf) throws java.io.IOException {

        buf.write("<Parameter");

        if (type_ != null) {
            buf.write(" Type=\"");
            buf.write(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
            buf.write("\"");
        }
        if (URL_ != null) {
            buf.write(" URL=\"");
            buf.write(URelaxer.escapeAttrQuot(URelaxer.getString(getURL())));
            buf.write("\"");

        }

        buf.write(">");


        buf.write("</Parameter>");

    }


    /**
     * create Element in 'buf'.
     *
     * @param buf buffer for writing
     */
    public void makeTextElement(final java.io.PrintWriter buf) {

        buf.print("<Parameter");

        if (type_ != null) {
            buf.print(" Type=\"");
            buf.print(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
            buf.print("\"");
        }
        if (URL_ != null) {
            buf.print(" URL=\"");
            buf.print(URelaxer.escapeAttrQuot(URelaxer.getString(getURL())));
            buf.print("\"");

        }

        buf.print(">");


        buf.print("</Parameter>");

    }


    // Attributes are written by makeTextElement; these do nothing.
    public void makeTextAttribute(final StringBuffer buf) {
    }


    public void makeTextAttribute(final java.io.Writer buf) throws java.io.IOException {
    }


    public void makeTextAttribute(final java.io.PrintWriter buf) {
    }


    /**
     * Format the attribute to get().
     *
     * @return converted attribute variable.
     */
    public String getTypeAsString() {

        return URelaxer.getString(getType());

    }


    /**
     * Format the attribute to get().
     *
     * @return converted attribute variable.
     */
    public String getURLAsString() {

        return URelaxer.getString(getURL());

    }


    /**
     * Format the attribute to set(String).
     *
     * @param val attribute value should set
     */
    public void setTypeByString(final String val) {

        setType(val);

    }


    /**
     * Format the attribute to set(String).
     *
     * @param val attribute value should set
     */
    public void setURLByString(final String val) {

        setURL(val);

    }


    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

    /**
     * Determine the next Element's type
     *
     * @param peekElem Element to check.
     * @return true if peekElem's Element type is compatible.
     */
    public static boolean isMatch(final org.w3c.dom.Element peekElem) {

        if (!URelaxer.isTargetElement(peekElem, "Parameter"))
            return false;

        // A Parameter matches only when it has no child elements, so a Parameter with any nested
        // element is rejected.
        final RStack tmpStack = new RStack(peekElem);

    // Because this rejects any nested element, the parent's Parameter loop stops at such an
    // element.
    if (!tmpStack.isEmptyElement())
        return false;

        return true;

    }


    /**
     * Determine the next Element's type
     *
     * @param stack Element to check.
     * @return true if peekElem's Element type is compatible.
     */
    public static boolean isMatch(final RStack stack) {

        final org.w3c.dom.Element peekElem = stack.peekElement();

        if (peekElem == null) {
            return false;
        }

        return RlxParameter.isMatch(peekElem);

    }


    /**
     * Determine the next Element's type and pop it from the stack when it matches
     *
     * @param stack stack to check
     * @return true if the next element matched and was popped
     */
    public static boolean isMatchHungry(final RStack stack) {

        final org.w3c.dom.Element peekElem = stack.peekElement();
        if (peekElem == null) {
            return false;
        }
        // Pops on success only, which lets RlxJobMngConfig.isMatch count Parameters greedily
        // without a separate peek-and-pop step.
        if (RlxParameter.isMatch(peekElem)) {
            stack.popElement();
            return true;
        } else {
            return false;
        }

    }


}
