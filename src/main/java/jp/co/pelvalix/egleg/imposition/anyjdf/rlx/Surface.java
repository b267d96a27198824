/*
 * Holds one imposition surface of a JDF 1.1 document as an object tree and converts it to and from
 * XML. Parsing starts at the setup overloads that take XML sources: files, strings, URLs, streams
 * and readers become a DOM Document through UJAXP, and the root Element then goes to init, which
 * reads six attributes and nine kinds of child element. Output runs the other way, through
 * makeElement into a DOM tree or makeTextElement into a StringBuffer, Writer or PrintWriter; each
 * writes the attributes and then the children in one fixed order. Each setter links any non-null
 * child back to this surface as its parent, and rGetRNodes lists the children in the same order
 * used for output. Parsing and output share the namespace context in rNSContext_: init records
 * declarations into it, and the output paths read prefixes and mappings from it.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.rlx;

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
 Imposition内の各表面を表す。内容の詳細については、
 JDF Format Specification Release 1.1を参照のこと。
 */
public class Surface implements Serializable, Cloneable, IRNSContainer, IRNode {
    
    /**
     * Namespace context created with this surface and the JDF 1.1 namespace URI, which is also the
     * namespace makeElement gives the Surface element. Parsing records declarations here and every
     * output method reads from it.
     */
    private RNSContext rNSContext_ = new RNSContext(this
    , "http://www.CIP4.org/JDFSchema_1_1");
    /**
     * Attribute values are kept as raw strings. A null value means the attribute is left out of
     * the DOM output and the text output.
     */
    private String side_;
    private String surfaceContentsBox_;
    /**
     * BleedBox and FinishedBox are read and written in the extension namespace. The other four
     * attributes carry no namespace.
     */
    private String scrBleedBox_;
    private String scrFinishedBox_;
    private String iD_;
    private String status_;
    /**
     * SurfaceChoice children in the order they were added; it may hold no entries or many.
     */
    private List surfaceChoice_ = new ArrayList();
    /**
     * Optional single child; null means the element is absent and nothing is written for it.
     */
    private ScrGangJobInformation scrGangJobInformation_;
    /**
     * Gutter information children, a list like surfaceChoice_ that may be empty.
     */
    private List scrGutterInformation_ = new ArrayList();
    private ScrFinishedInfo scrFinishedInfo_;
    private ScrPlateFrame scrPlateFrame_;
    private ScrPlateInfo scrPlateInfo_;
    private ScrPaperFrame scrPaperFrame_;
    private ScrPaperInfo scrPaperInfo_;
    private ScrFinishedFrame scrFinishedFrame_;
    /**
     * Set by whoever owns this surface through rSetParentRNode; it stays null for a root surface
     * and for a fresh clone.
     */
    private IRNode parentRNode_;
    
    public Surface() {
    }
    
    /**
     * Deep copy constructor; see setup(Surface).
     */
    public Surface(Surface def) {
        setup(def);
    }
    
    /**
     * Takes its data from the element on top of the stack and removes that element from the stack.
     */
    public Surface(RStack stack) {
        setup(stack);
    }
    
    /**
     * Reads the document's root element, which is expected to be the Surface element itself.
     */
    public Surface(Document document) {
        setup(document.getDocumentElement());
    }
    
    public Surface(Element element) {
        setup(element);
    }
    
    /**
     * Parser and I/O exceptions from reading the file pass straight to the caller.
     */
    public Surface(File file) throws IOException
    , SAXException, ParserConfigurationException {
        setup(file);
    }
    
    public Surface(String xml) throws IOException
    , SAXException, ParserConfigurationException {
        setup(xml);
    }
    
    public Surface(URL url) throws IOException
    , SAXException, ParserConfigurationException {
        setup(url);
    }
    
    public Surface(InputStream in) throws IOException
    , SAXException, ParserConfigurationException {
        setup(in);
    }
    
    public Surface(InputSource is) throws IOException
    , SAXException, ParserConfigurationException {
        setup(is);
    }
    
    public Surface(Reader reader) throws IOException
    , SAXException, ParserConfigurationException {
        setup(reader);
    }
    
