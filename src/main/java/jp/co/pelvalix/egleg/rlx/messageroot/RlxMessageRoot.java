/*
 * Holds a MessageRoot element as an ordered list of RlxEventMessage children and converts it
 * between DOM trees, parsed XML sources and text. Parsing follows the same path as
 * RlxEventMessage: each input type becomes a Document through UJAXP, its root element feeds init,
 * and init builds one RlxEventMessage for each consecutive matching child on an RStack.
 * makeElement and the makeTextElement overloads write a MessageRoot wrapper with no attributes.
 * Each child is passed, in list order, to its own method of the same name.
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

public class RlxMessageRoot implements Serializable, Cloneable{
	
	/**
	 * Holds RlxEventMessage objects in document order; accessors cast elements back to that type.
	 */
	private List eventMessage_ = new ArrayList();
	
	public  RlxMessageRoot(){
	}
	
	public  RlxMessageRoot(RlxMessageRoot x){
		setup(x);
	}
	
	public  RlxMessageRoot(RStack x){
		setup(x);
	}
		
	public  RlxMessageRoot(Document x) {
		setup(x.getDocumentElement());
	}
		
	public  RlxMessageRoot(Element x) {
		setup(x);
	}
	
	public  RlxMessageRoot(File x) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(x);
	}
	
	public  RlxMessageRoot(String x) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(x);
	}
	
	public  RlxMessageRoot(URL x) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(x);
	}
	
	public  RlxMessageRoot(InputStream x) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(x);
	}
	
	public  RlxMessageRoot(InputSource x) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(x);
	}
	
	public  RlxMessageRoot(Reader x) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(x);
	}
	
	/**
	 * Clones each child through RlxEventMessage.clone, which copies its argument list too. Editing
	 * the copy's messages or their arguments therefore leaves the source tree unchanged.
	 */
	public void setup(RlxMessageRoot x)
	{
		eventMessage_.clear();
		for(int i=0, size=x.eventMessage_.size(); i<size; i++)
			addEventMessage((RlxEventMessage)x.getEventMessage(i).clone());
	}
	
	public void setup(Document doc)
	{
		setup(doc.getDocumentElement());
	}
	
	public void setup(Element elem)
	{
		init(elem);
	}
	
	public void setup(RStack st)
	{
		init(st.popElement());
	}

	/**
	 * Clearing first makes a repeated setup replace the children rather than append to them.
	 */
	private void init(Element elem)
	{
		RStack st = new RStack(elem);
		eventMessage_.clear();
		// Stops at the first child that RlxEventMessage.isMatch rejects. Any later children are
		// not read, even if they would match.
		while(RlxEventMessage.isMatch(st))
			addEventMessage(new RlxEventMessage(st));
	}

	public Object clone()
	{
		return new RlxMessageRoot(this);
	}

	/**
	 * Uses nd as the owner Document when it is one. Otherwise it uses nd's owner document, so the
	 * new element can be created in the same tree it is appended to.
	 */
	public void makeElement(Node nd)
	{
		Document doc =
			(nd instanceof Document) ?
				(Document)nd : nd.getOwnerDocument();
		Element elem = doc.createElement("MessageRoot");
		for(int i=0, size=eventMessage_.size(); i<size; i++)
			((RlxEventMessage)eventMessage_.get(i)).makeElement(elem);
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


	/**
	 * Returns a fresh array. Changing array slots leaves the list unchanged, but the
	 * RlxEventMessage objects are shared.
	 */
	public final RlxEventMessage[] getEventMessage()
	{
		int x = eventMessage_.size();
		RlxEventMessage[] arr = new RlxEventMessage[x];
		return (RlxEventMessage[])eventMessage_.toArray(arr);
	}
	
	/**
	 * Stores the given references without cloning, so later edits to those messages show up here.
	 * A null array throws NullPointerException after the list has been cleared.
	 */
	public final void setEventMessage(RlxEventMessage[] x)
	{
		eventMessage_.clear();
		for(int i=0; i<x.length; i++) addEventMessage(x[i]);
	}
	
	public final void setEventMessage(RlxEventMessage x)
	{
		eventMessage_.clear();
		addEventMessage(x);
	}
	
	public final void addEventMessage(RlxEventMessage x)
	{
		eventMessage_.add(x);
	}
	
	public final void addEventMessage(RlxEventMessage[] x)
	{
		for(int i=0; i<x.length; i++) addEventMessage(x[i]);
	}
	
	public final int sizeEventMessage()
	{
		return eventMessage_.size();
	}
	
	public final RlxEventMessage getEventMessage(int x)
	{
		return (RlxEventMessage)eventMessage_.get(x);
	}
	
	public final void setEventMessage(int x, RlxEventMessage y)
	{
		eventMessage_.set(x, y);
	}
	
	public final void addEventMessage(int x, RlxEventMessage y)
	{
		eventMessage_.add(x, y);
	}
	
	public final void removeEventMessage(int x)
	{
		eventMessage_.remove(x);
	}
	
	/**
	 * Removes the first element that List.remove(Object) finds equal to x and leaves the others in
	 * place.
	 */
	public final void removeEventMessage(RlxEventMessage x)
	{
		eventMessage_.remove(x);
	}
	
	public final void clearEventMessage()
	{
		eventMessage_.clear();
	}


	public String makeTextDocument()
	{
		StringBuffer ret = new StringBuffer();
		makeTextElement(ret);
		return new String(ret);
	}
	
	/**
	 * The opening tag is written in two pieces, but no attributes come between them, so the output
	 * is always a bare MessageRoot start tag followed by each child's text.
	 */
	public void makeTextElement(StringBuffer ret)
	{
		ret.append("<MessageRoot");
		ret.append(">");
		for(int i=0,x=eventMessage_.size(); i<x; i++)
			((RlxEventMessage)eventMessage_.get(i)).makeTextElement(ret);
		ret.append("</MessageRoot>");
	}
	
	/**
	 * An IOException from the writer or from a child stops the output partway and propagates to
	 * the caller.
	 */
	public void makeTextElement(Writer ret) throws IOException
	{
		ret.write("<MessageRoot");
		ret.write(">");
		for(int i=0,x=eventMessage_.size(); i<x; i++)
			((RlxEventMessage)eventMessage_.get(i)).makeTextElement(ret);
		ret.write("</MessageRoot>");
	}
	
	public void makeTextElement(PrintWriter ret)
	{
		ret.print("<MessageRoot");
		ret.print(">");
		for(int i=0,x=eventMessage_.size(); i<x; i++)
			((RlxEventMessage)eventMessage_.get(i)).makeTextElement(ret);
		ret.print("</MessageRoot>");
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
	

	/**
	 * Falls back to Object.toString if building the text throws.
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
	 * Accepts elem only if it is a MessageRoot element and its RStack reports isEmptyElement after
	 * RlxEventMessage.isMatchHungry has consumed every leading child it accepts. This recursively
	 * checks each event message's arguments as well.
	 */
	public static boolean isMatch(Element elem)
	{
		if(!URelaxer.isTargetElement(elem, "MessageRoot"))
			return false;
		RStack st = new RStack(elem);
		while(RlxEventMessage.isMatchHungry(st))
			;
		if(!st.isEmptyElement())
			return false;
		return true;
	}

	public static boolean isMatch(RStack st)
	{
		Element elem = st.peekElement();
		if(elem == null)
			return false;
		return isMatch(elem);
	}

	/**
	 * Pops the element only when it matches, leaving st untouched on failure so the caller can try
	 * another type against the same element.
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
