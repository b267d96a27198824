/*
 * Holds one ParameterFile element's Name, Path and Usage attributes plus an optional Comment
 * child, and converts that data to and from DOM nodes and XML text. Each parsing entry point
 * reduces its input to a Document, and init reads that Document's root element into the four
 * fields. makeElement, makeDocument and the makeTextElement overloads write the fields back out,
 * leaving out any that are null. The static isMatch and isMatchHungry methods test whether an
 * element, or the top of a stack, has the ParameterFile shape, and isMatchHungry consumes it on
 * success.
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

public class RlxParameterFile implements Serializable, Cloneable {

    ////////////////////////////////////////////////////////////////////////
    // Constants.

    public static final String USAGE_DEFAULTTARGET = "DefaultTarget";
    /**
     * Usage strings matching those in RlxParameter; setUsage and init do not check usage_ against
     * them.
     */
    public static final String USAGE_DEFAULTRGBSOURCE = "DefaultRGBSource";
    public static final String USAGE_DEFAULTCMYKSOURCE = "DefaultCMYKSource";
    public static final String USAGE_DEFAULTGRAYSOURCE = "DefaultGRAYSource";
    public static final String USAGE_DEFAULT = "Default";

    ////////////////////////////////////////////////////////////////////////
    // Fields.

    private String name_;

    private String path_;

    private String usage_;

    /**
     * Unlike the other three fields, which are attributes, this holds the text of a Comment child
     * element.
     */
    private String comment_;

    ////////////////////////////////////////////////////////////////////////
    // Constructors.

    public RlxParameterFile() {
        super();
        // Name and Path start as empty strings while Usage and Comment stay null, so a fresh
        // instance writes Name="" Path="" and nothing else.
        this.name_ = "";
        this.path_ = "";
    }

    /**
     * Copies the four fields through setup, sharing the immutable String references.
     */
    public RlxParameterFile(RlxParameterFile arg) {
        super();
        setup(arg);
    }

    /**
     * Removes the next element from the caller's stack and reads it.
     */
    public RlxParameterFile(RStack arg) {
        super();
        setup(arg);
    }

    public RlxParameterFile(Document arg) {
        super();
        setup(arg);
    }

    public RlxParameterFile(Element arg) {
        super();
        setup(arg);
    }

    /**
     * These input-based constructors parse their argument into a Document first; any parsing or
     * I/O exception passes straight to the caller.
     */
    public RlxParameterFile(File arg) throws java.io.IOException, SAXException, ParserConfigurationException {
        super();
        setup(arg);
    }

    public RlxParameterFile(String arg) throws java.io.IOException, SAXException, ParserConfigurationException {
        super();
        setup(arg);
    }

    public RlxParameterFile(URL arg) throws java.io.IOException, SAXException, ParserConfigurationException {
        super();
        setup(arg);
    }

    public RlxParameterFile(InputStream arg) throws java.io.IOException, SAXException, ParserConfigurationException {
        super();
        setup(arg);
    }

    public RlxParameterFile(InputSource arg) throws java.io.IOException, SAXException, ParserConfigurationException {
        super();
        setup(arg);
    }

    public RlxParameterFile(Reader arg) throws java.io.IOException, SAXException, ParserConfigurationException {
        super();
        setup(arg);
    }

    ////////////////////////////////////////////////////////////////////////
    // Setup methods.

    public void setup(RlxParameterFile arg) {
        // Each setter is given the other instance's value as is, so null fields stay null in the
        // copy.
        setName(arg.getName());
        setPath(arg.getPath());
        setUsage(arg.getUsage());
        setComment(arg.getComment());
    }

    public void setup(Document document) {
        // Only the root element of the Document is read.
        setup(document.getDocumentElement());
    }

    public void setup(Element element) {
        // init overwrites all four fields, discarding any values set before.
        init(element);
    }

    public void setup(RStack stack) {
        // Pops the element so the caller's stack advances past it.
        init(stack.popElement());
    }

    private void init(Element targetElement) {

        // A child stack for this element, used only to find the Comment child.
        RStack stack = new RStack(targetElement);

        // Attributes

        name_ = URelaxer.getAttributePropertyAsString(targetElement, "Name");

        path_ = URelaxer.getAttributePropertyAsString(targetElement, "Path");

        usage_ = URelaxer.getAttributePropertyAsString(targetElement, "Usage");

        // Member Elements.

        comment_ = URelaxer.getElementPropertyAsStringByStack(stack, "Comment");

    }

    public java.lang.Object clone() {
        // Returns a copy built by the copy constructor.
        return new RlxParameterFile(this);
    }

    public void makeElement(Node node) {
        Document document;
        // A Document has no owner document of its own, so it is used directly; any other node
        // supplies the Document that creates the element.
        if (node instanceof Document) {
            document = (Document)node;
        }
        else {
            document = node.getOwnerDocument();
        }

        Element targetElement = document.createElement("ParameterFile");

        // Null fields are skipped, so the output keeps the same present-or-absent pattern as the
        // fields.
        if (name_ != null) {
            URelaxer.setAttributePropertyByString(targetElement, "Name", name_);
        }

        if (path_ != null) {
            URelaxer.setAttributePropertyByString(targetElement, "Path", path_);
        }

        if (usage_ != null) {
            URelaxer.setAttributePropertyByString(targetElement, "Usage", usage_);
        }

        // Comment is written as a child element, not an attribute.
        if (comment_ != null) {
            URelaxer.setElementPropertyByString(targetElement, "Comment", comment_);
        }

        // Appended last. A Document accepts only one element child, so appending to a Document
        // that already has a root throws a DOMException.
        node.appendChild(targetElement);
    }

    public void setup(File file) throws java.io.IOException, SAXException, ParserConfigurationException {
        // A File is converted to a URL and parsed through the URL path.
        URL url = file.toURL();
        setup(url);
    }
    
    public void setup(String uri) throws java.io.IOException, SAXException, ParserConfigurationException {
        // Parses the URI into a Document and reads its root element.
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
        // Creates an empty Document and makes this entry its root element.
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }

    ////////////////////////////////////////////////////////////////////////
    // Property accessor methods.

    // "Name" property.

    public final String getName() {
        return name_;
    }

    public final void setName(String arg) {
        name_ = arg;
    }


    // "Path" property.

    public final String getPath() {
        return path_;
    }

    public final void setPath(String arg) {
        path_ = arg;
    }


    // "Usage" property.

    public final String getUsage() {
        return usage_;
    }

    public final void setUsage(String arg) {
        usage_ = arg;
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
        StringBuffer out = new StringBuffer();
        // Delegates to the StringBuffer overload. The Writer and PrintWriter overloads repeat the
        // same steps and must change together.
        makeTextElement(out);
        return new String(out);
    }

    public void makeTextElement(StringBuffer out) {
        // Fixed order: Name, Path, Usage, then the optional Comment. With only Name and Path set
        // the result is <ParameterFile Name="…" Path="…"></ParameterFile>, always with a separate
        // end tag.
        out.append("<ParameterFile");

        if (name_ != null) {
            out.append(" Name=\"");
            // Attribute values go through escapeAttrQuot because they sit between double quotes.
            out.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            out.append("\"");
        }

        if (path_ != null) {
            out.append(" Path=\"");
            out.append(URelaxer.escapeAttrQuot(URelaxer.getString(getPath())));
            out.append("\"");
        }

        if (usage_ != null) {
            out.append(" Usage=\"");
            out.append(URelaxer.escapeAttrQuot(URelaxer.getString(getUsage())));
            out.append("\"");
        }

        out.append(">");

        if (comment_ != null) {
            out.append("<Comment>");
            // Comment text is element content, so it uses the character-data escape.
            out.append(URelaxer.escapeCharData(URelaxer.getString(getComment())));
            out.append("</Comment>");
        }

        out.append("</ParameterFile>");
    }

    public void makeTextElement(Writer out) throws java.io.IOException {
        // Writes the same markup directly. An IOException from the Writer propagates and may leave
        // the element half written.
        out.write("<ParameterFile");

        if (name_ != null) {
            out.write(" Name=\"");
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            out.write("\"");
        }

        if (path_ != null) {
            out.write(" Path=\"");
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getPath())));
            out.write("\"");
        }

        if (usage_ != null) {
            out.write(" Usage=\"");
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getUsage())));
            out.write("\"");
        }

        out.write(">");

        if (comment_ != null) {
            out.write("<Comment>");
            out.write(URelaxer.escapeCharData(URelaxer.getString(getComment())));
            out.write("</Comment>");
        }

        out.write("</ParameterFile>");
    }

    public void makeTextElement(PrintWriter out) {
        // Same markup again; PrintWriter does not throw, so callers must use checkError to detect
        // failures.
        out.print("<ParameterFile");

        if (name_ != null) {
            out.print(" Name=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            out.print("\"");
        }

        if (path_ != null) {
            out.print(" Path=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getPath())));
            out.print("\"");
        }

        if (usage_ != null) {
            out.print(" Usage=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getUsage())));
            out.print("\"");
        }

        out.print(">");

        if (comment_ != null) {
            out.print("<Comment>");
            out.print(URelaxer.escapeCharData(URelaxer.getString(getComment())));
            out.print("</Comment>");
        }

        out.print("</ParameterFile>");
    }

    public void makeTextAttribute(StringBuffer out) {
    }

    public void makeTextAttribute(Writer out) throws java.io.IOException {
    }

    public void makeTextAttribute(PrintWriter out) {
    }



    ////////////////////////////////////////////////////////////////////////
    // Property as text accessor methods.

    public String getNameAsString() {
        // The *AsString getters pass fields through URelaxer.getString; the *ByString setters
        // below just call the plain setters.
        return URelaxer.getString(getName());
    }

    public String getPathAsString() {
        return URelaxer.getString(getPath());
    }

    public String getUsageAsString() {
        return URelaxer.getString(getUsage());
    }

    public String getCommentAsString() {
        return URelaxer.getString(getComment());
    }

    public void setNameByString(String arg) {
        setName(arg);
    }

    public void setPathByString(String arg) {
        setPath(arg);
    }

    public void setUsageByString(String arg) {
        setUsage(arg);
    }

    public void setCommentByString(String arg) {
        setComment(arg);
    }


    ////////////////////////////////////////////////////////////////////////
    // java.lang.Object methods override.

    public String toString() {
        try {
            // If building the text throws an Exception, it falls back to Object's identity string.
            return makeTextDocument();
        }
        catch (Exception ex) {
            return super.toString();
        }
    }

    ////////////////////////////////////////////////////////////////////////
    // Matcher methods.

    public static boolean isMatch(Element targetElement) {
        // Checks only the element name and its children; attributes such as Name and Path are not
        // examined.
        if (! URelaxer.isTargetElement(targetElement, "ParameterFile")) {
            return false;
        }

        RStack stack = new RStack(targetElement);

        // Member Elements.
        {
            // <Comment> element.
            {
                // An optional leading Comment child is consumed if present.
                Element el = stack.peekElement();

                if (el != null && URelaxer.isTargetElement(el, "Comment")) {
                    stack.popElement();
                }
            }
        }

        // Close check.
        {
            // Any child left over fails the match. For example, a ParameterFile with two Comment
            // children fails because the second one remains.
            if (! stack.isEmptyElement()) {
                return false;
            }
        }

        return true;
    }

    public static boolean isMatch(RStack stack) {
        Element el;
        // Only peeks, so the caller's stack is never changed here.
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
        // Pops only on success; after a failed match the stack still holds the element for other
        // matchers to test.
        if (isMatch(el)) {
            stack.popElement();
            return true;
        }
        return false;
    }

}
