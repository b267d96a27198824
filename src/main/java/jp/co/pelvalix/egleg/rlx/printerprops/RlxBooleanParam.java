/*
 * Maps a BooleanParam XML element, with its Name and DefaultValue attributes, to and from a Java
 * object. Input comes in through a constructor or setup overload: a file, URL, stream, reader or
 * system id is parsed by UJAXP into a Document, reduced to its root element, and then read by
 * init. Output goes back either as DOM nodes (makeElement, makeDocument) or as hand-built markup
 * text (the makeTextElement overloads and toString). The static isMatch methods test an element or
 * the top of an RStack without reading it.
 */
package jp.co.pelvalix.egleg.rlx.printerprops;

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

public class RlxBooleanParam implements Serializable, Cloneable, IRlxPrinterPropsChoice {


	/**
	 * DefaultValue is stored as free text and never checked, so these constants only give callers
	 * the two spellings to compare against or assign.
	 */
	public static final String DEFAULTVALUE_TRUE = "true";
	public static final String DEFAULTVALUE_FALSE = "false";

	/**
	 * May become null after setup or a setter runs, and every writer then leaves the Name
	 * attribute out rather than emitting an empty one.
	 */
	private String name_;
	private String defaultValue_;

	/**
	 * A fresh object has Name set to "" but DefaultValue left null, so makeTextDocument gives
	 * <BooleanParam Name=""></BooleanParam>.
	 */
	public RlxBooleanParam() {
		name_ = "";
	}

	/**
	 * Copies both String references through setup; Strings are immutable, so sharing them with the
	 * source is harmless.
	 */
	public RlxBooleanParam(RlxBooleanParam copy){
		setup(copy);
	}

	/**
	 * Consumes the top element of the stack, so that element must already be a BooleanParam;
	 * isMatch is the check for that.
	 */
	public RlxBooleanParam(RStack rstack) {
		setup(rstack);
	}

	public RlxBooleanParam(Document doc) {
		setup(doc.getDocumentElement());
	}

	public RlxBooleanParam(Element ele) {
		setup(ele);
	}

	public RlxBooleanParam(File f) throws IOException, SAXException, ParserConfigurationException {
		setup(f);
	}

	public RlxBooleanParam(String systemId) throws IOException, SAXException, ParserConfigurationException {
		setup(systemId);
	}

	public RlxBooleanParam(URL systemId) throws IOException, SAXException, ParserConfigurationException {
		setup(systemId);
	}

	public RlxBooleanParam(InputStream in) throws IOException, SAXException, ParserConfigurationException {
		setup(in);
	}

	public RlxBooleanParam(InputSource is) throws IOException, SAXException, ParserConfigurationException {
		setup(is);
	}

	public RlxBooleanParam(Reader reader) throws IOException, SAXException, ParserConfigurationException {
		setup(reader);
	}

	/**
	 * Goes through the public setters, so a null in the source stays null here and is not replaced
	 * by the "" defaults.
	 */
	public void setup(RlxBooleanParam copy){
		setName( copy.getName() );
		setDefaultValue( copy.getDefaultValue() );
	}

	public void setup(Document doc) {
		setup(doc.getDocumentElement());
	}

	public void setup(Element ele) {
		init(ele);
	}

	/**
	 * Pops without checking the element name, so a non-BooleanParam on top of the stack would be
	 * read as if it were one.
	 */
	public void setup(RStack rstack) {
		init(rstack.popElement());
	}

	/**
	 * Overwrites both fields with whatever URelaxer reads for the two attributes, replacing any
	 * earlier values.
	 */
	private void init(Element ele) {
		new RStack(ele);
		name_ = URelaxer.getAttributePropertyAsString(ele, "Name");
		defaultValue_ = URelaxer.getAttributePropertyAsString(ele, "DefaultValue");
	}

	/**
	 * Builds a new object through the copy constructor instead of calling Object.clone.
	 */
	public Object clone(){
		return new RlxBooleanParam( this );
	}

	/**
	 * The root may be a Document or any node inside one; either way the new element is created by
	 * the owning document and appended last under root.
	 */
	public void makeElement(Node root) {
		Document doc = (root instanceof Document)? (Document)root : root.getOwnerDocument();
		Element ele = doc.createElement("BooleanParam");
		if(name_ != null){
			URelaxer.setAttributePropertyByString( ele, "Name", name_ );
		}
		if(defaultValue_ != null){
			URelaxer.setAttributePropertyByString( ele, "DefaultValue", defaultValue_ );
		}
		root.appendChild(ele);
	}

	/**
	 * A File is turned into a URL and then follows the same parse path as the URL overload.
	 */
	public void setup(File f) throws IOException, SAXException, ParserConfigurationException {
		setup( f.toURL() );
	}

	/**
	 * Parses the whole document and then reads only its document element; all the other stream
	 * overloads do the same.
	 */
	public void setup(String systemId) throws IOException, SAXException, ParserConfigurationException {
		Document doc = UJAXP.getDocument( systemId, 0 );
		setup( doc );
	}

