/*
 * Converts a ColorantControl element in the JDF 1.1 namespace into a Java object tree, and
 * converts the tree back to XML. Input from a file, URI, URL, stream or reader is parsed with
 * UJAXP.getDocument into a DOM Document. Its root element then goes to init, which reads seven
 * string attributes. init then uses an RInterleave over an RStack to collect optional
 * ColorantParams, ColorantOrder and ColorPoolRef children and a list of nested ColorantControl
 * children. For output, makeElement builds DOM nodes and the makeTextElement overloads write
 * markup text, each emitting attributes before children in one fixed order. Child setters record
 * this instance as the child's parent, and rNSContext_ carries namespace prefixes from parsing to
 * output.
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
 * Instances form a recursive tree, because a ColorantControl may contain further ColorantControl
 * elements; clone deep-copies the whole subtree.
 */
public class ColorantControl implements Serializable, Cloneable, IRNSContainer, IRNode {
	/**
	 * Namespace prefixes declared on a parsed element are recorded here by init and written back
	 * by makeElement and the makeTextElement overloads, so output reuses the input's prefixes.
	 */
	private RNSContext rNSContext_ = new RNSContext(this,
			"http://www.CIP4.org/JDFSchema_1_1");
	private String ID_;
	private String attClass_;
	private String status_;
	private String partIDKeys_;
	private String signatureName_;
	private String sheetName_;
	private String side_;
	private ColorantParams colorantParams_;
	private ColorantOrder colorantOrder_;
	private ColorPoolRef colorPoolRef_;
	/**
	 * Nested ColorantControl children in insertion order. The raw list accepts null because
	 * addColorantControl does not check; the output loops call makeTextElement on every entry, so
	 * entries must be non-null before serializing.
	 */
	private java.util.List colorantControl_;
	/**
	 * Set by whichever container last added or set this node; it stays null for a root built
	 * directly.
	 */
	private IRNode parentRNode_;

	/**
	 * Every constructor creates the list before calling setup, because setup and init add into
	 * colorantControl_ and would fail on a null list.
	 */
	public ColorantControl() {
		super();
		colorantControl_ = new ArrayList();
	}

	/**
	 * Copy constructor: produces a deep copy through setup(ColorantControl), not a shallow field
	 * copy.
	 */
	public ColorantControl(ColorantControl sample) {
		super();
		colorantControl_ = new ArrayList();
		setup(sample);
	}

	public ColorantControl(RStack rstack) {
		super();
		colorantControl_ = new ArrayList();
		setup(rstack);
	}

	public ColorantControl(Document doc) {
		super();
		colorantControl_ = new ArrayList();
		setup(doc);
	}

	public ColorantControl(Element elem) {
		super();
		colorantControl_ = new ArrayList();
		setup(elem);
	}

	public ColorantControl(File file) throws IOException, SAXException,
			ParserConfigurationException {
		super();
		colorantControl_ = new ArrayList();
		setup(file);
	}

	public ColorantControl(String uri) throws IOException, SAXException,
			ParserConfigurationException {
		super();
		colorantControl_ = new ArrayList();
		setup(uri);
	}

	public ColorantControl(URL url) throws IOException, SAXException,
			ParserConfigurationException {
		super();
		colorantControl_ = new ArrayList();
		setup(url);
	}

	public ColorantControl(InputStream is) throws IOException, SAXException,
			ParserConfigurationException {
		super();
		colorantControl_ = new ArrayList();
		setup(is);
	}

	public ColorantControl(InputSource is) throws IOException, SAXException,
			ParserConfigurationException {
		super();
		colorantControl_ = new ArrayList();
		setup(is);
	}

	public ColorantControl(Reader input) throws IOException, SAXException,
			ParserConfigurationException {
		super();
		colorantControl_ = new ArrayList();
		setup(input);
	}

