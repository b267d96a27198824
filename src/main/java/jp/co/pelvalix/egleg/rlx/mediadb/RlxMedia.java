/*
 * Maps one Media XML element to a mutable Java object and back. Every parsing setup overload turns
 * its source into a Document through UJAXP and funnels to init. init reads the attributes into
 * fields and then reads the child elements from an RStack in a fixed order: the print condition
 * loop first, then one check each for ream weight, extra attribute and invalid area. makeElement
 * builds the same shape as DOM nodes, and the three makeTextElement overloads write it as text,
 * all emitting attributes and children in that order. The static isMatch methods test whether an
 * element has that shape, and clone makes a deep copy through the copy constructor.
 */
package jp.co.pelvalix.egleg.rlx.mediadb;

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

public class RlxMedia
    implements Serializable,
               Cloneable {
    /**
     * Expected values for the MediaUnit attribute; no setter or init checks against them, so any
     * string is stored and written back as given.
     */
    public static final String MEDIAUNIT_SHEET = "Sheet";
    public static final String MEDIAUNIT_ROLL = "Roll";
    /**
     * Expected values for the GrainDirection attribute; like the unit constants they are not
     * enforced anywhere in this class.
     */
    public static final String GRAINDIRECTION_LONGEDGE = "LongEdge";
    public static final String GRAINDIRECTION_SHORTEDGE = "ShortEdge";
    /**
     * String attributes are optional: a null field makes every writer omit the attribute, while an
     * empty string is still written as an empty attribute.
     */
    private String descriptiveName_;
    private String mediaKind_;
    private String mediaUnit_;
    private String ID_;
    /**
     * Both timestamps are primitives, so they have no absent state and every writer emits them, as
     * 0 when never set.
     */
    private long createdDateTime_;
    private long modifiedDateTime_;
    private String dimension_;
    private String pageFeedUnit_;
    /**
     * Boxed so that null can mean the Thickness attribute is absent; readers then fall back to NaN
     * or a caller default, and writers skip the attribute.
     */
    private Double thickness_;
    /**
     * A primitive, so Weight is always written, as 0.0 when never set, unlike thickness.
     */
    private double weight_;
    /**
     * Null means the Built-in attribute is absent; getBuiltIn then reports false.
     */
    private Boolean builtIn_;
    private String productID_;
    private String paperCode_;
    private String grainDirection_;
    /**
     * Raw list whose entries are all RlxPrintCondition, since only the typed add and set methods
     * fill it and every reader casts back to that type; its order is the order in which children
     * are read and written.
     */
    private List printCondition_ = new ArrayList();
    /**
     * The three trailing children are optional and null when absent; each writer emits them after
     * the print conditions, in this field order.
     */
    private RlxReamWeight reamWeight_;
    private RlxExtraAttribute extraAttribute_;
    private RlxInvalidArea invalidArea_;

    /**
     * Five string fields start empty rather than null. A fresh object therefore writes
     * DescriptiveName, MediaUnit, ID, Dimension and PageFeedUnit as empty attributes, along with
     * CreatedDateTime and ModifiedDateTime from 0 and Weight from 0.0. MediaKind, ProductID,
     * PaperCode, GrainDirection, Thickness and Built-in are left out.
     */
    public RlxMedia() {
        super();
        descriptiveName_ = "";
        mediaUnit_ = "";
        ID_ = "";
        dimension_ = "";
        pageFeedUnit_ = "";
    }

    /**
     * The new object starts with an empty print condition list, so after setup it holds clones of
     * exactly the source's conditions.
     */
    public RlxMedia(RlxMedia src) {
        super();
        setup(src);
    }

    /**
     * Takes the next element off the stack and reads it without checking its name, so callers test
     * with isMatch(RStack) first.
     */
    public RlxMedia(RStack r) {
        super();
        setup(r);
    }

    /**
     * Reads from the document's root element.
     */
    public RlxMedia(Document doc) {
        super();
        setup(doc);
    }

    public RlxMedia(Element e) {
        super();
        setup(e);
    }

    /**
     * The parsing constructors pass on the parser's IO, SAX or configuration exceptions, in which
     * case no object is produced.
     */
    public RlxMedia(File src) throws IOException,
                                     SAXException,
                                     ParserConfigurationException {
        super();
        setup(src);
    }

    public RlxMedia(String src) throws IOException,
                                       SAXException,
                                       ParserConfigurationException {
        super();
        setup(src);
    }

    public RlxMedia(URL src) throws IOException,
                                    SAXException,
                                    ParserConfigurationException {
        super();
        setup(src);
    }

    public RlxMedia(InputStream src) throws IOException,
                                            SAXException,
                                            ParserConfigurationException {
        super();
        setup(src);
    }

    public RlxMedia(InputSource src) throws IOException,
                                            SAXException,
                                            ParserConfigurationException {
        super();
        setup(src);
    }

    public RlxMedia(Reader src) throws IOException,
                                       SAXException,
                                       ParserConfigurationException {
        super();
        setup(src);
    }

    /**
     * Copies every field of src into this object, replacing the current print conditions. Scalars
     * and strings are assigned directly, which is enough because strings and boxed values are
     * immutable. Each print condition and each present optional child is cloned, so the copy can
     * be changed without touching src.
     */
    public void setup(RlxMedia src) {
        setDescriptiveName(src.getDescriptiveName());
        setMediaKind(src.getMediaKind());
        setMediaUnit(src.getMediaUnit());
        setID(src.getID());
        setCreatedDateTime(src.getCreatedDateTime());
        setModifiedDateTime(src.getModifiedDateTime());
        setDimension(src.getDimension());
        setPageFeedUnit(src.getPageFeedUnit());
        // The thickness is copied as an object, so a missing thickness stays missing in the copy.
        setThickness(src.getThicknessAsDouble());
        setWeight(src.getWeight());
        // Built-in is copied as an object too, so a missing value stays missing in the copy.
        setBuiltIn(src.getBuiltInAsBoolean());
        setProductID(src.getProductID());
        setPaperCode(src.getPaperCode());
        setGrainDirection(src.getGrainDirection());
        // Clearing first keeps a repeated setup from appending to conditions this object already
        // held.
        printCondition_.clear();
        RlxPrintCondition e;
        int i;
        // Reads the source list size directly and adds a clone of each entry rather than the
        // original reference.
        int j = src.printCondition_.size();
        for (i = 0; i < j; i++) {
            e = src.getPrintCondition(i);
            addPrintCondition((RlxPrintCondition)e.clone());
        }
        // Each optional child is cloned only when the source holds one; when it does not, this
        // object's own value for that child is left as it was.
        if (src.reamWeight_ != null) {
            setReamWeight((RlxReamWeight)src.getReamWeight().clone());
        }
        if (src.extraAttribute_ != null) {
            setExtraAttribute((RlxExtraAttribute)src.getExtraAttribute()
                                                    .clone());
        }
        if (src.invalidArea_ != null) {
            setInvalidArea((RlxInvalidArea)src.getInvalidArea().clone());
        }
    }

    /**
     * Parses nothing itself and hands the root element on to setup(Element).
     */
    public void setup(Document src) {
        setup(src.getDocumentElement());
    }

    public void setup(Element src) {
        init(src);
    }

    /**
     * Pops the element, so after this call the stack's next element is whatever followed this
     * Media.
     */
    public void setup(RStack r) {
        Element e;
        e = r.popElement();
        init(e);
    }

    /**
     * Fills every attribute field from e, then walks e's children through a fresh RStack.
     * Attribute values are whatever URelaxer returns for each name. Children are read in a fixed
     * order: the print condition loop first, then one check each for ream weight, extra attribute
     * and invalid area. Unlike isMatch, nothing here rejects children that remain unread.
     */
    private void init(Element e) {
        RStack r;
        // The loop below ends only because each new RlxPrintCondition(r) takes the element it
        // reads off the stack, as setup(RStack) does in this class.
        r = new RStack(e);
        descriptiveName_ = URelaxer.getAttributePropertyAsString(e,
                                                                 "DescriptiveName");
        mediaKind_ = URelaxer.getAttributePropertyAsString(e, "MediaKind");
        mediaUnit_ = URelaxer.getAttributePropertyAsString(e, "MediaUnit");
        ID_ = URelaxer.getAttributePropertyAsString(e, "ID");
        createdDateTime_ = URelaxer.getAttributePropertyAsLong(e,
                                                               "CreatedDateTime"
                                                              );
        modifiedDateTime_ = URelaxer.getAttributePropertyAsLong(e,
                                                                "ModifiedDateTime"
                                                               );
        dimension_ = URelaxer.getAttributePropertyAsString(e, "Dimension");
        pageFeedUnit_ = URelaxer.getAttributePropertyAsString(e, "PageFeedUnit");
        thickness_ = URelaxer.getAttributePropertyAsDoubleObject(e,
                                                                 "Thickness");
        weight_ = URelaxer.getAttributePropertyAsDouble(e, "Weight");
        // The XML attribute name contains a hyphen, unlike the Java field; the text writers use
        // the same Built-in name.
        builtIn_ = URelaxer.getAttributePropertyAsBooleanObject(e, "Built-in");
        productID_ = URelaxer.getAttributePropertyAsString(e, "ProductID");
        paperCode_ = URelaxer.getAttributePropertyAsString(e, "PaperCode");
        grainDirection_ = URelaxer.getAttributePropertyAsString(e,
                                                                "GrainDirection");
        // Clearing first makes a repeated setup replace the conditions rather than append to them.
        printCondition_.clear();
        while (RlxPrintCondition.isMatch(r) == true) {
            addPrintCondition(new RlxPrintCondition(r));
        }
        if (RlxReamWeight.isMatch(r) == true) {
            setReamWeight(new RlxReamWeight(r));
        }
        if (RlxExtraAttribute.isMatch(r) == true) {
            setExtraAttribute(new RlxExtraAttribute(r));
        }
        if (RlxInvalidArea.isMatch(r) == true) {
            setInvalidArea(new RlxInvalidArea(r));
        }
    }

    /**
     * Returns a deep copy built by setup(RlxMedia).
     */
    public Object clone() {
        return new RlxMedia(this);
    }

    /**
     * Builds a Media element with all set attributes and children, then appends it to parent as
     * its last child. A Document parent is used directly to create nodes; any other node supplies
     * its owner document, so parent must already belong to one.
     */
    public void makeElement(Node parent) {
        Document doc;
        Element e;
        if (parent instanceof Document) {
            doc = (Document)parent;
        } else {
            doc = parent.getOwnerDocument();
        }
        // The element is named Media, the same name isMatch tests for.
        e = doc.createElement("Media");
        if (descriptiveName_ != null) {
            URelaxer.setAttributePropertyByString(e,
                                                  "DescriptiveName",
                                                  descriptiveName_);
        }
        if (mediaKind_ != null) {
            URelaxer.setAttributePropertyByString(e, "MediaKind", mediaKind_);
        }
        if (mediaUnit_ != null) {
            URelaxer.setAttributePropertyByString(e, "MediaUnit", mediaUnit_);
        }
        if (ID_ != null) {
            URelaxer.setAttributePropertyByString(e, "ID", ID_);
        }
        // Timestamps and weight have no null check because they are primitives, so these
        // attributes appear in every output.
        URelaxer.setAttributePropertyByLong(e,
                                            "CreatedDateTime",
                                            createdDateTime_);
        URelaxer.setAttributePropertyByLong(e,
                                            "ModifiedDateTime",
                                            modifiedDateTime_);
        if (dimension_ != null) {
            URelaxer.setAttributePropertyByString(e, "Dimension", dimension_);
        }
        if (pageFeedUnit_ != null) {
            URelaxer.setAttributePropertyByString(e,
                                                  "PageFeedUnit",
                                                  pageFeedUnit_);
        }
        if (thickness_ != null) {
            URelaxer.setAttributePropertyByDouble(e, "Thickness", thickness_);
        }
        URelaxer.setAttributePropertyByDouble(e, "Weight", weight_);
        if (builtIn_ != null) {
            URelaxer.setAttributePropertyByBoolean(e, "Built-in", builtIn_);
        }
        if (productID_ != null) {
            URelaxer.setAttributePropertyByString(e, "ProductID", productID_);
        }
        if (paperCode_ != null) {
            URelaxer.setAttributePropertyByString(e, "PaperCode", paperCode_);
        }
        if (grainDirection_ != null) {
            URelaxer.setAttributePropertyByString(e,
                                                  "GrainDirection",
                                                  grainDirection_);
        }
        // Children are appended in field order, matching the order in which init and isMatch take
        // them.
        RlxPrintCondition r;
        int i;
        int j = printCondition_.size();
        for (i = 0; i < j; i++) {
            r = (RlxPrintCondition)printCondition_.get(i);
            r.makeElement(e);
        }
        if (reamWeight_ != null) {
            reamWeight_.makeElement(e);
        }
        if (extraAttribute_ != null) {
            extraAttribute_.makeElement(e);
        }
        if (invalidArea_ != null) {
            invalidArea_.makeElement(e);
        }
        // The element is attached only after all attributes and children are in place. A Document
        // parent that already has a root element makes the DOM refuse the append.
        parent.appendChild(e);
    }

    /**
     * Goes through setup(URL). File.toURL does not escape characters such as spaces, so the URL is
     * built from the raw path.
     */
    public void setup(File file) throws IOException,
                                        SAXException,
                                        ParserConfigurationException {
        setup(file.toURL());
    }

    /**
     * The string is handed to UJAXP.getDocument as is, with the same second argument 0 that every
     * parsing overload passes.
     */
    public void setup(String src) throws IOException,
                                         SAXException,
                                         ParserConfigurationException {
        setup(UJAXP.getDocument(src, 0));
    }

    public void setup(URL src) throws IOException,
                                      SAXException,
                                      ParserConfigurationException {
        setup(UJAXP.getDocument(src, 0));
    }

    public void setup(InputStream src) throws IOException,
                                              SAXException,
                                              ParserConfigurationException {
        setup(UJAXP.getDocument(src, 0));
    }

    public void setup(InputSource src) throws IOException,
                                              SAXException,
                                              ParserConfigurationException {
        setup(UJAXP.getDocument(src, 0));
    }

    public void setup(Reader src) throws IOException,
                                         SAXException,
                                         ParserConfigurationException {
        setup(UJAXP.getDocument(src, 0));
    }

    /**
     * Returns a document from UJAXP.makeDocument whose root is this Media element, built by
     * makeElement.
     */
    public Document makeDocument() throws ParserConfigurationException {
        Document doc;
        doc = UJAXP.makeDocument();
        makeElement((Node)doc);
        return doc;
    }

    public final String getDescriptiveName() {
        return descriptiveName_;
    }

    public final void setDescriptiveName(String descriptiveName) {
        descriptiveName_ = descriptiveName;
    }

    public final String getMediaKind() {
        return mediaKind_;
    }

    public final void setMediaKind(String mediaKind) {
        mediaKind_ = mediaKind;
    }

    public final String getMediaUnit() {
        return mediaUnit_;
    }

    public final void setMediaUnit(String mediaUnit) {
        mediaUnit_ = mediaUnit;
    }

    public final String getID() {
        return ID_;
    }

    public final void setID(String ID) {
        ID_ = ID;
    }

    public final long getCreatedDateTime() {
        return createdDateTime_;
    }

    public final void setCreatedDateTime(long createdDateTime) {
        createdDateTime_ = createdDateTime;
    }

    public final long getModifiedDateTime() {
        return modifiedDateTime_;
    }

    public final void setModifiedDateTime(long modifiedDateTime) {
        modifiedDateTime_ = modifiedDateTime;
    }

    public final String getDimension() {
        return dimension_;
    }

    public final void setDimension(String dimension) {
        dimension_ = dimension;
    }

    public final String getPageFeedUnit() {
        return pageFeedUnit_;
    }

    public final void setPageFeedUnit(String pageFeedUnit) {
        pageFeedUnit_ = pageFeedUnit;
    }

    /**
     * Example: with no Thickness attribute, getThickness() gives NaN, while after
     * setThickness(0.25) it gives 0.25. Use checkThickness to tell an absent value from a stored
     * NaN.
     */
    public double getThickness() {
        if (thickness_ == null) {
            return Double.NaN;
        }
        return thickness_.doubleValue();
    }

    /**
     * Example: with no thickness stored, getThickness(0.1) returns 0.1; once a value is set, def
     * is ignored.
     */
    public double getThickness(double def) {
        if (thickness_ == null) {
            return def;
        }
        return thickness_.doubleValue();
    }

    /**
     * Returns the stored box itself, null when absent.
     */
    public Double getThicknessAsDouble() {
        return thickness_;
    }

    public boolean checkThickness() {
        return thickness_ != null;
    }

    /**
     * Boxes the value, so afterwards checkThickness is true, even for NaN.
     */
    public void setThickness(double thickness) {
        thickness_ = new Double(thickness);
    }

    /**
     * Passing null removes the Thickness attribute from all later output.
     */
    public void setThickness(Double thickness) {
        thickness_ = thickness;
    }

    public final double getWeight() {
        return weight_;
    }

    public final void setWeight(double weight) {
        weight_ = weight;
    }

    /**
     * An absent Built-in value reads as false; checkBuiltIn tells that apart from a stored false.
     */
    public boolean getBuiltIn() {
        if (builtIn_ == null) {
            return false;
        }
        return builtIn_.booleanValue();
    }

    /**
     * Example: with builtIn_ null, getBuiltIn(true) returns true; once set to false it returns
     * false whatever def is.
     */
    public boolean getBuiltIn(boolean def) {
        if (builtIn_ == null) {
            return def;
        }
        return builtIn_.booleanValue();
    }

    public Boolean getBuiltInAsBoolean() {
        return builtIn_;
    }

    public boolean checkBuiltIn() {
        return builtIn_ != null;
    }

    public void setBuiltIn(boolean builtIn) {
        builtIn_ = new Boolean(builtIn);
    }

    /**
     * Null marks the attribute as absent again.
     */
    public void setBuiltIn(Boolean builtIn) {
        builtIn_ = builtIn;
    }

    public final String getProductID() {
        return productID_;
    }

    public final void setProductID(String productID) {
        productID_ = productID;
    }

    public final String getPaperCode() {
        return paperCode_;
    }

    public final void setPaperCode(String paperCode) {
        paperCode_ = paperCode;
    }

    public final String getGrainDirection() {
        return grainDirection_;
    }

    public final void setGrainDirection(String grainDirection) {
        grainDirection_ = grainDirection;
    }

    /**
     * Returns a new array sized to the list, but its entries are the same objects the list holds,
     * so changing one of them changes this Media.
     */
    public final RlxPrintCondition[] getPrintCondition() {
        RlxPrintCondition[] ret;
        ret = new RlxPrintCondition[printCondition_.size()];
        ret = (RlxPrintCondition[])printCondition_.toArray(ret);
        return ret;
    }

    /**
     * Replaces the list with the array's entries in order, storing the objects by reference. With
     * a null array the list is cleared first and then reading length throws a
     * NullPointerException.
     */
    public final void setPrintCondition(RlxPrintCondition[] PrintCondition) {
        printCondition_.clear();
        for (int i = 0; i < PrintCondition.length; i++) {
            addPrintCondition(PrintCondition[i]);
        }
    }

    /**
     * Leaves the list holding just this one condition.
     */
    public final void setPrintCondition(RlxPrintCondition PrintCondition) {
        printCondition_.clear();
        addPrintCondition(PrintCondition);
    }

    /**
     * Appends at the end; the same object can be added more than once.
     */
    public final void addPrintCondition(RlxPrintCondition PrintCondition) {
        printCondition_.add(PrintCondition);
    }

    public final void addPrintCondition(RlxPrintCondition[] PrintCondition) {
        for (int i = 0; i < PrintCondition.length; i++) {
            addPrintCondition(PrintCondition[i]);
        }
    }

    public final int sizePrintCondition() {
        return printCondition_.size();
    }

    /**
     * row_index must be in 0 to size minus 1, otherwise the list throws IndexOutOfBoundsException.
     */
    public final RlxPrintCondition getPrintCondition(int row_index) {
        Object val;
        val = printCondition_.get(row_index);
        return (RlxPrintCondition)val;
    }

    public final void setPrintCondition(int row_index,
                                               RlxPrintCondition PrintCondition) {
        printCondition_.set(row_index,
                            PrintCondition);
    }

    /**
     * Inserts before the entry now at row_index, shifting it and later ones up by one; row_index
     * may equal the size to append. Example: with conditions A and B, addPrintCondition(1, C)
     * gives A, C, B.
     */
    public final void addPrintCondition(int row_index,
                                        RlxPrintCondition PrintCondition) {
        printCondition_.add(row_index,
                            PrintCondition);
    }

    /**
     * Removes by position and shifts later conditions down by one.
     */
    public final void removePrintCondition(int row_index) {
        printCondition_.remove(row_index);
    }

    /**
     * Removes only the first entry that equals the argument; nothing changes when none does.
     */
    public final void removePrintCondition(RlxPrintCondition PrintCondition) {
        printCondition_.remove(PrintCondition);
    }

    public final void clearPrintCondition() {
        printCondition_.clear();
    }

    /**
     * The child getters return the stored object itself, not a copy.
     */
    public final RlxReamWeight getReamWeight() {
        return reamWeight_;
    }

    public final void setReamWeight(RlxReamWeight reamWeight) {
        reamWeight_ = reamWeight;
    }

    public final RlxExtraAttribute getExtraAttribute() {
        return extraAttribute_;
    }

    public final void setExtraAttribute(RlxExtraAttribute extraAttribute) {
        extraAttribute_ = extraAttribute;
    }

    public final RlxInvalidArea getInvalidArea() {
        return invalidArea_;
    }

    public final void setInvalidArea(RlxInvalidArea invalidArea) {
        invalidArea_ = invalidArea;
    }

    /**
     * Builds the text in a fresh buffer; the result starts directly with the Media start tag, with
     * no XML declaration.
     */
    public String makeTextDocument() {
        StringBuffer buffer;
        buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }

    /**
     * Writes the same attributes and children as makeElement, in the same order, as XML text.
     * String values pass through URelaxer.escapeAttrQuot before being placed between double
     * quotes, while numeric and boolean values are written without it. The element always gets an
     * explicit closing tag, even with no children, as in <Media ...></Media>.
     */
    public void makeTextElement(StringBuffer buffer) {
        RlxPrintCondition r;
        int i;
        int j;
        buffer.append("<");
        buffer.append("Media");
        if (descriptiveName_ != null) {
            buffer.append(" ");
            buffer.append("DescriptiveName");
            buffer.append("=");
            buffer.append("\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getDescriptiveName())));
            buffer.append("\"");
        }
        if (mediaKind_ != null) {
            buffer.append(" ");
            buffer.append("MediaKind");
            buffer.append("=");
            buffer.append("\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getMediaKind())));
            buffer.append("\"");
        }
        if (mediaUnit_ != null) {
            buffer.append(" ");
            buffer.append("MediaUnit");
            buffer.append("=");
            buffer.append("\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getMediaUnit())));
            buffer.append("\"");
        }
        if (ID_ != null) {
            buffer.append(" ");
            buffer.append("ID");
            buffer.append("=");
            buffer.append("\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
            buffer.append("\"");
        }
        buffer.append(" ");
        buffer.append("CreatedDateTime");
        buffer.append("=");
        buffer.append("\"");
        buffer.append(URelaxer.getString(getCreatedDateTime()));
        buffer.append("\"");
        buffer.append(" ");
        buffer.append("ModifiedDateTime");
        buffer.append("=");
        buffer.append("\"");
        buffer.append(URelaxer.getString(getModifiedDateTime()));
        buffer.append("\"");
        if (dimension_ != null) {
            buffer.append(" ");
            buffer.append("Dimension");
            buffer.append("=");
            buffer.append("\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getDimension())));
            buffer.append("\"");
        }
        if (pageFeedUnit_ != null) {
            buffer.append(" ");
            buffer.append("PageFeedUnit");
            buffer.append("=");
            buffer.append("\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getPageFeedUnit())));
            buffer.append("\"");
        }
        // The null check means getThickness returns the stored value here and never its NaN
        // fallback.
        if (thickness_ != null) {
            buffer.append(" ");
            buffer.append("Thickness");
            buffer.append("=");
            buffer.append("\"");
            buffer.append(URelaxer.getString(getThickness()));
            buffer.append("\"");
        }
        buffer.append(" ");
        buffer.append("Weight");
        buffer.append("=");
        buffer.append("\"");
        buffer.append(URelaxer.getString(getWeight()));
        buffer.append("\"");
        // Guarded like thickness, so the false that getBuiltIn reports for an absent value is
        // never written.
        if (builtIn_ != null) {
            buffer.append(" ");
            buffer.append("Built-in");
            buffer.append("=");
            buffer.append("\"");
            buffer.append(URelaxer.getString(getBuiltIn()));
            buffer.append("\"");
        }
        if (productID_ != null) {
            buffer.append(" ");
            buffer.append("ProductID");
            buffer.append("=");
            buffer.append("\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getProductID())));
            buffer.append("\"");
        }
        if (paperCode_ != null) {
            buffer.append(" ");
            buffer.append("PaperCode");
            buffer.append("=");
            buffer.append("\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getPaperCode())));
            buffer.append("\"");
        }
        if (grainDirection_ != null) {
            buffer.append(" ");
            buffer.append("GrainDirection");
            buffer.append("=");
            buffer.append("\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getGrainDirection())));
            buffer.append("\"");
        }
        // Children are written after the start tag is closed, in the same order as makeElement.
        buffer.append(">");
        j = printCondition_.size();
        for (i = 0; i < j; i++) {
            r = (RlxPrintCondition)printCondition_.get(i);
            r.makeTextElement(buffer);
        }
        if (reamWeight_ != null) {
            reamWeight_.makeTextElement(buffer);
        }
        if (extraAttribute_ != null) {
            extraAttribute_.makeTextElement(buffer);
        }
        if (invalidArea_ != null) {
            invalidArea_.makeTextElement(buffer);
        }
        buffer.append("</");
        buffer.append("Media");
        buffer.append(">");
    }

    /**
     * Same output as the StringBuffer version, written to a Writer. An IOException from the writer
     * stops output partway and leaves a partial element behind.
     */
    public void makeTextElement(Writer buffer) throws IOException {
        RlxPrintCondition r;
        int i;
        int j;
        buffer.write("<");
        buffer.write("Media");
        if (descriptiveName_ != null) {
            buffer.write(" ");
            buffer.write("DescriptiveName");
            buffer.write("=");
            buffer.write("\"");
            buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getDescriptiveName())));
            buffer.write("\"");
        }
        if (mediaKind_ != null) {
            buffer.write(" ");
            buffer.write("MediaKind");
            buffer.write("=");
            buffer.write("\"");
            buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getMediaKind())));
            buffer.write("\"");
        }
        if (mediaUnit_ != null) {
            buffer.write(" ");
            buffer.write("MediaUnit");
            buffer.write("=");
            buffer.write("\"");
            buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getMediaUnit())));
            buffer.write("\"");
        }
        if (ID_ != null) {
            buffer.write(" ");
            buffer.write("ID");
            buffer.write("=");
            buffer.write("\"");
            buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
            buffer.write("\"");
        }
        buffer.write(" ");
        buffer.write("CreatedDateTime");
        buffer.write("=");
        buffer.write("\"");
        buffer.write(URelaxer.getString(getCreatedDateTime()));
        buffer.write("\"");
        buffer.write(" ");
        buffer.write("ModifiedDateTime");
        buffer.write("=");
        buffer.write("\"");
        buffer.write(URelaxer.getString(getModifiedDateTime()));
        buffer.write("\"");
        if (dimension_ != null) {
            buffer.write(" ");
            buffer.write("Dimension");
            buffer.write("=");
            buffer.write("\"");
            buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getDimension())));
            buffer.write("\"");
        }
        if (pageFeedUnit_ != null) {
            buffer.write(" ");
            buffer.write("PageFeedUnit");
            buffer.write("=");
            buffer.write("\"");
            buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getPageFeedUnit())));
            buffer.write("\"");
        }
        if (thickness_ != null) {
            buffer.write(" ");
            buffer.write("Thickness");
            buffer.write("=");
            buffer.write("\"");
            buffer.write(URelaxer.getString(getThickness()));
            buffer.write("\"");
        }
        buffer.write(" ");
        buffer.write("Weight");
        buffer.write("=");
        buffer.write("\"");
        buffer.write(URelaxer.getString(getWeight()));
        buffer.write("\"");
        if (builtIn_ != null) {
            buffer.write(" ");
            buffer.write("Built-in");
            buffer.write("=");
            buffer.write("\"");
            buffer.write(URelaxer.getString(getBuiltIn()));
            buffer.write("\"");
        }
        if (productID_ != null) {
            buffer.write(" ");
            buffer.write("ProductID");
            buffer.write("=");
            buffer.write("\"");
            buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getProductID())));
            buffer.write("\"");
        }
        if (paperCode_ != null) {
            buffer.write(" ");
            buffer.write("PaperCode");
            buffer.write("=");
            buffer.write("\"");
            buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getPaperCode())));
            buffer.write("\"");
        }
        if (grainDirection_ != null) {
            buffer.write(" ");
            buffer.write("GrainDirection");
            buffer.write("=");
            buffer.write("\"");
            buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getGrainDirection())));
            buffer.write("\"");
        }
        buffer.write(">");
        j = printCondition_.size();
        for (i = 0; i < j; i++) {
            r = (RlxPrintCondition)printCondition_.get(i);
            r.makeTextElement(buffer);
        }
        if (reamWeight_ != null) {
            reamWeight_.makeTextElement(buffer);
        }
        if (extraAttribute_ != null) {
            extraAttribute_.makeTextElement(buffer);
        }
        if (invalidArea_ != null) {
            invalidArea_.makeTextElement(buffer);
        }
        buffer.write("</");
        buffer.write("Media");
        buffer.write(">");
    }

    /**
     * Same output again through a PrintWriter, whose print methods do not throw; write errors show
     * only through its checkError.
     */
    public void makeTextElement(PrintWriter buffer) {
        RlxPrintCondition r;
        int i;
        int j;
        buffer.print("<");
        buffer.print("Media");
        if (descriptiveName_ != null) {
            buffer.print(" ");
            buffer.print("DescriptiveName");
            buffer.print("=");
            buffer.print("\"");
            buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getDescriptiveName())));
            buffer.print("\"");
        }
        if (mediaKind_ != null) {
            buffer.print(" ");
            buffer.print("MediaKind");
            buffer.print("=");
            buffer.print("\"");
            buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getMediaKind())));
            buffer.print("\"");
        }
        if (mediaUnit_ != null) {
            buffer.print(" ");
            buffer.print("MediaUnit");
            buffer.print("=");
            buffer.print("\"");
            buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getMediaUnit())));
            buffer.print("\"");
        }
        if (ID_ != null) {
            buffer.print(" ");
            buffer.print("ID");
            buffer.print("=");
            buffer.print("\"");
            buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
            buffer.print("\"");
        }
        buffer.print(" ");
        buffer.print("CreatedDateTime");
        buffer.print("=");
        buffer.print("\"");
        buffer.print(URelaxer.getString(getCreatedDateTime()));
        buffer.print("\"");
        buffer.print(" ");
        buffer.print("ModifiedDateTime");
        buffer.print("=");
        buffer.print("\"");
        buffer.print(URelaxer.getString(getModifiedDateTime()));
        buffer.print("\"");
        if (dimension_ != null) {
            buffer.print(" ");
            buffer.print("Dimension");
            buffer.print("=");
            buffer.print("\"");
            buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getDimension())));
            buffer.print("\"");
        }
        if (pageFeedUnit_ != null) {
            buffer.print(" ");
            buffer.print("PageFeedUnit");
            buffer.print("=");
            buffer.print("\"");
            buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getPageFeedUnit())));
            buffer.print("\"");
        }
        if (thickness_ != null) {
            buffer.print(" ");
            buffer.print("Thickness");
            buffer.print("=");
            buffer.print("\"");
            buffer.print(URelaxer.getString(getThickness()));
            buffer.print("\"");
        }
        buffer.print(" ");
        buffer.print("Weight");
        buffer.print("=");
        buffer.print("\"");
        buffer.print(URelaxer.getString(getWeight()));
        buffer.print("\"");
        if (builtIn_ != null) {
            buffer.print(" ");
            buffer.print("Built-in");
            buffer.print("=");
            buffer.print("\"");
            buffer.print(URelaxer.getString(getBuiltIn()));
            buffer.print("\"");
        }
        if (productID_ != null) {
            buffer.print(" ");
            buffer.print("ProductID");
            buffer.print("=");
            buffer.print("\"");
            buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getProductID())));
            buffer.print("\"");
        }
        if (paperCode_ != null) {
            buffer.print(" ");
            buffer.print("PaperCode");
            buffer.print("=");
            buffer.print("\"");
            buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getPaperCode())));
            buffer.print("\"");
        }
        if (grainDirection_ != null) {
            buffer.print(" ");
            buffer.print("GrainDirection");
            buffer.print("=");
            buffer.print("\"");
            buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getGrainDirection())));
            buffer.print("\"");
        }
        buffer.print(">");
        j = printCondition_.size();
        for (i = 0; i < j; i++) {
            r = (RlxPrintCondition)printCondition_.get(i);
            r.makeTextElement(buffer);
        }
        if (reamWeight_ != null) {
            reamWeight_.makeTextElement(buffer);
        }
        if (extraAttribute_ != null) {
            extraAttribute_.makeTextElement(buffer);
        }
        if (invalidArea_ != null) {
            invalidArea_.makeTextElement(buffer);
        }
        buffer.print("</");
        buffer.print("Media");
        buffer.print(">");
    }

    public void makeTextAttribute(StringBuffer buffer) {}

    public void makeTextAttribute(Writer buffer) throws IOException {}

    public void makeTextAttribute(PrintWriter buffer) {}

    /**
     * Each AsString getter formats the current value with URelaxer.getString.
     */
    public String getDescriptiveNameAsString() {
        return URelaxer.getString(getDescriptiveName());
    }

    public String getMediaKindAsString() {
        return URelaxer.getString(getMediaKind());
    }

    public String getMediaUnitAsString() {
        return URelaxer.getString(getMediaUnit());
    }

    public String getIDAsString() {
        return URelaxer.getString(getID());
    }

    public String getCreatedDateTimeAsString() {
        return URelaxer.getString(getCreatedDateTime());
    }

    public String getModifiedDateTimeAsString() {
        return URelaxer.getString(getModifiedDateTime());
    }

    public String getDimensionAsString() {
        return URelaxer.getString(getDimension());
    }

    public String getPageFeedUnitAsString() {
        return URelaxer.getString(getPageFeedUnit());
    }

    /**
     * When no thickness is stored, the value formatted here is NaN, since it comes from
     * getThickness.
     */
    public String getThicknessAsString() {
        return URelaxer.getString(getThickness());
    }

    public String getWeightAsString() {
        return URelaxer.getString(getWeight());
    }

    /**
     * An absent Built-in value is formatted as false.
     */
    public String getBuiltInAsString() {
        return URelaxer.getString(getBuiltIn());
    }

    public String getProductIDAsString() {
        return URelaxer.getString(getProductID());
    }

    public String getPaperCodeAsString() {
        return URelaxer.getString(getPaperCode());
    }

    public String getGrainDirectionAsString() {
        return URelaxer.getString(getGrainDirection());
    }

    public void setDescriptiveNameByString(String src) {
        setDescriptiveName(src);
    }

    public void setMediaKindByString(String src) {
        setMediaKind(src);
    }

    public void setMediaUnitByString(String src) {
        setMediaUnit(src);
    }

    public void setIDByString(String src) {
        setID(src);
    }

    /**
     * Long.parseLong throws NumberFormatException for null or non-numeric text, leaving the
     * timestamp unchanged.
     */
    public void setCreatedDateTimeByString(String src) {
        setCreatedDateTime(Long.parseLong(src));
    }

    public void setModifiedDateTimeByString(String src) {
        setModifiedDateTime(Long.parseLong(src));
    }

    public void setDimensionByString(String src) {
        setDimension(src);
    }

    public void setPageFeedUnitByString(String src) {
        setPageFeedUnit(src);
    }

    /**
     * Double.parseDouble throws NumberFormatException on bad text and NullPointerException on
     * null; on success the thickness becomes present.
     */
    public void setThicknessByString(String src) {
        setThickness(Double.parseDouble(src));
    }

    public void setWeightByString(String src) {
        setWeight(Double.parseDouble(src));
    }

    /**
     * Parsing is lenient: only text equal to true, ignoring case, gives true, and anything else,
     * null included, stores false.
     */
    public void setBuiltInByString(String src) {
        setBuiltIn((new Boolean(src)).booleanValue());
    }

    public void setProductIDByString(String src) {
        setProductID(src);
    }

    public void setPaperCodeByString(String src) {
        setPaperCode(src);
    }

    public void setGrainDirectionByString(String src) {
        setGrainDirection(src);
    }

    /**
     * Returns the XML text; any exception while building it falls back to Object's
     * class-name-and-hash form.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception e) {
        }
        return super.toString();
    }

    /**
     * Tests structure without changing the element. The name must be Media; then the children are
     * consumed from a private stack in the same order init reads them. The element matches only if
     * nothing is left over. Attributes are not checked, so only the element name and the child
     * sequence decide the result. This is stricter than init, which ignores leftover children.
     */
    public static boolean isMatch(Element e) {
        RStack r;
        int rint;
        if (URelaxer.isTargetElement(e, "Media") == false) {
            return false;
        }
        r = new RStack(e);
        rint = 0;
        while ((RlxPrintCondition.isMatchHungry(r) == true)) {
            rint = 1;
        }
        rint = 0;
        if (RlxReamWeight.isMatchHungry(r) == true) {
            rint = 1;
        }
        if (RlxExtraAttribute.isMatchHungry(r) == true) {
            rint = 1;
        }
        if (RlxInvalidArea.isMatchHungry(r) == true) {
            rint = 1;
        }
        // Anything the four child checks did not consume makes the element fail to match.
        if (r.isEmptyElement() == false) {
            return false;
        }
        return true;
    }

    /**
     * Peeks only, so the stack is unchanged whatever the result; a stack with no next element
     * gives false.
     */
    public static boolean isMatch(RStack r) {
        Element e;
        e = r.peekElement();
        if (e == null) {
            return false;
        }
        return isMatch(e);
    }

    /**
     * Pops the element only on a match, which lets a parent's matcher run this check in sequence
     * with the checks for its other children.
     */
    public static boolean isMatchHungry(RStack r) {
        Element e;
        e = r.peekElement();
        if (e == null) {
            return false;
        }
        if (isMatch(e) == true) {
            r.popElement();
            return true;
        }
        return false;
    }
}
