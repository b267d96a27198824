package jp.co.pelvalix.egleg.rlx.eventlog;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Represents the definition of HandlingOption element. 
 */
public class RlxHandlingOption implements Serializable, Cloneable {

    /**
     * A primitive int, so it has no "absent" state. It is 0 until set and is always written out.
     */
    private int chosen_;
    /**
     * A Long so that absence can be recorded. Null means no ChosenDate attribute is written.
     */
    private Long chosenDate_;
    /**
     * A list of RlxOption children in document order.
     */
    private List option_ = new ArrayList();

    /**
     * Default constructor.
     */
    public RlxHandlingOption() {
    }

    /**
     * Copy constructor.
     * @param src source instance
     */
    public RlxHandlingOption(final RlxHandlingOption src) {
        // Deep copy: Option children are cloned.
        setup(src);
    }

    /**
     * Constructor from RStack.
     * @param src source RStack
     */
    public RlxHandlingOption(final RStack src) {
        // Consumes one element from the stack.
        setup(src);
    }

    /**
     * Constructor from XML document.
     * @param src source XML document
     */
    public RlxHandlingOption(final org.w3c.dom.Document src) {
        setup(src.getDocumentElement());
    }

    /**
     * Constructor from XML element.
     * @param src source XML element
     */
    public RlxHandlingOption(final org.w3c.dom.Element src) {
        setup(src);
    }

    /**
     * Careful: 
     * For security reason, do NOT read XML document from XML file 
     * specified by user input; use InputStream constructor instead.
     */
    public RlxHandlingOption(final File src)
         throws IOException,SAXException,ParserConfigurationException {
        setup(src);
    }

    /**
     * Constructor from XML file.
     * Careful: 
     * For security reason, do NOT read XML document from XML file 
     * specified by user input; use InputStream constructor instead.
     */
    public RlxHandlingOption(final String src)
         throws IOException,SAXException,ParserConfigurationException {
        setup(src);
    }

    /**
     * Constructor from XML file.
     * Careful: 
     * For security reason, do NOT read XML document from XML file 
     * specified by user input; use InputStream constructor instead.
     */
    public RlxHandlingOption(final java.net.URL src)
         throws IOException,SAXException,ParserConfigurationException {
        setup(src);
    }

    /**
     * Constructor from InputStream.
     */
    public RlxHandlingOption(final java.io.InputStream src)
         throws IOException,SAXException,ParserConfigurationException {
        setup(src);
    }

    /**
     * Constructor from InputSource.
     * @param src source InputSource
     */
    public RlxHandlingOption(final org.xml.sax.InputSource src)
         throws IOException,SAXException,ParserConfigurationException {
        setup(src);
    }

    /**
     * Constructor from Reader.
     * @param src source Reader
     */
    public RlxHandlingOption(final Reader src)
         throws IOException,SAXException,ParserConfigurationException {
        setup(src);
    }

    /**
     * Copy the values of another instance.
     * @param src source instance
     */
    public void setup(final RlxHandlingOption src) {
        setChosen(src.getChosen());
        // Copies through the Long overload, so an absent date stays null instead of becoming -1.
        setChosenDate(src.getChosenDateAsLong());
        int i;
        int len;
        option_.clear();
        // Each Option is cloned, so the two instances do not share children.
        for (i = 0, len = src.option_.size(); i < len; i++)
            addOption((RlxOption)src.getOption(i).clone());
    }

    /**
     * @param src source Document
     */
    public void setup(final org.w3c.dom.Document src) {
        setup(src.getDocumentElement());
    }

    /**
     * @param src source Element
     */
    public void setup(final org.w3c.dom.Element src) {
        init(src);
    }

    /**
     * @param src source RStack
     */
    public void setup(final RStack src) {
        // Pops this element from the caller's stack.
        init(src.popElement());
    }

    /**
     * init from Element
     * @param src source Element
     */
    private void init(final org.w3c.dom.Element src) {
        // A private stack over this element's children.
        RStack msrc = new RStack(src);
        // Chosen is read as an int. What happens when the attribute is missing or not numeric
        // depends on URelaxer.
        chosen_ = URelaxer.getAttributePropertyAsInt(src, "Chosen");
        // Read as an object, so a missing ChosenDate can stay null.
        chosenDate_ = URelaxer.getAttributePropertyAsLongObject(src, "ChosenDate");
        option_.clear();

        // Collects Option children until the first child that is not one. Zero options is accepted
        // here, even though isMatch requires at least one.
        while (true) {
            if (RlxOption.isMatch(msrc)) {
                addOption(new RlxOption(msrc));
            }
            else {
                // Any children after the first non-Option child are ignored without an error.
                return;
            }
        }
    }