	/**
	 * String attributes are shared, since strings are immutable, while the three single children
	 * and every nested entry are cloned, so the copy shares no mutable nodes with the sample. A
	 * single child that is null in the sample is left untouched here rather than cleared, so
	 * calling this on a populated instance keeps that old child.
	 */
	public void setup(ColorantControl sample) {
		setID(sample.getID());
		setAttClass(sample.getAttClass());
		setStatus(sample.getStatus());
		setPartIDKeys(sample.getPartIDKeys());
		setSignatureName(sample.getSignatureName());
		setSheetName(sample.getSheetName());
		setSide(sample.getSide());
		if (sample.colorantParams_ != null)
			setColorantParams((ColorantParams) sample.getColorantParams()
					.clone());
		if (sample.colorantOrder_ != null)
			setColorantOrder((ColorantOrder) sample.getColorantOrder().clone());
		if (sample.colorPoolRef_ != null)
			setColorPoolRef((ColorPoolRef) sample.getColorPoolRef().clone());
		// Clears the list first so a repeated setup replaces the nested entries instead of
		// appending to them.
		colorantControl_.clear();
		int size = sample.colorantControl_.size();
		for (int i = 0; i < size; i++)
			addColorantControl((ColorantControl) sample.getColorantControl(i)
					.clone());

	}

	/**
	 * Only the document's root element is parsed, so the Document must have ColorantControl as its
	 * root.
	 */
	public void setup(Document doc) {
		setup(doc.getDocumentElement());
	}

	public void setup(Element elem) {
		init(elem);
	}

	/**
	 * Pops the next element off the caller's stack, so the caller's position advances by one
	 * element before the element is parsed exactly as setup(Element) would parse it.
	 */
	public void setup(RStack rstack) {
		Element elem = rstack.popElement();
		init(elem);
	}

	/**
	 * Builds a private stack over elem's children so the interleave can consume them. Attributes
	 * are always overwritten from elem, but child fields are assigned only when the interleave
	 * matches.
	 */
	private void init(Element elem) {
		RStack rstack = new RStack(elem);
		// Recorded before anything else so later output can reproduce the source element's
		// namespace prefixes.
		rNSContext_.declareNamespace(elem);
		setID(URelaxer.getAttributePropertyAsString(elem, "ID"));
		setAttClass(URelaxer.getAttributePropertyAsString(elem, "Class"));
		setStatus(URelaxer.getAttributePropertyAsString(elem, "Status"));
		setPartIDKeys(URelaxer.getAttributePropertyAsString(elem, "PartIDKeys"));
		setSignatureName(URelaxer.getAttributePropertyAsString(elem,
				"SignatureName"));
		setSheetName(URelaxer.getAttributePropertyAsString(elem, "SheetName"));
		setSide(URelaxer.getAttributePropertyAsString(elem, "Side"));
		// An interleave lets the child elements appear in any order. "?" allows zero or one
		// occurrence and "*" allows any number, so a ColorantControl with only nested
		// ColorantControl children still matches.
		RInterleave rinterleave = new RInterleave(rstack);
		rinterleave.addElementSlot(ColorantParams.class, "?");
		rinterleave.addElementSlot(ColorantOrder.class, "?");
		rinterleave.addElementSlot(ColorPoolRef.class, "?");
		rinterleave.addElementSlot(ColorantControl.class, "*");
		// On a mismatch this block is skipped, and the object keeps any child values it held
		// earlier next to the freshly read attributes.
		if (rinterleave.isMatch()) {
			setColorantParams((ColorantParams) rinterleave
					.getProperty(ColorantParams.class));
			setColorantOrder((ColorantOrder) rinterleave
					.getProperty(ColorantOrder.class));
			setColorPoolRef((ColorPoolRef) rinterleave
					.getProperty(ColorPoolRef.class));
			// setColorantControl clears the list first, so parsed nested entries replace existing
			// ones instead of being added to them.
			setColorantControl((ColorantControl[]) rinterleave
					.getPropertyList(ColorantControl.class));
		}
	}

	/**
	 * The copy gets a fresh RNSContext from the field initializer and a null parent link, because
	 * the copy constructor copies neither.
	 */
	public Object clone() {
		return new ColorantControl(this);
	}

