/*
 * Maps a namespaced scrMedia XML element to a Java object and back. The object holds seven
 * optional string attributes and an ordered list of nested scrMedia children of the same type.
 * Every input form (file, string, URL, stream, input source, reader, Document) is parsed into a
 * DOM and funnelled through setup(Element) into init, which reads the attributes and then pops
 * matching child elements off an RStack, building one child object per element recursively. Output
 * runs the other way: makeElement builds DOM nodes, while the makeTextElement overloads write the
 * same markup as text. The static isMatch methods decide which elements count as scrMedia before
 * any are parsed, and each add or set of a child points that child's parent link at this object.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.rlx;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * スクリーンメディア.
 */
public class ScrScrMedia
    implements java.io.Serializable, Cloneable, IRNSContainer, IRNode {
    /**
     * Namespace context bound to this object and the schema URI. init records the parsed element's
     * declarations in it, and every output method takes the element's prefix and namespace
     * mappings from it. The copy setup does not carry it over, so a copy keeps the context created
     * by this initializer.
     */
    private RNSContext rNSContext_ = new RNSContext(this, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");

    /**
     * Each attribute field holds the value URelaxer returned for its attribute name during init,
     * or whatever a setter stored; a null field is left out of every output method.
     */
    private String ID_;

    /**
     * Holds the XML attribute named Class.
     */
    private String attClass_;

    private String status_;

    private String partIDKeys_;

    private String side_;

    private String dimension_;

    private String mediaType_;

    /**
     * Nested scrMedia children in document order, kept in a raw List and cast to ScrScrMedia on
     * read. The add and set methods also accept null entries. Output walks the list by index, so
     * the order here is the order written.
     */
    private List scrScrMedia_ = new ArrayList();

    /**
     * Set by the child add and set methods of the enclosing ScrScrMedia; stays null for an object
     * built directly rather than added as a child.
     */
    private IRNode parentRNode_;

    /**
     * Leaves every attribute null and the child list empty, so serializing it yields a scrMedia
     * element with no attributes or content.
     */
    public ScrScrMedia() {
    }

    public ScrScrMedia(ScrScrMedia object) {
        setup(object);
    }

    /**
     * Consumes the top element of the given stack; init uses this to build each child while its
     * own stack advances past it.
     */
    public ScrScrMedia(RStack rStack) {
        setup(rStack);
    }

    public ScrScrMedia(Document document) {
        setup(document.getDocumentElement());
    }

    public ScrScrMedia(Element element) {
        setup(element);
    }

    /**
     * The file and text-source constructors parse the whole input into a DOM first, so parser IO,
     * SAX and configuration exceptions are thrown before any field is set.
     */
    public ScrScrMedia(File file)
        throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }

    public ScrScrMedia(String string)
        throws IOException, SAXException, ParserConfigurationException {
        setup(string);
    }

    public ScrScrMedia(java.net.URL uRL)
        throws IOException, SAXException, ParserConfigurationException {
        setup(uRL);
    }

    public ScrScrMedia(java.io.InputStream inputStream)
        throws IOException, SAXException, ParserConfigurationException {
        setup(inputStream);
    }

    public ScrScrMedia(org.xml.sax.InputSource inputSource)
        throws IOException, SAXException, ParserConfigurationException {
        setup(inputSource);
    }

    public ScrScrMedia(java.io.Reader reader)
        throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }

    /**
     * Copies all seven attribute strings and rebuilds the child list from clones, so the two trees
     * share no ScrScrMedia objects. The new children get this object as parent through
     * addScrScrMedia, while the source's namespace context and parent link are not copied.
     */
    public void setup(ScrScrMedia object) {
        setID(object.getID());
        setAttClass(object.getAttClass());
        setStatus(object.getStatus());
        setPartIDKeys(object.getPartIDKeys());
        setSide(object.getSide());
        setDimension(object.getDimension());
        setMediaType(object.getMediaType());

        // ScrScrMedia
        {
            // Clearing first makes setup on an object that already has children replace them
            // rather than append to them.
            scrScrMedia_.clear();

            int len = object.scrScrMedia_.size();
            for (int i = 0; i < len; i++) {
                // clone runs the copy constructor, which recurses. A source with children A and B,
                // where A has one child, yields three new objects.
                addScrScrMedia((ScrScrMedia) object.getScrScrMedia(i).clone());
            }
        }
    }

    public void setup(Document document) {
        setup(document.getDocumentElement());
    }

    public void setup(Element element) {
        init(element);
    }

    /**
     * Pops rather than peeks, so the caller's stack moves past this element; init then reads it
     * through its own stack over its children.
     */
    public void setup(RStack rStack) {
        init(rStack.popElement());
    }

    /**
     * Reads all attributes first and then the children. Only the attribute names passed to
     * URelaxer tie fields to XML; the field names play no part.
     */
    private void init(Element parent) {
        // A new stack over this element's children, separate from any caller's stack, so popping
        // here walks only this element's own content.
        RStack rStack = new RStack(parent);

        // namespace declarations
        rNSContext_.declareNamespace(parent);

        // Attributes
        {
            // ID
            {
                ID_ = URelaxer.getAttributePropertyAsString(parent, "ID");
            }

            // Class
            {
                // The XML attribute Class is stored in attClass_.
                attClass_ = URelaxer.getAttributePropertyAsString(parent, "Class");
            }

            // Status
            {
                status_ = URelaxer.getAttributePropertyAsString(parent, "Status");
            }

            // PartIDKeys
            {
                partIDKeys_ = URelaxer.getAttributePropertyAsString(parent, "PartIDKeys");
            }

            // Side
            {
                side_ = URelaxer.getAttributePropertyAsString(parent, "Side");
            }

            // Dimension
            {
                dimension_ = URelaxer.getAttributePropertyAsString(parent, "Dimension");
            }

            // MediaType
            {
                mediaType_ = URelaxer.getAttributePropertyAsString(parent, "MediaType");
            }
        }

        // Elements
        {
            // scrScrMedia
            {
                // Clearing first makes a repeated setup on a used object drop the children from
                // the earlier parse.
                scrScrMedia_.clear();

                // Peeks at the next child each round. The first child that is not a valid scrMedia
                // subtree ends the loop, and it and all later children are left unread. Example:
                // children scrMedia, other, scrMedia produce one child object.
                while (isMatch(rStack)) {
                    // Each new child pops its element from this shared stack, which is what
                    // advances the loop; addScrScrMedia then sets the child's parent to this.
                    addScrScrMedia(new ScrScrMedia(rStack));
                }
            }
        }
    }

    /**
     * Returns a deep copy through the copy constructor; super.clone is not used, so no field is
     * copied implicitly.
     */
    public Object clone() {
        return new ScrScrMedia(this);
    }

    /**
     * Builds a new scrMedia element in the document that owns node, or in node itself when node is
     * a Document. It fills in attributes and children, and appends the element to node last.
     */
    public void makeElement(Node node) {
        Document document;
        // A Document has no owner document, so it is used directly; this lets makeDocument pass an
        // empty document as the parent.
        if (node instanceof Document) {
            document = (Document) node;
        } else {
            document = node.getOwnerDocument();
        }

        Element element = document.createElementNS("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "scrMedia");
        // Namespace declarations from the context go onto the new element before any attribute is
        // added.
        rNSContext_.setupNamespace(element);

        // Attributes
        {
            // ID
            if (null != ID_) {
                URelaxer.setAttributePropertyByString(element, "ID", ID_);
            }

            // Class
            if (null != attClass_) {
                URelaxer.setAttributePropertyByString(element, "Class", attClass_);
            }

            // Status
            if (null != status_) {
                URelaxer.setAttributePropertyByString(element, "Status", status_);
            }

            // PartIDKeys
            if (null != partIDKeys_) {
                URelaxer.setAttributePropertyByString(element, "PartIDKeys", partIDKeys_);
            }

            // Side
            if (null != side_) {
                URelaxer.setAttributePropertyByString(element, "Side", side_);
            }

            // Dimension
            if (null != dimension_) {
                URelaxer.setAttributePropertyByString(element, "Dimension", dimension_);
            }

            // MediaType
            if (null != mediaType_) {
                URelaxer.setAttributePropertyByString(element, "MediaType", mediaType_);
            }
        }

        // Elements
        {
            // scrScrMedia
            {
                int len = scrScrMedia_.size();
                // Each child builds its own element and appends it to this one, so children appear
                // in list order.
                for (int i = 0; i < len; i++) {
                    ((ScrScrMedia) scrScrMedia_.get(i)).makeElement(element);
                }
            }
        }

        // Appending only after the subtree is complete means node receives the finished element in
        // one step.
        node.appendChild(element);
    }

    public void setup(File file)
        throws IOException, SAXException, ParserConfigurationException {
        setup(file.toURL());
    }

    public void setup(String string)
        throws IOException, SAXException, ParserConfigurationException {
        // Each text-source setup parses with UJAXP using the same second argument and then hands
        // the Document on, so all input paths end in init.
        Document document = UJAXP.getDocument(string, 2);
        setup(document);
    }

    public void setup(java.net.URL uRL)
        throws IOException, SAXException, ParserConfigurationException {
        Document document = UJAXP.getDocument(uRL, 2);
        setup(document);
    }

    public void setup(java.io.InputStream inputStream)
        throws IOException, SAXException, ParserConfigurationException {
        Document document = UJAXP.getDocument(inputStream, 2);
        setup(document);
    }

    public void setup(org.xml.sax.InputSource inputSource)
        throws IOException, SAXException, ParserConfigurationException {
        Document document = UJAXP.getDocument(inputSource, 2);
        setup(document);
    }

    public void setup(java.io.Reader reader)
        throws IOException, SAXException, ParserConfigurationException {
        Document document = UJAXP.getDocument(reader, 2);
        setup(document);
    }

    /**
     * Starts from an empty document from UJAXP, so makeElement takes its Document branch and the
     * scrMedia element becomes the document element.
     */
    public Document makeDocument()
        throws ParserConfigurationException {
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }

    public final RNSContext rGetRNSContext() {
        return rNSContext_;
    }

    /**
     * Replacing the context changes the prefix and mappings used by later output, not anything
     * already written.
     */
    public final void rSetRNSContext(RNSContext rNSContext) {
        this.rNSContext_ = rNSContext;
    }

    public final String getID() {
        return ID_;
    }

    public final void setID(String ID) {
        this.ID_ = ID;
    }

    public final String getAttClass() {
        return attClass_;
    }

    public final void setAttClass(String attClass) {
        this.attClass_ = attClass;
    }

    public final String getStatus() {
        return status_;
    }

    public final void setStatus(String status) {
        this.status_ = status;
    }

    public final String getPartIDKeys() {
        return partIDKeys_;
    }

    public final void setPartIDKeys(String partIDKeys) {
        this.partIDKeys_ = partIDKeys;
    }

    public final String getSide() {
        return side_;
    }

    public final void setSide(String side) {
        this.side_ = side;
    }

    public final String getDimension() {
        return dimension_;
    }

    public final void setDimension(String dimension) {
        this.dimension_ = dimension;
    }

    public final String getMediaType() {
        return mediaType_;
    }

    public final void setMediaType(String mediaType) {
        this.mediaType_ = mediaType;
    }

    /**
     * Returns a new array on each call. Reordering or replacing its slots does not change the
     * list, though the objects in it are the live children.
     */
    public final ScrScrMedia[] getScrScrMedia() {
        ScrScrMedia[] ret = new ScrScrMedia[scrScrMedia_.size()];
        return (ScrScrMedia[]) scrScrMedia_.toArray(ret);
    }

    /**
     * Replaces all children with the array's entries in order. Each parent link is set by
     * addScrScrMedia and then again by the second loop.
     */
    public final void setScrScrMedia(ScrScrMedia[] scrScrMedia) {
        scrScrMedia_.clear();
        for (int i = 0; i < scrScrMedia.length; i++) {
            addScrScrMedia(scrScrMedia[i]);
        }
        for (int i = 0; i < scrScrMedia.length; i++) {
            scrScrMedia[i].rSetParentRNode(this);
        }
    }

    /**
     * Replaces all children with the single given one. A null argument still empties the list and
     * then stores one null entry.
     */
    public final void setScrScrMedia(ScrScrMedia scrScrMedia) {
        scrScrMedia_.clear();
        addScrScrMedia(scrScrMedia);
        if (scrScrMedia != null) {
            scrScrMedia.rSetParentRNode(this);
        }
    }

    /**
     * Appends at the end and sets the child's parent to this; the child is not removed from any
     * earlier parent's list.
     */
    public final void addScrScrMedia(ScrScrMedia scrScrMedia) {
        scrScrMedia_.add(scrScrMedia);
        if (scrScrMedia != null) {
            scrScrMedia.rSetParentRNode(this);
        }
    }

    public final void addScrScrMedia(ScrScrMedia[] scrScrMedia) {
        for (int i = 0; i < scrScrMedia.length; i++) {
            addScrScrMedia(scrScrMedia[i]);
        }
        for (int i = 0; i < scrScrMedia.length; i++) {
            scrScrMedia[i].rSetParentRNode(this);
        }
    }

    public final int sizeScrScrMedia() {
        return scrScrMedia_.size();
    }

    public final ScrScrMedia getScrScrMedia(int index) {
        return (ScrScrMedia) scrScrMedia_.get(index);
    }

    /**
     * Replaces the entry at index, which must lie in 0..size-1 or List.set throws
     * IndexOutOfBoundsException. The replaced child keeps its parent link.
     */
    public final void setScrScrMedia(int index, ScrScrMedia scrScrMedia) {
        scrScrMedia_.set(index, scrScrMedia);
        if (scrScrMedia != null) {
            scrScrMedia.rSetParentRNode(this);
        }
    }

    /**
     * Inserts at index and shifts later children up; index may equal size, which appends.
     */
    public final void addScrScrMedia(int index, ScrScrMedia scrScrMedia) {
        scrScrMedia_.add(index, scrScrMedia);
        if (scrScrMedia != null) {
            scrScrMedia.rSetParentRNode(this);
        }
    }

    /**
     * Removal only drops the list entry; the removed child's parent link still points here.
     */
    public final void removeScrScrMedia(int index) {
        scrScrMedia_.remove(index);
    }

    /**
     * Removes the first entry equal to the argument. ScrScrMedia does not override equals, so this
     * matches by identity.
     */
    public final void removeScrScrMedia(ScrScrMedia scrScrMedia) {
        scrScrMedia_.remove(scrScrMedia);
    }

    public final void clearScrScrMedia() {
        scrScrMedia_.clear();
    }

    /**
     * Returns only the element markup, with no XML declaration, built in a buffer.
     */
    public String makeTextDocument() {
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }

    /**
     * Writes the start tag with its prefix and namespace mappings, then the non-null attributes in
     * the fixed order ID, Class, Status, PartIDKeys, Side, Dimension, MediaType, then the children
     * recursively, then the end tag. The start tag is always closed with > and followed by a
     * separate end tag, so even an empty element is never self-closing.
     */
    public void makeTextElement(StringBuffer buffer) {
        // The prefix is looked up once and reused for the end tag, so both tags match.
        String prefixByUri = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");

        buffer.append("<");

        URelaxer.makeQName(prefixByUri, "scrMedia", buffer);
        rNSContext_.makeNSMappings(buffer);
        // Attributes
        {
            // ID
            if (null != ID_) {
                buffer.append(" ");
                // Attribute names are qualified through the context with the empty namespace URI.
                rNSContext_.makeQName("", "ID", buffer);
                buffer.append("=\"");
                // getString turns the stored value into text, and escapeAttrQuot escapes it for a
                // double-quoted value; the null check above keeps absent attributes out entirely.
                buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
                buffer.append("\"");
            }

            // Class
            if (null != attClass_) {
                buffer.append(" ");
                rNSContext_.makeQName("", "Class", buffer);
                buffer.append("=\"");
                buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getAttClass())));
                buffer.append("\"");
            }

            // Status
            if (null != status_) {
                buffer.append(" ");
                rNSContext_.makeQName("", "Status", buffer);
                buffer.append("=\"");
                buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
                buffer.append("\"");
            }

            // PartIDKeys
            if (null != partIDKeys_) {
                buffer.append(" ");
                rNSContext_.makeQName("", "PartIDKeys", buffer);
                buffer.append("=\"");
                buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getPartIDKeys())));
                buffer.append("\"");
            }

            // Side
            if (null != side_) {
                buffer.append(" ");
                rNSContext_.makeQName("", "Side", buffer);
                buffer.append("=\"");
                buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSide())));
                buffer.append("\"");
            }

            // Dimension
            if (null != dimension_) {
                buffer.append(" ");
                rNSContext_.makeQName("", "Dimension", buffer);
                buffer.append("=\"");
                buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getDimension())));
                buffer.append("\"");
            }

            // MediaType
            if (null != mediaType_) {
                buffer.append(" ");
                rNSContext_.makeQName("", "MediaType", buffer);
                buffer.append("=\"");
                buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getMediaType())));
                buffer.append("\"");
            }
        }

        // The start tag closes here, after all attributes, so children are written as element
        // content.
        buffer.append(">");

        // Elements
        {
            // scrScrMedia
            {
                int len = scrScrMedia_.size();
                // Children write into the same buffer, each using its own context's prefix and
                // mappings.
                for (int i = 0; i < len; i++) {
                    ((ScrScrMedia) scrScrMedia_.get(i)).makeTextElement(buffer);
                }
            }
        }

        buffer.append("</");
        URelaxer.makeQName(prefixByUri, "scrMedia", buffer);
        buffer.append(">");
    }

    /**
     * Produces the same output as the StringBuffer version, written to writer. An IOException from
     * writer propagates and can leave a partly written element behind.
     */
    public void makeTextElement(java.io.Writer writer)
        throws IOException {
        String prefixByUri = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");

        writer.write("<");

        URelaxer.makeQName(prefixByUri, "scrMedia", writer);
        rNSContext_.makeNSMappings(writer);
        // Attributes
        {
            // ID
            if (null != ID_) {
                writer.write(" ");
                rNSContext_.makeQName("", "ID", writer);
                writer.write("=\"");
                writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
                writer.write("\"");
            }

            // Class
            if (null != attClass_) {
                writer.write(" ");
                rNSContext_.makeQName("", "Class", writer);
                writer.write("=\"");
                writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getAttClass())));
                writer.write("\"");
            }

            // Status
            if (null != status_) {
                writer.write(" ");
                rNSContext_.makeQName("", "Status", writer);
                writer.write("=\"");
                writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
                writer.write("\"");
            }

            // PartIDKeys
            if (null != partIDKeys_) {
                writer.write(" ");
                rNSContext_.makeQName("", "PartIDKeys", writer);
                writer.write("=\"");
                writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getPartIDKeys())));
                writer.write("\"");
            }

            // Side
            if (null != side_) {
                writer.write(" ");
                rNSContext_.makeQName("", "Side", writer);
                writer.write("=\"");
                writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSide())));
                writer.write("\"");
            }

            // Dimension
            if (null != dimension_) {
                writer.write(" ");
                rNSContext_.makeQName("", "Dimension", writer);
                writer.write("=\"");
                writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getDimension())));
                writer.write("\"");
            }

            // MediaType
            if (null != mediaType_) {
                writer.write(" ");
                rNSContext_.makeQName("", "MediaType", writer);
                writer.write("=\"");
                writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getMediaType())));
                writer.write("\"");
            }
        }

        writer.write(">");

        // Elements
        {
            // scrScrMedia
            {
                int len = scrScrMedia_.size();
                for (int i = 0; i < len; i++) {
                    ((ScrScrMedia) scrScrMedia_.get(i)).makeTextElement(writer);
                }
            }
        }

        writer.write("</");
        URelaxer.makeQName(prefixByUri, "scrMedia", writer);
        writer.write(">");
    }

    /**
     * Produces the same output again. PrintWriter does not throw IOException, so write errors show
     * only through the writer's checkError.
     */
    public void makeTextElement(java.io.PrintWriter printWriter) {
        String prefixByUri = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");

        printWriter.print("<");

        URelaxer.makeQName(prefixByUri, "scrMedia", printWriter);
        rNSContext_.makeNSMappings(printWriter);
        // Attributes
        {
            // ID
            if (null != ID_) {
                printWriter.print(" ");
                rNSContext_.makeQName("", "ID", printWriter);
                printWriter.print("=\"");
                printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
                printWriter.print("\"");
            }

            // Class
            if (null != attClass_) {
                printWriter.print(" ");
                rNSContext_.makeQName("", "Class", printWriter);
                printWriter.print("=\"");
                printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getAttClass())));
                printWriter.print("\"");
            }

            // Status
            if (null != status_) {
                printWriter.print(" ");
                rNSContext_.makeQName("", "Status", printWriter);
                printWriter.print("=\"");
                printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
                printWriter.print("\"");
            }

            // PartIDKeys
            if (null != partIDKeys_) {
                printWriter.print(" ");
                rNSContext_.makeQName("", "PartIDKeys", printWriter);
                printWriter.print("=\"");
                printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getPartIDKeys())));
                printWriter.print("\"");
            }

            // Side
            if (null != side_) {
                printWriter.print(" ");
                rNSContext_.makeQName("", "Side", printWriter);
                printWriter.print("=\"");
                printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSide())));
                printWriter.print("\"");
            }

            // Dimension
            if (null != dimension_) {
                printWriter.print(" ");
                rNSContext_.makeQName("", "Dimension", printWriter);
                printWriter.print("=\"");
                printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getDimension())));
                printWriter.print("\"");
            }

            // MediaType
            if (null != mediaType_) {
                printWriter.print(" ");
                rNSContext_.makeQName("", "MediaType", printWriter);
                printWriter.print("=\"");
                printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getMediaType())));
                printWriter.print("\"");
            }
        }

        printWriter.print(">");

        // Elements
        {
            // scrScrMedia
            {
                int len = scrScrMedia_.size();
                for (int i = 0; i < len; i++) {
                    ((ScrScrMedia) scrScrMedia_.get(i)).makeTextElement(printWriter);
                }
            }
        }

        printWriter.print("</");
        URelaxer.makeQName(prefixByUri, "scrMedia", printWriter);
        printWriter.print(">");
    }

    /**
     * Writes nothing; this element's attributes are all written inside makeTextElement.
     */
    public void makeTextAttribute(StringBuffer buffer) {
    }

    public void makeTextAttribute(java.io.Writer writer)
        throws IOException {
    }

    public void makeTextAttribute(java.io.PrintWriter printWriter) {
    }

    /**
     * The AsString getters pass the raw field through URelaxer.getString, the same conversion the
     * text output applies to attribute values.
     */
    public String getIDAsString() {
        return URelaxer.getString(getID());
    }

    public String getAttClassAsString() {
        return URelaxer.getString(getAttClass());
    }

    public String getStatusAsString() {
        return URelaxer.getString(getStatus());
    }

    public String getPartIDKeysAsString() {
        return URelaxer.getString(getPartIDKeys());
    }

    public String getSideAsString() {
        return URelaxer.getString(getSide());
    }

    public String getDimensionAsString() {
        return URelaxer.getString(getDimension());
    }

    public String getMediaTypeAsString() {
        return URelaxer.getString(getMediaType());
    }

    /**
     * The ByString setters store the string unchanged, exactly as the plain setters do.
     */
    public void setIDByString(String string) {
        setID(string);
    }

    public void setAttClassByString(String string) {
        setAttClass(string);
    }

    public void setStatusByString(String string) {
        setStatus(string);
    }

    public void setPartIDKeysByString(String string) {
        setPartIDKeys(string);
    }

    public void setSideByString(String string) {
        setSide(string);
    }

    public void setDimensionByString(String string) {
        setDimension(string);
    }

    public void setMediaTypeByString(String string) {
        setMediaType(string);
    }

    /**
     * Returns the element markup. If building it throws, it falls back to Object's
     * class-name-and-hash text, so toString itself does not fail.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

    public final IRNode rGetParentRNode() {
        return parentRNode_;
    }

    public final void rSetParentRNode(IRNode node) {
        this.parentRNode_ = node;
    }

    /**
     * Returns the child ScrScrMedia objects as a new array in list order; attributes are not
     * treated as nodes here.
     */
    public IRNode[] rGetRNodes() {
        List nodes = new ArrayList();
        nodes.addAll(scrScrMedia_);
        return (IRNode[]) nodes.toArray(new IRNode[nodes.size()]);
    }

    /**
     * Requires the element to be scrMedia in the schema namespace, and every child element to be a
     * scrMedia that itself passes isMatch, recursively down the whole subtree. Example: a scrMedia
     * whose children are scrMedia and foo fails, because foo still remains after the loop.
     */
    public static boolean isMatch(Element parent) {
        if (!URelaxer2.isTargetElement(parent, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "scrMedia")) {
            return false;
        }

        // consume every nested scrMedia child; anything left means no match
        RStack rStack = new RStack(parent);
        boolean rep;
        // isMatchHungry pops only on success, so the loop stops at the first child that fails or
        // when the stack runs out.
        do {
            rep = false;
            if (isMatchHungry(rStack)) {
                rep = true;
            }
        }
        while (rep);

        if (!rStack.isEmptyElement()) {
            return false;
        }
        return true;
    }

    /**
     * Peeks without popping, so init can test the next child before a constructor consumes it; an
     * exhausted stack gives false.
     */
    public static boolean isMatch(RStack rStack) {
        Element parent = rStack.peekElement();
        if (null == parent) {
            return false;
        }
        return isMatch(parent);
    }

    /**
     * Works like isMatch(RStack) but pops the element on success, which lets the caller's loop
     * step through children.
     */
    public static boolean isMatchHungry(RStack rStack) {
        Element parent = rStack.peekElement();
        if (null == parent) {
            return false;
        }
        if (isMatch(parent)) {
            rStack.popElement();
            return true;
        } else {
            return false;
        }
    }
}