    /**
     * Duplicate.
     */
    public Object clone() {
        // Deep copy through the copy constructor.
        return (Object)new RlxHandlingOption(this);
    }

    /**
     * Make Element.
     * Overwrite this method if necessary.
     * @param target XML target document
     */
    public void makeElement(final org.w3c.dom.Node target) {
        Document doc;
        if (target instanceof Document) doc = (Document)target;
        else doc = target.getOwnerDocument();
        Element e = doc.createElement("HandlingOption");
        // Always written, including the default value 0.
        URelaxer.setAttributePropertyByInt(e, "Chosen", chosen_);
        // ChosenDate is left out when it is null.
        if (chosenDate_ != null)
            URelaxer.setAttributePropertyByLong(e, "ChosenDate", chosenDate_);

        int i;
        int len;
        // Options are written as nested elements in list order.
        for (i = 0, len = option_.size(); i < len; i++)
            ((RlxOption)option_.get(i)).makeElement(e);

        target.appendChild(e);
    }

    /**
     * Parse the specified File.
     * Careful: 
     * For security reason, do NOT read XML document from XML file 
     * specified by user input; use InputStream constructor instead.
     * @param src source File
     */
    public void setup(final java.io.File src)
         throws IOException,SAXException,ParserConfigurationException {
        // File.toURL does not escape characters such as spaces in the path.
        setup(src.toURL());
    }

    /**
     * Parse the XML file
     * Careful: 
     * For security reason, do NOT read XML document from XML file 
     * specified by user input; use InputStream constructor instead.
     * @param src source XML file path
     */
    public void setup(final String src)
         throws IOException,SAXException,ParserConfigurationException {
        setup(UJAXP.getDocument(src,0));
    }

    /**
     * Parse the XML file
     * Careful: 
     * For security reason, do NOT read XML document from XML file 
     * specified by user input; use InputStream constructor instead.
     * @param src source XML file URL
     */
    public void setup(final java.net.URL src)
         throws IOException,SAXException,ParserConfigurationException {
        setup(UJAXP.getDocument(src,0));
    }

    /**
     * Parse the specified InputStream.
     * @param src source stream
     */
    public void setup(final java.io.InputStream src)
         throws IOException,SAXException,ParserConfigurationException {
        setup(UJAXP.getDocument(src,0));
    }

    /**
     * Parse the specified InputSource.
     * @param src source InputSource
     */
    public void setup(final org.xml.sax.InputSource src)
         throws IOException,SAXException,ParserConfigurationException {
        setup(UJAXP.getDocument(src,0));
    }

    /**
     * Parse the specified Reader.
     * @param src source Reader
     */
    public void setup(final java.io.Reader src)
         throws IOException,SAXException,ParserConfigurationException {
        setup(UJAXP.getDocument(src,0));
    }

    /**
     * Make Document.
     */
    public org.w3c.dom.Document makeDocument() throws ParserConfigurationException {
        // Builds a new document with this element as its root.
        Document target = UJAXP.makeDocument();
        makeElement(target);
        return target;
    }

    
    /**
     * Get "Chosen" property.
     */
    public final int getChosen() { return chosen_; }
    /**
     * Set "Chosen" property.
     * @param newValue new value
     */
    public final void setChosen(final int newValue) { chosen_ = newValue; }
    
    /**
     * Get "ChosenDate" property.
     */
    public long getChosenDate() { 
        // Returns -1 when the date is absent, so -1 cannot be told apart from a stored value of
        // -1. Use checkChosenDate to be sure.
        if (chosenDate_ == null) return (long)-1;
        return chosenDate_.longValue(); 
    }
    /**
     * Get "ChosenDate" property.
     * @param defaultValue default value
     */
    public long getChosenDate(final long defaultValue) { 
        // Returns the caller's fallback when the date is absent.
        if (chosenDate_ == null) return defaultValue;
        return chosenDate_.longValue(); 
    }
    /**
     * Get "ChosenDate" property.
     */
    public Long getChosenDateAsLong() { return chosenDate_; }
    /**
     * Check for existence of "ChosenDate" property.
     */
    public boolean checkChosenDate() { return chosenDate_ != null; }
    /**
     * Set "ChosenDate" property.
     * @param newValue new value
     */
    public void setChosenDate(final long newValue) { chosenDate_ = new Long(newValue); }
    /**
     * Set "ChosenDate" property.
     * @param newValue new value
     */
    public void setChosenDate(final Long newValue) { chosenDate_ = newValue; }
    
