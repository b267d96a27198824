/*
 * Maps a NamedFeature XML element, which carries only Name and Path attributes and no children, to
 * and from a Java object. Constructors delegate to setup overloads; those taking a file, string,
 * URL, stream or reader parse a Document with UJAXP and end in init, which copies the two
 * attributes. makeElement builds the DOM form and the three makeTextElement overloads write the
 * same markup as text, while the static isMatch family lets a parent class test and consume a
 * NamedFeature element from an RStack.
 */
package jp.co.pelvalix.egleg.rlx.hotfolderlist;

import java.io.File;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class RlxNamedFeature implements java.io.Serializable, Cloneable{

	private String name_;
	
	public final String getName() {
		return name_;
	}

	public final void setName(String v) {
		name_ = v;
	}

	/**
	 * Unlike name_, path_ has no default, so it stays null until set and the Path attribute is
	 * left out of the output meanwhile.
	 */
	private String path_;
	
	public final String getPath() {
		return path_;
	}

	public final void setPath(String v) {
		path_ = v;
	}

	/**
	 * Leaves path_ null, so a fresh object serializes as <NamedFeature Name=""></NamedFeature>.
	 */
	public RlxNamedFeature(){
		{
			name_ = "";
		}
	}
	
	public RlxNamedFeature(RlxNamedFeature src){
		setup(src);
	}
	
	public RlxNamedFeature(RStack src){
		setup(src);
	}

	public RlxNamedFeature(Document src) {
		setup(src);
	}

	public RlxNamedFeature(Element src) {
		setup(src);
	}

	public RlxNamedFeature(File src) throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
		setup(src);
	}

	public RlxNamedFeature(String src) throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
		setup(src);
	}

	public RlxNamedFeature(URL src) throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
		setup(src);
	}
	
	public RlxNamedFeature(InputStream src) throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
		setup(src);
	}
	
	public RlxNamedFeature(InputSource src) throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
		setup(src);
	}
	
	public RlxNamedFeature(Reader src) throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
		setup(src);
	}

	/**
	 * Only String fields are copied, and Strings are immutable, so sharing the references gives an
	 * independent copy.
	 */
	public void setup(RlxNamedFeature src) {
		setName(src.getName());
		setPath(src.getPath());
		
	}

	public void setup(Document src) {
		setup(src.getDocumentElement());
	}
	
	public void setup(Element src) {
		init(src);
	}
	
	/**
	 * Pops the element from the caller's stack, which is how a parent's loop moves on to its next
	 * child.
	 */
	public void setup(RStack src) {
		init(src.popElement());
	}
	
	/**
	 * Only the two attributes are read; any child content of src is ignored.
	 */
	private void init(Element src) {
		RStack src_stack = new RStack(src);
		{
			setName(URelaxer.getAttributePropertyAsString(src,"Name"));
		}
		{
			setPath(URelaxer.getAttributePropertyAsString(src,"Path"));
		}
	}
	
	public Object clone(){
	  return new RlxNamedFeature(this);
	}	
	
	/**
	 * Accepts either a Document or a node inside one, taking the owner document for createElement;
	 * each attribute is set only when its field is non-null.
	 */
	public void makeElement(Node dst) {
		Document dst_doc;
		if (dst instanceof Document) {
			dst_doc = (Document)dst;
		} else {
			dst_doc = dst.getOwnerDocument();
		}
		Element dst_element = dst_doc.createElement("NamedFeature");
		
		if( name_!=null ){
			URelaxer.setAttributePropertyByString(dst_element,"Name",name_);
		}
		if( path_!=null ){
			URelaxer.setAttributePropertyByString(dst_element,"Path",path_);
		}
		dst.appendChild(dst_element);
		
	}
	
	public void setup(File src) throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
		setup(src.toURL());
	}

	public void setup(String src) throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(src, 0));
	}

	public void setup(URL src) throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(src, 0));
	}
	
	public void setup(InputStream src) throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(src, 0));
	}
	
	public void setup(InputSource src) throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(src, 0));
	}
	
	public void setup(Reader src) throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(src, 0));
	}

	public Document makeDocument() throws javax.xml.parsers.ParserConfigurationException {
		Document dst = UJAXP.makeDocument();
		makeElement(dst);
		return dst;
	}
	
	public String makeTextDocument(){
		StringBuffer sbuf;
		sbuf = new StringBuffer();
		makeTextElement(sbuf);
		return new String(sbuf);
	}

	/**
	 * Always writes an explicit closing tag rather than a self-closing one; with name "Scan" and
	 * path null the text is <NamedFeature Name="Scan"></NamedFeature>. Both attribute values go
	 * through escapeAttrQuot, and the Writer and PrintWriter overloads below must stay identical
	 * to this one.
	 */
	public void makeTextElement(StringBuffer sbuf) {
		sbuf.append("<NamedFeature");
		if( name_!=null ){ 
			sbuf.append(" Name=\"");
			sbuf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			sbuf.append("\"");
		}
		if( path_!=null ){ 
			sbuf.append(" Path=\"");
			sbuf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getPath())));
			sbuf.append("\"");
		}
		sbuf.append(">");
		sbuf.append("</NamedFeature>");
	}

	public void makeTextAttribute(StringBuffer sbuf) {
	}

	public void makeTextElement(Writer dst) throws java.io.IOException {
		dst.write("<NamedFeature");
		if( name_!=null ){ 
			dst.write(" Name=\"");
			dst.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			dst.write("\"");
		}
		if( path_!=null ){ 
			dst.write(" Path=\"");
			dst.write(URelaxer.escapeAttrQuot(URelaxer.getString(getPath())));
			dst.write("\"");
		}
		dst.write(">");
		dst.write("</NamedFeature>");
	}

	public void makeTextAttribute(Writer dst) throws java.io.IOException {
	}

	public void makeTextElement(PrintWriter dst) {
		dst.print("<NamedFeature");
		if( name_!=null ){ 
			dst.print(" Name=\"");
			dst.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			dst.print("\"");
		}
		if( path_!=null ){ 
			dst.print(" Path=\"");
			dst.print(URelaxer.escapeAttrQuot(URelaxer.getString(getPath())));
			dst.print("\"");
		}
		dst.print(">");
		dst.print("</NamedFeature>");
	}

	public void makeTextAttribute(PrintWriter dst) {
	}

	public String getNameAsString() {
		return URelaxer.getString(getName());
	}
	public String getPathAsString() {
		return URelaxer.getString(getPath());
	}
	public void setNameByString(String src) {
		setName(src);
	}
	public void setPathByString(String src) {
		setPath(src);
	}
	
	/**
	 * Returns Object.toString only if building the text throws.
	 */
	public String toString(){
		try{
			return makeTextDocument();
		}catch(java.lang.Exception e){
			return super.toString();
		}
	}

	/**
	 * After the tag name check, rejects the element when the stack built from it is not empty, so
	 * a NamedFeature with any child element does not match.
	 */
	public static boolean isMatch(Element src){
		if( !URelaxer.isTargetElement(src,"NamedFeature") ){
			return false;
		}

		RStack src_stack = new RStack(src);

		if(!src_stack.isEmptyElement()){
			return false;
		}
		return true;
	}
	
	/**
	 * Only peeks, leaving the caller's stack untouched; false when the stack has no element.
	 */
	public static boolean isMatch(RStack src){
		Element src_element = src.peekElement();
		if(src_element==null){
			return false;
		}
		return isMatch(src_element);
	}
	
	/**
	 * Consumes the element only when it matches, so a parent can loop on this call to take every
	 * consecutive NamedFeature and stop at the first other element.
	 */
	public static boolean isMatchHungry(RStack src){
		Element src_element = src.peekElement();
		if(src_element==null){
			return false;
		}
		if(isMatch(src_element)){
			src.popElement();
			return true;
		}else{
			return false;
		}
	}
}
