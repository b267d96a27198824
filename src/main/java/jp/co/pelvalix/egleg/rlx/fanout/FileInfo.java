/*
 * Maps an XML element named FileInfo, in the empty namespace, with optional Comment and Name
 * attributes, to a Java object and back. Input of any kind (file, URI, URL, stream, input source,
 * reader) is parsed into a DOM document by UJAXP, and its root element is read by init. The RStack
 * constructor instead pops the next element off the stack. Output goes either to a DOM tree
 * through makeElement or to text through three makeTextElement variants that write the same
 * markup. The RNSContext field is shared by both directions: init records the element's namespace
 * declarations in it, and output takes the prefix and namespace mappings from it.
 */
package jp.co.pelvalix.egleg.rlx.fanout;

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

public class FileInfo implements Serializable, Cloneable, IRNSContainer, IRNode {
   /**
    * Each instance creates its own context with itself as owner. The copy constructor and clone
    * build a new one instead of sharing it, so namespace declarations read by init do not carry
    * over to a copy.
    */
   private RNSContext rNSContext_ = new RNSContext(this, "");

   /**
    * A null value leaves the attribute out of both DOM and text output. The no-argument
    * constructor starts this field, like name_, as an empty string rather than null, so a fresh
    * object still writes both attributes.
    */
   private String comment_;

   private String name_;

   /**
    * Only rSetParentRNode sets this field. No constructor or setup method fills it, so it stays
    * null until a caller links the node.
    */
   private IRNode parentRNode_;

   public FileInfo() {
      comment_ = "";
      name_ = "";
   }

   /**
    * Copies only the two attribute values from node; see setup(FileInfo).
    */
   public FileInfo(FileInfo node) {
      setup(node);
   }

   /**
    * Consumes the element on top of rStack, because setup(RStack) pops it before reading
    * attributes.
    */
   public FileInfo(RStack rStack) {
      setup(rStack);
   }

   public FileInfo(Document document) {
      setup(document.getDocumentElement());
   }

   public FileInfo(Element element) {
      setup(element);
   }

   /**
    * The parse-based constructors pass the parser's checked exceptions on, so a failed parse
    * yields no object at all.
    */
   public FileInfo(File file) throws IOException, SAXException,
         ParserConfigurationException {
      setup(file);
   }

   public FileInfo(String uri) throws IOException, SAXException,
         ParserConfigurationException {
      setup(uri);
   }

   public FileInfo(URL url) throws IOException, SAXException,
         ParserConfigurationException {
      setup(url);
   }

   public FileInfo(InputStream in) throws IOException, SAXException,
         ParserConfigurationException {
      setup(in);
   }

   public FileInfo(InputSource source) throws IOException, SAXException,
         ParserConfigurationException {
      setup(source);
   }

   public FileInfo(Reader reader) throws IOException, SAXException,
         ParserConfigurationException {
      setup(reader);
   }

   /**
    * Replaces comment and name with node's values. The namespace context and parent link of this
    * object stay as they were.
    */
   public void setup(FileInfo node) {
      setComment(node.getComment());
      setName(node.getName());
   }

   public void setup(Document document) {
      setup(document.getDocumentElement());
   }

   public void setup(Element element) {
      init(element);
   }

   /**
    * Pops the element, so later readers of the stack no longer see it. init does not check the
    * element's name, so callers wanting that check use isMatch or isMatchHungry first.
    */
   public void setup(RStack rStack) {
      init(rStack.popElement());
   }

   /**
    * Records the element's namespace declarations in the shared context before reading the two
    * attributes. What a missing attribute yields is decided by
    * URelaxer.getAttributePropertyAsString.
    */
   private void init(Element element) {
      new RStack(element);
      rNSContext_.declareNamespace(element);
      comment_ = URelaxer.getAttributePropertyAsString(element, "Comment");
      name_ = URelaxer.getAttributePropertyAsString(element, "Name");
   }

   /**
    * Builds the copy through the copy constructor, so the clone has its own fresh namespace
    * context and no parent link.
    */
   public Object clone() {
      return new FileInfo(this);
   }

