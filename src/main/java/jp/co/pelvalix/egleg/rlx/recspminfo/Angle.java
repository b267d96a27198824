package jp.co.pelvalix.egleg.rlx.recspminfo;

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
 * angle crz[-]
 * 
 */
public class Angle implements Serializable, Cloneable {
    /** Angle crz[1] */
    private String content_;

    /** Angle/@key crz[1] */
    private int key_;

    /**
     * New with default values.
     */
    public Angle() {
    }

    /**
     * New by copying supplied instance.
     * 
     * @param angle
     */
    public Angle(Angle angle) {
        // Both fields are copied directly. The content String is shared and key is an int, so the
        // copy cannot affect the source.
        setup(angle);
    }

    /**
     * New with <code>RStack</code>.
     * 
     * @param stack
     */
    public Angle(RStack stack) {
        // This consumes the top element of the caller's stack.
        setup(stack);
    }

    /**
     * New with <code>org.w3c.dom.Document</code>.
     * 
     * @param document
     */
    public Angle(Document document) {
        // Only the document's root element is read.
        setup(document.getDocumentElement());
    }

    /**
     * New with <code>org.w3c.dom.Element</code>.
     * 
     * @param element
     */
    public Angle(Element element) {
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
    public Angle(File inputFile) throws IOException, SAXException, ParserConfigurationException {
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
    public Angle(String systemId) throws IOException, SAXException, ParserConfigurationException {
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
    public Angle(URL inputUrl) throws IOException, SAXException, ParserConfigurationException {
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
    public Angle(InputStream inputStream) throws IOException, SAXException, ParserConfigurationException {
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
    public Angle(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {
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
    public Angle(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }

    /**
     * Setups with supplied <code>jp.co.pelvalix.egleg.rlx.recspminfo.Angle</code>.
     * 
     * @param angle
     */
    public void setup(Angle angle) {
        // Fields are assigned directly rather than through setters. A null content is copied as
        // null.
        content_ = angle.content_;
        key_ = angle.key_;
    }
    
    /**
     * Setups with supplied <code>org.w3c.dom.Document</code>.
     * 
     * @param doc
     */
    public void setup(Document doc) {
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
        // popElement removes the element. HalftoneAngle.init relies on this to move through
        // successive angle children.
        init(stack.popElement());
    }
    
	/**
	 * Initializes from <code>org.w3c.dom.Element</code>.
	 * 
	 * @param element
	 */
    private void init(Element element) {
        // Both fields are replaced on every call. Key is read with getAttributePropertyAsInt, so
        // its value depends on how URelaxer handles a missing or non-numeric attribute.
        RStack st = new RStack(element);

        // Angle crz[1]
        content_ = URelaxer.getElementPropertyAsString(element);

        // Angle/@key crz[1]
        key_ = URelaxer.getAttributePropertyAsInt(element, "key");
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#clone()
     */
    public Object clone() {
        // Clone is a field copy made through the copy constructor.
        return new Angle(this);
    }
    
    /**
     * Makes an element, and adds it into supplied node.
     * 
     * @param node
     */
    public void makeElement(Node node) {
        // A Document is its own factory and has no owner document, so it is used as is.
        Document doc;
        if (node instanceof Document) {
            doc = (Document) node;
        } else {
            doc = node.getOwnerDocument();
        }
        // The tag is lowercase "angle". isMatch and the text writers use the same name.
        Element element = doc.createElement("angle"); // angle crz[-]

        // Angle crz[1]
        URelaxer.setElementPropertyByString(element, content_);

        // Angle/@key crz[1]
        URelaxer.setAttributePropertyByInt(element, "key", key_);

        // The element is appended after any existing children, which preserves the order
        // HalftoneAngle writes them in.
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

        // The angle element becomes the document root.
        makeElement(doc);

        return doc;
    }

    /**
     * Returns Angle crz[1].
     * 
     * @return java.lang.String
     */
    public String getContent() {
        return content_;
    }

    /**
     * Sets Angle crz[1].
     * 
     * @param content
     */
    public void setContent(String content) {
        // Null is accepted. What the writers then emit for the content depends on
        // URelaxer.getString and setElementPropertyByString.
        this.content_ = content;
    }

    /**
     * Returns Angle/@key crz[1].
     * 
     * @return int
     */
    public int getKey() {
        // Key is an int, so a default instance reports 0. There is no separate "unset" state.
        return key_;
    }
    
    /**
     * Sets Angle/@key crz[1].
     * 
     * @param key
     */
    public void setKey(int key) {
        // There is no range check. Any int, including negatives, is stored and written.
        this.key_ = key;
    }

    /**
     * Makes a XML document of text format.
     * 
     * @return String object
     */
    public String makeTextDocument() {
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
        // Key is always written, even when it is 0, because an int field cannot be null. Example:
        // key 0 with content "15" gives <angle key="0">15</angle>.
        buf.append("<angle");

        // Angle/@key crz[1]
        buf.append(" ");
        buf.append("key");
        buf.append("=");
        buf.append("\"");
        // The key is not escaped. An int's decimal text holds only digits and a minus sign.
        buf.append(URelaxer.getString(getKey()));
        buf.append("\"");

        buf.append(">");

        // Angle crz[1]
        buf.append(URelaxer.escapeCharData(URelaxer.getString(getContent())));

        buf.append("</angle>");
    }

    /**
     * Makes an element of text format.
     * 
     * @param bw
     * @throws IOException
     */
    public void makeTextElement(Writer bw) throws IOException {
        // This produces the same output as the StringBuffer overload. All three overloads must be
        // kept in step.
        bw.write("<angle");

        // Angle/@key crz[1]
        bw.write(" ");
        bw.write("key");
        bw.write("=");
        bw.write("\"");
        bw.write(URelaxer.getString(getKey()));
        bw.write("\"");

        bw.write(">");

        // Angle crz[1]
        bw.write(URelaxer.escapeCharData(URelaxer.getString(getContent())));

        bw.write("</angle>");
    }

    /**
     * Makes an element of text format.
     * 
     * @param pw
     */
    public void makeTextElement(PrintWriter pw) {
        // PrintWriter reports write failures through its error state, not by throwing.
        pw.print("<angle");

        // Angle/@key crz[1]
        pw.print(" ");
        pw.print("key");
        pw.print("=");
        pw.print("\"");
        pw.print(URelaxer.getString(getKey()));
        pw.print("\"");

        pw.print(">");

        // Angle crz[1]
        pw.print(URelaxer.escapeCharData(URelaxer.getString(getContent())));

        pw.print("</angle>");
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
    
    /**
     * Returns Angle crz[1] as <code>java.lang.String</code><br>
     * <br>
     * #PCDATA
     * 
     * @return java.lang.String
     */
    public String getContentAsString() {
        return URelaxer.getString(getContent());
    }

    /**
     * Returns Angle/@key crz[1] as <code>java.lang.String</code><br>
     * <br>
     * #REQUIRED
     * 
     * @return java.lang.String
     */
    public String getKeyAsString() {
        // Example: key 45 returns "45".
        return URelaxer.getString(getKey());
    }

    /**
     * Sets Angle crz[1] with <code>java.lang.String</code>.<br>
     * <br>
     * #PCDATA
     * 
     * @param content
     */
    public void setContentByString(String content) {
        setContent(content);
    }

    /**
     * Sets Angle/@key crz[1] with <code>java.lang.String</code>.<br>
     * <br>
     * #REQUIRED
     * 
     * @param key
     */
    public void setKeyByString(String key) {
        // A value that is not a decimal int, such as "45.0" or an empty string, throws
        // NumberFormatException, and the key is left unchanged.
        setKey(Integer.parseInt(key));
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
        // A different tag name is rejected before any attribute is looked at.
        if (!URelaxer.isTargetElement(element, "angle")) {
            return false;
        }
        RStack st = new RStack(element);

        // Angle/@key crz[1]
        if ((!URelaxer.hasAttributeHungry(st, "key"))) {
            return false;
        }

        // After key is accounted for, the element matches only if st.isEmptyElement reports true.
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
        // The stack is popped only on a match, so a failed check leaves it ready for another type.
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
