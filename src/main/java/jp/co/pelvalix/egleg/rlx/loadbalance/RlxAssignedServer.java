/*
 * Holds the four string attributes of an AssignedServer XML element (ID, Priority, Value, sRef)
 * and converts them between parsed XML, a DOM tree and XML text. Every input path ends in init,
 * which reads the attributes from one element. The File, String, URL, stream, InputSource and
 * Reader overloads parse a Document through UJAXP and pass on its document element, while
 * setup(RStack) pops the next element off a caller's stack. Output goes either to DOM through
 * makeElement, which makeDocument calls on a fresh Document, or to text through the
 * makeTextElement overloads, which all build the same markup. The static isMatch predicates only
 * test an element, and isMatchHungry also pops it from the stack when it matches.
 */
package jp.co.pelvalix.egleg.rlx.loadbalance;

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

@SuppressWarnings("all")
public class RlxAssignedServer implements Serializable, Cloneable {

    /*
      attribute
     */

    // ID
    private String ID_;

    // Priority
    private String priority_;

    // Value
    private String value_;

    // sRef
    private String sRef_;


    /*
      constructor
     */

    public RlxAssignedServer() {
        // A new object holds empty strings rather than null, so makeElement and makeTextElement
        // write all four attributes (with empty values) until a setter stores null.
        ID_ = "";
        priority_ = "";
        value_ = "";
        sRef_ = "";
    }

    /**
     * Copies the four field references through the setters; Strings are immutable, so the copy
     * cannot be changed by later edits to the source.
     */
    public RlxAssignedServer(RlxAssignedServer obj) {
        setup(obj);
    }

    /**
     * Takes its element from parent.popElement(), so this call advances the caller's stack;
     * isMatch(RStack) peeks without popping and is the check to run first.
     */
    public RlxAssignedServer(RStack parent) {
        setup(parent);
    }

    /**
     * Reads the document's root element without checking its name, because init itself never
     * checks the element name.
     */
    public RlxAssignedServer(Document doc) {
        setup(doc.getDocumentElement());
    }

    public RlxAssignedServer(Element element) {
        setup(element);
    }

    /**
     * A parse failure throws from here, so no partly filled object is returned.
     */
    public RlxAssignedServer(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }

    public RlxAssignedServer(String systemId) throws IOException, SAXException, ParserConfigurationException {
        setup(systemId);
    }

    public RlxAssignedServer(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    public RlxAssignedServer(InputStream is) throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }

    public RlxAssignedServer(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }

    public RlxAssignedServer(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }



    /*
      setup
     */

    public void setup(RlxAssignedServer obj) {
        setID(obj.getID());
        setPriority(obj.getPriority());
        setValue(obj.getValue());
        setSRef(obj.getSRef());
    }

    public void setup(Document doc) {
        setup(doc.getDocumentElement());
    }

    public void setup(Element element) {
        init(element);
    }

    public void setup(RStack parent) {
        init(parent.popElement());
    }

    private void init(Element startElement) {
        new RStack( startElement);

        // Each field is overwritten with whatever URelaxer.getAttributePropertyAsString returns,
        // so calling setup again on an existing object replaces all four values, including those
        // whose attributes are absent from the new element.
        Element targetElement = startElement;

        // ID
        ID_ = URelaxer.getAttributePropertyAsString( targetElement, "ID");

        // Priority
        priority_ = URelaxer.getAttributePropertyAsString( targetElement, "Priority");

        // Value
        value_ = URelaxer.getAttributePropertyAsString( targetElement, "Value");

        // sRef
        sRef_ = URelaxer.getAttributePropertyAsString( targetElement, "sRef");

    }

    @Override
    public Object clone() {
        // Cloning goes through the copy constructor rather than Object.clone, so the result is
        // built field by field like any copy.
        return new RlxAssignedServer(this);
    }


    /*
      to element
     */

