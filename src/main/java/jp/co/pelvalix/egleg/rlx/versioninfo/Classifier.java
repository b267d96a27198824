/*
 * Maps a Classifier XML element to and from a Java object holding ClassName and ClassType
 * attributes and an ordered list of Parameter children. Every source constructor goes through a
 * setup overload: file, URL, stream, reader and string inputs are parsed by UJAXP into a Document,
 * and its root element reaches init, which reads both attributes and walks the children with an
 * RStack. makeElement writes the object as DOM nodes and the makeText methods write it as markup,
 * each with the same null rule for attributes and the same Parameter order. The static isMatch
 * methods are stricter than init: they require both attributes and at least one Parameter, while
 * init accepts an element with none.
 */
package jp.co.pelvalix.egleg.rlx.versioninfo;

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

public class Classifier implements Serializable, Cloneable {
    /**
     * Value of the ClassName attribute. The no-arg constructor sets it to empty, so a fresh
     * instance writes ClassName=""; null leaves the attribute out of all output.
     */
    private String className_;
    /**
     * Value of the ClassType attribute, following the same empty-versus-null rule as className_.
     */
    private String classType_;
    /**
     * A raw List holding only Parameter objects in document order; every getter casts its entries
     * back to Parameter.
     */
    private List parameter_ = new ArrayList();

    public Classifier() {
        className_ = "";
        classType_ = "";
    }

    /**
     * Deep copy: setup clones each Parameter, so the copy's list and Parameter objects are
     * independent of the source.
     */
    public Classifier(Classifier target) {
        super();
        setup(target);
    }

    /**
     * Builds from the element that popElement returns, which moves the stack past this Classifier
     * element.
     */
    public Classifier(RStack stack) {
        super();
        setup(stack);
    }

    public Classifier(Document target) {
        super();
        setup(target);
    }

    public Classifier(Element target) {
        super();
        setup(target);
    }

    /**
     * Parse errors surface as the declared checked exceptions, and no object is created.
     */
    public Classifier(File file) throws IOException, SAXException
      , ParserConfigurationException {
        super();
        setup(file);
    }

    public Classifier(String file) throws IOException, SAXException
      , ParserConfigurationException {
        super();
        setup(file);
    }

    public Classifier(URL file) throws IOException, SAXException
      , ParserConfigurationException {
        super();
        setup(file);
    }

    public Classifier(InputStream file) throws IOException, SAXException
      , ParserConfigurationException {
        super();
        setup(file);
    }

    public Classifier(InputSource file) throws IOException, SAXException
      , ParserConfigurationException {
        super();
        setup(file);
    }

    public Classifier(Reader file) throws IOException, SAXException
      , ParserConfigurationException {
        super();
        setup(file);
    }

    /**
     * The two Strings are shared, which is harmless since String is immutable. The Parameters are
     * cloned one by one.
     */
    public void setup(Classifier target) {
        setClassName(target.getClassName());
        setClassType(target.getClassType());
        parameter_.clear();
        for (int index = 0; index < target.parameter_.size(); index++)
            addParameter((Parameter)target.getParameter(index).clone());
    }

    public void setup(Document target) {
        setup(target.getDocumentElement());
    }

    public void setup(Element target) {
        init(target);
    }

    public void setup(RStack stack) {
        init(stack.popElement());
    }

    /**
     * Reads both attributes, then takes consecutive Parameter children until the first child that
     * does not match. Unlike isMatch, init neither requires any Parameter nor complains about
     * leftover children.
     */
    private void init(Element target) {
        // start RStack
        RStack stack = new RStack(target);
        // beginning of members of Classifier
        className_ = URelaxer.getAttributePropertyAsString(target, "ClassName");
        classType_ = URelaxer.getAttributePropertyAsString(target, "ClassType");
        { // Parameter -> Parameter
        // Clearing first makes a repeated setup replace the parameters instead of appending to
        // them.
        parameter_.clear();
        // The loop relies on the Parameter(RStack) constructor taking its element off the stack,
        // as this class's own RStack constructor does through popElement. Otherwise the same child
        // would match again.
        while (Parameter.isMatch(stack))
            addParameter(new Parameter(stack));
        }
        // end of members of Classifier
        // end RStack
    }

    /**
     * Does not call super.clone; the copy constructor gives a deep copy of the parameters.
     */
    public Object clone() {
        return new Classifier(this);
    }

    /**
     * Works with either a Document or a node inside one; the element is always created by the
     * owning Document.
     */
    public void makeElement(Node parent) {
        Document doc;
        if (parent instanceof Document)
            doc = (Document)parent;
        else
            doc = parent.getOwnerDocument();
        // beginning of members of Classifier
        Element target = doc.createElement("Classifier");
        // Each attribute is written only when its field is non-null, so a null field leaves it out
        // entirely.
        if (className_ != null) // RStringProperty -> RAttributeProperty
            URelaxer.setAttributePropertyByString(target, "ClassName", className_);
        if (classType_ != null) // RStringProperty -> RAttributeProperty
            URelaxer.setAttributePropertyByString(target, "ClassType", classType_);
        { // Parameter -> Parameter
        int size = parameter_.size();
        for (int index = 0; index < size; index++) {
            Parameter elem = (Parameter)parameter_.get(index);
            // Parameters become children of the new element before that element is attached to the
            // parent.
            elem.makeElement(target);
        }
        }
        // end of members of Classifier
        parent.appendChild(target);
    }

