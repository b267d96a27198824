/*
 * Maps an Additional XML element that has one optional Message attribute to a Java object and back
 * again. Input from a document, element, RStack or parsed source always reaches init, which reads
 * the attribute. Output goes either to a DOM node through makeElement or to text through the
 * makeTextElement overloads, and both leave the attribute out when the message is null. The static
 * isMatch methods let a caller test an element or the top of a stack before building an object,
 * and isMatchHungry also consumes a match.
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
public class RlxAdditional implements Serializable, Cloneable
{

	/** Message 属性 */
	private String message_;

	/**
	 * Starting from an empty string rather than null means a fresh object still writes Message="",
	 * while a null message makes both outputs leave the attribute out.
	 */
	public RlxAdditional()
	{
		message_ = "";
	}
	public RlxAdditional(RlxAdditional obj)
	{
		setup(obj);
	}
	public RlxAdditional(RStack stack)
	{
		setup(stack);
	}
	public RlxAdditional(Document document)
	{
		setup(document.getDocumentElement());
	}
	public RlxAdditional(Element element)
	{
		setup(element);
	}
	public RlxAdditional(File file) throws IOException, SAXException, ParserConfigurationException
	{
		setup(file);
	}
	public RlxAdditional(String filepath) throws IOException, SAXException, ParserConfigurationException
	{
		setup(filepath);
	}
	public RlxAdditional(URL url) throws IOException, SAXException, ParserConfigurationException
	{
		setup(url);
	}
	public RlxAdditional(InputStream inputStream) throws IOException, SAXException, ParserConfigurationException
	{
		setup(inputStream);
	}
	public RlxAdditional(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException
	{
		setup(inputSource);
	}
	public RlxAdditional(Reader reader) throws IOException, SAXException, ParserConfigurationException
	{
		setup(reader);
	}
	/**
	 * Copies the reference; String is immutable, so the copy stays independent of the source
	 * object.
	 */
	public void setup(RlxAdditional obj)
	{
		setMessage(obj.getMessage());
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
	 * Pops rather than peeks, so after this call the stack is positioned past the consumed
	 * element.
	 */
	public void setup(RStack stack)
	{
		Element element = stack.popElement();
		init(element);
	}
	/**
	 * The message is read through URelaxer by its attribute name, so any other attributes or
	 * children of the element are ignored here.
	 */
	private void init(Element element)
	{
		RStack stack = new RStack(element);
		message_ = URelaxer.getAttributePropertyAsString(element, "Message");
	}
	/**
	 * Goes through the copy constructor, so the clone holds the same immutable message and shares
	 * no mutable state.
	 */
	public Object clone()
	{
		return (new RlxAdditional(this));
	}
	/**
	 * A Document has no owner document, so it is used directly; this is what lets makeDocument
	 * pass a bare document and get the element as its root.
	 */
	public void makeElement(Node node)
	{
		Document document;
		if (node instanceof Document) {
			document = (Document)node;
		} else {
			document = node.getOwnerDocument();
		}
		Element element = document.createElement("Additional");
		if (message_ != null) {
			URelaxer.setAttributePropertyByString(element, "Message",
												  message_);
		}
		node.appendChild(element);
	}
	/**
	 * Turns the file into a URL and reuses the URL path, so file and URL input parse the same way.
	 */
	public void setup(File file) throws IOException, SAXException, ParserConfigurationException
	{
		setup(file.toURL());
	}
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
	/**
	 * Relies on makeElement's Document branch; without it, getOwnerDocument on a document would
	 * give null.
	 */
	public Document makeDocument() throws ParserConfigurationException
	{
		Document document = UJAXP.makeDocument();
		makeElement(document);
		return (document);
	}
	public final String getMessage()
	{
		return (message_);
	}
	public final void setMessage(String message)
	{
		message_ = message;
	}
	/**
	 * Writes only the element itself, with no XML declaration in front.
	 */
	public String makeTextDocument()
	{
		StringBuffer buf = new StringBuffer();
		makeTextElement(buf);
		return (new String(buf));
	}
	/**
	 * Always writes an explicit end tag, never a self-closing one; a message of x gives
	 * <Additional Message="x"></Additional>, with the value passed through escapeAttrQuot first.
	 */
	public void makeTextElement(StringBuffer buf)
	{
		buf.append("<Additional");
		if (message_ != null) {
			buf.append(" Message=\"");
			buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getMessage())));
			buf.append("\"");
		}
		buf.append(">");
		buf.append("</Additional>");
	}
	/**
	 * Any IOException from the writer propagates, and text written before the failure stays in the
	 * output.
	 */
	public void makeTextElement(Writer writer) throws IOException
	{
		writer.write("<Additional");
		if (message_ != null) {
			writer.write(" Message=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getMessage())));
			writer.write("\"");
		}
		writer.write(">");
		writer.write("</Additional>");

	}
	/**
	 * PrintWriter does not throw on write errors, so callers must check them with checkError.
	 */
	public void makeTextElement(PrintWriter writer)
	{
		writer.print("<Additional");
		if (message_ != null) {
			writer.print(" Message=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getMessage())));
			writer.print("\"");
		}
		writer.print(">");
		writer.print("</Additional>");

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
	public String getMessageAsString()
	{
		return URelaxer.getString(getMessage());
	}
	public void setMessageByString(String value)
	{
		setMessage(value);
	}
	/**
	 * If building the text throws, it falls back to Object's identity string, so toString itself
	 * does not throw.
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
	 * Matches only when the element is a target Additional element and an RStack built on it
	 * reports it empty.
	 */
	public static boolean isMatch(Element element)
	{
		boolean ret = true;
		int size = 0;
		if (URelaxer.isTargetElement(element, "Additional") == false) {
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
	 * Peeks only, so the stack is left unchanged whatever the result; an empty stack gives false.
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
	 * Pops only after a successful match, so on failure the caller can try another candidate type
	 * on the same stack position.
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
