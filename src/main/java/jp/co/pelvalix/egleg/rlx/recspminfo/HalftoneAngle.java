package jp.co.pelvalix.egleg.rlx.recspminfo;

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

/**
 * halftone_angle cr*z[-]
 * 
 */
public class HalftoneAngle implements Serializable, Cloneable {
    /** HalftoneAngle/angle cr*z[-] */
    private List /* of Angle */angle_ = new ArrayList();

    /**
     * New with default values.
     */
    public HalftoneAngle() {
    }

    /**
     * New by copying supplied instance.
     * 
     * @param halftoneAngle
     */
    public HalftoneAngle(HalftoneAngle halftoneAngle) {
        // This is a deep copy. Each Angle is cloned, so later edits to either object's angles do
        // not reach the other.
        setup(halftoneAngle);
    }

    /**
     * New with <code>RStack</code>.
     * 
     * @param stack
     */
    public HalftoneAngle(RStack stack) {
        // This consumes the top element of the caller's stack.
        setup(stack);
    }

    /**
     * New with <code>org.w3c.dom.Document</code>.
     * 
     * @param document
     */
    public HalftoneAngle(Document document) {
        // Only the document root is read.
        setup(document.getDocumentElement());
    }

    /**
     * New with <code>org.w3c.dom.Element</code>.
     * 
     * @param element
     */
    public HalftoneAngle(Element element) {
        setup(element);
    }
    
    /**
     * Constructs a new object by referring an XML document.
     * 
     * @param inputFile
     *            XML input file
     * @throws IOException
     *             in case of any failure
     * @throws SAXException
     *             in case of any failure
     * @throws ParserConfigurationException
     *             in case of any failure
     */
    public HalftoneAngle(File inputFile) throws IOException, SAXException, ParserConfigurationException {
        setup(inputFile);
    }

    /**
     * Constructs a new object by referring an XML document.
     * 
     * @param systemId
     *            XML input file path
     * @throws IOException
     *             in case of any failure
     * @throws SAXException
     *             in case of any failure
     * @throws ParserConfigurationException
     *             in case of any failure
     */
    public HalftoneAngle(String systemId) throws IOException, SAXException, ParserConfigurationException {
        setup(systemId);
    }

    /**
     * Constructs a new object by referring an XML document.
     * 
     * @param inputUrl
     *            XML input resource locator
     * @throws IOException
     *             in case of any failure
     * @throws SAXException
     *             in case of any failure
     * @throws ParserConfigurationException
     *             in case of any failure
     */
    public HalftoneAngle(URL inputUrl) throws IOException, SAXException, ParserConfigurationException {
        setup(inputUrl);
    }

    /**
     * Constructs a new object by referring an XML document.
     * 
     * @param inputStream
     *            XML input stream
     * @throws IOException
     *             in case of any failure
     * @throws SAXException
     *             in case of any failure
     * @throws ParserConfigurationException
     *             in case of any failure
     */
    public HalftoneAngle(InputStream inputStream) throws IOException, SAXException, ParserConfigurationException {
        setup(inputStream);
    }

