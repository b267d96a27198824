/*
 * Binds a Container XML element to a Java object with seven optional attributes and one PageOrder
 * child. Any input source (file, URL, string, stream, reader, input source) is parsed through
 * UJAXP into a DOM Document, and the root element goes to init. init reads the attributes through
 * URelaxer and builds PageOrder from an RStack over the element. Output runs the other way:
 * makeElement appends DOM nodes, and makeTextElement writes markup to a StringBuffer, Writer or
 * PrintWriter, leaving out any attribute whose field is null. The static isMatch methods test an
 * element's shape without building an object.
 */
package jp.co.pelvalix.egleg.rlx.hfprop;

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
 * Cloning goes through the copy constructor, and the IHFpropChoice text-attribute hooks at the end
 * write nothing.
 */
public class Container implements Serializable, Cloneable, IHFpropChoice {
    ////////////////////////////////////////////////////////////////////////
    // from Container
    public static final String ACTIVATION_TRUE = "true";
    public static final String ACTIVATION_FALSE = "false";
    public static final boolean ALWAYSACTIVE_TRUE = true;
    public static final boolean ALWAYSACTIVE_FALSE = false;
    public static final String PROCESSOR_K_RIP = "k-rip";
    public static final String PROCESSOR_A_RIP = "a-rip";
    public static final boolean USEORDERCODE_TRUE = true;
    public static final boolean USEORDERCODE_FALSE = false;
    ////////////////////////////////////////////////////////////////////////

    public Container() {
        // Activation, ProcessJobID and Status start as empty strings rather than null, so a fresh
        // object still writes those three attributes with empty values. Priority, AlwaysActive,
        // Processor and UseOrderCode stay null and are left out. pageOrder_ stays null until
        // setPageOrder is called.
        activation_ = "";
        processJobID_ = "";
        status_ = "";
    }

    public Container(Container container) {
        // Copy constructor; see setup(Container) for which parts are shared and which are
        // duplicated.
        setup(container);
    }

    public Container(RStack rstack) {
        // Consumes the next element from the caller's stack, so the stack advances past this
        // Container.
        setup(rstack);
    }

    public Container(Document document) {
        // Only the root element of the document is read; anything outside it is ignored.
        setup(document.getDocumentElement());
    }

    public Container(Element element) {
        setup(element);
    }

    public Container(File file) throws IOException, SAXException, ParserConfigurationException {
        // This and the following parsing constructors let IOException, SAXException and
        // ParserConfigurationException from UJAXP propagate unchanged.
        setup(file);
    }

    public Container(String xml) throws IOException, SAXException, ParserConfigurationException {
        setup(xml);
    }