	/**
	 * Accepts either a Document, where the new element becomes the root, or any node that has an
	 * owner document. The element is appended to parentNode only after all attributes and children
	 * are built on it.
	 */
	public void makeElement(Node parentNode) {
		Document doc;
		if (parentNode instanceof Document)
			doc = (Document) parentNode;
		else
			doc = parentNode.getOwnerDocument();
		Element elem = doc.createElementNS("http://www.CIP4.org/JDFSchema_1_1",
				"ColorantControl");
		rNSContext_.setupNamespace(elem);
		if (ID_ != null)
			URelaxer.setAttributePropertyByString(elem, "ID", ID_);
		if (attClass_ != null)
			URelaxer.setAttributePropertyByString(elem, "Class", attClass_);
		if (status_ != null)
			URelaxer.setAttributePropertyByString(elem, "Status", status_);
		if (partIDKeys_ != null)
			URelaxer.setAttributePropertyByString(elem, "PartIDKeys",
					partIDKeys_);
		if (signatureName_ != null)
			URelaxer.setAttributePropertyByString(elem, "SignatureName",
					signatureName_);
		if (sheetName_ != null)
			URelaxer.setAttributePropertyByString(elem, "SheetName",
					sheetName_);
		if (side_ != null)
			URelaxer.setAttributePropertyByString(elem, "Side", side_);
		// Children are written in the order params, order, pool ref, then nested entries, whatever
		// order they had in the parsed input.
		if (colorantParams_ != null)
			colorantParams_.makeElement(elem);
		if (colorantOrder_ != null)
			colorantOrder_.makeElement(elem);
		if (colorPoolRef_ != null)
			colorPoolRef_.makeElement(elem);
		int size = colorantControl_.size();
		for (int i = 0; i < size; i++)
			((ColorantControl) colorantControl_.get(i)).makeElement(elem);
		parentNode.appendChild(elem);
	}

	/**
	 * Converts the file to a URL and continues through the URL overload.
	 */
	public void setup(File file) throws IOException, SAXException,
			ParserConfigurationException {
		setup(file.toURL());
	}

	/**
	 * Each of the five input overloads parses into a Document with UJAXP.getDocument and then
	 * continues through setup(Document). Parse failures surface as the declared IOException,
	 * SAXException or ParserConfigurationException.
	 */
	public void setup(String uri) throws IOException, SAXException,
			ParserConfigurationException {
		setup(UJAXP.getDocument(uri, 2));
	}

	public void setup(URL url) throws IOException, SAXException,
			ParserConfigurationException {
		setup(UJAXP.getDocument(url, 2));
	}

	public void setup(InputStream is) throws IOException, SAXException,
			ParserConfigurationException {
		setup(UJAXP.getDocument(is, 2));
	}

	public void setup(InputSource is) throws IOException, SAXException,
			ParserConfigurationException {
		setup(UJAXP.getDocument(is, 2));
	}

	public void setup(Reader input) throws IOException, SAXException,
			ParserConfigurationException {
		setup(UJAXP.getDocument(input, 2));
	}

	/**
	 * Creates an empty document and makes this element its root, which gives a standalone DOM for
	 * the tree.
	 */
	public Document makeDocument() throws ParserConfigurationException {
		Document doc = UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}

	public final RNSContext rGetRNSContext() {
		return rNSContext_;
	}

	/**
	 * Replacing the context changes which prefixes and namespace declarations the next makeElement
	 * or makeTextElement call emits.
	 */
	public final void rSetRNSContext(RNSContext context) {
		rNSContext_ = context;
	}

	public final String getID() {
		return ID_;
	}

	public final void setID(String id) {
		ID_ = id;
	}

	public final String getAttClass() {
		return attClass_;
	}

	public final void setAttClass(String attclass) {
		attClass_ = attclass;
	}

	public final String getStatus() {
		return status_;
	}

	public final void setStatus(String status) {
		status_ = status;
	}

	public final String getPartIDKeys() {
		return partIDKeys_;
	}

	public final void setPartIDKeys(String partidkeys) {
		partIDKeys_ = partidkeys;
	}

	public final String getSignatureName() {
		return signatureName_;
	}

	public final void setSignatureName(String signaturename) {
		signatureName_ = signaturename;
	}

	public final String getSheetName() {
		return sheetName_;
	}

	public final void setSheetName(String sheetname) {
		sheetName_ = sheetname;
	}

