/*
 * Wraps a single LoadBalancing child as an RCSettings XML element and converts it between parsed
 * XML and DOM or text output. Each input form (file, URI string, URL, stream, InputSource or
 * reader) becomes a Document through UJAXP.getDocument. The root of that Document reaches init,
 * which opens an RStack on it and passes the RStack to the LoadBalancing constructor. Copying
 * clones the LoadBalancing, so two RCSettings objects never share one through setup. Every writer
 * emits the RCSettings tags itself and lets loadBalancing_ write the inside, so one must be
 * present before output. The static isMatch family checks structure only and creates no object.
 */
package jp.co.pelvalix.egleg.rlx.hfprop;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class RCSettings implements java.io.Serializable, Cloneable {

/***** PRIVATE FIELDS *****/
    private LoadBalancing loadBalancing_;

/***** PUBLIC *****/

    public RCSettings() {
    }

    /**
     * Same path as clone. The copy gets its own LoadBalancing clone, or none if the source had
     * none.
     */
    public RCSettings(RCSettings propValue) {
        setup(propValue);
    }

    /**
     * Consumes one element from rStack through popElement before parsing it, which advances a
     * caller walking siblings.
     */
    public RCSettings(RStack rStack) {
        setup(rStack);
    }

    public RCSettings(Document document) {
        setup(document.getDocumentElement());
    }

    public RCSettings(Element element) {
        setup(element);
    }

    public RCSettings(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }

    public RCSettings(String valueOfURI) throws IOException, SAXException, ParserConfigurationException {
        setup(valueOfURI);
    }

    public RCSettings(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    public RCSettings(InputStream inputStream) throws IOException, SAXException, ParserConfigurationException {
        setup(inputStream);
    }

    public RCSettings(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {
        setup(inputSource);
    }

    public RCSettings(java.io.Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }

    /**
     * Nothing is assigned when the source's LoadBalancing is null, so calling this on a populated
     * object keeps its old value in that case.
     */
    public void setup(RCSettings propValue) {
        if (propValue.loadBalancing_ != null) {
            setLoadBalancing((LoadBalancing)propValue.getLoadBalancing().clone());
        }
    }

    public void setup(Document document) {
        setup(document.getDocumentElement());
    }

    public void setup(Element element) {
        init(element);
    }

    public void setup(RStack rStack) {
        init(rStack.popElement());
    }

    /**
     * LoadBalancing reads from a fresh RStack over this element, not from any caller's stack, and
     * replaces the previous value.
     */
    private void init(Element element) {
        RStack rStack = new RStack(element);
        setLoadBalancing(new LoadBalancing(rStack));
    }

    public Object clone() {
        return new RCSettings(this);
    }

    /**
     * Works whether node is the Document itself or any node inside one. The child is built inside
     * the new element first, and that element is then appended to node.
     */
    public void makeElement(Node node) {
        Document document;
        if (node instanceof Document) document = (Document)node;
        else document = node.getOwnerDocument();

        Element element = document.createElement("RCSettings");

        loadBalancing_.makeElement(element);

        node.appendChild(element);
    }

    /**
     * Converts the File to a URL so that file input shares the setup(URL) parsing path.
     */
    public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file.toURL());
    }

    public void setup(String valueOfURI) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(valueOfURI, 0));
    }

    public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(url, 0));
    }

    public void setup(InputStream inputStream) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(inputStream, 0));
    }

    public void setup(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(inputSource, 0));
    }

    public void setup(java.io.Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 0));
    }

    /**
     * Because makeElement receives the Document node, RCSettings is appended directly under it.
     */
    public Document makeDocument() throws ParserConfigurationException {
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }

    public final LoadBalancing getLoadBalancing() {
        return loadBalancing_;
    }

    public final void setLoadBalancing(LoadBalancing loadBalancing) {
        this.loadBalancing_ = loadBalancing;
    }

/***** MAKE STRING *****/

    public String makeTextDocument() {
        StringBuffer stringBuffer = new StringBuffer();
        makeTextElement(stringBuffer);
        return new String(stringBuffer);
    }

    /**
     * RCSettings carries no attributes, so ">" follows the tag name at once, then the
     * LoadBalancing markup and the end tag.
     */
    public void makeTextElement(StringBuffer stringBuffer) {
        stringBuffer.append("<RCSettings");
        stringBuffer.append(">");

        loadBalancing_.makeTextElement(stringBuffer);

        stringBuffer.append("</RCSettings>");
    }

    /**
     * Identical output to the StringBuffer form, written to the Writer as it goes. IOException
     * from the Writer is passed to the caller.
     */
    public void makeTextElement(Writer writer) throws IOException {
        writer.write("<RCSettings");
        writer.write(">");

        loadBalancing_.makeTextElement(writer);

        writer.write("</RCSettings>");
    }

    /**
     * PrintWriter does not throw IOException, so this form declares none. Write errors have to be
     * checked on the PrintWriter.
     */
    public void makeTextElement(java.io.PrintWriter printWriter) {
        printWriter.print("<RCSettings");
        printWriter.print(">");

        loadBalancing_.makeTextElement(printWriter);

        printWriter.print("</RCSettings>");
    }

    public void makeTextAttribute(StringBuffer stringBuffer) {
    }

    public void makeTextAttribute(Writer writer) throws IOException {
    }

    public void makeTextAttribute(java.io.PrintWriter printWriter) {
    }

/***** FOR toString() *****/

    public String toString() {
        // Any exception from building the text gives the default Object.toString result instead.
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

/***** CONDITIONAL *****/

    public static boolean isMatch(Element element) {
        // True only when the element is named RCSettings, LoadBalancing.isMatchHungry accepts the
        // first entry on its stack, and isEmptyElement then holds. A missing LoadBalancing or any
        // trailing content gives false.
        if (!URelaxer.isTargetElement(element, "RCSettings")) return false;
        RStack rStack = new RStack(element);

        if (!LoadBalancing.isMatchHungry(rStack)) return false;

        if (!rStack.isEmptyElement()) return false;
        return true;
    }

    /**
     * A non-consuming test of the stack's top element. An empty stack, seen as a null peek, gives
     * false.
     */
    public static boolean isMatch(RStack rStack) {
        Element element = rStack.peekElement();
        if (element == null) return false;
        return isMatch(element);
    }

    /**
     * Removes the top element only after isMatch succeeds, so a caller can try other alternatives
     * after a false result.
     */
    public static boolean isMatchHungry(RStack rStack) {
        Element element = rStack.peekElement();
        if (element == null) return false;

        if (isMatch(element)) {
            rStack.popElement();
            return true;
        } else return false;
    }

}