    public Container(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    public Container(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }

    public Container(InputSource insrc) throws IOException, SAXException, ParserConfigurationException {
        setup(insrc);
    }

    public Container(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }

    public void setup(Container container) {
        // Strings and boxed values are copied by reference. That is enough because String, Integer
        // and Boolean are immutable, and null fields stay null in the copy.
        setActivation(container.getActivation());
        setProcessJobID(container.getProcessJobID());
        setPriority(container.getPriorityAsInteger());
        setStatus(container.getStatus());
        setAlwaysActive(container.getAlwaysActiveAsBoolean());
        setProcessor(container.getProcessor());
        setUseOrderCode(container.getUseOrderCodeAsBoolean());
        {
            // Only PageOrder is cloned, so editing the copy's child cannot change the source. When
            // the source has no PageOrder, the copy's field is left as it was.
            if(container.pageOrder_ != null) {
                setPageOrder((PageOrder)(container.getPageOrder().clone()));
            }
        }
    }

    public void setup(Document document) {
        setup(document.getDocumentElement());
    }

    public void setup(Element element) {
        init(element);
    }

    public void setup(RStack rstack) {
        init(rstack.popElement());
    }

    private void init(Element container_element) {
        // The stack wraps this Container element so that the PageOrder built at the end reads its
        // content from here and not from the caller's stack.
        RStack container_rstack = new RStack(container_element);
        activation_ = URelaxer.getAttributePropertyAsString(container_element, "Activation");
        processJobID_ = URelaxer.getAttributePropertyAsString(container_element, "ProcessJobID");
        priority_ = URelaxer.getAttributePropertyAsIntObject(container_element, "Priority");
        status_ = URelaxer.getAttributePropertyAsString(container_element, "Status");
        alwaysActive_ = URelaxer.getAttributePropertyAsBooleanObject(container_element, "AlwaysActive");
        processor_ = URelaxer.getAttributePropertyAsString(container_element, "Processor");
        useOrderCode_ = URelaxer.getAttributePropertyAsBooleanObject(container_element, "UseOrderCode");
        // The PageOrder constructor takes its content from container_rstack, so this must run
        // after the stack is built over the same element.
        setPageOrder(new PageOrder(container_rstack));
    }

    public Object clone() {
        // Returns a copy whose PageOrder is cloned rather than shared; no
        // CloneNotSupportedException can arise because Object.clone is not used.
        return new Container(this);
    }

    ////////////////////////////////////////////////////////////////////////
    // make element
    ////////////////////////////////////////////////////////////////////////

    public void makeElement(Node node) {
        Document document;
        // A Document argument makes Container the document's root; any other node supplies its
        // owner document and becomes the parent.
        if(node instanceof Document) {
            document = (Document)node;
        } else {
            document = node.getOwnerDocument();
        }
        Element element = document.createElement("Container");
        // Each attribute is written only when its field is non-null, so fields never set or read
        // stay absent on output.
        if(activation_ != null) {
            URelaxer.setAttributePropertyByString(element, "Activation", activation_);
        }
        if(processJobID_ != null) {
            URelaxer.setAttributePropertyByString(element, "ProcessJobID", processJobID_);
        }
        if(priority_ != null) {
            URelaxer.setAttributePropertyByInt(element, "Priority", priority_);
        }
        if(status_ != null) {
            URelaxer.setAttributePropertyByString(element, "Status", status_);
        }
        if(alwaysActive_ != null) {
            URelaxer.setAttributePropertyByBoolean(element, "AlwaysActive", alwaysActive_);
        }
        if(processor_ != null) {
            URelaxer.setAttributePropertyByString(element, "Processor", processor_);
        }
        if(useOrderCode_ != null) {
            URelaxer.setAttributePropertyByBoolean(element, "UseOrderCode", useOrderCode_);
        }
        {
            // pageOrder_ must be set before this call because it is used without a check. It
            // appends its own element under the new Container element.
            pageOrder_.makeElement(element);
        }
        // The element is appended only after its attributes and child are complete.
        node.appendChild(element);
    }

    public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
        // Converts the file to a URL so file input shares the URL parsing path.
        setup(file.toURL());
    }

