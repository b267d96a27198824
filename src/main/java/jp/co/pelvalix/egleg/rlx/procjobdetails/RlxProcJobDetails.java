/*
 * Turns a ProcJobDetails XML element into an object and back. It has three string attributes,
 * EntryID, Status and an optional Directory, plus an ordered list of zero or more RlxPartDetails.
 * Each file, URI, URL, stream, source or reader input is read into a Document by UJAXP and reduced
 * to its root element. init then reads the attributes and builds one RlxPartDetails per matching
 * child from a shared stack, with each construction popping its own element. makeElement and both
 * makeTextElement overloads write the attributes and then every part in list order, leaving
 * Directory out when it is null, and isMatch validates the same structure without building
 * objects.
 */
package jp.co.pelvalix.egleg.rlx.procjobdetails;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class RlxProcJobDetails implements Serializable {

    /**
     * EntryID and Status start as empty strings with the no-argument constructor and are written
     * on every output.
     */
    private String entryID_;
    private String status_;
    /**
     * Starts null with the no-argument constructor, and null means the Directory attribute is left
     * out of both DOM and text output.
     */
    private String directory_;

    /**
     * Raw list: every read casts entries to RlxPartDetails, so only those may be added, and list
     * order is the order in which children are written out.
     */
    private List partDetails_ = new ArrayList();

    public RlxProcJobDetails() {
      
        entryID_ = "";
        status_ = "";
    }

    /**
     * Goes through setup(RStack), which pops this element from the caller's stack.
     */
    public RlxProcJobDetails(RStack rStack) {
        setup(rStack);
    }

    public RlxProcJobDetails(Document document) {
        setup(document.getDocumentElement());
    }

    public RlxProcJobDetails(Element element) {
        setup(element);
    }

    public RlxProcJobDetails(File file)
      throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }

    public RlxProcJobDetails(String uri)
      throws IOException, SAXException, ParserConfigurationException {
        setup(uri);
    }

    public RlxProcJobDetails(URL url)
      throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    public RlxProcJobDetails(InputStream in)
      throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }

    public RlxProcJobDetails(InputSource source)
      throws IOException, SAXException, ParserConfigurationException {
        setup(source);
    }

    public RlxProcJobDetails(Reader reader)
      throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }

    public void setup(Document document) {
        setup(document.getDocumentElement());
    }

    public void setup(Element element) {
        init(element);
    }

    public void setup(RStack rStack) {
        init(rStack.popElement());
    }

    /**
     * Clearing first makes a repeated setup replace the parts rather than append to them. The loop
     * peeks with isMatch, and each new RlxPartDetails(rStack) pops the element it reads, so every
     * pass advances one child. It stops at the first child that is not a matching PartDetails or
     * when the stack runs out, and any children after that point are not read.
     */
    private void init(Element element) {
        RStack rStack = new RStack(element);
        entryID_ = URelaxer.getAttributePropertyAsString(element, "EntryID");
        status_ = URelaxer.getAttributePropertyAsString(element, "Status");
        directory_ = URelaxer.getAttributePropertyAsString(element, "Directory");
        partDetails_.clear();
        while (RlxPartDetails.isMatch(rStack)) {
            addPartDetails(new RlxPartDetails(rStack));
        }
    }


    /**
     * Handles a Document or any other node as RlxPartDetails.makeElement does; parts are appended
     * to the new element in list order before it is attached to node.
     */
    public void makeElement(Node node) {
        Document document;
        if (node instanceof Document) {
            document = (Document)node;
        } else {
            document = node.getOwnerDocument();
        }

        Element element = document.createElement("ProcJobDetails");
        URelaxer.setAttributePropertyByString(element, "EntryID", entryID_); // 文字列型
        URelaxer.setAttributePropertyByString(element, "Status", status_); // 文字列型
        if (directory_ != null) {
            URelaxer.setAttributePropertyByString(element, "Directory", directory_); // 文字列型
        }

        for (int i = 0, size = partDetails_.size(); i < size; ++i) {
            RlxPartDetails partDetails = (RlxPartDetails)partDetails_.get(i);
            partDetails.makeElement(element);
        }

        node.appendChild(element);
    }

    public void setup(File file)
      throws IOException, SAXException, ParserConfigurationException {
        setup(file.toURL());
    }

    public void setup(String uri)
      throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(uri, 0));
    }

    public void setup(URL url)
      throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(url, 0));
    }

    public void setup(InputStream in)
      throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(in, 0));
    }

    public void setup(InputSource source)
      throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(source, 0));
    }

    public void setup(Reader reader)
      throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 0));
    }

    /**
     * Returns a new Document whose root element is this ProcJobDetails.
     */
    public Document makeDocument()
      throws ParserConfigurationException {
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }


    public final String getEntryID() {
        return entryID_;
    }


    public final void setEntryID(String entryID) {
        entryID_ = entryID;
    }


    public final String getStatus() {
        return status_;
    }


    public final void setStatus(String status) {
        status_ = status;
    }


    public final String getDirectory() {
        return directory_;
    }


    public final void setDirectory(String directory) {
        directory_ = directory;
    }



    /**
     * Returns a new array sized to the list, so changing the array leaves the list alone, though
     * its elements are the same objects held here.
     */
    public final RlxPartDetails[] getPartDetails() {
        RlxPartDetails[] ary = new RlxPartDetails[partDetails_.size()];
        return (RlxPartDetails[])partDetails_.toArray(ary);
    }



    /**
     * Replaces every part with the array's elements, in order; an empty array leaves no parts. A
     * null array throws NullPointerException after the list has already been cleared.
     */
    public final void setPartDetails(RlxPartDetails[] ary) {
        partDetails_.clear();
        for (int i = 0, length = ary.length; i < length; ++i) {
            addPartDetails(ary[i]);
        }
    }



    /**
     * Replaces all parts with this single one, so the count becomes 1.
     */
    public final void setPartDetails(RlxPartDetails obj) {
        partDetails_.clear();
        addPartDetails(obj);
    }



    public final void addPartDetails(RlxPartDetails obj) {
        partDetails_.add(obj);
    }



    public final void addPartDetails(RlxPartDetails[] ary) {
        for (int i = 0, length = ary.length; i < length; i++) {
            addPartDetails(ary[i]);
        }
    }



    public final int getPartDetailsCount() {
        return partDetails_.size();
    }



    /**
     * The index methods follow List rules: get, set and remove take 0 to count-1, and add also
     * takes count; any other index throws IndexOutOfBoundsException.
     */
    public final RlxPartDetails getPartDetails(int index) {
        return (RlxPartDetails)partDetails_.get(index);
    }


    public final void setPartDetails(int index, RlxPartDetails obj) {
        partDetails_.set(index, obj);
    }



    /**
     * Inserts before the part now at index and shifts the later ones; an index equal to the count
     * appends.
     */
    public final void addPartDetails(int index, RlxPartDetails obj) {
        partDetails_.add(index, obj);
    }



    public final void removePartDetails(int index) {
        partDetails_.remove(index);
    }



    /**
     * RlxPartDetails does not override equals, so this removes the first entry that is this very
     * object and does nothing if it is absent.
     */
    public final void removePartDetails(RlxPartDetails obj) {
        partDetails_.remove(obj);
    }



    public final void clearPartDetails() {
        partDetails_.clear();
    }


    public String makeTextDocument() {
        StringBuffer sb = new StringBuffer();
        makeTextElement(sb);
        return new String(sb);
    }

    public void makeTextElement(StringBuffer sb) {
        sb.append("<ProcJobDetails");
        // String attributes go through URelaxer.escapeAttrQuot before being placed between the
        // double quotes; Directory is written only when it is non-null.
        sb.append(" EntryID=\""); sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getEntryID()))); sb.append("\""); // 文字列型
        sb.append(" Status=\""); sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus()))); sb.append("\""); // 文字列型
        if (directory_ != null) {
            sb.append(" Directory=\""); sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getDirectory()))); sb.append("\""); // 文字列型
        }
        sb.append(">");
        for (int i = 0, size = partDetails_.size(); i < size; ++i) {
            RlxPartDetails partDetails = (RlxPartDetails)partDetails_.get(i);
            partDetails.makeTextElement(sb);
        }
        sb.append("</ProcJobDetails>");
    }

    /**
     * Produces the same text as the StringBuffer overload but writes it to the writer, so the two
     * must be kept in step.
     */
    public void makeTextElement(PrintWriter writer) {
        writer.print("<ProcJobDetails");
        writer.print(" EntryID=\""); writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getEntryID()))); writer.print("\""); // 文字列型
        writer.print(" Status=\""); writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus()))); writer.print("\""); // 文字列型
        if (directory_ != null) {
            writer.print(" Directory=\""); writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getDirectory()))); writer.print("\""); // 文字列型
        }
        writer.print(">");
        for (int i = 0, size = partDetails_.size(); i < size; ++i) {
            RlxPartDetails partDetails = (RlxPartDetails)partDetails_.get(i);
            partDetails.makeTextElement(writer);
        }
        writer.print("</ProcJobDetails>");
    }

    /**
     * Writes nothing; the attributes are written inside makeTextElement instead.
     */
    public void makeTextAttribute(StringBuffer sb) {
    }

    public void makeTextAttribute(PrintWriter writer) {
    }


    public String getEntryIDAsString() {
        return URelaxer.getString(getEntryID());
    }
    public String getStatusAsString() {
        return URelaxer.getString(getStatus());
    }
    public String getDirectoryAsString() {
        return URelaxer.getString(getDirectory());
    }

    public void setEntryIDByString(String entryID) { // 文字列型
        setEntryID(entryID);
    }
    public void setStatusByString(String status) { // 文字列型
        setStatus(status);
    }
    public void setDirectoryByString(String directory) { // 文字列型
        setDirectory(directory);
    }
        /**
         * Reads the whole document at the URI into one part and makes it the only part, dropping
         * all earlier ones, whereas addPartDetailsByString appends it to them.
         */
        public void setPartDetailsByString(String uri)
      throws IOException, SAXException, ParserConfigurationException {
        setPartDetails(new RlxPartDetails(uri));
    }
    public void addPartDetailsByString(String uri)
      throws IOException, SAXException, ParserConfigurationException {
        addPartDetails(new RlxPartDetails(uri));
    }

    /**
     * Any exception from building the text, such as one from a part whose children are null, is
     * swallowed, and Object's default string is returned.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception e) {
        }
        return super.toString();
    }

    /**
     * Attributes are not examined. After the name check, PartDetails children are consumed one by
     * one until one fails to match, and the element matches only if nothing is left. So zero parts
     * match, but two parts followed by a child that is not a matching PartDetails do not.
     */
    public static boolean isMatch(Element element) {

        if (! URelaxer.isTargetElement(element, "ProcJobDetails")) {
            return false;
        }

        RStack rStack = new RStack(element);

        while (RlxPartDetails.isMatchHungry(rStack)) ;
        if (! rStack.isEmptyElement()) {
            return false;
        }
        return true;
    }

    /**
     * Only peeks, leaving the caller's stack as it was; an exhausted stack gives false.
     */
    public static boolean isMatch(RStack rStack) {

        Element element = rStack.peekElement();
        if (element == null) {
            return false;
        }

        return isMatch(element);
    }

    /**
     * Pops the element only on a match, so the caller moves on to the next sibling; on a failure
     * or an empty stack, nothing is popped.
     */
    public static boolean isMatchHungry(RStack rStack) {

        Element element = rStack.peekElement();
        if (element == null) {
            return false;
        }

        if (isMatch(element)) {
            rStack.popElement();
            return true;
        }
        return false;
    }
}
