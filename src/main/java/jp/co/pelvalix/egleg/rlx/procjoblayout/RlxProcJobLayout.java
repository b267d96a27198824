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

/**
 * the root element of ProcJobLayout.
 * 
 */
@SuppressWarnings("unchecked")
public class RlxProcJobLayout implements Serializable, Cloneable
{

/* root attributes */
public static final String STATUS_UNAVAILABLE = "Unavailable";
public static final String STATUS_DRAFT = "Draft";
public static final String STATUS_COMPLETED = "Completed";

/* child elements */

// ProcJobLayout.SurfaceObject
private List surfaceObject_ = new ArrayList();

private String entryID_;
private String status_;
private String resourceID_;

/** creates a new instance. */
public RlxProcJobLayout()
{
    // The no-argument constructor starts entryID and status as empty strings, so both are written
    // as empty attributes, while resourceID stays null and is left out of the output.
    entryID_ = "";
    status_ = "";
}

/**
 * creates a new instance.
 * 
 * @param jobLayout an instance to be a copy.
 */
public RlxProcJobLayout(RlxProcJobLayout jobLayout)
{
    setup(jobLayout);
}

/**
 * creates a new instance.
 * 
 * @param rstack a context.
 */
public RlxProcJobLayout(RStack rstack)
{
    setup(rstack);
}

/**
 * creates a new instance.
 * 
 * @param document a context.
 */
public RlxProcJobLayout(Document document)
{
    setup(document.getDocumentElement());
}

/**
 * creates a new instance.
 * 
 * @param element a context.
 */
public RlxProcJobLayout(Element element)
{
    setup(element);
}

/**
 * creates a new instance.
 * 
 * @param file a context.
 * @throws IOException an I/O error has occurred.
 * @throws SAXException a SAX error has occurred.
 * @throws ParserConfigurationException a DOM error has occurred.
 */
public RlxProcJobLayout(File file) throws IOException, SAXException, ParserConfigurationException
{
    setup(file);
}

/**
 * creates a new instance.
 * 
 * @param xml a context.
 * @throws IOException an I/O error has occurred.
 * @throws SAXException a SAX error has occurred.
 * @throws ParserConfigurationException a DOM error has occurred.
 */
public RlxProcJobLayout(String xml) throws IOException, SAXException, ParserConfigurationException
{
    setup(xml);
}

/**
 * creates a new instance.
 * 
 * @param url a context.
 * @throws IOException an I/O error has occurred.
 * @throws SAXException a SAX error has occurred.
 * @throws ParserConfigurationException a DOM error has occurred.
 */
public RlxProcJobLayout(URL url) throws IOException, SAXException, ParserConfigurationException
{
    setup(url);
}

/**
 * creates a new instance.
 * 
 * @param inputStream a context.
 * @throws IOException an I/O error has occurred.
 * @throws SAXException a SAX error has occurred.
 * @throws ParserConfigurationException a DOM error has occurred.
 */
public RlxProcJobLayout(InputStream inputStream) throws IOException, SAXException, ParserConfigurationException
{
    setup(inputStream);
}

/**
 * creates a new instance.
 * 
 * @param inputSource a context.
 * @throws IOException an I/O error has occurred.
 * @throws SAXException a SAX error has occurred.
 * @throws ParserConfigurationException a DOM error has occurred.
 */
public RlxProcJobLayout(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException
{
    setup(inputSource);
}

/**
 * creates a new instance.
 * 
 * @param reader a context.
 * @throws IOException an I/O error has occurred.
 * @throws SAXException a SAX error has occurred.
 * @throws ParserConfigurationException a DOM error has occurred.
 */
public RlxProcJobLayout(Reader reader) throws IOException, SAXException, ParserConfigurationException
{
    setup(reader);
}

/**
 * re-initializes this instance.
 * 
 * @param jobLayout an instance to be a copy.
 */
public void setup(RlxProcJobLayout jobLayout)
{
    setEntryID(jobLayout.getEntryID());
    setStatus(jobLayout.getStatus());
    setResourceID(jobLayout.getResourceID());
    {
        // Clearing first makes setup replace the list rather than append to it. If jobLayout is
        // this instance, the list is emptied before the loop reads its size, so self-setup leaves
        // no SurfaceObjects.
        this.surfaceObject_.clear();
        for (int i = 0, iLimit = jobLayout.surfaceObject_.size(); i < iLimit; i++)
        {
            // Each child is cloned, so the copy and the source never share SurfaceObject
            // instances; the attribute strings are shared, which is harmless because String is
            // immutable.
            addSurfaceObject((RlxSurfaceObject) jobLayout.getSurfaceObject(i).clone());
        }
    }
}

/**
 * re-initializes this instance.
 * 
 * @param document a context.
 */
public void setup(Document document)
{
    setup(document.getDocumentElement());
}

/**
 * re-initializes this instance.
 * 
 * @param element a context.
 */
public void setup(Element element)
{
    init(element);
}

/**
 * re-initializes this instance.
 * 
 * @param rstack a context.
 */
public void setup(RStack rstack)
{
    // This consumes the next element from the caller's stack without checking whether it matches;
    // callers test isMatch first.
    init(rstack.popElement());
}

/**
 * initializes this instance according to the element.
 * 
 * @param element a context.
 */
private void init(Element element)
{
    // The stack is built before the attributes are read, but only the child loop below consumes
    // it; the attribute reads go straight to the element.
    RStack stack = new RStack(element);
    entryID_ = URelaxer.getAttributePropertyAsString(element, "EntryID");
    status_ = URelaxer.getAttributePropertyAsString(element, "Status");
    resourceID_ = URelaxer.getAttributePropertyAsString(element, "ResourceID");
    {
        this.surfaceObject_.clear();
        // Children are taken in document order and the loop stops at the first one that is not a
        // SurfaceObject; any later SurfaceObject siblings are ignored here, whereas isMatch would
        // then reject the element.
        while (RlxSurfaceObject.isMatch(stack))
        {
            addSurfaceObject(new RlxSurfaceObject(stack));
        }
    }
}

/**
 * makes a clone of itself. The clone is deep!
 * 
 * @return the clone.
 */
public Object clone()
{
    // The clone is built through the copy constructor, so it is as deep as setup(RlxProcJobLayout)
    // makes it: the child list and its SurfaceObjects are new, while the strings are shared.
    return new RlxProcJobLayout(this);
}

/**
 * adds this root element itself to the node.
 * 
 * @param node a node to which the new element belongs.
 */
public void makeElement(Node node)
{
    Document document;
    if (node instanceof Document)
        document = (Document) node;
    else
        document = node.getOwnerDocument();
    // The element is built fully before it is appended at the end, so the target node is never
    // changed if a child fails to serialize.
    Element element = document.createElement("ProcJobLayout");
    // A null attribute is omitted from the element, whereas an empty string produces an attribute
    // with an empty value; callers that clear a field with null remove the attribute.
    if (entryID_ != null)
        URelaxer.setAttributePropertyByString(element, "EntryID", entryID_);
    if (status_ != null)
        URelaxer.setAttributePropertyByString(element, "Status", status_);
    if (resourceID_ != null)
        URelaxer.setAttributePropertyByString(element, "ResourceID", resourceID_);
    for (int i = 0, iLimit = surfaceObject_.size(); i < iLimit; i++)
    {
        ((RlxSurfaceObject) surfaceObject_.get(i)).makeElement(element);
    }
    node.appendChild(element);
}

/**
 * sets up this root element according to the file.
 * 
 * @param file a file.
 * @throws IOException an I/O error has occurred.
 * @throws SAXException a SAX error has occurred.
 * @throws ParserConfigurationException a DOM error has occurred.
 */
public void setup(File file) throws IOException, SAXException, ParserConfigurationException
{
    // The File is turned into a URL, so parsing of a file follows the same path as setup(URL).
    setup(file.toURL());
}

/**
 * sets up this root element according to the URL-string.
 * 
 * @param urlString an URL-string.
 * @throws IOException an I/O error has occurred.
 * @throws SAXException a SAX error has occurred.
 * @throws ParserConfigurationException a DOM error has occurred.
 */
public void setup(String urlString) throws IOException, SAXException, ParserConfigurationException
{
    // This argument is a URL string passed to the parser, not XML text, even though the matching
    // constructor calls it xml.
    setup(UJAXP.getDocument(urlString, 0));
}

/**
 * sets up this root element according to the URL.
 * 
 * @param url a url.
 * @throws IOException an I/O error has occurred.
 * @throws SAXException a SAX error has occurred.
 * @throws ParserConfigurationException a DOM error has occurred.
 */
public void setup(URL url) throws IOException, SAXException, ParserConfigurationException
{
    setup(UJAXP.getDocument(url, 0));
}

/**
 * sets up this root element according to the input-stream.
 * 
 * @param inputStream an input-stream.
 * @throws IOException an I/O error has occurred.
 * @throws SAXException a SAX error has occurred.
 * @throws ParserConfigurationException a DOM error has occurred.
 */
public void setup(InputStream inputStream) throws IOException, SAXException, ParserConfigurationException
{
    setup(UJAXP.getDocument(inputStream, 0));
}

/**
 * sets up this root element according to the input-source.
 * 
 * @param inputSource an input-source.
 * @throws IOException an I/O error has occurred.
 * @throws SAXException a SAX error has occurred.
 * @throws ParserConfigurationException a DOM error has occurred.
 */
public void setup(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException
{
    setup(UJAXP.getDocument(inputSource, 0));
}

/**
 * sets up this root element according to the reader.
 * 
 * @param reader a reader.
 * @throws IOException an I/O error has occurred.
 * @throws SAXException a SAX error has occurred.
 * @throws ParserConfigurationException a DOM error has occurred.
 */
public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException
{
    setup(UJAXP.getDocument(reader, 0));
}

/**
 * makes XML-document.
 * 
 * @return a document.
 * @throws ParserConfigurationException a DOM error has occurred.
 */
public Document makeDocument() throws ParserConfigurationException
{
    Document document = UJAXP.makeDocument();
    makeElement(document);
    return document;
}

/**
 * Returns value of entryID.
 * 
 * @return the entryID.
 */
public final String getEntryID()
{
    return this.entryID_;
}

/**
 * Sets value to entryID.
 * 
 * @param entryID the entryID.
 */
public final void setEntryID(String entryID)
{
    this.entryID_ = entryID;
}

/**
 * Returns value of status.
 * 
 * @return the status.
 */
public final String getStatus()
{
    return this.status_;
}

/**
 * Sets value to status.
 * 
 * @param status the status.
 */
public final void setStatus(String status)
{
    this.status_ = status;
}

/**
 * Returns value of resourceID.
 * 
 * @return the resourceID.
 */
public final String getResourceID()
{
    return this.resourceID_;
}

/**
 * Sets value to resourceID.
 * 
 * @param resourceID the resourceID.
 */
public final void setResourceID(String resourceID)
{
    this.resourceID_ = resourceID;
}

/**
 * Returns value of SurfaceObject.
 * 
 * @return the SurfaceObject.
 */
public final RlxSurfaceObject[] getSurfaceObject()
{
    RlxSurfaceObject[] array = new RlxSurfaceObject[surfaceObject_.size()];
    // The array is sized to the list, so toArray fills it and returns it; changes to the returned
    // array do not affect this instance's list, but the elements are the same objects.
    return (RlxSurfaceObject[]) this.surfaceObject_.toArray(array);
}

/**
 * Sets value to SurfaceObject.
 * 
 * @param array the SurfaceObject.
 * @exception NullPointerException occurs if parameter is null.
 */
public final void setSurfaceObject(RlxSurfaceObject[] array)
{
    this.surfaceObject_.clear();
    // A null array throws NullPointerException only after the list has been cleared, so the old
    // contents are already lost at that point.
    for (int i = 0; i < array.length; i++)
    {
        addSurfaceObject(array[i]);
    }
}

/**
 * Sets value to SurfaceObject.
 * 
 * @param obj the SurfaceObject.
 */
public final void setSurfaceObject(RlxSurfaceObject obj)
{
    this.surfaceObject_.clear();
    // A null argument is stored as an element rather than being rejected, leaving a one-element
    // list that holds null.
    addSurfaceObject(obj);
}

/**
 * Adds value to SurfaceObject.
 * 
 * @param obj the SurfaceObject.
 */
public final void addSurfaceObject(RlxSurfaceObject obj)
{
    this.surfaceObject_.add(obj);
}

/**
 * Adds value to SurfaceObject.
 * 
 * @param array the SurfaceObject.
 * @exception NullPointerException occurs if parameter is null.
 */
public final void addSurfaceObject(RlxSurfaceObject[] array)
{
    // A null array throws NullPointerException before anything is added, so the list stays
    // unchanged.
    for (int i = 0; i < array.length; i++)
    {
        addSurfaceObject(array[i]);
    }
}

/**
 * Returns size of SurfaceObject.
 * 
 * @return the size of SurfaceObject.
 */
public final int sizeSurfaceObject()
{
    return this.surfaceObject_.size();
}

/**
 * Returns element of SurfaceObject
 * 
 * @param index the index.
 * @return the element of SurfaceObject.
 * @exception IndexOutOfBoundsException if the index is out of range.
 */
public final RlxSurfaceObject getSurfaceObject(int index)
{
    return (RlxSurfaceObject) this.surfaceObject_.get(index);
}

/**
 * Sets element of SurfaceObject.
 * 
 * @param index the index.
 * @param obj the SurfaceObject.
 * @exception IndexOutOfBoundsException if the index is out of range.
 */
public final void setSurfaceObject(int index, RlxSurfaceObject obj)
{
    this.surfaceObject_.set(index, obj);
}

/**
 * Adds element of SurfaceObject
 * 
 * @param index the index.
 * @param obj the SurfaceObject.
 * @exception IndexOutOfBoundsException if the index is out of range.
 */
public final void addSurfaceObject(int index, RlxSurfaceObject obj)
{
    this.surfaceObject_.add(index, obj);
}

/**
 * Removes element of SurfaceObject.
 * 
 * @param index the index.
 * @exception IndexOutOfBoundsException if the index is out of range.
 */
public final void removeSurfaceObject(int index)
{
    this.surfaceObject_.remove(index);
}

/**
 * Removes element of SurfaceObject.
 * 
 * @param obj the SurfaceObject.
 */
public final void removeSurfaceObject(RlxSurfaceObject obj)
{
    // This removes only the first element equal to obj, and does nothing if there is none.
    this.surfaceObject_.remove(obj);
}

/** Clears SurfaceObject. */
public final void clearSurfaceObject()
{
    this.surfaceObject_.clear();
}

/**
 * makes XML-tags.
 * 
 * @return XML-tags.
 */
public String makeTextDocument()
{
    StringBuffer buffer = new StringBuffer();
    makeTextElement(buffer);
    return new String(buffer);
}

/**
 * makes XML-tags and appends it to the buffer.
 * 
 * @param buffer a buffer.
 */
public void makeTextElement(StringBuffer buffer)
{
    buffer.append("<ProcJobLayout");
    if (entryID_ != null)
    {
        buffer.append(" EntryID=\"");
        // Values are escaped for double quotes because each attribute is enclosed in double
        // quotes; a raw quote inside a value would end the attribute early.
        buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getEntryID())));
        buffer.append("\"");
    }
    if (status_ != null)
    {
        buffer.append(" Status=\"");
        buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
        buffer.append("\"");
    }
    if (resourceID_ != null)
    {
        buffer.append(" ResourceID=\"");
        buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getResourceID())));
        buffer.append("\"");
    }
    buffer.append(">");
    // Children are written in list order, so the textual output keeps the SurfaceObject sequence
    // produced by the parser or by the setters.
    for (int i = 0, iLimit = surfaceObject_.size(); i < iLimit; i++)
    {
        ((RlxSurfaceObject) surfaceObject_.get(i)).makeTextElement(buffer);
    }
    buffer.append("</ProcJobLayout>");
}