    public void setup(String xml) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(xml, 0));
    }

    public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(url, 0));
    }

    public void setup(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(in, 0));
    }

    public void setup(InputSource insrc) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(insrc, 0));
    }

    public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 0));
    }

    public Document makeDocument() throws ParserConfigurationException {
        // Builds a fresh document whose root is this Container.
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return(document);
    }

    ////////////////////////////////////////////////////////////////////////
    // from Container
    ////////////////////////////////////////////////////////////////////////

    private String activation_;
    public final String getActivation() {
        return(activation_);
    }
    public final void setActivation(String activation) {
        activation_ = activation;
    }

    private String processJobID_;
    public final String getProcessJobID() {
        return(processJobID_);
    }
    public final void setProcessJobID(String processJobID) {
        processJobID_ = processJobID;
    }

    /**
     * Boxed so that an absent Priority differs from any number. For example, with no Priority,
     * getPriority() gives -1, getPriority(5) gives 5, getPriorityAsInteger() gives null and
     * checkPriority() gives false.
     */
    private Integer priority_;
    public int getPriority() {
        if(priority_ == null) {
            return(-1);
        } else {
            return(priority_.intValue());
        }
    }
    public int getPriority(int default_priority) {
        if(priority_ == null) {
            return(default_priority);
        } else {
            return(priority_.intValue());
        }
    }
    public Integer getPriorityAsInteger() {
        return(priority_);
    }
    public boolean checkPriority() {
        return((priority_ != null));
    }
    public void setPriority(int priority) {
        priority_ = new Integer(priority);
    }
    /**
     * Passing null removes Priority from later output.
     */
    public void setPriority(Integer priority) {
        priority_ = priority;
    }

    private String status_;
    public final String getStatus() {
        return(status_);
    }
    public final void setStatus(String status) {
        status_ = status;
    }

    /**
     * Null means absent. getAlwaysActive() then gives false, the one-argument form gives the
     * caller's default, and checkAlwaysActive tells the cases apart.
     */
    private Boolean alwaysActive_;
    public boolean getAlwaysActive() {
        if(alwaysActive_ == null) {
            return(false);
        } else {
            return(alwaysActive_.booleanValue());
        }
    }
    public boolean getAlwaysActive(boolean default_isAlwaysActive) {
        if(alwaysActive_ == null) {
            return(default_isAlwaysActive);
        } else {
            return(alwaysActive_.booleanValue());
        }
    }
    public Boolean getAlwaysActiveAsBoolean() {
        return(alwaysActive_);
    }
    public boolean checkAlwaysActive() {
        return((alwaysActive_ != null));
    }
    public void setAlwaysActive(boolean isAlwaysActive) {
        alwaysActive_ = new Boolean(isAlwaysActive);
    }
    public void setAlwaysActive(Boolean isAlwaysActive) {
        alwaysActive_ = isAlwaysActive;
    }

    private String processor_;
    public final String getProcessor() {
        return(processor_);
    }
    public final void setProcessor(String processor) {
        processor_ = processor;
    }

    /**
     * Same null-means-absent pattern as AlwaysActive: getUseOrderCode() falls back to false, and
     * the one-argument form falls back to the caller's default.
     */
    private Boolean useOrderCode_;
    public boolean getUseOrderCode() {
        if(useOrderCode_ == null) {
            return(false);
        } else {
            return(useOrderCode_.booleanValue());
        }
    }
    public boolean getUseOrderCode(boolean default_useOrderCode) {
        if(useOrderCode_ == null) {
            return(default_useOrderCode);
        } else {
            return(useOrderCode_.booleanValue());
        }
    }
    public Boolean getUseOrderCodeAsBoolean() {
        return(useOrderCode_);
    }
    public boolean checkUseOrderCode() {
        return((useOrderCode_ != null));
    }
    public void setUseOrderCode(boolean useOrderCode) {
        useOrderCode_ = new Boolean(useOrderCode);
    }
    public void setUseOrderCode(Boolean useOrderCode) {
        useOrderCode_ = useOrderCode;
    }

    /**
     * The only child content. The getter returns the live object, so changes through it affect
     * this Container.
     */
    private PageOrder pageOrder_;
    public final PageOrder getPageOrder() {
        return(pageOrder_);
    }
    public final void setPageOrder(PageOrder pageOrder) {
        pageOrder_ = pageOrder;
    }

    ////////////////////////////////////////////////////////////////////////
    // make text
    ////////////////////////////////////////////////////////////////////////

    public String makeTextDocument() {
        // Produces only the element markup; no XML declaration is added.
        StringBuffer stringbuffer = new StringBuffer();
        makeTextElement(stringbuffer);
        return(new String(stringbuffer));
    }

    public void makeTextElement(StringBuffer stringbuffer) {
        // Text is built by hand in the same attribute order as makeElement.
        stringbuffer.append("<Container");
        if(activation_ != null) {
            stringbuffer.append(" Activation=\"");
            // String attributes go through escapeAttrQuot so a double quote in a value cannot end
            // the attribute early.
            stringbuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getActivation())));
            stringbuffer.append("\"");
        }
        if(processJobID_ != null) {
            stringbuffer.append(" ProcessJobID=\"");
            stringbuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getProcessJobID())));
            stringbuffer.append("\"");
        }
        if(priority_ != null) {
            stringbuffer.append(" Priority=\"");
            // Priority and the two booleans are not escaped because they are formatted from int
            // and boolean values; Priority 3 becomes Priority="3". The null check before each
            // getter means the -1 and false fallbacks never appear here.
            stringbuffer.append(URelaxer.getString(getPriority()));
            stringbuffer.append("\"");
        }
        if(status_ != null) {
            stringbuffer.append(" Status=\"");
            stringbuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
            stringbuffer.append("\"");
        }
        if(alwaysActive_ != null) {
            stringbuffer.append(" AlwaysActive=\"");
            stringbuffer.append(URelaxer.getString(getAlwaysActive()));
            stringbuffer.append("\"");
        }
        if(processor_ != null) {
            stringbuffer.append(" Processor=\"");
            stringbuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getProcessor())));
            stringbuffer.append("\"");
        }
        if(useOrderCode_ != null) {
            stringbuffer.append(" UseOrderCode=\"");
            stringbuffer.append(URelaxer.getString(getUseOrderCode()));
            stringbuffer.append("\"");
        }
        // The start tag is closed before the child is written, and the end tag is always explicit,
        // even when the child writes nothing.
        stringbuffer.append(">");
        {
            // Like makeElement, this needs pageOrder_ to be non-null.
            pageOrder_.makeTextElement(stringbuffer);
        }
        stringbuffer.append("</Container>");
    }
    /**
     * Same sequence as the StringBuffer form. An IOException stops the write midway, leaving
     * partial markup in the writer.
     */
    public void makeTextElement(Writer writer) throws IOException {
        writer.write("<Container");
        if(activation_ != null) {
            writer.write(" Activation=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getActivation())));
            writer.write("\"");
        }
        if(processJobID_ != null) {
            writer.write(" ProcessJobID=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getProcessJobID())));
            writer.write("\"");
        }
        if(priority_ != null) {
            writer.write(" Priority=\"");
            writer.write(URelaxer.getString(getPriority()));
            writer.write("\"");
        }
        if(status_ != null) {
            writer.write(" Status=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
            writer.write("\"");
        }
        if(alwaysActive_ != null) {
            writer.write(" AlwaysActive=\"");
            writer.write(URelaxer.getString(getAlwaysActive()));
            writer.write("\"");
        }
        if(processor_ != null) {
            writer.write(" Processor=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getProcessor())));
            writer.write("\"");
        }
        if(useOrderCode_ != null) {
            writer.write(" UseOrderCode=\"");
            writer.write(URelaxer.getString(getUseOrderCode()));
            writer.write("\"");
        }
        writer.write(">");
        {
            pageOrder_.makeTextElement(writer);
        }
        writer.write("</Container>");
    }
    /**
     * PrintWriter.print does not throw IOException; errors are only visible through the writer's
     * checkError.
     */
    public void makeTextElement(PrintWriter printwriter) {
        printwriter.print("<Container");
        if(activation_ != null) {
            printwriter.print(" Activation=\"");
            printwriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getActivation())));
            printwriter.print("\"");
        }
        if(processJobID_ != null) {
            printwriter.print(" ProcessJobID=\"");
            printwriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getProcessJobID())));
            printwriter.print("\"");
        }
        if(priority_ != null) {
            printwriter.print(" Priority=\"");
            printwriter.print(URelaxer.getString(getPriority()));
            printwriter.print("\"");
        }
        if(status_ != null) {
            printwriter.print(" Status=\"");
            printwriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
            printwriter.print("\"");
        }
        if(alwaysActive_ != null) {
            printwriter.print(" AlwaysActive=\"");
            printwriter.print(URelaxer.getString(getAlwaysActive()));
            printwriter.print("\"");
        }
        if(processor_ != null) {
            printwriter.print(" Processor=\"");
            printwriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getProcessor())));
            printwriter.print("\"");
        }
        if(useOrderCode_ != null) {
            printwriter.print(" UseOrderCode=\"");
            printwriter.print(URelaxer.getString(getUseOrderCode()));
            printwriter.print("\"");
        }
        printwriter.print(">");
        {
            pageOrder_.makeTextElement(printwriter);
        }
        printwriter.print("</Container>");
    }

    ////////////////////////////////////////////////////////////////////////
    // from IHFpropChoice ( make text )
    ////////////////////////////////////////////////////////////////////////

    public void makeTextAttribute(StringBuffer stringbuffer) {
    }

    /**
     * These write nothing: all of Container's attributes are emitted inside makeTextElement.
     */
    public void makeTextAttribute(Writer writer) throws IOException {
    }
    public void makeTextAttribute(PrintWriter printwriter) {
    }

    ////////////////////////////////////////////////////////////////////////
    // string conversion
    ////////////////////////////////////////////////////////////////////////

    public String getActivationAsString() {
        // Each string getter goes through the primitive getter where there is one, so an absent
        // Priority reads as "-1" and an absent boolean reads as "false", not as null.
        return(URelaxer.getString(getActivation()));
    }

    public String getProcessJobIDAsString() {
        return(URelaxer.getString(getProcessJobID()));
    }

    public String getPriorityAsString() {
        return(URelaxer.getString(getPriority()));
    }

    public String getStatusAsString() {
        return(URelaxer.getString(getStatus()));
    }

    public String getAlwaysActiveAsString() {
        return(URelaxer.getString(getAlwaysActive()));
    }

    public String getProcessorAsString() {
        return(URelaxer.getString(getProcessor()));
    }

    public String getUseOrderCodeAsString() {
        return(URelaxer.getString(getUseOrderCode()));
    }

    public void setActivationByString(String activation) {
        // The string setters for string fields simply delegate; no trimming or validation is done.
        setActivation(activation);
    }

    public void setProcessJobIDByString(String processJobID) {
        setProcessJobID(processJobID);
    }

    public void setPriorityByString(String priority) {
        // Integer.parseInt throws NumberFormatException on null, empty or non-numeric text. For
        // example, "12" sets 12, while " 12" with a space throws.
        setPriority(Integer.parseInt(priority));
    }

    public void setStatusByString(String status) {
        setStatus(status);
    }

    public void setAlwaysActiveByString(String alwaysActive) {
        // new Boolean(String) is true only for "true" in any letter case; "TRUE" gives true, while
        // "yes", "1" and null give false. A present value is always stored, never null.
        setAlwaysActive(new Boolean(alwaysActive).booleanValue());
    }

    public void setProcessorByString(String processor) {
        setProcessor(processor);
    }

    public void setUseOrderCodeByString(String useOrderCode) {
        // Same parsing rule as setAlwaysActiveByString.
        setUseOrderCode(new Boolean(useOrderCode).booleanValue());
    }

    ////////////////////////////////////////////////////////////////////////
    // toString
    ////////////////////////////////////////////////////////////////////////

    public String toString() {
        // Falls back to the default Object text if building the markup throws, for example when
        // pageOrder_ is null.
        String string = null;
        try {
            string = makeTextDocument();
        } catch(Exception ex) {
            string = super.toString();
        }
        return(string);
    }

    ////////////////////////////////////////////////////////////////////////
    // static matching
    ////////////////////////////////////////////////////////////////////////

    public static boolean isMatch(Element container_element) {
        // Checks the element name first, then requires PageOrder to match and consume its part of
        // the content. Finally the stack must be empty, so extra child content rejects the match.
        // Attribute values are not checked.
        if(URelaxer.isTargetElement(container_element, "Container") == false) {
            return(false);
        }
        RStack container_rstack = new RStack(container_element);
        int container_rcounter = 0;
        if(PageOrder.isMatchHungry(container_rstack) == false) {
            return(false);
        }
        if(container_rstack.isEmptyElement() == false) {
            return(false);
        }
        return(true);
    }
    public static boolean isMatch(RStack rstack) {
        // Peeks without consuming, so the caller's stack is left unchanged whatever the result.
        Element element = rstack.peekElement();
        if(element == null) {
            return(false);
        }
        return(isMatch(element));
    }
    public static boolean isMatchHungry(RStack rstack) {
        // Returns false on an empty stack instead of failing.
        Element element = rstack.peekElement();
        if(element == null) {
            return(false);
        }
        if(isMatch(element) == false) {
            return(false);
        }
        // The stack is popped only after a successful match, so a failed attempt leaves it in
        // place for trying another alternative.
        rstack.popElement();
        return(true);
    }
}
