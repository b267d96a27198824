/*
 * Maps a SeparationSpec element of its namespace to a Java object with two optional unqualified
 * attributes, Name and Class, and no children. Input sources are parsed by UJAXP into a Document
 * whose root element reaches init, which records namespace declarations and reads both attributes
 * as strings. makeElement builds a DOM element and the makeTextElement variants write markup text,
 * each adding an attribute only when its field is non-null and taking the element prefix from
 * rNSContext_. The static isMatch methods test an element or stack position without building an
 * object.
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

public class SeparationSpec implements
		Serializable, Cloneable, IRNSContainer, IRNode
{
	/**
	 * Namespace context for this object: filled from the parsed element's declarations, and used
	 * on output for the element prefix and namespace mappings.
	 */
	private RNSContext rNSContext_ = new RNSContext(
		this, "http://www.CIP4.org/JDFSchema_1_1"
	);
	/**
	 * Value of the Name attribute; when null, it is left out of both DOM and text output.
	 */
	private String name_;
	/**
	 * Value of the Class attribute; when null, it is left out of both DOM and text output.
	 */
	private String attClass_;
	private IRNode parentRNode_;

	public SeparationSpec()
	{
	}
	public SeparationSpec(SeparationSpec src)
	{
		setup(src);
	}

	public SeparationSpec(RStack stack)
	{
		setup(stack);
	}
	public SeparationSpec(Document contextDocument)
	{
		setup(contextDocument.getDocumentElement());
	}
	public SeparationSpec(Element contextElement)
	{
		setup(contextElement);
	}
	public SeparationSpec(File fileTarget)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(fileTarget);
	}
	public SeparationSpec(String systemId)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(systemId);
	}
	public SeparationSpec(URL url)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(url);
	}
	public SeparationSpec(InputStream in)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(in);
	}
	public SeparationSpec(InputSource in)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(in);
	}
	public SeparationSpec(Reader in)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(in);
	}
	/**
	 * Copies both attribute values, whose strings are then shared; the namespace context and
	 * parent are not copied, so the copy keeps its own fresh context.
	 */
	public void setup(SeparationSpec src)
	{
		setName(src.getName());
		setAttClass(src.getAttClass());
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
	 * Pops the next element from the caller's stack and binds to it, so the caller's stack moves
	 * past this element.
	 */
	public void setup(RStack stack)
	{
		init(stack.popElement());
	}
	/**
	 * Both attributes are read with no namespace, the same form makeElement writes them in; any
	 * child content of contextElement is ignored.
	 */
	private void init(Element contextElement)
	{
		RStack stack = new RStack(contextElement);
		rNSContext_.declareNamespace(contextElement);
		name_ = URelaxer.getAttributePropertyAsString(contextElement, "Name");
		attClass_ = URelaxer.getAttributePropertyAsString(contextElement, "Class");
	}
	/**
	 * Copy through the copy constructor, with a fresh namespace context and no parent.
	 */
	public Object clone()
	{
		return new SeparationSpec(this);
	}

	/**
	 * Creates the element in parent's owner document, or in parent itself when it is a Document.
	 * Only the non-null attributes are set, without a namespace, and the element is then appended
	 * to parent.
	 */
	public void makeElement(Node parent)
	{
		Document document;
		if ( parent instanceof Document ) document = (Document)parent;
			else document = parent.getOwnerDocument();
		Element element = document.createElementNS(
			"http://www.CIP4.org/JDFSchema_1_1", "SeparationSpec"
		);
		rNSContext_.setupNamespace(element);
		if ( name_ != null )
		{
			URelaxer.setAttributePropertyByString(
				element, "Name", name_
			);
		}
		if ( attClass_ != null )
		{
			URelaxer.setAttributePropertyByString(
				element, "Class", attClass_
			);
		}
		parent.appendChild(element);
	}

	public void setup(File fileTarget)
	  throws IOException, SAXException, ParserConfigurationException
	{
		setup(fileTarget.toURL());
	}

	/**
	 * Like every parsing overload here, parses with UJAXP and binds to the document's root
	 * element; parse and I/O errors reach the caller.
	 */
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
	 * Builds a new Document whose root element is this SeparationSpec.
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

	public final String getName()
	{
		return name_;
	}
	public final void setName(String name)
	{
		name_ = name;
	}
	public final String getAttClass()
	{
		return attClass_;
	}
	public final void setAttClass(String attClass)
	{
		attClass_ = attClass;
	}
	public String makeTextDocument()
	{
		StringBuffer buffer = new StringBuffer();
		makeTextElement(buffer);
		return new String(buffer);
	}
	/**
	 * Writes a start tag with the context's prefix and namespace mappings, then Name and Class in
	 * that order with escaped values, then an explicit end tag. For example, with Name set and
	 * Class null, only the Name attribute appears. Attribute names go to makeQName with an empty
	 * namespace URI, the same unqualified form used when reading.
	 */
	public void makeTextElement(StringBuffer buffer)
	{
		String prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
	
	
		buffer.append("<");
		URelaxer.makeQName(prefix, "SeparationSpec", buffer);
	
		rNSContext_.makeNSMappings(buffer);
		if ( name_ != null )
		{
			buffer.append(" ");
			rNSContext_.makeQName("", "Name", buffer);
			buffer.append("=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			buffer.append("\"");
		}
		if ( attClass_ != null )
		{
			buffer.append(" ");
			rNSContext_.makeQName("", "Class", buffer);
			buffer.append("=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getAttClass())));
			buffer.append("\"");
		}
		buffer.append(">");
		buffer.append("</");
		URelaxer.makeQName(prefix, "SeparationSpec", buffer);
	
		buffer.append(">");
	
	
	}
	/**
	 * Same sequence as the StringBuffer version, written to a Writer; its IOException passes to
	 * the caller.
	 */
	public void makeTextElement(Writer out) throws IOException
	{
		String prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
	
	
		out.write("<");
		URelaxer.makeQName(prefix, "SeparationSpec", out);
	
		rNSContext_.makeNSMappings(out);
		if ( name_ != null )
		{
			out.write(" ");
			rNSContext_.makeQName("", "Name", out);
			out.write("=\"");
			out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			out.write("\"");
		}
		if ( attClass_ != null )
		{
			out.write(" ");
			rNSContext_.makeQName("", "Class", out);
			out.write("=\"");
			out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getAttClass())));
			out.write("\"");
		}
		out.write(">");
		out.write("</");
		URelaxer.makeQName(prefix, "SeparationSpec", out);
	
		out.write(">");
	
	
	}
	/**
	 * Same sequence for a PrintWriter, which records write errors in its own error state instead
	 * of throwing.
	 */
	public void makeTextElement(PrintWriter out)
	{
		String prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
	
	
		out.print("<");
		URelaxer.makeQName(prefix, "SeparationSpec", out);
	
		rNSContext_.makeNSMappings(out);
		if ( name_ != null )
		{
			out.print(" ");
			rNSContext_.makeQName("", "Name", out);
			out.print("=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			out.print("\"");
		}
		if ( attClass_ != null )
		{
			out.print(" ");
			rNSContext_.makeQName("", "Class", out);
			out.print("=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getAttClass())));
			out.print("\"");
		}
		out.print(">");
		out.print("</");
		URelaxer.makeQName(prefix, "SeparationSpec", out);
	
		out.print(">");
	
	
	}
        /**
         * Writes nothing to the given target.
         */
        public void makeTextAttribute(StringBuffer buffer) { return; }
	public void makeTextAttribute(Writer out) throws IOException { return; }
	public void makeTextAttribute(PrintWriter out) { return; }
	/**
	 * Returns the Name value passed through URelaxer.getString, as the text writers do before
	 * escaping.
	 */
	public String getNameAsString()
	{
		return URelaxer.getString(getName());
	}

	public String getAttClassAsString()
	{
		return URelaxer.getString(getAttClass());
	}

	public void setNameByString(String string)
	{
		setName(string);
	}

	public void setAttClassByString(String string)
	{
		setAttClass(string);
	}



	/**
	 * Returns the XML text, or Object's default string if building it throws.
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
	 * SeparationSpec holds no child nodes, so this always returns an empty array.
	 */
	public IRNode[] rGetRNodes()
	{
		List list = new ArrayList();
		return (IRNode[])list.toArray(new IRNode[list.size()]);
	}



	/**
	 * The element must be SeparationSpec in this class's namespace, and a fresh stack over it must
	 * pass isEmptyElement at once, since no children are consumed first; attribute values are not
	 * checked here.
	 */
	public static boolean isMatch(Element element)
	{
		if ( !URelaxer2.isTargetElement(
			element, "http://www.CIP4.org/JDFSchema_1_1", "SeparationSpec" ) )
		{
			return false;
		}
	
		RStack stack = new RStack(element);
	
		if ( !stack.isEmptyElement() ) return false;
	
		return true;
	}

	/**
	 * Peeks without popping; an empty stack gives false.
	 */
	public static boolean isMatch(RStack stack)
	{
		Element element = stack.peekElement();
		if ( element == null ) return false;
	
	
		return isMatch(element);
	}

	/**
	 * Pops the element only when it matches, so a caller can consume a run of SeparationSpec
	 * siblings in a loop.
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
