/*
 * Declares the operations shared by the alternatives of a choice element: setting up from a DOM
 * node, an RStack or a parsed XML source, and writing back out as DOM nodes or markup text. An
 * implementer can be set up, serialized and copied through this type without the caller knowing
 * which alternative it holds.
 */
package jp.co.pelvalix.egleg.rlx.ifmprogress;

/**
 * 選択型の要素を表すインタフェースです。
 */
public interface IRlxFileDataChoice {


	void makeElement(org.w3c.dom.Node node);


	void makeTextElement(StringBuffer buffer);


	void makeTextElement(java.io.Writer writer)throws java.io.IOException;


	void makeTextElement(java.io.PrintWriter writer);


	void makeTextAttribute(StringBuffer buffer);


	void makeTextAttribute(java.io.Writer writer)throws java.io.IOException;


	void makeTextAttribute(java.io.PrintWriter writer);


	void setup(org.w3c.dom.Document document);


	void setup(org.w3c.dom.Element element);


	void setup(RStack rstack);


	/**
	 * Object.clone is protected, so redeclaring it here lets callers copy an implementer through
	 * this interface type.
	 */
	java.lang.Object clone();


	void setup(java.io.File xmlFile)
	throws 
		java.io.IOException,
		org.xml.sax.SAXException,
		javax.xml.parsers.ParserConfigurationException;


	void setup(java.lang.String xmlFileURI)
	throws 
		java.io.IOException,
		org.xml.sax.SAXException,
		javax.xml.parsers.ParserConfigurationException;


	void setup(java.net.URL xmlFileURL)
	throws 
		java.io.IOException,
		org.xml.sax.SAXException,
		javax.xml.parsers.ParserConfigurationException;


	void setup(java.io.InputStream xmlInputStream)
	throws 
		java.io.IOException,
		org.xml.sax.SAXException,
		javax.xml.parsers.ParserConfigurationException;


	void setup(org.xml.sax.InputSource xmlInputSource)
	throws 
		java.io.IOException,
		org.xml.sax.SAXException,
		javax.xml.parsers.ParserConfigurationException;


	void setup(java.io.Reader xmlReader)
	throws 
		java.io.IOException,
		org.xml.sax.SAXException,
		javax.xml.parsers.ParserConfigurationException;


	org.w3c.dom.Document makeDocument()throws javax.xml.parsers.ParserConfigurationException;


	String makeTextDocument();


	String toString();

	


}