    /**
     * Copies the attribute strings by reference, which is harmless because strings are immutable.
     * Both child lists are replaced with clones of def's entries, so later edits to def's children
     * do not reach this object. Optional children are cloned only when def has them.
     */
    public void setup(Surface def) {
        setSide(def.getSide());
        setSurfaceContentsBox(def.getSurfaceContentsBox());
        setScrBleedBox(def.getScrBleedBox());
        setScrFinishedBox(def.getScrFinishedBox());
        setID(def.getID());
        setStatus(def.getStatus());
        // Clearing first makes a reused surface end up with only def's entries, not its old ones
        // followed by the copies.
        surfaceChoice_.clear();
        for (int i = 0; i < def.surfaceChoice_.size(); i ++) {
            addSurfaceChoice((SurfaceChoice)
            def.getSurfaceChoice(i).clone());
        }
        // The add and set calls also make this surface the parent of each clone, so the copies
        // never point back at def.
        if (def.scrGangJobInformation_ != null) {
            setScrGangJobInformation((ScrGangJobInformation)
            def.getScrGangJobInformation().clone());
        }
        scrGutterInformation_.clear();
        for (int i = 0; i < def.scrGutterInformation_.size(); i ++) {
            addScrGutterInformation((ScrGutterInformation)
            def.getScrGutterInformation(i).clone());
        }
        if (def.scrFinishedInfo_ != null) {
            setScrFinishedInfo((ScrFinishedInfo)
            def.getScrFinishedInfo().clone());
        }
        if (def.scrPlateFrame_ != null) {
            setScrPlateFrame((ScrPlateFrame)
            def.getScrPlateFrame().clone());
        }
        if (def.scrPlateInfo_ != null) {
            setScrPlateInfo((ScrPlateInfo)
            def.getScrPlateInfo().clone());
        }
        if (def.scrPaperFrame_ != null) {
            setScrPaperFrame((ScrPaperFrame)
            def.getScrPaperFrame().clone());
        }
        if (def.scrPaperInfo_ != null) {
            setScrPaperInfo((ScrPaperInfo)
            def.getScrPaperInfo().clone());
        }
        if (def.scrFinishedFrame_ != null) {
            setScrFinishedFrame((ScrFinishedFrame)
            def.getScrFinishedFrame().clone());
        }
    }
    
    public void setup(Document document) {
        setup(document.getDocumentElement());
    }
    
    public void setup(Element element) {
        init(element);
    }
    