    public void setup(File file) throws IOException, SAXException
      , ParserConfigurationException {
        setup(file.toURL());
    }

    public void setup(String file) throws IOException, SAXException
      , ParserConfigurationException {
        // The string is handed to UJAXP unchanged; the resulting root element is read as a
        // Classifier.
        Document doc = UJAXP.getDocument(file, 0);
        setup(doc);
    }

    public void setup(URL file) throws IOException, SAXException
      , ParserConfigurationException {
        Document doc = UJAXP.getDocument(file, 0);
        setup(doc);
    }

    public void setup(InputStream file) throws IOException, SAXException
      , ParserConfigurationException {
        Document doc = UJAXP.getDocument(file, 0);
        setup(doc);
    }

    public void setup(InputSource file) throws IOException, SAXException
      , ParserConfigurationException {
        Document doc = UJAXP.getDocument(file, 0);
        setup(doc);
    }

    public void setup(Reader file) throws IOException, SAXException
      , ParserConfigurationException {
        Document doc = UJAXP.getDocument(file, 0);
        setup(doc);
    }

    /**
     * Creates an empty Document and makes the Classifier element its root.
     */
    public Document makeDocument() throws ParserConfigurationException {
        Document doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }

    // beginning of getter/setter methods
    public final String getClassName() {
        return className_;
    }

    public final void setClassName(String value) {
        className_ = value;
    }

    public final String getClassType() {
        return classType_;
    }

    public final void setClassType(String value) {
        classType_ = value;
    }

    /**
     * Each call returns a new array; the Parameter objects inside it are shared with this object.
     */
    public final Parameter[] getParameter() {
        Parameter[] value = new Parameter[parameter_.size()];
        return (Parameter[])parameter_.toArray(value);
    }

    /**
     * The list is cleared before the array is read, so a null array throws NullPointerException
     * and leaves the list empty.
     */
    public final void setParameter(Parameter[] value) {
        parameter_.clear();
        for (int index = 0; index < value.length; index++)
            addParameter(value[index]);
    }

    public final void setParameter(Parameter value) {
        parameter_.clear();
        addParameter(value);
    }

    /**
     * No null check. A stored null later fails with NullPointerException in makeElement or
     * makeTextElement.
     */
    public final void addParameter(Parameter value) {
        parameter_.add(value);
    }

    public final void addParameter(Parameter[] value) {
        for (int index = 0; index < value.length; index++)
            addParameter(value[index]);
    }

    public final int sizeParameter() {
        return parameter_.size();
    }

    public final Parameter getParameter(int index) {
        return (Parameter)parameter_.get(index);
    }

    /**
     * An index outside 0 to size-1 throws IndexOutOfBoundsException. The add overload also accepts
     * size itself, which appends.
     */
    public final void setParameter(int index, Parameter value) {
        parameter_.set(index, value);
    }

    public final void addParameter(int index, Parameter value) {
        parameter_.add(index, value);
    }

    public final void removeParameter(int index) {
        parameter_.remove(index);
    }

    /**
     * Removes only the first entry for which equals holds.
     */
    public final void removeParameter(Parameter value) {
        parameter_.remove(value);
    }

    public final void clearParameter() {
        parameter_.clear();
    }

    // end of getter/setter methods

    // beginning of text method
    public String makeTextDocument() {
        // Example: ClassName "A", ClassType "B" and no parameters give <Classifier ClassName="A"
        // ClassType="B"></Classifier>.
        StringBuffer str = new StringBuffer();
        makeTextElement(str);
        return new String(str);
    }

    public void makeTextElement(StringBuffer stringBuffer) {
        // Classifier
        stringBuffer.append("<Classifier");
        // RStringProperty -> RAttributeProperty
        if (className_ != null) {
            // ClassName is written before ClassType, in the same order makeElement uses. Each
            // value is escaped for a double-quoted attribute.
            stringBuffer.append(" ClassName=" + "\"" + URelaxer.escapeAttrQuot(URelaxer.getString(getClassName())) + "\"");
        }
        // RStringProperty -> RAttributeProperty
        if (classType_ != null) {
            stringBuffer.append(" ClassType=" + "\"" + URelaxer.escapeAttrQuot(URelaxer.getString(getClassType())) + "\"");
        }
        stringBuffer.append(">");
        // Parameter
        {
            int size = sizeParameter();
            for (int index = 0; index < size; index++) {
                Parameter elem = getParameter(index);
                elem.makeTextElement(stringBuffer);
            }
        }
        // The closing tag is always written, even with no parameters.
        stringBuffer.append("</Classifier>");
    }

