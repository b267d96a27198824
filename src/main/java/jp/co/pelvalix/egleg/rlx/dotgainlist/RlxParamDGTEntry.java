/*
 * Holds one ParamDGTEntry record as an XML element with attributes only: three strings, two long
 * timestamps, a modifying user and an optional Built-in flag. Every parsing path ends in init,
 * which reads each attribute through URelaxer. The File, String, URL, stream, InputSource and
 * Reader forms first build a DOM Document with UJAXP and then use its root element. Output goes
 * the other way, into a DOM node through makeElement or as text through the three makeTextElement
 * methods, all with the same attribute order. The static isMatch methods let a parent such as
 * RlxParamDGTList test the next element on an RStack before building an entry from it.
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

public class RlxParamDGTEntry implements java.io.Serializable, Cloneable{


    /**
     * Strings start empty rather than null, so output writes them as empty attributes. The
     * timestamps start at zero, and builtIn_ stays null, so no Built-in attribute is written until
     * it is set.
     */
    public RlxParamDGTEntry() {

        name_ = "";
        filePath_ = "";
        internalName_ = "";
        modifiedUser_ = "";
    }

    public RlxParamDGTEntry(RlxParamDGTEntry _T) {
        setup(_T);
    }

    /**
     * Consumes the next element from the stack. RlxParamDGTList.init calls isMatch(RStack) before
     * each use of this constructor.
     */
    public RlxParamDGTEntry(RStack _stack) {
        setup(_stack);
    }

    public RlxParamDGTEntry(Document _doc) {
        setup(_doc.getDocumentElement());
    }

    public RlxParamDGTEntry(Element _e) {
        setup(_e);
    }

    public RlxParamDGTEntry(File _f) throws java.io.IOException, SAXException, ParserConfigurationException {
        setup(_f);
    }

    public RlxParamDGTEntry(String _f) throws java.io.IOException, SAXException, ParserConfigurationException {
        setup(_f);
    }

    public RlxParamDGTEntry(URL _u) throws java.io.IOException, SAXException, ParserConfigurationException {
        setup(_u);
    }

    public RlxParamDGTEntry(InputStream _i) throws java.io.IOException, SAXException, ParserConfigurationException {
        setup(_i);
    }

    public RlxParamDGTEntry(InputSource _is) throws java.io.IOException, SAXException, ParserConfigurationException {
        setup(_is);
    }

    public RlxParamDGTEntry(Reader _r) throws java.io.IOException, SAXException, ParserConfigurationException {
        setup(_r);
    }


    /**
     * Copies field by field through the accessors. Built-in goes through getBuiltIn(), which turns
     * null into false, so the copy always has an explicit flag: a source with no flag gives a copy
     * that writes Built-in as false.
     */
    public void setup(RlxParamDGTEntry _T) {
        setName(_T.getName());
        setFilePath(_T.getFilePath());
        setInternalName(_T.getInternalName());
        setCreatedDateTime(_T.getCreatedDateTime());
        setModifiedDateTime(_T.getModifiedDateTime());
        setModifiedUser(_T.getModifiedUser());
        setBuiltIn(_T.getBuiltIn());
    }

    public void setup(Document _doc) {
        setup(_doc.getDocumentElement());
    }

    public void setup(Element _e) {
        init(_e);
    }

    /**
     * Pops the element, so the caller's stack moves past this entry.
     */
    public void setup(RStack _stack) {
        init(_stack.popElement());
    }

    /**
     * Overwrites every field from the element's attributes, so nothing from earlier state survives
     * a second setup. Attribute names read here must match the ones written by makeElement and by
     * all three makeTextElement methods.
     */
    private void init(Element _e) {

        RStack stack = new RStack(_e);

        {
            name_ = URelaxer.getAttributePropertyAsString(_e, "Name");
        }
        {
            filePath_ = URelaxer.getAttributePropertyAsString(_e, "FilePath");
        }
        {
            internalName_ = URelaxer.getAttributePropertyAsString(_e, "InternalName");
        }
        {
            createdDateTime_ = URelaxer.getAttributePropertyAsLong(_e, "CreatedDateTime");
        }
        {
            modifiedDateTime_ = URelaxer.getAttributePropertyAsLong(_e, "ModifiedDateTime");
        }
        {
            modifiedUser_ = URelaxer.getAttributePropertyAsString(_e, "ModifiedUser");
        }
        {
            // Kept as a Boolean object so that null can mean the flag is not set, which
            // checkBuiltIn reports.
            builtIn_ = URelaxer.getAttributePropertyAsBooleanObject(_e, "Built-in");
        }
    }

    /**
     * Builds a new instance through the copy constructor instead of super.clone. Like
     * setup(RlxParamDGTEntry), the result always carries an explicit Built-in flag.
     */
    public Object clone() {
        return new RlxParamDGTEntry(this);
    }


    /**
     * Creates a ParamDGTEntry element and appends it as the parent's last child. A Document parent
     * serves as its own factory because getOwnerDocument returns null for a Document node.
     */
    public void makeElement(Node _parent) {

        Document doc;

        if(_parent instanceof Document) {
            doc = (Document)_parent;
        } else {
            doc = _parent.getOwnerDocument();
        }

        Element X = doc.createElement("ParamDGTEntry");

        // Null strings are left out entirely. The two long timestamps are always written, because
        // a primitive has no absent state.
        if(name_ != null) {
            URelaxer.setAttributePropertyByString(X, "Name", name_);
        }
        if(filePath_ != null) {
            URelaxer.setAttributePropertyByString(X, "FilePath", filePath_);
        }
        if(internalName_ != null) {
            URelaxer.setAttributePropertyByString(X, "InternalName", internalName_);
        }
        URelaxer.setAttributePropertyByLong(X, "CreatedDateTime", createdDateTime_);
        URelaxer.setAttributePropertyByLong(X, "ModifiedDateTime", modifiedDateTime_);
        if(modifiedUser_ != null) {
            URelaxer.setAttributePropertyByString(X, "ModifiedUser", modifiedUser_);
        }
        if(builtIn_ != null) {
            URelaxer.setAttributePropertyByBoolean(X, "Built-in", builtIn_.booleanValue());
        }


        // With a Document parent this element becomes the root, and a DOM Document accepts only
        // one root element, so makeDocument works on a fresh document.
        _parent.appendChild(X);
        return;
    }


    /**
     * Converts the file to a URL and parses it through the URL overload.
     */
    public void setup(File _f) throws java.io.IOException, SAXException, ParserConfigurationException {
        setup(_f.toURL());
    }


    /**
     * Passes the string unchanged to UJAXP.getDocument. Every parsing overload passes the same
     * second argument.
     */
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

    /**
     * Creates a fresh Document whose root element is this entry.
     */
    public Document makeDocument() throws ParserConfigurationException {
        Document doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }

    public final java.lang.String getName() {
        return name_;
    }
    public final void setName(java.lang.String arg) {
        name_ = arg;
    }
    public final java.lang.String getFilePath() {
        return filePath_;
    }
    public final void setFilePath(java.lang.String arg) {
        filePath_ = arg;
    }
    public final java.lang.String getInternalName() {
        return internalName_;
    }
    public final void setInternalName(java.lang.String arg) {
        internalName_ = arg;
    }
    public final long getCreatedDateTime() {
        return createdDateTime_;
    }
    public final void setCreatedDateTime(long arg) {
        createdDateTime_ = arg;
    }
    public final long getModifiedDateTime() {
        return modifiedDateTime_;
    }
    public final void setModifiedDateTime(long arg) {
        modifiedDateTime_ = arg;
    }
    public final java.lang.String getModifiedUser() {
        return modifiedUser_;
    }
    public final void setModifiedUser(java.lang.String arg) {
        modifiedUser_ = arg;
    }
    /**
     * An unset flag reads as false. Use getBuiltIn(boolean) for another default, or checkBuiltIn
     * to tell unset apart from false.
     */
    public boolean getBuiltIn() {
        if(builtIn_ == null) {
            return false;
        }
        return builtIn_.booleanValue();
    }
    public boolean getBuiltIn(boolean _def) {
        if(builtIn_ == null) {
            return _def;
        }
        return builtIn_.booleanValue();
    }
    /**
     * Returns the raw flag, which is null when unset.
     */
    public java.lang.Boolean getBuiltInAsBoolean() {
        return builtIn_;
    }
    public boolean checkBuiltIn() {
        return builtIn_ != null;
    }
    /**
     * Boxes the value, so checkBuiltIn is true after this call.
     */
    public void setBuiltIn(boolean arg) {
        builtIn_ = new Boolean(arg);
    }
    public void setBuiltIn(java.lang.Boolean arg) {
        builtIn_ = arg;
    }

    /**
     * Returns the same markup as makeElement as a string, with no XML declaration in front.
     */
    public String makeTextDocument() {
        StringBuffer sb = new StringBuffer();
        makeTextElement(sb);
        return new String(sb);
    }

    /**
     * Strings pass through URelaxer.escapeAttrQuot before they go inside double quotes; the
     * timestamps and the flag are written without escaping. The order and the null checks match
     * makeElement and the Writer and PrintWriter methods, so a change in one must be repeated in
     * all four.
     */
    public void makeTextElement(StringBuffer sb) {
        sb.append("<ParamDGTEntry");
        if(name_ != null) {
            sb.append(" Name=\"")
              .append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())))
              .append("\"");
        }
        if(filePath_ != null) {
            sb.append(" FilePath=\"")
              .append(URelaxer.escapeAttrQuot(URelaxer.getString(getFilePath())))
              .append("\"");
        }
        if(internalName_ != null) {
            sb.append(" InternalName=\"")
              .append(URelaxer.escapeAttrQuot(URelaxer.getString(getInternalName())))
              .append("\"");
        }
            sb.append(" CreatedDateTime=\"")
              .append(URelaxer.getString(getCreatedDateTime()))
              .append("\"");
            sb.append(" ModifiedDateTime=\"")
              .append(URelaxer.getString(getModifiedDateTime()))
              .append("\"");
        if(modifiedUser_ != null) {
            sb.append(" ModifiedUser=\"")
              .append(URelaxer.escapeAttrQuot(URelaxer.getString(getModifiedUser())))
              .append("\"");
        }
        // getBuiltIn() is reached only when builtIn_ is non-null, so its false default never
        // appears here.
        if(builtIn_ != null) {
            sb.append(" Built-in=\"")
              .append(URelaxer.getString(getBuiltIn()))
              .append("\"");
        }
        // The element has no content, yet it is closed with a separate end tag rather than in
        // self-closing form.
        sb.append(">");
        sb.append("</ParamDGTEntry>");
    }

    /**
     * Streams the same output as the StringBuffer method. An IOException from the writer stops
     * output partway, leaving a partial element behind.
     */
    public void makeTextElement(java.io.Writer writer) throws java.io.IOException {
        writer.write("<ParamDGTEntry");
        if(name_ != null) {
            writer.write(" Name=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            writer.write("\"");
        }
        if(filePath_ != null) {
            writer.write(" FilePath=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getFilePath())));
            writer.write("\"");
        }
        if(internalName_ != null) {
            writer.write(" InternalName=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getInternalName())));
            writer.write("\"");
        }
            writer.write(" CreatedDateTime=\"");
            writer.write(URelaxer.getString(getCreatedDateTime()));
            writer.write("\"");
            writer.write(" ModifiedDateTime=\"");
            writer.write(URelaxer.getString(getModifiedDateTime()));
            writer.write("\"");
        if(modifiedUser_ != null) {
            writer.write(" ModifiedUser=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getModifiedUser())));
            writer.write("\"");
        }
        if(builtIn_ != null) {
            writer.write(" Built-in=\"");
            writer.write(URelaxer.getString(getBuiltIn()));
            writer.write("\"");
        }
        writer.write(">");
        writer.write("</ParamDGTEntry>");
    }

    /**
     * Same output again. PrintWriter does not throw on write errors, so the caller must use
     * checkError to find them.
     */
    public void makeTextElement(java.io.PrintWriter writer) {
        writer.print("<ParamDGTEntry");
        if(name_ != null) {
            writer.print(" Name=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            writer.print("\"");
        }
        if(filePath_ != null) {
            writer.print(" FilePath=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getFilePath())));
            writer.print("\"");
        }
        if(internalName_ != null) {
            writer.print(" InternalName=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getInternalName())));
            writer.print("\"");
        }
            writer.print(" CreatedDateTime=\"");
            writer.print(URelaxer.getString(getCreatedDateTime()));
            writer.print("\"");
            writer.print(" ModifiedDateTime=\"");
            writer.print(URelaxer.getString(getModifiedDateTime()));
            writer.print("\"");
        if(modifiedUser_ != null) {
            writer.print(" ModifiedUser=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getModifiedUser())));
            writer.print("\"");
        }
        if(builtIn_ != null) {
            writer.print(" Built-in=\"");
            writer.print(URelaxer.getString(getBuiltIn()));
            writer.print("\"");
        }
        writer.print(">");
        writer.print("</ParamDGTEntry>");
    }

    public void makeTextAttribute(StringBuffer sb) {

    }

    public void makeTextAttribute(java.io.Writer writer) throws java.io.IOException {

    }

    public void makeTextAttribute(java.io.PrintWriter writer) {

    }
    /**
     * Each AsString getter formats the current value through URelaxer.getString.
     */
    public String getNameAsString() {
        return URelaxer.getString(getName());
    }
    public String getFilePathAsString() {
        return URelaxer.getString(getFilePath());
    }
    public String getInternalNameAsString() {
        return URelaxer.getString(getInternalName());
    }
    public String getCreatedDateTimeAsString() {
        return URelaxer.getString(getCreatedDateTime());
    }
    public String getModifiedDateTimeAsString() {
        return URelaxer.getString(getModifiedDateTime());
    }
    public String getModifiedUserAsString() {
        return URelaxer.getString(getModifiedUser());
    }
    /**
     * Goes through getBuiltIn(), so an unset flag comes back as the text for false.
     */
    public String getBuiltInAsString() {
        return URelaxer.getString(getBuiltIn());
    }
    public void setNameByString(String _str) {
        setName(_str);
    }
    public void setFilePathByString(String _str) {
        setFilePath(_str);
    }
    public void setInternalNameByString(String _str) {
        setInternalName(_str);
    }
    /**
     * Long.parseLong throws NumberFormatException for null, empty or non-numeric text such as
     * "12a", and the field then keeps its old value.
     */
    public void setCreatedDateTimeByString(String _str) {
        setCreatedDateTime(Long.parseLong(_str));
    }
    public void setModifiedDateTimeByString(String _str) {
        setModifiedDateTime(Long.parseLong(_str));
    }
    public void setModifiedUserByString(String _str) {
        setModifiedUser(_str);
    }
    /**
     * new Boolean(String) is true only for "true" in any letter case: "TRUE" sets true, while
     * "yes", "1" or null set false. The flag is always set after this call.
     */
    public void setBuiltInByString(String _str) {
        setBuiltIn(new Boolean(_str).booleanValue());
    }

    /**
     * Falls back to Object.toString if building the text throws, so printing never passes on an
     * exception from makeTextDocument.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

    /**
     * True only when the element is a ParamDGTEntry and the RStack built over it reports
     * isEmptyElement. Attributes are not checked here; init reads them later.
     */
    public static boolean isMatch(Element _E) {

        if(!URelaxer.isTargetElement(_E, "ParamDGTEntry")) {
            return false;
        }

        RStack stack = new RStack(_E);

        if(!stack.isEmptyElement()) {
            return false;
        }

        return true;
    }

    /**
     * Peeks without consuming, so the stack stays unchanged. An exhausted stack gives false.
     */
    public static boolean isMatch(RStack _stack) {
        Element e = _stack.peekElement();
        if(e == null) {
            return false;
        }
        return isMatch(e);
    }


    /**
     * Like isMatch(RStack), but pops the element on a match, so RlxParamDGTList.isMatch can loop
     * past every leading entry. On no match the stack is left as it was.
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
     * Each field maps to one attribute. A null string field means that attribute is omitted on
     * output.
     */
    private java.lang.String name_;
    private java.lang.String filePath_;
    private java.lang.String internalName_;
    private long createdDateTime_;
    private long modifiedDateTime_;
    private java.lang.String modifiedUser_;
    private java.lang.Boolean builtIn_;
}// jp.co.pelvalix.egleg.rlx.dotgainlist.RlxParamDGTEntry
