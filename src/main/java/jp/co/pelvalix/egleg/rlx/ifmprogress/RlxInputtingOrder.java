package jp.co.pelvalix.egleg.rlx.ifmprogress;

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
 * RELAX Element class.
 */
public class RlxInputtingOrder
    implements Serializable, Cloneable {

    /**
     * This holds zero or more FileItemID strings in document order. Duplicates and nulls are
     * allowed, and the list is never null after construction or init.
     */
    private List fileItemID_ = new ArrayList(); //[0..*]

    /**
     * constructor.
     */
    public RlxInputtingOrder() {
    }

    /**
     * constructor.
     * clone properties.
     * @param rlx src
     */
    public RlxInputtingOrder(RlxInputtingOrder rlx) {
        // This copies through getFileItemID, which returns a new array, so the two objects keep
        // separate lists.
        setup(rlx);
    }

    /**
     * constructor.
     * @param stack stack of Element
     */
    public RlxInputtingOrder(RStack stack) {
        // The stack's top element is popped unconditionally and parsed as InputtingOrder, without
        // checking its tag name.
        setup(stack);
    }

    /**
     * constructor.
     * create properties from DOM.
     * @param doc document
     */
    public RlxInputtingOrder(Document doc) {
        // Only the root element is read. A root with another name is not rejected.
        setup(doc.getDocumentElement());
    }

    /**
     * constructor.
     * create properties from element.
     * @param elem element
     */
    public RlxInputtingOrder(Element elem) {
        setup(elem);
    }

    /**
     * constructor.
     * create properties from file.
     * @param file file
     * @exception ParserConfigurationException parse error can be occurred
     * @exception IOException file is not found
     * @exception SAXException xml is not well formed
     */
    public RlxInputtingOrder(File file)
        throws IOException, SAXException, ParserConfigurationException {

        setup(file);
    }

    /**
     * constructor.
     * create properties from uri.
     * @param uri uri
     * @exception ParserConfigurationException parse error can be occurred
     * @exception IOException file is not found
     * @exception SAXException xml is not well formed
     */
    public RlxInputtingOrder(String uri)
        throws IOException, SAXException, ParserConfigurationException {

        setup(uri);
    }

    /**
     * constructor.
     * create properties from url.
     * @param url url
     * @exception ParserConfigurationException parse error can be occurred
     * @exception IOException file is not found
     * @exception SAXException xml is not well formed
     */
    public RlxInputtingOrder(URL url)
        throws IOException, SAXException, ParserConfigurationException {

        setup(url);
    }

    /**
     * constructor.
     * create properties from input stream.
     * @param stream input stream
     * @exception ParserConfigurationException parse error can be occurred
     * @exception IOException stream is not readable
     * @exception SAXException xml is not well formed
     */
    public RlxInputtingOrder(InputStream stream)
        throws IOException, SAXException, ParserConfigurationException {

        setup(stream);
    }

    /**
     * constructor.
     * create properties from input source.
     * @param src input source
     * @exception ParserConfigurationException parse error can be occurred
     * @exception IOException src is not readable
     * @exception SAXException xml is not well formed
     */
    public RlxInputtingOrder(InputSource src)
        throws IOException, SAXException, ParserConfigurationException {

        setup(src);
    }

    /**
     * constructor.
     * create properties from reader.
     * @param reader reader
     * @exception ParserConfigurationException parse error can be occurred
     * @exception IOException reader is not readable
     * @exception SAXException xml is not well formed
     */
    public RlxInputtingOrder(Reader reader)
        throws IOException, SAXException, ParserConfigurationException {

        setup(reader);
    }

    /**
     * set up properties.
     * clone properties from input.
     * @param rlx src
     */
    public void setup(RlxInputtingOrder rlx) {
        // setFileItemID clears the list first, so a source with no items leaves this object empty.
        setFileItemID(rlx.getFileItemID());
    }

    /**
     * set up properties.
     * create properties from dom.
     * @param doc document
     */
    public void setup(Document doc) {
        setup(doc.getDocumentElement());
    }

    /**
     * set up properties.
     * create properties from element.
     * @param elem element
     */
    public void setup(Element elem) {
        init(elem);
    }

    /**
     * set up properties.
     * create properties from element stack.
     * @param stack stack of Element
     */
    public void setup(RStack stack) {
        // The caller's stack always loses its top element, whatever that element is.
        init(stack.popElement());
    }

    /**
     * initialize properties.
     * @param elem element
     */
    private void init(Element elem) {
        // This stack ranges over the element's direct children, so only direct FileItemID children
        // are collected.
        final RStack stack = new RStack(elem);

        // The list is replaced outright. An element with no FileItemID children gives an empty
        // list.
        fileItemID_ = URelaxer.getElementPropertyAsStringListByStack(stack, "FileItemID"); //[0..*]
    }

    /**
     * clone properties.
     * @return dest
     */
    public Object clone() {
        // The clone is built through the copy constructor, so its list is independent of this one.
        return new RlxInputtingOrder(this);
    }

    /**
     * set up element.
     * @param parent parent node
     */
    public void makeElement(Node parent) {
        final Document doc;
        // A Document parent serves as its own factory, because getOwnerDocument returns null for a
        // Document.
        if (parent instanceof Document) {
            doc = (Document) parent;
        } else {
            doc = parent.getOwnerDocument();
        }

        final Element elem = doc.createElement("InputtingOrder");

        // One FileItemID child is written per entry, in list order. An empty list writes an empty
        // InputtingOrder element.
        URelaxer.setElementPropertyByStringList(elem, "FileItemID", fileItemID_); //[0..*]

        parent.appendChild(elem);
    }

    /**
     * set up properties.
     * create properties from file.
     * @param file file
     * @exception ParserConfigurationException parse error can be occurred
     * @exception IOException file is not found
     * @exception SAXException xml is not well formed
     */
    public void setup(File file)
        throws IOException, SAXException, ParserConfigurationException {

        // File.toURL does not escape characters such as spaces in the path.
        setup(file.toURL());
    }

    /**
     * set up properties.
     * create properties from uri.
     * @param uri uri
     * @exception ParserConfigurationException parse error can be occurred
     * @exception IOException file is not found
     * @exception SAXException xml is not well formed
     */
    public void setup(String uri)
        throws IOException, SAXException, ParserConfigurationException {

        // Every text-source setup parses into a DOM and then reads only the root element.
        setup(UJAXP.getDocument(uri, 0));
    }

    /**
     * set up properties.
     * create properties from url.
     * @param url url
     * @exception ParserConfigurationException parse error can be occurred
     * @exception IOException file is not found
     * @exception SAXException xml is not well formed
     */
    public void setup(URL url)
        throws IOException, SAXException, ParserConfigurationException {

        setup(UJAXP.getDocument(url, 0));
    }

    /**
     * set up properties.
     * create properties from input stream.
     * @param stream input stream
     * @exception ParserConfigurationException parse error can be occurred
     * @exception IOException stream is not readable
     * @exception SAXException xml is not well formed
     */
    public void setup(InputStream stream)
        throws IOException, SAXException, ParserConfigurationException {

        setup(UJAXP.getDocument(stream, 0));
    }

    /**
     * set up properties.
     * create properties from input source.
     * @param src input source
     * @exception ParserConfigurationException parse error can be occurred
     * @exception IOException src is not readable
     * @exception SAXException xml is not well formed
     */
    public void setup(InputSource src)
        throws IOException, SAXException, ParserConfigurationException {

        setup(UJAXP.getDocument(src, 0));
    }

    /**
     * set up properties.
     * create properties from reader.
     * @param reader reader
     * @exception ParserConfigurationException parse error can be occurred
     * @exception IOException reader is not readable
     * @exception SAXException xml is not well formed
     */
    public void setup(Reader reader)
        throws IOException, SAXException, ParserConfigurationException {

        setup(UJAXP.getDocument(reader, 0));
    }

    /**
     * make dom of this properties.
     * set up properties as root element.
     * @return dest
     * @exception ParserConfigurationException parse error can be occurred
     */
    public Document makeDocument()
        throws ParserConfigurationException {

        final Document doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }

    /**
     * get elements <FileItemID/>.
     * @return elements
     */
    public final String[] getFileItemID() {
        // The array is sized to the list, so toArray fills it in place. The returned array is new,
        // and changing it does not change the list.
        final String[] array = new String[fileItemID_.size()];
        return (String[]) fileItemID_.toArray(array);
    }

    /**
     * set elements <FileItemID/>.
     * @param array elements
     */
    public final void setFileItemID(String[] array) {
        // The list is cleared first. A null array throws after the clear, which leaves the list
        // empty.
        fileItemID_.clear();
        for (int i = 0; i < array.length; i++) {
            addFileItemID(array[i]);
        }
    }

    /**
     * set element <FileItemID/>.
     * @param single element
     */
    public final void setFileItemID(String single) {
        // This replaces all entries with one. A null argument is stored as a null entry.
        fileItemID_.clear();
        addFileItemID(single);
    }

    /**
     * add element <FileItemID/>.
     * @param single element
     */
    public final void addFileItemID(String single) {
        fileItemID_.add(single);
    }

    /**
     * add elements <FileItemID/>.
     * @param array elements
     */
    public final void addFileItemID(String[] array) {
        for (int i = 0; i < array.length; i++) {
            addFileItemID(array[i]);
        }
    }

    /**
     * get number of elements <FileItemID/>.
     * @return number
     */
    public final int sizeFileItemID() {
        return fileItemID_.size();
    }

    /**
     * get element <FileItemID/>.
     * @param index index of Node. start with 0
     * @return element
     */
    public final String getFileItemID(int index) {
        // A bad index throws IndexOutOfBoundsException. Indices start at 0.
        return (String) fileItemID_.get(index);
    }

    /**
     * set element <FileItemID/>.
     * @param index index of Node. start with 0
     * @param single element
     */
    public final void setFileItemID(int index, String single) {
        fileItemID_.set(index, single);
    }

    /**
     * add element <FileItemID/>.
     * @param index index of Node. start with 0
     * @param single element
     */
    public final void addFileItemID(int index, String single) {
        // Later entries shift up. The index may equal size, which appends.
        fileItemID_.add(index, single);
    }

    /**
     * remove element <FileItemID/>.
     * @param index index of Node. start with 0
     */
    public final void removeFileItemID(int index) {
        // This calls List.remove(int), which removes by position.
        fileItemID_.remove(index);
    }

    /**
     * remove element <FileItemID/>.
     * @param single element
     */
    public final void removeFileItemID(String single) {
        // This calls List.remove(Object), which drops only the first equal entry and does nothing
        // if there is none.
        fileItemID_.remove(single);
    }

    /**
     * remove all elements <FileItemID/>.
     */
    public final void clearFileItemID() {
        fileItemID_.clear();
    }

    /**
     * make string of properties.
     * @return dest
     */
    public String makeTextDocument() {
        final StringBuffer buf = new StringBuffer();
        makeTextElement(buf);
        return new String(buf);
    }

    /**
     * set up string buffer.
     * @param buf output buffer
     */
    public void makeTextElement(StringBuffer buf) {

        // The start tag is split so that attributes could be inserted between the parts. This
        // element has none.
        buf.append("<InputtingOrder");
        buf.append(">");

        final int fileItemIDSize = sizeFileItemID();
        for (int i = 0; i < fileItemIDSize; i++) {
            buf.append("<FileItemID>");
            // getString converts the value to text and escapeCharData protects markup characters,
            // so an ID cannot break the output.
            buf.append(URelaxer.escapeCharData(URelaxer.getString(getFileItemID(i))));
            buf.append("</FileItemID>");
        }

        buf.append("</InputtingOrder>");
    }

    /**
     * write properties to output stream.
     * @param writer output stream
     */
    public void makeTextElement(Writer writer)
        throws IOException {

        writer.write("<InputtingOrder");
        writer.write(">");

        final int fileItemIDSize = sizeFileItemID();
        for (int i = 0; i < fileItemIDSize; i++) {
            writer.write("<FileItemID>");
            writer.write(URelaxer.escapeCharData(URelaxer.getString(getFileItemID(i))));
            writer.write("</FileItemID>");
        }

        writer.write("</InputtingOrder>");
    }

    /**
     * write properties to output stream.
     * @param writer output stream
     */
    public void makeTextElement(PrintWriter writer) {

        writer.print("<InputtingOrder");
        writer.print(">");

        final int fileItemIDSize = sizeFileItemID();
        for (int i = 0; i < fileItemIDSize; i++) {
            writer.print("<FileItemID>");
            writer.print(URelaxer.escapeCharData(URelaxer.getString(getFileItemID(i))));
            writer.print("</FileItemID>");
        }

        writer.print("</InputtingOrder>");
    }

    /**
     * set up string buffer.
     * @param buf output buffer
     */
    public void makeTextAttribute(StringBuffer buf) {

    }

    /**
     * write properties to output stream.
     * @param writer output stream
     */
    public void makeTextAttribute(Writer writer)
        throws IOException {

    }

    /**
     * write properties to output stream.
     * @param writer output stream
     */
    public void makeTextAttribute(PrintWriter writer) {

    }

    /**
     * get elements <FileItemID/> as string.
     * @return strings
     */
    public String[] getFileItemIDAsString() {
        final int fileItemIDSize = sizeFileItemID();
        final String[] array = new String[fileItemIDSize];

        for (int i = 0; i < fileItemIDSize; i++) {
            array[i] = URelaxer.getString(getFileItemID(i));
        }
        return array;
    }

    /**
     * get element <FileItemID/> as string.
     * @param index index of node. start with 0
     * @return string
     */
    public String getFileItemIDAsString(int index) {
        return URelaxer.getString(getFileItemID(index));
    }

    /**
     * set elements <FileItemID/> as string.
     * @param string strings
     */
    public void setFileItemIDByString(String[] string) {
        // An empty array leaves the existing entries untouched, unlike setFileItemID(String[]),
        // which clears. For example, {"x","y","z"} replaces the list with x, y, z.
        if (string.length > 0) {
            setFileItemID(string[0]);
            for (int i = 1; i < string.length; i++) {
                addFileItemID(string[i]);
            }
        }
    }

    /**
     * set element <FileItemID/> as string.
     * @param index index of Node. start with 0
     * @param string string
     */
    public void setFileItemIDByString(int index, String string) {
        setFileItemID(index, string);
    }

    /**
     * add element <FileItemID/> as string.
     * @param string string
     */
    public void addFileItemIDByString(String string) {
        addFileItemID(string);
    }

    /**
     * get text string.
     * @return string of properties
     */
    public String toString() {
        // Any exception is discarded, and the default Object string is returned.
        try {
            return makeTextDocument();
        } catch (Exception e) {}

        return super.toString();
    }

    /**
     * determine whether element has known grammar.
     * @param elem element to be examined
     * @return true if element matched
     */
    public static boolean isMatch(Element elem) {
        if (!URelaxer.isTargetElement(elem, "InputtingOrder")) {
            return false;
        }
        final RStack stack = new RStack(elem);

        // Leading FileItemID children are consumed in any number, including zero. The loop stops
        // at the first child with another name.
        while ((elem = stack.peekElement()) != null && URelaxer.isTargetElement(elem, "FileItemID")) {
            stack.popElement();
        }

        // Anything left after the FileItemID run fails the match.
        if (!stack.isEmptyElement()) {
            return false;
        }

        return true;
    }

    /**
     * determine whether element has known grammar.
     * a top element of stack will not be touched.
     * @param stack element stack
     * @return true if element matched
     */
    public static boolean isMatch(RStack stack) {
        // The stack is only peeked here, so it is unchanged. An empty stack gives false.
        final Element elem = stack.peekElement();
        if (elem == null) {
            return false;
        }
        return isMatch(elem);
    }

    /**
     * determine whether element has known grammar.
     * a top element of stack will be popped when element matched.
     * @param stack element stack
     * @return true if element matched
     */
    public static boolean isMatchHungry(RStack stack) {
        final Element elem = stack.peekElement();
        if (elem == null) {
            return false;
        }

        // The element is popped only on a full match, so a failed check keeps the caller's stack
        // intact.
        if (isMatch(elem)) {
            stack.popElement();
            return true;
        }
        return false;
    }
}