	public void setup(URL systemId) throws IOException, SAXException, ParserConfigurationException {
		Document doc = UJAXP.getDocument( systemId, 0 );
		setup( doc );
	}

	public void setup(InputStream in) throws IOException, SAXException, ParserConfigurationException {
		Document doc = UJAXP.getDocument( in, 0 );
		setup( doc );
	}

	public void setup(InputSource is) throws IOException, SAXException, ParserConfigurationException {
		Document doc = UJAXP.getDocument( is, 0 );
		setup( doc );
	}

	public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
		Document doc = UJAXP.getDocument( reader, 0 );
		setup( doc );
	}

	/**
	 * Produces a new document whose only content is this element as the root.
	 */
	public Document makeDocument() throws ParserConfigurationException {
		Document doc = UJAXP.makeDocument();
		makeElement( doc );
		return doc;
		}

	public final String getName() {
		return name_;
	}

	public final void setName(String name) {
		name_ = name;
	}

	public final String getDefaultValue() {
		return defaultValue_;
	}

	public final void setDefaultValue(String defaultValue) {
		defaultValue_ = defaultValue;
	}

	/**
	 * Collects the same text that the StringBuffer overload of makeTextElement builds.
	 */
	public String makeTextDocument() {
		StringBuffer buff = new StringBuffer();
		makeTextElement(buff);
		return new String(buff);
		}

	/**
	 * Attribute values are passed through escapeAttrQuot so that a quote inside a value cannot end
	 * the attribute early.
	 */
	public void makeTextElement(StringBuffer buff) {
		buff.append("<BooleanParam");
		if(name_ != null){
			buff.append(" Name=\"");
			buff.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			buff.append("\"");
			}
		if(defaultValue_ != null){
			buff.append(" DefaultValue=\"");
			buff.append(URelaxer.escapeAttrQuot(URelaxer.getString(getDefaultValue())));
			buff.append("\"");
			}
		// Always writes an explicit start and end tag, never the self-closing form.
		buff.append(">");
		buff.append("</BooleanParam>");
		}

	/**
	 * Writes the same text as the StringBuffer overload, piece by piece, and passes on any
	 * IOException from the writer.
	 */
	public void makeTextElement(Writer writer) throws IOException {
		writer.write("<BooleanParam");
		if(name_ != null){
			writer.write(" Name=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			writer.write("\"");
			}
		if(defaultValue_ != null){
			writer.write(" DefaultValue=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getDefaultValue())));
			writer.write("\"");
			}
		writer.write(">");
		writer.write("</BooleanParam>");
		}

	/**
	 * Same output as the other overloads; a PrintWriter raises no IOException here.
	 */
	public void makeTextElement(PrintWriter out) {
		out.print("<BooleanParam");
		if(name_ != null){
			out.print(" Name=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			out.print("\"");
			}
		if(defaultValue_ != null){
			out.print(" DefaultValue=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getDefaultValue())));
			out.print("\"");
			}
		out.print(">");
		out.print("</BooleanParam>");
		}

	public void makeTextAttribute(StringBuffer buff) {
		}

	public void makeTextAttribute(Writer writer) throws IOException {
		}

	public void makeTextAttribute(PrintWriter out) {
		}

	/**
	 * Goes through URelaxer.getString rather than returning the field directly.
	 */
	public String getNameAsString() {
		return URelaxer.getString( getName() );
	}

	public String getDefaultValueAsString() {
		return URelaxer.getString( getDefaultValue() );
	}

	public void setNameByString(String param) {
		setName( param );
	}

	public void setDefaultValueByString(String param) {
		setDefaultValue( param );
	}

	/**
	 * If building the text fails, falls back to the default Object form rather than letting the
	 * exception escape.
	 */
	public String toString() {
		try{
			return makeTextDocument();
		}catch(Exception ex){
			return super.toString();
		}
	}

	/**
	 * True only when the element is a BooleanParam and the RStack built over it reports
	 * isEmptyElement.
	 */
	public static boolean isMatch(Element ele) {
		if(! URelaxer.isTargetElement(ele, "BooleanParam")) return false;
		RStack rstack = new RStack(ele);
		if (!rstack.isEmptyElement()) return false;
		return true;
	}

	/**
	 * Peeks and leaves the stack unchanged; an empty stack, where peekElement returns null, gives
	 * false.
	 */
	public static boolean isMatch(RStack rstack) {
		Element ele = rstack.peekElement();
		if(ele == null) return false;
		return isMatch(ele);
	}

	/**
	 * Unlike isMatch, consumes the top element, but only when it matches, so a failed test leaves
	 * the stack as it was.
	 */
	public static boolean isMatchHungry(RStack rstack) {
		Element ele = rstack.peekElement();
		if(ele == null) return false;
		if(isMatch(ele)){
			rstack.popElement();
			return true;
			}
		else{
			return false;
			}
		}

}
