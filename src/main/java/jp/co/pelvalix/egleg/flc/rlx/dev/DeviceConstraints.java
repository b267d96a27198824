/*
 * Holds a DeviceConstraints XML element as two ordered lists, TaskUpperLimit children followed by
 * ExclusiveDevices children, and converts it between DOM trees, parsed sources and text. Files,
 * URIs, URLs, streams, input sources and readers are parsed by UJAXP into a Document, and init
 * then reads that document's root element. init walks the element with an RStack, adding a child
 * object while that child type's isMatch accepts the next element. makeElement and the
 * makeTextElement overloads write the lists back in the same order. The static isMatch methods
 * test whether an element has this shape without building anything.
 */
package jp.co.pelvalix.egleg.flc.rlx.dev;

public class DeviceConstraints implements java.io.Serializable, java.lang.Cloneable
{
    
    /**
     * TaskUpperLimit children in document order. The list is raw, so every read casts its entries
     * back to TaskUpperLimit.
     */
    private java.util.List taskUpperLimit_ = new java.util.ArrayList();
    
    /**
     * ExclusiveDevices children in document order; they are always read and written after the
     * TaskUpperLimit list.
     */
    private java.util.List exclusiveDevices_ = new java.util.ArrayList();
    
    
    
    /**
     * Starts with both lists empty.
     */
    public DeviceConstraints()
    {
    }
    
    /**
     * Deep copy: each child is cloned, so later changes to other's children do not reach this
     * object.
     */
    public DeviceConstraints(DeviceConstraints other)
    {
        setup(other);
    }
    
    /**
     * Reads from the element popped off helper, so helper is left past this element.
     */
    public DeviceConstraints(RStack helper)
    {
        setup(helper);
    }
    
    public DeviceConstraints(org.w3c.dom.Document document)
    {
        setup(document.getDocumentElement());
    }
    
    public DeviceConstraints(org.w3c.dom.Element element)
    {
        setup(element);
    }
    
