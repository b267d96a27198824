/*
 * Maps a ColorPool element in the JDF 1.1 namespace to a Java object. The object holds three
 * optional string attributes (ID, Class, Status) and an ordered list of Color children. Every
 * parsing entry point (file, URI, URL, stream, source, reader, DOM) ends in init, which reads the
 * attributes and then takes consecutive matching Color elements off an RStack built over the
 * element. Output goes either into a DOM tree through makeElement or to text through three
 * makeTextElement overloads that write the same markup to different sinks. The add and set methods
 * make this object the parent of each non-null Color, and rGetRNodes exposes the children.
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

public class ColorPool implements Serializable, Cloneable, IRNSContainer, IRNode {
    
    /**
     * Built with the JDF 1.1 namespace URI and this object as its container. init declares
     * namespaces into it when reading, and it supplies the prefix and mappings when writing.
     */
    private RNSContext rNSContext_ = new RNSContext((IRNSContainer)this, "http://www.CIP4.org/JDFSchema_1_1");
    
    /**
     * A null value means the attribute is absent; both the DOM writer and the text writers skip
     * null attributes.
     */
    private java.lang.String ID_;
    
    private java.lang.String attClass_;
    
    private java.lang.String status_;
    
    /**
     * Raw list of Color objects, kept in document order. Every writer emits children in this
     * order.
     */
    private List color_ = new ArrayList();
    
    /**
     * Set by the container that adds this object; stays null for a root object.
     */
    private IRNode parentRNode_;
    
    public ColorPool() {
        super();
    }
    
    /**
     * Copy constructor: the new object gets clones of the Colors, not the same instances.
     */
    public ColorPool(
            ColorPool that
    ) {
        super();
        setup(that);
    }
    
    /**
     * Consumes the stack's next element, so callers normally check isMatch(RStack) first.
     */
    public ColorPool(RStack rstack) {
        super();
        setup(rstack);
    }
    
    public ColorPool(Document document) {
        super();
        setup(document.getDocumentElement());
    }
    
    public ColorPool(Element element) {
        super();
        setup(element);
    }
        
    public ColorPool(File file) throws IOException, SAXException, ParserConfigurationException {
        super();
        setup(file);
    }
    
    public ColorPool(String uri) throws IOException, SAXException, ParserConfigurationException {
        super();
        setup(uri);
    }
    
    public ColorPool(URL url) throws IOException, SAXException, ParserConfigurationException {
        super();
        setup(url);
    }
    
    public ColorPool(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        super();
        setup(in);
    }
    
    public ColorPool(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        super();
        setup(is);
    }
    
    public ColorPool(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        super();
        setup(reader);
    }
    
    /**
     * Strings are copied by reference and each Color is cloned, so the copy owns its children. The
     * list is cleared first, so calling this on a filled object replaces its Colors rather than
     * appending. The namespace context and parent are left as they were.
     */
    public void setup(ColorPool that) {
        setID(that.getID());
        setAttClass(that.getAttClass());
        setStatus(that.getStatus());
        color_.clear();
        for (int i = 0, imax = that.color_.size(); i < imax; ++i) {
            addColor((Color)that.getColor(i).clone());
        }
    }
            
    public void setup(Document document) {
        setup(document.getDocumentElement());
    }
    
    public void setup(Element element) {
        init(element);
    }
    
    
    
    /**
     * Pops the element, which advances the caller's stack past this ColorPool.
     */
    public void setup(RStack rstack) {
        init(rstack.popElement());
    }
        
    /**
     * Reads attributes without validating their values, then collects children from a fresh stack
     * built over the element.
     */
    private void init(Element element) {
        RStack rstack = new RStack(element);
        rNSContext_.declareNamespace(element);
        // Attributes
        ID_ = URelaxer.getAttributePropertyAsString(element, "ID");
        attClass_ = URelaxer.getAttributePropertyAsString(element, "Class");
        status_ = URelaxer.getAttributePropertyAsString(element, "Status");
        // Clearing lets setup be called again on the same object without the old children
        // remaining.
        color_.clear();
        // Stops at the first element Color does not accept. With children Color, Color, X, Color,
        // only the first two are read. Each new Color(rstack) consumes its element, which is what
        // lets the loop advance.
        while (true) {
            if (Color.isMatch(rstack)) {
                addColor(new Color(rstack));
            } else {
                break;
            }
        }
    }
    
    /**
     * Deep copy through the copy constructor, so the clone's Colors are independent.
     */
    public Object clone() {
        return new ColorPool(this);
    }
    
    /**
     * Works with a Document, in which case the element becomes its root, or with any node inside a
     * document, whose owner document is used.
     */
    public void makeElement(Node parent) {        
        Document doc; 
        if (parent instanceof Document) {
            doc = (Document) parent;
        } else {
            doc = parent.getOwnerDocument();
        }
        Element element = doc.createElementNS("http://www.CIP4.org/JDFSchema_1_1", "ColorPool");

    
        // Namespace setup runs before attributes and children are added to the new element.
        rNSContext_.setupNamespace(element);
        if (ID_ != null) {
            URelaxer.setAttributePropertyByString(element, "ID", ID_);
        }
        if (attClass_ != null) {
            URelaxer.setAttributePropertyByString(element, "Class", attClass_);
        }
        if (status_ != null) {
            URelaxer.setAttributePropertyByString(element, "Status", status_);
        }
    
    
        // Each Color builds its own element and appends it under this one, in list order.
        for (int i = 0, imax = color_.size(); i < imax; ++i) {
            ((Color)color_.get(i)).makeElement(element);
        }
        // Attached only after attributes and children are filled in.
        parent.appendChild(element);
    }

    /**
     * Converts the file to a URL and parses it like any other URL.
     */
    public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file.toURL());
    }
    
    /**
     * Each parsing overload builds a DOM through UJAXP and hands its document element to init.
     */
    public void setup(String uri) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(uri, 2));
    }
    
    public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(url, 2));
    }
    
    public void setup(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(in, 2));
    }
    
    public void setup(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(is, 2));
    }
    
    public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 2));
    }
    
    /**
     * Returns a new document with this ColorPool as its root element.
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
     * Replaces the context, so later output uses the prefixes and mappings of the new one.
     */
    public final void rSetRNSContext(RNSContext rnsContext) {
        rNSContext_ = rnsContext;
    }

    public final java.lang.String getID() {
        return ID_;
    }
    
    public final void setID(java.lang.String ID) {
        ID_ = ID;
    }
    
    public final java.lang.String getAttClass() {
        return attClass_;
    }
    
    public final void setAttClass(java.lang.String attClass) {
        attClass_ = attClass;
    }
    
    public final java.lang.String getStatus() {
        return status_;
    }
    
    public final void setStatus(java.lang.String status) {
        status_ = status;
    }

    /**
     * The returned array is a new snapshot: changing it does not change the list, but the Color
     * objects are shared.
     */
    public final Color[] getColor() {
        Color[] ret = new Color[color_.size()];
        return (Color[])color_.toArray(ret);
    }
    
    /**
     * Replaces all children with the array's contents, in order.
     */
    public final void setColor(Color[] color) {
        color_.clear();
        for (int i = 0; i < color.length; ++i) {
            addColor(color[i]);
        }
        for (int i = 0; i < color.length; ++i) {
            ((IRNode)color[i]).rSetParentRNode(this);
        }
    }
    /**
     * Replaces all children with the single element. Passing null leaves a list holding one null
     * entry.
     */
    public final void setColor(Color element) {
        color_.clear();
        addColor(element);
        if (element != null) {
            ((IRNode)element).rSetParentRNode(this);
        }
    }
    
    /**
     * Null is stored too; only a non-null element has its parent set.
     */
    public final void addColor(Color element) {
        color_.add(element);
        if (element != null) {
            ((IRNode)element).rSetParentRNode(this);
        }
    }
    
    /**
     * Appends the elements in array order after any existing children.
     */
    public final void addColor(Color[] element) {
        for (int i = 0; i < element.length; ++i) {
            addColor(element[i]);
        }
        for (int i = 0; i < element.length; ++i) {
            ((IRNode)element[i]).rSetParentRNode(this);
        }
    }
    
    public final int sizeColor() {
        return color_.size();
    }
    
    /**
     * An index outside 0 to size-1 throws IndexOutOfBoundsException from the list.
     */
    public final Color getColor(int index) {
        return (Color)color_.get(index);
    }
    
    /**
     * The Color that was replaced keeps its parent reference.
     */
    public final void setColor(int index, Color element) {
        color_.set(index, element);
        if (element != null) {
            ((IRNode)element).rSetParentRNode(this);
        }
    }
    
    public final void addColor(int index, Color element) {
        color_.add(index, element);
        if (element != null) {
            ((IRNode)element).rSetParentRNode(this);
        }
    }
    
    /**
     * Later children shift down by one index.
     */
    public final void removeColor(int   index) {
        color_.remove(index);
    }
    /**
     * Removes the first child equal to the argument; does nothing if there is none.
     */
    public final void removeColor(Color element) {
        color_.remove(element);
    }
    public final void clearColor() {
        color_.clear();
    }
        
    /**
     * Returns only the element markup, with no XML declaration.
     */
    public String makeTextDocument() {
        StringBuffer b = new StringBuffer();
        makeTextElement(b);
        return new String(b);
    }
    
    /**
     * Looks up the prefix bound to the JDF URI, then writes the start tag, the namespace mappings,
     * the non-null attributes with quotes escaped, the children, and an explicit end tag. With no
     * children and no attributes, the output is an empty start/end tag pair, never a self-closing
     * tag.
     */
    public void makeTextElement(StringBuffer b) {
        String prefix_ = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
        b.append("<");
        URelaxer.makeQName(prefix_, "ColorPool", b);
        rNSContext_.makeNSMappings(b);
        if (ID_ != null) {
            b.append(" ");
            rNSContext_.makeQName("", "ID", b);            
            b.append("=\"");
            b.append(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
            b.append("\"");
        }
        if (attClass_ != null) {
            b.append(" ");
            rNSContext_.makeQName("", "Class", b);            
            b.append("=\"");
            b.append(URelaxer.escapeAttrQuot(URelaxer.getString(getAttClass())));
            b.append("\"");
        }
        if (status_ != null) {
            b.append(" ");
            rNSContext_.makeQName("", "Status", b);            
            b.append("=\"");
            b.append(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
            b.append("\"");
        }
    
    
        b.append(">");
        for (int i = 0, imax = color_.size(); i < imax; ++i) {
            ((Color)color_.get(i)).makeTextElement(b);
        }
        b.append("</");
        URelaxer.makeQName(prefix_, "ColorPool", b);
        b.append(">");
    }
    
    /**
     * Same markup as the StringBuffer form; any IOException from the writer propagates to the
     * caller.
     */
    public void makeTextElement(Writer out) throws IOException {
        String prefix_ = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
        out.write("<");
        URelaxer.makeQName(prefix_, "ColorPool", out);
        rNSContext_.makeNSMappings(out);
        if (ID_ != null) {
            out.write(" ");
            rNSContext_.makeQName("", "ID", out);            
            out.write("=\"");
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
            out.write("\"");
        }
        if (attClass_ != null) {
            out.write(" ");
            rNSContext_.makeQName("", "Class", out);            
            out.write("=\"");
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getAttClass())));
            out.write("\"");
        }
        if (status_ != null) {
            out.write(" ");
            rNSContext_.makeQName("", "Status", out);            
            out.write("=\"");
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
            out.write("\"");
        }
    
    
        out.write(">");
        for (int i = 0, imax = color_.size(); i < imax; ++i) {
            ((Color)color_.get(i)).makeTextElement(out);
        }
        out.write("</");
        URelaxer.makeQName(prefix_, "ColorPool", out);
        out.write(">");
    }
    
    /**
     * Same markup again; PrintWriter does not throw, so write errors must be checked through
     * checkError.
     */
    public void makeTextElement(PrintWriter out) {
        String prefix_ = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
        out.print("<");
        URelaxer.makeQName(prefix_, "ColorPool", out);
        rNSContext_.makeNSMappings(out);
        if (ID_ != null) {
            out.print(" ");
            rNSContext_.makeQName("", "ID", out);            
            out.print("=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
            out.print("\"");
        }
        if (attClass_ != null) {
            out.print(" ");
            rNSContext_.makeQName("", "Class", out);            
            out.print("=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getAttClass())));
            out.print("\"");
        }
        if (status_ != null) {
            out.print(" ");
            rNSContext_.makeQName("", "Status", out);            
            out.print("=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
            out.print("\"");
        }
    
    
        out.print(">");
        for (int i = 0, imax = color_.size(); i < imax; ++i) {
            ((Color)color_.get(i)).makeTextElement(out);
        }
        out.print("</");
        URelaxer.makeQName(prefix_, "ColorPool", out);
        out.print(">");
    }
    
    /**
     * Attributes are written inside makeTextElement, so these three methods leave the sink
     * unchanged.
     */
    public void makeTextAttribute(StringBuffer b) {
    }
    
    public void makeTextAttribute(Writer out) throws IOException {
    }
    
    public void makeTextAttribute(PrintWriter out) {
    }
    
    /**
     * Each AsString getter passes the stored value through URelaxer.getString.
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
    
    /**
     * Each ByString setter stores the string unchanged.
     */
    public void setIDByString(String value) {
        setID(value);
    }
    
    public void setAttClassByString(String value) {
        setAttClass(value);
    }
    
    public void setStatusByString(String value) {
        setStatus(value);
    }
    
    /**
     * Falls back to Object.toString if building the text throws.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception e) {
        }
        return super.toString();
    }
    
    // from IRNode
    public final IRNode rGetParentRNode() {
        return parentRNode_;
    }
    // from IRNode
    public final void rSetParentRNode(IRNode parentRNode) {
        parentRNode_ = parentRNode;
    }
    // from IRNode
    public IRNode[] rGetRNodes() {
        // Copies the children into a new array, so callers cannot change the list through it.
        List list = new ArrayList();
        list.addAll(color_);

        return (IRNode[])list.toArray(new IRNode[list.size()]);
    }
    

    /**
     * Accepts an element only if its namespace and name match and, after every leading Color child
     * is consumed, the stack reports nothing left. Attributes are not checked. A child Color does
     * not accept, anywhere in the content, makes the result false.
     */
    public static boolean isMatch(Element element)  {
        if (!URelaxer2.isTargetElement(element, "http://www.CIP4.org/JDFSchema_1_1", "ColorPool")) {
            return false;
        }

        RStack rstack = new RStack(element);
        // consume all matching Color children
        while (Color.isMatchHungry(rstack)) {
        }
        if (!rstack.isEmptyElement()) {
            return false;
        }
        return true;
    }
    
    /**
     * Peeks without consuming; an empty stack gives false.
     */
    public static boolean isMatch(RStack rstack) {
        Element element = rstack.peekElement();
        if (element == null) {
            return false;
        } else {
            return isMatch(element);
        }
    }
    
    /**
     * Pops the element only when it matches, so a parent can loop on this to consume a run of
     * ColorPools.
     */
    public static boolean isMatchHungry(RStack rstack) {
        Element element = rstack.peekElement();
        if (element == null) {
            return false;
        } else {
            if (isMatch(element)) {
                rstack.popElement();
                return true;
            } else {
                return false;
            }
        }
    }
}
