/*
 * Maps an XML element named Offset, in the empty namespace, with four numeric attributes (Gripper,
 * Left, Right and TrailingGripperEdge) to an object holding four doubles, and back. Parsing
 * follows the same route as in FileInfo: any input becomes a DOM document through UJAXP, and its
 * root element is read by init, while the RStack constructor pops the next element instead. Output
 * goes to DOM through makeElement, or to text through three makeTextElement variants with
 * identical output. A double cannot be null, so output always includes all four attributes.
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

public class Offset implements Serializable, Cloneable, IRNSContainer, IRNode {
   /**
    * Each instance gets its own context with itself as owner. Copies and clones start with a new
    * one, so namespace declarations read by init are not passed to them.
    */
   private RNSContext rNSContext_ = new RNSContext(this, "");

   /**
    * Primitive doubles start at 0.0, so an Offset built with no arguments writes all four
    * attributes with zero values.
    */
   private double gripper_;

   private double left_;

   private double right_;

   private double trailingGripperEdge_;

   /**
    * Set only by rSetParentRNode and null until a caller links the node.
    */
   private IRNode parentRNode_;

   /**
    * Leaves all four values at 0.0 and the parent link null.
    */
   public Offset() {
   }

   public Offset(Offset node) {
      setup(node);
   }

   /**
    * Consumes the top element of rStack, since setup(RStack) pops it.
    */
   public Offset(RStack rStack) {
      setup(rStack);
   }

   public Offset(Document document) {
      setup(document.getDocumentElement());
   }

   public Offset(Element element) {
      setup(element);
   }

   /**
    * Parse-based constructors pass the parser's checked exceptions on instead of returning an
    * object.
    */
   public Offset(File file) throws IOException, SAXException,
         ParserConfigurationException {
      setup(file);
   }

   public Offset(String uri) throws IOException, SAXException,
         ParserConfigurationException {
      setup(uri);
   }

   public Offset(URL url) throws IOException, SAXException,
         ParserConfigurationException {
      setup(url);
   }

   public Offset(InputStream in) throws IOException, SAXException,
         ParserConfigurationException {
      setup(in);
   }

   public Offset(InputSource source) throws IOException, SAXException,
         ParserConfigurationException {
      setup(source);
   }

   public Offset(Reader reader) throws IOException, SAXException,
         ParserConfigurationException {
      setup(reader);
   }

   /**
    * Copies the four numbers through the setters. The namespace context and parent link of this
    * object are left untouched.
    */
   public void setup(Offset node) {
      setGripper(node.getGripper());
      setLeft(node.getLeft());
      setRight(node.getRight());
      setTrailingGripperEdge(node.getTrailingGripperEdge());
   }

   public void setup(Document document) {
      setup(document.getDocumentElement());
   }

   public void setup(Element element) {
      init(element);
   }

   /**
    * Pops the element before reading it. init does not check the element's name, so isMatch or
    * isMatchHungry is how a caller confirms it is an Offset element.
    */
   public void setup(RStack rStack) {
      init(rStack.popElement());
   }

   /**
    * Records the element's namespace declarations in the shared context, then reads each attribute
    * as a double through URelaxer. How a missing or non-numeric attribute is handled is left to
    * URelaxer.getAttributePropertyAsDouble.
    */
   private void init(Element element) {
      new RStack(element);
      rNSContext_.declareNamespace(element);
      gripper_ = URelaxer.getAttributePropertyAsDouble(element, "Gripper");
      left_ = URelaxer.getAttributePropertyAsDouble(element, "Left");
      right_ = URelaxer.getAttributePropertyAsDouble(element, "Right");
      trailingGripperEdge_ = URelaxer.getAttributePropertyAsDouble(element,
            "TrailingGripperEdge");
   }

   /**
    * Uses the copy constructor, so the clone copies the four numbers but gets a fresh namespace
    * context and no parent link.
    */
   public Object clone() {
      return new Offset(this);
   }

   /**
    * Unlike FileInfo, all four attributes are set unconditionally, because a double has no null
    * state. The element becomes the document's child when node is a Document, and otherwise is
    * appended as node's last child.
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
               "Offset");
         rNSContext_.setupNamespace(newElement);
         URelaxer.setAttributePropertyByDouble(newElement, "Gripper", gripper_);
         URelaxer.setAttributePropertyByDouble(newElement, "Left", left_);
         URelaxer.setAttributePropertyByDouble(newElement, "Right", right_);
         URelaxer.setAttributePropertyByDouble(newElement, "TrailingGripperEdge", trailingGripperEdge_);
         node.appendChild(newElement);
      }
   }

   public void setup(File file) throws IOException, SAXException,
         ParserConfigurationException {
      // Goes through the file's URL, so file input shares the URL parsing path.
      setup(file.toURL());
   }

   public void setup(String uri) throws IOException, SAXException,
         ParserConfigurationException {
      // The parse entry points differ only in the input type given to UJAXP.getDocument. Each one
      // then reads the document's root element.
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
    * Creates an empty document whose only child, and so root, is this object's element.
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
    * A replaced context changes the prefix and namespace mappings of every later DOM or text
    * output.
    */
   public final void rSetRNSContext(RNSContext rNSContext) {
      rNSContext_ = rNSContext;
   }

   public final double getGripper() {
      return gripper_;
   }

   public final void setGripper(double gripper) {
      gripper_ = gripper;
   }

   public final double getLeft() {
      return left_;
   }

   public final void setLeft(double left) {
      left_ = left;
   }

   public final double getRight() {
      return right_;
   }

   public final void setRight(double right) {
      right_ = right;
   }

   public final double getTrailingGripperEdge() {
      return trailingGripperEdge_;
   }

   public final void setTrailingGripperEdge(double trailingGripperEdge) {
      trailingGripperEdge_ = trailingGripperEdge;
   }

   /**
    * Collects the text from makeTextElement(StringBuffer); toString depends on this.
    */
   public String makeTextDocument() {
      StringBuffer buf = new StringBuffer();
      makeTextElement(buf);
      return new String(buf);
   }

   /**
    * Writes the four attributes in a fixed order (Gripper, Left, Right, TrailingGripperEdge), then
    * an end tag right away; the element never has content. Unlike the FileInfo strings, these
    * values pass through URelaxer.getString only and not through escapeAttrQuot.
    */
   public void makeTextElement(StringBuffer buf) {
      // Looked up once, so the start and end tags use the same prefix.
      String prefix = rNSContext_.getPrefixByUri("");
      buf.append("<");
      URelaxer.makeQName(prefix, "Offset", buf);
      rNSContext_.makeNSMappings(buf);
      // attribute
      {
         buf.append(" ");
         buf.append("Gripper");
         buf.append("=\"");
         {
            buf.append(URelaxer.getString(getGripper()));
         }
         buf.append("\"");
      }
      // attribute
      {
         buf.append(" ");
         buf.append("Left");
         buf.append("=\"");
         {
            buf.append(URelaxer.getString(getLeft()));
         }
         buf.append("\"");
      }
      // attribute
      {
         buf.append(" ");
         buf.append("Right");
         buf.append("=\"");
         {
            buf.append(URelaxer.getString(getRight()));
         }
         buf.append("\"");
      }
      // attribute
      {
         buf.append(" ");
         buf.append("TrailingGripperEdge");
         buf.append("=\"");
         {
            buf.append(URelaxer.getString(getTrailingGripperEdge()));
         }
         buf.append("\"");
      }
      {
         buf.append(">");
         // end tag
         {
            buf.append("</");
            URelaxer.makeQName(prefix, "Offset", buf);
            buf.append(">");
         }
      }
   }

   /**
    * Same markup as the StringBuffer variant, written directly to the Writer. An I/O error leaves
    * partial output and is passed to the caller.
    */
   public void makeTextElement(Writer out) throws IOException {
      String prefix = rNSContext_.getPrefixByUri("");
      out.write("<");
      URelaxer.makeQName(prefix, "Offset", out);
      rNSContext_.makeNSMappings(out);
      // attribute
      {
         out.write(" ");
         out.write("Gripper");
         out.write("=\"");
         {
            out.write(URelaxer.getString(getGripper()));
         }
         out.write("\"");
      }
      // attribute
      {
         out.write(" ");
         out.write("Left");
         out.write("=\"");
         {
            out.write(URelaxer.getString(getLeft()));
         }
         out.write("\"");
      }
      // attribute
      {
         out.write(" ");
         out.write("Right");
         out.write("=\"");
         {
            out.write(URelaxer.getString(getRight()));
         }
         out.write("\"");
      }
      // attribute
      {
         out.write(" ");
         out.write("TrailingGripperEdge");
         out.write("=\"");
         {
            out.write(URelaxer.getString(getTrailingGripperEdge()));
         }
         out.write("\"");
      }
      {
         out.write(">");
         // end tag
         {
            out.write("</");
            URelaxer.makeQName(prefix, "Offset", out);
            out.write(">");
         }
      }
   }

   /**
    * Because PrintWriter reports errors through checkError instead of throwing, this variant
    * declares no IOException.
    */
   public void makeTextElement(PrintWriter out) {
      String prefix = rNSContext_.getPrefixByUri("");
      out.print("<");
      URelaxer.makeQName(prefix, "Offset", out);
      rNSContext_.makeNSMappings(out);
      // attribute
      {
         out.print(" ");
         out.print("Gripper");
         out.print("=\"");
         {
            out.print(URelaxer.getString(getGripper()));
         }
         out.print("\"");
      }
      // attribute
      {
         out.print(" ");
         out.print("Left");
         out.print("=\"");
         {
            out.print(URelaxer.getString(getLeft()));
         }
         out.print("\"");
      }
      // attribute
      {
         out.print(" ");
         out.print("Right");
         out.print("=\"");
         {
            out.print(URelaxer.getString(getRight()));
         }
         out.print("\"");
      }
      // attribute
      {
         out.print(" ");
         out.print("TrailingGripperEdge");
         out.print("=\"");
         {
            out.print(URelaxer.getString(getTrailingGripperEdge()));
         }
         out.print("\"");
      }
      {
         out.print(">");
         // end tag
         {
            out.print("</");
            URelaxer.makeQName(prefix, "Offset", out);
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
    * Formats with URelaxer.getString, so the string matches the value written by makeTextElement.
    */
   public String getGripperAsString() {
      return URelaxer.getString(getGripper());
   }

   public String getLeftAsString() {
      return URelaxer.getString(getLeft());
   }

   public String getRightAsString() {
      return URelaxer.getString(getRight());
   }

   public String getTrailingGripperEdgeAsString() {
      return URelaxer.getString(getTrailingGripperEdge());
   }

   /**
    * Parses with Double.parseDouble. Surrounding whitespace is ignored, and "2.5" gives 2.5. A
    * non-numeric string throws NumberFormatException and null throws NullPointerException; both
    * are thrown before the setter runs, so the old value stays in place.
    */
   public void setGripperByString(String val) {
      setGripper(Double.parseDouble(val));
   }

   /**
    * Follows the parsing rules of setGripperByString, and a failed parse leaves left_ unchanged.
    */
   public void setLeftByString(String val) {
      setLeft(Double.parseDouble(val));
   }

   /**
    * A failed parse throws before setRight, so right_ keeps its old value.
    */
   public void setRightByString(String val) {
      setRight(Double.parseDouble(val));
   }

   /**
    * A failed parse throws before the setter, so trailingGripperEdge_ keeps its old value.
    */
   public void setTrailingGripperEdgeByString(String val) {
      setTrailingGripperEdge(Double.parseDouble(val));
   }

   /**
    * Falls back to Object's default text if building the markup throws.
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
    * Always returns a new empty array, because an Offset reports no child nodes.
    */
   public IRNode[] rGetRNodes() {
      List rNodeList = new ArrayList();
      return (IRNode[]) rNodeList.toArray(new IRNode[rNodeList.size()]);
   }

   /**
    * After checking the namespace and local name, runs the four hasAttributeHungry checks in the
    * order Gripper, Left, Right, TrailingGripperEdge on a fresh RStack, then isEmptyElement. The
    * first failure breaks out of the do/while(false) block to return false, so an element whose
    * TrailingGripperEdge check fails does not match even when the other three pass.
    */
   public static boolean isMatch(Element element) {
      if (!URelaxer2.isTargetElement(element, "", "Offset"))
         return false;
      RStack rStack = new RStack(element);
      do {
         if (!URelaxer.hasAttributeHungry(rStack, "Gripper"))
            break;
         if (!URelaxer.hasAttributeHungry(rStack, "Left"))
            break;
         if (!URelaxer.hasAttributeHungry(rStack, "Right"))
            break;
         if (!URelaxer.hasAttributeHungry(rStack, "TrailingGripperEdge"))
            break;
         if (!rStack.isEmptyElement())
            break;
         return true;
      } while (false);
      return false;
   }

   public static boolean isMatch(RStack rStack) {
      // Peeks without popping, so the stack is unchanged whatever the result. A null top gives
      // false.
      Element element = rStack.peekElement();
      if (element == null)
         return false;
      return isMatch(element);
   }

   /**
    * Pops the element only on a match, so after a false result the same element is still on the
    * stack for the next candidate type.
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
