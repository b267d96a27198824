/*
 * Holds one ParameterFileList XML element: a FileType attribute string and an ordered list of
 * RlxClassifier children. Every input source (file, URL, system ID, stream, InputSource or reader)
 * is parsed by UJAXP into a Document and then reaches init through setup(Element); init reads the
 * attribute and builds classifiers from a stack of child elements. The write side mirrors this:
 * makeElement builds DOM nodes, and the makeTextElement overloads print the same markup, each
 * delegating to the classifiers in list order. The static isMatch methods test an element's shape
 * without building an object.
 */
package jp.co.pelvalix.egleg.rlx.appsetinfo;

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

public class RlxParameterFileList implements Serializable, Cloneable 
{
	public static final String TAG_NAME = "ParameterFileList";
	public static final String ATTR_NAME_FileType = "FileType";
	
	public RlxParameterFileList()
	{
		// An empty FileType is still written out as an attribute by makeElement and the text
		// writers, because they skip it only when it is null.
		fileType_ = "";
	}
	
	public RlxParameterFileList(RlxParameterFileList obj)
	{
		setup(obj);
	}
	
	public RlxParameterFileList(RStack stack)
	{
		setup(stack);
	}
	
	public RlxParameterFileList(Document doc)
	{
		setup(doc);
	}
	
	public RlxParameterFileList(Element elem)
	{
		setup(elem);
	}
	
	public RlxParameterFileList(File file) throws IOException, SAXException, ParserConfigurationException
	{
		setup(file);
	}
	
	public RlxParameterFileList(String systemId) throws IOException, SAXException, ParserConfigurationException
	{
		setup(systemId);
	}
	
	public RlxParameterFileList(URL url) throws IOException, SAXException, ParserConfigurationException
	{
		setup(url);
	}
	
	public RlxParameterFileList(InputStream is) throws IOException, SAXException, ParserConfigurationException
	{
		setup(is);
	}
	
	public RlxParameterFileList(InputSource is) throws IOException, SAXException, ParserConfigurationException
	{
		setup(is);
	}
	
	public RlxParameterFileList(Reader reader) throws IOException, SAXException, ParserConfigurationException
	{
		setup(reader);
	}
	
	/**
	 * Copies another instance: the FileType string is shared, and each classifier is cloned so
	 * that the two lists can change independently. Clearing first makes this a replacement rather
	 * than an append when it is called on an existing object.
	 */
	public void setup(RlxParameterFileList obj)
	{
		this.setFileType(obj.getFileType());
		this.classifier_.clear();
		final int size = obj.classifier_.size();
		for (int i=0; i<size; ++i)
			this.addClassifier((RlxClassifier) obj.getClassifier(i).clone());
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
	 * Pops the element off the caller's stack, so the caller's stack moves past this element.
	 */
	public void setup(RStack stack)
	{
		init(stack.popElement());
	}
	
	/**
	 * Reads FileType, then builds a classifier for each leading child that RlxClassifier.isMatch
	 * accepts; the loop stops at the first child that does not match, and any later children are
	 * not read.
	 */
	private void init(Element elem)
	{
		RStack stack = new RStack(elem);
		
		fileType_ = URelaxer.getAttributePropertyAsString(elem, ATTR_NAME_FileType);
		
		// Clearing here means that calling setup again on an existing object replaces its
		// classifiers instead of appending to them.
		this.classifier_.clear();
		
		while (RlxClassifier.isMatch(stack))
			addClassifier(new RlxClassifier(stack));
	}
	
	public Object clone()
	{
		return new RlxParameterFileList(this);
	}
	
	public void makeElement(Node node)
	{
		// A Document passed in directly is used as the owner; any other node supplies its owner
		// document, so the new element is created in the same tree it is appended to.
		Document document = (node instanceof Document)? (Document)node : node.getOwnerDocument();

		Element $ = document.createElement(TAG_NAME);
		if (fileType_ != null) URelaxer.setAttributePropertyByString($, ATTR_NAME_FileType, fileType_);
		
		{
			final int size = classifier_.size();
			// Children are appended in list order, so the written order matches the index order of
			// getClassifier(int).
			for (int i=0; i<size; ++i)
				((RlxClassifier)classifier_.get(i)).makeElement($);
		}
		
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
	
	public final String getFileType() { return fileType_; }
	
	public final void setFileType(String fileType)
	{
		this.fileType_ = fileType;
	}
	
	/**
	 * Returns a new array, so changing its slots does not alter the internal list; the
	 * RlxClassifier objects themselves are shared.
	 */
	public final RlxClassifier[] getClassifier() 
	{
		RlxClassifier[] $ = new RlxClassifier[classifier_.size()];
		$ = (RlxClassifier[]) classifier_.toArray($);
		return $;
	}
	
	/**
	 * Replaces the whole list with the array's entries, in order.
	 */
	public final void setClassifier(RlxClassifier[] data) 
	{
		classifier_.clear();
		final int size = data.length;
		for (int i=0; i<size; ++i)
			addClassifier(data[i]);
	}
	
	/**
	 * Replaces the list with exactly one element.
	 */
	public final void setClassifier(RlxClassifier data) 
	{
		classifier_.clear();
		addClassifier(data);
	}
	
	public final void addClassifier(RlxClassifier data) 
	{
		classifier_.add(data);
	}
	
	/**
	 * Appends to the current list, unlike setClassifier(RlxClassifier[]), which replaces it.
	 */
	public final void addClassifier(RlxClassifier[] data)
	{ 
		final int size = data.length;
		for (int i=0; i<size; ++i)
			addClassifier(data[i]); 
	}
	
	public final int sizeClassifier() { return classifier_.size(); }
	
	/**
	 * An index outside 0..sizeClassifier()-1 makes ArrayList throw IndexOutOfBoundsException.
	 */
	public final RlxClassifier getClassifier(int index) { return (RlxClassifier)classifier_.get(index); }
	
	public final void setClassifier(int index, RlxClassifier data) { classifier_.set(index, data); }
	
	public final void addClassifier(int index, RlxClassifier data) { classifier_.add(index, data); }
	
	public final void removeClassifier(int index) { classifier_.remove(index); }
	
	/**
	 * Removes only the first element equal to data, following List.remove(Object).
	 */
	public final void removeClassifier(RlxClassifier data) { classifier_.remove(data); }
	
	public final void clearClassifier() { classifier_.clear(); }
	
	/**
	 * Example: with fileType_ null and no classifiers this returns
	 * <ParameterFileList></ParameterFileList>; with fileType_ "x" it returns <ParameterFileList
	 * FileType="x"></ParameterFileList>.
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
		// The value goes through URelaxer.getString and escapeAttrQuot before it is written
		// between the double quotes.
		if (fileType_ != null) { buf.append(" "); buf.append(ATTR_NAME_FileType); buf.append("=\""); buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getFileType()))); buf.append("\""); }
		buf.append(">");
		
		{
			final int size = classifier_.size();
			for (int i=0; i<size; ++i)
				((RlxClassifier)classifier_.get(i)).makeTextElement(buf);
		}
		
		buf.append("</"); buf.append(TAG_NAME); buf.append(">");
	}
	
	/**
	 * Writes the same markup as the StringBuffer form straight to the writer; I/O errors propagate
	 * to the caller.
	 */
	public void makeTextElement(Writer writer) throws IOException
	{
		writer.write("<"); writer.write(TAG_NAME);
		if (fileType_ != null) { writer.write(" "); writer.write(ATTR_NAME_FileType); writer.write("=\""); writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getFileType()))); writer.write("\""); }
		writer.write(">");
		
