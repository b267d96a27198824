package jp.co.pelvalix.egleg.rlx.jobmngconfig;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Bean for a JobMngConfig element: five string attributes and an ordered list of RlxParameter
 * children. It can be built from a stream, file, URI, reader or DOM node and written back as DOM
 * or text. None of the shown methods synchronize, so a shared instance needs outside locking.
 */
public class RlxJobMngConfig implements java.io.Serializable, Cloneable {

    private   java.lang.String   serverName_;
    private   java.lang.String   serverIP_;
    private   java.lang.String   serverPort_;
    private   java.lang.String   get_;
    private   java.lang.String   timeStamp_;
    /**
     * Raw list whose elements are always cast to RlxParameter. Adding anything else through the
     * list itself fails later with ClassCastException, during copy or output.
     */
    private   java.util.List     parameter_        = new java.util.ArrayList();

    /**
     * Null Constructor (for Java Bean Specification)
     */
    public RlxJobMngConfig() {

        // Empty strings rather than null, so a default instance writes every attribute, for
        // example ServerName="". An instance read from XML may instead hold null values that are
        // skipped on output.
        serverName_       = "";
        serverIP_         = "";
        serverPort_       = "";
        get_              = "";
        timeStamp_        = "";

    }

    /**
     * copy constructor
     *
     * @param val instance to copy
     */
    public RlxJobMngConfig(final RlxJobMngConfig val) {

        setup(val);

    }

    /**
     * constructor from the next element of a stack
     *
     * @param val stack to read from
     */
    public RlxJobMngConfig(final RStack val) {

        setup(val);

    }

    /**
     * constructor from Document
     *
     * @param doc Document instance
     */
    public RlxJobMngConfig(final Document doc) {
        setup(doc.getDocumentElement());
    }

    /**
     * constructor from Element.
     *
     * @param elem Element derived from parser. XSDType is 'JobMngConfig'.
     */
    public RlxJobMngConfig(final org.w3c.dom.Element elem) {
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
    public RlxJobMngConfig(final java.io.File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(file);

    }


    /**
     * constructor from String.
     *
     * @param uri JobMngConfig instance URI
     * @throws java.io.IOException
     * @throws org.xml.sax.SAXException
     * @throws javax.xml.parsers.ParserConfigurationException
     */
    public RlxJobMngConfig(final String uri) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(uri);
    }


    /**
     * constructor from java.net.URL
     *
     * @param url URL to JobMngConfig
     * @throws java.io.IOException
     * @throws org.xml.sax.SAXException
     * @throws javax.xml.parsers.ParserConfigurationException
     */
    public RlxJobMngConfig(final java.net.URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(url);
    }


