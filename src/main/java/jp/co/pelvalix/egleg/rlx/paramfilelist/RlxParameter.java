/*
 * Holds the data of one Parameter element: the KeyName, Value, Usage and Initial attributes, an
 * optional Invisible flag and an optional Comment child. It moves that data between DOM trees,
 * parsed input and XML text. Every input kind (File, URI string, URL, stream, InputSource, Reader)
 * is first parsed into a Document, and that Document's root element goes through init, which
 * overwrites all six fields. Output runs the other way: makeElement and makeDocument build DOM
 * nodes, and the makeTextElement overloads write the same markup as text, leaving out any
 * attribute or child whose field is null. The static isMatch methods let a caller check an
 * element's shape before building an instance from it.
 */
package jp.co.pelvalix.egleg.rlx.paramfilelist;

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

////////////////////////////////////////////////////////////////////////////
// Main class definition.

public class RlxParameter implements Serializable, Cloneable {

    ////////////////////////////////////////////////////////////////////////
    // Constants.

    public static final String USAGE_DEFAULTTARGET = "DefaultTarget";
    /**
     * Like the constant above, these are Usage strings, but setUsage and init accept any string,
     * so nothing here keeps usage_ to one of them.
     */
    public static final String USAGE_DEFAULTRGBSOURCE = "DefaultRGBSource";
    public static final String USAGE_DEFAULTCMYKSOURCE = "DefaultCMYKSource";
    public static final String USAGE_DEFAULTGRAYSOURCE = "DefaultGRAYSource";
    public static final String USAGE_DEFAULT = "Default";

    ////////////////////////////////////////////////////////////////////////
    // Fields.

    private String keyName_;

    private String value_;

    private String usage_;

    private String initial_;

    /**
     * Held as a Boolean rather than a primitive so that null can mean the flag is absent;
     * getInvisible turns that into false, checkInvisible reports it, and the writers then leave
     * the attribute out.
     */
    private Boolean invisible_;

    /**
     * Holds the text of a Comment child element rather than an attribute, so the writers emit it
     * between the start and end tags.
     */
    private String comment_;

    ////////////////////////////////////////////////////////////////////////
    // Constructors.

    public RlxParameter() {
        super();
        // Only KeyName and Value start as empty strings and the other four fields stay null, so a
        // fresh instance writes KeyName="" and Value="" but no Usage, Initial, Invisible or
        // Comment.
        this.keyName_ = "";
        this.value_ = "";
    }

    /**
     * Copies every field through setup; String and Boolean references are shared rather than
     * duplicated, which is harmless because both types are immutable.
     */
    public RlxParameter(RlxParameter arg) {
        super();
        setup(arg);
    }

    /**
     * Takes its data from the next element on the caller's stack and removes that element, because
     * setup(RStack) pops it.
     */
    public RlxParameter(RStack arg) {
        super();
        setup(arg);
    }

    public RlxParameter(Document arg) {
        super();
        setup(arg);
    }

    public RlxParameter(Element arg) {
        super();
        setup(arg);
    }

    /**
     * This constructor and the other input-based ones below parse their argument into a Document
     * first, so any IOException, SAXException or ParserConfigurationException comes from that
     * parsing step.
     */
    public RlxParameter(File arg) throws java.io.IOException, SAXException, ParserConfigurationException {
        super();
        setup(arg);
    }

    public RlxParameter(String arg) throws java.io.IOException, SAXException, ParserConfigurationException {
        super();
        setup(arg);
    }

    public RlxParameter(URL arg) throws java.io.IOException, SAXException, ParserConfigurationException {
        super();
        setup(arg);
    }

    public RlxParameter(InputStream arg) throws java.io.IOException, SAXException, ParserConfigurationException {
        super();
        setup(arg);
    }

    public RlxParameter(InputSource arg) throws java.io.IOException, SAXException, ParserConfigurationException {
        super();
        setup(arg);
    }

    public RlxParameter(Reader arg) throws java.io.IOException, SAXException, ParserConfigurationException {
        super();
        setup(arg);
    }

    ////////////////////////////////////////////////////////////////////////
    // Setup methods.

    public void setup(RlxParameter arg) {
        // Copies through the setters. getInvisibleAsBoolean picks the Boolean overload of
        // setInvisible, so an absent flag stays null instead of turning into false.
        setKeyName(arg.getKeyName());
        setValue(arg.getValue());
        setUsage(arg.getUsage());
        setInitial(arg.getInitial());
        setInvisible(arg.getInvisibleAsBoolean());
        setComment(arg.getComment());
    }

