/*
 * Holds one SearchKeys record of seven attribute values (name, category, an only-log flag, a
 * submission time, status, file and an optional end time) and moves it between Java fields and
 * XML. Values come in through the setup overloads. File, system-id string, URL, stream, input
 * source and reader inputs are parsed by UJAXP into a Document, whose root element goes to init,
 * which reads every attribute through URelaxer. An RStack source instead gives up its next element
 * by popping. Going out, makeElement and makeDocument build DOM nodes, while the makeTextElement
 * overloads write the same attributes as markup text. The static isMatch methods test an element
 * or the top of an RStack before it is parsed.
 */
package jp.co.pelvalix.egleg.rlx.procjoblog;

/**
 * The boolean and long fields have no null state and are always written on output; the String
 * fields and the boxed end time are optional and written only when non-null.
 */
public class RlxSearchKeys implements java.io.Serializable, Cloneable {
    private java.lang.String name_;
    private java.lang.String category_;
    private boolean onlyLog_;
    private long submissionDateTime_;
    private java.lang.String status_;
    private java.lang.String file_;
    /**
     * Boxed so that an absent end time can be told apart from every number; null means unset.
     */
    private java.lang.Long endDateTime_;

    /**
     * Starts the three String keys as empty strings rather than null, so they are emitted on
     * output, while File and EndDateTime stay null and are left out; OnlyLog starts false and
     * SubmissionDateTime zero.
     */
    public RlxSearchKeys() {
        name_ = "";
        category_ = "";
        status_ = "";
    }

    public RlxSearchKeys(RlxSearchKeys first) {
        setup(first);
    }

    /**
     * Consumes the next element from the stack, as setup(RStack) pops rather than peeks.
     */
    public RlxSearchKeys(RStack first) {
        setup(first);
    }

    /**
     * Reads from the document's root element.
     */
    public RlxSearchKeys(org.w3c.dom.Document first) {
        setup(first.getDocumentElement());
    }

    public RlxSearchKeys(org.w3c.dom.Element first) {
        setup(first);
    }

