/*
 * Models a ProductInfo element with two string attributes, ProductName and Version, and converts
 * it between DOM, text and Java fields. Reading goes through the setup overloads: a file, system
 * id, URL, stream, reader or InputSource is parsed into a Document by UJAXP, narrowed to its root
 * Element, and init copies the two attributes into the fields. Writing goes to a DOM node through
 * makeElement, or to text through three makeTextElement overloads that emit the same markup to
 * different sinks. The static isMatch checks let a parent test whether the next element on an
 * RStack is a ProductInfo before it consumes it.
 */
package jp.co.pelvalix.egleg.rlx.systemdigest;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * <rlx:ProductInfoのElement。
 */
public class RlxProductInfo implements java.io.Serializable, Cloneable {

    /**
     * @serial プロダクト名。
     */
    private String productName_;

    /**
     * @serial バージョン。
     */
    private String version_;

    /**
     * Both attributes start as empty strings rather than null, so text output of a fresh instance
     * still includes both attributes, with empty values.
     */
    public RlxProductInfo() {

        productName_ = "";

        version_ = "";
    }

    /**
     * Copying the two String references in setup is enough, because strings are immutable.
     */
    public RlxProductInfo(RlxProductInfo rootObj) {
        super();
        this.setup(rootObj);
    }

    /**
     * Consumes the next element from the caller's stack and reads it as this object without
     * checking its tag name, so call isMatch first when the element kind is unknown.
     */
    public RlxProductInfo(RStack rstack) {
        super();
        this.setup(rstack);
    }

    public RlxProductInfo(Document document) {
        super();
        this.setup(document.getDocumentElement());
    }

    public RlxProductInfo(Element element) {
        super();
        this.setup(element);
    }

