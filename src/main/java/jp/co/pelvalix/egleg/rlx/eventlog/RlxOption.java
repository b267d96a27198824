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
 * Entity class for &lt;Option&gt;.
 */
public class RlxOption
implements Serializable, Cloneable
{

	/**
	 * Constructor.
	 */
	public RlxOption()
	{
		// Only Name starts empty; Number keeps the int default of 0, so a fresh instance writes
		// Number="0".
		name_ = "";
	}

	/**
	 * Constructor.
	 * @param instance the instance
	 */
	public RlxOption(RlxOption instance)
	{
		this.setup(instance);
	}

	/**
	 * Constructor.
	 * @param reader the object to parse
	 */
	public RlxOption(RStack reader)
	{
		this.setup(reader);
	}

	/**
	 * Constructor.
	 * @param doc the document
	 */
	public RlxOption(Document doc)
	{
		Element element = doc.getDocumentElement();
		this.setup(element);
	}

	/**
	 * Constructor.
	 * @param element the element
	 */
	public RlxOption(Element element)
	{
		this.setup(element);
	}

	/**
	 * Constructor.
	 * @param instanceFile the instance file
	 */
	public RlxOption(File instanceFile) throws IOException, SAXException, ParserConfigurationException
	{
		this.setup(instanceFile);
	}

	/**
	 * Constructor.
	 * @param instanceText the instance text
	 */
	public RlxOption(String instanceText) throws IOException, SAXException, ParserConfigurationException
	{
		this.setup(instanceText);
	}

	/**
	 * Constructor.
	 * @param instanceURL the URL which is instance
	 */
	public RlxOption(URL instanceURL) throws IOException, SAXException, ParserConfigurationException
	{
		this.setup(instanceURL);
	}

	/**
	 * Constructor.
	 * @param instanceIn the input stream which is instance
	 */
	public RlxOption(InputStream instanceIn) throws IOException, SAXException, ParserConfigurationException
	{
		this.setup(instanceIn);
	}

	/**
	 * Constructor.
	 * @param instanceIn the input source which is instance
	 */
	public RlxOption(InputSource instanceIn) throws IOException, SAXException, ParserConfigurationException
	{
		this.setup(instanceIn);
	}

	/**
	 * Constructor.
	 * @param instanceIn the reader which is instance
	 */
	public RlxOption(Reader instanceIn) throws IOException, SAXException, ParserConfigurationException
	{
		this.setup(instanceIn);
	}

	/**
	 * Initialize the object.
	 * @param instance the instance
	 */
	public void setup(RlxOption instance)
	{
		// Number is a primitive, so it is copied by value and can never be null, unlike Name.
		this.setNumber(instance.getNumber());
		this.setName(instance.getName());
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
		new RStack(element);
		// Number is read as an int; whether a missing or non-numeric attribute throws or gives a
		// default depends on URelaxer.
		number_ = URelaxer.getAttributePropertyAsInt(startElement, "Number");
		name_ = URelaxer.getAttributePropertyAsString(startElement, "Name");
	}

	/**
	 * Returns the clone.
	 *
	 * @return the clone.
	 */
	@Override
	public Object clone()
	{
		return new RlxOption(this);
	}

	/**
	 * Convert the data kept by this instance into DOM model and append it to the specified node.
	 *
	 * @param rootNode the root node.
	 */
	public void makeElement(Node rootNode)
	{
		Document doc = null;
		if (rootNode instanceof Document)
		{
			doc = (Document)rootNode;
		}
		else
		{
			doc = rootNode.getOwnerDocument();
		}
		Element element = doc.createElement("Option");
		// Number is always written because an int has no null state, while Name is written only
		// when it is not null.
		URelaxer.setAttributePropertyByInt(element, "Number", number_);
		if (name_ != null)
		{
			URelaxer.setAttributePropertyByString(element, "Name", name_);
		}
		rootNode.appendChild(element);
	}

	/**
	 * Analyze the document file. The original data therein is discarded.
	 * @param instanceFile the instance file
	 */
	public void setup(File instanceFile) throws IOException, SAXException, ParserConfigurationException
	{
		// File.toURL does not escape characters that are illegal in URLs, so a path with spaces
		// may not resolve as expected.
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
	 * Returns number.
	 * @return number
	 */
	public final int getNumber()
	{
		return number_;
	}

	/**
	 * Assign number.
	 * @param number number
	 */
	public final void setNumber(int number)
	{
		this.number_ = number;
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
		sb.append("<Option");
		sb.append(" Number=\"");
		// The number is not escaped, since an int's text holds only digits and a minus sign; for
		// example -5 is written as Number="-5".
		sb.append(URelaxer.getString(getNumber())); sb.append("\"");
		if (name_ != null)
		{
			sb.append(" Name=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName()))); sb.append("\"");
		}

		sb.append(">");


		sb.append("</Option>");

	}

	/**
	 * Assigns the writer, the data kept by this instance in XML text format.
	 * @param writer the writer.
	 */
	public void makeTextElement(Writer writer) throws IOException
	{
		// This matches the StringBuffer version; an IOException stops the output partway through.
		writer.write("<Option");
		writer.write(" Number=\"");
		writer.write(URelaxer.getString(getNumber())); writer.write("\"");
		if (name_ != null)
		{
			writer.write(" Name=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName()))); writer.write("\"");
		}

		writer.write(">");


		writer.write("</Option>");

	}

	/**
	 * Assigns the writer, the data kept by this instance in XML text format.
	 * @param writer the writer.
	 */
	public void makeTextElement(PrintWriter writer)
	{
		// PrintWriter suppresses write errors; the caller must check checkError.
		writer.print("<Option");
		writer.print(" Number=\"");
		writer.print(URelaxer.getString(getNumber())); writer.print("\"");
		if (name_ != null)
		{
			writer.print(" Name=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName()))); writer.print("\"");
		}

		writer.print(">");


		writer.print("</Option>");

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
	 * Returns the String value of number.
	 * @return the String value of number
	 */
	public String getNumberAsString()
	{
		return URelaxer.getString(getNumber());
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
	 * Assigns the number by String.
	 * @param value the value.
	 */
	public void setNumberByString(String value)
	{
		// Integer.parseInt throws NumberFormatException for null, empty or non-numeric text, and
		// for values outside the int range, such as 2147483648; the current number is left
		// unchanged in that case.
		setNumber(Integer.parseInt(value));
	}

	/**
	 * Assigns the name by String.
	 * @param value the value.
	 */
	public void setNameByString(String value)
	{
		setName(value);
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
		// A match needs the Option element name and no child elements.
		if (!URelaxer.isTargetElement(element, "Option")) { return false; }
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
	 * Pops the element only on a match, so a miss leaves the reader where it was.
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

	private int number_;
	private String name_;
}
