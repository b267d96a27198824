package jp.co.pelvalix.egleg.flc.pjr.rlx.taskcomposition;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Class: RlxResource, the "Resource" element of the task composition data.
 */
public class RlxResource implements Serializable, Cloneable {

	/**
	 * Creates an empty RlxResource.
	 */
	public RlxResource() {
		// Only the ID is set here; the part map stays null, so makeElement and every
		// makeTextElement overload throw a NullPointerException until a part map is set or one of
		// the setup methods reads one.
		this.ID_ = "";
	}

	/**
	 * Creates a copy of the given RlxResource.
	 * @param that RlxResource to copy.
	 */
	public RlxResource(RlxResource that) {
		setup(that);
	}

	/**
	 * Creates an RlxResource from the next element on the stack.
	 * @param stack SAX state.
	 */
	public RlxResource(RStack stack) {
		setup(stack);
	}

	/**
	 * Creates an RlxResource from a DOM document.
	 * @param document Document whose root element is read.
	 */
	public RlxResource(Document document) {
		setup(document.getDocumentElement());
	}

	/**
	 * Creates an RlxResource from a DOM element.
	 * @param element Element to read.
	 */
	public RlxResource(Element element) {
		setup(element);
	}

	/**
	 * Creates an RlxResource from a file.
	 * @param file Task file.
	 * @exception ParserConfigurationException If no DocumentBuilder can be created.
	 * @exception SAXException If the XML cannot be parsed.
	 * @exception IOException If reading fails.
	 */
	public RlxResource(File file)
		throws IOException, SAXException, ParserConfigurationException {
		setup(file);
	}

	/**
	 * Creates an RlxResource from a URI.
	 * @param uri Task file URI.
	 * @exception ParserConfigurationException If no DocumentBuilder can be created.
	 * @exception SAXException If the XML cannot be parsed.
	 * @exception IOException If reading fails.
	 */
	public RlxResource(String uri)
		throws IOException, SAXException, ParserConfigurationException {
		setup(uri);
	}

	/**
	 * Creates an RlxResource from a URL.
	 * @param url Task file URL.
	 * @exception ParserConfigurationException If no DocumentBuilder can be created.
	 * @exception SAXException If the XML cannot be parsed.
	 * @exception IOException If reading fails.
	 */
	public RlxResource(URL url)
		throws IOException, SAXException, ParserConfigurationException {
		setup(url);
	}

	/**
	 * Creates an RlxResource from an input stream.
	 * @param is InputStream on Task file.
	 * @exception ParserConfigurationException If no DocumentBuilder can be created.
	 * @exception SAXException If the XML cannot be parsed.
	 * @exception IOException If reading fails.
	 */
	public RlxResource(InputStream is)
		throws IOException, SAXException, ParserConfigurationException {
		setup(is);
	}

	/**
	 * Creates an RlxResource from an input source.
	 * @param is InputSource on Task file.
	 * @exception ParserConfigurationException If no DocumentBuilder can be created.
	 * @exception SAXException If the XML cannot be parsed.
	 * @exception IOException If reading fails.
	 */
	public RlxResource(InputSource is)
		throws IOException, SAXException, ParserConfigurationException {
		setup(is);
	}

	/**
	 * Creates an RlxResource from a reader.
	 * @param reader Reader on Task file.
	 * @exception ParserConfigurationException If no DocumentBuilder can be created.
	 * @exception SAXException If the XML cannot be parsed.
	 * @exception IOException If reading fails.
	 */
	public RlxResource(Reader reader)
		throws IOException, SAXException, ParserConfigurationException {
		setup(reader);
	}

	/**
	 * @param that RlxResource to copy.
	 */
	public void setup(RlxResource that) {
		setID(that.getID());
		// Reads the field directly so a source without a part map leaves this copy's part map
		// unset instead of cloning null.
		if (that.partMap_ != null) {
			// The part map is cloned, not shared, so changes to the copy's parts do not reach the
			// original. Only the ID reference itself is shared, which is harmless because strings
			// are immutable.
			setPartMap((RlxPartMap) that.getPartMap().clone());
		}
	}

	/**
	 * Reads the root element of a DOM document.
	 * @param document Document to read.
	 */
	public void setup(Document document) {
		setup(document.getDocumentElement());
	}

	/**
	 * Reads a DOM element.
	 * @param element Element to read.
	 */
	public void setup(Element element) {
		init(element);
	}

	/**
	 * Reads the next element popped from the stack.
	 * @param stack SAX State.
	 */
	public void setup(RStack stack) {
		// Pops the element, so the caller's stack advances past this Resource; use isMatch on the
		// stack first, since nothing here checks the element name.
		init(stack.popElement());
	}

	/**
	 * Reads the ID attribute and the child part map.
	 * @param element Element to read.
	 */
	private void init(Element element) {

		RStack stack;

		// The stack wraps this element's children, so RlxPartMap reads its content from the
		// children in order rather than from the element itself.
		stack = new RStack(element);

		ID_ = URelaxer.getAttributePropertyAsString(element, "ID");
		setPartMap(new RlxPartMap(stack));
	}

