/*
 * Maps a DeviceInfo XML element, with a DeviceStatus attribute and one required Device child, to
 * and from a Java object, forming the outer layer over RlxDevice and RlxDeviceCap. Each kind of
 * input is parsed to a DOM Document and read by init. Output goes to DOM nodes or to text, with
 * the Device output nested inside. isMatch descends through RlxDevice.isMatchHungry, which in turn
 * checks DeviceCap and DevCaps, so one call validates every nested level before anything is built.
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
 * Binding for the "DeviceInfo" element.
 */
public class RlxDeviceInfo implements Serializable, Cloneable {

    // DeviceStatus
    private String deviceStatus_;

    // Device
    private RlxDevice device_;

    /**
     * DeviceStatus starts empty, so it is still written; Device starts null.
     */
    public RlxDeviceInfo() {
        this.deviceStatus_ = "";
    }

    public RlxDeviceInfo(final RlxDeviceInfo rlxDeviceInfo) {
        this.setup(rlxDeviceInfo);
    }

    public RlxDeviceInfo(final RStack rStack) {
        this.setup(rStack);
    }

    public RlxDeviceInfo(final Document document) {
        this.setup(document);
    }

    public RlxDeviceInfo(final Element element) {
        this.setup(element);
    }

    public RlxDeviceInfo(final File file) throws IOException, SAXException, ParserConfigurationException {
        this.setup(file);
    }

    public RlxDeviceInfo(final String uriString) throws IOException, SAXException, ParserConfigurationException {
        this.setup(uriString);
    }

    public RlxDeviceInfo(final URL url) throws IOException, SAXException, ParserConfigurationException {
        this.setup(url);
    }

    public RlxDeviceInfo(final InputStream inputStream) throws IOException, SAXException, ParserConfigurationException {
        this.setup(inputStream);
    }

    public RlxDeviceInfo(final InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {
        this.setup(inputSource);
    }

    public RlxDeviceInfo(final Reader reader) throws IOException, SAXException, ParserConfigurationException {
        this.setup(reader);
    }

    /**
     * Device is copied through RlxDevice.clone, which copies its DeviceCap in turn, so the copy
     * shares no Device or DeviceCap object with the source.
     */
    public void setup(final RlxDeviceInfo rlxDeviceInfo) {
        this.setDeviceStatus(rlxDeviceInfo.getDeviceStatus());
        if (rlxDeviceInfo.device_ != null) {
            this.setDevice((RlxDevice)rlxDeviceInfo.getDevice().clone());
        }
    }

    /**
     * Pops this element off the parent's stack; no tag-name check is made.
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
     * Device is built from the next child on the stack without a match test because the child is
     * required; call isMatch first when the input's shape is uncertain.
     */
    private void init(final Element element) {
        final RStack rStack = new RStack(element);

        // attribute
        this.setDeviceStatus(URelaxer.getAttributePropertyAsString(element, "DeviceStatus"));

        // Device
        this.setDevice(new RlxDevice(rStack));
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
     * Handles a Document or node target as in Device.makeElement; Device is written
     * unconditionally because isMatch requires it.
     */
    public void makeElement(final Node targetNode) {
        final Document document;
        if (targetNode instanceof Document) {
            document = (Document)targetNode;
        } else {
            document = targetNode.getOwnerDocument();
        }

        // DeviceInfo
        final Element deviceInfo = document.createElement("DeviceInfo");

        // attribute
        if (this.deviceStatus_ != null) {
            URelaxer.setAttributePropertyByString(deviceInfo, "DeviceStatus", this.deviceStatus_);
        }

        // Device
        this.device_.makeElement(deviceInfo);

        targetNode.appendChild(deviceInfo);
    }

    @Override
    public Object clone() {
        // Uses the copy constructor, so the clone gets its own Device tree.
        return new RlxDeviceInfo(this);
    }

    public final String getDeviceStatus() {
        return this.deviceStatus_;
    }

    public final void setDeviceStatus(final String deviceStatus) {
        this.deviceStatus_ = deviceStatus;
    }

    public final RlxDevice getDevice() {
        return this.device_;
    }

    public final void setDevice(final RlxDevice device) {
        this.device_ = device;
    }

    public String makeTextDocument() {
        final StringBuffer text = new StringBuffer();
        this.makeTextElement(text);
        return new String(text);
    }

    /**
     * DeviceStatus is escaped for a double-quoted attribute and omitted when null; the Device
     * text, including its DeviceCap, sits between the DeviceInfo tags.
     */
    public void makeTextElement(final StringBuffer text) {

        // DeviceInfo
        text.append("<DeviceInfo");

        // attribute
        if (this.deviceStatus_ != null) {
            text.append(" DeviceStatus=\"");
            text.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getDeviceStatus())));
            text.append("\"");
        }
        text.append(">");

        // Device
        this.device_.makeTextElement(text);

        text.append("</DeviceInfo>");
    }

    /**
     * Writer variant; an IOException from the writer propagates, possibly after part of the
     * element has already been written.
     */
    public void makeTextElement(final Writer writer) throws IOException {

        // DeviceInfo
        writer.write("<DeviceInfo");

        // attribute
        if (this.deviceStatus_ != null) {
            writer.write(" DeviceStatus=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(this.getDeviceStatus())));
            writer.write("\"");
        }
        writer.write(">");

        // Device
        this.device_.makeTextElement(writer);

        writer.write("</DeviceInfo>");
    }

    /**
     * PrintWriter variant; errors are not thrown and must be read from checkError.
     */
    public void makeTextElement(final PrintWriter out) {

        // DeviceInfo
        out.print("<DeviceInfo");

        // attribute
        if (this.deviceStatus_ != null) {
            out.print(" DeviceStatus=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getDeviceStatus())));
            out.print("\"");
        }
        out.print(">");

        // Device
        this.device_.makeTextElement(out);

        out.print("</DeviceInfo>");
    }

    public void makeTextAttribute(final StringBuffer text) {}

    public void makeTextAttribute(final Writer writer) throws IOException {}

    public void makeTextAttribute(final PrintWriter out) {}

    /**
     * Returns the status through URelaxer.getString.
     */
    public String getDeviceStatusAsString() {
        return URelaxer.getString(this.getDeviceStatus());
    }

    public void setDeviceStatusByString(final String value) {
         this.setDeviceStatus(value);
    }

    /**
     * Falls back to Object's default form if building the text throws.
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
     * Requires the DeviceInfo tag, one matching Device child that is consumed, and no further
     * children. Because RlxDevice.isMatch runs on that child, a Device holding an unexpected child
     * makes the whole DeviceInfo fail.
     */
    public static boolean isMatch(final Element element) {
        // DeviceInfo
        if (! URelaxer.isTargetElement(element, "DeviceInfo")) {
            return false;
        }
        final RStack rStack = new RStack(element);

        // Device
        if (! RlxDevice.isMatchHungry(rStack)) {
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
     * Pops after a match and leaves the stack intact on failure, for a parent that lists
     * DeviceInfo elements.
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