    /**
     * Same markup as the StringBuffer version. An IOException stops output midway and leaves a
     * partial element in the writer.
     */
    public void makeTextElement(Writer writer) throws IOException {
        // Classifier
        writer.write("<Classifier");
        // RStringProperty -> RAttributeProperty
        if (className_ != null) {
            writer.write(" ClassName=" + "\"" + URelaxer.escapeAttrQuot(URelaxer.getString(getClassName())) + "\"");
        }
        // RStringProperty -> RAttributeProperty
        if (classType_ != null) {
            writer.write(" ClassType=" + "\"" + URelaxer.escapeAttrQuot(URelaxer.getString(getClassType())) + "\"");
        }
        writer.write(">");
        // Parameter
        {
            int size = sizeParameter();
            for (int index = 0; index < size; index++) {
                Parameter elem = getParameter(index);
                elem.makeTextElement(writer);
            }
        }
        writer.write("</Classifier>");
    }

    /**
     * PrintWriter hides I/O errors, so a caller must check checkError to detect a failed write.
     */
    public void makeTextElement(PrintWriter writer) {
        // Classifier
        writer.print("<Classifier");
        // RStringProperty -> RAttributeProperty
        if (className_ != null) {
            writer.print(" ClassName=" + "\"" + URelaxer.escapeAttrQuot(URelaxer.getString(getClassName())) + "\"");
        }
        // RStringProperty -> RAttributeProperty
        if (classType_ != null) {
            writer.print(" ClassType=" + "\"" + URelaxer.escapeAttrQuot(URelaxer.getString(getClassType())) + "\"");
        }
        writer.print(">");
        // Parameter
        {
            int size = sizeParameter();
            for (int index = 0; index < size; index++) {
                Parameter elem = getParameter(index);
                elem.makeTextElement(writer);
            }
        }
        writer.print("</Classifier>");
    }

    /**
     * Writes nothing; both attributes are written inside makeTextElement.
     */
    public void makeTextAttribute(StringBuffer stringBuffer) {
        // Classifier
    }

    public void makeTextAttribute(Writer writer) throws IOException {
        // Classifier
    }

    public void makeTextAttribute(PrintWriter writer) {
        // Classifier
    }

    public String getClassNameAsString() {
        // RStringProperty -> RAttributeProperty
        return URelaxer.getString(getClassName());
    }

    public String getClassTypeAsString() {
        // RStringProperty -> RAttributeProperty
        return URelaxer.getString(getClassType());
    }

    public void setClassNameByString(String value) {
        // RStringProperty -> RAttributeProperty
        setClassName(value);
    }

    public void setClassTypeByString(String value) {
        // RStringProperty -> RAttributeProperty
        setClassType(value);
    }

    // end of text method

    public String toString() {
        // Any exception while building the text falls back to Object.toString.
        try {
            return makeTextDocument();
        } catch (Exception ex) {
            return super.toString();
        }
    }

    /**
     * Requires the element name Classifier, both attributes, and at least one Parameter.
     * Everything must then be used up. Example: a Classifier with both attributes but no Parameter
     * child returns false, even though init would accept it.
     */
    public static boolean isMatch(Element target) {
        // beginning of Classifier
        if (! URelaxer.isTargetElement(target, "Classifier"))
            return false;
        // start RStack
        RStack stack = new RStack(target);
        { // attribute ClassName
        // A missing ClassName rejects the element at once. The hungry call consumes the attribute
        // so the final emptiness test does not count it as left over.
        if (! URelaxer.hasAttributeHungry(stack, "ClassName"))
            return false;
        }
        { // attribute ClassType
        // ClassType is tested the same way. Both attributes must be present, in either order in
        // the source.
        if (! URelaxer.hasAttributeHungry(stack, "ClassType"))
            return false;
        }
        { // Parameter -> Parameter
        // This first call makes one Parameter mandatory. The loop below then consumes any further
        // ones until the first child that does not match.
        if (! Parameter.isMatchHungry(stack))
            return false;
        // The loop has an empty body because each hungry call pops its own match. isEmptyElement
        // afterwards rejects any leftover child.
        while (Parameter.isMatchHungry(stack))
            ;
        }
        // end RStack
        if (! stack.isEmptyElement())
            return false;
        return true;
    }

    /**
     * An empty stack returns false. The stack is never changed here.
     */
    public static boolean isMatch(RStack stack) {
        Element target = stack.peekElement();
        if (target == null)
            return false;
        return isMatch(target);
    }

    /**
     * Pops only on a match, so a failed test leaves the stack untouched for the next candidate
     * type.
     */
    public static boolean isMatchHungry(RStack stack) {
        Element target = stack.peekElement();
        if (target == null)
            return false;
        if (isMatch(target)) {
            stack.popElement();
            return true;
        } else {
            return false;
        }
    }
}