	/**
	 * @return Object Copy of this RlxResource.
	 */
	@Override
	public Object clone() {
		// The copy constructor gives a copy whose part map is cloned rather than shared;
		// super.clone is not used.
		return new RlxResource(this);
	}

	/**
	 * Appends this resource as an element to the node.
	 * @param node Node.
	 */
	public void makeElement(Node node) {

		/*
		 * Get Document
		 */
		Document doc;

		// A Document has no owner document of its own, so it is used directly; any other node
		// supplies its owner, and the new element is created there so it can be appended to that
		// node.
		if (node instanceof Document) {
			doc = (Document) node;
		} else {
			doc = node.getOwnerDocument();
		}

		/*
		 * Resource
		 */
		Element elm = doc.createElement("Resource");

		/*
		 * ID
		 */
		if (ID_ != null) {
			// A null ID writes no attribute at all, while an empty ID still writes an empty ID
			// attribute.
			URelaxer.setAttributePropertyByString(elm, "ID", ID_);
		}

		/*
		 * Element of the Child Type Entities
		 */
		partMap_.makeElement(elm);

		node.appendChild(elm);

	}

	/**
	 * To set Task.
	 * 
	 * @param file Task file.
	 * @exception ParserConfigurationException If no DocumentBuilder can be created.
	 * @exception SAXException If the XML cannot be parsed.
	 * @exception IOException If reading fails.
	 */
	public void setup(File file)
		throws IOException, SAXException, ParserConfigurationException {

		// File.toURL does not escape characters that are illegal in URLs, such as spaces, so paths
		// containing them may not resolve the same way as the path itself.
		setup(file.toURL());
	}

	/**
	 * To set Task.
	 * 
	 * @param uri Task file URI.
	 * @exception ParserConfigurationException If no DocumentBuilder can be created.
	 * @exception SAXException If the XML cannot be parsed.
	 * @exception IOException If reading fails.
	 */
	public void setup(String uri)
		throws IOException, SAXException, ParserConfigurationException {
		// All parsing routes end here or in the overloads below; each builds a DOM document and
		// then reads only its root element.
		setup(UJAXP.getDocument(uri, 0));
	}

