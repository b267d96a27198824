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

/**
 * Entity class for &lt;ProcessJob&gt;.
 */
public class RlxProcessJob
implements Serializable, Cloneable, IRlxEventSourceChoice
{

	/**
	 * Constructor.
	 */
	public RlxProcessJob()
	{
		// All four attributes start as empty strings, so a new instance writes every attribute
		// with an empty value instead of omitting it.
		ID_ = "";
		name_ = "";
		category_ = "";
		submission_ = "";
	}

	/**
	 * Constructor.
	 * @param instance the instance
	 */
	public RlxProcessJob(RlxProcessJob instance)
	{
		// Copying goes through the setters; the strings are immutable, so sharing their references
		// is a full copy.
		this.setup(instance);
	}

	/**
	 * Constructor.
	 * @param reader the object to parse
	 */
	public RlxProcessJob(RStack reader)
	{
		// Pops the current element without checking its name; use isMatch first to confirm it is a
		// ProcessJob.
		this.setup(reader);
	}

	/**
	 * Constructor.
	 * @param doc the document
	 */
	public RlxProcessJob(Document doc)
	{
		Element element = doc.getDocumentElement();
		this.setup(element);
	}

	/**
	 * Constructor.
	 * @param element the element
	 */
	public RlxProcessJob(Element element)
	{
		this.setup(element);
	}

	/**
	 * Constructor.
	 * @param instanceFile the instance file
	 */
	public RlxProcessJob(File instanceFile) throws IOException, SAXException, ParserConfigurationException
	{
		this.setup(instanceFile);
	}

	/**
	 * Constructor.
	 * @param instanceText the instance text
	 */
	public RlxProcessJob(String instanceText) throws IOException, SAXException, ParserConfigurationException
	{
		this.setup(instanceText);
	}

	/**
	 * Constructor.
	 * @param instanceURL the URL which is instance
	 */
	public RlxProcessJob(URL instanceURL) throws IOException, SAXException, ParserConfigurationException
	{
		this.setup(instanceURL);
	}

	/**
	 * Constructor.
	 * @param instanceIn the input stream which is instance
	 */
	public RlxProcessJob(InputStream instanceIn) throws IOException, SAXException, ParserConfigurationException
	{
		this.setup(instanceIn);
	}

	/**
	 * Constructor.
	 * @param instanceIn the input source which is instance
	 */
	public RlxProcessJob(InputSource instanceIn) throws IOException, SAXException, ParserConfigurationException
	{
		this.setup(instanceIn);
	}

	/**
	 * Constructor.
	 * @param instanceIn the reader which is instance
	 */
	public RlxProcessJob(Reader instanceIn) throws IOException, SAXException, ParserConfigurationException
	{
		this.setup(instanceIn);
	}

	/**
	 * Initialize the object.
	 * @param instance the instance
	 */
	public void setup(RlxProcessJob instance)
	{
		this.setID(instance.getID());
		this.setName(instance.getName());
		this.setCategory(instance.getCategory());
		this.setSubmission(instance.getSubmission());
	}

	/**
	 * Analyze the document.
	 * @param doc the document
	 */
	public void setup(Document doc)
	{
		Element element = doc.getDocumentElement();
		this.setup(element);
	}

	/**
	 * Analyze the element.
	 * @param element the element
	 */
	public void setup(Element element)
	{
		this.init(element);
	}

	/**
	 * Analyze the stack.
	 * @param stack the stack
	 */
	public void setup(RStack stack)
	{
		// Popping here moves the shared stack to the next sibling for whoever reads next.
		Element element = stack.popElement();
		this.init(element);
	}

	/**
	 * Analyze the element.
	 * @param element the element
	 */
	private void init(Element element)
	{
		Element startElement = element;
		// This stack is built and dropped at once; ProcessJob has no child content to read.
		new RStack(element);
		// ID, Name, Category and Submission are read independently, and the order has no effect on
		// the result.
		ID_ = URelaxer.getAttributePropertyAsString(startElement, "ID");
		name_ = URelaxer.getAttributePropertyAsString(startElement, "Name");
		category_ = URelaxer.getAttributePropertyAsString(startElement, "Category");
		submission_ = URelaxer.getAttributePropertyAsString(startElement, "Submission");
	}

	/**
	 * Returns the clone.
	 *
	 * @return the clone.
	 */
	@Override
	public Object clone()
	{
		return new RlxProcessJob(this);
	}

	/**
	 * Convert the data kept by this instance into DOM model and append it to the specified node.
	 *
	 * @param rootNode the root node.
	 */
	public void makeElement(Node rootNode)
	{
		Document doc = null;
		// A Document has no owner document, so it creates the element itself; any other node uses
		// its owner document.
		if (rootNode instanceof Document)
		{
			doc = (Document)rootNode;
		}
		else
		{
			doc = rootNode.getOwnerDocument();
		}
		Element element = doc.createElement("ProcessJob");
		// A null field leaves its attribute out, while an empty string writes it with an empty
		// value; the order of these blocks fixes the attribute order in the DOM.
		if (ID_ != null)
		{
			URelaxer.setAttributePropertyByString(element, "ID", ID_);
		}
		if (name_ != null)
		{
			URelaxer.setAttributePropertyByString(element, "Name", name_);
		}
		if (category_ != null)
		{
			URelaxer.setAttributePropertyByString(element, "Category", category_);
		}
		if (submission_ != null)
		{
			URelaxer.setAttributePropertyByString(element, "Submission", submission_);
		}
		rootNode.appendChild(element);
	}

	/**
	 * Analyze the document file. The original data therein is discarded.
	 * @param instanceFile the instance file
	 */
	public void setup(File instanceFile) throws IOException, SAXException, ParserConfigurationException
	{
		// File.toURL does not escape spaces or other characters that are illegal in URLs.
		URL url = instanceFile.toURL();
		this.setup(url);
	}

	/**
	 * Analyze the document text. The original data therein is discarded.
	 * @param instanceText the instance text
	 */
	public void setup(String instanceText) throws IOException, SAXException, ParserConfigurationException
	{
		Document document = UJAXP.getDocument(instanceText, 0);
		this.setup(document);
	}

	/**
	 * Analyze the URL. The original data therein is discarded.
	 * @param instanceURL the URL which is instance
	 */
	public void setup(URL instanceURL) throws IOException, SAXException, ParserConfigurationException
	{
		Document document = UJAXP.getDocument(instanceURL, 0);
		this.setup(document);
	}

	/**
	 * Analyze the input stream. The original data therein is discarded.
	 * @param instanceIn the input stream which is instance
	 */
	public void setup(InputStream instanceIn) throws IOException, SAXException, ParserConfigurationException
	{
		Document document = UJAXP.getDocument(instanceIn, 0);
		this.setup(document);
	}

	/**
	 * Analyze the input source. The original data therein is discarded.
	 * @param instanceIn the input source which is instance
	 */
	public void setup(InputSource instanceIn) throws IOException, SAXException, ParserConfigurationException
	{
		Document document = UJAXP.getDocument(instanceIn, 0);
		this.setup(document);
	}

	/**
	 * Analyze the reader. The original data therein is discarded.
	 * @param instanceIn the reader which is instance
	 */
	public void setup(Reader instanceIn) throws IOException, SAXException, ParserConfigurationException
	{
		Document document = UJAXP.getDocument(instanceIn, 0);
		this.setup(document);
	}

	/**
	 * Convert the data kept by this instance into DOM document model and return it.
	 *
	 * @return the document instance.
	 */
	public Document makeDocument() throws ParserConfigurationException
	{
		Document document = UJAXP.makeDocument();
		this.makeElement(document);
		return document;
	}

	/**
	 * Returns ID.
	 * @return ID
	 */
	public final String getID()
	{
		return ID_;
	}

	/**
	 * Assign ID.
	 * @param ID ID
	 */
	public final void setID(String ID)
	{
		this.ID_ = ID;
	}

	/**
	 * Returns name.
	 * @return name
	 */
	public final String getName()
	{
		return name_;
	}

	/**
	 * Assign name.
	 * @param name name
	 */
	public final void setName(String name)
	{
		this.name_ = name;
	}

	/**
	 * Returns category.
	 * @return category
	 */
	public final String getCategory()
	{
		return category_;
	}

	/**
	 * Assign category.
	 * @param category category
	 */
	public final void setCategory(String category)
	{
		this.category_ = category;
	}

	/**
	 * Returns submission.
	 * @return submission
	 */
	public final String getSubmission()
	{
		return submission_;
	}

	/**
	 * Assign submission.
	 * @param submission submission
	 */
	public final void setSubmission(String submission)
	{
		this.submission_ = submission;
	}

	/**
	 * Convert the data kept by this instance into XML text format and return it.
	 *
	 * @return the XML text.
	 */
	public String makeTextDocument()
	{
		String ret = null;

		StringBuffer sb = new StringBuffer();

		this.makeTextElement(sb);

		ret = new String(sb);

		return ret;
	}

	/**
	 * Assigns the buffer, the data kept by this instance in XML text format.
	 * @param sb the buffer.
	 */
	public void makeTextElement(StringBuffer sb)
	{
		// Attributes are written in the fixed order ID, Name, Category, Submission, each present
		// only if not null, and the element is always closed with an explicit end tag.
		sb.append("<ProcessJob");
		if (ID_ != null)
		{
			sb.append(" ID=\"");
			// Only attribute quotes are escaped, which keeps the value valid inside double quotes.
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getID()))); sb.append("\"");
		}
		if (name_ != null)
		{
			sb.append(" Name=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName()))); sb.append("\"");
		}
		if (category_ != null)
		{
			sb.append(" Category=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getCategory()))); sb.append("\"");
		}
		if (submission_ != null)
		{
			sb.append(" Submission=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSubmission()))); sb.append("\"");
		}

		sb.append(">");


		sb.append("</ProcessJob>");

	}

	/**
	 * Assigns the writer, the data kept by this instance in XML text format.
	 * @param writer the writer.
	 */
	public void makeTextElement(Writer writer) throws IOException
	{
		// This matches the StringBuffer version; an IOException from the writer leaves partial
		// output.
		writer.write("<ProcessJob");
		if (ID_ != null)
		{
			writer.write(" ID=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getID()))); writer.write("\"");
		}
		if (name_ != null)
		{
			writer.write(" Name=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName()))); writer.write("\"");
		}
		if (category_ != null)
		{
			writer.write(" Category=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getCategory()))); writer.write("\"");
		}
		if (submission_ != null)
		{
			writer.write(" Submission=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSubmission()))); writer.write("\"");
		}

		writer.write(">");


		writer.write("</ProcessJob>");

	}

	/**
	 * Assigns the writer, the data kept by this instance in XML text format.
	 * @param writer the writer.
	 */
	public void makeTextElement(PrintWriter writer)
	{
		// PrintWriter never throws on failure; the caller must use checkError to detect one.
		writer.print("<ProcessJob");
		if (ID_ != null)
		{
			writer.print(" ID=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getID()))); writer.print("\"");
		}
		if (name_ != null)
		{
			writer.print(" Name=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName()))); writer.print("\"");
		}
		if (category_ != null)
		{
			writer.print(" Category=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getCategory()))); writer.print("\"");
		}
		if (submission_ != null)
		{
			writer.print(" Submission=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSubmission()))); writer.print("\"");
		}

		writer.print(">");


		writer.print("</ProcessJob>");

	}

	/**
	 * Does nothing; this element has no attribute text to write separately.
	 * @param sb the buffer.
	 */
	public void makeTextAttribute(StringBuffer sb)
	{
		;
	}

	/**
	 * Does nothing; this element has no attribute text to write separately.
	 * @param writer the writer.
	 */
	public void makeTextAttribute(Writer writer) throws IOException
	{
		;
	}

	/**
	 * Does nothing; this element has no attribute text to write separately.
	 * @param writer the writer.
	 */
	public void makeTextAttribute(PrintWriter writer)
	{
		;
	}

	/**
	 * Returns the String value of ID.
	 * @return the String value of ID
	 */
	public String getIDAsString()
	{
		return URelaxer.getString(getID());
	}

	/**
	 * Returns the String value of name.
	 * @return the String value of name
	 */
	public String getNameAsString()
	{
		return URelaxer.getString(getName());
	}

	/**
	 * Returns the String value of category.
	 * @return the String value of category
	 */
	public String getCategoryAsString()
	{
		return URelaxer.getString(getCategory());
	}

	/**
	 * Returns the String value of submission.
	 * @return the String value of submission
	 */
	public String getSubmissionAsString()
	{
		return URelaxer.getString(getSubmission());
	}

	/**
	 * Assigns the ID by String.
	 * @param value the value.
	 */
	public void setIDByString(String value)
	{
		setID(value);
	}

	/**
	 * Assigns the name by String.
	 * @param value the value.
	 */
	public void setNameByString(String value)
	{
		setName(value);
	}

	/**
	 * Assigns the category by String.
	 * @param value the value.
	 */
	public void setCategoryByString(String value)
	{
		setCategory(value);
	}

	/**
	 * Assigns the submission by String.
	 * @param value the value.
	 */
	public void setSubmissionByString(String value)
	{
		setSubmission(value);
	}

	@Override
	public String toString()
	{
		try
		{
			// On any exception this falls back to Object's default text, so toString never throws.
			return this.makeTextDocument();
		}
		catch (Exception e)
		{
			return super.toString();
		}

	}


	public static boolean isMatch(Element element)
	{
		// A match needs the ProcessJob element name and no child elements.
		if (!URelaxer.isTargetElement(element, "ProcessJob")) { return false; }
		RStack reader = new RStack(element);
		int step = 0;
		if (!reader.isEmptyElement()) { return false; }
		return true;
	}


	public static boolean isMatch(RStack reader)
	{
		Element element = reader.peekElement();
		if (element == null) { return false; }
		return isMatch(element);
	}


	/**
	 * Pops the element only on a match; on a miss or an empty stack the reader is left unchanged.
	 */
	public static boolean isMatchHungry(RStack reader)
	{
		Element element = reader.peekElement();
		if (element == null) { return false; }
		if (isMatch(element))
		{
			reader.popElement();
			return true;
		}
		return false;
	}

	private String ID_;
	private String name_;
	private String category_;
	private String submission_;
}
