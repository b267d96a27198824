/*
 * Models one Event XML element with four optional attributes (ID, Level, DateTime and Code) and
 * converts it between DOM nodes, parsed XML sources and generated text. Every parsing constructor
 * and setup overload ends in init(Element), which reads the four attributes. File, URL, stream,
 * reader and name sources are first parsed into a Document by UJAXP. Output goes to a DOM through
 * makeElement or makeDocument, or to text through the makeTextElement overloads, and each of these
 * writes only attributes whose field is non-null. The static isMatch and isMatchHungry methods
 * test whether the next element on an RStack is an Event; isMatchHungry also consumes it, so a
 * containing list parser can advance.
 */
package jp.co.pelvalix.egleg.rlx.devicestatus;

import java.io.File;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * RELAX Regular Language for XML 「Event」パターン定義(Element);
 * 
 * &lt;!ELEMENT ( Event );
 * <br>
 * &lt;!ATTLIST Event ID CDATA;
 * <br>
 * &lt;!ATTLIST Event Level CDATA;
 * <br>
 * &lt;!ATTLIST Event DateTime CDATA;
 * <br>
 * &lt;!ATTLIST Event Code CDATA;
 * <br>
 * 
 */
public class RlxEvent implements java.io.Serializable, Cloneable
{

	/**
	 * RELAX Regular Language for XML 定数； 「Information」
	 */
	public static final String LEVEL_INFORMATION = "Information";
	/**
	 * RELAX Regular Language for XML 定数； 「Warning」
	 */
	public static final String LEVEL_WARNING = "Warning";
	/**
	 * RELAX Regular Language for XML 定数； 「Error」
	 */
	public static final String LEVEL_ERROR = "Error";

    /**
     * The no-argument constructor sets this to an empty string while the other fields stay null,
     * so a freshly built event still emits ID="" in both DOM and text output.
     */
    private String ID_;

    private String level_;

    private String dateTime_;

    /**
     * Held as a nullable Integer so that an absent Code can be told apart from any number;
     * checkCode and getCodeAsInteger expose that difference, while getCode maps null to -1.
     */
    private Integer code_;

	public RlxEvent()
	{
        super();
        ID_ = "";
	}



	/**
	 * Each copied field is a String or an Integer, both immutable, so sharing the references with
	 * the source is enough for clone.
	 */
	public RlxEvent(RlxEvent srcRlxEvent)
	{
		this();
		setup(srcRlxEvent);
	}

	public RlxEvent(RStack rStack)
	{
		this();
		setup(rStack);
	}

	/**
	 * Reads the document's root element, so the Document must be non-null and have a root.
	 */
	public RlxEvent(Document xmlDocument)
	{
		this();
		setup(xmlDocument.getDocumentElement());
	}

	public RlxEvent(Element element)
	{
		this();
		setup(element);
	}

	public RlxEvent(File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		this();
		setup(file);
	}

