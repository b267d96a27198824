/*
 * Declares the common contract that HotFolder and JobTplFolder implement, so callers can handle
 * either through one type. It covers reading from a DOM document, an element, an RStack or a
 * parsed file, URL, stream, reader or input source, and writing back as DOM nodes or as text to a
 * StringBuffer, Writer or PrintWriter. It also covers cloning and the Activation property, both as
 * a value and as a string.
 */
package jp.co.pelvalix.egleg.rlx.hfprop;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Activation is the one property in the contract, so code typed to this interface can read or
 * change it on any implementation but must cast to the concrete class for other properties. The
 * makeTextAttribute methods are required even though both implementations here leave them empty,
 * and clone and toString are redeclared so they can be called through this type.
 */
public interface IHFpropChoice {

	////////////////////////////////////////////////////////////
	// makeElement
	////////////////////////////////////////////////////////////

	/**
	 * makeElement
	 */
	public void makeElement(org.w3c.dom.Node node);

	/**
	 * Element : StringBuffer
	 */
	public void makeTextElement(StringBuffer sb);

	/**
	 * Element : Writer
	 */
	public void makeTextElement(Writer wt) throws IOException;

	/**
	 * Element : PrintWriter
	 */
	public void makeTextElement(PrintWriter pt);

	////////////////////////////////////////////////////////////
	// makeAttribute
	////////////////////////////////////////////////////////////

	/**
	 * Attribute : StringBuffer
	 */
	public void makeTextAttribute(StringBuffer sb);

	/**
	 * Attribute : Writer
	 */
	public void makeTextAttribute(Writer wt) throws IOException;

	/**
	 * Attribute : PrintWriter
	 */
	public void makeTextAttribute(PrintWriter pt);

	////////////////////////////////////////////////////////////
	// setup
	////////////////////////////////////////////////////////////

	/**
	 * Document
	 */
	public void setup(org.w3c.dom.Document document);

	/**
	 * Element
	 */
	public void setup(org.w3c.dom.Element element);

	/**
	 * RStack
	 */
	public void setup(RStack rStack);

	////////////////////////////////////////////////////////////
	// clone
	////////////////////////////////////////////////////////////

	/**
	 * clone
	 */
	public Object clone();

	////////////////////////////////////////////////////////////
	// parse methods
	////////////////////////////////////////////////////////////

	/**
	 * XML File
	 */
	public void setup(File xmlFile) throws IOException, SAXException, ParserConfigurationException;

	/**
	 * URL as String
	 */
	public void setup(String xmlURL) throws IOException, SAXException, ParserConfigurationException;

	/**
	 * URL
	 */
	public void setup(URL xmlURL) throws IOException, SAXException, ParserConfigurationException;

	/**
	 * InputStream
	 */
	public void setup(InputStream xmlStream) throws IOException, SAXException, ParserConfigurationException;

	/**
	 * InputSource
	 */
	public void setup(InputSource xmlInputSource) throws IOException, SAXException, ParserConfigurationException;

	/**
	 * Reader
	 */
	public void setup(Reader in) throws IOException, SAXException, ParserConfigurationException;

	////////////////////////////////////////////////////////////
	// make Document methods
	////////////////////////////////////////////////////////////

	/**
	 * Document
	 */
	public Document makeDocument() throws ParserConfigurationException;

	////////////////////////////////////////////////////////////
	// make Text Document methods
	////////////////////////////////////////////////////////////

	/**
	 * String
	 */
	public String makeTextDocument();

	/**
	 * String
	 */
	public String toString();

	////////////////////////////////////////////////////////////
	// Attributes
	////////////////////////////////////////////////////////////

	/**
	 * read property: Activation
	 */
	public String getActivation();

	/**
	 * write property: Activation
	 */
	public void setActivation(String activation);

	/**
	 * getActivationAsString
	 */
	public String getActivationAsString();

	/**
	 * setActivationByString
	 */
	public void setActivationByString(String activation);

}
