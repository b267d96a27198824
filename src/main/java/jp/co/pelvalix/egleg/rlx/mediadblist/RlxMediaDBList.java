/*
 * Holds an ordered list of RlxMediaDBEntry objects that maps to a MediaDBList XML element, and
 * converts it to and from DOM trees and markup text. Every file, name, URL, stream, source or
 * reader input is parsed by UJAXP into a Document, reduced to its document element, and handed to
 * init, which walks the element's content with an RStack and builds entries while
 * RlxMediaDBEntry.isMatch accepts the current position. Every setup path clears the list before
 * filling it, so a setup call replaces the content rather than merging. The static isMatch methods
 * only check structure and build nothing.
 */
package jp.co.pelvalix.egleg.rlx.mediadblist;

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

public class RlxMediaDBList
	implements Serializable,
		Cloneable
{
	
	/**
	 * Entries in document order; the list is raw, so every read casts to RlxMediaDBEntry and only
	 * that type may be stored.
	 */
	private List mediaDBEntry_;
	
	
	/**
	 * Creates a new instance.
	 */
	public RlxMediaDBList()
	{
		mediaDBEntry_ = new ArrayList();
	}
	
	/**
	 * this() runs first so the list exists before setup fills it; the same order holds in every
	 * constructor.
	 */
	public RlxMediaDBList(RlxMediaDBList o)
	{
		this();
		setup(o);
	}
	
	public RlxMediaDBList(RStack stack)
	{
		this();
		setup(stack);
	}
	
	public RlxMediaDBList(Document document)
	{
		this();
		setup(document);
	}
	
	public RlxMediaDBList(Element element)
	{
		this();
		setup(element);
	}
	
	public RlxMediaDBList(File fileObject)
		throws IOException, SAXException, ParserConfigurationException
	{
		this();
		setup(fileObject);
	}
	
	public RlxMediaDBList(String fileName)
		throws IOException, SAXException, ParserConfigurationException
	{
		this();
		setup(fileName);
	}
	
	public RlxMediaDBList(URL fileURL)
		throws IOException, SAXException, ParserConfigurationException
	{
		this();
		setup(fileURL);
	}
	
	public RlxMediaDBList(InputStream in)
		throws IOException, SAXException, ParserConfigurationException
	{
		this();
		setup(in);
	}
	
	public RlxMediaDBList(InputSource inputSource)
		throws IOException, SAXException, ParserConfigurationException
	{
		this();
		setup(inputSource);
	}
	
	public RlxMediaDBList(Reader reader)
		throws IOException, SAXException, ParserConfigurationException
	{
		this();
		setup(reader);
	}
	
	
	/**
	 * Each entry is copied through its own clone() instead of being shared. The source must be a
	 * different instance, because the clear runs before the loop and would empty it first.
	 */
	public void setup(RlxMediaDBList o)
	{
		mediaDBEntry_.clear();
		for (int i = 0; i < o.mediaDBEntry_.size(); i++) {
			addMediaDBEntry((RlxMediaDBEntry)o.getMediaDBEntry(i).clone());
		}
	}
	
	public void setup(Document document)
	{
		setup(document.getDocumentElement());
	}
	
	public void setup(Element element)
	{
		init(element);
	}
	
	/**
	 * Pops the next element off the caller's stack, so the caller's stack moves past this list.
	 */
	public void setup(RStack stack)
	{
		init(stack.popElement());
	}
	
	/**
	 * Each RlxMediaDBEntry(stack) call is expected to advance the stack; the loop ends at the
	 * first position isMatch rejects.
	 */
	private void init(Element element)
	{
		RStack stack = new RStack(element);
		
		mediaDBEntry_.clear();
		while (RlxMediaDBEntry.isMatch(stack)) {
			addMediaDBEntry(new RlxMediaDBEntry(stack));
		}
	}
	
	/**
	 * Delegates to the copy constructor, so the clone gets cloned entries.
	 */
	public Object clone()
	{
		return new RlxMediaDBList(this);
	}
	
	/**
	 * The parent may be the Document itself, which has no owner document, so that case is checked
	 * first. Entries attach under the new element before it joins the parent.
	 */
	public void makeElement(Node parentNode)
	{
		Document document;
		if (parentNode instanceof Document) {
			document = (Document)parentNode;
		} else {
			document = parentNode.getOwnerDocument();
		}
		Element element = document.createElement("MediaDBList");
		
		
		for (int i = 0; i < mediaDBEntry_.size(); i++) {
			((RlxMediaDBEntry)mediaDBEntry_.get(i)).makeElement(element);
		}
		parentNode.appendChild(element);
	}
	
	/**
	 * The File is turned into a URL and follows the URL path.
	 */
	public void setup(File fileObject)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(fileObject.toURL());
	}
	
	public void setup(String fileName)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(fileName, 0));
	}
	
	public void setup(URL fileURL)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(fileURL, 0));
	}
	
	public void setup(InputStream in)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(in, 0));
	}
	
	public void setup(InputSource inputSource)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(inputSource, 0));
	}
	
	public void setup(Reader reader)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(reader, 0));
	}
	
	/**
	 * The new document gets MediaDBList as its root element.
	 */
	public Document makeDocument()
		throws ParserConfigurationException
	{
		Document document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}
	
	/**
	 * Returns a new array sized to the list; changing the array leaves the list alone, but the
	 * entries are the same objects.
	 */
	public final RlxMediaDBEntry[] getMediaDBEntry()
	{
		RlxMediaDBEntry[] result = new RlxMediaDBEntry[mediaDBEntry_.size()];
		return (RlxMediaDBEntry[])mediaDBEntry_.toArray(result);
	}
	
	/**
	 * Stores the array's entries as they are, without cloning; a null array throws
	 * NullPointerException at length.
	 */
	public final void setMediaDBEntry(RlxMediaDBEntry[] mediaDBEntry)
	{
		mediaDBEntry_.clear();
		for (int i = 0; i < mediaDBEntry.length; i++) {
			addMediaDBEntry(mediaDBEntry[i]);
		}
	}
	
	public final void setMediaDBEntry(RlxMediaDBEntry mediaDBEntry)
	{
		mediaDBEntry_.clear();
		addMediaDBEntry(mediaDBEntry);
	}
	
	public final void addMediaDBEntry(RlxMediaDBEntry mediaDBEntry)
	{
		mediaDBEntry_.add(mediaDBEntry);
	}
	
	public final void addMediaDBEntry(RlxMediaDBEntry[] mediaDBEntry)
	{
		for (int i = 0; i < mediaDBEntry.length; i++) {
			addMediaDBEntry(mediaDBEntry[i]);
		}
	}
	
	public final int sizeMediaDBEntry()
	{
		return mediaDBEntry_.size();
	}
	
	/**
	 * Index operations here follow List rules and throw IndexOutOfBoundsException outside
	 * 0..size-1 (add also accepts size).
	 */
	public final RlxMediaDBEntry getMediaDBEntry(int index)
	{
		return (RlxMediaDBEntry)mediaDBEntry_.get(index);
	}
	
	public final void setMediaDBEntry(int index, RlxMediaDBEntry mediaDBEntry)
	{
		mediaDBEntry_.set(index, mediaDBEntry);
	}
	
	public final void addMediaDBEntry(int index, RlxMediaDBEntry mediaDBEntry)
	{
		mediaDBEntry_.add(index, mediaDBEntry);
	}
	
	public final void removeMediaDBEntry(int index)
	{
		mediaDBEntry_.remove(index);
	}
	
	/**
	 * Removes only the first entry equal to the argument under equals.
	 */
	public final void removeMediaDBEntry(RlxMediaDBEntry mediaDBEntry)
	{
		mediaDBEntry_.remove(mediaDBEntry);
	}
	
	public final void clearMediaDBEntry()
	{
		mediaDBEntry_.clear();
	}
	
	public String makeTextDocument()
	{
		StringBuffer sb = new StringBuffer();
		makeTextElement(sb);
		return new String(sb);
	}
	
	/**
	 * An empty list yields "<MediaDBList></MediaDBList>"; each entry writes its own markup between
	 * the tags.
	 */
	public void makeTextElement(StringBuffer sb)
	{
		sb.append("<").append("MediaDBList");
		
		
		sb.append(">");
		for (int i = 0; i < mediaDBEntry_.size(); i++) {
			((RlxMediaDBEntry)mediaDBEntry_.get(i)).makeTextElement(sb);
		}
		sb.append("</").append("MediaDBList").append(">");
	}
	
	public void makeTextElement(Writer writer)
		throws java.io.IOException
	{
		writer.write("<");
		writer.write("MediaDBList");
		
		
		writer.write(">");
		for (int i = 0; i < mediaDBEntry_.size(); i++) {
			((RlxMediaDBEntry)mediaDBEntry_.get(i)).makeTextElement(writer);
		}
		writer.write("</");
		writer.write("MediaDBList");
		writer.write(">");
	}
	
	public void makeTextElement(PrintWriter writer)
	{
		writer.print("<");
		writer.print("MediaDBList");
		
		
		writer.print(">");
		for (int i = 0; i < mediaDBEntry_.size(); i++) {
			((RlxMediaDBEntry)mediaDBEntry_.get(i)).makeTextElement(writer);
		}
		writer.print("</");
		writer.print("MediaDBList");
		writer.print(">");
	}
	
	public void makeTextAttribute(StringBuffer sb)
	{
		
	}
	
	public void makeTextAttribute(Writer writer)
		throws java.io.IOException
	{
		
	}
	
	public void makeTextAttribute(PrintWriter writer)
	{
		
	}
	
	
	/**
	 * Falls back to Object.toString if text generation throws.
	 */
	public String toString()
	{
		try {
			return makeTextDocument();
		} catch (Exception e) {
			return super.toString();
		}
	}
	
	/**
	 * Entries are consumed greedily, and the element matches only if nothing is left after them.
	 * For example, two entries followed by an unrelated child give false, while zero entries give
	 * true.
	 */
	public static boolean isMatch(Element element)
	{
		if (!URelaxer.isTargetElement(element, "MediaDBList")) {
			return false;
		}
		RStack stack = new RStack(element);
		boolean flag = false;
		while (RlxMediaDBEntry.isMatchHungry(stack)) {
			flag = true;
		}
		if (!stack.isEmptyElement()) {
			return false;
		}
		return true;
	}
	
	public static boolean isMatch(RStack stack)
	{
		Element element = stack.peekElement();
		if (element == null) {
			return false;
		}
		return isMatch(element);
	}
	
	/**
	 * Pops only on a match, so a failed check leaves the stack unchanged.
	 */
	public static boolean isMatchHungry(RStack stack)
	{
		Element element = stack.peekElement();
		if (element == null) {
			return false;
		}
		if (isMatch(element)) {
			stack.popElement();
			return true;
		}
		return false;
	}
	
	
}