/**
 * makes XML-tags and writes it.
 * 
 * @param writer a writer.
 * @throws IOException an I/O error has occurred.
 */
public void makeTextElement(Writer writer) throws IOException
{
    writer.write("<ProcJobLayout");
    if (entryID_ != null)
    {
        writer.write(" EntryID=\"");
        writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getEntryID())));
        writer.write("\"");
    }
    if (status_ != null)
    {
        writer.write(" Status=\"");
        writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
        writer.write("\"");
    }
    if (resourceID_ != null)
    {
        writer.write(" ResourceID=\"");
        writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getResourceID())));
        writer.write("\"");
    }
    writer.write(">");
    for (int i = 0, iLimit = surfaceObject_.size(); i < iLimit; i++)
    {
        ((RlxSurfaceObject) surfaceObject_.get(i)).makeTextElement(writer);
    }
    writer.write("</ProcJobLayout>");
}

/**
 * makes XML-tags and writes it.
 * 
 * @param writer a writer.
 */
public void makeTextElement(PrintWriter writer)
{
    writer.print("<ProcJobLayout");
    if (entryID_ != null)
    {
        writer.print(" EntryID=\"");
        writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getEntryID())));
        writer.print("\"");
    }
    if (status_ != null)
    {
        writer.print(" Status=\"");
        writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
        writer.print("\"");
    }
    if (resourceID_ != null)
    {
        writer.print(" ResourceID=\"");
        writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getResourceID())));
        writer.print("\"");
    }
    writer.print(">");
    for (int i = 0, iLimit = surfaceObject_.size(); i < iLimit; i++)
    {
        ((RlxSurfaceObject) surfaceObject_.get(i)).makeTextElement(writer);
    }
    writer.print("</ProcJobLayout>");
}

