package jp.co.pelvalix.egleg.rlx.ifmprogress;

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
 * RELAX Element class.
 */
public class RlxIFMProgress
    implements Serializable, Cloneable {

    /**
     * Each child is stored as its own object. makeElement and the makeTextElement methods call
     * into all three fields without a null check, so every field must be set before output.
     */
    private jp.co.pelvalix.egleg.rlx.ifmprogress.RlxFilePool filePool_;
    private jp.co.pelvalix.egleg.rlx.ifmprogress.RlxHFPool hFPool_;
    private jp.co.pelvalix.egleg.rlx.ifmprogress.RlxCopyOrder copyOrder_;

    /**
     * constructor.
     */
    public RlxIFMProgress() {
    }

    /**
     * constructor.
     * clone properties.
     * @param rlx src
     */
    public RlxIFMProgress(RlxIFMProgress rlx) {
        // This copy constructor deep-copies through setup(RlxIFMProgress). A child that is null in
        // the source stays null here instead of being replaced by an empty object.
        setup(rlx);
    }

    /**
     * constructor.
     * @param stack stack of Element
     */
    public RlxIFMProgress(RStack stack) {
        // The stack's top element is popped and parsed. The caller's stack shrinks by one whether
        // or not that element is an IFMProgress.
        setup(stack);
    }

    /**
     * constructor.
     * create properties from DOM.
     * @param doc document
     */
    public RlxIFMProgress(Document doc) {
        // Only the root element is parsed. Its tag name is not checked here, so feeding a document
        // of another grammar gives wrong children, not an error.
        setup(doc.getDocumentElement());
    }

    /**
     * constructor.
     * create properties from element.
     * @param elem element
     */
    public RlxIFMProgress(Element elem) {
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
    public RlxIFMProgress(File file)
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
    public RlxIFMProgress(String uri)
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
    public RlxIFMProgress(URL url)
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
    public RlxIFMProgress(InputStream stream)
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
    public RlxIFMProgress(InputSource src)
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
    public RlxIFMProgress(Reader reader)
        throws IOException, SAXException, ParserConfigurationException {

        setup(reader);
    }

    /**
     * set up properties.
     * clone properties from input.
     * @param rlx src
     */
    public void setup(RlxIFMProgress rlx) {
        // Fields are copied only when the source has them, and the copies come from clone(), so
        // later edits to the source do not reach this object. A source field that is null leaves
        // this field at its current value rather than clearing it.
        if (rlx.filePool_ != null) {
            setFilePool((jp.co.pelvalix.egleg.rlx.ifmprogress.RlxFilePool)
                        rlx.getFilePool().clone());
        }
        if (rlx.hFPool_ != null) {
            setHFPool((jp.co.pelvalix.egleg.rlx.ifmprogress.RlxHFPool)
                        rlx.getHFPool().clone());
        }
        if (rlx.copyOrder_ != null) {
            setCopyOrder((jp.co.pelvalix.egleg.rlx.ifmprogress.RlxCopyOrder)
                        rlx.getCopyOrder().clone());
        }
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
        // No match check is made before init. Callers that need validation should call isMatch
        // first.
        init(elem);
    }

    /**
     * set up properties.
     * create properties from element stack.
     * @param stack stack of Element
     */
    public void setup(RStack stack) {
        // The element is popped, not peeked, so each RStack-based setup consumes exactly one
        // element from the caller's stack.
        init(stack.popElement());
    }

    /**
     * initialize properties.
     * @param elem element
     */
    private void init(Element elem) {
        // A new stack is built over the element's children. The three constructors below each pop
        // from it in turn, so their order must match the child order FilePool, HFPool, CopyOrder.
        // Swapping two of them would misread the children.
        final RStack stack = new RStack(elem);

        setFilePool(new jp.co.pelvalix.egleg.rlx.ifmprogress.RlxFilePool(stack));
        setHFPool(new jp.co.pelvalix.egleg.rlx.ifmprogress.RlxHFPool(stack));
        setCopyOrder(new jp.co.pelvalix.egleg.rlx.ifmprogress.RlxCopyOrder(stack));
    }

    /**
     * clone properties.
     * @return dest
     */
    public Object clone() {
        // clone() goes through the copy constructor, so the result holds cloned children.
        // super.clone() is never called.
        return new RlxIFMProgress(this);
    }

    /**
     * set up element.
     * @param parent parent node
     */
    public void makeElement(Node parent) {
        final Document doc;
        // A Document has no owner document, so getOwnerDocument would return null for it. The
        // parent is used directly as the factory in that case.
        if (parent instanceof Document) {
            doc = (Document) parent;
        } else {
            doc = parent.getOwnerDocument();
        }

        final Element elem = doc.createElement("IFMProgress");

        // Children are appended in the same order that init and isMatch expect them, so output
        // that is parsed again reads back the same way.
        filePool_.makeElement(elem);
        hFPool_.makeElement(elem);
        copyOrder_.makeElement(elem);

        // The element is attached only after its children are built. Any exception in a child call
        // leaves the parent unchanged.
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

        // File.toURL is used here instead of File.toURI().toURL(), so file names containing
        // characters such as spaces are not escaped in the URL.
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

        // Every stream-based setup parses to a DOM with UJAXP and then goes through
        // setup(Document), so all of them read only the root element.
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
     * get element <FilePool/>.
     * @return element
     */
    public final jp.co.pelvalix.egleg.rlx.ifmprogress.RlxFilePool getFilePool() {
        return filePool_;
    }

    /**
     * set element <FilePool/>.
     * @param rlx element
     */
    public final void setFilePool(jp.co.pelvalix.egleg.rlx.ifmprogress.RlxFilePool rlx) {
        filePool_ = rlx;
    }

    /**
     * get element <HFPool/>.
     * @return element
     */
    public final jp.co.pelvalix.egleg.rlx.ifmprogress.RlxHFPool getHFPool() {
        return hFPool_;
    }

    /**
     * set element <HFPool/>.
     * @param rlx element
     */
    public final void setHFPool(jp.co.pelvalix.egleg.rlx.ifmprogress.RlxHFPool rlx) {
        hFPool_ = rlx;
    }

    /**
     * get element <CopyOrder/>.
     * @return element
     */
    public final jp.co.pelvalix.egleg.rlx.ifmprogress.RlxCopyOrder getCopyOrder() {
        return copyOrder_;
    }

    /**
     * set element <CopyOrder/>.
     * @param rlx element
     */
    public final void setCopyOrder(jp.co.pelvalix.egleg.rlx.ifmprogress.RlxCopyOrder rlx) {
        copyOrder_ = rlx;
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

        // The start tag is written in two parts so that the makeTextAttribute output could fall
        // between them. This class has no attributes, so nothing is inserted.
        buf.append("<IFMProgress");
        buf.append(">");

        // Text output follows the same child order as makeElement. A null child throws
        // NullPointerException here.
        filePool_.makeTextElement(buf);
        hFPool_.makeTextElement(buf);
        copyOrder_.makeTextElement(buf);

        buf.append("</IFMProgress>");
    }

    /**
     * write properties to output stream.
     * @param writer output stream
     */
    public void makeTextElement(Writer writer)
        throws IOException {

        writer.write("<IFMProgress");
        writer.write(">");

        filePool_.makeTextElement(writer);
        hFPool_.makeTextElement(writer);
        copyOrder_.makeTextElement(writer);

        writer.write("</IFMProgress>");
    }

    /**
     * write properties to output stream.
     * @param writer output stream
     */
    public void makeTextElement(PrintWriter writer) {

        writer.print("<IFMProgress");
        writer.print(">");

        filePool_.makeTextElement(writer);
        hFPool_.makeTextElement(writer);
        copyOrder_.makeTextElement(writer);

        writer.print("</IFMProgress>");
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
     * get text string.
     * @return string of properties
     */
    public String toString() {
        // Any failure while building the text, such as a null child, is swallowed, and the default
        // Object string is returned instead.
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
        // The tag name is checked before the children, so a wrong root fails fast without building
        // a stack.
        if (!URelaxer.isTargetElement(elem, "IFMProgress")) {
            return false;
        }
        final RStack stack = new RStack(elem);

        // Each isMatchHungry pops its child only when it matches. All three must match in order,
        // and each is required exactly once.
        if (!jp.co.pelvalix.egleg.rlx.ifmprogress.RlxFilePool.isMatchHungry(stack)) {
            return false;
        }
        if (!jp.co.pelvalix.egleg.rlx.ifmprogress.RlxHFPool.isMatchHungry(stack)) {
            return false;
        }
        if (!jp.co.pelvalix.egleg.rlx.ifmprogress.RlxCopyOrder.isMatchHungry(stack)) {
            return false;
        }

        // Any children left after CopyOrder mean extra or out-of-order content, and the element is
        // rejected.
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
        // The top of the stack is only peeked, so a failed or successful match leaves the stack
        // unchanged. An empty stack gives false.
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

        // The element is popped only after a full match. A failure leaves the stack as it was, so
        // the caller can try another grammar.
        if (isMatch(elem)) {
            stack.popElement();
            return true;
        }
        return false;
    }
}
