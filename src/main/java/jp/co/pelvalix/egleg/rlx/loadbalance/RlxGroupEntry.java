/*
 * Models a GroupEntry XML element: two string attributes (DescriptiveName and ID) plus an ordered
 * list of RlxMember child elements. init reads the attributes and then builds members from the
 * element's own RStack for as long as RlxMember.isMatch accepts the next child. makeElement and
 * the makeTextElement overloads write the attributes and then let each member write itself, in
 * list order, inside the GroupEntry element. Copying through the copy constructor or clone adds
 * each member as the result of its clone() call. The isMatch predicates consume leading Member
 * children and accept the element only if nothing is left on the stack.
 */
package jp.co.pelvalix.egleg.rlx.loadbalance;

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

@SuppressWarnings("all")
public class RlxGroupEntry implements Serializable, Cloneable {

    /*
      attribute
     */

    // DescriptiveName
    private String descriptiveName_;

    // ID
    private String ID_;

    // member element
    private List member_ = new ArrayList();


    /*
      constructor
     */

    public RlxGroupEntry() {
        // A new entry has empty-string attributes, which are still written out, and an empty
        // member list.
        descriptiveName_ = "";
        ID_ = "";
    }

    /**
     * The copy holds each member as returned by its clone(), not the source's member references,
     * so editing the copy's list does not touch the source's list.
     */
    public RlxGroupEntry(RlxGroupEntry obj) {
        setup(obj);
    }

    /**
     * Pops its element from the caller's stack through setup(RStack), advancing that stack by one
     * element.
     */
    public RlxGroupEntry(RStack parent) {
        setup(parent);
    }

    public RlxGroupEntry(Document doc) {
        setup(doc.getDocumentElement());
    }

    public RlxGroupEntry(Element element) {
        setup(element);
    }

    public RlxGroupEntry(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }

    public RlxGroupEntry(String systemId) throws IOException, SAXException, ParserConfigurationException {
        setup(systemId);
    }

    public RlxGroupEntry(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    public RlxGroupEntry(InputStream is) throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }

    public RlxGroupEntry(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }

    public RlxGroupEntry(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }



    /*
      setup
     */

    public void setup(RlxGroupEntry obj) {
        setDescriptiveName(obj.getDescriptiveName());
        setID(obj.getID());
        // The list is cleared first, so setup on an existing entry replaces its members rather
        // than appending to them.
        member_.clear();
        for (int i = 0, imax = obj.member_.size(); i < imax; ++i) {
            addMember((RlxMember) obj.getMember( i).clone());
        }
    }

    public void setup(Document doc) {
        setup(doc.getDocumentElement());
    }

    public void setup(Element element) {
        init(element);
    }

    public void setup(RStack parent) {
        init(parent.popElement());
    }

    private void init(Element startElement) {
        // This stack runs over the children of startElement; the member loop below reads children
        // from it in document order.
        RStack estack = new RStack( startElement);

        Element targetElement = startElement;

        // DescriptiveName
        descriptiveName_ = URelaxer.getAttributePropertyAsString( targetElement, "DescriptiveName");

        // ID
        ID_ = URelaxer.getAttributePropertyAsString( targetElement, "ID");

        // member element
        {
            // Clearing here means re-running setup on an object drops any members read earlier.
            member_.clear();
        }
        // member element
        while (RlxMember.isMatch(estack)) {
            // RlxMember.isMatch only peeks, so the loop relies on each new RlxMember(estack)
            // taking its element off the stack. The loop stops at the first child that does not
            // match, and init ignores any children after that point.
            addMember(new RlxMember(estack));
        }

    }

    @Override
    public Object clone() {
        return new RlxGroupEntry(this);
    }


    /*
      to element
     */

