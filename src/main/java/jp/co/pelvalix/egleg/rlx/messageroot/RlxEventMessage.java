/*
 * Holds one EventMessage element and converts it between DOM trees, parsed XML sources and text.
 * The element carries three attribute strings (Index, ResourceFileName, Code) and an ordered list
 * of RlxArgument children. Files, URLs, streams, readers, InputSources and strings are parsed by
 * UJAXP into a Document, and its root element is read by init. Output goes into a DOM node through
 * makeElement, or into a StringBuffer, Writer or PrintWriter through makeTextElement; both write
 * the non-null attributes and then each argument in list order. The static isMatch methods let a
 * parent such as RlxMessageRoot test an element on an RStack, and optionally consume it, before
 * building from it.
 */
package jp.co.pelvalix.egleg.rlx.messageroot;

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
import org.xml.sax.InputSource;

public class RlxEventMessage implements Serializable, Cloneable{
	
	private String index_;
	private String resourceFileName_;
	private String code_;
	/**
	 * Holds RlxArgument objects in document order. Every accessor casts elements back to
	 * RlxArgument, and the add and set methods accept only that type.
	 */
	private List argument_ = new ArrayList();
	
	/**
	 * Index is left null while the other two attributes start as empty strings, so a new message
	 * writes ResourceFileName and Code but no Index attribute.
	 */
	public  RlxEventMessage(){
		resourceFileName_ = "";
		code_ = "";
	}
	
	public  RlxEventMessage(RlxEventMessage x){
		setup(x);
	}
	
	public  RlxEventMessage(RStack x){
		setup(x);
	}
		
	public  RlxEventMessage(Document x) {
		setup(x.getDocumentElement());
	}
		
	public  RlxEventMessage(Element x) {
		setup(x);
	}
	
