/*
 * Maps a SurfaceObject XML element to a Java object that holds five attributes (SheetName, Side,
 * Size, SheetID, Status) and an ordered list of nested PageObject children. Input arrives as a DOM
 * Document or Element, an RStack, or a source that UJAXP parses (file, system id, URL, stream,
 * InputSource, reader), and every route ends in init(Element), which reads the attributes and then
 * pulls PageObject children off an RStack. Output goes back to DOM through makeElement and
 * makeDocument, or to text through the makeTextElement overloads, which write the attributes in
 * the same order and then the children. Each constructor creates the page list before calling
 * setup, because setup and init clear and refill it.
 */
package jp.co.pelvalix.egleg.rlx.procjoblayout;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/***********************************************************************/
/** <SurfaceObject>要素                                                          */
/**                                                                   */
/***********************************************************************/
public class RlxSurfaceObject implements Serializable, Cloneable
{
	/**
	 * These enumeration strings are the expected Side values, but setSide and init store whatever
	 * string they are given.
	 */
	public static final String SIDE_FRONT = "Front"; // Definition of enumeration string.
	public static final String SIDE_BACK = "Back"; // Definition of enumeration string.
	
	private String sheetName_; // An attribute.
	private String side_; // An attribute.
	private String size_; // An attribute.
	private int sheetID_; // An attribute.
	private String status_; // An attribute.
	/**
	 * Raw list whose entries are cast to RlxPageObject on read, and whose order is the order the
	 * children are serialized in.
	 */
	private List pageObject_; // element<PageObject>.
	
	public RlxSurfaceObject()
	{
		pageObject_ = new ArrayList();
		// The default object has empty SheetName, Side and Size, a SheetID of 0 and a null Status,
		// so output writes the three empty attributes and SheetID but omits Status.
		setSheetName("");
		setSide("");
		setSize("");
	}
	
	/**
	 * Copy constructor that deep-copies the page objects through setup(RlxSurfaceObject).
	 */
	public RlxSurfaceObject(RlxSurfaceObject source)
	{
		pageObject_ = new ArrayList();
		setup(source);
	}
	
	/**
	 * Consumes the next element of the caller's stack, because setup(RStack) pops it.
	 */
	public RlxSurfaceObject(RStack stack)
	{
		pageObject_ = new ArrayList();
		setup(stack);
	}
	
	public RlxSurfaceObject(Document document)
	{
		pageObject_ = new ArrayList();
		setup(document);
	}
	
	public RlxSurfaceObject(Element element)
	{
		pageObject_ = new ArrayList();
		setup(element);
	}
	
	public RlxSurfaceObject(File file) throws IOException, SAXException, ParserConfigurationException
	{
		pageObject_ = new ArrayList();
		setup(file);
	}
	
	public RlxSurfaceObject(String systemId) throws IOException, SAXException, ParserConfigurationException
	{
		pageObject_ = new ArrayList();
		setup(systemId);
	}
	
	public RlxSurfaceObject(URL url) throws IOException, SAXException, ParserConfigurationException
	{
		pageObject_ = new ArrayList();
		setup(url);
	}
	
	public RlxSurfaceObject(InputStream in) throws IOException, SAXException, ParserConfigurationException
	{
		pageObject_ = new ArrayList();
		setup(in);
	}
	
	public RlxSurfaceObject(InputSource source) throws IOException, SAXException, ParserConfigurationException
	{
		pageObject_ = new ArrayList();
		setup(source);
	}
	
	public RlxSurfaceObject(Reader reader) throws IOException, SAXException, ParserConfigurationException
	{
		pageObject_ = new ArrayList();
		setup(reader);
	}
	
	
	// Implementation of clone().
	public void setup(RlxSurfaceObject source)
	{
		int size;
		int i;
		
		// Scalar attributes are copied across, and the String values are shared because strings
		// are immutable.
		setSheetName(source.getSheetName());
		setSide(source.getSide());
		setSize(source.getSize());
		setSheetID(source.getSheetID());
		setStatus(source.getStatus());
		// Clearing first makes setup on an existing object replace its pages rather than append to
		// them.
		pageObject_.clear();
		// Each child is cloned so that the copy and the source never share page objects, and the
		// cast relies on RlxPageObject.clone returning that type.
		for (i=0,size=source.pageObject_.size(); i<size; i++) addPageObject((RlxPageObject)(source.getPageObject(i).clone()));
	}
	
	// Implementation of setup() for XML Schema.
	public void setup(Document document)
	{
		// Reads from the document's root element, and init does not check that the root is named
		// SurfaceObject.
		setup(document.getDocumentElement());
	}
	