    /**
     * Get "Option" property.
     */
    public final RlxOption[] getOption() {
        // Returns a new array, but the RlxOption objects in it are shared with this instance.
        RlxOption[] array = new RlxOption[option_.size()];
        array = (RlxOption[])option_.toArray(array);
        return array;
    }
    /**
     * Set "Option" property.
     * @param newValue new value
     */
    public final void setOption(final RlxOption[] newValue) {
         // Clears first. A null array throws NullPointerException after the list has already been
         // emptied.
         option_.clear();
         int i;
         for (i = 0; i < newValue.length; i++) addOption(newValue[i]);
    }
    /**
     * Set "Option" property.
     * @param newValue new value
     */
    public final void setOption(final RlxOption newValue) {
         option_.clear();
         addOption(newValue);
    }
    /**
     * Add A "Option" property to given ArrayList.
     * @param newValue new value
     */
    public final void addOption(final RlxOption newValue) {
        // No null or duplicate check is made.
        option_.add(newValue);
    }
    /**
     * Add "Option" properties to given ArrayList.
     * @param newValue new value
     */
    public final void addOption(final RlxOption[] newValue) {
        int i;
        for (i = 0; i < newValue.length; i++) addOption(newValue[i]);
    }
    /**
     * Get size of "Option" property.
     */
    public final int sizeOption() {
        return option_.size();
    }
    /**
     * Get "Option" property at the given position.
     */
    public final RlxOption getOption(final int i) { return (RlxOption)option_.get(i); }
    /**
     * Set "Option" property.
     * @param newValue new value
     * @param i position
     */
    public final void setOption(final int i , final RlxOption newValue) {
        // An index outside 0..size-1 throws IndexOutOfBoundsException.
        option_.set(i, newValue);
    }
    /**
     * Add "Option" property.
     * @param newValue new value
     * @param i position
     */
    public final void addOption(final int i , final RlxOption newValue) {
        // The index may be from 0 to size inclusive.
        option_.add(i, newValue);
    }
    /**
     * Remove "Option" property.
     * @param i position
     */
    public final void removeOption(final int i) {
        option_.remove(i);
    }
    /**
     * Remove "Option" property.
     * @param object object to remove
     */
    public final void removeOption(final RlxOption object) {
        // Removes only the first entry that is equal to the object.
        option_.remove(object);
    }
    /**
     * Clear all "Option" property.
     */
    public final void clearOption() {
        option_.clear();
    }


    /**
     * Convert to text.
     * Overwrite this method if necessary.
     */
    public String makeTextDocument() {
        StringBuffer sb = new StringBuffer();
        makeTextElement(sb);
        return new String(sb);
    }

    /**
     * Convert property values to text.
     * Overwrite this method if necessary.
     * @param sb output string
     */
    public void makeTextElement(final StringBuffer sb) {
        // The three makeTextElement overloads produce the same text. Keep them in step.
        sb.append("<HandlingOption");
        // Chosen is always written. Numbers need no escaping.
        sb.append(" Chosen=\""); sb.append(URelaxer.getString(getChosen())); sb.append("\"");
        if (chosenDate_ != null) {
            // getChosenDate is safe here because the null check comes first. Without that check,
            // -1 would be written.
            sb.append(" ChosenDate=\""); sb.append(URelaxer.getString(getChosenDate())); sb.append("\"");
        }
        int i;
        int len;
        // Unlike EventSource, the children add no attributes to this start tag, so the tag is
        // closed at once.
        sb.append(">");
        for (i = 0, len = option_.size(); i < len; i++)
            ((RlxOption)option_.get(i)).makeTextElement(sb);
        sb.append("</HandlingOption>");
    }