	public RlxEvent(String  xmlDocumentName) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		this();
		setup(xmlDocumentName);
	}

	public RlxEvent(URL xmlDocumentURL) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		this();
		setup(xmlDocumentURL);
	}


	public RlxEvent(InputStream xmlInputStream) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		this();
		setup(xmlInputStream);
	}

	public RlxEvent(InputSource xmlInputSource) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		this();
		setup(xmlInputSource);
	}

	public RlxEvent(Reader xmlReader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		this();
		setup(xmlReader);
	}


	/**
	 * Copies through getCodeAsInteger rather than getCode, so a missing code stays null instead of
	 * becoming -1.
	 */
	public void setup(RlxEvent srcRlxEvent)
	{
			 this.setID(srcRlxEvent.getID());
			 this.setLevel(srcRlxEvent.getLevel());
			 this.setDateTime(srcRlxEvent.getDateTime());
			 this.setCode(srcRlxEvent.getCodeAsInteger());
	}


	public void setup(Document xmlDocument)
	{
		setup(xmlDocument.getDocumentElement());
	}


	public void setup(Element element)
	{
		init(element);
	}

	/**
	 * Takes one element from rStack through popElement and fills this event from it; RlxEventList
	 * relies on this to step through its children one Event at a time.
	 */
	public void setup(RStack rStack)
	{
		init(rStack.popElement());
	}
	/**
	 * Sets all four fields from the element's attributes and replaces whatever values this object
	 * held before.
	 */
	private void init(Element element)
	{

		RStack rStack = new RStack(element);

		
		this.setID(URelaxer.getAttributePropertyAsString(element, "ID"));
		
		this.setLevel(URelaxer.getAttributePropertyAsString(element, "Level"));
		
		this.setDateTime(URelaxer.getAttributePropertyAsString(element, "DateTime"));
		
		// Read as an Integer object so that an absent code reaches setCode(Integer) and stays
		// distinguishable from a number.
		this.setCode(URelaxer.getAttributePropertyAsIntObject(element, "Code"));
	}

	public Object clone()
	{
        return new RlxEvent(this);
	}

	/**
	 * parentNode may be the Document itself, which then becomes the owner, or any node inside a
	 * document. The new Event is appended as parentNode's last child.
	 */
	public void makeElement (Node parentNode)
	{
		Document ownerDocument;
		if (parentNode instanceof Document)
		{
			ownerDocument = (Document)parentNode;
		}
		else
		{
			ownerDocument = parentNode.getOwnerDocument();
		}
		Element element =  ownerDocument.createElement("Event");
			if (ID_ != null)
			{
				URelaxer.setAttributePropertyByString(element, "ID", ID_);
			}
			if (level_ != null)
			{
				URelaxer.setAttributePropertyByString(element, "Level", level_);
			}
			if (dateTime_ != null)
			{
				URelaxer.setAttributePropertyByString(element, "DateTime", dateTime_);
			}
			if (code_ != null)
			{
				URelaxer.setAttributePropertyByInt(element, "Code", code_);
			}
		parentNode.appendChild(element);
	}





	public void setup(File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		setup(file.toURL());
	}

	/**
	 * Each of these overloads parses the source into a Document with UJAXP.getDocument and then
	 * reads its root element as an Event; parse and I/O failures propagate as the declared
	 * exceptions.
	 */
	public void setup(String  xmlDocumentName) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		setup(UJAXP.getDocument(xmlDocumentName, 0));
	}

	public void setup(URL xmlDocumentURL) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		setup(UJAXP.getDocument(xmlDocumentURL, 0));
	}


	public void setup(InputStream xmlInputStream) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		setup(UJAXP.getDocument(xmlInputStream, 0));
	}

	public void setup(InputSource xmlInputSource) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		setup(UJAXP.getDocument(xmlInputSource, 0));
	}

	public void setup(Reader xmlReader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		setup(UJAXP.getDocument(xmlReader, 0));
	}

	/**
	 * Builds a new Document whose root is this Event element.
	 */
	public Document makeDocument() throws javax.xml.parsers.ParserConfigurationException
	{
		Document xmlDocument = UJAXP.makeDocument();
		makeElement(xmlDocument);
		return xmlDocument;
	}

	public final String getID()
	{
		return ID_;
	}

	public final void setID(String v)
	{
		ID_ = v;
	}

	public final String getLevel()
	{
		return level_;
	}

	public final void setLevel(String v)
	{
		level_ = v;
	}

	public final String getDateTime()
	{
		return dateTime_;
	}

	public final void setDateTime(String v)
	{
		dateTime_ = v;
	}

	/**
	 * Returns -1 when no code is set, so a stored code of -1 looks the same here; use checkCode or
	 * getCodeAsInteger to tell the two apart.
	 */
	public int getCode()
	{
		if (code_ == null)
		{
			return -1;
		}
		else
		{
			return code_.intValue();
		}
	}
	/**
	 * Works like getCode but with a fallback the caller chooses; for example, getCode(0) gives 0
	 * when code_ is null and 7 when it holds 7.
	 */
	public int getCode(int value)
	{
		if (code_ == null)
		{
			return value;
		}
		else
		{
			return code_.intValue();
		}
	}

	public Integer getCodeAsInteger()
	{
		return code_;
	}

	public boolean checkCode()
	{
		return (code_ != null);
	}

	public void setCode(int v)
	{
		code_ = new Integer (v);
	}

	public void setCode(Integer v)
	{
		code_ = v;
	}

	public String makeTextDocument()
	{
		StringBuffer dest = new StringBuffer();
		makeTextElement(dest);
		return new String(dest);
	}

	/**
	 * Writes an empty Event element with attributes in the fixed order ID, Level, DateTime, Code,
	 * and skips null ones. String values pass through escapeAttrQuot, while Code is numeric and
	 * written as is. For ID "a" and code 3 the output is <Event ID="a" Code="3"></Event>. The
	 * Writer and PrintWriter overloads below emit the same text and must be kept in step with this
	 * one.
	 */
	public void makeTextElement(StringBuffer dest)
	{
			dest.append("<Event");
				if (ID_ != null)
				{
						dest.append(" ID=\"");
						dest.append(URelaxer.escapeAttrQuot(URelaxer.getString(getID() )));
						dest.append("\"");
				}
				if (level_ != null)
				{
						dest.append(" Level=\"");
						dest.append(URelaxer.escapeAttrQuot(URelaxer.getString(getLevel() )));
						dest.append("\"");
				}
				if (dateTime_ != null)
				{
						dest.append(" DateTime=\"");
						dest.append(URelaxer.escapeAttrQuot(URelaxer.getString(getDateTime() )));
						dest.append("\"");
				}
				if (code_ != null)
				{
						dest.append(" Code=\"");
						// getCode cannot fall back to -1 here because code_ was just checked to be
						// non-null.
						dest.append(URelaxer.getString(getCode() ));
						dest.append("\"");
				}

			dest.append(">");
		dest.append("</Event>");
	}

	public void makeTextElement(Writer dest) throws java.io.IOException
	{
			dest.write("<Event");
				if (ID_ != null)
				{
						dest.write(" ID=\"");
						dest.write(URelaxer.escapeAttrQuot(URelaxer.getString(getID() )));
						dest.write("\"");
				}
				if (level_ != null)
				{
						dest.write(" Level=\"");
						dest.write(URelaxer.escapeAttrQuot(URelaxer.getString(getLevel() )));
						dest.write("\"");
				}
				if (dateTime_ != null)
				{
						dest.write(" DateTime=\"");
						dest.write(URelaxer.escapeAttrQuot(URelaxer.getString(getDateTime() )));
						dest.write("\"");
				}
				if (code_ != null)
				{
						dest.write(" Code=\"");
						dest.write(URelaxer.getString(getCode() ));
						dest.write("\"");
				}

			dest.write(">");
		dest.write("</Event>");
	}

	public void makeTextElement(PrintWriter dest)
	{
			dest.print("<Event");
				if (ID_ != null)
				{
						dest.print(" ID=\"");
						dest.print(URelaxer.escapeAttrQuot(URelaxer.getString(getID() )));
						dest.print("\"");
				}
				if (level_ != null)
				{
						dest.print(" Level=\"");
						dest.print(URelaxer.escapeAttrQuot(URelaxer.getString(getLevel() )));
						dest.print("\"");
				}
				if (dateTime_ != null)
				{
						dest.print(" DateTime=\"");
						dest.print(URelaxer.escapeAttrQuot(URelaxer.getString(getDateTime() )));
						dest.print("\"");
				}
				if (code_ != null)
				{
						dest.print(" Code=\"");
						dest.print(URelaxer.getString(getCode() ));
						dest.print("\"");
				}

			dest.print(">");
		dest.print("</Event>");
	}


	public void makeTextAttribute(StringBuffer dest)
	{
	}

	public void makeTextAttribute(Writer dest) throws java.io.IOException
	{
	}

	public void makeTextAttribute(PrintWriter dest)
	{
	}


	public String getIDAsString()
	{
		return URelaxer.getString(getID());
	}




	public String getLevelAsString()
	{
		return URelaxer.getString(getLevel());
	}




	public String getDateTimeAsString()
	{
		return URelaxer.getString(getDateTime());
	}




	/**
	 * Goes through getCode, so an unset code reaches getString as -1.
	 */
	public String getCodeAsString()
	{
		return URelaxer.getString(getCode());
	}



	public void setIDByString(String src)
	{
			setID(src);
	}


	public void setLevelByString(String src)
	{
			setLevel(src);
	}


	public void setDateTimeByString(String src)
	{
			setDateTime(src);
	}


	/**
	 * Integer.parseInt throws NumberFormatException for null or non-numeric text; for example,
	 * "42" sets 42, but "4x" throws and leaves the code unchanged.
	 */
	public void setCodeByString(String src)
	{
			setCode(Integer.parseInt(src));
	}

    /**
     * Falls back to Object's identity string if building the text throws.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

	/**
	 * Matches only an element that URelaxer.isTargetElement accepts as "Event" and whose RStack of
	 * contents reports isEmptyElement, so an Event with child content is rejected.
	 */
	public static boolean isMatch(Element element)
	{
		if (!URelaxer.isTargetElement(element,"Event"))
		{
			return false;
		}
		RStack rStack = new RStack(element);
		boolean hit = false;
		if (!rStack.isEmptyElement())
		{
			return false;
		}
		return true;
	}

	/**
	 * Only peeks at the next element, so the stack is unchanged whether or not it matches; an
	 * exhausted stack gives false.
	 */
	public static boolean isMatch(RStack rStack)
	{
		Element element = rStack.peekElement();
		if (element== null)
		{
			return false;
		}
		return isMatch(element);
	}

	/**
	 * Unlike isMatch, this consumes the element from the stack when it matches, so a caller can
	 * loop over consecutive Event elements.
	 */
	public static boolean isMatchHungry(RStack rStack)
	{
		Element element = rStack.peekElement();
		if (element== null)
		{
			return false;
		}
		if (isMatch(element))
		{
			element = rStack.popElement();
			return true;
		}
		return false;
	}



}