	// Implementation of setup() for XML Schema.
	public void setup(Element element)
	{
		init(element);
	}
	
	// Implementation of setup() for DTD or RelaxNG.
	public void setup(RStack $stack)
	{
		// Popping advances the caller's stack past this element, so a parent parser can go on to
		// the next sibling.
		init($stack.popElement());
	}
	
	private void init(Element element)
	{
		// A new stack over this element's children, used by the loop below to take PageObject
		// children in document order.
		RStack $stack = new RStack(element);
		
		setSheetName(URelaxer.getAttributePropertyAsString(element, "SheetName"));
		setSide(URelaxer.getAttributePropertyAsString(element, "Side"));
		setSize(URelaxer.getAttributePropertyAsString(element, "Size"));
		// SheetID is converted to an int by URelaxer, and the other attributes stay strings.
		setSheetID(URelaxer.getAttributePropertyAsInt(element, "SheetID"));
		setStatus(URelaxer.getAttributePropertyAsString(element, "Status"));
		// Clears the pages, then keeps reading children only while the next one matches
		// PageObject, so reading stops at the first child that does not match.
		pageObject_.clear();
		while (RlxPageObject.isMatch($stack)) addPageObject(new RlxPageObject($stack));
	}
	
	
	// Implementation of clone() for DTD or RelaxNG or XML Schema.
	public Object clone()
	{
		// Clones through the copy constructor instead of Object.clone, so the result is deep over
		// the page list.
		return new RlxSurfaceObject(this);
	}
	
	// Implementation of makeElement() for XML Schema.
	public void makeElement(Node parentNode)
	{
		int size;
		int i;
		
		Document document;
		// When the parent is the Document itself, the new element becomes its root; otherwise it
		// is created by the parent's owner document so it can be appended there.
		if (parentNode instanceof Document) document = (Document)parentNode; else document = parentNode.getOwnerDocument();
		Element element = document.createElement("SurfaceObject");
		{
			if (sheetName_ != null) URelaxer.setAttributePropertyByString(element, "SheetName", sheetName_);
			if (side_ != null) URelaxer.setAttributePropertyByString(element, "Side", side_);
			if (size_ != null) URelaxer.setAttributePropertyByString(element, "Size", size_);
			// SheetID is written every time, because an int field cannot be null and so has no
			// absent state.
			URelaxer.setAttributePropertyByInt(element, "SheetID", sheetID_);
			if (status_ != null) URelaxer.setAttributePropertyByString(element, "Status", status_);
			// Children are built under the new element before that element is attached, so they
			// follow the attributes in order.
			for (i=0,size=pageObject_.size(); i<size; i++) ((RlxPageObject)(pageObject_.get(i))).makeElement(element);
		}
		// The element joins the tree only after its attributes and children are complete.
		parentNode.appendChild(element);
	}
	
	public void setup(File file) throws IOException, SAXException, ParserConfigurationException
	{
		// Converts the file to a URL and reuses the URL parsing path.
		setup(file.toURL());
	}
	
	public void setup(String systemId) throws IOException, SAXException, ParserConfigurationException
	{
		// Each parsing overload builds a Document through UJAXP and then goes through
		// setup(Document) to init.
		setup(UJAXP.getDocument(systemId, 0));
	}
	