    /**
     * Constructs a new object by referring an XML document.
     * 
     * @param inputSource
     *            XML input source
     * @throws IOException
     *             in case of any failure
     * @throws SAXException
     *             in case of any failure
     * @throws ParserConfigurationException
     *             in case of any failure
     */
    public HalftoneAngle(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {
        setup(inputSource);
    }

    /**
     * Constructs a new object by referring an XML document.
     * 
     * @param reader
     *            XML input reader
     * @throws IOException
     *             in case of any failure
     * @throws SAXException
     *             in case of any failure
     * @throws ParserConfigurationException
     *             in case of any failure
     */
    public HalftoneAngle(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }

    /**
     * Setups with supplied <code>jp.co.pelvalix.egleg.rlx.recspminfo.HalftoneAngle</code>.
     * 
     * @param halftoneAngle
     */
    public void setup(HalftoneAngle halftoneAngle) {
        // The list is cleared before copying. Calling setup with this same instance therefore
        // empties it, because the source list is the one just cleared.
        angle_.clear();
        for (int i = 0, imax = halftoneAngle.angle_.size(); i < imax; i++) {
            // getAngle(i) already returns Angle, so the cast has no effect.
            Angle tmp = halftoneAngle.getAngle(i);
            addAngle((Angle) tmp.clone());
        }
    }
    
    /**
     * Setups with supplied <code>org.w3c.dom.Document</code>.
     * 
     * @param doc
     */
    public void setup(Document doc) {
        // Parsing from every source ends here, on the root element.
        setup(doc.getDocumentElement());
    }

    /**
     * Setups with supplied <code>org.w3c.dom.Element</code>.
     * 
     * @param element
     */
    public void setup(Element element) {
        init(element);
    }

    /**
     * Setups with supplied <code>RStack</code>.
     * 
     * @param stack
     */
    public void setup(RStack stack) {
        // popElement removes the halftone_angle element from the caller's stack.
        init(stack.popElement());
    }
    
	/**
	 * Initializes from <code>org.w3c.dom.Element</code>.
	 * 
	 * @param element
	 */
    private void init(Element element) {
        // Children are read from a fresh stack over this element, so the caller's stack is not
        // advanced past individual angles.
        RStack st = new RStack(element);

        // HalftoneAngle/angle cr*z[-]
        angle_.clear();
        // The loop ends at the first child that is not a matching angle. Any children after it are
        // ignored. Zero matching children leaves the list empty.
        while (Angle.isMatch(st)) {
            // Angle(RStack) pops the matched element. Without that pop, Angle.isMatch would keep
            // seeing the same child and the loop would never end.
            Angle tmp = new Angle(st);
            addAngle(tmp);
        }
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#clone()
     */
    public Object clone() {
        // Clone goes through the deep-copying constructor, so the clone owns new Angle objects.
        return new HalftoneAngle(this);
    }
    
    /**
     * Makes an element, and adds it into supplied node.
     * 
     * @param node
     */
    public void makeElement(Node node) {
        // A Document has no owner document, so it must be used directly as the factory.
        Document doc;
        if (node instanceof Document) {
            doc = (Document) node;
        } else {
            doc = node.getOwnerDocument();
        }
        // Children are written in list order, so the order of angles survives a write-and-read
        // round trip.
        Element element = doc.createElement("halftone_angle"); // halftone_angle crz[-]

        // HalftoneAngle/angle cr*z[-]
        for (int i = 0, imax = angle_.size(); i < imax; i++) {
            ((Angle) angle_.get(i)).makeElement(element);
        }

        // The element is appended after existing children. On a Document, it becomes the root.
        node.appendChild(element);
    }
    
    /**
     * Setups with XML file.
     * 
     * @param inputFile
     *            XML input file
     * @throws IOException
     *             in case of any failure
     * @throws SAXException
     *             in case of any failure
     * @throws ParserConfigurationException
     *             in case of any failure
     */
    public void setup(File inputFile) throws IOException, SAXException, ParserConfigurationException {
        // File input is routed through the URL overload.
        setup(inputFile.toURL());
    }

    /**
     * Setups with XML document.
     * 
     * @param systemId
     *            XML document file
     * @throws IOException
     *             in case of any failure
     * @throws SAXException
     *             in case of any failure
     * @throws ParserConfigurationException
     *             in case of any failure
     */
    public void setup(String systemId) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(systemId, 0));
    }