    /**
     * Parses the file and reads its root element; parse and I/O failures propagate as the declared
     * exceptions.
     */
    public RlxSearchKeys(java.io.File first) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(first);
    }

    public RlxSearchKeys(java.lang.String first) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(first);
    }

    public RlxSearchKeys(java.net.URL first) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(first);
    }

    public RlxSearchKeys(java.io.InputStream first) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(first);
    }

    public RlxSearchKeys(org.xml.sax.InputSource first) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(first);
    }

    public RlxSearchKeys(java.io.Reader first) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(first);
    }

    /**
     * Copies field by field through the public accessors. The EndDateTime copy goes through the
     * boxed getter, so a source with no EndDateTime leaves this object's EndDateTime null as well.
     */
    public void setup(RlxSearchKeys first) {
        setName(first.getName());
        setCategory(first.getCategory());
        setOnlyLog(first.getOnlyLog());
        setSubmissionDateTime(first.getSubmissionDateTime());
        setStatus(first.getStatus());
        setFile(first.getFile());
        setEndDateTime(first.getEndDateTimeAsLong());
    }

    public void setup(org.w3c.dom.Document first) {
        setup(first.getDocumentElement());
    }

    public void setup(org.w3c.dom.Element first) {
        init(first);
    }

    /**
     * Pops, not peeks, so the stack advances past this element; isMatch(RStack) only peeks and
     * pairs with this, whereas isMatchHungry would already have removed the element before this
     * pop.
     */
    public void setup(RStack pop) {
        org.w3c.dom.Element first = pop.popElement();

        init(first);
    }

    /**
     * Overwrites every field from the element's attributes, so nothing from earlier state survives
     * a setup call; how absent or malformed attributes become values is left to URelaxer, and only
     * EndDateTime is read into a boxed Long that can hold null.
     */
    private void init(org.w3c.dom.Element target) {
        RStack stack = new RStack(target);

        name_ = URelaxer.getAttributePropertyAsString(target, "Name");
        category_ = URelaxer.getAttributePropertyAsString(target, "Category");
        onlyLog_ = URelaxer.getAttributePropertyAsBoolean(target, "OnlyLog");
        submissionDateTime_ = URelaxer.getAttributePropertyAsLong(target, "SubmissionDateTime");
        status_ = URelaxer.getAttributePropertyAsString(target, "Status");
        file_ = URelaxer.getAttributePropertyAsString(target, "File");
        endDateTime_ = URelaxer.getAttributePropertyAsLongObject(target, "EndDateTime");
    }

    /**
     * Built through the copy constructor, so it inherits the same EndDateTime behaviour: a missing
     * EndDateTime stays null in the clone.
     */
    public Object clone() {
        return new RlxSearchKeys(this);
    }

    public void makeElement(org.w3c.dom.Node target) {
        org.w3c.dom.Document targetDocument;

        // Accepts either a Document, which then gets the new element as its child, or any node
        // inside a document, whose owner document creates the element so it can be appended there.
        if (target instanceof org.w3c.dom.Document) {
            targetDocument = (org.w3c.dom.Document) target;
        } else {
            targetDocument = target.getOwnerDocument();
        }
        org.w3c.dom.Element element = targetDocument.createElement("SearchKeys");

        // String and end-time attributes are written only when non-null; OnlyLog and
        // SubmissionDateTime are primitives and are always written.
        if (name_ != null) {
            URelaxer.setAttributePropertyByString(element, "Name", name_);
        }
        if (category_ != null) {
            URelaxer.setAttributePropertyByString(element, "Category", category_);
        }
        URelaxer.setAttributePropertyByBoolean(element, "OnlyLog", onlyLog_);
        URelaxer.setAttributePropertyByLong(element, "SubmissionDateTime", submissionDateTime_);
        if (status_ != null) {
            URelaxer.setAttributePropertyByString(element, "Status", status_);
        }
        if (file_ != null) {
            URelaxer.setAttributePropertyByString(element, "File", file_);
        }
        if (endDateTime_ != null) {
            URelaxer.setAttributePropertyByLong(element, "EndDateTime", endDateTime_.longValue());
        }
        // Appended after all attributes are set, as the new last child of target.
        target.appendChild(element);
    }

    public void setup(java.io.File first) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        // Goes through a URL built from the file and then the URL overload.
        setup(first.toURL());
    }

    public void setup(java.lang.String systemId) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(systemId, 0));
    }

    public void setup(java.net.URL first) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(first, 0));
    }

    /**
     * Each stream-like overload parses into a Document and then reads its root element through
     * setup(Document); the stream is handed straight to UJAXP.
     */
    public void setup(java.io.InputStream in) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(in, 0));
    }

    public void setup(org.xml.sax.InputSource first) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(first, 0));
    }

    public void setup(java.io.Reader in) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(in, 0));
    }

    public org.w3c.dom.Document makeDocument() throws javax.xml.parsers.ParserConfigurationException {
        // The new document is empty, so makeElement makes the SearchKeys element its root.
        org.w3c.dom.Document targetDomDocument = UJAXP.makeDocument();

        makeElement(targetDomDocument);

        return targetDomDocument;
    }

    //name

    public final java.lang.String getName() {
        return name_;
    }

    public final void setName(java.lang.String name) {
        name_ = name;
    }

    //category

    public final java.lang.String getCategory() {
        return category_;
    }

    public final void setCategory(java.lang.String category) {
        category_ = category;
    }

    //onlyLog

    public final boolean getOnlyLog() {
        return onlyLog_;
    }

    public final void setOnlyLog(boolean onlyLog) {
        onlyLog_ = onlyLog;
    }

    //submissionDateTime

    public final long getSubmissionDateTime() {
        return submissionDateTime_;
    }

    public final void setSubmissionDateTime(long submissionDateTime) {
        submissionDateTime_ = submissionDateTime;
    }

    //status

    public final java.lang.String getStatus() {
        return status_;
    }

    public final void setStatus(java.lang.String status) {
        status_ = status;
    }

    //file

    public final java.lang.String getFile() {
        return file_;
    }

    public final void setFile(java.lang.String file) {
        file_ = file;
    }

    //endDateTime

    public long getEndDateTime() {
        // Returns -1 when no end time is set, so a stored -1 and an unset value look the same
        // here; use checkEndDateTime or getEndDateTimeAsLong to tell them apart. For example,
        // unset gives -1 and a stored 5000 gives 5000.
        if (endDateTime_ == null) {
            return -1;
        }
        return endDateTime_.longValue();
    }

    public long getEndDateTime(long x) {
        // Caller-chosen fallback: with no end time, getEndDateTime(0) returns 0, while a stored
        // 5000 still returns 5000.
        if (endDateTime_ == null) {
            return x;
        }
        return endDateTime_.longValue();
    }

    public java.lang.Long getEndDateTimeAsLong() {
        return endDateTime_;
    }

    public boolean checkEndDateTime() {
        return endDateTime_ != null;
    }

    public void setEndDateTime(long endDateTime) {
        // Always boxes, so after this call checkEndDateTime is true, even for -1.
        endDateTime_ = new java.lang.Long(endDateTime);
    }

    public void setEndDateTime(java.lang.Long endDateTime) {
        // Passing null clears the end time, so output then omits EndDateTime and getEndDateTime
        // returns -1.
        endDateTime_ = endDateTime;
    }

    //output

    public java.lang.String makeTextDocument() {
        // Builds the whole element as one string through the StringBuffer overload.
        StringBuffer buffer = new StringBuffer();

        makeTextElement(buffer);

        return new java.lang.String(buffer);
    }

    public void makeTextElement(StringBuffer buffer) {
        // Writes an open and a close tag with nothing between them; attribute order and null
        // checks match makeElement, and the Writer and PrintWriter overloads repeat this sequence,
        // so a change to one belongs in all three.
        buffer.append("<SearchKeys");
        if (name_ != null) {
            buffer.append(" Name=\"");
            // String values pass through escapeAttrQuot before being placed inside double quotes;
            // the boolean and long values are written without escaping.
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            buffer.append("\"");
        }
        if (category_ != null) {
            buffer.append(" Category=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getCategory())));
            buffer.append("\"");
        }
        buffer.append(" OnlyLog=\"");
        buffer.append(URelaxer.getString(getOnlyLog()));
        buffer.append("\"");
        buffer.append(" SubmissionDateTime=\"");
        buffer.append(URelaxer.getString(getSubmissionDateTime()));
        buffer.append("\"");
        if (status_ != null) {
            buffer.append(" Status=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
            buffer.append("\"");
        }
        if (file_ != null) {
            buffer.append(" File=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getFile())));
            buffer.append("\"");
        }
        if (endDateTime_ != null) {
            buffer.append(" EndDateTime=\"");
            // The null check above means the primitive getter returns the stored value here, never
            // its -1 fallback.
            buffer.append(URelaxer.getString(getEndDateTime()));
            buffer.append("\"");
        }
        buffer.append(">");
        buffer.append("</SearchKeys>");
    }

    public void makeTextElement(java.io.Writer out) throws java.io.IOException {
        // Same output as the StringBuffer version, written straight to the Writer; an IOException
        // can stop it partway, leaving a partial tag in the output.
        out.write("<SearchKeys");
        if (name_ != null) {
            out.write(" Name=\"");
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            out.write("\"");
        }
        if (category_ != null) {
            out.write(" Category=\"");
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getCategory())));
            out.write("\"");
        }
        out.write(" OnlyLog=\"");
        out.write(URelaxer.getString(getOnlyLog()));
        out.write("\"");
        out.write(" SubmissionDateTime=\"");
        out.write(URelaxer.getString(getSubmissionDateTime()));
        out.write("\"");
        if (status_ != null) {
            out.write(" Status=\"");
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
            out.write("\"");
        }
        if (file_ != null) {
            out.write(" File=\"");
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getFile())));
            out.write("\"");
        }
        if (endDateTime_ != null) {
            out.write(" EndDateTime=\"");
            out.write(URelaxer.getString(getEndDateTime()));
            out.write("\"");
        }
        out.write(">");
        out.write("</SearchKeys>");
    }

    public void makeTextElement(java.io.PrintWriter out) {
        // PrintWriter methods do not throw IOException, so this overload declares none; write
        // errors only show through the PrintWriter's own error state.
        out.print("<SearchKeys");
        if (name_ != null) {
            out.print(" Name=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            out.print("\"");
        }
        if (category_ != null) {
            out.print(" Category=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getCategory())));
            out.print("\"");
        }
        out.print(" OnlyLog=\"");
        out.print(URelaxer.getString(getOnlyLog()));
        out.print("\"");
        out.print(" SubmissionDateTime=\"");
        out.print(URelaxer.getString(getSubmissionDateTime()));
        out.print("\"");
        if (status_ != null) {
            out.print(" Status=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
            out.print("\"");
        }
        if (file_ != null) {
            out.print(" File=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getFile())));
            out.print("\"");
        }
        if (endDateTime_ != null) {
            out.print(" EndDateTime=\"");
            out.print(URelaxer.getString(getEndDateTime()));
            out.print("\"");
        }
        out.print(">");
        out.print("</SearchKeys>");
    }

    public void makeTextAttribute(StringBuffer buffer) {
    }

    public void makeTextAttribute(java.io.Writer out) throws java.io.IOException {
    }

    public void makeTextAttribute(java.io.PrintWriter out) {
    }

    public java.lang.String getNameAsString() {
        return URelaxer.getString(getName());
    }

    public java.lang.String getCategoryAsString() {
        return URelaxer.getString(getCategory());
    }

    public java.lang.String getOnlyLogAsString() {
        return URelaxer.getString(getOnlyLog());
    }

    public java.lang.String getSubmissionDateTimeAsString() {
        return URelaxer.getString(getSubmissionDateTime());
    }

    public java.lang.String getStatusAsString() {
        return URelaxer.getString(getStatus());
    }

    public java.lang.String getFileAsString() {
        return URelaxer.getString(getFile());
    }

    public java.lang.String getEndDateTimeAsString() {
        // Goes through getEndDateTime(), so an unset end time yields the text for -1 rather than
        // null.
        return URelaxer.getString(getEndDateTime());
    }

    public void setNameByString(java.lang.String name) {
        setName(name);
    }

    public void setCategoryByString(java.lang.String category) {
        setCategory(category);
    }

    public void setOnlyLogByString(java.lang.String onlyLog) {
        // new Boolean(String) is true only for "true" in any letter case; every other string, and
        // null, gives false. For example "TRUE" sets true and "yes" sets false.
        setOnlyLog(new java.lang.Boolean(onlyLog).booleanValue());
    }

    public void setSubmissionDateTimeByString(java.lang.String submissionDateTime) {
        // Long.parseLong throws NumberFormatException for null, non-numeric or out-of-range text,
        // such as "12a" or "9223372036854775808", and the field then keeps its old value.
        setSubmissionDateTime(java.lang.Long.parseLong(submissionDateTime));
    }

    public void setStatusByString(java.lang.String status) {
        setStatus(status);
    }

    public void setFileByString(java.lang.String file) {
        setFile(file);
    }

    public void setEndDateTimeByString(java.lang.String endDateTime) {
        // Same parsing as SubmissionDateTime; a string can set an end time but never clear it,
        // since bad input throws instead of storing null.
        setEndDateTime(java.lang.Long.parseLong(endDateTime));
    }

    public java.lang.String toString() {
        try {
            // Any exception while building the text falls back to the default Object
            // representation instead of propagating.
            return makeTextDocument();
        } catch (Exception x) {
            return super.toString();
        }
    }

    public static boolean isMatch(org.w3c.dom.Element element) {
        // Decides only from URelaxer.isTargetElement on the name SearchKeys and then the
        // isEmptyElement test of an RStack built over the element; both must pass.
        if (!URelaxer.isTargetElement(element, "SearchKeys")) {
            return false;
        }
        RStack stack = new RStack(element);

        int state = 0;
        if (!stack.isEmptyElement()) {
            return false;
        }
        return true;
    }

    public static boolean isMatch(RStack stack) {
        // Peeks without consuming, so the stack is unchanged whatever the result; a null top
        // element yields false.
        org.w3c.dom.Element element = stack.peekElement();

        if (element == null) {
            return false;
        }
        return isMatch(element);
    }

    public static boolean isMatchHungry(RStack stack) {
        org.w3c.dom.Element element = stack.peekElement();

        if (element == null) {
            return false;
        }
        if (isMatch(element)) {
            // Consumes the element only on a match; on a miss the stack is left as it was, so
            // another candidate type can be tried.
            stack.popElement();
            return true;
        }
        return false;
    }
}
