/*
 * Maps a DeviceCap XML element, with a Type attribute and one required DevCaps child, to and from
 * a Java object. Every input path ends in init, which reads Type and builds DevCaps from an RStack
 * over the element's children. Output through makeElement or the makeTextElement overloads nests
 * the DevCaps output inside the DeviceCap tag. Unlike Device, where DeviceCap is optional, isMatch
 * here demands the DevCaps child, and isMatchHungry lets a parent consume this element once it
 * matches.
 */
package jp.co.pelvalix.egleg.rlx.devicelist;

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

/**
 * Binding for the "DeviceCap" element.
 */
public class RlxDeviceCap implements Serializable, Cloneable {

    // Type
    private String type_;

    // DevCaps
    private RlxDevCaps devCaps_;

    /**
     * Type starts as an empty string, so it is still written; DevCaps starts null.
     */
    public RlxDeviceCap() {
        this.type_ = "";
    }

    public RlxDeviceCap(final RlxDeviceCap rlxDeviceCap) {
        this.setup(rlxDeviceCap);
    }

    public RlxDeviceCap(final RStack rStack) {
        this.setup(rStack);
    }

    public RlxDeviceCap(final Document document) {
        this.setup(document);
    }

    public RlxDeviceCap(final Element element) {
        this.setup(element);
    }

    public RlxDeviceCap(final File file) throws IOException, SAXException, ParserConfigurationException {
        this.setup(file);
    }

    public RlxDeviceCap(final String uriString) throws IOException, SAXException, ParserConfigurationException {
        this.setup(uriString);
    }

    public RlxDeviceCap(final URL url) throws IOException, SAXException, ParserConfigurationException {
        this.setup(url);
    }

    public RlxDeviceCap(final InputStream inputStream) throws IOException, SAXException, ParserConfigurationException {
        this.setup(inputStream);
    }

    public RlxDeviceCap(final InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {
        this.setup(inputSource);
    }

    public RlxDeviceCap(final Reader reader) throws IOException, SAXException, ParserConfigurationException {
        this.setup(reader);
    }

    /**
     * Type is shared and DevCaps is copied through its clone; a source without DevCaps leaves this
     * object's current DevCaps as it is.
     */
    public void setup(final RlxDeviceCap rlxDeviceCap) {
        this.setType(rlxDeviceCap.getType());
        if (rlxDeviceCap.devCaps_ != null) {
            this.setDevCaps((RlxDevCaps)rlxDeviceCap.getDevCaps().clone());
        }
    }

    /**
     * Pops this element off the parent's stack, which RlxDevice.init does only after its isMatch
     * check succeeds.
     */
    public void setup(final RStack rStack) {
        final Element element = rStack.popElement();
        this.init(element);
    }

    public void setup(final Document document) {
        final Element element = document.getDocumentElement();
        this.init(element);
    }

    public void setup(final Element element) {
        this.init(element);
    }

    /**
     * DevCaps is constructed without a prior match test because the child is required; the tag
     * name of this element itself is not checked.
     */
    private void init(final Element element) {
        final RStack rStack = new RStack(element);

        // attribute
        this.setType(URelaxer.getAttributePropertyAsString(element, "Type"));

        // DevCaps
        this.setDevCaps(new RlxDevCaps(rStack));
    }

    /**
     * Converts the file to a URL and parses it through the URL path.
     */
    public void setup(final File file) throws IOException, SAXException, ParserConfigurationException {
        final URL url = file.toURL();
        this.setup(url);
    }

    public void setup(final String uriString) throws IOException, SAXException, ParserConfigurationException {
        final Document document = UJAXP.getDocument(uriString, 0);
        this.setup(document);
    }

    public void setup(final URL url) throws IOException, SAXException, ParserConfigurationException {
        final Document document = UJAXP.getDocument(url, 0);
        this.setup(document);
    }

    public void setup(final InputStream inputStream) throws IOException, SAXException, ParserConfigurationException {
        final Document document = UJAXP.getDocument(inputStream, 0);
        this.setup(document);
    }

    public void setup(final InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {
        final Document document = UJAXP.getDocument(inputSource, 0);
        this.setup(document);
    }

    public void setup(final Reader reader) throws IOException, SAXException, ParserConfigurationException {
        final Document document = UJAXP.getDocument(reader, 0);
        this.setup(document);
    }

    public Document makeDocument() throws ParserConfigurationException {
        final Document document = UJAXP.makeDocument();
        this.makeElement(document);
        return document;
    }

    /**
     * Resolves the owner document the same way Device.makeElement does. DevCaps is written without
     * a presence check because isMatch requires it.
     */
    public void makeElement(final Node targetNode) {
        final Document document;
        if (targetNode instanceof Document) {
            document = (Document)targetNode;
        } else {
            document = targetNode.getOwnerDocument();
        }

        // DeviceCap
        final Element deviceCap = document.createElement("DeviceCap");

        // attribute
        if (this.type_ != null) {
            URelaxer.setAttributePropertyByString(deviceCap, "Type", this.type_);
        }

        // DevCaps
        this.devCaps_.makeElement(deviceCap);

        targetNode.appendChild(deviceCap);
    }

    @Override
    public Object clone() {
        // Uses the copy constructor, so the clone holds its own DevCaps copy.
        return new RlxDeviceCap(this);
    }

    public final String getType() {
        return this.type_;
    }

    public final void setType(final String type) {
        this.type_ = type;
    }

    public final RlxDevCaps getDevCaps() {
        return this.devCaps_;
    }

    public final void setDevCaps(final RlxDevCaps devCaps) {
        this.devCaps_ = devCaps;
    }

    public String makeTextDocument() {
        final StringBuffer text = new StringBuffer();
        this.makeTextElement(text);
        return new String(text);
    }

    /**
     * Type is escaped for a double-quoted attribute and left out when null; the DevCaps text
     * always follows the opening tag.
     */
    public void makeTextElement(final StringBuffer text) {

        // DeviceCap
        text.append("<DeviceCap");

        // attribute
        if (this.type_ != null) {
            text.append(" Type=\"");
            text.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getType())));
            text.append("\"");
        }
        text.append(">");

