/*
 * Maps one TextVariable element of the schema namespace to a Java object and back. Input can be a
 * DOM element, a document's root element, an RStack, or a parsed file, URL, stream, reader or
 * system id, and every one of these paths ends in init. init reads the SheetIndexOffset and
 * CollationField attributes, then a leading run of ScrSimpleAccessoryField children. Output goes
 * either to a DOM tree through makeElement or to text through the makeTextElement variants, and
 * all of them read the same two string fields and child list. Children added through the setters
 * point back at this node as their parent, and the static isMatch methods let a caller test an
 * element before building one.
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

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ScrTextVariable implements Serializable, Cloneable, IRNSContainer, IRNode {
    /**
     * Namespace context bound to this node. init records the parsed element's declarations here,
     * and both output paths take prefixes from it, so a context swapped in through rSetRNSContext
     * changes how later output is qualified.
     */
    private RNSContext rNSContext_ = new RNSContext((IRNode)this, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
    /**
     * Both attribute values are kept as raw strings. Null means the attribute is absent, and every
     * output path then leaves it out.
     */
    private String scrSheetIndexOffset_;
    private String scrCollationField_;
    /**
     * Children in the order they were read or added, which is also the order in which every output
     * path writes them.
     */
    private List scrSimpleAccessoryField_ = new ArrayList();
    /**
     * Set from outside through rSetParentRNode and not copied by setup(ScrTextVariable), so a
     * clone starts with no parent.
     */
    private IRNode parentRNode_;
    
    public ScrTextVariable() {
    }
    
    public ScrTextVariable(ScrTextVariable arg) {
        setup(arg);
    }
    
    /**
     * Takes the next element off the stack, so the caller's stack moves past this element.
     */
    public ScrTextVariable(RStack stack) {
        setup(stack);
    }
    
    /**
     * Only the root element of doc is read.
     */
    public ScrTextVariable(Document doc) {
        setup(doc.getDocumentElement());
    }
    
    public ScrTextVariable(Element element) {
        setup(element);
    }
    
    public ScrTextVariable(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }
    
    public ScrTextVariable(String systemId) throws IOException, SAXException, ParserConfigurationException {
        setup(systemId);
    }
    
    public ScrTextVariable(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }
    
    public ScrTextVariable(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }
    
    public ScrTextVariable(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }
    
    public ScrTextVariable(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }
    
    /**
     * Copies both attributes and adds a clone of each child rather than the child itself. Going
     * through addScrSimpleAccessoryField makes this node the parent of each clone. The namespace
     * context is not copied, so the copy keeps its own.
     */
    public void setup(ScrTextVariable arg) {
        setScrSheetIndexOffset(arg.getScrSheetIndexOffset());
        setScrCollationField(arg.getScrCollationField());
        // Clearing first makes setup replace the children rather than append to them when the
        // object already holds some.
        scrSimpleAccessoryField_.clear();
        for (int i = 0, size = arg.scrSimpleAccessoryField_.size(); i < size; i++) {
            addScrSimpleAccessoryField((ScrSimpleAccessoryField)arg.getScrSimpleAccessoryField(i).clone());
        }
    }
    
    public void setup(Document doc) {
        setup(doc.getDocumentElement());
    }
    
    public void setup(Element element) {
        init(element);
    }
    
    public void setup(RStack stack) {
        // popElement consumes the element, unlike isMatch(RStack), which only peeks.
        init(stack.popElement());
    }
    
    private void init(Element element) {
        // The new stack walks the children of element, not element itself.
        RStack stack = new RStack(element);
        
        rNSContext_.declareNamespace(element);
        
        scrSheetIndexOffset_ = URelaxer2.getAttributePropertyAsString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SheetIndexOffset");
        scrCollationField_ = URelaxer2.getAttributePropertyAsString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "CollationField");
        
        scrSimpleAccessoryField_.clear();
        // Consumes children only while they match. The first child that does not match stops the
        // loop, and neither it nor anything after it is read here. The loop relies on the
        // ScrSimpleAccessoryField(RStack) constructor taking the matched element off the stack;
        // otherwise isMatch would keep seeing the same element.
        for (;;) {
            if (ScrSimpleAccessoryField.isMatch(stack)) {
                addScrSimpleAccessoryField(new ScrSimpleAccessoryField(stack));
            } else {
                break;
            }
        }
    }
    
    public Object clone() {
        return new ScrTextVariable(this);
    }
    
    public void makeElement(Node node) {
        // node may be a Document, which is used directly to create the element, or any node inside
        // one, whose owner document is used. The finished element is attached under node.
        Document document = (node instanceof Document) ? (Document)node : node.getOwnerDocument();
        Element element = document.createElementNS("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "TextVariable");
        
        rNSContext_.setupNamespace(element);
        
        if (scrSheetIndexOffset_ != null) {
            URelaxer2.setAttributePropertyByString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SheetIndexOffset", scrSheetIndexOffset_, rNSContext_);
        }
        if (scrCollationField_ != null) {
            URelaxer2.setAttributePropertyByString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "CollationField", scrCollationField_, rNSContext_);
        }
        
        // Each child appends itself under the new element before that element goes under node in
        // the last step.
        for (int i = 0, size = scrSimpleAccessoryField_.size(); i < size; i++) {
            ((ScrSimpleAccessoryField)scrSimpleAccessoryField_.get(i)).makeElement(element);
        }
        
        node.appendChild(element);
    }
    
    public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
        // A File is read through its URL form, so file input follows the same path as URL input.
        setup(file.toURL());
    }
    
    public void setup(String systemId) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(systemId, 2));
    }
    
    public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(url, 2));
    }
    
    public void setup(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(in, 2));
    }
    
    public void setup(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(is, 2));
    }
    
    public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 2));
    }
    
    /**
     * Builds a fresh document whose root is this element.
     */
    public Document makeDocument() throws ParserConfigurationException {
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }
    
    public final RNSContext rGetRNSContext() {
        return rNSContext_;
    }
    
    public final void rSetRNSContext(RNSContext rNSContext) {
        rNSContext_ = rNSContext;
    }
    
    public final String getScrSheetIndexOffset() {
        return scrSheetIndexOffset_;
    }
    
    public final void setScrSheetIndexOffset(String scrSheetIndexOffset) {
        scrSheetIndexOffset_ = scrSheetIndexOffset;
    }
    
    public final String getScrCollationField() {
        return scrCollationField_;
    }
    
    public final void setScrCollationField(String scrCollationField) {
        scrCollationField_ = scrCollationField;
    }
    
    /**
     * Returns a new array on each call. Changing the array does not change the list, but its
     * entries are the same child objects the list holds.
     */
    public final ScrSimpleAccessoryField[] getScrSimpleAccessoryField() {
        return (ScrSimpleAccessoryField[])scrSimpleAccessoryField_.toArray(new ScrSimpleAccessoryField[0]);
    }
    
    /**
     * Replaces all children with the array's entries, in order, and makes this node the parent of
     * each entry.
     */
    public final void setScrSimpleAccessoryField(ScrSimpleAccessoryField[] scrSimpleAccessoryField) {
        scrSimpleAccessoryField_.clear();
        for (int i = 0; i < scrSimpleAccessoryField.length; i++) {
            addScrSimpleAccessoryField(scrSimpleAccessoryField[i]);
        }
        
        for (int i = 0; i < scrSimpleAccessoryField.length; i++) {
            scrSimpleAccessoryField[i].rSetParentRNode(this);
        }
    }
    
    /**
     * Replaces all children with arg alone. A null arg is still added, which leaves one null entry
     * rather than an empty list; clearScrSimpleAccessoryField empties the list.
     */
    public final void setScrSimpleAccessoryField(ScrSimpleAccessoryField arg) {
        scrSimpleAccessoryField_.clear();
        addScrSimpleAccessoryField(arg);
    
        if (arg != null) {
            arg.rSetParentRNode(this);
        }
    }
    
    /**
     * Appends at the end. Null is stored as an entry, and only non-null children get their parent
     * set.
     */
    public final void addScrSimpleAccessoryField(ScrSimpleAccessoryField arg) {
        scrSimpleAccessoryField_.add(arg);
        
        if (arg != null) {
            arg.rSetParentRNode(this);
        }
    }
    
    /**
     * Appends the array's entries after the existing children, keeping the array's order.
     */
    public final void addScrSimpleAccessoryField(ScrSimpleAccessoryField[] scrSimpleAccessoryField) {
        for (int i = 0; i < scrSimpleAccessoryField.length; i++) {
            addScrSimpleAccessoryField(scrSimpleAccessoryField[i]);
        }
        
        for (int i = 0; i < scrSimpleAccessoryField.length; i++) {
            scrSimpleAccessoryField[i].rSetParentRNode(this);
        }
    }
    
    public final int sizeScrSimpleAccessoryField() {
        return scrSimpleAccessoryField_.size();
    }
    
    /**
     * An index outside 0 to size minus 1 throws IndexOutOfBoundsException, as List.get does.
     */
    public final ScrSimpleAccessoryField getScrSimpleAccessoryField(int index) {
        return (ScrSimpleAccessoryField)scrSimpleAccessoryField_.get(index);
    }
    
    /**
     * Overwrites the entry at index. The child that is replaced keeps its parent link to this
     * node.
     */
    public final void setScrSimpleAccessoryField(int index, ScrSimpleAccessoryField arg) {
        scrSimpleAccessoryField_.set(index, arg);
        
        if (arg != null) {
            arg.rSetParentRNode(this);
        }
    }
    
    /**
     * Inserts at index and shifts later children one place to the right. An index equal to the
     * size appends.
     */
    public final void addScrSimpleAccessoryField(int index, ScrSimpleAccessoryField arg) {
        scrSimpleAccessoryField_.add(index, arg);
        
        if (arg != null) {
            arg.rSetParentRNode(this);
        }
    }
    
    /**
     * The removed child keeps its parent link to this node.
     */
    public final void removeScrSimpleAccessoryField(int index) {
        scrSimpleAccessoryField_.remove(index);
    }
    
    /**
     * Removes only the first entry equal to arg, as judged by the child's equals.
     */
    public final void removeScrSimpleAccessoryField(ScrSimpleAccessoryField arg) {
        scrSimpleAccessoryField_.remove(arg);
    }
    
    public final void clearScrSimpleAccessoryField() {
        scrSimpleAccessoryField_.clear();
    }
    
    /**
     * Produces only this element and its children, with no XML declaration in front.
     */
    public String makeTextDocument() {
        StringBuffer sb = new StringBuffer();
        makeTextElement(sb);
        return new String(sb);
    }
    
    public void makeTextElement(StringBuffer sb) {
        // The prefix is looked up once and reused for the end tag, so the start and end tags carry
        // the same qualified name.
        String prefix = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
        sb.append("<");
        URelaxer.makeQName(prefix, "TextVariable", sb);
        // Namespace mappings are written right after the element name and before the attributes.
        rNSContext_.makeNSMappings(sb);
        
        // Each attribute that is present is written as a space, its qualified name, and its value
        // in double quotes after escapeAttrQuot. For example, an offset of 3 with no collation
        // field gives a single SheetIndexOffset attribute whose value is 3.
        if (scrSheetIndexOffset_ != null) {
            sb.append(' ');
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SheetIndexOffset", sb);
            sb.append("=\"");
            sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrSheetIndexOffset())));
            sb.append('"');
        }
        if (scrCollationField_ != null) {
            sb.append(' ');
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "CollationField", sb);
            sb.append("=\"");
            sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrCollationField())));
            sb.append('"');
        }
        
        // The start tag is always closed with > and an explicit end tag follows, so an element
        // with no children is written as a start and end pair, never in self-closing form.
        sb.append(">");
        
        for (int i = 0, size = scrSimpleAccessoryField_.size(); i < size; i++) {
            ((ScrSimpleAccessoryField)scrSimpleAccessoryField_.get(i)).makeTextElement(sb);
        }
        
        sb.append("</");
        URelaxer.makeQName(prefix, "TextVariable", sb);
        sb.append(">");
    }
    
    
    /**
     * Writes the same text as the StringBuffer form, but to writer. An IOException from writer
     * propagates and may leave partial output already written.
     */
    public void makeTextElement(Writer writer) throws IOException {
        String prefix = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
        writer.write("<");
        URelaxer.makeQName(prefix, "TextVariable", writer);
        rNSContext_.makeNSMappings(writer);
        
        if (scrSheetIndexOffset_ != null) {
            writer.write(' ');
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SheetIndexOffset", writer);
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrSheetIndexOffset())));
            writer.write('"');
        }
        if (scrCollationField_ != null) {
            writer.write(' ');
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "CollationField", writer);
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrCollationField())));
            writer.write('"');
        }
        
        writer.write(">");
        
        for (int i = 0, size = scrSimpleAccessoryField_.size(); i < size; i++) {
            ((ScrSimpleAccessoryField)scrSimpleAccessoryField_.get(i)).makeTextElement(writer);
        }
        
        writer.write("</");
        URelaxer.makeQName(prefix, "TextVariable", writer);
        writer.write(">");
    }
    
    /**
     * Writes the same text again. PrintWriter does not throw on write errors, so callers learn of
     * failures through checkError.
     */
    public void makeTextElement(PrintWriter writer) {
        String prefix = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
        writer.print("<");
        URelaxer.makeQName(prefix, "TextVariable", writer);
        rNSContext_.makeNSMappings(writer);
        
        if (scrSheetIndexOffset_ != null) {
            writer.print(' ');
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SheetIndexOffset", writer);
            writer.print("=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrSheetIndexOffset())));
            writer.print('"');
        }
        if (scrCollationField_ != null) {
            writer.print(' ');
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "CollationField", writer);
            writer.print("=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrCollationField())));
            writer.print('"');
        }
        
        writer.print(">");
        
        for (int i = 0, size = scrSimpleAccessoryField_.size(); i < size; i++) {
            ((ScrSimpleAccessoryField)scrSimpleAccessoryField_.get(i)).makeTextElement(writer);
        }
        
        writer.print("</");
        URelaxer.makeQName(prefix, "TextVariable", writer);
        writer.print(">");
    }
    
    public void makeTextAttribute(StringBuffer sb) {
    
    }
    
    public void makeTextAttribute(Writer writer) throws IOException {
    
    }
    
    public void makeTextAttribute(PrintWriter writer) {
    
    }
    
    public String getScrSheetIndexOffsetAsString() {
        return URelaxer.getString(getScrSheetIndexOffset());
    }
    
    public String getScrCollationFieldAsString() {
        return URelaxer.getString(getScrCollationField());
    }
    
    public void setScrSheetIndexOffsetByString(String arg) {
        setScrSheetIndexOffset(arg);
    }
    
    public void setScrCollationFieldByString(String arg) {
        setScrCollationField(arg);
    }
    
    /**
     * Any exception during rendering falls back to the default Object text.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }
    
    public final IRNode rGetParentRNode() {
        return parentRNode_;
    }
    
    public final void rSetParentRNode(IRNode arg) {
        parentRNode_ = arg;
    }
    
    /**
     * Copies the children into a new array of the IRNode interface type, so the list itself is not
     * exposed.
     */
    public IRNode[] rGetRNodes() {
        List list = new ArrayList();
        list.addAll(scrSimpleAccessoryField_);
        return (IRNode[])list.toArray(new IRNode[list.size()]);
    }
    
    /**
     * Checks the element's name and namespace first, then consumes the leading run of matching
     * children on a private stack. The element is accepted only when isEmptyElement reports
     * nothing left after that run.
     */
    public static boolean isMatch(Element element) {
        if (!URelaxer2.isTargetElement(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "TextVariable")) {
            return false;
        }
        
        RStack stack = new RStack(element);
    
        for (;;) {
            // The branch body is empty because isMatchHungry pops each match itself, and that pop
            // is what advances the loop.
            if (ScrSimpleAccessoryField.isMatchHungry(stack)) {
            } else {
                break;
            }
        }
        
        if (!stack.isEmptyElement()) {
            return false;
        }
        
        return true;
    }
    
    /**
     * Peeks without consuming, so a caller can test and then build from the same stack. A null
     * peek gives false.
     */
    public static boolean isMatch(RStack stack) {
        Element element = stack.peekElement();
        if (element == null) {
            return false;
        }
        
        return isMatch(element);
    }
    
    /**
     * Works like isMatch(RStack) but pops the element when it matches. When it does not match, the
     * stack is left untouched.
     */
    public static boolean isMatchHungry(RStack stack) {
        Element element = stack.peekElement();
        if (element == null) {
            return false;
        }
        
        if (isMatch(element)) {
            stack.popElement();
        } else {
            return false;
        }
        
        return true;
    }
}