   /**
    * A Document receives the new element as a child, which makes it the root of an empty document.
    * Any other node has its owner document create the element, which is then appended as the
    * node's last child. Null attributes are skipped.
    */
   public void makeElement(Node node) {
      Document document;
      if (node instanceof Document) {
         document = (Document) node;
      } else {
         document = node.getOwnerDocument();
      }
      {
         Element newElement = document.createElementNS("",
               "FileInfo");
         rNSContext_.setupNamespace(newElement);
         if (comment_ != null) {
            URelaxer.setAttributePropertyByString(newElement, "Comment",
                  comment_);
         }
         if (name_ != null) {
            URelaxer.setAttributePropertyByString(newElement, "Name", name_);
         }
         node.appendChild(newElement);
      }
   }

   public void setup(File file) throws IOException, SAXException,
         ParserConfigurationException {
      // Converts the file to a URL, so file input takes the same parsing path as URL input.
      setup(file.toURL());
   }

   public void setup(String uri) throws IOException, SAXException,
         ParserConfigurationException {
      // Each parse-based setup reads the root element of the parsed document through
      // setup(Document).
      Document document = UJAXP.getDocument(uri, 2);
      setup(document);
   }

   public void setup(URL url) throws IOException, SAXException,
         ParserConfigurationException {
      Document document = UJAXP.getDocument(url, 2);
      setup(document);
   }

   public void setup(InputStream in) throws IOException, SAXException,
         ParserConfigurationException {
      Document document = UJAXP.getDocument(in, 2);
      setup(document);
   }

   public void setup(InputSource source) throws IOException, SAXException,
         ParserConfigurationException {
      Document document = UJAXP.getDocument(source, 2);
      setup(document);
   }

   public void setup(Reader reader) throws IOException, SAXException,
         ParserConfigurationException {
      Document document = UJAXP.getDocument(reader, 2);
      setup(document);
   }

   /**
    * Builds a new empty document and makes this object's element its root.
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
    * Replacing the context changes the prefix and namespace mappings used by every later
    * makeElement and makeTextElement call.
    */
   public final void rSetRNSContext(RNSContext rNSContext) {
      rNSContext_ = rNSContext;
   }

   public final String getComment() {
      return comment_;
   }

   public final void setComment(String comment) {
      comment_ = comment;
   }

   public final String getName() {
      return name_;
   }

   public final void setName(String name) {
      name_ = name;
   }

   /**
    * Builds the markup in a buffer through makeTextElement(StringBuffer); toString relies on this
    * method.
    */
   public String makeTextDocument() {
      StringBuffer buf = new StringBuffer();
      makeTextElement(buf);
      return new String(buf);
   }