    /**
     * Pops before parsing, so the caller's stack moves past this element whatever its content
     * turns out to be.
     */
    public void setup(RStack stack) {
        init(stack.popElement());
    }
    /**
     * Fills this object from one Surface element. Attributes come first, then the child elements
     * through an RInterleave pass.
     */
    private void init(Element element) {
        // This stack covers the element's own children and is separate from any stack the caller
        // passed in.
        RStack stack = new RStack(element);
        // Records the namespace declarations found on the element, so later output through
        // setupNamespace and makeNSMappings can use them.
        rNSContext_.declareNamespace(element);
        side_ = URelaxer.getAttributePropertyAsString(element, "Side");
        surfaceContentsBox_ = URelaxer.getAttributePropertyAsString(element
        , "SurfaceContentsBox");
        // URelaxer2 takes a namespace URI, so these two attributes are looked up as qualified
        // names, unlike the four read through URelaxer.
        scrBleedBox_ = URelaxer2.getAttributePropertyAsString(element
        , "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "BleedBox");
        scrFinishedBox_ = URelaxer2.getAttributePropertyAsString(element
        , "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "FinishedBox");
        iD_ = URelaxer.getAttributePropertyAsString(element, "ID");
        status_ = URelaxer.getAttributePropertyAsString(element, "Status");
        // One slot is registered for each child kind. The '*' slots are read back below as arrays
        // through getPropertyList, and the '?' slots as single values through getProperty.
        // SurfaceChoice uses a hedge slot while the others use element slots.
        RInterleave interleave = new RInterleave(stack);
        interleave.addHedgeSlot(SurfaceChoice.class, "*");
        interleave.addElementSlot(ScrGangJobInformation.class, "?");
        interleave.addElementSlot(ScrGutterInformation.class, "*");
        interleave.addElementSlot(ScrFinishedInfo.class, "?");
        interleave.addElementSlot(ScrPlateFrame.class, "?");
        interleave.addElementSlot(ScrPlateInfo.class, "?");
        interleave.addElementSlot(ScrPaperFrame.class, "?");
        interleave.addElementSlot(ScrPaperInfo.class, "?");
        interleave.addElementSlot(ScrFinishedFrame.class, "?");
        // Children are assigned only when the interleave matches. Otherwise both lists and all
        // optional children keep whatever values they held before init ran.
        if (interleave.isMatch()) {
            // The array setters clear their list before adding, so parsing into a used object
            // replaces children instead of appending. They also make this surface the parent of
            // each child.
            setSurfaceChoice((SurfaceChoice[])
            interleave.getPropertyList(SurfaceChoice.class));
            // If getProperty yields null, the field becomes null and no parent is set.
            setScrGangJobInformation((ScrGangJobInformation)
            interleave.getProperty(ScrGangJobInformation.class));
            setScrGutterInformation((ScrGutterInformation[])
            interleave.getPropertyList(ScrGutterInformation.class));
            setScrFinishedInfo((ScrFinishedInfo)
            interleave.getProperty(ScrFinishedInfo.class));
            setScrPlateFrame((ScrPlateFrame)
            interleave.getProperty(ScrPlateFrame.class));
            setScrPlateInfo((ScrPlateInfo)
            interleave.getProperty(ScrPlateInfo.class));
            setScrPaperFrame((ScrPaperFrame)
            interleave.getProperty(ScrPaperFrame.class));
            setScrPaperInfo((ScrPaperInfo)
            interleave.getProperty(ScrPaperInfo.class));
            setScrFinishedFrame((ScrFinishedFrame)
            interleave.getProperty(ScrFinishedFrame.class));
        }
    }
    
    /**
     * Deep copy through the copy constructor. The copy gets its own new namespace context, seeded
     * like any new Surface and without the declarations recorded here, and its parent is null.
     */
    public Object clone() {
        return new Surface(this);
    }
    
    /**
     * Builds a DOM Surface element in the JDF 1.1 namespace and appends it to parent. The parent
     * may be a Document or any node that belongs to one.
     */
    public void makeElement(Node parent) {
        Document document;
        // A Document has no owner document of its own in DOM, so it has to serve as the factory
        // directly.
        if (parent instanceof Document) {
            document = (Document) parent;
        } else {
            document = parent.getOwnerDocument();
        }
        Element element = document.createElementNS(
        "http://www.CIP4.org/JDFSchema_1_1", "Surface");
        // Namespace setup comes before any attribute or child is added to the new element.
        rNSContext_.setupNamespace(element);
        if (side_ != null) {
            URelaxer.setAttributePropertyByString(element
            , "Side", side_);
        }
        if (surfaceContentsBox_ != null) {
            URelaxer.setAttributePropertyByString(element
            , "SurfaceContentsBox", surfaceContentsBox_);
        }
        // The extension attributes also receive rNSContext_, which the unqualified ones do not.
        if (scrBleedBox_ != null) {
            URelaxer2.setAttributePropertyByString(element
            , "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0"
            , "BleedBox", scrBleedBox_, rNSContext_);
        }
        if (scrFinishedBox_ != null) {
            URelaxer2.setAttributePropertyByString(element
            , "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0"
            , "FinishedBox", scrFinishedBox_, rNSContext_);
        }
        if (iD_ != null) {
            URelaxer.setAttributePropertyByString(element
            , "ID", iD_);
        }
        if (status_ != null) {
            URelaxer.setAttributePropertyByString(element
            , "Status", status_);
        }
        // Children are written in this fixed order: SurfaceChoice entries, gang job information,
        // gutter entries, then finished info, plate frame, plate info, paper frame, paper info and
        // finished frame. The text writers and rGetRNodes follow the same order.
        for (int i = 0; i < surfaceChoice_.size(); i ++) {
            ((SurfaceChoice) surfaceChoice_.get(i)).makeElement(element);
        }
        if (scrGangJobInformation_ != null) {
            scrGangJobInformation_.makeElement(element);
        }
        for (int i = 0; i < scrGutterInformation_.size(); i ++) {
            ((ScrGutterInformation) scrGutterInformation_.get(i))
            .makeElement(element);
        }
        if (scrFinishedInfo_ != null) {
            scrFinishedInfo_.makeElement(element);
        }
        if (scrPlateFrame_ != null) {
            scrPlateFrame_.makeElement(element);
        }
        if (scrPlateInfo_ != null) {
            scrPlateInfo_.makeElement(element);
        }
        if (scrPaperFrame_ != null) {
            scrPaperFrame_.makeElement(element);
        }
        if (scrPaperInfo_ != null) {
            scrPaperInfo_.makeElement(element);
        }
        if (scrFinishedFrame_ != null) {
            scrFinishedFrame_.makeElement(element);
        }
        // The element is appended only once it is complete. With a Document as parent this works
        // only while the document has no root element yet, because DOM allows a single document
        // element.
        parent.appendChild(element);
    }
    
    public void setup(File file) throws IOException
    , SAXException, ParserConfigurationException {
        // The file is turned into a URL and parsed through the URL overload.
        setup(file.toURL());
    }
    
    public void setup(String xml) throws IOException
    , SAXException, ParserConfigurationException {
        // The string goes to UJAXP.getDocument with the same second argument that the other source
        // overloads pass.
        setup(UJAXP.getDocument(xml, 2));
    }
    
    public void setup(URL url) throws IOException
    , SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(url, 2));
    }
    
