/*
 * Maps an EnumEntry XML element, with its six attributes Name, Value, IsDefault and the three
 * Linking references, to and from a Java object. Input is parsed by UJAXP from a file, URL,
 * stream, reader or system id into a Document; init then reads every attribute of the root
 * element. Output is produced either as DOM nodes through makeElement and makeDocument, or as
 * markup text from the three makeTextElement overloads, which all emit the same attributes in the
 * same order. IsDefault is kept as a nullable Boolean, which lets the class tell an absent
 * attribute apart from an explicit false.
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

public class RlxEnumEntry implements Serializable, Cloneable {


	/**
	 * These are the two values setIsDefault(boolean) can store, and the two values getIsDefault
	 * can report.
	 */
	public static final boolean ISDEFAULT_TRUE = true;
	public static final boolean ISDEFAULT_FALSE = false;

	private String name_;
	private String value_;
	/**
	 * Null means the attribute was absent; it is kept apart from false so that writers can leave
	 * IsDefault out of their output altogether.
	 */
	private Boolean isDefault_;
	/**
	 * The three Linking fields hold plain text and are never resolved or checked by this class;
	 * each is written only when it is non-null.
	 */
	private String linkingFixedParam_;
	private String linkingEnumParam_;
	private String linkingArrayParam_;

	/**
	 * Only Name and Value start as ""; IsDefault and the three Linking fields start null, so a
	 * fresh object writes <EnumEntry Name="" Value=""></EnumEntry>.
	 */
	public RlxEnumEntry() {
		name_ = "";
		value_ = "";
	}

	/**
	 * Copies every field through setup; String and Boolean values are immutable, so sharing them
	 * with the source changes nothing.
	 */
	public RlxEnumEntry(RlxEnumEntry copy){
		setup(copy);
	}

	public RlxEnumEntry(RStack rstack) {
		setup(rstack);
	}

	public RlxEnumEntry(Document doc) {
		setup(doc.getDocumentElement());
	}

	public RlxEnumEntry(Element ele) {
		setup(ele);
	}

	public RlxEnumEntry(File f) throws IOException, SAXException, ParserConfigurationException {
		setup(f);
	}

	public RlxEnumEntry(String systemId) throws IOException, SAXException, ParserConfigurationException {
		setup(systemId);
	}

	public RlxEnumEntry(URL systemId) throws IOException, SAXException, ParserConfigurationException {
		setup(systemId);
	}

	public RlxEnumEntry(InputStream in) throws IOException, SAXException, ParserConfigurationException {
		setup(in);
	}

	public RlxEnumEntry(InputSource is) throws IOException, SAXException, ParserConfigurationException {
		setup(is);
	}

	public RlxEnumEntry(Reader reader) throws IOException, SAXException, ParserConfigurationException {
		setup(reader);
	}

	/**
	 * getIsDefault() turns a null into false before it is passed to setIsDefault, so a copy of an
	 * entry with no IsDefault attribute ends up with an explicit false and then writes
	 * IsDefault="false".
	 */
	public void setup(RlxEnumEntry copy){
		setName( copy.getName() );
		setValue( copy.getValue() );
		setIsDefault( copy.getIsDefault() );
		setLinkingFixedParam( copy.getLinkingFixedParam() );
		setLinkingEnumParam( copy.getLinkingEnumParam() );
		setLinkingArrayParam( copy.getLinkingArrayParam() );
	}

	public void setup(Document doc) {
		setup(doc.getDocumentElement());
	}

	public void setup(Element ele) {
		init(ele);
	}

	/**
	 * Pops without checking the element name, so callers rely on isMatch or isMatchHungry to
	 * confirm that the element is an EnumEntry.
	 */
	public void setup(RStack rstack) {
		init(rstack.popElement());
	}

	/**
	 * Every field is reassigned from the element, replacing all earlier values, including the ""
	 * defaults.
	 */
	private void init(Element ele) {
		new RStack(ele);
		name_ = URelaxer.getAttributePropertyAsString(ele, "Name");
		value_ = URelaxer.getAttributePropertyAsString(ele, "Value");
		// Read as a Boolean object rather than a primitive, so an attribute that is not there can
		// stay null.
		isDefault_ = URelaxer.getAttributePropertyAsBooleanObject(ele, "IsDefault");
		linkingFixedParam_ = URelaxer.getAttributePropertyAsString(ele, "LinkingFixedParam");
		linkingEnumParam_ = URelaxer.getAttributePropertyAsString(ele, "LinkingEnumParam");
		linkingArrayParam_ = URelaxer.getAttributePropertyAsString(ele, "LinkingArrayParam");
	}

	public Object clone(){
		return new RlxEnumEntry( this );
	}

	/**
	 * The root may be a Document or a node inside one; each attribute is set only when its field
	 * is non-null.
	 */
	public void makeElement(Node root) {
		Document doc = (root instanceof Document)? (Document)root : root.getOwnerDocument();
		Element ele = doc.createElement("EnumEntry");
		if(name_ != null){
			URelaxer.setAttributePropertyByString( ele, "Name", name_ );
		}
		if(value_ != null){
			URelaxer.setAttributePropertyByString( ele, "Value", value_ );
		}
		// Written through the Boolean setter rather than as a string.
		if(isDefault_ != null){
			URelaxer.setAttributePropertyByBoolean( ele, "IsDefault", isDefault_ );
		}
		if(linkingFixedParam_ != null){
			URelaxer.setAttributePropertyByString( ele, "LinkingFixedParam", linkingFixedParam_ );
		}
		if(linkingEnumParam_ != null){
			URelaxer.setAttributePropertyByString( ele, "LinkingEnumParam", linkingEnumParam_ );
		}
		if(linkingArrayParam_ != null){
			URelaxer.setAttributePropertyByString( ele, "LinkingArrayParam", linkingArrayParam_ );
		}
		root.appendChild(ele);
	}

	/**
	 * A File is converted to a URL and then parsed the same way as the URL overload.
	 */
	public void setup(File f) throws IOException, SAXException, ParserConfigurationException {
		setup( f.toURL() );
	}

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
	 * Creates a new document with this entry as its root element.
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

	public final String getValue() {
		return value_;
	}

	public final void setValue(String value) {
		value_ = value;
	}

	/**
	 * A missing IsDefault counts as false, so this method cannot tell an absent attribute from
	 * IsDefault="false"; use checkIsDefault for that.
	 */
	public boolean getIsDefault(){
		return ((isDefault_ == null)? false : isDefault_.booleanValue());
	}

	/**
	 * Lets the caller choose what a missing attribute means; for example, getIsDefault(true)
	 * returns true when isDefault_ is null.
	 */
	public boolean getIsDefault(boolean defValue){
		return ((isDefault_ == null)? defValue : isDefault_.booleanValue());
	}

	/**
	 * Returns the raw field, including null, without any default.
	 */
	public Boolean getIsDefaultAsBoolean(){
		return isDefault_;
	}

	/**
	 * True only when IsDefault was read or set, whether its value is true or false.
	 */
	public boolean checkIsDefault(){
		return isDefault_ != null;
	}

	/**
	 * Always stores a non-null Boolean, so checkIsDefault reports true afterwards.
	 */
	public void setIsDefault(boolean isDefault){
		isDefault_ = new Boolean(isDefault);
	}

	/**
	 * Passing null here is the only way to clear IsDefault so that writers leave it out again.
	 */
	public void setIsDefault(Boolean isDefault){
		isDefault_ = isDefault;
	}

	public final String getLinkingFixedParam() {
		return linkingFixedParam_;
	}

	public final void setLinkingFixedParam(String linkingFixedParam) {
		linkingFixedParam_ = linkingFixedParam;
	}

	public final String getLinkingEnumParam() {
		return linkingEnumParam_;
	}

	public final void setLinkingEnumParam(String linkingEnumParam) {
		linkingEnumParam_ = linkingEnumParam;
	}

	public final String getLinkingArrayParam() {
		return linkingArrayParam_;
	}

	public final void setLinkingArrayParam(String linkingArrayParam) {
		linkingArrayParam_ = linkingArrayParam;
	}

	/**
	 * Returns the text built by makeTextElement(StringBuffer).
	 */
	public String makeTextDocument() {
		StringBuffer buff = new StringBuffer();
		makeTextElement(buff);
		return new String(buff);
		}

	/**
	 * String attributes are escaped with escapeAttrQuot; IsDefault is not, since it can only be
	 * "true" or "false".
	 */
	public void makeTextElement(StringBuffer buff) {
		buff.append("<EnumEntry");
		if(name_ != null){
			buff.append(" Name=\"");
			buff.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			buff.append("\"");
			}
		if(value_ != null){
			buff.append(" Value=\"");
			buff.append(URelaxer.escapeAttrQuot(URelaxer.getString(getValue())));
			buff.append("\"");
			}
		// Guarded on the field rather than the getter, because getIsDefault() never returns null.
		if(isDefault_ != null){
			buff.append(" IsDefault=\"");
			buff.append(URelaxer.getString(getIsDefault()));
			buff.append("\"");
			}
		if(linkingFixedParam_ != null){
			buff.append(" LinkingFixedParam=\"");
			buff.append(URelaxer.escapeAttrQuot(URelaxer.getString(getLinkingFixedParam())));
			buff.append("\"");
			}
		if(linkingEnumParam_ != null){
			buff.append(" LinkingEnumParam=\"");
			buff.append(URelaxer.escapeAttrQuot(URelaxer.getString(getLinkingEnumParam())));
			buff.append("\"");
			}
		if(linkingArrayParam_ != null){
			buff.append(" LinkingArrayParam=\"");
			buff.append(URelaxer.escapeAttrQuot(URelaxer.getString(getLinkingArrayParam())));
			buff.append("\"");
			}
		buff.append(">");
		buff.append("</EnumEntry>");
		}

	/**
	 * Emits the same attributes in the same order as the StringBuffer overload; IOExceptions from
	 * the writer are passed on.
	 */
	public void makeTextElement(Writer writer) throws IOException {
		writer.write("<EnumEntry");
		if(name_ != null){
			writer.write(" Name=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			writer.write("\"");
			}
		if(value_ != null){
			writer.write(" Value=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getValue())));
			writer.write("\"");
			}
		if(isDefault_ != null){
			writer.write(" IsDefault=\"");
			writer.write(URelaxer.getString(getIsDefault()));
			writer.write("\"");
			}
		if(linkingFixedParam_ != null){
			writer.write(" LinkingFixedParam=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getLinkingFixedParam())));
			writer.write("\"");
			}
		if(linkingEnumParam_ != null){
			writer.write(" LinkingEnumParam=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getLinkingEnumParam())));
			writer.write("\"");
			}
		if(linkingArrayParam_ != null){
			writer.write(" LinkingArrayParam=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getLinkingArrayParam())));
			writer.write("\"");
			}
		writer.write(">");
		writer.write("</EnumEntry>");
		}

	/**
	 * Mirrors the other two overloads exactly, so any change to the attributes has to be made in
	 * all three.
	 */
	public void makeTextElement(PrintWriter out) {
		out.print("<EnumEntry");
		if(name_ != null){
			out.print(" Name=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			out.print("\"");
			}
		if(value_ != null){
			out.print(" Value=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getValue())));
			out.print("\"");
			}
		if(isDefault_ != null){
			out.print(" IsDefault=\"");
			out.print(URelaxer.getString(getIsDefault()));
			out.print("\"");
			}
		if(linkingFixedParam_ != null){
			out.print(" LinkingFixedParam=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getLinkingFixedParam())));
			out.print("\"");
			}
		if(linkingEnumParam_ != null){
			out.print(" LinkingEnumParam=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getLinkingEnumParam())));
			out.print("\"");
			}
		if(linkingArrayParam_ != null){
			out.print(" LinkingArrayParam=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getLinkingArrayParam())));
			out.print("\"");
			}
		out.print(">");
		out.print("</EnumEntry>");
		}

	public void makeTextAttribute(StringBuffer buff) {
		}

	public void makeTextAttribute(Writer writer) throws IOException {
		}

	public void makeTextAttribute(PrintWriter out) {
		}

	/**
	 * Each AsString getter passes its value through URelaxer.getString rather than returning the
	 * field directly.
	 */
	public String getNameAsString() {
		return URelaxer.getString( getName() );
	}

	public String getValueAsString() {
		return URelaxer.getString( getValue() );
	}

	/**
	 * Built from getIsDefault(), so a missing attribute is reported the same way as false.
	 */
	public String getIsDefaultAsString() {
		return URelaxer.getString( getIsDefault() );
	}

	public String getLinkingFixedParamAsString() {
		return URelaxer.getString( getLinkingFixedParam() );
	}

	public String getLinkingEnumParamAsString() {
		return URelaxer.getString( getLinkingEnumParam() );
	}

	public String getLinkingArrayParamAsString() {
		return URelaxer.getString( getLinkingArrayParam() );
	}

	public void setNameByString(String param) {
		setName( param );
	}

	public void setValueByString(String param) {
		setValue( param );
	}

	/**
	 * Boolean parsing accepts "true" in any letter case; any other text, including null, becomes
	 * false, so "yes" stores false rather than leaving the field null.
	 */
	public void setIsDefaultByString(String param) {
		setIsDefault( new Boolean(param).booleanValue() );
	}

	public void setLinkingFixedParamByString(String param) {
		setLinkingFixedParam( param );
	}

	public void setLinkingEnumParamByString(String param) {
		setLinkingEnumParam( param );
	}

	public void setLinkingArrayParamByString(String param) {
		setLinkingArrayParam( param );
	}

	/**
	 * Falls back to the default Object form if building the text throws.
	 */
	public String toString() {
		try{
			return makeTextDocument();
		}catch(Exception ex){
			return super.toString();
		}
	}

	/**
	 * Requires both an EnumEntry element name and an RStack over the element that reports
	 * isEmptyElement.
	 */
	public static boolean isMatch(Element ele) {
		if(! URelaxer.isTargetElement(ele, "EnumEntry")) return false;
		RStack rstack = new RStack(ele);
		if (!rstack.isEmptyElement()) return false;
		return true;
	}

	/**
	 * Only peeks; an empty stack gives false and nothing is consumed.
	 */
	public static boolean isMatch(RStack rstack) {
		Element ele = rstack.peekElement();
		if(ele == null) return false;
		return isMatch(ele);
	}

	/**
	 * Pops the top element only when it matches, so a caller can try other element types on the
	 * same stack after a false result.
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
