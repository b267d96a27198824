/*
 * Maps one ThumbnailFile element of its namespace to a Java object, and back again. The object
 * holds an optional namespace-qualified FormatName attribute and an ordered list of FileSpec
 * children. Input from a file, URL, stream, reader or system id is parsed by UJAXP into a DOM
 * Document whose root element reaches init, which records namespace declarations, reads the
 * attribute and builds a FileSpec for each matching child in turn. Output is either DOM nodes from
 * makeElement or markup text from the makeTextElement variants; both take prefixes from
 * rNSContext_ and write children in list order. Every non-null FileSpec that enters the list
 * through the add and set methods gets this object as its parent node.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.rlx;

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

public class ScrThumbnailFile implements
		Serializable, Cloneable, IRNSContainer, IRNode
{
	/**
	 * Namespace context bound to this object. init fills it from the parsed element's
	 * declarations, and the output methods use it to choose prefixes and write namespace mappings,
	 * so replacing it through rSetRNSContext changes the prefixes of later output.
	 */
	private RNSContext rNSContext_ = new RNSContext(
		this, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0"
	);
	private String scrFormatName_;
	/**
	 * FileSpec children in document order; every output method walks it by index, so the order
	 * here is the order of the written child elements. addFileSpec also stores null entries.
	 */
	private List fileSpec_ = new ArrayList();
	/**
	 * Parent in the node tree; it changes only through rSetParentRNode and stays null for a root
	 * object.
	 */
	private IRNode parentRNode_;

	public ScrThumbnailFile()
	{
	}
	public ScrThumbnailFile(ScrThumbnailFile src)
	{
		setup(src);
	}

	public ScrThumbnailFile(RStack stack)
	{
		setup(stack);
	}
	public ScrThumbnailFile(Document contextDocument)
	{
		setup(contextDocument.getDocumentElement());
	}
	public ScrThumbnailFile(Element contextElement)
	{
		setup(contextElement);
	}
	public ScrThumbnailFile(File fileTarget)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(fileTarget);
	}
	public ScrThumbnailFile(String systemId)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(systemId);
	}
	public ScrThumbnailFile(URL url)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(url);
	}
	public ScrThumbnailFile(InputStream in)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(in);
	}
	public ScrThumbnailFile(InputSource in)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(in);
	}
	public ScrThumbnailFile(Reader in)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(in);
	}
	/**
	 * Copies FormatName and a clone of each FileSpec from src, replacing the current children, so
	 * later edits to either object's children do not reach the other. The namespace context and
	 * parent are not copied, and a null entry in src's list makes the clone call throw
	 * NullPointerException.
	 */
	public void setup(ScrThumbnailFile src)
	{
		setScrFormatName(src.getScrFormatName());
		fileSpec_.clear();
		for ( int i = 0, length = src.fileSpec_.size(); i < length; ++i )
		{
			addFileSpec(
				(FileSpec)src.getFileSpec(i).clone()
			);
		}
	} 
	public void setup(Document contextDocument)
	{
		setup(contextDocument.getDocumentElement());
	}
	public void setup(Element contextElement)
	{
		init(contextElement);
	}
	/**
	 * Pops the next element off the caller's stack and binds to it, so a parent parsing its
	 * children moves past this element.
	 */
	public void setup(RStack stack)
	{
		init(stack.popElement());
	}
	/**
	 * Resets state from contextElement. The loop builds FileSpec objects from consecutive leading
	 * children for as long as FileSpec.isMatch accepts the next one. Each FileSpec(stack) must
	 * take its element off the stack, or the loop would not end, and children after the first
	 * non-matching one are not read.
	 */
	private void init(Element contextElement)
	{
		RStack stack = new RStack(contextElement);
		rNSContext_.declareNamespace(contextElement);
		scrFormatName_ = URelaxer2.getAttributePropertyAsString(
			contextElement, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "FormatName"
		);
		fileSpec_.clear();
		for ( ;
		FileSpec.isMatch(stack)
		; )
		{
			addFileSpec(new FileSpec(stack));
		}
	}
	/**
	 * Deep copy through the copy constructor: the new object gets its own FileSpec clones, a fresh
	 * namespace context and no parent.
	 */
	public Object clone()
	{
		return new ScrThumbnailFile(this);
	}

	/**
	 * Creates the element in parent's owner document, or in parent itself when it is a Document,
	 * and adds FormatName only when set. Each FileSpec then appends its own element as a child,
	 * and the finished element is appended to parent last.
	 */
	public void makeElement(Node parent)
	{
		Document document;
		if ( parent instanceof Document ) document = (Document)parent;
			else document = parent.getOwnerDocument();
		Element element = document.createElementNS(
			"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "ThumbnailFile"
		);
		rNSContext_.setupNamespace(element);
		if ( scrFormatName_ != null )
		{
			URelaxer2.setAttributePropertyByString(
				element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "FormatName",
				scrFormatName_, rNSContext_
			);
		}
		for ( int i = 0, length = fileSpec_.size(); i < length; ++i )
		{
			FileSpec obj = (FileSpec)fileSpec_.get(i);
			obj.makeElement(element);
		}
		parent.appendChild(element);
	}

	/**
	 * Converts the file to a URL and parses it like any other URL source; each parsing overload
	 * below passes parse and I/O errors to the caller unchanged.
	 */
	public void setup(File fileTarget)
	  throws IOException, SAXException, ParserConfigurationException
	{
		setup(fileTarget.toURL());
	}

	public void setup(String systemId)
	  throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(systemId, 2));
	}

	public void setup(URL url)
	  throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(url, 2));
	}

	public void setup(InputStream in)
	  throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(in, 2));
	}

	public void setup(InputSource in)
	  throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(in, 2));
	}

	public void setup(Reader in)
	  throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(in, 2));
	}

	/**
	 * Creates an empty Document and makes this object its root element.
	 */
	public Document makeDocument() throws ParserConfigurationException
	{
		Document document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}
        public final RNSContext rGetRNSContext() { return rNSContext_; }
	public final void rSetRNSContext(RNSContext rNSContext)
	{
		rNSContext_ = rNSContext;
	}

	public final String getScrFormatName()
	{
		return scrFormatName_;
	}
	public final void setScrFormatName(String scrFormatName)
	{
		scrFormatName_ = scrFormatName;
	}
	/**
	 * Returns a new array of the current children: changing the array leaves the list alone, but
	 * the FileSpec objects themselves are shared.
	 */
	public final FileSpec[] getFileSpec()
	{
		FileSpec[] array = new FileSpec[fileSpec_.size()];
		array = (FileSpec[])fileSpec_.toArray(array);
		return array;
	}
	/**
	 * Replaces all children with the array's entries in order and sets this object as each one's
	 * parent.
	 */
	public final void setFileSpec(FileSpec[] array)
	{
		fileSpec_.clear();
		for ( int i = 0; i < array.length; ++i )
		{
			addFileSpec(array[i]);
		}
	
		for ( int i = 0; i < array.length; ++i )
		{
			array[i].rSetParentRNode(this);
		}
	}

	public final void setFileSpec(FileSpec obj)
	{
		fileSpec_.clear();
		addFileSpec(obj);
	
		if ( obj != null ) obj.rSetParentRNode(this);
	}


	/**
	 * Appends obj after the existing children; a null obj is stored but gets no parent.
	 */
	public final void addFileSpec(FileSpec obj)
	{
		fileSpec_.add(obj);
	
		if ( obj != null ) obj.rSetParentRNode(this);
	}


	public final void addFileSpec(FileSpec[] array)
	{
		for ( int i = 0; i < array.length; ++i )
		{
			addFileSpec(array[i]);
		}
	
		for ( int i = 0; i < array.length; ++i )
		{
			array[i].rSetParentRNode(this);
		}
	}

	public final int sizeFileSpec() { return fileSpec_.size(); }

	public final FileSpec getFileSpec(int index)
	{
		return (FileSpec)fileSpec_.get(index);
	}
	/**
	 * Replaces the child at index, and the FileSpec that was there keeps its old parent reference;
	 * an out-of-range index throws IndexOutOfBoundsException from the list.
	 */
	public final void setFileSpec(int index, FileSpec obj)
	{
		fileSpec_.set(index, obj);
	
		if ( obj != null ) obj.rSetParentRNode(this);
	}

	public final void addFileSpec(int index, FileSpec obj)
	{
		fileSpec_.add(index, obj);
	
		if ( obj != null ) obj.rSetParentRNode(this);
	}


	/**
	 * Removes by position; the removed FileSpec keeps this object as its parent.
	 */
	public final void removeFileSpec(int index)
	{
		fileSpec_.remove(index);
	
	}

	/**
	 * Removes the first entry equal to obj under List.remove's equals test.
	 */
	public final void removeFileSpec(FileSpec obj)
	{
		fileSpec_.remove(obj);
	
	}

	public final void clearFileSpec()
	{
		fileSpec_.clear();
	}

	public String makeTextDocument()
	{
		StringBuffer buffer = new StringBuffer();
		makeTextElement(buffer);
		return new String(buffer);
	}
	/**
	 * Writes a start tag with the prefix from rNSContext_, then the namespace mappings and the
	 * escaped FormatName when set. Each FileSpec's own text follows, then an explicit end tag that
	 * is written even when there are no children. The Writer and PrintWriter overloads below
	 * produce the same sequence.
	 */
	public void makeTextElement(StringBuffer buffer)
	{
		String prefix = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
	
	
		buffer.append("<");
		URelaxer.makeQName(prefix, "ThumbnailFile", buffer);
	
		rNSContext_.makeNSMappings(buffer);
		if ( scrFormatName_ != null )
		{
			buffer.append(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "FormatName", buffer);
			buffer.append("=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrFormatName())));
			buffer.append("\"");
		}
		buffer.append(">");
		for ( int i = 0, length = fileSpec_.size(); i < length; ++i )
		{
			FileSpec obj = (FileSpec)fileSpec_.get(i);
			obj.makeTextElement(buffer);
		}
	
		buffer.append("</");
		URelaxer.makeQName(prefix, "ThumbnailFile", buffer);
	
		buffer.append(">");
	
	
	}
	public void makeTextElement(Writer out) throws IOException
	{
		String prefix = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
	
	
		out.write("<");
		URelaxer.makeQName(prefix, "ThumbnailFile", out);
	
		rNSContext_.makeNSMappings(out);
		if ( scrFormatName_ != null )
		{
			out.write(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "FormatName", out);
			out.write("=\"");
			out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrFormatName())));
			out.write("\"");
		}
		out.write(">");
		for ( int i = 0, length = fileSpec_.size(); i < length; ++i )
		{
			FileSpec obj = (FileSpec)fileSpec_.get(i);
			obj.makeTextElement(out);
		}
	
		out.write("</");
		URelaxer.makeQName(prefix, "ThumbnailFile", out);
	
		out.write(">");
	
	
	}
	public void makeTextElement(PrintWriter out)
	{
		String prefix = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
	
	
		out.print("<");
		URelaxer.makeQName(prefix, "ThumbnailFile", out);
	
		rNSContext_.makeNSMappings(out);
		if ( scrFormatName_ != null )
		{
			out.print(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "FormatName", out);
			out.print("=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrFormatName())));
			out.print("\"");
		}
		out.print(">");
		for ( int i = 0, length = fileSpec_.size(); i < length; ++i )
		{
			FileSpec obj = (FileSpec)fileSpec_.get(i);
			obj.makeTextElement(out);
		}
	
		out.print("</");
		URelaxer.makeQName(prefix, "ThumbnailFile", out);
	
		out.print(">");
	
	
	}
        /**
         * Writes nothing to the given target.
         */
        public void makeTextAttribute(StringBuffer buffer) { return; }
	public void makeTextAttribute(Writer out) throws IOException { return; }
	public void makeTextAttribute(PrintWriter out) { return; }
	public String getScrFormatNameAsString()
	{
		return URelaxer.getString(getScrFormatName());
	}

	public void setScrFormatNameByString(String string)
	{
		setScrFormatName(string);
	}



	/**
	 * Returns the XML text; if building it throws, falls back to Object's default string so
	 * toString itself does not throw.
	 */
	public String toString()
	{
		try
		{
			return makeTextDocument();
		}
		catch ( Exception e )
		{
			return super.toString();
		}
	}

	public final IRNode rGetParentRNode() { return parentRNode_; }
	public final void rSetParentRNode(IRNode parentRNode)
	{
		parentRNode_ = parentRNode;
	}
	/**
	 * Returns the FileSpec children as a new IRNode array in list order.
	 */
	public IRNode[] rGetRNodes()
	{
		List list = new ArrayList();
		list.addAll(fileSpec_);
		return (IRNode[])list.toArray(new IRNode[list.size()]);
	}



	/**
	 * Checks the structure without building objects: the element must be ThumbnailFile in this
	 * class's namespace, and after its leading FileSpec children are popped, the rest of the stack
	 * must pass isEmptyElement.
	 */
	public static boolean isMatch(Element element)
	{
		if ( !URelaxer2.isTargetElement(
			element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "ThumbnailFile" ) )
		{
			return false;
		}
	
		RStack stack = new RStack(element);
	
		// consume every leading FileSpec child
		for ( ; FileSpec.isMatchHungry(stack) ; )
		{
		}
		if ( !stack.isEmptyElement() ) return false;
	
		return true;
	}

	/**
	 * Looks at the next element on the stack without removing it; an empty stack gives false.
	 */
	public static boolean isMatch(RStack stack)
	{
		Element element = stack.peekElement();
		if ( element == null ) return false;
	
	
		return isMatch(element);
	}

	/**
	 * Like isMatch, but pops the element on a match, so a caller can loop over a run of
	 * ThumbnailFile siblings.
	 */
	public static boolean isMatchHungry(RStack stack)
	{
		Element element = stack.peekElement();
		if ( element == null ) return false;
	
		if ( isMatch(element) )
		{
			stack.popElement();
			return true;
		}
	
		return false;
	}

}