    /**
     * Parses the file through its URL; parse, I/O and parser-setup errors reach the caller.
     */
    public DeviceConstraints(java.io.File file)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(file);
    }
    
    public DeviceConstraints(String uri)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(uri);
    }
    
    public DeviceConstraints(java.net.URL url)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(url);
    }
    
    public DeviceConstraints(java.io.InputStream stream)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(stream);
    }
    
    public DeviceConstraints(org.xml.sax.InputSource source)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(source);
    }
    
    public DeviceConstraints(java.io.Reader reader)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(reader);
    }
    
    
    
    /**
     * Replaces both lists with clones of other's children, casting each clone back to its type, so
     * no child object ends up shared with other.
     */
    public void setup(DeviceConstraints other)
    {
        taskUpperLimit_.clear();
        int _size = other.taskUpperLimit_.size();
        for (int i = 0; i < _size; i++)
        {
            this.addTaskUpperLimit((TaskUpperLimit)other.getTaskUpperLimit(i).clone());
        }
        exclusiveDevices_.clear();
        int size_ = other.exclusiveDevices_.size();
        for (int i_ = 0; i_ < size_; i_++)
        {
            this.addExclusiveDevices((ExclusiveDevices)other.getExclusiveDevices(i_).clone());
        }
    }
    
    /**
     * Only the root element is read.
     */
    public void setup(org.w3c.dom.Document document)
    {
        setup(document.getDocumentElement());
    }
    
    public void setup(org.w3c.dom.Element element)
    {
        init(element);
    }
    
    /**
     * Pops rather than peeks, so the caller's helper moves on to the next sibling.
     */
    public void setup(RStack helper)
    {
        init(helper.popElement());
    }
    
    /**
     * Rebuilds both lists from scratch, discarding current entries; a null element leaves both
     * lists empty.
     */
    private void init(org.w3c.dom.Element element__)
    {
        if (element__ == null)
        {
            RStack helper__ = new RStack();
            
            taskUpperLimit_.clear();
            exclusiveDevices_.clear();
        }
        else
        {
            // Children are read in a fixed order: TaskUpperLimit elements first, then
            // ExclusiveDevices. Each loop stops at the first child its type rejects, so children
            // after that point are not read.
            RStack helper_ = new RStack(element__);
            
            taskUpperLimit_.clear();
            while (TaskUpperLimit.isMatch(helper_))
            {
                this.addTaskUpperLimit(new TaskUpperLimit(helper_));
            }
            exclusiveDevices_.clear();
            while (ExclusiveDevices.isMatch(helper_))
            {
                this.addExclusiveDevices(new ExclusiveDevices(helper_));
            }
        }
    }
    
    
    
    /**
     * Deep copy through the copy constructor, so children are cloned as well.
     */
    public Object clone()
    {
        return (new DeviceConstraints(this));
    }
    
    
    
    /**
     * Builds a DeviceConstraints element, fills it with the children's elements, then appends it
     * to parent_. parent_ may be a Document or any node inside one.
     */
    public void makeElement(org.w3c.dom.Node parent_)
    {
        org.w3c.dom.Document document_;
        // A Document's getOwnerDocument returns null, so a Document parent is used directly to
        // create the element.
        if (parent_ instanceof org.w3c.dom.Document)
        {
            document_ = (org.w3c.dom.Document) parent_;
        }
        else
        {
            document_ = parent_.getOwnerDocument();
        }
        // Children are added in the same order init reads them, TaskUpperLimit before
        // ExclusiveDevices, so the result can be read back by init.
        org.w3c.dom.Element element = document_.createElement("DeviceConstraints");
        int size = taskUpperLimit_.size();
        for (int i = 0; i < size; i++)
        {
            ((TaskUpperLimit)(taskUpperLimit_.get(i))).makeElement(element);
        }
        int size_ = exclusiveDevices_.size();
        for (int i_ = 0; i_ < size_; i_++)
        {
            ((ExclusiveDevices)(exclusiveDevices_.get(i_))).makeElement(element);
        }
        // appendChild puts the element after any existing children of parent_.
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
     * Parses the source into a Document, then reads its root element.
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
     * Creates an empty document and makes this object its root element.
     */
    public org.w3c.dom.Document makeDocument()
        throws javax.xml.parsers.ParserConfigurationException
    {
        org.w3c.dom.Document document_ = UJAXP.makeDocument();
        makeElement(document_);
        return document_;
    }
    
    
    
    /**
     * Returns a new array on each call. Replacing its slots does not change the list, but the
     * child objects are shared.
     */
    public final TaskUpperLimit[] getTaskUpperLimit()
    {
        TaskUpperLimit[] list = new TaskUpperLimit[taskUpperLimit_.size()];
        list = (TaskUpperLimit[])taskUpperLimit_.toArray(list);
        return list;
    }
    
    /**
     * Replaces the whole list with the array's entries in order. A null array throws
     * NullPointerException after the list has already been cleared.
     */
    public final void setTaskUpperLimit(TaskUpperLimit[] list)
    {
        taskUpperLimit_.clear();
        for (int i = 0; i < list.length; i++)
        {
            TaskUpperLimit element = list[i];
            this.addTaskUpperLimit(element);
        }
    }
    
    /**
     * Leaves exactly one entry, element.
     */
    public final void setTaskUpperLimit(TaskUpperLimit element)
    {
        taskUpperLimit_.clear();
        this.addTaskUpperLimit(element);
    }
    
    public final void addTaskUpperLimit(TaskUpperLimit element)
    {
        taskUpperLimit_.add(element);
    }
    
    /**
     * Appends after existing entries, keeping the array's order.
     */
    public final void addTaskUpperLimit(TaskUpperLimit[] list)
    {
        for (int i = 0; i < list.length; i++)
        {
            TaskUpperLimit element = list[i];
            this.addTaskUpperLimit(element);
        }
    }
    
    public final int sizeTaskUpperLimit()
    {
        return taskUpperLimit_.size();
    }
    
    /**
     * i must be from 0 to size-1, or ArrayList throws IndexOutOfBoundsException.
     */
    public final TaskUpperLimit getTaskUpperLimit(int i)
    {
        return (TaskUpperLimit)(taskUpperLimit_.get(i));
    }
    
    public final void setTaskUpperLimit(int i, TaskUpperLimit element)
    {
        taskUpperLimit_.set(i, element);
    }
    
    /**
     * Inserts before position i and shifts later entries right; i may equal size, which appends.
     */
    public final void addTaskUpperLimit(int i, TaskUpperLimit element)
    {
        taskUpperLimit_.add(i, element);
    }
    
    public final void removeTaskUpperLimit(int i)
    {
        taskUpperLimit_.remove(i);
    }
    
    /**
     * Removes only the first entry that equals element; if none does, nothing changes.
     */
    public final void removeTaskUpperLimit(TaskUpperLimit element)
    {
        taskUpperLimit_.remove(element);
    }
    
    public final void clearTaskUpperLimit()
    {
        taskUpperLimit_.clear();
    }
    
    
    
    /**
     * New array per call; the ExclusiveDevices objects in it are the ones held in the list.
     */
    public final ExclusiveDevices[] getExclusiveDevices()
    {
        ExclusiveDevices[] list = new ExclusiveDevices[exclusiveDevices_.size()];
        list = (ExclusiveDevices[])exclusiveDevices_.toArray(list);
        return list;
    }
    
    /**
     * Clears first, then appends the array's entries in order; a null array leaves the list empty
     * and throws.
     */
    public final void setExclusiveDevices(ExclusiveDevices[] list)
    {
        exclusiveDevices_.clear();
        for (int i = 0; i < list.length; i++)
        {
            ExclusiveDevices element = list[i];
            this.addExclusiveDevices(element);
        }
    }
    
    public final void setExclusiveDevices(ExclusiveDevices element)
    {
        exclusiveDevices_.clear();
        this.addExclusiveDevices(element);
    }
    
    public final void addExclusiveDevices(ExclusiveDevices element)
    {
        exclusiveDevices_.add(element);
    }
    
    /**
     * Appends after existing entries in array order.
     */
    public final void addExclusiveDevices(ExclusiveDevices[] list)
    {
        for (int i = 0; i < list.length; i++)
        {
            ExclusiveDevices element = list[i];
            this.addExclusiveDevices(element);
        }
    }
    
    public final int sizeExclusiveDevices()
    {
        return exclusiveDevices_.size();
    }
    
    public final ExclusiveDevices getExclusiveDevices(int i)
    {
        return (ExclusiveDevices)(exclusiveDevices_.get(i));
    }
    
    public final void setExclusiveDevices(int i, ExclusiveDevices element)
    {
        exclusiveDevices_.set(i, element);
    }
    
    /**
     * Valid i is 0 to size inclusive; later entries shift right.
     */
    public final void addExclusiveDevices(int i, ExclusiveDevices element)
    {
        exclusiveDevices_.add(i, element);
    }
    
    public final void removeExclusiveDevices(int i)
    {
        exclusiveDevices_.remove(i);
    }
    
    /**
     * Removes the first equal entry only.
     */
    public final void removeExclusiveDevices(ExclusiveDevices element)
    {
        exclusiveDevices_.remove(element);
    }
    
    public final void clearExclusiveDevices()
    {
        exclusiveDevices_.clear();
    }
    
    
    
    /**
     * Builds the whole text in one buffer and returns it as a String.
     */
    public String makeTextDocument()
    {
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }
    
    /**
     * Writes the opening tag with no attributes, then each child's text in list order, then the
     * closing tag. The Writer and PrintWriter forms below emit the same sequence.
     */
    public void makeTextElement(StringBuffer buffer)
    {
        buffer.append("<DeviceConstraints");
        buffer.append(">");
        int size = taskUpperLimit_.size();
        for (int i = 0; i < size; i++)
        {
            ((TaskUpperLimit)(taskUpperLimit_.get(i))).makeTextElement(buffer);
        }
        int size_ = exclusiveDevices_.size();
        for (int i_ = 0; i_ < size_; i_++)
        {
            ((ExclusiveDevices)(exclusiveDevices_.get(i_))).makeTextElement(buffer);
        }
        buffer.append("</DeviceConstraints>");
    }
    
    /**
     * I/O errors from writer or from a child's output reach the caller, possibly after part of the
     * text was written.
     */
    public void makeTextElement(java.io.Writer writer)
        throws java.io.IOException
    {
        writer.write("<DeviceConstraints");
        writer.write(">");
        int size = taskUpperLimit_.size();
        for (int i = 0; i < size; i++)
        {
            ((TaskUpperLimit)(taskUpperLimit_.get(i))).makeTextElement(writer);
        }
        int size_ = exclusiveDevices_.size();
        for (int i_ = 0; i_ < size_; i_++)
        {
            ((ExclusiveDevices)(exclusiveDevices_.get(i_))).makeTextElement(writer);
        }
        writer.write("</DeviceConstraints>");
    }
    
    /**
     * PrintWriter does not throw on write failure; errors show only through its checkError.
     */
    public void makeTextElement(java.io.PrintWriter writer)
    {
        writer.print("<DeviceConstraints");
        writer.print(">");
        int size = taskUpperLimit_.size();
        for (int i = 0; i < size; i++)
        {
            ((TaskUpperLimit)(taskUpperLimit_.get(i))).makeTextElement(writer);
        }
        int size_ = exclusiveDevices_.size();
        for (int i_ = 0; i_ < size_; i_++)
        {
            ((ExclusiveDevices)(exclusiveDevices_.get(i_))).makeTextElement(writer);
        }
        writer.print("</DeviceConstraints>");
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
     * Falls back to Object's identity string if building the text throws, for example a
     * NullPointerException from a null list entry.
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
     * Builds nothing: the element must have the DeviceConstraints name, and its children must be
     * fully consumed by TaskUpperLimit matches followed by ExclusiveDevices matches. Children
     * TaskUpperLimit, ExclusiveDevices, TaskUpperLimit fail, because the last one is left over
     * after both loops. An element with no children passes.
     */
    public static boolean isMatch(org.w3c.dom.Element element__)
    {
        if (URelaxer.isTargetElement(element__, "DeviceConstraints") == false)
        {
            return false;
        }
        
        RStack helper_ = new RStack(element__);
        
        // consume every matching child element
        while (TaskUpperLimit.isMatchHungry(helper_))
        {
        }
        while (ExclusiveDevices.isMatchHungry(helper_))
        {
        }
        // Any leftover child, whether out of order or of another type, means no match.
        if (helper_.isEmptyElement() == false)
        {
            return false;
        }
        
        return true;
    }
    
    /**
     * Looks at the next element without consuming it; false when helper has none.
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
     * Pops the element only on success, so repeated calls walk a run of matching siblings. On
     * failure helper is left where it was.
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