	public void setup(URL url) throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(url, 0));
	}
	
	public void setup(InputStream in) throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(in, 0));
	}
	
	public void setup(InputSource source) throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(source, 0));
	}
	
	public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(reader, 0));
	}
	
	public Document makeDocument() throws ParserConfigurationException
	{
		// Starts from an empty document, so makeElement makes SurfaceObject its root element.
		Document document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}
	
	
	// Getter and Setter.
	
	public final String getSheetName()
	{
		return sheetName_;
	}
	
	public final void setSheetName(String value)
	{
		sheetName_ = value;
	}
	
	public final String getSide()
	{
		return side_;
	}
	
	public final void setSide(String value)
	{
		side_ = value;
	}
	
	public final String getSize()
	{
		return size_;
	}
	
	public final void setSize(String value)
	{
		size_ = value;
	}
	
	public final int getSheetID()
	{
		return sheetID_;
	}
	
	public final void setSheetID(int value)
	{
		sheetID_ = value;
	}
	
	public final String getStatus()
	{
		return status_;
	}
	
	public final void setStatus(String value)
	{
		status_ = value;
	}
	
	public final RlxPageObject[] getPageObject()
	{
		// Returns a newly allocated array, so replacing entries in it does not change the list,
		// although the page objects themselves are shared.
		return (RlxPageObject[])(pageObject_.toArray(new RlxPageObject[pageObject_.size()]));
	}
	
	public final void setPageObject(RlxPageObject[] array)
	{
		pageObject_.clear();
		// Replaces the whole list, and a null array throws NullPointerException when its length is
		// read, after the list has already been cleared.
		for (int i=0; i<array.length; i++) addPageObject(array[i]);
	}
	
	public final void setPageObject(RlxPageObject value)
	{
		pageObject_.clear();
		// Leaves exactly one entry, which is the given value even if that value is null.
		addPageObject(value);
	}
	
	public final void addPageObject(RlxPageObject value)
	{
		pageObject_.add(value);
	}
	
	public final void addPageObject(RlxPageObject[] array)
	{
		for (int i=0; i<array.length; i++) addPageObject(array[i]);
	}
	
	public final int sizePageObject()
	{
		return pageObject_.size();
	}
	
	public final RlxPageObject getPageObject(int index)
	{
		// An index outside 0 to sizePageObject()-1 throws IndexOutOfBoundsException from the list.
		return (RlxPageObject)(pageObject_.get(index));
	}
	
	public final void setPageObject(int index, RlxPageObject value)
	{
		pageObject_.set(index, value);
	}
	
	public final void addPageObject(int index, RlxPageObject value)
	{
		pageObject_.add(index, value);
	}
	
	public final void removePageObject(int index)
	{
		pageObject_.remove(index);
	}
	
	public final void removePageObject(RlxPageObject value)
	{
		// Removes only the first entry that is equal to the value, and does nothing if there is
		// none.
		pageObject_.remove(value);
	}
	
	public final void clearPageObject()
	{
		pageObject_.clear();
	}
	
	
	// String generation functions for XML Schema.
	public String makeTextDocument()
	{
		// Returns only the element markup, with no XML declaration in front of it.
		StringBuffer buff = new StringBuffer();
		makeTextElement(buff);
		return new String(buff);
	}
	
	// String generation functions for XML Schema.
	public void makeTextElement(StringBuffer buff)
	{
		int size;
		int i;
		
		// Writes attributes in the same order as makeElement, skipping null strings; an object
		// with only SheetName set and no pages gives an open tag carrying SheetName and SheetID
		// followed straight away by the closing tag, never a self-closing tag.
		buff.append("<").append("SurfaceObject");
		if (sheetName_ != null)
		{
			buff.append(" ").append("SheetName").append("=\"").append(URelaxer.escapeAttrQuot(URelaxer.getString(getSheetName()))).append("\"");
		}
		if (side_ != null)
		{
			buff.append(" ").append("Side").append("=\"").append(URelaxer.escapeAttrQuot(URelaxer.getString(getSide()))).append("\"");
		}
		if (size_ != null)
		{
			buff.append(" ").append("Size").append("=\"").append(URelaxer.escapeAttrQuot(URelaxer.getString(getSize()))).append("\"");
		}
		buff.append(" ").append("SheetID").append("=\"").append(URelaxer.getString(getSheetID())).append("\"");
		if (status_ != null)
		{
			buff.append(" ").append("Status").append("=\"").append(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus()))).append("\"");
		}
		buff.append(">");
		{
			// Each child appends its own markup between the tags, in list order.
			for (i=0,size=pageObject_.size(); i<size; i++) ((RlxPageObject)(pageObject_.get(i))).makeTextElement(buff);
		}
		buff.append("</").append("SurfaceObject").append(">");
	}
	
	// String generation functions for XML Schema.
	public void makeTextElement(Writer writer) throws IOException
	{
		int size;
		int i;
		
		// Produces the same text as the StringBuffer version, but an IOException stops it partway
		// and leaves partial markup already written to the writer.
		writer.write("<");
		writer.write("SurfaceObject");
		if (sheetName_ != null)
		{
			writer.write(" ");
			writer.write("SheetName");
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSheetName())));
			writer.write("\"");
		}
		if (side_ != null)
		{
			writer.write(" ");
			writer.write("Side");
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSide())));
			writer.write("\"");
		}
		if (size_ != null)
		{
			writer.write(" ");
			writer.write("Size");
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSize())));
			writer.write("\"");
		}
		writer.write(" ");
		writer.write("SheetID");
		writer.write("=\"");
		writer.write(URelaxer.getString(getSheetID()));
		writer.write("\"");
		if (status_ != null)
		{
			writer.write(" ");
			writer.write("Status");
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
			writer.write("\"");
		}
		writer.write(">");
		{
			for (i=0,size=pageObject_.size(); i<size; i++) ((RlxPageObject)(pageObject_.get(i))).makeTextElement(writer);
		}
		writer.write("</");
		writer.write("SurfaceObject");
		writer.write(">");
	}
	
	// String generation functions for XML Schema.
	public void makeTextElement(PrintWriter writer)
	{
		int size;
		int i;
		
		// PrintWriter methods do not throw IOException; a write failure only shows up later
		// through the writer's checkError.
		writer.print("<");
		writer.print("SurfaceObject");
		if (sheetName_ != null)
		{
			writer.print(" ");
			writer.print("SheetName");
			writer.print("=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSheetName())));
			writer.print("\"");
		}
		if (side_ != null)
		{
			writer.print(" ");
			writer.print("Side");
			writer.print("=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSide())));
			writer.print("\"");
		}
		if (size_ != null)
		{
			writer.print(" ");
			writer.print("Size");
			writer.print("=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSize())));
			writer.print("\"");
		}
		writer.print(" ");
		writer.print("SheetID");
		writer.print("=\"");
		writer.print(URelaxer.getString(getSheetID()));
		writer.print("\"");
		if (status_ != null)
		{
			writer.print(" ");
			writer.print("Status");
			writer.print("=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
			writer.print("\"");
		}
		writer.print(">");
		{
			for (i=0,size=pageObject_.size(); i<size; i++) ((RlxPageObject)(pageObject_.get(i))).makeTextElement(writer);
		}
		writer.print("</");
		writer.print("SurfaceObject");
		writer.print(">");
	}
	
	// String generation functions for XML Schema.
	public void makeTextAttribute(StringBuffer buff)
	{
	}
	
	// String generation functions for XML Schema.
	public void makeTextAttribute(Writer writer) throws IOException
	{
	}
	
	// String generation functions for XML Schema.
	public void makeTextAttribute(PrintWriter writer)
	{
	}
	
	// String getter and setter for XML Schema.
	
	public String getSheetNameAsString()
	{
		return URelaxer.getString(getSheetName());
	}
	
	public String getSideAsString()
	{
		return URelaxer.getString(getSide());
	}
	
	public String getSizeAsString()
	{
		return URelaxer.getString(getSize());
	}
	
	public String getSheetIDAsString()
	{
		// SheetID is turned into text by URelaxer, like the string attributes.
		return URelaxer.getString(getSheetID());
	}
	
	public String getStatusAsString()
	{
		return URelaxer.getString(getStatus());
	}
	
	public void setSheetNameByString(String value)
	{
		setSheetName(value);
	}
	
	public void setSideByString(String value)
	{
		setSide(value);
	}
	
	public void setSizeByString(String value)
	{
		setSize(value);
	}
	
	public void setSheetIDByString(String value)
	{
		// A null or non-numeric value makes Integer.parseInt throw NumberFormatException and
		// leaves the old SheetID in place.
		setSheetID(Integer.parseInt(value));
	}
	
	public void setStatusByString(String value)
	{
		setStatus(value);
	}
	
	// Implementation of toString() for XML Schema.
	public String toString()
	{
		try
		{
			// toString gives the XML text, and any exception during generation falls back to the
			// default Object text.
			return makeTextDocument();
		}
		catch (Exception e)
		{
			return super.toString();
		}
	}
	
	
	// Implementation of isMatch() for DTD or RelaxNG or XML Schema.
	public static boolean isMatch(Element element)
	{
		// A match needs the right element name and a child sequence made only of PageObject
		// elements.
		if(!URelaxer.isTargetElement(element, "SurfaceObject")) return false;
		
		// Check sequential elements.
		RStack $stack = new RStack(element);
		while (RlxPageObject.isMatchHungry($stack));
		// After the loop has used up the PageObject children, the match succeeds only if the stack
		// reports no element left, so any other child makes it fail.
		if (!$stack.isEmptyElement()) return false;
		
		return true;
	}
	
	// Implementation of isMatch() for DTD or RelaxNG.
	public static boolean isMatch(RStack stack)
	{
		// Peeking leaves the stack as it was, unlike isMatchHungry, which consumes the element on
		// a match.
		Element element = stack.peekElement();
		// A null peek means no element is left to test.
		if (element == null) return false;
		return isMatch(element);
	}
	
	// Implementation of isMatchHungry() for DTD or RelaxNG.
	public static boolean isMatchHungry(RStack stack)
	{
		Element element = stack.peekElement();
		if (element == null) return false;
		if (isMatch(element))
		{
			// Popping on a match lets repeated calls step through a run of SurfaceObject siblings,
			// as the loop in isMatch does for PageObject.
			stack.popElement();
			return true;
		}
		else return false;
	}
	
}