    public void makeElement(Node parent) {
        Document doc;
        // A Document has no owner document of its own (DOM returns null for it), so it has to be
        // used directly as the factory for the new element.
        if ( parent instanceof Document) {
            doc = (Document) parent;
        } else {
            doc = parent.getOwnerDocument();
        }
        // The element is only created here; it is attached to parent at the end, after all of its
        // attributes are set.
        Element targetElement = doc.createElement("AssignedServer");


        // ID
        if ( ID_ != null) {
            // A null field leaves its attribute out of the element entirely, while an empty string
            // still writes the attribute with an empty value.
            URelaxer.setAttributePropertyByString( targetElement, "ID", ID_);
        }

        // Priority
        if ( priority_ != null) {
            URelaxer.setAttributePropertyByString( targetElement, "Priority", priority_);
        }

        // Value
        if ( value_ != null) {
            URelaxer.setAttributePropertyByString( targetElement, "Value", value_);
        }

        // sRef
        if ( sRef_ != null) {
            URelaxer.setAttributePropertyByString( targetElement, "sRef", sRef_);
        }


        parent.appendChild(targetElement);
    }



    /*
      setup from InputSource
     */

    public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
        // A File is turned into a URL and parsed through the same path as setup(URL).
        setup(file.toURL());
    }

    public void setup(String systemId) throws IOException, SAXException, ParserConfigurationException {
        Document doc = UJAXP.getDocument(systemId, 0);
        setup(doc);
    }

    public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
        Document doc = UJAXP.getDocument(url, 0);
        setup(doc);
    }

    public void setup(InputStream is) throws IOException, SAXException, ParserConfigurationException {
        Document doc = UJAXP.getDocument(is, 0);
        setup(doc);
    }

    public void setup(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        Document doc = UJAXP.getDocument(is, 0);
        setup(doc);
    }

    public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        Document doc = UJAXP.getDocument(reader, 0);
        setup(doc);
    }



    /*
      document builder
     */

    public Document makeDocument() throws ParserConfigurationException {
        // The new element becomes the root of an otherwise empty document, because makeElement
        // appends directly to a Document parent.
        Document doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }



    /*
      getter / setter
     */

    public final String getID() { return ID_; }
    public final void setID( String ID) { ID_ = ID; }

    public final String getPriority() { return priority_; }
    public final void setPriority( String Priority) { priority_ = Priority; }

    public final String getValue() { return value_; }
    public final void setValue( String Value) { value_ = Value; }

    public final String getSRef() { return sRef_; }
    public final void setSRef( String sRef) { sRef_ = sRef; }


    /*
      Text Document
     */

    public String makeTextDocument() {
        // The result is only the element markup, with no XML declaration; with all four fields
        // null it is exactly <AssignedServer></AssignedServer>.
        StringBuffer sb = new StringBuffer();
        makeTextElement(sb);
        return new String( sb);
    }

    public void makeTextElement(StringBuffer sb) {
        sb.append("<AssignedServer");

        // ID
        if (ID_ != null) {
            // Each value is passed through URelaxer.getString and then URelaxer.escapeAttrQuot
            // before being wrapped in double quotes, so the quoting here depends on that escaping.
            sb.append(" ID=\"").append(URelaxer.escapeAttrQuot(URelaxer.getString(getID()))).append("\"");
        }

        // Priority
        if (priority_ != null) {
            sb.append(" Priority=\"").append(URelaxer.escapeAttrQuot(URelaxer.getString(getPriority()))).append("\"");
        }

        // Value
        if (value_ != null) {
            sb.append(" Value=\"").append(URelaxer.escapeAttrQuot(URelaxer.getString(getValue()))).append("\"");
        }

        // sRef
        if (sRef_ != null) {
            sb.append(" sRef=\"").append(URelaxer.escapeAttrQuot(URelaxer.getString(getSRef()))).append("\"");
        }

        // The element has no child content, so the start tag is closed and the end tag follows
        // immediately.
        sb.append(">");

        sb.append("</AssignedServer>");
    }

    /**
     * This writes the same markup as the StringBuffer version piece by piece, so an IOException
     * partway through leaves partial output in the writer.
     */
    public void makeTextElement(Writer writer) throws IOException {
        writer.write("<AssignedServer");

        // ID
        if (ID_ != null) {
            writer.write(" ID=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
            writer.write("\"");
        }

        // Priority
        if (priority_ != null) {
            writer.write(" Priority=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getPriority())));
            writer.write("\"");
        }

        // Value
        if (value_ != null) {
            writer.write(" Value=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getValue())));
            writer.write("\"");
        }

        // sRef
        if (sRef_ != null) {
            writer.write(" sRef=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSRef())));
            writer.write("\"");
        }

        writer.write(">");

        writer.write("</AssignedServer>");
    }

    /**
     * PrintWriter does not throw on write errors, so callers have to use checkError to find out
     * whether this output failed.
     */
    public void makeTextElement(PrintWriter writer)  {
        writer.print("<AssignedServer");

        // ID
        if (ID_ != null) {
            writer.print(" ID=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
            writer.print("\"");
        }

        // Priority
        if (priority_ != null) {
            writer.print(" Priority=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getPriority())));
            writer.print("\"");
        }

        // Value
        if (value_ != null) {
            writer.print(" Value=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getValue())));
            writer.print("\"");
        }

        // sRef
        if (sRef_ != null) {
            writer.print(" sRef=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSRef())));
            writer.print("\"");
        }

        writer.print(">");

        writer.print("</AssignedServer>");
    }


    /**
     * Appends nothing; all four attributes are written inside makeTextElement itself.
     */
    public void makeTextAttribute(StringBuffer sb) {
    }

    public void makeTextAttribute(Writer writer) throws IOException {
    }

    public void makeTextAttribute(PrintWriter writer) {
    }




    /*
      getter / setter by string
     */

    public String getIDAsString() { return URelaxer.getString(getID()); }
    /**
     * These getters return URelaxer.getString of the stored value rather than the raw field.
     */
    public String getPriorityAsString() { return URelaxer.getString(getPriority()); }
    public String getValueAsString() { return URelaxer.getString(getValue()); }
    public String getSRefAsString() { return URelaxer.getString(getSRef()); }

    /**
     * The ByString setters store the given string unchanged, exactly as the plain setters do.
     */
    public void setIDByString( String ID) { setID( ID); }
    public void setPriorityByString( String Priority) { setPriority( Priority); }
    public void setValueByString( String Value) { setValue( Value); }
    public void setSRefByString( String sRef) { setSRef( sRef); }




    /*
      toString
     */

    @Override
    public String toString() {
        // Any exception from building the text is swallowed, and Object's default identity string
        // is returned instead.
        try {
            return makeTextDocument();
        } catch (Exception e) {
        }
        return super.toString();
    }



    /*
      PREDICATE
     */

    public static boolean isMatch(Element e) {
        // The name test comes first, so an element with any other name is rejected before its
        // contents are examined.
        if (! URelaxer.isTargetElement( e, "AssignedServer")) { return false; }

        // The element must also count as empty to its own RStack, because AssignedServer allows no
        // child elements.
        RStack estack = new RStack( e);

        // Statement into an empty element.
        if (! estack.isEmptyElement()) { return false; }

        return true;
    }

    public static boolean isMatch(RStack estack) {

        // peekElement leaves the stack unchanged, so this variant checks the next element without
        // consuming it.
        Element targetElement = estack.peekElement();

        // Element Not Found
        if (targetElement == null) { return false; }

        return isMatch( targetElement);
    }

    public static boolean isMatchHungry(RStack estack) {

        Element targetElement = estack.peekElement();

        // Element Not Found
        if (targetElement == null) { return false; }

        if (isMatch( targetElement)) {
            // The element is popped only after a match, so a failed check leaves the stack as it
            // was for testing other element types.
            estack.popElement();
            return true;
        }

        return false;
    }


}
