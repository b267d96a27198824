/*
 * Maps a Device XML element that has four optional string attributes, Name, Host, Model and Type,
 * to a Java object and back again. Any input, whether document, element, RStack or a file, path,
 * URL, stream, input source or reader parsed into a document, always ends in init, which reads all
 * four attributes at once. Output goes either to a DOM element appended under a given node or to
 * XML text. The DOM and text paths both skip each null field and keep the same attribute order. As
 * the implementer of IRlxEventSourceChoice, it can stand wherever that choice is expected. The
 * static match methods test an element or the top of a stack without building an object.
 */
package jp.co.pelvalix.egleg.rlx.eventlog;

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

@SuppressWarnings("all")
public class RlxDevice implements Serializable, Cloneable, IRlxEventSourceChoice
{

	/** Name 属性 */
	private String name_;

	/** Host 属性 */
	private String host_;

	/** Model 属性 */
	private String model_;

	/** Type 属性 */
	private String type_;

	/**
	 * Only the name starts as an empty string and the other three stay null, so a fresh device
	 * writes <Device Name=""></Device>.
	 */
	public RlxDevice()
	{
		name_ = "";
	}
	public RlxDevice(RlxDevice obj)
	{
		setup(obj);
	}
	public RlxDevice(RStack stack)
	{
		setup(stack);
	}
	public RlxDevice(Document document)
	{
		setup(document.getDocumentElement());
	}
	public RlxDevice(Element element)
	{
		setup(element);
	}
	public RlxDevice(File file) throws IOException, SAXException, ParserConfigurationException
	{
		setup(file);
	}
	public RlxDevice(String filepath) throws IOException, SAXException, ParserConfigurationException
	{
		setup(filepath);
	}
	public RlxDevice(URL url) throws IOException, SAXException, ParserConfigurationException
	{
		setup(url);
	}
	public RlxDevice(InputStream inputStream) throws IOException, SAXException, ParserConfigurationException
	{
		setup(inputStream);
	}
	public RlxDevice(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException
	{
		setup(inputSource);
	}
	public RlxDevice(Reader reader) throws IOException, SAXException, ParserConfigurationException
	{
		setup(reader);
	}
	/**
	 * Copies all four field references; Strings are immutable, so the copy is independent of the
	 * source.
	 */
	public void setup(RlxDevice obj)
	{
		setName(obj.getName());
		setHost(obj.getHost());
		setModel(obj.getModel());
		setType(obj.getType());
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
	 * Consumes the top element, leaving the stack positioned after this device.
	 */
	public void setup(RStack stack)
	{
		Element element = stack.popElement();
		init(element);
	}
	/**
	 * Each field is replaced from its attribute, so a reused object keeps nothing from earlier
	 * setup calls; other attributes and any children are ignored.
	 */
	private void init(Element element)
	{
		RStack stack = new RStack(element);
		name_ = URelaxer.getAttributePropertyAsString(element, "Name");
		host_ = URelaxer.getAttributePropertyAsString(element, "Host");
		model_ = URelaxer.getAttributePropertyAsString(element, "Model");
		type_ = URelaxer.getAttributePropertyAsString(element, "Type");
	}
	/**
	 * Goes through the copy constructor, so the clone shares only immutable strings.
	 */
	public Object clone()
	{
		return (new RlxDevice(this));
	}
	/**
	 * A Document has no owner document, so it is used directly, and this is what makes
	 * makeDocument produce a document with Device as its root.
	 */
	public void makeElement(Node node)
	{
		Document document;
		if (node instanceof Document) {
			document = (Document)node;
		} else {
			document = node.getOwnerDocument();
		}
		Element element = document.createElement("Device");
		// Each null field is left out rather than written as an empty attribute, which keeps null
		// and empty string apart when the element is read back.
		if (name_ != null) {
			URelaxer.setAttributePropertyByString(element, "Name",
												  name_);
		}
		if (host_ != null) {
			URelaxer.setAttributePropertyByString(element, "Host",
												  host_);
		}
		if (model_ != null) {
			URelaxer.setAttributePropertyByString(element, "Model",
												  model_);
		}
		if (type_ != null) {
			URelaxer.setAttributePropertyByString(element, "Type",
												  type_);
		}
		node.appendChild(element);
	}
	/**
	 * Delegates to the URL overload, so file and URL input share the same parsing.
	 */
	public void setup(File file) throws IOException, SAXException, ParserConfigurationException
	{
		setup(file.toURL());
	}
	/**
	 * The path is handed to UJAXP as is; a parse or IO failure propagates to the caller, and no
	 * fields change, since init is never reached.
	 */
	public void setup(String filepath) throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(filepath, 0));
	}
	public void setup(URL url) throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(url, 0));
	}
	public void setup(InputStream inputStream) throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(inputStream, 0));
	}
	public void setup(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(inputSource, 0));
	}
	public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(reader, 0));
	}
	public Document makeDocument() throws ParserConfigurationException
	{
		Document document = UJAXP.makeDocument();
		makeElement(document);
		return (document);
	}
	public final String getName()
	{
		return (name_);
	}
	public final void setName(String name)
	{
		name_ = name;
	}
	public final String getHost()
	{
		return (host_);
	}
	public final void setHost(String host)
	{
		host_ = host;
	}
	public final String getModel()
	{
		return (model_);
	}
	public final void setModel(String model)
	{
		model_ = model;
	}
	public final String getType()
	{
		return (type_);
	}
	public final void setType(String type)
	{
		type_ = type;
	}
	/**
	 * Produces only the element text, with no XML declaration.
	 */
	public String makeTextDocument()
	{
		StringBuffer buf = new StringBuffer();
		makeTextElement(buf);
		return (new String(buf));
	}
	/**
	 * Attributes come out in the fixed order Name, Host, Model, Type, each passed through
	 * escapeAttrQuot; with name d1 and type t only, it gives <Device Name="d1" Type="t"></Device>.
	 */
	public void makeTextElement(StringBuffer buf)
	{
		buf.append("<Device");
		if (name_ != null) {
			buf.append(" Name=\"");
			buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			buf.append("\"");
		}
		if (host_ != null) {
			buf.append(" Host=\"");
			buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getHost())));
			buf.append("\"");
		}
		if (model_ != null) {
			buf.append(" Model=\"");
			buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getModel())));
			buf.append("\"");
		}
		if (type_ != null) {
			buf.append(" Type=\"");
			buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
			buf.append("\"");
		}
		buf.append(">");
		buf.append("</Device>");
	}
	/**
	 * Same output as the buffer overload; an IOException stops it midway, and the partial text
	 * stays in the writer.
	 */
	public void makeTextElement(Writer writer) throws IOException
	{
		writer.write("<Device");
		if (name_ != null) {
			writer.write(" Name=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			writer.write("\"");
		}
		if (host_ != null) {
			writer.write(" Host=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getHost())));
			writer.write("\"");
		}
		if (model_ != null) {
			writer.write(" Model=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getModel())));
			writer.write("\"");
		}
		if (type_ != null) {
			writer.write(" Type=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
			writer.write("\"");
		}
		writer.write(">");
		writer.write("</Device>");

	}
	/**
	 * PrintWriter swallows IO errors, so failures show only through checkError.
	 */
	public void makeTextElement(PrintWriter writer)
	{
		writer.print("<Device");
		if (name_ != null) {
			writer.print(" Name=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			writer.print("\"");
		}
		if (host_ != null) {
			writer.print(" Host=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getHost())));
			writer.print("\"");
		}
		if (model_ != null) {
			writer.print(" Model=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getModel())));
			writer.print("\"");
		}
		if (type_ != null) {
			writer.print(" Type=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
			writer.print("\"");
		}
		writer.print(">");
		writer.print("</Device>");

	}
	public void makeTextAttribute(StringBuffer buf)
	{
	}
	public void makeTextAttribute(Writer writer) throws IOException
	{
	}
	public void makeTextAttribute(PrintWriter writer)
	{
	}
	/**
	 * Read the values through URelaxer.getString instead of returning the raw fields, the same
	 * step the text output uses before escaping.
	 */
	public String getNameAsString()
	{
		return URelaxer.getString(getName());
	}
	public String getHostAsString()
	{
		return URelaxer.getString(getHost());
	}
	public String getModelAsString()
	{
		return URelaxer.getString(getModel());
	}
	public String getTypeAsString()
	{
		return URelaxer.getString(getType());
	}
	/**
	 * These string setters store the value unchanged, and a null clears the attribute from later
	 * output.
	 */
	public void setNameByString(String value)
	{
		setName(value);
	}
	public void setHostByString(String value)
	{
		setHost(value);
	}
	public void setModelByString(String value)
	{
		setModel(value);
	}
	public void setTypeByString(String value)
	{
		setType(value);
	}
	/**
	 * Falls back to Object's identity string if building the text throws.
	 */
	public String toString()
	{
		try {
			return makeTextDocument();
		} catch (Exception ex) {
			return (super.toString());
		}
	}
	/**
	 * True only for a target Device element that an RStack built on it reports as empty.
	 */
	public static boolean isMatch(Element element)
	{
		boolean ret = true;
		int size = 0;
		if (URelaxer.isTargetElement(element, "Device") == false) {
			return (false);
		}
		RStack stack = new RStack(element);
		if (stack.isEmptyElement()) {
		} else {
			return (false);
		}
		return (ret);
	}
	/**
	 * A peek-only check: an empty stack gives false and the stack is never changed.
	 */
	public static boolean isMatch(RStack stack)
	{
		boolean ret = true;
		Element element = stack.peekElement();
		if (element == null) {
			return (false);
		}
		ret = isMatch(element);
		return (ret);
	}
	/**
	 * Pops the element only on a match; on a miss the stack is untouched, so another choice can be
	 * tried at the same position.
	 */
	public static boolean isMatchHungry(RStack stack)
	{
		boolean ret = true;
		Element element = stack.peekElement();
		if (element == null) {
			return (false);
		}
		ret = isMatch(element);
		if (ret == false) {
			return (false);
		}
		stack.popElement();
		return (ret);
	}
}
