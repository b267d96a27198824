/*
 * Holds one CandidateFilesList XML element whose only content is an optional RlxCflFilePool child.
 * Each parse source becomes a Document via UJAXP and reaches init through setup(Element); init
 * builds the pool from a stack of child elements when RlxCflFilePool.isMatch accepts that stack.
 * Output goes through makeElement for DOM or through the makeTextElement overloads for text, and
 * both skip the pool when it is null. The static isMatch methods check an element's shape without
 * building objects.
 */
package jp.co.pelvalix.egleg.rlx.candidatefileslist;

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

public class RlxCflCandidateFilesList implements Serializable, Cloneable 
{
	public static final String TAG_NAME = "CandidateFilesList";
	
	/**
	 * Leaves filePool_ null, so the output is an empty element until a pool is set.
	 */
	public RlxCflCandidateFilesList()
	{
	}
	
	public RlxCflCandidateFilesList(RlxCflCandidateFilesList obj)
	{
		setup(obj);
	}
	
	public RlxCflCandidateFilesList(RStack stack)
	{
		setup(stack);
	}
	
	public RlxCflCandidateFilesList(Document doc)
	{
		setup(doc);
	}
	
	public RlxCflCandidateFilesList(Element elem)
	{
		setup(elem);
	}
	
	public RlxCflCandidateFilesList(File file) throws IOException, SAXException, ParserConfigurationException
	{
		setup(file);
	}
	
	public RlxCflCandidateFilesList(String systemId) throws IOException, SAXException, ParserConfigurationException
	{
		setup(systemId);
	}
	
	public RlxCflCandidateFilesList(URL url) throws IOException, SAXException, ParserConfigurationException
	{
		setup(url);
	}
	
	public RlxCflCandidateFilesList(InputStream is) throws IOException, SAXException, ParserConfigurationException
	{
		setup(is);
	}
	
	public RlxCflCandidateFilesList(InputSource is) throws IOException, SAXException, ParserConfigurationException
	{
		setup(is);
	}
	
	public RlxCflCandidateFilesList(Reader reader) throws IOException, SAXException, ParserConfigurationException
	{
		setup(reader);
	}
	
	/**
	 * Clones the other object's pool so the two copies do not share it; if obj has no pool, this
	 * object's current pool is kept rather than cleared.
	 */
	public void setup(RlxCflCandidateFilesList obj)
	{
		if (obj.filePool_ != null) this.setFilePool((RlxCflFilePool) obj.getFilePool().clone());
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
	 * Pops the element off the caller's stack, so the caller moves past it.
	 */
	public void setup(RStack stack)
	{
		init(stack.popElement());
	}
	
	/**
	 * If RlxCflFilePool.isMatch rejects the stack, filePool_ keeps whatever value it had, because
	 * nothing here resets it.
	 */
	private void init(Element elem)
	{
		RStack stack = new RStack(elem);
		
		if (RlxCflFilePool.isMatch(stack)) this.setFilePool(new RlxCflFilePool(stack));
	}
	
	public Object clone()
	{
		return new RlxCflCandidateFilesList(this);
	}
	
	/**
	 * The owner document comes from node unless node is itself a Document; the pool, if present,
	 * becomes the only child of the new element.
	 */
	public void makeElement(Node node)
	{
		Document document = (node instanceof Document)? (Document)node : node.getOwnerDocument();

		Element $ = document.createElement(TAG_NAME);
		
		if (filePool_ != null) filePool_.makeElement($);
		
		node.appendChild($);
	}
	
	/**
	 * Converts the file to a URL and parses it through the URL overload.
	 */
	public void setup(File file) throws IOException, SAXException, ParserConfigurationException
	{
		setup(file.toURL());
	}
	
	public void setup(String systemId) throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(systemId, 0));
	}
	
	public void setup(URL url) throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(url, 0));
	}
	
	public void setup(InputStream is) throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(is, 0));
	}
	
	public void setup(InputSource is) throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(is, 0));
	}
	
	public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(reader, 0));
	}
	
	/**
	 * Returns a new Document whose only top-level child is this element.
	 */
	public Document makeDocument() throws ParserConfigurationException
	{
		Document $ = UJAXP.makeDocument();
		makeElement($);
		return $;
	}
	
	public final RlxCflFilePool getFilePool() { return filePool_; }
	
	/**
	 * Stores the reference without copying it; null removes the pool from all output.
	 */
	public final void setFilePool(RlxCflFilePool data) 
	{
		this.filePool_ = data;
	}
	
	/**
	 * Example: with no pool this returns <CandidateFilesList></CandidateFilesList>.
	 */
	public String makeTextDocument()
	{
		StringBuffer buf = new StringBuffer();
		makeTextElement(buf);
		return new String(buf);
	}
	
	public void makeTextElement(StringBuffer buf)
	{
		buf.append("<"); buf.append(TAG_NAME);
		buf.append(">");
		
		if (filePool_ != null) filePool_.makeTextElement(buf);
		
		buf.append("</"); buf.append(TAG_NAME); buf.append(">");
	}
	
	/**
	 * Writes the same markup as the StringBuffer form straight to the writer; I/O errors propagate
	 * to the caller.
	 */
	public void makeTextElement(Writer writer) throws IOException
	{
		writer.write("<"); writer.write(TAG_NAME);
		writer.write(">");
		
		if (filePool_ != null) filePool_.makeTextElement(writer);
		
		writer.write("</"); writer.write(TAG_NAME); writer.write(">");
	}
	
	public void makeTextElement(PrintWriter pw)
	{
		pw.print("<"); pw.print(TAG_NAME);
		pw.print(">");
		
		if (filePool_ != null) filePool_.makeTextElement(pw);
		
		pw.print("</"); pw.print(TAG_NAME); pw.print(">");
	}
	
	/**
	 * The element has no attributes, so these hooks write nothing.
	 */
	public void makeTextAttribute(StringBuffer buf)
	{
	}
	
	public void makeTextAttribute(Writer writer) throws IOException
	{
	}
	
	public void makeTextAttribute(PrintWriter pw)
	{
	}
	
	/**
	 * Any exception raised while building the text falls back to Object.toString.
	 */
	public String toString()
	{
		try {
			return makeTextDocument();
		}
		catch (Exception e) { }
		return super.toString();
	}
	
	/**
	 * Requires the tag name, a successful RlxCflFilePool.isMatchHungry call, and then
	 * stack.isEmptyElement; an element without an accepted pool fails here, even though init would
	 * accept it and leave the pool unset.
	 */
	public static boolean isMatch(Element elem)
	{
		if (!URelaxer.isTargetElement(elem, TAG_NAME)) return false;
		RStack stack = new RStack(elem);
		{
			int flg = 0;
			if (!RlxCflFilePool.isMatchHungry(stack)) return false;
			flg = 1;
		}
		if (!stack.isEmptyElement()) return false;
		return true;
	}
	
	/**
	 * Peeks without popping, so the stack is left unchanged; a null top means there is no element
	 * left to test.
	 */
	public static boolean isMatch(RStack stack)
	{
		Element elem = stack.peekElement();
		if (elem == null) return false;
		return isMatch(elem);
	}
	
	/**
	 * Pops the element only when it matches, so a parent's isMatch can step through its children.
	 */
	public static boolean isMatchHungry(RStack stack)
	{
		Element elem = stack.peekElement();
		if (elem == null) return false;
		if (isMatch(elem)) { stack.popElement(); return true; }
		return false;
	}
	
	/**
	 * Null when there is no pool; every output method checks for null before delegating to it.
	 */
	private RlxCflFilePool filePool_;
};
