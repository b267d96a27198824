/*
 * Declares the operations an event source choice offers: loading its state from a DOM document or
 * element, from an RStack, or from a parsed file, path, URL, stream, input source or reader, and
 * writing it back out as a DOM node or as XML text. RlxDevice is the implementer shown here, so
 * callers can build and serialise a device through this type alone.
 */
package jp.co.pelvalix.egleg.rlx.eventlog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

@SuppressWarnings("all")
public interface IRlxEventSourceChoice
{

	/**
	 * In RlxDevice, this builds a new element in the owner document of the given node and appends
	 * it to that node.
	 */
	public void makeElement(Node node);

	public void makeTextElement(StringBuffer buf);

	public void makeTextElement(Writer output) throws IOException;

	public void makeTextElement(PrintWriter output);

	public void makeTextAttribute(StringBuffer buf);

	public void makeTextAttribute(Writer output) throws IOException;

	public void makeTextAttribute(PrintWriter output);

	public void setup(Document document);

	public void setup(Element element);

	/**
	 * In RlxDevice, this pops the element it reads, so the stack moves past it.
	 */
	public void setup(RStack stack);

	public Object clone();

	public void setup(File file) throws IOException, SAXException, ParserConfigurationException;

	public void setup(String filepath) throws IOException, SAXException, ParserConfigurationException;

	public void setup(URL url) throws IOException, SAXException, ParserConfigurationException;

	public void setup(InputStream inputStream) throws IOException, SAXException, ParserConfigurationException;

	public void setup(InputSource inputSource)throws IOException, SAXException, ParserConfigurationException;

	public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException;

	/**
	 * In RlxDevice, this creates a fresh document whose root is the element built by makeElement.
	 */
	public Document makeDocument() throws ParserConfigurationException;

	public String makeTextDocument();

	public String toString();

}