    /**
     * Convert to text.
     * Overwrite this method if necessary.
     * @param iwriter Writer
     * @throws IOException IOException
     */
    public void makeTextElement(final java.io.Writer iwriter) throws IOException {
        // An IOException may leave a partial element already written.
        iwriter.write("<HandlingOption");
        iwriter.write(" Chosen=\""); iwriter.write(URelaxer.getString(getChosen())); iwriter.write("\"");
        if (chosenDate_ != null) {
            iwriter.write(" ChosenDate=\""); iwriter.write(URelaxer.getString(getChosenDate())); iwriter.write("\"");
        }
        int i;
        int len;
        iwriter.write(">");
        for (i = 0, len = option_.size(); i < len; i++)
            ((RlxOption)option_.get(i)).makeTextElement(iwriter);
        iwriter.write("</HandlingOption>");
    }

    /**
     * Convert to text.
     * Overwrite this method if necessary.
     * @param writer PrintWriter
     */
    public void makeTextElement(final java.io.PrintWriter writer) {
        // PrintWriter reports errors through checkError rather than by throwing.
        writer.print("<HandlingOption");
        writer.print(" Chosen=\""); writer.print(URelaxer.getString(getChosen())); writer.print("\"");
        if (chosenDate_ != null) {
            writer.print(" ChosenDate=\""); writer.print(URelaxer.getString(getChosenDate())); writer.print("\"");
        }
        int i;
        int len;
        writer.print(">");
        for (i = 0, len = option_.size(); i < len; i++)
            ((RlxOption)option_.get(i)).makeTextElement(writer);
        writer.print("</HandlingOption>");
    }

    /**
     * Convert attribute values to text.
     * Overwrite this method if necessary.
     * @param sb output string
     */
    public void makeTextAttribute(final StringBuffer sb) {
    }


    /**
     * Convert attribute values to text.
     * Overwrite this method if necessary.
     * @param iwriter Writer
     * @throws IOException IOException
     */
    public void makeTextAttribute(final java.io.Writer iwriter) throws IOException {
    }

    /**
     * Convert attribute values to text.
     * Overwrite this method if necessary.
     * @param writer PrintWriter
     */
    public void makeTextAttribute(final java.io.PrintWriter writer) {
    }


    /**
     * Get "Chosen" property as String.
     */
    public String getChosenAsString() { return URelaxer.getString(getChosen()); }

    /**
     * Get "ChosenDate" property as String.
     */
    public String getChosenDateAsString() { return URelaxer.getString(getChosenDate()); }

    /**
     * Set "Chosen" property by String.
     * @param newValue new value
     */
    public void setChosenByString(final String newValue) {
        // Integer.parseInt throws NumberFormatException for null, empty or non-numeric text, or
        // for values outside int range. Chosen is left unchanged in that case.
        setChosen(Integer.parseInt(newValue));
    }

    /**
     * Set "ChosenDate" property by String.
     * @param newValue new value
     */
    public void setChosenDateByString(final String newValue) {
        // Long.parseLong throws NumberFormatException on bad input, and the date is left
        // unchanged. For example, "1700000000000" is stored as that long.
        setChosenDate(Long.parseLong(newValue));
    }

    /**
     * Convert to text.
     */
    public String toString() {
        // Falls back to Object.toString if building the text fails.
        try { return makeTextDocument(); } catch  (Exception e) { return super.toString(); }
    }

    /**
     * Requires the name HandlingOption and at least one Option child, with nothing else among the
     * children.
     */
    public static boolean isMatch(org.w3c.dom.Element src) {
        if (!URelaxer.isTargetElement(src, "HandlingOption")) return false;
        RStack msrc = new RStack(src);

        // The first Option is mandatory. An element with no children, or whose first child is not
        // an Option, does not match.
        if (!RlxOption.isMatchHungry(msrc)) return false;

        while (RlxOption.isMatchHungry(msrc)) ;

        // Any child that is not an Option makes the match fail.
        if (!msrc.isEmptyElement()) return false;
        return true;
    }

    public static boolean isMatch(final RStack msrc) {

        // Only peeks; the stack is not changed.
        org.w3c.dom.Element src = msrc.peekElement();
        if (src == null) return false; 
        return isMatch(src);
    }

    /**
     * Pops the next element from the stack if it matches.
     */
    public static boolean isMatchHungry(final RStack msrc) {

        org.w3c.dom.Element src = msrc.peekElement();
        if (src == null) return false; 
        // Pops only on success, so the caller can try another alternative against the same
        // element.
        if (isMatch(src)) {
            msrc.popElement();
            return true;
        }
        return false;
    }
}
