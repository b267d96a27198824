/*
 * Represents a JDF Person element by its four string attributes, FamilyName, FirstName, JobTitle
 * and ComChannel, and converts between that object, a DOM tree and markup text. Every parsing
 * entry point turns its source into a DOM document and ends in init. init copies the attributes
 * into the fields and stores the element's namespace declarations in rNSContext_. The serializers
 * read the same fields and context: makeElement appends a DOM element, and the makeTextElement
 * overloads emit text to a buffer, writer or print writer. Static isMatch and isMatchHungry let a
 * parser decide from an RStack whether the next element is a Person before binding it.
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

public class Person implements Serializable, Cloneable, IRNSContainer, IRNode {

    /**
     * Holds namespace state between parsing and output: declarations found by init are what
     * makeElement and the text writers later use for prefixes. Because the initializer binds it to
     * this instance, copies and clones never inherit the source's context.
     */
    private RNSContext rNSContext_ =
        new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
    /**
     * Each attribute is kept verbatim as text; a null value is treated as absent and left out of
     * both DOM and text output.
     */
    private String familyName_;
    private String firstName_;
    private String jobTitle_;
    private String comChannel_;

    public Person() {
    }

    public Person(final Person srcNode) {
        setup(srcNode);
    }

    public Person(final RStack rStack) {
        setup(rStack);
    }

    public Person(final Document document) {
        setup(document.getDocumentElement());
    }

    public Person(final Element element) {
        setup(element);
    }

    public Person(final File file)
    throws IOException, SAXException, ParserConfigurationException {
        // Delegates to setup(File), so a missing file or malformed XML surfaces as the declared
        // exceptions and no object is made.
        setup(file);
    }

    public Person(final String url)
    throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    public Person(final URL url)
    throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    public Person(final InputStream istream)
    throws IOException, SAXException, ParserConfigurationException {
        setup(istream);
    }

    public Person(final InputSource isource)
    throws IOException, SAXException, ParserConfigurationException {
        setup(isource);
    }

    public Person(final Reader rd)
    throws IOException, SAXException, ParserConfigurationException {
        setup(rd);
    }

    public void setup(final Person srcNode) {
        // Only the four attribute strings are copied, and by reference, which is fine for
        // immutable strings; this object's own namespace context and parent link are untouched.
        setFamilyName(srcNode.getFamilyName());
        setFirstName(srcNode.getFirstName());
        setJobTitle(srcNode.getJobTitle());
        setComChannel(srcNode.getComChannel());
    }

    public void setup(final Document document) {
        setup(document.getDocumentElement());
    }

    public void setup(final Element element) {
        // No name or namespace check happens here; use isMatch first to confirm the element really
        // is a Person.
        init(element);
    }

    public void setup(final RStack rStack) {
        // Consumes one element from the caller's RStack, so the same stack can then be handed to
        // whatever parser reads the following sibling.
        init(rStack.popElement());
    }

    private void init(final Element element) {
        final RStack rStack = new RStack(element);
        // Keeps the declarations seen on input so output can reproduce the same prefixes.
        rNSContext_.declareNamespace(element);
        // Every field is assigned on each call, so reusing an instance with setup discards earlier
        // values rather than keeping them where the new element lacks an attribute.
        familyName_ = URelaxer.getAttributePropertyAsString(element, "FamilyName");
        firstName_ = URelaxer.getAttributePropertyAsString(element, "FirstName");
        jobTitle_ = URelaxer.getAttributePropertyAsString(element, "JobTitle");
        comChannel_ = URelaxer.getAttributePropertyAsString(element, "ComChannel");
    }

    public Object clone() {
        // Goes through the copy constructor: the attribute strings are shared, the namespace
        // context is new and the parent link starts null.
        return new Person(this);
    }

    public void makeElement(final Node parentNode) {
        Document document;
        // getOwnerDocument returns null when called on a Document, so a Document parent is used
        // directly as the element factory and any other node hands over its owner.
        if (parentNode instanceof Document) {
            document = (Document)parentNode;
        } else {
            document = parentNode.getOwnerDocument();
        }
        final Element element = document.createElementNS("http://www.CIP4.org/JDFSchema_1_1", "Person");
        // Namespace setup runs on the bare element before any attribute is set.
        rNSContext_.setupNamespace(element);
        // Attributes are added in the order FamilyName, FirstName, JobTitle, ComChannel, and each
        // only when its field is non-null, so an object with just JobTitle set yields an element
        // carrying that single attribute.
        if (familyName_ != null) {
            URelaxer.setAttributePropertyByString(element, "FamilyName", familyName_);
        }
        if (firstName_ != null) {
            URelaxer.setAttributePropertyByString(element, "FirstName", firstName_);
        }
        if (jobTitle_ != null) {
            URelaxer.setAttributePropertyByString(element, "JobTitle", jobTitle_);
        }
        if (comChannel_ != null) {
            URelaxer.setAttributePropertyByString(element, "ComChannel", comChannel_);
        }
        // Attaching to a Document makes this its single root element, which is why makeDocument
        // always hands in a brand-new document.
        parentNode.appendChild(element);
    }

    public void setup(final File file)
    throws IOException, SAXException, ParserConfigurationException {
        // Converts the file to a URL and reuses the URL parsing path.
        setup(file.toURL());
    }

    public void setup(final String url)
    throws IOException, SAXException, ParserConfigurationException {
        // The resource is parsed as a whole and its root is bound, so the root element of that XML
        // has to be the Person itself.
        final Document document = UJAXP.getDocument(url, 2);
        setup(document);
    }

    public void setup(final URL url)
    throws IOException, SAXException, ParserConfigurationException {
        final Document document = UJAXP.getDocument(url, 2);
        setup(document);
    }

    public void setup(final InputStream istream)
    throws IOException, SAXException, ParserConfigurationException {
        final Document document = UJAXP.getDocument(istream, 2);
        setup(document);
    }

    public void setup(final InputSource isource)
    throws IOException, SAXException, ParserConfigurationException {
        final Document document = UJAXP.getDocument(isource, 2);
        setup(document);
    }

    public void setup(final Reader rd)
    throws IOException, SAXException, ParserConfigurationException {
        final Document document = UJAXP.getDocument(rd, 2);
        setup(document);
    }

    public Document makeDocument()
    throws ParserConfigurationException {
        // A fresh document is created for each call, so repeated calls return independent trees.
        final Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }

    // 
    // get,set namespace
    // 

    public final RNSContext rGetRNSContext() {
        return rNSContext_;
    }

    public final void rSetRNSContext(final RNSContext rNSContext) {
        // The supplied context replaces the current one for all later reads and writes and is
        // called without a null check, so a null value is not allowed.
        rNSContext_ = rNSContext;
    }

    // 
    // get,set FamilyName
    // 

    public final String getFamilyName() {
        return familyName_;
    }

    public final void setFamilyName(final String data) {
        familyName_ = data;
    }

    // 
    // get,set FirstName
    // 

    public final String getFirstName() {
        return firstName_;
    }

    public final void setFirstName(final String data) {
        firstName_ = data;
    }

    // 
    // get,set JobTitle
    // 

    public final String getJobTitle() {
        return jobTitle_;
    }

    public final void setJobTitle(final String data) {
        jobTitle_ = data;
    }

    // 
    // get,set ComChannel
    // 

    public final String getComChannel() {
        return comChannel_;
    }

    public final void setComChannel(final String data) {
        comChannel_ = data;
    }

    public String makeTextDocument() {
        final StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }

    public void makeTextElement(final StringBuffer buffer) {
        // Looking up the prefix once keeps the start and end tags identical.
        final String prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
        // output elment name
        buffer.append("<");
        URelaxer.makeQName(prefix, "Person", buffer);
        // output namespace mapping
        rNSContext_.makeNSMappings(buffer);
        // output attribute
        if (familyName_ != null) {
            // Example: with FamilyName X and JobTitle Y set and the others null, the output is the
            // qualified tag name, any namespace mappings, then FamilyName="X" JobTitle="Y",
            // followed by a separate end tag, never a self-closing one.
            buffer.append(" ");
            rNSContext_.makeQName("", "FamilyName", buffer);
            buffer.append("=\"");
            // Quotes inside the value are escaped before it goes between the surrounding double
            // quotes, so a value containing a quote cannot end the attribute early.
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getFamilyName())));
            buffer.append("\"");
        }
        if (firstName_ != null) {
            buffer.append(" ");
            rNSContext_.makeQName("", "FirstName", buffer);
            buffer.append("=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getFirstName())));
            buffer.append("\"");
        }
        if (jobTitle_ != null) {
            buffer.append(" ");
            rNSContext_.makeQName("", "JobTitle", buffer);
            buffer.append("=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getJobTitle())));
            buffer.append("\"");
        }
        if (comChannel_ != null) {
            buffer.append(" ");
            rNSContext_.makeQName("", "ComChannel", buffer);
            buffer.append("=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getComChannel())));
            buffer.append("\"");
        }
        // output close
        buffer.append(">");
        // output elment name
        buffer.append("</");
        URelaxer.makeQName(prefix, "Person", buffer);
        buffer.append(">");
    }

    public void makeTextElement(final Writer wt)
    throws IOException {
        // Streams the same markup as the buffer form; a writer failure throws IOException midway,
        // leaving partial output already written.
        final String prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
        // output elment name
        wt.write("<");
        URelaxer.makeQName(prefix, "Person", wt);
        // output namespace mapping
        rNSContext_.makeNSMappings(wt);
        // output attribute
        if (familyName_ != null) {
            wt.write(" ");
            rNSContext_.makeQName("", "FamilyName", wt);
            wt.write("=\"");
            wt.write(URelaxer.escapeAttrQuot(URelaxer.getString(getFamilyName())));
            wt.write("\"");
        }
        if (firstName_ != null) {
            wt.write(" ");
            rNSContext_.makeQName("", "FirstName", wt);
            wt.write("=\"");
            wt.write(URelaxer.escapeAttrQuot(URelaxer.getString(getFirstName())));
            wt.write("\"");
        }
        if (jobTitle_ != null) {
            wt.write(" ");
            rNSContext_.makeQName("", "JobTitle", wt);
            wt.write("=\"");
            wt.write(URelaxer.escapeAttrQuot(URelaxer.getString(getJobTitle())));
            wt.write("\"");
        }
        if (comChannel_ != null) {
            wt.write(" ");
            rNSContext_.makeQName("", "ComChannel", wt);
            wt.write("=\"");
            wt.write(URelaxer.escapeAttrQuot(URelaxer.getString(getComChannel())));
            wt.write("\"");
        }
        // output close
        wt.write(">");
        // output elment name
        wt.write("</");
        URelaxer.makeQName(prefix, "Person", wt);
        wt.write(">");
    }

    public void makeTextElement(final PrintWriter pw) {
        // Same markup once more; PrintWriter swallows I/O errors, so a caller must check
        // checkError to learn of a failed write.
        final String prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
        // output elment name
        pw.print("<");
        URelaxer.makeQName(prefix, "Person", pw);
        // output namespace mapping
        rNSContext_.makeNSMappings(pw);
        // output attribute
        if (familyName_ != null) {
            pw.print(" ");
            rNSContext_.makeQName("", "FamilyName", pw);
            pw.print("=\"");
            pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getFamilyName())));
            pw.print("\"");
        }
        if (firstName_ != null) {
            pw.print(" ");
            rNSContext_.makeQName("", "FirstName", pw);
            pw.print("=\"");
            pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getFirstName())));
            pw.print("\"");
        }
        if (jobTitle_ != null) {
            pw.print(" ");
            rNSContext_.makeQName("", "JobTitle", pw);
            pw.print("=\"");
            pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getJobTitle())));
            pw.print("\"");
        }
        if (comChannel_ != null) {
            pw.print(" ");
            rNSContext_.makeQName("", "ComChannel", pw);
            pw.print("=\"");
            pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getComChannel())));
            pw.print("\"");
        }
        // output close
        pw.print(">");
        // output elment name
        pw.print("</");
        URelaxer.makeQName(prefix, "Person", pw);
        pw.print(">");
    }

    /**
     * Emits nothing; Person's attributes are all produced inside makeTextElement.
     */
    public void makeTextAttribute(final StringBuffer buffer) {
    }

    public void makeTextAttribute(final Writer wt)
    throws IOException {
    }

    public void makeTextAttribute(final PrintWriter pw) {
    }

    public String getFamilyNameAsString() {
        // Returns the value after URelaxer.getString, the same form the text writers quote.
        return URelaxer.getString(getFamilyName());
    }

    public String getFirstNameAsString() {
        return URelaxer.getString(getFirstName());
    }

    public String getJobTitleAsString() {
        return URelaxer.getString(getJobTitle());
    }

    public String getComChannelAsString() {
        return URelaxer.getString(getComChannel());
    }

    public void setFamilyNameByString(final String data) {
        // Stores the given text as is, matching setFamilyName.
        setFamilyName(data);
    }

    public void setFirstNameByString(final String data) {
        setFirstName(data);
    }

    public void setJobTitleByString(final String data) {
        setJobTitle(data);
    }

    public void setComChannelByString(final String data) {
        setComChannel(data);
    }

    public String toString() {
        try {
            // Any runtime exception while building the text falls back to Object's default string,
            // so printing a Person never throws an Exception.
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

    // 
    // Get Parent Node
    // 

    private IRNode parentRNode_;

    public final IRNode rGetParentRNode() {
        return parentRNode_;
    }

    public final void rSetParentRNode(final IRNode parentNode) {
        // Only this setter fills the parent link; nothing in parsing or copying assigns it.
        parentRNode_ = parentNode;
    }

    // 
    // get,set Node
    // 

    public IRNode[] rGetRNodes() {
        // Person has no child nodes, so the list stays empty and a zero-length array is returned
        // on every call.
        List v = new ArrayList();
        return (IRNode[])v.toArray(new IRNode[v.size()]);
    }

    // 
    // isMatch
    // 

    public static boolean isMatch(final Element element) {
        // check namespace & localname
        if (!URelaxer2.isTargetElement(element, "http://www.CIP4.org/JDFSchema_1_1", "Person")) {
            // Wrong namespace or local name fails fast, before any stack is created.
            return false;
        }
        // Attribute values play no part in the match; it depends only on the element passing the
        // name check and an RStack over it reporting empty.
        final RStack rStack = new RStack(element);
        // no attribute check.
        if (!rStack.isEmptyElement()) {
            return false;
        }
        return true;
    }

    public static boolean isMatch(final RStack rStack) {
        final Element element = rStack.peekElement();
        // A null from peekElement means the stack has no element left, which is simply no match.
        if (element == null) {
            return false;
        }
        return isMatch(element);
    }

    public static boolean isMatchHungry(final RStack rStack) {
        final Element element = rStack.peekElement();
        if (element == null) {
            return false;
        }
        if (isMatch(element)) {
            // Popping happens only after a successful match, so on failure the caller can try
            // another type against the same top element.
            rStack.popElement();
            return true;
        }
        return false;
    }

}