        // DevCaps
        this.devCaps_.makeTextElement(text);

        text.append("</DeviceCap>");
    }

    /**
     * Writer variant of the same output; keep the three overloads in step.
     */
    public void makeTextElement(final Writer writer) throws IOException {

        // DeviceCap
        writer.write("<DeviceCap");

        // attribute
        if (this.type_ != null) {
            writer.write(" Type=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(this.getType())));
            writer.write("\"");
        }
        writer.write(">");

        // DevCaps
        this.devCaps_.makeTextElement(writer);

        writer.write("</DeviceCap>");
    }

    public void makeTextElement(final PrintWriter out) {

        // DeviceCap
        out.print("<DeviceCap");

        // attribute
        if (this.type_ != null) {
            out.print(" Type=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getType())));
            out.print("\"");
        }
        out.print(">");

        // DevCaps
        this.devCaps_.makeTextElement(out);

        out.print("</DeviceCap>");
    }

    public void makeTextAttribute(final StringBuffer text) {}

    public void makeTextAttribute(final Writer writer) throws IOException {}

    public void makeTextAttribute(final PrintWriter out) {}

    /**
     * Returns Type through URelaxer.getString, as the text output does.
     */
    public String getTypeAsString() {
        return URelaxer.getString(this.getType());
    }

    public void setTypeByString(final String value) {
         this.setType(value);
    }

    /**
     * Falls back to Object's default form when building the text throws.
     */
    @Override
    public String toString() {
        String result;
        try {
            result = this.makeTextDocument();
            return result;
        } catch (Exception e) {
            // fall back to the default representation
        }
        result = super.toString();
        return result;
    }

    /**
     * Requires the DeviceCap tag, a leading DevCaps child that matches and is consumed, and
     * nothing after it. Example: a DeviceCap whose only child is a matching DevCaps passes. One
     * with no children fails at the DevCaps step, and one with an extra child after DevCaps fails
     * at the empty check.
     */
    public static boolean isMatch(final Element element) {
        // DeviceCap
        if (! URelaxer.isTargetElement(element, "DeviceCap")) {
            return false;
        }
        final RStack rStack = new RStack(element);

        // DevCaps
        if (! RlxDevCaps.isMatchHungry(rStack)) {
            return false;
        }

        // no unexpected child elements may remain
        if (! rStack.isEmptyElement()) {
            return false;
        }

        return true;
    }

    /**
     * Peeks only; a null peek result gives false.
     */
    public static boolean isMatch(final RStack rStack) {
        final Element element = rStack.peekElement();
        if (element == null) {
            return false;
        }
        return isMatch(element);
    }

    /**
     * Pops only after a successful match, so a failed test leaves the parent's stack unchanged.
     */
    public static boolean isMatchHungry(final RStack rStack) {
        final Element element = rStack.peekElement();
        if (element == null) {
            return false;
        }
        if (! isMatch(element)) {
            return false;
        }
        rStack.popElement();
        return true;
    }
}
