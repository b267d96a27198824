/*
 * Maps a Device XML element, with three string attributes and an optional DeviceCap child, to and
 * from a Java object. Every kind of input (file, URI string, URL, stream, InputSource, Reader) is
 * parsed into a DOM Document by UJAXP, and every input path ends in init, which reads the
 * attributes and builds the child from an RStack over the element. Output goes the other way,
 * either as DOM nodes through makeElement or as markup text through the makeTextElement overloads,
 * and each nests the DeviceCap output inside the Device tag. The static isMatch methods check an
 * element's shape without building anything, and isMatchHungry also consumes the element from a
 * parent's RStack, which is how DeviceInfo validates its Device child.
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
 * Binding for the "Device" element.
 */
public class RlxDevice implements Serializable, Cloneable {

    // DeviceFamily
    private String deviceFamily_;

    // DeviceID
    private String deviceID_;

    // FriendlyName
    private String friendlyName_;

    // DeviceCap
    private RlxDeviceCap deviceCap_;

    /**
     * Starts every attribute at an empty string rather than null, so a fresh instance still writes
     * all three attributes in its text and DOM output; DeviceCap stays null and is omitted.
     */
    public RlxDevice() {
        this.deviceFamily_ = "";
        this.deviceID_ = "";
        this.friendlyName_ = "";
    }

    public RlxDevice(final RlxDevice rlxDevice) {
        this.setup(rlxDevice);
    }

    /**
     * Reads the next element off a parent's RStack and consumes it; init does not check the
     * element's tag name, so whatever element comes next is read as a Device.
     */
    public RlxDevice(final RStack rStack) {
        this.setup(rStack);
    }

    public RlxDevice(final Document document) {
        this.setup(document);
    }

    public RlxDevice(final Element element) {
        this.setup(element);
    }

    public RlxDevice(final File file) throws IOException, SAXException, ParserConfigurationException {
        this.setup(file);
    }

    public RlxDevice(final String uriString) throws IOException, SAXException, ParserConfigurationException {
        this.setup(uriString);
    }

    public RlxDevice(final URL url) throws IOException, SAXException, ParserConfigurationException {
        this.setup(url);
    }

    public RlxDevice(final InputStream inputStream) throws IOException, SAXException, ParserConfigurationException {
        this.setup(inputStream);
    }

