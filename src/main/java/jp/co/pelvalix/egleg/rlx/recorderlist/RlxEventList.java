/*
 * Holds the ordered sequence of Event children of an EventList element as RlxEvent objects and
 * converts it to and from DOM trees and markup text. Parsing enters through the same source
 * overloads as RlxEvent and reaches init. init walks the element's children with an RStack and
 * builds one RlxEvent per matching child, and each of those constructors pops its own element.
 * Output delegates to each RlxEvent in list order, so list order becomes document order. The
 * static isMatch methods check the shape by consuming Event children and then requiring that
 * nothing else remains.
 */
package jp.co.pelvalix.egleg.rlx.recorderlist;

import java.io.File;
import java.io.PrintWriter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/** 
  *<!--
--><p>
<pre>
&lt;define name="EventList"&gt;
  &lt;element name="EventList"&gt;
    &lt;zeroOrMore&gt;
      &lt;ref name="Event"/&gt;
    &lt;/zeroOrMore&gt;
  &lt;/element&gt;
&lt;/define&gt;
</pre>
</p>
*/
public class RlxEventList
	implements java.io.Serializable, java.lang.Cloneable
{
	/**
	 * The methods shown add only RlxEvent values (or null), and every read casts back to RlxEvent;
	 * the initial empty list stands for an EventList with no events.
	 */
	private java.util.List	event_ = new java.util.ArrayList();

	public RlxEventList()
	{
	}

	public RlxEventList( RlxEventList r )
	{
		setup(r);
	}

	public RlxEventList( RStack r )
	{
		setup(r);
	}

	public RlxEventList( Document doc )
	{
		setup(doc.getDocumentElement());
	}

	public RlxEventList( Element element )
	{
		setup(element);
	}

	public RlxEventList( File file )
		throws java.io.IOException,
			   org.xml.sax.SAXException,
			   javax.xml.parsers.ParserConfigurationException
	{
		setup(file);
	}

	public RlxEventList( String uri )
		throws java.io.IOException,
			   org.xml.sax.SAXException,
			   javax.xml.parsers.ParserConfigurationException
	{
		setup( uri );
	}

	public RlxEventList( java.net.URL url )
		throws java.io.IOException,
			   org.xml.sax.SAXException,
			   javax.xml.parsers.ParserConfigurationException
	{
		setup(url);
	}

	public RlxEventList( java.io.InputStream stream )
		throws java.io.IOException,
			   org.xml.sax.SAXException,
			   javax.xml.parsers.ParserConfigurationException
	{
		setup(stream);
	}

	public RlxEventList( InputSource input )
		throws java.io.IOException,
			   org.xml.sax.SAXException,
			   javax.xml.parsers.ParserConfigurationException
	{
		setup( input );
	}

	public RlxEventList( java.io.Reader reader )
		throws java.io.IOException,
			   org.xml.sax.SAXException,
			   javax.xml.parsers.ParserConfigurationException
	{
		setup( reader );
	}

	public void setup( RlxEventList r )
	{
		// Deep copy: existing events are dropped and each event of r is cloned, so later edits to
		// either list's events do not reach the other. Passing this list itself leaves it empty,
		// because the clear runs before the size is read.
		event_.clear();
		int count = r.sizeEvent();
		for(int i=0; i<count; i++ )
			addEvent( (RlxEvent)r.getEvent(i).clone() );
	}

	public void setup( Document doc )
	{
		setup(doc.getDocumentElement());
	}

	public void setup( Element element )
	{
		init(element);
	}

	public void setup( RStack r )
	{
		// Pops the EventList element from the caller's stack, which is how RlxRecorder.init moves
		// past it.
		Element element = r.popElement();
		init(element);
	}

	private void init( Element element )
	{
		RStack ope = new RStack(element);
		// Events are read in document order; the loop stops at the first child that is not a
		// matching Event, and children after it are ignored.
		event_.clear();
		RlxEvent e;

		while ( RlxEvent.isMatch(ope) ) {
			// The constructor pops the matching element from ope; without that pop, isMatch would
			// see the same element on every pass and the loop would not end.
			e = new RlxEvent(ope);
			addEvent( e );
		}
	}

	public Object clone()
	{
		RlxEventList c = new RlxEventList(this);
		return (Object)c;
	}

	public void makeElement( Node parent )
	{
		Document document;
		if ( parent instanceof Document ) {
			document = (Document)parent;
		} else {
			document = parent.getOwnerDocument();
		}

		Element element = document.createElement("EventList");

		// Each event appends its own element under the new EventList element before the whole
		// element is attached to parent.
		RlxEvent e;
		for( int i=0; i<event_.size(); i++ ) {
			e = (RlxEvent)event_.get(i);
			e.makeElement( element );
		}

		parent.appendChild(element);
	}

	public void setup( File file )
		throws java.io.IOException,
			   org.xml.sax.SAXException,
			   javax.xml.parsers.ParserConfigurationException
	{
		setup(file.toURL());
	}

	public void setup( String uri )
		throws java.io.IOException,
			   org.xml.sax.SAXException,
			   javax.xml.parsers.ParserConfigurationException
	{
		setup(UJAXP.getDocument(uri, 0));
	}

	public void setup( java.net.URL url )
		throws java.io.IOException,
			   org.xml.sax.SAXException,
			   javax.xml.parsers.ParserConfigurationException
	{
		setup(UJAXP.getDocument(url, 0));
	}

	public void setup( java.io.InputStream stream )
		throws java.io.IOException,
			   org.xml.sax.SAXException,
			   javax.xml.parsers.ParserConfigurationException
	{
		setup(UJAXP.getDocument(stream, 0));
	}

	public void setup( InputSource input )
		throws java.io.IOException,
			   org.xml.sax.SAXException,
			   javax.xml.parsers.ParserConfigurationException
	{
		setup(UJAXP.getDocument(input, 0));
	}

	public void setup( java.io.Reader reader )
		throws java.io.IOException,
			   org.xml.sax.SAXException,
			   javax.xml.parsers.ParserConfigurationException
	{
		setup(UJAXP.getDocument(reader, 0));
	}

	public Document makeDocument()
		throws javax.xml.parsers.ParserConfigurationException
	{
		Document doc = UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}

	public final RlxEvent[] getEvent()
	{
		// Returns a new array, but its entries are the same RlxEvent objects held in the list, so
		// changing one of them changes this list's content.
		RlxEvent [] array = new RlxEvent[event_.size()];
		return (RlxEvent[]) event_.toArray(array);
	}

	public final void setEvent(RlxEvent[] value)
	{
		// Replaces the whole contents; value must be non-null, and an empty array leaves the list
		// empty.
		event_.clear();
		for(int i=0; i<value.length; i++)
			addEvent(value[i]);
	}

	public final void setEvent(RlxEvent value)
	{
		// Replaces the contents with the single given event, so the size becomes one.
		event_.clear();
		addEvent(value);
	}

	public final void addEvent(RlxEvent value)
	{
		event_.add(value);
	}

	public final void addEvent(RlxEvent[] value)
	{
		for(int i=0; i<value.length; i++)
			addEvent(value[i]);
	}

	public final int sizeEvent()
	{
		return event_.size();
	}

	public final RlxEvent getEvent(int n)
	{
		// Index-based methods follow java.util.List rules: an index outside the list throws
		// IndexOutOfBoundsException, and addEvent at index sizeEvent() appends.
		return (RlxEvent)event_.get(n);
	}

	public final void setEvent(int n,RlxEvent value)
	{
		event_.set(n, value);
	}

	public final void addEvent(int n,RlxEvent value)
	{
		event_.add(n, value);
	}

	public final void removeEvent(int n)
	{
		event_.remove(n);
	}

	public final void removeEvent(RlxEvent value)
	{
		// Removes the first entry equal to value; RlxEvent does not override equals, so only the
		// same object is removed, not an event with the same attributes.
		event_.remove(value);
	}

	public final void clearEvent()
	{
		event_.clear();
	}

	/**
	  * @return element "EventList" as <code>String</code>.
	 */
	public String makeTextDocument()
	{
		StringBuffer text = new StringBuffer();
		makeTextElement(text);
		return new String(text);
	}

	public void makeTextElement( StringBuffer text )
	{
		// Opens the tag, writes each event's markup in list order, then closes the tag; an empty
		// list gives <EventList></EventList>.
		text.append("<EventList");

		text.append(">");
		int count = event_.size();
		for(int i=0; i<count; i++ )
			((RlxEvent)event_.get(i)).makeTextElement(text);
		text.append("</EventList>");
	}

	public void makeTextElement( java.io.Writer writer )
		throws java.io.IOException
	{
		// Writer variant; an IOException from any event stops the output partway and propagates.
		writer.write("<EventList");

		writer.write(">");
		int count = event_.size();
		for(int i=0; i<count; i++ )
			((RlxEvent)event_.get(i)).makeTextElement(writer);
		writer.write("</EventList>");
	}

	public void makeTextElement( PrintWriter writer )
	{
		writer.print("<EventList");

		writer.print(">");
		int count = event_.size();
		for(int i=0; i<count; i++ )
			((RlxEvent)event_.get(i)).makeTextElement(writer);
		writer.print("</EventList>");
	}

	/**
	 * Writes nothing, because EventList has no attributes.
	 */
	public void makeTextAttribute( StringBuffer text )
	{
	}

	public void makeTextAttribute( java.io.Writer writer )
		throws java.io.IOException
	{
	}

	public void makeTextAttribute( PrintWriter writer )
	{
	}

	public String toString()
	{
		// Returns the markup, or Object.toString if building it throws.
		try {
			return makeTextDocument();
		} catch(Exception e) {
			return super.toString();
		}
	}

	public static boolean isMatch( Element element )
	{
		// Accepts zero or more Event children: isMatchHungry consumes them one at a time, and the
		// element matches only if the stack is then empty, so any other child makes it fail.
		if ( URelaxer.isTargetElement(element, "EventList") != true )
			return false;

		RStack ope = new RStack(element);

		while ( RlxEvent.isMatchHungry(ope) )
			;

		if ( ope.isEmptyElement() != true ) {
			return false;
		}

		return true;
	}	
	
	public static boolean isMatch( RStack stack )
	{
		// Tests the top element without consuming it.
		Element element = stack.peekElement();
		if ( element == null )
			return false;
		return isMatch(element);
	}

	public static boolean isMatchHungry( RStack stack )
	{
		// Consumes the EventList only when it matches; RlxRecorder.isMatch requires this to
		// succeed once.
		Element element = stack.peekElement();
		if ( element == null )
			return false;
		if ( isMatch(element) ) {
			stack.popElement();
			return true;
		}
		return false;
	}
}
