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
 * Entity class for &lt;Job&gt;.
 */
public class RlxJob
implements Serializable, Cloneable, IRlxEventSourceChoice
{

	/**
	 * Constructor.
	 */
	public RlxJob()
	{
		// The no-argument constructor starts every string attribute as empty rather than null, so
		// a fresh instance writes Name, User and Target as empty attributes instead of leaving
		// them out.
		name_ = "";
		user_ = "";
		target_ = "";
	}

	/**
	 * Constructor.
	 * @param instance the instance
	 */
	public RlxJob(RlxJob instance)
	{
		// Copying goes through the setters, so the new object shares the same String references as
		// the source; strings are immutable, so this is still a full copy.
		this.setup(instance);
	}

	/**
	 * Constructor.
	 * @param reader the object to parse
	 */
	public RlxJob(RStack reader)
	{
		// Consumes the current element from the reader's stack; the caller should check isMatch
		// first, because the element is popped without any check of its name.
		this.setup(reader);
	}

	/**
	 * Constructor.
	 * @param doc the document
	 */
	public RlxJob(Document doc)
	{
		Element element = doc.getDocumentElement();
		this.setup(element);
	}

	/**
	 * Constructor.
	 * @param element the element
	 */
	public RlxJob(Element element)
	{
		this.setup(element);
	}

	/**
	 * Constructor.
	 * @param instanceFile the instance file
	 */
	public RlxJob(File instanceFile) throws IOException, SAXException, ParserConfigurationException
	{
		this.setup(instanceFile);
	}

	/**
	 * Constructor.
	 * @param instanceText the instance text
	 */
	public RlxJob(String instanceText) throws IOException, SAXException, ParserConfigurationException
	{
		this.setup(instanceText);
	}

	/**
	 * Constructor.
	 * @param instanceURL the URL which is instance
	 */
	public RlxJob(URL instanceURL) throws IOException, SAXException, ParserConfigurationException
	{
		this.setup(instanceURL);
	}

	/**
	 * Constructor.
	 * @param instanceIn the input stream which is instance
	 */
	public RlxJob(InputStream instanceIn) throws IOException, SAXException, ParserConfigurationException
	{
		this.setup(instanceIn);
	}

	/**
	 * Constructor.
	 * @param instanceIn the input source which is instance
	 */
	public RlxJob(InputSource instanceIn) throws IOException, SAXException, ParserConfigurationException
	{
		this.setup(instanceIn);
	}

	/**
	 * Constructor.
	 * @param instanceIn the reader which is instance
	 */
	public RlxJob(Reader instanceIn) throws IOException, SAXException, ParserConfigurationException
	{
		this.setup(instanceIn);
	}

	/**
	 * Initialize the object.
	 * @param instance the instance
	 */
	public void setup(RlxJob instance)
	{
		this.setName(instance.getName());
		this.setUser(instance.getUser());
		this.setTarget(instance.getTarget());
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
		// The element is removed from the stack here, so later readers of the same stack start at
		// the next sibling.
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
		// This stack is built and dropped at once; no child content is read, since a Job element
		// carries only attributes.
		new RStack(element);
		// Each attribute is read independently; one that is absent leaves its field with whatever
		// URelaxer returns for a missing attribute, and makeElement and makeTextElement then skip
		// it only if that value is null.
		name_ = URelaxer.getAttributePropertyAsString(startElement, "Name");
		user_ = URelaxer.getAttributePropertyAsString(startElement, "User");
		target_ = URelaxer.getAttributePropertyAsString(startElement, "Target");
	}

	/**
	 * Returns the clone.
	 *
	 * @return the clone.
	 */
	@Override
	public Object clone()
	{
		// Cloning goes through the copy constructor rather than Object.clone, so no field is
		// shared by reference beyond the immutable strings.
		return new RlxJob(this);
	}

	/**
	 * Convert the data kept by this instance into DOM model and append it to the specified node.
	 *
	 * @param rootNode the root node.
	 */
	public void makeElement(Node rootNode)
	{
		// A Document cannot be asked for its owner document, so it is used directly; any other
		// node supplies the document that must create the new element.
		Document doc = null;
		if (rootNode instanceof Document)
		{
			doc = (Document)rootNode;
		}
		else
		{
			doc = rootNode.getOwnerDocument();
		}
		Element element = doc.createElement("Job");
		// A null field is left out entirely, while an empty string still produces an attribute
		// with an empty value.
		if (name_ != null)
		{
			URelaxer.setAttributePropertyByString(element, "Name", name_);
		}
		if (user_ != null)
		{
			URelaxer.setAttributePropertyByString(element, "User", user_);
		}
		if (target_ != null)
		{
			URelaxer.setAttributePropertyByString(element, "Target", target_);
		}
		rootNode.appendChild(element);
	}

	/**
	 * Analyze the document file. The original data therein is discarded.
	 * @param instanceFile the instance file
	 */
	public void setup(File instanceFile) throws IOException, SAXException, ParserConfigurationException
	{
		// File.toURL does not escape characters that are illegal in URLs, so a path containing
		// spaces may not resolve as expected.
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
	 * Returns user.
	 * @return user
	 */
	public final String getUser()
	{
		return user_;
	}

	/**
	 * Assign user.
	 * @param user user
	 */
	public final void setUser(String user)
	{
		this.user_ = user;
	}

	/**
	 * Returns target.
	 * @return target
	 */
	public final String getTarget()
	{
		return target_;
	}

	/**
	 * Assign target.
	 * @param target target
	 */
	public final void setTarget(String target)
	{
		this.target_ = target;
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
		// The output is always an open tag followed by an explicit close tag, never a self-closing
		// tag, because the element never has content.
		sb.append("<Job");
		if (name_ != null)
		{
			sb.append(" Name=\"");
			// Only attribute quotes are escaped here, so the text fits inside the double-quoted
			// value; for example a name He said "x" is written with its quotes escaped.
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName()))); sb.append("\"");
		}
		if (user_ != null)
		{
			sb.append(" User=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getUser()))); sb.append("\"");
		}
		if (target_ != null)
		{
			sb.append(" Target=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getTarget()))); sb.append("\"");
		}

		sb.append(">");


		sb.append("</Job>");

	}

	/**
	 * Assigns the writer, the data kept by this instance in XML text format.
	 * @param writer the writer.
	 */
	public void makeTextElement(Writer writer) throws IOException
	{
		// This writes the same text as the StringBuffer version, but any IOException from the
		// writer reaches the caller, and a failure midway leaves a partial tag.
		writer.write("<Job");
		if (name_ != null)
		{
			writer.write(" Name=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName()))); writer.write("\"");
		}
		if (user_ != null)
		{
			writer.write(" User=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getUser()))); writer.write("\"");
		}
		if (target_ != null)
		{
			writer.write(" Target=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getTarget()))); writer.write("\"");
		}

		writer.write(">");


		writer.write("</Job>");

	}

	/**
	 * Assigns the writer, the data kept by this instance in XML text format.
	 * @param writer the writer.
	 */
	public void makeTextElement(PrintWriter writer)
	{
		// PrintWriter never throws on a write error; the caller has to use checkError to find out
		// whether the output succeeded.
		writer.print("<Job");
		if (name_ != null)
		{
			writer.print(" Name=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName()))); writer.print("\"");
		}
		if (user_ != null)
		{
			writer.print(" User=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getUser()))); writer.print("\"");
		}
		if (target_ != null)
		{
			writer.print(" Target=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getTarget()))); writer.print("\"");
		}

		writer.print(">");


		writer.print("</Job>");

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
	 * Returns the String value of name.
	 * @return the String value of name
	 */
	public String getNameAsString()
	{
		return URelaxer.getString(getName());
	}

	/**
	 * Returns the String value of user.
	 * @return the String value of user
	 */
	public String getUserAsString()
	{
		return URelaxer.getString(getUser());
	}

	/**
	 * Returns the String value of target.
	 * @return the String value of target
	 */
	public String getTargetAsString()
	{
		return URelaxer.getString(getTarget());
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
	 * Assigns the user by String.
	 * @param value the value.
	 */
	public void setUserByString(String value)
	{
		setUser(value);
	}

	/**
	 * Assigns the target by String.
	 * @param value the value.
	 */
	public void setTargetByString(String value)
	{
		setTarget(value);
	}

	@Override
	public String toString()
	{
		try
		{
			// If serializing fails, Object's default text is returned instead, so toString never
			// throws.
			return this.makeTextDocument();
		}
		catch (Exception e)
		{
			return super.toString();
		}

	}


	public static boolean isMatch(Element element)
	{
		// A match needs both the Job element name and no child elements; any child makes the
		// element fail to match.
		if (!URelaxer.isTargetElement(element, "Job")) { return false; }
		RStack reader = new RStack(element);
		// step is not read anywhere in this method.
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
	 * On a match this advances the reader by one element; on a miss, or when the stack is empty,
	 * the reader is left unchanged.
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

	private String name_;
	private String user_;
	private String target_;
}
