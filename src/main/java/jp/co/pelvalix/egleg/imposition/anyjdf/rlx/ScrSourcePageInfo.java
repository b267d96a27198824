/*
 * Binds a SourcePageInfo element of the JDFSchema_3_0 namespace URI to a Java object holding an
 * optional Rotate attribute and an ordered list of PageBox children; Rotate is read and written
 * without a namespace. Parsing from any source ends in init, which reads Rotate and then builds
 * PageBox objects from the child stack for as long as its head matches PageBox. The list accessors
 * point each added non-null PageBox back at this object as its parent. The DOM and text output
 * methods write Rotate first and then the children in list order. The static isMatch methods
 * accept the element only when every child is a matching PageBox.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.rlx;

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

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ScrSourcePageInfo implements Serializable, Cloneable, IRNSContainer, IRNode {

    // RNS Context
    private RNSContext rNSContext_ = new RNSContext(this, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");

    /**
     * please use {@link #setRotate(String)} instead.
     */
    private String rotate_;

    /**
     * please use {@link #setPageBox(PageBox)} instead.
     */
    private List pageBox_ = new ArrayList();

    // Parent RNode
    private IRNode parentRNode_;

    public ScrSourcePageInfo() {
    }

    // constructor for clone() method
    public ScrSourcePageInfo(ScrSourcePageInfo that) {
        // Makes a deep copy through setup(ScrSourcePageInfo), which clones every PageBox.
        setup(that);
    }

    public ScrSourcePageInfo(RStack rStack) {
        // Consumes the head element of the caller's stack.
        setup(rStack);
    }

    public ScrSourcePageInfo(Document document) {
        setup(document.getDocumentElement());
    }

    public ScrSourcePageInfo(Element element) {
        setup(element);
    }

    public ScrSourcePageInfo(File file) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(file);
    }

    public ScrSourcePageInfo(String s) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(s);
    }

    public ScrSourcePageInfo(URL url) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(url);
    }

    public ScrSourcePageInfo(InputStream in) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(in);
    }

    public ScrSourcePageInfo(org.xml.sax.InputSource is) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(is);
    }

    public ScrSourcePageInfo(Reader reader) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(reader);
    }

    /**
     * Clears the current children and then adds a clone of each PageBox from that, so the two
     * objects never share a PageBox and each clone's parent becomes this object. Rotate is a
     * String and is shared by reference.
     */
    public void setup(ScrSourcePageInfo that) {
        setRotate(that.getRotate());
        pageBox_.clear();
        int size = that.pageBox_.size();
        for (int count = 0; count < size; count++) {
            addPageBox((PageBox) that.getPageBox(count).clone());
        }
    }

    public void setup(Document document) {
        setup(document.getDocumentElement());
    }

    public void setup(Element element) {
        init(element);
    }

    public void setup(RStack rStack) {
        // Pops the head element, so the caller's stack moves past this SourcePageInfo.
        init(rStack.popElement());
    }

    /**
     * Reads the unqualified Rotate attribute, clears the list, then builds PageBoxes in document
     * order while the head of the child stack matches PageBox. Each PageBox built from the stack
     * must consume its element, or the loop would not end. Parsing stops at the first child that
     * does not match, and that child and any after it are not read.
     */
    private void init(Element element) {
        RStack rStack = new RStack(element);

        rNSContext_.declareNamespace(element);

        // attribute Rotate
        rotate_ = URelaxer.getAttributePropertyAsString(element, "Rotate");

        // element child
        pageBox_.clear();
        while (PageBox.isMatch(rStack)) {
            addPageBox(new PageBox(rStack));
        }
    }

    public Object clone() {
        // The copy constructor makes the deep copy, so cloned PageBoxes are not shared with this
        // object.
        return new ScrSourcePageInfo(this);
    }

    /**
     * Appends the new element as the last child of node, taking the owner document of node as the
     * factory unless node is itself a Document.
     */
    public void makeElement(Node node) {
        Document factory;
        if (node instanceof Document) {
            factory = (Document) node;
        } else {
            factory = node.getOwnerDocument();
        }
        Element element = factory.createElementNS("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SourcePageInfo");

        rNSContext_.setupNamespace(element);

        // child nodes
        if (rotate_ != null) {
            URelaxer.setAttributePropertyByString(element, "Rotate", rotate_);
        }
        // Each PageBox appends its own element under the new element, so the children keep list
        // order.
        int size = pageBox_.size();
        for (int count = 0; count < size; count++) {
            ((PageBox) pageBox_.get(count)).makeElement(element);
        }

        node.appendChild(element);
    }

    public void setup(File file) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        // Converts the file to a URL and parses from that URL.
        setup(file.toURL());
    }

    public void setup(String uri) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(uri, 2));
    }

    public void setup(URL url) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(url, 2));
    }

    public void setup(InputStream in) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(in, 2));
    }

    public void setup(org.xml.sax.InputSource is) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(is, 2));
    }

    public void setup(Reader reader) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 2));
    }

    public Document makeDocument() throws javax.xml.parsers.ParserConfigurationException {
        // Starts from a new empty document, so the appended element becomes its root.
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }

    // RNS Context
    public final RNSContext rGetRNSContext() {
        return rNSContext_;
    }

    public final void rSetRNSContext(RNSContext rNSContext) {
        rNSContext_ = rNSContext;
    }

    //--- rotate

    public final String getRotate() {
        return rotate_;
    }

    public final void setRotate(String value) {
        rotate_ = value;
    }

    //--- pageBox

    public final PageBox[] getPageBox() {
        // Returns a new array in list order. Only the array is new: it holds the same PageBox
        // instances, so changing an entry changes this element.
        PageBox[] array = new PageBox[pageBox_.size()];
        return (PageBox[]) pageBox_.toArray(array);
    }

    /**
     * Replaces all children with the array's entries in order and makes each one a child of this
     * object. The array itself is not kept, so later changes to it do not affect the list.
     */
    public final void setPageBox(PageBox[] value) {
        pageBox_.clear();
        for (int count = 0; count < value.length; count++) {
            addPageBox(value[count]);
        }
        for (int count = 0; count < value.length; count++) {
            value[count].rSetParentRNode(this);
        }
    }

    /**
     * Replaces all children with the single value.
     */
    public final void setPageBox(PageBox value) {
        pageBox_.clear();
        addPageBox(value);
        if (value != null) value.rSetParentRNode(this);
    }

    /**
     * Appends at the end and points a non-null value's parent at this object; the value is not
     * taken out of any earlier parent's list.
     */
    public final void addPageBox(PageBox value) {
        pageBox_.add(value);
        if (value != null) value.rSetParentRNode(this);
    }

    /**
     * Appends the entries in order after the existing children, keeping the current children.
     */
    public final void addPageBox(PageBox[] value) {
        for (int count = 0; count < value.length; count++) {
            addPageBox(value[count]);
        }
        for (int count = 0; count < value.length; count++) {
            value[count].rSetParentRNode(this);
        }
    }

    public final int sizePageBox() {
        return pageBox_.size();
    }

    public final PageBox getPageBox(int i) {
        // The index must be below sizePageBox(), or the List throws IndexOutOfBoundsException.
        return (PageBox) pageBox_.get(i);
    }

    public final void setPageBox(int i, PageBox value) {
        // The PageBox that was at i keeps its parent link after it is replaced.
        pageBox_.set(i,value);
        if (value != null) value.rSetParentRNode(this);
    }

    public final void addPageBox(int i, PageBox value) {
        // Inserts at i and shifts the child at i and those after it one place later; i may equal
        // sizePageBox() to append.
        pageBox_.add(i, value);
        if (value != null) value.rSetParentRNode(this);
    }

    public final void removePageBox(int i) {
        // The removed PageBox keeps its parent link.
        pageBox_.remove(i);
    }

    public final void removePageBox(PageBox value) {
        // Removes only the first entry equal to value; if there is none the list is unchanged.
        pageBox_.remove(value);
    }

    public final void clearPageBox() {
        pageBox_.clear();
    }

    public String makeTextDocument() {
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }

    /**
     * Writes the start tag, then Rotate qualified with the empty namespace URI to match the
     * unqualified read in init. Next each PageBox writes its markup into the same buffer in list
     * order, and the end tag closes the element. With no children and no Rotate the result is an
     * empty start and end tag pair.
     */
    public void makeTextElement(StringBuffer buffer) {
        String prefix1 = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
        buffer.append("<");
        URelaxer.makeQName(prefix1, "SourcePageInfo", buffer);
        rNSContext_.makeNSMappings(buffer);

        // attributes
        if (rotate_ != null) {
            buffer.append(" ");
            rNSContext_.makeQName("", "Rotate", buffer);
            buffer.append("=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getRotate())));
            buffer.append("\"");
        }
        buffer.append(">");

        // child nodes
        int size = pageBox_.size();
        for (int count = 0; count < size; count++) {
            ((PageBox) pageBox_.get(count)).makeTextElement(buffer);
        }

        buffer.append("</");
        URelaxer.makeQName(prefix1, "SourcePageInfo", buffer);
        buffer.append(">");
    }

    /**
     * Produces the same markup written to a Writer; an IOException from the writer or from a child
     * propagates and can leave partial output.
     */
    public void makeTextElement(Writer writer) throws IOException {
        String prefix1 = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
        writer.write("<");
        URelaxer.makeQName(prefix1, "SourcePageInfo", writer);
        rNSContext_.makeNSMappings(writer);

        // attributes
        if (rotate_ != null) {
            writer.write(" ");
            rNSContext_.makeQName("", "Rotate", writer);
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getRotate())));
            writer.write("\"");
        }
        writer.write(">");

        // child nodes
        int size = pageBox_.size();
        for (int count = 0; count < size; count++) {
            ((PageBox) pageBox_.get(count)).makeTextElement(writer);
        }

        writer.write("</");
        URelaxer.makeQName(prefix1, "SourcePageInfo", writer);
        writer.write(">");
    }

    /**
     * Produces the same markup for a PrintWriter, which reports no IOException to this method.
     */
    public void makeTextElement(PrintWriter writer) {
        String prefix1 = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
        writer.print("<");
        URelaxer.makeQName(prefix1, "SourcePageInfo", writer);
        rNSContext_.makeNSMappings(writer);

        // attributes
        if (rotate_ != null) {
            writer.print(" ");
            rNSContext_.makeQName("", "Rotate", writer);
            writer.print("=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getRotate())));
            writer.print("\"");
        }
        writer.print(">");

        // child nodes
        int size = pageBox_.size();
        for (int count = 0; count < size; count++) {
            ((PageBox) pageBox_.get(count)).makeTextElement(writer);
        }

        writer.print("</");
        URelaxer.makeQName(prefix1, "SourcePageInfo", writer);
        writer.print(">");
    }

    public void makeTextAttribute(StringBuffer buffer) {
    }

    public void makeTextAttribute(Writer writer) throws IOException {
    }

    public void makeTextAttribute(PrintWriter writer) {
    }

    public String getRotateAsString() {
        // Applies URelaxer.getString, the same conversion the text output uses for Rotate.
        return URelaxer.getString(getRotate());
    }

    public void setRotateByString(String value) {
        // Stores the value unchanged, with no conversion.
        setRotate(value);
    }

    public String toString() {
        // Any exception while building the markup falls back to the default Object representation.
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

    // Parent RNode
    public final IRNode rGetParentRNode() {
        return parentRNode_;
    }

    public final void rSetParentRNode(IRNode parentRNode) {
        parentRNode_ = parentRNode;
    }

    // Child RNodes
    public IRNode[] rGetRNodes() {
        List list = new ArrayList();
        // Copies the children into a new array in list order for generic tree walks.
        list.addAll(pageBox_);
        return (IRNode[]) list.toArray(new IRNode[list.size()]);
    }

    /**
     * 引数のDOM要素が、この要素にマッチするか否かを返す。
     */
    public static boolean isMatch(Element element) {
        // check element name
        if (!URelaxer2.isTargetElement(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SourcePageInfo")) {
            return false;
        }

        // Builds a private stack over the children, consumes leading PageBox elements from it,
        // then requires nothing left. Example: two PageBox children are both popped and the
        // element matches. A PageBox followed by any other element stops the loop with that
        // element still on the stack, so the result is false. An element with no children matches.
        RStack rStack = new RStack(element);

        int choiceIndex = 0;
        // check elements
        while (PageBox.isMatchHungry(rStack)) ;

        // check empty
        if (!rStack.isEmptyElement()) {
            return false;
        }

        return true;
    }

    /**
     * スタックの先頭のDOM要素が、この要素にマッチするか否かを返す。
     * スタックは変化しない。
     */
    public static boolean isMatch(RStack rStack) {
        // Peeking leaves the stack unchanged; an empty stack yields null and no match.
        Element element = rStack.peekElement();
        if (element == null) {
            return false;
        }
        return isMatch(element);
    }

    /**
     * スタックの先頭のDOM要素が、この要素にマッチするか否かを返す。
     * マッチする（trueが返る）場合、その要素は取り除かれる。
     */
    public static boolean isMatchHungry(RStack rStack) {
        Element element = rStack.peekElement();
        if (element == null) {
            return false;
        }
        if (isMatch(element)) {
            // The element is popped only after a full match, so a failed test leaves the stack for
            // the next candidate class.
            rStack.popElement();
            return true;
        } else {
            return false;
        }
    }

}
