/*
 * Represents a Recorder element, a Nickname attribute plus one nested EventList, and converts it
 * between DOM trees, markup text and parsed sources. Input from any source becomes a Document and
 * reaches init. init reads the nickname and passes an RStack over the element to the RlxEventList
 * constructor, which pops its own element. Output writes the Recorder wrapper and hands the inner
 * content to the RlxEventList, which in turn hands each event to its RlxEvent. The static isMatch
 * methods check that the element holds one EventList and nothing after it.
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
&lt;define name="Recorder"&gt;
  &lt;element name="Recorder"&gt;
    &lt;attribute name="Nickname"&gt;
      &lt;value/&gt;
    &lt;/attribute&gt;
    &lt;ref name="EventList"/&gt;
  &lt;/element&gt;
&lt;/define&gt;
</pre>
</p>
*/
public class RlxRecorder
	implements java.io.Serializable, java.lang.Cloneable
{
	/**
	 * Nickname attribute; an empty string after the default constructor, and left out of the
	 * output when null.
	 */
	private String	nickname_;

	/**
	 * Nested event list. The default constructor leaves it null, and makeElement and the
	 * makeTextElement methods call it without a null check, so it must be set through setEventList
	 * or by parsing before any output.
	 */
	private RlxEventList	eventList_;

	public RlxRecorder()
	{
		nickname_ = "";
	}

	public RlxRecorder( RlxRecorder r )
	{
		setup(r);
	}

	public RlxRecorder( RStack r )
	{
		setup(r);
	}

	public RlxRecorder( Document doc )
	{
		setup(doc.getDocumentElement());
	}

	public RlxRecorder( Element element )
	{
		setup(element);
	}

	public RlxRecorder( File file )
		throws java.io.IOException,
			   org.xml.sax.SAXException,
			   javax.xml.parsers.ParserConfigurationException
	{
		setup(file);
	}

	public RlxRecorder( String uri )
		throws java.io.IOException,
			   org.xml.sax.SAXException,
			   javax.xml.parsers.ParserConfigurationException
	{
		setup( uri );
	}

	public RlxRecorder( java.net.URL url )
		throws java.io.IOException,
			   org.xml.sax.SAXException,
			   javax.xml.parsers.ParserConfigurationException
	{
		setup(url);
	}

	public RlxRecorder( java.io.InputStream stream )
		throws java.io.IOException,
			   org.xml.sax.SAXException,
			   javax.xml.parsers.ParserConfigurationException
	{
		setup(stream);
	}

	public RlxRecorder( InputSource input )
		throws java.io.IOException,
			   org.xml.sax.SAXException,
			   javax.xml.parsers.ParserConfigurationException
	{
		setup( input );
	}

	public RlxRecorder( java.io.Reader reader )
		throws java.io.IOException,
			   org.xml.sax.SAXException,
			   javax.xml.parsers.ParserConfigurationException
	{
		setup( reader );
	}

	public void setup( RlxRecorder r )
	{
		// Copies the nickname and a clone of the event list, so the copy shares no RlxEvent
		// objects with r. When r has no event list, this object's current list is kept, which for
		// the copy constructor means null.
		setNickname( r.getNickname() );
		if ( r.eventList_ != null )
			setEventList( (RlxEventList)r.getEventList().clone() );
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
		// Pops the Recorder element from the caller's stack before reading it.
		Element element = r.popElement();
		init(element);
	}

	private void init( Element element )
	{
		RStack ope = new RStack(element);
		nickname_ = URelaxer.getAttributePropertyAsString(element,"Nickname");
		// The RlxEventList constructor pops the first child element of this Recorder from ope and
		// parses it as the event list without testing its name; isMatch is where the shape is
		// checked.
		eventList_ = new RlxEventList(ope);
	}

	public Object clone()
	{
		// Clones through the copy constructor, which also clones the event list.
		RlxRecorder c = new RlxRecorder(this);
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

		Element element = document.createElement("Recorder");

		// A null nickname omits the attribute; the event list is then appended as the only child
		// element.
		if ( nickname_ != null )
			URelaxer.setAttributePropertyByString(element,"Nickname", nickname_);

		eventList_.makeElement(element);

		parent.appendChild(element);
	}

	public void setup( File file )
		throws java.io.IOException,
			   org.xml.sax.SAXException,
			   javax.xml.parsers.ParserConfigurationException
	{
		// A File is converted to a URL and parsed through the URL overload.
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
		// Builds a new document whose root is this Recorder element with its nested EventList.
		Document doc = UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}

	public final String getNickname()
	{
		return nickname_;
	}

	public final void setNickname(String v)
	{
		nickname_ = v;
	}

	public final RlxEventList getEventList()
	{
		// Returns the held list itself, not a copy, so edits made through it change this recorder.
		return eventList_;
	}

	public final void setEventList(RlxEventList v)
	{
		// Stores the given list without copying; a null value makes later output fail at the
		// eventList_ call.
		eventList_ = v;
	}

	/**
	  * @return element "Recorder" as <code>String</code>.
	 */
	public String makeTextDocument()
	{
		StringBuffer text = new StringBuffer();
		makeTextElement(text);
		return new String(text);
	}

	public void makeTextElement( StringBuffer text )
	{
		// Writes the start tag with its Nickname attribute, then the nested EventList markup, then
		// the end tag; a recorder with no events gives text ending
		// "><EventList></EventList></Recorder>.
		text.append("<Recorder");

		if ( nickname_ != null ) {
			text.append(" Nickname=\"");
			text.append(URelaxer.escapeAttrQuot(URelaxer.getString(getNickname())));
			text.append("\"");
		}

		text.append(">");
		eventList_.makeTextElement(text);
		text.append("</Recorder>");
	}

	public void makeTextElement( java.io.Writer writer )
		throws java.io.IOException
	{
		// Writer variant with the same output; any IOException propagates.
		writer.write("<Recorder");

		if ( nickname_ != null ) {
			writer.write(" Nickname=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getNickname())));
			writer.write("\"");
		}

		writer.write(">");
		eventList_.makeTextElement(writer);
		writer.write("</Recorder>");
	}

	public void makeTextElement( PrintWriter writer )
	{
		// PrintWriter variant with the same output and no checked exception.
		writer.print("<Recorder");

		if ( nickname_ != null ) {
			writer.print(" Nickname=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getNickname())));
			writer.print("\"");
		}

		writer.print(">");
		eventList_.makeTextElement(writer);
		writer.print("</Recorder>");
	}

	/**
	 * Writes nothing; the Nickname attribute is written inside makeTextElement.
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

	public String getNicknameAsString()
	{
		// Nickname after URelaxer.getString, the same form used in the markup.
		return URelaxer.getString(getNickname());
	}

	public void setNicknameByString(String v)
	{
		setNickname(v);
	}

	public String toString()
	{
		// If building the markup throws, for example when no event list is set, the
		// Object.toString form is returned instead.
		try {
			return makeTextDocument();
		} catch(Exception e) {
			return super.toString();
		}
	}

	public static boolean isMatch( Element element )
	{
		// The element must be named Recorder, isMatchHungry must consume one EventList from its
		// children, and nothing may follow; a missing EventList or an extra child fails the match.
		if ( URelaxer.isTargetElement(element, "Recorder") != true )
			return false;

		RStack ope = new RStack(element);

		if ( RlxEventList.isMatchHungry(ope) != true ) {
			return false;
		}

		if ( ope.isEmptyElement() != true ) {
			return false;
		}

		return true;
	}	
	
	public static boolean isMatch( RStack stack )
	{
		// Peeks only, leaving the stack as it was.
		Element element = stack.peekElement();
		if ( element == null )
			return false;
		return isMatch(element);
	}

	public static boolean isMatchHungry( RStack stack )
	{
		// Pops the Recorder only when it matches, so a failed test leaves the stack for other
		// patterns.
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
