/*
 * Converts one XML element named Company in the CIP4 JDF 1.1 namespace to a Java object with five
 * optional string attributes, and converts it back. Every parse overload turns its input into a
 * Document with UJAXP. The Document's root element reaches init, which records namespace
 * declarations in the shared RNSContext and reads the attributes. Output goes either into a DOM
 * tree through makeElement or to text through the three makeTextElement overloads, which use the
 * same RNSContext to choose the element prefix. The static isMatch methods let a caller test, and
 * isMatchHungry consume, the next element of an RStack before building an object from it.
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

public
class Company
	implements Serializable, Cloneable, IRNSContainer, IRNode{
	/**
	 * Each instance gets its own context, created with this object as owner and the JDF namespace.
	 * init adds declarations to it, and makeElement and every makeTextElement overload read it.
	 */
	private RNSContext rNSContext_ = new RNSContext(this,"http://www.CIP4.org/JDFSchema_1_1");
	/**
	 * A null attribute field means the attribute is absent, and every output method then omits it.
	 */
	private String organizationName_;
	private String country_;
	private String countryCode_;
	private String postalCode_;
	private String street_;
	/**
	 * Only rSetParentRNode assigns this field. No constructor or setup call sets it.
	 */
	private IRNode parentRNode_;
	public Company(){
	}
	public Company(Company arg){
		this.setup(arg);
	}
	/**
	 * Consumes the next element from the caller's stack, so the stack advances by one element.
	 */
	public Company(RStack rStack){
		this.setup(rStack);
	}
	public Company(Document doc){
		this.setup(doc.getDocumentElement());
	}
	public Company(Element elem){
		this.setup(elem);
	}
	public Company(File file) throws IOException, SAXException, ParserConfigurationException{
		this.setup(file);
	}
	public Company(String xmlString) throws IOException, SAXException, ParserConfigurationException{
		this.setup(xmlString);
	}
	public Company(URL url) throws IOException, SAXException, ParserConfigurationException{
		this.setup(url);
	}
	public Company(InputStream in) throws IOException, SAXException, ParserConfigurationException{
		this.setup(in);
	}
	public Company(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException{
		this.setup(inputSource);
	}
	public Company(Reader in) throws IOException, SAXException, ParserConfigurationException{
		this.setup(in);
	}
	/**
	 * Copies only the five attribute values through the setters, nulls included, so every current
	 * value is overwritten. The RNSContext and parent node of this object stay as they were.
	 */
	public void setup(Company arg){
		this.setOrganizationName(arg.getOrganizationName());
		this.setCountry(arg.getCountry());
		this.setCountryCode(arg.getCountryCode());
		this.setPostalCode(arg.getPostalCode());
		this.setStreet(arg.getStreet());
	}
	public void setup(Document doc){
		this.setup(doc.getDocumentElement());
	}
	public void setup(Element elem){
		this.init(elem);
	}
	public void setup(RStack rStack){
		// popElement removes the element, which is the same pop that isMatchHungry performs after
		// a successful match.
		this.init(rStack.popElement());
	}
	/**
	 * Declares the namespaces before reading the attributes. All five fields are reassigned on
	 * every call, so running setup again replaces the previous values instead of merging with
	 * them.
	 */
	private void init(Element elem){
		RStack rStack = new RStack(elem);
		// declare namespace
		this.rNSContext_.declareNamespace(elem);
		// attribute
		this.organizationName_ = URelaxer.getAttributePropertyAsString(elem,"OrganizationName");
		this.country_ = URelaxer.getAttributePropertyAsString(elem,"Country");
		this.countryCode_ = URelaxer.getAttributePropertyAsString(elem,"CountryCode");
		this.postalCode_ = URelaxer.getAttributePropertyAsString(elem,"PostalCode");
		this.street_ = URelaxer.getAttributePropertyAsString(elem,"Street");
	}
	/**
	 * Builds the copy with the copy constructor instead of super.clone. No
	 * CloneNotSupportedException can arise, and the copy starts with a fresh RNSContext and no
	 * parent.
	 */
	public Object clone(){
		return(new Company(this));
	}
	/**
	 * The where argument may be a Document, in which case the new element becomes its root, or any
	 * node inside a document, in which case its owner document creates the element. Appending to a
	 * Document that already has a root element fails under DOM rules.
	 */
	public void makeElement(Node where){
		Document doc;
		if(where instanceof Document){
			doc = (Document)where;
		}else{
			doc = where.getOwnerDocument();
		}
		Element elem = doc.createElementNS("http://www.CIP4.org/JDFSchema_1_1","Company");
		// The prefix and declarations are applied before the attributes are set, so the element is
		// fully namespaced when it is appended.
		rNSContext_.setupNamespace(elem);
		// attribute
		if(this.organizationName_ != null){
			URelaxer.setAttributePropertyByString(elem,"OrganizationName",this.organizationName_);
		}
		if(this.country_ != null){
			URelaxer.setAttributePropertyByString(elem,"Country",this.country_);
		}
		if(this.countryCode_ != null){
			URelaxer.setAttributePropertyByString(elem,"CountryCode",this.countryCode_);
		}
		if(this.postalCode_ != null){
			URelaxer.setAttributePropertyByString(elem,"PostalCode",this.postalCode_);
		}
		if(this.street_ != null){
			URelaxer.setAttributePropertyByString(elem,"Street",this.street_);
		}
		// append child
		where.appendChild(elem);
	}
	public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
		// Converts the file to a URL so that file input and URL input share one parse path.
		this.setup(file.toURL());
	}
	public void setup(String xmlString) throws IOException, SAXException, ParserConfigurationException{
		// Every parse overload passes the same second argument to UJAXP.getDocument and then
		// funnels into setup(Document).
		this.setup(UJAXP.getDocument(xmlString,2));
	}
	public void setup(URL url) throws IOException, SAXException, ParserConfigurationException{
		this.setup(UJAXP.getDocument(url,2));
	}
	public void setup(InputStream in) throws IOException, SAXException, ParserConfigurationException{
		this.setup(UJAXP.getDocument(in,2));
	}
	public void setup(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException{
		this.setup(UJAXP.getDocument(inputSource,2));
	}
	public void setup(Reader in) throws IOException, SAXException, ParserConfigurationException{
		this.setup(UJAXP.getDocument(in,2));
	}
	/**
	 * Creates a fresh empty Document and makes this Company its root element.
	 */
	public Document makeDocument()
		throws ParserConfigurationException
	{
		Document doc = UJAXP.makeDocument();
		this.makeElement(doc);
		return(doc);
	}
	public final RNSContext rGetRNSContext(){ return(this.rNSContext_); }
	public final void rSetRNSContext(RNSContext rNSContext_){ this.rNSContext_ = rNSContext_; }
	public final String getOrganizationName(){ return(this.organizationName_); }
	public final void setOrganizationName(String organizationName){ this.organizationName_ = organizationName; }
	public final String getCountry(){ return(this.country_); }
	public final void setCountry(String country){ this.country_ = country; }
	public final String getCountryCode(){ return(this.countryCode_); }
	public final void setCountryCode(String countryCode){ this.countryCode_ = countryCode; }
	public final String getPostalCode(){ return(this.postalCode_); }
	public final void setPostalCode(String postalCode){ this.postalCode_ = postalCode; }
	public final String getStreet(){ return(this.street_); }
	public final void setStreet(String street){ this.street_ = street; }
	/**
	 * Builds the whole element as one string through the StringBuffer overload of makeTextElement.
	 */
	public String makeTextDocument(){
		StringBuffer strBuf = new StringBuffer();
		this.makeTextElement(strBuf);
		return(new String(strBuf));
	}
	public void makeTextElement(StringBuffer strBuf){
		// The prefix is looked up once and reused for both the start tag and the end tag, so the
		// two tag names always match.
		String prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
		strBuf.append("<");
		URelaxer.makeQName(prefix,"Company",strBuf);
		// RNamespaceDeclaration
		rNSContext_.makeNSMappings(strBuf);
		// attribute
		if(this.organizationName_ != null){
			strBuf.append(" ");
			// Attribute names are qualified with an empty URI, so they carry no namespace prefix.
			rNSContext_.makeQName("","OrganizationName",strBuf);
			strBuf.append("=\"");
			// getString converts the value and escapeAttrQuot escapes it, so a value containing a
			// double quote cannot end the attribute early.
			strBuf.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getOrganizationName())));
			strBuf.append("\"");
		}
		if(this.country_ != null){
			strBuf.append(" ");
			rNSContext_.makeQName("","Country",strBuf);
			strBuf.append("=\"");
			strBuf.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getCountry())));
			strBuf.append("\"");
		}
		if(this.countryCode_ != null){
			strBuf.append(" ");
			rNSContext_.makeQName("","CountryCode",strBuf);
			strBuf.append("=\"");
			strBuf.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getCountryCode())));
			strBuf.append("\"");
		}
		if(this.postalCode_ != null){
			strBuf.append(" ");
			rNSContext_.makeQName("","PostalCode",strBuf);
			strBuf.append("=\"");
			strBuf.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getPostalCode())));
			strBuf.append("\"");
		}
		if(this.street_ != null){
			strBuf.append(" ");
			rNSContext_.makeQName("","Street",strBuf);
			strBuf.append("=\"");
			strBuf.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getStreet())));
			strBuf.append("\"");
		}
		// The element is always written as a start tag followed at once by an end tag, never in
		// self-closing form. For example, with only Country set to JP, the output is the qualified
		// tag name, the namespace mappings, Country="JP", then > and the closing tag.
		strBuf.append(">");
		{
			strBuf.append("</");
			URelaxer.makeQName(prefix,"Company",strBuf);
			strBuf.append(">");
		}
	}
	/**
	 * Follows the StringBuffer version step for step. Any IOException from the Writer propagates,
	 * and the Writer is neither flushed nor closed.
	 */
	public void makeTextElement(Writer out)
		throws IOException
	{
		String prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
		out.write("<");
		URelaxer.makeQName(prefix,"Company",out);
		// RNamespaceDeclaration
		rNSContext_.makeNSMappings(out);
		// attribute
		if(this.organizationName_ != null){
			out.write(" ");
			rNSContext_.makeQName("","OrganizationName",out);
			out.write("=\"");
			out.write(URelaxer.escapeAttrQuot(URelaxer.getString(this.getOrganizationName())));
			out.write("\"");
		}
		if(this.country_ != null){
			out.write(" ");
			rNSContext_.makeQName("","Country",out);
			out.write("=\"");
			out.write(URelaxer.escapeAttrQuot(URelaxer.getString(this.getCountry())));
			out.write("\"");
		}
		if(this.countryCode_ != null){
			out.write(" ");
			rNSContext_.makeQName("","CountryCode",out);
			out.write("=\"");
			out.write(URelaxer.escapeAttrQuot(URelaxer.getString(this.getCountryCode())));
			out.write("\"");
		}
		if(this.postalCode_ != null){
			out.write(" ");
			rNSContext_.makeQName("","PostalCode",out);
			out.write("=\"");
			out.write(URelaxer.escapeAttrQuot(URelaxer.getString(this.getPostalCode())));
			out.write("\"");
		}
		if(this.street_ != null){
			out.write(" ");
			rNSContext_.makeQName("","Street",out);
			out.write("=\"");
			out.write(URelaxer.escapeAttrQuot(URelaxer.getString(this.getStreet())));
			out.write("\"");
		}
		out.write(">");
		{
			out.write("</");
			URelaxer.makeQName(prefix,"Company",out);
			out.write(">");
		}
	}
	/**
	 * PrintWriter.print throws no IOException, so a caller has to use checkError to find out
	 * whether writing failed.
	 */
	public void makeTextElement(PrintWriter out){
		String prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
		out.print("<");
		URelaxer.makeQName(prefix,"Company",out);
		// RNamespaceDeclaration
		rNSContext_.makeNSMappings(out);
		// attribute
		if(this.organizationName_ != null){
			out.print(" ");
			rNSContext_.makeQName("","OrganizationName",out);
			out.print("=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getOrganizationName())));
			out.print("\"");
		}
		if(this.country_ != null){
			out.print(" ");
			rNSContext_.makeQName("","Country",out);
			out.print("=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getCountry())));
			out.print("\"");
		}
		if(this.countryCode_ != null){
			out.print(" ");
			rNSContext_.makeQName("","CountryCode",out);
			out.print("=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getCountryCode())));
			out.print("\"");
		}
		if(this.postalCode_ != null){
			out.print(" ");
			rNSContext_.makeQName("","PostalCode",out);
			out.print("=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getPostalCode())));
			out.print("\"");
		}
		if(this.street_ != null){
			out.print(" ");
			rNSContext_.makeQName("","Street",out);
			out.print("=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getStreet())));
			out.print("\"");
		}
		out.print(">");
		{
			out.print("</");
			URelaxer.makeQName(prefix,"Company",out);
			out.print(">");
		}
	}
	/**
	 * All three makeTextAttribute overloads write nothing.
	 */
	public void makeTextAttribute(StringBuffer strBuf){
	}
	public void makeTextAttribute(Writer out)
		throws IOException
	{
	}
	public void makeTextAttribute(PrintWriter out){
	}
	/**
	 * Each AsString getter passes the stored value through URelaxer.getString.
	 */
	public String getOrganizationNameAsString(){
		return(URelaxer.getString(this.getOrganizationName()));
	}
	public String getCountryAsString(){
		return(URelaxer.getString(this.getCountry()));
	}
	public String getCountryCodeAsString(){
		return(URelaxer.getString(this.getCountryCode()));
	}
	public String getPostalCodeAsString(){
		return(URelaxer.getString(this.getPostalCode()));
	}
	public String getStreetAsString(){
		return(URelaxer.getString(this.getStreet()));
	}
	/**
	 * Each ByString setter stores its argument unchanged, exactly like the plain setter.
	 */
	public void setOrganizationNameByString(String arg){
		this.setOrganizationName(arg);
	}
	public void setCountryByString(String arg){
		this.setCountry(arg);
	}
	public void setCountryCodeByString(String arg){
		this.setCountryCode(arg);
	}
	public void setPostalCodeByString(String arg){
		this.setPostalCode(arg);
	}
	public void setStreetByString(String arg){
		this.setStreet(arg);
	}
	/**
	 * If building the text throws any exception, toString falls back to Object.toString instead of
	 * failing.
	 */
	public String toString(){
		try{
			return(this.makeTextDocument());
		}catch(Exception ex){
		}
		return(super.toString());
	}
	public final IRNode rGetParentRNode(){ return(this.parentRNode_); }
	public final void rSetParentRNode(IRNode parentRNode){ this.parentRNode_ = parentRNode; }
	/**
	 * The list is never filled, so the result is always an empty array.
	 */
	public IRNode[] rGetRNodes(){
		List cont = new ArrayList();
		return((IRNode[])cont.toArray(new IRNode[cont.size()]));
	}
	/**
	 * The namespace and local name are checked first. The element must then be empty according to
	 * RStack, so a Company element with any content is rejected.
	 */
	public static boolean isMatch(Element elementArg){
		if(!URelaxer2.isTargetElement(elementArg,"http://www.CIP4.org/JDFSchema_1_1","Company")) return(false);
		RStack rStack = new RStack(elementArg);
		// Empty
		if(!rStack.isEmptyElement()) return(false);
		return true;
	}
	public static boolean isMatch(RStack rStackArg){
		// peekElement leaves the stack unchanged, and a null result, meaning no element is left,
		// counts as no match.
		Element elem = rStackArg.peekElement();
		if(elem == null) return(false);
		return(isMatch(elem));
	}
	/**
	 * Pops the element only when it matches, so after a false result the caller's stack is
	 * unchanged.
	 */
	public static boolean isMatchHungry(RStack rStackArg){
		Element elem = rStackArg.peekElement();
		if(elem == null) return(false);
		if(isMatch(elem)){
			rStackArg.popElement();
			return(true);
		}else{
			return(false);
		}
	}
}
