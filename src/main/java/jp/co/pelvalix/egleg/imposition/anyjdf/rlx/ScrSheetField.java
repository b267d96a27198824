/*
 * Maps one empty "SheetField" element in a fixed namespace to five optional string attributes:
 * signature name, sheet name, side, field order and field text. An instance is filled by copying
 * another instance, from a DOM element or RStack, or by parsing a file, URL, string, stream, input
 * source or reader. Every path ends in init, which reads the attributes and records the element's
 * namespace declarations in rNSContext_. Output goes the other way: makeElement appends a DOM
 * element, and the makeTextElement overloads write the same element as markup text. Both skip null
 * attributes and use rNSContext_ for prefixes.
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

public class ScrSheetField 
implements Serializable, Cloneable, IRNSContainer, IRNode {

	/**
	 * Shared by parsing and output: init declares the parsed element's namespaces into it, and
	 * makeElement and every makeTextElement overload take prefixes and namespace mappings from it,
	 * so what was declared on input shapes the prefixes written on output.
	 */
	private RNSContext rNSContext_ = 
	new RNSContext(this, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
	
	/**
	 * Raw attribute text is kept unconverted. A null field means the attribute is not written by
	 * makeElement or any makeTextElement overload.
	 */
	private String scrSignatureName_ ;
	private String scrSheetName_;
	private String scrSide_;
	private String scrFieldOrd_;
	private String scrFieldText_;
	
	/**
	 * Set only through rSetParentRNode; no parsing or copying path shown here assigns it.
	 */
	private IRNode parentRNode_;

	public ScrSheetField() {
	}
	
	/**
	 * Copies the five attribute values only; the new object keeps its own freshly built namespace
	 * context and a null parent.
	 */
	public ScrSheetField(ScrSheetField aTarget) {
		setup(aTarget);
	}
	
	/**
	 * Consumes the element on top of the stack, so the caller's stack moves past it.
	 */
	public ScrSheetField(RStack stack) {
		setup(stack);
	}
	
	public ScrSheetField(Document document) {
		setup(document.getDocumentElement());
	}
	
	public ScrSheetField(Element element) {
		setup(element);
	}
	
	public ScrSheetField(File file) throws IOException, SAXException, ParserConfigurationException {
		setup(file);
	}
	
	public ScrSheetField(String systemId) throws IOException, SAXException, ParserConfigurationException {
		setup(systemId);
	}
	
	public ScrSheetField(URL systemId) throws IOException, SAXException, ParserConfigurationException {
		setup(systemId);
	}
	
	public ScrSheetField(InputStream systemId) throws IOException, SAXException, ParserConfigurationException {
		setup(systemId);
	}
	
	public ScrSheetField(InputSource systemId) throws IOException, SAXException, ParserConfigurationException {
		setup(systemId);
	}
	
	public ScrSheetField(Reader systemId) throws IOException, SAXException, ParserConfigurationException {
		setup(systemId);
	}
	
	/**
	 * Goes through the getters and setters, so only the attribute strings are shared. Being
	 * immutable, they can be shared safely between the two objects; rNSContext_ and parentRNode_
	 * are left as they are.
	 */
	public void setup(ScrSheetField aTarget) {
		setScrSignatureName(aTarget.getScrSignatureName());
		setScrSheetName(aTarget.getScrSheetName());
		setScrSide(aTarget.getScrSide());
		setScrFieldOrd(aTarget.getScrFieldOrd());
		setScrFieldText(aTarget.getScrFieldText());
	}
	
	public void setup(Document document) {
		setup(document.getDocumentElement());
	}
	
	public void setup(Element element) {
		init(element);
	}
	
	/**
	 * Pops rather than peeks, unlike isMatch(RStack), so after setup the stack points at the next
	 * sibling element.
	 */
	public void setup(RStack stack) {
		init(stack.popElement());
	}
	
	/**
	 * Common end point of every setup path except the copy; each field is overwritten with
	 * whatever URelaxer2 returns for that attribute, so values set earlier are replaced.
	 */
	private void init(Element element) {
		RStack stack = new RStack(element);
		
		// Namespaces are recorded before the attributes are read, so a later serialization can
		// reuse the prefixes seen in the input.
		rNSContext_.declareNamespace(element);
		
		scrSignatureName_ = URelaxer2.getAttributePropertyAsString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SignatureName");
		scrSheetName_ = URelaxer2.getAttributePropertyAsString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SheetName");
		scrSide_ = URelaxer2.getAttributePropertyAsString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Side");
		scrFieldOrd_ = URelaxer2.getAttributePropertyAsString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "FieldOrd");
		scrFieldText_ = URelaxer2.getAttributePropertyAsString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "FieldText");
		
		
	}
	
	/**
	 * Builds the clone through the copy constructor instead of Object.clone, so the clone gets a
	 * separate namespace context and no parent.
	 */
	public Object clone() {
		return new ScrSheetField(this);
	}
	
	/**
	 * The target node may itself be a Document, for example the empty one from makeDocument, in
	 * which case the new element becomes its root; for any other node, the node's owner document
	 * creates the element.
	 */
	public void makeElement(Node node) {
		Document document;
		if (node instanceof Document) {
			document = (Document)node;
		} else {
			document = node.getOwnerDocument();
		}
		
		Element elem = document.createElementNS("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SheetField");
		// Namespace setup comes before the attributes because each attribute write is handed
		// rNSContext_ to resolve its prefix.
		rNSContext_.setupNamespace(elem);
		
		
		if (scrSignatureName_ != null) URelaxer2.setAttributePropertyByString(elem, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SignatureName", scrSignatureName_, rNSContext_);
		if (scrSheetName_ != null) URelaxer2.setAttributePropertyByString(elem, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SheetName", scrSheetName_, rNSContext_);
		if (scrSide_ != null) URelaxer2.setAttributePropertyByString(elem, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Side", scrSide_, rNSContext_);
		if (scrFieldOrd_ != null) URelaxer2.setAttributePropertyByString(elem, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "FieldOrd", scrFieldOrd_, rNSContext_);
		if (scrFieldText_ != null) URelaxer2.setAttributePropertyByString(elem, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "FieldText", scrFieldText_, rNSContext_);
		
		// The element is attached only after all attributes are set, so the parent never holds a
		// half-built element.
		node.appendChild(elem);
	}
	
	/**
	 * 形式からセットアップ。
	 */
	public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
		// Converts the file to a URL and parses it through the URL overload.
		setup(file.toURL());
	}
	
	/**
	 * 形式からセットアップ。
	 */
	public void setup(String systemId) throws IOException, SAXException, ParserConfigurationException {
		// Each parsing overload passes its source and the value 2 to UJAXP.getDocument, then feeds
		// the parsed document through setup(Document) to init with the document element; parse and
		// I/O errors propagate unchanged.
		setup(UJAXP.getDocument(systemId, 2));
	}
	
	/**
	 * 形式からセットアップ。
	 */
	public void setup(URL systemId) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(systemId, 2));
	}
	
	/**
	 * 形式からセットアップ。
	 */
	public void setup(InputStream systemId) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(systemId, 2));
	}
	
	/**
	 * 形式からセットアップ。
	 */
	public void setup(InputSource systemId) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(systemId, 2));
	}
	
	/**
	 * 形式からセットアップ。
	 */
	public void setup(Reader systemId) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(systemId, 2));
	}
	
	/**
	 * ドキュメントを生成。
	 */
	public Document makeDocument() throws ParserConfigurationException {
		// Creates an empty document and lets makeElement install the SheetField element as its
		// root.
		Document document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}
	
	/**
	 * @return rNSContext_
	 */
	final public RNSContext rGetRNSContext() {
		return rNSContext_;
	}

	/**
	 * @param rNSContext セットする rNSContext_
	 */
	final public void rSetRNSContext(RNSContext rNSContext) {
		// Replacing the context changes the prefixes used by all later output, and the object
		// passed in is held directly, so others holding it share its state.
		rNSContext_ = rNSContext;
	}

	final public String getScrSignatureName() {
		return scrSignatureName_;
	}

	final public void setScrSignatureName(String scrSignatureName) {
		scrSignatureName_ = scrSignatureName;
	}
		
	final public String getScrSheetName() {
		return scrSheetName_;
	}

	final public void setScrSheetName(String scrSheetName) {
		scrSheetName_ = scrSheetName;
	}
		
	final public String getScrSide() {
		return scrSide_;
	}

	final public void setScrSide(String scrSide) {
		scrSide_ = scrSide;
	}
		
	final public String getScrFieldOrd() {
		return scrFieldOrd_;
	}

	final public void setScrFieldOrd(String scrFieldOrd) {
		scrFieldOrd_ = scrFieldOrd;
	}
		
	final public String getScrFieldText() {
		return scrFieldText_;
	}

	final public void setScrFieldText(String scrFieldText) {
		scrFieldText_ = scrFieldText;
	}
		
	/**
	 * Builds the text in a StringBuffer through the StringBuffer overload of makeTextElement and
	 * returns it as a String.
	 */
	public String makeTextDocument() {
		StringBuffer aBuffer = new StringBuffer();
		makeTextElement(aBuffer);
		return new String(aBuffer);
	}
	
	/**
	 * Writes the start tag with the namespace prefix, then the namespace mappings, then the
	 * non-null attributes in the fixed order SignatureName, SheetName, Side, FieldOrd, FieldText.
	 * Each value is passed through URelaxer.getString and escapeAttrQuot and wrapped in double
	 * quotes. For example, with only scrSide_ set to "Front", exactly one attribute, Side with the
	 * value "Front", appears before the closing '>'.
	 */
	public void makeTextElement(StringBuffer aBuffer) {
		String pf = null;
		pf = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
		aBuffer.append('<');
		URelaxer.makeQName(pf, "SheetField", aBuffer);
		
		rNSContext_.makeNSMappings(aBuffer);
		
		if (scrSignatureName_ != null) {
			aBuffer.append(' ');
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SignatureName", aBuffer);
			aBuffer.append('=');
			aBuffer.append('\"');
			aBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrSignatureName())));
			aBuffer.append('\"');
		}

		if (scrSheetName_ != null) {
			aBuffer.append(' ');
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SheetName", aBuffer);
			aBuffer.append('=');
			aBuffer.append('\"');
			aBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrSheetName())));
			aBuffer.append('\"');
		}

		if (scrSide_ != null) {
			aBuffer.append(' ');
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Side", aBuffer);
			aBuffer.append('=');
			aBuffer.append('\"');
			aBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrSide())));
			aBuffer.append('\"');
		}

		if (scrFieldOrd_ != null) {
			aBuffer.append(' ');
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "FieldOrd", aBuffer);
			aBuffer.append('=');
			aBuffer.append('\"');
			aBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrFieldOrd())));
			aBuffer.append('\"');
		}

		if (scrFieldText_ != null) {
			aBuffer.append(' ');
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "FieldText", aBuffer);
			aBuffer.append('=');
			aBuffer.append('\"');
			aBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrFieldText())));
			aBuffer.append('\"');
		}

		
		// The element is written as a separate start tag and end tag with nothing between them,
		// never in the self-closing form.
		aBuffer.append('>');
		
		
		aBuffer.append('<');
		aBuffer.append('/');
		// The end tag reuses the same prefix pf looked up at the start, so the start and end names
		// match.
		URelaxer.makeQName(pf, "SheetField", aBuffer);
		aBuffer.append('>');
	}
		
	/**
	 * Produces the same text as the StringBuffer overload; any IOException from the writer stops
	 * output midway and propagates to the caller.
	 */
	public void makeTextElement(Writer aWriter) throws IOException {
		String pf = null;
		pf = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
		aWriter.write('<');
		URelaxer.makeQName(pf, "SheetField", aWriter);
		
		rNSContext_.makeNSMappings(aWriter);
		
		if (scrSignatureName_ != null) {
			aWriter.write(' ');
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SignatureName", aWriter);
			aWriter.write('=');
			aWriter.write('\"');
			aWriter.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrSignatureName())));
			aWriter.write('\"');
		}

		if (scrSheetName_ != null) {
			aWriter.write(' ');
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SheetName", aWriter);
			aWriter.write('=');
			aWriter.write('\"');
			aWriter.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrSheetName())));
			aWriter.write('\"');
		}

		if (scrSide_ != null) {
			aWriter.write(' ');
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Side", aWriter);
			aWriter.write('=');
			aWriter.write('\"');
			aWriter.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrSide())));
			aWriter.write('\"');
		}

		if (scrFieldOrd_ != null) {
			aWriter.write(' ');
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "FieldOrd", aWriter);
			aWriter.write('=');
			aWriter.write('\"');
			aWriter.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrFieldOrd())));
			aWriter.write('\"');
		}

		if (scrFieldText_ != null) {
			aWriter.write(' ');
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "FieldText", aWriter);
			aWriter.write('=');
			aWriter.write('\"');
			aWriter.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrFieldText())));
			aWriter.write('\"');
		}

		
		aWriter.write('>');
		
		
		aWriter.write('<');
		aWriter.write('/');
		URelaxer.makeQName(pf, "SheetField", aWriter);
		aWriter.write('>');
	}
		
	/**
	 * Same output again. PrintWriter.print does not throw IOException, so the caller must check
	 * checkError to detect write failures.
	 */
	public void makeTextElement(PrintWriter aWriter) {
		String pf = null;
		pf = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
		aWriter.print('<');
		URelaxer.makeQName(pf, "SheetField", aWriter);
		
		rNSContext_.makeNSMappings(aWriter);
		
		if (scrSignatureName_ != null) {
			aWriter.print(' ');
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SignatureName", aWriter);
			aWriter.print('=');
			aWriter.print('\"');
			aWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrSignatureName())));
			aWriter.print('\"');
		}

		if (scrSheetName_ != null) {
			aWriter.print(' ');
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SheetName", aWriter);
			aWriter.print('=');
			aWriter.print('\"');
			aWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrSheetName())));
			aWriter.print('\"');
		}

		if (scrSide_ != null) {
			aWriter.print(' ');
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Side", aWriter);
			aWriter.print('=');
			aWriter.print('\"');
			aWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrSide())));
			aWriter.print('\"');
		}

		if (scrFieldOrd_ != null) {
			aWriter.print(' ');
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "FieldOrd", aWriter);
			aWriter.print('=');
			aWriter.print('\"');
			aWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrFieldOrd())));
			aWriter.print('\"');
		}

		if (scrFieldText_ != null) {
			aWriter.print(' ');
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "FieldText", aWriter);
			aWriter.print('=');
			aWriter.print('\"');
			aWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrFieldText())));
			aWriter.print('\"');
		}

		
		aWriter.print('>');
		
		
		aWriter.print('<');
		aWriter.print('/');
		URelaxer.makeQName(pf, "SheetField", aWriter);
		aWriter.print('>');
	}
		
	public void makeTextAttribute(StringBuffer aBuffer) {
	}
		
	public void makeTextAttribute(Writer aWriter) throws IOException {
	}
		
	public void makeTextAttribute(PrintWriter aWriter) {
	}
		
	/**
	 * These getters convert through URelaxer.getString, the same conversion the text serializers
	 * apply before escaping.
	 */
	public String getScrSignatureNameAsString() {
		return URelaxer.getString(getScrSignatureName());
	}

	public String getScrSheetNameAsString() {
		return URelaxer.getString(getScrSheetName());
	}

	public String getScrSideAsString() {
		return URelaxer.getString(getScrSide());
	}

	public String getScrFieldOrdAsString() {
		return URelaxer.getString(getScrFieldOrd());
	}

	public String getScrFieldTextAsString() {
		return URelaxer.getString(getScrFieldText());
	}

	/**
	 * Fields are already strings, so each ByString setter stores the value unchanged through its
	 * plain setter.
	 */
	public void setScrSignatureNameByString(String aValue) {
		setScrSignatureName(aValue);
	}
		
	public void setScrSheetNameByString(String aValue) {
		setScrSheetName(aValue);
	}
		
	public void setScrSideByString(String aValue) {
		setScrSide(aValue);
	}
		
	public void setScrFieldOrdByString(String aValue) {
		setScrFieldOrd(aValue);
	}
		
	public void setScrFieldTextByString(String aValue) {
		setScrFieldText(aValue);
	}
		
	/**
	 * Returns the serialized markup; if serialization throws any exception, it falls back to
	 * Object.toString, so toString itself does not throw.
	 */
	public String toString() {
		try {
			return makeTextDocument(); 
		} catch (Exception anExceprion) {
			return super.toString();
		}
	}
		
	/**
	 * @return parentRNode_
	 */
	final public IRNode rGetParentRNode() {
		return parentRNode_;
	}

	/**
	 * @param parentRNode セットする parentRNode_
	 */
	final public void rSetParentRNode(IRNode parentRNode) {
		this.parentRNode_ = parentRNode;
	}

	/**
	 * A SheetField carries no child nodes, so this returns an empty array, a new one on each call.
	 */
	public IRNode[] rGetRNodes() {
		List aPool = new ArrayList(); 
		
		IRNode aResults[] = 
		(IRNode[]) aPool.toArray(new IRNode[aPool.size()]); 
		
		return aResults;
	}
		
	/**
	 * Matches only an element with local name SheetField in the schema namespace that RStack
	 * reports as empty; an element with content is rejected even if the name matches.
	 */
	static public boolean isMatch(Element element) {
		if (!URelaxer2.isTargetElement(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SheetField")) {
			return false;
		}
		RStack stack = new RStack(element);
		int i0 = 0;
		if (!stack.isEmptyElement()) return false;
		return true;
	}

	/**
	 * Peeks without consuming, so the caller's stack is unchanged whatever the result; an
	 * exhausted stack gives false.
	 */
	static public boolean isMatch(RStack stack) {
		Element element = stack.peekElement();
		if (element == null) return false;
		return isMatch(element);
	}

	/**
	 * Pops the element only when it matches, so on a mismatch the stack is left as it was and the
	 * caller can try another element type at the same position.
	 */
	static public boolean isMatchHungry(RStack stack) {
		Element element = stack.peekElement();
		if (element == null) return false;
		boolean result = isMatch(element);
		if (result) stack.popElement();
		return result;
	}

}
