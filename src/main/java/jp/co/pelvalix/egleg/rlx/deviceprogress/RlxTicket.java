/*
 * Binds a Ticket XML element to a Java object that holds seven string attributes and one nested
 * digital-printing-params child element. Input can come from a file, a URI string, a URL, a
 * stream, an InputSource or a Reader, each parsed through UJAXP into a Document. It can also come
 * from a DOM element, from the next element of an RStack, or from a copy of another ticket. The
 * parsing routes all end in init, which reads the attributes and builds the child from an RStack
 * over the element's children. Output goes either to DOM through makeElement or makeDocument, or
 * to text through three makeTextElement variants. The static isMatch methods test whether an
 * element has the Ticket shape before anything binds to it.
 */
package jp.co.pelvalix.egleg.rlx.deviceprogress;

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
 * Ticket
 */
public class RlxTicket implements Serializable, Cloneable {

    /**
     * Each string field maps to the XML attribute of the same name. A null value makes every
     * writer omit that attribute, while an empty string still writes it with an empty value.
     */
    private java.lang.String procJobID_;
    private java.lang.String jobID_;
    private java.lang.String jobName_;
    private java.lang.String ticketName_;
    private java.lang.String symbolicalFileName_;
    private java.lang.String author_;
    private java.lang.String taskID_;
    /**
     * The writers dereference this field without a null check, so it must be set before
     * makeElement or any makeTextElement is called.
     */
    private RlxDegitalPrintingParams degitalPrintingParams_;
    

    /**
     * Constructor
     */
    public RlxTicket() {
        // Only five of the seven strings are set here. ticketName_, author_ and
        // degitalPrintingParams_ stay null, so a fresh ticket writes TicketName and Author nowhere
        // until they are assigned.
        procJobID_ = "";
        jobID_ = "";
        jobName_ = "";
        symbolicalFileName_ = "";
        taskID_ = "";
    }

    public RlxTicket(RlxTicket in) {
        setup(in);
    }

    /**
     * Consumes the stack's next element, so the stack advances past this ticket.
     */
    public RlxTicket(RStack pstack) {
        setup(pstack);
    }

    public RlxTicket(Document document) {
        setup(document.getDocumentElement());
    }

    public RlxTicket(Element element) {
        setup(element);
    }

    /**
     * Parse failures and I/O errors propagate to the caller, and no ticket is produced.
     */
    public RlxTicket(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }

    public RlxTicket(String str) throws IOException, SAXException, ParserConfigurationException {
        setup(str);
    }

    public RlxTicket(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    public RlxTicket(InputStream is) throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }

    public RlxTicket(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }

    public RlxTicket(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }


    /**
     * Strings are shared because they are immutable, while the params child is cloned so the copy
     * owns its own instance. If the source has no params, this object's existing params are left
     * untouched.
     */
    public void setup(RlxTicket in) {
        setProcJobID(in.getProcJobID());
        setJobID(in.getJobID());
        setJobName(in.getJobName());
        setTicketName(in.getTicketName());
        setSymbolicalFileName(in.getSymbolicalFileName());
        setAuthor(in.getAuthor());
        setTaskID(in.getTaskID());
        // The cast is needed because clone is declared to return Object.
        if( in.degitalPrintingParams_ != null) setDegitalPrintingParams((RlxDegitalPrintingParams)in.getDegitalPrintingParams().clone());
    }

    public void setup(Document document) {
        setup(document.getDocumentElement());
    }

    public void setup(Element parent) {
        init(parent);
    }

    /**
     * popElement removes the element, so the caller's next read on the same stack sees the
     * following sibling.
     */
    public void setup(RStack parent) {
        init(parent.popElement());
    }

    private void init(Element parent) {
        // This stack walks the children of parent, not parent itself, so the params constructor
        // below reads the first child element.
        RStack yystack = new RStack(parent);
        procJobID_ = URelaxer.getAttributePropertyAsString(parent, "ProcJobID");
        jobID_ = URelaxer.getAttributePropertyAsString(parent, "JobID");
        jobName_ = URelaxer.getAttributePropertyAsString(parent, "JobName");
        ticketName_ = URelaxer.getAttributePropertyAsString(parent, "TicketName");
        symbolicalFileName_ = URelaxer.getAttributePropertyAsString(parent, "SymbolicalFileName");
        author_ = URelaxer.getAttributePropertyAsString(parent, "Author");
        taskID_ = URelaxer.getAttributePropertyAsString(parent, "TaskID");
        // Always builds a new params object from the child stack, replacing any previous one.
        setDegitalPrintingParams(new RlxDegitalPrintingParams(yystack));
    }