    public void setup(Document document) {
        // Reads only the root element; the Document itself is not kept.
        setup(document.getDocumentElement());
    }

    public void setup(Element element) {
        // init replaces all six fields, so any earlier values, including the empty strings set by
        // the default constructor, are lost.
        init(element);
    }

    public void setup(RStack stack) {
        // Pops rather than peeks, so the element is taken off the caller's stack and the caller
        // can move on to the next sibling.
        init(stack.popElement());
    }

    private void init(Element targetElement) {

        // A separate stack over this element's own children, used only to pick up the Comment
        // child.
        RStack stack = new RStack(targetElement);

        // Attributes

        keyName_ = URelaxer.getAttributePropertyAsString(targetElement, "KeyName");

        value_ = URelaxer.getAttributePropertyAsString(targetElement, "Value");

        usage_ = URelaxer.getAttributePropertyAsString(targetElement, "Usage");

        initial_ = URelaxer.getAttributePropertyAsString(targetElement, "Initial");

        // Read as a Boolean object, so invisible_ can keep the null that the rest of the class
        // treats as absent.
        invisible_ = URelaxer.getAttributePropertyAsBooleanObject(targetElement, "Invisible");

        // Member Elements.

        comment_ = URelaxer.getElementPropertyAsStringByStack(stack, "Comment");

    }

    public java.lang.Object clone() {
        // Returns a new instance built by the copy constructor, with the immutable field values
        // shared.
        return new RlxParameter(this);
    }

    public void makeElement(Node node) {
        Document document;
        // A Document has no owner document of its own, so it is used directly; any other node
        // supplies the Document that creates the new element.
        if (node instanceof Document) {
            document = (Document)node;
        }
        else {
            document = node.getOwnerDocument();
        }

        Element targetElement = document.createElement("Parameter");

        // Each null field is skipped, so an attribute that was missing on input is also missing on
        // output.
        if (keyName_ != null) {
            URelaxer.setAttributePropertyByString(targetElement, "KeyName", keyName_);
        }

        if (value_ != null) {
            URelaxer.setAttributePropertyByString(targetElement, "Value", value_);
        }

        if (usage_ != null) {
            URelaxer.setAttributePropertyByString(targetElement, "Usage", usage_);
        }

        if (initial_ != null) {
            URelaxer.setAttributePropertyByString(targetElement, "Initial", initial_);
        }

        if (invisible_ != null) {
            URelaxer.setAttributePropertyByBoolean(targetElement, "Invisible", invisible_);
        }

        // Comment becomes a child element, not an attribute.
        if (comment_ != null) {
            URelaxer.setElementPropertyByString(targetElement, "Comment", comment_);
        }

        // The element is appended only once it is complete. DOM allows a Document just one element
        // child, so calling this twice on the same Document throws a DOMException; pass a fresh
        // Document or an element parent.
        node.appendChild(targetElement);
    }

    public void setup(File file) throws java.io.IOException, SAXException, ParserConfigurationException {
        // A File is turned into a URL, so file input follows the same parsing path as URL input.
        URL url = file.toURL();
        setup(url);
    }
    
    public void setup(String uri) throws java.io.IOException, SAXException, ParserConfigurationException {
        // Parses the URI into a Document, then reads its root element like any other Document
        // input.
        Document document = UJAXP.getDocument(uri, 0);
        setup(document);
    }
    
    public void setup(URL url) throws java.io.IOException, SAXException, ParserConfigurationException {
        Document document = UJAXP.getDocument(url, 0);
        setup(document);
    }

    public void setup(InputStream inputStream) throws java.io.IOException, SAXException, ParserConfigurationException {
        Document document = UJAXP.getDocument(inputStream, 0);
        setup(document);
    }

    public void setup(InputSource inputSource) throws java.io.IOException, SAXException, ParserConfigurationException {
        Document document = UJAXP.getDocument(inputSource, 0);
        setup(document);
    }

    public void setup(Reader reader) throws java.io.IOException, SAXException, ParserConfigurationException {
        Document document = UJAXP.getDocument(reader, 0);
        setup(document);
    }

    public Document makeDocument() throws ParserConfigurationException {
        // Creates an empty Document and makes this parameter its root element.
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }

    ////////////////////////////////////////////////////////////////////////
    // Property accessor methods.

    // "KeyName" property.

    public final String getKeyName() {
        return keyName_;
    }

    public final void setKeyName(String arg) {
        keyName_ = arg;
    }


    // "Value" property.

    public final String getValue() {
        return value_;
    }

    public final void setValue(String arg) {
        value_ = arg;
    }


    // "Usage" property.

