/*
 * Maps a LayoutList XML element to a Java object and back. Reading goes from a file, URL, stream,
 * reader, DOM node or RStack through init. init copies the Primary and SectionName attributes and
 * builds one RlxLayout for each matching child taken off an RStack. Writing goes the other way,
 * through makeElement for DOM output or makeTextElement for text. The static isMatch methods test
 * an element or a stack top without changing anything, while isMatchHungry also pops a match, so
 * callers can check before the consuming setup(RStack). Copying through the copy constructor or
 * clone gives the copy its own cloned RlxLayout children.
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
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * ModuleGroup - ProcJobSummary
 * ElementDecl - LayoutList
 *
 */
public class RlxLayoutList
	implements Serializable, Cloneable {
	
	//
	// data
	//
	private String	  		primary_	;	// Primary
	private String	  		sectionName_	;	// SectionName
	/**
	 * Holds the RlxLayout children in document order; the list is raw, so every reader casts each
	 * entry to RlxLayout.
	 */
	private List	  	layout_	= new ArrayList()	;	// Layout
	
	//
	// constructor
	//
	public RlxLayoutList(){
		super();
		// Only Primary starts as an empty string; SectionName stays null, so a fresh object gets a
		// Primary attribute but no SectionName attribute from makeElement and makeTextElement.
		primary_ = "";
	}
	
	//
	// setup methods
	//
	public RlxLayoutList(RlxLayoutList rlxlayoutlist){
		super();
		setup(rlxlayoutlist);
	}
	/**
	 * Copies another instance: the attribute strings are taken as they are, while each RlxLayout
	 * is cloned, so later edits to one object's children do not reach the other.
	 */
	public void setup(RlxLayoutList rlxlayoutlist){
		setPrimary(rlxlayoutlist.getPrimary());
		setSectionName(rlxlayoutlist.getSectionName());
		// Clearing first makes this a replacement of any existing layouts rather than an append.
		layout_.clear();
		for(int loop=0;loop<rlxlayoutlist.sizeLayout();loop++){
			addLayout(
				(RlxLayout)(rlxlayoutlist.getLayout(loop).clone()));
		}
	}
	
	//
	// setup from element methods
	//
	public RlxLayoutList(RStack rstack){
		super();
		setup(rstack);
	}
	public RlxLayoutList(Document document){
		super();
		setup(document.getDocumentElement());
	}
	public RlxLayoutList(Element element){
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
		// Pops the element, so the caller's stack moves past it; use isMatch(RStack) first to
		// confirm it is a LayoutList without consuming it.
		init(rstack.popElement());
	}
	/**
	 * Reads both attributes, then takes children from estack while RlxLayout.isMatch accepts the
	 * next one. Unlike isMatch(Element), zero Layout children is accepted here and leaves the list
	 * empty.
	 */
	private void init(Element element){
		RStack estack;
		estack = new RStack(element);
		
		primary_ = URelaxer.getAttributePropertyAsString(element,
				"Primary");
		sectionName_ = URelaxer.getAttributePropertyAsString(element,
				"SectionName");
		layout_.clear();
		// The loop ends only when RlxLayout.isMatch reports false, so the RlxLayout(RStack)
		// constructor must consume the element it reads for the loop to finish.
		while(RlxLayout.isMatch(estack)){
			addLayout(new RlxLayout(estack));
		}
	}
	
	//
	// clone method
	//
	public Object clone(){
		// Built with the copy constructor instead of Object.clone, so no
		// CloneNotSupportedException can arise and the children are cloned one by one.
		return(new RlxLayoutList(this));
	}
	
	//
	// makeElement method
	//
	public void makeElement(Node parent){
		// Picks the document that will own the new element: the parent itself when a Document is
		// passed, as makeDocument does, otherwise the parent's owner document.
		Document	document	;
		if(parent instanceof Document)
		{ document = (Document)parent	; }
		else
		{ document = parent.getOwnerDocument()	; }
		
		Element element = document.createElement("LayoutList");
		// A null attribute field is left off the element entirely.
		if(primary_ != null){
			URelaxer.setAttributePropertyByString(
					element, "Primary", primary_);
		}
		if(sectionName_ != null){
			URelaxer.setAttributePropertyByString(
					element, "SectionName", sectionName_);
		}
		// Children are appended to the new element in list order before it is attached to parent.
		int countLayout = layout_.size();
		for(int loop=0;loop<countLayout;loop++) {
			((RlxLayout)layout_.get(loop)).makeElement(element);
		}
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
	public RlxLayoutList(File file)
			throws IOException, SAXException, ParserConfigurationException {
		super();
		setup(file);
	}
	public RlxLayoutList(String url)
			throws IOException, SAXException, ParserConfigurationException {
		super();
		setup(url);
	}
	public RlxLayoutList(URL url)
			throws IOException, SAXException, ParserConfigurationException {
		super();
		setup(url);
	}
	public RlxLayoutList(InputStream in)
			throws IOException, SAXException, ParserConfigurationException {
		super();
		setup(in);
	}
	public RlxLayoutList(InputSource is)
			throws IOException, SAXException, ParserConfigurationException {
		super();
		setup(is);
	}
	public RlxLayoutList(Reader reader)
			throws IOException, SAXException, ParserConfigurationException {
		super();
		setup(reader);
	}
	
	//
	// makeDocument methods
	//
	public Document makeDocument()
			throws ParserConfigurationException {
		// Builds a fresh document whose root element is this LayoutList.
		Document document = UJAXP.makeDocument();
		this.makeElement(document);
		return document	;
	}
	
	//
	// get/set
	//
	public final String  	getPrimary() { return primary_; }
	public final void	setPrimary(String val){primary_=val;}
	public final String  	getSectionName() { return sectionName_; }
	public final void	setSectionName(String val){sectionName_=val;}
	
	/**
	 * Returns a new array on each call, but its entries are the list's own RlxLayout objects, not
	 * copies.
	 */
	public final RlxLayout[]
	       	getLayout() {
	       	RlxLayout[] dst = new RlxLayout[layout_.size()];
	       	return (RlxLayout[])layout_.toArray(dst);  }
	public final void
	       	setLayout(RlxLayout[] val) {
	       	// Replaces the whole list; the array's entries are stored as they are, not cloned.
	       	layout_.clear(); for(int loop=0;loop<val.length;loop++) {
	       	addLayout(val[loop]); } }
	public final void
	       	setLayout(RlxLayout val) {
	       	layout_.clear(); addLayout(val); }
	public final void
	       	addLayout(RlxLayout val) { layout_.add(val); }
	public final void
	       	addLayout(RlxLayout[] val) { for(int loop=0;loop<val.length;loop++) {
	       	addLayout(val[loop]); } }
	public final int
	       	sizeLayout() { return(layout_.size()); }
	/**
	 * The index must lie in 0 to sizeLayout()-1; List.get throws IndexOutOfBoundsException
	 * otherwise.
	 */
	public final RlxLayout
	       	getLayout(int loop) { return((RlxLayout)layout_.get(loop)); }
	public final void
	       	setLayout(int loop, RlxLayout val) { layout_.set(loop, val); }
	public final void
	       	addLayout(int loop, RlxLayout val) { layout_.add(loop, val); }
	public final void
	       	removeLayout(int loop) { layout_.remove(loop); }
	/**
	 * Removes only the first entry equal to val by equals.
	 */
	public final void
	       	removeLayout(RlxLayout val) { layout_.remove(val); }
	public final void
	       	clearLayout() { layout_.clear(); }
	
	
	
	public String makeTextDocument(){
		StringBuffer stringBuffer;
		stringBuffer = new StringBuffer();
		makeTextElement(stringBuffer);
		return new String(stringBuffer);
	}
	/**
	 * Writes the start tag with each non-null attribute quoted and escaped, then each child's text
	 * form in order, then the end tag. The Writer and PrintWriter overloads emit the same text and
	 * must be kept in step with this one.
	 */
	public void makeTextElement(StringBuffer stringBuffer){
		stringBuffer.append("<LayoutList");
		if(primary_!=null){
			stringBuffer.append(" Primary");
			stringBuffer.append("=");
			stringBuffer.append("\"");
			stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getPrimary())));
			stringBuffer.append("\"");
		}
		if(sectionName_!=null){
			stringBuffer.append(" SectionName");
			stringBuffer.append("=");
			stringBuffer.append("\"");
			stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSectionName())));
			stringBuffer.append("\"");
		}
		stringBuffer.append(">");
		
		int countLayout = layout_.size();
		for(int loop=0;loop<countLayout;loop++) {
			((RlxLayout)layout_.get(loop)).makeTextElement(stringBuffer);
		}
		stringBuffer.append("</LayoutList>");
	}
	public void makeTextElement(Writer writer) throws IOException {
		writer.write("<LayoutList");
		if(primary_!=null){
			writer.write(" Primary");
			writer.write("=");
			writer.write("\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getPrimary())));
			writer.write("\"");
		}
		if(sectionName_!=null){
			writer.write(" SectionName");
			writer.write("=");
			writer.write("\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSectionName())));
			writer.write("\"");
		}
		writer.write(">");
		
		int countLayout = layout_.size();
		for(int loop=0;loop<countLayout;loop++) {
			((RlxLayout)layout_.get(loop)).makeTextElement(writer);
		}
		writer.write("</LayoutList>");
	}
	public void makeTextElement(PrintWriter writer){
		writer.print("<LayoutList");
		if(primary_!=null){
			writer.print(" Primary");
			writer.print("=");
			writer.print("\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getPrimary())));
			writer.print("\"");
		}
		if(sectionName_!=null){
			writer.print(" SectionName");
			writer.print("=");
			writer.print("\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSectionName())));
			writer.print("\"");
		}
		writer.print(">");
		
		int countLayout = layout_.size();
		for(int loop=0;loop<countLayout;loop++) {
			((RlxLayout)layout_.get(loop)).makeTextElement(writer);
		}
		writer.print("</LayoutList>");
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
	public String	getPrimaryAsString	() { return URelaxer.getString(getPrimary()); }
	public String	getSectionNameAsString	() { return URelaxer.getString(getSectionName()); }
	
	/**
	 * set the attribute from canonical form
	 * @param val the canonical form value
	 */
	public void	setPrimaryByString(String val) { setPrimary(val); }
	public void	setSectionNameByString(String val) { setSectionName(val); }
	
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
	 * Matches only a LayoutList element whose children are one or more Layout elements and nothing
	 * else. The first isMatchHungry call must succeed, the loop consumes the rest, and any child
	 * left over fails the match. For example, two Layout children plus one other child returns
	 * false. Attributes are not checked.
	 */
	public static boolean isMatch(Element element){
		if(!URelaxer.isTargetElement(element, "LayoutList"))
			return false;
		RStack	estack;
		estack = new RStack(element);
		if(!(RlxLayout.isMatchHungry(estack))){
			return false	;
		}
		while(RlxLayout.isMatchHungry(estack));
		if(!(estack.isEmptyElement()))
			return false;
		return true;
	}
	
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
