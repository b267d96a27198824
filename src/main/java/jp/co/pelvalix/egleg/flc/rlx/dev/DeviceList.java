/*
 * Holds a DeviceList XML element as one ordered list of LinkedDevice children and converts it
 * between DOM trees, parsed sources and text. Files, URIs, URLs, streams, input sources and
 * readers are parsed by UJAXP into a Document. init then reads the root element and adds a
 * LinkedDevice while LinkedDevice.isMatch accepts the next child. makeElement and the
 * makeTextElement overloads write the list back in the same order, and the static isMatch methods
 * test an element's shape without building objects.
 */
package jp.co.pelvalix.egleg.flc.rlx.dev;

public class DeviceList implements java.io.Serializable, java.lang.Cloneable
{
    
    /**
     * LinkedDevice children in document order; the list is raw, so reads cast each entry back to
     * LinkedDevice.
     */
    private java.util.List linkedDevice_ = new java.util.ArrayList();
    
    
    
    /**
     * Starts with an empty list.
     */
    public DeviceList()
    {
    }
    
    /**
     * Deep copy: each LinkedDevice is cloned, so changes to other's children do not reach this
     * object.
     */
    public DeviceList(DeviceList other)
    {
        setup(other);
    }
    
    /**
     * Reads the element popped off helper, moving helper past it.
     */
    public DeviceList(RStack helper)
    {
        setup(helper);
    }
    
    public DeviceList(org.w3c.dom.Document document)
    {
        setup(document.getDocumentElement());
    }
    
    public DeviceList(org.w3c.dom.Element element)
    {
        setup(element);
    }
    
