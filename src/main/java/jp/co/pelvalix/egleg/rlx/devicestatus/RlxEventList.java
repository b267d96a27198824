/*
 * Holds an ordered list of RlxEvent objects for an EventList element and converts it between DOM
 * nodes, parsed XML sources and text, in the same way as RlxEvent. Parsing ends in init, which
 * builds an RStack over the element and hands it to RlxEvent. Each RlxEvent(rStack) consumes one
 * child, and this repeats until the next child is no longer an Event. Output wraps each entry's
 * own makeElement or makeTextElement result in an EventList element, in list order. The list keeps
 * the references callers pass in; only the copy constructor and clone duplicate the events.
 */
package jp.co.pelvalix.egleg.rlx.devicestatus;

import java.io.File;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * RELAX Regular Language for XML 「EventList」パターン定義(Element);
 * 
 * &lt;!ELEMENT ( EventList , Event* );
 * <br>
 * 
 */
public class RlxEventList implements java.io.Serializable, Cloneable
{
	/**
	 * Entries arrive only through the addEvent and setEvent methods, which take RlxEvent, so the
	 * casts on read hold.
	 */
	private List event_;
	public RlxEventList()
	{
        super();
        event_ = new ArrayList();
	}



	public RlxEventList(RlxEventList srcRlxEventList)
	{
		this();
		setup(srcRlxEventList);
	}

	public RlxEventList(RStack rStack)
	{
		this();
		setup(rStack);
	}

	public RlxEventList(Document xmlDocument)
	{
		this();
		setup(xmlDocument.getDocumentElement());
	}

	public RlxEventList(Element element)
	{
		this();
		setup(element);
	}

	public RlxEventList(File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		this();
		setup(file);
	}

