/*
 * Holds an ordered list of FileItemID strings and converts it to and from a CopyOrder XML element.
 * Each input form (file, URI, URL, stream, reader, DOM document, element or RStack) is parsed or
 * unwrapped down to one element and handed to init, which replaces the list with that element's
 * FileItemID values. Output goes to a DOM node through makeElement or to text through the
 * makeTextElement overloads. Static isMatch checks whether an element has this shape before a
 * caller builds one from it.
 */
package jp.co.pelvalix.egleg.rlx.ifmprogress;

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
 * CopyOrder
 */
public class RlxCopyOrder implements Serializable,Cloneable{

	/**
	 * The only state of the object, kept in insertion order with repeats allowed; every reader,
	 * writer and copy goes through it. init replaces this list object outright, while the setters
	 * clear and refill the existing one.
	 */
	private List fileItemID_ = new ArrayList();
	
	/**
	 * Default Constructor 
	 */
	public RlxCopyOrder(){
	}
	/**
	 * Strict Copy Constructor
	 */
	public RlxCopyOrder(RlxCopyOrder elem){
		// Runs after the field initializer, so the fresh list already exists when setup clears and
		// fills it; the new object gets its own list holding the same strings.
		setup(elem);
	}
	/**
	 * Constructor
	 */
	public RlxCopyOrder(RStack stack){
		// Consumes the top element of the stack, so the caller's stack moves past it.
		setup(stack);
	}
	/**
	 * Constructor
	 */
	public RlxCopyOrder(Document document){
		setup(document.getDocumentElement());
	}
	/**
	 * Constructor
	 */
	public RlxCopyOrder(Element element){
		setup(element);
	}
	/**
	 * Constructor
	 */
	public RlxCopyOrder(File file) throws IOException,SAXException,ParserConfigurationException{
		setup(file);
	}
	/**
	 * Constructor
	 */
	public RlxCopyOrder(String uri) throws IOException,SAXException,ParserConfigurationException{
		setup(uri);
	}
	/**
	 * Constructor
	 */
	public RlxCopyOrder(URL url) throws IOException,SAXException,ParserConfigurationException{
		setup(url);
	}
	/**
	 * Constructor
	 */
	public RlxCopyOrder(InputStream is) throws IOException,SAXException,ParserConfigurationException{
		setup(is);
	}
	/**
	 * Constructor
	 */
	public RlxCopyOrder(InputSource is) throws IOException,SAXException,ParserConfigurationException{
		setup(is);
	}
	/**
	 * Constructor
	 */
	public RlxCopyOrder(Reader reader) throws IOException,SAXException,ParserConfigurationException{
		setup(reader);
	}
	/**
	 * Strict Copy
	 */
	public void setup(RlxCopyOrder elem){
		setFileItemID(elem.getFileItemID());
	}
	/**
	 * Setup
	 */
	public void setup(Document document){
		setup(document.getDocumentElement());
	}
	/**
	 * Setup
	 */
	public void setup(Element element){
		init(element);
	}
	/**
	 * Setup
	 */
	public void setup(RStack stack){
		// Pops rather than peeks, so the element is taken off the caller's stack; to test without
		// consuming, use isMatch(RStack) instead.
		init(stack.popElement());
	}
	private void init(Element element){
		// Builds a new stack over the element and swaps in the list returned for FileItemID,
		// discarding any values held before.
		fileItemID_ = URelaxer.getElementPropertyAsStringListByStack(new RStack(element),"FileItemID");
	}
	/**
	 * Shallow Copy
	 */
	@Override
	public Object clone(){
		// Goes through the copy constructor, so the clone has a separate list: adding to or
		// removing from one never changes the other, though the String objects are shared.
		return new RlxCopyOrder(this);
	}
	/**
	 * Make Element
	 */
	public void makeElement(Node parent){
		Document document;
		// A Document has no owner document, so it must be used directly; any other node is asked
		// for the document it belongs to, which then creates the new element.
		if(parent instanceof Document){
			document = (Document) parent;
		} else {
			document = parent.getOwnerDocument();
		}
		Element element = document.createElement("CopyOrder");
		URelaxer.setElementPropertyByStringList(element,"FileItemID",fileItemID_);
		// Appended as the last child of parent; calling twice adds two CopyOrder elements.
		parent.appendChild(element);
	}	
	/**
	 * Setup
	 */
	public void setup(File file)
		throws IOException,SAXException,ParserConfigurationException{
		setup(file.toURL());
	}
	/**
	 * Setup
	 */
	public void setup(String uri)
		throws IOException,SAXException,ParserConfigurationException{
		// Every parsing overload funnels through setup(Document), so all input forms end at init
		// with the root element.
		setup(UJAXP.getDocument(uri, 0));
	}
	/**
	 * Setup
	 */
	public void setup(URL url)
		throws IOException,SAXException,ParserConfigurationException{
		setup(UJAXP.getDocument(url, 0));
	}
	/**
	 * setup
	 */
	public void setup(InputStream is)
		throws IOException,SAXException,ParserConfigurationException{
		setup(UJAXP.getDocument(is, 0));
	}
	/**
	 * setup
	 */
	public void setup(InputSource is)
		throws IOException,SAXException,ParserConfigurationException{
		setup(UJAXP.getDocument(is, 0));
	}
	/**
	 * setup
	 */
	public void setup(Reader reader)
		throws IOException,SAXException,ParserConfigurationException{
		setup(UJAXP.getDocument(reader, 0));
	}
	/**
	 * Make Document
	 */
	public Document makeDocument()
		throws ParserConfigurationException {
		Document document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}
	/**
	 * Returns a new array on each call; since it is sized to the list, toArray fills it rather
	 * than allocating another, and writing into it leaves the list untouched.
	 */
	public final String[] getFileItemID(){
		String[] result = new String[fileItemID_.size()];
		result = (String[]) fileItemID_.toArray(result);
		return result;
	}
	public final void setFileItemID(String[] t){
		// Cleared before copying, so afterwards the list holds exactly t's entries in order; an
		// empty array leaves it empty.
		fileItemID_.clear();
		for(int index = 0;index < t.length;index++){
			addFileItemID(t[index]);
		}
	}
	public final void setFileItemID(String t){
		fileItemID_.clear();
		addFileItemID(t);
	}
	/**
	 * Appends at the end; duplicates are kept as separate entries.
	 */
	public final void addFileItemID(String t){
		fileItemID_.add(t);
	}
	public final void addFileItemID(String[] t){
		for(int index = 0;index < t.length;index++){
			addFileItemID(t[index]);
		}
	}
	public final int sizeFileItemID(){
		return fileItemID_.size();
	}
	public final String getFileItemID(int index){
		return (String) fileItemID_.get(index);
	}
	public final void setFileItemID(int index,String t){
		fileItemID_.set(index,t);
	}
	/**
	 * Inserts before the entry at index and shifts later ones right; index may equal the size to
	 * append, and anything larger throws IndexOutOfBoundsException.
	 */
	public final void addFileItemID(int index,String t){
		fileItemID_.add(index,t);
	}
	public final void removeFileItemID(int index){
		fileItemID_.remove(index);
	}
	public final void removeFileItemID(String t){
		// Removes only the first entry equal to t; later duplicates stay, and no match leaves the
		// list unchanged.
		fileItemID_.remove(t);
	}
	public final void clearFileItemID(){
		fileItemID_.clear();
	}
	/**
	 * Make Text Document
	 */
	public String makeTextDocument(){
		StringBuffer buffer = new StringBuffer( );
		makeTextElement(buffer);
		return new String(buffer);
	}
	/**
	 * Make Text Element
	 */
	public void makeTextElement(StringBuffer buffer){
		// Writes the element with no attributes and one FileItemID child per entry, each value
		// escaped as character data; an empty list yields an empty CopyOrder start and end tag
		// pair.
		buffer.append("<CopyOrder");
		buffer.append(">");
		for(int fileItemIDIndex = 0,fileItemIDSize = sizeFileItemID();fileItemIDIndex < fileItemIDSize;fileItemIDIndex++){
			buffer.append("<FileItemID>");
			buffer.append(URelaxer.escapeCharData(URelaxer.getString(getFileItemID(fileItemIDIndex))));
			buffer.append("</FileItemID>");
		}
		buffer.append("</CopyOrder>");
	}	
	/**
	 * Make Text Element
	 */
	public void makeTextElement(Writer writer)
		throws IOException{
		writer.write("<CopyOrder");
		writer.write(">");
		// Same output as the StringBuffer form, streamed to the writer; an IOException stops the
		// output part way.
		for(int fileItemIDIndex = 0,fileItemIDSize = sizeFileItemID();fileItemIDIndex < fileItemIDSize;fileItemIDIndex++){
			writer.write("<FileItemID>");
			writer.write(URelaxer.escapeCharData(URelaxer.getString(getFileItemID(fileItemIDIndex))));
			writer.write("</FileItemID>");
		}
		writer.write("</CopyOrder>");
	}	
	/**
	 * Make Text Element
	 */
	public void makeTextElement(PrintWriter writer){
		writer.print("<CopyOrder");
		writer.print(">");
		for(int fileItemIDIndex = 0,fileItemIDSize = sizeFileItemID();fileItemIDIndex < fileItemIDSize;fileItemIDIndex++){
			writer.print("<FileItemID>");
			writer.print(URelaxer.escapeCharData(URelaxer.getString(getFileItemID(fileItemIDIndex))));
			writer.print("</FileItemID>");
		}
		writer.print("</CopyOrder>");
	}
	/**
	 * Make Text Attribute
	 */
	public void makeTextAttribute(StringBuffer buffer){
	}
	/**
	 * Make Text Attribute
	 */
	public void makeTextAttribute(Writer writer)
		throws IOException{
	}
	/**
	 * Make Text Attribute
	 */
	public void makeTextAttribute(PrintWriter writer){
	}
	/**
	 * Fills the array one entry at a time through URelaxer.getString rather than copying the list
	 * directly.
	 */
	public String[] getFileItemIDAsString(){
		String[] result = new String[sizeFileItemID()];
		for(int fileItemIDIndex = 0,fileItemIDSize = sizeFileItemID();fileItemIDIndex < fileItemIDSize;fileItemIDIndex++){
			result[fileItemIDIndex] = URelaxer.getString(getFileItemID(fileItemIDIndex));
		}
		return result;
	}
	public String getFileItemIDAsString(int fileItemIDIndex){
		return URelaxer.getString(getFileItemID(fileItemIDIndex));
	}
	public void setFileItemIDByString(String[] result){
		// With an empty array the method returns without touching the list, so old entries remain;
		// otherwise the first value replaces the whole list and the rest are appended, which gives
		// the same result as setFileItemID(String[]).
		if(result.length > 0){
			setFileItemID(result[0]);
			for(int fileItemIDIndex = 1;fileItemIDIndex < result.length;fileItemIDIndex++){
				addFileItemID(result[fileItemIDIndex]);
			}
		}
	}
	public void setFileItemIDByString(int fileItemIDIndex,String result){
		setFileItemID(fileItemIDIndex,result);
	}
	public void addFileItemIDByString(String result){
		addFileItemID(result);
	}
	/**
	 * toString()
	 */
	@Override
	public String toString(){
		try {
			// Falls back to Object's identity form if building the text throws any exception.
			return makeTextDocument();
		} catch(Exception e){
			return super.toString();
		}
	}
	/**
	 * isMatch()
	 */
	public static boolean isMatch(Element element){
		// Accepts only a CopyOrder element whose child elements are all FileItemID. Leading
		// FileItemID children are popped, and any other child left on the stack fails the match;
		// an element with no children matches.
		if(URelaxer.isTargetElement(element,"CopyOrder") == false){
			return false;
		}
		RStack stack = new RStack(element);
		Element child;
		while((child = stack.peekElement()) != null
			&& URelaxer.isTargetElement(child,"FileItemID") == true){
			stack.popElement();
		}
		if(stack.isEmptyElement() == false){
			return false;
		}
		return true;
	}
	/**
	 * isMatch()
	 */
	public static boolean isMatch(RStack stack){
		// Peeks without popping, so the stack is unchanged whatever the result; an empty stack
		// gives false.
		Element element = stack.peekElement();
		if(element == null){
			return false;
		}
		return isMatch(element);
	}
	/**
	 * isMatchHungry()
	 */
	public static boolean isMatchHungry(RStack stack){
		Element element = stack.peekElement();
		if(element == null){
			return false;
		}
		if(isMatch(element) == false){
			return false;
		}
		// Popped only after a successful match, so on false the stack is left as it was and the
		// caller can try another type.
		stack.popElement();
		return true;
	}
}
