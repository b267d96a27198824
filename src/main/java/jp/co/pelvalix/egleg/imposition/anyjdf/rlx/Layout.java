/*
 * Maps an XML element named Layout, in the JDF 1.1 namespace, to a Java object and writes it back
 * out. It has four plain attributes, four attributes in a second namespace, an ordered list of
 * Signature children and at most one of each of two pool children. Input arrives through the
 * constructors and setup overloads: sources are parsed into a DOM Document, and the root element
 * reaches init, which reads the attributes and collects the children through RInterleave. Output
 * is built either as DOM nodes (makeElement, makeDocument) or as text (three makeTextElement
 * overloads), in the same order each time: attributes, then signatures, then the two pools. The
 * shared rNSContext_ records namespace declarations while reading and supplies prefixes while
 * writing. Setters and adders link each non-null child back to this object, so rGetRNodes and
 * rGetParentRNode form a navigable tree.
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
 * clone is built on the copy constructor, so the child objects are copied through their own clone
 * methods. The string attributes are shared, which is harmless because strings are immutable.
 */
public class Layout implements Serializable, Cloneable, IRNSContainer, IRNode {
	/**
	 * Namespace state used by both the reading and writing paths. The initializer block replaces
	 * it, and callers can swap it through rSetRNSContext.
	 */
	private RNSContext rNSContext_ = null;
	private String ID_;
	private String attClass_;
	private String status_;
	private String name_;
	private String scrBindingDirection_;
	private String scrBookPageNum_;
	private String scrDefaultPageSize_;
	private String scrImpSchemeType_;
	/**
	 * Raw list of Signature objects kept in document order. Both output paths and rGetRNodes walk
	 * it in this order.
	 */
	private List signature_ = new ArrayList();
	private ScrScrTransferCurvePool scrScrTransferCurvePool_;
	private TransferCurvePool transferCurvePool_;

	/**
	 * Link to the containing node. No constructor sets it; a container sets it when it adopts this
	 * Layout.
	 */
	private IRNode parentRNode_;

	{
		// Instance initializers run before every constructor body, so each setup path can call
		// declareNamespace or setupNamespace on a ready context.
		rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");  //$NON-NLS-1$
	}

	public Layout() {
	}

	/**
	 * Deep copy: the signatures and pools are cloned, not shared with org.
	 */
	public Layout(Layout org) {
		setup(org);
	}

	/**
	 * Consumes the next element from the caller's stack (see setup(RStack)).
	 */
	public Layout(RStack rStack) {
		setup(rStack);
	}

	public Layout(Document document) {
		setup(document.getDocumentElement());
	}

	public Layout(Element element) {
		setup(element);
	}

	/**
	 * This and the following constructors parse their source into a DOM Document before reading
	 * it, so parser and I/O exceptions propagate out of construction.
	 */
	public Layout(File file) throws IOException, SAXException, ParserConfigurationException {
		setup(file);
	}

	public Layout(String systemId) throws IOException, SAXException, ParserConfigurationException {
		setup(systemId);
	}

	public Layout(URL url) throws IOException, SAXException, ParserConfigurationException {
		setup(url);
	}

	public Layout(InputStream in) throws IOException, SAXException, ParserConfigurationException {
		setup(in);
	}

	public Layout(InputSource is) throws IOException, SAXException, ParserConfigurationException {
		setup(is);
	}

	public Layout(Reader reader) throws IOException, SAXException, ParserConfigurationException {
		setup(reader);
	}

	// -- setup grouped by argument.

	public void setup(Layout org) {
		setID(org.getID());
		setAttClass(org.getAttClass());
		setStatus(org.getStatus());
		setName(org.getName());
		setScrBindingDirection(org.getScrBindingDirection());
		setScrBookPageNum(org.getScrBookPageNum());
		setScrDefaultPageSize(org.getScrDefaultPageSize());
		setScrImpSchemeType(org.getScrImpSchemeType());
		signature_.clear();
		// Each clone gets this object as its parent through addSignature.
		for (int i = 0, size = org.signature_.size(); i < size; i++)
			addSignature((Signature)org.getSignature(i).clone());
		// The field is tested directly, then the clone is taken through the getter.
		if (org.scrScrTransferCurvePool_ != null)
			setScrScrTransferCurvePool((ScrScrTransferCurvePool)org.getScrScrTransferCurvePool().clone());
		if (org.transferCurvePool_ != null)
			setTransferCurvePool((TransferCurvePool)org.getTransferCurvePool().clone());
	}

