/*
 * Holds the two string attributes of an Event XML element, Class and ID, and moves them between
 * DOM trees, markup text and parsed sources. Each input form (file, URI, URL, stream, InputSource,
 * Reader) is parsed into a Document by UJAXP and passes through setup(Element) to init, which
 * reads the two attributes. setup(RStack) instead pops the next element from a stack shared with
 * the enclosing parser. Output goes into a DOM through makeElement, or as markup through the
 * makeTextElement overloads, which write the same text to a StringBuffer, Writer or PrintWriter.
 * The static isMatch and isMatchHungry methods test whether an element fits the Event shape, and
 * the hungry form pops it from the stack on success.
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
&lt;define name="Event"&gt;
  &lt;element name="Event"&gt;
    &lt;attribute name="Class"&gt;
      &lt;value/&gt;
    &lt;/attribute&gt;
    &lt;attribute name="ID"&gt;
      &lt;value/&gt;
    &lt;/attribute&gt;
  &lt;/element&gt;
&lt;/define&gt;
</pre>
</p>
*/
public class RlxEvent
	implements java.io.Serializable, java.lang.Cloneable
{
	/**
	 * Value of the Class attribute. The default constructor sets it to an empty string, and init
	 * stores whatever URelaxer returns. A null value makes both makeElement and makeTextElement
	 * leave the attribute out.
	 */
	private String	class_;

	/**
	 * Value of the ID attribute, kept under the same rule as class_: null means the attribute is
	 * omitted on output, while an empty string is still written.
	 */
	private String	ID_;

	public RlxEvent()
	{
		class_ = "";
		ID_ = "";
	}

	/**
	 * Copy constructor; both fields are immutable Strings, so copying the references gives a
	 * separate object with equal values.
	 */
	public RlxEvent( RlxEvent r )
	{
		setup(r);
	}

	/**
	 * Consumes the element on top of the shared stack, so the caller's stack advances by one
	 * element; RlxEventList.init relies on this to move through its children.
	 */
	public RlxEvent( RStack r )
	{
		setup(r);
	}

	public RlxEvent( Document doc )
	{
		setup(doc.getDocumentElement());
	}

	public RlxEvent( Element element )
	{
		setup(element);
	}

	public RlxEvent( File file )
		throws java.io.IOException,
			   org.xml.sax.SAXException,
			   javax.xml.parsers.ParserConfigurationException
	{
		setup(file);
	}

	public RlxEvent( String uri )
		throws java.io.IOException,
			   org.xml.sax.SAXException,
			   javax.xml.parsers.ParserConfigurationException
	{
		setup( uri );
	}

	public RlxEvent( java.net.URL url )
		throws java.io.IOException,
			   org.xml.sax.SAXException,
			   javax.xml.parsers.ParserConfigurationException
	{
		setup(url);
	}

	public RlxEvent( java.io.InputStream stream )
		throws java.io.IOException,
			   org.xml.sax.SAXException,
			   javax.xml.parsers.ParserConfigurationException
	{
		setup(stream);
	}

	public RlxEvent( InputSource input )
		throws java.io.IOException,
			   org.xml.sax.SAXException,
			   javax.xml.parsers.ParserConfigurationException
	{
		setup( input );
	}

	public RlxEvent( java.io.Reader reader )
		throws java.io.IOException,
			   org.xml.sax.SAXException,
			   javax.xml.parsers.ParserConfigurationException
	{
		setup( reader );
	}

	/**
	 * Used by the copy constructor and clone; a null r throws NullPointerException at the first
	 * getter.
	 */
	public void setup( RlxEvent r )
	{
		setClassValue( r.getClassValue() );
		setID( r.getID() );
	}

	public void setup( Document doc )
	{
		setup(doc.getDocumentElement());
	}

	public void setup( Element element )
	{
		init(element);
	}

	/**
	 * Pops rather than peeks, so callers should test the top element with isMatch first; init then
	 * reads attributes from whatever element was popped.
	 */
	public void setup( RStack r )
	{
		Element element = r.popElement();
		init(element);
	}

	/**
	 * Only the Class and ID attributes are read; child elements and other attributes are not
	 * looked at.
	 */
	private void init( Element element )
	{
		RStack ope = new RStack(element);
		class_ = URelaxer.getAttributePropertyAsString(element,"Class");
		ID_ = URelaxer.getAttributePropertyAsString(element,"ID");
	}

	/**
	 * Builds the copy through the copy constructor instead of Object.clone, so no
	 * CloneNotSupportedException path is involved.
	 */
	public Object clone()
	{
		RlxEvent c = new RlxEvent(this);
		return (Object)c;
	}

	public void makeElement( Node parent )
	{
		Document document;
		// Under the DOM specification a Document returns null from getOwnerDocument, so it must be
		// used directly when it is the parent; this lets makeDocument pass the fresh document
		// itself.
		if ( parent instanceof Document ) {
			document = (Document)parent;
		} else {
			document = parent.getOwnerDocument();
		}

		Element element = document.createElement("Event");

		// Null fields are skipped, so an event whose attributes were both set to null produces a
		// bare Event element.
		if ( class_ != null )
			URelaxer.setAttributePropertyByString(element,"Class", class_);
		if ( ID_ != null )
			URelaxer.setAttributePropertyByString(element,"ID", ID_);

		parent.appendChild(element);
	}

	public void setup( File file )
		throws java.io.IOException,
			   org.xml.sax.SAXException,
			   javax.xml.parsers.ParserConfigurationException
	{
		// A File is turned into a URL and parsed through the URL overload.
		setup(file.toURL());
	}

	public void setup( String uri )
		throws java.io.IOException,
			   org.xml.sax.SAXException,
			   javax.xml.parsers.ParserConfigurationException
	{
		// Parses the source into a Document and hands it to setup(Document), which reads the root
		// element; the overloads below follow the same pattern.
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
		// Creates a new document and appends the Event element as its root, so the returned
		// document holds just this one element.
		Document doc = UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}

	public final String getClassValue()
	{
		return class_;
	}

	public final void setClassValue(String v)
	{
		class_ = v;
	}

	public final String getID()
	{
		return ID_;
	}

	public final void setID(String v)
	{
		ID_ = v;
	}

	/**
	  * @return element "Event" as <code>String</code>.
	 */
	public String makeTextDocument()
	{
		StringBuffer text = new StringBuffer();
		makeTextElement(text);
		return new String(text);
	}

	/**
	 * Always writes a start tag and a separate end tag, never a self-closing tag; for class_ null
	 * and ID_ "7" the text starts <Event ID=" and ends "></Event>, with no Class attribute.
	 */
	public void makeTextElement( StringBuffer text )
	{
		text.append("<Event");

		if ( class_ != null ) {
			text.append(" Class=\"");
			// The value goes through URelaxer.getString and then URelaxer.escapeAttrQuot before it
			// is placed between the double quotes.
			text.append(URelaxer.escapeAttrQuot(URelaxer.getString(getClassValue())));
			text.append("\"");
		}
		if ( ID_ != null ) {
			text.append(" ID=\"");
			text.append(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			text.append("\"");
		}

		text.append(">");
		text.append("</Event>");
	}

	/**
	 * Same markup as the StringBuffer overload, sent to a Writer; any IOException from the writer
	 * propagates and can leave the output partly written.
	 */
	public void makeTextElement( java.io.Writer writer )
		throws java.io.IOException
	{
		writer.write("<Event");

		if ( class_ != null ) {
			writer.write(" Class=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getClassValue())));
			writer.write("\"");
		}
		if ( ID_ != null ) {
			writer.write(" ID=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			writer.write("\"");
		}

		writer.write(">");
		writer.write("</Event>");
	}

	/**
	 * PrintWriter variant with the same output; PrintWriter methods do not throw IOException, so
	 * no throws clause is needed.
	 */
	public void makeTextElement( PrintWriter writer )
	{
		writer.print("<Event");

		if ( class_ != null ) {
			writer.print(" Class=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getClassValue())));
			writer.print("\"");
		}
		if ( ID_ != null ) {
			writer.print(" ID=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			writer.print("\"");
		}

		writer.print(">");
		writer.print("</Event>");
	}

	/**
	 * Writes nothing, because both attributes are already emitted inside makeTextElement.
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

	public String getClassValueAsString()
	{
		// Returns the Class value after URelaxer.getString, the same conversion used when writing
		// markup.
		return URelaxer.getString(getClassValue());
	}

	public String getIDAsString()
	{
		return URelaxer.getString(getID());
	}

	public void setClassValueByString(String v)
	{
		setClassValue(v);
	}

	public void setIDByString(String v)
	{
		setID(v);
	}

	public String toString()
	{
		// Falls back to Object.toString if building the markup throws, so toString itself does not
		// throw.
		try {
			return makeTextDocument();
		} catch(Exception e) {
			return super.toString();
		}
	}

	/**
	 * Matches only an element that URelaxer.isTargetElement accepts under the name Event and whose
	 * RStack then reports isEmptyElement; attribute values are not checked here.
	 */
	public static boolean isMatch( Element element )
	{
		if ( URelaxer.isTargetElement(element, "Event") != true )
			return false;

		RStack ope = new RStack(element);

		if ( ope.isEmptyElement() != true ) {
			return false;
		}

		return true;
	}	
	
	public static boolean isMatch( RStack stack )
	{
		// Peeks without consuming, so the test leaves the stack unchanged whatever the result.
		Element element = stack.peekElement();
		if ( element == null )
			return false;
		return isMatch(element);
	}

	/**
	 * Pops the element only when it matches and leaves the stack untouched on failure, so another
	 * pattern can be tried; RlxEventList.isMatch loops on this to consume a run of Event elements.
	 */
	public static boolean isMatchHungry( RStack stack )
	{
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