/**
 * does nothing; attributes are written by makeTextElement.
 * 
 * @param buffer a buffer.
 */
public void makeTextAttribute(StringBuffer buffer)
{
}

/**
 * does nothing; attributes are written by makeTextElement.
 * 
 * @param writer a writer.
 * @throws IOException an I/O error has occurred.
 */
public void makeTextAttribute(Writer writer) throws IOException
{
}

/**
 * does nothing; attributes are written by makeTextElement.
 * 
 * @param writer a writer.
 */
public void makeTextAttribute(PrintWriter writer)
{
}

/**
 * Returns value of entryID.
 * 
 * @return the entryID.
 */
public String getEntryIDAsString()
{
    // The AsString form goes through URelaxer.getString, the same conversion the text writers use
    // for attribute values.
    return URelaxer.getString(getEntryID());
}

/**
 * Returns value of status.
 * 
 * @return the status.
 */
public String getStatusAsString()
{
    return URelaxer.getString(getStatus());
}

/**
 * Returns value of resourceID.
 * 
 * @return the resourceID.
 */
public String getResourceIDAsString()
{
    return URelaxer.getString(getResourceID());
}

/**
 * Sets value to entryID.
 * 
 * @param entryID the entryID.
 */
public void setEntryIDByString(String entryID)
{
    setEntryID(entryID);
}