    public void makeElement(Node parent) {
        Document doc;
        if ( parent instanceof Document) {
            doc = (Document) parent;
        } else {
            doc = parent.getOwnerDocument();
        }
        // Member children are appended to this element in list order before the element itself is
        // attached to parent.
        Element targetElement = doc.createElement("GroupEntry");


        // DescriptiveName
        if ( descriptiveName_ != null) {
            URelaxer.setAttributePropertyByString( targetElement, "DescriptiveName", descriptiveName_);
        }

        // ID
        if ( ID_ != null) {
            URelaxer.setAttributePropertyByString( targetElement, "ID", ID_);
        }

        // member element
        for (int i = 0, imax = member_.size(); i < imax; ++i) {
            ((RlxMember) member_.get(i)).makeElement(targetElement);
        }

        // The element is attached only once its attributes and all member children are in place.
        parent.appendChild(targetElement);
    }



    /*
      setup from InputSource
     */

    public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file.toURL());
    }

    public void setup(String systemId) throws IOException, SAXException, ParserConfigurationException {
        Document doc = UJAXP.getDocument(systemId, 0);
        setup(doc);
    }

    public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
        Document doc = UJAXP.getDocument(url, 0);
        setup(doc);
    }

    public void setup(InputStream is) throws IOException, SAXException, ParserConfigurationException {
        Document doc = UJAXP.getDocument(is, 0);
        setup(doc);
    }

    public void setup(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        Document doc = UJAXP.getDocument(is, 0);
        setup(doc);
    }

    public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        Document doc = UJAXP.getDocument(reader, 0);
        setup(doc);
    }



    /*
      document builder
     */

    public Document makeDocument() throws ParserConfigurationException {
        Document doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }



    /*
      getter / setter
     */

    public final String getDescriptiveName() { return descriptiveName_; }
    public final void setDescriptiveName( String DescriptiveName) { descriptiveName_ = DescriptiveName; }

    public final String getID() { return ID_; }
    public final void setID( String ID) { ID_ = ID; }


    /**
     * Each call returns a new array that is exactly the list's size, so ArrayList.toArray fills
     * that array and returns it; the member objects in it are the live ones, not copies.
     */
    public final RlxMember[] getMember() {
        RlxMember[] member = new RlxMember[member_.size()];
        return (RlxMember[]) member_.toArray( member);
    }

    /**
     * The list is cleared before the array is read, so a null array throws only after the existing
     * members have been removed.
     */
    public final void setMember( RlxMember[] member) {
        member_.clear();
        for (int i = 0; i < member.length ; ++i) {
            addMember( member[i]);
        }
    }

    /**
     * Afterwards the list holds exactly the one given member.
     */
    public final void setMember( RlxMember member) {
        member_.clear();
        addMember( member);
    }

    public final void addMember( RlxMember member) {
        member_.add( member);
    }

    public final void addMember( RlxMember[] member) {
        for (int i = 0; i < member.length; ++i) {
            addMember( member[i]);
        }
    }

    public final int sizeMember() {
        return member_.size();
    }

    /**
     * An index outside 0 to sizeMember()-1 throws IndexOutOfBoundsException from the ArrayList.
     */
    public final RlxMember getMember( int index) {
        return (RlxMember) member_.get( index);
    }

    public final void setMember( int index, RlxMember member) {
        member_.set( index, member);
    }

    /**
     * Inserting shifts the member at index and all later members one place toward the end; index
     * may equal sizeMember() to append.
     */
    public final void addMember( int index, RlxMember member) {
        member_.add( index, member);
    }

    public final void removeMember( int index) {
        member_.remove( index);
    }

    /**
     * Removes only the first member for which equals is true; if none matches, the list is
     * unchanged.
     */
    public final void removeMember( RlxMember member) {
        member_.remove( member);
    }

    public final void clearMember() {
        member_.clear();
    }


    /*
      Text Document
     */

    public String makeTextDocument() {
        // Produces markup only, with no XML declaration; an entry with both attributes null and no
        // members gives <GroupEntry></GroupEntry>.
        StringBuffer sb = new StringBuffer();
        makeTextElement(sb);
        return new String( sb);
    }

    public void makeTextElement(StringBuffer sb) {
        sb.append("<GroupEntry");

        // DescriptiveName
        if (descriptiveName_ != null) {
            sb.append(" DescriptiveName=\"").append(URelaxer.escapeAttrQuot(URelaxer.getString(getDescriptiveName()))).append("\"");
        }

        // ID
        if (ID_ != null) {
            sb.append(" ID=\"").append(URelaxer.escapeAttrQuot(URelaxer.getString(getID()))).append("\"");
        }

        // Member markup goes between the start and end tags, written by each RlxMember's own
        // makeTextElement in list order.
        sb.append(">");

        // member element
        int size = member_.size();
        for (int i = 0; i < size; ++i) {
            ((RlxMember) member_.get(i)).makeTextElement(sb);
        }

        sb.append("</GroupEntry>");
    }

    /**
     * This writes the same markup as the StringBuffer version; an IOException from this writer or
     * from a member stops the output partway through.
     */
    public void makeTextElement(Writer writer) throws IOException {
        writer.write("<GroupEntry");

        // DescriptiveName
        if (descriptiveName_ != null) {
            writer.write(" DescriptiveName=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getDescriptiveName())));
            writer.write("\"");
        }

        // ID
        if (ID_ != null) {
            writer.write(" ID=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
            writer.write("\"");
        }

        writer.write(">");

        // member element
        int member_size = member_.size();
        for (int i = 0; i < member_size; ++i) {
            ((RlxMember) member_.get(i)).makeTextElement(writer);
        }

        writer.write("</GroupEntry>");
    }

    /**
     * PrintWriter reports errors only through checkError, so this overload declares no exception.
     */
    public void makeTextElement(PrintWriter writer)  {
        writer.print("<GroupEntry");

        // DescriptiveName
        if (descriptiveName_ != null) {
            writer.print(" DescriptiveName=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getDescriptiveName())));
            writer.print("\"");
        }

        // ID
        if (ID_ != null) {
            writer.print(" ID=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
            writer.print("\"");
        }

        writer.print(">");

        // member element
        int member_size = member_.size();
        for (int i = 0; i < member_size; ++i) {
            ((RlxMember) member_.get(i)).makeTextElement(writer);
        }

        writer.print("</GroupEntry>");
    }


    /**
     * Appends nothing; the attributes are written inside makeTextElement itself.
     */
    public void makeTextAttribute(StringBuffer sb) {
    }

    public void makeTextAttribute(Writer writer) throws IOException {
    }

    public void makeTextAttribute(PrintWriter writer) {
    }




    /*
      getter / setter by string
     */

    public String getDescriptiveNameAsString() { return URelaxer.getString(getDescriptiveName()); }
    public String getIDAsString() { return URelaxer.getString(getID()); }

    /**
     * Both ByString setters store the string unchanged, like the plain setters.
     */
    public void setDescriptiveNameByString( String DescriptiveName) { setDescriptiveName( DescriptiveName); }
    public void setIDByString( String ID) { setID( ID); }




    /*
      toString
     */

    @Override
    public String toString() {
        // Any exception from building the text, including one from a member, is swallowed, and
        // Object's default identity string is returned instead.
        try {
            return makeTextDocument();
        } catch (Exception e) {
        }
        return super.toString();
    }



    /*
      PREDICATE
     */

    public static boolean isMatch(Element e) {
        if (! URelaxer.isTargetElement( e, "GroupEntry")) { return false; }

        // isMatchHungry pops each leading Member child, and the element matches only if the stack
        // is then empty. So children Member, Member give true, a GroupEntry with no children also
        // gives true, and Member followed by any other element stops the loop with something left
        // on the stack, giving false.
        RStack estack = new RStack( e);
        int memberCount = 0;

        // element member
        while (RlxMember.isMatchHungry( estack)) { ++memberCount; }

        // Statement into an empty element.
        if (! estack.isEmptyElement()) { return false; }

        return true;
    }

    public static boolean isMatch(RStack estack) {

        // peekElement does not consume, so a caller can test the next element here without
        // changing its stack.
        Element targetElement = estack.peekElement();

        // Element Not Found
        if (targetElement == null) { return false; }

        return isMatch( targetElement);
    }

    public static boolean isMatchHungry(RStack estack) {

        Element targetElement = estack.peekElement();

        // Element Not Found
        if (targetElement == null) { return false; }

        if (isMatch( targetElement)) {
            // The element is popped only after a full match, so a failed check leaves the caller's
            // stack untouched.
            estack.popElement();
            return true;
        }

        return false;
    }


}