	public final String getSide() {
		return side_;
	}

	public final void setSide(String side) {
		side_ = side;
	}

	public final ColorantParams getColorantParams() {
		return colorantParams_;
	}

	/**
	 * Besides storing the child, this sets the child's parent link to this instance. Passing null
	 * clears the field but leaves the old child's parent link pointing here.
	 */
	public final void setColorantParams(ColorantParams colorantparams) {
		colorantParams_ = colorantparams;
		if (colorantparams != null)
			colorantparams.rSetParentRNode(this);
	}

	public final ColorantOrder getColorantOrder() {
		return colorantOrder_;
	}

	public final void setColorantOrder(ColorantOrder colorantorder) {
		colorantOrder_ = colorantorder;
		if (colorantorder != null)
			colorantorder.rSetParentRNode(this);
	}

	public final ColorPoolRef getColorPoolRef() {
		return colorPoolRef_;
	}

	public final void setColorPoolRef(ColorPoolRef colorpoolref) {
		colorPoolRef_ = colorpoolref;
		if (colorpoolref != null)
			colorpoolref.rSetParentRNode(this);
	}

	/**
	 * Returns a new array on every call, so changing the array does not change the list, though
	 * the elements are the same live objects.
	 */
	public final ColorantControl[] getColorantControl() {
		ColorantControl ret[] = new ColorantControl[colorantControl_.size()];
		ret = (ColorantControl[]) colorantControl_.toArray(ret);
		return ret;
	}

	/**
	 * Replaces the list with the array's contents in array order; objs itself must not be null,
	 * because objs.length is read.
	 */
	public final void setColorantControl(ColorantControl objs[]) {
		colorantControl_.clear();
		for (int i = 0; i < objs.length; i++)
			addColorantControl(objs[i]);

		for (int i = 0; i < objs.length; i++)
			objs[i].rSetParentRNode(this);

	}

	/**
	 * Leaves the list with exactly one entry, even when obj is null; in that case the single entry
	 * is null.
	 */
	public final void setColorantControl(ColorantControl obj) {
		colorantControl_.clear();
		addColorantControl(obj);
		if (obj != null)
			obj.rSetParentRNode(this);
	}

	public final void addColorantControl(ColorantControl newObject) {
		colorantControl_.add(newObject);
		if (newObject != null)
			newObject.rSetParentRNode(this);
	}

	public final void addColorantControl(ColorantControl newObject[]) {
		for (int i = 0; i < newObject.length; i++)
			addColorantControl(newObject[i]);

		for (int i = 0; i < newObject.length; i++)
			newObject[i].rSetParentRNode(this);

	}

	public final int sizeColorantControl() {
		return colorantControl_.size();
	}

	/**
	 * Indexing follows List.get, so an out-of-range index throws IndexOutOfBoundsException.
	 */
	public final ColorantControl getColorantControl(int index) {
		return (ColorantControl) colorantControl_.get(index);
	}

	/**
	 * The entry previously at this index is dropped from the list, but its parent link is not
	 * cleared.
	 */
	public final void setColorantControl(int index, ColorantControl newObject) {
		colorantControl_.set(index, newObject);
		if (newObject != null)
			newObject.rSetParentRNode(this);
	}

	public final void addColorantControl(int index, ColorantControl newObject) {
		colorantControl_.add(index, newObject);
		if (newObject != null)
			newObject.rSetParentRNode(this);
	}

	/**
	 * Removal does not reset the removed node's parent link.
	 */
	public final void removeColorantControl(int index) {
		colorantControl_.remove(index);
	}

	/**
	 * Removes only the first entry equal to object. This class does not override equals, so the
	 * match is by identity.
	 */
	public final void removeColorantControl(ColorantControl object) {
		colorantControl_.remove(object);
	}

	public final void clearColorantControl() {
		colorantControl_.clear();
	}

	/**
	 * Output contains only the element markup produced by makeTextElement(StringBuffer), with no
	 * XML declaration before it.
	 */
	public String makeTextDocument() {
		StringBuffer buf = new StringBuffer();
		makeTextElement(buf);
		return new String(buf);
	}

