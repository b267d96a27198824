package jp.co.pelvalix.egleg.rlx.procjobdetails;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Maps one DocDetails element whose data is carried only in attributes: ThumbnailFile, FileName
 * and Page. isMatch rejects any child content.
 */
public class RlxDocDetails
	implements Serializable
{
	private String thumbnailFile_;
	private String fileName_;
	private Integer page_;

	public RlxDocDetails() {
		// Only the no-argument constructor sets FileName to an empty string. A DocDetails read
		// from XML keeps whatever the attribute lookup returns, which may be null.
		this.fileName_ = "";
	}

	public RlxDocDetails(RStack rstk)
	{
		setup(rstk);
	}

	public RlxDocDetails(Document doc)
	{
		setup(doc.getDocumentElement());
	}

	public RlxDocDetails(Element ele)
	{
		setup(ele);
	}

	public RlxDocDetails(File f)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(f);
	}

	public RlxDocDetails(String filename)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(filename);
	}

	public RlxDocDetails(URL url)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(url);
	}

	public RlxDocDetails(InputStream is)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(is);
	}

	public RlxDocDetails(InputSource is)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(is);
	}

	public RlxDocDetails(Reader reader)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(reader);
	}

	/**
	 * Set the values from given XML document.
	 *
	 * @param doc  The data will be read from this.
	 */
	public void setup(Document doc)
	{
		setup(doc.getDocumentElement());
	}

	public void setup(Element ele)
	{
		init(ele);
	}

	/** Setup element of this class by using RStack. */
	public void setup(RStack rstk)
	{
		init(rstk.popElement());
	}

	/** Element of this class will be set up using given element. */
	private void init(Element parent)
	{
		thumbnailFile_ = URelaxer.getAttributePropertyAsString(parent, "ThumbnailFile");
		fileName_ = URelaxer.getAttributePropertyAsString(parent, "FileName");
		// Page is kept as an Integer so that an absent attribute can be told apart from any
		// numeric value.
		page_ = URelaxer.getAttributePropertyAsIntObject(parent, "Page");
	}

	/**
	 * Converts it into XML format.
	 *
	 * @param node  This object will be converted for this node.
	 */
	public void makeElement(Node node)
	{
		Document owner = null;
		if (node instanceof Document) owner = (Document)node;
		else owner = node.getOwnerDocument();

		// Global Element
		Element target = owner.createElement("DocDetails"); // Required
		// ThumbnailFile and Page are written only when set, so reading the result back leaves them
		// null again.
		if (thumbnailFile_ != null) URelaxer.setAttributePropertyByString(target, "ThumbnailFile", thumbnailFile_);	// Optional
		// FileName is always written, even when null. The optional attributes are guarded by null
		// checks.
		URelaxer.setAttributePropertyByString(target, "FileName", fileName_);	// Required
		if (page_ != null) URelaxer.setAttributePropertyByInt(target, "Page", page_);	// Optional

		node.appendChild(target);
	}

	/**
	 * Setup object by reading from a file.
	 *
	 * @param f  The file which has object in XML format.
	 */
	public void setup(File f)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(f.toURL());
	}

	/**
	 * Setup object by reading from a file.
	 *
	 * @param filepath  The file path which has object in XML format.
	 */
	public void setup(String filepath)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(filepath, 0));
	}

	/**
	 * Setup object with URL representation.
	 *
	 * @param url  The URL specifies a XML file when it is read by an object.
	 */
	public void setup(URL url)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(url, 0));
	}

	/**
	 * Setup object with XML InputStream.
	 *
	 * @param is  The XML InputStream from which the XML content is read.
	 */
	public void setup(InputStream is)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(is, 0));
	}

	/**
	 * Setup object with InputSource representation.
	 *
	 * @param is  The InputSource specified a XML file when it is read by an object.
	 */
	public void setup(InputSource is)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(is, 0));
	}

	/**
	 * Setup object with Reader representation.
	 *
	 * @param reader  The Reader specified a XML file when it is read by an object.
	 */
	public void setup(Reader reader)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(reader, 0));
	}


	/**
	 * Make document object.
	 *
	 * @return XML tree.
	 */
	public Document makeDocument()
		throws ParserConfigurationException
	{
		Document doc = null;
		try {
			doc = UJAXP.makeDocument();
			makeElement(doc);
		} catch (ParserConfigurationException ex) {throw ex;}
		return doc;
	}

	public final String getThumbnailFile()
	{
		return thumbnailFile_;
	}

	public final void setThumbnailFile(String string)
	{
		this.thumbnailFile_ = string;
	}

	public final String getFileName()
	{
		return fileName_;
	}

	public final void setFileName(String string)
	{
		this.fileName_ = string;
	}

	/**
	 * @throws IllegalStateException
	 */
	public int getPage()
		throws IllegalStateException
	{
		// An unset Page is reported as an exception rather than as a default number. Use checkPage
		// or getPage(int) to avoid it.
		if (this.page_ == null) {
			throw new IllegalStateException("page_");
		}
		return this.page_.intValue();
	}

	/**
	 * Return the value of specified field.
	 * If the field has NULL value, the method returns given value.
	 */
	public int getPage(int i_)
	{
		// The given fallback is returned only when Page is unset. A stored value wins even if it
		// equals the fallback.
		if (this.page_ == null) {
			return i_;
		}
		return this.page_.intValue();
	}

	public Integer getPageAsInteger()
	{
		return page_;
	}

	public boolean checkPage()
	{
		return this.page_ != null;
	}

	public void setPage(int i_)
	{
		this.page_ = new Integer(i_);
	}

	public void setPage(Integer value)
	{
		this.page_ = value;
	}


	/**
	 * Converts it into a string tree in XML format.
	 */
	public String makeTextDocument()
	{
		StringBuffer strbuf = new StringBuffer();
		makeTextElement(strbuf);
		return new String(strbuf);
	}

	/**
	 * Converts it into a string in XML format.
	 *
	 * @param buf  The result will be joined to this buf.
	 */
	public void makeTextElement(StringBuffer buf)
	{
		// Global Element
		buf.append("<DocDetails"); // Required
		if (this.thumbnailFile_ != null) {
			buf.append(" ThumbnailFile=");
			buf.append("\"");
			buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getThumbnailFile())));
			buf.append("\"");
		}
		buf.append(" FileName=");
		buf.append("\"");
		// The file name is escaped so that a double quote in it cannot end the attribute value
		// early.
		buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getFileName())));
		buf.append("\"");
		if (this.page_ != null) {
			buf.append(" Page=");
			buf.append("\"");
			// Page is written without quote escaping because it is the text of an integer.
			buf.append(URelaxer.getString(this.getPage()));
			buf.append("\"");
		}
		// An explicit close tag is written instead of a self-closing tag. Both forms hold no
		// content, so isMatch accepts either.
		buf.append(">");
		buf.append("</DocDetails>");
	}

	/**
	 * Write in XML format.
	 *
	 * @param pr  The result will be written to this writer.
	 */
	public void makeTextElement(PrintWriter pr)
	{
		// Global Element
		pr.print("<DocDetails"); // Required
		if (this.thumbnailFile_ != null) {
			pr.print(" ThumbnailFile=");
			pr.print("\"");
			pr.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getThumbnailFile())));
			pr.print("\"");
		}
		pr.print(" FileName=");
		pr.print("\"");
		pr.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getFileName())));
		pr.print("\"");
		if (this.page_ != null) {
			pr.print(" Page=");
			pr.print("\"");
			pr.print(URelaxer.getString(this.getPage()));
			pr.print("\"");
		}
		pr.print(">");
		pr.print("</DocDetails>");
	}

	/**
	 * Writes nothing; the attributes are written by makeTextElement.
	 *
	 * @param buf  Not used.
	 */
	public void makeTextAttribute(StringBuffer buf)
	{
	}

	/**
	 * Writes nothing; the attributes are written by makeTextElement.
	 *
	 * @param pr  Not used.
	 */
	public void makeTextAttribute(PrintWriter pr)
	{
	}

	public String getThumbnailFileAsString()
	{
		return URelaxer.getString(this.getThumbnailFile());
	}

	public String getFileNameAsString()
	{
		return URelaxer.getString(this.getFileName());
	}

	/**
	 * @throws IllegalStateException
	 */
	public String getPageAsString()
		throws IllegalStateException
	{
		// Throws IllegalStateException when Page is unset, through getPage().
		return URelaxer.getString(this.getPage());
	}

	public void setThumbnailFileByString(String string)
	{
		this.setThumbnailFile(string);
	}

	public void setFileNameByString(String string)
	{
		this.setFileName(string);
	}

	public void setPageByString(String string)
	{
		// Non-numeric text throws NumberFormatException and leaves the old Page unchanged.
		this.setPage(Integer.parseInt(string));
	}

	/**
	 * Converts it into a string tree in XML format.
	 */
	public String toString()
	{
		try { return makeTextDocument(); }
		catch (Exception ex) {}
		return super.toString();
	}

	/**
	 * This method checks that the XML data can be read.
	 *
	 * @param elem  The data will be read from this.
	 * @return true if the data can be read by URelaxer.
	 */
	public static boolean isMatch(Element elem)
	{
		if (!URelaxer.isTargetElement(elem, "DocDetails")) return false;
		RStack stack = new RStack(elem);
		// Any child element makes the match fail. Attribute values are not checked here.
		if (!stack.isEmptyElement()) return false;
		return true;
	}

	/**
	 * This method checks that the XML data can be read.
	 *
	 * @param stack  The data will be read from this.
	 * @return true if the data can be read by URelaxer.
	 */
	public static boolean isMatch(RStack stack)
	{
		Element e = stack.peekElement();
		if (e == null) return false;
		return isMatch(e);
	}

	/**
	 * This method checks that the XML data can be read.
	 * If the data can be read, the data is skipped.
	 *
	 * @param stack  The data will be read from this.
	 * @return true if the data can be read by URelaxer.
	 */
	public static boolean isMatchHungry(RStack stack)
	{
		Element e = stack.peekElement();
		if (e == null) return false;
		// The element is consumed only when it matches, so callers can try other types on failure.
		if (isMatch(e)) {
			stack.popElement();
			return true;
		}
		return false;
	}

} // End class
