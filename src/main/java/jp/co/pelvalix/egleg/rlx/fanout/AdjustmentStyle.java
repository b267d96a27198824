/*
 * Holds one AdjustmentStyle XML element as a Java object with three attributes: a
 * horizontal-center flag that is always present, a vertical-center flag that may be absent, and an
 * Interpolation string. Input arrives through the constructors and setup overloads. The file, URL,
 * stream, reader and system-id forms parse a DOM Document, reduce it to its root Element, and read
 * it in init. Output goes the other way, either as DOM nodes through makeElement and makeDocument
 * or as literal markup through the makeTextElement overloads, which toString uses. Static isMatch
 * methods test whether an element fits this shape before a caller builds an instance from an
 * RStack.
 */
package jp.co.pelvalix.egleg.rlx.fanout;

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
 *  調整方法定義
 */
public class AdjustmentStyle implements Serializable, Cloneable, IRNSContainer, IRNode {
    /**
     * Namespace context used when reading (declareNamespace) and writing (setupNamespace, and the
     * prefix lookup for the "" URI). A copy made through setup(AdjustmentStyle) keeps its own new
     * context, not this one.
     */
    private RNSContext rNSContext_ = new RNSContext(this, "");
    /**
     * Primitive, so it always has a value and is always written out; it is false until set.
     */
    private boolean fixedHorizontalCenter_;
    /**
     * Null means the attribute was absent. The getters then report true or a caller default, and
     * the writers leave the attribute out.
     */
    private Boolean fixedVerticalCenter_;
    /**
     * Starts as an empty string, so a fresh instance writes Interpolation=""; only a null value
     * suppresses the attribute.
     */
    private String interpolation_ = "";
    /**
     * Set only through rSetParentRNode; setup(AdjustmentStyle) and clone do not copy it.
     */
    private IRNode parentRNode_;

    public AdjustmentStyle() {
    }

    /**
     * Copy constructor that takes the three attribute values from the source; see
     * setup(AdjustmentStyle).
     */
    public AdjustmentStyle(AdjustmentStyle $source) {
        setup($source);
    }

    /**
     * Consumes the top element of the stack through setup(RStack).
     */
    public AdjustmentStyle(RStack $stack) {
        setup($stack);
    }

    public AdjustmentStyle(Document $document) {
        setup($document.getDocumentElement());
    }

    public AdjustmentStyle(Element $element) {
        setup($element);
    }

    /**
     * The File, String, URL, InputStream, InputSource and Reader forms all parse a Document first
     * and may throw the parser's IO, SAX or configuration exceptions.
     */
    public AdjustmentStyle(File $file) throws IOException, SAXException, ParserConfigurationException {
        setup($file);
    }

    public AdjustmentStyle(String $systemId) throws IOException, SAXException, ParserConfigurationException {
        setup($systemId);
    }

    public AdjustmentStyle(URL $url) throws IOException, SAXException, ParserConfigurationException {
        setup($url);
    }

    public AdjustmentStyle(InputStream $is) throws IOException, SAXException, ParserConfigurationException {
        setup($is);
    }

    public AdjustmentStyle(InputSource $is) throws IOException, SAXException, ParserConfigurationException {
        setup($is);
    }

    public AdjustmentStyle(Reader $reader) throws IOException, SAXException, ParserConfigurationException {
        setup($reader);
    }

    // Setup from instance of this class
    public void setup(AdjustmentStyle $source) {
        // Copies values only. Because getFixedVerticalCenter() turns null into true, a source
        // without the vertical flag gives a copy holding an explicit TRUE. That copy writes
        // FixedVerticalCenter="true" where the source wrote nothing.
        this.setFixedHorizontalCenter($source.getFixedHorizontalCenter());
        this.setFixedVerticalCenter($source.getFixedVerticalCenter());
        this.setInterpolation($source.getInterpolation());
    }

    public void setup(Document $document) {
        setup($document.getDocumentElement());
    }

    public void setup(Element $element) {
        init($element);
    }

    /**
     * Pops the element, so the stack advances by one even though only this element's attributes
     * are read.
     */
    public void setup(RStack $stack) {
        init($stack.popElement());
    }

    /**
     * Declares the element's namespaces first, then reads the three attributes. The vertical flag
     * is assigned directly as a Boolean object, so an absent attribute can stay null instead of
     * being forced to a primitive.
     */
    private void init(Element $element) {
        RStack $stack = new RStack($element);

        // namespace declaration
        this.rNSContext_.declareNamespace($element);

        // Attribute: FixedHorizontalCenter
        this.setFixedHorizontalCenter(URelaxer.getAttributePropertyAsBoolean($element, "FixedHorizontalCenter"));

        // Attribute: FixedVerticalCenter
        this.fixedVerticalCenter_ = URelaxer.getAttributePropertyAsBooleanObject($element, "FixedVerticalCenter");

        // Attribute: Interpolation
        this.setInterpolation(URelaxer.getAttributePropertyAsString($element, "Interpolation"));
    }

