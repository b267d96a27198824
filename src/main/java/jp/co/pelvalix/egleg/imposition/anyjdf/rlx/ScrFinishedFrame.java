/*
 * Binds an XML element FinishedFrame in one fixed schema namespace to an object holding two
 * optional string attributes, BleedBox and FinishedBox. The file, URI, URL, stream, input source
 * and reader inputs are parsed by UJAXP into a Document. That Document's root element, or an
 * element popped from an RStack, reaches init, which reads both attributes. Output goes either
 * into a DOM tree through makeElement and makeDocument, or into text through the three
 * makeTextElement variants, which all write the same markup. The namespace context rNSContext_ is
 * state shared by the reading and writing paths, and the static isMatch methods test an element
 * before anything is bound.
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

public class ScrFinishedFrame
implements Serializable, Cloneable, IRNSContainer, IRNode
{
	/**
	 * The context is created with this object and the schema URI. init records the element's
	 * namespace declarations in it, and every writer takes prefixes and qualified names from it;
	 * rSetRNSContext replaces it outright.
	 */
	private RNSContext rNSContext_ = new RNSContext(
		this, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
	/**
	 * Raw attribute text with no parsing; null means the attribute is absent, and every writer
	 * then omits it.
	 */
	private String scrBleedBox_;
	private String scrFinishedBox_;
	/**
	 * Set only through rSetParentRNode; neither the copy constructor nor clone carries it over.
	 */
	private IRNode parentRNode_;
	
	public ScrFinishedFrame()
	{
	}
	
	/**
	 * Copies only the two attribute strings, so the copy starts with its own fresh namespace
	 * context and a null parent.
	 */
	public ScrFinishedFrame(ScrFinishedFrame that)
	{
		this.setup(that);
	}
	
	public ScrFinishedFrame(RStack rStack)
	{
		setup(rStack);
	}
	
	public ScrFinishedFrame(Document document)
	{
		setup(document.getDocumentElement());
	}
	
	public ScrFinishedFrame(Element element)
	{
		setup(element);
	}
	
	public ScrFinishedFrame(File file)
	throws IOException, SAXException, ParserConfigurationException
	{
		setup(file);
	}
	
	public ScrFinishedFrame(String uri)
	throws IOException, SAXException, ParserConfigurationException
	{
		setup(uri);
	}
	
	public ScrFinishedFrame(URL url)
	throws IOException, SAXException, ParserConfigurationException
	{
		setup(url);
	}
	
	public ScrFinishedFrame(InputStream inputStream)
	throws IOException, SAXException, ParserConfigurationException
	{
		setup(inputStream);
	}
	
	public ScrFinishedFrame(InputSource inputSource)
	throws IOException, SAXException, ParserConfigurationException
	{
		setup(inputSource);
	}
	
	public ScrFinishedFrame(Reader reader)
	throws IOException, SAXException, ParserConfigurationException
	{
		setup(reader);
	}
	
	/**
	 * Leaves rNSContext_ and parentRNode_ untouched; only the attribute values move across.
	 */
	public void setup(ScrFinishedFrame that)
	{
		this.setScrBleedBox(that.getScrBleedBox());
		this.setScrFinishedBox(that.getScrFinishedBox());
	}
	
	public void setup(Document document)
	{
		setup(document.getDocumentElement());
	}
	
	public void setup(Element element)
	{
		init(element);
	}
	
	/**
	 * Popping advances the stack past this element, so callers normally check isMatch or
	 * isMatchHungry first.
	 */
	public void setup(RStack rStack)
	{
		init(rStack.popElement());
	}
	
	/**
	 * Namespaces are declared before the attributes are read, and each attribute is looked up by
	 * the schema URI plus its local name.
	 */
	private void init(Element element)
	{
		RStack rStack_ = new RStack(element);
		rNSContext_.declareNamespace(element);
		scrBleedBox_ = URelaxer2.getAttributePropertyAsString(
			element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "BleedBox");
		scrFinishedBox_ = URelaxer2.getAttributePropertyAsString(
			element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "FinishedBox");
	}
	
	public Object clone()
	{
		return new ScrFinishedFrame(this);
	}
	
	/**
	 * When given a Document, the new element is appended to it directly and so becomes its
	 * document element. For any other node, the node's owner document creates the element, which
	 * is appended as that node's child.
	 */
	public void makeElement(Node node)
	{
		/* get the document */
		Document document;
		if (node instanceof Document) {
			document = (Document)node;
		} else {
			document= node.getOwnerDocument();
		}
		Element element = document.createElementNS(
			"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "FinishedFrame");
		// _MakeNSDeclaration
		rNSContext_.setupNamespace(element);
		// _Attribute
		if (scrBleedBox_ != null) {
			URelaxer2.setAttributePropertyByString(
				element,
				"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
				"BleedBox", scrBleedBox_, rNSContext_);
		}
		if (scrFinishedBox_ != null) {
			URelaxer2.setAttributePropertyByString(
				element,
				"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
				"FinishedBox", scrFinishedBox_, rNSContext_);
		}
		/* Add this instance to the document */
		node.appendChild(element);
	}
	
	public void setup(File file)
	throws IOException, SAXException, ParserConfigurationException
	{
		// Converts the file to a URL so file input follows the same parsing path as URL input.
		setup(file.toURL());
	}
	
	public void setup(String systemId)
	throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(systemId, 2));
	}
	
	public void setup(URL url)
	throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(url, 2));
	}
	
	public void setup(InputStream inputStream)
	throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(inputStream, 2));
	}
	
	public void setup(InputSource inputSource)
	throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(inputSource, 2));
	}
	
	public void setup(Reader reader)
	throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(reader, 2));
	}
	
	/**
	 * Builds a fresh empty document and writes this object as its root element.
	 */
	public Document makeDocument()
	throws ParserConfigurationException
	{
		Document document = UJAXP.makeDocument();
		this.makeElement(document);
		return document;
	}
	
	public final RNSContext rGetRNSContext()
	{
		return rNSContext_;
	}
	
	public final void rSetRNSContext(RNSContext rNSContext)
	{
		rNSContext_ = rNSContext;
	}
	
	public final String getScrBleedBox()
	{
		return this.scrBleedBox_;
	}
	
	public final void setScrBleedBox(String scrBleedBox)
	{
		this.scrBleedBox_ = scrBleedBox;
	}
	
	public final String getScrFinishedBox()
	{
		return this.scrFinishedBox_;
	}
	
	public final void setScrFinishedBox(String scrFinishedBox)
	{
		this.scrFinishedBox_ = scrFinishedBox;
	}
	
	public String makeTextDocument()
	{
		StringBuffer sb = new StringBuffer();
		makeTextElement(sb);
		return new String(sb);
	}
	
	/**
	 * Writes an empty element as explicit start and end tags around no content. For example, with
	 * only FinishedBox set, the BleedBox branch is skipped and a single attribute follows the
	 * namespace mappings. Attribute text passes through escapeAttrQuot so it can sit inside the
	 * double quotes.
	 */
	public void makeTextElement(StringBuffer sb)
	{
		String rPrefix = rNSContext_.getPrefixByUri(
			"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
		sb.append("<");
		URelaxer.makeQName(rPrefix, "FinishedFrame", sb);;
		
		// _MakeNSDeclaration
		rNSContext_.makeNSMappings(sb);
		// _Attribute
		if (scrBleedBox_ != null) {
			sb.append(" ");
			rNSContext_.makeQName(
				"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "BleedBox", sb);;
			sb.append("=\"");
			sb.append(URelaxer.escapeAttrQuot(
				URelaxer.getString(getScrBleedBox())));
			sb.append("\"");
		}
		if (scrFinishedBox_ != null) {
			sb.append(" ");
			rNSContext_.makeQName(
				"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "FinishedBox", sb);;
			sb.append("=\"");
			sb.append(URelaxer.escapeAttrQuot(
				URelaxer.getString(getScrFinishedBox())));
			sb.append("\"");
		}
		sb.append(">");
		sb.append("</");
		URelaxer.makeQName(rPrefix, "FinishedFrame", sb);;
		sb.append(">");
	}
	
	/**
	 * Mirrors the StringBuffer variant step for step; any IOException from the writer propagates
	 * and can leave a partial tag written.
	 */
	public void makeTextElement(Writer w)
	throws IOException
	{
		String rPrefix = rNSContext_.getPrefixByUri(
			"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
		w.write("<");
		URelaxer.makeQName(rPrefix, "FinishedFrame", w);;
		
		// _MakeNSDeclaration
		rNSContext_.makeNSMappings(w);
		// _Attribute
		if (scrBleedBox_ != null) {
			w.write(" ");
			rNSContext_.makeQName(
				"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "BleedBox", w);;
			w.write("=\"");
			w.write(URelaxer.escapeAttrQuot(
				URelaxer.getString(getScrBleedBox())));
			w.write("\"");
		}
		if (scrFinishedBox_ != null) {
			w.write(" ");
			rNSContext_.makeQName(
				"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "FinishedBox", w);;
			w.write("=\"");
			w.write(URelaxer.escapeAttrQuot(
				URelaxer.getString(getScrFinishedBox())));
			w.write("\"");
		}
		w.write(">");
		w.write("</");
		URelaxer.makeQName(rPrefix, "FinishedFrame", w);;
		w.write(">");
	}
	
	/**
	 * Same output again; PrintWriter swallows I/O errors, so failures show only through its
	 * checkError.
	 */
	public void makeTextElement(PrintWriter pw)
	{
		String rPrefix = rNSContext_.getPrefixByUri(
			"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
		pw.print("<");
		URelaxer.makeQName(rPrefix, "FinishedFrame", pw);;
		
		// _MakeNSDeclaration
		rNSContext_.makeNSMappings(pw);
		// _Attribute
		if (scrBleedBox_ != null) {
			pw.print(" ");
			rNSContext_.makeQName(
				"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "BleedBox", pw);;
			pw.print("=\"");
			pw.print(URelaxer.escapeAttrQuot(
				URelaxer.getString(getScrBleedBox())));
			pw.print("\"");
		}
		if (scrFinishedBox_ != null) {
			pw.print(" ");
			rNSContext_.makeQName(
				"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "FinishedBox", pw);;
			pw.print("=\"");
			pw.print(URelaxer.escapeAttrQuot(
				URelaxer.getString(getScrFinishedBox())));
			pw.print("\"");
		}
		pw.print(">");
		pw.print("</");
		URelaxer.makeQName(rPrefix, "FinishedFrame", pw);;
		pw.print(">");
	}
	
	/**
	 * All three makeTextAttribute variants write nothing.
	 */
	public void makeTextAttribute(StringBuffer sb)
	{
	}
	
	public void makeTextAttribute(Writer w)
	throws IOException
	{
	}
	
	public void makeTextAttribute(PrintWriter pw)
	{
	}
	
	/**
	 * Uses URelaxer.getString, the same conversion the text writers apply before escaping.
	 */
	public String getScrBleedBoxAsString()
	{
		return URelaxer.getString(getScrBleedBox());
	}
	
	public String getScrFinishedBoxAsString()
	{
		return URelaxer.getString(getScrFinishedBox());
	}
	
	/**
	 * The by-string setters store the text unchanged, with no format check.
	 */
	public void setScrBleedBoxByString(String scrBleedBox)
	{
		setScrBleedBox(scrBleedBox);
	}
	
	public void setScrFinishedBoxByString(String scrFinishedBox)
	{
		setScrFinishedBox(scrFinishedBox);
	}
	
	/**
	 * If building the text throws, falls back to Object's identity form so toString itself never
	 * fails.
	 */
	public String toString()
	{
		try {
			return makeTextDocument();
		} catch (Exception ex) {
			return super.toString();
		}
	}
	
	public final IRNode rGetParentRNode()
	{
		return parentRNode_;
	}
	
	public final void rSetParentRNode(IRNode parentRNode)
	{
		parentRNode_ = parentRNode;
	}
	
	/**
	 * Always returns an empty array, since the list is never filled.
	 */
	public IRNode[] rGetRNodes()
	{
		List list = new ArrayList();
		return (IRNode[])list.toArray(new IRNode[list.size()]);
	}
	
	/**
	 * True only when the element is FinishedFrame in the schema namespace and the RStack over it
	 * reports the element empty. Any child content therefore rejects it even if the name matches.
	 */
	public static boolean isMatch(Element element)
	{
		if (! URelaxer2.isTargetElement(
			element,
			"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
			"FinishedFrame")) {
			return false;
		}
		
		RStack rStack = new RStack(element);
		int rCousor = 0;
		if(! rStack.isEmptyElement()) return false;
		
		return true;
	}
	
	/**
	 * Peeks without consuming; an exhausted stack yields a null element and so false.
	 */
	public static boolean isMatch(RStack rStack)
	{
		Element element = rStack.peekElement();
		if (element == null) return false;
		
		return isMatch(element);
	}
	
	/**
	 * Pops the element only on a match, so a failed test leaves the stack exactly as it was.
	 */
	public static boolean isMatchHungry(RStack rStack)
	{
		Element element = rStack.peekElement();
		if (element == null) return false;
		
		if (isMatch(element)) {
			rStack.popElement();
			return true;
		}
		return false;
	}
	
}