    /**
     * Delegates to the copy constructor, so the clone gets its own params object rather than a
     * shared one.
     */
    public Object clone() {
        return new RlxTicket(this);
    }

    /**
     * make Element
     */
    public void makeElement(Node node) {
        // A Document node creates the element itself; any other node uses the document that owns
        // it, because DOM elements must be created by the document they join.
        Document factory = null;
        if (node instanceof Document) {
            factory = (Document) node;
        } else {
            factory = node.getOwnerDocument();
        }
        // The new element is appended as the last child of node only after all of its content has
        // been built.
        Element parent = factory.createElement("Ticket");
        if(procJobID_ != null)
            URelaxer.setAttributePropertyByString(parent, "ProcJobID", procJobID_);
        if(jobID_ != null)
            URelaxer.setAttributePropertyByString(parent, "JobID", jobID_);
        if(jobName_ != null)
            URelaxer.setAttributePropertyByString(parent, "JobName", jobName_);
        if(ticketName_ != null)
            URelaxer.setAttributePropertyByString(parent, "TicketName", ticketName_);
        if(symbolicalFileName_ != null)
            URelaxer.setAttributePropertyByString(parent, "SymbolicalFileName", symbolicalFileName_);
        if(author_ != null)
            URelaxer.setAttributePropertyByString(parent, "Author", author_);
        if(taskID_ != null)
            URelaxer.setAttributePropertyByString(parent, "TaskID", taskID_);
        // The params child is written after the attributes, inside the Ticket element.
        degitalPrintingParams_.makeElement(parent);
        node.appendChild(parent);
    }

