/*
 * Maps a single empty XML element named Progress to and from a Java object holding five attribute
 * values. The setup overloads that take a file, URL, system id, stream, reader or input source
 * parse it with UJAXP into a Document. The Document's root element then goes to init, which reads
 * each attribute through URelaxer; an RStack feeds init by popping its next element instead.
 * Output runs the other way: makeElement appends a new Progress element to a DOM node, and
 * makeTextElement writes the same element as text to a StringBuffer or PrintWriter. The DTD
 * fragment below marks ProcessType and Status as required and the other three as optional, and the
 * writers emit an optional attribute only when its field is non-null.
 */
package jp.co.pelvalix.egleg.rlx.procjobdetails;

import java.io.File;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Serializable; its state is only the five attribute fields declared below, each a String or an
 * Integer.
 */
public class RlxProgress implements java.io.Serializable{

	/**
	 * Sets the two required attributes to empty strings, so the writers emit ProcessType="" and
	 * Status="" instead of passing nulls to URelaxer; the three optional fields stay null and are
	 * left out.
	 */
	public RlxProgress(){
		processType_ = "";
		status_ = "";
	}

	/**
	 * Consumes the stack's next element through setup(RStack) without checking its name, so
	 * callers test it with isMatch first.
	 */
	public RlxProgress(RStack aStack){
		setup(aStack);
	}

	/**
	 * Reads the document's root element, so Progress must be the root for its attributes to be
	 * found.
	 */
	public RlxProgress(Document aDocument){
		setup(aDocument.getDocumentElement());
	}

	public RlxProgress(Element aElement){
		setup(aElement);
	}

	/**
	 * Each parsing constructor delegates to the matching setup overload and passes on its I/O,
	 * parse and parser-configuration exceptions.
	 */
	public RlxProgress(File aFile) throws java.io.IOException, SAXException, ParserConfigurationException{
		setup(aFile);
	}

	public RlxProgress(String aSystemId) throws java.io.IOException, SAXException, ParserConfigurationException{
		setup(aSystemId);
	}

	public RlxProgress(URL aURL) throws java.io.IOException, SAXException, ParserConfigurationException{
		setup(aURL);
	}

	public RlxProgress(InputStream aIn) throws java.io.IOException, SAXException, ParserConfigurationException{
		setup(aIn);
	}

	public RlxProgress(InputSource aInputSource) throws java.io.IOException, SAXException, ParserConfigurationException{
		setup(aInputSource);
	}

	public RlxProgress(Reader aReader) throws java.io.IOException, SAXException, ParserConfigurationException{
		setup(aReader);
	}

	public void setup(Document aDocument){
		setup(aDocument.getDocumentElement());
	}

	public void setup(Element aElement){
		init(aElement);
	}

	public void setup(RStack aStack){
		init(aStack.popElement());
	}

	/**
	 * Overwrites all five fields from the element's attributes, replacing any earlier values,
	 * including those set through setters.
	 */
	private void init(Element aElement){
		processType_ = URelaxer.getAttributePropertyAsString(aElement,"ProcessType");
		percentCompleted_ = URelaxer.getAttributePropertyAsIntObject(aElement,"PercentCompleted");
		status_ = URelaxer.getAttributePropertyAsString(aElement,"Status");
		approvalKey_ = URelaxer.getAttributePropertyAsString(aElement,"ApprovalKey");
		outputFile_ = URelaxer.getAttributePropertyAsString(aElement,"OutputFile");
	}

	/**
	 * Takes either a Document or any node inside one; the element is created by the owning
	 * document because DOM only lets a node be appended within the document that made it. On a
	 * Document that already has a root element, the DOM append throws.
	 */
	public void makeElement(Node aNode){
		Document document_;
		if(aNode instanceof Document){
			document_ = (Document)aNode;
		}else{
			document_ = aNode.getOwnerDocument();
		}

		Element progress_ = document_.createElement("Progress");
		URelaxer.setAttributePropertyByString(progress_,"ProcessType",processType_);
		// Optional attributes are written only when set, while ProcessType and Status are written
		// unconditionally.
		if(percentCompleted_ != null){
			URelaxer.setAttributePropertyByInt(progress_,"PercentCompleted",percentCompleted_);
		}
		URelaxer.setAttributePropertyByString(progress_,"Status",status_);
		if(approvalKey_ != null){
			URelaxer.setAttributePropertyByString(progress_,"ApprovalKey",approvalKey_);
		}
		if(outputFile_ != null){
			URelaxer.setAttributePropertyByString(progress_,"OutputFile",outputFile_);
		}
		aNode.appendChild(progress_);
	}