    /**
     * Parses the file through its URL; parse, I/O and parser-setup errors reach the caller.
     */
    public DeviceList(java.io.File file)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(file);
    }
    
    public DeviceList(String uri)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(uri);
    }
    
    public DeviceList(java.net.URL url)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(url);
    }
    
    public DeviceList(java.io.InputStream stream)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(stream);
    }
    
    public DeviceList(org.xml.sax.InputSource source)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(source);
    }
    
    public DeviceList(java.io.Reader reader)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(reader);
    }
    
    
    
    /**
     * Replaces the list with clones of other's entries in the same order, casting each clone back
     * to LinkedDevice.
     */
    public void setup(DeviceList other)
    {
        linkedDevice_.clear();
        int size_ = other.linkedDevice_.size();
        for (int i_ = 0; i_ < size_; i_++)
        {
            this.addLinkedDevice((LinkedDevice)other.getLinkedDevice(i_).clone());
        }
    }
    
    public void setup(org.w3c.dom.Document document)
    {
        setup(document.getDocumentElement());
    }
    
    /**
     * Delegates to init, which discards current entries before reading.
     */
    public void setup(org.w3c.dom.Element element)
    {
        init(element);
    }
    
    /**
     * Pops rather than peeks, so the caller's helper advances.
     */
    public void setup(RStack helper)
    {
        init(helper.popElement());
    }
    
    /**
     * Discards current entries and reads LinkedDevice children from the start. Reading stops at
     * the first child LinkedDevice.isMatch rejects, so children after it are not read.
     */
    private void init(org.w3c.dom.Element element__)
    {
        RStack helper_ = new RStack(element__);
        
        linkedDevice_.clear();
        while (LinkedDevice.isMatch(helper_))
        {
            this.addLinkedDevice(new LinkedDevice(helper_));
        }
    }
    
    
    
    /**
     * Deep copy through the copy constructor, so the LinkedDevice objects are cloned too.
     */
    public Object clone()
    {
        return (new DeviceList(this));
    }
    
    
    
    /**
     * Builds a DeviceList element holding each LinkedDevice's element in list order, then appends
     * it to parent_. parent_ may be a Document or a node inside one.
     */
    public void makeElement(org.w3c.dom.Node parent_)
    {
        org.w3c.dom.Document document_;
        // A Document's getOwnerDocument returns null, so a Document parent creates the element
        // itself.
        if (parent_ instanceof org.w3c.dom.Document)
        {
            document_ = (org.w3c.dom.Document) parent_;
        }
        else
        {
            document_ = parent_.getOwnerDocument();
        }
        org.w3c.dom.Element element = document_.createElement("DeviceList");
        int size = linkedDevice_.size();
        for (int i = 0; i < size; i++)
        {
            ((LinkedDevice)(linkedDevice_.get(i))).makeElement(element);
        }
        // The element is attached only after its children are added, and goes after any existing
        // children of parent_.
        parent_.appendChild(element);
    }
    
    
    
    /**
     * Converts the path to a URL and reads it through the URL overload.
     */
    public void setup(java.io.File file)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(file.toURL());
    }
    
    /**
     * Parses into a Document and reads its root element.
     */
    public void setup(String uri)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(UJAXP.getDocument(uri, 0));
    }
    
    public void setup(java.net.URL url)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(UJAXP.getDocument(url, 0));
    }
    
    public void setup(java.io.InputStream stream)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(UJAXP.getDocument(stream, 0));
    }
    
    public void setup(org.xml.sax.InputSource source)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(UJAXP.getDocument(source, 0));
    }
    
    public void setup(java.io.Reader reader)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(UJAXP.getDocument(reader, 0));
    }
    
    /**
     * Creates an empty document and makes this list its root element.
     */
    public org.w3c.dom.Document makeDocument()
        throws javax.xml.parsers.ParserConfigurationException
    {
        org.w3c.dom.Document document_ = UJAXP.makeDocument();
        makeElement(document_);
        return document_;
    }
    
    
    
    /**
     * New array per call; replacing slots does not change the list, but the LinkedDevice objects
     * are shared.
     */
    public final LinkedDevice[] getLinkedDevice()
    {
        LinkedDevice[] list = new LinkedDevice[linkedDevice_.size()];
        list = (LinkedDevice[])linkedDevice_.toArray(list);
        return list;
    }
    
    /**
     * Clears first, then appends in array order; a null array throws after the list is already
     * empty.
     */
    public final void setLinkedDevice(LinkedDevice[] list)
    {
        linkedDevice_.clear();
        for (int i = 0; i < list.length; i++)
        {
            LinkedDevice element = list[i];
            this.addLinkedDevice(element);
        }
    }
    
    /**
     * Leaves exactly one entry.
     */
    public final void setLinkedDevice(LinkedDevice element)
    {
        linkedDevice_.clear();
        this.addLinkedDevice(element);
    }
    
    public final void addLinkedDevice(LinkedDevice element)
    {
        linkedDevice_.add(element);
    }
    
    /**
     * Appends after existing entries in array order.
     */
    public final void addLinkedDevice(LinkedDevice[] list)
    {
        for (int i = 0; i < list.length; i++)
        {
            LinkedDevice element = list[i];
            this.addLinkedDevice(element);
        }
    }
    
    public final int sizeLinkedDevice()
    {
        return linkedDevice_.size();
    }
    
    /**
     * i must be from 0 to size-1, or ArrayList throws IndexOutOfBoundsException.
     */
    public final LinkedDevice getLinkedDevice(int i)
    {
        return (LinkedDevice)(linkedDevice_.get(i));
    }
    
    public final void setLinkedDevice(int i, LinkedDevice element)
    {
        linkedDevice_.set(i, element);
    }
    
    /**
     * Inserts before i, shifting later entries right; i equal to size appends.
     */
    public final void addLinkedDevice(int i, LinkedDevice element)
    {
        linkedDevice_.add(i, element);
    }
    
    public final void removeLinkedDevice(int i)
    {
        linkedDevice_.remove(i);
    }
    
    /**
     * Removes only the first entry equal to element; otherwise nothing changes.
     */
    public final void removeLinkedDevice(LinkedDevice element)
    {
        linkedDevice_.remove(element);
    }
    
    public final void clearLinkedDevice()
    {
        linkedDevice_.clear();
    }
    
    
    
    /**
     * Builds the full text in one buffer and returns it as a String.
     */
    public String makeTextDocument()
    {
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }
    
    /**
     * Opening tag without attributes, each LinkedDevice's text in list order, then the closing
     * tag. The Writer and PrintWriter forms emit the same sequence.
     */
    public void makeTextElement(StringBuffer buffer)
    {
        buffer.append("<DeviceList");
        buffer.append(">");
        int size = linkedDevice_.size();
        for (int i = 0; i < size; i++)
        {
            ((LinkedDevice)(linkedDevice_.get(i))).makeTextElement(buffer);
        }
        buffer.append("</DeviceList>");
    }
    
    /**
     * Errors from writer or a child reach the caller, possibly after partial output.
     */
    public void makeTextElement(java.io.Writer writer)
        throws java.io.IOException
    {
        writer.write("<DeviceList");
        writer.write(">");
        int size = linkedDevice_.size();
        for (int i = 0; i < size; i++)
        {
            ((LinkedDevice)(linkedDevice_.get(i))).makeTextElement(writer);
        }
        writer.write("</DeviceList>");
    }
    
    /**
     * PrintWriter does not throw on write failure; check its checkError.
     */
    public void makeTextElement(java.io.PrintWriter writer)
    {
        writer.print("<DeviceList");
        writer.print(">");
        int size = linkedDevice_.size();
        for (int i = 0; i < size; i++)
        {
            ((LinkedDevice)(linkedDevice_.get(i))).makeTextElement(writer);
        }
        writer.print("</DeviceList>");
    }
    
    /**
     * Writes nothing; none of the makeTextElement forms calls it.
     */
    public void makeTextAttribute(StringBuffer buffer)
    {
    }
    
    public void makeTextAttribute(java.io.Writer writer)
        throws java.io.IOException
    {
    }
    
    public void makeTextAttribute(java.io.PrintWriter writer)
    {
    }
    
    /**
     * Falls back to Object's identity string if text building throws, for example on a null list
     * entry.
     */
    public String toString()
    {
        String text = null;
        try
        {
            text = makeTextDocument();
        }
        catch (Exception exception)
        {
            text = super.toString();
        }
        return text;
    }
    
    
    
    /**
     * Builds nothing: the element must be named DeviceList and every child must be consumed as a
     * LinkedDevice. For children LinkedDevice, LinkedDevice the loop pops both and the check
     * passes; one extra child of any other kind makes it fail. An element with no children passes.
     */
    public static boolean isMatch(org.w3c.dom.Element element__)
    {
        if (URelaxer.isTargetElement(element__, "DeviceList") == false)
        {
            return false;
        }
        
        RStack helper_ = new RStack(element__);
        
        // consume every matching child element
        while (LinkedDevice.isMatchHungry(helper_))
        {
        }
        // Leftover children mean the element holds something other than LinkedDevice entries.
        if (helper_.isEmptyElement() == false)
        {
            return false;
        }
        
        return true;
    }
    
    /**
     * Peeks without consuming; false when helper has no next element.
     */
    public static boolean isMatch(RStack helper)
    {
        org.w3c.dom.Element  element_ = helper.peekElement();
        if (element_ == null)
        {
            return false;
        }
        return isMatch(element_);
    }
    
    /**
     * Pops only on success, so repeated calls consume a run of matching siblings and leave helper
     * untouched on failure.
     */
    public static boolean isMatchHungry(RStack helper)
    {
        org.w3c.dom.Element  element_ = helper.peekElement();
        if (element_ == null)
        {
            return false;
        }
        if (isMatch(element_))
        {
            helper.popElement();
            return true;
        }
        return false;
    }
}