    /**
     * constructor from InputStream.
     *
     * @param in InputStream instance to JobMngConfig
     * @throws java.io.IOException
     * @throws org.xml.sax.SAXException
     * @throws javax.xml.parsers.ParserConfigurationException
     */
    public RlxJobMngConfig(final java.io.InputStream in) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(in);
    }

    /**
     * constructor from org.xml.sax.InputSource.
     *
     * @param src InputSource of JobMngConfig
     * @throws java.io.IOException
     * @throws org.xml.sax.SAXException
     * @throws javax.xml.parsers.ParserConfigurationException
     */
    public RlxJobMngConfig(final org.xml.sax.InputSource src) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(src);
    }

    /**
     * constructor from java.io.Reader.
     *
     * @param in Reader instance to JobMngConfig
     * @throws java.io.IOException
     * @throws org.xml.sax.SAXException
     * @throws javax.xml.parsers.ParserConfigurationException
     */
    public RlxJobMngConfig(final java.io.Reader in) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(in);
    }

    /**
     * setup by copying another instance; parameters are cloned.
     *
     * @param val instance to copy
     */
    public       void       setup(final RlxJobMngConfig val) {

        // Attribute strings are shared by reference, which is harmless because String is
        // immutable. Parameters are cloned, so changing a copy's parameter list or entries leaves
        // the source untouched.
        setServerName(val.getServerName());
        setServerIP(  val.getServerIP());
        setServerPort(val.getServerPort());
        setGet(       val.getGet());
        setTimeStamp( val.getTimeStamp());

        // Clear first so that calling setup on an existing instance replaces its parameters
        // instead of appending to them. When val is this instance, this empties the list before
        // the loop reads it, so the result has no parameters.
        parameter_.clear();
        // The length is taken after the clear; for a distinct val it equals val's parameter count.
        for (int i = 0,len = val.parameter_.size();i< len;++i) {
            addParameter((RlxParameter)(val.getParameter(i).clone()));
        }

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
     * @param elem Element derived from parser. XSDType is 'JobMngConfig'.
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

        // Pops one element from the caller's stack, so the stack advances past this JobMngConfig.
        // The caller should check isMatch first, because init expects an element of the right
        // kind.
        init(stack.popElement());

    }

    /**
     * read attributes and Parameter children of the element
     *
     * @param elem source element
     */
    private       void       init(final org.w3c.dom.Element elem) {

        // Stack over this element's children. Only the Parameter elements at its front are
        // consumed by the loop below.
        RStack stack = new RStack(elem);

        // Attributes are read before the children. A missing attribute gives whatever URelaxer
        // returns for it, and the output methods skip fields that are null.
        serverName_       = URelaxer.getAttributePropertyAsString(elem,  "ServerName");
        serverIP_         = URelaxer.getAttributePropertyAsString(elem,  "ServerIP");
        serverPort_       = URelaxer.getAttributePropertyAsString(elem,  "ServerPort");
        get_              = URelaxer.getAttributePropertyAsString(elem,  "Get");
        timeStamp_        = URelaxer.getAttributePropertyAsString(elem,  "TimeStamp");

        // Reset so that re-running init on an existing instance does not keep old parameters.
        parameter_.clear();
        // Consumes consecutive matching Parameter children in document order. It stops at the
        // first child that does not match, and any children after that are silently ignored.
        while(RlxParameter.isMatch(stack)) {
            addParameter(new RlxParameter(stack));
        }


    }


    public Object clone() {

        // Deep copy through the copy constructor: attributes are copied and each parameter is
        // cloned.
        return new RlxJobMngConfig(this);

    }

    /**
     * Create element with its subelements.
     *
     * @param owner owner object
     */
    public void makeElement(final Node owner) {

        Document owner_doc;

        // A Document has no owner document of its own, since its getOwnerDocument returns null. It
        // must therefore be used directly as the factory.
        if (owner instanceof Document) {
            owner_doc = (Document)owner;
        } else {
            owner_doc = owner.getOwnerDocument();
        }

        // Attributes and children are filled in before the element is attached to the owner.
        final org.w3c.dom.Element elem = owner_doc.createElement("JobMngConfig");

        if (serverName_ != null)
            URelaxer.setAttributePropertyByString(elem, "ServerName"        ,  serverName_);
        if (serverIP_ != null)
            URelaxer.setAttributePropertyByString(elem, "ServerIP"          ,  serverIP_);
        if (serverPort_ != null)
            URelaxer.setAttributePropertyByString(elem, "ServerPort"        ,  serverPort_);
        if (get_ != null)
            URelaxer.setAttributePropertyByString(elem, "Get"         ,  get_);
        if (timeStamp_ != null)
            URelaxer.setAttributePropertyByString(elem, "TimeStamp"          ,  timeStamp_);

        // Children are added in list order, so a read followed by a write keeps the parameter
        // order.
        for (int i = 0,len = parameter_.size();i< len;++i) {
            ((RlxParameter)parameter_.get(i)).makeElement(elem);
        }

        // Appending to a Document that already has a document element throws DOMException.
        // makeDocument always starts from a new document.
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
        // File.toURL does not escape characters such as spaces; the URL overload reads from the
        // resulting URL.
        setup(file.toURL());
    }


    /**
     * setup from String.
     *
     * @param uri JobMngConfig instance URI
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
     * @param url URL to JobMngConfig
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
     * @param in InputStream instance to JobMngConfig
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
     * @param src InputSource of JobMngConfig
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
     * @param in Reader instance to JobMngConfig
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
     * Getter method of 'serverName'.
     *
     * @return String
     */
    public final java.lang.String getServerName() {
        return serverName_;
    }

    /**
     * Setter method of 'serverName'.
     *
     * @param setValue new value
     */
    public final void setServerName(final java.lang.String setValue) {
        serverName_ = setValue;
    }

    /**
     * Getter method of 'serverIP'.
     *
     * @return String
     */
    public final java.lang.String getServerIP() {
        return serverIP_;
    }

    /**
     * Setter method of 'serverIP'.
     *
     * @param setValue new value
     */
    public final void setServerIP(final java.lang.String setValue) {
        serverIP_ = setValue;
    }

    /**
     * Getter method of 'serverPort'.
     *
     * @return String
     */
    public final java.lang.String getServerPort() {
        return serverPort_;
    }

    /**
     * Setter method of 'serverPort'.
     *
     * @param setValue new value
     */
    public final void setServerPort(final java.lang.String setValue) {
        serverPort_ = setValue;
    }

    /**
     * Getter method of 'get'.
     *
     * @return String
     */
    public final java.lang.String getGet() {
        return get_;
    }

    /**
     * Setter method of 'get'.
     *
     * @param setValue new value
     */
    public final void setGet(final java.lang.String setValue) {
        get_ = setValue;
    }

    /**
     * Getter method of 'timeStamp'.
     *
     * @return String
     */
    public final java.lang.String getTimeStamp() {
        return timeStamp_;
    }

    /**
     * Setter method of 'timeStamp'.
     *
     * @param setValue new value
     */
    public final void setTimeStamp(final java.lang.String setValue) {
        timeStamp_ = setValue;
    }

    /**
     * Returns the RlxParameter[].
     *
     * @return RlxParameter[]
     */
    public final RlxParameter[] getParameter() {
        final RlxParameter[] getValue = new RlxParameter[parameter_.size()];
        // Returns a new array on each call, but the RlxParameter objects are the same ones held in
        // the list, so changes to them affect this instance.
        return (RlxParameter[])parameter_.toArray(getValue);
    }

    /**
     * Set the RlxParameter[].
     *
     * @param setValue new parameters
     */
    public final void setParameter(final RlxParameter[] setValue) {
        // Clears before adding, so a null array throws NullPointerException after the old
        // parameters are already gone. Null elements are stored as they are.
        parameter_.clear();
        for (int i = 0;i< setValue.length;++i) {
            addParameter(setValue[i]);
        }
    }


    /**
     * Method to set the RlxParameter.
     *
     * @param val the only parameter
     */
    public final void setParameter(final RlxParameter val) {

        // The single-parameter form replaces the whole list with exactly one entry, which may be
        // null.
        parameter_.clear();
        addParameter(val);

    }


    /**
     * Method to add the RlxParameter.
     *
     * @param val parameter to add
     */
    public final void addParameter(final RlxParameter val) {

        parameter_.add(val);

    }


    /**
     * Method to add the RlxParameter[].
     *
     * @param val parameters to add
     */
    public final void addParameter(final RlxParameter[] val) {

        for (int i = 0;i< val.length;++i) {
            addParameter(val[i]);
        }

    }


    /**
     * Method to get size of the RlxParameter.
     *
     * @return number of parameters
     */
    public final int sizeParameter() {

        return parameter_.size();

    }

    /**
     * Method to get the RlxParameter at <code>index</code> position.
     *
     * @return RlxParameter
     */
    public final RlxParameter getParameter(final int index) {
        // Throws IndexOutOfBoundsException when index is outside 0..sizeParameter()-1.
        return (RlxParameter)parameter_.get(index);
    }

    public final void setParameter(final int index, final RlxParameter val) {
        parameter_.set(index, val);
    }

    public final void addParameter(final int index, final RlxParameter val) {
        parameter_.add(index, val);
    }

    public final void removeParameter(final int index) {
        parameter_.remove(index);
    }

    public final void removeParameter(final RlxParameter val) {
        // Uses equals, which RlxParameter does not override in the code shown, so this removes the
        // first entry identical to val.
        parameter_.remove(val);
    }

    public final void clearParameter() {
        parameter_.clear();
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

        // Attribute order in the text output is fixed as ServerName, ServerIP, ServerPort, Get,
        // TimeStamp. The StringBuffer, Writer and PrintWriter overloads must stay identical to one
        // another.
        buf.append("<JobMngConfig");

        if (serverName_ != null) {
            buf.append(" ServerName=\"");
            // Values are escaped for use inside a double-quoted attribute, so quotes in a value
            // cannot end the attribute early.
            buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getServerName())));
            buf.append("\"");
        }

        if (serverIP_ != null) {
            buf.append(" ServerIP=\"");
            buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getServerIP())));
            buf.append("\"");
        }

        if (serverPort_ != null) {
            buf.append(" ServerPort=\"");
            buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getServerPort())));
            buf.append("\"");
        }

        if (get_ != null) {
            buf.append(" Get=\"");
            buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getGet())));
            buf.append("\"");

        }
        if (timeStamp_ != null) {
            buf.append(" TimeStamp=\"");
            buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getTimeStamp())));
            buf.append("\"");

        }

        // Always written as an open and close tag pair, even with no parameters, for example
        // <JobMngConfig ...></JobMngConfig>.
        buf.append(">");

        for (int i = 0,len = parameter_.size();i< len;++i) {
            ((RlxParameter)parameter_.get(i)).makeTextElement(buf);
        }

        buf.append("</JobMngConfig>");

    }


    /**
     * create Element in 'buf'.
     *
     * @param buf        buffer for writing
     * @throws java.io.IOException
     */
    public void makeTextElement(final java.io.Writer buf) throws java.io.IOException {

        buf.write("<JobMngConfig");

        if (serverName_ != null) {
            buf.write(" ServerName=\"");
            buf.write(URelaxer.escapeAttrQuot(URelaxer.getString(getServerName())));
            buf.write("\"");
        }

        if (serverIP_ != null) {
            buf.write(" ServerIP=\"");
            buf.write(URelaxer.escapeAttrQuot(URelaxer.getString(getServerIP())));
            buf.write("\"");
        }

        if (serverPort_ != null) {
            buf.write(" ServerPort=\"");
            buf.write(URelaxer.escapeAttrQuot(URelaxer.getString(getServerPort())));
            buf.write("\"");
        }

        if (get_ != null) {
            buf.write(" Get=\"");
            buf.write(URelaxer.escapeAttrQuot(URelaxer.getString(getGet())));
            buf.write("\"");

        }
        if (timeStamp_ != null) {
            buf.write(" TimeStamp=\"");
            buf.write(URelaxer.escapeAttrQuot(URelaxer.getString(getTimeStamp())));
            buf.write("\"");

        }

        buf.write(">");

        for (int i = 0,len = parameter_.size();i< len;++i) {
            ((RlxParameter)parameter_.get(i)).makeTextElement(buf);
        }

        buf.write("</JobMngConfig>");

    }


    /**
     * create Element in 'buf'.
     *
     * @param buf buffer for writing
     */
    public void makeTextElement(final java.io.PrintWriter buf) {

        // PrintWriter does not throw on errors; a caller must check checkError() to detect a
        // failed write.
        buf.print("<JobMngConfig");

        if (serverName_ != null) {
            buf.print(" ServerName=\"");
            buf.print(URelaxer.escapeAttrQuot(URelaxer.getString(getServerName())));
            buf.print("\"");
        }

        if (serverIP_ != null) {
            buf.print(" ServerIP=\"");
            buf.print(URelaxer.escapeAttrQuot(URelaxer.getString(getServerIP())));
            buf.print("\"");
        }

        if (serverPort_ != null) {
            buf.print(" ServerPort=\"");
            buf.print(URelaxer.escapeAttrQuot(URelaxer.getString(getServerPort())));
            buf.print("\"");
        }

        if (get_ != null) {
            buf.print(" Get=\"");
            buf.print(URelaxer.escapeAttrQuot(URelaxer.getString(getGet())));
            buf.print("\"");

        }
        if (timeStamp_ != null) {
            buf.print(" TimeStamp=\"");
            buf.print(URelaxer.escapeAttrQuot(URelaxer.getString(getTimeStamp())));
            buf.print("\"");

        }

        buf.print(">");

        for (int i = 0,len = parameter_.size();i< len;++i) {
            ((RlxParameter)parameter_.get(i)).makeTextElement(buf);
        }

        buf.print("</JobMngConfig>");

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
    public String getServerNameAsString() {

        return URelaxer.getString(getServerName());

    }


    /**
     * Format the attribute to get().
     *
     * @return converted attribute variable.
     */
    public String getServerIPAsString() {

        return URelaxer.getString(getServerIP());

    }


    /**
     * Format the attribute to get().
     *
     * @return converted attribute variable.
     */
    public String getServerPortAsString() {

        return URelaxer.getString(getServerPort());

    }


    /**
     * Format the attribute to get().
     *
     * @return converted attribute variable.
     */
    public String getGetAsString() {

        return URelaxer.getString(getGet());

    }


    /**
     * Format the attribute to get().
     *
     * @return converted attribute variable.
     */
    public String getTimeStampAsString() {

        return URelaxer.getString(getTimeStamp());

    }


    /**
     * Format the attribute to set(String).
     *
     * @param val attribute value should set
     */
    public void setServerNameByString(final String val) {

        setServerName(val);

    }


    /**
     * Format the attribute to set(String).
     *
     * @param val attribute value should set
     */
    public void setServerIPByString(final String val) {

        setServerIP(val);

    }


    /**
     * Format the attribute to set(String).
     *
     * @param val attribute value should set
     */
    public void setServerPortByString(final String val) {

        setServerPort(val);

    }


    /**
     * Format the attribute to set(String).
     *
     * @param val attribute value should set
     */
    public void setGetByString(final String val) {

        setGet(val);

    }


    /**
     * Format the attribute to set(String).
     *
     * @param val attribute value should set
     */
    public void setTimeStampByString(final String val) {

        setTimeStamp(val);

    }


    public String toString() {
        try {
            // The catch covers runtime failures during text output; if one occurs, Object's
            // default representation is returned instead.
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

        if (!URelaxer.isTargetElement(peekElem, "JobMngConfig"))
            return false;

        // Walks the children on a scratch stack, so the caller's stack is not changed while
        // checking.
        final RStack tmpStack = new RStack(peekElem);
        int parameterCount = 0;
        
        // Each matching Parameter child is popped here. The count is only incremented and never
        // read; the loop is there to consume the children.
        while(RlxParameter.isMatchHungry(tmpStack)) {
            ++parameterCount;
        }

    // Matches only if every child is a Parameter. Any other child element makes the whole
    // JobMngConfig fail to match.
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

        return RlxJobMngConfig.isMatch(peekElem);

    }


    /**
     * Determine the next Element's type and pop it from the stack when it matches
     *
     * @param stack stack to check
     * @return true if the next element matched and was popped
     */
    public static boolean isMatchHungry(final RStack stack) {

        // Pops only on a match, so on false the caller's stack is left exactly as it was.
        final org.w3c.dom.Element peekElem = stack.peekElement();
        if (peekElem == null) {
            return false;
        }
        if (RlxJobMngConfig.isMatch(peekElem)) {
            stack.popElement();
            return true;
        } else {
            return false;
        }

    }


}