    public final String getUsage() {
        return usage_;
    }

    public final void setUsage(String arg) {
        usage_ = arg;
    }


    // "Initial" property.

    public final String getInitial() {
        return initial_;
    }

    public final void setInitial(String arg) {
        initial_ = arg;
    }


    // "Invisible" property.

    public boolean getInvisible() {
        // An absent Invisible flag reads as false.
        if (invisible_ == null) {
            return false;
        }
        return invisible_.booleanValue();
    }

    /**
     * Lets the caller choose the result for an absent flag. For example, getInvisible(true)
     * returns true when invisible_ is null but false when it holds false.
     */
    public boolean getInvisible(boolean defaultValue) {
        if (invisible_ == null) {
            return defaultValue;
        }
        return invisible_.booleanValue();
    }

    public Boolean getInvisibleAsBoolean() {
        return invisible_;
    }

    /**
     * Reports whether the flag is present, not its value, so it returns true even when invisible_
     * holds false.
     */
    public boolean checkInvisible() {
        if (invisible_ == null) {
            return false;
        }
        return true;
    }

    public void setInvisible(boolean arg) {
        invisible_ = new Boolean(arg);
    }

    /**
     * Accepts null, which clears the flag and removes the Invisible attribute from all output.
     */
    public void setInvisible(Boolean arg) {
        invisible_ = arg;
    }


    // "Comment" property.

    public final String getComment() {
        return comment_;
    }

    public final void setComment(String arg) {
        comment_ = arg;
    }

    ////////////////////////////////////////////////////////////////////////
    // Text generating methods.

    public String makeTextDocument() {
        // Delegates to the StringBuffer overload. The three makeTextElement overloads repeat the
        // same steps and must be kept in step so they produce the same text.
        StringBuffer out = new StringBuffer();
        makeTextElement(out);
        return new String(out);
    }

    public void makeTextElement(StringBuffer out) {
        // Attributes come in a fixed order: KeyName, Value, Usage, Initial, Invisible, then the
        // optional Comment. With only KeyName and Value set the result is <Parameter KeyName="…"
        // Value="…"></Parameter>, always with an explicit end tag and never self-closed.
        out.append("<Parameter");

        if (keyName_ != null) {
            out.append(" KeyName=\"");
            // Attribute text goes through escapeAttrQuot because it is placed between double
            // quotes.
            out.append(URelaxer.escapeAttrQuot(URelaxer.getString(getKeyName())));
            out.append("\"");
        }

        if (value_ != null) {
            out.append(" Value=\"");
            out.append(URelaxer.escapeAttrQuot(URelaxer.getString(getValue())));
            out.append("\"");
        }

        if (usage_ != null) {
            out.append(" Usage=\"");
            out.append(URelaxer.escapeAttrQuot(URelaxer.getString(getUsage())));
            out.append("\"");
        }

        if (initial_ != null) {
            out.append(" Initial=\"");
            out.append(URelaxer.escapeAttrQuot(URelaxer.getString(getInitial())));
            out.append("\"");
        }

        if (invisible_ != null) {
            out.append(" Invisible=\"");
            // The text comes from getInvisible, so a non-null flag is written as its boolean value
            // and no attribute escaping is applied.
            out.append(URelaxer.getString(getInvisible()));
            out.append("\"");
        }

        out.append(">");

        if (comment_ != null) {
            out.append("<Comment>");
            // Comment text is element content, so it goes through the character-data escape
            // instead of the attribute one.
            out.append(URelaxer.escapeCharData(URelaxer.getString(getComment())));
            out.append("</Comment>");
        }

        out.append("</Parameter>");
    }

