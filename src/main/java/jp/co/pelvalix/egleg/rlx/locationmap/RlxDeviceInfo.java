/*
 * Maps a DeviceInfo XML element to a Java object and back: three string attributes (DeviceStatus,
 * DeviceType, ID) and an ordered list of RlxDevice children. Input can be a file, URI, URL,
 * stream, reader or InputSource. UJAXP parses it into a DOM Document, and every route ends in
 * init, which reads the attributes and then builds devices from the child elements. Output goes
 * either to DOM nodes through makeElement or to text through the makeTextElement overloads, which
 * emit the same markup. The static isMatch methods let a parent check whether an element is a
 * well-formed DeviceInfo before it builds one.
 */
package jp.co.pelvalix.egleg.rlx.locationmap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class RlxDeviceInfo implements Serializable, Cloneable {
    /**
     * Known DeviceType strings; setDeviceType and init accept any value and never check it against
     * these.
     */
    public static final String DEVICETYPE_PREPRESSMANAGER = "PrePressManager";
    public static final String DEVICETYPE_PREPRESS = "PrePress";
    public static final String DEVICETYPE_MIS = "MIS";
    public static final String DEVICETYPE_AFTERPROCESSES = "AfterProcesses";
    public static final String DEVICETYPE_OTHERPROCESSES = "OtherProcesses";

    /**
     * Attribute values. A null here makes makeElement and every makeTextElement overload leave
     * that attribute out, while an empty string is still written as an empty attribute value.
     */
    private String deviceStatus_;
    private String deviceType_;
    private String ID_;
    /**
     * Raw list that holds only RlxDevice objects, in document order; every reader casts each entry
     * back to RlxDevice.
     */
    private List device_ = new ArrayList();

    /**
     * Fields start as empty strings, not null, so a fresh instance still writes all three
     * attributes.
     */
    public RlxDeviceInfo() {
        deviceStatus_ = "";
        deviceType_ = "";
        ID_ = "";
    }
    public RlxDeviceInfo(RlxDeviceInfo other) {
        setup(other);
    }
    public RlxDeviceInfo(RStack rstack) {
        setup(rstack);
    }
    public RlxDeviceInfo(Document document) {
        setup(document.getDocumentElement());
    }
    public RlxDeviceInfo(Element element) {
        setup(element);
    }
    public RlxDeviceInfo(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }
    public RlxDeviceInfo(String uri) throws IOException, SAXException, ParserConfigurationException {
        setup(uri);
    }
    public RlxDeviceInfo(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }
    public RlxDeviceInfo(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }
    public RlxDeviceInfo(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }
    public RlxDeviceInfo(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }
    /**
     * Copies the three attributes and replaces the device list with clones of the other instance's
     * devices, so the two objects share no RlxDevice. Calling it with this empties the list,
     * because the clear runs before the copy loop reads the size.
     */
    public void setup(RlxDeviceInfo other) {
        setDeviceStatus(other.getDeviceStatus());
        setDeviceType(other.getDeviceType());
        setID(other.getID());
        device_.clear();
        for (int i = 0, n = other.device_.size(); i < n; ++i) {
            addDevice((RlxDevice)(other.getDevice(i)).clone());
        }
    }
    public void setup(Document document) {
        setup(document.getDocumentElement());
    }
    public void setup(Element element) {
        init(element);
    }
    /**
     * Pops the next element off the caller's stack, so the caller's stack moves past this
     * DeviceInfo.
     */
    public void setup(RStack rstack) {
        init(rstack.popElement());
    }
    /**
     * Children are read through a fresh RStack over this element. The loop keeps building an
     * RlxDevice while RlxDevice.isMatch accepts the next child, and stops at the first child it
     * rejects.
     */
    private void init(Element element) {
        RStack rstack = new RStack(element);
        deviceStatus_ = URelaxer.getAttributePropertyAsString(element, "DeviceStatus");
        deviceType_ = URelaxer.getAttributePropertyAsString(element, "DeviceType");
        ID_ = URelaxer.getAttributePropertyAsString(element, "ID");
        // Clearing first makes a repeated setup on the same object replace the devices rather than
        // append to them.
        device_.clear();
        while (RlxDevice.isMatch(rstack)) {
            addDevice(new RlxDevice(rstack));
        }
    }
    public Object clone() {
        return new RlxDeviceInfo(this);
    }
    /**
     * Accepts either a Document or any node inside one, because createElement must be called on
     * the owning Document. The new element gets its attributes and every device's child element
     * before it is appended to node.
     */
    public void makeElement(Node node) {
        Document document;
        if (node instanceof Document) {
            document = (Document)node;
        } else {
            document = node.getOwnerDocument();
        }
        Element element = document.createElement("DeviceInfo");
        if (deviceStatus_ != null) {
            URelaxer.setAttributePropertyByString(element, "DeviceStatus", deviceStatus_);
        }
        if (deviceType_ != null) {
            URelaxer.setAttributePropertyByString(element, "DeviceType", deviceType_);
        }
        if (ID_ != null) {
            URelaxer.setAttributePropertyByString(element, "ID", ID_);
        }
        // Devices are written in list order, and each appends its own element under this one.
        for (int i = 0, n = device_.size(); i < n; ++i) {
            (((RlxDevice)device_.get(i))).makeElement(element);
        }
        node.appendChild(element);
    }
    /**
     * Turns the path into a URL and takes the URL parsing route.
     */
    public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file.toURL());
    }
    /**
     * Each stream-style setup parses its input into a Document with UJAXP and then reads that
     * document's root element.
     */
    public void setup(String uri) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(uri, 0));
    }
    public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(url, 0));
    }
    public void setup(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(in, 0));
    }
    public void setup(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(is, 0));
    }
    public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 0));
    }
    /**
     * Creates a new Document through UJAXP and makes a DeviceInfo element its root.
     */
    public Document makeDocument() throws ParserConfigurationException {
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }
    public final String getDeviceStatus() {
        return deviceStatus_;
    }
    public final void setDeviceStatus(String deviceStatus) {
        deviceStatus_ = deviceStatus;
    }
    public final String getDeviceType() {
        return deviceType_;
    }
    public final void setDeviceType(String deviceType) {
        deviceType_ = deviceType;
    }
    public final String getID() {
        return ID_;
    }
    public final void setID(String ID) {
        ID_ = ID;
    }
    /**
     * Returns a new array, separate from the list, but it holds the same RlxDevice objects that
     * the list holds.
     */
    public final RlxDevice[] getDevice() {
        RlxDevice[] rtnValue = new RlxDevice[device_.size()];
        return (RlxDevice[])device_.toArray(rtnValue);
    }
    /**
     * Clears before adding, so the list ends up with exactly the given devices in the given order.
     */
    public final void setDevice(RlxDevice[] device) {
        device_.clear();
        for (int i = 0; i < device.length; ++i) {
            addDevice(device[i]);
        }
    }
    public final void setDevice(RlxDevice device) {
        device_.clear();
        addDevice(device);
    }
    public final void addDevice(RlxDevice device) {
        device_.add(device);
    }
    public final void addDevice(RlxDevice[] device) {
        for (int i = 0; i < device.length; ++i) {
            addDevice(device[i]);
        }
    }
    public final int sizeDevice() {
        return device_.size();
    }
    /**
     * The index must lie between 0 and sizeDevice() - 1; any other value makes the list throw
     * IndexOutOfBoundsException.
     */
    public final RlxDevice getDevice(int index) {
        return (RlxDevice)device_.get(index);
    }
    public final void setDevice(int index, RlxDevice device) {
        device_.set(index, device);
    }
    public final void addDevice(int index, RlxDevice device) {
        device_.add(index, device);
    }
    public final void removeDevice(int index) {
        device_.remove(index);
    }
    /**
     * Removes the first entry that equals device by its equals method, and does nothing if there
     * is none.
     */
    public final void removeDevice(RlxDevice device) {
        device_.remove(device);
    }
    public final void clearDevice() {
        device_.clear();
    }
    public String makeTextDocument() {
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }
    /**
     * Attributes are written in the fixed order DeviceStatus, DeviceType, ID, each escaped with
     * URelaxer.escapeAttrQuot. The element always gets a separate end tag, never the short form,
     * even when the device list is empty.
     */
    public void makeTextElement(StringBuffer buffer) {
        buffer.append("<DeviceInfo");
        if (deviceStatus_ != null) {
            buffer.append(" DeviceStatus=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getDeviceStatus())));
            buffer.append("\"");
        }
        if (deviceType_ != null) {
            buffer.append(" DeviceType=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getDeviceType())));
            buffer.append("\"");
        }
        if (ID_ != null) {
            buffer.append(" ID=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
            buffer.append("\"");
        }
        buffer.append(">");
        for (int i = 0, n = device_.size(); i < n; ++i) {
            (((RlxDevice)device_.get(i))).makeTextElement(buffer);
        }
        buffer.append("</DeviceInfo>");
    }
    /**
     * Writes the same markup as the StringBuffer version straight to the writer. An IOException
     * from the writer or from a device stops output partway through.
     */
    public void makeTextElement(Writer writer) throws IOException {
        writer.write("<DeviceInfo");
        if (deviceStatus_ != null) {
            writer.write(" DeviceStatus=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getDeviceStatus())));
            writer.write("\"");
        }
        if (deviceType_ != null) {
            writer.write(" DeviceType=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getDeviceType())));
            writer.write("\"");
        }
        if (ID_ != null) {
            writer.write(" ID=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
            writer.write("\"");
        }
        writer.write(">");
        for (int i = 0, n = device_.size(); i < n; ++i) {
            (((RlxDevice)device_.get(i))).makeTextElement(writer);
        }
        writer.write("</DeviceInfo>");
    }
    /**
     * Writes the same markup again. PrintWriter reports errors through checkError instead of
     * throwing them.
     */
    public void makeTextElement(PrintWriter writer) {
        writer.print("<DeviceInfo");
        if (deviceStatus_ != null) {
            writer.print(" DeviceStatus=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getDeviceStatus())));
            writer.print("\"");
        }
        if (deviceType_ != null) {
            writer.print(" DeviceType=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getDeviceType())));
            writer.print("\"");
        }
        if (ID_ != null) {
            writer.print(" ID=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
            writer.print("\"");
        }
        writer.print(">");
        for (int i = 0, n = device_.size(); i < n; ++i) {
            (((RlxDevice)device_.get(i))).makeTextElement(writer);
        }
        writer.print("</DeviceInfo>");
    }
    public void makeTextAttribute(StringBuffer buffer) {
    }
    public void makeTextAttribute(Writer writer) throws IOException {
    }
    public void makeTextAttribute(PrintWriter writer) {
    }
    /**
     * Passes the stored value through URelaxer.getString for callers that want it as text.
     */
    public String getDeviceStatusAsString() {
        return URelaxer.getString(getDeviceStatus());
    }
    public String getDeviceTypeAsString() {
        return URelaxer.getString(getDeviceType());
    }
    public String getIDAsString() {
        return URelaxer.getString(getID());
    }
    /**
     * Stores the string as given, with no parsing and no check against the DEVICETYPE constants.
     */
    public void setDeviceStatusByString(String arg) {
        setDeviceStatus(arg);
    }
    public void setDeviceTypeByString(String arg) {
        setDeviceType(arg);
    }
    public void setIDByString(String arg) {
        setID(arg);
    }
    /**
     * Returns the XML text, or Object's default text if building the XML throws.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception e) {
        }
        return super.toString();
    }
    /**
     * An element matches only if URelaxer.isTargetElement accepts it as DeviceInfo and nothing is
     * left on the stack once every leading child accepted by RlxDevice.isMatchHungry has been
     * consumed. Any trailing child that is not a device therefore makes the whole element fail.
     */
    public static boolean isMatch(Element element) {
        if (!URelaxer.isTargetElement(element, "DeviceInfo")) {
            return false;
        }
        RStack rstack = new RStack(element);
        /**
         * device
         * cardinality
         * min = zeroOrMore
         * max = unbounded
         * member = RlxDevice
         */
        while (RlxDevice.isMatchHungry(rstack)) { }
        if (!rstack.isEmptyElement()) {
            return false;
        }
        return true;
    }
    /**
     * Looks at the next element without removing it; an empty stack gives false.
     */
    public static boolean isMatch(RStack rstack) {
        Element element = rstack.peekElement();
        if (element == null) {
            return false;
        }
        return isMatch(element);
    }
    /**
     * Pops the element only when it matches, so a caller can loop on this to skip a run of
     * DeviceInfo elements and stop at the first other element, which stays on the stack.
     */
    public static boolean isMatchHungry(RStack rstack) {
        Element element = rstack.peekElement();
        if (element == null) {
            return false;
        }
        if (isMatch(element)) {
            rstack.popElement();
            return true;
        }
        return false;
    }
}
