/*
 * Represents one Argument XML element with two string attributes, Index and Value, and converts it
 * to and from DOM trees and markup text. Parsed inputs go through UJAXP to a Document, then to its
 * root element, from which init reads both attributes. Output through makeElement or the
 * makeTextElement methods writes each attribute only when its field is non-null, and never writes
 * child content. isMatch accepts only an element named Argument whose content is empty.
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

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class RlxArgument
	implements Serializable,
		Cloneable
{
	
	/**
	 * Starts as "" in the no-argument constructor; setters accept null, which drops the Index
	 * attribute from output.
	 */
	private String index_;
	
	/**
	 * Same rule as index_: null drops the Value attribute from output, while "" writes an empty
	 * one.
	 */
	private String value_;
	
	
	/**
	 * Creates a new instance.
	 */
	public RlxArgument()
	{
		index_ = "";
		value_ = "";
	}
	
	public RlxArgument(RlxArgument o)
	{
		this();
		setup(o);
	}
	
	public RlxArgument(RStack stack)
	{
		this();
		setup(stack);
	}
	
	public RlxArgument(Document document)
	{
		this();
		setup(document);
	}
	
	public RlxArgument(Element element)
	{
		this();
		setup(element);
	}
	
	public RlxArgument(File fileObject)
		throws IOException, SAXException, ParserConfigurationException
	{
		this();
		setup(fileObject);
	}
	
	public RlxArgument(String fileName)
		throws IOException, SAXException, ParserConfigurationException
	{
		this();
		setup(fileName);
	}
	
	public RlxArgument(URL fileURL)
		throws IOException, SAXException, ParserConfigurationException
	{
		this();
		setup(fileURL);
	}
	
	public RlxArgument(InputStream in)
		throws IOException, SAXException, ParserConfigurationException
	{
		this();
		setup(in);
	}
	
	public RlxArgument(InputSource inputSource)
		throws IOException, SAXException, ParserConfigurationException
	{
		this();
		setup(inputSource);
	}
	
	public RlxArgument(Reader reader)
		throws IOException, SAXException, ParserConfigurationException
	{
		this();
		setup(reader);
	}
	
	
	/**
	 * Copying the references gives an independent copy, because String is immutable.
	 */
	public void setup(RlxArgument o)
	{
		setIndex(o.getIndex());
		setValue(o.getValue());
	}
	
	public void setup(Document document)
	{
		setup(document.getDocumentElement());
	}
	
	public void setup(Element element)
	{
		init(element);
	}
	
	public void setup(RStack stack)
	{
		init(stack.popElement());
	}
	
	/**
	 * Only the element's own attributes are read; its child content is not examined.
	 */
	private void init(Element element)
	{
		RStack stack = new RStack(element);
		
		index_ = URelaxer.getAttributePropertyAsString(element, "Index");
		value_ = URelaxer.getAttributePropertyAsString(element, "Value");
	}
	
	public Object clone()
	{
		return new RlxArgument(this);
	}
	
	/**
	 * A null field omits that attribute, while "" still writes it with an empty value. For
	 * example, index_ "1" and value_ null give an Argument element with only Index.
	 */
	public void makeElement(Node parentNode)
	{
		Document document;
		if (parentNode instanceof Document) {
			document = (Document)parentNode;
		} else {
			document = parentNode.getOwnerDocument();
		}
		Element element = document.createElement("Argument");
		
		if (index_ != null) {
			URelaxer.setAttributePropertyByString(element, "Index", index_);
		}
		if (value_ != null) {
			URelaxer.setAttributePropertyByString(element, "Value", value_);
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
	
	public Document makeDocument()
		throws ParserConfigurationException
	{
		Document document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}
	
	public final String getIndex()
	{
		return index_;
	}
	
	public final void setIndex(String index)
	{
		index_ = index;
	}
	
	public final String getValue()
	{
		return value_;
	}
	
	public final void setValue(String value)
	{
		value_ = value;
	}
	
	public String makeTextDocument()
	{
		StringBuffer sb = new StringBuffer();
		makeTextElement(sb);
		return new String(sb);
	}
	
	/**
	 * Values pass through escapeAttrQuot because they sit inside double quotes. Index "2" and
	 * Value "abc" give <Argument Index="2" Value="abc"></Argument>, always with an explicit close
	 * tag.
	 */
	public void makeTextElement(StringBuffer sb)
	{
		sb.append("<").append("Argument");
		
		if (index_ != null) {
			sb.append(" ");
			sb.append("Index=");
			sb.append("\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getIndex())));
			sb.append("\"");
		}
		
		if (value_ != null) {
			sb.append(" ");
			sb.append("Value=");
			sb.append("\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getValue())));
			sb.append("\"");
		}
		
		sb.append(">");
		sb.append("</").append("Argument").append(">");
	}
	
	/**
	 * Writes the same markup as the StringBuffer version, and passes on any IOException from the
	 * writer.
	 */
	public void makeTextElement(Writer writer)
		throws java.io.IOException
	{
		writer.write("<");
		writer.write("Argument");
		
		if (index_ != null) {
			writer.write(" ");
			writer.write("Index=");
			writer.write("\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getIndex())));
			writer.write("\"");
		}
		
		if (value_ != null) {
			writer.write(" ");
			writer.write("Value=");
			writer.write("\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getValue())));
			writer.write("\"");
		}
		
		writer.write(">");
		writer.write("</");
		writer.write("Argument");
		writer.write(">");
	}
	
	/**
	 * Same markup again; PrintWriter reports errors through its own state instead of throwing.
	 */
	public void makeTextElement(PrintWriter writer)
	{
		writer.print("<");
		writer.print("Argument");
		
		if (index_ != null) {
			writer.print(" ");
			writer.print("Index=");
			writer.print("\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getIndex())));
			writer.print("\"");
		}
		
		if (value_ != null) {
			writer.print(" ");
			writer.print("Value=");
			writer.print("\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getValue())));
			writer.print("\"");
		}
		
		writer.print(">");
		writer.print("</");
		writer.print("Argument");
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
	 * Both AsString getters route the stored field through URelaxer.getString.
	 */
	public String getIndexAsString()
	{
		return URelaxer.getString(getIndex());
	}
	
	public String getValueAsString()
	{
		return URelaxer.getString(getValue());
	}
	
	/**
	 * Both ByString setters store the string unchanged, exactly as the plain setters do.
	 */
	public void setIndexByString(String index)
	{
		setIndex(index);
	}
	
	public void setValueByString(String value)
	{
		setValue(value);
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
	 * Checks the element name first, then rejects any element whose content is not empty.
	 */
	public static boolean isMatch(Element element)
	{
		if (!URelaxer.isTargetElement(element, "Argument")) {
			return false;
		}
		RStack stack = new RStack(element);
		boolean flag = false;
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
	 * Pops the element only when it matches, so a failed check leaves the caller's stack
	 * unchanged.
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