    public void makeTextElement(Writer out) throws java.io.IOException {
        // Produces the same markup as the StringBuffer overload but writes it directly. An
        // IOException from the Writer propagates and can leave a partly written element behind.
        out.write("<Parameter");

        if (keyName_ != null) {
            out.write(" KeyName=\"");
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getKeyName())));
            out.write("\"");
        }

        if (value_ != null) {
            out.write(" Value=\"");
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getValue())));
            out.write("\"");
        }

        if (usage_ != null) {
            out.write(" Usage=\"");
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getUsage())));
            out.write("\"");
        }

        if (initial_ != null) {
            out.write(" Initial=\"");
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getInitial())));
            out.write("\"");
        }

        if (invisible_ != null) {
            out.write(" Invisible=\"");
            out.write(URelaxer.getString(getInvisible()));
            out.write("\"");
        }

        out.write(">");

        if (comment_ != null) {
            out.write("<Comment>");
            out.write(URelaxer.escapeCharData(URelaxer.getString(getComment())));
            out.write("</Comment>");
        }

        out.write("</Parameter>");
    }

    public void makeTextElement(PrintWriter out) {
        // Produces the same markup again. PrintWriter does not throw IOException, so write
        // failures show only through its checkError.
        out.print("<Parameter");

        if (keyName_ != null) {
            out.print(" KeyName=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getKeyName())));
            out.print("\"");
        }

        if (value_ != null) {
            out.print(" Value=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getValue())));
            out.print("\"");
        }

        if (usage_ != null) {
            out.print(" Usage=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getUsage())));
            out.print("\"");
        }

        if (initial_ != null) {
            out.print(" Initial=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getInitial())));
            out.print("\"");
        }

        if (invisible_ != null) {
            out.print(" Invisible=\"");
            out.print(URelaxer.getString(getInvisible()));
            out.print("\"");
        }

        out.print(">");

        if (comment_ != null) {
            out.print("<Comment>");
            out.print(URelaxer.escapeCharData(URelaxer.getString(getComment())));
            out.print("</Comment>");
        }

        out.print("</Parameter>");
    }

    public void makeTextAttribute(StringBuffer out) {
    }

    public void makeTextAttribute(Writer out) throws java.io.IOException {
    }

    public void makeTextAttribute(PrintWriter out) {
    }



    ////////////////////////////////////////////////////////////////////////
    // Property as text accessor methods.

    public String getKeyNameAsString() {
        // Each *AsString getter passes the raw field through URelaxer.getString; the *ByString
        // setters below simply delegate to the plain setters.
        return URelaxer.getString(getKeyName());
    }

    public String getValueAsString() {
        return URelaxer.getString(getValue());
    }

    public String getUsageAsString() {
        return URelaxer.getString(getUsage());
    }

    public String getInitialAsString() {
        return URelaxer.getString(getInitial());
    }

    public String getInvisibleAsString() {
        // Goes through getInvisible, so a missing flag is rendered the same as false.
        return URelaxer.getString(getInvisible());
    }

    public String getCommentAsString() {
        return URelaxer.getString(getComment());
    }

    public void setKeyNameByString(String arg) {
        setKeyName(arg);
    }

    public void setValueByString(String arg) {
        setValue(arg);
    }

    public void setUsageByString(String arg) {
        setUsage(arg);
    }

    public void setInitialByString(String arg) {
        setInitial(arg);
    }

    public void setInvisibleByString(String arg) {
        // new Boolean(String) is true only for "true" in any letter case. So "TRUE" gives true,
        // while "yes", "1" or null give false, and this setter never leaves the flag null.
        setInvisible(new Boolean(arg).booleanValue());
    }

    public void setCommentByString(String arg) {
        setComment(arg);
    }


    ////////////////////////////////////////////////////////////////////////
    // java.lang.Object methods override.

    public String toString() {
        // If building the markup throws an Exception, it falls back to Object's identity text, so
        // no Exception escapes toString.
        try {
            return makeTextDocument();
        }
        catch (Exception ex) {
            return super.toString();
        }
    }

    ////////////////////////////////////////////////////////////////////////
    // Matcher methods.

    public static boolean isMatch(Element targetElement) {
        // Only the element name and the child elements are checked; attribute values are never
        // examined.
        if (! URelaxer.isTargetElement(targetElement, "Parameter")) {
            return false;
        }

        RStack stack = new RStack(targetElement);

        // Member Elements.
        {
            // <Comment> element.
            {
                // The Comment child is optional: it is popped if it comes first, and otherwise the
                // stack is left as it is.
                Element el = stack.peekElement();

                if (el != null && URelaxer.isTargetElement(el, "Comment")) {
                    stack.popElement();
                }
            }
        }

        // Close check.
        {
            // Anything still on the stack means an unexpected child. For example,
            // <Parameter><Comment/><Comment/></Parameter> fails because the second Comment
            // remains.
            if (! stack.isEmptyElement()) {
                return false;
            }
        }

        return true;
    }

    public static boolean isMatch(RStack stack) {
        Element el;
        // Only peeks, so the caller's stack is unchanged whatever the result.
        if ((el = stack.peekElement()) == null) {
            return false;
        }
        return isMatch(el);
    }
    
    public static boolean isMatchHungry(RStack stack) {
        Element el;
        if ((el = stack.peekElement()) == null) {
            return false;
        }
        // The element is consumed only on a match; after a mismatch the stack is untouched, so
        // another type can test the same element.
        if (isMatch(el)) {
            stack.popElement();
            return true;
        }
        return false;
    }

}