	/**
	 * Turns the file into a URL and parses it through setup(URL).
	 */
	public void setup(File aFile) throws java.io.IOException, SAXException, ParserConfigurationException{
		setup(aFile.toURL());
	}

	/**
	 * Each parsing overload builds a Document with UJAXP and hands it to setup(Document), which
	 * reads its root element.
	 */
	public void setup(String aSystemId) throws java.io.IOException, SAXException, ParserConfigurationException{
		setup(UJAXP.getDocument(aSystemId, 0));
	}

	public void setup(URL aURL) throws java.io.IOException, SAXException, ParserConfigurationException{
		setup(UJAXP.getDocument(aURL, 0));
	}

	public void setup(InputStream aIn) throws java.io.IOException, SAXException, ParserConfigurationException{
		setup(UJAXP.getDocument(aIn, 0));
	}

	public void setup(InputSource aInputSource) throws java.io.IOException, SAXException, ParserConfigurationException{
		setup(UJAXP.getDocument(aInputSource, 0));
	}

	public void setup(Reader aReader) throws java.io.IOException, SAXException, ParserConfigurationException{
		setup(UJAXP.getDocument(aReader, 0));
	}

	/**
	 * Builds a fresh document whose root is this Progress element.
	 */
	public Document makeDocument() throws ParserConfigurationException{
		Document aDocument = UJAXP.makeDocument();
		makeElement(aDocument);
		return aDocument;
	}

/*
	<!ELEMENT Progress EMPTY >
	<!ATTLIST Progress ProcessType CDATA #REQUIRED >
	<!ATTLIST Progress PercentCompleted CDATA #IMPLIED >
	<!ATTLIST Progress Status CDATA #REQUIRED >
	<!ATTLIST Progress ApprovalKey CDATA #IMPLIED >
	<!ATTLIST Progress OutputFile CDATA #IMPLIED >
*/

	private String processType_;
	public final String getProcessType(){ return processType_; }
	public final void setProcessType(String processType){ processType_ = processType; }

	private Integer percentCompleted_;
	/**
	 * Throws when the attribute was absent or never set; checkPercentCompleted or
	 * getPercentCompleted(int) avoid the exception.
	 */
	public int getPercentCompleted() throws IllegalStateException{
		if(percentCompleted_ == null){
			throw new IllegalStateException("percentCompleted_");
		}
		return percentCompleted_.intValue();
	}
	/**
	 * With the field null, getPercentCompleted(50) returns 50; with it holding 40, it returns 40.
	 */
	public int getPercentCompleted(int aDefaultValue){
		if(percentCompleted_ == null){
			return aDefaultValue;
		}else{
			return percentCompleted_.intValue();
		}
	}
	public Integer getPercentCompletedAsInteger(){
		return percentCompleted_;
	}
	public boolean checkPercentCompleted(){ 
		if(percentCompleted_ != null){
			return true; 
		}else{
			return false;
		}
	}
	public void setPercentCompleted(int percentCompleted){ percentCompleted_ = new Integer(percentCompleted); }
	public void setPercentCompleted(Integer percentCompleted){ percentCompleted_ = percentCompleted; }

	private String status_;
	public final String getStatus(){ return status_; }
	public final void setStatus(String status){ status_ = status; }

	private String approvalKey_;
	public final String getApprovalKey(){ return approvalKey_; }
	public final void setApprovalKey(String approvalKey){ approvalKey_ = approvalKey; }

	private String outputFile_;
	public final String getOutputFile(){ return outputFile_; }
	public final void setOutputFile(String outputFile){ outputFile_ = outputFile; }

	/**
	 * Example: with processType "Build", status "Done", percentCompleted 40 and the others null,
	 * this yields <Progress ProcessType="Build" PercentCompleted="40" Status="Done"></Progress>.
	 */
	public String makeTextDocument(){
		StringBuffer aStringBuffer = new StringBuffer();
		makeTextElement(aStringBuffer);
		return new String(aStringBuffer);
	}