    public RlxDevice(final InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {
        this.setup(inputSource);
    }

    public RlxDevice(final Reader reader) throws IOException, SAXException, ParserConfigurationException {
        this.setup(reader);
    }

    /**
     * Strings are shared because they are immutable, while DeviceCap is copied through
     * RlxDeviceCap.clone, so edits to the copy's capability tree do not reach the source. When the
     * source has no DeviceCap, this object's current DeviceCap is left as it is, which for the
     * copy constructor means null.
     */
    public void setup(final RlxDevice rlxDevice) {
        this.setDeviceFamily(rlxDevice.getDeviceFamily());
        this.setDeviceID(rlxDevice.getDeviceID());
        this.setFriendlyName(rlxDevice.getFriendlyName());
        if (rlxDevice.deviceCap_ != null) {
            this.setDeviceCap((RlxDeviceCap)rlxDevice.getDeviceCap().clone());
        }
    }

    /**
     * Pops rather than peeks, so the caller's stack moves past this element; isMatchHungry relies
     * on the same pop.
     */
    public void setup(final RStack rStack) {
        final Element element = rStack.popElement();
        this.init(element);
    }

    /**
     * Treats the document's root element as the Device element.
     */
    public void setup(final Document document) {
        final Element element = document.getDocumentElement();
        this.init(element);
    }

    public void setup(final Element element) {
        this.init(element);
    }

    /**
     * Shared by the Document, Element and RStack paths. DeviceCap is optional, so it is only built
     * when the next child on this element's stack matches, and constructing it pops that child.
     */
    private void init(final Element element) {
        final RStack rStack = new RStack(element);

        // attribute
        this.setDeviceFamily(URelaxer.getAttributePropertyAsString(element, "DeviceFamily"));
        this.setDeviceID(URelaxer.getAttributePropertyAsString(element, "DeviceID"));
        this.setFriendlyName(URelaxer.getAttributePropertyAsString(element, "FriendlyName"));

        // DeviceCap
        if (RlxDeviceCap.isMatch(rStack)) {
            this.setDeviceCap(new RlxDeviceCap(rStack));
        }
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

    /**
     * Creates an empty Document and appends the Device element as its root.
     */
    public Document makeDocument() throws ParserConfigurationException {
        final Document document = UJAXP.makeDocument();
        this.makeElement(document);
        return document;
    }

    /**
     * Accepts either a Document or a node inside one; a Document has no owner document of its own
     * in DOM, so it is used directly to create nodes. Null fields are left out instead of being
     * written as empty attributes, and the element is filled with its attributes and DeviceCap
     * child before being appended to the target.
     */
    public void makeElement(final Node targetNode) {
        final Document document;
        if (targetNode instanceof Document) {
            document = (Document)targetNode;
        } else {
            document = targetNode.getOwnerDocument();
        }

        // Device
        final Element device = document.createElement("Device");

        // attribute
        if (this.deviceFamily_ != null) {
            URelaxer.setAttributePropertyByString(device, "DeviceFamily", this.deviceFamily_);
        }
        if (this.deviceID_ != null) {
            URelaxer.setAttributePropertyByString(device, "DeviceID", this.deviceID_);
        }
        if (this.friendlyName_ != null) {
            URelaxer.setAttributePropertyByString(device, "FriendlyName", this.friendlyName_);
        }

        // DeviceCap
        if (this.deviceCap_ != null) {
            this.deviceCap_.makeElement(device);
        }

        targetNode.appendChild(device);
    }

    @Override
    public Object clone() {
        // Goes through the copy constructor instead of super.clone, so the clone gets its own
        // DeviceCap copy.
        return new RlxDevice(this);
    }

    public final String getDeviceFamily() {
        return this.deviceFamily_;
    }

    public final void setDeviceFamily(final String deviceFamily) {
        this.deviceFamily_ = deviceFamily;
    }

    public final String getDeviceID() {
        return this.deviceID_;
    }

    public final void setDeviceID(final String deviceID) {
        this.deviceID_ = deviceID;
    }

    public final String getFriendlyName() {
        return this.friendlyName_;
    }

    public final void setFriendlyName(final String friendlyName) {
        this.friendlyName_ = friendlyName;
    }

    public final RlxDeviceCap getDeviceCap() {
        return this.deviceCap_;
    }

    public final void setDeviceCap(final RlxDeviceCap deviceCap) {
        this.deviceCap_ = deviceCap;
    }

    /**
     * Produces only the element's markup, with no XML declaration in front.
     */
    public String makeTextDocument() {
        final StringBuffer text = new StringBuffer();
        this.makeTextElement(text);
        return new String(text);
    }

    /**
     * Each attribute value passes through getString and escapeAttrQuot before being wrapped in
     * double quotes, and a null field drops its attribute entirely. Example: with DeviceID null
     * and the other two set, the opening tag carries DeviceFamily and FriendlyName but no
     * DeviceID, followed by any DeviceCap text and the closing tag.
     */
    public void makeTextElement(final StringBuffer text) {

        // Device
        text.append("<Device");

        // attribute
        if (this.deviceFamily_ != null) {
            text.append(" DeviceFamily=\"");
            text.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getDeviceFamily())));
            text.append("\"");
        }
        if (this.deviceID_ != null) {
            text.append(" DeviceID=\"");
            text.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getDeviceID())));
            text.append("\"");
        }
        if (this.friendlyName_ != null) {
            text.append(" FriendlyName=\"");
            text.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getFriendlyName())));
            text.append("\"");
        }
        text.append(">");

        // DeviceCap
        if (this.deviceCap_ != null) {
            this.deviceCap_.makeTextElement(text);
        }

        text.append("</Device>");
    }

    /**
     * Writes the same sequence as the StringBuffer version to a Writer and lets its IOException
     * propagate; the three overloads must be changed together so their output stays identical.
     */
    public void makeTextElement(final Writer writer) throws IOException {

        // Device
        writer.write("<Device");

        // attribute
        if (this.deviceFamily_ != null) {
            writer.write(" DeviceFamily=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(this.getDeviceFamily())));
            writer.write("\"");
        }
        if (this.deviceID_ != null) {
            writer.write(" DeviceID=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(this.getDeviceID())));
            writer.write("\"");
        }
        if (this.friendlyName_ != null) {
            writer.write(" FriendlyName=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(this.getFriendlyName())));
            writer.write("\"");
        }
        writer.write(">");

        // DeviceCap
        if (this.deviceCap_ != null) {
            this.deviceCap_.makeTextElement(writer);
        }

        writer.write("</Device>");
    }

    /**
     * PrintWriter variant; PrintWriter does not throw on write errors, so failures show up only
     * through its checkError.
     */
    public void makeTextElement(final PrintWriter out) {

        // Device
        out.print("<Device");

        // attribute
        if (this.deviceFamily_ != null) {
            out.print(" DeviceFamily=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getDeviceFamily())));
            out.print("\"");
        }
        if (this.deviceID_ != null) {
            out.print(" DeviceID=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getDeviceID())));
            out.print("\"");
        }
        if (this.friendlyName_ != null) {
            out.print(" FriendlyName=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getFriendlyName())));
            out.print("\"");
        }
        out.print(">");

        // DeviceCap
        if (this.deviceCap_ != null) {
            this.deviceCap_.makeTextElement(out);
        }

        out.print("</Device>");
    }

    public void makeTextAttribute(final StringBuffer text) {}

    public void makeTextAttribute(final Writer writer) throws IOException {}

    public void makeTextAttribute(final PrintWriter out) {}

    /**
     * Returns the field through URelaxer.getString, the same conversion the text output applies.
     */
    public String getDeviceFamilyAsString() {
        return URelaxer.getString(this.getDeviceFamily());
    }

    public String getDeviceIDAsString() {
        return URelaxer.getString(this.getDeviceID());
    }

    public String getFriendlyNameAsString() {
        return URelaxer.getString(this.getFriendlyName());
    }

    /**
     * Stores the value unchanged, since the attribute is already held as a string.
     */
    public void setDeviceFamilyByString(final String value) {
         this.setDeviceFamily(value);
    }

    public void setDeviceIDByString(final String value) {
         this.setDeviceID(value);
    }

    public void setFriendlyNameByString(final String value) {
         this.setFriendlyName(value);
    }

    /**
     * Any exception thrown while building the text is swallowed, and Object's default
     * class-and-hash form is returned instead.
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
     * Checks shape only: the tag must be Device, an optional DeviceCap child is consumed if it
     * matches, and then no child element may be left. Example: a Device whose only child is a
     * valid DeviceCap passes, while a Device holding some other child fails, because that child is
     * never consumed.
     */
    public static boolean isMatch(final Element element) {
        // Device
        if (! URelaxer.isTargetElement(element, "Device")) {
            return false;
        }
        final RStack rStack = new RStack(element);
        // optional DeviceCap; consumed if present
        RlxDeviceCap.isMatchHungry(rStack);

        // no unexpected child elements may remain
        if (! rStack.isEmptyElement()) {
            return false;
        }

        return true;
    }

    /**
     * Peeks without consuming, so the caller can test before deciding what to construct; a null
     * peek result gives false.
     */
    public static boolean isMatch(final RStack rStack) {
        final Element element = rStack.peekElement();
        if (element == null) {
            return false;
        }
        return isMatch(element);
    }

    /**
     * Like isMatch(RStack), but pops the element on success and leaves the stack untouched on
     * failure, so a parent can test its children in order and then check that nothing is left.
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
