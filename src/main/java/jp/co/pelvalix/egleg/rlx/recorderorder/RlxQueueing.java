/*
 * Keeps an ordered list of RlxRecorderQueueEntry objects for an XML element named "Queueing",
 * reading and writing it both as DOM and as text. Every input form, whether a parsed file, URL,
 * stream, reader, Document, Element or RStack, arrives at init, which fills the list from the
 * element's matching children. makeElement, makeDocument and the makeTextElement overloads write
 * the element back with its entries in list order. Static isMatch and isMatchHungry decide whether
 * an element has this shape, the hungry form also moving a stack past it.
 */
package jp.co.pelvalix.egleg.rlx.recorderorder;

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

public class RlxQueueing implements Serializable, Cloneable{
	
	/**
	 * Holds the entries in document order; each setup clears it before filling, so loading again
	 * replaces rather than merges.
	 */
	private List recorderQueueEntry_ = new ArrayList();
	
	
	public RlxQueueing(){
	}
	
	
	/**
	 * The copy gets cloned entries, not the target's entry objects.
	 */
	public RlxQueueing(RlxQueueing target){
		setup(target);
	}
	
	
	/**
	 * Consumes the next element of the caller's stack.
	 */
	public RlxQueueing(RStack stack){
		setup(stack);
	}
	
	
	public RlxQueueing(Document document){
		setup(document.getDocumentElement());
	}
	
	
	public RlxQueueing(Element element){
		setup(element);
	}
	
	
	public RlxQueueing(File file) 
	throws IOException, SAXException, ParserConfigurationException{
		setup(file);
	}
	
	
	public RlxQueueing(String fileName) 
	throws IOException, SAXException, ParserConfigurationException{
		setup(fileName);
	}
	
	
	public RlxQueueing(URL url) 
	throws IOException, SAXException, ParserConfigurationException{
		setup(url);
	}
	
	
	public RlxQueueing(InputStream is) 
	throws IOException, SAXException, ParserConfigurationException{
		setup(is);
	}
	
	
	public RlxQueueing(InputSource is) 
	throws IOException, SAXException, ParserConfigurationException{
		setup(is);
	}
	
	
	public RlxQueueing(Reader is) 
	throws IOException, SAXException, ParserConfigurationException{
		setup(is);
	}
	
	
	/**
	 * The list is emptied first and then refilled with clones of the target's entries, keeping
	 * their order.
	 */
	public void setup(RlxQueueing target){
		recorderQueueEntry_.clear();
		int n = target.recorderQueueEntry_.size();
		for (int i = 0; i < n; i++){
			addRecorderQueueEntry((RlxRecorderQueueEntry)target.getRecorderQueueEntry(i).clone());
		}
	}
	
	
	public void setup(Document document){
		setup(document.getDocumentElement());
	}
	
	
	public void setup(Element element){
		init(element);
	}
	
	
	/**
	 * No name check happens here; that is done only in isMatch and isMatchHungry.
	 */
	public void setup(RStack stack){
		Element element = stack.popElement();
		init(element);
	}
	
	
	/**
	 * Reads entries while RlxRecorderQueueEntry.isMatch accepts the current child and stops at the
	 * first one it rejects, ignoring the rest. Since the loop ends only on a rejection, it depends
	 * on each RlxRecorderQueueEntry constructor advancing childStack.
	 */
	private void init(Element element){
		RStack childStack = new RStack(element);
		recorderQueueEntry_.clear();
		for (;;){
			if (!RlxRecorderQueueEntry.isMatch(childStack)){
				break;
			}
			RlxRecorderQueueEntry myObj = new RlxRecorderQueueEntry(childStack);
			addRecorderQueueEntry(myObj);
		}
	}
	
	
	/**
	 * Delegates to the copy constructor, giving the clone a separate list of cloned entries.
	 */
	public Object clone(){
		return new RlxQueueing(this);
	}
	
	
	/**
	 * A Document node has no owner document, so it creates the element itself; for other nodes the
	 * owner document does. The new element is filled with entries and then appended as the node's
	 * last child.
	 */
	public void makeElement(Node node){
		Document document = null;
		if (node instanceof Document){
			document = (Document)node;
		}
		else{
			document = node.getOwnerDocument();
		}
		Element element = document.createElement("Queueing");
		int n = recorderQueueEntry_.size();
		for (int i = 0; i < n; i++){
			((RlxRecorderQueueEntry)recorderQueueEntry_.get(i)).makeElement(element);
		}
		node.appendChild(element);
	}
	
	
	public void setup(File file) 
	throws IOException, SAXException, ParserConfigurationException{
		// Converted to a URL so files follow the URL parsing path.
		setup(file.toURL());
	}
	
	
	public void setup(String fileName) 
	throws IOException, SAXException, ParserConfigurationException{
		Document document = UJAXP.getDocument(fileName, 0);
		setup(document);
	}
	
	
	public void setup(URL url) 
	throws IOException, SAXException, ParserConfigurationException{
		Document document = UJAXP.getDocument(url, 0);
		setup(document);
	}
	
	
	public void setup(InputStream is) 
	throws IOException, SAXException, ParserConfigurationException{
		Document document = UJAXP.getDocument(is, 0);
		setup(document);
	}
	
	
	public void setup(InputSource is) 
	throws IOException, SAXException, ParserConfigurationException{
		Document document = UJAXP.getDocument(is, 0);
		setup(document);
	}
	
	
	public void setup(Reader is) 
	throws IOException, SAXException, ParserConfigurationException{
		Document document = UJAXP.getDocument(is, 0);
		setup(document);
	}
	
	
	/**
	 * The "Queueing" element becomes the root of a new, empty Document.
	 */
	public Document makeDocument() 
	throws ParserConfigurationException{
		Document myDocument = UJAXP.makeDocument();
		makeElement(myDocument);
		return myDocument;
	}
	
	
	/**
	 * The returned array is new, so resizing or reordering it leaves the list alone, but the
	 * entries in it are the same objects.
	 */
	public final RlxRecorderQueueEntry[] getRecorderQueueEntry(){
		RlxRecorderQueueEntry[] inStorage = new RlxRecorderQueueEntry[recorderQueueEntry_.size()];
		return (RlxRecorderQueueEntry[])recorderQueueEntry_.toArray(inStorage);
	}
	
	
	/**
	 * Clears before copying, so a null array throws with the list already empty.
	 */
	public final void setRecorderQueueEntry(RlxRecorderQueueEntry[] inStorage){
		recorderQueueEntry_.clear();
		for (int i = 0; i < inStorage.length; i++){
			addRecorderQueueEntry(inStorage[i]);
		}
	}
	
	
	/**
	 * Afterwards the list holds just this one entry.
	 */
	public final void setRecorderQueueEntry(RlxRecorderQueueEntry inStorage){
		recorderQueueEntry_.clear();
		addRecorderQueueEntry(inStorage);
	}
	
	
	public final void addRecorderQueueEntry(RlxRecorderQueueEntry inStorage){
		recorderQueueEntry_.add(inStorage);
	}
	
	
	public final void addRecorderQueueEntry(RlxRecorderQueueEntry[] inStorage){
		for (int i = 0; i < inStorage.length; i++){
			addRecorderQueueEntry(inStorage[i]);
		}
	}
	
	
	public final int sizeRecorderQueueEntry(){
		return recorderQueueEntry_.size();
	}
	
	
	public final RlxRecorderQueueEntry getRecorderQueueEntry(int inIndex){
		return (RlxRecorderQueueEntry)recorderQueueEntry_.get(inIndex);
	}
	
	
	/**
	 * Valid indexes run from 0 to size - 1; others throw IndexOutOfBoundsException.
	 */
	public final void setRecorderQueueEntry(int inIndex, RlxRecorderQueueEntry inStorage){
		recorderQueueEntry_.set(inIndex, inStorage);
	}
	
	
	/**
	 * inIndex may equal size, which appends at the end.
	 */
	public final void addRecorderQueueEntry(int inIndex, RlxRecorderQueueEntry inStorage){
		recorderQueueEntry_.add(inIndex, inStorage);
	}
	
	
	public final void removeRecorderQueueEntry(int inIndex){
		recorderQueueEntry_.remove(inIndex);
	}
	
	
	/**
	 * Removes the first equal entry only; absent entries are ignored.
	 */
	public final void removeRecorderQueueEntry(RlxRecorderQueueEntry inStorage){
		recorderQueueEntry_.remove(inStorage);
	}
	
	
	public final void clearRecorderQueueEntry(){
		recorderQueueEntry_.clear();
	}
	
	
	/**
	 * Gives only the element text with no XML declaration; an empty list yields
	 * "<Queueing></Queueing>".
	 */
	public String makeTextDocument(){
		StringBuffer buffer = new StringBuffer();
		makeTextElement(buffer);
		return new String(buffer);
	}
	
	
	/**
	 * With no attributes the start tag is closed immediately, and each entry then writes its own
	 * markup.
	 */
	public void makeTextElement(StringBuffer buffer){
		buffer.append("<Queueing");
		buffer.append(">");
		int n = recorderQueueEntry_.size();
		for (int i = 0; i < n; i++){
			((RlxRecorderQueueEntry)recorderQueueEntry_.get(i)).makeTextElement(buffer);
		}
		buffer.append("</Queueing>");
	}
	
	
	/**
	 * Nothing to write: the element has no attributes.
	 */
	public void makeTextAttribute(StringBuffer buffer){
	}
	
	
	public void makeTextElement(Writer output) throws IOException{
		output.write("<Queueing");
		output.write(">");
		int n = recorderQueueEntry_.size();
		for (int i = 0; i < n; i++){
			((RlxRecorderQueueEntry)recorderQueueEntry_.get(i)).makeTextElement(output);
		}
		output.write("</Queueing>");
	}
	
	
	public void makeTextAttribute(Writer output) throws IOException{
	}
	
	
	public void makeTextElement(PrintWriter output){
		output.print("<Queueing");
		output.print(">");
		int n = recorderQueueEntry_.size();
		for (int i = 0; i < n; i++){
			((RlxRecorderQueueEntry)recorderQueueEntry_.get(i)).makeTextElement(output);
		}
		output.print("</Queueing>");
	}
	
	
	public void makeTextAttribute(PrintWriter output){
	}
	
	
	/**
	 * Any exception while building the text falls back to Object.toString.
	 */
	public String toString(){
		try{
			return makeTextDocument();
		}
		catch (Exception e){
			return super.toString();
		}
	}
	
	
	/**
	 * After the name check, it takes every leading child that RlxRecorderQueueEntry.isMatchHungry
	 * accepts and returns true only if none are left. For example, two entry children match, no
	 * children match, and an entry followed by another kind of child does not.
	 */
	static public boolean isMatch(Element element){
		if (!URelaxer.isTargetElement(element, "Queueing")){
			return false;
		}
		RStack childStack = new RStack(element);
		boolean hasChild = false;
		while (RlxRecorderQueueEntry.isMatchHungry(childStack)){
			hasChild = true;
		}
		if (!childStack.isEmptyElement()){
			return false;
		}
		return true;
	}
	
	
	/**
	 * Looks at the current element without removing it; false when there is none.
	 */
	static public boolean isMatch(RStack stack){
		Element element = stack.peekElement();
		if (element == null){
			return false;
		}
		return isMatch(element);
	}
	
	
	/**
	 * Pops only on a match, which lets repeated calls walk through the siblings.
	 */
	static public boolean isMatchHungry(RStack stack){
		Element element = stack.peekElement();
		if (element == null){
			return false;
		}
		boolean matchResult = isMatch(element);
		if (matchResult){
			stack.popElement();
		}
		return matchResult;
	}
}
