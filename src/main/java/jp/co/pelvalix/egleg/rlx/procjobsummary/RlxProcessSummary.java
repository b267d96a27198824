/*
 * Maps a ProcessSummary XML element, which carries only attributes, to a Java object holding seven
 * strings and back. Parsing goes from a file, URL, stream, reader, DOM node or RStack through
 * init, which copies each attribute into its field. Output goes through makeElement for DOM or the
 * makeTextElement overloads for text. Both write the attributes in the same fixed order and skip
 * null fields. The static isMatch and isMatchHungry methods test an element or a stack top, and
 * isMatchHungry also pops a match. Copying through the copy constructor or clone duplicates all
 * seven fields.
 */
package jp.co.pelvalix.egleg.rlx.procjobsummary;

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
 * ModuleGroup - ProcJobSummary
 * ElementDecl - ProcessSummary
 *
 */
public class RlxProcessSummary
	implements Serializable, Cloneable {
	
	/**
	 * Names the status values; setStatus and init store any string, and nothing in this class
	 * checks a status against this list.
	 */
	public static final String
			STATUS_READY        = "Ready"            ,
			STATUS_INPROGRESS   = "InProgress"       ,
			STATUS_COMPLETED    = "Completed"        ,
			STATUS_ABORTED      = "Aborted"          ,
			STATUS_INDELETING   = "InDeleting"       ,
			STATUS_INHOLDING    = "InHolding"        ;
	//
	// data
	//
	private String	  		procID_	;	// ProcID
	private String	  		type_	;	// Type
	private String	  		subType_	;	// SubType
	private String	  		typeExtension_	;	// TypeExtension
	private String	  		status_	;	// Status
	private String	  		statusExtension_	;	// StatusExtension
	private String	  		errorID_	;	// ErrorID
	
	//
	// constructor
	//
	public RlxProcessSummary(){
		super();
		// ProcID, Type and Status start as empty strings while the other four fields stay null. A
		// fresh object therefore writes only those three attributes in both the DOM and text
		// output.
		procID_ = "";
		type_ = "";
		status_ = "";
	}
	
	//
	// setup methods
	//
	public RlxProcessSummary(RlxProcessSummary rlxprocesssummary){
		super();
		setup(rlxprocesssummary);
	}
	/**
	 * Copies all seven fields by reference; the values are immutable strings, so the two objects
	 * share nothing that either can change in place.
	 */
	public void setup(RlxProcessSummary rlxprocesssummary){
		setProcID(rlxprocesssummary.getProcID());
		setType(rlxprocesssummary.getType());
		setSubType(rlxprocesssummary.getSubType());
		setTypeExtension(rlxprocesssummary.getTypeExtension());
		setStatus(rlxprocesssummary.getStatus());
		setStatusExtension(rlxprocesssummary.getStatusExtension());
		setErrorID(rlxprocesssummary.getErrorID());
	}
	
	//
	// setup from element methods
	//
	public RlxProcessSummary(RStack rstack){
		super();
		setup(rstack);
	}
	public RlxProcessSummary(Document document){
		super();
		setup(document.getDocumentElement());
	}
	public RlxProcessSummary(Element element){
		super();
		setup(element);
	}
	public void setup(Document document){
		setup(document.getDocumentElement())	;
	}
	public void setup(Element element){
		init(element);
	}
	public void setup(RStack rstack){
		// Consumes the stack's top element; check it with isMatch(RStack) first if the caller must
		// not lose it on a mismatch.
		init(rstack.popElement());
	}
	/**
	 * Reads each of the seven attributes into its field, replacing every earlier value; child
	 * elements are not read. The element's name is not checked here, so any element passed in is
	 * read as a ProcessSummary.
	 */
	private void init(Element element){
		RStack estack;
		estack = new RStack(element);
		
		procID_ = URelaxer.getAttributePropertyAsString(element,
				"ProcID");
		type_ = URelaxer.getAttributePropertyAsString(element,
				"Type");
		subType_ = URelaxer.getAttributePropertyAsString(element,
				"SubType");
		typeExtension_ = URelaxer.getAttributePropertyAsString(element,
				"TypeExtension");
		status_ = URelaxer.getAttributePropertyAsString(element,
				"Status");
		statusExtension_ = URelaxer.getAttributePropertyAsString(element,
				"StatusExtension");
		errorID_ = URelaxer.getAttributePropertyAsString(element,
				"ErrorID");
	}
	
	//
	// clone method
	//
	public Object clone(){
		// Built with the copy constructor instead of Object.clone, so no
		// CloneNotSupportedException can arise.
		return(new RlxProcessSummary(this));
	}
	
	//
	// makeElement method
	//
	public void makeElement(Node parent){
		// The owner is the parent itself when makeDocument passes a Document, otherwise the
		// parent's owner document.
		Document	document	;
		if(parent instanceof Document)
		{ document = (Document)parent	; }
		else
		{ document = parent.getOwnerDocument()	; }
		
		Element element = document.createElement("ProcessSummary");
		// Each non-null field becomes an attribute, in the order ProcID, Type, SubType,
		// TypeExtension, Status, StatusExtension, ErrorID; a null field is left off.
		if(procID_ != null){
			URelaxer.setAttributePropertyByString(
					element, "ProcID", procID_);
		}
		if(type_ != null){
			URelaxer.setAttributePropertyByString(
					element, "Type", type_);
		}
		if(subType_ != null){
			URelaxer.setAttributePropertyByString(
					element, "SubType", subType_);
		}
		if(typeExtension_ != null){
			URelaxer.setAttributePropertyByString(
					element, "TypeExtension", typeExtension_);
		}
		if(status_ != null){
			URelaxer.setAttributePropertyByString(
					element, "Status", status_);
		}
		if(statusExtension_ != null){
			URelaxer.setAttributePropertyByString(
					element, "StatusExtension", statusExtension_);
		}
		if(errorID_ != null){
			URelaxer.setAttributePropertyByString(
					element, "ErrorID", errorID_);
		}
		// The element is attached to parent only after all its attributes are set.
		parent.appendChild(element);
	}
	
	//
	// setup from source methods
	//
	public void setup(File file)
			throws IOException, SAXException, ParserConfigurationException {
		// The File is turned into a URL and parsed through the URL overload.
		setup(file.toURL())	;
	}
	public void setup(String url)
			throws IOException, SAXException, ParserConfigurationException {
		// Each source overload parses through UJAXP.getDocument and reads the document's root
		// element, which is expected to be the ProcessSummary itself, since init does not check
		// its name.
		setup(UJAXP.getDocument(url, 0))	;
	}
	public void setup(URL url)
			throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(url, 0))	;
	}
	public void setup(InputStream in)
			throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(in, 0))	;
	}
	public void setup(InputSource is)
			throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(is, 0))	;
	}
	public void setup(Reader reader)
			throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(reader, 0))	;
	}
	
	//
	// constructors from source
	//
	public RlxProcessSummary(File file)
			throws IOException, SAXException, ParserConfigurationException {
		super();
		setup(file);
	}
	public RlxProcessSummary(String url)
			throws IOException, SAXException, ParserConfigurationException {
		super();
		setup(url);
	}
	public RlxProcessSummary(URL url)
			throws IOException, SAXException, ParserConfigurationException {
		super();
		setup(url);
	}
	public RlxProcessSummary(InputStream in)
			throws IOException, SAXException, ParserConfigurationException {
		super();
		setup(in);
	}
	public RlxProcessSummary(InputSource is)
			throws IOException, SAXException, ParserConfigurationException {
		super();
		setup(is);
	}
	public RlxProcessSummary(Reader reader)
			throws IOException, SAXException, ParserConfigurationException {
		super();
		setup(reader);
	}
	
	//
	// makeDocument methods
	//
	public Document makeDocument()
			throws ParserConfigurationException {
		// Builds a fresh document whose root element is this ProcessSummary.
		Document document = UJAXP.makeDocument();
		this.makeElement(document);
		return document	;
	}
	
	//
	// get/set
	//
	public final String  	getProcID() { return procID_; }
	/**
	 * Setters store any value, null included; a null field is omitted from both DOM and text
	 * output.
	 */
	public final void	setProcID(String val){procID_=val;}
	public final String  	getType() { return type_; }
	public final void	setType(String val){type_=val;}
	public final String  	getSubType() { return subType_; }
	public final void	setSubType(String val){subType_=val;}
	public final String  	getTypeExtension() { return typeExtension_; }
	public final void	setTypeExtension(String val){typeExtension_=val;}
	public final String  	getStatus() { return status_; }
	public final void	setStatus(String val){status_=val;}
	public final String  	getStatusExtension() { return statusExtension_; }
	public final void	setStatusExtension(String val){statusExtension_=val;}
	public final String  	getErrorID() { return errorID_; }
	public final void	setErrorID(String val){errorID_=val;}
	
	
	
	/**
	 * Builds the same markup as makeTextElement(StringBuffer) into a string.
	 */
	public String makeTextDocument(){
		StringBuffer stringBuffer;
		stringBuffer = new StringBuffer();
		makeTextElement(stringBuffer);
		return new String(stringBuffer);
	}
	/**
	 * Writes the start tag with each non-null attribute quoted, after passing its value through
	 * URelaxer.getString and URelaxer.escapeAttrQuot. The attributes follow the same fixed order
	 * as makeElement. For a fresh object the tag carries ProcID, Type and Status and none of the
	 * other four.
	 */
	public void makeTextElement(StringBuffer stringBuffer){
		stringBuffer.append("<ProcessSummary");
		if(procID_!=null){
			stringBuffer.append(" ProcID");
			stringBuffer.append("=");
			stringBuffer.append("\"");
			stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getProcID())));
			stringBuffer.append("\"");
		}
		if(type_!=null){
			stringBuffer.append(" Type");
			stringBuffer.append("=");
			stringBuffer.append("\"");
			stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
			stringBuffer.append("\"");
		}
		if(subType_!=null){
			stringBuffer.append(" SubType");
			stringBuffer.append("=");
			stringBuffer.append("\"");
			stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSubType())));
			stringBuffer.append("\"");
		}
		if(typeExtension_!=null){
			stringBuffer.append(" TypeExtension");
			stringBuffer.append("=");
			stringBuffer.append("\"");
			stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getTypeExtension())));
			stringBuffer.append("\"");
		}
		if(status_!=null){
			stringBuffer.append(" Status");
			stringBuffer.append("=");
			stringBuffer.append("\"");
			stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
			stringBuffer.append("\"");
		}
		if(statusExtension_!=null){
			stringBuffer.append(" StatusExtension");
			stringBuffer.append("=");
			stringBuffer.append("\"");
			stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getStatusExtension())));
			stringBuffer.append("\"");
		}
		if(errorID_!=null){
			stringBuffer.append(" ErrorID");
			stringBuffer.append("=");
			stringBuffer.append("\"");
			stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getErrorID())));
			stringBuffer.append("\"");
		}
		stringBuffer.append(">");
		
		
		// There is no content, so the close tag follows the start tag directly.
		stringBuffer.append("</ProcessSummary>");
	}
	/**
	 * Same text as the StringBuffer overload, sent to a Writer and passing on any IOException; the
	 * three overloads must stay identical.
	 */
	public void makeTextElement(Writer writer) throws IOException {
		writer.write("<ProcessSummary");
		if(procID_!=null){
			writer.write(" ProcID");
			writer.write("=");
			writer.write("\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getProcID())));
			writer.write("\"");
		}
		if(type_!=null){
			writer.write(" Type");
			writer.write("=");
			writer.write("\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
			writer.write("\"");
		}
		if(subType_!=null){
			writer.write(" SubType");
			writer.write("=");
			writer.write("\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSubType())));
			writer.write("\"");
		}
		if(typeExtension_!=null){
			writer.write(" TypeExtension");
			writer.write("=");
			writer.write("\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getTypeExtension())));
			writer.write("\"");
		}
		if(status_!=null){
			writer.write(" Status");
			writer.write("=");
			writer.write("\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
			writer.write("\"");
		}
		if(statusExtension_!=null){
			writer.write(" StatusExtension");
			writer.write("=");
			writer.write("\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getStatusExtension())));
			writer.write("\"");
		}
		if(errorID_!=null){
			writer.write(" ErrorID");
			writer.write("=");
			writer.write("\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getErrorID())));
			writer.write("\"");
		}
		writer.write(">");
		
		
		writer.write("</ProcessSummary>");
	}
	/**
	 * PrintWriter.print does not throw IOException, so write errors here show only through the
	 * writer's checkError.
	 */
	public void makeTextElement(PrintWriter writer){
		writer.print("<ProcessSummary");
		if(procID_!=null){
			writer.print(" ProcID");
			writer.print("=");
			writer.print("\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getProcID())));
			writer.print("\"");
		}
		if(type_!=null){
			writer.print(" Type");
			writer.print("=");
			writer.print("\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
			writer.print("\"");
		}
		if(subType_!=null){
			writer.print(" SubType");
			writer.print("=");
			writer.print("\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSubType())));
			writer.print("\"");
		}
		if(typeExtension_!=null){
			writer.print(" TypeExtension");
			writer.print("=");
			writer.print("\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getTypeExtension())));
			writer.print("\"");
		}
		if(status_!=null){
			writer.print(" Status");
			writer.print("=");
			writer.print("\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
			writer.print("\"");
		}
		if(statusExtension_!=null){
			writer.print(" StatusExtension");
			writer.print("=");
			writer.print("\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getStatusExtension())));
			writer.print("\"");
		}
		if(errorID_!=null){
			writer.print(" ErrorID");
			writer.print("=");
			writer.print("\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getErrorID())));
			writer.print("\"");
		}
		writer.print(">");
		
		
		writer.print("</ProcessSummary>");
	}
	
	public void makeTextAttribute(StringBuffer stringBuffer){
	}
	public void makeTextAttribute(Writer writer) throws IOException{
	}
	public void makeTextAttribute(PrintWriter writer){
	}
	
	/**
	 * get the attribute in canonical form
	 * @return the canonical form attribute
	 */
	public String	getProcIDAsString	() { return URelaxer.getString(getProcID()); }
	/**
	 * These accessors pass each field through URelaxer.getString, the same conversion the text
	 * output applies before escaping.
	 */
	public String	getTypeAsString	() { return URelaxer.getString(getType()); }
	public String	getSubTypeAsString	() { return URelaxer.getString(getSubType()); }
	public String	getTypeExtensionAsString	() { return URelaxer.getString(getTypeExtension()); }
	public String	getStatusAsString	() { return URelaxer.getString(getStatus()); }
	public String	getStatusExtensionAsString	() { return URelaxer.getString(getStatusExtension()); }
	public String	getErrorIDAsString	() { return URelaxer.getString(getErrorID()); }
	
	/**
	 * set the attribute from canonical form
	 * @param val the canonical form value
	 */
	public void	setProcIDByString(String val) { setProcID(val); }
	/**
	 * The fields are already strings, so each ByString setter hands its value to the plain setter
	 * with no conversion.
	 */
	public void	setTypeByString(String val) { setType(val); }
	public void	setSubTypeByString(String val) { setSubType(val); }
	public void	setTypeExtensionByString(String val) { setTypeExtension(val); }
	public void	setStatusByString(String val) { setStatus(val); }
	public void	setStatusExtensionByString(String val) { setStatusExtension(val); }
	public void	setErrorIDByString(String val) { setErrorID(val); }
	
	/**
	 * <p>makeTextDocument utility with exception handling</p>
	 * @return makeTextDocument() method result, or the default string on failure
	 */
	public String toString(){
		// Any exception while building the text falls back to Object.toString, so no exception
		// escapes from here.
		try { return makeTextDocument() ; } catch (Exception e) {}
		return super.toString()	;
	}
	
	
	/**
	 * Besides the name check, the only test is that the RStack over the element reports
	 * isEmptyElement. Attributes are never examined, so an element lacking ProcID, Type or Status
	 * still matches.
	 */
	public static boolean isMatch(Element element){
		if(!URelaxer.isTargetElement(element, "ProcessSummary"))
			return false;
		RStack	estack;
		estack = new RStack(element);
		if(!(estack.isEmptyElement()))
			return false;
		return true;
	}
	
	/**
	 * A null top element returns false before isMatch(Element) sees it.
	 */
	public static boolean isMatch(RStack rstack){
		Element element;
		element = rstack.peekElement();
		if(element==null)
			return false;
		return isMatch(element);
	}
	/**
	 * Pops the top element only when it matches, so a failed test leaves the stack unchanged for
	 * the next candidate.
	 */
	public static boolean isMatchHungry(RStack rstack){
		Element element;
		element = rstack.peekElement();
		if(element==null)
			return false;
		if(isMatch(element)){
			rstack.popElement();
		return true;
		}
		return false;
	}
}
