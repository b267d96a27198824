/*
 * Declares the contract for one file-data choice in a candidate files list. It covers the same XML
 * read and write operations that RlxCflCandidateFilesList provides, plus typed accessors for four
 * numeric properties: PixelX, PixelY, ResolutionX and ResolutionY. An implementation can be built
 * from a DOM node, an RStack or a raw source, and it writes itself back out through makeElement or
 * the makeTextElement overloads.
 */
package jp.co.pelvalix.egleg.rlx.candidatefileslist;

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

/**
 * This interface is an utility interface for CandidateFilesList.
 */
public interface IRlxCflFileDataChoice 
{
	/**
	 * Appends a DOM element of this instance to the given node.
	 * @param node parent node.
	 */
	public abstract void makeElement(Node node);

	/**
	 * Makes an XML text of this instance.
	 * @param buf to append a text.
	 */
	public abstract void makeTextElement(StringBuffer buf);

	/**
	 * Makes an XML text of this instance.
	 * @param writer to write a text.
	 * @exception java.io.IOException
	 */
	public abstract void makeTextElement(Writer writer) throws IOException;

	/**
	 * Makes an XML text of this instance.
	 * @param pw to write a text.
	 */
	public abstract void makeTextElement(PrintWriter pw);

	/**
	 * Output for attributes only, kept apart from makeTextElement; only the Writer form declares
	 * IOException.
	 */
	public abstract void makeTextAttribute(StringBuffer buf);

	public abstract void makeTextAttribute(Writer writer) throws IOException;
	
	public abstract void makeTextAttribute(PrintWriter pw);
	
	/**
	 * These setup overloads take input that is already parsed (a Document, an Element or the next
	 * element on an RStack) and declare no checked exceptions.
	 */
	public abstract void setup(Document doc);
	
	public abstract void setup(Element elem);
	
	public abstract void setup(RStack stack);
	
	public abstract Object clone();
	
	/**
	 * These overloads accept raw sources and declare the I/O and parser exceptions that reading
	 * them can raise.
	 */
	public abstract void setup(File file) throws IOException, SAXException, ParserConfigurationException;
	public abstract void setup(String systemId) throws IOException, SAXException, ParserConfigurationException;
	public abstract void setup(URL url) throws IOException, SAXException, ParserConfigurationException;
	public abstract void setup(InputStream is) throws IOException, SAXException, ParserConfigurationException;
	public abstract void setup(InputSource is) throws IOException, SAXException, ParserConfigurationException;
	public abstract void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException;
	
	public abstract Document makeDocument() throws ParserConfigurationException;
	
	/**
	 * Each of the four numeric properties has the same set of members: a primitive getter, a
	 * getter taking a default value, a boxed getter, a boolean check method, and setters for both
	 * the primitive and the boxed type.
	 */
	public abstract int getPixelX();
	
	public abstract int getPixelX(int defaultValue);
	
	public abstract Integer getPixelXAsInteger();
	
	public abstract boolean checkPixelX();
	
	public abstract void setPixelX(int pixelX);
	
	public abstract void setPixelX(Integer pixelX);
	
	public abstract int getPixelY();
	
	public abstract int getPixelY(int defaultValue);
	
	public abstract Integer getPixelYAsInteger();
	
	public abstract boolean checkPixelY();
	
	public abstract void setPixelY(int pixelY);
	
	public abstract void setPixelY(Integer pixelY);
	
	/**
	 * The resolution properties use double and Double in place of int and Integer, but otherwise
	 * follow the same pattern as the pixel properties.
	 */
	public abstract double getResolutionX();
	
	public abstract double getResolutionX(double defaultValue);
	
	public abstract Double getResolutionXAsDouble();
	
	public abstract boolean checkResolutionX();
	
	public abstract void setResolutionX(double resolutionX);
	
	public abstract void setResolutionX(Double resolutionX);
	
	public abstract double getResolutionY();
	
	public abstract double getResolutionY(double defaultValue);
	
	public abstract Double getResolutionYAsDouble();
	
	public abstract boolean checkResolutionY();
	
	public abstract void setResolutionY(double resolutionY);
	
	public abstract void setResolutionY(Double resolutionY);

	public abstract String makeTextDocument();

	/**
	 * String forms of the four properties, paired with the ByString setters below.
	 */
	public abstract String getPixelXAsString();
	
	public abstract String getPixelYAsString();

	public abstract String getResolutionXAsString();
	
	public abstract String getResolutionYAsString();
	
	public abstract void setPixelXByString(String pixelX);
	
	public abstract void setPixelYByString(String pixelY);
	
	public abstract void setResolutionXByString(String resolutionX);
	
	public abstract void setResolutionYByString(String resolutionY);

	public abstract String toString();
};