	/**
	 * String values pass through escapeAttrQuot before going between double quotes, whereas the
	 * integer percentage is written as is. The element is closed with an explicit end tag rather
	 * than being self-closing.
	 */
	public void makeTextElement(StringBuffer aStringBuffer){
		aStringBuffer.append("<Progress");
		aStringBuffer.append(" ProcessType=");
		aStringBuffer.append("\"");
		aStringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getProcessType())));
		aStringBuffer.append("\"");
		if(percentCompleted_ != null){
			aStringBuffer.append(" PercentCompleted=");
			aStringBuffer.append("\"");
			aStringBuffer.append(URelaxer.getString(getPercentCompleted()));
			aStringBuffer.append("\"");
		}
		aStringBuffer.append(" Status=");
		aStringBuffer.append("\"");
		aStringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
		aStringBuffer.append("\"");
		if(approvalKey_ != null){
			aStringBuffer.append(" ApprovalKey=");
			aStringBuffer.append("\"");
			aStringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getApprovalKey())));
			aStringBuffer.append("\"");
		}
		if(outputFile_ != null){
			aStringBuffer.append(" OutputFile=");
			aStringBuffer.append("\"");
			aStringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getOutputFile())));
			aStringBuffer.append("\"");
		}
		aStringBuffer.append(">");
		aStringBuffer.append("</Progress>");
	}

	/**
	 * Prints the same text as the StringBuffer overload piece by piece; the writer is neither
	 * flushed nor closed here.
	 */
	public void makeTextElement(PrintWriter writer){
		writer.print("<Progress");
		writer.print(" ProcessType=");
		writer.print("\"");
		writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getProcessType())));
		writer.print("\"");
		if(percentCompleted_ != null){
			writer.print(" PercentCompleted=");
			writer.print("\"");
			writer.print(URelaxer.getString(getPercentCompleted()));
			writer.print("\"");
		}
		writer.print(" Status=");
		writer.print("\"");
		writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
		writer.print("\"");
		if(approvalKey_ != null){
			writer.print(" ApprovalKey=");
			writer.print("\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getApprovalKey())));
			writer.print("\"");
		}
		if(outputFile_ != null){
			writer.print(" OutputFile=");
			writer.print("\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getOutputFile())));
			writer.print("\"");
		}
		writer.print(">");
		writer.print("</Progress>");
	}

	/**
	 * Both makeTextAttribute overloads append nothing.
	 */
	public void makeTextAttribute(StringBuffer aStringBuffer){
	}

	public void makeTextAttribute(PrintWriter aWriter){
	}

	public String getProcessTypeAsString(){ return URelaxer.getString(getProcessType()); }
	/**
	 * Unlike the other AsString getters, this one throws IllegalStateException when
	 * PercentCompleted is unset, because it calls the throwing getter.
	 */
	public String getPercentCompletedAsString(){ return URelaxer.getString(getPercentCompleted()); }
	public String getStatusAsString(){ return URelaxer.getString(getStatus()); }
	public String getApprovalKeyAsString(){ return URelaxer.getString(getApprovalKey()); }
	public String getOutputFileAsString(){ return URelaxer.getString(getOutputFile()); }
	public void setProcessTypeByString(String value){ setProcessType(value); }
	/**
	 * Integer.parseInt throws NumberFormatException on null, empty or non-numeric text such as
	 * "40%", while "40" stores 40.
	 */
	public void setPercentCompletedByString(String value){ setPercentCompleted(Integer.parseInt(value)); }
	public void setStatusByString(String value){ setStatus(value); }
	public void setApprovalKeyByString(String value){ setApprovalKey(value); }
	public void setOutputFileByString(String value){ setOutputFile(value); }

	/**
	 * Falls back to Object's identity string if building the text throws.
	 */
	public String toString(){
		try{
			return makeTextDocument();
		}catch(Exception e){
			return super.toString();
		}
	}

	/**
	 * Accepts only an element that URelaxer.isTargetElement names Progress and for which a fresh
	 * RStack over it reports isEmptyElement, in line with the EMPTY declaration.
	 */
	public static boolean isMatch(Element element){
		if(!URelaxer.isTargetElement(element,"Progress")){
			return false;
		}
		RStack tempStack = new RStack(element);
		if(!tempStack.isEmptyElement()){
			return false;
		}
		return true;
	}

	/**
	 * Peeks without consuming; when the stack yields no element, peekElement gives null and the
	 * result is false.
	 */
	public static boolean isMatch(RStack rstack){
		Element element = rstack.peekElement();
		if(element == null){
			return false;
		}else{
			return isMatch(element);
		}
	}

	/**
	 * Pops the element only on a match, so a failed test leaves the stack untouched for the next
	 * candidate.
	 */
	public static boolean isMatchHungry(RStack rstack){
		Element element = rstack.peekElement();
		if(element == null){
			return false;
		}else{
			if(isMatch(element)) {
				rstack.popElement();
				return true;
			}else{
				return false;
			}
		}
	}

}