    public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
        // Converts the file to a URL and reuses the URL parsing path.
        setup(file.toURL());
    }

    public void setup(String uri) throws IOException, SAXException, ParserConfigurationException {
        // The string is treated as a URI to fetch and parse, not as XML text.
        Document document = UJAXP.getDocument(uri, 0);
        setup(document);
    }

    public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
        Document document = UJAXP.getDocument(url, 0);
        setup(document);
    }

    public void setup(InputStream is) throws IOException, SAXException, ParserConfigurationException {
        Document document = UJAXP.getDocument(is, 0);
        setup(document);
    }

    public void setup(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        Document document = UJAXP.getDocument(is, 0);
        setup(document);
    }

    public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        Document document = UJAXP.getDocument(reader, 0);
        setup(document);
    }

    /**
     * make Document
     */
    public Document makeDocument() throws ParserConfigurationException {
        // Builds an empty document and lets makeElement attach the ticket as its root element.
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }

    public final java.lang.String getProcJobID() {
        return procJobID_;
    }

    public final void setProcJobID(java.lang.String in) {
        procJobID_ = in;
    }

    public final java.lang.String getJobID() {
        return jobID_;
    }

    public final void setJobID(java.lang.String in) {
        jobID_ = in;
    }

    public final java.lang.String getJobName() {
        return jobName_;
    }

    public final void setJobName(java.lang.String in) {
        jobName_ = in;
    }

    public final java.lang.String getTicketName() {
        return ticketName_;
    }

    public final void setTicketName(java.lang.String in) {
        ticketName_ = in;
    }

    public final java.lang.String getSymbolicalFileName() {
        return symbolicalFileName_;
    }

    public final void setSymbolicalFileName(java.lang.String in) {
        symbolicalFileName_ = in;
    }

    public final java.lang.String getAuthor() {
        return author_;
    }

    public final void setAuthor(java.lang.String in) {
        author_ = in;
    }

    public final java.lang.String getTaskID() {
        return taskID_;
    }

    public final void setTaskID(java.lang.String in) {
        taskID_ = in;
    }
    
    public final RlxDegitalPrintingParams getDegitalPrintingParams(){
    	return degitalPrintingParams_;
    }
    
    public final void setDegitalPrintingParams(RlxDegitalPrintingParams in){
    	degitalPrintingParams_ = in;
    }

    public String makeTextDocument() {
        StringBuffer document = new StringBuffer();
        makeTextElement(document);
        return new String(document);
    }

    /**
     * Each non-null value goes through URelaxer.getString and escapeAttrQuot and is then wrapped
     * in double quotes. The Writer and PrintWriter variants below emit the same text, so a format
     * change must be made in all three. For example, with only jobID_ set to J1 and no quoting
     * characters, the output is an opening Ticket tag carrying JobID, then the params text, then
     * the closing tag.
     */
    public void makeTextElement(StringBuffer document) {
    	document.append("<Ticket"); 
        if (procJobID_ != null) {
            document.append(" ProcJobID=\""+URelaxer.escapeAttrQuot(URelaxer.getString(getProcJobID()))+"\"");
        }
        if (jobID_ != null) {
            document.append(" JobID=\""+URelaxer.escapeAttrQuot(URelaxer.getString(getJobID()))+"\"");
        }
        if (jobName_ != null) {
            document.append(" JobName=\""+URelaxer.escapeAttrQuot(URelaxer.getString(getJobName()))+"\"");
        }
        if (ticketName_ != null) {
            document.append(" TicketName=\""+URelaxer.escapeAttrQuot(URelaxer.getString(getTicketName()))+"\"");
        }
        if (symbolicalFileName_ != null) {
            document.append(" SymbolicalFileName=\""+URelaxer.escapeAttrQuot(URelaxer.getString(getSymbolicalFileName()))+"\"");
        }
        if (author_ != null) {
            document.append(" Author=\""+URelaxer.escapeAttrQuot(URelaxer.getString(getAuthor()))+"\"");
        }
        if (taskID_ != null) {
            document.append(" TaskID=\""+URelaxer.escapeAttrQuot(URelaxer.getString(getTaskID()))+"\"");
        }
        // A separate end tag is always written, even if the params write nothing, so no
        // self-closing form is ever produced.
        document.append(">");
        degitalPrintingParams_.makeTextElement(document);
        document.append("</Ticket>");
    }

    /**
     * Unlike the other two variants, this one lets IOException from the writer propagate.
     */
    public void makeTextElement(Writer document) throws IOException {
    	document.write("<Ticket");
        if (procJobID_ != null) {
            document.write(" ProcJobID=\""+URelaxer.escapeAttrQuot(URelaxer.getString(getProcJobID()))+"\"");
        }
        if (jobID_ != null) {
            document.write(" JobID=\""+URelaxer.escapeAttrQuot(URelaxer.getString(getJobID()))+"\"");
        }
        if (jobName_ != null) {
            document.write(" JobName=\""+URelaxer.escapeAttrQuot(URelaxer.getString(getJobName()))+"\"");
        }
        if (ticketName_ != null) {
            document.write(" TicketName=\""+URelaxer.escapeAttrQuot(URelaxer.getString(getTicketName()))+"\"");
        }
        if (symbolicalFileName_ != null) {
            document.write(" SymbolicalFileName=\""+URelaxer.escapeAttrQuot(URelaxer.getString(getSymbolicalFileName()))+"\"");
        }
        if (author_ != null) {
            document.write(" Author=\""+URelaxer.escapeAttrQuot(URelaxer.getString(getAuthor()))+"\"");
        }
        if (taskID_ != null) {
            document.write(" TaskID=\""+URelaxer.escapeAttrQuot(URelaxer.getString(getTaskID()))+"\"");
        }
        document.write(">");
        degitalPrintingParams_.makeTextElement(document);
        document.write("</Ticket>");
    }

    /**
     * PrintWriter does not throw on write, so errors here surface only through the writer's own
     * error flag.
     */
    public void makeTextElement(PrintWriter document) {
    	document.print("<Ticket");
        if (procJobID_ != null) {
            document.print(" ProcJobID=\""+URelaxer.escapeAttrQuot(URelaxer.getString(getProcJobID()))+"\"");
        }
        if (jobID_ != null) {
            document.print(" JobID=\""+URelaxer.escapeAttrQuot(URelaxer.getString(getJobID()))+"\"");
        }
        if (jobName_ != null) {
            document.print(" JobName=\""+URelaxer.escapeAttrQuot(URelaxer.getString(getJobName()))+"\"");
        }
        if (ticketName_ != null) {
            document.print(" TicketName=\""+URelaxer.escapeAttrQuot(URelaxer.getString(getTicketName()))+"\"");
        }
        if (symbolicalFileName_ != null) {
            document.print(" SymbolicalFileName=\""+URelaxer.escapeAttrQuot(URelaxer.getString(getSymbolicalFileName()))+"\"");
        }
        if (author_ != null) {
            document.print(" Author=\""+URelaxer.escapeAttrQuot(URelaxer.getString(getAuthor()))+"\"");
        }
        if (taskID_ != null) {
            document.print(" TaskID=\""+URelaxer.escapeAttrQuot(URelaxer.getString(getTaskID()))+"\"");
        }
        document.print(">");
        degitalPrintingParams_.makeTextElement(document);
        document.print("</Ticket>");
    }

    public void makeTextAttribute(StringBuffer document) {
    }

    public void makeTextAttribute(Writer document) throws IOException {
    }

    public void makeTextAttribute(PrintWriter document) {
    }

    /**
     * Returns the value passed through URelaxer.getString and adds no formatting of its own.
     */
    public java.lang.String getProcJobIDAsString() {
        return URelaxer.getString(getProcJobID());
    }

    public java.lang.String getJobIDAsString() {
        return URelaxer.getString(getJobID());
    }

    public java.lang.String getJobNameAsString() {
        return URelaxer.getString(getJobName());
    }

    public java.lang.String getTicketNameAsString() {
        return URelaxer.getString(getTicketName());
    }

    public java.lang.String getSymbolicalFileNameAsString() {
        return URelaxer.getString(getSymbolicalFileName());
    }

    public java.lang.String getAuthorAsString() {
        return URelaxer.getString(getAuthor());
    }

    public java.lang.String getTaskIDAsString() {
        return URelaxer.getString(getTaskID());
    }

    /**
     * The value is stored exactly as given, with no parsing or conversion.
     */
    public void setProcJobIDByString(java.lang.String value) {
        setProcJobID(value);
    }

    public void setJobIDByString(java.lang.String value) {
        setJobID(value);
    }

    public void setJobNameByString(java.lang.String value) {
        setJobName(value);
    }

    public void setTicketNameByString(java.lang.String value) {
        setTicketName(value);
    }

    public void setSymbolicalFileNameByString(java.lang.String value) {
        setSymbolicalFileName(value);
    }

    public void setAuthorByString(java.lang.String value) {
        setAuthor(value);
    }

    public void setTaskIDByString(java.lang.String value) {
        setTaskID(value);
    }

    /**
     * Any exception from text generation is swallowed, and the default identity string is returned
     * instead.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception error) {
            return super.toString();
        }
    }


    /**
     * Only the element name and children are checked, never the attributes. The params must match,
     * consuming their element from a local stack over the children, and afterwards no child may
     * remain. For example, a Ticket holding one params child matches, but the same Ticket with an
     * extra trailing element fails the emptiness check.
     */
    public static boolean isMatch(Element parent) {
        if (!URelaxer.isTargetElement(parent, "Ticket")) {
            return false;
        }
        RStack yystack = new RStack(parent);
        boolean isMatch = true;
        {
        	// The Hungry variant pops the params element on success, which lets the emptiness
        	// check below see whether anything follows it.
        	if(!(RlxDegitalPrintingParams.isMatchHungry(yystack))) isMatch=false;
        }
        if(isMatch) {
            if(!yystack.isEmptyElement()) {
                isMatch = false;
            }
        }
        return isMatch;
    }

    public static boolean isMatch(RStack yystack) {
        // peekElement leaves the stack unchanged, so a caller can test several candidate types
        // against the same position.
        Element parent = yystack.peekElement();
        if (parent == null) { return false; }
        return isMatch(parent);
    }

    /**
     * Pops the element only when it matches, letting a parent parser advance past a recognised
     * Ticket and otherwise try another alternative.
     */
    public static boolean isMatchHungry(RStack yystack) {
        Element parent = yystack.peekElement();
        if (parent == null) { return false; }
        if (isMatch(parent)) {
            yystack.popElement();
            return true;
        }
        return false;
    }

}
