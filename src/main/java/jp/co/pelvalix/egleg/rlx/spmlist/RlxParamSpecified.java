/*
 * Represents one ParamSpecified XML element that carries two string attributes, Classify and
 * Value, and converts it to and from XML. The constructors and the stream, file and URL setups all
 * reach setup(Element), whose init reads the two attributes through URelaxer. setup(RStack)
 * instead pops the element from a caller's stack, which is how RlxSPM advances through its
 * children. makeElement and the makeTextElement overloads write the attributes back, skipping any
 * that is null. The static isMatch methods accept an element by its target name and empty content
 * and never look at the attribute values.
 */
package jp.co.pelvalix.egleg.rlx.spmlist;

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

public class RlxParamSpecified implements Serializable, Cloneable {
    public static final String CLASSIFY_SPM = "SPM";

    /**
     * Both fields start as empty strings, so a default instance still writes both attributes with
     * empty text; only a null value suppresses an attribute.
     */
    private String classify_ = "";
    private String value_ = "";

    public RlxParamSpecified() {
    }

    public RlxParamSpecified(RlxParamSpecified src) {
        setup(src);
    }

    public RlxParamSpecified(final RStack stack) {
        setup(stack);
    }

    public RlxParamSpecified(final Document doc) {
        setup(doc.getDocumentElement());
    }

    public RlxParamSpecified(final Element element) {
        setup(element);
    }

    public RlxParamSpecified(final File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }

    public RlxParamSpecified(final String fname) throws IOException, SAXException, ParserConfigurationException {
        setup(fname);
    }

    public RlxParamSpecified(final URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    public RlxParamSpecified(final InputStream istream) throws IOException, SAXException, ParserConfigurationException {
        setup(istream);
    }

    public RlxParamSpecified(final InputSource ins) throws IOException, SAXException, ParserConfigurationException {
        setup(ins);
    }

    public RlxParamSpecified(final Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }

    /**
     * Copies both strings; since Strings are immutable the copy shares no changeable state with
     * src.
     */
    public void setup(RlxParamSpecified src) {
        setClassify(src.getClassify());
        setValue(src.getValue());
    }

    public void setup(final Document doc) {
        setup(doc.getDocumentElement());
    }

    public void setup(final Element element) {
        init(element);
    }

    /**
     * Consumes exactly one element from the caller's stack; RlxSPM.init depends on this to make
     * progress through its children.
     */
    public void setup(final RStack stack) {
        init(stack.popElement());
    }

    /**
     * Replaces both fields with whatever URelaxer returns for the Classify and Value attributes;
     * the element name is not checked here, so callers test with isMatch first.
     */
    private void init(final Element passedElement) {
        new RStack(passedElement);
        classify_ = URelaxer.getAttributePropertyAsString(passedElement, "Classify");
        value_ = URelaxer.getAttributePropertyAsString(passedElement, "Value");
    }

    public Object clone() {
        return new RlxParamSpecified(this);
    }

    /**
     * Attributes are set on the new element before it is attached to parent; a Document parent is
     * used directly, and any other node supplies its owner document.
     */
    public void makeElement(final Node parent) {
        Document doc;
        if (parent instanceof Document) {
            doc = (Document)parent;
        } else {
            doc = parent.getOwnerDocument();
        }

        Element element = doc.createElement("ParamSpecified");
        if (classify_ != null) {
            URelaxer.setAttributePropertyByString(element, "Classify", classify_);
        }
        if (value_ != null) {
            URelaxer.setAttributePropertyByString(element, "Value", value_);
        }
        
        parent.appendChild(element);
    }

    public void setup(final File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file.toURL());
    }

    public void setup(final String fname) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(fname, 0));
    }

    public void setup(final URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(url, 0));
    }

    public void setup(final InputStream istream) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(istream, 0));
    }

    public void setup(final InputSource ins) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(ins, 0));
    }

    public void setup(final Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 0));
    }

    public Document makeDocument() throws ParserConfigurationException {
        Document doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }

    public final String getClassify() {
        return classify_;
    }

    public final void setClassify(String value) {
        classify_ = value;
    }

    public final String getValue() {
        return value_;
    }

    public final void setValue(String value) {
        value_ = value;
    }

    public String makeTextDocument() {
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }

    /**
     * Builds a start tag holding each non-null attribute, passed through getString and
     * escapeAttrQuot and wrapped in double quotes, followed at once by the end tag. With classify_
     * null only Value is written, giving <ParamSpecified Value="..."></ParamSpecified>. The Writer
     * and PrintWriter overloads must emit the same text.
     */
    public void makeTextElement(StringBuffer buffer) {
        buffer.append("<ParamSpecified");
        if (classify_ != null) {
            buffer.append(" Classify=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getClassify())));
            buffer.append("\"");
        }
        if (value_ != null) {
            buffer.append(" Value=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getValue())));
            buffer.append("\"");
        }
        buffer.append(">");
        buffer.append("</ParamSpecified>");
    }

    public void makeTextElement(Writer out) throws IOException {
        out.write("<ParamSpecified");
        if (classify_ != null) {
            out.write(" Classify=\"");
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getClassify())));
            out.write("\"");
        }
        if (value_ != null) {
            out.write(" Value=\"");
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getValue())));
            out.write("\"");
        }
        out.write(">");
        out.write("</ParamSpecified>");
    }

    public void makeTextElement(PrintWriter out) {
        out.print("<ParamSpecified");
        if (classify_ != null) {
            out.print(" Classify=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getClassify())));
            out.print("\"");
        }
        if (value_ != null) {
            out.print(" Value=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getValue())));
            out.print("\"");
        }
        out.print(">");
        out.print("</ParamSpecified>");
    }

    /**
     * Writes nothing; attributes are emitted inside makeTextElement itself.
     */
    public void makeTextAttribute(StringBuffer buffer) {
    }

    public void makeTextAttribute(Writer out) throws IOException {
    }

    public void makeTextAttribute(PrintWriter out) {
    }

    /**
     * Applies URelaxer.getString, the same conversion used when attributes are written as text.
     */
    public String getClassifyAsString() {
        return URelaxer.getString(getClassify());
    }

    public String getValueAsString() {
        return URelaxer.getString(getValue());
    }

    /**
     * Stores the string unchanged, because both attributes are already kept as strings.
     */
    public void setClassifyByString(final String value) {
        setClassify(value);
    }

    public void setValueByString(final String value) {
        setValue(value);
    }

    /**
     * Falls back to Object.toString when building the text throws an Exception, so printing this
     * object does not pass that exception on.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception ex) {
            return super.toString();
        }
    }

    /**
     * Checks only the target name and that the RStack over the element reports it empty; because
     * no child is consumed first, any content the stack holds rejects the element.
     */
    public static boolean isMatch(final Element element) {
        if (! URelaxer.isTargetElement(element, "ParamSpecified")) {
            return false;
        }
        RStack stack = new RStack(element);
        if (! stack.isEmptyElement()) {
            return false;
        }
        return true;
    }

    /**
     * Peeks without popping, so the stack is unchanged whatever the result; a null peek means
     * nothing is left to test.
     */
    public static boolean isMatch(final RStack stack) {
        Element element = stack.peekElement();
        if (element == null) {
            return false;
        }
        return isMatch(element);
    }

    /**
     * Pops only on a match, so a failed test leaves the stack as it was for the next matcher.
     */
    public static boolean isMatchHungry(final RStack stack) {
        Element element = stack.peekElement();
        if (element == null) {
            return false;
        }
        if (isMatch(element)) {
            stack.popElement();
            return true;
        } else {
            return false;
        }
    }

}