/**
 * Sets value to status.
 * 
 * @param status the status.
 */
public void setStatusByString(String status)
{
    setStatus(status);
}

/**
 * Sets value to resourceID.
 * 
 * @param resourceID the resourceID.
 */
public void setResourceIDByString(String resourceID)
{
    setResourceID(resourceID);
}

/**
 * returns an XML-document.
 * 
 * @return an XML-document.
 * @see java.lang.Object#toString()
 */
public String toString()
{
    // If serialization throws, toString falls back to the default identity string instead of
    // propagating the exception.
    try
    {
        return makeTextDocument();
    }
    catch (Exception exception)
    {
        return super.toString();
    }
}

/**
 * checks the match-pattern of this element.
 * 
 * @param element an element. This is not null.
 * @return result of matching-check.
 */
public static boolean isMatch(Element element)
{
    if (!URelaxer.isTargetElement(element, "ProcJobLayout"))
    {
        return false;
    }
    // A new stack is used so the match check consumes children only from its own copy and does not
    // advance the caller's stack.
    RStack rstack = new RStack(element);
    // consume all matching SurfaceObject children
    while (RlxSurfaceObject.isMatchHungry(rstack))
    {
    }
    // Every SurfaceObject child has already been consumed above, so anything left over, such as an
    // unknown child element, makes the element fail to match.
    if (!rstack.isEmptyElement()) return false;
    return true;
}

/**
 * checks the match-pattern.
 * 
 * @param rstack a rstack. This is not null.
 * @return result of matching-check.
 */
public static boolean isMatch(RStack rstack)
{
    Element element = rstack.peekElement();
    // An exhausted stack does not match, so callers can loop on this without a separate emptiness
    // check.
    if (element == null) return false;
    return isMatch(element);
}

/**
 * checks the match-pattern. If true, then pops from rstack.
 * 
 * @param rstack a rstack. This is not null.
 * @return result of matching-check.
 */
public static boolean isMatchHungry(RStack rstack)
{
    Element element = rstack.peekElement();
    if (element == null) return false;
    if (isMatch(element))
    {
        // The element is popped only after a successful match, so on failure the caller's stack is
        // left unchanged.
        rstack.popElement();
        return true;
    }
    else
    {
        return false;
    }
}

}