    /**
     * Setups with XML document.
     * 
     * @param inputUrl
     *            XML document URL
     * @throws IOException
     *             in case of any failure
     * @throws SAXException
     *             in case of any failure
     * @throws ParserConfigurationException
     *             in case of any failure
     */
    public void setup(URL inputUrl) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(inputUrl, 0));
    }

    /**
     * Setups with XML stream.
     * 
     * @param inputStream
     *            XML document stream
     * @throws IOException
     *             in case of any failure
     * @throws SAXException
     *             in case of any failure
     * @throws ParserConfigurationException
     *             in case of any failure
     */
    public void setup(InputStream inputStream) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(inputStream, 0));
    }

    /**
     * Setups with XML input source.
     * 
     * @param inputSource
     *            XML document to parse
     * @throws IOException
     *             in case of any failure
     * @throws SAXException
     *             in case of any failure
     * @throws ParserConfigurationException
     *             in case of any failure
     */
    public void setup(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(inputSource, 0));
    }

    /**
     * Setups with XML input reader.
     * 
     * @param reader
     *            XML document reader
     * @throws IOException
     *             in case of any failure
     * @throws SAXException
     *             in case of any failure
     * @throws ParserConfigurationException
     *             in case of any failure
     */
    public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 0));
    }

    /**
     * Makes a document.
     * 
     * @return <code>org.w3c.dom.Document</code>
     * @throws ParserConfigurationException
     */
    public Document makeDocument() throws ParserConfigurationException {
        Document doc = UJAXP.makeDocument();

        // The halftone_angle element becomes the document root.
        makeElement(doc);

        return doc;
    }

    /**
     * Returns HalftoneAngle/angle cr*z[-].
     * 
     * @return Angle arrays
     */
    public Angle[] getAngle() {
        // The returned array is new, but it holds the same Angle objects as the list. Changing an
        // element of the array changes this object.
        Angle[] rsl = new Angle[angle_.size()];
        return (Angle[]) angle_.toArray(rsl);
    }

    /**
     * Sets HalftoneAngle/angle cr*z[-].
     * 
     * @param angle
     */
    public void setAngle(Angle[] angle) {
        // The given Angle objects are stored as they are, not copied. A null array throws
        // NullPointerException after the list has already been cleared.
        angle_.clear();
        for (int i = 0; i < angle.length; i++)
            addAngle(angle[i]);
    }

    /**
     * Sets only one Angle at HalftoneAngle/angle cr*z[-].
     * 
     * @param angle
     */
    public void setAngle(Angle angle) {
        // This replaces the whole list with one entry. Null is accepted and stored.
        angle_.clear();
        addAngle(angle);
    }

    /**
     * Adds one Angle into HalftoneAngle/angle cr*z[-].
     * 
     * @param angle
     */
    public void addAngle(Angle angle) {
        // No copy and no duplicate check is made. The same Angle can be added twice, and both
        // entries are written out.
        angle_.add(angle);
    }

    /**
     * Adds Angle arrays into HalftoneAngle/angle cr*z[-].
     * 
     * @param angle
     */
    public void addAngle(Angle[] angle) {
        // A null array throws NullPointerException. Entries added before a failure stay in the
        // list.
        for (int i = 0; i < angle.length; i++) {
            addAngle(angle[i]);
        }
    }

    /**
     * Returns count of HalftoneAngle/angle cr*z[-].
     * 
     * @return int
     */
    public int sizeAngle() {
        return angle_.size();
    }

    /**
     * Returns a Angle at index of HalftoneAngle/angle cr*z[-].
     * 
     * @param index
     * @return jp.co.pelvalix.egleg.rlx.recspminfo.Angle
     */
    public Angle getAngle(int index) {
        // An index outside 0 to size-1 throws IndexOutOfBoundsException.
        return (Angle) angle_.get(index);
    }

    /**
     * Sets a Angle at index of HalftoneAngle/angle cr*z[-].
     * 
     * @param index
     * @param angle
     */
    public void setAngle(int index, Angle angle) {
        // The index must already exist. This replaces an entry and never grows the list.
        angle_.set(index, angle);
    }

    /**
     * Adds a Angle at index of HalftoneAngle/angle cr*z[-].
     * 
     * @param index
     * @param angle
     */
    public void addAngle(int index, Angle angle) {
        // The index may equal size(), which appends. Later entries shift up by one.
        angle_.add(index, angle);
    }

    /**
     * Removes a Angle at index of HalftoneAngle/angle cr*z[-].
     * 
     * @param index
     */
    public void removeAngle(int index) {
        // Later entries shift down by one.
        angle_.remove(index);
    }

    /**
     * Removes a Angle instance.
     * 
     * @param angle
     */
    public void removeAngle(Angle angle) {
        // Angle does not override equals, so only this exact instance is removed, and only its
        // first occurrence. An equal-looking copy is not removed.
        angle_.remove(angle);
    }

    /**
     * Clears values of HalftoneAngle/angle cr*z[-].
     * 
     */
    public void clearAngle() {
        angle_.clear();
    }

    /**
     * Makes a XML document of text format.
     * 
     * @return String object
     */
    public String makeTextDocument() {
        // The result is just the halftone_angle element with its angle children, with no XML
        // declaration.
        StringBuffer buf = new StringBuffer();

        makeTextElement(buf);

        return new String(buf);
    }

    /**
     * Makes an element of text format.
     * 
     * @param buf
     */
    public void makeTextElement(StringBuffer buf) {
        // The outer tag is always written, even when the list is empty. An empty list gives
        // <halftone_angle></halftone_angle>, which isMatch then rejects.
        buf.append("<halftone_angle");

        buf.append(">");

        // HalftoneAngle/angle cr*z[-]
        for (int i = 0, imax = angle_.size(); i < imax; i++) {
            ((Angle) angle_.get(i)).makeTextElement(buf);
        }

        buf.append("</halftone_angle>");
    }

    /**
     * Makes an element of text format.
     * 
     * @param bw
     * @throws IOException
     */
    public void makeTextElement(Writer bw) throws IOException {
        // This produces the same output as the StringBuffer overload. The three overloads must be
        // kept in step.
        bw.write("<halftone_angle");

        bw.write(">");

        // HalftoneAngle/angle cr*z[-]
        for (int i = 0, imax = angle_.size(); i < imax; i++) {
            ((Angle) angle_.get(i)).makeTextElement(bw);
        }

        bw.write("</halftone_angle>");
    }

    /**
     * Makes an element of text format.
     * 
     * @param pw
     */
    public void makeTextElement(PrintWriter pw) {
        // PrintWriter reports failures through its error state, not by throwing.
        pw.print("<halftone_angle");

        pw.print(">");

        // HalftoneAngle/angle cr*z[-]
        for (int i = 0, imax = angle_.size(); i < imax; i++) {
            ((Angle) angle_.get(i)).makeTextElement(pw);
        }

        pw.print("</halftone_angle>");
    }

    /**
     * Makes an attribute of text format.
     * 
     * @param buf
     */
    public void makeTextAttribute(StringBuffer buf) {

    }

    /**
     * Makes an attribute of text format.
     * 
     * @param bw
     * @throws IOException
     */
    public void makeTextAttribute(Writer bw) throws IOException {

    }

    /**
     * Makes an attribute of text format.
     * 
     * @param pw
     */
    public void makeTextAttribute(PrintWriter pw) {

    }
    
    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Any exception while building the text falls back to Object.toString.
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }
    
    /**
     * Returns true if golden DOM fragment matches supplied <code>element</code>.
     * 
     * @param element
     * @return true if matches, and otherwise false
     */
    public static boolean isMatch(Element element) {
        // A different tag name is rejected before any children are examined.
        if (!URelaxer.isTargetElement(element, "halftone_angle")) {
            return false;
        }
        RStack st = new RStack(element);

        // HalftoneAngle/angle cr*z[-]
        if (!Angle.isMatchHungry(st)) {
            return false;
        }
        int count_angle = 1;
        // Each match pops one angle, so the loop moves through consecutive matching children and
        // stops at the first that does not match.
        while (Angle.isMatchHungry(st)) {
            ++count_angle;
        }

        // The element matches only if st.isEmptyElement reports true after the leading angles are
        // consumed.
        if (!st.isEmptyElement()) {
            return false;
        }
        return true;
    }

    /**
     * Returns true if golden DOM fragment matches supplied RStack.
     * 
     * @param stack
     * @return true if matches, and otherwise false
     */
    public static boolean isMatch(RStack stack) {
        // peekElement does not remove anything. An empty stack gives null, which counts as no
        // match.
        Element element = stack.peekElement();
        if (element == null) {
            return false;
        }
        return isMatch(element);
    }

    /**
     * Returns true if golden DOM fragment matches supplied RStack with hungry mode.
     * 
     * @param stack
     * @return true if matches, and otherwise false
     */
    public static boolean isMatchHungry(RStack stack) {
        // The stack is popped only on a match, so a failed check leaves it unchanged for another
        // type.
        Element element = stack.peekElement();
        if (element == null) {
            return false;
        }
        if (isMatch(element)) {
            stack.popElement();
            return true;
        }
        return false;
    }
}