	public void setup(Document document) {
		setup(document.getDocumentElement());
	}

	public void setup(Element element) {
		init(element);
	}

	/**
	 * popElement removes the element, so the caller's stack moves past this Layout.
	 */
	public void setup(RStack rStack) {
		init(rStack.popElement());
	}

	/**
	 * Overwrites all eight attribute fields, whatever the element holds. Children are assigned
	 * only when the interleave matches; otherwise the existing signatures and pools are left as
	 * they were.
	 */
	private void init(Element element) {
		// Stack built from the element, from which RInterleave draws the child elements.
		RStack _stack_ = new RStack(element);
		// Records the namespace declarations found on this element before any namespaced attribute
		// is read.
		rNSContext_.declareNamespace(element);
		ID_ = URelaxer.getAttributePropertyAsString(element, "ID");
		attClass_ = URelaxer.getAttributePropertyAsString(element, "Class");
		status_ = URelaxer.getAttributePropertyAsString(element, "Status");
		name_ = URelaxer.getAttributePropertyAsString(element, "Name");
		// Attributes in the second namespace are looked up by URI plus local name, so the prefix
		// used in the source does not matter.
		scrBindingDirection_ = URelaxer2.getAttributePropertyAsString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "BindingDirection");
		scrBookPageNum_ = URelaxer2.getAttributePropertyAsString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "BookPageNum");
		scrDefaultPageSize_ = URelaxer2.getAttributePropertyAsString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "DefaultPageSize");
		scrImpSchemeType_ = URelaxer2.getAttributePropertyAsString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "ImpSchemeType");
		// The slot markers follow the usual pattern cardinalities: "*" allows any number of
		// Signature children, including none, and "?" makes each pool optional.
		RInterleave rInterleave = new RInterleave(_stack_);
		rInterleave.addElementSlot(Signature.class, "*");  //$NON-NLS-1$
		rInterleave.addElementSlot(ScrScrTransferCurvePool.class, "?");  //$NON-NLS-1$
		rInterleave.addElementSlot(TransferCurvePool.class, "?");  //$NON-NLS-1$
		// setSignature replaces the whole list, and each pool setter links a non-null result to
		// this object.
		if (rInterleave.isMatch()) {
			setSignature((Signature[])rInterleave.getPropertyList(Signature.class));
			setScrScrTransferCurvePool((ScrScrTransferCurvePool)rInterleave.getProperty(ScrScrTransferCurvePool.class));
			setTransferCurvePool((TransferCurvePool)rInterleave.getProperty(TransferCurvePool.class));
		}
	}

	public Object clone() {
		return new Layout(this);
	}

	/**
	 * Builds the whole subtree before attaching it to parent, so parent only ever receives the
	 * finished element.
	 */
	public void makeElement(Node parent) {
		// The DOM returns null from getOwnerDocument when it is called on a Document, so a
		// Document parent is used directly.
		Document document = (parent instanceof Document) ? (Document)parent : parent.getOwnerDocument();
		Element element = document.createElementNS("http://www.CIP4.org/JDFSchema_1_1", "Layout");
		rNSContext_.setupNamespace(element);
		// Attributes that are null are left off. Attributes that are set are written even when
		// empty.
		if (ID_ != null)
			URelaxer.setAttributePropertyByString(element, "ID", ID_);
		if (attClass_ != null)
			URelaxer.setAttributePropertyByString(element, "Class", attClass_);
		if (status_ != null)
			URelaxer.setAttributePropertyByString(element, "Status", status_);
		if (name_ != null)
			URelaxer.setAttributePropertyByString(element, "Name", name_);
		// The context is passed along so a prefix can be resolved or declared for the second
		// namespace.
		if (scrBindingDirection_ != null)
			URelaxer2.setAttributePropertyByString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "BindingDirection", scrBindingDirection_, rNSContext_);
		if (scrBookPageNum_ != null)
			URelaxer2.setAttributePropertyByString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "BookPageNum", scrBookPageNum_, rNSContext_);
		if (scrDefaultPageSize_ != null)
			URelaxer2.setAttributePropertyByString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "DefaultPageSize", scrDefaultPageSize_, rNSContext_);
		if (scrImpSchemeType_ != null)
			URelaxer2.setAttributePropertyByString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "ImpSchemeType", scrImpSchemeType_, rNSContext_);
		// Signatures come before the pools, the same order the text writers use.
		for (int i = 0, size = signature_.size(); i < size; i++)
			((Signature)signature_.get(i)).makeElement(element);
		if (scrScrTransferCurvePool_ != null)
			scrScrTransferCurvePool_.makeElement(element);
		if (transferCurvePool_ != null)
			transferCurvePool_.makeElement(element);
		parent.appendChild(element);
	}

	/**
	 * The file goes through the URL path.
	 */
	public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
		setup(file.toURL());
	}

	public void setup(String systemId) throws IOException, SAXException, ParserConfigurationException {
		// Parses through UJAXP, then hands the Document on, and setup(Document) reads only its
		// root element.
		setup(UJAXP.getDocument(systemId, 2));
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
	 * The new Layout element becomes the root of a freshly made document.
	 */
	public Document makeDocument() throws ParserConfigurationException {
		Document document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}

	/**
	 * Exposes the shared namespace context so callers can read it or substitute their own.
	 */
	public final RNSContext rGetRNSContext() { return rNSContext_; }
	public final void rSetRNSContext(RNSContext c) { rNSContext_= c; }

	// -- setter and getter properties.

	public final String getID() { return ID_; }
	public final void setID(String value) { ID_ = value; }
	public final String getAttClass() { return attClass_; }
	public final void setAttClass(String value) { attClass_ = value; }
	public final String getStatus() { return status_; }
	public final void setStatus(String value) { status_ = value; }
	public final String getName() { return name_; }
	public final void setName(String value) { name_ = value; }
	public final String getScrBindingDirection() { return scrBindingDirection_; }
	public final void setScrBindingDirection(String value) { scrBindingDirection_ = value; }
	public final String getScrBookPageNum() { return scrBookPageNum_; }
	public final void setScrBookPageNum(String value) { scrBookPageNum_ = value; }
	public final String getScrDefaultPageSize() { return scrDefaultPageSize_; }
	public final void setScrDefaultPageSize(String value) { scrDefaultPageSize_ = value; }
	public final String getScrImpSchemeType() { return scrImpSchemeType_; }
	public final void setScrImpSchemeType(String value) { scrImpSchemeType_ = value; }
	/**
	 * Returns a new array each time; reordering it leaves the list untouched, though the Signature
	 * objects inside are shared.
	 */
	public final Signature[] getSignature() {
		Signature[] a = new Signature[signature_.size()];
		return (Signature[])signature_.toArray(a);
	}
	/**
	 * Clears the list and then adds the elements in array order, linking each one to this object.
	 */
	public final void setSignature(Signature[] a) {
		signature_.clear();
		for (int i=0; i<a.length; i++)
			addSignature(a[i]);
		{
			int _size_ = a.length;
			for (int _i_=0; _i_<_size_; _i_++) {
				a[_i_].rSetParentRNode(this);
			}
		}
	}
	/**
	 * Leaves the list with exactly one entry, which is stored even when a is null; only the parent
	 * link is skipped for null.
	 */
	public final void setSignature(Signature a) {
		signature_.clear();
		addSignature(a);
		if (a != null)
			a.rSetParentRNode(this);
	}
	public final void addSignature(Signature a) {
		signature_.add(a);
		if (a != null)
			a.rSetParentRNode(this);
	}
	public final void addSignature(Signature[] a) {
		for (int i=0; i<a.length; i++)
			addSignature(a[i]);
		{
			int _size_ = a.length;
			for (int _i_=0; _i_<_size_; _i_++) {
				a[_i_].rSetParentRNode(this);
			}
		}
	}
	public final int sizeSignature() { return signature_.size(); }
	public final Signature getSignature(int index) {
		return (Signature)signature_.get(index);
	}
	/**
	 * List.set throws IndexOutOfBoundsException when index is outside 0..size-1. The replaced
	 * signature keeps its old parent link.
	 */
	public final void setSignature(int index, Signature a) {
		signature_.set(index, a);
		if (a != null)
			a.rSetParentRNode(this);
	}
	/**
	 * Inserts at index and shifts later entries up; index may equal size, which appends.
	 */
	public final void addSignature(int index, Signature a) {
		signature_.add(index, a);
		if (a != null)
			a.rSetParentRNode(this);
	}
	/**
	 * The removed signature's parent link is not cleared.
	 */
	public final void removeSignature(int index) {
		signature_.remove(index);
	}
	/**
	 * List.remove(Object) removes the first entry equal to a, and does nothing if there is none.
	 */
	public final void removeSignature(Signature a) {
		signature_.remove(a);
	}
	public final void clearSignature() {
		signature_.clear();
	}
	public final ScrScrTransferCurvePool getScrScrTransferCurvePool() { return scrScrTransferCurvePool_; }
	/**
	 * Assigning null removes the pool from output and from rGetRNodes.
	 */
	public final void setScrScrTransferCurvePool(ScrScrTransferCurvePool value) { scrScrTransferCurvePool_ = value; if (value != null) value.rSetParentRNode(this); }
	public final TransferCurvePool getTransferCurvePool() { return transferCurvePool_; }
	public final void setTransferCurvePool(TransferCurvePool value) { transferCurvePool_ = value; if (value != null) value.rSetParentRNode(this); }

	// -- XML Element Production

	public String makeTextDocument() {
		StringBuffer buffer = new StringBuffer();
		makeTextElement(buffer);
		return new String(buffer);
	}

	/**
	 * Uses the prefix bound to the JDF 1.1 URI. Each attribute value is escaped for a
	 * double-quoted attribute. The element always gets separate open and close tags, even with no
	 * children.
	 */
	public void makeTextElement(StringBuffer buffer) {
		String prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
		buffer.append("<");
		URelaxer.makeQName(prefix, "Layout", buffer);
		rNSContext_.makeNSMappings(buffer);
		if (ID_ != null) {
			buffer.append(" ");
			// The empty URI gives plain attributes an unprefixed name.
			rNSContext_.makeQName("", "ID", buffer);
			buffer.append("=");
			buffer.append("\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			buffer.append("\"");
		}
		if (attClass_ != null) {
			buffer.append(" ");
			rNSContext_.makeQName("", "Class", buffer);
			buffer.append("=");
			buffer.append("\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getAttClass())));
			buffer.append("\"");
		}
		if (status_ != null) {
			buffer.append(" ");
			rNSContext_.makeQName("", "Status", buffer);
			buffer.append("=");
			buffer.append("\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
			buffer.append("\"");
		}
		if (name_ != null) {
			buffer.append(" ");
			rNSContext_.makeQName("", "Name", buffer);
			buffer.append("=");
			buffer.append("\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			buffer.append("\"");
		}
		// Attributes in the second namespace get their prefix from the context, so their names
		// match the mappings written above.
		if (scrBindingDirection_ != null) {
			buffer.append(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "BindingDirection", buffer);
			buffer.append("=");
			buffer.append("\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrBindingDirection())));
			buffer.append("\"");
		}
		if (scrBookPageNum_ != null) {
			buffer.append(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "BookPageNum", buffer);
			buffer.append("=");
			buffer.append("\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrBookPageNum())));
			buffer.append("\"");
		}
		if (scrDefaultPageSize_ != null) {
			buffer.append(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "DefaultPageSize", buffer);
			buffer.append("=");
			buffer.append("\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrDefaultPageSize())));
			buffer.append("\"");
		}
		if (scrImpSchemeType_ != null) {
			buffer.append(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "ImpSchemeType", buffer);
			buffer.append("=");
			buffer.append("\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrImpSchemeType())));
			buffer.append("\"");
		}
		{
			// Children follow the same order as makeElement, so text and DOM output agree.
			buffer.append(">");
			for (int i = 0, size = signature_.size(); i < size; i++)
				((Signature)signature_.get(i)).makeTextElement(buffer);
			if (scrScrTransferCurvePool_ != null)
				scrScrTransferCurvePool_.makeTextElement(buffer);
			if (transferCurvePool_ != null)
				transferCurvePool_.makeTextElement(buffer);
			buffer.append("</");
			URelaxer.makeQName(prefix, "Layout", buffer);
			buffer.append(">");
		}
	}

	/**
	 * Same layout as the StringBuffer version. An IOException from writer stops output midway,
	 * leaving a partial element written.
	 */
	public void makeTextElement(Writer writer) throws java.io.IOException {
		String prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
		writer.write("<");
		URelaxer.makeQName(prefix, "Layout", writer);
		rNSContext_.makeNSMappings(writer);
		if (ID_ != null) {
			writer.write(" ");
			rNSContext_.makeQName("", "ID", writer);
			writer.write("=");
			writer.write("\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			writer.write("\"");
		}
		if (attClass_ != null) {
			writer.write(" ");
			rNSContext_.makeQName("", "Class", writer);
			writer.write("=");
			writer.write("\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getAttClass())));
			writer.write("\"");
		}
		if (status_ != null) {
			writer.write(" ");
			rNSContext_.makeQName("", "Status", writer);
			writer.write("=");
			writer.write("\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
			writer.write("\"");
		}
		if (name_ != null) {
			writer.write(" ");
			rNSContext_.makeQName("", "Name", writer);
			writer.write("=");
			writer.write("\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			writer.write("\"");
		}
		if (scrBindingDirection_ != null) {
			writer.write(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "BindingDirection", writer);
			writer.write("=");
			writer.write("\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrBindingDirection())));
			writer.write("\"");
		}
		if (scrBookPageNum_ != null) {
			writer.write(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "BookPageNum", writer);
			writer.write("=");
			writer.write("\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrBookPageNum())));
			writer.write("\"");
		}
		if (scrDefaultPageSize_ != null) {
			writer.write(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "DefaultPageSize", writer);
			writer.write("=");
			writer.write("\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrDefaultPageSize())));
			writer.write("\"");
		}
		if (scrImpSchemeType_ != null) {
			writer.write(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "ImpSchemeType", writer);
			writer.write("=");
			writer.write("\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrImpSchemeType())));
			writer.write("\"");
		}
		{
			writer.write(">");
			for (int i = 0, size = signature_.size(); i < size; i++)
				((Signature)signature_.get(i)).makeTextElement(writer);
			if (scrScrTransferCurvePool_ != null)
				scrScrTransferCurvePool_.makeTextElement(writer);
			if (transferCurvePool_ != null)
				transferCurvePool_.makeTextElement(writer);
			writer.write("</");
			URelaxer.makeQName(prefix, "Layout", writer);
			writer.write(">");
		}
	}

	/**
	 * PrintWriter does not throw IOException; failures only set its error flag, which callers must
	 * check through checkError.
	 */
	public void makeTextElement(PrintWriter writer) {
		String prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
		writer.print("<");
		URelaxer.makeQName(prefix, "Layout", writer);
		rNSContext_.makeNSMappings(writer);
		if (ID_ != null) {
			writer.print(" ");
			rNSContext_.makeQName("", "ID", writer);
			writer.print("=");
			writer.print("\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			writer.print("\"");
		}
		if (attClass_ != null) {
			writer.print(" ");
			rNSContext_.makeQName("", "Class", writer);
			writer.print("=");
			writer.print("\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getAttClass())));
			writer.print("\"");
		}
		if (status_ != null) {
			writer.print(" ");
			rNSContext_.makeQName("", "Status", writer);
			writer.print("=");
			writer.print("\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
			writer.print("\"");
		}
		if (name_ != null) {
			writer.print(" ");
			rNSContext_.makeQName("", "Name", writer);
			writer.print("=");
			writer.print("\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			writer.print("\"");
		}
		if (scrBindingDirection_ != null) {
			writer.print(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "BindingDirection", writer);
			writer.print("=");
			writer.print("\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrBindingDirection())));
			writer.print("\"");
		}
		if (scrBookPageNum_ != null) {
			writer.print(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "BookPageNum", writer);
			writer.print("=");
			writer.print("\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrBookPageNum())));
			writer.print("\"");
		}
		if (scrDefaultPageSize_ != null) {
			writer.print(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "DefaultPageSize", writer);
			writer.print("=");
			writer.print("\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrDefaultPageSize())));
			writer.print("\"");
		}
		if (scrImpSchemeType_ != null) {
			writer.print(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "ImpSchemeType", writer);
			writer.print("=");
			writer.print("\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrImpSchemeType())));
			writer.print("\"");
		}
		{
			writer.print(">");
			for (int i = 0, size = signature_.size(); i < size; i++)
				((Signature)signature_.get(i)).makeTextElement(writer);
			if (scrScrTransferCurvePool_ != null)
				scrScrTransferCurvePool_.makeTextElement(writer);
			if (transferCurvePool_ != null)
				transferCurvePool_.makeTextElement(writer);
			writer.print("</");
			URelaxer.makeQName(prefix, "Layout", writer);
			writer.print(">");
		}
	}


	/**
	 * Writes nothing. This and the two overloads below produce no output; attributes are written
	 * only inside makeTextElement.
	 */
	public void makeTextAttribute(StringBuffer buffer) {
	}

	public void makeTextAttribute(Writer writer) throws java.io.IOException {
	}

	public void makeTextAttribute(PrintWriter writer) {
	}

    /**
     * Each AsString getter converts its field through URelaxer.getString, the same conversion the
     * text writers apply before escaping.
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
    public String getNameAsString() {
      return URelaxer.getString(getName());
    }
    public String getScrBindingDirectionAsString() {
      return URelaxer.getString(getScrBindingDirection());
    }
    public String getScrBookPageNumAsString() {
      return URelaxer.getString(getScrBookPageNum());
    }
    public String getScrDefaultPageSizeAsString() {
      return URelaxer.getString(getScrDefaultPageSize());
    }
    public String getScrImpSchemeTypeAsString() {
      return URelaxer.getString(getScrImpSchemeType());
    }

	/**
	 * Every attribute field is a String, so the ByString setters store s unchanged.
	 */
	public void setIDByString(String s) {
		setID(s);
	}
	public void setAttClassByString(String s) {
		setAttClass(s);
	}
	public void setStatusByString(String s) {
		setStatus(s);
	}
	public void setNameByString(String s) {
		setName(s);
	}
	public void setScrBindingDirectionByString(String s) {
		setScrBindingDirection(s);
	}
	public void setScrBookPageNumByString(String s) {
		setScrBookPageNum(s);
	}
	public void setScrDefaultPageSizeByString(String s) {
		setScrDefaultPageSize(s);
	}
	public void setScrImpSchemeTypeByString(String s) {
		setScrImpSchemeType(s);
	}

	/**
	 * If serialization throws, for example from a child element, Object.toString is returned
	 * instead.
	 */
	public String toString() {
		try {
			return makeTextDocument();
		} catch (Exception e) {
			return super.toString();
		}
	}

	// -- IRNode implementation

	public final IRNode rGetParentRNode() { return parentRNode_; }

	/**
	 * Called by containers; Layout's own setters call it on their children in the same way.
	 */
	public final void rSetParentRNode(IRNode r) { parentRNode_ = r; }

	/**
	 * Child IRNode are:
	 * signature_, scrScrTransferCurvePool_, transferCurvePool_
	 */
	public IRNode[] rGetRNodes() {
		// A new list on each call: signatures first, in list order, including any null entries,
		// then each pool that is present.
		List list = new ArrayList();
		list.addAll(signature_);
		if (scrScrTransferCurvePool_ != null)
			list.add(scrScrTransferCurvePool_);
		if (transferCurvePool_ != null)
			list.add(transferCurvePool_);
		return (IRNode[])list.toArray(new IRNode[list.size()]);
	}

	/**
	 * Checks that the element is a Layout in the JDF 1.1 namespace, runs the same child slots that
	 * init uses, and then requires the stack to report isEmptyElement. The element is only
	 * inspected, never changed.
	 */
	public static boolean isMatch(Element _element_) {
		if (!URelaxer2.isTargetElement(_element_, "http://www.CIP4.org/JDFSchema_1_1", "Layout"))
			return false;
		RStack _stack_ = new RStack(_element_);
		boolean _success_ = false;
		{
			RInterleave rInterleave = new RInterleave(_stack_);
			rInterleave.addElementSlot(Signature.class, "*");      //$NON-NLS-1$
			rInterleave.addElementSlot(ScrScrTransferCurvePool.class, "?");      //$NON-NLS-1$
			rInterleave.addElementSlot(TransferCurvePool.class, "?");      //$NON-NLS-1$
			if (rInterleave.isMatch())
				_success_ = true;
		}
		if (!_stack_.isEmptyElement())
			return false;
		return true;
	}

	/**
	 * peekElement leaves the stack untouched, so this only tests the next element. A stack with no
	 * element yields false.
	 */
	public static boolean isMatch(RStack _stack_) {
		Element _element_ = _stack_.peekElement();
		if (_element_ == null)
			return false;
		return isMatch(_element_);
	}

	/**
	 * Pops the element only on a match, so a failed test leaves the stack as it was for the next
	 * candidate.
	 */
	public static boolean isMatchHungry(RStack _stack_) {
		Element _element_ = _stack_.peekElement();
		if (_element_ == null)
			return false;
		if (isMatch(_element_)) {
			_stack_.popElement();
			return true;
		}
		return false;
	}

}