   /**
    * Writes a start tag, then the namespace mappings, then each non-null attribute with its value
    * escaped for a double-quoted attribute, then an end tag right away. The element never gets
    * content. When both values are set, Comment always comes before Name.
    */
   public void makeTextElement(StringBuffer buf) {
      // The prefix is looked up once and reused for the end tag, so both tags carry the same
      // qualified name.
      String prefix = rNSContext_.getPrefixByUri("");
      buf.append("<");
      URelaxer.makeQName(prefix, "FileInfo", buf);
      rNSContext_.makeNSMappings(buf);
      if (comment_ != null) {
         // attribute
         {
            buf.append(" ");
            buf.append("Comment");
            buf.append("=\"");
            {
               buf.append(
                     URelaxer.escapeAttrQuot(URelaxer.getString(getComment())));
            }
            buf.append("\"");
         }
      }
      if (name_ != null) {
         // attribute
         {
            buf.append(" ");
            buf.append("Name");
            buf.append("=\"");
            {
               buf.append(
                     URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            }
            buf.append("\"");
         }
      }
      {
         buf.append(">");
         // end tag
         {
            buf.append("</");
            URelaxer.makeQName(prefix, "FileInfo", buf);
            buf.append(">");
         }
      }
   }

   /**
    * Writes the same markup as the StringBuffer variant directly to a Writer. An I/O failure stops
    * the output partway and is passed to the caller.
    */
   public void makeTextElement(Writer out) throws IOException {
      String prefix = rNSContext_.getPrefixByUri("");
      out.write("<");
      URelaxer.makeQName(prefix, "FileInfo", out);
      rNSContext_.makeNSMappings(out);
      if (comment_ != null) {
         // attribute
         {
            out.write(" ");
            out.write("Comment");
            out.write("=\"");
            {
               out.write(
                     URelaxer.escapeAttrQuot(URelaxer.getString(getComment())));
            }
            out.write("\"");
         }
      }
      if (name_ != null) {
         // attribute
         {
            out.write(" ");
            out.write("Name");
            out.write("=\"");
            {
               out.write(
                     URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            }
            out.write("\"");
         }
      }
      {
         out.write(">");
         // end tag
         {
            out.write("</");
            URelaxer.makeQName(prefix, "FileInfo", out);
            out.write(">");
         }
      }
   }

   /**
    * PrintWriter does not throw on write errors, so this variant declares no IOException. Callers
    * learn of a failure only through the writer's checkError.
    */
   public void makeTextElement(PrintWriter out) {
      String prefix = rNSContext_.getPrefixByUri("");
      out.print("<");
      URelaxer.makeQName(prefix, "FileInfo", out);
      rNSContext_.makeNSMappings(out);
      if (comment_ != null) {
         // attribute
         {
            out.print(" ");
            out.print("Comment");
            out.print("=\"");
            {
               out.print(
                     URelaxer.escapeAttrQuot(URelaxer.getString(getComment())));
            }
            out.print("\"");
         }
      }
      if (name_ != null) {
         // attribute
         {
            out.print(" ");
            out.print("Name");
            out.print("=\"");
            {
               out.print(
                     URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            }
            out.print("\"");
         }
      }
      {
         out.print(">");
         // end tag
         {
            out.print("</");
            URelaxer.makeQName(prefix, "FileInfo", out);
            out.print(">");
         }
      }
   }

   public void makeTextAttribute(StringBuffer buf) {
   }

   public void makeTextAttribute(Writer out) throws IOException {
   }

   public void makeTextAttribute(PrintWriter out) {
   }

   /**
    * Applies URelaxer.getString, the same conversion the text output applies before escaping.
    */
   public String getCommentAsString() {
      return URelaxer.getString(getComment());
   }

   public String getNameAsString() {
      return URelaxer.getString(getName());
   }

   /**
    * Stores the string unchanged; unlike the numeric setters in Offset, there is no parsing step
    * that can fail.
    */
   public void setCommentByString(String val) {
      setComment(val);
   }

   public void setNameByString(String val) {
      setName(val);
   }

   /**
    * Any exception while building the markup falls back to Object's default text instead of being
    * passed on.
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

   /**
    * Only stores the link; nothing is changed on the parent.
    */
   public final void rSetParentRNode(IRNode rParentRNode) {
      parentRNode_ = rParentRNode;
   }

   /**
    * Always returns a new empty array, because this element reports no child nodes.
    */
   public IRNode[] rGetRNodes() {
      List rNodeList = new ArrayList();
      return (IRNode[]) rNodeList.toArray(new IRNode[rNodeList.size()]);
   }

   /**
    * Checks the element's namespace and local name, then runs the Comment and Name checks in that
    * order on a fresh RStack, then rStack.isEmptyElement. The do/while(false) block lets any
    * failed check break out to the single false return.
    */
   public static boolean isMatch(Element element) {
      if (!URelaxer2.isTargetElement(element, "", "FileInfo"))
         return false;
      RStack rStack = new RStack(element);
      do {
         if (!URelaxer.hasAttributeHungry(rStack, "Comment"))
            break;
         if (!URelaxer.hasAttributeHungry(rStack, "Name"))
            break;
         if (!rStack.isEmptyElement())
            break;
         return true;
      } while (false);
      return false;
   }

   public static boolean isMatch(RStack rStack) {
      // Only peeks, so the stack is left as it was whatever the answer. An empty stack (null top)
      // gives false.
      Element element = rStack.peekElement();
      if (element == null)
         return false;
      return isMatch(element);
   }

   /**
    * Pops the top element only when it matches, so after a false result the caller can try another
    * type against the same element.
    */
   public static boolean isMatchHungry(RStack rStack) {
      Element element = rStack.peekElement();
      if (element == null)
         return false;
      if (isMatch(element)) {
         rStack.popElement();
         return true;
      }
      return false;
   }
}