	/**
	 * To set Task.
	 * 
	 * @param url Task file URL.
	 * @exception ParserConfigurationException If no DocumentBuilder can be created.
	 * @exception SAXException If the XML cannot be parsed.
	 * @exception IOException If reading fails.
	 */
	public void setup(URL url)
		throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(url, 0));
	}

	/**
	 * To set Task.
	 * 
	 * @param is InputStream on Task file.
	 * @exception ParserConfigurationException If no DocumentBuilder can be created.
	 * @exception SAXException If the XML cannot be parsed.
	 * @exception IOException If reading fails.
	 */
	public void setup(InputStream is)
		throws IOException, SAXException, ParserConfigurationException {

		setup(UJAXP.getDocument(is, 0));
	}

	/**
	 * To set Task.
	 * 
	 * @param is InputSource on Task file.
	 * @exception ParserConfigurationException If no DocumentBuilder can be created.
	 * @exception SAXException If the XML cannot be parsed.
	 * @exception IOException If reading fails.
	 */
	public void setup(InputSource is)
		throws IOException, SAXException, ParserConfigurationException {

		setup(UJAXP.getDocument(is, 0));
	}

	/**
	 * To set Task.
	 * 
	 * @param reader Reader on Task file.
	 * @exception ParserConfigurationException If no DocumentBuilder can be created.
	 * @exception SAXException If the XML cannot be parsed.
	 * @exception IOException If reading fails.
	 */
	public void setup(Reader reader)
		throws IOException, SAXException, ParserConfigurationException {

		setup(UJAXP.getDocument(reader, 0));
	}

	/**
	 * @return Document The created Document.
	 * @exception ParserConfigurationException If no DocumentBuilder can be created.
	 */
	public Document makeDocument() throws ParserConfigurationException {
		Document doc;
		doc = UJAXP.makeDocument();
		// The Resource element is appended as the document's root, so the document holds exactly
		// this one element.
		makeElement(doc);
		return doc;
	}

	/* ------------------------------------------------------------
	 * Accessors
	 * ------------------------------------------------------------*/
	/**
	 * @return ID ID.
	 */
	public final String getID() {
		return ID_;
	}
	/**
	 * @param id ID ID.
	 */
	public final void setID(String id) {
		this.ID_ = id;
	}
	/**
	 * @return partMap PartMap.
	 */
	public final RlxPartMap getPartMap() {
		return partMap_;
	}
	/**
	 * @param partMap PartMap.
	 */
	public final void setPartMap(RlxPartMap partMap) {
		this.partMap_ = partMap;
	}

	/* ------------------------------------------------------------
	 * text
	 * ------------------------------------------------------------*/
	/**
	 * @return Result of Task file.
	 */
	public String makeTextDocument() {
		StringBuffer sb;
		sb = new StringBuffer();
		makeTextElement(sb);
		return new String(sb);
	}

	/**
	 * @param sb Buffer to store a result of Task file.
	 */
	public void makeTextElement(StringBuffer sb) {

		sb.append("<Resource");
		/* ID */
		if (ID_ != null) {
			sb.append(" ID=\"");
			// getString maps the ID to text and escapeAttrQuot escapes it so a quote in the ID
			// cannot end the attribute value early.
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			sb.append("\"");
		}
		sb.append(">");

		partMap_.makeTextElement(sb);
		sb.append("</Resource>");

	}

	/**
	 * @param os Output stream.
	 * @exception IOException If writing fails.
	 */
	public void makeTextElement(Writer os) throws IOException {
		os.write("<Resource");
		/* ID */
		if (ID_ != null) {
			os.write(" ID=\"");
			os.write(
				URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			os.write("\"");
		}
		os.write(">");

		partMap_.makeTextElement(os);
		os.write("</Resource>");

	}

	/**
	 * @param printstream Output stream.
	 */
	public void makeTextElement(PrintWriter printstream) {

		printstream.print("<Resource");
		/* ID */
		if (ID_ != null) {
			printstream.print(" ID=\"");
			printstream.print(
				URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			printstream.print("\"");
		}
		printstream.print(">");

		partMap_.makeTextElement(printstream);
		printstream.print("</Resource>");

	}

	/**
	 * Writes nothing; the ID attribute is written by makeTextElement.
	 * @param sb Buffer to store a result of attribute of Task file.
	 */
	public void makeTextAttribute(StringBuffer sb) {
	}

	/**
	 * Writes nothing; the ID attribute is written by makeTextElement.
	 * @param printstream Buffer to store a result of attribute of Task file.
	 * @exception IOException If writing fails.
	 */
	public void makeTextAttribute(Writer printstream) throws IOException {
	}

	/**
	 * Writes nothing; the ID attribute is written by makeTextElement.
	 * @param printstream Buffer to store a result of attribute of Task file.
	 */
	public void makeTextAttribute(PrintWriter printstream) {
	}

	/**
	 * @return Property as String.
	 */
	public String getIDAsString() {
		// Goes through getString rather than returning the field, so the result may differ from
		// getID, for example for a null ID.
		return (URelaxer.getString(getID()));
	}

	/**
	 * @param s Property as String.
	 */
	public void setIDByString(String s) {
		setID(s);
	}

	/**
	 * @return String.
	 */
	@Override
	public String toString() {

		try {
			// Any failure while writing text, such as a missing part map, falls back to the
			// default Object string instead of throwing from toString.
			return makeTextDocument();
		} catch (Exception e) {
			return super.toString();
		}
	}

	/**
	 * Matching to the Relaxer pattern.
	 * @param element Element.
	 * @return Returns TRUE if matched, otherwise returns FALSE.
	 */
	public static boolean isMatch(Element element) {

		RStack stack;
		int permu, counter;

		/*
		 * Check Element Name
		 */
		if (!URelaxer.isTargetElement(element, "Resource")) return false;

		stack = new RStack(element);

		/*
		 * Permutation
		 */
		permu = 0;

		/*
		 * Check Child Nodes
		 */
		counter = 0;
		// The part map is mandatory: it must be the first child of the Resource element, and
		// isMatchHungry consumes it from the stack so the emptiness check below sees only what
		// follows it.
		if (!RlxPartMap.isMatchHungry(stack)) return false;
		counter++;

		/*
		 * No child nodes may remain.
		 */
		if (!stack.isEmptyElement()) return false;
		return true;
	}

	/**
	 * Matching to the Relaxer pattern.
	 * @param stack RStack
	 * @return Returns TRUE if matched. The stack is not consumed.
	 */
	public static boolean isMatch(RStack stack) {

		Element element;

		// Peeks instead of popping, so a failed or successful match leaves the stack unchanged for
		// the caller.
		element = stack.peekElement();
		if (element == null) {
			return false;
		}

		return isMatch(element);
	}

	/**
	 * Matching to the Relaxer pattern (Hungry).
	 * @param stack RStack
	 * @return Returns TRUE if matched and pops the element. If no match, the stack is left as is.
	 */
	public static boolean isMatchHungry(RStack stack) {

		Element element;

		element = stack.peekElement();
		if (element == null) {
			return false;
		}

		if (isMatch(element)) {
			// The element is popped only after a full match, so a rejected element remains on the
			// stack for the next candidate pattern.
			stack.popElement();
			return true;
		}
		return false;
	}

	/* ------------------------------------------------------------
	 * Fields
	 * ------------------------------------------------------------*/
	/**
	 * Resource ID.
	 */
	private String ID_;

	/**
	 * Part.
	 */
	private RlxPartMap partMap_;

}