		{
			final int size = classifier_.size();
			for (int i=0; i<size; ++i)
				((RlxClassifier)classifier_.get(i)).makeTextElement(writer);
		}
		
		writer.write("</"); writer.write(TAG_NAME); writer.write(">");
	}
	
	/**
	 * PrintWriter methods do not throw IOException, so a write failure is not reported to this
	 * method's caller.
	 */
	public void makeTextElement(PrintWriter pw)
	{
		pw.print("<"); pw.print(TAG_NAME);
		if (fileType_ != null) { pw.print(" "); pw.print(ATTR_NAME_FileType); pw.print("=\""); pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getFileType()))); pw.print("\""); }
		pw.print(">");
		
		{
			final int size = classifier_.size();
			for (int i=0; i<size; ++i)
				((RlxClassifier)classifier_.get(i)).makeTextElement(pw);
		}
		
		pw.print("</"); pw.print(TAG_NAME); pw.print(">");
	}
	
	/**
	 * The one attribute is written inline by makeTextElement, so these attribute hooks write
	 * nothing.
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
	
	public String getFileTypeAsString() { return URelaxer.getString(getFileType()); }
	
	public void setFileTypeByString(String fileType)
	{
		this.setFileType(fileType);
	}
	
	/**
	 * Any exception raised while building the text falls back to Object.toString, so serialization
	 * exceptions do not escape toString.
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
	 * Stricter than init: after the tag-name check, the first RlxClassifier.isMatchHungry call
	 * must succeed, and the stack must then report isEmptyElement. An element whose first child is
	 * not accepted is rejected here, even though init would accept it with zero classifiers.
	 */
	public static boolean isMatch(Element elem)
	{
		if (!URelaxer.isTargetElement(elem, TAG_NAME)) return false;
		RStack stack = new RStack(elem);
		{
			int flg = 0;
			if (!RlxClassifier.isMatchHungry(stack)) return false;
			flg = 1;
			while(RlxClassifier.isMatchHungry(stack)){flg=1;}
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
	 * Pops the element only when it matches, which lets a parent's isMatch walk through its
	 * children one at a time.
	 */
	public static boolean isMatchHungry(RStack stack)
	{
		Element elem = stack.peekElement();
		if (elem == null) return false;
		if (isMatch(elem)) { stack.popElement(); return true; }
		return false;
	}
	
	private String fileType_;
	/**
	 * A raw List of RlxClassifier instances; the accessors cast on the way out.
	 */
	private List classifier_ = new ArrayList();
};