    public void setup(InputStream in) throws IOException
    , SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(in, 2));
    }
    
    public void setup(InputSource is) throws IOException
    , SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(is, 2));
    }
    
    public void setup(Reader reader) throws IOException
    , SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 2));
    }
    
    /**
     * The new empty document receives the Surface element as its root.
     */
    public Document makeDocument() throws ParserConfigurationException {
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }
    
    public final RNSContext rGetRNSContext() {
        return rNSContext_;
    }
    
    /**
     * Replaces the context used by all later output. A later parse records its declarations into
     * the replacement.
     */
    public final void rSetRNSContext(RNSContext rnsContext) {
        rNSContext_ = rnsContext;
    }
    
    public final String getSide() {
        return side_;
    }
    
    public final void setSide(String value) {
        side_ = value;
    }
    
    public final String getSurfaceContentsBox() {
        return surfaceContentsBox_;
    }
    
    public final void setSurfaceContentsBox(String value) {
        surfaceContentsBox_ = value;
    }
    
    public final String getScrBleedBox() {
        return scrBleedBox_;
    }
    
    public final void setScrBleedBox(String value) {
        scrBleedBox_ = value;
    }
    
    public final String getScrFinishedBox() {
        return scrFinishedBox_;
    }
    
    public final void setScrFinishedBox(String value) {
        scrFinishedBox_ = value;
    }
    
    public final String getID() {
        return iD_;
    }
    
    public final void setID(String value) {
        iD_ = value;
    }
    
    public final String getStatus() {
        return status_;
    }
    
    public final void setStatus(String value) {
        status_ = value;
    }
    
    /**
     * Returns a new array on each call, so resizing or refilling it leaves the list alone; the
     * entries are the same objects, not copies. With three entries the array has length 3.
     */
    public final SurfaceChoice[] getSurfaceChoice() {
        SurfaceChoice[] result = new SurfaceChoice[surfaceChoice_.size()];
        return (SurfaceChoice[]) surfaceChoice_.toArray(result);
    }
    
    /**
     * Replaces the whole list with the array's entries in array order and makes this surface the
     * parent of each one.
     */
    public final void setSurfaceChoice(SurfaceChoice[] value) {
        surfaceChoice_.clear();
        for (int i = 0; i < value.length; i ++) {
            addSurfaceChoice(value[i]);
        }
        for (int i = 0; i < value.length; i ++) {
            value[i].rSetParentRNode(this);
        }
    }
    
    /**
     * Afterwards the list holds exactly one entry, the given value.
     */
    public final void setSurfaceChoice(SurfaceChoice value) {
        surfaceChoice_.clear();
        addSurfaceChoice(value);
        if (value != null) {
            value.rSetParentRNode(this);
        }
    }
    
    /**
     * Appends at the end. A null value is still stored in the list but gets no parent.
     */
    public final void addSurfaceChoice(SurfaceChoice value) {
        surfaceChoice_.add(value);
        if (value != null) {
            value.rSetParentRNode(this);
        }
    }
    
    /**
     * Appends the array's entries after the existing ones, keeping their order.
     */
    public final void addSurfaceChoice(SurfaceChoice[] value) {
        for (int i = 0; i < value.length; i ++) {
            addSurfaceChoice(value[i]);
        }
        for (int i = 0; i < value.length; i ++) {
            value[i].rSetParentRNode(this);
        }
    }
    
    public final int sizeSurfaceChoice() {
        return surfaceChoice_.size();
    }
    
    /**
     * The index must lie in 0..size-1, otherwise ArrayList throws IndexOutOfBoundsException.
     */
    public final SurfaceChoice getSurfaceChoice(int index) {
        return (SurfaceChoice) surfaceChoice_.get(index);
    }
    
    /**
     * Replaces the entry in place; the index must already exist.
     */
    public final void setSurfaceChoice(int index, SurfaceChoice value) {
        surfaceChoice_.set(index, value);
        if (value != null) {
            value.rSetParentRNode(this);
        }
    }
    
    /**
     * Inserts and shifts later entries one place to the right; the index may be 0..size. Example:
     * list [a, b] with add(1, c) becomes [a, c, b].
     */
    public final void addSurfaceChoice(int index, SurfaceChoice value) {
        surfaceChoice_.add(index, value);
        if (value != null) {
            value.rSetParentRNode(this);
        }
    }
    
    public final void removeSurfaceChoice(int index) {
        surfaceChoice_.remove(index);
    }
    
    /**
     * Removes the first entry equal to value under equals and leaves the list unchanged if there
     * is none. The overload is chosen by the argument's static type, so an int argument always
     * removes by position.
     */
    public final void removeSurfaceChoice(SurfaceChoice value) {
        surfaceChoice_.remove(value);
    }
    
    public final void clearSurfaceChoice() {
        surfaceChoice_.clear();
    }
    
    public final ScrGangJobInformation getScrGangJobInformation() {
        return scrGangJobInformation_;
    }
    
    /**
     * A null value clears the optional child, so it is skipped on output. A non-null value becomes
     * a child of this surface.
     */
    public final void setScrGangJobInformation(
    ScrGangJobInformation value) {
        scrGangJobInformation_ = value;
        if (value != null) {
            value.rSetParentRNode(this);
        }
    }
    
    /**
     * New array on each call, sized to the list, with the same entry objects.
     */
    public final ScrGutterInformation[]
    getScrGutterInformation() {
        ScrGutterInformation[] result =
        new ScrGutterInformation[scrGutterInformation_.size()];
        return (ScrGutterInformation[]) scrGutterInformation_.toArray(result);
    }
    
    /**
     * Replaces every gutter entry with the array's entries and links each to this surface.
     */
    public final void
    setScrGutterInformation(ScrGutterInformation[] value) {
        scrGutterInformation_.clear();
        for (int i = 0; i < value.length; i ++) {
            addScrGutterInformation(value[i]);
        }
        for (int i = 0; i < value.length; i ++) {
            value[i].rSetParentRNode(this);
        }
    }
    
    public final void setScrGutterInformation(
    ScrGutterInformation value) {
        scrGutterInformation_.clear();
        addScrGutterInformation(value);
        if (value != null) {
            value.rSetParentRNode(this);
        }
    }
    
    /**
     * Appends one entry. Null is stored as well, but no parent is set on it.
     */
    public final void addScrGutterInformation(
    ScrGutterInformation value) {
        scrGutterInformation_.add(value);
        if (value != null) {
            value.rSetParentRNode(this);
        }
    }
    
    public final void
    addScrGutterInformation(ScrGutterInformation[] value) {
        for (int i = 0; i < value.length; i ++) {
            addScrGutterInformation(value[i]);
        }
        for (int i = 0; i < value.length; i ++) {
            value[i].rSetParentRNode(this);
        }
    }
    
    public final int sizeScrGutterInformation() {
        return scrGutterInformation_.size();
    }
    
    /**
     * The index must lie in 0..size-1.
     */
    public final ScrGutterInformation
    getScrGutterInformation(int index) {
        return (ScrGutterInformation)
        scrGutterInformation_.get(index);
    }
    
    public final void setScrGutterInformation(int index, ScrGutterInformation value) {
        scrGutterInformation_.set(index, value);
        if (value != null) {
            value.rSetParentRNode(this);
        }
    }
    
    /**
     * Inserts at index 0..size and shifts later entries right.
     */
    public final void addScrGutterInformation(int index
    , ScrGutterInformation value) {
        scrGutterInformation_.add(index, value);
        if (value != null) {
            value.rSetParentRNode(this);
        }
    }
    
    public final void removeScrGutterInformation(int index) {
        scrGutterInformation_.remove(index);
    }
    
    /**
     * Removes the first equal entry, if any.
     */
    public final void removeScrGutterInformation(
    ScrGutterInformation value) {
        scrGutterInformation_.remove(value);
    }
    
    public final void clearScrGutterInformation() {
        scrGutterInformation_.clear();
    }
    
    public final ScrFinishedInfo getScrFinishedInfo() {
        return scrFinishedInfo_;
    }
    
    public final void setScrFinishedInfo(ScrFinishedInfo value) {
        scrFinishedInfo_ = value;
        if (value != null) {
            value.rSetParentRNode(this);
        }
    }
    
    public final ScrPlateFrame getScrPlateFrame() {
        return scrPlateFrame_;
    }
    
    public final void setScrPlateFrame(ScrPlateFrame value) {
        scrPlateFrame_ = value;
        if (value != null) {
            value.rSetParentRNode(this);
        }
    }
    
    public final ScrPlateInfo getScrPlateInfo() {
        return scrPlateInfo_;
    }
    
    public final void setScrPlateInfo(ScrPlateInfo value) {
        scrPlateInfo_ = value;
        if (value != null) {
            value.rSetParentRNode(this);
        }
    }
    
    public final ScrPaperFrame getScrPaperFrame() {
        return scrPaperFrame_;
    }
    
    public final void setScrPaperFrame(ScrPaperFrame value) {
        scrPaperFrame_ = value;
        if (value != null) {
            value.rSetParentRNode(this);
        }
    }
    
    public final ScrPaperInfo getScrPaperInfo() {
        return scrPaperInfo_;
    }
    
    public final void setScrPaperInfo(ScrPaperInfo value) {
        scrPaperInfo_ = value;
        if (value != null) {
            value.rSetParentRNode(this);
        }
    }
    
    public final ScrFinishedFrame getScrFinishedFrame() {
        return scrFinishedFrame_;
    }
    
    public final void setScrFinishedFrame(ScrFinishedFrame value) {
        scrFinishedFrame_ = value;
        if (value != null) {
            value.rSetParentRNode(this);
        }
    }
    
    /**
     * Builds the whole element as one string. No XML declaration is added in front.
     */
    public String makeTextDocument() {
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }
    
    /**
     * Writes the element as XML text into the buffer. Each attribute value passes through
     * getString and then escapeAttrQuot, because the values are always enclosed in double quotes.
     */
    public void makeTextElement(StringBuffer buffer) {
        // The prefix is looked up once and used for both the start tag and the end tag, so the two
        // names match.
        String prefix = rNSContext_
        .getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
        buffer.append("<");
        URelaxer.makeQName(prefix, "Surface", buffer);
        // Namespace mappings are written straight after the element name, before any attribute.
        rNSContext_.makeNSMappings(buffer);
        if (side_ != null) {
            buffer.append(" ");
            rNSContext_.makeQName("", "Side", buffer);
            buffer.append("=\"");
            buffer.append(URelaxer.escapeAttrQuot(
            URelaxer.getString(getSide())));
            buffer.append("\"");
        }
        if (surfaceContentsBox_ != null) {
            buffer.append(" ");
            rNSContext_.makeQName("", "SurfaceContentsBox", buffer);
            buffer.append("=\"");
            buffer.append(URelaxer.escapeAttrQuot(
            URelaxer.getString(getSurfaceContentsBox())));
            buffer.append("\"");
        }
        if (scrBleedBox_ != null) {
            buffer.append(" ");
            // The extension attributes are qualified by the extension namespace URI, and the
            // context turns that URI into the written name.
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0"
            , "BleedBox", buffer);
            buffer.append("=\"");
            buffer.append(URelaxer.escapeAttrQuot(
            URelaxer.getString(getScrBleedBox())));
            buffer.append("\"");
        }
        if (scrFinishedBox_ != null) {
            buffer.append(" ");
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0"
            , "FinishedBox", buffer);
            buffer.append("=\"");
            buffer.append(URelaxer.escapeAttrQuot(
            URelaxer.getString(getScrFinishedBox())));
            buffer.append("\"");
        }
        if (iD_ != null) {
            buffer.append(" ");
            rNSContext_.makeQName("", "ID", buffer);
            buffer.append("=\"");
            buffer.append(URelaxer.escapeAttrQuot(
            URelaxer.getString(getID())));
            buffer.append("\"");
        }
        if (status_ != null) {
            buffer.append(" ");
            rNSContext_.makeQName("", "Status", buffer);
            buffer.append("=\"");
            buffer.append(URelaxer.escapeAttrQuot(
            URelaxer.getString(getStatus())));
            buffer.append("\"");
        }
        // The start tag is closed with '>' even when there are no children, so these writers never
        // produce a self-closing tag.
        buffer.append(">");
        for (int i = 0; i < surfaceChoice_.size(); i ++) {
            ((SurfaceChoice) surfaceChoice_.get(i))
            .makeTextElement(buffer);
        }
        if (scrGangJobInformation_ != null) {
            scrGangJobInformation_.makeTextElement(buffer);
        }
        for (int i = 0; i < scrGutterInformation_.size(); i ++) {
            ((ScrGutterInformation) scrGutterInformation_.get(i))
            .makeTextElement(buffer);
        }
        if (scrFinishedInfo_ != null) {
            scrFinishedInfo_.makeTextElement(buffer);
        }
        if (scrPlateFrame_ != null) {
            scrPlateFrame_.makeTextElement(buffer);
        }
        if (scrPlateInfo_ != null) {
            scrPlateInfo_.makeTextElement(buffer);
        }
        if (scrPaperFrame_ != null) {
            scrPaperFrame_.makeTextElement(buffer);
        }
        if (scrPaperInfo_ != null) {
            scrPaperInfo_.makeTextElement(buffer);
        }
        if (scrFinishedFrame_ != null) {
            scrFinishedFrame_.makeTextElement(buffer);
        }
        buffer.append("</");
        URelaxer.makeQName(prefix, "Surface", buffer);
        buffer.append(">");
    }
    
    /**
     * Produces the same text as the StringBuffer version. An IOException from the writer stops
     * output partway, leaving a partial element already written.
     */
    public void makeTextElement(Writer writer) throws IOException {
        String prefix = rNSContext_
        .getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
        writer.write("<");
        URelaxer.makeQName(prefix, "Surface", writer);
        rNSContext_.makeNSMappings(writer);
        if (side_ != null) {
            writer.write(" ");
            rNSContext_.makeQName("", "Side", writer);
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(
            URelaxer.getString(getSide())));
            writer.write("\"");
        }
        if (surfaceContentsBox_ != null) {
            writer.write(" ");
            rNSContext_.makeQName("", "SurfaceContentsBox", writer);
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(
            URelaxer.getString(getSurfaceContentsBox())));
            writer.write("\"");
        }
        if (scrBleedBox_ != null) {
            writer.write(" ");
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0"
            , "BleedBox", writer);
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(
            URelaxer.getString(getScrBleedBox())));
            writer.write("\"");
        }
        if (scrFinishedBox_ != null) {
            writer.write(" ");
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0"
            , "FinishedBox", writer);
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(
            URelaxer.getString(getScrFinishedBox())));
            writer.write("\"");
        }
        if (iD_ != null) {
            writer.write(" ");
            rNSContext_.makeQName("", "ID", writer);
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(
            URelaxer.getString(getID())));
            writer.write("\"");
        }
        if (status_ != null) {
            writer.write(" ");
            rNSContext_.makeQName("", "Status", writer);
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(
            URelaxer.getString(getStatus())));
            writer.write("\"");
        }
        writer.write(">");
        for (int i = 0; i < surfaceChoice_.size(); i ++) {
            ((SurfaceChoice) surfaceChoice_.get(i))
            .makeTextElement(writer);
        }
        if (scrGangJobInformation_ != null) {
            scrGangJobInformation_.makeTextElement(writer);
        }
        for (int i = 0; i < scrGutterInformation_.size(); i ++) {
            ((ScrGutterInformation) scrGutterInformation_.get(i))
            .makeTextElement(writer);
        }
        if (scrFinishedInfo_ != null) {
            scrFinishedInfo_.makeTextElement(writer);
        }
        if (scrPlateFrame_ != null) {
            scrPlateFrame_.makeTextElement(writer);
        }
        if (scrPlateInfo_ != null) {
            scrPlateInfo_.makeTextElement(writer);
        }
        if (scrPaperFrame_ != null) {
            scrPaperFrame_.makeTextElement(writer);
        }
        if (scrPaperInfo_ != null) {
            scrPaperInfo_.makeTextElement(writer);
        }
        if (scrFinishedFrame_ != null) {
            scrFinishedFrame_.makeTextElement(writer);
        }
        writer.write("</");
        URelaxer.makeQName(prefix, "Surface", writer);
        writer.write(">");
    }
    
    /**
     * PrintWriter.print does not throw IOException; write errors show up only through the writer's
     * checkError.
     */
    public void makeTextElement(PrintWriter writer) {
        String prefix = rNSContext_
        .getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
        writer.print("<");
        URelaxer.makeQName(prefix, "Surface", writer);
        rNSContext_.makeNSMappings(writer);
        if (side_ != null) {
            writer.print(" ");
            rNSContext_.makeQName("", "Side", writer);
            writer.print("=\"");
            writer.print(URelaxer.escapeAttrQuot(
            URelaxer.getString(getSide())));
            writer.print("\"");
        }
        if (surfaceContentsBox_ != null) {
            writer.print(" ");
            rNSContext_.makeQName("", "SurfaceContentsBox", writer);
            writer.print("=\"");
            writer.print(URelaxer.escapeAttrQuot(
            URelaxer.getString(getSurfaceContentsBox())));
            writer.print("\"");
        }
        if (scrBleedBox_ != null) {
            writer.print(" ");
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0"
            , "BleedBox", writer);
            writer.print("=\"");
            writer.print(URelaxer.escapeAttrQuot(
            URelaxer.getString(getScrBleedBox())));
            writer.print("\"");
        }
        if (scrFinishedBox_ != null) {
            writer.print(" ");
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0"
            , "FinishedBox", writer);
            writer.print("=\"");
            writer.print(URelaxer.escapeAttrQuot(
            URelaxer.getString(getScrFinishedBox())));
            writer.print("\"");
        }
        if (iD_ != null) {
            writer.print(" ");
            rNSContext_.makeQName("", "ID", writer);
            writer.print("=\"");
            writer.print(URelaxer.escapeAttrQuot(
            URelaxer.getString(getID())));
            writer.print("\"");
        }
        if (status_ != null) {
            writer.print(" ");
            rNSContext_.makeQName("", "Status", writer);
            writer.print("=\"");
            writer.print(URelaxer.escapeAttrQuot(
            URelaxer.getString(getStatus())));
            writer.print("\"");
        }
        writer.print(">");
        for (int i = 0; i < surfaceChoice_.size(); i ++) {
            ((SurfaceChoice) surfaceChoice_.get(i))
            .makeTextElement(writer);
        }
        if (scrGangJobInformation_ != null) {
            scrGangJobInformation_.makeTextElement(writer);
        }
        for (int i = 0; i < scrGutterInformation_.size(); i ++) {
            ((ScrGutterInformation) scrGutterInformation_.get(i))
            .makeTextElement(writer);
        }
        if (scrFinishedInfo_ != null) {
            scrFinishedInfo_.makeTextElement(writer);
        }
        if (scrPlateFrame_ != null) {
            scrPlateFrame_.makeTextElement(writer);
        }
        if (scrPlateInfo_ != null) {
            scrPlateInfo_.makeTextElement(writer);
        }
        if (scrPaperFrame_ != null) {
            scrPaperFrame_.makeTextElement(writer);
        }
        if (scrPaperInfo_ != null) {
            scrPaperInfo_.makeTextElement(writer);
        }
        if (scrFinishedFrame_ != null) {
            scrFinishedFrame_.makeTextElement(writer);
        }
        writer.print("</");
        URelaxer.makeQName(prefix, "Surface", writer);
        writer.print(">");
    }
    
    public void makeTextAttribute(StringBuffer buffer) {
    }
    
    public void makeTextAttribute(Writer writer) throws IOException {
    }
    
    public void makeTextAttribute(PrintWriter writer) {
    }
    
    /**
     * These AsString getters pass the stored value through URelaxer.getString, the same conversion
     * the text writers apply before escaping.
     */
    public String getSideAsString() {
        return URelaxer.getString(getSide());
    }
    
    public String getSurfaceContentsBoxAsString() {
        return URelaxer.getString(getSurfaceContentsBox());
    }
    
    public String getScrBleedBoxAsString() {
        return URelaxer.getString(getScrBleedBox());
    }
    
    public String getScrFinishedBoxAsString() {
        return URelaxer.getString(getScrFinishedBox());
    }
    
    public String getIDAsString() {
        return URelaxer.getString(getID());
    }
    
    public String getStatusAsString() {
        return URelaxer.getString(getStatus());
    }
    
    /**
     * These ByString setters store the value unchanged, exactly like the plain setters.
     */
    public void setSideByString(String value) {
        setSide(value);
    }
    
    public void setSurfaceContentsBoxByString(String value) {
        setSurfaceContentsBox(value);
    }
    
    public void setScrBleedBoxByString(String value) {
        setScrBleedBox(value);
    }
    
    public void setScrFinishedBoxByString(String value) {
        setScrFinishedBox(value);
    }
    
    public void setIDByString(String value) {
        setID(value);
    }
    
    public void setStatusByString(String value) {
        setStatus(value);
    }
    
    /**
     XML テキストに変換する。変換に失敗した場合は既定の文字列表現を返す。
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception exception) {
            // Object.toString gives the class name and hash code. Any Exception raised while
            // building the text, including one from a child writer, ends up here.
            return super.toString();
        }
    }
    
    public final IRNode rGetParentRNode() {
        return parentRNode_;
    }
    
    /**
     * Only stores the reference. It does not add this surface to the new parent's children.
     */
    public final void rSetParentRNode(IRNode value) {
        parentRNode_ = value;
    }
    
    /**
     * Builds a new array on each call, in the same order the output methods use. Null optional
     * children are skipped, and the list entries are included exactly as stored.
     */
    public IRNode[] rGetRNodes() {
        List children = new ArrayList();
        children.addAll(surfaceChoice_);
        if (scrGangJobInformation_ != null) {
            children.add(scrGangJobInformation_);
        }
        children.addAll(scrGutterInformation_);
        if (scrFinishedInfo_ != null) {
            children.add(scrFinishedInfo_);
        }
        if (scrPlateFrame_ != null) {
            children.add(scrPlateFrame_);
        }
        if (scrPlateInfo_ != null) {
            children.add(scrPlateInfo_);
        }
        if (scrPaperFrame_ != null) {
            children.add(scrPaperFrame_);
        }
        if (scrPaperInfo_ != null) {
            children.add(scrPaperInfo_);
        }
        if (scrFinishedFrame_ != null) {
            children.add(scrFinishedFrame_);
        }
        return (IRNode[])
        children.toArray(new IRNode[children.size()]);
    }
    
    /**
     Element が Surface に一致するかを判定する。
     子要素がすべて消費された場合のみ一致とみなす。
     */
    public static boolean isMatch(Element element) {
        // Elements with any other name or namespace are rejected at once, without building a
        // stack.
        if (!URelaxer2.isTargetElement(element
        , "http://www.CIP4.org/JDFSchema_1_1", "Surface")) {
            return false;
        }
        // The interleave pass takes matching children off this stack.
        RStack stack = new RStack(element);
        int matches = 0;
        RInterleave interleave = new RInterleave(stack);
        interleave.addHedgeSlot(SurfaceChoice.class, "*");
        interleave.addElementSlot(ScrGangJobInformation.class, "?");
        interleave.addElementSlot(ScrGutterInformation.class, "*");
        interleave.addElementSlot(ScrFinishedInfo.class, "?");
        interleave.addElementSlot(ScrPlateFrame.class, "?");
        interleave.addElementSlot(ScrPlateInfo.class, "?");
        interleave.addElementSlot(ScrPaperFrame.class, "?");
        interleave.addElementSlot(ScrPaperInfo.class, "?");
        interleave.addElementSlot(ScrFinishedFrame.class, "?");
        if (interleave.isMatch()) {
            matches ++;
        }
        // The result depends on whether the interleave pass left any child element on the stack.
        if (!stack.isEmptyElement()) {
            return false;
        }
        return true;
    }
    
    public static boolean isMatch(RStack stack) {
        // Only peeks, so the caller's stack is unchanged whatever the result.
        Element element = stack.peekElement();
        if (element == null) {
            return false;
        }
        return isMatch(element);
    }
    
    /**
     スタック先頭の Element が Surface に一致すれば、その要素をスタックから取り除く。
     */
    public static boolean isMatchHungry(RStack stack) {
        // A missing top element gives false, and the stack is left untouched.
        Element element = stack.peekElement();
        if (element == null) {
            return false;
        }
        if (isMatch(element)) {
            stack.popElement();
            return true;
        }
        return false;
    }
}
