/*
 * Holds one Sheet element as an object tree: seven string attributes, an ordered list of Surface
 * children, and at most one ScrScrMedia and one Media child. Input can come from a file, path,
 * URL, stream, source, reader, DOM document or element, and all of these end in init, which reads
 * the attributes and passes the child elements to an RInterleave for matching. Output goes back to
 * DOM through makeElement, or to text through the three makeTextElement overloads. The namespace
 * context in rNSContext_ is used both when reading and when writing. Each child set through the
 * setters gets this sheet as its parent node.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.rlx;

/**
 * Implements both the container and the node interfaces, so code that walks the tree can go down
 * from a sheet through rGetRNodes and back up through rGetParentRNode.
 */
public class Sheet
                  implements java.io.Serializable, java.lang.Cloneable, IRNSContainer, IRNode
{

            /**
             * Each instance creates its own context from this sheet and the main namespace URI.
             * init records the declarations found on the parsed element into it, and makeElement
             * and the text writers take prefixes and namespace mappings from it. A copy made
             * through setup(Sheet) does not take the source's context, so it keeps this fresh one.
             */
            private RNSContext rNSContext_ = new RNSContext(this , "http://www.CIP4.org/JDFSchema_1_1");

            /**
              * <code>Name : cdata </code>
              **/
            private String name_;

            /**
              * <code>SurfaceContentsBox : cdata </code>
              **/
            private String surfaceContentsBox_;

            /**
              * <code>scrSheetIndex : cdata %http://www.pelvalix.co.jp/JDF/JDFSchema_3_0;</code>
              **/
            private String scrSheetIndex_;

            /**
              * <code>scrSeparationID : cdata %http://www.pelvalix.co.jp/JDF/JDFSchema_3_0;</code>
              **/
            private String scrSeparationID_;

            /**
              * <code>scrSheetCombinedIndex : cdata %http://www.pelvalix.co.jp/JDF/JDFSchema_3_0;</code>
              **/
            private String scrSheetCombinedIndex_;

            /**
              * <code>scrNumberUp : cdata %http://www.pelvalix.co.jp/JDF/JDFSchema_3_0;</code>
              **/
            private String scrNumberUp_;

            /**
              * <code>scrWorkStyle : cdata %http://www.pelvalix.co.jp/JDF/JDFSchema_3_0;</code>
              **/
            private String scrWorkStyle_;
            /**
             * Ordered Surface children. This order is the order in which they are written back out
             * and returned by rGetRNodes. The list is untyped, so every read casts to Surface.
             */
            private java.util.List surface_ = new java.util.ArrayList();
            /**
             * Optional single children. Null means the child is absent, and every writer and
             * rGetRNodes then skip it.
             */
            private ScrScrMedia scrScrMedia_;
            private Media media_;

            /**
             * Set only through rSetParentRNode and null until then, so a sheet built or cloned on
             * its own has no parent.
             */
            private IRNode parentRNode_;

    /**
     * Builds an empty sheet with no attributes, no surfaces and no media children, so it
     * serializes as a bare Sheet element.
     */
    public Sheet()
    {
    }

    /**
     * Deep copy through setup(Sheet); clone relies on this constructor.
     */
    public Sheet(Sheet src)
    {
        setup(src);
    }

    /**
     * Consumes the next element of a parent's stack as this sheet; see setup(RStack).
     */
    public Sheet(RStack stack)
    {
        setup(stack);
    }

    /**
     * Treats the document's root element as the sheet. init does not check the element's name, so
     * call isMatch first when the root may be something else.
     */
    public Sheet(org.w3c.dom.Document document)
    {
        setup(document.getDocumentElement());
    }

    public Sheet(org.w3c.dom.Element element)
    {
        setup(element);
    }

    /**
     * The file, path, URL, stream, source and reader constructors all parse through UJAXP into a
     * DOM document and then follow the same path as the Document constructor, so parse and I/O
     * failures reach the caller as the declared exceptions.
     */
    public Sheet(java.io.File file)
        throws java.io.IOException,
            org.xml.sax.SAXException,
            javax.xml.parsers.ParserConfigurationException
    {
        setup(file);
    }

    public Sheet(java.lang.String path)
        throws java.io.IOException,
            org.xml.sax.SAXException,
            javax.xml.parsers.ParserConfigurationException
    {
        setup(path);
    }

    public Sheet(java.net.URL url)
        throws java.io.IOException,
            org.xml.sax.SAXException,
            javax.xml.parsers.ParserConfigurationException
    {
        setup(url);
    }

    public Sheet(java.io.InputStream is)
        throws java.io.IOException,
            org.xml.sax.SAXException,
            javax.xml.parsers.ParserConfigurationException
    {
        setup(is);
    }

    public Sheet(org.xml.sax.InputSource is)
        throws java.io.IOException,
            org.xml.sax.SAXException,
            javax.xml.parsers.ParserConfigurationException
    {
        setup(is);
    }

    public Sheet(java.io.Reader r)
        throws java.io.IOException,
            org.xml.sax.SAXException,
            javax.xml.parsers.ParserConfigurationException
    {
        setup(r);
    }

    /**
     * Copies the seven string attributes by reference, which is enough because strings are
     * immutable. Every child is deep-copied by clone, so the two sheets share no Surface,
     * ScrScrMedia or Media objects. Example: a source with two surfaces and a Media child gives
     * this sheet two new Surface clones and one new Media clone, and the add and set methods
     * re-parent each of them to this sheet.
     */
    public void setup(Sheet src)
    {
         setName(src.getName());
         setSurfaceContentsBox(src.getSurfaceContentsBox());
         setScrSheetIndex(src.getScrSheetIndex());
         setScrSeparationID(src.getScrSeparationID());
         setScrSheetCombinedIndex(src.getScrSheetCombinedIndex());
         setScrNumberUp(src.getScrNumberUp());
         setScrWorkStyle(src.getScrWorkStyle());
            // Clearing first means setup(Sheet) replaces the current surfaces instead of appending
            // to them when it is called on a sheet that already has some.
            surface_.clear();
            int len = src.surface_.size();
            for(int i = 0; i < len; i++){
                addSurface((Surface)src.getSurface(i).clone());
                    }
            // When the source has a null child here, nothing is copied, so a child this sheet
            // already had is kept.
            if(src.scrScrMedia_ != null){ setScrScrMedia((ScrScrMedia)src.getScrScrMedia().clone()); }
            if(src.media_ != null){ setMedia((Media)src.getMedia().clone()); }
    }

    public void setup(org.w3c.dom.Document document)
    {
        setup(document.getDocumentElement());
    }

    public void setup(org.w3c.dom.Element element)
    {
        init(element);
    }

    /**
     * Pops the next element from the stack, so a parent's parser can hand this sheet its own
     * element and move past it.
     */
    public void setup(RStack stack)
    {
        init(stack.popElement());
    }

    /**
     * Each of the seven attributes is reassigned from the element, so values set earlier are
     * replaced. The child stack is built from the element before the interleave runs because
     * RInterleave takes its child elements from that stack.
     */
    private void init(org.w3c.dom.Element element)
    {
        RStack stack = new RStack(element);
        // Declarations are recorded here, before any output, because the writers later resolve
        // prefixes through this context.
        rNSContext_.declareNamespace(element);

        // attributes 
        {
            // Name and SurfaceContentsBox are read without a namespace through URelaxer. The five
            // scr fields are read from the extension namespace through URelaxer2, which takes the
            // URI and the local name separately.
            name_ = URelaxer.getAttributePropertyAsString(element, "Name");
            surfaceContentsBox_ = URelaxer.getAttributePropertyAsString(element, "SurfaceContentsBox");
            scrSheetIndex_ = URelaxer2.getAttributePropertyAsString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SheetIndex");
            scrSeparationID_ = URelaxer2.getAttributePropertyAsString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SeparationID");
            scrSheetCombinedIndex_ = URelaxer2.getAttributePropertyAsString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SheetCombinedIndex");
            scrNumberUp_ = URelaxer2.getAttributePropertyAsString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "NumberUp");
            scrWorkStyle_ = URelaxer2.getAttributePropertyAsString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "WorkStyle");
        }


        // elements 
        {
            // Sets out the allowed children: the '*' slot for Surface is read back as an array,
            // and the two '?' slots are read back as single objects. If the children do not match,
            // none of the three setters runs, and the surface list and both media children keep
            // their current values.
            RInterleave interleave0 = new RInterleave(stack);
            interleave0.addElementSlot(Surface.class, "*" );
            interleave0.addElementSlot(ScrScrMedia.class, "?" );
            interleave0.addElementSlot(Media.class, "?" );

            if(interleave0.isMatch()){
                // The setters are used instead of direct field assignment so that every matched
                // child takes this sheet as its parent.
                setSurface(((Surface[])interleave0.getPropertyList(Surface.class)));
                setScrScrMedia(((ScrScrMedia)interleave0.getProperty(ScrScrMedia.class)));
                setMedia(((Media)interleave0.getProperty(Media.class)));
            }


        }
    }

    /**
     * Returns a deep copy made by the copy constructor. The copy has no parent node and has its
     * own namespace context.
     */
    public Object clone()
    {
        return (Object)new Sheet(this);
    }

    /**
     * Builds the whole subtree on a new element and appends it to parent only at the end. When
     * parent is a Document, the element is created by that document and becomes its child, which
     * is how makeDocument gets its root.
     */
    public void makeElement(org.w3c.dom.Node parent)
    {
        org.w3c.dom.Document document_ ;
        if(parent instanceof org.w3c.dom.Document) document_ = (org.w3c.dom.Document)parent;
        else document_ = parent.getOwnerDocument();

        org.w3c.dom.Element element;

        element = document_.createElementNS("http://www.CIP4.org/JDFSchema_1_1", "Sheet");
        // The namespace setup is applied to the new element before any attribute is written, so
        // the extension-namespace attributes below take their prefixes from the same context.
        rNSContext_.setupNamespace(element);

        // attributes
        {
            // Only non-null fields become attributes, so setting a field to null removes that
            // attribute from the output.
            if(name_ != null) URelaxer.setAttributePropertyByString(element, "Name", name_);
            if(surfaceContentsBox_ != null) URelaxer.setAttributePropertyByString(element, "SurfaceContentsBox", surfaceContentsBox_);
            if(scrSheetIndex_ != null) URelaxer2.setAttributePropertyByString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SheetIndex", scrSheetIndex_, rNSContext_);
            if(scrSeparationID_ != null) URelaxer2.setAttributePropertyByString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SeparationID", scrSeparationID_, rNSContext_);
            if(scrSheetCombinedIndex_ != null) URelaxer2.setAttributePropertyByString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SheetCombinedIndex", scrSheetCombinedIndex_, rNSContext_);
            if(scrNumberUp_ != null) URelaxer2.setAttributePropertyByString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "NumberUp", scrNumberUp_, rNSContext_);
            if(scrWorkStyle_ != null) URelaxer2.setAttributePropertyByString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "WorkStyle", scrWorkStyle_, rNSContext_);
        }

        // elements
        {
            // Children are always written in the same order: all surfaces in list order, then
            // ScrScrMedia, then Media, whatever order they had when they were read.
            int len = surface_.size();
            for(int i = 0; i < len; i++){
                ((Surface)surface_.get(i)).makeElement(element);
        }
            if(scrScrMedia_ != null) scrScrMedia_.makeElement(element);
            if(media_ != null) media_.makeElement(element);
        }

        parent.appendChild(element);
    }

    /**
     * Converts the file to a URL and parses it through the URL overload.
     */
    public void setup(java.io.File file)
        throws java.io.IOException,
            org.xml.sax.SAXException,
            javax.xml.parsers.ParserConfigurationException
    {
        setup (file.toURL());
    }
    public void setup(String path)
        throws java.io.IOException,
            org.xml.sax.SAXException,
            javax.xml.parsers.ParserConfigurationException
    {
        // Each of these overloads parses its input into a DOM document with UJAXP and then
        // continues through setup(Document).
        setup(UJAXP.getDocument(path, 2));
    }

    public void setup(java.net.URL url)
        throws java.io.IOException,
            org.xml.sax.SAXException,
            javax.xml.parsers.ParserConfigurationException
    {
        setup(UJAXP.getDocument(url, 2));
    }

    public void setup(java.io.InputStream is)
        throws java.io.IOException,
            org.xml.sax.SAXException,
            javax.xml.parsers.ParserConfigurationException
    {
        setup(UJAXP.getDocument(is, 2));
    }

    public void setup(org.xml.sax.InputSource is)
        throws java.io.IOException,
            org.xml.sax.SAXException,
            javax.xml.parsers.ParserConfigurationException
    {
        setup(UJAXP.getDocument(is, 2));
    }

    public void setup(java.io.Reader r)
        throws java.io.IOException,
            org.xml.sax.SAXException,
            javax.xml.parsers.ParserConfigurationException
    {
        setup(UJAXP.getDocument(r, 2));
    }

    /**
     * Creates a new empty document from UJAXP and lets makeElement add this sheet as its root
     * element.
     */
    public org.w3c.dom.Document makeDocument()
        throws javax.xml.parsers.ParserConfigurationException
    {
        org.w3c.dom.Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }

    public final RNSContext rGetRNSContext()
    {
        return rNSContext_;
    }

    /**
     * Replacing the context changes the prefixes and namespace mappings that every later
     * makeElement and makeTextElement call writes.
     */
    public final void rSetRNSContext(RNSContext rNSContext)
    {
        rNSContext_ = rNSContext;
    }

    public final String getName() {
        return name_;
        }

    public final void setName(String newName) {
        name_ = newName;
    }
    public final String getSurfaceContentsBox() {
        return surfaceContentsBox_;
        }

    public final void setSurfaceContentsBox(String newSurfaceContentsBox) {
        surfaceContentsBox_ = newSurfaceContentsBox;
    }
    public final String getScrSheetIndex() {
        return scrSheetIndex_;
        }

    public final void setScrSheetIndex(String newScrSheetIndex) {
        scrSheetIndex_ = newScrSheetIndex;
    }
    public final String getScrSeparationID() {
        return scrSeparationID_;
        }

    public final void setScrSeparationID(String newScrSeparationID) {
        scrSeparationID_ = newScrSeparationID;
    }
    public final String getScrSheetCombinedIndex() {
        return scrSheetCombinedIndex_;
        }

    public final void setScrSheetCombinedIndex(String newScrSheetCombinedIndex) {
        scrSheetCombinedIndex_ = newScrSheetCombinedIndex;
    }
    public final String getScrNumberUp() {
        return scrNumberUp_;
        }

    public final void setScrNumberUp(String newScrNumberUp) {
        scrNumberUp_ = newScrNumberUp;
    }
    public final String getScrWorkStyle() {
        return scrWorkStyle_;
        }

    public final void setScrWorkStyle(String newScrWorkStyle) {
        scrWorkStyle_ = newScrWorkStyle;
    }
    /**
     * Returns a new array snapshot of the surfaces. Adding or removing entries in the array does
     * not change this sheet, but the Surface objects themselves are shared.
     */
    public final Surface[] getSurface()
    {
        Surface[] ret = new Surface[surface_.size()];
        return ((Surface[])surface_.toArray(ret));
    }
    /**
     * Replaces the whole list. Each element of the array is appended in array order and given this
     * sheet as its parent; for example, an empty array leaves the sheet with no surfaces.
     */
    public final void setSurface(Surface[] newSurface)
    {
        surface_.clear();
        for(int i = 0; i < newSurface.length; i++) addSurface(newSurface[i]);
        for(int i = 0; i < newSurface.length; i++) newSurface[i].rSetParentRNode(this);
    }

    /**
     * Replaces the list with just this one surface.
     */
    public final void setSurface(Surface newSurface)
    {
        surface_.clear();
        addSurface(newSurface);

        if(newSurface != null) newSurface.rSetParentRNode(this);
    }
    /**
     * Appends at the end, so the new surface is written last among the surfaces.
     */
    public final void addSurface(Surface newSurface)
    {
        surface_.add(newSurface);

        if(newSurface != null) newSurface.rSetParentRNode(this);
    }
    /**
     * Appends every element of the array after the existing surfaces, keeping the array's order.
     */
    public final void addSurface(Surface[] newSurface)
    {
        for(int i = 0; i < newSurface.length; i++) addSurface(newSurface[i]);
        for(int i = 0; i < newSurface.length; i++) newSurface[i].rSetParentRNode(this);
    }
    public final int sizeSurface()
    {
        return surface_.size();
    }
    public final Surface getSurface(int index)
    {
        return (Surface)surface_.get(index);
    }
    /**
     * The index must be in the range 0 to sizeSurface() - 1, as for List.set. The replaced surface
     * drops out of the list, and its parent link is not changed.
     */
    public final void setSurface(int index, Surface newSurface)
    {
        surface_.set(index, newSurface);

        if(newSurface != null) newSurface.rSetParentRNode(this);
    }
    /**
     * Inserts before the entry at index, and index may equal sizeSurface() to append. Example:
     * with surfaces A and B, addSurface(1, C) gives A, C, B.
     */
    public final void addSurface(int index, Surface newSurface)
    {
        surface_.add(index, newSurface);

        if(newSurface != null) newSurface.rSetParentRNode(this);
    }
    /**
     * Removes by position. A call with an int argument picks this overload, not
     * removeSurface(Surface).
     */
    public final void removeSurface(int index)
    {
        surface_.remove(index);
    }
    /**
     * Removes the first entry that List.remove(Object) finds equal to the argument. If no entry is
     * equal, the list is unchanged.
     */
    public final void removeSurface(Surface surface)
    {
        surface_.remove(surface);
    }
    public final void clearSurface()
    {
        surface_.clear();
    }
    public final ScrScrMedia getScrScrMedia()
    {
        return scrScrMedia_;
    }

    /**
     * Replaces any existing ScrScrMedia. Passing null leaves it out of all output, and a non-null
     * child is re-parented to this sheet.
     */
    public final void setScrScrMedia(ScrScrMedia newScrScrMedia)
    {
        scrScrMedia_ = newScrScrMedia;

        if(newScrScrMedia != null) newScrScrMedia.rSetParentRNode(this);
    }
    public final Media getMedia()
    {
        return media_;
    }

    /**
     * Follows the same rules as setScrScrMedia, for the Media child.
     */
    public final void setMedia(Media newMedia)
    {
        media_ = newMedia;

        if(newMedia != null) newMedia.rSetParentRNode(this);
    }

    /**
     * Serializes into a StringBuffer through makeTextElement and returns the result. This method
     * adds nothing before the Sheet element itself.
     */
    public String makeTextDocument()
    {
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }

    /**
     * Writes the start tag using the prefix the context holds for the main namespace, then the
     * context's namespace mappings, the non-null attributes, the children in fixed order and the
     * matching end tag. Example: a sheet with only Name set to A and no children gives the start
     * tag and mappings, then Name="A", then the closing bracket and the end tag.
     */
    public void makeTextElement(StringBuffer buffer)
    {
        String prefix;

        // The same prefix is used again for the end tag, so the start and end names always agree.
        prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");

        buffer.append("<");
        URelaxer.makeQName(prefix, "Sheet", buffer);

        rNSContext_.makeNSMappings(buffer);


        // attributes
        {
            if(name_ != null) {
                buffer.append(" ");
                // Main-namespace attributes pass an empty URI to makeQName. The extension
                // attributes below pass the extension URI, so the context supplies their prefix.
                rNSContext_.makeQName("", "Name", buffer);
                buffer.append("=");
                buffer.append("\"");
                buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
                buffer.append("\""); 
        }
            if(surfaceContentsBox_ != null) {
                buffer.append(" ");
                rNSContext_.makeQName("", "SurfaceContentsBox", buffer);
                buffer.append("=");
                buffer.append("\"");
                buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSurfaceContentsBox())));
                buffer.append("\""); 
        }
            if(scrSheetIndex_ != null) {
                buffer.append(" ");
                rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SheetIndex", buffer);
                buffer.append("=");
                buffer.append("\"");
                buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrSheetIndex())));
                buffer.append("\""); 
        }
            if(scrSeparationID_ != null) {
                buffer.append(" ");
                rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SeparationID", buffer);
                buffer.append("=");
                buffer.append("\"");
                buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrSeparationID())));
                buffer.append("\""); 
        }
            if(scrSheetCombinedIndex_ != null) {
                buffer.append(" ");
                rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SheetCombinedIndex", buffer);
                buffer.append("=");
                buffer.append("\"");
                buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrSheetCombinedIndex())));
                buffer.append("\""); 
        }
            if(scrNumberUp_ != null) {
                buffer.append(" ");
                rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "NumberUp", buffer);
                buffer.append("=");
                buffer.append("\"");
                buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrNumberUp())));
                buffer.append("\""); 
        }
            if(scrWorkStyle_ != null) {
                buffer.append(" ");
                rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "WorkStyle", buffer);
                buffer.append("=");
                buffer.append("\"");
                buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrWorkStyle())));
                buffer.append("\""); 
        }
    }

        // A separate end tag is always written, even with no children, so an empty sheet comes out
        // as a start tag followed directly by its end tag, not as a self-closing tag.
        buffer.append(">");


        // elements
        {
            int len = surface_.size();
            for(int i = 0; i < len; i++){
                ((Surface)surface_.get(i)).makeTextElement(buffer);
            }
            if(scrScrMedia_ != null) scrScrMedia_.makeTextElement(buffer);
            if(media_ != null) media_.makeTextElement(buffer);
        }

        buffer.append("</");
        URelaxer.makeQName(prefix, "Sheet", buffer);
        buffer.append(">");
    }


    /**
     * Produces the same output as the StringBuffer form, written straight to the writer. An
     * IOException from the writer stops output part way and is passed to the caller.
     */
    public void makeTextElement(java.io.Writer writer) throws java.io.IOException
    {
        String prefix;

        prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");

        writer.write("<");
        URelaxer.makeQName(prefix, "Sheet", writer);

        rNSContext_.makeNSMappings(writer);


        // attributes
        {
            if(name_ != null) {
                writer.write(" ");
                rNSContext_.makeQName("", "Name", writer);
                writer.write("=");
                writer.write("\"");
                writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
                writer.write("\""); 
        }
            if(surfaceContentsBox_ != null) {
                writer.write(" ");
                rNSContext_.makeQName("", "SurfaceContentsBox", writer);
                writer.write("=");
                writer.write("\"");
                writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSurfaceContentsBox())));
                writer.write("\""); 
        }
            if(scrSheetIndex_ != null) {
                writer.write(" ");
                rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SheetIndex", writer);
                writer.write("=");
                writer.write("\"");
                writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrSheetIndex())));
                writer.write("\""); 
        }
            if(scrSeparationID_ != null) {
                writer.write(" ");
                rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SeparationID", writer);
                writer.write("=");
                writer.write("\"");
                writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrSeparationID())));
                writer.write("\""); 
        }
            if(scrSheetCombinedIndex_ != null) {
                writer.write(" ");
                rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SheetCombinedIndex", writer);
                writer.write("=");
                writer.write("\"");
                writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrSheetCombinedIndex())));
                writer.write("\""); 
        }
            if(scrNumberUp_ != null) {
                writer.write(" ");
                rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "NumberUp", writer);
                writer.write("=");
                writer.write("\"");
                writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrNumberUp())));
                writer.write("\""); 
        }
            if(scrWorkStyle_ != null) {
                writer.write(" ");
                rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "WorkStyle", writer);
                writer.write("=");
                writer.write("\"");
                writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrWorkStyle())));
                writer.write("\""); 
        }
    }

        writer.write(">");


        // elements
        {
            int len = surface_.size();
            for(int i = 0; i < len; i++){
                ((Surface)surface_.get(i)).makeTextElement(writer);
            }
            if(scrScrMedia_ != null) scrScrMedia_.makeTextElement(writer);
            if(media_ != null) media_.makeTextElement(writer);
        }

        writer.write("</");
        URelaxer.makeQName(prefix, "Sheet", writer);
        writer.write(">");
    }


    /**
     * PrintWriter form of the same output. PrintWriter does not throw on write errors, so callers
     * must check for failures through the writer itself, for example with checkError.
     */
    public void makeTextElement(java.io.PrintWriter writer)
    {
        String prefix;

        prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");

        writer.print("<");
        URelaxer.makeQName(prefix, "Sheet", writer);

        rNSContext_.makeNSMappings(writer);


        // attributes
        {
            if(name_ != null) {
                writer.print(" ");
                rNSContext_.makeQName("", "Name", writer);
                writer.print("=");
                writer.print("\"");
                writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
                writer.print("\""); 
        }
            if(surfaceContentsBox_ != null) {
                writer.print(" ");
                rNSContext_.makeQName("", "SurfaceContentsBox", writer);
                writer.print("=");
                writer.print("\"");
                writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSurfaceContentsBox())));
                writer.print("\""); 
        }
            if(scrSheetIndex_ != null) {
                writer.print(" ");
                rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SheetIndex", writer);
                writer.print("=");
                writer.print("\"");
                writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrSheetIndex())));
                writer.print("\""); 
        }
            if(scrSeparationID_ != null) {
                writer.print(" ");
                rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SeparationID", writer);
                writer.print("=");
                writer.print("\"");
                writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrSeparationID())));
                writer.print("\""); 
        }
            if(scrSheetCombinedIndex_ != null) {
                writer.print(" ");
                rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SheetCombinedIndex", writer);
                writer.print("=");
                writer.print("\"");
                writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrSheetCombinedIndex())));
                writer.print("\""); 
        }
            if(scrNumberUp_ != null) {
                writer.print(" ");
                rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "NumberUp", writer);
                writer.print("=");
                writer.print("\"");
                writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrNumberUp())));
                writer.print("\""); 
        }
            if(scrWorkStyle_ != null) {
                writer.print(" ");
                rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "WorkStyle", writer);
                writer.print("=");
                writer.print("\"");
                writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrWorkStyle())));
                writer.print("\""); 
        }
    }

        writer.print(">");


        // elements
        {
            int len = surface_.size();
            for(int i = 0; i < len; i++){
                ((Surface)surface_.get(i)).makeTextElement(writer);
            }
            if(scrScrMedia_ != null) scrScrMedia_.makeTextElement(writer);
            if(media_ != null) media_.makeTextElement(writer);
        }

        writer.print("</");
        URelaxer.makeQName(prefix, "Sheet", writer);
        writer.print(">");
    }


    public void makeTextAttribute(StringBuffer buffer)
    {
    }

    public void makeTextAttribute(java.io.Writer writer)  throws java.io.IOException
    {
    }

    public void makeTextAttribute(java.io.PrintWriter writer)
    {
    }


    /**
     * The AsString getters convert through URelaxer.getString, the same conversion the text
     * writers apply to attribute values.
     */
    public String getNameAsString() {
        return URelaxer.getString(getName());
        }

    public String getSurfaceContentsBoxAsString() {
        return URelaxer.getString(getSurfaceContentsBox());
        }

    public String getScrSheetIndexAsString() {
        return URelaxer.getString(getScrSheetIndex());
        }

    public String getScrSeparationIDAsString() {
        return URelaxer.getString(getScrSeparationID());
        }

    public String getScrSheetCombinedIndexAsString() {
        return URelaxer.getString(getScrSheetCombinedIndex());
        }

    public String getScrNumberUpAsString() {
        return URelaxer.getString(getScrNumberUp());
        }

    public String getScrWorkStyleAsString() {
        return URelaxer.getString(getScrWorkStyle());
        }

    /**
     * The ByString setters store the string unchanged, just like the plain setters.
     */
    public void setNameByString(String newName) {
        setName(newName);
    }
    public void setSurfaceContentsBoxByString(String newSurfaceContentsBox) {
        setSurfaceContentsBox(newSurfaceContentsBox);
    }
    public void setScrSheetIndexByString(String newScrSheetIndex) {
        setScrSheetIndex(newScrSheetIndex);
    }
    public void setScrSeparationIDByString(String newScrSeparationID) {
        setScrSeparationID(newScrSeparationID);
    }
    public void setScrSheetCombinedIndexByString(String newScrSheetCombinedIndex) {
        setScrSheetCombinedIndex(newScrSheetCombinedIndex);
    }
    public void setScrNumberUpByString(String newScrNumberUp) {
        setScrNumberUp(newScrNumberUp);
    }
    public void setScrWorkStyleByString(String newScrWorkStyle) {
        setScrWorkStyle(newScrWorkStyle);
    }

    /**
     * Falls back to Object.toString when building the text form throws an Exception, so
     * serialization failures do not escape toString.
     */
    public String toString()
    {
        try{
            return makeTextDocument();
        } catch(Exception e){
            return super.toString();
        }

    }

    public final IRNode rGetParentRNode()
    {
        return parentRNode_;
    }

    public final void rSetParentRNode(IRNode newParentRNode)
    {
        parentRNode_ = newParentRNode;
    }

    /**
     * Lists the direct children in output order: all surfaces, then ScrScrMedia and Media when
     * present. Each call builds a new array.
     */
    public IRNode[] rGetRNodes()
    {
        java.util.List nodes = new java.util.ArrayList();
        nodes.addAll(surface_);
        if(scrScrMedia_ != null) nodes.add(scrScrMedia_);
        if(media_ != null) nodes.add(media_);
        return (IRNode[])nodes.toArray(new IRNode[nodes.size()]);
    }


    /**
     * First checks the element's namespace and local name, then runs the same child pattern as
     * init against a new stack over the element's children. The element matches only when that
     * stack reports no remaining element afterwards, so any child the pattern did not take makes
     * the check fail. Attributes are not checked, and no object is built.
     */
    public static boolean isMatch(org.w3c.dom.Element element){

        if(!URelaxer2.isTargetElement(element, "http://www.CIP4.org/JDFSchema_1_1", "Sheet")) return false;

        RStack stack = new RStack(element);


        // elements
        {
            int matchCount = 0;
            
            RInterleave interleave0 = new RInterleave(stack);
            interleave0.addElementSlot(Surface.class, "*" );
            interleave0.addElementSlot(ScrScrMedia.class, "?" );
            interleave0.addElementSlot(Media.class, "?" );

            if(interleave0.isMatch()) matchCount = 1;

            if(!stack.isEmptyElement()) return false;

        }
        return true;
    }

    /**
     * Looks at the next element without consuming it; an empty stack gives false.
     */
    public static boolean isMatch(RStack stack)
    {
        org.w3c.dom.Element p = stack.peekElement();
        if(p == null) return false;
        return isMatch(p);
    }
    /**
     * Works like isMatch(RStack), but on success it pops the element so the caller's stack moves
     * past it. On failure the stack is left as it was, because the check runs on its own stack
     * over the element.
     */
    public static boolean isMatchHungry(RStack stack)
    {
        org.w3c.dom.Element p = stack.peekElement();
        if(p == null) return false;
        if(isMatch(p)) {
            stack.popElement();
            return true;
        }else{
            return false;
        }
    }
}