    @Override
    public Object clone() {
        // Built by the copy constructor, so the clone has its own namespace context, no parent,
        // and the vertical-flag conversion described at setup(AdjustmentStyle).
        return new AdjustmentStyle(this);
    }

    public void makeElement(Node $parent) {
        Document $document;
        // A Document parent is its own owner document, and getOwnerDocument on it would give null,
        // so it is used directly.
        if (($parent instanceof Document)) {
            $document = (Document)$parent;
        } else {
            $document = $parent.getOwnerDocument();
        }
        // Created with an empty namespace URI, matching the "" URI that the text writers look up a
        // prefix for.
        Element $element = $document.createElementNS("", "AdjustmentStyle");

        // namespace declaration
        this.rNSContext_.setupNamespace($element);

        // Attribute: FixedHorizontalCenter
        URelaxer.setAttributePropertyByBoolean($element, "FixedHorizontalCenter", this.fixedHorizontalCenter_);

        // Attribute: FixedVerticalCenter
        if((this.fixedVerticalCenter_ != null)) {
            // Skipped when the flag is null, so an absent attribute stays absent on output.
            URelaxer.setAttributePropertyByBoolean($element, "FixedVerticalCenter", this.fixedVerticalCenter_);
        }

        // Attribute: Interpolation
        if((this.interpolation_ != null)) {
            URelaxer.setAttributePropertyByString($element, "Interpolation", this.interpolation_);
        }
        // The new element is appended as the last child of the parent, after any existing
        // children.
        $parent.appendChild($element);
    }

    public void setup(File $file) throws IOException, SAXException, ParserConfigurationException {
        // Converts the file to a URL and follows the URL path from there.
        setup($file.toURL());
    }

    public void setup(String $systemId) throws IOException, SAXException, ParserConfigurationException {
        // Each parsing overload hands the parsed Document to setup(Document), which reads its root
        // element.
        setup(UJAXP.getDocument($systemId, 2));
    }