	public  RlxEventMessage(File x) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(x);
	}
	
	public  RlxEventMessage(String x) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(x);
	}
	
	public  RlxEventMessage(URL x) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(x);
	}
	
	public  RlxEventMessage(InputStream x) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(x);
	}
	
	public  RlxEventMessage(InputSource x) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(x);
	}
	
	public  RlxEventMessage(Reader x) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(x);
	}
	
	/**
	 * Deep-copies the arguments through clone, so the copy's list and its arguments can change
	 * without touching x. The attribute strings are shared, which is harmless because strings are
	 * immutable.
	 */
	public void setup(RlxEventMessage x)
	{
		setIndex(x.getIndex());
		setResourceFileName(x.getResourceFileName());
		setCode(x.getCode());
		argument_.clear();
		for(int i=0, size=x.argument_.size(); i<size; i++)
			addArgument((RlxArgument)x.getArgument(i).clone());
	}
	
	public void setup(Document doc)
	{
		setup(doc.getDocumentElement());
	}
	
	public void setup(Element elem)
	{
		init(elem);
	}
	
	/**
	 * Reads the element that st.popElement() yields. The children of that element are then walked
	 * with a fresh RStack inside init.
	 */
	public void setup(RStack st)
	{
		init(st.popElement());
	}

	/**
	 * Clears the arguments before refilling them, so calling setup again on an existing object
	 * replaces its children instead of appending to them.
	 */
	private void init(Element elem)
	{
		RStack st = new RStack(elem);
		index_ = URelaxer.getAttributePropertyAsString(elem, "Index");
		resourceFileName_ = URelaxer.getAttributePropertyAsString(elem, "ResourceFileName");
		code_ = URelaxer.getAttributePropertyAsString(elem, "Code");
		argument_.clear();
		// The loop ends only if each new RlxArgument(st) moves st past the child it read;
		// otherwise isMatch would keep seeing the same element.
		while(RlxArgument.isMatch(st))
			addArgument(new RlxArgument(st));
	}

	public Object clone()
	{
		return new RlxEventMessage(this);
	}

	/**
	 * Uses nd itself as the owner Document when nd is a Document, so makeDocument can pass a fresh
	 * Document straight in. The new element is appended to nd only after its attributes and
	 * argument children are filled in.
	 */
	public void makeElement(Node nd)
	{
		Document doc =
			(nd instanceof Document) ?
				(Document)nd : nd.getOwnerDocument();
		Element elem = doc.createElement("EventMessage");
		// Null attributes are omitted rather than written as empty values.
		if(index_ != null)
			URelaxer.setAttributePropertyByString(elem, "Index", index_);
		if(resourceFileName_ != null)
			URelaxer.setAttributePropertyByString(elem, "ResourceFileName", resourceFileName_);
		if(code_ != null)
			URelaxer.setAttributePropertyByString(elem, "Code", code_);
		for(int i=0, size=argument_.size(); i<size; i++)
			((RlxArgument)argument_.get(i)).makeElement(elem);
		nd.appendChild(elem);
	}
	
	/**
	 * Converts the file to a URL and parses it through the URL overload.
	 */
	public void setup(File x) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(x.toURL());
	}
	
	public void setup(String x) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(x, 0));
	}
	
	public void setup(URL x) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(x, 0));
	}
	
	public void setup(InputStream x) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(x, 0));
	}
	
	public void setup(InputSource x) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(x, 0));
	}
	
	public void setup(Reader x) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(x, 0));
	}
	
	public Document makeDocument() throws javax.xml.parsers.ParserConfigurationException {
	    Document doc = UJAXP.makeDocument();
		makeElement(doc);
	    return doc;
	}


	public final String getIndex()
	{
		return index_;
	}
	
	public final void setIndex(String x)
	{
		index_ = x;
	}
	
	public final String getResourceFileName()
	{
		return resourceFileName_;
	}
	
	public final void setResourceFileName(String x)
	{
		resourceFileName_ = x;
	}
	
	public final String getCode()
	{
		return code_;
	}
	
	public final void setCode(String x)
	{
		code_ = x;
	}
	
	/**
	 * Returns a new array, so replacing entries in it does not change the list. The RlxArgument
	 * objects themselves are shared with this message.
	 */
	public final RlxArgument[] getArgument()
	{
		int x = argument_.size();
		RlxArgument[] arr = new RlxArgument[x];
		return (RlxArgument[])argument_.toArray(arr);
	}
	
	/**
	 * Stores the given references without cloning. A null array throws NullPointerException after
	 * the list has already been cleared.
	 */
	public final void setArgument(RlxArgument[] x)
	{
		argument_.clear();
		for(int i=0; i<x.length; i++) addArgument(x[i]);
	}
	
	public final void setArgument(RlxArgument x)
	{
		argument_.clear();
		addArgument(x);
	}
	
	public final void addArgument(RlxArgument x)
	{
		argument_.add(x);
	}
	
	public final void addArgument(RlxArgument[] x)
	{
		for(int i=0; i<x.length; i++) addArgument(x[i]);
	}
	
	public final int sizeArgument()
	{
		return argument_.size();
	}
	
	/**
	 * Throws IndexOutOfBoundsException for x outside 0 to sizeArgument()-1; the indexed set, add
	 * and remove methods follow the same List rules.
	 */
	public final RlxArgument getArgument(int x)
	{
		return (RlxArgument)argument_.get(x);
	}
	
	public final void setArgument(int x, RlxArgument y)
	{
		argument_.set(x, y);
	}
	
	public final void addArgument(int x, RlxArgument y)
	{
		argument_.add(x, y);
	}
	
	public final void removeArgument(int x)
	{
		argument_.remove(x);
	}
	
	/**
	 * Removes only the first element that List.remove(Object) finds equal to x.
	 */
	public final void removeArgument(RlxArgument x)
	{
		argument_.remove(x);
	}
	
	public final void clearArgument()
	{
		argument_.clear();
	}


	public String makeTextDocument()
	{
		StringBuffer ret = new StringBuffer();
		makeTextElement(ret);
		return new String(ret);
	}
	
	/**
	 * Writes the same attributes in the same order as makeElement: Index, ResourceFileName, then
	 * Code, each only when non-null and passed through escapeAttrQuot. Each argument then appends
	 * its own text inside the element.
	 */
	public void makeTextElement(StringBuffer ret)
	{
		ret.append("<EventMessage");
		if(index_ != null)
			ret.append(" Index=\"" + URelaxer.escapeAttrQuot(URelaxer.getString(getIndex())) + "\"");
		if(resourceFileName_ != null)
			ret.append(" ResourceFileName=\"" + URelaxer.escapeAttrQuot(URelaxer.getString(getResourceFileName())) + "\"");
		if(code_ != null)
			ret.append(" Code=\"" + URelaxer.escapeAttrQuot(URelaxer.getString(getCode())) + "\"");
		ret.append(">");
		for(int i=0,x=argument_.size(); i<x; i++)
			((RlxArgument)argument_.get(i)).makeTextElement(ret);
		ret.append("</EventMessage>");
	}
	
	/**
	 * Any IOException from the writer or from an argument's output propagates, and the output may
	 * already be partly written.
	 */
	public void makeTextElement(Writer ret) throws IOException
	{
		ret.write("<EventMessage");
		if(index_ != null)
			ret.write(" Index=\"" + URelaxer.escapeAttrQuot(URelaxer.getString(getIndex())) + "\"");
		if(resourceFileName_ != null)
			ret.write(" ResourceFileName=\"" + URelaxer.escapeAttrQuot(URelaxer.getString(getResourceFileName())) + "\"");
		if(code_ != null)
			ret.write(" Code=\"" + URelaxer.escapeAttrQuot(URelaxer.getString(getCode())) + "\"");
		ret.write(">");
		for(int i=0,x=argument_.size(); i<x; i++)
			((RlxArgument)argument_.get(i)).makeTextElement(ret);
		ret.write("</EventMessage>");
	}
	
	/**
	 * PrintWriter does not throw on errors, so unlike the Writer overload nothing is thrown to the
	 * caller.
	 */
	public void makeTextElement(PrintWriter ret)
	{
		ret.print("<EventMessage");
		if(index_ != null)
			ret.print(" Index=\"" + URelaxer.escapeAttrQuot(URelaxer.getString(getIndex())) + "\"");
		if(resourceFileName_ != null)
			ret.print(" ResourceFileName=\"" + URelaxer.escapeAttrQuot(URelaxer.getString(getResourceFileName())) + "\"");
		if(code_ != null)
			ret.print(" Code=\"" + URelaxer.escapeAttrQuot(URelaxer.getString(getCode())) + "\"");
		ret.print(">");
		for(int i=0,x=argument_.size(); i<x; i++)
			((RlxArgument)argument_.get(i)).makeTextElement(ret);
		ret.print("</EventMessage>");
	}


	public void makeTextAttribute(StringBuffer ret)
	{
	}
	
	public void makeTextAttribute(Writer ret) throws IOException
	{
	}
	
	public void makeTextAttribute(PrintWriter ret)
	{
	}
	

	public String getIndexAsString()
	{
		return URelaxer.getString(getIndex());
	}
	
	public String getResourceFileNameAsString()
	{
		return URelaxer.getString(getResourceFileName());
	}
	
	public String getCodeAsString()
	{
		return URelaxer.getString(getCode());
	}
	
	public void setIndexByString(String x)
	{
		setIndex(x);
	}
			
	public void setResourceFileNameByString(String x)
	{
		setResourceFileName(x);
	}
			
	public void setCodeByString(String x)
	{
		setCode(x);
	}
			

	/**
	 * Falls back to Object.toString if building the text throws, so printing a message never fails
	 * here.
	 */
	public String toString()
	{
		try{
			return makeTextDocument();
		} catch(Exception e){
			return super.toString();
		}
	}


	/**
	 * Accepts elem only if it is an EventMessage element and, after every leading child accepted
	 * by RlxArgument.isMatchHungry is consumed, the RStack reports isEmptyElement. A single child
	 * that does not match therefore rejects the whole element.
	 */
	public static boolean isMatch(Element elem)
	{
		if(!URelaxer.isTargetElement(elem, "EventMessage"))
			return false;
		RStack st = new RStack(elem);
		while(RlxArgument.isMatchHungry(st))
			;
		if(!st.isEmptyElement())
			return false;
		return true;
	}

	/**
	 * Only peeks, so st is left unchanged whether or not the element matches.
	 */
	public static boolean isMatch(RStack st)
	{
		Element elem = st.peekElement();
		if(elem == null)
			return false;
		return isMatch(elem);
	}

	/**
	 * Pops the element only on a match. A loop of calls therefore consumes a run of consecutive
	 * valid EventMessage elements and stops at the first one that does not match.
	 */
	public static boolean isMatchHungry(RStack st)
	{
		Element elem = st.peekElement();
		if(elem == null)
			return false;
		if(isMatch(elem)){
			st.popElement();
			return true;
		} else
			return false;
	}

}