    public RlxProductInfo(java.io.File file)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        super();
        this.setup(file);
    }

    public RlxProductInfo(String systemId)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        super();
        this.setup(systemId);
    }

    public RlxProductInfo(java.net.URL url)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        super();
        this.setup(url);
    }

    public RlxProductInfo(java.io.InputStream inputStream)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        super();
        this.setup(inputStream);
    }

    public RlxProductInfo(org.xml.sax.InputSource inputSource)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        super();
        this.setup(inputSource);
    }

    public RlxProductInfo(java.io.Reader reader)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        super();
        this.setup(reader);
    }

    public void setup(RlxProductInfo rootObj) {

        setProductName(rootObj.getProductName());

        setVersion(rootObj.getVersion());
    }

    public void setup(Document document) {
        this.setup(document.getDocumentElement());
    }

    public void setup(Element element) {
        this.init(element);
    }

    /**
     * Popping advances the caller's stack past this element, which is how a parent walking its
     * children reaches the next sibling.
     */
    public void setup(RStack rstack) {
        this.init(rstack.popElement());
    }

    /**
     * Both fields are overwritten from the element's attributes, so values set earlier are
     * replaced and not merged.
     */
    private void init(Element element) {

        RStack rstack = new RStack(element);

        productName_ = URelaxer.getAttributePropertyAsString(element, "ProductName");

        version_ = URelaxer.getAttributePropertyAsString(element, "Version");

    }

    /**
     * Copies through the copy constructor instead of Object.clone, so no
     * CloneNotSupportedException can arise.
     */
    public Object clone() {
        return new RlxProductInfo(this);
    }

    /**
     * Resolves the Document first because a Document node has no owner document of its own, since
     * DOM returns null there. The new element is appended as the last child of node, and becomes
     * the root when node is a Document.
     */
    public void makeElement(Node node) {

        Document document = null;

        if (node instanceof Document) {
            document = (Document) node;
        }
        else {
            document = node.getOwnerDocument();
        }

        Element element = document.createElement("ProductInfo");

        // String productName_

        if (productName_ != null) {

            // A null field leaves the attribute off entirely, while an empty string still writes
            // it with an empty value.
            URelaxer.setAttributePropertyByString(element, "ProductName", productName_);
        }

        // String version_

        if (version_ != null) {

            URelaxer.setAttributePropertyByString(element, "Version", version_);
        }

        node.appendChild(element);
    }

    public void setup(java.io.File file)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        // Turns the file into a URL so that file and URL input share one parsing path.
        this.setup(file.toURL());
    }

    public void setup(String systemId)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        this.setup(UJAXP.getDocument(systemId, 0));
    }

    public void setup(java.net.URL url)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        this.setup(UJAXP.getDocument(url, 0));
    }

    public void setup(java.io.InputStream inputStream)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        this.setup(UJAXP.getDocument(inputStream, 0));
    }

    public void setup(org.xml.sax.InputSource inputSource)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        this.setup(UJAXP.getDocument(inputSource, 0));
    }

    public void setup(java.io.Reader reader)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        this.setup(UJAXP.getDocument(reader, 0));
    }

    /**
     * Creates a fresh Document, and makeElement attaches this object as its root.
     */
    public Document makeDocument() throws javax.xml.parsers.ParserConfigurationException {
        Document document = UJAXP.makeDocument();
        this.makeElement(document);
        return document;
    }

    public final String getProductName() {
        return productName_;
    }

    public final void setProductName(String productName) {
        productName_ = productName;
    }

    public final String getVersion() {
        return version_;
    }

    public final void setVersion(String version) {
        version_ = version;
    }

    /**
     * Example: with the name set and the version null, the result has the shape <ProductInfo
     * ProductName="…"></ProductInfo>, and the Version attribute is left out.
     */
    public String makeTextDocument() {

        StringBuffer buffer = new StringBuffer();

        this.makeTextElement(buffer);

        return new String(buffer);

    }

    public void makeTextElement(StringBuffer buffer) {

        // An explicit closing tag is written rather than a self-closing one. Any change here must
        // be repeated in the Writer and PrintWriter overloads, which build the same markup.
        buffer.append("<ProductInfo");

        // String productName_

        if (productName_ != null) {

            buffer.append(" ProductName=\"");

            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getProductName())));

            buffer.append("\"");
        }

        // String version_

        if (version_ != null) {

            buffer.append(" Version=\"");

            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getVersion())));

            buffer.append("\"");
        }

        buffer.append(">");

        buffer.append("</ProductInfo>");

    }

    /**
     * IOExceptions from the writer propagate, possibly after part of the element has already been
     * written.
     */
    public void makeTextElement(java.io.Writer writer) throws java.io.IOException {

        writer.write("<ProductInfo");

        // String productName_

        if (productName_ != null) {

            writer.write(" ProductName=\"");

            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getProductName())));

            writer.write("\"");
        }

        // String version_

        if (version_ != null) {

            writer.write(" Version=\"");

            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getVersion())));

            writer.write("\"");
        }

        writer.write(">");

        writer.write("</ProductInfo>");

    }

    /**
     * PrintWriter does not throw IOException, so write failures show up only through its
     * checkError.
     */
    public void makeTextElement(java.io.PrintWriter printWriter) {

        printWriter.print("<ProductInfo");

        // String productName_

        if (productName_ != null) {

            printWriter.print(" ProductName=\"");

            printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getProductName())));

            printWriter.print("\"");
        }

        // String version_

        if (version_ != null) {

            printWriter.print(" Version=\"");

            printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getVersion())));

            printWriter.print("\"");
        }

        printWriter.print(">");

        printWriter.print("</ProductInfo>");

    }


    /**
     * Writes nothing, because this element's attributes are emitted inside makeTextElement.
     */
    public void makeTextAttribute(StringBuffer buffer) {

    }

    public void makeTextAttribute(java.io.Writer writer) throws java.io.IOException {

    }

    public void makeTextAttribute(java.io.PrintWriter printWriter) {

    }


    public String getProductNameAsString() {

        return URelaxer.getString(getProductName());
    }

    public String getVersionAsString() {

        return URelaxer.getString(getVersion());
    }

    /**
     * Stores the value unchanged, with no parsing, so any string, including null, is accepted.
     */
    public void setProductNameByString(String value) {

        setProductName(value);
    }

    public void setVersionByString(String value) {

        setVersion(value);
    }

    /**
     * Any Exception from building the text is caught, and the default Object text is returned
     * instead.
     */
    public String toString() {
        try {
            return makeTextDocument();
        }
        catch (Exception ex) {
            return super.toString();
        }
    }

    /**
     * Rejects the element unless URelaxer recognizes it as ProductInfo and the RStack built over
     * it is empty, so a ProductInfo that has child elements does not match.
     */
    public static boolean isMatch(Element element) {

        if (URelaxer.isTargetElement(element, "ProductInfo") == false) {
            return false;
        }

        RStack rstack = new RStack(element);

        int number = 0;

        if (rstack.isEmptyElement() == false) {

            return false;
        }

        return true;
    }

    /**
     * Only peeks. An exhausted stack, where the peek gives null, is treated as no match.
     */
    public static boolean isMatch(RStack rstack) {

        Element element = rstack.peekElement();

        if (element == null) {

            return false;
        }

        return isMatch(element);
    }

    /**
     * Pops only on a match, so a failed test leaves the stack untouched for the next candidate
     * check. A parent relies on this to step through required and optional children in order.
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