	public RlxEventList(String  xmlDocumentName) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		this();
		setup(xmlDocumentName);
	}

	public RlxEventList(URL xmlDocumentURL) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		this();
		setup(xmlDocumentURL);
	}


	public RlxEventList(InputStream xmlInputStream) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		this();
		setup(xmlInputStream);
	}

	public RlxEventList(InputSource xmlInputSource) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		this();
		setup(xmlInputSource);
	}

	public RlxEventList(Reader xmlReader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		this();
		setup(xmlReader);
	}


	/**
	 * Makes a deep copy: it clears this list and clones each source event, so later edits to
	 * either list's events do not affect the other. Passing this list itself leaves it empty,
	 * because the clear runs before the copy loop reads the source.
	 */
	public void setup(RlxEventList srcRlxEventList)
	{
			event_.clear();
			 for (int i = 0, size = srcRlxEventList.event_.size(); i < size; ++i)
			{
				this.addEvent((RlxEvent)srcRlxEventList.getEvent(i).clone());
			}
	}


	public void setup(Document xmlDocument)
	{
		setup(xmlDocument.getDocumentElement());
	}


	public void setup(Element element)
	{
		init(element);
	}

	public void setup(RStack rStack)
	{
		init(rStack.popElement());
	}
	/**
	 * Replaces the contents: after clearing, it keeps reading while the next child on the stack is
	 * an Event. Each new RlxEvent(rStack) pops that child, and that pop is what advances the loop.
	 * Reading stops at the first child that is not an Event, and any later children are ignored.
	 */
	private void init(Element element)
	{

		RStack rStack = new RStack(element);
		
		event_.clear();
		for (int i = 0; RlxEvent.isMatch(rStack); ++i)
		{
				this.addEvent(new RlxEvent(rStack));
		}
	}

	public Object clone()
	{
        return new RlxEventList(this);
	}

	/**
	 * Builds the EventList element with its Event children in list order, then appends it as
	 * parentNode's last child; an empty list gives an empty EventList element.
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
		Element element =  ownerDocument.createElement("EventList");
		for (int i = 0, size = event_.size(); i < size; ++i)
		{
			((RlxEvent)event_.get(i)).makeElement(element);
		}
		parentNode.appendChild(element);
	}





	public void setup(File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		setup(file.toURL());
	}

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

	public Document makeDocument() throws javax.xml.parsers.ParserConfigurationException
	{
		Document xmlDocument = UJAXP.makeDocument();
		makeElement(xmlDocument);
		return xmlDocument;
	}

	/**
	 * Returns a fresh array of the current entries; changing the array does not change the list,
	 * but the RlxEvent objects themselves are shared.
	 */
	public final RlxEvent[] getEvent()
	{
		int size = event_.size();
		RlxEvent[] arrayOfRlxEvent = new RlxEvent[size];
		return (RlxEvent[])event_.toArray(arrayOfRlxEvent);
	}

	/**
	 * Replaces all entries with the array's elements by reference, without cloning them.
	 */
	public final void setEvent(RlxEvent[] arrayOfRlxEvent)
	{
		event_.clear();
		for (int i = 0; i < arrayOfRlxEvent.length; ++i)
		{
			this.addEvent(arrayOfRlxEvent[i]);
		}
	}

	/**
	 * Replaces the whole list with this single event.
	 */
	public final void setEvent(RlxEvent rlxEvent)
	{
		event_.clear();
		this.addEvent(rlxEvent);
	}

	public final void addEvent(RlxEvent rlxEvent)
	{
		event_.add(rlxEvent);
	}
	
	public final void addEvent(RlxEvent[] arrayOfRlxEvent)
	{
		for (int i = 0; i < arrayOfRlxEvent.length; ++i)
		{
			addEvent(arrayOfRlxEvent[i]);
		}
	}


	public final int sizeEvent()
	{
		return event_.size();
	}

	/**
	 * The index-based methods follow ArrayList rules and throw IndexOutOfBoundsException for an
	 * index out of range.
	 */
	public final RlxEvent getEvent(int index)
	{
		return (RlxEvent)event_.get(index);
	}

	public final void setEvent(int index, RlxEvent rlxEvent)
	{
		event_.set(index,rlxEvent);
	}

	public final void addEvent(int index, RlxEvent rlxEvent)
	{
		event_.add(index,rlxEvent);
	}

	public final void removeEvent(int index)
	{
		event_.remove(index);
	}

	/**
	 * RlxEvent does not override equals, so this removes the first entry that is the same object
	 * and does nothing if there is none.
	 */
	public final void removeEvent(RlxEvent rlxEvent)
	{
		event_.remove(rlxEvent);
	}

	public final void clearEvent()
	{
		event_.clear();
	}


	public String makeTextDocument()
	{
		StringBuffer dest = new StringBuffer();
		makeTextElement(dest);
		return new String(dest);
	}

	/**
	 * Writes the wrapper around each event's text in order; for example, events with IDs a and b
	 * give <EventList><Event ID="a"></Event><Event ID="b"></Event></EventList>, and an empty list
	 * gives <EventList></EventList>. The Writer and PrintWriter overloads produce the same text.
	 */
	public void makeTextElement(StringBuffer dest)
	{
			dest.append("<EventList");

			dest.append(">");
			for (int i = 0, size = event_.size(); i < size; ++i)
			{
				(	(RlxEvent)event_.get(i)).makeTextElement(dest);
			}
		dest.append("</EventList>");
	}

	public void makeTextElement(Writer dest) throws java.io.IOException
	{
			dest.write("<EventList");

			dest.write(">");
			for (int i = 0, size = event_.size(); i < size; ++i)
			{
				(	(RlxEvent)event_.get(i)).makeTextElement(dest);
			}
		dest.write("</EventList>");
	}

	public void makeTextElement(PrintWriter dest)
	{
			dest.print("<EventList");

			dest.print(">");
			for (int i = 0, size = event_.size(); i < size; ++i)
			{
				(	(RlxEvent)event_.get(i)).makeTextElement(dest);
			}
		dest.print("</EventList>");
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



    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

	/**
	 * Accepts an element named EventList whose children, consumed greedily by
	 * RlxEvent.isMatchHungry, leave nothing behind. Zero Event children still match, but any other
	 * child leaves the stack non-empty and the test fails.
	 */
	public static boolean isMatch(Element element)
	{
		if (!URelaxer.isTargetElement(element,"EventList"))
		{
			return false;
		}
		RStack rStack = new RStack(element);
		boolean hit = false;
		while(RlxEvent.isMatchHungry(rStack))
		{
			hit = true;
		}
		if (!rStack.isEmptyElement())
		{
			return false;
		}
		return true;
	}

	/**
	 * Only peeks, leaving the stack unchanged; an exhausted stack gives false.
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
	 * Consumes the EventList element from the stack when it matches.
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