	/**
	 * namespaceURI actually holds the prefix that the context maps to the JDF URI. It is used for
	 * both the start and end tag, so the two names match. Attributes are written in a fixed order,
	 * ID, Class, Status, PartIDKeys, SignatureName, SheetName, Side, and null ones are skipped.
	 * For example, with only side_ = "Front" set, the start tag ends with Side="Front". The
	 * element always gets separate start and end tags, even with no children.
	 */
	public void makeTextElement(StringBuffer buff) {
		String namespaceURI = rGetRNSContext().getPrefixByUri(
				"http://www.CIP4.org/JDFSchema_1_1");
		buff.append("<");
		URelaxer.makeQName(namespaceURI, "ColorantControl", buff);
		rNSContext_.makeNSMappings(buff);
		if (ID_ != null) {
			buff.append(" ");
			rGetRNSContext().makeQName("", "ID", buff);
			buff.append("=\"");
			// Values are escaped for a double-quoted attribute, because the surrounding quotes
			// written here are double quotes.
			buff.append(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			buff.append("\"");
		}
		if (attClass_ != null) {
			buff.append(" ");
			rGetRNSContext().makeQName("", "Class", buff);
			buff
					.append("=\"");
			buff
					.append(URelaxer.escapeAttrQuot(URelaxer
							.getString(getAttClass())));
			buff.append("\"");
		}
		if (status_ != null) {
			buff.append(" ");
			rGetRNSContext().makeQName("", "Status", buff);
			buff.append("=\"");
			buff
					.append(URelaxer.escapeAttrQuot(URelaxer
							.getString(getStatus())));
			buff.append("\"");
		}
		if (partIDKeys_ != null) {
			buff.append(" ");
			rGetRNSContext().makeQName("", "PartIDKeys", buff);
			buff.append("=\"");
			buff.append(URelaxer
					.escapeAttrQuot(URelaxer.getString(getPartIDKeys())));
			buff.append("\"");
		}
		if (signatureName_ != null) {
			buff.append(" ");
			rGetRNSContext().makeQName("", "SignatureName", buff);
			buff.append("=\"");
			buff.append(URelaxer.escapeAttrQuot(URelaxer
					.getString(getSignatureName())));
			buff.append("\"");
		}
		if (sheetName_ != null) {
			buff.append(" ");
			rGetRNSContext().makeQName("", "SheetName", buff);
			buff.append("=\"");
			buff.append(URelaxer
					.escapeAttrQuot(URelaxer.getString(getSheetName())));
			buff.append("\"");
		}
		if (side_ != null) {
			buff.append(" ");
			rGetRNSContext().makeQName("", "Side", buff);
			buff
					.append("=\"");
			buff
					.append(URelaxer.escapeAttrQuot(URelaxer
							.getString(getSide())));
			buff.append("\"");
		}
		// Children follow the same order as in makeElement, and each child writes itself
		// recursively into the same buffer.
		buff.append(">");
		if (colorantParams_ != null)
			colorantParams_.makeTextElement(buff);
		if (colorantOrder_ != null)
			colorantOrder_.makeTextElement(buff);
		if (colorPoolRef_ != null)
			colorPoolRef_.makeTextElement(buff);
		int size = colorantControl_.size();
		for (int i = 0; i < size; i++)
			((ColorantControl) colorantControl_.get(i)).makeTextElement(buff);

		buff.append("</");
		URelaxer.makeQName(namespaceURI, "ColorantControl", buff);
		buff.append(">");
	}

	/**
	 * Same output as the StringBuffer overload, streamed to the writer; any IOException from the
	 * writer propagates, and output already written stays written.
	 */
	public void makeTextElement(Writer writer) throws IOException {
		String namespaceURI = rGetRNSContext().getPrefixByUri(
				"http://www.CIP4.org/JDFSchema_1_1");
		writer.write("<");
		URelaxer.makeQName(namespaceURI, "ColorantControl", writer);
		rNSContext_.makeNSMappings(writer);
		if (ID_ != null) {
			writer.write(" ");
			rGetRNSContext().makeQName("", "ID", writer);
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			writer.write("\"");
		}
		if (attClass_ != null) {
			writer.write(" ");
			rGetRNSContext().makeQName("", "Class", writer);
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer
					.getString(getAttClass())));
			writer.write("\"");
		}
		if (status_ != null) {
			writer.write(" ");
			rGetRNSContext().makeQName("", "Status", writer);
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer
					.getString(getStatus())));
			writer.write("\"");
		}
		if (partIDKeys_ != null) {
			writer.write(" ");
			rGetRNSContext().makeQName("", "PartIDKeys", writer);
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer
					.getString(getPartIDKeys())));
			writer.write("\"");
		}
		if (signatureName_ != null) {
			writer.write(" ");
			rGetRNSContext().makeQName("", "SignatureName", writer);
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer
					.getString(getSignatureName())));
			writer.write("\"");
		}
		if (sheetName_ != null) {
			writer.write(" ");
			rGetRNSContext().makeQName("", "SheetName", writer);
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer
					.getString(getSheetName())));
			writer.write("\"");
		}
		if (side_ != null) {
			writer.write(" ");
			rGetRNSContext().makeQName("", "Side", writer);
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSide())));
			writer.write("\"");
		}
		writer.write(">");
		if (colorantParams_ != null)
			colorantParams_.makeTextElement(writer);
		if (colorantOrder_ != null)
			colorantOrder_.makeTextElement(writer);
		if (colorPoolRef_ != null)
			colorPoolRef_.makeTextElement(writer);
		int size = colorantControl_.size();
		for (int i = 0; i < size; i++)
			((ColorantControl) colorantControl_.get(i)).makeTextElement(writer);

		writer.write("</");
		URelaxer.makeQName(namespaceURI, "ColorantControl", writer);
		writer.write(">");
	}

	/**
	 * Same output again, written through PrintWriter.print. PrintWriter reports write errors
	 * through checkError rather than by throwing, so this overload declares no IOException.
	 */
	public void makeTextElement(PrintWriter writer) {
		String namespaceURI = rGetRNSContext().getPrefixByUri(
				"http://www.CIP4.org/JDFSchema_1_1");
		writer.print("<");
		URelaxer.makeQName(namespaceURI, "ColorantControl", writer);
		rNSContext_.makeNSMappings(writer);
		if (ID_ != null) {
			writer.print(" ");
			rGetRNSContext().makeQName("", "ID", writer);
			writer.print("=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			writer.print("\"");
		}
		if (attClass_ != null) {
			writer.print(" ");
			rGetRNSContext().makeQName("", "Class", writer);
			writer.print("=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer
					.getString(getAttClass())));
			writer.print("\"");
		}
		if (status_ != null) {
			writer.print(" ");
			rGetRNSContext().makeQName("", "Status", writer);
			writer.print("=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer
					.getString(getStatus())));
			writer.print("\"");
		}
		if (partIDKeys_ != null) {
			writer.print(" ");
			rGetRNSContext().makeQName("", "PartIDKeys", writer);
			writer.print("=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer
					.getString(getPartIDKeys())));
			writer.print("\"");
		}
		if (signatureName_ != null) {
			writer.print(" ");
			rGetRNSContext().makeQName("", "SignatureName", writer);
			writer.print("=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer
					.getString(getSignatureName())));
			writer.print("\"");
		}
		if (sheetName_ != null) {
			writer.print(" ");
			rGetRNSContext().makeQName("", "SheetName", writer);
			writer.print("=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer
					.getString(getSheetName())));
			writer.print("\"");
		}
		if (side_ != null) {
			writer.print(" ");
			rGetRNSContext().makeQName("", "Side", writer);
			writer.print("=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSide())));
			writer.print("\"");
		}
		writer.print(">");
		if (colorantParams_ != null)
			colorantParams_.makeTextElement(writer);
		if (colorantOrder_ != null)
			colorantOrder_.makeTextElement(writer);
		if (colorPoolRef_ != null)
			colorPoolRef_.makeTextElement(writer);
		int size = colorantControl_.size();
		for (int i = 0; i < size; i++)
			((ColorantControl) colorantControl_.get(i)).makeTextElement(writer);

		writer.print("</");
		URelaxer.makeQName(namespaceURI, "ColorantControl", writer);
		writer.print(">");
	}

	/**
	 * All three makeTextAttribute overloads have empty bodies, so calling them writes nothing.
	 */
	public void makeTextAttribute(StringBuffer buff) {
	}

	public void makeTextAttribute(Writer writer) throws IOException {
	}

	public void makeTextAttribute(PrintWriter writer) {
	}

	/**
	 * Each AsString getter passes the stored attribute through URelaxer.getString, which is also
	 * how the output methods format attribute values.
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

	public String getPartIDKeysAsString() {
		return URelaxer.getString(getPartIDKeys());
	}

	public String getSignatureNameAsString() {
		return URelaxer.getString(getSignatureName());
	}

	public String getSheetNameAsString() {
		return URelaxer.getString(getSheetName());
	}

	public String getSideAsString() {
		return URelaxer.getString(getSide());
	}

	/**
	 * Every ByString setter stores the text as-is, because all seven attributes are held as plain
	 * strings with no parsing or validation.
	 */
	public void setIDByString(String str) {
		setID(str);
	}

	public void setAttClassByString(String str) {
		setAttClass(str);
	}

	public void setStatusByString(String str) {
		setStatus(str);
	}

	public void setPartIDKeysByString(String str) {
		setPartIDKeys(str);
	}

	public void setSignatureNameByString(String str) {
		setSignatureName(str);
	}

	public void setSheetNameByString(String str) {
		setSheetName(str);
	}

	public void setSideByString(String str) {
		setSide(str);
	}

	/**
	 * Falls back to Object's identity string if serialization throws any exception, so toString
	 * itself does not throw.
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
	 * Only stores the link; it does not add this node to the parent's children.
	 */
	public final void rSetParentRNode(IRNode parent) {
		parentRNode_ = parent;
	}

	/**
	 * Children are listed in the same order the output methods write them. Nested entries are
	 * added with addAll, so any null entry in the list also appears in the result.
	 */
	public IRNode[] rGetRNodes() {
		List children = new ArrayList();
		if (colorantParams_ != null)
			children.add(colorantParams_);
		if (colorantOrder_ != null)
			children.add(colorantOrder_);
		if (colorPoolRef_ != null)
			children.add(colorPoolRef_);
		children.addAll(colorantControl_);
		return (IRNode[]) children.toArray(new IRNode[children.size()]);
	}

	/**
	 * Only checks whether elem could be parsed, without building an object. The result depends on
	 * two things: the name and namespace check, and whether rstack.isEmptyElement() holds after
	 * the interleave has consumed the children it accepts.
	 */
	public static boolean isMatch(Element elem) {
		if (!URelaxer2.isTargetElement(elem,
				"http://www.CIP4.org/JDFSchema_1_1", "ColorantControl"))
			return false;
		RStack rstack = new RStack(elem);
		boolean matched = false;
		RInterleave rinterleave = new RInterleave(rstack);
		rinterleave.addElementSlot(ColorantParams.class, "?");
		rinterleave.addElementSlot(ColorantOrder.class, "?");
		rinterleave.addElementSlot(ColorPoolRef.class, "?");
		rinterleave.addElementSlot(ColorantControl.class, "*");
		// consumes the matching child elements from the stack
		if (rinterleave.isMatch())
			matched = true;
		// Any child element the interleave did not consume makes the element fail to match.
		if (!rstack.isEmptyElement())
			return false;
		return true;
	}

	/**
	 * Peeks without popping, so the caller's stack is unchanged either way. It returns false when
	 * no element is left to peek.
	 */
	public static boolean isMatch(RStack rstack) {
		Element elem = rstack.peekElement();
		if (elem == null)
			return false;
		else
			return isMatch(elem);
	}

	/**
	 * Pops the element only on a successful match, so the stack moves forward past a matching
	 * element and is untouched otherwise; it constructs no object.
	 */
	public static boolean isMatchHungry(RStack rstack) {
		Element elem = rstack.peekElement();
		if (elem == null)
			return false;
		if (isMatch(elem)) {
			rstack.popElement();
			return true;
		} else {
			return false;
		}
	}

}