    public void setup(URL $url) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument($url, 2));
    }

    public void setup(InputStream $is) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument($is, 2));
    }

    public void setup(InputSource $is) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument($is, 2));
    }
    public void setup(Reader $reader) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument($reader, 2));
    }
    public Document makeDocument() throws ParserConfigurationException {
        // Builds an empty document and lets makeElement make the AdjustmentStyle element its root.
        Document $document = UJAXP.makeDocument();
        makeElement($document);
        return $document;
    }

    public final RNSContext rGetRNSContext() {
        return this.rNSContext_;
    }

    /**
     * Replaces the context used by later reads and writes; the old one is not merged in.
     */
    public final void rSetRNSContext(RNSContext $context) {
        this.rNSContext_ = $context;
    }

    /**
     * 実サイズ中央配置フラグ
     */
    public final boolean getFixedHorizontalCenter() {
        return this.fixedHorizontalCenter_;
    }

    public final void setFixedHorizontalCenter(boolean $value) {
        this.fixedHorizontalCenter_ = $value;
    }

    /**
     * 垂直方向の実サイズ中央配置フラグ
     */
    public boolean getFixedVerticalCenter() {
        // An absent attribute reads as true. For example, an element with only
        // FixedHorizontalCenter and Interpolation gives true here. Use checkFixedVerticalCenter or
        // getFixedVerticalCenterAsBoolean to tell an absent flag from a set one.
        if (this.fixedVerticalCenter_ == null) {
            return true;
        }
        return this.fixedVerticalCenter_.booleanValue();
    }

    /**
     * Like the no-argument form, but the caller chooses what an absent attribute means:
     * getFixedVerticalCenter(false) returns false when the field is null.
     */
    public boolean getFixedVerticalCenter(boolean $default) {
        if (this.fixedVerticalCenter_ == null) {
            return $default;
        }
        return this.fixedVerticalCenter_.booleanValue();
    }

    /**
     * Returns the raw field, which is null when the attribute was absent.
     */
    public Boolean getFixedVerticalCenterAsBoolean() {
        return this.fixedVerticalCenter_;
    }

    /**
     * True only when a value was read or set.
     */
    public boolean checkFixedVerticalCenter() {
        return (this.fixedVerticalCenter_ != null);
    }

    public void setFixedVerticalCenter(boolean $value) {
        this.fixedVerticalCenter_ = new Boolean($value);
    }

    /**
     * Passing null makes the attribute absent again, so it is left out on output.
     */
    public void setFixedVerticalCenter(Boolean $value) {
        this.fixedVerticalCenter_ =  $value;
    }

    /**
     * 補完種類
     */
    public final String getInterpolation() {
        return this.interpolation_;
    }

    public final void setInterpolation(String $value) {
        this.interpolation_ = $value;
    }

    /**
     * Collects the StringBuffer form into one string; no XML declaration is added.
     */
    public String makeTextDocument() {
        StringBuffer $buffer = new StringBuffer();
        makeTextElement($buffer);
        return new String($buffer);
    }

    public void makeTextElement(StringBuffer $buffer) {
        // Prefix for the empty namespace URI, used for both the start and the end tag names.
        String $prefix = this.rNSContext_.getPrefixByUri("");
        $buffer.append("<");
        URelaxer.makeQName($prefix, "AdjustmentStyle", $buffer);

        // namespace declaration
        this.rNSContext_.makeNSMappings($buffer);

        // Attribute: FixedHorizontalCenter
        $buffer.append(" ");
        // Written unconditionally because the field is a primitive boolean.
        $buffer.append("FixedHorizontalCenter");
        $buffer.append("=");
        $buffer.append("\"");
        $buffer.append(URelaxer.getString(getFixedHorizontalCenter()));
        $buffer.append("\"");

        // Attribute: FixedVerticalCenter
        if((this.fixedVerticalCenter_ != null)) {
            $buffer.append(" ");
            $buffer.append("FixedVerticalCenter");
            $buffer.append("=");
            $buffer.append("\"");
            // Reached only when the field is non-null, so the getter's true default never appears
            // here.
            $buffer.append(URelaxer.getString(getFixedVerticalCenter()));
            $buffer.append("\"");
        }

        // Attribute: Interpolation
        if((this.interpolation_ != null)) {
            $buffer.append(" ");
            $buffer.append("Interpolation");
            $buffer.append("=");
            $buffer.append("\"");
            // Only this free-text value goes through escapeAttrQuot; the boolean texts are written
            // as URelaxer.getString returns them.
            $buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getInterpolation())));
            $buffer.append("\"");
        }
        // The element has no content, so a separate end tag follows at once instead of a
        // self-closing tag, giving a pair such as <AdjustmentStyle ...
        // Interpolation=""></AdjustmentStyle>.
        $buffer.append(">");
        $buffer.append("</");
        URelaxer.makeQName($prefix, "AdjustmentStyle", $buffer);
        $buffer.append(">");
    }

    /**
     * Emits the same sequence as the StringBuffer form and lets write failures surface as
     * IOException.
     */
    public void makeTextElement(Writer $writer) throws IOException {
        String $prefix = this.rNSContext_.getPrefixByUri("");
        $writer.write("<");
        URelaxer.makeQName($prefix, "AdjustmentStyle", $writer);

        // namespace declaration
        this.rNSContext_.makeNSMappings($writer);

        // Attribute: FixedHorizontalCenter
        $writer.write(" ");
        $writer.write("FixedHorizontalCenter");
        $writer.write("=");
        $writer.write("\"");
        $writer.write(URelaxer.getString(getFixedHorizontalCenter()));
        $writer.write("\"");

        // Attribute: FixedVerticalCenter
        if((this.fixedVerticalCenter_ != null)) {
            $writer.write(" ");
            $writer.write("FixedVerticalCenter");
            $writer.write("=");
            $writer.write("\"");
            $writer.write(URelaxer.getString(getFixedVerticalCenter()));
            $writer.write("\"");
        }

        // Attribute: Interpolation
        if((this.interpolation_ != null)) {
            $writer.write(" ");
            $writer.write("Interpolation");
            $writer.write("=");
            $writer.write("\"");
            $writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getInterpolation())));
            $writer.write("\"");
        }
        $writer.write(">");
        $writer.write("</");
        URelaxer.makeQName($prefix, "AdjustmentStyle", $writer);
        $writer.write(">");
    }

    /**
     * Emits the same sequence again. PrintWriter does not throw IOException, so callers must check
     * for errors with checkError.
     */
    public void makeTextElement(PrintWriter $writer) {
        String $prefix = this.rNSContext_.getPrefixByUri("");
        $writer.print("<");
        URelaxer.makeQName($prefix, "AdjustmentStyle", $writer);

        // namespace declaration
        this.rNSContext_.makeNSMappings($writer);
        {

            // Attribute: FixedHorizontalCenter
            $writer.print(" ");
            $writer.print("FixedHorizontalCenter");
            $writer.print("=");
            $writer.print("\"");
            $writer.print(URelaxer.getString(getFixedHorizontalCenter()));
            $writer.print("\"");
        }

        // Attribute: FixedVerticalCenter
        if((this.fixedVerticalCenter_ != null)) {
            $writer.print(" ");
            $writer.print("FixedVerticalCenter");
            $writer.print("=");
            $writer.print("\"");
            $writer.print(URelaxer.getString(getFixedVerticalCenter()));
            $writer.print("\"");
        }

        // Attribute: Interpolation
        if((this.interpolation_ != null)) {
            $writer.print(" ");
            $writer.print("Interpolation");
            $writer.print("=");
            $writer.print("\"");
            $writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getInterpolation())));
            $writer.print("\"");
        }
        $writer.print(">");
        $writer.print("</");
        URelaxer.makeQName($prefix, "AdjustmentStyle", $writer);
        $writer.print(">");
    }

    /**
     * These do nothing because makeTextElement writes all of this element's attributes itself.
     */
    public void makeTextAttribute(StringBuffer $buffer) {
        return;
    }

    public void makeTextAttribute(Writer $writer) throws IOException {
        return;
    }

    public void makeTextAttribute(PrintWriter $writer) {
        return;
    }

    public String getFixedHorizontalCenterAsString() {
        return URelaxer.getString(getFixedHorizontalCenter());
    }

    public String getFixedVerticalCenterAsString() {
        return URelaxer.getString(getFixedVerticalCenter());
    }

    public String getInterpolationAsString() {
        return URelaxer.getString(getInterpolation());
    }

    public void setFixedHorizontalCenterByString(String $value) {
        // Boolean.valueOf gives true only for "true" in any letter case; "yes", "1" or null all
        // set false. The result is unboxed for the primitive setter.
        setFixedHorizontalCenter(Boolean.valueOf($value));
    }

    public void setFixedVerticalCenterByString(String $value) {
        // Always stores a non-null value, so the attribute is written after this call. For
        // example, "TRUE" stores true and "no" stores false.
        setFixedVerticalCenter(Boolean.valueOf($value).booleanValue());
    }

    public void setInterpolationByString(String $value) {
        setInterpolation($value);
    }

    /**
     * 各種文字列化
     */
    @Override
    public String toString() {
        // If building the text throws at runtime, falls back to the default Object text instead of
        // propagating the exception.
        try {
            return makeTextDocument();
        } catch(Exception $e) {
            return super.toString();
        }
    }

    public final IRNode rGetParentRNode() {
        return this.parentRNode_;
    }

    public final void rSetParentRNode(IRNode $parent) {
        this.parentRNode_ = $parent;
    }

    /**
     * The list is never filled, so this always returns an empty array: the element has no child
     * nodes.
     */
    public IRNode[] rGetRNodes() {
        List $result = new ArrayList();
        return (IRNode[])$result.toArray(new IRNode[$result.size()]);
    }

    /**
     * A match needs the name AdjustmentStyle in the empty namespace, both the
     * FixedHorizontalCenter and Interpolation attributes, and no remaining content.
     * FixedVerticalCenter is not checked, which fits its being optional.
     */
    public static boolean isMatch(Element $element) {
        //Class name
        if(! URelaxer2.isTargetElement($element, "", "AdjustmentStyle")) {
            return false;
        }
        //RStack
        RStack $stack = new RStack($element);

        //Attribute
        {
            //Attribute name
            if(! URelaxer.hasAttributeHungry($stack, "FixedHorizontalCenter")) {
                return false;
            }
        }
        //Attribute
        {
            //Attribute name
            if(! URelaxer.hasAttributeHungry($stack, "Interpolation")) {
                return false;
            }
        }
        //Subelement
        if(! $stack.isEmptyElement()) {
            return false;
        }
        return true;
    }

    public static boolean isMatch(RStack $stack) {
        // Peeks without popping, so a positive test leaves the stack ready for a later
        // setup(RStack).
        Element $first = $stack.peekElement();
        if($first == null) {
            return false;
        }
        return isMatch($first);
    }

    public static boolean isMatchHungry(RStack $stack) {
        Element $first = $stack.peekElement();
        if($first == null) {
            return false;
        }
        // Pops only on a match, so a failed test leaves the stack as it was for the next candidate
        // type.
        if(isMatch($first)) {
            $stack.popElement();
            return true;
        } else {
            return false;
        }
    }
}
